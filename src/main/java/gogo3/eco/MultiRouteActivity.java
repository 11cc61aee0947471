/*
 * Shows up to three alternative routes to the current destination (faster, shorter and eco), each
 * with its distance and time, and lets the user start one. It also starts the configured default
 * ten seconds after resuming unless the map was touched. setupView builds the layout and marks the
 * default option from config.PFOPTION, and setContent then fills the labels from a buffer the nav
 * core writes. A choice goes through UIDislable and makeRoute, which hand the route type to the
 * core, bring the main navigation activity back and finish this one. The map's GL surface view
 * belongs to navCoreActivity: the handler runnables keep polling until the view is detached, then
 * move it into this screen's frame on resume and back to the root layout on pause.
 */
package gogo3.eco;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.route.PathIndex;
import gogo3.settings.SettingListOnlyActivity;

public class MultiRouteActivity extends EnActivity {
    private View btFaster, btShorter, btEco;
    private ImageView btRecommDefault, btShorterDefault, btEcoDefault;
    private TextView tvDest;
    private TextView tvFasterDist, tvFasterTime;
    private TextView tvShorterDist, tvShorterTime;
    private TextView tvEcoDist, tvEcoTime;
    TextView tvRecommandButton, tvShorterButton, tvEcoButton;
    private RotaryFocusController cont;
    private EnNavCore2Activity navCoreActivity;
    boolean bExitAfterSelectOption;
    boolean m_bFromMenu;
    boolean m_bInitEntirePath;
    int m_iInsertIndex;
    double maxDist;
    double minDist;
    RelativeLayout lRecommandRouteLayout = null;
    RelativeLayout lShortestRouteLayout = null;
    RelativeLayout lEcoRouteLayout = null;
    private Config config;

    private RelativeLayout frame;
    private ImageView ivLogo;
    /**
     * True only while the shared GL surface view sits in this screen's frame. willAddMap sets it,
     * and onPause clears it once it removes the view again, so onPause and onConfigChanged only
     * touch the view when it is really here.
     */
    private boolean isMapAdded;

    /**
     * Created with no looper argument, so it runs the auto-start and every polling runnable on the
     * thread that builds the activity. The polling runnables re-post themselves with no delay, so
     * they run again on each pass of the queue until their condition holds.
     */
    public Handler mHandler = new Handler();
    /**
     * Posted by onResume with a 10 s delay when the default route is available. If a map gesture
     * was flagged in the meantime, it clears the flag instead of starting the route, so the next
     * resume can schedule the start again.
     */
    Runnable btnAutoStart = new Runnable() {

        @Override
        public void run() {
            if (!navCoreActivity.isGesture) {
                titleRightButtonClicked();
            } else {
                mHandler.removeCallbacks(btnAutoStart);
                navCoreActivity.isGesture = false;
            }
        }
    };

    public boolean m_bShow, m_bAutoUp;

    protected void onDestroy(){
        // Clears every pending runnable so that the self-reposting polling loops stop and none
        // runs against views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        navCoreActivity = GlobalVariable.getInstance(this).navCoreActivity;
        navCoreActivity.isMultiRouteBoundary = false;
        config = GetConfig();

        // setupView has to run first, because setContent writes into the TextViews it looks up.
        setupView();
        setContent();
    }

    /**
     * Only refreshes the labels. The View parameter fits the signature of a layout onClick
     * handler, and btnDist just forwards to this method.
     */
    public void btnFuel(View v){
        setContent();
    }

    public void btnDist(View v){
        btnFuel(v);
    }

