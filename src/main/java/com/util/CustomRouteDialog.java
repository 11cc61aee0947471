/*
 * Shows a progress dialog while the native router computes a route, then sends the result on to
 * the caller and the next screen. The constructor builds the views and starts CheckRoutingThread.
 * That thread polls the router's status and progress and hands each value to the static
 * setProgress. setProgress forwards the value through the static handler to ProgressHandler, which
 * updates the bar. When the value is 100, ProgressHandler schedules the dismissal and runs the
 * success or failure path through the OnRoutingCallback. Each new dialog replaces the static
 * handler, so setProgress always targets the dialog built most recently.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.config.Config;

import gogo3.eco.MultiRouteActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

public class CustomRouteDialog extends Dialog implements DialogInterface.OnShowListener {
	private ProgressBar mProgressBar;
	private ImageView img_calculate;
	private TextView popup_title;
	private TextView tv_calculate;
	private Context mContext;
	private EnNavCore2Activity.OnRoutingCallback callback;
	public static Handler handler;
	private EnNavCore2Activity navcore;

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps the default Dialog back handling, which
			// cancels the dialog, from running. The bar starts at 100 and only gets lower values
			// once the thread reports progress, so Back works normally until the first progress
			// message arrives and again after the final one.
			if (mProgressBar.getProgress() != 100)
				return false;
			else
				return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	public CustomRouteDialog(Context context,
			EnNavCore2Activity.OnRoutingCallback callback) {
		super(context);
		mContext = context;
		this.callback = callback;
		initRouteDialog();
	}

	private void initRouteDialog() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_route_dialog);

		// This must run before the MirrorLink branch below, because it assigns navcore, which that
		// branch dereferences.
		initBackground();

		// image background Animation
		img_calculate = (ImageView) findViewById(R.id.img_calculate);
		// The layout must give img_calculate an Animatable background, such as an animation-list;
		// any other drawable makes this cast throw ClassCastException.
		Animatable anim = (Animatable) img_calculate
				.getBackground();
		anim.start();

		popup_title = (TextView) findViewById(R.id.popup_title);
		tv_calculate = (TextView) findViewById(R.id.tv_calculate);

		// Two-line body text: the "calculating" string, a newline, then the "wait a moment"
		// string.
		String wait = new StringBuilder(mContext.getResources().getString(
				R.string.CALCULATING)).append("\n")
				.append(mContext.getResources().getString(R.string.WAITMOMENT))
				.toString();

		// With MirrorLink connected, both texts are resized through StringUtil with size argument
		// 30 and appended to whatever text the layout already holds. Otherwise the texts are
		// simply replaced.
		if (EnNavCore2Activity.isMirrorLinkConnected) {
			popup_title.append(StringUtil.changeSizeForDialogMessage(navcore,
					navcore.getString(R.string.CALCULATING), 30));
			tv_calculate.append(StringUtil.changeSizeForDialogMessage(navcore,
					wait, 30));
		} else {
			popup_title.setText(R.string.CALCULATING);
			tv_calculate.setText(wait);
		}

		mProgressBar = (ProgressBar) findViewById(R.id.popup_progress_bar);
		mProgressBar.setProgress(100);

		// The handler binds to the Looper of the thread that constructs the dialog, so progress
		// messages sent from the polling thread touch the ProgressBar on that thread.
		handler = new ProgressHandler();

		// Orientation is fixed only once the dialog is actually on screen; onFinish restores it.
		this.setOnShowListener(this);

		// Polling begins at construction, before show() is called, so the route may finish before
		// the dialog is displayed.
		CheckRoutingThread thread = new CheckRoutingThread();
		thread.start();
	}

	private void initBackground() {
		Window dialogWindow = getWindow();

		// Reads the window's current layout size and writes the same values back.
		int height = (int) getWindow().getAttributes().height;
		int width = (int) getWindow().getAttributes().width;
		dialogWindow.setLayout(width, height);

		// A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
		// visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
	}

	@Override
	public void onShow(DialogInterface dlginf) {
		if (CustomRouteDialog.this.isShowing()) {
			OrientationControl.fixOrientation((EnActivity) mContext);
		}
	}

	/**
	 * Static so the polling thread can report progress without a dialog reference. The handler is
	 * null until the first CustomRouteDialog is constructed, so calling this earlier throws
	 * NullPointerException.
	 */
	public static void setProgress(int n) {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("total", n);
		msg.setData(b);
		handler.sendMessage(msg);
	}

	public class CheckRoutingThread extends Thread {
		public void run() {
			// Busy-polls every 10 ms until the router status is 2. An interrupt is caught and
			// ignored, so the loop stops only on that status.
			while (EnNavCore2Activity.GetRouterStatus() != 2) {
				int x = EnNavCore2Activity.GetProgressStatus();
				// Values of 0 and 100 are filtered out here. That way the single setProgress(100)
				// after the loop is the only message that reaches onFinish, once per thread run.
				if (x > 0 && x < 100)
					setProgress(x);

				try {
					sleep(10);
				} catch (InterruptedException e) {
				}
			}

			setProgress(100);
		}
	}

	public class ProgressHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			mProgressBar.setProgress(total);

			if (total == 100) {
				onFinish();
			}
		}

		public void onFinish() {
			// Posted with a 700 ms delay so the full bar stays visible briefly. The dialog is
			// dismissed only when its context is EnNavCore2Activity; orientation is restored in
			// every case.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					OrientationControl.restoreOrientation((EnActivity) mContext);
					if (mContext instanceof EnNavCore2Activity) {
						CustomRouteDialog.this.dismiss();
					}
				}
			}, 700);

			EnNavCore2Activity navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
			Config config = navcore.GetConfig();
			// On routing failure, the stored routes are cleared unless a reroute is in progress,
			// and the callback is handed the failure dialog built by onFindRouteFail.
			if (!navcore.checkRoutingResult(mContext, callback)) {
				if (EnNavCore2Activity.m_isRerouting == false)
					navcore.ClearRouteAll();

				callback.onCreateRoutingFailedDialog(navcore
						.onFindRouteFail(mContext));
			} else {
				// The callback can veto the screen change below by returning false.
				if (callback.onFinish(navcore) == true) {

					// In pedestrian mode, the layout is switched to 7 and the existing
					// EnNavCore2Activity is brought to the front. CLEAR_TOP|SINGLE_TOP removes the
					// activities above it rather than stacking a new instance.
					if (EnNavCore2Activity.IsPedestrianMode() != 0) {
						navcore.changeLayout(7);

						Intent intent = new Intent(mContext,
								EnNavCore2Activity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						mContext.startActivity(intent);
					} else {
						// The route chooser opens only if four things hold: the config enables
						// multi-route, alternatives exist, NavLink is not connected and MirrorLink
						// is not connected. The current mapMode travels along as "prevMode".
						if (config.ISMULTIROUTE
								&& EnNavCore2Activity.isMultiRouteExist() != 0
								&& EnNavCore2Activity.isNavLinkConnected() == 0
								&& !EnNavCore2Activity.isMirrorLinkConnected) {
							navcore.isMultiRouteBoundary = true;
							Intent intent = new Intent(mContext,
									MultiRouteActivity.class);
							intent.putExtra("prevMode",
									EnNavCore2Activity.mapMode);
							mContext.startActivity(intent);
							navcore.overridePendingTransition(
									R.anim.slide_in_right,
									R.anim.slide_out_left);
						} else {
							navcore.changeLayout(3);
							Intent intent = new Intent(mContext,
									EnNavCore2Activity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							mContext.startActivity(intent);
						}
					}

					// Leaving TMC map mode: the detail point and the map centre offset are both
					// set to (0, 0), the event selection is passed -1, and TMC mode is turned off.
					if (EnNavCore2Activity.IsTMCMapMode() != 0) {
						int _x = 0, _y = 0;

						navcore.TMC_DETAIL_X = _x;
						navcore.TMC_DETAIL_Y = _y;

						EnNavCore2Activity.SelectTMCEvent(navcore.tmc_type, -1);

						EnNavCore2Activity.setMapCenterOffset(StringUtil
								.ENPOINT2Byte(_x, _y));
						EnNavCore2Activity.SetTMCMapMode(0);
					}
				}
			}
		}
	}
}
