/*
 * Turns numbers and arrival guidance into queues of voice clip indices through addPlayList,
 * replacing the numeric and arrival logic inherited from PlayListMaker_EN. addNumToPlayList voices
 * one digit position of m_aryNumericList per call and passes values to getNumericVoiceIndex, which
 * maps a value to a clip index, partly by the configured distance unit. m_bPreSuccess carries
 * state between calls, so a tens digit below 2 is voiced together with the next lower digit as one
 * value.
 */
package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class PlayListMaker_PTBR extends PlayListMaker_EN
{
    public PlayListMaker_PTBR(SoundMgr soundMgr) {
        super(soundMgr);
    }
    
    /**
     * Positions 1-3 and 4-6 each hold ones, tens and hundreds digits. A tens call (2 or 5) with
     * digit 0 or 1 clears m_bPreSuccess and voices nothing, so the following ones call (1 or 4)
     * voices tens*10+ones as one value: digits 1 and 5 give 15, which maps to clip 16. This
     * expects the tens call to come before the ones call.
     */
    @Override
    public void addNumToPlayList(int nIndex){
        // Position 0 is voiced only when non-zero, preceded by clip 31; a zero clears
        // m_bPreSuccess.
        if( nIndex == 0 ){
            if( m_aryNumericList[nIndex] == 0)    {
                m_bPreSuccess = false; 
            }
            else{
                addPlayList(31);
                addPlayList(getNumericVoiceIndex( nIndex, m_aryNumericList[nIndex]) );
                m_bPreSuccess = true;
            }
            
        }
        else if( nIndex == 1){
            if( m_bPreSuccess ){
                if( m_aryNumericList[nIndex] != 0 )
                    addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
            }else{
                int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
                if( temp != 0 )
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
            }
            m_bPreSuccess = true;
        }
        else if( nIndex == 2 ){
            // Example: tens digit 4 gives getNumericVoiceIndex(2, 40), which is clip 23.
            if( m_aryNumericList[nIndex] < 2 ) m_bPreSuccess = false;
            else{
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]*10));
                m_bPreSuccess = true;
            }
        }
        else if( nIndex == 3 ){
             // A zero hundreds digit leaves m_bPreSuccess as the previous call set it.
             if( m_aryNumericList[nIndex] != 0 ) {
                 addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]*100));
                 m_bPreSuccess = true;
             }
        }
        else if( nIndex == 4 ){
            if( m_bPreSuccess ){
                // With 5 or fewer digits in m_nNumericList, a digit of 1 here is left unvoiced and
                // only clip 30 follows; with more digits, only zero is skipped.
                if( m_nNumericList > 5 ){
                    if( m_aryNumericList[nIndex] != 0 )
                        addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
                else{
                    if( m_aryNumericList[nIndex] != 1 )
                        addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
                    
            }
            else{
                int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
                if( temp != 0 )
                    addPlayList(getNumericVoiceIndex(nIndex, temp));
            }
            // Clip 30 follows position 4 whatever its digit.
            addPlayList(30);
            m_bPreSuccess = true;
        }
        else if( nIndex == 5 ){
            if( m_aryNumericList[nIndex] < 2 ) m_bPreSuccess = false;
            else{
                addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]*10));
                m_bPreSuccess = true;
            }
        }
        else if( nIndex == 6 ){
            addPlayList(getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]*100));
            m_bPreSuccess = true;
        }
        
    }
    
    /**
     * Values 0 and anything unlisted give clip 1, 3-19 give value+1 (15 gives 16), and 20-90 give
     * value/10+19 (40 gives 23). Values 1 and 2 choose between clips by DISTANCEUNIT, nIndex and
     * whether position 0 is non-zero.
     */
    @Override
    public int getNumericVoiceIndex(int nIndex, int lNum){
        // Value 100 reads the two positions below nIndex, giving 29 when both are zero and 114
        // otherwise, so it needs nIndex of 2 or more. Hundreds 200-900 give value/100+94 when
        // DISTANCEUNIT is 0 and value/100+102 otherwise: 300 gives 97 or 105.
        int lIndex = 1;
        if( lNum == 0 ) 
            lIndex = 1;
        else if( lNum == 1 ) 
            lIndex = (getConfig().DISTANCEUNIT == 0) ? 112 : 2;
        else if( lNum == 2 ){
            if( nIndex == 4 )
                lIndex = 3;
            else if( nIndex == 1 ){
                if( m_aryNumericList[0] != 0 ) lIndex = 113;
                else { lIndex = (getConfig().DISTANCEUNIT == 0) ?  3 : 113 ;	}
            }
            else if( nIndex == 0 )
                lIndex = (getConfig().DISTANCEUNIT == 0) ? 3 : 113;
            else lIndex = 3;
        }
        else if( lNum >= 3 && lNum <= 19)
            lIndex = lNum +1;
        else if( lNum >= 20 && lNum <= 90)
            lIndex = lNum / 10 + 19;
        else if( lNum == 100 )
            lIndex = ( (m_aryNumericList[nIndex-1] == 0 ) && ( m_aryNumericList[nIndex-2] == 0) ) ? 29 : 114;
        else if( lNum >= 200 && lNum <= 900)
            lIndex = (getConfig().DISTANCEUNIT == 0) ? (lNum / 100 + 200 - 106) : (lNum / 100 + 200 - 98);
            return lIndex;
    }
    
    /**
     * The native call fills blDegree10[0] with a signed value for the destination on the path. Its
     * sign appends clip 68 (negative) or 69 (positive); zero adds neither.
     */
    @Override
    public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
        ENPOINT pt = pathIndex.GetDestPoint();
        
        int blDegree10[] = new int[1];
        EnNavCore2Activity.GetDegreeOfDestinationOnPath( StringUtil.ENPOINT2Byte(pt), blDegree10);
        int lDegree10 = blDegree10[0];
        // At zero distance no distance clips are voiced, and bNextHint matters only here, putting
        // clip 61 first.
        if( lMeter == 0 )
        {
            if (bNextHint)
                addPlayList(61);
            
            addPlayList(64);
            addPlayList(66);
            if( lDegree10 < 0 )		addPlayList(68);
            else if( lDegree10 > 0 )addPlayList(69);
        }
        else
        {
            if( nCode == -1 )
            {
                // Lead clip is 71 above 8047 m, 62 below 724 m, else 70; clip 61 follows the
                // distance only from 724 m up. Example: 1000 m gives 70, distance clips, 61, 63,
                // 66.
                if( lMeter > 8047 )	addPlayList(71);	//5Mile;	8047M
                else if( lMeter < 724 ) addPlayList(62);	// 0.45Mile; 724M
                else 	addPlayList(70);
                makeDistPlayList(lMeter);
                if( lMeter >= 724 ) addPlayList(61);
                addPlayList(63);
                addPlayList(66);
                if( (lDegree10 < 0 ) )
                    addPlayList(68);
                else if(  (lDegree10 > 0 ) )
                    addPlayList(69);
            }
            else
            {
                // Any other nCode always leads with 62 and never adds 61.
                addPlayList(62);
                makeDistPlayList(lMeter);
                addPlayList(63);
                addPlayList(66);
                if( lDegree10 < 0 )		addPlayList(68);
                else if( lDegree10 > 0 ) addPlayList(69);
            }
        }
    }
}
