package gogo3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.util.TrialDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AccountServer;
import gogo3.stub.AppHost;
import gogo3.stub.StoreServer;
import gogo3.user.MyAccountActivity;
import gogo3.user.PurchaseAliPayActivity;

/** Tests begin behind the licence check: a subscription bought through the app's own purchase screen. */
public class Licence {

	/**
	 * Installs the map data (as a finished download leaves it), starts the app and buys a subscription through the
	 * app's purchase screen, the payment stand-in set to paid by this call; returns the main map, with nothing on top.
	 * The way a customer with an account (made on the account server stand-in, nothing bought) goes: the trial
	 * has expired, so TrialDialog; Sign out, which quits the app; started again it asks for the account
	 * (MyAccountActivity); signed in, the main map and TrialDialog again; Buy now opens PurchaseAliPayActivity,
	 * which checks the account (login_ext_5); Premium Navigation, OK, AliPay pays; the order goes to the account
	 * server and the receipt's date to the store server, whose date the app records; OK, back to the main map.
	 */
	public static EnNavCore2Activity licensedMainMap() {
		AppHost.installMapData();
		AccountServer.start();
		StoreServer.start();
		String id = "driver" + System.nanoTime() + "@example.com", pw = "drive2015";
		AccountServer.create(id, pw);

		expect(EnNavCore2Activity.class, signIn(signInScreen(), id, pw));
		trialDialog().btBuyNow.performClick();
		Activity purchase = expect(PurchaseAliPayActivity.class, AppHost.follow());
		purchase.findViewById(R.id.btn_no_update).performClick();
		PayTask.nextPayPaid = true;
		clickOk(purchase.getString(R.string.INAPPPURCHASEWAITMSG));
		clickOk(purchase.getString(R.string.PURCHASESUCCESS));
		purchase.findViewById(R.id.leftButton).performClick();
		EnNavCore2Activity main = expect(EnNavCore2Activity.class, AppHost.follow());
		if (EnNavCore2Activity.checkExpired(main) || visible(TrialDialog.class) != null)
			throw new IllegalStateException("no licence after the purchase:\n" + AppHost.screen(main));
		return main;
	}

	/**
	 * The start with the map data and no account signed in: the main map and the expired trial's TrialDialog;
	 * Sign out quits the app; started again, it asks for the account: returns that MyAccountActivity.
	 */
	static MyAccountActivity signInScreen() {
		expect(EnNavCore2Activity.class, AppHost.launch());
		trialDialog().btLogout.performClick();
		if (AppHost.follow() != null)
			throw new IllegalStateException("Sign out did not quit:\n" + AppHost.screen(AppHost.top()));
		return expect(MyAccountActivity.class, AppHost.launch());
	}

	/** Signs in on MyAccountActivity; returns the screen then on top (the main map when the app asked for it). */
	static Activity signIn(Activity account, String id, String pw) {
		((TextView) account.findViewById(R.id.edit_id)).setText(id);
		((TextView) account.findViewById(R.id.edit_pw)).setText(pw);
		account.findViewById(R.id.btn_login).performClick();
		return AppHost.follow();
	}

	static <T extends Activity> T expect(Class<T> screen, Activity top) {
		if (top == null || top.getClass() != screen)
			throw new IllegalStateException("expected " + screen.getSimpleName() + ", got:\n" + (top == null ? "the app quit" : AppHost.screen(top)));
		return screen.cast(top);
	}

	static TrialDialog trialDialog() {
		TrialDialog d = visible(TrialDialog.class);
		if (d == null)
			throw new IllegalStateException("no TrialDialog:\n" + AppHost.screen(AppHost.top()));
		return d;
	}

	static <T extends Dialog> T visible(Class<T> type) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (type.isInstance(d) && d.isShowing())
				return type.cast(d);
		return null;
	}

	/** Clicks OK on the dialog that says the text, once it shows (the app's threads and looper running meanwhile). */
	static void clickOk(String text) {
		answer(text, R.id.popup_ok);
	}

	/** Taps a button (popup_ok, popup_cancel) of the dialog that says the text, once it shows. */
	static void answer(final String text, final int button) {
		until("a dialog with \"" + text + "\"", new BooleanSupplier() {
			public boolean getAsBoolean() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					StringBuilder sb = new StringBuilder();
					if (d.isShowing())
						AppHost.texts(d.getWindow().getDecorView(), sb);
					if (sb.indexOf(text) >= 0)
						return d.findViewById(button).performClick();
				}
				return false;
			}
		});
	}

	/** Lets the app run (its looper, with real time for its threads) until the condition holds (at most 20 s). */
	static void until(String what, BooleanSupplier condition) {
		for (long start = System.currentTimeMillis(); System.currentTimeMillis() - start < 20000;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		throw new IllegalStateException("no " + what + ":\n" + AppHost.screen(AppHost.top()));
	}
}
