// Stand-in for a MirrorLink car head unit: the Common API service of a phone-to-car session.
// Not started by default. A test plugs it in before the app connects:
//     MirrorLinkCar car = MirrorLinkCar.plugInto(application);
// then the app's bind (Gogo3App.connect) reaches it. isMirrorLinkSessionEstablished answers what
// setSession said (false by default); launchApp starts the app's MirrorLink entry (the activity of the
// LAUNCH action) as the head unit does when the driver picks the app, AppHost.follow() then opens it;
// setDriveMode / setNightMode / setDisplayConfiguration call the listeners the app registered; the last
// audio context the app set is kept in audioContext.
package gogo3.stub;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.mirrorlink.android.commonapi.ICommonAPIService;
import com.mirrorlink.android.commonapi.IConnectionManager;
import com.mirrorlink.android.commonapi.IContextManager;
import com.mirrorlink.android.commonapi.IDeviceStatusListener;
import com.mirrorlink.android.commonapi.IDeviceStatusManager;
import com.mirrorlink.android.commonapi.IDisplayListener;
import com.mirrorlink.android.commonapi.IDisplayManager;

import gogo3.ennavcore2.Gogo3App;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;

public class MirrorLinkCar extends ICommonAPIService.Stub {
	public static final String LAUNCH_ACTION = "com.mirrorlink.android.app.LAUNCH";
	private Application app;
	private boolean session = false;
	public Boolean audioContext = null;
	private final List<IDeviceStatusListener> deviceStatusListeners = new ArrayList<IDeviceStatusListener>();
	private final List<IDisplayListener> displayListeners = new ArrayList<IDisplayListener>();

	public static MirrorLinkCar plugInto(Application app) {
		MirrorLinkCar car = new MirrorLinkCar();
		car.app = app;
		Intent intent = new Intent(Gogo3App.MIRRORLINK_BIND_ACTION).setPackage(Gogo3App.MIRRORLINK_SERVICE_PACKAGE);
		Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(Gogo3App.MIRRORLINK_SERVICE_PACKAGE, MirrorLinkCar.class.getName()), car);
		return car;
	}

	public void setSession(boolean established) {
		session = established;
	}

	public void launchApp() {
		Intent intent = new Intent(LAUNCH_ACTION).setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityInfo entry = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		app.startActivity(intent.setComponent(new ComponentName(entry.packageName, entry.name)));
	}

	public void setDriveMode(boolean driveMode) throws RemoteException {
		for (IDeviceStatusListener l : new ArrayList<IDeviceStatusListener>(deviceStatusListeners))
			l.onDriveModeChange(driveMode);
	}

	public void setNightMode(boolean nightMode) throws RemoteException {
		for (IDeviceStatusListener l : new ArrayList<IDeviceStatusListener>(deviceStatusListeners))
			l.onNightModeChanged(nightMode);
	}

	public void setDisplayConfiguration(Bundle configuration) throws RemoteException {
		for (IDisplayListener l : new ArrayList<IDisplayListener>(displayListeners))
			l.onDisplayConfigurationChanged(configuration);
	}

	public IConnectionManager getConnectionManager(String packageName) {
		return new IConnectionManager() {
			public boolean isMirrorLinkSessionEstablished() {
				return session;
			}
		};
	}

	public IContextManager getContextManager(String packageName) {
		return new IContextManager() {
			public void setAudioContextInformation(boolean audioContent, int[] audioCategories, boolean handleBlocking) {
				audioContext = audioContent;
			}
		};
	}

	public IDeviceStatusManager getDeviceStatusManager(String packageName, final IDeviceStatusListener listener) {
		deviceStatusListeners.add(listener);
		return new IDeviceStatusManager() {
			public void unregister() {
				deviceStatusListeners.remove(listener);
			}
		};
	}

	public IDisplayManager getDisplayManager(String packageName, final IDisplayListener listener) {
		displayListeners.add(listener);
		return new IDisplayManager() {
			public void unregister() {
				displayListeners.remove(listener);
			}
		};
	}
}
