/*
 * Builds English voice-guidance play lists as sequences of integer clip indices, appended through
 * the base PlayListMaker's addPlayList. Most guide* methods append a prefix clip, then call
 * makeDistPlayList to speak the remaining distance lMeter (in meters), then append the maneuver
 * clip. At zero distance they skip the distance, and clip 61 comes first only when bNextHint is
 * set. makeDistPlayList rounds the distance, splits it into digit slots in the inherited
 * m_aryNumericList, and calls addNumToPlayList from the highest slot down to slot 0. That
 * descending order matters because m_bPreSuccess tells each slot whether the slot above it was
 * spoken, which decides whether a teen is read as one clip.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Language-specific subclass. The play list, the digit buffer with its counter and flag, and
 * getConfig() are all used here without being declared, so they come from the parent class; this
 * class only chooses which clip indices go in and in what order.
 */
public class PlayListMaker_EN extends PlayListMaker {
    /**
     * Hands the sound manager to PlayListMaker; this subclass keeps no state of its own.
     */
    public PlayListMaker_EN(SoundMgr pSoundMamager) {
        super(pSoundMamager);
    }

    /**
     * Appends the clips for one distance followed by one unit clip. Example with DISTANCEUNIT 1
     * and 1234 m: the integer part is 1 and the tenths digit is 2, stored as slots [2, 1]. They
     * are spoken as clip 2, then 31 and clip 3, then the unit clip.
     */
    @Override
    public void makeDistPlayList(long lMeter) {
        // The start index is the list size before anything is appended, so start..end brackets
        // exactly this call's digit and unit clips, not the prefix or maneuver clips that callers
        // add around it.
        setStartIndex(getPlayListSize());

        // Resetting the digit count and the flag keeps each distance independent of earlier calls.
        // Starting at true lets the highest integer slot read a lone digit, even a zero.
        m_nNumericList = 0;
        m_bPreSuccess = true;

        long lDistValue = 0;
        long lDistDecValue = 0;

        // Under DISTANCEUNIT 1, 950 m and above is divided by 1000 and keeps one decimal; 11 to
        // 949 m is rounded to tens; 10 m and below is read unchanged.
        if (getConfig().DISTANCEUNIT == 1) {
            float fDist;

            // 950 itself becomes 0.95 + 0.05 = 1.0, so it is read as 1.0 in the scaled form, not
            // as 950.
            if (lMeter >= 950) {
                fDist = lMeter / 1000.0f;
                // Adding 0.05, scaling by 10 and truncating rounds to the nearest tenth: 1234
                // becomes 1.234, then 1.284, 12.84, 12, and finally 1.2.
                fDist = (float) ((long)((fDist + 0.05f) * 10.0f)) / 10.0f;

                lDistValue = (long) fDist;
                // Float subtraction is inexact, so rounding (rather than casting) keeps a product
                // that lands just below a whole number from losing a tenth; 1.2 minus 1 times 10
                // gives 2.
                lDistDecValue = Math.round((fDist-lDistValue)*10.0f);
            } else if (lMeter>10) {
                // Rounds to the nearest 10 with no decimal: 347 gives 34.7 + 0.5 = 35.2, cast to
                // 35, times 10 = 350. 345 also gives 350, and 11 gives 10.
                fDist = (lMeter / 10.0f) + 0.5f;

                lDistValue = (long)fDist * 10;
                lDistDecValue = 0;
            } else {
                lDistValue = lMeter;
                lDistDecValue = 0;
            }
        } else {
            // Other units go through StringUtil.M_TO_MILE and always keep one decimal, rounded the
            // same way as the 950 m branch. There is no short-distance branch here.
            float fDist = StringUtil.M_TO_MILE(lMeter);
            fDist = (float) ((long)((fDist + 0.05f) * 10.0f)) / 10.0f;

            lDistValue = (long) fDist;
            lDistDecValue = Math.round((fDist-lDistValue)*10.0f);
        }

        // Slot 0 always holds the tenths digit, even when it is 0 or the branch has no decimal;
        // addNumToPlayList reads nothing for a zero there.
        m_aryNumericList[m_nNumericList] = (int) lDistDecValue;
        m_nNumericList++;

        // Slots 1 upward take the integer part, least significant first. The do-while always fills
        // slot 1, even for an integer part of 0, so 0.5 yields slots [5, 0] and a spoken zero:
        // clip 1, then 31, then clip 6.
        do {
            // Takes the lowest decimal digit before the division drops it; 350 puts 0, 5 and 3
            // into slots 1, 2 and 3.
            long lNum = (int) lDistValue % 10;
            m_aryNumericList[m_nNumericList] = (int) lNum;
            m_nNumericList++;
            lDistValue /= 10;
        } while( lDistValue >= 1 );

        // Runs from the highest slot down to 0 so the clips come out most significant first, and
        // each slot sees the flag left by the slot above. Example 350, slots [0, 0, 5, 3]: the 3
        // gives clip 4 and 29, the 50 gives clip 24, and the zero units and zero tenths give
        // nothing.
        for( int i = m_nNumericList - 1 ; i >= 0 ; --i ) {
            addNumToPlayList(i);
        }

        // getTotalDist is compared with exact float values; only totals of exactly 1.0 or 0.1
        // select the first unit clip of each pair.
        float fTotalDist = getTotalDist();

        if (getConfig().DISTANCEUNIT == 1) {
            if (lMeter >= 950) {
                if (fTotalDist == 1.0f || fTotalDist == 0.1f) {
                    addPlayList(32);
                } else {
                    addPlayList(33);
                }
            } else {
                // Under DISTANCEUNIT 1, anything below 950 m always ends with clip 34, whatever
                // the total.
                addPlayList(34);
            }
        } else {
            // In the non-1 branch, the same exact 1.0 or 0.1 test chooses 35, otherwise 36.
            if (fTotalDist == 1.0f || fTotalDist == 0.1f) {
                addPlayList(35);
            } else {
                addPlayList(36);
            }
        }

        // Recorded after the unit clip, so the bracket closes before any maneuver clip the caller
        // appends next.
        setEndIndex(getPlayListSize());
    }

