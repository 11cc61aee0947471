// Stand-in for the Google Play APK-expansion downloader library: the service side as the client calls it.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
	void onClientUpdated(Messenger clientMessenger);
}
