/*
 * Builds the text play lists that voice guidance speaks for each kind of maneuver, by overriding
 * the guide methods of the parent maker. Each guide method joins numbered phrase entries from
 * getTTSTextMgr(), an optional distance made by makeDistPlayList, and optional street, sign or
 * exit phonemes wrapped in getStartSAMPA()/getEndSAMPA(). Every piece is appended in order through
 * addTTSPlayList to a play list held by the parent class, so the order of the calls is the order
 * of the spoken sentence. Most methods pick one of three phrasings: lMeter of zero is checked
 * first, then nCode of -1, then every other call. A phoneme that checkCurrentSAMPA accepts is
 * dropped before any text is added.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.route.PathIndex;

/**
 * Only makeDistPlayList and the guide methods are replaced; the play list, the SAMPA markers, the
 * text manager and the config all come from TTSPlayListMaker_EN.
 */
public class TTSPlayListMaker_MX extends TTSPlayListMaker_EN {

	/**
	 * Hands the shared TTSMgr to the parent; this class adds no state of its own.
	 */
	public TTSPlayListMaker_MX(TTSMgr ttsMgr) {
		super(ttsMgr);
	}

	/**
	 * Appends one spoken distance token and records where it sits in the play list. In kilometre
	 * mode, 950 m and up becomes kilometres rounded to one decimal and anything shorter becomes
	 * metres rounded to ten. In mile mode, 322 m has its own text entry and anything else becomes
	 * miles rounded to one decimal. Every guide method here passes isAfter as false.
	 */
	@Override
	public void makeDistPlayList(final boolean isAfter, final long lMeter) {
		// The start index is the play list length before the token is added, so the token is the
		// entry at that index.
		setStartIndex(getPlayListLength());
		// Only stored here; how isAfter is used is up to the parent class.
		setIsAfter(isAfter);

		String strToken;

		// DISTANCEUNIT: 1 km, otherwise mile
		if (getConfig().DISTANCEUNIT == 1) {
			// The 950 m cut keeps the kilometre branch from giving "0.9km"; distances under it go
			// to the metre branch instead.
			if (lMeter >= 950) {
				float fKilo = (float)lMeter / 1000;
				// Rounds half up to one decimal by adding 0.05 and dropping the rest after the
				// first decimal. Example: 1234 m gives 1.234, then 1.284, times 10 is 12.84,
				// truncated to 12, so 1.2.
				fKilo = (long)(10 * (fKilo + 0.05f)) / 10.f;

				// Whole values and values over 10 are spoken without a decimal, and the int cast
				// drops the fraction. Example: 12500 m rounds to 12.5, which is over 10, so the
				// token is "12km".
				if (((long) (10 * fKilo)) % 10 == 0 || fKilo > 10 ) {
					strToken = new StringBuilder(String.valueOf((int)fKilo)).append("km").toString();
				} else {
					// String.format uses the default locale, so the decimal separator can be a
					// comma, for example "1,2km".
					strToken = String.format("%.1fkm", fKilo);
				}
			}
			else {

				// Ten metres or less is spoken exactly. Above that, the value is rounded to the
				// nearest ten by adding 0.5 to lMeter/10 and truncating. Example: 347 m gives 34.7
				// + 0.5 = 35.2, truncated to 35, times 10 is 350. 946 m comes out as "950m".
				long l = lMeter;
				if (lMeter > 10)
					l = (long) ((float)lMeter / 10 + 0.5f) * 10;

				strToken = new StringBuilder(String.valueOf(l)).append("m").toString();
			}
		} else { // mile
			// Only an exact match of 322 uses text entry 0. Any other value goes through the
			// numeric path.
			if (lMeter == 322) // 0.2 mi
			{
				strToken = getTTSTextMgr().getText(0);
			} else {
				// StringUtil does the metre-to-mile conversion; the float it returns is rounded
				// below in the same way as kilometres.
				float fMile = StringUtil.M_TO_MILE(lMeter);
				// Same half-up rounding to one decimal as the kilometre branch. A value that lands
				// on a whole number or goes over 10 is spoken as an integer.
				fMile = (long) ((fMile + 0.05f) * 10) / 10.f;

				if (((long) (10 * fMile)) % 10 == 0 || fMile > 10) {
					strToken = new StringBuilder(String.valueOf((int)fMile)).append("mi").toString();
				} else {
					strToken = String.format("%.1fmi", fMile);
				}
			}
		}
		
		// For this target, a comma from a comma-decimal locale becomes a period, so "1,2km" is
		// spoken as "1.2km".
		if(Resource.TARGET_APP == 8)
			strToken = strToken.replace(",", ".");

		// Text entry 0 in the mile branch can be empty, so an empty token is skipped and the start
		// and end indexes come out equal.
		if (strToken.length() > 0) {
			addTTSPlayList(" " + strToken + ", ");
		}

		// setStartIndex and setEndIndex together bracket the distance entry just added, or mark an
		// empty range when nothing was added.
		setEndIndex(getPlayListLength());
	}
	
