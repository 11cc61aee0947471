/*
 * Shows a roundabout image picked from lAngle plus the following manoeuvre's image, then voices
 * the roundabout by text-to-speech or recorded sound per the config's TTSONOFF. Guidance type
 * steers it: type 1 resets m_lCode to -1 on each call before it is passed on. Type 2 zeroes the
 * spoken distance and, instead of playing anything, sets useThenGuidance and
 * EnNavCore2Activity.m_bRoundaboutLastGuidance. Other types play and store the distance in
 * m_lCode.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideRoundabout extends Guidance
{
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int nOrdinalExit, String szExitPlain, String szCurrentStreet, String szNextStreet, String szExitKorean, String szPreparedText, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szPreparePhoneme, boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, 
			int lNextGuideDist, int nNextAngle, boolean offExitToCurStMsg) {
		useThenGuidance = offExitToCurStMsg;
		
		if(EnNavCore2Activity.m_nGuidanceType == 1) 
			m_lCode = -1;
		
		if(EnNavCore2Activity.m_nGuidanceType == 2) {
			show(getRoundAboutImageByAngle(lAngle, false), lDist, getNextGuidanceImageName(ulNextGuideHint, nNextAngle), lNextGuideDist, bGuidanceChange);
			lDist = 0;
		}
		else {
			show(getRoundAboutImageByAngle(lAngle, false), lDist, getNextGuidanceImageName(ulNextGuideHint, nNextAngle), lNextGuideDist, bGuidanceChange);			
		}		
		if(navcore.GetConfig().TTSONOFF) {
			guideRoundAboutTTS(m_lCode, lDist, false);
		}
		else {
			guideRoundAbout(m_lCode, lDist, false);		
		}
	}
	
	private boolean guideRoundAbout(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bReturn = false;

		if (!EnNavCore2Activity.m_bGuidanceShoudBeGiven)
			return false;
		if(EnNavCore2Activity.isPlayable)
		{
			if(EnNavCore2Activity.m_nGuidanceType == 2) {
				// Type 2 still needs isPlayable true to set these flags, and reports true though
				// no sound was queued; useThenGuidance overrides the value guideMe copied from
				// offExitToCurStMsg.
				useThenGuidance = true;
				EnNavCore2Activity.m_bRoundaboutLastGuidance = true;
			}
			else {
				SoundMgr soundMgr = navcore.GetSoundMgr();
				soundMgr.clearIndex();
				soundMgr.getCurrentPlayListMaker().guideRoundAbout(nCode, lMeter, bNextHint);
				soundMgr.play(true);
				m_lCode = lMeter;
			}
			bReturn = true;
		}
		return bReturn;
	}

	private boolean guideRoundAboutTTS(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bReturn = false;

		if (!EnNavCore2Activity.m_bGuidanceShoudBeGiven)
			return false;
		if(EnNavCore2Activity.isPlayableTTS)
		{
			if(EnNavCore2Activity.m_nGuidanceType == 2) {
				useThenGuidance = true;
				EnNavCore2Activity.m_bRoundaboutLastGuidance = true;
			}
			else
			{
				TTSMgr ttsMgr = navcore.GetTTSMgr();
				ttsMgr.clearIndex();
				ttsMgr.getCurrentTTSPlayListMaker()
						.guideRoundAbout(nCode, lMeter, bNextHint);
				ttsMgr.play(true);
				m_lCode = lMeter;
			}

			bReturn = true;
		}
		return bReturn;
	}
}
