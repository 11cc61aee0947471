/*
 * Reacts to battery broadcasts: a battery-low action asks the navigation activity to show dialog
 * 80 when the link state equals 40, while battery-changed actions do nothing.
 */
package gogo3.ennavcore2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.util.LogUtil;

/**
 * 전원 브로드 캐스트 리시버 테스트
 * 
 */
public class LowBatteryBroadcastReceiver extends BroadcastReceiver {
	private EnNavCore2Activity navcore;

	@Override
	public void onReceive(Context context, Intent intent) {
		String str = intent.getAction();
		// The navigation activity is fetched from GlobalVariable on every broadcast, before the
		// action is checked.
		navcore = GlobalVariable.getInstance(context).navCoreActivity;
		if (str.equals(Intent.ACTION_BATTERY_CHANGED)) {
		}else if (str.equals(Intent.ACTION_BATTERY_LOW)) {
			LogUtil.logMethod("[LowBatteryBroadcastReceiver] Intent.ACTION_BATTERY_LOW --> Call Dialog");
			if (EnNavCore2Activity.getNavLinkConnected() == 40) {
				navcore.showDialog(80);
			}
		}
	}
}
