/*
 * Plays a leave-ferry voice prompt as a follow-up hint and shows nothing on screen. guideMe acts
 * only while EnNavCore2Activity.m_bGuidanceShoudBeGiven is set, and TTSONOFF selects the
 * text-to-speech or recorded-sound helper. Both send distance 0 and bNextHint true and do not
 * update m_lCode.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideLeaveFerryNext extends Guidance {
	public GuideLeaveFerryNext() {

	}

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme,
			String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		// 현재는 음성안내만 보내도록 수정
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == true) {
			if (navcore.GetConfig().TTSONOFF) {
				guideLeaveFerryTTS(m_lCode, 0, true);
			}
			else {
				guideLeaveFerry(m_lCode, 0, true);
			}
		}
	}

	/**
	 * Returns false when isPlayable is false, and guideMe ignores the result. It plays with
	 * play(true, true), the two-argument form, unlike the immediate leave-ferry guidance.
	 */
	private boolean guideLeaveFerry(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		SoundMgr soundMgr = navcore.GetSoundMgr();
		soundMgr.clearIndex();
		soundMgr.getCurrentPlayListMaker().guideLeaveFerry(nCode, lMeter, bNextHint);
		soundMgr.play(true, true);

		return true;
	}

	private boolean guideLeaveFerryTTS(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		TTSMgr ttsMgr = navcore.GetTTSMgr();
		ttsMgr.clearIndex();
		ttsMgr.getCurrentTTSPlayListMaker().guideLeaveFerry(nCode, lMeter, bNextHint);
		ttsMgr.play(true, true);

		return true;
	}

}
