/*
 * Runs a place search from the map screen, from opening the search field to moving the map onto a
 * chosen result. startGoogleSearch passes a network check and then starts a GoogleSearchTask,
 * which shows a progress dialog and fills resultList in the background by one of three routes: the
 * native one-shot search, the hybrid client thread, or a GooglePlaceHelper URL request.
 * onPostExecute then builds the list adapter and clicks the first row, and resultItemClickListener
 * copies that place into fields of navcore. Much of the state is shared with the navcore activity
 * and with static flags of EnNavCore2Activity, which several methods both read and set.
 * initGoogleLayout must run again after each orientation change so the result panel and the bottom
 * view get new placement rules.
 */
package gogo3.googleplaces;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalio.AddressInfo;
import com.quavalio.ENHANCED_SEARCH_ADDRESSINFO_BYPOINT;
import com.quavalio.ENPOINT;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.PointInfo;
import com.util.CustomDialog;
import com.util.ExceptionDialogShow;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.googleplaces.GooglePlaceHelper.Place;
import gogo3.hybrid.HybridClient;
import gogo3.hybrid.HybridProcessor;
import gogo3.view.BackEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor uses every view it looks up without a null check, so it must be built only after
 * the activity's layout holding these ids has been inflated.
 */
public class GooglePlacesFromMapProcess {

    public static final int MAX_ITEM_IN_PORTRAIT = 3;
    public static final int MAX_ITEM_IN_LANDSCAPE = 7;
    public final static int MAX_ITEM_SEARCH_RESULT = 20;
    /**
     * Passed to getSearchUrlString together with the keyword and the current position, and used
     * only on the helper route.
     */
    public final int SEARCH_RADIUS = 500;

    private Activity pActivity = null;

    /**
     * The running search; it is replaced for each search, and the progress dialog's dismiss
     * listener cancels it through this field.
     */
    private GoogleSearchTask task = null;
    /**
     * Set on the UI thread, by the editor action or by startGoogleSearch, and read on the
     * background thread in doInBackground.
     */
    private String searchKeyword;

    public GoogleSearchListAdapter adapter;
    /**
     * Each new search gets a new list, which is also passed to the HybridProcessor constructor;
     * the adapter and the click listener index into it by row position.
     */
    public ArrayList<Place> resultList = new ArrayList<Place>();

    public boolean isPortrait = true;
    /**
     * True from openSearchPanel until closeSearchPanel; onPreExecute refreshes the old adapter
     * only while this is set.
     */
    public boolean isSearchOpen = false;
    /**
     * Set when a text or voice search begins and cleared by clearSearchResult; while it is true,
     * losing focus does not remove the search UI.
     */
    public boolean isSearchStart = false;

    public int maxPage = 0, nowPage = 0;

    /**
     * Static, so every instance sees the same row; -1 means no row is selected, it is set on an
     * item click and reset by clearSearchKeyword.
     */
    public static int nowSelectedNum = -1;

    public RelativeLayout googleResultLayout;

    /**
     * When true, doInBackground uses the native one-shot search in place of the hybrid or helper
     * route.
     */
    public static boolean USING_ONE_SHOT_SEARCH = false;

    /**
     * Created again in each doInBackground; onPostExecute and the dismiss listener read its
     * zero-result flag.
     */
    private GooglePlaceHelper helper = null;

    private EnNavCore2Activity navcore;
    public RelativeLayout btnOpenSearch;
    public ImageView btnSlideRight, removeText;
    public BackEditText inputGoogleSearch;
    public ListView list_google;

    /**
     * Created in onPreExecute; any dismiss, including the explicit ones in this class, runs the
     * cancel logic set up there.
     */
    private CustomDialog progress = null;

    /**
     * Both are made again for each search in startGoogleSearch; doInBackground starts and joins
     * the client, and the dismiss listener may interrupt it.
     */
    public HybridProcessor processor = null;
    public HybridClient client = null;

