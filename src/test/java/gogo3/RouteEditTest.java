package gogo3;

import static gogo3.AddressSearchTest.tap;
import static gogo3.AddressSearchTest.type;
import static gogo3.Licence.answer;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.itinerary.ItineraryDBManager;
import gogo3.itinerary.ItineraryItem;
import gogo3.itinerary.ItineraryMgr;
import gogo3.itinerary.ItineraryObj;
import gogo3.route.CreateRouteActivity;
import gogo3.route.PathIndex;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.EngineRoute;

/** A route of several stops built and edited in CreateRouteActivity, routed and saved. */
@RunWith(RobolectricTestRunner.class)
public class RouteEditTest {

	@Before
	public void newProcess() {
		newItineraryProcess();
	}

	/** A new process: the app's itinerary singletons start empty (the tests share one JVM). */
	static void newItineraryProcess() {
		ReflectionHelpers.setStaticField(ItineraryMgr.class, "instance", null);
		ReflectionHelpers.setStaticField(ItineraryDBManager.class, "mItineraryDBManager", null);
	}

	static final String P = "Peking Union Hospital", A = "BJ Chaoyang Dongsanhuan Beilu 100020 40", R_ = "BJ Chaoyang Jianguomen Wai Dajie 100020 50";

	/**
	 * A recent address, a route to a POI; Edit route adds an address and the recent one; Done routes P, A, R; Move up
	 * makes it P, R, A, routed shorter; Save stores it as an itinerary, an empty name as "Unknown", the same again not.
	 */
	@Test
	public void stopsFromAddressPoiAndRecentAreReorderedRoutedInOrderAndSaved() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		recentAddress(main);
		routeToPoi(main);

		CreateRouteActivity c = editRoute(main);
		assertEquals(asList(P), stops(c));
		addAddress(c, R.id.btn_left, R.id.option_editadd_first, "Chaoyang", "Dongsanhuan B", "40", "Dongsanhuan Beilu 40 100020");
		addRecent(c, R.id.btn_left, R.id.option_editadd_third, R_);
		assertEquals(asList(P, A, R_), stops(c));
		done(c, main);
		int par = EngineRoute.GetTotalLengthOfPath();
		assertEquals(asList(point(P), point(A), point(R_)), routePoints());

		c = editRoute(main);
		assertEquals(asList(P, A, R_), stops(c));
		edit(c, 2, R.string.MOVEUP);
		assertEquals(asList(P, R_, A), stops(c));
		done(c, main);
		assertEquals(asList(point(P), point(R_), point(A)), routePoints());
		assertTrue(par + " m, then " + EngineRoute.GetTotalLengthOfPath() + " m", EngineRoute.GetTotalLengthOfPath() < par - 1000);

