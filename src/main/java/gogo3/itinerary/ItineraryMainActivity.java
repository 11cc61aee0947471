/*
 * Shows one saved itinerary, chosen by the "position" extra from the list ItineraryMgr returns, as
 * a list of stops that the user can reorder, delete, rename, extend and route. Edits come back
 * from EditOptionActivity through onActivityResult, and new points arrive through onNewIntent,
 * which accepts one only while isSearchClicked is set. Two slide-up option menus and a drop-down
 * rename bar share the outsideOption shade. Their visible flags are flipped only when an animation
 * ends, so each start of the in or out animation toggles the panel. btnDone turns the stops into a
 * PathIndex, checks it and passes it to the navigation core to find a route. In rotary mode, a
 * RotaryFocusController moves focus between the title buttons, the list and whichever panel is
 * open.
 */
package gogo3.itinerary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.util.CustomDialog;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.address.EditCityActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListActivity;
import gogo3.route.PathIndex;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;
import java.util.List;

/**
 * setTitleBarText, slideMenuOut, remapKeyCodeForRotary and the title-button helpers used below are
 * inherited rather than declared here.
 */
public class ItineraryMainActivity extends AbstractItineraryActivity{
	private ListView list;
	private ImageView listCover;
	private ItineraryAdapter adapter;

	/**
	 * These three flags are true only while their panel is fully shown. The animation listeners
	 * set and clear them, titleLeftButtonClicked clears them, and all three are saved and restored
	 * across recreation.
	 */
	private boolean isOptions1Visible = false;
	private boolean isOptions2Visible = false;
	private boolean isSaveVisible = false;
	RelativeLayout option_layout1_first, option_layout1_second, option_layout1_third;
	RelativeLayout option_layout2_first, option_layout2_second, option_layout2_third,option_layout2_fourth;

	/**
	 * Created only in rotary mode. The uses below sit behind the same MODE_MIRRORLINK_ROTARY flag
	 * or inside methods called under it.
	 */
	private RotaryFocusController cont;
	
	private View OptionsMenuSettings, OptionsMenuAdd, outsideOption;
	public RelativeLayout option_add_first, option_settings_first;

	private View saveTab, addTab, doneTab;
	private ImageView underbar_saveedit;
	public BackEditText editText;
	public ImageView input_del;

	public Button btn_save;
	/**
	 * Both option menus share menuIn and menuOut, so clickedMenu tells the listener which menu is
	 * animating.
	 */
	private Animation menuIn, menuOut, saveIn, saveOut;
	/**
	 * Set to 1 for the settings menu and 2 for the add menu. ItineraryAnimationListner treats any
	 * value other than 1 as the add menu.
	 */
	private int clickedMenu;
	
	public static final int REQUEST_EDIT = 5;
	
	/**
	 * Result codes that EditOptionActivity sends back for REQUEST_EDIT. onActivityResult applies
	 * each one to object.items at the returned index.
	 */
	public static final int RESULT_DELETE = 10;
	public static final int RESULT_MOVEUP = 11;
	public static final int RESULT_MOVEDOWN = 12;
	public static final int RESULT_DEST = 13;
	
	/**
	 * Taken by reference from the manager's list in Init, so changes to its items act on that list
	 * entry. The adapter shows the same items list.
	 */
	private ItineraryObj object;
	/**
	 * Index of the itinerary in the manager's list. btnDelete removes the entry at this index.
	 */
	private int position;
	
	/**
	 * Set just before a point picker is launched. onNewIntent adds a returned point only while
	 * this is true, and then clears it.
	 */
	private boolean isSearchClicked = false;
	
