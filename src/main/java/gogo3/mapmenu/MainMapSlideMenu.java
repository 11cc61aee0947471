/*
 * Builds and drives the two slide-out menus beside the main map: a left menu of destination and
 * search entries with home and office shortcuts, and a right menu of settings and route actions,
 * both placed in a horizontal scroll view. The constructor takes the views, initListDatas creates
 * the adapters, initSlide sizes the menus and wires lists, adapters and click listeners, and the
 * openClose methods rebuild the items and scroll a menu into view. Static flags on
 * EnNavCore2Activity (isMirrorLinkConnected, slideMenuOut, mapMode) pick which list, adapter type
 * and scroll target apply. Click listeners map an item's textID to an Activity launch or a call
 * into the nav core activity.
 */
package gogo3.mapmenu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalio.PointInfo;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.address.EditCityActivity;
import gogo3.download.DownloadListSelectActivity;
import gogo3.emergency.EmergencyActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.favorite.FavoriteListActivity;
import gogo3.itinerary.SavedListActivity;
import gogo3.poi.POICategoryActivity;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListActivity;
import gogo3.route.RouteSummaryActivity;
import gogo3.route.RouteSummaryMLActivity;
import gogo3.route.TurnByTurnActivity;
import gogo3.settings.AboutActivity;
import gogo3.settings.LanguageActivity;
import gogo3.settings.SettingListOnlyActivity;
import gogo3.user.MyAccountActivity;
import gogo3.user.PurchaseActivity;
import gogo3.user.PurchaseAliPayActivity;
import gogo3.user.PurchaseSamsungIAPActivity;
import gogo3.user.TermsAndPoliciesActivity;
import gogo3.view.SliderHorizontalScrollView;

public class MainMapSlideMenu {
	private EnActivity pContext;
	public static boolean isSlideInit = false;
	public static boolean isChangeRequred = false;
	public boolean menuOutflag = false;
	
	public ExpandableListView leftListView;
	public ListView leftListView_mirror;
	public ListView rightListView;
	
	private ViewGroup leftmenu;
	private ViewGroup rightmenu;
	private SliderHorizontalScrollView scrollView;
	
	public RelativeLayout menu_top;
	private ImageView ivLeftLogo;
	private TextView mVersion;
	
	private RelativeLayout	   menu_home;
	private ImageView 		   menu_home_icon;
	private TextView 		   menu_home_text;
	private RelativeLayout	   menu_office;
	private PointInfo pif_home;
	private PointInfo pif_office;
	private ImageView 		   menu_office_icon;
	private TextView 		   menu_office_text;
	DisplayMetrics metrics;
	
	private EnNavCore2Activity navcore;
	
	/**
	 * Expects views[0] to be the left menu, views[1] the right menu and views[2] the
	 * SliderHorizontalScrollView; a shorter array or other view types throw on the index or the
	 * cast.
	 */
	public MainMapSlideMenu(EnActivity targetActivity, View[] views)
	{
		pContext = targetActivity;
		leftmenu = (ViewGroup)views[0];
		rightmenu = (ViewGroup)views[1];
		scrollView = (SliderHorizontalScrollView)views[2];
		
	}
	
