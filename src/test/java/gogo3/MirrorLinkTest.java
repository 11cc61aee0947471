package gogo3;

import static gogo3.AddressSearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gogo3.address.EditCityActivity;
import gogo3.address.EditStreetActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.MirrorLinkLoadingActivity;
import gogo3.route.RouteSummaryActivity;
import gogo3.route.RouteSummaryMLActivity;
import gogo3.settings.SettingListOnlyActivity;
import gogo3.stub.AppHost;
import gogo3.stub.MirrorLinkCar;

/** The app on a MirrorLink car's screen, MirrorLinkCar playing the car. */
@RunWith(RobolectricTestRunner.class)
public class MirrorLinkTest {

	private MirrorLinkCar car;

	@Test
	public void onTheCarTheScreensTakeTheirMirrorLinkFormsAndAfterTheSessionThePhoneForms() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		slideLeft(main);											// no session: the phone's menu
		assertTrue(main.findViewById(R.id.listSlider_left).isShown());
		assertFalse(main.findViewById(R.id.listSlider_left_mirror).isShown());
		main.btnSlideOff();

		assertSame(main, carScreen());
		ListView menu = slideLeft(main);
		assertFalse(main.findViewById(R.id.listSlider_left).isShown());
		String rows = AppHost.screen(main);
		assertTrue(rows, rows.contains(main.getString(R.string.FINDNEARBYPOI)) && rows.contains(main.getString(R.string.ITINERARY)));
		assertFalse(rows, rows.contains(main.getString(R.string.EMERGENCY)) || rows.contains(main.getString(R.string.CONTACTS)));

		tap(menu, main.getString(R.string.ADDRESS));				// a route to an address picked on the car's screen
		Activity a = type(AppHost.follow(), R.id.editCity, "dong");
		a = type(a, R.id.editStreet, "Wangfujing");
		a = type(a, R.id.editHouse, "100");
		a.findViewById(R.id.keyboardOutside).performClick();
		tap((ListView) a.findViewById(R.id.houseList), "Wangfujing Dajie 100 100006");
		assertSame(main, AppHost.follow());
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		main.findViewById(R.id.btnInfoLeft).performClick();
		a = AppHost.follow();
		assertEquals(RouteSummaryMLActivity.class, a.getClass());
		assertTrue(AppHost.screen(a).contains("Wangfujing Dajie"));
		back(a);

		slideRight(main);											// the knob steps through the routing options
		tap((ListView) main.findViewById(R.id.listSlider_right), main.getString(R.string.ROUTINGOPTIONS));
		a = AppHost.follow();
		assertEquals(SettingListOnlyActivity.class, a.getClass());
		ListView options = (ListView) a.findViewById(R.id.list_settingview);
		StringBuilder rowsTurned = new StringBuilder();
		for (int turn = 0; turn < 4; turn++) {						// the first turn brings the focus (out of touch mode)
			knob(a, KeyEvent.KEYCODE_TAB, 0);
			rowsTurned.append(options.getSelectedItemPosition());
		}
		knob(a, KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON);
		rowsTurned.append(options.getSelectedItemPosition());
		assertEquals("01232", rowsTurned.toString());
		assertSame(options, a.getWindow().getDecorView().findFocus());
		back(a);

		car.setDriveMode(true);										// driving: Address is locked out
		tap(slideLeft(main), main.getString(R.string.ADDRESS));
		assertSame(main, AppHost.follow());
		clickOk(lockOut());
		car.setDriveMode(false);

