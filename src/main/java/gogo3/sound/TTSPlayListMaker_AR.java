/*
 * Turns navigation maneuvers into Arabic voice-guidance text by appending fragments to a play list
 * that belongs to the inherited English maker. Most guide methods share one shape. They pick a
 * street or sign pronunciation and drop it when checkCurrentSAMPA returns true. They then branch
 * on lMeter being zero, nCode being -1, or neither, and append text-table entries around a
 * distance phrase. makeDistPlayList writes that phrase in metres and kilometres or in miles and
 * feet, depending on the configured unit, and brackets what it adds with start and end indices
 * that it records. The reroute, highlight and speed-warning methods read the static guidance voice
 * index on EnNavCore2Activity, and in one case set it, before appending.
 */
package gogo3.sound;

import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Keeps the play-list, text-table, config and pronunciation helpers of the English maker and
 * overrides its phrase builders with Arabic unit rules; it declares no instance state of its own
 * beyond the DEBUG constant.
 */
public class TTSPlayListMaker_AR extends TTSPlayListMaker_EN {
    private static final boolean DEBUG = false;

    /**
     * Only forwards the TTS manager to the parent; the getters used throughout this class are
     * inherited.
     */
    public TTSPlayListMaker_AR(TTSMgr ttsMgr) {
        super(ttsMgr);
    }

