/*
 * Shows a searchable list of administrative areas (states, provinces or countries) and returns the
 * one the user picks to the calling activity. The full list is decoded once from a native byte
 * buffer into strStateAll. Each text change narrows stateList by name or abbreviation prefix, and
 * RowAdapter renders that list with the typed prefix colored. Picking a row, or typing down to a
 * single match, sets the result and finishes. The pick is also written to lastadmin.dat, which the
 * static helpers read back with a position-based fallback. Keyboard state, list click handling and
 * MirrorLink rotary focus are switched together by openKeyboard and outsideKeyboard.
 */
package gogo3.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quavalio.POSITIONING_RESULT;
import com.quavalio.STATEINFO;
import com.util.DriveModeTextWatcher;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.view.BackEditText;
import gogo3.view.BackEditText.OnBackPressedListener;
import gogo3.view.ListBackgroundFill;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * List clicks go to onItemClick only while the keyboard is closed; openKeyboard detaches the
 * listener and outsideKeyboard reattaches it.
 */
public class EditStateActivity extends EnActivity implements
		OnItemClickListener, OnEditorActionListener 
{
	private ListView list;
	private BackEditText edittext;
	private ImageView input_del;
	public ImageView state_lockout;
	private View footer;
	/**
	 * Rows currently on screen, a filtered subset of strStateAll in sorted order. The adapter and
	 * sendStateInfoToCityActivity both index into it, so a list position is an index here.
	 */
	private ArrayList<STATEINFO> stateList = new ArrayList<STATEINFO>();
	/**
	 * Full sorted area array from getStateAll, loaded once in onCreate and never changed
	 * afterwards; every filter pass scans it from the start.
	 */
	public STATEINFO []strStateAll;		
	String strNoList;
	/**
	 * Byte stride of one area record in the native buffer. Fields sit at 0 (2 bytes), 2 (2), 4
	 * (4), 8 (64 chars), 72 (100) and 172 (8), and 172 + 8 = 180.
	 */
	static final int ADMINAREAINFOSIZE = 180;
	private RowAdapter adapter;
	/**
	 * Created only in MirrorLink rotary mode, so the rotary helpers that dereference it are
	 * reached only in that mode.
	 */
	private RotaryFocusController cont;
	private ImageView listCover;
	private ImageView searchCover;
	/**
	 * Its visibility doubles as the keyboard-open flag: openKeyboard sets it VISIBLE,
	 * outsideKeyboard sets it GONE, and back, onPause and the focus listener test it.
	 */
	private View keyboardOutside;
	RelativeLayout edit_statename;
	private DriveModeTextWatcher watcher;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.address_activity_state);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		state_lockout = (ImageView) findViewById(R.id.state_lockout);
		// Returning true consumes every touch, so while the overlay is visible nothing beneath it
		// reacts and only the lockout dialog appears.
		state_lockout.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				driveMode.showLockoutDialog();
				return true;
			}
		});
		edit_statename = (RelativeLayout) findViewById(R.id.edit_statename);
		// Runs after edit_statename is assigned on the line above, because initView reads that
		// view's layout params.
		initView();
		strNoList = getString(R.string.NORESULT);
		list = (ListView) findViewById(R.id.list);
		listCover = (ImageView) findViewById(R.id.listCover);
		searchCover = (ImageView) findViewById(R.id.searchCover);
		edittext = (BackEditText) findViewById(R.id.editState);
		input_del = (ImageView) findViewById(R.id.input_del);
		input_del.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				input_del.setVisibility(View.INVISIBLE);
				edittext.setText("");
			}
		});
		String strTitle;
		// The listed TARGET_APP values get state wording for title and hint; every other value
		// falls back to country wording.
		if (Resource.TARGET_APP == 0
				|| Resource.TARGET_APP == 6) {
			strTitle = getString(R.string.STATEPROVINCE);
			edittext.setHint(R.string.ENTERSTATE);
		} else if (Resource.TARGET_APP == 18) {
			strTitle = getString(R.string.STATE);
			edittext.setHint(R.string.ENTERSTATE);
		} else if (Resource.TARGET_APP == 8) {
			strTitle = getString(R.string.MEX_STATE);
			edittext.setHint(R.string.ENTERSTATE);
		} else {
			strTitle = getString(R.string.COUNTRY);
			edittext.setHint(R.string.COUNTRY);
		}
		setTitleBarText(strTitle);
		this.keyboardOutside = findViewById(R.id.keyboardOutside);

		// Inflated with no parent, so its row height is set explicitly below to match the data
		// rows for the current connection mode.
		footer = getLayoutInflater().inflate(R.layout.list_footer_noresult,
				null);
		// ---------------- mySPIN ---------------------
		AbsListView.LayoutParams lp;
		if (EnNavCore2Activity.isMySpinConnected) {
			lp = new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) getResources().getDimension(
							R.dimen.list_1line_height_myspin));
		} else {
			lp = new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT,
					(int) getResources()
							.getDimension(R.dimen.list_1line_height));
		}
		footer.setLayoutParams(lp);
		// ----------------------------------------
		list.addFooterView(footer);
			
		adapter = new RowAdapter(this);
		list.setAdapter(adapter);
		// Row clicks stay disabled while the keyboard is expected to open.
		list.setOnItemClickListener(null);
		
		if(EnNavCore2Activity.isMirrorLinkConnected) {
            StringUtil.changeSizeForMirrorLink(this, footer.findViewById(R.id.footerText), 30);
        }
		
		list.setDivider(null);

		ListBackgroundFill fill = (ListBackgroundFill) this
				.findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected) {
			fill.makeBackground(list,
					ListBackgroundFill.LISTVIEW_FILL_WHITE,
					R.dimen.list_1line_height_myspin);
		} else {
			fill.makeBackground(list,
					ListBackgroundFill.LISTVIEW_FILL_WHITE,
					R.dimen.list_1line_height);
		}

		// Loaded before InitList and the text watcher run, since both iterate this array.
		strStateAll = getStateAll();
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus opens the keyboard unless it is already open, and losing focus
				// closes it.
				if (hasFocus) {
					if (keyboardOutside.getVisibility() != View.VISIBLE) {
						openKeyboard(null);
					}
				} else {
					outsideKeyboard(null);
				}
			}
		});

		edittext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openKeyboard(null);
			}
		});

		edittext.setOnEditorActionListener(this);
		edittext.setOnBackPressed(new OnBackPressedListener() {
			public void onBackPressed() {
				if (keyboardOutside.getVisibility() == View.VISIBLE) {
					outsideKeyboard(null);
				}
			}
		});
		
		// Filtering runs inside the drive-mode watcher callback on every text change.
		watcher = new DriveModeTextWatcher(this, edittext, new DriveModeTextWatcher.TextWatcherCallback() {
			public void startSearch(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					input_del.setVisibility(View.VISIBLE);
				} else {
					input_del.setVisibility(View.INVISIBLE);
				}
				// outsideKeyboard and listEnableForRotary make the field non-focusable, so text
				// changes in that window do not refilter.
				if (edittext.isFocusable()) {
					stateList.clear();
					// An empty field restores the full list. Because stateList was just cleared,
					// InitList does not duplicate entries.
					if (edittext.length() == 0) {
						InitList();
					} else {
						// Whitespace is stripped from input and names alike. For example, "new y"
						// becomes "newy", "New York" becomes "NewYork", and its first four
						// characters equal "newy" ignoring case, so it matches.
						String inputText = edittext.getText().toString()
								.replaceAll("\\p{Space}", "");
						for (STATEINFO item : strStateAll) {
							String stateName = item.tszStateName.replaceAll(
									"\\p{Space}", "");
							String stateAbb = item.tszStateAbbName.replaceAll(
									"\\p{Space}", "");

							boolean isMatched = false;
							// The length check keeps substring in range. The abbreviation is tried
							// only when the name fails, so an item is added at most once.
							if (inputText.length() <= stateName.length()) {
								isMatched = stateName.substring(0,
										inputText.length())
										.equalsIgnoreCase(inputText);
							}
							if (isMatched) {
								stateList.add(item);
							} else if (inputText.length() <= stateAbb.length()) {
								// 缩写的数量等于输入的字符数，或者是多了
								if (stateAbb.substring(0, inputText.length())
										.equalsIgnoreCase(inputText)) {
									stateList.add(item);
								}
							}
						}

						// With no match the "no result" footer is shown, added only if it is not
						// already attached.
						if (stateList.size() == 0) {
							if (list.getFooterViewsCount() <= 0) {
								list.addFooterView(footer);
							}
						} else if (stateList.size() == 1) {
							list.removeFooterView(footer);
							outsideKeyboard(null);
							sendStateInfoToCityActivity(0);
							return;
						} else {
							list.removeFooterView(footer);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});

		// retrieve savedInstanceState
		if (savedInstanceState != null) {
			// use savedInstanceContent
			// invoked when orientation has changed
			stateList = (ArrayList<STATEINFO>) savedInstanceState
					.getSerializable("stateList");
			// show footer if it was visible
			boolean isFooterVisible = savedInstanceState
					.getBoolean("isFooterVisible");
			// The footer was attached in onCreate, so it is removed when the saved state says it
			// was hidden. The watcher is not attached here; onRestoreInstanceState adds it after
			// the framework restores the field's text, so that restore does not start a filter
			// pass.
			if (!isFooterVisible) {
				list.removeFooterView(footer);
			}
		} else {
			// Fresh start: fill the list first, then attach the watcher so later edits filter it.
			InitList();
			edittext.addTextChangedListener(watcher);
		}
		adapter.notifyDataSetChanged();

		if (!EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// Outside rotary mode the keyboard opens 500 ms after creation, through
			// KeyboardViewer.
			edittext.postDelayed(new KeyboardViewer(true), 500);
		}

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// The controller gets two focus groups: index 0 holds the covers and both title
			// buttons, index 1 holds the list. The next-focus ids below link the field, covers and
			// title buttons vertically.
			int[] firstid = { searchCover.getId(), listCover.getId(),
					getTitleLeftButtonID(), getTitleRightButtonID() };
			int[] secondid = { list.getId() };
			cont = new RotaryFocusController(this, firstid,
					0);
			cont.addFocusList(secondid,
					1);

			// 设置交叉联动
			edittext.setNextFocusUpId(getTitleLeftButtonID());
			edittext.setNextFocusDownId(listCover.getId());
			searchCover.setNextFocusUpId(getTitleLeftButtonID());
			searchCover.setNextFocusDownId(listCover.getId());
			listCover.setNextFocusUpId(searchCover.getId());

			setTitleLeftButtonNextFocus(0, 0, 0, searchCover.getId());
			setTitleRightButtonNextFocus(0, 0, 0, searchCover.getId());

			// After 500 ms the field is made focusable, the list cover is shown, focus goes to the
			// first group and the keyboard opens. In drive mode the lockout then replaces that
			// controller.
			edittext.postDelayed(new Runnable() {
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
			searchCover.setVisibility(View.GONE);
			listCover.setVisibility(View.GONE);
		}

		if (EnNavCore2Activity.isMirrorLinkConnected) {

            StringUtil.changeSizeForMirrorLink(this,edittext,23);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-applies the rotary lockout on every resume while drive mode is active.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if (EnNavCore2Activity.isDriveMode) {
				openDriveLockOut();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closes an open keyboard when the activity leaves the foreground.
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			outsideKeyboard(null);
		}
	}

	/**
	 * Appends every area without clearing first, so callers pass an empty stateList; the watcher
	 * clears it before calling here.
	 */
	public void InitList() {
		for (int i = 0; i < strStateAll.length; i++) {
			stateList.add(strStateAll[i]);
		}
		if (list.getFooterViewsCount() > 0) {
			list.removeFooterView(footer);
		}

		adapter.notifyDataSetChanged();
	}

	/************************************************************
	 * Model : onSaveInstanceState 功能 : 保存页面中布局相关属性
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// save data
		outState.putSerializable("stateList", stateList);
		// if this value is 1, then footer is visible
		// else, footer is not visible
		outState.putBoolean("isFooterVisible",
				list.getFooterViewsCount() == 1 ? true : false);
		// The footer counts as visible when exactly one footer view is attached, and onCreate
		// reads that flag back.
		outState.putBoolean("isKeyBoardVisible", edittext.hasFocus());
	}

	/************************************************************
	 * Model : onRestoreInstanceState 功能 : 恢复后重新注册输入监听
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Attaching the watcher after super means the framework's text restore does not trigger
		// filtering.
		edittext.addTextChangedListener(watcher);
	}

	/************************************************************
	 * Model : outsideKeyboard 功能 : EnEditText在非焦点状态下的处理
	 */
	public void outsideKeyboard(View v) {
		// Order matters: list clicks are re-enabled and the field drops focus and keyboard before
		// it becomes non-focusable. While non-focusable it cannot take focus back and the watcher
		// skips filtering; the delayed run below makes it focusable again 500 ms later.
		keyboardOutside.setVisibility(View.GONE);
		list.setOnItemClickListener(this);
		edittext.clearFocusAndHideKB();
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);

		// 释放响应列表点击
		searchCover.setVisibility(View.VISIBLE);
		// cont exists only in rotary mode, hence the null check.
		if (EnNavCore2Activity.isMirrorLinkConnected && cont != null) {
			cont.setFocusFirst();
		}
		// goto list
		if (listCover.getVisibility() == View.VISIBLE
				&& !findViewById(getTitleLeftButtonID()).isFocused()
				&& !listCover.isFocused()) {
			btnOpenList(null);
		}
		new Handler().postDelayed(new Runnable() {
			public void run() {
				edittext.setFocusable(true);
				edittext.setFocusableInTouchMode(true);
			}
		}, 500);
	}

	/************************************************************
	 * Model : keyboardViewer 功能 : 延时打开或关闭键盘
	 */
	private class KeyboardViewer implements Runnable {
		/**
		 * True opens the keyboard when run, false closes it.
		 */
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

	/************************************************************
	 * Model : openKeyboard 功能 : EnEditText在获取焦点的状态下的处理
	 */
	public void openKeyboard(View v) {
		// 设置事件监听
		list.setOnItemClickListener(null);
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocusAndShowKB();
		keyboardOutside.setVisibility(View.VISIBLE);

		// 释放响应列表点击
		searchCover.setVisibility(View.GONE);
		// This dereferences cont, which rotary mode creates in onCreate or openDriveLockOut before
		// this can run.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY
				&& !cont.isTopStepUI()) {
			listCover.setVisibility(View.VISIBLE);
			cont.setFocusFirst();
		}
	}

	public void sendStateInfoToCityActivity(int position) {
		// position indexes stateList, not strStateAll. The STATEINFO goes back in the "stateInfo"
		// extra with RESULT_OK, and finish() only schedules teardown, so the save below still
		// runs.
		STATEINFO stateinfo = stateList.get(position);
		Intent intent = new Intent();
		intent.putExtra("stateInfo", stateinfo);
		setResult(Activity.RESULT_OK, intent);
		finish();

		// 当前选择的地区
		saveLastStateInfo(stateinfo, this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The footer row sits at position stateList.size(). With 3 rows, positions 0 to 2 are
		// areas and 3 is the footer, which is ignored.
		if (arg2 < stateList.size())
			sendStateInfoToCityActivity(arg2);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any IME action closes the keyboard. Returning false leaves the default action handling
		// in place.
		outsideKeyboard(null);
		return false;
	}

	/************************************************************
	 * Model : titleLeftButtonClicked 功能 : 点击title bar左侧按钮后的处理
	 */
	public void titleLeftButtonClicked() {
		back();
	}

	/************************************************************
	 * Model : titleRightButtonClicked 功能 : 点击title bar右侧地图图标后的处理
	 */
	public void titleRightButtonClicked() {
		// Hides the IME and closes an open slide menu first. After 400 ms the main activity is
		// brought forward: CLEAR_TOP with SINGLE_TOP reuses its existing instance and finishes the
		// activities above it.
		final InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		if (slideMenuOut > 1) {
			GlobalVariable.getInstance(this).navCoreActivity
					.outsideSlider(null);
		}
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent main = new Intent(EditStateActivity.this,
						EnNavCore2Activity.class);
				main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(main);
				finish();
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		}, 400);
	}

	/************************************************************
	 * Model : back 功能 : 页面返回操作
	 */
	public void back() {
		// A first back press only closes the keyboard, and a second finishes the activity.
		if (keyboardOutside.getVisibility() == View.VISIBLE) {
			outsideKeyboard(null);
		} else {
			finish();
		}
	}

	/**
	 * In rotary mode, keys other than back are swallowed while the field has focus. Keys that
	 * remapKeyCodeForRotary does not take are handled as in normal mode; for remapped back keys at
	 * the top step, the list is disabled and the screen goes back unless focus is on the search
	 * cover.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if (edittext.isFocused() && keyCode != KeyEvent.KEYCODE_BACK) {
				return result;
			}
			if (!remapKeyCodeForRotary(keyCode, event, cont)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					back();
					result = false;
				} else {
					result = super.onKeyDown(keyCode, event);
				}
			} else if (cont.isTopStepUI()
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				this.listDisableForRotary();
				if (!searchCover.isFocused()) {
					back();
					result = super.onKeyDown(keyCode, event);
				}
			}
		} else {

			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				back();
				result = false;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}

	// 排序
	public static STATEINFO[] getStateAll() {
		// The native layer supplies the record count and fills one buffer; each record is sliced
		// at i * 180. Record 2, for example, starts at byte 360, and its name occupies bytes 368
		// to 431. Strings are decoded with the default charset and trimmed of padding.
		final int stateLength = EnNavCore2Activity.GetDatasetNumber();
		final STATEINFO[] stateArray = new STATEINFO[stateLength];

		final byte[] bState = new byte[EnNavCore2Activity.sizeof(26) * stateLength];
		EnNavCore2Activity.GetAdminAreaInfo(bState);
		for (int i = 0; i < stateLength; i++) {
			STATEINFO stateinfo = new STATEINFO();
			stateinfo.wCountryCode = StringUtil.bytesToShort(bState,
					i * ADMINAREAINFOSIZE + 0);
			stateinfo.wDatasetID = StringUtil.bytesToShort(bState, i
					* ADMINAREAINFOSIZE + 2);
			stateinfo.ulAdminAreaCode = StringUtil.bytesToInt(bState, i
					* ADMINAREAINFOSIZE + 4);
			stateinfo.tszStateName = new String(bState, i * ADMINAREAINFOSIZE
					+ 8, 64).trim();

			stateinfo.tszStateNameSyncWithLanguage = new String(bState, i
					* ADMINAREAINFOSIZE + 72, 100).trim();

			stateinfo.tszStateAbbName = new String(bState, i
					* ADMINAREAINFOSIZE + 172, 8).trim();
			stateArray[i] = stateinfo;
		}
		// Sorted case-insensitively by display string, so list positions follow this order rather
		// than native order.
		Arrays.sort(stateArray, new Comparator<STATEINFO>() {
			public int compare(STATEINFO object1, STATEINFO object2) {
				return object1.getStateInfoString().compareToIgnoreCase(
						object2.getStateInfoString());
			}
		});

		return stateArray;
	}

	/**
	 * The file holds three 4-byte ints followed by three modified-UTF-8 strings, the same order
	 * saveLastStateInfo writes. If it is missing, empty or unreadable, the area is derived from
	 * the current position, and failing that from the first native search result; any area found
	 * is saved back. The result is null only when every source fails.
	 */
	public static STATEINFO getLastStateInfo(Context context) {
		STATEINFO sInfo = null;
		File file = new File(DeviceMemoryManager.loadMemoryPath(context)
				+ "/user/log/lastadmin.dat");
		if (file.exists() && file.length() > 0) {

			// 파일에 시, 도정보가 있을 경우
			DataInputStream dis = null;

			try {
				dis = new DataInputStream(new FileInputStream(file));
				int wCountryCode = dis.readInt();
				int wDatasetID = dis.readInt();
				int ulAdminAreaCode = dis.readInt();
				String tszStateName = dis.readUTF();
				String tszStateNameSyncWithLanguage = dis.readUTF();
				String tszStateAbbName = dis.readUTF();

				sInfo = new STATEINFO(wCountryCode, wDatasetID, ulAdminAreaCode,
						tszStateName, tszStateAbbName);
				sInfo.tszStateNameSyncWithLanguage = tszStateNameSyncWithLanguage;

			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("[getLastStateInfo] DataInputStream Open Fail");

				// fall back to the current position or the default area
				POSITIONING_RESULT result = new POSITIONING_RESULT();

				// A return of 0 is treated as success for both the position and the coordinate
				// lookup.
				if (EnNavCore2Activity.GetCurrentPosResult(result, 1) == 0) {

					short[] psDatasetID = new short[1];
					int[] piAdminAreaCode = new int[1];

					if (EnNavCore2Activity.getAdminAreaInfoUsingCoordinate(
							result.ptResult, psDatasetID, piAdminAreaCode) == 0) {

						// getStateInfoByDatasetId falls back to the first sorted area, so sInfo
						// stays null here only when the area list is empty.
						sInfo = EditStateActivity.getStateInfoByDatasetId(
								psDatasetID[0], piAdminAreaCode[0]);
					}
				}

				if (sInfo != null) {

					saveLastStateInfo(sInfo, context);

				} else {
					// Last resort: a search with an empty query, decoded with the same offsets as
					// one record of getStateAll.
					byte[] pStateInfo = EnNavCore2Activity
							.searchAdminAreaInfo("");
					if (pStateInfo != null) {
						sInfo = new STATEINFO();
						sInfo.wCountryCode = StringUtil.bytesToShort(
								pStateInfo, 0);
						sInfo.wDatasetID = StringUtil.bytesToShort(pStateInfo,
								2);
						sInfo.ulAdminAreaCode = StringUtil.bytesToInt(
								pStateInfo, 4);
						sInfo.tszStateName = new String(pStateInfo, 8, 64)
								.trim();
						sInfo.tszStateNameSyncWithLanguage = new String(
								pStateInfo, 72, 100).trim();
						sInfo.tszStateAbbName = new String(pStateInfo, 172, 4)
								.trim();
						saveLastStateInfo(sInfo, context);
					}
				}
			} finally {
				// Closes the stream on both the success and the fallback path; a close failure is
				// only logged.
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						System.out.println("[getLastStateInfo] DataInputStream Close Fail");
					}
				}
			}

		} else {
			// Same fallback chain as the read-failure branch, used when the file is absent or
			// empty.
			POSITIONING_RESULT result = new POSITIONING_RESULT();

			if (EnNavCore2Activity.GetCurrentPosResult(result, 1) == 0) {

				short[] psDatasetID = new short[1];
				int[] piAdminAreaCode = new int[1];

				if (EnNavCore2Activity.getAdminAreaInfoUsingCoordinate(
						result.ptResult, psDatasetID, piAdminAreaCode) == 0) {

					sInfo = EditStateActivity.getStateInfoByDatasetId(
							psDatasetID[0], piAdminAreaCode[0]);
				}
			}

			if (sInfo != null) {

				saveLastStateInfo(sInfo, context);

			} else {
				byte[] pStateInfo = EnNavCore2Activity
						.searchAdminAreaInfo("");
				if (pStateInfo != null) {
					sInfo = new STATEINFO();
					sInfo.wCountryCode = StringUtil.bytesToShort(
							pStateInfo, 0);
					sInfo.wDatasetID = StringUtil.bytesToShort(pStateInfo,
							2);
					sInfo.ulAdminAreaCode = StringUtil.bytesToInt(
							pStateInfo, 4);
					sInfo.tszStateName = new String(pStateInfo, 8, 64)
							.trim();
					sInfo.tszStateNameSyncWithLanguage = new String(
							pStateInfo, 72, 100).trim();
					sInfo.tszStateAbbName = new String(pStateInfo, 172, 4)
							.trim();
					saveLastStateInfo(sInfo, context);
				}
			}
		}

		return sInfo;
	}

	/**
	 * Overwrites lastadmin.dat in full. Returns true only after all six writes succeed; a null
	 * sInfo, an open failure or a null string field (writeUTF throws) gives false.
	 */
	public static boolean saveLastStateInfo(STATEINFO sInfo, Context context) {
		boolean flag = false;
		if (sInfo != null) {

			DataOutputStream dos = null;
			try {
				String path = DeviceMemoryManager.loadMemoryPath(context)
						+ "/user/log/lastadmin.dat";

				dos = new DataOutputStream(new FileOutputStream(new File(path)));
				dos.writeInt(sInfo.wCountryCode);
				dos.writeInt(sInfo.wDatasetID);
				dos.writeInt(sInfo.ulAdminAreaCode);
				dos.writeUTF(sInfo.tszStateName);
				dos.writeUTF(sInfo.tszStateNameSyncWithLanguage);
				dos.writeUTF(sInfo.tszStateAbbName);
				flag = true;
			} catch (Exception ex) {
				System.out
						.println("[saveLastStateInfo] IOException : DataOutputStream open Fail");
			} finally {
				if (dos != null) {
					try {
						dos.close();
					} catch (IOException e) {
						System.out
								.println("[saveLastStateInfo] IOException : DataOutputStream close Fail");
					}
				}
			}

		}

		return flag;
	}

	public static STATEINFO getStateInfoByDatasetId(int wDatasetID,
			int adminAreaCode) {

		// Each call decodes and sorts the whole native list again.
		STATEINFO[] strStateAll = getStateAll();

		for (STATEINFO stateinfo : strStateAll) {
			if (stateinfo.wDatasetID == wDatasetID
					&& stateinfo.ulAdminAreaCode == adminAreaCode) {
				return stateinfo;
			}
		}

		// With no exact dataset and area-code match, the first entry in sorted order is returned;
		// null only for an empty list.
		return (0 < strStateAll.length ? strStateAll[0] : null);
	}
	
	/**
	 * Backed directly by the enclosing stateList, so callers notify it after every change to that
	 * list.
	 */
	class RowAdapter extends BaseAdapter {
		Activity context;

		public RowAdapter(Activity context) {
			this.context = context;
		}

		public int getCount() {
			return stateList.size();
		}

		public Object getItem(int arg0) {
			return stateList.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			StateViewHolder viewHolder;
			// Inflated rows cache their child views in a StateViewHolder tag, and recycled rows
			// reuse it.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(
						R.layout.country_listrow_icon_text_arrow_white,
						null);
				viewHolder = new StateViewHolder();
				viewHolder.flag = (ImageView) row.findViewById(R.id.image);
				viewHolder.arrow = (ImageView) row.findViewById(R.id.arrow);
				viewHolder.state = (TextView) row.findViewById(R.id.text);
				row.setTag(viewHolder);
			} else {
				viewHolder = (StateViewHolder) row.getTag();
			}

			String contents = stateList.get(position).getStateInfoString();
			viewHolder.state.setText(contents);

			// The highlight length is computed from the typed length, adding one extra for each
			// space met in the display string. Input "newy" over "New York…" goes N=1, e=2, w=3,
			// space=5, so characters 0 to 4, "New Y", turn red. Only positions are used, so the
			// leading characters are colored whether the match came from the name or the
			// abbreviation.
			String inputText = edittext.getText().toString().replaceAll("\\p{Space}", "");
			if (inputText.length() > 0) {
				SpannableStringBuilder sp = new SpannableStringBuilder( viewHolder.state.getText().toString());

				int colorLength = 0;

				for (int i = 0; i < inputText.replaceAll("\\p{Space}", "").length(); i++) {
					char c = contents.charAt(i);

					if (c == ' ') {
						colorLength += 1;
					}
					colorLength += 1;
				}

				sp.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.textRed)),
						0, colorLength,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.state.setText(sp);
			}

			// Flag and arrow are forced visible in case a recycled row had them hidden.
			if ( viewHolder.flag.getVisibility() != View.VISIBLE)
				viewHolder.flag.setVisibility(View.VISIBLE);
			
			if ( viewHolder.arrow.getVisibility() != View.VISIBLE)
				viewHolder.arrow.setVisibility(View.VISIBLE);

			

			int flagResId = getFlagImage(EditStateActivity.this,
					stateList.get(position).wCountryCode,
					stateList.get(position).ulAdminAreaCode);
			// A 0 from getFlagImage leaves the image view as it was.
			if (flagResId != 0)
				viewHolder.flag.setImageResource(flagResId);
			
			if(EnNavCore2Activity.isMirrorLinkConnected)
            {
                StringUtil.changeSizeForMirrorLink(context, viewHolder.state, 23);
                
                viewHolder.arrow.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                viewHolder.arrow.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                
            }
			// ----------------- mySPIN ---------------------
			int h;
			if (EnNavCore2Activity.isMySpinConnected) {
				h = (int) context.getResources().getDimension(
						R.dimen.list_1line_height_myspin);
			} else {
				h = (int) context.getResources().getDimension(
						R.dimen.list_1line_height);
			}
			// Row height follows the same mySPIN switch as the footer and background fill, so all
			// rows line up.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					h);
			row.setLayoutParams(lp);
			// -----------------------------------------
			return row;
		}
	}

	public class StateViewHolder {
		public ImageView flag;
		public TextView state;
		public ImageView arrow;
	}

	/**
	 * The flag is chosen by the application's package name. Some packages map ulAdminAreaCode
	 * values through a table with a default, one uses wCountryCode, and the rest return a single
	 * flag. An unknown package returns 0.
	 */
	public static int getFlagImage(Context context, int wCountryCode,
			int ulAdminAreaCode) {

		int flagResId = 0;

		String pkgName = context.getApplicationContext().getPackageName();

		if (pkgName.equals("gogo3.ennavcore2")) {
			switch (wCountryCode) {
			case 3:
				flagResId = R.drawable.icon_flag_canada;
				break;
			default:
				flagResId = R.drawable.icon_flag_usa;
				break;
			}
		} else if (pkgName.equals("gogo3.enau")) {
			switch (ulAdminAreaCode) {
			case 131072:
			case 26345472:
				flagResId = R.drawable.icon_flag_australia;
				break;
			default:
				flagResId = R.drawable.icon_flag_newzealand;
				break;
			}

		} else if (pkgName.equals("gogo3.enbr")) {
			flagResId = R.drawable.icon_flag_brazil;

		} else if (pkgName.equals("gogo3.enee")) {
			switch (ulAdminAreaCode) {
			case 3538944:
			case 8257536:
				flagResId = R.drawable.icon_flag_albania;
				break;
			case 3604480:
				flagResId = R.drawable.icon_flag_belarus;
				break;
			case 3407872:
				flagResId = R.drawable.icon_flag_bosnia_herzegovina;
				break;
			case 3276800:
				flagResId = R.drawable.icon_flag_bulgaria;
				break;
			case 2949120:
				flagResId = R.drawable.icon_flag_croatia;
				break;
			case 1638400:
				flagResId = R.drawable.icon_flag_czech_republic;
				break;
			case 3014656:
				flagResId = R.drawable.icon_flag_estonia;
				break;
			case 7995392:
				flagResId = R.drawable.icon_flag_greece;
				break;
			case 1966080:
				flagResId = R.drawable.icon_flag_hungary;
				break;
			case 3997696:
				flagResId = R.drawable.icon_flag_kosovo;
				break;
			case 2359296:
				flagResId = R.drawable.icon_flag_latvia;
				break;
			case 2424832:
				flagResId = R.drawable.icon_flag_lithuania;
				break;
			case 2490368:
				flagResId = R.drawable.icon_flag_macedonia;
				break;
			case 2621440:
			case 17104896:
				flagResId = R.drawable.icon_flag_montenegro;
				break;
			case 8388608:
				flagResId = R.drawable.icon_flag_moldova;
				break;
			case 2818048:
				flagResId = R.drawable.icon_flag_poland;
				break;
			case 3342336:
				flagResId = R.drawable.icon_flag_romania;
				break;
			case 3080192:
				flagResId = R.drawable.icon_flag_serbia;
				break;
			case 1703936:
				flagResId = R.drawable.icon_flag_slovakia;
				break;
			case 3145728:
				flagResId = R.drawable.icon_flag_slovenia;
				break;
			case 8519680:
				flagResId = R.drawable.icon_flag_ukraine;
				break;
			case 16121856:
				flagResId = R.drawable.icon_flag_turkey;
				break;
			case 13565952:
				flagResId = R.drawable.icon_flag_azerbaijan;
				break;
			default:
				flagResId = R.drawable.icon_flag_ukraine;
				break;
			}
		} else if (pkgName.equals("gogo3.enwe")) {
			switch (ulAdminAreaCode) {
			case 7208960:
				flagResId = R.drawable.icon_flag_unitedkingdom;
				break;
			case 131072:
				flagResId = R.drawable.icon_flag_france;
				break;
			case 196608:
				flagResId = R.drawable.icon_flag_germany;
				break;
			case 65536:
				flagResId = R.drawable.icon_flag_italy;
				break;
			case 1179648:
				flagResId = R.drawable.icon_flag_spain;
				break;
			case 7012352:
				flagResId = R.drawable.icon_flag_sweden;
				break;
			case 7864320:
				flagResId = R.drawable.icon_flag_norway;
				break;
			case 1245184:
				flagResId = R.drawable.icon_flag_finland;
				break;
			case 2097152:
				flagResId = R.drawable.icon_flag_portugal;
				break;
			case 327680:
				flagResId = R.drawable.icon_flag_belgium;
				break;
			case 393216:
				flagResId = R.drawable.icon_flag_netherlands;
				break;
			case 655360:
				flagResId = R.drawable.icon_flag_vatican;
				break;
			case 1310720:
				flagResId = R.drawable.icon_flag_andorra;
				break;
			case 458752:
				flagResId = R.drawable.icon_flag_luxembourg;
				break;
			case 2555904:
				flagResId = R.drawable.icon_flag_malta;
				break;
			case 1048576:
				flagResId = R.drawable.icon_flag_monaco;
				break;
			case 524288:
				flagResId = R.drawable.icon_flag_switzerland;
				break;
			case 2883584:
				flagResId = R.drawable.icon_flag_gibraltar;
				break;
			case 1114112:
				flagResId = R.drawable.icon_flag_san_marino;
				break;
			case 983040:
				flagResId = R.drawable.icon_flag_liechtenstein;
				break;
			case 589824:
				flagResId = R.drawable.icon_flag_austria;
				break;
			case 1507328:
				flagResId = R.drawable.icon_flag_ireland;
				break;
			case 8060928:
				flagResId = R.drawable.icon_flag_isle_of_man;
				break;
			case 7077888:
				flagResId = R.drawable.icon_flag_denmark;
				break;
			case 8126464:
				flagResId = R.drawable.icon_flag_channel_islands;
				break;
			default:
				flagResId = R.drawable.icon_flag_unitedkingdom;
				break;
			}
		} else if (pkgName.equals("gogo3.encn")) {
			flagResId = R.drawable.icon_flag_china;
		} else if (pkgName.equals("gogo3.enmx")) {
			flagResId = R.drawable.icon_flag_mexico;
		} else if (pkgName.equals("gogo3.ensa")) {
			switch (ulAdminAreaCode) {
			case 32899072:
				flagResId = R.drawable.icon_flag_argentina;
				break;
			case 33226752:
				flagResId = R.drawable.icon_flag_brazil;
				break;
			case 34799616:
				flagResId = R.drawable.icon_flag_paraguay;
				break;
			case 35323904:
				flagResId = R.drawable.icon_flag_uruguay;
				break;
			case 33357824:
				flagResId = R.drawable.icon_flag_chile;
				break;
			default:
				flagResId = R.drawable.icon_flag_brazil;
				break;
			}
		} else if (pkgName.equals("gogo3.enru")) {
			flagResId = R.drawable.icon_flag_russia;
		} else if (pkgName.equals("gogo3.ense") || pkgName.equals("gogo3.enth")) {
			switch (ulAdminAreaCode) {
			case 15073280:
				flagResId = R.drawable.icon_flag_malaysia;
				break;
			case 13172736:
				flagResId = R.drawable.icon_flag_singapore;
				break;
			case 14286848:
				flagResId = R.drawable.icon_flag_indonesia;
				break;
			case 16056320:
				flagResId = R.drawable.icon_flag_thailand;
				break;
			default:
				flagResId = R.drawable.icon_flag_thailand;
				break;
			}
		} else if (pkgName.equals("gogo3.enoa")) {
			switch (ulAdminAreaCode) {
			case 19988480:
				flagResId = R.drawable.icon_flag_botswana;
				break;
			case 21364736:
				flagResId = R.drawable.icon_flag_lesotho;
				break;
			case 21954560:
				flagResId = R.drawable.icon_flag_mozambique;
				break;
			case 22020096:
				flagResId = R.drawable.icon_flag_namibia;
				break;
			case 19726336:
				flagResId = R.drawable.icon_flag_southafrica;
				break;
			case 22675456:
				flagResId = R.drawable.icon_flag_swaziland;
				break;
			default:
				flagResId = R.drawable.icon_flag_southafrica;
				break;
			}
		} else if (pkgName.equals("gogo3.enme")) {
			switch (ulAdminAreaCode) {
			case 7667712:
				flagResId = R.drawable.icon_flag_uae;
				break;
			case 13303808:
				flagResId = R.drawable.icon_flag_jordan;
				break;
			case 14942208:
				flagResId = R.drawable.icon_flag_lebanon;
				break;
			case 7929856:
				flagResId = R.drawable.icon_flag_oman;
				break;
			case 7536640:
				flagResId = R.drawable.icon_flag_saudiarabia;
				break;
			case 1572864:
				flagResId = R.drawable.icon_flag_kuwait;
				break;
			case 7733248:
				flagResId = R.drawable.icon_flag_bahrain;
				break;
			case 7798784:
				flagResId = R.drawable.icon_flag_qatar;
				break;
			default:
				flagResId = R.drawable.icon_flag_uae;
				break;
			}
		} else if (pkgName.equals("gogo3.enin")) {
			flagResId = R.drawable.icon_flag_india;
		} else if (pkgName.equals("gogo3.enil")) {
			flagResId = R.drawable.icon_flag_israel;
		} else if (pkgName.equals("gogo3.ennf")) {
			switch (ulAdminAreaCode) {
			case 20643840:
				flagResId = R.drawable.icon_flag_egypt;
				break;
			case 22872064:
				flagResId = R.drawable.icon_flag_tunisia;
				break;
			case 21889024:
				flagResId = R.drawable.icon_flag_morocco;
				break;
			case 21495808:
				flagResId = R.drawable.icon_flag_libya;
				break;
			case 22609920:
				flagResId = R.drawable.icon_flag_sudan;
				break;
			default:
				flagResId = R.drawable.icon_flag_usa;
				break;
			}
		}

		return flagResId;
	}

	/**
	 * The edit bar's params are copied into LinearLayout params so only the height changes, taken
	 * from the mySPIN or the normal dimension.
	 */
	public void initView() {

		if (EnNavCore2Activity.isMySpinConnected) {
			this.setTitleBarHeight((int) getResources().getDimension(
					R.dimen.top_titlebar_height_myspin));
		}

		LinearLayout.LayoutParams bEditCityLp;
		bEditCityLp = new LinearLayout.LayoutParams(
				edit_statename.getLayoutParams());
		if (EnNavCore2Activity.isMySpinConnected) {
			bEditCityLp.height = (int) getResources().getDimension(
					R.dimen.bottom_infomenu_height_myspin);
		} else {
			bEditCityLp.height = (int) getResources().getDimension(
					R.dimen.bottom_infomenu_height);
		}

		edit_statename.setLayoutParams(bEditCityLp);
	}

	/**
	 * Rotary mode only: with rows present, focus moves into the list and the keyboard closes. With
	 * none, focus returns to the first group after 500 ms.
	 */
	public void btnOpenList(View v) {
		if (stateList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			this.listEnableForRotary();
			if (keyboardOutside.getVisibility() == View.VISIBLE) {
				outsideKeyboard(null);
			}
		} else if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			edittext.postDelayed(new Runnable() {
				public void run() {
					cont.setFocusFirst();
					edittext.removeCallbacks(this);
				}
			}, 500);
		}
	}

	/**
	 * Every next-focus direction of the list points back to itself, so rotary moves stay inside
	 * it. The field becomes non-focusable, and 300 ms later focus goes to the last group, which is
	 * the list.
	 */
	public void listEnableForRotary() {
		list.setNextFocusDownId(list.getId());
		list.setNextFocusUpId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());
		listCover.setVisibility(View.GONE);
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		list.postDelayed(new Runnable() {
			public void run() {
				cont.setFocusLast();
			}
		}, 300);
	}

	/**
	 * Undoes listEnableForRotary: the field is focusable again, the list cover returns and focus
	 * goes back to the first group.
	 */
	public void listDisableForRotary() {
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		listCover.setVisibility(View.VISIBLE);
		cont.setFocusFirst();
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
	}

	/**
	 * Drive lockout in rotary mode: the keyboard closes, the touch-blocking overlay appears and a
	 * new controller holds only the two title buttons. Their next-focus ids point only at each
	 * other.
	 */
	public void openDriveLockOut() {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			if (keyboardOutside.getVisibility() == View.VISIBLE) {
				outsideKeyboard(null);
			}
			state_lockout.setVisibility(View.VISIBLE);
			int[] firstid = { getTitleLeftButtonID(),
					getTitleRightButtonID() };
			cont = new RotaryFocusController(this, firstid,
					0);
			cont.setFocusFirst();

			setTitleLeftButtonNextFocus(getTitleLeftButtonID(),
					getTitleLeftButtonID(), getTitleRightButtonID(),
					getTitleLeftButtonID());
			setTitleRightButtonNextFocus(getTitleLeftButtonID(),
					getTitleRightButtonID(), getTitleRightButtonID(),
					getTitleRightButtonID());
		}
	}

	/**
	 * Rebuilds the same two-group controller and focus links that onCreate sets in rotary mode,
	 * then restores focusability and the list cover after 500 ms.
	 */
	public void closeDriveLockOut() {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			state_lockout.setVisibility(View.GONE);
			int[] firstid = { searchCover.getId(), listCover.getId(),
					getTitleLeftButtonID(), getTitleRightButtonID() };
			int[] secondid = { list.getId() };
			cont = new RotaryFocusController(this, firstid,
					0);
			cont.addFocusList(secondid,
					1);

			// 设置交叉联动
			edittext.setNextFocusUpId(getTitleLeftButtonID());
			edittext.setNextFocusDownId(listCover.getId());
			searchCover.setNextFocusUpId(getTitleLeftButtonID());
			searchCover.setNextFocusDownId(listCover.getId());
			listCover.setNextFocusUpId(searchCover.getId());
			setTitleLeftButtonNextFocus(getTitleLeftButtonID(), 0,
					getTitleRightButtonID(), searchCover.getId());
			setTitleRightButtonNextFocus(getTitleLeftButtonID(), 0,
					getTitleRightButtonID(), searchCover.getId());

			edittext.postDelayed(new Runnable() {
				public void run() {
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					listCover.setVisibility(View.VISIBLE);
					cont.setFocusFirst();
				}
			}, 500);
		}
	}
}
