/*
 * Turns route-guidance events into a sequence of numbered voice clips, appended one by one to the
 * inherited playlist through addPlayList. makeDistPlayList is the shared first step for most
 * maneuvers. It rounds a distance in meters to kilometers, tens of meters or miles, stores its
 * digits in m_aryNumericList, and replays them through addNumToPlayList and getNumericVoiceIndex.
 * Each guide method then appends fixed clips: an optional 56 when bNextHint is set, a
 * distance-dependent 64 or 65, and the maneuver clip. Via-point and destination guidance also ask
 * EnNavCore2Activity for a signed side value, which decides whether a left or right clip is added.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * The playlist, the digit array m_aryNumericList with its count m_nNumericList, and getConfig are
 * all inherited. This subclass only chooses clip numbers and their order.
 */
public class PlayListMaker_JPN  extends PlayListMaker
{
	public PlayListMaker_JPN(SoundMgr soundmgr)
	{
		super(soundmgr);
	}

	/**
	 * Appends the clips for a spoken distance. Slot 0 of m_aryNumericList holds one tenths digit,
	 * slots 1 upward hold the integer digits from units up, and the unit clip comes last. Every
	 * maneuver method calls this before its own clips, so what it appends always comes first.
	 */
	@Override
	public void makeDistPlayList(long lMeter)
	{
		// The playlist size before and after (see setEndIndex) bounds the distance clips this call
		// appends.
		setStartIndex(getPlayListSize());

		long nLast, nSecondLast;
		// The count restarts at zero, but slots beyond the new count keep whatever an earlier call
		// left in them.
		m_nNumericList = 0;

		m_bPreSuccess = true;

		// Unit 1 is the metric branch, which divides by 1000 for kilometers. Any other value is
		// announced in miles.
		if (getConfig().DISTANCEUNIT == 1)
		{
			// From 950 m upward the distance is spoken in kilometers, so 950 m becomes 0.95 + 0.05
			// = 1.0, which is announced as 1 km rather than 950 m.
			if (lMeter >= 950)
			{
				// km 단위로 변환 한다.
				float fKilo = (float) lMeter / 1000;
				// 소수점 첫째자리까지 반올림
				fKilo += 0.05f;
				// Adding 0.05 and then truncating at tenths rounds to one decimal: 1234 m gives
				// 1.234 + 0.05 = 1.284, then 12.84, then 12, then 1.2 km.
				fKilo = ((long) (fKilo * 10)) / 10.0f;

				nSecondLast = (long) fKilo;
				// Math.round absorbs float error in the fraction, so 1.2 - 1 = 0.19999… still
				// gives a tenths digit of 2.
				nLast = Math.round((fKilo - nSecondLast) * 10);
			}
			else if (lMeter > 10)
			{
				// The cast covers only the bracketed sum before multiplying by 10, which rounds to
				// the nearest ten: 347 gives 34.7 + 0.5 = 35.2, so 35 and then 350. 344 gives 340,
				// and 945 gives 950 m.
				nSecondLast = (long) (lMeter / 10.0f + 0.5f) * 10; // 10미터 단위로 정리한다.
				nLast = 0;
			}
			else
			{
				// Distances of 10 m or less are spoken exactly, with no tenths digit.
				nSecondLast = lMeter;
				nLast = 0;
			}
		}
		else
		{
			// Miles always keep one decimal, with the same +0.05 truncation as kilometers,
			// whatever the distance.
			float fMile = StringUtil.M_TO_MILE(lMeter);
			// 소수점 첫째자리까지 반올림
			fMile += 0.05f;
			fMile = ((long) (fMile * 10)) / 10.0f;
			nSecondLast = (long) fMile;
			nLast = Math.round((fMile - nSecondLast) * 10);
		}

		// The tenths digit goes first, into slot 0, even when it is 0; addNumToPlayList drops it
		// later.
		m_aryNumericList[m_nNumericList] = (int) nLast;
		m_nNumericList++;

		// A do-while stores at least one units digit, even when the integer part is 0.
		do
		{
			long nNum = nSecondLast % 10;

			m_aryNumericList[m_nNumericList] = (int) nNum;

			m_nNumericList++;

			nSecondLast /= 10;

		} while (nSecondLast >= 1);

		// Walking from the highest slot down gives spoken order. For example, 350 m stores [0, 0,
		// 5, 3] and yields clips 22, 15, then the unit clip 47.
		for (int i = m_nNumericList - 1; i >= 0; i--)
		{
			addNumToPlayList(i);
		}

		// The unit clip follows the branch taken above: 48 after a kilometer value, 47 after a
		// meter value, 49 after a mile value.
		if (getConfig().DISTANCEUNIT == 1)
		{
			if (lMeter >= 950)
				addPlayList(48);
			else
				addPlayList(47);
		}
		else
			addPlayList(49); // mile

		setEndIndex(getPlayListSize());
	}

