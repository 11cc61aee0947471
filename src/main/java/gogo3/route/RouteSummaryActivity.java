/*
 * Shows a summary of the current route (destination, route type, total and remaining distance and
 * time, arrival time and fuel cost) over a live map borrowed from the shared navigation activity.
 * On resume, posted runnables wait for the navigation activity's GL surface view to be free and
 * then move it into this screen's frame; on pause it is detached and handed back to the navigation
 * root layout. A Handler-based SummaryTimer refreshes the values every 200 ms and, in portrait,
 * flips a ViewSwitcher with a two-part rotation every 5 s. When opened right after route
 * calculation, the timer returns to the map after 10 s. Orientation changes rebuild the layout in
 * place and reattach the map.
 */
package gogo3.route;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.config.Config;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.settings.SettingListOnlyActivity;
import gogo3.view.RotationAnimation;

public class RouteSummaryActivity extends EnActivity {

    /**
     * Shared navigation activity from GlobalVariable; its GL surface view is moved in and out of
     * this screen, and its route fields feed updateViews.
     */
    private EnNavCore2Activity navCoreActivity;

    private TextView tvDest;
    private TextView tvTotalDist;
    private TextView tvFuelCost;
    private TextView tvETA;
    private TextView tvTimeToGo;
    private TextView tvDistToGo;
    private TextView tvTotalTime;
    private TextView text_option;
    private LinearLayout summary_root;
    private FrameLayout frame;
    private ViewSwitcher switcher;
    /**
     * True only while the GL view is a child of frame; onPause detaches and hands the view back
     * only when this is set.
     */
    private boolean isMapAdded = false;
    /**
     * Read from the intent in setContents; when true, each START also schedules FINISH 10 s later.
     */
    public boolean isAfterFindRoute;
    Button btAvoidance = null;
    LinearLayout lSummaryLayout = null;

    // title views
    TextView tvTotalDistanceTitle;
    TextView tvDistanceReminingTitle;
    TextView tvTotalTimeTitle;
    TextView tvTimeReminingTitle;
    TextView tvFuelCostTitle;
    TextView tvExpectedArrivalTimeTitle;

    private Config config;

    private Dialog dialog;
    /**
     * Created in onCreate after the views exist; lifecycle methods null-check it before sending
     * messages.
     */
    public SummaryTimer timer;
    /** Map mode of the caller, -1 if none was passed. */
    public int navCoreMapMode;

