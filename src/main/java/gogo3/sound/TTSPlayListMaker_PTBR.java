/*
 * Turns route manoeuvres into Portuguese spoken phrases by appending pieces, in speaking order, to
 * the play list inherited from TTSPlayListMaker_EN. The pieces are text entries fetched by index
 * from getTTSTextMgr, street, sign, exit or destination phonemes wrapped between getStartSAMPA and
 * getEndSAMPA, and a distance token from makeDistPlayList. Most guide methods share one shape: at
 * lMeter 0 they speak the manoeuvre alone, optionally after text 33 when bNextHint is set;
 * otherwise a lead-in, the distance, then the manoeuvre. Names get the word "no" when the matching
 * get...Male flag is set, text 64 otherwise, and are dropped when checkCurrentSAMPA returns true.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.route.PathIndex;

/**
 * Overrides the EN maker's distance formatting and each guide phrase redefined below; the play
 * list, the text manager and the configuration all come from the parent.
 */
public class TTSPlayListMaker_PTBR extends TTSPlayListMaker_EN {

	/**
	 * Holds no state of its own; the TTSMgr goes straight to the EN parent.
	 */
	public TTSPlayListMaker_PTBR(TTSMgr ttsMgr) {
		super(ttsMgr);
	}
	
	/**
	 * Appends one distance token for lMeter and records the play-list length before and after, so
	 * the start and end indices bracket only what this call added. isAfter is only stored through
	 * setIsAfter, and every guide method in this class passes false.
	 */
	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter) {
		// Taken before anything is appended; moving it below the append would make the start index
		// equal to the end index and the bracketed range empty.
		setStartIndex(getPlayListLength());
		setIsAfter(isAfter);
		
		String strToken;
		
		// DISTANCEUNIT 1 selects kilometres and metres; any other value takes the mile path, which
		// also holds the special case of exactly 322 metres.
		if (getConfig().DISTANCEUNIT == 1) {
			// KM
			// [0.95km, ~) : km
			// [0km,0.95km) : meter, rounded to 10m
			if (lMeter >= 950) {
				// Worked value: 1234 m gives 1.234, plus 0.05 is 1.284, times 10 is 12.84,
				// truncated to 12, divided back to 1.2. Adding 0.05 before truncating rounds half
				// up at the first decimal for positive distances.
				float fKilo = lMeter/1000f;
				fKilo = ((long) ((fKilo + 0.05f) * 10)) / 10f; // round to the first decimal place
				// A decimal is spoken only when the tenths digit is non-zero and the value is at
				// most 10. 12345 m rounds to 12.3 but fails the second test and becomes "12km";
				// 2000 m rounds to 2.0, has a zero tenths digit and becomes "2km".
				if ((((long) (fKilo * 10)) % 10 != 0) && !(fKilo > 10f)) {
					// String.format uses the default locale, so under a Portuguese locale 1.2 is
					// written "1,2km"; the comma replacement further down turns that comma into a
					// spoken word.
					strToken = String.format("%.1fkm", fKilo);
				} else {
					// The int cast drops the remaining fraction, which only matters above 10,
					// where 12.3 is spoken as 12.
					strToken = ((int)fKilo)+"km";
				}
			} else {
				// Distances of 10 m or less are spoken unrounded, so 7 m stays "7m" and 0 gives
				// "0m". Above that, the cast binds before the multiplication: 347 m is 34.7 plus
				// 0.5, truncated to 35, times 10 is 350; 344 m gives 34.9, 34, 340.
				if (lMeter > 10) {
					// round 10m
					lMeter = (long) ((lMeter / 10f) + 0.5f) * 10;	
				}
				// Number and unit are joined without a space; the surrounding space and comma are
				// added at the append below.
				strToken = lMeter+"m";
			}
		} else {
			// Exactly 322 m on the imperial path is spoken as text entry 0 instead of a number; no
			// rounding leads here, so 321 or 323 go through the mile formatting.
			if (lMeter == 322) {
				strToken = getTTSTextMgr().getText(0);
			} else {
				// MILE
				float fMile = StringUtil.M_TO_MILE(lMeter);
				// Same rounding and decimal rules as the kilometre branch, applied to the mile
				// value from StringUtil.M_TO_MILE, with "mi" as the unit.
				fMile = ((long) ((fMile + 0.05f) * 10)) / 10f; // round to the first decimal place
				if ((((long) (fMile * 10)) % 10 != 0) && !(fMile > 10f)) {
					strToken = String.format("%.1fmi", fMile);
				} else {
					strToken = ((int)fMile)+"mi";
				}
			}
		}
		
		// the decimal comma is spoken as a word
		strToken = strToken.replace(",", " v\u00edrgula " );
		
		// Every numeric token is non-empty, so this only skips an empty text entry 0.
		if (strToken.length() > 0) {
			// The leading space and trailing comma let the token sit between the lead-in before it
			// and the manoeuvre text after it.
			addTTSPlayList(" " + strToken + ", ");
		}
		
		// Read after the append so that the start and end indices enclose this call's token and
		// nothing from the caller's own appends.
		setEndIndex(getPlayListLength());
	}
	
	/**
	 * Speaks text 44, the distance, then optionally the current street. The name comes last with
	 * no comma, prefixed by "no" when getCurrentStreetMale is true and by text 64 otherwise.
	 */
	@Override
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
		String strSAMPA = "";
		
		addTTSPlayList(getTTSTextMgr().getText(44));
		makeDistPlayList(false, lMeter);

		// An empty phoneme leaves strSAMPA empty, so only the lead-in and the distance are spoken.
		if (szCurrentStPhoneme.length() > 0) {	
			if (getCurrentStreetMale())
				strSAMPA = " no " + getStartSAMPA() +szCurrentStPhoneme + getEndSAMPA();
			else 
				strSAMPA = " " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		}
		
		// The check runs even on an empty string; an empty name stays empty whatever it returns
		// and is skipped below.
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (strSAMPA.length() > 0) {
			addTTSPlayList(strSAMPA);
		}
	}
	
	/**
	 * Builds a left-turn phrase around text 13. The name after the turn is the next street's
	 * phoneme when present, else the sign's phoneme, with getNextStreetMale or getSignMale
	 * choosing between "no" and text 64; the name string already starts with ", ".
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = ", no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		// lMeter 0 means the turn is spoken with no distance. With bNextHint the phrase is text 33
		// then text 13 and the name is left out; without it the name follows the turn.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			// nCode -1 picks the lead-in by distance and may add a suffix after it; any other
			// nCode always uses text 34 with no suffix.
			if (nCode == -1) {
				// Above 8047 the lead-in is text 44; any other non-zero value, in either of the
				// two branches below, gets text 34.
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				// makeDistPlayList resets the start and end indices on each call, so after this
				// they bracket only the distance token, not the lead-in or the turn text.
				makeDistPlayList(false, lMeter);
				// Same threshold as the lead-in test, so text 33 follows the distance only when
				// text 44 preceded it.
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
			
				// In this path the turn text is joined with a comma, while the other nCode path
				// below joins it with a plain space.
				addTTSPlayList(", " + getTTSTextMgr().getText(13));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
				
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * Mirrors guideLeft with text 14 as the turn; in the nCode -1 path the turn text follows the
	 * distance with a space rather than a comma.
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme, boolean bNextHint) {
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = ", no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}	
		}
	}
	
	/**
	 * Same shape as guideLeft, including the name rules and the comma-prefixed name string, with
	 * text 17 as the manoeuvre.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, 
			boolean bTowardForNext , boolean bNextHint) {
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = ", no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17));
			} else {
				addTTSPlayList(" " +  getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * Same shape as guideLeft with text 18 as the manoeuvre.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme,	String szSign, String szSignPhoneme,
			boolean bTowardForNext , boolean bNextHint) {
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = ", no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 급하게 좌회전.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		
		// Unlike the other turn phrases here, the name string gets no leading ", ", so it follows
		// the turn text with only the space added at each append; text 19 is the manoeuvre.
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = "no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = "no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 급하게 우회전.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme,
			String szSign, String szSignPhoneme, boolean bNextHint) {
		// Builds the name with the leading ", " as guideLeft does, around text 20 as the
		// manoeuvre.
		String strSAMPA = "";
	
		if (szNextStPhoneme.length() > 0) {
			if (getNextStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			if (getSignMale())
				strSAMPA = ", no " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(20));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 좌 방향 유지.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";
	
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		// Keep-left phrase with text 15 as the manoeuvre, using the same lead-in, distance and
		// text 33 rules as guideLeft.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 우 방향 유지.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		String strSAMPA = "";

		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		// Keep-right phrase with text 16 as the manoeuvre, using the same lead-in, distance and
		// text 33 rules as guideLeft.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);

				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 유턴.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
		// Uses the current street's phoneme and getCurrentStreetMale, with no sign fallback; text
		// 46 is the manoeuvre.
		String strSAMPA = "";
	
		if (szCurrentStPhoneme.length() > 0) {
			if (getCurrentStreetMale())
				strSAMPA = ", no " + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
			else
				strSAMPA = ", " + getTTSTextMgr().getText(64) + " " + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					// Above 8047 this phrase adds text 12 after the distance, where the other
					// manoeuvres add text 33.
					addTTSPlayList(" " + getTTSTextMgr().getText(12));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if (strSAMPA.length() > 0) {
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme,
			String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		// Two independent names: the exit label and the road reached after the exit.
		String strExitSAMPA = "";
		String strToSAMPA = "";
		
		// The exit label prefers its phoneme wrapped in SAMPA markers; failing that, the plain
		// exit text is used with a leading ", ". Neither form gets "no" or text 64.
		if (szExitPhoneme.length() > 0) {
			strExitSAMPA = getStartSAMPA() +szExitPhoneme + getEndSAMPA();
		} else if (szExit.length() > 0) {
			strExitSAMPA = ", " + szExit;
		}
		
		// The road after the exit is the next street's phoneme, else the sign's, both without
		// gender words.
		if (szNextStPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szNextStPhoneme +getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strToSAMPA = getStartSAMPA() + szSignPhoneme +getEndSAMPA();
		}
		
		
		// Each name is checked separately, so a repeated exit label can be dropped while the next
		// street is still spoken.
		if (checkCurrentSAMPA(strExitSAMPA)) strExitSAMPA = "";
		if (checkCurrentSAMPA(strToSAMPA)) strToSAMPA = "";
		
		if (lMeter == 0) {
			// With bNextHint at the turn point only texts 33, 62 and 38 are spoken and both names
			// are left out; this append has no leading space.
			if (bNextHint) {
				addTTSPlayList(getTTSTextMgr().getText(33)
						+ ", " 
						+ getTTSTextMgr().getText(62)
						+ ", "  + getTTSTextMgr().getText(38));
			} else {
				// Text 62 introduces the exit label, then text 38 follows after " , "; without a
				// label the two texts are joined directly with a comma.
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
				}
				
				// Text 65 introduces the road or sign name reached after the exit.
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		} else {
			// Same distance lead-in rules as the turn phrases, then the exit and road pieces in
			// the same order as at the turn point.
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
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
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
				}
			
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}
	
	/**
	 * Mirrors guideExitLeft with text 39 in place of text 38.
	 */
	@Override
	public void guideExitRight(long nCode,long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, 
			String szSign, String szSignPhoneme, boolean bNextHint) {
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
			strToSAMPA = getStartSAMPA() +szSignPhoneme +getEndSAMPA();
		}
		
		
		if (checkCurrentSAMPA(strExitSAMPA)) strExitSAMPA = "";
		if (checkCurrentSAMPA(strToSAMPA)) strToSAMPA = "";
		
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(getTTSTextMgr().getText(33)
						+ ", " 
						+ getTTSTextMgr().getText(62)
						+ ", "  + getTTSTextMgr().getText(39));
			} else {
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
				}
				
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				if (strExitSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + strExitSAMPA);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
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
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
				}
			
				if (strToSAMPA.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + strToSAMPA);
				}
			}
		}
	}
	
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext , boolean bNextHint) {
		String strSAMPA = "";
	
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		
		// Ramp phrase is text 57 plus text 38, the same direction text the left exit uses; the
		// distance handling follows guideLeft.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
				
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(38));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 우측 램프.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext , boolean bNextHint) {
		String strSAMPA = "";
	
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		
		// Ramp phrase is text 57 plus text 39, the same direction text the right exit uses.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", "  + getTTSTextMgr().getText(39));
				if (strSAMPA.length() > 0) {
					if (bTowardForNext) {
						addTTSPlayList(" , "  + getTTSTextMgr().getText(66));
					} else {
						if (getNextStreetMale() == true || getSignMale() == true) {
							addTTSPlayList(" , no");
						} else {
							addTTSPlayList(" , "  + getTTSTextMgr().getText(64));
						}
					}
					addTTSPlayList(" " + strSAMPA);
				}
			}
		}
	}
	
	/**
	 * 회전교차로.
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
		// bNextHint only prepends text 33 as a separate entry; text 21 is appended in both cases.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}

				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(21));
			}
		}
	}
	
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		String strOrdinalExit;
		// Exit numbers 1 to 10 map to texts 23 to 32 in order; 0, negatives and anything above 10
		// fall back to text 62. The cast truncates the long, so a value beyond the int range wraps
		// before the switch.
		switch ((int)lExitNum) {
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
		}
		
		String strSAMPA = "";

		// The next street's phoneme wins over the sign's; no gender word is added in this phrase.
		if (szNextStPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
		} else if (szSignPhoneme.length() > 0) {
			strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
		}
		
		if (checkCurrentSAMPA(strSAMPA)) strSAMPA = "";
		
		// At the turn point the ordinal follows text 33 when bNextHint is set, and is otherwise
		// appended with no leading space.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + strOrdinalExit);
			} else {
				addTTSPlayList(strOrdinalExit);
			}
			
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65)); 
				addTTSPlayList(" " + strSAMPA);
			}
		} else {
			// Away from the turn point no lead-in or distance is spoken, only the ordinal and the
			// name; nCode is not consulted anywhere in this method.
			addTTSPlayList(" " + strOrdinalExit);
			
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65)); 
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}
	
	/**
	 * 고속도로 진입.
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
		// Highway entry uses text 58 as the manoeuvre, with the shared lead-in and distance rules.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(58));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(58));
			}
		}
	}
	
	/**
	 * 터널 진입.
	 */
	@Override
	public void guideEnterTunnel(long nCode,long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			// Texts 53 and 56 are joined into one entry; the overpass and underpass phrases below
			// reuse text 53 with 54 and 55.
			addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(56));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(56));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(56));
			}
		}
	}

	/**
	 * 페리 승선.
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
		// Boarding uses text 47 and leaving, below, text 48, both with the shared lead-in and
		// distance rules.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(47));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(47));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(47));
			}
		}
	}

	/**
	 * 페리 하선.
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
		// Same shape as guideBoardFerry with text 48.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(48));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(48));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(48));
			}
		}
	}

	/**
	 * 요금소.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
		// At the turn point text 33 may precede texts 60 and 61.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(60) + " " + getTTSTextMgr().getText(61));
		} else {
			// At a distance the order differs from the other phrases: texts 61 and 43 come first,
			// then the distance, with no lead-in and no nCode check.
			addTTSPlayList(" " + getTTSTextMgr().getText(61) + " " + getTTSTextMgr().getText(43));
			makeDistPlayList(false, lMeter);
		}
		
	}
	
	/**
	 * 경유지 도착.
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
		// A one-element array serves as an out parameter for
		// EnNavCore2Activity.GetDegreeOfViaPointOnPath, which leaves its result in slot 0.
		int[] blDegree10 = new int[1];

		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = (int) blDegree10[0];

		// The via point is always spoken as text 42; no phoneme or name is looked up.
		String strViaSAMPA = getTTSTextMgr().getText(42);
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				
				// Only the sign of the degree matters: negative appends text 38, positive text 39,
				// zero appends nothing.
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
				
			} else {
				// Without the hint the phrase opens with text 41 instead of texts 33 and 35.
				addTTSPlayList(" " + getTTSTextMgr().getText(41));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			}
		} else {
			// Same distance lead-in rules as the turn phrases, then text 35, the via text and the
			// side.
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35));
				addTTSPlayList(" " + strViaSAMPA);
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			}
		}
	}
	
	/**
	 * 목적지 도착.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {

		// 목적지가 있는 부근의 방향을 안내
		ENPOINT pt = pathIndex.GetDestPoint();
		
		// The degree is computed for the destination point serialised by StringUtil.ENPOINT2Byte;
		// its sign later picks text 38, text 39 or nothing.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = (int) blDegree10[0];
		
		String strDestSAMPA = "";
		String strTemp = pathIndex.GetDestSAMPA();
		
		// A null phoneme is treated as empty, so the house-number fallback can still run.
		if (strTemp == null) {
			strTemp = "";
		}
		
		if(strTemp.length() > 0) {
			strDestSAMPA = getStartSAMPA() + strTemp
					+ getEndSAMPA();
			
			// Only the phoneme form is checked with checkCurrentSAMPA; the house-number form is
			// never dropped that way.
			if (checkCurrentSAMPA(strDestSAMPA)) strDestSAMPA = "";
			
		} else if(pathIndex.m_DestPoint.GetHouseNo().length() > 0) {		
			// Reached only with a non-empty house number, so the length switch below never sees 0.
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			
			// Reformatting only happens when Resource.TARGET_APP is 0; other targets speak the
			// house number as stored.
			if (Resource.TARGET_APP == 0) {
				
				// A hyphenated number such as "12-3" is spoken as "12 3", and m_isDestHouseNumber
				// is not set on this path.
				if (strHouseNo.indexOf("-") != -1) {
					strHouseNo = strHouseNo.replace('-', ' ');
				} else {
					StringBuilder szResult = new StringBuilder();
					
					int iLength = strHouseNo.length();
					
					switch (iLength) {
					// One- or two-character numbers pass through unchanged.
					case 1:
					case 2:
						szResult.append(strHouseNo);
						break;
					// Three digits split after the first: "315" becomes "3 15", "205" becomes "2
					// O5" with the zero written as the letter O, and "200" stays "200".
					case 3:
						szResult.append(strHouseNo.charAt(0));
						if (strHouseNo.charAt(1) == '0' && strHouseNo.charAt(2) == '0') {
							szResult.append(strHouseNo.charAt(1));
						} else if (strHouseNo.charAt(1) == '0') {
							szResult.append(" ");
							szResult.append('O');
						} else {
							szResult.append(" ");
							szResult.append(strHouseNo.charAt(1));
						}
						szResult.append(strHouseNo.charAt(2));
						break;
					// Four digits split after the second: "1234" becomes "12 34", "1205" becomes
					// "12 O5", and "1200" stays "1200".
					case 4:
						szResult.append(strHouseNo.charAt(0));
						szResult.append(strHouseNo.charAt(1));
						if (strHouseNo.charAt(2) == '0' && strHouseNo.charAt(3) == '0') {
							szResult.append(strHouseNo.charAt(2));
						} else if (strHouseNo.charAt(2) == '0') {
							szResult.append(" ");
							szResult.append('O');
						} else {
							szResult.append(" ");
							szResult.append(strHouseNo.charAt(2));
						}
						szResult.append(strHouseNo.charAt(3));
						break;
					default:
						// Five or more characters are spoken one by one, each followed by a space
						// and every zero written as O: "10203" becomes "1 O 2 O 3 " with a
						// trailing space.
						for (int i = 0; i < iLength; i++) {
							if (strHouseNo.charAt(i) == '0') {
								szResult.append('O');
							} else {
								szResult.append(strHouseNo.charAt(i));
							}
							szResult.append(" ");
						}
						break;
					}
					
					strHouseNo = szResult.toString();
					
					// Set only on the non-hyphen reformat under TARGET_APP 0; nothing in this
					// class clears it.
					m_isDestHouseNumber = true;
				}
			}
		
			// The house number is prefixed by text 36 and a comma, and is not wrapped in SAMPA
			// markers.
			strDestSAMPA = String.format("%s, %s" , getTTSTextMgr().getText(36), strHouseNo);
		}
		
		if (lMeter == 0) {
			if (bNextHint) {
				// With the hint, texts 33, 35 and 40 share one entry joined by spaces, then the
				// destination name and side follow.
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + " " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			} else {
				// Without the hint, text 37 opens the phrase instead.
				addTTSPlayList(" " + getTTSTextMgr().getText(37));
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			}
		} else {
			// Same distance lead-in rules as the turn phrases, then texts 35 and 40 in one entry,
			// the destination and the side.
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + getTTSTextMgr().getText(40));
				if (strDestSAMPA.length() > 0) {
					addTTSPlayList(" " + strDestSAMPA);
				}
				
				if (lDegree10 < 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(38));
				} else if (lDegree10 > 0) {
					addTTSPlayList(" , "  + getTTSTextMgr().getText(39));
				}
			}
		}
	}
	
	/**
	 * 육교 진입.
	 */
	@Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint) {
		// Overpass entry is texts 53 and 54 in one entry, with the shared lead-in and distance
		// rules.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(54));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(54));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(54));
			}
		}
	}

	/**
	 * 지하도 진입.
	 */
	@Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint) {
		// Underpass entry is texts 53 and 55 in one entry, with the shared lead-in and distance
		// rules.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(55));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(55));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(53)+ " " + getTTSTextMgr().getText(55));
			}
		}
	}

	/**
	 * 교량 진입.
	 */
	@Override
	public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint) {
		// Bridge crossing uses text 67 as the manoeuvre, with the shared lead-in and distance
		// rules.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(67));
		} else {
			if (nCode == -1) {
				if (lMeter > 8047) {
			    	addTTSPlayList(" " + getTTSTextMgr().getText(44));
				} else if (lMeter < 724) {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(34));
				}
				makeDistPlayList(false, lMeter);
				if (lMeter > 8047) {
					addTTSPlayList(" " + getTTSTextMgr().getText(33));
				}
				addTTSPlayList(" " + getTTSTextMgr().getText(67));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(false, lMeter);
				addTTSPlayList(" " + getTTSTextMgr().getText(67));
			}
		}
	}
}
