/*
 * Shows the enter-overpass picture with the distance and a preview of the next maneuver, then
 * starts playback through text-to-speech or sound clips, chosen by TTSONOFF. Neither private
 * method builds a prompt here. Each clears the manager's index and calls play(true), but only when
 * guidance is enabled and the matching playable flag is on. On success the distance is stored in
 * m_lCode.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideOverPass extends Guidance {
	public GuideOverPass() {
		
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
		useThenGuidance = bThenGuidance;
		
		if(EnNavCore2Activity.m_nGuidanceType == 2) {
			
			show(R.drawable.t01_a_enter_rightoverpass, lDist, 
        			getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
			// In type 2 the display keeps the real distance while the value handed on to the
			// speech methods becomes 0.
			lDist = 0;
        } else {
        	show(R.drawable.t01_a_enter_rightoverpass, lDist, 
        			getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle), lNextGuideDist, bGuidanceChange);
		}	
		
		if(navcore.GetConfig().TTSONOFF) {
			guideEnterOverpassTTS(m_lCode, lDist, false);
		} else {
			guideEnterOverPass(m_lCode, lDist, false);
		}
	}
	
	private boolean guideEnterOverPass(int nCode, int lMeter, boolean bNextHint) 
	{
		boolean bRet = false;
		
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayable) {
		
			SoundMgr sndMgr = navcore.GetSoundMgr();
			sndMgr.clearIndex();
			
			sndMgr.play(true);
			
			m_lCode = lMeter;
			
			bRet = true;
		}
		
		return bRet;
	}
	
	
	private boolean guideEnterOverpassTTS(int nCode, int lMeter, boolean bNextHint) 
	{
		boolean bRet = false;
		
		// Both conditions must hold; otherwise nothing is cleared or played and m_lCode keeps its
		// previous value.
		if (EnNavCore2Activity.m_bGuidanceShoudBeGiven && EnNavCore2Activity.isPlayableTTS) {
		
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			
			ttsMgr.play(true);
			
			m_lCode = lMeter;
			
			bRet = true;
		}
		
		return bRet;
	}
}
