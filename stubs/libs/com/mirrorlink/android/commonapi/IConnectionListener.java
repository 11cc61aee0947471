// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): connection callbacks.
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IConnectionListener extends IInterface {
	void onRemoteDisplayConnectionChanged(int remoteDisplayConnected) throws RemoteException;

	void onMirrorLinkSessionChanged(boolean mirrolinkSessionIsEstablished) throws RemoteException;

	void onAudioConnectionsChanged(Bundle audioConnected) throws RemoteException;

	public static abstract class Stub extends Binder implements IConnectionListener {
		public IBinder asBinder() {
			return this;
		}
	}
}
