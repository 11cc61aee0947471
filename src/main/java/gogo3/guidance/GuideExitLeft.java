/*
 * Announces a left exit. guideMe shows the left-exit drawable with the distance and a preview of
 * the next manoeuvre, then voices it through TTS or recorded sound as TTSONOFF chooses. The TTS
 * path also passes the exit, next-street and sign names with their phonemes to the playlist maker.
 * The sound path passes only the code, distance and hint flag. Both act only when guidance is due
 * and playback is allowed, and they store the spoken distance in m_lCode for the next call's code.
 */
package gogo3.guidance;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;

public class GuideExitLeft extends Guidance {
	
	@Override
	public void guideMe(int ulGuideHint, int lDist, int lAngle, int lOrdinalExit, String szExitPlain, String szCurrentSt,
			String szNextSt, String szExit, String szSign, String szCurrentStPhoneme, String szNextStPhoneme, String szExitPhoneme, String szSignPhoneme, 
			boolean bGuidanceChange, boolean bTowardForNext, int ulNextGuideHint, int lNextGuideDist, int lNextGuideAngle, boolean bThenGuidance) 
	{
		useThenGuidance = bThenGuidance;
		
		if( EnNavCore2Activity.m_nGuidanceType == 2 )
		{
			// 가이드 이미지 처리
			show(R.drawable.t10_a_exit_left, lDist,
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle),
					lNextGuideDist, bGuidanceChange);
			
			// Type 2 voices the exit with distance 0; the drawn distance stays as it was because
			// show has already run.
			lDist = 0;
			
			// TTS 설정값 확인
			if( navcore.GetConfig().TTSONOFF)
				guideExitLeftTTS(m_lCode, lDist, szExit, szExitPhoneme, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, false);
			else 
				guideExitLeft(m_lCode, lDist, false);		
		}
		else
		{
			// 가이드 이미지 처리
			show(R.drawable.t10_a_exit_left, lDist,
					getNextGuidanceImageName(ulNextGuideHint, lNextGuideAngle),
					lNextGuideDist, bGuidanceChange);
	
			// TTS 설정값 확인
			if( navcore.GetConfig().TTSONOFF)
				guideExitLeftTTS(m_lCode, lDist, szExit, szExitPhoneme, szNextSt, szNextStPhoneme, szSign, szSignPhoneme, false);	
			else 
				guideExitLeft(m_lCode, lDist, false);		
		}
	}

	private boolean guideExitLeft(int nCode, int lMeter, boolean bNextHint)
	{
		boolean bRet = false;

		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven==true && EnNavCore2Activity.isPlayable==true)
		{
			SoundMgr soundMgr = navcore.GetSoundMgr();

			soundMgr.clearIndex();

			soundMgr.getCurrentPlayListMaker().guideExitLeft(nCode, lMeter, bNextHint);

			soundMgr.play(true);

			m_lCode = lMeter;	
			bRet = true;
		} 	

		return bRet;
	}

	private boolean guideExitLeftTTS(int nCode, int lMeter, String szExit, String szExitPhoneme, String szNextSt, 
			String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		boolean bRet = false;

		// When guidance is not due, nothing plays and m_lCode is kept; the result is also false
		// when isPlayable is off.
		if(EnNavCore2Activity.m_bGuidanceShoudBeGiven == false) 
		{
			bRet = false; 
		}
		else 
		{
			if( EnNavCore2Activity.isPlayable == true )
			{
				// The next-street phoneme is dropped only for follow-up hints; guideMe here always
				// passes false, so the phoneme is kept.
				if(bNextHint == true)
				{
					szNextStPhoneme = "";
				}
				
				TTSMgr ttsMgr = navcore.GetTTSMgr();

				ttsMgr.clearIndex();

				ttsMgr.getCurrentTTSPlayListMaker().guideExitLeft(nCode, lMeter, szExit, szExitPhoneme, szNextSt, 
						szNextStPhoneme, szSign, szSignPhoneme, bNextHint);

				ttsMgr.play(true);

				m_lCode = lMeter;	
				bRet = true;
			} 	
		}

		return bRet;
	}
}
