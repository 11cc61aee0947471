package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.config.Config;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

/**
 * Screen orientation of the app's screens.
 * Config.ORIENTATION: 0 = follow the device, 1 = portrait, 2 = landscape.
 * Every EnActivity applies it in onResume (applyConfigOrientation).
 */
public class OrientationControl {

	// true while fixOrientation(activity, true) holds Config.ORIENTATION (the user's value is in ORIENTATION_BACKUP)
	private static boolean isConfigFixed = false;

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/** Locks this screen to its current orientation, e.g. while a progress dialog runs. */
	public static void fixOrientation(Activity activity) {
		fixOrientation(activity, false);
	}

	/**
	 * Locks this screen to its current orientation. With keepForNextScreens the lock is also
	 * written to Config.ORIENTATION, so the screens opened next keep it until restoreOrientation.
	 */
	public static void fixOrientation(Activity activity, boolean keepForNextScreens) {
		int current = isPortrait(activity) ? 1 : 2;
		if (keepForNextScreens) {
			Config config = getConfig(activity);
			if (!isConfigFixed) {
				config.ORIENTATION_BACKUP = config.ORIENTATION;
				isConfigFixed = true;
			}
			config.ORIENTATION = current;
		}
		activity.setRequestedOrientation(toRequestedOrientation(current));
	}

	/** Undoes fixOrientation: back to the user's Config.ORIENTATION. */
	public static void restoreOrientation(Activity activity) {
		if (isConfigFixed) {
			Config config = getConfig(activity);
			config.ORIENTATION = config.ORIENTATION_BACKUP;
			isConfigFixed = false;
		}
		applyConfigOrientation(activity);
	}

	public static void applyConfigOrientation(Activity activity) {
		// a MirrorLink / mySpin car screen keeps the orientation fixed when the screen was created
		if (EnNavCore2Activity.isMirrorLinkConnected || EnNavCore2Activity.isMySpinConnected)
			return;
		activity.setRequestedOrientation(toRequestedOrientation(getConfig(activity).ORIENTATION));
	}

	private static int toRequestedOrientation(int configOrientation) {
		switch (configOrientation) {
		case 1:
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		case 2:
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		default:
			return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		}
	}

	private static Config getConfig(Activity activity) {
		GlobalVariable gv = GlobalVariable.getInstance(activity);
		if (gv.config == null)
			gv.setConfig(new Config(activity).loadConfig(activity));
		return gv.config;
	}
}
