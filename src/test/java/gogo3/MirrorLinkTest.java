package gogo3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.MirrorLinkCar;

@RunWith(RobolectricTestRunner.class)
public class MirrorLinkTest {
	@Test
	public void probe() throws Exception {
		AppHost.installMapData(); EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch();
		MirrorLinkCar car = MirrorLinkCar.plugInto(RuntimeEnvironment.getApplication());
		car.setSession(true);
		car.launchApp();
		Activity top = AppHost.follow();
		System.out.println("ML=" + EnNavCore2Activity.isMirrorLinkConnected + " rot=" + EnNavCore2Activity.MODE_MIRRORLINK_ROTARY);
		System.out.println(AppHost.screen(top));
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
		System.out.println(AppHost.screen(main));
		tap((ListView) main.findViewById(R.id.listSlider_right), main.getString(R.string.ROUTINGOPTIONS));
		Activity a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		ListView l = (ListView) a.findViewById(R.id.list_settingview);
		System.out.println("count=" + l.getCount() + " sel=" + l.getSelectedItemPosition() + " focus=" + focus(a));
		for (int k = 0; k < 9; k++) {
			knob(a, KeyEvent.KEYCODE_TAB, k < 7 ? 0 : KeyEvent.META_SHIFT_ON);
			System.out.println("sel=" + l.getSelectedItemPosition() + " focus=" + focus(a));
		}
		a.findViewById(R.id.leftButton).performClick();
		a = AppHost.follow();
		System.out.println(AppHost.screen(a) + " slide=" + EnNavCore2Activity.slideMenuOut);
		car.setDriveMode(true);
		AppHost.follow();
		System.out.println("drive " + EnNavCore2Activity.isDriveMode + AppHost.screen(main));
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		tap((ListView) main.findViewById(R.id.listSlider_left_mirror), main.getString(R.string.ADDRESS));
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		car.setDriveMode(false);
		car.setSession(false);
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
	}

	static String focus(Activity a) {
		View f = a.getWindow().getDecorView().findFocus();
		return f == null ? null : f.getId() == View.NO_ID ? f.toString() : a.getResources().getResourceEntryName(f.getId());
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

	static Activity type(Activity a, int field, String text) {
		((TextView) a.findViewById(field)).setText(text);
		return AppHost.follow();
	}

	/** Taps the row of a list that shows the text. */
	static void tap(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no row " + text);
	}

	static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}
}
