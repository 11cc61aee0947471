/*
 * Builds Swedish voice-guidance phrases for each kind of manoeuvre by appending text fragments to
 * the play list inherited from the English maker, overriding its guide methods one for one. Most
 * methods follow the same path. First they resolve a spoken name, a phoneme wrapped between the
 * getStartSAMPA and getEndSAMPA markers that is dropped when checkCurrentSAMPA returns true. Then
 * they branch on lMeter being zero, on nCode being -1 and on the distance threshold 8047.
 * Fragments come either from numbered texts of getTTSTextMgr or from literal Swedish strings, and
 * each addTTSPlayList call queues one entry, so the call order is the spoken order. Whenever
 * lMeter is non-zero, every method except the toll-gate one calls makeDistPlayList after the
 * lead-in text and before the manoeuvre phrase.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Swedish variant of TTSPlayListMaker_EN. It declares no fields of its own and relies on the
 * superclass for the play list, the text manager, the SAMPA markers, the distance phrasing and the
 * destination house-number flag.
 */
public class TTSPlayListMaker_SE extends TTSPlayListMaker_EN 
{
	/**
	 * Hands the shared TTSMgr straight to the superclass; nothing else is set up here.
	 */
	public TTSPlayListMaker_SE(TTSMgr ttsMgr)
	{
		super(ttsMgr);
	}
	
