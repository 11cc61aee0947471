/*
 * Builds voice-guidance playlists by appending numbered sound clips with addPlayList; the digit
 * buffer m_aryNumericList, its count and the configuration all come from PlayListMaker.
 * makeDistPlayList is the shared core. It rounds a metre distance to the precision that will be
 * spoken and splits it into a tenths digit and whole-part digits. It then lets addNumToPlayList
 * and getNumericVoiceIndex turn each digit into a clip, and ends with a unit clip. Most guide
 * methods choose one of three phrasings from the distance and the link id, then end with the clip
 * for the manoeuvre, and the Korean comments beside the clip numbers name the phrases. The
 * via-point and destination guides also read a signed angle from EnNavCore2Activity to pick a
 * trailing clip, and several overrides add nothing.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Declares no fields of its own, so every call reads and changes only the playlist, digit buffer
 * and indices held by PlayListMaker.
 */
public class PlayListMaker_KOR extends PlayListMaker {
    public PlayListMaker_KOR(SoundMgr soundMgr )
    {
    	super(soundMgr);
    }

    /**
     * Appends the spoken form of lMeter: the digits from most to least significant, then the unit
     * clip. The start and end indices bracket exactly that span, so clips that callers append
     * afterwards fall outside it.
     */
    @Override
    public void makeDistPlayList(long lMeter)
    {
        // The start index is the playlist size before any digit is added, so it points at the
        // first clip of the number.
        setStartIndex(getPlayListSize());
        long nLeft = 0, nRight = 0;
        
        // The digit count restarts at zero, so the buffer is refilled from index 0 on every call.
        m_nNumericList = 0;
        m_bPreSuccess = true;

        // A DISTANCEUNIT of 1 takes the kilometre and metre branch; any other value is converted
        // to miles.
        if (getConfig().DISTANCEUNIT == 1) {
            // From 950 m up the distance is spoken in kilometres with one decimal, so 950 becomes
            // 0.95, rounds to 1.0, and is spoken as a whole kilometre.
            if (lMeter >= 950) {
                float fKilo = (float) lMeter / 1000;
                // round to one decimal place
                fKilo = (float) (long) ((fKilo + 0.05f) * 10) / 10;
                // With 1260 m, fKilo is 1.26, (1.26 + 0.05) * 10 = 13.1 truncates to 13, giving
                // 1.3, so nLeft is 1 and nRight is 3.
                nLeft = (long) fKilo;
                // Math.round absorbs float error in the subtraction: 1.3f - 1 is slightly under
                // 0.3, times 10 is about 2.9999, which rounds to 3 where a plain cast would give
                // 2.
                nRight = Math.round((fKilo - nLeft) * 10);
            } else {
                if (lMeter > 10) {
                    // The cast binds before the multiply, so this rounds to the nearest ten: 347
                    // gives 34.7 + 0.5 = 35.2, truncated to 35, times 10 = 350; 945 gives 950 but
                    // is still voiced with the metre clip.
                    nLeft = (long) (lMeter / 10f + 0.5f) * 10;
                    nRight = 0;
                } else {
                    // Ten metres or less is spoken exactly, including 0, with no rounding.
                    nLeft = lMeter;
                    nRight = 0;
                }
            }
        } else {
            // The mile branch has no lower threshold, so short distances come out as tenths of a
            // mile, and 0 m becomes 0.0.
            float fMile = StringUtil.M_TO_MILE(lMeter);
            // round to one decimal place
            fMile = (float) (long) ((fMile + 0.05f) * 10) / 10;
            nLeft = (long) fMile;
            nRight = Math.round((fMile - nLeft) * 10);
        }

        // Index 0 always holds the tenths digit, which stays 0 on the whole metre paths.
        m_aryNumericList[m_nNumericList] = (int) nRight;
        m_nNumericList++;

        // A do-while writes at least one whole digit even when nLeft is 0. Digits are stored least
        // significant first from index 1, so 350 m fills indices 0 to 3 with 0, 0, 5, 3 and leaves
        // the count at 4.
        do {
        	long nNum = nLeft % 10;
            m_aryNumericList[m_nNumericList] = (int) nNum;
            m_nNumericList++;
            nLeft /= 10;
        } while (nLeft >= 1);

        // Walking from the highest index down speaks the leading digit first and the tenths digit
        // last.
        for (int i = m_nNumericList - 1; i >= 0; i--) {
            addNumToPlayList(i);
        }

        // The unit test repeats the 950 threshold from above, so the unit clip always matches the
        // branch that built the digits.
        if (getConfig().DISTANCEUNIT == 1) {
            if (lMeter >= 950)
            {
                addPlayList(48);
            } else {
                addPlayList(47);		//	미터
            }
        } else {
            addPlayList(49);		//	마일
        }

        setEndIndex(getPlayListSize());
    }

