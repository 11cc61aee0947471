/*
 * Builds a signpost overlay from a layout and drives it. The overlay is added to the activity's
 * root RelativeLayout and holds two large sign cells and a compact third cell with up to two
 * stacked entries. setSignInfo is the entry point: given the current LANECONNECTIVITYSIGN records,
 * it decides whether the panel should appear, disappear or stay, sizes the cells from the display
 * width, then fills each cell through calculateFullContentsInfo or calculateBasicContentsInfo,
 * drawArrows and setBackground. showView and hideView slide the panel in and out with two 400 ms
 * animations, and this class's listener callbacks keep the view's visibility in step with
 * m_bHidden. A tap on any cell hides the panel and stamps the time, which keeps it hidden for five
 * seconds, and the shield image, text colour and text offset come from switch tables keyed on
 * shield type and country code.
 */
package gogo3.ennavcore2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalio.LANECONNECTIVITYSIGN;
import com.util.OrientationControl;

/**
 * Serves as its own AnimationListener so the start of moveOut and the end of moveIn can set
 * signPost's visibility, with m_bHidden deciding whether a finished slide-in may still leave the
 * panel visible.
 */
public class SignViewController implements Animation.AnimationListener
{
	/**
	 * The owning activity, used for inflating, view lookup, resources, the window service and
	 * orientation checks; destroy() sets it to null, after which setSignInfo and the content
	 * methods must not run because they read resources through it.
	 */
	EnNavCore2Activity context;
	/**
	 * Root of the inflated sign_post layout; every cell view below is looked up inside it, and its
	 * visibility is what showView, hideView and the animation callbacks switch.
	 */
	View signPost;
	
	/**
	 * Wall-clock time in milliseconds of the last tap that dismissed the panel, or 0 when no
	 * dismissal is pending; setSignInfo compares it against the current time and resets it to 0
	 * once the hold-off ends or the sign count leaves the 2 to 4 range.
	 */
	public long m_ulTickTouchUp;
	// signPost childs
	View relativesp1;
	/**
	 * Eight lane-arrow slots of the first large cell, in lane order; drawArrows walks indices 0 to
	 * 7, so the array must hold exactly eight views.
	 */
	ImageView[] sign01_arrow;
	ImageView shield01;
	TextView routeNo01;
	TextView direction01;
	TextView toward01;
	TextView exitText01;
	
	View relativesp2;
	/**
	 * Eight lane-arrow slots of the second large cell, filled the same way as sign01_arrow.
	 */
	ImageView[] sign02_arrow;
	ImageView shield02;
	TextView direction02;
	TextView routeNo02;
	TextView toward02;
	TextView exitText02;
	
	/**
	 * Compact third cell: it has no arrows and no direction label, only two entries (suffix 03 on
	 * top, 04 below), each showing one of shield with route number, exit text or toward text.
	 */
	View relativesp3;
	ImageView shield03;
	TextView routeNo03;
	ImageView shield04;
	TextView routeNo04;
	TextView toward03;
	TextView toward04;
	TextView exitText03;
	TextView exitText04;
	/**
	 * Cell height in pixels from the last setSignInfo call that passed its show/hide checks;
	 * getSignPostLayout reports it while the panel is shown and it stays 0 until that first
	 * sizing.
	 */
	public int height = 0;
	
	/**
	 * True from construction; showView and hideView flip it immediately, before their animations
	 * finish, so setSignInfo and onAnimationEnd see the requested state rather than the one on
	 * screen.
	 */
	public boolean m_bHidden;
	
	Animation moveIn; 
	Animation moveOut;
	
	/**
	 * Placement modes for calculateBasicContentsInfo: BASIC_3 centres the single entry of cell 3,
	 * BASIC_3_UP places the upper of two entries and BASIC_3_DOWN the lower; being final with
	 * constant initialisers they are usable as switch case labels.
	 */
	public final int BASIC_3 = 0;
	public final int BASIC_3_UP = 1;
	public final int BASIC_3_DOWN = 2;
	
	/**
	 * Shared by all three cells, so a tap anywhere on the signpost dismisses it with the slide-out
	 * animation.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
				hideView(true);
				
				// Stamped after the hide so setSignInfo keeps the panel down for the next 5000 ms
				// even while a showable sign count keeps arriving.
				m_ulTickTouchUp = System.currentTimeMillis();
			
		}
	};
	
	/**
	 * Requires the activity's content to contain a RelativeLayout with id rootLayout, since the
	 * panel is added straight into it; the panel starts GONE with m_bHidden true.
	 */
	public SignViewController(EnNavCore2Activity _context)
	{
		context = _context;
		
		// Inflating with a null parent drops the root element's layout_ attributes, so the panel
		// takes the default params that addView supplies for the RelativeLayout.
		signPost = context.getLayoutInflater().inflate(R.layout.sign_post, null);
		((RelativeLayout)context.findViewById(R.id.rootLayout)).addView(signPost);
		// GONE rather than INVISIBLE so the panel takes no space until the first show; m_bHidden
		// mirrors this state.
		signPost.setVisibility(View.GONE);
		m_bHidden = true;
		
		relativesp1 = (View)signPost.findViewById(R.id.relativesp1);
		sign01_arrow = new ImageView[8];
		sign01_arrow[0] = (ImageView)signPost.findViewById(R.id.sign01_arrow01);
		sign01_arrow[1] = (ImageView)signPost.findViewById(R.id.sign01_arrow02);
		sign01_arrow[2] = (ImageView)signPost.findViewById(R.id.sign01_arrow03);
		sign01_arrow[3] = (ImageView)signPost.findViewById(R.id.sign01_arrow04);
		sign01_arrow[4] = (ImageView)signPost.findViewById(R.id.sign01_arrow05);
		sign01_arrow[5] = (ImageView)signPost.findViewById(R.id.sign01_arrow06);
		sign01_arrow[6] = (ImageView)signPost.findViewById(R.id.sign01_arrow07);
		sign01_arrow[7] = (ImageView)signPost.findViewById(R.id.sign01_arrow08);
		
		shield01 = (ImageView)signPost.findViewById(R.id.shield01);
		routeNo01 = (TextView)signPost.findViewById(R.id.routeNo01);
		direction01 = (TextView)signPost.findViewById(R.id.direction01);
		toward01 = (TextView)signPost.findViewById(R.id.toward01);
		exitText01 = (TextView)signPost.findViewById(R.id.exitText01);
		
		relativesp2 = (View)signPost.findViewById(R.id.relativesp2);
		sign02_arrow = new ImageView[8];
		sign02_arrow[0] = (ImageView)signPost.findViewById(R.id.sign02_arrow01);
		sign02_arrow[1] = (ImageView)signPost.findViewById(R.id.sign02_arrow02);
		sign02_arrow[2] = (ImageView)signPost.findViewById(R.id.sign02_arrow03);
		sign02_arrow[3] = (ImageView)signPost.findViewById(R.id.sign02_arrow04);
		sign02_arrow[4] = (ImageView)signPost.findViewById(R.id.sign02_arrow05);
		sign02_arrow[5] = (ImageView)signPost.findViewById(R.id.sign02_arrow06);
		sign02_arrow[6] = (ImageView)signPost.findViewById(R.id.sign02_arrow07);
		sign02_arrow[7] = (ImageView)signPost.findViewById(R.id.sign02_arrow08);
		shield02 = (ImageView)signPost.findViewById(R.id.shield02);
		direction02 = (TextView)signPost.findViewById(R.id.direction02);
		routeNo02 = (TextView)signPost.findViewById(R.id.routeNo02);
		toward02 = (TextView)signPost.findViewById(R.id.toward02);
		exitText02 = (TextView)signPost.findViewById(R.id.exitText02);
		
		relativesp3 = (View)signPost.findViewById(R.id.relativesp3);
		shield03 = (ImageView)signPost.findViewById(R.id.shield03);
		routeNo03 = (TextView)signPost.findViewById(R.id.routeNo03);
		
		shield04 = (ImageView)signPost.findViewById(R.id.shield04);
		routeNo04 = (TextView)signPost.findViewById(R.id.routeNo04);
		toward03 = (TextView)signPost.findViewById(R.id.toward03);
		toward04 = (TextView)signPost.findViewById(R.id.toward04);
		exitText03 = (TextView)signPost.findViewById(R.id.exitText03);
		exitText04 = (TextView)signPost.findViewById(R.id.exitText04);
		
		// Both animations report to this object, and setDuration overrides whatever duration the
		// animation resources declare, so slide-in and slide-out each take 400 ms.
		moveIn = AnimationUtils.loadAnimation(context, R.anim.top_movedown);
		moveOut = AnimationUtils.loadAnimation(context, R.anim.top_moveup);
		moveIn.setAnimationListener(this);
		moveOut.setAnimationListener(this);
		moveIn.setDuration(400);
		moveOut.setDuration(400);
		
		// Each cell gets the same listener, so there is one dismissal path and one timestamp no
		// matter which cell was tapped.
		relativesp1.setOnClickListener(this.onclick);
		relativesp2.setOnClickListener(this.onclick);
		relativesp3.setOnClickListener(this.onclick);
	}
	
