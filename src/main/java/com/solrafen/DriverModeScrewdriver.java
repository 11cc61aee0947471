/*
 * Locks the phone UI while the car reports drive mode through the MirrorLink common API.
 * registerListener hands the device-status listener to the application object. That listener gets
 * drive-mode changes through a binder stub, picks the host screen by ACTIVITY_FLAG (fixed in the
 * constructor) and posts lock or unlock calls to the UI thread. It also silences the ringer and
 * later restores the saved mode. openDriveModeCover and closeDriveModeCover add and remove a cover
 * view on the window's decor view and toggle static flags on EnNavCore2Activity, while
 * isMLConnected tracks session state in a static field shared by every instance.
 */
package com.solrafen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.config.Config;
import com.mirrorlink.android.commonapi.IConnectionListener;
import com.mirrorlink.android.commonapi.IConnectionManager;
import com.mirrorlink.android.commonapi.IDeviceStatusListener;
import com.mirrorlink.android.commonapi.IDisplayListener;
import com.util.CustomDialog;
import com.util.LogUtil;

import gogo3.address.EditCityActivity;
import gogo3.address.EditHouseActivity;
import gogo3.address.EditStateActivity;
import gogo3.address.EditStreetActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Gogo3App;
import gogo3.poi.POIMainActivity;

public class DriverModeScrewdriver {

	private Config config;
	
	private static String TAG = DriverModeScrewdriver.class.getCanonicalName();

	private Activity mContext;
	
	Gogo3App mMirrorLinkApplicationContext;

	
	private ViewGroup driveCover;

	private ViewGroup root;

	private TextView coverText;

	/**
	 * Request code checked in onResult; only a RESULT_OK result carrying this code restores the
	 * saved ringer mode.
	 */
	static final int DRIVE_MODE_REQUEST = 1;
	
	/**
	 * Static, so shared by all instances and kept across activities: 0 means not yet checked, 1
	 * means checked with no session, 2 means a session has been seen; only isMLConnected writes
	 * it.
	 */
	static int nConnectionState = 0;

	EnNavCore2Activity navcore =  null;

	public final int NIGHTMODE_DAY = 0;
	public final int NIGHTMODE_NIGHT = 1;
	
	/**
	 * Screen kinds stored in ACTIVITY_FLAG; their order matters because showLockoutDialog treats
	 * the range CITY..POI (2 to 6) as the address and POI screens.
	 */
	public final int ACTIVITY_UNKNWON = 0;
	public final int ACTIVITY_NAVCORE = 1;
	public final int ACTIVITY_CITY = 2;
	public final int ACTIVITY_STATE = 3;
	public final int ACTIVITY_STREET = 4;
	public final int ACTIVITY_HOUSE = 5;
	public final int ACTIVITY_POI = 6;
	
	/**
	 * Set once by the constructor from the activity's runtime class; both switches in
	 * onDriveModeChange and the lockout dialog's OK button branch on it.
	 */
	public int ACTIVITY_FLAG = ACTIVITY_UNKNWON;
	
