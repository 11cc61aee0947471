/*
 * Announces a U-turn. guideMe chooses the left-hand or default U-turn icon from the driving side
 * of the current link, then shows it with the next maneuver's icon and distance. It then sends the
 * distance to the TTS or recorded-sound helper, chosen by TTSONOFF. The TTS helper also passes the
 * current street name and its phoneme to the playlist maker. Each helper plays only when guidance
 * is enabled and its player is ready, and stores the spoken distance in m_lCode for the next call.
 */
package gogo3.guidance;

import com.util.LogUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideUturn extends Guidance {	
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt, String szNextSt, String szExit, String szSign,
			String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, boolean bGuidanceChange, boolean bTowardForNext,
			int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) {

		// Refreshed on every call from bThenGuidance.
		useThenGuidance = bThenGuidance;
		
		// The driving side is looked up on the link the vehicle is on now, not on the link at the
		// U-turn itself.
		int nLinkIdx = EnNavCore2Activity.GetCurrentLinkIndex();
		// An int flag; only the value 1 selects the left-hand icon, and any other value falls back
		// to the default icon.
		int bDriveLeft = EnNavCore2Activity.isDriveOnLeftLink(nLinkIdx);
		
		LogUtil.logGuidance("[GuideUturn] bDriveLeft = "+ bDriveLeft);
		
		if (EnNavCore2Activity.m_nGuidanceType == 2)
		{
			if (bDriveLeft == 1)
				show(R.drawable.t06_a_uturn_left, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			else
				show(R.drawable.t06_a_uturn, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
				
			// In guidance type 2, after either icon is drawn, the helper gets 0 metres instead of
			// lDist.
			lDist = 0;
		}
		else
		{
			if (bDriveLeft == 1)
				show(R.drawable.t06_a_uturn_left, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			else
				show(R.drawable.t06_a_uturn, lDist, getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}
		
		// Only the TTS path receives the street name and phoneme; the recorded-sound path uses
		// code, distance and hint alone.
		if (navcore.GetConfig().TTSONOFF)
			guideUturnTTS(m_lCode, lDist, szCurrentSt, szCurrentStPhoneme, false);
		else
			guideUturn(m_lCode, lDist, false);
	}
	private boolean guideUturn(int nCode, int lMeter, boolean bNextHint) {
		boolean result = false;
		// Returns false and leaves m_lCode alone unless guidance is enabled and the sound player
		// is ready.
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayable) {
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideUturn(nCode, lMeter, bNextHint);
			sndMgr.play(true);
			
			m_lCode = lMeter;
			result = true;
		}
		return result;
	}
	private boolean guideUturnTTS(int nCode, int lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) {
		boolean result = false;
		// Same gate, but on the TTS player's readiness.
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayableTTS) {
			TTSMgr sndMgr = navcore.GetTTSMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentTTSPlayListMaker()
					.guideUturn(nCode, lMeter, szCurrentSt,
							szCurrentStPhoneme, bNextHint);
			sndMgr.play(true);
			
			m_lCode = lMeter;
			result = true;
		}
		return result;
	}
}
