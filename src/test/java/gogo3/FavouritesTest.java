package gogo3;

import static gogo3.PoiCategoryTest.rows;
import static gogo3.RecentDestinationsTest.clickDialogButton;
import static gogo3.RecentDestinationsTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.favorite.Favorite;
import gogo3.favorite.FavoriteDBManager;
import gogo3.favorite.FavoriteInformationActivity;
import gogo3.favorite.FavoriteListActivity;
import gogo3.favorite.FavoriteParcel;
import gogo3.favorite.NewFavoriteActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineLabels;
import gogo3.stub.EngineMap;

/** Favorites > Favorites: save an address and a POI, list, sort, view, edit, navigate, show, delete. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	static final String ADDRESS = "BJ Chaoyang Jianguomen Wai Dajie 100020 50", HOSPITAL = "Peking Union Hospital";

	@Test
	public void anAddressAndAPoiSavedAreListedViewedEditedRoutedShownAndDeleted() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity list = favorites(main);
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getCount());

		Activity a = newFromAddress(list);
		assertEquals(ADDRESS, text(a, R.id.nameEdit));
		((TextView) a.findViewById(R.id.nameEdit)).setText("Office tower");
		choose(a, R.id.categoryButton, 1);						// Shopping
		choose(a, R.id.ratingButton, 3);							// four stars
		assertEquals(a.getString(R.string.SHOPPING), text(a, R.id.categoryText));
		a.findViewById(R.id.btnSave).performClick();
		assertSame(list, AppHost.follow());

		a = newFromPoi(list);
		assertEquals(HOSPITAL, text(a, R.id.nameEdit));
		choose(a, R.id.categoryButton, 6);						// Etc.
		a.findViewById(R.id.btnSave).performClick();
		assertSame(list, AppHost.follow());

		ListView l = (ListView) list.findViewById(R.id.list);
		assertEquals(asList(HOSPITAL, "Office tower"), rows(l, R.id.title));	// newest first
		list.findViewById(R.id.sortButton).performClick();
		assertEquals(asList("Office tower", HOSPITAL), rows(l, R.id.title));
		EngineMap.Poi p = PoiCategoryTest.poi(HOSPITAL);
		assertEquals(asList("Office tower 11646466,3990500", HOSPITAL + " " + p.x + "," + p.y), labels());

		l.performItemClick(null, 0, 0);
		Activity info = AppHost.follow();
		assertEquals(FavoriteInformationActivity.class, info.getClass());
		assertEquals("Office tower", text(info, R.id.nameText));
		assertEquals(ADDRESS, text(info, R.id.addressText));
		Favorite f = saved(info).get(0);
		assertEquals("Office tower 1 3", f.pointInfo.GetName() + " " + f.CategoryType + " " + f.rating);

		info.findViewById(R.id.btn_favinfo_third).performClick();	// edit
		a = AppHost.follow();
		assertEquals(NewFavoriteActivity.class, a.getClass());
		((TextView) a.findViewById(R.id.nameEdit)).setText("Head office");
		a.findViewById(R.id.btnSave).performClick();
		info = AppHost.follow();
		assertEquals("Head office", text(info, R.id.nameText));
		f = saved(info).get(0);
		assertEquals("Head office 1 3", f.pointInfo.GetName() + " " + f.CategoryType + " " + f.rating);
		assertEquals("Head office 11646466,3990500", labels().get(0));

		info.findViewById(R.id.btn_favinfo_first).performClick();	// go to: the route to it, on the main map
		assertSame(main, AppHost.follow());
		assertNotEquals(0, EnNavCore2Activity.IsRouteExist());
		int[] dest = EngineMap.get().routePoints.get(EngineMap.get().routePoints.size() - 1);
		assertEquals("11646466,3990500", dest[0] + "," + dest[1]);

		list = favorites(main);
		assertEquals(asList(HOSPITAL, "Head office"), rows((ListView) list.findViewById(R.id.list), R.id.title));
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1);
		AppHost.follow().findViewById(R.id.btn_favinfo_second).performClick();	// show on map
		assertSame(main, AppHost.follow());
		assertEquals("Head office", text(main, R.id.tv_dest));
		assertEquals("11646466,3990500", EngineMap.get().mapCenterX + "," + EngineMap.get().mapCenterY);

		list = favorites(main);
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
		info = AppHost.follow();
		assertEquals(HOSPITAL, text(info, R.id.nameText));
		info.findViewById(R.id.btn_favinfo_fourth).performClick();	// delete, Yes
		clickDialogButton(R.id.popup_ok);
		list = AppHost.top();
		assertEquals(FavoriteListActivity.class, list.getClass());
		assertEquals(asList("Head office"), rows((ListView) list.findViewById(R.id.list), R.id.title));
		assertEquals(1, saved(list).size());
		assertEquals(asList("Head office 11646466,3990500"), labels());
	}

	/** Saved without a name: named Unknown; the same place saved again under that name: the notice, nothing added. */
	@Test
	public void anEmptyNameSavesUnknownAndTheSamePlaceTwiceIsRefused() {
		Activity list = favorites(Licence.licensedMainMap());
		Activity a = newFromAddress(list);
		((TextView) a.findViewById(R.id.nameEdit)).setText(" ");
		a.findViewById(R.id.btnSave).performClick();
		assertSame(list, AppHost.follow());
		String unknown = list.getString(R.string.UNKNOWN);
		assertEquals(asList(unknown), rows((ListView) list.findViewById(R.id.list), R.id.title));
		assertEquals(asList(unknown + " 11646466,3990500"), labels());

		a = newFromAddress(list);
		((TextView) a.findViewById(R.id.nameEdit)).setText(unknown);
		a.findViewById(R.id.btnSave).performClick();
		assertSame(a, AppHost.follow());
		assertTrue(AppHost.screen(a), AppHost.screen(a).contains(a.getString(R.string.ALREADYSAVED)));
		clickDialogButton(R.id.popup_ok);
		assertSame(a, AppHost.top());
		assertEquals(1, saved(a).size());
	}

	static Activity favorites(EnNavCore2Activity main) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		ListView menu = (ListView) main.findViewById(R.id.listSlider_left);
		int item = menu.getAdapter().getCount();
		while (!AddressSearchTest.shows(menu.getAdapter().getView(--item, null, menu), main.getString(R.string.FAVORITES)))
			;
		menu.performItemClick(null, item, item);	// the item, below its group
		Activity list = AppHost.follow();
		assertEquals(FavoriteListActivity.class, list.getClass());
		return list;
	}

	/** The list's Address: Chaoyang, Jianguomen Wai Dajie 50; returns the new favourite's screen. */
	static Activity newFromAddress(Activity list) {
		list.findViewById(R.id.addAddress).performClick();
		Activity a = AddressSearchTest.type(AppHost.follow(), R.id.editCity, "Ch");
		a = AddressSearchTest.pick(a, R.id.cityList, "Beijing Chaoyang");
		a = AddressSearchTest.type(AddressSearchTest.type(a, R.id.editStreet, "Jianguomen"), R.id.editHouse, "50");
		a = AddressSearchTest.pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020");
		assertEquals(NewFavoriteActivity.class, a.getClass());
		return a;
	}

	/** The list's POI: in Dongcheng, "Peking"; returns the new favourite's screen. */
	static Activity newFromPoi(Activity list) {
		list.findViewById(R.id.addPOI).performClick();
		Activity s = AppHost.follow();
		PoiSearchTest.pekingUnion(PoiSearchTest.dongcheng(s));
		Activity a = AppHost.follow();
		assertEquals(NewFavoriteActivity.class, a.getClass());
		return a;
	}

	/** Opens the category or rating list and picks its row. */
	static void choose(Activity a, int button, int row) {
		a.findViewById(button).performClick();
		AppHost.follow();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_listview)).performItemClick(null, row, row);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	static List<Favorite> saved(Activity a) {
		FavoriteDBManager db = FavoriteDBManager.getDBManager(a);
		List<Favorite> l = new ArrayList<Favorite>();
		for (FavoriteParcel fp : db.getAllData())
			l.add(db.getFavoriteData(fp.ID));
		return l;
	}

	/** The custom labels the engine was given: name x,y. */
	static List<String> labels() {
		List<String> l = new ArrayList<String>();
		for (EngineLabels.Label label : EngineMap.get().labels)
			l.add(label.name + " " + label.x + "," + label.y);
		return l;
	}
}
