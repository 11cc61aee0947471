// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): the context manager.
package com.mirrorlink.android.commonapi;

import android.os.RemoteException;

public interface IContextManager {
	void setAudioContextInformation(boolean audioContent, int[] audioCategories, boolean handleBlocking) throws RemoteException;
}