    private void setupView() {
        setContentView(R.layout.eco_activity_multiroute);

        frame = (RelativeLayout) findViewById(R.id.frame);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
            ivLogo.setVisibility(View.GONE);
        //MySpin
        if(EnNavCore2Activity.isMySpinConnected){
            // The MySpin layout gets a taller title bar, wider route panels and smaller button
            // text.
            setTitleBarHeight((int) getResources().getDimension(R.dimen.top_titlebar_height_myspin));

            lRecommandRouteLayout = (RelativeLayout)findViewById(R.id.layout_Faster);
            lShortestRouteLayout = (RelativeLayout)findViewById(R.id.layout_Shorter);
            lEcoRouteLayout = (RelativeLayout)findViewById(R.id.layout_Eco);

            tvRecommandButton = (TextView)findViewById(R.id.textFaster);
            tvShorterButton = (TextView)findViewById(R.id.textShorter);
            tvEcoButton = (TextView)findViewById(R.id.textEco);

            if(EnNavCore2Activity.isMySpinConnected)
            {
                lRecommandRouteLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.multi_list_height_myspin);
                lShortestRouteLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.multi_list_height_myspin);
                lEcoRouteLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.multi_list_height_myspin);

                tvRecommandButton.setTextSize(15);
                tvShorterButton.setTextSize(15);
                tvEcoButton.setTextSize(15);
            }
            else
            {
                lRecommandRouteLayout.getLayoutParams().width = (int)getResources().getDimension(R.dimen.multi_list_height);
                lShortestRouteLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.multi_list_height);
                lEcoRouteLayout.getLayoutParams().width = (int)getResources().getDimension(R.dimen.multi_list_height);

                tvRecommandButton.setTextSize(2.1314276E09F);
                tvShorterButton.setTextSize(2.1314276E09F);
                tvEcoButton.setTextSize(2.1314276E09F);
            }
        }

        btFaster = findViewById(R.id.btnFaster);
        btShorter = findViewById(R.id.btnShorter);
        btEco = findViewById(R.id.btnEco);
        btRecommDefault = (ImageView)findViewById(R.id.default_recommended);
        btShorterDefault = (ImageView)findViewById(R.id.default_Shorter);
        btEcoDefault = (ImageView)findViewById(R.id.default_Eco);

        // PFOPTION 1, 2 and 3 mean faster, shorter and eco, the same codes that makeRoute takes.
        // The chosen one gets the selected check icon, and any other value leaves the icons as the
        // layout defines them.
        switch (config.PFOPTION) {
            case 1:
                btRecommDefault.setImageResource(R.drawable.icon_check_s);
                btShorterDefault.setImageResource(R.drawable.icon_check_n);
                btEcoDefault.setImageResource(R.drawable.icon_check_n);
                break;
            case 2:
                btRecommDefault.setImageResource(R.drawable.icon_check_n);
                btShorterDefault.setImageResource(R.drawable.icon_check_s);
                btEcoDefault.setImageResource(R.drawable.icon_check_n);
                break;
            case 3:
                btRecommDefault.setImageResource(R.drawable.icon_check_n);
                btShorterDefault.setImageResource(R.drawable.icon_check_n);
                btEcoDefault.setImageResource(R.drawable.icon_check_s);

                break;
        }

        tvDest = (TextView) findViewById(R.id.tvDest);
        tvFasterDist = (TextView) findViewById(R.id.tvFasterDist);
        tvFasterTime = (TextView) findViewById(R.id.tvFasterTime);
        tvShorterDist = (TextView) findViewById(R.id.tvShorterDist);
        tvShorterTime = (TextView) findViewById(R.id.tvShorterTime);
        tvEcoDist = (TextView) findViewById(R.id.tvEcoDist);
        tvEcoTime = (TextView) findViewById(R.id.tvEcoTime);

        setTitleBarText(R.string.MULTIROUTE);
    }

    public void setContent() {
        PathIndex pathIndex = GetPathIndex();


        String strDestName;
        // Uses the destination's own name when it is non-null and non-empty, and otherwise falls
        // back to its address.
        if(pathIndex.m_DestPoint.m_strName != null && pathIndex.m_DestPoint.m_strName.length() > 0) {
            strDestName = pathIndex.m_DestPoint.m_strName;
        }
        else {
            strDestName = pathIndex.GetDestAddr();
        }

        // Swaps the literal text for the localized string, so "Unnamed Road, Springfield" becomes
        // the UNNAMEDSTREET text followed by ", Springfield".
        if(strDestName.matches(".*Unnamed Road.*")){
            strDestName  = strDestName.replace("Unnamed Road", this.getResources().getText(R.string.UNNAMEDSTREET).toString());
        }

        tvDest.setText(strDestName);

        // Six 4-byte ints filled by the core: faster distance and time at offsets 0 and 4, shorter
        // at 8 and 12, eco at 16 and 20. The byte order is whatever StringUtil.bytesToInt reads.
        byte[] jpInfo = new byte[24];

        EnNavCore2Activity.getRouteInfo(jpInfo);

        int fasterDist = StringUtil.bytesToInt(jpInfo, 0);
        int fasterTime = StringUtil.bytesToInt(jpInfo, 4);
        int shorterDist = StringUtil.bytesToInt(jpInfo, 8);
        int shorterTime = StringUtil.bytesToInt(jpInfo, 12);
        int ecoDist = StringUtil.bytesToInt(jpInfo, 16);
        int ecoTime = StringUtil.bytesToInt(jpInfo, 20);

        // A nonzero result means the route exists. Otherwise the button is disabled and zero
        // distance and time are shown in white. This enabled state also decides whether onResume
        // schedules the auto-start and whether titleRightButtonClicked builds a route or goes
        // back.
        if (EnNavCore2Activity.isFastestAvailable() != 0) {
            btFaster.setEnabled(true);
            tvFasterDist.setText(StringUtil.GetDistanceString(this, fasterDist, false));
            tvFasterTime.setText(StringUtil.getRemainTime(this, fasterTime));
        } else {
            btFaster.setEnabled(false);
            tvFasterDist.setText(StringUtil.GetDistanceString(this, 0., false));
            tvFasterDist.setTextColor(0xFFFFFFFF);
            tvFasterTime.setText(StringUtil.getRemainTime(this, 0));
            tvFasterTime.setTextColor(0xFFFFFFFF);
        }

        if (EnNavCore2Activity.isShortestAvailable() != 0) {
            btShorter.setEnabled(true);
            tvShorterDist.setText(StringUtil.GetDistanceString(this, shorterDist, false));
            tvShorterTime.setText(StringUtil.getRemainTime(this, shorterTime));
        } else {
            btShorter.setEnabled(false);
            tvShorterDist.setText(StringUtil.GetDistanceString(this, 0., false));
            tvShorterDist.setTextColor(0xFFFFFFFF);
            tvShorterTime.setText(StringUtil.getRemainTime(this, 0));
            tvShorterTime.setTextColor(0xFFFFFFFF);
        }

        if (EnNavCore2Activity.isEcoRouteAvailable() != 0){
            btEco.setEnabled(true);
            tvEcoDist.setText(StringUtil.GetDistanceString(this, ecoDist, false));
            tvEcoTime.setText(StringUtil.getRemainTime(this, ecoTime));
        }
        else {
            btEco.setEnabled(false);
            tvEcoDist.setText(StringUtil.GetDistanceString(this, 0., false));
            tvEcoDist.setTextColor(0xFFFFFFFF);
            tvEcoTime.setText(StringUtil.getRemainTime(this, 0));
            tvEcoTime.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * Opens the settings list with flag 1 and the multiRoute marker. When the user returns,
     * onResume calls setContent, so the route figures are read again.
     */
    public void btnAvoid(View v) {
        Intent intent = new Intent(this, SettingListOnlyActivity.class);
        intent.putExtra("FLAG_SETTING", 1);
        intent.putExtra("multiRoute", true);
        startActivity(intent);
    }

    public void btnFaster(View v) {
        // The enabled check ignores taps on a route that is unavailable, and also a second tap
        // after UIDislable has disabled every button; a plain tap passes type 1 to makeRoute.
        if(btFaster.isEnabled()) {
            UIDislable();
            makeRoute(1);
        }
    }

    public void btnShorter(View v) {
        if(btShorter.isEnabled()) {
            UIDislable();
            makeRoute(2);
        }
    }

    public void btnEco(View v) {
        if(btEco.isEnabled()) {
            UIDislable();
            makeRoute(3);
        }
    }

    /**
     * Fixes the screen orientation so a rotation cannot recreate the activity mid-transition, and
     * disables all three buttons so only one route request goes through.
     */
    public void UIDislable() {
        OrientationControl.fixOrientation(this);
        btFaster.setEnabled(false);
        btShorter.setEnabled(false);
        btEco.setEnabled(false);
    }

    /**
     * Cancels the pending auto-start first, so it cannot call this method a second time. type is 1
     * for faster, 2 for shorter and 3 for eco. The flags reuse the existing EnNavCore2Activity
     * instance and close everything above it, and finish removes this screen.
     */
    public void makeRoute(int type) {
        mHandler.removeCallbacks(btnAutoStart);
        EnNavCore2Activity.selectRouteType(type);
        navCoreActivity.makeRoutingResult(navCoreActivity, null);
        navCoreActivity.restoreBasicMapMode();
        EnNavCore2Activity.currentRouteType = type;
        navCoreActivity.mGLSurfaceView.onPause();

        Intent intent = new Intent(this, EnNavCore2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

    /**
     * Resumes the shared GL view, then drops callbacks left from an earlier cycle so that no
     * polling loop runs twice before the map-attach poll starts again.
     */
    protected void onResume() {
        super.onResume();

        navCoreActivity.mGLSurfaceView.onResume();

        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(onResume);

        // The auto-start check reads the button state left by the previous setContent, because
        // setContent runs only after this switch. Example: with PFOPTION 2 and the shorter route
        // enabled, btnAutoStart fires after 10000 ms, calls titleRightButtonClicked and then
        // makeRoute(2).
        switch (config.PFOPTION) {
            case 1:
                btRecommDefault.setImageResource(R.drawable.icon_check_s);
                btShorterDefault.setImageResource(R.drawable.icon_check_n);
                btEcoDefault.setImageResource(R.drawable.icon_check_n);
                if(btFaster.isEnabled()) {
                    mHandler.postDelayed(btnAutoStart, 10000);
                }
                break;
            case 2:
                btRecommDefault.setImageResource(R.drawable.icon_check_n);
                btShorterDefault.setImageResource(R.drawable.icon_check_s);
                btEcoDefault.setImageResource(R.drawable.icon_check_n);
                if(btShorter.isEnabled()) {
                    mHandler.postDelayed(btnAutoStart, 10000);
                }
                break;
            case 3:
                btRecommDefault.setImageResource(R.drawable.icon_check_n);
                btShorterDefault.setImageResource(R.drawable.icon_check_n);
                btEcoDefault.setImageResource(R.drawable.icon_check_s);
                if(btEco.isEnabled()) {
                    mHandler.postDelayed(btnAutoStart, 10000);
                }
                break;
        }
        setContent();
    }

    protected void onStart(){
        super.onStart();
        navCoreActivity.mGLSurfaceView.onResume();
    }

    protected void onStop(){
        super.onStop();
    }

    /**
     * Stops all pending work. If the map is in the frame, this saves its scale, detaches it and
     * posts the onPause runnable, which gives the view back to the main layout once it has no
     * parent.
     */
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
        navCoreActivity.mGLSurfaceView.onPause();
        if(isMapAdded)
        {
            EnNavCore2Activity.SetCurrentScale(navCoreActivity.mCurrentScale);
            frame.removeView(navCoreActivity.mGLSurfaceView);
            LogUtil.logMethod("[MultiRouteActivity] frame.removeView 3 ");
            isMapAdded = false;
            mHandler.post(onPause);
        }

        mHandler.removeCallbacks(btnAutoStart);
    }

    /**
     * Does nothing unless isMainMapStopped returns true. Otherwise it returns to the main
     * navigation screen, clears every route, restores the basic map mode and plays the reverse
     * slide animation.
     */
    public void back(){
        if(isMainMapStopped()){
            mHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(this, EnNavCore2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();

            navCoreActivity.ClearRouteAll();
            navCoreActivity.restoreBasicMapMode();

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is acted on when pressed, and for that key the superclass handler is not
        // called.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    back();
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void titleLeftButtonClicked() {
        back();
    }

    /**
     * Starts the default route given by PFOPTION, or goes back when that route is unavailable.
     * btnAutoStart also calls this method, and a PFOPTION outside 1 to 3 does nothing.
     */
    @Override
    public void titleRightButtonClicked() {
        switch (config.PFOPTION) {
            case 1:
                if(btFaster.isEnabled())
                    makeRoute(config.PFOPTION);
                else
                    back();
                break;
            case 2:
                if(btShorter.isEnabled())
                    makeRoute(config.PFOPTION);
                else
                    back();
                break;
            case 3:
                if(btEco.isEnabled())
                    makeRoute(config.PFOPTION);
                else
                    back();
                break;
        }
    }

    /**
     * Keeps re-posting itself until the map has been added. Then it takes the GL view out of the
     * current frame before setupView inflates the layout again and replaces the frame field, and
     * puts the view at index 0 of the new frame.
     */
    public Runnable onConfigChanged = new Runnable() {
        @Override
        public void run() {

            if(!isMapAdded){
                mHandler.post(onConfigChanged);
            }
            else{
                frame.removeView(navCoreActivity.mGLSurfaceView);

                setupView();
                setContent();

                frame.addView(navCoreActivity.mGLSurfaceView, 0);
                navCoreActivity.mGLSurfaceView.bringToFront();
            }
        }};

    /**
     * Polls until the shared GL view reports isDestroyed. Then it sets the core view mode, copies
     * the current scale into navCoreActivity, sets mapMode 5, takes the view out of the main root
     * layout and starts willAddMap.
     */
    public Runnable onResume = new Runnable() {
        @Override
        public void run() {
            if(navCoreActivity.mGLSurfaceView.isDestroyed()){
                EnNavCore2Activity.SetViewMode(1, 0);
                navCoreActivity.mCurrentScale = EnNavCore2Activity.GetCurrentScale();
                EnNavCore2Activity.mapMode = 5;
                navCoreActivity.removeFromRootLayout(navCoreActivity.mGLSurfaceView);
                LogUtil.logMethod("[MultiRouteActivity] removeFromRootLayout 1 ");

                mHandler.post(willAddMap);
            }
            else{
                mHandler.post(onResume);
            }
        }
    };

    /**
     * Waits until the GL view has no parent, because a View may be added to only one parent. It
     * then inserts the view at index 0, brings it to the front, sets lockScreen and marks the map
     * as added.
     */
    private Runnable willAddMap = new Runnable() {
        @Override
        public void run() {

            if(navCoreActivity.mGLSurfaceView.getParent() == null){
                frame.addView(navCoreActivity.mGLSurfaceView, 0);
                navCoreActivity.mGLSurfaceView.bringToFront();
                LogUtil.logMethod("[MultiRouteActivity] frame.addView 2 ");
                navCoreActivity.mGLSurfaceView.lockScreen = true;
                isMapAdded = true;
            }else{
                mHandler.post(willAddMap);
            }
        }
    };

    /**
     * Waits until the frame has released the GL view, then returns it to the main root layout at
     * index 0 and clears lockScreen.
     */
    public Runnable onPause = new Runnable() {
        @Override
        public void run() {
            if(navCoreActivity.mGLSurfaceView.getParent() == null){
                navCoreActivity.addToRootLayout(navCoreActivity.mGLSurfaceView, 0);
                LogUtil.logMethod("[MultiRouteActivity] addToRootLayout 4 ");
                navCoreActivity.mGLSurfaceView.lockScreen = false;
            }
            else{
                mHandler.post(onPause);
            }
        }
    };

}
