/*
 * Serves as the app's home screen. It first checks that the main expansion file is present and
 * otherwise hands off to the downloader. It then builds a full-screen layout with left and right
 * slide-out drawers, menu buttons, extra-video buttons, store links and social links. The four
 * main menu buttons, the image and the social buttons start hidden and are revealed one by one by
 * a chain of Runnables, each posting the next 800 ms later. Extra-video clicks go through
 * pasa_video, which writes the choice into mi_recogedor before opening the player, and Back asks
 * for confirmation before ending the process.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.obtalin.twiter.TwitterActivity;
import com.google.android.vending.expansion.downloader.Helpers;
import com.navdrawer.SimpleSideDrawer;

public class Base_Activity extends Activity {

	
	/**
	 * Drawer entries and promotional buttons; they are looked up only after both drawer layouts
	 * have been set on slide_me, so ids from those layouts can be found.
	 */
	Button cine_quiz,aficionados,
	       home_left,ver_left,sobre_corto_left,fotos_left,extras_left;
	public ImageButton left_button;
	public ImageButton right_button;
	public boolean backButton = false;
	public boolean homeButton = false;
	/**
	 * Section number copied back from mi_recogedor by pone_seccion.
	 */
	public int seccion=0;
	/**
	 * Video number that interceptPlay hands to pasa_video; as an int field it starts at 0.
	 */
	public int video;
	public String pag;
	/**
	 * Drawer wrapper created in onCreate; toggleLeftDrawer and toggleRightDrawer open or close its
	 * two sides.
	 */
	SimpleSideDrawer slide_me;
	public ImageButton facebook,twitter;
	public ImageButton extra1,extra2,extra3,extra4,extra5,extra6;
	public WebView webView;
	/**
	 * Image that fades in together with ver at the first reveal step.
	 */
	ImageView pintada;
	
	public Button ver,sobre,fotos,extras;
	
	public int altura_base = 752;
	
	 /**
	  * Holder of the video, chapter, position and section values that pasa_video and pone_seccion
	  * write before another screen starts.
	  */
	 recogedor mi_recogedor = recogedor.getInstance();
	 
		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			
			// Window features must be requested before setContentView, so this request and the
			// fullscreen flags come first.
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
		    getWindow().setFormat(PixelFormat.UNKNOWN);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                           WindowManager.LayoutParams.FLAG_FULLSCREEN); 
			// Checks for the main expansion file under its expected name and byte size; the final
			// false keeps a file of the wrong size rather than deleting it.
			boolean expansionFilesDelivered = Helpers.doesFileExist(getApplicationContext(), "main.6.com.obtalin.elenadurmiendo.obb", 487530556L, false);
			
					  // without the expansion file, the downloader is started first
					  if (!expansionFilesDelivered) {
			         
			        	      		
			        	// finish only schedules this activity to close, so the rest of onCreate
			        	// below still runs after the downloader has been started.
			        	Intent myIntent = new Intent(getApplicationContext(), SampleDownloaderActivity.class);
			            startActivity(myIntent);
			            finish();
					  }
				super.onCreate(savedInstanceState);
				setContentView(R.layout.main);		
				
				slide_me = new SimpleSideDrawer(this);   
				pintada = (ImageView)findViewById(R.id.pintada);
				ver =(Button)findViewById(R.id.volver_ver);
				sobre =(Button)findViewById(R.id.button2);
				fotos =(Button)findViewById(R.id.button3);
				extras =(Button)findViewById(R.id.button4);
				twitter=(ImageButton)findViewById(R.id.tw);
				facebook=(ImageButton)findViewById(R.id.facebook);
				left_button =(ImageButton)findViewById(R.id.left_buton);
				right_button =(ImageButton)findViewById(R.id.right_buton);
				// Both drawer layouts are attached before the drawer buttons below are looked up.
				slide_me.setLeftBehindContentView(R.layout.left_menu);
				slide_me.setRightBehindContentView(R.layout.right_menu);
				home_left = (Button)findViewById(R.id.home_left);
				ver_left = (Button)findViewById(R.id.ver_left);
				sobre_corto_left = (Button)findViewById(R.id.sobre_corto_left);
				fotos_left = (Button)findViewById(R.id.fotos_left);
				extras_left = (Button)findViewById(R.id.extras_left);		
				
				//botones de extras
				extra1 = (ImageButton)findViewById(R.id.extra1);
				extra2 = (ImageButton)findViewById(R.id.extra2);
				extra3 = (ImageButton)findViewById(R.id.extra3);
				extra4 = (ImageButton)findViewById(R.id.extra4);
				extra5 = (ImageButton)findViewById(R.id.extra5);
				extra6 = (ImageButton)findViewById(R.id.extra6);
				 //botones propaganda
				aficionados = (Button)findViewById(R.id.aficionados_btn);
				cine_quiz        = (Button)findViewById(R.id.cine_quiz_btn);
				
				// The image, the main menu buttons and the social buttons start hidden; the
				// delayed reveal chain makes them visible in order.
				pintada.setVisibility(View.GONE);
				
				sobre.setVisibility(View.GONE);
				extras.setVisibility(View.GONE);
				fotos.setVisibility(View.GONE);
				ver.setVisibility(View.GONE);
				
				facebook.setVisibility(View.GONE);
				twitter.setVisibility(View.GONE);
			
				 // One typeface, loaded from the assets folder, is shared by the main and drawer
				 // menu buttons.
				 Typeface font = Typeface.createFromAsset(getAssets(), "trajan.ttf");
				 ver.setTypeface(font);
				 sobre.setTypeface(font);
				 extras.setTypeface(font);
				 fotos.setTypeface(font);
				 ver_left.setTypeface(font);
				 home_left.setTypeface(font);
				 sobre_corto_left.setTypeface(font);
				 fotos_left.setTypeface(font);
				 extras_left.setTypeface(font);
					    // Logs current heap use at startup; see getUsedMemorySize.
					    Log.e("Memoria",""+getUsedMemorySize());
					    
					    
					    // Both promotional buttons open a store page through an ACTION_VIEW
					    // intent, leaving the choice of app to the system.
					    cine_quiz.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Intent i = new Intent(Intent.ACTION_VIEW, 
				                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.cinequiz&hl=es"));  
				                    startActivity(i);  
								
								
							}
						});
					    aficionados.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Intent i = new Intent(Intent.ACTION_VIEW, 
				                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.fans&hl=es"));  
				                    startActivity(i);  
								
																
							}
						});
					    //listeners video extras
					    extra1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The first extra opens a web page instead of the in-app player.
								Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shortfilm.example"));
								startActivity(i);
							}
						});
					    extra2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Extras two to six map to video numbers 2, 3, 4, 6 and 7; number
								// 5 is not reachable from these buttons.
								pasa_video(2);
								
							}
						});
					    extra3.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pasa_video(3);
								
							}
						});
					    extra4.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pasa_video(4);
								
							}
						});
					    extra5.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pasa_video(6);
								
							}
						});
					   
					    extra6.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pasa_video(7);
								
							}
						});
					   
					//listeners de botones de menu
						home_left.setOnClickListener(new OnClickListener() {
							
							// Home is this screen, so the entry only closes the drawer.
							@Override
							public void onClick(View v) {
								slide_me.toggleLeftDrawer();
							}
						});
						
						
						ver_left.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Each drawer entry closes the drawer first and then opens its
								// screen, so the drawer is not left open behind the new screen.
								slide_me.toggleLeftDrawer(); 
								Intent cambia_intent2 = new Intent();
        						cambia_intent2.setClass(Base_Activity.this, ver.class);
        						startActivity(cambia_intent2); 
					
								
							}
						});
						
						sobre_corto_left.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								slide_me.toggleLeftDrawer(); 
								Intent cambia_intent2 = new Intent();
        						cambia_intent2.setClass(Base_Activity.this, sobre.class);
        						startActivity(cambia_intent2); 
					
								
							}
						});
						
						fotos_left.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								slide_me.toggleLeftDrawer(); 
								Intent cambia_intent2 = new Intent();
        						cambia_intent2.setClass(Base_Activity.this, fotos.class);
        						startActivity(cambia_intent2); 
					
								
							}
						});
						
						extras_left.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								slide_me.toggleLeftDrawer(); 
								Intent cambia_intent2 = new Intent();
        						cambia_intent2.setClass(Base_Activity.this, extras.class);
        						startActivity(cambia_intent2); 
					
								
							}
						});

						
						left_button.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// The header buttons toggle rather than open, so a second tap
								// closes the drawer again.
								slide_me.toggleLeftDrawer();   
							
							}
						});
						
						right_button.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								slide_me.toggleRightDrawer();   
							
							}
						});
						
						// The main menu buttons open the same screens as the matching drawer
						// entries, without touching the drawer.
						ver.setOnClickListener(new OnClickListener() {
			        		 public void onClick(View view) {
			        					Intent cambia_intent2 = new Intent();
			    						cambia_intent2.setClass(Base_Activity.this, ver.class);
			    						startActivity(cambia_intent2);
			        		}
											
			        	});
						
						
						sobre.setOnClickListener(new OnClickListener() {
			        		 public void onClick(View view) {
			        					Intent cambia_intent2 = new Intent();
			    						cambia_intent2.setClass(Base_Activity.this, sobre.class);			    						
			    						startActivity(cambia_intent2);
			        			
												
			        		}
											
			        	});
						fotos.setOnClickListener(new OnClickListener() {
			        		 public void onClick(View view) {
									
			 						Intent cambia_intent2 = new Intent();
			 						cambia_intent2.setClass(Base_Activity.this, fotos.class);
			 						startActivity(cambia_intent2);
			        			
			        			
			        		}
											
			        	});
						extras.setOnClickListener(new OnClickListener() {
			        		 public void onClick(View view) {
			    						Intent cambia_intent2 = new Intent();
			    						cambia_intent2.setClass(Base_Activity.this, extras.class);
			    						startActivity(cambia_intent2);
									
			        		}
											
			        	});
						
						
						
						twitter.setOnClickListener(new OnClickListener() {
							// opens the Twitter screen
							public void onClick(View view) {
								    abreTwitter();
							}
						});
						
						facebook.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Opens the social page link in whatever app the system picks for
								// it.
								Intent i = new Intent(Intent.ACTION_VIEW, 
		                                Uri.parse("http://www.facebook.com/examplestudio"));  
		                            startActivity(i);  
								
								
							}
						});
						// Starts the reveal chain: task runs animaciones after 800 ms, and each
						// step then schedules the next one.
						Handler handler = new Handler();			
						int millisDelay = 800;
						
						{
							
						handler.postDelayed(task, millisDelay);
						
						}
		}
		
		public void abreTwitter(){			
			 // runOnUiThread runs the Runnable at once when called on the UI thread, as it is from
			 // the click listener, and posts it to that thread otherwise.
			 runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					        Intent myIntent = new Intent(); 
					        myIntent.setClass(Base_Activity.this, TwitterActivity.class); 
					        startActivity(myIntent); 
					        
						}
					});
					
		}
		
		/**
		 * The four Runnables form the reveal chain: task shows ver, task1 extras, task2 fotos and
		 * task3 sobre plus the social buttons.
		 */
		private Runnable task = new Runnable() {
			   public void run() {
			      animaciones();
			      Log.e("anima1","uno");
			   }
			};
			private Runnable task1 = new Runnable() {
				   public void run() {
					   animaciones_cortos();
				    
				   }
				};
				private Runnable task2 = new Runnable() {
					   public void run() {
						   animaciones_fotos();
					    
					   }
					};
				private Runnable task3 = new Runnable() {
					   public void run() {
						   animaciones_sobre();
					    
					   }
					};
		
		/**
		 * Passes a video choice to the player screen through mi_recogedor: the video number, the
		 * chapter reset to 0, and the saved playback position.
		 */
		public void pasa_video(int video) {
			mi_recogedor.setVideo(video);
			mi_recogedor.setCapitulo(0);
			SharedPreferences prefs = getSharedPreferences("idiomas", Context.MODE_PRIVATE);
			// The position comes from the idiomas preferences under key posicion, and is 0 when
			// nothing has been saved.
			mi_recogedor.setPosicion(prefs.getInt("posicion", 0));
			Intent cambia_intent = new Intent();
			cambia_intent.setClass(this, Aficionados_video.class);
			startActivity(cambia_intent);
		}
			/**
			 * First reveal step; with the 800 ms delays, ver and the image appear at about 0.8 s,
			 * extras at 1.6 s, fotos at 2.4 s, and sobre with the social buttons at 3.2 s.
			 */
			public void animaciones() {
				
				  // Visibility is set before startAnimation so that the view is drawn while its
				  // animation runs.
				  ver.setVisibility(View.VISIBLE);
				  pintada.setVisibility(View.VISIBLE);
			
				  
				  Animation animScale = AnimationUtils.loadAnimation(this,R.anim.anim_scale);
				  Animation animFade = AnimationUtils.loadAnimation(this,R.anim.fade_in);
				  pintada.startAnimation(animFade);
				  ver.startAnimation(animScale);
				  Handler handler = new Handler();			
					int millisDelay = 800;
					
					handler.postDelayed(task1, millisDelay);
				
			}
			/**
			 * Second step: reveals extras with the scale animation, then schedules task2 for
			 * fotos.
			 */
			public void animaciones_cortos() {
				
				
				 extras.setVisibility(View.VISIBLE);
				
				  Animation animScale = AnimationUtils.loadAnimation(this,R.anim.anim_scale);
				  extras.startAnimation(animScale);
				  Handler handler = new Handler();			
					int millisDelay = 800;
					
					handler.postDelayed(task2, millisDelay);
				
			}
			/**
			 * Third step: reveals fotos, then schedules task3.
			 */
			public void animaciones_fotos() {
				
				
				 fotos.setVisibility(View.VISIBLE);
				
				  Animation animScale = AnimationUtils.loadAnimation(this,R.anim.anim_scale);
				  fotos.startAnimation(animScale);
				  Handler handler = new Handler();			
					int millisDelay = 800;
					
					handler.postDelayed(task3, millisDelay);
				
			}
			/**
			 * Last step: it posts nothing further, so the chain ends here.
			 */
			public void animaciones_sobre() {				
				
				 sobre.setVisibility(View.VISIBLE);
				
				  Animation animScale = AnimationUtils.loadAnimation(this,R.anim.anim_scale);
				  Animation animFade = AnimationUtils.loadAnimation(this,R.anim.fade_in);
				  // A separate fade Animation is loaded for twitter, so the two social buttons
				  // each get their own instance.
				  Animation animFadeTwitter = AnimationUtils.loadAnimation(this,R.anim.fade_in);
				  sobre.startAnimation(animScale);
				
					 facebook.setVisibility(View.VISIBLE);
					 twitter.setVisibility(View.VISIBLE);
					  facebook.startAnimation(animFade);
					  twitter.startAnimation(animFadeTwitter);
			
			}
		
		 /**
		  * Reports heap in use as the runtime's total memory minus its free memory; for example,
		  * 16 MB total and 4 MB free gives 12 MB. It returns -1 if reading fails.
		  */
		 public static long getUsedMemorySize() {

		      long freeSize = 0L;
		      long totalSize = 0L;
		      long usedSize = -1L;
		      try {
		         Runtime info = Runtime.getRuntime();
		         freeSize = info.freeMemory();
		         totalSize = info.totalMemory();
		         usedSize = totalSize - freeSize;
		      } catch (Exception e) {
		         e.printStackTrace();
		      }
		      return usedSize;
		   }
		 @Override
			public void onBackPressed() {
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				
				// Not cancelable, so tapping outside or pressing Back again does not dismiss the
				// dialog; only its two buttons close it.
				alert.setCancelable(false);
				alert.setMessage("\u00bfSeguro que desea salir?");
				alert.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int whichButton) {
						// System.exit ends the whole process right after this activity finishes,
						// so every other activity of the app goes with it.
						Base_Activity.this.finish();
						System.exit(0);
						dialog.cancel();
					}
				});
				alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
				alert.show();
			}
		 
			 /**
			  * Helper object whose methods act on the outer activity: interceptPlay ignores its
			  * source argument and plays the current video field, and pone_seccion stores a
			  * section.
			  */
			 private class JavaScriptInterface {
				 Context mContext;

				 /** Instantiate the interface and set the context */
				    JavaScriptInterface(Context c) {
	                     mContext = c;
	                }

				    public void interceptPlay(String source) {
	                    // manage the case when the user wants to play from the thumbnail
	                    pasa_video(video);
	                }

				/** Show a toast from the web page */
				 public void showToast(String toast) {
	                 Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
	                }

	         /**
	          * Writes the section into mi_recogedor and reads it back, so seccion holds whatever
	          * the holder returns.
	          */
	         public void pone_seccion(int sec){
	        	 mi_recogedor.setSeccion(sec);
	        	 seccion=mi_recogedor.getSeccion(); 
	         }
		
			 }
			 
			
}