    /**
     * Appends the clips for one digit slot filled by makeDistPlayList. The slots are: 0 tenths, 1
     * units, 2 tens, 3 hundreds, 4 thousands, 5 ten-thousands, 6 hundred-thousands; slots above 6
     * append nothing. Within one distance the calls must come in descending slot order, because
     * slots 1 and 4 read both the flag and the digit one slot higher.
     */
    @Override
    public void addNumToPlayList(int nIndex) {
        if( nIndex == 0 ) {
            // A zero tenths digit is silent. Slot 0 is handled last and makeDistPlayList resets
            // the flag, so clearing it here affects nothing that follows.
            if( m_aryNumericList[nIndex] == 0 ) {
                m_bPreSuccess = false;
            } else {
                // A nonzero tenths digit is preceded by clip 31; digit 2 gives 31 then clip 3.
                addPlayList(31);
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));

                m_bPreSuccess = true;
            }
        } else if( nIndex == 1 ) {
            // The flag is true when the tens digit was 2 to 9 and already spoken, or when there is
            // no tens slot. In both cases the units digit is read on its own.
            if( m_bPreSuccess ) {
                // When a tens slot exists, a zero units digit is dropped, so 50 reads only as the
                // tens clip. With a single integer digit, that digit is read even when it is 0.
                if( m_nNumericList > 2 ) {
                    if( m_aryNumericList[nIndex] != 0 ) {
                        addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                    }
                } else {
                    addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
            } else {
                // The tens digit was 0 or 1 and stayed silent, so tens and units combine into
                // 0..19 and are read as one clip: 12 gives clip 13, 10 gives 11, 05 gives 6, and
                // 00 gives nothing.
                int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];

                if( temp != 0 ) {
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            m_bPreSuccess = true;
        } else if( nIndex == 2 ) {
            // A tens digit below 2 is deferred to the units slot by clearing the flag. A digit
            // from 2 to 9 is read as its multiple of ten: 5 becomes 50 and clip 24.
            if( m_aryNumericList[nIndex] < 2 ) {
                m_bPreSuccess = false;
            } else {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex] * 10));
                m_bPreSuccess = true;
            }
        } else if( nIndex == 3 ) {
            // A zero hundreds digit appends nothing and leaves the flag unchanged. Otherwise the
            // digit clip is followed by clip 29, so 3 gives clip 4 then 29.
            if( m_aryNumericList[nIndex] != 0 ) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                addPlayList(29);

                m_bPreSuccess = true;
            }
        } else if( nIndex == 4 ) {
            // Same rule as the units slot, one group higher: the ten-thousands digit decides
            // whether the thousands digit is read alone or combined with it, so 15 in slots 5 and
            // 4 gives clip 16. When read alone, a zero thousands digit is dropped.
            if( m_bPreSuccess ) {
                if( m_aryNumericList[nIndex] != 0 ) {
                    addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
            } else {
                int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];

                if( temp != 0 ) {
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            // Clip 30 follows slot 4 every time, even when both the thousands and ten-thousands
            // digits are 0. For 200000 the output is clip 3, then 29, then 30.
            addPlayList(30);

            m_bPreSuccess = true;
        } else if( nIndex == 5 ) {
            // Mirrors the tens slot: a digit below 2 is deferred to slot 4, and 2 to 9 is read as
            // a multiple of ten.
            if( m_aryNumericList[nIndex] < 2 ) {
                m_bPreSuccess = false;
            } else {
                addPlayList(
                        getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex] * 10));
                m_bPreSuccess = true;
            }
        } else if( nIndex == 6 ) {
            // Read with no zero check and followed by clip 29, as the hundreds slot is.
            addPlayList(
                    getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            addPlayList(29);

            m_bPreSuccess = true;
        }
    }

    /**
     * Picks the clip from lNum alone. Values 0..19 map to 1..20; from 20 up, the tens count maps
     * to 21 upward, so 20 gives 21, 50 gives 24 and 90 gives 28. A value above 19 that is not a
     * multiple of ten is floored to its tens, so 57 also gives 24.
     */
    @Override
    public int getNumericVoiceIndex(int nIndex, int lNum) {
        if( lNum >= 0 && lNum < 20 ) {
            return lNum + 1;
        } else {
            return ( lNum / 10 ) + 19;
        }
    }

    @Override
    public void guideReroute() {
        addPlayList(83);
    }

    @Override
    public void guideHighLight() {
        addPlayList(84);
    }

    /**
     * Two fixed clips, 95 then 82, with no distance.
     */
    @Override
    public void guideSpeedWarning() {
        addPlayList(95);
        addPlayList(82);
    }

    @Override
    public void guideSpeedSound(long nCode, long lMeter, long lStatus, long lSpeed) {
    }

    /**
     * Toll gates use their own order and ignore nCode. At zero distance: optional 61, then 93 and
     * 94. Otherwise: 94, 62 and the distance, with no clip after the distance.
     */
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(93);
            addPlayList(94);
        } else {
            addPlayList(94);
            addPlayList(62);

            makeDistPlayList(lMeter);
        }
    }

    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint, int iTollFare) {
    }

    /**
     * Always clip 71 followed by the distance, with no zero-distance branch. An lMeter of 0 reads
     * as clip 1 plus a unit clip.
     */
    @Override
    public void guideContinue(long lMeter) {
        addPlayList(71);

        makeDistPlayList(lMeter);
    }

    /**
     * The template shared by the turn-style guide* methods below; mostly only the final maneuver
     * clip differs, 40 here.
     */
    @Override
    public void guideLeft(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);

            addPlayList(40);
        }
        else
        {
            // For nCode -1 the prefix depends on the distance band. The thresholds are raw meters
            // and do not change with DISTANCEUNIT. Example, 2000 m: 70, distance clips, 61, 40.
            if( nCode == -1 )
            {
                if( lMeter  > 8047 ) {		// 5마일 초과
                    addPlayList(71);
                } else if( lMeter < 724 ) {	// 0.45마일 미만
                    addPlayList(62);
                } else {									// 0.45마일~5마일 사이
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                // The extra 61 is added only in the two upper bands, so a distance under 724 m
                // reads 62, distance, 40.
                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(40);
            }
            else
            {
                // Any other nCode skips the banding and the extra 61: always 62, distance,
                // maneuver.
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(40);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with maneuver clip 41.
     */
    @Override
    public void guideRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(41);
        } else {
            if (nCode == -1) {
                if (lMeter > 8047)            // 5마일 초과
                {
                    addPlayList(71);
                } else if (lMeter < 724)    // 0.45마일 미만
                {
                    addPlayList(62);
                } else                                        // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)            // 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(41);
            } else {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(41);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 44.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(44);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if ( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )			// 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(44);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(44);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 45.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(45);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if ( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )			// 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(45);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(45);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 46.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(46);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if ( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(46);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(46);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 47.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(47);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )			// 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(47);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(47);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 42.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(42);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )  {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(42);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(42);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 43.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(43);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(43);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(43);
            }
        }
    }

    /**
     * Same flow as guideLeft with maneuver clip 76, except that the extra clip in the two upper
     * nCode -1 bands is 39 instead of 61. The zero-distance hint still uses 61.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);

            addPlayList(76);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )			// 0.45마일 이상
                {
                    addPlayList(39);
                }

                addPlayList(76);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(76);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 48.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(48);
        } else {
            if (nCode == -1) {
                if (lMeter > 8047)            // 5마일 초과
                {
                    addPlayList(71);
                } else if (lMeter < 724)    // 0.45마일 미만
                {
                    addPlayList(62);
                } else                                        // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)            // 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(48);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(48);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 49.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(49);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else									// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(49);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(49);
            }
        }
    }

    /**
     * Same flow as guideLeft, but the maneuver is the pair 72 then 73 in every branch.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, boolean bNextHint) {
        if(lMeter == 0) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(72);
            addPlayList(73);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(72);
                addPlayList(73);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(72);
                addPlayList(73);
            }
        }
    }

    /**
     * Same flow as guideRampLeft, with the pair 72 then 74.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, boolean bNextHint) {
        if(lMeter == 0) {
            if (bNextHint)
                addPlayList(61);
            addPlayList(72);
            addPlayList(74);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {		// 0.45마일 이상
                    addPlayList(61);
                }

                addPlayList(72);
                addPlayList(74);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(72);
                addPlayList(74);
            }
        }
    }

    /**
     * Same flow as guideLeft, ending with clip 50; here the 61 after the distance has no band
     * comment, but the rule is the same.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(50);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else										// 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 ) {
                    addPlayList(61);
                }

                addPlayList(50);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(50);
            }
        }
    }

    /**
     * Speaks one ordinal exit clip and no distance clips. Exit numbers 1..10 map to clips 51..60.
     */
    @Override
    public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, boolean bNextHint) {
        int ulExitIndex;

        switch( (int)lExitNum ) {
            case 1:
                ulExitIndex = 51;
                break;
            case 2:
                ulExitIndex = 52;
                break;
            case 3:
                ulExitIndex = 53;
                break;
            case 4:
                ulExitIndex = 54;
                break;
            case 5:
                ulExitIndex = 55;
                break;
            case 6:
                ulExitIndex = 56;
                break;
            case 7:
                ulExitIndex = 57;
                break;
            case 8:
                ulExitIndex = 58;
                break;
            case 9:
                ulExitIndex = 59;
                break;
            case 10:
                ulExitIndex = 60;
                break;
            // Any other number, including 0 or anything above 10, falls back to clip 51, the same
            // clip as exit 1.
            default:
                ulExitIndex = 51;
                break;
        }

        // At zero distance, the exit clip is appended (after 61) only when bNextHint is set;
        // without it, nothing is appended. A nonzero distance appends just the exit clip, ignoring
        // nCode and the distance value.
        if( lMeter == 0 ) {
            if (bNextHint) {
                addPlayList(61);
                addPlayList(ulExitIndex);
            }
        } else {
            addPlayList(ulExitIndex);
        }
    }

    /**
     * Same banding as guideLeft, with the maneuver pair 86 then 92.
     */
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);
            addPlayList(86);
            addPlayList(92);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )			// 0.45마일 이상
                {
                    addPlayList(61);
                }
                addPlayList(86);
                addPlayList(92);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(86);
                addPlayList(92);
            }
        }
    }

    @Override
    public void guideEnterSemihighwayLeft(long nCode, long lMeter, boolean bNextHint) {
    }

    @Override
    public void guideEnterSemihighwayRight(long nCode, long lMeter, boolean bNextHint) {
    }

    /**
     * Same banding as guideLeft, with the pair 86 then 90.
     */
    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);
            addPlayList(86);
            addPlayList(90);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);
                
                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(86);
                addPlayList(90);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);

                addPlayList(86);
                addPlayList(90);
            }
        }
    }

    /**
     * Same banding as guideLeft, with the pair 86 then 88.
     */
    @Override
    public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(86);
            addPlayList(88);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )            // 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )        // 0.45마일 미만
                {
                    addPlayList(62);
                } else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(86);
                addPlayList(88);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);

                addPlayList(86);
                addPlayList(88);
            }
        }
    }

    /**
     * Same banding as guideLeft, with the pair 86 then 89.
     */
    @Override
    public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);

            addPlayList(86);
            addPlayList(89);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);
                
                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(86);
                addPlayList(89);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);

                addPlayList(86);
                addPlayList(89);
            }
        }
    }

    /**
     * Same banding as guideLeft, with the pair 87 then 91.
     */
    @Override
    public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);

            addPlayList(87);
            addPlayList(91);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if ( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(87);
                addPlayList(91);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);

                addPlayList(87);
                addPlayList(91);
            }
        }
    }

    /**
     * Same banding as guideLeft, with clip 79; the middle band has no comment but still gets 70.
     */
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(79);
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                } else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                } else {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);

                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(79);
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(79);
            }
        }
    }

    /**
     * Same banding as guideLeft, with clip 80.
     */
    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);

            addPlayList(80);
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);
                
                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(80);
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(80);
            }
        }
    }

    /**
     * Same banding as guideLeft. The ending is an arrival pair (64 and 67 at zero distance, 63 and
     * 67 otherwise), then a side clip chosen from the signed degree value for the via point.
     */
    @Override
    public void guideViaPointArrive(long nCode, long lMeter, boolean bNextHint) {
        // A one-element array acts as an out parameter; the static call writes the degree into
        // index 0 before it is read.
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        int lDegree10 = blDegree10[0];

        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(64);
            addPlayList(67);

            // A negative value appends 68 and a positive one 69; exactly 0 appends no side clip.
            // The same test is repeated in each branch below.
            if( lDegree10 < 0 ) {
                addPlayList(68);
            } else if( lDegree10 > 0 ) {
                addPlayList(69);
            }
        }
        else
        {
            if( nCode == -1 )
            {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);
                
                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }
                
                addPlayList(63);
                addPlayList(67);

                if( lDegree10 < 0 ) {
                    addPlayList(68);
                } else if( lDegree10 > 0 ) {
                    addPlayList(69);
                }
            }
            else
            {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(63);
                addPlayList(67);

                if( lDegree10 < 0 ) {
                    addPlayList(68);
                } else if( lDegree10 > 0 ) {
                    addPlayList(69);
                }
            }
        }
    }

    /**
     * Same structure as guideViaPointArrive, but with 65 in place of 67, and the degree is
     * computed for the destination point taken from pathIndex.
     */
    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        ENPOINT pt = pathIndex.GetDestPoint();
        int[] blDegree10 = new int[1];
        // The destination point is converted with StringUtil.ENPOINT2Byte before the call, which
        // writes the signed degree into blDegree10[0].
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
        int lDegree10 = blDegree10[0];

        // The current location is fetched only for the log line below and does not affect which
        // clips are appended.
        PointInfo pif = StringUtil.getCurrentLocationInfo();
        LogUtil.logMethod("lDegree10 : " + lDegree10 + ", pt : " + pt + ", currentPosition : " + pif.GetPoint());

        if( lMeter == 0 ) {
            if (bNextHint)
                addPlayList(61);

            addPlayList(64);
            addPlayList(65);

            if( lDegree10 < 0 ) {
                addPlayList(68);
            } else if( lDegree10 > 0 ) {
                addPlayList(69);
            }
        } else {
            if( nCode == -1 ) {
                if( lMeter  > 8047 )			// 5마일 초과
                {
                    addPlayList(71);
                }
                else if( lMeter < 724 )		// 0.45마일 미만
                {
                    addPlayList(62);
                }
                else
                // 0.45마일~5마일 사이
                {
                    addPlayList(70);
                }

                makeDistPlayList(lMeter);
                if( lMeter >= 724 )            // 0.45마일 이상
                {
                    addPlayList(61);
                }

                addPlayList(63);
                addPlayList(65);
                
                if( lDegree10 < 0 ) {
                    addPlayList(68);
                } else if( lDegree10 > 0 ) {
                    addPlayList(69);
                }
            } else {
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(63);
                addPlayList(65);

                if( lDegree10 < 0 ) {
                    addPlayList(68);
                } else if( lDegree10 > 0 ) {
                    addPlayList(69);
                }
            }
        }
    }

    @Override
    public void guideDontTakeRightOverpass(long nCode, long lMeter, boolean bNextHint) {
    }

    @Override
    public void guideDontTakeLeftOverpass(long nCode, long lMeter, boolean bNextHint) {
    }

    @Override
    public void guideDontEnterRightUnderpass(long nCode, long lMeter, boolean bNextHint) {
    }

    @Override
    public void guideDontEnterLeftUnderpass(long nCode, long lMeter, boolean bNextHint) {
    }
}
