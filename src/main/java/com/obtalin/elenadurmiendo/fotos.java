/*
 * Shows the photo section screen. Two image buttons each open a gallery activity, galeria or
 * galeria2, and their labels use an asset font, alongside the same slide-in left menu used by the
 * section screens. onCreate inflates the foto layout, looks up every view, creates the drawer,
 * attaches left_menu and styles the text before binding the handlers. Because of that order, each
 * listener finds its button already assigned. The menu's photos entry only closes the drawer,
 * since this screen is already showing. Back goes to Base_Activity and finishes.
 */
package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;

public class fotos extends Activity {
	
	
	
	/**
	 * Thumbnails that start the two gallery activities.
	 */
	public ImageButton galeria1;
	public ImageButton galeria2;
	public TextView foto1_txt;
	public TextView foto2_txt;

	public TextView titulo_foto;
	public ImageButton left_button;
	
	
	/**
	 * Drawer holding left_menu; left_button and most navigation entries toggle it.
	 */
	SimpleSideDrawer slide_me;
	   Button ver_left;
	   Button sobre_corto_left;
	   Button fotos_left;
	   Button home_left;
	   Button extras_left;
	Button aficionados;
	   Button cine_quiz;
	  

	

	@Override
	
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);		
         // Must precede setContentView, otherwise Android refuses the feature request after
         // content is added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.foto);				
         
         /***seleccion galerias***/
 		galeria1=(ImageButton)findViewById(R.id.galeria1);
 		galeria2=(ImageButton)findViewById(R.id.galeria2);
 		foto1_txt=(TextView)findViewById(R.id.foto1_txt);
 		foto2_txt=(TextView)findViewById(R.id.foto2_txt);
 		
 		titulo_foto=(TextView)findViewById(R.id.titulo_foto);
 	    //**********left drawer **********
 		slide_me=new SimpleSideDrawer(this);
		left_button=(ImageButton)findViewById(R.id.left_buton);
		// The drawer buttons are looked up only after left_menu is attached to the drawer, so any
		// views from that layout are already findable.
		slide_me.setLeftBehindContentView(R.layout.left_menu);
		 
		ver_left=(Button)findViewById(R.id.ver_left);
		sobre_corto_left=(Button)findViewById(R.id.sobre_corto_left);
		fotos_left=(Button)findViewById(R.id.fotos_left);
		extras_left=(Button)findViewById(R.id.extras_left);
		home_left=(Button)findViewById(R.id.home_left);
		aficionados=(Button)findViewById(R.id.aficionados_btn);
		cine_quiz=(Button)findViewById(R.id.cine_quiz_btn);
		
	
		
		// Starts the galeria activity through an explicit intent; this screen stays on the stack
		// beneath it.
		galeria1.setOnClickListener(new OnClickListener() {
		   	 @Override
	    	  public void onClick(View v) {
	       	 
	       	      Intent cambia_intent2 = new Intent ();
	       	      cambia_intent2.setClass(fotos.this, galeria.class);
	      		 
	      		 startActivity(cambia_intent2);
	       		  		
	            	} //end onClick
		  });
	    
		
		 // One typeface loaded from assets and applied to the drawer entries, the photo labels and
		 // the title; createFromAsset throws if the file is absent.
		 Typeface font = Typeface.createFromAsset(getAssets(), "trajan.ttf");
			ver_left.setTypeface(font);
			sobre_corto_left.setTypeface(font);
			fotos_left.setTypeface(font);
			extras_left.setTypeface(font);
			foto1_txt.setTypeface(font);
			foto2_txt.setTypeface(font);
			titulo_foto.setTypeface(font);
			home_left.setTypeface(font);
			
			
/**home**/
home_left.setOnClickListener(new OnClickListener() {
   	 @Override
   	  public void onClick(View v) {
   		 // Unlike the other drawer entries, this handler starts Base_Activity without toggling the
   		 // drawer.
   		 Intent cambia_intent2 = new Intent ();
			
  		cambia_intent2.setClass(fotos.this, Base_Activity.class);
 		 
 		 startActivity(cambia_intent2);
   	} 
	  });
    /***seleccion de galeria**/		
		
		galeria2.setOnClickListener(new OnClickListener() {
		   	 @Override
	    	  public void onClick(View v) {
	       	 
	       	      Intent cambia_intent2 = new Intent ();
	       	      // The target here is the galeria2 activity class, not the galeria2 ImageButton
	       	      // field of the same name.
	       	      cambia_intent2.setClass(fotos.this, galeria2.class);
	      		 
	      		 startActivity(cambia_intent2);
	       		  		
	            	} //end onClick
		  });
	    
		
  // A single toggle call opens the drawer when it is closed and closes it when it is open.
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
	   		 // External store page opened through ACTION_VIEW; the drawer is left as it is.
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
  
  
  
  
  
  
  
  ver_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 // The drawer is closed first, so coming back to this still-running activity shows the
	   		 // photos rather than the menu.
	   		 slide_me.toggleLeftDrawer();
	   		 
	       Intent cambia_intent2 = new Intent ();
   			
	   		cambia_intent2.setClass(fotos.this, ver.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  sobre_corto_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	   		 Intent cambia_intent2 = new Intent ();
 			
	 		cambia_intent2.setClass(fotos.this, sobre.class);
	 		 
	 		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  fotos_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 // This screen is already the photos screen, so the entry only closes the drawer and
	   		 // starts nothing.
	   		 slide_me.toggleLeftDrawer();
	   		
	   		
	   	} 
	   });
  
  
  
  extras_left.setOnClickListener(new OnClickListener() {
	   	 @Override
		   	public void onClick(View v) {
	   		 slide_me.toggleLeftDrawer();
	   		
	  Intent cambia_intent2 = new Intent ();
   			
	   		cambia_intent2.setClass(fotos.this, extras.class);
	  		 
	  		 startActivity(cambia_intent2);
	   		
	   		
	   	} 
	   });
  
  
  



    //**********end  left drawer **************
	}
	
	/**returns to home activity
	 * 
	 */
	
	@Override	 
	public void onBackPressed() {
		 // Overrides the default back action: it starts Base_Activity, then finish() drops this
		 // screen from the stack.
		 Intent cambia_intent2 = new Intent ();
	
 cambia_intent2.setClass(fotos.this, Base_Activity.class);
 startActivity(cambia_intent2);
 finish();
	}
 
	}
