/*
 * Shows a full-screen page of six captioned image buttons with a left slide-out menu for moving
 * between screens. Two buttons open Play Store pages and extra1 opens a web address, each through
 * an ACTION_VIEW intent. The other buttons call pasa_video, which loads the recogedor singleton
 * with a video number, chapter 0 and a saved position before starting Aficionados_video, so that
 * state is in place before the next activity begins. Back always leads to Base_Activity and closes
 * this screen.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

public class extras extends Activity  {

	public ImageButton extra1;
	public ImageButton extra2;
	public ImageButton extra3;
	public ImageButton extra4;
	public ImageButton extra5;
	public ImageButton extra6;
	public TextView extra1_txt;
	public TextView extra2_txt;
	public TextView extra3_txt;
	public TextView extra4_txt;
	public TextView extra5_txt;
	public TextView extra6_txt;
	public TextView titulo_extras;
	public ImageButton left_button;
	SimpleSideDrawer slide_me;
	Button ver_left;
	Button sobre_corto_left;
	Button fotos_left;
	Button extras_left;
	Button home_left;
	Button aficionados;
	Button cine_quiz;
	/**
	 * The same singleton instance is shared across screens and fetched once when this activity
	 * object is built.
	 */
	recogedor mi_recogedor = recogedor.getInstance();

	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature has to run before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.extras);
		
		/* Boton de las imagenes */
		extra1 = (ImageButton) findViewById(R.id.extra1);
		extra2 = (ImageButton) findViewById(R.id.extra2);
		extra3 = (ImageButton) findViewById(R.id.extra3);
		extra4 = (ImageButton) findViewById(R.id.extra4);
		extra5 = (ImageButton) findViewById(R.id.extra5);
		extra6 = (ImageButton) findViewById(R.id.extra6);
		extra1_txt = (TextView) findViewById(R.id.extra1_txt);
		extra2_txt = (TextView) findViewById(R.id.extra2_txt);
		extra3_txt = (TextView) findViewById(R.id.extra3_txt);
		extra4_txt = (TextView) findViewById(R.id.extra4_txt);
		extra5_txt = (TextView) findViewById(R.id.extra5_txt);
		extra6_txt = (TextView) findViewById(R.id.extra6_txt);
		titulo_extras = (TextView) findViewById(R.id.titulo_extras);
		
		slide_me = new SimpleSideDrawer(this);
		left_button = (ImageButton) findViewById(R.id.left_buton);
		slide_me.setLeftBehindContentView(R.layout.left_menu);
		ver_left = (Button) findViewById(R.id.ver_left);
		sobre_corto_left = (Button) findViewById(R.id.sobre_corto_left);
		fotos_left = (Button) findViewById(R.id.fotos_left);
		extras_left = (Button) findViewById(R.id.extras_left);
		home_left = (Button) findViewById(R.id.home_left);
		aficionados = (Button) findViewById(R.id.aficionados_btn);
		cine_quiz = (Button) findViewById(R.id.cine_quiz_btn);
		// One Typeface from assets is shared by the labels below; aficionados and cine_quiz are
		// never given it and keep the default font.
		Typeface font = Typeface.createFromAsset(getAssets(), "trajan.ttf");
		ver_left.setTypeface(font);
		sobre_corto_left.setTypeface(font);
		fotos_left.setTypeface(font);
		extras_left.setTypeface(font);
		extra1_txt.setTypeface(font);
		extra2_txt.setTypeface(font);
		extra3_txt.setTypeface(font);
		extra4_txt.setTypeface(font);
		extra5_txt.setTypeface(font);
		extra6_txt.setTypeface(font);
		titulo_extras.setTypeface(font);
		home_left.setTypeface(font);
		
		// If no installed app can handle the link, startActivity throws ActivityNotFoundException.
		cine_quiz.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=juegodeCine.jorge&hl=es"));

			startActivity(i);

            }

        
        });
		
		aficionados.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obtalin.aficionados&hl=es"));

			startActivity(i);

            }

        
        });
		
		// Starts Base_Activity without finishing this one, unlike onBackPressed.
		home_left.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent cambia_intent2=new Intent();
			    cambia_intent2.setClass(extras.this, Base_Activity.class);
			    startActivity(cambia_intent2);
			}
		});
		// Opens the short-films site, as extra1 does on home.
		extra1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shortfilm.example"));
				startActivity(i);
			}
		});
		
		extra2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pasa_video(2);	
			}
		});
		
		extra3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pasa_video(3);	
			}
		});
		
		extra4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pasa_video(4);	
			}
		});
		
		// The video numbers do not follow the button order: extra5 sends 6 and extra6 sends 7, so
		// 5 is never passed from this screen.
		extra5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pasa_video(6);	
			}
		});
		
		extra6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pasa_video(7);	
			}
		});
		// Each tap flips the drawer between open and closed.
		left_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				}
		});
		
		// The drawer is toggled first so that it is closed if the user returns to this screen.
		ver_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				Intent cambia_intent2=new Intent();
				cambia_intent2.setClass(extras.this, ver.class);
				startActivity(cambia_intent2);
				 }
		});
		
		sobre_corto_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				Intent cambia_intent2=new Intent();
				cambia_intent2.setClass(extras.this, sobre.class);
				startActivity(cambia_intent2);
				 }
		});
		
		fotos_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				Intent cambia_intent2=new Intent();
				cambia_intent2.setClass(extras.this, fotos.class);
				startActivity(cambia_intent2);
				 }
		});
		
		// Starts a fresh instance of this same screen on top of the current one instead of reusing
		// it.
		extras_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				Intent cambia_intent2=new Intent();
				cambia_intent2.setClass(extras.this, extras.class);
				startActivity(cambia_intent2);
				 }
		});							
	};

/**
 * Replaces the usual pop to the previous activity: Base_Activity is started and this screen is
 * finished so it does not stay on the back stack.
 */
public void onBackPressed(){
	Intent cambia_intent2=new Intent();
	cambia_intent2.setClass(extras.this, Base_Activity.class);
	startActivity(cambia_intent2);
	finish();
	return;
}

/**
 * Fills the singleton before launching the player, for example a tap on extra5 stores video 6,
 * chapter 0 and the saved position.
 */
public void pasa_video(int video) {
	mi_recogedor.setVideo(video);
	mi_recogedor.setCapitulo(0);
	SharedPreferences settings = getSharedPreferences("idiomas", MODE_PRIVATE);
	// Logs the stored position at error level on every call.
	Log.e("RECOJO", String.valueOf(settings.getInt("posicion",0)));
	// The position defaults to 0 when the "idiomas" preferences hold no "posicion" key.
	mi_recogedor.setPosicion(settings.getInt("posicion",0));

	Intent cambia_intent = new Intent();
	// The intent carries no extras; the video, chapter and position travel only through the
	// singleton set above.
	cambia_intent.setClass(this, Aficionados_video.class);
	startActivity(cambia_intent);	
}


}
