/*
 * Lists the current route's guidance entries and lets the user tick the ones to avoid, then passes
 * the ticked indexes to the navigation core as a detour. onCreate refreshes the TextGuidanceMgr
 * data and builds a ListAdapter over it, and the adapter records ticks in a boolean array sized
 * when it is built. Taps toggle rows, except the first row and rows whose icon marks a start or
 * via point. btnDone clears existing avoidance links and, if any rows are ticked, applies the
 * detour and returns to the main activity with an isDetour extra. In rotary mode a
 * RotaryFocusController moves focus between the title buttons and a cover image that gates the
 * list.
 */
package gogo3.route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.RotaryFocusController;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.textguidance.GuidanceData;
import gogo3.textguidance.TextGuidanceMgr;
import gogo3.view.ListBackgroundFill;

public class AvoidPartOfRouteActivity extends EnActivity implements AdapterView.OnItemClickListener{
	private ListView list;
	private ListAdapter adapter;
	private TextGuidanceMgr textGuidanceMgr;
	
	private Dialog dialog;
	
	private RotaryFocusController cont;
	
	private static final int START_RESOURCE_ID 	      = R.drawable.t00_tbt_departure;			
	private static final int START_VIAPOINT_RESOURCE_ID  = R.drawable.t02_a_turn_rotary_left;
	private static final int LAST_VIAPOINT_RESOURCE_ID   = R.drawable.t02_c_turn_rotary_left;
	
	/**
	 * When visible, it covers a disabled list in rotary mode; outside rotary mode it is GONE.
	 */
	private ImageView listCover;
	
	public AvoidPartOfRouteActivity() {
		super();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.route_activity_avoid);
    	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    	
    	this.setTitleBarText(R.string.AVOIDPARTOFROUTE);
    	
    	 listCover = (ImageView) this.findViewById(R.id.listCover);
    	
    	// Load list and set adapter 
        list = (ListView) findViewById(R.id.list);
        list.setDivider(null);
        textGuidanceMgr = GetTextGuidanceMgr();
        
        // Must run before the adapter is built, because the adapter sizes its tick array from the
        // data count at that moment.
        textGuidanceMgr.updateData();
        
        adapter = new ListAdapter(this,textGuidanceMgr);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        
        ListBackgroundFill bg = (ListBackgroundFill)findViewById(R.id.list_background);
        
        if (EnNavCore2Activity.isMySpinConnected)
        	bg.makeBackground(list,ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_2line_height_myspin);
        else
        	bg.makeBackground(list,ListBackgroundFill.LISTVIEW_FILL_WHITE,R.dimen.list_2line_height);
        
