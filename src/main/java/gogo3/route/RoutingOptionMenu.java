/*
 * Shows the route option grid and runs the option the user picks. showRoutingOptionList builds the
 * item list with getList, attaches the inner adapter to the GridView and shows it. removeListView
 * detaches the adapter and hides the grid again. A tap reaches onItemClick, which hands the
 * position to excuteOption. excuteOption then starts an activity, changes state on the navigation
 * activity found through GlobalVariable, starts a route search reported to routingNotOnMainMap, or
 * opens a dialog. An active MirrorLink connection changes which items are listed, the cell size
 * and how several options behave.
 */
package gogo3.route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.util.ArrayList;

public class RoutingOptionMenu implements AdapterView.OnItemClickListener {
	/**
	 * Grid that holds the options; showRoutingOptionList makes it visible and removeListView sets
	 * it to GONE.
	 */
	public GridView rootView;
	/**
	 * Shared by the adapter and excuteOption, so a position reported by the grid indexes straight
	 * into it; null before showRoutingOptionList and after removeListView.
	 */
	public ArrayList<RoutingOptionListItem> data = null;
	
	/**
	 * Cast to Activity when inflating rows, to EnActivity for the route search config and to
	 * EnNavCore2Activity for the clear route dialog, so the context passed in must be castable to
	 * each of these for every option to work.
	 */
	public Context pContext = null;
	
	/**
	 * Refreshed from the measured height of the navigation activity's button layout each time the
	 * list is shown; it reads 0 before that.
	 */
	public int all_height = 0;
	
	private EnNavCore2Activity navcore;
	
	
	/**
	 * Reads the data field on every call rather than keeping a copy, so data must be set before
	 * the adapter is attached and must stay non-null while it is attached.
	 */
	BaseAdapter routingAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder		viewHolder;

			// Rows are recycled: a row is inflated and its child views cached in a ViewHolder tag
			// only when the grid has no view to reuse.
			if(convertView == null) {		
				viewHolder				= new ViewHolder();	
				convertView				= ((Activity)pContext).getLayoutInflater().inflate(R.layout.basic_listrow_routingoption, parent, false);
				
				viewHolder.image		= (ImageView) convertView.findViewById(R.id.routing_icon);
				viewHolder.text			= (TextView) convertView.findViewById(R.id.routing_text);
				
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// set the information
			RoutingOptionListItem item = data.get(position);
			viewHolder.image.setImageResource(item.imageID);
			viewHolder.text.setText(item.textID);
			
			// Under MirrorLink every cell is made square, with a side of one third of the display
			// height; a 720 px high display gives 240 x 240 cells. The icon and label are then
			// rescaled through StringUtil.
			if(EnNavCore2Activity.isMirrorLinkConnected){
				DisplayMetrics dm = pContext.getResources().getDisplayMetrics();			
				int min = dm.heightPixels;
				int divWidth = min/3;
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(divWidth, divWidth);
				convertView.setLayoutParams(lp);
				StringUtil.changeSizeForMirrorLink((Activity)pContext, viewHolder.image, 30);
				StringUtil.changeSizeForMirrorLink((Activity)pContext, viewHolder.text, 23);

			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}
		
		@Override
		public int getCount() {
			return data.size();
		}
	};
	
	public RoutingOptionMenu(Context context, GridView root) {
		pContext = context;
		rootView = root;
	}

