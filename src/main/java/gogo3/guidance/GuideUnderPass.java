/*
 * Announces entry into an underpass: guideMe draws the underpass image with the distance and the
 * next-hint image, then speaks the prompt with text-to-speech or recorded sound depending on
 * TTSONOFF. Each speaking path clears its manager's index, builds a playlist and plays it, but
 * only while guidance and the matching playable flag are set.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideUnderPass extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign,
			String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext,
			int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		useThenGuidance = bThenGuidance;

		if (EnNavCore2Activity.m_nGuidanceType == 2)
		{
			show(R.drawable.t12_a_enter_underpass, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		
			// With guidance type 2 the distance is zeroed after drawing, so the screen shows the
			// real distance while the spoken prompt gets 0 metres.
			lDist = 0;
		}
		else
		{
			show(R.drawable.t12_a_enter_underpass, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}
		
		if (navcore.GetConfig().TTSONOFF)
			guideEnterUnderpassTTS(m_lCode, lDist, false);
		else
			guideEnterUnderPass(m_lCode, lDist, false);
	}
	private boolean guideEnterUnderPass(int nCode, int lMeter, boolean bNextHint) {
		boolean result = false;
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayable) {
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideEnterUnderpass(nCode, lMeter, bNextHint);
			sndMgr.play(true);
			// Stores the spoken distance in m_lCode, which the next guideMe call passes back as
			// nCode; when playback is blocked it returns false and nothing is stored.
			m_lCode = lMeter;
			result = true;
		}
		return result;
	}
	private boolean guideEnterUnderpassTTS(int nCode, int lMeter, boolean bNextHint) {
		boolean result = false;
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayableTTS) {
			TTSMgr sndMgr = navcore.GetTTSMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentTTSPlayListMaker().guideEnterUnderpass(nCode, lMeter, bNextHint);
			sndMgr.play(true);
			m_lCode = lMeter;
			result = true;
		}
		return result;
	}
}
