/*
 * Shows a full-screen trial-status dialog whose text and buttons are chosen by remainFlag. Values
 * 0 to 4 show a remaining-time message with a close icon and a "don't show again" checkbox, and 5
 * shows only the sign-out button. The listener fields are attached to the views in
 * initDialogViews, so it must run before any of them can fire. The buy button either opens a
 * purchase screen for a result or, under MirrorLink, ends the app, and sign-out clears the stored
 * account data before ending it. The checkbox writes its state straight into the shared Config.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.user.PurchaseActivity;
import gogo3.user.PurchaseAliPayActivity;
import gogo3.user.PurchaseManager;
import gogo3.user.PurchaseSamsungIAPActivity;

public class TrialDialog extends Dialog {

	public EnActivity pActivity = null;

	/**
	 * Chooses the message and layout in initDialogViews: 0 to 4 pick remaining-time strings, 5 is
	 * the expired case, and any other value leaves the message empty.
	 */
	public int remainFlag = 0;

	public ImageView imClose;
	public TextView tvDialogBody;
	public RelativeLayout lyDialogButton;
	public CheckBox chkNever;
	public TextView txNever;
	public Button btLogout;
	public Button btBuyNow;

	/**
	 * Instance field initializers run right after super() returns, so the listener fields are
	 * already assigned when initDialogViews wires them below.
	 */
	public TrialDialog(EnActivity pAactivity, int remain) {
		super(pAactivity);
		pActivity = pAactivity;
		remainFlag = remain;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initDialogViews();
	}

	/**
	 * Also called again on orientation change, so it re-inflates the layout and looks up every
	 * view from scratch rather than reusing old references.
	 */
	public void initDialogViews() {
		setContentView(R.layout.basic_dialog_trial);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawable(null);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		imClose = (ImageView) findViewById(R.id.imClose);
		imClose.setOnClickListener(btnClose);

		tvDialogBody = (TextView) findViewById(R.id.tvDialogBody);

		btBuyNow = (Button) findViewById(R.id.btBuyNow);
		btBuyNow.setOnClickListener(btnBuyNow);
		
		btLogout = (Button) findViewById(R.id.btLogout);
		btLogout.setOnClickListener(btnLogout);

		lyDialogButton = (RelativeLayout) findViewById(R.id.lyDialogButton);

		chkNever = (CheckBox) findViewById(R.id.chkNever);

		txNever = (TextView) findViewById(R.id.txNever);
		
		// Expired trial: only the sign-out button is offered
		if (remainFlag == 5) {
			lyDialogButton.setVisibility(View.GONE);
			btLogout.setVisibility(View.VISIBLE);
			imClose.setVisibility(View.GONE);
			chkNever.setVisibility(View.GONE);
			txNever.setVisibility(View.GONE);
		} else {
			lyDialogButton.setVisibility(View.VISIBLE);
			btLogout.setVisibility(View.GONE);
			imClose.setVisibility(View.VISIBLE);
			chkNever.setVisibility(View.VISIBLE);
			txNever.setVisibility(View.VISIBLE);
		}
		chkNever.setOnCheckedChangeListener(checkChange);

		// Stays empty for values outside 0 to 5, and for 5 when TARGET_APP is 6, so the body then
		// starts with a bare newline before bodyText.
		String message = "";
		String bodyText = "";

		bodyText = pActivity.getResources().getString(R.string.GET_PREMIUM);
		switch (remainFlag) {
		case 0:
			// The "(#)" placeholder in the resource string is replaced with the literal 30.
			message = pActivity.getResources().getString(R.string.TRIAL_REMAINING_SHAPE).replace("(#)", "30");
			break;
		case 1: // 20일 이상
			message = pActivity.getResources().getString(R.string.TRIAL_REMAINING_20_DAYS);
			break;
		case 2: // 7일
			message = pActivity.getResources().getString(R.string.TRIAL_REMAINING_7_DAYS);
			break;
		case 3: // 3일
			message = pActivity.getResources().getString(R.string.TRIAL_REMAINING_3_DAYS);
			break;
		case 4: // 1일
			message = pActivity.getResources().getString(R.string.TRIAL_REMAINING_1_DAYS);
			break;
		case 5: // 끝남
			if (Resource.TARGET_APP != 6)
				message = pActivity.getResources().getString(R.string.TRIAL_EXPIRED);
			break;
		}

		// append adds to the freshly inflated views' text, so repeated calls from
		// changeOrientationUI do not stack text. Under MirrorLink the buy button's text is the
		// exit-app string and is shown only for flag 5, while sign-out is always hidden.
		if (EnNavCore2Activity.isMirrorLinkConnected) {
			// mirrorlink
			tvDialogBody.append(StringUtil.changeSizeForDialogMessage(pActivity, message + "\n" + bodyText, 30));
			txNever.append(StringUtil.changeSizeForDialogMessage(pActivity, pActivity.getString(R.string.DONOTSHOWAGAIN), 23));
			btBuyNow.append(StringUtil.changeSizeForDialogMessage(pActivity, pActivity.getString(R.string.EXITAPP), 30));
			if (remainFlag != 5)
				btBuyNow.setVisibility(View.GONE);
			btLogout.setVisibility(View.GONE);
			
		} else {
			tvDialogBody.setText(message + "\n" + bodyText);
			txNever.setText(R.string.DONOTSHOWAGAIN);
			btBuyNow.setText(R.string.BUY_NOW);
			btLogout.setText(R.string.SIGNOUT);
		}

		setOnKeyListener(onKeyback);
	}
	
	public View.OnClickListener btnClose = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}

	};

	public View.OnClickListener btnBuyNow = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Under MirrorLink this button carries the exit-app text, so tapping it ends the app
			// instead of opening a purchase screen.
			EnNavCore2Activity mActivity = GlobalVariable.getInstance(pActivity).navCoreActivity;
			if (EnNavCore2Activity.isMirrorLinkConnected == true) {

				mActivity.finishApp();

			} else {

				// An existing purchase service is removed first, so the purchase screen started
				// below begins without it.
				if (mActivity.pManager != null) {
					mActivity.removePurchaseService();
				}

				Intent intent = null;
				// For this package name the expired extra is added to the purchase intent, and any
				// other package gets a plain purchase intent.
				if (pActivity.getApplicationContext().getPackageName().equals("gogo3.encn")) {
					switch (2) {
					case 1: // Samsung
						intent = new Intent(pActivity, PurchaseSamsungIAPActivity.class);
						break;

					case 2: // AliPay
						intent = new Intent(pActivity, PurchaseAliPayActivity.class);
						break;

					default:
						intent = new Intent(pActivity, PurchaseActivity.class);
						break;
					}
					intent.putExtra("expired", true);
				} else {
					intent = new Intent(pActivity, PurchaseActivity.class);
				}

				if (intent != null) {
					// REQ_FROM_POPUP lets the host activity's onActivityResult tell this purchase
					// apart from other requests.
					pActivity.startActivityForResult(intent, PurchaseManager.REQ_FROM_POPUP);
				}
			}
		}
	};

	public CompoundButton.OnCheckedChangeListener checkChange = new CheckBox.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Config cf = pActivity.GetConfig();
			// Saved as soon as the box is toggled, not when the dialog closes.
			cf.TRIAL_CHECKED = isChecked;
			cf.saveConfig(pActivity);
		}
	};

	public OnKeyListener onKeyback = new OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					EnNavCore2Activity mActivity = GlobalVariable.getInstance(pActivity).navCoreActivity;
					mActivity.showDialog(0);
					break;
				}
			}
			// Returning false leaves the key unconsumed, so the dialog's default back handling
			// still runs after showDialog(0) is requested.
			return false;

		};
	};

	public View.OnClickListener btnLogout = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			EnNavCore2Activity mActivity = GlobalVariable.getInstance(pActivity).navCoreActivity;
			mActivity.saveDownloadFlag(mActivity, 42);
			SharedPreferences mPreference = mActivity.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor mEditor = mPreference.edit();
			mEditor.putString("USER_ID", "");
			mEditor.putString("USER_PASSWORD", "");
			mEditor.putString("USER_NAME_SOCIAL", "");
			mEditor.putString("USER_BIRTHDAY", "");
			// -1 is stored here rather than an empty string, as with the other cleared keys.
			mEditor.putInt("CRC_NUMBER", -1);

			mEditor.putBoolean("MAP_FROM_KR", false);
			// The static flag is reset together with its stored value, so the running process and
			// saved preferences agree.
			EnNavCore2Activity.MAP_DOWNLOAD_FROM_KOREA = false;
			
			// commit writes synchronously, so the cleared values are on disk before finishApp ends
			// the app.
			mEditor.commit();
			dismiss();
			mActivity.finishApp();

		}
	};

	/**
	 * Rebuilds all views and texts for the new configuration through the same path as
	 * construction.
	 */
	public void changeOrientationUI() {
		initDialogViews();
	}

}
