/*
 * Shows one level of the POI category tree below a main category and opens the next step when a
 * row is tapped. Intent extras give the main category and up to two chosen sub-levels; onCreate
 * derives iCurrentDepth (2 to 4) from them, and initSubList fills the rows from native category
 * data, optionally led by an "all" row. A tap either starts another instance of this activity one
 * level deeper or starts POIResultActivity with the chosen path, which it does when there is no
 * submenu, when the depth limit is reached or when the all row is picked. With prevMode 50,
 * initSubList adds no rows and a tap follows a separate path that searches for the nearest
 * emergency POI and routes to it. Any routing or warning dialog is kept in dialog so it can be
 * handed over across configuration changes.
 */
package gogo3.poi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavalio.ENPOINT;
import com.quavalio.POIInfo;
import com.quavalio.PointInfo;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.route.PathIndex;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.ListBackgroundFill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class POISubCategoryActivity extends EnActivity implements AdapterView.OnItemClickListener {
    /**
     * Deepest level browsed; a tap at this depth goes to results.
     */
    public static final int MAX_DEPTH = 4;
    private final String TAG = POISubCategoryActivity.class.getSimpleName();
    private ListView    listView;
    private int         m_nMainCategory;
    /**
     * Index picked at the first sub-level, or -1 while none is chosen.
     */
    private int         m_nSubDepth1;
    /**
     * Index picked at the second sub-level, or -1 while none is chosen.
     */
    private int         m_nSubDepth2;
    /**
     * Text of the leading all row; when it is non-null, list positions are one higher than
     * category indexes.
     */
    private String         strAll;
    private List<Category> subList;
    private CategoryAdapter adapter;
    /**
     * City info passed through unchanged to the next screen, together with datasetID and
     * adminAreaCode.
     */
    private Serializable obj;
    /**
     * Dialog this screen currently shows, set by the routing callback or by the too-near warning,
     * and handed on by onRetainNonConfigurationInstance.
     */
    private Dialog dialog;
    private boolean isFromMain = false;
    private int prevMode;
    /**
     * 2 when no sub-level is chosen, 3 after one is chosen, 4 after two.
     */
    private int iCurrentDepth = 2;
    
    private RotaryFocusController cont;
    private ImageView listCover;

    // Keeps routing dialogs so they can be retained across configuration changes
    EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback() {
        @Override
        public boolean onFinish(EnNavCore2Activity navcore) {
            return true;
        }

        @Override
        public void onCreateRoutingFailedDialog(Dialog dialog) {
            POISubCategoryActivity.this.dialog = dialog;
        }

        @Override
        public void onCreateProgressDialog(Dialog dialog) {
            POISubCategoryActivity.this.dialog = dialog;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_list_layout);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        
        setTitleBarText(R.string.SUBCATEGORY);
        prevMode        = getIntent().getIntExtra("prevMode", 0);
        m_nMainCategory = getIntent().getIntExtra("mainCate", 0);
        strAll          = getIntent().getStringExtra("strAll");
        m_nSubDepth1    = getIntent().getIntExtra("subCate1", -1);
        m_nSubDepth2    = getIntent().getIntExtra("subCate2", -1);
        obj = (Serializable) getIntent().getSerializableExtra(
                "cityInfo");
        
        // The extras that are -1 decide the level; for example, subCate1 = 3 with subCate2 = -1
        // gives depth 3, which lists the children of sub-category 3.
        if (m_nSubDepth1 == -1)
            iCurrentDepth = 2;
        else if (m_nSubDepth2 == -1)
            iCurrentDepth = 3;
        else
            iCurrentDepth = 4;

        listCover = (ImageView) findViewById(R.id.listCover);
        subList     = new ArrayList<Category>();
        listView    = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        // The list is filled before the adapter and the rotary setup below read it.
        initSubList();
        adapter     = new CategoryAdapter(this, subList, false);
        listView.setAdapter(adapter);
        ListBackgroundFill listBackgroundFill = (ListBackgroundFill) findViewById(R.id.list_background);
        if (EnNavCore2Activity.isMySpinConnected)
            listBackgroundFill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
        else
            listBackgroundFill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
        listView.setOnItemClickListener(this);
        
        // A dialog kept by the previous instance before a configuration change is attached to this
        // instance and shown again; the cast assumes it is a CustomDialog.
        dialog = (Dialog) getLastNonConfigurationInstance();
        if (dialog != null) {
            ((CustomDialog) dialog).setOwnerActivity(this);
            dialog.show();
        }
        
        // Rotary focus moves first among the title buttons and the list cover (step 0), then
        // inside the list (step 1); the list starts enabled only when it has rows.
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
            int[] firstid = new int[]{getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId()};
            int[] secondid = new int[]{listView.getId()};
            cont = new RotaryFocusController(this, firstid, 0);
            cont.addFocusList(secondid, 1);
            
            if (subList.size() > 0)
                listEnableForRotary();
            else
                listDisableForRotary();
        }
        else
            listCover.setVisibility(View.GONE);
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Only a dialog that is showing is kept; it is dismissed here and shown again by the next
        // instance in onCreate.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return dialog;
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // prevMode 50 is the emergency path: instead of browsing deeper, it routes to the nearest
        // matching POI.
        if(prevMode == 50) {
            // One-element buffer that the native call writes each feature id into.
            short[] uFeatId = new short[1];

            int nFeatCount = 0;
            short[] pwFeatId;
            // Position 0 searches with every feature id of the category; any other row uses the
            // single id at position - 1, so position 3 uses feature index 2.
            if(position == 0) {
                nFeatCount = EnNavCore2Activity.getEmergencyFeatCount(m_nMainCategory);
                pwFeatId = new short[nFeatCount];
                for(int i = 0; i < nFeatCount; i++) {
                    EnNavCore2Activity.getEmergencyFeatID(m_nMainCategory, i, uFeatId);
                    pwFeatId[i] = uFeatId[0];
                }
            } else {
                nFeatCount = 1;
                pwFeatId = new short[nFeatCount];
                EnNavCore2Activity.getEmergencyFeatID(m_nMainCategory, position-1, pwFeatId);
            }
            
            PointInfo p = StringUtil.getCurrentLocationInfo();
            int x = p.m_x;
            int y = p.m_y;

            byte[] jpszEmergencyKeyString = new byte[256];
            EnNavCore2Activity.getEmergencyKeyString(m_nMainCategory, jpszEmergencyKeyString);
            
            // The search radius comes from the category's key string, which is filled into the
            // zeroed 256-byte buffer above.
            int nRadius = EnNavCore2Activity.getCategoryRadiusToSearch(jpszEmergencyKeyString);

            // The buffer is sized for one native POI record; jiCount is set to 1 before the call
            // and read after it, and a value above 0 is taken to mean a POI was found.
            int SIZE_POIINFO = EnNavCore2Activity.sizeof(20);
            byte[] pqPOIInfo = new byte[SIZE_POIINFO];
            int[] jiCount = new int[1];
            jiCount[0] = 1;
            EnNavCore2Activity.GetNearbyPOIList(StringUtil.ENPOINT2Byte(x, y), 
                    nRadius, nFeatCount, pwFeatId, pqPOIInfo, jiCount);

            if(jiCount[0] > 0) {
                POIInfo info = StringUtil.bytes2POIInfo(pqPOIInfo, 0);
                PathIndex pathIndex = GetPathIndex();
                // A POI too close to the route's points gets a warning dialog instead of a route;
                // nType is 1 when the route has via points and 0 otherwise.
                if(EnNavCore2Activity.isTooNearPoint(new ENPOINT(info.lx, info.ly), pathIndex)) {
                    int nType = 1;
                    if(pathIndex.GetViaPointCount() > 0)
                        nType = 1;
                    else
                        nType = 0;
                    
                    dialog = EnNavCore2Activity.getTooNearPointDialog(this, nType);
                    
                    // In rotary mode, key presses on the dialog other than back go through the
                    // rotary key mapping.
                    if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
                        cont.setDialogRotaryEvent(this, (CustomDialogForMirrorLink)dialog, new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK)
                                    return remapKeyCodeForRotary(keyCode, event, cont);
                                return false;
                            }
                        });
                    
                    StringUtil.registerDialogForMySpin(dialog);
                }
                else {
                    // Otherwise the POI becomes the destination and a route is calculated;
                    // routingNotOnMainMap stores any progress or failure dialog in dialog.
                    GetPathIndex().SetDestination(POIMainActivity.getPointInfoByPOIInfo(this, info));
                    GlobalVariable.getInstance(this).navCoreActivity.FindRoute(this, null, routingNotOnMainMap);
                }
            }

            
        }
        else {

        boolean isAllSelected = false;
        // When an all row exists, position 0 selects the whole current level.
        if(strAll != null && position == 0) {
            isAllSelected = true;
        }
        
        int depth1 = m_nSubDepth1;
        int depth2 = m_nSubDepth2;
        int depth3 = -1;
        // The tapped row becomes the index for the current level, minus one for the all row; for
        // example, at depth 3 with an all row, position 4 gives depth2 = 3.
        if(!isAllSelected) {
            if(iCurrentDepth == 2) {
                depth1 = position - (strAll != null ? 1 : 0);
            } else if (iCurrentDepth == 3) {
                depth2 = position - (strAll != null ? 1 : 0);
            } else if (iCurrentDepth == 4) {
                depth3 = position - (strAll != null ? 1 : 0);
            }
        }

            // Results open when the all row is picked, when the chosen node has no submenu
            // (hasSubMenu returns 0) or when the current depth is MAX_DEPTH.
            if (isAllSelected || EnNavCore2Activity.hasSubMenu(m_nMainCategory, depth1, depth2) == 0 || iCurrentDepth == MAX_DEPTH) {
            LogUtil.logMethod(TAG + " [onItemClick] Call POIResultActivity !!");
            Intent intent = new Intent (POISubCategoryActivity.this, POIResultActivity.class);
            intent.putExtra("mainCate", m_nMainCategory);
            intent.putExtra("subCate1", depth1);
            intent.putExtra("subCate2", depth2);
            intent.putExtra("subCate3", depth3);
            if(isAllSelected)
                intent.putExtra("isAllSelected", isAllSelected);
            // depth tells the result screen which of the subCate extras hold chosen indexes.
            intent.putExtra("depth", iCurrentDepth);
            if(obj!=null) {
                intent.putExtra("cityInfo", obj);
                intent.putExtra("datasetID", getIntent().getIntExtra("datasetID", -1));
                intent.putExtra("adminAreaCode", getIntent().getIntExtra("adminAreaCode", -1));
            }
            // Coordinates are forwarded only when both were given.
            int lx = getIntent().getIntExtra("lx", -1);
            int ly = getIntent().getIntExtra("ly", -1);
            if(lx != -1 && ly != -1) {
                intent.putExtra("lx", lx);
                intent.putExtra("ly", ly);
            }
            intent.putExtra("prevMode", prevMode);
            startActivity(intent);
        } else {
                // Going deeper: the new instance receives the updated indexes, and the tapped
                // category's own all text becomes its leading row.
                Category c = (Category)parent.getItemAtPosition(position);
                Intent intent = new Intent(POISubCategoryActivity.this, POISubCategoryActivity.class);
                intent.putExtra("mainCate", m_nMainCategory);
                intent.putExtra("subCate1", depth1);
                intent.putExtra("subCate2", depth2);
            if(obj!=null) {
                intent.putExtra("cityInfo", obj);
                intent.putExtra("datasetID", getIntent().getIntExtra("datasetID", -1));
                intent.putExtra("adminAreaCode", getIntent().getIntExtra("adminAreaCode", -1));
            }
                if (c.allTextID != null)
                    intent.putExtra("strAll", c.allTextID);
                intent.putExtra("prevMode", prevMode);
                startActivity(intent);
            }

        }
    }

    /**
     * Builds the rows for the current level from native category data; an entry whose key string
     * is empty after trimming gets no row.
     */
    private void initSubList() {
        if(prevMode != 50) {
            int count = EnNavCore2Activity.getLowerCategoryCount(m_nMainCategory, m_nSubDepth1, m_nSubDepth2);

            if (strAll != null) {
                subList.add(new Category(-1, strAll, null));
            }

            byte[] jpszSubKeyString = new byte[256];
            int[] plTextID = new int[1];
            int[] plAllTextID = new int[1];
            for (int i = 0; i < count; i++) {
                // The buffer is reused, so it is cleared each time to keep a shorter key from
                // carrying bytes of the previous one.
                Arrays.fill(jpszSubKeyString, (byte) 0);

                int jiDepth2 = -1;
                int jiDepth3 = -1;
                int jiDepth4 = -1;

                // Levels already chosen keep their fixed indexes, the level being listed uses i,
                // and deeper levels get -1.
                if (iCurrentDepth == 2) {
                    jiDepth2 = i;
                } else if (iCurrentDepth == 3) {
                    jiDepth2 = m_nSubDepth1;
                    jiDepth3 = i;
                } else if (iCurrentDepth == 4) {
                    jiDepth2 = m_nSubDepth1;
                    jiDepth3 = m_nSubDepth2;
                    jiDepth4 = i;
                }

                EnNavCore2Activity.getSubKeyString(m_nMainCategory, jiDepth2, jiDepth3, jiDepth4, jpszSubKeyString);

                // Decoded with the platform default charset; trim also strips the trailing zero
                // bytes, since it removes every character up to ' '.
                String keyString = new String(jpszSubKeyString).trim();
                if (keyString.length() > 0) {
                    POICategoryMgr.GetSubCategoryResourceID(new String(jpszSubKeyString).trim(), plTextID, plAllTextID);
                    if (plAllTextID[0] != -1) {
                        LogUtil.logMethod("AllSub : " + getString(plAllTextID[0]));
                    }
                    String strText;
                    // -1 means there is no text resource, so the row shows an empty string.
                    if (plTextID[0] == -1) {
                        strText = "";
                    } else {
                        strText = getString(plTextID[0]);
                    }
                    // A node's all text is stored so that opening that node gives the child screen
                    // its all row.
                    String s = plAllTextID[0] == -1 ? null : getString(plAllTextID[0]);
                    subList.add(new Category(-1, strText, s));
                }
            }
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reverse slide when an existing instance is brought forward with a new intent.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    /**
     * Removes this screen from the shared activity list and brings forward the class of the last
     * remaining entry; that list must still hold an activity after the removal.
     */
    public void back() {
        removeActivity(this);
        Vector<Activity> activitiList = GetActivityList();
        Intent i = new Intent(this, activitiList.get(activitiList.size() - 1).getClass());
        i.setFlags(131072);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In rotary mode, back at the top step disables the list and leaves the screen unless the
        // left title button has focus; any other key the rotary mapping handles is consumed.
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
            if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
                listDisableForRotary();
                if (findViewById(this.getTitleLeftButtonID()).isFocused() == false) {
                    back();
                    return super.onKeyDown(keyCode, event);
                }
            }
            return true;
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void titleLeftButtonClicked() {
        back();
    }
    
    @Override
    public void titleRightButtonClicked() {
        // Closes the slide menu first when slideMenuOut is above 1, then after 400 ms opens the
        // main map activity, clearing the activities above it.
        if(slideMenuOut > 1)
            GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
        
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(POISubCategoryActivity.this, EnNavCore2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity (intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }, 400);
    }
    
    /**
     * Click handler for the list cover; it opens the list for rotary focus only when the list has
     * rows.
     */
    public void btnOpenList(View v) {
        if (subList.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
            listEnableForRotary();
    }
    
    /**
     * Hides the cover and makes the list focusable, with every focus direction pointing back at
     * the list so rotary focus stays inside it, then moves the controller to the list step.
     */
    public void listEnableForRotary() {
        listCover.setVisibility(View.INVISIBLE);
        listView.setFocusable(true);
        listView.setEnabled(true);
        listView.setNextFocusDownId(listView.getId());
        listView.setNextFocusUpId(listView.getId());
        listView.setNextFocusLeftId(listView.getId());
        listView.setNextFocusRightId(listView.getId());
        cont.setFocusFirst();
        cont.setNextStep();
    }
    
    /**
     * Covers the list again and sends focus back to the left title button.
     */
    public void listDisableForRotary() {
        listCover.setVisibility(View.VISIBLE);
        listView.setFocusable(false);
        listView.setEnabled(false);
        cont.setFocusFirst();
        this.setFocusLeftButton();
    }
}
