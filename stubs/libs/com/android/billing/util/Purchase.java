// Stand-in for the Google Play billing v3 helper (TrivialDrive util): a purchase, made only when a test sets
// IabHelper.nextPurchaseSku.
package com.android.billing.util;

public class Purchase {
	String mSku;
	String mOrderId;
	long mPurchaseTime;
	String mDeveloperPayload;
	boolean mIsAutoRenewing;

	Purchase(String sku, String developerPayload, boolean isAutoRenewing) {
		mSku = sku;
		mPurchaseTime = System.currentTimeMillis();
		mOrderId = "GPA.0000-" + mPurchaseTime;
		mDeveloperPayload = developerPayload;
		mIsAutoRenewing = isAutoRenewing;
	}

	public String getSku() {
		return mSku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public long getPurchaseTime() {
		return mPurchaseTime;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public boolean isAutoRenewing() {
		return mIsAutoRenewing;
	}
}
