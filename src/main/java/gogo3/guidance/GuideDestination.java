/*
 * Announces arrival at the destination. guideMe shows the destination drawable with the distance
 * and a preview of the next manoeuvre. It then builds and plays an arrival prompt through the TTS
 * or the recorded-sound manager, as TTSONOFF chooses. Each helper clears the manager index and
 * asks the current playlist maker for an arrival entry, which also carries navcore's path index.
 * It then plays the entry and stores the distance it was given in m_lCode.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideDestination extends Guidance {
	
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt,
			String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, 
			boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) 
	{
		useThenGuidance = bThenGuidance;
		
		if( EnNavCore2Activity.m_nGuidanceType == 2 )
		{
			// 가이드 이미지 처리
			show(R.drawable.t00_a_destination, lDist,
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle),
					lNextGuideDist, bGuidanceChange);
			
			// Under guidance type 2 the arrival prompt is built with distance 0, while the image
			// has already been drawn with the original value.
			lDist = 0;
			
			// TTS 설정값 확인
			if( navcore.GetConfig().TTSONOFF)
				guideDestArriveTTS(m_lCode, lDist, false);
			else 
				guideDestArrive(m_lCode, lDist, false);		
		}
		else
		{
			// 가이드 이미지 처리
			show(R.drawable.t00_a_destination, lDist,
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle),
					lNextGuideDist, bGuidanceChange);
			
			// TTS 설정값 확인
			if(navcore.GetConfig().TTSONOFF)
				guideDestArriveTTS(m_lCode, lDist, false);
			else 
				guideDestArrive(m_lCode, lDist, false);		
		}
	}

	private boolean guideDestArrive(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = false;

		// When guidance is not due or playback is off, the method returns false, plays nothing and
		// leaves m_lCode unchanged; guideMe ignores the result.
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven==true && EnNavCore2Activity.isPlayable==true)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();

			soundMgr.clearIndex();

			soundMgr.getCurrentPlayListMaker().guideDestArrive(navcore.GetPathIndex(), nCode, lMeter, bNextHint);

			soundMgr.play(true);

			m_lCode = lMeter;	
			bRet = true;
		} 	

		return bRet;
	}

	private boolean guideDestArriveTTS(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = false;

		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven == true && EnNavCore2Activity.isPlayable==true)
		{
			TTSMgr ttsMgr = navcore.GetTTSMgr();

			ttsMgr.clearIndex();

			ttsMgr.getCurrentTTSPlayListMaker().guideDestArrive(navcore.GetPathIndex(), nCode, lMeter, bNextHint);

			ttsMgr.play(true);

			m_lCode = lMeter;	
			bRet = true;
		} 	

		return bRet;
	}

}