    /**
     * Appends one distance phrase, wrapped as a leading space plus the phrase plus a trailing
     * comma, and records where it landed in the play list. Nothing is appended when the number
     * produces an empty phrase, such as lMeter 0 in metric mode. isAfter is only handed to
     * setIsAfter, and every call inside this class passes false.
     */
    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter) {

        // The play-list length is captured before any append, so together with setEndIndex it
        // marks the entries this call adds; when nothing is added, start and end end up equal.
        setStartIndex(getPlayListLength());
        setIsAfter(isAfter);

        String strToken = "";
        long integer;
        long decimal;

        // A DISTANCEUNIT of 1 selects the metric path; any other value falls through to the mile
        // branch.
        if (getConfig().DISTANCEUNIT == 1) // 미터단위
        {
            // Below 950 m the distance is spoken in whole metres; from 950 up it is expressed in
            // kilometres rounded to one decimal.
            if (lMeter >= 950) {
                float fKilo = ((float) lMeter) / 1000.0f;
                // Adding 0.05 and truncating the tenths rounds half-up to one decimal: 2040 m
                // gives 2.04, then 2.09 × 10 = 20.9, truncated to 20, so fKilo becomes 2.0.
                fKilo = ((long) ((fKilo + 0.05f) * 10)) / 10.0f;
                integer = (long) fKilo;// 거리의 정수부분
                // decimal is the tenths digit, used later as hundreds of metres, and Math.round
                // absorbs float error: 1260 m rounds to 1.3, integer is 1, and (1.3 − 1) × 10
                // rounds to 3.
                decimal = Math.round((fKilo - integer) * 10);// 거리를 뺀 100M 단위 정수부분
                // Above 10 whole kilometres the fraction is zeroed, and the test below also sends
                // any fKilo over 10 to the whole-number wording.
                if (integer > 10) {
                    decimal = 0;
                }

                // Whole values, and anything over 10, are spoken as a single kilometre count;
                // rulesKilometerForArabic truncates the float, so 12.3 is spoken as 12 and 2.0
                // reaches the dedicated two-kilometre case.
                if ((((long) (fKilo * 10)) % 10) == 0 || fKilo > 10.0f) {// 정수로 떨어지는 값
                    strToken = rulesKilometerForArabic(fKilo);
                } else {
                    // Mixed values become kilometres, then text entry 12, then hundreds of metres:
                    // 1260 m yields the kilometre wording for 1 followed by
                    // rulesMeterForArabic(300).
                    if (integer > 0) {
                        strToken = rulesKilometerForArabic(integer) + " " + getTTSTextMgr().getText(12)
                                + rulesMeterForArabic(decimal * 100);
                    } else {
                        // With no whole kilometre the phrase is only the metres, 100 times the
                        // tenths digit.
                        strToken = rulesMeterForArabic(decimal * 100);
                    }
                }
            } else {
                // Raw metres are passed unrounded: 1 to 10 take text entry 7, larger values take
                // the literal unit word, and 0 yields an empty token that is not queued.
                strToken = rulesMeterForArabic(lMeter);
            }
        } else {
            // Only the exact value 322 skips the mile conversion and is spoken as text entry 0;
            // neighbours such as 321 or 323 still go through rounding.
            if (lMeter == 322) {
                strToken = getTTSTextMgr().getText(0);
            } else {
                // The metres are converted with StringUtil.M_TO_MILE and then rounded half-up to
                // one decimal, the same way as kilometres.
                float fMile = StringUtil.M_TO_MILE(lMeter);
                fMile = ((long) ((fMile + 0.05f) * 10)) / 10.0f;

                integer = (long) fMile;// 거리의 정수부분
                // decimal holds the tenths of a mile, from 0 to 9, and is later handed to
                // rulesFeetsForArabic rather than spoken as a tenth.
                decimal = Math.round((fMile - integer) * 10);// 0.1마일 단위
                if (integer > 10) {
                    decimal = 0;
                }

                // Whole miles, or any value over 10, are spoken as a truncated mile count through
                // rulesMilesForArabic.
                if ((((long) (fMile * 10)) % 10) == 0 || fMile > 10.0f) {// 정수로 떨어지는 값
                    strToken = rulesMilesForArabic(fMile);
                } else {
                    // Mixed values join the whole miles, text entry 12 and a feet figure for the
                    // tenths. Unlike the metric path there is no separate zero-mile branch, so for
                    // 0.3 miles rulesMilesForArabic(0) returns an empty string and the token
                    // starts with the space before entry 12.
                    strToken = rulesMilesForArabic(integer) + " " + getTTSTextMgr().getText(12)
                            + rulesFeetsForArabic(decimal);
                }
            }
        }

        // Skips empty tokens so that no lone space and comma are queued.
        if (strToken.length() > 0) {
            addTTSPlayList(" " + strToken + ", ");
        }

        // The end index is taken after the append so the recorded range covers exactly what this
        // call added.
        setEndIndex(getPlayListLength());
    }

    /**
     * Appends text entry 51 only when checkIndexIfTransferred returns false for the shared static
     * guidance voice index; this method leaves that index unchanged.
     */
    @Override
	public void guideReroute() {
		if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
			addTTSPlayList(getTTSTextMgr().getText(51));
		}
	}

	/**
	 * Uses the same gate as guideReroute, appending text entry 52 instead.
	 */
	@Override
	public void guideHighLight() {
		if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
			addTTSPlayList(getTTSTextMgr().getText(52));
		}
	}

	/**
	 * Unlike the two methods above, this one first overwrites the shared static index with 86, so
	 * the transfer check and any later reader of m_nGuidanceVoiceIndex see that value. When the
	 * check returns false it queues entries 50 and 49 as one comma-joined string.
	 */
	@Override
	public void guideSpeedWarning() {
		EnNavCore2Activity.m_nGuidanceVoiceIndex = 86;
		if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
			addTTSPlayList(getTTSTextMgr().getText(50) + ", "+ getTTSTextMgr().getText(49));
		}
	}
	
    /**
     * Queues text entry 44, then the distance, then the current street name introduced by entry
     * 63. szCurrentStPhoneme must be non-null because length() is called on it directly.
     */
    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
        String strSAMPA = "";
        addTTSPlayList(getTTSTextMgr().getText(44));

        makeDistPlayList(false, lMeter);

        if (szCurrentStPhoneme.length() > 0) {
            // checkNickName receives the bare phoneme, and its result is placed after a leading
            // space and entry 63.
            strSAMPA = " " + getTTSTextMgr().getText(63) + checkNickName(szCurrentStPhoneme);
        }

        // Here checkCurrentSAMPA is given the string with the space and entry 63 already attached,
        // whereas the turn methods below pass the bare name.
        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (strSAMPA != null && strSAMPA.length() > 0) {
            addTTSPlayList(strSAMPA);
        }
    }

    /**
     * Speaks a left turn in one of three forms chosen by lMeter and nCode. Text entry 13 is the
     * turn word, and the next street or sign pronunciation is an optional tail.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";

        // The next-street pronunciation takes priority over the sign pronunciation, and with both
        // empty no name is spoken; both arguments must be non-null because length() is called on
        // them.
        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        // A true result from checkCurrentSAMPA suppresses the name in all three branches below.
        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance the turn is immediate, so no distance phrase is built.
        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                // With a following maneuver, entry 33 precedes the turn word in a single append
                // and the street name is left out.
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(13));

                // The name is introduced by entry 63 and queued as its own entry after that word.
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(", " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            // In the nCode -1 form, distances above 8047 m open with entry 44 instead of entry 34;
            // both lower ranges append entry 34.
            if (lMeter > 8047) {
              addTTSPlayList(" " + getTTSTextMgr().getText(44));
        	} else if (lMeter < 724) {
        		addTTSPlayList(" " + getTTSTextMgr().getText(34));
        	} else {
        		addTTSPlayList(" " + getTTSTextMgr().getText(34));
        	}
            // The distance phrase sits between the opening word and the turn word, so the start
            // and end indices it records fall mid-prompt.
            makeDistPlayList(false, lMeter);

            // Past the same 8047 m threshold, entry 33 is inserted before the turn word; at
            // exactly 8047 neither this entry nor entry 44 is used.
            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(", " + getTTSTextMgr().getText(13));

            if (strSAMPA.length() > 0) {
                addTTSPlayList(", " + getTTSTextMgr().getText(63));
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            // For any other nCode the form is entry 34, then the distance, then the turn word,
            // with no threshold checks.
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
     * Mirror of guideLeft with entry 14 as the turn word; apart from that, only the separator
     * before entry 63 in the non-zero branches differs (" , " instead of ", ").
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내하고 아니면 안한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(14));
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(", " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(14));

            if (strSAMPA.length() > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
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
     * Bear-left prompt with entry 17 as the turn word; bTowardForNext chooses whether the name is
     * introduced by entry 66 or by entry 63.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        // A street pronunciation goes through checkNickName, but a sign pronunciation is wrapped
        // directly in the getStartSAMPA and getEndSAMPA markers instead, unlike the other turn
        // methods.
        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance with bNextHint, both the name and the word that introduces it are
        // omitted.
        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(17));
                if (strSAMPA.length() > 0) {
                    // When bTowardForNext is true the name is introduced by entry 66; when false,
                    // by entry 63.
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(17));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(17));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * Same structure as guideBearLeft with entry 18 as the turn word, except that both
     * pronunciations pass through checkNickName.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(18));
                if (strSAMPA.length() > 0) {
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(18));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(18));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * Sharp-left prompt following the guideLeft pattern with entry 19 as the turn word; there is
     * no toward choice, and the name is introduced by entry 63 in every branch.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(19));
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(19));

            if (strSAMPA.length() > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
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
     * Sharp-right twin of guideSharpLeft using entry 20 as the turn word.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(20));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(20));
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(20));

            if (strSAMPA.length() > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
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
     * Keep-left prompt with entry 15 as the turn word. When bTowardForNext is false the name is
     * introduced by entry 64 rather than the entry 63 used by the bear methods.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(15));
                if (strSAMPA.length() > 0) {
                    // Entry 66 is used when the next maneuver continues toward the named road, and
                    // entry 64 otherwise; the same choice repeats in the two branches below.
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(15));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(15));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * Keep-right twin of guideKeepLeft using entry 16 as the turn word.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(16));
                if (strSAMPA.length() > 0) {
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(16));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(16));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * U-turn prompt with entry 46 as the maneuver word. The name comes from the current street
     * rather than the next one, and there is no sign fallback.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        
        // szCurrentStPhoneme must be non-null; an empty value leaves the prompt without a name.
        if (szCurrentStPhoneme.length() > 0)
            strSAMPA = checkNickName(szCurrentStPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(46));
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            // In the nCode -1 form past 8047 m this method inserts entry 12, where the turn
            // methods insert entry 33.
            if (lMeter > 8047) {// 5마일 이상이라면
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
     * Exit-left prompt built from entry 62, an optional exit name, entry 38, and an optional
     * destination introduced by entry 65. The exit and destination names are resolved and filtered
     * independently, so either one can be spoken without the other.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt,
            String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strExitSAMPA = "";
        String strToSAMPA = "";

        // The plain exit text is used only when no exit pronunciation exists; it carries its own
        // ", " prefix and does not go through checkNickName.
        if (szExitPhoneme.length() > 0)
            strExitSAMPA = checkNickName(szExitPhoneme);
        else if (szExit.length() > 0)
            strExitSAMPA = ", " + szExit;

        if (szNextStPhoneme.length() > 0)
            strToSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strToSAMPA = checkNickName(szSignPhoneme);

        // Each name is tested against checkCurrentSAMPA separately, so suppressing one leaves the
        // other intact.
        if (checkCurrentSAMPA(strExitSAMPA)) {
            strExitSAMPA = "";
        }

        if (checkCurrentSAMPA(strToSAMPA)) {
            strToSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                // With bNextHint neither name is spoken, and this entry has no leading space,
                // unlike the other appends.
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", "
                        + getTTSTextMgr().getText(38));
            } else {
                // With an exit name, entry 62, the name and entry 38 are three separate appends;
                // without one they collapse into a single entry.
                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                } else
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
                // The destination tail is queued whenever its name survived, whether or not an
                // exit name was spoken.
                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            // Same distance thresholds as the turn methods: entry 44 above 8047 m, otherwise entry
            // 34, and entry 33 after the distance only above 8047 m.
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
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
            // In the default form the exit wording follows the distance directly, with no
            // threshold checks.
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);

            if (strExitSAMPA.length() > 0) {
                addTTSPlayList(" " + getTTSTextMgr().getText(62));
                addTTSPlayList(" " + strExitSAMPA);
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else
                addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));

            if (strToSAMPA.length() > 0) {
                addTTSPlayList(" " + getTTSTextMgr().getText(65));
                addTTSPlayList(" " + strToSAMPA);
            }
        }
    }

    /**
     * Exit-right twin of guideExitLeft, differing only in entry 39 in place of entry 38.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt,
            String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strExitSAMPA = "";
        String strToSAMPA = "";

        // The exit name falls back to plain text with a ", " prefix exactly as in guideExitLeft.
        if (szExitPhoneme.length() > 0)
            strExitSAMPA = checkNickName(szExitPhoneme);
        else if (szExit.length() > 0)
            strExitSAMPA = ", " + szExit;

        if (szNextStPhoneme.length() > 0)
            strToSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strToSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strExitSAMPA)) {
            strExitSAMPA = "";
        }

        if (checkCurrentSAMPA(strToSAMPA)) {
            strToSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", "
                        + getTTSTextMgr().getText(39));
            } else {
                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                } else
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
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
            } else
                addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));

            if (strToSAMPA.length() > 0) {
                addTTSPlayList(" " + getTTSTextMgr().getText(65));
                addTTSPlayList(" " + strToSAMPA);
            }
        }
    }

    /**
     * Ramp-left prompt that pairs entry 57 with entry 38 in a single append. The name is
     * introduced as in the keep methods: entry 66 when bTowardForNext is true, entry 64 otherwise.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "
                        + getTTSTextMgr().getText(38));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

                // The name tail is skipped at zero distance when bNextHint is set, because that
                // case is handled in the branch above.
                if (strSAMPA.length() > 0) {
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * Ramp-right twin of guideRampLeft with entry 39 in place of entry 38.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        if (szNextStPhoneme.length() > 0)
            strSAMPA = checkNickName(szNextStPhoneme);
        else if (szSignPhoneme.length() > 0)
            strSAMPA = checkNickName(szSignPhoneme);

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", "
                        + getTTSTextMgr().getText(39));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));

                if (strSAMPA.length() > 0) {
                    if (bTowardForNext == true) {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    } else {
                        addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                    }
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));

            if (strSAMPA.length() > 0) {
                if (bTowardForNext == true) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                } else {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(64));
                }
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

	/**
	 * Names a numbered exit. No distance phrase is built here, even for non-zero lMeter; zero
	 * versus non-zero only decides whether bNextHint has any effect.
	 */
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum,
			String szNextSt, String szNextStPhoneme, String szSign,
			String szSignPhoneme, boolean bNextHint) {
		String strOrdinalExit;

		// lExitNum is cast to int before switching. Values 1 to 10 map to entries 23 to 32 (entry
		// = 22 + n, so exit 4 gives 26), and any other value, including 0 or a negative, falls
		// back to entry 62.
		switch ((int) (lExitNum)) {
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
			strSAMPA = checkNickName(szNextStPhoneme);
		else if (szSignPhoneme.length() > 0)
			strSAMPA = checkNickName(szSignPhoneme);

		if (checkCurrentSAMPA(strSAMPA)) {
			strSAMPA = "";
		}

		// At zero distance with bNextHint, entry 33 and the ordinal are separate appends; without
		// it the ordinal is queued with no leading space.
		if (lMeter == 0) {
			if (bNextHint) {// 다음 안내가 있으면 안내한다
				addTTSPlayList(" " + getTTSTextMgr().getText(33));
				addTTSPlayList(" " + strOrdinalExit);
			} else {
				addTTSPlayList(strOrdinalExit);
			}

			// Unlike the turn methods, the destination name is appended even when bNextHint is
			// set.
			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		} else
		{
			// Non-zero distances speak only the ordinal and the optional name.
			addTTSPlayList(" " + strOrdinalExit);

			if (strSAMPA.length() > 0) {
				addTTSPlayList(" " + getTTSTextMgr().getText(65));
				addTTSPlayList(" " + strSAMPA);
			}
		}
	}

    /**
     * Announces the via point using entry 42 as its name. A left or right side word, entry 38 or
     * 39, is chosen from the sign of a degree value read through EnNavCore2Activity.
     */
    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        String strViaPoint = "";
        // GetDegreeOfViaPointOnPath writes through this one-element array as an out-parameter; the
        // slot is pre-set to 0, so if the call leaves it unchanged no side word is spoken.
        int[] blDegree10 = new int[1];
        int lDegree10 = 0;

        blDegree10[0] = lDegree10;
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        lDegree10 = blDegree10[0];

        strViaPoint = getTTSTextMgr().getText(42);// 설정한 경유지라고만 안내한다

        // All three branches end with the same side-word test: a negative degree gives entry 38, a
        // positive one gives entry 39, and zero gives neither.
        if (lMeter == 0) {
            if (bNextHint) {// 다음 안내가 있으면 안내한다
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(35));
                addTTSPlayList(" " + strViaPoint);

                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                } else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }
            } else {
                // Without a next hint the zero-distance form opens with entry 41 instead of the
                // entry 35 used in every other branch of this method.
                addTTSPlayList(" " + getTTSTextMgr().getText(41));
                addTTSPlayList(" " + strViaPoint);
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                } else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }
            }
        } else if (nCode == -1)// 후방안내
        {
            // Same 8047 m threshold logic as the turn methods, followed by entry 35 and the
            // via-point name.
            if (lMeter > 8047) {
                addTTSPlayList(" " + getTTSTextMgr().getText(44));
            } else if (lMeter < 724) {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
            }
            makeDistPlayList(false, lMeter);

            if (lMeter > 8047) {// 5마일 이상이라면 다음
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(35));
            addTTSPlayList(" " + strViaPoint);

            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
        } else {
            // Default form: entry 34, the distance, entry 35 and the name, with no threshold
            // checks.
            addTTSPlayList(" " + getTTSTextMgr().getText(34));
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" " + getTTSTextMgr().getText(35));
            addTTSPlayList(" " + strViaPoint);

            if (lDegree10 < 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(38));
            } else if (lDegree10 > 0) {
                addTTSPlayList(" , " + getTTSTextMgr().getText(39));
            }
        }
    }

    /**
     * Turns a kilometre count into a numeral plus a unit word, choosing the case by exact float
     * comparison: 0 gives an empty string, 1 uses entry 5, and 2 returns a fixed literal. Values
     * below 11 use entry 6 and the rest use entry 5. The numeral is truncated, so 10.3 prints 10
     * with entry 6 and 12.3 prints 12 with entry 5.
     */
    private String rulesKilometerForArabic(float lNumber) {
        String strCreated = "";

        if (lNumber == 0) {
            strCreated = "";
        } else if (lNumber == 1) {
            strCreated = (int) lNumber + getTTSTextMgr().getText(5);
        } else if (lNumber == 2) {
            // This is the only case with no numeral in front. It is reached both by a whole 2.0
            // and by a mixed 2.3 km, because the mixed path passes the integer part 2.
            strCreated = "كيلومترين";
        } else if (lNumber < 11) {
            strCreated = (int) lNumber + getTTSTextMgr().getText(6);
        } else {
            strCreated = (int) lNumber + getTTSTextMgr().getText(5);
        }
        return strCreated;
    }

    /**
     * Returns an empty string for 0, uses entry 7 for 1 to 10, and appends a fixed literal unit
     * word for 11 or more. The mixed-kilometre path only sends multiples of 100 from 100 to 900,
     * so those always take the literal; raw metres below 950 can reach any case.
     */
    private String rulesMeterForArabic(float lNumber) {
        String strCreated = "";

        if (lNumber == 0) {
            strCreated = "";
        } else if (lNumber < 11) {
            strCreated = (int) lNumber + getTTSTextMgr().getText(7);
        } else {
            strCreated = (int) lNumber + "متر";
        }
        return strCreated;
    }

    /**
     * Returns an empty string for 0; otherwise returns the truncated mile count followed by entry
     * 9. There is no singular or dual form, so 1.0 and 7.0 differ only in the numeral.
     */
    private String rulesMilesForArabic(float lNumber) {
        String strCreated = "";

        if (lNumber == 0) {
            strCreated = "";
        } else {
            strCreated = (int) lNumber + getTTSTextMgr().getText(9);
        }
        return strCreated;
    }

    /**
     * Receives the tenths-of-a-mile digit rather than a length in feet. The digit is cast to long,
     * passed through StringUtil.MILE_TO_FT, divided by 10 and truncated to int before entry 11 is
     * appended; a digit of 0 yields an empty string.
     */
    private String rulesFeetsForArabic(float lNumber) {
        String strCreated = "";

        if (lNumber == 0) {
            strCreated = "";
        } else {
            strCreated = (int) ((StringUtil.MILE_TO_FT((long) lNumber))/10.0f) + getTTSTextMgr().getText(11);
        }
        return strCreated;
    }
}
