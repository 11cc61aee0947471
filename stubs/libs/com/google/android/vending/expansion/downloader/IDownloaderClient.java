// Stand-in for the Google Play APK-expansion downloader library: the client side the app implements.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
	static final int STATE_IDLE = 1;
	static final int STATE_FETCHING_URL = 2;
	static final int STATE_CONNECTING = 3;
	static final int STATE_DOWNLOADING = 4;
	static final int STATE_COMPLETED = 5;
	static final int STATE_PAUSED_BY_REQUEST = 7;
	static final int STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION = 8;
	static final int STATE_PAUSED_NEED_CELLULAR_PERMISSION = 9;
	static final int STATE_PAUSED_ROAMING = 12;
	static final int STATE_PAUSED_SDCARD_UNAVAILABLE = 14;
	static final int STATE_FAILED_UNLICENSED = 15;
	static final int STATE_FAILED_FETCHING_URL = 16;
	static final int STATE_FAILED_CANCELED = 18;
	static final int STATE_FAILED = 19;

	void onServiceConnected(Messenger m);

	void onDownloadStateChanged(int newState);

	void onDownloadProgress(DownloadProgressInfo progress);
}
