// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): the service an app binds,
// with the manager look-ups Gogo3App makes. AIDL-style: asInterface finds an in-process Stub (a
// phone-to-car session stand-in) and answers null for anything else.
package com.mirrorlink.android.commonapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICommonAPIService extends IInterface {
	// (the Common API also takes a connection / context listener for these two; the app hands none)
	IConnectionManager getConnectionManager(String packageName) throws RemoteException;

	IContextManager getContextManager(String packageName) throws RemoteException;

	IDeviceStatusManager getDeviceStatusManager(String packageName, IDeviceStatusListener listener) throws RemoteException;

	IDisplayManager getDisplayManager(String packageName, IDisplayListener listener) throws RemoteException;

	public static abstract class Stub extends Binder implements ICommonAPIService {
		private static final String DESCRIPTOR = "com.mirrorlink.android.commonapi.ICommonAPIService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ICommonAPIService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return (iin instanceof ICommonAPIService) ? (ICommonAPIService) iin : null;
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
