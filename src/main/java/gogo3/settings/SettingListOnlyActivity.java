/*
 * Shows one settings screen whose rows and behaviour depend on the FLAG_SETTING mode extra,
 * covering routing, avoidance, guidance, display, map mode, colour, labels, POI symbol names,
 * units, language, traffic and traffic delay. makeList builds the rows from SettingList.
 * initUIAndListeners then checks rows from the Config object and attaches that mode's listeners,
 * and addBottomLayout places the bottom button bar and, in rotary mode, builds the focus order.
 * Row clicks either write into Config or start this activity again with another mode, and changes
 * reach the map through applyConfig when the screen is left, or at once for some rows. A reset
 * asks for confirmation, writes the mode's defaults through excuteReset and relaunches the screen
 * single-top so onNewIntent rebuilds the list. When opened from a route summary or a multi-route
 * view, avoidance choices stay in the list until Done starts a new route search.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.PATHFIND_OPTION;
import com.util.CustomDialog;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.download.VoiceDownloadData;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;

public class SettingListOnlyActivity extends AbstractSettingsActivity
{

	/**
	 * Values stored in config.PFOPTION. Routing rows 0 to 2 map to them as position + 1, so
	 * tapping row 1 stores 2 (SHORTER_DISTANCE), and initUIAndListeners checks row PFOPTION - 1.
	 */
	public final static int FASTER_TIME 	= 1;
	public final static int SHORTER_DISTANCE = 2;
	public final static int ECO_ROUTE 		= 3;
	/**
	 * Bottom button bar inflated by addBottomLayout and added to rootLayout. Null means no bar is
	 * attached; onNewIntent and removeBottomLayout set it to null so the next addBottomLayout
	 * inflates a fresh bar.
	 */
	public ViewGroup bottomLayout = null;
	public RelativeLayout rootLayout;
	public ListView mainlist;
	public SettingsAdapter adapter;
	/**
	 * Rows for the current setting_mode, built by SettingList. Its size bounds the POI label loops
	 * and the Select All and Clear All loops, and in rotary mode it decides whether the list opens
	 * at once.
	 */
	public ArrayList<SettingListData> listdata;
	/**
	 * Mode read from the FLAG_SETTING extra, 0 when the extra is missing. It picks the rows,
	 * title, listeners, bar variant (mode 9 gets the three-button bar) and the defaults
	 * excuteReset writes.
	 */
	public int setting_mode;
	public LinearLayout btn_right;
	public ImageView leftImg;
	public TextView leftText;
	/**
	 * Static, so every instance shares one value; each onCreate overwrites it from the default
	 * display's metrics.
	 */
	public static float mDensity;
	/**
	 * Single slot for the dialog on screen: the reset confirmation, the location consent notice,
	 * or a routing dialog handed over by routingOnNotMainMap. showLocationConsentWarning dismisses
	 * whatever it holds before replacing it.
	 */
	private Dialog dialog;
	/**
	 * Voice language index when the language screen first opened, and the one last chosen. When
	 * they differ on leaving and TTS is off, the sound manager's initSDB is called with newAudio.
	 */
	private int curAudio;
	private int newAudio;
	/**
	 * Taken from the "summary" and "multiRoute" extras. With either one set, the Done button is
	 * shown, avoidance choices stay in the list until btnDone, and Reset only changes the list.
	 */
	private boolean isSummaryCall;
	private boolean isFromMultiRoute;
	/**
	 * Created only in addBottomLayout when MODE_MIRRORLINK_ROTARY is set; every use of it in this
	 * class sits behind the same flag or is reached only from that path.
	 */
	private RotaryFocusController cont;
	/**
	 * View laid over the list in rotary mode. While it is visible it takes focus in place of the
	 * list rows; listEnableForRotary hides it and listDisableForRotary shows it again.
	 */
	private ImageView listCover;
	private Config config;
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_common);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// The extras must be read before makeList, because the rows, the listeners and the bottom
		// bar all depend on setting_mode and the two caller flags.
		setting_mode = getIntent().getIntExtra("FLAG_SETTING", 0);
		isSummaryCall = getIntent().getBooleanExtra("summary", false);
		isFromMultiRoute = getIntent().getBooleanExtra("multiRoute", false);
		rootLayout = (RelativeLayout)findViewById(R.id.setting_root);
		listCover = (ImageView)findViewById(R.id.listCover);
		config = GetConfig();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mDensity = dm.density;
	
		makeList();
		
		// Brings back a dialog retained by the previous instance across a configuration change,
		// binds it to this activity and shows it again.
		dialog = (CustomDialog) getLastNonConfigurationInstance();
		if (dialog != null)
		{
			dialog.setOwnerActivity(SettingListOnlyActivity.this);
			dialog.show();
		}
		OrientationControl.restoreOrientation(this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Drops the old rows, adapter and bottom bar so that makeList builds everything again. A
		// single-top launch from a reset or a language pick refreshes an open screen this way. The
		// extras are re-read from getIntent().
		listdata = null;
		adapter = null;
		setting_mode = getIntent().getIntExtra("FLAG_SETTING", 0);
		isSummaryCall = getIntent().getBooleanExtra("summary", false);
		isFromMultiRoute = getIntent().getBooleanExtra("multiRoute", false);
		rootLayout = (RelativeLayout)findViewById(R.id.setting_root);
		// Removing the bar and nulling the field makes addBottomLayout inflate a new bar instead
		// of taking its remove-and-retry branch.
		rootLayout.removeView(bottomLayout);
		bottomLayout = null;
		config = GetConfig();
		makeList();
	}

	/**
	 * Rebuilds the adapter from SettingList for setting_mode, paints the list background, then
	 * marks rows and attaches listeners before adding the bottom bar.
	 */
	public void makeList()
	{	
		mainlist = (ListView)findViewById(R.id.list_settingview);
		listdata = new SettingList(setting_mode).getSettingList();
		adapter = new SettingsAdapter(this, listdata);
		mainlist.setAdapter(adapter);
		mainlist.setDivider(null);

		// The background fill is given the row height dimension that matches the isMySpinConnected
		// state, the taller myspin height when it is set.
		ListBackgroundFill fill = (ListBackgroundFill)findViewById(R.id.list_background);
		if(EnNavCore2Activity.isMySpinConnected)
		{
			fill.makeBackground(mainlist, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
		}
		else
		{
			fill.makeBackground(mainlist, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
		}
		
		// initUIAndListeners needs the adapter and mainlist set above. addBottomLayout comes last
		// because it changes the list's layout params and its rotary branch reads listdata.
		initUIAndListeners();

		addBottomLayout();

	}
	/**
	 * Inflates the bottom bar (three buttons for mode 9, two otherwise) and places it under the
	 * list in portrait or as a column on the right in landscape. It sets up the Reset and Done
	 * buttons and, in rotary mode, the focus order.
	 */
	public void addBottomLayout()
	{
		if(bottomLayout == null)
		{
			if(setting_mode == 9)
			{
				bottomLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.basic_bottom_3button, null);
			}
			else
			{
				bottomLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.basic_bottom_2button, null);
			}
			rootLayout.addView(bottomLayout);
		}
		else
		{
			// With a bar already attached, it is removed and this method runs again, which
			// inflates a new bar. Once that call returns, the code below runs a second time in
			// this call, on the new bar.
			removeBottomLayout();
			addBottomLayout();
		}
		
		// While isMirrorLinkConnected is set, the bar's two texts and two icons are resized
		// through StringUtil with the fixed sizes given here.
		if(EnNavCore2Activity.isMirrorLinkConnected)
		{
			TextView leftText = (TextView) bottomLayout.findViewById(R.id.leftText);
			TextView rightText = (TextView) bottomLayout.findViewById(R.id.rightText);
			ImageView leftImg = (ImageView) bottomLayout.findViewById(R.id.leftImg);
			ImageView rightImg = (ImageView) bottomLayout.findViewById(R.id.rightImg);
			StringUtil.changeSizeForMirrorLink(this, leftText, 23);
			StringUtil.changeSizeForMirrorLink(this, rightText, 23);
			StringUtil.changeSizeForMirrorLink(this, leftImg, 30);
			StringUtil.changeSizeForMirrorLink(this, rightImg, 30);
		}

		// New params are copied from the current ones and then given rules. bottomLayout.getId()
		// is the id from the inflated layout and serves as the anchor for ABOVE or LEFT_OF.
		RelativeLayout.LayoutParams btLp = new RelativeLayout.LayoutParams(bottomLayout.getLayoutParams());
		RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(mainlist.getLayoutParams()); 
		
		if(OrientationControl.isPortrait(this))
		{
			btLp.width = RelativeLayout.LayoutParams.FILL_PARENT;
			btLp.height = (int)getResources().getDimension(R.dimen.bottom_menu_height);
			btLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			listLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listLp.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
			
		}
		else
		{
			// In landscape the bar is a full-height column on the right whose width is
			// bottom_menu_height, and the list fills the full height to its left.
			btLp.height = RelativeLayout.LayoutParams.FILL_PARENT;	
			btLp.width = (int)getResources().getDimension(R.dimen.bottom_menu_height);
			btLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			btLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			listLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			listLp.addRule(RelativeLayout.LEFT_OF, bottomLayout.getId());
		}
		
		bottomLayout.setLayoutParams(btLp);
		mainlist.setLayoutParams(listLp);

		// These fields are read again from the bar each time, because a re-inflated bar holds new
		// views.
		btn_right = (LinearLayout)bottomLayout.findViewById(R.id.btn_right);
		leftImg = (ImageView)bottomLayout.findViewById(R.id.leftImg);
		leftText = (TextView)bottomLayout.findViewById(R.id.leftText);
		
		// Mode 9 keeps its three-button layout as inflated. Other modes show Done only for summary
		// or multi-route callers and turn the left button into Reset. GONE together with
		// setFocusable(false) keeps focus off the hidden button.
		if(setting_mode != 9)
		{
			if(isSummaryCall || isFromMultiRoute)
			{
				btn_right.setVisibility(View.VISIBLE);
				btn_right.setFocusable(true);
			}
			else
			{
				btn_right.setVisibility(View.GONE);
				btn_right.setFocusable(false);
			}
			
			leftImg.setImageResource(R.drawable.bottom_bt_reset);
			leftText.setText(R.string.RESET);
		}
		
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)  
		{
			// Step 0 of the rotary controller holds the title buttons, the list cover and the
			// bottom buttons that exist in the current bar; the id array is picked to match that
			// bar. Step 1 holds only the list.
			int[] firstid_bt = {getTitleLeftButtonID() , getTitleRightButtonID() , listCover.getId() , R.id.btn_left};
			int[] firstid_2bt = {getTitleLeftButtonID() , getTitleRightButtonID() , listCover.getId() , R.id.btn_left , R.id.btn_right};
			int[] firstid_3bt = {getTitleLeftButtonID() , getTitleRightButtonID() , listCover.getId() , R.id.btn_left , R.id.btn_center , R.id.btn_right};
			int[] secondid = {mainlist.getId()}; 
			
			// The cover takes the list's layout params, so it covers the same area the list
			// occupies.
			listCover.setLayoutParams(listLp);
			listCover.setNextFocusUpId(getTitleLeftButtonID());
			findViewById(R.id.btn_left).setNextFocusLeftId(listCover.getId());
			
			if(isSummaryCall || isFromMultiRoute)
			{
				cont = new RotaryFocusController(this, firstid_2bt , 0);
				findViewById(R.id.btn_right).setNextFocusLeftId(listCover.getId());
			}
			else
			{
				if(setting_mode == 9)
				{
					cont = new RotaryFocusController(this, firstid_3bt , 0);
					findViewById(R.id.btn_center).setNextFocusLeftId(listCover.getId());
					findViewById(R.id.btn_right).setNextFocusLeftId(listCover.getId());
				}
				else
				{
					cont = new RotaryFocusController(this, firstid_bt , 0);
				}
			}
			
			cont.addFocusList(secondid, 1);
			setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());	
			
			// A non-empty list is opened for rotary input straight away. An empty one keeps the
			// cover up and focus on the buttons.
			if(listdata.size() > 0)
			{
				listEnableForRotary();
			}
			else
			{
				listDisableForRotary();
			}
		}
		else
		{
			// Without rotary mode the cover is hidden, and touch goes straight to the list.
			listCover.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Leaves the view tree untouched when no bar is attached; the field ends null in both cases.
	 */
	public void removeBottomLayout()
	{
		if(bottomLayout != null)
			rootLayout.removeView(bottomLayout);
		bottomLayout = null;
	}

	/**
	 * Sets the title, attaches the listeners for setting_mode and checks rows from Config. Modes
	 * without a case here get rows but no title or listener from this method.
	 */
	public void initUIAndListeners()
	{
		// Config is fetched again so the row marks reflect values that excuteReset has just
		// written before a single-top relaunch.
		config = GetConfig();
		switch(setting_mode)
		{
			case 0: // routing options
				setTitleBarText(R.string.ROUTINGOPTIONS);
				adapter.setOnButtonClickListner(routing_main_click);
				mainlist.setOnItemClickListener(routing_main_item);
				// Rows 0 to 2 are radio options for the route type, so PFOPTION 1 checks row 0 and
				// PFOPTION 3 (ECO_ROUTE) checks row 2. Rows 3 and 5 are checkboxes.
				adapter.itemCheckRadio(config.PFOPTION - 1);
				if(config.ISMULTIROUTE)
					adapter.itemCheckChange(3);
				if(config.VIEWAFTERSEARCHING)
					adapter.itemCheckChange(5);
				break;
			case 1: // avoidance options
				setTitleBarText(R.string.AVOIDANCEOPTIONS);
				// Each avoidance flag equal to 1 checks its row. The row order (U-turns, toll
				// roads, highways, ferries, unpaved, tunnel) is the same order that
				// routing_avoid_item, btnReset and btnDone use.
				mainlist.setOnItemClickListener(routing_avoid_item);
				if(config.UTURNS == 1)
					adapter.itemCheckChange(0);
				if(config.TOLLROADS == 1)
					adapter.itemCheckChange(1);
				if(config.HIGHWAYS == 1)
					adapter.itemCheckChange(2);
				if(config.FERRIES == 1)
					adapter.itemCheckChange(3);
				if(config.UNPAVED == 1)
					adapter.itemCheckChange(4);
				if(config.TUNNEL == 1)
					adapter.itemCheckChange(5);
				break;
			case 2: // guidance settings
				setTitleBarText(R.string.GUIDANCESETTING);
				adapter.setOnButtonClickListner(guide_main_click);
				mainlist.setOnItemClickListener(guide_main_item);
				if(config.SIMULVOICE)
					adapter.itemCheckChange(0);
				break;
			case 5: // display settings
				setTitleBarText(R.string.DISPLAYSETTING);
				adapter.setOnButtonClickListner(display_main_click);
				mainlist.setOnItemClickListener(display_main_item);
				if(config.AUTOHIDEMAPBUTTON)
					adapter.itemCheckChange(5);
				break;
			case 6: // map view mode
				setTitleBarText(R.string.MAP_MODE);
				mainlist.setOnItemClickListener(display_viewmode_item);
				// MAPVIEW values are not in row order: 2 checks row 0, 1 checks row 1 and 3 checks
				// row 2, the reverse of display_viewmode_item. Any other value leaves no row
				// checked. Each return ends the method just as break would.
				switch(config.MAPVIEW)
				{
					case 1:
						adapter.itemCheckRadio(1);
						return;
					case 2:
						adapter.itemCheckRadio(0);
						return;
					case 3:
						adapter.itemCheckRadio(2);
						return;
					default:
						return;
				}
			case 7: // color mode
				setTitleBarText(R.string.COLORMODE);
				mainlist.setOnItemClickListener(display_daynight_item);
				// COLORMODE, DISTANCEUNIT and TMCINTERVALS are stored as plain row indexes, so the
				// value is the row to check.
				adapter.itemCheckRadio(config.COLORMODE);
				break;
			case 8: // label on map
				setTitleBarText(R.string.LABELONMAP);
				mainlist.setOnItemClickListener(display_label_item);
				if(config.STREETLABELING == 1)
					adapter.itemCheckChange(2);
				if(config.FAVORITELABELING == 1)
					adapter.itemCheckChange(1);
				break;
			case 9: // POI symbol names
				setTitleBarText(R.string.POISYMBOLNAME);
				mainlist.setOnItemClickListener(display_labelsymbol_item);
				// POILABELING holds one character per row, and '1' checks row i. It must have at
				// least listdata.size() characters, or the array index throws.
				for(int i = 0; i < listdata.size(); i++)
				{
					char[] chars = config.POILABELING.toCharArray();
					if(chars[i] == '1')
						adapter.itemCheckChange(i);
				}
				break;
			case 10: // units
				setTitleBarText(R.string.UNITS);
				mainlist.setOnItemClickListener(display_unit_item);
				adapter.itemCheckRadio(config.DISTANCEUNIT);
				break;
			case 11: // voice / text language
				setTitleBarText(R.string.VOICETEXTLANG);
				adapter.itemCheckRadio(config.VOICELANGUAGE);
				// curAudio is set only while both values are equal, which holds on first entry.
				// After a pick restarts this screen through onNewIntent, curAudio keeps the
				// opening language and newAudio follows Config. For example, opened at 2 and then
				// 4 picked: curAudio stays 2 and newAudio becomes 4.
				if(curAudio == newAudio)
					curAudio = config.VOICELANGUAGE;
				newAudio = config.VOICELANGUAGE;
				mainlist.setOnItemClickListener(language_main_item);
				break;
			case 12: // traffic settings
				setTitleBarText(R.string.TRAFFICSETTINGS);
				adapter.setOnButtonClickListner(traffic_main_click);
				// With traffic data on, row 0 is checked and row 1 follows GPS_DATA_SEND_ALLOWED,
				// where 2 checks it and 0 or 1 leave it unchecked. No row is disabled, and
				// traffic_main_item handles clicks.
				if(config.TMCUSETRAFFICDATA)
				{
					adapter.itemCheckChange(0);
					if(config.GPS_DATA_SEND_ALLOWED == 0 || config.GPS_DATA_SEND_ALLOWED == 1)
					{
						adapter.itemCheckChange(1, false);
					}
					else if(config.GPS_DATA_SEND_ALLOWED == 2)
					{
						adapter.itemCheckChange(1, true);
					}
					adapter.removeDisableList();
					mainlist.setOnItemClickListener(traffic_main_item);
					break;
				}
				// With traffic data off, rows 1 to 3 are disabled and traffic_main_off answers
				// only row 0.
				adapter.itemCheckChange(0, false);
				adapter.itemCheckChange(1, false);
				adapter.setDisableList(new int[]{1,2,3});
				mainlist.setOnItemClickListener(traffic_main_off);
				break;
			case 13: // traffic delay updates
				setTitleBarText(R.string.TRAFFIC_EVENT);
				mainlist.setOnItemClickListener(traffic_delay_item);
				adapter.itemCheckRadio(config.TMCINTERVALS);
				break;
			default:
				break;
		}
	}

	/**
	 * Handles a row's own check button. The view's tag holds the row index as text, so a tag of
	 * "3" toggles multi-route. The boolean that itemCheckChange returns is stored as the setting.
	 */
	public RelativeLayout.OnClickListener routing_main_click = new RelativeLayout.OnClickListener() 
	{
		public void onClick(final View vg) 
		{
			int position = Integer.parseInt(vg.getTag().toString()); 
			
			switch (position) 
			{
	            case 3: // A.V. Multi Routing option
	            	if(adapter.itemCheckChange(position)) 
	            	{
	            		config.ISMULTIROUTE = true;
	            	}
	            	else
	            		config.ISMULTIROUTE = false;
	            	break;
	            case 5: // View Summary after Searching
	            	if(adapter.itemCheckChange(position)) 
	            	{
	            		config.VIEWAFTERSEARCHING = true;
	            	}
	            	else
	            		config.VIEWAFTERSEARCHING = false;
	            	break;
	         }
		}
	};
    /**
     * Rows 0 to 2 choose the route type and also update EnNavCore2Activity.currentRouteType. Row 3
     * toggles multi-route, except while isMirrorLinkConnected is set, when it opens the avoidance
     * screen (mode 1) as row 4 does.
     */
    public AdapterView.OnItemClickListener routing_main_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, final View v, final int position, final long id)
		{
			if(position < 3) // route type
			{
				adapter.itemCheckRadio(position);
				config.PFOPTION = position + 1;
				EnNavCore2Activity.currentRouteType = config.PFOPTION;
			}
			else if(position == 3) // multi-routing
			{
				if(!EnNavCore2Activity.isMirrorLinkConnected)
				{
	            	if(adapter.itemCheckChange(position)) 
	            	{
	            		config.ISMULTIROUTE = true;
	            	}
	            	else
	            		config.ISMULTIROUTE = false;
				}
				else
				{
					Intent intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
					intent.putExtra("FLAG_SETTING", 1);
					startActivity(intent);
				}
			}
			else if(position == 4) // avoidance options
			{
				Intent intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
				intent.putExtra("FLAG_SETTING", 1);
				startActivity(intent);
			}
		}
	};
	
	/**
	 * The row is toggled first and its isChecked is read back afterwards. For a summary or
	 * multi-route caller the new state stays only in the adapter until btnDone copies rows 0 to 5
	 * into Config.
	 */
	public AdapterView.OnItemClickListener routing_avoid_item = new AdapterView.OnItemClickListener() 
	{
        public void onItemClick(final AdapterView parent, final View v, final int position, final long id)
		{
        	adapter.itemCheckChange(position);
        	SettingListData item = (SettingListData)adapter.getItem(position); 
			
			if(isSummaryCall || isFromMultiRoute)
			{
				return;
			}
			
			switch(position)
			{
			case 0: // U-Turns
				config.UTURNS = (item.isChecked) ? 1 : 0;
				break;
			case 1: // Toll Roads
				config.TOLLROADS = (item.isChecked) ? 1 : 0;
				break;
			case 2: // Highways
				config.HIGHWAYS = (item.isChecked) ? 1 : 0;
				break;
			case 3: // Ferries
				config.FERRIES = (item.isChecked) ? 1 : 0;
				break;
			case 4: // Unpaved Road
				config.UNPAVED = (item.isChecked) ? 1 : 0;
				break;	
			case 5: // Tunnel
				config.TUNNEL = (item.isChecked) ? 1 : 0;
				break;		
			default:
				break;
			}			
		}
	};
	
	/**
	 * Check-button handler for the guidance list; only row 0 (tag "0") reacts, storing the toggled
	 * state in SIMULVOICE.
	 */
	public RelativeLayout.OnClickListener guide_main_click = new RelativeLayout.OnClickListener() 
	{
		public void onClick(final View vg) 
		{
			int position = Integer.parseInt(vg.getTag().toString()); 
			
			switch (position) 
			{
	            case 0:  
	            	if(adapter.itemCheckChange(position)) 
	            	{
	            		config.SIMULVOICE = true;
	            	}
	            	else
	            		config.SIMULVOICE = false;
	            	break;
	         }
		}
	};
    /**
     * Row 0 toggles in place, and rows 1 to 4 open their own screens. Row 4 opens nothing while
     * isMirrorLinkConnected is set, because intent stays null.
     */
    public AdapterView.OnItemClickListener guide_main_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, final View v, final int position, final long id)
		{
			Intent intent = null;
			switch (position) 
			{
			case 0: // Simul Voice Guidance
            	if(adapter.itemCheckChange(position)) 
            	{
            		config.SIMULVOICE = true;
            	}
            	else
            		config.SIMULVOICE = false;
				break;
			case 1: // Voice Volume
				intent = new Intent(SettingListOnlyActivity.this, VolumeActivity.class);
				break;
			case 2: // Speed Limit Warning
				intent = new Intent(SettingListOnlyActivity.this, SpeedLimitActivity.class);
				break;
			case 3: // Auto Zoom at Curves
				intent = new Intent(SettingListOnlyActivity.this, AutoZoomActivity.class);
				break;
			case 4: // Fuel Cost Calculations
				/* start new activity */
				if(!EnNavCore2Activity.isMirrorLinkConnected)
				{
					intent = new Intent(SettingListOnlyActivity.this, FuelCostActivity.class);
				}
				break;
			default:
				break;
			}
			if (intent != null) 
			{
				startActivity(intent);
			}
		}
	};
	
	/**
	 * Check-button handler for the display list; only row 5 reacts, storing the toggled state in
	 * AUTOHIDEMAPBUTTON.
	 */
	public RelativeLayout.OnClickListener display_main_click = new RelativeLayout.OnClickListener() 
	{
		public void onClick(final View vg) 
		{
			int position = Integer.parseInt(vg.getTag().toString()); 
			
			switch (position) 
			{
	            case 5: // Auto Hide Button
	            	if(adapter.itemCheckChange(position)) 
	            	{
	            		config.AUTOHIDEMAPBUTTON = true;
	            	}
	            	else
	            		config.AUTOHIDEMAPBUTTON = false;
	            	break;
	         }
		}
	};
    /**
     * Rows 0, 1, 2 and 4 start this activity again with modes 6, 7, 8 and 10, and row 3 opens the
     * car symbol screen. Row 5 toggles auto-hide and returns without starting anything.
     */
    public AdapterView.OnItemClickListener display_main_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{	
		        	Intent intent = null;
					switch (position) 
					{		
						case 0: // Map View Mode
							intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
							intent.putExtra("FLAG_SETTING", 6);
						break;
						case 1: // Color Mode
							intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
							intent.putExtra("FLAG_SETTING", 7);
						break;
						case 2: // Label on Map
							intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
							intent.putExtra("FLAG_SETTING", 8);
						break;
						case 3: // Car Symbol
							intent = new Intent(SettingListOnlyActivity.this, CarSymbolActivity.class);
						break;
						case 4: // Units
							intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
							intent.putExtra("FLAG_SETTING", 10);
						break;
						case 5: // Auto Hide Button
			            	if(adapter.itemCheckChange(position)) 
			            	{
			            		config.AUTOHIDEMAPBUTTON = true;
			            	}
			            	else
			            		config.AUTOHIDEMAPBUTTON = false;
			            	return;
					}
					
					if (intent != null) 
					{
						startActivity(intent);
					}
				}
	};
	
	/**
	 * Maps the row to MAPVIEW: row 0 gives 2, row 1 gives 1 and row 2 gives 3, the reverse of the
	 * mapping in initUIAndListeners. SetViewMode updates the map at once.
	 */
	public AdapterView.OnItemClickListener display_viewmode_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
					adapter.itemCheckRadio(position);
					switch(position)
					{
					case 0:
						config.MAPVIEW = 2;
						EnNavCore2Activity.SetViewMode(config.MAPVIEW, 0);
						break;
					case 1:
						config.MAPVIEW = 1;
						EnNavCore2Activity.SetViewMode(config.MAPVIEW, 0);
						break;
					case 2:
						config.MAPVIEW = 3;
						EnNavCore2Activity.SetViewMode(config.MAPVIEW, 0);
						break;
					}
				}
	};
	/**
	 * Only Config changes here. Passing it on to the map is left to the applyConfig call in back()
	 * or titleRightButtonClicked.
	 */
	public AdapterView.OnItemClickListener display_daynight_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
		        	adapter.itemCheckRadio(position);
					config.COLORMODE = position;
					return;
				}
	};
	/**
	 * The unit is stored as the row index and handed to the map at once through setDistanceUnit.
	 */
	public AdapterView.OnItemClickListener display_unit_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
					adapter.itemCheckRadio(position);
					config.DISTANCEUNIT = position;
					EnNavCore2Activity.setDistanceUnit(config.DISTANCEUNIT);
				}
	};
	
	/**
	 * Row 0 opens POI symbol names (mode 9), and rows 1 and 2 store 1 or 0. applyConfig runs after
	 * every row, row 0 included.
	 */
	public AdapterView.OnItemClickListener display_label_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
			switch(position)
			{
			case 0:	// POI Symbol
				Intent intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
				intent.putExtra("FLAG_SETTING", 9);
				startActivity(intent);
				break;
			case 1: // Favorite Labeling
		    	if(adapter.itemCheckChange(position)) 
		    	{
		    		config.FAVORITELABELING = 1;
		    	}
		    	else
		    		config.FAVORITELABELING = 0;
				break;
			case 2: // Street Labeling
		    	if(adapter.itemCheckChange(position)) 
		    	{
		    		config.STREETLABELING = 1;
		    	}
		    	else
		    		config.STREETLABELING = 0;
				break;
			}
			GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.applyConfig();
			return;
		}
	};
	/**
	 * Rewrites one character of POILABELING for the tapped row. For example, with "1101",
	 * unchecking row 1 gives "1001".
	 */
	public AdapterView.OnItemClickListener display_labelsymbol_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
					char[] chars = config.POILABELING.toCharArray();
					
					if(adapter.itemCheckChange(position))
					{
						chars[position] = '1';
					}
					else
					{
						chars[position] = '0';
					}
					config.POILABELING = new String(chars);
				}
	};
	
    /**
     * Row 0 switches traffic data. Turning it on clears the disabled rows and keeps this listener;
     * turning it off disables rows 1 and 2 and swaps in traffic_main_off so those rows stop
     * reacting. Row 1 stores 2 with a consent notice when checked, and 1 when unchecked. Rows 2
     * and 3 open the events screen and the delay screen (mode 13).
     */
    public AdapterView.OnItemClickListener traffic_main_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
		{
        	
			if(position == 0) 
			{
				final EnNavCore2Activity navcore = GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity;
				if(adapter.itemCheckChange(position)) 
				{
					config.TMCUSETRAFFICDATA = true;
					EnNavCore2Activity.ActivateTMC(1);
					adapter.removeDisableList();
					mainlist.setOnItemClickListener(traffic_main_item);
				
					/* apply TMC preference values */
					navcore.mBgWorker.sendEmptyMessage(14);
	            	
					navcore.updateTmcVisibility();

				}
				else
				{
					// Off path: TMC is deactivated and tmcIconUsable is cleared before
					// updateTmcVisibility runs.
					config.TMCUSETRAFFICDATA = false;
					EnNavCore2Activity.ActivateTMC(0);
					adapter.setDisableList(new int[]{1,2});
					mainlist.setOnItemClickListener(traffic_main_off);
					EnNavCore2Activity.tmcIconUsable = false;
					
					navcore.updateTmcVisibility();
				}
			}
			else if(position == 1) 
			{
	            	if(adapter.itemCheckChange(position)) 
	            	{
		    			config.GPS_DATA_SEND_ALLOWED = 2;
	            		showLocationConsentWarning();
	            	}
	            	else
	            		config.GPS_DATA_SEND_ALLOWED = 1;
			}
			else if(position == 2)  //event list
			{
				Intent intent = new Intent(SettingListOnlyActivity.this, TrafficEventsActivity.class);
				startActivity(intent);
			}
			else if(position == 3)  //Delay Updates
			{
				Intent intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
				intent.putExtra("FLAG_SETTING", 13);
				startActivity(intent);
			}
		}
	};

	/* item listener while traffic data is off: only the main switch reacts */
    public AdapterView.OnItemClickListener traffic_main_off = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
		{
			if(position == 0) 
			{
				final EnNavCore2Activity navcore = GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity;
				if(adapter.itemCheckChange(position)) 
				{
					config.TMCUSETRAFFICDATA = true;
					EnNavCore2Activity.ActivateTMC(1);
					adapter.removeDisableList();
					mainlist.setOnItemClickListener(traffic_main_item);
				
					/* apply TMC preference values */
					navcore.mBgWorker.sendEmptyMessage(14);
	            	
					navcore.updateTmcVisibility();
				}
				else
				{
					config.TMCUSETRAFFICDATA = false;
					EnNavCore2Activity.ActivateTMC(0);
					adapter.setDisableList(new int[]{1,2});
					mainlist.setOnItemClickListener(traffic_main_off);
					EnNavCore2Activity.tmcIconUsable = false;
					
					navcore.updateTmcVisibility();
				}
			}
		}
	};
	
    /**
     * Same switch logic as traffic_main_item, for the check buttons of rows 0 and 1, chosen by the
     * row index in the tag.
     */
    public View.OnClickListener traffic_main_click = new View.OnClickListener() 
    {
        public void onClick(final View vg) 
		{
			int position = Integer.parseInt(vg.getTag().toString()); 

			switch(position) 
			{
				case 0:
					final EnNavCore2Activity navcore = GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity;
					if(adapter.itemCheckChange(position)) 
					{
						config.TMCUSETRAFFICDATA = true;
						EnNavCore2Activity.ActivateTMC(1);
						adapter.removeDisableList();
						mainlist.setOnItemClickListener(traffic_main_item);
					
						/* apply TMC preference values */
						navcore.mBgWorker.sendEmptyMessage(14);
		            	
						navcore.updateTmcVisibility();

					}
					else
					{
						config.TMCUSETRAFFICDATA = false;
						EnNavCore2Activity.ActivateTMC(0);
						adapter.setDisableList(new int[]{1,2});
						mainlist.setOnItemClickListener(traffic_main_off);
						EnNavCore2Activity.tmcIconUsable = false;
						
						navcore.updateTmcVisibility();
					}				
					break;

				case 1:
					if(adapter.itemCheckChange(position)) 
					{
	            		showLocationConsentWarning();
		    			config.GPS_DATA_SEND_ALLOWED = 2;
					}
					else
					{
						config.GPS_DATA_SEND_ALLOWED = 1;
					}
					break;
			}		
		}	
    };
	/**
	 * Stored as the row index; the reset value 2 checks row 2.
	 */
	public AdapterView.OnItemClickListener traffic_delay_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
				                    final View v, 
				                    final int position, 
				                    final long id)
				{
		        	adapter.itemCheckRadio(position);
		        	config.TMCINTERVALS = position;
					return;
				}
	};
	
	/**
	 * Stores the pick, applies the locale and refreshes the map screen's texts. It then relaunches
	 * this screen single-top with mode 11 so onNewIntent rebuilds the title and rows in the new
	 * language, and overridePendingTransition(0, 0) drops the animation.
	 */
	public AdapterView.OnItemClickListener language_main_item = new AdapterView.OnItemClickListener() 
    {
        public void onItemClick(final AdapterView parent, 
						                    final View v, 
						                    final int position, 
						                    final long id)
				{
		        	adapter.itemCheckRadio(position);
		        	newAudio  = position;
					config.VOICELANGUAGE = position;
					
					applyLocale(SettingListOnlyActivity.this);
					
					GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.resetTextView();
				
					Intent intent = new Intent(SettingListOnlyActivity.this, SettingListOnlyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("FLAG_SETTING", 11);
					startActivity(intent);
					overridePendingTransition(0, 0);
					return;
				}
	};

	/**
	 * Callbacks for the FindRoute call started by btnDone. A finished search closes this screen
	 * with the backward slide and returns false, and any dialog the search creates is kept in the
	 * dialog field.
	 */
	public EnNavCore2Activity.OnRoutingCallback routingOnNotMainMap = new EnNavCore2Activity.OnRoutingCallback()
	{
		@Override
		public boolean onFinish(EnNavCore2Activity navcore)
		{
			SettingListOnlyActivity.this.finish();
			SettingListOnlyActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return false;
		}
		
		@Override
		public void onCreateRoutingFailedDialog(final Dialog d)
		{
			SettingListOnlyActivity.this.dialog = d;
		}
		
		@Override
		public void onCreateProgressDialog(final Dialog d)
		{
			SettingListOnlyActivity.this.dialog = d;
		}
	};

	/**
	 * The left title button behaves exactly like the Back key path.
	 */
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}
	
	/**
	 * Returns to the map. It first sets up voice data if the language changed, and restores map
	 * mode for summary or multi-route callers; multi-route also clears all routes and switches to
	 * layout 0. It then applies Config except for multi-route callers, closes the slide menu when
	 * slideMenuOut is above 1, and after 400 ms brings the map activity forward and finishes.
	 */
	@Override
	public void titleRightButtonClicked()
	{
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
		
		if(setting_mode == 11 )	
		{
			if(curAudio != newAudio && !GetConfig().TTSONOFF )
			{
				GetSoundMgr().initSDB(newAudio);
			}
		}
		else if(isSummaryCall == true)
		{
			navcore.restoreBasicMapMode();
		}
		else if(isFromMultiRoute == true)
		{
			navcore.restoreBasicMapMode();

			navcore.ClearRouteAll();
			navcore.changeLayout(0);
		}
		
		if(!isFromMultiRoute)
			navcore.applyConfig();
		
		EnNavCore2Activity.isLeftFromSlide = false;
		if(EnNavCore2Activity.slideMenuOut > 1)
			navcore.btnSlideOff();		
			
		Handler handler = new Handler();
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SettingListOnlyActivity.this , EnNavCore2Activity.class);	
				// CLEAR_TOP with SINGLE_TOP finishes the activities above the map activity and
				// hands this intent to its running instance instead of creating a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400); 
	}
	
	/**
	 * Used by the title left button and the Back key. It sets up voice data when the language
	 * index changed and TTS is off, applies Config to the map, then finishes with the backward
	 * slide.
	 */
	public void back()
	{
		if( setting_mode == 11 && curAudio != newAudio && !GetConfig().TTSONOFF ) 
		{
			GetSoundMgr().initSDB(newAudio);
		}
				
		GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.applyConfig();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * In rotary mode remapKeyCodeForRotary gets the key first. If it handled the key and Back
	 * arrives while the controller is at its top step, the list closes and, unless the title left
	 * button has focus, the screen is left. Otherwise Back calls back() and returns false, and any
	 * other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isRemapKey = true;
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) // for MirrorLink
		{
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) // for MirrorLink
			{
				listDisableForRotary();
				if(!findViewById(getTitleLeftButtonID()).isFocused()) // for MirrorLink
				{
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			back();	
			isRemapKey = false;
		}
		else
		{
			isRemapKey = super.onKeyDown(keyCode, event);
		}
		return isRemapKey;
	}
	
	/**
	 * For normal callers, builds the confirmation dialog for this mode and, in rotary mode, routes
	 * dialog key-downs other than Back through remapKeyCodeForRotary. For summary or multi-route
	 * callers only the list changes.
	 */
	public void btnReset(View v) 
	{
		if(!isSummaryCall && !isFromMultiRoute)
		{
			dialog = resetConfig(this, setting_mode);
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) // for MirrorLink
			{
				cont.setDialogRotaryEvent(this , (CustomDialogForMirrorLink) dialog , new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK
								&& remapKeyCodeForRotary(keyCode, event, cont);
					}});
			}
			StringUtil.registerDialogForMySpin(dialog);
		}
		else
		{
			// Rows 0 and 3 checked and the rest cleared, the same U-turn and ferry values
			// excuteReset mode 1 writes; Config is written only at btnDone.
			adapter.itemCheckChange(0, true);
			adapter.itemCheckChange(1, false);
			adapter.itemCheckChange(2, false);
			adapter.itemCheckChange(3, true);
			adapter.itemCheckChange(4, false);
			adapter.itemCheckChange(5, false);
		}
	}
	/**
	 * Commits the held avoidance choices and starts a new route search; only summary and
	 * multi-route callers get here with any effect.
	 */
	public void btnDone(View v) 
	{
		if(isSummaryCall || isFromMultiRoute)
		{
			// Disabled first, so further taps start no more searches while this one runs.
			btn_right.setEnabled(false);
			config.UTURNS = (((SettingListData)adapter.getItem(0)).isChecked) ? 1 : 0;
			config.TOLLROADS = (((SettingListData)adapter.getItem(1)).isChecked) ? 1 : 0;
			config.HIGHWAYS = (((SettingListData)adapter.getItem(2)).isChecked) ? 1 : 0;
			config.FERRIES = (((SettingListData)adapter.getItem(3)).isChecked) ? 1 : 0;
			config.UNPAVED = (((SettingListData)adapter.getItem(4)).isChecked) ? 1 : 0;
			config.TUNNEL = (((SettingListData)adapter.getItem(5)).isChecked) ? 1 : 0;
			
			// A summary caller passes the current path-find option built from Config; a
			// multi-route caller passes null.
			PATHFIND_OPTION pfoption = null;
			if(isSummaryCall)
				pfoption = EnNavCore2Activity.getCurrentPathFindOption(config);

			GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.FindRoute(this, pfoption, routingOnNotMainMap);
		}
	}
	
	/**
	 * Sets every POI label flag, checks each row, then applies the change to the map at once.
	 */
	public void btnSelectAll(View v) 
	{
		config.POILABELING = "1111111111111111111111";
		for(int i =0; i < this.listdata.size(); i++ )
			adapter.itemCheckChange(i, true);
		
		GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.applyConfig();
	}
	
	/**
	 * Clears every POI label flag and row, then applies the change to the map at once.
	 */
	public void btnClearAll(View v) 
	{
		config.POILABELING = "0000000000000000000000";
		for(int i =0; i < this.listdata.size(); i++ )
			adapter.itemCheckChange(i, false);
		GlobalVariable.getInstance(SettingListOnlyActivity.this).navCoreActivity.applyConfig();
	}
	
	/**
	 * Builds a non-cancelable yes/no dialog without showing it; the type is
	 * CustomDialogForMirrorLink while isMirrorLinkConnected is set, CustomDialog otherwise. Yes
	 * dismisses it and calls excuteReset with the given mode, and No only dismisses it.
	 */
	public static Dialog resetConfig(final EnActivity pActivity, final int flag)
	{
		final EnActivity context = pActivity;
		final int mode_flag = flag;
		Dialog dialog;
		
		if(EnNavCore2Activity.isMirrorLinkConnected) 
		{
            final CustomDialogForMirrorLink MLdialog = new CustomDialogForMirrorLink(pActivity);
            dialog = MLdialog;
            
            MLdialog.setTitle(R.string.ALERT);
            MLdialog.setMessage(R.string.RESETMSG);
            MLdialog.setCancelable(false);
            MLdialog.setPositiveButton(pActivity.getString(R.string.YES), new View.OnClickListener() 
			{
				public void onClick(View v)
				{
					MLdialog.dismiss();
					excuteReset(context, mode_flag);
				}
			});
            MLdialog.setNegativeButton(pActivity.getString(R.string.NO), new View.OnClickListener() 
			{
				public void onClick(View v) {
					MLdialog.dismiss();
				}
			});
		}
		else {
			final CustomDialog mCustomDialog = new CustomDialog(context, 2);
			dialog = mCustomDialog;
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(R.string.RESETMSG);
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(context.getString(R.string.YES), new View.OnClickListener()
			{
				public void onClick(View v) {
					mCustomDialog.dismiss();
					excuteReset(context, mode_flag);
				}
			});
			mCustomDialog.setNegativeButton(context.getString(R.string.NO), new View.OnClickListener()
			{
				public void onClick(View v) {
					mCustomDialog.dismiss();
				}
			});
		}
		return dialog;
	}
	
	/**
	 * Writes the defaults for mode_flag into Config, pushes some of them to the map at once, then
	 * relaunches the caller's own class single-top. When that activity is on top it gets
	 * onNewIntent instead of a new instance, which for this class rebuilds the list from the new
	 * values. A mode with no case changes nothing but still relaunches.
	 */
	public static void excuteReset(final EnActivity context, final int mode_flag)
	{
		Config config = context.GetConfig();
		switch(mode_flag)
		{
			// Mode 0 also writes the avoidance defaults, with the same values as mode 1.
			case 0: // all routing
				config.PFOPTION 		= FASTER_TIME;
				config.ISMULTIROUTE 	= false;
				config.VIEWAFTERSEARCHING = true;
				config.UTURNS 			= 1;
				config.TOLLROADS 		= 0;
				config.HIGHWAYS 		= 0;
				config.FERRIES 			= 1;
				config.UNPAVED 			= 0;
				config.TUNNEL 			= 0;
				break;
			case 1: // routing avoidance
				config.UTURNS 			= 1;
				config.TOLLROADS 		= 0;
				config.HIGHWAYS 		= 0;
				config.FERRIES 			= 1;
				config.UNPAVED 			= 0;
				config.TUNNEL 			= 0;
				break;
			// Guidance reset shares its values with modes 14, 18 and 19 (for example VOLUMELEVEL
			// 14 and SPEEDTOLERANCE 5), so a changed default has to be changed in both places.
			case 2: // all guidance
				config.SHOWROUTESUMMARY	= false;
				config.SIMULVOICE 		= true;
				config.VOLUMELEVEL 		= 14;
				config.SAVEVOLUMEAUTO	= false;
				config.LOWERMUSICDURINGGUIDANCE	= true;
				config.SPEEDWARN 		= true;
				config.SPEEDTOLERANCE 	= 5;
				config.DISPLAYSPEEDWARN	= 1;
				config.ZOOMBYSPEED 		= true;
				config.ZOOMATINTER 		= false;
				config.INTERZOOMLEVEL 	= 0;
				
				reSetFuelCost(context);
				
				break;
			// Display reset repeats the defaults of modes 8, 9, 10 and 17. The distance unit is 0
			// for the gogo3.ennavcore2 package and 1 for any other package.
			case 5: // all display
				config.AUTOHIDEMAPBUTTON	= false;
				config.BUTTONLAYOUT 	= 1;
				config.MAPVIEW 			= 3;
				config.COLORMODE		= 0;

				config.STREETLABELING 	= 1;
				config.FAVORITELABELING = 1;
				config.CARICONTYPE		= 0;
				
				// One character per POI row, as read by initUIAndListeners mode 9; '1' checks that
				// row.
				config.POILABELING = "111101010000000000000000000";
				if(context.getPackageName().equals("gogo3.ennavcore2")) {
					config.DISTANCEUNIT 	= 0;
				}
				else {
					config.DISTANCEUNIT 	= 1;
				}
				EnNavCore2Activity.setDistanceUnit(config.DISTANCEUNIT);
				
				GlobalVariable.getInstance(context).navCoreActivity.applyPedestrian();
				GlobalVariable.getInstance(context).navCoreActivity.applyConfig();
				break;
			case 6: // map view mode
				config.MAPVIEW = 3;
				break;
			case 7: // color mode
				config.COLORMODE = 0;
				break;
			case 8: // label on map
				config.STREETLABELING 	= 1;
				config.FAVORITELABELING = 1;
				
				GlobalVariable.getInstance(context).navCoreActivity.applyConfig();
				break;
			case 9: // POI symbol names
				config.POILABELING = "111101010000000000000000000";
				GlobalVariable.getInstance(context).navCoreActivity.applyConfig();
				break;
			case 10: // units
				if(context.getPackageName().equals("gogo3.ennavcore2")) {
					config.DISTANCEUNIT 	= 0;
				}
				else {
					config.DISTANCEUNIT 	= 1;
				}
				EnNavCore2Activity.setDistanceUnit(config.DISTANCEUNIT);
				break;
			// Takes text and voice indexes from Config.findCurrentLocale and applies them. Map
			// texts are refreshed only when INTERNAL_APPLICATION is set or DOWNLOADSTATUS equals
			// 990. Config is then saved, and the default voice download index is stored in
			// LanguageActivity.curAudio and in the GoGo_Info preferences.
			case 11: // voice / text language
				int[] idxs = Config.findCurrentLocale(context,false);
				config.TEXTLANGUAGE = idxs[0];
				config.VOICELANGUAGE = idxs[1];
				
				if(context instanceof LanguageActivity)
					((LanguageActivity)context).resetTextView();
				LanguageActivity.applyVoiceSetting(context);
				EnActivity.applyLocale(context);
				
				DownloadProcessStatus status = context.GetDownloadStatus();
				if( EnNavCore2Activity.INTERNAL_APPLICATION == true || status.DOWNLOADSTATUS == 990) 
				{
					GlobalVariable.getInstance(context).navCoreActivity.resetTextView();
					GlobalVariable.getInstance(context).navCoreActivity.changeOptionLang();
				}
				config.saveConfig(context);
				
				/* reset to current autoDownloading Voice Language value */
				VoiceDownloadData mVoiceDownloadData = new VoiceDownloadData(context.getApplicationContext());
				LanguageActivity.curAudio = mVoiceDownloadData.mDefaultIndex;
				
				// commit() writes synchronously, so the stored index is on disk before the
				// relaunch below.
				SharedPreferences pref = context.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SELECTED_LANGUAGE_INDEX", Integer.toString(mVoiceDownloadData.mDefaultIndex));
				editor.commit();
				
				break;
			// Traffic reset turns traffic data on with GPS_DATA_SEND_ALLOWED 0, which
			// initUIAndListeners shows as row 1 unchecked. It sets every TMCSHOW and TMCSOUND
			// entry true and the delay interval to 2, then activates TMC and refreshes visibility.
			case 12: // all traffic settings
				final EnNavCore2Activity navcore = GlobalVariable.getInstance(context).navCoreActivity;
				
				/* reset TMC values */
				config.TMCUSETRAFFICDATA = true;
				config.GPS_DATA_SEND_ALLOWED = 0;
				for(int i = 0; i < config.TMCSHOW.length; i++) //showtraffic
					config.TMCSHOW[i] = true;
				for(int i = 0; i < config.TMCSOUND.length; i++) //soundtraffic
					config.TMCSOUND[i] = true;
				
				config.TMCINTERVALS 		= 2;
				
				EnNavCore2Activity.ActivateTMC(1);
            	/* apply TMC and other preference values */
				navcore.mBgWorker.sendEmptyMessage(14);
	        	
	            navcore.updateTmcVisibility();

				break;
			case 13: // traffic delay updates
				config.TMCINTERVALS = 2;
				break;
			case 14: // auto zoom
				config.ZOOMBYSPEED 			= true;
				config.ZOOMATINTER 			= false;
				config.INTERZOOMLEVEL 		= 0;
				break;
			case 15: // fuel cost
				reSetFuelCost(context);
				break;
			case 16: // color picker
				config.DAYCOLOR = 0;
				config.NIGHTCOLOR = 0;
				break;
			case 17: // car symbol
				config.CARICONTYPE = 0;
				GlobalVariable.getInstance(context).navCoreActivity.applyConfig();
				GlobalVariable.getInstance(context).navCoreActivity.applyPedestrian();
				break;
			case 18: // volume
				config.VOLUMELEVEL 			= 14;
				config.SAVEVOLUMEAUTO 		= false;
				config.LOWERMUSICDURINGGUIDANCE	= true;
				break;
			case 19: // speed limit
				config.SPEEDWARN 			= true;
				config.SPEEDTOLERANCE 		= 5;
				config.DISPLAYSPEEDWARN	= 1;
				break;
			case 20: // traffic messages
				for(int i = 0; i < config.TMCSHOW.length; i++) //showtraffic
					config.TMCSHOW[i] = true;
				for(int i = 0; i < config.TMCSOUND.length; i++) //soundtraffic
					config.TMCSOUND[i] = true;
				break;
			
		}
		
        // getClass() targets the class of whichever activity was passed in, so the relaunch
        // refreshes that screen rather than this one.
        Intent intent = new Intent(context, context.getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		context.startActivity(intent);
		context.overridePendingTransition(0, 0);
	
	}
	
	/**
	 * Opens the list for rotary input; it does nothing when the list is empty or rotary mode is
	 * off.
	 */
	public void btnOpenList(View v)
	{
		if(listdata.size() > 0)
		{
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			{
				listEnableForRotary();
			}
		}
	}
	
	/**
	 * Hides the cover, makes the list focusable and enabled, and points its four focus neighbours
	 * at itself so directional focus moves stay on the list. It then calls setFocusFirst and
	 * setNextStep on the controller.
	 */
	public void listEnableForRotary()
	{
		listCover.setVisibility(View.INVISIBLE);
		
		mainlist.setFocusable(true);
		mainlist.setEnabled(true);
		mainlist.setNextFocusDownId(mainlist.getId());
		mainlist.setNextFocusUpId(mainlist.getId());
		mainlist.setNextFocusLeftId(mainlist.getId());
		mainlist.setNextFocusRightId(mainlist.getId());
		
		cont.setFocusFirst();
		cont.setNextStep();
	}
	
	/**
	 * Shows the cover and takes focus and input from the list, then resets the controller and
	 * moves focus to the title left button through setFocusLeftButton.
	 */
	public void listDisableForRotary()
	{

		listCover.setVisibility(View.VISIBLE);
		
		mainlist.setFocusable(false);
		mainlist.setEnabled(false);
		
		cont.setFocusFirst();
		
		setFocusLeftButton();
	}
	
	
	
	/**
	 * Dismisses any dialog still showing in the shared slot, then shows a one-button notice. The
	 * notice changes no setting, since the caller stores the value itself.
	 */
	public void showLocationConsentWarning()
	{
		if(dialog != null && dialog.isShowing())
			dialog.dismiss();
		
		final CustomDialog mCustomDialog = new CustomDialog(SettingListOnlyActivity.this, 1);
		dialog = mCustomDialog;
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage(R.string.LOCATIONCONSENT);
		mCustomDialog.setPositiveButton(
				R.string.OK,
				new View.OnClickListener() 
				{
					public void onClick(View v) {
						mCustomDialog.dismiss();
					}
				});
		dialog.show();
	}
	
	/**
	 * Picks the fuel currency, price, unit and consumption defaults by package name and writes
	 * them into GlobalVariable's config. An unmatched package gets the same values as
	 * gogo3.ennavcore2. Each branch writes the same six fields, so a new branch needs all six.
	 */
	private static void reSetFuelCost(EnActivity context)
	{
		if(context.getPackageName().equals("gogo3.ennavcore2")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 4.0f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 0;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 28.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 37.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 0;
		}
		else if(context.getPackageName().equals("gogo3.enwe") || context.getPackageName().equals("gogo3.enee")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 1;
			GlobalVariable.getInstance(context).config.FUELPRICE = 1.5f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enau")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 1.4f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.encn")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 6;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 0;
		}
		else if(context.getPackageName().equals("gogo3.enbr")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 4;
			GlobalVariable.getInstance(context).config.FUELPRICE = 2.7f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enmx")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.ensa")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.ense")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 2;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enth")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 2;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enme")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enru")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 6;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enoa")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 1;
			GlobalVariable.getInstance(context).config.FUELPRICE = 7.81f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enin")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 64.47f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.enil")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 6.74f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else if(context.getPackageName().equals("gogo3.ennf")) {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 2.62f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 1;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 8.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 11.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 1;
		}
		else {
			GlobalVariable.getInstance(context).config.FUELCURRENCY = 0;
			GlobalVariable.getInstance(context).config.FUELPRICE = 4.0f;
			GlobalVariable.getInstance(context).config.FUELUNIT = 0;
			GlobalVariable.getInstance(context).config.CONSUMPTIONCITY = 28.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONHWY = 37.0f;
			GlobalVariable.getInstance(context).config.CONSUMPTIONUNIT = 0;
		}
	}
}
