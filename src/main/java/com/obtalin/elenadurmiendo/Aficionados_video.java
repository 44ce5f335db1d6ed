package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Aficionados_video extends Activity implements SurfaceHolder.Callback, Runnable, GestureDetector.OnGestureListener{

	recogedor mi_recogedor= recogedor.getInstance();
	MediaPlayer mPlayer;
	String total;
	SurfaceView sv;
	SurfaceHolder sh;
	SeekBar seekBar;
	int videoActual;
	AudioManager audioManager;
	int vol;
	Toast cToast;
	private GestureDetector gestureScanner;
	private Toast toast;
	int intentos;
	int intentosc;
	MediaPlayer mp = new MediaPlayer();
	Display display;
	boolean seekDesactivado;
	StorageManager storageManager;
	
	
	String obbPath= Environment.getExternalStorageDirectory()+"/Android/obb";
	
	
    /**
     * Both file names carry version 6 and must match the expansion files on the device. The main
     * file is mounted, while the patch is read as a zip.
     */
    final String obbFilePath= obbPath +"/com.obtalin.elenadurmiendo/"+"main.6.com.obtalin.elenadurmiendo.obb";
    String ruta= obbPath +"/com.obtalin.elenadurmiendo/"+"patch.6.com.obtalin.elenadurmiendo.obb";
	public int video;
	public int num;
	
	// Array con los valores de la longitud de los video
	int[] lv ={836900};
	// Array con los valores de la longitud de los video extras
	int[] lve = {90100,510300,110200,110200,211000,235800};
	ZipResourceFile zip= null;
	boolean flag1;
	boolean flag2;
	boolean pausado=false;
	int x, y;
	int valor=50;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Crear un hilo para que se actualice el seekBar
		Thread seekbar = new Thread(this);
		// The thread sleeps a second and touches seekBar only while mp is playing. Playback first
		// happens after seekBar is assigned below.
		seekbar.start();
		
		// Eliminar título
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
  		//Para que la imagen no deje ver el dpad
  	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
  	    
  	    // Pantalla Completa
	 	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 	
		// Coger el layout
		setContentView(R.layout.fl);

		//Instanciamos el gestuer
  		gestureScanner = new GestureDetector(this);
		
		// Instancia objeto AudioManager
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Establece el volumen actual
		 vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);	
		
		// Sacar medidas de la pantalla
				display = getWindowManager().getDefaultDisplay(); 

				// These sizes set the gesture zones: left quarter for brightness, right quarter
				// for volume, middle half for pause.
				x = display.getWidth(); 
				y = display.getHeight(); 
		 
		 
		// Comprobar si se viene por capitulo o por pantalla principal
		 if(mi_recogedor.getCapitulo()>0&&mi_recogedor.getVideo()<2){
			 // A chapter start overrides the saved position, but only for the main video.
			 mi_recogedor.setPosicion(mi_recogedor.getCapitulo());
			 Log.e("INICIO","CAMBIO POSICION DEL RECOGEDOR PORQUE ES CAPITULO");
		 }
			 
		 // Montar el OBB //
	        storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
			// Instanciar todos los objetos de video y containers
			seekBar = (SeekBar)findViewById(R.id.seekBar1);
			// This local shadows the field sv; only its holder sh is kept.
			SurfaceView sv = (SurfaceView) findViewById(R.id.surfaceView1);
	        ViewGroup.LayoutParams params = sv.getLayoutParams();
	        int frameWidth     = getWindowManager().getDefaultDisplay().getWidth();
	        // This gives a 16:9 frame at full screen width; for example, 1280 wide gives 720 high.
	        int frameHeight= 9*frameWidth/16;
	        params.width = frameWidth;
	        params.height = frameHeight;
	        sv.setLayoutParams(params);
			sh=sv.getHolder();
			sh.addCallback(this);

			// Monta el obb
			storageManager.mountObb(obbFilePath, "obb_key_placeholder", new OnObbStateChangeListener()
			{
				@Override
				public void onObbStateChange(String path, int state)
				{
					super.onObbStateChange(path, state);

					// Compruebe esta información de estado para determinar lo que acaba de pasar
					if (state == OnObbStateChangeListener.MOUNTED)
					{
						// Every state, including errors, ends in carga_general, so loading is
						// attempted even when mounting did not succeed.
						Log.e("OBB", "MONTADO!!!");
						// Comprueba si montado usando storage manager
						if(storageManager.isObbMounted(obbFilePath)){
							Log.e("STORAGE", "MONTADO!!!");
						}else{
							Log.e("STORAGE", "NO MONTADO!!!");
						}
						
						// LLamar al método "carga general" para saber a que video se tiene que saltar.
						carga_general();
						

					}
					else
					{
						Log.e("OBB", "Path: " + path + "; state: "+state);
						// LLamar al método "carga general" para saber a que video se tiene que saltar.
						carga_general();
					}

				}
			});
	        toast= Toast.makeText(this, "Cargado", Toast.LENGTH_SHORT);
	        toast.show();
	     

	        // Indica si está cargado el segundo video
		 flag1=false;

		// Al hacer touch para saltar en el seekbar
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				
				// This listener runs before the SeekBar handles the event, so getProgress still
				// holds the value from the previous touch event.
				if(mi_recogedor.getVideo()==1){
					
					// flag1 true means the second file is loaded. A file is reloaded only when the
					// touch crosses lv[0] toward the other file, not on every move.
					if(seekBar.getProgress()<lv[0]&&flag1==true){
						Log.e("TOUCH","CARGO VIDEO 1");
						flag2=false;
						flag1=false;
						carga_sin_encriptar();
						videoActual=1;
						mi_recogedor.setVideoActual(videoActual);
						
					} else if(seekBar.getProgress()>=lv[0]&&flag2==false){
						Log.e("TOUCH","CARGO VIDEO 2");
						flag2=true;
						flag1=true;
						carga_encriptado();
						videoActual=2;
						mi_recogedor.setVideoActual(videoActual);
					}
                // Si la posicion de seekbar es menor que la longitud recoge la posicion tal cual setMax 836.9
                    if(seekBar.getProgress()<lv[0]){
					mp.seekTo(seekBar.getProgress());
					// recoge la posicion de seekbar y le resta la longitud del primer video o sea 836.9
                 } else if(seekBar.getProgress()>=lv[0]){
					// From lv[0] on the bar covers the second file, so its offset is progress minus
					// lv[0]. For example, progress 900000 seeks to 63100.
					mp.seekTo(seekBar.getProgress()-lv[0]);
			
				}}else{ // Si no es el video 1
				
					// Seek del playback
					mp.seekTo(seekBar.getProgress());
				}
					// Muestra el tiempo del seekebar y luego se lo muestra al toast
					toast.setText(calcula_tiempo(seekBar.getProgress())+"-"+total);
					toast.show();
					// Elimina el hide handler
					hidehandler.removeCallbacks(hideControllerThread);
					// Vuelve a activar el hide handler cuando se termina de hacer el touch.
					hideControllers();
				// Returning false lets the SeekBar process the touch and move its thumb.
				return false;
			}
		});
		
		mp.setOnCompletionListener (new MediaPlayer.OnCompletionListener (){
			@Override
		    public void onCompletion(MediaPlayer mp) {             
				// When the first file ends, the second is loaded and both flags are set to match
				// that state, so the seek listener does not reload it.
				if(mi_recogedor.getVideo() == 1){
	             // Comprueba que el video es menor del limite para que se inicie el segundo
					 if(seekBar.getProgress()<=lv[0]){
						 // Carga el video encriptado
						 carga_encriptado();
						 // Setea su valor en la variable videoActual
				          videoActual=2;
				          // LLamar al método del recogedor para setear su valor en recogedor 
				          mi_recogedor.setVideoActual(videoActual);
						 flag1=true;
						 flag2=true;
						 
					 }
				}
	          }
		 });

		
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// Inica la reproducción
				mp.start();
			}
		});

	}
	
	public void carga_general(){
		// Si el video es menor que 2 y posicion es mayor o igual que la longitud lv 1 carga el encriptado
		 if(mi_recogedor.getVideo()<2&&mi_recogedor.getPosicion()>=lv[0]){
			 carga_encriptado();
			 flag1=true;
			 flag2=true;
			 // The SeekBar clamps progress to its max, so in this branch the thumb sits at lv[0].
			 seekBar.setMax(lv[0]);
	            seekBar.setProgress(mi_recogedor.getPosicion());
	            // These chapter values seek to fixed offsets in the second file instead of
	            // posicion minus lv[0].
	            if(mi_recogedor.getCapitulo()==4119000){
	            	mp.seekTo(158920);
	            }else if(mi_recogedor.getCapitulo()==4638000){
	            	mp.seekTo(677640);
	            }else if(mi_recogedor.getCapitulo()==5197000){
	            	mp.seekTo(1235240);
	            }else{
	            	mp.seekTo(mi_recogedor.getPosicion()-lv[0]);
	            }
	            // Mostramos el valor de la posicion del playback
	     Log.e("CARGO POSICION",String.valueOf(mp.getCurrentPosition()));
	            // seteamos el valor del segundo video			
				mi_recogedor.setVideoActual(2);
				// Comprobamos que el video es es menos que 2 y la posicion es menor que el longitud 1
			} else if(mi_recogedor.getVideo()<2&&mi_recogedor.getPosicion()<lv[0]){
					// cargamos el video sin encriptar (primera parte)
					carga_sin_encriptar();
					// Establecemos la longitud máxima de seekbar
					seekBar.setMax(lv[0]);
					// seteamos el valor del primer video
					videoActual=1;
					mi_recogedor.setVideoActual(videoActual);
		            // progreso se le da la posicon recogida
					seekBar.setProgress(mi_recogedor.getPosicion());
		            // seek al playback de la pocicion
					mp.seekTo(mi_recogedor.getPosicion());
					
		// Si el video es mayor o igual a 2			
		}else if (mi_recogedor.getVideo()>=2){
                     // seteamos el valor del primer video
					videoActual=1;
					// Extras set videoActual to 1 so run() shows their position without the lv[0]
					// offset. lve is indexed by video minus 2, so only video values 2 to 7 have a
					// length.
					mi_recogedor.setVideoActual(1);
					Log.e("SEEKBAR","CAMBIO EXTRA");
					// LLamamos al metodo carga extra pasandole el numero de video
					carga_extra(mi_recogedor.getVideo());
					// Metodo para mostrar el maximo valor del seekbar
					seekBar.setMax(lve[mi_recogedor.getVideo()-2]);
				}
				
				//Usamos un metodo para calcular la longitud y mostrarla
				 total= calcula_tiempo(seekBar.getMax());
				 hidehandler.removeCallbacks(hideControllerThread);
				 hideControllers();
				
	}
	// Metodo para cargar los videos extras
	public void carga_extra(int videoNumber){
		// Cargar el fichero zip
		try {
			// If the patch file can't be opened, nothing is loaded.
			zip= new ZipResourceFile(ruta);
		}catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		// El video extra 5 se guarda como video6
		if(videoNumber==5){
			// video5.mp4 in the patch file is the first part of the main video, read by
			// carga_sin_encriptar, so extra 5 is read from video6.mp4.
			videoNumber=6;
		}
		// Coger el descriptor del video extra correspondiente
		AssetFileDescriptor descriptor = zip.getAssetFileDescriptor("video"+videoNumber+".mp4");

		// Reiniciar el MediaPlayer
		mp.reset();
		try {
			mp.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(), descriptor.getDeclaredLength());
			descriptor.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//Metodo para cargar el video sin encriptar por el nombre
	public void carga_sin_encriptar(){
		// Cargar el fichero zip
		try {
			zip= new ZipResourceFile(ruta);
		}catch (IOException e1) {
			e1.printStackTrace();
			return;
		}

		// Coger el descriptor del video 5
		AssetFileDescriptor descriptor = zip.getAssetFileDescriptor("video5.mp4");

		// Reiniciar el MediaPlayer
		mp.reset();
		try {
			mp.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(), descriptor.getDeclaredLength());
			descriptor.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Cargar el video encriptado
	private void carga_encriptado() {

		mp.reset();
		// getMountedObbPath returns null when the OBB is not mounted, which gives a path starting
		// with "null"; then, or without the file, nothing is loaded.
		File videoFile=new File(storageManager.getMountedObbPath(obbFilePath)+"/video5.mp4");
		videoFile.setReadable(true,false);
		
		FileInputStream videoStream = null;
		
		try {
			videoStream = new FileInputStream(videoFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}                    

		try {
			mp.setDataSource(videoStream.getFD());
			videoStream.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				Intent cambia_intent2 = new Intent(getApplicationContext(), Base_Activity.class);

				Log.e("HOME", "HAS DADO A HOME");
				
				mi_recogedor.setPosicion(seekBar.getProgress());
				
				// Libera el reproductor
				mp.release();
				startActivity(cambia_intent2);
				return true;
			case KeyEvent.KEYCODE_BACK:
				Intent cambia_intent = new Intent(getApplicationContext(), Base_Activity.class);
				
				if(mi_recogedor.getVideo()<2){
					
				SharedPreferences prefs = getSharedPreferences("idiomas",MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// Saved under "posicion" in the "idiomas" preferences, the same key onStop writes.
				// commit writes synchronously.
				mi_recogedor.setPosicion(seekBar.getProgress());
				editor.putInt("posicion", mi_recogedor.getPosicion());
				editor.commit();
				Log.e("salir","guardo posicion"+String.valueOf(mi_recogedor.getPosicion()));
				}
				// Libera el reproductor
				mp.release();
				startActivity(cambia_intent);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns null when no type is known for the extension.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		
		return type;
	}
	
	// Destruir la actividad
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

		
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		mp.setDisplay(sh);
		
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		
		
	}

	@Override
	public void run(){
		int currentPosition=0;
		// mp is never set to null, so the loop ends only when a call inside the try fails, as
		// isPlaying does after release.
		while(mp!=null){
			boolean reproduciendo;
			try{
				Thread.sleep(1000);
				
				reproduciendo= mp.isPlaying();
				if(reproduciendo){
					currentPosition= mp.getCurrentPosition();
				}
			}catch(InterruptedException e){
				return;
			}catch(Exception e){
				return;
			}
			if(reproduciendo){
				if(mi_recogedor.videoActual!=2){
					seekBar.setProgress(currentPosition);
				}else{
					// While the second file plays, the bar shows lv[0] plus its position so both
					// files share one scale. 63100 in the second file shows as 900000.
					seekBar.setProgress(lv[0]+currentPosition);
				}
			}
	}
	
		}
	
	@Override
	public boolean onTouchEvent(MotionEvent me){
  		return gestureScanner.onTouchEvent(me);
 }

	@Override
	public boolean onDown(MotionEvent e) {
		// The middle half toggles pause; touches near the edges only show the seek bar again.
		if(e.getX()>(x/4)&&e.getX()<(x*3)/4){
			if(!pausado){
			 pausado = true;
			 mp.pause();
			 seekBar.setVisibility(View.VISIBLE);
			 toast.setText("Pausado");
			 toast.show();
			 
		 } else{
	         mp.start();
	         pausado = false;
	         hidehandler.removeCallbacks(hideControllerThread);
			 hideControllers();
			 toast.setText("    Play");
			 toast.show();
	     
		 }
		 
		}else{
			seekBar.setVisibility(View.VISIBLE);
			hidehandler.removeCallbacks(hideControllerThread);
			 hideControllers();
		}
		// Returning true from onDown is needed for GestureDetector to keep delivering scroll
		// events.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		return false;
	}
	// Para cambiar el volumen y el brillo
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		 
		 // Only scrolls with no horizontal movement count.
		 if(e1.getX()>(x*3)/4&&distanceX==0){
			 
			 if(distanceY>0){
				intentos++;
					// vol starts at the current volume in onCreate. Volume moves one step on every
					// second scroll event and stays between 0 and the stream maximum, and the system
					// volume panel shows.
					if(vol<audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)&&intentos%2==0){
						vol=vol+1;
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,vol,AudioManager.FLAG_SHOW_UI);
						}
				 }else if(distanceY<0){
					intentos++;
				 	if(vol>0&&intentos%2==0){
				 		vol=vol-1;
				 		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,vol,AudioManager.FLAG_SHOW_UI);
						}
				 }
		
		 }else if(e1.getX()<x/4&&distanceX==0){
			 
			 seekBar.setVisibility(View.VISIBLE);
				hidehandler.removeCallbacks(hideControllerThread);
				 hideControllers();
				 intentosc++;
				 
			 float BackLightValue;
			 if(distanceY>0){
				 
				 // Brightness moves by 10 on every second scroll event. From the start value 50 it
				 // stays between 10 and 100, giving screenBrightness 0.1 to 1.0.
				 if( valor<=100&&intentosc%2==0&&valor<100){
					 valor++;
					 valor=valor+9;
				   
		         BackLightValue = (float)valor / 100;
		         layoutParams = getWindow().getAttributes();
		         layoutParams.screenBrightness = BackLightValue;
		         getWindow().setAttributes(layoutParams);
		         
		         toast.setText("Contraste: "+(int)(BackLightValue*100)+" %");
			     toast.show();
			 }
			 }else if(distanceY<0){
				 // At 20 one step gives 10, the lowest value reached.
				 if(valor>10&&intentosc%2==0){
					 valor--;
					 valor=valor-9;
				   
		         BackLightValue = (float)valor / 100;
		         layoutParams.screenBrightness = BackLightValue;
		         getWindow().setAttributes(layoutParams);
		         toast.setText("Contraste: "+(int)(BackLightValue*100)+" %");
			     toast.show();
		         
			 }
			 } 
		 }
		 
		return true;
	}
	// Para calcular el tiempo
	public String calcula_tiempo( int i ){
		// Converts milliseconds to "[ hh : mm : ss ]"; 836900 gives "[ 00 : 13 : 56 ]". Hours wrap
		// at 24.
		int seconds_list = (i / 1000) % 60 ;
	int minutes_list = (i / (60 * 1000)) % 60;
	int hours_list=(i / (60 * 60 * 1000)) % 24;
	
	  StringBuilder b = new StringBuilder(64);
	    b.append("[ ");
	    if (hours_list< 10)
	        b.append("0");

	    b.append(hours_list);
	    b.append(" : ");
	    if (minutes_list< 10)
	        b.append("0");

	    b.append(minutes_list);
	    b.append(" : ");

	    if (seconds_list< 10)
	        b.append("0");

	    b.append(seconds_list);
	    b.append(" ]");

	    return b.toString();
	}

	// Metodo que se llama cuando se para la actividad
	@Override
	protected void onStop() {
		
		// Position is saved only for the main video. Leaving always releases the player and
		// finishes, so the activity is rebuilt on return.
		if(mi_recogedor.getVideo()<2){
			
			SharedPreferences prefs = getSharedPreferences("idiomas",MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			mi_recogedor.setPosicion(seekBar.getProgress());
			editor.putInt("posicion", mi_recogedor.getPosicion());
			editor.commit();
			Log.e("salir","guardo posicion"+String.valueOf(mi_recogedor.getPosicion()));
			}
			// Libera el reproductor
			mp.release();
			// Finalizar la actividad
			finish();
		super.onStop();
	}
	// seekbar presentation
	private Runnable hideControllerThread = new Runnable(){
		   public void run(){
			   
			   seekBar.setVisibility(View.INVISIBLE);
			   seekDesactivado=true;
			  
		   }
		};
Handler hidehandler = new Handler();

/**
 * Callers remove any pending hide first, so the bar hides 2 seconds after the last interaction.
 */
public void hideControllers(){
	hidehandler.postDelayed(hideControllerThread, 2000);
}


}
