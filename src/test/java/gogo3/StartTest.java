package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.download.DownloadListSelectActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

/** The start, as the host runs it: the first-start flow on a fresh install, the main map once map data is there. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallStartsTheMapDownload() {
		Activity top = AppHost.launch();
		assertEquals(DownloadListSelectActivity.class, top.getClass());
	}

	@Test
	public void withMapDataTheMainMapAndItsSlideMenusOpen() {
		AppHost.installMapData();
		Activity main = AppHost.launch();
		assertEquals(EnNavCore2Activity.class, main.getClass());
		assertTrue(main.findViewById(R.id.btnOpenSearch).isShown());
		assertTrue(main.findViewById(R.id.btnSlideLeft).isShown());
		assertTrue(main.findViewById(R.id.btnSlideRight).isShown());

		main.findViewById(R.id.btnSlideLeft).performClick();
		String left = AppHost.screen(AppHost.follow());
		assertTrue(left, left.contains(main.getString(R.string.ADDRESS)) && left.contains(main.getString(R.string.EMERGENCY)));
		assertFalse(left, left.contains(main.getString(R.string.ROUTINGOPTIONS)));

		main.findViewById(R.id.btnSlideLeft).performClick();
		main.findViewById(R.id.btnSlideRight).performClick();
		String right = AppHost.screen(AppHost.follow());
		assertTrue(right, right.contains(main.getString(R.string.ROUTINGOPTIONS)) && right.contains(main.getString(R.string.MAPDOWNLOAD)));
		assertFalse(right, right.contains(main.getString(R.string.ADDRESS)));
	}
}
