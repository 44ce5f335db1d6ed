/*
 * Shows the short film's credits page. onCreate renders the HTML in creditos into a FlowTextView,
 * scales its text to the screen-size bucket, and wires every button on the page and in a left
 * slide-out drawer. Each drawer entry toggles the drawer and then starts another section's
 * activity. The five sobre buttons switch between sibling pages without touching the drawer. Two
 * buttons open Play Store listings through ACTION_VIEW intents, and back always returns to
 * Base_Activity and closes this screen. The view fields stay null until onCreate assigns them.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.navdrawer.SimpleSideDrawer;
import com.pagesuite.flowtext.FlowTextView;

public class sobre extends Activity {
	
	public Button sobre1;
	public Button sobre2;
	public Button sobre3;
	public Button sobre4;
	public Button sobre5;
	public Button volver_ver;
	public ImageButton left_button;
	Button cine_quiz;
	Button aficionados;
	
	Button sobre_corto_left;
	Button ver_left;
	Button fotos_left;
	Button extras_left;
	Button home_left;
	
	/**
	 * The drawer that wraps this activity's content. It is built in onCreate and shared by every
	 * drawer handler, each of which calls toggleLeftDrawer on it.
	 */
	SimpleSideDrawer  slide_me;
	
	/**
	 * Static HTML source for the credits. Paragraphs and br line breaks in it become styled spans
	 * through Html.fromHtml before they reach tv.
	 */
	public static String creditos = "<!--PSTYLE=WBDY_Web bodytext--><!DOCTYPE HTML><p>TÍTULOS DE CRÉDITO:</p><p>Datos de la obra:</p><p>Título: Elena durmiendo <br>Género: Ficción Drama<br>Duración: 19 minutos<br>Año de producción: Febrero 2013<br>Productora: Pablo Serrano y Estudio Ejemplo<br>Director: Pablo Serrano Leal<br>Guión: Pablo Serrano Leal<br></p><p>Actores:</p><p>Luis Redondo Hugo Marín<br>Cristina Lucía Fuentes<br>Carlos Gil Raúl Medina<br>Elena Irene Soler</p><p>Equipo técnico: </p><p>Dirección y guión: Pablo Serrano Leal<br>Ayudante de Dirección: Iván Carrasco<br>Director de Fotografía: Tomás Lozano<br>Auxiliar de cámara: Iván Carrasco<br>Director de iluminación: Sergio Campos Vidal<br>Auxiliar de iluminación: Mario Benítez<br>Producción: Pablo Serrano y Estudio Ejemplo<br>Auxiliar de producción: Óscar Nieto<br>Maquillaje y Peluquería:   Estética Ejemplo - Laura Pastor<br>Auxiliar de maquillaje: Marta Crespo<br>Jefe de sonido: Diego Herrero<br>Claqueta: Óscar Nieto<br>Fotografías promo: Elisa Moya<br>Fotografías modelo:  Andrés Calvo<br>Cuadros: Rosa Iglesias <br>Música: Víctor Manuel Bravo<br></p><p>Agradecimientos:</p><p>A Teresa Aguilar, a el Club de Cine de la Biblioteca de Valladolid, a Rubén Pascual,a Rosa Iglesias, a Hugo Marín.</p><p>Datos técnicos:</p><p>Formato: 16:9<br>Formato orinigal: HD 1920x1080 25ftp pixel cuadrado<br>Sonido : Stereo</p><p>&nbsp</p>";

	/**
	 * Text view that flows the credits text. Its size is chosen from the screen-size bucket in
	 * onCreate.
	 */
	public FlowTextView  tv;
	
