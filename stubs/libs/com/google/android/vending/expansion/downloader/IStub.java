// Stand-in for the Google Play APK-expansion downloader library: the client's message endpoint.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IStub {
	Messenger getMessenger();
}
