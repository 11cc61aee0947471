/*
 * Shows the photos stored for one favorite. The favorite id comes from the launching intent or
 * from saved state, its images are decoded through FavoriteDBManager into the favorite's images
 * array, and a photoAdapter over that same array fills a thumbnail grid. Tapping a thumbnail that
 * has a bitmap shows it in the large image view and records its index so onSaveInstanceState can
 * keep it. Selection and focus changes call notifyDataSetChanged so the adapter redraws each
 * cell's selection cover. In rotary mode a RotaryFocusController moves focus between the title bar
 * and the grid, and the list cover is shown or hidden to switch between them.
 */
package gogo3.favorite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

public class FavoriteViewPhotoActivity extends EnActivity {
    /**
     * Index into freview.images of the photo shown large; starts at 0 on a fresh start and is
     * saved across recreation.
     */
    private int selectedImage;

    /**
     * Favorite to show; stays -1 when the intent carries no "id" extra.
     */
    private int id = -1;

    private ImageView imageView;
    public GridView grid_photo;
    public photoAdapter grid_adapter;
    public Bitmap bitmap = null;

    /**
     * Favorite whose images array is both filled in onCreate and read by grid_adapter.
     */
    private Favorite freview;

    /**
     * Overlay over the grid: visible while rotary focus is kept on the title bar, invisible while
     * the grid is active, and gone outside rotary mode.
     */
    private ImageView listCover;
    private RotaryFocusController cont;

    @Override
    protected void onDestroy() {
        LogUtil.logLife("FavoriteViewPhotoActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        LogUtil.logLife("FavoriteViewPhotoActivity onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.favorite_activity_photoview);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setTitleBarText(R.string.VIEWPHOTO);
        if(EnNavCore2Activity.isMySpinConnected)
            setTitleBarHeight((int) (getResources().getDimension(R.dimen.top_titlebar_height_myspin)));

        // A fresh start reads the id from the intent and shows the first photo; a recreation
        // restores both values written by onSaveInstanceState.
        if(savedInstanceState==null) {
            selectedImage=0;
            id = getIntent().getIntExtra("id",id);
        } else {
            selectedImage = savedInstanceState.getInt("selectedImage");
            id = savedInstanceState.getInt("id");
        }

        grid_photo  = (GridView)findViewById(R.id.gridPhoto);
        // Portrait lays the grid out full width and one cell high, landscape one cell wide with
        // wrapped height; divSize is also the size each bitmap is decoded at.
        int divSize;
        if (OrientationControl.isPortrait(this)){
            divSize = StringUtil.getDisplayWidthDiv(this, 5);
            grid_photo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            grid_photo.getLayoutParams().height = StringUtil.getDisplayWidthDiv(this, 5);
        }
        else{
            divSize = StringUtil.getDisplayHeightDiv(this, 5);
            grid_photo.getLayoutParams().width = StringUtil.getDisplayHeightDiv(this, 5);
            grid_photo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        freview = FavoriteDBManager.getDBManager(this).getFavoriteData(id);

        // OutOfMemory 발생시 예외처리후 불러온 이미지를 해제하고 불러오기를 중단하도록 처리
        boolean makebitmap = false;
        // The loop body runs at most once: success sets makebitmap and an OutOfMemoryError leaves
        // through break loop.
        loop : while (makebitmap == false) {
            try {
                for (int i = 0; i < freview.images.length; i++) {
                    // Slots whose imageNum is -1 are skipped and keep whatever the Favorite
                    // already holds there.
                    if(freview.imageNum[i]!=-1) {
                        bitmap = FavoriteDBManager.getDBManager(this).getBitmapImage(freview.imageNum[i], divSize, divSize);

                        freview.images[i] = bitmap;
                    }
                }
                makebitmap = true;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Clears every slot, including those already decoded, so the grid shows only
                // placeholders rather than a partial set.
                for (int j = 0; j < freview.images.length; j++) {
                    freview.images[j] = null;
                }
                bitmap = null;
                break loop;
            }
        }


        imageView = (ImageView) findViewById(R.id.selectimg);
        listCover = (ImageView)findViewById(R.id.listCover);
        // The adapter gets the same array, so images filled or cleared above are what the grid
        // shows; false selects the non-edit cell size.
        grid_adapter = new photoAdapter(this, freview.images, false);
        grid_photo.setAdapter(grid_adapter);
        grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
            {
                // Empty slots are ignored, leaving the large view and selectedImage unchanged.
                if(freview.images[position] != null) {
                    selectedImage = position;
                    imageView.setImageBitmap(freview.images[position]);
                }
            }
        });

