/*
 * Plays a follow-up ferry announcement at distance 0 with no icon. guideMe applies the
 * m_bGuidanceShoudBeGiven check, so each helper checks only one playable flag. Both helpers call
 * the two-argument play and do not update m_lCode.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideBoardFerryNext extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if (navcore.GetConfig().TTSONOFF == true) {
				// Passes true as nextHint so the playlist maker builds the follow-up form.
				guideBoardFerryTTS(m_lCode, 0, true);
			} else {
				guideBoardFerry(m_lCode, 0, true);
			}
		}
	}

	private boolean guideBoardFerry(int nCode, int lMeter, boolean nextHint) {
		boolean bRet = false;
		boolean bRequestPlay = false;

		if(EnNavCore2Activity.isPlayable == true) {
				bRequestPlay = true;
		}

		if(bRequestPlay) {
			SoundMgr soundMgr = (SoundMgr)navcore.GetSoundMgr();
			// Clears the index so the follow-up is the only queued entry.
			soundMgr.clearIndex();
			soundMgr.getCurrentPlayListMaker().guideBoardFerry(nCode, lMeter, nextHint);
			soundMgr.play(true, true);
			bRet = true;
		}

		return bRet;
	}

	private boolean guideBoardFerryTTS(int nCode, int lMeter, boolean nextHint) {
		boolean bRet = false;

		if (EnNavCore2Activity.isPlayable) {
			TTSMgr ttsMgr = (TTSMgr)navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideBoardFerry(nCode, lMeter, nextHint);
			ttsMgr.play(true, true);
			bRet = true;
		}

		return bRet;
	}
}
