// Stand-in for the Google Play APK-expansion downloader library's DownloaderService: there is no Play
// server to fetch the expansion file from, so once its client asks for updates it reports the main
// expansion file it finds (progress, then STATE_COMPLETED) or STATE_FAILED, and stops.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import java.io.File;

public abstract class DownloaderService extends Service {
	public static final String EXTRA_MESSAGE_HANDLER = "EMH";

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
				Messenger client = msg.getData().getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
				File file = Helpers.findMainExpansionFile(DownloaderService.this);
				if (file != null) {
					Bundle progress = new Bundle();
					progress.putLong(DownloaderClientMarshaller.PARAM_OVERALL_TOTAL, file.length());
					progress.putLong(DownloaderClientMarshaller.PARAM_OVERALL_PROGRESS, file.length());
					send(client, DownloaderClientMarshaller.MSG_ONDOWNLOADPROGRESS, progress);
				}
				Bundle state = new Bundle();
				state.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, file != null ? IDownloaderClient.STATE_COMPLETED : IDownloaderClient.STATE_FAILED);
				send(client, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state);
				stopSelf();
			}
		}
	});

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Messenger client = (intent == null) ? null : (Messenger) intent.getParcelableExtra(EXTRA_MESSAGE_HANDLER);
		if (client == null) {
			stopSelf();
		} else {
			Bundle params = new Bundle();
			params.putParcelable(DownloaderClientMarshaller.PARAM_MESSENGER, mServiceMessenger);
			send(client, DownloaderClientMarshaller.MSG_ONSERVICECONNECTED, params);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mServiceMessenger.getBinder();
	}

	private void send(Messenger client, int what, Bundle data) {
		Message m = Message.obtain(null, what);
		m.setData(data);
		try {
			client.send(m);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