        grid_photo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View view, int position,long id) {
                // Rebinding lets the adapter show the cover on the newly selected cell.
                grid_adapter.notifyDataSetChanged();
            }
            @Override
            public void onNothingSelected(AdapterView<?> view) {
                grid_adapter.notifyDataSetChanged();
            }
        });
        grid_photo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus selects the first cell; losing it clears the selected state and
                // rebinds so no cover stays visible.
                if (hasFocus){
                    grid_photo.setSelection(0);
                } else {
                    grid_photo.dispatchSetSelected(false);
                    grid_adapter.notifyDataSetChanged();
                }
            }
        });

        // Shows the restored or first photo; after a failed load this slot may be null.
        imageView.setImageBitmap(freview.images[selectedImage]);

        // The first focus list holds the title's left button and the list cover, and the grid is
        // added as a further list; the screen then opens with the list enabled.
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
            int[] firstid = {getTitleLeftButtonID(), listCover.getId()};
            int[] secondid = {grid_photo.getId()};
            cont = new RotaryFocusController(this, firstid,0);
            cont.addFocusList(secondid, 3);
            listEnableForRotary();
        }
        else
            listCover.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate.
        outState.putInt("id",id);
        outState.putInt("selectedImage", selectedImage);
    }

    /**
     * Finishes with the reverse of the slide used on entry.
     */
    public void back(){
        finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void titleLeftButtonClicked() {
        back();
    }

    @Override
    public void titleRightButtonClicked() {
        // When slideMenuOut is above 1 the navigation activity's slider is closed first, and the
        // return to the main screen waits 400 ms.
        if (slideMenuOut>1)
            GlobalVariable.getInstance(this).navCoreActivity.outsideSlider(null);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                Intent i = new Intent(FavoriteViewPhotoActivity.this, EnNavCore2Activity.class);
                // CLEAR_TOP with SINGLE_TOP brings back the existing EnNavCore2Activity and
                // removes the activities above it instead of creating another one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
                FavoriteViewPhotoActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }, 400);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when remapKeyCodeForRotary handled the key; a back press handled by
        // back() still returns false.
        boolean ret = false;
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
            // Back at the controller's top step puts focus on the title bar and covers the list
            // again.
            if (cont.isTopStepUI() && keyCode==KeyEvent.KEYCODE_BACK) {
                listDisableForRotary();
            }
            ret = true;
        }
        else if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode== KeyEvent.KEYCODE_BACK) {
            back();
        }
        return ret;
    }

    /**
     * Takes a View, as a layout click handler does; outside rotary mode it does nothing.
     */
    public void btnOpenList(View v) {
        if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
            listEnableForRotary();
    }

    /**
     * Uncovers the grid so it can take rotary focus, then moves the controller to its next step.
     */
    public void listEnableForRotary() {
        listCover.setVisibility(View.INVISIBLE);
        cont.setFocusFirst();
        cont.setNextStep();
    }

    /**
     * Covers the grid and focuses the title's left button, whose next focus is pointed at the
     * cover so rotary movement lands there rather than on the grid.
     */
    public void listDisableForRotary() {
        listCover.setVisibility(View.VISIBLE);
        setFocusLeftButton();
        setTitleLeftButtonNextFocus(0,0,0,listCover.getId());
        cont.setFocusFirst();
    }
}
