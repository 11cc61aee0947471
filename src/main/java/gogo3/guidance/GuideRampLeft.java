/*
 * Shows the exit-left picture with the distance and a preview of the next maneuver, then builds
 * and plays a ramp-left voice prompt. The TTSONOFF setting picks text-to-speech or sound clips.
 * The text-to-speech prompt also receives the next street, the sign, their phonemes and
 * bTowardForNext, while the clip prompt gets only the code, distance and hint flag. Each path
 * returns false without playing when guidance is disabled or playback isn't allowed. On success it
 * stores the spoken distance in m_lCode.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideRampLeft extends Guidance{
	
	public GuideRampLeft(){};
	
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
			
			show(R.drawable.t10_a_exit_left, lDist, 
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			// In type 2 the picture shows the real distance, but the voice prompt is built with
			// distance 0.
			lDist = 0;
        } else {
			show(R.drawable.t10_a_exit_left, lDist, 
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}
		
		if(navcore.GetConfig().TTSONOFF) {
			guideRampLeftTTS(m_lCode, lDist, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, false);
		} else {
			guideRampLeft(m_lCode, lDist, false);
		}
		
	}
	
	private boolean guideRampLeft(int nCode, int lMeter, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven == false) {
			return bRet;
		}
		
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideRampLeft(nCode, lMeter, bNextHint);
			
			sndMgr.play(true);
			
			m_lCode = lMeter;
			
			bRet = true;
		}
		
		return bRet;
	}
	
	private boolean guideRampLeftTTS(int nCode, int lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if(!EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			return bRet;
		}
		
		if (EnNavCore2Activity.isPlayableTTS) {
			if(bNextHint) {
				// guideMe passes false here, so the phoneme is kept; the follow-up ramp hint
				// passes true and blanks it.
				szNextStPhoneme = "";
			}
			
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideRampLeft(nCode, lMeter, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, bNextHint);
			
			ttsMgr.play(true);
			
			m_lCode = lMeter;
			
			bRet = true;
		}
		
		return bRet;
	}
}
