/*
 * Shows the points of interest found for a chosen category, either around a point or inside one
 * city, as a paged list that can be re-sorted by distance or by name, and passes the tapped entry
 * to the screen that opened it. onCreate reads the category levels, search origin and optional
 * city from the intent, builds the list and its footers, then starts loadDataforTask. Its
 * background step builds the feature ID array and calls the native search into the raw buffer
 * pqPOIInfo, and onPostExecute decodes that buffer into datas. btnDist then sorts datas, and
 * insertDataToList turns one page at a time into poiList rows, tracked by m_nCurrentPos and
 * m_nTotalEa. Dialogs are carried across configuration restarts through
 * onRetainNonConfigurationInstance.
 */
package gogo3.poi;

import android.app.Activity;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.POIInfo;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.favorite.NewFavoriteActivity;
import gogo3.itinerary.ItineraryMainActivity;
import gogo3.recentlist.RecentListDBManager;
import gogo3.route.CreateRouteActivity;
import gogo3.route.DetourActivity;
import gogo3.route.PathIndex;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class POIResultActivity extends EnActivity implements AdapterView.OnItemClickListener{

	/**
	 * Number of rows insertDataToList appends per call; the "more" footer asks for the next page.
	 */
	private static final int PAGE_ITEM_EA = 20;
	/**
	 * Capacity of the result buffer in records; passed in m_jiCount as the limit, and the same
	 * slot is read back as the number of results after the search.
	 */
	private static final int MAX_COUNT = 2048;


	public float mDensity;
	/**
	 * Category levels from the intent; subcategories default to -1, meaning the level is not
	 * chosen, and makeAllFeatIDs and doInBackground pick the search depth from which levels are
	 * -1.
	 */
	private int m_nMainCategory;
	private int m_nSubCategory1;
	private int m_nSubCategory2;
	private int m_nSubCategory3;
	/**
	 * Search origin, also used as the reference point for the distance sort and for each row's
	 * distance and direction icon.
	 */
	private int iCurX;
	private int iCurY;
	/**
	 * Decoded search results in the current sort order; row i of poiList is built from datas entry
	 * i, which onItemClick relies on when it indexes datas by list position.
	 */
	private ArrayList<POIInfo> datas;
	private ArrayList<POIListItem> poiList;

	/**
	 * Return code of the last native search; onPostExecute treats 0 as success.
	 */
	int m_bSearchResult = 0;
	int nCount = 0;

	/**
	 * Raw search records packed back to back, each EnNavCore2Activity.sizeof(20) bytes long.
	 */
	byte[] pqPOIInfo;
	int[] m_jiCount;
	/**
	 * Count of datas entries already turned into rows, which is also the list position of the
	 * "more" footer.
	 */
	private int m_nCurrentPos;
	/**
	 * Number of usable entries in datas; lowered when an entry cannot be resolved to a point.
	 */
	private int m_nTotalEa;

	private ListView listView;
	private POIListAdapter adapter;
	private View ftMore;
	private View ftNoResult;
	/**
	 * Starts false so that the btnDist call in onPostExecute does the first sort and fills the
	 * first page.
	 */
	private boolean m_bIsDistSort;
	private LinearLayout distButton;
	private LinearLayout alpaButton;
	/**
	 * Progress dialog shared by both tasks; created on first use and reused after that.
	 */
	private CustomDialog progress;
	private CITYINFO mCityInfo;
	/**
	 * Used only by the city search in doInBackground, together with mCityInfo.
	 */
	private int datasetID; 
	private int adminAreaCode;
	
	private TextView tvDist;
	private TextView tvName;
	
	/**
	 * Chooses in onItemClick which screen receives the selected point.
	 */
	private int prevMode;

	/**
	 * Image laid over the list in rotary mode; hidden while the list is enabled and shown again
	 * when it is disabled.
	 */
	private ImageView listCover;
	private RotaryFocusController cont;

	/**
	 * Last dialog shown by this screen or handed over by the routing callback; kept across
	 * configuration restarts.
	 */
	private Dialog dialog;
	
	@Override
	protected void onDestroy() {
		LogUtil.logLife("POIResultActivity onDestroy");
		// A dialog still showing when its activity is destroyed would leak its window, so it is
		// dismissed first.
		if(progress != null && progress.isShowing()) progress.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.logLife("POIResultActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_activity_category_result);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setTitleBarText(R.string.POILIST);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mDensity = dm.density;

		m_nMainCategory = getIntent().getIntExtra("mainCate", 0);
		m_nSubCategory1 = getIntent().getIntExtra("subCate1", -1);
		m_nSubCategory2 = getIntent().getIntExtra("subCate2", -1);
		m_nSubCategory3 = getIntent().getIntExtra("subCate3", -1);
		// A city in the intent switches the load from a radius search around the origin to a
		// search within that city.
		mCityInfo = (CITYINFO) getIntent().getSerializableExtra("cityInfo");
		datasetID = getIntent().getIntExtra("datasetID", -1);
		adminAreaCode = getIntent().getIntExtra("adminAreaCode", -1);
		
		datas = new ArrayList<POIInfo>();
		poiList = new ArrayList<POIListItem>();
		
		if(mCityInfo != null){
			LogUtil.logMethod(mCityInfo);
		}

		int lx = getIntent().getIntExtra("lx", -1);
		int ly = getIntent().getIntExtra("ly", -1);
		prevMode = getIntent().getIntExtra("prevMode", 0);
		// Both coordinates must be supplied; if either one is -1, the current location is used as
		// the origin.
		if(lx != -1 && ly != -1)
		{
			iCurX = lx;
			iCurY = ly;
		}
		else
		{
			PointInfo p = StringUtil.getCurrentLocationInfo();
			iCurX = p.m_x;
			iCurY = p.m_y;
		}


		distButton = (LinearLayout) findViewById(R.id.bDist);
		alpaButton = (LinearLayout) findViewById(R.id.bName);
		// Footers are inflated without a parent, so their row height is set explicitly below to
		// match the list rows.
		ftMore = getLayoutInflater().inflate(R.layout.list_footer_more, null);
		ftNoResult = getLayoutInflater().inflate(R.layout.list_footer_noresult, null);
		ftNoResult.setEnabled(false);
		AbsListView.LayoutParams lp;
		if(EnNavCore2Activity.isMySpinConnected){
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height_myspin));
		}
		else{
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.list_2line_height));
		}
		ftMore.setLayoutParams(lp);
		ftNoResult.setLayoutParams(lp);

		listCover = (ImageView) findViewById(R.id.listCover);
		listView = (ListView) findViewById(R.id.list);
		// On older Android versions footers must be added before setAdapter for the list to accept
		// later footer changes, so both are added, the adapter is set, and both are removed until
		// they are needed.
		listView.addFooterView(ftMore);
		listView.addFooterView(ftNoResult);
		
		adapter = new POIListAdapter(this, poiList);
		listView.setAdapter(adapter);
		listView.removeFooterView(ftMore);
		listView.removeFooterView(ftNoResult);
		listView.setDivider(null);

		listView.setOnItemClickListener(this);
		

		// The background fill uses the same row height as the rows for the connected display type.
		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);	
		if(EnNavCore2Activity.isMySpinConnected){
			fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height_myspin);;
		}
		else if(EnNavCore2Activity.isMirrorLinkConnected){
			fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_3line_height);
		}
		else{
			fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height);;
		}

		// Only the sort button that is not active gets a click listener; btnDist and btnName swap
		// them.
		distButton.setOnClickListener(btnDistListener);
		alpaButton.setOnClickListener(null);
		tvDist = (TextView) findViewById(R.id.tvDist);
		tvName = (TextView) findViewById(R.id.tvName);

		// isRunningThread is set during the load and cleared in onPostExecute, so no second load
		// starts while one is marked running.
		if(!isRunningThread)
		{
			LogUtil.logMethod("[onCreate] isRunningThread = FALSE ----> CALL loadDataforTask ");
			new loadDataforTask().execute(null,null,null);
		}
		
		
		// A dialog dismissed in onRetainNonConfigurationInstance before a restart is attached to
		// this new instance and shown again.
		dialog = (Dialog)getLastNonConfigurationInstance();
		if(dialog != null)
		{
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		// Rotary focus has two levels: level 0 holds the title buttons, both sort buttons and the
		// list cover, and level 1 holds the list. The up and down links below move focus between
		// the sort buttons, the cover and the title buttons.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID(), distButton.getId(), alpaButton.getId(), listCover.getId()};
			int[] secondid = {listView.getId()};
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);
			listCover.setNextFocusUpId(distButton.getId());
			distButton.setNextFocusUpId(getTitleLeftButtonID());
			distButton.setNextFocusDownId(listCover.getId());
			alpaButton.setNextFocusUpId(getTitleRightButtonID());
			alpaButton.setNextFocusDownId(listCover.getId());
			setTitleLeftButtonNextFocus(0,0,0,distButton.getId());
			setTitleRightButtonNextFocus(0,0,0,alpaButton.getId());
		}
		else{
			listCover.setVisibility(View.GONE);
		}
		
		// This display uses three-line row height for the footers and enlarges the footer and
		// sort-button text.
		if(EnNavCore2Activity.isMirrorLinkConnected){
			ftMore.getLayoutParams().height=(int)getResources().getDimension(R.dimen.list_3line_height);
			ftNoResult.getLayoutParams().height=(int)getResources().getDimension(R.dimen.list_3line_height);
			StringUtil.changeSizeForMirrorLink(this, ftMore.findViewById(R.id.footerText), 30);
			StringUtil.changeSizeForMirrorLink(this, ftNoResult.findViewById(R.id.footerText), 30);
			
			StringUtil.changeSizeForMirrorLink(this, tvDist, 30);
			StringUtil.changeSizeForMirrorLink(this, tvName, 30);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		changeOrientation();
	}

	/**
	 * Loads the next page of rows; while the drive-mode lockout applies on that display, the
	 * lockout dialog is shown instead.
	 */
	public void btnMore(View v){
		if(EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.isDriveMode){
			driveMode.showLockoutDialog();
		}
		else{
			insertDataToList();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// On MirrorLink the "more" footer is selected through the list itself
		if(EnNavCore2Activity.isMirrorLinkConnected){
			// The footer sits right after the last row, so its position equals m_nCurrentPos; for
			// example, with 20 rows shown the footer is at position 20.
			if(m_nTotalEa > 0 && listView.getFooterViewsCount() > 0 && m_nCurrentPos == arg2){
				btnMore(null);
				return;
			}
		}
		
		// Rows and datas share indices, so the list position selects the entry directly.
		POIInfo info = datas.get(arg2);
		PointInfo p = POIMainActivity.getPointInfoByPOIInfo(this, info);
		
		// Modes 101, 121, 102 and 62 hand the point's coordinates, address and name to the route,
		// itinerary, detour and favorite screens. CLEAR_TOP with SINGLE_TOP returns to the
		// existing instance and removes the screens above it. Mode 170 instead brings the main map
		// to the front without clearing the stack.
		if(prevMode == 101)
		{
			Intent intent = new Intent(this, CreateRouteActivity.class);
			intent.putExtra("lx", info.lx);
			intent.putExtra("ly", info.ly);
			intent.putExtra("address", p.GetAddressInfo());
			intent.putExtra("name", p.GetName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
		else if(prevMode == 170)
		{
			Intent intent = new Intent(this, EnNavCore2Activity.class);
			intent.putExtra("lx", info.lx);
			intent.putExtra("ly", info.ly);
			intent.putExtra("address", p.GetAddressInfo());
			intent.putExtra("name", p.GetName());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
		else if(prevMode == 121)
		{
			Intent intent = new Intent(this, ItineraryMainActivity.class);
			intent.putExtra("lx", info.lx);
			intent.putExtra("ly", info.ly);
			intent.putExtra("address", p.GetAddressInfo());
			intent.putExtra("name", p.GetName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
		else if(prevMode == 102)
		{
			Intent intent = new Intent(this, DetourActivity.class);
			intent.putExtra("lx", info.lx);
			intent.putExtra("ly", info.ly);
			intent.putExtra("address", p.GetAddressInfo());
			intent.putExtra("name", p.GetName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}	
		else if(prevMode == 62)
		{
			Intent intent = new Intent(this, NewFavoriteActivity.class);
			intent.putExtra("lx", info.lx);
			intent.putExtra("ly", info.ly);
			intent.putExtra("address", p.GetAddressInfo());
			intent.putExtra("name", p.GetName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
		else
		{
			// In any other mode the VIEWAFTERSEARCHING setting decides between showing the point
			// on the map and routing to it at once.
			Config config = GetConfig();
			if(config.VIEWAFTERSEARCHING)
			{
				// The main activity's mode and layout are switched before it is brought to the
				// front with the point.
				EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
				navcore.prevMode = 21;
				navcore.changeLayout(4);
				navcore.broPoint.setVisibility(View.GONE);
				
				Intent intent = new Intent(this, EnNavCore2Activity.class);
				intent.putExtra("lx", p.m_x);
				intent.putExtra("ly", p.m_y);
				intent.putExtra("name", p.GetName());
				intent.putExtra("address", p.GetAddressInfo());
				intent.putExtra("fromgooglesearch", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				// The shown point is also recorded in the recent list, stamped with the current
				// time as yyyy-MM-dd HH:mm:ss.
				RecentInfo rif = new RecentInfo(p);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				rif.saveDate = formatter.format(Calendar.getInstance().getTime());
				RecentListDBManager.getRecentListDBManager(this).insertNewData(rif);
			}
			else{
				PathIndex pathIndex = GetPathIndex();
				// A destination too close to the current path gets a dialog instead of a route;
				// the dialog variant is 1 when the path has via points and 0 otherwise.
				if(EnNavCore2Activity.isTooNearPoint(new ENPOINT(p.m_x, p.m_y), pathIndex)){
					dialog = EnNavCore2Activity.getTooNearPointDialog(this, pathIndex.GetViaPointCount()>0 ? 1 : 0);
					if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
						// In rotary mode, key-downs other than back are remapped to move within
						// the dialog; back keeps the dialog's default handling.
						cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if(event.getAction()== KeyEvent.ACTION_DOWN && keyCode!=KeyEvent.KEYCODE_BACK){
									return remapKeyCodeForRotary(keyCode, event, cont);
								}
								return false;
							}
						});
					}
					StringUtil.registerDialogForMySpin(dialog);
				}
				else{
					// The destination is set before FindRoute runs; routingNotOnMainMap stores any
					// progress or failure dialog in this screen, and the POI search is torn down
					// afterwards.
					GetPathIndex().SetDestination(p);
					GlobalVariable.getInstance(this).navCoreActivity.FindRoute(this, null, routingNotOnMainMap);
					EnNavCore2Activity.destroyPOIDataSearch();
				}
			}
		}
	}

	/**
	 * Only a dialog that is showing is carried over; it is dismissed here so it is not leaked with
	 * the old window, and onCreate shows it again.
	 */
	public Object onRetainNonConfigurationInstance() {
		Dialog dialog = null;
		if(this.dialog!=null && this.dialog.isShowing()){
			this.dialog.dismiss();
			dialog = this.dialog;
		}
		return dialog;
	}

	/**
	 * Resolves each entry to a point and builds its row from the direction icon, the distance from
	 * the origin, the name, the full address and the POI id.
	 */
	public void insertDataToList()
	{
		int x = iCurX;
		int y = iCurY;
		int Cnt=0;
		// Stops after PAGE_ITEM_EA rows or at the end of datas, whichever comes first.
		for(Cnt=0; Cnt<PAGE_ITEM_EA && m_nCurrentPos+Cnt < m_nTotalEa; Cnt++){
			POIInfo info = datas.get(m_nCurrentPos+Cnt);
			
			PointInfo p = POIMainActivity.getPointInfoByPOIInfo(this, info);

			if(p!=null){
				poiList.add(new POIListItem(StringUtil.getAngleImageResource(
						StringUtil.getAngleBetweenTwoPoint(p.m_x, p.m_y, x, y)), 
						StringUtil.getDistanceBetweenTwoPoint(p.m_x, p.m_y, x, y),
						p.GetName(), 
						p.GetFullAddress(), info.ulSeqPOIID));
			}
			else{
				// keep datas aligned with the displayed rows
				datas.remove(m_nCurrentPos+Cnt);
				m_nTotalEa--;
				Cnt--;
			}
		}
		// With 45 usable entries, successive calls move the position to 20, 40 and then 45.
		m_nCurrentPos += Cnt;
		adapter.notifyDataSetChanged();

		// The "more" footer stays only while entries remain; the count check keeps it from being
		// added twice.
		if(m_nCurrentPos < m_nTotalEa){
			if(listView.getFooterViewsCount()<1) listView.addFooterView(ftMore);
		}
		else {
			if(listView.getFooterViewsCount()>0){
				listView.removeFooterView(ftMore);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Collects the feature IDs of every leaf category below the deepest chosen level among the
	 * first three and unboxes them into the short array the native search takes.
	 */
	public short[] makeAllFeatIDs()
	{
		ArrayList<Short> shorts = new ArrayList<Short>();

		if(m_nSubCategory2 != -1){
			makeAllFeatIDListToShortArray(shorts, m_nMainCategory, m_nSubCategory1, m_nSubCategory2);
		}
		else if(m_nSubCategory1 != -1){
			makeAllFeatIDListToShortArray(shorts, m_nMainCategory, m_nSubCategory1);
		}
		else{
			makeAllFeatIDListToShortArray(shorts, m_nMainCategory);
		}
		short[] pwFeatId = new short[shorts.size()];
		int i=0;
		for (short s: shorts){
			pwFeatId[i++] = s;
		}
		return pwFeatId;
	}


	/**
	 * If the third-level node has children, the feature ID of each child is added; otherwise the
	 * node's own ID is added. An ID is added only when getFeatID returns 1, and the one-element
	 * array is reused as its output slot.
	 */
	public static void makeAllFeatIDListToShortArray(ArrayList<Short> list, int iMainCate, int iSubCate1, int iSubCate2){
		short[] pusFeatID = new short[1];
		int iResult = 0;
		
		int iCount = EnNavCore2Activity.getLowerCategoryCount(iMainCate, iSubCate1, iSubCate2);
		if(iCount > 0)
		{
			for(int i=0; i<iCount; i++)
			{
				iResult = EnNavCore2Activity.getFeatID(iMainCate, iSubCate1, iSubCate2, i, pusFeatID);
				if(iResult==1) list.add(pusFeatID[0]);
			}
			return;
		}
		else
		{
			iResult = EnNavCore2Activity.getFeatID(iMainCate, iSubCate1, iSubCate2, -1, pusFeatID);
			
			if(iResult == 1) list.add(pusFeatID[0]);
			return;
		}
	}

	/**
	 * Walks each second-level child through the three-level overload. For example, a child with no
	 * lower categories adds its own ID through that overload's else branch. A node with no
	 * children adds its own ID.
	 */
	public static void makeAllFeatIDListToShortArray(ArrayList<Short> list, int iMainCate, int iSubCate1){
		int iCount = EnNavCore2Activity.getLowerCategoryCount(iMainCate, iSubCate1, -1);

		if(iCount > 0)
		{
			for(int i=0; i<iCount; i++)
			{
				makeAllFeatIDListToShortArray(list, iMainCate, iSubCate1, i);
			}
			return;
		}
		else
		{
			short[] pusFeatID = new short[1];
			int iResult = EnNavCore2Activity.getFeatID(iMainCate, iSubCate1, -1, -1, pusFeatID);
			
			if(iResult == 1) list.add(pusFeatID[0]);
			return;
		}
	}

	/**
	 * Walks each first-level child through the two-level overload, so IDs come out depth first in
	 * child-index order; duplicates are not removed.
	 */
	public static void makeAllFeatIDListToShortArray(ArrayList<Short> list, int iMainCate){
		int iCount = EnNavCore2Activity.getLowerCategoryCount(iMainCate, -1, -1);

		if(iCount > 0)
		{
			for(int i=0; i<iCount; i++)
			{
				makeAllFeatIDListToShortArray(list, iMainCate, i);
			}
			return;
		}
		else
		{
			short[] pusFeatID = new short[1];
			int iResult = EnNavCore2Activity.getFeatID(iMainCate, -1, -1, -1, pusFeatID);
			
			if(iResult == 1) list.add(pusFeatID[0]);
			return;
		}
	}


	/**
	 * Runs only when the list is not already sorted by distance. It swaps which sort button is
	 * clickable, re-sorts all of datas, clears the rows and restarts paging at 0, so the first
	 * page of the new order is shown. onPostExecute calls it with null to build the initial list.
	 */
	public void btnDist(View v)
	{
		if(m_bIsDistSort == false)
		{
			distButton.setOnClickListener(null);
			distButton.setBackgroundResource(R.drawable.half_s_on);
			tvDist.setTextColor(getResources().getColor(R.color.result_press));
			
			alpaButton.setOnClickListener(btnNameListener);
			alpaButton.setBackgroundResource(R.drawable.half_s_off);
			tvName.setTextColor(getResources().getColor(R.color.result_textcolor));
			m_bIsDistSort = true;

			poiList.clear();
			Collections.sort(datas, distCom);
			m_nCurrentPos = 0;
			insertDataToList();
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && cont!=null)
				cont.setNextStep();
		}
	}

	/**
	 * Reverse of btnDist; runs only while the list is sorted by distance, and resorts datas with
	 * nameCom before rebuilding the first page.
	 */
	public void btnName(View v)
	{
		if(m_bIsDistSort == true)
		{
			distButton.setOnClickListener(btnDistListener);
			distButton.setBackgroundResource(R.drawable.half_s_off);
			tvDist.setTextColor(getResources().getColor(R.color.result_textcolor));
			
			alpaButton.setOnClickListener(null);
			alpaButton.setBackgroundResource(R.drawable.half_s_on);
			tvName.setTextColor(getResources().getColor(R.color.result_press));
			m_bIsDistSort = false;

			poiList.clear();
			Collections.sort(datas, nameCom);
			m_nCurrentPos = 0;
			insertDataToList();
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && cont!=null)
				cont.setNextStep();
		}
	}

	Comparator<POIInfo> distCom = new Comparator<POIInfo>()
	{
		public int compare(POIInfo object1, POIInfo object2)
		{
			// Distances are truncated to long and recomputed on every comparison.
			long postPos = (long) StringUtil.getDistanceBetweenTwoPoint(object1.lx, object1.ly, iCurX, iCurY);
			long nextPos = (long) StringUtil.getDistanceBetweenTwoPoint(object2.lx, object2.ly, iCurX, iCurY);
			// nearest first
			return (postPos - nextPos > 0) ? 1 : (postPos - nextPos == 0) ? 0 : -1;
		}
	};

	Comparator<POIInfo> nameCom = new Comparator<POIInfo>()
	{
		public int compare(POIInfo object1, POIInfo object2)
		{
			// Entries in the same division are ordered by name index alone, with no name lookup.
			if(object1.ulDivisionCode == object2.ulDivisionCode){
				long postID = object1.lPOINameInfoIndex; 
				long nextID = object2.lPOINameInfoIndex; 
				return (postID - nextID > 0) ? 1 : (postID - nextID == 0) ? 0 : -1;
			}
			else{
				// Across divisions both names are fetched into 256-byte buffers, decoded as UTF-8
				// and trimmed, which also strips trailing zero bytes, then compared with
				// String.compareTo; an encoding failure makes the pair compare as equal.
				byte[] object1Name = new byte[256];
				byte[] object2Name = new byte[256];

				EnNavCore2Activity.GetPOIName( object1.wDatasetID, object1.ulDivisionCode, 1, object1.lPOINameInfoIndex, object1Name);
				EnNavCore2Activity.GetPOIName( object2.wDatasetID, object2.ulDivisionCode, 1, object2.lPOINameInfoIndex, object2Name);

				try {
					String NameFirst = new String(object1Name, "UTF-8").trim();
					String NameSecond = new String(object2Name, "UTF-8").trim();
					return NameFirst.compareTo(NameSecond);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			return 0; 
		}
	};

	/**
	 * Attached and detached by btnDist and btnName so that only the inactive sort is clickable.
	 */
	View.OnClickListener btnDistListener = new View.OnClickListener() {
		public void onClick(View v) {
			btnDist(v);
		}
	};

	View.OnClickListener btnNameListener = new View.OnClickListener() {
		public void onClick(View v) {
			btnName(v);
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the backward slide when this screen is brought to the front again.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Tears down the search, removes this screen from the activity list and brings the screen now
	 * last in that list to the front, so the list is expected to keep at least one entry after the
	 * removal.
	 */
	public void back(){
		EnNavCore2Activity.destroyPOIDataSearch();
		
		removeActivity(this);
		Vector<Activity> activityList = GetActivityList();
		Intent intent = new Intent(this, activityList.get(activityList.size() - 1).getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retval;
		// When the rotary remap handles the key, back at the top focus step disables the list and
		// leaves the screen unless the left title button has focus; every other remapped key is
		// consumed.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)){
			if(cont.isTopStepUI() && keyCode==KeyEvent.KEYCODE_BACK){
				listDisableForRotary();
				if(!(findViewById(getTitleLeftButtonID()).isFocused())){
					back();
					retval = super.onKeyDown(keyCode, event);
				}
				else{
					retval = true;
				}
			}
			else{
				retval = true;
			}
		}
		else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			retval = false;
		}
		else{
			retval = super.onKeyDown(keyCode, event);
		}

		return retval;
	}

	/**
	 * Runs the category search off the UI thread, with the orientation fixed and a non-cancelable
	 * progress dialog shown until onPostExecute.
	 */
	public class loadDataforTask extends AsyncTask<Void, Void, Exception>{

		@Override
		protected void onPreExecute() 
		{
			OrientationControl.fixOrientation(POIResultActivity.this);

			if(progress == null)
			{
				progress = new CustomDialog(POIResultActivity.this);
				progress.setMessage(getString(R.string.WAITMOMENT));
				progress.setCancelable(false);
				progress.show();
			}
			else if(!progress.isShowing()) progress.show();
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Void... arg0) {
			short[] pwFeatId;
			int Cnt;
			short[] usFeatId = new short[1];

			datas.clear();
			
			// If the chosen second-level node has children, a set third level gives a single ID
			// and an unset one gives every leaf ID. Otherwise the node's own ID is used. In the
			// single-ID cases Cnt holds getFeatID's return value, which is 1 on success, and it is
			// passed as the ID count.
			if(EnNavCore2Activity.getLowerCategoryCount(m_nMainCategory, m_nSubCategory1, m_nSubCategory2) > 0)
			{
				if(m_nSubCategory3 != -1)
				{
					pwFeatId = new short[1];
					Cnt = EnNavCore2Activity.getFeatID(m_nMainCategory, m_nSubCategory1, m_nSubCategory2, m_nSubCategory3, usFeatId);
					pwFeatId[0] = usFeatId[0];
				}
				else
				{
					pwFeatId = makeAllFeatIDs();
					Cnt = pwFeatId.length;
				}
			}
			else
			{
				pwFeatId = new short[1];
				Cnt = EnNavCore2Activity.getFeatID(m_nMainCategory, m_nSubCategory1, m_nSubCategory2, -1, usFeatId);
				pwFeatId[0] = usFeatId[0];
			}

			byte[] szText = new byte[256];

			// m_jiCount goes in as the buffer capacity and comes back as the number of records
			// found.
			pqPOIInfo = new byte[EnNavCore2Activity.sizeof(20)*MAX_COUNT];
			m_jiCount = new int[]{MAX_COUNT};

			// The search radius is looked up from the main category's key string.
			EnNavCore2Activity.getMainKeyString(m_nMainCategory, szText);
			int nRadius = EnNavCore2Activity.getCategoryRadiusToSearch(szText);

			isRunningThread = true;
			if(mCityInfo == null)
			{
				m_bSearchResult = EnNavCore2Activity.GetNearbyPOIList(StringUtil.ENPOINT2Byte(iCurX, iCurY)
						, nRadius
						, Cnt
						, pwFeatId
						, pqPOIInfo, m_jiCount);
			}
			else
			{
				// The city search first finds the index range of matching POIs and then fetches
				// that range; a start of 10 and last of 14 gives a count of 5.
				int[] nStartIndex = {-1};
				int[] nLastIndex = {-1};
				m_bSearchResult = EnNavCore2Activity.GetPOIInAreaIndexRange(datasetID, adminAreaCode
						 , 3 // POI_CITY
						 , mCityInfo.iCityIndex
						, Cnt
						, pwFeatId, nStartIndex, nLastIndex);
				
				if(nStartIndex[0] > -1 && nLastIndex[0] > -1)
				{
					int nAreaCount = nLastIndex[0] - nStartIndex[0] + 1;
					m_bSearchResult = EnNavCore2Activity.GetPOIListInPOICity(datasetID, adminAreaCode
							, 3 // POI_CITY
							, mCityInfo.iCityIndex
							, nStartIndex[0] 
							, nAreaCount
							, pqPOIInfo, m_jiCount);
				}
			}
			// Always returns null, so onPostExecute always takes the result branch.
			return null;
		}

		@Override
		protected void onPostExecute(Exception ex) {
			if(ex == null)
			{
				if(m_bSearchResult == 0)
				{
					// Each record is decoded at offset i times the record size; no results or a
					// nonzero result code shows the no-result footer instead.
					nCount = m_jiCount[0];
					if(nCount < 1)
					{
						m_nTotalEa = 0;
						m_nCurrentPos = 0;
						listView.addFooterView(ftNoResult);
					}
					else
					{
						m_nTotalEa = nCount;

						int SIZE_POIINFO = EnNavCore2Activity.sizeof(20);
						for(int i = 0; i < nCount; ++i)
						{
							POIInfo info = StringUtil.bytes2POIInfo(pqPOIInfo, i*SIZE_POIINFO);
							datas.add(info);
						} 
					}
				}
				else
				{
					listView.addFooterView(ftNoResult);
				}
			}

			// Restores orientation, then sorts by distance and shows the first page, since
			// m_bIsDistSort is still false at this point.
			if(progress != null && progress.isShowing()) progress.dismiss();
			OrientationControl.restoreOrientation(POIResultActivity.this);
			btnDist(null);
			
			// In rotary mode the list is enabled only when at least one row was built.
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				if(poiList.size() > 0){
					listEnableForRotary();
				}
				else{
					listDisableForRotary();
				}
			}

			LogUtil.logMethod("[loadDataforTask] isRunningThread = FALSE");
			isRunningThread = false;
		}
	}

	@Override
	public void titleLeftButtonClicked() {
		LogUtil.logMethod("[titleLeftButtonClicked] back()");
		back();
	}

	/**
	 * Retracts the slide menu when slideMenuOut is above 1, then after a 400 ms delay tears down
	 * the search and returns to the main map, clearing the screens above it.
	 */
	@Override
	public void titleRightButtonClicked() {

		LogUtil.logMethod("[titleRightButtonClicked] btnClose()");
		
		if(slideMenuOut>1){
			GlobalVariable.getInstance(POIResultActivity.this).navCoreActivity.outsideSlider(null);
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				EnNavCore2Activity.destroyPOIDataSearch();

				Intent intent = new Intent(POIResultActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	/**
	 * Shows the shared progress dialog with the orientation fixed and restores both on completion;
	 * its background step returns at once.
	 */
	public class insertDataToListforTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			OrientationControl.fixOrientation(POIResultActivity.this);

			if(progress == null){
				progress = new CustomDialog(POIResultActivity.this);
				progress.setMessage(getString(R.string.WAITMOMENT));
				progress.setCancelable(false);
				progress.show();
			}
			else if(!progress.isShowing()) progress.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {	
			OrientationControl.restoreOrientation(POIResultActivity.this);
			if(progress != null && progress.isShowing()) progress.dismiss();
		}
		
		
		
	}
	
	
	
	/**
	 * Tapping the cover opens the list for rotary control, but only when there are rows.
	 */
	public void btnOpenList(View v){
		if(poiList.size()>0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			listEnableForRotary();
	}

	/**
	 * Hides the cover and points every focus direction of the list at itself so rotary input stays
	 * inside it, then resets the controller to its first step and advances it twice.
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
		cont.setNextStep();
	}

	/**
	 * Shows the cover and makes the list unfocusable, then returns the controller to its first
	 * step and focus to the left title button.
	 */
	public void listDisableForRotary(){
		listCover.setVisibility(View.VISIBLE);
		listView.setFocusable(false);
		listView.setEnabled(false);
		cont.setFocusFirst();
		setFocusLeftButton();
	}
	
	
	
	/**
	 * Passed to FindRoute; the progress and failure dialogs it reports are stored in dialog so
	 * that onRetainNonConfigurationInstance can carry them across a restart.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

		@Override
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog dialog) {
			POIResultActivity.this.dialog = dialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog dialog) {
			POIResultActivity.this.dialog = dialog;
		}
	};

}
