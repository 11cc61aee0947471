/*
 * Lets the user pick a street inside a city or postal code chosen on an earlier screen, then
 * passes it on to the house-number screen, or jumps straight to the city center. init reads the
 * area from the launching intent and asks the native core for the display name and state name, and
 * setGo resolves the city-center coordinates that btnGo later uses. Each edit-text change goes
 * through a DriveModeTextWatcher to setStreetList, which asks the core for a matching index range;
 * setStreetData then loads names page by page into streetList, which RowAdapter draws.
 * openKeyboard and outsideKeyboard switch between typing and list browsing, and in MirrorLink
 * rotary mode a RotaryFocusController plus cover views steer focus, with a drive lockout that
 * narrows focus to the title buttons.
 */
package gogo3.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.ADDRESSKEY;
import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.quavalio.StreetInfo;
import com.quavalio.ZIPCODEINFO;
import com.util.CustomDialog;
import com.util.DriveModeTextWatcher;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Item clicks are routed to onItemClick only while keyboard mode is off; editor actions from the
 * street field end keyboard mode.
 */
public class EditStreetActivity extends EnActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener{

	/**
	 * Page size for street names read from the core; with a range of 0..44 the pages are 0..19,
	 * 20..39 and 40..44.
	 */
	public static final int VIEW_FIRST = 20;
	
	/**
	 * Its visibility is the flag for keyboard mode; back, onPause, onCreate's listeners and
	 * openDriveLockOut all test it before calling outsideKeyboard.
	 */
	private View keyboardOutside;
	private BackEditText edittext;
	private ImageView input_del;
	
	private View btnGo;
	private TextView goTextView;
	private ImageView goImage;
	/**
	 * Both covers are rotary-mode focus targets over the list and the search field; outside rotary
	 * mode onCreate hides them.
	 */
	private ImageView listCover;
	private ImageView searchCover;

	/**
	 * Both footers are inflated once and are added to or removed from the list as state changes,
	 * so the footer count is what onSaveInstanceState reads back.
	 */
	private View footerMore;
	private View footerNoResult;
	private RowAdapter adapter;
	private ListView list;
	String strNoList;

	/**
	 * City-center coordinates filled by setGo and read by btnGo; they stay zero when setGo fails,
	 * in which case the Go button is disabled.
	 */
	private int lx;
	private int ly;
	/**
	 * Holds the zip code when a ZIPCODEINFO was passed, otherwise the city name read from the
	 * core; it labels the Go button and starts the destination name.
	 */
	private String cityNameOrZipCode;
	/**
	 * Either a 4-byte abbreviation or a 32-byte dataset name, chosen by Resource.TARGET_APP in
	 * init.
	 */
	private String strStateAbb;

	private int cityID;

	/**
	 * Loaded rows; each StreetInfo keeps the core's street index, which is what gets sent on, not
	 * the row position.
	 */
	private ArrayList<StreetInfo> streetList;
	/**
	 * Inclusive index range returned by the core for the current search text.
	 */
	private int m_nStartMark;
	private int m_nEndMark;
	/**
	 * Offset from m_nStartMark of the next page; it grows by VIEW_FIRST only when a full page was
	 * loaded and more names remain.
	 */
	private int m_nCurrentCount;

	/**
	 * Read from the intent; btnGo picks its target screen from it, and it is forwarded to
	 * EditHouseActivity.
	 */
	public int prevMode;
	private CITYINFO mCityinfo;
	private int stateCode;
	private int adminAreaCode;
	private int cityIndex;
	/**
	 * Set to 4 on the zip-code path and 3 on the city path; passed to the core calls and to
	 * ADDRESSKEY.
	 */
	private int areaLevel;
	/**
	 * Latest dialog shown by this screen, kept so onRetainNonConfigurationInstance can hand it to
	 * the next instance.
	 */
	private Dialog dialog;

