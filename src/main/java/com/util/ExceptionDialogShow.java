/*
 * Shows a one-button alert for a caught exception, with a two-digit code chosen by the exception's
 * type added after the caller's text. The constructor stores its arguments and opens the dialog at
 * once. When no listener is given, the OK button reads isCritical only when it is tapped, so
 * setting that field after construction still decides whether the app is finished.
 */
package com.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import gogo3.encn.R;
import gogo3.ennavcore2.GlobalVariable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ExceptionDialogShow {
	public Activity pActivity;
	public Exception pException;
	public CustomDialog mCustomDialog;
	public String pErrorMsg;
	public boolean isCritical;
	public DialogInterface.OnClickListener dialogListener;
	
	/**
	 * isCritical is reset before showDialog runs. For example, a JSONException with msg "Error "
	 * shows "Error 10", and a null exception shows "Error 50".
	 */
	public ExceptionDialogShow(Exception e, String msg, Activity activity, DialogInterface.OnClickListener listener) {
		isCritical = false;
		dialogListener = null;
		pActivity = activity;
		pException = e;
		pErrorMsg = msg;
		if(listener != null) {
			dialogListener = listener;
		}
		
		showDialog(msg + makeExceptionMessage(e));
	}
	/**
	 * Returns "50" for a null exception; otherwise returns the code from getExceptionCode, which
	 * is never empty.
	 */
	public String makeExceptionMessage(Exception e){
		String Message = "";
		if(e == null) {
			Message = "50";
		} else {
			if(getExceptionCode(e) != null && getExceptionCode(e).length() > 0) {
				Message += getExceptionCode(e);
			}
		}
		return Message;
	}
	public void showDialog(String msg) {
		mCustomDialog = new CustomDialog(pActivity, 1);
		mCustomDialog.setTitle(R.string.ALERT);
		mCustomDialog.setMessage(msg);
		// With a caller listener, OK only forwards the click as BUTTON_POSITIVE and leaves
		// dismissal to that listener; otherwise the dialog is dismissed itself.
		mCustomDialog.setPositiveButton(R.string.OK, ((dialogListener != null) ?
												new View.OnClickListener() { public void onClick(View v) { dialogListener.onClick(mCustomDialog, DialogInterface.BUTTON_POSITIVE); } } :
													new View.OnClickListener() {	
														public void onClick(View v) {
															// isCritical is read at click time, not when the
															// dialog was built.
															if(isCritical) {
																dismissAndExitApp(mCustomDialog);
															} else {
																justDismissDialog(mCustomDialog);
															}
														}
				}));
		mCustomDialog.show();
	}
	public void justDismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}
	public void dismissAndExitApp(DialogInterface dialog) {
		justDismissDialog(dialog);
		// The dialog is dismissed before the navigation activity held by GlobalVariable is told to
		// finish the app.
		GlobalVariable.getInstance(pActivity).navCoreActivity.finishApp();
	}
	/**
	 * Subclasses are tested before IOException so they keep their own code. A
	 * FileNotFoundException gives "01", not "13", and a null or unlisted exception falls through
	 * to "50".
	 */
	public String getExceptionCode(Exception e){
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
	
}
