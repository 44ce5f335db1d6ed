/*
 * Stand-in for the device this app was made for, which mounts its encrypted expansion file
 * (Android 15, run by Robolectric here, refuses encrypted OBBs). Registered for every run in
 * robolectric.properties. Mounting reports MOUNTED to the listener on the main looper; the
 * mounted contents are the folder "<obb path>.mnt" placed beside the OBB by whoever places the
 * expansion files. Nothing is decoded.
 */
package com.obtalin.device;

import android.os.Handler;
import android.os.Looper;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@Implements(StorageManager.class)
public class ShadowObbStorageManager extends ShadowStorageManager {

	private final Set<String> mounted = new HashSet<>();

	@Implementation
	protected boolean mountObb(final String rawPath, String key, final OnObbStateChangeListener listener) {
		final boolean ok = new File(rawPath).isFile() && new File(rawPath + ".mnt").isDirectory();
		if (ok) {
			mounted.add(rawPath);
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onObbStateChange(rawPath,
				ok ? OnObbStateChangeListener.MOUNTED : OnObbStateChangeListener.ERROR_COULD_NOT_MOUNT));
		return true;
	}

	@Implementation
	protected boolean isObbMounted(String rawPath) {
		return mounted.contains(rawPath);
	}

	@Implementation
	protected String getMountedObbPath(String rawPath) {
		return mounted.contains(rawPath) ? rawPath + ".mnt" : null;
	}
}
