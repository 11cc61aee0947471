package gogo3;

import static gogo3.AddressSearchTest.type;
import static gogo3.RouteEditTest.routeOption;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.AvoidPartOfRouteActivity;
import gogo3.route.DetourActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineRoute;
import gogo3.textguidance.GuidanceData;

/** The route options' Detour: the road ahead, parts of the route, via a searched point. */
@RunWith(RobolectricTestRunner.class)
public class DetourTest {

	/**
	 * A route from Beijing to Langfang (the Guomao roundabout, the G2): Detour offers its choices; the next 1 km is
	 * detoured, Remove Detours gives the route back; the roundabout and the G2 ticked in Avoid Part of Route give a route
	 * without them; Apply with nothing ticked leaves the route; a detour via an address routes through it.
	 */
	@Test
	public void detourTheRoadAheadPartsOfTheRouteAndViaAnAddress() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		routeToLangfang(main);
		List<Link> route = links();

		DetourActivity d = detour(main);
		assertEquals(asList("Avoid Part of Route", "Detour the Next 1 km", "Detour the Next 2 km", "Detour the Next 5 km",
				"Detour via Recent Destinations", "Detour via Address", "Detour via POI", "Remove Detours"),
				PoiCategoryTest.rows(d, R.id.text));
		choose(d, "Detour the Next 1 km", main);
		assertFalse(links().contains(route.get(1)));			// Wangfujing Dajie beyond the car's link, 556 m on
		assertEquals(route.get(0), links().get(0));				// from the car as before
		choose(detour(main), "Remove Detours", main);
		assertEquals(route, links());

		AvoidPartOfRouteActivity a = avoid(main);
		List<String> rows = rows(a);
		assertEquals("Guomao Qiao", rows.get(6));				// entering the roundabout
		assertEquals("G2 Jinghu Expressway", rows.get(4));
		tick(a, 6);
		tick(a, 4);
		a.findViewById(R.id.btn_right).performClick();
		detoured(a, main);
		for (Link l : links())
			assertFalse(l.street.name, l.street.name.equals("Guomao Qiao") || l.street.name.equals("G2 Jinghu Expressway"));
		assertEquals(route.get(route.size() - 1), links().get(links().size() - 1));

		List<Link> detoured = links();
		a = avoid(main);
		a.findViewById(R.id.btn_right).performClick();			// nothing ticked
		assertSame(a, AppHost.follow());
		assertEquals(detoured, links());

