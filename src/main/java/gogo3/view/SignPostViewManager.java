/*
 * Shows a navigation signpost overlay on top of a host RelativeLayout, filling it from an array of
 * LANECONNECTIVITYSIGN records and sliding it in and out with two animations. setSignInfo is the
 * entry point: from the sign count, the hidden flag and the time of the last closing tap it
 * decides whether to hide, stay hidden or show. It then sizes the panel and routes each record
 * either to one of two main slots or to the upper or lower half of a side panel. The two
 * setContentsInfo overloads turn a record into texts, font sizes, layout rules and colors, and
 * they pass lane arrows, panel backgrounds and shield artwork to the lookup methods further down.
 * m_bHidden and m_ulTickTouchUp are shared by the show/hide methods, the animation callbacks and
 * the tap listener.
 */
package gogo3.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalio.LANECONNECTIVITYSIGN;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.Resource;

/**
 * Acts as its own animation listener, so the two slide animations can switch the panel's
 * visibility when they start and when they end.
 */
public class SignPostViewManager implements Animation.AnimationListener
{
    /**
     * Host activity, used for inflating, resources, orientation and display height; destroy sets
     * it to null, so no method that reads it may run after that.
     */
    public EnActivity pActivity;
    /**
     * Parent the panel is added to in initViews and removed from in destroy.
     */
    public RelativeLayout rootView;
    public View signPostView;
    
    /**
     * Row holding the slots; its weight sum is switched between 8 (two main slots only) and 10
     * (side panel in use), while the children's own weights come from the layout resource.
     */
    public LinearLayout layout_sign_main;
    public RelativeLayout layout_sign_zero;
    public RelativeLayout layout_sign_first;
    public RelativeLayout layout_sign_second;
    public RelativeLayout layout_sign_third;
    /**
     * Points at layout_sign_zero or layout_sign_third once initSideView has run; it stays null
     * until a 3- or 4-sign set has been shown, which is why setSignInfo checks it before hiding
     * it.
     */
    public RelativeLayout layout_sign_side;
    public LinearLayout layout_arrow_first;
    public LinearLayout layout_arrow_second;
    
    /**
     * Compared with equals in the callbacks to tell the slide-in from the slide-out; Animation
     * keeps Object's identity equals.
     */
    Animation moveIn;
    Animation moveOut;
    /**
     * Set true by hideView and false by showView. It starts false even though initViews leaves the
     * view GONE, so the very first showView takes the non-animated branch and just sets VISIBLE.
     */
    public boolean m_bHidden;
    /**
     * Wall-clock milliseconds of the last tap that closed the panel, or 0 when no tap is pending;
     * setSignInfo keeps the panel hidden for up to 5000 ms after it and clears it afterwards.
     */
    public long m_ulTickTouchUp;
    
    /**
     * Eight arrow views per main slot, looked up by the ids img_first_arrow0..7 and
     * img_second_arrow0..7; drawArrows shows the first lane-count of them.
     */
    public ImageView[] img_first_arrow;
    public ImageView[] img_second_arrow;
    public TextView tv_first_shield; 
    public TextView tv_first_direction;
    public TextView tv_first_toward;
    public TextView tv_first_exit;
    public TextView tv_second_shield; 
    public TextView tv_second_direction;
    public TextView tv_second_toward;
    public TextView tv_second_exit;
    /**
     * Rebound by initSideView to the views of either the zero or the third panel, so these six
     * fields are only valid after it has run.
     */
    public TextView tv_side_shield_up;
    public TextView tv_side_shield_down;
    public TextView tv_side_exit_up;
    public TextView tv_side_exit_down;
    public TextView tv_side_toward_up;
    public TextView tv_side_toward_down;
    /**
     * Shared by every setContentsInfo call; each call hides both dividers first, so the last call
     * made by setSignInfo decides which one stays visible.
     */
    public ImageView line_div1;
    public ImageView line_div2;
    
    /**
     * Passed to TextView.setTextSize(float), which reads them as scaled pixels (sp).
     */
    public static final int microFont = 6;
    public static final int miniFont = 8;
    public static final int ssmallFont = 12;
    public static final int smallFont = 15;
    public static final int mediumFont = 18;
    public static final int bigFont = 18;
    
    /**
     * Side-panel positions for the two-argument setContentsInfo; BASIC_3 matches no case in its
     * switch and falls to the default, so it writes the same upper views as BASIC_3_UP.
     */
    public final int BASIC_3 = 0;
    public final int BASIC_3_UP = 1;
    public final int BASIC_3_DOWN = 2;

    /**
     * Panel height in pixels computed by the last setSignInfo; stays 0 until a sign set is first
     * shown.
     */
    public int height = 0;
    
    
    /**
     * Loads both slide animations, registers this object as their listener and sets a fixed 400 ms
     * duration that replaces whatever the animation resources define, then builds the views. The
     * activity must already be able to inflate layouts.
     */
    public SignPostViewManager(EnActivity Act, RelativeLayout layoutRoot)
    {
        this.rootView = layoutRoot;
        this.pActivity = Act;
        this.moveIn = AnimationUtils.loadAnimation(Act, R.anim.top_movedown);
        this.moveOut = AnimationUtils.loadAnimation(Act, R.anim.top_moveup);
        this.moveIn.setAnimationListener(this);
        this.moveOut.setAnimationListener(this);
        
        this.moveIn.setDuration(400);
        this.moveOut.setDuration(400);
        
        initViews();
    }
    /**
     * Detaches the panel from rootView and drops the activity reference; setSignInfo and the
     * content methods would then dereference null, so this must be the last call.
     */
    public void destroy()
    {
        pActivity= null;
        rootView.removeView(signPostView);
    }
    
