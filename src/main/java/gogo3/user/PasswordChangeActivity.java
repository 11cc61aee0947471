/*
 * Lets a user change the account password. onCreate fills the id field from the "GoGo_Info"
 * preferences. The confirm click checks connectivity and that both new-password fields match, then
 * builds a "change_pw" request in jObject and sends it through JSON_Data. The callback turns
 * server result codes into toast messages; on "ok" it stores the new password under USER_PASSWORD
 * and closes the screen. mDestroyed, set in onDestroy, stops the error paths of the callbacks from
 * showing toasts or dialogs once the activity is gone.
 */
package gogo3.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordChangeActivity extends EnActivity implements View.OnClickListener {

	/**
	 * onEnd treats only this result code as a successful change; every other code goes to the
	 * error toasts.
	 */
	private static final String PASSWORD_CHANGE_RESULT_OK = "ok";
	/**
	 * The request callbacks check this flag before showing a toast or dialog, because a reply can
	 * arrive after the activity is destroyed.
	 */
	private boolean mDestroyed;

	/**
	 * Written and then returned by isNetworkConnected(); it is not read anywhere else here.
	 */
	private boolean isNetworkConnected = false;	

	private EditText mPasswordChangeId = null;
	private EditText mPasswordChangePassword = null;
	private EditText mPasswordChangeNewPassword = null;
	private EditText mPasswordChangeNewPasswordConfirm = null;
	private Button mBtnPasswordChangeConfirm = null;

	/**
	 * putJSONPasswordChangeData replaces this on each confirm click, just before it is handed to
	 * sendJSONDatas.
	 */
	private JSONObject jObject = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_password_change);
		setTitleBarText(getString(R.string.CHANGEPASSWORD));
		
		InitViews();
	}

	/**
	 * The left title button only closes this screen, returning to the activity beneath it.
	 */
	public void titleLeftButtonClicked(){
		finish();
	}

	public void titleRightButtonClicked() 
	{

		// navcore comes from the shared GlobalVariable instance, and btnSlideOff is called only
		// when slideMenuOut is above 1.
		final EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;

		EnNavCore2Activity.isLeftFromSlide = false;
		
		if (EnNavCore2Activity.slideMenuOut > 1)
			navcore.btnSlideOff();
		
		// The return to the navigation screen is posted on this thread's Handler 400 ms later,
		// after btnSlideOff has already run.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
 
			public void run() {
				Intent intent = new Intent(PasswordChangeActivity.this, EnNavCore2Activity.class);
				// CLEAR_TOP with SINGLE_TOP delivers the intent to an EnNavCore2Activity already
				// in the task and removes the activities above it, instead of stacking a new
				// instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				// The slide_in_left/slide_out_right pair replaces the default transition for this
				// finish.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
 
		}, 400);
		
	}

	/**
	 * Returns true only when the active network reports CONNECTED. With no ConnectivityManager or
	 * no active network, state stays DISCONNECTED, so the result is false.
	 */
	private boolean isNetworkConnected(){

		NetworkInfo.State state = NetworkInfo.State.DISCONNECTED;
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr != null &&
				conMgr.getActiveNetworkInfo() != null) {
			state = conMgr.getActiveNetworkInfo().getState();
		}
		if (state == NetworkInfo.State.CONNECTED)
			isNetworkConnected = true;
		else
			isNetworkConnected = false;

		return isNetworkConnected;
	}

	private void InitViews(){

		SharedPreferences mPreference;

		// Mode 4 is Context.MODE_MULTI_PROCESS. USER_ID defaults to "", which leaves the id field
		// empty when no user is saved.
		mPreference = this.getSharedPreferences("GoGo_Info", 4);
		String id = mPreference.getString("USER_ID", "");

		mPasswordChangeId = (EditText)this.findViewById(R.id.edt_password_change_id);
		// The id field is only prefilled, so onClick sends whatever it holds at click time,
		// including an edited value.
		mPasswordChangeId.setText(id);
		mPasswordChangePassword = (EditText)this.findViewById(R.id.edt_password);
		mPasswordChangeNewPassword = (EditText)this.findViewById(R.id.edt_new_password);
		mPasswordChangeNewPasswordConfirm = (EditText)this.findViewById(R.id.edt_new_password_confirm);

		mBtnPasswordChangeConfirm = (Button)this.findViewById(R.id.btn_password_change_confirm);
		mBtnPasswordChangeConfirm.setOnClickListener(this);
		mBtnPasswordChangeConfirm.setText(this.getResources().getString(R.string.APPLY));
	}

	/**
	 * The values are added as strings under service, id, passwd and new_passwd. A JSONException is
	 * only printed, so jObject could be sent partly filled.
	 */
	private void putJSONPasswordChangeData(String email_address, String password, String new_password){
		jObject = new JSONObject();
		try {
			jObject.put("service", "change_pw");
			jObject.put("id", email_address);
			jObject.put("passwd", password);
			jObject.put("new_passwd", new_password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		// EnActivity's onClick runs before this class's switch on the view id.
		super.onClick(v);

		switch(v.getId()){

		case R.id.btn_password_change_confirm:
			// When offline, LoginActivity's network dialog is shown and nothing is sent.
			if (isNetworkConnected() == false){
				LoginActivity.showNeedNetworkDialog(PasswordChangeActivity.this);	
			}else{
				// Only the two new-password fields are compared, exactly, with String.equals.
				// Empty id or password values are not rejected here and go to the server.
				if (mPasswordChangeNewPassword.getText().toString().equals(mPasswordChangeNewPasswordConfirm.getText().toString()))
				{
					final JSON_Data jdata = new JSON_Data(PasswordChangeActivity.this);
					putJSONPasswordChangeData(mPasswordChangeId.getText().toString(), mPasswordChangePassword.getText().toString(), mPasswordChangeNewPassword.getText().toString());
					jdata.sendJSONDatas(jObject, new JSON_Data.JSONRequestCallback() {
						
						@Override
						public void onError(Exception e, JSON_Data jData) {
							// A JSONException is read as a server reply that carries result and
							// message codes, while any other exception shows the generic
							// connection dialog. A null message, or a code outside the five
							// listed, shows nothing.
							if (e instanceof JSONException)
							{
								String result_message = jData.message;
								String result_code = jData.result;

								if (result_message != null && !mDestroyed){
									if (result_code.equals("unknown-id")){
										Toast toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.UNKNOWNEMAILMSG), Toast.LENGTH_LONG);
										toast.show();
									}else if (result_code.equals("wrong-pw")){
										Toast toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.INCORRECTPWMSG), Toast.LENGTH_LONG);
										toast.show();
									}else if (result_code.equals("need-email-auth")){
										Toast toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.EMAILAUTHORIZATIONMSG), Toast.LENGTH_LONG);
										toast.show();
									}else if (result_code.equals("input-error")){
										Toast toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.EMAILANDPWMSG), Toast.LENGTH_LONG);
										toast.show();
									}else if (result_code.equals("system-error")){
										Toast toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.UNEXPECTEDERRORMSG), Toast.LENGTH_LONG);
										toast.show();
									}
								}
							}else{
								if (!mDestroyed)
									LoginActivity.showConnectionErrorOccuredDialog(PasswordChangeActivity.this);
							}
						}
						
						@Override
						public void onEnd(JSON_Data jData) {
							String result_code = jData.result;
							Toast toast = null;
							// On "ok" the new password replaces USER_PASSWORD so that later logins
							// from preferences use it. commit writes synchronously before the
							// screen finishes.
							if (result_code.equals(PASSWORD_CHANGE_RESULT_OK)){
								SharedPreferences preference = PasswordChangeActivity.this.getSharedPreferences("GoGo_Info", 4);
								SharedPreferences.Editor editor = preference.edit();
								editor.putString("USER_PASSWORD", mPasswordChangeNewPassword.getText().toString());
								editor.commit();

								PasswordChangeActivity.this.finish();
							}else{
								if (!mDestroyed){
									if (result_code.equals("unknown-id")){
										toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.UNKNOWNEMAILMSG), Toast.LENGTH_LONG);
									}else if (result_code.equals("wrong-pw")){
										toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.INCORRECTPWMSG), Toast.LENGTH_LONG);
									}else if (result_code.equals("need-email-auth")){
										toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.EMAILAUTHORIZATIONMSG), Toast.LENGTH_LONG);
									}else if (result_code.equals("input-error")){
										toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.EMAILANDPWMSG), Toast.LENGTH_LONG);
									}else if (result_code.equals("system-error")){
										toast = Toast.makeText(PasswordChangeActivity.this, getString(R.string.UNEXPECTEDERRORMSG), Toast.LENGTH_LONG);
									}
									// toast is still null for an unrecognised code, so nothing is
									// shown.
									if (toast != null)
										toast.show();
								}
							}
						}
						
						@Override
						public void onStart() {
						}
					});
				}else{
					// When the new passwords differ, only PWNOTMATCHMSG is shown and no request is
					// sent.
					Toast toast = Toast.makeText(this, getString(R.string.PWNOTMATCHMSG), Toast.LENGTH_LONG);
					toast.show();
				}
			}
			break;			
		}
	}
}
