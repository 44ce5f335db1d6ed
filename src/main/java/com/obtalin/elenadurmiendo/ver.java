/*
 * Lets the user start the film from the beginning or jump to one of six chapters. It also wires
 * the same left drawer and Play Store buttons as the other sections. Playback does not start here:
 * each path writes a video number and a chapter value into the recogedor object and then starts
 * Aficionados_video. pasa_video also resets the chapter to 0 and copies a saved position from
 * shared preferences, while pone_capitulo leaves the position alone. View fields are assigned in
 * onCreate before any listener can use them.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

public class ver extends Activity {

	public Button ver_peli;
	public ImageButton capitulo1;
	public ImageButton capitulo2;
	public ImageButton capitulo3;
	public ImageButton capitulo4;
	public ImageButton capitulo5;
	public ImageButton capitulo6;
	
	
	Button cine_quiz;
	Button aficionados;
	
	public TextView capitulo1_txt;
	public TextView capitulo2_txt;
	public TextView capitulo3_txt;
	public TextView capitulo4_txt;
	public TextView capitulo5_txt;
	public TextView capitulo6_txt;
	public TextView titulo_ver;
	public ImageButton left_button;
	SimpleSideDrawer  slide_me;
	
	Button ver_left;
	Button sobre_corto_left;
	Button fotos_left;
	Button home_left;
	Button extras_left;
	
	
	/**
	 * Fetched through getInstance when this activity object is constructed. Every launch path
	 * writes video and capitulo into it just before starting Aficionados_video.
	 */
	recogedor mi_recogedor = recogedor.getInstance();
	
	

/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// As in every Activity, features must be requested before setContentView, so this order must
	// stay.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.ver);
	
	ver_peli = (Button) findViewById(R.id.ver);
	capitulo1 = (ImageButton) findViewById(R.id.capitulo1);
	capitulo2 = (ImageButton) findViewById(R.id.capitulo2);
	capitulo3 = (ImageButton) findViewById(R.id.capitulo3);
	capitulo4 = (ImageButton) findViewById(R.id.capitulo4);
	capitulo5 = (ImageButton) findViewById(R.id.capitulo5);
	capitulo6 = (ImageButton) findViewById(R.id.capitulo6);
	
	slide_me = new SimpleSideDrawer(this);
	left_button = (ImageButton) findViewById (R.id.left_buton);
	
	capitulo1_txt = (TextView) findViewById(R.id.capitulo1_txt);
	capitulo2_txt = (TextView) findViewById(R.id.capitulo2_txt);
	capitulo3_txt = (TextView) findViewById(R.id.capitulo3_txt);
	capitulo4_txt = (TextView) findViewById(R.id.capitulo4_txt);
	capitulo5_txt = (TextView) findViewById(R.id.capitulo5_txt);
	capitulo6_txt = (TextView) findViewById(R.id.capitulo6_txt);
	
	titulo_ver = (TextView) findViewById(R.id.titulo_ver);
	
	// The left menu layout is attached before the drawer buttons are looked up below.
	slide_me.setLeftBehindContentView(R.layout.left_menu);

	ver_left = (Button) findViewById (R.id.ver_left);
	home_left = (Button) findViewById (R.id.home_left);
	sobre_corto_left = (Button) findViewById (R.id.sobre_corto_left);
	fotos_left = (Button) findViewById (R.id.fotos_left);
	extras_left = (Button) findViewById (R.id.extras_left);
	
	aficionados = (Button) findViewById (R.id.aficionados_btn);
	cine_quiz = (Button) findViewById (R.id.cine_quiz_btn);
	
	// se cambia la fuente
	Typeface font = Typeface.createFromAsset( getAssets(), "trajan.ttf" );  
	// A single trajan.ttf Typeface styles the drawer buttons, the play button, all six chapter
	// captions and the title. The chapter image buttons and the two Play Store buttons are left as
	// they are.
	ver_left.setTypeface(font);
	ver_peli.setTypeface(font);
	sobre_corto_left.setTypeface(font);
	fotos_left.setTypeface(font);
	extras_left.setTypeface(font);
	
	capitulo1_txt.setTypeface(font);
	capitulo2_txt.setTypeface(font);
	capitulo3_txt.setTypeface(font);
	capitulo4_txt.setTypeface(font);
	capitulo5_txt.setTypeface(font);
	capitulo6_txt.setTypeface(font);
	titulo_ver.setTypeface(font);
	home_left.setTypeface(font);
	
	
	// Both buttons open fixed Play Store listings through ACTION_VIEW, the same two listings as in
	// sobre.
	cine_quiz.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			Intent i = new Intent(Intent.ACTION_VIEW,
			          Uri.parse("https://play.google.com/store/apps/details?id=juegodeCine.jorge&hl=es"));
			startActivity(i);
		

			
		}
	});
	
