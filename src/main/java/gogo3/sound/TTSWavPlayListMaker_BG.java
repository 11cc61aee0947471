/*
 * Builds the spoken prompts of a navigation voice guide as "<play file=.../>" clip entries,
 * appended one by one through addTTSPlayList from TTSPlayListMaker. Each guide method picks its
 * clips from the maneuver and from lMeter, in three cases: zero distance, nCode -1 with lead and
 * trailing clips chosen by distance thresholds, or any other nCode with a fixed lead.
 * makeDistPlayList rounds the distance in the unit set by Config.DISTANCEUNIT and stores it as
 * digits in m_aryNumericList. It then calls addNumToPlayList from the highest digit down to the
 * decimal digit, so the number words come out in spoken order, and m_bPreSuccess carries state
 * between those calls. The distance entries are bracketed by setStartIndex and setEndIndex, which
 * record their positions in the play list.
 */
package gogo3.sound;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Overrides the prompt builders of TTSPlayListMaker with versions that only append clip entries
 * and spoken numbers. Nothing in this class clears the play list, so entries from successive calls
 * pile up in call order.
 */
public class TTSWavPlayListMaker_BG extends TTSPlayListMaker
{
    private static final String TAG = "TTSWavPlayListMaker_BG";

    /**
     * Digit slots for the distance being spoken. Slot 0 holds the single decimal digit, and slots
     * 1 upward hold the integer digits from ones upward (1 ones, 2 tens, 3 hundreds, 4 thousands
     * and so on). Only the first m_nNumericList slots are valid for the current call, and later
     * slots keep values from earlier calls.
     */
    public int[] m_aryNumericList = new int[16];
    /**
     * Count of valid slots in m_aryNumericList, including the decimal slot, so it is one more than
     * the number of integer digits. addNumToPlayList tests it against 2 and 5 to learn whether a
     * tens or ten-thousands digit exists.
     */
    public int   m_nNumericList;
    /**
     * Passed from one addNumToPlayList call to the next lower index. False after a tens or
     * ten-thousands digit of 0 or 1 makes the following step speak the merged value 0 to 19 as one
     * clip. True lets that step speak the tens word and the unit digit separately.
     */
    public boolean m_bPreSuccess;
    
    /**
     * Hands the manager straight to the parent and sets no state of its own; makeDistPlayList sets
     * up its fields on every call.
     */
    protected TTSWavPlayListMaker_BG(TTSMgr pTTSMgr)
    {
        super(pTTSMgr);
    }

