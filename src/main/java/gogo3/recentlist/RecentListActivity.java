/*
 * Shows the saved recent destinations in a swipeable list and hands the chosen one to the screen
 * that opened it, or routes to it. The list is a working copy of the file manager's list, kept in
 * step with the recent-list database on each delete or reset. Sorting toggles between name and
 * date, and the sort button's label always names the order the next press will apply. A background
 * task copies the old file-based lists into the database once, and an open dialog is handed across
 * configuration changes through onRetainNonConfigurationInstance and
 * getLastNonConfigurationInstance.
 */
package gogo3.recentlist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.ENPOINT;
import com.quavalio.RecentInfo;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.favorite.NewFavoriteActivity;
import gogo3.itinerary.ItineraryMainActivity;
import gogo3.route.CreateRouteActivity;
import gogo3.route.DetourActivity;
import gogo3.route.PathIndex;
import gogo3.swipemenu.SwipeMenu;
import gogo3.swipemenu.SwipeMenuCreator;
import gogo3.swipemenu.SwipeMenuItem;
import gogo3.swipemenu.SwipeMenuListView;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentListActivity extends EnActivity 
{
	private final String TAG = RecentListActivity.class.getSimpleName();

	private SwipeMenuListView list;
	private Dialog dialog;
	private View resetButton;
	private View sortButton;
	private ImageView sortImage;
	private TextView resetText;
	private ImageView resetimage;	
	private TextView sortText;
	/**
	 * Rotary focus controller, created in onCreate only when rotary mode is on; the rotary helpers
	 * below dereference it and so rely on that mode.
	 */
	private RotaryFocusController cont;
	private ImageView listCover;

	private RecentListAdapter adapter;
	/**
	 * Working copy shown by the adapter; deletes, resets and sorts act on this list, not on the
	 * file manager's list.
	 */
	private List<RecentInfo> recentDestList;

	private RecentListFileMgr recentListFileMgr;

	/**
	 * Code of the screen that opened this one; it decides where a tapped entry is sent, and 0 (no
	 * extra) falls through to the routing branch.
	 */
	private int prevMode;

	@Override
	protected void onDestroy() {
		LogUtil.logLife("RecentListActivity onDestroy");

		super.onDestroy();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		LogUtil.logLife("RecentListActivity onCreate");

		super.onCreate(savedInstanceState);

		setContentView(R.layout.recent_activity_mainlist);

		setTitleBarText(R.string.RECENTLIST);

		if(EnNavCore2Activity.isMySpinConnected)
			setTitleBarHeight((int)getResources().getDimension(R.dimen.top_titlebar_height_myspin));

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		prevMode = getIntent().getIntExtra("prevMode", 0);

		list = (SwipeMenuListView) findViewById(R.id.list);
		list.setDivider(null);

		listCover = (ImageView) findViewById(R.id.listCover);

		resetButton = findViewById(R.id.resetButton);
		sortButton = findViewById(R.id.sortButton);

		resetText = (TextView) findViewById(R.id.resetText);
		resetimage = (ImageView) findViewById(R.id.resetimage);
		sortText = (TextView) findViewById(R.id.sortText);
		sortImage = (ImageView) findViewById(R.id.sortImage);

		if(EnNavCore2Activity.isMirrorLinkConnected)
		{
			StringUtil.changeSizeForMirrorLink(this, resetText, 23);
			StringUtil.changeSizeForMirrorLink(this, sortText, 23);
			StringUtil.changeSizeForMirrorLink(this, resetimage, 30);
			StringUtil.changeSizeForMirrorLink(this, sortImage, 30);
		}

		recentListFileMgr = GetRecentListFileMgr();
		if(recentListFileMgr==null)
			LogUtil.logException(TAG + " [onCreate] recentListFileMgr == null");

		if(recentListFileMgr.recentDestList==null)
			LogUtil.logException(TAG + " [onCreate] recentListFileMgr.recentDestList == null");

		// The ArrayList copy constructor gives a separate list, so removals and sorts here leave
		// the manager's order alone, while the RecentInfo objects themselves stay shared.
		recentDestList = new ArrayList<RecentInfo>((recentListFileMgr.recentDestList));

		adapter = new RecentListAdapter(this, recentDestList, list);
		list.setAdapter(adapter);
		//DB화
		new getRecentList().execute(null,null,null);



		ListBackgroundFill fill = (ListBackgroundFill)findViewById(R.id.list_background);
		if(EnNavCore2Activity.isMySpinConnected)
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height_myspin);
		else
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height);

		setBottomButtons();

		// Each row's swipe menu holds a single delete button, so menu index 0 below is always
		// delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() 
		{

			@Override
			public void create(SwipeMenu menu) 
			{
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				deleteItem.setBackground(R.drawable.bt_list_delete);
				// set item width
				deleteItem.setWidth((int)getResources().getDimension(R.dimen.list_3line_photo_size) );
				
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		list.setMenuCreator(creator);
		
		list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() 
		{
			
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

				// The position is captured when the menu is tapped; the YES handler later removes
				// that same index from both the database, by the entry's ID, and the working list.
				final int mListPosition = position;

				switch (index) {
				case 0:
					// delete
					mDialog = null;

					mDialog = new CustomDialog(RecentListActivity.this, 2);
					mDialog.setTitle(R.string.DELETE);
					mDialog.setMessage(R.string.SAVEDROUTEDELETE);
					mDialog.setPositiveButton(R.string.YES, new View.OnClickListener() 
					{

						@Override
						public void onClick(View v) {
							mDialog.dismiss();
							//DB관련
							RecentListDBManager.getRecentListDBManager(RecentListActivity.this).removeSpot(recentDestList.get(mListPosition).ID);
							recentDestList.remove(mListPosition);
							adapter.notifyDataSetChanged();

						}
					});
					mDialog.setNegativeButton(R.string.NO, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mDialog.dismiss();
						}
					});
					// Marks the swipe menu closed so back() finishes the screen instead of trying
					// to close it again.
					SwipeMenuListView.isSwipeOpen = false;
					// Stored in the shared dialog field so a rotation while the question is open
					// can retain and reshow it.
					dialog = mDialog;

					StringUtil.registerDialogForMySpin(dialog);

					break;
				default:
					break;
				}
				return false;
			}
		});

		list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
				
			}
			
			@Override
			public void onSwipeEnd(int position) {
				
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Null entries are skipped so the extras below never read a missing point.
				if(recentDestList.get(position)==null)
					return;

				final RecentInfo recentinfo = recentDestList.get(position);

				// For 62, 121, 170, 101 and 102, the point's coordinates, address and name go back
				// to the calling screen and this screen finishes; 170, 101 and 102 also pass their
				// code on as prevMode.
				if(prevMode == 62)
				{
					Intent intent = new Intent(RecentListActivity.this, NewFavoriteActivity.class);

					intent = putIntentData(intent, recentinfo);
					startActivity(intent);
					finish();
				}
				else if(prevMode == 121)
				{
					Intent intent = new Intent(RecentListActivity.this, ItineraryMainActivity.class);

					intent = putIntentData(intent, recentinfo);
					startActivity(intent);
					finish();
				}
				else if(prevMode == 170)
				{
					Intent intent = new Intent(RecentListActivity.this, EnNavCore2Activity.class);

					intent.putExtra("prevMode", 170);
					intent = putIntentData(intent, recentinfo);
					startActivity(intent);
					finish();
				}
				else if(prevMode == 101) // 경로만들기-출발지 최근목록에서 선택
				{
					Intent intent = new Intent(RecentListActivity.this, CreateRouteActivity.class);

					intent.putExtra("prevMode", 101); 
					intent = putIntentData(intent, recentinfo);
					startActivity(intent);
					finish();
				}
				else if(prevMode == 102)
				{
					Intent intent = new Intent(RecentListActivity.this, DetourActivity.class);

					intent.putExtra("prevMode", 102); 
					intent = putIntentData(intent, recentinfo);
					startActivity(intent);
					finish();
				}
				else
				{
					// With no matching code, the config decides: either the main map shows the
					// point (prevMode 70, layout 4), or a route to it is searched from here.
					if (GetConfig().VIEWAFTERSEARCHING )
					{
						final EnNavCore2Activity navcore = GlobalVariable.getInstance(RecentListActivity.this).navCoreActivity;
						navcore.prevMode = 70;
						navcore.changeLayout(4);
						Intent intent = new Intent(RecentListActivity.this, EnNavCore2Activity.class);
						// REORDER_TO_FRONT brings the running map activity forward rather than
						// stacking a new one, and this screen stays underneath.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("lx", recentinfo.mPointInfo.m_x);
						intent.putExtra("ly", recentinfo.mPointInfo.m_y);
						intent.putExtra("address", recentinfo.mPointInfo.GetAddressInfo());
						intent.putExtra("name", recentinfo.mPointInfo.GetName());
						intent.putExtra("fromgooglesearch", false);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else 
					{
						PathIndex pathIndex = GetPathIndex();
						// A destination too close to the current route state shows a warning
						// instead of routing; its variant is 1 when the path already has via
						// points, else 0.
						if(EnNavCore2Activity.isTooNearPoint(new ENPOINT(recentinfo.mPointInfo.m_x, recentinfo.mPointInfo.m_y), pathIndex))
						{
							dialog = EnNavCore2Activity.getTooNearPointDialog(RecentListActivity.this, (pathIndex.GetViaPointCount() > 0? 1: 0));

							if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
								cont.setDialogRotaryEvent(RecentListActivity.this, (CustomDialogForMirrorLink) dialog, new DialogInterface.OnKeyListener() {

									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
									{
										if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK)
											return remapKeyCodeForRotary(keyCode, event, cont);
										return false;
									}
								});
							}

							StringUtil.registerDialogForMySpin(dialog);

							return;
						}

						// The destination must be set on the path index before FindRoute runs; the
						// callback keeps any progress or failure dialog in the dialog field.
						GetPathIndex().SetDestination(recentinfo.mPointInfo);
						final EnNavCore2Activity navcore = GlobalVariable.getInstance(RecentListActivity.this).navCoreActivity;	

						navcore.FindRoute(RecentListActivity.this, null, routingNotOnMainMap);
					}
				}
			}
		});


		if(savedInstanceState != null)
		{
			String sort = savedInstanceState.getString("sortText");	

			sortText.setText(sort);
			// ALPHABET on the button means the list was last sorted by date, so the name icon is
			// restored alongside it.
			if (sort.equalsIgnoreCase(getString(R.string.ALPHABET))) {
				sortImage.setImageResource(R.drawable.bottom_bt_sort_name);
			} else {
				sortImage.setImageResource(R.drawable.bottom_bt_sort_time);
			}
			setBottomButtons();
			adapter.setItemList(recentDestList);
			adapter.notifyDataSetChanged();
		}

		// A dialog retained by the previous instance was dismissed there; it is rebound to this
		// activity and shown again.
		dialog = (Dialog)getLastNonConfigurationInstance();
		if (dialog != null)
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}	

		// Title buttons, list cover, reset and sort form focus level 0, and the list alone forms
		// level 1, so rotary focus reaches the list only after it is opened.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int[] firstid = {list.getId()};
			int[] secondid = { getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId(), R.id.resetButton, R.id.sortButton};
			cont = new RotaryFocusController(this, secondid, 0);
			cont.addFocusList(firstid, 1);

			if(recentDestList.size() > 0)
				listEnableForRotary();
			else
				listDisableForRotary();
		} else {
			listCover.setVisibility(View.GONE);
		}

		// Every start ends sorted by date, leaving the button labelled for a name sort next.
		sort(false);
	}

	/**
	 * Routing started from this screen reports its dialogs here so they are tracked in the dialog
	 * field for retention on rotation.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog _dialog) {
			dialog = _dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog _dialog) {
			dialog = _dialog;
		}
	};

	
	/**
	 * Adds the four point extras that all target screens read; SINGLE_TOP with CLEAR_TOP reuses a
	 * running target and closes the activities stacked above it.
	 */
	private Intent putIntentData(Intent intent, final RecentInfo recentinfo){
		intent.putExtra("lx", recentinfo.mPointInfo.m_x);
		intent.putExtra("ly", recentinfo.mPointInfo.m_y);
		intent.putExtra("address", recentinfo.mPointInfo.GetAddressInfo());
		intent.putExtra("name", recentinfo.mPointInfo.GetName());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;

	}

	/**
	 * Holds the most recent confirmation dialog so its own button handlers can dismiss it.
	 */
	public CustomDialog mDialog = null;


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("sortText", sortText.getText().toString());

	}

	/**
	 * A dialog still showing is dismissed before this instance goes away and returned to the next
	 * one; when none is showing, null is returned and nothing is reshown.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		Dialog _dialog = null;
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			_dialog = dialog;
		}

		return _dialog;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void setBottomButtonsEnable(boolean en) 
	{
		resetButton.setEnabled(en);
		sortButton.setEnabled(en);
	}

	/**
	 * Reset and sort are enabled only while the list has entries; called after a reset empties it.
	 */
	private void setBottomButtons() 
	{
		setBottomButtonsEnable(!recentDestList.isEmpty());
	}

	/**
	 * Asks before wiping every recent entry; it cannot be cancelled by touch outside, so only YES
	 * or NO closes it.
	 */
	public void btnReset(View v)
	{
		mDialog = new CustomDialog(this, 2);
		mDialog.setTitle(R.string.RESET);
		mDialog.setMessage(R.string.AREYOUSUREDELETERECENT);
		mDialog.setCancelable(false);
		mDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				//DB관련
				RecentListDBManager.getRecentListDBManager(RecentListActivity.this).deleteAll();
				recentDestList.clear();
				adapter.notifyDataSetChanged();
				setBottomButtons();
			}
		});
		mDialog.setNegativeButton(getString(R.string.NO),new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
		SwipeMenuListView.isSwipeOpen = false;
		dialog = mDialog;

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			cont.setDialogRotaryEvent(RecentListActivity.this, (CustomDialog) dialog, new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK)
						return remapKeyCodeForRotary(keyCode, event, cont);
					return false;
				}
			});
		}

		StringUtil.registerDialogForMySpin(dialog);
	}

	/**
	 * With bName true, sorts by place name with String.compareTo, which is case-sensitive, and
	 * relabels the button for a date sort; otherwise sorts by date and relabels it for a name
	 * sort.
	 */
	public void sort(boolean bName) 
	{
		if (bName) {
			sortText.setText(R.string.SORTBYDATE);
			sortImage.setImageResource(R.drawable.bottom_bt_sort_time);
			Collections.sort(recentDestList, new Comparator<RecentInfo>() {

				@Override
				public int compare(RecentInfo object1, RecentInfo object2) {
					return object1.mPointInfo.GetName().compareTo(object2.mPointInfo.GetName());						
				}
			}); 
		} 
		else 
		{
			try 
			{
				Collections.sort(recentDestList, new Comparator<RecentInfo>() {

					@Override
					public int compare(RecentInfo object1, RecentInfo object2) 
					{
						String date1, date2;
						// When the first entry has no saved date string, both entries' Date fields
						// are formatted the same way, for example a date becoming "2020-01-05
						// 08:30:00", so both sides compare in one format.
						if((object1.saveDate == null)) //일단 기존의 파일에서 db에 업데이트할 때는 프로그램 최초 업데이트일 때만. 그 후엔 이렇게 처리할 필요 없음.. 
						{
							SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

							date1 = formatter1.format(object1.mDate);
							date2 = formatter2.format(object2.mDate);
						}
						else
						{
							date1 = object1.saveDate;
							date2 = object2.saveDate;
						}

						// Both strings are compared with '-' as the date separator and ':' as the
						// time separator.
						return StringUtil.compareDateString(date1, date2, true, '-', ':');
					}
				});

				sortText.setText(R.string.ALPHABET);
				sortImage.setImageResource(R.drawable.bottom_bt_sort_name);
			} 
			catch (NumberFormatException e) {
				// The sort left in progress is abandoned here, and the button's label and icon
				// keep showing the previous order.
				e.printStackTrace();
			}
		}

		// Runs in both branches so the rows follow the new order even when the date sort was cut
		// short.
		adapter.notifyDataSetChanged();
	}

	public void btnSort(View v)
	{
		boolean name;
		// The label names the order the next press applies, so ALPHABET selects a name sort and
		// any other text selects a date sort.
		if (sortText.getText().toString().equals(getString(R.string.ALPHABET)))
		{
			name = true;
		}
		else
		{
			name = false;
		}

		sort(name);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean b;
		// In rotary mode a key the remapper handles is consumed; BACK at the top focus level
		// closes the list, and also leaves the screen unless the title's left button has focus.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			b = true;
			if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK)
			{
				listDisableForRotary();
				if(!findViewById(getTitleLeftButtonID()).isFocused())
				{
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// BACK on key-down goes through back(), so an open swipe menu is closed before the
				// screen finishes.
				back();
				b = false;
				break;
			default:
				b = super.onKeyDown(keyCode, event);
				break;
			}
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
		LogUtil.logMethod("RecentListActivity btnClose()");

		// A slider opened over the map is closed first when slideMenuOut is above 1.
		if(slideMenuOut > 1)
		{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;	
			navcore.outsideSlider(null);
		}


		// The jump back to the map waits 400 ms, then clears every activity above the running map
		// activity and finishes this one.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(RecentListActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * The first back closes an open swipe menu; only when none is open does the screen finish with
	 * the reverse slide.
	 */
	public void back() 
	{
		if (SwipeMenuListView.isSwipeOpen) 
		{
			list.closeSwipeMenu();
		}
		else
		{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	/**
	 * Opening the list by rotary has an effect only when there is at least one entry to focus.
	 */
	public void btnOpenList(View v) {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if(recentDestList.size() > 0)
				listEnableForRotary();
		}
	}

	/**
	 * Every next-focus direction points at the list itself, so rotary moves stay inside it until
	 * BACK closes it again.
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
	 * Shows the cover over the list and makes the list unfocusable and disabled, then gives the
	 * title's left button the cover as a focus target and moves focus to that button.
	 */
	public void listDisableForRotary() {
		listCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);

		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}

	/**
	 * Migration runs only when the database file is absent; it reads both the destination and the
	 * search lists from the file manager.
	 */
	private class getRecentList extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params) {
			// migrate the old file-based recent lists into the database once, then delete the old files
			String path = EnNavCore2Activity.getDataPath(getPackageName()) + "/user/recentlist/"+ "recentlist.db";

			if(!EnNavCore2Activity.isExistsDataPath(path))
			{
				List<RecentInfo> listArr = new ArrayList<RecentInfo>(); // 일단 기존 파일에서 refactoring 위한 용도 아닌 원래 용도로는 쓰이지 않음!!
				listArr = (new ArrayList<RecentInfo>(recentListFileMgr.recentDestList));
				String saveDate;
				for(int i=0;i<listArr.size();i++)
				{
					SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
					saveDate = formatter1.format(listArr.get(i).mDate);
					// The date is stamped on the shared RecentInfo object, so entries shown in the
					// list also gain a saveDate for later date sorts.
					listArr.get(i).saveDate = saveDate;
					RecentListDBManager.getRecentListDBManager(RecentListActivity.this).insertNewData(listArr.get(i));	
				}
				listArr.clear();
				listArr = (new ArrayList<RecentInfo>(recentListFileMgr.recentSearchList));
				for(int i =0;i<listArr.size();i++)
				{
					SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
					saveDate = formatter1.format(listArr.get(i).mDate);
					listArr.get(i).saveDate = saveDate;
					RecentListDBManager.getRecentListDBManager(RecentListActivity.this).insertNewData(listArr.get(i));
				}
				
				// The old data files are removed only if they exist, after their contents have
				// been inserted into the database.
				String destPath = getFilesDir() + "/recentdest2.dat";
				String searchPath = getFilesDir() + "/recentsearch2.dat";    		
				File oldFile1 = new File(destPath);
				if(EnNavCore2Activity.isExistsDataPath(destPath))
					oldFile1.delete();

				File oldFile2 = new File(searchPath);
				if(EnNavCore2Activity.isExistsDataPath(searchPath))
					oldFile2.delete();	
			}
			
			return null;
			
		}
		
	}
}
