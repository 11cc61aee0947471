/*
 * Overrides the via-point and destination announcements of TTSPlayListMaker_EN by appending text
 * pieces from getTTSTextMgr() to the play list through addTTSPlayList, in the order they are to be
 * spoken. Each method asks EnNavCore2Activity for a signed angle of the target against the path.
 * It then picks opening wording from lMeter, bNextHint and nCode, inserts the distance through
 * makeDistPlayList, and adds the target text and a side cue. The destination method first builds a
 * SAMPA name or house-number phrase.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_DK extends TTSPlayListMaker_EN
{

	public TTSPlayListMaker_DK(TTSMgr tm)
	{
		super(tm);
	}
	// Announces the approach to or arrival at the via point
	@Override
	public void guideViaPointArrive(PathIndex idx, long nCode, long lMeter, boolean bNextHint)
	{
		// The native call fills the single element of this array as an out parameter.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		String strViaSAMPA = getTTSTextMgr().getText(42);
		if (0 == lMeter)
		{
			if (bNextHint == true)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+" "+getTTSTextMgr().getText(35));

				addTTSPlayList(" "+strViaSAMPA);
				// Only the sign counts: negative appends text 38, positive appends text 39, and
				// zero adds no side cue.
				if (lDegree10 < 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10 > 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(41));
				addTTSPlayList(" "+strViaSAMPA);
				if (lDegree10 < 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10 > 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{// distance remaining to the via point
			if (nCode == -1)
			{
				// Text 44 leads only when nCode is -1 and lMeter exceeds 8047; every other case,
				// both inner branches included, uses text 34.
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				else if (lMeter < 724)
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}
			else
				addTTSPlayList(" "+getTTSTextMgr().getText(34));

			makeDistPlayList(false, lMeter);

			// This repeats the opening test, so nCode -1 with lMeter 10000 gives 44, distance, 33,
			// 35, via text, while nCode 0 gives 34, distance, 35, via text.
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(35));

			addTTSPlayList(" "+strViaSAMPA);

			if (lDegree10 < 0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(38));
			}
			else if (lDegree10 > 0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(39));
			}
		}
	}
	
	// Announces the approach to or arrival at the destination
	@Override
	public void guideDestArrive(PathIndex idx, long nCode, long lMeter, boolean bNextHint)
	{
		ENPOINT pt = idx.GetDestPoint();
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		String strDestSAMPA = "";
		// A null SAMPA becomes empty so the length test below cannot throw.
		String strTemp = idx.GetDestSAMPA();
		if (strTemp == null)
			strTemp = "";

		if (strTemp.length() > 0)
		{
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();

			// The wrapped SAMPA is dropped when checkCurrentSAMPA returns true, so no destination
			// name is spoken.
			if (checkCurrentSAMPA(strDestSAMPA) == true)
				strDestSAMPA = "";
		}
		else
		{
			// When there is no SAMPA, the house number is used instead: hyphens become spaces, so
			// 12-4 is spoken as 12 4 after text 36 and a comma. The inherited m_isDestHouseNumber
			// is set only here.
			if (idx.m_DestPoint.GetHouseNo().length() > 0)
			{
				String strHouseNo = idx.m_DestPoint.GetHouseNo();
				if(strHouseNo.indexOf("-") != -1)
					strHouseNo = strHouseNo.replace('-', ' ');
				strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
				m_isDestHouseNumber = true;
			}	
		}
		if (0 == lMeter)
		{
			if (bNextHint == true)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+" "+getTTSTextMgr().getText(35)+" "+getTTSTextMgr().getText(40));

				if (strDestSAMPA.length() > 0)
				{
					// The destination text goes in with a literal s prefix instead of the space
					// other pieces use, and only when it is non-empty.
					addTTSPlayList("s"+strDestSAMPA);
				}
				if (lDegree10 < 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10 > 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(37));

				if (strDestSAMPA.length() > 0)
				{
					addTTSPlayList("s"+strDestSAMPA);
				}
				if (lDegree10 < 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10 > 0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{// distance remaining to the destination
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				else if (lMeter < 724)
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}
			else
				addTTSPlayList(" "+getTTSTextMgr().getText(34));

			makeDistPlayList(false, lMeter);

			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(35)+" "+getTTSTextMgr().getText(40));
			if (strDestSAMPA.length() > 0)
			{
				addTTSPlayList("s"+strDestSAMPA);
			}
				
			if (lDegree10 < 0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(38));
			}
			else if (lDegree10 > 0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(39));
			}
		}
	}

}
