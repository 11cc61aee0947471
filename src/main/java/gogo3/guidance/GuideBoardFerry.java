/*
 * Shows the go-straight icon for boarding a ferry, with a preview image of the maneuver after it.
 * It then plays one announcement through text-to-speech or recorded clips, as selected by
 * TTSONOFF. Both helpers need m_bGuidanceShoudBeGiven plus their playable flag to play. On success
 * they save the announced distance in m_lCode for the next call's code argument.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideBoardFerry extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		useThenGuidance = bThenGuidance;

		int resId = R.drawable.t12_a_go_straight;

		// Preview icon chosen from the next maneuver's hint and angle.
		int thenImageId = getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle);
		if (EnNavCore2Activity.m_nGuidanceType == 2) {
			show(resId, lDist, thenImageId, lNextGuideDist, bGuidanceChange);
			// announce without a distance for this guidance type
			lDist = 0;
		} else {
			show(resId, lDist, thenImageId, lNextGuideDist, bGuidanceChange);
		}

		// TTS Playlist Maker
		if (navcore.GetConfig().TTSONOFF == true) {
			// The TTS path sends no street, sign or phoneme text, only the code, distance and hint
			// flag.
			guideBoardFerryTTS(m_lCode, lDist, false);
		} else {
			guideBoardFerry(m_lCode, lDist, false);
		}
	}

	private boolean guideBoardFerry(int nCode, int lMeter, boolean nextHint) {
		boolean bRet = false;
		boolean bRequestPlay = false;

		// If either flag is false, no sound is queued and m_lCode keeps its previous value.
		if((EnNavCore2Activity.m_bGuidanceShoudBeGiven == true) && (EnNavCore2Activity.isPlayable == true)) {
			bRequestPlay = true;
		}

		if(bRequestPlay) {
			SoundMgr soundMgr = (SoundMgr)navcore.GetSoundMgr();
			// Resetting the index before building the playlist leaves this announcement as the
			// only queued entry.
			soundMgr.clearIndex();
			soundMgr.getCurrentPlayListMaker().guideBoardFerry(nCode, lMeter, nextHint);
			soundMgr.play(true);
			bRet = true;
			m_lCode = lMeter;
		}

		return bRet;
	}

	private boolean guideBoardFerryTTS(int nCode, int lMeter, boolean nextHint) {
		boolean bRet = false;

		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if (EnNavCore2Activity.isPlayableTTS) {
				TTSMgr ttsMgr = (TTSMgr)navcore.GetTTSMgr();
				ttsMgr.clearIndex();
				ttsMgr.getCurrentTTSPlayListMaker().guideBoardFerry(nCode, lMeter, nextHint);
				ttsMgr.play(true);
				bRet = true;
				m_lCode = lMeter;
			}
 		}

		return bRet;
	}
}
