package gogo3.ennavcore2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL-style callback through which a NAV-Link server (EnBluetoothServer, EnServer) hands
 * what the head unit sends to its user (the main activity, which passes the bytes to MsgProcessor).
 * In-process only: Stub has no Proxy / onTransact.
 */
public interface RemoteCallback extends IInterface {

	/** length bytes of data arrived from the head unit. */
	void onDataReceived(byte[] data, int length) throws RemoteException;

	/** The head unit's connection was closed or lost. */
	void onConnectionLost() throws RemoteException;

	public static abstract class Stub extends Binder implements RemoteCallback {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
