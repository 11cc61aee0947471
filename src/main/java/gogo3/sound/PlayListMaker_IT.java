package gogo3.sound;

import gogo3.ennavcore2.EnNavCore2Activity;

/**
 * Speaks numbers and guidance phrases for this locale, overriding number assembly and several
 * phrases of PlayListMaker_EN.
 */
public class PlayListMaker_IT extends PlayListMaker_EN 
{
	public PlayListMaker_IT(SoundMgr cSndMgr) 
	{
		super(cSndMgr);
	}
	
	/**
     * 숫자를 음성에 매칭 시킨다.
     * @param nIndex                    숫자 자릿수 인덱스
     */
    @Override
	public void addNumToPlayList(int nIndex)
	{
    	// Uses the same digit layout as the other locale classes. nIndex + 1 is the next higher
    	// digit. A false m_bPreSuccess from the tens step means the pair is read as one value from
    	// 0 to 19. Tens digits here are always a single voice, with no compound forms.
    	if (nIndex == 0) 
    	{
    		if (m_aryNumericList[nIndex] == 0)
    		{
    			m_bPreSuccess		= false;
    		}
    		else
    		{
    			addPlayList(31);
    			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
    			m_bPreSuccess		= true;
    		}    		    		   		
    	} 
    	else if (nIndex == 1) 
    	{
    		if (m_bPreSuccess) 
			{
				if (m_aryNumericList[nIndex] != 0) 
				{
					addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				}
			} 
			else 
			{
				// For example, digits 1 and 5 give 15 (voice 16). 0 and 0 queue nothing.
				int temp = (m_aryNumericList[nIndex + 1] * 10) + m_aryNumericList[nIndex];
			
				if (temp != 0)  
				{
					 addPlayList(getNumericVoiceIndex(nIndex, temp));							
				}
			}
			m_bPreSuccess	= true; 
    	} 
    	else if (nIndex == 2) 
    	{
    		if (m_aryNumericList[nIndex] < 2) 
    		{
    			m_bPreSuccess	= false;
    		} 
    		else 
    		{
				// For example, digit 3 becomes 30, which maps to voice 22.
				addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] * 10)));
				m_bPreSuccess	= true;					    		 						
    		}
    	} 
    	else if (nIndex == 3) 
    	{
    		if (m_aryNumericList[nIndex] == 0) 
    		{
    			
    		} 
    		else 
    		{
				// A 1 at this position is spoken as voice 29 alone.
				if (m_aryNumericList[nIndex] != 1)  
				{
					addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex])));
				}				
				addPlayList(29);
				m_bPreSuccess	= true;    	
    		}
    	} 
    	else if (nIndex == 4) 
    	{
    		if (m_bPreSuccess) 
			{
    			// With m_nNumericList above 5, the higher digit is part of this group. A zero ones
    			// digit then queues only 116, so 20 at this level is voice 21 then 116.
    			if (m_nNumericList > 5) 
    			{
    				if (m_aryNumericList[nIndex] != 0) 
    				{
						addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
					}
    				
    				addPlayList(116);	// mila (1000)
    			}
    			else 
    			{
    				// With m_nNumericList of 5 or less, a lone 1 becomes voice 30 instead of a
    				// count followed by 116.
    				if (m_aryNumericList[nIndex] != 1) 
        			{
    					addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
    					
						addPlayList(116);	// mila (1000)
        			}
        			else 
        			{
        				addPlayList(30);
        			}
    			}
			} 
			else 
			{
				// The tens digit was below 2. For example, 1 and 2 give 12 (voice 13), then 116 is
				// added even when the pair is zero.
				int temp = (m_aryNumericList[nIndex + 1] * 10) + m_aryNumericList[nIndex];
			
				if (temp != 0) 
				{
					addPlayList(getNumericVoiceIndex(nIndex, temp));
				}
				addPlayList(116);
			}						
			m_bPreSuccess	= true;    		
    	} 
    	else if (nIndex == 5) 
    	{
    		if (m_aryNumericList[nIndex] < 2) 
    		{
    			m_bPreSuccess	= false;
    		} 
    		else 
    		{
				addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] * 10)));
				m_bPreSuccess	= true;					    		 						
    		}
    	} 
    	else if (nIndex == 6) 
    	{
    		if (m_aryNumericList[nIndex] != 1)  
			{
    			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
			}
			addPlayList(29);
			m_bPreSuccess	= true;    	
    	}
	}
	
	/**
	 * 숫자에 해당하는 음성 인덱스를 구한다. 1은 총 거리에 따라 다른 음성을 사용한다.
	 * @param nIndex	숫자 자릿수 인덱스
	 * @param lNum		숫자 데이터
	 * @return			숫자 음성 인덱스
	 */
    @Override
	public int getNumericVoiceIndex(int nIndex, int lNum)
	{
		// Values of 20 and above, or negative values, give lNum / 10 + 19, so 50 gives 24. Other
		// values give lNum + 1. Only 1 differs, and it depends on total distance rather than
		// position.
		int nIndexPath;
		
		if ( (lNum < 0) || (lNum >= 20) )
		{
			// 10의 자리수
			nIndexPath = (lNum / 10) + 19; 
		}
		else
		{			
			if( ( lNum == 1 ) )
			{
				// Voice 2 is used only when getTotalDist() is exactly 1. Any other total uses 114.
				if( getTotalDist() == 1 )
	   			{
	   				nIndexPath = 2;
	   			}
	   			else 
	   			{
	   				nIndexPath = 114; // uno
	   			}
			}
			else
			{
				nIndexPath = lNum+1;
			}
		}

		return nIndexPath;
	}

	/**
	 * 램프(고가차도) 좌측 진입 콜 (복모양)
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideRampLeft(long nCode, long lMeter, boolean bNextHint)
	{
		// lMeter 앞에 (약 또는 이내, 후 ) 음성을 사용하고 타입에 따라서 안내하는 음성이 다름
		
		if (lMeter == 0)
        {
            // At zero distance, only 72 and 122 are queued, led by 61 when bNextHint is set.
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(72);	// takeramp
            addPlayList(122);  // the left
        }
        else
        {
            // With nCode -1, the lead depends on distance. Above 8047 it is 71, below 724 it is
            // 62, and 724 to 8047 inclusive it is 70. Voice 61 follows the distance only from 724
            // up.
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)
                {
                    addPlayList(61);
                }


                addPlayList(72);	// takeramp
                addPlayList(122);  // the left
	        }
            else
            {
                // Other nCode values always use 62 with no 61.
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(72);	// takeramp
                addPlayList(122);  // the left
            }
        }
	}
	
	/**
	 * 램프(고가차도) 우측 진입 콜 (복모양)
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideRampRight(long nCode, long lMeter, boolean bNextHint)
	{		// lMeter 앞에 (약 또는 이내, 후 ) 음성을 사용하고 타입에 따라서 안내하는 음성이 다름
		// Mirrors guideRampLeft, with 123 in place of 122 on every path.
		if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(72);	// takeramp
            addPlayList(123);	// the right
        }
        else
        {
            if (nCode == -1)
            {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);
                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(72);	// takeramp
                addPlayList(123);	// the right
            }
            else
            {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(72);	// takeramp
                addPlayList(123);	// the right
            }
	    }
	}	
	
	/**
	 * 고속도로 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
	{
    	// Same lead and distance rules as the ramp calls, closing with 126 and 92.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(126);	// enteron
            addPlayList(92);	// theroad 도로
        }
        else
        {
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }
                makeDistPlayList(lMeter);
                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(126);	// enteron
                addPlayList(92);	// theroad 도로
	        }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(126);	// enteron
                addPlayList(92);	// theroad 도로
	        }
        }
	}
	
	/**
	 * 터널로 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)
	{
    	// Same lead and distance rules, closing with 126 and 90.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(126);	// enteron
            addPlayList(90);	// the prossima 다음
        }
        else
        {
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(126);	// enteron
                addPlayList(90);	// the prossima 다음
	        }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(126);	// enteron
                addPlayList(90);	// the prossima 다음
            }
	    }
	}
	
	/**
	 * 오버패스 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint)
	{		
    	// Same lead and distance rules, closing with 126 and 88.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(126);	// enteron
            addPlayList(88);
        }
        else
        {
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(126);	// enteron
                addPlayList(88);
            }
            else
            {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(126);	// enteron
                addPlayList(88);

            }
	    }
	}
	
	/**
	 * 지하차도 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint)
	{
    	// The phrase opens with 127 rather than 126, followed by 89.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(127);	// stairby (the)
            addPlayList(89);	// neglipassagi 복도,통로,명구
        }
        else
        {
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(127);	// stairby (the)
                addPlayList(89);	// neglipassagi 복도,통로,명구
	        }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(127);	// stairby (the)
                addPlayList(89);	// neglipassagi 복도,통로,명구
            }
	    }
	}
	
	/**
	 * 통행료 지불점 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)
	{
    	// nCode is not used, and bNextHint only matters at zero distance. At zero the order is 93,
    	// 131, 94. Otherwise 94 and 62 precede the distance.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(93);	//income  - LT has income //It 하나의 콜안에 전체(full) 음성이 붙어 두개의  음성 만든다.
            addPlayList(131);
            addPlayList(94);		//PaytollGate
        }
        else
        {
            addPlayList(94);		//PaytollGate
            addPlayList(62);

            makeDistPlayList(lMeter);
        }
	}
	
	/**
	 * 들를경유지로 접근함 (경유지 목적지 계산법으로)
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideViaPointArrive(long nCode, long lMeter, boolean bNextHint)
	{
		// The degree is read before branching, and the array is the call's output slot. Its sign
		// later picks 68 (negative) or 69 (positive), and zero adds nothing.
		int[] blDegree10			= new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10					= blDegree10[0];

		if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            // Zero distance uses 119, while the approach paths use 118. Both are followed by 67
            // and then the side voice.
            addPlayList(119);	//YouhavearrivedintheviaPointviaIntermedio(경유)
            addPlayList(67);

			if (lDegree10 < 0)
			{
				addPlayList(68);
			}
			else if(lDegree10 >0)
			{
				addPlayList(69);
			}
        }
        else
        {
            if (nCode == -1)
	        {
                // 시작 음성
                if (lMeter > 8047)
                {
                    addPlayList(71);	// 후
                }
                else if (lMeter < 724)
                {
                    addPlayList(62);	// 이내
                }
                else
                {
                    addPlayList(70);	// 약
                }

                makeDistPlayList(lMeter);

                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(118);	//You will arrive at the via point. viaIntermedio(경유)
                addPlayList(67);
				
				if (lDegree10 < 0)
				{
					addPlayList(68);
				}
				else if(lDegree10 >0)
				{
					addPlayList(69);
				}
            }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(118);	//You will arrive at the via point. viaIntermedio(경유)
                addPlayList(67);
				
				if (lDegree10 < 0)
				{
					addPlayList(68);
				}
				else if(lDegree10 >0)
				{
					addPlayList(69);
				}
            }
	    }
	}
}
