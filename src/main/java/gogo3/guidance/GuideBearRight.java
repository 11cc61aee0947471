/*
 * Shows the bear-right icon with a preview image of the following maneuver. It then plays one
 * spoken announcement through text-to-speech or recorded clips, depending on TTSONOFF. The audio
 * helpers play only when m_bGuidanceShoudBeGiven and the matching playable flag are both true. On
 * success each helper records the announced distance in m_lCode, which later guideMe calls send
 * back as the code argument.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideBearRight extends Guidance {
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {
		useThenGuidance = bThenGuidance;

		int resId = R.drawable.t02_a_bearright;
		// Preview icon for the next maneuver, derived from its hint and angle.
		int thenImageId = getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle);

		if (EnNavCore2Activity.m_nGuidanceType == 2) {
			show(resId, lDist, thenImageId, lNextGuideDist, bGuidanceChange);
			// announce without a distance for this guidance type
			lDist = 0;
		} else {
			show(resId, lDist, thenImageId, lNextGuideDist, bGuidanceChange);
		}

		// TTS Playlist Maker
		if (navcore.GetConfig().TTSONOFF == true)
			guideBearRightTTS(m_lCode, lDist, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, false, bTowardForNext);
		else
			guideBearRight(m_lCode, lDist, false);
	}

	private boolean guideBearRight(int nCode, int lMeter, boolean nextHint) {
		/*
		 * 	안내조건 : 일단 오른쪽방향 진입이면 어쨌건 안내
		 */
		boolean bRet = false;
		boolean bRequestPlay = false;

		// Returns false with m_lCode untouched unless guidance is due and sound is playable.
		if((EnNavCore2Activity.m_bGuidanceShoudBeGiven == true) && (EnNavCore2Activity.isPlayable == true)) {
				bRequestPlay = true;
		}

		if(bRequestPlay) {
			SoundMgr soundMgr = (SoundMgr)navcore.GetSoundMgr();
			// Clearing the index first leaves only this announcement in the playlist.
			soundMgr.clearIndex();
			soundMgr.getCurrentPlayListMaker().guideBearRight(nCode, lMeter, nextHint);
			soundMgr.play(true);
			bRet = true;
			m_lCode = lMeter;
		}

		return bRet;
	}

	private boolean guideBearRightTTS(int nCode, int lMeter, String SN, String ASN, String szBI_ENG, String szASN_TTS_ENG,  boolean nextHint, boolean bTtsRequest) {
		boolean bRet = false;

		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven) {
			if (EnNavCore2Activity.isPlayableTTS) {
				// Never taken from guideMe, because that caller passes false as nextHint.
				if(nextHint==true)		ASN = "";
				TTSMgr ttsMgr = (TTSMgr)navcore.GetTTSMgr();
				ttsMgr.clearIndex();
				ttsMgr.getCurrentTTSPlayListMaker().guideBearRight(nCode, lMeter, SN, ASN, szBI_ENG, szASN_TTS_ENG, bTtsRequest, nextHint);
				ttsMgr.play(true);
				bRet = true;
				m_lCode = lMeter;
			}
		}

		return bRet;
	}
}
