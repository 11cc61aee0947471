// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): car display callbacks.
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDisplayListener extends IInterface {
	void onPixelFormatChanged(Bundle pixelFormat) throws RemoteException;

	void onDisplayConfigurationChanged(Bundle displayConfiguration) throws RemoteException;

	public static abstract class Stub extends Binder implements IDisplayListener {
		public IBinder asBinder() {
			return this;
		}
	}
}
