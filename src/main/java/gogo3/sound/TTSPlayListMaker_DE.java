/*
 * Builds German voice-guidance phrases for navigation maneuvers by appending text pieces, in
 * spoken order, to the playlist inherited from TTSPlayListMaker_EN. Each guide method picks fixed
 * phrases by numeric id from getTTSTextMgr(). For most maneuvers at a non-zero distance it also
 * inserts a distance through makeDistPlayList. It may end with a road, sign or exit name wrapped
 * between getStartSAMPA() and getEndSAMPA(), preceded by a connector word. makeDistPlayList turns
 * meters into a km/m or mi/ft token chosen by config.DISTANCEUNIT and brackets its entry with
 * setStartIndex and setEndIndex. Names that checkCurrentSAMPA flags are left out, and nothing here
 * clears the playlist, so successive calls accumulate in call order.
 */
package gogo3.sound;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Overrides the distance token and every maneuver phrase of the English maker. The playlist, the
 * SAMPA markers, text lookup, checkCurrentSAMPA and the index setters all come from
 * TTSPlayListMaker_EN or its ancestors, so only the order and choice of pieces is German-specific
 * here.
 */
public class TTSPlayListMaker_DE extends TTSPlayListMaker_EN {

    /**
     * Passes the manager straight to the English maker; this class adds no state of its own beyond
     * what the superclass holds.
     */
    public TTSPlayListMaker_DE(TTSMgr ttsMgr) {
        super(ttsMgr);
    }

