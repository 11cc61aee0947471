/*
 * Builds Spanish voice-guidance phrases for route maneuvers by appending text fragments, in
 * speaking order, to a play list kept by the parent TTSPlayListMaker_EN. Most guide methods first
 * take a phoneme from the next street or, failing that, the sign, and wrap it between
 * getStartSAMPA() and getEndSAMPA(). The phrase is dropped when checkCurrentSAMPA reports true.
 * They then append a lead-in, the distance from makeDistPlayList, the maneuver text and the name.
 * Fixed wording comes from getTTSTextMgr().getText by numeric index, so the order of
 * addTTSPlayList calls is the order in which fragments are spoken.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.route.PathIndex;

/**
 * Spanish variant of the play-list maker that keeps the parent's storage, SAMPA markers and text
 * lookups; it declares no fields of its own and only changes wording and number formatting.
 */
public class TTSPlayListMaker_ES extends TTSPlayListMaker_EN
{
	/**
	 * PlayList 생성기 생성자
	 * 
	 * @param ttsMgr
	 */
	public TTSPlayListMaker_ES(TTSMgr ttsMgr)
	{
		// All play-list state and the text manager come from the parent, so nothing else needs
		// setting up here.
		super(ttsMgr);
	}

	/**
	 * 거리재생 플레이 리스트
	 * 
	 * @param isAfter
	 * @param lMeter 거리
	 */
	public void makeDistPlayList(boolean isAfter, long lMeter)
	{
		// Records the current play-list length as the start of the distance segment; the end is
		// recorded after the append below, so the entries this call adds lie between the two
		// lengths, and they are equal when nothing is added.
		setStartIndex(getPlayListLength());

		// Stores the flag on the parent before any text is built; every guide method in this class
		// passes false.
		setIsAfter(isAfter);
		// Distance
		String strPlayList;
		long nNum = 0;
		long nDemical = 0;
		float fMile = 0;
		float fKilo = 0;

		LogUtil.logTTS("[makeDistPlayList][ES] input distance :: lMeter == " + lMeter);
		// Any DISTANCEUNIT other than 1 falls through to the mile branch.
		if(getConfig().DISTANCEUNIT == 1)
		{ // 미터/킬로미터
			// Targets other than 0 and 8 get spelled-out Spanish words with a unit from the rules
			// helpers; targets 0 and 8 take the abbreviated "km"/"m" form in the else branch.
			if(Resource.TARGET_APP != 0 && Resource.TARGET_APP != 8)
			{
				// From 950 m up the distance is spoken in kilometres: 950 / 1000 = 0.95, plus 0.05
				// is 1.0, so 950 m is spoken as one kilometre rather than in metres.
				if(lMeter >= 950)
				{
					fKilo = (lMeter) / (1000.0f);
					// Rounds to the nearest tenth by adding 0.05 and truncating: 1234 m gives
					// 1.234, then 1.284, then 12, then 1.2.
					fKilo = ((long)((fKilo + 0.05f) * 10)) / 10.0f;
					nNum = (long)(fKilo);
					// nDemical is the one decimal digit; for 1.2 it is round(0.2 * 10) = 2, and
					// the rounding absorbs the float error left by 1.2 - 1.
					nDemical = Math.round((fKilo - nNum) * 10);

					// Whole tenths and anything above 10 km use only the integer part, so 12345 m
					// rounds to 12.3 and is spoken as "12 kilómetros" with the decimal dropped.
					if(((long)(fKilo * 10)) % 10 == 0 || fKilo > 10.0f)
					{
						// Exactly one kilometre is spoken with the word "un" instead of the digit,
						// giving "un kilómetro" because the rules helper supplies the leading
						// space.
						if((int)fKilo == 1)
						{
							strPlayList = String.format("un" + rulesKilometerForEspanol(fKilo));
						}
						else
						{
							strPlayList = (int)fKilo + rulesKilometerForEspanol(fKilo);
						}
					}
					else
					{
						if((int)nNum == 1)
						{
							// Target 9 uses the separator "coma" and the other spelled-out targets
							// use "comma"; 1234 m on target 9 becomes "uno coma 2 kilómetros",
							// plural because 1.2 is above 1.
							if(Resource.TARGET_APP == 9)
							{
								strPlayList = String.format("uno coma " + (int)nDemical + rulesKilometerForEspanol(fKilo));
							}
							else
							{
								strPlayList = String.format("uno comma " + (int)nDemical + rulesKilometerForEspanol(fKilo));
							}
						}
						else
						{
							if(Resource.TARGET_APP == 9)
							{
								strPlayList = (int)nNum + " coma " + (int)nDemical + rulesKilometerForEspanol(fKilo);
							}
							else
							{
								strPlayList = (int)nNum + " comma " + (int)nDemical + rulesKilometerForEspanol(fKilo);
							}
						}
					}
				}
				else
				{
					// Below 950 m, values above 10 are rounded to the nearest ten (437 becomes
					// 44.2 truncated to 44, then 440); 10 m or less is spoken unchanged.
					if(lMeter > 10)
					{
						lMeter = ((long)((lMeter / 10.0f) + 0.5f)) * 10;
					}
					// A distance of 0 yields just "0" with no unit, since rulesMeterForEspanol
					// returns an empty string for zero.
					strPlayList = lMeter + rulesMeterForEspanol(lMeter);
				}
			}
			else
			{
				// Abbreviated form for targets 0 and 8; the kilometre rounding matches the
				// spelled-out branch.
				if(lMeter >= 950)
				{
					fKilo = (lMeter) / (1000.0f);
					fKilo = ((long)((fKilo + 0.05f) * 10)) / 10.0f;

					if(((long)(fKilo * 10)) % 10 == 0 || fKilo > 10.0f)
					{
						// Whole tenths or more than 10 km print the integer part only, for example
						// "2km" for 2000 m.
						strPlayList = (int)fKilo + "km";
					}
					else
					{
						// %.1f formats with the default locale, so the decimal separator depends
						// on it; 1234 m gives 1.2 with that separator followed by "km".
						strPlayList = String.format("%.1fkm", fKilo);
					}
				}
				else
				{
					// Here 11 to 99 m round to tens (55 gives 5.5 + 0.5 = 6, so 60) and 100 to 949
					// m round to hundreds (949 gives 9.49 + 0.5 truncated to 9, so 900); 10 m or
					// less is kept.
					if(lMeter > 10 && lMeter < 100)
					{
						lMeter = ((long)((lMeter / 10.0f) + 0.5f)) * 10;
					}
					else if(lMeter >= 100)
					{
						lMeter = ((long)((lMeter / 100.0f) + 0.5f)) * 100;
					}
					strPlayList = lMeter + "m";
				}
			}
		}
		else
		{ // 마일
			// Only exactly 322 m takes the fixed text 0; 321 or 323 go through the general mile
			// conversion.
			if(lMeter == 322)
			{ // 322m ≒ 1/5마일
				strPlayList = getTTSTextMgr().getText(0);
			}
			else
			{
				// The mile value from StringUtil.M_TO_MILE is rounded to the nearest tenth the
				// same way as kilometres.
				fMile = StringUtil.M_TO_MILE(lMeter);
				fMile = ((long)((fMile + 0.05f) * 10)) / 10.0f;
				// Spelled-out mile wording for targets other than 0 and 8; targets 0 and 8 use
				// "mi" in the else branch.
				if(Resource.TARGET_APP != 0 && Resource.TARGET_APP != 8)
				{
					nNum = (long)(fMile);
					nDemical = Math.round((fMile - nNum) * 10);

					// This branch handles values with a nonzero tenth that are 10 miles or less;
					// whole values and values above 10 go to the else branch.
					if(((long)(fMile * 10)) % 10 != 0 && !(fMile > 10.0f))
					{
						// A value between one and two is spoken with the word "uno" before the
						// separator, with "coma" for target 9 and "comma" otherwise.
						if((int)nNum == 1)
						{
							if(Resource.TARGET_APP == 9)
							{
								if(nDemical == 0)
								{
									strPlayList = String.format("un" + rulesMilesforEspanol(fMile));
								}
								else
								{
									strPlayList = String.format("uno  coma " + (int)nDemical + rulesMilesforEspanol(fMile));
								}
							}
							else
							{
								if(nDemical == 0)
								{
									strPlayList = String.format("un " + rulesMilesforEspanol(fMile));
								}
								else
								{
									strPlayList = String.format("uno  comma " + (int)nDemical + rulesMilesforEspanol(fMile));
								}
							}
						}
						else
						{
							if(Resource.TARGET_APP == 9)
							{
								if(nDemical == 0)
								{
									// Outside the "uno" case the unit is chosen from the whole
									// part nNum, not from fMile: 2.5 miles gives "2 coma 5 millas"
									// because 2 is above 1.
									strPlayList = (int)nNum + rulesMilesforEspanol(nNum);
								}
								else
								{
									strPlayList = (int)nNum + " coma " + (int)nDemical + rulesMilesforEspanol(nNum);
								}
							}
							else
							{
								if(nDemical == 0)
								{
									strPlayList = (int)nNum + rulesMilesforEspanol(nNum);
								}
								else
								{
									strPlayList = (int)nNum + " comma " + (int)nDemical + rulesMilesforEspanol(nNum);
								}
							}
						}
					}
					else
					{
						// Whole or above-10 values speak the integer part with a unit chosen from
						// fMile: 1.0 gives "1 milla" and 12.7 gives "12 millas".
						strPlayList = (int)(fMile) + rulesMilesforEspanol(fMile);
					}
				}
				else
				{
					// Abbreviated miles for targets 0 and 8, mirroring the abbreviated kilometre
					// format, including the locale-dependent decimal separator of %.1f.
					if(((long)(fMile * 10)) % 10 == 0 || fMile > 10.0f)
					{
						strPlayList = (int)fMile + "mi";
					}
					else
					{
						strPlayList = String.format("%.1fmi", fMile);
					}
				}
			}
		}

		// Skips the append when the phrase is empty, which can only come from text 0 in the 322 m
		// case; every other branch starts with a number.
		if(strPlayList.length() > 0)
		{
			// The leading space and trailing comma let the distance sit between the lead-in before
			// it and the maneuver text after it.
			addTTSPlayList(" " + strPlayList + ", ");
		}
		// Closes the distance segment at the new play-list length; this must follow the append so
		// the range covers the distance text.
		setEndIndex(getPlayListLength());
	}

