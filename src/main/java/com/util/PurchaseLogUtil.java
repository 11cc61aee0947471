/*
 * Builds timestamped text lines about the in-app purchase flow and appends them to a log. The
 * lines cover activity start with device, app, map and engine versions; login and purchase details
 * read from shared preferences; free-form subject or crash text; and an end marker. Each
 * logPurchaseToFile overload picks a line builder by type constant, and every line goes through
 * writeLogFile. That method appends to purchaseLog.txt when USE_PURCHASE_LOGGING is set and
 * otherwise passes the lines to LogUtil.logPurchaseDebug. getStackTraceFromException stands apart
 * and formats an exception as one multi-line string.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import gogo3.download.DownloadURLAndListManager;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PurchaseLogUtil {
	/**
	 * Every builder formats with Locale.ENGLISH, so a stamp reads like 2015-03-07 14:05:09
	 * regardless of device locale.
	 */
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static final String FILENAME_LOG = "purchaseLog.txt";
	public static final String NOT_AVAILABLE = "n/a";

	public static final String LINE_FEED = "\n";
	public static final String COMMA = ", ";
	public static final String SPACE = " "; 

	public static final String HEADER_DIVIDER = "**************************************************";
	/**
	 * Headers begin with COMMA, so a finished line reads "time, Log : [ClassName]text".
	 */
	public static final String HEADER_CRASH = COMMA+"Crash : ";
	public static final String HEADER_INFO = COMMA+"Info : ";
	public static final String HEADER_SUBJECT = COMMA+"Log : ";

	public static final String BODY_APP = "App Version, ";
	public static final String BODY_MAP = "Map Version, ";
	public static final String BODY_ANDROID = "Android Version, ";
	public static final String BODY_ENGINE = "Engine Version, ";

	/**
	 * The two-argument overload handles START, RESULT, LOGIN and END; the three-argument overload
	 * handles CRASH, SUBJCT and END.
	 */
	public static final int TEXTLOG_START = 0;
	public static final int TEXTLOG_RESULT = 1;
	public static final int TEXTLOG_SUBJCT = 2;
	public static final int TEXTLOG_CRASH = 3;
	public static final int TEXTLOG_LOGIN = 4;
	public static final int TEXTLOG_END = 5;
	
	/**
	 * SUBJCT and CRASH match no case here and write nothing, since they need header text from the
	 * other overload.
	 */
	public static void logPurchaseToFile(Context pContext, int type){
		switch(type){
		case TEXTLOG_START:
			writeLogFile(getUserInfo(pContext), pContext);
			break;
		case TEXTLOG_LOGIN:
			writeLogFile(getLoginInfo(pContext), pContext);
			break;
		case TEXTLOG_RESULT:
			writeLogFile(getPurchaseInfo(pContext), pContext);
			break;
		case TEXTLOG_END:
			ArrayList<String> msg = new ArrayList<String>();
			SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
			String time = df.format(Calendar.getInstance().getTime());
			// The closing divider pairs with the divider getUserInfo writes first, so one
			// session's lines sit between two dividers.
			msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+"InAppPurchase Activity End");
			msg.add(HEADER_DIVIDER);
			
			writeLogFile(msg, pContext);
			break;
		}
	}
	
	/**
	 * header is joined by string concatenation, so a null header logs as "null". END here writes
	 * the caller's text without a closing divider, unlike the two-argument END.
	 */
	public static void logPurchaseToFile(Context pContext, int type, Object header){
		ArrayList<String> msg = new ArrayList<String>();
		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
		String time = df.format(Calendar.getInstance().getTime());
		
		switch(type){
		case TEXTLOG_CRASH:
			msg.clear();
			msg.add(time+HEADER_CRASH+makeClassName(pContext)+header);
			writeLogFile(msg, pContext);
			break;
		case TEXTLOG_SUBJCT:
			msg.clear();
			msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+header);
			writeLogFile(msg, pContext);
			break;
		case TEXTLOG_END:
			msg.clear();
			msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+header);
			writeLogFile(msg, pContext);
			break;
		}
	}
	
	/**
	 * A context whose class is MainActivity yields "[MainActivity]", marking which screen wrote
	 * the line.
	 */
	public static String makeClassName(Context pContext){
		return "["+pContext.getClass().getSimpleName()+"]";
	}

	public static ArrayList<String> getUserInfo(Context pContext){
		ArrayList<String> msg = new ArrayList<String>();

		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
		String time = df.format(Calendar.getInstance().getTime());

		// The engine fills a 128-byte buffer. trim() removes the unused zero bytes, because it
		// strips every char at or below space, NUL included.
		byte[] ver = new byte[128];
		EnNavCore2Activity.getEngineVer(ver);
		String eng_ver = new String(ver).trim();

		// The divider goes first so a new session is visibly separated from earlier appended
		// entries.
		msg.add(HEADER_DIVIDER);
		msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+"InAppPurchase Activity Start");
		msg.add(time+HEADER_INFO+BODY_ANDROID+Build.MODEL+SPACE+"Android"+SPACE+Build.VERSION.RELEASE);
		msg.add(time+HEADER_INFO+BODY_APP+Resource.PACKAGE_NAME+SPACE+EnNavCore2Activity.g_nVersionName);
		msg.add(time+HEADER_INFO+BODY_MAP+EnNavCore2Activity.NAVTEQ_MAP_VERSION);
		msg.add(time+HEADER_INFO+BODY_ENGINE+eng_ver);

		return msg;
	}

	public static ArrayList<String> getPurchaseInfo(Context pContext){
		ArrayList<String> msg = new ArrayList<String>();

		// Reads the "GoGo_Info" preferences; a missing key logs an empty value after the comma.
		SharedPreferences pref = pContext.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
		String time = df.format(Calendar.getInstance().getTime());

		msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+"Purchase Step Success");
		msg.add(time+HEADER_INFO+"VALID_DATE"+COMMA+pref.getString("VALID_DATE", ""));
		msg.add(time+HEADER_INFO+"BUY_DATE"+COMMA+pref.getString("BUY_DATE", ""));
		msg.add(time+HEADER_INFO+"TRANSECTION_RECEIPT"+COMMA+pref.getString("TRANSECTION_RECEIPT", ""));

		msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+"Send Purchase Recipt");

		return msg;
	}

	public static ArrayList<String> getLoginInfo(Context pContext){
		ArrayList<String> msg = new ArrayList<String>();

		SharedPreferences pref = pContext.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
		String time = df.format(Calendar.getInstance().getTime());

		msg.add(time+HEADER_SUBJECT+makeClassName(pContext)+"Login Info refresh Success");
		msg.add(time+HEADER_INFO+"USER_ID"+COMMA+pref.getString("USER_ID", ""));
		msg.add(time+HEADER_INFO+"EXPIRED_DATE"+COMMA+pref.getString("EXPIRED_DATE", ""));
		msg.add(time+HEADER_INFO+"UPDATE_LIMIT"+COMMA+pref.getString("UPDATE_LIMIT", ""));
		msg.add(time+HEADER_INFO+"VERSION"+COMMA+pref.getString("VERSION", ""));

		return msg;
	}

	/**
	 * Appends each message element as its own line. An empty list still opens the file but writes
	 * nothing.
	 */
	public static void writeLogFile(ArrayList<String> message, Context pContext){
		if(EnNavCore2Activity.USE_PURCHASE_LOGGING){
			try {
	 			String path = DownloadURLAndListManager.getURLWithSeparator(
						DeviceMemoryManager.loadMemoryPath(pContext))+FILENAME_LOG;
				File file   = new File(path);
				if(!file.exists()){
					file.createNewFile();
				}

		 		// FileWriter opens in append mode, so earlier sessions stay in the file.
		 		BufferedWriter bfwLog = new BufferedWriter(new FileWriter(file, true));
		 		if(message.size() > 0) {
		 			for(int i=0;i<message.size();i++){
		 				bfwLog.write(message.get(i));
		 				bfwLog.write(LINE_FEED);
		 			}
		 		}

		 		bfwLog.flush();
		 		bfwLog.close();
			} catch (Exception e) {
				e.printStackTrace();
				String errorMsg = pContext.getString(R.string.UNKNOWNEMAILMSG);
				new ExceptionDialogShow(e, errorMsg, (Activity)pContext, null);
			}

		} else {
			// With file logging off, no file is touched and the lines go to the debug logger.
			LogUtil.logPurchaseDebug(message);
		}
	}

	/**
	 * Returns the class line, then cause and message when non-null, then one line per stack frame
	 * with no newline after the last. For example, an Exception with message "x" and two frames
	 * gives "class java.lang.Exception\nx\nframe1\nframe2".
	 */
	public static String getStackTraceFromException(Exception te){
		StringBuilder sb = new StringBuilder();
		String exceptLog = "";

		if(te.getClass() != null){
			sb.append(te.getClass().toString()+"\n");
		}
		
		if(te.getCause() != null){
			sb.append(te.getCause().toString()+"\n");
		}
		
		if(te.getMessage() != null){
			sb.append(te.getMessage().toString()+"\n");
		}
		
		if(te.getStackTrace() != null){
			for(int i=0;i<te.getStackTrace().length;i++){
				sb.append(te.getStackTrace()[i].toString());

				if(i!=te.getStackTrace().length-1){
					sb.append("\n");
				}
			}
		}

		if(sb.length()>0){
			exceptLog = sb.toString();
		}

		return exceptLog;
	}
}
