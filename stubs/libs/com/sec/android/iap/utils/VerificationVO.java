// Stand-in for the Samsung IAP 2.0 helper (com.sec.android.iap.utils): the verify server's answer, read from its JSON.
package com.sec.android.iap.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationVO {
	private String mStatus;
	private String mPaymentId;

	public VerificationVO(String _jsonString) {
		try {
			JSONObject jObject = new JSONObject(_jsonString);
			mStatus = jObject.optString("status");
			mPaymentId = jObject.optString("paymentId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getmStatus() {
		return mStatus;
	}

	public String getmPaymentId() {
		return mPaymentId;
	}
}
