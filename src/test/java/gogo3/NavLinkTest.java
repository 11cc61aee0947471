package gogo3;

import static com.util.StringUtil.intToBytes;
import static gogo3.ennavcore2.MsgProcessor.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.quavalio.NAVLINK_RQ_FAVORITES_ADD_ITEM;
import com.quavalio.PATHFIND_OPTION;
import com.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import gogo3.encn.R;
import gogo3.ennavcore2.BluetoothService;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.WifiService;
import gogo3.stub.AccountServer;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.HeadUnit;
import gogo3.stub.StubServers;
import gogo3.user.ActivityUserManager;

/** A head unit on NAV-Link over Wi-Fi; the low-battery warning; the usage record. */
@RunWith(RobolectricTestRunner.class)
public class NavLinkTest {

	@Test
	public void aHeadUnitGetsAnAddressARouteWithItsGuidanceAndTheFavouritesAndLeavesAUsageRecord() throws Exception {
		HeadUnit car = HeadUnit.plugInto(RuntimeEnvironment.getApplication());
		EnNavCore2Activity main = Licence.licensedMainMap();
		assertTrue(Shadows.shadowOf(main.getApplication()).getAllStartedServices().stream().anyMatch(
				i -> new ComponentName(main, WifiService.class).equals(i.getComponent())));
		Activity list = FavouritesTest.favorites(main);
		FavouritesTest.newFromAddress(list).findViewById(R.id.btnSave).performClick();	// "BJ Chaoyang Jianguomen Wai Dajie 100020 50"
		assertSame(list, AppHost.follow());
		RouteTest.back(main, list);

		connect(car);
		byte[] vehicle = Arrays.copyOf("LSGJA52U7CH012345".getBytes(), 24);
		System.arraycopy(intToBytes(7), 0, vehicle, 20, 4);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_VEHICLEINFO, vehicle);
		JSONObject usage = await(() -> usage("LSGJA52U7CH012345").stream().findFirst().orElse(null));
		String user = main.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).getString("USER_ID", "");
		assertEquals("LSGJA52U7CH012345 7 " + user, usage.get("vehicleid") + " " + usage.get("appgogosn") + " " + usage.get("id"));
		assertTrue(user.startsWith("driver"));

		byte[] point = new byte[28];	// address type, the point, ENFUID
		System.arraycopy(StringUtil.ENPOINT2Byte(11646466, 3990500), 0, point, 4, 8);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_SEARCHADDRESS_BYPOINT, point);
		HeadUnit.Message a = answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEARCHADDRESS_BYPOINT);	// NAVLINK_RC_ADDRESSINFO_BYPOINT
		assertEquals("China|Beijing|Chaoyang|Jianguomen Wai Dajie|50|100020", String.join("|", a.textAt(8, 64), a.textAt(72, 32),
				a.textAt(232, 128), a.textAt(488, 128), a.textAt(616, 32), a.textAt(648, 16)));

		NAVLINK_RQ_FAVORITES_ADD_ITEM dest = new NAVLINK_RQ_FAVORITES_ADD_ITEM();
		dest.fill(0, null, null, null, null, null, null, null, null, null, null, "Aimin Dao".getBytes(), 11669462, 3953000, null);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_SET_DESTINATION, dest.getBytes());
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_REQUEST_ROUTING, StringUtil.PATHFIND_OPTION2Byte(new PATHFIND_OPTION()));
		answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_ROUTING_RESULT);
		assertNotEquals(0, EnNavCore2Activity.IsRouteExist());
		assertEquals("11669462,3953000", EngineMap.get().routePoints.get(1)[0] + "," + EngineMap.get().routePoints.get(1)[1]);
		HeadUnit.Message g = answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_TEXT_GUIDANCE);	// records of guidance, index, x, y, distances, name ...
		int n = g.data.length / 296, last = 0;
		assertEquals(main.GetTextGuidanceMgr().getDataCount(), n);
		assertTrue(n > 2);
		while (g.intAt(last) != 43)	// the destination, at the route's length
			last += 296;
		assertEquals(EnNavCore2Activity.GetTotalLengthOfPath(), g.intAt(last + 16));
		assertEquals("Aimin Dao", new String(g.data, last + 28, 256, StandardCharsets.UTF_16LE).trim());

		byte[] favourites = HeadUnit.frame(NAVLINK_HEADUNIT_TO_SMARTDEVICE_FAVORITES_LIST, new byte[0]);
		byte[] malformed = favourites.clone();
		malformed[0] = 2;	// protocol version 2: skipped to its end marker; what follows it waits for the next bytes
		car.sendRaw(concat(malformed, favourites));
		Thread.sleep(300);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_ALIVE_SIGNAL, new byte[0]);
		HeadUnit.Message f = answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_FAVORITES_LIST);	// id, x, y, name: 268 bytes each
		assertEquals(268, f.data.length);
		assertEquals("11646466,3990500 BJ Chaoyang Jianguomen Wai Dajie 100020 50", f.intAt(4) + "," + f.intAt(8) + " " + f.textAt(12, 256));
		Thread.sleep(300);
		assertNull(car.take(NAVLINK_SMARTDEVICE_TO_HEADUNIT_FAVORITES_LIST));	// one answer: the malformed request had none
		assertFalse(car.broken);
	}

	/** Bluetooth turned on while the app runs starts the NAV-Link Bluetooth server (BluetoothBR, BluetoothService); off stops it. */
	@Test
	public void bluetoothTurnedOnStartsTheNavLinkServerAndOffStopsIt() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowBluetoothAdapter bluetooth = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter());
		bluetooth.setEnabled(false);
		Licence.licensedMainMap();
		ServiceController<BluetoothService> service = Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1);
		assertNull(service.get().getBTService());
		Shadows.shadowOf(app).clearStartedServices();

		bluetooth.setEnabled(true);
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		AppHost.follow();
		service.withIntent(started(app)).startCommand(0, 2);	// the device runs the start the receiver asked for
		assertEquals(1, service.get().getBTService().getState());	// listening

		bluetooth.setEnabled(false);
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
		AppHost.follow();
		service.withIntent(started(app)).startCommand(0, 3);
		assertEquals(0, service.get().getBTService().getState());
	}

	private static Intent started(Application app) {
		Intent i = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, BluetoothService.class), i.getComponent());
		return i;
	}

	/** Messages are taken whole, however the bytes arrive: a part waits for the rest, a chunk of several gives each. */
	@Test
	public void messagesAreTakenWholeFromAnyChunking() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		EnNavCore2Activity.m_nIsCallState = 0;
		byte[] calling = HeadUnit.frame(NAVLINK_HEADUNIT_TO_SMARTDEVICE_CALLINGSTATE, intToBytes(2));
		main.msgProcessor.MSG_Processor_ProcessData(Arrays.copyOfRange(calling, 0, 5), 5);	// part of the header
		main.msgProcessor.MSG_Processor_ProcessData(Arrays.copyOfRange(calling, 5, 18), 13);	// the header, part of the rest
		assertEquals(0, EnNavCore2Activity.m_nIsCallState);
		main.msgProcessor.MSG_Processor_ProcessData(Arrays.copyOfRange(calling, 18, 24), 6);
		assertEquals(2, EnNavCore2Activity.m_nIsCallState);

		int unit = main.GetConfig().DISTANCEUNIT == 1 ? 0 : 1;
		byte[] two = concat(HeadUnit.frame(NAVLINK_HEADUNIT_TO_SMARTDEVICE_CALLINGSTATE, intToBytes(1)),
				HeadUnit.frame(NAVLINK_HEADUNIT_TO_SMARTDEVICE_SETMEASUREMENTUNITS, intToBytes(unit)));
		main.msgProcessor.MSG_Processor_ProcessData(two, two.length);
		assertEquals(1, EnNavCore2Activity.m_nIsCallState);
		assertEquals(unit, main.GetConfig().DISTANCEUNIT);
	}

	/** A message being written holds off the other threads' messages until it is finished; none is lost or mixed. */
	@Test
	public void aMessageBeingWrittenHoldsOffTheOtherThreads() throws Exception {
		HeadUnit car = HeadUnit.plugInto(RuntimeEnvironment.getApplication());
		Licence.licensedMainMap();
		connect(car);
		CountDownLatch opened = new CountDownLatch(1), release = new CountDownLatch(1);
		Thread writer = new Thread(() -> {
			EnNavCore2Activity.lockNavLinkBuffer();
			if (EnNavCore2Activity.start2WriteNavLinkBuffer(8, NAVLINK_SMARTDEVICE_TO_HEADUNIT_DRIVE_RANGE) == N_OK) {
				EnNavCore2Activity.write2NavLinkBuffer(intToBytes(1000), 4);
				opened.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				EnNavCore2Activity.write2NavLinkBuffer(intToBytes(2000), 4);
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			}
			EnNavCore2Activity.unlockNavLinkBuffer();
		});
		writer.start();
		opened.await();
		Thread other = new Thread(() -> EnNavCore2Activity.sendMessage2NavLink(NAVLINK_SMARTDEVICE_TO_HEADUNIT_CLEARROUTE));
		other.start();
		other.join(300);
		assertTrue(other.isAlive());	// waits for the buffer
		release.countDown();
		writer.join();
		other.join();
		HeadUnit.Message range = answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_DRIVE_RANGE);
		assertEquals("1000 2000", range.intAt(0) + " " + range.intAt(4));
		assertEquals(0, answer(car, NAVLINK_SMARTDEVICE_TO_HEADUNIT_CLEARROUTE).data.length);
		assertFalse(car.broken);
	}

	/** The battery runs low: the warning (dialog 80) while a head unit is connected, none once it has gone. */
	@Test
	public void lowBatteryWarnsOnlyWhileAHeadUnitIsConnected() throws Exception {
		HeadUnit car = HeadUnit.plugInto(RuntimeEnvironment.getApplication());
		EnNavCore2Activity main = Licence.licensedMainMap();
		connect(car);
		String warning = main.getString(R.string.LOWBATTERYMSG);
		main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
		Licence.clickOk(warning);

		car.close();
		await(() -> EnNavCore2Activity.getNavLinkConnected() == 0 ? true : null);
		main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
		AppHost.follow();
		assertFalse(AppHost.screen(main), AppHost.screen(main).contains(warning));
	}

	/** A usage record the account server could not take is kept (amu.db) and sent with the next connect's. */
	@Test
	public void aUsageRecordNotTakenIsKeptAndSentWithTheNextConnect() throws Exception {
		HeadUnit car = HeadUnit.plugInto(RuntimeEnvironment.getApplication());
		EnNavCore2Activity main = Licence.licensedMainMap();
		StubServers.route(false, "www.navhost.example", "/api/json.do", ex -> StubServers.reply(ex, 503, "text/plain", "down"));
		connect(car);
		byte[] vehicle = Arrays.copyOf("LFV2A21K9D4000001".getBytes(), 24);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_VEHICLEINFO, vehicle);
		ActivityUserManager records = new ActivityUserManager(main);
		await(() -> records.savedDataExist() ? true : null);
		String kept = records.mauDBManager.getData(0).date;

		AccountServer.start();
		car.close();
		await(() -> EnNavCore2Activity.getNavLinkConnected() == 0 ? true : null);
		Thread.sleep(1000);	// a date a second later
		connect(car);
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_VEHICLEINFO, vehicle);
		List<JSONObject> sent = await(() -> usage("LFV2A21K9D4000001").size() == 2 && !records.savedDataExist() ? usage("LFV2A21K9D4000001") : null);
		assertEquals(kept, sent.get(0).get("logindate"));
		assertNotEquals(kept, sent.get(1).get("logindate"));
	}

	/** Connects and says the head-unit app (NAV-Link version 1) is there: the phone's state 40. */
	static void connect(HeadUnit car) throws Exception {
		car.connect();
		car.send(NAVLINK_HEADUNIT_TO_SMARTDEVICE_APP_CONNECTED, intToBytes(1));
		await(() -> EnNavCore2Activity.getNavLinkConnected() == 40 ? true : null);
	}

	/** The usage records of the vehicle the account server received (byom2count). */
	static List<JSONObject> usage(String vehicle) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject j : AccountServer.received.toArray(new JSONObject[0]))
			if (j.optString("service").equals("byom2count") && j.optString("vehicleid").equals(vehicle))
				l.add(j);
		return l;
	}

	static HeadUnit.Message answer(HeadUnit car, int id) {
		return await(() -> car.take(id));
	}

	/** Lets the app run until the value is there. */
	static <T> T await(java.util.function.Supplier<T> value) {
		Object[] got = new Object[1];
		Licence.until("the answer", () -> (got[0] = value.get()) != null);
		@SuppressWarnings("unchecked")
		T t = (T) got[0];
		return t;
	}

	static byte[] concat(byte[] a, byte[] b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(a);
		out.writeBytes(b);
		return out.toByteArray();
	}
}
