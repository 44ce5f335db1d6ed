/*
 * Stand-in for the helper of Google's expansion-file downloader library, which no registry
 * serves: only the check this app calls.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {

	/**
	 * True when <external storage>/Android/obb/<package>/<fileName> exists with exactly fileSize
	 * bytes; a file of another size is deleted when deleteFileOnMismatch is set.
	 */
	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + c.getPackageName() + "/" + fileName);
		if (!file.exists()) {
			return false;
		}
		if (file.length() == fileSize) {
			return true;
		}
		if (deleteFileOnMismatch) {
			file.delete();
		}
		return false;
	}
}
