// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): the device status manager,
// which sends its IDeviceStatusListener the car's changes until unregistered.
package com.mirrorlink.android.commonapi;

import android.os.RemoteException;

public interface IDeviceStatusManager {
	void unregister() throws RemoteException;
}
