// Stand-in for the MirrorLink Common API (com.mirrorlink.android.commonapi): the connection manager.
package com.mirrorlink.android.commonapi;

import android.os.RemoteException;

public interface IConnectionManager {
	boolean isMirrorLinkSessionEstablished() throws RemoteException;
}
