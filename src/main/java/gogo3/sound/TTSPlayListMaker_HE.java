/*
 * Builds spoken turn-by-turn guidance by queuing text fragments, in the order they should be
 * heard, through the inherited addTTSPlayList. Each guide method follows the same steps. It picks
 * a spoken name, preferring a phoneme string over a sign string, and blanks that name when
 * checkCurrentSAMPA returns true. It then appends fixed phrases looked up by number from
 * getTTSTextMgr, with distances worded by makeDistPlayList. Two fixed Hebrew letters are appended
 * directly as suffixes after some names. Playlist storage, text lookup and distance wording all
 * come from the parent classes, so each override here is only an ordering of those calls.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Only guidance methods are overridden and no fields are declared, so any change here alters only
 * which text numbers are queued and in what order.
 */
public class TTSPlayListMaker_HE extends TTSPlayListMaker_EN
{
	/**
	 * Hands the manager to the parent unchanged; no extra setup happens in this subclass.
	 */
	public TTSPlayListMaker_HE(TTSMgr ttsMgr)
	{
		super(ttsMgr);
	}
	
	/**
	 * Queues text 51 alone, with no distance or name.
	 */
	public void guideReroute()
	{
		addTTSPlayList(getTTSTextMgr().getText(51));
	}
	
	/**
	 * Queues text 52 alone.
	 */
	public void guideHighLight()
	{
		addTTSPlayList(getTTSTextMgr().getText(52));
	}
	
	/**
	 * The two phrases are joined with a comma into one string, so the playlist gets a single item
	 * rather than two.
	 */
	public void guideSpeedWarning()
	{
		addTTSPlayList(getTTSTextMgr().getText(50) + ", " + getTTSTextMgr().getText(49));
	}
	
	/**
	 * Queues text 44, then the distance, then the current street name if one survives filtering.
	 * szCurrentStPhoneme must not be null, because length() is called on it directly.
	 */
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
	{
		String strSAMPA = "";
		
		addTTSPlayList(getTTSTextMgr().getText(44));
		// Every makeDistPlayList call in this class passes false as its first argument.
		makeDistPlayList(false, lMeter); // from_meter

		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = szCurrentStPhoneme;
		// This runs even on an empty string; whenever checkCurrentSAMPA returns true, the name is
		// cleared so it is not spoken.
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		// The name and text 63 are joined into one item as a suffix form: a phoneme P becomes ",
		// P" followed by text 63.
		if (strSAMPA!=null && strSAMPA.length()>0)
			addTTSPlayList(", "+strSAMPA + getTTSTextMgr().getText(63));

	}
	
