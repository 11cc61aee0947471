/*
 * Runs the in-app purchase screen. On creation it reads the stored login, checks the network, and
 * then starts two asynchronous jobs: binding the billing service through a PurchaseManager, and
 * sending a server login through JSON_Data. When the billing helper is ready, SKU details are
 * parsed into infoArray. When login succeeds, the account's expiry, version and update-limit
 * values are saved to the "GoGo_Info" preferences, and setDownloadInfo uses them to enable or
 * disable the product rows. Tapping a row shows its price; buying goes through warning dialogs and
 * a server re-check, with isWarnShown, isServerOK and isPurchaseInitOK carrying state between the
 * steps, before a product id reaches PurchaseManager.startPurchase.
 */
package gogo3.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billing.util.IabResult;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.PurchaseLogUtil;
import com.util.StringUtil;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the product rows, the detail panel, the billing manager and the login callbacks, and
 * builds its alerts by numeric id in onCreateDialog.
 */
public class PurchaseActivity extends EnActivity implements View.OnClickListener
{
	/**
	 * Product rows; btnOpenInfo maps them to selectedItem 0 and 1 here, 2 and 3 for the
	 * subscriptions, and 4 for the postal row.
	 */
	public RelativeLayout mBtnPremiumAPP, mBtnPremiumMap;
	public RelativeLayout mBtnSubsMonth, mBtnSubsYear;
	public RelativeLayout mBtnUKPostal;
	public TextView preApp_text, preMap_text, preApp_cost, preMap_cost;
	public TextView prePostal_text, prePostal_cost;
	
	/**
	 * Detail panel that showPurchaseInfo makes visible; back() hides it again before leaving the
	 * screen.
	 */
	public RelativeLayout infobody_layout;
	public Button btn_purchase;
	public TextView text_title, text_cost_title, text_cost_body;
	
	// user login info
	private String mUserID, mUserPassword;
	/**
	 * Server values copied from preferences after a successful login; setDownloadInfo dereferences
	 * them, so they must be set before it runs.
	 */
	public String mExpireDate = null;
	public String mLatestVersion = null;
	public String mVersion = null;
	public String mUpdateLimit = null;
	
	SharedPreferences mPreference = null;
	
	/**
	 * Holds the dialog most recently built by onCreateDialog, which is also its return value.
	 */
	public Dialog dialog = null;
	/**
	 * Progress dialog shown during the startup login; onDestroy dismisses it if it is still up.
	 */
	public CustomDialog mProgressDialog = null;
	
	/**
	 * Created in initPurchaseManager and released and nulled in onDestroy; setDownloadInfo and
	 * onPurchaseClick read its renewal flags without a null check.
	 */
	public PurchaseManager pManager;
	/**
	 * Stays -1 until the billing helper reports an error, then holds that result's response code.
	 */
	public int helperErrorCode = -1;

	/**
	 * Set by the helper callback; decides whether a checked purchase gets confirmation dialog 8 or
	 * the billing-unavailable dialog 12.
	 */
	private boolean isPurchaseInitOK = false;
	
	/**
	 * Read from the "expired" intent extra; when true, every way of leaving this screen also
	 * closes the main activity through finishApp.
	 */
	private boolean isExpired = false;
	/**
	 * Set only after getServerStatus gets an ok reply, and reset to false when dialog 8 is
	 * requested, so each purchase needs a fresh server check.
	 */
	private boolean isServerOK = false;
	/**
	 * Null until the first SKU details arrive; showPurchaseInfo fills nothing while it is null.
	 */
	public ArrayList<PurchaseInfo> infoArray;
	/**
	 * Stays -1 until a row is tapped; onPurchaseClick and the confirm dialog choose the product
	 * from it.
	 */
	public int selectedItem = -1;
	/**
	 * Tells onPurchaseClick whether the product warning step is already done for this attempt; it
	 * is cleared in onCreate, when the postal row is offered, and when dialog 8 is built.
	 */
	public boolean isWarnShown = false;
	
	String purchaseToken;
	String subscriptionId;
	
	/**
	 * The click and cancel listeners in onCreateDialog act on this field rather than on their own
	 * local dialog.
	 */
	public CustomDialog mCustomDialog;
	
