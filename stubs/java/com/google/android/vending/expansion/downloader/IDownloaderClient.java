/*
 * Stand-in (see DownloaderService): what the downloader reports to the screen that asked for the
 * expansion files.
 */
package com.google.android.vending.expansion.downloader;

public interface IDownloaderClient {

	int STATE_FETCHING_URL = 1;
	int STATE_DOWNLOADING = 2;
	int STATE_COMPLETED = 3;
	int STATE_FAILED_UNLICENSED = 4;

	void onDownloadStateChanged(int newState);

	void onDownloadProgress(long overallProgress, long overallTotal);
}
