/*
 * Builds Russian spoken navigation prompts by appending text fragments, in speaking order, to a
 * play list inherited through the English maker it extends. Each maneuver method does the same
 * things in turn. It picks a street or sign name and lets checkCurrentSAMPA blank it. It then
 * appends a lead-in entry, the distance from makeDistPlayList, a maneuver entry fetched by number
 * from getTTSTextMgr(), and finally a connector entry and the name. makeDistPlayList splits a
 * metre count into one tenth digit and the integer digits, stored in the inherited
 * m_aryNumericList. addNumToPlayList then walks that array from the top position down, and the
 * m_bPreSuccess flag decides whether tens and ones are voiced as two words or as one number. The
 * reroute, highlight and speed-warning prompts are gated on the static
 * EnNavCore2Activity.m_nGuidanceVoiceIndex, which one of them also writes.
 */
package gogo3.sound;

import com.config.Config;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSPlayListMaker_RU extends TTSPlayListMaker_EN
{
    private final String TAG = TTSPlayListMaker_RU.class.getSimpleName();
    private final boolean DEBUG = true;


    /**
     * Hands ttsmgr to the English parent. addTTSPlayList, getTTSTextMgr, checkNickName,
     * checkCurrentSAMPA and the other helpers called below are all inherited, so this class keeps
     * no state beyond m_bPreSuccess.
     */
    public TTSPlayListMaker_RU(TTSMgr ttsmgr)
    {
        super(ttsmgr);
    }

    /**
     * Voices a distance as a run of play-list entries. The metre count becomes a whole part
     * pInteger and a single tenth digit pDecimal, in kilometres when DISTANCEUNIT is 1 and in
     * miles otherwise. A nonzero whole part is voiced first with its unit word. A nonzero tenth
     * follows, spoken as that digit times 100 with the word from rulesMeterForRussian or
     * rulesFeetsForRussian. Example: 2345 m gives 2 with the kilometre-rule word, then 300 with
     * the metre-rule word. Every call from this class passes isAfter false.
     */
    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter)
    {
        Config config = getConfig();

        // Both fields are read by addNumToPlayList, so each call must reset them. Nothing runs
        // before index 4 in the digit walk (index 5 has no branch), so starting m_bPreSuccess at
        // true always sends index 4 down its split tens-then-ones branch.
        m_nNumericList = 0;
        m_bPreSuccess = true;

        // Records the list length before anything is appended. Together with setEndIndex at the
        // end, this brackets exactly the entries this call adds.
        setStartIndex(getPlayListLength());
        setIsAfter(isAfter);

        long pInteger = 0L;
        long pDecimal = 0L;

        if (config.DISTANCEUNIT == 1)
        {
            // From 950 m upward the value is voiced in whole kilometres plus a tenth. Below that
            // only whole hundreds of metres are kept, with no kilometre part.
            if (lMeter >= 950L)
            {
                float fKilo = (float) lMeter / 1000.0F;
                // Rounds to one decimal by adding 0.05, scaling by 10, truncating through long and
                // dividing back. For 2345 m: 2.345, then 2.395, then 23.95, truncated to 23,
                // giving 2.3. For 1500 m: 1.55 becomes 15.5, truncated to 15, giving 1.5.
                fKilo = (long) ((fKilo + 0.05F) * 10.0F) / 10.0F;

                pInteger = (long) fKilo;

                // The tenth is dropped only above 10 whole units. 12345 m rounds to 12.3 and keeps
                // pInteger 12 with pDecimal 0, while exactly 10.x keeps its tenth. Math.round is
                // used on the remainder because 2.3F - 2 is just under 0.3, and truncation would
                // give 2 instead of 3.
                if (pInteger > 10L)
                    pDecimal = 0L;
                else
                    pDecimal = Math.round((fKilo - pInteger) * 10.0F);
            }
            else
            {
                // Integer division keeps whole hundreds only: 780 m gives pDecimal 7, which is
                // voiced as 700. Anything under 100 m gives 0, so both later guards fail and the
                // call appends no number at all, only an empty bracket.
                pInteger = 0;
                pDecimal = lMeter / 100L;
            }
        }
        else
        {
            // Miles use the same rounding and the same drop of the tenth above 10, but there is no
            // sub-unit branch. A mile value below 0.05 rounds to 0.0, leaving pInteger and
            // pDecimal both 0, and nothing is voiced.
            float fMile = StringUtil.M_TO_MILE(lMeter);
            fMile = (long) ((fMile + 0.05F) * 10.0F) / 10.0F;

            pInteger = (long) fMile;

            if (pInteger > 10L)
                pDecimal = 0L;
            else
                pDecimal = Math.round((fMile - pInteger) * 10.0F);
        }

        // The decimal digit comes first, then the integer digits from lowest to highest
        m_aryNumericList[m_nNumericList] = (int) pDecimal;
        ++m_nNumericList;
        // Position 1 is the ones digit, 2 the tens, 3 the hundreds, 4 the thousands and 5 the
        // ten-thousands, which is the layout addNumToPlayList expects. The do-while stores at
        // least one digit, so pInteger 0 still gives a count of 2. Example: pInteger 125 with
        // pDecimal 0 fills [0,5,2,1] with count 4.
        long pRemain = pInteger;
        do
        {
            long nNum = pRemain % 10L;
            m_aryNumericList[m_nNumericList] = (int) nNum;

            ++m_nNumericList;
            pRemain /= 10L;
        }
        while (pRemain >= 1L);

        getTotalDist();

        // Digits are passed from the highest index down to 0, because each lower position reads
        // m_bPreSuccess as left by the position above it. The unit word is then chosen from
        // pInteger, widened to float. Example: pInteger 25 gives [d,5,2]. Index 2 leaves the flag
        // true, and index 1 then voices 20 followed by 5.
        if (pInteger != 0)
        {
            for (int i = m_nNumericList - 1; i >= 0; --i)
                addNumToPlayList(i);

            if (config.DISTANCEUNIT == 1)
                addTTSPlayList(rulesKilometerForRussian(pInteger));
            else
                addTTSPlayList(rulesMilesForRussian(pInteger));
        }

        // The tenth is voiced as a single hundreds word: digit 3 becomes 300. That same product
        // chooses the unit word. When called from here, rulesMeterForRussian always receives 100
        // to 900.
        if (pDecimal != 0)
        {
            addTTSPlayList(this.getNumericVoiceIndexForRussian(0, (int) pDecimal * 100));

            if (config.DISTANCEUNIT == 1)
                addTTSPlayList(rulesMeterForRussian((long) (pDecimal * 100)));
            else
                addTTSPlayList(rulesFeetsForRussian((long) (pDecimal * 100)));
        }

        // Closes the bracket opened by setStartIndex. When nothing was appended, the two recorded
        // lengths are equal.
        setEndIndex(getPlayListLength());
    }

    /**
     * Appends text entry 51 only when checkIndexIfTransferred returns false for the current shared
     * EnNavCore2Activity.m_nGuidanceVoiceIndex. That index is only read here, so the result
     * depends on whatever value other code last stored in it.
     */
    @Override
    public void guideReroute()
    {
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
            addTTSPlayList(getTTSTextMgr().getText(51));
    }

    /**
     * Same gate as guideReroute on the shared guidance index, appending text entry 52 instead.
     */
    @Override
    public void guideHighLight()
    {
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
            addTTSPlayList(getTTSTextMgr().getText(52));
    }

    /**
     * Writes 86 into the shared static before checking it. This overwrites the value for any later
     * reader, including guideReroute and guideHighLight, so the order of these calls changes their
     * outcome. Entries 50 and 49 are joined by a comma into a single play-list item.
     */
    @Override
    public void guideSpeedWarning()
    {
        EnNavCore2Activity.m_nGuidanceVoiceIndex = 86;
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex))
            addTTSPlayList(getTTSTextMgr().getText(50) + ", "
                    + getTTSTextMgr().getText(49));
    }

    /**
     * Appends entry 44, then the distance, then the current street prefixed with entry 63. Unlike
     * the turn methods, checkCurrentSAMPA here tests the whole prefixed string rather than the
     * bare name. With an empty phoneme only the lead-in and the distance are voiced.
     */
    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
    {
        String strCurrentSAMPA = "";

        // Add continue
        addTTSPlayList(getTTSTextMgr().getText(44));

        // Add distance
        makeDistPlayList(false, lMeter);

        // Add current street
        if (szCurrentStPhoneme.length() > 0)
        {
            strCurrentSAMPA = " " +getTTSTextMgr().getText(63) + checkNickName(szCurrentStPhoneme);
        }

        // A true result drops the street part entirely, including its prefix entry, so the prompt
        // ends after the distance.
        if (checkCurrentSAMPA(strCurrentSAMPA))
            strCurrentSAMPA = "";

        if (strCurrentSAMPA != null && strCurrentSAMPA.length() > 0)
        {
            addTTSPlayList(strCurrentSAMPA);
        }
    }

    /**
     * Left turn using maneuver entry 13. With lMeter 0 and bNextHint, it appends entry 33, a comma
     * and entry 13 as one item, with no street. With lMeter 0 and no hint, entry 13 is followed,
     * if a name survived, by entry 63 and the name. Any nonzero distance goes through a lead-in
     * and makeDistPlayList before entry 13 and the optional name.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            // The next-street phoneme takes priority over the sign phoneme, and either one is
            // passed through checkNickName. When both are empty the name stays empty, and every
            // branch below skips its connector and name entries.
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        // Only the boolean result is used. When it is true the chosen name is cleared, and the
        // prompt is voiced without a street even though one was supplied.
        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(13));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(13));
                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(", " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            // With nCode -1 the lead-in depends on distance. Above 8047 m it is entry 44 before
            // the distance and entry 33 after it. The test against 724 and the final else both
            // append entry 34, so every distance up to 8047 m gets the same lead-in and no
            // trailing entry.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L) addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(", " + getTTSTextMgr().getText(13));

                if (strNextSAMPA.length() > 0)
                {
                        addTTSPlayList(", "+ getTTSTextMgr().getText(63));
                        addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                // Any nCode other than -1 always uses entry 34 and never adds entry 33, whatever
                // the distance.
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(13));


                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(", " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
    }

    /**
     * Right turn with the same case layout as guideLeft, using maneuver entry 14. Before entry 63
     * the comma is written " , " with a leading space.
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(14));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(14));
                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(", " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                // In this nCode -1 branch, entry 14 follows the distance after a plain space,
                // while guideLeft puts a comma before entry 13 at the same point.
                addTTSPlayList(" " + getTTSTextMgr().getText(14));

                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(14));
                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" , " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
    }

    /**
     * Bear left using maneuver entry 17. When a name is present, bTowardForNext chooses connector
     * entry 66 when true and entry 63 when false. The flag has no effect when the name is empty.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            // The sign phoneme is wrapped directly in getStartSAMPA() and getEndSAMPA() instead of
            // going through checkNickName. Here, only the next-street phoneme gets checkNickName
            // treatment.
            strNextSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA();
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(17));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(17));

                if (strNextSAMPA.length() > 0)
                {

                    // Connector choice: bTowardForNext true appends entry 66, false appends entry
                    // 63. In both cases the name follows as a separate item.
                    if (bTowardForNext)
                    {
                         addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " "+ getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            // Same distance lead-in rule as the turns: entry 44 plus a trailing entry 33 above
            // 8047 m, entry 34 otherwise.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(17));
                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                         addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                         addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(17));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
    }

    /**
     * Bear right using maneuver entry 18 and the same 66/63 connector choice as guideBearLeft.
     * Here the sign phoneme does go through checkNickName, like the next-street phoneme.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(18));
            }
            else
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(18));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            // Above 8047 m the order is entry 44, distance, entry 33, then entry 18. At or below
            // 8047 m the order is entry 34, distance, entry 18.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(18));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(18));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }

    }

    /**
     * Sharp left using maneuver entry 19. There is no bTowardForNext parameter, so the connector
     * before a name is always entry 63.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(19));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(19));

                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
        }
        else
        {
            // The nCode -1 lead-in follows the same distance bands as the other maneuvers. Only
            // the maneuver entry differs.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " +  getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(19));

                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " " +  getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(19));

                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " "  + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
        }

    }

    /**
     * Sharp right using maneuver entry 20, with the same layout as guideSharpLeft and entry 63
     * always as the connector.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(33) + ", " +getTTSTextMgr().getText(20));
            }
            else
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(20));
                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " " +  getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                // Above 8047 m: entry 44, distance, entry 33. Otherwise: entry 34 and the distance
                // alone, before entry 20.
                if (lMeter > 8047L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " +  getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " +  getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(20));
                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " " +  getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(20));

                if (strNextSAMPA.length() > 0)
                {
                    addTTSPlayList(" " +  ","  + " " +  getTTSTextMgr().getText(63));
                    addTTSPlayList(" " +  strNextSAMPA);
                }
            }
        }

    }

    /**
     * Keep left using maneuver entry 15. The connector is entry 66 when bTowardForNext is true and
     * entry 64 otherwise, not the 63 used by bear and sharp maneuvers.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(15));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(15));

                if (strNextSAMPA.length() > 0)
                {
                    // Which connector is used depends only on bTowardForNext. It is appended as
                    // its own item, and the name follows as a separate item.
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(15));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                // With any other nCode: entry 34, distance, entry 15, then the optional connector
                // and name, with no entry 33.
                addTTSPlayList(" " + getTTSTextMgr().getText(34));
                makeDistPlayList(false, lMeter);
                addTTSPlayList(" " + getTTSTextMgr().getText(15));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }

    }

    /**
     * Keep right using maneuver entry 16, with the same 66/64 connector rule as guideKeepLeft.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(16));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(16));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                // Lead-in by distance as elsewhere. Entry 33 is added after the distance only
                // above 8047 m.
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(16));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }

            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(16));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }

    }

    /**
     * U-turn using maneuver entry 46. The name comes from the current street, not the next street,
     * and the connector is always entry 63. There is no sign fallback, so an empty current-street
     * phoneme means no name.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
    {
        String strCurrentSAMPA = "";

        // Find an appropriate current street
        if (szCurrentStPhoneme.length() > 0)
        {
            strCurrentSAMPA = checkNickName(szCurrentStPhoneme);
        }

        if (checkCurrentSAMPA(strCurrentSAMPA))
            strCurrentSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(46));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(46));
                if (strCurrentSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strCurrentSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                // Above 8047 m the trailing entry here is 12, whereas every other maneuver in this
                // class uses entry 33 at this point.
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(12));

                addTTSPlayList(" " + getTTSTextMgr().getText(46));

                if (strCurrentSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strCurrentSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(46));
                if (strCurrentSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(63));
                    addTTSPlayList(" " + strCurrentSAMPA);
                }
            }
        }
    }

    /**
     * Exit on the left. Entry 62, the optional exit name and entry 38 come first. If a target
     * survives, entry 65 and the target name follow. Exit and target names are chosen and blanked
     * independently.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strExitSAMPA = "";
        String strToSAMPA = "";

        // Find an appropriate Exit street
        if (szExitPhoneme.length() > 0)
        {
            strExitSAMPA = checkNickName(szExitPhoneme);
        }
        else if (szExit.length() > 0)
        {
            // With no exit phoneme, the raw szExit text is used with a leading ", ". Since a space
            // is also added when it is appended, it is voiced as " , name" after entry 62.
            strExitSAMPA = ", " + szExit;
        }

        if (szNextStPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szSignPhoneme);
        }

        // Each name is tested separately, so either one can be blanked while the other is still
        // voiced.
        if (checkCurrentSAMPA(strExitSAMPA))
            strExitSAMPA = "";

        if (checkCurrentSAMPA(strToSAMPA))
            strToSAMPA = "";

        if (lMeter == 0)
        {
            // With lMeter 0 and bNextHint, a single item of entries 33, 62 and 38 is appended with
            // no leading space and no names.
            if (bNextHint)
            {
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62)  + ", " +  getTTSTextMgr().getText(38));
            }
            else
            {
                // STEP 1. exit road name
                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" " + "," +  " "  + getTTSTextMgr().getText(38));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
                }

                // STEP 2. to road name
                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                // Above 8047 m, entry 33 sits between the distance and the exit steps. With nCode
                // -1 and a distance at or below that, the distance is followed directly by entry
                // 62.
                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                // STEP 1. exit road name
                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" " + "," +  " "  + getTTSTextMgr().getText(38));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
                }

                // STEP 2. to road name
                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
            else
            {
                // With any other nCode: entry 34 and the distance, then the same exit and target
                // steps, with no entry 33.
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" " + ","  + " " +  getTTSTextMgr().getText(38));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(38));
                }

                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }

    }

    /**
     * Exit on the right, identical to guideExitLeft except that entry 39 takes the place of entry
     * 38.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strExitSAMPA = "";
        String strToSAMPA = "";

        // Find an appropriate Exit street
        if (szExitPhoneme.length() > 0)
        {
            strExitSAMPA = checkNickName(szExitPhoneme);
        }
        else if (szExit.length() > 0)
        {
            strExitSAMPA = ", " + szExit;
        }

        if (szNextStPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strExitSAMPA))
            strExitSAMPA = "";

        if (checkCurrentSAMPA(strToSAMPA))
            strToSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(62)  + ", " + getTTSTextMgr().getText(39));
            }
            else
            {
                // STEP 1. exit road name
                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    // Here the comma item is written " , " directly. This gives the same text as
                    // the " " + "," + " " form used in the distance branches.
                    addTTSPlayList(" , " + getTTSTextMgr().getText(39));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
                }

                // STEP 2. to road name
                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                // STEP 1. exit road name
                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" " + ","  + " " +  getTTSTextMgr().getText(39));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
                }

                // STEP 2. to road name
                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (strExitSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62));
                    addTTSPlayList(" " + strExitSAMPA);
                    addTTSPlayList(" " + ","  + " " +  getTTSTextMgr().getText(39));
                }
                else
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(62) + ", " + getTTSTextMgr().getText(39));
                }

                if (strToSAMPA.length() > 0)
                {
                    addTTSPlayList(" " + getTTSTextMgr().getText(65));
                    addTTSPlayList(" " + strToSAMPA);
                }
            }
        }
    }

    /**
     * Left ramp: entry 57 and entry 38 are joined by a comma into one item. It is followed, if a
     * name survived, by connector 66 or 64 (chosen by bTowardForNext) and the name.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        // With lMeter 0 and bNextHint, entries 33, 57 and 38 form one item and the name is not
        // voiced.
        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
            }
            else
            {
                addTTSPlayList(" " +  getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));
                    if (strNextSAMPA.length() > 0)
                    {
                        if (bTowardForNext)
                        {
                            addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                        }
                        else
                        {
                            addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                        }

                        addTTSPlayList(" " + strNextSAMPA);
                    }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(38));

                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }

    }

    /**
     * Right ramp, identical to guideRampLeft except that entry 39 replaces entry 38.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        String strNextSAMPA = "";

        // Find an appropriate next street
        if (szNextStPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strNextSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strNextSAMPA))
            strNextSAMPA = "";

        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }
        else
        {
            // Lead-in rule by distance as elsewhere, followed by the ramp item and the optional
            // connector and name.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(57) + ", " + getTTSTextMgr().getText(39));
                if (strNextSAMPA.length() > 0)
                {
                    if (bTowardForNext)
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(66));
                    }
                    else
                    {
                        addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(64));
                    }

                    addTTSPlayList(" " + strNextSAMPA);
                }
            }
        }

    }

    /**
     * Roundabout-style ordinal exit. Exit number n from 1 to 10 maps to entry 22 + n, so 1 gives
     * 23 and 10 gives 32. Any other value, including 0, negatives and numbers above 10, falls back
     * to entry 62. No distance is voiced in any branch. lMeter only decides between the zero
     * layout and the nonzero layout, and nCode has no effect.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        String strOrdinalExit = null;

        // The cast keeps the low 32 bits of lExitNum, so a long outside int range is matched by
        // those bits.
        switch ((int) lExitNum)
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

        String strToSAMPA = "";

        // Target name: the next-street phoneme first, else the sign phoneme, each through
        // checkNickName. It is then blanked if checkCurrentSAMPA returns true.
        if (szNextStPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szNextStPhoneme);
        }
        else if (szSignPhoneme.length() > 0)
        {
            strToSAMPA = checkNickName(szSignPhoneme);
        }

        if (checkCurrentSAMPA(strToSAMPA))
            strToSAMPA = "";

        if (lMeter == 0)
        {
            // At zero distance with a hint, entry 33 and the ordinal are appended as two items.
            // Without a hint, the ordinal is appended with no leading space.
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33));
                addTTSPlayList(" " + strOrdinalExit );
            }
            else
            {
                addTTSPlayList(strOrdinalExit);
            }

            if (strToSAMPA.length() > 0)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(65));
                addTTSPlayList(" " +  strToSAMPA);
            }
        }
        else
        {
            // At a nonzero distance only the ordinal and the optional target are voiced. There is
            // no lead-in entry and no makeDistPlayList call.
            addTTSPlayList(" " + strOrdinalExit );

            if (strToSAMPA.length() > 0)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(65));
                addTTSPlayList(" " +  strToSAMPA);
            }
        }
    }

    /**
     * Via-point prompt using entry 42 as the via text. A side entry follows, chosen by the sign of
     * the angle from EnNavCore2Activity.GetDegreeOfViaPointOnPath: negative appends 38, positive
     * appends 39, and zero appends nothing.
     */
    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
    {
        int[] blDegree10;
        // The one-element array acts as an out parameter: the call writes the angle into element
        // 0, which is read right after.
        blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);

        int lDegree10 = blDegree10[0];

        //push via voice
        String strViaSAMPA = getTTSTextMgr().getText(42);

        // At zero distance, bNextHint puts entries 33 and 35 before the via text. Without the
        // hint, entry 41 is used instead.
        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(33) + ", " + getTTSTextMgr().getText(35));
                addTTSPlayList(" " + strViaSAMPA);

                if (lDegree10 < 0)
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(38));
                else if (lDegree10 > 0)
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(39));
            }
            else
            {
                addTTSPlayList(" "+ getTTSTextMgr().getText(41));

                addTTSPlayList(" " + strViaSAMPA);

                if (lDegree10 < 0)
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(38));
                else if (lDegree10 > 0)
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(39));

            }
        }
        else
        {
            // At a nonzero distance the usual lead-in rule applies, then entry 35, the via text
            // and the side entry.
            if (nCode == -1L)
            {
                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(44));
                else if (lMeter < 724L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));
                else
                    addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                if (lMeter > 8047L)
                    addTTSPlayList(" " + getTTSTextMgr().getText(33));

                addTTSPlayList(" " + getTTSTextMgr().getText(35));
                addTTSPlayList(" " + strViaSAMPA);

                if (lDegree10 < 0)
                    addTTSPlayList(" "+ "," +  " " + getTTSTextMgr().getText(38));
                else if (lDegree10 > 0)
                    addTTSPlayList(" "+ ","+ " " + getTTSTextMgr().getText(39));
            }
            else
            {
                addTTSPlayList(" " + getTTSTextMgr().getText(34));

                makeDistPlayList(false, lMeter);

                addTTSPlayList(" " + getTTSTextMgr().getText(35));
                addTTSPlayList(" " + strViaSAMPA);

                if (lDegree10 < 0)
                {
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(38));
                }
                else if (lDegree10 > 0)
                {
                    addTTSPlayList(" " + "," + " " + getTTSTextMgr().getText(39));
                }
            }
        }
    }

    /**
     * Picks one of several unit strings from the number's ending. 0 gives "". A value whose
     * remainder modulo 100 is 11 gives the same string as the default branch. A last digit of 1
     * gives one form, last digits 2 to 4 give another, and everything else gets the default.
     * Examples: 21 takes the last-digit-1 form, 23 the 2-to-4 form, 25 and 111 the default. The 11
     * test uses float remainder before any int cast.
     */
    private String rulesKilometerForRussian(float lNumber)
    {
        String szResult = null;

        if (lNumber == 0)
        {
            szResult = "";
        }
        else if (lNumber % 100 == 11)
        {
            szResult = " \u041a\u0418\u041b\u041e\u041c\u0415\u0422\u0420\u041e\u0412";
        }
        else if ((int) lNumber % 10 == 1)
        {
            szResult = " \u041a\u0418\u041b\u041e\u041c\u0415\u0422\u0420";
        }
        else if ((int) lNumber % 10 == 2 || (int) lNumber % 10 == 3 || (int) lNumber % 10 == 4)
        {
            szResult = " \u041a\u0418\u041b\u041e\u041c\u0415\u0422\u0420A";
        }
        else
        {
            szResult = " \u041a\u0418\u041b\u041e\u041c\u0415\u0422\u0420\u041e\u0412";
        }

        return szResult;
    }

    /**
     * Same ending rules as the kilometre method. Called from makeDistPlayList with pDecimal times
     * 100, the value is always 100 to 900, with remainder 0 modulo both 10 and 100. It therefore
     * always returns the default string.
     */
    private String rulesMeterForRussian(float lNumber)
    {
        String szResult = "";

        if ((int) lNumber == 0)
        {
            szResult = "";
        }
        else if (lNumber % 100 == 11)
        {
            szResult = " \u041c\u0415\u0422\u0420\u041e\u0412";
        }
        else if ((int) lNumber % 10 == 1)
        {
            szResult = " \u041c\u0415\u0422\u0420";
        }
        else if ((int) lNumber % 10 == 2 || (int) lNumber % 10 == 3 || (int) lNumber % 10 == 4)
        {
            szResult = " \u041c\u0415\u0422\u0420\u0410";
        }
        else
        {
            szResult = " \u041c\u0415\u0422\u0420\u041e\u0412";
        }

        return szResult;
    }

    /**
     * Same ending rules again. Examples: 1 and 21 take the last-digit-1 form, 3 takes the 2-to-4
     * form, while 5 and 11 both return the default string.
     */
    private String rulesMilesForRussian(float lNumber)
    {
        String szResult = "";

        if (lNumber == 0)
        {
            szResult = "";
        }
        else if (lNumber % 100 == 11)
        {
            szResult = " \u041c\u0418\u041b\u042c";
        }
        else if ((int) lNumber % 10 == 1)
        {
            szResult = " \u041c\u0418\u041b\u042e";
        }
        else if ((int) lNumber % 10 == 2 || (int) lNumber % 10 == 3 || (int) lNumber % 10 == 4)
        {
            szResult = " \u041c\u0418\u041b\u0418";
        }
        else
        {
            szResult = " \u041c\u0418\u041b\u042c";
        }

        return szResult;
    }

    /**
     * Zero returns "". Otherwise the argument, truncated to long, is converted through
     * StringUtil.MILE_TO_FT, and only the last digit of that result picks the form: 1, 2 to 4, or
     * the rest. There is no rule for 11.
     */
    private String rulesFeetsForRussian(float lNumber)
    {
        String szResult = "";

        if ((int) lNumber == 0)
        {
            szResult = "";
        }
        else if ((int) StringUtil.MILE_TO_FT((long) lNumber) % 10 == 1)
        {
            szResult = " \u0424\u0423\u0422";
        }
        else if ((int) StringUtil.MILE_TO_FT((long) lNumber) % 10 == 2 || (int) StringUtil.MILE_TO_FT((long) lNumber) % 10 == 3 || (int) StringUtil.MILE_TO_FT((long) lNumber) % 10 == 4)
        {
            szResult = " \u0424\u0423\u0422\u0410";
        }
        else
        {
            szResult = " \u0424\u0423\u0422\u041e\u0412";
        }

        return szResult;
    }

    /**
     * Passed between successive addNumToPlayList calls within one makeDistPlayList run. True makes
     * positions 1 and 4 voice tens and ones as separate words. False makes them join tens and ones
     * into one number. makeDistPlayList resets it to true.
     */
    public boolean m_bPreSuccess;

    /**
     * Handles one position of m_aryNumericList and must be called from the top index down.
     * Positions 0 and 2 only set the flag. Position 3 voices a nonzero hundreds digit. Positions 1
     * and 4 voice the tens-and-ones pair by also reading the digit above them at nIndex + 1.
     * Position 5 has no branch and is voiced only through position 4.
     */
    public void addNumToPlayList(int nIndex)
    {
        // Position 0 is the tenth, which makeDistPlayList voices itself, so nothing is appended
        // here. The flag ends false when the tenth is 0 and true otherwise.
        if (nIndex == 0)
        {
            if (m_aryNumericList[nIndex] == 0)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;
        }
        //10과 1의 자리
        else if (nIndex == 1)
        {
            // Flag true with a tens digit present (count above 2): tens times 10 is voiced, then a
            // nonzero ones digit, so 25 becomes 20 and 5, and 30 becomes only 30. With a single
            // integer digit (count 2) that digit alone is voiced, so 7 stays 7.
            if (m_bPreSuccess == true)
            {
                if (m_nNumericList > 2)
                {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, temp));

                    if (m_aryNumericList[nIndex] != 0)
                        addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, m_aryNumericList[nIndex]));
                }
                else
                {
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, m_aryNumericList[nIndex]));
                }
            }
            else
            {
                // Flag false means the tens digit is 0 or 1, so tens and ones are joined into one
                // value: 12 becomes a single word and 05 becomes 5. A sum of 0 appends nothing, as
                // for 100, where only the hundreds word is heard.
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];

                if (temp != 0)
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, temp));
            }

            m_bPreSuccess = true;
        }
        else if (nIndex == 2)
        {
            // Tens digit 0 or 1 sets the flag false, so position 1 will join it with the ones
            // digit. 2 and above set it true for the split form. Example: 12 is stored as [d,2,1],
            // so index 2 holds 1 and index 1 then voices 12.
            if (m_aryNumericList[nIndex] < 2)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;
        }
        else if (nIndex == 3)
        {
            // A zero hundreds digit returns without touching the flag. Position 2, which runs
            // next, sets the flag anyway.
            if (m_aryNumericList[nIndex] == 0)
                return;
            else
            {
                // The hundreds digit is voiced as one word for digit times 100: 3 becomes 300.
                addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, m_aryNumericList[nIndex] * 100));

                m_bPreSuccess = true;
            }
        }
        else if (nIndex == 4)
        {
            // Pairs the thousands digit with position 5. Count above 5 means a fifth integer digit
            // exists, and that digit is then voiced as tens times 10 before a nonzero thousands
            // digit.
            if (m_bPreSuccess)
            {
                if (m_nNumericList > 5)
                {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, temp));

                    if (m_aryNumericList[nIndex] != 0)
                        addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, m_aryNumericList[nIndex]));
                }
                else
                {
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, m_aryNumericList[nIndex]));
                }
            }
            else
            {
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];

                if (temp != 0)
                    addTTSPlayList(getNumericVoiceIndexForRussian(nIndex, temp));
            }

            m_bPreSuccess = true;
        }
    }

    /**
     * Returns a space-prefixed Russian number word. The table covers 0 to 20, the round tens 30 to
     * 90, the round hundreds 100 to 900 and 1000. Any other value, such as 21 or 150, returns
     * null. Every value this class passes is in the table: joined sums below 20, single digits,
     * tens from 20 to 90, and hundreds from 100 to 900.
     */
    public String getNumericVoiceIndexForRussian(int nIndex, int lNum)
    {
        String strNumber = null;

        if (lNum == 1)
            strNumber = " один";
        else if (lNum == 2)
            strNumber = " два";
        else if (lNum == 3)
            strNumber = " три";
        else if (lNum == 4)
            strNumber = " четыре";
        else if (lNum == 5)
            strNumber = " пять";
        else if (lNum == 6)
            strNumber = " шесть";
        else if (lNum == 7)
            strNumber = " семь";
        else if (lNum == 8)
            strNumber = " восемь";
        else if (lNum == 9)
            strNumber = " девять";
        else if (lNum == 10)
            strNumber = " десять";
        else if (lNum == 11)
            strNumber = " одиннадцать";
        else if (lNum == 12)
            strNumber = " двенадцать";
        else if (lNum == 13)
            strNumber = " тринадцать";
        else if (lNum == 14)
            strNumber = " четырнадцать";
        else if (lNum == 15)
            strNumber = " пятнадцать";
        else if (lNum == 16)
            strNumber = " шестнадцать";
        else if (lNum == 17)
            strNumber = " семнадцать";
        else if (lNum == 18)
            strNumber = " восемнадцать";
        else if (lNum == 19)
            strNumber = " девятнадцать";
        else if (lNum == 20)
            strNumber = " двадцать";
        else if (lNum == 30)
            strNumber = " тридцать";
        else if (lNum == 40)
            strNumber = " сорок";
        else if (lNum == 50)
            strNumber = " пятьдесят";
        else if (lNum == 60)
            strNumber = " шестьдесят";
        else if (lNum == 70)
            strNumber = " семьдесят";
        else if (lNum == 80)
            strNumber = " восемьдесят";
        else if (lNum == 90)
            strNumber = " девяносто";
        else if (lNum == 100)
            strNumber = " сто";
        else if (lNum == 200)
            strNumber = " двести";
        else if (lNum == 300)
            strNumber = " триста";
        else if (lNum == 400)
            strNumber = " четыреста";
        else if (lNum == 500)
            strNumber = " пятьсот";
        else if (lNum == 600)
            strNumber = " шестьсот";
        else if (lNum == 700)
            strNumber = " семьсот";
        else if (lNum == 800)
            strNumber = " восемьсот";
        else if (lNum == 900)
            strNumber = " девятьсот";
        else if (lNum == 1000)
            strNumber = " тысяча";
        else if (lNum == 0)
            strNumber = " ноль";

        return strNumber;
    }
}
