/*
 * Lists the top-level POI categories from the navigation core and forwards a tapped one to a
 * subcategory or result screen. onCreate builds the list once through getCategory. The click
 * listener then copies search context (cityInfo, datasetID, adminAreaCode, optional lx/ly,
 * prevMode) from the incoming intent into the next one. When MODE_MIRRORLINK_ROTARY is set, a
 * RotaryFocusController moves focus between the title buttons with a cover image and the list, and
 * the cover blocks the list until listEnableForRotary runs. Back either finishes or brings
 * POIMainActivity forward, depending on isFromMain.
 */
package gogo3.poi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.config.Config;
import com.util.LogUtil;
import com.util.RotaryFocusController;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.settings.LanguageActivity;
import gogo3.view.ListBackgroundFill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class POICategoryActivity extends EnActivity {
    private final String TAG = POICategoryActivity.class.getSimpleName();

    private ListView listView;
    private CategoryAdapter adapter;
    private List<Category> poiCategory;
    private ImageView listCover;
    /**
     * Location taken from the extras; -1 means absent, and the pair is forwarded only when both
     * are set.
     */
    private int lx, ly;
    private boolean isFromMain = false;
    /**
     * Created only in rotary mode; the rotary helpers and the rotary branch of onKeyDown
     * dereference it.
     */
    private RotaryFocusController cont;

    /**
     * Passed through unchanged to the next screen.
     */
    private int prevMode;

    @Override
    protected void onDestroy() {
        LogUtil.logLife("POICategoryActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.logLife("POICategoryActivity onCreate");
        super.onCreate(savedInstanceState);


        setContentView(R.layout.basic_list_layout);
        
        prevMode = getIntent().getIntExtra("prevMode", 0);

        isFromMain = getIntent().getBooleanExtra("isFromMain", false);

        Config config = GetConfig();
        // The title depends on the converted text-language index: one value selects FINDNEARBYPOI,
        // and every other value selects POICATE.
        int langValue = LanguageActivity.convertTextListIdxToWorldLangIdx(config.TEXTLANGUAGE);
        if (langValue == 33) {
            setTitleBarText(R.string.FINDNEARBYPOI);
        } else {
            setTitleBarText(R.string.POICATE);
        }
        
        if(EnNavCore2Activity.isMySpinConnected) {
        	setTitleBarHeight((int)this.getResources().getDimension(R.dimen.top_titlebar_height_myspin));
        }

        listCover = (ImageView) findViewById(R.id.listCover);

        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);

        // Loaded once; the adapter and the rotary checks share this list.
        poiCategory = getCategory(this);
        adapter = new CategoryAdapter(this, poiCategory, true);
        listView.setAdapter(adapter);
        ListBackgroundFill fill = (ListBackgroundFill) findViewById(R.id.list_background);
        
        if(EnNavCore2Activity.isMySpinConnected) {
        	fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY,
                    R.dimen.list_1line_height_myspin);
        } else {
        	fill.makeBackground(listView, ListBackgroundFill.LISTVIEW_FILL_GREY,
                    R.dimen.list_1line_height);
        }

        lx = getIntent().getIntExtra("lx", -1);
        ly = getIntent().getIntExtra("ly", -1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;

                // A nonzero hasSubMenu result for this position opens POISubCategoryActivity with
                // isFromMain attached; zero opens POIResultActivity directly.
                if (EnNavCore2Activity.hasSubMenu(position, -1, -1) != 0) {
                    intent = new Intent(POICategoryActivity.this,
                            POISubCategoryActivity.class);
                    intent.putExtra("isFromMain", isFromMain);
                } else {
                    LogUtil.logMethod(TAG + " [listView] Call POIResultActivity !!");
                    intent = new Intent(POICategoryActivity.this,
                            POIResultActivity.class);
                }
                // The position is sent as the category index, so the list order must match the
                // core's main-category order that getCategory read.
                intent.putExtra("mainCate", position);

                // strAll is added only when the category has an all-text label; getCategory leaves
                // it null when the core reports -1.
                String allID = ((Category) ((Adapter) parent.getAdapter()).getItem(position)).allTextID;
                if (allID != null) {
                    intent.putExtra("strAll", allID);
                }

                // Search context is copied from this screen's own intent, and missing ints go
                // forward as -1.
                intent.putExtra("cityInfo", getIntent().getSerializableExtra("cityInfo"));
                intent.putExtra("datasetID", getIntent().getIntExtra("datasetID", -1));
                intent.putExtra("adminAreaCode", getIntent().getIntExtra("adminAreaCode", -1));

                if ((lx != -1) && (ly != -1)) {

                    intent.putExtra("lx", lx);
                    intent.putExtra("ly", ly);
                }

                intent.putExtra("prevMode", prevMode);
                
                startActivity(intent);
            }
        });
        // The title buttons and the list cover make up the first focus group and the list the
        // second; an empty category list keeps the cover up.
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
            int[] firstid = { getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId() };

            int[] secondid = { listView.getId() };
            cont = new RotaryFocusController(this, firstid, 0);
            cont.addFocusList(secondid, 1);

            if (poiCategory.size() > 0) {
                listEnableForRotary();
            } else {
                listDisableForRotary();
            }

        } else {
            // Without rotary mode, the cover is removed from the layout.
            listCover.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Applies the same animation pair that back() uses.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void back() {
        // When opened from main, finishing returns to the caller. Otherwise REORDER_TO_FRONT
        // brings an existing POIMainActivity forward instead of stacking a new one.
        if (isFromMain)
            finish();
        else {
            Intent intent = new Intent(POICategoryActivity.this, POIMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

            finish();
        }
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // In rotary mode, remapKeyCodeForRotary handles the key first. Back at the top step closes
        // the list and, unless the left title button holds focus, leaves the screen.
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
            if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK) {
                listDisableForRotary();
                if (!this.findViewById(getTitleLeftButtonID()).isFocused()) {
                    back();
                    return super.onKeyDown(keyCode, event);
                }
            }
            result = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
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

    @Override
    public void titleLeftButtonClicked() {
        back();
    }

    @Override
    public void titleRightButtonClicked() {
        // slideMenuOut is inherited; above 1, the main activity's slider is closed first.
        if (slideMenuOut > 1) {
            GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
        }

        Handler handler = new Handler();
        // Runs 400 ms after the slider call above. CLEAR_TOP with SINGLE_TOP returns to the
        // existing EnNavCore2Activity and removes the screens above it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(POICategoryActivity.this, EnNavCore2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }, 400L);
    }

    /**
     * For each main-category index, the core writes a key string into a 256-byte buffer, and trim
     * drops the trailing zero bytes. POICategoryMgr maps the key to resource, text and all-text
     * ids, where -1 means none: no text gives an empty label, and no all-text gives null.
     */
    public static List<Category> getCategory(Context context) {
        int count = EnNavCore2Activity.getMainCategoryCount();
        List<Category> list = new ArrayList<Category>(count);

        byte[] jpszMainKeyString = new byte[256];
        int[] plResourceID = new int[1];
        int[] plTextID = new int[1];
        int[] plAllTextID = new int[1];
        for (int i = 0; i < count; ++i) {
            // Clearing the buffer before each call stops a shorter key from picking up the tail of
            // the previous one.
            Arrays.fill(jpszMainKeyString, (byte) 0);
            EnNavCore2Activity.getMainKeyString(i, jpszMainKeyString);

            String strMainKeyString = new String(jpszMainKeyString).trim();

            POICategoryMgr.GetMainCategoryResourceID(strMainKeyString, plResourceID, plTextID, plAllTextID);
            String strText = (plTextID[0] == -1) ? "" : context.getString(plTextID[0]);
            String strAllText = (plAllTextID[0] == -1) ? null : context.getString(plAllTextID[0]);

            list.add(new Category(plResourceID[0], strText, strAllText));

        }
        return list;

    }

    /**
     * Opens the list only in rotary mode and only when there is at least one category.
     */
    public void btnOpenList(View v) {
        if (poiCategory.size() > 0 && EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
            listEnableForRotary();

        }
    }

    /**
     * Hides the cover and points all four focus directions at the list so rotary moves stay inside
     * it, then moves the controller to its next step.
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
     * Reverses listEnableForRotary: the cover returns, focus goes to the left title button, and
     * the list stops taking focus or clicks.
     */
    public void listDisableForRotary() {
        listCover.setVisibility(View.VISIBLE);
        setFocusLeftButton();
        listView.setFocusable(false);
        listView.setEnabled(false);
        cont.setFocusFirst();
    }

}