    /**
     * Inflates the panel, adds it to rootView as GONE, looks up every fixed view once and hides
     * all main-slot texts; after this, setContentsInfo only changes their content, layout params
     * and visibility.
     */
    public void initViews()
    {
        // Inflating with a null parent drops the root's layout_* attributes, so addView gives the
        // panel RelativeLayout's default wrap-content params; setSignInfo later sets their height
        // explicitly.
        signPostView = pActivity.getLayoutInflater().inflate(R.layout.basic_signpost, null);
        rootView.addView(signPostView);
        signPostView.setVisibility(View.GONE);
        
        layout_sign_main = (LinearLayout)signPostView.findViewById(R.id.layout_sign_main);
        // Starts with the two-slot weight sum; initSideView raises it to 10 and a later two-sign
        // set lowers it again.
        layout_sign_main.setWeightSum(8.0f);
        
        layout_sign_zero = (RelativeLayout)signPostView.findViewById(R.id.layout_sign_zero);
        // A tap on any of the four panels closes the whole signpost through closeEvent.
        layout_sign_zero.setOnClickListener(closeEvent);
        layout_sign_first = (RelativeLayout)signPostView.findViewById(R.id.layout_sign_first);
        layout_sign_first.setOnClickListener(closeEvent);
        layout_sign_second = (RelativeLayout)signPostView.findViewById(R.id.layout_sign_second);
        layout_sign_second.setOnClickListener(closeEvent);
        layout_sign_third = (RelativeLayout)signPostView.findViewById(R.id.layout_sign_third);
        layout_sign_third.setOnClickListener(closeEvent);
        
        layout_arrow_first = (LinearLayout)signPostView.findViewById(R.id.layout_arrow_first);
        layout_arrow_second = (LinearLayout)signPostView.findViewById(R.id.layout_arrow_second);
        
        tv_first_shield = (TextView)signPostView.findViewById(R.id.tv_first_shield);
        tv_first_shield.setVisibility(View.GONE);
        tv_first_direction = (TextView)signPostView.findViewById(R.id.tv_first_direction);
        tv_first_direction.setVisibility(View.GONE);
        tv_first_toward = (TextView)signPostView.findViewById(R.id.tv_first_toward);
        tv_first_toward.setVisibility(View.GONE);
        tv_first_exit = (TextView)signPostView.findViewById(R.id.tv_first_exit);
        tv_first_exit.setVisibility(View.GONE);
        tv_second_shield = (TextView)signPostView.findViewById(R.id.tv_second_shield);
        tv_second_shield.setVisibility(View.GONE);
        tv_second_direction = (TextView)signPostView.findViewById(R.id.tv_second_direction);
        tv_second_direction.setVisibility(View.GONE);
        tv_second_toward = (TextView)signPostView.findViewById(R.id.tv_second_toward);
        tv_second_toward.setVisibility(View.GONE);
        tv_second_exit = (TextView)signPostView.findViewById(R.id.tv_second_exit);
        tv_second_exit.setVisibility(View.GONE);
        line_div1 = (ImageView)signPostView.findViewById(R.id.line_div1);
        line_div2 = (ImageView)signPostView.findViewById(R.id.line_div2);
        
        // Resolves ids by name at runtime, so the layout must define img_first_arrow0 through
        // img_first_arrow7; the length 8 also matches the fixed loop bound in drawArrows.
        img_first_arrow = new ImageView[8];
        for(int i=0; i < img_first_arrow.length; i++)
            img_first_arrow[i] = (ImageView)signPostView.findViewById( pActivity.getResources().getIdentifier("img_first_arrow"+i, "id", pActivity.getPackageName()));
        
        img_second_arrow = new ImageView[8];
        for(int i=0; i < img_second_arrow.length; i++)
            img_second_arrow[i] = (ImageView)signPostView.findViewById( pActivity.getResources().getIdentifier("img_second_arrow"+i, "id", pActivity.getPackageName()));
    }
    
    /**
     * Prepares the side panel for a 3- or 4-sign set: the right one (layout_sign_third) when
     * isRightOn, else the left one (layout_sign_zero). It makes the chosen panel visible, hides
     * the other, points the six tv_side_* fields at the chosen panel's views and hides them, so
     * the two-argument setContentsInfo called next writes into the right views.
     */
    public void initSideView(boolean isRightOn, boolean isPort)
    {
        if(isRightOn)
        {
            layout_sign_side = layout_sign_third;
            
            layout_sign_zero.setVisibility(View.GONE);
            layout_sign_third.setVisibility(View.VISIBLE);
            
            tv_side_shield_up = (TextView)signPostView.findViewById(R.id.tv_third_shield_up);
            tv_side_shield_down = (TextView)signPostView.findViewById(R.id.tv_third_shield_down);
            tv_side_exit_up = (TextView)signPostView.findViewById(R.id.tv_third_exit_up);
            tv_side_exit_down = (TextView)signPostView.findViewById(R.id.tv_third_exit_down);
            tv_side_toward_up = (TextView)signPostView.findViewById(R.id.tv_third_toward_up);
            tv_side_toward_down = (TextView)signPostView.findViewById(R.id.tv_third_toward_down);
        }
        else
        {
            layout_sign_side = layout_sign_zero;
            
            layout_sign_third.setVisibility(View.GONE);
            layout_sign_zero.setVisibility(View.VISIBLE);
            
            tv_side_shield_up = (TextView)signPostView.findViewById(R.id.tv_zero_shield_up);
            tv_side_shield_down = (TextView)signPostView.findViewById(R.id.tv_zero_shield_down);
            tv_side_exit_up = (TextView)signPostView.findViewById(R.id.tv_zero_exit_up);
            tv_side_exit_down = (TextView)signPostView.findViewById(R.id.tv_zero_exit_down);
            tv_side_toward_up = (TextView)signPostView.findViewById(R.id.tv_zero_toward_up);
            tv_side_toward_down = (TextView)signPostView.findViewById(R.id.tv_zero_toward_down);
        }
        tv_side_shield_up.setVisibility(View.GONE);
        tv_side_exit_up.setVisibility(View.GONE);
        tv_side_toward_up.setVisibility(View.GONE);
        
        tv_side_shield_down.setVisibility(View.GONE);
        tv_side_exit_down.setVisibility(View.GONE);
        tv_side_toward_down.setVisibility(View.GONE);
        
        // Widens the main row's weight sum so the visible side panel gets room next to the two
        // main slots.
        layout_sign_main.setWeightSum(10.0f);
    }
    
    /**
     * Raises the panel above its siblings in rootView. The slide-in plays only when the panel was
     * hidden; an update to an already visible panel just sets VISIBLE, so repeated setSignInfo
     * calls do not replay the animation. With animation, onAnimationEnd makes the view VISIBLE.
     */
    public void showView(boolean bAnimate)
    {
        signPostView.bringToFront();

        if(bAnimate && m_bHidden )
        {
            signPostView.startAnimation(moveIn);
        }
        else
        {
            signPostView.setVisibility(View.VISIBLE);
        }
        m_bHidden = false;
    }
    
    /**
     * Stops any running slide before hiding. With animation, onAnimationStart sets the view
     * INVISIBLE as moveOut begins; without it, the view becomes INVISIBLE at once. INVISIBLE
     * rather than GONE keeps its space in rootView's layout. m_bHidden is set immediately, so
     * getSignPostHeight reports 0 from this call on.
     */
    public void hideView(boolean bAnimate)
    {
        signPostView.clearAnimation();
        if(bAnimate)
        {
            signPostView.startAnimation(moveOut);
        }
        else
        {
            signPostView.setVisibility(View.INVISIBLE);
        }
        m_bHidden = true;
    }
    
    /**
     * Reports 0 while the panel is hidden, so callers can lay out other content as if it were
     * absent; otherwise returns the height stored by the last setSignInfo.
     */
    public int getSignPostHeight()
    {
    	if( m_bHidden ==  true )
    		return 0;
    	
        return height;
    }
    