aficionados.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View view) {
		
		Intent i = new Intent(Intent.ACTION_VIEW,
		          Uri.parse("https://play.google.com/store/apps/details?id=com.obtalin.aficionados&hl=es"));
		startActivity(i);
		
		
	}
});

		
	// Plays video 1 from the start. pasa_video stores capitulo 0 and the saved posicion.
	ver_peli.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			pasa_video(1);
			
		}
	});

	
	// All chapter buttons pass video 1 and differ only in the capitulo value. The values grow with
	// the button number, from 49000 to 4119000.
	capitulo1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Writes video 1 and capitulo 49000 and opens the player; posicion on mi_recogedor is
			// not touched.
			pone_capitulo(1,49000);
			
		}
	});
	
capitulo2.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			pone_capitulo(1,93000);
			
		}
	});


capitulo3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View view) {
		pone_capitulo(1,296000);
		
	}
});


capitulo4.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View view) {
		pone_capitulo(1,393000);
		
	}
});


capitulo5.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View view) {
		pone_capitulo(1,528000);
		
	}
});

// The sixth chapter is the first one in the second part: Aficionados_video seeks it to 158920
// there.
capitulo6.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View view) {
		pone_capitulo(1,4119000);
		
	}
});
	
	

	// left_button only opens or closes the drawer.
	left_button.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		  
		    
		}
	});

	// Each drawer handler toggles the drawer and then starts its target. This screen is not
	// finished, so it stays beneath the new activity.
	home_left.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(ver.this, Base_Activity.class);
			startActivity(cambia_intent2);
		    
		}
	});
	
	// This entry targets ver itself, so tapping it starts a fresh copy of this screen on top.
	ver_left.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(ver.this, ver.class);
			startActivity(cambia_intent2);
			
		    
		}
	});
	

	sobre_corto_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(ver.this, sobre.class);
			startActivity(cambia_intent2);
		    
		}
	});
	
	fotos_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(ver.this, fotos.class);
			startActivity(cambia_intent2);
		}
	});

	extras_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(ver.this, extras.class);
			startActivity(cambia_intent2);
		}
	});
	
	
	
}

/**
 * Back opens Base_Activity and finishes this screen, as on the other sections.
 */
@Override
public void onBackPressed() {
	// super.onBackPressed is not called, so the default return to the previous screen never runs.
	// Calling finish() after startActivity takes this screen off the stack.
	startActivity(new Intent(ver.this, Base_Activity.class));
	finish();
}

/**
 * Records the video and resets capitulo to 0. It then copies the "posicion" int from the private
 * "idiomas" preferences and opens Aficionados_video. When the key has never been written, both
 * reads return the default 0, so posicion becomes 0.
 */
public void pasa_video (int video) {
	
	
	
	mi_recogedor.setVideo(video);
	// Clearing capitulo here keeps a chapter value written earlier to the same object from
	// carrying into a start-from-beginning launch.
	mi_recogedor.setCapitulo(0);
	
	SharedPreferences prefs = getSharedPreferences("idiomas", Context.MODE_PRIVATE);
	// Logs the stored position at error level under the tag RECOJO. This read is separate from the
	// one on the next line but uses the same key and default.
	Log.e("RECOJO",String.valueOf(prefs.getInt("posicion",0)));
	
	
	mi_recogedor.setPosicion(prefs.getInt("posicion",0));
	
    Intent cambia_intent = new Intent();
	cambia_intent.setClass(ver.this, Aficionados_video.class);
	startActivity(cambia_intent);	

}

/**
 * Writes the video and chapter value and starts Aficionados_video. Unlike pasa_video, it neither
 * reads preferences nor sets posicion, so whatever posicion mi_recogedor already holds stays as it
 * was.
 */
public void pone_capitulo (int video, int cap) {
	
	mi_recogedor.setVideo(video);
	mi_recogedor.setCapitulo(cap);
	
    Intent cambia_intent = new Intent();
	cambia_intent.setClass(ver.this, Aficionados_video.class);
	startActivity(cambia_intent);	

}
}