	/**
	 * 안내문구 생성함수. - Left
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		// strSAMPA starts empty, so when neither phoneme is given every later length check skips
		// the name phrase.
		String strSAMPA = "";

		// The next-street phoneme takes priority over the sign phoneme, so at most one of them is
		// spoken. Both strings must be non-null, because length() is called on them directly and a
		// null would throw a NullPointerException.
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		// If checkCurrentSAMPA returns true for the wrapped name, the name is cleared and the
		// phrase ends after the turn text. When no phoneme exists, the empty string is also passed
		// to this check.
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }

		// At zero metres no distance is spoken. bNextHint then switches to a literal "sedan"
		// string and leaves out the street name altogether, even when one was resolved.
		if (lMeter == 0) {
			if (bNextHint) {
				// `sväng sedan vänster
				addTTSPlayList(" sväng sedan vänster");
			}
			else { 
				//`svänga vänster + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				// The name is queued as two entries, text 63 with a leading comma and then the
				// wrapped phoneme, and only when a name survived the check above.
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// With nCode -1 the lead-in depends on distance: above 8047 it is text 44, and any
			// other distance, below 724 or not, gets text 34. Text 34 is also the lead-in used for
			// every other nCode.
			if (nCode == -1) {
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

				//`sväng sedan vänster
				if (lMeter > 8047L) {
					// Above 8047 the literal "sväng sedan vänster" replaces text 13. Example:
					// nCode -1 and 10000 metres queue text 44, the distance, this literal and then
					// the name. At 500 metres the queue is text 34, the distance and text 13.
					addTTSPlayList(" sväng sedan vänster");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(13));
				}

				// The name is appended in both distance cases, including the far one that uses the
				// literal string.
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// For any nCode other than -1 the lead-in is always text 34, whatever the
				// distance, so neither threshold plays a part in this branch.
				makeDistPlayList(false, lMeter);

				//`sväng vänster 
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Right
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// Resolves the name exactly as guideLeft does. Only the turn text (14) and the literal
		// "höger" strings differ.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		// At zero metres the hint literal again replaces the whole phrase, and the name is not
		// spoken.
		if (lMeter == 0) {
			if (bNextHint) {
				// `sväng sedan höger
				addTTSPlayList(" sväng sedan höger");

			}
			else {
//				`svänga höger + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(14));

				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{

			// Uses the same distance split as guideLeft. Above 8047 the literal string is used,
			// and at or below it text 14 is used.
			if (nCode == -1) {
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

				//`sväng sedan höger
				if (lMeter > 8047L) {
					addTTSPlayList(" sväng sedan höger");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(14));
				}
				
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
//				`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// The distance has to be queued before text 14 so that the spoken order is
				// lead-in, distance, then turn.
				makeDistPlayList(false, lMeter);

				//`sväng höger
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
	 * 안내문구 생성함수. - Bear Left
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Resolves the name as the plain turn methods do. bTowardForNext only changes which text
		// introduces that name.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			if (bNextHint) {
				// `ta sedan av till vänster
				addTTSPlayList(" ta sedan av till vänster");

			}
			else {
//				`bear left  + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				
				if(strSAMPA.length() > 0)
				{
					// bTowardForNext picks text 66 over text 63 as the name's introduction. It has
					// no effect when the name was cleared or never found.
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);

				//`ta sedan av till vänster
				if (lMeter > 8047L) {
					// Beyond 8047 the literal "ta sedan av till vänster" is spoken in place of
					// text 17. This is the same wording as the zero-metre hint.
					addTTSPlayList(" ta sedan av till vänster");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(17));
				}
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// In this non-minus-one branch, text 17 always follows the distance, whatever the
				// distance is.
				makeDistPlayList(false, lMeter);

				//`bear left
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Bear Right
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Mirror of guideBearLeft that uses text 18 and the "höger" literals.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			if (bNextHint) {
				// `ta sedan av till höger
				addTTSPlayList(" ta sedan av till höger");

			}
			else {
//				`bear right  + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				
				if(strSAMPA.length() > 0)
				{
					// Text 66 or text 63 introduces the name here as well. The choice between them
					// depends only on bTowardForNext.
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);

				//`ta sedan av till höger
				if (lMeter > 8047L) {
					// Above 8047 the literal replaces text 18, and the name is still appended
					// after it.
					addTTSPlayList(" ta sedan av till höger");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(18));
				}
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`bear right
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - KEEP Left
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Resolves the name in the same way. Keep manoeuvres differ from bear ones in their
		// fallback introduction text.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			if (bNextHint) {
				// `håll sedan vänster
				addTTSPlayList(" håll sedan vänster");

			}
			else {
//				`keep left  + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				
				if(strSAMPA.length() > 0)
				{
					// When bTowardForNext is false, keep manoeuvres use text 64 rather than the 63
					// used by bear and turn manoeuvres. Text 66 is shared by all the methods that
					// take bTowardForNext.
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);

				//`keep left
				if (lMeter > 8047L) {
					// Above 8047 the literal "håll sedan vänster" replaces text 15, and it is the
					// same string as the zero-metre hint.
					addTTSPlayList(" håll sedan vänster");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(15));
				}
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// Text 15 follows the distance regardless of distance in this branch.
				makeDistPlayList(false, lMeter);

				//`keep left
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - KEEP Right
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Mirror of guideKeepLeft, with text 16 and the "höger" literals.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			if (bNextHint) {
				// `håll sedan höger
				addTTSPlayList(" håll sedan höger");
			}
			else {
//				`keep right  + SAMPA
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				
				if(strSAMPA.length() > 0)
				{
					// Uses text 66 or text 64, chosen in the same way as for keep left.
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);

				//`håll sedan höger
				if (lMeter > 8047L) {
					// Beyond 8047 the literal replaces text 16.
					addTTSPlayList(" håll sedan höger");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(16));
				}
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`keep right
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Make U-Turn
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
	{
		// Only the current-street phoneme is used and there is no sign fallback. An empty
		// szCurrentStPhoneme therefore always leaves the name out, and a null one would throw.
		String strSAMPA = "";
		if(szCurrentStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			// With a hint, texts 33 and 46 go into a single entry joined by a comma, and no street
			// name follows.
			if (bNextHint) {
//				`sedan, u-sväng
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
			}
			else {
//				`u-sväng	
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
			if (nCode == -1) {
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);

				// Above 8047 text 12 is queued before text 46 rather than replacing it, unlike the
				// turn methods, which swap in a literal string. Example: at 9000 metres the queue
				// is text 44, the distance, text 12, text 46 and then the name.
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(12));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if(strSAMPA.length() > 0)
				{
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// The distance comes first, then text 46, then the optional name introduced by
				// text 63.
				makeDistPlayList(false, lMeter);

				//`u-sväng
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
	 * 안내문구 생성함수. - Exit Left
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// Two names are tracked: the exit itself, and the street or sign reached after it. Each is
		// resolved and cleared on its own.
		String strExitSAMPA = "";
		String strToSAMPA = "";
		// The exit prefers its phoneme. Without one, the raw exit text is used with a ", " prefix
		// and without SAMPA markers, so it keeps its own separating comma when queued.
		if(szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if(szExit.length() > 0) {
			strExitSAMPA = ", " + szExit;
		}
		
		if(szNextStPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		// Each name is tested separately, so the exit name can survive while the following name is
		// dropped, or the other way round. The raw-name form is tested too.
		if(checkCurrentSAMPA(strExitSAMPA)) { strExitSAMPA = ""; }
		if(checkCurrentSAMPA(strToSAMPA)) { strToSAMPA = ""; }
		
		if (lMeter == 0) {
            if (bNextHint) {
//				`ta sedan av på
            	addTTSPlayList(" ta sedan av på" + getTTSTextMgr().getText(38));
            }
            else {
//				`avfart
//				`vänster
            	
            	if(strExitSAMPA.length() > 0)
				{
            		// With an exit name, text 62, the name and text 38 become three entries.
            		// Without one, text 62 and text 38 are joined into a single entry with a
            		// comma.
            		addTTSPlayList(" " + getTTSTextMgr().getText(62));
            		addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            	}
				else
				{
					addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(38));
				}
            	

				// The following street or sign is introduced by text 65 and is queued only if it
				// survived the check.
				if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
            }

        }
        else
        {

            // With nCode -1 the lead-in follows the same 8047 split as the turn methods.
            if (nCode == -1) {
                if (lMeter > 8047L) {
                	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
                else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
                else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
                makeDistPlayList(false, lMeter);

//				`ta sedan av på
                if (lMeter > 8047L) {
                	// Beyond 8047 the literal "ta sedan av på" leads and text 62 is not used. The
                	// exit name, if present, follows directly, and then text 38.
                	addTTSPlayList(" ta sedan av på");
                	
                	if(strExitSAMPA.length() > 0)
					{
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" , " + getTTSTextMgr().getText(38));
					}
					else {
						// Without an exit name only the side text is added. This entry starts with
						// ", " and has no leading space.
						addTTSPlayList(", " + getTTSTextMgr().getText(38));
					}
                }
                else {
//					`avfart
//					`vänster
                	
                	if (strExitSAMPA.length() > 0) {
                		addTTSPlayList(" " + getTTSTextMgr().getText(62));
                		addTTSPlayList(" " + strExitSAMPA);
    					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                	}
    				else {
    					addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(38));
    				}
                }

            	// The following-street name is appended after either distance case.
            	if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
            }
            else {
//				`in + dist
            	addTTSPlayList(" " + getTTSTextMgr().getText(34));
            	// For any other nCode, text 34 and the distance always come before the exit
            	// phrase.
            	makeDistPlayList(false, lMeter);

//				`Vänster
            	if (strExitSAMPA.length() > 0) {
            		addTTSPlayList(" " + getTTSTextMgr().getText(62));
            		addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            	}
				else {
					addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(38));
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
	 * 안내문구 생성함수. - Exit Right
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// Mirror of guideExitLeft, with text 39 as the side. The exit and following names are
		// resolved and cleared independently in the same way.
		String strExitSAMPA = "";
		String strToSAMPA = "";
		if(szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
		}
		else if(szExit.length() > 0) {
			// The raw exit text is the fallback, prefixed with ", ", when no exit phoneme is
			// given.
			strExitSAMPA = ", " + szExit;
		}
		
		if(szNextStPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strExitSAMPA)) { strExitSAMPA = ""; }
		if(checkCurrentSAMPA(strToSAMPA)) { strToSAMPA = ""; }
		
		if (lMeter == 0) {
            if (bNextHint) {
//				`ta sedan av på
            	addTTSPlayList(" ta sedan av på" + getTTSTextMgr().getText(39));
            }
            else {
//				${exit path name} avfart
//				`höger
            	if(strExitSAMPA.length() > 0)
            	{
            		// With an exit name the queue is text 62, the name and text 39. Without one,
            		// text 62 and text 39 are joined into one entry.
            		addTTSPlayList(" " + getTTSTextMgr().getText(62));
            		addTTSPlayList(" " + strExitSAMPA);
            		addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            	}
            	else {
            		addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(39));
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

            if (nCode == -1) {
                if (lMeter > 8047L) {
                	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
                else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
                else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
                makeDistPlayList(false, lMeter);

//				`ta sedan av på
                if (lMeter > 8047L) {
                	// Above 8047 the literal "ta sedan av på" leads and text 62 is left out.
                	addTTSPlayList(" ta sedan av på");
                	
                	if(strExitSAMPA.length() > 0)
					{
						addTTSPlayList(" " + strExitSAMPA);
						addTTSPlayList(" , " + getTTSTextMgr().getText(39));
					}
					else {
						addTTSPlayList(", " + getTTSTextMgr().getText(39));
					}
                }
                else {
//					${exit path name} avfart
//					`höger
                	
                	if(strExitSAMPA.length() > 0)
                	{
                		addTTSPlayList(" " + getTTSTextMgr().getText(62));
                		addTTSPlayList(" " + strExitSAMPA);
                		addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                	}
                	else {
                		addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(39));
                	}
                }

            	// Text 65 and the following name come last in both distance cases.
            	if(strToSAMPA.length() > 0)
				{
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
            }
            else {
//				`in + dist
            	addTTSPlayList(" " + getTTSTextMgr().getText(34));
            	makeDistPlayList(false, lMeter);

//				`höger
            	if(strExitSAMPA.length() > 0)
            	{
            		addTTSPlayList(" " + getTTSTextMgr().getText(62));
            		addTTSPlayList(" " + strExitSAMPA);
            		addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            	}
            	else {
            		addTTSPlayList(" " +getTTSTextMgr().getText(62) + ", "+ getTTSTextMgr().getText(39));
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
	 * 안내문구 생성함수. - Ramp Left
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Resolves the name as the bear and keep methods do. Ramps use text 57 as their exit
		// phrase.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			// The hint literal carries the side (text 38) in the same entry and speaks no name.
			if (bNextHint) {
//				`ta sedan rampen, 
//				`vänster
				addTTSPlayList(" ta sedan rampen, " + getTTSTextMgr().getText(38));
			}
			else {
//				`lämna genom vägen, vänster
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
				// Ramp names fall back to text 64 when bTowardForNext is false, as the keep
				// methods do.
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			// With nCode -1, above 8047 the lead-in is text 44 and the ramp phrase is the literal
			// string. Otherwise the lead-in is text 34 and the phrase is text 57.
			if (nCode == -1) {
//				meter
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

//				`ta sedan rampen, 
//				`vänster
				if (lMeter > 8047L) {
					addTTSPlayList(" ta sedan rampen, " + getTTSTextMgr().getText(38));
				}
				else {
					// At or below 8047 the exit phrase is text 57 and text 38 in one entry,
					// separated by a comma.
					addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
				}

				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
//				`in + dist

				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// The distance has to come before the ramp phrase, and the optional name comes
				// after it.
				makeDistPlayList(false, lMeter);

//				`lämna genom vägen, vänster
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
				
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Ramp Right
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		// Mirror of guideRampLeft, with text 39 as the side.
		String strSAMPA = "";
		if(szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		}
		else if(szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		if(checkCurrentSAMPA(strSAMPA)) { strSAMPA = ""; }
		
		if (lMeter == 0) {
			if (bNextHint) {
//				`ta sedan rampen,
//				`höger 
				addTTSPlayList(" ta sedan rampen, " + getTTSTextMgr().getText(39));
			}
			else {
//				`lämna genom vägen, höger
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
				if(strSAMPA.length() > 0)
				{
					// Chooses text 66 or text 64 to introduce the name, depending on
					// bTowardForNext.
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
		else
		{
			if (nCode == -1) {
//				meter
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

//				`ta sedan rampen,
//				`höger
				if (lMeter > 8047L) {
					// Beyond 8047 the literal string and text 39 replace text 57 and text 39.
					addTTSPlayList(" ta sedan rampen, " + getTTSTextMgr().getText(39));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
				}
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
			else {
//				`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

//				`lämna genom vägen, höger
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
				
				if(strSAMPA.length() > 0)
				{
					if(bTowardForNext) {
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					}
					else {
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" " + strSAMPA);
				}
				
			}
		}
	}
	
	/**
	 * 안내문구 생성함수. - Enter Round-About
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) 
	{
		// No street or sign name is taken, so only the lead-in, the distance and a fixed phrase
		// are spoken. The highway, tunnel and ferry methods follow the same shape.
		if (lMeter == 0) {
			if (bNextHint) {
//				`kör sedan in i rondellen
				addTTSPlayList(" kör sedan in i rondellen");
			}
			else { 
				//`kör in i rondellen
				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			}
		}
		else
		{
			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

				// Above 8047 the literal string is used instead of text 21. Otherwise text 21
				// follows the distance.
				if (lMeter > 8047L) {
					//`kör sedan in i rondellen
					addTTSPlayList(" kör sedan in i rondellen");

				}
				else { 
					//`kör in i rondellen
					addTTSPlayList(" " + getTTSTextMgr().getText(21));
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`kör in i rondellen
				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Enter Highway
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
	{
		// Same structure as the roundabout method: the literal hint string at zero metres, and
		// text 58 otherwise.
		if (lMeter == 0) {
			if (bNextHint) {
//				`ta sedan motorväg
				addTTSPlayList(" ta sedan motorväg");
			}
			else {
//				`motorväg
				addTTSPlayList(" " + getTTSTextMgr().getText(58));
			}
		}
		else
		{
			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);

				
				// Above 8047 the literal hint wording is also used after the distance.
				if (lMeter > 8047L) {
					//`ta sedan motorväg
					addTTSPlayList(" ta sedan motorväg");
				}
				else {
					//`motorväg
					addTTSPlayList(" " + getTTSTextMgr().getText(58));
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`motorväg
				addTTSPlayList(" " + getTTSTextMgr().getText(58));

			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Enter Tunnel
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)
	{
		// Tunnel entry builds its non-hint phrase from texts 53 and 56, joined by a space in one
		// entry.
		if (lMeter == 0) {
			if (bNextHint) {
//				`kör sedan in i  tunnel
				addTTSPlayList(" kör sedan in i  tunnel");
			}
			else {
				//`in i  tunnel
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56));
			}
		}
		else
		{
			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);


				// Above 8047 the literal string replaces the text 53 and 56 pair.
				if (lMeter > 8047L) {
					//`kör sedan in i  tunnel
					addTTSPlayList(" kör sedan in i  tunnel");
				}
				else {
//					`in i  tunnel
					addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56));
				}

			}
			else {
//				`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

//				`in i  tunnel
				addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56));
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Go board Ferry
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) 
	{
		// Ferry boarding follows the roundabout shape, with text 47 as the fixed phrase.
		if (lMeter == 0) {
			if (bNextHint) {
//				`borda sedan färjan
				addTTSPlayList(" borda sedan färjan");
			}
			else {
//				`borda färjan
				addTTSPlayList(" " + getTTSTextMgr().getText(47));
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);


				// Beyond 8047 the literal replaces text 47.
				if (lMeter > 8047L) {
					//`borda sedan färjan
					addTTSPlayList(" borda sedan färjan");

				}
				else {
//					`borda färjan
					addTTSPlayList(" " + getTTSTextMgr().getText(47));
				}
			}
			else {
//				`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`borda färjan
				addTTSPlayList(" " + getTTSTextMgr().getText(47));
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Leave Ferry
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)
	{
		// Leaving the ferry follows the same shape, with text 48 as the fixed phrase.
		if (lMeter == 0) {
			if (bNextHint) {
//				`lämna sedan färjan
				addTTSPlayList(" lämna sedan färjan");
			}
			else {
				//`lämna färjan
				addTTSPlayList(" " + getTTSTextMgr().getText(48));
			}
		}
		else
		{

			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				//길이를 재어라
				makeDistPlayList(false, lMeter);


				// Above 8047 the literal string is used, and otherwise text 48 is used.
				if (lMeter > 8047L) {
					//`lämna sedan färjan
					addTTSPlayList(" lämna sedan färjan");
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(48));
				}
			}
			else {
//				`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				//`lämna färjan
				addTTSPlayList(" " + getTTSTextMgr().getText(48));
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Enter Toll gate
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
		// nCode is ignored in this method. At zero metres text 33 is added before texts 60 and 61
		// rather than replacing them, so the hint only prefixes the normal phrase.
		if (lMeter == 0) {
			if (bNextHint) {
//				`sedan
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			//`avgiftskrävande vägar
			//`ange
			addTTSPlayList(" " + getTTSTextMgr().getText(60) + " " + getTTSTextMgr().getText(61));
		}
		else
		{
//			`avgiftskrävande vägar
//			`ange i 
			addTTSPlayList(" " + getTTSTextMgr().getText(61) + " " + getTTSTextMgr().getText(43));
			// Here the distance is queued last, after texts 61 and 43, and there is no separate
			// lead-in text.
			makeDistPlayList(false, lMeter);
		}
	}
	
	/**
	 * 안내문구 생성함수. - Arrive at via point
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
        // ~경유지에 왼쪽방향으로 도착합니다. 
		
		int[] blDegree10 = new int[1];
		// GetDegreeOfViaPointOnPath writes its result into the one-element array, which is how
		// this call returns its value. Only the sign of lDegree10 is used below.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		
		// The via-point name is always text 42 rather than a phoneme. checkCurrentSAMPA is not
		// consulted, so the name is queued in every branch.
		String strViaSAMPA = getTTSTextMgr().getText(42);
        
		if (lMeter == 0) {
			if (bNextHint) {
//				`ankommer sedan till
				addTTSPlayList(" ankommer sedan till");
				addTTSPlayList(" " + strViaSAMPA);
                // A negative value adds text 38 and a positive one adds text 39. A value of zero
                // adds no side. For example, -15 queues text 38 after the via name.
                if( lDegree10 < 0 ) {
//					`vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }
                else if( lDegree10 > 0 ) {
//					`höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }

			}
			else {
//				När ni  kommer till ...
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
				addTTSPlayList(" " + strViaSAMPA);
                if( lDegree10 < 0 ) {
//					`vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
//					`höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{

			// With nCode -1 the lead-in follows the 8047 split.
			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);


				if (lMeter > 8047L) {
					//`ankommer sedan till
					addTTSPlayList(" ankommer sedan till");

				}
				else {
					// At or below 8047, text 35 introduces the via point. Text 41 is used only in
					// the zero-metre case without a hint.
					addTTSPlayList(" " + getTTSTextMgr().getText(35));

				}
				addTTSPlayList(" " + strViaSAMPA);
				if( lDegree10 < 0 ) {
//					`vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
//					`höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}

			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// In the non-minus-one branch the order is text 34, the distance, text 35, the via
				// name and then the optional side.
				makeDistPlayList(false, lMeter);

				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				if( lDegree10 < 0 ) {
//					`vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
//					`höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}

		}
	}
	
	/**
	 * 안내문구 생성함수. - Arrived at destination
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// The destination point is converted with StringUtil.ENPOINT2Byte before the call, and the
		// side comes back in blDegree10[0], as it does for the via point.
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		String strDestSAMPA = "";
		
		// GetDestSAMPA may return null, so it is set to an empty string before length() is called.
		String strTemp = pathIndex.GetDestSAMPA();
		if(strTemp == null) { 
			strTemp = "";
		}
		
		if(strTemp.length() > 0) {
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();
			// Only the phoneme form is tested with checkCurrentSAMPA. The house-number form below
			// is never cleared.
			if(checkCurrentSAMPA(strDestSAMPA)) { strDestSAMPA = ""; }
		}
		else {
			// This fallback applies only when there is no destination phoneme. GetHouseNo must be
			// non-null here, because length() is called on it directly.
			if(pathIndex.m_DestPoint.GetHouseNo().length() > 0)
			{
				String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
				if(strHouseNo.indexOf("-") != -1) {
					// Every hyphen becomes a space. For example, "12-3" becomes "12 3" before it
					// is formatted as text 36, a comma and the number.
					strHouseNo = strHouseNo.replace('-', ' ');
				}
				strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
				
				// The inherited flag is set only on this path, and this method never resets it.
				m_isDestHouseNumber = true;
			}
		}

		if (lMeter == 0) {
			// Both zero-metre cases and both distance cases queue the name the same way, and then
			// the side taken from the sign of lDegree10.
			if (bNextHint) {
//				`ankommer sedan till
				addTTSPlayList(" ankommer sedan till " + getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0)
				{
					// The name is appended as "s" immediately followed by the name, with no space,
					// in every branch that speaks it.
					addTTSPlayList("s" + strDestSAMPA);
				}

				
                // A negative degree queues text 38, a positive one queues text 39, and zero adds
                // nothing.
                if( lDegree10 < 0 ) {
					// vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
                else if( lDegree10 > 0 ) {
					// höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else {
				//`Ni anlände till destinationen
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList("s" + strDestSAMPA);
				}
				if( lDegree10 < 0 ) {
					// vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
					// höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{
			// With nCode -1 the lead-in follows the 8047 split.
			if (nCode == -1) {
//				${MTR}m
				if (lMeter > 8047L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				}
				else if (lMeter < 724L) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);


				// Above 8047 the literal "ankommer sedan till" is queued with text 40 in one
				// entry. At or below 8047, texts 35 and 40 are used together.
				if (lMeter > 8047L) {
					//`ankommer sedan till
					addTTSPlayList(" ankommer sedan till " + getTTSTextMgr().getText(40));

				}
				else {
					//`kommer till
					addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				}
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList("s" + strDestSAMPA);
				}

                if( lDegree10 < 0 ) {
					// vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
					// höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}
			else {
				//`in + dist
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				// The distance comes before the arrival phrase, followed by the name and the side.
				makeDistPlayList(false, lMeter);

				//`kommer till
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				if(strDestSAMPA.length() > 0)
				{
					addTTSPlayList("s" + strDestSAMPA);
				}

				if( lDegree10 < 0 ) {
					// vänster
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				}
				else if( lDegree10 > 0 ) {
					// höger 
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				}
			}

		}
	}
}