	/**
	 * Builds entry 44 followed by the distance, then, when a current street phoneme is given,
	 * entry 63 and that phoneme.
	 */
	@Override
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
	{
		String strSAMPA = "";
		
		addTTSPlayList(getTTSTextMgr().getText(44));
		makeDistPlayList(false, lMeter);
		
		// Entry 63 and the SAMPA markers are joined into one string before the check, so
		// checkCurrentSAMPA sees the prefix as part of what it tests.
		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = " " + getTTSTextMgr().getText(63) + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		// Only a non-empty phoneme string is appended. An empty phoneme, or one that the check
		// dropped, leaves the prompt ending at the distance.
		if(strSAMPA != null && strSAMPA.length() > 0)
			addTTSPlayList(strSAMPA);
	}

	/**
	 * Left turn, maneuver entry 13. The next-street phoneme takes priority over the sign phoneme,
	 * and a phoneme is spoken after entry 63 only when one survives the check. guideRight, the
	 * sharp turns and the U-turn follow the same three-branch layout with their own maneuver
	 * entries.
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strSAMPA = "";

		// szNextStPhoneme and szSignPhoneme must be non-null, since length() is called on them
		// without a check.
		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		// checkCurrentSAMPA runs before any branch, so a phoneme it accepts is dropped from all
		// three phrasings alike.
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// Logs the phoneme after the check, so an empty value here means it was missing or was
		// dropped.
		LogUtil.logTTS( "[TTSPlayListMaker_MX][guideLeft] strSAMPA == "
				+ strSAMPA);

		// A zero distance is tested before nCode, so at zero nCode has no effect and no distance
		// token is added.
		if (lMeter == 0) {
			// With a next-maneuver hint, entry 33 comes first and no street name is spoken, even
			// when a phoneme exists.
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(13));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(13));

				if (strSAMPA.length() > 0) {
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			// 8047 m is about 5 mi, 724 m about 0.45 mi
			if (lMeter > 8047)
			{
				// Over 8047 m the prompt starts with entry 44; any shorter distance starts with
				// entry 34, because the last two branches add the same text.
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			// The distance token sits between the opening entry and the maneuver, and its position
			// is recorded by makeDistPlayList.
			makeDistPlayList(false, lMeter);

			// Entry 33 is inserted after the distance only on the long-range path.
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			// Entry 13 is added in every branch of this method, so the maneuver word is always
			// spoken.
			addTTSPlayList(", " + getTTSTextMgr().getText(13));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			// Any other nCode with a non-zero distance always uses entry 34 and never adds entry
			// 33, whatever the distance.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(13));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Right turn, with the same logic as guideLeft but using maneuver entry 14. The street phoneme
	 * is joined with " , " instead of ", ".
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		// At zero, entry 33 with entry 14 replaces the street name when a hint follows; otherwise
		// entry 14 is spoken and the phoneme follows when present.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(14));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(14));

				if (strSAMPA.length() > 0) {
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			// Over 8047 m this branch uses entry 44 and then adds entry 33 after the distance.
			// Every shorter distance uses entry 34 alone.
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			// Entry 14 comes after the distance, so the sentence reads opening, distance, then
			// turn.
			addTTSPlayList(" " + getTTSTextMgr().getText(14));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(14));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Bear left, maneuver entry 17. bTowardForNext chooses whether the phoneme is introduced by
	 * entry 66 (true) or entry 63 (false). That choice is repeated in all three branches.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(17));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(17));

				if (strSAMPA.length() > 0) {
					// The connector is chosen only when a phoneme will actually be spoken, so no
					// dangling connector is added.
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			// Same distance split as the turn methods: entry 44 plus a later entry 33 over 8047 m,
			// and entry 34 otherwise.
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(17));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(17));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Bear right, the mirror of guideBearLeft with maneuver entry 18. It has the same 66/63
	 * connector choice driven by bTowardForNext.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(18));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(18));

				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(18));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(18));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Sharp left, maneuver entry 19. It has no toward flag, so the phoneme is always introduced by
	 * entry 63.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(19));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(19));

				if (strSAMPA.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(19));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(19));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Sharp right, maneuver entry 20, otherwise the same as guideSharpLeft.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(20));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(20));

				if (strSAMPA.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(20));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(20));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Keep left, maneuver entry 15. Unlike the bear methods, the connector is entry 66 when
	 * bTowardForNext is set and entry 64 otherwise.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(15));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(15));

				if (strSAMPA.length() > 0) {
					// This 66/64 connector pair is shared with guideKeepRight and both ramp
					// methods, not the 66/63 pair the bear methods use.
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(15));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(15));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Keep right, maneuver entry 16, with the same 66/64 connector choice as guideKeepLeft.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt,
			String szNextStPhoneme, String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(16));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(16));

				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(16));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(16));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * U-turn, maneuver entry 46. It speaks the current street phoneme rather than the next street
	 * or sign, always introduced by entry 63.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt,
			String szCurrentStPhoneme, boolean bNextHint) {
		String strSAMPA = "";

		// szCurrentStPhoneme must be non-null. An empty value leaves strSAMPA empty, and no street
		// is added in any branch.
		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(46));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(46));

				if (strSAMPA.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			// Unlike the other long-range branches, the U-turn adds entry 12 after the distance
			// instead of entry 33.
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(12));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(46));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		} else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(46));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * Left exit, built from two independent parts: the exit name and the destination beyond it.
	 * Entry 62 opens the exit and entry 38 gives the side. The destination is introduced by entry
	 * 65 using the next-street phoneme, or else the sign phoneme.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter,
			String szExit, String szExitPhoneme,
			String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strExitSAMPA = "";
		String strToSAMPA = "";

		// The exit phoneme takes priority. Without it, the plain exit text is used, with a leading
		// ", " and no SAMPA markers, so it is spoken as ordinary text.
		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		} else if (szExit.length() > 0) {
			strExitSAMPA = ", " + szExit;
		}
		
		if (szNextStPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		// Each part is checked on its own, so one can be dropped while the other is still spoken.
		if (checkCurrentSAMPA(strExitSAMPA)) {
			strExitSAMPA = "";
		}
		
		if (checkCurrentSAMPA(strToSAMPA)) {
			strToSAMPA = "";
		}

		if (lMeter == 0) {
			// With a hint, only entries 33, 62 and 38 are spoken, with no leading space. The exit
			// name and destination are both left out.
			if (bNextHint) {
				addTTSPlayList(getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(38));
			} else {
				// With an exit name, it is placed between entry 62 and entry 38. Without one,
				// those two entries are joined into a single play-list entry.
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
				}
				
				// The destination is added after the side word, and only when its phoneme survived
				// the check.
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		} else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			// The exit part is built the same way as at zero distance, but here it follows the
			// distance and the optional entry 33.
			if (strExitSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(38));
			}
			
			if (strToSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strToSAMPA);
			}
		} else {
			// This path always opens with entry 34 and the distance, and never adds entry 33.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);

			if (strExitSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(38));
			}
			
			if (strToSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strToSAMPA);
			}
		}
	}

	/**
	 * Right exit, the same as guideExitLeft except that entry 39 gives the side in place of entry
	 * 38.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter,
			String szExit, String szExitPhoneme,
			String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strExitSAMPA = "";
		String strToSAMPA = "";

		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		} else if (szExit.length() > 0) {
			strExitSAMPA = ", " + szExit;
		}
		
		if (szNextStPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strExitSAMPA)) {
			strExitSAMPA = "";
		}
		
		if (checkCurrentSAMPA(strToSAMPA)) {
			strToSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(39));
			} else {
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62)
							+ ", " + getTTSTextMgr().getText(39));
				}
				
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		} else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			if (strExitSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(39));
			}
			
			if (strToSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strToSAMPA);
			}
		} else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);

			if (strExitSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62)
						+ ", " + getTTSTextMgr().getText(39));
			}
			
			if (strToSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strToSAMPA);
			}
		}
	}
	
	/**
	 * Left ramp, spoken as entry 57 joined with entry 38 in one play-list entry. The destination
	 * phoneme follows with the 66/64 connector chosen by bTowardForNext.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				// With a hint, entry 33 comes before the ramp phrase and no destination is spoken.
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(57)
						+ ", " + getTTSTextMgr().getText(38));
			} else {
				// Without a hint, the ramp phrase is always spoken, and the connector and phoneme
				// follow only when a phoneme survived the check.
				addTTSPlayList(" " + getTTSTextMgr().getText(57)
						+ ", " + getTTSTextMgr().getText(38));

				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(57)
					+ ", " + getTTSTextMgr().getText(38));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(57)
					+ ", " + getTTSTextMgr().getText(38));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * Right ramp, the same as guideRampLeft with entry 39 as the side word.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme,
			boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(57)
						+ ", " + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(57)
						+ ", " + getTTSTextMgr().getText(39));

				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					} else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}

        else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(57)
					+ ", " + getTTSTextMgr().getText(39));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}

		else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(57)
					+ ", " + getTTSTextMgr().getText(39));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * Roundabout-style ordinal exit. Exit numbers 1 to 10 map in order to entries 23 to 32, for
	 * example exit 3 gives entry 25. Neither nCode nor the distance value is spoken; lMeter only
	 * chooses between the zero and non-zero layouts.
	 */
	@Override
	public void guideOrdinalExit(final long nCode, final long lMeter, long lExitNum,
			String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme,
			boolean bNextHint) {
		String strOrdinalExit = null;

		// lExitNum is narrowed to int before matching, and only 1 to 10 get an ordinal entry.
		switch ((int) lExitNum) {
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

		// Zero, negative and over-10 exit numbers all fall back to entry 62, so something is
		// always spoken.
		default:
			strOrdinalExit = getTTSTextMgr().getText(62);
			break;
		}
		
		// Destination phoneme, with the next street preferred over the sign and the same
		// suppression check as the other methods.
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		// At zero, the hint adds entry 33 before the ordinal. The destination is added whether or
		// not there is a hint, which differs from the turn methods.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + strOrdinalExit);
			} else {
				// Without a hint, the ordinal is added with no leading space, so it starts the
				// sentence directly.
				addTTSPlayList(strOrdinalExit);
			}
			
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		} else {
			// At any non-zero distance only the ordinal and the destination are spoken;
			// makeDistPlayList is never called here.
			addTTSPlayList(" " + strOrdinalExit);
			
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Via-point arrival. It speaks entry 42 as the via-point name and then a side word chosen from
	 * the sign of a degree value supplied by the native core.
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex,
			final long nCode, final long lMeter, final boolean bNextHint) {
		// The native call writes its result into this one-element array. A negative value selects
		// entry 38, a positive one entry 39, and zero adds no side word.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);

		int lDegree10 = blDegree10[0];
		// Entry 42 is used as is: it is not wrapped in SAMPA markers and not passed to
		// checkCurrentSAMPA, so it is spoken in every branch.
		String strViaSAMPA = getTTSTextMgr().getText(42);
		
		// At zero, a hint gives entries 33 and 35, and no hint gives entry 41. The via-point name
		// and side word follow in both cases.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33)
						+ ", " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				// The side word is added only for a non-zero degree, after the name.
				if (lDegree10 < 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			} else {
				// Entry 41 is used only here, for arrival at zero distance without a hint.
				addTTSPlayList(" "
						+ getTTSTextMgr().getText(41));
				addTTSPlayList(" " + strViaSAMPA);
				if (lDegree10 < 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		} else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(35));
			addTTSPlayList(" " + strViaSAMPA);

            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
		} else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(35));
			addTTSPlayList(" " + strViaSAMPA);

            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
		}
	}

	/**
	 * Destination arrival. The destination name comes from the path's SAMPA text, or else from the
	 * house number of the destination point. The side word is chosen from the native degree
	 * result, as in guideViaPointArrive.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex,
			final long nCode, final long lMeter, final boolean bNextHint) {
		// The destination point is needed as bytes for the native degree lookup below.
		ENPOINT pt = pathIndex.GetDestPoint();

		int[] blDegree10 = new int[1];
		// As with via points, the degree comes back in the first element of the array. Its sign
		// chooses entry 38 or 39, and zero chooses neither.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);

		int lDegree10 = blDegree10[0];
		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();

		// A null destination SAMPA is treated as empty, so the house-number fallback runs instead
		// of throwing.
		if (strTemp == null) {
			strTemp = "";
		}

		// A SAMPA name that checkCurrentSAMPA accepts is dropped entirely. In that case the house
		// number is not tried, because the fallback is in the else branch.
		if (strTemp.length() > 0) {
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();

			if (checkCurrentSAMPA(strDestSAMPA)) {
				strDestSAMPA = "";
			}
		} else {
			// GetHouseNo() must return non-null here, since length() is called on it. An empty
			// house number leaves strDestSAMPA empty.
			if (pathIndex.m_DestPoint.GetHouseNo().length() > 0)
			{
				String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();

				// house numbers like "50-127" are spoken with a space
				if (strHouseNo.indexOf("-") != -1) {
					// Every hyphen is replaced, not only the first.
					strHouseNo = strHouseNo.replace('-', ' ');
				}

				strDestSAMPA = String.format(
						"%s, %s",
						getTTSTextMgr().getText(36), strHouseNo);
				// Set only on the house-number path; nothing in this class clears it.
				m_isDestHouseNumber = true;
			}
		}

		// At zero, a hint gives entries 33, 35 and 40 joined by spaces, and no hint gives entry
		// 37. The destination name and side word follow in both cases.
		if (lMeter == 0) {
			if (bNextHint) {
				// The destination name is spoken even with a hint, unlike the turn methods, which
				// drop the street when a hint is set.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " "
						+ getTTSTextMgr().getText(35) + " "
						+ getTTSTextMgr().getText(40));
				
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                } else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }
			} else {
				// Entry 37 appears only here, for arrival at zero distance without a hint.
				addTTSPlayList(" " + getTTSTextMgr().getText(37));

				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                } else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }
			}
		} else if (nCode == -1)
		{
			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (lMeter < 724) {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}

			addTTSPlayList(" " + getTTSTextMgr().getText(35) + " "
					+ getTTSTextMgr().getText(40));
			
			if (strDestSAMPA.length() > 0) {
				addTTSPlayList(" " + strDestSAMPA);
			}
			
            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
		} else {
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(35) + " "
					+ getTTSTextMgr().getText(40));

			if (strDestSAMPA.length() > 0) {
				addTTSPlayList(" " + strDestSAMPA);
			}
			
            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
		}
	}
}
