/*
 * Reports an in-app purchase receipt to the server off the main thread, then logs in again to
 * refresh the stored account data. doInBackground takes receipt, buy date and product id from
 * params, or on retry from the "GoGo_Info" preferences. It fills in defaults, saves the values
 * back and sends an order request chosen by product id; the Exception it returns, null on success,
 * drives onPostExecute. That step either calls sendError or runs executeLoginAndCheckInfo, whose
 * callback saves the returned account fields and, for the gogo3.encn package, may run an auth-date
 * step before sendSuccess. RECEIPT_STEP in preferences records progress, and one mProgressDialog
 * is shown and dismissed across the stages.
 */
package gogo3.user;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.util.CustomDialog;
import com.util.PurchaseLogUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.Resource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/*
 * JSON 전문으로 영수증 정보전송
 * 전송 성공 후 GOGO서버로 LoginCheck
 */
public class SendPurchaseInfo extends AsyncTask<String, Void, Exception> {
	/**
	 * These are values for RECEIPT_STEP; this class writes only STEP_SENDRECEIPT and STEP_REFRESH.
	 */
	public static final int STEP_INIT = 0;
	public static final int STEP_SUCCESS = 1;
	public static final int STEP_SENDRECEIPT = 2;
	public static final int STEP_REFRESH = 3;
	public static final int STEP_CONSUME = 4;
	
	/**
	 * Validity codes sent with the order. VALID_DATE_CHN and VALID_DATE_1Y are both "1Y", and
	 * VALID_DATE_YEAR ("3Y") is the default outside gogo3.encn.
	 */
	public static final String VALID_DATE_NO = "1D";
	public static final String VALID_DATE_1M = "1M";
	public static final String VALID_DATE_1Y = "1Y";
	public static final String VALID_DATE_CHN = "1Y";
	public static final String VALID_DATE_YEAR = "3Y";

	/**
	 * An empty receipt, or one equal to TEMP_RECEIPT, is replaced by makeTempReceipt().
	 * TEMP_EXPDATE is written to EXPIRED_DATE when sending fails.
	 */
	public static final String TEMP_RECEIPT = "getreceiptfailed";
	public static final String TEMP_EXPDATE = "n/a";
	
	/**
	 * These are the messages of the Exceptions that doInBackground returns. onPostExecute matches
	 * SEND_DUPLICATED by message and goes on to the login instead of reporting an error.
	 */
	public static final String SEND_FAILED = "send receipt failed";
	public static final String SEND_DUPLICATED = "duplicated";
	
	
	public EnActivity pActivity;
	
	public interface ReceiptTransferCallback {
		
		public void sendError(Exception e);
		public void sendSuccess();
		
	}
	
	public ReceiptTransferCallback pCallback;
	public boolean isRetry = false;
	public CustomDialog mProgressDialog= null;

	
	/**
	 * isRetryReceipt makes doInBackground reload the saved receipt instead of reading params. It
	 * also makes a successful send call executeLoginAndCheckInfo(false).
	 */
	public SendPurchaseInfo(EnActivity context, ReceiptTransferCallback callback, boolean isRetryReceipt) {
		pActivity = context;
		pCallback = callback;
		isRetry = isRetryReceipt;
		this.mProgressDialog = new CustomDialog(pActivity);
		this.mProgressDialog.setMessage(pActivity.getString(R.string.LOADING));
		this.mProgressDialog.setCancelable(false);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if(this.mProgressDialog != null && this.mProgressDialog.isShowing() == false)
			this.mProgressDialog.show();
	}
 
