/*
 * Shows an image with the distance and a next-manoeuvre preview, then plays a keep-right voice
 * prompt. guideMe stores bThenGuidance in useThenGuidance, calls show, and then picks the
 * text-to-speech or recorded-sound helper by TTSONOFF. Each helper returns false unless both
 * m_bGuidanceShoudBeGiven and isPlayable are set. On success it overwrites m_lCode with the
 * distance it spoke, and that value becomes nCode on the next guideMe call.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideKeepRight extends Guidance {
	public GuideKeepRight() {

	}

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme,
			String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		useThenGuidance = bThenGuidance;
		// Both branches call show identically. Type 2 differs only in that lDist is set to 0
		// afterwards, so the voice prompt is built with distance 0; for example, 500 is displayed
		// and 0 is spoken.
		if (EnNavCore2Activity.m_nGuidanceType == 2) {
			show(R.drawable.t02_a_bearright, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			lDist = 0;
		}
		else {
			show(R.drawable.t02_a_bearright, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}

		if (navcore.GetConfig().TTSONOFF) {
			guideKeepRightTTS(m_lCode, lDist, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, false);
		}
		else {
			guideKeepRight(m_lCode, lDist, false);
		}
	}

	private boolean guideKeepRight(int nCode, int lMeter, boolean bNextHint) {
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == false || EnNavCore2Activity.isPlayable == false)
			return false;

		SoundMgr soundMgr = navcore.GetSoundMgr();
		soundMgr.clearIndex();
		soundMgr.getCurrentPlayListMaker().guideKeepRight(nCode, lMeter, bNextHint);
		soundMgr.play(true);

		m_lCode = lMeter;
		return true;
	}

	private boolean guideKeepRightTTS(int nCode, int lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven == false)
		{
			return false;
		}

		if (EnNavCore2Activity.isPlayable == false) {
			return false;
		}

		// guideMe passes false here, so from this class the next-street phoneme reaches the list
		// maker unchanged. The blanking applies only when a caller passes true.
		if (bNextHint) {
			szNextStPhoneme = "";
		}

		TTSMgr ttsMgr = navcore.GetTTSMgr();
		ttsMgr.clearIndex();
		ttsMgr.getCurrentTTSPlayListMaker().guideKeepRight(nCode, lMeter, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, bNextHint);
		ttsMgr.play(true);

		m_lCode = lMeter;
		return true;
	}
}
