package gogo3.ennavcore2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL-style interface of BluetoothService (returned by its onBind).
 * In-process only: Stub has no Proxy / onTransact.
 */
public interface RemoteBinder extends IInterface {

	void setCallback(RemoteCallback callback) throws RemoteException;

	int getPid() throws RemoteException;

	void sendData(byte[] data) throws RemoteException;

	void closeSessionAndOpenServerSocket() throws RemoteException;

	public static abstract class Stub extends Binder implements RemoteBinder {
		private static final String DESCRIPTOR = "gogo3.ennavcore2.RemoteBinder";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static RemoteBinder asInterface(IBinder obj) {
			if (obj == null)
				return null;
			return (RemoteBinder) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
