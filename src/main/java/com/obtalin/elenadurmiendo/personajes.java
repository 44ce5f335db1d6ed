/*
 * Shows the film's character sheet as formatted text, with a slide-out left menu and a row of five
 * section buttons. onCreate does all the setup in order: it goes full screen, inflates the layout,
 * attaches the drawer and looks up its buttons, fills the text view from the static HTML string,
 * applies a bundled font, and wires click listeners. Every listener only starts another activity
 * or opens a store page, so the screen keeps no state of its own beyond its view references.
 * Pressing back always leads to Base_Activity and closes this screen.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.navdrawer.SimpleSideDrawer;
import com.pagesuite.flowtext.FlowTextView;

public class personajes extends Activity {

	/**
	 * Character list as HTML paragraphs: for each character a name, a description and a quote,
	 * then a trailing &nbsp paragraph that leaves blank space at the end.
	 */
	public static String personajes="<!DOCTYPE HTML>"+
			
			"<p>LUIS REDONDO</p>"+
		"<p>Pintor de gran renombre, hubo un tiempo en que era mundialmente conocido, ahora se ha convertido en un personaje triste y solitario.</p>"+
			"<p>\"La fama es una puta cara que se acuesta con cualquiera, y cuando no la pagas, se va con otro\".</p>"+
			
			"<p>CRISTINA</p>"+
			"<p>Enfermera, joven y vital, atraviesa una mala racha, donde todo parece salirle mal, de pronto no encuentra ningún sentido a nada.</p>"+
			"<p>\"Me cansé de vivir\".</p>"+
	
			"<p>CARLOS GIL</p>"+
			"<p>Marchante de arte, siempre comprisa, siempre con el dinero como motor , pero tambien un gran conocedor del arte, capaz de emocionarse al ver una obra."+
			"<p>\"La gente lo que quiere es tener algo autentico, original ...\"</p>"+
			
			"<p>ELENA</p>"+
			"<p>Poco se sabe de la desaparecida Elena, salvo que fue la gran musa de Luis Redondo.</p>"+
			"<p>\"¿No dijistes que terminabas todo lo que empezabas?\"</p>"+
			
			"<p>&nbsp</p>";
	
	/**
	 * Drawer attached to this activity in onCreate; each drawer menu handler calls
	 * toggleLeftDrawer on it to close it before starting the next screen.
	 */
	SimpleSideDrawer slide_me;
	public FlowTextView tv;
	/**
	 * sobre1 to sobre5 are the section buttons wired near the end of onCreate; sobre3 leads back
	 * to this same class.
	 */
	public Button volver_ver, sobre1, sobre2, sobre3,sobre4,sobre5;
	public ImageButton left_button;
	Button ver_left, sobre_corto_left, fotos_left, extras_left, home_left, aficionados,cine_quiz;
	

  	@Override
  	public void onCreate(Bundle savedInstanceState) {
  	       super.onCreate(savedInstanceState);
  	       
  	       // Window features must be requested before setContentView; Android throws if content
  	       // has already been added, so this order cannot be swapped.
  	       requestWindowFeature(Window.FEATURE_NO_TITLE);
  	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);
           setContentView(R.layout.personajes);
           
           // The drawer is built after setContentView, so it is attached to a window that already
           // has its content.
           slide_me = new SimpleSideDrawer(this);
			
	        left_button= (ImageButton)findViewById(R.id.left_buton);              
	        slide_me.setLeftBehindContentView(R.layout.left_menu);      
	        
	        // These menu buttons are looked up only after setLeftBehindContentView has installed
	        // the left_menu layout behind the content.
	        ver_left= (Button) findViewById(R.id.ver_left);
	        sobre_corto_left= (Button) findViewById(R.id.sobre_corto_left);
	        fotos_left= (Button) findViewById(R.id.fotos_left);
	        extras_left= (Button) findViewById(R.id.extras_left); 
	        home_left= (Button) findViewById(R.id.home_left);
	        aficionados= (Button) findViewById(R.id.aficionados_btn);
	        cine_quiz= (Button) findViewById(R.id.cine_quiz_btn);
	        			
			int screenLayout = getResources().getConfiguration().screenLayout; 
			// The mask keeps only the size bits, dropping the other flags packed into the same
			// int, so the comparison below works; for example a value carrying both a long-screen
			// flag and the extra-large size reduces to just SCREENLAYOUT_SIZE_XLARGE.
			screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
			tv= (FlowTextView)findViewById(R.id.tv);
			// fromHtml turns the paragraph markup into styled text; the static string is parsed
			// again on every onCreate.
			tv.setText(Html.fromHtml(personajes));
			// Only extra-large screens get size 34; every other size keeps whatever the layout
			// sets.
			if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) tv.setTextSize(34);
          
           sobre1 = (Button)findViewById(R.id.sobre1);
           sobre2 = (Button)findViewById(R.id.sobre2);
           sobre3 = (Button)findViewById(R.id.sobre3);
           sobre4 = (Button)findViewById(R.id.sobre4);
           sobre5 = (Button)findViewById(R.id.sobre5);
           
           
           
           // One Typeface is loaded from the assets folder and shared by all the buttons below;
           // createFromAsset throws a RuntimeException if the font file cannot be loaded, which
           // would end onCreate.
           Typeface font = Typeface.createFromAsset(getAssets(), "trajan.ttf");
	       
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
	       
	       
	       
	       
	       // Opens a store page through ACTION_VIEW, so whichever installed app claims the URL
	       // handles it; if no app does, startActivity throws ActivityNotFoundException.
	       cine_quiz.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW,

						    Uri.parse("https://play.google.com/store/apps/details?id=juegodeCine.demo&hl=es"));
						startActivity(i);
				}
			});
      	     
      	     
	       aficionados.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Intent i = new Intent(Intent.ACTION_VIEW,

						    Uri.parse("https://play.google.com/store/apps/details?id=com.productora.aficionados&hl=es"));
						startActivity(i);

				}
			});
	       
           // The same button opens the drawer when it is shut and shuts it when it is open.
           left_button.setOnClickListener(new View.OnClickListener() {
				@Override				
				public void onClick(View v) {					
					slide_me.toggleLeftDrawer();
				}
			});
           
           // Closes the drawer and then starts Base_Activity without calling finish, so unlike
           // onBackPressed this screen stays on the back stack below the new one.
           home_left.setOnClickListener(new View.OnClickListener() {
       		
       		@Override
       		public void onClick(View v) {
       			
       			slide_me.toggleLeftDrawer();
       			
       			Intent cambia_intent2 = new Intent();
       			
       			cambia_intent2.setClass(personajes.this,Base_Activity.class);
       			startActivity(cambia_intent2);
       			
       		}
       	});
           
           
           // Same pattern as the home entry: close the drawer, then start the target screen with
           // an explicit class Intent and leave this one on the stack.
           ver_left.setOnClickListener(new View.OnClickListener() {
       		
       		@Override
       		public void onClick(View v) {
       			
       			slide_me.toggleLeftDrawer();
       			
       			Intent cambia_intent2 = new Intent();
       			
       			cambia_intent2.setClass(personajes.this,ver.class);
       			startActivity(cambia_intent2);
       		}
       	});
         
           sobre_corto_left.setOnClickListener(new View.OnClickListener() {
          		
          		@Override
          		public void onClick(View v) {
          			
          			slide_me.toggleLeftDrawer();
          	 		
          			Intent cambia_intent2 = new Intent();
         
          			cambia_intent2.setClass(personajes.this,sobre.class);
          			startActivity(cambia_intent2);
          		}
          	});
           
           
           // Photo entry of the menu; it follows the same close-then-start order as the entries
           // above.
           fotos_left.setOnClickListener(new View.OnClickListener() {
          		
          		@Override
          		public void onClick(View v) {
          			
          			slide_me.toggleLeftDrawer();
          			
          			Intent cambia_intent2 = new Intent();
          			
          			cambia_intent2.setClass(personajes.this,fotos.class);
          			startActivity(cambia_intent2);
          		}
          	});
           
           extras_left.setOnClickListener(new View.OnClickListener() {
             		
             		@Override
             		public void onClick(View v) {
             			
             			slide_me.toggleLeftDrawer();
             	 		
             			Intent cambia_intent2 = new Intent();
            
             			cambia_intent2.setClass(personajes.this,extras.class);
             			startActivity(cambia_intent2);
             		}
             	});
         
           // The section buttons start their targets directly, without touching the drawer or
           // finishing this screen, so each tap adds one more activity to the stack.
           sobre1.setOnClickListener(new Button.OnClickListener() {
       		
       		@Override
       		public void onClick(View v) {
       			
       			Intent act = new Intent(personajes.this, sobre.class);
       			startActivity(act);
       		}});
         
           sobre2.setOnClickListener(new Button.OnClickListener() {
   		
       		@Override
       		public void onClick(View v) {
       			
       			Intent act = new Intent(personajes.this, sinopsis.class);
       			startActivity(act);
       		}});
           
           
           sobre3.setOnClickListener(new Button.OnClickListener() {
     		
         		@Override
         		public void onClick(View v) {
         			
         			// The target is this same class, so a tap here builds a fresh copy of this
         			// screen on top of the current one.
         			Intent act = new Intent(personajes.this, personajes.class);
         			startActivity(act);
         		}});
         
           sobre4.setOnClickListener(new Button.OnClickListener() {
     		
         		@Override
         		public void onClick(View v) {
         			
         			Intent act = new Intent(personajes.this, hablandode.class);
         			startActivity(act);
         		}});
           
           sobre5.setOnClickListener(new Button.OnClickListener() {
        		
         		@Override
         		public void onClick(View v) {
         			
         			Intent act = new Intent(personajes.this, festivales.class);
         			startActivity(act);
         		}});
       }
     /**
      * Replaces the default back behaviour: instead of returning to whatever screen opened this
      * one, it always opens Base_Activity.
      */
     @Override
     public void onBackPressed() {
  	  
  	   Intent cambia_intent2 = new Intent();
  			
  			cambia_intent2.setClass(personajes.this,Base_Activity.class);
  			startActivity(cambia_intent2);
  			
  			// finish comes after startActivity so this screen is removed from the back stack and
  			// back from Base_Activity does not return here.
  			finish();
     	
  	   }
     
     
      
}
