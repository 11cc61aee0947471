/*
 * Shows a fixed menu of five actions for one stop of an itinerary or route: destination, move up,
 * move down, delete and show on map. The stop's index and its ItineraryObj arrive as intent
 * extras, and the adapter disables options that do not fit that index. A click on an editing
 * option reports it to the caller through a result code and returns there, while show on map
 * switches the main navigation screen to display the stop. In rotary input mode a cover view
 * controls when focus may enter the list.
 */
package gogo3.itinerary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.LogUtil;
import com.util.RotaryFocusController;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.route.CreateRouteActivity;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;
import java.util.List;

public class EditOptionActivity extends EnActivity {
	private ListView list;
	private OptionAdapter adapter;
	private List<OptionItem> optionList;
	/**
	 * Index of the stop being edited within object.items, taken from the "position" extra;
	 * defaults to 0.
	 */
	private int position = 0;
	private ItineraryObj object = null;
	private ImageView listCover = null;
	/**
	 * Created only in rotary mode, so the rotary helpers below are reached only when
	 * MODE_MIRRORLINK_ROTARY is set.
	 */
	private RotaryFocusController cont;

	@Override
	protected void onDestroy() {
		LogUtil.logLife("EditOptionActivity onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.logLife("EditOptionActivity onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.basic_list_layout);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setTitleBarText(R.string.EDITOPTION);
		position = getIntent().getIntExtra("position", 0);
		object = (ItineraryObj) getIntent().getSerializableExtra("object");
		listCover = (ImageView) findViewById(R.id.listCover);
		// Built before the adapter, whose getCount and getView read optionList.
		optionList = getOptions();
		list = (ListView) findViewById(R.id.list);
		// The stop index is passed as the adapter's type, which decides which options are
		// disabled.
		adapter = new OptionAdapter(this, position);
		list.setAdapter(adapter);
		list.setDivider(null);
		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected)
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_1line_height_myspin);
		else
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_1line_height);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = null;
				if (object.name != null) {// edited from an itinerary object, otherwise from a route
					intent = new Intent(EditOptionActivity.this, ItineraryMainActivity.class);
				} else {
					intent = new Intent(EditOptionActivity.this, CreateRouteActivity.class);
				}

				// Rows follow the order of getOptions, and each editing row sets its own result
				// code: destination 13, move up 11, move down 12, delete 10.
				switch (position) {
				case 0:
					intent.putExtra("position", EditOptionActivity.this.position);
					// The result carries this activity's own incoming intent, so the caller gets
					// back the position and object extras it sent.
					EditOptionActivity.this.setResult(13, EditOptionActivity.this.getIntent());
					break;
				case 1:
					intent.putExtra("position", EditOptionActivity.this.position);
					EditOptionActivity.this.setResult(11, EditOptionActivity.this.getIntent());
					break;
				case 2:
					intent.putExtra("position", EditOptionActivity.this.position);
					EditOptionActivity.this.setResult(12, EditOptionActivity.this.getIntent());
					break;
				case 3:
					intent.putExtra("position", EditOptionActivity.this.position);
					EditOptionActivity.this.setResult(10, EditOptionActivity.this.getIntent());
					break;
				case 4:
					// Show on map puts the main navigation activity into layout 4 with prevMode
					// 122, then brings it forward with the stop's coordinates, name and address as
					// extras; no result is set.
					EnNavCore2Activity navcore = GlobalVariable.getInstance(EditOptionActivity.this).navCoreActivity;
					navcore.prevMode = 122;
					navcore.changeLayout(4);
					intent = new Intent(EditOptionActivity.this, EnNavCore2Activity.class);
					intent.putExtra("lx", object.items.get(EditOptionActivity.this.position).lx);
					intent.putExtra("ly", object.items.get(EditOptionActivity.this.position).ly);
					intent.putExtra("name", object.items.get(EditOptionActivity.this.position).upperText);
					intent.putExtra("address", object.items.get(EditOptionActivity.this.position).lowerText);
					break;
				default:
					break;
				}

				if (intent != null) {
					// Brings an existing instance of the target forward instead of creating a new
					// one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				// Show on map keeps this screen on the back stack; every other row closes it.
				if (position != 4)
					finish();

			}
		});

		// Two focus groups: the title buttons and the list cover at step 0, the list itself at
		// step 1; the list starts open only when the itinerary has stops.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int[] firstid = { getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId() };
			int[] secondid = { list.getId() };
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);

			if (object.items.size() > 0)
				listEnableForRotary();
			else
				listDisableForRotary();
		} else
			listCover.setVisibility(View.GONE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reverse slide is used when this existing instance is brought back to the front.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The row order here defines the click positions handled in onItemClick; getView matches rows
	 * by these icon ids.
	 */
	private List<OptionItem> getOptions() {
		List<OptionItem> arrayList = new ArrayList<OptionItem>();

		arrayList.add(new OptionItem(R.drawable.icon_editoption_d, R.string.DESTINATION));
		arrayList.add(new OptionItem(R.drawable.icon_e_up, R.string.MOVEUP));
		arrayList.add(new OptionItem(R.drawable.icon_e_down, R.string.MOVEDOWN));
		arrayList.add(new OptionItem(R.drawable.icon_editoption_delete_n, R.string.DELETE));
		arrayList.add(new OptionItem(R.drawable.icon_editoption_showmap_n, R.string.SHOWONMAP));

		return arrayList;
	}

	/**
	 * Adapter over optionList. items is the itinerary's stop list and is read only for its size,
	 * and type is the index of the stop being edited.
	 */
	public class OptionAdapter extends BaseAdapter {
		private Activity context;
		private List<ItineraryItem> items;
		private int type = 0;

		public OptionAdapter(Activity context, int type) {
			this.context = context;
			items = object.items;
			this.type = type;
		}

		@Override
		public int getCount() {
			return optionList.size();
		}

		@Override
		public Object getItem(int position) {
			return optionList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;

			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = context.getLayoutInflater().inflate(R.layout.listrow_itinerary_edit, parent, false);

				viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
				viewHolder.text = (TextView) convertView.findViewById(R.id.text);
				viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Despite its name, this value is the row height.
			int divWidth;

			if (EnNavCore2Activity.isMySpinConnected)
				divWidth = (int) getResources().getDimension(R.dimen.list_1line_height_myspin);
			else
				divWidth = (int) getResources().getDimension(R.dimen.list_1line_height);

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, divWidth);
			convertView.setLayoutParams(lp);

			OptionItem item = optionList.get(position);
			viewHolder.image.setImageResource(item.imageID);
			viewHolder.text.setText(item.textID);

			// Worked example with 4 stops: index 0 disables only move up, and index 3 disables
			// move down and destination. Index 1 or 2 matches no branch and leaves each row as it
			// was. With a single stop only delete and show on map stay enabled.
			int size = items.size();
			// 1개이면 destination, up, down disable
			if (size - 1 == 0) {
				switch (item.imageID) {
				case R.drawable.icon_e_up:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				case R.drawable.icon_e_down:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				case R.drawable.icon_editoption_d:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				default:
					item.isEnabled = true;
					enabledView(viewHolder);
					break;
				}
			}
			// 첫번째 선택이면 up disable
			else if (type == 0) {
				switch (item.imageID) {
				case R.drawable.icon_e_up:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				default:
					item.isEnabled = true;
					enabledView(viewHolder);
					break;
				}
			}
			// 마지막 선택 일때 down, destination disable
			else if (size - 1 == type) {
				switch (item.imageID) {
				case R.drawable.icon_e_down:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				case R.drawable.icon_editoption_d:
					item.isEnabled = false;
					disabledView(viewHolder);
					break;
				default:
					item.isEnabled = true;
					enabledView(viewHolder);
					break;
				}
			}

			return convertView;
		}

		/**
		 * The enabled flag is written on the OptionItem during getView, so clicks follow whatever
		 * the most recent render decided.
		 */
		@Override
		public boolean isEnabled(int position) {
			return ((OptionItem) getItem(position)).isEnabled;
		}

		private void enabledView(ViewHolder holder) {
			holder.image.setEnabled(true);
			holder.text.setEnabled(true);
			holder.arrow.setEnabled(true);
		}

		private void disabledView(ViewHolder holder) {
			holder.image.setEnabled(false);
			holder.text.setEnabled(false);
			holder.arrow.setEnabled(false);
		}

	}

	private class ViewHolder {
		ImageView image;
		TextView text;
		ImageView arrow;
	}

	/**
	 * One menu row; each starts enabled until getView applies the rules for the stop index.
	 */
	private class OptionItem {
		int imageID;
		int textID;
		boolean isEnabled;

		public OptionItem(int imageID, int textID) {
			this.imageID = imageID;
			this.textID = textID;
			this.isEnabled = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode any key the remapper consumes is swallowed here, and a back press at the
		// top focus step also hides the list behind its cover.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			if (cont.isTopStepUI()) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					listDisableForRotary();
			}
			return true;
		}

		// Back is handled on key down by back(), and false is returned instead of passing the key
		// on to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		LogUtil.logMethod("ItineraryMainActivity btnClose()");

		// Closes the slide menu first when slideMenuOut is above 1.
		if (slideMenuOut > 1) {
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		}

		Handler handler = new Handler();
		// After 400 ms the stack is cleared back to the main navigation screen and this screen
		// finishes with a reverse slide.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(EditOptionActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * Returns to the screen that opened this editor with result 0 and no edit, choosing the same
	 * target as onItemClick.
	 */
	public void back() {
		Intent intent = null;

		if (object.name != null) {// edited from an itinerary object, otherwise from a route
			intent = new Intent(this, ItineraryMainActivity.class);
		} else {
			intent = new Intent(this, CreateRouteActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		setResult(0, intent);
		startActivity(intent);
		finish();
	}

	/**
	 * Layout click handler: opens the list for rotary focus, but only when the itinerary has stops
	 * and rotary mode is on.
	 */
	public void btnOpenList(View v) {
		if (object.items.size() > 0) {
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				listEnableForRotary();
		}
	}

	/**
	 * Hides the cover and points all four focus directions of the list at the list itself, so
	 * rotary moves stay inside it, then moves the controller on to the list step.
	 */
	public void listEnableForRotary() {
		listCover.setVisibility(View.INVISIBLE);
		list.setFocusable(true);
		list.setEnabled(true);
		list.setNextFocusDownId(list.getId());
		list.setNextFocusUpId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());
		cont.setFocusFirst();
		cont.setNextStep();
	}

	/**
	 * Shows the cover, makes the list unfocusable and returns focus to the left title button,
	 * whose next-focus target becomes the cover.
	 */
	public void listDisableForRotary() {
		listCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
