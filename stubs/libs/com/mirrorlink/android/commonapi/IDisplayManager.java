// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): the display manager,
// which sends its IDisplayListener the car display's changes until unregistered.
package com.mirrorlink.android.commonapi;

import android.os.RemoteException;

public interface IDisplayManager {
	void unregister() throws RemoteException;
}