	/**
	 * The navigation activity is looked up first because the button layout height is read from it.
	 * data is rebuilt before the adapter is attached, so getCount sees the new list.
	 */
	public void showRoutingOptionList() {
		navcore = GlobalVariable.getInstance(pContext).navCoreActivity;

		all_height = navcore.m_ButtonLayout.getMeasuredHeight();

		data = getList();
		rootView.setAdapter(routingAdapter);
		rootView.setOnItemClickListener(this);
		
		
		rootView.setVisibility(View.VISIBLE);
		
		rootView.setVerticalScrollBarEnabled(false);
		rootView.setFadingEdgeLength(0);
		rootView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	/**
	 * The adapter is detached first so the grid stops calling getCount or getView on the list that
	 * is about to be cleared and set to null.
	 */
	public void removeListView() {
		rootView.setAdapter(null);
		if ( data != null ) {
			data.clear();
			data=null;
		}
		rootView.setVisibility(View.GONE);
	}
	
	/**
	 * Also replaces the data field as a side effect. With MirrorLink connected, the edit route and
	 * detour entries are left out, giving six items instead of eight and moving every later item
	 * up by two positions.
	 */
	public ArrayList<RoutingOptionListItem> getList() {
		data = new ArrayList<RoutingOptionListItem>();
		data.clear();

		if(!EnNavCore2Activity.isMirrorLinkConnected){
			data.add(new RoutingOptionListItem(R.drawable.icon_myroute_editroute_n, R.string.EDITROUTE));
			data.add(new RoutingOptionListItem(R.drawable.icon_myroute_detour_n, R.string.DETOUR));
		}		
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_simulation_n, R.string.SIMULMODE));
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_sum_n, R.string.ROUTESUMMARY));
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_fullpath_n, R.string.VIEWROUTE));
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_tbt_n, R.string.TURNBYTURN));
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_routing_n, R.string.RECALCULATE));
		data.add(new RoutingOptionListItem(R.drawable.icon_myroute_remove_n, R.string.CLEARROUTE));
		
		return data;
	}
	
	private class ViewHolder {
		ImageView image;
		TextView text;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		excuteOption(position);		
	}

	/**
	 * The option is chosen by the item's text resource rather than by its position, because the
	 * list holds different items with and without MirrorLink. Each branch either fills intent,
	 * which is started at the end, or acts directly and leaves intent null.
	 */
	public void excuteOption(int position) {
		EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
		
		Intent intent = null;
		RoutingOptionListItem item = (RoutingOptionListItem) data.get(position);
		if ( item.textID == R.string.EDITROUTE ){
			intent = new Intent(pContext, CreateRouteActivity.class);
		} else if  (item.textID == R.string.DETOUR ){
			intent = new Intent(pContext, DetourActivity.class);
		} else if  (item.textID == R.string.SIMULMODE ){

			// With both MirrorLink and drive mode on, simulation is refused with the lockout
			// dialog and no activity is started.
			if (EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode) {
				navcore.driveMode.showLockoutDialog();
			}else{				
				navcore.m_nSimulMode = 1;
				navcore.changeLayout(2);
				intent = new Intent(pContext, EnNavCore2Activity.class);
				// CLEAR_TOP with SINGLE_TOP returns to the existing navigation activity and
				// removes the activities above it, instead of creating a new instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
			
		} else if  (item.textID == R.string.ROUTESUMMARY ){
			if(EnNavCore2Activity.isMirrorLinkConnected){
				intent = new Intent(pContext, RouteSummaryMLActivity.class);
			}else{
				navcore.isMultiRouteBoundary = false;
				intent = new Intent(pContext, RouteSummaryActivity.class);
			}
			
			// Both summary activities receive the map mode current at the time of the tap as
			// prevMode.
			intent.putExtra("prevMode", EnNavCore2Activity.mapMode);
		} else if  (item.textID == R.string.VIEWROUTE ){
			navcore.isMultiRouteBoundary = true;
			navcore.mCurrentScale = EnNavCore2Activity.GetCurrentScale();
			navcore.changeLayout(5);
			intent = new Intent(pContext, EnNavCore2Activity.class);
			// REORDER_TO_FRONT moves an existing navigation activity to the top of the task
			// without removing the activities that were above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		} else if  (item.textID == R.string.TURNBYTURN ){
			intent = new Intent(pContext, TurnByTurnActivity.class);
		} else if  (item.textID == R.string.RECALCULATE ){
			
			// Starts a new route search with the path option from the current config, and its
			// progress and failure dialogs are reported to routingNotOnMainMap. No activity is
			// started for this option.
			GlobalVariable.getInstance(pContext).navCoreActivity.FindRoute(pContext, EnNavCore2Activity.getCurrentPathFindOption(((EnActivity)pContext).GetConfig()), routingNotOnMainMap);
			navcore.btnRouteOptionClose();
			GlobalVariable.getInstance(pContext).navCoreActivity.iconInfoRight.setImageResource(R.drawable.bottom_bt_setroute);
		} else if  (item.textID == R.string.CLEARROUTE ){
			((EnNavCore2Activity)pContext).showDialog(44);
		}
		
		// Only edit route, detour, allowed simulation, route summary, view route and turn-by-turn
		// reach this point with an intent.
		if ( intent != null )
			pContext.startActivity(intent);
	}
	
	
	/**
	 * Callback for searches started from this menu. It stores whichever progress or failure dialog
	 * the search creates in the static EnNavCore2Activity.routeDialog, and onFinish returns true
	 * and does nothing else.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog d) {
			EnNavCore2Activity.routeDialog = d;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			EnNavCore2Activity.routeDialog = dialog;
		}
		
	};
}
