package gogo3;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

	@Test
	public void explore() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = PoiCategoryTest.menu(main, R.string.POI);
		a.findViewById(R.id.select_county_name).performClick();
		Activity c = AppHost.follow();
		((EditText) c.findViewById(R.id.editCity)).setText("Dong");
		System.out.println(AppHost.screen(AppHost.follow()));
		PoiCategoryTest.pick((ListView) c.findViewById(R.id.cityList), "Dongcheng");
		System.out.println(AppHost.screen(AppHost.follow()));
		for (String s : new String[] { "Dong", "Hosp", "ospital", "Star" }) {
			((EditText) a.findViewById(R.id.editName)).setText(s);
			System.out.println(AppHost.screen(AppHost.follow()));
		}
		a.findViewById(R.id.poiTelNoTab).performClick();
		((EditText) a.findViewById(R.id.editTelno)).setText("0106512");
		System.out.println(AppHost.screen(AppHost.follow()));
		((EditText) a.findViewById(R.id.editTelno)).setText("0109");
		System.out.println(AppHost.screen(AppHost.follow()));
		a.findViewById(R.id.poiInCityTab).performClick();
		((EditText) a.findViewById(R.id.editInCity)).setText("Chao");
		System.out.println(AppHost.screen(AppHost.follow()));
		PoiCategoryTest.pick((ListView) a.findViewById(R.id.city_List), "Chaoyang");
		Activity k = AppHost.follow();
		System.out.println(AppHost.screen(k));
		PoiCategoryTest.pick((ListView) k.findViewById(R.id.list), k.getString(R.string.MEDICAL));
		k = AppHost.follow();
		PoiCategoryTest.pick((ListView) k.findViewById(R.id.list), k.getString(R.string.ALLMEDICAL));
		System.out.println(AppHost.screen(AppHost.follow()));
	}
}
