package gogo3;

import static gogo3.PoiCategoryTest.poi;
import static gogo3.PoiCategoryTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quavalio.AddressInfo;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.poi.POIMainActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** POIs by name in the chosen city, and by phone number. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

	/** Search > POI, city Dongcheng, "Peking": the hospital, its address; picked, it is on the main map with that address. */
	@Test
	public void nameSearchInTheChosenCityShowsThePickWithItsAddress() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity s = dongcheng(main);
		for (int tab : new int[] { R.id.poiNameTab, R.id.poiInCityTab, R.id.poiTelNoTab })
			assertTrue(s.findViewById(tab).isShown());
		type(s, R.id.editName, "Peking");
		ListView list = (ListView) s.findViewById(R.id.POINameList);
		assertEquals(asList("Peking Union Hospital"), rows(list, R.id.poi));
		assertEquals(asList("Beijing Dongcheng Dongdan Beidajie 60"), rows(list, R.id.address));

		list.performItemClick(null, 0, 0);
		assertSame(main, AppHost.follow());
		assertEquals("Peking Union Hospital", ((TextView) main.findViewById(R.id.tv_dest)).getText().toString());
		assertEquals("Beijing Dongcheng Dongdan Beidajie 60", ((AddressInfo) main.getIntent().getSerializableExtra("address")).GetFullAddress(false));
		EngineMap.Poi p = poi("Peking Union Hospital");
		assertEquals(p.x + "," + p.y, EngineMap.get().mapCenterX + "," + EngineMap.get().mapCenterY);
	}

	/** A name is found by the start of any of its words (spaces ignored), only in the chosen city; not inside a word. */
	@Test
	public void nameMatchesWordStartsInTheCity() {
		Activity s = dongcheng(Licence.licensedMainMap());
		ListView list = (ListView) s.findViewById(R.id.POINameList);
		type(s, R.id.editName, "Dong");
		assertEquals(asList("Dongcheng Police Station", "Bank of China Dongdan", "Starbucks Dongdan"), rows(list, R.id.poi));
		type(s, R.id.editName, "union hosp");
		assertEquals(asList("Peking Union Hospital"), rows(list, R.id.poi));
		type(s, R.id.editName, "Star");	// Starbucks Guomao is in Chaoyang
		assertEquals(asList("Starbucks Dongdan"), rows(list, R.id.poi));
		type(s, R.id.editName, "ospital");
		assertEquals(asList(), rows(list, R.id.poi));
		assertEquals(s.getString(R.string.NORESULT), ((TextView) s.findViewById(R.id.footer)).getText().toString());
		assertTrue(s.findViewById(R.id.footer).isShown());
	}

	/** Telephone tab: the data set's POIs whose number starts with the digits; none: the no-result row. */
	@Test
	public void phonePrefixListsThoseNumbers() {
		Activity s = PoiCategoryTest.menu(Licence.licensedMainMap(), R.string.POI);
		s.findViewById(R.id.poiTelNoTab).performClick();
		ListView list = (ListView) s.findViewById(R.id.telnoList);
		type(s, R.id.editTelno, "0106512");
		assertEquals(asList("01065120001(PetroChina Dengshikou)", "01065120095(ICBC ATM Wangfujing)", "01065128120(Wangfujing Post Office)"), rows(list, R.id.poi));
		type(s, R.id.editTelno, "0109");
		assertEquals(asList(), rows(list, R.id.poi));
		assertTrue(AppHost.screen(s), AppHost.screen(s).contains(s.getString(R.string.NORESULT)));
		list.performItemClick(null, 0, 0);							// the "no result" row opens nothing
		assertSame(s, AppHost.top());
	}

	/** Search > POI, the area chosen as the user does: the city selector, "Dong" (EditCityActivity returns the one match). */
	static Activity dongcheng(EnNavCore2Activity main) {
		Activity s = PoiCategoryTest.menu(main, R.string.POI);
		assertEquals(POIMainActivity.class, s.getClass());
		return dongcheng(s);
	}

	/** On a POI search screen, the city selector, "Dong". */
	static Activity dongcheng(Activity s) {
		s.findViewById(R.id.select_county_name).performClick();
		type(AppHost.follow(), R.id.editCity, "Dong");
		assertSame(s, AppHost.top());
		assertEquals("Dongcheng", ((TextView) s.findViewById(R.id.stateNameText_Name)).getText().toString());
		return s;
	}

	/** On the POI search screen in Dongcheng: "Peking", the first match (Peking Union Hospital) picked. */
	static void pekingUnion(Activity s) {
		type(s, R.id.editName, "Peking");
		((ListView) s.findViewById(R.id.POINameList)).performItemClick(null, 0, 0);
	}

	static void type(Activity a, int field, String text) {
		((TextView) a.findViewById(field)).setText(text);
		AppHost.follow();
	}
}
