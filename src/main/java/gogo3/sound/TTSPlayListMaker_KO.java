/*
 * Builds Korean spoken-guidance phrases for a navigation voice. Each guide method appends text
 * fragments, in speaking order, through the inherited addTTSPlayList. Most manoeuvre methods
 * follow one pattern. At zero distance they add a connective chosen by bNextHint and then the
 * manoeuvre phrase; otherwise makeDistPlayList first adds a rounded distance in km, m or miles.
 * makeDistPlayList brackets its own fragment with setStartIndex and setEndIndex, using the
 * play-list length before and after it. The reroute, highlight and speed messages are added only
 * when checkIndexIfTransferred returns false for the static
 * EnNavCore2Activity.m_nGuidanceVoiceIndex, and the two arrival methods first ask
 * EnNavCore2Activity which side of the path the target lies on.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Declares no fields of its own, so every fragment goes through the base class and consecutive
 * guide calls add to the same list in the order they are called.
 */
public class TTSPlayListMaker_KO extends TTSPlayListMaker {

    /**
     * The manager is only handed to the base class; nothing here keeps a reference to it.
     */
    public TTSPlayListMaker_KO(TTSMgr ttsMgr) {
        super(ttsMgr);
    }

    @Override
    public void makeDistPlayList(boolean isAfter, long lMeter) {
        // Records the current play-list length as the start of the distance fragment before
        // anything is added; setEndIndex at the end closes the range, so the two calls must
        // bracket the single addTTSPlayList call.
        setStartIndex(getPlayListLength());
        // The flag is only stored on the base class; the text built here does not depend on it,
        // and every caller in this class passes false.
        setIsAfter(isAfter);

        long lTempForView = lMeter;
        String strDist = "";

        // A DISTANCEUNIT of 1 selects metric output; any other value takes the mile branch.
        if (getConfig().DISTANCEUNIT == 1) {
            // From 950 m upward the distance is spoken in kilometres, so 950 to 999 m round up to
            // 1km rather than being read in metres.
            if (lTempForView >= 950) {
                float fTempDist = (float)lTempForView / 1000;
                // Adding 0.05 and then truncating to one decimal rounds to the nearest tenth: 1234
                // m gives 1.234 + 0.05 = 1.284, which is cut to 1.2.
                fTempDist += (float)0.05f;
                fTempDist = (long)(fTempDist * 10)/10.f;
                // nTemp10 is the tenths digit of the rounded value; it decides whether a decimal
                // is spoken at all.
                long nTemp10 = (long)(fTempDist*10)%10;
                // A zero tenths digit, or any value above 10 km, is spoken as a whole number and
                // the int cast truncates it. For example, 950 m gives 1.0 and "1km", and 12500 m
                // gives 12.5 and "12km", while 1234 m keeps its decimal as "1.2km".
                if (nTemp10 == 0 || fTempDist > 10.f)
                    strDist = (int)fTempDist+"km";
                else {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting.
                    strDist = String.format("%.1fkm", fTempDist);
                }
            }
            else {
                // Below 950 m, 11 to 99 m round to the nearest 10 and 100 to 949 m round to the
                // nearest 100, by adding 0.5 before truncating. For example, 47 gives 5.2 and then
                // 50, and 940 gives 9.9 and then 900. Values of 10 m or less, including 0, are
                // spoken unchanged.
                if (lTempForView > 10 && lTempForView < 100)
                    lTempForView = (long)(lTempForView/(float)10+0.5f)*10;
                else if (lTempForView >= 100)
                    lTempForView = (long)(lTempForView/(float)100+0.5f)*100;
                strDist = lTempForView+"m";
            }
        } else {
            // Exactly 322 skips the conversion and uses text 0 from the TTS text manager; if that
            // text is empty, the length check below adds nothing.
            if (lTempForView==322) {
                strDist = getTTSTextMgr().getText(0);
            } else {
                // Other distances are converted by StringUtil.M_TO_MILE and rounded to one decimal
                // like kilometres. A converted 2.37 becomes 2.42, is cut to 2.4 and is spoken as
                // "2.4mile"; 0.96 becomes 1.01, is cut to 1.0 and is spoken as "1mile".
                float fDist = (float) StringUtil.M_TO_MILE(lTempForView);
                float gap = (float) 0.05;
                fDist += gap;
                fDist = (long) (fDist * 10) / 10.f;
                long nDist10 = (long) (fDist * 10) % 10;
                // As with kilometres, above 10 the decimal is dropped by truncation, so a rounded
                // 10.7 is spoken as "10mile".
                if (nDist10 == 0 || fDist > 10)
                    strDist = (int) fDist + "mile";
                else
                    strDist = String.format("%.1fmile", fDist);
            }
        }

        // The surrounding spaces keep the distance apart from the neighbouring phrases; an empty
        // text adds nothing and leaves the start and end indexes equal.
        if (strDist.length() > 0)
            addTTSPlayList(" " + strDist + " ");

        // Set after the append so that the recorded range covers exactly the distance fragment.
        setEndIndex(getPlayListLength());
    }

