/*
 * Shows the sharp-right arrow with the distance and the next manoeuvre's image, then voices the
 * turn by text-to-speech or recorded sound per the config's TTSONOFF. The show() call runs before,
 * and regardless of, the m_bGuidanceShoudBeGiven check inside each voice helper. After a
 * successful play the helper copies the spoken distance into m_lCode, which the next call sends
 * back as nCode.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideSharpRight extends Guidance
{
	@Override
	public void guideMe(
        int ulGuideHint, int lDist, int lAngle,
        int nOrdinalExit, String szExitPlain,
        String szCurrentStreet, String szNextStreet, String szExitKorean,
        String szPreparedText, String szCurrentStPhoneme, String szNextStPhoneme,
        String szExitPhoneme, String szPreparePhoneme,
        boolean bGuidanceChange, boolean bTowardForNext,
        int ulNextGuideHint, int lNextDist, int nNextAngle, boolean offExitToCurStMsg)
	{		
		useThenGuidance = offExitToCurStMsg;		
		if(EnNavCore2Activity.m_nGuidanceType == 2) {
			show(R.drawable.t05_a_sharpright, lDist, getNextGuidanceImageName(ulNextGuideHint, nNextAngle), lNextDist, bGuidanceChange);
			// Both branches call show() the same way; type 2 differs only by voicing distance 0,
			// e.g. lDist 80 is shown as 80 but spoken and stored as 0.
			lDist = 0;
		}
		else {
			show(R.drawable.t05_a_sharpright, lDist, getNextGuidanceImageName(ulNextGuideHint, nNextAngle), lNextDist, bGuidanceChange);			
		}		
		if(navcore.GetConfig().TTSONOFF) {
			guideSharpRightTTS(m_lCode, lDist, szNextStreet, szNextStPhoneme, szPreparedText, szPreparePhoneme, false);
		}
		else {
			guideSharpRight(m_lCode, lDist, false);
		}
	}

	private boolean guideSharpRight(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bReturn = false; 
		if (!EnNavCore2Activity.m_bGuidanceShoudBeGiven)
			return false;
		if(EnNavCore2Activity.isPlayable)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();			
			soundMgr.clearIndex();	
			soundMgr.getCurrentPlayListMaker().guideSharpRight(nCode, lMeter, bNextHint);
			soundMgr.play(true);						
			bReturn = true;
			// Written only after play, so an unplayable state leaves m_lCode as it was.
			m_lCode = lMeter;
		}			
		return bReturn;
	}

	private boolean guideSharpRightTTS(int nCode, int lMeter,
                                       String szNextStreet, String szNextStPhoneme,
                                       String szPreparedText, String szPreparePhoneme,
                                       boolean bNextHint)
	{
		boolean bReturn = false; 
		if (!EnNavCore2Activity.m_bGuidanceShoudBeGiven)
			return false;
		// Computed after the guidance check; since guideMe passes bNextHint false, the phoneme is
		// passed unchanged.
		String inputNextStPhoneme = bNextHint ? "" : szNextStPhoneme;
		if(EnNavCore2Activity.isPlayableTTS)
		{
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();			
			ttsMgr.getCurrentTTSPlayListMaker().guideSharpRight(nCode, lMeter, szNextStreet, inputNextStPhoneme, szPreparedText, szPreparePhoneme, bNextHint);
			ttsMgr.play(true);						
			bReturn = true;
			m_lCode = lMeter;
		}			
		return bReturn;
	}
}