    /**
     * Built only when MODE_MIRRORLINK_ROTARY is set, and then passed to remapKeyCodeForRotary in
     * onKeyDown.
     */
    private RotaryFocusController cont = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A dialog that is showing is dismissed and returned as the retained object, so the next
     * instance's onCreate can show it again; otherwise null is returned.
     */
    public Object onRetainNonConfigurationInstance() {
        Object object = null;
        if ( dialog != null && dialog.isShowing() ) {
            dialog.dismiss();
            object = dialog;
        }
        return object;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setTitleBarText(R.string.ROUTESUMMARY);
        config = GetConfig();

        navCoreActivity = GlobalVariable.getInstance(this).navCoreActivity;
        // Cleared here and again after every orientation rebuild while this screen owns the map.
        navCoreActivity.needToRestoreMapMode = false;

        // Must run before setContents, which uses text_option and frame from the inflated layout.
        setupView(); // setContentView

        setContents();

        // restore the dialog retained across a configuration change
        dialog = (Dialog)getLastNonConfigurationInstance();
        if ( dialog != null ) {
            // The retained dialog still belongs to the destroyed instance, so its owner is reset
            // to this one before it is shown.
            dialog.setOwnerActivity(this);
            dialog.show();
        }
        timer = new SummaryTimer();

        // -1 means the caller passed no mode; back() then restores nothing on the navigation
        // activity.
        navCoreMapMode = getIntent().getIntExtra("prevMode", -1);
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
            // The title bar's left and right buttons are the first focus targets for rotary
            // navigation.
            int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID()};
            cont = new RotaryFocusController(this, firstid, 0);
        }
        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeOrientation();
        // Order matters: the map is paused and detached from the old frame before setupView
        // replaces the frame field with a new layout's view. Afterwards it is resumed and added to
        // the new frame.
        navCoreActivity.mGLSurfaceView.onPause();
        EnNavCore2Activity.SetCurrentScale(navCoreActivity.mCurrentScale);
        frame.removeView(navCoreActivity.mGLSurfaceView);
        isMapAdded = false;
        setupView(); // re-setContentView for orientation change
        setContents();
        updateViews();
        navCoreActivity.needToRestoreMapMode = false;
        navCoreActivity.mGLSurfaceView.onResume();
        EnNavCore2Activity.SetViewMode(1, 0);
        navCoreActivity.mCurrentScale = EnNavCore2Activity.GetCurrentScale();
        EnNavCore2Activity.mapMode = 5;
        // The view is removed from the navigation root layout first, because addView throws when a
        // view already has a parent.
        navCoreActivity.removeFromRootLayout(navCoreActivity.mGLSurfaceView);
        frame.addView(navCoreActivity.mGLSurfaceView, 0);
        navCoreActivity.mGLSurfaceView.bringToFront();
        navCoreActivity.mGLSurfaceView.lockScreen = true;
        isMapAdded = true;
        // The timer restarts only in portrait. In landscape it is paused, so values stop
        // refreshing and the 10 s auto-close no longer fires.
        if ( OrientationControl.isPortrait(this) ){
            if ( timer != null ){
                timer.mHandler.sendEmptyMessage(SummaryTimer.START);
            }
        } else {
            if ( timer != null ){
                timer.mHandler.sendEmptyMessage(SummaryTimer.PAUSE);
            }
        }
    }

    private void setContents() {
        isAfterFindRoute = getIntent().getBooleanExtra("isAfterFindRoute", false);
        // Only route types 1, 2 and 3 set a label; any other value leaves text_option as the
        // layout defines it.
        switch ( EnNavCore2Activity.currentRouteType ) {
            case 1:
                text_option.setText(R.string.RECOMMENDED);
                break;
            case 2:
                text_option.setText(R.string.SHORTERDISTANCE);
                break;
            case 3:
                text_option.setText(R.string.ECOROUTE);
                break;
        }

        // The listener returns false, so the frame never consumes a touch.
        frame.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Inflate the layout and initialize member variables with its views.
     */
    private void setupView() {
        // The locale is applied before setContentView so that strings in the inflated layout use
        // it.
        applyLocale(this);
        setContentView(R.layout.route_activity_summary);

        summary_root = (LinearLayout)findViewById(R.id.summary_root);
        summary_root.getLayoutParams().width = StringUtil.getDisplayWidthDiv(this, 1);

        frame = (FrameLayout)findViewById(R.id.frame);

        // The switcher is looked up only in portrait; ROTATE_VIEW and Switcher do nothing while it
        // is null.
        if ( OrientationControl.isPortrait(this) ) {
            switcher = (ViewSwitcher)findViewById(R.id.viewSwitcher1);
        }
            tvTotalDistanceTitle = (TextView)findViewById(R.id.tvTotalDistance);
            tvDistanceReminingTitle = (TextView)findViewById(R.id.tvDistanceRemining);
            tvTotalTimeTitle = (TextView)findViewById(R.id.tvTotalTime);
            tvTimeReminingTitle = (TextView)findViewById(R.id.tvTimeRemining);
            tvFuelCostTitle = (TextView)findViewById(R.id.tvFuelCost);
            tvExpectedArrivalTimeTitle = (TextView)findViewById(R.id.tvExpectedArrivalTime);
            text_option = (TextView)findViewById(R.id.text_option);

            tvDest = (TextView)findViewById(R.id.tv_summary_dest);
            tvTotalDist = (TextView)findViewById(R.id.tv_total_distance);
            tvFuelCost = (TextView)findViewById(R.id.tv_fuel_cost);
            tvETA = (TextView)findViewById(R.id.tv_eta);
            tvTimeToGo = (TextView)findViewById(R.id.tv_time_to_go);
            tvDistToGo = (TextView)findViewById(R.id.tv_distance_to_go);
            tvTotalTime = (TextView)findViewById(R.id.tv_total_time);

            tvDest.setText(GetPathIndex().GetDestName());

        lSummaryLayout=(LinearLayout) findViewById(R.id.linearLayout3);    
        btAvoidance=(Button) findViewById(R.id.btnAvoidance);

        // With isMySpinConnected set, the title bar is taller, the summary block gets side
        // margins, the avoidance button shrinks, and every title and value view uses text size 15
        // sp.
        if(EnNavCore2Activity.isMySpinConnected)
        {
            setTitleBarHeight((int)getResources().getDimension(R.dimen.top_titlebar_height_myspin));
            LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) lSummaryLayout.getLayoutParams();
            lp.leftMargin=(int) getResources().getDimension(R.dimen.routesummary_margin_myspin);
            lp.rightMargin=(int) getResources().getDimension(R.dimen.routesummary_margin_myspin);
            lSummaryLayout.setLayoutParams(lp);

            btAvoidance.getLayoutParams().width=(int) getResources().getDimension(R.dimen.routesummary_avoidance_button_width_myspin);
            btAvoidance.getLayoutParams().height=(int) getResources().getDimension(R.dimen.list_dialog_check_size_myspin); //reusing checkbox btn height
            btAvoidance.setTextSize(12);
            tvTotalDistanceTitle.setTextSize(15);
            tvDistanceReminingTitle.setTextSize(15);
            tvTotalTimeTitle.setTextSize(15);
            tvTimeReminingTitle.setTextSize(15);
            tvFuelCostTitle.setTextSize(15);
            tvExpectedArrivalTimeTitle.setTextSize(15);

            tvDest.setTextSize(15);
            tvTotalDist.setTextSize(15);
            tvFuelCost.setTextSize(15);
            tvETA.setTextSize(15);
            tvTimeToGo.setTextSize(15);
            tvDistToGo.setTextSize(15);
            tvTotalTime.setTextSize(15);
        }

        // With isMirrorLinkConnected set, the option title, colon and value are placed in one
        // vertically centred row: the title at the left, the colon right of it, and the value
        // right of the colon. The avoidance button is hidden. Each new params object is copied
        // from the view's current params, so the widths and heights stay the same.
        if (EnNavCore2Activity.isMirrorLinkConnected) {
        	TextView text_optiontitle = (TextView)findViewById(R.id.text_optiontitle);
        	TextView text_colon = (TextView)findViewById(R.id.text_colon);
        	RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(text_optiontitle.getLayoutParams());
        	RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(text_colon.getLayoutParams());
        	RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(text_option.getLayoutParams());
        	rl.addRule(RelativeLayout.CENTER_VERTICAL);
        	rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        	rl1.addRule(RelativeLayout.CENTER_VERTICAL);
        	rl1.addRule(RelativeLayout.RIGHT_OF,text_optiontitle.getId());
        	rl2.addRule(RelativeLayout.CENTER_VERTICAL);
        	rl2.addRule(RelativeLayout.RIGHT_OF,text_colon.getId());	
        	text_optiontitle.setLayoutParams(rl);
        	text_colon.setLayoutParams(rl1);
        	text_option.setLayoutParams(rl2);

        	btAvoidance.setVisibility(View.GONE);
        }
    }

    /**
     * setup rotation animation.
     * <p>{@link RotationListener} will be called when the animation is finished.</p>
     * @param view animated view
     * @param from Degree value at the start of the animation.
     * @param to Degree value at the end of the animation.
     */
    private void applyRotation(View view, float from, float to) {
        // The pivot is the view's centre. With fillAfter the view keeps the end angle until the
        // listener's Switcher starts the second half, so one flip is two 500 ms animations.
        final float centerX = view.getWidth()/2.0f;
        final float centerY = view.getHeight()/2.0f;
        final float depthZ = 100.0f;
        RotationAnimation rotation = new RotationAnimation(0, from, to, centerX, centerY, depthZ, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new RotationListener());
        view.startAnimation(rotation);
    }

    /**
     * Refresh the route summary values.
     */
    public void updateViews() {
		// One-element arrays serve as out-parameters, filled by GetTotalDistanceOfHighwayAndNormal
		// with the highway and normal distances.
		int[] piDistHighway = new int[1];
        int[] piDistNormal = new int[1];
        EnNavCore2Activity.GetTotalDistanceOfHighwayAndNormal(piDistHighway, piDistNormal);
        double price = 0;
        String fuelCost = "";

        // With unit 0, the metres on each road type are divided by that road type's consumption
        // and the sum is converted to miles. For example, 160934.4 m of highway at CONSUMPTIONHWY
        // 25 and FUELPRICE 3 gives 160934.4/25×3/1609.344 ≈ 12.
        if(config.CONSUMPTIONUNIT == 0  /*mpg*/) {
        	price = (config.FUELPRICE * ((piDistHighway[0] / config.CONSUMPTIONHWY)+(piDistNormal[0] / config.CONSUMPTIONCITY)) / 1609.344 /*mile = 1609.344m*/);
			if(config.FUELUNIT == 1 /*gallon*/) {
				// With FUELUNIT 1 the result is then multiplied by 3.785.
				price *= 3.785;
			}
		} else {
			// Otherwise consumption is per 100 km. For example, 200000 m of normal road at
			// CONSUMPTIONCITY 8 and FUELPRICE 1.5 gives 200000×8×1.5/100000 = 24, which is then
			// divided by 3.785 when FUELUNIT is 0.
			price = (config.FUELPRICE * ((piDistHighway[0] * config.CONSUMPTIONHWY)+(piDistNormal[0] * config.CONSUMPTIONCITY)) / 100000.0f /* 100km*/);
			if(config.FUELUNIT == 0 /* liter */) {
				price /= 3.785;
			}
		}

		// The currency symbol depends on both TARGET_APP and FUELCURRENCY. A pair that matches no
		// case leaves the symbol empty, so the formatted text starts with a space, which the trim
		// below removes.
		if(Resource.TARGET_APP == 0){
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£"; break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "¥"; break;
			}
		}
		else if(Resource.TARGET_APP == 7)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£"; break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "¥"; break;
			}
		}
		else if(Resource.TARGET_APP == 4)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£";	break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "¥"; break;
			}
		}		
		else if(Resource.TARGET_APP == 6)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£"; break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "元"; break;			
			}
		}
		else if(Resource.TARGET_APP == 8)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "M$"; break;
			case 1 : fuelCost = "$"; break;
			}
		}
		else if(Resource.TARGET_APP == 9)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "₲"; break;
			case 1 : fuelCost = "URU$"; break;
			case 2 : fuelCost = "ARG$"; break;
			case 3 : fuelCost = "R$"; break;
			}
		}
		else if(Resource.TARGET_APP == 10)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "฿"; break;
			}
		}
		else if(Resource.TARGET_APP == 11)
		{
			switch (config.FUELCURRENCY) {
				case 0 : fuelCost = "$"; break;
				case 1 : fuelCost = "JD"; break;
				case 2 : fuelCost = "ر.ق"; break;
				case 3 : fuelCost = "BHD"; break;
				case 4 : fuelCost = "OMR"; break;
				case 5 : fuelCost = "KWD"; break;
				case 6 : fuelCost = "SAR"; break;
				case 7 : fuelCost = "AED"; break;
			}
		}
		else if(Resource.TARGET_APP == 12)
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£"; break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "руб"; break;
			}
		}
		else if(Resource.TARGET_APP == 17)
		{
			switch (config.FUELCURRENCY) {
				case 0 : fuelCost = "$"; break;
				case 1 : fuelCost = "€"; break;
				case 2 : fuelCost = "£"; break;
				case 3 : fuelCost = "P"; break;
				case 4 : fuelCost = "M"; break;
				case 5 : fuelCost = "MT"; break;
				case 6 : fuelCost = "S$"; break;
				case 7 : fuelCost = "N$"; break;
				case 8 : fuelCost = "R"; break;
				case 9 : fuelCost = "E"; break;
			}
		}
		else if(Resource.TARGET_APP == 18)
		{
			switch (config.FUELCURRENCY) {
				case 0 : fuelCost = "₹"; break;
				case 1 : fuelCost = "$"; break;
				case 2 : fuelCost = "€"; break;
			}
		}
		else if(Resource.TARGET_APP == 19)
		{
			switch (config.FUELCURRENCY) {
				case 0 : fuelCost = "₪"; break;
				case 1 : fuelCost = "$"; break;
				case 2 : fuelCost = "€"; break;
			}
		}
		else if(Resource.TARGET_APP == 20)
		{
			switch (config.FUELCURRENCY) {
				case 0 : fuelCost = "E£"; break;
				case 1 : fuelCost = "$"; break;
				case 2 : fuelCost = "€"; break;
				case 3 : fuelCost = "LD"; break;
				case 4 : fuelCost = "DH"; break;
				case 5 : fuelCost = "SDG"; break;
				case 6 : fuelCost = "DT"; break;
			}
		}
		else
		{
			switch (config.FUELCURRENCY) {
			case 0 : fuelCost = "$"; break;
			case 1 : fuelCost = "€"; break;
			case 2 : fuelCost = "£"; break;
			case 3 : fuelCost = "kr"; break;
			case 4 : fuelCost = "R$"; break;
			case 5 : fuelCost = "A$"; break;
			case 6 : fuelCost = "¥"; break;
			}
		}

        // Gives, for example, "€ 24.00"; String.format uses the default locale for the decimal
        // separator.
        fuelCost = String.format(fuelCost + " %.2f", price);
		// The totals and remaining values are read from the navigation activity's fields on every
		// refresh, so the 200 ms loop follows live progress.
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;

           tvTotalDist.setText(StringUtil.GetDistanceString(this, navcore.m_lTotalDistance, false).trim());
           tvFuelCost.setText(fuelCost.trim());
           tvETA.setText(StringUtil.getETA(this, navcore.m_lRemainSec).trim());
           tvTimeToGo.setText(StringUtil.getRemainTime(this, navcore.m_lRemainSec).trim());
           tvDistToGo.setText(StringUtil.GetDistanceString(this, navcore.m_lRemainDistance, false).trim());
           tvTotalTime.setText(StringUtil.getRemainTime(this, navcore.m_lTotalSec).trim());
    }

    /**
     * Opens SettingListOnlyActivity with FLAG_SETTING 1 and the summary flag set.
     */
    public void btnAvoidance(View v){
        Intent intent = new Intent(this, SettingListOnlyActivity.class);
        intent.putExtra("FLAG_SETTING", 1);
        intent.putExtra("summary", true);
        startActivity( intent );
    }

    /**
     * Messages on one Handler drive three loops: UPDATE_VIEW every 200 ms, ROTATE_VIEW every 5 s,
     * and a one-shot FINISH. PAUSE and FINISH remove every pending message kind, and START posts
     * the loops again.
     */
    public class SummaryTimer {
        public static final int START = 0;
        public static final int FINISH = 4;
        public static final int PAUSE = 3;
        public static final int UPDATE_VIEW = 1;
        public static final int ROTATE_VIEW = 2;

        /**
         * Built with the no-argument Handler constructor, so it runs on the looper of the thread
         * that created the timer, which is onCreate's thread.
         */
        public Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch ( msg.what ) {
                case START:
                    if ( isAfterFindRoute ) {
                        mHandler.sendEmptyMessageDelayed(FINISH, 10*1000);
                    }
                    // Both loops start at once with a zero delay; nothing runs until START
                    // arrives, which onResume sends.
                    mHandler.sendEmptyMessageDelayed(UPDATE_VIEW, 0);
                    mHandler.sendEmptyMessageDelayed(ROTATE_VIEW, 0);
                    break;

                case UPDATE_VIEW:
                    updateViews();
                    // Reposts itself, so the refresh continues until PAUSE or FINISH removes the
                    // pending message.
                    mHandler.sendEmptyMessageDelayed(UPDATE_VIEW, 200);
                    break;

                case ROTATE_VIEW:
                    // Without a switcher, ROTATE_VIEW is not reposted and the rotation loop ends.
                    if ( switcher != null ) {
                        applyRotation(switcher, 0, 90);
                        mHandler.sendEmptyMessageDelayed(ROTATE_VIEW, 5*1000);
                    }
                    break;

                case FINISH:
                    // close() finishes the activity first; the fall-through then clears pending
                    // messages so no refresh or flip runs afterwards.
                    close();
                    // fall through: stop all pending messages
                case PAUSE:
                    mHandler.removeMessages(START);
                    mHandler.removeMessages(UPDATE_VIEW);
                    mHandler.removeMessages(ROTATE_VIEW);
                    mHandler.removeMessages(FINISH);
                    break;
                }
            }
        };

        /**
         * Start the UI timer.
         */
        public void run() {
            // Same effect as onResume's START: the loops begin, and the 10 s auto-close is
            // scheduled when isAfterFindRoute is set.
            mHandler.sendEmptyMessage(START);
        }

        /**
         * Close the activity immediately.
         */
        public void finish() {
            // Goes through the handler, so close() runs on the handler's thread after messages
            // already queued ahead of it.
            mHandler.sendEmptyMessage(FINISH);
        }

        /**
         * Pause the UI timer.
         */
        public void pause() {
            mHandler.sendEmptyMessage(PAUSE);
        }
    }

    /**
     * Call the method in UI Thread when rotation animation is finished.
     *
     */
    private class RotationListener implements Animation.AnimationListener {

        /**
         * Posting defers the child swap to the switcher's message queue, so it runs after the
         * first half's end callback returns.
         */
        public void onAnimationEnd(Animation animation) {
            if ( switcher != null ) {
                switcher.post(new Switcher());
            }
        }

        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };

    /**
     * Switch visible view.
     *
     */
    private class Switcher implements Runnable {

        /**
         * showNext swaps to the other child, then the second half turns it from -90 back to 0
         * degrees. This half has no listener, so the chain stops; the next flip comes from
         * ROTATE_VIEW 5 s later.
         */
        public void run() {
            if ( switcher != null ) {

                // switcher automatically change a view depending on current visible one.
                switcher.showNext();

                // setup rotation animation.
                final float centerX = switcher.getWidth()/2.0f;
                final float centerY = switcher.getHeight()/2.0f;
                // This half uses a decelerate curve and false as the last argument, where the
                // first half uses true.
                RotationAnimation rotation = new RotationAnimation(0, -90, 0, centerX, centerY, 100, false);
                rotation.setDuration(500);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());
                switcher.startAnimation(rotation);
            }
        }
    }

    /** Callback for routing started from the main map */
    public EnNavCore2Activity.OnRoutingCallback routingOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {

        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a new one; onNewIntent then plays the reverse slide.
        public boolean onFinish(EnNavCore2Activity enrgCon) {
            Intent intent = new Intent( RouteSummaryActivity.this, RouteSummaryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return false;
        }

        public void onCreateRoutingFailedDialog(Dialog alertDialog) {
            // The dialog is kept so that onRetainNonConfigurationInstance can carry it across a
            // configuration change.
            dialog = alertDialog;
        }

        public void onCreateProgressDialog(Dialog progressDialog) {
            dialog = progressDialog;
        }
    };

    /** Handler used to post the map attach/detach runnables */
    private Handler mHandler = new Handler();

    /** This Runnable should be executed on onResume() */
    public Runnable onResume = new Runnable() {
        public void run() {
            // Reposts itself on each pass until the GL view reports isDestroyed. Then the map view
            // mode and scale are set, the view is taken out of the navigation root layout, and
            // willAddMap is posted.
            if (navCoreActivity.mGLSurfaceView.isDestroyed()) {
                EnNavCore2Activity.SetViewMode (1, 0);
                navCoreActivity.mCurrentScale = EnNavCore2Activity.GetCurrentScale();
                EnNavCore2Activity.mapMode = 5;

                navCoreActivity.removeFromRootLayout(navCoreActivity.mGLSurfaceView);

                mHandler.post(willAddMap);
            } else {
                mHandler.post(onResume);
            }
        }
    };

    /** Runnable, call after onResume */
    private Runnable willAddMap = new Runnable() {
        public void run() {
            // Retries until the GL view has no parent. It is then added at index 0 of frame and
            // brought to the front, drawn above the frame's other children, and marked as attached
            // through isMapAdded.
            if (navCoreActivity.mGLSurfaceView.getParent() == null) {
                frame.addView(navCoreActivity.mGLSurfaceView, 0);
                navCoreActivity.mGLSurfaceView.bringToFront();
                navCoreActivity.mGLSurfaceView.lockScreen = true;
                isMapAdded = true;
            } else {
                mHandler.post(willAddMap);
            }
        }
    };

    /** Execute this runnable on onPause() */
    public Runnable onPause = new Runnable() {
        public void run() {
            // Keeps reposting while the view's parent is the navigation root layout. Otherwise the
            // view is removed from its current parent and added back to the root layout at index 0
            // with lockScreen cleared.
            if ((navCoreActivity.mGLSurfaceView.getParent() != null) && (navCoreActivity.mGLSurfaceView.getParent() == navCoreActivity.getRootLayout())) {
                mHandler.post(onPause);
            }
            else {
                // When the view has no parent, calling removeView on the null parent throws; the
                // catch lets the add to the root layout still run.
                try {
                    ((ViewGroup)navCoreActivity.mGLSurfaceView.getParent()).removeView(navCoreActivity.mGLSurfaceView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                navCoreActivity.addToRootLayout(navCoreActivity.mGLSurfaceView, 0);
                navCoreActivity.mGLSurfaceView.lockScreen = false;
            }
        }
    };

    protected void onResume() {
        super.onResume();
        // The map surface is resumed before the attach runnable is posted; the timer then restarts
        // from START.
        navCoreActivity.mGLSurfaceView.onResume();
        mHandler.post(onResume);

        // recover UI timer
        if ( timer != null ) {
            timer.mHandler.sendEmptyMessage(SummaryTimer.START);
        }
    }

    protected void onPause() {
        super.onPause();
        navCoreActivity.mGLSurfaceView.onPause();

        // The scale is saved and the view detached from frame right away; the posted onPause
        // runnable returns it to the navigation root layout. Without isMapAdded, nothing is moved.
        if(isMapAdded){
        	EnNavCore2Activity.SetCurrentScale(navCoreActivity.mCurrentScale);
            frame.removeView(navCoreActivity.mGLSurfaceView);
            isMapAdded = false;
            mHandler.post(onPause);
        }

        // pause UI timer
        if ( timer != null ) {
            timer.mHandler.sendEmptyMessage(SummaryTimer.PAUSE);
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when routingOnMainMap brings this screen forward again, and gives the reverse slide
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void back() {
       // Mode 4 is handed to changeLayout; any other mode except -1 calls restoreBasicMapMode
       // instead.
       if (navCoreMapMode != -1) {
	        if (navCoreMapMode == 4)
	        	navCoreActivity.changeLayout(navCoreMapMode);
	        else
	        	navCoreActivity.restoreBasicMapMode(); 
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Rotary remapping has priority. After it, only an ACTION_DOWN Back press is handled here:
        // it calls back() and returns false.
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
            result = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    back();
                    result = false;
                    break;
                default:
                    result = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
    * Handle click event for the left button on title bar.
    */
    public void titleLeftButtonClicked() {
        //pause timer
		timer.pause();
		// The timer is paused before back(), so no refresh, flip or auto-close fires while the
		// screen finishes.
		back();
    }

    /**
     * Handle click event for the right button on title bar.
    */
    public void titleRightButtonClicked() {
        //end timer now
		timer.finish();
    }

    public void close(){
        // The basic map mode is restored first. SINGLE_TOP with CLEAR_TOP clears the activities
        // above an existing map activity and delivers this intent to it, and then this screen
        // finishes.
        navCoreActivity.restoreBasicMapMode();

        final Intent mMapIntent = new Intent(this, EnNavCore2Activity.class);
        mMapIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(mMapIntent);
        this.finish();
    }
}
