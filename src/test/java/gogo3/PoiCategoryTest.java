package gogo3;

import static gogo3.AddressSearchTest.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** POIs by category near the car, in a chosen city, and Emergency. */
@RunWith(RobolectricTestRunner.class)
public class PoiCategoryTest {

	/** Favorites > POI categories > Medical > All Medical: the medical POIs within 20 km, nearest first; by name; a pick on the map. */
	@Test
	public void nearbyCategoryListsNearestFirstSortsByNameAndShowsThePick() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = category(menu(main, R.string.POICATE), R.string.MEDICAL, R.string.ALLMEDICAL);
		// within the radius, nearest first (Langfang Peoples Hospital, 44 km away, is not)
		assertEquals(asList("Tongrentang Pharmacy", "Peking Union Hospital", "Chaoyang Hospital", "Gaobeidian Hospital"), rows(a, R.id.poi));
		EngineMap m = EngineMap.get();
		EngineMap.Poi p = poi("Tongrentang Pharmacy");
		assertEquals(StringUtil.GetDistanceString((EnActivity) a, StringUtil.getDistanceBetweenTwoPoint(p.x, p.y, m.carX, m.carY), true), rows(a, R.id.distance).get(0));

		a.findViewById(R.id.bName).performClick();
		assertEquals(asList("Chaoyang Hospital", "Gaobeidian Hospital", "Peking Union Hospital", "Tongrentang Pharmacy"), rows(a, R.id.poi));

		((ListView) a.findViewById(R.id.list)).performItemClick(null, 2, 2);
		assertSame(main, AppHost.follow());
		assertEquals("Peking Union Hospital", ((TextView) main.findViewById(R.id.tv_dest)).getText().toString());
		p = poi("Peking Union Hospital");
		assertEquals(p.x + "," + p.y, m.mapCenterX + "," + m.mapCenterY);
	}

	/** Favorites > Emergency > Hospital: the nearest hospital becomes the destination and the route is found. */
	@Test
	public void emergencyHospitalRoutesToTheNearestHospital() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity e = menu(main, R.string.EMERGENCY);
		tap((ListView) e.findViewById(R.id.list), e.getString(R.string.HOSPITAL));
		assertSame(main, AppHost.follow());
		EngineMap.Poi h = poi("Peking Union Hospital");
		ENPOINT dest = main.GetPathIndex().GetDestPoint();
		assertEquals(h.x + "," + h.y, dest.x + "," + dest.y);
		assertNotEquals(0, EnNavCore2Activity.IsRouteExist());
		int[] last = EngineMap.get().routePoints.get(EngineMap.get().routePoints.size() - 1);
		assertEquals(h.x + "," + h.y, last[0] + "," + last[1]);
	}

	/** A sub-category keeps to its own POIs within its radius; a category with nothing near shows the no-result row. */
	@Test
	public void subCategoryAndNothingNearby() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = category(menu(main, R.string.POICATE), R.string.FOOD, R.string.CHINESE);
		// Goubuli Baozi and Wuqing Restaurant are Chinese too, but far beyond the 5 km of FOOD
		assertEquals(asList("Quanjude Roast Duck"), rows(a, R.id.poi));
		a.findViewById(((EnActivity) a).getTitleRightButtonID()).performClick();
		assertSame(main, AppHost.follow());

		Activity c = menu(main, R.string.POICATE);
		tap((ListView) c.findViewById(R.id.list), c.getString(R.string.RESTAREA));
		a = AppHost.follow();
		assertEquals(asList(), rows(a, R.id.poi));
		assertTrue(AppHost.screen(a), AppHost.screen(a).contains(a.getString(R.string.NORESULT)));
	}

	/** Search > POI > POI by City, Chaoyang > Medical > All Medical: that city's medical POIs, whatever their distance. */
	@Test
	public void inCityListsThatCitysPois() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity s = menu(main, R.string.POI);
		s.findViewById(R.id.poiInCityTab).performClick();
		((TextView) s.findViewById(R.id.editInCity)).setText("Chao");
		AppHost.follow();
		tap((ListView) s.findViewById(R.id.city_List), "Beijing Chaoyang");
		Activity a = category(AppHost.follow(), R.string.MEDICAL, R.string.ALLMEDICAL);
		assertEquals(asList("Chaoyang Hospital", "Gaobeidian Hospital"), rows(a, R.id.poi));
	}

	static Activity category(Activity categories, int main, int sub) {
		tap((ListView) categories.findViewById(R.id.list), categories.getString(main));
		Activity subs = AppHost.follow();
		tap((ListView) subs.findViewById(R.id.list), subs.getString(sub));
		return AppHost.follow();
	}

	static EngineMap.Poi poi(String name) {
		for (EngineMap.Poi p : EngineMap.get().pois)
			if (p.name.equals(name))
				return p;
		throw new IllegalArgumentException(name);
	}

	/** Opens a left slide menu entry of the main map; returns the screen it opens. */
	static Activity menu(EnNavCore2Activity main, int text) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		tap((ListView) main.findViewById(R.id.listSlider_left), main.getString(text));
		return AppHost.follow();
	}

	/** The texts of the view id in the rows of the activity's list (list, or the list named by id). */
	static List<String> rows(Activity a, int id) {
		return rows((ListView) a.findViewById(R.id.list), id);
	}

	static List<String> rows(ListView list, int id) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View t = list.getAdapter().getView(i, null, list).findViewById(id);
			if (t != null)
				l.add(((TextView) t).getText().toString());
		}
		return l;
	}

}
