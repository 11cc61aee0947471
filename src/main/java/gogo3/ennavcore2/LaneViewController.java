/*
 * Shows a row of up to eleven lane images for route guidance. The activity given to the
 * constructor supplies the panel views. At draw time it also supplies the lane-shape and
 * active-lane arrays that DrawLaneImages reads, and getLaneImage turns each shape/active pair into
 * a drawable id. DrawLaneInfo chooses between drawing and hiding the panel, and refreshLaneView
 * sizes the shown lane views to the screen width. destroy drops the activity reference, so
 * DrawLaneImages and refreshLaneView must not run after it.
 */
package gogo3.ennavcore2;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalio.LANEDIRECTION;
import com.util.OrientationControl;

public class LaneViewController {
	/**
	 * Used for view lookup, as the source of the lane data arrays, and for display metrics and
	 * resources; destroy sets it to null.
	 */
	private EnNavCore2Activity navcore;
	/**
	 * Matches the eleven lane views looked up in the constructor; every loop here walks all eleven
	 * slots, whatever the shown lane count.
	 */
	private final int MAXLANECOUNT = 11;
	
	private View lanePanel;				/* LanePanel 전체 */
	/**
	 * Index i holds the view with id lane(i+1), so slot i always shows entry i of the activity's
	 * lane arrays.
	 */
	private ImageView[] lanes;			/* 차선 이미지 View */
	
