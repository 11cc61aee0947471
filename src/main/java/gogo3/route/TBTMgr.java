/*
 * Fills the turn-by-turn screen with the current and upcoming guidance steps. updateTBT asks the
 * TextGuidanceMgr to refresh and return the current index, then reads that entry and the one below
 * it. It turns distances into display strings and guidance images into the screen's own drawables,
 * and passes everything to TurnByTurnActivity.setDataToViews in one call. Each of the two mapping
 * methods translates a guidance image resource into a current-step or next-step drawable,
 * returning 0 for images it does not list. destroyTBTMgr clears the static tbtMgr reference held
 * by TurnByTurnActivity.
 */
package gogo3.route;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.textguidance.GuidanceData;
import gogo3.textguidance.TextGuidanceMgr;

public class TBTMgr {
	private TextGuidanceMgr textGuidanceMgr;	
	private TurnByTurnActivity activity;
	
	/**
	 * Both references are stored as given, and updateTBT dereferences both, so neither may be
	 * null.
	 */
	public TBTMgr(TurnByTurnActivity activity, TextGuidanceMgr textGuidanceMgr){
		this.textGuidanceMgr = textGuidanceMgr;
		this.activity = activity;
	}
	
	public TextGuidanceMgr getTextGuidanceMgr() {
		return textGuidanceMgr;
	}
	
	/**
	 * Clears only the static TurnByTurnActivity.tbtMgr reference; the fields of this object are
	 * left unchanged.
	 */
	public void destroyTBTMgr() {
		TurnByTurnActivity.tbtMgr = null;
	}
	
	/**
	 * Each call first runs updateData, and the index it returns picks the entry shown as the
	 * current step. Every other value is read from that entry or the one below it.
	 */
	public void updateTBT(){
		int curLinkIndex = textGuidanceMgr.updateData();
		
		GuidanceData curGuidanceData = textGuidanceMgr.getTextGuidanceData(curLinkIndex);
    	// Stays null when the current index is 0, because no entry lies below it. In that case the
    	// next-step name, distance and image are passed on as null, null and 0.
    	GuidanceData nextGuidanceData = null;
    	
    	// The next guidance entry is stored at the index just below the current one
    	if(curLinkIndex > 0)
    		nextGuidanceData = textGuidanceMgr.getTextGuidanceData(curLinkIndex - 1);
		
		String curLinkName = curGuidanceData.m_strAddrName;
		// The current step shows its m_nDistFromPos, while the next step shows the m_nDistToInst
		// of its own entry.
		String curDist = StringUtil.GetDistanceString(activity, curGuidanceData.m_nDistFromPos, false);
		int curImgID = getCurrentTBTImgID(curGuidanceData.m_strImageId);
		// Gives the share of the current step already covered, as a whole percentage. The cast to
		// double keeps the division fractional, and the int cast truncates the result. For
		// m_nDistToInst 500 and m_nDistFromPos 125, (500 - 125) / 500 * 100 gives 75; for 300 and
		// 200 the result 33.33 becomes 33.
		int progress = (int)(((double)curGuidanceData.m_nDistToInst - curGuidanceData.m_nDistFromPos) / curGuidanceData.m_nDistToInst * 100);
		
		String nextLinkName = null;
		String nextDist = null;
		int nextImgID = 0;
		
		if(nextGuidanceData != null){
			nextLinkName = nextGuidanceData.m_strAddrName;
			nextDist = StringUtil.GetDistanceString(activity, nextGuidanceData.m_nDistToInst, false);
			nextImgID = getNextTBTImgID(nextGuidanceData.m_strImageId);	
		}
    	
		// All values are handed over in one call, so the activity receives the current and next
		// data together.
		activity.setDataToViews(curLinkName, curDist, curImgID, progress, nextLinkName, nextDist, nextImgID);
	}
	