	/**
	 * Appends the clips for one digit slot. Zero digits in slots 0–5 are silent, so the integer
	 * part 0 in 0.3 is not spoken through slot 1. Slot 0 restores it with an extra clip 1. Slots
	 * above 6 add nothing.
	 */
	@Override
	public void addNumToPlayList(int nIndex)
	{
		if (nIndex == 0)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			// When slots 1–6 add up to zero, clip 1 is played before the decimal part. Clip 1 is
			// the same clip getNumericVoiceIndex gives for digit 0 in slot 1. So 0.3 miles yields
			// 1, 50, 4, 49, while 1.2 km yields 2, 50, 3, 48.
			if (m_aryNumericList[1] + m_aryNumericList[2] + m_aryNumericList[3] + m_aryNumericList[4]
		             + m_aryNumericList[5] + m_aryNumericList[6] == 0)
				addPlayList(1);
			// Clip 50 always sits between the integer clips and the tenths-digit clip.
			addPlayList(50);
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 1)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 2)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 3)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 4)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 5)
		{
			if (m_aryNumericList[nIndex] == 0)
				return;
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
		}
		else if (nIndex == 6)
		{
			// Slot 6 is not skipped on zero. It reuses the tens-range clip from
			// getNumericVoiceIndex and always adds clip 38 after it.
			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
			addPlayList(38);
		}
	}

	/**
	 * Maps a digit to a clip number by adding an offset that depends on the slot. For example,
	 * tens digit 5 gives 15 and hundreds digit 3 gives 22. Offsets step by 9 from slot 2 to slot
	 * 5, giving ranges 10–18, 19–27, 28–36 and 37–45 for digits 0–8.
	 */
	@Override
	public int getNumericVoiceIndex(int nIndex, int lNum)
	{
		int lRet = 0;
		switch (nIndex)
		{
			case 0:
			{
				lRet = lNum + 1;
				break;
			}
			case 1:
			{
				lRet = lNum + 1;
				break;
			}
			case 2:
			{
				lRet = lNum + 10;
				break;
			}
			case 3:
			{
				lRet = lNum + 19;
				break;
			}
			case 4:
			{
				lRet = lNum + 28;
				break;
			}
			case 5:
			{
				lRet = lNum + 37;
				break;
			}
			case 6:
			{
				// Slot 6 shares the tens offset. addNumToPlayList tells it apart by appending clip
				// 38.
				lRet = lNum + 10;
				break;
			}
		}
		// A slot outside 0–6 falls through the switch and returns clip 0.
		return lRet;
	}

	/**
	 * Reroute adds one clip and no distance.
	 */
	@Override
	public void guideReroute()
	{
		addPlayList(51); // 開始新的路線計畫搜尋
	}

	@Override
	public void guideHighLight()
	{
		addPlayList(52); // 以下的距離內請注意入口系統
	}

	/**
	 * Both clips are always added together, in this order.
	 */
	@Override
	public void guideSpeedWarning()
	{
		addPlayList(53); // 有速度規定
		addPlayList(54); // 請適當的控制速度後通過
	}

	// 안내sound 모드
	@Override
	public void guideContinue(long lMeter)
	{
		// Continuing straight adds the distance and then clip 64, with no near/far check.
		makeDistPlayList(lMeter);
		addPlayList(64); // “再直進”
	}

	/**
	 * This is the template every maneuver method below follows. At the guidance point (lMeter 0)
	 * it adds only the optional 56 and the maneuver clip. Before the point, the distance comes
	 * first and the rest depends on whether nCode is -1.
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(62); // “左折”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				// Both outer branches add 64, so the effect is 64 for 724 m or more and 65 below.
				// For example, 500 m gives distance, 65, 62, and 1000 m gives distance, 64, 56,
				// 62.
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近 (1m~724m)
				else
					addPlayList(64); // 再直進 (724m~8047m)

				// At 724 m or more, clip 56 is added whatever bNextHint is. The flag only matters
				// at the guidance point.
				if (lMeter >= 724)
					addPlayList(56);

				addPlayList(62); // 左折
			}
			else
			{
				// Any nCode other than -1 always adds 65, whatever the distance.
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(62); // 左折
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 58 as the maneuver clip.
	 */
	@Override
	public void guideRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(58); // “右折”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047) // 8047m
					addPlayList(64); // 再直進
				else if (lMeter < 724) // 724m
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(58); // 右折
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(58); // 右折
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 63.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(63); // “左方向”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(63); // 左方向
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(63); // 左方向
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 57.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(57); // “右方向”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(57); // 右方向
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(57); // 右方向
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 61.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(61); // 左急折
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(61); // 左急折
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(61); // 左急折
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 59.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(59); // 右急折
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(59); // 右急折
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(59); // 右急折
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 67.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(67); // “如何、左車線”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(67); // 如何、左車線
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(67); // 如何、左車線
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 66.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(66); // “如何、右車線”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(66); // 如何、右車線
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(66); // 如何、右車線
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 68.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(68);
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(68);
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(68);
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 70.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(70); // 「向左前方」
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(70); // 「向左前方」
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(70); // 「向左前方」
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 69.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(69);
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 論何

				addPlayList(69);
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(69);
			}
		}
	}

	/**
	 * Same pattern, but the maneuver is two clips, 72 and then 60, in every branch.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(72); // “高速入口”
			addPlayList(60);
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(72); // “高速入口”
				addPlayList(60);
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(72); // “高速入口”
				addPlayList(60);
			}
		}
	}

	/**
	 * Mirrors guideRampLeft, with 71 in place of 72 and 60 still following it.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(71); // 高速入口
			addPlayList(60);
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(71); // 高速入口
				addPlayList(60);
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(71); // 高速入口
				addPlayList(60);
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 73.
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(73); // “環状交差点”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(73); // “環状交差点”
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(73); // “環状交差点”
			}
		}
	}

	/**
	 * Unlike the other maneuvers, this one never adds distance clips or 64/65, and nCode is
	 * ignored. Exits 1–10 map to clips 75–84.
	 */
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, boolean bNextHint)
	{
		int ulExitIndex;

		// index정리
		switch ((int) lExitNum)
		{
			case 1:
				ulExitIndex = 75;
				break;

			case 2:
				ulExitIndex = 76;
				break;

			case 3:
				ulExitIndex = 77;
				break;

			case 4:
				ulExitIndex = 78;
				break;

			case 5:
				ulExitIndex = 79;
				break;

			case 6:
				ulExitIndex = 80;
				break;

			case 7:
				ulExitIndex = 81;
				break;

			case 8:
				ulExitIndex = 82;
				break;

			case 9:
				ulExitIndex = 83;
				break;

			case 10:
				ulExitIndex = 84;
				break;

			// Exit numbers of 0, negative, or above 10 are all announced as the first exit, clip
			// 75. The cast to int also folds very large long values into this range or into the
			// default.
			default: // 1출구
				ulExitIndex = 75;
				break;
		}

		// At the point with a hint, the full phrase 56, 74, exit clip, 85 is added. Without a
		// hint, only 85 is added.
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
			{
				addPlayList(56); // “其次發声”
				addPlayList(74); // 來到 “環状交差点” “→”
				addPlayList(ulExitIndex); // 「lExitNum」
				addPlayList(85); // 「出去」
			}
			else
			{
				addPlayList(85); // 「出去」
			}
		}
		else
		{
			// Before the point, the phrase is added without 56 and without any distance, however
			// far away the exit is.
			addPlayList(74); // 來到 “環状交差点”
			addPlayList(ulExitIndex); // 「lExitNum」
			addPlayList(85); // 「出去」
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 86.
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(86); // “高速道路”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(86); // “高速道路”
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(86); // “高速道路”
			}
		}
	}

	/**
	 * Semi-highway entry on either side adds nothing to the playlist.
	 */
	@Override
	public void guideEnterSemihighwayLeft(long nCode, long lMeter, boolean bNextHint) {}

	@Override
	public void guideEnterSemihighwayRight(long nCode, long lMeter, boolean bNextHint) {}

	/**
	 * Follows guideLeft's pattern, using clip 87.
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(87); // “トンネルに”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(87); // “トンネル”
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(87); // “トンネルに入ります”
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 88.
	 */
	@Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(88); // “高架道に入ります”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(88); // 高架道に入ります
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(88); // 高架道に入ります
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 89.
	 */
	@Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(89); // “ガードに入ります”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(89); // “ガードに入ります”
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(89); // “ガードに入ります”
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 90.
	 */
	@Override
	public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(90); // “橋を渡ります”
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(90); // “橋を渡ります”
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(90); // “橋を渡ります”
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 91.
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(91); // フェリーに乗ります
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(91); // フェリーに乗ります
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(91); // フェリーに乗ります
			}
		}
	}

	/**
	 * Follows guideLeft's pattern, using clip 92.
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(92); // フェリーに降ります
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);
				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(92); // フェリーに降ります
			}
			else
			{
				makeDistPlayList(lMeter);

				addPlayList(65); // 漸近
				addPlayList(92); // フェリーに降ります
			}
		}
	}

	/**
	 * This one ignores nCode and never adds 64/65. Clip 94 always ends the phrase.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) // 안내점 도착시
		{
			// At the point, 56 replaces 93 rather than preceding it, so only one of the two is
			// added.
			if (bNextHint)
				addPlayList(56);
			else
				addPlayList(93); // 「まもなく」
			addPlayList(94); // 「料金所」
		}
		else
		{
			// Before the point, the distance is followed by 93 and 94 however far away the gate
			// is.
			makeDistPlayList(lMeter);
			addPlayList(93); // 「まもなく」
			addPlayList(94); // 「料金所」
		}
	}

	/**
	 * The fare-aware overload and the speed sound add nothing to the playlist.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint, int iTollFare) {}

	@Override
	public void guideSpeedSound(long nCode, long lMeter, long lStatus, long lSpeed) {}

	// 경유지 도착
	@Override
	public void guideViaPointArrive(long nCode, long lMeter, boolean bNextHint)
	{
		// The side value is fetched through a one-element out-array before any branching, so it is
		// queried even at the guidance point. Negative means left (97), positive means right (96),
		// and zero adds no side or 99 clip.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);

		int lDegree10 = blDegree10[0];
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			addPlayList(95); // 「次の」
			// With a side value of zero, this branch ends after 56 (if hinted) and 95.
			if (lDegree10 < 0)
			{
				addPlayList(97); // 「左側に」
				addPlayList(99); // 「経由地です」
			}
			else if (lDegree10 > 0)
			{
				addPlayList(96); // 「右側に」
				addPlayList(99); // 「経由地です」
			}
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				addPlayList(95); // 「次の」
				if (lDegree10 < 0)
				{
					addPlayList(97); // 「左側に」
					addPlayList(99); // 「経由地です」
				}
				else if (lDegree10 > 0)
				{
					addPlayList(96); // 「右側に」
					addPlayList(99); // 「経由地です」
				}
			}
			else
			{
				// Here clip 65 opens the phrase for every distance, just as in the maneuver
				// methods.
				makeDistPlayList(lMeter);
				addPlayList(65); // 「まもなく」
				addPlayList(95); // 「次の」
				if (lDegree10 < 0)
				{
					addPlayList(97); // 「左側に」
					addPlayList(99); // 「経由地です」
				}
				else if (lDegree10 > 0)
				{
					addPlayList(96); // 「右側に」
					addPlayList(99); // 「経由地です」
				}
			}
		}
	}

	// 목적지 도착
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The destination point from pathIndex is converted to bytes for the side query. The
		// result is read like the via-point value: sign picks the left or right clip, and zero
		// adds neither.
		ENPOINT pt = pathIndex.GetDestPoint();

		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);

		int lDegree10 = (int) blDegree10[0];
		if (lMeter == 0) // 안내점 도착시
		{
			if (bNextHint)
				addPlayList(56);
			// Unlike the via-point phrase, 98 comes before the side clip, and 99 still follows
			// whichever side clip is chosen.
			addPlayList(98); // 「目的地です」
			if (lDegree10 < 0)
			{
				addPlayList(97); // 「左側に」
				addPlayList(99);
			}
			else if (lDegree10 > 0)
			{
				addPlayList(96); // 「右側に」
				addPlayList(99);
			}
		}
		else
		{
			if (nCode == -1)
			{
				makeDistPlayList(lMeter);

				if (lMeter > 8047)
					addPlayList(64); // 再直進
				else if (lMeter < 724)
					addPlayList(65); // 漸近
				else
					addPlayList(64); // 再直進 (8047m~724m)

				if (lMeter >= 724) // 724m
					addPlayList(56); // 何

				// Same order as at the point: 98, then the side clip and 99 only when the value is
				// nonzero.
				addPlayList(98); // 「目的地です」
				if (lDegree10 < 0)
				{
					addPlayList(97); // 「左側に」
					addPlayList(99);
				}
				else if (lDegree10 > 0)
				{
					addPlayList(96); // 「右側に」
					addPlayList(99);
				}
			}
			else
			{
				// Other nCode values add 65 and then the same destination phrase, whatever the
				// distance.
				makeDistPlayList(lMeter);
				addPlayList(65); // 「まもなく」
				addPlayList(98); // 「目的地です」
				if (lDegree10 < 0)
				{
					addPlayList(97); // 「左側に」
					addPlayList(99);
				}
				else if (lDegree10 > 0)
				{
					addPlayList(96); // 「右側に」
					addPlayList(99);
				}
			}
		}
	}

	/**
	 * The four overpass and underpass warnings add nothing to the playlist.
	 */
	@Override
	public void guideDontTakeRightOverpass(long nCode, long lMeter, boolean bNextHint) {}

	@Override
	public void guideDontTakeLeftOverpass(long nCode, long lMeter, boolean bNextHint) {}

	@Override
	public void guideDontEnterRightUnderpass(long nCode, long lMeter, boolean bNextHint) {}

	@Override
	public void guideDontEnterLeftUnderpass(long nCode, long lMeter, boolean bNextHint) {}
}