	public LaneViewController(EnNavCore2Activity context){
		this.navcore = context;
		// The lane views are searched inside this panel, so the activity's content must already
		// contain a view with id lanePanel when this constructor runs.
		lanePanel = navcore.findViewById(R.id.lanePanel);
		lanes = new ImageView[MAXLANECOUNT];
		
		lanes[0] = (ImageView) lanePanel.findViewById(R.id.lane1);
		lanes[1] = (ImageView) lanePanel.findViewById(R.id.lane2);
		lanes[2] = (ImageView) lanePanel.findViewById(R.id.lane3);
		lanes[3] = (ImageView) lanePanel.findViewById(R.id.lane4);
		lanes[4] = (ImageView) lanePanel.findViewById(R.id.lane5);
		lanes[5] = (ImageView) lanePanel.findViewById(R.id.lane6);
		lanes[6] = (ImageView) lanePanel.findViewById(R.id.lane7);
		lanes[7] = (ImageView) lanePanel.findViewById(R.id.lane8);
		lanes[8] = (ImageView) lanePanel.findViewById(R.id.lane9);
		lanes[9] = (ImageView) lanePanel.findViewById(R.id.lane10);
		lanes[10] = (ImageView) lanePanel.findViewById(R.id.lane11);
	}
	public void destroy(){
		navcore =null;	
	}
	/**
	 * Maps one lane to a drawable id in two steps: the outer switch picks the lane shape and the
	 * inner switch picks which variant of that shape to show.
	 */
	public int getLaneImage(short wLaneType, int lActiveLane) {

		// Stays -1 for any shape value not listed (for example 0x07 or 0x0b) and for a negative
		// wLaneType, since the signed shift keeps the sign and no case matches.
		int nsImageID = -1;

		// 하위 2비트를 버린 값으로 차선 형태를 구분
		switch((short)(wLaneType >> 2)) {
		// Shapes 0x00 and 0x01 share one image set; for example wLaneType 0x04 becomes 0x01 after
		// the shift and gives l001_000 unless lActiveLane is exactly 0x01.
		case 0x00 : case 0x01 :
			// lActiveLane is matched for exact equality, not tested as a bitmask; zero, unlisted
			// values and combined values all fall to the _000 image of the shape.
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l001_001; break;
			default: nsImageID = R.drawable.l001_000; break;
			}
			break;
		case 0x02 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l002_002; break;
			default: nsImageID = R.drawable.l002_000; break;
			}
			break;
		case 0x03 :
			// Worked case: wLaneType 0x0D shifts to 0x03; lActiveLane 0x02 gives l003_002, while
			// lActiveLane 0x03 matches neither case and gives l003_000.
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l003_001; break;
			case 0x02 : nsImageID = R.drawable.l003_002; break;
			default: nsImageID = R.drawable.l003_000; break;
			}
			break;
		case 0x04 :
			switch (lActiveLane) {
			case 0x04 : nsImageID = R.drawable.l004_004; break;
			default: nsImageID = R.drawable.l004_000; break;
			}
			break;
		case 0x05 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l005_001; break;
			case 0x04 : nsImageID = R.drawable.l005_004; break;
			default: nsImageID = R.drawable.l005_000; break;
			}
			break;
		case 0x06 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l006_002; break;
			case 0x04 : nsImageID = R.drawable.l006_004; break;
			default: nsImageID = R.drawable.l006_000; break;
			}
			break;
		case 0x08 :
			switch (lActiveLane) {
			case 0x08 : nsImageID = R.drawable.l008_008; break;
			default: nsImageID = R.drawable.l008_000; break;
			}
			break;
		case 0x09 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l009_001; break;
			case 0x08 : nsImageID = R.drawable.l009_008; break;
			default: nsImageID = R.drawable.l009_000; break;
			}
			break;
		case 0x0a :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l010_002; break;
			case 0x08 : nsImageID = R.drawable.l010_008; break;
			default: nsImageID = R.drawable.l010_000; break;
			}
			break;
		case 0x10 :
			switch (lActiveLane) {
			case 0x10 : nsImageID = R.drawable.l016_016; break;
			default: nsImageID = R.drawable.l016_000; break;
			}
			break;
		case 0x11 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l017_001; break;
			case 0x10 : nsImageID = R.drawable.l017_016; break;
			default: nsImageID = R.drawable.l017_000; break;
			}
			break;
		case 0x20 :
			switch (lActiveLane) {
			case 0x20 : nsImageID = R.drawable.l032_032; break;
			default: nsImageID = R.drawable.l032_000; break;
			}
			break;
		case 0x21 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l033_001; break;
			case 0x20 : nsImageID = R.drawable.l033_032; break;
			default: nsImageID = R.drawable.l033_000; break;
			}
			break;
		case 0x22 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l034_002; break;
			case 0x20 : nsImageID = R.drawable.l034_032; break;
			default: nsImageID = R.drawable.l034_000; break;
			}
			break;
		case 0x29 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l041_001; break;
			case 0x08 : nsImageID = R.drawable.l041_008; break;
			case 0x20 : nsImageID = R.drawable.l041_032; break;
			default: nsImageID = R.drawable.l041_000; break;
			}
			break;
		case 0x40 :
			switch (lActiveLane) {
			case 0x40 : nsImageID = R.drawable.l064_064; break;
			default: nsImageID = R.drawable.l064_000; break;
			}
			break;
		case 0x41 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l065_001; break;
			case 0x40 : nsImageID = R.drawable.l065_064; break;
			default: nsImageID = R.drawable.l065_000; break;
			}
			break;
		case 0x42 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l066_002; break;
			case 0x40 : nsImageID = R.drawable.l066_064; break;
			default: nsImageID = R.drawable.l066_000; break;
			}
			break;
		case 0x43 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l067_001; break;
			case 0x02 : nsImageID = R.drawable.l067_002; break;
			case 0x40 : nsImageID = R.drawable.l067_064; break;
			default: nsImageID = R.drawable.l067_000; break;
			}
			break;
		case 0x44 :
			switch (lActiveLane) {
			case 0x04 : nsImageID = R.drawable.l068_004; break;
			case 0x40 : nsImageID = R.drawable.l068_064; break;
			default: nsImageID = R.drawable.l068_000; break;
			}
			break;
		case 0x45 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l069_001; break;
			case 0x04 : nsImageID = R.drawable.l069_004; break;
			case 0x40 : nsImageID = R.drawable.l069_064; break;
			default: nsImageID = R.drawable.l069_000; break;
			}
			break;
		case 0x50 :
			switch (lActiveLane) {
			case 0x10 : nsImageID = R.drawable.l080_016; break;
			case 0x40 : nsImageID = R.drawable.l080_064; break;
			default: nsImageID = R.drawable.l080_000; break;
			}
			break;
		case 0x60 :
			switch (lActiveLane) {
			case 0x20 : nsImageID = R.drawable.l096_032; break;
			case 0x40 : nsImageID = R.drawable.l096_064; break;
			default: nsImageID = R.drawable.l096_000; break;
			}
			break;
		case 0x62 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l098_002; break;
			case 0x20 : nsImageID = R.drawable.l098_032; break;
			case 0x40 : nsImageID = R.drawable.l098_064; break;
			default: nsImageID = R.drawable.l098_000; break;
			}
			break;
		case 0x69 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l105_001; break;
			case 0x08 : nsImageID = R.drawable.l105_008; break;
			case 0x20 : nsImageID = R.drawable.l105_032; break;
			case 0x40 : nsImageID = R.drawable.l105_064; break;
			default: nsImageID = R.drawable.l105_000; break;
			}
			break;
		case 0x80 :
			switch (lActiveLane) {
			case 0x80 : nsImageID = R.drawable.l128_128; break;
			default: nsImageID = R.drawable.l128_000; break;
			}
			break;
		case 0x81 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l129_001; break;
			case 0x80 : nsImageID = R.drawable.l129_128; break;
			default: nsImageID = R.drawable.l129_000; break;
			}
			break;
		case 0x82 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l130_002; break;
			case 0x80 : nsImageID = R.drawable.l130_128; break;
			default: nsImageID = R.drawable.l130_000; break;
			}
			break;
		case 0x83 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l131_001; break;
			case 0x02 : nsImageID = R.drawable.l131_002; break;
			case 0x80 : nsImageID = R.drawable.l131_128; break;
			default: nsImageID = R.drawable.l131_000; break;
			}
			break;
		case 0x84 :
			switch (lActiveLane) {
			case 0x04 : nsImageID = R.drawable.l132_004; break;
			case 0x80 : nsImageID = R.drawable.l132_128; break;
			default: nsImageID = R.drawable.l132_000; break;
			}
			break;
		case 0x90 :
			switch (lActiveLane) {
			case 0x10 : nsImageID = R.drawable.l144_016; break;
			case 0x80 : nsImageID = R.drawable.l144_128; break;
			default: nsImageID = R.drawable.l144_000; break;
			}
			break;
		case 0xa0 :
			switch (lActiveLane) {
			case 0x20 : nsImageID = R.drawable.l160_032; break;
			case 0x80 : nsImageID = R.drawable.l160_128; break;
			default: nsImageID = R.drawable.l160_000; break;
			}
			break;
		case 0xa1 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l161_001; break;
			case 0x20 : nsImageID = R.drawable.l161_032; break;
			case 0x80 : nsImageID = R.drawable.l161_128; break;
			default: nsImageID = R.drawable.l161_000; break;
			}
			break;
		case 0xa3 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l163_001; break;
			case 0x02 : nsImageID = R.drawable.l163_002; break;
			case 0x20 : nsImageID = R.drawable.l163_032; break;
			case 0x80 : nsImageID = R.drawable.l163_128; break;
			default: nsImageID = R.drawable.l163_000; break;
			}
			break;
		case 0xa8 :
			switch (lActiveLane) {
			case 0x08 : nsImageID = R.drawable.l168_008; break;
			case 0x20 : nsImageID = R.drawable.l168_032; break;
			case 0x80 : nsImageID = R.drawable.l168_128; break;
			default: nsImageID = R.drawable.l168_000; break;
			}
			break;
		case 0xa9 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l169_001; break;
			case 0x08 : nsImageID = R.drawable.l169_008; break;
			case 0x20 : nsImageID = R.drawable.l169_032; break;
			case 0x80 : nsImageID = R.drawable.l169_128; break;
			default: nsImageID = R.drawable.l169_000; break;
			}
			break;
		case 0xc0 :
			switch (lActiveLane) {
			case 0x40 : nsImageID = R.drawable.l192_064; break;
			case 0x80 : nsImageID = R.drawable.l192_128; break;
			default: nsImageID = R.drawable.l192_000; break;
			}
			break;
		case 0xc1 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l193_001; break;
			case 0x40 : nsImageID = R.drawable.l193_064; break;
			case 0x80 : nsImageID = R.drawable.l193_128; break;
			default: nsImageID = R.drawable.l193_000; break;
			}
			break;
		case 0xc2 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l194_002; break;
			case 0x40 : nsImageID = R.drawable.l194_064; break;
			case 0x80 : nsImageID = R.drawable.l194_128; break;
			default: nsImageID = R.drawable.l194_000; break;
			}
			break;
		case 0xc3 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l195_001; break;
			case 0x02 : nsImageID = R.drawable.l195_002; break;
			case 0x40 : nsImageID = R.drawable.l195_064; break;
			case 0x80 : nsImageID = R.drawable.l195_128; break;
			default: nsImageID = R.drawable.l195_000; break;
			}
			break;
		case 0xe2 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l226_002; break;
			case 0x20 : nsImageID = R.drawable.l226_032; break;
			case 0x40 : nsImageID = R.drawable.l226_064; break;
			case 0x80 : nsImageID = R.drawable.l226_128; break;
			default: nsImageID = R.drawable.l226_000; break;
			}
			break;
		// Shapes from 0x100 upward need the high bits of the short; for example wLaneType 0x041C
		// shifts to 0x107, and lActiveLane 0x100 then selects l263_256.
		case 0x100 :
			switch (lActiveLane) {
			case 0x100 : nsImageID = R.drawable.l256_256; break;
			default: nsImageID = R.drawable.l256_000; break;
			}
			break;
		case 0x101 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l257_001; break;
			case 0x100 : nsImageID = R.drawable.l257_256; break;
			default: nsImageID = R.drawable.l257_000; break;
			}
			break;
		case 0x102 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l258_002; break;
			case 0x100 : nsImageID = R.drawable.l258_256; break;
			default: nsImageID = R.drawable.l258_000; break;
			}
			break;
		case 0x104 :
			switch (lActiveLane) {
			case 0x04 : nsImageID = R.drawable.l260_004; break;
			case 0x100 : nsImageID = R.drawable.l260_256; break;
			default: nsImageID = R.drawable.l260_000; break;
			}
			break;
		case 0x107 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l263_001; break;
			case 0x02 : nsImageID = R.drawable.l263_002; break;
			case 0x04 : nsImageID = R.drawable.l263_004; break;
			case 0x100 : nsImageID = R.drawable.l263_256; break;
			default: nsImageID = R.drawable.l263_000; break;
			}
			break;
		case 0x120 :
			switch (lActiveLane) {
			case 0x20 : nsImageID = R.drawable.l288_032; break;
			case 0x100 : nsImageID = R.drawable.l288_256; break;
			default: nsImageID = R.drawable.l288_000; break;
			}
			break;
		case 0x122 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l290_002; break;
			case 0x20 : nsImageID = R.drawable.l290_032; break;
			case 0x100 : nsImageID = R.drawable.l290_256; break;
			default: nsImageID = R.drawable.l290_000; break;
			}
			break;
		case 0x141 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l321_001; break;
			case 0x40 : nsImageID = R.drawable.l321_064; break;
			case 0x100 : nsImageID = R.drawable.l321_256; break;
			default: nsImageID = R.drawable.l321_000; break;
			}
			break;
		case 0x162 :
			switch (lActiveLane) {
			case 0x02 : nsImageID = R.drawable.l354_002; break;
			case 0x20 : nsImageID = R.drawable.l354_032; break;
			case 0x40 : nsImageID = R.drawable.l354_064; break;
			case 0x100 : nsImageID = R.drawable.l354_256; break;
			default: nsImageID = R.drawable.l354_000; break;
			}
			break;
		case 0x181 :
			switch (lActiveLane) {
			case 0x01 : nsImageID = R.drawable.l385_001; break;
			case 0x80 : nsImageID = R.drawable.l385_128; break;
			case 0x100 : nsImageID = R.drawable.l385_256; break;
			default: nsImageID = R.drawable.l385_000; break;
			}
			break;
		}

		// Callers pass this straight to setImageResource, so the -1 result reaches the view
		// unchanged.
		return nsImageID;
	}
	
    /**
     * Takes only the lane count from the argument; a null argument or a count of zero or less
     * hides the whole panel instead of drawing.
     */
    public void DrawLaneInfo(LANEDIRECTION m_pldInfo) {
        if (m_pldInfo != null && m_pldInfo.wNum > 0) {
            DrawLaneImages(m_pldInfo.wNum);
        }
        else {
            lanePanel.setVisibility(View.GONE);
        }    
    }
	
	/**
	 * count sets how many slots are shown, but the shape and active values come from the
	 * activity's own fields rather than from a parameter.
	 */
	public void DrawLaneImages(int count){
		// Returns without touching visibility, so a zero count leaves the panel in whatever state
		// it already had.
		if(count == 0)
			return;
		// Raises the panel above its sibling views before it is made visible.
		lanePanel.bringToFront();
		// Slots at or past count are set to GONE; a count above eleven shows all eleven slots and
		// ignores the rest.
		for(int i=0; i<MAXLANECOUNT; i++){
			if(i<count){
				// The first slot gets the lane_1 background and every later slot gets lane_1_1; a
				// single lane also gets lane_1.
				if(count==1)
					lanes[i].setBackgroundResource(R.drawable.lane_1);
				else if(i==0)
					lanes[i].setBackgroundResource(R.drawable.lane_1);
				else
					lanes[i].setBackgroundResource(R.drawable.lane_1_1);
				
				// navcore.m_pldInfo.wLanes and navcore.m_arrlActiveLane must hold at least
				// min(count, 11) entries and already describe the current lanes when this runs.
				int imageID = getLaneImage(navcore.m_pldInfo.wLanes[i], navcore.m_arrlActiveLane[i]);
				lanes[i].setImageResource(imageID);
				lanes[i].setVisibility(View.VISIBLE);
			}
			else
				lanes[i].setVisibility(View.GONE);
		}
		// The panel is shown only after every slot has its image and visibility set.
		lanePanel.setVisibility(View.VISIBLE);
	}

	public void hideLaneImages(){
		// Hides the panel as a whole; the per-slot images and visibility stay as they were for the
		// next draw.
		lanePanel.setVisibility(View.GONE);
	}
	/**
	 * Sets the width and height of each shown lane view from the display width and orientation;
	 * m_pldInfo must be non-null, because unlike DrawLaneInfo this method does not check it.
	 */
	public void refreshLaneView(LANEDIRECTION m_pldInfo){
		DisplayMetrics dMatrix = new DisplayMetrics();
		// Fills dMatrix with the size of the default display in pixels.
		navcore.getWindowManager().getDefaultDisplay().getMetrics(dMatrix); 
		int nConvertWidth = dMatrix.widthPixels; 
		int heightPixels = dMatrix.heightPixels;
		
		int nApplyItemWidth;
		boolean isPortrait = OrientationControl.isPortrait(navcore);
		
		// In portrait with five or fewer lanes each slot gets one eleventh of the width (1080 px
		// gives 98); with more lanes it gets one eleventh of half the width (540 / 11 = 49).
		if( isPortrait == true ){
			if( m_pldInfo.wNum <= 5 )
				nApplyItemWidth = nConvertWidth / MAXLANECOUNT;
			else
				nApplyItemWidth = (nConvertWidth/2) / MAXLANECOUNT;
		}
		else
		{
			// Landscape always uses half the width, so 1920 px gives 960 / 11 = 87 px per slot.
			nApplyItemWidth = (nConvertWidth/2) / MAXLANECOUNT;
		}
		
		for( int i=0; i<MAXLANECOUNT; i++ )
		{
			// Only the first wNum slots are resized; the slots after them keep their previous
			// layout params.
			if(i<m_pldInfo.wNum)
			{
				// Builds fresh LinearLayout params from the view's current ones, then overwrites
				// width and height below before applying them.
				LinearLayout.LayoutParams bLaneLp = new LinearLayout.LayoutParams(lanes[i].getLayoutParams());
				bLaneLp.width = nApplyItemWidth;
				// getDimension returns pixels as a float; the cast truncates it toward zero.
				bLaneLp.height = (int) navcore.getResources().getDimension(R.dimen.bottom_lane_info_height);
				lanes[i].setLayoutParams(bLaneLp);
			}
		}
	}
}
