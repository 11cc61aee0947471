// Stand-in for the Google Play billing v3 helper (TrivialDrive util): answers unpaid.
// Setup succeeds, the inventory owns nothing and a purchase flow ends cancelled by the user,
// unless a test sets nextPurchaseSku. Results arrive later on the main thread, as the real helper's do.
package com.android.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
	// Test hook: the sku the next purchase flow buys (then it is cleared). null: the flow ends unpaid.
	public static String nextPurchaseSku = null;

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int IABHELPER_USER_CANCELLED = -1005;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable, String tag) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		launchPurchaseFlow(act, sku, "inapp", null, requestCode, listener, extraData);
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		final IabResult result;
		final Purchase purchase;
		if (nextPurchaseSku != null) {
			purchase = new Purchase(nextPurchaseSku, extraData, "subs".equals(itemType));
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			nextPurchaseSku = null;
		} else {
			purchase = null;
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		}
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, purchase);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}

	// No purchase screen is started, so no activity result belongs to this helper.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