	/**
	 * Maps a guidance image to the drawable for the upcoming step: each listed _tbt_ resource
	 * becomes the _d_ resource with the same name. Any image not listed, including 0, gives 0.
	 * Both this method and getCurrentTBTImgID list the same keys, so a new guidance image needs a
	 * case in each.
	 */
	public int getNextTBTImgID(int textGuidanceImgID) {
		int id = 0;
		
		// Switching on R.drawable values needs them to be compile-time constants. That holds for
		// resources generated in an application module but not in a library module.
		switch (textGuidanceImgID) {
		// The departure, destination, tollgate and numbered via point images come first; the turn
		// images follow, grouped by their tNN prefix.
		case R.drawable.t00_tbt_departure:
			id = R.drawable.t00_d_departure;
			break;
			
		case R.drawable.t00_tbt_destination:
			id = R.drawable.t00_d_destination;
			break;
			
		case R.drawable.t00_tbt_tollgate:
			id = R.drawable.t00_d_tollgate;
			break;
			
		case R.drawable.t00_tbt_viapoint:
			id = R.drawable.t00_d_viapoint;
			break;
			
		case R.drawable.t00_tbt_viapoint1:
			id = R.drawable.t00_d_viapoint1;
			break;
			
		case R.drawable.t00_tbt_viapoint2:
			id = R.drawable.t00_d_viapoint2;
			break;
			
		case R.drawable.t00_tbt_viapoint3:
			id = R.drawable.t00_d_viapoint3;
			break;
			
		case R.drawable.t00_tbt_viapoint4:
			id = R.drawable.t00_d_viapoint4;
			break;
			
		case R.drawable.t00_tbt_viapoint5:
			id = R.drawable.t00_d_viapoint5;
			break;
			
		case R.drawable.t01_tbt_enter_rightoverpass:
			id = R.drawable.t01_d_enter_rightoverpass;
			break;
			
		case R.drawable.t01_tbt_not_enter_underpass:
			id = R.drawable.t01_d_not_enter_underpass;
			break;
			
		case R.drawable.t01_tbt_turn_rotary:
			id = R.drawable.t01_d_turn_rotary;
			break;
			
		case R.drawable.t01_tbt_turn_rotary_left:
			id = R.drawable.t01_d_turn_rotary_left;
			break;
			
		case R.drawable.t02_tbt_bearright:
			id = R.drawable.t02_d_bearright;
			break;
			
		case R.drawable.t02_tbt_enter_right:
			id = R.drawable.t02_d_enter_right;
			break;
			
		case R.drawable.t02_tbt_exit_right:
			id = R.drawable.t02_d_exit_right;
			break;
			
		case R.drawable.t02_tbt_turn_rotary:
			id = R.drawable.t02_d_turn_rotary;
			break;
			
		case R.drawable.t02_tbt_turn_rotary_left:
			id = R.drawable.t02_d_turn_rotary_left;
			break;
			
		case R.drawable.t03_tbt_turn_right:
			id = R.drawable.t03_d_turn_right;
			break;
			
		case R.drawable.t03_tbt_turn_rotary:
			id = R.drawable.t03_d_turn_rotary;
			break;
			
		case R.drawable.t03_tbt_turn_rotary_left:
			id = R.drawable.t03_d_turn_rotary_left;
			break;
			
		case R.drawable.t04_tbt_turn_rotary:
			id = R.drawable.t04_d_turn_rotary;
			break;
			
		case R.drawable.t04_tbt_turn_rotary_left:
			id = R.drawable.t04_d_turn_rotary_left;
			break;
			
		case R.drawable.t05_tbt_sharpright:
			id = R.drawable.t05_d_sharpright;
			break;
			
		case R.drawable.t05_tbt_turn_rotary:
			id = R.drawable.t05_d_turn_rotary;
			break;
			
		case R.drawable.t05_tbt_turn_rotary_left:
			id = R.drawable.t05_d_turn_rotary_left;
			break;
			
		case R.drawable.t06_tbt_turn_rotary:
			id = R.drawable.t06_d_turn_rotary;
			break;
			
		case R.drawable.t06_tbt_turn_rotary_left:
			id = R.drawable.t06_d_turn_rotary_left;
			break;
			
		case R.drawable.t06_tbt_uturn:
			id = R.drawable.t06_d_uturn;
			break;
			
		case R.drawable.t06_tbt_uturn_left:
			id = R.drawable.t06_d_uturn_left;
			break;
			
		case R.drawable.t07_tbt_sharpleft:
			id = R.drawable.t07_d_sharpleft;
			break;
			
		case R.drawable.t07_tbt_turn_rotary:
			id = R.drawable.t07_d_turn_rotary;
			break;
			
		case R.drawable.t07_tbt_turn_rotary_left:
			id = R.drawable.t07_d_turn_rotary_left;
			break;
			
		case R.drawable.t08_tbt_turn_rotary:
			id = R.drawable.t08_d_turn_rotary;
			break;
			
		case R.drawable.t08_tbt_turn_rotary_left:
			id = R.drawable.t08_d_turn_rotary_left;
			break;
			
		case R.drawable.t09_tbt_turn_left:
			id = R.drawable.t09_d_turn_left;
			break;
			
		case R.drawable.t09_tbt_turn_rotary:
			id = R.drawable.t09_d_turn_rotary;
			break;
			
		case R.drawable.t09_tbt_turn_rotary_left:
			id = R.drawable.t09_d_turn_rotary_left;
			break;
			
		case R.drawable.t10_tbt_bearleft:
			id = R.drawable.t10_d_bearleft;
			break;
			
		case R.drawable.t10_tbt_enter_left:
			id = R.drawable.t10_d_enter_left;
			break;
			
		case R.drawable.t10_tbt_exit_left:
			id = R.drawable.t10_d_exit_left;
			break;
			
		case R.drawable.t10_tbt_not_enter_tunnel:
			id = R.drawable.t10_d_not_enter_tunnel;
			break;
			
		case R.drawable.t10_tbt_turn_rotary:
			id = R.drawable.t10_d_turn_rotary;
			break;
			
		case R.drawable.t10_tbt_turn_rotary_left:
			id = R.drawable.t10_d_turn_rotary_left;
			break;
			
		case R.drawable.t11_tbt_enter_leftoverpass:
			id = R.drawable.t11_d_enter_leftoverpass;
			break;
			
		case R.drawable.t11_tbt_turn_rotary:
			id = R.drawable.t11_d_turn_rotary;
			break;
			
		case R.drawable.t11_tbt_turn_rotary_left:
			id = R.drawable.t11_d_turn_rotary_left;
			break;
			
		case R.drawable.t12_tbt_enter_straight:
			id = R.drawable.t12_d_enter_straight;
			break;
			
		case R.drawable.t12_tbt_enter_tunnel:
			id = R.drawable.t12_d_enter_tunnel;
			break;
			
		case R.drawable.t12_tbt_enter_underpass:
			id = R.drawable.t12_d_enter_underpass;
			break;
			
		case R.drawable.t12_tbt_go_straight:
			id = R.drawable.t12_d_go_straight;
			break;
			
		case R.drawable.t12_tbt_not_enter_leftoverpass:
			id = R.drawable.t12_d_not_enter_leftoverpass;
			break;
			
		case R.drawable.t12_tbt_not_enter_rightoverpass:
			id = R.drawable.t12_d_not_enter_rightoverpass;
			break;
			
		case R.drawable.t12_tbt_turn_rotary:
			id = R.drawable.t12_d_turn_rotary;
			break;
			
		case R.drawable.t12_tbt_turn_rotary_left:
			id = R.drawable.t12_d_turn_rotary_left;
			break;

		// An unlisted image falls through with id still 0, so the caller receives 0 as the next
		// image.
		default:
			break;
		}
		
		return id;
	}
	