    /**
     * The reroute message is added only when checkIndexIfTransferred returns false for the shared
     * static m_nGuidanceVoiceIndex. This method does not set that index, so the check uses
     * whatever value earlier code left there.
     */
    @Override
    public void guideReroute() {
        // 경로가 변경되었습니다.
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
            addTTSPlayList("경로가 변경되었습니다.");
        }
    }

    /**
     * Uses the same guard as guideReroute, for the message asking the driver to follow the set
     * route.
     */
    @Override
    public void guideHighLight() {
        // 설정된 경로로 주행해 주십시요.
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
            addTTSPlayList("설정된 경로로 주행해 주십시요.");
        }
    }

    @Override
    public void guideSpeedWarning() {
        // The static index is set to 86 before the check so that checkIndexIfTransferred sees this
        // message's index. The assignment stays in effect for later callers even when the phrase
        // is skipped.
        EnNavCore2Activity.m_nGuidanceVoiceIndex = 86;
        // 제한 속도 위반입니다. 운전에 주의하십시요.
        if (!checkIndexIfTransferred(EnNavCore2Activity.m_nGuidanceVoiceIndex)) {
            addTTSPlayList("제한속도 위반입니다. 운전에 주의하십시요.");
        }
    }

    @Override
    public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {
        // The continue message is always preceded by a distance, even at 0; with metric units, 0 m
        // is spoken as "0m".
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 직진입니다.");
    }

    /**
     * Handles three cases in order: zero distance, an nCode of -1, and any other nCode. Each case
     * returns after its last fragment, so only one is spoken per call.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 좌회전 하십시요.
        if (lMeter == 0) {
            // At the manoeuvre point no distance is spoken; bNextHint picks the connective "그다음은"
            // (after that) over "잠시 후" (shortly).
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 좌회전 하십시요.");
            return;
        }

        // 거리 + 좌회전 하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            // With nCode -1, a distance above 8047 m is followed by "직진입니다" and then "그다음은". A
            // metric 9000 m therefore reads " 9km ", go straight, after that, turn left. At 8047 m
            // or less the output matches the general case below, with "앞에서".
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            // Tests the same threshold again, so the go-straight and after-that fragments are
            // always added together or not at all.
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 좌회전 하십시요.");
            return;
        }

        // 거리 + 앞에서, 좌회전 하십시요.
        makeDistPlayList(false, lMeter);
        // Any nCode other than -1 ignores the threshold and gives distance, "앞에서" (ahead), then
        // the turn, whatever the distance.
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 좌회전 하십시요.");
    }

    /**
     * Mirrors guideLeft with the right-turn phrase; the three cases and the 8047 m threshold
     * behave the same way.
     */
    @Override
    public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 우회전 하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 우회전 하십시요.");
            return;
        }

        // 거리 + 우회전 하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            // This threshold is repeated in every manoeuvre method, so changing it in only one
            // place would phrase long distances differently for that manoeuvre.
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 우회전 하십시요.");
            return;
        }

        // 거리 + 앞에서, 우회전 하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 우회전 하십시요.");
    }

    /**
     * Uses the same three-case layout, with the bear-left manoeuvre spoken as the 11 o'clock
     * direction.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 11시방향입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 11시방향입니다.");
            return;
        }

        // 거리 + 11시방향입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 11시방향입니다.");
            return;
        }

        // 거리 + 앞에서, 11시방향입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 11시방향입니다.");
    }

    /**
     * Uses the same three-case layout, with the bear-right manoeuvre spoken as the 1 o'clock
     * direction.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 1시방향입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 1시방향입니다.");
            return;
        }

        // 거리 + 1시방향입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 1시방향입니다.");
            return;
        }

        // 거리 + 앞에서, 1시방향입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 1시방향입니다.");
    }

    /**
     * Uses the same three-case layout, with the sharp-left manoeuvre spoken as the 8 o'clock
     * direction.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 8시방향입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 8시방향입니다.");
            return;
        }

        // 거리 + 8시방향입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 8시방향입니다.");
            return;
        }

        // 거리 + 앞에서, 8시방향입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 8시방향입니다.");
    }

    /**
     * Uses the same three-case layout, with the sharp-right manoeuvre spoken as the 4 o'clock
     * direction.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 4시방향입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 4시방향입니다.");
            return;
        }

        // 거리 + 4시방향입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 4시방향입니다.");
            return;
        }

        // 거리 + 앞에서, 4시방향입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 4시방향입니다.");
    }

    /**
     * Uses the same layout for keeping to the left-hand road. Here the zero-distance "잠시 후," has
     * no trailing space, and the leading space of the next fragment supplies the gap.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 좌측도로방향으로 진행하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후,");

            addTTSPlayList(" 좌측도로방향으로 진행하십시요.");
            return;
        }

        // 거리 + 좌측도로방향으로 진행하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 좌측도로방향으로 진행하십시요.");
            return;
        }

        // 거리 + 앞에서, 좌측도로방향으로 진행하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 좌측도로방향으로 진행하십시요.");
    }

    /**
     * Mirrors guideKeepLeft for the right-hand road, including the connective without a trailing
     * space.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 우측도로방향으로 진행하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후,");

            addTTSPlayList(" 우측도로방향으로 진행하십시요.");
            return;
        }

        // 거리 + 우측도로방향으로 진행하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 우측도로방향으로 진행하십시요.");
            return;
        }

        // 거리 + 앞에서, 우측도로방향으로 진행하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 우측도로방향으로 진행하십시요.");
    }

    /**
     * Uses the same three-case layout, ending with the U-turn phrase; the 8047 m threshold applies
     * only when nCode is -1.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
        // 유턴하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 유턴하십시요.");
            return;
        }

        // 거리 + 유턴하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 유턴하십시요.");
            return;
        }

        // 거리 + 앞에서, 유턴하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 유턴하십시요.");
    }

    /**
     * Uses the same layout to announce a highway exit on the left; only the distance and the fixed
     * exit phrase are spoken.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 왼쪽방향 고속도로 출구입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 왼쪽방향 고속도로 출구입니다.");
            return;
        }

        // 거리 + 왼쪽방향 고속도로 출구입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 왼쪽방향 고속도로 출구입니다.");
            return;
        }

        // 거리 + 앞에서, 왼쪽방향 고속도로 출구입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 왼쪽방향 고속도로 출구입니다.");
    }

    /**
     * Mirrors guideExitLeft with the right-hand exit phrase.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        // 바로 오른쪽방향 고속도로 출구입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 오른쪽방향 고속도로 출구입니다.");
            return;
        }

        // 거리 + 오른쪽방향 고속도로 출구입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 오른쪽방향 고속도로 출구입니다.");
            return;
        }

        // 거리 + 앞에서, 오른쪽방향 고속도로 출구입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 오른쪽방향 고속도로 출구입니다.");
    }

    /**
     * Uses the same three-case layout, ending with the phrase for taking the ramp on the left.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 좌측방향 램프로 진행하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 좌측방향 램프로 진행하십시요.");
            return;
        }

        // 거리 + 좌측방향 램프로 진행하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 좌측방향 램프로 진행하십시요.");
            return;
        }

        // 거리 + 앞에서, 좌측방향 램프로 진행하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 좌측방향 램프로 진행하십시요.");
    }

    /**
     * Mirrors guideRampLeft with the right-hand ramp phrase.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
        // 바로 우측방향 램프로 진행하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");

            addTTSPlayList(" 우측방향 램프로 진행하십시요.");
            return;
        }

        // 거리 + 우측방향 램프로 진행하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 우측방향 램프로 진행하십시요.");
            return;
        }

        // 거리 + 앞에서, 우측방향 램프로 진행하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 우측방향 램프로 진행하십시요.");
    }

    /**
     * Differs from the common pattern. At zero distance the connective is added only when
     * bNextHint is set, and it is "잠시 후" rather than "그다음은"; without the hint, only the roundabout
     * phrase is spoken.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
        // 로터리에 진입하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList("잠시 후, ");
            addTTSPlayList(" 로터리에 진입하십시요.");
            return;
        }

        // 거리 + 로터리에 진입하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다. ");
            else
                addTTSPlayList(" 앞에서, ");
            // Beyond 8047 m with nCode -1, the connective after "직진입니다. " is "잠시 후," instead of
            // "그다음은".
            if (lMeter > 8047)
                addTTSPlayList(" 잠시 후,");
            addTTSPlayList(" 로터리에 진입하십시요.");
            return;
        }

        // 거리 + 앞에서, 로터리에 진입하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 로터리에 진입하십시요.");
    }

    /**
     * Speaks only which exit to take; lMeter is never passed to makeDistPlayList, so no distance
     * is spoken.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
        String strOrdinalExit;
        // The long is cast to int and mapped to a Korean ordinal for 1 to 10. Zero, negative
        // values and anything above 10 fall to the default, which also speaks the first exit.
        switch ((int)lExitNum) {
            case 1:
                strOrdinalExit = "첫번째";
                break;
            case 2:
                strOrdinalExit = "두번째";
                break;
            case 3:
                strOrdinalExit = "세번째";
                break;
            case 4:
                strOrdinalExit = "네번째";
                break;
            case 5:
                strOrdinalExit = "다섯번째";
                break;
            case 6:
                strOrdinalExit = "여섯번째";
                break;
            case 7:
                strOrdinalExit = "일곱번째";
                break;
            case 8:
                strOrdinalExit = "여덟번째";
                break;
            case 9:
                strOrdinalExit = "아홉번째";
                break;
            case 10:
                strOrdinalExit = "열번째";
                break;
            default:
                strOrdinalExit = "첫번째";
                break;
        }
        // 잠시 후, 첫번째 출구로 나가십시요.
        if (lMeter == 0) {
            // At zero distance the "잠시 후" prefix appears only when bNextHint is set, and the
            // ordinal has no leading space. For any other distance the ordinal gets a leading
            // space instead; for example, exit 3 gives " 세번째" followed by " 출구로 나가십시요.".
            if (bNextHint)
                addTTSPlayList(" 잠시 후, ");
            addTTSPlayList(strOrdinalExit);
            addTTSPlayList(" 출구로 나가십시요.");
        } else {
            addTTSPlayList(" " + strOrdinalExit);
            addTTSPlayList(" 출구로 나가십시요.");
        }
    }

    /**
     * Uses the standard three-case layout for the highway entrance phrase.
     */
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
        // 그다음은, 고속도로 입구입니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            addTTSPlayList(" 고속도로 입구입니다.");
            return;
        }

        // 거리 + 고속도로 입구입니다.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 고속도로 입구입니다.");
            return;
        }

        // 거리 + 앞에서, 고속도로 입구입니다.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 고속도로 입구입니다.");
    }

    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
        // Covers the same three cases with an if/else-if chain instead of early returns. At zero
        // distance no connective is added unless bNextHint is set.
        if (lMeter == 0) {
            // 그다음은, 터널로 진입하십시요.
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 터널로 진입하십시요.");
        } else if (nCode == -1) {
            // 거리 + 터널로 진입하십시요.
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 터널로 진입하십시요.");
        } else {
            // 거리 + 앞에서, 터널로 진입하십시요.
            makeDistPlayList(false, lMeter);
            addTTSPlayList(" 앞에서, ");
            addTTSPlayList(" 터널로 진입하십시요.");
        }
    }

    /**
     * Uses the standard three-case layout for boarding a ferry.
     */
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
        // 바로 페리에 승선하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            addTTSPlayList(" 페리에 승선하십시요.");
            return;
        }

        // 거리 + 페리에 승선하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 페리에 승선하십시요.");
            return;
        }

        // 거리 + 앞에서, 페리에 승선하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 페리에 승선하십시요.");
    }

    /**
     * Uses the standard three-case layout for leaving a ferry.
     */
    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
        // 바로 페리에 하선하십시요.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            addTTSPlayList(" 페리에 하선하십시요.");
            return;
        }

        // 거리 + 페리에 하선하십시요.
        if (nCode == -1) {
            makeDistPlayList(false, lMeter);
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞에서, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 페리에 하선하십시요.");
            return;
        }

        // 거리 + 앞에서, 페리에 하선하십시요.
        makeDistPlayList(false, lMeter);
        addTTSPlayList(" 앞에서, ");
        addTTSPlayList(" 페리에 하선하십시요.");
    }

    /**
     * Has no nCode case at all.
     */
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
        // 바로 톨게이트가 있습니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            addTTSPlayList(" 톨게이트가 있습니다.");
            return;
        }

        // 거리 + 톨게이트가 있습니다.
        makeDistPlayList(false, lMeter);
        // Every nonzero distance is followed by "전방에" (ahead); for example, a metric 1234 m gives
        // " 1.2km " and then the tollgate phrase.
        addTTSPlayList(" 전방에");
        addTTSPlayList(" 톨게이트가 있습니다.");
    }

    @Override
    public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        // GetDegreeOfViaPointOnPath fills the first element of this one-element array as an out
        // parameter; only its sign is used below, and it is read before branching so that all
        // three cases can share it.
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        int lDegree10 = blDegree10[0];
        // 그다음은, 경유지가 있습니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            // bNextHint selects both the connective and the wording. It gives either "그다음은" with
            // "경유지가 있습니다" (there is a waypoint), or "잠시 후" with "경유지에 도착합니다" (arriving at the
            // waypoint).
            if (bNextHint)
                addTTSPlayList(" 경유지가 있습니다.");
            else
                addTTSPlayList(" 경유지에 도착합니다.");
            // A negative degree adds that the via point is on the left and a positive one that it
            // is on the right; exactly 0 adds no side phrase.
            if (lDegree10 < 0)
                addTTSPlayList(" 경유지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 경유지는 오른쪽입니다. ");
        } else if (nCode == -1) {
            // 거리 + 경유지가 있습니다.
            makeDistPlayList(false, lMeter);
            // Uses "앞, " where the turn methods use "앞에서, "; otherwise the 8047 m threshold works
            // as it does in guideLeft.
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 경유지가 있습니다.");
            if (lDegree10 < 0)
                addTTSPlayList(" 경유지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 경유지는 오른쪽입니다. ");
        } else {
            // 거리 + 경유지가 있습니다.
            makeDistPlayList(false, lMeter);
            // For other nCode values, the side phrase is still appended after the distance and
            // waypoint phrases.
            addTTSPlayList(" 앞, ");
            addTTSPlayList(" 경유지가 있습니다.");
            if (lDegree10 < 0)
                addTTSPlayList(" 경유지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 경유지는 오른쪽입니다. ");
        }
    }

    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        // The destination point from pathIndex is converted by StringUtil.ENPOINT2Byte and passed
        // together with the one-element out array. The degree is read before branching so that all
        // three cases share it.
        ENPOINT pt = pathIndex.GetDestPoint();
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
        int lDegree10 = blDegree10[0];
        // 목적지가 있습니다.
        if (lMeter == 0) {
            if (bNextHint)
                addTTSPlayList(" 그다음은, ");
            else
                addTTSPlayList(" 잠시 후, ");
            // As in guideViaPointArrive, bNextHint switches between announcing a destination ahead
            // and announcing arrival at it.
            if (bNextHint)
                addTTSPlayList(" 목적지가 있습니다.");
            else
                addTTSPlayList(" 목적지에 도착합니다.");
            // The sign of the degree chooses left or right; a degree of exactly 0 adds no side
            // phrase.
            if (lDegree10 < 0)
                addTTSPlayList(" 목적지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 목적지는 오른쪽입니다. ");
        } else if (nCode == -1) {
            // 거리 + 목적지가 있습니다.
            makeDistPlayList(false, lMeter);
            // Beyond 8047 m with nCode -1 the order is distance, go straight, after that,
            // destination ahead, then the side phrase.
            if (lMeter > 8047)
                addTTSPlayList(" 직진입니다.");
            else
                addTTSPlayList(" 앞, ");
            if (lMeter > 8047)
                addTTSPlayList(" 그다음은, ");
            addTTSPlayList(" 목적지가 있습니다.");
            if (lDegree10 < 0)
                addTTSPlayList(" 목적지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 목적지는 오른쪽입니다. ");
        } else {
            // 거리 + 목적지가 있습니다.
            makeDistPlayList(false, lMeter);
            // Other nCode values give distance, "앞, ", the destination phrase, and then the side
            // phrase when the degree is nonzero.
            addTTSPlayList(" 앞, ");
            addTTSPlayList(" 목적지가 있습니다.");
            if (lDegree10 < 0)
                addTTSPlayList(" 목적지는 왼쪽입니다.");
            else if (lDegree10 > 0)
                addTTSPlayList(" 목적지는 오른쪽입니다. ");
        }
    }
}
