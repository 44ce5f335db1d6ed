package com.obtalin.elenadurmiendo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloaderService;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

/**
 * Download screen, opened by Base_Activity while the main expansion file is missing. It asks for
 * the file to be delivered and shows each state and the progress reported back; once the
 * download completes, home opens.
 */
public class SampleDownloaderActivity extends Activity implements IDownloaderClient {

	private TextView mStatusText;
	private ProgressBar mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descarga);
		mStatusText = (TextView) findViewById(R.id.statusText);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		DownloaderService.startDownload(this);
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		switch (newState) {
		case STATE_FETCHING_URL:
			mStatusText.setText(R.string.state_fetching_url);
			break;
		case STATE_DOWNLOADING:
			mStatusText.setText(R.string.state_downloading);
			break;
		case STATE_COMPLETED:
			mStatusText.setText(R.string.state_completed);
			startActivity(new Intent(this, Base_Activity.class));
			finish();
			break;
		case STATE_FAILED_UNLICENSED:
			mStatusText.setText(R.string.state_failed_unlicensed);
			break;
		default:
			mStatusText.setText(R.string.state_unknown);
		}
	}

	@Override
	public void onDownloadProgress(long overallProgress, long overallTotal) {
		mProgressBar.setMax((int) overallTotal);
		mProgressBar.setProgress((int) overallProgress);
	}
}
