/*
 * Shows a horizontal progress dialog while the navigation core computes a route, then acts on the
 * outcome. The constructor builds the dialog and starts a polling thread. That thread reads router
 * progress until the router status becomes 2, then posts a message with total 100 to the handler.
 * The handler's onFinish dismisses the dialog and either reports failure through the callback or
 * opens the next screen. Screen orientation is fixed when the dialog shows and restored in
 * onFinish.
 */
package com.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.config.Config;

import gogo3.eco.MultiRouteActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

public class MakeRouteProgressDialog {
	
	public ProgressDialog dialog;
	public Context pContext;
	public Handler handler;
	private EnNavCore2Activity.OnRoutingCallback callback;
	
	public MakeRouteProgressDialog(Context p_context, EnNavCore2Activity.OnRoutingCallback p_callback)
	{
		callback = p_callback;
		pContext = p_context;
		dialog = new ProgressDialog(pContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// With MirrorLink connected, the calculating text is passed through StringUtil with size
		// 30 instead of being set as is.
		if(EnNavCore2Activity.isMirrorLinkConnected)
			dialog.setMessage(StringUtil.changeSizeForDialogMessage((Activity)pContext, pContext.getResources().getString(R.string.CALCULATING), 30));
		else
			dialog.setMessage(pContext.getResources().getString(R.string.CALCULATING));
		dialog.setCancelable(false);
		dialog.setMax(100);
		dialog.setProgress(0);
		dialog.setProgressNumberFormat(null);
		// If setProgressPercentFormat is absent on the running platform, the NoSuchMethodError is
		// caught so construction still completes.
		try
		{
			dialog.setProgressPercentFormat(null);				
		}
		catch (NoSuchMethodError e)
		{
			e.printStackTrace();
		}
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				OrientationControl.fixOrientation((EnActivity)pContext);
			}
		});
		
		// The handler must exist before the thread starts, because the thread posts to it when
		// routing ends; it binds to the constructing thread's looper, so handleMessage runs there.
		handler = new ProgressHandler();
		// Polling starts here even though the dialog is not shown yet; callers show it through
		// getDialog.
		new CheckRoutingThread().start();
		
	}
	
	public class ProgressHandler extends Handler
	{
		//Handler method overwrite
		@Override public void handleMessage(Message msg)
		{
			int total = msg.getData().getInt("total");
			dialog.setProgress(total);
			// Only a total of exactly 100 finishes, and the polling thread sends nothing else.
			if(total == 100)
			{
				onFinish();
			}
		}
		
		public void onFinish()
		{
			OrientationControl.restoreOrientation((EnActivity)pContext);
			dialog.dismiss();
			EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
			Config config = navcore.GetConfig();
			// On failure the whole route is cleared only when this is not a reroute, then the
			// callback receives the failure dialog.
			if(!navcore.checkRoutingResult(pContext, callback))
			{
				if(!EnNavCore2Activity.m_isRerouting)
					navcore.ClearRouteAll();
				callback.onCreateRoutingFailedDialog(navcore.onFindRouteFail(pContext));				
			}
			else
			{
				// If the callback returns false, no screen is opened and TMC map mode is left as
				// it is.
				if(callback.onFinish(navcore))
				{
                    if(EnNavCore2Activity.IsPedestrianMode() != 0) {
	                    navcore.changeLayout(7);
	                    Intent intent = new Intent(pContext, EnNavCore2Activity.class);
	                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                    pContext.startActivity(intent);
                    } else {	//Vehicle mode
	                    // The multi-route screen opens only when config enables it, alternatives
	                    // exist, and neither NavLink nor MirrorLink is connected; otherwise layout
	                    // 3 is used.
	                    if(config.ISMULTIROUTE && EnNavCore2Activity.isMultiRouteExist() != 0 && EnNavCore2Activity.isNavLinkConnected() == 0 && !EnNavCore2Activity.isMirrorLinkConnected)//	if it doesn't connected with NAV, must be showed multiroute
	                    {
	                    	navcore.isMultiRouteBoundary = true;
		                	Intent intent2 = new Intent(pContext, MultiRouteActivity.class);
		                	intent2.putExtra("prevMode", EnNavCore2Activity.mapMode);
		                	pContext.startActivity(intent2);
	                    }
	                    else
	                    {
		                    navcore.changeLayout(3);
		                    Intent intent = new Intent(pContext, EnNavCore2Activity.class);
		                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		                    pContext.startActivity(intent);
	                    }
					}
					
					// Leaving TMC map mode resets the detail point, the selected event and the map
					// center offset.
					if(EnNavCore2Activity.IsTMCMapMode() != 0) {
						navcore.TMC_DETAIL_X = 0;
						navcore.TMC_DETAIL_Y = 0;
						EnNavCore2Activity.SelectTMCEvent(navcore.tmc_type, -1);
						EnNavCore2Activity.setMapCenterOffset(StringUtil.ENPOINT2Byte(0, 0));
						EnNavCore2Activity.SetTMCMapMode(0);
					}
				}
			}
		}
	}
	
	public class CheckRoutingThread extends Thread
	{
		@Override
		public void run()
		{
			// Polls about every 10 ms; only values from 1 to 99 update the bar, so for example 0
			// or 100 are ignored until the loop exits.
			while (EnNavCore2Activity.GetRouterStatus() != 2) {
				int x = EnNavCore2Activity.GetProgressStatus();
				if(x>0 && x<100) dialog.setProgress(x);

				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			dialog.setProgress(100);
			Bundle b = new Bundle();
			b.putInt("total", 100);
			Message msg = handler.obtainMessage();
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}
	
	public Dialog getDialog()
	{
		return dialog;
	}

}
