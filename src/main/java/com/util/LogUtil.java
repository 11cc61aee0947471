package com.util;

import android.content.Context;
import android.util.Log;

import gogo3.encn.BuildConfig;

import java.util.ArrayList;

/**
 * Debug log by category: each category writes to android.util.Log under its own tag, while DEBUG is on.
 */
public class LogUtil {

	public static boolean DEBUG = BuildConfig.DEBUG;

	private static void log(String tag, Object msg) {
		if (DEBUG) {
			Log.d("gogo3." + tag, String.valueOf(msg));
		}
	}

	public static void logMethod(Object msg) { log("Method", msg); }
	public static void logTTS(String msg) { log("TTS", msg); }
	public static void logException(String msg) { log("Exception", msg); }
	public static void logExceptions(String msg) { log("Exception", msg); }
	public static void logLife(String msg) { log("Life", msg); }
	public static void logMessageProc(String msg) { log("MessageProc", msg); }
	public static void logServer(String msg) { log("Server", msg); }
	public static void logGuidance(String msg) { log("Guidance", msg); }
	public static void logAOAConnection(String msg) { log("AOA", msg); }
	public static void LogRSSFEED(String msg) { log("RSSFeed", msg); }
	public static void logLocation(String msg) { log("Location", msg); }
	public static void logMirrorLink(String msg) { log("MirrorLink", msg); }
	public static void logHighMessage(String msg) { log("HighMessage", msg); }
	public static void logHERETraffic(String msg) { log("HERETraffic", msg); }
	public static void logDownLoad(String msg) { log("DownLoad", msg); }
	public static void logBroadcast(String msg) { log("Broadcast", msg); }
	public static void logRoute(String msg) { log("Route", msg); }
	public static void LogSound(String msg) { log("Sound", msg); }

	public static void logPurchaseDebug(ArrayList<String> message) {
		for (String m : message) {
			log("Purchase", m);
		}
	}

	// AOA(USB accessory) 세션의 시작과 끝을 표시
	public static void logAOAWithDumpStart(Context context) { log("AOA", "==== AOA session start: " + context.getClass().getSimpleName()); }
	public static void logAOAWithDumpEnd(Context context) { log("AOA", "==== AOA session end: " + context.getClass().getSimpleName()); }
}