    /**
     * Appends at most one entry: a space, the distance token and a trailing comma, e.g. " 1.5km,
     * ". Any config.DISTANCEUNIT value other than 1 selects the mile/feet branch. Negative input
     * falls into the last metric branch and is spoken unrounded, e.g. -5 gives "-5m".
     */
    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter) {
        // The start index is read before anything is appended, so the range from start to end
        // covers exactly the entry this call adds. If no token is appended, start and end are
        // equal.
        setStartIndex(getPlayListLength());
        // Stored for later use outside this method. The guide methods pass true when the lead-in
        // text (text 34, or texts 61 and 43 at a toll gate) was added before the distance, and
        // false when the distance comes first and is followed by text 44.
        setIsAfter(isAfter);

        long nInteger, l;
        float fKilo, fMile;
        String strToken = null;
        // Read on every call, so a change to the unit setting takes effect with the next phrase
        // built.
        Config config = getConfig();

        if (config.DISTANCEUNIT == 1) // km, m
        {
            // From 950 m up the distance is spoken in kilometres. Rounding to a tenth turns 950
            // into 1.0, so the switch from meters happens at a value that already reads as a whole
            // kilometre: 950 -> 0.95 -> (0.95+0.05)*10 = 10 -> 1.0 -> "1km".
            if (lMeter >= 950) {
                fKilo = (float) lMeter / 1000;
                // Rounds half up to one decimal by adding 0.05, scaling by ten, truncating to long
                // and dividing back. Example: 1500 -> 1.5 -> 15.5 -> 15 -> 1.5; 1449 -> 1.449 ->
                // 14.99 -> 14 -> 1.4.
                fKilo = (long) ((fKilo + 0.05f) * 10) / (float) 10.0;
                nInteger = (long) fKilo;
                l = (long) ((fKilo - nInteger) * 10);

                // Whole kilometres, or anything above 10 km, are spoken as an integer with the
                // fraction truncated. 1000 gives "1km" and 12345 gives 12.3, which the int cast
                // turns into "12km". Exactly 10.0 is caught by the modulo test, so it also prints
                // as "10km".
                if (((long) (fKilo * 10)) % 10 == 0 || fKilo > 10.0f)
                    strToken = String.format("%dkm", (int) fKilo);
                else {
                    // One decimal for values between 1 and 10 km that are not whole, e.g. 1500 ->
                    // "1.5km". String.format without a Locale uses the default format locale, so
                    // the decimal separator may be a comma, as in "1,5km".
                    strToken = String.format("%.1fkm", fKilo);
                }

            } else if (lMeter > 10) {
                // Rounds to the nearest 10 m: the cast truncates (meters/10 + 0.5) and the result
                // is multiplied back by ten. 347 -> 35.2 -> 35 -> 350; 344 -> 34.9 -> 34 -> 340;
                // 11 -> 1.6 -> 1 -> 10.
                lMeter = (long) ((((float) lMeter) / 10.0f) + 0.5f) * 10;
                nInteger = (long) (lMeter);
                // nInteger is lMeter itself, so for a whole long value l comes out as zero and the
                // token takes the "%dm" form, e.g. "350m".
                l = (long) (((lMeter) - nInteger) * 10.0f);
                if (l == 0)
                    strToken = String.format("%dm", lMeter);
                else
                    strToken = String.valueOf(lMeter) + getTTSTextMgr().getText(68);
            } else {
                // Distances of 10 m or less, including zero, are not rounded: 7 is spoken as "7m"
                // and 0 as "0m".
                nInteger = (long) (lMeter);
                l = (long) (((lMeter) - nInteger) * 10);
                if (l == 0)
                    strToken = String.format("%dm", lMeter);
                else
                    strToken = String.valueOf(lMeter) + getTTSTextMgr().getText(68);
            }

        } else // mile
        {
            // Only a value of exactly 322 takes the fixed text 0 instead of a computed token.
            // Neighbouring values such as 321 or 323 still go through the mile conversion below.
            if (lMeter == 322) // 1/4 mile
            {
                strToken = getTTSTextMgr().getText(0);
            } else {
                // fMile is whatever StringUtil.M_TO_MILE returns for the meter count. It is
                // rounded half up to a tenth the same way the kilometre value is.
                fMile = StringUtil.M_TO_MILE(lMeter);
                fMile = (long) ((fMile + 0.05f) * 10) / (float) 10.0;

                // Whole miles, or anything above 10, are spoken as an integer with the fraction
                // truncated, e.g. 2.0 -> "2mi" and 12.7 -> "12mi". A value that rounds to 0.0 also
                // passes the modulo test and is spoken as "0mi".
                if (((long) (fMile * 10)) % 10 == 0 || fMile > 10.0f) {
                    strToken = String.format("%dmi", (int) fMile);
                } else if (fMile > 1.0f)
                    strToken = String.format("%.1fmi", fMile);
                else {
                    // The remaining values are non-whole amounts up to one mile, spoken in feet.
                    // Because fMile was already rounded to a tenth, feet come in steps of about
                    // 528: 0.5 -> "2640ft", 0.1 -> "528ft". Exactly 1.0 never reaches this line,
                    // since the modulo test above catches it as "1mi".
                    strToken = String.format("%dft", (int) (fMile * 5280));
                }
            }
        }

        // Skips the append when the token is empty, which can only happen if text 0 is empty. The
        // end index is still set, so start and end are equal in that case.
        if (strToken.length() > 0)
            addTTSPlayList(" " + strToken + ", ");

        // Read after the append, so the end index is one past the distance entry, or equal to the
        // start when nothing was added.
        setEndIndex(getPlayListLength());
    }

    /**
     * Speaks the distance first (isAfter false), then text 44, then optionally the connector and
     * the current street phoneme. Unlike the turn methods, the distance is spoken even when lMeter
     * is zero, e.g. as "0m". szCurrentStPhoneme must be non-null because its length is read.
     */
    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
        String strSAMPA = "";

        makeDistPlayList(false, lMeter);
        addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue

        if (szCurrentStPhoneme.length() > 0) {
            // The leading space is part of strSAMPA here, so checkCurrentSAMPA sees " " + markers
            // + phoneme. This differs from the turn methods, which pass the wrapped phoneme
            // without a space.
            strSAMPA = " " + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
        }

        // When checkCurrentSAMPA reports true the name is dropped. With an empty strSAMPA its
        // answer makes no difference, because nothing is added either way.
        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }
        if (strSAMPA.length() > 0) {
            // The connector is computed from the raw phoneme, which is non-empty on this path, so
            // checkGenderWordForGerman returns text 66. The wrapped phoneme is appended as a
            // separate entry after it.
            addTTSPlayList(" " + checkGenderWordForGerman(szCurrentStPhoneme));
            addTTSPlayList(strSAMPA);
        }
    }

    /**
     * Builds one of three shapes. At the maneuver (lMeter 0): text 13 alone, or with bNextHint
     * chained after text 33. When nCode is -1: a distance-dependent lead-in, then text 13. For any
     * other nCode: text 34, the distance, then text 13. In every shape except the chained one, a
     * street or sign name can follow. The phoneme arguments must be non-null since their lengths
     * are read.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // The next-street phoneme takes priority, and the sign phoneme is used only when it is
        // empty. strGermanyON is non-empty exactly when strSAMPA was built, so the connector and
        // name are always spoken together or not at all.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        // Runs on the wrapped form; when it reports true the name is dropped, while the connector
        // stays computed but is never spoken, because both appends below depend on strSAMPA.
        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // A zero distance means the instruction is spoken at the maneuver itself, so no distance
        // token is produced on this path.
        if (lMeter == 0) {
            // In the chained form the name is always omitted, so only "then, left"-style wording
            // is added, as one entry.
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13)); // Left
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(13)); // Left

                if (strSAMPA.length() > 0) {
                    // The " , " prefix gives a pause before the connector, and the wrapped name
                    // follows as its own entry.
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // The wording depends on distance. Above 8047 m the distance comes first with isAfter
            // false, followed by text 44. Otherwise text 34 leads and the distance follows with
            // isAfter true. Example: 10000 m gives distance, text 44, text 33, text 13; 500 m
            // gives text 34, distance, text 13; exactly 8047 takes the text 34 form.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                // The same > 8047 test as above, so text 33 is added only in the "continue" form,
                // linking it to the maneuver that follows.
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(13)); // Left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // For any nCode other than -1 the lead-in is text 34 regardless of distance. For
                // example, 10000 m produces text 34, "10km", then text 13, with no continue
                // wording.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(13)); // Left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Follows guideLeft step for step, with text 14 in place of text 13. Any change to the phrase
     * order or the name handling has to be made in both methods to keep left and right wording
     * alike.
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // Street phoneme first, sign phoneme as fallback; the connector is derived from the same
        // phoneme that is wrapped.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At the maneuver the chained hint speaks only the direction, and the unchained form may
        // add the connector and name.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14)); // Right
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(14)); // Right

                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // Distance-dependent lead-in, as in guideLeft: distance then text 44 above 8047 m,
            // otherwise text 34 then the distance.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(14)); // Right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Any nCode other than -1 always uses text 34 with the distance, even for long
                // distances.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(14)); // Right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Same structure as guideLeft, with text 17 as the maneuver wording. bTowardForNext is
     * accepted to match the overridden signature, and nothing in this method reads it.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // Picks the street phoneme, falling back to the sign phoneme, and pairs it with its
        // connector.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance the hint form is a single entry with text 33 and text 17, and the name
        // is omitted.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17)); // slight left
            } else {

                addTTSPlayList(" " + getTTSTextMgr().getText(17)); // slight left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            if (nCode == -1L) {
                // Above 8047 m the phrase becomes distance, text 44, text 33, text 17, so the
                // maneuver is announced after a "continue" instruction.
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(17)); // slight left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // For nCode other than -1 the wording is text 34, distance, text 17, whatever the
                // distance.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(17)); // slight left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Same structure as guideBearLeft, with text 18; a wording change needs making in both
     * methods.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // Street phoneme preferred, sign phoneme as fallback, with the connector taken from
        // whichever is used.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // Zero distance: either the chained hint without a name, or text 18 followed by the
        // optional connector and name.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18)); // slight right
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(18)); // slight right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // The nCode -1 lead-in: above 8047 m the distance precedes text 44 and text 33 is
            // added; otherwise text 34 precedes the distance.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(18)); // slight right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values: text 34, the distance with isAfter true, text 18, then the
                // optional name.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(18)); // slight right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Same structure as guideLeft, using text 19 for the maneuver.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // The phoneme choice and connector work as in guideLeft; an empty result for both phonemes
        // means no name is spoken.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance, bNextHint selects the single chained entry and otherwise the maneuver
        // is followed by the optional name.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19)); // sharp left
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(19)); // sharp left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // With nCode -1, the 8047 m threshold decides between the continue form and the text
            // 34 form.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(19)); // sharp left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values always use text 34 and the distance.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(19)); // sharp left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Same structure as guideSharpLeft, using text 20 for the maneuver.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // Street phoneme first, then sign phoneme; the connector comes from the same source.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At the maneuver, the chained hint omits the name, and the plain form can append it after
        // a pause.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(20)); // sharp right
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(20)); // sharp right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // Distance-dependent lead-in for nCode -1, identical to the other turn methods.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(20)); // sharp right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Any other nCode: text 34, distance, text 20, then the optional name.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(20)); // sharp right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Same layout as the turn methods with text 15, but the connector before the name is text 66
     * appended directly. That is the same text checkGenderWordForGerman returns for a non-empty
     * phoneme, so the spoken result matches the turn methods.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        // Only strSAMPA is kept from this choice; the name is wrapped in the SAMPA markers exactly
        // as in the turn methods.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance the chained hint speaks text 33 and text 15 as one entry; otherwise
        // text 15 is followed by text 66 and the name, when there is one.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15)); // keep left
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(15)); // keep left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // For nCode -1 the wording switches at 8047 m between the continue form and the text
            // 34 form.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(15)); // keep left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values: text 34, distance, text 15, and then text 66 with the name
                // when present.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(15)); // keep left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Mirrors guideKeepLeft with text 16, again using text 66 directly as the connector.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        // Street phoneme first, sign phoneme second, wrapped for the speech engine.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At the maneuver, the chained form omits the name, and the plain form may add text 66 and
        // the name after a pause.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16)); // keep right
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(16)); // keep right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // The nCode -1 case uses the same 8047 m split as the other maneuvers.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(16)); // keep right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values always produce text 34, distance, text 16.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(16)); // keep right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66)); // auf einer
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Like the turn methods, but the name is the current street rather than the next one, with no
     * sign fallback. In the continue form, text 12 is inserted before text 33.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
        String strSAMPA = "";
        String strGermanyON = "";

        // Only the current-street phoneme is considered, so an empty phoneme means the U-turn is
        // spoken without a name.
        if (szCurrentStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szCurrentStPhoneme);
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At zero distance, text 46 stands alone or chained after text 33; the name is added only
        // in the unchained form.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46)); // make a U-turn
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(46)); // make a U-turn
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                // The continue form here adds two entries, text 12 and then text 33, before the
                // maneuver text, unlike the turn methods, which add only text 33.
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(12)); // , after
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(46)); // make a U-turn
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values: text 34, distance, text 46, then the optional connector and
                // current street name.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(46)); // make a U-turn
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + strGermanyON);
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Speaks up to two names: the exit, placed between text 62 and the direction text 38, and the
     * road or sign reached after it, placed after the connector. The phoneme arguments and szExit
     * must be non-null because their lengths are read.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt,
            String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strExitSAMPA = "", strToSAMPA = "";
        String strGermanyON = "";

        if (szExitPhoneme.length() > 0) {
            strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
            // The helper receives the wrapped exit phoneme, which is non-empty, so it returns text
            // 66. The branch below overwrites strGermanyON whenever a street or sign phoneme
            // exists, and the connector is spoken only together with strToSAMPA.
            strGermanyON = checkGenderWordForGerman(strExitSAMPA);

            // The exit name is checked on its own, so a suppressed exit name can still be followed
            // by a spoken target road.
            if (checkCurrentSAMPA(strExitSAMPA)) {
                strExitSAMPA = "";
            }
        } else if (szExit.length() > 0) {
            // Without an exit phoneme, the plain exit text is used with a ", " prefix and no SAMPA
            // markers. checkCurrentSAMPA is not applied to this text.
            strExitSAMPA = ", " + szExit;
        }

        if (szNextStPhoneme.length() > 0) {
            strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        // The target road is checked separately from the exit name; either can be dropped without
        // affecting the other.
        if (checkCurrentSAMPA(strToSAMPA)) {
            strToSAMPA = "";
        }

        if (lMeter == 0) {
            if (bNextHint) {
                // The chained form is one entry with texts 33, 62 and 38 and no leading space.
                // Neither the exit name nor the target road is spoken.
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38)); // then ~Exit left
            } else {
                // With an exit name, the phrase is split into text 62, the name, then a pause and
                // text 38. Without one, text 62 and text 38 go into a single entry.
                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38)); // ~Exit left
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38)); // Exit, left
                }

                if (strToSAMPA.length() > 0) {
                    // The connector is appended here without the " , " pause used by the turn
                    // methods, directly after the direction text.
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        } else {
            // The nCode -1 lead-in follows the same 8047 m rule, after which the exit wording and
            // the optional target road are added.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }

                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38)); // and ~Exit left
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38)); // Exit, left
                }

                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            } else {
                // Other nCode values: text 34 and the distance, then the exit wording and the
                // optional target road.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);

                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38)); // ~Exit left
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38)); // Exit, left
                }

                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }
    }

    /**
     * Mirrors guideExitLeft with text 39 as the direction. The exit name goes between text 62 and
     * text 39, and the target road follows the connector.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt,
            String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strExitSAMPA = "", strToSAMPA = "";
        String strGermanyON = "";

        // The exit phoneme is wrapped and checked on its own; when it is absent, the plain exit
        // text with a ", " prefix is used instead.
        if (szExitPhoneme.length() > 0) {
            strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);

            if (checkCurrentSAMPA(strExitSAMPA)) {
                strExitSAMPA = "";
            }
        } else if (szExit.length() > 0) {
            strExitSAMPA = ", " + szExit;
        }

        // The connector used before the target road is set here from the street or sign phoneme,
        // whichever is wrapped.
        if (szNextStPhoneme.length() > 0) {
            strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szNextStPhoneme);
        } else if (szSignPhoneme.length() > 0) {
            strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
            strGermanyON = checkGenderWordForGerman(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strToSAMPA)) {
            strToSAMPA = "";
        }

        // At zero distance the hint form is one entry with texts 33, 62 and 39 and no names; the
        // plain form speaks the exit wording and then the optional target.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39)); // then ~Exit right
            } else {
                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39)); // ~Exit right
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39)); // Exit, right
                }

                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        } else {
            // For nCode -1 the distance rule is the same as elsewhere: continue form above 8047 m,
            // text 34 form otherwise.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }

                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39)); // and ~Exit right
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39)); // Exit, right
                }

                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            } else {
                // Other nCode values: text 34, distance, exit wording, optional target road.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);

                if (strExitSAMPA.length() > 0) {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39)); // ~Exit right
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39)); // Exit, right
                }

                if (strToSAMPA.length() > 0) {
                    addTTSPlayList(" " + strGermanyON);
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }
    }

    /**
     * Uses text 57 followed by text 38 as the maneuver, and always text 66 as the connector before
     * a name. No gender helper is called here.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        // Street phoneme first, sign phoneme as fallback; szNextSt, szSign and bTowardForNext do
        // not affect the output.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At the maneuver, the chained form is one entry of texts 33, 57 and 38; the plain form
        // may add text 66 and the name.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " +
                        getTTSTextMgr().getText(38)); // then ramp, left
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38)); // ramp, left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // The 8047 m switch between the continue form and the text 34 form applies here as
            // well.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38)); // ramp, left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values: text 34, distance, texts 57 and 38, optional name.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38)); // ramp, left
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Mirrors guideRampLeft with text 39 as the direction, using text 66 directly before the name.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign,
            String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        String strSAMPA = "";

        // Only the wrapped phoneme is kept; there is no separate connector variable.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // Zero distance: chained single entry or the plain form with optional name, as in
        // guideRampLeft.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " +
                        getTTSTextMgr().getText(39)); // then ramp, right
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39)); // ramp, right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        } else {
            // nCode -1: continue form above 8047 m, text 34 form otherwise.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39)); // ramp, right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            } else {
                // Other nCode values always use text 34 and the distance.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39)); // ramp, right
                if (strSAMPA.length() > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(66));
                    addTTSPlayList(" " + strSAMPA);
                }
            }
        }
    }

    /**
     * Speaks text 21 with no name. At zero distance with bNextHint, text 33 is a separate entry
     * before it rather than being joined into one string.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) { // , then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(21)); // enter a roundabout
        } else {
            // Lead-in for nCode -1 follows the 8047 m rule used by the turn methods.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(21)); // enter a roundabout
            } else {
                // Other nCode values: text 34, distance, text 21.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(21)); // enter a roundabout
            }
        }
    }

    /**
     * Speaks an ordinal exit phrase, optionally followed by text 65 and a road or sign name. No
     * distance is spoken on either path, and nCode is never read.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme,
            String szSign, String szSignPhoneme, boolean bNextHint) {
        String strOrdinalExit;

        // The long is cast to int, so only its low 32 bits select the case. Exit numbers 1 to 10
        // map to texts 23 to 32; 0, negatives and values above 10 fall back to the generic text
        // 62.
        switch ((int) lExitNum) {
            case 1:
                strOrdinalExit = getTTSTextMgr().getText(23);
                break;// Take first exit
            case 2:
                strOrdinalExit = getTTSTextMgr().getText(24);
                break; // Take second exit
            case 3:
                strOrdinalExit = getTTSTextMgr().getText(25);
                break; // Take third exit
            case 4:
                strOrdinalExit = getTTSTextMgr().getText(26);
                break; // Take fourth exit
            case 5:
                strOrdinalExit = getTTSTextMgr().getText(27);
                break; // Take fifth exit
            case 6:
                strOrdinalExit = getTTSTextMgr().getText(28);
                break; // Take sixth exit
            case 7:
                strOrdinalExit = getTTSTextMgr().getText(29);
                break; // Take seventh exit
            case 8:
                strOrdinalExit = getTTSTextMgr().getText(30);
                break; // Take eighth exit
            case 9:
                strOrdinalExit = getTTSTextMgr().getText(31);
                break; // Take ninth exit
            case 10:
                strOrdinalExit = getTTSTextMgr().getText(32);
                break; // Take tenth exit
            default:
                strOrdinalExit = getTTSTextMgr().getText(62);
                break; // Exit
        }

        String strSAMPA = "";

        // Street phoneme first, sign phoneme as fallback; both empty means no name follows the
        // exit phrase.
        if (szNextStPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA();
        } else if (szSignPhoneme.length() > 0) {
            strSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
        }

        if (checkCurrentSAMPA(strSAMPA)) {
            strSAMPA = "";
        }

        // At the maneuver, bNextHint puts text 33 as its own entry before the exit phrase. Without
        // the hint, the exit phrase is appended with no leading space.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                addTTSPlayList(" " + strOrdinalExit);
            } else {
                addTTSPlayList(strOrdinalExit);
            }

            // The name is added in both the hint and no-hint cases here, unlike the turn methods,
            // which drop it when chained.
            if (strSAMPA.length() > 0) {
                addTTSPlayList(" " + getTTSTextMgr().getText(65)); // to the
                addTTSPlayList(" " + strSAMPA);
            }
        } else {
            // For any non-zero distance only the exit phrase and the optional name are spoken;
            // lMeter affects only the choice between this path and the one above.
            addTTSPlayList(" " + strOrdinalExit);

            if (strSAMPA.length() > 0) {
                addTTSPlayList(" " + getTTSTextMgr().getText(65)); // to the
                addTTSPlayList(" " + strSAMPA);
            }
        }
    }

    /**
     * Speaks text 59. At zero distance bNextHint adds text 33 as a separate entry first; otherwise
     * the usual distance lead-in applies.
     */
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(59)); // Enter Motorway
        } else {
            // nCode -1 uses the 8047 m rule, with text 33 added in the continue form.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(59)); // Enter Motorway
            } else {
                // Other nCode values: text 34, distance, text 59.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(59)); // Enter Motorway
            }
        }
    }

    /**
     * Speaks texts 53 and 56 joined by a space as one entry, with the same lead-in rules as
     * guideEnterHighway.
     */
    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) { // , then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56)); // enter the Tunnel
        } else {
            // For nCode -1, distances above 8047 m give the continue form; shorter ones give text
            // 34 and the distance.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56)); // enter the Tunnel
            } else {
                // Other nCode values always produce text 34, the distance, then the combined
                // tunnel entry.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(53) + " " + getTTSTextMgr().getText(56)); // enter the Tunnel
            }
        }
    }

    /**
     * Speaks text 47, with the lead-in rules shared by the other name-less maneuvers.
     */
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) { // , then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(47)); // embark on a Car Ferry
        } else {
            // nCode -1: continue form above 8047 m, text 34 form otherwise, then text 47.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(47)); // embark on a Car Ferry
            } else {
                // Other nCode values: text 34, distance, text 47.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(47)); // embark on a Car Ferry
            }
        }
    }

    /**
     * Speaks text 48, with the same lead-in rules as guideBoardFerry.
     */
    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) { // , then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(48)); // disembark Car Ferry
        } else {
            // The 8047 m split applies for nCode -1, with text 33 joining the continue form to
            // text 48.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else if (lMeter < 724)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(48)); // disembark Car Ferry
            } else {
                // Other nCode values: text 34, distance, text 48.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(48)); // disembark Car Ferry
            }
        }
    }

    /**
     * At zero distance, texts 61 and 60 form one entry, optionally after text 33. At any other
     * distance, texts 61 and 43 come first and the distance follows. No continue form is used, and
     * nCode is not read.
     */
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) { // , then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
            }
            addTTSPlayList(" " + getTTSTextMgr().getText(61) + " " + getTTSTextMgr().getText(60)); // slow down Toll Point
        } else {
            addTTSPlayList(" " + getTTSTextMgr().getText(61) + " " + getTTSTextMgr().getText(43));// slow down Toll Point
            // The distance comes last here, passed with isAfter true because the lead-in entry was
            // already added.
            makeDistPlayList(true, lMeter);
        }
    }

    /**
     * Announces a via point: text 69 or 70 together with text 42, then text 38 or 39 depending on
     * the sign of the angle, then text 71. No street name or connector is used, and pathIndex is
     * not read.
     */
    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        String strViaSAMPA;
        int[] blDegree10 = new int[1];
        int lDegree10;

        // The native call writes its result into the one-element array, which serves as an
        // out-parameter. Only the sign of lDegree10 is used: negative adds text 38, positive adds
        // text 39, and zero adds neither.
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        lDegree10 = blDegree10[0];

        // strViaSAMPA is taken from text 42, the same id the checks below compare against.
        // Whenever getText returns equal strings for that id, no extra entry is added.
        strViaSAMPA = getTTSTextMgr().getText(42);

        // At zero distance, the hint form uses text 69 after text 33; the plain form uses text 70.
        // Both then add the direction and text 71.
        if (lMeter == 0) {
            if (bNextHint) { //, then
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
                addTTSPlayList(" " + getTTSTextMgr().getText(69) + " "
                        + getTTSTextMgr().getText(42));
                if (strViaSAMPA.equals(getTTSTextMgr().getText(42)) == false) {
                    addTTSPlayList(" " + strViaSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(70) + " "
                        + getTTSTextMgr().getText(42));
                if (strViaSAMPA.equals(getTTSTextMgr().getText(42)) == false) {
                    addTTSPlayList(" " + strViaSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            }
        } else {
            // Unlike the turn methods, there is no separate short-distance branch. For nCode -1,
            // values of 8047 or less take the text 34 form, and larger values take the continue
            // form.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(69) + " "
                        + getTTSTextMgr().getText(42));
                if (strViaSAMPA.equals(getTTSTextMgr().getText(42)) == false) {
                    addTTSPlayList(" " + strViaSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            } else {
                // Other nCode values: text 34 and the distance, then the same via wording,
                // direction and text 71.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(69) + " "
                        + getTTSTextMgr().getText(42));
                if (strViaSAMPA.equals(getTTSTextMgr().getText(42)) == false) {
                    addTTSPlayList(" " + strViaSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            }
        }
    }

    /**
     * Announces the destination: texts 35 or 41 with text 40, an optional spoken name or house
     * number, a left or right hint from the destination angle, then text 71.
     */
    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        // pathIndex must be non-null and hold a destination point, because both GetDestPoint and
        // m_DestPoint are read without checks.
        ENPOINT pt = pathIndex.GetDestPoint();

        int[] blDegree10 = new int[1];
        int lDegree10;

        String strDestSAMPA = "", strTemp = "";

        // The point is passed as bytes from StringUtil.ENPOINT2Byte, and the angle comes back
        // through the one-element array. As with via points, only its sign matters, and zero adds
        // no direction.
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
        lDegree10 = blDegree10[0];

        strTemp = pathIndex.GetDestSAMPA();
        // A null destination phoneme is treated as empty, so the house-number fallback below can
        // still run.
        if (strTemp == null) {
            strTemp = "";
        }
        // A phoneme wins over the house number. When checkCurrentSAMPA flags it, the destination
        // is spoken without a name, and the house number is not tried either, because this else-if
        // chain has already been taken.
        if (strTemp.length() > 0) {
            strDestSAMPA = getStartSAMPA() +
                    strTemp + getEndSAMPA();

            if (checkCurrentSAMPA(strDestSAMPA)) {
                strDestSAMPA = "";
            }
        } else if (pathIndex.m_DestPoint.GetHouseNo().length() > 0) {
            // Dashes become spaces, e.g. "12-14" becomes "12 14", and text 36 is put in front. The
            // flag is set only on this path, and nothing in this method resets it.
            String strHouseNo = pathIndex.m_DestPoint.GetHouseNo().replace('-', ' ');
            strDestSAMPA = getTTSTextMgr().getText(36) + " " + strHouseNo;
            m_isDestHouseNumber = true;
        }

        // At zero distance, the hint form starts with text 33 and uses text 35; the plain form
        // uses text 41. The distance-based forms below also use text 35.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " + // your
                        getTTSTextMgr().getText(40)); // destination
                if (strDestSAMPA.length() > 0) {
                    addTTSPlayList(" " + strDestSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            } else {
                addTTSPlayList(" " + getTTSTextMgr().getText(41) + " " + // Your
                        getTTSTextMgr().getText(40)); // destination
                if (strDestSAMPA.length() > 0) {
                    addTTSPlayList(" " + strDestSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            }
        } else {
            // As in guideViaPointArrive, there is only the 8047 m split: continue form above it,
            // text 34 and the distance otherwise.
            if (nCode == -1L) {
                if (lMeter > 8047L) // 5 miles
                {
                    makeDistPlayList(false, lMeter);
                    addTTSPlayList(" " + getTTSTextMgr().getText(44)); // continue
                } else {
                    addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                    makeDistPlayList(true, lMeter);
                }
                if (lMeter > 8047L) // 5 miles
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(33)); // then
                }
                addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " +// your
                        getTTSTextMgr().getText(40)); // destination
                if (strDestSAMPA.length() > 0) {
                    addTTSPlayList(" " + strDestSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            } else {
                // Other nCode values: text 34, distance, destination wording, optional name,
                // direction, text 71.
                addTTSPlayList(" " + getTTSTextMgr().getText(34)); // in
                makeDistPlayList(true, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(35) + " " +// your
                        getTTSTextMgr().getText(40)); // destination
                if (strDestSAMPA.length() > 0) {
                    addTTSPlayList(" " + strDestSAMPA);
                }
                if (lDegree10 < 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(38));
                }// , left
                else if (lDegree10 > 0) {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }// , right
                addTTSPlayList(" " + getTTSTextMgr().getText(71));
            }
        }
    }

    /**
     * Returns text 66 for any non-empty input and an empty string for an empty one. The phoneme's
     * content is not inspected, so every named road gets the same connector. A null argument
     * throws NullPointerException from length().
     */
    private String checkGenderWordForGerman(String strSAMPA) {
        String strTO = "";
        if (strSAMPA.length() != 0) {
            strTO = getTTSTextMgr().getText(66);
        }
        return strTO;
    }
}
