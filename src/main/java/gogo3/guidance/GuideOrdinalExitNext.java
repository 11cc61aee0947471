/*
 * Speaks a follow-up numbered-exit prompt with no picture, and only when guidance is enabled and
 * the caller set bThenGuidance. The next-hint flag sent to both speech paths is the inverse of
 * EnNavCore2Activity.m_bRoundaboutLastGuidance. Both paths use distance 0 and play(true, true),
 * and neither writes m_lCode.
 */
package gogo3.guidance;

import com.util.LogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideOrdinalExitNext extends Guidance {
	public GuideOrdinalExitNext() {
		
	}
	
	public void guideMe (int ulGuideHint,
						int lDist,
						int lAngle,
						int lOrdinalExit,
						String szExitPlain,
						String szCurrentSt,
						String szNextSt,
						String szExit,
						String szSign,
						String szCurrentStPhoneme,
						String szNextStPhoneme,
						String szExitPhoneme,
						String szSignPhoneme,
						boolean bGuidanceChange,
						boolean bTowardForNext,
						int ulNextGuideHint,
						int lNextGuideDist,
						int lNextGuideAngle,
						boolean bThenGuidance)
	{
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven == false)
			return;
		
		if(bThenGuidance == false)
			return;
		
		// The text-to-speech path gets code 0 when m_bRoundaboutLastGuidance is set and 1
		// otherwise; for example, with the flag false it gets code 1 and bNextHint true, so the
		// next-street phoneme is blanked.
		int nlCode = 1;
		if(EnNavCore2Activity.m_bRoundaboutLastGuidance == true) {
			nlCode = 0;
		}
		
		if(navcore.GetConfig().TTSONOFF) {
			guideOrdinalExitTTS(nlCode, 0, lOrdinalExit, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, !EnNavCore2Activity.m_bRoundaboutLastGuidance);
		} else {
			guideOrdinalExit(m_lCode, 0, lOrdinalExit, !EnNavCore2Activity.m_bRoundaboutLastGuidance);
		}
	}
	
	private boolean guideOrdinalExit(int nCode, int lMeter, long lOrdinalExit, boolean bNextHint) 
	{
		boolean bRet = false;

		if (EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			sndMgr.getCurrentPlayListMaker().guideOrdinalExit(nCode, lMeter, lOrdinalExit, bNextHint);
			
			sndMgr.play(true, true);
			
			bRet = true;
		}
		
		return bRet;
	}
	
	
	private boolean guideOrdinalExitTTS(int nCode, int lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		boolean bRet = false;
		
		// Logged before the playable check, so the flag is recorded even when nothing is spoken.
		LogUtil.logGuidance("[guideOrdinalExitTTS] bNextHint = "+bNextHint);
		
		if (EnNavCore2Activity.isPlayableTTS) {
			if(bNextHint) {
				szNextStPhoneme = "";
			}
			
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker().guideOrdinalExit(nCode, lMeter, lExitNum, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, bNextHint);
			
			ttsMgr.play(true, true);
			
			bRet = true;
		}
		
		return bRet;
	}
}
