/*
 * Shows the current and next turn-by-turn instructions, with a gauge for the current one, and
 * pauses the main map when it resumes. onResume creates the shared TBTMgr on first use from the
 * text guidance manager, and onPause calls destroyTBTMgr on it. The views are filled through
 * setDataToViews, and back closes the screen only once the main map reports it is stopped.
 */
package gogo3.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

/*
 * Main Turn-By-Turn Instruction User Interface Activity
 */
public class TurnByTurnActivity extends EnActivity
{
    /**
     * Static, so every instance of this screen shares one manager; it is created only while null,
     * so later resumes reuse the instance that onPause called destroyTBTMgr on.
     */
    public static TBTMgr tbtMgr;

    private TextView btNext;
    private TextView tvNDist;
    private TextView btCur;
    private TextView tvCDist;

    private ImageView ivNext;
    private ImageView ivCur;

    private ImageView img_gauge_bg, img_gauge_fill;

    LinearLayout layout_bottom = null;
    LinearLayout tbtBottomLayout = null;
    LinearLayout tbtTopLayout = null;

	private RotaryFocusController cont;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.route_activity_turnbyturn);

        setTitleBarText(R.string.TURNBYTURN);

        tbtTopLayout = (LinearLayout) findViewById(R.id.tbtTopLayout);
        btNext = (TextView) findViewById(R.id.nextText);
        btCur = (TextView) findViewById(R.id.curText);
        tvNDist = (TextView) findViewById(R.id.nextDist);
        tvCDist = (TextView) findViewById(R.id.curDist);

        ivNext = (ImageView) findViewById(R.id.nextImg);
        ivCur = (ImageView) findViewById(R.id.curImg);

        img_gauge_fill = (ImageView) findViewById(R.id.img_gauge_fill);
        img_gauge_bg = (ImageView) findViewById(R.id.img_gauge_bg);

        // With isMirrorLinkConnected the bottom bar is hidden, texts are resized, and the top and
        // bottom blocks are widened to 1.2 and 1.5 times their dimensions, so a 500 px top width
        // becomes 600 px.
        if (EnNavCore2Activity.isMirrorLinkConnected)
        {
            layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
            layout_bottom.setVisibility(View.GONE);

            StringUtil.changeSizeForMirrorLink(this, btNext, 23);
            StringUtil.changeSizeForMirrorLink(this, btCur, 30);
            StringUtil.changeSizeForMirrorLink(this, tvNDist, 23);
            StringUtil.changeSizeForMirrorLink(this, tvCDist, 30);

            // Height를 Fit으로 함.
            btNext.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            btCur.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            tbtBottomLayout = (LinearLayout) findViewById(R.id.tbtBottomLayout);
            tbtTopLayout.getLayoutParams().width = (int) (getResources().getDimension(R.dimen.tbt_top_total_width) * 1.2);
            tbtBottomLayout.getLayoutParams().width = (int) (getResources().getDimension(R.dimen.tbt_bottom_total_width) * 1.5);
        }

        // The controller exists only in rotary mode, and onKeyDown uses it only under the same
        // flag.
        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			int[] firstid =
				{ getTitleLeftButtonID(), getTitleRightButtonID() };
			cont = new RotaryFocusController(this, firstid, 0);
		}
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (tbtMgr == null)
            tbtMgr = new TBTMgr(this, GetTextGuidanceMgr());

        // Main Map Activity를 Stop 시킨다.
        EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;
        // The map is paused only when its background worker exists and its callback is not already
        // paused, so repeated resumes do not pause it twice.
        if (navcore.mBgWorker != null && navcore.mBgWorkerCallback.mPause != true)
        {
            navcore.mapPauseProccess();
        }
    }

    /**
     * Null strings become empty text, and a zero image id hides the matching icon while keeping
     * its space; meterCur sets how much of the gauge is filled.
     */
    public void setDataToViews(String dirCurName, String nDistCur, int idCur, int meterCur,
            String dirNextName, String nDistNext,
            int idNext)
    {
        // Current
        btCur.setText(dirCurName == null ? "" : dirCurName);
        tvCDist.setText(nDistCur == null ? "" : nDistCur);

        if (idCur != 0)
        {
            ivCur.setImageResource(idCur);
            ivCur.setVisibility(View.VISIBLE);
        }

        else
        {
            ivCur.setVisibility(View.INVISIBLE);
        }

        // The measured width is 0 until the background has been laid out, which gives a zero-width
        // fill.
        int gauge_length = img_gauge_bg.getMeasuredWidth();
        RelativeLayout.LayoutParams gaugeLp = new RelativeLayout.LayoutParams(img_gauge_fill.getLayoutParams());

        // Integer division runs first, so the fill grows in steps of width/99: a 495 px background
        // gives 5 px per step, 200 px at meterCur 40 and 5 px at meterCur 0, while one narrower
        // than 99 px gives zero at every value.
        if (meterCur == 0)
        {
            gaugeLp.width = gauge_length / 99;
        }

        else
        {
            gaugeLp.width = (gauge_length / 99) * meterCur;
        }

        // Pinned to the background's left, top and bottom edges, so only the fill's width changes.
        gaugeLp.addRule(RelativeLayout.ALIGN_BOTTOM, img_gauge_bg.getId());
        gaugeLp.addRule(RelativeLayout.ALIGN_LEFT, img_gauge_bg.getId());
        gaugeLp.addRule(RelativeLayout.ALIGN_TOP, img_gauge_bg.getId());

        img_gauge_fill.setLayoutParams(gaugeLp);

        // 가장 앞쪽으로 나오게 하기
        img_gauge_fill.bringToFront();
        img_gauge_bg.bringToFront();

        // Next
        btNext.setText(dirNextName != null ? dirNextName : "");
        tvNDist.setText(nDistNext != null ? nDistNext : "");

        if (idNext != 0)
        {
            ivNext.setImageResource(idNext);
            ivNext.setVisibility(View.VISIBLE);
        }

        else
        {
            ivNext.setVisibility(View.INVISIBLE);
        }

        // The whole upper block is hidden only when the next name, next distance and next icon are
        // all absent.
        if (nDistNext == null & dirNextName == null && idNext == 0)
            tbtTopLayout.setVisibility(View.INVISIBLE);

        else
            tbtTopLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        tbtMgr.destroyTBTMgr();
    }

    public void btnList(View v)
    {
        Intent intent = new Intent(this, RouteInstructionsActivity.class);
        startActivity(intent);
    }

    public void back()
    {
        // While the main map is not stopped, back does nothing and the screen stays open.
        if (isMainMapStopped())
        {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bRtn = false;

        if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
			bRtn = true;
		}
		else
		{
			// A back key press goes to back() and is reported as unhandled by returning false;
			// other keys reach the superclass.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
			{
				back();
				return bRtn;
			}

			bRtn = super.onKeyDown(keyCode, event);
		}

        return bRtn;
    }

    @Override
    public void titleLeftButtonClicked()
    {
        back();
    }

    @Override
    public void titleRightButtonClicked()
    {
        Intent intent = new Intent(this, EnNavCore2Activity.class);
        // These flags bring an existing main activity to the front and clear the activities above
        // it, and then this screen finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