	public Dialog dialog = null;
	public CustomDialog mCustomDialog = null;
	
	
	/**
	 * Saved when drive mode starts and restored when it ends or in onResult; it starts as
	 * RINGER_MODE_NORMAL, so a restore with nothing saved sets the ringer to normal.
	 */
	private int mStoredRingerMode = AudioManager.RINGER_MODE_NORMAL;
	
	
	/**
	 * These callbacks come in through a binder stub rather than on the UI thread, which is why
	 * every view change below is posted with runOnUiThread.
	 */
	IDeviceStatusListener mDeviceStatusListener = new IDeviceStatusListener.Stub() {

		@Override
		public void onNightModeChanged(boolean nightMode)
				throws RemoteException {
			
			// Config is re-read on each call, and the cast needs the host activity to be an
			// EnActivity; night gives COLORMODE 1 and day gives 0, matching NIGHTMODE_NIGHT and
			// NIGHTMODE_DAY.
			config = ((EnActivity) mContext).GetConfig();
			if (nightMode) 
				config.COLORMODE	= 1;
			else
				config.COLORMODE	= 0;
		}

		@Override
		public void onMicrophoneStatusChanged(boolean micInput)
				throws RemoteException {

		}

		@Override
		public void onDriveModeChange(final boolean driveMode)
				throws RemoteException {

			
			// The static flag is set before any UI work is posted, so other code sees the new mode
			// at once.
			EnNavCore2Activity.isDriveMode = driveMode;
			// The map activity is fetched from the global holder because on the address or POI
			// screens mContext is not that activity.
			navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
			
			// Lock or unlock the UI of the current activity
			if(driveMode == true){
				
				// ACTIVITY_UNKNWON matches no case, so no screen is locked, though the ringer is
				// still changed below.
				switch(ACTIVITY_FLAG){
				case ACTIVITY_NAVCORE:
					mContext.runOnUiThread(new Runnable() {

						public void run() {

							// On the map screen drive mode hides the search bar; the other screens
							// open their own lockout views instead.
							navcore.closeSearchBar();
						}
					});
					break;
				case ACTIVITY_CITY:
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							((EditCityActivity)mContext).openDriveLockOut();
						}
					});
					break;
				case ACTIVITY_STATE:
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							((EditStateActivity)mContext).openDriveLockOut();
						}
					});
					break;
				
				case ACTIVITY_STREET:					
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							((EditStreetActivity)mContext).openDriveLockOut();
						}
					});
					break;
				case ACTIVITY_HOUSE:
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							((EditHouseActivity)mContext).openDriveLockOut();
						}
					});
					break;
				case ACTIVITY_POI:
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							((POIMainActivity)mContext).openDriveLockOut();
						}
					});
					break;
				}
			}else{
				switch(ACTIVITY_FLAG){
					case ACTIVITY_NAVCORE:					
						mContext.runOnUiThread(new Runnable() {

							public void run() {

								navcore.showSearchBar();
							}
						});
						break;
					case ACTIVITY_CITY:	
						mContext.runOnUiThread(new Runnable() {

							public void run() {
								((EditCityActivity)mContext).closeDriveLockOut();
							}
						});
						break;
					
					case ACTIVITY_STATE:
						mContext.runOnUiThread(new Runnable() {

							public void run() {
								((EditStateActivity)mContext).closeDriveLockOut();
							}
						});
						break;
									
					case ACTIVITY_STREET:
						mContext.runOnUiThread(new Runnable() {

							public void run() {
								((EditStreetActivity)mContext).closeDriveLockOut();
							}
						});
						break;
						
					case ACTIVITY_HOUSE:
						mContext.runOnUiThread(new Runnable() {

							public void run() {
								((EditHouseActivity)mContext).closeDriveLockOut();
							}
						});
						break;		
					case ACTIVITY_POI:
						mContext.runOnUiThread(new Runnable() {

							public void run() {
								((POIMainActivity)mContext).closeDriveLockOut();
							}
						});
						break;			
				}
			}
			
			// Silence the ringer while driving and restore it afterwards
			if(driveMode){
				LogUtil.logMirrorLink(TAG +" [onDriveModeChange] driveMode = "+driveMode+", Call MirrorLinkDriveModeScreen !!");
			
				// The current mode is saved before silencing so the non-drive branch can put it
				// back.
				mStoredRingerMode = getRingerMode();
				setRingMode(AudioManager.RINGER_MODE_SILENT);
				
			}else {
				setRingMode(mStoredRingerMode);
				
			}
		}

	};

	IDisplayListener mDisplayListener = new IDisplayListener.Stub() {

		@Override
		public void onPixelFormatChanged(Bundle pixelFormat)
				throws RemoteException {
			
			
		}

		@Override
		public void onDisplayConfigurationChanged(Bundle displayConfiguration)
				throws RemoteException {			
			
		}

	};

	IConnectionListener mConnectionListener = new IConnectionListener.Stub() {

		@Override
		public void onRemoteDisplayConnectionChanged(
				int remoteDisplayConnected) throws RemoteException {

		}

		@Override
		public void onMirrorLinkSessionChanged(
				boolean mirrolinkSessionIsEstablished) throws RemoteException {
			LogUtil.logMirrorLink(TAG + "[mConnectionListener] mirrolinkSessionIsEstablished = " + mirrolinkSessionIsEstablished);
		}

		@Override
		public void onAudioConnectionsChanged(Bundle audioConnected)
				throws RemoteException {
			
		}

	};

	/**
	 * root is the decor view so the cover can overlay the whole window; ACTIVITY_FLAG is computed
	 * once here, so each activity needs its own instance.
	 */
	public DriverModeScrewdriver(Activity activity, Gogo3App mirrorLinkApplicationContext) {
		mContext = activity;
		
		mMirrorLinkApplicationContext = mirrorLinkApplicationContext;
		
		root = (ViewGroup) mContext.getWindow().getDecorView();
		
		ACTIVITY_FLAG = activitySelector();
	}

	public void openDriveModeCover() {
		
		
		
		// Both flags are set on the calling thread before the post, so they take effect before the
		// cover is drawn.
		EnNavCore2Activity.isDriveMode = true;
		EnNavCore2Activity.isDriveModeUIChange = true; 

		mContext.runOnUiThread(new Runnable() {

			public void run() {			
				
				// The null check makes repeat calls do nothing while a cover is already attached.
				if (driveCover == null) {

					if (mContext instanceof EnNavCore2Activity) {
						navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
						
						// hide title bar
						if (navcore.titlebarlayout != null)
							navcore.titlebarlayout
									.setVisibility(ViewGroup.GONE);

						// hide keypad
						InputMethodManager imm = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// The toggle runs only while the input method accepts text, since
						// toggleSoftInput would otherwise show the keyboard rather than hide it.
						if (imm.isAcceptingText())
							imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,
									0);

						// Inflated without a parent and then attached to the decor view;
						// bringToFront keeps it above the existing content.
						driveCover = (ViewGroup) mContext.getLayoutInflater()
								.inflate(R.layout.drive_mode_screen, null);

						root.addView(driveCover);

						driveCover.bringToFront();

						coverText = (TextView) driveCover
								.findViewById(R.id.cover_text);
						// An alpha of 90 out of 255 keeps the cover background mostly see-through,
						// so the map stays visible beneath it.
						coverText.getBackground().setAlpha(90);
						
						// Each touch event (down, move and up alike) calls showDialog(74);
						// returning false leaves the event unconsumed by this listener.
						coverText.setOnTouchListener(new View.OnTouchListener(){
							public boolean onTouch(View v, MotionEvent event) {								
								navcore.showDialog(74);

								return false;
							}									
						});
						navcore.btnSlideOff();

						navcore.dismissDialogsInMainMap();

					} else {
						
						
						// Any other screen starts the map activity with REORDER_TO_FRONT |
						// CLEAR_TOP and finishes itself, without adding a cover in this branch.
						Intent intent = new Intent(mContext, EnNavCore2Activity.class);						
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mContext.startActivity(intent);
						mContext.finish();
						
					}
				
				}
			}
		});

	}

	public void closeDriveModeCover() {
		

		
		
		// isDriveMode is cleared at once, but isDriveModeUIChange is cleared only inside the
		// posted runnable, after the cover is removed.
		EnNavCore2Activity.isDriveMode = false;
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				root.removeView(driveCover);
				driveCover = null;
				coverText = null;

				// The title bar comes back only when mapMode is 0 or 1; any other map mode leaves
				// it hidden.
				boolean showTitlebar = (EnNavCore2Activity.mapMode == 0 || EnNavCore2Activity.mapMode == 1);
				navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
				if (navcore.titlebarlayout != null && showTitlebar == true)
					navcore.titlebarlayout.setVisibility(ViewGroup.VISIBLE);
				EnNavCore2Activity.isDriveModeUIChange = false;
				
				
			}
		});
	}
	
	public void showLockoutDialog(){
		
		// The dialog is built on the first call and reused; later calls only show it again if it
		// is hidden.
		if(dialog == null) {
			mCustomDialog = null;
			
			mCustomDialog = new CustomDialog(mContext, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(R.string.LOCKOUTMSG);
			// Not cancelable, so only the OK button closes it.
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(mContext.getString(R.string.OK), new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					mCustomDialog.dismiss();
					// For flag values 2 to 6, OK also schedules setLeftButtonRequest 500 ms later;
					// the map screen and unknown screens only dismiss the dialog.
					if(ACTIVITY_FLAG > ACTIVITY_NAVCORE && ACTIVITY_FLAG <= ACTIVITY_POI){
						 new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									((EnActivity)mContext).setLeftButtonRequest();
								}
							}, 500);
					}
				}
				
			});
		
			dialog = mCustomDialog;
		}
		
		
		if(!dialog.isShowing()){
			dialog.show();
		}

	}
	
	/**
	 * Any request code or result other than DRIVE_MODE_REQUEST with RESULT_OK is only logged.
	 */
	public void onResult(int requestCode, int resultCode) {
		
		LogUtil.logMirrorLink(TAG + " [DriverModeScrewdriver] requestCode = " + requestCode + ", resultCode = " + resultCode);
		
		if (requestCode == DRIVE_MODE_REQUEST && resultCode == Activity.RESULT_OK)
		{
			setRingMode(mStoredRingerMode);
		}
	}
	
	/**
	 * Each listener is registered together with this instance, and unregisterListener passes the
	 * same pairs back.
	 */
	public void registerListener() {
		LogUtil.logMirrorLink(TAG + " [DriverModeScrewdriver] registerListener");
		mMirrorLinkApplicationContext.registerDeviceStatusManager(this, mDeviceStatusListener);
		mMirrorLinkApplicationContext.registerDisplayManager(this, mDisplayListener);
	}
	
	public void unregisterListener() {
		
		LogUtil.logMirrorLink(TAG + " [DriverModeScrewdriver] unregisterListener");
		mMirrorLinkApplicationContext.unregisterDeviceStatusManager(this, mDeviceStatusListener);
		mMirrorLinkApplicationContext.unregisterDisplayManager(this, mDisplayListener);
	}
	
	private int getRingerMode()
	{
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		return am.getRingerMode();
	}
	
	private void setRingMode(int ringer)
	{
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		am.setRingerMode(ringer);
	}
	
	/**
	 * Example trace: the first call with no session moves the state from 0 to 1 and returns false;
	 * a call with a session sets 2 and returns true. A later call with no session while the state
	 * is 2 sends the task to the back, finishes the activity and returns false, and the state
	 * stays 2.
	 */
	public boolean isMLConnected(){
		IConnectionManager icm = mMirrorLinkApplicationContext.getConnectionManager();
		try{
			// No connection manager counts as not connected and leaves nConnectionState unchanged.
			if(icm == null)
				return false;
			else{
				if(mMirrorLinkApplicationContext.getConnectionManager().isMirrorLinkSessionEstablished()){
					nConnectionState = 2;
					return true;
				}else{
					// A session that was established has been lost: leave the app
					if(nConnectionState == 2){
						mContext.moveTaskToBack (true);
						mContext.finish();
					}else{
						nConnectionState = 1;
					}
					return false;
				}
			}
		}catch(RemoteException e){
			// A failed remote call is logged and treated as not connected, without touching the
			// state.
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Any activity that is not one of the six listed types yields ACTIVITY_UNKNWON (0).
	 */
	public int activitySelector(){
		
		int whichActivity = ACTIVITY_UNKNWON;
		
		if(mContext instanceof EnNavCore2Activity){
			whichActivity = ACTIVITY_NAVCORE;
		}else if(mContext instanceof EditCityActivity){
			whichActivity = ACTIVITY_CITY;
		}else if(mContext instanceof EditHouseActivity){			
			whichActivity = ACTIVITY_HOUSE;
		}else if(mContext instanceof EditStateActivity){
			whichActivity = ACTIVITY_STATE;
		}else if(mContext instanceof EditStreetActivity){
			whichActivity = ACTIVITY_STREET;
		}else if(mContext instanceof POIMainActivity){
			whichActivity = ACTIVITY_POI;
		}
		
		return whichActivity;
	}
}
