/*
 * Drives Google Play in-app billing for one activity, covering setup, purchase, receipt upload to
 * the app's server, and consumption of one-time items. initHelper must run first: its setup
 * callback queries the inventory, which restores subscription state and resumes any receipt work
 * for items already owned. A purchase or an owned item goes through makePurchaseInfoData to build
 * the order data, then to startReceiptProcess, which picks its next step from the RECEIPT_STEP
 * value in the "GoGo_Info" preferences. That value, plus the subscription fields, is shared state
 * that every stage reads and rewrites, so an interrupted upload or consume resumes at the stored
 * step. Product details come separately through getPurchaseSkuInfo, which uses the bound billing
 * service in mServiceConn rather than the helper.
 */
package gogo3.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.android.billing.util.IabHelper;
import com.android.billing.util.IabResult;
import com.android.billing.util.Inventory;
import com.android.billing.util.Purchase;
import com.android.vending.billing.IInAppBillingService;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.PurchaseLogUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PurchaseManager {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    public static int REQ_FROM_POPUP = 1200;
    public static String IAP_ITEM_YEAR = "bringgo_year";
    public static String IAP_ITEM_NO = "bringgo_no";
    public static String IAP_MONTH_ITEM = "bringgo_sub1month";
    public static String IAP_YEAR_ITEM = "bringgo_sub1year";
    public static String IAP_POSTAL_ITEM = "ukpostal_no";
    public static String IAP_SERVICE_INTENT = "com.android.vending.billing.InAppBillingService.BIND";

    public IInAppBillingService mService;
    public IabHelper mHelper;
    
    public CustomDialog mProgressDialog = null;
    public boolean isAutoRenewing = false;
    /**
     * Set to false while an owned auto-renewing subscription's receipt is still pending; the
     * subscription upload callback only closes PurchaseActivity while it is true.
     */
    public boolean isGotyFinished = true;
    public boolean isRenewingMonth = false;
    /**
     * Holds the active subscription SKU, or "" when none; it is mirrored to the "subscription_id"
     * preference whenever the inventory is checked.
     */
    public String subscription_ID = "";
    public EnActivity pActivity;
    
    public getSkuInfoFromGoogle asyncGetinfo;
    
    public PurchaseGetInfoCallback infoCallback;
    public PurchaseHelperCallback initCallback;

    /**
     * Builds the shared loading dialog once; it cannot be cancelled, so it stays up until one of
     * the billing callbacks dismisses it.
     */
    public PurchaseManager(EnActivity cActivity) {
        pActivity = cActivity;
        mProgressDialog = new CustomDialog(cActivity);
        mProgressDialog.setMessage(cActivity.getString(R.string.LOADING));
        mProgressDialog.setCancelable(false);
    }

    /**
     * Binds the raw billing service that getSkuDetails needs; mService stays null until the
     * connection completes and returns to null when it drops.
     */
    public ServiceConnection mServiceConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };
    
    /**
     * Creates the helper, then starts its setup. Success triggers an inventory query and notifies
     * initCallback right away, before that query has finished, so callers must not assume restored
     * state when onProcessSuccess fires.
     */
    public void initHelper(String strPublicKey, boolean bDebug, PurchaseHelperCallback callback) {
        initCallback = callback;
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "IAP Helper Init");
        mHelper = new IabHelper(pActivity, strPublicKey);
        if (bDebug) {
            mHelper.enableDebugLogging(true, "IAB");
        }
        // Initialize billing helper
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                boolean bInit = result.isSuccess();
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "IAP Helper Init result : " + bInit);
                LogUtil.logMethod("[Purchase] IAB Init " + bInit + result.getMessage());
                if (bInit) {
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                    if (initCallback != null) initCallback.onProcessSuccess();
                } else {
                    if (initCallback != null) initCallback.onErrorOccoured(result);
                }
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "IAP Helper Init Complete");
            }
        });
    }

    /**
     * Launches a one-time purchase on the UI thread. The stored USER_ID is the developer payload
     * that verifyDeveloperPayload later compares against. If no ID is stored, the default
     * "user_id" is used.
     */
    public void startPurchase(String strItemId){
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "startPurchase " + strItemId);
        final String itemId = strItemId;
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(mProgressDialog!=null && !mProgressDialog.isShowing())mProgressDialog.show();
                SharedPreferences pref = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                String payload = pref.getString("USER_ID", "user_id");
                SharedPreferences.Editor editors = pref.edit();
                // Resets the receipt step, so that a new purchase always starts by uploading its
                // receipt (case 0 in startReceiptProcess).
                editors.putInt("RECEIPT_STEP", 0);
                editors.commit();
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "startPurchase for helper " + itemId);
                // launch the purchase UI flow.
                // We will be notified of completion via mPurchaseFinishedListener              
                mHelper.launchPurchaseFlow(pActivity, itemId, 1001,
                        mPurchaseFinishedListener, payload);
            }
        });
    }

    /**
     * Same flow as startPurchase, but buys under the "subs" item type and may pass the current
     * subscription as the SKU to replace.
     */
    public void startSubscriptionPurchase(String strItemId){
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "startPurchase for subscription " + strItemId);
        final String itemId = strItemId;
        pActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(mProgressDialog!=null && !mProgressDialog.isShowing())mProgressDialog.show();
                SharedPreferences pref = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                String payload = pref.getString("USER_ID", "user_id");
                
                SharedPreferences.Editor editors = pref.edit();
                editors.putInt("RECEIPT_STEP", 0);
                editors.commit();
                
                boolean isAutoRenewingPref = (isAutoRenewing ? isAutoRenewing : pref.getBoolean("subscription_activated", false));
                String subscriptionIDPref = (subscription_ID.equals("")? pref.getString("subscription_id", ""): subscription_ID);
                List<String> oldSku = null;
                
                // An old SKU is passed only when a different subscription is known but no longer
                // auto-renewing. For example, with subscription_ID "bringgo_sub1month",
                // isAutoRenewing false and itemId "bringgo_sub1year", oldSku becomes
                // ["bringgo_sub1month"]. If the ID is empty or the same as itemId, oldSku stays
                // null.
                if(isAutoRenewing==false && subscription_ID.equals("") == false && subscription_ID.equals(itemId) == false){
                	oldSku = new ArrayList<String>();
                	oldSku.add(subscription_ID);
				}
                
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "startPurchase for helper " + itemId);
                // launch the purchase UI flow.
                // We will be notified of completion via mPurchaseFinishedListener
                mHelper.launchPurchaseFlow(pActivity, itemId, "subs", oldSku, 1001,
                        mPurchaseFinishedListener, payload);
            }
        });
    }
    
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Restores subscription and ownership state from the inventory. The checks run in priority
        // order: auto-renewing monthly subscription, then auto-renewing yearly subscription, then
        // owning none of the one-time items, then one or more owned one-time items. Only the first
        // matching branch runs, so a subscription that has stopped auto-renewing falls through to
        // the one-time-item checks.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // The helper may already be gone by the time this asynchronous query returns, so the
            // result is dropped.
            if (mHelper == null){
                PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "mGotInventoryListener helper Crashed");
                return;
            }
            if(!result.isFailure()){
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener Check");
                Purchase purchase_year = inventory.getPurchase(IAP_ITEM_YEAR);
                Purchase purchase_no = inventory.getPurchase(IAP_ITEM_NO);
                Purchase purchase_pos = inventory.getPurchase(IAP_POSTAL_ITEM);
                Purchase purchase_1m = inventory.getPurchase(IAP_MONTH_ITEM);
                Purchase purchase_1y = inventory.getPurchase(IAP_YEAR_ITEM);
                SharedPreferences pref = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = pref.edit();
                // A TRIALDAY value of "n/a" makes the subscription branches record the state but
                // skip the receipt upload.
                boolean istrialNA = pref.getString("TRIALDAY", "").equals("n/a");
                // Saves the monthly subscription to both the fields and the preferences before
                // sending anything. isGotyFinished stays false until the receipt callback
                // completes.
                if(purchase_1m != null && purchase_1m.isAutoRenewing()){
                    subscription_ID = IAP_MONTH_ITEM;
                    isAutoRenewing = purchase_1m.isAutoRenewing();
                    isRenewingMonth = true;
                    editor.putString("subscription_id", subscription_ID);
                    editor.putBoolean("subscription_activated", isAutoRenewing);
                    editor.commit();
                    isGotyFinished = false;
                    if(istrialNA){
                        isGotyFinished = true;
                        finishManager();
                    }else{
                        // A payload mismatch stops the resume and closes the manager without
                        // uploading.
                        if(verifyDeveloperPayload(purchase_1m) && mHelper!=null){
                            PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener send : " + IAP_MONTH_ITEM);
                            makePurchaseInfoData(purchase_1m, result);
                        }else{
                            finishManager();
                        }
                    }
                }else if(purchase_1y != null && purchase_1y.isAutoRenewing()){
                	subscription_ID = IAP_YEAR_ITEM;
                    isAutoRenewing = purchase_1y.isAutoRenewing();
                    isRenewingMonth = false;
                    editor.putString("subscription_id", subscription_ID);
                    editor.putBoolean("subscription_activated", isAutoRenewing);
                    editor.commit();
                    isGotyFinished = false;
                    if(istrialNA){
                        isGotyFinished = true;
                        finishManager();
                    }else{
                        if(verifyDeveloperPayload(purchase_1y) && mHelper!=null){
                            PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener send : " + IAP_YEAR_ITEM);
                            makePurchaseInfoData(purchase_1y, result);
                        }else{
                            finishManager();
                        }
                    }
                }else if(purchase_year==null && purchase_no==null && purchase_pos==null){
                    if(pActivity instanceof EnNavCore2Activity){
                    	subscription_ID = "";
                        isAutoRenewing = false;
                        editor.putString("subscription_id", subscription_ID);
                        editor.putBoolean("subscription_activated", isAutoRenewing);
                        editor.commit();
                        EnNavCore2Activity navcore = GlobalVariable.getInstance(pActivity).navCoreActivity; 
                        navcore.removePurchaseService();
                    	isGotyFinished = true;
                    }
                }else{
                    subscription_ID = "";
                    isAutoRenewing = false;
                    editor.putString("subscription_id", subscription_ID);
                    editor.putBoolean("subscription_activated", isAutoRenewing);
                    editor.commit();
                    if(purchase_year != null 
                            && verifyDeveloperPayload(purchase_year) 
                            && mHelper!=null){
                        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener Check : " + IAP_ITEM_YEAR);
                        makePurchaseInfoData(purchase_year, result);
                    }
                    
                    if(purchase_no != null 
                            && verifyDeveloperPayload(purchase_no) 
                            && mHelper!=null){
                        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener Check : " + IAP_ITEM_NO);
                        makePurchaseInfoData(purchase_no, result);
                    }
                    
                    // Only the postal item's else branch removes the purchase service. A host that
                    // owned only the year item therefore still removes it once that item's receipt
                    // process has started.
                    if(purchase_pos != null 
                            && verifyDeveloperPayload(purchase_pos) 
                            && mHelper!=null){
                        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener Check : " + IAP_POSTAL_ITEM);
                        makePurchaseInfoData(purchase_pos, result);
                    }else{
                    	if(pActivity instanceof EnNavCore2Activity){
                            EnNavCore2Activity navcore = GlobalVariable.getInstance(pActivity).navCoreActivity; 
                            navcore.removePurchaseService();
                    	}	

                    }
                    isGotyFinished = true;
                }
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "mGotInventoryListener Check Complete");
            }else{
            	PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "mGotInventoryListener result failed");
            	// A failed query goes through makePurchaseInfoData with a null purchase, whose
            	// only effect is to dismiss the dialog and log.
            	makePurchaseInfoData(null, result);
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles the result of launchPurchaseFlow. A null purchase, a failed result or a payload
        // mismatch shows the failure toast and dismisses the dialog. Otherwise the receipt step is
        // reset to 0 and the data is passed on.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
          PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Purchase finish response");
          if (purchase != null && result.isSuccess()) {
              if(!verifyDeveloperPayload(purchase)){
                  Toast.makeText(pActivity, pActivity.getString(R.string.PURCHASEFAILED), Toast.LENGTH_LONG).show();                  
                  if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
                  PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "Purchase finish response : Payload check failed");
              }else{
                  PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Purchase finish response : ok");
                  SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                  SharedPreferences.Editor editors = preferences.edit();
                  editors.putInt("RECEIPT_STEP", 0);
                  editors.commit();
                  // The postal item is treated as a subscription here, so isAutoRenewing becomes
                  // true for it too. startReceiptProcess still sends it down the postal branch,
                  // because that branch also needs the SKU to be a month or year subscription.
                  if(purchase.getSku().equals(IAP_MONTH_ITEM)
                          || purchase.getSku().equals(IAP_YEAR_ITEM)
                          || purchase.getSku().equals(IAP_POSTAL_ITEM)){
                	  subscription_ID = purchase.getSku();
                      isAutoRenewing = true;
                  }
                  makePurchaseInfoData(purchase, result);
              }
          }
          else {
        	  if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
              Toast.makeText(pActivity, pActivity.getString(R.string.PURCHASEFAILED), Toast.LENGTH_LONG).show();
              PurchaseLogUtil.logPurchaseToFile(pActivity, 3, "Purchase finish response : response data failed");
          } 
        }
    };
    
    /**
     * Turns a purchase into the order data {orderID, purchase time, SKU} used for the receipt
     * upload. For subscriptions it also keeps SUBS_DATE, the next renewal time, and derives a new
     * order ID once that time has passed.
     */
    protected void makePurchaseInfoData(Purchase purchase, IabResult result){
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "makePurchaseInfoData");
        if(purchase != null){
            if(result.isSuccess()){
                String orderID = purchase.getOrderId();
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Purchase orderID : " + orderID);
                long orderTime = purchase.getPurchaseTime();
                String order = purchase.getSku();
                // The format and locale must be the same here as in the parse below, because
                // SUBS_DATE is written and read back with this same formatter.
                SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(orderTime);
                String time = formatter.format(cal.getTime());
                Calendar today = Calendar.getInstance();
                SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editors = preferences.edit();
                if(order.equals(PurchaseManager.IAP_MONTH_ITEM) || order.equals(PurchaseManager.IAP_YEAR_ITEM)){
                    String subsDate = preferences.getString("SUBS_DATE", "");
                    if(order.equals(PurchaseManager.IAP_MONTH_ITEM)){
                    	// Only the first time SUBS_DATE is set does it come from the purchase time
                    	// plus one period. After that it advances only in the renewal block below.
                    	// For example, a monthly purchase at time T stores T plus one month.
                    	if(subsDate.length() == 0)
                    	{
                    		cal.add(Calendar.MONTH, 1);
                    		subsDate = formatter.format(cal.getTime());
                    		editors.putString("SUBS_DATE", subsDate);
                    		editors.commit();
                    	}
                    }else if(order.equals(PurchaseManager.IAP_YEAR_ITEM)){
                    	if(subsDate.length() == 0)
                    	{
                    		cal.add(Calendar.YEAR, 1);
                    		subsDate = formatter.format(cal.getTime());
                    		editors.putString("SUBS_DATE", subsDate);
                    		editors.commit();
                    	}
                    }
                    try {
                        Calendar subsCalc = Calendar.getInstance();
                        subsCalc.setTime(formatter.parse(subsDate));
                        // The renewal has passed and the subscription is still auto-renewing, so
                        // this is a new billing period that needs its own order ID. If the stored
                        // receipt equals the current ID, "..0" is appended. Otherwise the stored
                        // receipt's counter is bumped by changeSubscriptionID.
                        if(isAutoRenewing && today.after(subsCalc)){
                            String transectionReceipt = preferences.getString("TRANSECTION_RECEIPT", "");
                            if(transectionReceipt.equals(orderID)){
                                orderID += "..0";
                            }else{
                            	orderID = changeSubscriptionID(transectionReceipt);
                            }
                            // Advances the renewal date by exactly one period from the old due
                            // date, not from today. When several periods were missed, each later
                            // call moves it forward by one more period.
                            if(order.equals(PurchaseManager.IAP_MONTH_ITEM)){
                            	subsCalc.add(Calendar.MONTH, 1);
                                subsDate = formatter.format(subsCalc.getTime());
                                editors.putString("SUBS_DATE", subsDate);
                            }else if(order.equals(PurchaseManager.IAP_YEAR_ITEM)){
                            	subsCalc.add(Calendar.YEAR, 1);
                            	subsDate = formatter.format(subsCalc.getTime());
                                editors.putString("SUBS_DATE", subsDate);
                            }
                            // A new period needs its receipt sent again, so the step is reset to
                            // 0.
                            editors.putInt("RECEIPT_STEP", 0);
                            editors.commit();
                        }
                    } catch (ParseException e1) {
                            e1.printStackTrace();
                    }
                }
                // The order: order ID, formatted purchase time, SKU.
                final String[] orderData = {orderID, time, order};
                Toast.makeText(pActivity, pActivity.getString(R.string.PURCHASESUCCESS), Toast.LENGTH_LONG);
                startReceiptProcess(purchase, orderData);
            }else{
                if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "makePurchaseInfoData Data failed");
            }
        }else{
            if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
            PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "makePurchaseInfoData Init failed");
        }
    }
    
    /**
     * Chooses the upload-success callback by SKU, then resumes at the stored RECEIPT_STEP. Steps 0
     * and 2 upload the order data, step 3 logs in and checks the info, and step 4 goes straight to
     * consumption. Any other stored value, such as 1 after a completed run, does nothing beyond
     * dismissing the dialog.
     */
    public void startReceiptProcess(final Purchase purchase, final String[] orderData){
        SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
        final SharedPreferences.Editor editors = preferences.edit();        
        final int prev_step = preferences.getInt("RECEIPT_STEP", 0);
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "startReceiptProcess prev_step : " + prev_step);
        SendPurchaseInfo.ReceiptTransferCallback callback;
        // Auto-renewing month or year subscriptions are never consumed. A successful upload marks
        // step 1 and either closes the purchase screen or releases the manager.
        if(isAutoRenewing 
                && (purchase.getSku().equals(IAP_MONTH_ITEM) || purchase.getSku().equals(IAP_YEAR_ITEM))){
            callback = new SendPurchaseInfo.ReceiptTransferCallback() {
                public void sendSuccess() {
                    PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Receipt sendSuccess on Subscriptions");
                    if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
                    SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editors = preferences.edit();
                    editors.putInt("RECEIPT_STEP", 1);
                    editors.commit();
                    // PurchaseActivity closes with RESULT_OK only while isGotyFinished is true.
                    // isGotyFinished is then set to true, so the next success can close it.
                    if (pActivity instanceof PurchaseActivity && isGotyFinished == true) {
                        pActivity.setResult(Activity.RESULT_OK);
                        ((PurchaseActivity) pActivity).finish();
                    } else if(pActivity instanceof EnNavCore2Activity){
                        finishManager();
                    }
                    isGotyFinished = true;
                }
                public void sendError(Exception e) {
                }
            };
        }else if(purchase.getSku().equals(IAP_POSTAL_ITEM)){
            // For the postal item, a successful upload first enables the postal feature and
            // recomputes the postal flag, then sets step 4 and consumes the item.
            callback = new SendPurchaseInfo.ReceiptTransferCallback() {
                public void sendSuccess() {
                    PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Receipt sendSuccess and start Consume");
                    editors.putBoolean("postal_enable", true);
                    editors.putInt("RECEIPT_STEP", 4);
                    editors.commit();
                    EnNavCore2Activity.UK_POSTAL_CODE_POINTS = (EnNavCore2Activity.isOnUKPostalCodePoints() != 0);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                public void sendError(Exception e) {
                }
            };            
        }else{
            // Every other SKU is consumed after the upload. Step 4 is stored first, so an
            // interrupted consume resumes at case 4 next time.
            callback = new SendPurchaseInfo.ReceiptTransferCallback() {
                public void sendSuccess() {
                    PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Receipt sendSuccess and start Consume");
                    editors.putInt("RECEIPT_STEP", 4);
                    editors.commit();
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                public void sendError(Exception e) {
                }
            };
        }
        // The third argument is passed as false. Its meaning lies inside SendPurchaseInfo.
        SendPurchaseInfo send = new SendPurchaseInfo(pActivity, callback, false);
        if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
        switch(prev_step){
            case 0:
            case 2:
                send.execute(orderData);
                break;
            case 3:
                send.executeLoginAndCheckInfo(false);
                break;               
            // Skips the upload, which has already succeeded, and only retries the consume. Because
            // the dialog was dismissed just above, it is shown again for this case.
            case 4:
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "Receipt sendSuccess and start Consume");
                editors.putInt("RECEIPT_STEP", 4);
                editors.commit();
                if(mProgressDialog!=null && !mProgressDialog.isShowing())mProgressDialog.show();
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);                    
                break;
            }
    }
    
    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        // Accepts the purchase if either the payload or the stored USER_ID is still the default
        // "user_id", or if the two are equal. For example, payload "abc" with stored ID "user_id"
        // passes, while "abc" against "xyz" fails.
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "verifyDeveloperPayload");
        String payload = p.getDeveloperPayload();
        SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
        String original =  preferences.getString("USER_ID", "user_id");
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "verifyDeveloperPayload original : " + original);
        PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "verifyDeveloperPayload payload : " + payload);
        return payload.equals("user_id") || original.equals("user_id") || payload.equals(original); 
    }

    // Callback for when a consumption is finished
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // On success the cycle is complete: step 1 is stored and the saved receipt and dates are
        // cleared. Any failure keeps step 4, so the next receipt process retries the consume.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if(mProgressDialog!=null && mProgressDialog.isShowing())mProgressDialog.dismiss();
            SharedPreferences preferences = pActivity.getSharedPreferences("GoGo_Info", pActivity.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editors = preferences.edit();
            if(verifyDeveloperPayload(purchase) && result.isSuccess()){
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "onConsumeFinished");
                editors.putInt("RECEIPT_STEP", 1);
                editors.putString("TRANSECTION_RECEIPT", "");
                editors.putString("BUY_DATE", "");
                editors.putString("VALID_DATE", "");
                editors.commit();
                // When the app's package is "gogo3.encn", the host screen is neither closed nor
                // released after consumption.
                if(!pActivity.getApplicationContext().getPackageName().equals("gogo3.encn")){
                    if (pActivity instanceof PurchaseActivity) {
                        pActivity.setResult(Activity.RESULT_OK);
                        ((PurchaseActivity) pActivity).finish();
                    }else if(pActivity instanceof EnNavCore2Activity){
                        finishManager();
                    }
                }
            }else{
                editors.putInt("RECEIPT_STEP", 4);
                editors.commit();
                PurchaseLogUtil.logPurchaseToFile(pActivity, 2, "consume paylod check failed : " + result.getMessage());
                Toast.makeText(pActivity, pActivity.getString(R.string.PURCHASEFAILED), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * A navigation core host asks the global nav core activity to drop its purchase service. Any
     * other host only clears the SKU-detail task reference.
     */
    public void finishManager() {
        if(pActivity instanceof EnNavCore2Activity){
            EnNavCore2Activity navcore = GlobalVariable.getInstance(pActivity).navCoreActivity; 
            navcore.removePurchaseService();
        }else{
            asyncGetinfo = null;
        }
    }
    
    /**
     * Returns true only for request code 1001 when the helper takes the result. The caller should
     * handle the result itself when this returns false.
     */
    public boolean ActivityResultProcess(int requestCode, int resultCode, Intent data){
        if (mHelper != null){
            if (requestCode == 1001) {
                if(mHelper.handleActivityResult(requestCode, resultCode, data)){
                    return true;
                }
            }            
        }
        return false;
    }

    public interface PurchaseHelperCallback {
        public void onProcessSuccess();
        public void onErrorOccoured(IabResult errorResult);
    }

    /**
     * Fetches product details on a worker thread through the raw billing service, using billing
     * API version 3. One-time items and subscriptions are queried separately, and their detail
     * strings are merged into one list.
     */
    public class getSkuInfoFromGoogle extends AsyncTask<Void, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            ArrayList<String> response = null;

            ArrayList<String> skuIAPList = new ArrayList<String>();
            skuIAPList.add(IAP_ITEM_YEAR);
            skuIAPList.add(IAP_ITEM_NO);
            // The postal item is queried only when the UK postal feature is active and the app
            // target is 2.
            if(EnNavCore2Activity.UK_POSTAL_CODE_ACTIVATE == true && Resource.TARGET_APP == 2){
                skuIAPList.add(IAP_POSTAL_ITEM);
            }
            Bundle queryIAPSkus = new Bundle();
            queryIAPSkus.putStringArrayList(Resource.SKU_LIST_ID, skuIAPList);
            
            ArrayList<String> skuSUBList = new ArrayList<String>();
            skuSUBList.add(IAP_MONTH_ITEM);
            skuSUBList.add(IAP_YEAR_ITEM);
            Bundle querySUBSkus = new Bundle();
            querySUBSkus.putStringArrayList(Resource.SKU_LIST_ID, skuSUBList);

            try {
                // If mService is still null because the service is not bound yet, the exception is
                // caught below, the task returns null, and the caller gets onErrorOccoured.
                Bundle skuIAPDetails = mService.getSkuDetails(3, pActivity.getPackageName(), Resource.SKU_LIST_CATEGORY_IAP, queryIAPSkus);
                Bundle skuSUBDetails = mService.getSkuDetails(3, pActivity.getPackageName(), Resource.SKU_LIST_CATEGORY_SUB, querySUBSkus);
                
                int responseIAP = skuIAPDetails.getInt(Resource.SKU_RESPONSE_CODE);
                int responseSUB = skuSUBDetails.getInt(Resource.SKU_RESPONSE_CODE);

                ArrayList<String> responseList = new ArrayList<String>();
    
                // A response code of 0 means success. A failed category is left out, so a partial
                // result still succeeds if the other category returned details.
                if (responseIAP == 0) {
                    ArrayList<String> responseListIAP = skuIAPDetails.getStringArrayList(Resource.SKU_RESPONSE_GETDETAILS);
                    for (int i = 0; i < responseListIAP.size(); ++i) {
                        responseList.add(responseListIAP.get(i));
                    }
                }
                if (responseSUB == 0) {
                    ArrayList<String> responseListSUB = skuSUBDetails.getStringArrayList(Resource.SKU_RESPONSE_GETDETAILS);
                    for (int i = 0; i < responseListSUB.size(); ++i) {
                        responseList.add(responseListSUB.get(i));
                    }
                }           
                // An empty merged list is treated the same as an error and returns null.
                if(responseList.size()>0) return responseList;
            }
            catch (Exception e) {
                e.printStackTrace();                
         }
            return response;
        }
        @Override
        protected void onPostExecute(final ArrayList<String> result) {
            super.onPostExecute(result);
            if(infoCallback != null){
                if(result != null){
                    infoCallback.onProcessSuccess(result);
                }else{
                    infoCallback.onErrorOccoured();
                }
            
            }
        }
    }

    /**
     * Stores the callback and starts a fresh task each call. The task reference is kept so
     * finishManager can drop it.
     */
    public void getPurchaseSkuInfo(PurchaseGetInfoCallback callback) {
        infoCallback = callback;
        asyncGetinfo = new PurchaseManager.getSkuInfoFromGoogle();
        asyncGetinfo.execute(null, null, null);
       
    }
    public interface PurchaseGetInfoCallback {
        public void onProcessSuccess(ArrayList<String> pResult);
        public void onErrorOccoured();
    }    

    /**
     * Bumps the renewal counter kept in the last three characters of a stored order ID longer than
     * 24 characters; shorter IDs are returned unchanged. For example, "…-12345..2" has tail "..2";
     * removing the dots gives 2, which becomes 3, and the result is "…-12345..3". A tail ".15"
     * becomes ".16". Counts above 100 are appended with no dots.
     */
    public String changeSubscriptionID(String orderID){
        if(orderID.length() > 24){
            String old = orderID.substring(orderID.length() - 3, orderID.length());
    	    if(old.length() > 0){
                // String.replace strips every occurrence of the tail, not only the one at the end.
                orderID = orderID.replace(old, "");
                String countString = old.replace(".", "");
                // A tail that is not a number after removing the dots makes parseInt throw
                // NumberFormatException to the caller.
                int count = Integer.parseInt(countString);
                count++;
                if(count > 100){
                    orderID += Integer.toString(count);
                }else if(count > 10){
                    orderID += "." + Integer.toString(count);
                }else{
                    orderID += ".." + Integer.toString(count);
                }
            }
        }    
        return orderID;
    }
}
