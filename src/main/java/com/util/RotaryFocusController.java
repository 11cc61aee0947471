/*
 * Moves keyboard focus through groups of view ids in response to rotary-style previous/next and
 * step input on an activity and its dialogs. Focus state is a stack of FocusList groups ("steps"),
 * each an id array plus a view type. requestFocus uses that view type to decide how focus is
 * applied: by finding the view by id, by selecting a list or grid position, or, for scroll views
 * and seek bars, by injecting D-pad keys through RemapKeysTask. step_flag selects the current
 * group, now_focused the position within it, and mode_flag holds the index of the last group. Each
 * setDialogRotaryEvent overload pushes a VIEW_DIALOG group for a dialog and focuses it, and its
 * dismiss listener steps back and pops that group.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.CustomDialogForMirrorLink;

import java.util.ArrayList;

public class RotaryFocusController {
	public static final int ROTARY_ONE_STEP    = 0;
	public static final int ROTARY_TWO_STEP    = 1;
	public static final int ROTARY_THREE_STEP  = 2;
	public static final int OPTION_ONE_STEP    = 0;
	public static final int OPTION_TWO_STEP    = 1;
	public static final int OPTION_THREE_STEP  = 2;

	public final static int VIEW_NORMAL 	 = 0;
	public final static int VIEW_LISTVIEW 	 = 1;
	public final static int VIEW_SCROLLVIEW  = 2;
	public final static int VIEW_GRIDVIEW    = 3;
	public final static int VIEW_SEEKBAR	 = 4;
	public final static int VIEW_DIALOG      = 5;
	
	/**
	 * One focus group. For normal and dialog types, list holds the ids cycled through. For grid,
	 * scroll and list types, list[0] is the container id and focus is a position inside it.
	 */
	public class FocusList{
		public int[] list;
		public int viewType;
	
		public FocusList(int[] list, int viewType){
			this.list = list;
			this.viewType = viewType;
		}
	}
	
	/**
	 * When its caution_layout is non-null, normal-type focus searches that layout instead of the
	 * activity.
	 */
	private EnNavCore2Activity navcore;
	 
	private AlertDialog          pDialog;
	private CustomDialogForMirrorLink mDialog;
	private CustomDialog        cDialog;
	/**
	 * The dialog registered most recently. The VIEW_DIALOG branch compares it by reference to
	 * choose which of the three dialog fields to search.
	 */
	private Object              lastDialog;
	
    // 스텝 별
	ArrayList<FocusList> FocusIdList;

	// 옵션 별
	ArrayList<FocusList> FocusIdOptions;
    
    /**
     * Index of the last group in FocusIdList. addFocusList raises it and removeLastFocusList
     * lowers it, never below 0.
     */
    public int mode_flag;
    public int step_flag;
    /**
     * Position within the current group. For list views it may be -1, which requestFocus turns
     * into the last row.
     */
    public int now_focused;
    public Activity pContext;
    /**
     * The pending key-injection task; it is cancelled before a new one starts, so at most one is
     * tracked.
     */
    public RemapKeysTask keyAsync;

    /**
     * Starts with a single group at index 0, so mode_flag and step_flag both begin at 0.
     */
    public RotaryFocusController(Activity context, int[] pFocusIdList, int viewType){
    	mode_flag = ROTARY_ONE_STEP;
    	step_flag = 0;
    	now_focused = 0;
    	keyAsync = null;
    	pContext = context;
    	navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
    	FocusIdList = new ArrayList<FocusList>();
    	// 1. 1Step 으로만  구성.
    	FocusIdList.add(new FocusList(pFocusIdList, viewType));
    }
    
    /**
     * Pushing a group advances mode_flag so that setFocusLast targets the new group.
     */
    public void addFocusList(int[] pFocusIdList, int viewType){
    	try{
    		if(FocusIdList == null){
    			return;
    		} else {
    			FocusIdList.add(new FocusList(pFocusIdList, viewType));
    			mode_flag++;
    		}
    	}catch(Exception e){
    		
    	}
    }
    
    /**
     * Removes the element at index mode_flag. With two groups (mode_flag 1) that is index 1,
     * leaving mode_flag 0. An out-of-range index is swallowed.
     */
    public void removeLastFocusList(){
    	try{
	    	if(FocusIdList == null){
	    		return;
	    	} else {
	    		FocusIdList.remove(mode_flag);
	    		if(mode_flag != 0)
	    		 mode_flag--;
	    	}
    	} catch(Exception e){
    		
    	}
    }
    
    public void setFocusFirst(){
    	step_flag = 0;
    	now_focused = 0;
    	
    	requestFocus(step_flag, now_focused);
    }

    /**
     * Jumps to the first item of the newest group; each dialog setup calls this right after
     * pushing its group.
     */
    public void setFocusLast(){
    	step_flag = mode_flag;
    	now_focused = 0;
    	
    	requestFocus(step_flag, now_focused);
    }
    
    public void setFocusForPoint(int step, int focus){
    	step_flag = step;
    	now_focused = focus;
    	
    	requestFocus(step_flag, now_focused);
    }
    
    /**
     * Applies focus according to the group's view type. The outer catch swallows everything, so a
     * missing view or an out-of-range index leaves focus unchanged.
     */
    public void requestFocus(int step, int focus){
    	try{
	    	 switch(FocusIdList.get(step).viewType){
	    	 case VIEW_NORMAL:
	    	 default:
	    		 if(navcore.caution_layout != null){
			    	View v1 = navcore.caution_layout.findViewById(FocusIdList.get(step).list[focus]);
			    	v1.requestFocus();
	    		 } else {
			    	// The length check avoids indexing an empty group; a failure to focus the
			    	// found view is only printed.
			    	if(FocusIdList.get(step).list.length > 0){
				    	View v1 = (View)pContext.findViewById(FocusIdList.get(step).list[focus]);
				    	try{
				    		v1.requestFocus();
				    	}catch(Exception catchException){
				    		catchException.printStackTrace();
				    	}
			    	}
	    		 }
	    		 break;
	    	 case VIEW_DIALOG:
	    		 // For an AlertDialog with a list, a focus below the row count selects that row.
	    		 // Otherwise focus indexes the id array, which holds row positions first and then
	    		 // button ids. With 3 rows and two buttons the array is [0,1,2,pos,neg], so focus
	    		 // 3 picks the positive button's id.
	    		 if(lastDialog == pDialog && pDialog != null){
	    			 ListView dlgList = pDialog.getListView();
	    			 if(dlgList != null && focus < dlgList.getAdapter().getCount()){
	    				 dlgList.requestFocus();
	    				 dlgList.setSelection(focus);
	    			 } else {
	    				 View v = pDialog.findViewById(FocusIdList.get(step).list[focus]);
	    				 v.requestFocus();
	    			 }
	    		 } else if(lastDialog == cDialog && cDialog != null){
	    			 View v = cDialog.findViewById(FocusIdList.get(step).list[focus]);
	    			 v.requestFocus();
	    		 } else if(lastDialog == mDialog && mDialog != null){
	    			 View v = mDialog.findViewById(FocusIdList.get(step).list[focus]);
	    			 v.requestFocus();
	    		 }
	    		 break;
	    	 case VIEW_GRIDVIEW:
	    		 // focus is an item position inside the grid, not an index into list.
	    		 GridView pGrid = (GridView)pContext.findViewById(FocusIdList.get(step).list[0]);
	    		 pGrid.requestFocus();
	    		 pGrid.setSelection(focus);
	    		 break;
	    	 case VIEW_SCROLLVIEW:
	    		 try{
		    		 // If the view under list[0] is not a ScrollView, the code falls back to
		    		 // focusing list[focus] as a plain view.
		    		 ScrollView sv = (ScrollView)pContext.findViewById(FocusIdList.get(step).list[0]);
		    		 sv.requestFocus();
	    		 } catch(java.lang.ClassCastException cce){
				    if(FocusIdList.get(step).list.length > 0){
				    	View v1 = (View)pContext.findViewById(FocusIdList.get(step).list[focus]);
				    	v1.requestFocus();
				    }
				}
	    		 break;
	    	 case VIEW_LISTVIEW:
	    		 try{
		    		 ListView virtualList = (ListView)pContext.findViewById(FocusIdList.get(step).list[0]);
		    		 // Wraps at both ends: with 5 rows, -1 becomes 4 and 5 becomes 0. now_focused
		    		 // keeps the wrapped value so the next move starts from it.
		    		 if(focus == -1){
		    			 focus = virtualList.getAdapter().getCount()-1;
		    		 }
		    		 
		    		 if(focus > virtualList.getAdapter().getCount()-1){
		    			 focus = 0;
		    		 }
		    		 now_focused = focus;		     
			    	 
			    	 virtualList.requestFocus();
			    	 virtualList.setSelection(focus);
	    		 } catch(Exception e){
	    			 if(FocusIdList.get(step).list.length > 0){
					    	View v1 = (View)pContext.findViewById(FocusIdList.get(step).list[focus]);
					    	v1.requestFocus();
					    }
	    		 }
	    		 break;
	    	 }
    	}catch(Exception e){
    		
    	}
    }
    
    /**
     * Moves backward with wraparound; with 3 ids, position 0 goes to 2. Scroll views and seek bars
     * inject D-pad keys instead of changing now_focused.
     */
    public void setPrevFocused(){
    	try{
	    	switch(FocusIdList.get(step_flag).viewType){
	    	case VIEW_NORMAL:
	    		if(now_focused > 0){
	    			--now_focused;
	    		} else {
	    			now_focused = FocusIdList.get(step_flag).list.length -1;
	    		}
	    		
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	case VIEW_LISTVIEW:
	    		if(now_focused > 0){
	    			--now_focused;
	    		} else {
	    			// -1 defers the wrap to requestFocus, which alone knows the adapter's row
	    			// count.
	    			now_focused = -1;
	    		}
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	case VIEW_SCROLLVIEW:
	    		// The previous injection is cancelled before the new one starts.
	    		if(keyAsync != null){
	    			keyAsync.cancel(true);
	    			keyAsync = null;
	    		}
	    		
	    		keyAsync = new RemapKeysTask();
	    		keyAsync.execute(KeyEvent.KEYCODE_DPAD_UP);
	    		
	    		break;
	    	case VIEW_SEEKBAR:
	    		if(keyAsync != null){
	    			keyAsync.cancel(true);
	    			keyAsync = null;
	    		}
	    		
	    		keyAsync = new RemapKeysTask();
	    		keyAsync.execute(KeyEvent.KEYCODE_DPAD_LEFT);
	    		break;
	    	default:
	    		if(now_focused > 0){
	    			--now_focused;
	    		} else {
	    			now_focused = FocusIdList.get(step_flag).list.length -1;
	    		}
	    		
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	}
    	} catch(Exception e){
    		
    	}
    }

    /**
     * Moves forward with wraparound. Grids wrap by adapter count, and other id groups, dialogs
     * included, wrap by id count.
     */
    public void setNextFocused(){
    	try{
	    	switch(FocusIdList.get(step_flag).viewType){
	    	case VIEW_NORMAL:
	    		if(now_focused < FocusIdList.get(step_flag).list.length -1){
	    			++now_focused;
	    		} else {
	    			now_focused = 0;
	    		}
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	case VIEW_SCROLLVIEW:
	    		if(keyAsync != null){
	    			keyAsync.cancel(true);
	    			keyAsync = null;
	    		}
	    		
	    		keyAsync = new RemapKeysTask();
	    		keyAsync.execute(KeyEvent.KEYCODE_DPAD_DOWN);
	    		
	    		break;
	    	case VIEW_SEEKBAR:
	    		if(keyAsync != null){
	    			keyAsync.cancel(true);
	    			keyAsync = null;
	    		}
	    		
	    		keyAsync = new RemapKeysTask();
	    		keyAsync.execute(KeyEvent.KEYCODE_DPAD_RIGHT);
	    		
	    		break;
	    	case VIEW_GRIDVIEW:
	    		GridView pGrid = (GridView)pContext.findViewById(FocusIdList.get(step_flag).list[0]);
	    		if(now_focused < pGrid.getAdapter().getCount() -1){
	    			++now_focused;
	    		} else {
	    			now_focused = 0;
	    		}
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	case VIEW_LISTVIEW:
	    		// No bound check here; requestFocus wraps a position past the last row to 0.
	    		++now_focused;
	    		requestFocus(step_flag, now_focused);
	    		
	    		break;
	    	default:
	    		if(now_focused < FocusIdList.get(step_flag).list.length -1){
	    			++now_focused;
	    		} else {
	    			now_focused = 0;
	    		}
	    		requestFocus(step_flag, now_focused);
	    		break;
	    	}
    	}catch(Exception e){
    		
    	}
    }
    
    /**
     * Clamps at the first group and resets the position to 0.
     */
    public void setPrevStep(){
    	if(step_flag > 0)
    	 step_flag--;
    	now_focused = 0;
    	requestFocus(step_flag, now_focused);
    }
    
    /**
     * Clamps at the last group, so repeated calls stay on the newest group.
     */
    public void setNextStep(){
    	if(step_flag < FocusIdList.size()-1)
     	 step_flag++;
     	now_focused = 0;
     	requestFocus(step_flag, now_focused);
    }
    
    /**
     * The dismiss listeners use this to avoid popping the base group.
     */
    public boolean isTopStepUI(){
    	if(step_flag == 0)
    		return true;
    	
    	return false;
    }

    /**
     * Registers the key and dismiss listeners at once, but builds the focus group in onShow so the
     * list adapter and buttons are read from the displayed dialog.
     */
    public void setDialogRotaryEvent(EnActivity activity, AlertDialog dialog, DialogInterface.OnKeyListener keyevent){
		pDialog = (AlertDialog)dialog;
		lastDialog = pDialog;
   		pDialog.setOnKeyListener(keyevent);
   		pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Steps back before popping, so step_flag no longer points at the group being
				// removed.
				if(!RotaryFocusController.this.isTopStepUI()){
					RotaryFocusController.this.setPrevStep();
					RotaryFocusController.this.removeLastFocusList();
				}
			}
		});
	
		
   		pDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				ArrayList<Integer> dialogidList = new ArrayList<Integer>();
				
				int i;
				
				// Row positions 0..n-1 come first, then the ids of visible buttons in positive,
				// neutral, negative order.
				if(pDialog.getListView() != null){
					for(i=0;i<pDialog.getListView().getAdapter().getCount();i++){
						dialogidList.add(i);
					}
				}
				
				if(pDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
				if(pDialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE)
					dialogidList.add(pDialog.getButton(DialogInterface.BUTTON_POSITIVE).getId());
				if(pDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null)
				if(pDialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE)
					dialogidList.add(pDialog.getButton(DialogInterface.BUTTON_NEUTRAL).getId());
				if(pDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
				if(pDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE)
					dialogidList.add(pDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getId());
				
				try{
					int[] dialogid = new int[dialogidList.size()];
					for(i=0;i<dialogid.length;i++){
						dialogid[i] = dialogidList.get(i);
					}
					
					// The new group becomes the last one and its first entry is focused.
					addFocusList(dialogid, RotaryFocusController.VIEW_DIALOG);
					setFocusLast();
					
				} catch(Exception e){
					e.printStackTrace();
				}
				
				
			}
		});
    }
    
    /**
     * The group is built immediately at registration. A zero id means the control is absent, and
     * the clear-route and exit ids count only when mHasList is set.
     */
    public void setDialogRotaryEvent(EnActivity activity, CustomDialog dialog, DialogInterface.OnKeyListener keyevent){
		cDialog = (CustomDialog)dialog;
		lastDialog = cDialog;
   		cDialog.setOnKeyListener(keyevent);
   		cDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!RotaryFocusController.this.isTopStepUI()){
					RotaryFocusController.this.setPrevStep();
					RotaryFocusController.this.removeLastFocusList();
				}
			}
		});
		
	
		ArrayList<Integer> dialogidList = new ArrayList<Integer>();
		
		if(cDialog.mHasList){
			if(cDialog.getClearRouteID() != 0)
				dialogidList.add(cDialog.getClearRouteID());
			
			if(cDialog.getExitID() != 0)
				dialogidList.add(cDialog.getExitID());
		}
		
		if(cDialog.getPositiveID() != 0)
			dialogidList.add(cDialog.getPositiveID());
		if(cDialog.getNegativeID() != 0)
			dialogidList.add(cDialog.getNegativeID());

		try{
			int[] dialogid = new int[dialogidList.size()];
			for(int j=0;j<dialogid.length;j++){
				dialogid[j] = dialogidList.get(j);
			}
			
			addFocusList(dialogid, RotaryFocusController.VIEW_DIALOG);
			setFocusLast();
			
		} catch(Exception e){
			e.printStackTrace();
		}
    }
    
    /**
     * Same as the CustomDialog overload, keyed on isHasList.
     */
    public void setDialogRotaryEvent(EnActivity activity, CustomDialogForMirrorLink dialog, DialogInterface.OnKeyListener keyevent){
		mDialog = (CustomDialogForMirrorLink)dialog;
		lastDialog = mDialog;
   		mDialog.setOnKeyListener(keyevent);
   		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(!RotaryFocusController.this.isTopStepUI()){
					RotaryFocusController.this.setPrevStep();
					RotaryFocusController.this.removeLastFocusList();
				}
			}
		});
		
	
		ArrayList<Integer> dialogidList = new ArrayList<Integer>();
		
		if(mDialog.isHasList){
			if(mDialog.getClearRouteID() != 0)
				dialogidList.add(mDialog.getClearRouteID());
			
			if(mDialog.getExitID() != 0)
				dialogidList.add(mDialog.getExitID());
		}
		
		if(mDialog.getPositiveID() != 0)
			dialogidList.add(mDialog.getPositiveID());
		if(mDialog.getNegativeID() != 0)
			dialogidList.add(mDialog.getNegativeID());

		try{
			int[] dialogid = new int[dialogidList.size()];
			for(int j=0;j<dialogid.length;j++){
				dialogid[j] = dialogidList.get(j);
			}
			
			addFocusList(dialogid, RotaryFocusController.VIEW_DIALOG);
			setFocusLast();
			
		} catch(Exception e){
			e.printStackTrace();
		}
		
    }

	// Injects a key press so the focused scroll view or seek bar handles it natively
	public class RemapKeysTask extends AsyncTask<Integer, Void, Void>{

		/**
		 * params[0] is the key code passed to execute. The synchronous send waits for the key to
		 * be handled, so it runs on the background thread rather than the UI thread.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			Instrumentation mInstr = new Instrumentation();
    		mInstr.sendKeyDownUpSync(params[0]);
			return null;
		}
		
	}
    
}
