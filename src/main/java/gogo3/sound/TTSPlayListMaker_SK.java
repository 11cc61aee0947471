/*
 * Builds the Slovak keep-left, keep-right and arrival announcements by appending text pieces to
 * the play list. Each method first builds a phoneme for the next street, sign or destination,
 * wrapped in the SAMPA start and end markers and blanked when checkCurrentSAMPA reports it. It
 * then appends pieces in one of three orders: for zero distance, for nCode -1, or otherwise. In
 * the last two cases the distance figure comes from the inherited makeDistPlayList. The two lane
 * methods differ only in the manoeuvre text, 84 for left and 85 for right.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_SK extends TTSPlayListMaker_EN
{
	public TTSPlayListMaker_SK(TTSMgr manager)
	{
		super(manager);
	}
	
	/**
	 * Only the phoneme forms of the next street and sign are read; szNextSt and szSign are not
	 * used.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, 
			String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// The street phoneme takes precedence over the sign phoneme; with both empty, no name is
		// appended.
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if(szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		// At zero distance no distance is spoken; with bNextHint, text 33 and text 84 go into one
		// entry and the name is left out.
		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(84));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(84));

				if (strSAMPA.length() > 0)
				{
					if (bTowardForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} 
		else if (nCode == -1)
		{
			// For nCode -1, distances above 8047 m open with text 44 and get text 33 after the
			// distance; shorter ones open with text 34, as the general branch does.
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else
			{
				if (lMeter < 724)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			// The distance entry is appended between the opening text and the manoeuvre text, so
			// the order of these calls is the order of the phrase.
			makeDistPlayList(false, lMeter);
			
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(84));

			// Text 66 or 64 introduces the name depending on bTowardForNext, and is added only
			// when a phoneme is left.
			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + strSAMPA);
			}
		} 
		else
		{
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(84));

			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * Follows the same steps as guideKeepLeft, using text 85 in place of 84.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, 
			String szSign, String szSignPhoneme, 
			boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if(szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(85));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(85));

				if (strSAMPA.length() > 0)
				{
					if (bTowardForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} 
		else if (nCode == -1)
		{
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else
			{
				if (lMeter < 724)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(85));

			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + strSAMPA);
			}
		} 
		else
		{
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(85));

			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * A destination phoneme is preferred; failing that, the house number is used after text 36.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter,
			boolean bNextHint)
	{
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10 = new int[1];
		// The native call fills the one-element array; a negative value appends text 38 at the
		// end, a positive one text 39, and zero appends neither.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		// A null phoneme is treated as empty so the length checks below hold.
		if (strTemp == null)
			strTemp = "";
		
		if (strTemp.length() > 0)
		{
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();
			if(checkCurrentSAMPA(strDestSAMPA))
				strDestSAMPA = "";
		} 
		else if(pathIndex.m_DestPoint.GetHouseNo().length() > 0)
		{
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			// The house-number text is neither wrapped in SAMPA markers nor passed to
			// checkCurrentSAMPA.
			strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
			// m_isDestHouseNumber is only set here and is never cleared in this method.
			m_isDestHouseNumber = true;
		}

		// At zero distance, bNextHint puts texts 33, 35 and 40 into one entry; otherwise text 37
		// opens the announcement.
		if ((lMeter == 0))
		{
			if (bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " " 
						+ getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				
				if (strDestSAMPA.length() > 0)
					addTTSPlayList(" " + strDestSAMPA);
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
				
				if (strDestSAMPA.length() > 0)
					addTTSPlayList(" " + strDestSAMPA);
				if (lDegree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if (lDegree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
		else if(nCode == -1)
		{
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else
			{
				if (lMeter < 724)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}
			
			makeDistPlayList(false, lMeter);
			
			if (lMeter > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			
			// Texts 35 and 86 form one entry after the distance, followed by the destination name
			// and the side text.
			addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(86));
			
			if (strDestSAMPA.length() > 0) 
				addTTSPlayList(" " + strDestSAMPA);
			if (lDegree10 < 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			else if (lDegree10 > 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
		}
		else
		{
			addTTSPlayList(" " +  getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(86));
			
			if (strDestSAMPA.length() > 0) 
				addTTSPlayList(" " + strDestSAMPA);
			if (lDegree10 < 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			else if (lDegree10 > 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
		}
	}
}
