package gogo3;

import static gogo3.AddressSearchTest.pick;
import static gogo3.AddressSearchTest.shows;
import static gogo3.AddressSearchTest.type;
import static gogo3.RouteTest.clickOk;
import static gogo3.RouteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.config.Config;
import com.quavalio.PointInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gogo3.address.EditCityActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.HomeOfficeDBManager;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

/** Set Home and Office, and go there. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfficeTest {

	@Test
	public void homeAtAFoundAddressAndOfficeAtTheCarAreKeptAcrossARestartAndRoutedTo() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap m = EngineMap.get();
		int carX = m.carX, carY = m.carY;

		header(main, R.id.menu_home);										// not set yet: how to set it
		assertTrue(main.findViewById(R.id.optionsMenu).isShown());
		assertEquals(main.getString(R.string.HOMESETTING), text(main, R.id.optionsTitle));
		jianguomenWaiDajie50(main, option(main, R.string.ADDRESS));

		RouteTest.settingsItem(main, R.string.OFFICESETTING);				// Office: the point on the map, where the car is
		assertEquals(main.getString(R.string.OFFICESETTING), text(main, R.id.optionsTitle));
		option(main, R.string.POINTONMAP);
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();

		RouteTest.settingsItem(main, R.string.QUIT);						// restart: the process's memory is gone, the files stay
		clickOk(main.getString(R.string.EXITAPP));
		assertNull(AppHost.follow());
		GlobalVariable.getInstance(RuntimeEnvironment.getApplication()).config = null;
		main = (EnNavCore2Activity) AppHost.launch();
		Config c = main.GetConfig();
		assertNotNull(c.HOME);
		assertEquals(11646466 + "," + 3990500, c.HOME.m_x + "," + c.HOME.m_y);
		assertTrue(c.HOME.GetName(), c.HOME.GetName().contains("Jianguomen Wai Dajie"));
		assertEquals(carX + "," + carY, c.OFFICE.m_x + "," + c.OFFICE.m_y);

		header(main, R.id.menu_home);										// set: routes there
		AppHost.follow();
		assertEquals(1, EnNavCore2Activity.IsRouteExist());
		assertEquals(3, EnNavCore2Activity.mapMode);
		assertEquals(c.HOME.m_x + "," + c.HOME.m_y, destination());

		gps(main, c.HOME.m_x, c.HOME.m_y);									// home now: nothing left, then to the office
		assertEquals(0, EnNavCore2Activity.GetRemainLengthOfPath());
		header(main, R.id.menu_office);
		AppHost.follow();
		assertEquals(1, EnNavCore2Activity.IsRouteExist());
		assertEquals(3, EnNavCore2Activity.mapMode);
		assertEquals(carX + "," + carY, destination());
	}

	@Test
	public void aNewHomeReplacesTheOldOneInTheSettingsAndInTheHomeOfficeDatabase() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EngineMap m = EngineMap.get();
		RouteTest.settingsItem(main, R.string.HOMESETTING);
		jianguomenWaiDajie50(main, option(main, R.string.ADDRESS));
		assertEquals(11646466, main.GetConfig().HOME.m_x);

		RouteTest.settingsItem(main, R.string.HOMESETTING);				// again: at the car
		option(main, R.string.POINTONMAP);
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();

		String car = m.carX + "," + m.carY;
		assertEquals(car, main.GetConfig().HOME.m_x + "," + main.GetConfig().HOME.m_y);
		assertNull(main.GetConfig().OFFICE);
		Config saved = new Config(main).loadConfig(main);
		assertEquals(car, saved.HOME.m_x + "," + saved.HOME.m_y);
		HomeOfficeDBManager db = HomeOfficeDBManager.getHomeOfficeDBManager(main);
		PointInfo row = db.getHomeOfficeData(db.getHomeOfficeDataID("HOME"));
		assertEquals(car, row.m_x + "," + row.m_y);
	}

	// ---------------------------------------------------------------- the user's steps
	/** The left slide menu's Home or Office button. */
	static void header(EnNavCore2Activity main, int button) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		main.findViewById(button).performClick();
		AppHost.follow();
	}

	/** Search > Address from the home / office menu: Chaoyang, Jianguomen Wai Dajie 50. */
	static void jianguomenWaiDajie50(EnNavCore2Activity main, Activity a) {
		assertEquals(EditCityActivity.class, a.getClass());
		a = type(a, R.id.editCity, "Chaoy");
		a = type(a, R.id.editStreet, "Jianguomen");
		a = type(a, R.id.editHouse, "50");
		assertEquals(main, pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020"));
	}

	/** An entry of the main map's home / office menu; returns the screen then on top. */
	static Activity option(EnNavCore2Activity main, int item) {
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.optionsMenu);
		for (int i = 0; i < menu.getChildCount(); i++)
			if (shows(menu.getChildAt(i), main.getString(item))) {
				menu.getChildAt(i).performClick();
				return AppHost.follow();
			}
		throw new AssertionError("no option " + main.getString(item));
	}

	/** A GPS fix at the point (degrees x 100000). */
	static void gps(Activity a, int x, int y) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(x / 100000.0);
		l.setLatitude(y / 100000.0);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) a.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(l);
		AppHost.follow();
		assertEquals(x + "," + y, EngineMap.get().carX + "," + EngineMap.get().carY);
	}

	static String destination() {
		int[] p = EngineMap.get().routePoints.get(EngineMap.get().routePoints.size() - 1);
		return p[0] + "," + p[1];
	}
}
