/*
 * Shows a ten-cell grid of vehicle icons from which the user picks the one drawn on the map, and
 * previews the pick beside a map-theme image. The chosen index is kept in the config's
 * CARICONTYPE. onCreate builds the item list and adapter, onResume re-reads the config and
 * re-marks the selection, and the grid click listener updates the items, the preview and the
 * config, then asks the navigation activity to re-apply settings. A selected cell is marked by
 * isEnabled being false. In rotary mode a cover image blocks the grid until it is opened, and a
 * reset dialog that was showing during a configuration change is reopened afterwards.
 */
package gogo3.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.config.Config;
import com.util.CustomDialog;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.util.ArrayList;

public class CarSymbolActivity extends AbstractSettingsActivity {

	private ImageView listCover;
	private GridView grid_caricon;
	private ImageView carImage;
	private ImageView mapImage;
	private ArrayList<CarIconItem> items;
	private CarIconAdapter adapter;
	private Config config;

	private RotaryFocusController cont;

	private Dialog dialog;

	/**
	 * Dismisses a showing reset dialog before the activity is recreated and returns a non-null
	 * marker so the next onCreate reopens it; null means there is nothing to restore.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				return Boolean.TRUE;
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity_carsymbol);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		config = GetConfig();
		setTitleBarText(R.string.CARSYMBOL);

		listCover = (ImageView) findViewById(R.id.listCover);

		carImage = (ImageView) findViewById(R.id.carImage);
		mapImage = (ImageView) findViewById(R.id.mapImage);

		grid_caricon = (GridView) findViewById(R.id.grid_caricon);
		items = new ArrayList<CarIconItem>();
		addItemMenu(items);
		// Values above 10 fall back to index 0, the first icon.
		if (config.CARICONTYPE > 10)
			config.CARICONTYPE = 0;
		// isEnabled false marks the stored choice as the selected cell.
		items.get(config.CARICONTYPE).isEnabled = false;

		adapter = new CarIconAdapter(this, items);
		grid_caricon.setAdapter(adapter);
		grid_caricon.setOnItemClickListener(gridListener);

		carImage.setImageResource(items.get(config.CARICONTYPE).imageID);
		initMapColor();

		// screen rotate
		boolean reshowReset = getLastNonConfigurationInstance() != null;

		// Rotary focus is split into two groups: title buttons, left button and cover first, then
		// the grid.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int[] id1 = { getTitleLeftButtonID(), getTitleRightButtonID(), R.id.btn_left, listCover.getId() };
			int[] id2 = { grid_caricon.getId() };
			cont = new RotaryFocusController(this, id1, 0);
			cont.addFocusList(id2, 3);

			if (items.size() > 0) {
				listEnableForRotary();
			} else {
				listDisableForRotary();
			}
		} else {
			// Touch Mode
			listCover.setVisibility(View.GONE);
		}

		// Reopens the reset dialog when the previous instance reported it was showing.
		if (reshowReset) {
			btnReset(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads the config and re-derives the single selected cell so the grid and preview
		// match the stored value each time the screen returns.
		config = GetConfig();
		carImage.setImageResource(((CarIconItem) adapter.getItem(config.CARICONTYPE)).imageID);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i == config.CARICONTYPE) {
				((CarIconItem) adapter.getItem(i)).isEnabled = false;
			} else {
				((CarIconItem) adapter.getItem(i)).isEnabled = true;
			}
		}

		initMapColor();
		adapter.notifyDataSetChanged();

		// Both orientations give the grid a width that wraps its content.
		if (OrientationControl.isPortrait(this)) {
			grid_caricon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			grid_caricon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}

	/**
	 * 地图主题图标显示
	 */
	public void initMapColor() {

		// 0 means no drawable was chosen, so the image is only replaced when a branch below
		// matched.
		int temp = 0;

		// COLORMODE 0 and 1 pick directly; any other value follows the automatic day/night state
		// and picks by NIGHTCOLOR or DAYCOLOR. Colour values outside 0 to 2 leave temp at 0 and
		// keep the current image.
		if (config.COLORMODE == 0) {
			temp = R.drawable.map_carsymbol;
		} else if (config.COLORMODE == 1) {
			temp = R.drawable.map_carsymbol;
		} else {
			if (EnNavCore2Activity.isNightFromAutoMode()) {

				switch (config.NIGHTCOLOR) {
				case 0:
					temp = R.drawable.map_carsymbol;
					break;
				case 1:
					temp = R.drawable.map_carsymbol;
					break;
				case 2:
					temp = R.drawable.map_carsymbol;
					break;
				}
			} else {
				switch (config.DAYCOLOR) {
				case 0:
					temp = R.drawable.map_carsymbol;
					break;
				case 1:
					temp = R.drawable.map_carsymbol;
					break;
				case 2:
					temp = R.drawable.map_carsymbol;
					break;
				}
			}
		}

		if (temp != 0)
			mapImage.setImageResource(temp);
	}

	/**
	 * Insertion order defines the index stored in CARICONTYPE: position 0 is icon_vpi_1, position
	 * 9 is icon_vpi_10.
	 */
	private void addItemMenu(ArrayList<CarIconItem> list) {
		list.add(new CarIconItem(R.drawable.icon_vpi_1, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_2, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_3, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_4, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_5, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_6, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_7, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_8, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_9, true));
		list.add(new CarIconItem(R.drawable.icon_vpi_10, true));
	}

