/*
 * Shows the film's synopsis and a list of web links, with the same slide-out left menu and five
 * section buttons used by the character screen. onCreate goes full screen, inflates the shared
 * sobre layout and fills the text view first, then attaches the drawer. It enlarges the text on
 * extra-large screens and sends tapped links to any app that can view them. After that it loads
 * the bundled font and wires the menu and section buttons, each of which starts another screen.
 * Back always leads to Base_Activity and closes this screen.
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

public class sinopsis extends Activity {

	/**
	 * Markup with a synopsis paragraph, then titled groups of anchor links for the web site,
	 * social page, blog and video channel, and a trailing blank paragraph that leaves space at the
	 * end.
	 */
	public static String sinopsis="<!DOCTYPE HTML>"+
			
			"<p>SINOPSIS:</p>"+
			"<p>El pintor Luis Redondo atraviesa una crisis tanto emocional como pictórica tras la muerte de su mujer. Inmerso en su propio mundo, se obsesiona pintando siempre el mismo cuadro, pero la casualidad traerá alguien nuevo a su vida..</p>"+
			
			
			"<p>ENLACES:</p>"+
			"<p>Página Web</p>"+
			"<p><a href=\"http://www.productora.example\">www.productora.example</a></p>"+
			"<p><a href=\"http://www.director.example\">www.director.example</a></p>"+
			
			"<p>Facebook</p>"+
					
			"<p><a href=\"http://www.facebook.com/productora\">Productora en Facebook</a></p>"+
			
			"<p>Blog</p>"+
			
			"<p><a href=\"http://www.productora.example/blog\">www.productora.example/blog</a></p>"+
			 
		    "<p>Canal Youtube Productora</p>"+
		    	
		    "<p><a href=\"http://www.youtube.com/user/productora\">http://www.youtube.com/user/productora</a></p>"+
			
			"<p>&nbsp</p>";
	
	SimpleSideDrawer slide_me;
	public FlowTextView tv;
	public Button volver_ver, sobre1, sobre2, sobre3,sobre4,sobre5;
	public ImageButton left_button;
	Button ver_left, sobre_corto_left, fotos_left, extras_left, home_left, aficionados,cine_quiz;
	

  	@Override
  	public void onCreate(Bundle savedInstanceState) {
  	       super.onCreate(savedInstanceState);
  	       
  	       requestWindowFeature(Window.FEATURE_NO_TITLE);
  	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams. FLAG_FULLSCREEN);
           // This layout must hold the text view, the left_buton image button and the sobre1 to
           // sobre5 ids, because each lookup below is cast and then used without a null check.
           setContentView(R.layout.sobre);
           tv= (FlowTextView)findViewById(R.id.tv); 
           // The text is set before the drawer is attached; in this screen the drawer does not
           // depend on the text.
           Spanned spannable = Html.fromHtml(sinopsis);
           tv.setText(spannable);
           
           
           slide_me = new SimpleSideDrawer(this);
			
	        left_button= (ImageButton)findViewById(R.id.left_buton);              
	        slide_me.setLeftBehindContentView(R.layout.left_menu);      
	        
	        ver_left= (Button) findViewById(R.id.ver_left);
	        sobre_corto_left= (Button) findViewById(R.id.sobre_corto_left);
	        fotos_left= (Button) findViewById(R.id.fotos_left);
	        extras_left= (Button) findViewById(R.id.extras_left); 
	        home_left= (Button) findViewById(R.id.home_left);
	        aficionados= (Button) findViewById(R.id.aficionados_btn);
	        cine_quiz= (Button) findViewById(R.id.cine_quiz_btn);
	        			
			int screenLayout = getResources().getConfiguration().screenLayout; 
			// Keeps only the size bits of screenLayout so the switch cases match the size
			// constants directly.
			screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
			// Larger text on extra-large screens only
			switch(screenLayout) {
				
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				tv.setTextSize(34);
				break; 
		
			default:
				break;
			}
			
			// Requests a redraw so the text and any changed size are drawn on the next frame.
			tv.invalidate();
			// Each tapped link URL is parsed and handed to ACTION_VIEW, so the system picks a
			// browser or app; if nothing can handle it, startActivity throws
			// ActivityNotFoundException.
			tv.setOnLinkClickListener(new FlowTextView.OnLinkClickListener() {
				
				@Override
				public void onLinkClick(String url) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
			


          
           sobre1 = (Button)findViewById(R.id.sobre1);
           sobre2 = (Button)findViewById(R.id.sobre2);
           sobre3 = (Button)findViewById(R.id.sobre3);
           sobre4 = (Button)findViewById(R.id.sobre4);
           sobre5 = (Button)findViewById(R.id.sobre5);
           
           
           
           // A single font instance from the assets folder is shared by the menu and section
           // buttons; createFromAsset throws if the file cannot be loaded.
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
	       
	       
	       
           // Toggles the drawer, so one button both opens and closes the menu.
           left_button.setOnClickListener(new View.OnClickListener() {
				@Override				
				public void onClick(View v) {					
					slide_me.toggleLeftDrawer();
				}
			});
           
           // Opens a store listing through ACTION_VIEW; the same handler appears on the character
           // screen.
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
           
           
  // Closes the drawer, then starts Base_Activity without finishing this screen, so back from there
  // can return here.
  home_left.setOnClickListener(new View.OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		 startActivity(new Intent(sinopsis.this, Base_Activity.class));
	   	}
	   });
           // Each menu entry closes the drawer before starting its screen, so the drawer is
           // already shut if the user comes back to this one.
           ver_left.setOnClickListener(new View.OnClickListener() {
       		
       		@Override
       		public void onClick(View v) {
       			slide_me.toggleLeftDrawer();
       			Intent cambia_intent2 = new Intent();
       			cambia_intent2.setClass(sinopsis.this,ver.class);
       			startActivity(cambia_intent2);
       		}
       	});
         
           sobre_corto_left.setOnClickListener(new View.OnClickListener() {
          		
          		@Override
          		public void onClick(View v) {
          			slide_me.toggleLeftDrawer();
          	 		
          			Intent cambia_intent2 = new Intent();
         
          			cambia_intent2.setClass(sinopsis.this,sobre.class);
          			startActivity(cambia_intent2);
          		}
          	});
           
           
           fotos_left.setOnClickListener(new View.OnClickListener() {
          		
          		@Override
          		public void onClick(View v) {
          			slide_me.toggleLeftDrawer();
          			Intent cambia_intent2 = new Intent();
          			cambia_intent2.setClass(sinopsis.this,fotos.class);
          			startActivity(cambia_intent2);
          		}
          	});
           
           extras_left.setOnClickListener(new View.OnClickListener() {
             		
             		@Override
             		public void onClick(View v) {
             			slide_me.toggleLeftDrawer();
             	 		
             			Intent cambia_intent2 = new Intent();
            
             			cambia_intent2.setClass(sinopsis.this,extras.class);
             			startActivity(cambia_intent2);
             		}
             	});
         
           // The section buttons start their screens directly, without touching the drawer and
           // without finishing this one.
           sobre1.setOnClickListener(new Button.OnClickListener() {
       		
       		@Override
       		public void onClick(View v) {
       			
       			Intent act = new Intent(sinopsis.this, sobre.class);
       			startActivity(act);
       		}});
         
           sobre2.setOnClickListener(new Button.OnClickListener() {
   		
       		@Override
       		public void onClick(View v) {
       			
       			// This targets this same class, so tapping it opens another copy of the synopsis
       			// on top of the current one.
       			Intent act = new Intent(sinopsis.this, sinopsis.class);
       			startActivity(act);
       		}});
           
           
           sobre3.setOnClickListener(new Button.OnClickListener() {
     		
         		@Override
         		public void onClick(View v) {
         			
         			Intent act = new Intent(sinopsis.this, personajes.class);
         			startActivity(act);
         		}});
         
           sobre4.setOnClickListener(new Button.OnClickListener() {
     		
         		@Override
         		public void onClick(View v) {
         			
         			Intent act = new Intent(sinopsis.this, hablandode.class);
         			startActivity(act);
         		}});
           
           sobre5.setOnClickListener(new Button.OnClickListener() {
        		
         		@Override
         		public void onClick(View v) {
         			
         			Intent act = new Intent(sinopsis.this, festivales.class);
         			startActivity(act);
         		}});
           
           
       }
     /**
      * Overrides the default back step so it always goes to Base_Activity, whatever screen opened
      * this one.
      */
     @Override
     public void onBackPressed() {
  	  
  	   Intent cambia_intent2 = new Intent();
  			
  			cambia_intent2.setClass(sinopsis.this,Base_Activity.class);
  			startActivity(cambia_intent2);
  			
  			// Called after startActivity so this screen leaves the back stack and is not shown
  			// again on back from Base_Activity.
  			finish();
     	
  	   }
     
    
      
}
