/*
 * Builds spoken guidance by appending text fragments, in order, to an inherited play list; the
 * call order is the sentence order. Each guide method picks numbered phrases from getTTSTextMgr().
 * It may wrap a street, sign or exit phoneme between getStartSAMPA() and getEndSAMPA(), and calls
 * makeDistPlayList to insert a rounded distance in kilometres, metres or miles, chosen by
 * getConfig().DISTANCEUNIT. Most methods share one shape: lMeter zero announces the action now; a
 * positive lMeter with nCode -1 picks a lead-in by distance; any other nCode always uses phrase
 * 34. Each fragment carries its own leading space or comma.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.route.PathIndex;

/**
 * Only the distance wording and the choice and order of phrase numbers are decided here. List
 * storage, the SAMPA markers, checkCurrentSAMPA, checkNextStreeForThai and the voice-index check
 * all come from inherited methods.
 */
public class TTSPlayListMaker_EN extends TTSPlayListMaker
{
	/**
	 * The TTSMgr goes straight to the base class; this class declares no fields of its own.
	 */
	public TTSPlayListMaker_EN(TTSMgr sr) {
		super(sr);
	}

	public void makeDistPlayList(long lMeter)
	{
		// This form is used by every guide method in this class, so setIsAfter receives false for
		// each distance placed inside a guide sentence.
		makeDistPlayList(false, lMeter);
	}