	/**
	 * The view argument is unused, which lets onCreate call this with null. The dialog is kept in
	 * the field so onRetainNonConfigurationInstance can detect it.
	 */
	public void btnReset(View v) {

		dialog = SettingListOnlyActivity.resetConfig(this, 17);

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// In rotary mode every key-down except BACK in the dialog is remapped through the
			// focus controller; other events return false and are not consumed.
			cont.setDialogRotaryEvent(this, (CustomDialog) dialog, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) {
						return remapKeyCodeForRotary(keyCode, event, cont);
					}
					return false;
				}
			});
		}

		StringUtil.registerDialogForMySpin(dialog);

	}

	// ---------------------------------------------------------------------------
	AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {

			// Single selection: the clicked cell gets false and every other cell gets true.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (i == position) {
					((CarIconItem) adapter.getItem(i)).isEnabled = false;
				} else {
					((CarIconItem) adapter.getItem(i)).isEnabled = true;
				}
			}

			adapter.notifyDataSetChanged();

			carImage.setImageResource(((CarIconItem) adapter.getItem(position)).imageID);
			// Grid position, list index and stored value are the same number, so the position is
			// saved directly.
			config.CARICONTYPE = position;

			// The navigation activity is told to re-apply the changed config, pedestrian settings
			// first.
			GlobalVariable.getInstance(CarSymbolActivity.this).navCoreActivity.applyPedestrian();
			GlobalVariable.getInstance(CarSymbolActivity.this).navCoreActivity.applyConfig();
		}
	};

	// --------------------------------------------------------------------------------------------------------------------------
	// Control
	// ---------------------------------------------------------------------------
	public class CarIconAdapter extends BaseAdapter implements ListAdapter {
		/**
		 * pList is the same list object as the activity's items, so isEnabled changes made through
		 * either are seen by both.
		 */
		private Activity pActivity;
		private ArrayList<CarIconItem> pList;

		public CarIconAdapter(Activity Activity, ArrayList<CarIconItem> list) {
			this.pActivity = Activity;
			this.pList = list;
		}

		@Override
		public int getCount() {
			return pList.size();
		}

		@Override
		public Object getItem(int position) {
			return pList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Items have no ids of their own, so the position serves as the id.
			return position;
		}

		// --------------------------------------------------------------------------------------------------------------------------

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A new cell is inflated only when no recycled view is passed in; its ImageView is
			// cached in a ViewHolder tag so reuse skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = pActivity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.basic_listrow_caricon, parent, false);

				holder.icon = (ImageView) convertView.findViewById(R.id.imageicon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AbsListView.LayoutParams param = null;

			// Cells are square with a side of one fifth of the grid's measured width, e.g. 600 px
			// gives 120 by 120; before the grid is measured this is 0.
			int parentH = 0;
			if (OrientationControl.isPortrait(pActivity)) {
				parentH = grid_caricon.getMeasuredWidth() / 5;
			} else {
				parentH = grid_caricon.getMeasuredWidth() / 5;
			}
			param = new AbsListView.LayoutParams(parentH, parentH);
			convertView.setLayoutParams(param);

			CarIconItem item = (CarIconItem) getItem(position);

			holder.icon.setImageResource(item.imageID);

			// Unselected cells use the normal background and the selected cell uses the _s
			// variant.
			if (item.isEnabled) {
				convertView.setBackgroundResource(R.drawable.bt_carsymbol);
			} else {
				convertView.setBackgroundResource(R.drawable.bt_carsymbol_s);
			}

			return convertView;
		}

		/** holder */
		private class ViewHolder {
			ImageView icon;
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------
	private class CarIconItem {
		/**
		 * Drawable resource shown for this entry, and false when it is the current selection.
		 */
		int imageID;
		boolean isEnabled;

		public CarIconItem(int id, boolean enable) {
			imageID = id;
			isEnabled = enable;

		}
	}

	// --------------------------------------------------------------------------------------------------------------------------
	public void back() {
		// Finishes with the reverse of the slide animation used on entry.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode the controller sees the key first; BACK at the top step re-covers the
		// grid. Otherwise a BACK key-down closes the screen through back().
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
				listDisableForRotary();
			}
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				back();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void titleLeftButtonClicked() {
		back();
	}

	@Override
	public void titleRightButtonClicked() {

		EnNavCore2Activity navcore2 = GlobalVariable.getInstance(CarSymbolActivity.this).navCoreActivity;
		// Closes the slide menu when slideMenuOut is above 1, then after 400 ms brings the
		// navigation activity to the front with CLEAR_TOP and SINGLE_TOP and finishes. The two
		// flags are distinct bits, so adding them equals OR-ing them.
		EnNavCore2Activity.isLeftFromSlide = false;

		if (EnNavCore2Activity.slideMenuOut > 1) {
			navcore2.btnSlideOff();
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent(CarSymbolActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// rotary mode
	public void btnOpenList(View v) {
		// Opens the grid only when there are items and rotary mode is on.
		if (items.size() > 0) {
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
				listEnableForRotary();
			}
		}
	}

	public void listEnableForRotary() {
		// Hides the cover, enables the grid and points all four focus neighbours back at the grid
		// so rotary moves stay inside it, then focuses the first entry and advances the controller
		// step.
		listCover.setVisibility(View.INVISIBLE);
		grid_caricon.setFocusable(true);
		grid_caricon.setEnabled(true);
		grid_caricon.setNextFocusDownId(grid_caricon.getId());
		grid_caricon.setNextFocusUpId(grid_caricon.getId());
		grid_caricon.setNextFocusLeftId(grid_caricon.getId());
		grid_caricon.setNextFocusRightId(grid_caricon.getId());
		cont.setFocusFirst();

		cont.setNextStep();
	}

	public void listDisableForRotary() {
		// Reverses listEnableForRotary: shows the cover, disables the grid and links the title's
		// left button to the cover for focus.
		listCover.setVisibility(View.VISIBLE);
		grid_caricon.setFocusable(false);
		grid_caricon.setEnabled(false);

		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());

		cont.setFocusFirst();
		setFocusLeftButton();
	}

}
