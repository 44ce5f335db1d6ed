/*
 * Fetches an image over HTTP and decodes it into a Bitmap, closing the stream whether or not
 * decoding succeeds. It returns null on any IOException, a malformed URL included.
 */
package obtalin.twitter_native.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

	/** Downloads and decodes an image; null when it can't. */
	public static Bitmap getBitmapFromURL(String src) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
			InputStream input = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
