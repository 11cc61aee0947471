package gogo3.route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.address.EditCityActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListActivity;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;

/**
 * Detour menu of the route options: avoid part of the route, detour the next stretch (road block),
 * detour via a searched point (the search comes back with prevMode 102: lx, ly, name, address), remove detours.
 */
public class DetourActivity extends EnActivity implements AdapterView.OnItemClickListener {
	private static final int[] DETOUR_DISTANCE = { 1, 2, 5 };	// km or mi, by Config.DISTANCEUNIT
	private static final Class<?>[] VIA_SEARCH = { RecentListActivity.class, EditCityActivity.class, POIMainActivity.class };
	private static final int[] VIA_SEARCH_TEXT = { R.string.RECENTLIST, R.string.ADDRESS, R.string.POI };

	private Dialog dialog;

	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			DetourActivity.this.dialog = dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			DetourActivity.this.dialog = dialog;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_list_layout);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setTitleBarText(R.string.DETOUR);

		// Detour is not offered on MirrorLink (RoutingOptionMenu): no rotary list cover
		findViewById(R.id.listCover).setVisibility(View.GONE);

		String unit = getString(GetConfig().DISTANCEUNIT == 0 ? R.string.UNIT_MI : R.string.UNIT_KM);
		ArrayList<String> menu = new ArrayList<String>();
		menu.add(getString(R.string.AVOIDPARTOFROUTE));
		for (int d : DETOUR_DISTANCE)
			menu.add(getString(R.string.DETOURNEXT, d + " " + unit));
		for (int text : VIA_SEARCH_TEXT)
			menu.add(getString(R.string.DETOURVIA, getString(text)));
		menu.add(getString(R.string.REMOVEDETOURS));

		ListView list = (ListView) findViewById(R.id.list);
		list.setDivider(null);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.basic_listrow_text_arrow_white, R.id.text, menu) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.list_1line_height)));
				return v;
			}
		});
		list.setOnItemClickListener(this);
		((ListBackgroundFill) findViewById(R.id.list_background)).makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_1line_height);

		if (savedInstanceState == null && getIntent().hasExtra("lx"))
			detourViaPoint(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		if (intent.hasExtra("lx"))
			detourViaPoint(intent);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return dialog;
		}
		return null;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int viaStart = 1 + DETOUR_DISTANCE.length;
		if (position == 0) {
			startActivity(new Intent(this, AvoidPartOfRouteActivity.class));
		} else if (position < viaStart) {
			// road block: the next stretch of the route, in metres
			int meters = DETOUR_DISTANCE[position - 1] * (GetConfig().DISTANCEUNIT == 0 ? 1609 : 1000);
			byte[] payload = StringUtil.intToBytes(meters);
			EnNavCore2Activity.setDetourRoadBlock(payload, payload.length);
			close(true);
		} else if (position < viaStart + VIA_SEARCH.length) {
			Intent intent = new Intent(this, VIA_SEARCH[position - viaStart]);
			intent.putExtra("prevMode", 102);
			startActivity(intent);
		} else {
			EnNavCore2Activity.RemoveAvoidanceLinks();
			close(true);
		}
	}

	/** The searched point becomes the next via point of the route, and the route is calculated through it. */
	private void detourViaPoint(Intent intent) {
		PathIndex pathIndex = GetPathIndex();
		int index = pathIndex.m_nPassedVia;
		pathIndex.InsertViaPoint(index, new ENPOINT(intent.getIntExtra("lx", 0), intent.getIntExtra("ly", 0)),
				(AddressInfo) intent.getSerializableExtra("address"), intent.getStringExtra("name"), null);

		int result = EnNavCore2Activity.checkInvalidPointInPathIndex(pathIndex);
		if (result != 0) {
			pathIndex.DeleteViaPoint(index);
			dialog = EnNavCore2Activity.getTooNearPointDialog(this, result - 1);
			StringUtil.registerDialogForMySpin(dialog);
			return;
		}
		GlobalVariable.getInstance(this).navCoreActivity.FindRoute(this, null, routingNotOnMainMap);
	}

	public void close(boolean bDone) {
		Intent i = new Intent(this, EnNavCore2Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bDone)
			i.putExtra("isDetour", true);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void titleLeftButtonClicked() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void titleRightButtonClicked() {
		close(false);
	}
}
