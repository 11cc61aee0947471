/*
 * Builds the spoken guidance for arriving at a via point or at the destination, by overriding two
 * methods of TTSPlayListMaker_EN. Each call appends text pieces to the shared play list through
 * addTTSPlayList, taking fixed phrases from getTTSTextMgr() by number. Both methods first ask
 * EnNavCore2Activity for a signed angle of the target point, whose sign picks a closing phrase.
 * They then choose one of four phrase orders from whether the distance is zero, whether bNextHint
 * is set and whether nCode is -1. Non-zero distances are spoken through the parent's
 * makeDistPlayList.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_FRCA extends TTSPlayListMaker_EN {
	
	public TTSPlayListMaker_FRCA(TTSMgr ttsMgr) {
		super(ttsMgr);
	}
	
	//경유지 안내
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode,  long lMeter, boolean bNextHint)
	{		
		// The core call writes its result into the only element of this array. Just the sign is
		// used below: negative adds entry 38, positive adds entry 39, and zero adds no closing
		// phrase.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);

		int lDegree10 = blDegree10[0];
		// The via point is always named with fixed text entry 42, never with a per-point phoneme
		// string.
		String strViaSAMPA = getTTSTextMgr().getText(42);

		// Zero metres gives the at-the-point wording, which has no distance; any other value gets
		// a lead-in phrase and a spoken distance.
		if (lMeter == 0)
		{
			// With bNextHint the phrase opens with entry 33 joined to entry 35; without it, entry
			// 41 alone opens instead.
			if (bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
		else
		{
			// An nCode of -1 selects the smart wording, whose lead-in depends on distance; every
			// other code uses the fixed order of entry 34, the distance, entry 35 and the name.
			if (nCode == -1)	// 스마트 안내
			{

				// Only distances above 8047 m switch the lead-in to entry 44. Both remaining
				// branches add entry 34, so 500 m and 5000 m get the same lead-in.
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if (lMeter < 724)	// 0.5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				
				// For the same long distances, entry 33 follows the spoken distance; for example
				// 10000 m gives entry 44, the distance, entry 33, entry 35 and then the name.
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);

				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else		// 일반 안내
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
		
	}	
	
	//목적지 안내
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The destination point is serialized with StringUtil.ENPOINT2Byte for the core angle
		// query, which fills blDegree10 the same way as for via points.
		ENPOINT pt = pathIndex.GetDestPoint();
		
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
	
		int lDegree10 = blDegree10[0];

		// The destination name stays empty unless a phoneme string or a house number is found, and
		// an empty name is never added to the play list.
		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		
		if (strTemp == null)
			strTemp = "";

		// A phoneme string is wrapped in the start and end markers. If it matches the current one
		// it is cleared, and because the house number is only an else branch, no house number is
		// tried in that case.
		if (strTemp.length() > 0) {
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();

			// 현재와 목적지의 SAMPA가 같을 경우 목적지 이름은 생략
			if (checkCurrentSAMPA(strDestSAMPA)) {
				strDestSAMPA = "";
			}
		}
		else if (pathIndex.m_DestPoint.GetHouseNo().length() > 0) {
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();

			// Hyphens become spaces, so "12-4" is spoken as "12 4" after entry 36 and a comma.
			if (strHouseNo.indexOf("-") != -1)
				strHouseNo = strHouseNo.replace('-', ' ');

			strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
			
			// This inherited flag is set only for a house-number name; this method never clears
			// it.
			m_isDestHouseNumber = true;
		}
		if (lMeter == 0)
		{
			if (bNextHint)
			{
				// Entry 40 follows entry 35 in every destination phrase. Apart from entry 37
				// taking the place of 41, that is the only difference from the via-point order.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA );
				}
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
			{	
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
				if(strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA );
				}
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
		else
		{
			if (nCode == -1)	// 스마트 안내
			{

				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if (lMeter < 724)	// 0.5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				
				if(strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
		    	}
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else		// 일반 안내
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				
				if(strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}

	}	
}
