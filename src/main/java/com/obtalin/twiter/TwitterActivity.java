/*
 * Sends the user back to Base_Activity from the screen MainActivity provides, either through the
 * on-screen back button or the hardware back key; other keys keep MainActivity's behaviour.
 */
package com.obtalin.twiter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.obtalin.elenadurmiendo.Base_Activity;

import obtalin.twitter_native.MainActivity;
import obtalin.twitter_native.R;

public class TwitterActivity extends MainActivity {

	private Button botonVolver;

	@Override
	public void onResume() {
		super.onResume();

		// Back button
		botonVolver = (Button) findViewById(R.id.boton_volver);
		botonVolver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TwitterActivity.this, Base_Activity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean evento = false;
		// Only a BACK press on ACTION_DOWN is consumed, by opening Base_Activity and finishing
		// this one; every other key or action goes to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK: {
					Intent intent = new Intent(this, Base_Activity.class);
					startActivity(intent);
					finish();
					evento = true;
					break;
				}
				default: {
					evento = super.onKeyDown(keyCode, event);
				}
			}

		} else {
			evento = super.onKeyDown(keyCode, event);
		}
		return evento;
	}
}
