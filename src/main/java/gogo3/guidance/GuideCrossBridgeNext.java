/*
 * Repeats bridge guidance as a follow-up hint without an image. When guidance is due, guideMe
 * picks the TTS or sound manager by TTSONOFF and passes distance 0 with bNextHint set. The helpers
 * leave m_lCode as it is and call the two-argument play.
 */
package gogo3.guidance;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideCrossBridgeNext extends Guidance {

	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt,
			String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, 
			boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) 
	{
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven==true)
		{
			// TTS 설정값 확인
			if( navcore.GetConfig().TTSONOFF )
			{
				guideCrossBridgeTTS(m_lCode, 0, true);	
			}
			else 
			{
				guideCrossBridge(m_lCode, 0, true);		
			}
		}
	}


	private boolean guideCrossBridge(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = true;

		// Only playability is checked because guideMe already tested m_bGuidanceShoudBeGiven; the
		// result starts true and turns false only when playback is off.
		if(EnNavCore2Activity.isPlayable==true)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();

			soundMgr.clearIndex();
			soundMgr.play(true, true);
		}
		else 
		{
			bRet = false;
		}

		return bRet;
	}

	private boolean guideCrossBridgeTTS(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = true;

		if(EnNavCore2Activity.isPlayable==true)
		{
			TTSMgr ttsMgr = navcore.GetTTSMgr();

			ttsMgr.clearIndex();
			ttsMgr.play(true, true);
		}
		else 
		{
			bRet = false;
		}

		return bRet;
	}

}
