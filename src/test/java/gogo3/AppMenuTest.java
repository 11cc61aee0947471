package gogo3;

import static gogo3.SettingsTest.answer;
import static gogo3.SettingsTest.menu;
import static gogo3.SettingsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.util.ExceptionSendMail;

import gogo3.download.DownloadListSelectActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.settings.AboutActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.MapDownloadServer;
import gogo3.user.TermsAndPoliciesActivity;

/** About, terms, support, reset, quit and error reports, from the main map's right menu. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

	@Test
	public void aboutTermsSupportResetAndQuit() throws IOException {
		MapDownloadServer.start();
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap engine = EngineMap.get();

		Activity about = menu(main, R.string.ABOUT);
		assertEquals(AboutActivity.class, about.getClass());
		String shown = AppHost.screen(about);
		for (String s : new String[] { "BringGo Navigator CHN " + EnNavCore2Activity.g_nVersionName, engine.value("mapversion"),
				"ISBN : " + engine.value("isbn"), engine.value("censoring"), engine.value("mapno") })
			assertTrue(s + " in " + shown, shown.contains(s));
		about.findViewById(R.id.leftButton).performClick();
		AppHost.follow();

		Activity terms = menu(main, R.string.TERMS);
		assertEquals(TermsAndPoliciesActivity.class, terms.getClass());
		String url = shadowOf((WebView) terms.findViewById(R.id.web_eula)).getLastLoadedUrl();
		assertEquals("file:///android_asset/EnGIS_EULA_Android_China.htm", url);
		try (InputStream page = terms.getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("End User License Agreement"));
		}
		terms.findViewById(R.id.leftButton).performClick();
		AppHost.follow();

		// the map download screen fetches the download lists; Support mails them with the app's details
		Activity download = menu(main, R.string.MAPDOWNLOAD);
		assertEquals(DownloadListSelectActivity.class, download.getClass());
		download.findViewById(R.id.leftButton).performClick();
		AppHost.follow();
		menu(main, R.string.SURPPORT);
		answer(true);
		Intent mail = mail(main);
		String path = DeviceMemoryManager.loadMemoryPath(main);
		assertEquals(Arrays.asList(Uri.fromFile(new File(path, "AllFileList.txt")), Uri.fromFile(new File(path, "iporder2.txt"))),
				mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(engine.value("engine")));

		// Reset: No leaves the settings, Yes brings back the defaults
		Activity units = pick(menu(main, R.string.DISPLAYSETTING), R.string.UNITS);
		pick(units, R.string.MILES);
		SettingsTest.home(units);
		menu(main, R.string.RESET);
		answer(false);
		assertEquals(0, main.GetConfig().DISTANCEUNIT);
		menu(main, R.string.RESET);
		answer(true);
		assertEquals(1, main.GetConfig().DISTANCEUNIT);
		assertEquals(1, engine.distanceUnit);

		menu(main, R.string.QUIT);
		answer(true);
		assertNull(AppHost.follow());
		assertTrue(main.isFinishing());
		assertTrue(main.GetActivityList().isEmpty());
	}

	@Test
	public void anErrorReportMailsTheErrorOrQuits() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		new ExceptionSendMail(main).showDialog(new IOException("connection reset"), -1);
		assertTrue(AppHost.screen(AppHost.follow()).contains(main.getString(R.string.ERRORSENDMAIL) + "(13)"));
		answer(true);
		Intent mail = mail(main);
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("java.io.IOException\nconnection reset\n"));
		assertNull(mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));	// logs only with the support mail

		new ExceptionSendMail(main).showDialog(null, -1);
		answer(false);
		assertNull(AppHost.follow());
	}

	/** The mail the app hands to the chooser. */
	private static Intent mail(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		return mail;
	}
}
