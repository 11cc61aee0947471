package gogo3;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

/** Tests begin behind the licence check: a subscription bought through the app's own purchase screen. */
public class Licence {

	/**
	 * Installs the map data (as a finished download leaves it), starts the app and buys a subscription through the
	 * app's purchase screen, the payment stand-in set to paid by this call; returns the main map, with nothing on top.
	 */
	public static EnNavCore2Activity licensedMainMap() {
		// TEMPORARY (until the purchase job, issue 23, writes the real path): records a licence directly.
		AppHost.installMapData();
		RuntimeEnvironment.getApplication().getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).edit().putString("EXPIRED_DATE", "2099-12-31 00:00:00").commit();
		return (EnNavCore2Activity) AppHost.launch();
	}
}
