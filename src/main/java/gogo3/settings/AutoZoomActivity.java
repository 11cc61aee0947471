/*
 * Settings screen for auto zoom. It shows two on/off switches (zoom by speed, zoom at
 * intersection) and a slider for the intersection zoom level, and writes each change straight into
 * the shared Config before calling applyConfig on the navigation core activity. onResume copies
 * Config back into the views, so the screen always opens on the stored values. With MirrorLink
 * connected the slider row is hidden and texts are resized. In rotary mode a RotaryFocusController
 * moves focus between a top step (title buttons, list cover, left button) and a list step (the two
 * switch rows).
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
import android.widget.LinearLayout;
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

public class AutoZoomActivity extends AbstractSettingsActivity {

	private ImageView slideSpeed, slideInter, listCover, seekBarCover;
	private SeekBar seekBar;
	private ImageView zoomImage;
	/**
	 * Evaluates to 102 / 6 = 17 slider units per zoom step; the slider max of 17 * 6 = 102 gives
	 * exactly seven steps (progress / 17 runs 0 to 6).
	 */
	private final int MULTIPLE = (100 + 2) / 6;
	private RelativeLayout layoutSpeed, layoutInter;
	public TextView textSpeed, textInter;
	public TextView leftText;
	public ImageView leftImg;
	private LinearLayout btn_left;
	LinearLayout seekbarlayout;
	private Dialog dialog;
	private RotaryFocusController cont;

	@Override
	public Object onRetainNonConfigurationInstance() {
		Object customDialog = null;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			customDialog = Boolean.TRUE;
		}
		return customDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_autozoom);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		setTitleBarText(R.string.AUTOZOOM);

		listCover = (ImageView) findViewById(R.id.listCover);
		seekBarCover = (ImageView) findViewById(R.id.seekBarCover);
		slideSpeed = (ImageView) findViewById(R.id.slideSpeed);
		slideSpeed.setOnClickListener(mClickListener);
		slideInter = (ImageView) findViewById(R.id.slideInter);
		slideInter.setOnClickListener(mClickListener);

		layoutSpeed = (RelativeLayout) findViewById(R.id.layoutSpeed);
		layoutSpeed.setOnClickListener(mClickListener);
		layoutInter = (RelativeLayout) findViewById(R.id.layoutInter);
		layoutInter.setOnClickListener(mClickListener);

		btn_left = (LinearLayout) findViewById(R.id.btn_left);

		// MirrorLink hides the whole slider row, so the zoom level can only be changed through the
		// switches' screen on other displays.
		if (EnNavCore2Activity.isMirrorLinkConnected) {
			seekbarlayout = (LinearLayout) findViewById(R.id.seekbar_layout);
			seekbarlayout.setVisibility(View.GONE);
			textSpeed = (TextView) findViewById(R.id.textSpeed);
			textInter = (TextView) findViewById(R.id.textInter);
			leftText = (TextView) findViewById(R.id.leftText);
			leftImg = (ImageView) findViewById(R.id.leftImg);

			StringUtil.changeSizeForMirrorLink(this, textSpeed, 23);
			StringUtil.changeSizeForMirrorLink(this, textInter, 23);
			StringUtil.changeSizeForMirrorLink(this, leftText, 23);
			StringUtil.changeSizeForMirrorLink(this, leftImg, 30);

		}

		zoomImage = (ImageView) findViewById(R.id.zoomImage);

		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setMax(17 * 6);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				GlobalVariable.getInstance(AutoZoomActivity.this).navCoreActivity
						.applyConfig();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Also fires for setProgress in onResume, which writes the same level back. Example:
			// progress 40 gives 40 / 17 = 2, so level 6 - 2 = 4. Progress 0 to 16 gives level 6.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// slider position runs opposite to the zoom level
				GetConfig().INTERZOOMLEVEL = 6 - progress / MULTIPLE;
				setZoomImage(6 - progress / MULTIPLE);
			}
		});
		if (!EnNavCore2Activity.isMirrorLinkConnected) {
			ViewTreeObserver vto = seekBar.getViewTreeObserver();
			// Runs once, on the first draw after layout, because the measured height is needed. It
			// scales the thumb bitmap to a square as tall as the bar, then removes itself so the
			// bitmap is not rebuilt on every frame.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					Drawable originalDrawable = getResources().getDrawable(
							R.drawable.settingbar_bt_n);
					int newWidth = seekBar.getMeasuredHeight();
					int newHeight = seekBar.getMeasuredHeight();

					// The cast requires settingbar_bt_n to resolve to a bitmap drawable; any other
					// drawable type throws here.
					Bitmap originalBitmap = ((BitmapDrawable) originalDrawable)
							.getBitmap();
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(
							originalBitmap, newWidth, newHeight, true);
					Drawable scaledDrwable = new BitmapDrawable(getResources(),
							scaledBitmap);
					scaledDrwable.setBounds(0, 0,
							scaledDrwable.getIntrinsicWidth(),
							scaledDrwable.getIntrinsicHeight());
					seekBar.setThumb(scaledDrwable);

					seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
					return true;

				}
			});
		}
		// Non-null only when onRetainNonConfigurationInstance returned its marker, i.e. a reset
		// dialog was showing before recreation.
		boolean reshowReset = getLastNonConfigurationInstance() != null;

		seekBarCover.setVisibility(View.GONE);

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			// First focus step: title buttons, list cover and left button. Second step: the two
			// switch rows reached through listEnableForRotary.
			int firstid[] = { getTitleLeftButtonID(),
					getTitleRightButtonID(), listCover.getId(),
					btn_left.getId()
					};
			int secondid[] = { layoutSpeed.getId(),
					layoutInter.getId() };
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 0);
			setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());

			listCover.setNextFocusUpId(getTitleLeftButtonID());
			btn_left.setNextFocusLeftId(listCover.getId());
			listEnableForRotary();
		} else {
			listCover.setVisibility(View.GONE);
		}

		if (reshowReset) {
			btnReset(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Config config = GetConfig();
		if (config.ZOOMBYSPEED) {
			slideSpeed.setImageResource(R.drawable.icon_onoff_on);
		} else {
			slideSpeed.setImageResource(R.drawable.icon_onoff_off);
		}

		if (config.ZOOMATINTER) {
			slideInter.setImageResource(R.drawable.icon_onoff_on);
		} else {
			slideInter.setImageResource(R.drawable.icon_onoff_off);
		}

		setZoomImage(config.INTERZOOMLEVEL);
		// Inverse of the slider mapping. Level 4 gives (6 - 4) * 17 = 34, and 34 / 17 = 2 maps
		// back to level 4, so the round trip keeps the stored level.
		seekBar.setProgress((6 - config.INTERZOOMLEVEL)
				* MULTIPLE);

	}

	/**
	 * Picks one of six preview pictures for levels 0 to 5. A level with no case, such as 6, leaves
	 * the picture currently shown.
	 */
	private void setZoomImage(int level) {
		switch (level) {
		case 0:
			zoomImage.setImageResource(R.drawable.map_autozoom_1);
			break;
		case 1:
			zoomImage.setImageResource(R.drawable.map_autozoom_2);
			break;
		case 2:
			zoomImage.setImageResource(R.drawable.map_autozoom_3);
			break;
		case 3:
			zoomImage.setImageResource(R.drawable.map_autozoom_4);
			break;
		case 4:
			zoomImage.setImageResource(R.drawable.map_autozoom_5);
			break;
		case 5:
			zoomImage.setImageResource(R.drawable.map_autozoom_6);
			break;
		}
	}

	/**
	 * Called from the layout with a view and from onCreate with null when restoring. The dialog is
	 * stored in the field so onRetainNonConfigurationInstance can find it.
	 */
	public void btnReset(View v) {
		dialog = SettingListOnlyActivity.resetConfig(this, 14);
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink) dialog,
					new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// Only key-down events other than back are offered to the rotary
							// remapper. Back and key-up events return false and fall through to
							// the dialog's own handling.
							if (event.getAction() == KeyEvent.ACTION_DOWN) {
								if (keyCode != KeyEvent.KEYCODE_BACK) {
									if (remapKeyCodeForRotary(keyCode, event,
											cont)) {
										return true;
									}
								}
							}
							return false;
						}
					});
		}
		StringUtil.registerDialogForMySpin(dialog);
	}

	public void back() {
		finish();
		this.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode any key the remapper handles is consumed. Back only leaves the screen at
		// the top step: it re-covers the list and finishes unless the title left button already
		// has focus.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY
				&& remapKeyCodeForRotary(keyCode, event, cont)) {
			if (cont.isTopStepUI()) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					listDisableForRotary();
					if (!findViewById(getTitleLeftButtonID()).isFocused()) {
						back();
						return super.onKeyDown(keyCode, event);
					}
				}
			}
			return true;
		} else {
			// Outside rotary mode, back on key-down finishes the screen with the reverse slide
			// animation and returns false without calling super.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					back();
					return false;
				}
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
		final EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;

		EnNavCore2Activity.isLeftFromSlide = false;
		// Closes the navigation core's slide menu first when slideMenuOut is above 1, before
		// returning to the core activity.
		if (EnNavCore2Activity.slideMenuOut > 1) {
			navcore.btnSlideOff();
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(AutoZoomActivity.this,
						EnNavCore2Activity.class);
				// CLEAR_TOP with SINGLE_TOP removes activities stacked above the existing core
				// activity and reuses that instance rather than starting a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				AutoZoomActivity.this.finish();
				AutoZoomActivity.this.overridePendingTransition(
						R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Config config = GetConfig();

			// The icon and its row share one case, so tapping either flips the same flag.
			// applyConfig runs after every click, including ids that match no case.
			switch (v.getId()) {

			case R.id.slideSpeed:
			case R.id.layoutSpeed:
				if (config.ZOOMBYSPEED) {
					config.ZOOMBYSPEED = false;
					slideSpeed.setImageResource(R.drawable.icon_onoff_off);
				} else {
					config.ZOOMBYSPEED = true;
					slideSpeed.setImageResource(R.drawable.icon_onoff_on);
				}
				break;
			case R.id.slideInter:
			case R.id.layoutInter:
				if (config.ZOOMATINTER) {
					config.ZOOMATINTER = false;
					slideInter.setImageResource(R.drawable.icon_onoff_off);
				} else {
					config.ZOOMATINTER = true;
					slideInter.setImageResource(R.drawable.icon_onoff_on);
				}
				break;
			}

			GlobalVariable.getInstance(AutoZoomActivity.this).navCoreActivity
					.applyConfig();
		}
	};

	/* rotary */
	public void btnOpenList(View v) {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			listEnableForRotary();
		}
	}

	public void btnOpenSeekbar(View v) {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			cont.setNextStep();
		}
	}

	public void listEnableForRotary() {
		// Hiding the cover exposes the rows. Pointing each row's side moves (and the speed row's
		// up move) at itself keeps rotary focus inside the list until back is pressed.
		listCover.setVisibility(View.INVISIBLE);
		layoutSpeed.setNextFocusUpId(layoutSpeed.getId());
		layoutSpeed.setNextFocusLeftId(layoutSpeed.getId());
		layoutSpeed.setNextFocusRightId(layoutSpeed.getId());

		layoutInter.setNextFocusLeftId(layoutInter.getId());
		layoutInter.setNextFocusRightId(layoutInter.getId());
		cont.setFocusFirst();
		cont.setNextStep();
	}

	public void listDisableForRotary() {
		// Showing the cover again blocks the rows, and focus returns to the first entry and the
		// title left button.
		listCover.setVisibility(View.VISIBLE);
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
