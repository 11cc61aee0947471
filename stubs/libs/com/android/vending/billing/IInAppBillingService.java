// Stand-in for the Google Play in-app billing v3 AIDL interface: only the call the app makes.
// asInterface finds an in-process Stub and answers null for anything else (no Play store here).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	public static abstract class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return (iin instanceof IInAppBillingService) ? (IInAppBillingService) iin : null;
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