	/**
	 * 거리 안내문
	 */
	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter)
	{
		// The list length is recorded before and after the distance fragment, so start and end
		// indices bracket it for the base class. Both are set even when nothing is appended, in
		// which case they are equal.
		setStartIndex(getPlayListLength());
		setIsAfter(isAfter);
		LogUtil.logTTS("[makeDistPlayList][EN] input distance :: lMeter == " + lMeter);
		String strToken;
		// DISTANCEUNIT 1 selects metric output. Every other value goes to the mile branches below,
		// so the 322 m special case applies only outside metric mode.
		if (getConfig().DISTANCEUNIT == 1)
		{
			// From 950 m upward the distance is spoken in kilometres. For example, 960 m gives
			// 0.96 + 0.05 = 1.01, times ten is 10.1, truncated to 10, so 1.0 and then "1km" rather
			// than a metre figure.
			if (lMeter >= 950)
			{
				float fKilo = lMeter / 1000.0f;
				// Adding 0.05 and then truncating after multiplying by ten rounds half up to one
				// decimal. For 1234 m: 1.234 + 0.05 = 1.284, times 10 = 12.84, cast to 12, divided
				// by 10 = 1.2.
				fKilo = (long) ((0.05f + fKilo) * 10.0f) / 10.0f;		// 소수 첫째 자리까지 반올림
				// A decimal is spoken only when the tenths digit is non-zero and the value is at
				// most 10. So 1.2 becomes "1.2km", 3.0 becomes "3km", and 12.3 is cut by the int
				// cast to "12km".
				if ((long) (fKilo * 10.0f) % 10 != 0 && !(fKilo > 10.0f))
					strToken = String.format("%.1fkm", fKilo);
				else
					strToken = (int) fKilo + "km";
			}
			else
			{
				// Below 950 m, values from 11 to 99 round to the nearest ten: 47 gives 4.7 + 0.5 =
				// 5.2, truncated to 5, so 50. Values of 100 or more round to the nearest hundred:
				// 640 gives 600, 880 gives 900, and 949 gives 9.99, truncated to 900. Values of 10
				// or less are kept as is, so 0 is spoken as "0m".
				if (lMeter > 10 && lMeter < 100)
					lMeter = (long) (lMeter / 10.0f + 0.5f) * 10;		// 10 미터 단위 반올림
				else if (lMeter >= 100)
					lMeter = (long) (lMeter / 100.0f + 0.5f) * 100;		// 100 미터 단위 반올림
				strToken = lMeter + "m";
			}
		}
		else if (lMeter == 322)		// 322m 는 고정 문구로 안내
		{
			// Outside metric mode, exactly 322 m is replaced by stored phrase 0 instead of a
			// formatted mile figure; one metre either side takes the normal mile path.
			strToken = getTTSTextMgr().getText(0);
		}
		else
		{
			// Miles use the same half-up rounding to one decimal and the same rule about decimals.
			// A converted value of 2.46 goes to 2.51, then 25.1, then 25, and is spoken as
			// "2.5mi"; 12.3 is spoken as "12mi".
			float fMile = StringUtil.M_TO_MILE(lMeter);
			fMile = (long) ((0.05f + fMile) * 10.0f) / 10.0f;		// 소수 첫째 자리까지 반올림
			if ((long) (fMile * 10.0f) % 10 != 0 && !(fMile > 10.0f))
				strToken = String.format("%.1fmi", fMile);
			else
				strToken = (int) fMile + "mi";
		}

		// The formatted branches always produce text, so only an empty phrase 0 can skip this
		// append. The leading space and trailing comma let the distance sit between a lead-in
		// phrase and the action phrase.
		if (strToken.length() > 0)
			addTTSPlayList(" " + strToken + ", ");

		LogUtil.logTTS("[makeDistPlayList] addTTSPlayList distance :: strToken == " + strToken);
		setEndIndex(getPlayListLength());
	}

	/**
	 * 경로 재설정 안내문
	 */
	@Override
	public void guideReroute()
	{
		// Phrase 51 is appended only when checkIndexIfTransferred returns false for the shared
		// static voice index. Nothing else is added and no distance is involved.
		if ( checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex) == false )
		{
			addTTSPlayList(getTTSTextMgr().getText(51));	// 경로를 재설정합니다.
		}
	}

	/**
	 * 경로 보호 안내문
	 */
	@Override
	public void guideHighLight ()
	{
		// Uses the same check on the same static index as guideReroute, here for phrase 52.
		if ( checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex) == false )
		{
			addTTSPlayList(getTTSTextMgr().getText(52));	// 현재 주 도로 영역을 벗어나 있습니다.	복귀 바랍니다.
		}
	}

	/**
	 * 속도 안전 안내
	 */
	@Override
	public void guideSpeedWarning()
	{
		// The shared static index is overwritten with 86 before the check, so the check always
		// tests that index. The field is left at 86 by this method whether or not the phrase is
		// added.
		EnNavCore2Activity.m_nGuidanceVoiceIndex = 86;
		if ( checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex) == false )
		{
			// Phrases 50 and 49 go into a single fragment joined by a comma, so they are added or
			// skipped together.
			addTTSPlayList(getTTSTextMgr().getText(50) + ", " + getTTSTextMgr().getText(49));		// 주행 중입니다. 안전운전하십시오.
		}
	}

	/**
	 * 직진 안내문
	 */
	@Override
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
	{
		// The sentence is phrase 44, then the distance, then optionally phrase 63 and the current
		// street's phoneme. szCurrentStPhoneme must be non-null because length() is called on it;
		// an empty phoneme gives no street part.
		String strSAMPA = "";

		addTTSPlayList(getTTSTextMgr().getText(44));
		makeDistPlayList(lMeter );

		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = " " + getTTSTextMgr().getText(63) + getStartSAMPA() +  szCurrentStPhoneme + getEndSAMPA();
		// Here checkCurrentSAMPA receives the whole street part, including the leading space and
		// phrase 63. The turn methods pass it only the marker-wrapped phoneme. A true result
		// blanks the street part.
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( strSAMPA != null && strSAMPA.length() > 0)							//동작 위치부터 XX로 직진 입니다.
			addTTSPlayList(strSAMPA);
	}

	/**
	 * 좌회전 안내문
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// The next-street phoneme takes priority over the sign phoneme, and both must be non-null.
		// When both are empty, no street part follows the turn phrase.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		// A phoneme that checkCurrentSAMPA flags is dropped, so only the turn phrase is spoken for
		// it.
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// Zero distance means the turn is announced for now and no distance fragment is added.
		// With bNextHint, phrase 33 and phrase 13 form one fragment, and the street part is left
		// out even when present.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(13));		//좌회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));	// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// With nCode -1, distances above 8047 m open with phrase 44 and insert phrase 33 after
			// the distance; all other distances open with phrase 34. For example, 9000 m gives 44,
			// the distance, 33, 13, then 63 and the street. 500 m gives 34, the distance, 13, then
			// the street.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	// 다음 안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(13));	// 좌회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				// Any nCode other than -1 always opens with phrase 34 and never inserts phrase 33,
				// however large the distance.
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(13));	//좌회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 우회전 안내문
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Same sentence shapes as guideLeft, with phrase 14 as the turn phrase. The connector
		// fragment before the street begins with " , " rather than ", ".
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// Zero distance with bNextHint gives one fragment of phrase 33 and phrase 14, with no
		// street part.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(14));		//우회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// The test is strictly greater than 8047, so exactly 8047 m takes phrase 34 and skips
			// phrase 33.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	// 다음 안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(14));	// 우회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(14));	//우회전합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 좌 부도 안내문
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// Same structure with phrase 17 as the action. When a street part is spoken,
		// bTowardForNext true switches the connector from phrase 63 to phrase 66 in every branch.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// In the bNextHint form both the street part and bTowardForNext are ignored, because only
		// phrases 33 and 17 are appended.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(17));			//좌측차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다.	너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// The under-724 m range and the middle range both append phrase 34, so for nCode -1
			// only the 8047 m boundary changes the words.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서
				addTTSPlayList(" " + getTTSTextMgr().getText(17));		// 좌측 차선으로 진입합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동하여 주시기 바랍니다.	 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(17));	//좌측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		 // 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 우 부도 안내문
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// Mirrors guideBearLeft with phrase 18. bTowardForNext again chooses between connector
		// phrases 66 and 63.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
				strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// As in the other methods, the zero-distance form adds no distance fragment. The street
		// part appears only without bNextHint.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(18));			//우측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주세요.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// A distance above 8047 m gives the order 44, distance, 33, 18, then the optional
			// connector and street.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서
				addTTSPlayList(" " + getTTSTextMgr().getText(18));		//우측 차선으로 진입합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주세요.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(18));	//우측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주세요.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 좌 이색 안내문
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Same shape as guideLeft, with phrase 19. There is no bTowardForNext parameter, so the
		// connector before the street is always phrase 63.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
				strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(19));		//왼쪽 이색통행로입니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// For nCode -1, the lead-in and the extra phrase 33 depend only on whether lMeter
			// exceeds 8047.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(19));	//왼쪽 이색통행로입니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(19));	//왼쪽 이색통행로입니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 우 이색 안내문
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Same shape as guideSharpLeft, with phrase 20 as the action and phrase 63 as the fixed
		// connector.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			if( bNextHint == true )			//다음에 나오는 문구로 동작 알림
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(20));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(20));		// 오른쪽 이색통행로입니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// 8048 m and above gives 44, distance, 33, 20; 8047 m and below gives 34, distance,
			// 20.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(20));	//오른쪽 이색통행로입니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(20));			//오른쪽 이색통행로입니다.

				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 좌측 진행 차선 안내문
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// Uses phrase 15 as the action. The default connector before the street is phrase 64
		// rather than the 63 used by turns and bears. bTowardForNext true switches it to 66.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
				strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			if( bNextHint == true )				//다음에 나오는 문구로 동작 알림
			{
				// The hint form joins phrases 33 and 15 in one fragment and drops any street part.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));		// 다음분기구간에서 좌측 차선을 이용합니다.
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(15));		//좌측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// The long-distance test adds both the 44 lead-in and the 33 after the distance; nCode
			// values other than -1 never do.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(15));		// 좌측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(15)); // 좌측 차선을 이용합니다.

				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 우측 진행 차선 안내문
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// Mirrors guideKeepLeft with phrase 16. The connector is phrase 64, or 66 when
		// bTowardForNext is true.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
				strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			if( bNextHint == true )				//다음에 나오는 문구로 동작 알림
			{
				// Phrases 33 and 16 are appended together and nothing else follows in the hint
				// form.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16));		// 다음안내에서 우측 차선을 이용합니다.
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(16));		// 우측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			if(nCode == -1)
			{
				// Under nCode -1, 10000 m gives 44, distance, 33, 16 and the street part; 300 m
				// gives 34, distance, 16 and the street part.
				if ( lMeter > 8047 )//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(16));			//우측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(16)); // 우측 차선을 이용합니다.
				if (strSAMPA.length() > 0)
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));		// 이동 입니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * U-Turn 안내문
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint )
	{
		// Uses the current street's phoneme rather than the next street's, with no sign fallback.
		// An empty szCurrentStPhoneme means no street part.
		String strSAMPA = "";

		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// Zero distance adds phrase 46 alone, or with phrase 33 in front when bNextHint is set, in
		// which case the street part is omitted.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(46));		//유턴하여 주시기 바랍니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			if(nCode == -1)
			{
				if ( lMeter > 8047)
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				// Above 8047 m this method inserts phrase 12 after the distance, where the other
				// methods insert phrase 33.
				if(lMeter > 8047)	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(12) );

				addTTSPlayList(" " + getTTSTextMgr().getText(46));		//유턴 합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));		// 이동하여 주시기 바랍니다.
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(46)); //유턴합니다.
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 좌측 출구 안내문
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Two independent parts are built. One is the exit, from its phoneme or its plain name.
		// The other is the destination, from the next-street phoneme or else the sign phoneme.
		String strExitSAMPA = "";
		String strToSAMPA = "";

		// These brace-free nested ifs parse correctly only because each inner if has its own else,
		// so each following else binds to the outer length test. Adding or removing an inner else
		// would change which test it belongs to.
		if (szExitPhoneme.length() > 0)
			if (Resource.TARGET_APP == 10)
				strExitSAMPA = getStartSAMPA() + checkNextStreeForThai(szExitPhoneme) + getEndSAMPA();
			else
				strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		else if (szExit.length() > 0)
				if (Resource.TARGET_APP == 10)
					strExitSAMPA = ", " + checkNextStreeForThai(szExit);
				else
					strExitSAMPA = ", " + szExit;

		// Destination priority is the next-street phoneme, then the sign phoneme. Each also goes
		// through checkNextStreeForThai when TARGET_APP is 10.
		if (szNextStPhoneme.length() > 0)
			if (Resource.TARGET_APP == 10)
				strToSAMPA = getStartSAMPA() + checkNextStreeForThai(szNextStPhoneme) + getEndSAMPA();
			else
				strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			if (Resource.TARGET_APP == 10)
				strToSAMPA = getStartSAMPA() + checkNextStreeForThai(szSignPhoneme) + getEndSAMPA();
			else
				strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		// Each part is checked and blanked on its own, so one can survive while the other is
		// dropped. The plain-name exit form is checked as well.
		if (checkCurrentSAMPA(strExitSAMPA))
			strExitSAMPA = "";

		if (checkCurrentSAMPA(strToSAMPA))
			strToSAMPA = "";

		if ( lMeter == 0 )
		{
			if( bNextHint == true )
			{
				// The hint form puts phrases 33, 62 and 38 into one fragment with no leading
				// space, and leaves out both the exit and the destination.
				addTTSPlayList(getTTSTextMgr().getText(33) + ", "
					+ getTTSTextMgr().getText(62) + ", "
					+ getTTSTextMgr().getText(38));									//좌측 교차로 입니다.
			}
			else
			{
				// When an exit part exists it goes between phrase 62 and phrase 38. A plain name
				// "X" gives the fragments " 62", " , X" and " , 38". Without an exit part, 62 and
				// 38 are joined by a comma.
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));				//좌측 교차로
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));								//좌측 교차로 입니다.

				// The destination part is introduced by phrase 65 rather than the connectors 63 or
				// 64 used by turns and keeps.
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
		else
		{
			// The lead-in, the distance and the optional phrase 33 come before the exit wording,
			// following the same 8047 m rule as the turn methods.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));				//좌측 교차로
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));								//좌측 교차로 입니다.

				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));	//좌측 교차로
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(38));								//좌측 교차로 입니다.


				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}

	/**
	 * 우측 출구 안내문
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Unlike guideExitLeft, only the next-street phoneme goes through checkNextStreeForThai
		// when TARGET_APP is 10. The exit phoneme, exit name and sign phoneme are used as given,
		// and each choice is logged.
		String strExitSAMPA = "";
		String strToSAMPA = "";

		if (szExitPhoneme.length() > 0)
		{
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
			LogUtil.logTTS("[guideExitRight] szExitPhoneme :: strExitSAMPA == " + strExitSAMPA);
		}
		else if (szExit.length() > 0)
		{
			strExitSAMPA = ", " + szExit;
			LogUtil.logTTS("[guideExitRight] szExit :: strExitSAMPA == " + strExitSAMPA);
		}

		if (szNextStPhoneme.length() > 0)
		{
			if (Resource.TARGET_APP == 10)
				strToSAMPA = getStartSAMPA() + checkNextStreeForThai(szNextStPhoneme) + getEndSAMPA();
			else
				strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			LogUtil.logTTS("[guideExitRight] szNextStPhoneme :: strToSAMPA == " + strToSAMPA);
		}
		else if (szSignPhoneme.length() > 0)
		{
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			LogUtil.logTTS("[guideExitRight] szSignPhoneme :: strToSAMPA == " + strToSAMPA);
		}

		// The exit part and the destination part are checked separately, and either can be blanked
		// without affecting the other.
		if (checkCurrentSAMPA(strExitSAMPA))
		{
			LogUtil.logTTS("[guideExitRight] strExitSAMPA :: strExitSAMPA :: Another SAMPA == " + strExitSAMPA);
			strExitSAMPA = "";
		}

		if (checkCurrentSAMPA(strToSAMPA))
		{
			LogUtil.logTTS("[guideExitRight] strExitSAMPA :: strExitSAMPA :: Another SAMPA == " + strExitSAMPA);
			strToSAMPA = "";
		}

		if ( lMeter == 0 )
		{
			if( bNextHint == true )
			{
				// The hint form joins phrases 33, 62 and 39 into one fragment with no leading
				// space.
				addTTSPlayList(getTTSTextMgr().getText(33) + ", "
						+ getTTSTextMgr().getText(62) + ", "
						+ getTTSTextMgr().getText(39));								//우측 교차로를 이용하십시요.
			}
			else
			{
				// Phrase 39 closes the exit wording here, where the left-exit method uses 38. The
				// phrase order is otherwise the same.
				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));				//우측 교차로
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));									//우측 교차로 입니다.

				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
		else
		{
			// With nCode -1 and 9000 m, the order is 44, distance, 33, 62, exit, 39, then 65 and
			// the destination.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));				//우측 교차로입니다.
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));									//우측 교차로 입니다.

				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if(strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "
							+ getTTSTextMgr().getText(39));									//우측 교차로 입니다.

				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}

	/**
	 * 좌측 램프 안내문
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// The ramp phrase is phrase 57 followed by 38 in one fragment. When a street part is
		// spoken, its connector is phrase 64, or 66 if bTowardForNext is true.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			// With zero distance and bNextHint, phrases 33, 57 and 38 make up one fragment and no
			// street part follows.
			if ( bNextHint == true)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "
					+ getTTSTextMgr().getText(38));		//교차로 입니다.
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
					+ getTTSTextMgr().getText(38));		//교차로 입니다.
				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Above 8047 m with nCode -1, the order is 44, distance, 33, then 57 and 38, then the
			// optional connector and street.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
					+ getTTSTextMgr().getText(38));		//교차로 입니다.

				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(38));		//교차로 입니다.

				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 우측 램프 안내문
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint )
	{
		// Mirrors guideRampLeft, with phrase 39 closing the ramp fragment instead of 38.
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if ( lMeter == 0 )
		{
			// In the hint form only phrases 33, 57 and 39 are spoken; the street part and
			// bTowardForNext are ignored.
			if ( bNextHint == true)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "
					+ getTTSTextMgr().getText(39));	//교차로 입니다.
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
					+ getTTSTextMgr().getText(39));	//교차로 입니다.
				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// Only nCode -1 can insert phrase 33 after the distance, and only when lMeter exceeds
			// 8047.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서

				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));	//교차로 입니다.

				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		//이동 입니다.
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "
						+ getTTSTextMgr().getText(39));	//교차로 입니다.

				if ( strSAMPA.length() > 0 )
				{
					if ( bTowardForNext == true)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));		// 이동 입니다. 너머
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}

	/**
	 * 회전 교차로 안내문
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint )
	{
		// No street or sign part is built here. With zero distance, phrase 33 is a separate
		// fragment before phrase 21, and only when bNextHint is set.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		}
		else
		{
			// The lead-in and distance rules match the turn methods, with phrase 21 as the action.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 8000m 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	//다음안내에서
				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			}
		}
	}

	/**
	 * 순서 출구 교차로 안내문
	 */
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint )
	{
		// Produces the ordinal exit wording and an optional destination street. No distance
		// fragment is ever added, so lMeter only chooses between the two branches.
		String strSAMPA = "";
		String strOrdinalExit = "";

		// The exit number is cast to int and mapped: 1 to 10 give phrases 23 to 32. Any other
		// value, including 0, negatives and 11 or more, falls back to phrase 62.
		switch((int)lExitNum)
		{
			case 1:	strOrdinalExit = getTTSTextMgr().getText(23);	break;
			case 2:	strOrdinalExit = getTTSTextMgr().getText(24);	break;
			case 3:	strOrdinalExit = getTTSTextMgr().getText(25);	break;
			case 4:	strOrdinalExit = getTTSTextMgr().getText(26);	break;
			case 5:	strOrdinalExit = getTTSTextMgr().getText(27);	break;
			case 6:	strOrdinalExit = getTTSTextMgr().getText(28);	break;
			case 7:	strOrdinalExit = getTTSTextMgr().getText(29);	break;
			case 8:	strOrdinalExit = getTTSTextMgr().getText(30);	break;
			case 9:	strOrdinalExit = getTTSTextMgr().getText(31);	break;
			case 10:strOrdinalExit = getTTSTextMgr().getText(32);	break;

			default:	strOrdinalExit = getTTSTextMgr().getText(62);	break;
		}

		// Destination priority is the next-street phoneme, then the sign phoneme, each wrapped in
		// SAMPA markers.
		if (szNextStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if(lMeter == 0)
		{
			// With bNextHint, phrase 33 and the ordinal go in as separate fragments. The street
			// part is still added below, unlike the hint form of the turn methods.
			if( bNextHint == true )
			{
				addTTSPlayList(" " +getTTSTextMgr().getText(33));
				addTTSPlayList(" " +strOrdinalExit );
			}
			else
			{
				// Without the hint, the ordinal phrase is appended with no leading space.
				addTTSPlayList(strOrdinalExit);
			}

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// For a non-zero distance only the ordinal and the optional street are spoken,
			// whatever nCode is.
			addTTSPlayList(" " + strOrdinalExit);

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));		//이동입니다.
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * 고속도로 진입 안내
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint )
	{
		// Zero distance gives phrase 58, preceded by phrase 33 when bNextHint is set. Non-zero
		// distances follow the usual lead-in and distance rules.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(58));		//고속도로 진입합니다.
		}
		else
		{
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				// Phrase 33 is inserted only when nCode is -1 and the distance is above 8047 m.
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(58));		//고속도로에 진입합니다.
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(58));		//고속도로에 진입합니다.
			}
		}
	}

	/**
	 * 터널 진입 안내
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint )
	{
		// Phrases 53 and 56 always go in together as one fragment separated by a space, in every
		// branch.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56));
		}
		else
		{
			if(nCode == -1)
			{
				// With nCode -1, 20000 m gives 44, distance, 33, then 53 and 56; 400 m gives 34,
				// distance, then 53 and 56.
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(56)); //터널 진입.
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(56)); //터널 진입.
			}
		}
	}

	/**
	 * 페리 탑승 안내
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint )
	{
		// Same shape as the tunnel method, with phrase 47 alone as the action.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(47));
		}
		else
		{
			if(nCode == -1)
			{
				// The 8047 m boundary is strict, so exactly that distance opens with phrase 34 and
				// skips phrase 33.
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " +  getTTSTextMgr().getText(47));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " +  getTTSTextMgr().getText(47));
			}
		}
	}

	/**
	 * 페리에서 내리기  안내
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint )
	{
		// Same shape as guideBoardFerry, with phrase 48 as the action.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(48));
		}
		else
		{
			if(nCode == -1)
			{
				// Only nCode -1 changes the lead-in by distance; other codes always open with 34.
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " +  getTTSTextMgr().getText(48));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " +  getTTSTextMgr().getText(48));
			}
		}
	}

	/**
	 * 톨게이트 안내
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
		// Zero distance gives phrases 60 and 61 in one fragment, preceded by phrase 33 when
		// bNextHint is set.
		if ( lMeter == 0 )		// 다음 안내에서 요금소입니다.   or  요금소입니다.
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(60) + " " + getTTSTextMgr().getText(61));	//요금
		}
		else
		{
			// With a non-zero distance, phrases 61 and 43 come first and the distance follows, so
			// the distance's trailing ", " ends the sentence. nCode and bNextHint do not change
			// this branch.
			addTTSPlayList(" " +  getTTSTextMgr().getText(61) + " " + getTTSTextMgr().getText(43));	// lMeter 전방의 요금소입니다
			makeDistPlayList(lMeter);

		}
	}

	/**
	 * 경유지 안내
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The static call fills a one-element array with a signed value whose sign picks the side
		// phrase below.
		int[] degree10Holder = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(degree10Holder );

		int degree10 = degree10Holder[0];

		String strViaSAMPA = "";

		// Phrase 42 is used as it is: it is not wrapped in SAMPA markers and not checked with
		// checkCurrentSAMPA.
		strViaSAMPA = getTTSTextMgr().getText(42);		// 경유지

		if ( lMeter == 0 )
		{
			// Zero distance opens with phrases 33 and 35 together when bNextHint is set, otherwise
			// with phrase 41.
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(35));
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
			addTTSPlayList(" " + strViaSAMPA);
			// A negative value adds phrase 38 and a positive one adds phrase 39. Zero adds
			// nothing, so the sentence ends at phrase 42.
			if(degree10 < 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			else if(degree10 > 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
		}
		else
		{
			// For nCode -1, phrase 35 follows the distance and any phrase 33, then phrase 42 and
			// the side phrase.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));	// 다음 안내에서
				addTTSPlayList(" " + getTTSTextMgr().getText(35));

				addTTSPlayList(" " + strViaSAMPA);
				if(degree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if(degree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				if(degree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if(degree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
	}

	/**
	 * 목적지 안내
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The destination point is converted with StringUtil.ENPOINT2Byte before the static call.
		// The call fills a one-element array with a signed value, which chooses the side phrase as
		// in guideViaPointArrive.
		ENPOINT pt = pathIndex.GetDestPoint();

		int[] degree10Holder = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt),degree10Holder );
		int degree10 = degree10Holder[0];

		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();

		// A null destination SAMPA is treated as empty, which sends the method on to the
		// house-number check.
		if (strTemp == null)
			strTemp = "";

		// A destination phoneme takes priority over a house number. When checkCurrentSAMPA flags
		// the phoneme, the destination part is blank and the house number is not tried.
		if (strTemp.length() > 0)
		{
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();		//xx 가 맞습니다.
			if (checkCurrentSAMPA(strDestSAMPA))
				strDestSAMPA = "";
		}
		else if (pathIndex.m_DestPoint.GetHouseNo().length() > 0)
		{
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			// The house number is reformatted only when TARGET_APP is 0; other targets speak it
			// exactly as stored.
			if (Resource.TARGET_APP == 0)
			{
				// Every hyphen becomes a space, for example "12-34" becomes "12 34". Hyphenated
				// numbers skip the digit-by-digit handling.
				if (strHouseNo.indexOf("-") != -1)
					strHouseNo = strHouseNo.replace('-',' ');
				else
				{
					StringBuilder szResult = new StringBuilder();

					int iLength = strHouseNo.length();
					// Numbers without a hyphen are rebuilt by length. One or two characters are
					// kept as they are.
					switch (iLength)
					{
						case 1:
						case 2:
							szResult.append(strHouseNo);
							break;
						// Three characters: "100" stays "100", "105" becomes "1 O5" with a letter
						// O for the zero, and "123" becomes "1 23".
						case 3:
							szResult.append(strHouseNo.charAt(0));
							if (strHouseNo.charAt(1) == '0' && strHouseNo.charAt(2) == '0')
								szResult.append(strHouseNo.charAt(1));
							else if (strHouseNo.charAt(1) == '0')
							{
								szResult.append(" ");
								szResult.append('O');
							}
							else
							{
								szResult.append(" ");
								szResult.append(strHouseNo.charAt(1));
							}
							szResult.append(strHouseNo.charAt(2));
							break;
						// Four characters: "1200" stays "1200", "1205" becomes "12 O5", and "1234"
						// becomes "12 34".
						case 4:
							szResult.append(strHouseNo.charAt(0));
							szResult.append(strHouseNo.charAt(1));
							if (strHouseNo.charAt(2) == '0' && strHouseNo.charAt(3) == '0')
								szResult.append(strHouseNo.charAt(2));
							else if (strHouseNo.charAt(2) == '0')
							{
								szResult.append(" ");
								szResult.append('O');
							}
							else
							{
								szResult.append(" ");
								szResult.append(strHouseNo.charAt(2));
							}
							szResult.append(strHouseNo.charAt(3));
							break;
						// Five or more characters are spoken one by one. Each zero becomes a
						// letter O and each character is followed by a space, so "12045" becomes
						// "1 2 O 4 5 " with a trailing space.
						default:
							for (int i = 0; i < iLength; i++)
							{
								if(strHouseNo.charAt(i) == '0')
									szResult.append('O');
								else
									szResult.append(strHouseNo.charAt(i));
								szResult.append(" ");
							}
							break;
					}
					strHouseNo = szResult.toString();
				}
			}
			// This inherited flag is set whenever the house-number path is taken, whatever
			// TARGET_APP is. The method never clears it.
			m_isDestHouseNumber = true;
			// The house-number form is phrase 36, a comma and the number. It is not wrapped in
			// SAMPA markers and not passed to checkCurrentSAMPA.
			strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);		//도착입니다. 번지로 / 큰주소인 경우
		}


		if ( lMeter == 0 )
		{
			// With zero distance, bNextHint gives phrases 33, 35 and 40 in one fragment; otherwise
			// phrase 37. The destination part and the side phrase follow in both cases.
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));		//다음 안내에서 목적지에 접근합니다.
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
			if (strDestSAMPA.length() > 0)
				addTTSPlayList(" " + strDestSAMPA);

			if(degree10 < 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));		//왼쪽 교차로입니다.
			else if(degree10 > 0)
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));		//오른쪽 교차로입니다.
		}
		else
		{
			// For nCode -1 the order is lead-in, distance, optional 33, then 35 and 40, the
			// destination part, and the side phrase from the sign of the value.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(33));

				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));  //목적지에 접근합니다
				if (strDestSAMPA.length() > 0)
					addTTSPlayList(" " + strDestSAMPA);

				if(degree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				else if(degree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));  //목적지에 접근합니다
				if (strDestSAMPA.length() > 0)
					addTTSPlayList(" " + strDestSAMPA);

				if(degree10 < 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));

				else if(degree10 > 0)
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
		}
	}

	/**
	 * 고가도로 진입 안내
	 */
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint)
	{
		// Phrases 53 and 54 are always appended together as one fragment.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(54));
		}
		else
		{
			if(nCode == -1)
			{
				// Above 8047 m with nCode -1, phrase 44 opens and phrase 33 is inserted after the
				// distance; otherwise phrase 34 opens.
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(54)); //진입
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(54)); //진입
			}
		}
	}

	/**
	 * 지하도로 진입 안내
	 */
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint)
	{
		// Same shape as guideEnterOverpass, with phrase 55 in place of 54.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(55));
		}
		else
		{
			if(nCode == -1)
			{
				// The distance rules match the other methods: 8048 m or more gives 44 and 33,
				// anything less gives only 34.
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);

				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(55)); // 진입
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " "  +  getTTSTextMgr().getText(55)); // 진입
			}
		}
	}

	/**
	 * 교량 구간 안내
	 */
	public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint)
	{
		// Phrase 67 alone is the action in every branch. Phrase 33 precedes it for zero distance
		// with bNextHint, or follows the distance for nCode -1 above 8047 m.
		if ( lMeter == 0 )
		{
			if( bNextHint == true )
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(67));		// 교량 구간입니다.
		}
		else
		{
			// Any nCode other than -1 gives just 34, the distance and 67.
			if(nCode == -1)
			{
				if ( lMeter > 8047 )	//거리가 5마일 이상 일때
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				else if ( lMeter < 724 )
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				else				//거리가 0.4 마일 초과하고 5마일 이하일때 (km)
					addTTSPlayList(" " + getTTSTextMgr().getText(34));

				makeDistPlayList(lMeter);
				if ( lMeter > 8047 )
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + getTTSTextMgr().getText(67));		// 교량 구간입니다.
			}
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(67));		// 교량 구간입니다.
			}
		}
	}
}
