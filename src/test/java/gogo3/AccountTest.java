package gogo3;

import static gogo3.AddressSearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AccountServer;
import gogo3.stub.AppHost;
import gogo3.user.EULAActivity;
import gogo3.user.MyAccountActivity;
import gogo3.user.NewAccountActivity;
import gogo3.user.PasswordChangeActivity;

/** My Account: sign out, a new account (EULA first), sign in, change the password; the form's and server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private final String id = "new" + System.nanoTime() + "@example.com";
	private final SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);

	@Test
	public void newAccountSignInChangePasswordSignOut() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		String bought = info.getString("USER_ID", "");
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
		tap((ListView) main.findViewById(R.id.listSlider_right), main.getString(R.string.MYACCOUNT));
		Activity account = Licence.expect(MyAccountActivity.class, AppHost.follow());
		assertEquals(bought, text(account, R.id.text_account));

		account.findViewById(R.id.btn_logout).performClick();
		assertEquals("", info.getString("USER_ID", "") + info.getString("USER_PASSWORD", ""));
		assertTrue(account.findViewById(R.id.btn_login).isShown());

		Activity form = newAccountForm(account);
		fill(form, id, "secret1", "secret1");
		form.findViewById(R.id.btn_join_membership).performClick();
		Licence.clickOk(account.getString(R.string.VERIFICATIONEMAILSENTMSG));
		Licence.expect(MyAccountActivity.class, AppHost.follow());

		Licence.signIn(account, id, "secret1");
		assertEquals(id, text(account, R.id.text_account));
		assertEquals(id, info.getString("USER_ID", ""));

		account.findViewById(R.id.btn_change_password).performClick();
		Activity change = Licence.expect(PasswordChangeActivity.class, AppHost.follow());
		assertEquals(id, text(change, R.id.edt_password_change_id));
		((TextView) change.findViewById(R.id.edt_password)).setText("secret1");
		((TextView) change.findViewById(R.id.edt_new_password)).setText("secret2");
		((TextView) change.findViewById(R.id.edt_new_password_confirm)).setText("secret2");
		change.findViewById(R.id.btn_password_change_confirm).performClick();
		Licence.expect(MyAccountActivity.class, AppHost.follow());
		assertEquals("secret2", info.getString("USER_PASSWORD", ""));

		account.findViewById(R.id.btn_logout).performClick();
		Licence.signIn(account, id, "secret1");
		assertToast(account.getString(R.string.INCORRECTPWMSG));
		assertEquals("", text(account, R.id.text_account));
		Licence.signIn(account, id, "secret2");
		assertEquals(id, text(account, R.id.text_account));
	}

	/** On the sign-in screen the app opens: no network, unknown e-mail; the new account form's own messages. */
	@Test
	public void noNetworkUnknownEmailAndTheFormsMessages() {
		AppHost.installMapData();
		AccountServer.start();
		Activity account = Licence.signInScreen();
		ConnectivityManager cm = (ConnectivityManager) account.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Licence.signIn(account, id, "secret1");
		Licence.clickOk(account.getString(R.string.NEEDINTERNET));
		shadowOf(cm).setActiveNetworkInfo(network);

		Licence.signIn(account, id, "secret1");
		assertToast(account.getString(R.string.UNKNOWNEMAILMSG));

		Activity form = newAccountForm(account);
		fill(form, "", "secret1", "secret1");
		form.findViewById(R.id.btn_join_membership).performClick();
		assertToast(form.getString(R.string.EMAILANDPWMSG));
		fill(form, id, "secret1", "secret2");
		form.findViewById(R.id.btn_join_membership).performClick();
		assertToast(form.getString(R.string.PWNOTMATCHMSG));
		assertEquals("unknown-id", AccountServer.check(id, "secret1"));
	}

	/** New account: the EULA, Done refused until agreed; agreed, the form. */
	private Activity newAccountForm(Activity account) {
		account.findViewById(R.id.btn_new_account).performClick();
		Activity eula = Licence.expect(EULAActivity.class, AppHost.follow());
		eula.findViewById(R.id.btn_done).performClick();
		assertToast(eula.getString(R.string.NEED_EULACHECK));
		eula.findViewById(R.id.check_agree).performClick();
		eula.findViewById(R.id.btn_done).performClick();
		return Licence.expect(NewAccountActivity.class, AppHost.follow());
	}

	private static void fill(Activity form, String email, String pw, String confirm) {
		((TextView) form.findViewById(R.id.edit_id)).setText(email);
		((TextView) form.findViewById(R.id.edit_pw)).setText(pw);
		((TextView) form.findViewById(R.id.edit_pw_confirm)).setText(confirm);
	}

	private static void assertToast(final String text) {
		Licence.until("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
