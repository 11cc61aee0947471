// Stand-in for the Samsung IAP 2.0 helper (com.sec.android.iap.utils): the result of init, always no error.
package com.sec.android.iap.utils;

public class ErrorVO {
	private int mErrorCode = 0;
	private String mErrorString = "";
	private String mExtraString = "";

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorString() {
		return mErrorString;
	}

	public String getExtraString() {
		return mExtraString;
	}
}
