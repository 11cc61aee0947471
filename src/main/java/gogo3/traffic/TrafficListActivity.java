/*
 * Shows a paged list of traffic incidents read from the navigation core, switchable between
 * incidents on the current route and all incidents. fillTMCDataToList clears datas_all, asks the
 * core for a count and then fetches each incident by index. makeListForMaxCount copies a prefix of
 * datas_all into datas, the list the adapter draws, and shows a "more" footer while items remain
 * hidden. The tab buttons, the more button and the handler kept in the static updater field while
 * resumed all refill or re-slice these lists and then notify the adapter. Picking a row hands its
 * type and position to the map activity, and a rotary focus mode adds covers that decide when the
 * list can take focus.
 */
package gogo3.traffic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.ListBackgroundFill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficListActivity extends EnActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
	private final String TAG = TrafficListActivity.class.getSimpleName();
	
	private ListView list;
	
	private TMCIncidentListAdapter adapter;
	
	/**
	 * Every incident fetched for the selected tab; refilled in place by fillTMCDataToList, which
	 * clears it first.
	 */
	private ArrayList<TMCIncidentInfo> datas_all;
	/**
	 * The visible prefix of datas_all. The adapter holds this same instance, so once the adapter
	 * exists the list must be cleared and refilled, never reassigned.
	 */
	private ArrayList<TMCIncidentInfo> datas;

	/**
	 * Page size: the visible count is nowIndex plus this value, and each btnMore adds this much.
	 * It is public, static and not final, so a change here affects every instance.
	 */
	public static int TRAFFIC_LIST_MAX = 20;

	/**
	 * Footer row offered while more incidents exist than are shown; makeListForMaxCount adds and
	 * removes it.
	 */
	private View footer_more;
	
	private LinearLayout bOnMyRoute, bAllMessages;
	private TextView tvOnMyRoute, tvAllMessages;
	
	/**
	 * Sampled from the core only in onCreate; while false, btnOnMyRoute ignores clicks.
	 */
	private boolean isRouteExist;
	
	/**
	 * True while the route tab is selected; it picks type 1 (on route) or 0 (all) for reloads and
	 * for the "type" extra sent on a row click.
	 */
	private boolean bIsOnMyRoute;
	/**
	 * Rows shown beyond the first page: 0 after any tab switch, plus TRAFFIC_LIST_MAX per btnMore
	 * press.
	 */
	private int nowIndex = 0;
	
	/**
	 * Set by onScrollStateChanged; while true, ListUpdater drops reload requests instead of
	 * deferring them.
	 */
	private boolean listViewIsInteractWithUser = false;
	/**
	 * Non-null only between onResume and onPause, so a sender must check for null before posting
	 * to it.
	 */
	public static ListUpdater updater;
	
	// Reloads the list on request unless the user is scrolling it
	public class ListUpdater extends Handler 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			// The message content is ignored: any message reloads the current tab, keeps the
			// current nowIndex when re-slicing, and redraws. The reload replaces datas_all because
			// fillTMCDataToList clears it first.
			if(!TrafficListActivity.this.listViewIsInteractWithUser)
			{
				fillTMCDataToList(TrafficListActivity.this.datas_all, TrafficListActivity.this.bIsOnMyRoute ? 1 : 0);
				TrafficListActivity.this.makeListForMaxCount();
				TrafficListActivity.this.adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		
		setContentView(R.layout.traffic_activity_mainlist);
		// Zero resources turn off the enter animation.
		overridePendingTransition(0, 0);
		
		setTitleBarText(R.string.TRAFFICLIST);
		
		// rootLayout must be set before addBottomBar runs, because the bottom bar is attached to
		// it.
		rootLayout = (RelativeLayout) findViewById(R.id.traffic_root);
		
		tab_layout = (LinearLayout) findViewById(R.id.tab_layout);

		listCover = (ImageView) findViewById(R.id.listCover);
		tabCover = (ImageView) findViewById(R.id.tabCover);
		
		bOnMyRoute = (LinearLayout) findViewById(R.id.onMyRoute);
		bAllMessages = (LinearLayout) findViewById(R.id.allMessages);
		tvOnMyRoute = (TextView) findViewById(R.id.tvOnMyRoute);
		tvAllMessages = (TextView) findViewById(R.id.tvAllMessages);
		
		// Both tabs start unselected and clickable; each branch below then marks exactly one as
		// selected by removing its listener and disabling it.
		bOnMyRoute.setBackgroundResource(R.drawable.half_s_off);
		bOnMyRoute.setEnabled(true);
		bAllMessages.setBackgroundResource(R.drawable.half_s_off);
		bAllMessages.setEnabled(true);
		
		list = (ListView) findViewById(R.id.list);
		
		// The footer takes the same height as a row: the MySpin two-line height, the MirrorLink
		// three-line height, or the standard two-line height, checked in that order.
		AbsListView.LayoutParams lp;
		if(EnNavCore2Activity.isMySpinConnected){
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height_myspin));
		}else if(EnNavCore2Activity.isMirrorLinkConnected){
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_3line_height));
		}else{
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height));
		}
		footer_more = getLayoutInflater().inflate(R.layout.list_footer_more, null);
		footer_more.setLayoutParams(lp);
		// The footer is added before setAdapter so the ListView wraps the adapter with footer
		// support, which older platform versions require. It is removed again just after
		// setAdapter, so makeListForMaxCount can show it only when needed.
		list.addFooterView(footer_more);
		
		// On restore the incident list comes from the saved bundle instead of the core. datas
		// starts empty and is filled from datas_all by makeListForMaxCount below, and the saved
		// tab choice decides which button is marked selected.
		if(savedInstanceState != null)
		{
			datas_all = (ArrayList<TMCIncidentInfo>) savedInstanceState.getSerializable("datas_all");
			datas = new ArrayList<TMCIncidentInfo>();
			
			bIsOnMyRoute = savedInstanceState.getBoolean("isOnMyRoute");
			nowIndex = savedInstanceState.getInt("nowIndex");
			
			// Route existence is read from the core again on restore, not taken from the saved
			// state.
			isRouteExist = (EnNavCore2Activity.IsRouteExist() != 0);
			bOnMyRoute.setOnClickListener(btnOnMyRouteListener);
			bAllMessages.setOnClickListener(btnAllMessagesListener);
			
			if(bIsOnMyRoute)
			{
				bOnMyRoute.setOnClickListener(null);
				bOnMyRoute.setBackgroundResource(R.drawable.half_s_on);
				bOnMyRoute.setEnabled(false);
				tvOnMyRoute.setTextColor(getResources().getColor(R.color.result_press));
			}
			else
			{
				bAllMessages.setOnClickListener(null);
				bAllMessages.setBackgroundResource(R.drawable.half_s_on);
				bAllMessages.setEnabled(false);
				tvAllMessages.setTextColor(getResources().getColor(R.color.result_press));
			}
		}
		else
		{
			datas_all = new ArrayList<TMCIncidentInfo>();
			datas = new ArrayList<TMCIncidentInfo>();
			
			nowIndex = 0;
			
			isRouteExist = (EnNavCore2Activity.IsRouteExist() != 0);
			bOnMyRoute.setOnClickListener(btnOnMyRouteListener);
			bAllMessages.setOnClickListener(btnAllMessagesListener);
			
			// On-route incidents are fetched first to choose the opening tab. With none, the route
			// tab is greyed out and btnAllMessages selects all incidents. With some, the route tab
			// opens only if a route exists.
			fillTMCDataToList(datas_all, 1);
			
			if(datas_all.size() == 0)
			{
				bOnMyRoute.setOnClickListener(null);
				bOnMyRoute.setBackgroundResource(R.drawable.bt_tab_sort_d_h);
				bOnMyRoute.setEnabled(false);
				tvOnMyRoute.setTextColor(getResources().getColor(R.color.result_default));
				
				// The adapter does not exist yet at this point, which is why btnAllMessages checks
				// it for null.
				btnAllMessages(null);
			}
			else
			{
				if(isRouteExist)
				{
					bOnMyRoute.setOnClickListener(null);
					bOnMyRoute.setBackgroundResource(R.drawable.half_s_on);
					bOnMyRoute.setEnabled(false);
					tvOnMyRoute.setTextColor(getResources().getColor(R.color.result_press));
					
					bIsOnMyRoute = true;
					
					fillTMCDataToList(datas_all, 1);
				}
				else
				{
					bAllMessages.setOnClickListener(null);
					bAllMessages.setBackgroundResource(R.drawable.half_s_on);
					bAllMessages.setEnabled(false);
					tvAllMessages.setTextColor(getResources().getColor(R.color.result_press));
					
					bIsOnMyRoute = false;
					
					fillTMCDataToList(datas_all, 0);
				}
			}
		}
		
		// The adapter is given datas itself, so later clear-and-refill calls on datas show up
		// after notifyDataSetChanged.
		adapter = new TMCIncidentListAdapter(this, datas);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setOnScrollListener(this);
		list.setDivider(null);
		list.removeFooterView(footer_more);
		makeListForMaxCount();
		adapter.notifyDataSetChanged();
		
		// The background view is given the list and the row height, using the MySpin height when
		// MySpin is connected and the standard two-line height otherwise.
		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		if(EnNavCore2Activity.isMySpinConnected){
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height_myspin);
		}else{
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height);
		}
		// add bottom menu
		addBottomBar();
	}
	
	public RelativeLayout rootLayout;
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		LogUtil.logMethod(TAG + " [onResume] Call ++ updater reload");
		// A fresh handler on each resume; onPause clears it, so refresh requests reach the list
		// only while it is in the foreground.
		updater = new ListUpdater();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		LogUtil.logMethod(TAG + " [onPause] Call ++ updater null");
		updater = null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		
		// The bottom bar is rebuilt because its placement differs between portrait and landscape.
		changeOrientation();
		addBottomBar();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// The selected tab is saved as whether the route button is disabled, not as bIsOnMyRoute;
		// onCreate reads it back under "isOnMyRoute". onCreate never reads the "datas" entry back.
		outState.putBoolean("isOnMyRoute", !bOnMyRoute.isEnabled());
		outState.putSerializable("datas_all", datas_all);
		outState.putSerializable("datas", datas);
		
		outState.putInt("nowIndex", nowIndex);
	}

	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}

	@Override
	public void titleRightButtonClicked() 
	{
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
								
		// TMC map mode is left unless mapMode is 11. The map activity is then brought back with
		// CLEAR_TOP and SINGLE_TOP, so activities above it are closed and a running instance gets
		// onNewIntent instead of being recreated.
		if(EnNavCore2Activity.mapMode != 11)
		{
			EnNavCore2Activity.SetTMCMapMode(0);
		}
		
		navcore.restoreBasicMapMode();
		
		Intent intent = new Intent(this, EnNavCore2Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
		
		// Called after finish, this sets the slide animation for leaving this screen.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		LogUtil.logMethod(TAG + " [onPause] Call ++ scrollState = " + scrollState);
		
		// The fling state matches neither branch, so a drag that turns into a fling keeps
		// refreshes blocked until the list is idle.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			listViewIsInteractWithUser = false;
		else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			listViewIsInteractWithUser = true;
	}

	/**
	 * Required by OnScrollListener; nothing depends on scroll position.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position is sent as "index" with "type" (1 on route, 0 all), the same pair
		// getTMCIncidentInfo uses to fetch from the core. Positions match core indexes because
		// datas is a prefix of datas_all and no fetch was skipped. REORDER_TO_FRONT brings a
		// running map activity forward instead of starting a new one.
		EnNavCore2Activity.bAnimationDisable = true;
		
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
				
		navcore.prevMode = 132;
		navcore.changeLayout(12);
		
		EnNavCore2Activity.SetTMCMapMode(1);
		
		Intent intent = new Intent(this, EnNavCore2Activity.class);
		
		intent.putExtra("type", bIsOnMyRoute ? 1 : 0);
		intent.putExtra("index", position);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag;
		
		// In rotary mode a key the controller remaps counts as consumed. Only BACK at the
		// controller's top step does more: it covers the list, and if the title's left button is
		// not focused it also leaves the screen and passes the key to the superclass.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
			if( cont.isTopStepUI() == true && keyCode == KeyEvent.KEYCODE_BACK )
			{
				listDisableForRotary();
				
				if (findViewById(getTitleLeftButtonID()).isFocused() == false)
				{
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
			
			flag = true;
		}
		else if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
		{
			back();
			
			flag = false;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		
		// A reused instance plays the same slide animation that back() uses.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	public ViewGroup bottomLayout = null;
	public ViewGroup tab_layout = null;
	private ImageView listCover;
	private ImageView tabCover;
	public LinearLayout btn_right;
	private RotaryFocusController cont;
	
	/**
	 * If a bar already exists, it is removed and this method recurses once; the inner call
	 * inflates a fresh bar and lays it out, and then the outer call applies the same layout steps
	 * to it a second time. The right button of a new bar always starts disabled.
	 */
	public void addBottomBar()
	{
		RelativeLayout.LayoutParams listLp;
		RelativeLayout.LayoutParams bottomLp;
		RelativeLayout.LayoutParams tabLp;
		
		if( bottomLayout == null )
		{
			bottomLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.basic_bottom_trafficlist, null);
			btn_right = (LinearLayout)bottomLayout.findViewById(R.id.btn_right);
			btn_right.setEnabled(false);
			rootLayout.addView(bottomLayout);
		}
		else
		{
			removeBottomBar();
			addBottomBar();
		}
		
		// getLayoutParams() is typed as ViewGroup.LayoutParams, so this constructor copies only
		// width and height. Rules from the previous orientation are therefore dropped before the
		// new ones are added.
		listLp = new RelativeLayout.LayoutParams(this.list.getLayoutParams());
		bottomLp = new RelativeLayout.LayoutParams(this.bottomLayout.getLayoutParams());
		tabLp = new RelativeLayout.LayoutParams(this.tab_layout.getLayoutParams());
		
		listLp.addRule(RelativeLayout.BELOW, tab_layout.getId());
		
		// In portrait the bar runs along the bottom at bottom_menu_height, with the list between
		// the tabs and the bar. In landscape the bar sits on the right at that width, and both the
		// tabs and the list lie to its left.
		if( OrientationControl.isPortrait(this) )
		{
			// portrait view
			listLp.addRule(RelativeLayout.ABOVE, bottomLayout.getId());

			tabLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			bottomLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			bottomLp.height = (int)getResources().getDimension(R.dimen.bottom_menu_height);
		}
		else
		{
			// landscape view
			listLp.addRule(RelativeLayout.LEFT_OF, bottomLayout.getId());

			tabLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tabLp.addRule(RelativeLayout.LEFT_OF,bottomLayout.getId());
			
			bottomLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			bottomLp.width = (int)getResources().getDimension(R.dimen.bottom_menu_height);
			bottomLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		
		list.setLayoutParams(listLp);
		tab_layout.setLayoutParams(tabLp);
		bottomLayout.setLayoutParams(bottomLp);
		tabCover.setVisibility(View.GONE);
		
		// The focus controller gets two id groups, numbered 0 and 1. Group 0 holds the title
		// buttons, bottom buttons, tabs and list cover; group 1 holds the list. The list takes
		// focus only when there are incidents.
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			int[] firstid = new int[]{getTitleLeftButtonID(),getTitleRightButtonID(),R.id.btn_left,R.id.btn_right,bOnMyRoute.getId(),bAllMessages.getId(),listCover.getId()};
			int[] secondid = new int[]{list.getId()};
			cont = new RotaryFocusController(this,firstid,0);
			cont.addFocusList(secondid, 1);
			
			if(datas_all.size() > 0){
				listEnableForRotary();
			}else{
				listDisableForRotary();
			}
		}
		else
		{
			// Without rotary mode the list cover is hidden and never shown again.
			listCover.setVisibility(View.GONE);
		}
	}

	/**
	 * Clearing the reference makes the next addBottomBar inflate a new bar instead of recursing.
	 */
	public void removeBottomBar()
	{
		if( bottomLayout != null )
		{
			rootLayout.removeView(bottomLayout);
		}
		
		bottomLayout = null;
	}
	
	/**
	 * Does nothing outside rotary mode, or when there are no incidents.
	 */
	public void btnOpenList(View v)
	{
		// 리스트가 있는 경우에만 들어갈 수 있음.
		if( datas_all.size() > 0 )
		{
			if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
			{
				listEnableForRotary();
			}
		}
	}
	
	/**
	 * Moves the controller to its next step and hides the tab cover; it does nothing outside
	 * rotary mode.
	 */
	public void btnTabList(View v)
	{
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			cont.setNextStep();	
			tabCover.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The list points all four next-focus directions at itself, so rotary moves stay inside it.
	 * The controller is then reset to its first focus and advanced two steps.
	 */
	public void listEnableForRotary()
	{
		listCover.setVisibility(View.INVISIBLE);
		list.setFocusable(true);
		list.setEnabled(true);
		list.setNextFocusDownId(list.getId());
		list.setNextFocusUpId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());
		
		cont.setFocusFirst();
		cont.setNextStep();
		cont.setNextStep();
	}
	
	/**
	 * Both covers are shown and the list cannot take focus. listCover's id is passed as the last
	 * of the four next-focus ids for the title's left button, and focus returns to that button.
	 */
	public void listDisableForRotary()
	{
		listCover.setVisibility(View.VISIBLE);
		tabCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
		this.setFocusLeftButton();
	}
	
	public void back()
	{
		// When isMainMapStopped() is false, nothing happens: the screen stays open and the key or
		// button has no effect.
		if( isMainMapStopped() )
		{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;			
			if( EnNavCore2Activity.mapMode != 11 )
			{
				EnNavCore2Activity.SetTMCMapMode(0);
			}
			
			navcore.restoreBasicMapMode();
			
			int prevMode = navcore.prevMode;
			
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
	
	/**
	 * Locked out in MirrorLink drive mode. For example, with 45 incidents the first page shows 20
	 * with the footer; one press sets nowIndex to 20 and shows 40; a second press sets it to 40,
	 * and since 45 <= 60 all 45 show and the footer goes away.
	 */
	public void btnMore(View v)
	{
		if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode)
		{
			driveMode.showLockoutDialog();
			return;
		}
		
		nowIndex += TRAFFIC_LIST_MAX;
		
		makeListForMaxCount();
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Swaps the tab states, reloads on-route incidents and goes back to the first page. Unlike
	 * btnAllMessages, it has no drive-mode check.
	 */
	public void btnOnMyRoute(View v)
	{
		if(isRouteExist == false)
			return;
		
		bOnMyRoute.setOnClickListener(null);
		bOnMyRoute.setBackgroundResource(R.drawable.half_s_on);
		bOnMyRoute.setEnabled(false);
		tvOnMyRoute.setTextColor(getResources().getColor(R.color.result_press));
		
		bAllMessages.setOnClickListener(btnAllMessagesListener);
		bAllMessages.setBackgroundResource(R.drawable.half_s_off);
		bAllMessages.setEnabled(true);
		tvAllMessages.setTextColor(getResources().getColor(R.color.result_textcolor));
		
		bIsOnMyRoute = true;
		
		fillTMCDataToList(datas_all, 1);
		
		nowIndex = 0;
		
		makeListForMaxCount();
		
		adapter.notifyDataSetChanged();
	}

	public void btnAllMessages(View v)
	{
		// In MirrorLink drive mode this returns before any state changes, so the tabs and list
		// stay as they were.
		if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode)
		{
			driveMode.showLockoutDialog();
			return;
		}
		
		// datas_all is checked before the reload below, so it holds the previous tab's incidents.
		// When onCreate finds no on-route incidents, the route tab therefore stays greyed out.
		if(datas_all.size() != 0)
		{
			bOnMyRoute.setOnClickListener(btnOnMyRouteListener);
			bOnMyRoute.setBackgroundResource(R.drawable.half_s_off);
			bOnMyRoute.setEnabled(true);
			tvOnMyRoute.setTextColor(getResources().getColor(R.color.result_textcolor));
		}
		
		bAllMessages.setOnClickListener(null);
		bAllMessages.setBackgroundResource(R.drawable.half_s_on);
		bAllMessages.setEnabled(false);
		tvAllMessages.setTextColor(getResources().getColor(R.color.result_press));
		
		bIsOnMyRoute = false;
		
		fillTMCDataToList(datas_all, 0);
		
		nowIndex = 0;
		
		makeListForMaxCount();
		
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	/**
	 * Switches the map activity to layout 11 and closes this screen without an animation.
	 */
	public void btnMap(View v)
	{
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
		
		navcore.changeLayout(11);
		
		finish();
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Kept in fields so a tab can get its listener back after being selected, when its listener
	 * was set to null.
	 */
	View.OnClickListener btnOnMyRouteListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			btnOnMyRoute(v);
		}
	};
	
	View.OnClickListener btnAllMessagesListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			btnAllMessages(v);
		}
	};

	/**
	 * Serializable so the list can be stored in the saved-instance bundle. The fixed
	 * serialVersionUID keeps stored instances readable for as long as it stays unchanged.
	 */
	public static class TMCIncidentInfo implements Serializable
	{
		public TMCIncidentInfo(int inSF, int inPrimary, int inSenconadary, int inOnRoute, int inDistance, int inDelay, String inLinear)
		{
			lSFLevel = inSF;
			lPrimaryType = inPrimary;
			lSecondaryType = inSenconadary;
			lOnRoute = inOnRoute;
			lDistance = inDistance;
			lDelayTime = inDelay;
			szLinearInfo = inLinear;
		}
		
		private static final long serialVersionUID = 6577475360336072355L;
		
		/**
		 * getView maps levels 0 to 3 to triangle icons; lPrimaryType and lOnRoute (0, 1 or 2)
		 * choose the type icon.
		 */
		public int lSFLevel;
		public int lPrimaryType;
		public int lSecondaryType;
		public int lOnRoute;
		public int lDistance;
		public int lDelayTime;
		/**
		 * Comma-separated road names; getView shows the first two parts.
		 */
		public String szLinearInfo;
		
		@Override
		public String toString() 
		{
			return "TMCIncidentInfo [lSFLevel=" + lSFLevel
					+ ", lPrimaryType=" + lPrimaryType
					+ ", lSecondaryType=" + lSecondaryType + ", lOnRoute="
					+ lOnRoute + ", lDistance=" + lDistance + ", lDelayTime="
					+ lDelayTime + ", szLinearInfo=" + szLinearInfo + "]";
		}
	}

	/**
	 * Draws the list passed to the constructor, sharing it by reference; item ids are simply the
	 * positions.
	 */
	public static class TMCIncidentListAdapter extends BaseAdapter
	{
		public Activity activity;
		public ArrayList<TMCIncidentInfo> list;
		
		public TMCIncidentListAdapter(Activity activity, ArrayList<TMCIncidentInfo> list)
		{
			this.activity = activity;
			this.list = list;
		}
		
		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Cached on each row's tag so recycled rows skip the findViewById lookups.
		 */
		public static class ViewHolder
		{
			public ImageView triangle;
			public ImageView tmcImage;
			public TextView name1;
			public TextView name2;
			public TextView distance;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			int divWidth;
			
			if(convertView == null)
			{
				convertView = activity.getLayoutInflater().inflate(R.layout.basic_listrow_traffic, null);
				holder = new ViewHolder();
				holder.triangle = (ImageView) convertView.findViewById(R.id.triangle);
				holder.tmcImage = (ImageView) convertView.findViewById(R.id.tmcImage);
				holder.name1 = (TextView) convertView.findViewById(R.id.name1);
				holder.name2 = (TextView) convertView.findViewById(R.id.name2);
				holder.distance = (TextView) convertView.findViewById(R.id.distance);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			TMCIncidentInfo item = list.get(position);
			int SFImageResId, typeImageResId;
			String distance;
			
			// Levels 0 and 3 share the grey icon. Any other level yields 0, so the image setter
			// below is skipped and the view keeps the image it already has.
			switch (item.lSFLevel) {
            case 0:
                SFImageResId = R.drawable.icon_traffic_grey_n;
                break;
            case 1:
                SFImageResId = R.drawable.icon_traffic_yellow_n;
                break;
            case 2:
                SFImageResId = R.drawable.icon_traffic_red_n;
                break;
            case 3:
                SFImageResId = R.drawable.icon_traffic_grey_n;
                break;
            default:
                SFImageResId = 0;
                break;
            }
			
			typeImageResId = getTmctypeImageResId(item.lPrimaryType, item.lOnRoute);
			distance = StringUtil.GetDistanceString((EnActivity)activity, item.lDistance, false);
			
			if(SFImageResId != 0)
				holder.triangle.setImageResource(SFImageResId);
			if(typeImageResId != 0)
				holder.tmcImage.setImageResource(typeImageResId);
			
			// "A, B" becomes "A," on the first line and "B" on the second, with every space
			// removed from the second part; parts after the second are not shown. An empty string
			// or "A," splits into one part (trailing empties are dropped), so only the first line
			// is used.
			String[] arrayName = item.szLinearInfo.split(",");
			
			if (arrayName.length == 1)
			{
				holder.name1.setText(arrayName[0]);
				holder.name2.setVisibility(View.GONE);
			}
			else
			{
				holder.name1.setText(arrayName[0] + ",");
				holder.name2.setVisibility(View.VISIBLE);
				holder.name2.setText(arrayName[1].replace(" ", "")); // 공백 제거				
			}
			holder.distance.setText(distance);
			
			// divWidth holds the row height: the MySpin two-line height or the standard two-line
			// height. MirrorLink then overrides it with the three-line height and sets the text
			// size to 23.
			if(EnNavCore2Activity.isMySpinConnected){
				divWidth = (int)activity.getResources().getDimension(R.dimen.list_2line_height_myspin);
			}else{
				divWidth = (int)activity.getResources().getDimension(R.dimen.list_2line_height);
			}
			if(EnNavCore2Activity.isMirrorLinkConnected){
				StringUtil.changeSizeForMirrorLink(activity, holder.name1, 23);
				StringUtil.changeSizeForMirrorLink(activity, holder.name2, 23);
				StringUtil.changeSizeForMirrorLink(activity, holder.distance, 23);
				divWidth = (int)activity.getResources().getDimension(R.dimen.list_3line_height);
			}
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
            convertView.setLayoutParams(lp);
			return convertView;
		}
		
    }
	
	// Incident types are numbered in reverse: type 13 uses icon 01, type 1 uses icon 13
	public static int getTmctypeImageResId(int type, int onRoute) 
    {
    	int iconImageResId = 0;
    	
    	// Types outside 1 to 13, or onRoute outside 0 to 2, return 0, which getView reads as
    	// "leave the icon as it is". For example, type 4 gives 13 + 1 - 4 = 10, and onRoute 1 then
    	// picks tmc_10_on; the suffixes nm, on and dt match onRoute 0, 1 and 2.
    	switch (13 + 1 - type)
    	{
    		case 1:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_01_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_01_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_01_dt;
    	    			break;
    			}
    			break;
    		case 2:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_02_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_02_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_02_dt;
    	    			break;
    			}
    			break;
    		case 3:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_03_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_03_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_03_dt;
    	    			break;
    			}
    			break;
    		case 4:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_04_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_04_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_04_dt;
    	    			break;
    			}
    			break;
    		case 5:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_05_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_05_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_05_dt;
    	    			break;
    			}
    			break;
    		case 6:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_06_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_06_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_06_dt;
    	    			break;
    			}
    			break;
    		case 7:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_07_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_07_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_07_dt;
    	    			break;
    			}
    			break;
    		case 8:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_08_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_08_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_08_dt;
    	    			break;
    			}
    			break;
    		case 9:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_09_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_09_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_09_dt;
    	    			break;
    			}
    			break;
    		case 10:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_10_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_10_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_10_dt;
    	    			break;
    			}
    			break;
    		case 11:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_11_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_11_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_11_dt;
    	    			break;
    			}
    			break;
    		case 12:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_12_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_12_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_12_dt;
    	    			break;
    			}
    			break;
    		case 13:
    			switch(onRoute)
    			{
    				case 0:
    					iconImageResId = R.drawable.tmc_13_nm;
    	    			break;
    				case 1:
    					iconImageResId = R.drawable.tmc_13_on;
    	    			break;
    				case 2:
    					iconImageResId = R.drawable.tmc_13_dt;
    	    			break;
    			}
    			break;
    	}
    	
    	return iconImageResId;
    }

	public static void fillTMCDataToList(List<TMCIncidentInfo> list, int type)
	{	
		// The list is cleared before filling. Type 0 takes the count of all incidents, and any
		// other type takes the on-route count.
		list.clear();
		
		int TotalTMCIncidentCount;
		
		if( type == 0 )
		{
			TotalTMCIncidentCount = EnNavCore2Activity.GetTotalTMCIncidentCount();
		}
		else
		{
			TotalTMCIncidentCount = EnNavCore2Activity.GetTotalTMCOnRouteIncidentCount();
		}
		
	    for( int Index = 0; Index < TotalTMCIncidentCount; Index++ )
	    {
	    	// Incidents the core fails to return are skipped, so the list can be shorter than the
	    	// count, and later entries then sit at positions lower than their core indexes.
	    	TMCIncidentInfo info = getTMCIncidentInfo(type, Index);
	    	if (info != null)
	    		list.add(info);
	    }
	}
	
	public static TMCIncidentInfo getTMCIncidentInfo(int type, int index)
	{
		// One-element arrays act as out-parameters for the core call; a nonzero result from either
		// call means failure and yields null.
		int[] plSFLevel = new int[1];
		int[] plPrimaryType = new int[1];
		int[] plSecondaryType = new int[1];
		int[] plOnRoute = new int[1];
		int[] plDistance = new int[1];
		int[] plDelayTime = new int[1];
		byte[] szLinearInfo = new byte[256];
		
		if (EnNavCore2Activity.GetTMCIncidentInfo(type, index, plSFLevel, plPrimaryType, plSecondaryType, plOnRoute, plDistance, plDelayTime) != 0)
			return null;
		if (EnNavCore2Activity.GetTMCIncidentLinearInfo(type, index, szLinearInfo, szLinearInfo.length) != 0)
			return null;
		
		// The 256-byte buffer is decoded with the default charset. trim() strips trailing NUL
		// padding as well as spaces, since it removes every character up to U+0020.
		return new TMCIncidentInfo(plSFLevel[0], plPrimaryType[0], plSecondaryType[0], plOnRoute[0], plDistance[0], plDelayTime[0], new String(szLinearInfo).trim());
	}
	
	public void makeListForMaxCount()
	{
		if(datas == null)
			datas = new ArrayList<TMCIncidentInfo>();
		
		// If every incident fits in nowIndex + TRAFFIC_LIST_MAX, all are shown and the footer is
		// removed; otherwise exactly that many are shown and the footer is kept. For example, with
		// 30 incidents and nowIndex 0 the list shows 20 with the footer; with nowIndex 20, 30 <=
		// 40, so all 30 show with no footer. An empty list takes the first branch.
		if(datas_all.size() <= nowIndex + TRAFFIC_LIST_MAX)
		{
			if(datas.size() > 0)
				datas.clear();
			
			for(int i=0; i<datas_all.size(); i++)
				datas.add(datas_all.get(i));
			
			// The footer count checks stop the footer from being removed when absent or added
			// twice.
			if(list.getFooterViewsCount() >= 1)
				list.removeFooterView(footer_more);
		}
		else
		{
			if(datas.size() > 0)
				datas.clear();
			
			if(datas_all.size() > 0)
			{
				for(int i=0; i<nowIndex+TRAFFIC_LIST_MAX; i++)
					datas.add(datas_all.get(i));
				if(list.getFooterViewsCount() < 1)
					list.addFooterView(footer_more);
			}
		}
	}
}
