/*
 * Lets the user choose, for each traffic event category, whether it is shown and whether it is
 * sounded, by editing the boolean arrays config.TMCSHOW and config.TMCSOUND in place. The isShow
 * flag picks which array the tab buttons, list taps and select/clear buttons work on, and
 * setEventList rebuilds the thirteen list rows from that array after every change. When
 * MODE_MIRRORLINK_ROTARY is set, setEventList also builds a RotaryFocusController the first time
 * it runs, and the enable/disable helpers move focus between the cover views and the list. Leaving
 * through back or the right title button calls applyTrafficSetting on the navigation core activity
 * before this screen finishes.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;

public class TrafficEventsActivity extends AbstractSettingsActivity {
	
	/**
	 * True means the show tab is active and edits go to TMCSHOW; false means TMCSOUND. It starts
	 * true to match the tab styling applied in onCreate.
	 */
	private boolean isShow = true;
	private Config config;
	
	public LinearLayout bShow;
	private TextView tvShow;
	public LinearLayout bSound;
	private TextView tvSound;
	public ListView mainlist;
	public ArrayList<SettingListData> listdata;
	public SettingsAdapter adapter;
	private ImageView listCover,tabCover;
	/**
	 * Created by the first setEventList call in rotary mode. btnShow, btnSound, btnReset,
	 * btnTabList, onKeyDown and the list helpers use it in rotary mode, so setEventList must run
	 * first; onCreate and onResume make sure it does.
	 */
	private RotaryFocusController cont;
	/**
	 * Holds the reset dialog from btnReset so that onRetainNonConfigurationInstance can check
	 * whether it is open.
	 */
	private Dialog dialog;
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// If the reset dialog is open during a configuration change, it is dismissed and TRUE is
		// retained as a marker. The new instance's onCreate sees a non-null value and reopens the
		// dialog; returning null means no reopen.
		if (dialog!=null&&dialog.isShowing()) {
			
			//prevent window leaked
			dialog.dismiss();
			return Boolean.TRUE;
		}
		else {
			return null;
		}
	}
	@Override
	protected void onDestroy() {
		LogUtil.logMethod("TrafficEventsActivity onDestroy");
		isShow=true;
		super.onDestroy();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	LogUtil.logMethod("TrafficEventsActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity_trafficevent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setTitleBarText(R.string.TRAFFIC_EVENT);
        config = GetConfig();
        listCover=(ImageView)findViewById(R.id.listCover);
        tabCover=(ImageView)findViewById(R.id.tabCover);
        bShow=(LinearLayout)findViewById(R.id.bShow);
        tvShow=(TextView)findViewById(R.id.tvShow);
        bSound=(LinearLayout)findViewById(R.id.bSound);
        tvSound=(TextView)findViewById(R.id.tvSound);
        
        //initial button "show" to selected and "sound" to not select
        bShow.setEnabled(false);
        bShow.setBackgroundResource(R.drawable.half_s_on);
        tvShow.setTextColor(getResources().getColor(R.color.result_press));
        bSound.setEnabled(true);
   		mainlist=(ListView)findViewById(R.id.list_settingview);
   		
   		// The adapter keeps this list instance, so setEventList clears and refills it rather than
   		// assigning a new list.
   		listdata=new ArrayList<SettingListData>();
        adapter=new SettingsAdapter(TrafficEventsActivity.this,listdata);
        mainlist.setAdapter(adapter);
        mainlist.setDivider(null);
        ListBackgroundFill listBackgroundFill = (ListBackgroundFill)findViewById(R.id.list_background);
   		listBackgroundFill.makeBackground(mainlist, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
        mainlist.setOnItemClickListener(checkEvent);
       
		//restore the dialog when coming back after a configuration change
		if(getLastNonConfigurationInstance()!=null){
			setEventList(isShow);
			btnReset(null);
		}
    }
    @Override
    protected void onResume()
    {
    	super.onResume();
   		// Refreshes the rows on every resume so they match the current config arrays; on the first
   		// pass in rotary mode this also creates cont.
   		setEventList(isShow);
    }
    @Override
    protected void onPause()
    {
    	super.onPause();
    }

    AdapterView.OnItemClickListener checkEvent=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			
			// position is used directly as the array index, because setEventList adds rows in
			// index order 0..12. For example, tapping the sixth row (position 5, accidents) flips
			// TMCSHOW[5] on the show tab or TMCSOUND[5] on the sound tab.
			if (isShow)
				config.TMCSHOW[position] = (config.TMCSHOW[position] ? false: true);
			else
				config.TMCSOUND[position] = (config.TMCSOUND[position] ? false: true);
			setEventList(isShow);
		}    	
    };
    
    /**
     * The parameter shadows the field; callers pass the field. Each of the thirteen rows reads one
     * fixed index of the chosen array, so both arrays need at least thirteen entries.
     */
    public void setEventList(boolean isShow)
    {
    	boolean[] configList;
    	
    	if(isShow){
    		configList = config.TMCSHOW;
    	}else{
    		configList = config.TMCSOUND;
    	}
    	
    	listdata.clear();
    	listdata.add(new SettingListData(1, R.drawable.tmc_01_on,R.string.DANGER, configList[0]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_02_on,R.string.REDUCEDVISIBILITY, configList[1]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_03_on,R.string.SLIPPERYROADS, configList[2]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_04_on,R.string.HEAVYWINDS, configList[3]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_05_on,R.string.SEVEREWEATHER, configList[4]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_06_on,R.string.ACCIDENTS, configList[5]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_07_on,R.string.ROADCLOSED, configList[6]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_08_on,R.string.STATIONARYTRAFFIC, configList[7]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_09_on,R.string.QUEUINGTRAFFIC, configList[8]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_10_on,R.string.DELAYS, configList[9]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_11_on,R.string.RESTRICTIONS, configList[10]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_12_on,R.string.ROADWORKS, configList[11]));
    	listdata.add(new SettingListData(1, R.drawable.tmc_13_on,R.string.INFORMATION, configList[12]));
    	
    	adapter.notifyDataSetChanged();
    
    	// The cont==null check means the controller and its focus groups are built once per
    	// activity instance; later calls only refresh the rows.
    	if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY&&cont==null){
    		
    		//first focus group
            int firstid[]={getTitleLeftButtonID(),getTitleRightButtonID(),R.id.btn_left,R.id.btn_center,R.id.btn_right,tabCover.getId(),listCover.getId()};
            
            //second focus group
            int secondid[]={bShow.getId(),bSound.getId()};
            
            //third focus group
            int thirdid[]={mainlist.getId()};
            // Three focus groups are registered in order: the title and bottom buttons with the
            // two cover views, then the show/sound tabs, then the list.
            cont=new RotaryFocusController(this,firstid,0);
            cont.addFocusList(secondid,0);
            cont.addFocusList(thirdid,1);
            // The list was just refilled with thirteen rows, so the enable branch is the one taken
            // here.
            if(listdata.size()>0)
            	listEnableForRotary();
            else
            	listDisableForRotary();
            
    	}else if(!EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			// Outside rotary mode both covers are removed from the layout so they do not overlay
			// the tabs or the list.
			listCover.setVisibility(View.GONE);
			tabCover.setVisibility(View.GONE);
		}
    }
    
    /**
     * Switches edits to the show array, swaps the two tab styles, rebuilds the rows, and in rotary
     * mode advances the controller one step.
     */
    public void btnShow(View v) {
    	isShow = true;
        bShow.setEnabled(false);
        bShow.setBackgroundResource(R.drawable.half_s_on);
        tvShow.setTextColor(getResources().getColor(R.color.result_press));
        bSound.setEnabled(true);
        bSound.setBackgroundResource(R.drawable.half_s_off);
        tvSound.setTextColor(getResources().getColor(R.color.result_textcolor));
        setEventList(isShow);
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
        	cont.setNextStep();
    }
    /**
     * Mirror of btnShow that switches edits to the sound array.
     */
    public void btnSound(View v) {
    	isShow = false;
        bShow.setEnabled(true);
        bShow.setBackgroundResource(R.drawable.half_s_off);
        tvShow.setTextColor(getResources().getColor(R.color.result_textcolor));
        bSound.setEnabled(false);
        bSound.setBackgroundResource(R.drawable.half_s_on);
        tvSound.setTextColor(getResources().getColor(R.color.result_press));
        setEventList(isShow);
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
        	cont.setNextStep();
    }
    /**
     * Sets every entry of the active array to true and rebuilds the rows; btnClearAll does the
     * same with false.
     */
    public void btnSelectAll(View v) {
    	
    	if (isShow){
            for(int i=0; i<config.TMCSHOW.length; i++){
                config.TMCSHOW[i]=true;
            }
    	}else{
            for(int i=0; i<config.TMCSHOW.length; i++){
                config.TMCSOUND[i]=true;
            }
    	}
        setEventList(isShow);
    }
    public void btnClearAll(View v) {
    	if (isShow){
            for(int i=0; i<config.TMCSHOW.length; i++){
                config.TMCSHOW[i]=false;
            }
    	}else{
            for(int i=0; i<config.TMCSHOW.length; i++){
                config.TMCSOUND[i]=false;
            }
    	}
        setEventList(isShow);
    }
    public void btnReset(View v)
    {
        // The dialog is built by SettingListOnlyActivity.resetConfig and stored so that a
        // configuration change can dismiss it.
        dialog =SettingListOnlyActivity.resetConfig(this, 20);
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			cont.setDialogRotaryEvent(TrafficEventsActivity.this, (CustomDialog)dialog, new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only key-down events other than back are remapped for rotary control; back
					// and key-up events return false, which leaves their handling to the dialog.
					return ((event.getAction()==KeyEvent.ACTION_DOWN)&& keyCode!=KeyEvent.KEYCODE_BACK)?remapKeyCodeForRotary(keyCode, event, cont):false;
				}
			});
		}
        
	    //register the dialog for mySpin support
        StringUtil.registerDialogForMySpin(dialog);
    }
    public void back()
    {
    	// Applies the edited config arrays through the navigation core before this screen closes.
    	GlobalVariable.getInstance(this).navCoreActivity.applyTrafficSetting();

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// In rotary mode, remapKeyCodeForRotary gets the key first. If it consumes a back press
		// while the controller is at its top step, the list is covered again. Otherwise a back
		// key-down calls back(), and any other key goes to the superclass.
		if( EnNavCore2Activity.MODE_MIRRORLINK_ROTARY&&remapKeyCodeForRotary(keyCode, event, cont)){
			if(cont.isTopStepUI()&&keyCode==KeyEvent.KEYCODE_BACK)
				listDisableForRotary();
			return true;
			
		}else{
			if( (event.getAction()==KeyEvent.ACTION_DOWN)&&(keyCode==KeyEvent.KEYCODE_BACK)){
				back();
				return false;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
    }

    @Override
    public void titleLeftButtonClicked() {
    	back();
    }
    
    @Override
    public void titleRightButtonClicked() {
    	//apply traffic setting
    	GlobalVariable.getInstance(this).navCoreActivity.applyTrafficSetting();
        
        EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
        EnNavCore2Activity.isLeftFromSlide = false;
		// If the slide menu count is above 1, the slide menu is closed first.
		if( EnNavCore2Activity.slideMenuOut > 1) {
			navcore.btnSlideOff();
		}
		
		// return to the main screen after a short delay
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{ 
				final Intent intent = new Intent(TrafficEventsActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
    }
    
    public void btnOpenList(View v){
		// Opens the list to rotary focus, but only in rotary mode and only when there are rows.
		if(listdata.size()>0&&EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			listEnableForRotary();
		}
	}
    
	public void btnTabList(View v){
		// In rotary mode, removes the tab cover and advances the controller one step.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			tabCover.setVisibility(View.GONE);
			cont.setNextStep();
		}
	}
	
	/**
	 * Hides the cover while keeping its layout space, makes the list focusable and enabled, and
	 * points all four next-focus ids at the list itself so directional keys stay inside it. It
	 * then resets the controller focus and advances two steps.
	 */
	public void listEnableForRotary(){
		listCover.setVisibility(View.INVISIBLE);
		mainlist.setFocusable(true);
		mainlist.setEnabled(true);
		mainlist.setNextFocusDownId(mainlist.getId());
		mainlist.setNextFocusUpId(mainlist.getId());
		mainlist.setNextFocusLeftId(mainlist.getId());
		mainlist.setNextFocusRightId(mainlist.getId());
		cont.setFocusFirst();
		cont.setNextStep();
		cont.setNextStep();
	}
	
	/**
	 * Reverses listEnableForRotary: it shows both covers, disables the list, passes listCover's id
	 * as the last of the left title button's four focus targets, and puts focus back on that
	 * button.
	 */
	public void listDisableForRotary(){
		listCover.setVisibility(View.VISIBLE);
		tabCover.setVisibility(View.VISIBLE);
		mainlist.setFocusable(false);
		mainlist.setEnabled(false);
		setTitleLeftButtonNextFocus(0,0,0,listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}
    
}
