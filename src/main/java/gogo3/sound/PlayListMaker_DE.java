package gogo3.sound;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

// 음성명령 , 음성안내 nID(Index 참고) 를 관리함.
// Global 한 상황에서 nID 가 동일하면 좋다..
// 길 안내 음성메시지 중에서 빈번한것만 담아두고 , 없는 음성메시지는 TTS 를 이용하도록 함.
public class PlayListMaker_DE extends PlayListMaker_EN {

	public PlayListMaker_DE(SoundMgr pSoundMgr) {
		super(pSoundMgr);
	}

	/**
	 * 남은거리 만들기
	 */
	@Override
	public void makeDistPlayList(long lMeter) {
		
		// Marks where this distance's clips start. setEndIndex at the end closes the range.
		setStartIndex(getPlayListSize());
		
		m_nNumericList = 0;
		m_bPreSuccess = true;
		long nLeft	= 0;
		long nRight	= 0;
		if(getConfig().DISTANCEUNIT == 1){
			// From 950 m the distance is spoken in km with one decimal. Adding 0.05 and truncating
			// to tenths rounds it, so 1234 m gives 1.2 (nLeft 1, nRight 2) and 1260 m gives 1.3.
			if(lMeter >= 950){	// 1Km 이상
				float fKilo = (float)lMeter / (float)1000;
				fKilo += (float)0.05;
				fKilo = (float)((long)(fKilo*10)) / (float)10;	// 소수 1째자리
				nLeft = (long)fKilo;
				// Math.round absorbs float error when the tenths digit is taken from the fraction.
				nRight = Math.round((fKilo-nLeft)*10);
			}
			else if(lMeter > 10){	// 10m 이 넘을때는 10m 단위로 반올림함.
				// Rounds to the nearest 10 m. The cast covers only the sum, and the multiplication
				// by 10 comes after it. So 347 m gives 35 * 10 = 350, 344 m gives 340, and 949 m
				// gives 950.
				nLeft = (long) (lMeter/(float)10 + 0.5F) * 10;
				nRight = 0;
			}
			else{
				// Distances of 10 m or less are spoken as whole meters.
				nLeft	= lMeter;
				nRight	= 0;
			}
		}
		else{
			// Miles use the same one-decimal rounding for every distance, with no small-distance
			// branch.
			float fMile = (float)StringUtil.M_TO_MILE(lMeter);
			fMile += (float)0.05;
			fMile = (float)((long)(fMile*10)) / (float)10;	// 소수 1째자리
			nLeft = (long)fMile;
			nRight = Math.round((fMile-nLeft)*10);
		}

		// PlayList 로 모두 담아준다.
		m_aryNumericList[m_nNumericList] = (int)nRight;
		m_nNumericList++;
		// The do-while stores at least one integer digit even when nLeft is 0, so m_nNumericList
		// is never below 2.
		do { 
			long nNum = nLeft % 10;
			m_aryNumericList[m_nNumericList] = (int)nNum;
			m_nNumericList++;
			nLeft = nLeft/10;

		} while(nLeft >= 1);
			
		// Digits are played from the highest index down because indexes 2 and 5 set m_bPreSuccess,
		// which indexes 1 and 4 then read. Reversing the loop would change how teens and tens are
		// spoken.
		for(int i = (m_nNumericList-1) ; i >= 0 ; i--){
			addNumToPlayList(i); /// 나머지 숫자들...
		}

		float fTotalDist = getTotalDist();
		if(getConfig().DISTANCEUNIT == 1){
				if(lMeter >= 950){	// 1km 이상.
					// peekFirstPlayList is the first clip of the whole list, which the guide
					// methods set to 62 (at) or 70 (in) before calling this method. The unit clip
					// follows that choice, and a total distance of exactly 1.0 or 0.1 gets the
					// short unit clip.
					if(peekFirstPlayList().sdbPos == 62){
						if(fTotalDist == 1.0 || fTotalDist == 0.1F)
							addPlayList(32); // 킬로미터
						else
							addPlayList(103); // 킬로미터 남았습니다.
					}
					else
						addPlayList(33); // 킬로미터 전방
				}
				else{ // 미터...
					if(getPlayListSize() > 0 && peekFirstPlayList().sdbPos == 62){
						if(fTotalDist == 1.0 || fTotalDist == 0.1F)
							addPlayList(34); // 미터
						else
							addPlayList(104); // 미터 남았습니다.
					}
					else
						addPlayList(34); // 미터 전방
				}
		}

		else{
			if(fTotalDist == 1.0 || fTotalDist == 0.1F)
				addPlayList(35); // 마일
			else
				addPlayList(36); // 마일 전방
		}

		setEndIndex(getPlayListSize());
	}

