/*
 * Plays a keep-right voice prompt as a follow-up hint and shows nothing on screen. guideMe runs
 * only while m_bGuidanceShoudBeGiven is set, and the TTSONOFF flag chooses between the
 * text-to-speech and recorded-sound helpers. Both get distance 0 and bNextHint true, use
 * play(true, true), and leave m_lCode as it was.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideKeepRightNext extends Guidance {
	public GuideKeepRightNext() {

	}

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme,
			String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		// 현재는 음성안내만 보내도록 수정
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == true) {
			if (navcore.GetConfig().TTSONOFF) {
				guideKeepRightTTS(m_lCode, 0, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, true);
			}
			else {
				guideKeepRight(m_lCode, 0, true);
			}
		}
	}

	private boolean guideKeepRight(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		SoundMgr soundMgr = navcore.GetSoundMgr();
		soundMgr.clearIndex();
		soundMgr.getCurrentPlayListMaker().guideKeepRight(nCode, lMeter, bNextHint);
		soundMgr.play(true, true);

		return true;
	}

	/**
	 * Returns false when isPlayable is false; the guidance-due flag was already tested in guideMe.
	 */
	private boolean guideKeepRightTTS(int nCode, int lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		// Because guideMe always passes true, the next-street phoneme is always emptied before the
		// list is built, while szNextSt, the sign and its phoneme are kept.
		if (bNextHint) {
			szNextStPhoneme = "";
		}

		TTSMgr ttsMgr = navcore.GetTTSMgr();
		ttsMgr.clearIndex();
		ttsMgr.getCurrentTTSPlayListMaker().guideKeepRight(nCode, lMeter, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, bNextHint);
		ttsMgr.play(true, true);

		return true;
	}

}