    public boolean isSignPostHidden()
    {
        return m_bHidden;
    }
    
    /**
     * Only sign counts 2, 3 and 4 are displayed, and pSignInfo must hold at least lSignCount
     * records. While the panel is visible, any other count slides it out. While it is hidden, the
     * panel is shown for a valid count unless a tap closed it 5000 ms or less ago.
     */
    public void setSignInfo(int lSignCount, LANECONNECTIVITYSIGN[] pSignInfo)
    {
        if( m_bHidden == true )
        {
            // No tap pending: an out-of-range count keeps the panel hidden, and a valid count
            // falls through and shows it.
            if( m_ulTickTouchUp == 0 )
            {
                if( lSignCount <= 1 || lSignCount >= 5)
                    return;
            }
            else
            {
                // An out-of-range count while a tap is pending also ends the hold, so the next
                // valid count shows the panel at once.
                if( lSignCount <= 1 || lSignCount >= 5 )
                {
                    m_ulTickTouchUp = 0;
                    return;
                }
                // stay hidden for 5 seconds after the user closed the sign post
                if( (System.currentTimeMillis()-m_ulTickTouchUp) <= 5000 )
                    return;
                
                // The hold has expired: clear the tap time and continue. With a tap at 10000 ms,
                // an update at 15000 is still held because 5000 <= 5000, while one at 15001
                // reaches this point.
                m_ulTickTouchUp = 0;
            }
        }
        else
        {
            // Visible panel with a count outside 2..4: slide it out and wait for the next valid
            // count.
            if( lSignCount <= 1 || lSignCount >= 5 )
            {
                LogUtil.logMethod("hideView======");
                hideView(true);
                return;
            } 
        }
        
        boolean isPort = OrientationControl.isPortrait(pActivity);
        
        // Height is the display-derived value for divisor 4, plus a fifth of it in landscape; for
        // example 400 becomes 400 + 80 = 480. The local shadows the field until this.height stores
        // it for getSignPostHeight.
        int height = StringUtil.getDisplayHeightDiv(pActivity, 4);
        if( isPort == false )
            height += height/5;
        signPostView.getLayoutParams().height = height;
        this.height = height;
        
        // Two signs fill the main slots in array order (index 0 first slot, index 1 second), hide
        // any side panel left from an earlier set and restore the two-slot weight sum.
        if(lSignCount == 2)
        {
            setContentsInfo( pSignInfo[0], lSignCount, 3 );
            setContentsInfo( pSignInfo[1], lSignCount, 4 );

            if( layout_sign_side != null )
                layout_sign_side.setVisibility(View.GONE);
            layout_sign_main.setWeightSum(8.0f);
        }
        else
        {
            LogUtil.logMessageProc("SignPostViewManager.setSignInfo.lSignCount = "+lSignCount);
            boolean isRightOn = false;
            
            // The side panel goes to the right when either of the first two records is active,
            // otherwise to the left; initSideView must run before the side entries are written.
            if( (pSignInfo[0].bActiveLane != false) || (pSignInfo[1].bActiveLane != false) )
                isRightOn = true;
            
            initSideView(isRightOn, isPort);
            
            // Right side: the first two records fill the main slots and the rest go to the side
            // panel. With 4 signs, index 2 is the upper side entry and index 3 the lower.
            if( isRightOn )
            {
                setContentsInfo( pSignInfo[0], lSignCount, 3 );
                setContentsInfo( pSignInfo[1], lSignCount, 4 );
                
                if( lSignCount == 3 )
                    setContentsInfo(pSignInfo[2], BASIC_3);
                else
                {
                    setContentsInfo( pSignInfo[2], 1 );
                    setContentsInfo( pSignInfo[3], 2 );
                }
            }
            else
            {
                // Left side: records are taken from the end of the array. With 4 signs, index 3
                // goes to the first slot, 2 to the second, 1 to the upper side entry and 0 to the
                // lower. With 3 signs it is 2, 1, then 0 as the only side entry.
                setContentsInfo( pSignInfo[lSignCount-1], lSignCount, 3 );
                setContentsInfo( pSignInfo[lSignCount-2], lSignCount, 4 );
                
                if( lSignCount == 3 )
                    setContentsInfo(pSignInfo[lSignCount-3], BASIC_3);
                else
                {
                    setContentsInfo( pSignInfo[lSignCount-3], 1 );
                    setContentsInfo( pSignInfo[lSignCount-4], 2 );
                }
              
            }
            
        }
        
        // Slides in only if the panel was hidden; otherwise the new content simply appears.
        showView(true);
    }
    
