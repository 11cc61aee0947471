/*
 * French turn-by-turn voice prompts, built on the English play-list maker by overriding its toll
 * gate, via point, keep left/right, ramp and destination announcements. Each method queues spoken
 * fragments through addTTSPlayList, and the call order is the order in which they are spoken. A
 * zero lMeter means the maneuver is announced now. Otherwise a straight-ahead phrase, then the
 * distance from makeDistPlayList, then the maneuver are queued. Street or sign phonemes are
 * wrapped in getStartSAMPA/getEndSAMPA markers. For most maneuvers, checkGenderWordForFrance picks
 * the French connecting word that goes before the name.
 */
package gogo3.sound;

import android.util.Log;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_FR extends TTSPlayListMaker_EN
{
	public TTSPlayListMaker_FR( TTSMgr ttsMgr )
	{
		super(ttsMgr);
	}
	
	/**
	 * Queues the lead-in as text 61 joined with 60 at zero distance, or with 43 otherwise;
	 * bNextHint only matters at zero distance, where the "And then," text 33 is queued first.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
		if( lMeter == 0 )
		{
			if ( bNextHint )
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) );
			
			addTTSPlayList(" "+ getTTSTextMgr().getText(61) +" "+ getTTSTextMgr().getText(60));
		}
		else
		{
			addTTSPlayList(" "+ getTTSTextMgr().getText(61)+" "+ getTTSTextMgr().getText(43));
			
			// Unlike the other maneuvers, no straight-ahead phrase precedes the distance here, so
			// the distance is spoken right after the toll gate text.
			makeDistPlayList(false, lMeter);
		}		
	}
	
	/**
	 * The via point name is always the fixed text 42, so nothing from pathIndex is used; only the
	 * turn direction comes from the native core.
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		int[] blDegree10= new int[1];
		// The native call writes its result into the one-element array, which works as an out
		// parameter; the value is read back from index 0.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
			
		int lDegree10 = blDegree10[0];

		// This text is queued as is, without SAMPA markers and without the checkCurrentSAMPA test
		// used for street names.
		String strViaSAMPA = getTTSTextMgr().getText(42);
		
		if( lMeter == 0 )	// without distance
		{
			if (bNextHint)
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) + " "+ getTTSTextMgr().getText(35));
				
				addTTSPlayList(" "+ strViaSAMPA);

				// Only the sign of the degree matters: negative adds the turn-left text, positive
				// the turn-right text, and exactly 0 adds no direction at all.
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
			else		// Arrive at via point
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(83));
		
				addTTSPlayList(" "+ strViaSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
		}
		else
		{
			// A code of -1 is the over-speed path; any other non-zero-distance code takes the
			// simpler else branch below.
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//	Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				// For 10000 m this branch queues text 44, then the distance, then text 33, then
				// text 35; for 5000 m it queues text 34 and the distance, then goes straight to
				// text 35, since both lower ranges queue the same text 34.
				makeDistPlayList(false, lMeter);
				// Repeats the same 8047 threshold test as the opening phrase, so the "And then,"
				// joiner only appears after the text 44 opening.
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				addTTSPlayList(" "+getTTSTextMgr().getText(35));		//And then you will arrive at the via point.
				
				addTTSPlayList(" "+ strViaSAMPA);

				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
			else
			{
				// Non-over-speed codes ignore the distance ranges: the order is always text 34,
				// distance, text 35, name, direction.
				addTTSPlayList(" "+ getTTSTextMgr().getText(34));			//Drive straight ahead
	
				makeDistPlayList(false, lMeter);
				
				addTTSPlayList(" "+ getTTSTextMgr().getText(35));			//And then you will arrive at the via point.
	
				addTTSPlayList(" "+ strViaSAMPA);

				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
		}
	}

	/**
	 * Keeps to the left; the name after the maneuver comes from the next street phoneme, or from
	 * the sign phoneme when the street has none; the plain szNextSt and szSign strings and
	 * bTowardForNext are not read.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean  bNextHint)
	{
		String strSAMPA = "", strFranceONTO = "";
		// The street phoneme wins over the sign phoneme; when both are empty, strSAMPA and the
		// connecting word stay empty and no name is spoken.
		if (szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szNextStPhoneme);
		}
		else if (szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szSignPhoneme);
		}
		
		// When checkCurrentSAMPA reports true for the wrapped name, the name is cleared, so every
		// later length test skips the connecting word and the name together.
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if( lMeter == 0 )
		{
			// With bNextHint only the joined hint is queued, and the street name is never added,
			// even when one was found.
			if ( bNextHint )
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) +", " +getTTSTextMgr().getText(15));	// and then, keep to the left.
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(15));		//Keep to the left.
				
				if ( strSAMPA.length() > 0 )
				{
					// The connecting word from checkGenderWordForFrance goes before the name,
					// after a comma pause.
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
		else
		{
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				makeDistPlayList(false, lMeter);
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				addTTSPlayList(" "+getTTSTextMgr().getText(15));			//And then keep to the left.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(34));			//Drive straight ahead

				makeDistPlayList(false, lMeter);
		    
				addTTSPlayList(" "+getTTSTextMgr().getText(15));			//And then keep to the left.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);	
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}			
	}

	/**
	 * Mirrors guideKeepLeft with text 16. In the two non-zero-distance branches, the word before
	 * the name is chosen by bTowardForNext (text 66 or 64) rather than by
	 * checkGenderWordForFrance. strFranceONTO is then only spoken at zero distance.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean  bNextHint)
	{
		String strSAMPA = "", strFranceONTO = "";
		if (szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szNextStPhoneme);
		}
		else if (szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if( lMeter == 0 )
		{
			if ( bNextHint )
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) +", " +getTTSTextMgr().getText(16));	// And then, keep to the right. 
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(16));		//Keep to the right.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
		else
		{
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				makeDistPlayList(false, lMeter);
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				addTTSPlayList(" "+getTTSTextMgr().getText(16));			//And then keep to the right.
				
				if ( strSAMPA.length() > 0 )
				{
					// Here bTowardForNext decides the preposition, so the "périphérique ouest"
					// special case does not apply in these branches.
					if( bTowardForNext )
						addTTSPlayList(" , "+getTTSTextMgr().getText(66));	//toward
					else
						addTTSPlayList(" , "+ getTTSTextMgr().getText(64));	//onto
						
					addTTSPlayList(" "+strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));		//Drive straight ahead

				makeDistPlayList(false, lMeter);
				
				addTTSPlayList(" "+getTTSTextMgr().getText(16));		//And then keep to the right.
				
				if ( strSAMPA.length() > 0 )
				{
					if( bTowardForNext )
						addTTSPlayList(" , "+getTTSTextMgr().getText(66));	//toward
					else
						addTTSPlayList(" , "+ getTTSTextMgr().getText(64));	//onto
						
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
	}
	
	/**
	 * Same structure as guideKeepLeft, but the maneuver is the ramp text 57 followed by the
	 * turn-left text 38, separated by a comma.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean  bNextHint)
	{
		String strSAMPA = "", strFranceONTO = "";
		if (szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szNextStPhoneme);
		}
		else if (szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if( lMeter == 0 )
		{
			if ( bNextHint )
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) +", " +getTTSTextMgr().getText(57)+", " +getTTSTextMgr().getText(38));	// And then, take the ramp. Turn left.
			else
			{
				// Both texts go in one addTTSPlayList call, so they form a single queued fragment
				// rather than two.
				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(38));		//Take the ramp. Turn left.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
		else
		{
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				makeDistPlayList(false, lMeter);
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(38));		//Take the ramp. Turn left.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));		//Drive straight ahead

				makeDistPlayList(false, lMeter);
				
				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(38));		//Take the ramp. Turn left.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
	}
	
	/**
	 * Mirror of guideRampLeft, using the turn-right text 39 after the ramp text 57 in every
	 * branch.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean  bNextHint)
	{
		String strSAMPA = "", strFranceONTO = "";
		if (szNextStPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szNextStPhoneme);
		}
		else if (szSignPhoneme.length() > 0)
		{
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			strFranceONTO = checkGenderWordForFrance(szSignPhoneme);
		}
		
		if (checkCurrentSAMPA(strSAMPA))
			strSAMPA = "";

		if( lMeter == 0 )
		{
			if ( bNextHint )
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) +", " +getTTSTextMgr().getText(57)+", " +getTTSTextMgr().getText(39));	// And then, take the ramp. Turn right.
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(39));		//Take the ramp. Turn right.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
		else
		{
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				makeDistPlayList(false, lMeter);
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(39));		//Take the ramp. Turn right.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
			else
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(34));		//Drive straight ahead

				makeDistPlayList(false, lMeter);
				
				addTTSPlayList(" "+getTTSTextMgr().getText(57)+", "+getTTSTextMgr().getText(39));		//Take the ramp. Turn right.
				
				if ( strSAMPA.length() > 0 )
				{
					addTTSPlayList(" , "+ strFranceONTO);
					addTTSPlayList(" "+strSAMPA);
				}
			}
		}
	}
	
	
	/**
	 * Announces arrival at the destination. The spoken name is its SAMPA phoneme, or, when there
	 * is none, text 36 plus the house number. The turn side comes from the native core, using the
	 * destination point.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10= new int[1];
		// The destination point is passed to the native call as bytes via ENPOINT2Byte; the degree
		// comes back through the one-element array.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath( StringUtil.ENPOINT2Byte(pt), blDegree10);
		
		int lDegree10 = blDegree10[0];

		String strDestSAMPA = "";
		
		String strTemp = pathIndex.GetDestSAMPA();
		// A null SAMPA is treated like an empty one, so the house-number fallback below is taken
		// instead of throwing on length().
		if ( strTemp==null ) strTemp="";
		
		if( strTemp.length() > 0 )
		{
			strDestSAMPA = getStartSAMPA() + strTemp + getEndSAMPA();
			// As with street names, checkCurrentSAMPA can suppress the name. In that case nothing
			// is spoken for it, because the house-number fallback is only tried when there is no
			// SAMPA at all.
			if ( checkCurrentSAMPA(strDestSAMPA)) 
				strDestSAMPA=  "";
		}
		else
		{
			// no SAMPA for the destination: announce its house number instead
			if( pathIndex.m_DestPoint.GetHouseNo().length() > 0 )
			{
				String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
				// Dashes become spaces before speaking, so a house number "12-14" is queued as
				// text 36, then ", 12 14".
				if( strHouseNo.indexOf("-") != -1 )
					strHouseNo = strHouseNo.replace('-', ' ');
								
				strDestSAMPA = String.format("%s, %s", getTTSTextMgr().getText(36), strHouseNo);
				 
				// Sets the inherited flag whenever the house number is used; this method never
				// clears it.
				m_isDestHouseNumber = true;
			}
		}

		// At zero distance, bNextHint selects the joined texts 33, 89 and 40; otherwise text 37 is
		// used. Both then add the name and the turn side in the same order.
		if( lMeter == 0 )
		{
			if ( bNextHint )
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(33) + " "+ getTTSTextMgr().getText(89) + " "+ getTTSTextMgr().getText(40));
				if( strDestSAMPA.length() > 0 )
					addTTSPlayList(" "+strDestSAMPA);
		
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
			else		// Arrive at destination
			{
				addTTSPlayList(" "+getTTSTextMgr().getText(37));		
				 
				if( strDestSAMPA.length() > 0 )
					addTTSPlayList(" "+strDestSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
		}
		else
		{
			if (nCode == -1)
			{
				// Over Speed
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(44));		//Drive straight ahead over %s.
				else if (lMeter < 724)
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//Drive straight ahead
				else
					addTTSPlayList(" "+ getTTSTextMgr().getText(34));		//	Drive straight ahead

				makeDistPlayList(false, lMeter);
				if (lMeter > 8047)
					addTTSPlayList(" "+getTTSTextMgr().getText(33));		//And then,

				// No house-number or SAMPA test gates this phrase; only the name after it depends
				// on strDestSAMPA being non-empty.
				addTTSPlayList(" "+ getTTSTextMgr().getText(89) + " "+ getTTSTextMgr().getText(40));	//then you'll arrive at your destination,

				if( strDestSAMPA.length() > 0 )
					addTTSPlayList(" "+strDestSAMPA);
				
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
			else
			{
				addTTSPlayList(" "+ getTTSTextMgr().getText(34));				//Drive straight ahead
	
				makeDistPlayList(false, lMeter);
		
				addTTSPlayList(" "+ getTTSTextMgr().getText(89) + " "+ getTTSTextMgr().getText(40));	// And then, then you'll arrive at your destination.
				
				if( strDestSAMPA.length() > 0 )
					addTTSPlayList(" "+strDestSAMPA);
			
				if (lDegree10 < 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(38));		//	turn left
				else if (lDegree10 > 0)
					addTTSPlayList(" , "+getTTSTextMgr().getText(39));		//	turn right
			}
		}
	}
	  	
	
	//----------------------------------------------------------------------------------------------
	private String checkGenderWordForFrance(String strSAMPA) {
		// Picks the word spoken before a street or sign name, returning empty for an empty
		// phoneme. The test is case-insensitive, since the phoneme is lower-cased before the
		// prefix checks.
		String strONTO = "";
		
		if ( strSAMPA.length() == 0 )
			return strONTO;

		// For example "Périphérique Ouest Nord" lower-cases to "périphérique ouest nord", matches
		// this prefix, and gets text 82 instead of the default.
		if( strSAMPA.toLowerCase().startsWith("périphérique ouest") )  // m_maleWay
		{
			strONTO = getTTSTextMgr().getText(82);
			Log.d("tts", "[checkGenderWordForFrance] return String == "+strONTO);
		} 
		else if( strSAMPA.toLowerCase().startsWith("vous arrivez à") ) 
		{
			// This case returns a literal French phrase rather than a text from the TTS text
			// manager.
			strONTO = "Vous arrivez AU";
			Log.d("tts", "[checkGenderWordForFrance] return String == "+strONTO);
		}
		else		// femaleWay
		{
			// Every phoneme that matches neither prefix gets text 64, the same word guideKeepRight
			// uses for onto.
			strONTO = getTTSTextMgr().getText(64);
			Log.d("tts", "[checkGenderWordForFrance] return String == "+strONTO);
		}		

		return strONTO;
	}	
}
