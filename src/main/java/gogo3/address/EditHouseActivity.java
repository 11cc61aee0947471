/*
 * Lets the user pick a house number or a crossing street on the street given by the ADDRESSKEY in
 * the launching intent. On creation it asks EnNavCore2Activity for a default house record, the
 * street's house-number range and its intersections. Each text change then reruns the house search
 * and filters intersections by prefix. setListData feeds initList, which builds the flat items
 * list that HouseAdapter draws as headers and Text rows. A tapped row is packed by
 * pushDataToIntent into an AddressInfo plus coordinates, and then sent to the screen chosen by
 * prevMode, or saved as a recent entry and shown or routed. keyboardOutside's visibility records
 * whether the keyboard is open, and in rotary mode cont is rebuilt whenever the drive lock-out
 * opens or closes.
 */
package gogo3.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.ADDRESSKEY;
import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.HOUSEINFO;
import com.quavalio.INTERSECTIONINFO;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.CustomDialog;
import com.util.DriveModeTextWatcher;
import com.util.LogUtil;
import com.util.NumberStringComparator;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditHouseActivity extends EnActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener
{
	/**
	 * Row contract for the list. getType returns HOUSE_TYPE or CROSSING_TYPE, which gives the
	 * section a row belongs to and, for Text rows, which backing list its index refers to.
	 */
	public interface Item 
	{
		public static final int HOUSE_TYPE 		= 0;
		public static final int CROSSING_TYPE 	= 1;

		public int getType();
	}

	/**
	 * Section title row. getView turns type 0 into the HOUSENO title and any other value into
	 * CROSSINGSTREET.
	 */
	public class Header implements Item 
	{
		private int type;

		public Header(int type) 
		{
			this.type = type;
		}
		public int getType() 
		{
			return type;
		}
	}

	/**
	 * Selectable row. index points into houseInfos for HOUSE_TYPE rows and into intersectionInfos
	 * for CROSSING_TYPE rows. The value -1 marks a "no result" placeholder that onItemClick
	 * ignores.
	 */
	public class Text implements Item
	{
		private String text;
		private int type;
		private int index;

		public Text(String text, int type, int index) 
		{
			this.text = text;
			this.type = type;
			this.index = index;
		}
		public String getText() 
		{
			return this.text;
		}
		public int getType() 
		{
			return this.type;
		}
		public int getIndex() 
		{
			return this.index;
		}
	}

	/**
	 * Bottom bar whose height initView sets. house_lockout is the drive lock-out overlay; its
	 * touch listener consumes every touch and shows the lock-out dialog.
	 */
	RelativeLayout edit_housenumber;
	public ImageView house_lockout; 

	/**
	 * Reads the outer items list directly, so after setListData replaces its contents the caller
	 * must call notifyDataSetChanged for the list to redraw.
	 */
	public class HouseAdapter extends BaseAdapter 
	{
	    Activity pContext;
	    int layoutID;

	    public HouseAdapter(Activity context) 
	    {
	    	pContext = context;
	    }
	    public int getCount()
	    {
	    	return items.size();
	    }
	    public Object getItem(int position)
	    {
	    	return items.get(position);
	    }
	    public long getItemId(int position)
	    {
	    	return position;
	    }
	    /**
	     * Inflates a fresh view on every call without using convertView, so the ViewHolder tag is
	     * created new each time. Text rows get the one-line height, or the MySpin variant when
	     * MySpin is connected. Headers get the title height, or the one-line height under
	     * MirrorLink.
	     */
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	Item item = items.get(position);

	    	if (item instanceof Text)  
	    		layoutID = R.layout.basic_listrow_text_white;
	    	else 
	    		layoutID = R.layout.basic_listrow_text_div_grey;

	    	LayoutInflater inflater = pContext.getLayoutInflater();
	    	// Because the inflate has a null parent, the AbsListView.LayoutParams set below are
	    	// what size the row.
	    	View view = inflater.inflate(layoutID, null);
	    	
	    	ViewHolder viewHolder = new ViewHolder();
	    	viewHolder.text = (TextView) view.findViewById(R.id.text);
	    	view.setTag(viewHolder);

	    	if (item instanceof Text) 
	    	{
	    		viewHolder.text.setText(((Text)items.get(position)).getText());
	    		
	    		int divWidth;
	    		if( EnNavCore2Activity.isMySpinConnected )
	    			divWidth = (int)pContext.getResources().getDimension(R.dimen.list_1line_height_myspin);
	        	else
		    	 divWidth = (int)pContext.getResources().getDimension(R.dimen.list_1line_height);
	    		// divWidth is passed as the height argument, so it sets the row height.
	    		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
	    	    view.setLayoutParams(lp);
	    	    
	    	    if( EnNavCore2Activity.isMirrorLinkConnected )
				{
					StringUtil.changeSizeForMirrorLink( pContext, viewHolder.text, 30 );
				}
	        }
	        else 
	        {
	        	// Type 0 is Item.HOUSE_TYPE; any other type gets the crossing-street title.
	        	if (item.getType() == 0) 
	        		viewHolder.text.setText(R.string.HOUSENO);
	        	else 
	        		viewHolder.text.setText(R.string.CROSSINGSTREET);
	            
	            int divWidth;
	 	        if( EnNavCore2Activity.isMySpinConnected )
	 	        	divWidth = (int)pContext.getResources().getDimension(R.dimen.list_title_height_myspin);
	 	        else if( EnNavCore2Activity.isMirrorLinkConnected )
	 	        	divWidth = (int)pContext.getResources().getDimension(R.dimen.list_1line_height);
	 	        else
	 	        	divWidth = (int)pContext.getResources().getDimension(R.dimen.list_title_height);
	 	        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
	 	        view.setLayoutParams(lp);
	        	// Header rows still reach onItemClick, where they fail the instanceof Text check
	        	// and do nothing.
	        	view.setClickable(false);
	        	
	 	        if( EnNavCore2Activity.isMirrorLinkConnected )
	        	{
	        		StringUtil.changeSizeForMirrorLink( pContext, viewHolder.text, 23 );
	        	}
	        } 
	    	
	    	return view;
	    }    
	}

	public class ViewHolder 
	{
		TextView text;  
	}

	/**
	 * Passed to navcore.FindRoute from onItemClick. It stores the routing-failed and progress
	 * dialogs in dialog so that onRetainNonConfigurationInstance can carry them over a
	 * configuration change.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() 
	{
		public boolean onFinish(EnNavCore2Activity navcore) 
		{
			return true;
		}
		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) 
		{
			EditHouseActivity.this.dialog = dialog;

		}
		@Override
		public void onCreateProgressDialog(Dialog dialog) 
		{
			EditHouseActivity.this.dialog = dialog;
		}
	};

	/**
	 * Record from a search with an empty query; null when that search does not return 0.
	 * defaultHouseRange holds {min, max} or is null.
	 */
	private HOUSEINFO defaultHouseInfo;	// Default Housenumber
	private int[] defaultHouseRange;
	/**
	 * Never null once initDefaultData has run, because a failed search is replaced by an empty
	 * list.
	 */
	private List<INTERSECTIONINFO> intersectionInfos;
	/**
	 * Backing list for HOUSE_TYPE rows, refilled on every setListData. It may hold a single null
	 * entry when there are no matches and no default record.
	 */
	private List<HOUSEINFO> houseInfos;
	private ADDRESSKEY mAddresskey;

	private View keyboardOutside;
	private BackEditText edittext;
	private ImageView	input_del;
	private ImageView listCover;
	private ImageView searchCover;
	private ListView list;

	/**
	 * Flat list of headers and rows in display order. It is rebuilt only by initList, and list
	 * positions index it directly.
	 */
	private ArrayList<Item> items;
	private HouseAdapter adapter;
	/**
	 * The dialog currently owned by this screen: restored after a configuration change, the
	 * too-near-point dialog, or one handed over by routingNotOnMainMap.
	 */
	private Dialog dialog;
	private String m_strShortAreaName = "";
	/**
	 * Read from the intent extras; onItemClick compares it against fixed mode codes to choose
	 * where the selection goes.
	 */
	public int prevMode;

	/**
	 * Upper bound on intersection records. The intersection buffer is INTERSECTIONINFO_SIZE_EXT ×
	 * 768 bytes.
	 */
	public static final int INTERSECTIONINFO_Q_SIZE = 768;
	/**
	 * Record strides reported by EnNavCore2Activity.sizeof. Every field offset parsed below is
	 * relative to the start of one record at these strides.
	 */
	public static final int HOUSEINFO_SIZE_EXT = EnNavCore2Activity.sizeof (7);
	public static final int INTERSECTIONINFO_SIZE_EXT = EnNavCore2Activity.sizeof (12);

	private RotaryFocusController cont;

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * The order of steps matters here. edit_housenumber must be found before initView resizes it.
	 * initAddressKeyData must fill mAddresskey before initDefaultData queries with it. items and
	 * adapter must exist before setListData, because initList writes into items.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_activity_house);
		overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
		setTitleBarText( R.string.HOUSENO );

		edit_housenumber = (RelativeLayout)findViewById(R.id.edit_housenumber);

		house_lockout = (ImageView) findViewById(R.id.house_lockout);
		house_lockout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				driveMode.showLockoutDialog();
				return true;
			}
		});

		initView();

		edittext = (BackEditText)findViewById(R.id.editHouse);

		input_del = (ImageView)findViewById(R.id.input_del);
		input_del.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				input_del.setVisibility(View.INVISIBLE);
				edittext.setText("");
			}
		});

		keyboardOutside = (View) findViewById(R.id.keyboardOutside);

		initAddressKeyData();
		initDefaultData(mAddresskey);

		listCover = (ImageView) findViewById(R.id.listCover);
		searchCover = (ImageView) findViewById(R.id.searchCover);

		list = (ListView) findViewById(R.id.houseList);
		items = new ArrayList<Item>();
		adapter = new HouseAdapter(this); 
		list.setAdapter(adapter);
		list.setOnItemClickListener(null);
		list.setDivider(null);
		
	    ListBackgroundFill fill = ( ListBackgroundFill )findViewById( R.id.list_background );
	    if( EnNavCore2Activity.isMySpinConnected )
			fill.makeBackground( list, ListBackgroundFill.LISTVIEW_FILL_WHITE_TITLE, R.dimen.list_1line_height_myspin );
		else
			fill.makeBackground( list, ListBackgroundFill.LISTVIEW_FILL_WHITE_TITLE, R.dimen.list_1line_height );

		edittext.setFocusable(true);
		edittext.setOnFocusChangeListener( new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				// On gaining focus the keyboard is opened only when it is not already shown, so
				// repeated focus events do not rerun openKeyboard.
				if(hasFocus)
				{
					if( keyboardOutside.getVisibility() != View.VISIBLE )
						openKeyboard(null);				
				}
				else 
				{
					outsideKeyboard(null);
				}						
			}
		});

		// A fresh start shows the default rows; after recreation the saved, whitespace-free
		// keyword is searched again.
		if (savedInstanceState == null) 
			setListData(mAddresskey,"");
		else 
		{
			String inputText = savedInstanceState.getString("keyword");
			setListData( mAddresskey, inputText );
			adapter.notifyDataSetChanged();
		}

		// On each reported change the delete icon follows the text length. The search runs on the
		// text with all whitespace removed, so typing "1 2" searches "12".
		DriveModeTextWatcher watcher = new DriveModeTextWatcher( this, edittext, new DriveModeTextWatcher.TextWatcherCallback()
		{
			@Override
			public void startSearch(CharSequence s, int start, int before, int count)
			{
				if( s.length() > 0 )
					input_del.setVisibility( View.VISIBLE );
				else
					input_del.setVisibility( View.INVISIBLE );

				String inputText = edittext.getText().toString().replaceAll("\\p{Space}", "");
				setListData( mAddresskey, inputText );
				adapter.notifyDataSetChanged();
			}
		});
		edittext.setOnEditorActionListener( this );
		edittext.addTextChangedListener(watcher);
		edittext.setOnBackPressed( new BackEditText.OnBackPressedListener() 
		{
			@Override
			public void onBackPressed() 
			{
				outsideKeyboard(null);
			}
		});
		edittext.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				openKeyboard(null);
			}
		});

		// A dialog returned by onRetainNonConfigurationInstance before recreation is reattached to
		// this instance and shown again.
		dialog = (Dialog)getLastNonConfigurationInstance();
		if ( dialog != null ) 
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		adapter.notifyDataSetChanged();

		// Outside rotary mode the keyboard opens 500 ms after creation, through
		// KeyboardViewer(true).
		if( !EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			edittext.postDelayed( new KeyboardViewer(true), 500 );
		}
		
		// Rotary mode sets up two focus groups: group 0 holds the search cover, list cover and
		// title buttons, and group 1 holds the list. Explicit next-focus ids chain the title
		// button, the search cover or edit text, and the list cover downward.
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			int[] firstid = {searchCover.getId(), listCover.getId(), getTitleLeftButtonID(), getTitleRightButtonID()};
			int[] secondid = {list.getId()};
			cont = new RotaryFocusController( this, firstid, 0 );
			cont.addFocusList( secondid, 1 );
			
			searchCover.setNextFocusUpId( getTitleLeftButtonID() );
			searchCover.setNextFocusDownId( listCover.getId() );
			
			edittext.setNextFocusUpId( getTitleLeftButtonID() );
			edittext.setNextFocusDownId( listCover.getId() );
			
			listCover.setNextFocusUpId( searchCover.getId() );
			
			setTitleLeftButtonNextFocus( 0, 0, 0, searchCover.getId() );
			setTitleRightButtonNextFocus( 0, 0, 0, searchCover.getId() );
			
			// After 500 ms it makes the edit text focusable, shows the list cover, calls
			// cont.setFocusFirst, opens the keyboard and, in drive mode, applies the lock-out.
			edittext.postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					
					listCover.setVisibility( View.VISIBLE );
					cont.setFocusFirst();
					
					openKeyboard(null);
					
					if( EnNavCore2Activity.isDriveMode )
						openDriveLockOut();
				}
			}, 500 );
		}
		else
		{
			// Without rotary mode neither cover is used.
			searchCover.setVisibility( View.GONE );
			listCover.setVisibility( View.GONE );
		}
		
		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			StringUtil.changeSizeForMirrorLink( EditHouseActivity.this, edittext, 23 );
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// The lock-out is applied again when returning to the screen while in rotary drive mode.
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && EnNavCore2Activity.isDriveMode )
			openDriveLockOut();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// Leaving the screen with the keyboard open switches back to list mode, so the keyboard
		// state does not carry over.
		if( keyboardOutside.getVisibility() == View.VISIBLE )
			outsideKeyboard(null);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() 
	{
		// Only a showing dialog is dismissed and returned; onCreate shows it again on the new
		// instance.
		Dialog result = null;
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			result = dialog;
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		// Stored in the same whitespace-free form that startSearch searches with.
		outState.putString("keyword", edittext.getText().toString().replaceAll("\\p{Space}", ""));
		outState.putBoolean("isKeyBoardVisible", edittext.hasFocus());
	}

	/**
	 * Switches to list mode: the list gets its click listener back and the edit text is cleared
	 * and made unfocusable. After 500 ms the edit text becomes focusable again.
	 */
	public void outsideKeyboard(View view)
	{
		keyboardOutside.setVisibility(View.GONE);
		list.setOnItemClickListener(this);
		edittext.clearFocusAndHideKB();
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
		searchCover.setVisibility( View.VISIBLE );
		
		if( EnNavCore2Activity.isMirrorLinkConnected )
		{
			cont.setFocusFirst();
		}
		
		// 확실히 리스트를 누르려는 행위가 아니면 확장차원
		if( listCover.getVisibility() == View.VISIBLE && ( !findViewById(getTitleLeftButtonID()).isFocused() && !listCover.isFocused() ) )
			btnOpenList( null );
		
		new Handler().postDelayed(new Runnable()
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
	 * Switches to typing mode. Row clicks are disabled while typing, and the visible
	 * keyboardOutside is the flag that onPause, back, openDriveLockOut and the focus listener
	 * test.
	 */
	public void openKeyboard(View view)
	{
		list.setOnItemClickListener(null);
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocusAndShowKB();
		keyboardOutside.setVisibility(View.VISIBLE);
		searchCover.setVisibility( View.GONE );
		
		// In rotary mode, unless cont reports the top-step UI, the list cover is restored and
		// cont.setFocusFirst is called.
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && !cont.isTopStepUI() )
		{
			listCover.setVisibility( View.VISIBLE );
			cont.setFocusFirst();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
	}

	/**
	 * Runnable that opens or closes the keyboard when it runs. It is posted with true after
	 * creation.
	 */
	private class KeyboardViewer implements Runnable
	{
		private boolean isKeyBoardVisible;

		public KeyboardViewer( boolean visible )
		{
			this.isKeyBoardVisible = visible;
		}

		@Override
		public void run()
		{
			if( this.isKeyBoardVisible )
				openKeyboard(null);
			else
				outsideKeyboard(null);
		}
	}

	private void initAddressKeyData()
	{
		mAddresskey = (ADDRESSKEY) getIntent().getSerializableExtra("addressKey");

		// A missing prevMode becomes 0, which matches none of the mode codes in onItemClick, so
		// selection takes the default map path.
		prevMode = getIntent().getIntExtra("prevMode", 0);
		m_strShortAreaName = getIntent().getStringExtra("shortAreaName");
		// A missing short area name becomes "", so the length() checks in setListData need no null
		// test.
		if (m_strShortAreaName == null)
			m_strShortAreaName = "";
	}

	/**
	 * Runs the default-house, range and intersection searches once per creation. houseInfos starts
	 * empty and is filled by setListData.
	 */
	private void initDefaultData(ADDRESSKEY mAddresskey) 
	{
		defaultHouseInfo = getDefaultHouseInfo(mAddresskey);
		defaultHouseRange = getHouseRange(mAddresskey);
		intersectionInfos = getIntersectionInfos(mAddresskey);
		if (intersectionInfos == null) 
		{
			intersectionInfos = new ArrayList<INTERSECTIONINFO>();
		}
		houseInfos = new ArrayList<HOUSEINFO>();
	}

	/**
	 * List setting
	 */
	private void setListData(ADDRESSKEY mAddresskey, final String input) 
	{
		houseInfos.clear();
		List<HOUSEINFO> houseBuffer = houseInfos;	// HOUSEINFO들의 저장 리스트
		Text[] houseItems;							// 실 List에 표기될 HOUSEINFO Items(String Type)
		Text[] intersectionItems;					// 실 List에 표기될 INTERSECTIONINFO Items(String Type);

		if (input.length() > 0) 
		{	// 입력값이 있으면,
			setHouseInfos(mAddresskey, input);	// SDK와 연동 Searching HOUSEINFO
			// houseBuffer is houseInfos itself, so this tests what setHouseInfos just appended.
			if(houseBuffer.size() <= 0)			// 검색 결과가 없는 경우
			{	
				// The default record, possibly null, sits at index 0 so that the row's index 0
				// resolves to it. pushDataToIntent returns false when it is null.
				houseBuffer.add(defaultHouseInfo);									// DefaultHouseInfo를 붙여준다.
				houseItems = new Text[1];
				intersectionItems = new Text[intersectionInfos.size()];

				// Default Housenumber를 지정해준다.
				if (defaultHouseInfo != null) 
				{
					byte[] pszStreetName = new byte[256];
					EnNavCore2Activity.GetStreetName(mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, defaultHouseInfo.lStreetInfoIndex, pszStreetName);
					// The label is the default record's street name plus the range when known. A
					// range of {1, 99} appends " (1-99)".
					houseItems[0] = new Text(new String(pszStreetName).trim() + (defaultHouseRange != null?" (" + defaultHouseRange[0] + "-" + defaultHouseRange[1] + ")":""),Text.HOUSE_TYPE,0);
				}
				else
					houseItems[0] = new Text(getString(R.string.NORESULT),Text.HOUSE_TYPE,0);	// DefaultHouseInfo가 null인경우 검색 결과가 없습니다 출력.
			}
			else
			{	// 검색 결과 있는 경우
				houseItems = new Text[houseBuffer.size()];	// 검색 결과 명 수 만큼 houseItems 사이즈 지정.
				HOUSEINFO hif;
				for (int i = 0; i < houseBuffer.size(); i++) 
				{
					hif = houseBuffer.get(i);
					byte[] pszStreetName = new byte[256];
					EnNavCore2Activity.GetStreetName( mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, hif.lStreetInfoIndex, pszStreetName);
					// When Resource.TARGET_APP is 6 the street name comes before the house number;
					// otherwise the house number comes first. The short area name goes before the
					// zip code only when it is non-empty. For example, house "12", street "S" and
					// zip "Z" give "12 S Z" in the second form.
					if (Resource.TARGET_APP == 6)
					{
						if (m_strShortAreaName.length() > 0) 
							houseItems[i] = new Text(new String(pszStreetName).trim() + " " + hif.tszHouseNumber + " " + m_strShortAreaName + " " + hif.tszZipCode, Text.HOUSE_TYPE, i);
						else 
							houseItems[i] = new Text(new String(pszStreetName).trim() + " " + hif.tszHouseNumber + " " + hif.tszZipCode, Text.HOUSE_TYPE, i);
					}
					else
					{
						if (m_strShortAreaName.length() > 0) 
							houseItems[i] = new Text(hif.tszHouseNumber + " " + new String(pszStreetName).trim() + " " + m_strShortAreaName + " " + hif.tszZipCode, Text.HOUSE_TYPE, i);
						else 
							houseItems[i] = new Text(hif.tszHouseNumber + " " + new String(pszStreetName).trim() + " " + hif.tszZipCode, Text.HOUSE_TYPE, i);
					}
				}
			}
			// The array allocated in the no-match branch is replaced here, so the filtered
			// intersections are used in both cases.
			intersectionItems = new Text[intersectionInfos.size()];
			INTERSECTIONINFO iif;
			for (int i = 0; i < intersectionInfos.size(); i++) 
			{
				iif = intersectionInfos.get(i);
				// Case-insensitive prefix match. Input "ma" takes the first two characters of
				// "Main Rd", which are "Ma", and matches. Input longer than the name is skipped,
				// which avoids a substring out of range.
				if(input.length() <= iif.tszIntersection.length())
				{
					if(iif.tszIntersection.substring(0, input.length()).equalsIgnoreCase(input))
						intersectionItems[i] = new Text(iif.tszIntersection, Text.CROSSING_TYPE, i);					
				}
			}
		}
		else
		{	// 입력값이 없다면 Default House & Default Crossing Item 세팅.
			// Cleared again so that the default record is the only entry and row index 0 resolves
			// to it.
			houseInfos.clear();
			houseInfos.add(defaultHouseInfo);
			houseItems = new Text[1];
			intersectionItems = new Text[intersectionInfos.size()];
			if (defaultHouseInfo != null) 
			{
				byte[] pszStreetName = new byte[256];
				// Unlike the search branch, this label uses GetStreetListName with the key's own
				// street index and area level.
				EnNavCore2Activity.GetStreetListName(mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, mAddresskey.areaLevel, mAddresskey.lStreetInfoIndex, pszStreetName);
				houseItems[0] = new Text(new String(pszStreetName).trim() + (defaultHouseRange != null?" (" + defaultHouseRange[0] + "-" + defaultHouseRange[1] + ")":""),Text.HOUSE_TYPE,0);
			}
			else
				houseItems[0] = new Text(getString(R.string.NORESULT),Text.HOUSE_TYPE,0);
			for (int i = 0; i < intersectionInfos.size(); i++) 
			{
				intersectionItems[i] = new Text(intersectionInfos.get(i).tszIntersection, Text.CROSSING_TYPE, i);
			}
		}
		initList(houseItems, intersectionItems);
	}

	/**
	 * get HouseNumber Range : 주소 주입시 지정되는 host의 도로 번호 시작 값과 마지막 값을 찾음.
	 * @param mAddresskey
	 * @return lRangeMin, lRangeMax
	 */
	public int[] getHouseRange(ADDRESSKEY mAddresskey) 
	{
		int[] start = new int[1], end = new int[1];
		int result = EnNavCore2Activity.SearchAddressRange( mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, mAddresskey.areaLevel, 
														    mAddresskey.lStreetInfoIndex, mAddresskey.lCityInfoIndex, start, end );
		int[] range = null;
		if (result == 0) 
		{
			range = new int[] { start[0], end[0] };
			if (range[0] == -1) 
				range = null;
			else
				LogUtil.logMethod("[getHouseRange] range[0] = " + range[0] + ", range[1] = " + range[1]);
		} 
		return range;
	}

	/**
	 * SDK와 연동 DefaultHousenumber 검색.
	 * @param mAddresskey
	 * @return hif(HouseInfo)
	 */
	public HOUSEINFO getDefaultHouseInfo(ADDRESSKEY mAddresskey) 
	{
		// Searches with an empty query into room for 256 records and decodes only the first
		// record, at offset 0. Fields are two shorts at offsets 0 and 2, ints at 8 to 24, the
		// house number in 32 bytes at 32 and the zip code in 16 bytes at 64.
		byte[] houseInfo = new byte[HOUSEINFO_SIZE_EXT * 256];
		int[] infoNum = new int[1];
		int result = EnNavCore2Activity.SearchAddressByDatasetID( mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, mAddresskey.areaLevel, 
															 	  mAddresskey.lCityInfoIndex, mAddresskey.lStreetInfoIndex, "".getBytes(), houseInfo, infoNum );
		HOUSEINFO hif = null;
		if (result == 0) 
		{
			short wCountryCode = StringUtil.bytesToShort(houseInfo, 0);
			short wDatasetID   = StringUtil.bytesToShort(houseInfo, 2);
								 // The int at offset 4 is read and discarded; HOUSEINFO is not
								 // given it.
								 StringUtil.bytesToInt(houseInfo, 4);
			int lCityInfoIndex = StringUtil.bytesToInt(houseInfo, 8);
			int lStreetInfoIndex = StringUtil.bytesToInt(houseInfo, 12);
			int lx 	= StringUtil.bytesToInt(houseInfo, 16);
			int ly 	= StringUtil.bytesToInt(houseInfo, 20);
			int ulLinkID = StringUtil.bytesToInt(houseInfo, 24);
			String tszHouseNumber = StringUtil.bytesToString(houseInfo, 32, 32).trim();
			String tszZipCode = StringUtil.bytesToString(houseInfo, 64, 16).trim();

			hif = new HOUSEINFO(wCountryCode, wDatasetID, lCityInfoIndex, lStreetInfoIndex, lx, ly, ulLinkID, tszHouseNumber, tszZipCode);
		}
		return hif;
	}

	/**
	 * SDK를 이용하여 HouseInfo검색
	 * @param mAddresskey
	 * @param input
	 */
	private void setHouseInfos(ADDRESSKEY mAddresskey, String input) 
	{
		// Appends matches to houseInfos, which setListData has already cleared. Record i starts at
		// HOUSEINFO_SIZE_EXT × i, so with i = 2 the house number is read at 2 × stride + 32. A
		// non-zero result adds nothing, and setListData then falls back to the default row.
		byte[] houseInfo = new byte[HOUSEINFO_SIZE_EXT * 256];
		int[] infoNum = new int[1];
		int result = EnNavCore2Activity.SearchAddressByDatasetID( mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, mAddresskey.areaLevel, 
																  mAddresskey.lCityInfoIndex, mAddresskey.lStreetInfoIndex, input.getBytes(), houseInfo, infoNum );
		LogUtil.logMethod("SearchAddressByDatasetID result = " + result);
		if (result == 0) 
		{
			for (int i = 0; i < infoNum[0]; i++)
			{
				short wCountryCode 	 = StringUtil.bytesToShort( houseInfo, HOUSEINFO_SIZE_EXT * i + 0 );
				short wDatasetID   	 = StringUtil.bytesToShort( houseInfo, HOUSEINFO_SIZE_EXT * i + 2 );
				int lCityInfoIndex 	 = StringUtil.bytesToInt( houseInfo, HOUSEINFO_SIZE_EXT * i + 8 );
				int lStreetInfoIndex = StringUtil.bytesToInt( houseInfo, HOUSEINFO_SIZE_EXT * i + 12 );
				int lx 	 		     = StringUtil.bytesToInt( houseInfo, HOUSEINFO_SIZE_EXT * i + 16 );
				int ly 	 			 = StringUtil.bytesToInt( houseInfo, HOUSEINFO_SIZE_EXT * i + 20 );
				int ulLinkID 		 = StringUtil.bytesToInt( houseInfo, HOUSEINFO_SIZE_EXT * i + 24 );
				String tszHouseNumber = StringUtil.bytesToString( houseInfo, HOUSEINFO_SIZE_EXT * i + 32, 32 ).trim();
				String tszZipCode = StringUtil.bytesToString( houseInfo, HOUSEINFO_SIZE_EXT * i + 64, 16 ).trim();
				houseInfos.add( new HOUSEINFO( wCountryCode, wDatasetID, lCityInfoIndex, lStreetInfoIndex, lx, ly, ulLinkID, tszHouseNumber, tszZipCode ) );
			}
		}
	}

	/**
	 * Get intersection(교차로) 정보 SDK를 이용 검색
	 * @param mAddresskey
	 * @return crossingBuffer
	 */
	public List<INTERSECTIONINFO> getIntersectionInfos(ADDRESSKEY mAddresskey) 
	{
		// Decodes up to interCount records at stride INTERSECTIONINFO_SIZE_EXT. The name is 256
		// bytes at offset 20, followed by lx at 276 and ly at 280.
		byte[] interBytes = new byte[INTERSECTIONINFO_SIZE_EXT * INTERSECTIONINFO_Q_SIZE];
		int[] interCount = new int[1];
		int result = EnNavCore2Activity.SearchIntersection( mAddresskey.wDatasetID, mAddresskey.ulAdminAreaCode, mAddresskey.areaLevel, 
															mAddresskey.lCityInfoIndex, mAddresskey.lStreetInfoIndex, interBytes, interCount );
		if (result == 0)
		{
			List<INTERSECTIONINFO> crossingBuffer = new ArrayList<INTERSECTIONINFO>();
			for (int i = 0; i < interCount[0]; i++) 
			{
				short wCountryCode             = StringUtil.bytesToShort(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 0);
				short wDatasetID               = StringUtil.bytesToShort(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 2);
				int lCityInfoIndex             = StringUtil.bytesToInt(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 8);
				int lStreetInfoIndex           = StringUtil.bytesToInt(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 12);
				int lCrossStreetInfoIndex      = StringUtil.bytesToInt(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 16);
				String tszIntersection         = StringUtil.bytesToString(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 20, 256).trim();
				int lx 	                       = StringUtil.bytesToInt(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 276);
				int ly 	                       = StringUtil.bytesToInt(interBytes, INTERSECTIONINFO_SIZE_EXT	* i + 280);

				crossingBuffer.add(new INTERSECTIONINFO(wCountryCode, wDatasetID, lCityInfoIndex, lStreetInfoIndex, lCrossStreetInfoIndex, tszIntersection, lx, ly));
			}
			// Sorted by name with NumberStringComparator. Display order and every crossing
			// Text.index follow this sorted order.
			Collections.sort( crossingBuffer, new Comparator<INTERSECTIONINFO>()
			{
				@Override
				public int compare( INTERSECTIONINFO object1, INTERSECTIONINFO object2 ) 
				{
					return new NumberStringComparator().compare(object1.tszIntersection, object2.tszIntersection);
				}
			});
			return crossingBuffer;
		}
		else
		{
			// A null return tells initDefaultData to use an empty list instead.
			return null;
		}
	}

	/**
	 * Mode별로 데이터 분리하여 Intent
	 * @param intent
	 * @param position
	 * @return 데이터 저장 성공 여부
	 */
	private boolean pushDataToIntent(Intent intent, int position) 
	{
		// Row type 0 reads houseInfos and any other type reads intersectionInfos, both through the
		// row's Text.index. It returns false when that record is null and puts nothing in the
		// intent. City fields come from the GetCityInfo bytes parsed into CITYINFO. The admin area
		// is the dataset abbreviation, falling back to the state name when the abbreviation is
		// empty.
		AddressInfo aif = new AddressInfo();
		if (items.get(position).getType() == 0)
		{ // HouseNumber
			HOUSEINFO hif = houseInfos.get(((Text) items.get(position)).index);
			if (hif == null)
				return false;
			
			aif.strSubThoroughfare = hif.tszHouseNumber.trim();		// house number
			
			byte[] pszStreetName = new byte[256];
			EnNavCore2Activity.GetStreetName( hif.wDatasetID, mAddresskey.ulAdminAreaCode, hif.lStreetInfoIndex, pszStreetName );
			aif.strThoroughfare = new String(pszStreetName).trim();
						
			byte[] arrCityInfo = new byte[ EnNavCore2Activity.sizeof( 8 ) ];
			EnNavCore2Activity.GetCityInfo( hif.wDatasetID, mAddresskey.ulAdminAreaCode, hif.lCityInfoIndex, arrCityInfo );
			
			CITYINFO cInfo = new CITYINFO();
			cInfo.fillStructByByteArray( arrCityInfo, 0 );
			
			aif.strSubAdminArea = new String( cInfo.szCountyName ).trim();
			aif.strLocality = new String( cInfo.tszCityName ).trim();
			
			aif.strCountry = new String( cInfo.szCountryName ).trim();
			
			byte[] arrDatasetAbbName = new byte[4];
			EnNavCore2Activity.GetDatasetAbbName( hif.wDatasetID, mAddresskey.ulAdminAreaCode, arrDatasetAbbName, 4 );
			aif.strAdminArea = new String( arrDatasetAbbName ).trim();
			if( aif.strAdminArea.length() == 0 )
				aif.strAdminArea = new String( cInfo.szStateName ).trim();
			
			aif.strPostalCode = hif.tszZipCode;
			
			intent.putExtra("address", aif);
			// For a house, "name" is the address built by GetFullAddress(false); for a crossing it
			// is the intersection string.
			intent.putExtra("name", aif.GetFullAddress( false ) );
			intent.putExtra("lx", hif.lx);
			intent.putExtra("ly", hif.ly);
		}
		else
		{ // Intersection
			INTERSECTIONINFO iif = intersectionInfos.get(((Text)items.get(position)).index);
			if (iif == null)
				return false;
		
			byte[] pszStreetName = new byte[256];
			// For a crossing the thoroughfare is the cross street. No house number, county or
			// postal code is set.
			EnNavCore2Activity.GetStreetName( iif.wDatasetID, mAddresskey.ulAdminAreaCode, iif.lCrossStreetInfoIndex, pszStreetName );
			aif.strThoroughfare = new String(pszStreetName).trim();
						
			byte[] arrCityInfo = new byte[ EnNavCore2Activity.sizeof( 8 ) ];
			EnNavCore2Activity.GetCityInfo( iif.wDatasetID, mAddresskey.ulAdminAreaCode, iif.lCityInfoIndex, arrCityInfo );
			
			CITYINFO cInfo = new CITYINFO();
			cInfo.fillStructByByteArray( arrCityInfo, 0 );
			
			aif.strLocality = new String( cInfo.tszCityName ).trim();
			
			aif.strCountry = new String( cInfo.szCountryName ).trim();
			
			byte[] arrDatasetAbbName = new byte[4];
			EnNavCore2Activity.GetDatasetAbbName( iif.wDatasetID, mAddresskey.ulAdminAreaCode, arrDatasetAbbName, 4 );
			aif.strAdminArea = new String( arrDatasetAbbName ).trim();
			if( aif.strAdminArea.length() == 0 )
				aif.strAdminArea = new String( cInfo.szStateName ).trim();
					
			intent.putExtra("address", aif);
			intent.putExtra("name", iif.tszIntersection);
			intent.putExtra("lx", iif.lx);
			intent.putExtra("ly", iif.ly);
		}
		
		return true;
	}

	/**
	 * Placeholder rows (index -1) return at once, and headers fail both instanceof checks. Mode
	 * codes 62, 101, 170, 102 and 121 each send the intent to their own activity and return. When
	 * pushDataToIntent fails, nothing is started and the screen stays open.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		if( items.get(position) instanceof Text && ((Text) items.get(position)).index == -1 )
		{
			return;
		}
		if (items.get(position) instanceof Text) 
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			
			Intent intent;
			if (prevMode == 62) 
			{
				intent = new Intent(this, NewFavoriteActivity.class);
				if (pushDataToIntent(intent, position)) 
				{
					intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					startActivity(intent);
					finish();
				}
				return;
			} 
			else if (prevMode == 101) 
			{
				intent = new Intent(this, CreateRouteActivity.class);
				if (pushDataToIntent(intent, position))
				{
					intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					startActivity(intent);
					finish();
				}
				return;
			}	
			else if( prevMode == 170 ) 
			{
				intent = new Intent( this, EnNavCore2Activity.class);
				intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
				if (pushDataToIntent(intent, position)) 
				{
					startActivity(intent);
					finish();
				}
				return;
			}
			else if( prevMode == 102 ) 
			{
				intent = new Intent( this, DetourActivity.class);
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
				if (pushDataToIntent(intent, position)) 
				{
					startActivity(intent);
					finish();
				}
				return;
			}
			else if( prevMode == 121 )
			{
				intent = new Intent( this, ItineraryMainActivity.class);
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
				if (pushDataToIntent(intent, position)) 
				{
					startActivity(intent);
					finish();
				}
				return;
			}
			
			// Default path. navcore's prevMode and layout are changed before the extras are
			// checked, so the early return below leaves those changes in place.
			EnNavCore2Activity.bAnimationDisable = true;
			final EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			intent = new Intent(this, EnNavCore2Activity.class);
			if (pushDataToIntent(intent, position)) 
			{
				intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
				navcore.prevMode = 18;
				navcore.changeLayout(4);	
				int x = intent.getIntExtra("lx", 0), y = intent.getIntExtra("ly", 0);
				AddressInfo aif = (AddressInfo)intent.getSerializableExtra("address");
				String name = intent.getStringExtra("name");
				// A zero coordinate or a missing address or name stops here, before anything is
				// saved or routed.
				if (x == 0 || y == 0 || aif == null || name == null) 
					return;

				PointInfo pif = new PointInfo(x, y, aif, name, null);
				RecentInfo rif = new RecentInfo(pif);
				// The save date is stored as text in this pattern, for example "2000-01-31
				// 13:05:09".
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				rif.saveDate = formatter.format(Calendar.getInstance().getTime());
				RecentListDBManager.getRecentListDBManager(this).insertNewData(rif);

				// With VIEWAFTERSEARCHING the main screen shows the result. Otherwise a route is
				// computed directly, unless the destination is too near by
				// EnNavCore2Activity.isTooNearPoint.
				Config config = GetConfig();
				if (config.VIEWAFTERSEARCHING) 
				{
					startActivity(intent);
				}
				else 
				{
					PathIndex pathIndex = GetPathIndex();
					ENPOINT coreDestpoint = new ENPOINT(x,y);
					if (EnNavCore2Activity.isTooNearPoint(coreDestpoint, pathIndex)) 
					{
						// The argument is 1 when the path has via points and 0 when it has none.
						// The dialog is kept in dialog so it survives a configuration change.
						dialog = EnNavCore2Activity.getTooNearPointDialog(this, pathIndex.GetViaPointCount() > 0 ? 1:0);
						
						if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
							cont.setDialogRotaryEvent( this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener()
							{
								@Override
								public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
								{
									// Inside the dialog, key-down events other than back go
									// through remapKeyCodeForRotary.
									if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK )
										return remapKeyCodeForRotary( keyCode, event, cont );
									else
										return false;
								}
							} );
						StringUtil.registerDialogForMySpin( dialog );
					}
					else
					{
						// The destination must be set on the path index before FindRoute runs.
						pathIndex.SetDestination(pif);	
						navcore.FindRoute(this, null, routingNotOnMainMap);
					}
				}
			}
		}
	}

	/**
	 * Back works in two steps: the first closes the keyboard, and the second brings
	 * EditStreetActivity to the front and finishes this screen.
	 */
	public void back()
	{
		if( keyboardOutside.getVisibility() == View.VISIBLE )
			outsideKeyboard( null );
		else
		{
			Intent intent = new Intent(this, EditStreetActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * In rotary mode, keys other than back are consumed while the edit text has focus. Keys
	 * accepted by remapKeyCodeForRotary are handled there; a back press at the top step restores
	 * the list cover and leaves the screen unless the search cover has focus. Outside rotary mode,
	 * a back key-down calls back() and returns false.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		boolean retValue = true;
		
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			if( edittext.isFocused() && keyCode != KeyEvent.KEYCODE_BACK )
				return retValue;
			
			if( remapKeyCodeForRotary( keyCode, event, cont ) )
			{
				if( cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK )
				{
					listDisableForRotary();
					
					if( !searchCover.isFocused() )
					{
						back();
						retValue = super.onKeyDown( keyCode, event );
					}
				}
				
				return retValue;
			}
			else
			{
				if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
				{
					back();
					retValue = false;					
				}
				else
				{
					retValue = super.onKeyDown( keyCode, event );
				}
			}
		}
		else
		{
			if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) 
			{
				back();
				retValue = false;
			}
			else
			{
				retValue = super.onKeyDown( keyCode, event );
			}
		}
		
		return retValue;
	}

	@Override
	public void titleLeftButtonClicked() 
	{
		back();
	}

	@Override
	public void titleRightButtonClicked() 
	{
		// Hides the keyboard and closes the navcore slider when slideMenuOut exceeds 1. After 400
		// ms it returns to EnNavCore2Activity with CLEAR_TOP and finishes.
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		if (slideMenuOut > 1) 
			GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);

		Handler handle = new Handler();
		handle.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(EditHouseActivity.this, EnNavCore2Activity.class);				
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );		
				startActivity(intent);
				finish();
				overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
			}
		}, 400 );
	}

	/**
	 * Each section gets its header, then its non-null rows, then an index -1 NORESULT placeholder
	 * if it had none. TARGET_APP 6 puts crossings first. For example, two house matches and no
	 * crossing match give [house header, row, row, crossing header, placeholder], which is five
	 * items.
	 */
	private void initList(Item[] houseItems, Item[] intersectionItems) 
	{
		items.clear();
		int count = 0;
		if(Resource.TARGET_APP != 6)
		{
			items.add(new Header(Header.HOUSE_TYPE));
			if (houseItems != null) 
			{
				for (int i = 0; i < houseItems.length; i++) 
				{
					if (houseItems[i] != null) 
					{
						items.add(houseItems[i]);
						count++;
					}
				}
			}

			if (count == 0)
				items.add(new Text(getString(R.string.NORESULT), Item.HOUSE_TYPE, -1));

			// The counter is reset so that the second section's placeholder depends only on its
			// own rows.
			count = 0;
			items.add(new Header(Header.CROSSING_TYPE));
			if (intersectionItems != null) 
			{
				for (int i = 0; i < intersectionItems.length; i++) 
				{	
					if (intersectionItems[i] != null) 
					{
						items.add(intersectionItems[i]);
						count++;
					}
				}
			}

			if (count == 0)
				items.add(new Text(getString(R.string.NORESULT), Item.CROSSING_TYPE, -1));
		}
		else
		{
			items.add(new Header( Header.CROSSING_TYPE ));
			if( intersectionItems != null ) 
			{
				for( int i = 0 ; i < intersectionItems.length ; i++ )
				{	
					if( intersectionItems[i] != null )
					{
						items.add( intersectionItems[i] );
						count++;
					}
				}
			}

			if( count == 0 )
				items.add( new Text( getString( R.string.NORESULT ), Item.CROSSING_TYPE, -1 ));

			count = 0;
			items.add( new Header( Header.HOUSE_TYPE ));
			if( houseItems != null ) 
			{
				for( int i = 0 ; i < houseItems.length ; i++ )
				{
					if( houseItems[i] != null ) 
					{
						items.add( houseItems[i] );
						count++;
					}
				}
			}

			if( count == 0 )
				items.add( new Text( getString( R.string.NORESULT ), Item.HOUSE_TYPE, -1 ));
		}
	}
	
	/**
	 * Copies the bar's current layout params into LinearLayout params and changes only the height,
	 * with MySpin dimensions used when MySpin is connected.
	 */
	public void initView()
	{
		if( EnNavCore2Activity.isMySpinConnected )
	    	 setTitleBarHeight( ( int )getResources().getDimension( R.dimen.top_titlebar_height_myspin ) );
		
		LinearLayout.LayoutParams bEditCityLp = new LinearLayout.LayoutParams(edit_housenumber.getLayoutParams());
		if( EnNavCore2Activity.isMySpinConnected )
			bEditCityLp.height = (int)getResources().getDimension( R.dimen.bottom_infomenu_height_myspin ); 
		else
			bEditCityLp.height = (int)getResources().getDimension( R.dimen.bottom_infomenu_height ); 
		edit_housenumber.setLayoutParams(bEditCityLp);
	}
	
	/**
	 * Used only in rotary mode. When items has entries it moves focus into the list and closes the
	 * keyboard if it is open; otherwise it calls cont.setFocusFirst after 500 ms.
	 */
	public void btnOpenList( View v )
	{
		if( items.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			listEnableForRotary();
			
			if( keyboardOutside.getVisibility() == View.VISIBLE )
				outsideKeyboard( null );
		}
		else if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			edittext.postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					cont.setFocusFirst();
					// Drops any still-pending post of this same runnable from the edit text's
					// queue.
					edittext.removeCallbacks( this );
				}
			}, 500 );
		}
	}
	
	/**
	 * All four next-focus ids point at the list itself, so rotary moves stay inside it. The cover
	 * is hidden and the edit text made unfocusable, then cont.setFocusLast is called after 300 ms.
	 */
	public void listEnableForRotary()
	{
		list.setNextFocusDownId( list.getId() );
		list.setNextFocusUpId( list.getId() );
		list.setNextFocusLeftId( list.getId() );
		list.setNextFocusRightId( list.getId() );
		
		listCover.setVisibility( View.GONE );
		
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
					
		list.postDelayed( new Runnable()
		{
			@Override
			public void run()
			{
				cont.setFocusLast();
			}
		}, 300 );
	}
	
	/**
	 * Reverses listEnableForRotary: the edit text becomes focusable again, the list cover is shown
	 * and cont.setFocusFirst is called.
	 */
	public void listDisableForRotary()
	{
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);				
		
		listCover.setVisibility( View.VISIBLE );
		cont.setFocusFirst();
	}
	
	/**
	 * Any editor action, such as Done, switches to list mode. Returning false leaves the action to
	 * its default handling as well.
	 */
	@Override
	public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) 
	{
		outsideKeyboard( null );
		return false;
	}
	
	/**
	 * Rotary only. It closes the keyboard, shows the overlay and rebuilds cont with just the two
	 * title buttons. Their next-focus ids point only at each other or themselves, so focus cannot
	 * reach the search field or the list.
	 */
	public void openDriveLockOut()
	{
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			if( keyboardOutside.getVisibility() == View.VISIBLE )
				outsideKeyboard(null);
			
			house_lockout.setVisibility( View.VISIBLE );
			
			int[] firstid = { getTitleLeftButtonID(), getTitleRightButtonID() };
			
			cont = new RotaryFocusController( this, firstid, 0 );
			cont.setFocusFirst();
			
			setTitleLeftButtonNextFocus( getTitleLeftButtonID(), getTitleLeftButtonID(), getTitleRightButtonID(), getTitleLeftButtonID() );
			setTitleRightButtonNextFocus( getTitleLeftButtonID(), getTitleRightButtonID(), getTitleRightButtonID(), getTitleRightButtonID() );
		}
	}
	
	/**
	 * Rotary only. It hides the overlay and rebuilds the same two focus groups and next-focus
	 * links as onCreate, with left and right links added between the title buttons. After 500 ms
	 * it re-enables the edit text and list cover.
	 */
	public void closeDriveLockOut()
	{
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY )
		{
			house_lockout.setVisibility( View.GONE );
			
			int[] firstid = {searchCover.getId(), listCover.getId(), getTitleLeftButtonID(), getTitleRightButtonID()};
			int[] secondid = {list.getId()};
			cont = new RotaryFocusController( this, firstid, 0 );
			cont.addFocusList( secondid, 1 );
			
			searchCover.setNextFocusUpId( getTitleLeftButtonID() );
			searchCover.setNextFocusDownId( listCover.getId() );
			
			edittext.setNextFocusUpId( getTitleLeftButtonID() );
			edittext.setNextFocusDownId( listCover.getId() );
			
			listCover.setNextFocusUpId( searchCover.getId() );
			
			setTitleLeftButtonNextFocus( getTitleLeftButtonID(), 0, getTitleRightButtonID(), searchCover.getId() );
			setTitleRightButtonNextFocus( getTitleLeftButtonID(), 0, getTitleRightButtonID(), searchCover.getId() );
			
			edittext.postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					edittext.setFocusable(true);
					edittext.setFocusableInTouchMode(true);
					
					listCover.setVisibility( View.VISIBLE );
					cont.setFocusFirst();
				}
			}, 500 );
		}
	}
}