	@Override
	protected Exception doInBackground(String... params) {

		String transectionReceipt = "";
		String buyDate = "";
		String validDate = "";
		String productId = "";
	
		String packageName = pActivity.getApplicationContext().getPackageName();
		
		SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", 4);
		SharedPreferences.Editor editors = preferences.edit();

		// RECEIPT_STEP is committed before any network work, so an interrupted send leaves
		// STEP_SENDRECEIPT recorded.
		editors.putInt("RECEIPT_STEP", STEP_SENDRECEIPT);
		editors.commit();
		
		String userId = preferences.getString("USER_ID", "");
		
		// On a retry, or with no params, the receipt fields come from preferences and productId
		// stays "". The order then goes through putJSONOrderData.
		if (isRetry || params == null)
		{
			//재시도 케이스
			buyDate = preferences.getString("BUY_DATE", "");
			transectionReceipt = preferences.getString("TRANSECTION_RECEIPT", "");
			validDate = preferences.getString("VALID_DATE", "");
		} 
		else if (params != null)
		{
			//첫 인증 케이스
			transectionReceipt 	= params[0];
			// params must hold receipt, buy date and product id at indexes 0, 1 and 2.
			buyDate = params[1];
			productId = params[2];
			
			// For gogo3.encn only IAP_ITEM_YEAR sets a validity here; any other id falls to the
			// default below.
			if (packageName.equals("gogo3.encn")) {
				
				if(productId.equals(PurchaseManager.IAP_ITEM_YEAR)) {
					validDate = VALID_DATE_CHN;
				}
				
			} else {
				
				if(productId.equals(PurchaseManager.IAP_MONTH_ITEM)) {
					validDate = VALID_DATE_1M;
				} else if (productId.equals(PurchaseManager.IAP_YEAR_ITEM)) {
					validDate = VALID_DATE_1Y;
				} else if (productId.equals(PurchaseManager.IAP_ITEM_YEAR)) {
					validDate = VALID_DATE_YEAR;
				} else if (productId.equals(PurchaseManager.IAP_ITEM_NO)) {
					validDate = VALID_DATE_NO;
				}

			}
		}

		// A validDate still empty gets the per-package default. For example, a retry outside
		// gogo3.encn with no saved VALID_DATE sends "3Y".
		if (validDate.length() == 0)
		{
			if (packageName.equals("gogo3.encn"))
				validDate = VALID_DATE_CHN;
			else 
				validDate = VALID_DATE_YEAR;
		}
		
		if (transectionReceipt.equals("") || transectionReceipt.equals(TEMP_RECEIPT))
		{
			transectionReceipt = makeTempReceipt();
		}
		

		// A missing buy date becomes the current time, formatted "yyyy-MM-dd HH:mm:ss" with the
		// English locale.
		if (buyDate.equals(""))
		{
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH );
		    buyDate = formatter.format ( Calendar.getInstance().getTime() );	
		}
		