    /**
     * Fills one main slot. uiType 4 selects the second slot's views and any other value the first;
     * callers pass 3 or 4, and the uiType == 3 tests at the end pick the matching arrows and
     * background. Shield, exit, toward and direction strings are built from the record, and each
     * non-empty one is then placed and sized by which others are present. Active or inactive
     * colors come next, then lane arrows, then the slot background.
     */
    public void setContentsInfo(LANECONNECTIVITYSIGN pSignInfo, int lSignCount, int uiType)
    {
        TextView shield, direction, toward, exit;
        LinearLayout arrows;
        switch(uiType)
        {
        default:
            shield = tv_first_shield;
            direction = tv_first_direction;
            toward = tv_first_toward;
            exit = tv_first_exit;
            arrows = layout_arrow_first;
            break;
        case 4:
            shield = tv_second_shield;
            direction = tv_second_direction;
            toward = tv_second_toward;
            exit = tv_second_exit;
            arrows = layout_arrow_second;
            break;
        }
        
        String szShield = pSignInfo.tszRouteNumber;
        String szExit = pSignInfo.tszExitNumber;
        String szToward = "";
        String szDirection = "";
        
        // Prefixes the number with the localized EXIT word and a space; the exit block further
        // down splits on that space to show the text on two lines.
        if(szExit.length() > 0)
            szExit = pActivity.getResources().getString(R.string.EXIT)+ " "+ szExit;
        
        // Toward text is the street name with the place name (or, failing that, the other place
        // name) on a second line. Without a street, it is the first non-empty of place and other
        // place. Example: street "A1" with place "Lyon" gives "A1\nLyon".
        if(pSignInfo.tszStreetName.length() > 0)
        {
            if(pSignInfo.tszPlaceName.length() > 0)
                szToward = pSignInfo.tszStreetName + "\n" + pSignInfo.tszPlaceName;
            else if( pSignInfo.tszOtherPlaceName.length() > 0)
                szToward = pSignInfo.tszStreetName + "\n" + pSignInfo.tszOtherPlaceName;
            else
                szToward = pSignInfo.tszStreetName;
        }
        else if(pSignInfo.tszPlaceName.length() > 0) 
            szToward = pSignInfo.tszPlaceName;
        else if(pSignInfo.tszOtherPlaceName.length() > 0) 
            szToward = pSignInfo.tszOtherPlaceName;
        
        // Replaces the literal placeholder "Unnamed Road" with the localized UNNAMEDSTREET text;
        // matches() tests the whole string, hence the .* on both sides.
        if( szToward.matches(".*Unnamed Road.*"))
        {
            szToward = szToward.replace("Unnamed Road", pActivity.getResources().getText(R.string.UNNAMEDSTREET).toString());
        }
        
        // Only the first character of the route direction is read. E, N, S and W map to localized
        // compass words; '-' or any other character leaves the direction empty, so no direction
        // text is shown.
        if(pSignInfo.tszRouteDir.length() > 0) 
        {
            switch(pSignInfo.tszRouteDir.charAt(0)) 
            {
            case '-': break;
            case 'E': szDirection = pActivity.getResources().getString(R.string.EAST);
                break;
            case 'N': szDirection = pActivity.getResources().getString(R.string.NORTH);
                break;
            case 'S': szDirection = pActivity.getResources().getString(R.string.SOUTH);
                break;
            case 'W': szDirection = pActivity.getResources().getString(R.string.WEST);
                break;
            }
            
        }
        
        // getLayoutParams() is typed as ViewGroup.LayoutParams, so these copies keep only width
        // and height; rules and margins start empty on every call and do not pile up from earlier
        // records.
        RelativeLayout.LayoutParams lpShield = new RelativeLayout.LayoutParams(shield.getLayoutParams());
        RelativeLayout.LayoutParams lpDirection = new RelativeLayout.LayoutParams(direction.getLayoutParams());
        RelativeLayout.LayoutParams lpToward = new RelativeLayout.LayoutParams(toward.getLayoutParams());
        RelativeLayout.LayoutParams lpExit = new RelativeLayout.LayoutParams(exit.getLayoutParams());
        RelativeLayout.LayoutParams lpArrows = new RelativeLayout.LayoutParams(arrows.getLayoutParams());
        
        // Every part of the slot is hidden first and only non-empty parts are shown again, so
        // nothing from the previous record stays on screen. Both shared dividers are hidden too; a
        // side-panel call made later may show one again.
        int iSize = miniFont;
        int p;
        shield.setVisibility(View.GONE);
        direction.setVisibility(View.GONE);
        toward.setVisibility(View.GONE);
        exit.setVisibility(View.GONE);
        line_div1.setVisibility(View.GONE);
        line_div2.setVisibility(View.GONE);
        // Shield placement depends on the other parts. With no toward text it is centred at 18.
        // With toward text but no direction or exit it sits top-centre at 12. Otherwise it sits
        // top-left at 12, next to direction and exit in the top row.
        if(szShield.length() > 0)
        {
            if(szToward.length() == 0)
            {
                lpShield.addRule(RelativeLayout.CENTER_IN_PARENT);
                iSize = mediumFont;
            }
            else if(szDirection.length() == 0 && szExit.length() == 0)
            {
                lpShield.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lpShield.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iSize = ssmallFont;
            }
            else
            {
                lpShield.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lpShield.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                iSize = ssmallFont;
            }
            if(szShield.length() > 0) 
            {
                // A dash also shrinks the text to miniFont: a route "A-12" shows "12" at size 8.
                p = szShield.indexOf('-');
                // 도로번호에 '-'가 포함되어 있으면 '-' 다음 문자열부터 도로번호로 처리함.
                if(p != -1)
                {
                    szShield = szShield.substring(p+1);
                    iSize = miniFont;
                }
            }
            // Artwork, text color and top padding come from the lookup tables below, keyed by
            // country code and shield type; setPadding takes the offset in pixels.
            int bgShield = GetSignPostShieldImageResID(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType);
            int coShield = GetSignPostShieldTextColor(pSignInfo.wCountryCode, pSignInfo.ulShieldType);
            
            shield.setBackgroundResource(bgShield);
            shield.setTextColor(coShield);
            shield.setPadding(0, GetSignPostShieldOffset(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType), 0, 0);
            shield.setGravity(Gravity.CENTER);
            
            shield.setText(szShield);
            shield.setTextSize(iSize);
            shield.setVisibility(View.VISIBLE);
        }
        // Toward text is always centred. A single line is set at 18; a two-line street/place text
        // drops to 15, gets a 5 px top margin and loses the font's extra padding so both lines
        // fit.
        if(szToward.length() > 0)        
        {
            lpToward.addRule(RelativeLayout.CENTER_IN_PARENT);
            if((p = szToward.indexOf("\n")) == -1)
            {
                if(szShield.length() > 0 || szDirection.length() > 0 || szExit.length() > 0)
                {
                    iSize = mediumFont;
                }
                else
                    iSize = mediumFont;
            }
            else 
            {
                lpToward.setMargins(0, 5, 0, 0);
                iSize = smallFont;
                toward.setIncludeFontPadding(false);
            }
            
            toward.setText(szToward);
            toward.setTextSize(iSize);
            toward.setVisibility(View.VISIBLE);
        }
        // Direction sits right of the shield with a 5 px left margin. With a shield but no toward
        // text, it spans the shield's height at 18 and is centred vertically; otherwise it is
        // pinned to the top at 15.
        if(szDirection.length() > 0)
        {
            lpDirection.addRule(RelativeLayout.RIGHT_OF, shield.getId());
            lpDirection.setMargins(5, 0, 0, 0);
            
            if(szShield.length() > 0 && szToward.length() == 0)
            {
                iSize = mediumFont;
                lpDirection.addRule(RelativeLayout.ALIGN_TOP,shield.getId());
                lpDirection.addRule(RelativeLayout.ALIGN_BOTTOM,shield.getId());
                direction.setGravity(Gravity.CENTER_VERTICAL);
            }
            else
            {
                iSize = smallFont;
                lpDirection.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                direction.setIncludeFontPadding(false);
                direction.setGravity(Gravity.TOP);
            }
            direction.setText(szDirection);
            direction.setTextSize(iSize);
            direction.setVisibility(View.VISIBLE);
        }
        // Exit is pinned to the top. Alone it is left-aligned at 18. With other parts present it
        // is right-aligned: at 15 if a shield or direction shares the top row, at 18 if only
        // toward text is shown.
        if(szExit.length() > 0)
        {
            lpExit.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if(szShield.length() > 0 || szToward.length() > 0 || szDirection.length() > 0)
            {
                lpExit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if(szShield.length() != 0 || szDirection.length() != 0)
                    iSize = smallFont;
                else
                    iSize = mediumFont;
            }
            else
            {
                lpExit.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                iSize = mediumFont;
            }
            
            // Shows the first two space-separated pieces on separate lines; with an EXIT text of
            // "Exit" and number "12A", "Exit 12A" becomes "Exit\n12A".
            String[] szExitArry = szExit.split(" ");
            exit.setText(szExitArry[0]+ "\n" + szExitArry[1]);
            exit.setTextSize(iSize);
            exit.setVisibility(View.VISIBLE);
        }        
        
        // The shield is forced to a square of the list_2line_icon_size dimension (getDimension
        // returns pixels), whatever its text. The params are applied only here, after every rule
        // has been added.
        lpShield.width = (int)pActivity.getResources().getDimension(R.dimen.list_2line_icon_size);
        lpShield.height = (int)pActivity.getResources().getDimension(R.dimen.list_2line_icon_size);
        shield.setLayoutParams(lpShield);
        direction.setLayoutParams(lpDirection);
        toward.setLayoutParams(lpToward);
        exit.setLayoutParams(lpExit);

        // Arrow row pinned to the slot's bottom edge.
        lpArrows.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        arrows.setLayoutParams(lpArrows);

        // For TARGET_APP 17 no active/inactive styling is applied, so the views keep their earlier
        // colors and alpha. For other apps, an active record gets the active text color and an
        // opaque shield; an inactive one gets the inactive color and a half-transparent shield.
        if( Resource.TARGET_APP != 17 )
        {
            if( pSignInfo.bActiveLane == true )
            {
                direction.setTextColor(pActivity.getResources().getColor(R.color.signpost_active_text_color));
                shield.setAlpha(1.f);
                toward.setTextColor(pActivity.getResources().getColor(R.color.signpost_active_text_color));
                exit.setTextColor(pActivity.getResources().getColor(R.color.signpost_active_text_color));
            }
            else
            {
                direction.setTextColor(pActivity.getResources().getColor(R.color.signpost_inactive_text_color));
                shield.setAlpha(0.5f);
                toward.setTextColor(pActivity.getResources().getColor(R.color.signpost_inactive_text_color));
                exit.setTextColor(pActivity.getResources().getColor(R.color.signpost_inactive_text_color));
            }
        }

        // Arrows and background follow uiType: 3 targets the first slot, any other value the
        // second.
        drawArrows(pSignInfo, uiType == 3 ? img_first_arrow : img_second_arrow );
        
        setBackground(pSignInfo.wCountryCode, pSignInfo.bActiveLane, uiType == 3 ? layout_sign_first:layout_sign_second);
    }
    