    /**
     * Maps one buffer position to clips. Positions 0 to 5 add nothing for a zero digit, so 350 m
     * gives 22 for the 3 at index 3, 15 for the 5 at index 2, and nothing for the two zeros. A
     * position above 6 matches no branch and adds nothing.
     */
    @Override
    public void addNumToPlayList(int nIndex) {
        if (nIndex == 0)
        {
            if (m_aryNumericList[nIndex] != 0) {
                // This reads the fixed positions 1 to 6 directly. When they all sum to zero, clip
                // 1 is played first; that is the clip getNumericVoiceIndex gives a units digit of
                // 0, and it is needed because the zero at index 1 was skipped. So 0.3 mi gives 1,
                // 50, 4.
                if (m_aryNumericList[1] + m_aryNumericList[2] + m_aryNumericList[3] + m_aryNumericList[4] + m_aryNumericList[5] + m_aryNumericList[6] == 0) {
                    addPlayList(1);
                }
                // Clip 50 always sits between the whole part and the tenths digit. For 1.3 km the
                // playlist becomes 2, 50, 4 and then the unit clip 48.
                addPlayList(50);
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 1) {
            // The units position shares the offset 1 with the tenths position, so units digits 1
            // to 9 map to clips 2 to 10.
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 2) {
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 3) {
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 4) {
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 5) {
            if (m_aryNumericList[nIndex] != 0) {
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }
        } else if (nIndex == 6) {
            // Position 6 has no zero check and always adds clip 38 after its digit. The digit loop
            // only reaches this position when the whole part is 100000 or more, so its leading
            // digit is never zero there.
            addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            addPlayList(38);
        }
    }

    @Override
    public int getNumericVoiceIndex(int nIndex, int lNum) {
        int lRet = 0;

        switch (nIndex) {
            case 6:
                lRet = 10 + lNum;
                break;
            case 5:
                lRet = 37 + lNum;
                break;
            case 4:
                lRet = 28 + lNum;
                break;
            case 3:
                lRet = 19 + lNum;
                break;
            case 2:
                lRet = 10 + lNum;
                break;
            case 1:
                lRet = 1 + lNum;
                break;
            case 0:
                lRet = 1 + lNum;
                break;
        }

        return lRet;
    }

    /**
     * Adds a single clip with no distance, and unlike makeDistPlayList it does not touch the start
     * and end indices.
     */
    @Override
    public void guideReroute() {
        addPlayList(51);			//	경로 재탐색 중, CP간 지연 발생...
    }

    /**
     * Same shape as guideReroute, using clip 52.
     */
    @Override
    public void guideHighLight() {
        addPlayList(52);			//	지금입니다. 해당 지점에서 안전운전 하시기 바랍니다.
    }

    /**
     * Two clips with no distance, in fixed order: 53, then 54.
     */
    @Override
    public void guideSpeedWarning() {
        addPlayList(53);	//	구간단속입니다.
        addPlayList(54);		//	속도를 줄이십시오.
    }

    /**
     * The distance comes first, then clip 64, with no link-id or hint test.
     */
    @Override
    public void guideContinue(long lMeter) {
        makeDistPlayList(lMeter);
        addPlayList(64);
    }

    /**
     * Picks one of three phrasings, the same layout that most guides below follow. At zero metres
     * no distance is spoken and clip 56 comes only if bNextHint is set. At link id -1 the distance
     * is followed by 64 or 65 and then 56 from 724 m up, with bNextHint ignored. Otherwise the
     * distance is always followed by 65 and no 56.
     */
    @Override
    public void guideLeft(long lLinkID, long lMeter, boolean bNextHint) {
        // A zero distance never calls makeDistPlayList, so the start and end indices keep their
        // earlier values.
        if (lMeter == 0) { 	//	interim_sound_id
            if (bNextHint)         	//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(62);				//	좌회전입니다.
        } else if (lLinkID == -1)   	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            // The far and mid branches both choose 64, so in effect 724 m or more gives 64 and
            // less gives 65. For 1000 m the playlist is 2, 48, 64, 56, 62.
            if (lMeter > 8047) 	//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            // This threshold matches the 64/65 split, so clip 56 is heard only together with 64 in
            // this branch.
            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(62);				//	좌회전입니다.
        } else {
            // Any link id other than -1 lands here, where the particle is 65 at every distance and
            // no junction clip is added; for 500 m this gives 24, 47, 65, 62.
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(62);					//	좌회전입니다.
        }
    }