/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Android requires window features to be requested before setContentView adds content and
	// throws otherwise, so these two calls must stay above setContentView.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.sobre);
	
	 // tv exists only after setContentView inflates R.layout.sobre, so looking it up earlier would
	 // give null.
	 tv=(FlowTextView) findViewById(R.id.tv);

	 // Html.fromHtml turns the markup into styled spans; passing the raw string instead would show
	 // its tags as text.
	 Spanned spannable = Html.fromHtml(creditos);
     tv.setText(spannable);
	 
	slide_me = new SimpleSideDrawer(this);
	left_button = (ImageButton) findViewById (R.id.left_buton);
	
	// The drawer's left layout is set here, before the drawer buttons below are looked up with
	// findViewById.
	slide_me.setLeftBehindContentView(R.layout.left_menu);
	

	home_left = (Button) findViewById (R.id.home_left);
	ver_left = (Button) findViewById (R.id.ver_left);
	sobre_corto_left = (Button) findViewById (R.id.sobre_corto_left);
	fotos_left = (Button) findViewById (R.id.fotos_left);
	extras_left = (Button) findViewById (R.id.extras_left);
	
	aficionados = (Button) findViewById (R.id.aficionados_btn);
	
	
	cine_quiz = (Button) findViewById (R.id.cine_quiz_btn);
	
	
	// Masking screenLayout keeps only its size bits, which leaves one of the SCREENLAYOUT_SIZE
	// constants. For example, a device reporting NORMAL gets 16, SMALL gets 12, and XLARGE gets
	// 34.
	int screenSize = getResources().getConfiguration().screenLayout &
    Configuration.SCREENLAYOUT_SIZE_MASK;

	switch(screenSize) {
	    case Configuration.SCREENLAYOUT_SIZE_LARGE:
	    	tv.setTextSize(16);
	        break;
	    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	    	tv.setTextSize(16);
	        break;
	    case Configuration.SCREENLAYOUT_SIZE_SMALL:
	    	tv.setTextSize(12);
	        break;
	    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
	    	tv.setTextSize(34);
	        break;   
	    // An undefined or unlisted size leaves tv at the text size its layout gave it.
	    default:
	        break;
	}

	 // Requests a redraw so the size chosen above shows on text that was already set.
	 tv.invalidate();

	 // Any link tapped in the flowed text arrives as a URL string. It is parsed and opened by
	 // whichever app handles ACTION_VIEW for it.
	 tv.setOnLinkClickListener(new FlowTextView.OnLinkClickListener() {
	       
		 @Override
	        public void onLinkClick(String url) {
			 
			 Intent i = new Intent(Intent.ACTION_VIEW);
			 i.setData(Uri.parse(url));
			 startActivity(i);
			 
	        }
	    });	
	
	
	 sobre1 = (Button) findViewById (R.id.sobre1);
	 sobre2 = (Button) findViewById (R.id.sobre2);
	 sobre3 = (Button) findViewById (R.id.sobre3);
	 sobre4 = (Button) findViewById (R.id.sobre4);
	 sobre5 = (Button) findViewById (R.id.sobre5);
	
	// se cambia la fuente
	Typeface font = Typeface.createFromAsset( getAssets(), "trajan.ttf" );  
	// One Typeface object, loaded once per onCreate, styles all ten text buttons. left_button,
	// cine_quiz and aficionados keep their default look.
	ver_left.setTypeface(font);
	sobre_corto_left.setTypeface(font);
	fotos_left.setTypeface(font);
	extras_left.setTypeface(font);
	sobre1.setTypeface(font);
	sobre2.setTypeface(font);
	sobre3.setTypeface(font);
	sobre4.setTypeface(font);
	sobre5.setTypeface(font);
	home_left.setTypeface(font);
	// cine_quiz and aficionados each open a fixed Play Store listing with an ACTION_VIEW intent,
	// and the system picks the app that handles it.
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
	

	// left_button only opens or closes the drawer; it does not navigate anywhere.
	left_button.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		  
		    
		}
	});

	// Each drawer handler toggles the drawer first and then starts its target. The handler does
	// not call finish(), so this screen stays beneath the new one.
	home_left.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(sobre.this, Base_Activity.class);
			startActivity(cambia_intent2);
		    
		}
	});
	
	
	ver_left.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(sobre.this, ver.class);
			startActivity(cambia_intent2);
			
		    
		}
	});
	

	// This entry targets sobre itself, so tapping it starts a fresh copy of this screen on top of
	// the current one.
	sobre_corto_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(sobre.this, sobre.class);
			startActivity(cambia_intent2);
		    
		}
	});
	
	fotos_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(sobre.this, fotos.class);
			startActivity(cambia_intent2);
		}
	});

	extras_left.setOnClickListener(new View.OnClickListener() {
	
		public void onClick(View view) {
		
		    slide_me.toggleLeftDrawer(); // For toggle
		    Intent cambia_intent2 = new Intent();
			cambia_intent2.setClass(sobre.this, extras.class);
			startActivity(cambia_intent2);
		}
	});
	
	
	
// The five sobre buttons work as a row of sibling pages. sobre1 reopens this credits class, and
// the others open sinopsis, personajes, hablandode and festivales. None of them toggles the
// drawer.
sobre1.setOnClickListener(new Button.OnClickListener() {
		
		public void onClick(View view){
			
			Intent act= new Intent(sobre.this, sobre.class);
            startActivity(act);  
        }

	});
	
	
sobre2.setOnClickListener(new Button.OnClickListener() {
		
		public void onClick(View view){
			
			Intent act= new Intent(sobre.this, sinopsis.class);
            startActivity(act); 
        }

	});
	
	
sobre3.setOnClickListener(new Button.OnClickListener() {
		
		public void onClick(View view){
			
			Intent act= new Intent(sobre.this, personajes.class);
            startActivity(act);  
        }

	});
	
	
	
sobre4.setOnClickListener(new Button.OnClickListener() {
		
		public void onClick(View view){
			
			Intent act= new Intent(sobre.this, hablandode.class);
            startActivity(act); 
        }

	});
	

	
sobre5.setOnClickListener(new Button.OnClickListener() {
		
		public void onClick(View view){
			
			Intent act= new Intent(sobre.this, festivales.class);
            startActivity(act);  
        }

	});
	
	
	
}


/**
 * Replaces the default back behaviour without calling super.onBackPressed. It starts
 * Base_Activity, and finish() then removes this screen so back never returns here.
 */
@Override
public void onBackPressed(){

	Intent cambia_intent2 = new Intent();
	cambia_intent2.setClass(sobre.this, Base_Activity.class);
	startActivity(cambia_intent2);
	finish();
	
}

}
