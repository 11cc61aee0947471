/*
 * Builds the lists of spoken guidance phrases for route maneuvers, using phrase-building helpers
 * inherited from TTSPlayListMaker_EN. Each guide method turns one maneuver into a sequence of
 * addTTSPlayList calls: it fetches phrase fragments by numeric id from getTTSTextMgr() and gets
 * the distance wording from makeDistPlayList. Most maneuver methods share one shape. They first
 * pick a street or sign name from the phoneme arguments and clear it when checkCurrentSAMPA
 * returns true, then choose among a zero-distance branch, an nCode == -1 branch and a default
 * branch. The arrival methods also ask EnNavCore2Activity for an angle, whose sign picks a side
 * phrase, and three methods read the static EnNavCore2Activity.m_nGuidanceVoiceIndex.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Holds no fields of its own, so every method works only through inherited helpers, its arguments
 * and static state on EnNavCore2Activity.
 */
public class TTSPlayListMaker_CN extends TTSPlayListMaker_EN  {

	/**
	 * Passes the manager straight to the parent, which owns it; this class adds no construction
	 * steps.
	 */
	public TTSPlayListMaker_CN(TTSMgr ttsMgr) {
		super(ttsMgr);
	}
	
	/**
	 * Queues the single phrase 51 unless checkIndexIfTransferred returns true for the current
	 * shared voice index, in which case nothing is added.
	 */
	public void guideReroute() {
		if (checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
			return;

		addTTSPlayList(getTTSTextMgr().getText(51));
	}

	/**
	 * Same guard as guideReroute, but queues phrase 52 instead.
	 */
	public void guideHighLight() {
		if (checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
			return;

		addTTSPlayList(getTTSTextMgr().getText(52));
	}

	public void guideSpeedWarning() {
		// The shared index is overwritten with 86 before the guard runs, so the guard always tests
		// 86 rather than whatever value an earlier caller left behind. Any other code reading
		// m_nGuidanceVoiceIndex afterwards also sees 86.
		EnNavCore2Activity.m_nGuidanceVoiceIndex = 86;
		if (checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
			return;

		// Fragments 50 and 49 are joined into one entry rather than queued as two, so they always
		// travel together.
		addTTSPlayList(getTTSTextMgr().getText(50) + getTTSTextMgr().getText(49));
	}

	/**
	 * What gets queued is phrase 44 followed by the distance for lMeter; szCurrentSt is not read.
	 * Calling length() on szCurrentStPhoneme means it must not be null.
	 */
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
		
		String strSAMPA = "";
		if (szCurrentStPhoneme.length() > 0)  {
			strSAMPA = getTTSTextMgr().getText(63) + checkNickName(szCurrentStPhoneme);
		}
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}

		// This is the same 44-then-distance pair that the far-way branches of the turn methods use
		// above the 8047 m threshold.
		addTTSPlayList(getTTSTextMgr().getText(44));		
		makeDistPlayList(false, lMeter);
	}

	/**
	 * Three branches, chosen in this order: lMeter == 0 wins over nCode, so a zero distance with
	 * nCode == -1 still takes the first branch. For example, lMeter 0 with bNextHint true gives
	 * one entry, 33 + "," + 13, and no name. lMeter 300 with nCode 5 and a name gives 63, name,
	 * distance, 13. All four string phoneme arguments must be non-null, because length() is called
	 * on them.
	 */
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
	
		String strSAMPA = "";
		// The next-street phoneme takes precedence; the sign phoneme is used only when the street
		// phoneme is empty. Each is passed through checkNickName before use.
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szSignPhoneme);
		}

		// When checkCurrentSAMPA returns true for the chosen name, the name is cleared. Every
		// later branch then skips its name phrases, because they all test strSAMPA.length() > 0.
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}

		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// With the hint flag set, the phrases are combined into a single entry and the
				// street name is never spoken, even if one was found.
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(13));
			} else {
				// The maneuver is queued first, and the name follows only if present. Its lead-in
				// 81 comes after a separate comma entry.
				addTTSPlayList(getTTSTextMgr().getText(13) + ",");
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					addTTSPlayList("" + getTTSTextMgr().getText(81));
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			// In the far-way branch the name and its lead-in 63 come before the distance, not
			// after the maneuver.
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}

			// Trace for 10000 m: 44, distance, 33, ",13". At exactly 8047 m neither extra phrase
			// is added, giving just distance and ",13". Both checks use the same strict > test, so
			// 44 and 33 are always added together or not at all.
			if (lMeter > 8047)    // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList(","  + getTTSTextMgr().getText(13));
		} else {
			// The default branch is the far-way branch without the 44/33 framing and without the
			// comma before the maneuver.
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(13));
		}
	}


	/**
	 * Mirrors guideLeft with maneuver phrase 14. The only difference is that the zero-distance,
	 * no-hint entry has no trailing comma.
	 */
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)  {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
		
		// An empty or repeated name is cleared here, exactly as in guideLeft.
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// The hint form drops the name, matching guideLeft.
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(14));
			} else {
				addTTSPlayList("" + getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					addTTSPlayList("" + getTTSTextMgr().getText(81));
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1) {  // far way
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			if (lMeter > 8047)   // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44)); 

			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			// The leading comma appears only in the far-way form, not in the default branch below.
			addTTSPlayList("," + getTTSTextMgr().getText(14));
		} else {
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63)); 
				addTTSPlayList("" + strSAMPA);
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(14));
		}
	}

	
	/**
	 * Has the same three-branch layout as the plain turns, with maneuver phrase 17. bTowardForNext
	 * picks the lead-in before the name in the far-way and default branches: 66 when true, 63 when
	 * false. In the zero-distance, no-hint form the lead-in is always 81, whatever the flag is.
	 */
	public void guideBearLeft(long nCode,long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}
		
		// A zero distance ignores bTowardForNext entirely, because that branch never tests it.
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(17));
			} else {
				addTTSPlayList("" + getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					addTTSPlayList("" + getTTSTextMgr().getText(81));
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			if (strSAMPA.length() > 0)  {
				// The lead-in carries a " , " prefix inside the same entry, unlike the plain
				// turns, which queue 63 bare.
				if (bTowardForNext)  {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66)); 
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList("" + strSAMPA);
			}
			// Trace for 9000 m with a name and bTowardForNext false: " , 63", name, 44, distance,
			// 33, ",17".
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));

			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("," + getTTSTextMgr().getText(17));
		} else {
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)  {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66)); 
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList("" + strSAMPA); 
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(17));
		}
	}
	
	
	/**
	 * Identical in structure to guideBearLeft, using maneuver phrase 18 and the same 66/63 choice
	 * driven by bTowardForNext.
	 */
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(18));
			} else {
				addTTSPlayList("" + getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					addTTSPlayList("" + getTTSTextMgr().getText(81));
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1) { // far way
			// The name and its lead-in come before the distance phrases, as in guideBearLeft.
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)  {	
					addTTSPlayList(" , " + getTTSTextMgr().getText(66)); 
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList("" + strSAMPA);
			}
			if (lMeter > 8047) // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44)); 
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("," + getTTSTextMgr().getText(18));
		} else {
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)  {
					addTTSPlayList(" , " + getTTSTextMgr().getText(66)); 
				} else {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				}
				addTTSPlayList("" + strSAMPA); 
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(18));
		}
	}

	/**
	 * Differs from the plain and bear turns only in the zero-distance, no-hint form. There, the
	 * name with lead-in 63 comes before maneuver phrase 19, instead of 81 plus the name after it.
	 */
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {

		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(19));
			} else {
				// When the name was cleared or never found, only phrase 19 is queued.
				if (strSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(63));
					addTTSPlayList("" + strSAMPA);
				}
				addTTSPlayList("" + getTTSTextMgr().getText(19));
			}
		} else if (nCode == -1)  {  // far way
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			// The far-way ending ",19" and the default ending "19" differ only by the leading
			// comma.
			addTTSPlayList("," + getTTSTextMgr().getText(19));
		} else {
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63)); 
				addTTSPlayList("" + strSAMPA); 
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(19));
		}
	}
	
	
	/**
	 * Same layout as guideSharpLeft, with maneuver phrase 20 in every branch.
	 */
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(20));
			} else {
				// The name goes before the maneuver here too, with lead-in 63.
				if (strSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(63)); 
					addTTSPlayList("" + strSAMPA);
				}
				addTTSPlayList("" + getTTSTextMgr().getText(20));
			}
		} else if (nCode == -1)  {  // far way
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("," + getTTSTextMgr().getText(20));
		} else {
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63)); 
				addTTSPlayList("" + strSAMPA); 
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(20));
		}
	}
	


	/**
	 * Unlike the turn methods, the name always comes after maneuver phrase 15, in every branch.
	 * Its lead-in is 66 when bTowardForNext is true and 64 otherwise, after a separate comma
	 * entry. Trace for 500 m with nCode 2 and a name: distance, ",15", ",", 64 or 66, name.
	 */
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
			
		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(15));
			} else {
				addTTSPlayList("" + getTTSTextMgr().getText(15));
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					// This comma entry plus a lead-in entry differs from the ramps, which fuse the
					// comma into the lead-in.
					if (bTowardForNext){
						addTTSPlayList(""+getTTSTextMgr().getText(66));}
					else
					{
						addTTSPlayList(""+getTTSTextMgr().getText(64));
					}
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			// In the far-way branch the 44/33 framing surrounds only the distance; the maneuver
			// and name follow it.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("," + getTTSTextMgr().getText(15));
			if (strSAMPA.length() > 0)  {
				addTTSPlayList(",");
				if (bTowardForNext)	{
					addTTSPlayList(""+getTTSTextMgr().getText(66));
					}
				else 
				{
					addTTSPlayList(""+getTTSTextMgr().getText(64));}
				addTTSPlayList("" + strSAMPA);
			}
		} else {
			makeDistPlayList(false, lMeter);
			// In the default branch the maneuver carries a leading comma here, whereas
			// guideKeepRight queues its phrase 16 without one.
			addTTSPlayList("," + getTTSTextMgr().getText(15));
			if (strSAMPA.length() > 0)  {
				addTTSPlayList(",");
				if (bTowardForNext)	{
					addTTSPlayList(""+getTTSTextMgr().getText(66));}
				else 
				{
					addTTSPlayList(""+getTTSTextMgr().getText(64));}
				addTTSPlayList("" + strSAMPA);
			}
		}
	}
	
	
	/**
	 * Same layout as guideKeepLeft, with maneuver phrase 16 and the same 66/64 lead-in after it.
	 * The only textual difference is the missing comma before 16 in the default branch.
	 */
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext ,boolean bNextHint) {
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA  = checkNickName(szSignPhoneme);
		}
			
		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(16));
			} else {
				addTTSPlayList("" + getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0)  {
					addTTSPlayList(",");
					if (bTowardForNext)	{
						addTTSPlayList(""+getTTSTextMgr().getText(66));}
					else 
					{
						addTTSPlayList(""+getTTSTextMgr().getText(64));}
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			// The far-way maneuver entry keeps its leading comma, as in guideKeepLeft.
			addTTSPlayList("," + getTTSTextMgr().getText(16));
			if (strSAMPA.length() > 0)  {
				addTTSPlayList(",");
				if (bTowardForNext){
					addTTSPlayList(""+getTTSTextMgr().getText(66));
					}
				else 
				{
					addTTSPlayList(""+getTTSTextMgr().getText(64));}
				addTTSPlayList("" + strSAMPA);
			}
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(16));
			if (strSAMPA.length() > 0)  {
				addTTSPlayList(",");
				if (bTowardForNext){
					addTTSPlayList(""+getTTSTextMgr().getText(66));
				}
				else 
				{
					addTTSPlayList(""+getTTSTextMgr().getText(64));
				}
				addTTSPlayList("" + strSAMPA);
			}
		}
	}



	/**
	 * Only the current-street phoneme is considered; there is no sign fallback. The name is spoken
	 * with lead-in 63 before maneuver phrase 46, in the same three-branch layout as the sharp
	 * turns.
	 */
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szCurrentStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szCurrentStPhoneme);
	    }	
		
		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// The hint form omits the street name, matching the other maneuvers.
				addTTSPlayList(getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(46));
			} else {
				if (strSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(63));
					addTTSPlayList("" + strSAMPA);
				}
				addTTSPlayList("" + getTTSTextMgr().getText(46));
			}
		} else if (nCode == -1)  {  // far way
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			// Trace for 12000 m with a name: 63, name, 44, distance, 33, ",46".
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("," + getTTSTextMgr().getText(46));
		} else {
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(63));
				addTTSPlayList("" + strSAMPA);
			}
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(46));
		}
	}
		
		
	/**
	 * Tracks two names, kept apart: the exit name and the name to head toward afterwards. Each is
	 * cleared separately by checkCurrentSAMPA, so one can be dropped while the other is still
	 * spoken. The exit phrase is 38 followed by 62, either as two entries followed by the exit
	 * name, or joined into one entry when there is no exit name. The destination name always
	 * follows lead-in 65.
	 */
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt,String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		String strExitSAMPA = "";
		String strToSAMPA = "";
			
		// The exit name prefers the phoneme passed through checkNickName. Failing that, it uses
		// the raw szExit text unchanged, so plain text can reach the list without going through
		// checkNickName.
		if (szExitPhoneme.length() > 0)  {
			strExitSAMPA = checkNickName(szExitPhoneme);
		} else if (szExit.length() > 0) {
			strExitSAMPA = "" + szExit;
		}

		// The destination name uses the same street-then-sign precedence as the turn methods.
		if (szNextStPhoneme.length() > 0)  {
			strToSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strToSAMPA = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strExitSAMPA)) {
			strExitSAMPA = "";
		}
		if (checkCurrentSAMPA(strToSAMPA)) {
			strToSAMPA = "";
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// The hint form is a single fused entry, 62 + "," + 33 + 38, and speaks neither
				// name.
				addTTSPlayList(getTTSTextMgr().getText(62) + "," + getTTSTextMgr().getText(33) + getTTSTextMgr().getText(38));
							
			} else {
				if (strExitSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(38));
					addTTSPlayList("" + getTTSTextMgr().getText(62)); 
					addTTSPlayList("" + strExitSAMPA); 
				} else {
					addTTSPlayList(getTTSTextMgr().getText(38) + getTTSTextMgr().getText(62));
				}
				
				if (strToSAMPA.length() > 0)  {
					addTTSPlayList("," + getTTSTextMgr().getText(65));
					addTTSPlayList(""+strToSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			// Here 33 is queued after the exit phrase rather than directly after the distance.
			// Trace for 9000 m with both names: 44, distance, 38, 62, exit name, 33, ",65",
			// destination name.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
				
			if (strExitSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(38));
				addTTSPlayList("" + getTTSTextMgr().getText(62));
				addTTSPlayList(""+strExitSAMPA);
			} else {
				addTTSPlayList(getTTSTextMgr().getText(38) +getTTSTextMgr().getText(62));
			}
				
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			if (strToSAMPA.length() > 0)  {
				addTTSPlayList("," + getTTSTextMgr().getText(65));
				addTTSPlayList("" + (String) strToSAMPA);
			}
		} else {
			makeDistPlayList(false, lMeter);
	            
			if (strExitSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(38));
				addTTSPlayList("" + getTTSTextMgr().getText(62));
				addTTSPlayList("" + (String) strExitSAMPA);
			} else {
				addTTSPlayList(getTTSTextMgr().getText(38)+getTTSTextMgr().getText(62));
			}
	                
			if (strToSAMPA.length() > 0)  {
				// In the default branch lead-in 65 has no comma prefix, unlike the far-way and
				// zero-distance forms of this method.
				addTTSPlayList("" + getTTSTextMgr().getText(65));
				addTTSPlayList(""+strToSAMPA);
			}
		}
	}
		
	/**
	 * Same structure as guideExitLeft, with 39 in place of 38. The hint entry orders its fragments
	 * as 62 + 33 + "," + 39, unlike the left version. In this method, lead-in 65 has a comma only
	 * in the far-way branch.
	 */
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme,String szNextSt,String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		
		String strExitSAMPA = "";
		String strToSAMPA = "";
			
		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = checkNickName(szExitPhoneme);
		} else if (szExit.length() > 0) {
			strExitSAMPA = "" + szExit;
		}

		if (szNextStPhoneme.length() > 0)  {
			strToSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strToSAMPA = checkNickName(szSignPhoneme);
		}

		// The two names are cleared independently, as in guideExitLeft.
		if (checkCurrentSAMPA(strExitSAMPA)) strExitSAMPA = "";
		if (checkCurrentSAMPA(strToSAMPA)) strToSAMPA = "";
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(62) + getTTSTextMgr().getText(33) + "," + getTTSTextMgr().getText(39));
			} else {
				if (strExitSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(39));
					addTTSPlayList("" + getTTSTextMgr().getText(62));
					addTTSPlayList(""+strExitSAMPA);
				} else {
					addTTSPlayList(getTTSTextMgr().getText(39) + getTTSTextMgr().getText(62));
				}
				if (strToSAMPA.length() > 0)  {
					addTTSPlayList("" + getTTSTextMgr().getText(65));
					addTTSPlayList(""+strToSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			// Trace for 10000 m without an exit name: 44, distance, one entry 39 + 62, 33, then
			// ",65" and the destination name if present.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
				
			if (strExitSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(39));
				addTTSPlayList("" + getTTSTextMgr().getText(62));
				addTTSPlayList(""+strExitSAMPA);
			} else {
				addTTSPlayList(getTTSTextMgr().getText(39)+getTTSTextMgr().getText(62));
			}
				
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			if (strToSAMPA.length() > 0)  {
				addTTSPlayList("," + getTTSTextMgr().getText(65));
				addTTSPlayList(""+strToSAMPA);
			}		
		} else {
			makeDistPlayList(false, lMeter);
	            
			if (strExitSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(39));
				addTTSPlayList("" + getTTSTextMgr().getText(62));
				addTTSPlayList(""+strExitSAMPA);
			} else {
				addTTSPlayList(getTTSTextMgr().getText(39)+getTTSTextMgr().getText(62));
			}
	                
			if (strToSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(65));
				addTTSPlayList(""+strToSAMPA);
			}
		}
	}
	
	
	/**
	 * The ramp phrase is always one fused entry, 38 + 57. The hint form inserts 33 between the
	 * fragments and speaks no name. When a name is present it follows the ramp phrase, led by
	 * ",66" when bTowardForNext is true and ",64" otherwise.
	 */
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			// The sign phoneme is then passed through checkNickName just as in the other methods.
			new StringBuilder(String.valueOf(getStartSAMPA())).append(szSignPhoneme).append(getEndSAMPA()).toString();
			strSAMPA = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList(getTTSTextMgr().getText(38) + getTTSTextMgr().getText(33) + getTTSTextMgr().getText(57));
			} else {
				addTTSPlayList(getTTSTextMgr().getText(38) + getTTSTextMgr().getText(57));
				if (strSAMPA.length() > 0)  {
					if (bTowardForNext)	{
						addTTSPlayList("," + getTTSTextMgr().getText(66)); 
					}
					else
					{
						addTTSPlayList("," + getTTSTextMgr().getText(64));
					}
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			// In the far-way branch the ramp phrase follows the distance with no comma prefix, and
			// 33 sits between them when the distance is over 8047 m.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList(getTTSTextMgr().getText(38) + getTTSTextMgr().getText(57));
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)	{
					addTTSPlayList("," + getTTSTextMgr().getText(66)); 
				}
				else
				{
					addTTSPlayList("," + getTTSTextMgr().getText(64));
				}
				addTTSPlayList("" + strSAMPA);
			}
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList(getTTSTextMgr().getText(38) + getTTSTextMgr().getText(57));
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)	{
					addTTSPlayList("," + getTTSTextMgr().getText(66)); 
				}
				else
				{
					addTTSPlayList("," + getTTSTextMgr().getText(64));
				}
				addTTSPlayList("" + strSAMPA);
			}
		}
	}
	
	
	/**
	 * Mirrors guideRampLeft with 39 in place of 38. In the far-way branch the comma moves: the
	 * ramp entry gets a ",  " prefix, and the 66/64 lead-in is queued without one. The default
	 * branch has commas on neither entry.
	 */
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))  {
			strSAMPA = "";
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// As with the left ramp, 33 is fused between the direction and the ramp fragment,
				// and no name is spoken.
				addTTSPlayList(getTTSTextMgr().getText(39) + getTTSTextMgr().getText(33) + getTTSTextMgr().getText(57));
			} else {
				addTTSPlayList(getTTSTextMgr().getText(39) + getTTSTextMgr().getText(57));
				if (strSAMPA.length() > 0)  {
					if (bTowardForNext)	{
						addTTSPlayList("," + getTTSTextMgr().getText(66)); 
					}
					else
					{
						addTTSPlayList("," + getTTSTextMgr().getText(64));
					}
					addTTSPlayList("" + strSAMPA);
				}
			}
		} else if (nCode == -1)  {  // far way
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			// Trace for 9000 m with a name and bTowardForNext true: 44, distance, 33, ",  39 57"
			// as one entry, 66, name.
			addTTSPlayList(",  " + getTTSTextMgr().getText(39) + getTTSTextMgr().getText(57));
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)	{
					addTTSPlayList("" + getTTSTextMgr().getText(66)); 
				}
				else
				{
					addTTSPlayList("" + getTTSTextMgr().getText(64));
				}
				addTTSPlayList("" + strSAMPA);
			}
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList(getTTSTextMgr().getText(39) + getTTSTextMgr().getText(57));
			if (strSAMPA.length() > 0)  {
				if (bTowardForNext)	{
					addTTSPlayList("" + getTTSTextMgr().getText(66));
				}
				else
				{
					addTTSPlayList("" + getTTSTextMgr().getText(64));
				}
				addTTSPlayList("" + strSAMPA);
			}
		}
	}

	
	/**
	 * Speaks no name, because there are no name arguments. At zero distance, 33 (only with the
	 * hint flag) and maneuver phrase 21 are separate entries rather than one fused entry, as the
	 * turn methods use.
	 */
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(21));
		} else if (nCode == -1)  {  // far way
			// A far-way roundabout gets the same 44/33 framing around the distance as the turn
			// methods.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("" + getTTSTextMgr().getText(21));
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(21));
		}
	}
	
	/**
	 * nCode is not read. At a non-zero distance no distance phrase is queued at all, only the
	 * ordinal and the optional name. The name uses the usual street-then-sign precedence, and
	 * checkCurrentSAMPA can clear it.
	 */
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		
		String strOrdinalExit;
		// lExitNum is narrowed to int before matching, keeping only its low 32 bits. So 3 selects
		// phrase 25, 0 or 11 fall to the default phrase 62, and 4294967297 narrows to 1 and
		// selects phrase 23.
		switch ((int) lExitNum)  {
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
		
		String strSAMPA = "";
		
		if (szNextStPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szNextStPhoneme);
		} else if (szSignPhoneme.length() > 0)  {
			strSAMPA = checkNickName(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}
		
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				// With the hint flag, 33 and the ordinal are separate entries, the ordinal
				// carrying a comma prefix.
				addTTSPlayList("" + getTTSTextMgr().getText(33));
				addTTSPlayList("," + strOrdinalExit);
			} else {
				addTTSPlayList(strOrdinalExit);
			}
			
			// In the zero-distance branch lead-in 65 has no comma; in the other branch it gets
			// one.
			if (strSAMPA.length() > 0)  {
				addTTSPlayList("" + getTTSTextMgr().getText(65));
				addTTSPlayList("" + strSAMPA);	
			}
		} else {
			addTTSPlayList("" + strOrdinalExit);
			if (strSAMPA.length() > 0)  { 
				addTTSPlayList("," + getTTSTextMgr().getText(65));
				addTTSPlayList("" + strSAMPA);
			}
		}
	}

	/**
	 * Uses the same three-branch pattern as guideRoundAbout, with maneuver phrase 58 and no names.
	 */
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(58));
		} else if (nCode == -1)  {  // far way
			// Trace for 8047 m with nCode -1: only the distance and 58, because the 44/33 framing
			// needs a strictly greater distance.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047) 
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("" + getTTSTextMgr().getText(58));
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(58));
		}
	}
	

	
	
	/**
	 * The tunnel phrase is always one fused entry, 53 + 56, in all three branches. Any 33 added
	 * with the hint flag stays a separate entry before it.
	 */
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(getTTSTextMgr().getText(53) + getTTSTextMgr().getText(56));
		} else if (nCode == -1)  {  // far way
			// Over 8047 m the order is 44, distance, 33, then the fused tunnel entry.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);

			if (lMeter > 8047)  
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList(getTTSTextMgr().getText(53) + getTTSTextMgr().getText(56));
			
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList(getTTSTextMgr().getText(53) + getTTSTextMgr().getText(56));
		}
	}

	
	
	/**
	 * Uses the roundabout pattern with phrase 47. The zero-distance hint adds 33 as its own entry
	 * before it.
	 */
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(47));
		} else if (nCode == -1)  {  // far way
			// Over 8047 m the framing 44 and 33 surrounds the distance, as in the other far-way
			// branches.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047) 
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("" + getTTSTextMgr().getText(47));
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(47));
		}
	}
	
	/**
	 * Same pattern as guideBoardFerry, using phrase 48.
	 */
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(48));
		} else if (nCode == -1)  {  // far way
			// This threshold matches the other methods: strictly over 8047 m.
			if (lMeter > 8047)
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047) 
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			addTTSPlayList("" + getTTSTextMgr().getText(48));
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(48));
		}
	}

	
	/**
	 * Has only two branches, and nCode is not read. At zero distance the entry fuses 60 and 61,
	 * after an optional separate 33. At any other distance only the distance and 61 are queued, so
	 * 60 is heard only at zero distance.
	 */
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(getTTSTextMgr().getText(60) + getTTSTextMgr().getText(61));
		} else {
			makeDistPlayList(false, lMeter);
			addTTSPlayList("" + getTTSTextMgr().getText(61));
		}
	}
	
	/**
	 * The pathIndex argument is not read. The native call fills a one-element array with the via
	 * point's angle, and only its sign matters. Below zero queues ",38", above zero queues ",39",
	 * and exactly zero queues no side phrase. The place phrase is always 42 from the text table,
	 * never a spoken name.
	 */
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
		
		int lDegree10;
		// A one-element array acts as the output slot for the native call, which writes its result
		// into index 0.
		int[] blDegree10 = new int[1];
		// 레이어에서 같은 경로에 대해 해당 경유지에 대한 각도[10분의 1도]를 구함.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		lDegree10 = blDegree10[0];
		String strViaSAMPA = getTTSTextMgr().getText(42);
		
		if (lMeter == 0)  {	// next_hint article
			// With the hint flag the arrival phrase is 35; without it, it is 41. In both cases the
			// side phrase comes before the arrival phrase.
			if (bNextHint)  {
				addTTSPlayList("" + getTTSTextMgr().getText(33));
				if (lDegree10 < 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(38));
				}
				 else if (lDegree10 > 0) {
					 addTTSPlayList("," + getTTSTextMgr().getText(39));
				 }
				addTTSPlayList("" + getTTSTextMgr().getText(35));
				addTTSPlayList("" + strViaSAMPA);
			} else {
				if (lDegree10 < 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(39));
				}
				
				addTTSPlayList("" + getTTSTextMgr().getText(41));
				addTTSPlayList("" + strViaSAMPA);
			}
		} else if (nCode == -1)  {  // far way
			// Trace for 10000 m with a negative angle: 44, distance, 33, ",38", 35, 42.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047) 
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			if (lDegree10 < 0)  {
				addTTSPlayList("," + getTTSTextMgr().getText(38));
			} else if (lDegree10 > 0) {
				addTTSPlayList("," + getTTSTextMgr().getText(39));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(35));
			addTTSPlayList("" + strViaSAMPA);
		} else {
			// The default branch has no 44/33 framing and uses arrival phrase 35, as the far-way
			// branch does.
			makeDistPlayList(false, lMeter);
			if (lDegree10 < 0)  {
				addTTSPlayList("," + getTTSTextMgr().getText(38));
			} else if (lDegree10 > 0)  {
				addTTSPlayList("," + getTTSTextMgr().getText(39));
			}
			addTTSPlayList("" + getTTSTextMgr().getText(35));
			addTTSPlayList("" + strViaSAMPA);
		}
	}
	
	/**
	 * Unlike guideViaPointArrive, this method passes the destination point, converted to bytes, to
	 * the native angle query, and speaks a real destination name. For the name it prefers the
	 * path's destination phoneme, and falls back to a house-number phrase. It also sets the
	 * inherited m_isDestHouseNumber flag when that fallback is used.
	 */
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) 
	{
		ENPOINT pt = pathIndex.GetDestPoint();
		int lDegree10;
		int[]blDegree10 = new int[1];
		
		// 레이어에서 같은 경로에 대해 목적지에 대한 각도[10분의 1도]를 구함.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt),blDegree10);
		lDegree10 = blDegree10[0];
		String strDestSAMPA = "";
		
		// A null phoneme is turned into an empty string, so the length test below cannot throw.
		String strTemp = pathIndex.GetDestSAMPA(); // dest_sampa
		if (strTemp == null)  strTemp = "";
		if (strTemp.length() > 0) {
			strDestSAMPA =  checkNickName(strTemp);
			// Only a name built from the phoneme goes through checkCurrentSAMPA; a house-number
			// phrase is never cleared.
			if ( checkCurrentSAMPA(strDestSAMPA)) strDestSAMPA = "";
		} else {
			// The house-number text is used only when the phoneme is empty and GetHouseNo() is
			// non-empty. In that case strDestSAMPA becomes phrase 36, a comma and the number, for
			// example 36 followed by ", 12". The flag stays unchanged on every other path.
			if (pathIndex.m_DestPoint.GetHouseNo().length()>0){
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
			m_isDestHouseNumber = true;
			}
		}
		
		if (lMeter == 0)  {	// next_hint article
			if (bNextHint)   {
				// In the zero-distance hint form, 35 and 40 are separate entries. In the far-way
				// and default branches they are fused into one.
				addTTSPlayList("" + getTTSTextMgr().getText(33));
				if (lDegree10 < 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0)  {
					addTTSPlayList("," + getTTSTextMgr().getText(39));
				}
				addTTSPlayList("" + getTTSTextMgr().getText(35));
				addTTSPlayList("" + getTTSTextMgr().getText(40));
				if (strDestSAMPA.length() > 0)  {
					addTTSPlayList("" + strDestSAMPA);
				}
			} else {
				if (lDegree10 < 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList("," + getTTSTextMgr().getText(39));
				}
				
				// Without the hint flag the arrival phrase is 37 alone, and 40 is not added.
				addTTSPlayList("" + getTTSTextMgr().getText(37));
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList("" + strDestSAMPA);
				}
			}
		} else if (nCode == -1)   {  // far way
			// Trace for 9000 m, a positive angle and a house number: 44, distance, 33, ",39", one
			// entry 35 + 40, then the house-number phrase.
			if (lMeter > 8047)  // Above 5 miles, it will say "continue for" + distance
				addTTSPlayList("" + getTTSTextMgr().getText(44));
			makeDistPlayList(false, lMeter);
			if (lMeter > 8047) 
				addTTSPlayList("" + getTTSTextMgr().getText(33));
			
			if (lDegree10 < 0) {
				addTTSPlayList("," + getTTSTextMgr().getText(38));
			} else if (lDegree10 > 0) {
				addTTSPlayList("," + getTTSTextMgr().getText(39));
			}
			addTTSPlayList(getTTSTextMgr().getText(35) + getTTSTextMgr().getText(40));
			if (strDestSAMPA.length() > 0) {
				addTTSPlayList("" + strDestSAMPA);
			}
		} else {
			// The default branch has the same order as the far-way branch, minus the 44/33
			// framing.
			makeDistPlayList(false, lMeter);
			if (lDegree10 < 0) {
				addTTSPlayList("," + getTTSTextMgr().getText(38));
			} else if (lDegree10 > 0) {
				addTTSPlayList("," + getTTSTextMgr().getText(39)); 
			}
			addTTSPlayList(getTTSTextMgr().getText(35) + getTTSTextMgr().getText(40));
			if (strDestSAMPA.length()>0) {
				addTTSPlayList("" + strDestSAMPA);
			}
		}
	}
	

}
