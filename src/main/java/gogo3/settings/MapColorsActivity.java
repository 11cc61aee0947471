/*
 * Shows a settings screen where the day and night map colors each cycle through three choices,
 * drawn as three radio images and a preview image per panel. Tapping a panel starts a half-turn in
 * applyRotation. When that turn ends, RotationListener posts a Switcher, which advances the choice
 * in config, redraws the panel, asks the navigation activity to change the map color, and turns
 * the panel back. onResume redraws both panels from config. In rotary mirror-link mode,
 * RotaryFocusController moves focus between the title buttons and the panels, and an open reset
 * dialog is reopened after a configuration change.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.view.RotationAnimation;

public class MapColorsActivity extends AbstractSettingsActivity {
	/**
	 * Shared settings object: onResume reads DAYCOLOR and NIGHTCOLOR from it and Switcher writes
	 * the new choice straight back into it.
	 */
	private Config config = null;

	/**
	 * Cover over the panels: in rotary mode it is hidden while the panels have focus and shown
	 * when focus goes back to the title bar; otherwise it is removed with GONE.
	 */
	private ImageView listCover;

	private ImageView daySel1;
	private ImageView daySel2;
	private ImageView daySel3;

	private ImageView nightSel1;
	private ImageView nightSel2;
	private ImageView nightSel3;

	private ImageView dayImage;
	private ImageView nightImage;

	private View dayPanel;
	private View nightPanel;

	/**
	 * Created only in rotary mode; each use is reached only when MODE_MIRRORLINK_ROTARY is set,
	 * either directly or through the caller.
	 */
	private RotaryFocusController cont;

	/**
	 * Last reset dialog, kept so onRetainNonConfigurationInstance can dismiss it and mark it for
	 * reopening.
	 */
	private Dialog dialog;

	@Override
	/**
	 * Object 안에 Dialog 가 있다면 Dialog.dismiss() 후 반환한다.
	 */
	public Object onRetainNonConfigurationInstance() {
		// On a configuration change a showing dialog is dismissed and TRUE is returned; the new
		// instance's onCreate sees a non-null value and calls btnReset(null) to show a fresh one,
		// while null means no dialog is reopened.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return Boolean.TRUE;
		} else {
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_mapcolors);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		config = GetConfig();
		setTitleBarText(R.string.MAPCOLORS);

		listCover = (ImageView) findViewById(R.id.listCover);

		daySel1 = (ImageView) findViewById(R.id.daySel1);
		daySel2 = (ImageView) findViewById(R.id.daySel2);
		daySel3 = (ImageView) findViewById(R.id.daySel3);

		nightSel1 = (ImageView) findViewById(R.id.nightSel1);
		nightSel2 = (ImageView) findViewById(R.id.nightSel2);
		nightSel3 = (ImageView) findViewById(R.id.nightSel3);

		dayImage = (ImageView) findViewById(R.id.dayImage);
		nightImage = (ImageView) findViewById(R.id.nightImage);

		dayPanel = (View) findViewById(R.id.dayPanel);
		nightPanel = (View) findViewById(R.id.nightPanel);

		// Read early but acted on only after the rotary setup, so a reopened dialog's key listener
		// can already use cont.
		boolean reshowReset = getLastNonConfigurationInstance() != null;
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {

			// Focus step one holds the title buttons, the left button and the cover; step two
			// holds the two panels.
			int[] firstid = { getTitleLeftButtonID(), getTitleRightButtonID(), R.id.btn_left, listCover.getId() };

			int[] secondid = { dayPanel.getId(), nightPanel.getId() };

			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 0);

			listEnableForRotary();
		} else {
			// GONE also drops the cover from layout, unlike the INVISIBLE used in
			// listEnableForRotary.
			listCover.setVisibility(View.GONE);
		}

		if (reshowReset) {
			btnReset(null);
		}
	}

	@Override
	protected void onResume() {
    	super.onResume();
    	
        boolean isPortrait = OrientationControl.isPortrait(this);
		// Values 0, 1 and 2 select the first, second or third radio; any other value leaves the
		// images as the layout drew them. The day preview is the same car symbol drawable for
		// every choice and orientation.
		switch (config.DAYCOLOR) {
		case 0:
			daySel1.setImageResource(R.drawable.bt_radio2_s);
			daySel2.setImageResource(R.drawable.bt_radio2_n);
			daySel3.setImageResource(R.drawable.bt_radio2_n);
			
			if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
			else dayImage.setImageResource(R.drawable.map_carsymbol);
			break;
		case 1:
			daySel1.setImageResource(R.drawable.bt_radio2_n);
			daySel2.setImageResource(R.drawable.bt_radio2_s);
			daySel3.setImageResource(R.drawable.bt_radio2_n);
			
			if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
			else dayImage.setImageResource(R.drawable.map_carsymbol);
			break;
		case 2:
			daySel1.setImageResource(R.drawable.bt_radio2_n);
			daySel2.setImageResource(R.drawable.bt_radio2_n);
			daySel3.setImageResource(R.drawable.bt_radio2_s);
			
			if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
			else dayImage.setImageResource(R.drawable.map_carsymbol);
			break;
		}
		
		// Night choices also pick a preview by orientation, with the _w drawable in landscape,
		// e.g. NIGHTCOLOR 1 in landscape shows map2_2_nig_w.
		switch (config.NIGHTCOLOR) {
		case 0:
			nightSel1.setImageResource(R.drawable.bt_radio2_s);
			nightSel2.setImageResource(R.drawable.bt_radio2_n);
			nightSel3.setImageResource(R.drawable.bt_radio2_n);
			
			if (isPortrait) nightImage.setImageResource(R.drawable.map2_1_nig);
			else nightImage.setImageResource(R.drawable.map2_1_nig_w);
			break;
		case 1:
			nightSel1.setImageResource(R.drawable.bt_radio2_n);
			nightSel2.setImageResource(R.drawable.bt_radio2_s);
			nightSel3.setImageResource(R.drawable.bt_radio2_n);
			
			if (isPortrait) nightImage.setImageResource(R.drawable.map2_2_nig);
			else nightImage.setImageResource(R.drawable.map2_2_nig_w);
			break;
		case 2:
			nightSel1.setImageResource(R.drawable.bt_radio2_n);
			nightSel2.setImageResource(R.drawable.bt_radio2_n);
			nightSel3.setImageResource(R.drawable.bt_radio2_s);
			
			if (isPortrait) nightImage.setImageResource(R.drawable.map2_3_nig);
			else nightImage.setImageResource(R.drawable.map2_3_nig_w);
			break;
		}
		
	}
	
	private void applyRotation(View v, float start, float end) {

		// The image and the panel of a side both turn the whole panel; any other view id falls to
		// the night panel. The listener gets the panel, so Switcher later switches on the panel
		// id.
		if (v.getId() == R.id.dayImage || v.getId() == R.id.dayPanel)
			v = dayPanel;
		else
			v = nightPanel;

		// Pivot at the panel centre, e.g. a 400 by 240 panel turns about (200, 120); a panel not
		// yet laid out has size 0 and pivots at its corner.
		float centerX = v.getWidth() / 2.0f;
		float centerY = v.getHeight() / 2.0f;

		// First half-turn from start to end in 100 ms, accelerating; fillAfter holds the end angle
		// until Switcher starts the return turn from -90.
		RotationAnimation rotation = new RotationAnimation(1, start, end, centerX,
				centerY, 300.0f, true);
		rotation.setDuration(100);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new RotationListener(v));

		v.startAnimation(rotation);
	}

	/**
	 * 그림 돌리기 listener
	 * 
	 * @param v
	 */
	public void btnDay(View v) {
		// Only starts the turn; the color changes in Switcher after the animation ends.
		applyRotation(v, 0, 90);
	}

	/**
	 * Same half-turn as btnDay; applyRotation picks the night panel from the view id.
	 */
	public void btnNight(View v) {
		applyRotation(v, 0, 90);
	}

	public void btnReset(View v) {
			// 16 is SettingList.FLAG_DISPLAY_MAPCOLOR. v is unused, so onCreate can pass null, and
			// the dialog is kept in the field for onRetainNonConfigurationInstance.
			dialog = SettingListOnlyActivity.resetConfig(this, 16);
		
			if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
				// In rotary mode the dialog's ACTION_DOWN keys other than BACK are remapped
				// through the controller; BACK and key-up events return false, so the dialog
				// handles them itself.
				cont.setDialogRotaryEvent(this, (CustomDialog)dialog, new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK)
								? remapKeyCodeForRotary(keyCode, event, cont) : false;
					}
				});
			}
			StringUtil.registerDialogForMySpin(dialog);
	}

	/**
	 * Second half of the flip, run on the UI thread. It cycles the choice 0 to 1 to 2 to 0 and
	 * redraws only the two radios that change, which depends on onResume having drawn a consistent
	 * set.
	 */
	private class Switcher implements Runnable {
		private View v;

		public Switcher(View v) {
			this.v = v;
		}

		public void run() {
            boolean isPortrait = OrientationControl.isPortrait(MapColorsActivity.this);
			switch (v.getId()) {
			case R.id.dayPanel:
				switch (config.DAYCOLOR) {
				case 0:
					daySel1.setImageResource(R.drawable.bt_radio2_n);
					daySel2.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
					else dayImage.setImageResource(R.drawable.map_carsymbol);
					config.DAYCOLOR = 1;
					break;
				case 1:
					daySel2.setImageResource(R.drawable.bt_radio2_n);
					daySel3.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
					else dayImage.setImageResource(R.drawable.map_carsymbol);
					config.DAYCOLOR = 2;
					break;
				case 2:
					daySel3.setImageResource(R.drawable.bt_radio2_n);
					daySel1.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) dayImage.setImageResource(R.drawable.map_carsymbol);
					else dayImage.setImageResource(R.drawable.map_carsymbol);
					config.DAYCOLOR = 0;
					break;
				}
				break;
			case R.id.nightPanel:
				switch (config.NIGHTCOLOR) {
				case 0:
					nightSel1.setImageResource(R.drawable.bt_radio2_n);
					nightSel2.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) nightImage.setImageResource(R.drawable.map2_2_nig);
					else nightImage.setImageResource(R.drawable.map2_2_nig_w);
					config.NIGHTCOLOR = 1;
					break;
				case 1:
					nightSel2.setImageResource(R.drawable.bt_radio2_n);
					nightSel3.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) nightImage.setImageResource(R.drawable.map2_3_nig);
					else nightImage.setImageResource(R.drawable.map2_3_nig_w);
					config.NIGHTCOLOR = 2;
					break;
				case 2:
					nightSel3.setImageResource(R.drawable.bt_radio2_n);
					nightSel1.setImageResource(R.drawable.bt_radio2_s);
					
					if (isPortrait) nightImage.setImageResource(R.drawable.map2_1_nig);
					else nightImage.setImageResource(R.drawable.map2_1_nig_w);
					config.NIGHTCOLOR = 0;
					break;
				}
				break;
			}
			
			// Applies the new color through the navigation activity held by GlobalVariable before
			// the return turn runs.
			GlobalVariable.getInstance(MapColorsActivity.this).navCoreActivity.ChangeMapColor();
			
			float centerX = v.getWidth() / 2.0f;
			float centerY = v.getHeight() / 2.0f;

			// Return half-turn from -90 to 0, decelerating; it has no listener, so the flip ends
			// here.
			RotationAnimation rotation = new RotationAnimation(1, -90, 0, centerX,
					centerY, 300.0f, false);
			rotation.setDuration(100);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			v.startAnimation(rotation);
		}
	}

	/**
	 * Joins the two halves: when the first turn ends, a Switcher for the same panel is posted to
	 * that view's queue.
	 */
	private class RotationListener implements Animation.AnimationListener {

		private View v;

		public RotationListener(View v) {
			this.v = v;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			v.post(new Switcher(v));
		}
	}
	
	/**
	 * Finishes with the reverse slide, mirroring the slide-in set in onCreate.
	 */
	public void back() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// In rotary mode, keys the controller consumes return true; a consumed BACK at the top
		// focus step also shows the cover and moves focus to the title bar.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)){
			
			if( cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK ){
				listDisableForRotary();
			}
			return true;
		}
		else{
	        // Otherwise a BACK key-down closes the screen and reaches return false; other keys go
	        // to the superclass.
	        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
	    		back();    		
	        }
	        else
	        	return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void titleLeftButtonClicked() {
		back();
	}

	@Override
	public void titleRightButtonClicked() {
		// CLEAR_TOP with SINGLE_TOP brings an existing navigation activity to the front and closes
		// the activities above it.
		Intent intent = new Intent(this, EnNavCore2Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


	
	public void btnOpenList(View v) {
		
		// Outside rotary mode the cover is GONE, so this handler has nothing to do.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY){
			listEnableForRotary();
		}
	}

	public void listEnableForRotary() {
		
		listCover.setVisibility(View.INVISIBLE);
		// Pointing each panel's up focus at itself keeps focus from leaving the panels upward.
		dayPanel.setNextFocusUpId(dayPanel.getId());
		nightPanel.setNextFocusUpId(nightPanel.getId());
		
		cont.setFocusFirst();
		cont.setNextStep();
		
	}
	
	public void listDisableForRotary() {
		
		// Showing the cover blocks the panels while focus goes back to the controller's first item
		// and the title left button.
		listCover.setVisibility(View.VISIBLE);
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		
		cont.setFocusFirst();
		setFocusLeftButton();
		
	}
}
