/*
 * Runs a point-of-interest search screen with three tabs: by name, by city, and by phone number.
 * Each tab's layout sits in one FrameLayout, and only the active tab is visible. Typing in a tab's
 * field goes through a DriveModeTextWatcher to that tab's process*TextChange handler. The handler
 * asks the static EnNavCore2Activity calls for an index range, then fills the list one page at a
 * time; a footer or btnMore loads further pages. Picking a row turns it into a PointInfo, which is
 * either handed to another activity or routed to, depending on prevMode. In rotary MirrorLink
 * mode, a RotaryFocusController is rebuilt for each tab to move focus between cover views, tabs
 * and title buttons.
 */
package gogo3.poi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.POIInfo;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.quavalio.STATEINFO;
import com.util.CustomDialog;
import com.util.DriveModeTextWatcher;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.address.EditCityActivity;
import gogo3.address.EditStateActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.favorite.NewFavoriteActivity;
import gogo3.itinerary.ItineraryMainActivity;
import gogo3.recentlist.RecentListDBManager;
import gogo3.route.CreateRouteActivity;
import gogo3.route.DetourActivity;
import gogo3.route.PathIndex;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the editor-action listener for all three edit fields. Pressing the keyboard's
 * action key on any of them only closes the keyboard, through outsideKeyboard.
 */
public class POIMainActivity extends EnActivity implements TextView.OnEditorActionListener
{
	RelativeLayout  edit_poiname;
	RelativeLayout  select_county_name;
	RelativeLayout  select_county_incity;
	RelativeLayout  edit_incity;
	RelativeLayout  select_county_telno;
	RelativeLayout  edit_telno;
	LinearLayout lButtons;
	STATEINFO sif;
	private RotaryFocusController cont;
	private ImageView listCover_name;
	private ImageView listCover_city;
	private ImageView listCover_tel;
	private ImageView searchCover_name;
	private ImageView searchCover_city;
	private ImageView searchCover_tel;
	private ImageView input_del_name;
	private ImageView input_del_incity;
	private ImageView input_del_tel;
	public ImageView poi_lockout;
	private View inCityTab, nameTab, telNoTab;
	/**
	 * currentView starts at -1, so the first changeTab call passes its currentView != view test
	 * whichever tab it asks for. prevMode comes from the launching intent and picks where a chosen
	 * POI is sent.
	 */
	private int currentView = -1, prevMode;
	/**
	 * Tab identifiers stored in currentView. changeTab, openKeyboard, outsideKeyboard, btnOpenList
	 * and the rotary helpers switch on them; any other value matches none of their cases and does
	 * nothing.
	 */
	private final int VIEW_NAME = 1;
	private final int VIEW_INCITY = 2;
	private final int VIEW_TELNO = 3;
	private BackEditText etInCity, etName, etTelNo;
	private ListView lvInCity, lvName, lvTelNo;
	private TextView tvStateInCity, tvStateName, tvStateTelNo, footerMoreText;
	private ImageView imageFlag_Incity, imageFlag_Name, imageFlag_Tel;
	private FrameLayout frame;
	/**
	 * Each outKey* view is made VISIBLE by openKeyboard and GONE by outsideKeyboard, so onResume,
	 * onPause, the focus listeners and openDriveLockOut read its visibility to tell whether that
	 * tab's keyboard is up. footer/footer_noresult belong to the city list, and
	 * ftTelMore/ftTelNoResult belong to the phone list.
	 */
	private View InCity, Name, TelNo, footer, footer_noresult, ftTelMore,
			ftTelNoResult, ftName, outKeyCity, outKeyName, outKeyTel;
	private TextView tvFtName;
	/**
	 * Page size of the name search: pushNameData stops after this many new rows. It is also the
	 * starting capacity of poiTelList.
	 */
	private final int MAX_LIST_ITEM_FIRST = 20;
	private String strNoList;

	// Variable for Name list
	private byte[] pPOINameInfo = new byte[EnNavCore2Activity.sizeof(20) * 4096];
	/**
	 * pPOINameInfo, above, is the buffer getPOIInPOIMidWordName fills with fixed-size records,
	 * which are read back at offset j * sizeof(20). Both byte arrays are written to and read from
	 * the saved instance state.
	 */
	private byte[] pPOINameIndex = new byte[0x4000];
	/**
	 * Name paging cursor. startName..endName is the inclusive index range from
	 * GetPOINameIndexRange, and curName counts the indexes already used up. lastCountInSameIndex
	 * is the record offset where the next page resumes inside the current index. Example: range
	 * 40..45 and a page filled at record 7 of index 41 leaves curName 1 and lastCountInSameIndex
	 * 8.
	 */
	private int startName, endName, curName, lastCountInSameIndex;

	private ArrayList<POIListItem> poiNameList;
	private ArrayList<POIListItem> poiTelList;
	private ArrayList<CITYINFO> cityList;
	/**
	 * Recent cities keyed by state. They are loaded lazily the first time the city tab opens, and
	 * setRecentCityList copies the current state's entry into cityList.
	 */
	private HashMap<STATEINFO, ArrayList<CITYINFO>> recentCityList;
	private POIListAdapter adName, adTel;
	private InCityAdapter adInCity;

	/**
	 * The area every search works in. When mCityInfo is null, the name search uses area level 1
	 * and city code -1; otherwise it uses level 3 and the city's iCityIndex.
	 */
	private STATEINFO mStateInfo;
	private CITYINFO mCityInfo;
	/**
	 * Position taken once in onCreate and used for every row's distance and bearing icon; nothing
	 * in this class refreshes it.
	 */
	private int iCurX, iCurY;

	/**
	 * Phone search paging. m_nMinIndex..m_nMaxIndex is the inclusive range of matching
	 * phone-number indexes, m_nTotalEa its size, and m_nCurrentPos how many of them have been
	 * consumed. Example: 100..149 gives 50, taken at most 20 per call.
	 */
	private int m_nCurrentPos;
	private int m_nTotalEa;
	private int m_nMinIndex, m_nMaxIndex;
	/**
	 * City search paging, built the same way. mPageCount counts the pages of 25 indexes already
	 * requested from mCityMinIndex.
	 */
	private int mCityTotalEa, mCityCurrentPos, mCityMinIndex, mCityMaxIndex, mPageCount;
	/**
	 * Area level passed to the name-search calls: 1 when no city is set, 3 once one is.
	 */
	private int areaLevel;
	private String allCity;

	/**
	 * The last too-near or routing dialog. onRetainNonConfigurationInstance hands it over across a
	 * configuration change, and onCreate shows it again.
	 */
	private Dialog dialog;
	
	/**
	 * Kept in fields so registTextWatchers can remove the previous instances before adding new
	 * ones; otherwise a second call would run every search twice.
	 */
	private DriveModeTextWatcher nameWatcher, cityWatcher, telWatcher;
	
	/**
	 * Created at the start of onCreate, before any delayed keyboard or lockout posts; each posted
	 * runnable removes itself when it runs.
	 */
	public Handler mUIHandler = null;
	
	/**
	 * Only logs the lifecycle event before handing off to the base class.
	 */
	@Override
	protected void onDestroy() {
		LogUtil.logLife("POIMainActivity onDestroy");
		super.onDestroy();
	}

