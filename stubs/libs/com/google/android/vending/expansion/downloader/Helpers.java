// Stand-in for the Google Play APK-expansion downloader library: file names and state texts.
// The state texts are the app's own strings (the library's resources are not here).
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import gogo3.encn.R;

public class Helpers {
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	public static String generateSaveFileName(Context c, String fileName) {
		return getSaveFilePath(c) + File.separator + fileName;
	}

	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		File fileForNewFile = new File(generateSaveFileName(c, fileName));
		if (fileForNewFile.exists()) {
			if (fileForNewFile.length() == fileSize)
				return true;
			if (deleteFileOnMismatch)
				fileForNewFile.delete();
		}
		return false;
	}

	public static int getDownloaderStringResourceIDFromState(int state) {
		switch (state) {
			case IDownloaderClient.STATE_DOWNLOADING:
				return R.string.BASEFILEDOWNLOADING;
			case IDownloaderClient.STATE_COMPLETED:
				return R.string.notification_download_complete;
			case IDownloaderClient.STATE_FAILED_CANCELED:
				return R.string.state_failed_cancelled;
			case IDownloaderClient.STATE_FAILED:
			case IDownloaderClient.STATE_FAILED_FETCHING_URL:
			case IDownloaderClient.STATE_FAILED_UNLICENSED:
				return R.string.notification_download_failed;
			case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
				return R.string.text_paused_cellular;
			case IDownloaderClient.STATE_PAUSED_ROAMING:
				return R.string.state_paused_network_unavailable;
			case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
				return R.string.state_paused_sdcard_unavailable;
			default: // idle, fetching url, connecting, paused by request
				return R.string.WAITMOMENT;
		}
	}

	// The stand-in's own look-up: the main expansion file of this package, whatever its version, or null.
	public static File findMainExpansionFile(Context c) {
		File[] files = new File(getSaveFilePath(c)).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().startsWith("main.") && f.getName().endsWith("." + c.getPackageName() + ".obb"))
					return f;
			}
		}
		return null;
	}

	static String getSaveFilePath(Context c) {
		return Environment.getExternalStorageDirectory().toString() + "/Android/obb/" + c.getPackageName();
	}
}