    /**
     * Fills one half of the side panel chosen by initSideView: BASIC_3_DOWN writes the lower
     * views, any other value the upper ones. Unlike a main slot it shows one part per record, in
     * the order shield, exit, toward, at fixed sizes, and it draws no arrows.
     */
    public void setContentsInfo(LANECONNECTIVITYSIGN pSignInfo, int uiType)
    {
        TextView tvShield, tvExit, tvToward;
        switch(uiType)
        {
        case BASIC_3_DOWN:
            tvShield = tv_side_shield_down;
            tvExit = tv_side_exit_down;
            tvToward = tv_side_toward_down;
            break;
        case BASIC_3_UP:
        default:
            tvShield = tv_side_shield_up;
            tvExit = tv_side_exit_up;
            tvToward = tv_side_toward_up;
            break;
        }
        
        int p;
        String szShield = pSignInfo.tszRouteNumber;
        String szExit = pSignInfo.tszExitNumber;
        String szToward = "";
        if(szShield.length() > 0) 
        {
            p = szShield.indexOf('-');
            // 도로번호에 '-'가 포함되어 있으면 '-' 다음 문자열부터 도로번호로 처리함.
            if(p != -1)
                szShield = pSignInfo.tszRouteNumber.substring(p+1);
            else
                szShield = pSignInfo.tszRouteNumber;
        }
        // Toward text here is always a single line: the first non-empty of street, place and other
        // place, with no combined form.
        if(pSignInfo.tszStreetName.length() > 0)
            szToward = pSignInfo.tszStreetName;
        else if(pSignInfo.tszPlaceName.length() > 0) 
            szToward = pSignInfo.tszPlaceName;
        else if( pSignInfo.tszOtherPlaceName.length() > 0 )
            szToward = pSignInfo.tszOtherPlaceName;
        
        if( szToward.matches(".*Unnamed Road.*"))
        {
            szToward = szToward.replace("Unnamed Road", pActivity.getResources().getText(R.string.UNNAMEDSTREET).toString());
        }
        
        // Defaults for a record with no shield, exit or toward: upper params at top-left. Lower
        // params are always left-aligned and are later placed below an upper view. Both copy only
        // width and height from the source params.
        RelativeLayout.LayoutParams lpUpBasic = new RelativeLayout.LayoutParams( tv_side_shield_up.getLayoutParams() );
        RelativeLayout.LayoutParams lpDownBasic = new RelativeLayout.LayoutParams( tv_side_shield_down.getLayoutParams() );
        int upID = 0;
        
        lpUpBasic.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpUpBasic.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpDownBasic.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        tvShield.setVisibility(View.GONE);
        tvExit.setVisibility(View.GONE);
        tvToward.setVisibility(View.GONE);
        line_div1.setVisibility(View.GONE);
        line_div2.setVisibility(View.GONE);
        
        // A shield takes priority when present; its text is always 12 here and no divider is
        // shown.
        if(szShield.length() > 0) 
        {
            // upID records which kind of upper view this record uses, so a lower entry is laid out
            // below the upper view of the same kind; with no content it stays 0.
            upID = tv_side_shield_up.getId();
            lpUpBasic = new RelativeLayout.LayoutParams( tv_side_shield_up.getLayoutParams() );
            lpUpBasic.addRule(RelativeLayout.CENTER_IN_PARENT);

            int bgShield = GetSignPostShieldImageResID(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType);
            int coShield = GetSignPostShieldTextColor(pSignInfo.wCountryCode, pSignInfo.ulShieldType);
                
            tvShield.setBackgroundResource(bgShield);
            tvShield.setTextColor(coShield);
            tvShield.setPadding(0, GetSignPostShieldOffset(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType), 0, 0);
            tvShield.setText(szShield);
            tvShield.setTextSize(ssmallFont);
            tvShield.setGravity(Gravity.CENTER);
            tvShield.setVisibility(View.VISIBLE);
        }
        else if(szExit.length() > 0) 
        {
            upID = tv_side_exit_up.getId();
            lpUpBasic = new RelativeLayout.LayoutParams( tv_side_shield_up.getLayoutParams() );
            lpUpBasic.addRule(RelativeLayout.CENTER_IN_PARENT);
            
            szExit = pActivity.getResources().getString(R.string.EXIT) + "\n" + szExit;
            tvExit.setText(szExit);
            
            line_div2.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.VISIBLE);
        }
        else if(szToward.length() > 0) 
        {
            upID = tv_side_toward_up.getId();
            lpUpBasic = new RelativeLayout.LayoutParams( tv_side_shield_up.getLayoutParams() );
            lpUpBasic.addRule(RelativeLayout.CENTER_IN_PARENT);
            
            tvToward.setText(szToward);
            
            line_div1.setVisibility(View.VISIBLE);
            tvToward.setVisibility(View.VISIBLE);
        }
        
