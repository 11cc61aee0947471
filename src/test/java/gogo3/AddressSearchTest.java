package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import com.quavalio.RecentInfo;
import com.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.address.EditCityActivity;
import gogo3.address.EditHouseActivity;
import gogo3.address.EditStateActivity;
import gogo3.address.EditStreetActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.recentlist.RecentListDBManager;
import gogo3.stub.AppHost;

/** Search > Address, state, city or ZIP code, street, house number or intersection or city centre, to the map. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

	@Test
	public void cityStreetAndHouseNumberShowTheAddressOnTheMapAndSaveItAsRecent() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = address(main);
		assertTrue(AppHost.screen(a).contains("Beijing"));	// the car's province

		a = type(a, R.id.editCity, "Ch");
		assertEquals(2, rows(a, R.id.cityList));
		String list = AppHost.screen(a);
		assertTrue(list, list.contains("Changping") && list.contains("Chaoyang") && !list.contains("Dongcheng"));

		a = pick(a, R.id.cityList, "Beijing Chaoyang");
		assertEquals(EditStreetActivity.class, a.getClass());
		a = type(a, R.id.editStreet, "Jianguomen");				// one street: the house numbers open
		assertEquals(EditHouseActivity.class, a.getClass());
		a = type(a, R.id.editHouse, "50");
		a = pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020");

		assertEquals(EnNavCore2Activity.class, a.getClass());
		assertEquals(1, EnNavCore2Activity.slideMenuOut);	// the left menu that opened Address is closed
		String name = ((TextView) a.findViewById(R.id.tv_dest)).getText().toString();
		assertEquals("BJ Chaoyang Jianguomen Wai Dajie 100020 50", name);	// the app's Chinese address order
		assertArrayEquals(11646466, 3990500, mapCenter());	// number 50 of 41-70 on the street's second link
		RecentInfo recent = recent(a, name);
		assertEquals(11646466, recent.mPointInfo.m_x);
		assertEquals(3990500, recent.mPointInfo.m_y);
	}

	@Test
	public void whatMatchesNothingAndHouseNumbersOutsideTheRangeAndAnIntersection() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = type(address(main), R.id.editCity, "Xyz");
		assertEquals(0, rows(a, R.id.cityList));
		assertTrue(AppHost.screen(a).contains(a.getString(R.string.NORESULT)));
		assertSame(a, noResultTapped(a, R.id.cityList));

		a = type(a, R.id.editCity, "dong");						// one city: its streets open
		a = type(a, R.id.editStreet, "Zz");
		assertEquals(EditStreetActivity.class, a.getClass());
		assertEquals(0, rows(a, R.id.list));
		assertTrue(AppHost.screen(a).contains(a.getString(R.string.NORESULT)));
		assertSame(a, noResultTapped(a, R.id.list));

		a = type(a, R.id.editStreet, "Wangfujing");
		assertEquals(EditHouseActivity.class, a.getClass());
		String houses = AppHost.screen(type(a, R.id.editHouse, "101"));
		assertTrue(houses, houses.contains("Wangfujing Dajie (1-100)") && !houses.contains("Wangfujing Dajie 101"));
		houses = AppHost.screen(type(a, R.id.editHouse, "100"));
		assertTrue(houses, houses.contains("Wangfujing Dajie 100 100006") && !houses.contains("(1-100)"));

		a = type(a, R.id.editHouse, "");
		houses = AppHost.screen(a);
		assertTrue(houses, houses.contains("Dengshikou Dajie") && houses.contains("Jinbao Jie") && houses.contains("Dongchangan Jie"));
		a = pick(a, R.id.houseList, "Jinbao Jie");
		assertEquals(EnNavCore2Activity.class, a.getClass());
		assertEquals("Jinbao Jie", ((TextView) a.findViewById(R.id.tv_dest)).getText().toString());
		assertArrayEquals(11641000, 3991500, mapCenter());
	}

	@Test
	public void anotherProvinceItsCityCentreAndItsRecentCities() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		new File(DeviceMemoryManager.loadMemoryPath(main), "user/log").mkdirs();	// where the map data keeps the last province
		Activity a = address(main);
		a.findViewById(R.id.selectcity_layout).performClick();
		a = AppHost.follow();
		assertEquals(EditStateActivity.class, a.getClass());
		assertEquals(3, rows(a, R.id.list));
		a = type(a, R.id.editState, "he");						// Hebei (HE) only: back to the cities
		assertEquals(EditCityActivity.class, a.getClass());
		assertTrue(AppHost.screen(a).contains("Hebei"));

		a = type(a, R.id.editCity, "Lang");
		assertEquals(EditStreetActivity.class, a.getClass());
		assertTrue(AppHost.screen(a).contains(a.getString(R.string.GOTO) + " Langfang"));
		a.findViewById(R.id.btnGo).performClick();
		a = AppHost.follow();
		assertEquals(EnNavCore2Activity.class, a.getClass());
		assertArrayEquals(11670000, 3952000, mapCenter());
		assertTrue(((TextView) a.findViewById(R.id.tv_dest)).getText().toString().contains("Langfang"));
		assertEquals(11670000, recent(a, "Langfang, Hebei").mPointInfo.m_x);

		a = address(main);											// the province and its recent city are kept
		String cities = AppHost.screen(a);
		assertTrue(cities, cities.contains("Hebei") && cities.contains("Hebei Langfang"));
	}

	@Test
	public void digitsListZipCodesAndPrefixesIgnoreCaseAndSpaces() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = type(address(main), R.id.editCity, "1000 2");
		assertEquals(3, rows(a, R.id.cityList));
		String zips = AppHost.screen(a);
		assertTrue(zips, zips.contains("100020(Beijing Chaoyang)") && zips.contains("100025(Beijing Chaoyang)") && !zips.contains("100006"));

		a = pick(a, R.id.cityList, "100022(Beijing Chaoyang)");
		assertEquals(EditStreetActivity.class, a.getClass());
		assertEquals(7, rows(a, R.id.list));						// the streets of the code's city
		a = type(a, R.id.editStreet, "gaobei dian");
		assertEquals(2, rows(a, R.id.list));
		String streets = AppHost.screen(a);
		assertTrue(streets, streets.contains("Gaobeidian Exit") && streets.contains("Gaobeidian Lu"));
	}

	// ---------------------------------------------------------------- the user's steps
	static Activity address(EnNavCore2Activity main) {
		menu(main, R.string.ADDRESS);
		Activity a = AppHost.follow();
		assertEquals(EditCityActivity.class, a.getClass());
		return a;
	}

	/** Taps an item of the main map's left slide menu. */
	static void menu(EnNavCore2Activity main, int item) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		tap((ListView) main.findViewById(R.id.listSlider_left), main.getString(item));
	}

	/** Taps the row of a list that shows the text. */
	static void tap(AdapterView<?> list, String text) {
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

	/** Types into the screen's field (the keyboard is up); returns the screen then on top. */
	static Activity type(Activity a, int field, String text) {
		((TextView) a.findViewById(field)).setText(text);
		return AppHost.follow();
	}

	/** Closes the keyboard (a tap beside it) and taps the row that shows the text. */
	static Activity pick(Activity a, int list, String text) {
		a.findViewById(R.id.keyboardOutside).performClick();
		tap((ListView) a.findViewById(list), text);
		return AppHost.follow();
	}

	/** Closes the keyboard and taps the list's "no result" row; returns the screen then on top. */
	static Activity noResultTapped(Activity a, int list) {
		a.findViewById(R.id.keyboardOutside).performClick();
		((ListView) a.findViewById(list)).performItemClick(null, 0, 0);
		return AppHost.follow();
	}

	/** The rows of a list, without its footers. */
	static int rows(Activity a, int list) {
		ListView l = (ListView) a.findViewById(list);
		return l.getCount() - l.getFooterViewsCount();
	}

	static int[] mapCenter() {
		byte[] pt = new byte[8];
		EnNavCore2Activity.GetMapCenter(pt);
		return new int[] { StringUtil.bytesToInt(pt, 0), StringUtil.bytesToInt(pt, 4) };
	}

	static void assertArrayEquals(int x, int y, int[] pt) {
		assertEquals(x + "," + y, pt[0] + "," + pt[1]);
	}

	static RecentInfo recent(Activity a, String name) {
		for (RecentInfo r : RecentListDBManager.getRecentListDBManager(a).getAllData())
			if (r.mPointInfo.GetName().equals(name))
				return r;
		throw new AssertionError("not in the recent list: " + name);
	}
}
