/*
 * Follow-up overpass hint with no picture. When guidance is enabled, it clears the index of the
 * TTS or sound manager, chosen by TTSONOFF, and calls play(true, true). m_lCode is read as the
 * code argument but never written.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideOverPassNext extends Guidance {
	public GuideOverPassNext() {
		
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
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if(navcore.GetConfig().TTSONOFF) {
				guideEnterOverpassTTS(m_lCode, 0, true);
			} else {
				guideEnterOverpass(m_lCode, 0, true);
			}
		}
	}
	
	private boolean guideEnterOverpass(int nCode, int lMeter, boolean bNextHint) 
	{
		// The result starts true and becomes false only when sound-clip playback isn't allowed.
		boolean bRet = true;
		
		if (EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			
			sndMgr.play(true, true);
		} else {
			bRet = false;
		}
		
		return bRet;
	}	
	
	private boolean guideEnterOverpassTTS(int nCode, int lMeter, boolean bNextHint) 
	{
		// Same pattern as above: true unless text-to-speech playback isn't allowed.
		boolean bRet = true;
		
		if (EnNavCore2Activity.isPlayableTTS) {
		
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			
			ttsMgr.play(true, true);
		} else {
			bRet = false;
		}
		
		return bRet;
	}	
}