		c = editRoute(main);
		save(c, "Errands");
		answer(c.getString(R.string.FAVORITE_SAVEQUESTION), R.id.popup_ok);
		save(c, "");
		answer(c.getString(R.string.FAVORITE_SAVEQUESTION), R.id.popup_ok);
		save(c, "Errands");
		answer(c.getString(R.string.ALREADYSAVED), R.id.popup_ok);
		assertEquals(asList("Errands", "Unknown"), names(ItineraryMgr.getInstance(c).getItineraryObjs()));
		List<ItineraryObj> db = ItineraryDBManager.getItineraryDBManager(c).getItineraryItemData();
		assertEquals(asList("Errands", "Unknown"), names(db));
		assertEquals(asList(P, R_, A), names(db.get(0).items));
	}

	/**
	 * EditOptionActivity per stop: a single stop can only be deleted or shown, the first not moved up, the last not moved
	 * down nor made the destination; Move down, Destination (to the end) and Delete reorder the stops; a stop next to the
	 * same point is too near: Done refuses it with the code's dialog and keeps the route.
	 */
	@Test
	public void stopOptionsReorderAndTooNearStopsAreRefused() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		recentAddress(main);
		routeToPoi(main);
		CreateRouteActivity c = editRoute(main);
		assertEquals(asList(false, false, false, true, true), options(c, 0));
		addRecent(c, R.id.btn_left, R.id.option_editadd_third, R_);
		addAddress(c, R.id.btn_left, R.id.option_editadd_first, "Chaoyang", "Dongsanhuan B", "40", "Dongsanhuan Beilu 40 100020");
		assertEquals(asList(true, false, true, true, true), options(c, 0));
		assertEquals(asList(false, true, false, true, true), options(c, 2));
		edit(c, 0, R.string.MOVEDOWN);
		assertEquals(asList(R_, P, A), stops(c));
		edit(c, 0, R.string.DESTINATION);
		assertEquals(asList(P, A, R_), stops(c));
		edit(c, 1, R.string.DELETE);
		assertEquals(asList(P, R_), stops(c));

		List<String> route = routePoints();
		addRecent(c, R.id.btn_left, R.id.option_editadd_third, R_);
		c.findViewById(R.id.btn_right).performClick();
		answer(c.getString(R.string.TOONEARVIAMSG), R.id.popup_ok);
		assertSame(c, AppHost.follow());
		assertEquals(route, routePoints());
	}

	/** checkInvalidPointInPathIndex: more than 5 via points (what the router takes) is 1, following points within 50 m 2. */
	@Test
	public void invalidPointsAreTooManyViaPointsOrTooNearOnes() {
		EngineMap m = EngineMap.get();
		PathIndex pi = new PathIndex(RuntimeEnvironment.getApplication());
		pi.SetDestination(new ENPOINT(m.carX + 1000, m.carY), new AddressInfo(), "d", null);
		assertEquals(0, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));
		for (int i = 1; i <= 5; i++)
			pi.AddViaPoint(new ENPOINT(m.carX, m.carY - 1000 * i), new AddressInfo(), "v" + i, null);
		assertEquals(0, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));
		pi.AddViaPoint(new ENPOINT(m.carX, m.carY - 6000), new AddressInfo(), "v6", null);
		assertEquals(1, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));

		pi.ClearViaPoints();
		pi.AddViaPoint(new ENPOINT(m.carX + 30, m.carY), new AddressInfo(), "by the car", null);		// 26 m from the start (the car)
		assertEquals(2, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));
		pi.SetDeparture(new ENPOINT(m.carX - 1000, m.carY), new AddressInfo(), "start", null);
		assertEquals(0, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));
		pi.AddViaPoint(new ENPOINT(m.carX + 1000, m.carY + 40), new AddressInfo(), "by the destination", null);	// 45 m before it
		assertEquals(2, EnNavCore2Activity.checkInvalidPointInPathIndex(pi));
	}

	// ---------------------------------------------------------------- the user's steps
	/** Search > Address, Chaoyang, Jianguomen Wai Dajie 50: shown on the map, kept as a recent destination. */
	static void recentAddress(EnNavCore2Activity main) {
		Activity a = type(type(type(AddressSearchTest.address(main), R.id.editCity, "Chaoyang"), R.id.editStreet, "Jianguomen"), R.id.editHouse, "50");
		assertSame(main, AddressSearchTest.pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020"));
	}

	/** Search > POI, Dongcheng, "Peking": the hospital on the map, routed to. */
	static void routeToPoi(EnNavCore2Activity main) {
		PoiSearchTest.pekingUnion(PoiSearchTest.dongcheng(main));
		assertSame(main, AppHost.follow());
		main.findViewById(R.id.browseMapTab).performClick();
		assertSame(main, AppHost.follow());
		assertNotEquals(0, EnNavCore2Activity.IsRouteExist());
	}

	/** The bottom bar's route options, then the option with that text; returns the screen on top. */
	static Activity routeOption(EnNavCore2Activity main, int text) {
		main.findViewById(R.id.btnInfoRight).performClick();
		AppHost.follow();
		GridView g = (GridView) main.findViewById(R.id.grid_route_option);
		tap(g, main.getString(text));
		return AppHost.follow();
	}

	static CreateRouteActivity editRoute(EnNavCore2Activity main) {
		return (CreateRouteActivity) routeOption(main, R.string.EDITROUTE);
	}

	/** Add (the add button), Address (the menu row): city, street, house number, the row picked. */
	static void addAddress(Activity list, int add, int address, String city, String street, String house, String row) {
		list.findViewById(add).performClick();
		AppHost.follow();
		list.findViewById(address).performClick();
		Activity a = type(type(type(AppHost.follow(), R.id.editCity, city), R.id.editStreet, street), R.id.editHouse, house);
		assertSame(list, AddressSearchTest.pick(a, R.id.houseList, row));
	}

	/** Add, Recent destinations, the row with that name. */
	static void addRecent(Activity list, int add, int recent, String name) {
		list.findViewById(add).performClick();
		AppHost.follow();
		list.findViewById(recent).performClick();
		Activity r = AppHost.follow();
		AddressSearchTest.tap((ListView) r.findViewById(R.id.list), name);
		assertSame(list, AppHost.follow());
	}

	/** Taps stop i of the list, then the edit option with that text (EditOptionActivity). */
	static void edit(Activity list, int i, int option) {
		ListView l = (ListView) list.findViewById(list instanceof CreateRouteActivity ? R.id.createRouteList : R.id.list);
		l.performItemClick(null, i, i);
		Activity o = AppHost.follow();
		AddressSearchTest.tap((ListView) o.findViewById(R.id.list), o.getString(option));
		assertSame(list, AppHost.follow());
	}

	/** Which edit options stop i offers (Destination, Move up, Move down, Delete, Show on map); back to the list. */
	static List<Boolean> options(Activity list, int i) {
		ListView l = (ListView) list.findViewById(list instanceof CreateRouteActivity ? R.id.createRouteList : R.id.list);
		l.performItemClick(null, i, i);
		Activity o = AppHost.follow();
		ListView ol = (ListView) o.findViewById(R.id.list);
		List<Boolean> enabled = new ArrayList<Boolean>();
		for (int k = 0; k < ol.getAdapter().getCount(); k++) {
			ol.getAdapter().getView(k, null, ol);
			enabled.add(ol.getAdapter().isEnabled(k));
		}
		o.findViewById(((EnActivity) o).getTitleLeftButtonID()).performClick();
		assertSame(list, AppHost.follow());
		return enabled;
	}

	/** Done: the route through the stops, back on the main map. */
	static void done(Activity list, EnNavCore2Activity main) {
		list.findViewById(R.id.btn_right).performClick();
		assertSame(main, AppHost.follow());
	}

	/** Save, the name typed, its save button. */
	static void save(CreateRouteActivity c, String name) {
		c.findViewById(R.id.btn_center).performClick();
		AppHost.follow();
		type(c, R.id.createRouteEdit, name);
		c.findViewById(R.id.btn_saveEdit).performClick();
	}

	/** The names the list of stops shows, in order. */
	static List<String> stops(Activity list) {
		return PoiCategoryTest.rows((ListView) list.findViewById(list instanceof CreateRouteActivity ? R.id.createRouteList : R.id.list), R.id.createRouteUpper);
	}

	static List<String> names(List<?> objs) {
		List<String> l = new ArrayList<String>();
		for (Object o : objs)
			l.add(o instanceof ItineraryObj ? ((ItineraryObj) o).name : ((ItineraryItem) o).upperText);
		return l;
	}

	/** The point of a stop by its name: the POI's, else the house number's on the address's road. */
	static String point(String name) {
		for (EngineMap.Poi p : EngineMap.get().pois)
			if (p.name.equals(name))
				return p.x + "," + p.y;
		String[] w = name.split(" ");
		for (EngineMap.Street s : EngineMap.get().streets)
			if (name.contains(" " + s.name + " ")) {
				int[] p = EngineMap.housePoint(s, Integer.parseInt(w[w.length - 1]));
				return p[0] + "," + p[1];
			}
		throw new IllegalArgumentException(name);
	}

	static List<String> routePoints() {
		List<String> l = new ArrayList<String>();
		for (int[] p : EngineMap.get().routePoints)
			l.add(p[0] + "," + p[1]);
		return l;
	}
}
