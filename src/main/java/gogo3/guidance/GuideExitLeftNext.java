/*
 * Repeats left-exit guidance as a follow-up hint without an image. When guidance is due, guideMe
 * calls the TTS or sound helper, chosen by TTSONOFF, with distance 0, the stored m_lCode as the
 * code and bNextHint true. Both helpers check only isPlayable, play with the two-argument form and
 * leave m_lCode as it is.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideExitLeftNext extends Guidance {

	 @Override
	 public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt,
				String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, 
				boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) 
		{
			if( EnNavCore2Activity.m_bGuidanceShoudBeGiven == true)
			{
				// TTS 설정값 확인
				if( navcore.GetConfig().TTSONOFF)
					guideExitLeftTTS(m_lCode, 0, szExit, szExitPhoneme, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, true);
				else 
					guideExitLeft(m_lCode, 0, true);		
			}
		}

	private boolean guideExitLeft(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = true;

		if(EnNavCore2Activity.isPlayable==true)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();

			soundMgr.clearIndex();

			soundMgr.getCurrentPlayListMaker().guideExitLeft(nCode, lMeter, bNextHint);

			soundMgr.play(true, true);
		}
		else 
		{
			bRet = false;
		}

		return bRet;
	}

	private boolean guideExitLeftTTS(int nCode, int lMeter, String szExit, String szExitPhoneme, String szNextSt, 
		String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		boolean bRet = true;

		if(EnNavCore2Activity.isPlayable == true)
		{
			// guideMe always passes true, so the TTS entry gets an empty next-street phoneme,
			// while the spelled street name, exit and sign still go through with their phonemes.
			if(bNextHint == true)
			{
				szNextStPhoneme = "";
			}

			TTSMgr ttsMgr = navcore.GetTTSMgr();

			ttsMgr.clearIndex();

			ttsMgr.getCurrentTTSPlayListMaker().guideExitLeft(nCode, lMeter, szExit, szExitPhoneme, szNextSt, 
					szNextStPhoneme, szSign, szSignPhoneme, bNextHint);

			ttsMgr.play(true, true);
		} 	
		else 
		{
			bRet = false;
		}

		return bRet;
	}

}
