/*
 * Gives a numbered-exit instruction. It shows the picture that getTurnImageByAngle picks for
 * lAngle, with the distance and a preview of the next maneuver, and hands the exit number
 * lOrdinalExit to the voice prompt. The TTSONOFF setting picks text-to-speech or sound clips.
 * Either path returns false without playing when guidance is disabled or playback isn't allowed.
 * On success it records the spoken distance in m_lCode, which later calls pass back in as the
 * code.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideOrdinalExit extends Guidance {
	public GuideOrdinalExit() {
	}
	
	public void guideMe (int ulGuideHint,
						int lDist,
						int lAngle,
						int lOrdinalExit,
						String szExitPlain,
						String szCurrentSt,
						String szNextSt,
						String szExit,
						String szSign,
						String szCurrentStPhoneme,
						String szNextStPhoneme,
						String szExitPhoneme,
						String szSignPhoneme,
						boolean bGuidanceChange,
						boolean bTowardForNext,
						int ulNextGuideHint,
						int lNextGuideDist,
						int lNextGuideAngle,
						boolean bThenGuidance)
	{
		useThenGuidance = bThenGuidance;
		if(EnNavCore2Activity.m_nGuidanceType == 2) {
            show(getTurnImageByAngle(lAngle, false), lDist, 
            		getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), 
            		lNextGuideDist, bGuidanceChange);
            // Type 2 keeps the real distance for the display but speaks the prompt with distance
            // 0.
            lDist = 0;
        } else {
			show(getTurnImageByAngle(lAngle, false), lDist,  
	        		getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), 
	        		lNextGuideDist, bGuidanceChange);
		}
		
		if(navcore.GetConfig().TTSONOFF) {
			guideOrdinalExitTTS(m_lCode, lDist, lOrdinalExit, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, false);
		} else {
			guideOrdinalExit(m_lCode, lDist, lOrdinalExit, false);
		}
	}
	
	/**
	 * The int exit number from guideMe widens implicitly to long here and is passed through
	 * unchanged.
	 */
	private boolean guideOrdinalExit(int nCode, int lMeter, long lOrdinalExit, boolean bNextHint) 
	{
		boolean bRet = false;

		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideOrdinalExit(nCode, lMeter, lOrdinalExit, bNextHint);
			
			sndMgr.play(true);
			
			m_lCode = lMeter;

			bRet = true;
		}
		
		return bRet;
	}
	
	
	private boolean guideOrdinalExitTTS(int nCode, int lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if(!EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			return bRet;
		}
		
		if (EnNavCore2Activity.isPlayableTTS) {
			if(bNextHint) {
				// guideMe always passes false, so the next-street phoneme survives; only a
				// next-hint call would blank it.
				szNextStPhoneme = "";
			}
			
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideOrdinalExit(nCode, lMeter, lExitNum, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bNextHint);
			
			ttsMgr.play(true);
			
			m_lCode = lMeter;

			bRet = true;
		}
		
		return bRet;
	}
}
