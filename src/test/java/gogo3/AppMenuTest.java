package gogo3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

	@Test
	public void explore() {
		gogo3.stub.MapDownloadServer.start();
		gogo3.stub.MapDownloadServer.withheld.add("/CHN/2015Q1/AllFileList.txt");
		AppHost.installMapData(); EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch(); for (android.app.Dialog dd : ShadowDialog.getShownDialogs()) dd.dismiss();
		System.out.println(java.util.Arrays.toString(new java.io.File(gogo3.ennavcore2.DeviceMemoryManager.loadMemoryPath(main)).list()));
		menu(main, R.string.MAPDOWNLOAD);
		Activity d = AppHost.follow();
		System.out.println(AppHost.screen(d));
		System.out.println(gogo3.stub.MapDownloadServer.requests);
		System.out.println(java.util.Arrays.toString(new java.io.File(gogo3.ennavcore2.DeviceMemoryManager.loadMemoryPath(main)).list()));
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent i = shadowOf(d).getNextStartedActivityForResult().intent;
		Intent m = i.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println(m + " " + m.getExtras());
		System.out.println(AppHost.screen(AppHost.follow()));
	}

	static void menu(EnNavCore2Activity main, int text) {
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
		SettingsTest.pick((ListView) main.findViewById(R.id.listSlider_right), main.getString(text));
	}
}