	/**
	 * Inflates the screen and reads the saved credentials; billing setup and login start only once
	 * the network check approves.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_purchase);
		setTitleBarText(getString(R.string.INAPPPURCHASE));
		
		// MODE_MULTI_PROCESS makes each getSharedPreferences call reload the file, so values
		// written by other processes are seen.
		mPreference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		// Empty strings when no login is stored; these are sent to the server unchanged.
		mUserID = mPreference.getString("USER_ID", "");
		mUserPassword = mPreference.getString("USER_PASSWORD", "");
		
		Intent intent = getIntent();
		isExpired = intent.getBooleanExtra("expired", false);
		isWarnShown = false;
		
		initViews();

		// Cancelling the network check closes this screen, and also closes the app when the screen
		// was opened as expired.
		StringUtil.processWithCheckNetwork(this, new StringUtil.NetworkDialogCallback() {
			@Override
			public void onButtonOk() {
				// Log
				PurchaseLogUtil.logPurchaseToFile(gogo3.user.PurchaseActivity.this, 0);
				
				// The manager must exist before login ends, because the login success path reaches
				// setDownloadInfo, which reads pManager.isAutoRenewing.
				initPurchaseManager();
				executeLoginAndCheckInfo();
			}
			@Override
			public void onButtonCancel()
			{
				if(isExpired)
				{
					EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
					activity.finishApp();
					finish();
				}
				else
				{
					finish();
				}
			}
		}, null);
	}

	/**
	 * Dismisses the progress dialog first so its window does not outlive the activity, then
	 * releases the billing manager.
	 */
	@Override
	protected void onDestroy()
	{
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		
		super.onDestroy();
		PurchaseLogUtil.logPurchaseToFile(this, 5);
		
		if (pManager != null)
		{
			// The manager is shut down before its service connection is unbound; nulling the
			// connection keeps unbindService from running twice on the same connection.
			pManager.finishManager();
			if (pManager.mServiceConn != null)
			{
				unbindService(pManager.mServiceConn);
				pManager.mServiceConn = null;
			}
			if (pManager.mHelper != null)
			{
				pManager.mHelper = null;
			}
			pManager = null;
		}
	}
	
	/**
	 * Gives the purchase manager the first chance to handle a result; only when no manager exists
	 * or it returns false does the default handling run.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (pManager == null)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		else if (!pManager.ActivityResultProcess(requestCode, resultCode, data) )
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Looks up all views and sets row visibility and labels from the static feature flags and the
	 * package name.
	 */
	private void initViews()
	{
		mBtnPremiumAPP = (RelativeLayout) findViewById(R.id.btn_no_update);
		mBtnPremiumMap = (RelativeLayout) findViewById(R.id.btn_update);
		mBtnSubsMonth = (RelativeLayout) findViewById(R.id.btn_1month);
		mBtnSubsYear = (RelativeLayout) findViewById(R.id.btn_1year);
		mBtnUKPostal = (RelativeLayout) findViewById(R.id.btn_postal);
		preApp_text = (TextView) findViewById(R.id.text_no);
		preMap_text = (TextView) findViewById(R.id.text);
		preApp_cost = (TextView) findViewById(R.id.cost_no);
		preMap_cost = (TextView) findViewById(R.id.cost);
		prePostal_text = (TextView) findViewById(R.id.text_postal);
		prePostal_cost = (TextView) findViewById(R.id.cost_postal);
		
		
		infobody_layout = (RelativeLayout) findViewById(R.id.body_layout);		
		btn_purchase = (Button) findViewById(R.id.btn_purchase);	
		text_title = (TextView) findViewById(R.id.text_title);
		text_cost_title = (TextView) findViewById(R.id.text_cost_title);
		text_cost_body = (TextView) findViewById(R.id.text_cost_body);
		
		// The month and year subscription rows exist only when USE_AOA_SUPPORT is on.
		if(EnNavCore2Activity.USE_AOA_SUPPORT)
		{
			mBtnSubsMonth.setVisibility(View.VISIBLE);
			mBtnSubsYear.setVisibility(View.VISIBLE);
		}
		else
		{
			mBtnSubsMonth.setVisibility(View.GONE);
			mBtnSubsYear.setVisibility(View.GONE);
		}
		
		// Only TMC_SUPPORTED changes these labels; both USE_AOA_SUPPORT branches set the same two
		// strings.
		if(!EnNavCore2Activity.TMC_SUPPORTED)
		{
			if(EnNavCore2Activity.USE_AOA_SUPPORT)
			{
				preApp_text.setText(R.string.PREMIUMNAV);
				preMap_text.setText(R.string.PREMIUMNAVANDMAP);
			}
			else
			{
				preApp_text.setText(R.string.PREMIUMNAV);
				preMap_text.setText(R.string.PREMIUMNAVANDMAP);
			}
		}
		else
		{
			if(EnNavCore2Activity.USE_AOA_SUPPORT)
			{
				preApp_text.setText(R.string.PREMIUMNAVWITHTRAFFIC);
				preMap_text.setText(R.string.PREMIUMNAVWITHTRAFFICANDMAPUPDATE);
			}
			else
			{
				preApp_text.setText(R.string.PREMIUMNAVWITHTRAFFIC);
				preMap_text.setText(R.string.PREMIUMNAVWITHTRAFFICANDMAPUPDATE);
			}
		}
		
		// For package "gogo3.encn" only one product is offered: the first row is hidden, and
		// makePurchaseInfo opens item 1 as soon as SKU data arrives.
		if(getApplicationContext().getPackageName().equals("gogo3.encn"))
		{
			mBtnPremiumAPP.setVisibility(View.GONE);
			preMap_text.setText(R.string.LIFETIMEPREMIUMNAV);
		}
	}
	
