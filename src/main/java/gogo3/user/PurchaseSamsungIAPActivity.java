/*
 * Runs an in-app purchase screen. It checks the network, re-sends the stored login to decide
 * whether the purchase button is enabled, drives the IAP helper through account setup, binding,
 * init and purchase, checks the purchase against the verify URL it returns, then records the order
 * locally and posts it to the order server. Control passes through activity results and chained
 * AsyncTasks: startIAP, onActivityResult code 2, initService, InitTask, startPurchase,
 * onActivityResult code 1, VerifyClientToServer, then purchaseResponse. The static mProgressDialog
 * is often shown by one step and dismissed by a later one, and the static jObject is filled by
 * putJSONOrderData just before each order send. Order details stay in the "GoGo_Info" preferences
 * so that sendPurchaseInfo can send an undelivered order again.
 */
package gogo3.user;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.android.iap.utils.ErrorVO;
import com.sec.android.iap.utils.PurchaseVO;
import com.sec.android.iap.utils.SamsungIAPHelper;
import com.sec.android.iap.utils.VerificationVO;
import com.util.CustomDialog;
import com.util.LogUtil;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSamsungIAPActivity extends EnActivity implements View.OnClickListener
{
	private static final String TAG = PurchaseSamsungIAPActivity.class.getSimpleName();
	
	/**
	 * The button that leads to startIAP through btnOpenInfo; initViews enables it only after the
	 * login reply allows a purchase.
	 */
	private RelativeLayout mBtnNoUpdate = null;
	private RelativeLayout mBtnUpdate = null;
	
	private TextView no_text;
	
	/**
	 * Result of the helper's init, written by InitTask.doInBackground and read in its
	 * onPostExecute; it is only set when init did not throw.
	 */
	private ErrorVO mErrorVO = null;
	
	/**
	 * Product identifiers passed to startPurchase; startIAP sets them before it creates the
	 * helper.
	 */
	private String mItemGroupId = null;
	private String mItemId = null;
	
	/**
	 * Stored credentials read in initViews for the login request and reused by purchaseResponse
	 * for the auth requests.
	 */
	private String mUserID;
	private String mUserPassword;
	
	/**
	 * Handles to running tasks, kept so that a new start or onDestroy can cancel one that has not
	 * finished.
	 */
	private InitTask mInitTask = null;
	private SamsungIAPHelper mSamsungIAPHelper = null;
	private VerifyClientToServer mVerifyClientToServer = null;
	
	/**
	 * Shared loading dialog: several steps replace it with a new instance, and a later step closes
	 * it; the one shown by VerifyClientToServer stays up until purchaseResponse finishes.
	 */
	public static CustomDialog mProgressDialog = null;
	SharedPreferences mPreference = null;
	
	/**
	 * Order request body, rebuilt by each putJSONOrderData call and sent right after by
	 * purchaseResponse or sendPurchaseInfo.
	 */
	private static JSONObject jObject = null;	
	
	/**
	 * True when the screen is started with the "expired" extra; then back, the title buttons and
	 * the no-network dialog also call finishApp on the main activity. Cleared once a purchase is
	 * verified.
	 */
	private boolean isExpired = false;
	
	/**
	 * Test mode handed to the IAP helper.
	 * Value List : 0 - Verify Client to Server , 1 - purchase succeeds , -1 - purchase fails
	 */
	private int purchase_Mode = 0;
	
	/**
	 * Created on the main thread, so sendPurchaseInfo can post message 0 from its background
	 * thread and have the resend dialog shown on the UI thread.
	 */
	private Handler tHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_purchase);
		
		setTitleBarText(getString(R.string.INAPPPURCHASE));
		
		Intent mIntent = getIntent();
		// Read before the network check so that the no-network dialog can decide whether to close
		// the whole app.
		isExpired = mIntent.getBooleanExtra("expired", false);
		
			// Without a network only this alert is shown: initViews, the handler and the test
			// dialog are skipped, so tHandler stays null on this path.
			if(!isNetworkConnected())
			{
				final CustomDialog mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(getString(R.string.NEEDINTERNET));
				mCustomDialog.setCancelable(false);
				
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {					
					@Override
					public void onClick(View v)
					{
						mCustomDialog.cancel();
						if(isExpired)
	                	{
							EnNavCore2Activity navcore = GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity;
	                		
							navcore.finishApp();
							finish();
	                	}
						else
						{
							finish();
						}
					}
				});
				
				mCustomDialog.show();
			}
			else
			{
				initViews();
				
				tHandler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						switch(msg.what)
						{
						case 0:
							showPurchaseInfoSendDialog();
							break;
						}
					}
				};
				
				// Reset to the normal verified-purchase mode; the test dialog below may change it
				// before initService reads it.
				purchase_Mode = 0;
				
						
				// Test builds ask which outcome the helper should report: the positive button
				// picks mode 1, the negative mode -1. The message and button texts are escaped
				// literals.
				if(EnNavCore2Activity.USE_PURCHASE_TEST)
				{
					final CustomDialog mCustomDialog = new CustomDialog(this, 2);
					mCustomDialog.setTitle(R.string.ALERT);
					mCustomDialog.setMessage("\uacb0\uc81c \ud14c\uc2a4\ud2b8 \ubaa8\ub4dc\uc785\ub2c8\ub2e4. \uc804\ub2ec \ubc1b\uc744 \uacb0\uc81c \uacb0\uacfc\ub97c \uc120\ud0dd\ud558\uc138\uc694.");
					mCustomDialog.setCancelable(false);
					
					mCustomDialog.setPositiveButton("\uacb0\uc81c \uc131\uacf5", new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							purchase_Mode = 1;
							
							mCustomDialog.dismiss();
						}
					});
					
					mCustomDialog.setNegativeButton("\uacb0\uc81c \uc2e4\ud328", new View.OnClickListener() 
					{
						@Override
						public void onClick(View arg0)
						{
							purchase_Mode = -1;
							mCustomDialog.dismiss();
						}
					});
					
					mCustomDialog.show();
				}
				
			}
	}
	
	/**
	 * Handles a failed login: a wrong password sends the user back to the login, anything else closes this screen.
	 * @param jData json result of the login request
	 */
	public void onLoginFailed(final JSON_Data jData)
	{
		// Only the "wrong-pw" result leads to restartForLogin, whether the dialog is cancelled or
		// OK is pressed. Other results, including those passed on from onError, show a toast and
		// close the screen.
		if(jData.result.equals("wrong-pw"))
		{
			final CustomDialog mCustomDialog = new CustomDialog(PurchaseSamsungIAPActivity.this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.INVALIDUSER));
			mCustomDialog.setCancelable(false);
			mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) 
				{
					mCustomDialog.dismiss();
					restartForLogin();
				}
			});
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					mCustomDialog.dismiss();
					restartForLogin();
				}
			});
			
			mCustomDialog.show();
		}
		else
		{
			Toast.makeText(PurchaseSamsungIAPActivity.this, getString(R.string.INVALIDUSER), Toast.LENGTH_LONG).show();
			if(isExpired)
	    	{
				EnNavCore2Activity navcore = GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity;
	    		
				navcore.finishApp();
				finish();
	    	}
			else
			{
				finish();
			}
		}
	}
	
	/**
	 * Clears the stored login and closes the app so that the user has to log in again.
	 */
	public void restartForLogin()
	{
		// The blanked login fields and CRC_NUMBER -1 are committed synchronously, so they are on
		// disk before the app is closed below.
		SharedPreferences preference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preference.edit();
		
		editor.putString("USER_ID", "");
		editor.putString("USER_PASSWORD", "");
		editor.putString("USER_NAME_SOCIAL", "");
		editor.putString("USER_BIRTHDAY", "");
		editor.putInt("CRC_NUMBER", -1);
		editor.commit();
		
		// The download status 42 is saved before finishApp, so the new value is kept even though
		// the app closes right after.
		DownloadProcessStatus Status = GetDownloadStatus();
		Status.DOWNLOADSTATUS = 42;
		Status.saveStatus(PurchaseSamsungIAPActivity.this);
		
		GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity.finishApp();
		finish();
	}
	
	private boolean isNetworkConnected()
    {
        // Starts as DISCONNECTED, so a missing service or no active network both return false;
        // only the CONNECTED state counts, so CONNECTING returns false too.
        NetworkInfo.State networkState = NetworkInfo.State.DISCONNECTED;

        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

        if(cm != null && cm.getActiveNetworkInfo() != null)
            networkState = cm.getActiveNetworkInfo().getState();

        return (networkState == NetworkInfo.State.CONNECTED) ? true : false;
    }

	/**
	 * Sets up the purchase button, then posts the stored credentials as a login request; the
	 * callback decides whether purchasing is offered.
	 */
	private void initViews()
	{
		mBtnNoUpdate = (RelativeLayout)findViewById(R.id.btn_no_update);
		no_text = (TextView)findViewById(R.id.text_no);
		no_text.setText(R.string.PREMIUMNAV);
		
		mBtnUpdate = (RelativeLayout)findViewById(R.id.btn_update);
		mBtnUpdate.setVisibility(View.GONE);
		
		final JSON_Data jdata = new JSON_Data(PurchaseSamsungIAPActivity.this);
		JSONObject jobj = new JSONObject();
		
		// Same preferences that restartForLogin blanks, so after a reset this request carries
		// empty strings.
		mPreference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		mUserID = mPreference.getString("USER_ID", "");
		mUserPassword = mPreference.getString("USER_PASSWORD", "");
		
		try {
			jobj.put("service", "login_ext_5");
			jobj.put("id",mUserID);
			jobj.put("passwd", mUserPassword);
			jobj.put("device", "ANDROID");
			jobj.put("prod", EnNavCore2Activity.PRODUCT_ID);
			jobj.put("appbundleversion", EnNavCore2Activity.PRODUCT_ID);
		} catch (JSONException e) {
			System.out.println("[PurcahseSamsungIAPActivity] JSON Data check failed");
			e.printStackTrace();
		}
		
		jdata.sendJSONDatasForLogin(jobj, new JSON_Data.JSONRequestCallback()
		{
			Dialog dialog;
			
			@Override
			public void onStart() 
			{
				// The loading dialog is kept both in the static field and in the callback's own
				// dialog field, which onEnd and onError dismiss.
				mProgressDialog = new CustomDialog(PurchaseSamsungIAPActivity.this);
				mProgressDialog.setMessage(getString(R.string.LOADING));
				mProgressDialog.setCancelable(false);
				
				dialog = mProgressDialog;
				dialog.show();
			}

			@Override
			public void onEnd(JSON_Data jdata)
			{
				String result = jdata.result;
				String expdate = jdata.expdate;
				
				// Any result other than "ok" is handed to onLoginFailed.
				if(result.equals("ok"))
				{
					String pkg = getApplicationContext().getPackageName();

					// this package checks the locally stored expiry date, the others the one sent by the server
					if(pkg.equals("gogo3.encn"))
					{
						// Purchase is refused while isPastAuthDate is false, that is while the
						// stored expiry is at least ten days away or stored as "n/a"; the button
						// stays disabled and OK closes the screen.
						if(!isPastAuthDate(mPreference.getString("EXPIRED_DATE", "")))
						{
							mBtnNoUpdate.setClickable(false);
							mBtnNoUpdate.setEnabled(false);

							final CustomDialog mCustomDialog = new CustomDialog(PurchaseSamsungIAPActivity.this, 1);
							mCustomDialog.setTitle(R.string.PURCHASE);
							mCustomDialog.setMessage(getString(R.string.PURCHASENOAVAILABLEMESSAGE));
							mCustomDialog.setCancelable(false);
							mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

								@Override
								public void onClick(View v)
								{
									mCustomDialog.dismiss();
									finish();
								}
							});

							mCustomDialog.show();
						}
						else
						{
							// Expiry near or past: the button is enabled and the loading dialog
							// closed.
							mBtnNoUpdate.setClickable(true);
							mBtnNoUpdate.setEnabled(true);

							if(dialog != null && dialog.isShowing())
								dialog.dismiss();
						}
						
						
					}
					else
					{
						// Here the server's expdate decides: "n/a" blocks the purchase the same
						// way, and any other value enables the button.
						if(expdate.equals("n/a"))
						{
							mBtnNoUpdate.setClickable(false);
							mBtnNoUpdate.setEnabled(false);

							final CustomDialog mCustomDialog = new CustomDialog(PurchaseSamsungIAPActivity.this, 1);
							mCustomDialog.setTitle(R.string.PURCHASE);
							mCustomDialog.setMessage(getString(R.string.PURCHASENOAVAILABLEMESSAGE));
							mCustomDialog.setCancelable(false);

							mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

								@Override
								public void onClick(View v) 
								{
									mCustomDialog.dismiss();
									finish();
								}
							});

							mCustomDialog.show();
						}	
						else
						{
							mBtnNoUpdate.setClickable(true);
							mBtnNoUpdate.setEnabled(true);

							if(dialog != null && dialog.isShowing())
								dialog.dismiss();
						}
					}
				}
				else
				{
					onLoginFailed(jdata);
				}	
			}

			@Override
			public void onError(Exception e, JSON_Data jData)
			{
				// The loading dialog is closed first, because onLoginFailed either finishes the
				// screen or shows its own dialog.
				if(dialog != null && dialog.isShowing())
					dialog.dismiss();
				
				onLoginFailed(jData);
			}
		});
	}
	
	/**
	 * @param exp : expiry date; only "n/a" is checked, otherwise the stored EXPIRED_DATE is used
	 * @return true when the stored expiry date is near or already past
	 */
	public boolean isPastAuthDate(String exp)
	{
		String expired_date; 
		Date now = new Date();
		boolean result = false;
		
		// An "n/a" argument skips the check and returns false.
		if(!exp.equals("n/a"))
		{
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			SharedPreferences preference = mPreference;

			// A missing EXPIRED_DATE defaults to the current time, which makes the difference
			// about zero and the result true.
			expired_date = preference.getString("EXPIRED_DATE", formatter.format(now));
			
	        Calendar cal_now= Calendar.getInstance(TimeZone.getDefault());
			cal_now.setTime(now);
			
			// On a parse failure, now keeps the current time, so again the result is true.
			try {
				now = formatter.parse(expired_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			cal.setTime(now);
			
			long lex = cal.getTimeInMillis();
			long lnow = cal_now.getTimeInMillis();
				
			// Integer division by 10000 and then 86400 gives 0 for any gap below 864,000,000 ms,
			// which is ten days. Example: 5 days ahead is 432,000,000 ms, /10000 = 43,200, /86400
			// = 0, so true; 20 days ahead gives 172,800 and then 2, so false.
			if((lex - lnow) / 10000 / 86400 <= 0)
				result = true;
			else
				result = false;
		}
		
		return result;
	}
	
	/**
	 * Only the purchase button reacts: it shows a confirmation whose OK calls startIAP.
	 */
	public void btnOpenInfo(View v)
	{
		switch(v.getId())
		{
		case R.id.btn_no_update:
			
			final CustomDialog mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.PURCHASE);
			mCustomDialog.setMessage(getString(R.string.INAPPPURCHASEWAITMSG));
			mCustomDialog.setCancelable(false);
			
			mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					mCustomDialog.cancel();
				}				
			});
			
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					mCustomDialog.dismiss();
					startIAP();
				}
			});
			
			mCustomDialog.show();
		
			break;
		default:
			break;
		}
	}
	public void startIAP()
	{
			mItemGroupId = "100000100175";
			mItemId = "000001000872";
			
				// This loading dialog stays up through account setup and binding. It is dismissed
				// in InitTask.onPostExecute, or on failure in initService or in the cancelled
				// account result.
				mProgressDialog = new CustomDialog(PurchaseSamsungIAPActivity.this);
				mProgressDialog.setMessage(getString(R.string.LOADING));
				mProgressDialog.setCancelable(false);
				
				mProgressDialog.show();
				
				mSamsungIAPHelper = new SamsungIAPHelper(PurchaseSamsungIAPActivity.this);
				mSamsungIAPHelper.accountSetup(PurchaseSamsungIAPActivity.this);
	}

	/**
	 * Runs once the account step returns RESULT_OK and applies purchase_Mode before binding. A
	 * setup result of 0 moves on to InitTask; any other value closes the loading dialog and
	 * reports the bind failure.
	 */
	public void initService()
	{
		mSamsungIAPHelper.setMode(purchase_Mode);
		mSamsungIAPHelper.startSetup(new SamsungIAPHelper.OnIAPSetupFinishedListener()
		{
			@SuppressWarnings("deprecation")
			@Override
			public void onIAPSetupFinished(int result)
			{
				if(result == 0)
				{
					initIAPTask();
				}		
				else
				{
					mProgressDialog.dismiss();
					showResultDialog(getString(R.string.INAPPPURCHASE), getString(R.string.SAMSUNGIAPBINDFAILED));
				}
			}
		});
	}

	/**
	 * Plain form: no runnable, and the screen stays open.
	 */
	public void showResultDialog(String _title, String _message)
	{
		showResultDialog(_title, _message, false, null);
	}
	
	/**
	 * The runnable runs before the dialog closes. The title is compared with the PURCHASESUCCESS
	 * text, so a confirmed success dialog offers the resend prompt whenever RECEIPT_DELEVERED is
	 * still false; finishActivity closes the screen last.
	 */
	public void showResultDialog(final String _title, String _message, final boolean _finishActivity, final Runnable _onClickRunable)
	{
		final CustomDialog mCustomDialog = new CustomDialog(this, 1);
		mCustomDialog.setTitle(_title);
		mCustomDialog.setMessage(_message);
		
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if(_onClickRunable != null)
					_onClickRunable.run();
				
				mCustomDialog.dismiss();

				if(getString(R.string.PURCHASESUCCESS).equals(_title))
				{
					if(!getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).getBoolean(
							"RECEIPT_DELEVERED", false)) 
					{
						showPurchaseInfoSendDialog();
					}
				}

				if( _finishActivity )
					finish();
			}
		});
		
		mCustomDialog.show();
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _intent)
	{
		PurchaseVO   purchaseVO   = null;
		
		switch(_requestCode)
		{
		// Request code 1 is the code that InitTask passes to startPurchase.
		case 1:
			
			// Defaults to a failure code, so with no extras an OK result still takes the failed
			// branch after the missing-extras dialog.
			int statusCode = 1;
			
			if(_intent != null)
			{
				Bundle mExtras = _intent.getExtras();

				if(mExtras != null)
				{
					statusCode = mExtras.getInt("STATUS_CODE");
					purchaseVO = new PurchaseVO(mExtras.getString("RESULT_OBJECT"));
				}
				else 
				{
					showResultDialog(getString(R.string.PURCHASEFAILED), getString(R.string.SAMSUNGPAYMENTFAILED));
				}

				if(RESULT_OK == _resultCode)
				{
					if(statusCode == 0)
					{
						// Only status 0 together with RESULT_OK moves on to server verification
						// with the parsed PurchaseVO.
						safeVerifyClientToServerTask(purchaseVO);
					}
					else
						showResultDialog(getString(R.string.PURCHASE), getString(R.string.PURCHASEFAILED));
				}
				else if(_resultCode == RESULT_CANCELED)
				{
					showResultDialog(getString(R.string.PURCHASE), getString(R.string.NOTPURCHASED));
				}
			}

			break;

		// Code 2 is the account step: OK continues with initService, and cancel closes the loading
		// dialog from startIAP.
		case 2:

			if(RESULT_OK == _resultCode)
			{
				initService();
			}
			else if(_resultCode == RESULT_CANCELED)
			{
				mProgressDialog.dismiss();
				showResultDialog(getString(R.string.SAMSUNGAUTHENTICATION), getString(R.string.SAMSUNGAUTHENTICATIONCANCELED));
			}

			break;
		}
	}
	

	private void initIAPTask()
	{
		try 
		{
			// An unfinished earlier InitTask is cancelled so only the new one reports back; a
			// RejectedExecutionException from execute is only logged.
			if(mInitTask != null && mInitTask.getStatus() != AsyncTask.Status.FINISHED)
				mInitTask.cancel(true);

			mInitTask = new InitTask();
			mInitTask.execute();
		} 
		catch (RejectedExecutionException e) 
		{
			Log.e(TAG, "safeInitTask()\n" + e.toString());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, "safeInitTask()\n" + e.toString());
		}
	}

	private void safeVerifyClientToServerTask(PurchaseVO _purchaseVO)
	{
		try 
		{
			// Same pattern as initIAPTask: an older verification still running is cancelled before
			// the new one starts.
			if(mVerifyClientToServer != null && mVerifyClientToServer.getStatus() != AsyncTask.Status.FINISHED)
				mVerifyClientToServer.cancel(true);

			mVerifyClientToServer = new VerifyClientToServer(_purchaseVO);
			mVerifyClientToServer.execute();
		} 
		catch (RejectedExecutionException e) 
		{
			Log.e(TAG, "safeInitTask()\n" + e.toString());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e(TAG, "safeInitTask()\n" + e.toString());
		}
	}

	/**
	 * Runs the helper's blocking init off the UI thread; onPostExecute chooses between starting
	 * the purchase, offering an upgrade link and reporting failure.
	 */
	private class InitTask extends AsyncTask<String, Object, Boolean>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		protected Boolean doInBackground(String... params)
		{
			try 
			{	
				// Returns true whenever init returns without throwing; the error code in mErrorVO
				// is judged later, on the UI thread.
				mErrorVO = mSamsungIAPHelper.init();
				
				return true;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}

			return false;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean result)
		{
			// Closes the startIAP loading dialog before any result dialog or the purchase step.
			mProgressDialog.dismiss();

			if(result)
			{
				if(mErrorVO.getErrorCode() == 0)
				{
					Toast.makeText(PurchaseSamsungIAPActivity.this, R.string.SAMSUNGIAPINITSUCCESS, Toast.LENGTH_SHORT).show();
					
					// Request code 1 ties the purchase result to case 1 of onActivityResult.
					mSamsungIAPHelper.startPurchase(
							PurchaseSamsungIAPActivity.this, 
							1,
							mItemGroupId, mItemId);
				}
				else if(mErrorVO.getErrorCode() == -1001)
				{
					// IAP service has to be upgraded: open the link supplied with the error
					Runnable OkBtnRunnable = new Runnable() 
					{					
						@Override
						public void run() 
						{
							Intent mIntent = new Intent();
							// The link is the error's extra string; if no app can open it, the
							// ActivityNotFoundException is only printed.
							mIntent.setData(Uri.parse(mErrorVO.getExtraString()));
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try 
							{
								startActivity(mIntent);
							}
							catch (ActivityNotFoundException e) 
							{
								e.printStackTrace();
							}
						}
					};

					showResultDialog(getString(R.string.INAPPPURCHASE), getString(R.string.SAMSUNGIAPNEEDUPGRADE), false, OkBtnRunnable);
					Log.e(TAG, mErrorVO.getErrorString());
				}
				else
				{
					showResultDialog(getString(R.string.INAPPPURCHASE), getString(R.string.SAMSUNGIAPINITFAILED));
					Log.e(TAG, mErrorVO.getErrorString());
				}
			}
			else
			{
				Log.e(TAG, "initTask false...");
				showResultDialog(getString(R.string.INAPPPURCHASE), getString(R.string.SAMSUNGIAPINITFAILED));
			}
		}
	}

	/**
	 * Confirms a purchase by fetching its verify URL with the purchase id, and accepts it only
	 * when the reply's status is "true" and its payment id equals the one from the purchase
	 * result.
	 */
	private class VerifyClientToServer extends AsyncTask<Void, Void, Boolean>
	{
		PurchaseVO mPurchaseVO = null;
		VerificationVO mVerificationVO = null;

		public VerifyClientToServer(PurchaseVO _purchasedVO)
		{
			mPurchaseVO = _purchasedVO;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Missing purchase data cancels the task, so onCancelled runs instead of onPostExecute
			// and closes the loading dialog shown below.
			if(mPurchaseVO == null || 
					TextUtils.isEmpty(mPurchaseVO.getVerifyUrl()) ||
					TextUtils.isEmpty(mPurchaseVO.getPurchaseId()) ||
					TextUtils.isEmpty(mPurchaseVO.getPaymentId()))
			{
				cancel(true);
			}
			
			mProgressDialog = new CustomDialog(PurchaseSamsungIAPActivity.this);
			mProgressDialog.setMessage(getString(R.string.LOADING));
			mProgressDialog.setCancelable(false);
			
			
			mProgressDialog.show();
		}

		@Override
		protected void onCancelled()
		{
			// Also runs when onDestroy or a new verification cancels this task.
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			try 
			{
				StringBuffer strUrl = new StringBuffer();
				strUrl.append(mPurchaseVO.getVerifyUrl());
				// The purchase id is added with "&", so it joins the query that the verify URL
				// already carries.
				strUrl.append("&purchaseID=" + mPurchaseVO.getPurchaseId());

				int retryCount = 0;
				String strResponse = null;

				// up to three attempts until a response arrives
				do 
				{
					// Each attempt returns null on a non-200 status or an error. With 10 s connect
					// and 10 s read timeouts, three failing attempts can take about 60 s.
					strResponse = getHttpGetData(strUrl.toString(), 10000, 10000);
				} 
				while (++retryCount < 3 && TextUtils.isEmpty(strResponse));

				if(strResponse != null && !TextUtils.isEmpty(strResponse))
				{
					mVerificationVO = new VerificationVO(strResponse);

					// Both conditions must hold: a status other than "true", or a different
					// payment id, rejects the purchase.
					if(mVerificationVO == null || !("true".equals(mVerificationVO.getmStatus()) && mPurchaseVO.getPaymentId().equals(mVerificationVO.getmPaymentId())))
					{
						return false;
					}
					
					return true;
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
				return false;
			}

			// Reached when every attempt returned nothing.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// On success the loading dialog stays up and purchaseResponse closes it; isExpired is
			// cleared so leaving the screen no longer closes the app.
			if(result)
			{
				purchaseResponse purchaseAsync = new purchaseResponse();
				purchaseAsync.execute(mPurchaseVO);
				isExpired = false;
			}
			else
			{
				mProgressDialog.dismiss();
				showResultDialog(getString(R.string.PURCHASEFAILED), getString(R.string.SAMSUNGINVALIDPURCHASE), false, null);
			}
		}

		/**
		 * Reads the whole body in 4096-byte chunks into memory and returns it as a string; a
		 * status other than 200, or any exception, yields null. Close errors in finally are
		 * ignored.
		 */
		private String getHttpGetData(String _strUrl, int _connTimeout, int _readTimeout)
		{
			URL url;
			String strResult = null;
			BufferedInputStream input = null;
			ByteArrayOutputStream output = null;

			try {
				url = new URL(_strUrl);
				URLConnection con = url.openConnection();
				con.setConnectTimeout(10000);
				con.setReadTimeout(10000);
				HttpURLConnection httpConnection = (HttpURLConnection) con;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				int resCode = httpConnection.getResponseCode();

				if (resCode == HttpURLConnection.HTTP_OK) 
				{
					input = new BufferedInputStream(httpConnection.getInputStream(), 4096);
					output = new ByteArrayOutputStream(4096);
					byte[] bData = new byte[4096];
					int nRead = 0;

					while ((nRead = input.read(bData, 0, bData.length)) != -1) 
					{
						output.write(bData, 0, nRead);
					}

					output.flush();
					// ByteArrayOutputStream.toString decodes with the platform default charset.
					strResult = output.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (Exception e) {
					}
				}

				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}

			return strResult;
		}
	}

	/**
	 * The dialog is not stored in mProgressDialog; it is shown before sendPurchaseInfo starts.
	 */
	public void showProgressDialog(Context _context)
	{
		CustomDialog customProgress = new CustomDialog(_context);
		customProgress.setMessage(getString(R.string.LOADING));
		customProgress.setCancelable(false);
		customProgress.show();
	}

	/**
	 * Accepts a null or hidden dialog, and only prints an exception thrown by dismiss.
	 */
	public static void dismissProgressDialog(CustomDialog _progressDialog)
	{
		try
		{
			if(_progressDialog != null && _progressDialog.isShowing())
				_progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Releases the latest helper and cancels the init and verification tasks if they are still
		// running.
		if(mSamsungIAPHelper != null)
			mSamsungIAPHelper.dispose();

		if(mInitTask != null && mInitTask.getStatus() != AsyncTask.Status.FINISHED)
			mInitTask.cancel(true);

		if(mVerifyClientToServer != null && mVerifyClientToServer.getStatus() != AsyncTask.Status.FINISHED)
			mVerifyClientToServer.cancel(true);
	}
	
	/**
	 * Rebuilds the shared static body on every call; a JSONException leaves a partly filled
	 * object, which is still sent.
	 */
	public static void putJSONOrderData(String email_address, String validrange, String buydate, String transectionReceipt)
	{
		jObject = new JSONObject();
		Log.e(TAG,"put json data for purchase");
		try {
			Log.e(TAG,"psg PRODUCT_ID => "+EnNavCore2Activity.PRODUCT_ID);
			jObject.put("service", "order");
			jObject.put("id",email_address);
			jObject.put("device", "ANDROID");
			jObject.put("prod", EnNavCore2Activity.PRODUCT_ID);
			jObject.put("prodkind", "date");
			jObject.put("validrange", validrange); //Daily :1D, Montly:1M, Annual:1Y
			jObject.put("buydate", buydate); // Date type yyyy-mm-dd hh:mm:ss
			jObject.put("receipt", transectionReceipt);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Shown when the order did not reach the server: OK shows a loading dialog and sends the
	 * stored order again through sendPurchaseInfo, and NO only closes the prompt.
	 */
	private void showPurchaseInfoSendDialog()
	{
		final CustomDialog mCustomDialog = new CustomDialog(this, 2);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(getString(R.string.UNABLESENDPURCHASEINFORMATION));
		mCustomDialog.setCancelable(false);
		
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCustomDialog.dismiss();
				showProgressDialog(PurchaseSamsungIAPActivity.this);
				new sendPurchaseInfo().execute();
			}
		});
		
		mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mCustomDialog.cancel();
			}
		});
		
		mCustomDialog.show();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		
		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
			// The back key runs back() and returns false without passing the event to super; other
			// keys get the default handling.
			case KeyEvent.KEYCODE_BACK:
				result = false;
				back();
				break;
			}
		}
		
		if(result)
			result = super.onKeyDown(keyCode, event);		
		
		return result;
	}
	
	public void back()
	{
		LogUtil.logMethod("onBackPressed -> back");
		
		// With isExpired, the main activity's finishApp runs before this screen finishes.
		if(isExpired)
    	{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity;
			
			navcore.finishApp();
			finish();
    	}
		else
		{
			finish();
		}	
	}
	
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}
	
	@Override
	public void titleRightButtonClicked()
	{
		if(isExpired)
    	{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity;
			
			navcore.finishApp();
			finish();
    	}
		else
		{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(PurchaseSamsungIAPActivity.this).navCoreActivity;
			
			EnNavCore2Activity.isLeftFromSlide = false;
			
			// The slide menu is closed only when slideMenuOut is above 1. After 400 ms the main
			// activity is brought back with CLEAR_TOP and SINGLE_TOP, and this screen finishes
			// with a slide transition.
			if(EnNavCore2Activity.slideMenuOut > 1)
				navcore.btnSlideOff();
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent = new Intent(PurchaseSamsungIAPActivity.this, EnNavCore2Activity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}, 400L);
		}
	}

	/**
	 * Records a verified purchase: stores the order fields, sends the order, sets the delivery
	 * flag and refreshes EXPIRED_DATE from the auth service. Returning null means success; an
	 * exception is passed to ExceptionProgress.
	 */
	private class purchaseResponse extends AsyncTask<PurchaseVO, Void, Exception>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(PurchaseVO... mPurchaseVO)
		{
			String itemName, validDate, buyDate, transectionReceipt = null;

			// Only this item name is recorded; any other name skips all storing and sending and
			// still returns null, which onPostExecute reports as success.
			if(mPurchaseVO[0].getItemName().equals("BringGoCHNPremiumnavigation"))
			{
				SharedPreferences preference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = preference.edit();

				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
				Date currentDate = new Date();

				itemName = mPurchaseVO[0].getItemName();
				// Buy date and update limit come from the same instant, and the order is sent with
				// the fixed valid range "1Y".
				buyDate = formatter.format(currentDate);
				String strupdateDate = formatter.format(currentDate);
				validDate = "1Y";
				transectionReceipt = mPurchaseVO[0].getPaymentId();

				editor.putString("ITEM", itemName);
				editor.putString("VALID_DATE", validDate);
				editor.putString("BUY_DATE", buyDate);
				editor.putString("TRANSECTION_RECEIPT", transectionReceipt);

				// Committed before the network call so that sendPurchaseInfo can rebuild the same
				// order from these keys if delivery fails.
				editor.commit();

				Log.d(TAG, "itemName -> " + itemName);
				Log.d(TAG, "validDate -> " + validDate);
				Log.d(TAG, "buyDate -> " + buyDate);
				Log.d(TAG, "transectionReceipt -> " +transectionReceipt);
				
				String userId = preference.getString("USER_ID", "");

				putJSONOrderData(userId, validDate, buyDate, transectionReceipt);

				JSON_Data jdata = new JSON_Data(PurchaseSamsungIAPActivity.this);
				
				//order send to server
				try 
				{
					jdata.sendJSONDatasForOrder(jObject);
				} 
				catch (Exception e1) 
				{
					// A thrown send marks the receipt as undelivered and ends the task, so the
					// success dialog is not shown.
					editor.putBoolean("RECEIPT_DELEVERED", false);
					editor.commit();
					return e1;
				}
				
				// "ok" marks the receipt delivered and anything else undelivered, but these flags
				// are only saved by the commit at the end.
				if(jdata.result.equals("ok"))
				{
					Log.e("TAG", "result is ok");
					Log.e("TAG", "jdata.getOrderResult() -> " + jdata.result);

					editor.putBoolean("RECEIPT_DELEVERED", true);	
				}
				else
				{
					Log.e("TAG", "result is not ok");
					editor.putBoolean("RECEIPT_DELEVERED", false);
				}

				editor.putString("UPDATE_LIMIT", strupdateDate);
				
				JSON_Auth_Data jAuth = new JSON_Auth_Data(PurchaseSamsungIAPActivity.this);
	      
				try
				{
					// The call with 1 precedes the call with 0, whose non-null return becomes the
					// EXPIRED_DATE read by isPastAuthDate. An exception returns before the commit
					// below, so the delivery flag and UPDATE_LIMIT set above are not saved.
					jAuth.startJSON(1, mUserID, mUserPassword); ///reload()
					String auth_date = jAuth.startJSON(0, mUserID, mUserPassword);

					if(auth_date != null)
						editor.putString("EXPIRED_DATE", auth_date);
				}
				catch (Exception e)
				{
					return e;
				}
				
				editor.commit();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			// Closes the loading dialog left open by VerifyClientToServer.
			dismissProgressDialog(mProgressDialog);
			
			if(result == null)
			{
				// The success title makes the dialog's OK offer the resend prompt while the
				// receipt is undelivered.
				showResultDialog(getString(R.string.PURCHASESUCCESS), getString(R.string.PURCHASESUCCESS), false, null);
			}
			else
			{
				JSON_Data jdata = new JSON_Data(PurchaseSamsungIAPActivity.this);
				jdata.ExceptionProgress(result);
			}
		}
	}
	
	/**
	 * Sends the order stored by purchaseResponse again and updates RECEIPT_DELEVERED.
	 */
	private class sendPurchaseInfo extends AsyncTask<Void, Void, Exception>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Void... voids)
		{
			SharedPreferences preferences = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editors = preferences.edit();
			
			// Empty defaults mean an order with empty fields is sent when nothing was stored.
			String userId = preferences.getString("USER_ID", "");
			String validDate = preferences.getString("VALID_DATE", "");
			String buyDate = preferences.getString("BUY_DATE", "");
			String transectionReceipt = preferences.getString("TRANSECTION_RECEIPT", "");
			
			Log.e("TAG", "validDate -> " + validDate);
			Log.e("TAG", "buyDate -> " + buyDate);
			Log.e("TAG", "transectionReceipt -> " + transectionReceipt);
			
			putJSONOrderData(userId, validDate, buyDate, transectionReceipt);
			
			JSON_Data jdata = new JSON_Data(PurchaseSamsungIAPActivity.this);
			try 
			{
				jdata.sendJSONDatasForOrder(jObject);
			} 
			catch (Exception e) 
			{
				editors.putBoolean("RECEIPT_DELEVERED", false);
				editors.commit();
				
				return e;
			}
			
			String resultStr = jdata.result;
			
			if(resultStr.equals("ok"))
			{
				Log.e("TAG", "result is ok");
				Log.e("TAG", "jdata.getOrderResult() -> " + jdata.result);

				editors.putBoolean("RECEIPT_DELEVERED", true);
				editors.commit();
			}
			else
			{
				Log.e("TAG", "jdata.getOrderResult() result is not ok -> " + jdata.result);

				editors.putBoolean("RECEIPT_DELEVERED", false);
				editors.commit();
				
				Log.e("TAG", " ORDER RESULT IS NOT OK");
				
				// Posts message 0 so the resend prompt appears again on the UI thread; the task
				// still returns null, so onPostExecute also finishes the screen.
				tHandler.sendEmptyMessage(0);
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			if(mProgressDialog != null)
				dismissProgressDialog(mProgressDialog);
			
			// A reply other than "ok" also lands here as null and finishes the screen; only
			// exceptions go to ExceptionProgress.
			if(result == null)
			{
				finish();
			}
			else
			{
				JSON_Data jdata = new JSON_Data(PurchaseSamsungIAPActivity.this);
				jdata.ExceptionProgress(result);
			}
		}
	}
}
