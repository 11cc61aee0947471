package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.util.NetworkConnectivityReceiver;
import com.util.TrialDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import gogo3.download.DownloadListSelectActivity;
import gogo3.download.DownloadProcessActivity;
import gogo3.download.DownloadProcessHelperNew;
import gogo3.download.ExpansionDataDownloaderActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AccountServer;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.MapDownloadServer;

/** First start and map download / update, against the map download server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadTest {

	@Before
	public void servers() {
		AccountServer.start();
		MapDownloadServer.start();
	}

	@Test
	public void freshInstallDownloadsTheChosenRegionsAndOpensTheMap() throws Exception {
		DownloadListSelectActivity list = (DownloadListSelectActivity) AppHost.launch();
		assertEquals(regions(), rows(list));	// one a data set; world and Base are not offered
		File voice = new File(DeviceMemoryManager.loadMemoryPath(list), "localization/voice/tts/TTSDB30/KorDB.Yujin30/ko-KR.db");
		voice.getParentFile().mkdirs();
		voice.createNewFile();			// a voice already there is kept over the expansion data

		list.findViewById(R.id.btn_right).performClick();	// Next, nothing chosen
		clickOk(list.getString(R.string.DOWNLOAD_MESSAGE));

		row(list, "Beijing").performClick();
		row(list, "Hebei").performClick();
		// needed: the chosen zips and the base zips (world, Base) as the list states them, plus the largest zip once
		long[] sizes = listedSizes(list, "CHN_Beijing.zip", "CHN_Hebei.zip", "CHN_world.zip", "CHN_Base.zip");
		long largest = Math.max(Math.max(sizes[0], sizes[1]), Math.max(sizes[2], sizes[3]));
		assertEquals(DownloadProcessHelperNew.setUnitForSizeDisplay(sizes[0] + sizes[1] + sizes[2] + sizes[3] + largest),
				((TextView) list.findViewById(R.id.tvNeedBody)).getText().toString());

		list.findViewById(R.id.btn_right).performClick();
		Activity obb = AppHost.follow();
		assertEquals(ExpansionDataDownloaderActivity.class, obb.getClass());
		clickOk(obb.getString(R.string.notification_download_complete));
		Activity main = AppHost.follow();

		assertEquals(EnNavCore2Activity.class, main.getClass());
		assertEquals(990, ((EnActivity) main).GetDownloadStatus().DOWNLOADSTATUS);
		File data = new File(DeviceMemoryManager.loadMemoryPath(main));
		for (String f : new String[] { "map/map.txt", "map/Beijing.map", "map/Hebei.map", "mapheader/Beijing.hdr", "tmc/incidents.txt",
				"localization/voice/tts/TTSDB30/SVOX/SYSTEM/Data/en-US/en-US.dat" })
			assertTrue(f, new File(data, f).isFile());
		assertFalse(new File(data, "map/Tianjin.map").exists());
		assertTrue(voice.isFile());
		assertFalse(new File(data, "bringgo_temp").exists());
		assertFalse(MapDownloadServer.requests.toString(), MapDownloadServer.requests.contains("/CHN/2015Q1/map/CHN_Tianjin.zip"));
		assertTrue(AppHost.screen(main), showing(TrialDialog.class));	// unlicensed: the trial check stays
	}

	@Test
	public void aFailedDownloadStopsAtItsStepAndTheNextStartGoesOnFromThere() throws Exception {
		MapDownloadServer.withheld.add("/CHN/2015Q1/map/CHN_Tianjin.zip");
		DownloadListSelectActivity list = (DownloadListSelectActivity) AppHost.launch();
		((ViewGroup) list.findViewById(R.id.btn_right).getParent()).getChildAt(0).performClick();	// Select all
		list.findViewById(R.id.btn_right).performClick();
		clickOk(AppHost.follow().getString(R.string.notification_download_complete));
		Activity process = AppHost.follow();

		assertEquals(DownloadProcessActivity.class, process.getClass());
		assertEquals(34, ((EnActivity) process).GetDownloadStatus().DOWNLOADSTATUS);	// maps step
		assertTrue(AppHost.screen(process), AppHost.screen(process).contains(process.getString(R.string.TRAFFICCONNFAILED)));
		File data = new File(DeviceMemoryManager.loadMemoryPath(process));
		assertTrue(new File(data, "map/Beijing.map").isFile());
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_cancel).performClick();	// no mail: the app quits
		assertNull(AppHost.follow());

		MapDownloadServer.withheld.clear();
		MapDownloadServer.requests.clear();
		Activity main = AppHost.launch();
		assertEquals(EnNavCore2Activity.class, main.getClass());
		assertEquals(990, ((EnActivity) main).GetDownloadStatus().DOWNLOADSTATUS);
		assertTrue(new File(data, "map/Tianjin.map").isFile() && new File(data, "map/Hebei.map").isFile());
		String asked = MapDownloadServer.requests.toString();	// what was there is not fetched again
		assertFalse(asked, asked.contains("CHN_Beijing.zip") || asked.contains("CHN_world.zip") || asked.contains("CHN_Base.zip"));
	}

	@Test
	public void mapDownloadFromTheMenuShowsTheInstalledMapsAndUpdates() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		DownloadListSelectActivity list = openMapDownload(main);
		assertEquals(regions(), rows(list));	// one a data set; world and Base are not offered
		list.findViewById(R.id.rightButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String info = AppHost.screen(list);
		assertTrue(info, info.contains(list.getString(R.string.INSTALLED) + ": NAVTEQ 2015Q1"));
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();

		row(list, "Tianjin").performClick();
		list.findViewById(R.id.btn_right).performClick();
		Activity process = AppHost.follow();
		clickOk(process.getString(R.string.RESTARTNOTIMESSAGE));	// done; the app restarts
		assertNull(AppHost.follow());
		for (ShadowApplication.Wrapper w : shadowOf(process.getApplication()).getRegisteredReceivers())
			assertFalse(w.broadcastReceiver instanceof NetworkConnectivityReceiver);	// the closed screen left no receiver behind

		main = (EnNavCore2Activity) AppHost.launch();
		list = openMapDownload(main);
		assertEquals(View.VISIBLE, row(list, "Tianjin").findViewById(R.id.img_delete).getVisibility());	// installed
		assertEquals(View.GONE, row(list, "Beijing").findViewById(R.id.img_delete).getVisibility());
	}

	private static DownloadListSelectActivity openMapDownload(EnNavCore2Activity main) {
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
		ListView menu = (ListView) main.findViewById(R.id.listSlider_right);
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (AddressSearchTest.shows(menu.getAdapter().getView(i, null, menu), main.getString(R.string.MAPDOWNLOAD)))
				menu.performItemClick(null, i, i);
		return (DownloadListSelectActivity) AppHost.follow();
	}

	/** The map's data sets: the regions the server's list offers. */
	private static List<String> regions() {
		List<String> names = new ArrayList<String>();
		for (EngineMap.Dataset d : EngineMap.get().datasets)
			names.add(d.name);
		return names;
	}

	private static List<String> rows(DownloadListSelectActivity list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.download_list.getChildCount(); i++)
			names.add(((TextView) list.download_list.getChildAt(i).findViewById(R.id.download_name)).getText().toString());
		return names;
	}

	private static View row(DownloadListSelectActivity list, String name) {
		return list.download_list.getChildAt(rows(list).indexOf(name));
	}

	/** The sizes the downloaded AllFileList.txt states for the files ("name version size headersize" lines). */
	private static long[] listedSizes(Activity a, String... names) throws Exception {
		List<String> lines = Files.readAllLines(new File(DeviceMemoryManager.loadMemoryPath(a), "AllFileList.txt").toPath());
		long[] sizes = new long[names.length];
		for (String line : lines)
			for (int i = 0; i < names.length; i++)
				if (line.startsWith(names[i] + " "))
					sizes[i] = Long.parseLong(line.split(" ")[2]);
		return sizes;
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		AppHost.texts(v, sb);
		return sb.toString();
	}

	private static boolean showing(Class<? extends Dialog> type) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (type.isInstance(d) && d.isShowing())
				return true;
		return false;
	}

	/** Clicks OK on the showing dialog that says the text. */
	private static void clickOk(String text) {
		shadowOf(Looper.getMainLooper()).idle();	// the dialog laid out
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
				d.findViewById(R.id.popup_ok).performClick();
				return;
			}
		}
		throw new AssertionError("no dialog with \"" + text + "\":\n" + AppHost.screen(AppHost.top()));
	}
}
