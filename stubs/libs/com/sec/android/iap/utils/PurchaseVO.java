// Stand-in for the Samsung IAP 2.0 helper (com.sec.android.iap.utils): a payment result, read from its JSON.
package com.sec.android.iap.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVO {
	private String mItemName;
	private String mPaymentId;
	private String mPurchaseId;
	private String mVerifyUrl;

	public PurchaseVO(String _jsonString) {
		try {
			JSONObject jObject = new JSONObject(_jsonString);
			mItemName = jObject.optString("mItemName");
			mPaymentId = jObject.optString("mPaymentId");
			mPurchaseId = jObject.optString("mPurchaseId");
			mVerifyUrl = jObject.optString("mVerifyUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getItemName() {
		return mItemName;
	}

	public String getPaymentId() {
		return mPaymentId;
	}

	public String getPurchaseId() {
		return mPurchaseId;
	}

	public String getVerifyUrl() {
		return mVerifyUrl;
	}
}
