/*
 * Screen for speed-limit settings: an on/off toggle for SPEEDWARN, a seek bar for SPEEDTOLERANCE
 * and three radio rows for DISPLAYSPEEDWARN, each written straight into the shared Config and
 * pushed to the navigation activity with applyConfig. onResume redraws every control from Config,
 * so the widgets only mirror Config. When isMirrorLinkConnected is set, text sizes change and the
 * tolerance row is hidden; when MODE_MIRRORLINK_ROTARY is set, a RotaryFocusController moves focus
 * between the title-bar group and the row group, with listCover covering the rows until
 * listEnableForRotary removes it. A reset dialog open during a configuration change is dismissed
 * and reopened in the new instance.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.CustomDialogForMirrorLink;

public class SpeedLimitActivity extends AbstractSettingsActivity
{
	/**
	 * Shared configuration object; changes made here reach the navigation activity only when
	 * applyConfig is called.
	 */
	private Config config;

	private ImageView speedwarn_slider, always_radio, exceed_radio, never_radio, listCover;
	private TextView toler_rate;
	private SeekBar toler_seekbar;
	private RelativeLayout always_layout, exceed_layout, never_layout, speedwarn_layout;
	
	public TextView showonmap_title, always_text, exceed_text, never_text, speedwarn_text, leftText;
	public ImageView leftImg;
	/**
	 * These values are stored in config.DISPLAYSPEEDWARN and drive the radio icons in
	 * changeShowOnMapUI.
	 */
	private final int SHOWONMAP_ALWAYS = 0;
	private final int SHOWONMAP_EXCEED = 1;
	private final int SHOWONMAP_NEVER  = 2;
	
	/**
	 * Kept so onRetainNonConfigurationInstance can dismiss the reset dialog if it is still
	 * showing.
	 */
	private Dialog dialog;
	
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Returning TRUE marks that the reset dialog was open; onCreate sees a non-null retained
		// value and opens it again.
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			return Boolean.TRUE;
		}
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_speedlimit);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		
		config = GetConfig();
		
		setTitleBarText(R.string.SPEEDLIMIT);
		
		if (EnNavCore2Activity.isMirrorLinkConnected)
		{
			showonmap_title	= (TextView)findViewById(R.id.showonmap_title);
			always_text		= (TextView)findViewById(R.id.always_text);
			exceed_text		= (TextView)findViewById(R.id.exceed_text);
			never_text		= (TextView)findViewById(R.id.never_text);
			speedwarn_text	= (TextView)findViewById(R.id.speedwarn_text);
			leftText		= (TextView)findViewById(R.id.leftText);
			leftImg			= (ImageView)findViewById(R.id.leftImg);
			StringUtil.changeSizeForMirrorLink(this, showonmap_title	, 30);
			StringUtil.changeSizeForMirrorLink(this, always_text		, 30);
			StringUtil.changeSizeForMirrorLink(this, exceed_text		, 30);
			StringUtil.changeSizeForMirrorLink(this, never_text			, 30);
			StringUtil.changeSizeForMirrorLink(this, speedwarn_text		, 30);
			StringUtil.changeSizeForMirrorLink(this, leftText			, 23);
			StringUtil.changeSizeForMirrorLink(this, leftImg			, 30);
			// The section title is given the standard list row height so it lines up with the
			// resized rows.
			showonmap_title.getLayoutParams().height = (int) getResources().getDimension(R.dimen.list_1line_height);
		}
		
		listCover = (ImageView)findViewById(R.id.listCover);
		
		toler_rate = (TextView)findViewById(R.id.toler_rate);
		
		always_layout		= (RelativeLayout)findViewById(R.id.always_layout);
		exceed_layout		= (RelativeLayout)findViewById(R.id.exceed_layout);
		never_layout		= (RelativeLayout)findViewById(R.id.never_layout);
		speedwarn_layout	= (RelativeLayout)findViewById(R.id.speedwarn_body_layout);
		
		always_radio = (ImageView)findViewById(R.id.always_radio);
		exceed_radio = (ImageView)findViewById(R.id.exceed_radio);
		never_radio = (ImageView)findViewById(R.id.never_radio);
		speedwarn_slider = (ImageView)findViewById(R.id.speedwarn_slider);

		tolerlayout = (RelativeLayout) findViewById(R.id.toler_layout);
		if (EnNavCore2Activity.isMirrorLinkConnected)
		{
			// The tolerance control is not offered while isMirrorLinkConnected is set.
			tolerlayout.setVisibility(View.GONE);
		}
		toler_seekbar = (SeekBar)findViewById(R.id.toler_seekbar);
		toler_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				// Config is applied once when the finger lifts, not on every progress step.
				GlobalVariable.getInstance(SpeedLimitActivity.this).navCoreActivity.applyConfig();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// The bar's progress is the tolerance shifted by 10, e.g. progress 0 shows -10, 10
				// shows 0 and 15 shows 5; DISTANCEUNIT 0 picks the mph label.
				toler_rate.setText(new StringBuilder(String.valueOf(progress-10))
				.append(" ").append(config.DISTANCEUNIT == 0 ? getString(R.string.UNIT_MPH) : getString(R.string.UNIT_KMPERH))
				.toString());
				// The value is written to Config on every change, but it reaches the navigation
				// activity only through the applyConfig call in onStopTrackingTouch.
				config.SPEEDTOLERANCE = progress-10;
			}
		});
		
		if (!EnNavCore2Activity.isMirrorLinkConnected)
		{
			ViewTreeObserver vto = toler_seekbar.getViewTreeObserver(); 
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() 
			{
				@Override
				public boolean onPreDraw() 
				{
					// Once the seek bar is measured, the thumb bitmap is scaled to a square whose
					// side equals the bar's height.
					Drawable thumb = getResources().getDrawable(R.drawable.settingbar_bt_n);
					int h = toler_seekbar.getMeasuredHeight();
					int w = h;
					Bitmap bmpOrg = ((BitmapDrawable) thumb).getBitmap();
					Bitmap bmpScaled = Bitmap.createScaledBitmap(bmpOrg, w, h, true);
					Drawable scaledThumb = new BitmapDrawable(getResources(), bmpScaled);
					scaledThumb.setBounds( 0, 0, scaledThumb.getIntrinsicWidth(), scaledThumb.getIntrinsicHeight());
					toler_seekbar.setThumb(scaledThumb);
					// The listener removes itself so the scaling runs once, and returning false
					// cancels this draw pass so the next one uses the new thumb.
					toler_seekbar.getViewTreeObserver().removeOnPreDrawListener(this);
					return false;
				}
			});
		}
		
		// Non-null only when the previous instance dismissed an open reset dialog.
		boolean reshowReset = getLastNonConfigurationInstance() != null;
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			// First focus group holds the title buttons, listCover and the left button; the second
			// holds the four setting rows.
			int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId(), R.id.btn_left};
			int[] secondid = {always_layout.getId(), exceed_layout.getId(), never_layout.getId(), speedwarn_layout.getId()};
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 0);
			setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
			
			listCover.setNextFocusUpId(getTitleLeftButtonID());
			findViewById(R.id.btn_left).setNextFocusLeftId(listCover.getId());
			
			listEnableForRotary();
		} else {
			listCover.setVisibility(View.GONE);
		}

		// The dialog is reopened only after the rotary controller exists, since btnReset hands the
		// dialog to it in rotary mode.
		if (reshowReset)
		{
			btnReset(null);
		}
	}
	
	protected void onResume()
	{
		super.onResume();
		
		if(config.SPEEDWARN)
			speedwarn_slider.setImageResource(R.drawable.icon_onoff_on);
		else
			speedwarn_slider.setImageResource(R.drawable.icon_onoff_off);
		
		// Config holds the tolerance, so 10 is added to get the bar position, e.g. a tolerance of
		// -3 gives progress 7.
		toler_seekbar.setProgress(config.SPEEDTOLERANCE+10);
		// Written after setProgress, so this text replaces whatever onProgressChanged set.
		toler_rate.setText(new StringBuilder(String.valueOf(config.SPEEDTOLERANCE)).append(" ").append(config.DISTANCEUNIT == 0 ? "mph" : "km/h").toString());
		
		changeShowOnMapUI(config.DISPLAYSPEEDWARN);
	}
	
	public void btnWarning(View v)
	{
		// Each tap flips the warning flag, updates the slider image and applies the change right
		// away.
		config.SPEEDWARN = !config.SPEEDWARN;
		if(config.SPEEDWARN)
			speedwarn_slider.setImageResource(R.drawable.icon_onoff_on);
		else
			speedwarn_slider.setImageResource(R.drawable.icon_onoff_off);
		GlobalVariable.getInstance(SpeedLimitActivity.this).navCoreActivity.applyConfig();
	}
	
	public void btnSelectShowOnMap(View v)
	{
		switch (v.getId()) {
		case R.id.always_layout:
			changeShowOnMapUI(SHOWONMAP_ALWAYS);
			config.DISPLAYSPEEDWARN = SHOWONMAP_ALWAYS;
			
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			// Picking Always shows the speed text again only when mapMode is 3; the other two
			// choices hide it in every mode.
			if(EnNavCore2Activity.mapMode == 3)
				navcore.tvSpeed.setVisibility(View.VISIBLE);
			
			break;
		case R.id.exceed_layout:
			changeShowOnMapUI(SHOWONMAP_EXCEED);
			config.DISPLAYSPEEDWARN = SHOWONMAP_EXCEED;
			GlobalVariable.getInstance(SpeedLimitActivity.this).navCoreActivity.tvSpeed.setVisibility(View.GONE);
			break;
		case R.id.never_layout:
			changeShowOnMapUI(SHOWONMAP_NEVER);
			config.DISPLAYSPEEDWARN = SHOWONMAP_NEVER;
			GlobalVariable.getInstance(SpeedLimitActivity.this).navCoreActivity.tvSpeed.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
		// Applied after every case, including an unknown view id that changes nothing.
		GlobalVariable.getInstance(SpeedLimitActivity.this).navCoreActivity.applyConfig();
	}
	
	/**
	 * Shows exactly one selected radio icon for a value from 0 to 2; any other index leaves the
	 * icons as they were.
	 */
	public void changeShowOnMapUI(int index){
		switch (index) {
		case SHOWONMAP_ALWAYS:
			always_radio.setImageResource(R.drawable.icon_check_s);
			exceed_radio.setImageResource(R.drawable.icon_check_n);
			never_radio.setImageResource(R.drawable.icon_check_n);
			break;
		case SHOWONMAP_EXCEED:
			always_radio.setImageResource(R.drawable.icon_check_n);
			exceed_radio.setImageResource(R.drawable.icon_check_s);
			never_radio.setImageResource(R.drawable.icon_check_n);
			break;
		case SHOWONMAP_NEVER:
			always_radio.setImageResource(R.drawable.icon_check_n);
			exceed_radio.setImageResource(R.drawable.icon_check_n);
			never_radio.setImageResource(R.drawable.icon_check_s);
			break;
		default:
			break;
		}
	}
	public void btnReset(View v)
	{
		dialog = SettingListOnlyActivity.resetConfig(this, 19);
		// In rotary mode, the dialog is passed to the controller with a key listener so rotary
		// input can also move focus inside the dialog.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink) dialog, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Only key-down events other than back are remapped; back and key-up events
					// fall through to the dialog's default handling.
					if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_BACK))
					{
						return remapKeyCodeForRotary(keyCode, event, cont);
					}
					return false;
				}
			});
		StringUtil.registerDialogForMySpin(dialog);
	}
	
	/**
	 * Closes the screen with the reverse of the slide animation set in onCreate.
	 */
	public void back() { 
		finish(); 
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode, a key the controller handles is consumed; back at the top step covers
		// the rows again and leaves the screen unless the title left button holds focus.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			if (cont.isTopStepUI() && (keyCode == KeyEvent.KEYCODE_BACK)) {
				listDisableForRotary();
				if(!findViewById(getTitleLeftButtonID()).isFocused())
				{
					back();
					return super.onKeyDown(keyCode, event);
				}
			}
			return true;
		}
		// Outside rotary handling, back on key-down closes the screen and returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if(keyCode == KeyEvent.KEYCODE_BACK){
				back();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}

	@Override
	public void titleRightButtonClicked()
	{
		final EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
		EnNavCore2Activity.isLeftFromSlide = false;
		// The slide menu is closed first when slideMenuOut is above 1.
		if(EnNavCore2Activity.slideMenuOut>1) navcore.btnSlideOff();

		Handler handler = new Handler();
		// After 400 ms the navigation activity is started with the given flags and this screen
		// finishes with the reverse slide.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Intent intent = new Intent(SpeedLimitActivity.this, EnNavCore2Activity.class);
				intent.addFlags(0x24000000);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}
	
	
	
	//Rotary
	private RotaryFocusController cont;
	RelativeLayout tolerlayout;
	
	public void btnOpenList(View v)
	{
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			listEnableForRotary();
		}
	}
	/**
	 * Uncovers the rows and makes left and right focus moves, and up from the first row, stay on
	 * the same row, so rotary input moves only down and up through the rows before the controller
	 * advances to the row group.
	 */
	public void listEnableForRotary()
	{
		listCover.setVisibility(View.INVISIBLE);
		always_layout.setNextFocusUpId(always_layout.getId());			always_layout.setNextFocusLeftId(always_layout.getId());	always_layout.setNextFocusRightId(always_layout.getId());
		exceed_layout.setNextFocusLeftId(exceed_layout.getId());		exceed_layout.setNextFocusRightId(exceed_layout.getId());
		never_layout.setNextFocusLeftId(never_layout.getId());			never_layout.setNextFocusRightId(never_layout.getId());
		speedwarn_layout.setNextFocusLeftId(speedwarn_layout.getId());	speedwarn_layout.setNextFocusRightId(speedwarn_layout.getId());
		cont.setFocusFirst();
		cont.setNextStep();
	}
	
	/**
	 * Covers the rows again and returns focus to the first group and the left button.
	 */
	public void listDisableForRotary()
	{
		listCover.setVisibility(View.VISIBLE);
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
