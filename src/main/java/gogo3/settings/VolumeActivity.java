/*
 * Shows a volume settings screen: a guidance-volume seek bar and two on/off toggles, all backed by
 * fields of the shared Config object. onResume copies Config into the widgets, and the click and
 * seek-bar listeners write changes straight back to Config (and, for volume, to the TTS manager).
 * Under mirror link, texts are resized and the volume block is hidden. In rotary mode a
 * RotaryFocusController moves focus between the title buttons and the list, with listCover
 * blocking the list until it is opened. A reset dialog survives recreation:
 * onRetainNonConfigurationInstance dismisses it and onCreate reopens it.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.CustomDialogForMirrorLink;

public class VolumeActivity extends AbstractSettingsActivity{
	/**
	 * Progress runs 0–100 and Config stores progress/5, so levels are 0–20; onResume multiplies by
	 * this factor to restore the bar.
	 */
	private static final int MULTIPLE = 5;
	LinearLayout GuidanceVolume;
	private AudioManager audioManager;
	private ImageView listCover,seekBarCover;
	private LinearLayout btn_left;

	private SeekBar SbGuidance;
	private Config config;
	private Dialog dialog;
	public TextView leftText, saveVolume, lowerMusic;
	public ImageView leftImg;
	private ImageView imageSaveVolume, imageLowerMusic;
	private RelativeLayout layoutInter, layoutSpeed;
	private RotaryFocusController cont;

	/**
	 * The row layout and its icon share one case, so tapping either flips the same Config flag and
	 * the icon always shows the new value.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.layoutSpeed:
			case R.id.imageSaveVolume:
				if(config.SAVEVOLUMEAUTO){
					config.SAVEVOLUMEAUTO = false;
					imageSaveVolume.setImageResource(R.drawable.icon_onoff_off);
				}else{
					config.SAVEVOLUMEAUTO = true;
					imageSaveVolume.setImageResource(R.drawable.icon_onoff_on);
				}
				break;

			case R.id.layoutInter:
			case R.id.imageLowerMusic:
					if(config.LOWERMUSICDURINGGUIDANCE){
					config.LOWERMUSICDURINGGUIDANCE = false;
					imageLowerMusic.setImageResource(R.drawable.icon_onoff_off);
				}else{
					config.LOWERMUSICDURINGGUIDANCE = true;
					imageLowerMusic.setImageResource(R.drawable.icon_onoff_on);
				}
				break;
			}
		}

	};
	
	private SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// In this file only SbGuidance registers this listener; fromUser is ignored, so
			// programmatic setProgress calls also reach here.
			if(seekBar.getId()==SbGuidance.getId()) {
				// Config keeps the floor, e.g. progress 7 gives level 1 and progress 3 gives level
				// 0.
				config.VOLUMELEVEL = progress/MULTIPLE;
				
				int nowVol;
				
				// keep any non-zero progress below one step audible
				if(progress/MULTIPLE==0 ){
					// Only progress 1–4 rounds up: progress 3 gives nowVol 1 while Config still
					// holds 0, so the bar returns to 0 on the next onResume. Progress 0 stays 0,
					// and progress 12 gives 2.
					if(progress%MULTIPLE==0){
						nowVol = progress/MULTIPLE;
					}else{
						nowVol = progress/MULTIPLE + 1;
					}
				}else{
					nowVol = progress/MULTIPLE;
				}
				
				// The TTS manager receives nowVol, which can differ from the stored level.
				GlobalVariable.getInstance(VolumeActivity.this).ttsMgr.setVolume(nowVol);
				
				LogUtil.logMethod("[SEEKBAR][GUIDANCE] STREAM_MUSIC vol = "+progress+" , "+progress/MULTIPLE+
						", nowVol = "+nowVol);
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress/MULTIPLE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				LogUtil.logMethod("[SEEKBAR][MEDIA] STREAM_SYSTEM vol = "+progress+" , "+progress/MULTIPLE+", "+audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};
	
	/**
	 * Returns TRUE only while the reset dialog is showing; dismissing it here keeps the window
	 * from outliving the activity, and onCreate reads the marker to show it again.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		if (dialog == null || !dialog.isShowing()) return null;
		else{
			dialog.dismiss();
			return Boolean.TRUE;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_volume);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		
		// Config must be fetched before the listeners or onResume read it.
		config = GetConfig();
    	setTitleBarText(R.string.VOLUME);
    	
    	//mirror link size
    			if(EnNavCore2Activity.isMirrorLinkConnected){
    				// These views are looked up only under mirror link, so outside it leftText,
    				// leftImg, saveVolume and lowerMusic stay null.
    				saveVolume   = (TextView)findViewById(R.id.saveVolume);
    				lowerMusic   = (TextView)findViewById(R.id.lowerMusic);
    				leftText     = (TextView)findViewById(R.id.leftText);
    				leftImg      =    (ImageView)findViewById(R.id.leftImg);
    				
    				StringUtil.changeSizeForMirrorLink(this,saveVolume, 23);
    				StringUtil.changeSizeForMirrorLink(this,lowerMusic, 23);
    				StringUtil.changeSizeForMirrorLink(this,leftText, 23);
    				
    				StringUtil.changeSizeForMirrorLink(this, leftImg, 30);
    				
    				
    				saveVolume.setText(getString(R.string.SAVEVOLUMESET_ML));
    				lowerMusic.setText(getString(R.string.MUSICVOLUMEDOWN_ML));
    				
    				
    			}
    	
    	
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		listCover = (ImageView)findViewById(R.id.listCover);
		seekBarCover = (ImageView)findViewById(R.id.seekBarCover);
		
		SbGuidance = (SeekBar) findViewById(R.id.seekBar1);//音量
		// The maximum of 100 pairs with MULTIPLE to give 20 steps.
		SbGuidance.setMax(100); //設定最大值
		SbGuidance.setOnSeekBarChangeListener(onChange);
		
		btn_left  = (LinearLayout)findViewById(R.id.btn_left);
		
		if(!EnNavCore2Activity.isMirrorLinkConnected){
			//Resize the seekbar thumb so its width and height equal the seekbar's height
			final ViewTreeObserver vto = SbGuidance.getViewTreeObserver();
			// Measured height is still 0 before layout, so the thumb is scaled in the first
			// pre-draw pass. The listener then removes itself so this runs once. The cast requires
			// the drawable to be a BitmapDrawable.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
				
					Drawable thumb = getResources().getDrawable(R.drawable.settingbar_bt_n);
			        int w = SbGuidance.getMeasuredHeight();    //thumb width follows the seekbar height
			        int h = SbGuidance.getMeasuredHeight();   //get the height of the seekbar
			        Bitmap bmpOrg = ((BitmapDrawable) thumb).getBitmap();
			        Bitmap bmpScaled = Bitmap.createScaledBitmap(bmpOrg, w, h, true);
			        Drawable scaledThumb = new BitmapDrawable(getResources(), bmpScaled);
			        // The thumb becomes a square whose side equals the seek bar's measured height.
			        scaledThumb.setBounds(0, 0, scaledThumb.getIntrinsicWidth(), scaledThumb.getIntrinsicHeight());
			        SbGuidance.setThumb(scaledThumb);
			        
				SbGuidance.getViewTreeObserver().removeOnPreDrawListener(this);
	  		    return true;
				}
			});
		}

		imageSaveVolume = (ImageView)findViewById(R.id.imageSaveVolume);
		imageSaveVolume.setOnClickListener(mClickListener);
		
		imageLowerMusic = (ImageView)findViewById(R.id.imageLowerMusic);
		imageLowerMusic.setOnClickListener(mClickListener);
		
		layoutSpeed = (RelativeLayout)findViewById( R.id.layoutSpeed);
		layoutSpeed.setOnClickListener(mClickListener);
		layoutInter = (RelativeLayout)findViewById( R.id.layoutInter) ;
		layoutInter.setOnClickListener(mClickListener);
		// layoutInter is hidden but still listed in the rotary focus list below.
		layoutInter.setVisibility(View.GONE);
		
		// Non-null only when the previous instance returned TRUE because its reset dialog was
		// open.
		boolean reopenReset = getLastNonConfigurationInstance() != null;
        
        GuidanceVolume = (LinearLayout)findViewById(R.id.guidance_volume);//音量整塊
        
        if(EnNavCore2Activity.isMirrorLinkConnected){
        	GuidanceVolume.setVisibility(View.GONE);
        }
        
        seekBarCover.setVisibility(View.GONE);
        
	  if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
	  {
		  // Title-bar targets form the controller's base group, and the two rows form the list
		  // group added next.
		  int titleBtnID[]={getTitleLeftButtonID(),getTitleRightButtonID(),listCover.getId(),btn_left.getId()};
		  int list1ID[] = {
			layoutSpeed.getId(),
			layoutInter.getId(),
		  };
					
		  cont = new RotaryFocusController(this, titleBtnID, 0);
		  cont.addFocusList(list1ID, 0);
		  
		  // Up from listCover and left from btn_left lead back into the title area.
		  setTitleLeftButtonNextFocus(0,0,0,listCover.getId());
		  listCover.setNextFocusUpId(getTitleLeftButtonID());
		  btn_left.setNextFocusLeftId(listCover.getId());
		  listEnableForRotary();//list 一開始是將焦點移到第一個list item
		  
	   }else{
		      listCover.setVisibility(View.GONE);
	   }
	  // The reset dialog is reopened last because in rotary mode btnReset needs cont.
	  if (reopenReset) btnReset(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so changes made while the screen was hidden are shown.
		if(config.SAVEVOLUMEAUTO){
			imageSaveVolume.setImageResource(R.drawable.icon_onoff_on);
		}else{
			imageSaveVolume.setImageResource(R.drawable.icon_onoff_off);
		}
		if(config.LOWERMUSICDURINGGUIDANCE){
			imageLowerMusic.setImageResource(R.drawable.icon_onoff_on);
		}else{
			imageLowerMusic.setImageResource(R.drawable.icon_onoff_off);
		}
		// If the value differs, this fires onProgressChanged, which rewrites VOLUMELEVEL with the
		// same level and reapplies the TTS volume.
		SbGuidance.setProgress(config.VOLUMELEVEL*MULTIPLE);
	}
	


	public void btnReset(View v){
		// The dialog is kept in a field so onRetainNonConfigurationInstance can check it.
		dialog = SettingListOnlyActivity.resetConfig(this,18);		
		// In rotary mode the dialog is cast to CustomDialogForMirrorLink. Non-back key-downs go
		// through the rotary remap; back and key-ups return false and keep default handling.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {
    		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
    			    
				   if(event.getAction() == KeyEvent.ACTION_DOWN )
				   {
					   if(keyCode!=KeyEvent.KEYCODE_BACK)
					   {
						 return remapKeyCodeForRotary(keyCode, event, cont);
				           } 
				   }
				  
				   return false;
    			}});
		StringUtil.registerDialogForMySpin(dialog);
	}
	
	
	public void back(){
		
      finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			
	}
	 /************************************Key Press********************************************************/
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){
	  boolean ret;
	  // A remapped key is consumed. Back at the top step also re-covers the list and leaves the
	  // screen, unless the title left button already has focus.
	  if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)){
	   ret = true;
	   if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK){
	                listDisableForRotary();
	                if(!findViewById(getTitleLeftButtonID()).isFocused()){
	                	back();
	                    return super.onKeyDown(keyCode, event);
	                 }
	         }
	  }
	  else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
	   // Plain back finishes the screen but reports the key as unhandled.
	   back(); 
	   ret = false;
	  }
	  else{
	   ret = super.onKeyDown(keyCode, event);
	  }
	  return ret;
	 }
	 
	 @Override
		public void titleLeftButtonClicked() {
		  back();
		}
		
		@Override
		public void titleRightButtonClicked() {
			EnNavCore2Activity navcore = GlobalVariable.getInstance(VolumeActivity.this).navCoreActivity;
		  	navcore.isLeftFromSlide = false;
		  	if(EnNavCore2Activity.slideMenuOut > 1) navcore.btnSlideOff();
		  	
		  	// The 400 ms delay gives btnSlideOff time to act before returning. CLEAR_TOP with
		  	// SINGLE_TOP brings the existing main activity to the front instead of creating
		  	// another.
		  	Handler handler = new Handler();
		  	handler.postDelayed(new Runnable() {
		  		@Override
		  		public void run() {
		  			Intent intent = new Intent(VolumeActivity.this, EnNavCore2Activity.class);
			  		intent.addFlags(
			  					Intent.FLAG_ACTIVITY_CLEAR_TOP |
			  					Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  		startActivity(intent);
			  		finish();
			  		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		  		}
		  	}, 400);
		}

		/********************************************Rotary*************************************************/
		public void btnOpenList(View v){
		   if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			   listEnableForRotary();//list item 開放                  
		                            }
		}
		
		/**
		 * Advances the rotary controller one step, only in rotary mode.
		 */
		public void btnOpenSeekbar(View v){
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				cont.setNextStep();
			}
		}

		/**
		 * Hides the cover (INVISIBLE keeps its layout space). Each row's left and right focus
		 * points to itself, and layoutSpeed's up does too, so the rotary stays inside the list.
		 * Focus then goes to the first item and the controller steps in.
		 */
		public void listEnableForRotary(){
			listCover.setVisibility(View.INVISIBLE);
			layoutSpeed.setNextFocusUpId(layoutSpeed.getId());
			layoutSpeed.setNextFocusLeftId(layoutSpeed.getId());
			layoutSpeed.setNextFocusRightId(layoutSpeed.getId());
			layoutInter.setNextFocusLeftId(layoutInter.getId());
			layoutInter.setNextFocusRightId(layoutInter.getId());
			cont.setFocusFirst();
			cont.setNextStep();
		}
		
		/**
		 * Reverses listEnableForRotary: shows the cover, resets the controller's focus and returns
		 * focus to the title left button.
		 */
		public void listDisableForRotary(){
			listCover.setVisibility(View.VISIBLE);
			cont.setFocusFirst();
			setFocusLeftButton();
		}
}
