/*
 * Lets a signed-in user buy a premium navigation subscription through the Alipay SDK and reports
 * the purchase to the app's server. onCreate checks connectivity, then initViews re-verifies the
 * stored login and uses the expiry date to decide whether the purchase button is enabled. That
 * button leads through btnOpenInfo to performPay, which builds and RSA-signs an order string and
 * runs PayTask on a worker thread; mHandler gets the result back on the main thread and starts
 * purchaseResponse. That task stores the receipt in the GoGo_Info preferences, sends it as an
 * order through the static jObject, refreshes the expiry date and records RECEIPT_DELEVERED, which
 * decides whether the user is offered a resend through sendPurchaseInfo. When isExpired is set,
 * leaving the screen also shuts down the main navigation activity.
 */
package gogo3.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.util.CustomDialog;
import com.util.LogUtil;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.user.alipay.PayResult;
import gogo3.user.alipay.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseAliPayActivity extends EnActivity implements OnClickListener {
	private static final String         TAG = PurchaseAliPayActivity.class.getSimpleName();
	/**
	 * The purchase button; initViews leaves it enabled or disabled depending on the login result
	 * and the stored expiry date.
	 */
	private RelativeLayout 				mBtnNoUpdate=null;
	private RelativeLayout 				mBtnUpdate=null;
	SharedPreferences 					mPreference=null;
	/**
	 * Shared order body: putJSONOrderData fills it and both background tasks send it straight
	 * afterwards. Because it is static, a second call replaces whatever the first call built.
	 */
	private static JSONObject			jObject=null;
	/**
	 * Loaded from preferences in initViews and reused by purchaseResponse for the authentication
	 * calls, so initViews must have run before a purchase completes.
	 */
	private String 						mUserID;
	private String 						mUserPassword;
	private TextView					no_text;
	/**
	 * Created on the main thread in onCreate so that sendPurchaseInfo can ask, from its background
	 * thread, for the resend dialog (what 0). It is created only when the network check passes.
	 */
	private Handler						tHandler;
	
	/**
	 * Dismissed and cleared by closeProgress; nothing in this class assigns it.
	 */
	private  CustomDialog mProgress=null;
	// 商户PID
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	private static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户私钥，pkcs8格式
	private static final String RSA_PRIVATE = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgHXRjJDCHkc3j6I24opM1FC78jcEhAf/ZhsRv+W7apR40Dtrs8furZa5Pnyw1DJnBiKftYqO31D86/EdbbfGMs7qcS9d4hMoNy/0nyoNQvW+lUyvapuppbCpzb5sI5DUZlSfYtEzP0RoOHV0b9hsbqOYKxEcU6EcmfoFRDWimZ83lKVVipLMnTICMAUoEJ1vYBwRCvMeoiMqTa5rgBMH1GJ+XuX6lPCMQxbC1Mu05tD33RN5j4t/suaK+csut4IsOcT58FVumrZuRZB58UDsuha+DbsJqBnsXQDDH6j+x1kj4gKkW0vKKAYKV22XBw6zbZCHXurgsN5UUctejFi1miHlqoqKanpPTPBKJtXrNZKIJWHCAuSYTr25xRvRGs1nSN6hnFph/n6hEtX8MSeXwl+ikCXHR1HHfmEEzOFg2nVje0ug7WS0FskmVG2JDiEQZJZESFQJ82VGYxgEMLomxAhqUnmsUe2q1gFLNktMDWMH+1RhxkReIcIDa0zGtgQiDdxmOtSKMXuOieIgemolPn7IX1vJqVLjvOtmP+snguHRw8bnP2ohT7BibGjvVGdBKnt/IWeDG5U0Gp2BIE7WICRq9Rhq0pQ5s0PyEpeBoeytr1f05rxCzIIFXDKuM9XeJ7ync5BLPheq6QI6gtGv76t0bXZaR6Fm6Y39hOdcTHMI/+QMkIklcF8mG7RNHXdejmkrjNIdkv6MhFJMI0hBDjemnGXwu0zHfPlFb+9W0JJ7rq6DtMP4E7NlkLjqSX6ytBQG8vS2vr6caNoYVB2zzglVAzTQarokPZuyRU=";
	
	/**
	 * Selectors for getNotifyData. Each one picks one quoted field of the payment result string.
	 */
	private final int NOTIFY_DATA_FLAG_TRADENO  =0;
	private final int NOTIFY_DATA_FLAG_SUBJECT  =1;	
	private final int NOTIFY_DATA_FLAG_BODY  	=2;	
	private final int NOTIFY_DATA_FLAG_FEE  	=3;	
	private final int NOTIFY_DATA_FLAG_SUCCESS  =4;	
	
	/**
	 * Static loading dialog. The login callback and the resend dialog assign it, and the tasks'
	 * onPostExecute methods dismiss whichever instance was assigned last.
	 */
	public static CustomDialog mProgressDialog = null;	
	
	/**
	 * Whether the activity was opened because the subscription expired; leaving it then finishes the app.
	 */
	private boolean isExpired = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_purchase);
		setTitleBarText(getString(R.string.INAPPPURCHASE));
		
		// The caller sets the "expired" extra when the subscription has lapsed. Every exit path
		// then also calls finishApp on the navigation activity.
		isExpired=getIntent().getBooleanExtra("expired", false);
		
		
		// Without a connection neither the views nor tHandler are set up. The only way out is the
		// dialog, which closes this screen, and the whole app as well if isExpired is set.
		if(!isNetworkConnected()){
			// 인터넷 연결이 되어 있지 않을 때
			final CustomDialog mCustomDialog=new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.NEEDINTERNET));
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(R.string.OK, new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCustomDialog.cancel();
					if(isExpired){
						EnNavCore2Activity navcore=GlobalVariable.getInstance(PurchaseAliPayActivity.this).navCoreActivity;
						navcore.finishApp();
						finish();
					}
					else
						finish();
				}
			});
			mCustomDialog.show();

		}
		else{
			initViews();
			// Message 0 comes from sendPurchaseInfo when the server rejects a resent order. It
			// shows the resend prompt again on the main thread.
			tHandler = new Handler() {
				@Override
				public void handleMessage(final Message msg) {
					switch (msg.what) {
					case 0:
						showPurchaseInfoSendDialog();
						
						break;
					default:
						break;
					}
				}
			};
		}
	}
	
	/**
	 * Handles both a refused login and a request error. A "wrong-pw" result shows a dialog whose
	 * OK or cancel wipes the stored credentials through restartForLogin. Any other result shows a
	 * long toast and closes the screen without touching the credentials.
	 */
	public void onLoginFailed(JSON_Data jData){
		if(jData.result.equals("wrong-pw")){
			final CustomDialog mCustomDialog = new CustomDialog(
					PurchaseAliPayActivity.this, 1);
			mCustomDialog.setTitle(getText(R.string.ALERT));
			mCustomDialog.setMessage(getString(R.string.INVALIDUSER));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					restartForLogin();
					
				}
			});
			mCustomDialog.setPositiveButton(R.string.OK,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									mCustomDialog.dismiss();
									restartForLogin();
								}
							});
			mCustomDialog.show();
		}
		else{
			// The literal 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(this, getString(R.string.INVALIDUSER),1).show();
			if(isExpired){
				EnNavCore2Activity navcore = GlobalVariable.getInstance(
						PurchaseAliPayActivity.this).navCoreActivity;
				navcore.finishApp();
				finish();
			}
			else
				finish();
		}
			

		
	}
	/**
	 * Clears the stored ID, password, social name and birthday and sets CRC_NUMBER to -1. It
	 * commits synchronously, then saves a new download status and shuts down both the navigation
	 * activity and this one, so the next start begins at login.
	 */
	public void restartForLogin(){
		SharedPreferences preference=getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor=preference.edit();
		editor.putString("USER_ID", "");
		editor.putString("USER_PASSWORD", "");
		editor.putString("USER_NAME_SOCIAL", "");
		editor.putString("USER_BIRTHDAY", "");
		editor.putInt("CRC_NUMBER", -1);
		editor.commit();
		DownloadProcessStatus status=GetDownloadStatus();
		status.DOWNLOADSTATUS=42;
		status.saveStatus(this);
		GlobalVariable.getInstance(this).navCoreActivity.finishApp();
		finish();
	}
	
	// Check Network Connection
	private boolean isNetworkConnected() {
		// Only the CONNECTED state of the active network counts as online. A missing
		// ConnectivityManager, no active network, or a state such as CONNECTING all give false.
		boolean networkStatus=false;
		
		// Get network connection status
	    ConnectivityManager connectMan = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
	    NetworkInfo.State networkState = NetworkInfo.State.DISCONNECTED;
	 
	    if (null != connectMan && null != connectMan.getActiveNetworkInfo()) {
	        networkState = connectMan.getActiveNetworkInfo().getState();
	    }
		
		if (networkState == NetworkInfo.State.CONNECTED)
			networkStatus = true;
		
		return networkStatus;
	}
	
	/**
	 * Initialize User interface
	 */
	private void initViews() {
		
		// Sets up the screen and then re-checks the stored login with the server. The login result
		// decides whether the purchase button stays usable.
		mBtnNoUpdate = (RelativeLayout) findViewById(R.id.btn_no_update);
		no_text=(TextView)findViewById(R.id.text_no);
		no_text.setText(R.string.PREMIUMNAV);
		mBtnUpdate = (RelativeLayout) findViewById(R.id.btn_update);
		// Only the purchase button is offered on this screen; the update button is hidden.
		mBtnUpdate.setVisibility(View.GONE);
		
		// Send Request - 사용자 데이터 베이스에서 로그인 체크 및 유효기간 체크  
		JSON_Data jdata = new JSON_Data(PurchaseAliPayActivity.this);
		JSONObject jobj = new JSONObject();
		// Kept in a field because the login callback reads EXPIRED_DATE from it later.
		mPreference = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
		mUserID = mPreference.getString("USER_ID", "");
		mUserPassword = mPreference.getString("USER_PASSWORD", "");
		
		try {
			jobj.put("service", "login_ext_5");
			jobj.put("id",mUserID);
			jobj.put("passwd",mUserPassword);
			jobj.put("device","ANDROID");
			jobj.put("prod",EnNavCore2Activity.PRODUCT_ID);
			jobj.put("appbundleversion", EnNavCore2Activity.PRODUCT_ID);
		} catch (JSONException e) {
			System.out.println("[PurcahseAliPayActivity] JSON Data check failed");
			e.printStackTrace();
		}
		
		// The request runs asynchronously. onStart shows the loading dialog, and then either onEnd
		// or onError dismisses it before acting on the result.
		jdata.sendJSONDatasForLogin(jobj, new JSON_Data.JSONRequestCallback() {
			// Holds the loading dialog created in onStart so that the other two callbacks can
			// dismiss it.
			Dialog dialog;
			@Override
			public void onEnd(JSON_Data jdata) {
				if(dialog!=null)
					dialog.dismiss();
				String result = jdata.result;
				String expdate = jdata.expdate;
				// Both "ok" and "ok_postal" count as a valid login. Any other result goes to
				// onLoginFailed.
				if(result.equals("ok")||result.equals("ok_postal"))
				{
					// In test mode the purchase button is enabled whatever the expiry date.
					if(EnNavCore2Activity.USE_PURCHASE_TEST == true){
						mBtnNoUpdate.setClickable(true);
						mBtnNoUpdate.setEnabled(true);
					}
					else{
						// "n/a" means the server sent no expiry date, so the value stored by an
						// earlier purchase is used instead. An empty stored value is handled as an
						// invalid user.
						if(expdate.equals("n/a"))
						{
							expdate=mPreference.getString("EXPIRED_DATE", "");
							if(expdate==null)
							{
								AlertDialog.Builder pwAlert= new AlertDialog.Builder(PurchaseAliPayActivity.this);
					            Dialog pwDlg = pwAlert.setTitle(getText(R.string.ALERT))					            
					            .setMessage(getString(R.string.INVALIDUSER))
					            .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {   
					                 public void onClick(DialogInterface dialog, int whichButton) {							 
											restartForLogin();
					                 }
					            })   
					            .setOnCancelListener(new OnCancelListener() {
					            	@Override
					            	public void onCancel(DialogInterface arg0) {
					            		restartForLogin();
					            	}
					            })
					            .create();
					            pwDlg.show();
					            return;
							}
							else if(expdate.length()>0) // 저장된 만료일이 지났는지 확인.
							{
								// Both instants are taken in Asia/Seoul time. The stored text must
								// match "yyyy-MM-dd kk:mm:ss", where kk is the hour from 1 to 24.
								Calendar gCalendar = Calendar.getInstance(Locale.KOREA);
								Date currentDate = gCalendar.getTime();
								
								SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd kk:mm:ss", Locale.KOREA );
								TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
								formatter.setTimeZone(tz);
								
								
								Date expDate=null;
								try {
									expDate = formatter.parse(expdate);
								} catch (ParseException e) {
									e.printStackTrace();
								}

								// A stored date in the past means the subscription has lapsed, so
								// buying again is allowed. A date still in the future disables the
								// button and closes the screen once the user confirms.
								if(currentDate.getTime() > expDate.getTime()){
						           mBtnNoUpdate.setClickable(true);
									mBtnNoUpdate.setEnabled(true);
									if(dialog!=null)
										dialog.dismiss();
								}
								else{
									mBtnNoUpdate.setClickable(false);
									mBtnNoUpdate.setEnabled(false);
									
									AlertDialog.Builder builder=new AlertDialog.Builder(PurchaseAliPayActivity.this);
									builder.setTitle(getString(R.string.PURCHASE))
									.setMessage(getString(R.string.PURCHASENOAVAILABLEMESSAGE))
									.setCancelable(false)
									.setPositiveButton(R.string.OK,  new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
											finish();
										} 
									}).show();
								}
							}
							else
							{
								AlertDialog.Builder pwAlert= new AlertDialog.Builder(PurchaseAliPayActivity.this);
					            Dialog pwDlg = pwAlert.setTitle(getText(R.string.ALERT))					            
					            .setMessage(getString(R.string.INVALIDUSER))
					            .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {   
					                 public void onClick(DialogInterface dialog, int whichButton) {							 
											restartForLogin();
					                 }
					            })   
					            .setOnCancelListener(new OnCancelListener() {
					            	@Override
					            	public void onCancel(DialogInterface arg0) {
					            		restartForLogin();
					            	}
					            })
					            .create();
					            pwDlg.show();
							}
						}
						else
						{
							// When the server returns a real expiry date, the button is enabled
							// without comparing that date to the current time.
							mBtnNoUpdate.setClickable(true);
							mBtnNoUpdate.setEnabled(true);
						}
					}
						
				}
				else // 사용자 로그인 정보가 유효하지 않을 때 
				{
					onLoginFailed(jdata);
				}
			
			}
			
			@Override
			public void onStart() {
				// The new dialog is stored in both the static field and the callback's own field.
				// purchaseResponse.onPostExecute later dismisses it through the static field.
				mProgressDialog = new CustomDialog(PurchaseAliPayActivity.this);
				mProgressDialog.setMessage(getString(R.string.LOADING));
				mProgressDialog.setCancelable(false);
				dialog = mProgressDialog;
				dialog.show();
			}

			@Override
			public void onError(Exception e,JSON_Data jData) {
				if(dialog!=null)
					dialog.dismiss();
				// A request error is handled like a failed login. jData.result decides which
				// dialog is shown.
				onLoginFailed(jData);
			}
		});	
	}


	/**
	 * Builds the order JSON that is sent to the server.
	 * @param userID = BringGo User ID
	 * @param validDate = validity range of the purchase
	 * @param buyDate = Purchase Date
	 * @param transectionReceipt = In-App Purchase Transaction Information
	 */
	public static void putJSONOrderData (String userID, String validDate, String buyDate, String transectionReceipt)
	{
		// Rebuilds the static order body each time, so callers must send jObject before anything
		// calls this again. prodkind is always "date", and validrange carries the validity text,
		// "1Y" for purchases made here.
		jObject = new JSONObject();

		try {
			Log.e(TAG, "psg PRODUCT_ID => " + EnNavCore2Activity.PRODUCT_ID);
			jObject.put("service", "order");
			jObject.put("id", userID);
			jObject.put("device", "ANDROID");
			jObject.put("prod", EnNavCore2Activity.PRODUCT_ID);
			jObject.put("prodkind", "date");
			jObject.put("validrange", validDate);
			jObject.put("buydate", buyDate);
			jObject.put("receipt", transectionReceipt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resends the stored order information when it could not be delivered to the server after a purchase.
	 */	

	private class sendPurchaseInfo extends AsyncTask<Void, Void, Exception> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Void... arg0) {
			// Rebuilds the order from the values purchaseResponse saved, so it can run long after
			// the original purchase. An empty string stands in for any missing key.
			SharedPreferences preferences = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
			SharedPreferences.Editor editors = preferences.edit();
			String userID=preferences.getString("USER_ID", "");
			String validaDays=preferences.getString("VALID_DATE", "");
			String buyDate=preferences.getString("BUY_DATE", "");
			String transectionReceipt=preferences.getString("TRANSECTION_RECEIPT", "");

			putJSONOrderData(userID, validaDays, buyDate, transectionReceipt);
			JSON_Data jdata = new JSON_Data(PurchaseAliPayActivity.this);

			try {
				jdata.sendJSONDatasForOrder(jObject);

			} catch (Exception e){
				editors.putBoolean("RECEIPT_DELEVERED", false);
				editors.commit();
				return e;
			}

			// RECEIPT_DELEVERED is set true only on an "ok" reply. An exception or any other reply
			// leaves it false, so the prompt can be offered again.
			if (jdata.result.equals("ok")) {
				editors.putBoolean("RECEIPT_DELEVERED", true);
				editors.commit();
			}
			else { // 실패 -> 재전송 여부를 다시 묻는다
				editors.putBoolean("RECEIPT_DELEVERED", false);
				editors.commit();
				// A rejected order posts message 0, which reopens the resend prompt on the main
				// thread. The user can keep retrying until the server accepts the order or they
				// answer No.
				tHandler.sendEmptyMessage(0);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Exception result) {		

			if(mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			
			// A null result covers both an accepted order and a rejected one, because a rejection
			// returns null after posting the retry message. In both cases the screen is finished.
			if (result == null) {
				finish();

			}
			else {
				if(mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				
				// Only an exception thrown while sending reaches this branch. It is handed to
				// JSON_Data's shared exception handling.
				JSON_Data jdata = new JSON_Data(PurchaseAliPayActivity.this);
				jdata.ExceptionProgress(result);			
			}
		}
	}

	public void btnOpenInfo(View v) {
		// Only the purchase button (btn_no_update) is handled. The user must confirm the waiting
		// notice before performPay starts the Alipay flow.
		switch (v.getId()) {
		case R.id.btn_no_update :
			final CustomDialog mCustomDialog = new CustomDialog(
												PurchaseAliPayActivity.this, 1);
			mCustomDialog.setTitle(getString(R.string.PURCHASE));
			mCustomDialog.setMessage(getString(R.string.INAPPPURCHASEWAITMSG));
			mCustomDialog.setCancelable(false);
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.cancel();
				}
			});
			mCustomDialog.setPositiveButton(R.string.OK,
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									mCustomDialog.dismiss();
									
									performPay();
								}
							});
			mCustomDialog.show();
			break;
		default :
			break;
		}
	}
	

	/**
	 * create the order info. 创建订单信息
	 */
	String getOrderInfo() {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + "BringGo In App Purchase" + "\"";
		// 商品详情
		orderInfo += "&body=" + "\""  + "payment for BringGo China Premium Navigation" + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\""; 
		// The test flag switches the charge between 0.01 and 9.99. The amount is settled in USD
		// through the currency and forex_biz fields added below.
		if (EnNavCore2Activity.USE_PURCHASE_TEST == true)
			orderInfo += "0.01" + "\"";
		else
			orderInfo += "9.99" + "\"";
		
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
				+ "\"";
		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		/*
		*设置未付款交易的超时时间<br/>
	    *默认30分钟，一旦超时，该笔交易就会自动被关闭。<br/>
		*取值范围：1m～15d。<br/>
		* m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。<br/>
		* 该参数数值不接受小数点，如1.5h，可转换为90m。<br/>
		*你可以根据自己的情况修改超时时间，我们推荐您设置为30分钟。<br/>
		*/ 
		orderInfo += "&it_b_pay=\"30m\"";
		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";
		// 外币结算 (USD)
		orderInfo += "&currency=\"USD\"";
		orderInfo += "&forex_biz=\"FP\"";

		// The fields are joined as key="value" pairs separated by &, in a fixed order.
		// getNotifyData relies on that order, because it ends each field where the next field's
		// name begins.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 * 
	 */
	String getOutTradeNo() {
		// The key is ten digits of month, day, hour, minute and second, followed by
		// Random.nextInt() with its sign.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		// For example, a 10-digit timestamp followed by -123456789 gives 20 characters. Cutting to
		// 15 keeps the timestamp plus "-1234".
		key = key.substring(0, 15);
		return key;
		
	}
	
	
	/**
	 * 支付宝买方应用First Contact
	 */
	private void performPay()
	{
		// Checks that the merchant ID, private key and seller are set before any order is built.
		// If any is empty, a warning dialog closes the screen.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(SELLER)) {
			final CustomDialog mCustomDialog = new CustomDialog(
											PurchaseAliPayActivity.this, 1);
			mCustomDialog.setTitle("警告");
			mCustomDialog.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER"); // 这里需要配置商户号PARTNER和商户私钥RSA_PRIVATE
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton("确定",
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									mCustomDialog.dismiss();
									finish();
								}
							});
			mCustomDialog.show();
			return;
		}
		try {

			// 订单
			String orderInfo = getOrderInfo();

			// 对订单做RSA 签名
			String sign = sign(orderInfo);
			try {
				// 仅需对sign 做URL编码
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Log.v("sign:", sign);
			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ getSignType();

			Log.v("payInfo:", payInfo);

			// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The raw
			// result string goes back to mHandler as message 1 for handling on the main thread.
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(PurchaseAliPayActivity.this);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(payInfo);
					
					Message msg = new Message();
					msg.what = 1; // SDK_PAY_FLAG
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		} catch (Exception ex) {
			// Catches failures while building or signing the order, or starting the thread. Errors
			// that happen later inside the payment thread are not caught here.
			Toast.makeText(PurchaseAliPayActivity.this, "Remote call failed",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Pulls one quoted value out of the payment result by finding `name="` and the `"&` that
	 * begins the following field. For example, with flag BODY and text body="X"&total_fee="9.99",
	 * the start is just after body=" and the end is at "&total, so it returns X. Unknown flags
	 * return null.
	 */
	private String getNotifyData(String ret,int flag)
	{
		int iStart;
		int iEnd;
		final String TRADE_NO	="out_trade_no";
		final String SUBJECT	="subject";
		final String BODY		="body";
		final String TOTAL_FEE	="total_fee";
		final String NOTIFY_URL	="notify_url";
		final String SUCCESS	="success";
		final String SIGN_TYPE	="sign_type";
		
		switch(flag)
		{
		case NOTIFY_DATA_FLAG_TRADENO:
			iStart=ret.indexOf(TRADE_NO+"=\"");
			iStart +=(TRADE_NO+"=\"").length();
			iEnd=ret.indexOf("\"&"+SUBJECT+"=");
			break;
		case NOTIFY_DATA_FLAG_SUBJECT:
			iStart=ret.indexOf(SUBJECT+"=\"");
			iStart +=(SUBJECT+"=\"").length();
			iEnd=ret.indexOf("\"&"+BODY);
			break;
		case NOTIFY_DATA_FLAG_BODY:
			iStart=ret.indexOf(BODY+"=\"");
			iStart +=(BODY+"=\"").length();
			iEnd=ret.indexOf("\"&total");
			break;
		case NOTIFY_DATA_FLAG_FEE:
			iStart=ret.indexOf(TOTAL_FEE+"=\"");
			iStart +=(TOTAL_FEE+"=\"").length();
			iEnd=ret.indexOf("\"&"+NOTIFY_URL);
			break;
		case NOTIFY_DATA_FLAG_SUCCESS:
			iStart=ret.indexOf(SUCCESS+"=\"");
			iStart +=(SUCCESS+"=\"").length();
			iEnd=ret.indexOf("\"&"+SIGN_TYPE);
			break;
		default :
			return null;
		}		
		return ret.substring(iStart,iEnd);
	}
	

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	String sign(String content) {
		// Signs the unencoded order string with RSA_PRIVATE through SignUtils. performPay
		// URL-encodes only the resulting signature.
		return SignUtils.sign(content, RSA_PRIVATE);
	}
	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * the handler use to receive the pay result. 这里接收支付结果，支付宝手机端同步通知
	 * 
	 */
	private Handler mHandler = new Handler() {
		// Runs on the main thread. It clears the spinner, parses the SDK result with PayResult,
		// and treats resultStatus "9000" as a successful payment. Any other status shows the
		// failure dialog, and a parsing exception shows the payment-failed dialog.
		public void handleMessage(Message msg) {
			try{
			switch (msg.what) {
			case 1: {
				closeProgress();
				try {
					
					PayResult payResult = new PayResult((String) msg.obj);

					LogUtil.logMethod("[PurchaseAliPayActivity] : " + payResult);

					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultInfo = payResult.getResult();
					

					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						// Test mode only shows the parsed fields. A real payment starts
						// purchaseResponse, which stores and reports the receipt.
						if(EnNavCore2Activity.USE_PURCHASE_TEST==true)
							showTestResultDialog(resultInfo);						
						else
						{
							purchaseResponse purchaseAsync = new purchaseResponse();
							purchaseAsync.execute(resultInfo);
						}

						// After a successful payment, leaving the screen no longer shuts down the
						// whole app.
						isExpired=false;
					} else {

						showResultDialog(getResources().getString(
								R.string.NOTICE), getResources().getString(
								R.string.PURCHASEFAILED));
					}
				} catch (Exception e) {
					e.printStackTrace();
					showResultDialog(getResources().getString(R.string.NOTICE), getResources().getString(R.string.SAMSUNGPAYMENTFAILED));
				}
			}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
			} catch(Exception e){
				e.printStackTrace();
			}
			
		};
	};

	/**
	 * the response of purchase task 수금성공.
	 */
	private class purchaseResponse extends AsyncTask<String, Void, Exception> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(String... ret) {
			
			// Goes ahead only if the result's body field matches the text getOrderInfo put in the
			// order. Otherwise it returns null without storing or sending anything.
			if(getNotifyData(ret[0],NOTIFY_DATA_FLAG_BODY).equals("payment for BringGo China Premium Navigation")){
				SharedPreferences preference=getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor=preference.edit();
				
				// Uses the default time zone and the 12-hour hh field. The same string is saved as
				// BUY_DATE and UPDATE_LIMIT.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				Date currentDate = new Date();
				
				String itemName = getNotifyData(ret[0],NOTIFY_DATA_FLAG_BODY);
				String buyDate = formatter.format(currentDate);
				String strupdateDate=formatter.format(currentDate);
				String validDate = "1Y";
				// The out_trade_no generated by getOutTradeNo is saved as the receipt sent to the
				// server.
				String transectionReceipt = getNotifyData(ret[0],NOTIFY_DATA_FLAG_TRADENO);
				editor.putString("ITEM", itemName);
				editor.putString("VALID_DATE", validDate);
				editor.putString("BUY_DATE", buyDate);
				editor.putString("TRANSECTION_RECEIPT", transectionReceipt);
				// These are committed before any network call, so sendPurchaseInfo can rebuild and
				// resend the order even if this send fails.
				editor.commit();
				String userID=preference.getString("USER_ID", "");

				// Network Exception handling
				putJSONOrderData(userID, validDate, buyDate, transectionReceipt);
				JSON_Data jdata = new JSON_Data(PurchaseAliPayActivity.this);				
				
				try {
					jdata.sendJSONDatasForOrder(jObject);	
				} catch (Exception e){
					editor.putBoolean("RECEIPT_DELEVERED", false);
					editor.commit();
					return e;
				}

				// The delivery flag and UPDATE_LIMIT are written to the editor here, but committed
				// only by the final commit after both authentication calls succeed.
				if (jdata.result.equals("ok")) {
					editor.putBoolean("RECEIPT_DELEVERED", true);					
				}
				else {
					editor.putBoolean("RECEIPT_DELEVERED", false);
				}
				
				editor.putString("UPDATE_LIMIT", strupdateDate);
				
				// Send authentication information
				JSON_Auth_Data jAuth = new JSON_Auth_Data(PurchaseAliPayActivity.this);
				
				try{
					// Makes two authentication calls in order, mode 1 and then mode 0. Only the
					// second call's non-null return is stored as EXPIRED_DATE, which initViews
					// checks later.
					jAuth.startJSON(1,mUserID, mUserPassword);
					
					String auth_date = jAuth.startJSON(0,mUserID, mUserPassword);
					if(auth_date!=null)
					editor.putString("EXPIRED_DATE", auth_date);
				}catch(Exception e){
					return e;
				}
				
				editor.commit();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Exception result) {		

			// Dismisses the static dialog, which was last assigned by the login callback's
			// onStart.
			mProgressDialog.dismiss();
			
			if (result == null) {				
				// The success title is what makes showResultDialog check RECEIPT_DELEVERED and, if
				// it is false, offer the resend prompt.
				showResultDialog(getString(R.string.PURCHASESUCCESS), getString(R.string.PURCHASESUCCESS),false,null);
			}else{
				JSON_Data jdata = new JSON_Data(PurchaseAliPayActivity.this);
				jdata.ExceptionProgress(result);					
			}
		}

	}
    
	/**
	 * Shows a one-button dialog that leaves the screen open and runs no extra action.
	 */
	public void showResultDialog(String _title, String _message) {
		showResultDialog(_title, _message, false, null);
	}
	
	
	/**
	 * Shows a one-button dialog. OK runs the optional action first, then dismisses the dialog and
	 * finishes the screen if asked. A dialog titled with the purchase-success string additionally
	 * offers a resend when the stored receipt was not delivered.
	 */
	public void showResultDialog(final String _title, String _message, final boolean _finishActivity,final Runnable _onClickRunable) {
		final CustomDialog mCustomDialog = new CustomDialog(
				PurchaseAliPayActivity.this, 1);
		mCustomDialog.setTitle(_title);
		mCustomDialog.setMessage(_message);
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								if(_onClickRunable != null){
									_onClickRunable.run();
								}
								mCustomDialog.dismiss();
								if(getString(R.string.PURCHASESUCCESS).equals(_title)) {
									SharedPreferences preference=getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);

									boolean tres=preference.getBoolean("RECEIPT_DELEVERED", false);
									if(tres==false) {
										showPurchaseInfoSendDialog();
									}
								}
								
								if(_finishActivity) {
									finish();
								}
							}
						});
		mCustomDialog.show();
	}
	
	public void showTestResultDialog(String result) {
		final CustomDialog mCustomDialog=new CustomDialog(PurchaseAliPayActivity.this, 1);
		mCustomDialog.setTitle("Test Purchase Success");
		// Each field comes from getNotifyData, so the message relies on the result string keeping
		// the field order that getOrderInfo produced.
		mCustomDialog.setMessage("Success : " + getNotifyData(result,NOTIFY_DATA_FLAG_SUCCESS) + 
				"\nSubject : " + getNotifyData(result,NOTIFY_DATA_FLAG_SUBJECT) + 
				"\nBody : "+ getNotifyData(result,NOTIFY_DATA_FLAG_BODY) + 
				"\nFee : "+ getNotifyData(result,NOTIFY_DATA_FLAG_FEE) + 
				"\nTrade No. : "+getNotifyData(result,NOTIFY_DATA_FLAG_TRADENO) + "\n");
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
				
			}
		});
		mCustomDialog.show();
		
	}
	
	
	/**
	 * The context must be an Activity, because the cancel listener casts it. The dialog is always
	 * made non-cancelable, whatever the cancelable argument says.
	 */
	public static ProgressDialog showProgress(Context context, 
            CharSequence title,CharSequence message,boolean indeterminate,boolean cancelable) {

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new AlixOnCancelListener((Activity) context));
		dialog.show();
		return dialog;
	}
	
	void closeProgress(){
		try {
			if (mProgress != null) {				
				mProgress.dismiss();
				mProgress=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns a dialog cancel into a back-key press on the given activity.
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		/**
		 * Passes a null KeyEvent, so the receiving activity's onKeyDown must handle a null event.
		 */
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK,null);
		}
	}
	
	

	/**
	 * Returns an indeterminate loading dialog that is already showing. The caller owns it and
	 * should close it with dismissProgressDialog.
	 */
	public ProgressDialog showProgressDialog(Context _context){
		ProgressDialog dialog = ProgressDialog.show(_context, "", getString(R.string.LOADING),true);
		return dialog;
	}
	
	/**
	 * Ignores a null dialog or one that is not showing, and swallows any exception thrown while
	 * dismissing.
	 */
	public static void dismissProgressDialog(ProgressDialog _progressDialog){
		try{
			if((_progressDialog != null) && _progressDialog.isShowing()) {
				_progressDialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Yes shows the shared loading dialog and starts sendPurchaseInfo, whose onPostExecute
	 * dismisses that dialog. No only closes the prompt, so RECEIPT_DELEVERED stays false.
	 */
	private void showPurchaseInfoSendDialog() {
		final CustomDialog mCustomDialog=new CustomDialog(PurchaseAliPayActivity.this, 2);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(getString(R.string.UNABLESENDPURCHASEINFORMATION));
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.YES, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
				mProgressDialog = new CustomDialog(PurchaseAliPayActivity.this);
				mProgressDialog.setMessage(getString(R.string.LOADING));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

				new sendPurchaseInfo().execute();		
				
			}
		});
		mCustomDialog.setNegativeButton(R.string.NO, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});
		mCustomDialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key on key-down through back() and returns false. Other keys go to the
		// superclass.
		if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * With isExpired set, shuts down the main navigation activity before closing this screen.
	 * Otherwise it only closes this screen.
	 */
	public void back(){
		LogUtil.logMethod("onBackPressed -> back");
		if (isExpired) {
			EnNavCore2Activity navcore = GlobalVariable
					.getInstance(PurchaseAliPayActivity.this).navCoreActivity;

			navcore.finishApp();
			finish();
		} else {
			finish();
		}
	}
	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	@Override
	public void titleRightButtonClicked() {
		if (isExpired) {
			EnNavCore2Activity navcore = GlobalVariable
					.getInstance(PurchaseAliPayActivity.this).navCoreActivity;
			navcore.finishApp();
			finish();
		} else {
			EnNavCore2Activity navcore = GlobalVariable
					.getInstance(PurchaseAliPayActivity.this).navCoreActivity;
			EnNavCore2Activity.isLeftFromSlide = false;

			// Closes the slide menu first when slideMenuOut is greater than 1.
			if (EnNavCore2Activity.slideMenuOut > 1) {
				navcore.btnSlideOff();
			}
			Handler handler = new Handler();
			// After 400 ms, brings the existing navigation activity to the front and finishes this
			// screen with a left-to-right slide.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					Intent intent = new Intent(
							PurchaseAliPayActivity.this,
							EnNavCore2Activity.class);

					// CLEAR_TOP together with SINGLE_TOP reuses the running navigation activity
					// and removes the activities stacked above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
				}
			}, 400);
		}

	}
	
}
