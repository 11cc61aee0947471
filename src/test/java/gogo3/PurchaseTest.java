package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.util.TrialDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AccountServer;
import gogo3.stub.AppHost;
import gogo3.stub.StoreServer;
import gogo3.user.PurchaseAliPayActivity;
import gogo3.user.alipay.PayResult;

/** The expired trial, the purchase screen (AliPay for gogo3.encn), the receipt to the servers, the licence. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private final String id = "buyer" + System.nanoTime() + "@example.com";
	private final SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);

	private Activity signedIn() {
		AppHost.installMapData();
		AccountServer.start();
		StoreServer.start();
		return Licence.signIn(Licence.signInScreen(), id, "pw2015");
	}

	@Test
	public void expiredTrialBuyNowUnpaidStaysExpiredPaidRecordsTheSubscription() {
		AccountServer.create(id, "pw2015");
		Licence.expect(EnNavCore2Activity.class, signedIn());
		TrialDialog trial = Licence.trialDialog();
		assertTrue(trial.btBuyNow.isShown() && trial.btLogout.isShown());
		assertFalse(trial.imClose.isShown() || trial.chkNever.isShown());

		trial.btBuyNow.performClick();
		Activity purchase = Licence.expect(PurchaseAliPayActivity.class, AppHost.follow());
		assertTrue(AppHost.screen(purchase).contains(purchase.getString(R.string.PREMIUMNAV)));

		PayTask.nextPayPaid = false;	// the payment is not completed
		purchase.findViewById(R.id.btn_no_update).performClick();
		Licence.clickOk(purchase.getString(R.string.INAPPPURCHASEWAITMSG));
		Licence.clickOk(purchase.getString(R.string.PURCHASEFAILED));
		assertTrue(EnNavCore2Activity.checkExpired(purchase));
		assertEquals(0, requests(AccountServer.received, "order").size() + requests(StoreServer.received, null).size());

		purchase.findViewById(R.id.btn_no_update).performClick();
		PayTask.nextPayPaid = true;
		Licence.clickOk(purchase.getString(R.string.INAPPPURCHASEWAITMSG));
		Licence.clickOk(purchase.getString(R.string.PURCHASESUCCESS));
		JSONObject order = requests(AccountServer.received, "order").get(0);
		assertTrue(PayTask.paidTrades.contains(order.optString("receipt")));
		assertEquals("1Y", order.optString("validrange"));
		List<JSONObject> store = requests(StoreServer.received, null);
		assertEquals("order_app", store.get(0).optString("service"));
		assertEquals("order_appstatus", store.get(1).optString("service"));
		assertEquals(store.get(0).optString("auth_date"), info.getString("EXPIRED_DATE", ""));
		assertFalse(EnNavCore2Activity.checkExpired(purchase));

		purchase.findViewById(R.id.leftButton).performClick();
		Licence.expect(EnNavCore2Activity.class, AppHost.follow());
		assertNull(Licence.visible(TrialDialog.class));
	}

	/**
	 * The expiry check at the start: an account in its free trial (future date) gets the reminder, not the
	 * expired dialog; "never show" ticked is kept: after a quit, the next start shows no dialog.
	 */
	@Test
	public void trialReminderNeverShowIsKept() {
		AccountServer.createInTrial(id, "pw2015", 25);
		EnNavCore2Activity main = Licence.expect(EnNavCore2Activity.class, signedIn());
		TrialDialog trial = Licence.trialDialog();
		assertEquals(1, trial.remainFlag);
		assertTrue(trial.chkNever.isShown() && trial.imClose.isShown());
		trial.chkNever.performClick();
		trial.imClose.performClick();

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Licence.clickOk(main.getString(R.string.EXITAPP));
		assertNull(AppHost.follow());
		Licence.expect(EnNavCore2Activity.class, AppHost.launch());
		assertNull(Licence.visible(TrialDialog.class));
	}

	/** The recorded date as checkExpired reads it: lifetime ("n/a"), a date alone (valid to its end), unreadable. */
	@Test
	public void checkExpiredReadsLifetimeDayAndUnreadableDates() {
		Context app = RuntimeEnvironment.getApplication();
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		String[] dates = { "n/a", today, "2001-01-01", "2001-01-01 00:00:00", "never", "" };
		boolean[] expired = { false, false, true, true, true, true };
		for (int i = 0; i < dates.length; i++) {
			info.edit().putString("EXPIRED_DATE", dates[i]).commit();
			assertEquals(dates[i], expired[i], EnNavCore2Activity.checkExpired(app));
		}
	}

	/** AliPay's answer as the purchase screen reads it: status, memo, and a result that itself holds braces. */
	@Test
	public void payResultSplitsStatusMemoAndResult() {
		PayResult paid = new PayResult("resultStatus={9000};memo={ok {1}};result={out_trade_no=\"1\"&body=\"{a}\"&success=\"true\"}");
		assertEquals("9000", paid.getResultStatus());
		assertEquals("out_trade_no=\"1\"&body=\"{a}\"&success=\"true\"", paid.getResult());
		PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
		assertEquals("6001", cancelled.getResultStatus());
		assertEquals("", cancelled.getResult());
	}

	/** The requests of this test's account (of one service, or all). */
	private List<JSONObject> requests(List<JSONObject> received, String service) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (received) {
			for (JSONObject r : received)
				if (id.equals(r.optString("id")) && (service == null || service.equals(r.optString("service"))))
					found.add(r);
		}
		return found;
	}
}
