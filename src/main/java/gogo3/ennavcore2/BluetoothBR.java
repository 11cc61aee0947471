/*
 * Starts BluetoothService whenever a broadcast arrives, including the repeating restart alarm that
 * BluetoothService schedules on destroy, and logs the action and adapter state.
 */
package gogo3.ennavcore2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.util.LogUtil;

public class BluetoothBR extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.logBroadcast("[BluetoothBR][onReceive] receive : " + intent.getAction());
		LogUtil.logBroadcast("[BluetoothBR][onReceive] " + BluetoothAdapter.getDefaultAdapter().isEnabled());
		Intent btIntent = new Intent(context, BluetoothService.class);
		btIntent.putExtra("btStatus", BluetoothAdapter.getDefaultAdapter().isEnabled() ? true : false);
		// Calling startService on a running service only delivers another onStartCommand, which
		// rechecks the adapter.
		context.startService(new Intent(context, BluetoothService.class));
	}

}
