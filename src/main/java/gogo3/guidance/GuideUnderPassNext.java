/*
 * Gives the follow-up underpass prompt without drawing anything: if guidance is enabled it speaks
 * through TTS or recorded sound per TTSONOFF, always with distance 0 and the next-hint flag set.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideUnderPassNext extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign,
			String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext,
			int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven)
			if (navcore.GetConfig().TTSONOFF)
				guideEnterUnderpassTTS(m_lCode, 0, true);
			else
				guideEnterUnderpass(m_lCode, 0, true);
	}
	private boolean guideEnterUnderpass(int nCode, int lMeter, boolean bNextHint) {
		boolean result = false;
		if (EnNavCore2Activity.isPlayable) {
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideEnterUnderpass(nCode, lMeter, bNextHint);
			// Unlike GuideUnderPass, this plays with a second true argument and leaves m_lCode
			// unchanged, so the code stored by the earlier prompt is reused.
			sndMgr.play(true, true);
			result = true;
		}
		return result;
	}
	private boolean guideEnterUnderpassTTS(int nCode, int lMeter, boolean bNextHint) {
		boolean result = false;
		// Only isPlayableTTS is checked here, because guideMe has already tested the global
		// guidance flag.
		if (EnNavCore2Activity.isPlayableTTS) {
			TTSMgr sndMgr = navcore.GetTTSMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentTTSPlayListMaker().guideEnterUnderpass(nCode, lMeter, bNextHint);
			sndMgr.play(true, true);
			result = true;
		}
		return result;
	}	
}