	/**
	 * Builds all three tab layouts and their lists, footers and listeners, then restores saved
	 * state or starts on the name tab. The order matters: InitDatas runs before InitViews, and
	 * footers are added before setAdapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtil.logLife("POIMainActivity onCreate");
		setContentView(R.layout.poimain);
		mUIHandler = new Handler();
		if( EnNavCore2Activity.isMySpinConnected )
		{
			// When connected to mySPIN, the title bar uses its own height resource.
			setTitleBarHeight((int)getResources().getDimension(R.dimen.top_titlebar_height_myspin));
		}
		
		// A missing extra gives 0, which matches none of the special prevMode values in the item
		// click handler, so picked POIs go to the recent-list branch.
		prevMode = getIntent().getIntExtra("prevMode", 0);
		strNoList = getString(R.string.NORESULT);
		allCity = getString(R.string.ALLCITIES);

		// Loads mStateInfo and mCityInfo, which InitViews and every search below read.
		InitDatas();

		PointInfo pif = StringUtil.getCurrentLocationInfo();
		iCurX = pif.m_x;
		iCurY = pif.m_y;

		nameTab = findViewById(R.id.poiNameTab);
		inCityTab = findViewById(R.id.poiInCityTab);
		telNoTab = findViewById(R.id.poiTelNoTab);

		// lp sizes the city-list footers and lps sizes the phone-list footers; only lps has a
		// MirrorLink three-line case.
		AbsListView.LayoutParams lp;
		if( EnNavCore2Activity.isMySpinConnected )
		{
			lp = new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, (int)(getResources().getDimension(R.dimen.list_2line_height_myspin)));
		}
		else
		{
			lp = new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, (int)(getResources().getDimension(R.dimen.list_2line_height)));
		}
		
		AbsListView.LayoutParams lps;
		if( EnNavCore2Activity.isMySpinConnected )
		{
			lps = new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, (int)(getResources().getDimension(R.dimen.list_2line_height_myspin)));
		}
		else if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			lps = new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, (int)(getResources().getDimension(R.dimen.list_3line_height)));
		}
		else
		{
			lps = new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, (int)(getResources().getDimension(R.dimen.list_2line_height)));
		}
		

		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			TextView nametext = (TextView)findViewById(R.id.nametext);
			ImageView nameimg = (ImageView)findViewById(R.id.nameimg);
			TextView incitytext = (TextView)findViewById(R.id.incitytext);
			ImageView incityimg = (ImageView)findViewById(R.id.incityimg);
			TextView telnotext = (TextView)findViewById(R.id.telnotext);
			ImageView telnoimg = (ImageView)findViewById(R.id.telnoimg);
			StringUtil.changeSizeForMirrorLink(this, nametext, 23);
			StringUtil.changeSizeForMirrorLink(this, nameimg, 30);
			StringUtil.changeSizeForMirrorLink(this, incitytext, 23);
			StringUtil.changeSizeForMirrorLink(this, incityimg, 30);
			StringUtil.changeSizeForMirrorLink(this, telnotext, 15);
			StringUtil.changeSizeForMirrorLink(this, telnoimg, 30);
			nametext.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			incitytext.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			telnotext.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		}
		

		poi_lockout = (ImageView)findViewById(R.id.poi_lockout);
		// While the lockout overlay is visible, it takes every touch and shows the lockout dialog
		// instead, so nothing beneath it receives touches.
		poi_lockout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				driveMode.showLockoutDialog();
				return true;
			}
		});
		
		
		frame = (FrameLayout) findViewById(R.id.frame);
		// The three tab layouts are inflated without a parent and added to frame further down.
		Name = getLayoutInflater().inflate(R.layout.poi_name, null);
		listCover_name = (ImageView)Name.findViewById(R.id.listCover_name);
		searchCover_name = (ImageView)Name.findViewById(R.id.searchCover_name);
		InCity = getLayoutInflater().inflate(R.layout.poi_incity, null);
		listCover_city = (ImageView)InCity.findViewById(R.id.listCover_city);
		searchCover_city = (ImageView)InCity.findViewById(R.id.searchCover_city);
		TelNo = getLayoutInflater().inflate(R.layout.poi_telno, null);
		listCover_tel = (ImageView)TelNo.findViewById(R.id.listCover_tel);
		searchCover_tel = (ImageView)TelNo.findViewById(R.id.searchCover_tel);

		// Name View
		etName = (BackEditText) Name.findViewById(R.id.editName);
		input_del_name = (ImageView) Name.findViewById(R.id.input_del_name);
		// Setting empty text fires the name watcher with a non-zero before count, so
		// processNameTextChange runs and clears the results.
		input_del_name.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				input_del_name.setVisibility(View.INVISIBLE);
				etName.setText("");
			}
		});

		lvName = (ListView) Name.findViewById(R.id.POINameList);

		// The footer is added before setAdapter. ftName is then reassigned to its inner
		// footerlayout, so later visibility and size changes apply to that inner layout while the
		// inflated root stays in the list.
		ftName = getLayoutInflater().inflate(R.layout.edit_footer, null);
		lvName.addFooterView(ftName);
		ftName = ftName.findViewById(R.id.footerlayout);
		tvFtName = (TextView) ftName.findViewById(R.id.footer);
		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			ftName.getLayoutParams().height = (int)getResources().getDimension(R.dimen.list_3line_height);
			StringUtil.changeSizeForMirrorLink(this, tvFtName, 30);
		}
		tvStateName = (TextView) Name.findViewById(R.id.stateNameText_Name);
		imageFlag_Name = (ImageView) Name.findViewById(R.id.imageFlag_Name);
		outKeyName = (View) Name.findViewById(R.id.keyboardOutside);

		// Incity View
		etInCity = (BackEditText) InCity.findViewById(R.id.editInCity);
		input_del_incity = (ImageView) InCity.findViewById(R.id.input_del_incity);
		// Same clear-button pattern for the city field; the city watcher then runs
		// processInCityTextChange on the empty text.
		input_del_incity.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				input_del_incity.setVisibility(View.INVISIBLE);
				etInCity.setText("");
			}
	    });

		lvInCity = (ListView) InCity.findViewById(R.id.city_List);
		tvStateInCity = (TextView) InCity.findViewById(R.id.stateNameText_Incity);
		imageFlag_Incity = (ImageView) InCity.findViewById(R.id.imageFlag_Incity);
		outKeyCity = (View) InCity.findViewById(R.id.keyboardOutside);

		// Tel No view
		etTelNo = (BackEditText) TelNo.findViewById(R.id.editTelno);
		input_del_tel = (ImageView) TelNo.findViewById(R.id.input_del_tel);
		// Same clear-button pattern for the phone field, which leads to processTelNoTextChange
		// with empty input.
		input_del_tel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				input_del_tel.setVisibility(View.INVISIBLE);
				etTelNo.setText("");
			}
	    });

		lvTelNo = (ListView) TelNo.findViewById(R.id.telnoList);
		tvStateTelNo = (TextView) TelNo.findViewById(R.id.stateNameText_Tel);
		imageFlag_Tel = (ImageView) TelNo.findViewById(R.id.imageFlag_Tel);
		
		// Adding footers before setAdapter makes the ListView wrap its adapter so footers can be
		// added and removed later. These two are removed again right after the adapter is set,
		// further down, and come back only when a search needs them.
		ftTelMore = getLayoutInflater().inflate(R.layout.list_footer_more, null);
		ftTelNoResult = getLayoutInflater().inflate(R.layout.list_footer_noresult, null);
		
		ftTelMore.setLayoutParams(lps);
		ftTelNoResult.setLayoutParams(lps);
		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			TextView moreText = (TextView)ftTelMore.findViewById(R.id.footerText);
			TextView resultText = (TextView)ftTelNoResult.findViewById(R.id.footerText);
			ftTelMore.getLayoutParams().height = (int)getResources().getDimension(R.dimen.list_3line_height);
			ftTelNoResult.getLayoutParams().height = (int)getResources().getDimension(R.dimen.list_3line_height);
			StringUtil.changeSizeForMirrorLink(this, moreText, 30);
			StringUtil.changeSizeForMirrorLink(this, resultText, 30);
		}
		lvTelNo.addFooterView(ftTelMore);
		lvTelNo.addFooterView(ftTelNoResult);
		
		// City-list footers: footer offers more results and footer_noresult reports an empty
		// search. footerMoreText is kept so the more-label can be reset when the footer is added
		// back.
		footer = getLayoutInflater().inflate(R.layout.list_footer_more, null);
		footerMoreText = (TextView)footer.findViewById(R.id.footerText);
		footer_noresult = getLayoutInflater().inflate(R.layout.list_footer_noresult, null);
		
		footer.setLayoutParams(lp);
		footer_noresult.setLayoutParams(lp);
		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			TextView moreText = (TextView)footer.findViewById(R.id.footerText);
			TextView resultText = (TextView)footer_noresult.findViewById(R.id.footerText);
			footer.getLayoutParams().height = (int)getResources().getDimension(R.dimen.list_2line_height);
			footer_noresult.getLayoutParams().height = (int)getResources().getDimension(R.dimen.list_2line_height);
			StringUtil.changeSizeForMirrorLink(this, moreText, 30);
			StringUtil.changeSizeForMirrorLink(this, resultText, 30);
		}
		
		lvInCity.addFooterView(footer);
		lvInCity.addFooterView(footer_noresult);

		outKeyTel = (View) TelNo.findViewById(R.id.keyboardOutside);

		// true makes the name tab show the city's name instead of the all-cities text.
		InitViews(mCityInfo != null);

		
		select_county_name = (RelativeLayout) Name.findViewById(R.id.select_county_name);
		edit_poiname =  (RelativeLayout) Name.findViewById(R.id.edit_poiname);
		select_county_incity = (RelativeLayout) InCity.findViewById(R.id.select_county_incity);
		edit_incity =  (RelativeLayout) InCity.findViewById(R.id.edit_incity);
		select_county_telno = (RelativeLayout) TelNo.findViewById(R.id.select_county_telno);
		edit_telno =  (RelativeLayout) TelNo.findViewById(R.id.edit_telno);
		

		// All three layouts stay in the frame but start GONE; changeTab shows one and brings it to
		// the front.
		frame.addView(TelNo);
		frame.addView(InCity);
		frame.addView(Name);
		Name.setVisibility(View.GONE);
		InCity.setVisibility(View.GONE);
		TelNo.setVisibility(View.GONE);

		// One listener serves all three lists and tells them apart by the parent's id.
		AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				switch(parent.getId())
				{
				case R.id.city_List :
					// In MirrorLink, position equal to the list size is the first footer row, so a
					// rotary click on the more footer loads the next page like btnMore. Other
					// positions past the list end are ignored.
					if( 	EnNavCore2Activity.isMirrorLinkConnected &&
							cityList.size()>0 &&
							lvInCity.getFooterViewsCount() > 0 &&
							cityList.size() == position)
					{
						btnMore(null);
					}
					else if (position < cityList.size())
					{
						CITYINFO ci = cityList.get(position);
						// Rows whose iCityIndex is -1 do nothing. Any other city opens
						// POICategoryActivity with the city and the state's dataset and admin
						// code.
						if (ci.iCityIndex != -1)
						{
							Intent intent = new Intent(POIMainActivity.this, POICategoryActivity.class);
							intent.putExtra("cityInfo", ci);
							intent.putExtra("datasetID", mStateInfo.wDatasetID);
							intent.putExtra("adminAreaCode", mStateInfo.ulAdminAreaCode);
							intent.putExtra("prevMode", prevMode);
							startActivity(intent);
						}
					}
					break;
				case R.id.POINameList :
					// Name list click: fetches the full POI record for the row's id, decodes it,
					// and resolves it to a PointInfo with address and name.
					if (poiNameList.size() > 0)
					{
						if( 	EnNavCore2Activity.isMirrorLinkConnected &&
								poiNameList.size()>0 &&
							 	lvName.getFooterViewsCount() > 0 &&
							 	poiNameList.size() == position)
						{
							btnMore(null);
						}
						else if (position < poiNameList.size())
						{
							byte[] ppiPOIInfo = new byte[ EnNavCore2Activity.sizeof(20) ];
							POIListItem item = poiNameList.get(position);
							EnNavCore2Activity.GetPOIInfo(mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode, item.id, ppiPOIInfo);
							POIInfo info  = StringUtil.bytes2POIInfo(ppiPOIInfo, 0);
							PointInfo pif = getPointInfoByPOIInfo(POIMainActivity.this, info);

							Config config = GetConfig();

							// The prevMode values 101, 121, 102 and 62 send coordinates, address
							// and name to CreateRouteActivity, ItineraryMainActivity,
							// DetourActivity and NewFavoriteActivity with CLEAR_TOP|SINGLE_TOP.
							// 170 brings the map activity to the front. Each of these finishes
							// this screen.
							if(prevMode == 101)
							{
								Intent intent = new Intent(POIMainActivity.this, CreateRouteActivity.class);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
										 			 Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								POIMainActivity.this.finish();
							}
							else if(prevMode == 121)
							{
								Intent intent = new Intent(POIMainActivity.this, ItineraryMainActivity.class);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
											 		 Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								POIMainActivity.this.finish();
							}
							else if(prevMode == 102)
							{
								Intent intent = new Intent(POIMainActivity.this, DetourActivity.class);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
											 		 Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								POIMainActivity.this.finish();
							}
							else if(prevMode == 170)
							{
								Intent intent = new Intent(POIMainActivity.this, EnNavCore2Activity.class);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
								startActivity(intent);
								POIMainActivity.this.finish();
							}
							else if(prevMode == 62)
							{
								Intent intent = new Intent(POIMainActivity.this, NewFavoriteActivity.class);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP	| Intent.FLAG_ACTIVITY_SINGLE_TOP );
								startActivity(intent);
								POIMainActivity.this.finish();
							}
							else
							{
								// Any other prevMode records the point in the recent list, stamped
								// with the current local time as yyyy-MM-dd HH:mm:ss.
								RecentInfo rif = new RecentInfo(pif);
								SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
								rif.saveDate = formatter.format(Calendar.getInstance().getTime());
								RecentListDBManager.getRecentListDBManager(POIMainActivity.this).insertNewData(rif);

								// With VIEWAFTERSEARCHING set, the map activity is first put into
								// layout 4 with prevMode 20, then brought to the front with the
								// point. This screen stays open.
								if( config.VIEWAFTERSEARCHING )
								{
									EnNavCore2Activity navcore = GlobalVariable.getInstance(POIMainActivity.this)
																				.navCoreActivity;
									navcore.prevMode = 20;
									navcore.changeLayout(4);

									Intent intent = new Intent(POIMainActivity.this, EnNavCore2Activity.class);
									intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
									intent.putExtra("lx", info.lx);
									intent.putExtra("ly", info.ly);
									intent.putExtra("address", pif.m_AddrInfo);
									intent.putExtra("name", item.POI);
									intent.putExtra("fromgooglesearch", false);
									startActivity(intent);

									RecentInfo rif1 = new RecentInfo(pif);
									SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
									rif1.saveDate = formatter1.format(Calendar.getInstance().getTime());
									RecentListDBManager.getRecentListDBManager(POIMainActivity.this).insertNewData(rif1);
								}
								else
								{
									// Otherwise routing starts. If the point is too close per
									// isTooNearPoint, a dialog is shown instead: variant 1 when
									// the path has via points, else 0. If not too close, the point
									// becomes the destination and FindRoute runs with
									// routingNotOnMainMap.
									PathIndex pathIndex = GetPathIndex();
	
									if( EnNavCore2Activity.isTooNearPoint( new ENPOINT(pif.m_x, pif.m_y), pathIndex ) )
									{
										dialog = EnNavCore2Activity.getTooNearPointDialog(POIMainActivity.this, 
												(pathIndex.GetViaPointCount() > 0) ?1:0);
										
										if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
										{
											// The dialog's rotary key listener remaps only
											// key-down events of keys other than back; back keys
											// fall to the dialog's default handling.
											cont.setDialogRotaryEvent(POIMainActivity.this, 
													(CustomDialogForMirrorLink)dialog, 
													new DialogInterface.OnKeyListener(){
														@Override
														public boolean onKey(	DialogInterface dialog,
																				int keyCode, KeyEvent event) {
															return (event.getAction() == KeyEvent.ACTION_DOWN && 
																	keyCode != KeyEvent.KEYCODE_BACK && 
																	remapKeyCodeForRotary(keyCode, event, cont));
														}
													});
										}
										StringUtil.registerDialogForMySpin(dialog);
									}
									else
									{
										pathIndex.SetDestination(pif);
										
										GlobalVariable.getInstance(POIMainActivity.this).navCoreActivity.FindRoute(POIMainActivity.this, null, routingNotOnMainMap);
									}
								}
							}
						}
					}
					break;
				// Phone list click follows the same prevMode dispatch as the name list. Its
				// routing branch sets the destination and calls FindRoute directly, without the
				// too-near check.
				case R.id.telnoList :
					if(	EnNavCore2Activity.isMirrorLinkConnected &&
							poiTelList.size()>0 &&
							lvTelNo.getFooterViewsCount() > 0 &&
							poiTelList.size() == position)	{
						btnMore(null);
					}
					else if (position < poiTelList.size())
					{
						byte[] ppiPOIInfo = new byte[ EnNavCore2Activity.sizeof(20) ];
						POIListItem item = poiTelList.get(position);
						EnNavCore2Activity.GetPOIInfo(mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode, item.id, ppiPOIInfo);
						POIInfo info = StringUtil.bytes2POIInfo(ppiPOIInfo, 0);

						Config config = GetConfig();
						
						PointInfo pif = getPointInfoByPOIInfo(POIMainActivity.this, info);

						if(prevMode == 101)
						{
							Intent intent = new Intent(POIMainActivity.this, CreateRouteActivity.class);
							intent.putExtra("lx", info.lx);
							intent.putExtra("ly", info.ly);
							intent.putExtra("address", pif.m_AddrInfo);
							intent.putExtra("name", item.POI);
							intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
												 Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);

							POIMainActivity.this.finish();
						}
						else if(prevMode == 121)
						{
							Intent intent = new Intent(POIMainActivity.this, ItineraryMainActivity.class);
							intent.putExtra("lx", info.lx);
							intent.putExtra("ly", info.ly);
							intent.putExtra("address", pif.m_AddrInfo);
							intent.putExtra("name", item.POI);
							intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
											 	 Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							POIMainActivity.this.finish();
						}
						else if(prevMode == 102)
						{
							Intent intent = new Intent(POIMainActivity.this, DetourActivity.class);
							intent.putExtra("lx", info.lx);
							intent.putExtra("ly", info.ly);
							intent.putExtra("address", pif.m_AddrInfo);
							intent.putExtra("name", item.POI);
							intent.addFlags(	 Intent.FLAG_ACTIVITY_CLEAR_TOP |
										 		 Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							POIMainActivity.this.finish();
						}
						else if(prevMode == 170)
						{
							Intent intent = new Intent(POIMainActivity.this, EnNavCore2Activity.class);
							intent.putExtra("lx", info.lx);
							intent.putExtra("ly", info.ly);
							intent.putExtra("address", pif.m_AddrInfo);
							intent.putExtra("name", item.POI);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);

							POIMainActivity.this.finish();

						}
						else if(prevMode == 62)
						{
							Intent intent = new Intent(POIMainActivity.this, NewFavoriteActivity.class);
							intent.putExtra("lx", info.lx);
							intent.putExtra("ly", info.ly);
							intent.putExtra("address", pif.m_AddrInfo);
							intent.putExtra("name", item.POI);
							intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
							startActivity(intent);
							POIMainActivity.this.finish();
						}
						else
						{
							RecentInfo rif = new RecentInfo(pif);
							SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
							rif.saveDate = formatter.format(Calendar.getInstance().getTime());

							RecentListDBManager.getRecentListDBManager(POIMainActivity.this).insertNewData(rif);

							if(config.VIEWAFTERSEARCHING)
							{
								EnNavCore2Activity navcore = GlobalVariable.getInstance(POIMainActivity.this)
																			.navCoreActivity;
								navcore.prevMode = 20;
								navcore.changeLayout(4);

								Intent intent = new Intent(POIMainActivity.this, EnNavCore2Activity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								intent.putExtra("lx", info.lx);
								intent.putExtra("ly", info.ly);
								intent.putExtra("address", pif.m_AddrInfo);
								intent.putExtra("name", item.POI);
								startActivity(intent);

								RecentInfo rif1 = new RecentInfo(pif);
								SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
								rif1.saveDate = formatter1.format(Calendar.getInstance().getTime());

								RecentListDBManager.getRecentListDBManager(POIMainActivity.this).insertNewData(rif1);
							}
							else
							{
								GetPathIndex().SetDestination(pif);

								GlobalVariable.getInstance(POIMainActivity.this).navCoreActivity.FindRoute(POIMainActivity.this, null, routingNotOnMainMap);
						    }
						}
					}
					break;
				}
			}
		};

		// All three lists share the listener built above.
		lvName.setOnItemClickListener(onItemClickListener);
		lvInCity.setOnItemClickListener(onItemClickListener);
		lvTelNo.setOnItemClickListener(onItemClickListener);
		
		// The name list pages through its own footer click, which calls pushNameData to continue
		// from the saved cursor.
		ftName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.logMethod("onClick");
				pushNameData();
			}
		});

		// Restore path: cursors, buffers, lists and paging counters come back so that more
		// continues where it stopped. Text watchers are not added here but in
		// onRestoreInstanceState, after the fields' text has been restored, so restoring text does
		// not run searches that would wipe these lists.
		String redString = null;
		if (savedInstanceState != null)
		{
			startName = savedInstanceState.getInt("startName");
			endName = savedInstanceState.getInt("endName");
			curName = savedInstanceState.getInt("curName");
			lastCountInSameIndex = savedInstanceState.getInt("lastCountInSameIndex");
			boolean ftNameVisible = savedInstanceState.getBoolean("ftNameVisible");
			ftName.setVisibility(ftNameVisible ? View.VISIBLE : View.GONE);
			redString = savedInstanceState.getString("redString");
			pPOINameInfo = savedInstanceState.getByteArray("pPOINameInfo");
			pPOINameIndex = savedInstanceState.getByteArray("pPOINameIndex");

			cityList = (ArrayList<CITYINFO>) savedInstanceState.getSerializable("cityList");
			recentCityList = (HashMap<STATEINFO, ArrayList<CITYINFO>>) savedInstanceState.getSerializable("recentCityList");
			poiTelList = (ArrayList<POIListItem>) savedInstanceState.getSerializable("telList");
			m_nTotalEa = savedInstanceState.getInt("m_nTotalEa");
			m_nCurrentPos = savedInstanceState.getInt("m_nCurrentPos");
			m_nMinIndex = savedInstanceState.getInt("m_nMinIndex");
			m_nMaxIndex = savedInstanceState.getInt("m_nMaxIndex");
			mCityTotalEa = savedInstanceState.getInt("mCityTotalEa");
			mCityCurrentPos = savedInstanceState.getInt("mCityCurrentPos");
			mCityMinIndex = savedInstanceState.getInt("mCityMinIndex");
			mCityMaxIndex = savedInstanceState.getInt("mCityMaxIndex");

			int view = savedInstanceState.getInt("currentView");

			poiNameList = (ArrayList<POIListItem>) savedInstanceState.getSerializable("poiNameList");
			// The visible footer shows MORE when rows exist and NORESULT when the last search
			// found none.
			if (ftNameVisible)
			{
				if (poiNameList.size() > 0)
					tvFtName.setText(R.string.MORE);
				else
					tvFtName.setText(R.string.NORESULT);
			}

			adName = new POIListAdapter(this, poiNameList);

			setTitleBarText(R.string.POICATE);

			// currentView is still -1 here, so changeTab rebuilds whichever tab was saved.
			changeTab(view);

			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		else
		{
			// Fresh start: empty lists, hidden name footer, watchers registered, and the name tab
			// shown first.
			poiNameList = new ArrayList<POIListItem>();
			ftName.setVisibility(View.GONE);
			poiTelList = new ArrayList<POIListItem>(MAX_LIST_ITEM_FIRST);
			cityList = new ArrayList<CITYINFO>();

			// Initial text watchers
			registTextWatchers();

			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			adName = new POIListAdapter(this, poiNameList);
			changeTab(VIEW_NAME);
			
			// Outside rotary mode, the keyboard opens 500 ms after start; the runnable removes
			// itself once it has run.
			if (!EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
				mUIHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						openKeyboard(null);
						mUIHandler.removeCallbacks(this);
					}
				}, 500);
			}

		}
		
		// Focus, click, editor-action and back listeners are needed in both the fresh and the
		// restore path.
		registerEditTextListeners();

		// Sets the text the name adapter uses as its red string; it is null on a fresh start.
		adName.setRedString(redString);
		lvName.setAdapter(adName);
		lvName.setDivider(null);

		// The background fill uses the same row height as the list rows for the current connection
		// mode.
		ListBackgroundFill fill = (ListBackgroundFill)Name.findViewById(R.id.list_background);
		if( EnNavCore2Activity.isMySpinConnected )
		{
			fill.makeBackground(lvName, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_2line_height_myspin);
		}
		else if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			fill.makeBackground(lvName, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_3line_height);
		}
		else
		{
			fill.makeBackground(lvName, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_2line_height);
		}

		// The city adapter also gets the city edit field and the no-result text.
		adInCity = new InCityAdapter(this, cityList, etInCity, strNoList);
		lvInCity.setAdapter(adInCity);
		lvInCity.setDivider(null);

		ListBackgroundFill fillCity = (ListBackgroundFill)InCity.findViewById(R.id.list_background);
		if( EnNavCore2Activity.isMySpinConnected )
		{
			fillCity.makeBackground(lvInCity, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
				R.dimen.list_2line_height_myspin);
		}
		else
		{
			fillCity.makeBackground(lvInCity, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
				R.dimen.list_2line_height);
		}
		
		// Removed now that the adapter is set; processInCityTextChange, insertInCityData and
		// onRestoreInstanceState add them back when needed.
		lvInCity.removeFooterView(footer);
		lvInCity.removeFooterView(footer_noresult);

		adTel = new POIListAdapter(this, poiTelList);
		lvTelNo.setAdapter(adTel);
		lvTelNo.setDivider(null);

		ListBackgroundFill fillTel = (ListBackgroundFill)TelNo.findViewById(R.id.list_background);
		if( EnNavCore2Activity.isMySpinConnected )
		{
			fillTel.makeBackground(lvTelNo, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_2line_height_myspin);
		}
		else if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			fillTel.makeBackground(lvTelNo, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_3line_height);
		}
		else
		{
			fillTel.makeBackground(lvTelNo, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
					R.dimen.list_2line_height);
		}

		// Same for the phone list; insertTelData, processTelNoTextChange and
		// onRestoreInstanceState add these footers back.
		lvTelNo.removeFooterView(ftTelMore);
		lvTelNo.removeFooterView(ftTelNoResult);

		// Restore the retained dialog.
		dialog = (Dialog)getLastNonConfigurationInstance();
		if( dialog != null )
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the keyboard after 500 ms if a tab's outKey view was still visible. A second
		// runnable opens the drive lockout when rotary mode and drive mode are both on.
		if (outKeyCity.getVisibility() == View.VISIBLE || outKeyName.getVisibility() == View.VISIBLE ||
				outKeyTel.getVisibility() == View.VISIBLE) {
			mUIHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					openKeyboard(null);
					mUIHandler.removeCallbacks(this);
				}
			}, 500);
		}
		
		mUIHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && EnNavCore2Activity.isDriveMode)
					openDriveLockOut();
				mUIHandler.removeCallbacks(this);
			}
		}, 500);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closing the keyboard here also sets the outKey views GONE, and the visibility check in
		// onResume reads those views.
		if (outKeyCity.getVisibility() == View.VISIBLE || outKeyName.getVisibility() == View.VISIBLE ||
				outKeyTel.getVisibility() == View.VISIBLE) {
			outsideKeyboard(null);
		}
	}

	/* *
	 * Register EditText listeners 
	 * */
	public void registerEditTextListeners() {
		// Show the keyboard when an edit text gets focus or is clicked
		etName.setFocusable(true); 
		// Gaining focus opens the keyboard unless it is already open; losing focus closes it. A
		// click always opens it, and back while it is open closes it. The city and phone fields
		// below repeat this pattern.
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
                    if (outKeyName.getVisibility() != View.VISIBLE) {
                    	openKeyboard(null);
                    }
                } else {
                    // hide keyboard if view lost focus
                    outsideKeyboard(null);
                }
			}
		});
		
		etName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openKeyboard(null);
			}
		});
		
		etName.setOnEditorActionListener(this);
		
		etName.setOnBackPressed(new BackEditText.OnBackPressedListener() {

			@Override
			public void onBackPressed() {
				if( outKeyName.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			}

		});
		
		etInCity.setFocusable(true); 
		etInCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
                    if (outKeyCity.getVisibility() != View.VISIBLE) {
                    	openKeyboard(null);
                    }
                } else {
                    // hide keyboard if view lost focus
                    outsideKeyboard(null);
                }
			}
		});
		
		etInCity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openKeyboard(null);
			}
		});
		
		etInCity.setOnEditorActionListener(this);
		
		etInCity.setOnBackPressed(new BackEditText.OnBackPressedListener() {

			@Override
			public void onBackPressed() {
				if( outKeyCity.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			}

		});
		
		
		etTelNo.setFocusable(true); 
		etTelNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
                    if (outKeyTel.getVisibility() != View.VISIBLE) {
                    	openKeyboard(null);
                    }
                } else {
                    // hide keyboard if view lost focus
                    outsideKeyboard(null);
                }
			}
		});
		
		etTelNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openKeyboard(null);
			}
		});
		
		etTelNo.setOnEditorActionListener(this);
		
		etTelNo.setOnBackPressed(new BackEditText.OnBackPressedListener() {

			@Override
			public void onBackPressed() {
				if( outKeyTel.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			}

		});
	}

	/**
	 * Builds the rotary focus controller for the current tab. Covers, the county selector, the
	 * tabs and the title buttons are the first list at step 0; the tab's ListView is the only
	 * entry at step 1. It then wires explicit next-focus ids between these views.
	 */
	public void registerRotaryMode()
	{
		switch(currentView)
		{
			case VIEW_NAME :
			{
				final int[] firstid = {
					searchCover_name.getId(),
					select_county_name.getId(),
					listCover_name.getId(),
					nameTab.getId(), 
					inCityTab.getId(), 
					telNoTab.getId(),
					getTitleLeftButtonID(), 
					getTitleRightButtonID()
				};
				final int[] secondid = { lvName.getId() };

				cont = new RotaryFocusController(this, firstid, 0);
				cont.addFocusList(secondid, 1);

				select_county_name.setNextFocusRightId(searchCover_name.getId());
				select_county_name.setNextFocusDownId(listCover_name.getId());
				
				etName.setNextFocusLeftId(select_county_name.getId());
				etName.setNextFocusRightId(nameTab.getId());
				etName.setNextFocusUpId(getTitleRightButtonID());
				etName.setNextFocusDownId(listCover_name.getId());
				
				searchCover_name.setNextFocusLeftId(select_county_name.getId());
				searchCover_name.setNextFocusRightId(nameTab.getId());
				searchCover_name.setNextFocusUpId(getTitleRightButtonID());
				searchCover_name.setNextFocusDownId(listCover_name.getId());

				listCover_name.setNextFocusUpId(select_county_name.getId());
				listCover_name.setNextFocusRightId(nameTab.getId());

				nameTab.setNextFocusLeftId(searchCover_name.getId());
				inCityTab.setNextFocusLeftId(listCover_name.getId());
				telNoTab.setNextFocusLeftId(listCover_name.getId());
				
				setTitleLeftButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), select_county_name.getId());
				setTitleRightButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), nameTab.getId());
				
				// After 500 ms the edit field is made focusable again, the list cover shown, focus
				// moved to the first entry and the keyboard opened.
				etName.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etName.setFocusable(true);
						etName.setFocusableInTouchMode(true);
						listCover_name.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
						openKeyboard(null);
					}
				}, 500);
			}
			break;
			// Same layout for the city tab, using its own covers, selector and list.
			case VIEW_INCITY :
			{
				final int[] firstid = {
					searchCover_city.getId(),
					select_county_incity.getId(),
					listCover_city.getId(),
					nameTab.getId(),
					inCityTab.getId(), 
					telNoTab.getId(),
					getTitleLeftButtonID(), 
					getTitleRightButtonID()
				};
				final int[] secondid = { lvInCity.getId() };

				cont = new RotaryFocusController(this, firstid, 0);
				cont.addFocusList(secondid, 1);

				select_county_incity.setNextFocusRightId(searchCover_city.getId());
				select_county_incity.setNextFocusDownId(listCover_city.getId());
				
				searchCover_city.setNextFocusLeftId(select_county_incity.getId());
				searchCover_city.setNextFocusRightId(nameTab.getId());
				searchCover_city.setNextFocusUpId(getTitleRightButtonID());
				searchCover_city.setNextFocusDownId(listCover_city.getId());
				
				etInCity.setNextFocusLeftId(select_county_incity.getId());
				etInCity.setNextFocusRightId(nameTab.getId());
				etInCity.setNextFocusUpId(getTitleRightButtonID());
				etInCity.setNextFocusDownId(listCover_city.getId());

				listCover_city.setNextFocusUpId(listCover_city.getId());
				listCover_city.setNextFocusRightId(nameTab.getId());

				nameTab.setNextFocusLeftId(searchCover_city.getId());
				inCityTab.setNextFocusLeftId(listCover_city.getId());
				telNoTab.setNextFocusLeftId(listCover_city.getId());
				
				setTitleLeftButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), select_county_incity.getId());
				setTitleRightButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), nameTab.getId());
				
				etInCity.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etInCity.setFocusable(true);
						etInCity.setFocusableInTouchMode(true);
						listCover_city.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
						openKeyboard(null);
					}
				}, 500);
			}
			break;
			// Same layout for the phone tab.
			case VIEW_TELNO :
			{
				final int[] firstid = {
					searchCover_tel.getId(),
					select_county_telno.getId(),
					listCover_tel.getId(),
					nameTab.getId(),
					inCityTab.getId(), 
					telNoTab.getId(),
					getTitleLeftButtonID(), 
					getTitleRightButtonID()
				};
				final int[] secondid = { lvTelNo.getId() };

				cont = new RotaryFocusController(this, firstid, 0);
				cont.addFocusList(secondid, 1);
				select_county_telno.setNextFocusRightId(searchCover_tel.getId());
				select_county_telno.setNextFocusDownId(listCover_tel.getId());

				etTelNo.setNextFocusLeftId(select_county_telno.getId());
				etTelNo.setNextFocusRightId(nameTab.getId());
				etTelNo.setNextFocusUpId(getTitleRightButtonID());
				etTelNo.setNextFocusDownId(listCover_tel.getId());
				
				searchCover_tel.setNextFocusLeftId(select_county_telno.getId());
				searchCover_tel.setNextFocusRightId(nameTab.getId());
				searchCover_tel.setNextFocusUpId(getTitleRightButtonID());
				searchCover_tel.setNextFocusDownId(listCover_tel.getId());

				listCover_tel.setNextFocusUpId(listCover_tel.getId());
				listCover_tel.setNextFocusRightId(nameTab.getId());

				nameTab.setNextFocusLeftId(searchCover_tel.getId());
				inCityTab.setNextFocusLeftId(listCover_tel.getId());
				telNoTab.setNextFocusLeftId(listCover_tel.getId());
				
				setTitleLeftButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), select_county_telno.getId());
				setTitleRightButtonNextFocus(getTitleLeftButtonID(), 0, getTitleRightButtonID(), nameTab.getId());
				
				etTelNo.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etTelNo.setFocusable(true);
						etTelNo.setFocusableInTouchMode(true);
						listCover_tel.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
						openKeyboard(null);
					}
				}, 500);
			}
			break;
		}
	}
	
	/**
	 * Each callback shows the clear button only when there is text. It runs that tab's search only
	 * if start, before or count is non-zero; a call with all three at zero only updates the
	 * button.
	 */
	public void registTextWatchers() {
		nameWatcher = new DriveModeTextWatcher(this, etName, new DriveModeTextWatcher.TextWatcherCallback() {
			
			@Override
			public void startSearch(CharSequence s, int start, int before, int count) {
				if (s.length() > 0)  {
					input_del_name.setVisibility(View.VISIBLE);
				} else {
					input_del_name.setVisibility(View.INVISIBLE);
				}
				if( start != 0 || before != 0 || count != 0 )
				{
					processNameTextChange(s);
				}
			}
		});

    	cityWatcher = new DriveModeTextWatcher(this, etInCity, new DriveModeTextWatcher.TextWatcherCallback() {
			
			@Override
			public void startSearch(CharSequence s, int start, int before, int count) {
				if (s.length() > 0)	{
					input_del_incity.setVisibility(View.VISIBLE);
				}
				else {
					input_del_incity.setVisibility(View.INVISIBLE);
				}
				if( start != 0 || before != 0 || count != 0 )
				{
					processInCityTextChange(s);
				}
			}
		});
    	
    	telWatcher = new DriveModeTextWatcher(this, etTelNo, new DriveModeTextWatcher.TextWatcherCallback() {
    		
    		@Override
			public void startSearch(CharSequence s, int start, int before, int count) {
				if (s.length() > 0)	{
					input_del_tel.setVisibility(View.VISIBLE);

				} else {
					input_del_tel.setVisibility(View.INVISIBLE);
				}
				if( start != 0 || before != 0 || count != 0 )
				{
					processTelNoTextChange(s);
				}
			}
		});
    	
    	//Unregister text watcher
    	etName.removeTextChangedListener(nameWatcher);
		// Removing before adding keeps at most one watcher per field when this method runs more
		// than once.
		etInCity.removeTextChangedListener(cityWatcher);
		etTelNo.removeTextChangedListener(telWatcher);
		
		//Register Text handler
		etName.addTextChangedListener(nameWatcher);
		etInCity.addTextChangedListener(cityWatcher);
		etTelNo.addTextChangedListener(telWatcher);
    }

	/**
	 * Closes the current tab's keyboard. The field is briefly made unfocusable so nothing
	 * refocuses it, and the search cover is shown. In rotary mode focus may move into the list.
	 * After 500 ms the field becomes focusable again.
	 */
	public void outsideKeyboard(View v)
	{
		switch(currentView)
		{
			case VIEW_NAME :
			{
				etName.clearFocusAndHideKB();
				outKeyName.setVisibility(View.GONE);
				etName.setFocusable(false);
				etName.setFocusableInTouchMode(false);
				searchCover_name.setVisibility(View.VISIBLE);
				// In MirrorLink, focus goes back to the controller's first entry once the field
				// has dropped it.
				if( EnNavCore2Activity.isMirrorLinkConnected )
				{
					cont.setFocusFirst();
				}
				
				if( listCover_name.getVisibility()== View.VISIBLE &&
					!POIMainActivity.this.findViewById(getTitleRightButtonID()).isFocused() &&
					!listCover_name.isFocused() && !select_county_name.isFocused() ) 
				{
					// outKeyName is already GONE by now, so btnOpenList will not call back into
					// outsideKeyboard.
					btnOpenList(null);
				}
				
				mUIHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etName.setFocusable(true);
						etName.setFocusableInTouchMode(true);
						mUIHandler.removeCallbacks(this);
					}
				}, 500);
			}
			break;
			// Same steps for the city tab.
			case VIEW_INCITY :
			{
				etInCity.clearFocusAndHideKB();
				outKeyCity.setVisibility(View.GONE);
				etInCity.setFocusable(false);
				etInCity.setFocusableInTouchMode(false);
				searchCover_city.setVisibility(View.VISIBLE);
				if( EnNavCore2Activity.isMirrorLinkConnected )
				{
					cont.setFocusFirst();
				}
				
				if( listCover_city.getVisibility()== View.VISIBLE &&
					!POIMainActivity.this.findViewById(getTitleRightButtonID()).isFocused() &&
					!listCover_city.isFocused() && !select_county_incity.isFocused() ) 
				{
					btnOpenList(null);
				}
				
				mUIHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etInCity.setFocusable(true);
						etInCity.setFocusableInTouchMode(true);
						mUIHandler.removeCallbacks(this);
					}
				}, 500);
			}
			break;
			// Same steps for the phone tab.
			case VIEW_TELNO :
			{
				etTelNo.clearFocusAndHideKB();
				outKeyTel.setVisibility(View.GONE);
				etTelNo.setFocusable(false);
				etTelNo.setFocusableInTouchMode(false);
				searchCover_tel.setVisibility(View.VISIBLE);
				if( EnNavCore2Activity.isMirrorLinkConnected )
				{
					cont.setFocusFirst();
				}
				
				if( listCover_tel.getVisibility()== View.VISIBLE &&
					!POIMainActivity.this.findViewById(getTitleRightButtonID()).isFocused() &&
					!listCover_tel.isFocused() && !select_county_telno.isFocused() ) 
				{
					btnOpenList(null);
				}
				
				mUIHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						etTelNo.setFocusable(true);
						etTelNo.setFocusableInTouchMode(true);
						mUIHandler.removeCallbacks(this);
					}
				}, 500);
			}
			break;
		}
	}
	

	/**
	 * Makes the current tab's field focusable, focuses it, shows the keyboard, marks outKey
	 * visible and hides the search cover. cont is used only when MODE_MIRRORLINK_ROTARY is set.
	 */
	public void openKeyboard(View v)
	{
		switch(currentView)
		{
			case VIEW_NAME :
			{
				etName.setFocusable(true);
				etName.setFocusableInTouchMode(true);
				etName.requestFocusAndShowKB();
				outKeyName.setVisibility(View.VISIBLE);
				searchCover_name.setVisibility(View.GONE);
				if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY ) 
				{
					// If the controller is not at its top step, the list cover is shown and focus
					// goes back to the first entry.
					if( !cont.isTopStepUI() ) {
						listCover_name.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
					}
				}
				break;
			}
			case VIEW_INCITY :
			{
				etInCity.setFocusable(true);
				etInCity.setFocusableInTouchMode(true);
				etInCity.requestFocusAndShowKB();
				outKeyCity.setVisibility(View.VISIBLE);
				searchCover_city.setVisibility(View.GONE);

				if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
				{
					if( !cont.isTopStepUI() ) {
						listCover_city.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
					}
				}
				break;
			}
			case VIEW_TELNO :
			{
				etTelNo.setFocusable(true);
				etTelNo.setFocusableInTouchMode(true);
				etTelNo.requestFocusAndShowKB();
				outKeyTel.setVisibility(View.VISIBLE);
				searchCover_tel.setVisibility(View.GONE);
				if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY ) 
				{
					if( !cont.isTopStepUI() ) {
						listCover_tel.setVisibility(View.VISIBLE);
						cont.setFocusFirst();
					}
				}
				break;
			}
		}
	}

	/**
	 * Re-adds the footers removed in onCreate to match the restored results. The more footer is
	 * added only while pages remain, and the no-result footer only when a non-empty field has no
	 * rows.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		LogUtil.logLife("onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);

		// Re-register text watchers
		registTextWatchers();

		// Example: a restored phone search with m_nCurrentPos 20 of m_nTotalEa 50 gets the more
		// footer back.
		if (etTelNo.getText().length() > 0)
		{
			if (poiTelList.size() > 0)
			{
				if(m_nCurrentPos < m_nTotalEa)
				{
					lvTelNo.addFooterView(ftTelMore);
				}
			}
			else
			{
				lvTelNo.addFooterView(ftTelNoResult);
			}
		}

		if (etInCity.getText().length() > 0)
		{
			if (cityList.size() > 0)
			{
				if(mCityCurrentPos < mCityTotalEa)
				{
					lvInCity.addFooterView(footer);
					footerMoreText.setText(R.string.MORESEARCH);
				}
			}
			else
			{
				LogUtil.logMethod(" onRestoreInstanceState add noresult footer view");
				// Show no result view
				lvInCity.addFooterView(footer_noresult);
			}
		}
	}

	/**
	 * Saves the tab, the name list with its cursor and buffers, the city and phone lists, and
	 * their paging counters. onCreate reads these same keys back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		LogUtil.logLife("onSaveInstanceState");
		super.onSaveInstanceState(outState);
		outState.putInt("currentView", currentView);
		outState.putSerializable("poiNameList", poiNameList);
		outState.putInt("startName", startName);
		outState.putInt("endName", endName);
		outState.putInt("curName", curName);
		outState.putInt("lastCountInSameIndex", lastCountInSameIndex);
		outState.putBoolean("ftNameVisible", ftName.getVisibility() == View.VISIBLE);
		outState.putString("redString", adName.getRedString());
		outState.putByteArray("pPOINameInfo", pPOINameInfo);
		outState.putByteArray("pPOINameIndex", pPOINameIndex);
		outState.putSerializable("cityList", cityList);
		outState.putSerializable("recentCityList", recentCityList);
		outState.putSerializable("telList", poiTelList);
		outState.putInt("m_nTotalEa", m_nTotalEa);
		outState.putInt("m_nCurrentPos", m_nCurrentPos);
		outState.putInt("m_nMinIndex", m_nMinIndex);
		outState.putInt("m_nMaxIndex", m_nMaxIndex);
		outState.putInt("mCityTotalEa", mCityTotalEa);
		outState.putInt("mCityCurrentPos", mCityCurrentPos);
		outState.putInt("mCityMinIndex", mCityMinIndex);
		outState.putInt("mCityMaxIndex", mCityMaxIndex);
	}

	/**
	 * Reuses the back-slide animation when an existing instance is brought forward.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The state comes from EditStateActivity's saved choice and the city from lastcity.dat.
	 */
	private void InitDatas()
	{
		mStateInfo = EditStateActivity.getLastStateInfo(this);
		mCityInfo = getLastCityInfo();
		areaLevel = (mCityInfo == null) ? 1 : 3;
	}

	/**
	 * The name tab shows the city name only when isCityChanged is true and a city exists,
	 * otherwise the all-cities text. The city and phone tabs always show the state name and flag.
	 */
	private void InitViews(boolean isCityChanged)
	{
		if (mCityInfo != null)
			tvStateName.setText(isCityChanged ? new String(mCityInfo.tszCityName).trim() : allCity);
		else
			tvStateName.setText(allCity);
		imageFlag_Name.setImageResource(getImgFlagResource());

		tvStateInCity.setText(mStateInfo.tszStateName);
		imageFlag_Incity.setImageResource(getImgFlagResource());

		tvStateTelNo.setText(mStateInfo.tszStateName);
		imageFlag_Tel.setImageResource(getImgFlagResource());
	}

	/**
	 * Looks up the flag from the state's country code and admin area code.
	 */
	private int getImgFlagResource()
	{
		return EditStateActivity.getFlagImage(this, mStateInfo.wCountryCode, mStateInfo.ulAdminAreaCode);
	}

	/**
	 * onFinish returns true, and both dialog hooks store the dialog in the field so
	 * onRetainNonConfigurationInstance can keep it.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public boolean onFinish( EnNavCore2Activity navcore )
		{
			return true;
		}
		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			POIMainActivity.this.dialog = dialog;
		}
		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			POIMainActivity.this.dialog = dialog;			
		}
		
	};
	
	/**
	 * A dialog that is showing is dismissed and returned, and the next instance shows it again in
	 * onCreate. Otherwise nothing is kept.
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		if( dialog != null && dialog.isShowing() )
		{
			dialog.dismiss();
			return dialog;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Request code 1 is handled in onActivityResult as a city choice.
	 */
	public void btnEditCity(View v)
	{
		Intent intent = new Intent(POIMainActivity.this, EditCityActivity.class);
		intent.putExtra("prevMode", 20);
		intent.putExtra("stateInfo", mStateInfo);
		startActivityForResult(intent, 1);
	}

	/**
	 * Request code 0 is handled in onActivityResult as a state choice.
	 */
	public void btnEditState(View v)
	{
		Intent intent = new Intent(POIMainActivity.this, EditStateActivity.class);
		intent.putExtra("prevMode", 20);
		startActivityForResult(intent, 0);
	}

	/**
	 * Only RESULT_OK results change anything. A different state deletes lastcity.dat first, so
	 * getLastCityInfo then falls back to the new state's first city. A chosen city is saved and
	 * also brings its state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		LogUtil.logMethod("onActivityResult requestCode : " + requestCode);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 0 :
					STATEINFO sif = (STATEINFO) data.getSerializableExtra("stateInfo");
					if( !sif.equals(mStateInfo) )
					{
						deleteLastCityInfoFile(this);
					}
					mStateInfo = sif;
					mCityInfo = getLastCityInfo();
					areaLevel = (mCityInfo == null) ? 1 : 3;
					InitViews(mCityInfo == null ? false : true);
					break;
				case 1 :
					mCityInfo = (CITYINFO) data.getSerializableExtra("cityInfo");
					areaLevel = 3;
					saveLastCityInfo(mCityInfo);
					STATEINFO sifi = (STATEINFO) data.getSerializableExtra("stateInfo");
					mStateInfo = sifi;
					LogUtil.logMethod("[onActivityResult] ** mStateInfo == " + mStateInfo);
					InitViews(true);
					break;
			}

			// Clear the search inputs
			etInCity.setText("");
			// Clearing the fields fires their watchers, which empty the results. On the city tab,
			// the recent cities for the new state are then shown.
			etName.setText("");
			etTelNo.setText("");
			if( currentView == VIEW_INCITY)
				setRecentCityList();
		}
	}

	/**
	 * Adds up to 20 rows to the name list. It starts at index startName + curName and record
	 * lastCountInSameIndex, and walks indexes up to endName inclusive.
	 */
	private void pushNameData()
	{
		int startIndex = startName + curName;
		int endIndex = endName;
		byte[] pszPOIName = new byte[256];

		ENPOINT pCur = new ENPOINT(iCurX, iCurY);

		int processedData = 0;
		for (int i = startIndex; i < endIndex + 1; i++)
		{
			int index = i;
			if (EnNavCore2Activity.getPOINameInMidWordResult(	(short) mStateInfo.wDatasetID,
																mStateInfo.ulAdminAreaCode, 
																areaLevel, index,
																pszPOIName) == 0 )
			{
				int[] lCount = new int[]{ 1024 };//배열로 넣어주어야 값을 돌려 받는다.. 포인터.
				// Asks for records up to the end of this page. Example: resuming at record 8 with
				// no rows added yet requests 28, so that records 8..27 can yield 20 rows; the call
				// replaces the value with the count it returned.
				lCount[0] = lastCountInSameIndex + MAX_LIST_ITEM_FIRST - processedData;
				if (EnNavCore2Activity.getPOIInPOIMidWordName(	(short) mStateInfo.wDatasetID, 
																mStateInfo.ulAdminAreaCode, 
																areaLevel, 
																(mCityInfo == null) ? -1 : mCityInfo.iCityIndex, 
																index, 
																pPOINameInfo, 
																lCount) == 0 )
				{
					List<ENPOINT> buffer = new ArrayList<ENPOINT>();

					// Duplicates are dropped by equal coordinates, and only within the same index,
					// because buffer is rebuilt for each index.
					for (int j = lastCountInSameIndex; j < lCount[0]; j++)
					{
						boolean isDuplicated = false;

						POIInfo poiInfo = StringUtil.bytes2POIInfo(pPOINameInfo, j * EnNavCore2Activity.sizeof(20));

						ENPOINT p = new ENPOINT(poiInfo.lx, poiInfo.ly);

						for (ENPOINT ep : buffer)
						{
							if (ep.x == p.x && ep.y == p.y)
							{
								isDuplicated = true;
								break;
							}
						}

						if (!isDuplicated)
						{
							buffer.add(p);

							PointInfo pif = getPointInfoByPOIInfo(this, poiInfo);
							if (pif != null)
							{
								// Each row gets a bearing icon and a distance from the start
								// position, the matched index word as its title, the full address,
								// and the POI id used later by the click handler.
								poiNameList.add(new POIListItem(StringUtil.getAngleImageResource(	StringUtil.getAngleBetweenTwoPoint(p, pCur)),
																										StringUtil.getDistanceBetweenTwoPoint(p, pCur),
																										new String(pszPOIName).trim(),
																										pif.GetFullAddress(false),
																										poiInfo.ulSeqPOIID));

								processedData++;
								if (processedData >= MAX_LIST_ITEM_FIRST)
								{
									// The page is full: j + 1 is stored so the next call resumes
									// after this record. The footer is shown at row height and the
									// method returns.
									lastCountInSameIndex = j + 1;
									adName.notifyDataSetChanged();

									ftName.setVisibility(View.VISIBLE);
									RelativeLayout.LayoutParams lp;
									if( EnNavCore2Activity.isMySpinConnected )
									{
										lp = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height_myspin));
									}
									else if( EnNavCore2Activity.isMirrorLinkConnected )
									{
										lp = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_3line_height)); 
									}
									else
									{
										lp = new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height));
									}
									ftName.setLayoutParams(lp);
									return;
								}
							}
						}
					}
					// The index is used up, so the next index starts at record 0.
					curName++;
					lastCountInSameIndex = 0;
				}
			}
		}
		// All indexes were read without filling a page, so the more footer is hidden when there
		// are rows.
		if (poiNameList.size() > 0)
		{
			ftName.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			ftName.setLayoutParams(lp);
		}
		adName.notifyDataSetChanged();
	}

	/**
	 * Runs only while etName is focusable. outsideKeyboard and listEnableForRotary make it
	 * unfocusable, and text changes during that time are ignored.
	 */
	private void processNameTextChange(CharSequence s)
	{
		if (etName.isFocusable())
		{
			ftName.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			ftName.setLayoutParams(lp);
			tvFtName.setText(R.string.MORE);
			poiNameList.clear();

			// Whitespace is removed from the input before it is used for both highlighting and the
			// search, so "St Mark" searches as "StMark".
			String input = s.toString().replaceAll("\\p{Space}", "");
			adName.setRedString(input);

			if (etName.length() != 0)
			{
				int[] startL = new int[1];
				int[] endL = new int[1];

				// On success, the cursor is reset to the new range and the first page loaded. On
				// failure, the footer is shown at row height with NORESULT. With empty text, the
				// list is just left cleared.
				if (EnNavCore2Activity.GetPOINameIndexRange(
						mStateInfo.wDatasetID,
						mStateInfo.ulAdminAreaCode, //admincode
						areaLevel, //cur arealevel 
						mCityInfo == null ? -1 : mCityInfo.iCityIndex, //citycode 
						input.getBytes(), startL, endL) == 0)
				{
					startName = startL[0];
					endName = endL[0];
					curName = 0;
					lastCountInSameIndex = 0;
					pushNameData();
				}
				else
				{
					ftName.setVisibility(View.VISIBLE);
					
					RelativeLayout.LayoutParams lps;
					if( EnNavCore2Activity.isMySpinConnected )
					{
						lps = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height_myspin));
					}
					else if( EnNavCore2Activity.isMirrorLinkConnected )
					{
						lps = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_3line_height));
					}
					else
					{
						lps = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height));
					}
					
					ftName.setLayoutParams(lps);
					tvFtName.setText(R.string.NORESULT);
				}
			}
			adName.notifyDataSetChanged();
		}
	}

	/**
	 * Each call reads at most 20 phone-number indexes, not 20 rows, because one number can list
	 * several POIs. Each row is labelled number(name). Example: 50 matching numbers load as 0..19,
	 * 20..39, then 40..49, after which the more footer is removed.
	 */
	private void insertTelData()
	{
		int SIZE_POIINFO = EnNavCore2Activity.sizeof(20);

		int x = iCurX;
		int y = iCurY;
		byte[] jpszPOIPhoneNumber = new byte[256];
		byte[] pqPOIInfo = new byte[SIZE_POIINFO * 2048];
		int[] jiCount = new int[]{ 2048 };
		// m_nCurrentPos advances only after the POI list for that index has been fetched
		// successfully.
		for (int Cnt = 0; Cnt < 20 && m_nCurrentPos < m_nTotalEa; Cnt++)
		{
			if (EnNavCore2Activity.GetPOIPhoneNumber(
					mStateInfo.wDatasetID,
					mStateInfo.ulAdminAreaCode, 
					m_nMinIndex + m_nCurrentPos, 
					jpszPOIPhoneNumber) == 0)
			{
				String phoneNumber = new String(jpszPOIPhoneNumber).trim();

				// Reset before each call because the same array both passes the buffer's capacity
				// in and returns the count out.
				jiCount[0] = 2048;

				if (EnNavCore2Activity.GetPOIListInPOIPhoneNumber(	mStateInfo.wDatasetID, 
																	mStateInfo.ulAdminAreaCode, 
																	m_nMinIndex + m_nCurrentPos, 
																	pqPOIInfo, 
																	jiCount) == 0)
				{
					int dataCount = jiCount[0];
					for (int Cnt2 = 0; Cnt2 < dataCount; Cnt2++)
					{
						POIInfo info = StringUtil.bytes2POIInfo(pqPOIInfo, SIZE_POIINFO * Cnt2);
						PointInfo p = getPointInfoByPOIInfo(this, info);
						if (p != null)
						{
							poiTelList.add(new POIListItem(StringUtil.getAngleImageResource(
																StringUtil.getAngleBetweenTwoPoint(p.m_x, p.m_y, x, y)),
																StringUtil.getDistanceBetweenTwoPoint(p.m_x, p.m_y, x, y),
																phoneNumber + "(" + p.GetName() + ")",
																p.GetFullAddress(),
																info.ulSeqPOIID));
						}
					}
					m_nCurrentPos++;
				}
			}
		}

		if(m_nCurrentPos < m_nTotalEa)
		{
			if(lvTelNo.getFooterViewsCount() < 1)
			{
				lvTelNo.addFooterView(ftTelMore);
			}
		}
		else
		{
			if(lvTelNo.getFooterViewsCount() > 0)
			{
				lvTelNo.removeFooterView(ftTelMore);
			}
		}

		adTel.notifyDataSetChanged();
	}

	/**
	 * Each call adds up to 25 cities, starting at mCityMinIndex + mPageCount * 25. Example: min
	 * 300 and page 1 read 325..349. Each CITYINFO keeps its absolute index in iCityIndex.
	 */
	private void insertInCityData()
	{
		byte[] cityInfo = new byte[EnNavCore2Activity.sizeof(8)];
		for (int count = mCityMinIndex + mPageCount * 25; count < mCityMinIndex + mPageCount * 25 + 25 && mCityCurrentPos < mCityTotalEa; count++)
		{
			EnNavCore2Activity.GetCityInfo(	mStateInfo.wDatasetID,
											mStateInfo.ulAdminAreaCode, 
											count, cityInfo);

			CITYINFO info = new CITYINFO();
			info.fillStructByByteArray(cityInfo, 0);
			info.iCityIndex = count;
			cityList.add(info);

			mCityCurrentPos++;
		}

		// With a total of 0, the list is cleared.
		if (mCityTotalEa == 0)
		{
			cityList.clear();
		}
		
		if(mCityCurrentPos < mCityTotalEa)
		{
			if(lvInCity.getFooterViewsCount() < 1)
			{
				lvInCity.addFooterView(footer);
				footerMoreText.setText(R.string.MORESEARCH);
			}
		}
		else
		{
			if (lvInCity.getFooterViewsCount() > 0)
				lvInCity.removeFooterView(footer);
		}
		// The page counter moves forward on every call, so the next call starts 25 indexes further
		// on.
		mPageCount++;
		adInCity.notifyDataSetChanged();
	}

	/**
	 * In MirrorLink drive mode this only shows the lockout dialog. Otherwise the city tab loads
	 * its next page and any other tab loads the phone list's next batch.
	 */
	public void btnMore(View v)
	{
		if (EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode) {
			driveMode.showLockoutDialog();
		} else {
			if (currentView == VIEW_INCITY) {
				insertInCityData();
			}
			else {
				insertTelData();
			}
		}
	}

	/**
	 * Unlike the other handlers, this one is not gated on field focusability.
	 */
	private void processTelNoTextChange(CharSequence s) {
		String inputString = s.toString().replaceAll("\\p{Space}", "");
		// removeFooterView returns false when the view is not a footer, so the no-result footer is
		// tried only if the more footer was not present.
		if (lvTelNo.getFooterViewsCount() > 0) {
			if (!lvTelNo.removeFooterView(ftTelMore)) {
				lvTelNo.removeFooterView(ftTelNoResult);
			}
		}
		poiTelList.clear();
		adTel.setRedString(inputString);
		if (inputString.length() > 0) {
			m_nMinIndex = -1;
			m_nMaxIndex = -1;

			final int[] jplStartIndex = new int[1];
			final int[] jplLastIndex = new int[1];

			int ret = EnNavCore2Activity.GetPOIPhoneNumberIndexRange(
					mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode,
					inputString.getBytes(), jplStartIndex, jplLastIndex);
			// Example: range 10..12 gives a total of 3, and all three are read by the first
			// insertTelData call. An empty result shows the no-result footer.
			if (ret == 0) {
				m_nMinIndex = jplStartIndex[0];
				m_nMaxIndex = jplLastIndex[0];
				m_nTotalEa = (m_nMaxIndex - m_nMinIndex + 1);

				m_nCurrentPos = 0;
				insertTelData();
				if (poiTelList.size() < 1) {
					if (lvTelNo.getFooterViewsCount() < 1)
						lvTelNo.addFooterView(ftTelNoResult);
				}
				else {
					if (lvTelNo.getFooterViewsCount() > 0) {
						lvTelNo.removeFooterView(ftTelNoResult);
					}
				}
			}
			else {
				// A failed lookup zeroes the counters so btnMore adds nothing, and shows the
				// no-result footer.
				m_nTotalEa = 0;
				m_nCurrentPos = 0;
				// Show no result view
				if (lvTelNo.getFooterViewsCount() < 1)
					lvTelNo.addFooterView(ftTelNoResult);

				adTel.notifyDataSetChanged();

			}
		}
		else {
			// Empty input also shows the no-result footer over the cleared list.
			if (lvTelNo.getFooterViewsCount() < 1) {
				lvTelNo.addFooterView(ftTelNoResult);
			}
			adTel.notifyDataSetChanged();
		}
	}

	/**
	 * Ignored while etInCity is not focusable, for the same reason as processNameTextChange.
	 */
	private void processInCityTextChange(CharSequence s)
	{
		if (etInCity.isFocusable())
		{
			cityList.clear();
			String inputString = s.toString().replaceAll("\\p{Space}", "");
			if (inputString.length() > 0)
			{
				if (lvInCity.getFooterViewsCount() > 0) {
					if (!lvInCity.removeFooterView(footer)) {
						lvInCity.removeFooterView(footer_noresult);
					}
				}

				cityList.clear();
				int[] startIndex = new int[1];
				int[] endIndex = new int[1];

				int result = EnNavCore2Activity.GetCityIndexRange(
						mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode,
						inputString.getBytes(), inputString.getBytes().length, startIndex, endIndex);

				

				// Paging state is reset before the result is checked, so a failed lookup leaves a
				// total of 0 and btnMore adds nothing.
				mCityTotalEa = 0;
				mCityCurrentPos = 0;
				mPageCount = 0;
				mCityMinIndex = -1;
				mCityMaxIndex = -1;

				if (result == 0) {
					mCityMinIndex = startIndex[0];
					mCityMaxIndex = endIndex[0];
					// Example: range 500..560 gives 61 cities, loaded 25, 25, then 11.
					mCityTotalEa = mCityMaxIndex - mCityMinIndex + 1;
					mCityCurrentPos = 0;

					insertInCityData();

					if (cityList.size() < 1) {
						// Show no result view
						if (lvInCity.getFooterViewsCount() < 1)
							lvInCity.addFooterView(footer_noresult);
					}
					else {
						if (lvInCity.getFooterViewsCount() > 0)
							lvInCity.removeFooterView(footer_noresult);
					}
				}
				else {
					//검색 실패.
					cityList.clear();
					// A failed lookup shows only the no-result footer.
					if (lvInCity.getFooterViewsCount() < 1)
						lvInCity.addFooterView(footer_noresult);
					adInCity.notifyDataSetChanged();
				}
			}
			else {
				// Empty input empties the list and drops the more footer without showing
				// no-result.
				cityList.clear();
				lvInCity.removeFooterView(footer);
				adInCity.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Replaces cityList with the stored recent cities of the current state, or leaves it empty
	 * when the state has none. The stored list is then passed to EditCityActivity.reverseList.
	 */
	private void setRecentCityList()
	{
		cityList.clear();
		if (recentCityList.containsKey(mStateInfo))
		{
			ArrayList<CITYINFO> cityInfos = recentCityList.get(mStateInfo);
			cityList.addAll(cityInfos);
			EditCityActivity.reverseList(cityInfos);
		}
	}

	/**
	 * Does nothing if the tab is already current. currentView is set before openKeyboard or
	 * registerRotaryMode runs, because both switch on it.
	 */
	private void changeTab(int view)
	{
		if (currentView != view)
		{
			// All tabs are re-enabled, then the active one is disabled so its button cannot be
			// pressed again.
			nameTab.setEnabled(true);
			inCityTab.setEnabled(true);
			telNoTab.setEnabled(true);

			currentView = view;
			View v = null;
			// The old controller is dropped; registerRotaryMode builds a new one for this tab in
			// rotary mode.
			this.cont = null;
			
			switch (view)
			{
				case VIEW_INCITY :
					// The recent city map is loaded from disk only the first time the city tab
					// opens, and an empty map replaces a null result.
					if (recentCityList == null)
					{
						recentCityList = EditCityActivity.loadList(this);
						if(recentCityList==null)
							recentCityList = new HashMap<STATEINFO, ArrayList<CITYINFO>>();
						setRecentCityList();
					}

					setTitleBarText(R.string.POICITY);
					v = InCity;
					inCityTab.setEnabled(false);

					if (adInCity != null)
						adInCity.notifyDataSetChanged();
					
					if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
					{
						registerRotaryMode();
					}
					else
					{
						listCover_city.setVisibility(View.GONE);
						searchCover_city.setVisibility(View.GONE);
						openKeyboard(null);
					}
					
					
					if( EnNavCore2Activity.isMirrorLinkConnected )
					{
						StringUtil.changeSizeForMirrorLink(	this, tvStateInCity, 18);
						StringUtil.changeSizeForMirrorLink(	this, etInCity, 23);
						tvStateInCity.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
					}
					
					break;

				case VIEW_NAME :
					setTitleBarText(R.string.POINAME);
					v = Name;
					nameTab.setEnabled(false);

					if (adName != null)
						adName.notifyDataSetChanged();

					if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
					{
						registerRotaryMode();
					}
					else
					{
						searchCover_name.setVisibility(View.GONE);
						listCover_name.setVisibility(View.GONE);
						openKeyboard(null);
					}
					
					
					if( EnNavCore2Activity.isMirrorLinkConnected )
					{
						StringUtil.changeSizeForMirrorLink(	this, tvStateName, 18);
						StringUtil.changeSizeForMirrorLink(	this, etName, 23);
						tvStateName.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
					}
					break;

				case VIEW_TELNO :
					setTitleBarText(R.string.TELEPHONE);
					v = TelNo;
					telNoTab.setEnabled(false);

					if (adTel != null) {
						adTel.notifyDataSetChanged();
					}
					if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
					{
						registerRotaryMode();
					}
					else
					{
						listCover_tel.setVisibility(View.GONE);
						listCover_tel.setVisibility(View.GONE);
						openKeyboard(null);
					}
					
					if( EnNavCore2Activity.isMirrorLinkConnected )
					{
						StringUtil.changeSizeForMirrorLink(	this, tvStateTelNo, 18);
						StringUtil.changeSizeForMirrorLink(	this, etTelNo, 23);
						tvStateTelNo.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
					}
					break;
			}
			
			// All layouts are hidden, then the chosen one is shown and raised in the frame.
			if (v != null)
			{
				Name.setVisibility(View.GONE);
				InCity.setVisibility(View.GONE);
				TelNo.setVisibility(View.GONE);

				v.setVisibility(View.VISIBLE);
				frame.bringChildToFront(v);
				frame.invalidate();

			}
		}
	}

	/**
	 * Each tab button switches through changeTab.
	 */
	public void btnName(View v)
	{

		changeTab(VIEW_NAME);
	}

	public void btnInCity(View v)
	{
		changeTab(VIEW_INCITY);
	}

	public void btnTelNo(View v)
	{
		changeTab(VIEW_TELNO);
	}

	/**
	 * Closes the keyboard before finishing and plays the back-slide animation.
	 */
	public void back()
	{
		outsideKeyboard(null);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Builds a PointInfo with name, coordinates and address from a POI record. If the name is
	 * empty, the unnamed-POI string is used. City data comes from the record's city index; if that
	 * index is -1, the record is fetched again by its sequence id and that record's city index is
	 * used.
	 */
	public static PointInfo getPointInfoByPOIInfo(Context context, POIInfo info)
	{
		PointInfo pInfo = new PointInfo();
		byte[] pszPOIName = new byte[256];

		EnNavCore2Activity.GetPOIName(	info.wDatasetID, info.ulDivisionCode, 1,
										info.lPOINameInfoIndex, pszPOIName);
		String strName = new String(pszPOIName).trim();
		if (strName.length() == 0)
		{
			strName = context.getString(R.string.UNNAMEDPOI);
		}
		byte[] arrDatasetName = new byte[32];
		EnNavCore2Activity.GetDatasetName(	info.wDatasetID, info.ulDivisionCode, arrDatasetName, 32);

		byte[] arrCityInfo = new byte[EnNavCore2Activity.sizeof(8)];

		if(info.lCityInfoIndex == -1)
		{
			byte[] arrPOI = new byte[EnNavCore2Activity.sizeof(20)];

			EnNavCore2Activity.GetPOIInfo(	info.wDatasetID, info.ulDivisionCode,
											info.ulSeqPOIID, arrPOI);

			POIInfo poiInfo = StringUtil.bytes2POIInfo(arrPOI, 0);

			if(poiInfo.lCityInfoIndex != -1)
			{
				EnNavCore2Activity.GetCityInfo(	poiInfo.wDatasetID, poiInfo.ulDivisionCode,
												poiInfo.lCityInfoIndex, arrCityInfo);
			}
		}
		else
		{
			 EnNavCore2Activity.GetCityInfo(	info.wDatasetID, info.ulDivisionCode,
		                                info.lCityInfoIndex, arrCityInfo);
		}
		
		CITYINFO cInfo = new CITYINFO();
		cInfo.fillStructByByteArray(arrCityInfo, 0);

		byte[] pszStreetName = new byte[256];
		String strStreet = "";
		// The street comes from GetStreetName, or from getPOIActAddress if that fails; if both
		// fail it stays empty.
		if (EnNavCore2Activity.GetStreetName(info.wDatasetID, info.ulDivisionCode, info.lStreetInfoIndex,
				pszStreetName) != 0)
		{
			if (EnNavCore2Activity.getPOIActAddress(info.wDatasetID, info.ulDivisionCode, info.lStreetInfoIndex,
													pszStreetName) != 0)
				pszStreetName = "".getBytes();
			else
				strStreet = new String(pszStreetName).trim();
		}
		else
		{
			strStreet = new String(pszStreetName).trim();
		}

		String strHouseNo = null;
		// A house number is built only when the first number differs from 0x000FFFFF. A second
		// number differing from 0x0003FFFF is appended after a hyphen, so 12 and 3 give "12-3".
		if (info.ulFirstHouseNumber != 0x000FFFFF)
		{
			if (info.ulSecondHouseNumber != 0x0003FFFF)
			{
				strHouseNo = String.format("%d-%d", info.ulFirstHouseNumber, info.ulSecondHouseNumber);
			}
			else
			{
				strHouseNo = String.format("%d", info.ulFirstHouseNumber);
			}
		}

		AddressInfo aif = new AddressInfo();
		aif.strSubAdminArea = new String(cInfo.szCountyName).trim(); 
		aif.strLocality = new String(cInfo.tszCityName).trim();
		aif.strCountry = new String(cInfo.szCountryName).trim();
		aif.strAdminArea = new String(cInfo.szStateName).trim();
		
		// For TARGET_APP 6, when the street text contains the state name, the locality and state
		// fields are cleared.
		if (Resource.TARGET_APP == 6 &&
				(pszStreetName != null && new String(pszStreetName).trim().contains(aif.strAdminArea))) {
			aif.strLocality = "";
			aif.strAdminArea = "";
		}
        aif.strThoroughfare = strStreet;
        aif.strSubThoroughfare = strHouseNo;

        pInfo.m_x = info.lx; pInfo.m_y = info.ly;
        pInfo.m_AddrInfo = aif;
        pInfo.SetName(strName);

		return pInfo;
	}

	/**
	 * Reads lastcity.dat in the order saveLastCityInfo writes it: two shorts, two ints, the four
	 * name arrays, then the city index. Never returns null. If a read fails, the error is logged
	 * and the partly filled CITYINFO is returned, because the fallback runs only when the file is
	 * absent.
	 */
	public CITYINFO getLastCityInfo()
	{
		DataInputStream dis = null;

		boolean bNeedToRefreshCityInfo = false;

		File file = new File(DeviceMemoryManager.loadMemoryPath(this) + "/user/log/lastcity.dat");

		CITYINFO cif = new CITYINFO();
		if (file.exists())
		{
			try
			{
				dis = new DataInputStream(new FileInputStream(file));

				cif.wCountryCode = dis.readShort();
				cif.wStateID = dis.readShort();
				cif.ulAreaID = dis.readInt();
				cif.ulCountyIndex = dis.readInt();

				dis.read(cif.szCountryName);
				dis.read(cif.szStateName);
				dis.read(cif.szCountyName);

				dis.read(cif.tszCityName);

				cif.iCityIndex = dis.readInt();
			}
			catch (FileNotFoundException e)
			{
				LogUtil.logException("[getLastCityInfo] FileNotFoundException : " + e);
			}
			catch (IOException e)
			{
				LogUtil.logException("[getLastCityInfo] IOException : " + e);
			}
			finally
			{
				if (dis != null)
				{
					try
					{
						dis.close();
					}
					catch (IOException e1)
					{
						LogUtil.logException("[getLastCityInfo] close : " + e1);
					}
				}
			}
		}
		else
		{
			bNeedToRefreshCityInfo = true;
		}

		// No saved city file: take the first city of the state and save it
		if (bNeedToRefreshCityInfo)
		{
			// No file: the range for an empty prefix is taken, its first index read as the city,
			// and the result saved for next time.
			final int[] piStartIndex = new int[1];
			final int[] piLastIndex = new int[1];
			byte[] pArrCityInfo = new byte[EnNavCore2Activity.sizeof(8)];

			// mStateInfo is loaded here if it is still null, since the range and info calls need
			// the state.
			if(mStateInfo == null)
			{
				mStateInfo = EditStateActivity.getLastStateInfo(this);
			}
			
			EnNavCore2Activity.GetCityIndexRange(	mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode, 
													"".getBytes(), 0, piStartIndex, piLastIndex);
			
			EnNavCore2Activity.GetCityInfo(	mStateInfo.wDatasetID, mStateInfo.ulAdminAreaCode,
											piStartIndex[0], pArrCityInfo);
			cif.fillStructByByteArray(	pArrCityInfo, 0);
			cif.iCityIndex = (int) piStartIndex[0];
			saveLastCityInfo(cif);
		}

		return cif;
	}

	/**
	 * A null city is ignored. Otherwise the file is overwritten in the field order getLastCityInfo
	 * reads, and write errors are only logged.
	 */
	public void saveLastCityInfo(CITYINFO cif)
	{
		if (cif == null)
			return;

		File file = new File(DeviceMemoryManager.loadMemoryPath(this) + "/user/log/lastcity.dat");

		DataOutputStream dos = null;
		try
		{
			dos = new DataOutputStream(new FileOutputStream(file));
			dos.writeShort(cif.wCountryCode);
			dos.writeShort(cif.wStateID);
			dos.writeInt(cif.ulAreaID);
			dos.writeInt(cif.ulCountyIndex);
			dos.write(cif.szCountryName);
			dos.write(cif.szStateName);
			dos.write(cif.szCountyName);
			dos.write(cif.tszCityName);
			dos.writeInt(cif.iCityIndex);
		}
		catch (FileNotFoundException e)
		{
			LogUtil.logException("[saveLastCityInfo] FileNotFoundException : " + e);
		}
		catch (IOException e)
		{
			LogUtil.logException("[saveLastCityInfo] IOException : " + e);
		}
		finally
		{
			if (dos != null)
			{
				try
				{
					dos.close();
				}
				catch (IOException e)
				{
					LogUtil.logException("[saveLastCityInfo] close : " + e);
				}
			}
		}
	}

	/**
	 * Once the file is gone, the next getLastCityInfo call falls back to the current state's first
	 * city.
	 */
	public static void deleteLastCityInfoFile(Context context)
	{
		File file = new File(DeviceMemoryManager.loadMemoryPath(context) + "/user/log/lastcity.dat");
		
		if( file.exists() )
			file.delete();
	}

	/**
	 * In rotary mode, keys are handled only when no edit field has focus, or for back. A back at
	 * the controller's top step restores the list covers, then leaves unless the search cover is
	 * focused. Outside rotary mode, a back key-down leaves, and other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = true;
		
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			if( (!etInCity.isFocused() && !etName.isFocused() && !etTelNo.isFocused()) || keyCode == KeyEvent.KEYCODE_BACK )
			{
				if( remapKeyCodeForRotary(keyCode, event, cont) )
				{
					if( cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK )
					{
						listDisableForRotary( currentView );
						switch(currentView)
						{
							case VIEW_NAME :
							{
								if( !searchCover_name.isFocused() ) {
									back();
									ret = super.onKeyDown(keyCode, event);
								}
							}
							break;
							case VIEW_INCITY :
							{
								if( !searchCover_city.isFocused() ) {
									back();
									ret = super.onKeyDown(keyCode, event);
								}
							}
							break;
							case VIEW_TELNO :
							{
								if( !searchCover_tel.isFocused() ) {
									back();
									ret = super.onKeyDown(keyCode, event);
								}
							}
							break;
						}
					}
				}
				else
				{
					// Back keys that the controller does not remap close the screen on key-down
					// and return false.
					if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
					{
						back();
						ret = false;
					}
					else
					{
						ret = super.onKeyDown(keyCode, event);
					}
				}
			}
		}
		else
		{
			if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
			{
				back();
				ret = false;
			}
			else
			{
				ret = super.onKeyDown(keyCode, event);
			}
		}
		
		return ret;
	}
	/**
	 * Same as the back key.
	 */
	@Override
	public void titleLeftButtonClicked() {
		back();
	}

	/**
	 * After closing the keyboard and, when slideMenuOut > 1, the map's slider, the screen waits
	 * 400 ms. It then returns to the map with CLEAR_TOP|SINGLE_TOP and finishes.
	 */
	@Override
	public void titleRightButtonClicked() {
		LogUtil.logMethod("POIMainActivity btnClose()");
		outsideKeyboard(null);

		if( slideMenuOut > 1 )
		{
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this)
														.navCoreActivity;
			navcore.outsideSlider(null);
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(POIMainActivity.this, EnNavCore2Activity.class);
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
				startActivity(intent);
				POIMainActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * myspin View init 
	 * */
	public void initViewFormySpin()
	{
		// Copies the current parameters of the six selector and edit rows, then sets their height
		// to the mySPIN or default value.
		RelativeLayout.LayoutParams bSelectCountyByNameLp = new RelativeLayout.LayoutParams(select_county_name.getLayoutParams());
		RelativeLayout.LayoutParams bEditPOINameLp = new RelativeLayout.LayoutParams(edit_poiname.getLayoutParams());
		RelativeLayout.LayoutParams bSelectCountyByInCityLp = new RelativeLayout.LayoutParams(select_county_incity.getLayoutParams());
		RelativeLayout.LayoutParams bEditPOINameInCityLp = new RelativeLayout.LayoutParams(edit_incity.getLayoutParams());
		RelativeLayout.LayoutParams bSelectCountyByTelNoLp = new RelativeLayout.LayoutParams(select_county_telno.getLayoutParams());
		RelativeLayout.LayoutParams bEditPOINameTelNoLp = new RelativeLayout.LayoutParams(edit_telno.getLayoutParams());
		
		if( EnNavCore2Activity.isMySpinConnected )
		{
			bSelectCountyByNameLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
			bEditPOINameLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
			bSelectCountyByInCityLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
			bEditPOINameInCityLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
			bSelectCountyByTelNoLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
			bEditPOINameTelNoLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height_myspin));
		}
		else
		{
			bSelectCountyByNameLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
			bEditPOINameLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
			bSelectCountyByInCityLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
			bEditPOINameInCityLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
			bSelectCountyByTelNoLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
			bEditPOINameTelNoLp.height = (int) (getResources().getDimension(R.dimen.bottom_infomenu_height));
		}
		
		select_county_name.setLayoutParams(bSelectCountyByNameLp);
		edit_poiname.setLayoutParams(bEditPOINameLp);
		select_county_incity.setLayoutParams(bSelectCountyByInCityLp);
		edit_incity.setLayoutParams(bEditPOINameInCityLp);
		select_county_telno.setLayoutParams(bSelectCountyByTelNoLp);
		edit_telno.setLayoutParams(bEditPOINameTelNoLp);
	}

	/**
	 * In rotary mode with rows present, focus moves into the list and any open keyboard is closed.
	 * With no rows, focus only returns to the first entry after 500 ms. Outside rotary mode,
	 * nothing happens.
	 */
	public void btnOpenList( View v )
	{
		switch (currentView) {
		case VIEW_NAME:
			if (poiNameList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
				listEnableForRotary(currentView);
				if( outKeyName.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			} else {
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					mUIHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							cont.setFocusFirst();
							mUIHandler.removeCallbacks(this);
						}
					}, 500);
				}
			}
			break;
		case VIEW_INCITY:
			if (cityList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
				listEnableForRotary( currentView );
				if( outKeyCity.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			} else {
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					mUIHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							cont.setFocusFirst();
							mUIHandler.removeCallbacks(this);
						}
					}, 500);
				}
			}
			break;
		case VIEW_TELNO:
			if( poiTelList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY ) {
				listEnableForRotary( currentView );
				if( outKeyTel.getVisibility() == View.VISIBLE )
				{
					outsideKeyboard(null);
				}
			} else {
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					mUIHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							cont.setFocusFirst();
							mUIHandler.removeCallbacks(this);
						}
					}, 500);
				}
			}
			break;
		}
	}

	/**
	 * Points every focus direction of the list at itself so rotary moves stay inside it. The list
	 * cover is hidden and the edit field made unfocusable, and 300 ms later focus moves to the
	 * controller's last entry.
	 */
	public void listEnableForRotary( int flag )
	{
		switch( flag )
		{
			case VIEW_NAME :
				lvName.setNextFocusDownId(lvName.getId());
				lvName.setNextFocusUpId(lvName.getId());
				lvName.setNextFocusLeftId(lvName.getId());
				lvName.setNextFocusRightId(lvName.getId());
				listCover_name.setVisibility(View.GONE);
				etName.setFocusable(false);
				etName.setFocusableInTouchMode(false);
				lvName.postDelayed(new Runnable() {
					@Override
					public void run() {
						cont.setFocusLast();
					}
				}, 300);
				break;
			case VIEW_INCITY :
				lvInCity.setNextFocusDownId(lvInCity.getId());
				lvInCity.setNextFocusUpId(lvInCity.getId());
				lvInCity.setNextFocusLeftId(lvInCity.getId());
				lvInCity.setNextFocusRightId(lvInCity.getId());
				listCover_city.setVisibility(View.GONE);
				etInCity.setFocusable(false);
				etInCity.setFocusableInTouchMode(false);
				lvInCity.postDelayed(new Runnable() {
					@Override
					public void run() {
						cont.setFocusLast();
					}
				}, 300);
				break;
			case VIEW_TELNO :
				lvTelNo.setNextFocusDownId(lvTelNo.getId());
				lvTelNo.setNextFocusUpId(lvTelNo.getId());
				lvTelNo.setNextFocusLeftId(lvTelNo.getId());
				lvTelNo.setNextFocusRightId(lvTelNo.getId());
				listCover_tel.setVisibility(View.GONE);
				etTelNo.setFocusable(false);
				etTelNo.setFocusableInTouchMode(false);
				lvTelNo.postDelayed(new Runnable() {
					@Override
					public void run() {
						cont.setFocusLast();
					}
				}, 300);
				break;
		}
	}
	
	/**
	 * Undoes listEnableForRotary: the field is focusable again, the cover is shown, and focus goes
	 * back to the first entry.
	 */
	public void listDisableForRotary( int flag )
	{
		switch( flag )
		{
			case VIEW_NAME :
				etName.setFocusable(true);
				etName.setFocusableInTouchMode(true);
				listCover_name.setVisibility(View.VISIBLE);
				break;
			case VIEW_INCITY :
				etInCity.setFocusable(true);
				etInCity.setFocusableInTouchMode(true);
				listCover_city.setVisibility(View.VISIBLE);
				break;
			case VIEW_TELNO :
				etTelNo.setFocusable(true);
				etTelNo.setFocusableInTouchMode(true);
				listCover_tel.setVisibility(View.VISIBLE);
				break;
		}
		cont.setFocusFirst();
	}

	/**
	 * Returning false lets the field's default action handling run after the keyboard is closed.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		outsideKeyboard(null);
		return false;
	}

	/**
	 * Rotary mode only. The keyboard is closed, the overlay shown, and the controller replaced
	 * with one that holds only the two title buttons, whose focus links point only at each other.
	 */
	public void openDriveLockOut() {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// Hide the keyboard before showing the lockout
			if (outKeyCity.getVisibility() == View.VISIBLE
					|| outKeyName.getVisibility() == View.VISIBLE
					|| outKeyTel.getVisibility() == View.VISIBLE) {
				outsideKeyboard(null);
			}

			poi_lockout.setVisibility(View.VISIBLE);
			final int[] firstid = { getTitleLeftButtonID(),
					getTitleRightButtonID() };
			cont = new RotaryFocusController(this, firstid, 0);

			setTitleLeftButtonNextFocus(getTitleLeftButtonID(),
					getTitleLeftButtonID(), getTitleRightButtonID(),
					getTitleLeftButtonID());
			setTitleRightButtonNextFocus(getTitleLeftButtonID(),
					getTitleRightButtonID(), getTitleRightButtonID(),
					getTitleRightButtonID());
		}
	}
	
	/**
	 * Hides the overlay and rebuilds the controller for the current tab.
	 */
	public void closeDriveLockOut()
	{
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY ) {
			poi_lockout.setVisibility(View.GONE);
			registerRotaryMode();
		}
	}
}
