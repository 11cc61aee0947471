/*
 * Base Activity that wraps each screen's own layout inside a shared title-bar frame and gives
 * subclasses access to app-wide managers held in GlobalVariable. onCreate installs the frame,
 * finds the title-bar, menu and content views, and builds the slide menu and drive-mode helper;
 * subclasses then call setContentView(int) to fill the content area. On every pause and resume the
 * locale from the saved config is applied again, and resume also refreshes MirrorLink session
 * state and title-button sizing. The static positioning callback, slideMenuOut and the Gogo3App
 * activity list are shared by every instance.
 */
package gogo3.ennavcore2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrafen.DriverModeScrewdriver;
import com.config.Config;
import com.mirrorlink.android.commonapi.IDeviceStatusListener;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.download.DownloadURLAndListManager;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.guidance.GuidanceMgr;
import gogo3.mapmenu.MainMapSlideMenu;
import gogo3.recentlist.RecentListFileMgr;
import gogo3.route.PathIndex;
import gogo3.settings.LanguageActivity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;
import gogo3.textguidance.TextGuidanceMgr;
import gogo3.traffic.TrafficRSSFeed;
import gogo3.view.SliderHorizontalScrollView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * Subclasses must let onCreate run first: every title-bar, slide-menu and content method below
 * dereferences fields that are only assigned there.
 */
public class EnActivity extends Activity {

	private static final String TAG = EnActivity.class.getSimpleName();
	
	// callback - 메인맵이 stop됬을 때 원하는 작업을 수행하기 위해
	private static OnPositioningWhenMainMapPaused onPositioningWhenMainMapPaused = null;
	/**
	 * The callback lives in a static field, so one callback is shared by all screens; the last
	 * registration wins, and clearPositioningCallback drops it no matter which screen registered
	 * it.
	 */
	public void registerPositioningCallback(OnPositioningWhenMainMapPaused c) { onPositioningWhenMainMapPaused = c; }
	public void clearPositioningCallback() { onPositioningWhenMainMapPaused = null; }
	public OnPositioningWhenMainMapPaused getPositioningCallback() { return onPositioningWhenMainMapPaused; }
	
	public interface OnPositioningWhenMainMapPaused 
	{ boolean run(EnActivity context); }	// run callback method - 일시정지를 거는 화면일 경우 true로 리턴해야한다.
	
	/**
	 * Placeholder filled by the first setContentView(int) call; once inflated, the stub is
	 * replaced in its parent by the inflated layout.
	 */
	private ViewStub contents;
	
	private ViewGroup root;
	private ViewGroup leftmenu;
	private ViewGroup rightmenu;
	private SliderHorizontalScrollView scrollView;	
	/**
	 * Static, so every screen sees the same value; remapKeyCodeForRotary treats values of 1 or
	 * less as a condition for skipping or shortening its key handling.
	 */
	public static int slideMenuOut = 0;
	public MainMapSlideMenu slider;
	/**
	 * Empty until onCreate replaces it with the left menu, right menu, scroll view and content
	 * stub, in that order, for MainMapSlideMenu.
	 */
	private View[] slideViews = new View[]{};
	private ViewGroup titleBar;
	private TextView titleText;
	private ImageView leftButton;
	private ImageView rightButton;
	/**
	 * Null until the first setContentView(int) call, which is how that method tells a first
	 * inflation from a later replacement.
	 */
	private View mCurrentView;
	
	public DriverModeScrewdriver driveMode;
	public RelativeLayout left_layout;
	public RelativeLayout right_layout;
	public ImageView left_line;
	public ImageView right_line;
	public boolean isLeftRotaryInput = false;
	public static boolean isRunningThread = false;
	
