/*
 * Shows a fullscreen text page about the short film's origin and artwork, rendered from fixed HTML
 * in a flowing text view, with the same navigation as the other section screens. onCreate inflates
 * the shared sobre layout, parses and sets the text, enlarges it on extra-large screens, attaches
 * a slide-in left menu, applies one asset font and binds every handler after its view is looked
 * up. Section tabs and drawer entries start other activities of the app, and two menu entries open
 * store pages through ACTION_VIEW. Back goes to Base_Activity and finishes this screen.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.navdrawer.SimpleSideDrawer;
import com.pagesuite.flowtext.FlowTextView;

public class hablandode extends Activity {


	/**
	 * Static markup with two titled sections. Titles sit in paragraph tags, while the first body
	 * text follows its title as bare text. An empty paragraph then separates the sections before
	 * Html.fromHtml parses the whole string in onCreate.
	 */
	public static String hablando = "<!DOCTYPE HTML>"
			
			
			+"<p>ORIGEN</p> Elena durmiendo es un cortometraje "
			+"dirigido por Mario Lozano, cuyo guión surge tras conocer al "
			+"protagonista Tomás Riera. El director escribe entonces una "
			+"historia pensada para ser interpretada por este gran actor, "
			+"quien estuvo entusiasmado con la idea de encarnar a Luis, el pintor "
			+"que está atrapado en un momento vital y que pinta siempre el mismo cuadro."
			+"<p></p>"
			+"<p>MUCHO ARTE</p>"
			+"<p>Elena durmiendo contó con la colaboración de Andrés Prieto, pintor hiperrealista vallisoletano, que cedió sus cuadros de gran valor para la decoración de la casa, y que además pintó el cuadro del cartel que da título al corto.</p>"
			+"<p>&nbsp</p>"
			;
	
	
	/**
	 * Five section tabs shared with the other sobre-layout screens; the fourth starts this class
	 * again, and the others start the sibling sections.
	 */
	public Button sobre1;
	public Button sobre2;
	public Button sobre3;
	public Button sobre4;
	public Button sobre5;
	
	public ImageButton left_button;
	/**
	 * Drawer created in onCreate; left_button and the navigation entries open or close it through
	 * toggleLeftDrawer.
	 */
	SimpleSideDrawer slide_me;
	
   Button ver_left;	 
   Button sobre_corto_left;
   Button fotos_left;
   /**
    * Unlike the festival screen, this one keeps home_left as a field so it can be styled and given
    * a listener.
    */
   Button home_left;
   Button extras_left;
   Button aficionados;
   Button cine_quiz;
 
   
	public Button volver_ver;
	
	/**
	 * Receives the parsed text, the optional extra-large size and the link listener.
	 */
	public FlowTextView tv;
 

   

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Has to come before setContentView, because Android throws if a window feature is
		// requested after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The same sobre layout as the festival screen, so tv and the sobre1 to sobre5 lookups
		// resolve against it.
		setContentView(R.layout.sobre);
		


