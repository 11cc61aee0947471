/*
 * Lets the user pick a city, or a postal code, inside the current state by typing a prefix, then
 * passes the choice on. Each text change asks the navigation core for an inclusive index range of
 * matching cities, or postal codes if no city matches. setListData loads that range 20 entries at
 * a time into one of three lists, and RowAdapter reads from the list chosen by
 * bAvailablePostalCodeArea and isZipCode. Tapping a row either returns the city to the caller,
 * routes straight to a full postcode point, or opens EditStreetActivity. Cities chosen earlier are
 * kept per state in a serialized map in a private file and are listed newest first while nothing
 * has been searched. outsideKeyboard and openKeyboard switch the screen between typing and list
 * selection, and a RotaryFocusController drives focus in rotary mode.
 */
package gogo3.address;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.quavalio.SEARCHEDINFO;
import com.quavalio.STATEINFO;
import com.quavalio.ZIPCODEINFO;
import com.util.DriveModeTextWatcher;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListDBManager;
import gogo3.route.PathIndex;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;

/**
 * Serves as its own list click listener and editor action listener. The item click listener is
 * only attached while the keyboard is closed.
 */
public class EditCityActivity extends EnActivity implements
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	/**
	 * Request code passed to startActivityForResult when the state picker is opened.
	 */
	public final int GET_STATE = 0;
	/**
	 * Page size used by setListData, and the initial capacity of the three result lists.
	 */
	public final static int PAGE_LIST_COUNT = 20;
	/**
	 * Read from the "prevMode" intent extra. When it is 20, the hint drops postcodes, postal code
	 * searches are skipped, and a selection is returned as an activity result. back() maps the
	 * other values to how the screen closes.
	 */
	private int prevMode = 0;
	private BackEditText edittext;
	private TextView stateText;
	private ImageView btState;
	private ListView lvResultCity;
	private View footerNoResult;
	private View footerMore;
	private TextView footerMoreText;
	/**
	 * First index of the range the core returned for the current input. Rows are later addressed
	 * as m_nStartIndex plus their list position.
	 */
	private int m_nStartIndex;
	/**
	 * Last index of that range, inclusive; setListData loads entries up to and including it.
	 */
	private int m_nEndIndex;
	/**
	 * How many entries of the range earlier pages have consumed; the next page starts at
	 * m_nStartIndex + m_nCurrentCount.
	 */
	private int m_nCurrentCount;
	private STATEINFO mStateinfo;
	/**
	 * Full address of the city that owns the chosen postal code, sent as the "shortAreaName"
	 * extra.
	 */
	private String m_strShortAreaName = "";

	private View keyboardOutside;
	/**
	 * Outside the postal code points path, picks whether the adapter shows zipcodeinfos (true) or
	 * cityinfos (false). It is also saved across recreation.
	 */
	private boolean isZipCode;
	private DriveModeTextWatcher watcher;

	/**
	 * Rows of the plain city search, or the recent cities for the state while no search is shown.
	 */
	private ArrayList<CITYINFO> cityinfos = new ArrayList<CITYINFO>(
			PAGE_LIST_COUNT);
	/**
	 * Rows of the plain postal code search, used while isZipCode is true.
	 */
	private ArrayList<ZIPCODEINFO> zipcodeinfos = new ArrayList<ZIPCODEINFO>(
			PAGE_LIST_COUNT);
	/**
	 * Rows of the postal code points search, used while the activation flag is on and
	 * bAvailablePostalCodeArea is true.
	 */
	private ArrayList<SEARCHEDINFO> searchedinfos = new ArrayList<SEARCHEDINFO>(
			PAGE_LIST_COUNT);

	private RowAdapter adapter;

	/**
	 * Recomputed on every text change. Together with the activation flag it decides which list
	 * every adapter method reads.
	 */
	private boolean bAvailablePostalCodeArea = false;
	// Recent city list by stateinfo.
	private HashMap<STATEINFO, ArrayList<CITYINFO>> recentCityInfos;

	/**
	 * Row views cached in each row's tag, so recycled rows skip findViewById.
	 */
	public class CityViewHolder {
		public TextView city;
		public ImageView arrow;
	}

	/**
	 * Routing or too-near dialog currently owned by this screen. It is kept so
	 * onRetainNonConfigurationInstance can carry it to the recreated activity.
	 */
	private Dialog dialog;
	private ImageView imgFlag;
	RelativeLayout selectcity_layout;
	RelativeLayout editcity_layout;
	private ImageView input_del;

	/**
	 * Passed to FindRoute. It only records the dialogs the router creates in the dialog field, so
	 * they survive a configuration change.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			EditCityActivity.this.dialog = dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			EditCityActivity.this.dialog = dialog;
		}
	};

	/**
	 * Only delegates; no cleanup is done here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_activity_city);
		setTitleBarText(R.string.CITY);

		if (EnNavCore2Activity.isMySpinConnected) {
			setTitleBarHeight((int) this.getResources().getDimension(
					R.dimen.top_titlebar_height_myspin));
		}

		// Init must run before the hint choice and setTextAndImage because it sets prevMode and
		// mStateinfo. checkedInAppPurChase must run before any search because the adapter and
		// processTextChange read the activation flag it sets.
		Init();
		checkedInAppPurChase();
		selectcity_layout = (RelativeLayout) findViewById(R.id.selectcity_layout);
		editcity_layout = (RelativeLayout) findViewById(R.id.editcity_layout);

		btState = (ImageView) findViewById(R.id.btState);
		city_lockout = (ImageView) findViewById(R.id.city_lockout);
		// While the lockout image is shown it swallows every touch and shows the lockout dialog.
		city_lockout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				driveMode.showLockoutDialog();
				return true;
			}
		});
		// initView sizes selectcity_layout and editcity_layout, so it must follow the two
		// findViewById calls above.
		initView();
		
		listCover = (ImageView) findViewById(R.id.listCover);
		searchCover = (ImageView) findViewById(R.id.searchCover);
		lvResultCity = (ListView) findViewById(R.id.cityList);
		edittext = (BackEditText) findViewById(R.id.editCity);
		input_del = (ImageView) findViewById(R.id.input_del);
		// Clearing non-empty text reaches processTextChange through the watcher, which runs a
		// search for the empty string.
		input_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				input_del.setVisibility(View.INVISIBLE);
				edittext.setText("");
			}
		});

		selectcity_layout.setNextFocusRightId(edittext.getId());
		// With prevMode 20 no postal code search is ever run, so the hint offers only city names.
		if (prevMode == 20) {
			edittext.setHint(R.string.CITYNAME);
		} else {
			edittext.setHint(R.string.CITYNAMEORPOSTCODE);
		}

		keyboardOutside = findViewById(R.id.keyboardOutside);

		// Footer setting
		footerNoResult = this.getLayoutInflater().inflate(
				R.layout.list_footer_noresult, null);
		footerMore = this.getLayoutInflater().inflate(
				R.layout.list_footer_more, null);
		footerMoreText = (TextView) footerMore.findViewById(R.id.footerText);
		AbsListView.LayoutParams lp;
		if (EnNavCore2Activity.isMySpinConnected) {
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) getResources().getDimension(
							R.dimen.list_1line_height_myspin));
		} else {
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) getResources()
							.getDimension(R.dimen.list_1line_height));
		}

		footerNoResult.setLayoutParams(lp);
		footerMore.setLayoutParams(lp);

		// Both footers are added up front so later removeFooterView calls have something to
		// remove. InitList, or the restore branch below, removes the ones that must not show.
		lvResultCity.addFooterView(footerNoResult);
		lvResultCity.addFooterView(footerMore);

		if (EnNavCore2Activity.isMirrorLinkConnected) {
			StringUtil.changeSizeForMirrorLink(this,
					footerMore.findViewById(R.id.footerText), 30);
			StringUtil.changeSizeForMirrorLink(this,
					footerNoResult.findViewById(R.id.footerText), 30);
		}
		// ListView Adapter Setting
		adapter = new RowAdapter(this);
		lvResultCity.setAdapter(adapter);
		lvResultCity.setDivider(null);

		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected) {
			fill.makeBackground(lvResultCity,
					ListBackgroundFill.LISTVIEW_FILL_WHITE,
					R.dimen.list_1line_height_myspin);
		} else {
			fill.makeBackground(lvResultCity,
					ListBackgroundFill.LISTVIEW_FILL_WHITE,
					R.dimen.list_1line_height);
		}

		imgFlag = (ImageView) findViewById(R.id.imageFlag);
		stateText = (TextView) findViewById(R.id.stateNameText);

		// Row clicks stay disabled until outsideKeyboard installs this activity as the listener,
		// so taps on the list while typing select nothing.
		lvResultCity.setOnItemClickListener(null);
		// When the list gains focus it is redrawn, and 200 ms later the first row is selected if
		// it is not already.
		lvResultCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					adapter.notifyDataSetChanged();
					lvResultCity.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (lvResultCity.getSelectedItemPosition() != 0) {
								lvResultCity.setSelection(0);
							}
						}
					}, 200L);
				}
			}
		});

		// Keyboard Setting
		edittext.setFocusable(true);
		// Gaining focus opens the keyboard unless the overlay shows it is already open; losing
		// focus closes it.
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (keyboardOutside.getVisibility() != View.VISIBLE) {
						openKeyboard(null);
					}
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
		setTextAndImage();
		edittext.setOnEditorActionListener(this);
		// The back key pressed inside the field closes the keyboard instead of leaving the screen.
		edittext.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			@Override
			public void onBackPressed() {
				if (keyboardOutside.getVisibility() == View.VISIBLE) {
					outsideKeyboard(null);
				}
			}
		});

		watcher = new DriveModeTextWatcher(this, edittext,
				new DriveModeTextWatcher.TextWatcherCallback() {
					public void startSearch(CharSequence s, int start,
							int before, int count) {
						// The clear button is shown only while the field holds text.
						if (s.length() > 0) {
							input_del.setVisibility(View.VISIBLE);
						} else {
							input_del.setVisibility(View.INVISIBLE);
						}

						// A change reporting start, before and count all as zero carries no edit,
						// so no search is run for it.
						if (start == 0 && before == 0 && count == 0) {
							return;
						}
						processTextChange(s);
					}
				});
		// A dialog handed over by onRetainNonConfigurationInstance is re-bound to this instance
		// and shown again.
		dialog = (Dialog) getLastNonConfigurationInstance();
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}

		// On recreation, the lists, range indexes and mode are taken back from the Bundle instead
		// of searching again. The watcher is attached later, in onRestoreInstanceState.
		if (savedInstanceState != null) {
			m_nStartIndex = savedInstanceState.getInt("startMark");
			m_nEndIndex = savedInstanceState.getInt("endMark");
			m_nCurrentCount = savedInstanceState.getInt("currentCount");
			isZipCode = savedInstanceState.getBoolean("isZipCode");
			boolean isFooterMoreVisible = savedInstanceState
					.getBoolean("isFooterMoreVisible");
			boolean isfooterNoResultVisible = savedInstanceState
					.getBoolean("isfooterNoResultVisible");

			cityinfos = (ArrayList<CITYINFO>) savedInstanceState
					.getSerializable("cityinfos");
			zipcodeinfos = (ArrayList<ZIPCODEINFO>) savedInstanceState
					.getSerializable("zipcodeinfos");
			recentCityInfos = (HashMap<STATEINFO, ArrayList<CITYINFO>>) savedInstanceState
					.getSerializable("recentCityInfos");

			// Both footers were added above, so only those recorded as hidden are removed here.
			if (!isFooterMoreVisible)
				lvResultCity.removeFooterView(footerMore);
			if (!isfooterNoResultVisible)
				lvResultCity.removeFooterView(footerNoResult);

			adapter.notifyDataSetChanged();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
		} else {
			// Text change.
			edittext.addTextChangedListener(watcher);
			// A fresh start shows the recent cities of the current state with no footer.
			InitList();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
		if (!EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// Outside rotary mode, the keyboard opens 500 ms after creation.
			edittext.postDelayed(new KeyboardViewer(true), 500);
		}
		keyboardOutside.setVisibility(edittext.hasFocus() ? View.VISIBLE
				: View.GONE);

		// Rotary mode sets up two focus groups: the top controls as group 0 and the list as group
		// 1. Explicit next-focus ids then link the state selector, search cover, title buttons and
		// list cover.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) { 
			int[] firstid = { searchCover.getId(),selectcity_layout.getId(), listCover.getId(),	getTitleLeftButtonID(), getTitleRightButtonID() };
			int secondid[] = { lvResultCity.getId() };
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1); 
			selectcity_layout.setNextFocusRightId(searchCover.getId());
			selectcity_layout.setNextFocusDownId(listCover.getId()); 
			
			edittext.setNextFocusLeftId(selectcity_layout.getId());
			edittext.setNextFocusUpId(getTitleRightButtonID());
			edittext.setNextFocusDownId(listCover.getId());
			searchCover.setNextFocusLeftId(selectcity_layout.getId());
			searchCover.setNextFocusUpId(getTitleRightButtonID());
			searchCover.setNextFocusDownId(listCover.getId());
			setTitleLeftButtonNextFocus(0, 0, 0,selectcity_layout.getId());
			setTitleRightButtonNextFocus(0, 0, 0, searchCover.getId());

			// After 500 ms the field is made focusable again, the list cover is shown, focus goes
			// to the first control, and the keyboard opens. In drive mode the lockout then
			// replaces that setup.
			edittext.postDelayed(new Runnable() {
				@Override
				public void run() {
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					listCover.setVisibility(View.VISIBLE);
					cont.setFocusFirst();
					openKeyboard(null);
					if (EnNavCore2Activity.isDriveMode) {
						openDriveLockOut();
					}
				}
			}, 500);
		} else {
			listCover.setVisibility(View.GONE);
			searchCover.setVisibility(View.GONE);
		}

		if (EnNavCore2Activity.isMirrorLinkConnected) {
			StringUtil.changeSizeForMirrorLink(this, stateText, 18);
			StringUtil.changeSizeForMirrorLink(this, edittext, 23);
			stateText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the lockout each time the screen returns to the front in rotary drive mode.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && EnNavCore2Activity.isDriveMode){
			openDriveLockOut();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes an open keyboard so the screen does not resume in the typing state.
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			outsideKeyboard(null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("startMark", m_nStartIndex);
		outState.putInt("endMark", m_nEndIndex);
		outState.putInt("currentCount", m_nCurrentCount);
		outState.putBoolean("isZipCode", isZipCode);

		boolean isFooterMoreVisible = false;
		boolean isfooterNoResultVisible = false;

		// Footer visibility is inferred from the footer count. With exactly one footer, an empty
		// cityinfos means the no-result footer and anything else means the More footer.
		switch (lvResultCity.getFooterViewsCount()) {
		case 0:
			isFooterMoreVisible = false;
			isfooterNoResultVisible = false;
			break;
		case 1:
			if (cityinfos.size() == 0) {
				isFooterMoreVisible = false;
				isfooterNoResultVisible = true;
			} else {
				isFooterMoreVisible = true;
				isfooterNoResultVisible = false;
			}
			break;
		case 2:
			isFooterMoreVisible = true;
			isfooterNoResultVisible = true;
			break;
		}

		outState.putBoolean("isFooterMoreVisible", isFooterMoreVisible);
		outState.putBoolean("isfooterNoResultVisible", isfooterNoResultVisible);

		// The three lists and the recent map are stored whole, and onCreate casts them back to the
		// same types.
		outState.putSerializable("cityinfos", cityinfos);
		outState.putSerializable("zipcodeinfos", zipcodeinfos);
		outState.putSerializable("recentCityInfos", recentCityInfos);
		outState.putBoolean("isKeyBoardVisible", edittext.hasFocus());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// super has already restored the field's text at this point. Attaching the watcher only
		// now keeps that restore from starting a search that would clear the restored lists.
		edittext.addTextChangedListener(watcher);
	}

	/**
	 * A showing dialog is dismissed before the old instance goes away and is returned so onCreate
	 * can show it again. A dialog that is not showing is dropped.
	 */
	public Object onRetainNonConfigurationInstance() {
		final Dialog privateDialog;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			privateDialog = dialog;
		} else {
			privateDialog = null;
		}
		return privateDialog;
	}

	public void InitList() {
		// For last city info
		recentCityInfos = loadList(EditCityActivity.this);
		if (recentCityInfos == null) {
			recentCityInfos = new HashMap<STATEINFO, ArrayList<CITYINFO>>();
		}
		// Fills cityinfos with the current state's recent cities, newest first. Both footers are
		// then removed because this is not a search result.
		setRecentCityInfosToList(cityinfos, mStateinfo);
		lvResultCity.removeFooterView(footerMore);
		lvResultCity.removeFooterView(footerNoResult);
		adapter.notifyDataSetChanged();
	}

	public void setRecentCityInfosToList(ArrayList<CITYINFO> cityinfos,
			STATEINFO stateinfo) {
		// Does nothing if either argument is null. A state with no entry leaves the list empty.
		if (recentCityInfos != null && cityinfos != null) {
			cityinfos.clear();
			if (recentCityInfos.containsKey(stateinfo)) {
				// The entries are copied into cityinfos before reversing, so the stored list keeps
				// its oldest-first order.
				cityinfos.addAll((ArrayList<CITYINFO>) recentCityInfos
						.get(stateinfo));
				reverseList(cityinfos);
			}
		}
	}

	/**
	 * Falls back to the last used state if none is set yet. A failed or zero flag lookup leaves
	 * the current image in place.
	 */
	public void setTextAndImage() {
		if (mStateinfo == null) {
			mStateinfo = EditStateActivity.getLastStateInfo(EditCityActivity.this);
		}
		int flagResId = 0;
		try {
			flagResId = EditStateActivity.getFlagImage(this,mStateinfo.wCountryCode, mStateinfo.ulAdminAreaCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (flagResId != 0) {
			imgFlag.setImageResource(flagResId);
		}

		if (mStateinfo.tszStateName != null) {
			stateText.setText(mStateinfo.tszStateName);
		} else {
			stateText.setText("");
		}
	}

	private RotaryFocusController cont;
	public ImageView city_lockout;
	private ImageView listCover;
	private ImageView searchCover;

	/**
	 * Hides the keyboard overlay, enables row clicks and shows the search cover. The field is made
	 * non-focusable so the focus listener cannot reopen the keyboard at once. It becomes focusable
	 * again 500 ms later.
	 */
	public void outsideKeyboard(View v) {
		keyboardOutside.setVisibility(View.GONE);
		lvResultCity.setOnItemClickListener(EditCityActivity.this);
		edittext.clearFocusAndHideKB();
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		searchCover.setVisibility(View.VISIBLE);

		if (EnNavCore2Activity.isMirrorLinkConnected && cont != null) {
			cont.setFocusFirst();
		}

		// In rotary mode, if focus is not on the left title button, the list cover or the state
		// selector, btnOpenList moves focus into the result list.
		if (listCover.getVisibility() == View.VISIBLE
				&& !findViewById(this.getTitleLeftButtonID()).isFocused()
				&& !listCover.isFocused() && !selectcity_layout.isFocused()) {
			btnOpenList(null);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
			}
		}, 500);
	}

	/**
	 * The reverse of outsideKeyboard. Row clicks are disabled before the keyboard is shown, so the
	 * list cannot be selected while typing.
	 */
	public void openKeyboard(View v) {
		lvResultCity.setOnItemClickListener(null);
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocusAndShowKB();
		keyboardOutside.setVisibility(View.VISIBLE);
		searchCover.setVisibility(View.GONE);

		// In rotary mode, focus returns to the first top control unless the controller is already
		// at the top step.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && !cont.isTopStepUI()) {
			listCover.setVisibility(View.VISIBLE);
			cont.setFocusFirst();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Posted with a delay so the keyboard is opened or closed after the views have settled; true
	 * opens it, false closes it.
	 */
	private class KeyboardViewer implements Runnable {
		private boolean isKeyBoardVisible;

		public KeyboardViewer(boolean isKeyBoardVisible) {
			this.isKeyBoardVisible = isKeyBoardVisible;
		}

		public void run() {
			if (isKeyBoardVisible) {
				openKeyboard(null);
			} else {
				outsideKeyboard(null);
			}
		}
	}

	private void Init() {
		// A prevMode of 20 makes the caller's "stateInfo" extra the state. Any other value uses
		// the last state chosen in EditStateActivity.
		prevMode = getIntent().getIntExtra("prevMode", 0);
		if (prevMode == 20) {
			mStateinfo = (STATEINFO) getIntent().getSerializableExtra(
					"stateInfo");
		} else {
			mStateinfo = EditStateActivity.getLastStateInfo(this);
		}
	}

	/**
	 * Any editor action, such as done or search, closes the keyboard. Returning false leaves the
	 * default handling in place.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		outsideKeyboard(null);
		return false;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In the connected rotary setup, the More footer sits just after the loaded rows, so its
		// position equals m_nCurrentCount. For example, after one page rows 0 to 19 are loaded and
		// position 20 loads the next page.
		if (EnNavCore2Activity.isMirrorLinkConnected && m_nEndIndex > 0
				&& lvResultCity.getFooterViewsCount() > 0
				&& m_nCurrentCount == position) {
			btnMore(null);
		} else if (position < adapter.getCount()) {
			sendDataInfoToStreetActivity(position);
		}
	}

	/**
	 * Picks one of three outcomes: return the selection to the caller (prevMode 20), route
	 * straight to a full postcode point, or open EditStreetActivity.
	 */
	public void sendDataInfoToStreetActivity(int position) {
		if (prevMode == 20) {
			Intent intent = new Intent();
			addDataToIntent(intent, position);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			if (EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
					&& bAvailablePostalCodeArea == true) {
				// The direct route is taken only for a searched entry of type 4 whose postal code
				// record has type 3. Every other entry falls through to the street screen.
				SEARCHEDINFO searchedinfo = searchedinfos.get(position);
				if (searchedinfo.dwPostalCodeType == 4) {
					ZIPCODEINFO zif = searchedinfo.zipcodeinfo;

					if (zif.dwPostalCodeType == 3L) {

						ENPOINT enpoint = new ENPOINT(zif.ptZIPCodeX,
								zif.ptZIPCodeY);
						// The address is looked up from the postcode's point, and its postal code
						// is overwritten with the selected code.
						AddressInfo aif = StringUtil
								.GetAddressInfoByEnpoint(enpoint);
						aif.strPostalCode = searchedinfo.zipcodeinfo.tszZipCode;
						String name = aif.GetFullAddress(false, false);
						PointInfo pif = new PointInfo(zif.ptZIPCodeX,
								zif.ptZIPCodeY, aif, name, null);
						RecentInfo rif = new RecentInfo(pif);
						// The point is stored in the recent destination list with a timestamp
						// before the map is shown or the route is started.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						rif.saveDate = formatter.format(Calendar.getInstance()
								.getTime());
						RecentListDBManager recentList = RecentListDBManager
								.getRecentListDBManager(this);
						recentList.insertNewData(rif);

						EnNavCore2Activity navcore = GlobalVariable
								.getInstance(EditCityActivity.this).navCoreActivity;
						Config config = GetConfig();
						// With VIEWAFTERSEARCHING set, the main activity is brought to the front
						// in mode 15 and layout 4 to show the point, and no route is calculated.
						if (config.VIEWAFTERSEARCHING) {

							EnNavCore2Activity.bAnimationDisable = true;

							Intent intent = new Intent(EditCityActivity.this,
									EnNavCore2Activity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							navcore.prevMode = 15;
							navcore.changeLayout(4);
							intent.putExtra("lx", zif.ptZIPCodeX);
							intent.putExtra("ly", zif.ptZIPCodeY);
							intent.putExtra("name", name);
							intent.putExtra("address", aif);
							startActivity(intent);
							return;
						}

						PathIndex pathIndex = GetPathIndex();

						// A destination too close to the current route is refused. The dialog
						// variant is 1 when the route has via points, else 0, and it is kept in
						// dialog so it survives a configuration change.
						if (EnNavCore2Activity.isTooNearPoint(new ENPOINT(
								pif.m_x, pif.m_y), pathIndex)) {
							dialog = EnNavCore2Activity
									.getTooNearPointDialog(
											this,
											pathIndex.GetViaPointCount() > 0 ? 1 : 0);
							if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
								cont.setDialogRotaryEvent(this,
										(CustomDialogForMirrorLink) dialog,
										new DialogInterface.OnKeyListener() {
											@Override
											public boolean onKey(
													DialogInterface dialog,
													int keyCode, KeyEvent event) {
												// Only key-down events other than back are consumed,
												// and only those the rotary remapper handles.
												return event.getAction() == KeyEvent.ACTION_DOWN
														&& keyCode != KeyEvent.KEYCODE_BACK
														&& remapKeyCodeForRotary(
																keyCode, event,
																cont);
											}
										});
							}
							StringUtil.registerDialogForMySpin(dialog);
							return;
						}

						// The point becomes the destination before FindRoute starts; the callback
						// collects any dialog the router shows.
						GetPathIndex().SetDestination(pif);
						navcore.FindRoute(this, null, routingNotOnMainMap);
						return;
					}
				}
			}

			Intent intent = new Intent(EditCityActivity.this,
					EditStreetActivity.class);
			addDataToIntent(intent, position);
			startActivity(intent);

		}
	}

	/**
	 * Fills the extras for the next screen from the row at position. City selections are also
	 * saved to the recent list; postal code selections are not.
	 */
	public void addDataToIntent(Intent intent, int position) {

		intent.putExtra("prevMode", prevMode);

		if (EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
				&& bAvailablePostalCodeArea == true) {

			SEARCHEDINFO searchedinfo = searchedinfos.get(position);

			if (searchedinfos.get(position).dwPostalCodeType == 4) {
				ZIPCODEINFO zif = searchedinfo.zipcodeinfo;
				CITYINFO cif = new CITYINFO();
				byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
				EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, zif.lCityInfoIndex,
						arrCityInfo);
				cif.fillStructByByteArray(arrCityInfo, 0);
				intent.putExtra("zipCodeInfo", zif);
				intent.putExtra("cityInfo", cif);
				// Pages are appended, so position also counts rows of earlier pages, and the core
				// index is start plus position. For example, a range starting at 1200 with the
				// fourth row chosen gives index 1203.
				intent.putExtra("PostalCodeIndex", m_nStartIndex + position);
				m_strShortAreaName = new AddressInfo(cif).GetFullAddress(false,
						false);
				intent.putExtra("shortAreaName", m_strShortAreaName);
				isZipCode = true;
			} else {
				intent.putExtra("cityInfo", (CITYINFO) searchedinfo.cityinfo);
				intent.putExtra("stateInfo", mStateinfo);

				CITYINFO cif = new CITYINFO();
				byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
				// The city record is read again from the core, and its name is copied onto the
				// stored entry before it is kept as a recent city.
				EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode,
						searchedinfo.cityinfo.iCityIndex, arrCityInfo);
				cif.fillStructByByteArray(arrCityInfo, 0);
				searchedinfo.cityinfo.tszCityName = cif.tszCityName;

				// Remember the city as recently used.
				addRecentCityInfo(recentCityInfos, mStateinfo,
						searchedinfo.cityinfo);
				saveList(EditCityActivity.this, recentCityInfos);
				isZipCode = false;
			}

		} else {
			if (isZipCode) {
				ZIPCODEINFO zif = zipcodeinfos.get(position);
				CITYINFO cif = new CITYINFO();
				byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
				EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, zif.lCityInfoIndex,
						arrCityInfo);
				cif.fillStructByByteArray(arrCityInfo, 0);
				// The zip's city record is read through lCityInfoIndex, so the next screen gets
				// both the postal code and the city it belongs to.
				intent.putExtra("zipCodeInfo", zipcodeinfos.get(position));
				intent.putExtra("cityInfo", cif);
				
				intent.putExtra("PostalCodeIndex", m_nStartIndex + position);
				m_strShortAreaName = new AddressInfo(cif).GetFullAddress(false,
						false);
				intent.putExtra("shortAreaName", m_strShortAreaName);
			} else {
				intent.putExtra("cityInfo", cityinfos.get(position));
				intent.putExtra("stateInfo", mStateinfo);

				// Remember the city as recently used.
				addRecentCityInfo(recentCityInfos, mStateinfo,
						cityinfos.get(position));
				saveList(EditCityActivity.this, recentCityInfos);
			}
		}
		intent.putExtra("datasetID", mStateinfo.wDatasetID);
		intent.putExtra("adminAreaCode", mStateinfo.ulAdminAreaCode);
	}

	public void btnEditState(View v) {
		Intent intent = new Intent(this, EditStateActivity.class);
		// The result comes back in onActivityResult, which does not check the request code.
		startActivityForResult(intent, GET_STATE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		// Only a RESULT_OK with a "stateInfo" extra changes anything. A different state deletes
		// the last city file kept by POIMainActivity.
		if (resultCode == RESULT_OK) {

			STATEINFO sif = (STATEINFO) data.getSerializableExtra("stateInfo");

			if (!sif.equals(mStateinfo)) {
				POIMainActivity.deleteLastCityInfoFile(EditCityActivity.this);
			}
			this.mStateinfo = sif;
			setTextAndImage();
			// Clearing the text can run a search through the watcher. The recent list loaded next
			// then replaces cityinfos, and both footers are removed so only recent cities show.
			edittext.setText("");
			setRecentCityInfosToList(cityinfos, mStateinfo);
			adapter.notifyDataSetChanged();

			if (lvResultCity.getFooterViewsCount() >= 1)
				lvResultCity.removeFooterView(footerMore);
			if (lvResultCity.getFooterViewsCount() >= 1)
				lvResultCity.removeFooterView(footerNoResult);
		}

		// If the field still has focus, the keyboard is reopened 300 ms after the state picker
		// closes.
		if (edittext.isFocused()) {
			edittext.postDelayed(new KeyboardViewer(true), 300);
		}
	}

	/**
	 * An open keyboard is closed first and the screen stays. Otherwise prevMode 62 or 20 returns
	 * RESULT_CANCELED, 101, 170, 102 and 121 just finish, and any other value also calls
	 * finishAllActivity.
	 */
	public void back() {
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			outsideKeyboard(null);
		} else {
			if (prevMode == 62) {
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			} else if (prevMode == 20) {
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			} else if (prevMode == 101) {
				finish();
			} else if (prevMode == 170) {
				finish();
			} else if (prevMode == 102) {
				finish();
			} else if (prevMode == 121) {
				finish();
			} else {
				finishAllActivity();
				finish();
			}
		}
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// In rotary mode, keys go to the rotary remapper unless the text field has focus; the back
		// key is remapped even then.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			// Rotary controller keys
			if(!edittext.isFocused() || keyCode == KeyEvent.KEYCODE_BACK){
			if (remapKeyCodeForRotary(keyCode,event,cont)) {
					// A remapped back key at the top step gives up list focus, and it leaves the
					// screen only if the search cover does not hold focus.
					if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
						listDisableForRotary();
						if(!searchCover.isFocused()){
							back();
							flag = super.onKeyDown(keyCode, event);
						}
					}
				} else if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) { // back
					back();
					return false;

				}
				else {
					flag = super.onKeyDown(keyCode, event);
				}
			}
		} else {
			// Outside rotary mode, back on key-down runs back(). Returning false reports the key
			// as not handled.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) { // back
				back();
				return false;

			}
			else {
				flag = super.onKeyDown(keyCode, event);
			}
		}
		return flag;
	}

	public void titleLeftButtonClicked() {
		back();
	}
	public void titleRightButtonClicked() {
		// The keyboard is hidden first, and the slide menu is closed if slideMenuOut is above 1.
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		if (slideMenuOut > 1) {
			GlobalVariable.getInstance(EditCityActivity.this).navCoreActivity
					.outsideSlider(null);
		}

		Handler handler = new Handler();
		// After 400 ms the main activity is brought up with CLEAR_TOP and SINGLE_TOP, which
		// finishes the activities above it, and this screen finishes too.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(EditCityActivity.this,
						EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * getCount, getItem and getView must test the same condition so that every position refers to
	 * the same list.
	 */
	class RowAdapter extends BaseAdapter {

		private Activity context;

		public RowAdapter(Activity context) {
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = context.getLayoutInflater().inflate(
						R.layout.basic_listrow_text_arrow_white,
						null);
				CityViewHolder viewHolder = new CityViewHolder();
				viewHolder.city = (TextView) convertView.findViewById(R.id.text);
				viewHolder.arrow = (ImageView) convertView
						.findViewById(R.id.arrow);

				convertView.setTag(viewHolder);
			}

			CityViewHolder viewHolder = (CityViewHolder) convertView.getTag();

			// Whitespace is stripped from the input so the highlight length counts only typed
			// characters.
			String inputString = edittext.getText().toString()
					.replaceAll("\\p{Space}", "");
			String itemString = "";
			if (EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
					&& bAvailablePostalCodeArea == true) {

				SEARCHEDINFO searchedinfo = (SEARCHEDINFO) getItem(position);
				ZIPCODEINFO zif = searchedinfo.zipcodeinfo;
				itemString = zif.tszZipCode;
				
				byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
				EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, zif.lCityInfoIndex,
						arrCityInfo);
				CITYINFO cif = new CITYINFO();
				cif.fillStructByByteArray(arrCityInfo, 0);
				// A postal code row reads as the code followed by its city's address in
				// parentheses.
				itemString = itemString + "("
						+ new AddressInfo(cif).GetFullAddress(false, false)
						+ ")";

				if (inputString.length() > 0) {
					SpannableStringBuilder sp = new SpannableStringBuilder(
							itemString);
					// The red span covers as many characters as were typed, plus one for each
					// space found in the row at the same index. For example, the input "SW1A 1"
					// becomes "SW1A1". At i = 4 the row "SW1A 1AA(...)" has a space, so
					// colorLength reaches 6 and "SW1A 1" is highlighted.
					int colorLength = 0;
					for (int i = 0; i < inputString.replaceAll(
							"\\p{Space}", "").length(); i++) {
						if (itemString.charAt(i) == ' ')
							colorLength++;
						colorLength++;
					}
					sp.setSpan(new ForegroundColorSpan(
							(int) (getResources().getColor(R.color.textRed))), 0, colorLength,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.city.setText(sp);
				} else
					viewHolder.city.setText(itemString);
			} else {
				if (isZipCode) {
					ZIPCODEINFO zif = (ZIPCODEINFO) getItem(position);
					itemString = zif.tszZipCode;
					byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
					EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
							mStateinfo.ulAdminAreaCode, zif.lCityInfoIndex,
							arrCityInfo);
					CITYINFO cif = new CITYINFO();
					cif.fillStructByByteArray(arrCityInfo, 0);
					itemString = itemString + "("
							+ new AddressInfo(cif).GetFullAddress(false, false)
							+ ")";
				} else {
					// Plain city rows show the city's full address with no highlight offset beyond
					// the typed length.
					CITYINFO cif = (CITYINFO) getItem(position);
					itemString = new AddressInfo(cif).GetFullAddress(false,
							false);
				}
				if (inputString.length() > 0) {
					SpannableStringBuilder sp = new SpannableStringBuilder(
							itemString);
					// Same highlight rule as the postal code points branch above.
					int colorLength = 0;
					for (int i = 0; i < inputString.replaceAll(
							"\\p{Space}", "").length(); i++) {
						if (itemString.charAt(i) == ' ')
							colorLength++;
						colorLength++;
					}
					sp.setSpan(new ForegroundColorSpan(
							(int) (getResources().getColor(R.color.textRed))), 0, colorLength,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.city.setText(sp);
				} else
					viewHolder.city.setText(itemString);
			}

			// When connected, the row text is resized and the arrow keeps its natural size.
			if (EnNavCore2Activity.isMirrorLinkConnected) {
				StringUtil.changeSizeForMirrorLink(context, viewHolder.city, 30);
				viewHolder.arrow.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewHolder.arrow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			int divWidth;
			if (EnNavCore2Activity.isMySpinConnected) {
				divWidth = (int) context.getResources().getDimension(
						R.dimen.list_1line_height_myspin);
			} else {
				divWidth = (int) context.getResources().getDimension(
						R.dimen.list_1line_height);
			}

			// Every row is forced to the one-line height, so the list background drawn by
			// ListBackgroundFill lines up with the rows.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
			convertView.setLayoutParams(lp);
			return convertView;
		}

		public int getCount() {
			// The postal code points list takes priority, then zipcodeinfos when isZipCode is
			// true, else cityinfos.
			return EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
					&& bAvailablePostalCodeArea == true ? searchedinfos.size()
					: isZipCode ? zipcodeinfos.size() : cityinfos.size();
		}

		public Object getItem(int position) {
			return EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
					&& bAvailablePostalCodeArea == true ? searchedinfos
					.get(position)
					: isZipCode ? zipcodeinfos.get(position) : cityinfos
							.get(position);
		}

		public long getItemId(int position) {
			// Row ids are just positions; the adapter has no stable ids.
			return position;
		}

	}

	// Called when change text
	public void processTextChange(CharSequence strInputText) {
		// Input is ignored while the field is non-focusable, such as in the 500 ms after
		// outsideKeyboard. Both footers are removed before the new search decides which to add.
		if (edittext.isFocusable()) {
			if (lvResultCity.getFooterViewsCount() >= 1)
				lvResultCity.removeFooterView(footerMore);
			if (lvResultCity.getFooterViewsCount() >= 1)
				lvResultCity.removeFooterView(footerNoResult);

			String inputString = strInputText.toString().replaceAll(
					"\\p{Space}", "");
			int[] piStartIndex = new int[1];
			int[] piLastIndex = new int[1];

			// The postal code points path needs the activation flag, a prevMode other than 20, and
			// a non-zero answer from the core for this state's area.
			bAvailablePostalCodeArea = prevMode != 20
					&& (EnNavCore2Activity.isAvailablePostalCodePoints(
					mStateinfo.wDatasetID, mStateinfo.ulAdminAreaCode)) != 0;
			if (EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
					&& bAvailablePostalCodeArea == true) {
				searchedinfos.clear();
				// The core returns 0 on success and writes the inclusive first and last index into
				// the one-element arrays; anything else shows the no-result footer.
				if (EnNavCore2Activity.GetZipCodeIndexRange(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, inputString.getBytes(),
						piStartIndex, piLastIndex) == 0
						&& prevMode != 20) {
					m_nStartIndex = piStartIndex[0];
					m_nEndIndex = piLastIndex[0];
					m_nCurrentCount = 0;
					setListData();

				} else {
					lvResultCity.addFooterView(footerNoResult);
					adapter.notifyDataSetChanged();
				}
			} else {
				cityinfos.clear();
				zipcodeinfos.clear();

				// Cities are tried first. Postal codes are tried only if no city matches and
				// prevMode is not 20.
				if (EnNavCore2Activity.GetCityIndexRange(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, inputString.getBytes(),
						inputString.length(), piStartIndex, piLastIndex) == 0) {
					isZipCode = false;
					m_nStartIndex = piStartIndex[0];
					m_nEndIndex = piLastIndex[0];
					m_nCurrentCount = 0;

					setListData();
				} else if (EnNavCore2Activity.GetZipCodeIndexRange(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, inputString.getBytes(),
						piStartIndex, piLastIndex) == 0
						&& prevMode != 20) {
					isZipCode = true;
					m_nStartIndex = piStartIndex[0];
					m_nEndIndex = piLastIndex[0];
					m_nCurrentCount = 0;

					setListData();
				} else {
					lvResultCity.addFooterView(footerNoResult);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Loads the next page of the range and appends it. For example, with start 100 and end 145,
	 * the first call loads 100 to 119 and adds More, and the second loads 120 to 139. The third
	 * loads 140 to 145, removes More and leaves m_nCurrentCount at 40.
	 */
	private void setListData() {
		int listCount = 0;
		int currentCountIndex = 0;

		currentCountIndex = m_nStartIndex + m_nCurrentCount;

		if ((currentCountIndex + PAGE_LIST_COUNT) - 1 < m_nEndIndex) {
			listCount = (currentCountIndex + PAGE_LIST_COUNT) - 1;
			m_nCurrentCount += PAGE_LIST_COUNT;
			// More is added only when no footer is present; processTextChange removed both before
			// the first page.
			if (lvResultCity.getFooterViewsCount() <= 0)
				lvResultCity.addFooterView(footerMore);
		} else {
			listCount = m_nEndIndex;
			if (lvResultCity.getFooterViewsCount() >= 1)
				lvResultCity.removeFooterView(footerMore);

		}

		
		if (EnNavCore2Activity.getUKPostalCodePointsActivation() != 0
				&& bAvailablePostalCodeArea == true) {

			for (int i = currentCountIndex; i < listCount + 1; i++) {

				byte[] pzipInfo = new byte[(int) EnNavCore2Activity.sizeof(27)];
				EnNavCore2Activity.GetZipCodeInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, i, pzipInfo);

				// A short is read at offset 0, ints at offsets 4 and 44, a 36-byte trimmed string
				// at offset 8, and a point at offset 48.
				int wCountryCode = StringUtil.bytesToShort(pzipInfo, 0);
				int nCityID = StringUtil.bytesToInt(pzipInfo, 4);

				String tszZipCode = new String(pzipInfo, 8, 36).trim();
				int dwPostalCodeType = StringUtil.bytesToInt(pzipInfo, 44);

				ENPOINT ptZIPCodePoint = StringUtil.bytes2ENPOINT(pzipInfo, 48);

				ZIPCODEINFO zipcodeinfo = new ZIPCODEINFO(wCountryCode,
						mStateinfo.wDatasetID, nCityID, tszZipCode,
						dwPostalCodeType, ptZIPCodePoint.x, ptZIPCodePoint.y);

				byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
				// The city record is read at the same index i. For type 1 postal codes, the city
				// index is replaced by the zip record's own city index.
				EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
						mStateinfo.ulAdminAreaCode, i, arrCityInfo);
				CITYINFO cityinfo = new CITYINFO();
				cityinfo.fillStructByByteArray(arrCityInfo, 0);
				cityinfo.iCityIndex = i;

				int dwAreaLevel;

				if (zipcodeinfo.dwPostalCodeType == 1L) {
					dwAreaLevel = 3;
					cityinfo.iCityIndex = zipcodeinfo.lCityInfoIndex;
				} else {
					dwAreaLevel = 4;
				}

				searchedinfos.add(new SEARCHEDINFO(dwAreaLevel, cityinfo,
						zipcodeinfo));

			}
		} else {

			for (int i = currentCountIndex; i < listCount + 1; i++) {

				if (isZipCode) {
					byte[] pzipInfo = new byte[(int) EnNavCore2Activity.sizeof(27)];
					EnNavCore2Activity.GetZipCodeInfo(mStateinfo.wDatasetID,
							mStateinfo.ulAdminAreaCode, i, pzipInfo);

					int wCountryCode = StringUtil.bytesToShort(pzipInfo, 0);
					int cityID = StringUtil.bytesToInt(pzipInfo, 4);

					// Plain postal code rows keep only the country, city id and code, without type
					// or point.
					String tszZipCode = new String(pzipInfo, 8, 36).trim();

					zipcodeinfos.add(new ZIPCODEINFO(wCountryCode,
							mStateinfo.wDatasetID, cityID, tszZipCode));
				} else {
					byte[] arrCityInfo = new byte[(int) EnNavCore2Activity.sizeof(8)];
					EnNavCore2Activity.GetCityInfo(mStateinfo.wDatasetID,
							mStateinfo.ulAdminAreaCode, i, arrCityInfo);
					CITYINFO cityinfo = new CITYINFO();
					cityinfo.fillStructByByteArray(arrCityInfo, 0);
					// The core index is stored on the entry so it can be read back later, such as
					// in addDataToIntent.
					cityinfo.iCityIndex = i;
					cityinfos.add(cityinfo);
				}
			}
		}
		adapter.notifyDataSetChanged();

		// A page always adds at least one row, so a count of 1 occurs only when the whole range
		// holds one match. That match is then opened at once, as if tapped.
		if (adapter.getCount() == 1) {
			outsideKeyboard(null);
			sendDataInfoToStreetActivity(0);
		}
	}

	// Loads the next page of results
	public void btnMore(View v) {
		// Paging is blocked with the lockout dialog while connected in drive mode.
		if (EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode) {
			driveMode.showLockoutDialog();
		} else {
			setListData();
		}
	}

	// Keeps at most the five most recent cities per state.
	public static void addRecentCityInfo(
			HashMap<STATEINFO, ArrayList<CITYINFO>> recentCityList,
			STATEINFO stateInfo, CITYINFO cityInfo) {
		// Does nothing if any argument is null. Map lookup depends on STATEINFO's equals and
		// hashCode, and duplicate detection on CITYINFO's equals.
		if (recentCityList != null && stateInfo != null && cityInfo != null) {
			if (!recentCityList.containsKey(stateInfo)) {
				recentCityList.put(stateInfo, new ArrayList<CITYINFO>());
			}
			ArrayList<CITYINFO> infos = recentCityList.get(stateInfo);
			// A city chosen again moves to the end instead of appearing twice. For example,
			// [A,B,C,D,E] plus B gives [A,C,D,E,B], and then adding F drops A.
			if (infos.contains(cityInfo)) {
				infos.remove(cityInfo);
			}

			infos.add(cityInfo);

			if (infos.size() > 5) {
				infos.remove(0);
			}
		}
	}

	/**
	 * Rewrites the whole map to the same private file on every call. Failures are only logged, and
	 * the earlier file contents may be lost.
	 */
	public static void saveList(Context context,
			HashMap<STATEINFO, ArrayList<CITYINFO>> cityInfos) {
		String path = "gogo3city.dat";
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(context.openFileOutput(path,
					Context.MODE_PRIVATE));
			oos.writeObject(cityInfos);
		} catch (FileNotFoundException e) {
			LogUtil.logException("FileNotFoundException");
		} catch (IOException e) {
			LogUtil.logException("IOException");
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static HashMap<STATEINFO, ArrayList<CITYINFO>> loadList(
			Context context) {
		HashMap<STATEINFO, ArrayList<CITYINFO>> list = null;
		String path = "gogo3city.dat";
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(context.openFileInput(path));
			list = ((HashMap<STATEINFO, ArrayList<CITYINFO>>) ois.readObject());
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
		}
		return list;
	}

	/**
	 * Reverses in place by pushing every element onto a stack and popping them back. An empty list
	 * stays empty.
	 */
	public static void reverseList(ArrayList<CITYINFO> list) {
		Stack<CITYINFO> stack = new Stack<CITYINFO>();
		for (CITYINFO element : list) {
			stack.add(element);
		}
		list.clear();
		while (!stack.isEmpty()) {
			list.add(stack.pop());
		}
	}

	/**
	 * Sets both bottom bars to the info menu height, using the alternate dimension when that
	 * display is connected.
	 */
	public void initView() {
		if (EnNavCore2Activity.isMySpinConnected) {
			selectcity_layout.getLayoutParams().height = (int) (getResources()
					.getDimension(R.dimen.bottom_infomenu_height_myspin));
			editcity_layout.getLayoutParams().height = (int) (getResources()
					.getDimension(R.dimen.bottom_infomenu_height_myspin));
		} else {
			selectcity_layout.getLayoutParams().height = (int) (getResources()
					.getDimension(R.dimen.bottom_infomenu_height));
			editcity_layout.getLayoutParams().height = (int) (getResources()
					.getDimension(R.dimen.bottom_infomenu_height));
		}
	}

	public void btnOpenList(View v) {

		// In rotary mode, with city or postal code rows present, focus moves into the list and the
		// keyboard closes. Otherwise, in rotary mode, focus returns to the first top control after
		// 500 ms.
		if ((zipcodeinfos.size() > 0 || cityinfos.size() > 0)
				&& EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			listEnableForRotary();
			if (keyboardOutside.getVisibility() == View.VISIBLE) {
				outsideKeyboard(null);
			}
		} else {
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
				edittext.postDelayed(new Runnable() {
					@Override
					public void run() {
						cont.setFocusFirst();
						edittext.removeCallbacks(this);
					}
				}, 500);
			}
		}
	}

	/**
	 * Every next-focus id of the list points back to the list itself, so directional keys cannot
	 * leave it. The cover is hidden, the field made non-focusable, and after 300 ms the list group
	 * takes focus.
	 */
	public void listEnableForRotary() {
		lvResultCity.setNextFocusDownId(lvResultCity.getId());
		lvResultCity.setNextFocusUpId(lvResultCity.getId());
		lvResultCity.setNextFocusLeftId(lvResultCity.getId());
		lvResultCity.setNextFocusRightId(lvResultCity.getId());
		listCover.setVisibility(View.GONE);
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		this.lvResultCity.postDelayed(new Runnable() {
			@Override
			public void run() {
				cont.setFocusLast();
			}
		}, 300);
	}

	/**
	 * Undoes listEnableForRotary: the field becomes focusable, the list is covered again and focus
	 * returns to the first top control.
	 */
	public void listDisableForRotary() {
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		listCover.setVisibility(View.VISIBLE);
		cont.setFocusFirst();
	}

	/**
	 * Closes the keyboard, shows the lockout image, and replaces the controller with one holding
	 * only the two title buttons, which are wired to each other. Nothing under the lockout can be
	 * reached by rotary input.
	 */
	public void openDriveLockOut() {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if (keyboardOutside.getVisibility() == View.VISIBLE) {
				outsideKeyboard(null);
			}
			city_lockout.setVisibility(View.VISIBLE);
			int[] firstid = { this.getTitleLeftButtonID(),
					this.getTitleRightButtonID() };
			cont = new RotaryFocusController(this, firstid, 0);
			cont.setFocusFirst();
			setTitleLeftButtonNextFocus(getTitleLeftButtonID(),
					getTitleLeftButtonID(), this.getTitleRightButtonID(),
					getTitleLeftButtonID());
			setTitleRightButtonNextFocus(getTitleLeftButtonID(),
					this.getTitleRightButtonID(), this.getTitleRightButtonID(),
					this.getTitleRightButtonID());
		}
	}

	/**
	 * Hides the lockout and rebuilds the same two-group controller and focus links that onCreate
	 * sets up for rotary mode.
	 */
	public void closeDriveLockOut() {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			city_lockout.setVisibility(View.GONE);
			int[] firstid = { searchCover.getId(), selectcity_layout.getId(),
					listCover.getId(), getTitleLeftButtonID(),
					getTitleRightButtonID() };
			int secondid[] = { lvResultCity.getId() };
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);

			selectcity_layout.setNextFocusRightId(searchCover.getId());
			selectcity_layout.setNextFocusDownId(listCover.getId());

			searchCover.setNextFocusLeftId(selectcity_layout.getId());
			searchCover.setNextFocusUpId(getTitleRightButtonID());
			searchCover.setNextFocusDownId(listCover.getId());

			edittext.setNextFocusLeftId(selectcity_layout.getId());
			edittext.setNextFocusUpId(getTitleRightButtonID());
			edittext.setNextFocusDownId(listCover.getId());

			setTitleLeftButtonNextFocus(0, 0,
					getTitleRightButtonID(), selectcity_layout.getId());
			setTitleRightButtonNextFocus(getTitleLeftButtonID(), 0, 0,
					searchCover.getId());

			edittext.postDelayed(new Runnable() {
				@Override
				public void run() {
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					listCover.setVisibility(View.VISIBLE);
					cont.setFocusFirst();
				}
			}, 500); 
		}
	}
	
	
	/**
	 * Copies UK_POSTAL_CODE_POINTS into the activation flag as 1 or 0. Every later search and
	 * adapter call reads that flag.
	 */
	public void checkedInAppPurChase(){
		 if (EnNavCore2Activity.UK_POSTAL_CODE_POINTS) {
			 EnNavCore2Activity.setUKPostalCodePointsActivation(1);
		} else {
			 EnNavCore2Activity.setUKPostalCodePointsActivation(0);
		}
	}
	
}
