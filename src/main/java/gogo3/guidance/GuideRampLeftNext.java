/*
 * Speaks a follow-up ramp-left hint without a picture, and only when guidance is enabled. It
 * builds a ramp-left prompt with distance 0 and the next-hint flag set, through text-to-speech or
 * sound clips chosen by TTSONOFF, and plays it with play(true, true). The text-to-speech prompt
 * carries the next street, the sign, their phonemes and bTowardForNext. m_lCode is read as the
 * code but never written.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideRampLeftNext extends Guidance{
	public GuideRampLeftNext(){};
	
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
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if(navcore.GetConfig().TTSONOFF) {
				guideRampLeftTTS(m_lCode, 0, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, true);
			} else {
				guideRampLeft(m_lCode, 0, true);
			}
		}
	}
	
	private boolean guideRampLeft(int nCode, int lMeter, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if (EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideRampLeft(nCode, lMeter, bNextHint);
			
			sndMgr.play(true, true);
			
			bRet = true;
		}
		
		return bRet;
	}
	
	private boolean guideRampLeftTTS(int nCode, int lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if (EnNavCore2Activity.isPlayableTTS) {
			if(bNextHint) {
				// The hint flag is always true from guideMe, so the next-street phoneme reaching
				// the playlist maker is always empty.
				szNextStPhoneme = "";
			}
			
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideRampLeft(nCode, lMeter, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, bNextHint);
			
			ttsMgr.play(true, true);
			
			bRet = true;
		}
		
		return bRet;
	}
}
