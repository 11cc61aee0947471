package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Builds the Turkish TTS guidance play list
 */
public class TTSPlayListMaker_TR extends TTSPlayListMaker_EN {

	private static final boolean DEBUG = true;
	private static final String TAG = TTSPlayListMaker_TR.class.getSimpleName();

	/**
	 * The manager goes to the base class. getTTSTextMgr, makeDistPlayList and addTTSPlayList used
	 * below are inherited from it.
	 */
	public TTSPlayListMaker_TR( TTSMgr ma) {
		super(ma);
	}

	public void guideContinue( long lMeter, String szCurrentSt, String szCurrentStPhoneme)
	{
	    
		// szCurrentStPhoneme must not be null; an empty string means no road name is spoken.
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		LogUtil.logTTS("[guideContinue] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szCurrentStPhoneme.length() > 0)
		{
			// Here text 63 comes before the name and the leading space is part of the string, so
			// it is added without another prefix. The check below sees the whole composed string,
			// text 63 included.
			strSAMPA = " " + getTTSTextMgr().getText(63) + getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA(); 		// 현재는			
		}
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------

		if ( strSAMPA.length() > 0)		
			addTTSPlayList( strSAMPA); 					// 현재는 정해진SAMPA
		
		// There is no 0 m branch here: the distance is always spoken, and text 44 always closes
		// the phrase.
		makeDistPlayList(false, lMeter);				// 거리정보 생성		
		
		addTTSPlayList(getTTSTextMgr().getText(44)); 	// 앞입니다

	} // End of [guideContinue()]
	
	
	
	
	
	
	/**
	 * 좌회전
	 */
	public void guideLeft( long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		
		// The next-road phoneme wins over the sign phoneme. Both phoneme strings must be non-null,
		// since length() on null throws NullPointerException; an empty one counts as absent. If
		// checkCurrentSAMPA returns true, the name is dropped and the phrase is built without it.
		String strSAMPA = ""; 		                // 현재 SAMPA	
		LogUtil.logTTS("[guideLeft] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			// Zero distance is tested before nCode, so at 0 m nCode is ignored and no distance is
			// spoken. With the hint no name is spoken, only text 33 and the action.
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(13)); 	// 좌회전입니다
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					// The name and text 63 go in as two entries here; guideRight joins them into
					// one entry.
					addTTSPlayList( " " + strSAMPA); // 백본 "내부순환로 방향"					
					addTTSPlayList( " " + getTTSTextMgr().getText(63)); // "방향"
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(13)); 	// 좌회전입니다
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			// Worked order at 9000 m: distance, 44, name, 63, 33, ", 13". At 3000 m: distance, 34,
			// name, 63, ", 13". With no playable name the name and text 63 entries are skipped.
			makeDistPlayList(false, lMeter);		// 거리정보 생성		
			
			// 8047 m is 5 miles (5 × 1609.344 = 8046.72, rounded up). The test is strictly
			// greater, so exactly 8047 m still takes text 34 and 8048 m takes text 44. The same
			// test below also decides whether text 33 follows the name, so the two checks must
			// stay equal.
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
			
			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA); // 백본 "내부순환로 방향"					
				addTTSPlayList( " " + getTTSTextMgr().getText(63)); // "방향"
			}
			
			if( lMeter> 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			// The comma prefix sets the action apart from the longer phrase built before it in
			// this branch.
			addTTSPlayList( ", " + getTTSTextMgr().getText(13)); 	// 좌회전입니다
			
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
		
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			
			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA); // 백본 "내부순환로 방향"					
												addTTSPlayList( " " + getTTSTextMgr().getText(63)); // "방향"
			}
			
			addTTSPlayList( " " + getTTSTextMgr().getText(13)); 	// 좌회전입니다

		}
		
	} // End of [guideLeft()]

	/**
	 * 우회전
	 */
	public void guideRight( long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{

		LogUtil.logTTS("[guideRight] Start !!");
		
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		// As in guideLeft, 0 m is checked first and nCode only matters for non-zero distances.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(14)); 	// 우회전입니다
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					// The name and text 63 are joined into one entry with no space between them.
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList(" " + getTTSTextMgr().getText(14)); 	// 우회전입니다

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);		// 거리정보 생성		
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList(", " + getTTSTextMgr().getText(14)); 	// 우회전입니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList(" " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}


			addTTSPlayList( " " + getTTSTextMgr().getText(14)); 	// 우회전입니다
		} 
	} // End of [guideRight()]

	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////
	/// Direction : LEFT  / Type : Warning
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 왼쪽으로 항상 유지
	 */
	public void guideBearLeft (long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		// Same branch layout as guideRight: 0 m first, then the nCode == -1 form with the 8047 m
		// switch, then the Normal form.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(17)); 	// 좌측차선으로 유지하시기 바랍니다
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					// bTowardForNext selects text 66 after the name instead of text 63; the same
					// choice is repeated in every branch of this method.
					if ( bTowardForNext)
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
					else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(17)); 	// 좌측차선으로 유지하시기 바랍니다

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( ", " + getTTSTextMgr().getText(17)); 	// 좌측차선으로 유지하시기 바랍니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(17)); 	// 좌측차선으로 유지하시기 바랍니다
		}
	} // End of [guideBearLeft()]




	/**
	 * 오른쪽으로 항상 유지.
	 */
	public void guideBearRight (long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(18)); 	// 우측차선으로 유지하시기 바랍니다
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
										
					if ( bTowardForNext)
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
					else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(18)); 	// 우측차선으로 유지하시기 바랍니다

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( ", " + getTTSTextMgr().getText(18)); 	// 우측차선으로 유지하시기 바랍니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(18)); 	// 우측차선으로 유지하시기 바랍니다
		}
		
	} // End of [guideBearRight()]

	
	// 급좌회전
	public void guideSharpLeft (long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		
		String strSAMPA = ""; 		                // 현재 SAMPA	
		LogUtil.logTTS("[guideSharpLeft] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(19)); 	// 급좌회전
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(19)); 	// 급좌회전

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				
									addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( ", " + getTTSTextMgr().getText(19)); 	// 급좌회전
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(19)); 	// 급좌회전
		}
	} // End of [guideSharpLeft()]

	
	 // 급우회전
	public void guideSharpRight (long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		LogUtil.logTTS("[guideSharpRight] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(20)); 	// 급우회전
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(20)); 	// 급우회전

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( " " + getTTSTextMgr().getText(20)); 	// 급우회전
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(20)); 	// 급우회전
		}
		
	} // End of [guideSharpRight()]
	
	
	// 현재 차선을 유지하시기 바랍니다(전방 방향 고려)
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{

		String strSAMPA = ""; 		                // 현재 SAMPA	
		LogUtil.logTTS("[guideKeepLeft] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			// With the hint no name is spoken at 0 m, only text 33 and text 15.
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(15)); 	// 현재 차선 유지
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
										
					// The keep methods pair the name with text 64, not text 63, when
					// bTowardForNext is false.
					if ( bTowardForNext)
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
					else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
				}

			addTTSPlayList( " " + getTTSTextMgr().getText(15)); 	// 현재 차선으로 유지하시기 바랍니다
			}
		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( " " + getTTSTextMgr().getText(15)); 	// 현재 차선으로 유지하시기 바랍니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(15)); 	// 현재 차선으로 유지하시기 바랍니다
		}
		
	} // End of [guideKeepLeft()]


	
	
	/**
	 * Function Name : guideKeepRight.
	 * Function Description : 현재 차선을 유지하시기 바랍니다.
	 */
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = ""; 		                // 현재 SAMPA	
		LogUtil.logTTS("[guideKeepRight] Start !!");

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(16)); 	// 현재 차선 유지
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					if ( bTowardForNext)
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
					else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
				}

				addTTSPlayList( " " + getTTSTextMgr().getText(16)); 	// 현재 차선으로 유지하시기 바랍니다
			}
		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			addTTSPlayList( " " + getTTSTextMgr().getText(16)); 	// 현재 차선으로 유지하시기 바랍니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(16)); 	// 현재 차선으로 유지하시기 바랍니다
		}	
	} // End of [guideKeepRight()]
	

	 
	


	/**
	 * U턴
	 */
	public void guideUturn( long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint)
	{

		LogUtil.logTTS("[guideUturn] Start !!");
		
		// The name spoken is the current road's phoneme, not the next road's. szCurrentStPhoneme
		// must be non-null.
		String strSAMPA = ""; 		                // 현재 SAMPA	

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szCurrentStPhoneme.length() > 0)
		{
			strSAMPA =  getStartSAMPA() + szCurrentStPhoneme + getEndSAMPA() ; 		// 현재 도로			
			
		}
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(46)); 	// 유턴입니다
			}
			else // 일반 안내
			{
				if ( strSAMPA.length() > 0)
				{
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
				}
				
				addTTSPlayList( " " + getTTSTextMgr().getText(46)); 	// 유턴입니다

			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}

			// Unlike the turn methods, this branch adds no text 33 above 8047 m and no comma
			// before text 46.
			addTTSPlayList( " " + getTTSTextMgr().getText(46)); 	// 유턴입니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
									
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	// 이후에는							 

			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(63)); // 백본 + 방향
			}
			
			addTTSPlayList( " " + getTTSTextMgr().getText(46)); 	// 유턴입니다
		} 
	} // End of [guideUturn()]

	
	
	
	/**
	 * 왼쪽 출구(Along Guide)
	 */
	public void guideExitLeft( long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		// The exit phoneme is preferred. Failing that, the plain exit number is used with a
		// leading comma and without SAMPA markers. If both are empty, no exit name is spoken.
		String strExitSAMPA = ""; 	                // Exit SAMPA	
		String strToSAMPA   = ""; 		                // 현재 SAMPA	

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if (szExitPhoneme.length() > 0)
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA(); 		// Exit이름
		else if (szExit.length() > 0)
			strExitSAMPA = ", " + szExit; // Exit번호

		if ( szNextStPhoneme.length() > 0)
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strExitSAMPA) )
			strExitSAMPA = ""; 

		// Each string is checked on its own, so one can be cleared while the other is kept. The
		// plain exit number form also goes through this check.
		if( checkCurrentSAMPA(strToSAMPA) )
			strToSAMPA = "";

		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	  // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
			}
			else // 일반 안내
			{
				if (strExitSAMPA.length() > 0)
				{
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
					addTTSPlayList( " " + strExitSAMPA);   // Exit이름					
					addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
				}
				else
				{
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
				}
				
				// At 0 m the next-road name is spoken only without the hint, followed by text 65
				// and text 44.
				if (strToSAMPA.length() > 0)
				{
					addTTSPlayList( " " + strToSAMPA + getTTSTextMgr().getText(65)); 	  // 백본 + 방향
					addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
				}
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			// Order here differs from 0 m: text 62 and the next-road name come first, then the
			// side word. The exit name follows the side word, closed by text 65 and text 44.
			addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	// 출구
			if (strToSAMPA.length() > 0)
				addTTSPlayList( " " + strToSAMPA); 	                // 백본

			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			
			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
				addTTSPlayList( " " + strExitSAMPA + getTTSTextMgr().getText(65)); 	  // Exit + 방향
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
			}
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
				
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		

			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는

			addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	// 출구					
			if (strToSAMPA.length() > 0)
				addTTSPlayList( " " + strToSAMPA); 	                // 백본
			
			// In this branch text 33 is added at any distance, not only above 8047 m as in the
			// nCode == -1 branch.
			addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
				addTTSPlayList( " " + strExitSAMPA + getTTSTextMgr().getText(65)); 	  // Exit + 방향
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
			}
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	  // 왼쪽
				
		} 
	} // End of [guideExitLeft()]
	
	
	/**
	 * 오른쪽 출구(Along Guide)
	 */
	public void guideExitRight( long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		String strExitSAMPA = ""; 	                // Exit SAMPA	
		String strToSAMPA   = ""; 		                // 현재 SAMPA	

		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if (szExitPhoneme.length() > 0)
			strExitSAMPA = getStartSAMPA() + szExitPhoneme + getEndSAMPA(); 		// Exit이름
		else if (szExit.length() > 0)
			strExitSAMPA = ", " + szExit; // Exit번호

		if ( szNextStPhoneme.length() > 0)
			strToSAMPA = getStartSAMPA() + szNextStPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strToSAMPA = getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strExitSAMPA) )
			strExitSAMPA = ""; 

		// Same separate checks as guideExitLeft, so the exit name and next-road name can be
		// dropped independently.
		if( checkCurrentSAMPA(strToSAMPA) )
			strToSAMPA = "";

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	  // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
			}
			else // 일반 안내
			{												
				if (strExitSAMPA.length() > 0)
				{
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
					addTTSPlayList( " " + strExitSAMPA); 	                // Exit이름
					addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
				}
				else
				{
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	  // 출구
				}
				
				if (strToSAMPA.length() > 0)
				{
					addTTSPlayList( " " + strToSAMPA + getTTSTextMgr().getText(65)); 	  // 백본 + 방향
					addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
				}
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		

			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	// 출구
			
			if (strToSAMPA.length() > 0)
				addTTSPlayList( " " + strToSAMPA); 	                // 백본
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			// Without an exit name the phrase ends on the side word alone, with no text 65 or 44.
			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				addTTSPlayList( " " + strExitSAMPA + getTTSTextMgr().getText(65)); 	  // Exit + 방향
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
			}
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			
			addTTSPlayList( " " + getTTSTextMgr().getText(62)); 	// 출구					
			if (strToSAMPA.length() > 0)
				addTTSPlayList( " " + strToSAMPA); 	                // 백본
			
			addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			if (strExitSAMPA.length() > 0)
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				addTTSPlayList( " " + strExitSAMPA + getTTSTextMgr().getText(65)); 	  // Exit + 방향
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	  // 앞입니다
			}
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
		} 
	} // End of [guideExitRight()]	

	
	
	/**
	 * 왼쪽 차선(Along Guide)
	 */
	public void guideRampLeft( long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = ""; 		                // 현재 SAMPA			
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지

		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------

		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(38) ); 	// 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
			}
			else // 일반 안내
			{
				// In the ramp methods the side word comes before the name, the reverse of the bear
				// and keep methods.
				addTTSPlayList( " " + getTTSTextMgr().getText(38) ); 	         // 왼쪽

				if ( strSAMPA.length() > 0)
				{
					if ( bTowardForNext)												
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로						
					else						
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
				}
				addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			
			// Above 8047 m text 33 comes before the side word here, because no name is spoken
			// ahead of it.
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			addTTSPlayList( " " + getTTSTextMgr().getText(38) ); 	         // 왼쪽
			
			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		

			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	// 이후에는
			addTTSPlayList( " " + getTTSTextMgr().getText(38)) ; 	        // 왼쪽

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
		}
		
	} // End of [guideRampLeft()]
	
	
	
	/**
	 * 오른쪽 차선(Along Guide)
	 */
	public void guideRampRight( long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)
	{
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지

		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	  // 다음은
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	  // 차선입니다
			}
			else // 일반 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

				if ( strSAMPA.length() > 0)
				{
					if ( bTowardForNext)
						addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로
					else
												addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
				}
				addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);		// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
			
			// Both distance checks must use the same threshold, or text 44 and text 33 will stop
			// appearing together.
			if( lMeter> 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은


			addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로					
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성


			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는

			addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

			if ( strSAMPA.length() > 0)
			{
				if ( bTowardForNext)
					addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(66)); // 백본 + 진입로					
				else
										addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(64)); // 백본 + 전방방향
			}

			addTTSPlayList( " " + getTTSTextMgr().getText(57)); 	// 차선입니다
		} 
	} // End of [guideRampRight()]	
	

	
	
	/**
	 * 회전교차로(Along Guide)
	 */
	public void guideRoundAbout ( long nCode, long lMeter, boolean bNextHint)
	{
	
		// No road name is used. At 0 m text 21 is added whether or not the hint is set; the hint
		// only adds text 33 before it.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(21));	//  회전교차로입니다
		}
		else if( nCode == -1) // 회전각 없음
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			addTTSPlayList( " " + getTTSTextMgr().getText(21));	//  회전교차로입니다
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			addTTSPlayList( " " + getTTSTextMgr().getText(21));	//  회전교차로입니다
		}
	} // End of [guideRoundAbout()]		
	
	
	
	
	/**
	 * n번째 출구(Along Guide)
	 */
	
	public void guideOrdinalExit( long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)
	{
		
		
		LogUtil.logTTS("[guideOrdinalExit] Start !!");

		// Every path of the switch below assigns this, the default included, so it is never read
		// unset.
		String strOrdinalExit;
		
	    
		
		// The long is cast to int before matching, so a value outside the int range wraps. For
		// example, 4294967297 becomes 1 and is read as the first exit. Exits 1 to 10 map to texts
		// 23 to 32 (exit n uses text n + 22, so exit 3 uses text 25). 0, negatives and anything
		// above 10 fall to the default.
		switch ( (int) lExitNum)
		{

			case 1: strOrdinalExit= getTTSTextMgr().getText(23);
			break;
	
		case 2: strOrdinalExit =getTTSTextMgr().getText(24);
			break;
			
		case 3: strOrdinalExit =getTTSTextMgr().getText(25);
			break;
			
		case 4: strOrdinalExit =getTTSTextMgr().getText(26);
			break;
			
		case 5: strOrdinalExit =getTTSTextMgr().getText(27);
			break;
			
		case 6: strOrdinalExit =getTTSTextMgr().getText(28);
			break;
			
		case 7: strOrdinalExit =getTTSTextMgr().getText(29);
			break;
			
		case 8: strOrdinalExit =getTTSTextMgr().getText(30);
			break;
			
		case 9: strOrdinalExit =getTTSTextMgr().getText(31);
			break;
			
		case 10: strOrdinalExit =getTTSTextMgr().getText(32);
			break;

		// Any number without its own ordinal text, 0 and negatives included, is spoken with the
		// generic text 62 instead, so the phrase still names an exit.
		default : strOrdinalExit =getTTSTextMgr().getText(62); // 출구
			break;
		}
				
		String strSAMPA = ""; 		                // 현재 SAMPA	
		
		//------------------------------------
		// 인식할 수 있는 SAMPA만 조합
		//------------------------------------
		if ( szNextStPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szNextStPhoneme + getEndSAMPA(); 		// 다음 실제 도로 표지
		else if ( szSignPhoneme.length() > 0)
			strSAMPA =  getStartSAMPA() + szSignPhoneme + getEndSAMPA() ; 		// 다음 실제 도로 표지
		
		//------------------------------------
		// 재생할 수 없는 SAMPA는 삭제
		//------------------------------------
		if( checkCurrentSAMPA(strSAMPA) )
			strSAMPA = ""; 

		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				
				addTTSPlayList( " " + strOrdinalExit);
			}
			else
			{
				// Without the hint the ordinal goes in with no leading space, unlike the other
				// entries in this class.
				addTTSPlayList( strOrdinalExit);
			}
			
			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(65)); // 백본 + 방향
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	// 앞입니다		
			}
			
		}
		else 
		{
			// For any non-zero distance no distance is spoken and nCode is not consulted. The
			// phrase is only the ordinal, then the road name with text 65 and text 44.
			addTTSPlayList( " " + strOrdinalExit);
			
			if ( strSAMPA.length() > 0)
			{
				addTTSPlayList( " " + strSAMPA + getTTSTextMgr().getText(65)); 	// 백본 + 방향
				// This closes the phrase with text 44, as in the 0 m branch; no distance comes
				// before it.
				addTTSPlayList( " " + getTTSTextMgr().getText(44));
			}
		}

	} // End of [guideOrdinalExit()]
	
	
	/**
	 * 고속도로 진입 안내(Along Guide)
	 */
	public void guideEnterHighway ( long nCode, long lMeter, boolean bNextHint)
	{

		// Same three-branch layout as guideRoundAbout, with text 58 as the closing entry.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(58));	//  고속도로 진입입니다
		}
		else if( nCode == -1) // 회전각 없음
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			addTTSPlayList( " " + getTTSTextMgr().getText(58));	//  고속도로  진입입니다
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					

			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			addTTSPlayList( " " + getTTSTextMgr().getText(58));	//  고속도로 진입입니다
		}
		
	} // End of [guideEnterHighway()]		
	
	
	
	/**
	 * 터널 진입 안내(Along Guide)
	 */
	public void guideEnterTunnel ( long nCode, long lMeter, boolean bNextHint)
	{

		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						
			}
			// Tunnel entry is always two entries, text 56 then text 53, in every branch.
			addTTSPlayList(" " + getTTSTextMgr().getText(56)); //  터널입니다
			addTTSPlayList(" " + getTTSTextMgr().getText(53));	//  진입입니다
		}
		else if( nCode == -1) // 회전각 없음
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			addTTSPlayList(" " + getTTSTextMgr().getText(56)); //  터널입니다
			addTTSPlayList(" " + getTTSTextMgr().getText(53));	//  진입입니다
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					

			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			addTTSPlayList(" " + getTTSTextMgr().getText(56)); //  터널입니다
			addTTSPlayList(" " + getTTSTextMgr().getText(53));	//  진입입니다
		}
		
	} // End of [guideEnterTunnel()]		



	
	/**
	 * Function Name : guideBoardFerry.
	 * Function Description : 배에 탑승하시기 바랍니다.
	 */
	public void guideBoardFerry ( long nCode, long lMeter, boolean bNextHint)
	{
		
		
		LogUtil.logTTS("[guideBoardFerry] Start !!");
		
		// The hint only adds text 33 at 0 m; text 47 closes every branch.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(47));	//  배에 탑승하시기 바랍니다.
		}
		else if( nCode == -1) // 회전각 없음
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			addTTSPlayList(" " + getTTSTextMgr().getText(47));	//  배에 탑승하시기 바랍니다.
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					

			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			addTTSPlayList(" " + getTTSTextMgr().getText(47));	//  배에 탑승하시기 바랍니다.
		}
		
	} // End of [guideBoardFerry()]			
	

	
	/**
	 * Function Name : guideLeaveFerry.
	 * Function Description : 배에서 내리시기 바랍니다.
	 */
	public void guideLeaveFerry ( long nCode, long lMeter, boolean bNextHint)
	{
		
		LogUtil.logTTS("[guideLeaveFerry] Start !!");
		
		// Same layout as guideBoardFerry, with text 48 as the closing entry.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						
			}
			addTTSPlayList(" " + getTTSTextMgr().getText(48));	//  배에서 내리시기 바랍니다.
		}
		else if( nCode == -1) // 회전각 없음
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
				
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은
			addTTSPlayList(" " + getTTSTextMgr().getText(48));	//  배에서 내리시기 바랍니다.
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter); // 거리정보 생성					

			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			addTTSPlayList(" " + getTTSTextMgr().getText(48));	//  배에서 내리시기 바랍니다.
		}
		
	} // End of [guideLeaveFerry()]	

	
	
	
	/**
	 * Function Name : guideTollGate.
	 * Function Description : 요금소입니다(Along Guide)
	 */
	public void guideTollGate ( long nCode, long lMeter, boolean bNextHint)
	{
		
		LogUtil.logTTS("[guideTollGate] Start !!");
		
		// There is no nCode == -1 branch. Any non-zero distance takes the Normal form with text 43
		// and no 8047 m switch.
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은						

			addTTSPlayList(" " + getTTSTextMgr().getText(61));	//  요금소입니다
			// Text 60 follows text 61 at every distance.
			addTTSPlayList(" " + getTTSTextMgr().getText(60));	//  간략히 확인하시고, 주의해서 통행하시기 바랍니다
			
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		

			addTTSPlayList( " " + getTTSTextMgr().getText(43)); 	                // km앞입니다

			addTTSPlayList(" " + getTTSTextMgr().getText(61));	//  요금소입니다
			addTTSPlayList(" " + getTTSTextMgr().getText(60));	//  간략히 확인하시고, 주의해서 통행하시기 바랍니다

		}
		
	} // End of [guideTollGate()]	

	


	
	
	
	/**
	 * 경유지 도착(Along Guide)
	 */
	public void guideViaPointArrive( PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// 경유지 방향 각도 (음수: 왼쪽, 양수: 오른쪽)
		int[] blDegree10 = new int[1];
		// The native call writes into the one-element array. Its sign gives the side: negative is
		// left, positive is right, and 0 adds no side word at all.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		
		// The via point is spoken with the fixed text 42, never with a SAMPA name.
		String strViaSAMPA = getTTSTextMgr().getText(42); 		                // 경유지
		
		//------------------------------------
		// TTS GUIDE 메세지를 생성/조합
		//------------------------------------
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
				
				if( lDegree10 < 0) // 왼쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	// 왼쪽
				else if( lDegree10 > 0) // 오른쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

				addTTSPlayList(" " + strViaSAMPA );	//  경유지
				addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다
			}
			else // 일반 안내
			{
				if( lDegree10 < 0) // 왼쪽					
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽					
				else if( lDegree10 > 0) // 오른쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
				
				addTTSPlayList(" " + strViaSAMPA );	//  경유지
				// Without the hint the 0 m phrase ends with text 41; every other branch ends with
				// text 35.
				addTTSPlayList(" " + getTTSTextMgr().getText(41));	//  경유지입니다
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는
			
			if( lDegree10 < 0) // 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽
			else if( lDegree10 > 0) // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			addTTSPlayList(" " + strViaSAMPA );	//  경유지
			addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다
					
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			
			if( lDegree10 < 0) // 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽
			else if( lDegree10 > 0) // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

			addTTSPlayList(" " + strViaSAMPA );	//  경유지
			addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다
		} 			
		
	} // End of [guideViaPointArrive()]	
	
	
	/////////////////////////////////////////////////////////////////////////
	// 현재의 목적지 정보와 멘트 정보를 조합하여 TTS Play List를 구성한다.
	/////////////////////////////////////////////////////////////////////////
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		ENPOINT pt = pathIndex.GetDestPoint();
		
		// 목적지 방향 각도 (음수: 왼쪽, 양수: 오른쪽)
		int[] blDegree10 = new int[1];
		// The destination point is converted to bytes for the native call, and the angle comes
		// back in blDegree10[0] with the same sign rule as for via points.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		LogUtil.logTTS("[guideDestArrive] Start !!");
		
		String strDestSAMPA = ""; 		                // 현재 SAMPA			
		
		String strTemp;
		
		strTemp = pathIndex.GetDestSAMPA();
		// A null SAMPA from the path is treated the same as no name.
		if (strTemp == null)
			strTemp = "";
		
		if (strTemp.length() > 0)
		{
			strDestSAMPA =  getStartSAMPA() + strTemp + getEndSAMPA(); 		// 목적지 이름
			// A name that fails the check leaves strDestSAMPA empty. The house number is not tried
			// in that case, so the phrases fall back to text 40 or text 37.
			if( checkCurrentSAMPA(strDestSAMPA) )
				strDestSAMPA = ""; 
		}
		else if ( pathIndex.m_DestPoint.GetHouseNo().length() > 0)
		{
			// Worked example: house number 12 gives "12 <text 40> <text 36>". This string does not
			// go through checkCurrentSAMPA, so it is always kept.
			String strHouseNo = pathIndex.m_DestPoint.GetHouseNo();
			strDestSAMPA = String.format("%s %s %s",strHouseNo, getTTSTextMgr().getText(40), getTTSTextMgr().getText(36));
			// This method only sets the flag to true and never sets it back to false.
			m_isDestHouseNumber = true;
		}
		
		
		
		if( lMeter == 0) // 0M
		{
			if( bNextHint) // 다음 안내
			{
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	        // 다음은
								
				if( lDegree10 < 0) // 왼쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽					
				else if( lDegree10 > 0) // 오른쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

				// With the hint, a missing name is replaced by text 40 so the phrase still has a
				// subject before text 35.
				if( strDestSAMPA.length() > 0)
					addTTSPlayList(" " + strDestSAMPA);					// 목적지 이름
				else
					addTTSPlayList(" " + getTTSTextMgr().getText(40));			// 건물
				
				addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다

			}
			else // 일반 안내
			{
				
				if( lDegree10 < 0) // 왼쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽					
				else if( lDegree10> 0) // 오른쪽
					addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽


				if( strDestSAMPA.length() > 0)
				{
					addTTSPlayList(" " + strDestSAMPA );	//  목적지 이름
					addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다

				}
				else
				{
					// Without a name, the no-hint 0 m phrase is text 37 alone, with no text 35.
					addTTSPlayList(" " + getTTSTextMgr().getText(37));	//  목적지입니다
				}
			}

		}
		else if( nCode == -1) // 회전각 없음
		{	
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
			
			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(44)); 	         // 앞입니다
			else
				addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	         // 이후에는


			if( lDegree10 < 0) // 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽					
			else if( lDegree10 > 0) // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽

			if( lMeter > 8047) // 5mile
				addTTSPlayList( " " + getTTSTextMgr().getText(33)); 	         // 다음은

			// In both non-zero branches a missing name is replaced by text 40, as in the hint
			// case.
			if( strDestSAMPA.length() > 0)
				addTTSPlayList(" " + strDestSAMPA );	//  목적지 이름
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(40));	//  건물
			addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다
			
		}
		else // Normal
		{
			makeDistPlayList(false, lMeter);			// 거리정보 생성		
										
			addTTSPlayList( " " + getTTSTextMgr().getText(34)); 	                // 이후에는
			
			if( lDegree10 < 0) // 왼쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(38)); 	                // 왼쪽					
			else if( lDegree10>0) // 오른쪽
				addTTSPlayList( " " + getTTSTextMgr().getText(39)); // 오른쪽
			
			if( strDestSAMPA.length() > 0)
				addTTSPlayList(" " + strDestSAMPA );	//  목적지 이름
			else
				addTTSPlayList(" " + getTTSTextMgr().getText(40));	//  건물
			
			addTTSPlayList(" " + getTTSTextMgr().getText(35));	//  앞입니다
		} 

	} // End of [guideDestArrive()]	
	
	


}
