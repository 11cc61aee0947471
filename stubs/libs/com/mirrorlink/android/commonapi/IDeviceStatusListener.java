// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): device status callbacks.
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceStatusListener extends IInterface {
	void onNightModeChanged(boolean nightMode) throws RemoteException;

	void onMicrophoneStatusChanged(boolean micInput) throws RemoteException;

	void onDriveModeChange(boolean driveMode) throws RemoteException;

	public static abstract class Stub extends Binder implements IDeviceStatusListener {
		public IBinder asBinder() {
			return this;
		}
	}
}