	/**
	 * Holds the last routing or warning dialog. onRetainNonConfigurationInstance hands it over
	 * across a configuration change, and onCreate shows it again.
	 */
	private Dialog dialog;
	/**
	 * Routing callback used by btnDone. It stores each progress or failure dialog in the dialog
	 * field so the dialog can survive recreation.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = 
            new EnNavCore2Activity.OnRoutingCallback() {
            	@Override
            	public boolean onFinish(EnNavCore2Activity navcore) {
            		return true;
            	}
            	
            	@Override
            	public void onCreateRoutingFailedDialog(Dialog rst) {
            		dialog = rst;
            	}

				@Override
				public void onCreateProgressDialog(Dialog dialog) {
					// The qualified name is needed because the parameter has the same name as the
					// field.
					ItineraryMainActivity.this.dialog = dialog;
				}
        };
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itinerary_activity_main);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		
		OptionsMenuSettings = findViewById(R.id.optionsMenu1);
		OptionsMenuAdd = findViewById(R.id.optionsMenu2);
		outsideOption = findViewById(R.id.outsideOptions);
		
		option_settings_first = (RelativeLayout)findViewById(R.id.option_settings_first);
		option_add_first = (RelativeLayout)findViewById(R.id.option_add_first);
		
		addTab = findViewById(R.id.btn_center);
		doneTab = findViewById(R.id.btn_right);
		
		editText = (BackEditText)findViewById(R.id.saveEdit);
		underbar_saveedit = (ImageView)findViewById(R.id.underbar_saveedit);
		// The watcher shows input_del only while the rename field holds text.
		editText.addTextChangedListener(watcher);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					underbar_saveedit.setImageResource(R.drawable.input_line_h);
				}
				else {
					underbar_saveedit.setImageResource(R.drawable.input_line_h);
				}
			}
		});
		input_del = (ImageView)findViewById(R.id.input_del);
		input_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
				input_del.setVisibility(View.INVISIBLE);
			}
		});

		menuIn = AnimationUtils.loadAnimation(this, R.anim.bottom_moveup);
		menuOut = AnimationUtils.loadAnimation(this, R.anim.bottom_movedown);
		menuIn.setAnimationListener(new ItineraryAnimationListner());
		menuOut.setAnimationListener(new ItineraryAnimationListner());
		// These 400 ms durations override the durations in the animation resources.
		// titleRightButtonClicked waits the same 400 ms before leaving.
		menuIn.setDuration(400);
		menuOut.setDuration(400);
		saveTab = findViewById(R.id.saveTab);
		saveIn = AnimationUtils.loadAnimation(this, R.anim.top_movedown);
		saveOut = AnimationUtils.loadAnimation(this, R.anim.top_moveup);
		saveIn.setDuration(400);
		saveOut.setDuration(400);
		saveIn.setAnimationListener(new saveTabAnimationListener());
		saveOut.setAnimationListener(new saveTabAnimationListener());
		
		option_layout1_first = (RelativeLayout)findViewById(R.id.option_settings_first);//설정버튼
		option_layout1_second = (RelativeLayout)findViewById(R.id.option_settings_second);
		option_layout1_third = (RelativeLayout)findViewById(R.id.option_settings_third);
		
		option_layout2_first = (RelativeLayout)findViewById(R.id.option_add_first);//+버튼
		option_layout2_second = (RelativeLayout)findViewById(R.id.option_add_second);
		option_layout2_third = (RelativeLayout)findViewById(R.id.option_add_third);
		option_layout2_fourth = (RelativeLayout)findViewById(R.id.option_add_fourth);
		// Must run after all seven option rows have been found, because it sets layout params on
		// each of them.
		initOptionLayoutParams();

		boolean isKeyboardVisible = false;
		// On recreation the open panels are shown directly, without animation. The keyboard is
		// brought back only if the rename bar was open.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position");
			// Init must run before the adapter is built below, because the adapter reads
			// object.items.
			Init(position);
			clickedMenu = savedInstanceState.getInt("clickedMenu");
			isOptions1Visible = savedInstanceState.getBoolean("isOptions1Visible");
			isOptions2Visible = savedInstanceState.getBoolean("isOptions2Visible");
			if (isOptions1Visible) {
				OptionsMenuSettings.setVisibility(View.VISIBLE);
				outsideOption.setVisibility(View.VISIBLE);
			}
			if (isOptions2Visible) {
				OptionsMenuAdd.setVisibility(View.VISIBLE);
				outsideOption.setVisibility(View.VISIBLE);
			}
			isSaveVisible = savedInstanceState.getBoolean("isSaveVisible");
			if (isSaveVisible) {
				saveTab.setVisibility(View.VISIBLE);
				outsideOption.setVisibility(View.VISIBLE);
				isKeyboardVisible = true;
			}
		} else {
			position = getIntent().getIntExtra("position", 0);
			Init(position);
		}
		// The keyboard request is posted rather than made inside onCreate, so it runs after the
		// view is attached. It hides the keyboard unless the rename bar is being restored.
		editText.post(new KeyboardViewer(isKeyboardVisible));
		
		listCover = (ImageView)findViewById(R.id.listCover);
		list = (ListView)findViewById(R.id.list);
		// The adapter shares object.items, so every change to that list below must be followed by
		// notifyDataSetChanged.
		adapter = new ItineraryAdapter(this, object.items);
		list.setAdapter(adapter);
		list.setDivider(null);
		((ListBackgroundFill)findViewById(R.id.list_background))
			.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, 
				(EnNavCore2Activity.isMySpinConnected) ? 
	        		R.dimen.list_2line_height_myspin : R.dimen.list_2line_height);
        
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// Passes the whole itinerary and the tapped index. onActivityResult reads the
				// index back from the result under REQUEST_EDIT.
				Intent intent = new Intent(ItineraryMainActivity.this, EditOptionActivity.class);
				intent.putExtra("object", object);
				intent.putExtra("position", index);
				startActivityForResult(intent, REQUEST_EDIT);
			}
		});
		
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Renames with the raw text, even when it is empty; btn_save substitutes UNKNOWN
				// instead. Returning false leaves the editor action to the default handling as
				// well.
				rename(v.getText().toString());
				setTitleBarText(object.name);
				saveTab.startAnimation(saveOut);
				return false;
			}
		});
		
		editText.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			@Override
			public void onBackPressed() {
				if (isSaveVisible) {
					saveTab.startAnimation(saveOut);
				}
			}
		});
		
		btn_save = (Button)findViewById(R.id.btn_saveEdit);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: an empty field renames the itinerary to the UNKNOWN string, while
				// "Trip" renames it to "Trip". The title bar then shows the new name and the bar
				// slides up.
				if (StringUtil.isEmptyString(editText.getText().toString()))
					rename(getString(R.string.UNKNOWN));
				else 
					rename(editText.getText().toString());
				setTitleBarText(object.name);
				saveTab.startAnimation(saveOut);
			}
		});
		
		//dialog and mirrorLink
		dialog = (Dialog)getLastNonConfigurationInstance();
		// The retained dialog was dismissed in onRetainNonConfigurationInstance, so here it is
		// reattached to this activity and shown again.
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		// In rotary mode the first focus group holds the list cover, the three bottom buttons and
		// the two title buttons. The list alone forms a second group at level 1, and the list
		// starts enabled only if there is at least one stop.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			int[] firstid = {listCover.getId(), R.id.btn_left, R.id.btn_center, R.id.btn_right, getTitleLeftButtonID(), getTitleRightButtonID()};
			int[] secondid = {list.getId()};
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);
			
			// default
			if (object.items.size() > 0) {
				listEnableForRotary();
			} else {
				listDisableForRotary();
			}
		} else {
			// The cover only takes part in rotary focus, so it is removed in every other mode.
			listCover.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("position", position);
		outState.putInt("clickedMenu", clickedMenu);
		outState.putBoolean("isOptions1Visible", isOptions1Visible);
		outState.putBoolean("isOptions2Visible", isOptions2Visible);
		outState.putBoolean("isSaveVisible", isSaveVisible);
	}
	
	public void setEnableAddTab(boolean enable) {
		addTab.setEnabled(enable);
	}
	
	public void setEnableDoneTab(boolean enable) {
		doneTab.setEnabled(enable);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
		// Any result that is not cancelled for REQUEST_EDIT is read from data. A missing index
		// defaults to 0, and an out-of-range index leaves the list unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case REQUEST_EDIT:
				int p = data.getIntExtra("position", 0);
				switch (resultCode) {
				// Example: with [A,B,C] and p=0, the list becomes [B,C,A], so the picked stop
				// becomes the last stop, which btnDone uses as the destination.
				case RESULT_DEST:// 선택된 객체 삭제하고 다시 그 객체를 맨 뒤로 보내기
					if (p > -1 && p < object.items.size()) {
						ItineraryItem item = object.items.get(p);
						object.items.remove(p);
						object.items.add(item);
					}
					break;
				case RESULT_DELETE:// 선택된 객체 삭제
					if (p > -1 && p < object.items.size()) {
						object.items.remove(p);
					}
					// Only the done tab is changed here. The add tab is refreshed in onResume,
					// which runs after this callback.
					if (object.items.isEmpty()) {
						setEnableDoneTab(false);
					}
					break;
				// Example: with [A,B,C] and p=2, the list becomes [A,C,B]. p=0 is ignored because
				// the first stop cannot move up.
				case RESULT_MOVEUP:// 선택된 객체 한칸 위로 이동
					if (p > 0 && p < object.items.size()) {
						ItineraryItem item = object.items.get(p);
						object.items.remove(p);
						object.items.add(p - 1, item);
					}
					break;
				case RESULT_MOVEDOWN:// 선택된 객체 한칸 아래로 이동
					// The last index is ignored here. With [A,B,C] and p=1, the list becomes
					// [A,C,B].
					if (p > -1 && p < object.items.size() - 1) {
						ItineraryItem item = object.items.get(p);
						object.items.remove(p);
						object.items.add(p + 1, item);
					}
					break;
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
		// Any new intent closes the add menu at once, without the out-animation, because the user
		// is returning from a picker.
		isOptions2Visible = false;
		OptionsMenuAdd.setVisibility(View.GONE);
		outsideOption.setVisibility(View.GONE);
		
		// A point is added only if this screen launched the picker and both coordinates are
		// non-zero. For example, lx=0 drops the result, but the flag is still cleared.
		if (isSearchClicked) {
			int lx = intent.getIntExtra("lx", 0);
			int ly = intent.getIntExtra("ly", 0);
			if (lx != 0 && ly != 0) {
				String name = intent.getStringExtra("name");
				// set AddressInfo
				AddressInfo address = (AddressInfo)intent.getSerializableExtra("address");
				if (lx != 0 && ly != 0) {
					object.items.add(new ItineraryItem(lx, ly, name, address));
				}
				if (!object.items.isEmpty()) {
					setEnableDoneTab(true);
				} else {
					setEnableDoneTab(false);
				}
				adapter.notifyDataSetChanged();
			}
			isSearchClicked = false;
		}
	}
	
	@Override
	protected void onResume() {
		setTitleBarText(object.name);
		// Caps the itinerary at seven stops: with 6 stops the add tab stays enabled, and with 7 it
		// is disabled. This also runs after onNewIntent and onActivityResult.
		if (object.items.size() >= 7) {
			setEnableAddTab(false);
		} else {
			setEnableAddTab(true);
		}
		super.onResume();
	}
			
	public void btnSettings(View v){
		// clickedMenu must be set before the animation starts, because the listener reads it at
		// both start and end.
		clickedMenu = 1;
		OptionsMenuSettings.startAnimation(menuIn);
	}
	
	public void btnAdd(View v){
		clickedMenu = 2;
		OptionsMenuAdd.startAnimation(menuIn);
	}
	
	public void btnDone(View v){
		List<ItineraryItem> itemList = object.items;
		// Mapping of stops to route points: 1 stop becomes the destination only, and 2 stops
		// become departure and destination. With 4 stops [A,B,C,D], A is the departure, B and C
		// are via points in order, and D is the destination.
		if(!itemList.isEmpty()) {
			PathIndex newPI = new PathIndex(ItineraryMainActivity.this);
			
			switch (itemList.size()) {
			case 1:{
				ItineraryItem item = itemList.get(0);
				ENPOINT p = new ENPOINT(item.lx, item.ly);
				AddressInfo aif = new AddressInfo();
				// Each point is built from the item's lx/ly, an AddressInfo filled by CopyAddrInfo
				// from lowerText, and upperText as the name argument.
				aif.CopyAddrInfo(item.lowerText);
				newPI.SetDestination(p, aif, item.upperText, null);
				break;}
				
			case 2:{
				ItineraryItem item = itemList.get(0);
				ENPOINT p = new ENPOINT(item.lx, item.ly);
				AddressInfo aif = new AddressInfo();
				aif.CopyAddrInfo(item.lowerText);
				newPI.SetDeparture(p, aif, item.upperText, null);

				item = itemList.get(1);
				p = new ENPOINT(item.lx, item.ly);
				aif = new AddressInfo();
				aif.CopyAddrInfo(item.lowerText);
				newPI.SetDestination(p, aif, item.upperText, null);
				break;}
				
			default:
				newPI.ClearViaPoints();
				for (int i = 0 ; i < itemList.size(); i++) {
					ItineraryItem item = itemList.get(i);
					ENPOINT p = new ENPOINT(item.lx, item.ly);
					AddressInfo aif = new AddressInfo();
					aif.CopyAddrInfo(item.lowerText);
					if (i == 0) {
						newPI.SetDeparture(p, aif, item.upperText, null);
					} else if (i == itemList.size() - 1) {
						newPI.SetDestination(p, aif, item.upperText, null);
					} else {
						newPI.AddViaPoint(p, aif, item.upperText, null);
					}
				}
				break;
			}
			
			// Results 1 and 2 show the warning dialog with result - 1 and stop before any routing.
			// For example, result 2 opens getTooNearPointDialog(this, 1). Any other result goes on
			// to routing.
			int result = EnNavCore2Activity.checkInvalidPointInPathIndex(newPI);
			switch (result) {
			case 1:// EX_OVER_MAXIMUM_VIAPOINTS:
			case 2:// EX_HAS_TOOO_NEAR_POINTS:
				dialog = EnNavCore2Activity.getTooNearPointDialog(this, result - 1);
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					// In rotary mode the dialog's key-down events, except back, are passed to
					// remapKeyCodeForRotary with this screen's controller.
					cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) {
								return remapKeyCodeForRotary(keyCode, event, cont);
							}
							return false;
						}
					});
				}
				StringUtil.registerDialogForMySpin(dialog);
				return;
			}
			
			// The order here is: clear the old route, publish the new PathIndex globally, then ask
			// the core to route it, reporting dialogs through routingNotOnMainMap.
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			navcore.ClearRouteAll();
			GlobalVariable.getInstance(this).setPathIndex(newPI);
			navcore.FindRoute(this, null, routingNotOnMainMap);
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		Dialog dialog = null;
		// Only a showing dialog is handed over. It is dismissed first so it is detached from the
		// activity being destroyed; otherwise null is returned.
		if (this.dialog != null && this.dialog.isShowing()) {// Dialog 살아있으면 전달.
			this.dialog.dismiss();
			dialog = this.dialog;
		}
		return dialog;
	}

	/**
	 * Falls back to an empty itinerary titled ITINERARY, with add and done disabled, when the
	 * position is past the end of the list. For example, position 3 in a list of 3 gives the empty
	 * one.
	 */
	private void Init(int position) {
		List<ItineraryObj> objs = ItineraryMgr.getInstance(this).getItineraryObjs();
		if (objs != null && objs.size() > position) {
			this.object = objs.get(position);
		}
		
		if (object == null) {
			object = new ItineraryObj(new ArrayList<ItineraryItem>(), getString(R.string.ITINERARY), "");
			setEnableAddTab(false);
			setEnableDoneTab(false);
		} else {
			setEnableAddTab(true);
			setEnableDoneTab(!object.items.isEmpty());
		}
	}
	
