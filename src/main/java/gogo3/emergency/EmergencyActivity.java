/*
 * Shows a fixed list of emergency place categories and, when a row is tapped, looks up a matching
 * point of interest around the current position and starts routing to it. getEmergencyList builds
 * the rows, EmergencyAdapter draws them, and onItemClick passes the row position to
 * searchEmergency as the category index for the EnNavCore2Activity lookups. The single dialog
 * field holds whichever dialog is current: a no-result notice, or a routing dialog reported
 * through routingNotOnMainMap. It is carried across configuration changes by
 * onRetainNonConfigurationInstance and shown again in onCreate. In rotary mode a
 * RotaryFocusController keeps the list covered and unfocusable until the user opens it.
 */
package gogo3.emergency;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.config.Config;
import com.quavalio.PATHFIND_OPTION;
import com.quavalio.POIInfo;
import com.quavalio.PointInfo;
import com.util.CustomDialog;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.poi.POIMainActivity;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;
import java.util.List;

public class EmergencyActivity extends EnActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Used only as a capacity hint. getEmergencyList adds exactly six rows: five fixed ones plus
	 * one that depends on TARGET_APP.
	 */
	public static final int EMERGENCY_ITEM_COUNT = 6; 

	private List<EmergencyItem> emergency;
	private ListView listView;
	private EmergencyAdapter arrayAdapter;
	private ImageView listCover;
	
	// routing callback that keeps the created dialogs for this activity
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			// Keeping the routing dialog in the shared field lets onRetainNonConfigurationInstance
			// hand it over on rotation.
			EmergencyActivity.this.dialog = dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			EmergencyActivity.this.dialog = dialog;
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_list_layout);
		
		// setting title bar name
		setTitleBarText(R.string.EMERGENCY);
		
		if (EnNavCore2Activity.isMySpinConnected) {
			setTitleBarHeight((int) getResources().getDimension(R.dimen.top_titlebar_height_myspin));
		}
		
		listCover = (ImageView)findViewById(R.id.listCover);
		
		listView = (ListView) findViewById(R.id.list);
		listView.setDivider(null);
		
		emergency = getEmergencyList();

		arrayAdapter = new EmergencyAdapter(
				this,
				R.layout.basic_listrow_icon_text_arrow_gray,
				R.id.image,
				R.id.text,
				emergency
				);
		
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(this);
		
		// Manage line of background image
		ListBackgroundFill fill = (ListBackgroundFill)findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected) {
			fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
		} else {
			fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
		}
		
		// check dialog by changing screen layout
		dialog = (Dialog) getLastNonConfigurationInstance();
		// onRetainNonConfigurationInstance dismissed this dialog before the old instance went
		// away. Here it is re-owned by the new instance and shown again.
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		// Focus step 0 holds the title buttons and the list cover, and step 1 holds the list
		// itself. With no rows the cover stays up. Outside rotary mode the cover is removed
		// entirely.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY == true) {
			int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId()};
			int[] secondid = {listView.getId()};
			
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);
			
			if(emergency.size() > 0){
				listEnableForRotary();
			}else{
				listDisableForRotary();
			}
		}else{
			listCover.setVisibility(View.GONE);
		}
	}
	
	private Dialog dialog;
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Only a dialog that is still showing is dismissed and passed on, so it is not left
		// attached to the old instance's window. A dialog that was already closed is dropped.
		if ( dialog != null) {
			if ( dialog.isShowing() == true ) {
				dialog.dismiss();
				return dialog;
			}
		}
		return null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		searchEmergency( position );
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/**
	 * mainCate is the list row position, so the row order in getEmergencyList must match the
	 * category indices the navigation core expects.
	 */
	public void searchEmergency( int mainCate )
	{
		short []usFeatID = new short[1];
		CustomDialog mCustomDialog;
		
		// Feature IDs are fetched one at a time through a one-element out array. For example, a
		// count of 3 fills pwFeatId with three IDs that all go into the nearby search.
		int nSubCount = EnNavCore2Activity.getEmergencyFeatCount(mainCate);
		short []pwFeatId = new short[nSubCount];
		for ( int i = 0 ; i < nSubCount ; i++) {
			EnNavCore2Activity.getEmergencyFeatID(mainCate, i, usFeatID);
			pwFeatId[i] = usFeatID[0];
		}
		
		PointInfo p = StringUtil.getCurrentLocationInfo();
		int x, y;
		x = p.m_x;
		y = p.m_y;
		
		// POI search radius
		int nRadius;
		
		// The category key string is written into a 256-byte buffer and used only to look up the
		// search radius for this category.
		byte [] jpszEmergencyKeyString = new byte[256];
		EnNavCore2Activity.getEmergencyKeyString(mainCate, jpszEmergencyKeyString);
		nRadius = EnNavCore2Activity.getCategoryRadiusToSearch(jpszEmergencyKeyString);
		
		// The buffer is sized for a single POI record. jiCount goes in as 1 and is read back after
		// the call as the number of results found.
		int SIZE_POIINFO = EnNavCore2Activity.sizeof(20); 
		
		byte[] pqPOIInfo = new byte[SIZE_POIINFO];
		
		int []jiCount = new int[1];
		jiCount[0] = 1;
		int nCount = 0;
		
		int result = EnNavCore2Activity.GetNearbyPOIList(
				StringUtil.ENPOINT2Byte(x, y), nRadius, nSubCount, pwFeatId, pqPOIInfo, jiCount);
		nCount = jiCount[0];
		
		// A non-zero result code or zero hits shows a notice instead of routing. Storing it in
		// dialog lets it survive a rotation like the routing dialogs.
		if (result != 0 || nCount <= 0)
		{
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.NOTICE);
			mCustomDialog.setMessage(R.string.NORESULT);
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				public void onClick(View v)
				{
					mCustomDialog.dismiss();
				}
			} );
			
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY == true) {
				cont.setDialogRotaryEvent(EmergencyActivity.this, mCustomDialog, new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Key-down events other than back are remapped for rotary navigation, and
						// back falls through to the dialog's default handling.
						if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) {
							return remapKeyCodeForRotary(keyCode, event, cont);
						}
						return false;
					}
				});
			}
			
			dialog = mCustomDialog;
			StringUtil.registerDialogForMySpin(dialog);
			return;
		}
		
		// Any existing route is cleared before the new destination is set.
		GlobalVariable.getInstance(this).navCoreActivity.ClearRouteAll();
		
		// The record at offset 0 of the result buffer becomes the destination.
		POIInfo info = StringUtil.bytes2POIInfo(pqPOIInfo, 0);
		// Set destination
		GetPathIndex().SetDestination(POIMainActivity.getPointInfoByPOIInfo(this, info));
		PATHFIND_OPTION pathOption = null;
		Config config = GetConfig();
	   	if (pathOption == null) {
			pathOption = new PATHFIND_OPTION();
			pathOption.isAvoidUTurns   = config.UTURNS	;
			pathOption.isAvoidTollRoads= config.TOLLROADS;
			pathOption.isAvoidTunnel   = config.TUNNEL	;
			pathOption.isAvoidUnpaved  = config.UNPAVED	;
			pathOption.isAvoidHighways = config.HIGHWAYS;
			pathOption.isAvoidTraffic  = config.TRAFFIC;
			pathOption.isAvoidFerry	   = config.FERRIES ;
			// PFOPTION 2 selects shortest and 3 selects eco routing. Any other value, for example
			// 1, selects fastest.
			switch (config.PFOPTION) {
			case 2:
				pathOption.isFastest = 0;
				pathOption.isShortest = 1;
				pathOption.isEcoRouting = 0;
				break;
			case 3:
				pathOption.isFastest = 0;
				pathOption.isShortest = 0;
				pathOption.isEcoRouting = 1;
				break;
			default:
				pathOption.isFastest = 1;
				pathOption.isShortest = 0;
				pathOption.isEcoRouting = 0;
				break;
			}
	   		// Only set when pedestrian is enabled; otherwise isPedestrian keeps whatever
	   		// PATHFIND_OPTION starts with.
	   		if (config.PEDESTRIAN) {
	   			pathOption.isPedestrian = 1;
	   		}
	   	}
		
	   	// Passing routingNotOnMainMap makes the progress and failure dialogs land in this
	   	// activity's dialog field.
	   	GlobalVariable.getInstance(this).navCoreActivity.FindRoute(this, pathOption, routingNotOnMainMap);
	}
	
	private List<EmergencyItem> getEmergencyList(){
		
		List<EmergencyItem> list = new ArrayList<EmergencyItem>(EMERGENCY_ITEM_COUNT);
		
		list.add(new EmergencyItem(R.string.HOSPITAL, R.drawable.icon_poi_hospital_n));
		list.add(new EmergencyItem(R.string.FUEL, R.drawable.icon_poi_fuel_n));
		list.add(new EmergencyItem(R.string.POLICE, R.drawable.icon_poi_police_n));
		list.add(new EmergencyItem(R.string.AUTO, R.drawable.icon_poi_automechanic_n));
		list.add(new EmergencyItem(R.string.ATM, R.drawable.icon_poi_bank_n));
		
		// TARGET_APP 4 gets the HOLDEN row and every other target gets GMDEALERSHOP, always as the
		// sixth row.
		if( Resource.TARGET_APP == 4){
			list.add(new EmergencyItem(R.string.HOLDEN, R.drawable.icon_poi_holden_n));
		}else{ 
			list.add(new EmergencyItem(R.string.GMDEALERSHOP, R.drawable.icon_poi_gm_n));
		}

		return list;
	}
	
	public void back() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		boolean result = false;
		
		// When the rotary remap consumes the key, it is reported as handled. A back press at the
		// top focus step also re-covers the list. Otherwise back on key-down closes the screen
		// with the slide animation.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY==true && remapKeyCodeForRotary(keyCode, event, cont))
		{
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK){
				listDisableForRotary();
			}
			result = true;
		}else{
			if ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ){
				back();
			}else{
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}
	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}

	@Override
	public void titleRightButtonClicked() {
		// An open slide menu is closed first. The 400 ms delay runs before switching to the main
		// map activity.
		if ( slideMenuOut > 1 )
			// close quick menu or detail menu
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		
		Handler handler = new Handler();
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(EmergencyActivity.this, EnNavCore2Activity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and
				// removes the activities above it, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);		
				EmergencyActivity.this.startActivity(intent);
				EmergencyActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		
		}, 400);
		
	}
	

	private RotaryFocusController cont;
	
	/**
	 * Opens the covered list in rotary mode only, and only when it has rows.
	 */
	public void btnOpenList(View v)
	{
		if( emergency.size()>0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY==true ){
			listEnableForRotary();
		}
	}
	/**
	 * Pointing every focus direction at the list itself keeps rotary focus inside it. The
	 * controller then moves to the list step.
	 */
	public void listEnableForRotary(){
		listCover.setVisibility(View.INVISIBLE);
		listView.setFocusable(true);
		listView.setEnabled(true);
		listView.setNextFocusDownId(listView.getId());
		listView.setNextFocusUpId(listView.getId());
		listView.setNextFocusLeftId(listView.getId());
		listView.setNextFocusRightId(listView.getId());
		cont.setFocusFirst();
		cont.setNextStep();
	}
	/**
	 * Covers the list and makes it unfocusable. The title left button is set to move focus down to
	 * the cover, which can reopen the list.
	 */
	public void listDisableForRotary(){
		listCover.setVisibility(View.VISIBLE);
		setFocusLeftButton();
		listView.setFocusable(false);
		listView.setEnabled(false);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
	}
	
	/**
	 * ArrayAdapter shows toString in the row text view, so the label is resolved from textID
	 * through the activity's resources.
	 */
	public class EmergencyItem {
		public int iconID;
		public int textID;
		@Override
		public String toString() {
			return getString(textID);
		}
		public EmergencyItem(int textID, int iconID) {
			this.iconID = iconID;
			this.textID = textID;
		}
	}
	
	public class EmergencyAdapter extends ArrayAdapter<EmergencyItem> {

		private int imageViewResourceId;
		private int resource;
		
		public EmergencyAdapter(Context context, int resource,
				int imageViewResourceId, int textViewResourceId,
				List<EmergencyItem> objects) {
			super(context, resource, textViewResourceId, objects);
			this.imageViewResourceId = imageViewResourceId;
			this.resource = resource;
		}
		
		/**
		 * A row is inflated when no recycled view is given. Its height is forced to the one-line
		 * list dimension, the mySpin one when connected, and the icon is set. The final super call
		 * fills the text from toString.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			super.getView(position, convertView, parent);
			
			if(convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate( resource, null, false);
			}
			
			int divWidth;
			if (EnNavCore2Activity.isMySpinConnected) {
				divWidth = (int) getResources().getDimension(R.dimen.list_1line_height_myspin);
			} else {
				divWidth = (int) getResources().getDimension(R.dimen.list_1line_height);
			}
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, divWidth);
			convertView.setLayoutParams(lp);
			
			EmergencyItem item = getItem(position);
			ImageView iconView = (ImageView) convertView.findViewById(imageViewResourceId);
			iconView.setImageResource(item.iconID);
			
			return super.getView(position, convertView, parent);
		}

	}
}
