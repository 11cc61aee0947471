package gogo3;

import static gogo3.PoiCategoryTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.quavalio.AddressInfo;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.recentlist.RecentListActivity;
import gogo3.recentlist.RecentListDBManager;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** Favorites > Recent Destinations: the places found before, sorted, swiped away, picked, reset. */
@RunWith(RobolectricTestRunner.class)
public class RecentDestinationsTest {

	static final String ADDRESS = "BJ Chaoyang Jianguomen Wai Dajie 100020 50", HOSPITAL = "Peking Union Hospital";

	/** An address and a POI found: listed newest first; by name; the POI swiped and deleted; the address picked; reset. */
	@Test
	public void placesFoundAreListedSortedDeletedPickedAndReset() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = AddressSearchTest.type(AddressSearchTest.address(main), R.id.editCity, "Ch");
		a = AddressSearchTest.pick(a, R.id.cityList, "Beijing Chaoyang");
		a = AddressSearchTest.type(AddressSearchTest.type(a, R.id.editStreet, "Jianguomen"), R.id.editHouse, "50");
		AddressSearchTest.pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020");
		PoiSearchTest.pekingUnion(PoiSearchTest.dongcheng(main));
		assertSame(main, AppHost.follow());

		Activity r = PoiCategoryTest.menu(main, R.string.RECENTLIST);
		assertEquals(RecentListActivity.class, r.getClass());
		ListView list = (ListView) r.findViewById(R.id.list);
		assertEquals(asList(HOSPITAL, ADDRESS), rows(list, R.id.title));
		r.findViewById(R.id.sortButton).performClick();
		assertEquals(asList(ADDRESS, HOSPITAL), rows(list, R.id.title));
		assertEquals(r.getString(R.string.SORTBYDATE), text(r, R.id.sortText));
		r.findViewById(R.id.sortButton).performClick();
		AppHost.follow();
		assertEquals(asList(HOSPITAL, ADDRESS), rows(list, R.id.title));

		swipeAndTapDelete(list, 0);
		clickDialogButton(R.id.popup_ok);						// Yes
		assertEquals(asList(ADDRESS), rows(list, R.id.title));
		assertEquals(asList(ADDRESS), saved(r));

		list.performItemClick(null, 0, 0);						// shown on the map (VIEWAFTERSEARCHING, the default)
		assertSame(main, AppHost.follow());
		assertEquals(ADDRESS, text(main, R.id.tv_dest));
		assertArrayEquals(new int[] { 11646466, 3990500 }, new int[] { EngineMap.get().mapCenterX, EngineMap.get().mapCenterY });

		r = PoiCategoryTest.menu(main, R.string.RECENTLIST);
		r.findViewById(R.id.resetButton).performClick();
		AppHost.follow();
		clickDialogButton(R.id.popup_ok);
		assertEquals(0, ((ListView) r.findViewById(R.id.list)).getCount());
		assertEquals(asList(), saved(r));
		assertFalse(r.findViewById(R.id.resetButton).isEnabled());	// the empty list: nothing to reset or sort
		assertFalse(r.findViewById(R.id.sortButton).isEnabled());
	}

	/**
	 * The same place found again (same name and point) updates its row; another name at the same point is another
	 * row, and finding the first again leaves the second as it was (the hospital and its street address share a point).
	 */
	@Test
	public void aPlaceFoundAgainUpdatesItsOwnRow() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap.Poi p = PoiCategoryTest.poi(HOSPITAL);
		String street = "Dongdan Beidajie 60";
		insert(main, street, p.x, p.y, "2015-06-01 10:00:00");
		insert(main, HOSPITAL, p.x, p.y, "2015-06-01 11:00:00");
		insert(main, HOSPITAL, p.x, p.y, "2015-06-01 12:00:00");
		assertEquals(asList(street, HOSPITAL), saved(main));
		insert(main, street, p.x, p.y, "2015-06-01 13:00:00");
		assertEquals(asList(street, HOSPITAL), saved(main));

		Activity r = PoiCategoryTest.menu(main, R.string.RECENTLIST);
		assertEquals(asList(street, HOSPITAL), rows((ListView) r.findViewById(R.id.list), R.id.title));	// updated now: newest
	}

	/** By date, newest first (over a year's end); by name, the names' order. */
	@Test
	public void sortByDateNewestFirstOrByName() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		insert(main, "Beihai Park", 11638000, 3992500, "2015-12-31 23:59:59");
		insert(main, "Chaoyang Park", 11647900, 3993800, "2016-02-10 09:05:00");
		insert(main, "Andingmen", 11640800, 3994800, "2016-01-01 00:00:00");
		Activity r = PoiCategoryTest.menu(main, R.string.RECENTLIST);
		ListView list = (ListView) r.findViewById(R.id.list);
		assertEquals(asList("Chaoyang Park", "Andingmen", "Beihai Park"), rows(list, R.id.title));
		assertEquals(asList("2016-02-10 09:05:00", "2016-01-01 00:00:00", "2015-12-31 23:59:59"), rows(list, R.id.date));
		r.findViewById(R.id.sortButton).performClick();
		assertEquals(asList("Andingmen", "Beihai Park", "Chaoyang Park"), rows(list, R.id.title));
	}

	/** Saves a found place as the search screens do. */
	static void insert(Activity a, String name, int x, int y, String date) {
		RecentInfo rif = new RecentInfo(new PointInfo(x, y, new AddressInfo(), name, null));
		rif.saveDate = date;
		RecentListDBManager.getRecentListDBManager(a).insertNewData(rif);
	}

	/** The names in the recent-list database, in its order. */
	static List<String> saved(Activity a) {
		List<String> names = new ArrayList<String>();
		for (RecentInfo r : RecentListDBManager.getRecentListDBManager(a).getAllData())
			names.add(r.mPointInfo.GetName());
		return names;
	}

	/** A finger on the row's right end drawn to the left (the swipe menu opens), then a tap there, on its delete. */
	static void swipeAndTapDelete(ListView list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 5;
		long down = SystemClock.uptimeMillis();
		touch(list, down, MotionEvent.ACTION_DOWN, x, y);
		touch(list, down, MotionEvent.ACTION_MOVE, x - 60, y);
		touch(list, down, MotionEvent.ACTION_MOVE, x - 150, y);
		touch(list, down, MotionEvent.ACTION_UP, x - 150, y);
		AppHost.follow();
		down = SystemClock.uptimeMillis();
		touch(list, down, MotionEvent.ACTION_DOWN, x, y);
		touch(list, down, MotionEvent.ACTION_UP, x, y);
		AppHost.follow();
	}

	static void touch(View v, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void clickDialogButton(int button) {
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		AppHost.follow();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