	@Override
	protected void onDestroy() {
		
		// The main activity is neither added here nor removed, so the list only tracks the other
		// screens opened through this base class.
		if (!(this instanceof EnNavCore2Activity)) {
			removeActivity(this);
		}
	
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Registration happens before super.onCreate, so the screen is already in the list while
		// the rest of setup runs.
		if (!(this instanceof EnNavCore2Activity)) {
			addActivity(this);
		}
		
		super.onCreate(savedInstanceState);
		// Calls Activity's own setContentView to install the shared frame; the override below
		// instead fills the content stub inside this frame.
		super.setContentView(R.layout.basic_bar_titlebar);
		
	    this.setTheme(R.style.NoTickSoundWithFullscreen);
		
	    // When either projection link is active, orientation is fixed through OrientationControl.
	    if (EnNavCore2Activity.isMirrorLinkConnected || EnNavCore2Activity.isMySpinConnected) {
			OrientationControl.fixOrientation(this, false);
		}
	    
		contents = (ViewStub) findViewById(R.id.contents);
		// Must follow the lookup of contents, because changeOrientation writes straight into the
		// stub's layout params.
		changeOrientation();
		
		leftmenu = (ViewGroup) findViewById(R.id.left_menu);
		rightmenu = (ViewGroup) findViewById(R.id.right_menu);
		titleBar = (ViewGroup) findViewById(R.id.titlebar_title);
		titleText = (TextView) findViewById(R.id.titleText);
		leftButton = (ImageView) findViewById(R.id.leftButton);
		rightButton = (ImageView) findViewById(R.id.rightButton);
		
		root = (ViewGroup) getWindow().getDecorView();
		scrollView = (SliderHorizontalScrollView) findViewById(R.id.main_scroll);
		// The ViewStub is passed in as a view; MainMapSlideMenu receives it before any layout has
		// been inflated into it.
		slideViews = new View[] {leftmenu, rightmenu, scrollView, contents};
		slider = new MainMapSlideMenu(this, slideViews);
		driveMode = new DriverModeScrewdriver(this, getMirrorLinkApplicationContext());
		
		DownloadProcessStatus status = GetDownloadStatus();						
		// For internal builds the shared download status is forced to 990 and saved, which is the
		// value onResume requires before it refreshes MirrorLink state.
		if(EnNavCore2Activity.INTERNAL_APPLICATION)	{			
			status.DOWNLOADSTATUS = 990;			
			status.saveStatus(this);	
		}
		
		// EnActivity onCreate 최초 실행시 한번 MirrorLink 접속
		if (EnNavCore2Activity.MODE_MIRROR_LINK) {
			// Connects only when no service is bound yet, so later screens that run this onCreate
			// reuse the existing connection.
			if (getMirrorLinkApplicationContext().getService() == null) {
				getMirrorLinkApplicationContext().connect();
			}
			if (EnNavCore2Activity.isMySpinConnected) {
				// With myspin connected, the title bar height is taken from its own dimension
				// resource.
				setTitleBarHeight((int)getResources().getDimension(R.dimen.top_titlebar_height_myspin));
			}
		}
	}
	
	/**
	 * Sets the content stub width to whatever StringUtil.getDisplayWidthDiv returns for argument
	 * 1.
	 */
	public void changeOrientation() {
		contents.getLayoutParams().width = StringUtil.getDisplayWidthDiv(this, 1);
	}
	
	/**
	 * The null checks on slider cover calls made before onCreate has built it.
	 */
	public void initSlideMenu()
	{
		if (slider != null)
		{
			slider.initSlide();
		}
	}
	
	public void slideLeftMenu()
	{
		if (slider != null)
		{
			slider.openCloseLeftMenu();
		}
	}
	
	public void slideRightMenu()
	{
		if (slider != null)
		{
			slider.openCloseRightMenu();
		}
	}
	
