package gogo3.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.RotaryFocusController;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved favourites (FavoriteDBManager), sorted by date (sort 0) or by name (sort 1).
 * A row opens FavoriteInformationActivity; Address / POI / Recent start a search whose pick (prevMode 62)
 * opens NewFavoriteActivity.
 */
public class FavoriteListActivity extends EnActivity {

	private ListView list;
	private ImageView listCover;
	private View sortButton;
	private TextView sortText;
	private ImageView sortImage;
	private RotaryFocusController cont;

	private FavoritListAdapter adapter;
	private List<FavoriteParcel> parcelList = new ArrayList<FavoriteParcel>();
	private List<Favorite> favoriteList = new ArrayList<Favorite>();

	private int sort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity_mainlist);
		setTitleBarText(R.string.FAVORITES);
		if (EnNavCore2Activity.isMySpinConnected)
			setTitleBarHeight((int) getResources().getDimension(R.dimen.top_titlebar_height_myspin));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		sort = getIntent().getIntExtra("sort", 0);
		if (savedInstanceState != null)
			sort = savedInstanceState.getInt("sort", sort);

		list = (ListView) findViewById(R.id.list);
		list.setDivider(null);
		listCover = (ImageView) findViewById(R.id.listCover);
		sortButton = findViewById(R.id.sortButton);
		sortText = (TextView) findViewById(R.id.sortText);
		sortImage = (ImageView) findViewById(R.id.sortImage);

		adapter = new FavoritListAdapter(this, favoriteList, list);
		list.setAdapter(adapter);

		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected)
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height_myspin);
		else
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FavoriteListActivity.this, FavoriteInformationActivity.class);
				intent.putExtra("sort", sort);
				intent.putExtra("favoriteParcel", parcelList.get(position));
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int[] firstid = {list.getId()};
			int[] secondid = {getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId(), R.id.sortButton, R.id.addAddress, R.id.addPOI, R.id.addRecent};
			cont = new RotaryFocusController(this, secondid, 0);
			cont.addFocusList(firstid, 1);
		} else {
			listCover.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadList();
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if (favoriteList.size() > 0)
				listEnableForRotary();
			else
				listDisableForRotary();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("sort", sort);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void loadList() {
		FavoriteDBManager dbManager = FavoriteDBManager.getDBManager(this);
		parcelList = dbManager.getAllData();
		Collections.sort(parcelList, new Comparator<FavoriteParcel>() {
			@Override
			public int compare(FavoriteParcel object1, FavoriteParcel object2) {
				if (sort == 1)
					return object1.name.compareTo(object2.name);
				return StringUtil.compareDateString(object1.date, object2.date, true, '-', ':');
			}
		});
		favoriteList.clear();
		for (FavoriteParcel fp : parcelList)
			favoriteList.add(dbManager.getFavoriteData(fp.ID));

		// the button shows the other order
		if (sort == 1) {
			sortText.setText(R.string.SORTBYDATE);
			sortImage.setImageResource(R.drawable.bottom_bt_sort_time);
		} else {
			sortText.setText(R.string.ALPHABET);
			sortImage.setImageResource(R.drawable.bottom_bt_sort_name);
		}
		sortButton.setEnabled(!favoriteList.isEmpty());
		adapter.notifyDataSetChanged();
	}

	public void btnSort(View v) {
		sort = (sort == 1) ? 0 : 1;
		loadList();
	}

	public void btnAddress(View v) {
		Intent intent = new Intent(this, EditCityActivity.class);
		intent.putExtra("prevMode", 62);
		startActivity(intent);
	}

	public void btnPOI(View v) {
		Intent intent = new Intent(this, POIMainActivity.class);
		intent.putExtra("prevMode", 62);
		startActivity(intent);
	}

	public void btnRecentList(View v) {
		Intent intent = new Intent(this, RecentListActivity.class);
		intent.putExtra("prevMode", 62);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			b = true;
			if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
				listDisableForRotary();
				if (!findViewById(getTitleLeftButtonID()).isFocused()) {
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			b = false;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	public void titleLeftButtonClicked() {
		back();
	}

	@Override
	public void titleRightButtonClicked() {
		if (slideMenuOut > 1) {
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(FavoriteListActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	public void back() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void btnOpenList(View v) {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && favoriteList.size() > 0)
			listEnableForRotary();
	}

	public void listEnableForRotary() {
		listCover.setVisibility(View.INVISIBLE);
		list.setFocusable(true);
		list.setEnabled(true);
		cont.setFocusFirst();
		cont.setNextStep();
	}

	public void listDisableForRotary() {
		listCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
