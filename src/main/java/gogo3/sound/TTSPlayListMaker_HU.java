/*
 * Builds spoken navigation prompts by overriding the guide methods of TTSPlayListMaker_EN. Each
 * method appends text pieces with addTTSPlayList in the order they should be heard. Every guide
 * method uses one of three layouts: an lMeter of zero gives the prompt for the maneuver itself, an
 * nCode of -1 gives a distance-led prompt whose opening depends on whether lMeter exceeds 8047,
 * and any other call gives a shorter distance-led prompt. Phrases come from
 * getTTSTextMgr().getText by numeric id and distances from makeDistPlayList. Street, sign or exit
 * phonemes are wrapped between getStartSAMPA and getEndSAMPA, and are dropped when
 * checkCurrentSAMPA returns true.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Declares no fields of its own. The play list, the text manager, the SAMPA markers and
 * m_isDestHouseNumber all come from the superclass, so changing a guide method only changes which
 * text ids it appends and in what order. Each piece carries its own leading space or comma, so the
 * order of the addTTSPlayList calls is the order of the spoken phrase.
 */
public class TTSPlayListMaker_HU extends TTSPlayListMaker_EN
{
	/**
	 * Only forwards ttsMgr to the superclass constructor; nothing else is set up here.
	 */
	public TTSPlayListMaker_HU(TTSMgr ttsMgr)
	{
		super(ttsMgr);
	}
	
	// Guidance
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// The name to announce is the next street's phoneme if it is non-empty, otherwise the
		// sign's phoneme, wrapped in the start and end SAMPA markers. szNextSt and szSign
		// themselves are not read. Both phoneme strings must be non-null, because length() is
		// called on them. When both are empty, strSAMPA stays empty and no name piece is added
		// below.
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		// checkCurrentSAMPA is called even on an empty string. Whenever it returns true the name
		// is cleared, so the prompt ends with the turn phrase alone.
		if (checkCurrentSAMPA(strSAMPA))		strSAMPA = "";

