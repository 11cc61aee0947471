package gogo3;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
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
		Activity a = AddressSearchTest.address(main);
		a = AddressSearchTest.type(a, R.id.editCity, "Chaoyang");
		a = AddressSearchTest.type(a, R.id.editStreet, "Dongsanhuan B");
		a = AddressSearchTest.type(a, R.id.editHouse, "40");
		a = AddressSearchTest.pick(a, R.id.houseList, "Dongsanhuan Beilu 40 100020");
		main.findViewById(R.id.browseMapTab).performClick();
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		route("A");
		main.findViewById(R.id.btnInfoRight).performClick();
		AppHost.follow();
		GridView g = (GridView) main.findViewById(R.id.grid_route_option);
		g.performItemClick(null, 1, 1);
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		ListView l = (ListView) a.findViewById(R.id.list);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			GuidanceData d = (GuidanceData) l.getAdapter().getItem(i);
			System.out.println("ROW " + i + " " + a.getResources().getResourceEntryName(d.m_strImageId) + " " + d);
		}
	}
}
