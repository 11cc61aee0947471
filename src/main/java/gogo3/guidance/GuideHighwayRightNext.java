/*
 * Plays a highway-entry voice prompt as a follow-up hint and shows nothing on screen. guideMe acts
 * only while EnNavCore2Activity.m_bGuidanceShoudBeGiven is set, and TTSONOFF chooses
 * text-to-speech or recorded sound. Both paths send distance 0 and bNextHint true and do not
 * update m_lCode.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideHighwayRightNext extends Guidance {
	public GuideHighwayRightNext() {

	}

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme,
			String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		// 현재는 음성안내만 보내도록 수정
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == true) {
			if (navcore.GetConfig().TTSONOFF) {
				guideEnterHighwayTTS(m_lCode, 0, true);
			}
			else {
				guideEnterHighway(m_lCode, 0, true);
			}
		}
	}

	/**
	 * Returns false and queues nothing when isPlayable is false, and guideMe ignores the result.
	 * It plays with play(true, true), unlike the single-argument play used by the immediate
	 * classes.
	 */
	private boolean guideEnterHighway(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		SoundMgr soundMgr = navcore.GetSoundMgr();
		soundMgr.clearIndex();
		soundMgr.getCurrentPlayListMaker().guideEnterHighway(nCode, lMeter, bNextHint);
		soundMgr.play(true, true);

		return true;
	}

	private boolean guideEnterHighwayTTS(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		TTSMgr ttsMgr = navcore.GetTTSMgr();
		ttsMgr.clearIndex();
		ttsMgr.getCurrentTTSPlayListMaker().guideEnterHighway(nCode, lMeter, bNextHint);
		ttsMgr.play(true, true);

		return true;
	}

}