		// Zero metres is tested before nCode, so at the maneuver itself nCode has no effect on the
		// output.
		if (lMeter == 0)
		{
			// With bNextHint set, text 33 and the turn phrase go out as a single piece and the
			// name is never spoken, even when strSAMPA is non-empty.
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(13));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if (strSAMPA.length() > 0) {
					// Text 63 is appended as its own piece directly before the name, and both are
					// added only when a name survived the check above.
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// For more than 8047 metres the opening piece is text 44. For 8047 or less it is text
			// 34, because the below-724 branch and the middle branch add the same piece. In
			// guideLeft and guideRight this opening comes before the distance from
			// makeDistPlayList.
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter<724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			makeDistPlayList(false, lMeter);
			// Text 33 follows the distance only in the long case. For example, lMeter 10000 yields
			// text 44, the distance for 10000, text 33, then ", " and text 13. lMeter 500 yields
			// text 34, the distance, then ", " and text 13.
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(", " + getTTSTextMgr().getText(13));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// Default form for any nonzero distance whose nCode is not -1: text 34, the distance,
			// text 13, then the optional name. No long-distance test is made, so 20000 metres gets
			// the same opening as 200.
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(13));
			if (strSAMPA.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Follows guideLeft with text 14 as the turn phrase. In the nCode -1 form the turn phrase is
	 * joined with a space rather than ", ", and in both distance-led forms the text 63 piece
	 * starts with " , " instead of ", ".
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// Same name choice as guideLeft: the next-street phoneme first, then the sign phoneme,
		// each wrapped in the SAMPA markers. Both arguments must be non-null.
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))		strSAMPA = "";

		// Zero metres wins over any nCode. bNextHint then collapses the prompt to text 33 plus
		// text 14 and skips the name.
		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(14));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// The opening text 44 or 34 precedes makeDistPlayList here, as in guideLeft. The bear,
			// sharp and keep methods put the distance first.
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter<724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			// Example: lMeter 8048 gives text 44, the distance, text 33, then text 14. lMeter 8047
			// gives text 34, the distance, and text 14 with no text 33.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(14));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// Default form: text 34, the distance and text 14, then text 63 and the name when one
			// is present.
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
	 * The turn phrase is text 17. bTowardForNext picks the piece placed before the name: text 66
	 * when set, text 63 otherwise. Unlike guideLeft, the distance-led forms call makeDistPlayList
	 * before the opening text 44 or 34.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if ( checkCurrentSAMPA( strSAMPA ) ) strSAMPA = "";

		// bNextHint at zero suppresses both the name and the bTowardForNext choice, leaving one
		// piece of text 33 and text 17.
		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(17));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , " + getTTSTextMgr().getText(63));

					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// Example: lMeter 9000 with nCode -1 yields the distance for 9000, text 44, text 33,
			// text 17, then text 66 or 63 and the name. lMeter 900 yields the distance, text 34,
			// text 17 and the same tail.
			makeDistPlayList(false, lMeter);

			if (lMeter>8047) addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(17));

			if (strSAMPA.length() > 0) {
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(63));

				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// Default form: the distance, text 34, text 17, then the optional connector and name.
			// No long-distance texts are added for any lMeter.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			addTTSPlayList(" "  + getTTSTextMgr().getText(17));
			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Same layout as guideBearLeft with text 18 as the turn phrase, including the
	 * distance-before-opening order and the choice of 66 or 63 on bTowardForNext.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA( strSAMPA )) strSAMPA = "";

		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(18));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , " + getTTSTextMgr().getText(63));

					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// Distances over 8047 metres add text 44 before and text 33 after the opening slot.
			// Exactly 8047 takes the text 34 path and gets no text 33.
			makeDistPlayList(false, lMeter);

			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(18));

			// The connector is chosen only when a name is present, so bTowardForNext has no effect
			// on a prompt without a name.
			if (strSAMPA.length() > 0) {
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(63));

				addTTSPlayList(" " + strSAMPA);
			}
		}
		else 
		{
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			addTTSPlayList(" "  + getTTSTextMgr().getText(18));
			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(63));

				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * The turn phrase is text 19. There is no bTowardForNext parameter, so text 63 always precedes
	 * the name.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA( strSAMPA )) strSAMPA = "";

		// At zero metres a hint gives a single combined piece of text 33 and text 19. Without the
		// hint, text 19 is followed by the optional name.
		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(19));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// Distance first, then text 44 or 34, then text 33 only above 8047 metres, then text
			// 19 and the optional name.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(19));
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// Default form: the distance, text 34, text 19, then text 63 and the name.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			addTTSPlayList(" "  + getTTSTextMgr().getText(19));
			if (strSAMPA.length() > 0){
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Same as guideSharpLeft with text 20. A name is added only when one of the two phonemes is
	 * non-empty and checkCurrentSAMPA returns false for the wrapped string.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA( strSAMPA )) strSAMPA = "";

		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(20));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if (strSAMPA.length() > 0){
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// Example: lMeter 724 is neither below 724 nor above 8047 but still gets text 34, just
			// as 723 does. Only 8048 and above switch to text 44 and add text 33.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" "  + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			addTTSPlayList(" " + getTTSTextMgr().getText(20));
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else
		{
			// Default form: the distance, text 34, text 20, then the optional text 63 and name.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			addTTSPlayList(" "  + getTTSTextMgr().getText(20));
			if (strSAMPA.length() > 0){
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * The turn phrase is text 15. Unlike the bear methods, the name comes before its connector: "
	 * , " with text 66 when bTowardForNext is set, text 64 otherwise. Text 63 is not used here.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";

		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(15));

				// The name is appended first and the connector after it, so a prompt without a
				// name ends at text 15 with no connector at all.
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
					if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
			}
		}
		else if (nCode == -1)
		{
			// Distance-led form: the distance, text 44 or 34, text 33 above 8047 metres, text 15,
			// then the name and its trailing connector.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" "  + getTTSTextMgr().getText(33));

			addTTSPlayList(" "  + getTTSTextMgr().getText(15));

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
			}
		}
		else
		{
			// Default form: the distance, text 34, text 15, and the same name-then-connector tail.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			addTTSPlayList(" " + getTTSTextMgr().getText(15));
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
			}
		}
	}

	/**
	 * Identical to guideKeepLeft except that text 16 is the turn phrase.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";

		if (lMeter == 0)
		{
			if (bNextHint)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(16));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strSAMPA);
					if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				}
			}
		}
		else if (nCode == -1)
		{
			// Example: lMeter 12000 with a name and bTowardForNext false yields the distance, text
			// 44, text 33, text 16, the name, then " , " and text 64.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" "  + getTTSTextMgr().getText(33));

			addTTSPlayList(" "  + getTTSTextMgr().getText(16));

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
			}
		}
		else
		{
			// The default form ends with the same name and 66-or-64 piece, so all three layouts
			// finish the same way when a name is present.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			addTTSPlayList(" " + getTTSTextMgr().getText(16));
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
			}
		}
	} 

	/**
	 * Uses only the current street's phoneme, with no sign fallback, so an empty
	 * szCurrentStPhoneme means no name is spoken. The phrase is text 46, and text 63 precedes any
	 * name. In the nCode -1 form, distances over 8047 metres add text 12 after the opening, where
	 * the turn methods add text 33.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
	{
		String strSAMPA = "";
		// szCurrentSt itself is not read; only its phoneme string, which must be non-null.
		if (szCurrentStPhoneme.length() > 0) strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))		strSAMPA = "";

		// A hint at zero metres gives one piece of text 33 and text 46 and drops the name.
		if (lMeter == 0) {
			if (bNextHint) addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(46));
			else{
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if (strSAMPA.length() > 0){
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else if (nCode == -1){
			// Example: lMeter 9000 yields the distance, text 44, text 12, text 46, then the
			// optional name. lMeter 3000 yields the distance, text 34 and text 46.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList( " "  +getTTSTextMgr().getText(12));
			addTTSPlayList(" "  + getTTSTextMgr().getText(46));
			if (strSAMPA.length() > 0){
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
		else {
			// Default form: the distance, text 34, text 46, then the optional text 63 and name.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			addTTSPlayList(" " + getTTSTextMgr().getText(46));
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

	/**
	 * Builds two names: strExitSAMPA for the exit and strToSAMPA for where the exit leads. The
	 * exit name is the wrapped exit phoneme, or else the plain szExit text prefixed with ", ". The
	 * destination name is the next-street phoneme, or else the sign phoneme. Each name passes
	 * through checkCurrentSAMPA separately, so one can be dropped while the other stays.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "", strToSAMPA = "";
		// Example: an empty szExitPhoneme with szExit "A" gives ", A", and the later piece " " +
		// strExitSAMPA becomes " , A". szExit, szExitPhoneme and the other phoneme strings must be
		// non-null.
		if (szExitPhoneme.length() > 0)			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		else if (szExit.length() > 0)			strExitSAMPA = ", " + szExit;

		if (szNextStPhoneme.length() > 0) strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		// The plain-text fallback also goes through checkCurrentSAMPA, so it can be cleared
		// exactly like a wrapped phoneme.
		if (checkCurrentSAMPA(strExitSAMPA))	strExitSAMPA = "";
		if (checkCurrentSAMPA(strToSAMPA))	strToSAMPA = "";

		if (lMeter == 0)
		{
			// This piece has no leading space, unlike the other first pieces. bNextHint also drops
			// both names here.
			if (bNextHint) addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			else
			{
				// With an exit name, text 62, the name and text 38 go out as three pieces. Without
				// one, text 62 and text 38 are joined by ", " into a single piece.
				if (strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62)); addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));

				// Text 65 and the destination name follow the exit phrase only when strToSAMPA
				// survived the check.
				if (strToSAMPA.length() > 0){
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" "  + strToSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// The distance, text 44 or 34, text 33 above 8047 metres, then the same exit and
			// destination pieces as the zero case.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047) addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" "  + strExitSAMPA);

				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			}
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));

			if (strToSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" "  + strToSAMPA);
			}
		}
		else
		{
			// Default form: the distance, text 34, then the exit pieces and the optional text 65
			// and destination name.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			if (strExitSAMPA.length() > 0) {
				addTTSPlayList(" " +  getTTSTextMgr().getText(62));
				addTTSPlayList(" "  + strExitSAMPA);
				addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
			}
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", "  + getTTSTextMgr().getText(38));

			if (strToSAMPA.length() > 0){
				addTTSPlayList(" "  + getTTSTextMgr().getText(65));
				addTTSPlayList(" "  + strToSAMPA);
			}
		}
	}

	/**
	 * Same as guideExitLeft with text 39 in place of text 38 after the exit phrase. The same exit
	 * fallback and the two independent checkCurrentSAMPA calls apply.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "", strToSAMPA = "";
		// The exit name falls back to ", " plus the plain szExit only when the exit phoneme is
		// empty. If both are empty, the exit phrase is spoken without a name.
		if (szExitPhoneme.length() > 0)		strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		else if (szExit.length() > 0)	strExitSAMPA = ", " + szExit;

		if (szNextStPhoneme.length() > 0)	strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strExitSAMPA))	strExitSAMPA = "";
		if (checkCurrentSAMPA(strToSAMPA))	strToSAMPA = "";

		if (lMeter == 0)
		{
			// The hinted piece begins without a space, and neither name is spoken.
			if (bNextHint) addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			else
			{
				if (strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" "  + strExitSAMPA);
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
				else addTTSPlayList(" "  + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));

				if (strToSAMPA.length() > 0)
				{
					addTTSPlayList(" "  + getTTSTextMgr().getText(65));
					addTTSPlayList(" "  + strToSAMPA);
				}
			}
		}
		else if (nCode == -1)
		{
			// Example: lMeter 10000 with both names yields the distance, text 44, text 33, text
			// 62, the exit name, text 39, text 65 and the destination name.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" "  + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));

			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);

				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));

			if (strToSAMPA.length() > 0)
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(65));
				addTTSPlayList(" "+ strToSAMPA);
			}
		} 
		else
		{
			// Default form: the distance, text 34, then the exit and destination pieces.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList(" " +getTTSTextMgr().getText(62));
				addTTSPlayList(" " + strExitSAMPA);
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			}
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));

			if (strToSAMPA.length() > 0)
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strToSAMPA);
			}
		}
	}

	/**
	 * The ramp phrase is text 57 joined to text 38 by ", " in one piece. The name follows it, then
	 * " , " with text 66 or 64 chosen by bTowardForNext, the same tail as the keep methods.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";

		if (lMeter == 0)
		{
			// With a hint, texts 33, 57 and 38 form one piece and no name is spoken.
			if (bNextHint) addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
			else
			{
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
					if (bTowardForNext) addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
				}
			}
		}
		else if (nCode == -1)
		{
			// The distance, text 44 or 34, text 33 only above 8047 metres, the ramp piece, then
			// the optional name and connector.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" "  + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
			}
		}
		else
		{
			// Default form: the distance, text 34, the ramp piece, and the optional name and
			// connector.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));

			addTTSPlayList(" "  + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" "  + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
			}
		}
	}

	/**
	 * Same layout as guideRampLeft with text 39 after text 57.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)		strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		else if (szSignPhoneme.length() > 0)	strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

		if (checkCurrentSAMPA(strSAMPA))		strSAMPA = "";

		if (lMeter == 0)
		{
			if (bNextHint) addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", "  + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));
			else {
				addTTSPlayList(" "  + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strSAMPA);
					if (bTowardForNext) addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					else addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
				}
			}
		}
		else if (nCode == -1) {
			// Example: lMeter 600 is below 724 and gets text 34, the same as any value up to 8047.
			// The prompt is the distance, text 34, the ramp piece, then the name and text 66 or
			// 64.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" "  + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" "  + getTTSTextMgr().getText(33));

			addTTSPlayList(" "  + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , " + getTTSTextMgr().getText(64));
			}
		}
		else
		{
			// Default form: the distance, text 34, texts 57 and 39, then the optional name and
			// connector.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));

			addTTSPlayList(" "  + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));

			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" "  + strSAMPA);
				if (bTowardForNext) addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
				else addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
			}
		}
	}

	/**
	 * Takes no names; only the distance and text 21 are spoken.
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0) {
			// Here bNextHint adds text 33 as its own piece, and text 21 always follows. The turn
			// methods instead merge the two into a single piece.
			if (bNextHint) addTTSPlayList(" " + getTTSTextMgr().getText( 33 ));
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		}
		else if (nCode == -1)
		{
			// Distance-led form: the distance, text 44 or 34, text 33 above 8047 metres, then text
			// 21.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));

			if (lMeter > 8047) addTTSPlayList(" "  + getTTSTextMgr().getText(33));

			addTTSPlayList(" "  + getTTSTextMgr().getText(21));
		}
		else
		{
			// Default form: the distance, text 34, text 21.
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" "  + getTTSTextMgr().getText(34));
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		}
	}

	/**
	 * Same three-way structure as guideRoundAbout, with text 58 as the phrase.
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if (bNextHint) addTTSPlayList(" "  + getTTSTextMgr().getText(33));
			addTTSPlayList(" "  + getTTSTextMgr().getText(58));
		}
		else if (nCode == -1)
		{
			// The distance comes first, then text 44 or 34, then text 33 only above 8047 metres.
			makeDistPlayList(false, lMeter);
			if (lMeter>8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			else if (lMeter < 724) addTTSPlayList(" " + getTTSTextMgr().getText(34));
			else addTTSPlayList(" " + getTTSTextMgr().getText(34));
			if (lMeter > 8047) addTTSPlayList(" "  + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		}
		else
		{
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		}
	}

	/**
	 * The phrase is texts 53 and 56 joined by a space in one piece. The overpass and underpass
	 * methods use the same pattern with 54 and 55.
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56) );
		}
		else if (nCode == -1)
		{
			// Example: lMeter 8100 yields the distance, text 44, text 33, then texts 53 and 56.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if ( lMeter > 8047 ) 
					addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );

			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 56 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 56 ) );
		}
	}

	/**
	 * The phrase is text 47, reached through the same zero, nCode -1 and default layouts.
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " "  + getTTSTextMgr().getText(47) );
		}
		else if (nCode == -1)
		{
			// Distance first, then text 44 or 34, text 33 above 8047 metres, then text 47.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if ( lMeter > 8047 ) addTTSPlayList( " "  + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 47 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 47 ) );
		}
	}

	/**
	 * The phrase is text 48, with the same layouts as guideBoardFerry.
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 48 ) );
		}
		else if (nCode == -1)
		{
			// Example: lMeter 5000 yields the distance, text 34 and text 48, with no text 33.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else 
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 48 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 48 ) );
		}
	}

	/**
	 * Announces a via point. It speaks text 35 (or text 41 at zero metres without a hint), then
	 * text 42 as the via-point name, then a side piece chosen from the bearing that
	 * EnNavCore2Activity reports. Text 42 is not wrapped in SAMPA markers and is not passed to
	 * checkCurrentSAMPA.
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The one-element array acts as an out parameter: GetDegreeOfViaPointOnPath writes index
		// 0, and the value is read right after the call.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];

		String strViaSAMPA = getTTSTextMgr().getText(42);

		if (lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) + ", "  + getTTSTextMgr().getText(35) );
				addTTSPlayList( " "  + strViaSAMPA );
				// A negative lDegree10 adds text 38, a positive one adds text 39, and zero adds no
				// side piece. For example, -150 gives " , " and text 38, while 0 gives nothing.
				if( lDegree10 < 0 ) addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
				else if( lDegree10 > 0 ) addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
				
			}
			else
			{
				// Without a hint, zero metres opens with text 41 rather than text 35.
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
				addTTSPlayList(" "  + strViaSAMPA);
				if( lDegree10 < 0 ) addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
				else if( lDegree10 > 0 ) addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
			}
		}
		else if (nCode == -1)
		{
			// Distance-led form: the distance, text 44 or 34, text 33 above 8047 metres, then text
			// 35, the via-point text and the side piece.
			makeDistPlayList(false, lMeter);
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );

			addTTSPlayList( " " + getTTSTextMgr().getText(35));
			addTTSPlayList( " " + strViaSAMPA );
			if( lDegree10 < 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
			else if( lDegree10 > 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
		}
		else
		{
			// Default form: the distance, text 34, text 35, the via-point text, then the side
			// piece from lDegree10.
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 35 ));
			addTTSPlayList( " " + strViaSAMPA );
			if( lDegree10 < 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
			else if( lDegree10 > 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
		}
	}

	/**
	 * Announces arrival at the destination taken from pathIndex. It speaks a destination name or a
	 * house-number phrase, then a side piece from the bearing computed for the destination point.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		ENPOINT pt = pathIndex.GetDestPoint();

		int[] blDegree10 = new int[1];
		// The destination point is converted with StringUtil.ENPOINT2Byte before being passed to
		// GetDegreeOfDestinationOnPath, and the result comes back in blDegree10[0].
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];

		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		// GetDestSAMPA may return null; it is mapped to an empty string so the length test below
		// cannot throw.
		if ( strTemp == null ) strTemp = "";

		if ( strTemp.length() > 0 )
		{
			// Only a non-empty destination phoneme is wrapped and checked with checkCurrentSAMPA.
			// The house-number fallback below is never checked.
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();
			if ( checkCurrentSAMPA(strDestSAMPA) )		strDestSAMPA = "";
		}
		else if ( pathIndex.m_DestPoint.GetHouseNo().length() > 0 )
		{
			// Reached only when no phoneme exists and GetHouseNo returns a non-empty string.
			// GetHouseNo must not return null, since length() is called on it.
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();

			// Example: text 36 with house number "12" formats to text 36 followed by ", 12".
			strDestSAMPA = String.format( "%s, %s", getTTSTextMgr().getText(36), strHouseNo );

			// The inherited flag is set to true only in this branch. This method never sets it
			// back to false, so an earlier value stays when a phoneme is found.
			m_isDestHouseNumber = true;
		}

		if (lMeter == 0)
		{
			if(bNextHint)
			{
				// Unlike the turn methods, bNextHint here still speaks the name: texts 33, 35 and
				// 40 joined by spaces, then the name, then the side piece.
				addTTSPlayList( " "+ getTTSTextMgr().getText( 33 ) + " " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40) );
				if( strDestSAMPA.length() > 0 )
					addTTSPlayList( " " + strDestSAMPA );

				if( lDegree10 < 0 )	addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
				else if( lDegree10 > 0) addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
			}
			else
			{
				// Without the hint, zero metres uses text 37 in place of texts 35 and 40.
				addTTSPlayList( " "+ getTTSTextMgr().getText(37));
				if( strDestSAMPA.length() > 0 )			addTTSPlayList( " " + strDestSAMPA );

				// The side piece follows the same sign rule as the via point: negative gives text
				// 38, positive gives text 39, zero gives nothing.
				if( lDegree10 < 0 )					addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
				else if( lDegree10 > 0)				addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
			}
		}
		else if (nCode == -1)
		{
			// Distance-led form: the distance, text 44 or 34, text 33 above 8047 metres, texts 35
			// and 40, the optional name, then the side piece.
			makeDistPlayList( false, lMeter );

			if ( lMeter > 8047 ) addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if( lMeter < 724 ) addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if (lMeter > 8047) addTTSPlayList( " "+ getTTSTextMgr().getText(33));

			addTTSPlayList( " "+ getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40) );

			if( strDestSAMPA.length() > 0 ) addTTSPlayList( " "+ strDestSAMPA );

			if( lDegree10 < 0 )		addTTSPlayList( " , "+ getTTSTextMgr().getText(38) );
			else if( lDegree10 > 0 )	addTTSPlayList( " , "+ getTTSTextMgr().getText(39) );
		}
		else
		{
			// Default form: the distance, text 34, texts 35 and 40, the optional name, and the
			// side piece.
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " "+ getTTSTextMgr().getText(34));
			addTTSPlayList( " "+ getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40) );

			if( strDestSAMPA.length() > 0 ) addTTSPlayList( " "+ strDestSAMPA );

			if( lDegree10 < 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(38) );
			else if( lDegree10 > 0 )
				addTTSPlayList( " , " + getTTSTextMgr().getText(39) );
		}
	}

	/**
	 * The phrase is texts 53 and 54 joined by a space. There are no names, and the layouts match
	 * guideEnterTunnel.
	 */
	@Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(54) );
		}
		else if (nCode == -1)
		{
			// Example: lMeter 300 yields the distance, text 34, then texts 53 and 54.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if ( lMeter > 8047 ) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );

			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 54 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 54 ) );
		}
	}

	/**
	 * The phrase is texts 53 and 55 joined by a space, with the same layouts as
	 * guideEnterOverpass.
	 */
	@Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 55 ) );
		}
		else if (nCode == -1)
		{
			// Distance first, then text 44 or 34, text 33 above 8047 metres, then the underpass
			// phrase.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if ( lMeter > 8047 ) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 55 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 53 ) + " " + getTTSTextMgr().getText( 55 ) );
		}
	}

	/**
	 * The phrase is text 67, with the same zero, nCode -1 and default layouts as the other
	 * name-free methods.
	 */
	@Override
	public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint)
	{
		if (lMeter == 0)
		{
			if(bNextHint) addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 67 ) );
		}
		else if (nCode == -1)
		{
			// Example: lMeter 20000 yields the distance, text 44, text 33 and text 67. Any nonzero
			// lMeter with another nCode yields the distance, text 34 and text 67.
			makeDistPlayList( false, lMeter );
			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 44 ) );
			else if ( lMeter < 724 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			else 
				addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );

			if ( lMeter > 8047 )
				addTTSPlayList( " " + getTTSTextMgr().getText( 33 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 67 ) );
		}
		else
		{
			makeDistPlayList( false, lMeter );
			addTTSPlayList( " " + getTTSTextMgr().getText( 34 ) );
			addTTSPlayList( " " + getTTSTextMgr().getText( 67 ) );
		}
	}
}
