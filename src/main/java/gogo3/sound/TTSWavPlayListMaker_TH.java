package gogo3.sound;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Builds Thai voice guidance as a sequence of wav play entries, appended in speaking order through
 * addTTSPlayList.
 */
public class TTSWavPlayListMaker_TH extends TTSPlayListMaker
{
    private static final String TAG=TTSWavPlayListMaker_TH.class.getSimpleName();

	/**
	 * Holds the decimal in slot 0 and the integer digits from the ones place upward, refilled on
	 * each call.
	 */
	public int[] m_aryNumericList;
	/**
	 * Counts the filled slots, which is 1 plus the number of integer digits. Values above 2 and
	 * above 5 mean a tens or a ten-thousands place exists.
	 */
	public int m_nNumericList;
	/**
	 * Carries state from one place to the next lower place. False tells the next step to merge
	 * tens and ones into a single clip.
	 */
	public boolean m_bPreSuccess;
	
	protected TTSWavPlayListMaker_TH(TTSMgr ttsmgr) {
		super(ttsmgr);
		m_aryNumericList = new int[16];
	}

	/**
	 * Appends the spoken distance: digits, an optional point and decimal, then the unit clip.
	 * Below 950 m it rounds to 100 m; otherwise it rounds to one decimal of km or mile.
	 */
	public void makeDistPlayList(boolean isAfter, long lMeter) {
        Config config= this.getConfig();

        m_nNumericList = 0;
		// The flag must start true so that a number whose highest step is index 1 or 4 takes the
		// plain-digit path.
		m_bPreSuccess = true;

		LogUtil.logGuidance("[makeDistPlayList][TTSWavPlayListMaker_TH] Start !! --- isAfter == " + isAfter + ", lMeter == " + lMeter);

		long nInteger, nDecimal;
		int nIndex;

		// setIndex
		setStartIndex (getPlayListLength());
        // The start index is recorded before any clip is added and the end index after the unit
        // clip, so the pair brackets exactly this method's clips. Every caller in this class
        // passes isAfter false.
        setIsAfter(isAfter);

		if (config.DISTANCEUNIT == 1) { // Meter
			if (lMeter >= 950) {
				float fKilo = lMeter / 1000.0f;
				// Rounds half up to one decimal. Example: 1234 m becomes 1.234 + 0.05 = 1.284,
				// then 12, then 1.2 km.
				fKilo = (long)((fKilo+0.05f) * 10) / 10.0f;
				nInteger = (long)fKilo;
				// The decimal is dropped only when the integer part is strictly above 10: 12.3 is
				// read as 12, but 10.5 keeps its decimal. Math.round, rather than a cast, absorbs
				// float residue such as 0.2000000476 * 10.
				if (nInteger > 10) nDecimal = 0; 
				else nDecimal = Math.round((fKilo-nInteger) * 10);
			}
			else {
				// Below 950 m only whole hundreds are spoken. The cast happens before the * 100:
				// 449 becomes 4.99, then 4, then 400; 450 becomes 500; anything under 50 becomes
				// 0.
				nDecimal = 0;
				// 100m 단위로 반올림
				nInteger = (long)(lMeter / 100.0f + 0.5f) * 100;
			}
		}
		else { // Mile
			float fMile = StringUtil.M_TO_MILE(lMeter);
			// Uses the same tenth rounding as the km branch, but with no short-distance case.
			// Small distances are therefore read in tenths of a mile with 0 as the integer part.
			fMile = (long)((fMile+0.05f) * 10) / 10.0f;
			nInteger = (long)fMile;
			if (nInteger > 10) nDecimal = 0; 
			else nDecimal = Math.round((fMile-nInteger) * 10);
		}

		if (nInteger > 10) nDecimal = 0;

		LogUtil.logGuidance("[makeDistPlayList][TTSWavPlayListMaker_TH] " + "Result Distance : " + nInteger + "." + nDecimal);
		
		// Mapping control
		m_aryNumericList[m_nNumericList] = (int)nDecimal; // Binding Decimal
		// Slot 0 holds the decimal, and the integer digits follow from the ones place upward.
		m_nNumericList++;

		// The do-while always writes at least one integer digit, so a 0 distance still gives
		// [decimal, 0]. Sixteen slots allow at most 15 integer digits.
		do {
			long nNum = (nInteger % 10);	
			m_aryNumericList[m_nNumericList] = (int)nNum;
			m_nNumericList++;
			nInteger /= 10;
		} while (nInteger >= 1);		

		// Add Numeric TTS File
		for (nIndex=m_nNumericList-1; nIndex>=0; nIndex--){
			// Digits must be added from the most significant down, because indices 2 and 5 set
			// m_bPreSuccess, which indices 1 and 4 then read.
			addNumToPlayList(nIndex); 
		}

		// Add "km" or "mile" TTS File
		float fTotalDist = getTotalDist();
		
		if (config.DISTANCEUNIT == 1) { // Meter
			if (lMeter >= 950) {
				// This is an exact float comparison on getTotalDist(). Exactly 1.0 or 0.1 selects
				// TTSF31 or TTSF34; any other value selects TTSF32 or TTSF35.
				if (fTotalDist == 1.0f || fTotalDist == 0.1f)
					addTTSPlayList("  <play file=\"TTSF31.wav\"/>"); // กิโลเมตร
				else
					addTTSPlayList("  <play file=\"TTSF32.wav\"/>"); // กิโลเมตร
			}
			else {
				addTTSPlayList("  <play file=\"TTSF33.wav\"/>"); // เมตร
			}
		}
		else { // Mile
			
			if (fTotalDist == 1.0f || fTotalDist == 0.1f)
				addTTSPlayList("  <play file=\"TTSF34.wav\"/>"); // ไมล์
			else
				addTTSPlayList("  <play file=\"TTSF35.wav\"/>"); // ไมล์ 
		}

		// setIndex
		setEndIndex (getPlayListLength());
	}

