/*
 * Builds voice-guidance playlists by appending numbered sound clips through the inherited
 * addPlayList, replacing the number-reading and maneuver prompts of PlayListMaker_EN.
 * addNumToPlayList is called once per digit position of m_aryNumericList, and each call passes
 * state to the next through m_bPreSuccess. getNumericVoiceIndex turns a position's value into a
 * clip number, looking at neighbouring digits and at getConfig().DISTANCEUNIT. Every guide method
 * follows one template: a lead-in clip chosen from the distance, whatever makeDistPlayList appends
 * for that distance, and then the maneuver clip or clips. The two arrival methods also ask
 * EnNavCore2Activity for a degree value and add a side clip from its sign.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Keeps no fields of its own. It reads the inherited digit array m_aryNumericList and the counter
 * m_nNumericList, and reads and writes the inherited flag m_bPreSuccess.
 */
public class PlayListMaker_ESLA extends PlayListMaker_EN {
    /**
     * Hands soundmgr straight to the PlayListMaker_EN constructor.
     */
    public PlayListMaker_ESLA(SoundMgr soundmgr) {
        super(soundmgr);
    }

    /**
     * 수치를 플레이리스트에 추가한다.
     */
    @Override
    public void addNumToPlayList(int nIndex) {
        // Positions 1 to 3 form one three-digit group: 2 is multiplied by 10 together with 1, and
        // 3 is multiplied by 100. Positions 4 to 6 form a second group in the same way, and clip
        // 30 follows that group. Position 0 stands apart. Index 1 reads the flag that index 2
        // leaves, and index 4 reads the flag from index 5, so each tens call must come right
        // before its ones call.
        if (nIndex == 0) {
            // A zero at position 0 adds nothing and clears the flag.
            if (m_aryNumericList[nIndex] == 0) {
                m_bPreSuccess = false;
            } else {
                // A non-zero value adds clip 31 and then the value's own clip. For example, value
                // 1 here gives the unit-dependent clip 112 or 113.
                addPlayList(31);
                addPlayList(getNumericVoiceIndex(nIndex,
                    m_aryNumericList[nIndex]));
                m_bPreSuccess = true;
            }
        } else if (nIndex == 1) {
            // The flag is true when index 2 has already voiced a tens value of 20 or more.
            if (m_bPreSuccess) {
                // When m_nNumericList is above 2, clip 39 joins tens and ones, except when the
                // tens digit is 2. For 35: 30 gives clip 22, then 39, then 5 gives clip 6. For 25:
                // 20 gives clip 114 because the ones digit is non-zero, then clip 6 follows with
                // no 39.
                if (m_nNumericList > 2) {
                    if (((m_aryNumericList[nIndex] != 0) &&
                            (m_aryNumericList[nIndex + 1] != 2))) {
                        addPlayList(39);
                    }

                    if (m_aryNumericList[nIndex] != 0) {
                        addPlayList(getNumericVoiceIndex(nIndex,
                                m_aryNumericList[nIndex]));
                    }
                } else {
                    // With m_nNumericList at 2 or below, only the ones digit is voiced, and only
                    // when it is non-zero.
                    if (m_aryNumericList[nIndex] != 0) {
                        addPlayList(getNumericVoiceIndex(nIndex,
                                m_aryNumericList[nIndex]));
                    }
                }
            } else {
                // Index 2 found a tens digit below 2, so tens and ones merge into one value from 0
                // to 19 and play as a single clip. For example, 1 and 4 give 14, which maps to
                // clip 15. A total of 0 plays nothing.
                int temp = (m_aryNumericList[nIndex + 1] * 10) +
                    m_aryNumericList[nIndex];

                if (temp != 0) {
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            // Whichever branch ran, index 1 leaves the flag true.
            m_bPreSuccess = true;
        } else if (nIndex == 2) {
            // Tens digits 0 and 1 are not voiced here but left to the merge in index 1. A digit of
            // 3 becomes 30, which maps to clip 22.
            if (m_aryNumericList[nIndex] < 2) {
                m_bPreSuccess = false;
            } else {
                addPlayList(getNumericVoiceIndex(nIndex,
                        m_aryNumericList[nIndex] * 10));
                m_bPreSuccess = true;
            }
        } else if (nIndex == 3) {
            // The hundreds digit is passed as digit times 100. 1 maps to clip 29 or 124, and 2 to
            // 9 map to unit-dependent clips. A zero adds nothing and leaves the flag unchanged.
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex,
                        m_aryNumericList[nIndex] * 100));
                m_bPreSuccess = true;
            }
        } else if (nIndex == 4) {
            // This mirrors index 1 for the thousands group, with 5 as the cut-off for
            // m_nNumericList instead of 2.
            if (m_bPreSuccess) {
                if (m_nNumericList > 5) {
                    if (((m_aryNumericList[nIndex] != 0) &&
                            (m_aryNumericList[nIndex + 1] != 2))) {
                        addPlayList(39);
                    }

                    if (m_aryNumericList[nIndex] != 0) {
                        addPlayList(getNumericVoiceIndex(nIndex,
                                m_aryNumericList[nIndex]));
                    }
                } else {
                    // In this shorter branch a digit of 1 is the one not voiced, whereas index 1
                    // skips 0.
                    if (m_aryNumericList[nIndex] != 1) {
                        addPlayList(getNumericVoiceIndex(nIndex,
                                m_aryNumericList[nIndex]));
                    }
                }
            } else {
                // Merged thousands tens and ones work as at index 1. For example, 1 and 2 give 12,
                // which maps to clip 13.
                int temp = (m_aryNumericList[nIndex + 1] * 10) +
                    m_aryNumericList[nIndex];

                if (temp != 0) {
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
                }
            }

            // Clip 30 is appended after every index-4 call, even when both merged digits were
            // zero.
            addPlayList(30);
            m_bPreSuccess = true;
        } else if (nIndex == 5) {
            // Same rule as index 2: tens digits below 2 are left for the merge at index 4.
            if (m_aryNumericList[nIndex] < 2) {
                m_bPreSuccess = false;
            } else {
                addPlayList(getNumericVoiceIndex(nIndex,
                        m_aryNumericList[nIndex] * 10));
                m_bPreSuccess = true;
            }
        } else if (nIndex == 6) {
            // There is no zero check here. A digit of 0 passes 0 and adds clip 1, and the flag is
            // always set.
            addPlayList(getNumericVoiceIndex(nIndex,
                    m_aryNumericList[nIndex] * 100));
            m_bPreSuccess = true;
        }
    }

    /**
     * 수치에 해당하는 음성 자원 번호를 구한다.
     */
    @Override
    public int getNumericVoiceIndex(int nIndex, int lNum) {
        // Starts at 1, which is also what any value not caught by the branches below returns, such
        // as 150, 1000 or a negative number.
        int nRet = 1;

        if (lNum == 0) {
            nRet = 1;
        } else if (lNum == 1) {
            // The clip for a value of 1 depends on position. Index 4 gives 2. Index 1 gives 2 when
            // digit 0 is non-zero, otherwise the unit-dependent 112 or 113. Index 0 always gives
            // the unit-dependent clip. Any other position gives 2.
            if (nIndex == 4)
            {
                nRet = 2;
            } else if (nIndex == 1)
            {
                if (m_aryNumericList[0] != 0) {
                    nRet = 2;
                } else if ((getConfig().DISTANCEUNIT == 0)) {
                    nRet = 112;
                } else {
                    nRet = 113;
                }
            } else if (nIndex == 0)
            {
                if ((getConfig().DISTANCEUNIT == 0)) {
                    nRet = 112;
                } else {
                    nRet = 113;
                }
            } else {
                nRet = 2;
            }
        } else if ((lNum >= 2) && (lNum <= 19)) {
            // Values 2 to 19 are offset by one, so 2 gives clip 3 and 19 gives clip 20.
            nRet = lNum + 1;
        } else if ((lNum >= 20) && (lNum <= 90)) {
            // Tens values read the digit one position lower, so nIndex must be at least 1; the
            // shown callers pass 2 or 5. 20 gives clip 21 when that digit is 0 and clip 114
            // otherwise. Other tens use tens plus 19, so 30 gives 22 and 90 gives 28.
            if (lNum == 20) {
                if (m_aryNumericList[nIndex - 1] == 0) {
                    nRet = 21;
                } else {
                    nRet = 114;
                }
            } else {
                nRet = (lNum / 10) + 19;
            }
        } else if (lNum == 100) {
            // Reads the two lower positions, so nIndex must be at least 2; the callers pass 3 or
            // 6. A bare 100 with both lower digits zero gives clip 29, anything else gives clip
            // 124.
            if (m_aryNumericList[nIndex - 1] == 0 && m_aryNumericList[nIndex -
                    2] == 0) {
                nRet = 29;
            } else {
                nRet = 124;
            }
        } else if ((lNum >= 200) && (lNum <= 900)) {
            // Hundreds from 200 to 900 pick one of two clip ranges by DISTANCEUNIT. With unit 0,
            // 200 gives 96 and 900 gives 103. Otherwise 200 gives 104 and 900 gives 111.
            if ((getConfig().DISTANCEUNIT == 0)) {
                nRet = (lNum / 100) + 94;
            } else {
                nRet = (lNum / 100) + 102;
            }
        }

        return nRet;
    }

    /***********************************************
               경로 유도 시 안내 정보 음성 출력 함수
    ***********************************************/
    /**
     * 좌회전 음성 출력
     */
    @Override
    public void guideLeft(long nCode, long lMeter, boolean bNextHint) {
        // At zero distance, clip 61 is added only when bNextHint is true, then the maneuver clip
        // 40. bNextHint has no effect in the other branches. An nCode of -1 picks the lead-in by
        // distance, while any other nCode uses the simpler branch below.
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(40);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            // Only the two longer distance bands insert clip 61 between the distance part and the
            // maneuver clip.
            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(40);
        } else {
            // For any nCode other than -1, clip 134 replaces 62 only when the distance lies
            // strictly between 1528 and 1690. For example, 1600 gives 134, while 1528 and 1690
            // give 62. This branch never adds 61.
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(40);
        }
    }

    /**
     * Same template as guideLeft, with maneuver clip 41 in each branch.
     */
    @Override
    public void guideRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(41);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(41);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(41);
        }
    }

    /**
     * Same template, with maneuver clip 44.
     */
    @Override
    public void guideBearLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(44);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(44);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(44);
        }
    }

    /**
     * Same template, with maneuver clip 45.
     */
    @Override
    public void guideBearRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(45);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(45);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(45);
        }
    }

    /**
     * Same template, with maneuver clip 46.
     */
    @Override
    public void guideSharpLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(46);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(46);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(46);
        }
    }

    /**
     * Same template, with maneuver clip 47.
     */
    @Override
    public void guideSharpRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(47);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(47);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(47);
        }
    }

    /**
     * Same template, with maneuver clip 42.
     */
    @Override
    public void guideKeepLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(42);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(42);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(42);
        }
    }

    /**
     * Same template, with maneuver clip 43.
     */
    @Override
    public void guideKeepRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(43);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(43);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(43);
        }
    }

    /**
     * Same template, with maneuver clip 76 and one difference in the nCode -1 branch.
     */
    @Override
    public void guideUturn(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(76);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            // Here the longer distance bands insert clip 39, not the 61 the other guide methods
            // use.
            if (lMeter >= 724) {
                addPlayList(39);
            }

            addPlayList(76);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(76);
        }
    }

    /**
     * Same template, with maneuver clip 48.
     */
    @Override
    public void guideExitLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(48);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(48);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(48);
        }
    }

    /**
     * Same template, with maneuver clip 49.
     */
    @Override
    public void guideExitRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(49);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(49);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(49);
        }
    }

    /**
     * Same template, but the maneuver is the two-clip sequence 72 then 143, kept in that order in
     * all three branches.
     */
    @Override
    public void guideRampLeft(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(72);
            addPlayList(143);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(72);
            addPlayList(143);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(72);
            addPlayList(143);
        }
    }

    /**
     * Same template as guideRampLeft, with 144 instead of 143 after clip 72.
     */
    @Override
    public void guideRampRight(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(72);
            addPlayList(144);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(72);
            addPlayList(144);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(72);
            addPlayList(144);
        }
    }

    /**
     * Same template, with maneuver clip 131.
     */
    @Override
    public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(131);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(131);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(131);
        }
    }

    /**
     * Same template, with the two-clip maneuver 86 then 92.
     */
    @Override
    public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(92);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(92);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(86);
            addPlayList(92);
        }
    }

    /**
     * Same template, with the two-clip maneuver 86 then 150.
     */
    @Override
    public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(150);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(150);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(86);
            addPlayList(150);
        }
    }

    /**
     * Same template, with the two-clip maneuver 86 then 88.
     */
    @Override
    public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(88);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(88);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(86);
            addPlayList(88);
        }
    }

    /**
     * Same template, with the two-clip maneuver 86 then 89.
     */
    @Override
    public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(89);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(86);
            addPlayList(89);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(86);
            addPlayList(89);
        }
    }

    /**
     * Same template, with the two-clip maneuver 87 then 91.
     */
    @Override
    public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(87);
            addPlayList(91);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(87);
            addPlayList(91);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(87);
            addPlayList(91);
        }
    }

    /**
     * Same template, with maneuver clip 79.
     */
    @Override
    public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(79);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(79);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(79);
        }
    }

    /**
     * Same template, with maneuver clip 80.
     */
    @Override
    public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(80);
        } else if (nCode == -1) {
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(80);
        } else {
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(80);
        }
    }

    /**
     * Breaks from the template: nCode is never checked, so every non-zero distance takes a single
     * path.
     */
    @Override
    public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
        // At zero distance the order is optional 61, then 152, then 94.
        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            addPlayList(152);
            addPlayList(94);
        } else {
            // For a non-zero distance, clip 94 comes first, followed by the 134-or-62 lead-in and
            // the distance part. No 70, 71 or 61 is used and nothing follows the distance.
            addPlayList(94);

            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
        }
    }

    /**
     * The degree is fetched before branching, so the native query runs on every call, even at zero
     * distance.
     */
    @Override
    public void guideViaPointArrive(long nCode, long lMeter, boolean bNextHint) {
        int lDegree10 = 0;
        int[] blDegree10 = new int[1];
        // The value comes back through a one-element array used as an out-parameter and is read
        // from slot 0.
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        lDegree10 = blDegree10[0];

        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            // At zero distance the arrival pair is 64 then 67. Both non-zero branches use 63 then
            // 67 instead.
            addPlayList(64);
            addPlayList(67);

            // A negative degree adds 68, a positive one adds 69, and exactly 0 adds no side clip.
            // All three branches repeat this rule.
            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        } else if (nCode == -1) {
            // Lead-in and optional 61 follow the same distance bands as guideLeft.
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(63);
            addPlayList(67);

            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        } else {
            // The 1528 to 1690 window for clip 134 also applies here.
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(63);
            addPlayList(67);

            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        }
    }

    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter,
        boolean bNextHint) {
        // Like guideViaPointArrive, but the degree is queried for the destination point taken from
        // pathIndex.
        int lDegree10 = 0;
        ENPOINT pt;
        pt = pathIndex.GetDestPoint();

        int[] blDegree10 = new int[1];
        // The point is converted with StringUtil.ENPOINT2Byte before the native call, and the
        // result is written into blDegree10[0].
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(
                pt), blDegree10);
        lDegree10 = blDegree10[0];

        if (lMeter == 0) {
            if (bNextHint == true) {
                addPlayList(61);
            }

            // At zero distance the pair is 135 then 136. Both non-zero branches use 63 then 137.
            addPlayList(135);
            addPlayList(136);

            // The degree sign picks side clip 68 or 69, and a degree of 0 adds none.
            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        } else if (nCode == -1) {
            // The nCode -1 branch uses the 8047 and 724 bands, inserting 61 for the two longer
            // bands.
            if (lMeter > 8047) {
                addPlayList(71);
            } else if (lMeter < 724) {
                addPlayList(62);
            } else {
                addPlayList(70);
            }

            makeDistPlayList(lMeter);

            if (lMeter >= 724) {
                addPlayList(61);
            }

            addPlayList(63);
            addPlayList(137);

            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        } else {
            // For any other nCode, 134 or 62 comes first, then the distance part, then 63 and 137
            // and the side clip.
            if ((lMeter > 1528) && (lMeter < 1690)) {
                addPlayList(134);
            } else {
                addPlayList(62);
            }

            makeDistPlayList(lMeter);
            addPlayList(63);
            addPlayList(137);

            if (lDegree10 < 0) {
                addPlayList(68);
            } else if (lDegree10 > 0) {
                addPlayList(69);
            }
        }
    }
}
