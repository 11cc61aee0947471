/*
 * Shows a list of nearby places for a keyword and optional categories, and lets the user pick one
 * as a destination. onCreate builds the layout, reads the keyword and the stored category
 * selection, and starts GoogleSearchTask. That task either sends a request through the
 * HybridClient thread or builds a search URL through GooglePlaceHelper; both paths write into the
 * single resultList, which the adapter also reads. The bottom sort bar is rebuilt on each
 * orientation change and reorders resultList in place. Tapping a row records it as a recent
 * destination, then either returns to the map or sets the destination and starts routing.
 */
package gogo3.googleplaces;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.config.Config;
import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.hybrid.HybridClient;
import gogo3.hybrid.HybridProcessor;
import gogo3.recentlist.RecentListDBManager;
import gogo3.route.PathIndex;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GooglePlacesResultActivity extends EnActivity {
	private ImageView leftImg;
	private ImageView rightImg;
	private TextView  leftText;
	private TextView  rightText;
	/**
	 * Set again by each non-hybrid search: 50000 when a category string is present, otherwise 500.
	 */
	public int SEARCH_RADIUS = 500;
	/**
	 * Multiplied by kilometres to get miles in the row distance text.
	 */
	public double CHANGE_MILE = 0.621;
	private GooglePlaceHelper helper = null;
	private CustomDialog progress = null;
	private GoogleSearchTask task;
	/**
	 * Category flags read in onCreate; all are cleared after a successful search, and the cleared
	 * array is saved back to GlobalVariable.
	 */
	private boolean[] selectedIndex;
	

	/**
	 * Display density in onCreate, used to turn the 80-unit landscape bar width into pixels, e.g.
	 * density 2.0 gives 160 px.
	 */
	public static float mDensity;

	public RelativeLayout rootLayout;

	/**
	 * The one list that HybridProcessor, GooglePlaceHelper's search and sorts, and resultAdapter
	 * all work on, so it must never be replaced, only changed in place.
	 */
	public ArrayList<GooglePlaceHelper.Place> resultList = new ArrayList<GooglePlaceHelper.Place>();
	/**
	 * Remembers the current order so changeBottomButtons can restore the right highlight after the
	 * bar is rebuilt.
	 */
	public boolean isDistSort = true;
	public LinearLayout bt_order_distance;
	public LinearLayout bt_order_name; 

	public ListView lv_result ;
	public TextView tv_noresult;

	public String keyword = null;
	public String type = null;
	/**
	 * Holds whichever dialog is showing: a too-near warning, or a routing progress or failure
	 * dialog passed in by routingNotOnMainMap.
	 */
	private Dialog dialog = null;
	
	public ViewGroup bottomLayout = null;
	
	public HybridProcessor processor	= null;
	public HybridClient		client		= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_activity_search_result);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setTitleBarText(getString(R.string.RESULT));
		
		rootLayout		= (RelativeLayout) findViewById(R.id.google_activity);
		lv_result		= (ListView) findViewById(R.id.lv_result);
		lv_result.setDivider(null);
		
		tv_noresult		= (TextView)findViewById(R.id.tv_noresult);
		
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mDensity = dm.density;
		
		// Must run after rootLayout and lv_result are found, because it adds the bar to rootLayout
		// and repositions the list relative to it.
		addBottomLayout();
		
		keyword = getIntent().getStringExtra("keyword");
		selectedIndex = getGoogleCategorySeleted();
		type = GooglePlaceHelper.getCategoryFullString(selectedIndex);
		
		task = new GoogleSearchTask();
		
		// processor and client must exist before the task runs, because the hybrid branch of
		// doInBackground uses both.
		processor = new HybridProcessor(resultList);
		client = new HybridClient(processor);
		
		task.execute(null, null, null);

		// A dialog handed over through getLastNonConfigurationInstance is reattached to this
		// instance and shown again.
		dialog = (Dialog) getLastNonConfigurationInstance();
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The bar is inflated again so its position matches the new orientation.
		addBottomLayout();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	public void addBottomLayout() {
		// The first call inflates and adds the bar. Later calls remove it and call this method
		// again; removeBottomLayout sets bottomLayout to null, so the inner call takes this first
		// branch.
		if( bottomLayout == null) {
			// 이경우는 최초에 addLayout을 수행한다.
			bottomLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.basic_tab_googleplaces, null);
			rootLayout.addView(bottomLayout);
		}
		else {
			// 이미 단말 오리엔테이션에 맞게 그려졌었기 때문에 지우고 다시 그린다.
			removeBottomLayout();
			addBottomLayout();
		}
		
		// Views are looked up again on every build, because the old references belong to the
		// removed bar.
		bt_order_distance	= (LinearLayout) bottomLayout.findViewById(R.id.bt_order_distance);
		bt_order_name		= (LinearLayout) bottomLayout.findViewById(R.id.bt_order_name);
		
		leftImg		= (ImageView) bottomLayout.findViewById(R.id.leftImg);
		leftText	= (TextView) bottomLayout.findViewById(R.id.leftText);
		rightImg	= (ImageView) bottomLayout.findViewById(R.id.rightImg);
		rightText	= (TextView) bottomLayout.findViewById(R.id.rightText);

		
		RelativeLayout.LayoutParams btLp = new RelativeLayout.LayoutParams(bottomLayout.getLayoutParams());
		RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(lv_result.getLayoutParams());

		// Portrait puts the bar across the bottom with the list above it. Landscape puts a
		// fixed-width bar on the right with the list to its left.
		if( OrientationControl.isPortrait(this) ) {
			btLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			btLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			btLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			listLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listLp.addRule(RelativeLayout.ABOVE, bottomLayout.getId());
		}
		else {
			btLp.width = (int) (80 * mDensity);
			btLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			btLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			listLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			listLp.addRule(RelativeLayout.LEFT_OF, bottomLayout.getId());
		}
		
		bottomLayout.setLayoutParams(btLp);
		lv_result.setLayoutParams(listLp);
		
		// helper is null until the search task has started, so before that, and when nothing was
		// found, both sort buttons stay disabled.
		if( resultList != null && helper != null && !helper.getZeroResult())
			changeBottomButtons();
		else
			initBottomButtons();
	}
	
	
	public void removeBottomLayout() {
		if( bottomLayout != null) {
			rootLayout.removeView(bottomLayout);
		}
		bottomLayout = null;
	}
	
	
	/**
	 * Disabled state: both buttons are inactive with dimmed icons and text, and distance is marked
	 * selected as the default order.
	 */
	public void initBottomButtons() {
		bt_order_distance.setSelected(true);
		bt_order_distance.setEnabled(false);
		
		bt_order_name.setSelected(false);
		bt_order_name.setEnabled(false);

		leftImg.setImageResource(R.drawable.bottom_bt_sort_distance_d);
		leftText.setTextColor(getResources().getColor(R.color.bottom_btn_disable));
		
		rightImg.setImageResource(R.drawable.bottom_bt_sort_name_d);
		rightText.setTextColor(getResources().getColor(R.color.bottom_btn_disable));
		
	}
	
	/**
	 * Enables both buttons, then selects and disables the one matching isDistSort, so the active
	 * order can't be chosen again and only the other is clickable.
	 */
	public void changeBottomButtons() {
		LogUtil.logMethod("changeBottomButtons");

		leftImg.setImageResource(R.drawable.bottom_bt_sort_distance);
		leftText.setTextColor(getResources().getColor(R.color.Title));
		
		rightImg.setImageResource(R.drawable.bottom_bt_sort_name);
		rightText.setTextColor(getResources().getColor(R.color.Title));
		
		bt_order_distance.setEnabled(true);
		bt_order_name.setEnabled(true);
	
		if(isDistSort)
		{
			//눌리는 버튼을 비활성화
			bt_order_distance.setSelected(true);
			bt_order_distance.setEnabled(false);
			
    		bt_order_name.setSelected(false);
			
			leftImg.setImageResource(R.drawable.bottom_bt_sort_distance_s);
			leftText.setTextColor(getResources().getColor(R.color.bottom_button_text_press));
		}
		else
		{
    		bt_order_distance.setSelected(false);
			
			bt_order_name.setSelected(true);
			bt_order_name.setEnabled(false);
			
			rightImg.setImageResource(R.drawable.bottom_bt_sort_name_s);
			rightText.setTextColor(getResources().getColor(R.color.bottom_button_text_press));
		}
	}
	
	
	
	
	
	
	
	// 거리순 정렬
	public void btnDistance(View v) {
		// Does nothing when the search found no places. Otherwise it sorts resultList in place and
		// redraws the rows.
		if( resultList == null || helper.getZeroResult() )
			return;
		
		// 변환한 결과를 버튼클릭에 따라 자동으로 그리기
		helper.sortByDistanceList(resultList);
		resultAdapter.notifyDataSetChanged();

		isDistSort = true;
		
		changeBottomButtons();
	}
    
	// 이름순 정렬
    public void btnAlphabet(View v) {
		// Same guard as btnDistance; sorts by name in place and marks the name button active.
		if( resultList == null || helper.getZeroResult() )
			return;
		
		// 변환한 결과를 버튼클릭에 따라 자동으로 그리기
		helper.sortByNameList(resultList);
		resultAdapter.notifyDataSetChanged();

		isDistSort = false;
        
        changeBottomButtons();
        
	}
	
	
	/**
	 * Runs the place search off the UI thread and returns any exception it caught instead of
	 * throwing, so onPostExecute can tell success (null) from failure.
	 */
	private class GoogleSearchTask extends AsyncTask<Void, Void, Exception>
	{
		
		@Override
        protected void onPreExecute() {
			progress = new CustomDialog(GooglePlacesResultActivity.this);
			progress.setMessage(getString(R.string.WAITMOMENT));
			// In hybrid mode, dismissing the dialog always cancels the task and interrupts the
			// client thread, which ends the blocking join in doInBackground. Otherwise it cancels
			// only when the helper reports zero results. onPostExecute's own dismiss also triggers
			// this listener; cancelling an AsyncTask that has already finished has no effect.
			progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(EnNavCore2Activity.ENABLE_HYBRID) {
						task.cancel(true);
						if(client != null && client.isAlive())
							client.interrupt();
					}
					else if(helper != null)
					{
						if(helper.getZeroResult())
							task.cancel(true);
					}
				}
			});
			progress.show();
			
			super.onPreExecute();
        }
		
		
		@Override
		protected Exception doInBackground(Void... params) 
		{
			String strUrl;
			
			// helper is created here on the worker thread and is read later by the UI thread
			// through the guards in onPostExecute, the sort buttons and addBottomLayout.
			helper = new GooglePlaceHelper();
			
			double fX,fY;
			POSITIONING_RESULT pr = new POSITIONING_RESULT();
			EnNavCore2Activity.GetCurrentPosResult(pr, 1);
			
			try {
				// 좌표의 x/y를 바꿔 검색 좌표로 넘긴다
				fX = (pr.ptResult.y) / 100000.0;
				fY = (pr.ptResult.x) / 100000.0;
				
				if(EnNavCore2Activity.ENABLE_HYBRID) 
				{
					LogUtil.logServer("[ContactSearchTask] searchKeyword = "+keyword);
					// The keyword's bytes are wrapped into a request. start runs the client
					// thread, and join blocks until it ends. The client's result code is only
					// logged, and the rows are expected in resultList through the processor.
					byte[] request = processor.makeHybridDataRequest_EnhancedSearch(keyword.getBytes());
					client.write(request);
					client.start();
					client.join();
					
					int result = client.getResult();
					LogUtil.logMethod("[ContactSearchTask][doInBackground] client : result = "+result);
				} 
				else 
				{
					try {	
						// A non-empty category string selects the typed search with the wide
						// radius, while a bare keyword search uses the small radius.
						if(type.length() > 0)
						{
							SEARCH_RADIUS = 50000;
							strUrl = helper.getTypeSearchUrlString(keyword, fX, fY, SEARCH_RADIUS, type, GooglePlaceHelper.getLocaleForSearch(GooglePlacesResultActivity.this));
						} 
						else 
						{
							SEARCH_RADIUS = 500;
							strUrl = helper.getSearchUrlString(keyword, fX, fY, SEARCH_RADIUS, GooglePlaceHelper.getLocaleForSearch(GooglePlacesResultActivity.this));
						}
						helper.doSearch(strUrl, resultList);

					} catch (Exception e) {
						e.printStackTrace();
						// A failed URL build or search is returned so onPostExecute shows the
						// error toast.
						return e;
					}
					
					// Distance order is the default, which matches isDistSort starting as true.
					if(!helper.getZeroResult())
						helper.sortByDistanceList(resultList);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Reached when cancel(true) or client.interrupt interrupts the join.
				return e;
			}
        
			return null;
		}
        
    	@Override
    	protected void onPostExecute(Exception result)
    	{
    		if(result == null) 
    		{
    			if(!helper.getZeroResult()) {
        			lv_result.setAdapter(resultAdapter);
        			lv_result.setOnItemClickListener(resultListener);
        			lv_result.setVisibility(View.VISIBLE);
        			tv_noresult.setVisibility(View.GONE);
        			
        			changeBottomButtons();
    			}
        		else {
    				lv_result.setVisibility(View.GONE);
        			tv_noresult.setVisibility(View.VISIBLE);
        			
        			initBottomButtons();
        		}
    			
    			// Clearing and storing the flags means the next search starts with no categories
    			// selected. This happens only on success.
    			for(int i = 0; i < selectedIndex.length; i ++)
    				selectedIndex[i] = false;

    			GlobalVariable.getInstance(GooglePlacesResultActivity.this).setGoogleCategory(selectedIndex);
    			
    		} 
    		else if(!isCancelled())
    		{
    			lv_result.setVisibility(View.GONE);
    			tv_noresult.setVisibility(View.VISIBLE);
    			
    			initBottomButtons();
    			
    			Toast.makeText(GooglePlacesResultActivity.this, getResources().getString(R.string.ERROR), Toast.LENGTH_SHORT).show();
    		}
    		
    		progress.dismiss();
    	}
    	
    	@Override
    	protected void onCancelled() {
    		lv_result.setVisibility(View.GONE);
			tv_noresult.setVisibility(View.VISIBLE);

			Toast.makeText(GooglePlacesResultActivity.this, getResources().getString(R.string.CANCEL), Toast.LENGTH_SHORT).show();
    	}
	}
	
	/**
	 * Adapter over resultList; its count and items follow any in-place sort once
	 * notifyDataSetChanged is called.
	 */
	public BaseAdapter resultAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder stored in their tag instead of calling
			// findViewById again.
			if(convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.google_listrow_result, parent, false);
					
				viewHolder.arrow = (ImageView) convertView.findViewById(R.id.directionImage);
				viewHolder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
				viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.address = (TextView) convertView.findViewById(R.id.tv_address);
					
				convertView.setTag(viewHolder);
			}
			else	
				viewHolder = (ViewHolder)convertView.getTag();

			GooglePlaceHelper.Place selectedPlace = (GooglePlaceHelper.Place)getItem(position);		
						
			viewHolder.name.setText(selectedPlace.strName);
			viewHolder.address.setText(selectedPlace.strFommatedAddress);
			
			double distance = 0.0;
			// A distance of 0 is treated as missing and is computed from the current position to
			// the place.
			if(selectedPlace.distance != 0)
				distance = selectedPlace.distance;
			else {
				POSITIONING_RESULT pr = new POSITIONING_RESULT();
				EnNavCore2Activity.GetCurrentPosResult(pr, 1);
				ENPOINT ptCurrent = pr.ptResult;
				distance = StringUtil.getDistanceBetweenTwoPoint(ptCurrent, new ENPOINT(selectedPlace.m_x, selectedPlace.m_y));
			}
			
			String sDistance;
			DecimalFormat df = new DecimalFormat("#.#");
			// Unit 0 shows miles to one decimal, e.g. 1480 m gives 1.48 km × 0.621 = 0.919, shown
			// as "[0.9mi]". Unit 1 shows "#.#" km from 1000 m up (1480 gives "[1.5km]"), and below
			// that the raw double in metres, e.g. "[850.0m]".
			double dist = (distance / 1000);
			
			Config config = GetConfig();
			if(config.DISTANCEUNIT == 0) {
				sDistance = df.format(CHANGE_MILE * dist);
				viewHolder.distance.setText("[" + sDistance + "mi]");
			}
			else if (config.DISTANCEUNIT == 1) {
				if(distance >= 1000){
					viewHolder.distance.setText("[" + dist + "km]");				   
					sDistance = df.format(dist);
					viewHolder.distance.setText("[" + sDistance + "km]");
				}
				else if(distance < 1000){
					viewHolder.distance.setText("[" + distance + "m]");
			  	}
		  }
			
			// The arrow's angle is taken from the place's scaled coordinates and the helper's
			// stored position, then mapped to one of the direction images.
			int iAngle = (int) StringUtil.getAngleBetweenTwoPoint(selectedPlace.m_x/100000.0, selectedPlace.m_y/100000.0, GooglePlaceHelper.getMyLongitude(),GooglePlaceHelper.getMyLatitude());
			int laAngle = StringUtil.getAngleImageResource(iAngle);	
			viewHolder.arrow.setImageResource(laAngle);			
			return convertView;
		}
		
	};
	

	/**
	 * Caches one row's child views so getView can refill recycled rows.
	 */
	private class ViewHolder {
		ImageView arrow;
		TextView  distance;
		TextView  name;
		TextView  address;
	}
	
	
	/**
	 * Records the tapped place as a recent destination with a "yyyy-MM-dd HH:mm:ss" timestamp,
	 * then either shows it on the map or routes to it, depending on VIEWAFTERSEARCHING.
	 */
	AdapterView.OnItemClickListener resultListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{
			String name		= resultList.get(position).strName;
			int x 			= resultList.get(position).m_x;
	        int y 			= resultList.get(position).m_y;
	        AddressInfo aif = StringUtil.GetAddressInfoByEnpoint(new ENPOINT(x, y));
	        
	        // 최근목적지에 등록
	        PointInfo pif	= new PointInfo(x, y, aif, name, null);
	        RecentInfo rif	= new RecentInfo(pif);
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			rif.saveDate	= formatter.format(Calendar.getInstance().getTime());
			RecentListDBManager.getRecentListDBManager(GooglePlacesResultActivity.this).insertNewData(rif);
			
			// Map path: switches the main activity's layout and brings the existing
			// EnNavCore2Activity to the front (REORDER_TO_FRONT) with the point, name and address
			// as extras. Afterwards a second RecentInfo with a fresh timestamp is inserted.
			if(GetConfig().VIEWAFTERSEARCHING)	{
				EnNavCore2Activity.bAnimationDisable = true;
				
				GlobalVariable.getInstance(GooglePlacesResultActivity.this).navCoreActivity.changeLayout(4);
				
				Intent intent = new Intent(GooglePlacesResultActivity.this, EnNavCore2Activity.class);
		        intent.putExtra("lx", x);
		        intent.putExtra("ly", y);
		        intent.putExtra("name", name);
		        intent.putExtra("address", aif);
		        intent.putExtra("fromgooglesearch", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        startActivity(intent);
		        
				// 최근 목적지 등록	        
		        RecentInfo rif1	= new RecentInfo(pif);
		        rif1.saveDate = formatter.format(Calendar.getInstance().getTime());
				RecentListDBManager.getRecentListDBManager(GooglePlacesResultActivity.this).insertNewData(rif1);
			}
			else {
				PathIndex pathIndex = GetPathIndex();
				// Routing path: a point too near the path shows a warning dialog, whose variant
				// argument is 1 when via points exist and 0 otherwise. Any other point becomes the
				// destination, and routing starts with the callback below.
				if (EnNavCore2Activity.isTooNearPoint(new ENPOINT(pif.m_x, pif.m_y), pathIndex)) {
					dialog = EnNavCore2Activity.getTooNearPointDialog(GooglePlacesResultActivity.this,
							(pathIndex.GetViaPointCount() > 0) ? 1 : 0);
					dialog.show();
				}
				else {
					GetPathIndex().SetDestination(pif);
					GlobalVariable globVar = GlobalVariable.getInstance(GooglePlacesResultActivity.this);
					globVar.navCoreActivity.FindRoute(GooglePlacesResultActivity.this, null, routingNotOnMainMap);
				}
			}
		}
		
	};
	
	/**
	 * Keeps dialogs created during routing in the dialog field so they can be carried over
	 * onCreate's reattach step.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			GooglePlacesResultActivity.this.dialog = dialog; 
		}
		
		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}
		
		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			GooglePlacesResultActivity.this.dialog = dialog;
		}
	};
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean doDefault = true;
		
        // Back is handled on key down by back(), and false is returned so the default handling is
        // skipped. Every other key goes to the superclass.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
        	if( keyCode == KeyEvent.KEYCODE_BACK )
        	{
        		doDefault = false;
        		back();
        	}
        }
        
        if( doDefault )
        	return super.onKeyDown(keyCode, event);

        return false;
	}

	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}


	@Override
	public void titleRightButtonClicked() 
	{
		// Closes the main activity's slider first when slideMenuOut is above 1.
		if(slideMenuOut > 1) {
			GlobalVariable.getInstance(GooglePlacesResultActivity.this).navCoreActivity.outsideSlider(null);
        }
		
		// After a 400 ms delay, the map activity is reopened with CLEAR_TOP and SINGLE_TOP, which
		// drops every activity above it. This activity then finishes with the reverse slide
		// animation.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{				
				GlobalVariable.getInstance(GooglePlacesResultActivity.this).navCoreActivity.prevMode = 0;
				Intent intent = new Intent(GooglePlacesResultActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    	startActivity(intent);
		    	finish();
		    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
		
	}
	
	/**
	 * Resets the main activity's prevMode to 0 before closing, the same way the title-bar home
	 * path does.
	 */
	public void back() {
		GlobalVariable.getInstance(GooglePlacesResultActivity.this).navCoreActivity.prevMode = 0;
		finish();
	}
	
}