		a.findViewById(a.getTitleLeftButtonID()).performClick();
		d = (DetourActivity) AppHost.follow();
		AddressSearchTest.tap((ListView) d.findViewById(R.id.list), "Detour via Address");
		Activity s = type(type(type(AppHost.follow(), R.id.editCity, "Guan"), R.id.editStreet, "Yingbin"), R.id.editHouse, "20");
		AddressSearchTest.pick(s, R.id.houseList, "Yingbin Dao 20 065500");
		assertSame(main, AppHost.follow());
		int[] via = EngineMap.housePoint(street("Yingbin Dao"), 20);
		assertEquals(asList(EngineMap.get().carX + "," + EngineMap.get().carY, via[0] + "," + via[1], destination()), RouteEditTest.routePoints());
		assertEquals(1, EngineRoute.steps().get(EnNavCore2Activity.GetPathIndexOfViaPoint(0)).point);
		assertEquals("Yingbin Dao", EngineRoute.steps().get(EnNavCore2Activity.GetPathIndexOfViaPoint(0)).link.street.name);
	}

	/**
	 * Avoid Part of Route refuses the destination (the first row), the via point's rows and the departure's (the last),
	 * known by their icons: the via-point icons are pinned to the ids the screen compares with.
	 */
	@Test
	public void viaPointStartAndDestinationRowsCannotBeTicked() {
		assertEquals(asList(2130839377, 2130839378, 2130839379, 2130839380, 2130839381, 2130839382), asList(R.drawable.t00_tbt_viapoint,
				R.drawable.t00_tbt_viapoint1, R.drawable.t00_tbt_viapoint2, R.drawable.t00_tbt_viapoint3, R.drawable.t00_tbt_viapoint4, R.drawable.t00_tbt_viapoint5));
		EnNavCore2Activity main = Licence.licensedMainMap();
		RouteEditTest.recentAddress(main);
		main.findViewById(R.id.browseMapTab).performClick();
		assertSame(main, AppHost.follow());
		DetourActivity d = detour(main);						// via a POI: Dongcheng, Peking Union Hospital
		AddressSearchTest.tap((ListView) d.findViewById(R.id.list), "Detour via POI");
		Activity poi = AppHost.follow();
		PoiSearchTest.pekingUnion(PoiSearchTest.dongcheng(poi));
		assertSame(main, AppHost.follow());
		assertEquals(RouteEditTest.point(RouteEditTest.P), RouteEditTest.routePoints().get(1));

		AvoidPartOfRouteActivity a = avoid(main);
		ListView list = (ListView) a.findViewById(R.id.list);
		List<Integer> refused = new ArrayList<Integer>(), ticked = new ArrayList<Integer>();
		for (int i = 0; i < list.getCount(); i++) {
			String icon = a.getResources().getResourceEntryName(((GuidanceData) list.getItemAtPosition(i)).m_strImageId);
			(i == 0 || icon.startsWith("t00_tbt_viapoint") || icon.equals("t00_tbt_departure") ? refused : ticked).add(i);
			tick(a, i);
		}
		int last = list.getCount() - 1, via = rows(a).indexOf(RouteEditTest.P);
		assertEquals(asList(0, via, last), refused);		// the destination, the via point (Peking Union Hospital), the departure
		assertEquals(ticked, asList(boxed(((AvoidPartOfRouteActivity.ListAdapter) list.getAdapter()).getCheckedItemArray())));
		assertTrue(ticked.size() >= 2);
	}

	static Integer[] boxed(int[] a) {
		Integer[] l = new Integer[a.length];
		for (int i = 0; i < a.length; i++)
			l[i] = a[i];
		return l;
	}

	// ---------------------------------------------------------------- the user's steps
	/** Search > Address, the province Hebei, Langfang, Aimin Dao 10: routed to from the car in Beijing. */
	static void routeToLangfang(EnNavCore2Activity main) {
		new File(DeviceMemoryManager.loadMemoryPath(main), "user/log").mkdirs();	// where the map data keeps the last province
		Activity a = AddressSearchTest.address(main);
		a.findViewById(R.id.selectcity_layout).performClick();
		a = type(AppHost.follow(), R.id.editState, "he");
		a = type(type(type(a, R.id.editCity, "Lang"), R.id.editStreet, "Aimin"), R.id.editHouse, "10");
		assertSame(main, AddressSearchTest.pick(a, R.id.houseList, "Aimin Dao 10 065000"));
		main.findViewById(R.id.browseMapTab).performClick();
		assertSame(main, AppHost.follow());
	}

	static DetourActivity detour(EnNavCore2Activity main) {
		return (DetourActivity) routeOption(main, R.string.DETOUR);
	}

	/** A choice of the detour menu that recalculates. */
	static void choose(DetourActivity d, String choice, EnNavCore2Activity main) {
		AddressSearchTest.tap((ListView) d.findViewById(R.id.list), choice);
		detoured(d, main);
	}

	/** The screen went back to the main map saying detour (isDetour), which calculated the route again. */
	static void detoured(Activity from, EnNavCore2Activity main) {
		Intent i = shadowOf(from).peekNextStartedActivity();
		assertEquals(EnNavCore2Activity.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra("isDetour", false));
		assertSame(main, AppHost.follow());
	}

	static AvoidPartOfRouteActivity avoid(EnNavCore2Activity main) {
		AddressSearchTest.tap((ListView) detour(main).findViewById(R.id.list), "Avoid Part of Route");
		return (AvoidPartOfRouteActivity) AppHost.follow();
	}

	static void tick(AvoidPartOfRouteActivity a, int row) {
		((ListView) a.findViewById(R.id.list)).performItemClick(null, row, row);
	}

	/** The rows of Avoid Part of Route: the street of each instruction. */
	static List<String> rows(AvoidPartOfRouteActivity a) {
		return PoiCategoryTest.rows((ListView) a.findViewById(R.id.list), R.id.text2);
	}

	static List<Link> links() {
		return new ArrayList<Link>(EngineMap.get().route);
	}

	static EngineMap.Street street(String name) {
		for (EngineMap.Street s : EngineMap.get().streets)
			if (s.name.equals(name))
				return s;
		throw new IllegalArgumentException(name);
	}

	static String destination() {
		int[] p = EngineMap.housePoint(street("Aimin Dao"), 10);
		return p[0] + "," + p[1];
	}
}
