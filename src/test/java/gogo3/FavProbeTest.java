package gogo3;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FavProbeTest {
	@Test
	public void probe() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		ListView m = (ListView) main.findViewById(R.id.listSlider_left);
		m.performItemClick(null, 2, 2);
		Activity list = AppHost.follow();
		System.out.println("FAV " + AppHost.screen(list));
		list.findViewById(R.id.addAddress).performClick();
		Activity a = AppHost.follow();
		a = AddressSearchTest.type(a, R.id.editCity, "Ch");
		a = AddressSearchTest.pick(a, R.id.cityList, "Beijing Chaoyang");
		a = AddressSearchTest.type(a, R.id.editStreet, "Jianguomen");
		a = AddressSearchTest.type(a, R.id.editHouse, "50");
		a = AddressSearchTest.pick(a, R.id.houseList, "Jianguomen Wai Dajie 50 100020");
		System.out.println("NEW " + AppHost.screen(a));
		((TextView) a.findViewById(R.id.nameEdit)).setText("Office tower");
		a.findViewById(R.id.categoryButton).performClick();
		AppHost.follow();
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("CAT " + AppHost.screen(a));
		ListView l = (ListView) d.findViewById(R.id.popup_listview);
		l.performItemClick(null, 1, 1);
		a.findViewById(R.id.ratingButton).performClick();
		AppHost.follow();
		d = ShadowDialog.getLatestDialog();
		((ListView) d.findViewById(R.id.popup_listview)).performItemClick(null, 3, 3);
		a.findViewById(R.id.btnSave).performClick();
		a = AppHost.follow();
		System.out.println("SAVED " + AppHost.screen(a));
		a.findViewById(R.id.addPOI).performClick();
		Activity s = AppHost.follow();
		s.findViewById(R.id.select_county_name).performClick();
		AddressSearchTest.type(AppHost.follow(), R.id.editCity, "Dong");
		PoiSearchTest.type(s, R.id.editName, "Peking");
		((ListView) s.findViewById(R.id.POINameList)).performItemClick(null, 0, 0);
		a = AppHost.follow();
		System.out.println("NEW2 " + AppHost.screen(a));
		a.findViewById(R.id.btnSave).performClick();
		a = AppHost.follow();
		System.out.println("SAVED2 " + AppHost.screen(a));
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
		a = AppHost.follow();
		System.out.println("INFO " + AppHost.screen(a));
	}
}