        // Load dialog which is dismissed for configuration change
        dialog = (Dialog) getLastNonConfigurationInstance();
		// A dialog handed over through onRetainNonConfigurationInstance is re-owned by this new
		// instance and shown again.
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		
		// Initialize RotaryFocusController
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){		
			
			
			// Two focus groups: step 0 holds the title buttons, btn_right and the cover, and step
			// 1 holds the list itself.
			int firstid[]  = {getTitleLeftButtonID(),getTitleRightButtonID(),R.id.btn_right,listCover.getId()};
			final int secondid[] = {list.getId()};
			
			cont = new RotaryFocusController(this,firstid,0);
			cont.addFocusList(secondid,1);
			
			// The list is opened for rotary focus only when there is at least one guidance entry;
			// otherwise it stays covered.
			if(textGuidanceMgr.getDataCount() > 0)
				listEnableForRotary();
			else 
				listDisableForRotary();
		}else{
			listCover.setVisibility(View.GONE);
		}
		
		
	}

    @Override
    public Object onRetainNonConfigurationInstance() {
    	// showing dialog is dismissed for configuration change and handed over
		Dialog dialog = null;
		// Only a dialog that is showing is carried over; it is dismissed here and shown again in
		// onCreate.
		if (this.dialog!=null && this.dialog.isShowing()) {
			this.dialog.dismiss();
			dialog = this.dialog;
		}
    	return dialog;
    }
    
    public void onItemClick(AdapterView<?> av, View v, int position, long l) {
    	// Row 0 never toggles. Example: tapping unticked row 3 calls setChecked(3, true), raising
    	// the count to 1, and the refresh redraws its check icon.
    	if(position != 0 && isViaOrStart(position)==false) {
    		adapter.setChecked(position, !adapter.checked[position]);
    		adapter.notifyDataSetChanged();
    	}
    }
    
    private boolean isViaOrStart(int position) {
    	GuidanceData gd= (GuidanceData) adapter.getItem(position);
    	
    	// Avoidability rests only on the row's icon resource id: the fixed id range or the
    	// departure icon makes a row non-avoidable.
    	int resourceid = gd.m_strImageId;
    	
    	// via-point turn icons
    	if(resourceid>=2130839377 && resourceid<=2130839382) {
    		return true;
    	}
    	else if(resourceid==START_RESOURCE_ID)
    	{
    		return true;
    	}
    		
    	return false;
    
    }

    public void btnDone(View v) {
    	// Remove all detours
    	EnNavCore2Activity.RemoveAvoidanceLinks();
    	int iSelectedItems[] = adapter.getCheckedItemArray();
    	
    	if( iSelectedItems!=null && iSelectedItems.length>0) {
    		// Passes the count together with the ticked positions in ascending order.
    		EnNavCore2Activity.setDetourPartOfRoute(this, iSelectedItems.length, iSelectedItems);
    		close(true);
    	}
    	
    }
    
    public void close(boolean bDone) {
    	Intent i = new Intent(this, EnNavCore2Activity.class);
    	// CLEAR_TOP with SINGLE_TOP returns to an existing main activity instance, removing
    	// activities above it and delivering this intent to it rather than creating a new one.
    	i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	if (bDone) {
    		i.putExtra("isDetour", true);
    	}
    	startActivity(i);
    	finish();
    	overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
    
    public void back() {
		finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// In rotary mode the controller gets the key first. If it consumes Back while at its top
		// step, the list is covered again.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event,cont)){
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK){				
				listDisableForRotary();				
			}
			return true;
		}else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(keyCode == KeyEvent.KEYCODE_BACK){
				// Back finishes the screen and reports the key as not handled.
				back(); return false;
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
		close(false);
	}
	
	 public void btnOpenList(View v) {
		// Only acts in rotary mode and only when there are entries to focus.
		if(textGuidanceMgr.getDataCount()>0){
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				listEnableForRotary();
			
		}
	}
	
	 public void listEnableForRotary(){
		 listCover.setVisibility(View.INVISIBLE);
		 list.setFocusable(true);
		 list.setEnabled(true);
		 
		 // Every focus direction points back at the list, so rotary moves stay inside it until it
		 // is covered again.
		 list.setNextFocusDownId(list.getId());
		 list.setNextFocusUpId(list.getId());
		 list.setNextFocusLeftId(list.getId());
		 list.setNextFocusRightId(list.getId());
		 
		 cont.setFocusFirst();
		 cont.setNextStep();
		
	 }
	 
	 public void listDisableForRotary(){
		 listCover.setVisibility(View.VISIBLE);
		 list.setFocusable(false);
		 list.setEnabled(false);
		 
		 // The title's left button is linked to the cover, so focus can reach the covered list
		 // area again.
		 setTitleLeftButtonNextFocus(0, 0,0, listCover.getId());
		 
		 
		 cont.setFocusFirst();
		 setFocusLeftButton();
	 }
	 
	
	
	
    
   /**
    * Adapter for avoid part of route -list
    */
    
    public class ListAdapter extends BaseAdapter {
    	private Activity activity;
    	private TextGuidanceMgr items;
        /**
         * Indexed by guidance position; its length is fixed at construction.
         */
        private boolean checked[];
    	/**
    	 * Matches the number of true entries because onItemClick always passes the negation of the
    	 * current value.
    	 */
    	private int checkedCount;
    	
    	public ListAdapter(Activity a, TextGuidanceMgr items) {
    		this.activity = a;
            this.items = items;
            this.checked = new boolean[items.getDataCount()];
    	}
    	
		public int getCount() {
			return items.getDataCount();
		}

		public Object getItem(int position) {
			return items.getTextGuidanceData(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public void setChecked(int pos, boolean check) {
			checked[pos] = check;
			
			if(check) {checkedCount++;}
			else {checkedCount--;}
		}
		
		/**
		 * Example: ticks [false, true, false, true] give a count of 2 and return {1, 3}. Returns
		 * null rather than an empty array when nothing is ticked.
		 */
		public int[] getCheckedItemArray() {
			if(checkedCount>0) {
				int[] ret = new int[checkedCount];
				int i=0;
				int n=0;
				for(i=0;i<items.getDataCount();i++) {
					if(checked[i]) //checked
					{
						ret[n++] = i;
					}
				}
				return ret;
			}
			else {
				return null;
			}
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            
            ViewHolder holder;
            
            // A recycled row reuses the view lookups stored in its tag, and only a new inflation
            // fills a holder.
            if (vi == null) {
            	holder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                vi = inflater.inflate(R.layout.route_listrow_avoidpartofroute, null);
                
                holder.tbtImage = (ImageView) vi.findViewById(R.id.tbtimage);
                holder.linkName = (TextView) vi.findViewById(R.id.text2);
                holder.check = (ImageView) vi.findViewById(R.id.check);
                
                vi.setTag(holder);
            } 
            else {
          	 holder = (ViewHolder) vi.getTag();
            }
            int divWidth;
            
            if (EnNavCore2Activity.isMySpinConnected)
	            divWidth = (int) activity.getResources().getDimension(R.dimen.list_2line_height_myspin);
	        else
	        	divWidth  = (int) activity.getResources().getDimension(R.dimen.list_2line_height);
            
            
    		// The height is set on every call, so recycled rows also follow the current mySpin or
    		// standard height.
    		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,divWidth);
    		vi.setLayoutParams(lp);
    		
    		
            GuidanceData gd = (GuidanceData) getItem(position);

            holder.tbtImage.setImageResource(gd.m_strImageId);
            holder.linkName.setText(gd.m_strAddrName);

            // The icon reflects the checked array, which is why onItemClick calls
            // notifyDataSetChanged after each toggle.
            if(checked[position]) {
            	holder.check.setImageResource(R.drawable.icon_check_s);
            }
            else {
            	holder.check.setImageResource(R.drawable.icon_check_n);
            }
            return vi;
		}
		
		public class ViewHolder {
			public ImageView tbtImage;
			public TextView linkName; 
			public ImageView check;
		}
    }
}
