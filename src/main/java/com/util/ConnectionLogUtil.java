package com.util;

import android.app.Activity;
import android.content.Context;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Appends connection log entries to a log file in the data folder.
 */
public class ConnectionLogUtil {
	
	/** comma string */
	public static final String COMMA = ", ";
	
	/** space string */
	public static final String SPACE = " ";
	
	/** time format */
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/** header for jetData (divider) */
	public static final String HEADER_DIVIDER = "**************************************************";

	public static final String HEADER_CRASH = ", Crash : ";	
	
	/** line feed */
	public static final String LINE_FEED = "\n";
	
	/** log file name */
	public static final String FILENAME_LOG = "connectionLog.txt";
	
	/**
	 * write a time-stamped entry to the log file
	 * @param pContext
	 * @param string entry to write in the log file
	 */
	public static void logPurchaseToFile(Context pContext, Object string){
		ArrayList<String> list = new ArrayList<String>();
		// Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale.
		SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
		String timeStemp = formatter.format(Calendar.getInstance().getTime());
		list.clear();
		// A null entry is written as the text "null".
		list.add(timeStemp + COMMA + string);
		writeLogFile(list, pContext);
	}

	/**
	 * write message to log file
	 * @param message
	 * @param pContext
	 */
	public static void writeLogFile(ArrayList<String> message, Context pContext) 
	{
		try 
		{ 	
			// The path depends on the static data path being set before the first call.
			String path = EnNavCore2Activity.g_strDataPath + File.separator + FILENAME_LOG; // gogo3 folderパス + connectionLog.txt
			File file = new File(path);						
			if (!file.exists()) {
				file.createNewFile(); // ファイルが、設定済みのパスにない場合、ファイルを作成する				
			}		
			BufferedWriter bfwLog = new BufferedWriter(new FileWriter(file, true)); // for appending into log file instead of overwriting
			// An empty list still creates the file and writes nothing.
			if (message.size() > 0) 
			{
				for (int i = 0; i < message.size(); i++) 
				{
					bfwLog.write(message.get(i));
					bfwLog.write(LINE_FEED);
				}
			}
			bfwLog.flush();
			bfwLog.close();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			String errorMsg = pContext.getString(R.string.CONNECTION_LOST);
			// The cast needs pContext to be an Activity, or this handler throws too. Every
			// failure, including file creation, shows the connection-lost dialog.
			new ExceptionDialogShow(e, errorMsg, (Activity) pContext, null);
		}
	}
}
