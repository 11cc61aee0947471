/*
 * Lists saved itineraries and lets the user open, route, create or delete them. Rows come from
 * ItineraryMgr through ListAdapter. A tap either opens ItineraryMainActivity for editing or, under
 * MirrorLink, builds a PathIndex in startRoute and asks the navigation core for a route. The two
 * bottom buttons switch between a normal mode (create, enter delete mode) and a delete mode
 * (delete checked, cancel). The shared fields isDelMode and checkitems drive both the row check
 * icons and which click listener the list uses. New itineraries are named in a slide-down panel
 * whose open state lives in isSaveVisible and survives recreation.
 */
package gogo3.itinerary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.util.CustomDialog;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.EnNavCore2Activity.OnRoutingCallback;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.route.PathIndex;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SavedListActivity extends AbstractItineraryActivity {

	/**
	 * Holds the dialog currently in play (too-near warning, routing progress or failure, delete
	 * prompt); onCreate reattaches and reshows one returned by getLastNonConfigurationInstance.
	 */
	private Dialog dialog;
	
	private ListView list;
	private ImageView listCover;
	private ListAdapter adapter;
	// Check
	private ArrayList<Integer> checkitems = null;
	/**
	 * True while the name panel is open. Both panel animations read it to pick their direction and
	 * flip it when they end, and back, the title buttons and key handling close the panel first
	 * when it is set.
	 */
	private boolean isSaveVisible = false;
	/**
	 * Read by ListAdapter to show the check boxes and by listEnableForRotary to route focus up to
	 * the check-all row.
	 */
	public boolean isDelMode = false;
	/**
	 * Tracks whether every row is checked; the check-all row toggles it and the check listener
	 * recomputes it after each tap.
	 */
	public boolean isCheckAll = false;
	// Save Route View
	private Animation saveIn, saveOut;
	private View saveTab, saveOutside;
	public BackEditText editText;
	private ImageView underbar_saveedit;
	public Button btn_save;
	private View btn_left;
	private TextView leftText;
	private ImageView leftImg;
	private View btn_right;
	private TextView rightText;
	private ImageView rightImg;
	private ImageView check_all;
	private RelativeLayout checkallLayout;
	public ImageView input_del;
	LinearLayout lBottomLayout;
	/**
	 * Only created when MODE_MIRRORLINK_ROTARY is set, and only used on paths that test the same
	 * flag.
	 */
	private RotaryFocusController cont;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerary_activity_list);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		setTitleBarText(R.string.ITINERARY);

		lBottomLayout = (LinearLayout)findViewById(R.id.itinerary_bottom);

		// Under MirrorLink the bottom button bar is hidden, so create and delete are not offered
		// there.
		if (EnNavCore2Activity.isMirrorLinkConnected)
		{
			lBottomLayout.setVisibility(View.GONE);
		}

		// The manager's itinerary list; the same reference is handed to the adapter below.
		items = getItems();

		editText = (BackEditText) findViewById(R.id.saveEdit);
		underbar_saveedit = (ImageView) findViewById(R.id.underbar_saveedit);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					underbar_saveedit.setImageResource(R.drawable.input_line_h);
				} else {
					underbar_saveedit.setImageResource(R.drawable.input_line_h);
				} 
			}
		});

		input_del = (ImageView)findViewById(R.id.input_del);
		input_del.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText.setText("");
				input_del.setVisibility(View.INVISIBLE);
			}
		});

		saveTab = findViewById(R.id.saveTab);
		saveOutside = findViewById(R.id.saveOutside);
		saveIn = AnimationUtils.loadAnimation(this, R.anim.top_movedown);
		saveOut = AnimationUtils.loadAnimation(this, R.anim.top_moveup);
		saveIn.setDuration(400);
		saveOut.setDuration(400);
		saveIn.setAnimationListener(new saveTabAnimationListener());
		saveOut.setAnimationListener(new saveTabAnimationListener());

		btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(btnCreateRoute);
		leftText = (TextView) findViewById(R.id.leftText);
		leftImg = (ImageView) findViewById(R.id.leftImg);

		btn_right = (LinearLayout) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(btnDeleteMode);
		rightText = (TextView) findViewById(R.id.rightText);
		rightImg = (ImageView) findViewById(R.id.rightImg);

		// Delete mode can only be entered when at least one itinerary exists.
		if(items.size() > 0) btn_right.setEnabled(true);
		else btn_right.setEnabled(false);

		checkallLayout = (RelativeLayout) findViewById(R.id.checkallLayout);
		check_all = (ImageView) findViewById(R.id.check_all);
		checkallLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Unchecking all sets checkitems to null and disables the delete button. Checking
				// all fills it with every position, e.g. 3 itineraries give [0, 1, 2].
				if(isCheckAll) {
					btn_left.setEnabled(false);
					check_all.setImageResource(R.drawable.icon_checkall_n);

					checkitems = null;

				} else {
					btn_left.setEnabled(true);

					checkitems = null;
					checkitems = new ArrayList<Integer>(items.size());
					check_all.setImageResource(R.drawable.icon_checkall_s);

					for(int i = 0; i < items.size(); i++) {
						checkitems.add(Integer.valueOf(i));
					}
				}

				isCheckAll = !isCheckAll;
				adapter.notifyDataSetChanged();
			}
		});

		btn_save = (Button) findViewById(R.id.btn_saveEdit);
		btn_save.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// The save button and the keyboard's editor action both go through saveTab3D with
				// the edit text.
				saveTab3D(editText);
			}
		});

		listCover = (ImageView) findViewById(R.id.listCover);
		list = (ListView) findViewById(R.id.list);
		adapter = new ListAdapter(this, items);
		list.setAdapter(adapter);
		list.setDivider(null);
		list.setOnItemClickListener(select);

		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		// Row height for the background fill: mySpin wins first, then MirrorLink uses the 3-line
		// height, otherwise the 2-line height.
		if(EnNavCore2Activity.isMySpinConnected) {
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height_myspin);
		} else {
			if (EnNavCore2Activity.isMirrorLinkConnected)
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height);
			else
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height);
		}


		editText.addTextChangedListener(watcher);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				saveTab3D(v);
				return false;
			}
		});
		editText.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			
			@Override
			public void onBackPressed() {
				// The keyboard back key inside the name field closes the panel instead of leaving
				// the activity.
				if(isSaveVisible) {
					saveTab.startAnimation(saveOut);
				}
			}
		});
		
		// After recreation, an open panel is shown without animation and the keyboard is brought
		// back up.
		boolean isKeyboardVisible = false;
		if(savedInstanceState != null) {
			isSaveVisible = savedInstanceState.getBoolean("isSaveVisible");
			if(isSaveVisible) {
				saveTab.setVisibility(View.VISIBLE);
				saveOutside.setVisibility(View.VISIBLE);
				isKeyboardVisible = true;
			}
		}
		// Posted so the focus and keyboard call runs after onCreate has finished setting up the
		// views.
		editText.post(new KeyboardViewer(isKeyboardVisible));

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			// Rotary focus step 0 holds the list cover and title buttons; step 1 holds the list
			// itself.
			int [] firstid = new int [] {listCover.getId(),getTitleLeftButtonID(), getTitleRightButtonID()};
			int [] secondid = new int [] {list.getId()};

			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);

			// An empty list stays covered and unfocusable so the rotary knob cannot enter it.
			if (items.size() > 0)
				listEnableForRotary();
			else
				listDisableForRotary();
		}
		else
		{
			listCover.setVisibility(View.GONE);
		}

		dialog = (Dialog) getLastNonConfigurationInstance();
		if (dialog != null)
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}
	}

	private List<ItineraryObj> items;

	/**
	 * Adapts the itinerary list to rows that show the name, the last stop and, in delete mode, a
	 * check box.
	 */
	public class ListAdapter extends BaseAdapter {

		private Activity activity;
		private List<ItineraryObj> items;

		public ListAdapter(Activity activity, List<ItineraryObj> items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView through a ViewHolder tag, so every field must be reset on each call,
		 * including the check icon and the row height.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.itinerary_listrow_savedlist, null);

				viewHolder = new ViewHolder();
				viewHolder.line1 = (TextView) convertView.findViewById(R.id.name);
				viewHolder.line2 = (TextView) convertView.findViewById(R.id.dest);
				viewHolder.check = (ImageView) convertView.findViewById(R.id.delcheck);

				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ItineraryObj obj = (ItineraryObj) getItem(position);
			viewHolder.line1.setText(obj.name);

			// Line two shows the final stop's upperText; an itinerary without stops shows the
			// NOSAVEDROUTE text instead.
			if(obj.items.size() > 0) {
				viewHolder.line2.setText(obj.items.get(obj.items.size()-1).upperText);
			} else {
				viewHolder.line2.setText(activity.getText(R.string.NOSAVEDROUTE));
			}


			if(isDelMode) {
				viewHolder.check.setVisibility(View.VISIBLE);
			} else {
				viewHolder.check.setVisibility(View.GONE);
			}

			// checkitems holds checked row positions, and null means none. A row gets the selected
			// icon only when its position is in the list; any other case resets the icon, since
			// recycled rows may still carry an old one.
			if(checkitems != null) {
				boolean isChanged = false;
				if(checkitems.size() >= 1)
				{
					for(int i=0; i < checkitems.size(); i++) {
						if(checkitems.get(i) == position) {
							viewHolder.check.setImageResource(R.drawable.icon_check_s);
							isChanged = true;
						}
					}
					
					if(!isChanged) {
						viewHolder.check.setImageResource(R.drawable.icon_check_n);
					}
				} else {
					viewHolder.check.setImageResource(R.drawable.icon_check_n);
				}
			} else {
				viewHolder.check.setImageResource(R.drawable.icon_check_n);
			}

			// MirrorLink is tested after mySpin here, so when both are set the 3-line height and
			// the MirrorLink text sizes win.
			int divWidth;
			if (EnNavCore2Activity.isMySpinConnected){
				divWidth  = (int) getResources().getDimension(R.dimen.list_2line_height_myspin);
			}else {
				divWidth  = (int) getResources().getDimension(R.dimen.list_2line_height);
			}

			if (EnNavCore2Activity.isMirrorLinkConnected){
				StringUtil.changeSizeForMirrorLink(activity, viewHolder.line1, 23);
				StringUtil.changeSizeForMirrorLink(activity, viewHolder.line2, 18);
				divWidth  = (int) getResources().getDimension(R.dimen.list_3line_height);
				viewHolder.line1.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			}


			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
			convertView.setLayoutParams(lp);

			return convertView;
		}

		public class ViewHolder {
			public TextView line1;
			public TextView line2;
			public ImageView check;
		}
	}

	/**
	 * Looks up the itinerary at position from the manager. If position is out of range, the
	 * previously held object is routed instead.
	 */
	public void startRoute(int position) {
		List<ItineraryObj> objs = ItineraryMgr.getInstance(this).getItineraryObjs();
		if(objs != null && objs.size() > position) object = objs.get(position);
		List<ItineraryItem> itemList = object.items;


		if (!itemList.isEmpty()) {
			// new PathIndex
			PathIndex newPI = new PathIndex(this);

			// One stop becomes the destination only, two become departure and destination, and
			// three or more become departure, via points and destination. For example, 4 stops
			// give departure 0, vias 1 and 2, and destination 3.
			switch(itemList.size()) {
			case 1:
				ItineraryItem item = itemList.get(0);
				ENPOINT p = new ENPOINT(item.lx, item.ly);
				AddressInfo aif = new AddressInfo();
				aif.CopyAddrInfo(item.lowerText);
				newPI.SetDestination(p, aif, item.upperText , null);
				break;
			case 2:
				ItineraryItem item1 = itemList.get(0);
				ENPOINT p1 = new ENPOINT(item1.lx, item1.ly);
				AddressInfo aif1 = new AddressInfo();
				aif1.CopyAddrInfo(item1.lowerText);
				newPI.SetDeparture(p1, aif1, item1.upperText , null);
				
				ItineraryItem item2 = itemList.get(1);
				ENPOINT p2 = new ENPOINT(item2.lx, item2.ly);
				AddressInfo aif2 = new AddressInfo();
				aif2.CopyAddrInfo(item2.lowerText);
				newPI.SetDestination(p2, aif2, item2.upperText , null);
				break;
			default:

				// Via points are cleared first so that only this itinerary's middle stops are
				// added.
				newPI.ClearViaPoints();
				for(int i=0; i < itemList.size(); i++) {
					item = itemList.get(i);
					p = new ENPOINT(item.lx, item.ly);
					aif = new AddressInfo();
					aif.CopyAddrInfo(item.lowerText);
					if(i == 0) {
						newPI.SetDeparture(p, aif, item.upperText, null);
					} else if(i == itemList.size()-1) {
						newPI.SetDestination(p, aif, item.upperText, null);
					} else {
						newPI.AddViaPoint(p, aif, item.upperText, null);
					}
				}
				break;
			}

			// A result of 1 or 2 means points are too close and no route is requested; any other
			// value starts routing.
			int result = EnNavCore2Activity.checkInvalidPointInPathIndex(newPI);
			switch (result) {
			case 1:
			case 2:
				// result - 1 maps the check result 1 or 2 onto dialog variant 0 or 1.
				dialog = EnNavCore2Activity.getTooNearPointDialog(SavedListActivity.this, result - 1 );
				
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				{
					cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							return (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK && remapKeyCodeForRotary( keyCode, event, cont));
						}
					});
				}
				
				StringUtil.registerDialogForMySpin(dialog);
				break;

			// Clears the current route, installs the new path index globally, then asks the
			// navigation core to find a route with the callback below.
			default:
				EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
				
				navcore.ClearRouteAll();
				GlobalVariable.getInstance(this).setPathIndex(newPI);
				navcore.FindRoute(SavedListActivity.this, null, routingNotOnMainMap);
				
				break;
			}
		}
	}

	/**
	 * Keeps the routing progress and failure dialogs in the dialog field so they can be restored
	 * after recreation; onFinish simply returns true.
	 */
	OnRoutingCallback routingNotOnMainMap = new OnRoutingCallback() {

		@Override
		public void onCreateRoutingFailedDialog(Dialog failedDialog) {
			dialog = failedDialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog p) {
			dialog = p;
		}

		@Override
		public boolean onFinish(EnNavCore2Activity navCore) {

			return true;
		}
	};

	// List선택시
	AdapterView.OnItemClickListener select = new AdapterView.OnItemClickListener() {

		// Under MirrorLink a tap routes straight away, because the editing screen is not used
		// there; otherwise it opens the editor for that row.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (EnNavCore2Activity.isMirrorLinkConnected)
			{
				startRoute(position);
			}
			else
				startItineraryMainActivity(position);
		}
	};

	// List선택후 수정모드일때
	AdapterView.OnItemClickListener check = new AdapterView.OnItemClickListener() {
		// Toggles the tapped position in checkitems and creates the list on the first check. The
		// delete button is enabled only while something is checked.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			boolean isExist = false;
			if(checkitems != null) {
				for(int i=0; i<checkitems.size(); i++) {
					if(checkitems.get(i) == position) {
						isExist = true;
						checkitems.remove(i);
					}
				}

				if(!isExist) {
					checkitems.add(position);
				}

				if(checkitems.size() > 0) btn_left.setEnabled(true);
				else btn_left.setEnabled(false);
			} else {
				checkitems = new ArrayList<Integer>();
				checkitems.add(position);
				btn_left.setEnabled(true);
			}

			// Keeps the check-all icon and flag in step: for example, 3 of 3 checked shows it
			// selected, and 2 of 3 clears it.
			if(checkitems.size() == items.size()) {
				check_all.setImageResource(R.drawable.icon_checkall_s);
				isCheckAll = true;
			} else {
				check_all.setImageResource(R.drawable.icon_checkall_n);
				isCheckAll = false;
			}

			adapter.notifyDataSetChanged();
		}
	};

	// Left Button Click
	OnClickListener btnCreateRoute = new OnClickListener() {
		// In normal mode the left button opens the name panel; its animation listener then shows
		// the panel and keyboard.
		public void onClick(View v) {
			saveTab.startAnimation(saveIn);
		}
	};

	// Delete the checked itineraries
	OnClickListener btnDelete = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// nothing to delete
			if(checkitems == null || checkitems.size() <= 0) {
				CustomDialog mCustomDialog = new CustomDialog(SavedListActivity.this, 1);
				mCustomDialog.setTitle(getString(R.string.ITINERARYOPTIONS));
				mCustomDialog.setMessage(R.string.NOITINERARYSELECTEDMSG);
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				
			} 
			// one or a few to delete
			else {
				
				String message = "";

				// The prompt wording depends on whether every itinerary is checked or only some.
				if(checkitems.size() == items.size()) {
					message = getString(R.string.SAVEDROUTEDELETEALL);
				} else {
					message = getString(R.string.SAVEDROUTEDELETE);
				}

				final CustomDialog mCustomDialog = new CustomDialog(SavedListActivity.this, 2);
				mCustomDialog.setTitle(getString(R.string.ITINERARY) + getString(R.string.DELETE));
				mCustomDialog.setMessage(message);
				
				mCustomDialog.setPositiveButton(R.string.YES, new View.OnClickListener() {
					public void onClick(View v) {
						mCustomDialog.dismiss();
						
						// Positions are sorted and removed from highest to lowest, so that if
						// removal shrinks the list items refers to, the lower positions still
						// point at the same entries. For example, checked [3, 1] removes 3 and
						// then 1. Each entry is deleted from the database by the id found from its
						// name and date, then from the manager.
						Collections.sort(checkitems);
						for(int i=checkitems.size()-1; i>=0; i--) {
							int id = ItineraryDBManager.getItineraryDBManager(SavedListActivity.this).getDataID(items.get(checkitems.get(i)).name, items.get(checkitems.get(i)).date);
							ItineraryDBManager.getItineraryDBManager(SavedListActivity.this).removeData(id);
							ItineraryMgr.getInstance(SavedListActivity.this).removeItem(items.get(checkitems.get(i)));
						}
						
						checkitems = null;
						// After deletion, the screen drops back to normal mode with the create and
						// delete-mode buttons restored.
						items = getItems();
						btn_left.setOnClickListener(btnCreateRoute);
						leftImg.setImageResource(R.drawable.bottom_bt_createroute);
						leftText.setText(R.string.CREATEROUTE);
						btn_right.setOnClickListener(btnDeleteMode);
						rightImg.setImageResource(R.drawable.bottom_bt_delete);
						rightText.setText(R.string.CLEARROUTE);
						
						// Delete mode stays unavailable when nothing is left.
						if(items.size() > 0) btn_right.setEnabled(true);
						else btn_right.setEnabled(false);

						checkallLayout.setVisibility(View.GONE);
						if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
							list.setNextFocusUpId(list.getId());

						list.setOnItemClickListener(select);
						isDelMode = false;
						adapter.notifyDataSetChanged();

						setAddButtonEnable();
					}
				});
				mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener() {
					public void onClick(View v) {
						mCustomDialog.dismiss();
					}
				});

				dialog = mCustomDialog;

			}
			// In rotary mode the dialog's key events are remapped so the knob can work its
			// buttons, while the back key is left to the dialog.
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			{
				cont.setDialogRotaryEvent(SavedListActivity.this, (AlertDialog)dialog, new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK && remapKeyCodeForRotary( keyCode, event, cont));
					}
				});
			}
			StringUtil.registerDialogForMySpin(dialog);
		}
	};

	// 삭제모드
	OnClickListener btnDeleteMode = new OnClickListener() {
		public void onClick(View v) {
			// Entering delete mode swaps the left button to delete and the right button to cancel.
			// The delete button starts disabled until a row is checked.
			if(items.size() > 0) {
				btn_left.setOnClickListener(btnDelete);
				leftImg.setImageResource(R.drawable.bottom_bt_delete);
				leftText.setText(R.string.DELETE);
				btn_right.setOnClickListener(btnDeleteCancel);
				rightImg.setImageResource(R.drawable.icon_cancel);
				rightText.setText(R.string.CANCEL);
				btn_left.setEnabled(false);

				// The selection starts empty each time delete mode is entered.
				checkitems = null;
				check_all.setImageResource(R.drawable.icon_checkall_n);
				checkallLayout.setVisibility(View.VISIBLE);
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				{
					// Rotary focus is confined to the check-all row and the list while delete mode
					// is on.
					list.setNextFocusUpId(checkallLayout.getId());
					checkallLayout.setNextFocusUpId(checkallLayout.getId());
					checkallLayout.setNextFocusLeftId(checkallLayout.getId());
					checkallLayout.setNextFocusRightId(checkallLayout.getId());
					checkallLayout.setNextFocusDownId(list.getId());
				}
				isDelMode = true;
				list.setOnItemClickListener(check);
				adapter.notifyDataSetChanged();
			}
		}
	};

	// 삭제모드 취소
	OnClickListener btnDeleteCancel = new OnClickListener() {
		// Restores the normal-mode buttons and list listener, drops any selection, and rechecks
		// the 20-itinerary cap for the create button.
		public void onClick(View v) {
			btn_left.setOnClickListener(btnCreateRoute);
			leftImg.setImageResource(R.drawable.bottom_bt_createroute);
			leftText.setText(R.string.CREATEROUTE);
			btn_right.setOnClickListener(btnDeleteMode);
			rightImg.setImageResource(R.drawable.bottom_bt_delete);
			rightText.setText(R.string.CLEARROUTE);

			checkallLayout.setVisibility(View.GONE);
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				list.setNextFocusUpId(list.getId());

			list.setOnItemClickListener(select);
			isDelMode = false;

			checkitems = null;
			adapter.notifyDataSetChanged();
			setAddButtonEnable();
		}
	};

	/**
	 * An empty name creates nothing but still closes the panel. A non-empty name adds an empty
	 * itinerary stamped with the current time, clears the field and opens the editor on the last
	 * entry of the manager's list.
	 */
	public void saveTab3D(TextView v) {
		if(v.getText().length() > 0) {
			btn_right.setEnabled(true);

			ItineraryMgr mgr = ItineraryMgr.getInstance(this);

			// Creation time is formatted as yyyy-MM-dd HH:mm:ss; the delete path later finds the
			// database row by name plus this date string.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			mgr.addItem(new ItineraryObj(new ArrayList<ItineraryItem>(), v.getText().toString(), formatter.format(Calendar.getInstance().getTime())));
			v.setText("");
			startItineraryMainActivity(mgr.getItineraryObjs().size()-1);
		}
		saveTab.startAnimation(saveOut);
	}

	/**
	 * Serves both the open and the close animation; isSaveVisible tells them apart, because it
	 * still holds the old state until the animation ends.
	 */
	private class saveTabAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			if(isSaveVisible) {
				isSaveVisible = false;
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				{
					cont.setPrevStep();
					cont.removeLastFocusList();
				}
			}
			else {
				saveTab.setVisibility(View.VISIBLE);
				isSaveVisible = true;
				editText.requestFocusAndShowKB();
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				{
					int [] menuid = new int [] {editText.getId(),btn_save.getId()};
					cont.addFocusList(menuid, 0);
					cont.setFocusLast();
				}
			}
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// A close hides the keyboard and panel at the start; an open only reveals the backdrop
			// behind the panel.
			if(isSaveVisible) {
				editText.clearFocusAndHideKB();
				saveOutside.setVisibility(View.GONE);
				saveTab.setVisibility(View.INVISIBLE);
			} else {
				saveOutside.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	}

	/**
	 * Tapping the backdrop, or any caller passing null, closes the panel with the slide-up
	 * animation.
	 */
	public void saveOutside(View v) {
		saveTab.startAnimation(saveOut);
	}

	/**
	 * The editor receives the row index under the "position" extra.
	 */
	public void startItineraryMainActivity(int position) {
		Intent intent = new Intent(this, ItineraryMainActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the rows and the create-button cap after returning from the editor, where
		// stops may have changed.
		adapter.notifyDataSetChanged();
		setAddButtonEnable();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the panel state is saved; the delete-mode selection is not kept across recreation.
		outState.putBoolean("isSaveVisible", isSaveVisible);
	}

	/**
	 * Shows or hides the keyboard for the name field according to the state given at construction.
	 */
	private class KeyboardViewer implements Runnable {

		private boolean isKeyBoardVisible;

		public KeyboardViewer(boolean isKeyBoardVisible) {
			this.isKeyBoardVisible = isKeyBoardVisible;
		}

		public void run() {
			if(isKeyBoardVisible) {
				editText.requestFocusAndShowKB();
			} else {
				editText.clearFocusAndHideKB();
			}
		}
	}
	
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The clear button is shown only while the field holds text.
			if( s.length() > 0 ) {
				input_del.setVisibility(View.VISIBLE);
			} else {
				input_del.setVisibility(View.INVISIBLE);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private ItineraryObj object;


	private List<ItineraryObj> getItems() {
		return ItineraryMgr.getInstance(this).getItineraryObjs();
	}

	// No more itineraries can be added once 20 are saved
	private void setAddButtonEnable() {
		// Called after leaving delete mode and on resume, so the create button reflects the
		// current itinerary count.
		if(ItineraryMgr.getInstance(this).getItinerarySize() >= 20) {
			btn_left.setEnabled(false);
		} else {
			btn_left.setEnabled(true);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode with the panel closed, key handling is taken over: keys other than back
		// at the top step are consumed. Back at the top step covers the list, then is swallowed if
		// the title back button has focus, or otherwise leaves the screen.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont) &&  !isSaveVisible) {
			
			if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK ) {
				listDisableForRotary();
				if (findViewById(getTitleLeftButtonID()).isFocused())
					return true;
				else {
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
			return true;
		} else {
			// Outside rotary handling, back closes the panel or finishes, and returns false
			// without calling super.
			if (event.getAction() == KeyEvent.ACTION_DOWN  &&
					keyCode == KeyEvent.KEYCODE_BACK ) {
				back();

				return false;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void titleLeftButtonClicked() {
		if(isSaveVisible) {
			saveOutside(null);
		}
		back();
	}

	@Override
	public void titleRightButtonClicked() {
		if(isSaveVisible) {
			saveOutside(null);
		}
		
		// A slide menu open beyond level 1 is closed on the navigation core first.
		if(slideMenuOut > 1 ) {
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			navcore.outsideSlider(null);
		}
		// After 400 ms, the same length as the panel animations, it returns to the main navigation
		// activity, clearing activities above it, and finishes this one.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SavedListActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
			}
		}, 400);
	}
	
	public void back() {
		// An open panel is closed first; only a second back finishes with RESULT_CANCELED.
		if(isSaveVisible) {
			saveOutside(null);
		} else {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
		}
	}

	/**
	 * In rotary mode, selecting the list cover uncovers the list when it has rows.
	 */
	public void btnOpenList(View v) {
		if (items.size() > 0){
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			{
				listEnableForRotary();
			}
		}

	}

	public void listEnableForRotary()
	{
		listCover.setVisibility(View.INVISIBLE);
		list.setFocusable(true);
		list.setEnabled(true);
		

		// Sideways and downward focus wrap back onto the list; upward focus goes to the check-all
		// row only in delete mode.
		list.setNextFocusUpId(list.getId());
		list.setNextFocusDownId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());

		if (isDelMode)
			list.setNextFocusUpId(checkallLayout.getId());
		else
			list.setNextFocusUpId(list.getId());
		
		// Moves the controller to its first focus and then to the next step, which is the list's
		// group.
		cont.setFocusFirst();
		cont.setNextStep();
	}
	
	public void listDisableForRotary()
	{
		// Covers the list, makes it unfocusable and returns focus to the left title button.
		listCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);

		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
