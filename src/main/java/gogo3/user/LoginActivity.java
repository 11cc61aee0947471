package gogo3.user;

import android.app.Activity;
import android.view.View;

import com.util.CustomDialog;

import gogo3.encn.R;

/**
 * The account screens' shared popups (the login screen itself is not in the tree).
 */
public class LoginActivity {

	public static void showNeedNetworkDialog(Activity activity) {
		showAlert(activity, R.string.NEEDINTERNET);
	}

	public static void showConnectionErrorOccuredDialog(Activity activity) {
		showAlert(activity, R.string.CONNECTION_LOST);
	}

	private static void showAlert(Activity activity, int messageID) {
		final CustomDialog mCustomDialog = new CustomDialog(activity, 1);
		mCustomDialog.setTitle(R.string.ALERT);
		mCustomDialog.setMessage(messageID);
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
			}
		});
		mCustomDialog.show();
	}
}