	/**
	 * Only the phoneme strings are read for the name: the next-street phoneme first, then the sign
	 * phoneme. szNextSt and szSign are ignored. szNextStPhoneme must be non-null, and
	 * szSignPhoneme too whenever the first one is empty.
	 */
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		// A zero distance selects the immediate form, in which no distance is spoken. With
		// bNextHint, text 33 and turn text 13 are joined and the street name is dropped.
		if (lMeter == 0)  
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(13));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(13));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // following
			// Only nCode -1 with more than 8047 meters leads with text 44; every other case leads
			// with 34. For example, nCode -1 at 9000 m gives 44, distance, 33, 13, name; nCode -1
			// at 500 m gives 34, distance, 13, name.
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			// This repeats the lead-in test, so text 33 follows the distance only when text 44 was
			// used before it.
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}
			
			// In the distance form the turn phrase always comes after the distance, and the name
			// comes last.
			addTTSPlayList(" "+getTTSTextMgr().getText(13));
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(", "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Same structure as guideLeft, with turn text 14. In the hinted immediate form, 33 and 14 are
	 * queued as two separate items instead of one joined item.
	 */
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		if (lMeter == 0)  
		{ // alone
			if (bNextHint)
			{ 
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(", "+getTTSTextMgr().getText(14));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(", "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(14));
			if (strSAMPA.length() > 0)
			{
				// This name item begins with " , " rather than the ", " used in guideLeft.
				addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}


	/**
	 * Works like the turn methods with bear text 17, plus bTowardForNext. When that flag is set
	 * and a name exists, the name is framed as text 66, a space, the name, then a fixed one-letter
	 * suffix. Otherwise the name is followed by text 63.
	 */
	public void guideBearLeft(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0)  
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(17) );
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0)
				{
					// The two framings exclude each other, and bTowardForNext has no effect when
					// the name is empty.
					if(bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
					}
					else
						addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(17));
			if (strSAMPA.length() > 0)
			{
				if(bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
					addTTSPlayList(" , "+ strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Mirror of guideBearLeft using bear text 18; the lead-in, distance and name framing follow
	 * the same rules.
	 */
	public void guideBearRight(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0)  
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(18) );
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
					}
					else
						addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary

			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}
 
			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(18));
			if (strSAMPA.length() > 0)
			{
				if(bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Uses sharp-turn text 19 and takes no bTowardForNext, so a surviving name is always framed
	 * with the text 63 suffix.
	 */
	public void guideSharpLeft(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strSAMPA ="";
		
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(19) );
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(19));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(19));
			if (strSAMPA.length() > 0)
			{
 
				addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Mirror of guideSharpLeft using text 20.
	 */
	public void guideSharpRight(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(20));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(20));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(20));
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Uses keep text 15 with the same bTowardForNext framing as the bear methods.
	 */
	public void guideKeepLeft(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(15));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(15));
				if (strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
					}
					else
						addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					if (lMeter < 724)
					{
						addTTSPlayList(" "+getTTSTextMgr().getText(34));
					}
					else
					{
						addTTSPlayList(" "+getTTSTextMgr().getText(34));
					}
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}
			
			addTTSPlayList(" "+getTTSTextMgr().getText(15));
			if (strSAMPA.length() > 0)
			{
				if(bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Mirror of guideKeepLeft using text 16.
	 */
	public void guideKeepRight(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(16));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0)
				{
					if(bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
					}
					else
						addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}
			
			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(16));
			if (strSAMPA.length() > 0)
			{
				if(bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}

	/**
	 * Reads the current-street phoneme rather than the next street, with no sign fallback. In the
	 * hinted immediate form, 33 and 46 are queued as separate items.
	 */
	public void guideUturn(long  nCode, long  lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) 
	{
		String strSAMPA = "";

		if (szCurrentStPhoneme.length() > 0)
			strSAMPA = szCurrentStPhoneme;

		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(", "+getTTSTextMgr().getText(46));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(46));
				if (strSAMPA.length() > 0)
				{
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
		else
		{ // alone primary            
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			// Unlike the other maneuvers, the far case here appends text 12 after the distance
			// instead of 33. For example, nCode -1 at 9000 m gives 44, distance, 12, 46.
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(12));
				}
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(46));
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
			}
		}
	}
	
	/**
	 * Resolves two names independently. The exit name comes from szExitPhoneme, or else from plain
	 * szExit with a comma prefix. The road entered comes from the next-street phoneme, or else
	 * from the sign phoneme. Each name is cleared separately when checkCurrentSAMPA matches it.
	 * szExitPhoneme must be non-null, and szExit too whenever the phoneme is empty.
	 */
	public void guideExitLeft(long  nCode, long  lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = "";
		String strToSAMPA = "";
		if (szExitPhoneme.length() > 0)
			strExitSAMPA = szExitPhoneme;					// if the NULL, szExit is used.
		else if (szExit.length() > 0)
			strExitSAMPA = ", "+szExit;
		
		if (szNextStPhoneme.length() > 0)
			strToSAMPA = szNextStPhoneme;					// check szSign
		else if (szSignPhoneme.length() > 0)
			strToSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strExitSAMPA))
			strExitSAMPA = "";
		
		if (checkCurrentSAMPA(strToSAMPA))
			strToSAMPA = "";
		
		if (lMeter == 0)  
		{ // alone
			// The hinted immediate form speaks 33, 62 and 38 as three items and skips both names.
			// The first item has no leading space.
			if (bNextHint)
			{
				addTTSPlayList(getTTSTextMgr().getText(33));
				addTTSPlayList(", "+getTTSTextMgr().getText(62)); 							// on to the
				addTTSPlayList(", "+getTTSTextMgr().getText(38));
			}
			else
			{
				// With an exit name, 62, the name and 38 are three items; without one, 62 and 38
				// share a single item.
				if (strExitSAMPA != null && strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62));
					addTTSPlayList(" "+strExitSAMPA);
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62)+", "+getTTSTextMgr().getText(38));
				}
				
				// The road name takes a fixed one-letter suffix instead of a text entry, and it is
				// queued after the direction text 38.
				if (strToSAMPA.length() > 0 )
				{
					addTTSPlayList(" " + strToSAMPA +"ל");					// enter_to
				}
				
			}
		}
		else
		{ // alone primary                   
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			// Same exit-name framing as the immediate form, now placed after the distance.
			if (strExitSAMPA != null && strExitSAMPA.length() > 0)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(62));
				addTTSPlayList(" "+strExitSAMPA);
				addTTSPlayList(" , "+getTTSTextMgr().getText(38));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(62)+", "+getTTSTextMgr().getText(38));
			}
			
			if (strToSAMPA.length() > 0 )
			{
				addTTSPlayList(" " + strToSAMPA +"ל");					// enter_to
			}
		}
	}

	/**
	 * Mirror of guideExitLeft using direction text 39, with the same name resolution and
	 * filtering.
	 */
	public void guideExitRight(long  nCode, long  lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		String strExitSAMPA = "";
		String strToSAMPA = "";
		if (szExitPhoneme.length() > 0)
			strExitSAMPA = szExitPhoneme;					// if the NULL, szExit is used.
		else if (szExit.length() > 0)
			strExitSAMPA = ", "+szExit;
		
		if (szNextStPhoneme.length() > 0)
			strToSAMPA = szNextStPhoneme;					// check szSign
		else if (szSignPhoneme.length() > 0)
			strToSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strExitSAMPA))
			strExitSAMPA = "";
		
		if (checkCurrentSAMPA(strToSAMPA))
			strToSAMPA = "";
		
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				// The hinted form joins 33, 62 and 39 into one item, whereas guideExitLeft queues
				// them as three.
				addTTSPlayList(""+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(62)+", "+getTTSTextMgr().getText(39));
			}
			else
			{
				if (strExitSAMPA != null && strExitSAMPA.length() > 0)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62));
					addTTSPlayList(" "+strExitSAMPA);
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62)+", "+getTTSTextMgr().getText(39));
				}
				if (strToSAMPA.length() > 0 )
				{
					addTTSPlayList(" " + strToSAMPA +"ל");					// enter_to
				}
			}
		}
		else
		{ // alone primary                   
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}
			if (strExitSAMPA != null && strExitSAMPA.length() > 0)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(62));
				addTTSPlayList(" "+strExitSAMPA);
				addTTSPlayList(" , "+getTTSTextMgr().getText(39));
			}
			else
			{
				// Without an exit name, nCode -1 queues 62 and 39 as two items and any other nCode
				// joins them into one; the words are the same either way.
				if (nCode == -1)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62));
					addTTSPlayList(", "+getTTSTextMgr().getText(39));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(62)+", "+getTTSTextMgr().getText(39));
				}
			}
			
			if (strToSAMPA.length() > 0 )
			{
				addTTSPlayList(" " + strToSAMPA +"ל");					// enter_to
			}
		}
	}

	/**
	 * Combines ramp text 57 with direction text 38. In the unhinted immediate form the name is
	 * introduced by a prefix: text 66 when bTowardForNext is set, otherwise text 64. The name is
	 * then queued as its own item with no suffix.
	 */
	public void guideRampLeft(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(", "+getTTSTextMgr().getText(57));
				addTTSPlayList(", "+getTTSTextMgr().getText(38));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(57));
				addTTSPlayList(", "+getTTSTextMgr().getText(38));
				if (strSAMPA.length() > 0)
				{
					if (bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66));
					}
					else
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(64));
					}
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			// After a distance the name uses the suffix framings of the bear methods instead, so
			// the same name is worded differently at zero and non-zero distance.
			addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(38));
			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
				{
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
	}

	/**
	 * Combines text 57 with direction text 39. Unlike guideRampLeft, its immediate form uses the
	 * same suffix framing as its distance form.
	 */
	public void guideRampRight(long  nCode, long  lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		String strSAMPA = "";
		
		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";
		
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(", "+getTTSTextMgr().getText(57));
				addTTSPlayList(", "+getTTSTextMgr().getText(39));
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(57));
				addTTSPlayList(", "+getTTSTextMgr().getText(39));
				if (strSAMPA.length() > 0)
				{
					if (bTowardForNext)
					{
						addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
					}
					else
					{
						addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
					}
				}
			}
		}
		else
		{ // alone primary         
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(39));
			if (strSAMPA.length() > 0)
			{
				if (bTowardForNext)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(66)+" "+strSAMPA + "ה");
				}
				else
				{
					addTTSPlayList(" , "+strSAMPA + getTTSTextMgr().getText(63));
				}
			}
		}
	}

	/**
	 * Speaks roundabout text 21 with no name. At zero distance bNextHint only adds a leading text
	 * 33 and suppresses nothing.
	 */
	public void guideRoundAbout(long  nCode, long  lMeter, boolean bNextHint) 
	{
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			
			addTTSPlayList(" "+getTTSTextMgr().getText(21));
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(21));
		}
	}

	/**
	 * Chooses an ordinal phrase from the exit number, then optionally queues the road entered,
	 * introduced by text 65.
	 */
	public void guideOrdinalExit(long  nCode, long  lMeter, long  lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{        
		String strOrdinalExit = "";
		// lExitNum is narrowed to int first, so out-of-range values wrap; for example, 4294967297
		// becomes 1. Exits 1 to 10 map in order to texts 23 to 32, so exit 3 gives text 25. Zero,
		// negative numbers and anything above 10 fall back to text 62.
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

		String strSAMPA = "";

		if (szNextStPhoneme.length() > 0)
			strSAMPA = szNextStPhoneme;						// check szSign
		else if (szSignPhoneme.length() > 0)
			strSAMPA = szSignPhoneme;
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if (lMeter == 0) 
		{ // alone
			// Here bNextHint keeps the road name and only puts text 33 before the ordinal phrase.
			// Without the hint, the ordinal item has no leading space.
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(" "+strOrdinalExit);
			}
			else
			{
				addTTSPlayList(strOrdinalExit);
			}
			
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(65));					// enter_to
				addTTSPlayList(" "+strSAMPA);
			}
		}
		else
		{ // alone primary
			// For a non-zero distance, no lead-in text or distance is queued; only the ordinal
			// phrase and the optional road are.
			addTTSPlayList(" "+strOrdinalExit);
			if (strSAMPA.length() > 0)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(65));					// enter_to
				addTTSPlayList(" "+strSAMPA);
			}
		}
	}

	/**
	 * Highway entry text 58, using the shared lead-in and distance rules; no road name is spoken.
	 */
	public void guideEnterHighway(long  nCode, long  lMeter, boolean bNextHint) 
	{
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(58));
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(58));
		}
	}

	/**
	 * Speaks text 53 then 56: joined into one item at zero distance, and as two items after a
	 * distance.
	 */
	public void guideEnterTunnel(long  nCode, long  lMeter, boolean bNextHint) 
	{
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(53)+" "+getTTSTextMgr().getText(56));
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}
			
			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(53));
			addTTSPlayList(" "+getTTSTextMgr().getText(56));
		}
	}

	/**
	 * Same pattern as guideEnterHighway, with text 47.
	 */
	public void guideBoardFerry(long  nCode, long  lMeter, boolean bNextHint) 
	{
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(47));
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}


			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(47));
		}
	}

	/**
	 * Same pattern as guideBoardFerry, with text 48.
	 */
	public void guideLeaveFerry(long  nCode, long  lMeter, boolean bNextHint) 
	{
		if (lMeter == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(48));
		}
		else
		{ // alone primary
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}


			makeDistPlayList(false, lMeter);
			
			if (nCode == -1)
			{
				if (lMeter>8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(48));
		}
	}

	/**
	 * The order differs from the other methods. At zero distance it queues 60 then 61. Otherwise
	 * 61 and 43 come first and the distance is spoken last, with no 44 or 34 lead-in.
	 */
	public void guideTollGate(long lLocation, long lMeterToTollgate, boolean bNextHint) 
	{
		if (lMeterToTollgate == 0) 
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" "+getTTSTextMgr().getText(60));
			addTTSPlayList(" "+getTTSTextMgr().getText(61));
		}
		else
		{ // alone primary
			addTTSPlayList(" "+getTTSTextMgr().getText(61));

			addTTSPlayList(" "+getTTSTextMgr().getText(43));

			makeDistPlayList(false, lMeterToTollgate);
		}
	}

	public void guideViaPointArrive(PathIndex pathIndex, long lLocation, long  lMeter, boolean bNextHint) 
	{
		int[] blDegree10 = new int[1];
		// The native call fills element 0 of the one-element array as an output parameter; the
		// array must exist before the call.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		// The via-point name is always text 42 and is never filtered through checkCurrentSAMPA.
		String strViaSAMPA = getTTSTextMgr().getText(42);
		if (lMeter == 0)
		{ // alone
			if (bNextHint)
			{
				// The hinted immediate form joins 33 and 35, then adds the via name and the side
				// phrase.
				addTTSPlayList(" "+getTTSTextMgr().getText(33)+", "+getTTSTextMgr().getText(35));
				addTTSPlayList(" "+strViaSAMPA);
				// A negative degree value adds text 38, a positive one adds 39, and exactly zero
				// adds no side phrase.
				if (lDegree10<0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10>0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
			else
			{
				// The unhinted immediate form uses text 41 where the other forms use 35.
				addTTSPlayList(" "+getTTSTextMgr().getText(41));
				addTTSPlayList(" "+strViaSAMPA);
				if (lDegree10<0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10>0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{ // alone primary
			// lLocation, rather than a code argument, selects the far lead-in here, with the same
			// -1 and 8047 m rule.
			if (lLocation == -1)
			{
				if (lMeter > 8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (lLocation == -1)
			{
				if (lMeter > 8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			addTTSPlayList(" "+getTTSTextMgr().getText(35));
			addTTSPlayList(" "+strViaSAMPA);
			if (lDegree10<0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(38));
			}
			else if (lDegree10>0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(39));
			}
		}
	}

	public void guideDestArrive(PathIndex pathIndex, long lLocation, long  lMeter, boolean bNextHint) 
	{
		// The destination point is serialized by StringUtil.ENPOINT2Byte for the native side
		// query, which writes its result into element 0 of blDegree10.
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		String strDestSAMPA = "";
		String strTemp;
		
		strTemp = pathIndex.GetDestSAMPA();
		// GetDestSAMPA's result is turned from null into empty so the length test below cannot
		// throw.
		if (strTemp == null) strTemp = "";
		
		// A non-empty spoken name takes priority. If checkCurrentSAMPA matches it, the name is
		// cleared and the house number is not tried, because the else-if branch is skipped.
		if (strTemp.length() > 0)
		{
			strDestSAMPA = strTemp;
			if (checkCurrentSAMPA(strDestSAMPA))
				strDestSAMPA = "";
		} 
		else if (pathIndex.m_DestPoint.GetHouseNo().length() > 0)
		{
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			// The inherited flag is set only on the house-number path; nothing in this method sets
			// it back to false.
			m_isDestHouseNumber = true;
			strDestSAMPA = strHouseNo;
		}
		if (lMeter == 0)
		{ // alone
			if (bNextHint)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(33));
				addTTSPlayList(" "+getTTSTextMgr().getText(35));
				// With a name, 36 and 40 are queued before it; without one, only 40 is spoken.
				if (strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(36));
					addTTSPlayList(" "+getTTSTextMgr().getText(40));
					addTTSPlayList(" "+strDestSAMPA);
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(40));
				}
				if (lDegree10<0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10>0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
			else
			{
				// The unhinted immediate form speaks text 37 followed directly by the name,
				// without 36 or 40.
				addTTSPlayList(" "+getTTSTextMgr().getText(37));
				if (strDestSAMPA.length() > 0) 
				{
					addTTSPlayList(" "+strDestSAMPA);
				}
				if (lDegree10<0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));
				}
				else if (lDegree10>0)
				{
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));
				}
			}
		}
		else
		{// alone primary
			if (lLocation == -1)
			{
				if (lMeter > 8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(44));
				}
				else
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(34));
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));
			}

			makeDistPlayList(false, lMeter);
			
			if (lLocation == -1)
			{
				if (lMeter > 8047)
				{
					addTTSPlayList(" "+getTTSTextMgr().getText(33));
				}
			}

			// In the distance form the name is framed as in the hinted immediate form: 35, then 36
			// and 40 before a name, or 40 alone.
			addTTSPlayList(" "+getTTSTextMgr().getText(35));
			if (strDestSAMPA.length() > 0)
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(36));
				addTTSPlayList(" "+getTTSTextMgr().getText(40));
				addTTSPlayList(" "+strDestSAMPA);
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(40));
			}
			// Same side rule as the immediate forms: negative gives 38, positive gives 39, zero
			// gives nothing.
			if (lDegree10<0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(38));
			}
			else if (lDegree10>0)
			{
				addTTSPlayList(" , "+getTTSTextMgr().getText(39));
			}
		}
	}
	
}