	/**
	 * Asks the manager for SKU detail strings and turns each JSON string into a PurchaseInfo in
	 * infoArray.
	 */
	public void makePurchaseInfo()
	{
		pManager.getPurchaseSkuInfo(new PurchaseManager.PurchaseGetInfoCallback()
		{
			@Override
			public void onProcessSuccess(ArrayList<String> result)
			{
				// Make Purchase Information.
				try
				{
					// A new list replaces any earlier one, so a repeat call never doubles the
					// entries.
					infoArray = new ArrayList<PurchaseInfo>();
					
					for(String thisResponse : result)
					{
						// A missing key throws JSONException, which ends the loop; entries parsed
						// before it stay in infoArray.
						JSONObject object = new JSONObject(thisResponse);
						PurchaseInfo info;
						String sku = object.getString(Resource.SKU_INFO_ID);
						String price = object.getString(Resource.SKU_INFO_PRICE);
						String title = object.getString(Resource.SKU_INFO_TITLE);
						String code = object.getString(Resource.SKU_INFO_CURRENCY_CODE);
						String discription = object.getString(Resource.SKU_INFO_DESCRIPTION);
						
						// Cut the title before the parenthesised part
						if(title.indexOf("(") != -1)
							title = title.substring(0, title.indexOf("(")-1);
						info = new PurchaseInfo(sku, price, title, discription, code);
						infoArray.add(info);
					}

					// That package has no row to tap, so the detail panel for item 1 is filled as
					// soon as prices are known.
					if(getApplicationContext().getPackageName().equals("gogo3.encn"))
					{
						showPurchaseInfo(1);
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorOccoured() {}
		});
	}
	
	/**
	 * Returns the description for a product index from 0 to 4; any other index yields an empty
	 * string.
	 */
	public String getDiscriptionTexts(int which)
	{
		String discribeTexts = "";
		String PackageName = getApplicationContext().getPackageName(); 
		switch(which)
		{
			case 0:	// PREMIUM NAV
				if(PackageName.equals("gogo3.encn"))
				{
					discribeTexts = getString(R.string.SUB1YEARNAV_DESCRIPTION);
				}
				else if (EnNavCore2Activity.TMC_SUPPORTED) {
					discribeTexts = getString(R.string.APPDESC_F_USA);
				} 
				else {
					discribeTexts = getString(R.string.APPDESC_F_AUS);
				}
				break;
			case 1: // PREMIUM WITH MAP UPDATE
				if(EnNavCore2Activity.TMC_SUPPORTED)
					discribeTexts = getString(R.string.APPDESC_G);
				else
					discribeTexts = getString(R.string.APPDESC_G_AUS);
				break;
			case 2:
				// Index 2 gives the postal code text for package "gogo3.enwe" and the 30-day
				// subscription text otherwise.
				if(PackageName.equals("gogo3.enwe"))
				{
					discribeTexts = "Find destinations using the full UK postal code sourced from the Royal Mail.";
				}
				else
				{
					discribeTexts = getString(R.string.SUB30DAYSNAV_DESCRIPTION);
				}
				break;
			case 3:
				discribeTexts = getString(R.string.SUB1YEARNAV_DESCRIPTION);
				break;
			case 4:
				discribeTexts = "Find destinations using the full UK postal code sourced from the Royal Mail.";
				break;
		}
		return discribeTexts;
	}
	
	/**
	 * Shows the panel, picks the SKU id and title for the row index, and then writes the price and
	 * description from the matching infoArray entry.
	 */
	public void showPurchaseInfo(int which)
	{
		infobody_layout.setVisibility(View.VISIBLE);
		String skuID = "";
		String titleString = "";
		switch(which)
		{
			case 0:
				if(getApplicationContext().getPackageName().equals("gogo3.encn"))
					skuID = PurchaseManager.IAP_ITEM_YEAR; 
				else
					skuID = PurchaseManager.IAP_ITEM_NO; 
				
				if(EnNavCore2Activity.TMC_SUPPORTED)
				{
					if(EnNavCore2Activity.USE_AOA_SUPPORT)
					{
						titleString = getString(R.string.LIFETIMEPREMIUMNAVWITHTRAFFIC);
					}
					else
					{
						titleString = getString(R.string.PREMIUMNAVWITHTRAFFIC);
					}
				}
				else
				{
					if(EnNavCore2Activity.USE_AOA_SUPPORT)
					{
						titleString = getString(R.string.LIFETIMEPREMIUMNAV);
					}
					else
					{
						titleString = getString(R.string.PREMIUMNAV);
					}
				}
				break;
			case 1:
				skuID = PurchaseManager.IAP_ITEM_YEAR;
				
				if(EnNavCore2Activity.TMC_SUPPORTED)
				{
					if(EnNavCore2Activity.USE_AOA_SUPPORT)
						titleString = getString(R.string.LIFETIMEPREMIUMNAVWITHTRAFFICANDMAPUPDATE);
					else
						titleString = getString(R.string.PREMIUMNAVWITHTRAFFICANDMAPUPDATE);
				}
				else
				{
					if(EnNavCore2Activity.USE_AOA_SUPPORT)
						titleString = getString(R.string.LIFETIMEPREMIUMNAVANDMAP);
					else
						titleString = getString(R.string.PREMIUMNAVANDMAP);
				}
				break;
			case 2:
				skuID = PurchaseManager.IAP_MONTH_ITEM;
				titleString = getString(R.string.SUB30DAYSNAV);
				break;
			case 3:
				skuID = PurchaseManager.IAP_YEAR_ITEM;
				titleString = getString(R.string.SUB1YEARNAV);
				break;
			case 4:
				skuID = PurchaseManager.IAP_POSTAL_ITEM;
				titleString = "UK Postal Code";
				break;
		}
		
		// Sets which to the infoArray position whose id equals skuID; a later match overrides an
		// earlier one, and with no match which keeps the row index.
		for(int i=0;infoArray != null && i<infoArray.size();i++)
		{
			if(infoArray.get(i).id.equals(skuID))
			{
				which = i;
			}
		}
		
		// Before SKU details arrive, the panel becomes visible but keeps whatever text it already
		// had.
		if(null != infoArray)
		{
			text_title.setText(titleString);
			text_cost_title.setText("------------ " + infoArray.get(which).price + " ------------");
			
			text_cost_body.setText(getDiscriptionTexts(which));
			btn_purchase.setText(getString(R.string.BUY_NOW) + " (" + infoArray.get(which).price + ")" );	
		}
	}

	/**
	 * Only the four product rows are switched here; the postal row is handled separately in
	 * setDownloadInfo.
	 */
	public void enableButtons()
	{			
		mBtnPremiumAPP.setClickable(true);
		mBtnPremiumAPP.setEnabled(true);
		mBtnPremiumMap.setClickable(true);
		mBtnPremiumMap.setEnabled(true);
		mBtnSubsMonth.setClickable(true);
		mBtnSubsMonth.setEnabled(true);
		mBtnSubsYear.setClickable(true);
		mBtnSubsYear.setEnabled(true);
	}
	
	public void disableButtons()
	{			
		mBtnPremiumAPP.setClickable(false);
		mBtnPremiumAPP.setEnabled(false);
		mBtnPremiumMap.setClickable(false);
		mBtnPremiumMap.setEnabled(false);
		mBtnSubsMonth.setClickable(false);
		mBtnSubsMonth.setEnabled(false);
		mBtnSubsYear.setClickable(false);
		mBtnSubsYear.setEnabled(false);
	}
	
	/**
	 * Binds the billing service using the manager's connection, then initialises the helper with
	 * the app key; success marks billing ready and loads prices, and failure records the response
	 * code.
	 */
	public void initPurchaseManager()
	{
		pManager = new PurchaseManager(this);
		PurchaseLogUtil.logPurchaseToFile(this, 2, "Bind IAP Service");
		bindService(new Intent(PurchaseManager.IAP_SERVICE_INTENT),
					pManager.mServiceConn, Context.BIND_AUTO_CREATE);
		pManager.initHelper(Resource.IAP_BASE64_KEY,
							false, new PurchaseManager.PurchaseHelperCallback()
		{
			@Override
			public void onProcessSuccess()
			{
				isPurchaseInitOK = true;
				makePurchaseInfo();
			}
			@Override
			public void onErrorOccoured(IabResult result)
			{
				isPurchaseInitOK = false;
				helperErrorCode = result.getResponse();
			}
		});
	}
	
	/**
	 * Logs in with the stored credentials; the success path saves the account fields and updates
	 * the rows, and both the error path and the refused path go to onLoginFailed.
	 */
	public void executeLoginAndCheckInfo()
	{		
		final SharedPreferences.Editor editor = mPreference.edit();
		JSON_Data jLogin = new JSON_Data(PurchaseActivity.this);
		jLogin.sendJSONDatasForLogin(jLogin.getJSONLoginData(mUserID, mUserPassword), new JSON_Data.JSONRequestCallback()
		{		
			@Override
			public void onStart()
			{
				// Not cancelable, so the screen cannot be used until one of the end callbacks
				// dismisses it.
				mProgressDialog = new CustomDialog(PurchaseActivity.this);
				mProgressDialog.setMessage(getString(R.string.WAITMOMENT));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
			@Override
			public void onError(Exception e, JSON_Data jData)
			{
				// Log
				PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 3, "executeLoginAndCheckInfo, Login Exception : " + PurchaseLogUtil.getStackTraceFromException(e));
				
				if(mProgressDialog!=null)
				{
					mProgressDialog.dismiss();
				}
				onLoginFailed(jData);
			}
			@SuppressWarnings("deprecation")
			@Override
			public void onEnd(JSON_Data jData)
			{
				// Both "ok" and "ok_postal" count as a successful login; any other result, or no
				// data at all, is a failure.
				if(jData!=null && (jData.result.equals("ok") || jData.result.equals("ok_postal")))
				{
					// Log
					PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "executeLoginAndCheckInfo, Save Login Info");
					
					editor.putString("EXPIRED_DATE", jData.expdate);
					editor.putString("LATEST_VERSION", jData.latest_version);
					editor.putString("SERVICE", jData.service);
					editor.putString("UPDATE_LIMIT", jData.updatelimit);
					editor.putString("TRIALDAY", jData.trialday);
					editor.putString("TODAY", jData.today);
					
					// save postal code priviledge
					if (Resource.TARGET_APP == 2 && jData.result.equals("ok_postal")) {
						editor.putBoolean("postal_enable", true);
					}
					
					// commit writes synchronously, so the reads that follow see the new values.
					editor.commit();
					
					// Log
					PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 4);
					
					if(getApplicationContext().getPackageName().equals("gogo3.encn"))
					{

						// expDate holds the saved UPDATE_LIMIT and authDate holds EXPIRED_DATE;
						// the task receives mode 2 with the update limit when the expiry is "n/a",
						// and mode 0 with null otherwise.
						String expDate = mPreference.getString("UPDATE_LIMIT", "");
						String authDate = mPreference.getString("EXPIRED_DATE", "");
						JSON_Auth_Data jAuth = new JSON_Auth_Data(PurchaseActivity.this);
						
						if(authDate.equals("n/a"))
						{		jAuth.authDateTask.execute(	mUserID,
																					mUserPassword,
																					mPreference,
																					2,
																					expDate);
						}
						else
						{
							 jAuth.authDateTask.execute(	mUserID,
																					mUserPassword,
																					mPreference,
																					0,
																					null);
						}
					}
					
					// Reads back from preferences with the server value as the fallback; VERSION
					// is not written here, so a stored VERSION wins over jData.version.
					mExpireDate = mPreference.getString("EXPIRED_DATE", jData.expdate);
					mLatestVersion = mPreference.getString("LATEST_VERSION", jData.latest_version);
					mVersion = mPreference.getString("VERSION", jData.version);
					mUpdateLimit = mPreference.getString("UPDATE_LIMIT", jData.updatelimit);

					if(mProgressDialog!=null)
					{
						mProgressDialog.dismiss();
					}
					
					// update the purchase buttons from the saved login info
					setDownloadInfo(true);
					
					// Log
					PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "executeLoginAndCheckInfo step End");
				}
				else if(jData!=null)
				{
					// Log
					PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 3, "executeLoginAndCheckInfo, Login Failed" + jData.result + ", " + jData.message);
					
					if(mProgressDialog!=null)
					{
						mProgressDialog.dismiss();
					}
					onLoginFailed(jData);
				}
				else
				{
					// Log
					PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 3, "executeLoginAndCheckInfo, Login Failed");
					
					if(mProgressDialog!=null)
					{
						mProgressDialog.dismiss();
					}
					onLoginFailed(jData);
				}
			}
		});
	}
	
	/**
	 * Updates which rows can be used from the saved account values; isPopupNeeded controls whether
	 * explanatory dialogs are requested. It requires mVersion, mLatestVersion and mExpireDate to
	 * be non-null.
	 */
	@SuppressWarnings("deprecation")
	private void setDownloadInfo(final boolean isPopupNeeded)
	{	
		// Removes the "Navteq" prefix so that, for example, "Navteq 2014" becomes " 2014" before
		// the case-insensitive version comparison.
		if(mVersion.contains("Navteq"))
		{
			String temp;
			temp = mVersion.replace("Navteq", "");
			mVersion = temp;
		}
		
		if(mLatestVersion.contains("Navteq"))
		{
			String temp;
			temp = mLatestVersion.replace("Navteq", "");
			mLatestVersion = temp;
		}
		
		// Restrictions apply only when the expiry is "n/a" and the screen was not opened as
		// expired; in every other case all four rows are enabled.
		if(mExpireDate.equals("n/a") && isExpired==false)
		{
			// Log
			PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "Expired Date N/A");
			// If the installed version equals the latest one, every row is disabled and dialog 0
			// is requested.
			if(mVersion.equalsIgnoreCase(mLatestVersion))
			{
				disableButtons();
				if(isPopupNeeded)
					StringUtil.executeDialogs(PurchaseActivity.this, 0);
				
				// Marks the warning step as done, so a later purchase click goes straight to the
				// server and billing checks.
				isWarnShown = true;
			}
			else if(isCompareUpdateDate(mUpdateLimit))
			{
				PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "period for map update are not remained");
				disableButtons();
				mBtnPremiumMap.setClickable(true);
				mBtnPremiumMap.setEnabled(true);
				if(isPopupNeeded)
					StringUtil.executeDialogs(PurchaseActivity.this, 1);
			}
			else
			{				
				// Log
				PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "Expired Date N/A");
				PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "period for map update are remained");
				// If the update period still remains, every row is disabled and dialog 2 is
				// requested.
				disableButtons();
				
				if(isPopupNeeded)
				    StringUtil.executeDialogs(PurchaseActivity.this, 2);
				
				isWarnShown = true;
			}
		}
		else
		{
			// Log
			PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "Expired Date not N/A");
			enableButtons();
		}
		
		SharedPreferences preference = getSharedPreferences("GoGo_Info",
                Context.MODE_MULTI_PROCESS);
		// The postal row appears only for TARGET_APP 2 with the postal feature active, and can be
		// tapped only while the saved postal flag is false; clearing isWarnShown makes the postal
		// warning show first.
		if (Resource.TARGET_APP == 2 && EnNavCore2Activity.UK_POSTAL_CODE_ACTIVATE) {
			mBtnUKPostal.setVisibility(View.VISIBLE);
			if (preference.getBoolean("postal_enable", false) == false) {
				mBtnUKPostal.setEnabled(true);
				mBtnUKPostal.setClickable(true);
				isWarnShown = false;
			} else {
				mBtnUKPostal.setEnabled(false);
				mBtnUKPostal.setClickable(false);
			}
		}
		
		// An active auto-renewing subscription blocks both subscription rows, overriding
		// enableButtons above.
		if (pManager.isAutoRenewing) {

			mBtnSubsMonth.setClickable(false);
			mBtnSubsMonth.setEnabled(false);
			mBtnSubsYear.setClickable(false);
			mBtnSubsYear.setEnabled(false);
		}
	}
	
	/**
	 * Sends a fresh login only to confirm that the server answers; on success it marks the server
	 * as ok and calls onPurchaseClick again with the same view, and any failure requests dialog
	 * 10.
	 */
	public void getServerStatus(final View v)
	{			
		JSON_Data jLogin = new JSON_Data(PurchaseActivity.this);
		jLogin.sendJSONDatasForLogin(jLogin.getJSONLoginData(mUserID, mUserPassword), new JSON_Data.JSONRequestCallback()
		{		
			@Override
			public void onStart() {}
			@Override
			public void onError(Exception e, JSON_Data jData)
			{
				StringUtil.executeDialogs(PurchaseActivity.this, 10);
			}
			@Override
			public void onEnd(JSON_Data jData)
			{
				if(jData==null)
				{
					StringUtil.executeDialogs(PurchaseActivity.this, 10);
					return;
				}
				
				if(jData.result.equals("ok") || jData.result.equals("ok_postal"))
				{
					// Set before the call so that the re-entered onPurchaseClick takes the
					// confirmation branch instead of calling this method again.
					isServerOK = true;

					onPurchaseClick(v);
				}
				else
				{
					StringUtil.executeDialogs(PurchaseActivity.this, 10);
				}
			}
		});
	}
	
	/**
	 * A "wrong-pw" result or missing data requests dialog 11; any other result, including a null
	 * result field, shows a toast and closes the screen, and closes the app too when opened as
	 * expired.
	 */
	public void onLoginFailed(JSON_Data jData)
	{
		if(jData!=null)
		{
			if(jData.result!=null)
			{
				// wrong id or password
				if(jData.result.equals("wrong-pw"))
				{
					StringUtil.executeDialogs(PurchaseActivity.this, 11);
				}
				else
				{
					Toast.makeText(PurchaseActivity.this, getString(R.string.INVALIDUSER), 1).show();
					if(isExpired)
					{
						EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
						activity.finishApp();
						finish();
					}
					else
					{
						finish();
					}
				}
			}
			else
			{
				Toast.makeText(PurchaseActivity.this, getString(R.string.INVALIDUSER), 1).show();
				if(isExpired)
				{
					EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
					activity.finishApp();
					finish();
				}
				else
				{
					finish();
				}
			}
		}
		else
		{
			StringUtil.executeDialogs(PurchaseActivity.this, 11);
		}
	}
	
	/**
	 * Clears the stored credentials and profile fields, saves a new download status value, and
	 * closes both the main activity and this one so the app starts again from login.
	 */
	public void restartForLogin()
	{
		SharedPreferences preference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preference.edit();		
		editor.putString("USER_ID", "");
		editor.putString("USER_PASSWORD", "");
		editor.putString("USER_NAME_SOCIAL", "");
		editor.putInt("CRC_NUMBER", -1);
		editor.putString("USER_BIRTHDAY", "");
		editor.commit();

		DownloadProcessStatus status = GetDownloadStatus();
		status.DOWNLOADSTATUS = 42;
		status.saveStatus(this);
		
		GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity.finishApp();
		finish();
	}
	
	/**
	 * Returns false only when the text parses as "yyyy-MM-dd hh:mm:ss" in the default time zone
	 * and that moment is still ahead; null, empty, unparsable or past values return true. For
	 * example, a limit one hour ahead gives false.
	 */
	public boolean isCompareUpdateDate(String updateDate)
	{
		Date current_date;
		Date update_date = null;
		boolean bUpdateNeed = true;
		
		LogUtil.logMethod("expireDate : "+updateDate);
		
		if(updateDate!=null && updateDate.length() > 0)
		{
			current_date = new Date();
			
			try
			{
				update_date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(updateDate);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			
			if(update_date==null)
			{
				bUpdateNeed = true;
				LogUtil.logMethod("UpdateDate String format is not matched");
			}
			else
			{
				if(current_date.getTime() > update_date.getTime())
				{
					bUpdateNeed = true;
					LogUtil.logMethod("NEED UPDATE ");
				}
				else
				{
					bUpdateNeed = false;
					LogUtil.logMethod("DON'T NEED UPDATE");
				}
			}
		}
		return bUpdateNeed;
	}

	/**
	 * Maps the tapped view to a product index; an unmatched id keeps the previous selection, and
	 * nothing is shown while the selection is still -1.
	 */
	public void btnOpenInfo(View v)
	{
		switch(v.getId())
		{
			case R.id.btn_no_update:
				selectedItem = 0;
				break;
				
			case R.id.btn_update:
				selectedItem = 1;
				break;
				
			case R.id.btn_postal:
				selectedItem = 4;
				break;
				
			case R.id.btn_1month:
				selectedItem = 2;
				break;
				
			case R.id.btn_1year:
				selectedItem = 3;
				break;
		}

		if (selectedItem == -1)
			return;
		
		showPurchaseInfo(selectedItem);
	}
	
	/**
	 * Disables the rows, then runs one step of the purchase flow. The first pass shows a product
	 * warning; a later pass (or the first pass for products without a warning) checks the server
	 * and billing state.
	 */
	public void onPurchaseClick(final View v)
	{
		disableButtons();
		
		if(!isWarnShown)
		{
			isWarnShown = true;
			// An active auto-renewing subscription gets dialog 3 or 4 depending on whether it is
			// monthly; these dialogs only close and do not continue the purchase.
			if(pManager.isAutoRenewing)
			{
				if(pManager.isRenewingMonth)
					StringUtil.executeDialogs(PurchaseActivity.this, 3);
				else
					StringUtil.executeDialogs(PurchaseActivity.this, 4);
			}
			else if(selectedItem==3) // year subscription
			{
				// Dialogs 6, 5 and 7 continue to the server and billing check when OK is pressed,
				// as the matching onCreateDialog cases show.
				StringUtil.executeDialogs(PurchaseActivity.this, 6);
			}
			else if(selectedItem==2) // month subscription
			{
				StringUtil.executeDialogs(PurchaseActivity.this, 5);
			}
			else if(Resource.TARGET_APP == 2 && selectedItem==4) // UK postal
			{
				StringUtil.executeDialogs(PurchaseActivity.this, 7);
			}
			else
			{
				if(isServerOK)
				{
					if(isPurchaseInitOK)
					{
						isServerOK = false;
						StringUtil.executeDialogs(PurchaseActivity.this, 8);
					}
					else
					{
						StringUtil.executeDialogs(PurchaseActivity.this, 12);
					}
				}
				else
				{
					// getServerStatus calls back into this method after isWarnShown is already
					// true, so the second pass takes the else branch below.
					getServerStatus(v);
				}
			}
		}
		else
		{
			// Asks for confirmation dialog 8 only when both the server and billing are ready;
			// isServerOK is reset so the next attempt checks the server again.
			if(isServerOK)
			{
				if(isPurchaseInitOK)
				{
					isServerOK = false;
					StringUtil.executeDialogs(PurchaseActivity.this, 8);
				}
				else
				{
					StringUtil.executeDialogs(PurchaseActivity.this, 12);
				}
			}
			else
			{
				getServerStatus(v);
			}
		}
	}
	
	/**
	 * The back key goes through back() instead of the default finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Closes the detail panel first, except for "gogo3.encn", where the panel is the whole offer.
	 * Otherwise it closes the app when opened as expired, or returns to the main map.
	 */
	public void back()
	{
		String packageName = getApplicationContext().getPackageName();
		
		if(infobody_layout.getVisibility() == View.VISIBLE && !packageName.equals("gogo3.encn"))
			infobody_layout.setVisibility(View.GONE);
		else if(isExpired)
		{
			EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
			activity.finishApp();
			finish();
		}
		else
		{
			// return to the main map
			EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
			EnNavCore2Activity.isLeftFromSlide = false;
			// Retracts the slide menu when slideMenuOut is above 1, then after 400 ms brings the
			// existing main activity to the front and slides this screen out.
			if(EnNavCore2Activity.slideMenuOut > 1)
				activity.btnSlideOff();
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent1 = new Intent(PurchaseActivity.this, EnNavCore2Activity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent1);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}, 400);
		}
	}
		
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}

	/**
	 * Same exit as back(), but it skips the detail-panel step.
	 */
	@Override
	public void titleRightButtonClicked()
	{
		if(isExpired)
		{
			EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
			activity.finishApp();
			finish();
		}
		else
		{
			// return to the main map
			EnNavCore2Activity activity = GlobalVariable.getInstance(PurchaseActivity.this).navCoreActivity;
			EnNavCore2Activity.isLeftFromSlide = false;
			if(EnNavCore2Activity.slideMenuOut > 1)
				activity.btnSlideOff();
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent1 = new Intent(PurchaseActivity.this, EnNavCore2Activity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent1);
					finish();
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}, 400);
		}
	}

	/**
	 * Holds one SKU's fields exactly as parsed from its JSON; price is the store's display string,
	 * used as-is in the panel and the buy button.
	 */
	public class PurchaseInfo
	{
		public String id, price, title, discription, code;
		
		/**
		 * @param id (skuID)
		 * @param price (skuPrice)
		 * @param title (skuTitle)
		 * @param discription (skuDescription)
		 * @param code (skuCurrencyCode)
		 */
		public PurchaseInfo(String id, String price, String title, String discription, String code)
		{
			this.id = id;
			this.price = price;
			this.title = title;
			this.discription = discription;
			this.code = code;
		}
	}
	
	
	/**
	 * Builds a new CustomDialog for each supported id and stores it in both mCustomDialog and
	 * dialog before returning it.
	 */
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		switch (id)
		{
			case 0:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.PURCHASE));
				mCustomDialog.setMessage(getString(R.string.PURCHASENOAVAILABLEMESSAGE));
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				
				dialog = mCustomDialog;
				break;

			case 1:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.PURCHASE));
				mCustomDialog.setMessage(R.string.MAPUPDATINGPERIODEXPIREDMSG);
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});

				dialog = mCustomDialog;
				break;

			case 2:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.PURCHASE));
				mCustomDialog.setMessage(R.string.PERIODREMAINMESSAGE);
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				
				dialog = mCustomDialog;
				break;

			case 3:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.ALERT));
				mCustomDialog.setMessage("Please cancel your existing month subscription for the premium version of RouteStar via your account settings in the app store before purchasing the lifetime subscription. And please note that you can purchase premium license after the expiration date of last subscription.");
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				
				dialog = mCustomDialog;
				break;

			case 4:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.ALERT));
				mCustomDialog.setMessage("Please cancel your existing year subscription for the premium version of RouteStar via your account settings in the app store before purchasing the lifetime subscription. And please note that you can purchase premium license after the expiration date of last subscription.");
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			case 5:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.ALERT));
				mCustomDialog.setMessage("The month subscription for the premium version of RouteStar will automatically renew unless it is cancelled via your account settings in the app store.");
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						
						// Pressing OK on the month warning continues the same way as a second pass
						// of onPurchaseClick: confirm, report billing unavailable, or check the
						// server.
						if(isServerOK)
						{
							if(isPurchaseInitOK)
							{
								isServerOK = false;
								StringUtil.executeDialogs(PurchaseActivity.this, 8);
							}
							else
							{
								StringUtil.executeDialogs(PurchaseActivity.this, 12);
							}
						}
						else
						{
							getServerStatus(v);
						}	
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			case 6:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.ALERT));
				mCustomDialog.setMessage("The year subscription for the premium version of RouteStar will automatically renew unless it is cancelled via your account settings in the app store.");
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						
						if(isServerOK)
						{
							if(isPurchaseInitOK)
							{
								isServerOK = false;
								StringUtil.executeDialogs(PurchaseActivity.this, 8);
							}
							else
							{
								StringUtil.executeDialogs(PurchaseActivity.this, 12);
							}
						}
						else
						{
							getServerStatus(v);
						}	
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			case 7:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(getString(R.string.ALERT));
				mCustomDialog.setMessage("The UK Postal Code product requires an active navigation license: either a 30-day trial license or a lifetime subscription (e.g. Premium Navigation in-app purchase). If you currently have a 30-day trial license, then access to the UK Postal Code product will end once the trial expires.\n\nTo ensure compatibility, please check that you have latest available map data by going to Settings > Map Download.");
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						
						if(isServerOK)
						{
							if(isPurchaseInitOK)
							{
								isServerOK = false;
								StringUtil.executeDialogs(PurchaseActivity.this, 8);
							}
							else
							{
								StringUtil.executeDialogs(PurchaseActivity.this, 12);
							}
						}
						else
						{
							getServerStatus(v);
						}	
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			case 8:
				// Building the confirmation clears the warning flag, so the next purchase attempt
				// shows its product warning again.
				isWarnShown = false;
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(R.string.PURCHASE);
				mCustomDialog.setMessage(R.string.INAPPPURCHASEWAITMSG);
				// Cancelling restores the row states disabled by onPurchaseClick, without
				// requesting popups again.
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.cancel();
						setDownloadInfo(false);
					}
				});
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						// "gogo3.encn" always buys the year item; other packages map selectedItem
						// to a product, and an unmatched selection leaves it null, so no purchase
						// starts.
						String strProductId = null;
						String packageName = getApplicationContext().getPackageName(); 
						if(packageName.equals("gogo3.encn"))
						{
							strProductId = PurchaseManager.IAP_ITEM_YEAR; 
						}
						else
						{
							switch(selectedItem)
							{
								case 0:
									if(packageName.equals("gogo3.encn"))
										strProductId = PurchaseManager.IAP_ITEM_YEAR; 
									else
										strProductId = PurchaseManager.IAP_ITEM_NO;
									break;
								case 1:
									strProductId = PurchaseManager.IAP_ITEM_YEAR;
									break;
								case 2:
									strProductId = PurchaseManager.IAP_MONTH_ITEM;
									break;
								case 3:
									strProductId = PurchaseManager.IAP_YEAR_ITEM;
									break;
								case 4:
									strProductId = PurchaseManager.IAP_POSTAL_ITEM;
									break;
							}
						}
						if(null != strProductId)
						{
							PurchaseLogUtil.logPurchaseToFile(PurchaseActivity.this, 2, "Purchase start button clicked " + strProductId);
							pManager.startPurchase(strProductId);
						}
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			// A server failure only closes the alert; the rows disabled by onPurchaseClick stay
			// disabled.
			case 10:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(R.string.SERVERNOTRESPONDMSG);
				mCustomDialog.setCancelable(false);
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				
				dialog = mCustomDialog;
				break;
				
			case 11:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(R.string.INVALIDUSER);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog) {}
				});
				// Both cancelling and pressing OK clear the stored login and restart the app
				// through restartForLogin.
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						restartForLogin();
					}
				});
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						restartForLogin();
					}
				});

				dialog = mCustomDialog;
				break;
				
			case 12:
				mCustomDialog = new CustomDialog(this, 1);

				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage("Purchase service is not avaliable. Please check your Google Play Account.");
				// Cancelling this alert clears the login and restarts the app, while OK only
				// closes it.
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						restartForLogin();
					}
				});
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});

				dialog = mCustomDialog;
				break;
		}
		return dialog != null ? dialog : null;
	}
}