	public void guideReroute() {
		addTTSPlayList(" <play file=\"TTSF82.wav\"/>");		
	}

	public void guideHighLight() {
		addTTSPlayList(" <play file=\"TTSF83.wav\"/>");		
	}
	
	public void guideSpeedWarning() {
		addTTSPlayList(" <play file=\"TTSF81.wav\"/>");		
	}

	public void guideContinue(long lMeter,String szCurrentSt,String szCurrentStPhoneme) {
		// Always adds TTSF70 and then the distance; there is no 0 m case. The street arguments are
		// not read.
		addTTSPlayList(" <play file=\"TTSF70.wav\"/>");		

		// Add TTS File for Distance
		makeDistPlayList(false, lMeter);
	}

	/**
	 * This shows the shared shape of the guide methods. At 0 m only the maneuver clip is added,
	 * preceded by TTSF60 when bNextHint is set. With nCode -1 there is a distance-dependent
	 * lead-in, and TTSF60 is added from 724 m. Any other nCode gives TTSF61, the distance and the
	 * maneuver clip. The street and sign arguments are not read.
	 */
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF39.wav\"/>");	
		}
		else if (nCode == (long)-1){
			// This lead-in has only two bands, TTSF61 below 724 m and TTSF70 from 724 m. Above
			// 8047 m, TTSF70 is added again after the distance.
			if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	

			// Add TTS File for Distance
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF39.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			addTTSPlayList(" <play file=\"TTSF39.wav\"/>");	
		}
	}

	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] Start !!");
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] nCode = " + nCode);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] lMeter = " + lMeter);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] szNextSt = " + szNextSt);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] szNextStPhoneme + " + szNextStPhoneme);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] szSign + " + szSign);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] szSignPhoneme + " + szSignPhoneme);
		LogUtil.logGuidance("[guideRight][TTSWavPlayListMaker_TH] bNextHint + " + bNextHint);


		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF40.wav\"/>");	
		}
		else if (nCode == (long)-1){
			// Uses the same two-band lead-in as guideLeft.
			if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	

			// Add TTS File for Distance
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF40.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF40.wav\"/>");	

		}
	}
	
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF43.wav\"/>");	
		}
		else if (nCode == (long)-1){
			// Three bands, tested in this order: above 8047 m gives TTSF70, below 724 m gives
			// TTSF61, and 724 to 8047 m inclusive gives TTSF69.
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF43.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF43.wav\"/>");	

		}
	}
	
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF44.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF44.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF44.wav\"/>");	

		}
	}
	
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF45.wav\"/>");	
		}
		else if (nCode == (long)-1){
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF45.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF45.wav\"/>");	
		}
	}
	
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF46.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF46.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF46.wav\"/>");	
		}
	}
	
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)	{
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS file for Guide 
			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
	}
	
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)	{
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS file for Guide 
			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
	}
	
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint){
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF75.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF75.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF75.wav\"/>");	
		}
	}
	
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF47.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF47.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF47.wav\"/>");	
		}
	}
	
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF48.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF48.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF48.wav\"/>");	
		}
	}
	
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)	{
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			// Ramp guidance uses the same maneuver clips as keep guidance: TTSF41 here and TTSF42
			// in guideRampRight.
			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS file for Guide 
			addTTSPlayList(" <play file=\"TTSF41.wav\"/>");	
		}
	}
	
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)	{
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724)	
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF71.wav\"/>");		
			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF42.wav\"/>");	
		}
	}
	
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF49.wav\"/>");	
		}
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF49.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS file for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS for  Guide 
			addTTSPlayList(" <play file=\"TTSF49.wav\"/>");	
		}
	}
	
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) {
		String ulExitIndex;
		
		// lExitNum is cast to int. Values 1 to 10 map to TTSF50 through TTSF59; any other value,
		// including 0, falls back to TTSF50.
		switch ((int)lExitNum) {
		case 1:		 ulExitIndex = "<play file=\"TTSF50.wav\"/>"; break;
		case 2:	 	 ulExitIndex = "<play file=\"TTSF51.wav\"/>"; break;
		case 3:	 	 ulExitIndex = "<play file=\"TTSF52.wav\"/>"; break;
		case 4:	 	 ulExitIndex = "<play file=\"TTSF53.wav\"/>"; break;
		case 5:	 	 ulExitIndex = "<play file=\"TTSF54.wav\"/>"; break;
		case 6:	 	 ulExitIndex = "<play file=\"TTSF55.wav\"/>"; break;
		case 7:	 	 ulExitIndex = "<play file=\"TTSF56.wav\"/>"; break;
		case 8:	 	 ulExitIndex = "<play file=\"TTSF57.wav\"/>"; break;
		case 9:	 	 ulExitIndex = "<play file=\"TTSF58.wav\"/>"; break;
		case 10:	 ulExitIndex = "<play file=\"TTSF59.wav\"/>"; break;
		default:	ulExitIndex = "<play file=\"TTSF50.wav\"/>"; break;
		}	
		
		// At 0 m the exit clip is added only with bNextHint, so without it nothing is appended.
		// nCode is never read and no distance is spoken.
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
				addTTSPlayList(" " + ulExitIndex);
			}
		}
		else {
			addTTSPlayList(" " + ulExitIndex);
		}
	}

	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint) {
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			}
			
			// TTSF85 comes before TTSF91 in all three branches. guideEnterTunnel pairs the same
			// TTSF85 with TTSF89.
			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF91.wav\"/>");	
		}
		else if (nCode == (long)-1){
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF91.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF91.wav\"/>");	
		}
	}
	
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint) 			
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	
			
			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>");	
		}
		else if (nCode == (long)-1){
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			addTTSPlayList(" <play file=\"TTSF85.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF89.wav\"/>");	
		}
	}

	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF78.wav\"/>");	
		}
		else if (nCode == (long)-1){
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF78.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			addTTSPlayList(" <play file=\"TTSF78.wav\"/>");	
		}
	}
	
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF79.wav\"/>");	
		}
		else if (nCode == (long)-1){
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF79.wav\"/>");	
		}
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			addTTSPlayList(" <play file=\"TTSF79.wav\"/>");	
		}
	}
	
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint) {
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");
			addTTSPlayList(" <play file=\"TTSF92.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF93.wav\"/>");	
		}
		else {
			// At a non-zero distance TTSF93 comes first and TTSF92 is left out. nCode is not read,
			// so there is no three-band lead-in.
			addTTSPlayList(" <play file=\"TTSF93.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

		}
	}
	
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
		// The call fills this one-element array, and only its sign is used below.
		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");

			// At 0 m the opening clip is TTSF63; in the other branches it is TTSF62.
			addTTSPlayList(" <play file=\"TTSF63.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF66.wav\"/>");
			// A negative value adds TTSF67, a positive value adds TTSF68, and 0 adds neither.
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
		} 
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF66.wav\"/>");
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
			
		} 
		else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF66.wav\"/>");
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
			
		}
	}

	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) {
		// pathIndex is dereferenced here, so it must not be null. guideViaPointArrive does not
		// read it.
		ENPOINT pt = pathIndex.GetDestPoint();

		int[] blDegree10 = new int[1];
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		if (lMeter == 0) {
			if (bNextHint)
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");

			addTTSPlayList(" <play file=\"TTSF63.wav\"/>");	
			// Arrival at the destination uses TTSF64, where arrival at a via point uses TTSF66.
			addTTSPlayList(" <play file=\"TTSF64.wav\"/>");
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
			
		} 
		else if (nCode == (long)-1) {
			if (lMeter > 8047) // 5마일 이상일 때 ~하신 후
				addTTSPlayList(" <play file=\"TTSF70.wav\"/>");	
			else if (lMeter < 724)
				addTTSPlayList(" <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList(" <play file=\"TTSF69.wav\"/>");
			
			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);
			
			// Add TTS File for After Guide
			if (lMeter >= 724) // 0.45마일 이상일 때 
				addTTSPlayList(" <play file=\"TTSF60.wav\"/>");	

			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF64.wav\"/>");
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
			
		} else {
			addTTSPlayList(" <play file=\"TTSF61.wav\"/>");

			// Add TTS File for Distance 
			makeDistPlayList(false, lMeter);

			// Add TTS File for Guide 
			addTTSPlayList(" <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList(" <play file=\"TTSF64.wav\"/>");
			if (lDegree10 < 0)
				addTTSPlayList(" <play file=\"TTSF67.wav\"/>");	
			else if (lDegree10 > 0)
				addTTSPlayList(" <play file=\"TTSF68.wav\"/>");	
			
		}
	}
	
	//-------------------------------------------------------------------------------------
	public void addNumToPlayList(int nIndex) {
		// MAPPING CONTROL
		//	[0] decimal, [1] ones, [2] tens, [3] hundreds, [4] thousands, [5] ten thousands, [6] hundred thousands
		if (nIndex == 0) {
			// decimal digit: point + digit
			if (m_aryNumericList[nIndex] == 0) {
				// A zero decimal adds nothing. Index 0 is handled last, so this flag value is not
				// read again in the same pass.
				m_bPreSuccess = false;
			}
			else {
				// A non-zero decimal is spoken as the point clip followed by the digit: 1.2 gives
				// TTSF1, TTSF30, TTSF2.
				addTTSPlayList(" <play file=\"TTSF30.wav\"/>");		
				addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				m_bPreSuccess = true;
			}
		} 
		else if (nIndex == 1) {
			// ones digit, spoken together with the tens digit
			if (m_bPreSuccess) {
				if (m_nNumericList > 2) { // 10 이상일 때
					// With two or more integer digits and a tens digit of 2 or more, the tens are
					// spoken as one clip and the ones digit follows only if it is non-zero: 25
					// gives TTSF20, TTSF5, and 30 gives only TTSF21.
					int temp = m_aryNumericList[nIndex+1] * 10;
					if (temp != 0) {
						addTTSPlayList(" " + getNumericVoiceIndex(nIndex, temp));
					}
					if (m_aryNumericList[nIndex] != 0) {
						addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
					}
				}
				else {
					// With a single integer digit, the flag is still true from the reset in
					// makeDistPlayList, so the digit is spoken even when it is 0 (0.3 mile gives
					// TTSF0, TTSF30, TTSF3).
					addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				}
			} else {
				// Here the tens digit was 0 or 1, so tens and ones are merged into one value from
				// 0 to 19, e.g. 15 gives TTSF15. A merged 0 stays silent, so 300 ends after the
				// hundreds clip.
				int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
				if (temp != 0) {
					addTTSPlayList(" " + getNumericVoiceIndex(nIndex, temp));
				}
			}
			m_bPreSuccess = true;
		} 
		else if (nIndex == 2) {
			// tens digit: 0 or 1 is merged with the ones digit
			if (m_aryNumericList[nIndex] < 2) {
				// Clearing the flag tells index 1, which is handled right after this, to merge
				// this digit with the ones digit. This hand-off only works because the caller
				// walks from the highest place down.
				m_bPreSuccess = false;
			}
			else {
				m_bPreSuccess = true;
			}
		} 
		else if (nIndex == 3) {
			// hundreds digit
			if (m_aryNumericList[nIndex] != 0) {
				// A hundreds digit of 1 is left unspoken when tens or ones follow, so 110 gives
				// TTSF28 then TTSF10. Otherwise the digit comes before TTSF28, so 100 gives TTSF1,
				// TTSF28. A hundreds digit of 0 adds nothing and leaves m_bPreSuccess as it was.
				if (!(m_aryNumericList[nIndex] == 1 && (m_aryNumericList[nIndex-1] != 0 || m_aryNumericList[nIndex-2] != 0))) {
					addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				}
				addTTSPlayList(" <play file=\"TTSF28.wav\"/>"); // ร้อย
				m_bPreSuccess = true;
			}
		} 
		else if (nIndex == 4) {
			// thousands digit, spoken together with the ten thousands digit
			if (m_bPreSuccess) {
				if (m_nNumericList > 5) { // 10000 이상일 때
					// This mirrors index 1 one group higher: 25000 gives TTSF20, TTSF5, then
					// TTSF29.
					int temp = m_aryNumericList[nIndex+1] * 10;
					if (temp != 0) {
						addTTSPlayList(" " + getNumericVoiceIndex(nIndex, temp));
					}
					if (m_aryNumericList[nIndex] != 0) {
						addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
					}
				}
				else {
					addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				}
			} else {
				// Here the ten-thousands digit was 0 or 1, so it is merged with the thousands
				// digit into one clip: 15000 gives TTSF15, TTSF29.
				int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
				if (temp != 0) {
					addTTSPlayList(" " + getNumericVoiceIndex(nIndex, temp));
				}
			}
			// TTSF29 is added every time this step runs, that is, whenever the integer part has
			// four or more digits.
			addTTSPlayList(" <play file=\"TTSF29.wav\"/>"); // พัน
			m_bPreSuccess = true;
		} 
		else if (nIndex == 5) {
			// ten thousands digit: 0 or 1 is merged with the thousands digit
			if (m_aryNumericList[nIndex] < 2) {
				m_bPreSuccess = false;
			}
			else {
				m_bPreSuccess = true;
			}
		} 
		else if (nIndex == 6) {
			// hundred thousands digit
			if (!(m_aryNumericList[nIndex] == 1 && (m_aryNumericList[nIndex-1] != 0 || m_aryNumericList[nIndex-2] != 0))) {
				// Uses the same leading-1 rule as the hundreds step, followed by TTSF29. Indices
				// above 6 match no branch and add nothing.
				addTTSPlayList(" " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
			}
			addTTSPlayList(" <play file=\"TTSF29.wav\"/>");
			m_bPreSuccess = true;
		} 
	}
	
	/**
	 * Only 0 to 20, the tens 30 to 90, 100 and 1000 have clips. Any other value returns null, so
	 * callers must stay inside this set.
	 */
	public String getNumericVoiceIndex(int nIndex, int lNum) {
		String stNum = null;
		
		if (lNum == 1)
			stNum = "<play file=\"TTSF1.wav\"/>";
		else if (lNum == 2)
			stNum = "<play file=\"TTSF2.wav\"/>";
		else if (lNum == 3)
			stNum = "<play file=\"TTSF3.wav\"/>";
		else if (lNum == 4)
			stNum = "<play file=\"TTSF4.wav\"/>";
		else if (lNum == 5)
			stNum = "<play file=\"TTSF5.wav\"/>";
		else if (lNum == 6)
			stNum = "<play file=\"TTSF6.wav\"/>";
		else if (lNum == 7)
			stNum = "<play file=\"TTSF7.wav\"/>";
		else if (lNum == 8)
			stNum = "<play file=\"TTSF8.wav\"/>";
		else if (lNum == 9)
			stNum = "<play file=\"TTSF9.wav\"/>";
		else if (lNum == 10)
			stNum = "<play file=\"TTSF10.wav\"/>";
		else if (lNum == 11)
			stNum = "<play file=\"TTSF11.wav\"/>";
		else if (lNum == 12)
			stNum = "<play file=\"TTSF12.wav\"/>";
		else if (lNum == 13)
			stNum = "<play file=\"TTSF13.wav\"/>";
		else if (lNum == 14)
			stNum = "<play file=\"TTSF14.wav\"/>";
		else if (lNum == 15)
			stNum = "<play file=\"TTSF15.wav\"/>";
		else if (lNum == 16)
			stNum = "<play file=\"TTSF16.wav\"/>";
		else if (lNum == 17)
			stNum = "<play file=\"TTSF17.wav\"/>";
		else if (lNum == 18)
			stNum = "<play file=\"TTSF18.wav\"/>";
		else if (lNum == 19)
			stNum = "<play file=\"TTSF19.wav\"/>";
		else if (lNum == 20)
			stNum = "<play file=\"TTSF20.wav\"/>";
		else if (lNum == 30)
			stNum = "<play file=\"TTSF21.wav\"/>";	
		else if (lNum == 40)
			stNum = "<play file=\"TTSF22.wav\"/>";	
		else if (lNum == 50)
			stNum = "<play file=\"TTSF23.wav\"/>";	
		else if (lNum == 60)
			stNum = "<play file=\"TTSF24.wav\"/>";	
		else if (lNum == 70)
			stNum = "<play file=\"TTSF25.wav\"/>";	
		else if (lNum == 80)
			stNum = "<play file=\"TTSF26.wav\"/>";	
		else if (lNum == 90)
			stNum = "<play file=\"TTSF27.wav\"/>";	
		else if (lNum == 100)
			stNum = "<play file=\"TTSF28.wav\"/>";	
		else if (lNum == 1000)
			stNum = "<play file=\"TTSF29.wav\"/>";	
		else if (lNum == 0)
			stNum = "<play file=\"TTSF0.wav\"/>";

		return stNum;
	}
}
