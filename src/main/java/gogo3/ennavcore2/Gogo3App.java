package gogo3.ennavcore2;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.mirrorlink.android.commonapi.ICommonAPIService;
import com.mirrorlink.android.commonapi.IConnectionManager;
import com.mirrorlink.android.commonapi.IContextManager;
import com.mirrorlink.android.commonapi.IDeviceStatusListener;
import com.mirrorlink.android.commonapi.IDeviceStatusManager;
import com.mirrorlink.android.commonapi.IDisplayListener;
import com.mirrorlink.android.commonapi.IDisplayManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 애플리케이션: 액티비티 스택과 MirrorLink Common API 연결(서비스와 매니저들)을 가진다.
 */
public class Gogo3App extends Application {

	// MirrorLink Common API 서비스의 bind intent
	public static final String MIRRORLINK_BIND_ACTION = "com.mirrorlink.android.service.BIND";
	public static final String MIRRORLINK_SERVICE_PACKAGE = "com.mirrorlink.android.service";

	public Vector<Activity> mActivityList = new Vector<Activity>();

	private ICommonAPIService mService = null;
	private IConnectionManager mConnectionManager = null;
	private IContextManager mContextManager = null;

	// 요청자별 리스너: 서비스가 연결되기 전에 등록된 것도 연결될 때 매니저를 받는다
	private final HashMap<Object, IDeviceStatusListener> mDeviceStatusListeners = new HashMap<Object, IDeviceStatusListener>();
	private final HashMap<Object, IDisplayListener> mDisplayListeners = new HashMap<Object, IDisplayListener>();
	private final HashMap<Object, IDeviceStatusManager> mDeviceStatusManagers = new HashMap<Object, IDeviceStatusManager>();
	private final HashMap<Object, IDisplayManager> mDisplayManagers = new HashMap<Object, IDisplayManager>();

	private final ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = ICommonAPIService.Stub.asInterface(binder);
			if (mService == null)
				return;
			try {
				mConnectionManager = mService.getConnectionManager(getPackageName());
				mContextManager = mService.getContextManager(getPackageName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			openManagers();
		}

		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			mConnectionManager = null;
			mContextManager = null;
			mDeviceStatusManagers.clear();
			mDisplayManagers.clear();
		}
	};

	public ICommonAPIService getService() {
		return mService;
	}

	public void connect() {
		Intent intent = new Intent(MIRRORLINK_BIND_ACTION);
		intent.setPackage(MIRRORLINK_SERVICE_PACKAGE);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}

	public IConnectionManager getConnectionManager() {
		return mConnectionManager;
	}

	public IContextManager getContextManager() {
		return mContextManager;
	}

	public void registerDeviceStatusManager(Object requester, IDeviceStatusListener listener) {
		mDeviceStatusListeners.put(requester, listener);
		openManagers();
	}

	public void unregisterDeviceStatusManager(Object requester, IDeviceStatusListener listener) {
		mDeviceStatusListeners.remove(requester);
		IDeviceStatusManager manager = mDeviceStatusManagers.remove(requester);
		try {
			if (manager != null)
				manager.unregister();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void registerDisplayManager(Object requester, IDisplayListener listener) {
		mDisplayListeners.put(requester, listener);
		openManagers();
	}

	public void unregisterDisplayManager(Object requester, IDisplayListener listener) {
		mDisplayListeners.remove(requester);
		IDisplayManager manager = mDisplayManagers.remove(requester);
		try {
			if (manager != null)
				manager.unregister();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	// 연결되어 있으면, 아직 매니저가 없는 요청자마다 매니저를 받는다
	private void openManagers() {
		if (mService == null)
			return;
		try {
			for (Map.Entry<Object, IDeviceStatusListener> e : mDeviceStatusListeners.entrySet()) {
				if (!mDeviceStatusManagers.containsKey(e.getKey()))
					mDeviceStatusManagers.put(e.getKey(), mService.getDeviceStatusManager(getPackageName(), e.getValue()));
			}
			for (Map.Entry<Object, IDisplayListener> e : mDisplayListeners.entrySet()) {
				if (!mDisplayManagers.containsKey(e.getKey()))
					mDisplayManagers.put(e.getKey(), mService.getDisplayManager(getPackageName(), e.getValue()));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