	/**
	 * Continue-straight prompt: text 44, the distance, then text 63 with the current street's
	 * SAMPA; unlike the turn methods there is no zero-distance branch, so a distance of 0 is
	 * spoken as "0". szCurrentStPhoneme must be non-null.
	 */
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
	{
		String strSAMPA = "";
		// Distance
		addTTSPlayList(getTTSTextMgr().getText(44));
		makeDistPlayList(false, lMeter);

		// SAMPA
		if(szCurrentStPhoneme.length() > 0)
		{
			// The street name is spoken only from its phoneme, wrapped in the SAMPA start and end
			// markers.
			strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		}
		// When checkCurrentSAMPA reports true the name is cleared, so only the distance part is
		// spoken.
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(strSAMPA != null && strSAMPA.length() > 0)
		{
			addTTSPlayList(" " + getTTSTextMgr().getText(63));
			addTTSPlayList(strSAMPA);
		}
	}

	/**
	 * Left-turn prompt and template for the turn methods below: lMeter 0 gives the immediate form,
	 * nCode -1 chooses the lead-in by distance, and any other code always uses text 34 before the
	 * distance. The maneuver text here is 13. Both phoneme arguments must be non-null, because
	 * length() is called on them.
	 */
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		// The next street's phoneme wins; the sign's phoneme is used only when the street has
		// none, and with neither no name is spoken.
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		// When checkCurrentSAMPA reports true the name is dropped and only the maneuver is spoken.
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}

		// Zero distance means the maneuver is due now, so no distance is spoken.
		if(lMeter == 0)
		{
			// With a following hint, text 33 and the maneuver are joined by a comma and the street
			// name is left out entirely.
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(13));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// With nCode -1 the lead-in depends on distance: above 8047 m it is text 44 with text
			// 33 after the distance, otherwise text 34. For 9000 m the order is 44, distance, 33,
			// 13.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				
				makeDistPlayList(false, lMeter);
				
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				// The comma keeps the maneuver text apart from the distance or the text 33 that
				// comes before it.
				addTTSPlayList(", " + getTTSTextMgr().getText(13));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				// Any nCode other than -1 always uses text 34 and never adds text 33, whatever the
				// distance.
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * Right-turn prompt with the same structure as guideLeft but maneuver text 14 and " , "
	 * separators before text 63.
	 */
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint)
	{
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}

		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(14));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as guideLeft: text 44 plus a trailing text 33 only above
			// 8047 m.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Bear-left prompt with maneuver text 17; bTowardForNext chooses text 66 instead of text 63
	 * before the street or sign name.
	 */
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(17));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if(strSAMPA.length() > 0)
				{
					// The connective before the name depends only on bTowardForNext; the name
					// itself is the same SAMPA string in both cases.
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Distance lead-in follows the shared rule: above 8047 m, text 44 before and text 33
			// after the distance; otherwise text 34.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Bear-right prompt, identical to guideBearLeft except for maneuver text 18.
	 */
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(18));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same nCode -1 lead-in rule as the other turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Sharp-left prompt with maneuver text 19; the name is always introduced by text 63, as there
	 * is no toward flag.
	 */
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(19));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the other turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Sharp-right prompt, identical to guideSharpLeft except for maneuver text 20.
	 */
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(20));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the other turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Keep-left prompt with maneuver text 15; the name is introduced by text 66 when
	 * bTowardForNext is set and by text 64 otherwise, not the text 63 used by the turns.
	 */
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(15));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the other turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Keep-right prompt, identical to guideKeepLeft except for maneuver text 16 and the logging of
	 * which phoneme source was chosen.
	 */
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			// Logs only which source was picked, not the phoneme itself.
			LogUtil.logGuidance("[guideKeepRight] szNextStPhoneme ");
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			LogUtil.logGuidance("[guideKeepRight] szSignPhoneme ");
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(16));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the other turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}

				makeDistPlayList(false, lMeter);

				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * U-turn prompt, named by the current street rather than the next one, with maneuver text 46;
	 * above 8047 m the text after the distance is 12, not the 33 used by the other maneuvers.
	 */
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szCurrentStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(46));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				// The long-distance connective here is text 12.
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(12));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Left-exit prompt speaking two names: the exit, between text 62 and the direction text 38,
	 * and the destination street or sign after text 65. Each name is checked and cleared on its
	 * own.
	 */
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// SAMPA
		String strExitSAMPA = "";
		String strToSAMPA = "";
		if(szExitPhoneme.length() > 0)
		{
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if(szExit.length() > 0)
		{
			// Without an exit phoneme the exit's plain text is used, prefixed with a comma, so it
			// is later appended as " , " plus the exit text.
			strExitSAMPA = ", " + szExit;
		}
		if(szNextStPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		// The exit name, even in plain-text form, also goes through checkCurrentSAMPA and can be
		// dropped.
		if(checkCurrentSAMPA(strExitSAMPA) == true)
		{
			strExitSAMPA = "";
		}
		if(checkCurrentSAMPA(strToSAMPA) == true)
		{
			strToSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				// The hint form has no leading space and speaks neither the exit nor the
				// destination name: text 33, 62 and 38 joined by commas.
				addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			}
			else
			{
				// With an exit name, text 62, the name and text 38 are separate entries; without
				// one, text 62 and 38 form a single comma-joined entry.
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));
				}
				// The destination name after text 65 is added independently of whether an exit
				// name was spoken.
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods, placed before the exit wording.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));
				}
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));
				}
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}

	/**
	 * Right-exit prompt, identical to guideExitLeft with direction text 39 in place of 38.
	 */
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "";
		String strToSAMPA = "";
		if(szExitPhoneme.length() > 0)
		{
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if(szExit.length() > 0)
		{
			// Falls back to the exit's plain text when no phoneme exists.
			strExitSAMPA = ", " + szExit;
		}
		if(szNextStPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strExitSAMPA) == true)
		{
			strExitSAMPA = "";
		}
		if(checkCurrentSAMPA(strToSAMPA) == true)
		{
			strToSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			}
			else
			{
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));
				}
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));
				}
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));
				}
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}

	/**
	 * Left-ramp prompt: text 57 plus direction text 38 as one entry, then the name introduced by
	 * text 66 or 64 according to bTowardForNext.
	 */
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}

		if(lMeter == 0)
		{
			if(bNextHint)
			{
				// The hint form chains text 33, 57 and 38 in one entry and omits the name.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(38));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(38));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(38));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(38));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Right-ramp prompt, identical to guideRampLeft with direction text 39.
	 */
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint)
	{
		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * Roundabout-exit prompt that speaks the ordinal exit and then the destination name; no
	 * distance is ever spoken and nCode does not change the output, while lMeter only decides
	 * whether the hint prefix can appear.
	 */
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign,
			String szSignPhoneme, boolean bNextHint)
	{
		String strOrdinalExit;
		// Exits 1 through 10 map to texts 23 through 32 in order (exit 3 gives text 25); any other
		// number, including 0 or 11, falls back to text 62.
		switch((int)lExitNum)
		{
			case 1:
				strOrdinalExit = getTTSTextMgr().getText(23);
				break;
			case 2:
				strOrdinalExit = getTTSTextMgr().getText(24);
				break;
			case 3:
				strOrdinalExit = getTTSTextMgr().getText(25);
				break;
			case 4:
				strOrdinalExit = getTTSTextMgr().getText(26);
				break;
			case 5:
				strOrdinalExit = getTTSTextMgr().getText(27);
				break;
			case 6:
				strOrdinalExit = getTTSTextMgr().getText(28);
				break;
			case 7:
				strOrdinalExit = getTTSTextMgr().getText(29);
				break;
			case 8:
				strOrdinalExit = getTTSTextMgr().getText(30);
				break;
			case 9:
				strOrdinalExit = getTTSTextMgr().getText(31);
				break;
			case 10:
				strOrdinalExit = getTTSTextMgr().getText(32);
				break;
			default:
				strOrdinalExit = getTTSTextMgr().getText(62);
				break;
		}

		// SAMPA
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA) == true)
		{
			strSAMPA = "";
		}
		// At zero distance text 33 comes first only with a hint; without one, the ordinal is
		// appended with no leading space.
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + strOrdinalExit);
			}
			else
			{
				addTTSPlayList(strOrdinalExit);
			}

			// Unlike the turn methods, the name is added even when the hint is set.
			if(strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// At any nonzero distance only the ordinal and name are spoken, with no lead-in or
			// distance.
			addTTSPlayList(" " + strOrdinalExit);
			if(strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	//경유지 도착
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// 방향
		int blDegree10[] = new int[1];
		// The native call fills a one-element array as its output; the value is read back from
		// index 0.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		// The via-point name is fixed text 42, not a phoneme, so it skips checkCurrentSAMPA and is
		// always spoken.
		String strViaSAMPA = getTTSTextMgr().getText(42);

		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				// A negative degree adds direction text 38 and a positive one adds 39; exactly 0
				// adds no side.
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else
			{
				// The immediate form without a hint starts with text 41 instead of the text 35
				// used elsewhere in this method.
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
				addTTSPlayList(" " + strViaSAMPA);
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods, before text 35 and the via-point
			// name.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}

	}

	//목적지 도착
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// 방향
		ENPOINT pt = pathIndex.GetDestPoint();
		// The destination point is converted to bytes for the native call, which fills the
		// one-element array with the degree read below.
		int blDegree10[] = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		// A null destination SAMPA is treated as empty, so the house-number fallback is used.
		if(strTemp == null)
		{
			strTemp = "";
		}
		if(strTemp.length() > 0)
		{
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();
			// Only the phoneme form is checked against the current SAMPA; the house-number form
			// below is never cleared.
			if(checkCurrentSAMPA(strDestSAMPA) == true)
			{
				strDestSAMPA = "";
			}
		}
		else
		{
			// Without a destination phoneme the house number is spoken instead, after text 36;
			// GetHouseNo() must return non-null.
			if(pathIndex.m_DestPoint.GetHouseNo().length() > 0)
			{
				String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
				if(strHouseNo.indexOf("-") != -1)
				{
					// Hyphens become spaces so the parts are read separately: "12-3" is spoken as
					// "12 3".
					strHouseNo = strHouseNo.replace('-', ' ');
				}
				strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
				// Sets the parent's flag only when the house number is used; nothing in this class
				// clears it.
				m_isDestHouseNumber = true;
			}

		}

		if(lMeter == 0)
		{
			if(bNextHint)
			{
				// The hint form appends text 33, 35 and 40 as separate entries, then the name and
				// side.
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strDestSAMPA);
				}
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else
			{
				// The immediate form without a hint uses text 37 in place of 35 and 40.
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strDestSAMPA);
				}
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{
			// Same distance-based lead-in as the turn methods; here text 35 and 40 are joined into
			// one entry.
			if(nCode == -1)
			{
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if(lMeter < 724)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " "
						+ getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strDestSAMPA);
				}
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " "
						+ getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strDestSAMPA);
				}
				if(lDegree10 < 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if(lDegree10 > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}

	}

	/**
	 * Spanish kilometre unit with its leading space: an empty string for 0, plural above 1,
	 * singular otherwise, so 1.0 and 0.5 both give "kilómetro".
	 */
	private String rulesKilometerForEspanol(float lNumber)
	{
		if(lNumber == 0)
		{
			return "";
		}
        return lNumber > 1 ? " kilómetros" : " kilómetro";
	}

	/**
	 * Same rule for metres: 0 gives no unit, 1 gives "metro" and 2 or more gives "metros".
	 */
	private String rulesMeterForEspanol(float lNumber)
	{
		if(lNumber == 0)
		{
			return "";
		}
        return lNumber > 1 ? " metros" : " metro";
	}

	/**
	 * Mile unit with no zero case: values above 1 are plural, and 1, fractions and 0 all get the
	 * singular "milla".
	 */
	private String rulesMilesforEspanol(float lMile)
	{
        return lMile > 1 ? " millas" : " milla";
	}
}
