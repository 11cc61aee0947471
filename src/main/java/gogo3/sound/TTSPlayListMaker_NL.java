/*
 * Assembles spoken navigation announcements by appending text fragments, in speaking order, to a
 * playlist inherited from the parent maker. Each guide method takes fixed phrase texts by index
 * from the text manager and gets a distance phrase from makeDistPlayList. It can also add a
 * street, exit or turn name, wrapped between the getStartSAMPA() and getEndSAMPA() markers. A name
 * is dropped whenever checkCurrentSAMPA returns true for it. Each maneuver method with a distance
 * splits into three forms: at the maneuver (a_distance 0), when a_remainDist is -1, and every
 * other case. No method here clears or plays the list; each only appends, so the order of the
 * addTTSPlayList calls is the order of the spoken sentence.
 */
package gogo3.sound;

/**
 * Overrides the maneuver methods of TTSPlayListMaker_EN with its own phrase order and text
 * indices. addTTSPlayList, makeDistPlayList, getStartSAMPA, getEndSAMPA and checkCurrentSAMPA are
 * inherited and not defined in this class.
 */
public class TTSPlayListMaker_NL extends TTSPlayListMaker_EN
{
	/**
	 * Hands the text manager to the parent constructor. Every method below reads its phrase texts
	 * through the inherited getTTSTextMgr().
	 */
	public TTSPlayListMaker_NL(TTSMgr a_ttsTextMgr)
	{
		super(a_ttsTextMgr);
	}

	/**
	 * Announces travel along the current road: the distance phrase first, then text 44, then text
	 * 63 followed by the marked a_sn_currentSt. There is no distance-0 or a_remainDist split here.
	 * a_sn_currentSt must be non-null, because its length() is called.
	 */
	public void guideContinue(long a_distance, String a_currentSt, String a_sn_currentSt) {
		String str_currentST = "";

		// Passes false as the flag, the value the turn methods below use only for distances above
		// 8047. The distance is therefore spoken before text 44, not after text 34.
		makeDistPlayList(false, a_distance);
		addTTSPlayList(" " + getTTSTextMgr().getText(44) + ", ");

		// An empty a_sn_currentSt leaves str_currentST empty, and the method ends after text 44.
		if(a_sn_currentSt.length() > 0) {
			str_currentST = " " + getTTSTextMgr().getText(63) + getStartSAMPA() + a_sn_currentSt + getEndSAMPA();
		}

		// checkCurrentSAMPA is given the whole fragment, including the leading space and text 63,
		// not only the marked name as in the other methods. A true result removes the fragment.
		if(checkCurrentSAMPA(str_currentST)) str_currentST = "";
		if (str_currentST.length() > 0)
			addTTSPlayList(str_currentST);
	}

