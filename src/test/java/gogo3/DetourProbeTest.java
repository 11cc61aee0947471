package gogo3;

import static gogo3.AddressSearchTest.type;

import android.app.Activity;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineRoute;
import gogo3.textguidance.GuidanceData;

@RunWith(RobolectricTestRunner.class)
public class DetourProbeTest {
	static void route(String tag) {
		StringBuilder sb = new StringBuilder();
		for (EngineRoute.Step s : EngineRoute.steps()) sb.append(s.link.street.name).append(s.to > s.from ? ">" : "<").append(" ");
		System.out.println("ROUTE " + tag + " " + EngineRoute.GetTotalLengthOfPath() + " " + sb);
	}
	@Test
	public void probe() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		new File(DeviceMemoryManager.loadMemoryPath(main), "user/log").mkdirs();
		Activity a = AddressSearchTest.address(main);
		a.findViewById(R.id.selectcity_layout).performClick();
		a = type(AppHost.follow(), R.id.editState, "he");
		a = type(type(type(a, R.id.editCity, "Lang"), R.id.editStreet, "Aimin"), R.id.editHouse, "10");
		System.out.println(AppHost.screen(a));
		a = AddressSearchTest.pick(a, R.id.houseList, "Aimin Dao 10 065000");
		main.findViewById(R.id.browseMapTab).performClick();
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		route("L");
		a = RouteEditTest.routeOption(main, R.string.DETOUR);
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
		a = AppHost.follow();
		ListView l = (ListView) a.findViewById(R.id.list);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			GuidanceData d = (GuidanceData) l.getAdapter().getItem(i);
			System.out.println("ROW " + i + " " + a.getResources().getResourceEntryName(d.m_strImageId) + " " + d.m_nIndexInPEList + " " + d.m_strAddrName);
		}
	}
}
