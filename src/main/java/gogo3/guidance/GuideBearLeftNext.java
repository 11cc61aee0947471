/*
 * Plays a follow-up "then bear left" announcement with a distance of 0 and shows no icon. guideMe
 * checks m_bGuidanceShoudBeGiven once, so the helpers check only whether audio is playable. Unlike
 * GuideBearLeft, neither helper updates m_lCode, and both call the two-argument play.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideBearLeftNext extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if (navcore.GetConfig().TTSONOFF == true) {
				// bTowardForNext goes in as the TTS request flag and true as nextHint, which
				// blanks ASN before the playlist is built.
				guideBearLeftTTS(m_lCode, 0, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bTowardForNext, true);
			} else {
				guideBearLeft(m_lCode, 0, true);
			}
		}
	}

	private boolean guideBearLeft(int nCode, int lMeter, boolean nextHint) {
		boolean bRet = false;
		boolean bRequestPlay = false;

		if(EnNavCore2Activity.isPlayable == true) {
				bRequestPlay = true;
		}

		if(bRequestPlay){
			SoundMgr soundMgr = (SoundMgr)navcore.GetSoundMgr();
			// The index is reset so the follow-up is the only entry queued.
			soundMgr.clearIndex();
			soundMgr.getCurrentPlayListMaker().guideBearLeft(nCode, lMeter, nextHint);
			soundMgr.play(true, true);
			bRet = true;
		}

		return bRet;
	}

	private boolean guideBearLeftTTS(int nCode, int lMeter, String SN, String ASN, String szBI_ENG, String szASN_TTS_ENG, boolean bTtsRequest, boolean nextHint) {
		boolean bRet = false;

		if (EnNavCore2Activity.isPlayableTTS) {
			 // Always true from guideMe, so the next-street phoneme is never sent for a follow-up.
			 if(nextHint==true)		ASN = "";
			 TTSMgr ttsMgr = (TTSMgr)navcore.GetTTSMgr();
			 ttsMgr.clearIndex();
			 ttsMgr.getCurrentTTSPlayListMaker().guideBearLeft(nCode, lMeter, SN, ASN, szBI_ENG, szASN_TTS_ENG, bTtsRequest, nextHint);
			 ttsMgr.play(true, true);
			 bRet = true;
 		}

		return bRet;
	}
}
