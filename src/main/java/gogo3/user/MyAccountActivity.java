package gogo3.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;

import org.json.JSONException;

/**
 * My account: sign in (JSON_Data login), the signed-in account, new account (EULA first), change password, sign out.
 * Also opened by the main activity for result (request 298) when DOWNLOADSTATUS is 42 (signed out): signing in then
 * sets 43 and returns 1, as JSON_Auth_Data does after a sign-in.
 */
public class MyAccountActivity extends EnActivity {
	private static final int[] SIGNED_IN_VIEWS = { R.id.text_account, R.id.btn_change_password, R.id.btn_logout };
	private static final int[] SIGNED_OUT_VIEWS = { R.id.edit_id, R.id.edit_pw, R.id.btn_login, R.id.btn_new_account };

	private boolean mDestroyed;
	private SharedPreferences mPreference;
	private EditText mEditEmail;
	private EditText mEditPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_myaccount);
		setTitleBarText(R.string.MYACCOUNT);
		setRightButtonVisibility(View.INVISIBLE);

		mPreference = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		mEditEmail = (EditText) findViewById(R.id.edit_id);
		mEditPassword = (EditText) findViewById(R.id.edit_pw);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showLoginState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
	}

	@Override
	public void titleLeftButtonClicked() {
		finish();
	}

	private void showLoginState() {
		String id = mPreference.getString("USER_ID", "");
		((TextView) findViewById(R.id.text_account)).setText(id);
		for (int v : SIGNED_IN_VIEWS)
			findViewById(v).setVisibility(id.length() > 0 ? View.VISIBLE : View.GONE);
		for (int v : SIGNED_OUT_VIEWS)
			findViewById(v).setVisibility(id.length() > 0 ? View.GONE : View.VISIBLE);
	}

	public void btnLogin(View v) {
		final String id = mEditEmail.getText().toString().trim();
		final String pw = mEditPassword.getText().toString();
		if (id.length() == 0 || pw.length() == 0) {
			Toast.makeText(this, getString(R.string.EMAILANDPWMSG), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!isNetworkConnected()) {
			LoginActivity.showNeedNetworkDialog(this);
			return;
		}

		JSON_Data jLogin = new JSON_Data(this);
		jLogin.sendJSONDatasForLogin(jLogin.getJSONLoginData(id, pw), new JSON_Data.JSONRequestCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onEnd(JSON_Data jData) {
				if (mDestroyed)
					return;
				if (jData.result.equals("ok") || jData.result.equals("ok_postal"))
					saveLogin(id, pw, jData);
				else
					showLoginError(jData.result);
			}

			@Override
			public void onError(Exception e, JSON_Data jData) {
				if (mDestroyed)
					return;
				if (e instanceof JSONException && jData.result != null)
					showLoginError(jData.result);
				else
					LoginActivity.showConnectionErrorOccuredDialog(MyAccountActivity.this);
			}
		});
	}

	private void saveLogin(String id, String pw, JSON_Data jData) {
		SharedPreferences.Editor editor = mPreference.edit();
		editor.putString("USER_ID", id);
		editor.putString("USER_PASSWORD", pw);
		editor.putInt("CRC_NUMBER", jData.crc);
		editor.putString("EXPIRED_DATE", jData.expdate);
		editor.putString("LATEST_VERSION", jData.latest_version);
		editor.putString("SERVICE", jData.service);
		editor.putString("UPDATE_LIMIT", jData.updatelimit);
		editor.putString("TRIALDAY", jData.trialday);
		editor.putString("TODAY", jData.today);
		editor.commit();

		DownloadProcessStatus status = GetDownloadStatus();
		if (status.DOWNLOADSTATUS == 42) {
			status.DOWNLOADSTATUS = 43;
			status.saveStatus(this);
			setResult(1, getIntent());
			finish();
			return;
		}
		mEditPassword.setText("");
		showLoginState();
	}

	private void showLoginError(String result) {
		int msg = R.string.UNEXPECTEDLOGINERROR;
		if (result.equals("unknown-id"))
			msg = R.string.UNKNOWNEMAILMSG;
		else if (result.equals("wrong-pw"))
			msg = R.string.INCORRECTPWMSG;
		else if (result.equals("need-email-auth"))
			msg = R.string.EMAILAUTHORIZATIONMSG;
		else if (result.equals("input-error"))
			msg = R.string.EMAILANDPWMSG;
		else if (result.equals("system-error"))
			msg = R.string.UNEXPECTEDERRORMSG;
		Toast.makeText(this, getString(msg), Toast.LENGTH_LONG).show();
	}

	public void btnLogout(View v) {
		SharedPreferences.Editor editor = mPreference.edit();
		editor.putString("USER_ID", "");
		editor.putString("USER_PASSWORD", "");
		editor.putString("USER_NAME_SOCIAL", "");
		editor.putString("USER_BIRTHDAY", "");
		editor.putInt("CRC_NUMBER", -1);
		editor.commit();
		showLoginState();
	}

	public void btnNewAccount(View v) {
		startActivity(new Intent(this, EULAActivity.class));
	}

	public void btnChangePassword(View v) {
		startActivity(new Intent(this, PasswordChangeActivity.class));
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}
}
