package com.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity changes: disconnected, or connected with the network type
 * (ConnectivityManager.TYPE_*; WiMAX is reported as NETWORK_MOBILE, as StringUtil treats it).
 */
public class NetworkConnectivityReceiver extends BroadcastReceiver {

	public static final String ACTION_STRING = ConnectivityManager.CONNECTIVITY_ACTION;
	public static final int NETWORK_MOBILE = ConnectivityManager.TYPE_MOBILE;

	public interface NetworkCallback {
		void onNetworkDisconnected();
		void onNetworkConnected(int networkType);
	}

	private NetworkCallback mCallback;

	public void setCallback(NetworkCallback callback) {
		mCallback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mCallback == null || !ACTION_STRING.equals(intent.getAction()))
			return;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			mCallback.onNetworkDisconnected();
		} else if (info.getType() == ConnectivityManager.TYPE_WIMAX) {
			mCallback.onNetworkConnected(NETWORK_MOBILE);
		} else {
			mCallback.onNetworkConnected(info.getType());
		}
	}
}
