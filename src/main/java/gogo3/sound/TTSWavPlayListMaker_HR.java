/*
 * Builds voice-guidance play lists out of prerecorded WAV clips: each guide method appends clip
 * entries through the inherited addTTSPlayList, and those given a nonzero distance call
 * makeDistPlayList to append the spoken distance. makeDistPlayList rounds the distance in the
 * configured unit and splits it into a tenths digit and integer digits kept in instance fields. It
 * then walks those digits from the highest place down through addNumToPlayList, which picks digit
 * clips from getNumericVoiceIndex. The digit handlers pass a flag from each place to the next
 * lower one through m_bPreSuccess. A unit-word clip is then chosen by the number's ending. Because
 * the digit state lives in fields that makeDistPlayList resets on entry, calls on one instance
 * must not overlap.
 */
package gogo3.sound;

import android.util.Log;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Every method here only appends to the inherited play list and none clears it, so the caller
 * decides where a list starts and when it is played.
 */
public class TTSWavPlayListMaker_HR extends TTSPlayListMaker {
    private static final String TAG = TTSWavPlayListMaker_HR.class.getSimpleName();

    /**
     * Written by each place handler in addNumToPlayList and read by the next lower place. False
     * after a tens digit of 0 or 1 tells the units handler to speak tens and units as one number
     * below 20. makeDistPlayList resets it to true so that a highest units or thousands place
     * speaks its own digit.
     */
    public boolean m_bPreSuccess; // 이전 자릿수를 읽었는지 여부

    /**
     * Number of filled slots: one tenths slot plus at least one integer digit, so it is at least 2
     * after makeDistPlayList. addNumToPlayList compares it with 2 and 5 to tell whether a tens or
     * ten-thousands digit exists.
     */
    public int m_nNumericList; // 저장된 자릿수 (소수 자리 포함)
    /**
     * Slot 0 holds tenths and slots 1 upward hold integer digits from the units up, so 300 m fills
     * slots 0 to 3 with 0, 0, 0, 3. addNumToPlayList reads only slots 0 to 6.
     */
    public int[] m_aryNumericList = new int[16]; // 자릿수별 숫자 (0번은 소수 자리)


    public TTSWavPlayListMaker_HR(TTSMgr ttsMgr) {
        super(ttsMgr);
    }