    /**
     * Appends the clips for one distance: the number words, then one unit clip. Example in
     * kilometres with lMeter 1260: the value rounds to 1.3 and the slots become [3,1]. The list
     * then gets TTSF1, then TTSF30 and TTSF3 for the decimal, then TTSF31 or TTSF32 depending on
     * getTotalDist().
     */
    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter)
    {
        // Read on every call, so a change to DISTANCEUNIT takes effect on the next prompt. The
        // value 1 takes the kilometre/metre path, and any other value takes the mile path.
        Config m_config = getConfig();
        // Both fields are shared with addNumToPlayList and must be reset before digits are stored.
        // m_bPreSuccess starts true so that a one-digit integer part is spoken directly by the
        // ones step.
        m_nNumericList = 0;
        m_bPreSuccess = true;
        long nDecimal = 0; // 소수점
        long nInteger = 0; // 정수

        // Marks where this distance begins in the play list, taken before any digit or unit clip
        // is added.
        setStartIndex(getPlayListLength());
        setIsAfter(isAfter);
        
        if (m_config.DISTANCEUNIT == 1)
        {
            // From 950 m upward the distance is spoken in kilometres with one decimal. Below that
            // it is spoken as whole metres rounded to a hundred, with no decimal.
            if (lMeter >= 950)
            {
                float fKilo = lMeter / 1000.0f;

                // Rounds half-up to one decimal by adding 0.05, scaling by ten and truncating.
                // 1260 gives 1.26 + 0.05 = 1.31, which becomes 13.1, truncates to 13 and ends as
                // 1.3. 1240 gives 12.9, which truncates to 12 and ends as 1.2.
                fKilo = (long) ((fKilo + .05f) * 10.0f) / 10.0f;
                nInteger = (long) fKilo;
                
                // Above 10 the decimal is dropped and only whole units are spoken. Otherwise the
                // fraction is turned back into one digit, with Math.round absorbing float error
                // from the subtraction.
                if (nInteger > 10)
                    nDecimal = 0;
                else
                    nDecimal = Math.round((fKilo - nInteger) * 10);
            }
            else
            {
                nDecimal = 0;
                // The cast truncates only the bracketed value, so this rounds to the nearest
                // hundred. 640 gives 6.4 + 0.5 = 6.9, which truncates to 6 and times 100 is 600.
                // 660 gives 7.1, which ends as 700.
                nInteger = (long) ((lMeter / 100.0f) + .5f) * 100;
            }
        }
        else
        {
            // The mile value from StringUtil.M_TO_MILE gets the same one-decimal rounding and the
            // same above-10 rule. Here nInteger can be 0: a mile value of 0.44 rounds to 0.4,
            // giving nInteger 0 and nDecimal 4.
            float fMile = StringUtil.M_TO_MILE(lMeter);

            fMile = (long) ((fMile + .05f) * 10.0f) / 10.0f;
            nInteger = (long) fMile;
            
            if (nInteger > 10)
                nDecimal = 0;
            else
                nDecimal = Math.round((fMile - nInteger) * 10);
        }

        // Applies the above-10 rule after both unit branches, so no value above 10 carries a
        // decimal digit, whichever branch ran.
        if (nInteger > 10)
            nDecimal = 0;
        
        // Slot 0 always holds the decimal digit, even when it is 0; addNumToPlayList then adds
        // nothing for it.
        m_aryNumericList[m_nNumericList] = (int) nDecimal;
        m_nNumericList++;
        
        // A do-while, so an integer part of 0 still stores one digit. For 0.4 miles the slots are
        // [4,0] and m_nNumericList is 2, and the ones step speaks TTSF0 before the decimal clips.
        // Digits go in least significant first, so 700 gives [0,0,0,7].
        do
        {
        	long nNum = nInteger % 10;

            m_aryNumericList[m_nNumericList] = (int) nNum;
            m_nNumericList++;

            nInteger /= 10;
        } 
        while (nInteger >= 1);
        
        // Walks from the highest slot down to slot 0. Each addNumToPlayList call reads the
        // m_bPreSuccess left by the digit above it, and the spoken order runs from the largest
        // place value to the decimal.
        for (int i = m_nNumericList - 1; i >= 0; i--)
        {
            addNumToPlayList(i);
        }

        // getTotalDist() comes from the parent. Only an exact float match with 1.0 or 0.1 picks
        // the first clip of each unit pair (TTSF31, TTSF34); any other value picks TTSF32 or
        // TTSF35.
        float fTotalDist = getTotalDist();
        
        if (m_config.DISTANCEUNIT == 1)
        {
			// Uses the same 950 threshold as the rounding above, so the unit clip matches the kind
			// of number just spoken. Below the threshold the metre clip is used with no 1.0/0.1
			// test.
			if (lMeter >= 950)
			{
				if (fTotalDist == 1.0f || fTotalDist == 0.1f)
				{
					addTTSPlayList(" <play file=\"TTSF31.wav\"/>"); // 킬로미터
				}
				else
				{
					addTTSPlayList(" <play file=\"TTSF32.wav\"/>"); // 킬로미터
				}
			}
			else
			{
				addTTSPlayList(" <play file=\"TTSF33.wav\"/>"); // 미터
			}
        }
        else
        {
            if (fTotalDist == 1.0f || fTotalDist == 0.1f)
            {
                addTTSPlayList(" <play file=\"TTSF34.wav\"/>"); // Mile
            }
            else
            {
                addTTSPlayList(" <play file=\"TTSF35.wav\"/>"); // Mile
            }
        }

        // Closes the range opened by setStartIndex. The range covers the digit clips and the unit
        // clip, but not the lead or maneuver clips that the guide methods add around this call.
        setEndIndex(getPlayListLength());
    }

    /**
     * Appends a single fixed clip, with no distance and no start/end marks. guideHighLight and
     * guideSpeedWarning below have the same shape.
     */
    @Override
    public void guideReroute()
    {
        LogUtil.logTTS("[guideReroute] Start !!");

        addTTSPlayList(" <play file=\"TTSF82.wav\"/>");
    }
    
    @Override
    public void guideHighLight()
    {
        LogUtil.logTTS("[guideHighLight] Start !!");
        addTTSPlayList(" <play file=\"TTSF83.wav\"/>");
    }

    /**
     * 과속 경고할 때 표시
     */
    @Override
    public void guideSpeedWarning()
    {
        LogUtil.logTTS("[guideSpeedWarning] Start !!");

        addTTSPlayList(" <play file=\"TTSF81.wav\"/>");
    }
    
    /**
     * Adds TTSF70 and then the distance. There is no zero-distance or nCode branch, so lMeter 0
     * still goes through makeDistPlayList. In kilometre mode 0 rounds to 0 metres and is spoken as
     * TTSF0 followed by TTSF33.
     */
    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme)
    {
        LogUtil.logTTS("[guideContinue] Start !!");

        addTTSPlayList(" <play file=\"TTSF70.wav\"/>");
        makeDistPlayList(false, lMeter);
    }

    /**
     * Three cases, in order. If lMeter is 0, only the maneuver clip is added, preceded by TTSF60
     * when bNextHint is set. If nCode is -1, lead and trailing clips chosen by distance surround
     * the distance. Any other nCode gives TTSF61, the distance, then the maneuver.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideLeft] Start !!");
        
        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF39.wav\"/>"); // 좌회전
        }
        else if (nCode == -1)
        {
			// Unlike most guide methods, the lead here is TTSF61 below 724 and TTSF70 otherwise,
			// and TTSF70 is added a second time after the distance when lMeter exceeds 8047.
			// Example in kilometres with lMeter 500: TTSF61, then TTSF5, TTSF28, TTSF33, then
			// TTSF39, with no TTSF60.
			if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후

            makeDistPlayList(false, lMeter);
            
            // Example in kilometres with lMeter 9000: TTSF70, then 9.0 as TTSF9 plus a unit clip
            // (decimal 0 is silent), then TTSF70 again, then TTSF60, then TTSF39.
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            
            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF39.wav\"/>"); // 좌회전
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF39.wav\"/>"); // 좌회전
        }
    }

    /**
     * Same branches and thresholds as guideLeft, with TTSF40 as the maneuver clip. The logic is
     * duplicated rather than shared, so an edit to one method does not reach the other.
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF40.wav\"/>"); // 우회전
        }
        else if (nCode == -1)
        {
			if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후

            makeDistPlayList(false, lMeter);

            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF40.wav\"/>"); // 우회전
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF40.wav\"/>"); // 우회전
        }
    }

    /**
     * Uses the three-way lead shared by the remaining maneuver methods: TTSF70 above 8047, TTSF61
     * below 724, and TTSF69 in between. No second TTSF70 follows the distance. Example in
     * kilometres with nCode -1 and lMeter 3000: TTSF69, 3.0 km, TTSF60, TTSF43.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideBearLeft] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF43.wav\"/>"); // 좌측
        }
        else if (nCode == -1)
        {
            // At the boundaries, 724 itself takes the TTSF69 lead and also gets TTSF60 after the
            // distance. 8047 still takes TTSF69, while 8048 takes TTSF70.
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF43.wav\"/>"); // 좌측
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF43.wav\"/>"); // 좌측
        }
    }

    /**
     * Same structure as guideBearLeft, with TTSF44 as the closing maneuver clip in all three
     * branches.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme,
            boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideBearRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF44.wav\"/>"); // 우측
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF44.wav\"/>"); // 우측
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF44.wav\"/>"); // 우측
        }
    }
    
    /**
     * Same structure as guideBearLeft, closing with TTSF45.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideSharpLeft] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF45.wav\"/>"); // 예각 좌회전(샤프턴)
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF45.wav\"/>"); // 예각 좌회전(샤프턴)
		}
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF45.wav\"/>"); // 예각 좌회전(샤프턴)
        }
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF46.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideSharpRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF46.wav\"/>"); // 예각 우회전(샤프턴)
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후

            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF46.wav\"/>"); // 예각 우회전(샤프턴)
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF46.wav\"/>"); // 예각 우회전(샤프턴)
        }
    }
    
    /**
     * Same structure as guideBearLeft, closing with TTSF41.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideKeepLeft] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF41.wav\"/>"); // 좌측길 유지
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF41.wav\"/>"); // 좌측길 유지
		}
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF41.wav\"/>"); // 좌측길 유지
        }
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF42.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideKeepRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF42.wav\"/>"); // 우측길 유지
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF42.wav\"/>"); // 우측길 유지
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF42.wav\"/>"); // 우측길 유지
        }
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF75. Example in kilometres with nCode 0 and
     * lMeter 200: TTSF61, TTSF2, TTSF28, TTSF33, TTSF75. The fallback branch never adds TTSF60,
     * whatever the distance.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideUturn] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
            
            addTTSPlayList(" <play file=\"TTSF75.wav\"/>"); // 유턴
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
            
			addTTSPlayList(" <play file=\"TTSF75.wav\"/>"); // 유턴
		}
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF75.wav\"/>"); // 유턴
        }
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF47.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideExitLeft] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
            
            addTTSPlayList(" <play file=\"TTSF47.wav\"/>"); // 고속도로 좌측 진출
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF47.wav\"/>"); // 고속도로 좌측 진출
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF47.wav\"/>"); // 고속도로 좌측 진출
        }
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF48.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideExitRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
            
            addTTSPlayList(" <play file=\"TTSF48.wav\"/>"); // 고속도로 우측 진출
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF48.wav\"/>"); // 고속도로 우측 진출
		}
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF48.wav\"/>"); // 고속도로 우측 진출
        }
    }

    /**
     * Same structure as guideBearLeft, but the maneuver is a pair of clips, TTSF71 then TTSF72,
     * appended in that order in every branch.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideRampLeft] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF71.wav\"/>"); // 램프로
            addTTSPlayList(" <play file=\"TTSF72.wav\"/>"); // 좌측 진출
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF71.wav\"/>"); // 램프로
            addTTSPlayList(" <play file=\"TTSF72.wav\"/>"); // 좌측 진출
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF71.wav\"/>"); // 램프로
            addTTSPlayList(" <play file=\"TTSF72.wav\"/>"); // 좌측 진출
        }
    }
    
    /**
     * Same as guideRampLeft, with TTSF73 as the second clip of the pair.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
    {
        LogUtil.logTTS("[guideRampRight] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF71.wav\"/>"); // 램프로
            addTTSPlayList(" <play file=\"TTSF73.wav\"/>"); // 우측 진출
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);

            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	// 다음 명령

            addTTSPlayList(" <play file=\"TTSF71.wav\"/>");		// 램프로
            addTTSPlayList(" <play file=\"TTSF73.wav\"/>");		// 우측 진출
        }
        else
        {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");		// 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF71.wav\"/>");		// 램프로
            addTTSPlayList(" <play file=\"TTSF73.wav\"/>");		// 우측 진출
		}
    }

    /**
     * Same structure as guideBearLeft, closing with TTSF49.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideRoundAbout] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	// 다음 명령

            addTTSPlayList(" <play file=\"TTSF49.wav\"/>");		// 로터리
        }
        else if (nCode == -1)
        {
            if (lMeter > 8047)
                addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
            else if (lMeter < 724)
                addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            else
                addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
            makeDistPlayList(false, lMeter);
            
            if (lMeter >= 724)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

            addTTSPlayList(" <play file=\"TTSF49.wav\"/>"); // 로타리
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF49.wav\"/>"); // 로타리
        }
    }

    /**
     * Maps exit numbers 1 to 10 onto TTSF50 to TTSF59 in order. Any other number, including 0 or a
     * negative value, falls back to TTSF50. No distance is spoken by this method.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
    {
        LogUtil.logTTS("[guideOrdinalExit] Start !!");
        
        String ulExitIndex;

        switch ((int) lExitNum)
        {
        	case 1: // 1번째 출구
				ulExitIndex = " <play file=\"TTSF50.wav\"/>";
				break;
			
        	case 2: // 2번째 출구
				ulExitIndex = " <play file=\"TTSF51.wav\"/>";
				break;
			
        	case 3: // 3번째 출구
				ulExitIndex = " <play file=\"TTSF52.wav\"/>";
				break;
			
        	case 4: // 4번째 출구
				ulExitIndex = " <play file=\"TTSF53.wav\"/>";
				break;
			
        	case 5: // 5번째 출구
				ulExitIndex = " <play file=\"TTSF54.wav\"/>";
				break;
			
        	case 6: // 6번째 출구
				ulExitIndex = " <play file=\"TTSF55.wav\"/>";
				break;
			
        	case 7: // 7번째 출구
				ulExitIndex = " <play file=\"TTSF56.wav\"/>";
				break;
			
        	case 8: // 8번째 출구
				ulExitIndex = " <play file=\"TTSF57.wav\"/>";
				break;
			
        	case 9: // 9번째 출구
				ulExitIndex = " <play file=\"TTSF58.wav\"/>";
				break;
			
        	case 10: // 10번째 출구
				ulExitIndex = " <play file=\"TTSF59.wav\"/>";
				break;

			default: // wav에 정의 되어있지 않은 경우 1번째 출구로 표시
				ulExitIndex = " <play file=\"TTSF50.wav\"/>";
				break;
		}

        // At lMeter 0 the exit clip is added only together with TTSF60 when bNextHint is set, so
        // without the hint nothing is appended. Any nonzero lMeter appends just the exit clip.
        if (lMeter == 0)
        {
            if (bNextHint)
            {
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
				addTTSPlayList(ulExitIndex); // n번째 출구
            }
        }
        else
            addTTSPlayList(ulExitIndex); // n번째 출구
    }

    /**
     * Same three-way structure as guideBearLeft, with the pair TTSF85 then TTSF91 as the maneuver.
     */
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideEnterHighway] Start !!");
        
        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
			addTTSPlayList(" <play file=\"TTSF91.wav\"/>"); // 진입
        }
        else if (nCode == -1)
        {
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
			
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
			addTTSPlayList(" <play file=\"TTSF91.wav\"/>"); // 진입
		}
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
            addTTSPlayList(" <play file=\"TTSF91.wav\"/>"); // 진입
        }
    }

    /**
     * Same three-way structure as guideBearLeft, with the pair TTSF85 then TTSF89 as the maneuver.
     */
    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideEnterTunnel] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>"); // 구간
        }
        else if (nCode == -1)
        {
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
			
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>"); // 구간
        }
        else
        {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
			addTTSPlayList(" <play file=\"TTSF85.wav\"/>"); // 고속도로
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>"); // 구간
        }
    }

    /**
     * Same three-way structure as guideBearLeft, closing with TTSF78.
     */
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideBoardFerry] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF78.wav\"/>"); // 페리 승선
		}
		else if (nCode == -1)
		{
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
			
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
			
			addTTSPlayList(" <play file=\"TTSF78.wav\"/>"); // 페리 승선
        }
        else
        {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF78.wav\"/>"); // 페리 승선
        }
    }

    /**
     * Same three-way structure as guideBearLeft, closing with TTSF79.
     */
    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideLeaveFerry] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF79.wav\"/>"); // 페리 하선
        }
        else if (nCode == -1)
        {
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
			
			addTTSPlayList(" <play file=\"TTSF79.wav\"/>"); // 페리 하선
		}
		else
		{
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			makeDistPlayList(false, lMeter);
			addTTSPlayList(" <play file=\"TTSF79.wav\"/>"); // 페리 하선
		}
    }

    /**
     * Only two cases. Zero distance gives TTSF60 (only when bNextHint is set), then TTSF92 and
     * TTSF93. Any other distance, whatever nCode is, gives TTSF93 and TTSF61 first and the
     * distance clips last, so the unit clip ends the prompt.
     */
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideTollGate] Start !!");

        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF92.wav\"/>"); // 요금 징수 지점으로
			addTTSPlayList(" <play file=\"TTSF93.wav\"/>"); // 이동
		}
		else
		{
			addTTSPlayList(" <play file=\"TTSF93.wav\"/>"); // 이동
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
        }
    }

    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideViaPointArrive] Start !!");
  
        // EnNavCore2Activity fills a one-element int array used as an out parameter. The value is
        // read once before branching, so the same side serves all three cases.
        int[] blDegree10=new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        int lDegree10= blDegree10[0];   
        
        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			// At zero distance TTSF63 comes before TTSF66, while the other two branches use
			// TTSF62. In every branch a negative value then adds TTSF67, a positive value adds
			// TTSF68, and 0 adds no side clip.
			addTTSPlayList(" <play file=\"TTSF63.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF66.wav\"/>"); // 경유지 도착
			// 경유지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	// 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	// 우측
            }
        }
        else if (nCode == -1)
        {
			// Lead, distance and TTSF60 follow the same thresholds as guideBearLeft before the
			// arrival clips.
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령
            
			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF66.wav\"/>"); // 경유지 도착
			// 경유지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	// 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	// 우측
            }
        }
        else
        {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");
            addTTSPlayList(" <play file=\"TTSF66.wav\"/>"); // 경유지 도착
			// 경유지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>"); // 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>"); // 우측
            }
        }
    }

    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
    {
        LogUtil.logTTS("[guideDestArrive] Start !!");

        // Gets the destination from pathIndex and converts it with StringUtil.ENPOINT2Byte. The
        // side is then returned through the same one-element array pattern as in
        // guideViaPointArrive. The current position is fetched only for the log line.
        ENPOINT pt=pathIndex.GetDestPoint();
        int[] blDegree10=new int[1];

        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);     
        int lDegree10= blDegree10[0];
        PointInfo pif = StringUtil.getCurrentLocationInfo();
        LogUtil.logMethod("lDegree10 : "+lDegree10+", pt : "+pt+", currentPosition : "+pif.GetPoint());
        
        // Branches match guideViaPointArrive, with TTSF64 in place of TTSF66. The sign of
        // lDegree10 picks TTSF67, TTSF68 or no side clip.
        if (lMeter == 0)
        {
            if (bNextHint)
                addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF63.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF64.wav\"/>"); // 목적지 도착
			// 목적지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	// 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	// 우측
            }
        }
        else if (nCode == -1)
        {
			if (lMeter > 8047)
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>"); // 이후
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>"); // 800미터이후
            
			makeDistPlayList(false, lMeter);
			
			if (lMeter >= 724)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>"); // 다음 명령

			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF64.wav\"/>"); // 목적지 도착
			// 목적지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>"); // 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>"); // 우측
            }
        }
        else
        {
            addTTSPlayList(" <play file=\"TTSF61.wav\"/>"); // 앞쪽에서
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" <play file=\"TTSF62.wav\"/>");
            addTTSPlayList(" <play file=\"TTSF64.wav\"/>"); // 목적지 도착
			// 목적지 방향
            if (lDegree10 < 0)
            {
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>"); // 좌측
            }
            else if (lDegree10 > 0)
            {
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>"); // 우측
            }
        }
    }
    
    // nIndex 0은 소수점 자리, 1부터 일의 자리, 십의 자리 순
    public void addNumToPlayList(int nIndex)
    {
        // Expects calls in descending index order, as makeDistPlayList makes them, because indexes
        // 2 and 5 speak nothing and only set m_bPreSuccess for the step below. Example for 25 km,
        // slots [0,5,2]: index 2 sees 2 and sets true, index 1 adds TTSF20 then TTSF5, and index 0
        // sees decimal 0 and adds nothing.
        LogUtil.logTTS("[addNumToPlayList] Start !!");
        
        // For the decimal slot, a 0 adds nothing; otherwise TTSF30 and the digit clip follow the
        // integer words.
        if (nIndex == 0)
        {
            if (m_aryNumericList[nIndex] == 0)
            {
                // Within makeDistPlayList index 0 is the last call, and the flag is reset before
                // any later digit reads it.
                m_bPreSuccess = false;
            }
            else
            {
                addTTSPlayList(" <play file=\"TTSF30.wav\"/>");
                addTTSPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                m_bPreSuccess = true;
            }
        }
        else if (nIndex == 1)
        {
            // True here means either the tens digit is 2 or more, or there is no tens digit
            // (m_nNumericList is 2). In the first case the tens word (tens × 10, 20 to 90) is
            // spoken, then a nonzero ones digit. In the second case the ones digit is spoken
            // alone, with TTSF0 for 0.
            if (m_bPreSuccess)
            {
                if (m_nNumericList > 2)
                {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));

                    if(m_aryNumericList[nIndex] != 0)
                    	addTTSPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
                else
                {
                    int temp =  m_aryNumericList[nIndex];
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }
            else
            {
                // When the tens digit is 0 or 1, the two digits form one value from 0 to 19 with
                // its own clip, so 15 gives TTSF15. A value of 0, as in 300, adds nothing.
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];
                if(temp != 0)
                {
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            m_bPreSuccess = true;
        }
        else if (nIndex == 2)
        {
            // The tens slot speaks nothing. It only tells index 1 whether the tens and ones must
            // be merged (digit 0 or 1) or spoken apart.
            if (m_aryNumericList[nIndex] < 2)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;

        }
        else if (nIndex == 3)
        {
            // A 0 hundreds digit returns at once and leaves m_bPreSuccess as the higher digits set
            // it. For 1050 the flow goes straight on to the tens test.
            if (m_aryNumericList[nIndex] == 0)
                return;
            
            // The digit word is dropped only for a 1 followed by a nonzero tens or ones digit. So
            // 150 gives TTSF28 then TTSF23, 100 keeps TTSF1 before TTSF28, and 700 gives TTSF7,
            // TTSF28.
            if (m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex - 1] == 0 && m_aryNumericList[nIndex - 2] == 0))
                addTTSPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            
            addTTSPlayList(" <play file=\"TTSF28.wav\"/>"); // 100
            
            m_bPreSuccess = true;
        } 
        else if (nIndex == 4)
        {
            // Thousands use the same merge rule as index 1, with slot 5 as their tens digit, and
            // TTSF29 is appended in every case. For 12000 slot 5 holds 1, so the merged 12 gives
            // TTSF12, then TTSF29.
            if (m_bPreSuccess)
            {
                if (m_nNumericList > 5)
                {
                    int temp =  m_aryNumericList[nIndex + 1] * 10;
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));

                    if(m_aryNumericList[nIndex] != 0)
                    	addTTSPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
                else
                {
                    int temp =  m_aryNumericList[nIndex];
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }
            else
            {
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];
                if(temp != 0)
                {
                    addTTSPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            addTTSPlayList(" <play file=\"TTSF29.wav\"/>"); //1000
            
            m_bPreSuccess = true;
        }
        else if (nIndex == 5)
        {
            // The ten-thousands slot speaks nothing; it plays the same role for the thousands step
            // that index 2 plays for index 1.
            if (m_aryNumericList[nIndex] < 2)
            {
                m_bPreSuccess = false;
            }
            else
            {
                m_bPreSuccess = true;
            }
        }
        else if (nIndex == 6)
        {
            // The hundred-thousands digit uses the index 3 rule for dropping a leading 1, but has
            // no zero check. It closes with the clip that rulesThousendNumberForBulgarian returns
            // for that digit.
            if (m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex - 1] == 0 && m_aryNumericList[nIndex - 2] == 0))
                addTTSPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
              
            addTTSPlayList(rulesThousendNumberForBulgarian(nIndex,  m_aryNumericList[nIndex]));

            m_bPreSuccess = true;
        }
    }
    
    /**
     * Maps a number to its clip entry: 0 to 20 go to TTSF0 to TTSF20, the tens 30 to 90 go to
     * TTSF21 to TTSF27, 100 to TTSF28 and 1000 to TTSF29. nIndex is only logged. Any other value,
     * such as 25 or 200, returns null, which is why addNumToPlayList breaks numbers into these
     * parts before the lookup.
     */
    public String getNumericVoiceIndex(int nIndex, int lNum)
    {
        String stNum = null;
        LogUtil.logTTS("[getNumericVoiceIndex] Start !!");
        
        LogUtil.logTTS("[getNumericVoiceIndex] nIndex == "+nIndex);
        LogUtil.logTTS("[getNumericVoiceIndex] lNum == "+lNum);
        
        if (lNum == 1)
        {
            stNum = " <play file=\"TTSF1.wav\"/>" ;
        }
        else if (lNum == 2)
        {
            stNum = " <play file=\"TTSF2.wav\"/>" ;
        }
        else if (lNum == 3)
        {
            stNum = " <play file=\"TTSF3.wav\"/>" ;
        }
        else if (lNum == 4)
        {
            stNum = " <play file=\"TTSF4.wav\"/>" ;
        }
        else if (lNum == 5)
        {
            stNum = " <play file=\"TTSF5.wav\"/>" ;
        }
        else if (lNum == 6)
        {
            stNum = " <play file=\"TTSF6.wav\"/>" ;
        }
        else if (lNum == 7)
        {
            stNum = " <play file=\"TTSF7.wav\"/>" ;
        }
        else if (lNum == 8)
        {
            stNum = " <play file=\"TTSF8.wav\"/>" ;
        }
        else if (lNum == 9)
        {
            stNum = " <play file=\"TTSF9.wav\"/>" ;
        }
        else if (lNum == 10)
        {
            stNum = " <play file=\"TTSF10.wav\"/>" ;
        }
        else if (lNum == 11)
        {
            stNum = " <play file=\"TTSF11.wav\"/>" ;
        }
        else if (lNum == 12)
        {
            stNum = " <play file=\"TTSF12.wav\"/>" ;
        }
        else if (lNum == 13)
        {
            stNum = " <play file=\"TTSF13.wav\"/>" ;
        }
        else if (lNum == 14)
        {
            stNum = " <play file=\"TTSF14.wav\"/>" ;
        }
        else if (lNum == 15)
        {
            stNum = " <play file=\"TTSF15.wav\"/>" ;
        }
        else if (lNum == 16)
        {
            stNum = " <play file=\"TTSF16.wav\"/>" ;
        }
        else if (lNum == 17)
        {
            stNum = " <play file=\"TTSF17.wav\"/>" ;
        }
        else if (lNum == 18)
        {
            stNum = " <play file=\"TTSF18.wav\"/>" ;
        }
        else if (lNum == 19)
        {
            stNum = " <play file=\"TTSF19.wav\"/>" ;
        }
        else if (lNum == 20)
        {
            stNum = " <play file=\"TTSF20.wav\"/>" ;
        }
        else if (lNum == 30)
        {
            stNum = " <play file=\"TTSF21.wav\"/>" ;
        }
        else if (lNum == 40)
        {
            stNum = " <play file=\"TTSF22.wav\"/>" ;
        }
        else if (lNum == 50)
        {
            stNum = " <play file=\"TTSF23.wav\"/>" ;
        }
        else if (lNum == 60)
        {
            stNum = " <play file=\"TTSF24.wav\"/>" ;
        }
        else if (lNum == 70)
        {
            stNum = " <play file=\"TTSF25.wav\"/>" ;
        }
        else if (lNum == 80)
        {
            stNum = " <play file=\"TTSF26.wav\"/>" ;
        }
        else if (lNum == 90)
        {
            stNum = " <play file=\"TTSF27.wav\"/>" ;
        }
        else if (lNum == 100)
        {
            stNum = " <play file=\"TTSF28.wav\"/>" ;
        }
        else if (lNum == 1000)
        {
            stNum = " <play file=\"TTSF29.wav\"/>" ;
        }
        else if (lNum == 0)
        {
            stNum = " <play file=\"TTSF0.wav\"/>" ;
        }
        
        LogUtil.logTTS("stNum == "+stNum);
        return stNum;
    }
    
    /**
     * Returns TTSF29 when the digit is exactly 1 and TTSF29a for any other value. nIndex is only
     * logged.
     */
    private String rulesThousendNumberForBulgarian(int nIndex, int lNum)
    {
    	LogUtil.logTTS("[rulesThousendNumberForBulgarian] nIndex =  "+nIndex+", lNum = "+lNum);
    	String stNum;
    	
    	if (lNum == 1) // 단수
        {
            stNum = " <play file=\"TTSF29.wav\"/>" ;
        }
        else // 복수
        {
            stNum = " <play file=\"TTSF29a.wav\"/>" ;
        }
        
        return stNum;
    }
}
