/*
 * Shows the highway-entry image with the distance and a preview of the following manoeuvre, then
 * plays a highway-entry voice prompt. guideMe first copies bThenGuidance into useThenGuidance,
 * then calls show, then picks the text-to-speech or recorded-sound helper by the TTSONOFF config
 * flag. Each helper runs only when both m_bGuidanceShoudBeGiven and isPlayable are set. After it
 * plays, the helper stores the spoken distance in m_lCode, and the next guideMe call passes that
 * value as the code.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideHighwayRight extends Guidance {
	public GuideHighwayRight() {

	}

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme,
			String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		useThenGuidance = bThenGuidance;

		// In guidance type 2 the image still gets the real distance, but lDist is set to 0 after
		// show, so the TTS prompt is built with 0. For example, 300 is shown on screen and 0 goes
		// to guideEnterHighwayTTS.
		if (EnNavCore2Activity.m_nGuidanceType == 2) {
			show(R.drawable.t13_a_enter_righthighway, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			lDist = 0;
		}
		else {
			show(R.drawable.t13_a_enter_righthighway, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}
		if (navcore.GetConfig().TTSONOFF) {
			guideEnterHighwayTTS(m_lCode, lDist, false);
		}
		else {
			// The recorded-sound path always passes 0 as the distance, whatever lDist holds.
			guideEnterHighway(m_lCode, 0, false);
		}
	}

	private boolean guideEnterHighway(int nCode, int lMeter, boolean bNextHint) {

		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == false || EnNavCore2Activity.isPlayable == false)
			return false;

		SoundMgr soundMgr = navcore.GetSoundMgr();
		soundMgr.clearIndex();
		soundMgr.getCurrentPlayListMaker().guideEnterHighway(nCode, lMeter, bNextHint);
		soundMgr.play(true);

		m_lCode = lMeter;

		return true;
	}

	private boolean guideEnterHighwayTTS(int nCode, int lMeter, boolean bNextHint) {

		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == false || EnNavCore2Activity.isPlayable == false)
			return false;

		TTSMgr ttsMgr = navcore.GetTTSMgr();
		ttsMgr.clearIndex();
		ttsMgr.getCurrentTTSPlayListMaker().guideEnterHighway(nCode, lMeter, bNextHint);
		ttsMgr.play(true);

		m_lCode = lMeter;

		return true;
	}
}