    /**
     * Appends the spoken form of lMeter in the configured unit and brackets the entries it adds
     * with start and end indexes. Metric distances of 950 m and more, and every mile distance, are
     * rounded to one decimal, with the decimal dropped above 10. Shorter metric distances are
     * rounded to the nearest 100 m. Example: 1234 m gives 1.2 km, slots [2,1], spoken as TTSF1,
     * TTSF30, TTSF2, then the kilometre form for 1.
     */
    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter) {

        Config config = getConfig(); // Config info setting

        long ulMeter;

        long nInteger;
        long nDecimal;

        // Reset the shared digit state, since the previous call leaves its count, digits and flag
        // in the fields.
        m_nNumericList = 0;
        m_bPreSuccess = true;

        // 이번 거리 음성의 시작 위치
        this.setStartIndex(this.getPlayListLength());
        // isAfter is only stored here; every call in this class passes false.
        this.setIsAfter(isAfter);

        // Any DISTANCEUNIT value other than 1 takes the mile branch below.
        if (config.DISTANCEUNIT == 1) // 미터 단위
        {

            // The one-decimal rounding below already turns distances near 950 m into 1.0 km, e.g.
            // 960 m: (0.96 + 0.05) * 10 = 10.1, truncated to 10, so 1.0.
            if (lMeter >= 950) // km 단위
            {
                float f;
                f = (float) lMeter / 1000.0f;
                // Adding 0.05 before truncating tenths rounds half up to one decimal: 1.234 km
                // becomes 12.84, truncated to 12, so f is 1.2.
                ulMeter = (long) ((f + 0.05f) * 10.0f);
                f = (float) ulMeter / 10.0f;
                // Truncate to whole kilometres while f keeps the rounded value, so the tenths
                // digit can still be recovered from f minus nInteger.
                ulMeter = (long) f;
                nInteger = ulMeter;
                // Only values above 10 lose their tenths; exactly 10 still keeps them, e.g. 10.3
                // km is spoken as 10, TTSF30, 3.
                if (nInteger > 10) {
                    nDecimal = 0;
                } else {
                    // Math.round absorbs float error in f minus nInteger; for 1.2f the product is
                    // only near 2, and rounding gives exactly 2.
                    nDecimal = Math.round((f - (float) nInteger) * 10.0f);
                }
            } else // meter 단위
            {
                float f;
                // Rounds to the nearest hundred metres: 340 m gives 3.4 + 0.5, truncated to 3, so
                // 300; 50 m gives 100; 40 m gives 0, which is later spoken as TTSF0.
                f = (float) lMeter / 100.0f;
                ulMeter = (long) (f + 0.5f);
                nInteger = ulMeter * 100;
                nDecimal = 0; // 소수 자리 없음
            }
        } else {
            float f;
            // StringUtil.M_TO_MILE converts metres to miles; the rounding that follows is the same
            // as in the kilometre branch.
            f = (float) StringUtil.M_TO_MILE(lMeter);
            ulMeter = (long) ((f + 0.05f) * 10.0f);
            f = (float) ulMeter / 10.0f;
            ulMeter = (long) f;
            nInteger = ulMeter;
            if (nInteger > 10) {
                nDecimal = 0;
            } else {
                nDecimal = Math.round((f - (float) nInteger) * 10.0f);
            }
        }

        // Applies the no-decimal rule above 10 once more, across every branch.
        if (nInteger > 10) // 10이 넘는 거리는 소수가 없다.
        {
            nDecimal = 0;
        }

        // Logs each call at error level with the rounded integer and decimal parts.
        Log.e(TAG, "[makeDistPlayList] nInteger == " + nInteger + ", nDecimal == " + nDecimal);

        // Save Decimal ====================================================
        m_aryNumericList[m_nNumericList] = (int) nDecimal;
        // Slot 0 always takes the tenths digit, even when it is 0; addNumToPlayList then adds
        // nothing for it.
        m_nNumericList++;
        // Save Integer ====================================================
        do {
            // The do-while stores at least one digit, so a zero distance still gets a units slot
            // holding 0 and the count reaches 2.
            ulMeter = nInteger % 10;
            m_aryNumericList[m_nNumericList] = (int) ulMeter;
            m_nNumericList++;
            nInteger /= 10;
        } while (nInteger >= 1);

        // Walk from the highest place down so digits are spoken most significant first and the
        // tenths last; each place handler depends on the m_bPreSuccess value left by the place
        // above it.
        for (int i = (m_nNumericList - 1); i >= 0; i--) {
            this.addNumToPlayList(i);
        }

        float f_meter;

        // The metre and mile unit forms are chosen from getTotalDist() rather than from lMeter;
        // only the kilometre form is recomputed from lMeter below.
        f_meter = getTotalDist();
        if (getConfig().DISTANCEUNIT == 1) {
            if (lMeter >= 950) {
                float f;
                f = (float) lMeter / 1000.0f;
                // Repeats the one-decimal rounding and passes only the whole kilometres, e.g. 2970
                // m gives 30, then 3.0, then 3, which picks TTSF31a.
                ulMeter = (long) ((f + 0.05f) * 10.0f);
                f = (float) ulMeter / 10.0f;
                addTTSPlayList("  " + rulesKilometerForCroatian((long) f));
            } else {
                addTTSPlayList("  " + rulesMeterForCroatian((long) f_meter));
            }
        } else {
            // Both branches append the same mile form for f_meter.
            if (f_meter == 1 || f_meter == 0.1f) {
                addTTSPlayList("  " + rulesMilesForCroatian((float) f_meter));
            } else {
                addTTSPlayList("  " + rulesMilesForCroatian((float) f_meter));
            }
        }

        // Together with setStartIndex this brackets exactly the digit and unit entries this call
        // appended, excluding the lead-in clips the guide methods add before calling.
        setEndIndex(this.getPlayListLength());
    }

    /**
     * These three prompts each append one fixed clip with no distance part.
     */
    @Override
    public void guideReroute() {
        addTTSPlayList("  <play file=\"TTSF82.wav\"/>");
    }

    @Override
    public void guideHighLight() {
        addTTSPlayList("  <play file=\"TTSF83.wav\"/>");
    }

    @Override
    public void guideSpeedWarning() {
        addTTSPlayList("  <play file=\"TTSF81.wav\"/>");
    }

    /**
     * Speaks TTSF70 followed by the distance; the street name and phoneme arguments are not used.
     */
    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
        addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
        makeDistPlayList(false, lMeter);
    }

    /**
     * At 0 m this adds an optional TTSF60 when bNextHint, then the turn clip. With a distance and
     * nCode -1 it adds a lead-in, the distance, a TTSF60 link from 724 m, then the turn clip. Any
     * other nCode gives TTSF61, the distance, then the turn clip. Street and sign arguments are
     * not used.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF39.wav\"/>");
        } else {
            if (nCode == -1)
            {
                // Left and right use only two lead-ins, TTSF61 below 724 m and TTSF70 otherwise,
                // and add a second TTSF70 after the distance above 8047 m. So 10000 m gives
                // TTSF70, distance, TTSF70, TTSF60, TTSF39.
                if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                }
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF39.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF39.wav\"/>");
            }
        }
    }

    /**
     * Same sequence as guideLeft, ending in TTSF40 instead of TTSF39.
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                }
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
            }
        }
    }

    /**
     * Uses a three-way lead-in: above 8047 m TTSF70, below 724 m TTSF61, and TTSF69 for 724 m to
     * 8047 m inclusive. So 2000 m gives TTSF69, distance, TTSF60, TTSF43. Most guides below repeat
     * this shape with a different final clip.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF43.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                // The TTSF60 link starts at 724 m, so 723 m gives TTSF61, distance, TTSF43 with no
                // link.
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF43.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF43.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF44.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF44.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF44.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF44.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF45.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF45.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF45.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF45.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF46.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF46.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF46.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF46.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF41.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF41.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF41.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF41.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF42.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF42.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF42.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF42.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF75; the street arguments are not used.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF75.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF75.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF75.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF47; the exit, street and sign arguments are not
     * used.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF47.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF47.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF47.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF48.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF48.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF48.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF48.wav\"/>");
            }
        }
    }

    /**
     * Unlike guideBearLeft, a connector clip always comes before the ramp clip TTSF72. That
     * connector is TTSF60 when bNextHint is set at 0 m or the distance is 724 m or more, and
     * TTSF71 otherwise. So 500 m with nCode -1 gives TTSF61, distance, TTSF71, TTSF72.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            else
                addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF72.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF72.wav\"/>");
            } else {
                // Without nCode -1 the connector is always TTSF71, whatever the distance.
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF72.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideRampLeft, ending in TTSF73.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            else
                addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF73.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF73.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF71.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF73.wav\"/>");
            }
        }
    }

    /**
     * Same shape as guideBearLeft, ending in TTSF49.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF49.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF49.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF49.wav\"/>");
            }
        }
    }

    /**
     * Adds only the ordinal clip for the exit number: no distance, and nCode is not read.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String ulExitIndex;
        // lExitNum 1 to 10 maps to TTSF50 to TTSF59, and any other value, including 0 and
        // negatives, falls back to TTSF50. The int cast keeps only the low 32 bits of the long.
        switch ((int) lExitNum) {
            case 1:
                ulExitIndex = "<play file=\"TTSF50.wav\"/>"; //첫번째
                break;
            case 2:
                ulExitIndex = "<play file=\"TTSF51.wav\"/>"; //두번째
                break;
            case 3:
                ulExitIndex = "<play file=\"TTSF52.wav\"/>"; //세번째
                break;
            case 4:
                ulExitIndex = "<play file=\"TTSF53.wav\"/>"; //네번째
                break;
            case 5:
                ulExitIndex = "<play file=\"TTSF54.wav\"/>"; //다섯번째
                break;
            case 6:
                ulExitIndex = "<play file=\"TTSF55.wav\"/>"; //여섯번째
                break;
            case 7:
                ulExitIndex = "<play file=\"TTSF56.wav\"/>"; //일곱번째
                break;
            case 8:
                ulExitIndex = "<play file=\"TTSF57.wav\"/>"; //여덟번째
                break;
            case 9:
                ulExitIndex = "<play file=\"TTSF58.wav\"/>"; //아홉번째
                break;
            case 10:
                ulExitIndex = "<play file=\"TTSF59.wav\"/>"; //열번째
                break;
            default:
                ulExitIndex = "<play file=\"TTSF50.wav\"/>"; //첫번째
                break;
        }

        // At 0 m nothing is added unless bNextHint, which puts TTSF60 before the ordinal; at any
        // other distance the ordinal is added alone.
        if (lMeter == 0) {
            if (bNextHint) {
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                addTTSPlayList("  " + ulExitIndex);
            }
        } else {
            addTTSPlayList("  " + ulExitIndex); //~번째
        }
    }

    //------------------------------------------------------고속도로 하이웨이 영역 --------------------------------------------//
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
        // Same shape as guideBearLeft, but the final part is the two clips TTSF85 and TTSF91.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
            }
        }
    }

    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
        // Same shape as guideBearLeft, ending with TTSF85 and TTSF89.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF89.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF89.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF89.wav\"/>");
            }
        }
    }

    //--------------------------------------------페리 구간---------------------------------------------//
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
        // Same shape as guideBearLeft, ending in TTSF78.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF78.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF78.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF78.wav\"/>");
            }
        }
    }

    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
        // Same shape as guideBearLeft, ending in TTSF79.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
            }
        }
    }

    //-------------------------------------------고속도로 톨게이트----------------------------------------------//
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
        // nCode is not read here. With a distance the order differs from the other guides: TTSF93
        // and TTSF61 come first and the distance is appended last.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF92.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF93.wav\"/>");
        } else {
            addTTSPlayList("  <play file=\"TTSF93.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
            makeDistPlayList(false, lMeter);
        }
    }

    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        // GetDegreeOfViaPointOnPath returns its value through this one-element array, read back
        // into lDegree10.
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        int lDegree10 = blDegree10[0];

        // Only the sign of lDegree10 matters: negative adds TTSF67, positive TTSF68, zero neither.
        // At 0 m TTSF63 opens the arrival part; with a distance, TTSF62 follows the distance
        // instead.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF63.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF66Aa.wav\"/>");
            if (lDegree10 < 0)
                addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
            else if (lDegree10 > 0)
                addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF66Aa.wav\"/>");

                if (lDegree10 < 0)
                    addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
                else if (lDegree10 > 0) //0도는 언급 안 함
                    addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF66Aa.wav\"/>");
                if (lDegree10 < 0)
                    addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
                else if (lDegree10 > 0)
                    addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
            }
        }
    }

    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        // pathIndex must be non-null since GetDestPoint is called on it. The point is converted by
        // StringUtil.ENPOINT2Byte for GetDegreeOfDestinationOnPath, which fills blDegree10[0].
        ENPOINT pt = pathIndex.GetDestPoint();
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
        int lDegree10 = blDegree10[0];

        StringUtil.getCurrentLocationInfo();
        // Mirrors guideViaPointArrive, with TTSF64 in place of TTSF66Aa and the same sign rule for
        // lDegree10.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF63.wav\"/>");
            addTTSPlayList("  <play file=\"TTSF64.wav\"/>");

            if (lDegree10 < 0)
                addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
            else if (lDegree10 > 0)
                addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
        } else {
            if (nCode == -1)
            {
                if (lMeter > 8047) //5miles 후
                {
                    addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
                } else if (lMeter < 724) //724m
                {
                    addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                } else {
                    addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
                }
                makeDistPlayList(false, lMeter);
                if (lMeter >= 724) //724m 이상
                {
                    addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
                }
                addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF64.wav\"/>");

                if (lDegree10 < 0)
                    addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
                else if (lDegree10 > 0)
                    addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
            } else {
                addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
                makeDistPlayList(false, lMeter);
                addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
                addTTSPlayList("  <play file=\"TTSF64.wav\"/>");

                if (lDegree10 < 0)
                    addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
                else if (lDegree10 > 0)
                    addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
            }
        }
    }

    /**
     * Speaks one place of m_aryNumericList, so it must be called from the highest filled index
     * down to 0 after makeDistPlayList fills the array and count. Places 2 and 5 add nothing; they
     * only set the flag telling places 1 and 4 whether to speak tens and units apart or as one
     * number below 20. Example 25: place 2 sets true, place 1 adds TTSF20, TTSF5. For 15, place 2
     * sets false and place 1 adds TTSF15.
     */
    public void addNumToPlayList(int nIndex)
    {
        // A zero tenths digit adds nothing; a nonzero one is preceded by TTSF30.
        if (nIndex == 0) { // 소수 자리
            if (m_aryNumericList[nIndex] == 0)
                m_bPreSuccess = false;
            else {
                addTTSPlayList("  <play file=\"TTSF30.wav\"/>");
                addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                m_bPreSuccess = true;
            }
        } else if (nIndex == 1) // 정수 1의 자리
        {
            // With a tens digit of 2 or more, this speaks the round tens and then a nonzero units
            // digit. With no tens place (count 2) it speaks the units digit alone, including TTSF0
            // for a zero distance.
            if (m_bPreSuccess) {
                if (m_nNumericList > 2) {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp));
                    if (m_aryNumericList[nIndex] != 0)
                        addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                } else
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            } else {
                // The tens digit is 0 or 1 here, so tens and units form one value from 1 to 19, or
                // 0, which adds nothing; 300 therefore speaks only its hundreds.
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];
                if (temp != 0)
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp));
            }
            m_bPreSuccess = true;
        } else if (nIndex == 2) // 10의 자리
        {
            if (m_aryNumericList[nIndex] < 2)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;

        } else if (nIndex == 3) // 100의 자리
        {
            if (m_aryNumericList[nIndex] != 0) {
                // && binds tighter than ||, so the digit clip is skipped only when it is 1 and the
                // two lower digits are not both 0. Thus 115 gives TTSF28 then TTSF15, while 100
                // gives TTSF1, TTSF28. A zero hundreds digit leaves the flag as the higher place
                // set it.
                if ((m_aryNumericList[nIndex] != 1) || (m_aryNumericList[nIndex - 1] == 0) && (m_aryNumericList[nIndex - 2] == 0))
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                addTTSPlayList("  <play file=\"TTSF28.wav\"/>"); //"hundred"
                m_bPreSuccess = true;
            }
        } else if (nIndex == 4) // 1000의 자리
        {
            // Same logic as the units place one group up, using the ten-thousands slot (count
            // above 5) as the tens. TTSF29 is then appended in every case.
            if (m_bPreSuccess) {
                if (m_nNumericList > 5) {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp));
                    if (m_aryNumericList[nIndex] != 0)
                        addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                } else
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            } else {
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];
                if (temp != 0)
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp));
            }

            addTTSPlayList("  <play file=\"TTSF29.wav\"/>"); //"천"

            m_bPreSuccess = true;
        } else if (nIndex == 5) // 10000의 자리
        {
            // Like place 2, only sets the flag read by place 4.
            if (m_aryNumericList[nIndex] < 2)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;
        } else if (nIndex == 6) // 100000의 자리
        {
            // Applies the hundreds-place test to slots 6, 5 and 4, then appends TTSF29.
            if ((m_aryNumericList[nIndex] != 1) || (m_aryNumericList[nIndex - 1] == 0) && (m_aryNumericList[nIndex - 2] == 0))
                addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            addTTSPlayList("  <play file=\"TTSF29.wav\"/>"); //"천"
            m_bPreSuccess = true;
        }
    }

    // 숫자에 해당하는 음성 파일 (없으면 null)
    public String getNumericVoiceIndex(int nIndex, int lNum) {
        // Maps 0 to 20, the round tens 30 to 90, 100 and 1000 to a clip string; any other value
        // returns null, and nIndex does not affect the result. Callers here pass single digits,
        // values below 20 or round tens 20 to 90, which all have a clip.
        String stNum = null;

        if (lNum == 1)
            stNum = "<play file=\"TTSF1.wav\"/>";
        else if (lNum == 2)
            stNum = "<play file=\"TTSF2.wav\"/>";
        else if (lNum == 3)
            stNum = "<play file=\"TTSF3.wav\"/>";
        else if (lNum == 4)
            stNum = "<play file=\"TTSF4.wav\"/>";
        else if (lNum == 5)
            stNum = "<play file=\"TTSF5.wav\"/>";
        else if (lNum == 6)
            stNum = "<play file=\"TTSF6.wav\"/>";
        else if (lNum == 7)
            stNum = "<play file=\"TTSF7.wav\"/>";
        else if (lNum == 8)
            stNum = "<play file=\"TTSF8.wav\"/>";
        else if (lNum == 9)
            stNum = "<play file=\"TTSF9.wav\"/>";
        else if (lNum == 10)
            stNum = "<play file=\"TTSF10.wav\"/>";
        else if (lNum == 11)
            stNum = "<play file=\"TTSF11.wav\"/>";
        else if (lNum == 12)
            stNum = "<play file=\"TTSF12.wav\"/>";
        else if (lNum == 13)
            stNum = "<play file=\"TTSF13.wav\"/>";
        else if (lNum == 14)
            stNum = "<play file=\"TTSF14.wav\"/>";
        else if (lNum == 15)
            stNum = "<play file=\"TTSF15.wav\"/>";
        else if (lNum == 16)
            stNum = "<play file=\"TTSF16.wav\"/>";
        else if (lNum == 17)
            stNum = "<play file=\"TTSF17.wav\"/>";
        else if (lNum == 18)
            stNum = "<play file=\"TTSF18.wav\"/>";
        else if (lNum == 19)
            stNum = "<play file=\"TTSF19.wav\"/>";
        else if (lNum == 20)
            stNum = "<play file=\"TTSF20.wav\"/>";
        else if (lNum == 30)
            stNum = "<play file=\"TTSF21.wav\"/>";
        else if (lNum == 40)
            stNum = "<play file=\"TTSF22.wav\"/>";
        else if (lNum == 50)
            stNum = "<play file=\"TTSF23.wav\"/>";
        else if (lNum == 60)
            stNum = "<play file=\"TTSF24.wav\"/>";
        else if (lNum == 70)
            stNum = "<play file=\"TTSF25.wav\"/>";
        else if (lNum == 80)
            stNum = "<play file=\"TTSF26.wav\"/>";
        else if (lNum == 90)
            stNum = "<play file=\"TTSF27.wav\"/>";
        else if (lNum == 100)
            stNum = "<play file=\"TTSF28.wav\"/>";
        else if (lNum == 1000)
            stNum = "<play file=\"TTSF29.wav\"/>";
        else if (lNum == 0)
            stNum = "<play file=\"TTSF0.wav\"/>";

        return stNum;
    }

    /**
     * Chooses the kilometre unit clip from the whole kilometres. A last digit of 1 (1, 11, 21)
     * gives TTSF31, exactly 2, 3 or 4 gives TTSF31a, and every other value gives TTSF31b, so 22
     * gives TTSF31b.
     */
    private String rulesKilometerForCroatian(float lNumber) {
        int result = (int) lNumber;
        if (result % 10 == 1) {
            return "<play file=\"TTSF31.wav\"/>";
        } else if (lNumber == 2 || lNumber == 3 || lNumber == 4) {
            return "<play file=\"TTSF31a.wav\"/>";
        } else {
            return "<play file=\"TTSF31b.wav\"/>";
        }
    }

    /**
     * For the metre form, exactly 2, 3 or 4 gives TTSF33a; every other value, including those
     * ending in 1, gives TTSF33.
     */
    private String rulesMeterForCroatian(float lNumber) {
        int result = (int) lNumber;
        if (result % 10 == 1) {
            return "<play file=\"TTSF33.wav\"/>";
        } else if (lNumber == 2 || lNumber == 3 || lNumber == 4) {
            return "<play file=\"TTSF33a.wav\"/>";
        } else {
            return "<play file=\"TTSF33.wav\"/>";
        }
    }

    /**
     * Chooses by the last digit of the truncated whole miles: 2, 3 or 4, also as in 22 or 34,
     * gives TTSF34a, and any other gives TTSF34. A fraction is dropped first, so 1.5 counts as 1.
     */
    private String rulesMilesForCroatian(float lNumber) {
        int mile = (int) lNumber;
        int result = mile % 10;
        if (result == 1) {
            return "<play file=\"TTSF34.wav\"/>";
        } else if (result == 2 || result == 3 || result == 4) {
            return "<play file=\"TTSF34a.wav\"/>";
        } else {
            return "<play file=\"TTSF34.wav\"/>";
        }
    }
}
