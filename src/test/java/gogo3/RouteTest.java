package gogo3;

import static gogo3.AddressSearchTest.address;
import static gogo3.AddressSearchTest.pick;
import static gogo3.AddressSearchTest.tap;
import static gogo3.AddressSearchTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomRouteDialog;
import com.util.StringUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gogo3.eco.MultiRouteActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.RouteSummaryActivity;
import gogo3.settings.FuelCostActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** Plan a route, choose among the routes, its summary, recalculate, clear. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	@Test
	public void routeToAnAddressChooseTheEcoRouteSeeItsSummaryRecalculateAndClear() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		settings(main, R.string.ROUTINGOPTIONS, R.string.SHOWMULTIROUTE);
		aiminDao10(main);

		main.findViewById(R.id.browseMapTab).performClick();				// GO
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof CustomRouteDialog && progress.isShowing());
		assertEquals(main.getString(R.string.CALCULATING), ((TextView) progress.findViewById(R.id.popup_title)).getText().toString());
		Activity multi = AppHost.follow();
		assertEquals(MultiRouteActivity.class, multi.getClass());
		int[] info = routeInfo();	// fastest, shortest, eco: m, s
		assertTrue(info[2] < info[4] && info[4] < info[0]);				// shortest < eco < fastest in length
		assertTrue(info[1] < info[5] && info[5] < info[3]);				// fastest < eco < shortest in time
		int line = EngineMap.meters(EngineMap.get().carX, EngineMap.get().carY, 11669462, 3953000);
		assertTrue(info[2] > line && info[2] < line * 1.3);				// the points' distance, along the roads
		assertEquals(StringUtil.GetDistanceString(main, info[4], false), text(multi, R.id.tvEcoDist));
		assertEquals(StringUtil.getRemainTime(main, info[5]), text(multi, R.id.tvEcoTime));
		assertEquals(StringUtil.GetDistanceString(main, info[0], false), text(multi, R.id.tvFasterDist));
		assertEquals(StringUtil.getRemainTime(main, info[3]), text(multi, R.id.tvShorterTime));

		multi.findViewById(R.id.btnEco).performClick();
		assertEquals(main, AppHost.follow());
		assertEquals(3, EnNavCore2Activity.mapMode);						// guidance
		assertTrue(main.findViewById(R.id.locationInformation).isShown());
		assertEquals(info[4], EnNavCore2Activity.GetTotalLengthOfPath());
		ArrayList<EngineMap.Link> eco = new ArrayList<EngineMap.Link>(EngineMap.get().route);

		Activity summary = routeOption(main, R.string.ROUTESUMMARY);
		assertEquals(RouteSummaryActivity.class, summary.getClass());
		assertEquals(main.getString(R.string.ECOROUTE), text(summary, R.id.text_option));
		assertEquals(StringUtil.GetDistanceString(main, info[4], false).trim(), text(summary, R.id.tv_total_distance));
		assertEquals(StringUtil.getRemainTime(main, info[5]).trim(), text(summary, R.id.tv_total_time));
		String eta = text(summary, R.id.tv_eta);							// now + the time (shown a moment ago)
		assertTrue(eta, eta.equals(StringUtil.getETA(main, info[5]).trim()) || eta.equals(StringUtil.getETA(main, info[5] - 60).trim()));
		assertEquals(fuelCost(main.GetConfig()), text(summary, R.id.tv_fuel_cost));
		back(main, summary);

		routeOption(main, R.string.VIEWROUTE);								// the whole route, then back to the guidance
		assertEquals(5, EnNavCore2Activity.mapMode);
		assertEquals(1, EngineMap.get().viewMode);
		assertEquals(main.getString(R.string.GO_GUIDEMODE), text(main, R.id.tv_dest));
		main.findViewById(R.id.browseMapTab).performClick();
		assertEquals(3, EnNavCore2Activity.mapMode);

		routeOption(main, R.string.RECALCULATE);
		multi = AppHost.top();
		assertEquals(MultiRouteActivity.class, multi.getClass());
		multi.findViewById(R.id.btnEco).performClick();
		AppHost.follow();
		assertEquals(eco, EngineMap.get().route);							// the same route again

		routeOption(main, R.string.CLEARROUTE);
		clickOk(main.getString(R.string.CLEARROUTE));
		assertEquals(0, EnNavCore2Activity.IsRouteExist());
		assertFalse(main.findViewById(R.id.btnInfoLeft).isEnabled());		// no summary, no route options
		assertFalse(main.findViewById(R.id.btnInfoRight).isEnabled());
		assertEquals("", text(main, R.id.tvInfoLeft));
	}

	@Test
	public void aDestinationAFewMetresAwayIsTooNear() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap m = EngineMap.get();
		point(main, m.carX, m.carY - 20, "20 m south");						// about 22 m
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		assertTrue(AppHost.screen(main).contains(main.getString(R.string.TOONEARDESTMSG)));
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomRouteDialog);
		assertEquals(0, EnNavCore2Activity.IsRouteExist());

		clickOk(main.getString(R.string.TOONEARDESTMSG));
		point(main, m.carX, m.carY - 60, "60 m south");						// about 67 m: routed
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		assertEquals(1, EnNavCore2Activity.IsRouteExist());
	}

	@Test
	public void theRouteTypeOfTheSettingsIsChosenAndTheChoiceOfferedOnlyWhenTheRoutesDiffer() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		settings(main, R.string.ROUTINGOPTIONS, R.string.SHORTERDISTANCE);	// one route: the shorter
		aiminDao10(main);
		main.findViewById(R.id.browseMapTab).performClick();
		assertEquals(main, AppHost.follow());
		assertEquals(routeInfo()[2], EnNavCore2Activity.GetTotalLengthOfPath());
		assertEquals(3, EnNavCore2Activity.mapMode);

		settings(main, R.string.ROUTINGOPTIONS, R.string.SHOWMULTIROUTE);	// Wangfujing Dajie 80, down the car's street:
		point(main, 11641000, 3990889, "Wangfujing Dajie 80");			// every type takes the same road, no choice
		main.findViewById(R.id.browseMapTab).performClick();
		assertEquals(main, AppHost.follow());
		assertEquals(0, EnNavCore2Activity.isMultiRouteExist());
		assertEquals(3, EnNavCore2Activity.mapMode);

		routeOption(main, R.string.CLEARROUTE);
		clickOk(main.getString(R.string.CLEARROUTE));
		settings(main, R.string.ROUTINGOPTIONS, R.string.AVOIDANCEOPTIONS, R.string.HIGHWAY);	// avoiding highways, the ramp to Gaobeidian Lu is out
		point(main, 11652000, 3989500, "Gaobeidian Lu");
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		assertTrue(AppHost.screen(main).contains(main.getString(R.string.ROUTEFAILMSG)));
		assertEquals(0, EnNavCore2Activity.IsRouteExist());
	}

	@Test
	public void theFuelCostFollowsTheHighwayAndCityPartsTheAvoidancesAndTheConsumptionUnit() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		aiminDao10(main);
		main.findViewById(R.id.browseMapTab).performClick();				// the recommended (fastest) route: expressways
		AppHost.follow();
		int[] part = highwayAndNormal();
		assertTrue(part[0] > 40000 && part[1] > 5000);
		assertEquals(EnNavCore2Activity.GetTotalLengthOfPath(), part[0] + part[1]);
		Config c = main.GetConfig();										// China: 元 a litre, miles per gallon 28 city, 37 highway
		Activity summary = routeOption(main, R.string.ROUTESUMMARY);
		assertEquals(String.format("元 %.2f", c.FUELPRICE * (part[0] / 37.0 + part[1] / 28.0) / 1609.344 * 3.785), text(summary, R.id.tv_fuel_cost));

		summary.findViewById(R.id.btnAvoidance).performClick();			// avoid highways: routed again, on the national road
		Activity avoid = AppHost.follow();
		tap((ListView) avoid.findViewById(R.id.list_settingview), main.getString(R.string.HIGHWAY));
		avoid.findViewById(R.id.btn_right).performClick();
		assertEquals(summary, AppHost.follow());
		part = highwayAndNormal();
		assertEquals(0, part[0]);
		assertEquals(routeInfo()[4], part[1]);								// = the eco route, over G103
		assertEquals(String.format("元 %.2f", c.FUELPRICE * (part[1] / 28.0) / 1609.344 * 3.785), text(summary, R.id.tv_fuel_cost));
		assertEquals(StringUtil.GetDistanceString(main, part[1], false).trim(), text(summary, R.id.tv_total_distance));
		back(main, summary);

		Activity list = settingsItem(main, R.string.GUIDANCESETTING);			// consumption in litres per 100 km instead
		tap((ListView) list.findViewById(R.id.list_settingview), main.getString(R.string.FUELCOST));
		Activity fuel = AppHost.follow();
		assertEquals(FuelCostActivity.class, fuel.getClass());
		fuel.findViewById(R.id.milesPerGallon).performClick();
		back(main, fuel);
		assertEquals(1, c.CONSUMPTIONUNIT);
		summary = routeOption(main, R.string.ROUTESUMMARY);
		assertEquals(String.format("元 %.2f", c.FUELPRICE * part[1] * c.CONSUMPTIONCITY / 100000.0), text(summary, R.id.tv_fuel_cost));
	}

	static int[] highwayAndNormal() {
		int[] hw = new int[1], normal = new int[1];
		EnNavCore2Activity.GetTotalDistanceOfHighwayAndNormal(hw, normal);
		return new int[] { hw[0], normal[0] };
	}

	// ---------------------------------------------------------------- the user's steps
	/** Search > Address: Hebei, Langfang, Aimin Dao 10 shown on the main map. */
	static void aiminDao10(EnNavCore2Activity main) {
		Activity a = address(main);
		a.findViewById(R.id.selectcity_layout).performClick();
		a = type(AppHost.follow(), R.id.editState, "he");
		a = type(a, R.id.editCity, "Lang");
		a = type(a, R.id.editStreet, "Aimin");
		a = type(a, R.id.editHouse, "10");
		assertEquals(main, pick(a, R.id.houseList, "Aimin Dao 10 065000"));
	}

	/** A point shown on the main map, as the search screens hand it over (lx, ly). */
	static void point(EnNavCore2Activity main, int x, int y, String name) {
		Intent i = new Intent(main, EnNavCore2Activity.class).putExtra("lx", x).putExtra("ly", y).putExtra("name", name);
		main.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		assertEquals(main, AppHost.follow());
	}

	/** Right slide menu: a settings list, its rows tapped one after the other (a row may open the next list), back to the map. */
	static void settings(EnNavCore2Activity main, int item, int... rows) {
		Activity list = settingsItem(main, item);
		for (int row : rows) {
			tap((ListView) list.findViewById(R.id.list_settingview), main.getString(row));
			list = AppHost.follow();
		}
		back(main, list);
		if (EnNavCore2Activity.slideMenuOut > 1)
			main.findViewById(R.id.sliderOutside).performClick();		// the menu is still out: a tap beside it
	}

	/** Back (the title bar's left button) from the screen on top to the main map. */
	static void back(EnNavCore2Activity main, Activity top) {
		while (top != main) {
			top.findViewById(R.id.leftButton).performClick();
			top = AppHost.follow();
		}
	}

	/** Taps an item of the right slide menu; returns the screen then on top. */
	static Activity settingsItem(EnNavCore2Activity main, int item) {
		main.findViewById(R.id.btnSlideRight).performClick();
		AppHost.follow();
		tap((ListView) main.findViewById(R.id.listSlider_right), main.getString(item));
		return AppHost.follow();
	}

	/** The route options over the bottom bar (btnInfoRight), one tapped; returns the screen then on top. */
	static Activity routeOption(EnNavCore2Activity main, int item) {
		GridView grid = (GridView) main.findViewById(R.id.grid_route_option);
		if (!grid.isShown())
			main.findViewById(R.id.btnInfoRight).performClick();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (AddressSearchTest.shows(grid.getAdapter().getView(i, null, grid), main.getString(item))) {
				grid.performItemClick(null, i, i);
				return AppHost.follow();
			}
		throw new AssertionError("no route option " + main.getString(item));
	}

	/** OK (or Yes) on the dialog that says the text. */
	static void clickOk(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			StringBuilder sb = new StringBuilder();
			if (d.isShowing())
				AppHost.texts(d.getWindow().getDecorView(), sb);
			if (sb.indexOf(text) >= 0) {
				d.findViewById(R.id.popup_ok).performClick();
				AppHost.follow();
				return;
			}
		}
		throw new AssertionError("no dialog " + text + ":\n" + AppHost.screen(AppHost.top()));
	}

	static int[] routeInfo() {
		byte[] b = new byte[24];
		EnNavCore2Activity.getRouteInfo(b);
		int[] info = new int[6];
		for (int i = 0; i < 6; i++)
			info[i] = StringUtil.bytesToInt(b, i * 4);
		return info;
	}

	static String text(Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		assertNotNull(t);
		return t.getText().toString();
	}

	static String fuelCost(Config c) {
		int[] part = highwayAndNormal();
		return String.format("元 %.2f", c.FUELPRICE * (part[0] / c.CONSUMPTIONHWY + part[1] / c.CONSUMPTIONCITY) / 1609.344 * 3.785);
	}
}