	@Override
	public void addNumToPlayList(int nIndex){ //음성메시지를 추가한다.

		// The tenths digit is played last. A 0 adds nothing, so whole distances have no decimal
		// part; otherwise 31 precedes the digit.
		if(nIndex == 0){ // x0
			if(m_aryNumericList[nIndex] == 0){
				m_bPreSuccess = false;
			}
			else{
				// x0
				addPlayList(31); // 0
				addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex])); // 0 ~ 9까지..
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 1){ // 0x
			if(m_bPreSuccess){ // m_nNumericList == 2 일때는 무조건 1보다 큰 숫자..
									
				// m_bPreSuccess is true here when the tens digit is 2 or more, or when there is no
				// tens digit. With two or more integer digits the units digit comes first, then
				// AND, then the tens word, so 24 gives 4, AND, 20. A zero units digit skips both,
				// so 30 gives only the thirty clip.
				if(m_nNumericList > 2){
					if(m_aryNumericList[nIndex] != 0){
						addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex])); // 0 ~ 9까지..
						addPlayList(39); // AND
					}
					int temp = (int)m_aryNumericList[nIndex+1]*10; // 0x0
					addPlayList(getNumericVoiceIndex(nIndex, temp));
				}
				else{
					addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex]));
				}
			}
			else{
				// With a tens digit below 2, tens and units are spoken as one value from 0 to 19.
				// A value of 0 adds nothing, so 100 ends after hundred and 105 ends with five.
				int temp = ((int)m_aryNumericList[nIndex+1]*10) + (int)m_aryNumericList[nIndex];
				if(temp != 0)
					addPlayList(getNumericVoiceIndex(nIndex, temp));
			}
			m_bPreSuccess = true;
		}
		else if(nIndex == 2){ // 00x
			// A tens digit of 0 or 1 clears m_bPreSuccess, so index 1 speaks tens and units
			// together.
			if(m_aryNumericList[nIndex] < 2){ 
				m_bPreSuccess = false;
			}
			else{
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 3){ // 0x00
			if(m_aryNumericList[nIndex] != 0){
				// The digit is skipped when it is 1 and the tens or units are nonzero. So 150 is
				// read as hundred, fifty, while 100 keeps the one: one, hundred.
				if(m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex-1] == 0 && m_aryNumericList[nIndex-2] == 0))
					addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex]));
				addPlayList(29); // 헌드레드
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 4){ // 0x000
			if(m_bPreSuccess){
				// Same scheme as index 1, one group higher. The thousand clip is always added,
				// even when this group adds nothing, so 100000 reads one, hundred, thousand.
				if(m_nNumericList > 5){
					if(m_aryNumericList[nIndex] != 0){
						addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex])); // 0 ~ 9까지..
						addPlayList(39); // AND
					}
					int temp = (int)m_aryNumericList[nIndex+1]*10; // 0x0
					addPlayList(getNumericVoiceIndex(nIndex, temp));
				}
				else{
					addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex]));
				}
			}
			else{
				int temp = ((int)m_aryNumericList[nIndex+1]*10) + (int)m_aryNumericList[nIndex];
				if(temp != 0)
					addPlayList(getNumericVoiceIndex(nIndex, temp));
			}
			addPlayList(30); // 싸우전드
			m_bPreSuccess = true;
		}
		else if(nIndex == 5){ // 00x000
			if(m_aryNumericList[nIndex] < 2){  
				m_bPreSuccess = false;
			}
			else{
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 6){ // 0x000 000
			// When index 6 is the top digit it is never 0, so no zero check is made. Digits above
			// index 6 add nothing.
			if(m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex-1] == 0 && m_aryNumericList[nIndex-2] == 0))
				addPlayList(getNumericVoiceIndex(nIndex, (int)m_aryNumericList[nIndex]));
			addPlayList(29); // hundred
			m_bPreSuccess = true;
		}
	}

	@Override
	public int getNumericVoiceIndex(int nIndex, int lNum) {

		int nReturn = 0;
		// Maps a number to a clip index. 0 gives 1. 2 to 19 give n + 1, so 7 gives 8. Multiples of
		// ten from 20 give n/10 + 19, so 20 gives 21, 90 gives 28 and 100 gives 29, the same index
		// added as hundred. Callers pass only multiples of ten above 19.
		if(lNum == 0)
			nReturn = 1; // ZERO
		else if(lNum == 1){
			// The value 1 depends on position. For the units digit it also depends on whether the
			// total distance is exactly 1.
			if(nIndex == 0){ // 1x
				nReturn = 97;
			}
			else if(nIndex == 1){ // x1
				if(1 == getTotalDist()) {
					// A first clip of 62 selects the "left" wording, as the unit clips of
					// makeDistPlayList do.
					if(getPlayListSize() > 0 && peekFirstPlayList().sdbPos == 62){
						if(getConfig().DISTANCEUNIT == 1)
		    				nReturn = 100; // ONE METER LEFT
		    			else
		    				nReturn = 101; // ONE MILE LEFT
					}
					else{
						if(getConfig().DISTANCEUNIT == 1)
		    				nReturn = 2; // ONE
		    			else
		    				nReturn = 99; // ONE MILE
					}
				}
				else
					nReturn = 98; // ONE
			}
			else
				nReturn = 98; // ONE
		}
		else if(lNum >= 2 && lNum < 20){
			nReturn = (int)lNum + 1; // TWO ~ NINETEEN
		}
		else{
			nReturn = ((int)lNum/10) + 19; // TWENTY ~ HUNDRED 까지..
		}
		return nReturn;
	}
	
	@Override
	public void guideContinue(long lMeter) {
		// The distance sits between 70 (in) and 96 (then).
		addPlayList(70); // 70-In, 96-then
		makeDistPlayList(lMeter);
		addPlayList(96);
	}
	
	@Override
	public void guideLeft(long nCode, long lMeter, boolean bNextHint) { // 왼쪽..
		
		// lMeter 0 means the maneuver is now: an optional NEXT, then the maneuver clip. Otherwise,
		// with nCode -1, under 724 m is prefixed with 62 and farther with 70. Beyond 8047 m (about
		// 5 miles) "then" follows the distance, and from 724 m NEXT comes before the maneuver. Any
		// other nCode always uses 62, with no NEXT or then. The other guide methods follow the
		// same pattern with their own maneuver clips.
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(40);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(40); // turn left
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(40); // turn left
			}
		}
	}
	
	@Override
	public void guideRight(long nCode, long lMeter, boolean bNextHint) { // 오른쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(41);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(41); // turn right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(41); // turn right
			}
		}
	}
	
	@Override
	public void guideBearLeft(long nCode, long lMeter, boolean bNextHint) { // 왼쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(44);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(44); // turn left
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(44); // turn left
			}
		}
	}
	
	@Override
	public void guideBearRight(long nCode, long lMeter, boolean bNextHint) { // 오른쪽..
		// 오른쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(45);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(45); // turn right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(45); // turn right
			}
		}
	}
	
	@Override
	public void guideSharpLeft(long nCode, long lMeter, boolean bNextHint) { // 왼쪽..
		// 왼쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(46);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(46); // turn left
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(46); // turn left
			}
		}
	}
	
	@Override
	public void guideSharpRight(long nCode, long lMeter, boolean bNextHint) { // 오른쪽..
		// 오른쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(47);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(47); // turn right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(47); // turn right
			}
		}
	}

	@Override
	public void guideKeepLeft(long nCode, long lMeter, boolean bNextHint) { // 왼쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(42);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(42); // turn left
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(42); // turn left
			}
		}
	}
	
	@Override
	public void guideKeepRight(long nCode, long lMeter, boolean bNextHint) { // 오른쪽..
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(43);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(43); // turn right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(43); // turn right
			}
		}
	}
	
	@Override
	public void guideUturn(long nCode, long lMeter, boolean bNextHint) { // U턴..
		
		// U턴..	
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(76);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62); //  62:At
				else addPlayList(70); // in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				// This if governs only the AND clip; the U-turn clip is always added. The U-turn
				// uses AND where the other maneuvers use NEXT.
				if(lMeter >= 724) // 1/2마일이 넘을 경우
				addPlayList(39); // AND
				addPlayList(76); // U-turn
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(76); // U-turn
			}
		}
	}
	
	@Override
	public void guideExitLeft(long nCode, long lMeter, boolean bNextHint) { // 고속출구 8
		
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(48);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(48); // Take the exit on the left
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(48); // Take the exit on the left
			}
		}
	}
	
	@Override
	public void guideExitRight(long nCode, long lMeter, boolean bNextHint) { // 고속출구 9
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(49);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(49); // Take the exit on the right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(49); // Take the exit on the right
			}
		}
	}
	
	@Override
	public void guideRampLeft(long nCode, long lMeter, boolean bNextHint) { // 고가도로 좌측
		
		// 고가도로 좌측
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(109);	// take the ramp on the left
			addPlayList(72);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(109);	// take the ramp on the left
				addPlayList(72);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(109);	// take the ramp on the left
				addPlayList(72);
			}
		}
	}
	
	@Override
	public void guideRampRight(long nCode, long lMeter, boolean bNextHint) { // 고가도로 우측
		
		// 고가도로 우측
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(110);	// take the ramp on the right
			addPlayList(72);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(110);	// take the ramp on the right
				addPlayList(72);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(110);	// take the ramp on the right
				addPlayList(72);
			}
		}
	}
	
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) { // 로터리 50

		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(50);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(50); // at the roundabout and
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(50); // at the roundabout and
			}
		}
	}

	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) { // 고속도로 진입 86

		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(86);
			addPlayList(114);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(86);
				addPlayList(114);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(86);
				addPlayList(114);
			}
		}
	}

	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) { // 터널 진입 87
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(112); // TUNNEL
			addPlayList(86);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(112); // TUNNEL
				addPlayList(86);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(112); // TUNNEL
				addPlayList(86);
			}
		}
	}

	@Override
	public void guideEnterOverpass(long nCode, long lMeter, boolean bNextHint) { // 고가도로 진입 88

		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(88); // OVERPASS
			addPlayList(86);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(88); // OVERPASS
				addPlayList(86);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(88); // OVERPASS
				addPlayList(86);
			}
		}
	}

	@Override
	public void guideEnterUnderpass(long nCode, long lMeter, boolean bNextHint) { // 지하차도 진입 89

		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(111); // underpass
			addPlayList(86);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(111); // underpass
				addPlayList(86);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(111); // underpass
				addPlayList(86);
			}
		}
	}

	@Override
	public void guideCrossBridge(long nCode, long lMeter, boolean bNextHint) { // BRIDGE 90
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61);//  61 : NEXT
			addPlayList(87); // cross the large bridge
			addPlayList(113);
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);//  NEXT
				addPlayList(87); // cross the large bridge
				addPlayList(113);
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(87); // cross the large bridge
				addPlayList(113);
			}
		}
	}

	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) { // 페리 승선 96
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(79); // board the ferry
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(79); // board the ferry
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(79); // board the ferry
			}
		}
	}

	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) { // 페리 나옴 97
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(80); // leave the ferry
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(80); // leave the ferry
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(80); // leave the ferry
			}
		}
	}
	
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint) { // 요금소 90
		// 요금소는 nCode 를 사용하지 않는다.
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(93); // tollgate
			addPlayList(115); // Electronic Toll Collection System
		}
		else{
			// A toll gate ahead gets 94 and 62 before the distance and no toll clip after it.
			// nCode is not read.
			addPlayList(94); // in
			addPlayList(62);//  62:At
			makeDistPlayList(lMeter);
		}
	}
	
	@Override
	public void guideViaPointArrive(long nCode, long lMeter, boolean bNextHint) { // 경유지 도착

		// 경유지 도착시 경유지 방향이 왼쪽, 오른쪽 어디인지 알려준다.
		// 경유지 도착시 방향 정보와 근접시 정보를 같이 준다.
		int[] blDegree10 = new int[1];
	    // The native call writes a signed degree into the single array slot. Negative adds the
	    // left clip, positive the right clip, and 0 adds no side.
	    EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(64); // You have arrived
			addPlayList(67); // intermediate stop
			if(lDegree10 < 0)
				addPlayList(68); // on the left
			else if(lDegree10 > 0)
				addPlayList(69); // on the right
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				// Ahead of the stop, 63 replaces the 64 used on arrival.
				addPlayList(63);
				addPlayList(67); // intermediate stop
				if(lDegree10 < 0)
					addPlayList(68); // on the left
				else if(lDegree10 > 0)
					addPlayList(69); // on the right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(63);
				addPlayList(67); // intermediate stop
				if(lDegree10 < 0)
					addPlayList(68); // on the left
				else if(lDegree10 > 0)
					addPlayList(69); // on the right
			}
		}
	}
	
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) { 
		// 목적지 도착
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10 = new int[1];
		
		// The destination point is converted to bytes for the native call. Its result selects the
		// side clip the same way as for a via point.
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		if(lMeter == 0){ // 현재
			if(bNextHint)
				addPlayList(61); // NEXT
			addPlayList(64); // You have arrived
			addPlayList(65); // at destination
			if(lDegree10 < 0)
				addPlayList(68); // on the left
			else if(lDegree10 > 0)
				addPlayList(69); // on the right
		}
		else{
			if(nCode == -1){
				if(lMeter < 724) addPlayList(62);//  62:At
				else addPlayList(70);// in
				makeDistPlayList(lMeter);
				if(lMeter > 8047) addPlayList(96); // then
				if(lMeter >= 724) // 1/2마일이 넘을 경우
					addPlayList(61);// NEXT
				addPlayList(63);
				addPlayList(65); // at destination
				if(lDegree10 < 0)
					addPlayList(68); // on the left
				else if(lDegree10 > 0)
					addPlayList(69); // on the right
			}
			else{
				addPlayList(62);//  62:At
				makeDistPlayList(lMeter);
				addPlayList(63);
				addPlayList(65); // at destination
				if(lDegree10 < 0)
					addPlayList(68); // on the left
				else if(lDegree10 > 0)
					addPlayList(69); // on the right
			}
		}
	}
}