	private ZIPCODEINFO mZipcodeinfo;
	/**
	 * Used in place of cityIndex for the street range lookup when isZipCode is set.
	 */
	private int m_nPostalCodeIndex = 0;
	private boolean isZipCode;
	private String m_strShortAreaName = "";
	/**
	 * Created only in rotary mode, and rebuilt by openDriveLockOut and closeDriveLockOut with
	 * different focus groups.
	 */
	private RotaryFocusController cont;
	private DriveModeTextWatcher watcher;
	/**
	 * Overlay shown by openDriveLockOut; touches on it show the lockout dialog and are consumed so
	 * views below never get them.
	 */
	public ImageView street_lockout ;
	RelativeLayout goto_citypoint;
	RelativeLayout edit_streetname;
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_activity_street);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		setTitleBarText(R.string.STREET);
		
		street_lockout = (ImageView)findViewById(R.id.street_lockout);
		street_lockout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				driveMode.showLockoutDialog();				
				return true;
			}
			
		});
		
		// init must run before setGo and the Go button label below, since they read
		// cityNameOrZipCode, cityIndex and the area codes it sets.
		init();
		
		goto_citypoint = (RelativeLayout)findViewById(R.id.goto_citypoint);
		edit_streetname = (RelativeLayout)findViewById(R.id.edit_streetname);
		// initView resizes goto_citypoint and edit_streetname, so both must be looked up first.
		initView();
		listCover = (ImageView)findViewById(R.id.listCover);
		searchCover = (ImageView)findViewById(R.id.searchCover);
		list = (ListView) findViewById(R.id.list);
		strNoList = getString(R.string.NORESULT);;
		edittext = (BackEditText) findViewById(R.id.editStreet);
		input_del = (ImageView) findViewById(R.id.input_del);
		input_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				input_del.setVisibility(View.INVISIBLE);
				edittext.setText("");
			}
		});
		
		keyboardOutside = findViewById(R.id.keyboardOutside);
		goTextView = (TextView) findViewById(R.id.streetGoText);
		goImage = (ImageView) findViewById(R.id.goImage);
		btnGo = findViewById(R.id.btnGo);
		streetList = new ArrayList<StreetInfo>();
		
		// When no city center is found the button is disabled, loses its image and centers the
		// bare name; otherwise the label is the GOTO string, a space and the name.
		boolean isGoEnable = setGo();
		String strTemp = cityNameOrZipCode;
		if (isGoEnable) {
			strTemp = getResources().getText(R.string.GOTO).toString() + " " + strTemp;
			goImage.setVisibility(View.VISIBLE);
		} else {
			goImage.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(goTextView.getLayoutParams());
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			goTextView.setLayoutParams(lp);
		}
		btnGo.setEnabled(isGoEnable);
		goTextView.setText(strTemp);
		
		footerNoResult = getLayoutInflater().inflate(R.layout.list_footer_noresult, null);
		footerMore = getLayoutInflater().inflate(R.layout.list_footer_more, null);
		
		// Footers get the same row height as list rows, which differs when mySpin is connected.
		AbsListView.LayoutParams lp = null;
		if(EnNavCore2Activity.isMySpinConnected)
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_1line_height_myspin));			
		else
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_1line_height));			
		footerNoResult.setLayoutParams(lp);
		footerMore.setLayoutParams(lp);
		
		list.addFooterView(footerNoResult);
		list.addFooterView(footerMore);
		
		if(EnNavCore2Activity.isMirrorLinkConnected){
			StringUtil.changeSizeForMirrorLink(this, footerMore.findViewById(R.id.footerText), 30);
			StringUtil.changeSizeForMirrorLink(this, footerNoResult.findViewById(R.id.footerText), 30);
		}

		adapter = new RowAdapter(this);
		list.setAdapter(adapter);
		// Item clicks start disabled; outsideKeyboard turns them on and openKeyboard turns them
		// off, so taps while typing do not open a street.
		list.setOnItemClickListener(null);
		list.setSelection(0);
		// On gaining focus the list redraws and, 200 ms later, moves the selection back to the
		// first row if it is elsewhere.
		list.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if( hasFocus )
				{
					adapter.notifyDataSetChanged();
					list.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if( list.getSelectedItemPosition() != 0 )
								list.setSelection(0);
						}
					},200);
				}
			}
		});
		
		list.setDivider(null);
		ListBackgroundFill fill = (ListBackgroundFill)findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected)
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_1line_height_myspin);
		else
			fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_1line_height);

		edittext.setFocusable(true);
		
		// Focus on the field starts keyboard mode unless it is already on; losing focus ends it.
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if( hasFocus ) {
					if( keyboardOutside.getVisibility() != View.VISIBLE )
						openKeyboard(null);
				} else {
					outsideKeyboard(null);
				}
			}
		});

		edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openKeyboard(null);
			}
		});
		edittext.setOnEditorActionListener(this);
		// A back press while typing ends keyboard mode instead of leaving the screen.
		edittext.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			@Override
			public void onBackPressed() {
				if( keyboardOutside.getVisibility() == View.VISIBLE )
					outsideKeyboard(null);
			}
		});

		// On each text change the clear button follows whether text exists, and the search reruns
		// with all whitespace removed, so typing MAIN ST searches for MAINST.
		watcher = new DriveModeTextWatcher(this, edittext, new DriveModeTextWatcher.TextWatcherCallback() {
			@Override
			public void startSearch(CharSequence s, int start, int before, int count) {
				if(s.length() > 0)
					input_del.setVisibility(View.VISIBLE);
				else
					input_del.setVisibility(View.INVISIBLE);
				setStreetList(edittext.getText().toString().replaceAll("\\p{Space}", ""));
			}
		});
		
		// After recreation the list, marks and footer flags come from the bundle instead of a new
		// search; both footers were added above, so the ones not visible when saved are removed.
		if(savedInstanceState != null) {
			streetList = (ArrayList<StreetInfo>) savedInstanceState.getSerializable("streetList");
			m_nStartMark = savedInstanceState.getInt("startMark");
			m_nEndMark = savedInstanceState.getInt("endMark");
			m_nCurrentCount = savedInstanceState.getInt("currentCount");
			boolean isFooterMoreVisible = savedInstanceState.getBoolean("isFooterMoreVisible");
			boolean isFooterNoResultVisible = savedInstanceState.getBoolean("isFooterNoResultVisible");
			
			if(!isFooterMoreVisible)
				list.removeFooterView(footerMore);
			
			if(!isFooterNoResultVisible)
				list.removeFooterView(footerNoResult);
		}
		else {
			edittext.addTextChangedListener(watcher);
			// An empty search loads the first page of every street in the area.
			setStreetList("");
		}
		
		// Outside rotary mode the keyboard opens 500 ms after creation.
		if(!EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			edittext.postDelayed(new KeyboardViewer(true), 500);

		// A dialog handed over by onRetainNonConfigurationInstance is bound to this new instance
		// and shown again.
		dialog = (Dialog) getLastNonConfigurationInstance();
		if (dialog != null)
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		// Rotary setup: the first focus group holds the covers, the city-point button and the
		// title buttons, the second group holds the list, and the next-focus links define how the
		// knob moves between them.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int firstid[] = {searchCover.getId(), goto_citypoint.getId(), listCover.getId(), getTitleLeftButtonID(), getTitleRightButtonID()};
			int secondid[] = {list.getId()};
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid,1);
			
			goto_citypoint.setNextFocusRightId(searchCover.getId());
			goto_citypoint.setNextFocusDownId(listCover.getId());
			edittext.setNextFocusLeftId(goto_citypoint.getId());
			edittext.setNextFocusUpId(getTitleRightButtonID());
			edittext.setNextFocusDownId(listCover.getId());
			searchCover.setNextFocusLeftId(goto_citypoint.getId());
			searchCover.setNextFocusUpId(getTitleRightButtonID());
			searchCover.setNextFocusDownId(listCover.getId());
			
			setTitleLeftButtonNextFocus(0, 0, 0, goto_citypoint.getId());
			setTitleRightButtonNextFocus(0, 0, 0, searchCover.getId());
			
			// After 500 ms the field becomes focusable, the list cover appears, focus goes to the
			// first group, keyboard mode starts, and in drive mode the lockout is applied.
			edittext.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					listCover.setVisibility(View.VISIBLE);
					cont.setFocusFirst();
					openKeyboard(null);
					
					if(EnNavCore2Activity.isDriveMode)
						openDriveLockOut();
				}
			}, 500);
		} else {
			searchCover.setVisibility(View.GONE);
			listCover.setVisibility(View.GONE);
		}
		
		if (EnNavCore2Activity.isMirrorLinkConnected) 
		{
			StringUtil.changeSizeForMirrorLink(this, edittext, 23);
			StringUtil.changeSizeForMirrorLink(this, goTextView, 18);
			goTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-applies the lockout when the screen returns while in drive mode.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			if(EnNavCore2Activity.isDriveMode)
				openDriveLockOut();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends keyboard mode so the soft keyboard is not left open while paused.
		if( keyboardOutside.getVisibility() == View.VISIBLE )
			outsideKeyboard(null);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putSerializable("streetList", streetList);
		outState.putInt("startMark", m_nStartMark);
		outState.putInt("endMark", m_nEndMark);
		outState.putInt("currentCount", m_nCurrentCount);
		// Footer visibility is inferred from the footer count; with one footer an empty street
		// list means it is the no-result footer, otherwise the more footer.
		int cntFooter = list.getFooterViewsCount();
		boolean isFooterMoreVisible = false;
		boolean isfooterNoResultVisible = false;
		switch(cntFooter){
		case 0:
			isfooterNoResultVisible = false;
			isFooterMoreVisible = false;
			break;
		case 1:
			if(streetList.size() == 0){
				isfooterNoResultVisible = true;
				isFooterMoreVisible = false;
			}
			else{
				isfooterNoResultVisible = false;
				isFooterMoreVisible = true;
			}
			break;
		case 2:
			isfooterNoResultVisible = true;
			isFooterMoreVisible = true;
			break;
		default:
			break;
		}
		outState.putBoolean("isFooterMoreVisible", isFooterMoreVisible);
		outState.putBoolean("isFooterNoResultVisible", isfooterNoResultVisible);
		
		outState.putBoolean("isKeyBoardVisible", edittext.hasFocus());
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Adding the watcher after super has restored the field's text keeps that restored text
		// from triggering a search that would clear the restored list.
		edittext.addTextChangedListener(watcher);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance slides in from the left, the reverse of the animation set in onCreate.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Both branches read mCityinfo, so the intent must carry cityInfo even when zipCodeInfo is
	 * present.
	 */
	private void init() {
		prevMode = getIntent().getIntExtra("prevMode", 0);
		
		mCityinfo = (CITYINFO) getIntent().getSerializableExtra("cityInfo");
		
		mZipcodeinfo = (ZIPCODEINFO)getIntent().getSerializableExtra("zipCodeInfo");
		m_nPostalCodeIndex = getIntent().getIntExtra("PostalCodeIndex", 0);
		m_strShortAreaName = getIntent().getStringExtra("shortAreaName");
		
		stateCode = getIntent().getIntExtra("datasetID", -1);
		adminAreaCode = getIntent().getIntExtra("adminAreaCode", -1);
		if(mZipcodeinfo != null) {
			cityNameOrZipCode = mZipcodeinfo.tszZipCode;
			cityID = mCityinfo.ulAreaID;
			cityIndex = mZipcodeinfo.lCityInfoIndex;
			areaLevel = 4;
			isZipCode = true;
		} else {
			// On the city path the core fills a byte buffer of the size it reports for this
			// structure, which is decoded into a CITYINFO to get the trimmed city name.
			CITYINFO cif = new CITYINFO();
			int cif_size = EnNavCore2Activity.sizeof(8);
			byte[] arrCityInfo = new byte[cif_size];
			EnNavCore2Activity.GetCityInfo(stateCode, adminAreaCode, mCityinfo.iCityIndex, arrCityInfo);
			cif.fillStructByByteArray(arrCityInfo, 0);
			
			cityNameOrZipCode = new String(cif.tszCityName).trim();
			cityIndex = mCityinfo.iCityIndex;
			cityID = mCityinfo.ulAreaID;
			areaLevel = 3;
		}
	
		if (Resource.TARGET_APP == 0)
		{
			byte[] arrDatasetAbbName = new byte[4];
			EnNavCore2Activity.GetDatasetAbbName(stateCode, adminAreaCode, arrDatasetAbbName, arrDatasetAbbName.length);
			strStateAbb = new String(arrDatasetAbbName).trim();
		}
		else
		{
			byte[] arrDatasetName = new byte[32];
			EnNavCore2Activity.GetDatasetName(stateCode, adminAreaCode, arrDatasetName, arrDatasetName.length);
			strStateAbb = new String(arrDatasetName).trim();
		}
	}
	/**
	 * Requires position to be within streetList; the key combines the area codes with the street's
	 * core index.
	 */
	public void sendAddressKeyToHouseActivity(int position) {
		Intent intent = new Intent(this, EditHouseActivity.class);
		intent.putExtra("prevMode", prevMode);
		intent.putExtra("addressKey", new ADDRESSKEY(stateCode, adminAreaCode,
				cityIndex, cityID, streetList.get(position).iStreetListIndex, areaLevel));
		if(isZipCode)
			intent.putExtra("shortAreaName", m_strShortAreaName);
		startActivity(intent);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (EnNavCore2Activity.isMirrorLinkConnected && (m_nEndMark > 0) && (list.getFooterViewsCount() > 0) && (m_nCurrentCount == position))
			btnMore(null);
		else if (position < streetList.size())
			sendAddressKeyToHouseActivity(position);
	}

	/**
	 * Leaves keyboard mode; the field is made unfocusable for 500 ms so its focus listener cannot
	 * restart keyboard mode right away.
	 */
	public void outsideKeyboard(View v) {
		keyboardOutside.setVisibility(View.GONE);
		list.setOnItemClickListener(this);
		edittext.clearFocusAndHideKB();
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		searchCover.setVisibility(View.VISIBLE);	
		if(EnNavCore2Activity.isMirrorLinkConnected && cont != null)
			cont.setFocusFirst();

		// In rotary mode, unless focus sits on the title right button, the list cover or the
		// city-point button, focus moves into the list through btnOpenList.
		if( (listCover.getVisibility() == View.VISIBLE)
			&& !findViewById(getTitleRightButtonID()).isFocused()
			&& !listCover.isFocused()
			&& !goto_citypoint.isFocused()
		)
			btnOpenList(null);
		
		new Handler().postDelayed( new Runnable()
		{
			@Override
			public void run()
			{
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
			}
		}, 500);
	}

	/**
	 * Reverse of outsideKeyboard; in rotary mode, when the controller is not at its top step, the
	 * list cover is shown and the first group is refocused.
	 */
	public void openKeyboard(View v) {
		list.setOnItemClickListener(null);
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocusAndShowKB();
		keyboardOutside.setVisibility(View.VISIBLE);
		searchCover.setVisibility(View.GONE);
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && !cont.isTopStepUI())
		{
			listCover.setVisibility(View.VISIBLE);
			cont.setFocusFirst();
		}
	}

	/**
	 * With marks 100..144 and count 0 the first call loads 100..119 and sets count 20, the second
	 * loads 120..139, and the third loads 140..144, removes the more footer and leaves count at
	 * 40.
	 */
	public void setStreetData() {
		int startIndex = m_nStartMark + m_nCurrentCount;
		int endIndex;
		if (startIndex + VIEW_FIRST - 1 < m_nEndMark) {
			endIndex = startIndex + VIEW_FIRST - 1;
			m_nCurrentCount += VIEW_FIRST;
			// The more footer is added only when the list has no footer at all.
			if (list.getFooterViewsCount() <= 0)
				list.addFooterView(footerMore);
		} else {
			endIndex = m_nEndMark;
			if (list.getFooterViewsCount() >= 1)
				list.removeFooterView(footerMore);
		}
		for(int i = startIndex; i < endIndex + 1; i++) {
			// Each name is read into a 256-byte buffer, converted and trimmed, and stored with its
			// core index i.
			byte[] streetInfo = new byte[256];
			EnNavCore2Activity.GetStreetListName(stateCode, adminAreaCode, areaLevel, i, streetInfo);
			streetList.add(new StreetInfo(i,StringUtil.bytesToString(streetInfo, 0, 256).trim()));
		}
		adapter.notifyDataSetChanged();
		// A single match skips the list and opens the house screen at once.
		if( streetList.size() == 1 )
			sendAddressKeyToHouseActivity(0);
	}

	/**
	 * First back ends keyboard mode; a second one returns to EditCityActivity, reordered to the
	 * front, and finishes this screen.
	 */
	public void back() {
		if( keyboardOutside.getVisibility() == View.VISIBLE )
			outsideKeyboard(null);
		else
		{
			Intent intent = new Intent(this, EditCityActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			// While the field has focus, only BACK is handled here; other keys go to the field
			// through the final return true.
			if( edittext.isFocused() == false || keyCode == KeyEvent.KEYCODE_BACK )
			{
				// A false result means the rotary remap did not handle the key, so BACK goes back
				// and other keys take the default path.
				if( remapKeyCodeForRotary(keyCode, event, cont) == false )
				{
					if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
						back();
						return false;
					}
					return super.onKeyDown(keyCode, event);
				}
				else if( cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK )
				{
					listDisableForRotary();
					if (searchCover.isFocused()) {
						return true;
					}
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
			return true;
		}
		else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) 
		{
			back();
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	
	@Override
	public void titleRightButtonClicked() {
		// Hides the keyboard, closes the slide menu when it is out, then after 400 ms returns to
		// the main map, clearing the activities above it.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		
		if( slideMenuOut > 1 )
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
		Handler handler = new Handler();
		handler.postDelayed( new Runnable()
		{
			@Override
			public void run() {
				Intent intent = new Intent(EditStreetActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * For zip codes the city name comes from mCityinfo; spaces are stripped before the lookup.
	 */
	private boolean setGo() {
		int startIndex[] = new int[1]; 
		int endIndex[] = new int[1];
		int stateIDCenter[] = new int[1];
		byte[] lpszCityCenterName = new byte[256];
		byte[] centerEnpoint = new byte[8];
		String strCityName;
		boolean bSuccess = false;
		if(isZipCode)
			strCityName = new String(mCityinfo.tszCityName).trim();
		else
			strCityName = cityNameOrZipCode;
		strCityName = strCityName.replaceAll("\\p{Space}", "");
		byte[] name = strCityName.getBytes();
		// A zero result counts as success: the center at the start of the matching range is used;
		// otherwise the core is asked with index -1.
		if(EnNavCore2Activity.GetCityCenterIndexRange(stateCode, adminAreaCode, cityIndex, name, startIndex, endIndex) == 0) {
			if(EnNavCore2Activity.GetCityCenter(stateCode, adminAreaCode, cityIndex, startIndex[0], stateIDCenter, lpszCityCenterName, centerEnpoint) == 0){
				// The 8-byte endpoint holds x as an int at offset 0 and y at offset 4.
				lx =  StringUtil.bytesToInt(centerEnpoint, 0); 
				ly =  StringUtil.bytesToInt(centerEnpoint, 4);
				bSuccess = true;
			}
		} else {
			if(EnNavCore2Activity.GetCityCenter(stateCode, adminAreaCode, cityIndex, -1, stateIDCenter, lpszCityCenterName, centerEnpoint) == 0){
				lx =  StringUtil.bytesToInt(centerEnpoint, 0); 
				ly =  StringUtil.bytesToInt(centerEnpoint, 4);
				bSuccess = true;
			}
		}
		return bSuccess;
	}
	
	/**
	 * Shared extras for every target screen: coordinates, name and address.
	 */
	private void pushDataToIntent(Intent intent, ENPOINT p, AddressInfo aif, String strName){
		intent.putExtra("lx", p.x);
		intent.putExtra("ly", p.y);
		intent.putExtra("name", strName);
		intent.putExtra("address", aif);
	}
	
	/**
	 * The destination name is the display name, a comma and space, then the state string.
	 */
	public void btnGo(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		ENPOINT p = new ENPOINT(lx, ly);
		AddressInfo aif = StringUtil.GetAddressInfoByEnpoint(p);

		String strName = cityNameOrZipCode; 
		strName += ", " + strStateAbb;
		Intent intent = null;

		// For each listed prevMode the result goes back to that screen and this one finishes; any
		// other value handles the point here.
		if (prevMode == 62) { 
			intent = new Intent(this, NewFavoriteActivity.class);
			pushDataToIntent(intent, p, aif, strName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (prevMode == 101) {
			intent = new Intent(this, CreateRouteActivity.class);
			pushDataToIntent(intent, p, aif, strName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (prevMode == 170) {	
			intent = new Intent(this, EnNavCore2Activity.class);
			pushDataToIntent(intent, p, aif, strName);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		} else if (prevMode == 121) {
			intent = new Intent(this, ItineraryMainActivity.class);
			pushDataToIntent(intent, p, aif, strName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else if (prevMode == 102) {
			intent = new Intent(this, DetourActivity.class);
			pushDataToIntent(intent, p, aif, strName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else {

			// The point is saved to the recent list with a timestamp in yyyy-MM-dd HH:mm:ss form
			// before it is shown or routed.
			PointInfo pif = new PointInfo(p.x, p.y, aif, strName, null);
			
			RecentInfo rif = new RecentInfo(pif);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			rif.saveDate = formatter.format(cal.getTime());
			RecentListDBManager recentListDB = RecentListDBManager.getRecentListDBManager(this);
			recentListDB.insertNewData(rif);

			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			Config config = GetConfig();
			String strResult = pif.GetFullAddress();

			// With VIEWAFTERSEARCHING the main map is brought forward to show the point under its
			// full address; otherwise a route is started.
			if (config.VIEWAFTERSEARCHING) {
				EnNavCore2Activity.bAnimationDisable = true;

				intent = new Intent(this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				
				navcore.prevMode = 17;
				
				navcore.changeLayout(4);

				pushDataToIntent(intent, p, aif, strResult);
				startActivity(intent);

			} else {
				PathIndex pathIndex = GetPathIndex();

				// A destination too near the current path gets a dialog instead of a route; it is
				// kept in dialog so it survives recreation.
				if (EnNavCore2Activity.isTooNearPoint(new ENPOINT(pif.m_x, pif.m_y), pathIndex)) {
					dialog = EnNavCore2Activity.getTooNearPointDialog(this, (pathIndex.GetViaPointCount() > 0 ? 1 : 0));
					if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
					{
						// In rotary mode the dialog's keys other than BACK go through the rotary
						// remap.
						cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink) dialog,
								new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
									{
										if(event.getAction() == KeyEvent.ACTION_DOWN)
											if(keyCode != KeyEvent.KEYCODE_BACK)
												return remapKeyCodeForRotary(keyCode, event, cont);
										return false;
									}
								});
					}
					StringUtil.registerDialogForMySpin(dialog);
				} else {
					// routingNotOnMainMap stores any progress or failure dialog the routing
					// creates.
					GetPathIndex().SetDestination(pif);
					navcore.FindRoute(this, null, routingNotOnMainMap);
				}
			}
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		Dialog dialog = null;
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
			dialog = this.dialog;
		}
		return dialog;
	}

	/**
	 * Resets the search: clears rows, removes both footers and resets the page offset before
	 * asking the core for a new range.
	 */
	public void setStreetList(String strStreetName) {		
		streetList.clear();
		if(list.getFooterViewsCount() >= 1)
			list.removeFooterView(footerMore);
		
		//noresult 처리
		if(list.getFooterViewsCount() >= 1)
			list.removeFooterView(footerNoResult);
		int nResult = 0;
		int startIndex[] = new int[1]; 
		int endIndex[] = new int[1];
		m_nCurrentCount = 0;
		// The zip-code path looks up streets by postal code index, the city path by city index.
		if(!isZipCode)
			nResult = EnNavCore2Activity.GetStreetListIndexRange(stateCode, adminAreaCode, areaLevel, cityIndex, strStreetName.getBytes(), startIndex, endIndex);
		else
			nResult = EnNavCore2Activity.GetStreetListIndexRange(stateCode, adminAreaCode, areaLevel, m_nPostalCodeIndex, strStreetName.getBytes(), startIndex, endIndex);
		
		m_nStartMark = startIndex[0]; 
		m_nEndMark = endIndex[0];
		// A nonzero result leaves the list empty with only the no-result footer; otherwise the
		// first page is loaded.
		if (nResult != 0)
		{
			if(list.getFooterViewsCount() <= 0)
				list.addFooterView(footerNoResult);
			adapter.notifyDataSetChanged();
		}
		else
			setStreetData();
	}

	public void btnMore(View v) {
		// In drive mode under MirrorLink paging is blocked and the lockout dialog appears instead.
		if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode){
			driveMode.showLockoutDialog();
		}else{
			setStreetData();
		}
	}
	
	/**
	 * Sizes the title bar and the two bottom bars for mySpin or normal displays.
	 */
	public void initView()
	{
		if(EnNavCore2Activity.isMySpinConnected)
			setTitleBarHeight((int)getResources().getDimension(R.dimen.top_titlebar_height_myspin));
		
		if(EnNavCore2Activity.isMySpinConnected){
			goto_citypoint.getLayoutParams().height = (int) getResources().getDimension(R.dimen.bottom_infomenu_height_myspin);
			edit_streetname.getLayoutParams().height = (int) getResources().getDimension(R.dimen.bottom_infomenu_height_myspin);
		}else{
			goto_citypoint.getLayoutParams().height = (int) getResources().getDimension(R.dimen.bottom_infomenu_height);
			edit_streetname.getLayoutParams().height = (int) getResources().getDimension(R.dimen.bottom_infomenu_height);
		}
		
	}
	// Called when the list cover is clicked.
	public void btnOpenList(View v)
	{
		// With rows present in rotary mode, focus moves into the list and keyboard mode ends; with
		// no rows, focus returns to the first group after 500 ms.
		if( streetList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			listEnableForRotary();
			if( keyboardOutside.getVisibility() == View.VISIBLE )
				outsideKeyboard(null);
				
		} else if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			edittext.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					cont.setFocusFirst();
					edittext.removeCallbacks(this);
				}
			},500);
		}
	}
	
	/**
	 * Pointing every next-focus direction of the list at itself keeps rotary focus inside the list
	 * until listDisableForRotary runs.
	 */
	public void listEnableForRotary()
	{
		list.setNextFocusDownId(list.getId());
		list.setNextFocusUpId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());
		
		listCover.setVisibility(View.GONE);
		
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		// After 300 ms the last focus group, which holds the list, takes focus.
		list.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				cont.setFocusLast();
			}
		}, 300);
	}
	
	/**
	 * Reverses listEnableForRotary and returns focus to the first group.
	 */
	public void listDisableForRotary()
	{
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		listCover.setVisibility(View.VISIBLE);
		cont.setFocusFirst();
	}
	
	class RowAdapter extends BaseAdapter{
		Activity context;
		
		public RowAdapter (Activity context){
			super();
			this.context = context;
		}
		
		/**
		 * Rows are reused through a StreetViewHolder kept in the view's tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			StreetViewHolder viewHolder;
			if(row == null) {
				LayoutInflater l = context.getLayoutInflater();
				row = l.inflate(R.layout.basic_listrow_text_arrow_white, null);
				viewHolder = new StreetViewHolder();
				
				viewHolder.street = (TextView) row.findViewById(R.id.text);
				viewHolder.arrow = (ImageView) row.findViewById(R.id.arrow);
				row.setTag(viewHolder);
			}else{
				viewHolder = (StreetViewHolder) row.getTag();
			}
			
			viewHolder.street.setText(streetList.get(position).pszStreetName);
			if(!streetList.get(position).equals(strNoList)) {
				SpannableStringBuilder sp = new SpannableStringBuilder(streetList.get(position).pszStreetName);
				// The red prefix covers one name character per typed character plus one for each
				// space met at those positions; typing MAINS against MAIN ST gives 6, coloring
				// MAIN S.
				String inputString = edittext.getText().toString().replaceAll("\\p{Space}", "");
				int colorLength = 0;
				for(int i = 0; i < inputString.length(); i++) {
					if(streetList.get(position).pszStreetName.charAt(i) == ' ') {
						colorLength++;
					}
					colorLength++;
				}
				if (inputString.length() > 0) {
					sp.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.textRed)),
							0, colorLength,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				viewHolder.street.setText(sp);
				if (viewHolder.arrow.getVisibility() != View.VISIBLE)
					viewHolder.arrow.setVisibility(View.VISIBLE);
				row.setEnabled(true);
			}
			else {
				viewHolder.street.setText(strNoList);
				viewHolder.arrow.setVisibility(View.GONE);
				row.setEnabled(false);
			}
			
			if(EnNavCore2Activity.isMirrorLinkConnected){
				StringUtil.changeSizeForMirrorLink(context, viewHolder.street, 30);
				viewHolder.arrow.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewHolder.arrow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;				
			}
			
			// Rows are forced to the same height as the footers and the background fill.
			int divWidth;
			if(EnNavCore2Activity.isMySpinConnected)
				divWidth = (int)context.getResources().getDimension(R.dimen.list_1line_height_myspin);
			else
				divWidth = (int)context.getResources().getDimension(R.dimen.list_1line_height);

			
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divWidth );			
			row.setLayoutParams(lp);
			
			return row;
		}
		
		@Override
		public int getCount() {
			return streetList.size();
		}

		@Override
		public Object getItem(int position) {
			return streetList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are the row positions.
			return position;
		}
		
	}
	
	public class StreetViewHolder
	{
		public TextView street;
		public ImageView arrow;
	}
	
	/**
	 * Routing callback that stores any failure or progress dialog in dialog so it can be carried
	 * across recreation.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

		@Override
		public boolean onFinish( EnNavCore2Activity navcore ) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			EditStreetActivity.this.dialog = dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			EditStreetActivity.this.dialog = dialog;
		}
	};

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		outsideKeyboard(null);
		return false;
	}
	
	/**
	 * Rotary only: ends keyboard mode, shows the lockout overlay and rebuilds the controller with
	 * just the two title buttons.
	 */
	public void openDriveLockOut()
	{
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY == false)
			return;
		
		if( keyboardOutside.getVisibility() == View.VISIBLE )
			outsideKeyboard(null);
		
		street_lockout.setVisibility(View.VISIBLE);
		
		int firstid[] = {getTitleLeftButtonID(), getTitleRightButtonID()};
		cont = new RotaryFocusController(this, firstid, 0);
		
		cont.setFocusFirst();
		
		// Next-focus links keep rotary focus moving only between the two title buttons.
		setTitleLeftButtonNextFocus(getTitleLeftButtonID(),getTitleLeftButtonID(),getTitleRightButtonID(),getTitleLeftButtonID());
		setTitleRightButtonNextFocus(getTitleLeftButtonID(),getTitleRightButtonID(),getTitleRightButtonID(),getTitleRightButtonID());
	}
	
	/**
	 * Undoes the lockout and restores the same focus groups and links that onCreate builds.
	 */
	public void closeDriveLockOut()
	{
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY == false)
			return;
		street_lockout.setVisibility(View.GONE);
		
		int firstid[] = {searchCover.getId(), goto_citypoint.getId(), listCover.getId(),getTitleLeftButtonID(),getTitleRightButtonID()};
		int secondid[] = {list.getId()};
		cont = new RotaryFocusController(this,firstid,0);
		cont.addFocusList(secondid,1);
		
		goto_citypoint.setNextFocusRightId(searchCover.getId());
		goto_citypoint.setNextFocusDownId(listCover.getId());
		edittext.setNextFocusLeftId(goto_citypoint.getId());
		edittext.setNextFocusUpId(getTitleRightButtonID());
		edittext.setNextFocusDownId(listCover.getId());
		searchCover.setNextFocusLeftId(goto_citypoint.getId());
		searchCover.setNextFocusUpId(getTitleRightButtonID());
		searchCover.setNextFocusDownId(listCover.getId());
		
		setTitleLeftButtonNextFocus(getTitleLeftButtonID(),0,getTitleRightButtonID(),goto_citypoint.getId());
		//오른쪽버튼
		setTitleRightButtonNextFocus(getTitleLeftButtonID(),0,getTitleRightButtonID(),searchCover.getId());
		
		// After 500 ms the field is focusable again, the list cover appears and the first group
		// takes focus.
		edittext.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
				listCover.setVisibility(View.VISIBLE);
				cont.setFocusFirst();
			}
		}, 500);
	}
	
	/**
	 * Deferred switch into or out of keyboard mode; onCreate posts it with true so the keyboard
	 * opens once the layout is ready.
	 */
	private class KeyboardViewer implements Runnable
	{
		private boolean isKeyBoardVisible;
		public KeyboardViewer( boolean isKeyBoardVisible )
		{
			this.isKeyBoardVisible = isKeyBoardVisible;
		}

		@Override
		public void run()
		{
			if( isKeyBoardVisible )
				openKeyboard(null);
			else
				outsideKeyboard(null);
		}
		
	}


}