tv	= (FlowTextView) findViewById(R.id.tv);
		 // Turns the paragraph tags into a Spanned; the fixed string means the result is the same
		 // on every creation.
		 Spanned spannable = Html.fromHtml(hablando);
		 
		 tv.setText(spannable);
		 // The drawer buttons are looked up only after left_menu is set as the behind view, so any
		 // of them defined there are already in the view tree.
		 slide_me=new SimpleSideDrawer(this);
			left_button=(ImageButton)findViewById(R.id.left_buton);
			slide_me.setLeftBehindContentView(R.layout.left_menu);
			 
			ver_left=(Button)findViewById(R.id.ver_left);
			sobre_corto_left=(Button)findViewById(R.id.sobre_corto_left);
			fotos_left=(Button)findViewById(R.id.fotos_left);
			extras_left=(Button)findViewById(R.id.extras_left);
			home_left=(Button)findViewById(R.id.home_left);
			aficionados=(Button)findViewById(R.id.aficionados_btn);
			cine_quiz=(Button)findViewById(R.id.cine_quiz_btn);
		  
		 // Only the size-class bits of screenLayout survive the mask. For example, an XLARGE
		 // device sets 34, and every other class reaches the empty default and keeps the layout's
		 // text size.
		 int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		 switch(screenSize) {
		   
		   case Configuration.SCREENLAYOUT_SIZE_XLARGE:
               tv.setTextSize(34);
			
		       break;
		   
		   
		   
		    default:

		    }
		 // Forces a redraw so that a size set in the switch takes effect.
		 tv.invalidate(); 
		

    

	
		 
		 // A link tapped in the text opens in whatever app handles ACTION_VIEW for that URI; if no
		 // app matches, startActivity throws ActivityNotFoundException.
		 tv.setOnLinkClickListener(new FlowTextView.OnLinkClickListener() {
			 
			  @Override
			  public void onLinkClick(String url) {
				  Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse(url));
				  startActivity(i);
			  }
			 });
		 
		 
		 
	 
	 
	
		sobre1=(Button)findViewById(R.id.sobre1);
		sobre2=(Button)findViewById(R.id.sobre2);
		sobre3=(Button)findViewById(R.id.sobre3);
		sobre4=(Button)findViewById(R.id.sobre4);
		sobre5=(Button)findViewById(R.id.sobre5);
		
		
	
		// Loaded once from assets and shared by every button styled below; a missing font file
		// makes createFromAsset throw.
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
		
		
		
		
		
  // One call serves both directions: it opens a closed drawer and closes an open one.
  left_button.setOnClickListener(new OnClickListener() {
			 
		   	 @Override
			   	public void onClick(View v) {
		   	slide_me.toggleLeftDrawer();
		   	 
		   	} 
		   });
	
		/**left drawer buttons

		
		**/
  
  cine_quiz.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 // Store page opened externally; unlike the navigation entries, the drawer is not
	   		 // toggled.
	   		 Intent i = new Intent(Intent.ACTION_VIEW);
			  i.setData(Uri.parse("https://play.google.com/store/apps/details?id=juegodeCine.mario&hl=es"));
			  startActivity(i);
	   	} 
	   });
  
  /***aficionados**/
  aficionados.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 Intent i = new Intent(Intent.ACTION_VIEW);
			  i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obtalin.aficionados&hl=es"));
			  startActivity(i);
	   	} 
	   });
  
  
  
  
  
  
  
  home_left.setOnClickListener(new View.OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 // The drawer is closed before leaving because this activity keeps running beneath the
	   		 // new one, and returning should show the text, not the menu.
	   		 slide_me.toggleLeftDrawer();
	   		 startActivity(new Intent(hablandode.this, Base_Activity.class));
	   	}
	   });
  ver_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		 
	       // Explicit intent set with setClass; equivalent to the two-argument constructor form
	       // used by the section tabs.
	       Intent cambia_intent2 = new Intent ();
   			
	   		cambia_intent2.setClass(hablandode.this, ver.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  sobre_corto_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	    	 Intent cambia_intent2 = new Intent ();
	 			
	 		cambia_intent2.setClass(hablandode.this, sobre.class);
	 		 
	 		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  fotos_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	   		 Intent cambia_intent2 = new Intent ();
	 			
	 		cambia_intent2.setClass(hablandode.this, fotos.class);
	 		 
	 		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  
  extras_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	   		 Intent cambia_intent2 = new Intent ();
	 			
	 		cambia_intent2.setClass(hablandode.this, extras.class);
	 		 
	 		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  
  
  
  
	 

// Section tabs start their targets without touching the drawer, stacking the new screen over this
// one.
sobre1.setOnClickListener(new OnClickListener() {
	 
	   	 @Override
		   	public void onClick(View v) {
		 
	       	   
	       	 Intent act = new Intent (hablandode.this, sobre.class);
	       	  
			    startActivity(act);
			  
		 
	   	} 
    });	
	
	sobre2.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
		   		 Intent act = new Intent (hablandode.this, sinopsis.class);
		       	  
				    startActivity(act);	   		
		   		 
	   	} 
	   });
	
	sobre3.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
		   		 Intent act = new Intent (hablandode.this, personajes.class);
		       	  
				    startActivity(act);	   		
		   		 
	   	} 
    });	
	
sobre4.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 // Starts a further instance of this same activity on top of the current one.
	   		 Intent act = new Intent (hablandode.this, hablandode.class);
	       	  
			    startActivity(act);	
		   		 
		   		 
		   		 
	   		 
	   	} 
    });	
	
sobre5.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 
		   
	   		 Intent act = new Intent (hablandode.this, festivales.class);
	       	  
			    startActivity(act);	
		   
		 
	   	} 
    });	


	
		
	}

	
	/**returns to home activity
	 * 
	 */
	@Override
	public void onBackPressed() {
		 // Replaces the default back behaviour: it starts Base_Activity, and finish() then removes
		 // this screen so it does not remain behind it in the stack.
		 Intent cambia_intent2 = new Intent ();	 			
	 cambia_intent2.setClass(hablandode.this, Base_Activity.class);
		 startActivity(cambia_intent2);

	finish();
	}
 
	}
