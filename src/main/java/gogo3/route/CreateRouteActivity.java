/*
 * Lets the user build an ordered list of route points, reorder or remove them through an option
 * screen, save the list under a name, and hand it to the navigation core as a new route. The
 * shared state is itemList. It is built from the current path index on a fresh start or restored
 * from the saved bundle. onActivityResult and onNewIntent edit it, and the save and done handlers
 * read it. Two sliding panels, the add menu and the save panel with its name field, are driven by
 * four flags. Click handlers set the flags before starting an animation, and the animation
 * callbacks read them to show or hide panels, the keyboard and rotary focus groups.
 */
package gogo3.route;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import gogo3.itinerary.AbstractItineraryActivity;
import gogo3.itinerary.EditOptionActivity;
import gogo3.itinerary.ItineraryAdapter;
import gogo3.itinerary.ItineraryDBManager;
import gogo3.itinerary.ItineraryItem;
import gogo3.itinerary.ItineraryMgr;
import gogo3.itinerary.ItineraryObj;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListActivity;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CreateRouteActivity extends AbstractItineraryActivity implements Animation.AnimationListener{

    /**
     * Each panel has an opening and a closing animation. All four report to this activity, so
     * onAnimationStart and onAnimationEnd pick their branch from the flags rather than from the
     * animation object.
     */
    private Animation addIn, addOut, saveIn, saveOut;
    private View addTab, saveTab, addOutside, saveOutside, btAdd, btSave, btDone;
    private ArrayList<ItineraryItem> itemList;
    private ItineraryAdapter adapter;
    private InputMethodManager mgr;
    private ListView list;
    public RelativeLayout option_editadd_first ;
    /**
     * The Clicked flags mean a panel is opening or open, and the Outside flags mean it is closing.
     * isSearchClicked marks that a picker was launched, so that a point arriving in onNewIntent is
     * accepted.
     */
    private boolean isAddClicked, isSaveClicked, isAddOutside, isSaveOutside,isSearchClicked=false;
    private BackEditText editText;
    private ImageView listCover;
    private Button btn_save;
    private ImageView underbar;

    public ImageView input_del;
    private CustomDialog mCustomDialog;
    private RotaryFocusController cont;
    /**
     * Holds the last dialog shown, so onRetainNonConfigurationInstance can hand it to the next
     * instance of the activity.
     */
    private Dialog dialog;

    // shows the clear button only while the name field has text
    TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 0)
				input_del.setVisibility(View.VISIBLE);
			else
				input_del.setVisibility(View.INVISIBLE);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
    };

	/**
	 * Stores the list and all five flags so onCreate can rebuild which panel was open. The list
	 * goes in as a Serializable.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("itemList", itemList);
		outState.putBoolean("isAddClicked", isAddClicked);
		outState.putBoolean("isSaveClicked", isSaveClicked);
		outState.putBoolean("isAddOutside", isAddOutside);
		outState.putBoolean("isSaveOutside", isSaveOutside);
		outState.putBoolean("isSearchClicked", isSearchClicked);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses a showing dialog and passes that same object on; onCreate reattaches it with
     * setOwnerActivity and shows it again. Returns null when no dialog is showing.
     */
    public Object onRetainNonConfigurationInstance() {
        Dialog result = null;
        if ( dialog != null && dialog.isShowing() )
        {
            dialog.dismiss();
            result = dialog;
        }
        return result;
    }


    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_activity_create);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		setTitleBarText(R.string.CREATEROUTE);

		listCover = (ImageView)findViewById(R.id.listCover);
		// Starts empty so the adapter has a list to bind. It is replaced by the restored or built
		// list further down and pushed to the adapter with setItemList.
		itemList = new ArrayList<ItineraryItem>();
		editText = (BackEditText) findViewById(R.id.createRouteEdit);
		underbar = (ImageView) findViewById(R.id.createRoute_underbar);
		input_del = (ImageView)findViewById(R.id.input_del);
		input_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
				input_del.setVisibility(View.INVISIBLE);
			}
		});
        editText.addTextChangedListener(watcher);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the keyboard once the name field loses focus.
				if(!hasFocus){
					editText.clearFocusAndHideKB();
				}
			}
		});
		list = (ListView) findViewById(R.id.createRouteList);
		adapter = new ItineraryAdapter(this, itemList);
		list.setAdapter(adapter);
		list.setDivider(null);
		ListBackgroundFill fill = (ListBackgroundFill)findViewById(R.id.list_background);
		// The background row height depends on whether a mySpin connection is active.
		if(EnNavCore2Activity.isMySpinConnected){
			fill.makeBackground(list,ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_2line_height_myspin);
		}else{
			fill.makeBackground(list,ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_2line_height);
		}
	
		addTab = (View) findViewById(R.id.addMenu);
		saveTab = (View) findViewById(R.id.saveTab);
		addOutside = (View) findViewById(R.id.addOutside);
		saveOutside = (View) findViewById(R.id.saveOutside);

		option_editadd_first = (RelativeLayout) findViewById(R.id.option_editadd_first);

		btAdd = findViewById(R.id.btn_left);
		btSave = findViewById(R.id.btn_center);
		btDone = findViewById(R.id.btn_right);		
		
		addIn = AnimationUtils.loadAnimation(this, R.anim.bottom_moveup);
		addOut = AnimationUtils.loadAnimation(this, R.anim.bottom_movedown);
		saveIn = AnimationUtils.loadAnimation(this, R.anim.top_movedown);
		saveOut = AnimationUtils.loadAnimation(this, R.anim.top_moveup);
		
		addIn.setAnimationListener(this);
		addOut.setAnimationListener(this);
		saveIn.setAnimationListener(this);
		saveOut.setAnimationListener(this);
		
		// Fixes all four slides at 400 ms, whatever the animation resources specify.
		addIn.setDuration(400);
		addOut.setDuration(400);
		saveIn.setDuration(400);
		saveOut.setDuration(400);
		mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		// Any nonzero result from IsRouteExist switches the title to edit mode.
		if(EnNavCore2Activity.IsRouteExist() != 0) {
			setTitleBarText(R.string.EDITROUTE);
		}
		// Back inside the name field only closes the save panel, and only when it is open.
		// isSaveOutside is set before startAnimation so onAnimationStart takes the closing branch.
		editText.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			
			@Override
			public void onBackPressed() {
					if (isSaveClicked) {
						isAddClicked = false;
						isAddOutside = false;
						isSaveClicked = false;
						isSaveOutside = true;
						saveTab.startAnimation(saveOut);
						HideKB();
					}
			}
		});
		
		// The keyboard action saves the same way the save button does. Returning false leaves the
		// editor's default action handling in place.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The creation time is stamped with second resolution when the name is submitted.
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
				String name = editText.getText().toString().trim();

				// A blank or whitespace-only name is stored as the UNKNOWN string.
				if (name == null || name.length() == 0)
					name = getResources().getString(R.string.UNKNOWN);

				ItineraryObj obj = new ItineraryObj(itemList, name, formatter.format(Calendar.getInstance().getTime()));
				
				// When the database counts more than zero matches for this name and point list,
				// only a notice is shown and nothing is saved. Otherwise saveDialog asks for
				// confirmation.
				if ( ItineraryDBManager.getItineraryDBManager(CreateRouteActivity.this).checksAlreadySavedPoint(obj.name,itemList) > 0 )
				{
					mCustomDialog = null;
					mCustomDialog = new CustomDialog(CreateRouteActivity.this, 1);
					mCustomDialog.setTitle(R.string.NOTICE);
					mCustomDialog.setMessage( getString(R.string.ALREADYSAVED) );
					mCustomDialog.setCancelable(false);
					mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
						public void onClick(View v) {
							mCustomDialog.cancel();
						}
					});

					// Kept in the dialog field so it survives a configuration change, and
					// registered for mySpin display.
					dialog = mCustomDialog;
		        	StringUtil.registerDialogForMySpin(dialog);
					
				} else {
					saveDialog(obj);
				}
				return false;
			}
		});
		
        // save the current route under the entered name
		btn_save = (Button)findViewById(R.id.btn_saveEdit);
		// Repeats the keyboard action logic above, so a change to one path needs the same change
		// in the other.
		btn_save.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
    			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    			String name = editText.getText().toString().trim();

    			if (name == null || name.length() == 0)
    				name = getResources().getString(R.string.UNKNOWN);

    			ItineraryObj obj = new ItineraryObj(itemList, name, formatter.format(Calendar.getInstance().getTime()));
    			
    			if ( ItineraryDBManager.getItineraryDBManager(CreateRouteActivity.this).checksAlreadySavedPoint(obj.name,itemList) > 0 )
    			{
    				mCustomDialog = null;
    				mCustomDialog = new CustomDialog(CreateRouteActivity.this, 1);
    				mCustomDialog.setTitle(R.string.NOTICE);
    				mCustomDialog.setMessage( getString(R.string.ALREADYSAVED) );
    				mCustomDialog.setCancelable(false);
    				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
    					public void onClick(View v) {
    						mCustomDialog.cancel();
    					}
    				});

					dialog = mCustomDialog;
		        	StringUtil.registerDialogForMySpin(dialog);
    				
    			} else {
    				saveDialog(obj);
    			}
        	}
        });
		
		// Opens the option screen with the list wrapped without a name or date, plus the tapped
		// row. Request code 5 is handled in onActivityResult.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(CreateRouteActivity.this, EditOptionActivity.class);
				intent.putExtra("object", new ItineraryObj(itemList, null, null));
				intent.putExtra("position", arg2);
				startActivityForResult(intent, 5);
			}
		});
		
		// The keyboard is reopened only when the save panel was open at the time the state was
		// saved.
		boolean isKeyboardVisible = false;

        if (savedInstanceState != null) {
        	itemList = (ArrayList<ItineraryItem>) savedInstanceState.getSerializable("itemList");
        	isAddClicked = savedInstanceState.getBoolean("isAddClicked");
        	isSaveClicked= savedInstanceState.getBoolean("isSaveClicked");
        	isAddOutside = savedInstanceState.getBoolean("isAddOutside");
        	isSaveOutside= savedInstanceState.getBoolean("isSaveOutside");	
        	isSearchClicked = savedInstanceState.getBoolean("isSearchClicked");
        	// On restore, panels are made visible directly, because no opening animation runs to
        	// trigger onAnimationEnd.
        	if(isAddClicked){
        		addTab.setVisibility(View.VISIBLE);
        		addOutside.setVisibility(View.VISIBLE);
        	}else if(isSaveClicked){
        		saveTab.setVisibility(View.VISIBLE);
        		saveOutside.setVisibility(View.VISIBLE);
        		isKeyboardVisible = true;
        	}
        	
        } else {
        	// On a fresh start the list mirrors the current path index: departure, then vias, then
        	// destination.
        	itemList = getRouteItem();
        }
        
        // Posted to the view's queue, so the keyboard change runs after onCreate has returned.
        editText.post(new KeyboardViewer(isKeyboardVisible));
        
		// The adapter was built with the initial empty list and must be given the replaced list,
		// or it keeps showing the old one.
		adapter.setItemList(itemList);
		adapter.notifyDataSetChanged();

		setAddButtonEnable();
		
		
		// Shows again any dialog handed over by the previous instance.
		dialog = (Dialog) getLastNonConfigurationInstance();
        if (dialog != null) {
            dialog.setOwnerActivity(this);
            dialog.show();
	    }


		// Rotary mode uses two focus levels: level 0 holds the title buttons, the three bottom
		// buttons and the list cover, and level 1 holds the list. The list starts usable only when
		// it has items.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			int[] firstid = { 	getTitleLeftButtonID(),
								getTitleRightButtonID(),
								R.id.btn_left,
								R.id.btn_center,
								R.id.btn_right,
								listCover.getId()
							};
			int[] secondid = {	list.getId()	} ;

			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);
			
			if(itemList.size() >0){
				listEnableForRotary();
			}
			else {
				listDisableForRotary();
			}
			
		}
		else{
			// Without rotary mode the cover over the list is never shown.
			listCover.setVisibility(View.GONE);
		}
	}

    
    /**
     * Asks before saving. Yes adds the itinerary to ItineraryMgr and to the database, closes the
     * save panel through the closing flag and saveOut, then rechecks the 20-entry limit. No only
     * cancels the dialog, and the panel stays open.
     */
    protected void saveDialog(final ItineraryObj obj){
    	String saveMsg = getString(R.string.FAVORITE_SAVEQUESTION);
    	mCustomDialog = null;
		mCustomDialog = new CustomDialog(CreateRouteActivity.this, 2);
		mCustomDialog.setTitle(R.string.NOTICE);
		mCustomDialog.setMessage( saveMsg );
		mCustomDialog.setCancelable(false);
		mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener() {
			public void onClick(View v) {
				mCustomDialog.dismiss();
				ItineraryMgr.getInstance(CreateRouteActivity.this).addItem(obj);
    			ItineraryDBManager.getItineraryDBManager(CreateRouteActivity.this).insertNewData(obj);
    			isAddClicked = false;
    			isAddOutside = false;
    			isSaveClicked = false;
    			isSaveOutside = true;
    			saveTab.startAnimation(saveOut);
    			setAddButtonEnable();
			}
		});
		mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener() {
			public void onClick(View v) {
				mCustomDialog.cancel();
			}
		});

		dialog = mCustomDialog;
    	StringUtil.registerDialogForMySpin(dialog);
    }
    
    /**
     * onFinish returns true. Dialogs raised while routing are stored in the dialog field so they
     * are retained across a configuration change.
     */
    EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
            CreateRouteActivity.this.dialog = dialog;
        }

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			CreateRouteActivity.this.dialog = dialog;
		}
    };
    
	/**
	 * Result codes from the option screen for request 5: 10 removes, 11 moves up one, 12 moves
	 * down one, 13 moves to the end. With [A,B,C] and p=1, code 11 gives [B,A,C], code 12 gives
	 * [A,C,B], and code 13 gives [A,C,B].
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		if (resultCode != RESULT_CANCELED){
			switch (requestCode) {
			case 5:
				// A missing position defaults to 0.
				int p = data.getIntExtra("position", 0);
				switch (resultCode){
				case 10:
					if (p > -1 && p < itemList.size())
						itemList.remove(p);
					break;
				case 11:
					// The first row cannot move up, so p must be above 0.
					if (p > 0 && p < itemList.size()){
						ItineraryItem item = itemList.get(p);
						itemList.remove(p);
						itemList.add(p - 1, item);
					}
					break;
				case 12:
					// The last row cannot move down, so p must be below size-1.
					if (p > -1 && p < itemList.size() - 1){
						ItineraryItem item = itemList.get(p);
						itemList.remove(p);
						itemList.add(p + 1, item);
					}
					break;
				case 13:
					if (p > -1 && p < itemList.size() && itemList.size()>1){
						ItineraryItem item = itemList.get(p);
						itemList.remove(p);
						// After the remove the size is one smaller, so inserting at size appends.
						// For example, with [A,B,C] and p=0 the result is [B,C,A].
						itemList.add(itemList.size(), item);
					}
					break;
				}
				// The adapter is refreshed even when a bounds check skipped the change.
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	private void setSaveTabEnable(boolean b) {
		btSave.setEnabled(b);
	}

	private void setDoneTabEnable(boolean b) {
		btDone.setEnabled(b);
	}
	
	private void setAddTabEnable(boolean b) {
		btAdd.setEnabled(b);
	}
	
	/**
	 * Disables the save button once ItineraryMgr holds 20 or more itineraries, and enables it
	 * otherwise.
	 */
	private void setAddButtonEnable() {
		if (ItineraryMgr.getInstance(this).getItinerarySize() >= 20)
			setSaveTabEnable(false);
		else
			setSaveTabEnable(true);
	}

	/**
	 * Runs after onActivityResult and onNewIntent, so button states follow list changes made
	 * there. Done needs at least one item, and add is disabled at exactly 7 items.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (itemList.isEmpty()){
			setDoneTabEnable(false);
		}else{
			setDoneTabEnable(true);
		}
		
		if(itemList.size() == 7){
			setAddTabEnable(false);
		}else{
			setAddTabEnable(true);
		}
	}

	/**
	 * Acts only after a picker was launched from here. Coordinates default to 0 when the extras
	 * are missing. isSearchClicked is cleared whether or not a point was added, so later intents
	 * are ignored.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		if(isSearchClicked){
			ENPOINT point;
			point =new ENPOINT(intent.getIntExtra("lx", 0), intent.getIntExtra("ly", 0));
			
			// a zero coordinate means no point was picked
			if(point.x != 0 && point.y != 0){
				AddressInfo fullAddress = (AddressInfo)intent.getSerializableExtra("address");
				String name = intent.getStringExtra("name");
				isAddClicked = false;
				isAddOutside = false;
				isSaveClicked = false;
				isSaveOutside = false;
				// The add panel is closed directly here, without the addOut animation, and the
				// point is appended at the end of the list.
				addTab.setVisibility(View.INVISIBLE);
				addOutside.setVisibility(View.GONE);
				itemList.add(new ItineraryItem(point.x,point.y,name,fullAddress));					
				adapter.notifyDataSetChanged();
			}
			
			isSearchClicked = false;			
		}		
	      
	}	
	
	/**
	 * Opens the add panel only when neither panel is open. Its contents become visible in
	 * onAnimationEnd.
	 */
	public void btnAdd(View v){
		if(!isAddClicked && !isSaveClicked){
			isAddClicked = true;
			isAddOutside = false;
			isSaveClicked = false;
			isSaveOutside = false;
	        addTab.startAnimation(addIn);
		}
	}
	
	/**
	 * Opens the save panel only when neither panel is open. onAnimationStart brings it to the
	 * front and focuses the name field, and onAnimationEnd shows it and the keyboard.
	 */
	public void btnSave(View v){
		if(!isAddClicked && !isSaveClicked) {
			isAddClicked = false;
			isAddOutside = false;
			isSaveClicked = true;
			isSaveOutside = false;
			saveTab.startAnimation(saveIn);
		}
	}
	
	/**
	 * Builds a new path index from the list. One item becomes the destination only. Two items
	 * become departure and destination. With more, the first is the departure, the last is the
	 * destination and the rest are vias in order, so [A,B,C,D] gives A departure, B and C vias,
	 * and D destination.
	 */
	public void btnDone(View v){
	if(!isAddClicked && !isSaveClicked) {
		if (!itemList.isEmpty()) {
		PathIndex newPI = new PathIndex(GlobalVariable.getInstance(this).navCoreActivity);
			
			switch (itemList.size()){
			case 1: {
				ItineraryItem item = itemList.get(0);
				ENPOINT p = new ENPOINT(item.lx, item.ly);
				newPI.SetDestination(p, item.lowerText, item.upperText, null);
				break;
			}
			case 2:
				ItineraryItem item1 = itemList.get(0);
				ENPOINT p1 = new ENPOINT(item1.lx, item1.ly);
				newPI.SetDeparture(p1, item1.lowerText, item1.upperText, null);
				ItineraryItem item2 = itemList.get(1);
				ENPOINT p2 = new ENPOINT(item2.lx, item2.ly);
				newPI.SetDestination(p2, item2.lowerText, item2.upperText, null);
				break;
			default:
				for (int i = 0; i < itemList.size(); i++){
					ItineraryItem item = itemList.get(i);
					ENPOINT p = new ENPOINT(item.lx, item.ly);
					if (i == 0){
						newPI.SetDeparture(p, item.lowerText, item.upperText, null);
					}else if (i == itemList.size()-1){
						newPI.SetDestination(p, item.lowerText, item.upperText, null);
					}else{
						newPI.AddViaPoint(p, item.lowerText, item.upperText, null);
					}
				}
				break;
			}

		// Results 1 and 2 select the too-near dialog with index result-1, that is 0 or 1. Any
		// other result clears the old route, installs the new path index globally and starts
		// routing.
		int result = EnNavCore2Activity.checkInvalidPointInPathIndex(newPI);
		switch (result) {
		case 1:
		case 2:
			dialog = EnNavCore2Activity.getTooNearPointDialog(this, result-1);
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK){
							return remapKeyCodeForRotary(keyCode, event, cont);
						}
						else
							return false;
					}
				});
        	StringUtil.registerDialogForMySpin(dialog);
			break;
		default:
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			// The existing route is cleared before the new path index is installed.
			navcore.ClearRouteAll();
			GlobalVariable.getInstance(this).setPathIndex(newPI);
			navcore.FindRoute(this ,null, routingNotOnMainMap);
			break;
		}			

		}

		}
	}
	
	/**
	 * Each picker button sets isSearchClicked and passes prevMode 101, so the point later
	 * delivered through onNewIntent is accepted.
	 */
	public void btnRecentList(View view) {
		isSearchClicked= true;
		Intent intent = new Intent(CreateRouteActivity.this, RecentListActivity.class);
		intent.putExtra("prevMode", 101);
		startActivity(intent);
	}
	
	public void btnAddress(View v) {
		isSearchClicked = true;
		Intent intent = new Intent(CreateRouteActivity.this, EditCityActivity.class);
		intent.putExtra("prevMode", 101);
		startActivity(intent);
	}	
	
	public void btnPOI(View v) {	
		isSearchClicked = true;
		Intent intent = new Intent(CreateRouteActivity.this, POIMainActivity.class);
		intent.putExtra("prevMode", 101);
		startActivity(intent);
	}

	/**
	 * Switches the existing nav core activity to layout 6 with prevMode 101 and brings it to the
	 * front instead of creating a new instance.
	 */
	public void btnPointOnMap(View v) {	
		isSearchClicked = true;
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
		navcore.prevMode = 101;
		navcore.changeLayout(6);
		
		Intent intent = new Intent(CreateRouteActivity.this, EnNavCore2Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}	
	
	/**
	 * Same as addOutside: closes the add panel. isAddOutside makes onAnimationStart hide the panel
	 * and, in rotary mode, drop its focus group.
	 */
	public void btnCancel(View v){
		isAddClicked = false;
		isAddOutside = true;
		isSaveClicked = false;
		isSaveOutside = false;
		addTab.startAnimation(addOut);	
	}
	public void addOutside(View v){
		isAddClicked = false;
		isAddOutside = true;
		isSaveClicked = false;
		isSaveOutside = false;
		addTab.startAnimation(addOut);	
	}
	/**
	 * Closes the save panel through the same closing branch and also hides the keyboard.
	 */
	public void saveOutside(View v){
		isAddClicked = false;
		isAddOutside = false;
		isSaveClicked = false;
		isSaveOutside = true;
		saveTab.startAnimation(saveOut);
		HideKB();
	}
	
	/**
	 * Reads the departure, the vias and the destination from the current path index, in that
	 * order. Each item gets a fresh AddressInfo filled by CopyAddrInfo. The result is empty when
	 * no point is set.
	 */
	private ArrayList<ItineraryItem> getRouteItem(){
		ArrayList<ItineraryItem> arrayList = new ArrayList<ItineraryItem>();
		PathIndex pathIndex = GetPathIndex();
		if (pathIndex.m_bSetStart) {
			AddressInfo aif = new AddressInfo();
			aif.CopyAddrInfo(pathIndex.m_StartPoint.m_AddrInfo);

			arrayList.add(new ItineraryItem(pathIndex.GetDeparturePoint().x,
					pathIndex.GetDeparturePoint().y,
					pathIndex.GetDepartureName(), aif));
		}
		if (pathIndex.GetViaPointCount()>0){
			for (int i = 0; i < pathIndex.GetViaPointCount(); i ++){
				AddressInfo aif = new AddressInfo();
				aif.CopyAddrInfo(pathIndex.m_vtViaPoint.get(i).m_AddrInfo);
				arrayList.add(new ItineraryItem(pathIndex.GetViaPoint(i).x,
						pathIndex.GetViaPoint(i).y,
						pathIndex.GetViaName(i), aif));
			}
		}
		if (pathIndex.m_bSetDest) {
			AddressInfo aif = new AddressInfo();
			aif.CopyAddrInfo(pathIndex.m_DestPoint.m_AddrInfo);

			arrayList.add(new ItineraryItem(pathIndex.GetDestPoint().x, 
					pathIndex.GetDestPoint().y,
					pathIndex.GetDestName(), aif));
			
		}
		return arrayList;
	}
	
	/**
	 * toggleSoftInputFromWindow flips the keyboard state, so calling this while the keyboard is
	 * already shown would hide it.
	 */
	public void ShowKB(){
		mgr.toggleSoftInputFromWindow(editText.getWindowToken(), 0, 0);
	}
	
	public void HideKB(){
		mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/**
	 * Only opening transitions act here. The panel becomes visible once its slide ends, and in
	 * rotary mode its controls are added as a new focus level, which then receives focus.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (isAddClicked){
			addTab.setVisibility(View.VISIBLE);
			addOutside.setVisibility(View.VISIBLE);
			option_editadd_first.requestFocus();
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				cont.addFocusList(new int[]{R.id.option_editadd_first,R.id.option_editadd_second,R.id.option_editadd_third,R.id.option_editadd_fourth}, 0);
				cont.setFocusLast();
			}
		}else if (isSaveClicked){
			saveTab.setVisibility(View.VISIBLE);
			saveOutside.setVisibility(View.VISIBLE);
			ShowKB();
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				int[] menuid = {editText.getId(),btn_save.getId() };
				cont.addFocusList(menuid, 0);
				cont.setFocusLast();
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	/**
	 * The save panel opening is checked first. Closing transitions hide the panel as the slide
	 * starts, and in rotary mode step back and remove the focus group that onAnimationEnd added.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if (isSaveClicked){
			saveTab.bringToFront();
			editText.requestFocus();
			
		}else if (isAddOutside){
			addTab.setVisibility(View.INVISIBLE);
			addOutside.setVisibility(View.GONE);
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				cont.setPrevStep();
				cont.removeLastFocusList();
			}
			
		}else if (isSaveOutside){
			saveTab.setVisibility(View.INVISIBLE);
			saveOutside.setVisibility(View.GONE);
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				cont.setPrevStep();
				cont.removeLastFocusList();
			}
		}

	}
	
	/**
	 * Closes whichever panel is open; with none open, finishes with the reverse slide.
	 */
	public void back() {
		if(isAddClicked){
			isAddClicked = false;
			isAddOutside = true;
			isSaveClicked = false;
			isSaveOutside = false;
			addTab.startAnimation(addOut);	
		}else if(isSaveClicked){
			isAddClicked = false;
			isAddOutside = false;
			isSaveClicked = false;
			isSaveOutside = true;
			saveTab.startAnimation(saveOut);
			HideKB();
		}else{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}

	}
	
	/**
	 * In rotary mode, a key the controller remaps is consumed unless a panel is closing. BACK at
	 * the top step also covers the list again. Otherwise a BACK key-down goes to back() and
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)
				&& !(isAddOutside || isSaveOutside)){
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK){
				listDisableForRotary();
			}
			return true;
		}else if(event.getAction() == KeyEvent.ACTION_DOWN){
			if(keyCode == KeyEvent.KEYCODE_BACK){
				 back();
				 return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clearing both flags first means back() always finishes the activity, with no closing
	 * animation.
	 */
	@Override
	public void titleLeftButtonClicked() {
		isAddClicked = false;
		isSaveClicked = false;
		back();
	}

	/**
	 * Returns to the existing nav core activity, clearing any activities above it, then finishes
	 * this one.
	 */
	@Override
	public void titleRightButtonClicked() {
		Intent intent = new Intent(this, EnNavCore2Activity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);			

		startActivity(intent);

		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	    
	/**
	 * Uncovers the list only in rotary mode and only when it has items.
	 */
	public void btnOpenList(View v){
		if(itemList.size()>0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			listEnableForRotary();
		}
	}
	/**
	 * Keeps rotary focus inside the list in all four directions and moves the controller to the
	 * list's step.
	 */
	public void listEnableForRotary(){	
			listCover.setVisibility(View.INVISIBLE);
			list.setFocusable(true);
			list.setEnabled(true);
			list.setNextFocusDownId(list.getId());
			list.setNextFocusUpId(list.getId());
			list.setNextFocusLeftId(list.getId());
			list.setNextFocusRightId(list.getId());
			cont.setFocusFirst();
			cont.setNextStep();
	}
	
	/**
	 * Covers the list and makes it unfocusable, points the title left button's focus at the cover,
	 * and returns focus to the first level.
	 */
	public void listDisableForRotary(){
			listCover.setVisibility(View.VISIBLE);
			list.setFocusable(false);
			list.setEnabled(false);
			setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId() );
			cont.setFocusFirst();
			setFocusLeftButton();
	}
	
	/**
	 * Posted from onCreate to open or close the keyboard on the name field once the view is ready,
	 * depending on the restored panel state.
	 */
	private class KeyboardViewer implements Runnable{
		
		private boolean isKeyBoardVisible;
		public KeyboardViewer(boolean isKeyBoardVisible) {
			this.isKeyBoardVisible = isKeyBoardVisible;
		}

		@Override
		public void run() {
			if(isKeyBoardVisible)
				editText.requestFocusAndShowKB();
			else
				editText.clearFocusAndHideKB();
		}
	}
}