	/**
	 * The first call inflates in place of the stub. Later calls remove the current view and append
	 * a fresh inflation at the end of the same parent. Because that inflation has no parent, the
	 * layout's root attributes are not applied and addView supplies default params.
	 */
	public void setContentView(int layoutResID) {
		if (mCurrentView == null) {
			contents.setLayoutResource(layoutResID);
			mCurrentView = contents.inflate();
		} else {
			ViewGroup pView = (ViewGroup) mCurrentView.getParent();
			pView.removeView(mCurrentView);
			mCurrentView = getLayoutInflater().inflate(layoutResID, null);
			pView.addView(mCurrentView);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.logLife("[onPause] EnActivity Call onPause !!");
		// Locale is reapplied on pause as well as on resume, so a screen that becomes visible
		// again picks up a language changed elsewhere.
		applyLocale(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logLife("[onResume] EnActivity Call onResume !!");
		applyLocale(this);
		// Screen orientation is reapplied from the saved config each time the screen resumes.
		OrientationControl.applyConfigOrientation(this);
		
        DownloadProcessStatus status = GetDownloadStatus();
        if (EnNavCore2Activity.MODE_MIRROR_LINK) {        	
        	// The MirrorLink refresh runs only when the shared download status equals 990.
        	if ( status.DOWNLOADSTATUS ==990 )	{
	        	// MirrorLink 세션 연결 상태를 갱신
	        	if (getMirrorLinkApplicationContext().getConnectionManager() != null) {
					try {
						// If the remote call throws, isMirrorLinkConnected keeps its previous
						// value.
						EnNavCore2Activity.isMirrorLinkConnected = getMirrorLinkApplicationContext().getConnectionManager().isMirrorLinkSessionEstablished();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				// Rotary mode is switched on and off together with the MirrorLink session flag.
				EnNavCore2Activity.MODE_MIRRORLINK_ROTARY = EnNavCore2Activity.isMirrorLinkConnected;
				// Only the main activity resets its UI, and only when connected, not already
				// refreshing and with managers ready; navcore is fetched lazily from
				// GlobalVariable and cached.
				if (this instanceof EnNavCore2Activity && EnNavCore2Activity.isMirrorLinkConnected && !EnNavCore2Activity.bRefreshAppUI && EnNavCore2Activity.mMgrIsReady) {
					if (navcore == null)	{
						navcore = GlobalVariable.getInstance(this).navCoreActivity;
					}
					navcore.resetUI();
				}
	        	LogUtil.logMirrorLink(TAG + " [onResume] EnNavCore2Activity.isMirrorLinkConnected = " + EnNavCore2Activity.isMirrorLinkConnected);

	        	if (EnNavCore2Activity.isMirrorLinkConnected) {
		        	// StringUtil resizes both buttons with 115 and the title text with 30 for the
		        	// MirrorLink display.
		        	StringUtil.changeSizeForMirrorLink(this, leftButton, 115);
		        	StringUtil.changeSizeForMirrorLink(this, rightButton, 115);
		        	StringUtil.changeSizeForMirrorLink(this, titleText, 30);

		        	// Copies the current params, then overrides width, alignment rules and
		        	// margins, so any other existing settings are kept.
		        	RelativeLayout.LayoutParams leftButtonParam = new RelativeLayout.LayoutParams(leftButton.getLayoutParams());
		        	RelativeLayout.LayoutParams rightButtonParam = new RelativeLayout.LayoutParams(rightButton.getLayoutParams());

					DisplayMetrics displayMetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

					/* density = density_dpi / 160 */
					// 버튼 가로 크기는 115dp
					float mDensity = displayMetrics.density;
					// density is dpi/160, so on a 320 dpi display (density 2.0) the width becomes
					// 115 * 2.0 = 230 px.
					leftButtonParam.width = (int) (115 * mDensity);
					leftButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					leftButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
					leftButtonParam.setMargins(0, 0, 0, 0);


					rightButtonParam.width = (int) (115 * mDensity);
					rightButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rightButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
					rightButtonParam.setMargins(0, 0, 0, 0);

					leftButton.setLayoutParams(leftButtonParam);
					rightButton.setLayoutParams(rightButtonParam);

					// In MirrorLink mode the buttons get back and cancel icons, replacing whatever
					// images the layout set.
					leftButton.setImageResource(R.drawable.icon_mr_back);
					rightButton.setImageResource(R.drawable.icon_mr_cancel);
	        	}
        	}
        }
	}
	
	/**
	 * Returns true only when the key was consumed: Shift+TAB and TAB move focus backward and
	 * forward, and BACK steps back through the controller's UI levels unless it is already at the
	 * top level.
	 */
	public boolean remapKeyCodeForRotary(int keyCode, KeyEvent event, RotaryFocusController cont) {
		boolean result = false;
		
		// In map-move mode with slideMenuOut at 1 or less, no key is remapped and false is
		// returned at once.
		if (EnNavCore2Activity.isMapMoveMode && slideMenuOut <= 1) {
			return result;
		}

		// The Shift+TAB test must come before the plain TAB branch, otherwise the plain branch
		// would match Shift+TAB first.
		if (keyCode == KeyEvent.KEYCODE_TAB && (event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0)	{
			cont.setPrevFocused();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_TAB) {
			cont.setNextFocused();
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !cont.isTopStepUI()) {
			
			// The main activity instance is only used in the branch where this screen is the main
			// activity.
			EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
			
			if (this instanceof EnNavCore2Activity) {

				// With search results open, BACK steps back, shows searchCover again and is
				// consumed.
				if (navcore.isSearchResultOpen) {
					cont.setPrevStep();
					navcore.searchCover.setVisibility(View.VISIBLE);
					result = true;
				} else if (EnNavCore2Activity.slideMenuOut <= 1)	{
					// Focus moves to the first item, but result stays false, so the key is still
					// reported as not handled.
					cont.setFocusFirst();
				}

			}
			
			else {
				if (!cont.isTopStepUI()) {
					cont.setPrevStep();
					result = true;
				}
			}
		}
		
		return result;
	}


	/**
	 * Does nothing when no config is available; otherwise it converts the stored TEXTLANGUAGE list
	 * index with LanguageActivity before applying the locale.
	 */
	public static void applyLocale(EnActivity context)	{
		
		Config c = context.GetConfig();			
		if (c != null) {
			
			int iETYPEIdx = LanguageActivity.convertTextListIdxToWorldLangIdx(c.TEXTLANGUAGE);
			applyLocale(context, iETYPEIdx);

    	}
	}

	/**
	 * Sets the TMC language first, then maps the index to a language and optional region; any
	 * index outside 0 to 34 falls back to "en". For example, 14 gives pt_BR and 34 gives es_MX,
	 * while 30 and 31 both give plain "zh".
	 */
	public static void applyLocale(EnActivity context, int iETYPEIdx) {

		EnNavCore2Activity.setTMCLanguage(iETYPEIdx);

		String lang = null;
		String region = null;

		switch ( iETYPEIdx )
		{
			case 0 : lang = "en"; break;
			case 1 : lang = "en"; region = "AU"; break;
			case 2 : lang = "en"; region = "GB"; break;
			case 3 : lang = "fr"; break;
			case 4 : lang = "fr"; region = "CA"; break;
			case 5 : lang = "es"; break;
			case 6 : lang = "es"; region = "US"; break;
			case 7 : lang = "de"; break;
			case 8 : lang = "it"; break;
			case 9 : lang = "sv"; break;
			case 10 : lang = "nl"; break;
			case 11 : lang = "pl"; break;
			case 12 : lang = "da"; break;
			case 13 : lang = "pt"; break;
			case 14 : lang = "pt"; region = "BR"; break;
			case 15 : lang = "nb"; break;
			case 16 : lang = "fi"; break;
			case 17 : lang = "tr"; break;
			case 18 : lang = "hu"; break;
			case 19 : lang = "ro"; break;
			case 20 : lang = "sk"; break;
			case 21 : lang = "hr"; break;
			case 22 : lang = "cs"; break;
			case 23 : lang = "el"; break;
			case 24 : lang = "ru"; break;
			case 25 : lang = "bg"; break;
			case 26 : lang = "sl"; break;
			case 27 : lang = "uk"; break;
			case 28 : lang = "ar"; break;
			case 29 : lang = "ja"; break;
			case 30 : lang = "zh"; break;
			case 31 : lang = "zh"; break;
			case 32 : lang = "th"; break;
			case 33 : lang = "ko"; break;
			case 34 : lang = "es"; region = "MX"; break;
			default : lang = "en"; break;
		}

		Locale locale = null;

		if (region == null)	{
			locale = new Locale(lang);
		}
		else {
			locale = new Locale(lang, region);
		}

		// Changes the JVM-wide default locale, which affects every Locale-dependent call in the
		// process and not just this screen.
		Locale.setDefault(locale);

		// create a configuration
		Configuration config = new Configuration();
		// Because the Configuration starts from setToDefaults, locale is the only field given a
		// specific value before it is passed to updateConfiguration.
		config.setToDefaults();
		config.locale = locale;

		// update the configuration of the Activity context
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

	}
	
	/**
	 * Reads isStopped from the main activity stored in GlobalVariable.
	 */
	public boolean isMainMapStopped() {
		return (GlobalVariable.getInstance(this).navCoreActivity).isStopped;
	}

	/**
	 * The contains check keeps each activity in the list at most once; if the application has no
	 * list, nothing happens.
	 */
	public void addActivity(Activity activity) {
		Vector<Activity> mActivityList = ((Gogo3App) getApplicationContext()).mActivityList;
        if ( mActivityList != null && mActivityList.contains(activity) == false ) {
            mActivityList.addElement( activity );
        }
	}
	
	public void removeActivity(Activity activity) {
		Vector<Activity> mActivityList = ((Gogo3App) getApplicationContext()).mActivityList;
        if ( mActivityList != null && mActivityList.contains(activity) == true ) {
            mActivityList.removeElement( activity );
        }
	}
	
	/**
	 * Calls finish on every non-null entry and then empties the list. Since finish completes
	 * later, each screen's onDestroy finds itself already removed, so its removeActivity call does
	 * nothing.
	 */
	public void finishAllActivity() {
		Vector<Activity> mActivityList = ((Gogo3App) getApplicationContext()).mActivityList;
        if ( mActivityList != null ) {
        	for (Activity activity : mActivityList) {
        		if(activity!=null)	{
        			activity.finish();
        		}
        	}
        	mActivityList.clear();
        }
	}
	
	public Vector<Activity> GetActivityList() {
		return ((Gogo3App) getApplicationContext()).mActivityList;
	}
	
	public TTSMgr GetTTSMgr() {
		return  GlobalVariable.getInstance(this).ttsMgr;
	}
	
	public SoundMgr GetSoundMgr() {
		return  GlobalVariable.getInstance(this).soundMgr;
	}
	
	/**
	 * Loads the config on first use and caches it in GlobalVariable, so every screen shares one
	 * instance, and changes made through it are seen app-wide.
	 */
	public Config GetConfig() {	
    	Config config = (GlobalVariable.getInstance(this)).config;
    	if(config==null) { 
    		GlobalVariable gv = (GlobalVariable.getInstance(this));
    		config = new Config(this).loadConfig(this);
    		gv.setConfig( config );
    	}
    	
    	return config;
	}
	
	/**
	 * Uses the same lazy load-and-cache pattern; onCreate and onResume both read and change this
	 * single shared status object.
	 */
	public DownloadProcessStatus GetDownloadStatus() {	
    	DownloadProcessStatus st = (GlobalVariable.getInstance(this)).downloadstatus;
    	if(st==null) { 
    		GlobalVariable gv = (GlobalVariable.getInstance(this));
    		st = new DownloadProcessStatus(this).loadStatus( this );
    		gv.setDownloadStatus( st );
    	}
    	
    	return st;
	}
	
	public PathIndex GetPathIndex() {	
		return  GlobalVariable.getInstance(this).pathIndex;
	}
	
	public RecentListFileMgr GetRecentListFileMgr() {
		return GlobalVariable.getInstance(this).recentListFileMgr;
	}

	public LocationMgr GetLocationMgr() {
		return GlobalVariable.getInstance(this).locationMgr;
	}

	public GuidanceMgr GetGuidanceMgr() {
		return GlobalVariable.getInstance(this).guidanceMgr;
	}
	
	public TextGuidanceMgr GetTextGuidanceMgr() {
		return GlobalVariable.getInstance(this).textGuidanceMgr;
	}
	
	public TrafficRSSFeed GetTrafficRSSFeed() {
		return GlobalVariable.getInstance(this).trafficRSSFeed;
	}
	
	public boolean[] getGoogleCategorySeleted() {
		return GlobalVariable.getInstance(this).googleCategorySelected;
	}
	
	public ArrayList<DownloadURLAndListManager.FileList> getDownloadFileList() {
		return GlobalVariable.getInstance(this).downloadFileList;
	}
	
	/**
	 * Adds to the window's decor view, so the view sits outside the title-bar frame; index is its
	 * position among the decor view's children.
	 */
	public void addToRootLayout(View v, int index)	{
		root.addView(v, index);
	}
	
	public void removeFromRootLayout(View v)	{
		root.removeView(v);
	}
	
	public ViewGroup getRootLayout()	{
		return root;
	}

	public void setTitleBarText(int resID) {
		titleText.setText(resID);
	}
	
	public void setTitleBarText(String s) {
		titleText.setText(s);
	}
	
	public void setLeftButtonOnClickListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}
	
	public void setRightButtonOnClickListener(View.OnClickListener l) {
		rightButton.setOnClickListener(l);
	}
	
	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}
	
	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}
	
	public void setTitleBarVisibility(int visibility) {
		titleBar.setVisibility(visibility);
	}
	
	public void setLeftButtonRequest() {
		leftButton.requestFocus();
	}
	
	public int getTitleBarVisibility() {
		return titleBar.getVisibility();
	}
	
	public void titleBarEnable() {
		titleBar.setVisibility(View.VISIBLE);
	}
	
	public void titleBarDisable() {
		titleBar.setVisibility(View.GONE);
	}
	
	/**
	 * Routes clicks by view id to the hooks below, which are empty here for subclasses to
	 * override.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			titleLeftButtonClicked();
		} else if (v.getId() == R.id.rightButton) {
			titleRightButtonClicked();
		}
	}
	
	/**
	 * Returns the measured size, which is 0 until the title bar has gone through a measure pass.
	 */
	public int getTitleBarHeight() {
		return titleBar.getMeasuredHeight();
	}
	
	/**
	 * Only changes the layout params; the new height shows at the next layout pass.
	 */
	public void setTitleBarHeight(int h) {
		titleBar.getLayoutParams().height = h;
	}
	
	public int getTitleBarWidth() {
		return titleBar.getMeasuredWidth();
	}
	
	public void setTitleBarWidth(int w) {
		titleBar.getLayoutParams().width = w;
	}
	
	public void titleLeftButtonClicked() {}
	public void titleRightButtonClicked() {}
	
	public void setFocusLeftButton() {
		leftButton.requestFocus();
	}
	
	public int getTitleLeftButtonID() {
		return leftButton.getId();
	}
	
	public int getTitleRightButtonID() {
		return rightButton.getId();
	}
	
	/**
	 * A value of 0 leaves that direction's existing focus link unchanged, so this method cannot
	 * clear a link.
	 */
	public void setTitleLeftButtonNextFocus(int left, int top, int right, int bottom) {
		if(left!=0)	{
			leftButton.setNextFocusLeftId(left);
		}
		if(top!=0)	{
			leftButton.setNextFocusUpId(top);
		}
		if(right!=0)	{
			leftButton.setNextFocusRightId(right);
		}
		if(bottom!=0)	{
			leftButton.setNextFocusDownId(bottom);
		}
	}
	
	public void setTitleRightButtonNextFocus(int left, int top, int right, int bottom) {
		if(left!=0)	{
			rightButton.setNextFocusLeftId(left);
		}
		if(top!=0)	{
			rightButton.setNextFocusUpId(top);
		}
		if(right!=0)	{
			rightButton.setNextFocusRightId(right);
		}
		if(bottom!=0)	{
			rightButton.setNextFocusDownId(bottom);
		}
	}
	
	/**
	 * The application object, cast to Gogo3App, serves as the holder of the MirrorLink service,
	 * connection manager and activity list.
	 */
	public Gogo3App getMirrorLinkApplicationContext() {
		Gogo3App context = (Gogo3App) getApplication();
		return context;
	}
	/**
	 * Filled lazily in onResume from GlobalVariable the first time the main activity resets its
	 * UI.
	 */
	EnNavCore2Activity navcore;


	/**
	 * Each callback only logs the new device state; nothing else in this class reacts to it.
	 */
	IDeviceStatusListener mDeviceStatusListener = new IDeviceStatusListener.Stub() {
		
		/**
		 * 현재 단말의 Day/Night 모드를 변경했음을 통보
		 * @param nightMode true는 Night Mode, false는 Day Mode
		 */
		@Override
		public void onNightModeChanged(boolean nightMode) throws RemoteException {
			LogUtil.logMirrorLink(TAG + " [onNightModeChanged] nightMode = " + nightMode);
		}

		/**
		 * 현재 단말의 Speech/ASR input 상태를 변경했음을 통보
		 * @param micInput true는 Mic Input On, false는 Mic Input Off(Muted)
		 */
		@Override
		public void onMicrophoneStatusChanged(boolean micInput)
				throws RemoteException {
			LogUtil.logMirrorLink(TAG + " [onMicrophoneStatusChanged] micInput = " + micInput);
		}

		/**
		 * 현재 단말의 DRIVE Mode 상태가 변경되었음을 통보
		 * @param driveMode true는 Drive Mode On, false는 Drive Mode Off
		 */
		@Override
		public void onDriveModeChange(boolean driveMode)
				throws RemoteException {
			LogUtil.logMirrorLink(TAG + " [onDriveModeChange] driveMode = " + driveMode);
		}
		
	};
	
}