		main.findViewById(R.id.btnInfoLeft).performClick();		// the session ends under the route summary
		a = AppHost.follow();
		car.setSession(false);
		back(a);
		assertPhone();
		slideLeft(main);
		assertTrue(main.findViewById(R.id.listSlider_left).isShown());
		assertFalse(main.findViewById(R.id.listSlider_left_mirror).isShown());
		main.btnSlideOff();
		main.findViewById(R.id.btnInfoLeft).performClick();
		assertEquals(RouteSummaryActivity.class, AppHost.follow().getClass());
	}

	@Test
	public void withoutMapDataTheCarIsDenied() throws Exception {
		AppHost.launch();											// a new install, at its map download
		car = MirrorLinkCar.plugInto(RuntimeEnvironment.getApplication());
		car.setSession(true);
		car.launchApp();
		Activity a = AppHost.follow();
		assertEquals(MirrorLinkLoadingActivity.class, a.getClass());
		assertTrue(AppHost.screen(a).contains(a.getString(R.string.ML_DENIEDCONN)));
		assertPhone();
	}

	@Test
	public void whileDrivingSearchIsLockedOutAndAfterwardsOpens() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		carScreen();
		tap(slideLeft(main), main.getString(R.string.ADDRESS));
		Activity a = type(AppHost.follow(), R.id.editCity, "dong");
		assertEquals(EditStreetActivity.class, a.getClass());
		car.setDriveMode(true);										// the car drives off with Address search open
		a = back(a);
		assertEquals(EditCityActivity.class, a.getClass());
		View cover = a.findViewById(R.id.city_lockout);
		assertTrue(cover.isShown());
		cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		clickOk(lockOut());
		assertSame(main, back(a));
		assertFalse(main.findViewById(R.id.btnOpenSearch).isShown());
		tap(slideLeft(main), main.getString(R.string.POI));
		assertSame(main, AppHost.follow());
		clickOk(lockOut());

		car.setDriveMode(false);									// parked: search is back
		AppHost.follow();
		assertTrue(main.findViewById(R.id.btnOpenSearch).isShown());
		tap(slideLeft(main), main.getString(R.string.ADDRESS));
		a = AppHost.follow();
		assertEquals(EditCityActivity.class, a.getClass());
		assertFalse(a.findViewById(R.id.city_lockout).isShown());
		car.setSession(false);
		back(a);
		assertPhone();
	}

	@Test
	public void theKnobTurnsThroughTheMapButtonsInOrderAndPressesTheFocusedOne() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		carScreen();
		knob(main, KeyEvent.KEYCODE_TAB, 0);						// brings the focus
		assertEquals("btnSlideLeft", focus(main));
		StringBuilder order = new StringBuilder();
		for (int turn = 0; turn < 5; turn++) {						// no route: the two bottom buttons are disabled
			knob(main, KeyEvent.KEYCODE_TAB, 0);
			order.append(focus(main)).append(' ');
		}
		for (int turn = 0; turn < 4; turn++) {
			knob(main, KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON);
			order.append(focus(main)).append(' ');
		}
		assertEquals("btnOpenSearch btnSlideRight btnSlideRight btnSlideRight btnSlideLeft "
				+ "btnSlideLeft btnSlideLeft btnSlideRight btnOpenSearch ", order.toString());

		knob(main, KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON);
		knob(main, KeyEvent.KEYCODE_ENTER, 0);						// pressed on Menu: the car's menu opens
		AppHost.follow();
		ListView menu = (ListView) main.findViewById(R.id.listSlider_left_mirror);
		assertTrue(menu.isShown());
		tap(menu, main.getString(R.string.ADDRESS));
		Activity a = AppHost.follow();
		car.setSession(false);
		back(a);
		assertPhone();
	}

	/** Statics outlive a test: if one stopped half-way, the car still ends the session and the main map reads it. */
	@After
	public void sessionEnds() throws RemoteException {
		if (car == null)
			return;
		car.setDriveMode(false);
		car.setSession(false);
		if (EnNavCore2Activity.isMirrorLinkConnected || EnNavCore2Activity.bRefreshAppUI) {
			Activity top = AppHost.top();
			top.startActivity(new Intent(top, EnNavCore2Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			AppHost.follow();
		}
	}

	// ---------------------------------------------------------------- the car and the driver's steps
	/** The car is plugged in with its session up and starts the app on its screen; returns the screen on top. */
	private Activity carScreen() {
		car = MirrorLinkCar.plugInto(RuntimeEnvironment.getApplication());
		car.setSession(true);
		car.launchApp();
		Activity top = AppHost.follow();
		assertTrue(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY);
		return top;
	}

	/** As the app leaves things once the session has ended and a screen came back. */
	private static void assertPhone() {
		assertFalse(EnNavCore2Activity.isMirrorLinkConnected || EnNavCore2Activity.MODE_MIRRORLINK_ROTARY || EnNavCore2Activity.isDriveMode);
	}

	/** The car's rotary knob: the input system hands its key to the window in focus. */
	static void knob(Activity a, int keyCode, int meta) {
		ViewRootImpl root = a.getWindow().getDecorView().getViewRootImpl();
		if (!a.hasWindowFocus())
			root.windowFocusChanged(true);
		root.dispatchInputEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
		root.dispatchInputEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, meta));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String focus(Activity a) {
		View f = a.getWindow().getDecorView().findFocus();
		return f == null ? null : a.getResources().getResourceEntryName(f.getId());
	}

	static ListView slideLeft(EnNavCore2Activity main) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		return (ListView) main.findViewById(EnNavCore2Activity.isMirrorLinkConnected ? R.id.listSlider_left_mirror : R.id.listSlider_left);
	}

	static void slideRight(EnNavCore2Activity main) {
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
	}

	/** A tap beside the keyboard if it is up, then the title bar's back button; returns the screen then on top. */
	static Activity back(Activity a) {
		View keyboardOutside = a.findViewById(R.id.keyboardOutside);
		if (keyboardOutside != null && keyboardOutside.isShown())
			keyboardOutside.performClick();
		a.findViewById(R.id.leftButton).performClick();
		return AppHost.follow();
	}

	static Activity type(Activity a, int field, String text) {
		((TextView) a.findViewById(field)).setText(text);
		return AppHost.follow();
	}

	/** The showing lock-out dialog. */
	static Dialog lockOut() {
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			StringBuilder sb = new StringBuilder();
			if (d.isShowing())
				AppHost.texts(d.getWindow().getDecorView(), sb);
			if (sb.indexOf(RuntimeEnvironment.getApplication().getString(R.string.LOCKOUTMSG)) >= 0)
				return d;
		}
		throw new AssertionError("no lock-out dialog:\n" + AppHost.screen(AppHost.top()));
	}

	static void clickOk(Dialog d) {
		d.findViewById(R.id.popup_ok).performClick();
		assertFalse(d.isShowing());
	}
}