	/**
	 * Releases only the activity reference; signPost stays attached to the root layout and both
	 * animations still hold this object as their listener.
	 */
	public void destroy()
	{
		context = null;
	}
	
	/**
	 * Acts only for moveIn: when the slide-in ends the panel is made VISIBLE, unless hideView was
	 * called meanwhile and set m_bHidden back to true; the end of moveOut leaves the INVISIBLE
	 * state set at its start.
	 */
	public void onAnimationEnd(Animation animation)
	{
		if(!animation.equals(moveOut))
		{
			if(!m_bHidden)
			{
				signPost.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	/**
	 * Turns the panel INVISIBLE at the very start of the slide-out, keeping its place in the
	 * layout unlike GONE.
	 */
	public void onAnimationStart(Animation animation) {
		if(animation.equals(moveOut))
		{
			signPost.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * bringToFront puts the panel above the root layout's other children before it appears;
	 * m_bHidden is cleared at once, so the next setSignInfo treats the panel as shown even while
	 * moveIn is still running.
	 */
	public void showView(boolean bAnimate)
    {
		signPost.bringToFront();
		// On the animated path visibility is not set here; onAnimationEnd sets VISIBLE once moveIn
		// finishes.
		if(bAnimate)
			signPost.startAnimation(moveIn);
		else
			signPost.setVisibility(View.VISIBLE);
		
		m_bHidden = false;
    }
	
	public void hideView(boolean bAnimate)
    {
		// Cancels any slide-in still running before the slide-out or the direct INVISIBLE switch
		// takes over.
		signPost.clearAnimation();
		if(bAnimate)
			signPost.startAnimation(moveOut);
		else
			signPost.setVisibility(View.INVISIBLE);
		// Set before any animation callback can run, so a moveIn that ends later sees the hide
		// request and does not make the panel visible again.
		m_bHidden = true;
    }
	
	/**
	 * Returns the vertical space the panel occupies in pixels: 0 while hidden, else the stored
	 * cell height; for example a portrait display 1080 px wide gives 540 px cells and a height of
	 * 324.
	 */
	public int getSignPostLayout()
	{
		return m_bHidden ? 0 : height;
	}
	
	public boolean isSignPostHidden()
	{
		return m_bHidden;
	}
	
	/**
	 * Fills one large cell in four steps: compose the toward text, pick a layout from which of
	 * route number, exit number and toward text are non-empty, set texts only on views that layout
	 * left VISIBLE, then colour the texts. Every branch sets the visibility of all five views,
	 * which the text steps below depend on, and each layout branch places views with fresh
	 * LayoutParams.
	 */
	public void calculateFullContentsInfo(LANECONNECTIVITYSIGN pSignInfo, TextView direction, ImageView shield, TextView routeNo, TextView toward, TextView exitText)
	{
		// fill out routenumber toward
		String szToward = "";
		// szText is reused for the route number, then the direction word, then the exit label.
		String szText = "";
		int iShield,iTextColor;
		// The street name leads, and a place name or, failing that, the other place name goes on a
		// second line; for example street "Main St" with an empty place name and other place name
		// "Springfield" gives "Main St\nSpringfield", and with no street only one of the two place
		// names is used.
		if(pSignInfo.tszStreetName.length() > 0)
		{
			if(pSignInfo.tszPlaceName.length() > 0)
			{	
					szToward = pSignInfo.tszStreetName + "\n" + pSignInfo.tszPlaceName;
			}
			else if(pSignInfo.tszOtherPlaceName.length() > 0)
			{
					szToward = pSignInfo.tszStreetName + "\n" + pSignInfo.tszOtherPlaceName;
			}
			else
			{
				szToward = pSignInfo.tszStreetName;
			}
		}
		else if(pSignInfo.tszPlaceName.length() > 0)
		{
			szToward = pSignInfo.tszPlaceName;
		}
		else if(pSignInfo.tszOtherPlaceName.length() > 0)
		{
			szToward = pSignInfo.tszOtherPlaceName;
		}
		
		// replace swaps every occurrence of the literal "Unnamed Road" for the localised
		// UNNAMEDSTREET string.
		if(szToward.matches(".*Unnamed Road.*"))
			szToward = szToward.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
		
		// These constructors take the static ViewGroup.LayoutParams type, so only width and height
		// carry over; margins and rules start empty on each call and every branch adds what it
		// needs.
		RelativeLayout.LayoutParams shieldlp = new RelativeLayout.LayoutParams(shield.getLayoutParams());
		RelativeLayout.LayoutParams exitlp = new RelativeLayout.LayoutParams(exitText.getLayoutParams());
		RelativeLayout.LayoutParams towardlp = new RelativeLayout.LayoutParams(toward.getLayoutParams());
		RelativeLayout.LayoutParams dirlp = new RelativeLayout.LayoutParams(direction.getLayoutParams());
		
		// Route, exit and toward all present: shield with route number at top left, optional
		// direction word to its right, exit label pinned to the right edge, toward text on a line
		// below the shield across the full width.
		if(pSignInfo.tszRouteNumber.length() > 0 && pSignInfo.tszExitNumber.length() > 0 && szToward.length() > 0)
		{
			shield.setVisibility(View.VISIBLE);
			routeNo.setVisibility(View.VISIBLE);
			exitText.setVisibility(View.VISIBLE);
			toward.setVisibility(View.VISIBLE);
			
			// With a route direction the shield sits 5 px from the left and the direction label is
			// anchored to the shield's right and top; without one the shield moves in to a 20 px
			// left margin and the direction label is hidden.
			if(pSignInfo.tszRouteDir.length() > 0)
			{
				direction.setVisibility(View.VISIBLE);
				routeNo.setTextSize(12.f);
				shieldlp.setMargins(5, 3, 0, 0);
				shield.setLayoutParams(shieldlp);
				direction.setTextSize(15.f);
				dirlp.addRule(RelativeLayout.RIGHT_OF, shield.getId());
				dirlp.addRule(RelativeLayout.ALIGN_TOP, shield.getId());
				dirlp.setMargins(5, 0, 0, 0);
				direction.setLayoutParams(dirlp);
			}
			else
			{
				direction.setVisibility(View.INVISIBLE);
				routeNo.setTextSize(12.f);
				shieldlp.setMargins(20, 3, 0, 0);
				shield.setLayoutParams(shieldlp);
			}
			
			// Exit label pinned to the parent's right edge, 5 px in and 1 px down, with right
			// gravity so multi-digit exits grow leftward.
			exitText.setTextSize(12.f);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exitlp.setMargins(0, 1, 5, 0);
			exitText.setLayoutParams(exitlp);
			exitText.setGravity(Gravity.RIGHT);
			
			toward.setTextSize(15.f);
			towardlp.addRule(RelativeLayout.BELOW, shield.getId());
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			towardlp.addRule(RelativeLayout.ALIGN_BOTTOM);
			towardlp.setMargins(5, 1, 10, 2);
			toward.setLayoutParams(towardlp);
		}
		else if(pSignInfo.tszRouteNumber.length() > 0 && pSignInfo.tszExitNumber.length() > 0 && szToward.length() == 0)
		{
			shield.setVisibility(View.VISIBLE);
			routeNo.setVisibility(View.VISIBLE);
			exitText.setVisibility(View.VISIBLE);
			toward.setVisibility(View.INVISIBLE);
			
			if(pSignInfo.tszRouteDir.length() > 0)
			{
				direction.setVisibility(View.VISIBLE);
				routeNo.setTextSize(17.f);
				shieldlp.setMargins(0, 0, 5, 0);
				shieldlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				shield.setLayoutParams(shieldlp);
				direction.setTextSize(17.f);
				dirlp.setMargins(10, 0, 0, 0);
				dirlp.addRule(RelativeLayout.RIGHT_OF, shield.getId());
				dirlp.addRule(RelativeLayout.ALIGN_TOP, shield.getId());
				direction.setLayoutParams(dirlp);
			}
			else
			{
				direction.setVisibility(View.INVISIBLE);
				routeNo.setTextSize(17.f);
				shieldlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				shield.setLayoutParams(shieldlp);
			}
			
			exitText.setTextSize(12.f);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exitlp.setMargins(0, 1, 5, 0);
			exitText.setLayoutParams(exitlp);
			exitText.setGravity(Gravity.RIGHT);
		}
		else if(pSignInfo.tszRouteNumber.length() == 0 && pSignInfo.tszExitNumber.length() > 0 && szToward.length() > 0)
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			direction.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.VISIBLE);
			toward.setVisibility(View.VISIBLE);
			
			exitText.setTextSize(12.f);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exitlp.setMargins(0, 1, 5, 0);
			exitText.setLayoutParams(exitlp);
			exitText.setGravity(Gravity.RIGHT);
			
			exitText.setTextSize(15.f);
			towardlp.setMargins(5, 1, 10, 2);
			towardlp.addRule(RelativeLayout.BELOW, exitText.getId());
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			towardlp.addRule(RelativeLayout.ALIGN_BOTTOM);
			toward.setLayoutParams(towardlp);
		}
		else if(pSignInfo.tszRouteNumber.length() > 0 && pSignInfo.tszExitNumber.length() == 0 && szToward.length() > 0)
		{
			shield.setVisibility(View.VISIBLE);
			routeNo.setVisibility(View.VISIBLE);
			direction.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.VISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			
			if(pSignInfo.tszRouteDir.length() > 0)
			{
				direction.setVisibility(View.VISIBLE);
				routeNo.setTextSize(12.f);
				shieldlp.setMargins(5, 3, 0, 0);
				shield.setLayoutParams(shieldlp);
				direction.setTextSize(15.f);
				dirlp.addRule(RelativeLayout.RIGHT_OF, shield.getId());
				dirlp.addRule(RelativeLayout.ALIGN_TOP, shield.getId());
				dirlp.setMargins(5, 0, 0, 0);
				direction.setLayoutParams(dirlp);
			}
			else
			{
				direction.setVisibility(View.INVISIBLE);
				routeNo.setTextSize(12.f);
				shieldlp.setMargins(0, 3, 0, 0);
				shieldlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				shield.setLayoutParams(shieldlp);
			}
			
			toward.setTextSize(15.f);
			towardlp.addRule(RelativeLayout.BELOW, shield.getId());
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			towardlp.addRule(RelativeLayout.ALIGN_BOTTOM);
			towardlp.setMargins(5, 12, 0, 0);
			toward.setLayoutParams(towardlp);
		}
		else if(pSignInfo.tszRouteNumber.length() > 0 && pSignInfo.tszExitNumber.length() == 0 && szToward.length() == 0)
		{
			shield.setVisibility(View.VISIBLE);
			routeNo.setVisibility(View.VISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.INVISIBLE);
			direction.setVisibility(View.INVISIBLE);
			
			if(pSignInfo.tszRouteDir.length() > 0)
			{
				direction.setVisibility(View.VISIBLE);
				routeNo.setTextSize(17.f);
				shieldlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				shieldlp.setMargins(0, 0, 5, 0);
				shield.setLayoutParams(shieldlp);
				direction.setTextSize(17.f);
				dirlp.addRule(RelativeLayout.RIGHT_OF, shield.getId());
				dirlp.addRule(RelativeLayout.ALIGN_TOP, shield.getId());
				dirlp.setMargins(10, 0, 0, 0);
				direction.setLayoutParams(dirlp);
			}
			else
			{
				direction.setVisibility(View.INVISIBLE);
				routeNo.setTextSize(17.f);
				shieldlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				shield.setLayoutParams(shieldlp);
			}
		}
		else if(pSignInfo.tszRouteNumber.length() == 0 && pSignInfo.tszExitNumber.length() > 0 && szToward.length() == 0)
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			direction.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.VISIBLE);
			toward.setVisibility(View.INVISIBLE);
			
			exitText.setTextSize(17.f);
			exitlp.setMargins(5, 5, 10, 10);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exitlp.addRule(RelativeLayout.ALIGN_TOP);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			exitlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			exitText.setGravity(Gravity.CENTER);
		}
		else if(pSignInfo.tszRouteNumber.length() == 0 && pSignInfo.tszExitNumber.length() == 0 && szToward.length() > 0)
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			direction.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.VISIBLE);
			
			toward.setTextSize(17.f);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			towardlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			towardlp.setMargins(5, 5, 10, 10);
			toward.setLayoutParams(towardlp);
		}
		else
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			direction.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.INVISIBLE);
		}
		
		// Keyed on the visibility chosen above, so the route text, shield image and padding are
		// written only when a branch showed the route number.
		if(routeNo.getVisibility() == View.VISIBLE)
		{
			// Only the part after the first hyphen is displayed and the size drops to 5sp; for
			// example "A-7" shows "7", while "27" shows unchanged at the size the branch chose.
			int p = pSignInfo.tszRouteNumber.indexOf('-');
			if(p != -1)
			{
				szText = pSignInfo.tszRouteNumber.substring(p+1);
				routeNo.setTextSize(5.f);
			}
			else
				szText = pSignInfo.tszRouteNumber;
			
			routeNo.setText(szText);
			
			// Shield image, route-number colour and top padding come from the three lookup tables
			// keyed on shield type and country code; the padding moves the number down to sit
			// inside the shield artwork.
			iShield = GetSignPostShieldImageResID(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType);
			iTextColor = GetSignPostShieldTextColor(pSignInfo.wCountryCode, pSignInfo.ulShieldType);
			shield.setImageResource(iShield);
			routeNo.setTextColor(iTextColor);
			routeNo.setPadding(0, GetSignPostShieldOffset(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType), 0, 0);
			
			// For TARGET_APP 17 the shield image is hidden and the route number is shown in bold
			// with the oa_shield_yellow colour instead.
			if(Resource.TARGET_APP == 17)
			{
				shield.setVisibility(View.INVISIBLE);
				routeNo.setTypeface(null, Typeface.BOLD);
				routeNo.setTextColor((context.getResources().getColor(R.color.oa_shield_yellow)));
			}
		}
		
		if(direction.getVisibility() == View.VISIBLE)
		{
			// The first character of the route direction selects the localised compass word; this
			// runs only when the branch above showed the direction, which required a non-empty
			// route direction, so charAt(0) has a character to read.
			switch(pSignInfo.tszRouteDir.charAt(0))
			{
				case 'N':
					szText = context.getResources().getString(R.string.NORTH);
				    break;
				case 'S':
					szText = context.getResources().getString(R.string.SOUTH);
					break;
				case 'E':
					szText = context.getResources().getString(R.string.EAST);
					break;
				case 'W':
					szText = context.getResources().getString(R.string.WEST);
					break;
			}
			direction.setText(szText);
		}
		
		if(exitText.getVisibility() == View.VISIBLE)
		{
			// The label is the localised EXIT string, a space and the exit number, for example
			// that string followed by " 12" for exit number "12".
			szText = context.getResources().getString(R.string.EXIT) + " " + pSignInfo.tszExitNumber;
			exitText.setText(szText);
		}
		
		if(toward.getVisibility() == View.VISIBLE)
		{
			toward.setText(szToward);
			
			
			// In portrait a toward text longer than 12 characters loses its top and right margins
			// so more of it fits; for example "Main St\nSpringfield" counts 19 characters, newline
			// included. The same params object already carries the branch's rules, so only the
			// margins change.
			if(szToward.length() > 12 && OrientationControl.isPortrait(context))
			{
				towardlp.setMargins(5, 0, 0, 0);
				toward.setLayoutParams(towardlp);
			}
		}
		
		// change text color
		if(Resource.TARGET_APP != 17)
		{
			if(pSignInfo.bActiveLane != false)
			{
				direction.setTextColor(Color.WHITE);
				routeNo.setTextColor(Color.WHITE);
				toward.setTextColor(Color.WHITE);
				exitText.setTextColor(Color.WHITE);
			}
			else
			{
				direction.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
				routeNo.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
				toward.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
				exitText.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
			}
		}
	}

	/**
	 * Fills one compact entry of cell 3 and shows just one source, in priority order route number,
	 * then exit number, then toward text; basicType chooses where that entry sits. Route text,
	 * shield image, text colour and padding are written every time, even when the route number is
	 * hidden.
	 */
	public void calculateBasicContentsInfo(LANECONNECTIVITYSIGN pSignInfo, ImageView shield, TextView routeNo, TextView exitText, TextView toward, int basicType)
	{
		// fill out routenumber toward
		String szToward = "";
		String szText;
		int iShield,iTextColor;
		
		// Unlike the full cell, the toward text is a single name with no second line.
		if(pSignInfo.tszStreetName.length() > 0)
		{
			szToward = pSignInfo.tszStreetName;
		}
		else if(pSignInfo.tszPlaceName.length() > 0)
		{
			szToward = pSignInfo.tszPlaceName;
		}
		else if(pSignInfo.tszOtherPlaceName.length() > 0)
		{
			szToward = pSignInfo.tszOtherPlaceName;
		}
		
		if(szToward.matches(".*Unnamed Road.*"))
			szToward = szToward.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());
		
		RelativeLayout.LayoutParams shieldlp = new RelativeLayout.LayoutParams(shield.getLayoutParams());
		RelativeLayout.LayoutParams exitlp = new RelativeLayout.LayoutParams(exitText.getLayoutParams());
		RelativeLayout.LayoutParams towardlp = new RelativeLayout.LayoutParams(toward.getLayoutParams());
		
		// A route number wins over the other two sources; BASIC_3 centres the shield, BASIC_3_UP
		// places it 62 px from the left and 7 px down, and BASIC_3_DOWN 47 px down, which puts the
		// lower entry 40 px below the upper one.
		if(pSignInfo.tszRouteNumber.length() > 0)
		{
			routeNo.setVisibility(View.VISIBLE);
			shield.setVisibility(View.VISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.INVISIBLE);
			
			// A basicType other than the three constants matches no case, so no params are applied
			// and the shield keeps its previous placement.
			switch(basicType){
			case BASIC_3:
				shieldlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				shield.setLayoutParams(shieldlp);
				break;
			case BASIC_3_UP:
				shieldlp.setMargins(62, 7, 0, 0);
				shield.setLayoutParams(shieldlp);
				break;
			case BASIC_3_DOWN:
				shieldlp.setMargins(62, 47, 0, 0);
				shield.setLayoutParams(shieldlp);
				break;
			}
			
			routeNo.setTextSize(12.f);
			
			
		}
		else if(pSignInfo.tszExitNumber.length() > 0)
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.VISIBLE);
			toward.setVisibility(View.INVISIBLE);
			
			switch(basicType){
			case BASIC_3:
				exitlp.setMargins(1, 1, 2, 2);
				exitText.setLayoutParams(exitlp);
				break;
			case BASIC_3_UP:
				exitlp.setMargins(1, 1, 2, 2);
				exitText.setLayoutParams(exitlp);
				break;
			case BASIC_3_DOWN:
				exitlp.setMargins(1, 41, 2, 2);
				exitText.setLayoutParams(exitlp);
				break;
			}
			
			exitText.setTextSize(12.f);
			
		}
		else if(szToward.length() > 0)
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.VISIBLE);
			
			switch(basicType){
			case BASIC_3:
				towardlp.setMargins(1, 1, 2, 2);
				toward.setLayoutParams(towardlp);
				break;
			case BASIC_3_UP:
				towardlp.setMargins(1, 1, 2, 2);
				toward.setLayoutParams(towardlp);
				break;
			case BASIC_3_DOWN:
				towardlp.setMargins(1, 41, 2, 2);
				toward.setLayoutParams(towardlp);
				break;
			}
			
			toward.setTextSize(12.f);
			
		}
		else
		{
			shield.setVisibility(View.INVISIBLE);
			routeNo.setVisibility(View.INVISIBLE);
			exitText.setVisibility(View.INVISIBLE);
			toward.setVisibility(View.INVISIBLE);
		}
		
		// Applies the same text rule after the first hyphen as the full cell, but leaves the text
		// size at 12sp.
		int p = pSignInfo.tszRouteNumber.indexOf('-');
		if(p != -1)
		{
			szText = pSignInfo.tszRouteNumber.substring(p+1);
		}
		else
			szText = pSignInfo.tszRouteNumber;
		
		routeNo.setText(szText);
		
		iShield = GetSignPostShieldImageResID(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType);
		iTextColor = GetSignPostShieldTextColor(pSignInfo.wCountryCode, pSignInfo.ulShieldType);
		shield.setImageResource(iShield);
		routeNo.setTextColor(iTextColor);
		routeNo.setPadding(0, GetSignPostShieldOffset(pSignInfo.wCountryCode, pSignInfo.wDatasetID, pSignInfo.ulShieldType), 0, 0);
		
		// The compact entry shows the bare exit number, without the EXIT prefix the full cell
		// adds.
		if(exitText.getVisibility() == View.VISIBLE)
		{
			szText = pSignInfo.tszExitNumber;
			exitText.setText(szText);
		}
		
		if(toward.getVisibility() == View.VISIBLE)
		{
			toward.setText(szToward);
		}
		
		// change text color
		if(Resource.TARGET_APP != 17)
		{
			if(pSignInfo.bActiveLane != false)
			{
				routeNo.setTextColor(Color.WHITE);
				toward.setTextColor(Color.WHITE);
				exitText.setTextColor(Color.WHITE);
			}
			else
			{
				routeNo.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
				toward.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
				exitText.setTextColor(context.getResources().getColor(R.color.signpost_text_disable));
			}
		}
	}

	/**
	 * Clears the lower compact entry when only three signs exist, so content from an earlier
	 * four-sign update does not linger in cell 3.
	 */
	public void setInvisibleBasicContentsInfo(ImageView shield, TextView routeNo, TextView exitText, TextView toward)
	{
		shield.setVisibility(View.INVISIBLE);
		routeNo.setVisibility(View.INVISIBLE);
		exitText.setVisibility(View.INVISIBLE);
		toward.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Lane count is the last lane index minus the start index plus one; for example start 2 and
	 * last 4 give 3 lanes, so slots 0 to 2 show the on or off arrow by bActiveLane and slots 3 to
	 * 7 become GONE. A count of 0 or less changes no view and returns false, and counts above 8
	 * fill all eight slots. It returns true when at least one arrow was shown.
	 */
	public boolean drawArrows(LANECONNECTIVITYSIGN pSignInfo, ImageView[] arrows)
	{
		boolean bRendered = false;
		int i, lLaneCount = pSignInfo.wLastLaneIndex - pSignInfo.wStartLaneIndex + 1;
		if(lLaneCount > 0)
		{
			if(lLaneCount == 1)
			{
				for(i=0; i<8; i++) {
					if(i < lLaneCount)
					{
						arrows[i].setVisibility(View.VISIBLE);
						bRendered = true;
						if(pSignInfo.bActiveLane)
							arrows[i].setImageResource(R.drawable.bt_direction_on);
						else
							arrows[i].setImageResource(R.drawable.bt_direction_off);
					}
					else
					{
						arrows[i].setVisibility(View.GONE);
					}
				}
			}
			else
			{
				for(i=0; i<8; i++) {
					if(i < lLaneCount)
					{
						arrows[i].setVisibility(View.VISIBLE);
						bRendered = true;
						if(pSignInfo.bActiveLane)
							arrows[i].setImageResource(R.drawable.bt_direction_on);
						else
							arrows[i].setImageResource(R.drawable.bt_direction_off);
					}
					else
					{
						arrows[i].setVisibility(View.GONE);
					}
				}
			}
		}
		
		return bRendered;
	}
	
	/**
	 * Entry point for each sign update, and pSignInfo must hold at least lSignCount entries. Only
	 * 2 to 4 signs are shown. When hidden with no pending tap, a count in range shows the panel.
	 * When hidden after a tap, a count in range shows it once more than 5000 ms have passed, and a
	 * count out of range clears the stamp and returns. When visible, a count out of range hides it
	 * with animation and returns. For example after a tap at time t with three signs arriving
	 * continuously, the panel reappears on the first update later than t plus 5000 ms.
	 */
	public void setSignInfo(int lSignCount, LANECONNECTIVITYSIGN[] pSignInfo)
	{
		boolean bShow = false;
		if(m_bHidden)
		{
			if(m_ulTickTouchUp == 0)
			{
				if(lSignCount > 1 && lSignCount < 5)
					bShow = true;
				else
					return;
			}
			else
			{
				// Only a count in range can end the hold-off; any other count ends it without
				// showing anything.
				if(lSignCount > 1 && lSignCount < 5)
				{
					// stay hidden for 5 seconds after the user tapped the sign away
					if(System.currentTimeMillis() - m_ulTickTouchUp > 5000)
					{
						m_ulTickTouchUp = 0;
						bShow = true;
					}
					else
						return;
				}
				else
				{
					m_ulTickTouchUp = 0;
					return;
				}
			}
		}
		else
		{
			// A visible panel hides as soon as the count drops to 1 or less or reaches 5; the
			// content is then left as it was.
			if(lSignCount <= 1 || lSignCount >= 5)
			{
				hideView(true);
				return;
			}
		}
		
		// Portrait: each large cell is half the display width and the height is 0.6 of that, while
		// the compact cell stays unsized because it is hidden below. Landscape: large cells are
		// half the width for two signs, or 2/5 for three or four with a compact cell half a large
		// one, so the three cells add up to the full width. For example 2000 px gives 800, 800 and
		// 400 px cells, all 266 px high.
		int bigsignWidth = 0, smallsignWidth = 0, signHeight = 0;
		boolean bPortrait = true;
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        final int deviceWidth = display.getWidth();     
        
        if(OrientationControl.isPortrait(context))
        {
        	bigsignWidth = (int)(deviceWidth/2.0);
        	signHeight = (int)(bigsignWidth * 0.6);
        	bPortrait = true;
        }
        else
        {
        	if(lSignCount==2){
        		bigsignWidth = (int)(deviceWidth/2.0);
        	}else{
        		bigsignWidth = (int)(deviceWidth * 2.0/5.0);
        	}
        	signHeight = (int)(bigsignWidth / 3.0);
        	smallsignWidth = (int)(bigsignWidth / 2.0);
        	bPortrait = false;
        }
        
        // Kept for getSignPostLayout, which reports it whenever the panel is shown.
        height = signHeight;
        
        // Same static-type copy as in calculateFullContentsInfo: only width and height survive, so
        // each branch sets margins, width and height afresh.
        RelativeLayout.LayoutParams sp1Param = new RelativeLayout.LayoutParams(relativesp1.getLayoutParams());
        RelativeLayout.LayoutParams sp2Param = new RelativeLayout.LayoutParams(relativesp2.getLayoutParams());
        RelativeLayout.LayoutParams sp3Param = new RelativeLayout.LayoutParams(relativesp3.getLayoutParams());
        
        // Two signs: the large cells sit side by side, the second starting 1 px before the first
        // ends so their borders overlap, and the compact cell is GONE.
        if(lSignCount == 2)
        {
        	if(!bPortrait)
        	{
        		sp1Param.setMargins(0, 0, 0, 0);
		        sp1Param.width = bigsignWidth;
		        sp2Param.setMargins(bigsignWidth-1, 0,  0, 0);
		        sp2Param.width = bigsignWidth;
        	}
        	else
        	{
        		sp1Param.setMargins(0, 0, 0, 0);
        		sp1Param.width = bigsignWidth;
        		sp2Param.setMargins(bigsignWidth-1, 0, 0, 0);
        		sp2Param.width = bigsignWidth;
        		
        	}
        	sp1Param.height = signHeight;        	
	        sp2Param.height = signHeight;
	        
	        relativesp1.setLayoutParams(sp1Param);
	        relativesp2.setLayoutParams(sp2Param); 
	        
	        relativesp3.setVisibility(View.GONE);
	        
	        // Content is refilled on every call that gets this far, so a visible panel updates in
	        // place without another animation.
	        relativesp1.setVisibility(View.VISIBLE);
	    	// make required texts and fill
			calculateFullContentsInfo(pSignInfo[0], direction01, shield01, routeNo01, toward01, exitText01);
			// make arrows
			drawArrows(pSignInfo[0], sign01_arrow);
			// if you have to change background
			setBackground(pSignInfo[0].wCountryCode, pSignInfo[0].bActiveLane, relativesp1);
			
			relativesp2.setVisibility(View.VISIBLE);
	    	// make required texts and fill
			calculateFullContentsInfo(pSignInfo[1], direction02, shield02, routeNo02, toward02, exitText02);
			// make arrows
			drawArrows(pSignInfo[1], sign02_arrow);
			// if you have to change background
			setBackground(pSignInfo[1].wCountryCode, pSignInfo[1].bActiveLane, relativesp2);
        }
        else
        {
	        // full info cells start from the left when one of the first two lanes is active
	        boolean bFullInfoFromLeft = false;
	        // Reading indices 0 and 1 is within bounds here because this path runs only for three
	        // or four signs.
	        if(pSignInfo[0].bActiveLane || pSignInfo[1].bActiveLane)
	        	bFullInfoFromLeft = true;
	        else
	        	bFullInfoFromLeft = false;
	        
	        // From the left, signs 0 and 1 fill the large cells; in landscape the compact cell
	        // sits at the right, starting 2 px before twice the large width, for example 1598 px
	        // for 800 px cells. It shows sign 2 on top and sign 3 below.
	        if(bFullInfoFromLeft)
	        {
	        	if(!bPortrait)
	        	{
		        	sp1Param.setMargins(0, 0, 0, 0);
			         sp1Param.width = bigsignWidth;
			         sp2Param.setMargins(bigsignWidth + 0 - 1 , 0,  0, 0);
			         sp2Param.width = bigsignWidth;
			         sp3Param.setMargins(bigsignWidth*2 + 0 - 2 , 0, 0, 0);
		 	         sp3Param.width = smallsignWidth;
	        	}
	        	else
	        	{
	        		sp1Param.setMargins(0, 0, 0, 0);
		        	sp1Param.width = bigsignWidth;
		        	sp2Param.setMargins(bigsignWidth-1, 0, 0, 0);
		        	sp2Param.width = bigsignWidth;
	        	}
        
	        	 sp1Param.height = signHeight;
		         sp2Param.height = signHeight;
		         sp3Param.height = signHeight;
		         
		         relativesp1.setLayoutParams(sp1Param);
		         relativesp2.setLayoutParams(sp2Param); 
		         relativesp3.setLayoutParams(sp3Param);
		         
		         relativesp1.setVisibility(View.VISIBLE);
		     	// make required texts and fill
				calculateFullContentsInfo(pSignInfo[0], direction01, shield01, routeNo01, toward01, exitText01);
				// make arrows
				drawArrows(pSignInfo[0], sign01_arrow);
				// if you have to change background
				setBackground(pSignInfo[0].wCountryCode, pSignInfo[0].bActiveLane, relativesp1);
				
				relativesp2.setVisibility(View.VISIBLE);
		    	// make required texts and fill
				calculateFullContentsInfo(pSignInfo[1], direction02, shield02, routeNo02, toward02, exitText02);
				// make arrows
				drawArrows(pSignInfo[1], sign02_arrow);
				// if you have to change background
				setBackground(pSignInfo[1].wCountryCode, pSignInfo[1].bActiveLane, relativesp2);
				
				// In portrait the compact cell is GONE, but it still gets its background and
				// content below, so it is ready if the orientation is landscape on a later update.
				relativesp3.setVisibility(bPortrait ? View.GONE : View.VISIBLE);
				setBackground(pSignInfo[2].wCountryCode, pSignInfo[2].bActiveLane, relativesp3);
				if(lSignCount == 3 )
				{
					calculateBasicContentsInfo(pSignInfo[2], shield03, routeNo03, exitText03, toward03, BASIC_3);
					setInvisibleBasicContentsInfo(shield04, routeNo04, exitText04, toward04);
				}
				else
				{
					calculateBasicContentsInfo(pSignInfo[2], shield03, routeNo03, exitText03, toward03, BASIC_3_UP);
					calculateBasicContentsInfo(pSignInfo[3], shield04, routeNo04, exitText04, toward04, BASIC_3_DOWN);
				}
			}
			else
			{
				// Otherwise the last two signs fill the large cells and the compact cell moves to
				// the left edge in landscape, with the large cells shifted right by its width,
				// minus 1 and 2 px of overlap.
				if(!bPortrait)
	        	{
		        	sp1Param.setMargins(smallsignWidth + 0 - 1 , 0,  0, 0);
		        	sp1Param.width = bigsignWidth;
		        	sp2Param.setMargins(smallsignWidth + 0 + bigsignWidth - 2, 0, 0, 0);
		        	sp2Param.width = bigsignWidth;
		        	sp3Param.setMargins(0, 0, 0, 0);
		        	sp3Param.width = smallsignWidth;
	        	}
	        	else
	        	{
	        		sp1Param.setMargins(0, 0, 0, 0);
		        	sp1Param.width = bigsignWidth;
		        	sp2Param.setMargins(bigsignWidth-1, 0, 0, 0);
		        	sp2Param.width = bigsignWidth;
	        	}
				sp1Param.height = signHeight;
		    	sp2Param.height = signHeight;
		     	sp3Param.height = signHeight;
		     
		     	relativesp1.setLayoutParams(sp1Param);
		     	relativesp2.setLayoutParams(sp2Param); 
		     	relativesp3.setLayoutParams(sp3Param);
				
		     	// For example with four signs and neither of the first two active, cell 2 shows
		     	// sign 3, cell 1 shows sign 2, and the compact cell shows sign 1 on top and sign 0
		     	// below.
		     	relativesp2.setVisibility(View.VISIBLE);
		    	// make required texts and fill
				calculateFullContentsInfo(pSignInfo[lSignCount-1], direction02, shield02, routeNo02, toward02, exitText02);
				// make arrows
				drawArrows(pSignInfo[lSignCount-1], sign02_arrow);
				// if you have to change background
				setBackground(pSignInfo[lSignCount-1].wCountryCode, pSignInfo[lSignCount-1].bActiveLane, relativesp2);
				
				relativesp1.setVisibility(View.VISIBLE);
		    	// make required texts and fill
				calculateFullContentsInfo(pSignInfo[lSignCount-2], direction01, shield01, routeNo01, toward01, exitText01);
				// make arrows
				drawArrows(pSignInfo[lSignCount-2], sign01_arrow);
				// if you have to change background
				setBackground(pSignInfo[lSignCount-2].wCountryCode, pSignInfo[lSignCount-2].bActiveLane, relativesp1);
				
				// With three signs lSignCount minus 3 is index 0, so the upper compact entry shows
				// the first sign; with four it shows index 1, and index 0 goes to the lower entry.
				relativesp3.setVisibility(bPortrait ? View.GONE : View.VISIBLE);
				setBackground(pSignInfo[lSignCount - 3].wCountryCode, pSignInfo[lSignCount - 3].bActiveLane, relativesp3);
				if(lSignCount == 3 )
				{
					calculateBasicContentsInfo(pSignInfo[lSignCount - 3], shield03, routeNo03, exitText03, toward03, BASIC_3);
					setInvisibleBasicContentsInfo(shield04, routeNo04, exitText04, toward04);
				}
				else
				{
					calculateBasicContentsInfo(pSignInfo[lSignCount - 3], shield03, routeNo03, exitText03, toward03, BASIC_3_UP);
					calculateBasicContentsInfo(pSignInfo[lSignCount - 4], shield04, routeNo04, exitText04, toward04, BASIC_3_DOWN);
				}
			}
        }
	    
		
		// Animates in only when this call moved the panel out of the hidden state; a panel that is
		// already visible was refreshed above without animation.
		if(bShow)
			showView(true);
	}
	
	/**
	 * Picks the cell background: for TARGET_APP 2, 3 and 17, country codes 7, 5, 19, 17 and 20 use
	 * the bg_01/bg_02 pair and the rest use bg_03/bg_04, while other targets always use
	 * bg_01/bg_02; within a pair the first is the active lane.
	 */
	public void setBackground(int wCountryCode, boolean bActiveLane, View view)
	{
		if(Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3 || Resource.TARGET_APP == 17)
		{
			if (wCountryCode == 7 || wCountryCode == 5 || wCountryCode == 19 || wCountryCode == 17 || wCountryCode == 20)
			{
				if (bActiveLane)
					view.setBackgroundResource(R.drawable.signpost_bg_01);
				else
					view.setBackgroundResource(R.drawable.signpost_bg_02);
			}
			else
			{
				if (bActiveLane)
					view.setBackgroundResource(R.drawable.signpost_bg_03);
				else
					view.setBackgroundResource(R.drawable.signpost_bg_04);
			}
		}
		else
		{
			if(bActiveLane)
				view.setBackgroundResource(R.drawable.signpost_bg_01);
			else
				view.setBackgroundResource(R.drawable.signpost_bg_02);
		}
	}
	
	/**
	 * Two-level lookup, by shield type and then by country code, with a default drawable at each
	 * level, so every input yields a resource id; several country codes share a drawable through
	 * stacked case labels. For example type 1 with country 6 gives icon_sign_germany_21, and type
	 * 9 with country 2 falls to the outer default and gives icon_shield04_b.
	 */
	public int GetSignPostShieldImageResID(int wCountryCode, int wDatasetID, int ulShieldType)
	{
		int lShieldType = 0;
		switch(ulShieldType)
		{
			// Type 0 falls back to icon_sign_general_65, while types 1 to 6 and unknown types fall
			// back to icon_sign_general_17, except type 4, which falls back to
			// icon_sign_general_09.
			case 0:
				switch(wCountryCode)
				{
					case 2:
						lShieldType = R.drawable.icon_shield01_b;
						break;
					case 3:
						lShieldType = R.drawable.icon_shield05_b;
						break;
					case 13:
					case 34:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
					case 41:
					case 33:
						lShieldType = R.drawable.icon_sign_general_45;
						break;
					case 12:
						lShieldType = R.drawable.icon_sign_general_18;
						break;
					case 22:
						lShieldType = R.drawable.icon_sign_general_37;
						break;
					case 18:
						lShieldType = R.drawable.icon_sign_general_57;
						break;
					case 55:
						lShieldType = R.drawable.icon_sign_thailand_11;
						break;
					case 42:
						lShieldType = R.drawable.icon_sign_ukraine_11;
						break;
					case 15:
						lShieldType = R.drawable.icon_sign_luxembourg_11;
						break;
					case 43:
						lShieldType = R.drawable.icon_sign_brazil_11;
						break;
					case 44:
						lShieldType = R.drawable.icon_shield06_b;
						break;
					case 48:
						lShieldType = R.drawable.icon_sign_russia_11;
						break;
					case 74:
						lShieldType = R.drawable.icon_sign_india_11;
						break;
					case 45:
						lShieldType = R.drawable.icon_sign_newzealand_01;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_65;
						break;
				}
				break;
			case 1:
				switch(wCountryCode)
				{
					case 2:
						lShieldType = R.drawable.icon_shield02_b;
						break;
					case 3:
						lShieldType = R.drawable.icon_shield06_b;
						break;
					case 13:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
					case 35:
						lShieldType = R.drawable.icon_sign_general_65;
						break;
					case 17:
					case 15:
						lShieldType = R.drawable.icon_sign_general_21;
						break;
					case 41:
						lShieldType = R.drawable.icon_sign_turkey_21;
						break;
					case 28:
					case 31:
					case 9:
					case 32:
					case 23:
						lShieldType = R.drawable.icon_sign_general_33;
						break;
					case 7:
					case 21:
						lShieldType = R.drawable.icon_sign_general_29;
						break;
					case 12:
						lShieldType = R.drawable.icon_sign_general_18;
						break;
					case 14:
						lShieldType = R.drawable.icon_sign_general_09;
						break;
					case 38:
						lShieldType = R.drawable.icon_sign_general_65;
						break;
					case 20:
						lShieldType = R.drawable.icon_sign_general_41;
						break;
					case 18:
					case 37:
						lShieldType = R.drawable.icon_sign_general_57;
						break;
					case 55:
						lShieldType = R.drawable.icon_sign_thailand_21;
						break;
					case 16:
					case 36:
					case 27:
						lShieldType = R.drawable.icon_sign_general_01;
						break;
					case 42:
						lShieldType = R.drawable.icon_sign_ukraine_22;
						break;
					case 39:
						lShieldType = R.drawable.icon_sign_general_61;
						break;
					case 46:
						lShieldType = R.drawable.icon_sign_general_02;
						break;
					case 30:
						lShieldType = R.drawable.icon_sign_hungary_21;
						break;
					case 40:
					case 24:
						lShieldType = R.drawable.icon_sign_general_13;
						break;
					case 43:
						lShieldType = R.drawable.icon_sign_brazil_21;
						break;
					case 10:
						lShieldType = R.drawable.icon_sign_spain_32;
						break;
					case 25:
						lShieldType = R.drawable.icon_sign_general_65;
						break;
					case 5:
						lShieldType = R.drawable.icon_sign_switzerland_21;
						break;
					case 26:
					case 29:
						lShieldType = R.drawable.icon_sign_general_53;
						break;
					case 33:
						lShieldType = R.drawable.icon_sign_general_45;
						break;
					case 45:
						lShieldType = R.drawable.icon_shield06_b;
						break;
					case 48:
						lShieldType = R.drawable.icon_sign_russia_21;
						break;
					case 74:
						lShieldType = R.drawable.icon_sign_india_21;
						break;
					case 34:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
					case 44: 
						lShieldType = R.drawable.icon_sign_australia_21;
						break;
					case 22: 
						lShieldType = R.drawable.icon_sign_azerbaijan_21;
						break;
					case 6: 
						lShieldType = R.drawable.icon_sign_germany_21;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
				}
				break;
			case 2:
				switch(wCountryCode)
				{
					case 2:
						lShieldType = R.drawable.icon_shield03_b;
						break;
					case 3:
						lShieldType = R.drawable.icon_shield07_b;
						break;
					case 16:
						lShieldType = R.drawable.icon_sign_netherlands_32;
						break;
					case 28:
					case 32:
					case 6:
						lShieldType = R.drawable.icon_sign_general_25;
						break;
					case 9:
					case 23:
					case 11:
					case 15:
						lShieldType = R.drawable.icon_sign_general_33;
						break;
					case 41:
						lShieldType = R.drawable.icon_sign_general_18;
						break;
					case 20:
						lShieldType = R.drawable.icon_sign_general_09;
						break;
					case 21:
						lShieldType = R.drawable.icon_sign_general_49;
						break;
					case 38:
					case 17:
						lShieldType = R.drawable.icon_sign_general_41;
						break;
					case 37:
						lShieldType = R.drawable.icon_sign_romania_31;
						break;
					case 39:
					case 27:
						lShieldType = R.drawable.icon_sign_general_61;
						break;
					case 36:
						lShieldType = R.drawable.icon_sign_general_01;
						break;
					case 12:
					case 13:
						lShieldType = R.drawable.icon_sign_general_13;
						break;
					case 24:
						lShieldType = R.drawable.icon_sign_bh_32;
						break;
					case 33:
						lShieldType = R.drawable.icon_sign_general_12;
						break;
					case 55:
						lShieldType = R.drawable.icon_sign_thailand_31;
						break;
					case 10:
						lShieldType = R.drawable.icon_sign_spain_62;
						break;
					case 30:
						lShieldType = R.drawable.icon_sign_hungary_31;
						break;
					case 25:
						lShieldType = R.drawable.icon_sign_general_21;
						break;
					case 42:
						lShieldType = R.drawable.icon_sign_ukraine_22;
						break;
					case 46:
						lShieldType = R.drawable.icon_sign_chinal_32;
						break;
					case 48:
						lShieldType = R.drawable.icon_sign_russia_31;
						break;
					case 74:
						lShieldType = R.drawable.icon_sign_india_31;
						break;
					case 44:
						lShieldType = R.drawable.icon_sign_australia_31;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
				}
				break;
			case 3:
				switch(wCountryCode)
				{
					case 9:
						lShieldType = R.drawable.icon_sign_france_41;
						break;
					case 11:
						lShieldType = R.drawable.icon_sign_portugal_42;
						break;
					case 16:
						lShieldType = R.drawable.icon_sign_netherlands_62;
						break;
					case 14:
					case 17:
						lShieldType = R.drawable.icon_sign_general_09;
						break;
					case 26:
						lShieldType = R.drawable.icon_sign_general_42;
						break;
					case 37:
						lShieldType = R.drawable.icon_sign_romania_41;
						break;
					case 15:
						lShieldType = R.drawable.icon_sign_general_37;
						break;
					case 33:
						lShieldType = R.drawable.icon_sign_general_49;
						break;
					case 24:
						lShieldType = R.drawable.icon_sign_bh_32;
						break;
					case 41:
						lShieldType = R.drawable.icon_sign_turkey_42;
						break;
					case 39:
					case 27:
						lShieldType = R.drawable.icon_sign_general_61;
						break;
					case 44:
						lShieldType = R.drawable.icon_sign_australia_41;
						break;
					case 38:
						lShieldType = R.drawable.icon_sign_general_41;
						break;
					case 30:
						lShieldType = R.drawable.icon_shield03_b;
						break;
					case 12:
					case 13:
						lShieldType = R.drawable.icon_sign_general_10;
						break;
					case 2:
						lShieldType = R.drawable.icon_shield04_b;
						break;
					case 40:
						lShieldType = R.drawable.icon_sign_general_25;
						break;
					case 4:
						lShieldType = R.drawable.icon_sign_general_21;
						break;
					case 36:
						lShieldType = R.drawable.icon_sign_poland_41;
						break;
					case 46:
						lShieldType = R.drawable.icon_sign_general_09;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
				}
				break;
			case 4:
				switch(wCountryCode)
				{
					case 4:
						lShieldType = R.drawable.icon_sign_austria_52;
						break;
					case 9:
						lShieldType = R.drawable.icon_sign_france_52;
						break;
					case 11:
						lShieldType = R.drawable.icon_sign_portugal_42;
						break;
					case 44:
						lShieldType = R.drawable.icon_sign_australia_51;
						break;
					case 15:
						lShieldType = R.drawable.icon_sign_luxembourg_41;
						break;
					case 12:
						lShieldType = R.drawable.icon_sign_general_10;
						break;
					case 36:
						lShieldType = R.drawable.icon_sign_general_25;
						break;
					case 17:
						lShieldType = R.drawable.icon_sign_general_18;
						break;
					case 7:
						lShieldType = R.drawable.icon_sign_vc_32;
						break;
					case 33:
						lShieldType = R.drawable.icon_sign_macedonia_42;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_09;
						break;
				}
				break;
			case 5:
				switch(wCountryCode)
				{
					case 9:
						lShieldType = R.drawable.icon_sign_andorra_31;
						break;
					case 11:
						lShieldType = R.drawable.icon_sign_portugal_42;
						break;
					case 44:
						lShieldType = R.drawable.icon_sign_australia_61;
						break;
					case 12:
						lShieldType = R.drawable.icon_sign_general_13;
						break;					
					default:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
				}
				break;
			case 6:
				switch(wCountryCode)
				{
					case 9:
						lShieldType = R.drawable.icon_sign_general_14;
						break;
					case 12:
						lShieldType = R.drawable.icon_sign_general_10;
						break;
					default:
						lShieldType = R.drawable.icon_sign_general_17;
						break;
				}
				break;
			default:
				switch(wCountryCode)
				{
				case 2:
					lShieldType = R.drawable.icon_shield04_b;
					break;
				case 3:
					lShieldType = R.drawable.icon_shield06_b;
					break;
				default:
					lShieldType = R.drawable.icon_sign_general_17;
					break;
				}
				break;
		}
		return lShieldType;
	}
	
	/**
	 * Top padding in pixels that pushes the route number down inside the shield image; it starts
	 * at 2 and only a few shield-type and country pairs change it, for example type 0 with country
	 * 2 or 43 gives 10, and type 5 with country 9 gives 20.
	 */
	int GetSignPostShieldOffset(int wCountryCode, int wDatasetID, int ulShieldType)
	{
		int lOffset = 2;
		
		switch(ulShieldType)
		{
		case 0:
			switch(wCountryCode)
			{
			case 2:
			case 43:
				lOffset = 10;
				break;
			case 3:
				lOffset = 6;
				break;
			default:
				break;
			}
			break;
		case 1:
			switch(wCountryCode)
			{
			case 43:
				lOffset = 10;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch(wCountryCode)
			{
			case 3:
				lOffset = 10;
				break;
			case 37:
				lOffset = 7;
				break;
			default:
				break;
			}
			break;
		case 5:
			switch(wCountryCode)
			{
			case 9:
				lOffset = 20;
				break;
			default:
				break;
			}
			break;
		}
		
		return lOffset;
	}
	
	/**
	 * Route-number colour for a shield: types 0 to 5 start from white and switch to black or a
	 * listed RGB colour only for the country codes named, type 6 is always white, and any other
	 * type is black; for example type 2 with country 12 gives rgb(244, 231, 15).
	 */
	int GetSignPostShieldTextColor(int wCountryCode, int ulShieldType)
	{
		int iTextColor = Color.WHITE;
		
		switch(ulShieldType)
		{
			case 0:
				switch(wCountryCode)
				{
					case 3:
					case 43:
					case 44:
						iTextColor = Color.BLACK;
						break;
				}
				break;
			case 1:
				switch(wCountryCode)
				{
					case 14:
					case 2:
					case 3:
					case 20:
					case 45:
					case 38:
					case 41:
						iTextColor = Color.BLACK;
						break;
				}
				break;
			case 2:
				switch(wCountryCode)
				{
					case 20:
					case 16:
					case 17:
					case 24:
					case 10:
					case 6:
					case 3:
					case 55:
					case 38:
					case 2:
						iTextColor = Color.BLACK;
						break;
					case 12:
						iTextColor = Color.rgb(244, 231, 15);
						break;
					case 13:
						iTextColor = Color.rgb(244, 170, 23);
						break;
					case 44:
						iTextColor = Color.rgb(62, 119, 170);
						break;
						
				}
				break;
			case 3:
				switch(wCountryCode)
				{
					case 9:
					case 14:
					case 12:
					case 13:
						iTextColor = Color.BLACK;
						break;
					case 2:
					case 3:
						iTextColor = Color.BLACK;
						break;
					case 11:
						iTextColor = Color.BLACK;
						break;
					case 30:
						iTextColor = Color.BLACK;
						break;
					case 16:
						iTextColor = Color.BLACK;
						break;
					case 26:
						iTextColor = Color.BLACK;
						break;
					case 40:
						iTextColor = Color.BLACK;
						break;
					case 41:
						iTextColor = Color.rgb(0, 60, 255);
						break;
					case 7:
						iTextColor = Color.rgb(0, 0, 117);
						break;
					case 24:
						iTextColor = Color.BLACK;
						break;
					case 33:
						iTextColor = Color.BLACK;
						break;
				}
				break;
			case 4:
				switch(wCountryCode)
				{
					case 9:
						iTextColor = Color.BLACK;
						break;
					case 11:
						iTextColor = Color.BLACK;
						break;
					case 15:
						iTextColor = Color.BLACK;
						break;
					case 2:
					case 3:
						iTextColor = Color.BLACK;
						break;
					case 44:
						iTextColor = Color.rgb(255, 255, 0);
						break;
					case 36: 
						iTextColor = Color.BLACK;
						break;
					case 4:
						iTextColor = Color.BLACK;
						break;
					case 12:
						iTextColor = Color.BLACK;
						break;
				}
				break;
			case 5:
				switch(wCountryCode)
				{
					case 44:
						iTextColor = Color.rgb(255, 255, 0);
						break;
					case 2:
					case 3:
						iTextColor = Color.BLACK;
						break;
					case 11:
						iTextColor = Color.BLACK;
						break;
					case 36: 
						iTextColor = Color.BLACK;
						break;
				}
				break;
			case 6:
				iTextColor = Color.WHITE;
				break;
			default:
				iTextColor = Color.BLACK;
				break;
		}
		
		return iTextColor;
	}
}
