/*
 * Builds an error report for a caught exception and offers to send it by email. showDialog turns
 * the exception into a stack-trace text and a bracketed code. Answering yes passes the text to
 * sendEmail, which wraps it in a body from makeEmailBody and opens a chooser for an email app;
 * answering no finishes the app. makeEmailBody gathers app, map, engine, device, storage and
 * network details. Each getVersion call rewrites the Country field.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import gogo3.download.DownloadURLAndListManager;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ExceptionSendMail {
	public Exception pException;
	public AlertDialog dialog;	
	public Context pContext;
	/**
	 * Request code passed to startActivityForResult for the email chooser, so the hosting Activity
	 * can recognise the result.
	 */
	public  static int RESULT_EMAIL = 345;
	private String TEXT_OS = " Android ";
	private String TEXT_DIVIDER = " : ";
	private String TEXT_SPACE = " ";
	public CustomDialog mCustomDialog;
	/**
	 * Region prefix set by getVersion on every call and read straight after it there.
	 */
	private String Country = " ";
	private String LINE_FEED = "\n";
	
	
	public ExceptionSendMail(Context context) {
		pContext = context;
	}
	
	/**
	 * The text holds the cause, the exception class and the message, one per line, each only when
	 * present, then the stack frames. A null exception yields just "50".
	 */
	public  String makeExceptionMessage(Exception e){
		String Message = "";
		String MessageBuilder = "";
		if(e != null)
		{
			final int Length = e.getStackTrace().length;
			StringBuilder mStringBuilder = new StringBuilder();
			for(int i=0; i<Length; i++) {
				// MessageBuilder stays empty until after the loop, so this test is false for every
				// frame and each frame gets its own leading line feed.
				if(MessageBuilder.length() >0) 
				{
					mStringBuilder.append(e.getStackTrace()[i].toString());
				} else {
						mStringBuilder.append(LINE_FEED).append(e.getStackTrace()[i].toString());
				}			
			}
			// use the stack trace only if something has been added to the stringbuilder
			if( mStringBuilder.length() > 0) MessageBuilder = mStringBuilder.toString();
			
			if(e.getCause() != null)
			{
				Message += e.getCause().toString() + LINE_FEED;
			}
			
			if(e.getClass() != null)
			{
				Message += e.getClass().toString() + LINE_FEED;
			}
			if(e.getMessage() != null){
				Message += e.getMessage().toString() +LINE_FEED;
			}
			
			Message += MessageBuilder;		
		}else
		{
			// Same bare code that makeErrorCode wraps as "(50)" for a null exception.
			return "50";
		}
		return Message;
	}
	/**
	 * The result is the type code plus an optional step code, in brackets. An IOException with
	 * flag 31 gives "(1301)", flag -1 gives "(13)", and an unlisted flag such as 25 also gives
	 * "(13)". A null exception gives "(50)" whatever the flag.
	 */
	public String makeErrorCode(Exception e, int flag){
		String Message = "(";
		if(e == null)
		{
			Message = "(" + "50" + ")";
			
		}else	{
			if(getExceptionCode(e) != null && getExceptionCode(e).length() > 0) {
				Message += getExceptionCode(e);
			}
			// -1 means no step code is appended
			if( flag != -1) {
				// Flags pair up, so 20/21 map to "00", 30/31 to "01" and so on up to 38/39, which
				// map to "05".
				switch (flag) {
				case 20:
				case 21:
					Message += "00";
					break;
				case 30:
				case 31:
					Message += "01";
					break;
				case 32:
				case 33:
					Message += "02";
					break;
				case 34:
				case 35:
					Message += "03";
					break;
				case 36:
				case 37:
					Message += "04";
					break;
				case 38:
				case 39:
					Message += "05";
					break;
				}
			}
			Message += ")";
		}
		return Message;	
	}
	/**
	 * The order matters because FileNotFoundException, StreamCorruptedException,
	 * UnsupportedEncodingException and ClientProtocolException are all IOExceptions. Placed after
	 * IOException, they would all get "13".
	 */
	public  String getExceptionCode(Exception e){
		String Message = "";
		if(e instanceof JSONException){
			Message += "10";
		}else if (e instanceof UnsupportedEncodingException) {
			Message += "05";
		}else if (e instanceof ClientProtocolException) {
			Message += "11";
		} else if ( e instanceof FileNotFoundException) {
			Message += "01";
		}  else if ( e instanceof StreamCorruptedException) {
			Message += "04";
		}else if (e instanceof IOException) {
			Message += "13";
		}else if (e instanceof IllegalStateException) {
			Message += "12";
		} else if ( e instanceof ClassNotFoundException) {
			Message += "02";
		}  else if ( e instanceof ArrayIndexOutOfBoundsException) {
			Message += "03";
		}  else if ( e instanceof NoSuchMethodException) {
			Message += "06";
		}  else if ( e instanceof IllegalArgumentException) {
			Message += "07";
		}  else if ( e instanceof IllegalAccessException) {
			Message += "08";
		}  else if ( e instanceof InvocationTargetException) {
			Message += "09";
		}else {
			Message += "50";
		}
		return Message;	
	}
	// Alert dialog to ask if the error report should be sent by email or not
		public void showDialog(Exception e, int flag) {
			// Both texts are built before the dialog is shown and captured by the button handlers.
			// The user sees only the short code; the full text goes into the email.
			final String message = makeExceptionMessage(e);
			final String strErrorCode = makeErrorCode(e, flag);
			mCustomDialog = new CustomDialog(pContext, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(pContext.getString(R.string.ERRORSENDMAIL) + strErrorCode);
			mCustomDialog.setPositiveButton(R.string.YES, new View.OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					// sendText is null, so the email has no attachments and no extra paragraph.
					sendEmail(message, null);
				}
			});
			mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener() {	
				public void onClick(View v) {
					mCustomDialog.dismiss();
					// Finishing is skipped when no navigation activity is registered. Failures
					// while finishing are printed and swallowed, so the No button cannot throw.
					EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity; 
					
					if(navcore != null)
					{
						try{ 
							navcore.finishApp();
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				}
			});

			mCustomDialog.show();
		}
		
	public void sendEmail(String Msg, String sendText){
		// A null message sends nothing and opens no chooser.
		if(Msg != null)
		{
			Intent it = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
			it.setType("plain/text");		             
			it.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ "support@mail.example"});
			it.putExtra(android.content.Intent.EXTRA_SUBJECT, pContext.getString(R.string.SENDEMAILTITLE));
			it.putExtra(android.content.Intent.EXTRA_TEXT, makeEmailBody(Msg, sendText));

			// Files are attached only when sendText is exactly this marker. Because it is
			// non-null, makeEmailBody also copies the marker text into the body.
			if(sendText != null && sendText.equals("Text file send need"))
			{
				try { 
					
					ArrayList<Uri> uris = new ArrayList<Uri>();
					
					uris.clear();
					
					// Both files are looked up in the storage folder chosen by
					// DeviceMemoryManager. A file that does not exist is skipped instead of
					// attached.
					File ipFile = new File(DownloadURLAndListManager.getURLWithSeparator(
							DeviceMemoryManager.loadMemoryPath(pContext))+DownloadURLAndListManager.FILENAME_DOWN_LIST);
					if(ipFile.exists() == true)
					{						
						Uri ipUri = Uri.fromFile(ipFile);
						uris.add(ipUri);
					}
					
					File allFile = new File(DownloadURLAndListManager.getURLWithSeparator(
							DeviceMemoryManager.loadMemoryPath(pContext))+"iporder2.txt");
					
					if(allFile.exists() == true)
					{					
						Uri allUri = Uri.fromFile(allFile);
						uris.add(allUri);
					}
	
					// EXTRA_STREAM is set only when at least one file was found. Any failure while
					// locating files is printed, and the email is still sent without attachments.
					if(uris.size() >0)
					{
						it.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);	            
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			((Activity) pContext).startActivityForResult(Intent.createChooser(it, "Choose Email Client"), RESULT_EMAIL);
		}
	}
	/**
	 * The body lists, in order: version, map data version, engine version, device, free storage,
	 * connection state, the optional sendText paragraph, the error text and a closing line.
	 */
	public String makeEmailBody(String Msg, String sendText){
		String strRemainMemory = null;
		try {
			// Free storage is grouped by thousands, so 1234567 becomes "1,234,567". If reading it
			// fails, the value stays null and the NOTINSERVICE text is shown instead.
			DecimalFormat df = new DecimalFormat("#,###");
			long leftSize = DeviceMemoryManager.getRemainMemorySize(DeviceMemoryManager.loadMemoryPath(pContext));
			strRemainMemory = df.format(leftSize); 
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Build up the email body
		StringBuilder mDescription = new StringBuilder();
		mDescription.append(pContext.getString(R.string.ABOUT)).append("\n").append(pContext.getString(R.string.VERSION)).append(TEXT_DIVIDER);
		mDescription.append(getVersion()).append("\n").append(pContext.getString(R.string.MPADATA)).append(TEXT_DIVIDER).append(getMapVersion());
		mDescription.append("\n").append(pContext.getString(R.string.ENG_VERSION)).append(TEXT_SPACE).append(getEngineVersion());
		mDescription.append("\n").append(pContext.getString(R.string.USERDEVICE)).append(TEXT_DIVIDER);
		mDescription.append(getDeviceInfo()).append("\n");
		if(strRemainMemory != null){
			mDescription.append(pContext.getString(R.string.STORAGE)).append(TEXT_DIVIDER).append(strRemainMemory).append("\n");
		}else{
			mDescription.append(pContext.getString(R.string.STORAGE)).append(TEXT_DIVIDER).append(pContext.getString(R.string.NOTINSERVICE)).append("\n");
		}
		mDescription.append(pContext.getString(R.string.CONNECTED)).append(TEXT_DIVIDER).append(StringUtil.checkNetworkForEmail(pContext)).append("\n");
		if(sendText != null){
			mDescription.append("\n").append(sendText).append("\n");
		}
		mDescription.append("\n").append(pContext.getString(R.string.ERRORCODE)).append(TEXT_DIVIDER).append(Msg).append("\n");
		mDescription.append("\n");
		mDescription.append(pContext.getString(R.string.MAILFROMGOGO));

		return mDescription.toString();
	}
	public String getVersion(){
		String version = "";
		String packageName = pContext.getApplicationContext().getPackageName();
		
		// The package name picks the region prefix. An unknown package falls back to "USA & CAN ",
		// and both gogo3.ense and gogo3.enth give "SEA ".
		if ( packageName.equals("gogo3.ennavcore2"))
		{
			Country = "USA & CAN ";
		}else if ( packageName.equals("gogo3.enau"))
		{
			Country = "AUNZ ";
		}else if ( packageName.equals("gogo3.enbr"))
		{
			Country = "BRA ";
		}else if ( packageName.equals("gogo3.enee"))
		{
			Country = "EEU ";
		}else if ( packageName.equals("gogo3.enwe"))
		{
			Country = "WEU ";
		}else if ( packageName.equals("gogo3.encn"))
		{
			Country = "CHN ";
		}else if ( packageName.equals("gogo3.enmx"))
		{
			Country = "MEX ";
		}else if ( packageName.equals("gogo3.ensa"))
		{
			Country = "SAM ";
		}else if ( packageName.equals("gogo3.enru"))
		{
			Country = "RUS ";
		}else if ( packageName.equals("gogo3.ense"))
		{
			Country = "SEA ";
		}else if ( packageName.equals("gogo3.enth"))
		{
			Country = "SEA ";
		}else if ( packageName.equals("gogo3.enoa"))
		{
			Country = "OAU ";
		}else if ( packageName.equals("gogo3.enme"))
		{
			Country = "MEA ";
		}else if ( packageName.equals("gogo3.enin"))
		{
			Country = "IND ";
		}else if ( packageName.equals("gogo3.enil"))
		{
			Country = "ISR ";
		}else if ( packageName.equals("gogo3.ennf"))
		{
			Country = "NAF ";
		}else{
			Country = "USA & CAN ";
		}
		
		
		// The static version name takes priority. Only when it is null is the installed package's
		// versionName read. If that lookup fails, version stays empty and only the region prefix
		// is returned.
		if(EnNavCore2Activity.g_nVersionName == null)
		{
			PackageManager manager = pContext.getPackageManager();
			try {
				PackageInfo packInfo = manager.getPackageInfo(pContext.getPackageName(), 0);
				version = packInfo.versionName;
	
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			version = Country + version;
		} else {
			version = Country + EnNavCore2Activity.g_nVersionName;
		}
		
		return version;
	}
	public String getEngineVersion(){
		// The 128-byte buffer is filled by EnNavCore2Activity.getEngineVer.
		byte[] ver = new byte[128];
		EnNavCore2Activity.getEngineVer(ver);
		// trim also strips the unused zero bytes at the end of the buffer, since it removes every
		// char at or below a space. An all-empty buffer gives "", which is then returned.
		String Engine = new String(ver).trim();
		if(Engine != null && Engine.length() > 0){
			return Engine;
		}
		return "";
	}

	public String getMapVersion(){
		SharedPreferences Pref = pContext.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		// When Resource.TARGET_APP is 6, the CN map version field is used. Either field, when
		// empty, falls back to the "VERSION" entry saved in the GoGo_Info preferences, defaulting
		// to "".
		if(Resource.TARGET_APP == 6) {
			if(EnNavCore2Activity.NAVTEQ_MAP_VERSION_CN.length() == 0) 
				return Pref.getString("VERSION", "");
			else 
				return EnNavCore2Activity.NAVTEQ_MAP_VERSION_CN;
		} else {
			if(EnNavCore2Activity.NAVTEQ_MAP_VERSION.length() == 0) 
				return Pref.getString("VERSION", "");
			else 
				return EnNavCore2Activity.NAVTEQ_MAP_VERSION;
		}
	}
	public String getDeviceInfo(){
		// The model and OS release are joined by " Android ", for example a model "X" on release
		// "13" gives "X Android 13".
		String DEVICE_INFO = Build.MODEL +TEXT_OS + Build.VERSION.RELEASE;
		return DEVICE_INFO;
	}
}
