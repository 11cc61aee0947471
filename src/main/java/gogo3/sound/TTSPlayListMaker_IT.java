/*
 * Turns distances, toll gates, via points, destinations and left or right exits into ordered text
 * pieces appended to the shared play list through addTTSPlayList, with fixed phrases looked up by
 * number in getTTSTextMgr(). Every other method here calls makeDistPlayList after its lead-in
 * phrase. That method records, through setStartIndex and setEndIndex, which play-list slots hold
 * the distance. The arrival and exit methods pick one of four phrase orders from a zero distance,
 * bNextHint and nCode == -1. Names are wrapped in getStartSAMPA and getEndSAMPA markers, and any
 * name that checkCurrentSAMPA reports as current is dropped.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_IT extends TTSPlayListMaker_EN {
	
	public TTSPlayListMaker_IT(TTSMgr ttsMgr) {
		super(ttsMgr);
	}

	/**
	 * Appends one distance token and brackets it: the start index is the play-list length before
	 * the append and the end index is the length after. If nothing is appended, the two are equal.
	 */
	@Override	 
	public void makeDistPlayList(boolean isAfter, long lMeter)
	{
		setStartIndex(getPlayListLength());
		
		setIsAfter(isAfter);
		
		String strToken;
		// A DISTANCEUNIT of 1 speaks metres and kilometres; any other value speaks miles.
		if (getConfig().DISTANCEUNIT == 1) 
		{
			if (lMeter >= 950)
			{
				float fKilo = (float)lMeter / 1000;
				// Adding 0.05 and then truncating to tenths rounds to the nearest 0.1 km. For
				// example 1234 m gives 1.234 + 0.05 = 1.284, times 10 is 12.84, truncated to 12,
				// so the value is 1.2.
				fKilo = (long)((fKilo + 0.05f)*10)/10.0f;	// 0.1 단위 반올림
				
				long nInteger = (long)fKilo;
				// nInteger and nDecimal split the rounded value into its whole part and its tenths
				// digit, so 1.2 gives 1 and 2.
				long nDecimal = Math.round((fKilo - nInteger)*10);
				
				// Whole values and anything above 10 km drop the decimal. For example 12345 m
				// rounds to 12.3 and is spoken as "12km".
				if (((long)(fKilo * 10) % 10) == 0 || (fKilo > 10))
					strToken = String.valueOf((int)fKilo) + "km";
				else
				{	
					// A tenths digit of 1 is written out in words, so 1100 m becomes "1 virgola un
					// chilometro". Other tenths use %.1f, giving for example "1.2km".
					if (nDecimal == 1) {
						strToken = String.format("%d virgola un chilometro", nInteger);
					}
					else
						strToken = String.format("%.1fkm", fKilo);
				}
			}
			else
			{
				// Below 950 m, values over 10 are rounded to the nearest 10 m. For example 347 m
				// gives 34.7 + 0.5 = 35.2, truncated to 35, and is spoken as "350m". Values of 10
				// m or less are spoken unchanged.
				if (lMeter > 10)
					lMeter = (long)(lMeter / 10.0f + 0.5f) * 10;	// 10미터 단위 반올림
				strToken = String.valueOf(lMeter) + "m";
			}
		}
		else {
			// Exactly 322 m uses fixed entry 0 instead of a number; every other distance is
			// converted with StringUtil.M_TO_MILE.
			if (lMeter == 322)	// 0.2 Mile
				strToken = getTTSTextMgr().getText(0);
			else {
				float fMile = StringUtil.M_TO_MILE(lMeter);
				// Miles are rounded to tenths and shortened like kilometres: whole values or
				// values above 10 give "Nmi", and the rest give one decimal before "mi".
				fMile = (long)((fMile + 0.05f)*10)/10.0f;	// 0.1 단위 반올림
				if (((long)(fMile * 10) % 10) == 0 || (fMile > 10))
					strToken = String.valueOf((int)fMile) + "mi";	// ex)1 miles, 10 miles
				else
					strToken = String.format("%.1fmi", new Object[] { Float.valueOf(fMile) });	// ex)1.2 miles			
			}
		}
		
		// Only entry 0 can be empty here, because every built token carries a unit; a comma
		// follows the token.
		if(strToken.length() > 0) {
		    addTTSPlayList(" " + strToken + ", ");
		}
		
		setEndIndex(getPlayListLength());
	}

	/**
	 * Announces a toll gate. At zero distance it adds entry 60 joined with entry 79, preceded by
	 * entry 33 when bNextHint is set. Otherwise entries 61 and 43 come first and the distance
	 * follows them. nCode is not read.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if (bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			
			addTTSPlayList(" " + getTTSTextMgr().getText(60) + " " + getTTSTextMgr().getText(79));
		}
		else
		{
			addTTSPlayList(String.format(" %s %s",
					 getTTSTextMgr().getText(61),
					 getTTSTextMgr().getText(43)));
			makeDistPlayList(false, lMeter);
		}	
	}
	
	//경유지 안내
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);

		int lDegree10 = blDegree10[0];
		// As in the other arrival methods, the via point is always named by entry 42, and the sign
		// of the core angle picks entry 38 or entry 39 as the closing phrase.
		String strViaSAMPA = getTTSTextMgr().getText(42);

		if (lMeter == 0)
		{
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
			if (nCode == -1)	// 스마트 안내
			{

				// Above 8047 m the lead-in is entry 44 and entry 33 follows the distance; all
				// shorter distances get entry 34 from both remaining branches.
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if (lMeter < 724)	// 0.5 Mile
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				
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
		// The destination name comes from the path's phoneme string, or, when that is empty, from
		// the destination house number. lMeter, bNextHint and nCode then choose the order, and
		// entry 40 always follows entry 35.
		ENPOINT pt = pathIndex.GetDestPoint();
		
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
	
		int lDegree10 = blDegree10[0];

		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		
		if (strTemp == null)
			strTemp = "";

		if (strTemp.length() > 0) {
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();

			// 현재와 목적지의 SAMPA가 같을 경우 목적지 이름은 생략
			if (checkCurrentSAMPA(strDestSAMPA)) {
				strDestSAMPA = "";
			}
		}
		else if (pathIndex.m_DestPoint.GetHouseNo().length() > 0) {
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();

			// For example, house number "12-4" becomes "12 4", giving entry 36, a comma and "12
			// 4".
			if (strHouseNo.indexOf("-") != -1)
				strHouseNo = strHouseNo.replace('-', ' ');

			strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
			
			// This inherited flag is set only here, when the name came from a house number; it is
			// never cleared in this method.
			m_isDestHouseNumber = true;
		}
		if (lMeter == 0)
		{
			if (bNextHint)
			{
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
	
	/**
	 * Announces a left exit with an optional exit name and an optional target name. szExitPhoneme
	 * and szNextStPhoneme are always read, so they must not be null.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "";
		String strToSAMPA = "";
		
		// A phoneme exit name is wrapped in the markers. Without one, the plain szExit text is
		// used with a leading comma, so in either case the exit name is a separate play-list item.
		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if (szExit.length() > 0) {
			strExitSAMPA = ", "+szExit;
		}
		
		// The target prefers the next-street phoneme over the sign phoneme; the plain-text street
		// and sign names are never spoken.
		if (szNextStPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if (szSignPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		// 현재와 출구의 SAMPA가 같을 경우 이름은 생략
		if (checkCurrentSAMPA(strExitSAMPA))
			strExitSAMPA = "";
		
		// checkCurrentSAMPA is also applied to empty strings here; a cleared name simply skips its
		// play-list items below.
		if (checkCurrentSAMPA(strToSAMPA))
			strToSAMPA = "";
		
		if (lMeter == 0)
		{
			// 이어지는 안내일 경우 이름 없이 짧게 안내
			if (bNextHint) {
				// This single item holds entry 33, entry 62 and side entry 38, with no names.
				addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			}
			else {
				// With an exit name, side entry 38 becomes its own item after the name; without a
				// name, it is joined to entry 62 in one item.
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+ getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(38)); // 출구
				}
				
				// On the left side the target is introduced by entry 65, while guideExitRight uses
				// entry 80.
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
			}
	    }
		else
		{
			// The smart wording uses the same lead-in rule as arrivals: entry 44 above 8047 m and
			// entry 34 otherwise, with entry 33 after long distances. It is followed by the same
			// exit and target items as at zero distance.
			if (nCode == -1)	// 스마트 안내
			{
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(44));
				else if (lMeter < 724)	//0.5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " +getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(33));
				
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+ getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(38)); // 출구
				}
				
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
			}
			else		// 일반 안내
			{
				// The regular wording is entry 34 and the distance, followed by the exit and
				// target items.
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+ getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(38)); // 출구
				}
				
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}

	/**
	 * Mirrors guideExitLeft, with side entry 39 in place of 38 and target entry 80 in place of 65;
	 * the name lookup and the branch order are identical.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "";
		String strToSAMPA = "";
		
		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if (szExit.length() > 0) {
			strExitSAMPA = ", "+szExit;
		}
		
		if (szNextStPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if (szSignPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		// 현재와 출구의 SAMPA가 같을 경우 이름은 생략
		if (checkCurrentSAMPA(strExitSAMPA))
			strExitSAMPA = "";
		
		if (checkCurrentSAMPA(strToSAMPA))
			strToSAMPA = "";
		
		if (lMeter == 0)
		{
			// 이어지는 안내일 경우 이름 없이 짧게 안내
			if (bNextHint) {
				// The short form puts entries 33, 62 and 39 into one item, with no names.
				addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			}
			else {
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+getTTSTextMgr().getText(39));
				}
				else
				{
				    addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(39)); // 출구
				}
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(80)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
		    }
		}
		else
		{
			if (nCode == -1)	// 스마트 안내
			{
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(44));
				else if (lMeter < 724)	//0.5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " +getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				
				if (lMeter > 8047)	// 5 Mile
					addTTSPlayList(" " +getTTSTextMgr().getText(33));
				
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+ getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(39)); // 출구
				}
				
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(80)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
		    }
			else		// 일반 안내
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				
				if(strExitSAMPA.length() > 0) {
						addTTSPlayList(" " + getTTSTextMgr().getText(62)); // 출구
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" "+", "+ getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)+", "+ getTTSTextMgr().getText(39)); // 출구
				}
				if(strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(80)); // ~ 쪽으로
					addTTSPlayList(" " + strToSAMPA);
				}
		    }
		}		
	}
}
