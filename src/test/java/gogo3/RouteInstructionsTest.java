package gogo3;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;

@RunWith(RobolectricTestRunner.class)
public class RouteInstructionsTest {
	@Test
	public void explore() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = PoiCategoryTest.category(PoiCategoryTest.menu(main, R.string.POICATE), R.string.MEDICAL, R.string.ALLMEDICAL);
		PoiCategoryTest.pick((ListView) a.findViewById(R.id.list), "Gaobeidian Hospital");
		AppHost.follow();
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		main.findViewById(R.id.btnInfoRight).performClick();
		GridView grid = main.grid_route_option;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (PoiCategoryTest.has(grid.getAdapter().getView(i, null, grid), main.getString(R.string.TURNBYTURN)))
				grid.performItemClick(null, i, i);
		Activity tbt = AppHost.follow();
		System.out.println("TBT " + AppHost.screen(tbt));
		tbt.findViewById(R.id.layout_bottom).findViewById(android.R.id.button1);
		((android.view.ViewGroup) tbt.findViewById(R.id.layout_bottom)).getChildAt(0).performClick();
		Activity list = AppHost.follow();
		System.out.println("LIST " + AppHost.screen(list));
		ListView lv = (ListView) list.findViewById(R.id.list);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println(lv.getAdapter().getItem(i));
		lv.performItemClick(null, 4, 4);
		Activity m = AppHost.follow();
		System.out.println("AFTER " + m + " mode " + EnNavCore2Activity.mapMode + " center " + EngineMap.get().mapCenterX + "," + EngineMap.get().mapCenterY + AppHost.screen(m));
	}
}
