/*
 * Stops text entry into a BackEditText while EnNavCore2Activity.isDriveMode is set, and passes
 * edits on to the search callback otherwise. Before each change it limits the field to 1 character
 * in drive mode or 50 otherwise. In drive mode it also shows a lockout alert, reusing one dialog
 * instance until dismissDialog clears it. After each change it empties the field in drive mode, or
 * calls startSearch when not in drive mode.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.view.BackEditText;

public class DriveModeTextWatcher implements TextWatcher {
	public static interface TextWatcherCallback {
		public void startSearch(CharSequence s, int start, int before, int count);
	}

	public Context pContext;
	public TextWatcherCallback callback;
	public Dialog dialog = null;
	public CustomDialog mCustomDialog = null;
	private long m_ltick = System.currentTimeMillis();
	public BackEditText edittext;

	/**
	 * TextWatcher class to control the driving mode
	 * 
	 * @param context
	 * @param callback
	 *            : startSearch callback function
	 */
	public DriveModeTextWatcher(Context context, BackEditText edittext, TextWatcherCallback callback) {
		pContext = context;
		this.callback = callback;
		this.edittext = edittext;
	}

	public void showDialog() {
		// The OK button only dismisses the dialog and keeps the reference. A later showDialog
		// therefore re-shows the same instance until dismissDialog sets the field to null.
		if (dialog == null) {
			mCustomDialog = null;
			mCustomDialog = new CustomDialog(pContext, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(R.string.LOCKOUTMSG);
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(pContext.getString(R.string.OK),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mCustomDialog.dismiss();
						}
					});

			dialog = mCustomDialog;
			dialog.show();
		} else if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();

			dialog = null;
		}
	}

	public TextWatcher getWatcher() {
		return this;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (EnNavCore2Activity.isDriveMode) {
			edittext.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(1)});
			showDialog();
		} else {
			edittext.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(50)});
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (EnNavCore2Activity.isDriveMode) {
			// setText("") fires this watcher again. The length check stops that second pass, where
			// the field is already empty, from recursing further.
			if (edittext.getText().toString().length() > 0) {
				edittext.setText("");
			}
		} else
			callback.startSearch(s, start, before, count);

		// Sleeps 100 ms on the thread delivering the text change after every edit, whatever the
		// mode.
		SystemClock.sleep(100);
	}
}