    View.OnClickListener searchOpenListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openSearchPanel();
        }
    };

    /**
     * Handles the keyboard's action key; it returns true for every action, so the event is always
     * consumed.
     */
    TextView.OnEditorActionListener googleEditorAction = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Dismissing a leftover dialog fires its dismiss listener, which may cancel the
            // previous task before a new one starts.
            if (progress != null) {

                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }

            // In drive mode no search starts; only the lockout dialog is shown.
            if (EnNavCore2Activity.isDriveMode) {
                navcore.driveMode.showLockoutDialog();

            } else {

                searchKeyword = inputGoogleSearch.getText().toString();

                // An empty field shows a toast instead of starting a search, e.g. "" gives the
                // INPUTSEARCHWORD message.
                if (searchKeyword.length() > 0 && searchKeyword != null) {
                    startGoogleSearch(searchKeyword);
                } else {
                    Toast.makeText(pActivity, navcore.getString(R.string.INPUTSEARCHWORD), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            return true;
        }
    };

    /**
     * Finds the result panel through the given activity and the search controls through navcore,
     * the activity held by GlobalVariable, then wires the listeners and lays out for the current
     * orientation.
     */
    public GooglePlacesFromMapProcess(Activity activity) {

        pActivity = activity;
        navcore = GlobalVariable.getInstance(pActivity).navCoreActivity;
        isPortrait = OrientationControl.isPortrait(pActivity);
        googleResultLayout = (RelativeLayout) pActivity.findViewById(R.id.googleResultLayout);
        list_google = (ListView) googleResultLayout.findViewById(R.id.list_google);

        btnOpenSearch = (RelativeLayout) navcore.findViewById(R.id.btnOpenSearch);
        btnOpenSearch.setOnClickListener(searchOpenListener);
        inputGoogleSearch = (BackEditText) navcore.findViewById(R.id.inputGoogleSearch);
        inputGoogleSearch.setOnEditorActionListener(googleEditorAction);
        inputGoogleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Losing focus before any search has started removes the search UI; once a search has
        // started, isSearchStart keeps the panel in place while the keyboard hides.
        inputGoogleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {

                    if (!isSearchStart) {
                        navcore.removeGoogleSearch();
                    }
                }
            }
        });

        btnSlideRight = (ImageView) navcore.findViewById(R.id.btnSlideRight);
        removeText = (ImageView) navcore.findViewById(R.id.removeText);
        removeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearSearchKeyword();
            }
        });

        initGoogleLayout();

        if (progress != null) {

            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    /**
     * Matches the keyboard action and the clear button to the text: empty text gives
     * IME_ACTION_NONE and hides the button, while "a" gives the search action and shows the button
     * unless MirrorLink is connected.
     */
    public void editAction() {

        if (inputGoogleSearch.getText().length() == 0) {
            inputGoogleSearch.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE);
            if (removeText.getVisibility() == View.VISIBLE) {
                removeText.setVisibility(View.GONE);
            }
        } else {
            inputGoogleSearch.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
            if (removeText.getVisibility() == View.GONE) {
                if (!EnNavCore2Activity.isMirrorLinkConnected) {
                    removeText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void initGoogleLayout() {

        isPortrait = OrientationControl.isPortrait(pActivity);

        // Because getLayoutParams has the static type ViewGroup.LayoutParams, these copies keep
        // only width and height, so rules added by an earlier call do not pile up.
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(googleResultLayout.getLayoutParams());
        RelativeLayout.LayoutParams lLp = new RelativeLayout.LayoutParams(list_google.getLayoutParams());
        RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(navcore.mapBottomView.getLayoutParams());

        // With MirrorLink the panel goes to the top of the parent; otherwise it sits below the
        // location information view.
        if (EnNavCore2Activity.isMirrorLinkConnected) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            rLp.addRule(RelativeLayout.BELOW, navcore.locationInformation.getId());
        }
        lLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        if (isPortrait) {

            rLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (navcore.browseMapTab != null) {
                bLp.addRule(RelativeLayout.ABOVE, navcore.browseMapTab.getId());
            } else {
                bLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // In portrait the list is five units of getDisplayHeightDiv(activity, 14) tall, and
            // the bottom view sits above the browse tab, or at the bottom when there is no tab.
            lLp.height = StringUtil.getDisplayHeightDiv(pActivity, 14) * 5;

        } else {

            // In landscape the panel fills the height and takes the width given by
            // getDisplayWidthDiv(activity, 2); its right edge and the bottom view's right edge
            // meet the browse tab, or the parent's right side when there is no tab.
            rLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rLp.width = StringUtil.getDisplayWidthDiv(pActivity, 2);
            if (EnNavCore2Activity.isMirrorLinkConnected) {
                rLp.addRule(RelativeLayout.ABOVE, navcore.mapBottomView.getId());
            } else {
                rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            if (navcore.browseMapTab != null) {
                rLp.addRule(RelativeLayout.LEFT_OF, navcore.browseMapTab.getId());
                bLp.addRule(RelativeLayout.LEFT_OF, navcore.browseMapTab.getId());
            } else {
                rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            bLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Nothing changes on screen until all three new parameter sets are applied here.
        googleResultLayout.setLayoutParams(rLp);
        list_google.setLayoutParams(lLp);
        navcore.mapBottomView.setLayoutParams(bLp);
    }

    public void openSearchPanel() {

        // An open options menu is closed first, and the browse tab it hid becomes visible again.
        if (navcore.isOptionsVisible) {
            navcore.optionsMenu.setVisibility(View.INVISIBLE);
            navcore.outsideOptions.setVisibility(View.GONE);
            navcore.isOptionsVisible = false;
            if (navcore.browseMapTab != null) {
                navcore.browseMapTab.setVisibility(View.VISIBLE);
            }
        }

        int openDelay;

        // When slideMenuOut is above 1, the slide menu is closed first and the keyboard waits 500
        // ms instead of 200 ms.
        if (EnNavCore2Activity.slideMenuOut > 1) {
            openDelay = 500;
            navcore.btnSlideOff();
        } else {
            openDelay = 200;
        }

        // Focus and the keyboard are posted on navcore's handler so they come after the delay
        // chosen above.
        navcore.uiControlHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                inputGoogleSearch.requestFocusAndShowKB();
                inputGoogleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                navcore.uiControlHandler.removeCallbacksAndMessages(this);
            }
        }, openDelay);

        // The map stays paused while the panel is open; closeSearchPanel resumes it only when
        // slideMenuOut is below 2.
        navcore.mapPauseProccess();

        EnNavCore2Activity.sliderOutside.setVisibility(View.VISIBLE);
        navcore.slider.changeListSizeLeft();

        btnOpenSearch.setVisibility(View.GONE);
        inputGoogleSearch.setVisibility(View.VISIBLE);

        if (EnNavCore2Activity.isMirrorLinkConnected) {
            btnSlideRight.setImageDrawable(navcore.getResources().getDrawable(R.drawable.icon_mr_cancel));
        } else {
            btnSlideRight.setImageDrawable(navcore.getResources().getDrawable(R.drawable.top_bt_close));
        }
        isSearchOpen = true;
    }

    public void closeSearchPanel() {

        // In drive mode the open-search button stays hidden, so no new search can be opened from
        // it.
        if (!EnNavCore2Activity.isDriveMode)
            btnOpenSearch.setVisibility(View.VISIBLE);
        inputGoogleSearch.setVisibility(View.GONE);
        inputGoogleSearch.clearFocusAndHideKB();

        if (EnNavCore2Activity.isMirrorLinkConnected) {
            if (EnNavCore2Activity.mapMode == 1) {
                navcore.btnCurrentLoc.setVisibility(View.VISIBLE);
                navcore.zoomLayout.setVisibility(View.VISIBLE);
            }
            btnSlideRight.setImageResource(R.drawable.icon_mr_setting);
        } else {
            btnSlideRight.setImageResource(R.drawable.top_bt_setting);
        }

        if (removeText.getVisibility() == View.VISIBLE) {
            removeText.setVisibility(View.GONE);
        }
        // Also hides any visible results through clearSearchResult and resets nowSelectedNum.
        clearSearchKeyword();

        EnNavCore2Activity.sliderOutside.setVisibility(View.GONE);
        navcore.slider.changeListSize();

        if (EnNavCore2Activity.slideMenuOut < 2) {
            navcore.mapResumeProccess();
        }
        // Records when the map mode was last refreshed, using the current time.
        navcore.m_lTickRefreshMapModeTime = System.currentTimeMillis();
        isSearchOpen = false;

        navcore.broPoint.setVisibility(View.GONE);

        if (navcore.browseMapTab != null) {
            // When a route exists (IsRouteExist is not 0), the browse tab's destination button is
            // relabeled to guide mode.
            if (EnNavCore2Activity.IsRouteExist() != 0) {
                ((TextView) navcore.browseMapTab.findViewById(R.id.tv_dest)).setText(R.string.GO_GUIDEMODE);
                ((ImageView) navcore.browseMapTab.findViewById(R.id.icoDest))
                        .setImageResource(R.drawable.bottom_bt_guidemode);
            }
        }
    }

    /**
     * Hides the results, empties the field and clears isSearchStart, so the next loss of focus
     * removes the search UI; resultList itself is kept until the next search replaces it.
     */
    public void clearSearchResult() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        list_google.setVisibility(View.GONE);
        googleResultLayout.setVisibility(View.GONE);
        inputGoogleSearch.setText("");
        inputGoogleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        navcore.isSearchResultOpen = false;

        navcore.flagImage.setVisibility(View.GONE);

        if (EnNavCore2Activity.isMirrorLinkConnected) {
            navcore.btnCurrentLoc.setVisibility(View.GONE);
        }
        navcore.btnCurrentLoc.setBackgroundResource(R.drawable.bt_whereami);

        navcore.setRotaryMode();
        EnNavCore2Activity.sliderOutside.setVisibility(View.VISIBLE);
        isSearchStart = false;
    }

    public void clearSearchKeyword() {

        // When results are showing, they are cleared and the keyboard comes back so a new keyword
        // can be typed; otherwise only the text is cleared.
        if (googleResultLayout.getVisibility() == View.VISIBLE) {
            clearSearchResult();
            inputGoogleSearch.requestFocusAndShowKB();
            inputGoogleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            inputGoogleSearch.setText("");
        }

        nowSelectedNum = -1;
    }

    /**
     * Removes the browse tab before the relayout, so initGoogleLayout reads navcore.browseMapTab
     * only after that call.
     */
    public void changeOrientation() {
        isPortrait = OrientationControl.isPortrait(pActivity);
        navcore.removeBrowseMapTab();
        initGoogleLayout();
    }

    /**
     * Returns the exception thrown in the background, or null, so failures are handled on the UI
     * thread in onPostExecute.
     */
    private class GoogleSearchTask extends AsyncTask<Void, Void, Exception> {

        @Override
        protected void onPreExecute() {

            // The map is resumed and the browse point hidden before the wait dialog appears.
            navcore.mapResumeProccess();
            navcore.broPoint.setVisibility(View.GONE);

            progress = new CustomDialog(pActivity);
            progress.setMessage(pActivity.getString(R.string.WAITMOMENT));
            // Runs on every dismiss: in hybrid mode it always cancels the task and interrupts a
            // client still running, while on the other routes it cancels only when the helper
            // reports zero results.
            progress.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 검색 진행 중 백키 눌렀을 경우, 검색 끝으로 처리한다.
                    if (EnNavCore2Activity.ENABLE_HYBRID) {
                        task.cancel(true);

                        if (client != null) {

                            if (client.isAlive()) {
                                client.interrupt();
                            }
                        }
                    } else {
                        if (helper != null) {

                            if (helper.getZeroResult()) {
                                task.cancel(true);
                            }
                        }
                    }
                }
            });
            progress.show();

            if (isSearchOpen) {

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            super.onPreExecute();
        }

        @Override
        protected Exception doInBackground(Void... params) {

            helper = new GooglePlaceHelper();

            double fX;
            double fY;

            POSITIONING_RESULT pr = new POSITIONING_RESULT();
            // Fills pr with the current position; mode 1 is passed as it stands.
            EnNavCore2Activity.GetCurrentPosResult(pr, 1);

            // fX comes from the y component and fY from the x component, each divided by 100000,
            // e.g. y = 12700000 gives fX = 127.0; they go to getSearchUrlString in that order.
            fX = pr.ptResult.y / 100000.0;
            fY = pr.ptResult.x / 100000.0;
            try {

                if (USING_ONE_SHOT_SEARCH) {
                    // A new list is made here, so on this route resultList no longer points to the
                    // list given to HybridProcessor.
                    resultList = new ArrayList<Place>();

                    byte[] result = EnNavCore2Activity.oneShotSearch(searchKeyword);

                    if (result.length > 0) {
                        int nCount, strSize = EnNavCore2Activity.sizeof(42);
                        ENHANCED_SEARCH_ADDRESSINFO_BYPOINT data;

                        // The reply is split into fixed-size records; e.g. a length of 3 × strSize
                        // gives nCount 3, and a trailing partial record is dropped by the integer
                        // division.
                        nCount = result.length / strSize;

                        for (int i = 0; i < nCount; i++) {
                            data = new ENHANCED_SEARCH_ADDRESSINFO_BYPOINT();
                            byte[] tmp = new byte[strSize];
                            System.arraycopy(result, strSize * i, tmp, 0, strSize);
                            data.fillDatas(tmp);

                            AddressInfo info =
                                    new AddressInfo(data.szCountry, data.szAdminArea, data.szSubAdminArea,
                                            data.szLocality, data.szSubLocality, data.szThoroughfare,
                                            data.szSubThoroughfare);

                            // Each record becomes one Place: the trimmed name, a full address
                            // built from the seven address fields, and the world coordinates.
                            resultList.add(new Place(
                                    new String(data.szIntersectingStreetLocality).trim(), // Name
                                    info.GetFullAddress(false), // Address
                                    data.ptResultWorld.x, // X 좌표
                                    data.ptResultWorld.y// Y 좌표
                            ));
                        }
                        // This flag, together with the list size, decides in onPostExecute between
                        // showing results and the no-result dialog.
                        helper.setZeroResult(false);
                    } else {
                        helper.setZeroResult(true);
                    }

                } else {
                    if (EnNavCore2Activity.ENABLE_HYBRID) {

                        // The request is built from the keyword bytes in the platform's default
                        // charset, written to the client, then the client is started and joined,
                        // so doInBackground blocks until it ends.
                        LogUtil.logServer("[GoogleSearchTask] searchKeyword = " + searchKeyword);

                        // send request to the server by client
                        byte[] req =
                                processor.makeHybridDataRequest_EnhancedSearch(searchKeyword.getBytes());

                        client.write(req);
                        client.start();
                        client.join();

                        // process and get result from the server
                        int result = client.getResult();

                        // The integer result is only logged; onPostExecute judges success by the
                        // helper's zero-result flag and by resultList.
                        LogUtil.logMethod("[GoogleSearchTask][doInBackground] client : result = " + result);

                    } else {

                        String strUrl =
                                helper.getSearchUrlString(searchKeyword, fX, fY, SEARCH_RADIUS,
                                        GooglePlaceHelper.getLocaleForSearch(pActivity));

                        // The helper route builds a URL from the keyword, the position,
                        // SEARCH_RADIUS and the search locale, and collects places into
                        // resultList.
                        helper.doSearch(strUrl, resultList);

                    }
                }

            } catch (Exception e) {

                // The exception is returned, not thrown, so onPostExecute can show it on the UI
                // thread.
                e.printStackTrace();
                return e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception result) {

            if (result == null) {

                // Results are shown only when the zero-result flag is false and at least one place
                // was found.
                if (helper.getZeroResult() == false && resultList.size() > 0) {
                    // 입력별개의 결과값이 0개가 아니라면 좌측에 버튼을 표시한다.

                    initGoogleLayout();

                    adapter =
                            new GoogleSearchListAdapter(pActivity, resultList, list_google);
                    list_google.setAdapter(adapter);
                    list_google.setOnItemClickListener(resultItemClickListener);
                    list_google.setVisibility(View.VISIBLE);
                    googleResultLayout.setVisibility(View.VISIBLE);
                    inputGoogleSearch.clearFocusAndHideKB();

                    if (!EnNavCore2Activity.isMirrorLinkConnected) {
                        navcore.btnCurrentLoc.setVisibility(View.VISIBLE);
                        navcore.zoomLayout.setVisibility(View.VISIBLE);
                    } else {
                        navcore.btnCurrentLoc.setVisibility(View.GONE);
                        navcore.zoomLayout.setVisibility(View.GONE);
                    }
                    navcore.btnCurrentLoc.setBackgroundResource(R.drawable.bt_resultlocation);
                    navcore.initButtonLayoutParams();

                    navcore.setRotaryMode();

                    navcore.isSearchResultOpen = true;
                    navcore.fromGoogleSearch = true;

                    progress.dismiss();

                    // The click on row 0 is posted so it runs after the list has laid out its
                    // child views, opening the map on the first result.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            list_google.performItemClick(list_google.getChildAt(0), 0, list_google.getAdapter()
                                    .getItemId(0));

                        }
                    });

                } else {
                    // 입력별개의 결과값이 0개라면 결과 값이 없다는 팝업창을 띄워준다.
                    progress.dismiss();
                    // With no results, dialog 50 is shown and the result-open flag stays false.
                    navcore.isSearchResultOpen = false;
                    navcore.showDialog(50);
                }

            } else {

                // A failure after cancellation shows nothing here; otherwise the activity goes
                // back and an exception dialog appears with the NORESULT message.
                if (!isCancelled()) {
                    progress.dismiss();
                    navcore.isSearchResultOpen = false;
                    ((EnNavCore2Activity) pActivity).back();
                    String errorMsg = pActivity.getString(R.string.NORESULT);
                    new ExceptionDialogShow(result, errorMsg, pActivity, null);
                }
            }

            // With a scheme address set and results present, this posts one more click on row 0,
            // in addition to the one posted above.
            if (EnNavCore2Activity.schemeAddress != null) {
                if (resultList.size() > 0) {
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            list_google.performItemClick(list_google.getChildAt(0), 0, list_google.getAdapter()
                                    .getItemId(0));
                        }
                    });
                }
            }

        }

        @Override
        protected void onCancelled() {
            // Shown whenever the task is cancelled, whether from the dismiss listener or from
            // elsewhere.
            navcore.showDialog(51);
        }
    }

    /**
     * Sets isSearchStart and a new empty list before the network check, so the search UI stays
     * open even when the check is cancelled.
     */
    public void startGoogleSearch(final String keyword) {
        isSearchStart = true;
        resultList = new ArrayList<Place>();

        StringUtil.processWithCheckNetwork(pActivity, new StringUtil.NetworkDialogCallback() {

            @Override
            public void onButtonOk() {
                EnNavCore2Activity.sliderOutside.setVisibility(View.GONE);
                // set value as id then execute search task
                searchKeyword = keyword;
                task = null;
                task = new GoogleSearchTask();

                // initialize hybrid processor & client for google search
                processor = new HybridProcessor(resultList);
                client = new HybridClient(processor);
                task.execute(null, null, null);
            }

            @Override
            public void onButtonCancel() {
            };
        }, null);
    }

    public void startVoiceSearch() {
        isSearchStart = true;
        // isSearchStart is set before the network check; the recognizer starts only when the check
        // succeeds and a recognizer is installed.
        StringUtil.processWithCheckNetwork(pActivity, new StringUtil.NetworkDialogCallback() {

            @Override
            public void onButtonOk() {

                if (isVoiceRecognitionAvailable()) {

                    startVoiceRecognition();

                    inputGoogleSearch.clearFocusAndHideKB();
                } else {

                    Toast.makeText(pActivity, pActivity.getString(R.string.NOVOICESEARCHER), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onButtonCancel() {
            };
        }, null);

    }

    /**
     * Checks whether an activity that handles speech recognition is installed.
     */
    public boolean isVoiceRecognitionAvailable() {

        PackageManager pm = pActivity.getPackageManager();
        List<ResolveInfo> activities =
                pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

        // An empty query result means the recognizer intent cannot resolve, so startVoiceSearch
        // shows a toast instead.
        if (activities.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Starts the speech recognizer; the result is delivered to the activity with request code 99.
     */
    public void startVoiceRecognition() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Uses the same locale as the text search, free-form speech, and at most 5 candidate
        // results.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, GooglePlaceHelper.getLocaleForSearch(pActivity));

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, pActivity.getString(R.string.VOICESEARCH));

        ((EnNavCore2Activity) pActivity).startActivityForResult(intent, 99);
    }

    // 구글 검색 결과를 클릭했을 경우의 리스너
    AdapterView.OnItemClickListener resultItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // n번째 선택한 리스트를 배경색상을 변경하기 위해 변수로 저장한다.
            adapter.setSelectedRow(position);
            nowSelectedNum = position;
            PointInfo searchpif;
            AddressInfo aif;

            // navcore is fetched again from GlobalVariable so the current activity instance gets
            // the selection.
            navcore = GlobalVariable.getInstance(pActivity).navCoreActivity;
            navcore.broPoint.setVisibility(View.GONE);
            String name = resultList.get(position).strName;
            int x = resultList.get(position).m_x;
            int y = resultList.get(position).m_y;
            // The address is looked up from the result's coordinates, not taken from the search
            // reply.
            aif = StringUtil.GetAddressInfoByEnpoint(new ENPOINT(x, y));
            searchpif = new PointInfo(x, y, aif, name, null);

            // 데이타 체크
            if (x != 0 && y != 0) {
                // Only when both coordinates are non-zero are the route entry and path fields
                // updated; mPointCoordinate and the flag below are updated in either case.
                navcore.coordinate.x = searchpif.m_x;
                navcore.coordinate.y = searchpif.m_y;
                navcore.entry.x = searchpif.m_x;
                navcore.entry.y = searchpif.m_y;

                navcore.pathName = searchpif.m_strName;
                navcore.pathAddressInfo = searchpif.m_AddrInfo;
                navcore.pathName_temp = searchpif.m_strName;
                navcore.pathAddress_temp = searchpif.m_AddrInfo;
            }
            // 선택한 위치를 정보를 활용하여 임시 공간에 저장한다.
            navcore.mPointCoordinate.m_AddrInfo = aif;
            navcore.mPointCoordinate.SetName(name);
            navcore.mPointCoordinate.m_x = x;
            navcore.mPointCoordinate.m_y = y;
            navcore.flagImage.setVisibility(View.VISIBLE);

            // 저장한 임시 장소 정보를 이용하여 지도를 이동시킨다.
            navcore.addBrowseMapTab();
            // After the browse tab is added, the map buttons are enabled and the map center is
            // offset for the search view.
            navcore.setMapViewButtonsEnable();
            navcore.setGoogleSearchMapCenterOffset(true);
        }
    };
}
