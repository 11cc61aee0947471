package gogo3.sound;

import gogo3.ennavcore2.EnNavCore2Activity;

/**
 * Queues voice indices through addPlayList to speak numbers and guidance phrases for this locale.
 * Anything not overridden here comes from PlayListMaker_EN.
 */
public class PlayListMaker_FRCA extends PlayListMaker_EN 
{
	public PlayListMaker_FRCA(SoundMgr cSndMgr) 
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
    	// Queues the voices for one digit of m_aryNumericList. nIndex + 1 is the next higher
    	// digit, so a tens digit and its ones digit are read as a pair. When m_bPreSuccess is
    	// false, the tens step (nIndex 2 or 5) spoke nothing. The ones step (nIndex 1 or 4) then
    	// reads the pair as a single value from 0 to 19.
    	if (nIndex == 0) 
    	{
    		// A zero at this index queues nothing.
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
				// The digit at nIndex + 1 is looked at only when m_nNumericList exceeds 2.
				// Otherwise this digit is spoken alone.
				if (m_nNumericList > 2) 
				{
					if (m_aryNumericList[nIndex + 1] >= 2 && m_aryNumericList[nIndex + 1] <= 6) 
					{
						if (m_aryNumericList[nIndex] != 0) 
						{
							addPlayList(39);	// 트랭트 엣(~30 및)
							addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
						}
					} 
					else if (m_aryNumericList[nIndex + 1] == 7) 
					{	// 70
						// The tens step spoke tens 7 as 60, so the ones add 10. For example, 73
						// queues 13 (voice 14), and 70 queues 10 (voice 11).
						addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] + 10)));
					} 
					else if (m_aryNumericList[nIndex + 1] == 8) 
					{	// 80
						// The tens step spoke tens 8 as 40 then 20. A zero ones digit adds
						// nothing, so 80 is just those two voices.
						if (m_aryNumericList[nIndex] != 0)
							addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex])));
					} 
					else if (m_aryNumericList[nIndex + 1] == 9) 
					{	// 90
						// Tens 9 also reuses 40 and 20, then the ones plus 10. For example, 92
						// queues 12 (voice 13).
						addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] + 10)));
					}										
				} 
				else 
				{
					if (m_aryNumericList[nIndex] != 0)
					{
						addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
					}
				}
			} 
			else 
			{
				// The tens digit was below 2, so both digits are combined. For example, 1 and 7
				// give 17 (voice 18). 0 and 0 give 0, which queues nothing.
				int temp = (m_aryNumericList[nIndex + 1] * 10) + m_aryNumericList[nIndex];
				if (temp != 0)  
				{
					 addPlayList(getNumericVoiceIndex(nIndex, temp));
				}				
			}
			// Set true even when nothing was queued.
			m_bPreSuccess	= true;    		    								
    	} 
    	else if (nIndex == 2) 
    	{
    		// Digits 0 and 1 are left to the ones step, which reads them as part of a value from 0
    		// to 19.
    		if (m_aryNumericList[nIndex] < 2) 
    		{
    			m_bPreSuccess	= false;
    		} 
    		else 
    		{
				if ( m_aryNumericList[nIndex] >= 2 && m_aryNumericList[nIndex] <= 6 ) 
				{
					// For example, digit 5 becomes 50, which maps to voice 24.
					addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] * 10)));
					m_bPreSuccess	= true;
				}
				//70 처리(best)
				//70 대신 60과 10의 자리를 읽어 준다.
				else if( m_aryNumericList[nIndex] == 7 )
				{
					addPlayList(getNumericVoiceIndex(nIndex, 60));
					m_bPreSuccess	= true;
				}
				//80,90 처리(best)
				//80,90은 40과 20 음성을 이어서 읽어 준다. ex) quatre vingt douze
				else if ( m_aryNumericList[nIndex] == 8 || m_aryNumericList[nIndex] == 9 )
				{
					addPlayList(getNumericVoiceIndex(nIndex, 40));
					addPlayList(getNumericVoiceIndex(nIndex, 20));
					m_bPreSuccess	= true;
				}	
    		}
    	} 
    	else if (nIndex == 3) 
    	{
    		// A zero digit queues nothing and leaves m_bPreSuccess unchanged.
    		if (m_aryNumericList[nIndex] == 0) 
    		{
    			
    		} 
    		else 
    		{
				// A digit of 1 speaks only voice 29, with no count before it.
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
    		// Same pairing rules as nIndex 1, one position higher. Voice 30 is always appended
    		// afterwards, even when no digit voice was queued.
    		if (m_bPreSuccess) 
    		{
    			if (m_nNumericList > 5) 
    			{
					if (m_aryNumericList[nIndex + 1] >= 2 && m_aryNumericList[nIndex + 1] <= 6) 
					{
						if (m_aryNumericList[nIndex] != 0) 
						{
							addPlayList(39);	// 트랭트 엣(~30 및)
							addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
						}
					} 
					else if (m_aryNumericList[nIndex + 1] == 7) 
					{	// 70
						addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] + 10)));
					} 
					else if (m_aryNumericList[nIndex + 1] == 8) 
					{	// 80
						if (m_aryNumericList[nIndex] != 0)
							addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex])));
					} 
					else if (m_aryNumericList[nIndex + 1] == 9) 
					{	// 90
						addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] + 10)));
					}										
    			}
    			else 
    			{
    				addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
    			}
			} 
			else 
			{
				int temp = (m_aryNumericList[nIndex + 1] * 10) + m_aryNumericList[nIndex];
				if (temp != 0) 
				{
					addPlayList(getNumericVoiceIndex(nIndex, temp));
				}
			}			
			addPlayList(30);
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
				if (m_aryNumericList[nIndex] >= 2 && m_aryNumericList[nIndex] <= 6) 
				{
					addPlayList(getNumericVoiceIndex(nIndex, (m_aryNumericList[nIndex] * 10)));
					m_bPreSuccess	= true;					    		 						
				}
				// 70 처리(best)
				// 70 대신 60과 10의 자리를 읽어 준다.
				else if ( m_aryNumericList[nIndex] == 7 )
				{
					addPlayList(getNumericVoiceIndex(nIndex, 60));
					m_bPreSuccess	= true;
				}
				// 80,90 처리(best)
				// 80,90은 40과 20 음성을 이어서 읽어 준다. ex) quatre vingt douze
				else if ( m_aryNumericList[nIndex] == 8 || m_aryNumericList[nIndex] == 9 )
				{
					addPlayList(getNumericVoiceIndex(nIndex, 40));
					addPlayList(getNumericVoiceIndex(nIndex, 20));
					m_bPreSuccess	= true;
				}
    		}
    	} 
    	else if (nIndex == 6) 
    	{
    		// As at nIndex 3, a digit of 1 queues only voice 29.
    		if (m_aryNumericList[nIndex] != 1)  
			{
    			addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
			}
			addPlayList(29);
			m_bPreSuccess	= true;    	
    	}				
	}
	
	/**
	 * 숫자에 해당하는 음성 인덱스를 구한다. 1은 자릿수에 따라 다른 음성을 사용한다.
	 * @param nIndex	숫자 자릿수 인덱스
	 * @param lNum		숫자 데이터
	 * @return			숫자 음성 인덱스
	 */
    @Override
	public int getNumericVoiceIndex(int nIndex, int lNum)
	{
		// Values of 20 and above, or negative values, use the tens table: lNum / 10 + 19. So 20
		// gives 21, 40 gives 23 and 60 gives 25. Values 0 and 2 to 19 map to lNum + 1, so 7 gives
		// 8 and 17 gives 18. Only 1 depends on position.
		int nIndexPath;

        if ((lNum < 0) || (lNum >= 20))
        {
            // 10의 자리수
            nIndexPath = (lNum / 10) + 19; 
        }
        else
        {
            // A value of 1 maps to voice 96 at nIndex 0. At nIndex 1 it also maps to 96, but only
            // when m_aryNumericList[0] is zero and getTotalDist() is not 1. Every other case uses
            // voice 2.
            if( (lNum == 1))
            {
                if( nIndex != 4 )
                {
                    if( nIndex == 1 )
                    {
                        if( m_aryNumericList[0] == 0 )
                        {
			                // 총 거리가 1이면 다른 음성을 사용한다.
			                if( getTotalDist() == 1 )
			                {
				                nIndexPath = 2;	// 원파토
			                }
			                else
			                {
				                nIndexPath = 96;	// 푼토
			                }
                        }
                        else
                        {
                            nIndexPath = 2;		// 원파토 
                        }
                    }
                    else if( nIndex == 0 )
                    {
                        nIndexPath = 96;	// 푼토
                    }
                    else
                    {
                        nIndexPath = 2;		// 원파토
                    }
                }
                else
                {
                    nIndexPath = 2;			// 원파토    	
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
	 * 고속도로에 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)
	{
    	// At zero distance, only the phrase is queued, led by 61 when bNextHint is set. Otherwise
    	// the voices from makeDistPlayList are placed between a lead voice and the phrase.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(114);
            addPlayList(92);		//EnterHighway //현재 진입해야 함
        }
        else
        {
            // With nCode -1, the lead depends on distance. Above 8047 it is 71, below 724 it is
            // 62, and 724 to 8047 inclusive it is 70.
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
                // Voice 61 follows the distance only outside the under-724 band. So 500 gets no
                // 61, while exactly 724 does.
                if (lMeter >= 724)
                {
                    addPlayList(61);
                }

                addPlayList(114);
                addPlayList(92);		//EnterHighway
	        }
	        else
	        {
                // Any other nCode always uses lead 62 and no 61, whatever the distance.
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(114);
                addPlayList(92);
	        }
        }
	}
	
	/**
	 * 육교에 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint)
	{		
    	// Same sequence as guideEnterHighway, closing with 114 then 88.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(114);
            addPlayList(88);		//EnterInterChange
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

                addPlayList(114);
                addPlayList(88);		//EnterInterChange
	        }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(114);
                addPlayList(88);
            }
	    }
	}
	
	/**
	 * 지하차도에 진입함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint)
	{
    	// Same sequence as guideEnterHighway, closing with 114 then 89.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(114);
            addPlayList(89);		//EnterPass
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

                addPlayList(114);
                addPlayList(89);		//EnterPass
	        }
	        else
            {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(114);
                addPlayList(89);
            }
	    }
	}	
	
	/**
	 * 페리 승선함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint)
	{
    	// Same lead and distance rules, but closing with the single voice 112 and no 114.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }			    	

            addPlayList(112);		// enterferry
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

                addPlayList(112);	    // enterferry
	        }
	        else
	        {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(112);	    // enterferry
	        }
        }
	}
	
	/**
	 * 페리 하선함
	 * @param nCode			-1이면 거리에 따른 시작 음성 사용, 이외 기본 안내
	 * @param lMeter		미터 거리
	 * @param bNextHint		"잠시 후" 음성 출력여부
	 */
    @Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)
	{
    	// Same lead and distance rules as guideBoardFerry, closing with 113.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(113);		// leaveferry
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

                addPlayList(113);		// leaveferry
            }
            else
            {
                addPlayList(62);

                makeDistPlayList(lMeter);

                addPlayList(113);	    // leaveferry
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
    	// nCode is not used, and bNextHint only matters at zero distance. At zero the order is 94
    	// then 93. Otherwise 94 and 62 come before the distance.
    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(94);		//PaytollGate
            addPlayList(93);		//income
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
		// The call writes its result into the one-element array. It runs before any branch, so all
		// three paths use the same value.
		int[] blDegree10			= new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10					= blDegree10[0];

    	if (lMeter == 0)
        {
            if(bNextHint)
            {
                addPlayList(61);
            }

            addPlayList(64);		//You have arrived at
            addPlayList(108);		//via point
			
			// The sign picks the trailing voice: negative gives 68 and positive gives 69. Zero
			// adds none.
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

                addPlayList(63);	//You will arrive at
                addPlayList(108);	//via point
				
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

                addPlayList(63);	//You will arrive at
                addPlayList(108);	//via point
				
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
