/*
 * Voices a chained sharp-left hint after the main one, only while m_bGuidanceShoudBeGiven is set,
 * by text-to-speech or the sound play list per the config's TTSONOFF. No image is shown, and
 * m_lCode is passed with distance 0 but never updated here.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideSharpLeftNext extends Guidance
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
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven)
		{
			if(navcore.GetConfig().TTSONOFF) {
				// bNextHint true makes the TTS helper drop the next-street phoneme to the empty
				// string, and the helpers' boolean results are ignored.
				guideSharpLeftTTS(m_lCode, 0, szNextStreet, szNextStPhoneme, szPreparedText, szPreparePhoneme, true);
			}
			else
			{
				guideSharpLeft(m_lCode, 0, true);
			}
		}
	}

	private boolean guideSharpLeft(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bReturn = false; 
		// When recorded sound is not playable, no list is built and false is returned.
		if(EnNavCore2Activity.isPlayable)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();			 
			soundMgr.clearIndex();	
			soundMgr.getCurrentPlayListMaker().guideSharpLeft(nCode, lMeter,bNextHint);
			// Both helpers here use play(true, true), while the single-turn classes use
			// play(true).
			soundMgr.play(true, true);
			bReturn = true;
		}			
		return bReturn;
	}
	private boolean guideSharpLeftTTS(int nCode, int lMeter,
                                      String szNextStreet, String szNextStPhoneme,
                                      String szPreparedText, String szPreparePhoneme,
                                      boolean bNextHint)
	{
		boolean bReturn = false;

		String inputNextStPhoneme = bNextHint ? "" : szNextStPhoneme;
		if(EnNavCore2Activity.isPlayableTTS)
		{
			TTSMgr ttsMgr = navcore.GetTTSMgr();
			ttsMgr.clearIndex();
			ttsMgr.getCurrentTTSPlayListMaker()
					.guideSharpLeft(nCode, lMeter, szNextStreet, inputNextStPhoneme, szPreparedText, szPreparePhoneme, bNextHint);
			ttsMgr.play(true, true);
			bReturn = true;
		}
		return bReturn;
	}
}
