package gogo3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.RouteInstructionsActivity;
import gogo3.route.TurnByTurnActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.textguidance.GuidanceData;

/** The route's instructions, Turn by Turn and Route Instructions. */
@RunWith(RobolectricTestRunner.class)
public class RouteInstructionsTest {

	/**
	 * A new user opens the instruction screens with no route (nothing to follow), then routes to Gaobeidian Hospital:
	 * Turn by Turn shows the left turn ahead and the roundabout after it; Route Instructions lists every manoeuvre
	 * (the destination on top), their roads and distances adding up to the route; the roundabout's row shows its point.
	 */
	@Test
	public void instructionsFollowTheRouteAndShowTheirPoints() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		main.startActivity(new Intent(main, TurnByTurnActivity.class));	// as the route menu opens it
		Activity tbt = AppHost.follow();
		assertEquals("== gogo3.route.TurnByTurnActivity\n<leftButton>\nTurn by Turn\n<rightButton>\nRoute Instructions\n", AppHost.screen(tbt));
		Activity list = instructions(tbt);
		assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		list.findViewById(((EnActivity) list).getTitleRightButtonID()).performClick();
		assertSame(main, AppHost.follow());

		GuidanceTest.routeToHospital(main);
		tbt = GuidanceTest.routeOption(main, R.string.TURNBYTURN);
		assertEquals("== gogo3.route.TurnByTurnActivity\n<leftButton>\nTurn by Turn\n<rightButton>\nGuomao Qiao\n5.6 km\nDongchangan Jie\n1.6 km\nRoute Instructions\n", AppHost.screen(tbt));
		assertEquals("t09_c_turn_left t12_d_turn_rotary", GuidanceTest.drawable(tbt, R.id.curImg) + " " + GuidanceTest.drawable(tbt, R.id.nextImg));

		list = instructions(tbt);
		ListView rows = (ListView) list.findViewById(R.id.list);
		assertEquals(asList("t00_tbt_destination 475 m Gaobeidian Hospital", "t03_tbt_turn_right 1.0 km Gaobeidian Lu",
				"t02_tbt_exit_right 2.1 km Gaobeidian Exit", "t03_tbt_turn_right 1.2 km Jingtong Expressway", "t12_tbt_turn_rotary 5.6 km Guomao Qiao",
				"t09_tbt_turn_left 1.6 km Dongchangan Jie", "t00_tbt_departure Passed "), shown(list, rows));
		int sum = 0;
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			sum += ((GuidanceData) rows.getAdapter().getItem(i)).m_nDistToInst;
		assertEquals(EnNavCore2Activity.GetTotalLengthOfPath(), sum);
		assertEquals(12109, sum);
		// a roundabout left by its angle (codes 17-26): the side of the angle as the list holds it, left positive
		assertEquals(asList(R.drawable.t09_tbt_turn_left, R.drawable.t03_tbt_turn_right),
				asList(main.GetTextGuidanceMgr().getGuidanceImage(17, 900, 0), main.GetTextGuidanceMgr().getGuidanceImage(17, -900, 0)));

		rows.performItemClick(null, 4, 4);		// Guomao Qiao: where the roundabout begins
		assertSame(main, AppHost.follow());
		assertEquals(9, EnNavCore2Activity.mapMode);
		assertEquals("11647500,3990500", EngineMap.get().mapCenterX + "," + EngineMap.get().mapCenterY);
		assertEquals(View.VISIBLE, main.findViewById(R.id.flagImage).getVisibility());
	}

	/** A via point on the way has its own row, numbered, named, at its distance; the distances still add up to the route. */
	@Test
	public void aViaPointIsAnInstructionOfItsOwn() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		GuidanceTest.routeToHospital(main);
		EngineMap.Poi hotel = PoiCategoryTest.poi("China World Hotel");	// on Jianguomen Wai Dajie, before the roundabout
		main.GetPathIndex().AddViaPoint(new ENPOINT(hotel.x, hotel.y), StringUtil.GetAddressInfoByEnpoint(new ENPOINT(hotel.x, hotel.y)), hotel.name, "");
		main.FindRoute(main, null, new EnNavCore2Activity.OnRoutingCallback() {
			public boolean onFinish(EnNavCore2Activity navcore) {
				return true;
			}

			public void onCreateRoutingFailedDialog(Dialog dialog) {
			}

			public void onCreateProgressDialog(Dialog dialog) {
			}
		});
		assertSame(main, AppHost.follow());
		Activity list = instructions(GuidanceTest.routeOption(main, R.string.TURNBYTURN));
		ListView rows = (ListView) list.findViewById(R.id.list);
		assertEquals(asList("t00_tbt_destination 475 m Gaobeidian Hospital", "t03_tbt_turn_right 1.0 km Gaobeidian Lu",
				"t02_tbt_exit_right 2.1 km Gaobeidian Exit", "t03_tbt_turn_right 1.2 km Jingtong Expressway", "t12_tbt_turn_rotary 884 m Guomao Qiao",
				"t00_tbt_viapoint1 4.7 km China World Hotel", "t09_tbt_turn_left 1.6 km Dongchangan Jie", "t00_tbt_departure Passed "), shown(list, rows));
		int sum = 0;
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			sum += ((GuidanceData) rows.getAdapter().getItem(i)).m_nDistToInst;
		assertEquals(EnNavCore2Activity.GetTotalLengthOfPath(), sum);
		list.findViewById(((EnActivity) list).getTitleRightButtonID()).performClick();	// back to the map
		assertSame(main, AppHost.follow());
	}

	/** Turn by Turn's Route Instructions button; returns the list screen. */
	static Activity instructions(Activity tbt) {
		((ViewGroup) tbt.findViewById(R.id.layout_bottom)).getChildAt(0).performClick();
		Activity list = AppHost.follow();
		assertSame(RouteInstructionsActivity.class, list.getClass());
		return list;
	}

	/** Each row as shown: its icon, distance and road. */
	static List<String> shown(Activity a, ListView rows) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			l.add(a.getResources().getResourceEntryName(org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.tbtimage)).getDrawable()).getCreatedFromResId())
					+ " " + ((TextView) row.findViewById(R.id.distance)).getText() + " " + ((TextView) row.findViewById(R.id.linkname)).getText());
		}
		return l;
	}
}
