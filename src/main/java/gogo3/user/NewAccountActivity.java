/*
 * Registers a new account from an email and a password typed twice, in two server round trips
 * through JSON_Data: a "check_id" request for the email, then a "join" request only when that
 * check returns "ok". The isCheckId flag keeps the check result between taps, so a later tap joins
 * directly, and any edit to the email field clears it. While a field has focus a keyboardOutside
 * view is shown, and back, pausing or outsideKeyboard hide both the keyboard and that view. Server
 * results and errors become toasts or dialogs by matching fixed substrings of the returned
 * message, and dialogs are skipped once mDestroyed is set.
 */
package gogo3.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.util.CustomDialog;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.view.BackEditText;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAccountActivity extends EnActivity implements View.OnClickListener{

	/**
	 * Set in onDestroy and read by the asynchronous callbacks, which skip dialogs and some toasts
	 * once the activity is gone.
	 */
	private boolean mDestroyed;
	
	private BackEditText mEditEmail = null;
	private BackEditText mEditPassword = null;
	private BackEditText mEditPaswordConfirm = null;
	private Button mBtnJoinMembership = null;
	private RelativeLayout body_layout;
	
	/**
	 * Request bodies are rebuilt on every send, so each holds only the latest request.
	 */
	private JSONObject jObject_check_id = null;
	private JSONObject jObject_join_membership = null;
	private JSON_Data jdata = null;
	private JSON_Data jdata_join = null;
	/**
	 * Compared with JSON_Data.result in the callbacks; any other value falls to the generic error
	 * branch.
	 */
	public static final String RESULT_OK = "ok";
	public static final String RESULT_INPUT_ERROR = "input-error";
	public static final String RESULT_DUPL_ERROR = "dup-error";
	/**
	 * Korean fragments searched for with indexOf in the server message to pick a toast; in the
	 * input and duplicate branches of onEnd, a message containing none of them shows nothing.
	 */
	public static final String ERROR_NOT_INPUT = "이(가) 입력되지 않았습니다.";
	public static final String ERROR_WRONG_FORM = "에 형식이 틀렸습니다.";
	public static final String ERROR_DUPLICATE = "중복된 ";
	/**
	 * True only after check_id returned "ok" for the current email text; reset by email edits,
	 * empty-field taps and failed checks.
	 */
	private boolean isCheckId = false;
	
	private View keyboardOutside;
	/**
	 * Used to post the delayed focus moves between fields.
	 */
	public Handler keyboardHanlder;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_join);
		
		setTitleBarText(getString(R.string.NEWACCOUNT));
		setRightButtonVisibility(View.INVISIBLE);
		
		// Created before InitViews, whose editor listeners post to it.
		keyboardHanlder = new Handler();
		InitViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// In portrait the body height becomes seven times what getDisplayHeightDiv returns for 10;
		// if that returns 192, the height is 1344.
		if(OrientationControl.isPortrait(this)){
			body_layout = (RelativeLayout)findViewById(R.id.body_layout);
			body_layout.getLayoutParams().height = (StringUtil.getDisplayHeightDiv(this, 10))*7;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard when the activity leaves the foreground; the view argument is not
		// read.
		outsideKeyboard(null);
	}
	
	/**
	 * A first back with the overlay visible only clears focus and hides the keyboard; the next
	 * back finishes the activity.
	 */
	public void back(){
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			if (mEditEmail.isFocused()) {
				mEditEmail.clearFocusAndHideKB();
			}
			if (mEditPassword.isFocused()) {
				mEditPassword.clearFocusAndHideKB();
			}
			if (mEditPaswordConfirm.isFocused()) {
				mEditPaswordConfirm.clearFocusAndHideKB();
			}
			keyboardOutside.setVisibility(View.GONE);
		} else {
			finish();	
		}
	}
	
	/**
	 * Same clearing as back but never finishes; it does nothing when the overlay is already gone.
	 */
	public void outsideKeyboard(View v){
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			if (mEditEmail.isFocused()) {
				mEditEmail.clearFocusAndHideKB();
			}
			if (mEditPassword.isFocused()) {
				mEditPassword.clearFocusAndHideKB();
			}
			if (mEditPaswordConfirm.isFocused()) {
				mEditPaswordConfirm.clearFocusAndHideKB();
			}
			keyboardOutside.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	
	private void InitViews() {
		keyboardOutside = findViewById(R.id.keyboardOutside);
		mEditEmail = (BackEditText) findViewById(R.id.edit_id);
		mEditPassword = (BackEditText) findViewById(R.id.edit_pw);
		mEditPaswordConfirm = (BackEditText) findViewById(R.id.edit_pw_confirm);
		// Only the two password fields are filtered; the email field takes any character.
		mEditPassword.setFilters(new InputFilter[]{filter});
		mEditPaswordConfirm.setFilters(new InputFilter[]{filter});
		
		mBtnJoinMembership = (Button) findViewById(R.id.btn_join_membership);
		mBtnJoinMembership.setOnClickListener(this);
		mEditEmail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Any email edit invalidates an earlier availability check, so the next tap sends
				// check_id again.
				isCheckId = false;
			}

		});
		
		mEditEmail.setOnFocusChangeListener(onFocus);
		mEditEmail.setNextFocusDownId(mEditPassword.getId());
		mEditEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mEditEmail.setSingleLine(true);
		mEditEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard is hidden first, and 500 ms later the password field takes focus
				// and shows its keyboard, so the hide and the show run as separate steps.
				mEditEmail.clearFocusAndHideKB();
				keyboardHanlder.postDelayed(new Runnable(){
					public void run(){
						mEditPassword.requestFocusAndShowKB();
						// Removes any copies of this runnable still queued on the handler.
						keyboardHanlder.removeCallbacks(this);
					}
				}, 500);
				return true;
			}
		});
		
		mEditPassword.setOnFocusChangeListener(onFocus);
		mEditPassword.setNextFocusDownId(mEditPaswordConfirm.getId());
		mEditPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mEditPassword.setSingleLine(true);
		mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				mEditPassword.clearFocusAndHideKB();
				keyboardHanlder.postDelayed(new Runnable(){
					public void run(){
						mEditPaswordConfirm.requestFocusAndShowKB();
						keyboardHanlder.removeCallbacks(this);
					}
				}, 500);
				return true;
			}
		});
		
		mEditPaswordConfirm.setOnFocusChangeListener(onFocus);
		// The last field uses Done, which only hides the keyboard and does not submit the form.
		mEditPaswordConfirm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mEditPaswordConfirm.setSingleLine(true);
		mEditPaswordConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				mEditPaswordConfirm.clearFocusAndHideKB();
				return true;
			}
		});
	}
	/**
	 * Shared by all three fields, it shows the overlay while a field holds focus and hides it on
	 * focus loss, showing or hiding the keyboard to match.
	 */
	public View.OnFocusChangeListener onFocus = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				if(keyboardOutside.getVisibility() != View.VISIBLE){
					keyboardOutside.setVisibility(View.VISIBLE);
				}
				((BackEditText)v).requestFocusAndShowKB();
			}else{
				if(keyboardOutside.getVisibility() == View.VISIBLE){
					keyboardOutside.setVisibility(View.GONE);
				}
				((BackEditText)v).clearFocusAndHideKB();
			}
		}
	};
	/*
	 * 입력필터 -> 알파벳, 숫자만 입력받음(특수문자 제외)
	 */
	protected InputFilter filter = new InputFilter() {
		
		// Checks the whole inserted chunk: typing "ab1" returns null and keeps it, while pasting
		// "ab#1" returns "" so nothing of it is inserted.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]*$");
			if (!ps.matcher(source).matches()) {
				return "";
			}
			return null;
		}
	};
	
	/*
	 * ID 중복 체크를 요청할 때 JSONObject 생성
	 */
	private void putJSONConfirmID(String email_address) {
		jObject_check_id = new JSONObject();	//JSON 데이터
		try {
			// "service" selects the server operation; the same key carries "join" in the join
			// request.
			jObject_check_id.put("service", "check_id");
			jObject_check_id.put("id", email_address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 회원가입할 때 사용하는 JSONObject 생성
	 */
	private void putJSONJoinMembership(String email_address, String name, String password) {
		jObject_join_membership = new JSONObject();		//JSON 데이터
		try {
			jObject_join_membership.put("service", "join");
			jObject_join_membership.put("id", email_address);
			jObject_join_membership.put("name", name);
			jObject_join_membership.put("passwd", password);
			// The device is fixed, and the product comes from EnNavCore2Activity.PRODUCT_ID.
			jObject_join_membership.put("device", "ANDROID");
			jObject_join_membership.put("prod", EnNavCore2Activity.PRODUCT_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the network first, then that all three fields are filled, then either joins directly
	 * when the email is already checked or starts with the check; other view ids only reach
	 * super.onClick.
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.btn_join_membership:		//회원 가입 버튼
			if (!isNetworkConnected()) {
				// Returns before any field check, so isCheckId is left as it was.
				LoginActivity.showNeedNetworkDialog(this);
				return;
			}
			if (mEditEmail.getText().length() == 0 || 
				mEditPassword.getText().length() == 0 ||
				mEditPaswordConfirm.getText().length() == 0) {
				Toast.makeText(this,getString(R.string.EMAILANDPWMSG), Toast.LENGTH_SHORT).show();
				isCheckId = false;
			} else if(isCheckId){
				executeJoinProcess();
			} else {
				checkEmailAndJoin();
			}
			break;
		}
	}
	
	/**
	 * Each call makes a new JSON_Data and a new check_id body from the current email text.
	 */
	public void checkEmailAndJoin() {
		jdata = new JSON_Data(NewAccountActivity.this);
		putJSONConfirmID(mEditEmail.getText().toString());
		jdata.sendJSONDatas(jObject_check_id, new JSON_Data.JSONRequestCallback() {
			
			@Override
			public void onStart() {
				
			}

			@Override
			public void onEnd(JSON_Data jData) {
				String result = jData.result;
				String msg = jData.message;
				
				// On "ok" it chains into executeJoinProcess, which validates the fields again
				// before sending.
				if(result.equals(RESULT_OK)) {							//이메일은 사용가능하므로 회원정보 요청
					isCheckId = true;
					executeJoinProcess();
				} else {
					isCheckId = false;
					// In this branch a message holding neither fragment leaves the user without
					// feedback.
					if (result.equals(RESULT_INPUT_ERROR)) {		//이메일 형식오류 또는 입력을 하지 않았을 경우
						if (msg.indexOf(ERROR_NOT_INPUT) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILANDPWMSG) ,Toast.LENGTH_SHORT).show();
						} else if (msg.indexOf(ERROR_WRONG_FORM) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.UNKNOWNEMAILMSG) ,Toast.LENGTH_SHORT).show();
						}
					} else if (result.equals(RESULT_DUPL_ERROR)) {		//이미 등록된 이메일이 존재하는 경우
						if (msg.indexOf(ERROR_DUPLICATE) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILNOTAVAILABLEMSG) ,Toast.LENGTH_SHORT).show();
						}
					} else {												//기타 예외 발생
						Toast.makeText(NewAccountActivity.this, getString(R.string.UNEXPECTEDLOGINERROR) ,Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onError(Exception e, JSON_Data jdata) {
				// A JSONException with a message is mapped by the same substrings plus the
				// duplicate one; without a message, or for any other exception, the connection
				// error dialog is shown.
				if (e instanceof JSONException) {
					String message = jdata.message;
					if (message != null && mDestroyed == false) {
						if (message.indexOf(ERROR_NOT_INPUT) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILANDPWMSG) ,Toast.LENGTH_SHORT).show();
						} else if (message.indexOf(ERROR_WRONG_FORM) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.UNKNOWNEMAILMSG) ,Toast.LENGTH_SHORT).show();
						} else if (message.indexOf(ERROR_DUPLICATE) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILNOTAVAILABLEMSG) ,Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(NewAccountActivity.this, getString(R.string.UNEXPECTEDLOGINERROR) ,Toast.LENGTH_SHORT).show();
						}
					} else if (mDestroyed == false) {
						LoginActivity.showConnectionErrorOccuredDialog(NewAccountActivity.this);
					}
				} else if(mDestroyed == false) {
					LoginActivity.showConnectionErrorOccuredDialog(NewAccountActivity.this);
				}
			}
		});
	}
	
	/**
	 * Reached from onClick and from the check callback, so it re-checks that the fields are
	 * filled; the join is sent only when the password and its confirmation are equal strings.
	 */
	public void executeJoinProcess() {
		if (mEditEmail.getText().length() == 0 || 
			mEditPassword.getText().length() == 0 ||
			mEditPaswordConfirm.getText().length() == 0) {
			Toast.makeText(this, getString(R.string.EMAILANDPWMSG), Toast.LENGTH_SHORT).show();	//아이디나 비밀번호가 비었을 경우
			isCheckId = false;
		} else if (mEditPassword.getText().toString().equals(mEditPaswordConfirm.getText().toString())) {
			jdata_join = new JSON_Data(NewAccountActivity.this);
			// The name is always sent as an empty string.
			putJSONJoinMembership(mEditEmail.getText().toString(), "", mEditPassword.getText().toString());
			jdata_join.sendJSONDatas(jObject_join_membership, new JSON_Data.JSONRequestCallback() {
				@Override
				public void onStart() {
				}

				@Override
				public void onEnd(JSON_Data jData) {
					String result_join = jData.result;					//회원가입 Result
					String message_join = jData.message;
					
					// On success the dialog's OK button finishes the activity.
					if(result_join.equals(RESULT_OK)) {					//회원가입 성공
						if (mDestroyed == false) {
							showJoinSuccessDialog();
						}
					} else if(result_join.equals(RESULT_INPUT_ERROR)) {	//입력 관련 에러
						if (message_join.indexOf(ERROR_NOT_INPUT) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILANDPWMSG) ,Toast.LENGTH_SHORT).show();
						} else if (message_join.indexOf(ERROR_WRONG_FORM) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.UNKNOWNEMAILMSG) ,Toast.LENGTH_SHORT).show();
						}
					} else if(result_join.equals(RESULT_DUPL_ERROR)) {	//중복된 회원이 존재하는 경우
						if (message_join.indexOf(ERROR_DUPLICATE) != -1) {
							Toast.makeText(NewAccountActivity.this, getString(R.string.EMAILNOTAVAILABLEMSG) ,Toast.LENGTH_SHORT).show();
						}
					} else {											//기타의 요인으로 회원가입 실패
						if (mDestroyed == false) {
							showJoinFailedDialog();	
						}
					}
				}

				@Override
				public void onError(Exception e, JSON_Data jdata) {
					if (e instanceof JSONException) {
						String message = jdata.message;
						if (message != null && mDestroyed == false) {
							// The server's message text is shown as it is.
							Toast.makeText(NewAccountActivity.this, message ,Toast.LENGTH_SHORT).show();
						}
					} else if(mDestroyed == false) {
						LoginActivity.showConnectionErrorOccuredDialog(NewAccountActivity.this);
					}
				}
			});
		} else {
			// A mismatch sends nothing and leaves isCheckId unchanged, so a corrected retry skips
			// the email check.
			Toast toast = Toast.makeText(this, getString(R.string.PWNOTMATCHMSG), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	public void showJoinSuccessDialog() {
		// Not cancelable, so only the OK button closes it, and that also ends the activity.
		final CustomDialog mCustomDialog = new CustomDialog(this,1);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(getString(R.string.VERIFICATIONEMAILSENTMSG));
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			public void onClick(View v) {
				mCustomDialog.cancel();
				finish();
			}
		});
		mCustomDialog.show();
	}
	
	public void showJoinFailedDialog() {
		// Closing this dialog keeps the user on the form.
		final CustomDialog mCustomDialog = new CustomDialog(this,1);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(getString(R.string.UNEXPECTEDERRORMSG));
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});
		mCustomDialog.show();
	}
	
	/**
	 * The parameter shadows the field of the same name and alone picks the available or
	 * unavailable message.
	 */
	public void showDuplicationCheckDialog(boolean isCheckId) {
		final CustomDialog mCustomDialog = new CustomDialog(this,1);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(isCheckId?getString(R.string.EMAILAVAILABLEMSG):getString(R.string.EMAILNOTAVAILABLEMSG));
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});
		mCustomDialog.show();
	}
	
	/**
	 * Starts from DISCONNECTED, so a missing ConnectivityManager or no active network returns
	 * false; only a CONNECTED state returns true.
	 */
	private boolean isNetworkConnected() {
		NetworkInfo.State mobile = NetworkInfo.State.DISCONNECTED;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null) {
			mobile = cm.getActiveNetworkInfo().getState();
		}
		if (mobile == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			return false;
		}
	}
}
