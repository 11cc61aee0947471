/*
 * Gate screen shown before navigation starts. On creation it either forwards to EnNavCore2Activity
 * and finishes itself, or shows a denied-connection message with a button. The button and the Back
 * key both run back(), which finishes every activity in the application's list, moves the task to
 * the background and kills the process. The text and button are resized for the mirror-link
 * display in both branches.
 */
package gogo3.ennavcore2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.download.status.DownloadProcessStatus;

import java.util.Vector;

public class MirrorLinkLoadingActivity extends EnActivity{

	public TextView tv_mltest;
	public Button btnStart;
	public DownloadProcessStatus downloadStatusManager = null;
	public static boolean m_bAleadySet = false;
	public static boolean isMirrorLinkConnected = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OrientationControl.fixOrientation(this,false);
		setContentView(R.layout.basic_mirrorlink_main);
		
		setTitleBarVisibility(View.GONE);
		
		downloadStatusManager = GetDownloadStatus();
		
		btnStart = (Button) findViewById(R.id.btnStart);
		tv_mltest = (TextView) findViewById(R.id.tv_mltest);
		
		// Forwarding happens for the internal build or when the download status equals 990.
		// CLEAR_TOP plus SINGLE_TOP reuses an existing navigation activity instead of stacking a
		// new one.
		if(EnNavCore2Activity.INTERNAL_APPLICATION || downloadStatusManager.DOWNLOADSTATUS == 990 ){
			Intent i = new Intent(this, EnNavCore2Activity.class); 
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			
			finish();
		}else{
			tv_mltest.setText(R.string.ML_DENIEDCONN);
		}
		
		StringUtil.changeSizeForMirrorLink(this, tv_mltest, 30);
		StringUtil.changeSizeForMirrorLink(this, btnStart, 30);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float mDensity = dm.density;
		
		// Button size is given in density-independent units, so at density 2.0 it becomes 118 by
		// 250 pixels.
		btnStart.getLayoutParams().height = (int) (59.0F * mDensity);
		btnStart.getLayoutParams().width = (int) (125.0F * mDensity);

	}

	public void btnStart(View v) {
		back();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				back();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Exceptions from the list walk are swallowed, for example when the application object is not
	 * a Gogo3App, so the process is still killed.
	 */
	public void back() {
		try {
			Vector<Activity> mActivityList = ((Gogo3App)getApplicationContext()).mActivityList;
			if(mActivityList != null) {
				
				for(Activity activity : mActivityList) {
					if(activity != null) {
						activity.finish();
					}
				}
				mActivityList.clear();
			}
		} catch(Exception e){}
		
		this.moveTaskToBack(true);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
