// Stand-in for the Samsung IAP 2.0 helper (com.sec.android.iap.utils): answers unpaid.
// The Samsung account and payment screens are not there: their results come back to the caller's
// onActivityResult on the main thread, the account as signed in, the payment as cancelled by the user,
// unless a test sets nextPurchaseJson.
package com.sec.android.iap.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class SamsungIAPHelper {
	// Test hook: the RESULT_OBJECT (PurchaseVO JSON) that the next payment returns as paid (then it is cleared).
	// null: the payment ends cancelled by the user.
	public static String nextPurchaseJson = null;

	private static final int IAP_ERROR_NONE = 0;
	private static final int IAP_PAYMENT_IS_CANCELED = 1;
	private static final int REQUEST_CODE_IS_ACCOUNT_CERTIFICATION = 2;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public SamsungIAPHelper(Activity activity) {
	}

	public void accountSetup(Activity activity) {
		returnResult(activity, REQUEST_CODE_IS_ACCOUNT_CERTIFICATION, Activity.RESULT_OK, null);
	}

	public void setMode(int mode) {
	}

	public void startSetup(final OnIAPSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIAPSetupFinished(IAP_ERROR_NONE);
			}
		});
	}

	public ErrorVO init() {
		return new ErrorVO();
	}

	public void startPurchase(Activity activity, int requestCode, String itemGroupId, String itemId) {
		Intent data = new Intent();
		if (nextPurchaseJson != null) {
			data.putExtra("STATUS_CODE", IAP_ERROR_NONE);
			data.putExtra("RESULT_OBJECT", nextPurchaseJson);
			nextPurchaseJson = null;
			returnResult(activity, requestCode, Activity.RESULT_OK, data);
		} else {
			data.putExtra("STATUS_CODE", IAP_PAYMENT_IS_CANCELED);
			data.putExtra("RESULT_OBJECT", "{}");
			returnResult(activity, requestCode, Activity.RESULT_CANCELED, data);
		}
	}

	public void dispose() {
	}

	// What the Samsung screen would do on finishing: hand its result to the activity that started it.
	private void returnResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		mHandler.post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, requestCode, resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public interface OnIAPSetupFinishedListener {
		void onIAPSetupFinished(int result);
	}
}