	/**
	 * Does the same lookup as getNextTBTImgID but maps each _tbt_ resource to its _c_ counterpart
	 * for the current step. updateTBT passes the result straight to the activity as curImgID.
	 */
	public int getCurrentTBTImgID(int textGuidanceImgID) {
		int id = 0;
		
		switch (textGuidanceImgID) {
		// The keys and their order match getNextTBTImgID case for case, so comparing the two lists
		// shows a missing pair.
		case R.drawable.t00_tbt_departure:
			id = R.drawable.t00_c_departure;
			break;
			
		case R.drawable.t00_tbt_destination:
			id = R.drawable.t00_c_destination;
			break;
			
		case R.drawable.t00_tbt_tollgate:
			id = R.drawable.t00_c_tollgate;
			break;
			
		case R.drawable.t00_tbt_viapoint:
			id = R.drawable.t00_c_viapoint;
			break;
			
		case R.drawable.t00_tbt_viapoint1:
			id = R.drawable.t00_c_viapoint1;
			break;
			
		case R.drawable.t00_tbt_viapoint2:
			id = R.drawable.t00_c_viapoint2;
			break;
			
		case R.drawable.t00_tbt_viapoint3:
			id = R.drawable.t00_c_viapoint3;
			break;
			
		case R.drawable.t00_tbt_viapoint4:
			id = R.drawable.t00_c_viapoint4;
			break;
			
		case R.drawable.t00_tbt_viapoint5:
			id = R.drawable.t00_c_viapoint5;
			break;
			
		case R.drawable.t01_tbt_enter_rightoverpass:
			id = R.drawable.t01_c_enter_rightoverpass;
			break;
			
		case R.drawable.t01_tbt_not_enter_underpass:
			id = R.drawable.t01_c_not_enter_underpass;
			break;
			
		case R.drawable.t01_tbt_turn_rotary:
			id = R.drawable.t01_c_turn_rotary;
			break;
			
		case R.drawable.t01_tbt_turn_rotary_left:
			id = R.drawable.t01_c_turn_rotary_left;
			break;
			
		case R.drawable.t02_tbt_bearright:
			id = R.drawable.t02_c_bearright;
			break;
			
		case R.drawable.t02_tbt_enter_right:
			id = R.drawable.t02_c_enter_right;
			break;
			
		case R.drawable.t02_tbt_exit_right:
			id = R.drawable.t02_c_exit_right;
			break;
			
		case R.drawable.t02_tbt_turn_rotary:
			id = R.drawable.t02_c_turn_rotary;
			break;
			
		case R.drawable.t02_tbt_turn_rotary_left:
			id = R.drawable.t02_c_turn_rotary_left;
			break;
			
		case R.drawable.t03_tbt_turn_right:
			id = R.drawable.t03_c_turn_right;
			break;
			
		case R.drawable.t03_tbt_turn_rotary:
			id = R.drawable.t03_c_turn_rotary;
			break;
			
		case R.drawable.t03_tbt_turn_rotary_left:
			id = R.drawable.t03_c_turn_rotary_left;
			break;
			
		case R.drawable.t04_tbt_turn_rotary:
			id = R.drawable.t04_c_turn_rotary;
			break;
			
		case R.drawable.t04_tbt_turn_rotary_left:
			id = R.drawable.t04_c_turn_rotary_left;
			break;
			
		case R.drawable.t05_tbt_sharpright:
			id = R.drawable.t05_c_sharpright;
			break;
			
		case R.drawable.t05_tbt_turn_rotary:
			id = R.drawable.t05_c_turn_rotary;
			break;
			
		case R.drawable.t05_tbt_turn_rotary_left:
			id = R.drawable.t05_c_turn_rotary_left;
			break;
			
		case R.drawable.t06_tbt_turn_rotary:
			id = R.drawable.t06_c_turn_rotary;
			break;
			
		case R.drawable.t06_tbt_turn_rotary_left:
			id = R.drawable.t06_c_turn_rotary_left;
			break;
			
		case R.drawable.t06_tbt_uturn:
			id = R.drawable.t06_c_uturn;
			break;
			
		case R.drawable.t06_tbt_uturn_left:
			id = R.drawable.t06_c_uturn_left;
			break;
			
		case R.drawable.t07_tbt_sharpleft:
			id = R.drawable.t07_c_sharpleft;
			break;
			
		case R.drawable.t07_tbt_turn_rotary:
			id = R.drawable.t07_c_turn_rotary;
			break;
			
		case R.drawable.t07_tbt_turn_rotary_left:
			id = R.drawable.t07_c_turn_rotary_left;
			break;
			
		case R.drawable.t08_tbt_turn_rotary:
			id = R.drawable.t08_c_turn_rotary;
			break;
			
		case R.drawable.t08_tbt_turn_rotary_left:
			id = R.drawable.t08_c_turn_rotary_left;
			break;
			
		case R.drawable.t09_tbt_turn_left:
			id = R.drawable.t09_c_turn_left;
			break;
			
		case R.drawable.t09_tbt_turn_rotary:
			id = R.drawable.t09_c_turn_rotary;
			break;
			
		case R.drawable.t09_tbt_turn_rotary_left:
			id = R.drawable.t09_c_turn_rotary_left;
			break;
			
		case R.drawable.t10_tbt_bearleft:
			id = R.drawable.t10_c_bearleft;
			break;
			
		case R.drawable.t10_tbt_enter_left:
			id = R.drawable.t10_c_enter_left;
			break;
			
		case R.drawable.t10_tbt_exit_left:
			id = R.drawable.t10_c_exit_left;
			break;
			
		case R.drawable.t10_tbt_not_enter_tunnel:
			id = R.drawable.t10_c_not_enter_tunnel;
			break;
			
		case R.drawable.t10_tbt_turn_rotary:
			id = R.drawable.t10_c_turn_rotary;
			break;
			
		case R.drawable.t10_tbt_turn_rotary_left:
			id = R.drawable.t10_c_turn_rotary_left;
			break;
			
		case R.drawable.t11_tbt_enter_leftoverpass:
			id = R.drawable.t11_c_enter_leftoverpass;
			break;
			
		case R.drawable.t11_tbt_turn_rotary:
			id = R.drawable.t11_c_turn_rotary;
			break;
			
		case R.drawable.t11_tbt_turn_rotary_left:
			id = R.drawable.t11_c_turn_rotary_left;
			break;
			
		case R.drawable.t12_tbt_enter_straight:
			id = R.drawable.t12_c_enter_straight;
			break;
			
		case R.drawable.t12_tbt_enter_tunnel:
			id = R.drawable.t12_c_enter_tunnel;
			break;
			
		case R.drawable.t12_tbt_enter_underpass:
			id = R.drawable.t12_c_enter_underpass;
			break;
			
		case R.drawable.t12_tbt_go_straight:
			id = R.drawable.t12_c_go_straight;
			break;
			
		case R.drawable.t12_tbt_not_enter_leftoverpass:
			id = R.drawable.t12_c_not_enter_leftoverpass;
			break;
			
		case R.drawable.t12_tbt_not_enter_rightoverpass:
			id = R.drawable.t12_c_not_enter_rightoverpass;
			break;
			
		case R.drawable.t12_tbt_turn_rotary:
			id = R.drawable.t12_c_turn_rotary;
			break;
			
		case R.drawable.t12_tbt_turn_rotary_left:
			id = R.drawable.t12_c_turn_rotary_left;
			break;

		// Here too an unlisted image leaves id at 0, and the current step gets 0 as its image.
		default:
			break;
		}
		
		return id;
	}
}
