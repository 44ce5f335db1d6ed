/*
 * Shows a fullscreen page that renders a fixed HTML list of festival selections in a flowing text
 * view, and wires navigation around it. onCreate inflates the shared sobre layout, fills and sizes
 * the text, attaches a slide-in left menu, applies one asset font to the menu and section buttons,
 * and then binds the click handlers. Section and menu buttons start other activities of the app,
 * and two menu entries open store pages in an external viewer. Back always goes to Base_Activity
 * and closes this screen.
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

public class festivales extends Activity {

	/**
	 * Static markup parsed by Html.fromHtml in onCreate; each entry is wrapped in its own
	 * paragraph tag, so each one renders as a separate block in the Spanned text.
	 */
	public static String fest = "<!DOCTYPE HTML>"
			+"<p>SELECCIONES</p>"
			+"<p>FIBABC 2013</p>"
+"<p>Certamen Cortometrajes NexoSur</p>"
+"<p>VI FESTIVAL RODINIA</p>"
+"<p>El día más corto</p><p>&nbsp</p>"
;
	
	
	
	/**
	 * Five section tabs from the sobre layout; each click starts the matching section activity,
	 * and the fifth starts this same class again.
	 */
	public Button sobre1;
	public Button sobre2;
	public Button sobre3;
	public Button sobre4;
	public Button sobre5;
	
	public ImageButton left_button;
	/**
	 * Created in onCreate and opened or closed through toggleLeftDrawer by left_button and by the
	 * drawer's navigation entries.
	 */
	SimpleSideDrawer slide_me;
	
   Button ver_left;	 
   Button sobre_corto_left;
   Button fotos_left;
   Button extras_left;
   Button aficionados;
   Button cine_quiz;
 
   
	public Button volver_ver;
	
	/**
	 * Text view from the layout that receives the parsed markup, an optional larger size and the
	 * link handler.
	 */
	public FlowTextView tv;
 

   

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Reuses the sobre layout, which is where the section buttons and the tv view are looked
		// up below.
		setContentView(R.layout.sobre);
		


tv	= (FlowTextView) findViewById(R.id.tv);
		 // Converts the paragraph tags into a Spanned, so FlowTextView gets the text already split
		 // into styled blocks.
		 Spanned spannable = Html.fromHtml(fest);
		 
		 tv.setText(spannable);
		 // The drawer buttons are looked up only after setLeftBehindContentView has attached
		 // left_menu, so any of them that live in that layout are already in the view tree.
		 slide_me=new SimpleSideDrawer(this);
			left_button=(ImageButton)findViewById(R.id.left_buton);
			slide_me.setLeftBehindContentView(R.layout.left_menu);
			 
			ver_left=(Button)findViewById(R.id.ver_left);
			sobre_corto_left=(Button)findViewById(R.id.sobre_corto_left);
			fotos_left=(Button)findViewById(R.id.fotos_left);
			extras_left=(Button)findViewById(R.id.extras_left);
			aficionados=(Button)findViewById(R.id.aficionados_btn);
			cine_quiz=(Button)findViewById(R.id.cine_quiz_btn);
		  
		 // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size-class bits. For
		 // example, a device reporting XLARGE gets size 34, while small, normal and large devices
		 // fall through to the empty default and keep the size set by the layout.
		 int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		 switch(screenSize) {
		   
		   case Configuration.SCREENLAYOUT_SIZE_XLARGE:
               tv.setTextSize(34);
			
		       break;
		   
		   
		   
		    default:

		    }
		 // Requests a redraw so that a size change made in the switch is shown.
		 tv.invalidate(); 
		

    

	
		 
		 // A tapped link is handed to the system as an ACTION_VIEW intent; startActivity throws
		 // ActivityNotFoundException if no installed app can handle the parsed URI.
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
		
		
	
		// Loaded from assets once and shared by every button below; createFromAsset throws if the
		// font file is not present in assets.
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
		 
		 
		 
		 // Opens a store page through ACTION_VIEW and, unlike the navigation entries, leaves the
		 // drawer state unchanged.
		 cine_quiz.setOnClickListener(new OnClickListener() {
			 
		   	 @Override
			   	public void onClick(View v) {
		   		 Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse("https://play.google.com/store/apps/details?id=juegodeCine.mario&hl=es"));
				  startActivity(i);
		   	} 
		   });
		
		 
		 
		 aficionados.setOnClickListener(new OnClickListener() {
			 
		   	 @Override
			   	public void onClick(View v) {
		   		 Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obtalin.aficionados&hl=es"));
				  startActivity(i);
		   	} 
		   });
		
		
		
		
		
		
  // The same toggle call either opens or closes the drawer, depending on its current state.
  left_button.setOnClickListener(new OnClickListener() {
			 
		   	 @Override
			   	public void onClick(View v) {
		   	slide_me.toggleLeftDrawer();
		   	 
		   	} 
		   });
	
		/**left drawer buttons

		
		**/
  
  findViewById(R.id.home_left).setOnClickListener(new View.OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 // The drawer is closed before leaving because this activity is not finished, so
	   		 // returning to it shows the page rather than the open menu.
	   		 slide_me.toggleLeftDrawer();
	   		 startActivity(new Intent(festivales.this, Base_Activity.class));
	   	}
	   });
  ver_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		 
	       // An explicit intent built with setClass; it behaves the same as the two-argument
	       // constructor used by the section buttons.
	       Intent cambia_intent2 = new Intent ();
   			
	   		cambia_intent2.setClass(festivales.this, ver.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  sobre_corto_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	    	 Intent cambia_intent2 = new Intent ();
	 			
	 		cambia_intent2.setClass(festivales.this, sobre.class);
	 		 
	 		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  fotos_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	   		 Intent cambia_intent2 = new Intent ();
	   			
	   		cambia_intent2.setClass(festivales.this, fotos.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  
  extras_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	   		 Intent cambia_intent2 = new Intent ();
	   			
	   		cambia_intent2.setClass(festivales.this, extras.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  
  
  
  
	 

// Section tabs do not touch the drawer and leave this activity on the back stack beneath the new
// one.
sobre1.setOnClickListener(new OnClickListener() {
	 
	   	 @Override
		   	public void onClick(View v) {
		 
	       	   
	       	 Intent act = new Intent (festivales.this, sobre.class);
	       	  
			    startActivity(act);
			  
		 
	   	} 
    });	
	
	sobre2.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
		   		 Intent act = new Intent (festivales.this, sinopsis.class);
		       	  
				    startActivity(act);	   		
		   		 
	   	} 
	   });
	
	sobre3.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
		   		 Intent act = new Intent (festivales.this, personajes.class);
		       	  
				    startActivity(act);	   		
		   		 
	   	} 
    });	
	
sobre4.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 Intent act = new Intent (festivales.this, hablandode.class);
	       	  
			    startActivity(act);	
		   		 
		   		 
		   		 
	   		 
	   	} 
    });	
	
sobre5.setOnClickListener(new OnClickListener() {
		 
	   	 @Override
		   	public void onClick(View v) {
	   		 
		   
	   		 // Pushes a new instance of this activity on top of the current one.
	   		 Intent act = new Intent (festivales.this, festivales.class);
	       	  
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
		 // this screen so it is not left in the stack behind it.
		 Intent cambia_intent2 = new Intent ();	 			
	 cambia_intent2.setClass(festivales.this, Base_Activity.class);
		 startActivity(cambia_intent2);

	finish();
	}
 
	}
