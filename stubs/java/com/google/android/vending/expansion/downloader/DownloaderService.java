/*
 * Stand-in for Google Play's delivery of expansion files. Delivery rests on Play's licence
 * check, whose server can't be had here; this stand-in's check always refuses, so every request
 * ends in STATE_FAILED_UNLICENSED and nothing is downloaded.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Handler;
import android.os.Looper;

public class DownloaderService {

	/** Reports to the client on the main thread, as the real service does. */
	public static void startDownload(final IDownloaderClient client) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				client.onDownloadStateChanged(IDownloaderClient.STATE_FETCHING_URL);
			}
		});
		handler.post(new Runnable() {
			public void run() {
				client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED);
			}
		});
	}
}
