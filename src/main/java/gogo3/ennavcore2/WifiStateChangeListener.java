/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it is ignored.
 */
package gogo3.ennavcore2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiStateChangeListener extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
