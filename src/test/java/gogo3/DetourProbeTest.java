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

@RunWith(RobolectricTestRunner.class)
public class DetourProbeTest {
	@Test
	public void probe() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = AddressSearchTest.address(main);
		a = AddressSearchTest.type(a, R.id.editCity, "Lang");
		a = AddressSearchTest.type(a, R.id.editStreet, "Aimin");
		a = AddressSearchTest.type(a, R.id.editHouse, "10");
		System.out.println(AppHost.screen(a));
		a = AddressSearchTest.pick(a, R.id.houseList, "Aimin Dao 10 065000");
		System.out.println(AppHost.screen(a));
		main.findViewById(R.id.browseMapTab).performClick();
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		StringBuilder sb = new StringBuilder();
		for (EngineRoute.Step s : EngineRoute.steps()) sb.append(s.link.street.name).append(s.to > s.from ? ">" : "<").append(" ");
		System.out.println("ROUTE " + EngineRoute.GetTotalLengthOfPath() + " " + sb);
		main.findViewById(R.id.btnInfoRight).performClick();
		AppHost.follow();
		GridView g = (GridView) main.findViewById(R.id.grid_route_option);
		System.out.println("GRID " + g.getAdapter().getCount());
		g.performItemClick(null, 1, 1);
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
	}
}