        lpDownBasic.addRule(RelativeLayout.BELOW, upID);
        
        // Upper entries get the centred params and lower entries the left-aligned params placed
        // below; all three views of the half receive the same params, hidden ones included.
        if( uiType != BASIC_3_DOWN )
        {
            tvShield.setLayoutParams(lpUpBasic);
            tvExit.setLayoutParams(lpUpBasic);
            tvToward.setLayoutParams(lpUpBasic);
        }
        else
        {
            tvShield.setLayoutParams(lpDownBasic);
            tvExit.setLayoutParams(lpDownBasic);
            tvToward.setLayoutParams(lpDownBasic);
        }
        
        // The shield's text color is left as set by GetSignPostShieldTextColor; only its alpha
        // follows the active state here.
        if( Resource.TARGET_APP != 17 )
        {
            if( pSignInfo.bActiveLane == true )
            {
                tvShield.setAlpha( 1.f );

                tvExit.setTextColor(pActivity.getResources().getColor(R.color.signpost_active_text_color));
                tvToward.setTextColor(pActivity.getResources().getColor(R.color.signpost_active_text_color));
            }
            else
            {
                tvShield.setAlpha( 0.5f );

                tvExit.setTextColor(pActivity.getResources().getColor(R.color.signpost_inactive_text_color));
                tvToward.setTextColor(pActivity.getResources().getColor(R.color.signpost_inactive_text_color));
            }
        }

