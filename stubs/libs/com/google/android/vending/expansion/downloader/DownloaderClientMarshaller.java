// Stand-in for the Google Play APK-expansion downloader library: starting the download service and the
// client's stub, which turns the service's messages into IDownloaderClient calls on the main thread.
// The app never binds the stub to the service (the library's IStub.connect), so the stand-in hands the
// last stub's Messenger to the service it starts, and the service opens the exchange from there.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class DownloaderClientMarshaller {
	public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
	public static final int MSG_ONDOWNLOADPROGRESS = 11;
	public static final int MSG_ONSERVICECONNECTED = 12;

	public static final String PARAM_NEW_STATE = "newState";
	public static final String PARAM_OVERALL_TOTAL = "overallTotal";
	public static final String PARAM_OVERALL_PROGRESS = "overallProgress";
	public static final String PARAM_MESSENGER = DownloaderServiceMarshaller.PARAM_MESSENGER;

	public static final int NO_DOWNLOAD_REQUIRED = 0;
	private static final int DOWNLOAD_REQUIRED = 2;

	private static Messenger sLastClient = null;

	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
			throws NameNotFoundException {
		if (Helpers.findMainExpansionFile(context) != null)
			return NO_DOWNLOAD_REQUIRED;
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra(DownloaderService.EXTRA_MESSAGE_HANDLER, sLastClient);
		context.startService(intent);
		return DOWNLOAD_REQUIRED;
	}

	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
			throws NameNotFoundException {
		return startDownloadServiceIfRequired(context, (PendingIntent) null, serviceClass);
	}

	public static IStub CreateStub(final IDownloaderClient itf, Class<?> downloaderService) {
		final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				switch (msg.what) {
					case MSG_ONDOWNLOADSTATE_CHANGED:
						itf.onDownloadStateChanged(b.getInt(PARAM_NEW_STATE));
						break;
					case MSG_ONDOWNLOADPROGRESS:
						itf.onDownloadProgress(new DownloadProgressInfo(b.getLong(PARAM_OVERALL_TOTAL), b.getLong(PARAM_OVERALL_PROGRESS), 0, 0));
						break;
					case MSG_ONSERVICECONNECTED:
						itf.onServiceConnected((Messenger) b.getParcelable(PARAM_MESSENGER));
						break;
				}
			}
		});
		sLastClient = messenger;
		return new IStub() {
			public Messenger getMessenger() {
				return messenger;
			}
		};
	}
}