	/**
	 * Starts the out-animation of each open panel. The flags change only when those animations
	 * end.
	 */
	public void optionOut(View v){
		if (isOptions1Visible) {
			OptionsMenuSettings.startAnimation(menuOut);
		}
		if (isOptions2Visible) {
			OptionsMenuAdd.startAnimation(menuOut);
		}
		if (isSaveVisible) {
			saveTab.startAnimation(saveOut);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // In rotary mode with no panel open, a key the remapper handles is consumed. Back at the
	    // top focus step also covers the list again. Otherwise a back key-down goes to back(), and
	    // all other keys get the default handling.
	    if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)
	    		&& !isSaveVisible && !isOptions1Visible && !isOptions2Visible) {
	    	if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
		    	listDisableForRotary();
	    	}
	    	
    		return true;
    	} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
	    	back();
	    } else {
	    	return super.onKeyDown(keyCode, event);
	    }

    	return false;
    }

	@Override
	public void titleLeftButtonClicked() {
		// The flags are cleared and the rename bar is hidden directly, without animation, so that
		// back() falls through to finish().
		isOptions1Visible = false;
		isOptions2Visible = false;
		if (isSaveVisible) {
			isSaveVisible = false;
			editText.clearFocusAndHideKB();
			outsideOption.setVisibility(View.INVISIBLE);
			saveTab.setVisibility(View.INVISIBLE);
		}
		back();
	}

	@Override
	public void titleRightButtonClicked() {
		if (isSaveVisible) {
			optionOut(null);
		}
		// The navigation core's slider is closed only when slideMenuOut is above 1.
		if (slideMenuOut > 1) {
    		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
    		navcore.outsideSlider(null);
    	}
    	// After 400 ms, the same length as the panel animations, the main activity is brought back
    	// with CLEAR_TOP and SINGLE_TOP, and this screen finishes.
    	Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
        		Intent intent = new Intent(ItineraryMainActivity.this, EnNavCore2Activity.class);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        		startActivity(intent);
        		finish();
        		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }, 400);
	}
	
	/**
	 * Back closes one thing at a time, in this order: settings menu, add menu, rename bar. It
	 * finishes the activity only when none of them is open.
	 */
	public void back() {
		if (isOptions1Visible){
			OptionsMenuSettings.startAnimation(menuOut);
		} else if (isOptions2Visible){
			OptionsMenuAdd.startAnimation(menuOut);
		} else if (isSaveVisible){
			optionOut(null);
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
	
	/*
	 *  SettingsMenu
	 */
	public void btnRename(View v) {
			// Closes the settings menu and posts the start of the rename bar's slide-in to the
			// next pass of the UI thread.
			OptionsMenuSettings.startAnimation(menuOut);
			saveTab.post(new Runnable() {
				@Override
				public void run() {
					saveTab.startAnimation(saveIn);
				}
			});
	}
	
	public void saveOutside(View v) {
		saveTab.startAnimation(saveOut);
	}

	// the saved row is found by name and date: it gets the new name too
	private void rename(String name) {
		// The ID must be fetched before the name is changed, because the lookup uses the name
		// still stored in the row.
		int id = ItineraryDBManager.getItineraryDBManager(this).getDataID(object.name, object.date);
		object.name = name;
		ItineraryDBManager.getItineraryDBManager(this).upDateData(object, id);
	}
	
	public void btnDelete(View v) {
		isSearchClicked = true;
		// Deletes the database row found by name and date, removes the entry at position from the
		// manager's list, and leaves the screen.
		ItineraryDBManager.getItineraryDBManager(this).removeData(ItineraryDBManager.getItineraryDBManager(this).getDataID(object.name, object.date));
		ItineraryMgr.getInstance(this).getItineraryObjs().remove(position);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/*
	 * AddMenu
	 */
	public void btnAddress(View v) {
		// The point picked by the user comes back through onNewIntent. Every picker launched from
		// the add menu gets the same prevMode value, and btnPointOnMap gives it to navcore as
		// well.
		isSearchClicked = true;

		Intent intent = new Intent(this, EditCityActivity.class);
		intent.putExtra("prevMode", 121);
		startActivity(intent);
	}
	
	public void btnPOI(View v) {
		isSearchClicked = true;
		
		Intent intent = new Intent(this, POIMainActivity.class);
		intent.putExtra("prevMode", 121);
		startActivity(intent);
	}
	
	public void btnPointOnMap(View v) {
		isSearchClicked = true;
		
		// Sets prevMode and changeLayout on the existing navigation activity, then brings that
		// activity to the front with REORDER_TO_FRONT instead of creating a new one.
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
		navcore.prevMode = 121;
		navcore.changeLayout(6);
		Intent intent = new Intent(this, EnNavCore2Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void btnCancel(View v){
		optionOut(v);
	}
	
	/*
	 * init LayoutPrams function
	 */
	public void initOptionLayoutParams() {
		// The row height depends on whether mySpin is connected. One LayoutParams instance is
		// shared by all seven option rows.
		int height = EnNavCore2Activity.isMySpinConnected ? 
				(int)getResources().getDimension(R.dimen.option_menu_height_myspin) : 
					(int)getResources().getDimension(R.dimen.option_menu_height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.MATCH_PARENT, 
	    		height);
	    option_layout1_first.setLayoutParams(lp);
	    option_layout1_second.setLayoutParams(lp);
	    option_layout1_third.setLayoutParams(lp);
	    option_layout2_first.setLayoutParams(lp);
	    option_layout2_second.setLayoutParams(lp);
	    option_layout2_third.setLayoutParams(lp);
	    option_layout2_fourth.setLayoutParams(lp);
	}

	/**
	 * Serves both saveIn and saveOut, and tells the direction from isSaveVisible rather than from
	 * the animation passed in. So saveOut must be started only while the bar is open, or it will
	 * open the bar instead.
	 */
	private class saveTabAnimationListener implements Animation.AnimationListener{
		@Override
		public void onAnimationEnd(Animation animation) {
			// On close, the rotary controller steps back and drops the focus group that was added
			// on open. On open, the bar is shown, the keyboard is raised, and focus is limited to
			// the edit field and the save button.
			if (isSaveVisible) {
				isSaveVisible = false;
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					cont.setPrevStep();
					cont.removeLastFocusList();
				}
			} else {
				saveTab.setVisibility(View.VISIBLE);
				isSaveVisible = true;
				editText.requestFocusAndShowKB();
				
				if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
					int[] menuid = {editText.getId(), btn_save.getId()};
					cont.addFocusList(menuid, 0);
					cont.setFocusLast();
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationStart(Animation animation) {
			// When closing, the bar, the shade and the keyboard are hidden as soon as the
			// animation starts. When opening, only the shade is shown at the start, and the bar is
			// made visible at the end.
			if (isSaveVisible) {
				editText.clearFocusAndHideKB();
				outsideOption.setVisibility(View.INVISIBLE);
				saveTab.setVisibility(View.INVISIBLE);
			}
			else{
				outsideOption.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * A Runnable that carries the wanted keyboard state, so it can be posted from onCreate and
	 * applied once the view is attached.
	 */
	private class KeyboardViewer implements Runnable {
		private boolean isKeyBoardVisible = false;
		public KeyboardViewer(boolean isKeyBoardVisible) {
			this.isKeyBoardVisible = isKeyBoardVisible;
		}
		@Override
		public void run() {
			if (isKeyBoardVisible) {
				editText.requestFocusAndShowKB();
			} else {
				editText.clearFocusAndHideKB();
			}
		}
	}
	
	public void btnOpenList(View v) {
		// Works only in rotary mode when there is at least one stop; otherwise the tap does
		// nothing.
		if (object.items.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			listEnableForRotary();
		}
	}
	
	public void listEnableForRotary() {
		listCover.setVisibility(View.INVISIBLE);
		list.setFocusable(true);
		list.setEnabled(true);
		// Pointing every focus direction back at the list keeps rotary focus inside it until the
		// controller steps back.
		list.setNextFocusDownId(list.getId());
		list.setNextFocusUpId(list.getId());
		list.setNextFocusLeftId(list.getId());
		list.setNextFocusRightId(list.getId());
		
		cont.setFocusFirst();
		cont.setNextStep();
	}
	
	public void listDisableForRotary() {
		// Shows the cover over the list, makes the list unfocusable, and points the left title
		// button's focus at the cover before focus returns to that button.
		listCover.setVisibility(View.VISIBLE);
		list.setFocusable(false);
		list.setEnabled(false);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}

	public void btnRecentList(View view) {
		isSearchClicked = true;
		
		Intent intent = new Intent(this, RecentListActivity.class);
		intent.putExtra("prevMode", 121);
		startActivity(intent);
		
        // Unlike btnAddress and btnPOI, this button also starts the add menu's out-animation
        // itself.
        OptionsMenuAdd.startAnimation(menuOut);
	}
	
	/**
	 * Serves menuIn and menuOut for both menus. clickedMenu picks the menu, and that menu's flag
	 * picks the direction, so each start toggles the menu.
	 */
	public class ItineraryAnimationListner implements Animation.AnimationListener{
		@Override
		public void onAnimationEnd(Animation animation) {
			if(clickedMenu == 1){
				if (isOptions1Visible) {
					isOptions1Visible = false;
					if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
						cont.setPrevStep();
						cont.removeLastFocusList();
					}
				} else {
					OptionsMenuSettings.setVisibility(View.VISIBLE);
					option_settings_first.requestFocus();
					isOptions1Visible = true;
					if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
						cont.addFocusList(new int[] {R.id.option_settings_first, R.id.option_settings_second, R.id.option_settings_third}, 0);
						cont.setFocusLast();
					}
				}
			}
			else{
				if (isOptions2Visible){
					isOptions2Visible = false;
					if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
						cont.setPrevStep();
						cont.removeLastFocusList();
					}
				}				
				else {
					OptionsMenuAdd.setVisibility(View.VISIBLE);
					option_add_first.requestFocus();
					isOptions2Visible = true;
					if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
						cont.addFocusList(new int[] {R.id.option_add_first, R.id.option_add_second, R.id.option_add_third, R.id.option_add_fourth}, 0);
						cont.setFocusLast();
					}
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationStart(Animation animation) {
			// Closing hides the menu and the shade as soon as the animation starts. Opening shows
			// only the shade here, and the menu itself is made visible in onAnimationEnd.
			if(clickedMenu == 1){
				if (isOptions1Visible) {
					outsideOption.setVisibility(View.INVISIBLE);
					OptionsMenuSettings.setVisibility(View.INVISIBLE);
				}
				else{
					outsideOption.setVisibility(View.VISIBLE);
				}
			}
			else{
				if (isOptions2Visible){
					outsideOption.setVisibility(View.INVISIBLE);
					OptionsMenuAdd.setVisibility(View.INVISIBLE);
				}
				else{
					outsideOption.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// For example, typing one character shows the delete icon, and clearing the field
			// hides it again.
			if(s.length() > 0){
				input_del.setVisibility(View.VISIBLE);
			}
			else{
				input_del.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}
	};
}