    /**
     * Same three-branch layout as guideLeft, with clip 58 as the closing manoeuvre clip.
     */
    @Override
    public void guideRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(58);				//	우회전입니다.
        } else if (lLinkID == -1)	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(58);				//	우회전입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(58);					//	우회전입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 63.
     */
    @Override
    public void guideBearLeft(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(63);					//	좌방향입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(63);					//	좌방향입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(63);					//	좌방입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 57.
     */
    @Override
    public void guideBearRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(57);					//	우방향입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(57);					//	우방입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(57);					//	우방입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 61.
     */
    @Override
    public void guideSharpLeft(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) 						//	interim_sound_id
        {
            if (bNextHint) 				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(61);			//	급좌회전입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)			//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else						//	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)			//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(61);			//	급좌회전입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(61);			//	급좌회전입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 59.
     */
    @Override
    public void guideSharpRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(59);		//	급우회전입니다.
        } else if (lLinkID == -1)	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) 	//	near_sound_id
            {
                addPlayList(65);
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724) 		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(59);		//	급우회전입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(59);		//	급우회전입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 67.
     */
    @Override
    public void guideKeepLeft(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(67);			//	좌측차로를 따라 직진입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(67);			//	좌측차로를 따라 직진입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(67);			//	좌측차로를 따라 직진입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 66.
     */
    @Override
    public void guideKeepRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)					//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(66);			//	우측차로를 따라 직진입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(66);			//	우측차로를 따라 직진입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(66);			//	우측차로를 따라 직진입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 68.
     */
    @Override
    public void guideUturn(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) 						//	interim_sound_id
        {
            if (bNextHint) 				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(68);				//	유턴입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(68);				//	유턴입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(68);				//	유턴입니다.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 70.
     */
    @Override
    public void guideExitLeft(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(70);
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) 		//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724) //	near_sound_id
            {
                addPlayList(65);		//	에서
            } else //	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)		//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(70);
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(70);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 69.
     */
    @Override
    public void guideExitRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) 						//	interim_sound_id
        {
            if (bNextHint) 				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(69);
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)			//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else						//	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)			//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(69);
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(69);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 72.
     */
    @Override
    public void guideRampLeft(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(72);
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)			//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);		//	에서
            } else						//	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)			//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(72);
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(72);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 71.
     */
    @Override
    public void guideRampRight(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(71);
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)			//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);		//	에서
            } else		//	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)			//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(71);
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(71);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 73.
     */
    @Override
    public void guideRoundAbout(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0)						//	interim_sound_id
        {
            if (bNextHint)				//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }

            addPlayList(73);					//	회전교차로입니다.
        } else if (lLinkID == -1) 	//	isInterRPP)
        {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)			//	far_sound_id
            {
                addPlayList(64);		//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);		//	에서
            } else						//	mid_sound_id
            {
                addPlayList(64);		//	앞에서
            }

            if (lMeter >= 724)			//	nextHint_sound_id
            {
                addPlayList(56);			//	분기점입니다.
            }
            addPlayList(73);					//	회전교차로입니다.
        } else {
            makeDistPlayList(lMeter);					//	hereIs_sound_id
            addPlayList(65);					//	에서
            addPlayList(73);					//	회전교차로입니다.
        }
    }

    /**
     * Speaks the exit number as an ordinal clip. It never speaks a distance and never reads
     * lLinkID.
     */
    @Override
    public void guideOrdinalExit(long lLinkID, long lMeter, long lExitNum, boolean bNextHint) {
        int ulExitIndex = 0;

        // The long is narrowed to int before matching. Exit numbers 1 to 10 map to clips 75 to 84,
        // and 0, negatives and anything above 10 fall back to 75.
        switch ((int) lExitNum) {
            case 1:
                ulExitIndex = 75;		//	첫번째
                break;
            case 2:
                ulExitIndex = 76;		//	두번째
                break;
            case 3:
                ulExitIndex = 77;		//	세번째
                break;
            case 4:
                ulExitIndex = 78;		//	네번째
                break;
            case 5:
                ulExitIndex = 79;		//	다섯번째
                break;
            case 6:
                ulExitIndex = 80;		//	여섯번째
                break;
            case 7:
                ulExitIndex = 81;		//	일곱번째
                break;
            case 8:
                ulExitIndex = 82;		//	여덟번째
                break;
            case 9:
                ulExitIndex = 83;		//	아홉번째
                break;
            case 10:
                ulExitIndex = 84;		//	열번째
                break;
            default:
                ulExitIndex = 75;		//	첫번째
        }

        // At zero metres without a hint only clip 85 is added, so the exit ordinal is not spoken
        // at all.
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);	//	분기점입니다.
                addPlayList(74);	//	+에서
                addPlayList(ulExitIndex);
                addPlayList(85);	//	으로 나가십시오.
            } else {
                addPlayList(85);	//	으로 나가십시오.
            }
        } else {
            // Any nonzero distance gives 74, the ordinal and 85, the same as the zero-metre hint
            // case minus clip 56.
            addPlayList(74);	//	+에서
            addPlayList(ulExitIndex);
            addPlayList(85);	//	으로 나가십시오.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 86.
     */
    @Override
    public void guideEnterHighway(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);
            }

            addPlayList(86);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(86);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);		//	에서 
            addPlayList(86);		//	진입하십시오.
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 87.
     */
    @Override
    public void guideEnterTunnel(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);
            }

            addPlayList(87);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(87);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(87);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 88.
     */
    @Override
    public void guideEnterOverpass(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);
            }

            addPlayList(88);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }


            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(88);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(88);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 89.
     */
    @Override
    public void guideEnterUnderpass(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);
            }

            addPlayList(89);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(89);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(89);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 90.
     */
    @Override
    public void guideCrossBridge(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) {
                addPlayList(56);
            }

            addPlayList(90);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(90);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(90);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 91.
     */
    @Override
    public void guideBoardFerry(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) //	nextHint_sound_id
            {
                addPlayList(56);
            }

            addPlayList(91);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(91);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(91);
        }
    }

    /**
     * Same three-branch layout as guideLeft, closing with clip 92.
     */
    @Override
    public void guideLeaveFerry(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            if (bNextHint) //	nextHint_sound_id
            {
                addPlayList(56);
            }

            addPlayList(92);
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else						//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }
            addPlayList(92);
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);
            addPlayList(92);
        }
    }

    /**
     * Has only two branches and never reads lLinkID, so a nonzero distance is always followed
     * directly by 93 and 94, with no 64 or 65 particle and no clip 56.
     */
    @Override
    public void guideTollGate(long lLinkID, long lMeter, boolean bNextHint) {
        if (lMeter == 0) {
            // With a hint, clip 56 takes the place of 93 rather than preceding it, so the
            // zero-metre list is either 56, 94 or 93, 94.
            if (bNextHint) //	nextHint_sound_id
            {
                addPlayList(56);
            } else {
                addPlayList(93); //	곧 톨게이트입니다.
            }

            addPlayList(94); //	통과 하시기 바랍니다.
        } else {
            makeDistPlayList(lMeter);
            addPlayList(93);
            addPlayList(94);
        }
    }

    /**
     * Follows the three-branch layout with clip 95, then adds a side clip chosen from an angle
     * queried once before branching, so every branch uses the same value.
     */
    @Override
    public void guideViaPointArrive(long lLinkID, long lMeter, boolean bNextHint) {
        // A one-element array serves as an out-parameter that GetDegreeOfViaPointOnPath fills in.
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
        int lDegree10 = blDegree10[0];

        if (lMeter == 0) {
            if (bNextHint) //	nextHint_sound_id
            {
                addPlayList(56);
            }

            addPlayList(95);

            // A negative angle adds 97, a positive one adds 96, and exactly 0 adds no side clip.
            if (lDegree10 < 0) {
                addPlayList(97);
            } else if (lDegree10 > 0) {
                addPlayList(96);
            }
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047)		//	far_sound_id
            {
                addPlayList(64);	//	앞에서
            } else if (lMeter < 724)	//	near_sound_id
            {
                addPlayList(65);
            } else				//	mid_sound_id
            {
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }

            addPlayList(95);

            if (lDegree10 < 0) {
                addPlayList(97);
            } else if (lDegree10 > 0) {
                addPlayList(96);
            }
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);	//	에서 
            addPlayList(95);	//	경유지가 있습니다.

            if (lDegree10 < 0) {
                addPlayList(97);
            } else if (lDegree10 > 0) {
                addPlayList(96);
            }
        }
    }

    /**
     * Works like guideViaPointArrive but with clips 98, 100 and 99, and it takes its angle from
     * the destination point of oPathIndex.
     */
    @Override
    public void guideDestArrive(PathIndex oPathIndex, long lLinkID, long lMeter, boolean bNextHint) {
        // The destination point is converted by ENPOINT2Byte into the byte form that
        // GetDegreeOfDestinationOnPath is given.
        ENPOINT pt = oPathIndex.GetDestPoint();
        int[] blDegree10 = new int[1];
        EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
        int lDegree10 = blDegree10[0];


        if (lMeter == 0) {
            if (bNextHint) //	nextHint_sound_id
            {
                addPlayList(56);
            }

            addPlayList(98);

            // A negative angle adds 100, a positive one adds 99, and 0 adds no side clip.
            if (lDegree10 < 0) {
                addPlayList(100);
            } else if (lDegree10 > 0) {
                addPlayList(99);
            }
        } else if (lLinkID == -1) {
            makeDistPlayList(lMeter);

            if (lMeter > 8047) { 	//	far_sound_id
                addPlayList(64);	//	앞에서
            } else if (lMeter < 724) { //	near_sound_id
                addPlayList(65);
            } else { //	mid_sound_id
                addPlayList(64);
            }

            if (lMeter >= 724) {
                addPlayList(56);
            }

            addPlayList(98);

            if (lDegree10 < 0) {
                addPlayList(100);
            } else if (lDegree10 > 0) {
                addPlayList(99);
            }
        } else {
            makeDistPlayList(lMeter);
            addPlayList(65);	//	에서 
            addPlayList(98);	//	목적지가 있습니다.

            if (lDegree10 < 0) {
                addPlayList(100);
            } else if (lDegree10 > 0) {
                addPlayList(99);
            }

        }
    }

    // 구간단속 안내 with 거리
    @Override
    public void guideSpeedSound(long lLinkID, long lMeter, long lExt, long lFlag) {
    }

    /**
     * This fare-taking overload adds no clips; only the guideTollGate overload without a fare
     * speaks.
     */
    @Override
    public void guideTollGate(long lLinkID, long lMeter, boolean bNextHint, int iTollFare) {
    }

    /**
     * Adds no clips, so this manoeuvre is silent in this class.
     */
    @Override
    public void guideDontTakeRightOverpass(long lLinkID, long lMeter, boolean bNextHint) {
    }

    /**
     * Adds no clips, like guideDontTakeRightOverpass.
     */
    @Override
    public void guideDontTakeLeftOverpass(long lLinkID, long lMeter, boolean bNextHint) {
    }

    // 오른쪽 가운데 차로 진입 금지
    @Override
    public void guideDontEnterRightUnderpass(long lLinkID, long lMeter, boolean bNextHint) {
    }

    // 왼쪽 가운데 차로 진입 금지
    @Override
    public void guideDontEnterLeftUnderpass(long lLinkID, long lMeter, boolean bNextHint) {
    }

	/**
	 * Adds no clips for this manoeuvre.
	 */
	@Override
	public void guideEnterSemihighwayLeft(long lLinkID, long lMeter, boolean bNextHint){}

	/**
	 * Adds no clips, like guideEnterSemihighwayLeft.
	 */
	@Override
	public void guideEnterSemihighwayRight(long lLinkID, long lMeter, boolean bNextHint){}
}
