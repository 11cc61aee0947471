package gogo3;

import static gogo3.AddressSearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.config.Config;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.settings.AboutActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** Settings: the right menu's setting screens, what they keep in Config and hand to the engine. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void aNewUsersChoicesAreKeptAfterARestartAndUsed() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap engine = EngineMap.get();
		assertEquals(1, engine.distanceUnit);	// kilometres, the China default

		Activity units = pick(menu(main, R.string.DISPLAYSETTING), R.string.UNITS);
		pick(units, R.string.MILES);
		assertEquals(0, engine.distanceUnit);
		home(units);

		Activity avoid = pick(menu(main, R.string.ROUTINGOPTIONS), R.string.AVOIDANCEOPTIONS);
		pick(avoid, R.string.TOLLROADS);
		home(avoid);

		Activity fuel = pick(menu(main, R.string.GUIDANCESETTING), R.string.FUELCOST);
		roll(fuel, R.id.fuel2, 1);		// 7.81 -> 8.81
		roll(fuel, R.id.conCity1, 1);	// 28.00 -> 38.00
		home(fuel);

		Activity car = pick(menu(main, R.string.DISPLAYSETTING), R.string.CARSYMBOL);
		GridView grid = (GridView) car.findViewById(R.id.grid_caricon);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(3, engine.mapDisplay[0]);
		home(car);

		// quit, and start again as a new process: Config from its file, a fresh engine
		menu(main, R.string.QUIT);
		answer(true);
		assertNull(AppHost.follow());
		GlobalVariable.getInstance(main).setConfig(null);
		engine.distanceUnit = -1;
		engine.mapDisplay = new int[6];
		main = (EnNavCore2Activity) AppHost.launch();

		assertEquals(0, engine.distanceUnit);
		assertEquals(3, engine.mapDisplay[0]);
		Config config = main.GetConfig();
		assertEquals(1, config.TOLLROADS);
		assertEquals(1, EnNavCore2Activity.getCurrentPathFindOption(config).isAvoidTollRoads);
		assertEquals(8.81f, config.FUELPRICE, 0.001f);
		assertEquals(38f, config.CONSUMPTIONCITY, 0.001f);
		assertTrue(AppHost.screen(pick(menu(main, R.string.GUIDANCESETTING), R.string.FUELCOST)).contains("0\n8\n8\n1\n"));
		Activity speed = pick(menu(main, R.string.GUIDANCESETTING), R.string.SPEEDLIMIT);
		assertTrue(AppHost.screen(speed).contains("5 mph"));
		home(speed);

		// a route to Langfang: the engine leaves the toll expressway out; its summary in miles, at the user's fuel cost
		RouteTest.aiminDao10(main);
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		assertFalse(engine.route.isEmpty());
		for (EngineMap.Link link : engine.route)
			assertFalse(link.street.name, link.street.toll);
		Activity summary = RouteTest.routeOption(main, R.string.ROUTESUMMARY);
		String total = RouteTest.text(summary, R.id.tv_total_distance);
		assertEquals(StringUtil.GetDistanceString((EnActivity) summary, EnNavCore2Activity.GetTotalLengthOfPath(), false).trim(), total);
		assertTrue(total, total.endsWith(" mi"));
		assertEquals(RouteTest.fuelCost(config), RouteTest.text(summary, R.id.tv_fuel_cost));
	}

	@Test
	public void resetAsksThenPutsThatScreensDefaultsBack() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity units = pick(menu(main, R.string.DISPLAYSETTING), R.string.UNITS);
		pick(units, R.string.MILES);
		units.findViewById(R.id.btn_left).performClick();
		answer(false);
		assertEquals(0, main.GetConfig().DISTANCEUNIT);
		units.findViewById(R.id.btn_left).performClick();
		answer(true);
		assertSame(units, AppHost.follow());
		assertEquals(1, main.GetConfig().DISTANCEUNIT);
		assertEquals(1, EngineMap.get().distanceUnit);
		home(units);

		Activity fuel = pick(menu(main, R.string.GUIDANCESETTING), R.string.FUELCOST);
		roll(fuel, R.id.fuel2, 1);
		fuel.findViewById(R.id.btn_left).performClick();
		answer(true);
		AppHost.follow();
		Config c = main.GetConfig();
		assertEquals(6, c.FUELCURRENCY);
		assertEquals(7.81f, c.FUELPRICE, 0.001f);
		assertEquals(8f, c.CONSUMPTIONCITY, 0.001f);	// reSetFuelCost's China values (Config's own default is 28)
		assertEquals(11f, c.CONSUMPTIONHWY, 0.001f);
	}

	@Test
	public void aFuelPriceDigitRollsOverFromNineToZero() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity fuel = pick(menu(main, R.string.GUIDANCESETTING), R.string.FUELCOST);
		roll(fuel, R.id.fuel2, 3);		// 7 -> 8 -> 9 -> 0
		assertEquals(0.81f, main.GetConfig().FUELPRICE, 0.001f);
		assertEquals("0", ((TextView) fuel.findViewById(R.id.fuel2)).getText().toString());
	}

	@Test
	public void configIsSavedWholeAndAMissingFileGivesTheDefaults() {
		Application app = RuntimeEnvironment.getApplication();
		Config defaults = new Config(app);
		assertEquals(1, defaults.DISTANCEUNIT);
		assertEquals(1, defaults.PFOPTION);
		assertEquals(0, defaults.TOLLROADS);
		assertEquals(6, defaults.FUELCURRENCY);
		assertEquals(7.81f, defaults.FUELPRICE, 0.001f);
		assertSame(defaults, defaults.loadConfig(app));		// no file yet

		Config c = new Config(app);
		c.DISTANCEUNIT = 0;
		c.TOLLROADS = 1;
		c.CARICONTYPE = 4;
		c.POILABELING = "000000000000000000000000001";
		c.TMCSHOW[12] = false;
		c.MUTE = true;
		c.saveConfig(app);
		Config read = new Config(app).loadConfig(app);
		assertFalse(read.MUTE);								// transient
		read.MUTE = true;
		assertEquals(c.toString(), read.toString());
	}

	@Test
	public void distancesShowInTheChosenUnit() {
		EnActivity main = Robolectric.buildActivity(AboutActivity.class).setup().get();	// any of the app's screens
		main.GetConfig().DISTANCEUNIT = 0;
		assertEquals("3.2 mi", StringUtil.GetDistanceString(main, 5000, false));
		assertEquals("0.36 mi", StringUtil.GetDistanceString(main, 500, false));
		assertEquals("[328 ft] ", StringUtil.GetDistanceString(main, 100, true));
		main.GetConfig().DISTANCEUNIT = 1;
		assertEquals("5.0 km", StringUtil.GetDistanceString(main, 5000, false));
		assertEquals("1.7 km", StringUtil.GetDistanceString(main, 1790, false));
		assertEquals("100 m", StringUtil.GetDistanceString(main, 100, false));
	}

	// ---------------------------------------------------------------- the user's hands
	/** Opens the main map's right menu (if not out) and taps the row with that text; returns the screen on top. */
	static Activity menu(EnNavCore2Activity main, int text) {
		if (EnActivity.slideMenuOut != 3) {
			main.findViewById(R.id.btnSlideRight).performClick();
			AppHost.follow();
		}
		tap((ListView) main.findViewById(R.id.listSlider_right), main.getString(text));
		return AppHost.follow();
	}

	/** Taps the row with that text in a settings list; returns the screen on top. */
	static Activity pick(Activity settings, int text) {
		tap((ListView) settings.findViewById(R.id.list_settingview), settings.getString(text));
		return AppHost.follow();
	}

	/** Yes or No on the dialog on top. */
	static void answer(boolean yes) {
		ShadowDialog.getLatestDialog().findViewById(yes ? R.id.popup_ok : R.id.popup_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The title bar's map button: back to the main map. */
	static void home(Activity screen) {
		screen.findViewById(R.id.rightButton).performClick();
		AppHost.follow();
	}

	/** Taps a turning digit n times, each time letting its turn finish. */
	private static void roll(Activity screen, int id, int n) {
		for (int i = 0; i < n; i++) {
			screen.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}
}
