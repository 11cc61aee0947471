package gogo3;

import android.content.Intent;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.EngineRoute;

@RunWith(RobolectricTestRunner.class)
public class RouteExploreTest {
	@Test
	public void explore() {
		AppHost.installMapData();
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("GoGo_Info", 4).edit().putString("EXPIRED_DATE", "2099-12-31 00:00:00").commit();
		EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch();
		System.out.println(AppHost.screen(main));
		main.GetConfig().ISMULTIROUTE = true;
		Intent i = new Intent(main, EnNavCore2Activity.class);
		i.putExtra("lx", 11669462);
		i.putExtra("ly", 3953000);
		i.putExtra("name", "Aimin Dao 10");
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		main.startActivity(i);
		Activity a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		main.findViewById(R.id.browseMapTab).performClick();
		System.out.println("AFTER CLICK " + AppHost.screen(AppHost.top()));
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		byte[] info = new byte[24];
		EngineRoute.getRouteInfo(info);
		for (int k = 0; k < 6; k++) System.out.println("info " + com.util.StringUtil.bytesToInt(info, k * 4));
		for (int t = 1; t <= 3; t++) {
			EngineRoute.selectRouteType(t);
			StringBuilder sb = new StringBuilder();
			for (EngineRoute.Step s : EngineRoute.steps()) sb.append(s.link.street.name).append(s.to > s.from ? ">" : "<").append(" ");
			System.out.println("type " + t + " " + EngineRoute.GetTotalLengthOfPath() + " m " + EngineRoute.GetTotalTimeOfPath() + " s: " + sb);
		}
	}
}
