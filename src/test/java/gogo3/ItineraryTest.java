package gogo3;

import static gogo3.AddressSearchTest.type;
import static gogo3.Licence.answer;
import static gogo3.RouteEditTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.itinerary.ItineraryDBManager;
import gogo3.itinerary.ItineraryMainActivity;
import gogo3.itinerary.SavedListActivity;
import gogo3.stub.AppHost;

/** Saved itineraries in SavedListActivity and ItineraryMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {

	@Before
	public void newProcess() {
		RouteEditTest.newItineraryProcess();
	}

	/**
	 * Search > Itinerary: a new itinerary "Trip" gets a POI, an address and a recent destination; it is listed with its
	 * destination; opened, renamed "Weekend" and started, the route goes through its stops; deleted after the question.
	 */
	@Test
	public void newItineraryIsListedRenamedOpenedRoutedAndDeletedAfterConfirmation() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		recentAddress(main);
		SavedListActivity s = (SavedListActivity) PoiCategoryTest.menu(main, R.string.ITINERARY);
		assertEquals(0, ((ListView) s.findViewById(R.id.list)).getCount());

		ItineraryMainActivity m = (ItineraryMainActivity) create(s, "Trip");
		m.findViewById(R.id.btn_center).performClick();						// a POI of Dongcheng
		AppHost.follow();
		m.findViewById(R.id.option_add_second).performClick();
		Activity poi = AppHost.follow();
		PoiSearchTest.pekingUnion(PoiSearchTest.dongcheng(poi));
		assertSame(m, AppHost.follow());
		addAddress(m, R.id.btn_center, R.id.option_add_first, "Chaoyang", "Dongsanhuan B", "40", "Dongsanhuan Beilu 40 100020");
		addRecent(m, R.id.btn_center, R.id.option_add_third, R_);
		assertEquals(asList(P, A, R_), stops(m));

		back(m, s);
		assertEquals(asList("Trip"), PoiCategoryTest.rows(s, R.id.name));
		assertEquals(asList(R_), PoiCategoryTest.rows(s, R.id.dest));

		AddressSearchTest.tap((ListView) s.findViewById(R.id.list), "Trip");
		m = (ItineraryMainActivity) AppHost.follow();
		assertEquals(asList(P, A, R_), stops(m));
		rename(m, "Weekend");
		assertTrue(AppHost.screen(m).contains("Weekend"));
		done(m, main);
		assertEquals(asList(point(P), point(A), point(R_)), routePoints());

		s = (SavedListActivity) PoiCategoryTest.menu(main, R.string.ITINERARY);
		assertEquals(asList("Weekend"), PoiCategoryTest.rows(s, R.id.name));
		s.findViewById(R.id.btn_right).performClick();						// delete mode, the row ticked, Delete
		((ListView) s.findViewById(R.id.list)).performItemClick(null, 0, 0);
		s.findViewById(R.id.btn_left).performClick();
		answer(s.getString(R.string.SAVEDROUTEDELETEALL), R.id.popup_cancel);
		assertEquals(asList("Weekend"), PoiCategoryTest.rows(s, R.id.name));
		s.findViewById(R.id.btn_left).performClick();
		answer(s.getString(R.string.SAVEDROUTEDELETEALL), R.id.popup_ok);
		assertEquals(0, ((ListView) s.findViewById(R.id.list)).getCount());
		AppHost.follow();
		assertEquals(0, ItineraryDBManager.getItineraryDBManager(s).getItineraryItemData().size());
	}

	/**
	 * No name: no new itinerary; renamed with no name: "Unknown"; deleted in its own settings: gone; the app started
	 * again lists the same (the saved rows follow the renaming and the deleting); two ticked for deleting, the lower
	 * one first, are both deleted.
	 */
	@Test
	public void renamedAndDeletedItinerariesStaySoAfterARestart() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		SavedListActivity s = (SavedListActivity) PoiCategoryTest.menu(main, R.string.ITINERARY);
		assertSame(s, create(s, ""));
		assertEquals(0, ((ListView) s.findViewById(R.id.list)).getCount());
		back(create(s, "Home run"), s);
		ItineraryMainActivity m = (ItineraryMainActivity) create(s, "Shopping");
		rename(m, "");
		assertTrue(AppHost.screen(m).contains(m.getString(R.string.UNKNOWN)));
		back(m, s);
		assertEquals(asList("Home run", "Unknown"), PoiCategoryTest.rows(s, R.id.name));

		AddressSearchTest.tap((ListView) s.findViewById(R.id.list), "Home run");
		m = (ItineraryMainActivity) AppHost.follow();
		m.findViewById(R.id.btn_left).performClick();						// Settings, Delete
		AppHost.follow();
		m.findViewById(R.id.option_settings_second).performClick();
		assertSame(s, AppHost.follow());
		assertEquals(asList("Unknown"), PoiCategoryTest.rows(s, R.id.name));

		back(s, main);
		RouteEditTest.newItineraryProcess();
		s = (SavedListActivity) PoiCategoryTest.menu(main, R.string.ITINERARY);
		assertEquals(asList("Unknown"), PoiCategoryTest.rows(s, R.id.name));

		back(create(s, "Zoo"), s);											// both ticked, the lower row first, deleted
		ListView list = (ListView) s.findViewById(R.id.list);
		s.findViewById(R.id.btn_right).performClick();
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 0, 0);
		s.findViewById(R.id.btn_left).performClick();
		answer(s.getString(R.string.SAVEDROUTEDELETEALL), R.id.popup_ok);
		assertEquals(0, ItineraryDBManager.getItineraryDBManager(s).getItineraryItemData().size());
	}

	/** Create route on the list: the name typed, its save button; returns the screen then on top. */
	static Activity create(SavedListActivity s, String name) {
		s.findViewById(R.id.btn_left).performClick();
		AppHost.follow();
		type(s, R.id.saveEdit, name);
		s.findViewById(R.id.btn_saveEdit).performClick();
		return AppHost.follow();
	}

	/** The title bar's back button. */
	static void back(Activity a, Activity to) {
		a.findViewById(((EnActivity) a).getTitleLeftButtonID()).performClick();
		assertSame(to, AppHost.follow());
	}

	/** Settings, Rename, the name typed, its save button. */
	static void rename(ItineraryMainActivity m, String name) {
		m.findViewById(R.id.btn_left).performClick();
		AppHost.follow();
		m.findViewById(R.id.option_settings_first).performClick();
		AppHost.follow();
		type(m, R.id.saveEdit, name);
		m.findViewById(R.id.btn_saveEdit).performClick();
		AppHost.follow();
	}
}
