/*
 * Keeps one string in the app-private preferences file "HMPrefs", written by setPrincipal and read
 * by getPrincipal, which returns null until a value has been stored.
 */
package com.obtalin.elenadurmiendo;

import android.content.Context;
import android.content.SharedPreferences;

public final class configuracion {
		private Context mContext;
		private final String SHARED_PREFS_FILE = "HMPrefs";
		/**
		 * The asset page path is the preference key itself, not the stored value.
		 */
		private final String KEY_PRIMERA = "file:///android_asset/www/nuevo_web3/idioma.html";

		public configuracion(Context context) {
			mContext = context;
		}

		private SharedPreferences getSettings() {
			return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
		}

		public String getPrincipal() {
			return getSettings().getString(KEY_PRIMERA, null);
		}

		public void setPrincipal(String url) {
			SharedPreferences.Editor editor = getSettings().edit();
			editor.putString(KEY_PRIMERA, url);
			// commit writes synchronously, blocking the caller until the file is saved.
			editor.commit();
		}	
}
