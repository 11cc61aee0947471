/*
 * Shows the text-guidance maneuver list and keeps it current while the screen is resumed by
 * refreshing from positioning callbacks, at most once every 500 ms. Tapping a row sends that
 * maneuver's location to the main map activity. Back returns to TurnByTurnActivity, and the right
 * title button returns to the main map. In MirrorLink rotary mode a RotaryFocusController moves
 * focus between the title buttons plus a list cover and the list itself. The cover keeps the list
 * disabled until it is opened.
 */
package gogo3.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.util.LogUtil;
import com.util.RotaryFocusController;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.textguidance.GuidanceData;
import gogo3.view.ListBackgroundFill;

/**
 * Show Route Instruction for Text Guidance.
 *
 */
public class RouteInstructionsActivity extends EnActivity implements AdapterView.OnItemClickListener {
	private TextGuidanceListAdapter adapter;
	private ListView list;
    private ImageView listCover;
	private RotaryFocusController cont;
	/**
	 * Time of the last list refresh; it starts at 0, so the first positioning callback always
	 * refreshes.
	 */
	private long lTickListUpdapted;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.route_activity_route_tbt);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
		// Set a custom title bar
		setTitleBarText(R.string.ROUTEINST);
		    		
        listCover = (ImageView) findViewById(R.id.listCover);
        
		list = (ListView) findViewById(R.id.list);
		list.setDivider(null);
		adapter = new TextGuidanceListAdapter(this, GetTextGuidanceMgr());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		
		// The background fill is matched to the row height, which differs when a mySPIN connection
		// is active.
		ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
		if (EnNavCore2Activity.isMySpinConnected) fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height_myspin);
		else fill.makeBackground(list, ListBackgroundFill.LISTVIEW_FILL_WHITE, R.dimen.list_2line_height);
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			// Focus step 0 holds the title buttons and the cover, and step 1 holds the list. cont
			// exists only in rotary mode, so the rotary helpers below must only run there.
			int[] firstid = { getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId() }; 
			int[] secondid = { list.getId() };
			
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 1);
			// An empty guidance list stays disabled behind the cover.
			if (GetTextGuidanceMgr().getDataCount() > 0) listEnableForRotary();
			else listDisableForRotary();
		}
		else listCover.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		registerPositioningCallback(new OnPositioningWhenMainMapPaused()
		{
			@Override
			public boolean run(EnActivity context)
			{
				// Positioning callbacks can come much more often than the list needs redrawing, so
				// updates are throttled to one per 500 ms.
				if (System.currentTimeMillis() - lTickListUpdapted > 500)
				{
					GetTextGuidanceMgr().updateData();
					adapter.notifyDataSetChanged();
					lTickListUpdapted = System.currentTimeMillis();
				}
				return false;
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops list refreshes while the screen is not visible.
		clearPositioningCallback();
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The main activity's layout is switched before it is brought forward with the tapped
		// maneuver's coordinates in lx and ly.
		GlobalVariable.getInstance(this).navCoreActivity.changeLayout(9);
		GuidanceData data = GetTextGuidanceMgr().getTextGuidanceData(arg2);

		Intent intent = new Intent(this, EnNavCore2Activity.class);
		intent.putExtra("lx", data.m_ptLoc.x);
		intent.putExtra("ly", data.m_ptLoc.y);
		// Reuses the existing main activity instance instead of creating another.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void back(){
		Intent intent = new Intent(this, TurnByTurnActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Rotary keys are handled first. Back at the top focus step also puts the cover back over
		// the list.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
        	if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) listDisableForRotary();
        	return true;
        }
		else if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					back();
					return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	
	@Override
	public void titleRightButtonClicked() {
		LogUtil.logMethod("CreateRouteActivity btnClose()");
		Intent intent = new Intent(this, EnNavCore2Activity.class);
		// Clears every activity above the existing main activity and delivers the intent to it
		// rather than starting a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Opens the list for rotary focus only when it has entries and rotary mode is on, because cont
	 * is null otherwise.
	 */
	public void btnOpenList(View v) {
    	if (GetTextGuidanceMgr().getDataCount() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) listEnableForRotary();
    }
    
    /**
     * Removes the cover and points every focus direction of the list at itself, so rotary movement
     * stays inside the list. The controller then moves on to the next focus step.
     */
    public void listEnableForRotary()
    {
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
     * Puts the cover back, disables the list and sends focus from the left title button toward the
     * cover, so rotary focus returns to the title row.
     */
    public void listDisableForRotary()
    {
    	listCover.setVisibility(View.VISIBLE);
        
    	list.setFocusable(false);
    	list.setEnabled(false);
    	setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
    	cont.setFocusFirst();
    	setFocusLeftButton();
    }
}