        // Repaints the whole side panel, so when two side entries are written the record written
        // last decides its color.
        setBackground(pSignInfo.wCountryCode, pSignInfo.bActiveLane, layout_sign_side);
    }
    
    /**
     * Shows one arrow per lane from wStartLaneIndex to wLastLaneIndex inclusive, using the on
     * image for an active record and the off image otherwise, and hides the rest of the 8 views.
     * Example: start 2, last 4 gives 3 lanes, so arrows 0-2 are shown and 3-7 hidden. More than 8
     * lanes shows all 8. A count of 0 or less leaves the arrows untouched and returns false.
     */
    public boolean drawArrows(LANECONNECTIVITYSIGN pSignInfo, ImageView[] arrows)
    {
        int lLaneCount = 0;
        boolean bRendered = false;
        
        lLaneCount = pSignInfo.wLastLaneIndex - pSignInfo.wStartLaneIndex + 1;
        
        if(lLaneCount > 0) 
        {
            if( lLaneCount == 1 )
            {
                for( int i=0; i<8; i++ )
                {
                    if( i < lLaneCount )
                    {
                        arrows[i].setVisibility(View.VISIBLE);
                        if( pSignInfo.bActiveLane == true )
                        {
                            arrows[i].setImageResource(R.drawable.bt_direction_on);
                        }
                        else
                        {
                            arrows[i].setImageResource(R.drawable.bt_direction_off);
                        }
                    }
                    else
                    {
                        arrows[i].setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                for( int i=0; i<8; i++ )
                {
                    if( i < lLaneCount )
                    {
                        arrows[i].setVisibility(View.VISIBLE);
                        if( pSignInfo.bActiveLane == true )
                        {
                            arrows[i].setImageResource(R.drawable.bt_direction_on);
                        }
                        else
                        {
                            arrows[i].setImageResource(R.drawable.bt_direction_off);
                        }
                    }
                    else
                    {
                        arrows[i].setVisibility(View.GONE);
                    }
                }
            }
            bRendered = true;
        }
        
        return bRendered;
    }
    
    /**
     * Paints a panel with a color resource. For TARGET_APP 2, 3 and 17, country codes 5, 7, 17, 19
     * and 20 get the green pair and every other code the blue pair; all other apps always use
     * green. Within a pair, bActiveLane picks the active or inactive shade.
     */
    public void setBackground(int wCountryCode, boolean bActiveLane, View view)
    {
        if( Resource.TARGET_APP == 2
            || Resource.TARGET_APP == 3
            || Resource.TARGET_APP == 17 )
        {
            // these target apps use green only for a few countries, blue otherwise
            switch(wCountryCode)
            {
            case 5:
            case 7:
            case 17:
            case 19:
            case 20:
                
                if( bActiveLane == true)
                    view.setBackgroundResource(R.color.signpost_green_active_background);
                else
                    view.setBackgroundResource(R.color.signpost_green_inactive_background);
                
                break;
                
            default:
                
                if( bActiveLane == true )
                    view.setBackgroundResource(R.color.signpost_blue_active_background);
                else
                    view.setBackgroundResource(R.color.signpost_blue_inactive_background);
            }
        }
        else
        {
            if( bActiveLane == true )
            {
                view.setBackgroundResource(R.color.signpost_green_active_background);
            }
            else
            {
                view.setBackgroundResource(R.color.signpost_green_inactive_background);
            }
        }
    }
    
    /**
     * Two-level lookup that returns a drawable resource id: an inner switch on wCountryCode inside
     * each ulShieldType case. Types 0-6 and the outer default each have their own inner default.
     * Types 7 and 8 map only country 12; for any other country they keep the starting
     * icon_shield01_b. Example: type 1 with country 44 returns icon_sign_australia_2.
     */
    public int GetSignPostShieldImageResID(int wCountryCode, int wDatasetID, int ulShieldType)
    {
        int lShield = R.drawable.icon_shield01_b;
        
        // ulShieldType picks the shield family, wCountryCode the country-specific artwork
        switch(ulShieldType)
        {
        case 0:
            switch(wCountryCode)
            {
            case 2:
                lShield = R.drawable.icon_shield01_b;
                break;
            case 3:
                lShield = R.drawable.icon_shield05_b;
                break;
            case 12:
            case 13:
            case 55:
            case 56:
                lShield = R.drawable.icon_sign_general_5;
                break;
            case 22:
                lShield = R.drawable.icon_sign_general_2;
                break;
            case 43:
                lShield = R.drawable.icon_sign_brazil_1;
                break;
            case 44:
                lShield = R.drawable.icon_shield06_b;
                break;
            case 45:
                lShield = R.drawable.icon_sign_newzealand_1;
                break;
            case 46:
                lShield = R.drawable.icon_sign_china_1;
                break;
            case 49:
                lShield = R.drawable.icon_sign_mexico_1;
                break;
            case 50:
            case 52:
                lShield = R.drawable.icon_shield06_b;
                break;
            case 53:
                lShield = R.drawable.icon_sign_general_6;
                break;
            case 57:
                lShield = R.drawable.icon_sign_general_9;
                break;
            case 59:
                lShield = R.drawable.icon_sign_southafrica_1;
                break;
            case 63:
                lShield = R.drawable.icon_sign_namibia_1;
                break;
            case 67:
                lShield = R.drawable.icon_sign_qatar_3;
                break;
            case 68:
            case 70:
            case 71:
            case 75:
                lShield = R.drawable.icon_sign_general_7;
                break;
            case 69:
                lShield = R.drawable.icon_sign_uae_1;
                break;
            case 72:
                lShield = R.drawable.icon_sign_saudi_arabia_1;
                break;
            case 73:
                lShield = R.drawable.icon_sign_general_10;
                break;
            case 74:
                lShield = R.drawable.icon_sign_india_1;
                break;
            default:
                lShield = R.drawable.icon_sign_general_1;
                break;
            }
            break;
        case 1:
            switch(wCountryCode)
            {
            case 2:
                lShield = R.drawable.icon_shield02_b;
                break;
            case 3:
                lShield = R.drawable.icon_shield06_b;
                break;
            case 5:
                lShield = R.drawable.icon_sign_switzerland_2;
                break;
            case 6:
                lShield = R.drawable.icon_sign_germany_2;
                break;
            case 7:
            case 13:
            case 18:
            case 24:
            case 25:
            case 26:
            case 29:
            case 33:
            case 35:
            case 37:
            case 38:
            case 40:
            case 61:
            case 62:
            case 63:
            case 74:
                lShield = R.drawable.icon_sign_general_1;
                break;
            case 9:
            case 10:
            case 16:
            case 17:
            case 23:
            case 27:
            case 28:
            case 31:
            case 32:
            case 36:
            case 46:
                lShield = R.drawable.icon_sign_general_2;
                break;
            case 14:
            case 50:
                lShield = R.drawable.icon_sign_general_4;
                break;
            case 20:
                lShield = R.drawable.icon_sign_general_3;
                break;
            case 21:
                lShield = R.drawable.icon_sign_albania_2;
                break;
            case 30:
                lShield = R.drawable.icon_sign_general_6;
                break;
            case 41:
                lShield = R.drawable.icon_sign_turkey_2;
                break;
            case 43:
                lShield = R.drawable.icon_sign_brazil_2;
                break;
            case 44:
                lShield = R.drawable.icon_sign_australia_2;
                break;
            case 45:
                lShield = R.drawable.icon_shield06_b;
                break;
            case 49:
                lShield = R.drawable.icon_sign_mexico_2;
                break;
            case 55:
                lShield = R.drawable.icon_sign_thailand_2;
                break;
            case 57:
                lShield = R.drawable.icon_sign_general_9;
                break;
            case 59:
                lShield = R.drawable.icon_sign_southafrica_2;
                break;
            case 67:
                lShield = R.drawable.icon_sign_qatar_2;
                break;
            case 68:
                lShield = R.drawable.icon_sign_kuwait_2;
                break;
            case 69:
                lShield = R.drawable.icon_sign_uae_2;
                break;
            case 72:
                lShield = R.drawable.icon_sign_saudi_arabia_2;
                break;
            case 73:
                lShield = R.drawable.icon_sign_israel_2;
                break;
            case 75:
                lShield = R.drawable.icon_sign_egypt_2;
                break;
            default:
                lShield = R.drawable.icon_sign_general_5;
                break;
            }
            break;
        case 2:
            switch(wCountryCode)
            {
            case 2:
                lShield = R.drawable.icon_shield03_b;
                break;
            case 3:
                lShield = R.drawable.icon_shield07_b;
                break;
            case 6:
            case 10:
            case 16:
            case 17:
            case 24:
            case 28:
            case 32:
            case 38:
            case 46:
                lShield = R.drawable.icon_sign_general_3;
                break;
            case 9:
            case 11:
            case 15:
            case 23:
            case 36:
            case 77:
                lShield = R.drawable.icon_sign_general_2;
                break;
            case 12:
            case 33:
            case 59:
            case 61:
                lShield = R.drawable.icon_sign_general_1;
                break;
            case 13:
            case 20:
            case 74:
                lShield = R.drawable.icon_sign_general_4;
                break;
            case 30:
                lShield = R.drawable.icon_sign_hungary_3;
                break;
            case 37:
                lShield = R.drawable.icon_sign_romania_3;
                break;
            case 44:
                lShield = R.drawable.icon_sign_general_10;
                break;
            case 55:
                lShield = R.drawable.icon_sign_thailand_3;
                break;
            case 57:
                lShield = R.drawable.icon_sign_general_9;
                break;
            case 67:
                lShield = R.drawable.icon_sign_qatar_3;
                break;
            case 68:
                lShield = R.drawable.icon_sign_general_8;
                break;
            case 72:
                lShield = R.drawable.icon_sign_saudi_arabia_3;
                break;
            case 73:
                lShield = R.drawable.icon_sign_israel_3;
                break;
            default:
                lShield = R.drawable.icon_sign_general_5;
                break;
            }
            break;
        case 3:
            switch(wCountryCode)
            {
            case 2:
                lShield = R.drawable.icon_shield04_b;
                break;
            case 9:
            case 24:
            case 26:
            case 38:
            case 40:
            case 77:
                lShield = R.drawable.icon_sign_general_3;
                break;
            case 11:
            case 12:
            case 14:
            case 17:
            case 46:
                lShield = R.drawable.icon_sign_general_4;
                break;
            case 15:
            case 36:
                lShield = R.drawable.icon_sign_general_2;
                break;
            case 16:
                lShield = R.drawable.icon_sign_netherlands_4;
                break;
            case 30:
                lShield = R.drawable.icon_shield03_b;
                break;
            case 37:
                lShield = R.drawable.icon_sign_general_6;
                break;
            case 41:
                lShield = R.drawable.icon_sign_general_8;
                break;
            case 44:
                lShield = R.drawable.icon_sign_australia_4;
                break;
            case 73:
                lShield = R.drawable.icon_sign_israel_4;
                break;
            default:
                lShield = R.drawable.icon_sign_general_5;
                break;
            }
            break;
        case 4:
            switch(wCountryCode)
            {
            case 4:
                lShield = R.drawable.icon_sign_austria_5;
                break;
            case 15:
            case 33:
            case 36:
                lShield = R.drawable.icon_sign_general_3;
                break;
            case 17:
                lShield = R.drawable.icon_sign_general_5;
                break;
            case 44:
                lShield = R.drawable.icon_sign_australia_5;
                break;
            default:
                lShield = R.drawable.icon_sign_general_4;
                break;
            }
            break;
        case 5:
            switch(wCountryCode)
            {
            case 9:
                lShield = R.drawable.icon_sign_general_2;
                break;
            case 11:
            case 12:
            case 36:
                lShield = R.drawable.icon_sign_general_4;
                break;
            case 44:
                lShield = R.drawable.icon_sign_australia_6;
                break;
            default:
                lShield = R.drawable.icon_sign_general_5;
                break;
            }
            break;
        case 6:
            switch(wCountryCode)
            {
            case 9:
                lShield = R.drawable.icon_sign_general_1;
                break;
            case 12:
                lShield = R.drawable.icon_sign_general_4;
                break;
            default:
                lShield = R.drawable.icon_sign_general_5;
                break;
            }
            break;
        case 7:
            switch(wCountryCode)
            {
            case 12:
                lShield = R.drawable.icon_sign_general_1;
                break;
            }
            break;
        case 8:
            switch(wCountryCode)
            {
            case 12:
                lShield = R.drawable.icon_sign_general_4;
                break;
            }
            break;
        // Shield types above 8, or negative ones, land here: country 2 gets icon_shield04_b, 3
        // gets icon_shield06_b, and every other code icon_sign_general_4.
        default:
            switch(wCountryCode)
            {
            case 2:
                lShield = R.drawable.icon_shield04_b;
                break;
            case 3:
                lShield = R.drawable.icon_shield06_b;
                break;
            default:
                lShield = R.drawable.icon_sign_general_4;
                break;
            }
            break;
        }
        
        return lShield;
    }
    
    /**
     * Top padding in pixels that moves the shield text down inside its artwork. It is 2 unless a
     * listed type/country pair overrides it: type 0 with country 2 or 43 gives 10, and type 5 with
     * country 9 gives 20.
     */
    public int GetSignPostShieldOffset(int wCountryCode, int wDatasetID, int ulShieldType)
    {
        int lOffset = 2;
        
        switch( ulShieldType )
        {
        case 0:
            switch( wCountryCode )
            {
            case 2 :
            case 43 : lOffset = 10; break;
            case 3 : lOffset = 6; break;
            }
            break;
        case 1:
            switch( wCountryCode )
            {
            case 43 : lOffset = 10; break;
            }
            break;
        case 2:
            switch( wCountryCode )
            {
            case 3 : lOffset = 10; break;
            case 37 : lOffset = 7; break;
            }
            break;
        case 5:
            switch( wCountryCode )
            {
            case 9 : lOffset = 20; break;
            }
            break;
        }
        
        return lOffset;
    }
    
    /**
     * Color int for the shield text, chosen by type and then country like the artwork. Types 0-3
     * and 5 default to white, type 4 and unlisted types to black. Example: type 3 with country 73
     * gives rgb(197, 179, 139), and type 4 with country 17 gives white.
     */
    public int GetSignPostShieldTextColor(int wCountryCode, int ulShieldType)
    {
        int coShield = Color.BLACK;
        
        switch(ulShieldType)
        {
        case 0:
            switch(wCountryCode)
            {
            case 3:
                coShield = Color.rgb(32, 100, 32);
                break;
            case 43:
            case 44:
            case 49:
            case 50:
            case 52:
            case 57:
            case 72:
            case 74:
                coShield = Color.BLACK;
                break;
            case 59:
            case 69:
                coShield = Color.rgb(246, 236, 176);
                break;
            case 67:
                coShield = Color.rgb(83, 160, 83);
                break;
            case 68:
            case 70:
            case 71:
            case 73:
            case 75:
                coShield = Color.rgb(88, 139, 197);
                break;
            default:
                coShield = Color.WHITE;
                break;
            }
            break;
        case 1:
            switch(wCountryCode)
            {
            case 2:
            case 3:
            case 14:
            case 20:
            case 41:
            case 43:
            case 45:
            case 49:
            case 50:
            case 57:
            case 72:
                coShield = Color.BLACK;
                break;
            case 13:
            case 59:
            case 69:
                coShield = Color.rgb(246, 236, 176);
                break;
            case 67:
                coShield = Color.rgb(88, 139, 197);
                break;
            case 68:
                coShield = Color.rgb(83, 160, 83);
                break;
            case 73:
                coShield = Color.rgb(223, 66, 66);
                break;
            default:
                coShield = Color.WHITE;
                break;
            }
            break;
        case 2:
            switch(wCountryCode)
            {
            case 2:
            case 3:
            case 6:
            case 10:
            case 13:
            case 16:
            case 17:
            case 20:
            case 24:
            case 28:
            case 32:
            case 38:
            case 46:
            case 55:
            case 57:
            case 72:
            case 74:
                coShield = Color.BLACK;
                break;
            case 44:
            case 68:
                coShield = Color.rgb(88, 139, 197);
                break;
            case 59:
                coShield = Color.rgb(246, 236, 176);
                break;
            case 67:
            case 73:
                coShield = Color.rgb(83, 160, 83);
                break;
            default:
                coShield = Color.WHITE;
                break;
            }
            break;
        case 3:
            switch(wCountryCode)
            {
            case 2:
            case 9:
            case 11:
            case 12:
            case 14:
            case 16:
            case 24:
            case 26:
            case 30:
            case 38:
            case 40:
            case 46:
            case 77:
                coShield = Color.BLACK;
                break;
            case 41:
                coShield = Color.rgb(88, 139, 197);
                break;
            case 73:
                coShield = Color.rgb(197, 179, 139);
                break;
            default:
                coShield = Color.WHITE;
                break;
            }
            break;
        case 4:
            switch(wCountryCode)
            {
            case 17:
                coShield = Color.WHITE;
                break;
            case 44:
                coShield = Color.rgb(246, 236, 176);
                break;
            default:
                coShield = Color.BLACK;
                break;
            }
            break;
        case 5:
            switch(wCountryCode)
            {
            case 11:
            case 12:
            case 36:
                coShield = Color.BLACK;
                break;
            case 44:
                coShield = Color.rgb(246, 236, 176);
                break;
            default:
                coShield = Color.WHITE;
                break;
            }
            break;
        default:
            coShield = Color.BLACK;
            break;
        }
        
        return coShield;
    }

	/**
	 * When the slide-in ends, the view is made VISIBLE unless hideView ran in the meantime and set
	 * m_bHidden. The end of the slide-out needs nothing, because onAnimationStart has already
	 * hidden the view.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if(!animation.equals(moveOut)) 
        {
            if(!m_bHidden)
            {                    
                signPostView.setVisibility(View.VISIBLE);                 
            }
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	/**
	 * The slide-out marks the view INVISIBLE as soon as it starts, so it stays hidden once the
	 * animation ends; a parent still draws a child while an animation is attached to it, so the
	 * slide remains visible on screen.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		if(animation.equals(moveOut)) 
        {
            signPostView.setVisibility(View.INVISIBLE);
        }
	}
	
	 /**
	  * Shared by all four panels: slides the panel out and stamps the tap time, which keeps
	  * setSignInfo from showing it again for the next 5000 ms even while valid sign sets keep
	  * arriving.
	  */
	 private View.OnClickListener closeEvent = new View.OnClickListener()
	 {
		@Override
		public void onClick(View view)
		{
			SignPostViewManager.this.hideView( true );
			SignPostViewManager.this.m_ulTickTouchUp = System.currentTimeMillis();
		}
	 };
}