		//preference에 저장
		editors.putString("TRANSECTION_RECEIPT", transectionReceipt);
		editors.putString("BUY_DATE", buyDate);
		editors.putString("VALID_DATE", validDate);
		editors.commit();
		// In this class, level 2 is used for progress entries and level 3 for failures.
		PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "sendPurchaseInfo Send Purchase Recipt Start" + (isRetry?"(Retry)":""));
		PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "sendPurchaseInfo Send Purchase Recipt transectionReceipt : " + transectionReceipt);
		PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "sendPurchaseInfo Send Purchase Recipt buyDate : " + buyDate);
		PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "sendPurchaseInfo Send Purchase Recipt validDate : " + validDate);
		
		final JSON_Data jdata = new JSON_Data(pActivity);	
		// The reply is read from jdata.result after the call returns. Monthly and yearly
		// subscriptions use putJSONSubsOrderData, and the postal item is sent without a validity.
		// Everything else, retries included, uses putJSONOrderData.
		try {
			//GOGO 전문 전송 시작
			if (productId.equals(PurchaseManager.IAP_MONTH_ITEM) ||
				productId.equals(PurchaseManager.IAP_YEAR_ITEM)) {
				
				jdata.sendJSONDatasForOrder(jdata.putJSONSubsOrderData(userId, validDate, buyDate, transectionReceipt));
				
			} else if(productId.equals(PurchaseManager.IAP_POSTAL_ITEM)){
				jdata.sendJSONDatasForOrder(jdata.putJSONPostalOrderData(userId, buyDate, transectionReceipt));
			} else {
				jdata.sendJSONDatasForOrder(jdata.putJSONOrderData(userId, validDate, buyDate, transectionReceipt));
			}			
		} catch(Exception e) {
			// A thrown error sets EXPIRED_DATE to TEMP_EXPDATE for every product except the postal
			// item. The exception itself is returned for onPostExecute to report.
			PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "sendPurchaseInfo Failed : " + PurchaseLogUtil.getStackTraceFromException(e));
			if (!productId.equals(PurchaseManager.IAP_MONTH_ITEM) &&
					!productId.equals(PurchaseManager.IAP_YEAR_ITEM) &&
					productId.equals(PurchaseManager.IAP_POSTAL_ITEM)) {
				//Do Nothing !!
			} else {
				editors.putString("EXPIRED_DATE", TEMP_EXPDATE);
				editors.commit();
			}
			return e;
		}
		// A "duplicated" reply returns without touching EXPIRED_DATE. Any other non-"ok" reply
		// sets EXPIRED_DATE to TEMP_EXPDATE and returns SEND_FAILED.
		if (jdata.result.equals("ok") == false){
			if (jdata.result.equals(SEND_DUPLICATED)){
				return new Exception(SEND_DUPLICATED);
			}else{
				PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "sendPurchaseInfo Failed : " + jdata.result + ", " + jdata.message);
				
				editors.putString("EXPIRED_DATE", TEMP_EXPDATE);
				editors.commit();
				return new Exception(SEND_FAILED);
			}
		}

		return null;
	}

 
	@Override
	protected void onPostExecute(Exception result) {
		// The dialog is dismissed here, and the login request's onStart shows it again.
		if(mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		// A duplicate receipt continues as a non-normal refresh (isNormal false). A success passes
		// !isRetry, so only a first send is treated as normal.
		if (result != null){
			if (SEND_DUPLICATED.equals(result.getLocalizedMessage())){
				PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "sendPurchaseInfo Subscription Receipt duplicated (ignored)");
				executeLoginAndCheckInfo(false);
			}else{
				PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "sendPurchaseInfo Send Purchase Recipt Failed : " + PurchaseLogUtil.getStackTraceFromException(result));
				pCallback.sendError(result);
			}
		}else{
			PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "sendPurchaseInfo Send Purchase Recipt Success");
			executeLoginAndCheckInfo(!isRetry);
		}
	}
	/**
	 * Logs in with the saved USER_ID and USER_PASSWORD. onError, or any result other than "ok" or
	 * "ok_postal", ends in sendError(null). On success the returned fields are committed, and the
	 * rest of the path depends on isNormal and the package name.
	 */
	public void executeLoginAndCheckInfo(boolean isNormal) {
		SharedPreferences mPreference;
		SharedPreferences.Editor editor;
		String mUserID, mUserPassword;

		mPreference = pActivity.getSharedPreferences("GoGo_Info", 4);
		mUserID = mPreference.getString("USER_ID", "");
		mUserPassword = mPreference.getString("USER_PASSWORD", "");
		editor = mPreference.edit();

		JSON_Data jLogin = new JSON_Data(pActivity);

		jLogin.sendJSONDatasForLogin(jLogin.getJSONLoginData(mUserID, mUserPassword), new JSON_Data.JSONRequestCallback() {
			@Override
			public void onStart() {
				if(mProgressDialog != null && mProgressDialog.isShowing() == false)
					mProgressDialog.show();
				// RECEIPT_STEP moves to STEP_REFRESH when the login request starts.
				editor.putInt("RECEIPT_STEP", STEP_REFRESH);
				editor.commit();
			}
			@Override
			public void onError(Exception e, JSON_Data jData) {
				PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "executeLoginAndCheckInfo, Login Exception : " 
													+ PurchaseLogUtil.getStackTraceFromException(e));
				pCallback.sendError(null);
			}

			@Override
			public void onEnd(JSON_Data jData) {
				if(mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				
				if (!jData.result.equals("ok") && !jData.result.equals("ok_postal")){
					PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "executeLoginAndCheckInfo, Login Failed" 
							+ jData.result + ", " + jData.message);
					pCallback.sendError(null);
				}else{
					PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "executeLoginAndCheckInfo, Save Login Info");
					editor.putString("EXPIRED_DATE", jData.expdate);
					editor.putString("LATEST_VERSION", jData.latest_version);
					editor.putString("VERSION", jData.version);
					editor.putString("SERVICE", jData.service);
					editor.putString("UPDATE_LIMIT", jData.updatelimit);
					editor.putString("TRIALDAY", jData.trialday);
					editor.putString("TODAY", jData.today);

					// postal_enable is set only when TARGET_APP is 2 and the server answered
					// "ok_postal"; nothing here clears it.
					if(Resource.TARGET_APP == 2 && jData.result.equals("ok_postal") )
						editor.putBoolean("postal_enable",true);
					editor.commit();
					
					PurchaseLogUtil.logPurchaseToFile(pActivity, 4);
					
					String packageName = pActivity.getApplicationContext().getPackageName();
					
					// On a normal first send, gogo3.encn hands off to authSendTask and returns
					// early, because its onPostExecute calls sendSuccess. Other packages overwrite
					// the EXPIRED_DATE just saved with "n/a".
					if (isNormal)
					{
						
						if (packageName.equals("gogo3.encn")){
							PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "executeLoginAndCheckInfo, Apply CHN Info");
							authSendTask.execute(null, null, null);
							return;
						}else{
							editor.putString("EXPIRED_DATE", "n/a");
							editor.commit();
						}
					} 
					else
					{
						
						// On a retry or duplicate for gogo3.encn, authDateTask is started with 2
						// and UPDATE_LIMIT when EXPIRED_DATE is "n/a", otherwise with 0 and null.
						// sendSuccess below is called without waiting for it.
						if (packageName.equals("gogo3.encn")){
							PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "executeLoginAndCheckInfo, Refresh CHN Info");
							
							String expDate = mPreference.getString("UPDATE_LIMIT", "");
							String authDate = mPreference.getString("EXPIRED_DATE", "");
							
							JSON_Auth_Data jAuth = new JSON_Auth_Data(pActivity);
							
							if (authDate.equals("n/a"))
							{
								jAuth.authDateTask.execute(mUserID, mUserPassword, mPreference, 2, expDate);
							}
							else 
							{
								jAuth.authDateTask.execute(mUserID, mUserPassword, mPreference, 0, null);
							}
							
							
						}						
						
					}	

					
					PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "executeLoginAndCheckInfo step End");
					pCallback.sendSuccess();					
				}
			}
		});

	}

	/**
	 * An AsyncTask instance can execute only once, so this field allows one run per
	 * SendPurchaseInfo. Its params are ignored.
	 */
	public AsyncTask<Object, Void, Exception> authSendTask = new AsyncTask<Object, Void, Exception>(){

		@Override
		protected void onPreExecute(){
			if(mProgressDialog != null && mProgressDialog.isShowing() == false)
				mProgressDialog.show();
		}

		@Override
		protected Exception doInBackground(Object... params) {

			SharedPreferences mPreference;
			SharedPreferences.Editor editor;
			String mUserID, mUserPassword;

			mPreference = pActivity.getSharedPreferences("GoGo_Info", 4);
			mUserID = mPreference.getString("USER_ID", "");
			mUserPassword = mPreference.getString("USER_PASSWORD", "");
			editor = mPreference.edit();				

			JSON_Auth_Data jAuth = new JSON_Auth_Data(pActivity);

			try {
				// The result of the startJSON call with 1 is discarded; the call with 0 returns
				// the date stored as EXPIRED_DATE. Failures are only printed, and a null date
				// leaves EXPIRED_DATE as it was.
				jAuth.startJSON(1, mUserID, mUserPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String authDate = null;
			try {
				authDate = jAuth.startJSON(0, mUserID, mUserPassword); // 날짜 획득
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(authDate != null) {
				editor.putString("EXPIRED_DATE", authDate);
				editor.commit();
			}

			// doInBackground always returns null here, so onPostExecute always reaches
			// sendSuccess.
			return null;
		}

		@Override
		protected void onPostExecute(Exception result) {

			if(mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();

			if(result == null){//인증 성공시에는 login 성공시 호출되는 pActivity 관련 인터페이스를 호출하도록 함
				PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "executeLoginAndCheckInfo step End with CHN");
				pCallback.sendSuccess();
			}
		}

	};
	
    /**
     * Builds "TMP. " followed by three random hex fragments. Each fragment is a Double.toHexString
     * result with "0x1." removed where present, so 1.0, formatted as "0x1.0p0", becomes "0p0".
     * Nothing here checks the result for uniqueness.
     */
    public String makeTempReceipt() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append("TMP. ");
    	for (int index = 0; index < 3; index++){
            double d = Math.random() * 1.677216E06;
            String randomHex = Double.toHexString(d);
            sb.append(randomHex.replace("0x1.", ""));
    	}

    	return sb.toString();
    }
	
}
