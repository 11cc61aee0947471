package gogo3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * EditText that reports BACK pressed while the soft keyboard is shown,
 * and shows / hides the keyboard together with the focus.
 */
public class BackEditText extends EditText {

	public interface OnBackPressedListener {
		void onBackPressed();
	}

	private OnBackPressedListener mOnBackPressedListener;

	public BackEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBackPressed(OnBackPressedListener listener) {
		mOnBackPressedListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnBackPressedListener != null) {
			mOnBackPressedListener.onBackPressed();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void requestFocusAndShowKB() {
		requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
	}

	public void clearFocusAndHideKB() {
		clearFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