	/**
	 * Builds the left-turn announcement with text 13 as the turn text. The spoken name is
	 * a_sn_nextSt when non-empty, else a_sn_turnInfo, else nothing. Both strings must be non-null,
	 * since length() is called on them. a_distance 0 gives the at-the-turn form; a_remainDist -1
	 * gives a form that depends on the distance band; any other a_remainDist gives text 34, the
	 * distance and the turn text.
	 */
	public void guideLeft(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_nextST = "";
		// A street name takes precedence over turn info, so at most one of them is spoken.
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// Clearing the name here affects all three branches below, because each appends the name
		// only while str_nextST is still non-empty.
		if(checkCurrentSAMPA(str_nextST)) str_nextST = "";
		// At the turn itself no distance phrase is built.
		if(a_distance == 0) {
			// With a_isTG, text 33 and the turn text go in as one entry, and the name is not added
			// in that case.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13));
			else {
				// Without a_isTG, the turn text is followed by ", " plus text 63 and then the
				// name, each as a separate entry.
				addTTSPlayList(" " + getTTSTextMgr().getText(13));
				if(str_nextST.length() > 0) {
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// This is the only branch where the distance band changes the wording. Above 8047 the
			// distance is built with false and followed by text 44. At 8047 or below, text 34
			// comes first and the distance is built with true. Both sub-ranges at or below 8047
			// append the same entries. Example: a_distance 10000 gives distance(false), text 44,
			// text 33, ", " plus text 13. a_distance 500 or 3000 gives text 34, distance(true), ",
			// " plus text 13.
			if(a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if(a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			// Text 33 is added only in the above-8047 band, where it falls between text 44 and the
			// turn text.
			if(a_distance > 8047) addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// The turn-text entry starts with a comma here. guideRight uses a plain space at the
			// same step.
			addTTSPlayList(", " + getTTSTextMgr().getText(13));
			if(str_nextST.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any a_remainDist other than -1 ignores the bands. It always appends text 34, then
			// the distance built with true, then the turn text, even for distances above 8047.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(13));
			if(str_nextST.length() > 0) {
				addTTSPlayList(", " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideLeft, with text 14 as the turn text and the same name precedence: a_sn_nextSt
	 * first, then a_sn_turnInfo.
	 */
	public void guideRight(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// A name rejected by checkCurrentSAMPA is blanked before any branch runs, so none of the
		// three forms speaks it.
		if (checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33 and 14 form one entry and no name follows.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(14));
				if (str_nextST.length() > 0) {
					addTTSPlayList(", " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Band selection is the same as in guideLeft. Above 8047 the distance is built with
			// false and followed by text 44. Otherwise text 34 is followed by the distance built
			// with true.
			if (a_distance > 8047) { //5miles 
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles 
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			// Text 33 appears only for distances above 8047.
			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// Unlike guideLeft, the turn text is preceded by a space rather than a comma. The name
			// connector below is " , " with a space before the comma.
			addTTSPlayList(" " + getTTSTextMgr().getText(14));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Non-minus-one a_remainDist: text 34, distance(true), text 14, then the optional
			// connector and name, regardless of how large a_distance is.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(14));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Bear-left announcement with text 17 as the turn text. a_isKeepForNext selects the connector
	 * spoken before the name: text 66 when true, text 63 when false. The flag has no effect when
	 * there is no name or when a_isTG applies at distance 0.
	 */
	public void guideBearLeft(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// Blanking the name here also removes the connector, since the connector is appended only
		// together with a non-empty name.
		if (checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG at distance 0, texts 33 and 17 make one entry and the keep flag is not
			// consulted.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(17));
				if (str_nextST.length() > 0) {
					// The flag changes only the connector text; the marked name that follows is
					// identical either way.
					if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Same distance bands as the other turns. Example: a_distance 9000 with a name and
			// a_isKeepForNext true gives distance(false), text 44, text 33, text 17, " , " plus
			// text 66, then the name.
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// The turn text follows the distance wording in every band, and text 33 precedes it
			// only above 8047.
			addTTSPlayList(" " + getTTSTextMgr().getText(17));

			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any a_remainDist other than -1: text 34, distance(true), text 17, then connector and
			// name if a name survived.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(17));

			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideBearLeft, with text 18 as the turn text and the same 66-or-63 connector choice
	 * driven by a_isKeepForNext.
	 */
	public void guideBearRight(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// As in the other methods, a true result from checkCurrentSAMPA suppresses both the
		// connector and the name in every branch.
		if (checkCurrentSAMPA(str_nextST))
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33 and 18 form a single entry with no name.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(18));
				if (str_nextST.length() > 0) {
					 if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			 // Above 8047 the distance is built with false and followed by text 44. Otherwise text
			 // 34 is followed by the distance built with true.
			 if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// The turn text comes after the optional text 33, so for 10000 the order is
			// distance(false), text 44, text 33, text 18.
			addTTSPlayList(" " + getTTSTextMgr().getText(18));

			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Non-minus-one a_remainDist always takes the text-34-then-distance(true) order,
			// whatever the distance.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(18));

			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Sharp-left announcement with text 19 as the turn text. It has no keep flag, so the connector
	 * before the name is always text 63.
	 */
	public void guideSharpLeft(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// The name is cleared here when checkCurrentSAMPA returns true, which also removes the
		// text 63 connector.
		if (checkCurrentSAMPA(str_nextST)) str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33 and 19 form one entry and no name follows.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(19));
				if (str_nextST.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			 // Same bands: above 8047, distance(false) then text 44; otherwise text 34 then
			 // distance(true).
			 if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// Text 19 follows the optional text 33, which is added only above 8047.
			addTTSPlayList(" " + getTTSTextMgr().getText(19));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any other a_remainDist: text 34, distance(true), text 19, then " , " plus text 63
			// and the name when present.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(19));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideSharpLeft with text 20 as the turn text, and text 63 as the only connector.
	 */
	public void guideSharpRight(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		if (checkCurrentSAMPA(str_nextST))
			str_nextST = "";
		// At distance 0, a_isTG merges texts 33 and 20 into one entry without a name.
		if (a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(20));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(20));
				if (str_nextST.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
		 	// Same band split as the other turns, with 8047 and 724 as the boundaries.
		 	if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// Text 20 comes after text 33 in the above-8047 band and directly after the distance
			// otherwise.
			addTTSPlayList(" " + getTTSTextMgr().getText(20));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any a_remainDist other than -1 ignores the bands.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(20));
			if (str_nextST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Keep-left announcement with text 15 as the turn text. When a_isKeepForNext is false the
	 * connector is text 64, not the text 63 used by the bear and sharp turns; when true it is text
	 * 66.
	 */
	public void guideKeepLeft(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// The name check applies before branching, so a rejected name removes both the connector
		// and the name from every form.
		if (checkCurrentSAMPA(str_nextST))
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33 and 15 are one entry and no name is added.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(15));
				if (str_nextST.length() > 0) {
					if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
		 	// Band selection: above 8047, distance(false) then text 44; otherwise text 34 then
		 	// distance(true).
		 	if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// Text 15 follows the distance wording and the optional text 33.
			addTTSPlayList(" " + getTTSTextMgr().getText(15));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any other a_remainDist: text 34, distance(true), text 15, then connector and name if
			// present.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(15));

			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideKeepLeft with text 16 as the turn text, using the same 66-or-64 connector
	 * choice.
	 */
	public void guideKeepRight(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		if (checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		// With a_isTG at distance 0, texts 33 and 16 form one entry with no name.
		if (a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(16));
				if (str_nextST.length() > 0) {
					if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Same bands as the other maneuvers.
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles 
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// Text 16 is spoken after text 33 only in the above-8047 band.
			addTTSPlayList(" " + getTTSTextMgr().getText(16));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Non-minus-one a_remainDist: text 34, distance(true), text 16, then the connector and
			// name.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(16));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * U-turn announcement with text 46 as the turn text. The name comes from a_sn_currentSt rather
	 * than a next street, and the connector is text 63. a_sn_currentSt must be non-null.
	 */
	public void guideUturn(long a_remainDist, long a_distance, String a_currentSt, String a_sn_currentSt, boolean a_isTG) {
		String str_currentST = "";
		if (a_sn_currentSt.length() > 0) {
			str_currentST = getStartSAMPA() + a_sn_currentSt + getEndSAMPA();
		}

		// A true result from checkCurrentSAMPA blanks the name for all branches.
		if(checkCurrentSAMPA(str_currentST)) str_currentST = "";
		if(a_distance == 0) {
			// With a_isTG, texts 33 and 46 form one entry and no name is spoken.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(46));
				if (str_currentST.length() > 0) {
					addTTSPlayList(" , " + getTTSTextMgr().getText(63));
					addTTSPlayList(" " + str_currentST);
				}
			}
		} else if (a_remainDist == -1) {
			// Above 8047, distance(false) then text 44; otherwise text 34 then distance(true).
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			// In the above-8047 band this method adds text 12, where the other maneuvers add text
			// 33. Example: 10000 gives distance(false), text 44, text 12, text 46.
			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(12));
			addTTSPlayList(" " + getTTSTextMgr().getText(46));

			if (str_currentST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_currentST);
			}
		} else {
			// Any other a_remainDist: text 34, distance(true), text 46, then the connector and
			// name when present.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(46));

			if (str_currentST.length() > 0) {
				addTTSPlayList(" , " + getTTSTextMgr().getText(63));
				addTTSPlayList(" " + str_currentST);
			}
		}
	}

	/**
	 * Exit-left announcement built from two optional names: the exit, and the next street or turn
	 * info. Text 62 introduces the exit, text 38 gives the side, and text 65 introduces the next
	 * name. All string arguments must be non-null.
	 */
	public void guideExitLeft(long a_remainDist, long a_distance, String a_szExit, String a_exitPMV, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_exitST = "";
		String str_nextST = "";

		// a_exitPMV is wrapped in SAMPA markers. Otherwise a_szExit is used as plain text with a
		// leading ", " and no markers.
		if (a_exitPMV.length() > 0) {
			str_exitST = getStartSAMPA() + a_exitPMV + getEndSAMPA();
		} else if (a_szExit.length() > 0) {
			str_exitST = ", " + a_szExit;
		}

		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// Each name is checked separately, so the exit can be dropped while the next street stays,
		// or the other way round.
		if (checkCurrentSAMPA(str_exitST)) 
			str_exitST = "";
		if (checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33, 62 and 38 form one entry with no leading space, and neither
			// name is added.
			if (a_isTG)
				addTTSPlayList(getTTSTextMgr().getText(33)+ ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			else {
				// With an exit name, text 62, the name and " , " plus text 38 are three entries.
				// Without one, texts 62 and 38 go in as a single entry.
				if (str_exitST.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + str_exitST);
					addTTSPlayList(" , " + getTTSTextMgr().getText(38));
				} else 
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));

				// The next name is introduced by text 65 with no comma, unlike the turn methods'
				// comma connectors.
				if (str_nextST.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Same bands as the turns: above 8047, distance(false) then text 44; otherwise text 34
			// then distance(true).
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			// Text 33 is added only in the above-8047 band, just before the exit wording.
			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			// The exit wording is identical in all three branches; only the distance prefix
			// differs.
			if (str_exitST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + str_exitST);
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			}

			// The next-name part is appended last, after the exit side text, in every form.
			if (str_nextST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any other a_remainDist: text 34, distance(true), then exit wording and optional next
			// name.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);

			if (str_exitST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + str_exitST);
				addTTSPlayList(" , " + getTTSTextMgr().getText(38));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
			}

			if (str_nextST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideExitLeft with text 39 as the side text. a_subName takes the place of a_szExit
	 * as the plain-text fallback.
	 */
	public void guideExitRight(long a_remainDist, long a_distance, String a_subName, String a_exitPMV, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isTG) {
		String str_exitST = "";
		String str_nextST = "";

		// a_exitPMV wins over a_subName. Only the a_exitPMV form carries SAMPA markers.
		if (a_exitPMV.length() > 0) {
			str_exitST = getStartSAMPA() + a_exitPMV + getEndSAMPA();
		} else if (a_subName.length() > 0) {
			str_exitST = ", " + a_subName;
		}

		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// The exit and next names are each cleared independently when checkCurrentSAMPA returns
		// true.
		if (checkCurrentSAMPA(str_exitST)) 
			str_exitST = "";
		if (checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		if (a_distance == 0) {
			// With a_isTG, texts 33, 62 and 39 form one entry without a leading space and without
			// names.
			if (a_isTG)
				addTTSPlayList(getTTSTextMgr().getText(33)+ ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			else {
				// An exit name splits the wording into three entries. Without one, texts 62 and 39
				// are combined into one.
				if (str_exitST.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(62));
					addTTSPlayList(" " + str_exitST);
					addTTSPlayList(" , " + getTTSTextMgr().getText(39));
				} else {
					addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
				}

				// Text 65 precedes the next name when one remains.
				if (str_nextST.length() > 0) {
					addTTSPlayList(" " + getTTSTextMgr().getText(65));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Above 8047, distance(false) then text 44; otherwise text 34 then distance(true).
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));

			// The exit wording follows the distance wording and the optional text 33.
			if (str_exitST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + str_exitST);
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			}

			if (str_nextST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any other a_remainDist: text 34 and distance(true), then the same exit and next-name
			// wording.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);

				if (str_exitST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(62));
				addTTSPlayList(" " + str_exitST);
				addTTSPlayList(" , " + getTTSTextMgr().getText(39));
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
			}

			if (str_nextST.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}
	/**
	 * Ramp-left announcement: texts 57 and 38 are always one entry. The connector before the next
	 * name is text 66 when a_isKeepForNext is true, and text 64 otherwise.
	 */
	public void guideRampLeft(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		// A name rejected by checkCurrentSAMPA is removed together with its connector in every
		// branch.
		if(checkCurrentSAMPA(str_nextST)) str_nextST = "";
		if(a_distance == 0) {
			// With a_isTG, texts 33, 57 and 38 form one entry and no name follows.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
				if(str_nextST.length() > 0) {
					if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Above 8047, distance(false) then text 44; otherwise text 34 then distance(true).
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// The ramp wording follows text 33 only above 8047.
			addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Any other a_remainDist: text 34, distance(true), ramp wording, then connector and
			// name.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Mirrors guideRampLeft with text 39 as the side text and the same 66-or-64 connector.
	 */
	public void guideRampRight(long a_remainDist, long a_distance, String a_nextSt, String a_sn_nextSt, String a_turnInfo, String a_sn_turnInfo, boolean a_isKeepForNext, boolean a_isTG) {
		String str_nextST = "";
		if (a_sn_nextSt.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_nextSt + getEndSAMPA();
		} else if (a_sn_turnInfo.length() > 0) {
			str_nextST = getStartSAMPA() + a_sn_turnInfo + getEndSAMPA();
		}

		if(checkCurrentSAMPA(str_nextST)) 
			str_nextST = "";
		if(a_distance == 0) {
			// With a_isTG, texts 33, 57 and 39 form one entry with no name.
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
			else {
				addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
				if(str_nextST.length() > 0) {
					if (a_isKeepForNext)
						addTTSPlayList(" , " + getTTSTextMgr().getText(66));
					else
						addTTSPlayList(" , " + getTTSTextMgr().getText(64));
					addTTSPlayList(" " + str_nextST);
				}
			}
		} else if (a_remainDist == -1) {
			// Same distance bands as the other maneuvers.
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			// The ramp wording follows the optional text 33.
			addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		} else {
			// Non-minus-one a_remainDist: text 34, distance(true), ramp wording, then connector
			// and name.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
			if (str_nextST.length() > 0) {
				if (a_isKeepForNext)
					addTTSPlayList(" , " + getTTSTextMgr().getText(66));
				else
					addTTSPlayList(" , " + getTTSTextMgr().getText(64));
				addTTSPlayList(" " + str_nextST);
			}
		}
	}

	/**
	 * Roundabout announcement with text 21 and no name. At distance 0, a_isTG adds text 33 as its
	 * own entry, and text 21 is still appended afterwards. In the turn methods, by contrast, the
	 * two texts are merged into one entry and the name is skipped.
	 */
	public void guideRoundAbout(long a_remainDist, long a_distance, boolean a_isTG) {
		if(a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		} else if (a_remainDist == -1) {
			// Above 8047, distance(false) then text 44; otherwise text 34 then distance(true).
			if (a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if (a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			// Text 33 is added only above 8047, before text 21.
			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		} else {
			// Any other a_remainDist: text 34, distance(true), text 21.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(21));
		}
	}

	/**
	 * Highway-entry announcement with text 58 and no name. At distance 0, a_isTG prepends text 33
	 * as a separate entry.
	 */
	public void guideEnterHighway(long a_remainDist, long a_distance, boolean a_isTG) {
		if (a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		} else if (a_remainDist == -1) {
			// Same bands as the other maneuvers.
			if(a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if(a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if(a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		} else {
			// Any other a_remainDist: text 34, distance(true), text 58.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(58));
		}
	}

	/**
	 * Tunnel announcement using texts 53 and 56. At distance 0 they are spoken as 53 then 56. In
	 * both other branches the order is 56 then 53.
	 */
	public void guideEnterTunnel(long a_remainDist, long a_distance, boolean a_isTG) {
		if (a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56));
		} else if (a_remainDist == -1) {
			// In this branch the order is reversed relative to the other maneuvers. Above 8047,
			// text 44 precedes distance(false); otherwise distance(true) precedes text 34.
			// Example: 10000 gives text 44, distance(false), text 33, then texts 56 and 53.
			if (a_distance > 8047) {
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
				makeDistPlayList(false, a_distance);
			} else if (a_distance < 724) {
				makeDistPlayList(true, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			} else {
				makeDistPlayList(true, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
			}

			if (a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(56) + " " + getTTSTextMgr().getText(53));
		} else {
			// The non-minus-one branch keeps the usual order, with text 34 before distance(true).
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(56) + " " + getTTSTextMgr().getText(53));
		}
	}

	/**
	 * Ferry-boarding announcement with text 47 and no name. At distance 0, a_isTG adds text 33 as
	 * its own entry before text 47.
	 */
	public void guideBoardFerry(long a_remainDist, long a_distance, boolean a_isTG) {
		if(a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(47));
		} else if (a_remainDist == -1) {
			// Above 8047, distance(false) then text 44; otherwise text 34 then distance(true).
			if(a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if(a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if(a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(47));
		} else {
			// Any other a_remainDist: text 34, distance(true), text 47.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(47));
		}
	}

	/**
	 * Ferry-leaving announcement with text 48, following the same structure as guideBoardFerry.
	 */
	public void guideLeaveFerry(long a_remainDist, long a_distance, boolean a_isTG) {
		if(a_distance == 0) {
			if (a_isTG)
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(48));
		} else if (a_remainDist == -1) {
			// Same band split, with text 33 added only above 8047.
			if(a_distance > 8047) { //5miles
				makeDistPlayList(false, a_distance);
				addTTSPlayList(" " + getTTSTextMgr().getText(44));
			} else if(a_distance < 724) { //0.45miles
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			} else {
				addTTSPlayList(" " + getTTSTextMgr().getText(34));
				makeDistPlayList(true, a_distance);
			}

			if(a_distance > 8047) 
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
			addTTSPlayList(" " + getTTSTextMgr().getText(48));
		} else {
			// Any other a_remainDist: text 34, distance(true), text 48.
			addTTSPlayList(" " + getTTSTextMgr().getText(34));
			makeDistPlayList(true, a_distance);
			addTTSPlayList(" " + getTTSTextMgr().getText(48));
		}
	}

}
