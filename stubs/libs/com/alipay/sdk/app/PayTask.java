// Stand-in for the AliPay SDK's PayTask (the old one-argument pay API): answers not paid (6001, user cancelled),
// unless a test sets nextPayPaid. The trades it answered paid (out_trade_no) are kept, as AliPay's records.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	// Test hook: true makes the next pay answer paid (9000) (then it is cleared). false: cancelled by the user.
	public static boolean nextPayPaid = false;
	// The out_trade_no of every order answered paid (the servers' stand-ins take only these as paid receipts).
	public static final Set<String> paidTrades = ConcurrentHashMap.newKeySet();

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo) {
		if (nextPayPaid) {
			nextPayPaid = false;
			Matcher trade = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(payInfo);
			if (trade.find())
				paidTrades.add(trade.group(1));
			// the paid result echoes the order with success="true" before the sign type
			int i = payInfo.indexOf("&sign=\"");
			String order = (i < 0) ? payInfo : payInfo.substring(0, i);
			return "resultStatus={9000};memo={};result={" + order + "&success=\"true\"&sign_type=\"RSA\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