	/**
	 * Chooses adapter type 3 over type 2 for the right list when isMirrorLinkConnected is set;
	 * kept between calls so initListDatas and changeListItems rebuild the same variant that
	 * changeListItemsForML last chose.
	 */
	public boolean isMLRouteSetting = false;
	/**
	 * Must run before changeListItems, openCloseLeftMenu, openCloseRightMenu and the home and
	 * office listeners, because they use views and the navcore field assigned here. The adapter
	 * fields are attached as they stand, so the lists show what the latest initListDatas call
	 * built.
	 */
	public void initSlide()
	{
		// Collapses both menus to zero width and hides them first. The resize calls below set
		// widths again, but the menus stay INVISIBLE until an openClose method or
		// toCenterFromWrongMove makes them visible.
		removeMenus();
		
		navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
		// While the search view is open only the left menu gets a width and the right one is held
		// at zero; with no search object or a closed search both menus get the full slider width.
		if(navcore.goSearch != null){
			if(navcore.goSearch.isSearchOpen){
				changeListSizeLeft();
			} else {
				changeListSize();
			}
		} else {
			changeListSize();
		}

		ivLeftLogo = (ImageView)leftmenu.findViewById(R.id.leftmenu_logo);
		if (EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER) {
			ivLeftLogo.setBackgroundResource(R.drawable.icon_menu_logo_cluster);
		} else {
			ivLeftLogo.setBackgroundResource(R.drawable.icon_menu_logo);
		}
		
		mVersion = (TextView)leftmenu.findViewById(R.id.menu_ver_text);
		menu_home = (RelativeLayout)leftmenu.findViewById(R.id.menu_home);
		menu_home.setOnClickListener(btnHomeSetting);
		menu_home_text = (TextView)leftmenu.findViewById(R.id.menu_home_text);
		menu_home_text.setText(pContext.getString(R.string.HOME));
		menu_office = (RelativeLayout)leftmenu.findViewById(R.id.menu_office);
		menu_office.setOnClickListener(btnOfficeSetting);
		menu_office_text = (TextView)leftmenu.findViewById(R.id.menu_office_text);
		menu_office_text.setText(pContext.getString(R.string.OFFICE));
		menu_home_icon = (ImageView)leftmenu.findViewById(R.id.menu_home_icon);
		menu_office_icon = (ImageView)leftmenu.findViewById(R.id.menu_office_icon);

		
		
		leftListView = (ExpandableListView)leftmenu.findViewById(R.id.listSlider_left);
		leftListView_mirror = (ListView)leftmenu.findViewById(R.id.listSlider_left_mirror);
		menu_top = (RelativeLayout)leftmenu.findViewById(R.id.menu_top);
		
		
		// Only one of the two left lists is shown: the expandable list with the top header in
		// normal mode, or the flat mirror list without the header when isMirrorLinkConnected is
		// set. Each gets its own adapter and listener type.
		if(!EnNavCore2Activity.isMirrorLinkConnected){
			menu_top.setVisibility(View.VISIBLE);
			leftListView.setVisibility(View.VISIBLE);
			leftListView_mirror.setVisibility(View.GONE);
			leftListView.setAdapter(adapter_left);
			leftListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {
					// Returning false leaves ExpandableListView's own expand and collapse handling
					// of the group header in place.
					return false;
				}
			});
			leftListView.setOnChildClickListener(menuChildListner);
			leftListView.setDivider(null);
		}else{
			menu_top.setVisibility(View.GONE);
			leftListView.setVisibility(View.GONE);
			leftListView_mirror.setVisibility(View.VISIBLE);
			leftListView_mirror.setAdapter(adapter_left_mirror);
			leftListView_mirror.setOnItemClickListener(menuListener);
			leftListView_mirror.setDivider(null);
		}
		rightListView = (ListView)rightmenu.findViewById(R.id.listSlider_right);
		rightListView.setAdapter(adapter_right);
		rightListView.setOnItemClickListener(settingListener);
		rightListView.setDivider(null);
		// Menus start out of the focus chain; requestFocusAllViews turns focus back on for
		// whichever side is open.
		removeFocusAllViews();
	}
	
	
	
	/**
	 * Shared by the sizing methods and the scroll targets in the openClose methods and
	 * toCenterFromWrongMove, so the scroll offsets always match the current menu width. It stays 0
	 * until a sizing method runs.
	 */
	int sliderWidth  = 0;
	/**
	 * Portrait width is the full display width minus one fifth of it, landscape is half of it.
	 * With a full width of 1080 and a fifth of 216, sliderWidth is 864; a landscape full width of
	 * 1920 gives 960. Both menus receive that width.
	 */
	public void changeListSize(){
		boolean isPort = OrientationControl.isPortrait(pContext);
		if(isPort){
			sliderWidth = StringUtil.getDisplayWidthDiv(pContext,1) - StringUtil.getDisplayWidthDiv(pContext, 5);
		}else{
			sliderWidth = StringUtil.getDisplayWidthDiv(pContext,1)/2;
		}
		
		// A new LinearLayout.LayoutParams copied from the current params keeps the height and
		// other size values; only the width is replaced before it is set back.
		LinearLayout.LayoutParams leftlp = new LinearLayout.LayoutParams(
				leftmenu.getLayoutParams());
		leftlp.width = sliderWidth;
		
		LinearLayout.LayoutParams rightlp = new LinearLayout.LayoutParams(
				rightmenu.getLayoutParams());
		rightlp.width = sliderWidth;
		
		rightmenu.setLayoutParams(rightlp);
		leftmenu.setLayoutParams(leftlp);
	}
	
	/**
	 * Computes sliderWidth the same way as changeListSize but gives the right menu zero width, so
	 * only the left menu takes space in the scroll view.
	 */
	public void changeListSizeLeft(){
		boolean isPort = OrientationControl.isPortrait(pContext);
		if(isPort){
			sliderWidth = StringUtil.getDisplayWidthDiv(pContext,1) - StringUtil.getDisplayWidthDiv(pContext, 5);
		}else{
			sliderWidth = StringUtil.getDisplayWidthDiv(pContext,1)/2;
		}

		LinearLayout.LayoutParams leftlp = new LinearLayout.LayoutParams(
				leftmenu.getLayoutParams());
		leftlp.width = sliderWidth;
		
		LinearLayout.LayoutParams rightlp = new LinearLayout.LayoutParams(
				rightmenu.getLayoutParams());
		rightlp.width = 0;
		
		leftmenu.setLayoutParams(leftlp);
		rightmenu.setLayoutParams(rightlp);
	}
	
	public NewSlideAdapter adapter_left = null;
	public SliderAdapter adapter_left_mirror = null;
	public SliderAdapter adapter_right = null;
	/**
	 * Creates only the adapters for the current connection mode; the set for the other mode keeps
	 * its previous value, possibly null. Types 0 and 1 serve the normal lists, 0 and 2 or 3 the
	 * mirror lists. Also sets the static isSlideInit flag.
	 */
	public void initListDatas()
	{
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			adapter_left = new NewSlideAdapter(pContext, 0);	
			adapter_right = new SliderAdapter(pContext, 1);
		} else {
			adapter_left_mirror = new SliderAdapter(pContext, 0);
			if(isMLRouteSetting){
				adapter_right = new SliderAdapter(pContext, 3);	
			}else{
				adapter_right = new SliderAdapter(pContext, 2);
			}
			
		}
		isSlideInit = true;
	}
	
	/**
	 * Replaces every adapter for the current mode with a fresh instance and attaches it, so each
	 * open of a menu reflects the current item state. Needs initSlide to have run, since menu_top
	 * and the list views are used here.
	 */
	public void changeListItems()
	{
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			menu_top.setVisibility(View.VISIBLE);
			leftListView.setVisibility(View.VISIBLE);
			leftListView_mirror.setVisibility(View.GONE);
			adapter_left = new NewSlideAdapter(pContext, 0);	
			leftListView.setAdapter(adapter_left);
			adapter_right = new SliderAdapter(pContext, 1);
		} else {
			menu_top.setVisibility(View.GONE);
			leftListView.setVisibility(View.GONE);
			leftListView_mirror.setVisibility(View.VISIBLE);
			adapter_left_mirror = new SliderAdapter(pContext, 0);
			leftListView_mirror.setAdapter(adapter_left_mirror);
			leftListView_mirror.setOnItemClickListener(menuListener);
			leftListView_mirror.setDivider(null);
			
			if(isMLRouteSetting){
				adapter_right = new SliderAdapter(pContext, 3);	
			}else{
				adapter_right = new SliderAdapter(pContext, 2);
			}
		}
		rightListView.setAdapter(adapter_right);
		
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			adapter_left.notifyDataSetChanged();
		} else {
			adapter_left_mirror.notifyDataSetChanged();
		}
		adapter_right.notifyDataSetChanged();
	}
	
	/**
	 * The flag is inverted against the argument: isSetting true clears isMLRouteSetting and uses
	 * type 2, false sets it and uses type 3. Only the right list is rebuilt.
	 */
	public void changeListItemsForML(boolean isSetting)
	{

		if(isSetting){
			isMLRouteSetting = false;
			adapter_right = new SliderAdapter(pContext, 2);
		}else{
			isMLRouteSetting = true;
			adapter_right = new SliderAdapter(pContext, 3);
		}
		rightListView.setAdapter(adapter_right);
		adapter_right.notifyDataSetChanged();
		
	}
	
	/**
	 * Width goes to zero as well as visibility to INVISIBLE, so a hidden menu also takes no room
	 * in the scroll view's row.
	 */
	public void removeMenus(){
		leftmenu.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams leftlp = new LinearLayout.LayoutParams(
				leftmenu.getLayoutParams());
		leftlp.width = 0;
		leftmenu.setLayoutParams(leftlp);
		
		rightmenu.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams rightlp = new LinearLayout.LayoutParams(
				rightmenu.getLayoutParams());
		rightlp.width = 0;
		rightmenu.setLayoutParams(rightlp);
	}
	
	/**
	 * Rebuilds the adapter fields through initListDatas, then notifies only the ones matching the
	 * current connection flag, since only those were recreated.
	 */
	public void notifySlideDataUpdate(){
		initListDatas();	
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			adapter_left.notifyDataSetChanged();
		} else {
			adapter_left_mirror.notifyDataSetChanged();
		}
		adapter_right.notifyDataSetChanged();
	}
	
	/**
	 * After 500 ms on a Handler bound to the calling thread's Looper, jumps the scroll view to
	 * offset sliderWidth, the resting offset that the openClose methods also return to. Both menus
	 * are hidden during the jump and always end VISIBLE, whatever their prior state.
	 */
	public void toCenterFromWrongMove(){
		new Handler().postDelayed(new Runnable() {
				
				public void run() {
					rightmenu.setVisibility(View.INVISIBLE);
					leftmenu.setVisibility(View.INVISIBLE);
					int position = sliderWidth;
					scrollView.scrollTo(position, 0);
					rightmenu.setVisibility(View.VISIBLE);
					leftmenu.setVisibility(View.VISIBLE);
				}
			}, 500);
		
	}
	
	
	/**
	 * Covers only the menus themselves and their direct children; views nested deeper keep their
	 * own focusable setting.
	 */
	public void removeFocusAllViews()
	{
		rightmenu.setFocusable(false);
		leftmenu.setFocusable(false);
		for(int i = 0; i < rightmenu.getChildCount(); i++){
			rightmenu.getChildAt(i).setFocusable(false);
		}
		for(int i = 0; i < leftmenu.getChildCount(); i++){
			leftmenu.getChildAt(i).setFocusable(false);
		}
	}
	
	public void requestFocusAllViews()
	{
		// A slideMenuOut value of exactly 2 opens focus on the left menu; any other value opens
		// the right menu instead. Left children hand focus rightward to btnInfoLeft when mapMode
		// is 3 and to btnSlideLeft otherwise; right children always hand focus leftward to
		// btnSlideRight.
		if(EnNavCore2Activity.slideMenuOut == 2){
			leftmenu.setFocusable(true);
			for(int i = 0; i < leftmenu.getChildCount(); i++){
				leftmenu.getChildAt(i).setFocusable(true);
				if(EnNavCore2Activity.mapMode == 3){
					leftmenu.getChildAt(i).setNextFocusRightId(EnNavCore2Activity.btnInfoLeft.getId());
				}else{
					leftmenu.getChildAt(i).setNextFocusRightId(EnNavCore2Activity.btnSlideLeft.getId());
				}
			}
		}else{
			rightmenu.setFocusable(true);
			for(int i = 0; i < rightmenu.getChildCount(); i++){
				rightmenu.getChildAt(i).setFocusable(true);
				rightmenu.getChildAt(i).setNextFocusLeftId(EnNavCore2Activity.btnSlideRight.getId());
			}
		}
	}

	
	/**
	 * Toggles by slideMenuOut: at 1 or below it scrolls to offset 0, otherwise back to
	 * sliderWidth. Before that it rebuilds the lists, shows the menu and refreshes the version
	 * label and the home and office labels.
	 */
	public void openCloseLeftMenu(){
		changeListItems();
		leftmenu.setVisibility(View.VISIBLE);
		String ver = "Ver. " + EnNavCore2Activity.g_nVersionName;
		mVersion.setText(ver);
		menu_home_text.setText(pContext.getString(R.string.HOME));
		menu_office_text.setText(pContext.getString(R.string.OFFICE));
		// pif_home and pif_office are read from config here and used later by btnHomeSetting and
		// btnOfficeSetting, so those clicks act on the values from the latest open. A null entry
		// shows the add icon instead of the home or office icon.
		pif_home = pContext.GetConfig().HOME;
		pif_office = pContext.GetConfig().OFFICE;
		if(pif_home == null){
			menu_home_icon.setImageResource(R.drawable.icon_button_add);
		}else{
			menu_home_icon.setImageResource(R.drawable.icon_button_home);
		}
		if(pif_office == null){
			menu_office_icon.setImageResource(R.drawable.icon_button_add);
		}else{
			menu_office_icon.setImageResource(R.drawable.icon_button_office);
		}
		
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			// Every group of the expandable list is expanded on each open, because changeListItems
			// has just attached a new adapter.
			for(int i = 0; i < adapter_left.getGroupCount(); i++){
				leftListView.expandGroup(i);
			}
		}
		
		int position = 0;
		if(EnActivity.slideMenuOut <= 1){
			position = 0;
			scrollView.CustomSmoothScrollTo(scrollView.getScrollX(), position, 0);
			
		}else{
			position = sliderWidth;
			
			scrollView.CustomSmoothScrollTo(scrollView.getScrollX(), position, 0);
			
		}
		// Scrolls the visible left list back to its first row; setSelection after
		// smoothScrollToPosition pins the top row even if the smooth scroll is still moving.
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			leftListView.smoothScrollToPosition(0);
			leftListView.setSelection(0);
		} else {
			leftListView_mirror.smoothScrollToPosition(0);
			leftListView_mirror.setSelection(0);
		}
	}
	/**
	 * Opens toward offset twice sliderWidth when slideMenuOut is 1 or below, e.g. 864 gives 1728,
	 * and disables the route option grid (only when routingOptionView exists) and btnInfoRight
	 * while it is out; otherwise it re-enables them and scrolls back to sliderWidth. The local
	 * navcore shadows the field of the same name.
	 */
	public void openCloseRightMenu(){
		changeListItems();
		rightmenu.setVisibility(View.VISIBLE);
		EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
		int position = 0;
		if(EnActivity.slideMenuOut <= 1){
			if (navcore.routingOptionView != null)
				navcore.grid_route_option.setEnabled(false);
			navcore.btnInfoRight.setEnabled(false);
			position = sliderWidth * 2;
			scrollView.CustomSmoothScrollTo(scrollView.getScrollX(), position, 0);
		}else{
			if(navcore.routingOptionView != null)
				navcore.grid_route_option.setEnabled(true);
			navcore.btnInfoRight.setEnabled(true);
			position = sliderWidth;
			scrollView.CustomSmoothScrollTo(scrollView.getScrollX(), position, 0);
		}
		rightListView.smoothScrollToPosition(0);
		rightListView.setSelection(0);
	}
	
	/**
	 * Handles the expandable left list. Groups are matched by their localized title text from
	 * resources and children by textID, so a group whose title matches none of the three strings
	 * opens nothing. Sets isLeftFromSlide to true before any branch runs.
	 */
	ExpandableListView.OnChildClickListener menuChildListner = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			
			EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
			Intent i = null;
			EnNavCore2Activity.isLeftFromSlide = true;
			String groupName = (String)adapter_left.getGroup(groupPosition);
			SliderListItem childItem = (SliderListItem)adapter_left.getChild(groupPosition, childPosition);
			
			if(groupName.equals(pContext.getResources().getString(R.string.MENU_FAVORITES))){
				if(childItem.textID == R.string.RECENTLIST){
					i = new Intent(pContext, RecentListActivity.class);
				} else if(childItem.textID == R.string.FAVORITES){
					i = new Intent(pContext, FavoriteListActivity.class);
				} else if(childItem.textID == R.string.POICATE || childItem.textID == R.string.FINDNEARBYPOI){
					i = new Intent(pContext, POICategoryActivity.class);
					i.putExtra("isFromMain", true);
				} else if(childItem.textID == R.string.EMERGENCY){
					i = new Intent(pContext, EmergencyActivity.class);
				}
			} else if(groupName.equals(pContext.getResources().getString(R.string.SEARCH))){
				if(childItem.textID == R.string.ADDRESS){
					i = new Intent(pContext, EditCityActivity.class);
				} else if(childItem.textID == R.string.POI){
					i = new Intent(pContext, POIMainActivity.class);
				} else if(childItem.textID == R.string.CONTACTS){
					// With isMySpinConnected set, dialog 70 is shown instead of the system contact
					// picker; otherwise the picker result comes back to pContext with request code
					// 98. Neither path sets i, so no Activity starts below.
					if(EnNavCore2Activity.isMySpinConnected) {
						navcore.showDialog(70);
					} else {
						Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
						pContext.startActivityForResult(intent, 98);
					}
				} else if(childItem.textID == R.string.ITINERARY){
					i = new Intent(pContext, SavedListActivity.class);
				}
			} else if(groupName.equals(pContext.getResources().getString(R.string.MORE))){
				if(childItem.textID == R.string.TRAFFIC){
					// Does nothing unless tmcIconUsable is true. The slide menu is closed first
					// and the map mode change runs 500 ms later on the main-thread Handler.
					if(EnNavCore2Activity.tmcIconUsable == true){
						navcore.btnSlideOff();
						Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run(){
								navcore.prevMode = 14;
								EnNavCore2Activity.SetTMCMapMode(1);
								navcore.changeLayout(11);
							}	
						}, 500);
					}
				}
			} 
			if(i != null){
				pContext.startActivity(i);
				pContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			// Returning false reports the child click as not handled to ExpandableListView.
			return false;
		}
	};	

	
	/**
	 * Handles the flat mirror left list, attached only in the isMirrorLinkConnected branches.
	 * Items are matched by textID alone; ADDRESS and POI show the drive-mode lockout dialog
	 * instead of opening a screen while isDriveMode is set.
	 */
	AdapterView.OnItemClickListener menuListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			int position = arg2;	
			EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
			EnNavCore2Activity.isLeftFromSlide = true;
			Intent i = null;
			SliderListItem item = (SliderListItem)adapter_left_mirror.getItem(position);
			
			if(item.textID == R.string.RECENTLIST){
				i = new Intent(pContext, RecentListActivity.class);
			} else if(item.textID == R.string.FAVORITES){
				i = new Intent(pContext, FavoriteListActivity.class);
			} else if(item.textID == R.string.FINDNEARBYPOI){
				i = new Intent(pContext, POICategoryActivity.class);
				i.putExtra("isFromMain", true);
			} else if(item.textID == R.string.ADDRESS){
				if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode){
					navcore.driveMode.showLockoutDialog();
				}else{
					i = new Intent(pContext, EditCityActivity.class);
				}
			} else if(item.textID == R.string.POI){
				if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode){
					navcore.driveMode.showLockoutDialog();
				}else{
					i = new Intent(pContext, POIMainActivity.class);
				}
			} else if(item.textID == R.string.ITINERARY){
				i = new Intent(pContext, SavedListActivity.class);
			} 
			if(i != null){
				pContext.startActivity(i);
				pContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	};

	/**
	 * Handles the right list for both modes. Items are matched by textID. Several settings entries
	 * share SettingListOnlyActivity and differ only in the FLAG_SETTING extra, which that Activity
	 * reads to pick its page. Uses the navcore field, so initSlide must have run.
	 */
	AdapterView.OnItemClickListener settingListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			EnNavCore2Activity.isLeftFromSlide = false;
			int position = arg2;
			
			SliderListItem item = (SliderListItem)adapter_right.getItem(position);
			
			Intent i = null;
			if(item.textID == R.string.ROUTINGOPTIONS){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 0);
			} else if(item.textID == R.string.GUIDANCESETTING){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 2);
			} else if(item.textID == R.string.DISPLAYSETTING){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 5);
			} else if(item.textID == R.string.VOICETEXTLANG){
				i = new Intent(pContext, LanguageActivity.class);
			} else if(item.textID == R.string.TRAFFICSETTINGS){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 12);
			} else if(item.textID == R.string.HOMESETTING){
				EnNavCore2Activity.isLeftFromSlide = false;
				if(EnNavCore2Activity.slideMenuOut > 1){
					navcore.btnSlideOff();
				}
				navcore.isHomeOptionsVisible = true;
				navcore.optionsMenu.startAnimation(navcore.homeofficeIn);
				navcore.isHome = true;
			} else if(item.textID == R.string.OFFICESETTING){
				EnNavCore2Activity.isLeftFromSlide = false;
				if(EnNavCore2Activity.slideMenuOut > 1){
					navcore.btnSlideOff();
				}
				navcore.isHomeOptionsVisible = true;
				navcore.optionsMenu.startAnimation(navcore.homeofficeIn);
				navcore.isHome = false;
			} else if(item.textID == R.string.MYACCOUNT){
				i = new Intent(pContext, MyAccountActivity.class);
			} else if(item.textID == R.string.SURPPORT){
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				pContext.showDialog(76, bundle);
			} else if(item.textID == R.string.MAPDOWNLOAD){
				// The download list opens only after the network check calls onButtonOk; it fixes
				// the orientation first and starts with request code 298. Cancel leaves everything
				// unchanged, and the outer i stays null because the callback uses its own local.
				StringUtil.processWithCheckNetwork(navcore, new StringUtil.NetworkDialogCallback() {
					
					@Override
					public void onButtonOk() {
						OrientationControl.fixOrientation(pContext, true);
						Intent i = new Intent(pContext, DownloadListSelectActivity.class);
					 	i.putExtra("isFromSetting", true);
					 	pContext.startActivityForResult(i, 298);
					 	pContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					
					@Override
					public void onButtonCancel() {
						
					}
				}, null);
			} else if(item.textID == R.string.INAPPPURCHASE){
				// Fixes the orientation and tears down an existing purchase service, when pManager
				// is set, before the purchase screen starts with request code 398. The screen
				// class is chosen from the application package name.
				OrientationControl.fixOrientation(pContext, true);
				
				if(navcore.pManager != null){
					navcore.removePurchaseService();
				}
				
				
				String sContext = pContext.getApplicationContext().getPackageName();
				
				if(sContext.equals("gogo3.encn"))
				{
					int pgType = 2;
					
					switch(pgType)
					{
					case 1: // 삼성
						i = new Intent(pContext, PurchaseSamsungIAPActivity.class);
						break;
					case 2: // 알리페이
						i = new Intent(pContext, PurchaseAliPayActivity.class);
						break;
					default:
						i = new Intent(pContext, PurchaseActivity.class);
						break;
					}
				}
				else 
					i = new Intent(pContext, PurchaseActivity.class);
				pContext.startActivityForResult(i, 398);
				pContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} else if(item.textID == R.string.TERMS){
				i = new Intent(pContext, TermsAndPoliciesActivity.class);
			} else if(item.textID == R.string.ABOUT){
				i = new Intent(pContext, AboutActivity.class);
			} else if(item.textID == R.string.RESET){
				navcore.showDialog(71);
				navcore.btnSlideOff();
			} else if(item.textID == R.string.QUIT){
				navcore.showDialog(0);
			} else if(item.textID == R.string.UNITS){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 10);
			} else if(item.textID == R.string.COLORMODE){
				i = new Intent(pContext, SettingListOnlyActivity.class);
				i.putExtra("FLAG_SETTING", 7);
			} else if(item.textID == R.string.SIMULMODE){
				// Simulation mode sets m_nSimulMode and the layout, then brings the existing
				// EnNavCore2Activity forward: CLEAR_TOP finishes Activities above it and
				// SINGLE_TOP delivers the intent to onNewIntent instead of creating a new
				// instance.
				if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode){
					navcore.driveMode.showLockoutDialog();
				}else{
					navcore.m_nSimulMode = 1;
					navcore.changeLayout(2);
					i = new Intent(pContext, EnNavCore2Activity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
			} else if(item.textID == R.string.ROUTESUMMARY){
				if(EnNavCore2Activity.isMirrorLinkConnected){
					i = new Intent(pContext, RouteSummaryMLActivity.class);
				}else{
					navcore.isMultiRouteBoundary = false;
					i = new Intent(pContext, RouteSummaryActivity.class);
				}
				// The current static mapMode goes along as the "prevMode" extra for either summary
				// screen.
				i.putExtra("prevMode", EnNavCore2Activity.mapMode);
			} else if(item.textID == R.string.VIEWROUTE){
				navcore.isMultiRouteBoundary = true;
				navcore.mCurrentScale = EnNavCore2Activity.GetCurrentScale();
				navcore.changeLayout(5);
				i = new Intent(pContext, EnNavCore2Activity.class);
				// REORDER_TO_FRONT moves the existing EnNavCore2Activity to the top without
				// finishing the Activities above it, after the layout has already been switched
				// here.
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else if(item.textID == R.string.TURNBYTURN){
				i = new Intent(pContext, TurnByTurnActivity.class);
			} else if(item.textID == R.string.RECALCULATE){
				// Recalculates with the path option derived from the current config and
				// routingNotOnMainMap as callback, then closes the route option panel and sets the
				// right info icon.
				GlobalVariable.getInstance(pContext).navCoreActivity.FindRoute(pContext, EnNavCore2Activity.getCurrentPathFindOption(pContext.GetConfig()), routingNotOnMainMap);
				navcore.btnRouteOptionClose();
				GlobalVariable.getInstance(pContext).navCoreActivity.iconInfoRight.setImageResource(R.drawable.bottom_bt_setroute);
			} else if(item.textID == R.string.CLEARROUTE){
				navcore.btnSlideOff();
				((EnNavCore2Activity)pContext).showDialog(44);
			}
			// Branches that only change map state, show a dialog or wait on a callback leave i
			// null, so nothing is started here for them.
			if(i != null){
				pContext.startActivity(i);
				pContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	};
	
	/**
	 * With no saved home, from the latest openCloseLeftMenu, it closes the slide menu when
	 * slideMenuOut is above 1 and opens the options menu to set it; otherwise it hands the click
	 * to navcore.btnHome.
	 */
	View.OnClickListener btnHomeSetting = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			EnNavCore2Activity.isLeftFromSlide = true;
			if(pif_home == null){
				if(EnNavCore2Activity.slideMenuOut > 1){
					navcore.btnSlideOff();
				}
				navcore.isHomeOptionsVisible = true;
				navcore.optionsMenu.startAnimation(navcore.homeofficeIn);
				navcore.isHome = true;
			}else{
				navcore.btnHome(v);
			}
		}
	};
	/**
	 * Same as btnHomeSetting for the office entry, with isHome false so the options menu sets the
	 * office; a saved office goes to navcore.btnOffice.
	 */
	View.OnClickListener btnOfficeSetting = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			EnNavCore2Activity.isLeftFromSlide = true;
			if(pif_office == null){
				navcore.isHomeOptionsVisible = true;
				if(EnNavCore2Activity.slideMenuOut > 1){
					navcore.btnSlideOff();
				}
				navcore.optionsMenu.startAnimation(navcore.homeofficeIn);
				navcore.isHome = false;
			}else{
				navcore.btnOffice(v);
			}
		}
	};
	
	
	/**
	 * Passed to FindRoute by the RECALCULATE entry. Both the failure dialog and the progress
	 * dialog are stored in the same static routeDialog field, so whichever is created later
	 * replaces the earlier reference.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
		
			return true;
		}
		
		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			EnNavCore2Activity.routeDialog = dialog;
		}
		
		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			EnNavCore2Activity.routeDialog = dialog;
		}
	};
}
