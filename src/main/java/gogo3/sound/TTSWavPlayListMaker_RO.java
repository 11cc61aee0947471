/*
 * Builds spoken distance and turn announcements by appending XML play entries that name
 * pre-recorded WAV clips to the play list held by TTSPlayListMaker. Each guide* override picks a
 * lead-in clip from the distance and the nCode value, calls makeDistPlayList for the distance,
 * then appends the clips for the manoeuvre. makeDistPlayList rounds the distance, stores its
 * digits in m_aryNumericList, and feeds them from the highest place down to addNumToPlayList.
 * addNumToPlayList uses m_bPreSuccess to pass state from one place to the next, deciding whether
 * tens and units are voiced as one clip (0–19) or as a multiple of ten plus a unit.
 * getNumericVoiceIndex maps a single number to its clip entry.
 */
package gogo3.sound;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

public class TTSWavPlayListMaker_RO extends TTSPlayListMaker {
	private static final String TAG = TTSWavPlayListMaker_RO.class.getSimpleName();

	/**
	 * Number of filled slots in m_aryNumericList, counting the decimal slot at index 0;
	 * makeDistPlayList resets it for each distance, and addNumToPlayList reads it to tell whether
	 * a tens or ten-thousands digit exists.
	 */
	public int m_nNumericList;
	/**
	 * Digits of the current distance: index 0 holds the single decimal digit, and indices 1 and up
	 * hold the integer digits, least significant first. For example, 1.3 becomes [3, 1] and 400
	 * becomes [0, 0, 0, 4].
	 */
	public int [] m_aryNumericList = new int[16];
	/**
	 * Carries the outcome of the previous, higher place into the next addNumToPlayList call. At
	 * index 2 or 5 it is false when the tens digit is 0 or 1, so the next lower place speaks tens
	 * and units as one combined number. It is set true before the digit loop, so a lone top digit
	 * takes the single-digit path.
	 */
	public boolean m_bPreSuccess;

	protected TTSWavPlayListMaker_RO(TTSMgr ttsMgr) {
		super(ttsMgr);
	}

	/**
	 * Appends one spoken distance, a rounded number followed by a unit clip, to the play list.
	 * Above 10 units only the whole number is spoken; up to 10 one decimal is kept; metric
	 * distances under 950 m become a multiple of 100 m. addNumToPlayList depends on
	 * m_nNumericList, m_aryNumericList and m_bPreSuccess, so all three are reset or filled here
	 * before any digit is voiced.
	 */
	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter) {
		Config config = getConfig();

		// Resets the digit state so nothing from an earlier call reaches this distance;
		// m_bPreSuccess starts true so a single integer digit is spoken on its own.
		m_nNumericList	= 0;
		m_bPreSuccess	= true;
		long ulTemp = 0, ulValue = 0;
		long ulNumericPart = 0, ulDecimalPart = 0;
		int j;

        //--------------------------------------------------------------------		//위치설정
		setStartIndex(getPlayListLength());
		// The start index is the play-list length before any distance entry is added, and the end
		// index is set at the end of the method. The entries appended between the two are exactly
		// the number and unit clips. Every caller in this file passes false for isAfter.
		setIsAfter(isAfter);

		// A DISTANCEUNIT value of 1 takes the metric path; any other value is converted to miles.
		if (config.DISTANCEUNIT == 1) {
			// From 950 m upward the distance is spoken in kilometres with one decimal; below that
			// it is rounded to whole hundreds of metres.
			if(lMeter >= 950)
			{
				float fTemp;

				// Adding 0.05 and truncating after multiplying by 10 rounds to the nearest tenth.
				// For example, 1260 m gives 1.26, then (1.31 * 10) = 13.1, truncated to 13, giving
				// 1.3. The integer part is 1 and the decimal is round(0.3 * 10) = 3. Math.round
				// absorbs float error such as 0.2999.
				fTemp	= ((float)lMeter/(float)1000.0);
				fTemp	= (float)((long)((fTemp + 0.05f) * 10))/10;
				ulValue	= (long)(fTemp);
				// Values above 10 keep only the integer part. For example, 12.3 km is spoken as
				// 12.
				if(ulValue > 10)
					ulDecimalPart = 0;
				else
					ulDecimalPart = Math.round((fTemp - ulValue)*10);
			}
			else
			{
				// The cast applies before the multiplication, so the value is rounded to the
				// nearest hundred and then scaled. For example, 430 gives 4.3 + 0.5 = 4.8,
				// truncated to 4, giving 400. 450 gives exactly 5.0, so 500. Any value up to 949
				// gives at most 900.
				ulValue	= (long)((float)lMeter/100.0f + 0.5f) * 100;
				ulDecimalPart = 0;
			}
		} else { // EN_DISTANCE_UNIT_ENGLISH
			float fTemp;

			// The mile value from StringUtil.M_TO_MILE goes through the same tenth rounding and
			// the same above-10 rule as kilometres.
			fTemp	= (float)(StringUtil.M_TO_MILE(lMeter));
			fTemp	= (float)((long)((fTemp + 0.05f) * 10))/10;
			ulValue	= (long)(fTemp);
			if(ulValue > 10)
				ulDecimalPart = 0;
			else
				ulDecimalPart = Math.round((fTemp - ulValue)*10);
		}

		if (ulValue > 10)	ulDecimalPart = 0;

		// The decimal digit always occupies slot 0, even when it is 0; addNumToPlayList then
		// speaks no point in that case.
		m_aryNumericList[m_nNumericList] = (int)ulDecimalPart;
		m_nNumericList++;
		ulTemp = ulValue;

		// The do-while stores at least one digit, so a value of 0 still yields [0, 0] and is
		// spoken as the zero clip. Each pass stores the lowest remaining digit. For example, 25
		// gives 5 and then 2.
		do
		{
			ulNumericPart = ulTemp % 10;
			m_aryNumericList[m_nNumericList] = (int)ulNumericPart;
			m_nNumericList++;
			ulTemp = ulTemp / 10;
		} while (ulTemp >= 1);

		// Places must be voiced from the highest index down, because each addNumToPlayList call
		// reads the m_bPreSuccess value left by the place above it. For example, 15 is list [0, 5,
		// 1]: index 2 sets false, so index 1 voices 15 as one clip, and index 0 adds nothing.
		for (j = m_nNumericList - 1; j >= 0; j--)
		{
			addNumToPlayList(j); 
		}

		// The unit clip depends on getTotalDist() being exactly 1 or 0.1f, which selects TTSF31 or
		// TTSF34; any other value gives TTSF32 or TTSF35.
		float fTotalDist = getTotalDist();
		if (getConfig().DISTANCEUNIT == 1) {
			if (lMeter >= 950) {
				if (fTotalDist == 1 || fTotalDist == 0.1f)	{
					addTTSPlayList("  <play file=\"TTSF31.wav\"/>"); //킬롬채
				}
				else {
					addTTSPlayList("  <play file=\"TTSF32.wav\"/>"); //킬롬채
				}
			} else  {
				// Under 950 m the metric unit is always TTSF33, whatever getTotalDist() returns.
				addTTSPlayList("  <play file=\"TTSF33.wav\"/>"); //킬롬채
			}
		} else { // EN_DISTANCE_UNIT_ENGLISH
			if (fTotalDist == 1 || fTotalDist == 0.1f) {
				addTTSPlayList("  <play file=\"TTSF34.wav\"/>"); //마일 채
			}
			else {
				addTTSPlayList("  <play file=\"TTSF35.wav\"/>"); //마일 채
			}
		}

        //--------------------------------------------------------------------		//위치설정
		setEndIndex(getPlayListLength());
	}

	/**
	 * Re-route, highlight and speed-warning prompts each append a single fixed clip with no
	 * distance.
	 */
	@Override
	public void guideReroute()  {
		{   
			addTTSPlayList("  <play file=\"TTSF82.wav\"/>"); // 재검색          
		} 
	}

	@Override
	public void guideHighLight()  {
		{   
			addTTSPlayList("  <play file=\"TTSF83.wav\"/>");           
		} 
	}

	@Override
	public void guideSpeedWarning()  {    
		addTTSPlayList("  <play file=\"TTSF81.wav\"/>");  //과속주의
	}

	/**
	 * Appends TTSF70 and then the distance. Only lMeter affects the output, and a distance of 0 is
	 * spoken as the zero clip.
	 */
	@Override
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) {

		addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
		makeDistPlayList(false, lMeter);
	}

	/**
	 * With lMeter 0 only the turn clip TTSF39 is appended, preceded by TTSF60 when bNextHint is
	 * set. Otherwise a lead-in, the distance and the turn clip follow one another. When nCode is
	 * -1 the lead-in and trailing clips depend on the thresholds 724 and 8047; any other nCode
	 * always gets TTSF61 before the distance.
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bNextHint) {

		if(lMeter == 0){
			if (bNextHint) {                
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음		
			}
			addTTSPlayList("  <play file=\"TTSF39.wav\"/>"); // 좌회전          
		} else {
			// Under 724 the lead-in is TTSF61; from 724 upward it is TTSF70. For example, 3000
			// gives TTSF70, the distance, TTSF60, TTSF39. 9000 gives TTSF70, the distance, TTSF70
			// again, TTSF60, TTSF39.
			if(nCode == -1) {
				if(lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 003.잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");

				makeDistPlayList(false, lMeter);
				// Only above 8047 is TTSF70 repeated after the distance, so those distances have
				// it on both sides of the number.
				if(lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");

				if(lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF39.wav\"/>"); // 좌회전
			} else {
				// For any nCode other than -1 the sequence is fixed: TTSF61, distance, turn clip,
				// with no TTSF60 regardless of the distance.
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 003.잠시 후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF39.wav\"/>"); // 좌회전
			}
		}
	}

	/**
	 * Same structure and thresholds as guideLeft; only the manoeuvre clip differs (TTSF40).
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bNextHint) {

		if(lMeter == 0){
			if (bNextHint) {                
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음         
			}
			addTTSPlayList("  <play file=\"TTSF40.wav\"/>"); // 우회전
		} else {
			if(nCode == -1) {
				if(lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");

				makeDistPlayList(false, lMeter);
				if(lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");

				if(lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF40.wav\"/>"); // 우회전
			} else {
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF40.wav\"/>"); // 우회전
			}
		}
	}

	/**
	 * Follows the common three-way lead-in used by most manoeuvres: above 8047 TTSF70, under 724
	 * TTSF61, otherwise TTSF69. For example, 500 gives TTSF61, the distance, TTSF43. 2000 gives
	 * TTSF69, the distance, TTSF60, TTSF43. Exactly 724 falls in the middle band and gets TTSF60.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)  {

		if (lMeter == 0)  {
			if (bNextHint)      {                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); //다음 명령 후                    
			}
			addTTSPlayList("  <play file=\"TTSF43.wav\"/>"); // 좌 방향        
		} else    {
			if (nCode == -1) {
				if ( lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 003.잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

				makeDistPlayList(false, lMeter);

				// TTSF60 is added for every distance from 724 upward, including those above 8047,
				// so it pairs with TTSF69 or TTSF70 but never with TTSF61.
				if ( lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF43.wav\"/>"); // 좌 방향
			} else {
				// With any nCode other than -1 the distance thresholds are ignored.
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 003.잠시 후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF43.wav\"/>"); // 좌 방향
			}
		}
	}

	/**
	 * Same flow as guideBearLeft with TTSF44 as the manoeuvre clip.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)   {

		if (lMeter == 0)  {
			if (bNextHint)   {
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); //다음 명령 후
			}
			addTTSPlayList("  <play file=\"TTSF44.wav\"/>"); // 우 방향
		}
		else
		{            
			if (nCode == -1)  {
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후
				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF44.wav\"/>"); // 우 방향
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF44.wav\"/>"); // 우 방향
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF45.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bNextHint) {

		if (lMeter == 0)  {
			if (bNextHint)   {
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF45.wav\"/>"); // 좌측 직진
		}  else        {
			if (nCode == -1)   {
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후
				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF45.wav\"/>"); // 좌측 직진
			}  else {
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF45.wav\"/>"); // 좌측 직진
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF46.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bNextHint) {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF46.wav\"/>"); // 우측 직진

		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF46.wav\"/>"); // 우측 직진
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF46.wav\"/>"); // 우측 직진
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF41.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)   {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF41.wav\"/>"); // 좌 유지
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF41.wav\"/>"); // 좌 유지
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 003.잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF41.wav\"/>"); // 좌 유지
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF42.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)   {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF42.wav\"/>"); // 우측 유지
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF42.wav\"/>"); // 우측 유지
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF42.wav\"/>"); // 우측 유지
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF75.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme
	, boolean bNextHint)   {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF75.wav\"/>"); // 유턴 한 후
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF75.wav\"/>"); // 유턴 한 후
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF75.wav\"/>"); // 유턴 한 후
			}
		}

	}

	/**
	 * Same three-way lead-in flow, ending in TTSF47.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme
	, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme
	, boolean bNextHint)   {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF47.wav\"/>"); // 왼쪽 램프
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if ( lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF47.wav\"/>"); // 곧 램프
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF47.wav\"/>"); // 곧 램프
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF48.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme
	, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme
	, boolean bNextHint)   {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF48.wav\"/>"); // 곧 램프
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후
				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음 명령 후
				addTTSPlayList("  <play file=\"TTSF48.wav\"/>"); // 곧 램프
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF48.wav\"/>"); // 곧 램프
			}
		}
	}

	/**
	 * Same three-way lead-in flow, but the manoeuvre takes two clips, TTSF71 and then TTSF72, in
	 * every branch.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
			addTTSPlayList("  <play file=\"TTSF72.wav\"/>"); // 좌측 진입로
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음 명령 후

				addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
				addTTSPlayList("  <play file=\"TTSF72.wav\"/>"); // 좌측 진입로
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
				addTTSPlayList("  <play file=\"TTSF72.wav\"/>"); // 좌측 진입로
			}
		}
	}

	/**
	 * Mirror of guideRampLeft; the second clip is TTSF73.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme
	, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
			addTTSPlayList("  <play file=\"TTSF73.wav\"/>"); // 우측 진입로

		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음 명령 후

				addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
				addTTSPlayList("  <play file=\"TTSF73.wav\"/>"); // 우측 진입로
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF71.wav\"/>"); // 진입로
				addTTSPlayList("  <play file=\"TTSF73.wav\"/>"); // 우측 진입로
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF49.
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF49.wav\"/>"); // 로터리
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>"); // 길게 후

				makeDistPlayList(false, lMeter);

				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF49.wav\"/>"); // 로터리
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후

				makeDistPlayList(false, lMeter);

				addTTSPlayList("  <play file=\"TTSF49.wav\"/>"); // 로터리
			}
		}
	}

	/**
	 * Speaks only the exit-number clip, with no lead-in and no distance.
	 */
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt
	, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint)  {

		String ulExitIndex;

    	        // Exit numbers 1 to 10 map in order to TTSF50 through TTSF59. The entries lack the
    	        // two leading spaces, so they are prefixed when added.
    	        switch((int) lExitNum) {
    	            case 1:
    	            	ulExitIndex = "<play file=\"TTSF50.wav\"/>";		// "1번째 출구"
    	            break;
    	            case 2:
    	            	ulExitIndex = "<play file=\"TTSF51.wav\"/>";		// "2번째 출구"

    	            break;
    	            case 3:
    	            	ulExitIndex = "<play file=\"TTSF52.wav\"/>";		// "3번째 출구"

    	            break;
    	            case 4:
    	            	ulExitIndex = "<play file=\"TTSF53.wav\"/>";		// "4번째 출구"

    	            break;
    	            case 5:
    	            	ulExitIndex = "<play file=\"TTSF54.wav\"/>";		// "5번째 출구"

    	            break;
    	            case 6:
    	            	ulExitIndex = "<play file=\"TTSF55.wav\"/>";		// "6번째 출구"

    	            break;
    	            case 7:
    	            	ulExitIndex = "<play file=\"TTSF56.wav\"/>";		// "7번째 출구"

    	            break;
    	            case 8:
    	            	ulExitIndex = "<play file=\"TTSF57.wav\"/>";		// "8번째 출구"

    	            break;
    	            case 9:
    	            	ulExitIndex = "<play file=\"TTSF58.wav\"/>";		// "9번째 출구"

    	            break;
    	            case 10:
    	            	ulExitIndex = "<play file=\"TTSF59.wav\"/>";		// "10번째 출구"
    	            break;
    	            // Any exit number outside 1 to 10, including 0 or a negative value, falls back
    	            // to the clip for exit 1.
    	            default:
    	            	ulExitIndex = "<play file=\"TTSF50.wav\"/>";		// "1번째 출구"
    	            break;
    	        	
                }
		// At distance 0 the exit clip is added only together with TTSF60 when bNextHint is set;
		// without the hint this call adds nothing.
		if (lMeter == 0)
		{
			if (bNextHint)	{
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음명령 후
				addTTSPlayList("  " +  ulExitIndex);
			}
		}
		else
		{
			// At any non-zero distance the exit clip is added alone, whatever nCode is.
			addTTSPlayList("  " +  ulExitIndex);
		}
	}

	/**
	 * Same three-way lead-in flow; the manoeuvre is the pair TTSF85 then TTSF91.
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
            {                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
            }
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
				makeDistPlayList(false, lMeter);
				if (lMeter >= 724)
		        {
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
		        }
				addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF85.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF91.wav\"/>");
			}
		}
	}

	/**
	 * Same flow as guideEnterHighway, except the second clip is TTSF89 instead of TTSF91.
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>"); // 고속도로 진입
			addTTSPlayList("  <play file=\"TTSF89.wav\"/>"); // 터널
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
				makeDistPlayList(false, lMeter);
				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF85.wav\"/>"); // 고속도로 진입
				addTTSPlayList("  <play file=\"TTSF89.wav\"/>"); // 터널

			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF85.wav\"/>"); // 고속도로 진입
				addTTSPlayList("  <play file=\"TTSF89.wav\"/>"); // 터널
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF78.
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint)  {

		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF78.wav\"/>"); // 페리탑승
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

				makeDistPlayList(false, lMeter);
				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>"); // 다음명령후
				addTTSPlayList("  <play file=\"TTSF78.wav\"/>");
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF78.wav\"/>");
			}
		}
	}

	/**
	 * Same three-way lead-in flow, ending in TTSF79.
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint)  {
		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
		}
		else
		{
			if (nCode == -1)
			{
				if (lMeter > 8047)
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				else if( lMeter < 724)
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				else
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

				makeDistPlayList(false, lMeter);
				if (lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
			}
			else
			{
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF79.wav\"/>");
			}
		}
	}

	/**
	 * At non-zero distance nCode is not checked, and the order differs from the other manoeuvres:
	 * TTSF93 first, then TTSF61, and the distance last. At distance 0, TTSF92 precedes TTSF93.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint)  {
		
		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");                    
			}
			addTTSPlayList("  <play file=\"TTSF92.wav\"/>"); // 톨게이트. 통과
			addTTSPlayList("  <play file=\"TTSF93.wav\"/>");
		}
		else
		{
			addTTSPlayList("  <play file=\"TTSF93.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>"); // 잠시 후
			makeDistPlayList(false, lMeter);
		}
	}

	/**
	 * Like the other manoeuvres, but the closing clips also depend on the side reported for the
	 * via point. At distance 0 it uses TTSF63 then TTSF66; otherwise TTSF62 then TTSF66 after the
	 * distance.
	 */
	@Override
	public void guideViaPointArrive(final PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)  {
		int[] blDegree10 = new int[1];
		int lDegree10 = 0;

		// The native call writes its result into the single slot of blDegree10, which is then
		// copied out; the array must have at least one element.
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		lDegree10 = blDegree10[0];
		if (lMeter == 0)
		{
			if (bNextHint)	{
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}
			addTTSPlayList("  <play file=\"TTSF63.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF66.wav\"/>");
			// A negative degree adds TTSF67 and a positive one adds TTSF68. Exactly 0 adds neither
			// side clip, so the announcement ends with TTSF66.
			if(lDegree10<0)	{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
			}
			else if(lDegree10>0)	{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
			}
		}
		else {
			if (nCode == -1) {
				if (lMeter > 8047) {
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				}
				else if (lMeter < 724) {
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				}
				else {
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
				}

				makeDistPlayList(false, lMeter);
				if (lMeter >= 724) {
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
				}

				addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF66.wav\"/>");

				if (lDegree10 < 0) {
					addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
				}
				else if (lDegree10 > 0) {
					addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
				}
			}
			else {
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");

				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF66.wav\"/>");

				if (lDegree10 < 0) {
					addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
				}
				else if (lDegree10 > 0) {
					addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
				}
			}
		}
	}

	/**
	 * Same structure as guideViaPointArrive, but TTSF64 replaces TTSF66. The degree comes from the
	 * destination point of pathIndex, so pathIndex must not be null here.
	 */
	@Override
	public void guideDestArrive(final PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)  {
		ENPOINT pt = pathIndex.GetDestPoint();
		int[] blDegree10 = new int[1];
		int lDegree10 = 0;
		// The destination point is turned into bytes by StringUtil.ENPOINT2Byte before the native
		// call, which writes the degree into blDegree10[0].
		byte[] toby = StringUtil.ENPOINT2Byte(pt);

		EnNavCore2Activity.GetDegreeOfDestinationOnPath(toby, blDegree10);
		lDegree10 = blDegree10[0];
		StringUtil.getCurrentLocationInfo();
		if (lMeter == 0)
		{
			if (bNextHint)
			{                    
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			}

			addTTSPlayList("  <play file=\"TTSF63.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF64.wav\"/>");

			// The sign of the degree chooses the side clip exactly as in guideViaPointArrive; 0
			// adds no side clip.
			if (lDegree10 < 0)	{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
			}
			else if(lDegree10 > 0)	{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
			}
		}
		else {
			if(nCode == -1) {
				if(lMeter > 8047) {
					addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
				}
				else if(lMeter < 724) {
					addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				}
				else {
					addTTSPlayList("  <play file=\"TTSF69.wav\"/>");
				}

				makeDistPlayList(false, lMeter);
				if(lMeter >= 724)
					addTTSPlayList("  <play file=\"TTSF60.wav\"/>");

				addTTSPlayList("  <play file=\"TTSF62.wav\"/>");
				addTTSPlayList("  <play file=\"TTSF64.wav\"/>");

				if(lDegree10 < 0) {
					addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
				}
				else if(lDegree10 > 0) {
					addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
				}
			}
			else {
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
				makeDistPlayList(false, lMeter);
				addTTSPlayList("  <play file=\"TTSF62.wav\"/>");   //001.전방
				addTTSPlayList("  <play file=\"TTSF64.wav\"/>");   //002.목적지

				if(lDegree10 < 0) {
					addTTSPlayList("  <play file=\"TTSF67.wav\"/>");
				}
				else if(lDegree10 > 0) {
					addTTSPlayList("  <play file=\"TTSF68.wav\"/>");
				}
			}
		}
	}

	/**
	 * Voices one slot of m_aryNumericList; nIndex 0 is the decimal, 1 the units and upward to 6,
	 * the hundred-thousands. It reads the m_bPreSuccess value left by the call for nIndex + 1 and
	 * sets it for the next lower slot, so calls must go from the top index down. Slots 2 and 5 add
	 * no clip themselves; they only decide how the slot below them is spoken.
	 */
	public void addNumToPlayList(int nIndex) {
		// A decimal of 0 adds nothing, so 12 is spoken without a point. A non-zero decimal adds
		// TTSF30 and then the digit. For example, 1.3 ends with TTSF30 followed by TTSF3.
		if (nIndex == 0) {
			if (m_aryNumericList[nIndex] == 0)	{
				m_bPreSuccess = false;
			}
			else {
				addTTSPlayList("  <play file=\"TTSF30.wav\"/>"); // 점
				addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
				m_bPreSuccess = true;
			}
		}
        // Slot 1 speaks the tens and units together. With a tens digit of 2 or more, the multiple
        // of ten and then the unit are added, the unit skipped when 0. For example, 25 gives
        // TTSF20 then TTSF5, and 40 gives TTSF22 alone.
        if (nIndex == 1) //일의 자리 (십의 자리와 함께 처리)
		{
		    if (m_bPreSuccess) //현재앞이 십, 백 자리가 작동했으면.
			 {
                // When the list has only two entries there is no tens digit, so the single unit is
                // spoken. A value of 0 gives the zero clip.
                if (m_nNumericList > 2) // 십의 단위 있다.   
            	  {
                    int temp = m_aryNumericList[nIndex + 1] * 10;
                   addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp)); //십의 단위
                   if (m_aryNumericList[nIndex] != 0) {
                        addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex])); //일의 단위
                    }
                }
                else
                {
                    {
                        addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));//단위
                    }
                }
            }
            else
            {
                // When slot 2 held 0 or 1, tens and units form one number from 0 to 19. For
                // example, 15 gives TTSF15. A result of 0, as in 400, adds nothing, so no trailing
                // zero is spoken.
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex];
                if (temp  != 0)
                {
                    addTTSPlayList("  "  +  getNumericVoiceIndex( nIndex, temp ));
                }
            }
            m_bPreSuccess = true;
        }
        else if (nIndex == 2)
        {
            // Only records whether the tens digit is 2 or more; slot 1 does the speaking.
            if (m_aryNumericList[nIndex] < 2)
                m_bPreSuccess = false;
            else
                m_bPreSuccess = true;
        }
        else if (nIndex == 3) //hundred
        {
            // A zero hundreds digit adds nothing and leaves m_bPreSuccess as it was; slot 2 then
            // sets it anew.
            if (m_aryNumericList[nIndex] != 0)
            {
                // && binds before ||, so the digit is spoken unless it is 1 with non-zero lower
                // digits. For example, 400 gives TTSF4 then TTSF28, and 100 gives TTSF1 then
                // TTSF28. 150 gives only TTSF28, followed by the fifty clip.
                if (m_aryNumericList[nIndex] != 1 || m_aryNumericList[nIndex - 1] == 0 && m_aryNumericList[nIndex - 2] == 0)
                {
                    addTTSPlayList( "  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex] ) );
                }
                addTTSPlayList("  <play file=\"TTSF28.wav\"/>"); //백
                m_bPreSuccess = true;
            }
        }
        else if (nIndex == 4) //thousand
        {
            // Slot 4 mirrors slot 1 for the thousands group, using slot 5 as its tens digit and
            // reading m_nNumericList > 5 to know whether slot 5 exists.
            if (m_bPreSuccess) //현재 앞이 천. 백 자리가 작동했으면.
            {
                if (m_nNumericList > 5) //천의 단위  
                {
                    int temp = m_aryNumericList[nIndex + 1] * 10; //천의 단위
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, temp));
                    if (m_aryNumericList[nIndex] != 0) {
                        addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                    }
                }
                else
                {
                    addTTSPlayList("  " + getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex]));
                }
            }
            else
            {
                // As in slot 1, a tens digit of 0 or 1 makes one number from 0 to 19. For example,
                // 12000 voices TTSF12 before the thousand clip.
                int temp = m_aryNumericList[nIndex + 1] * 10 + m_aryNumericList[nIndex] ;
                if (temp  != 0)
                {
                    addTTSPlayList("  "  +  getNumericVoiceIndex( nIndex, temp ));
                }
            }

            // The thousand clip TTSF29 is appended after this group in every case, even when the
            // combined number is 0 and no digit was spoken.
            addTTSPlayList( "  <play file=\"TTSF29.wav\"/>" ); // 천

            m_bPreSuccess = true;
        }
        else if (nIndex == 5)
        {
            // Like slot 2, this only records whether the ten-thousands digit is 2 or more, for
            // slot 4 to read.
            if (m_aryNumericList[nIndex] < 2)
            {
                m_bPreSuccess = false;
            }
            else
            {
                m_bPreSuccess = true;
            }
        }
        else if (nIndex == 6)
        {
            // Slot 6 follows the same skip-the-one rule as the hundreds slot, but it checks slots
            // 5 and 4 and is followed by TTSF29 rather than TTSF28.
            if (m_aryNumericList[nIndex] != 1 || m_aryNumericList[nIndex - 1] == 0 && m_aryNumericList[nIndex - 2] == 0)
            {
                addTTSPlayList("  "  +  getNumericVoiceIndex(nIndex, m_aryNumericList[nIndex] ));
            }
            addTTSPlayList(  "  <play file=\"TTSF29.wav\"/>" ); //천
            m_bPreSuccess = true;
        }
	}

	/**
	 * Maps a number to its clip entry: 0 to 20 map to TTSF0 through TTSF20, each multiple of ten
	 * from 30 to 90 maps to TTSF21 through TTSF27, 100 maps to TTSF28 and 1000 to TTSF29. The
	 * returned string has no leading spaces, so callers prefix them; nIndex does not affect the
	 * result.
	 */
	public String getNumericVoiceIndex(int nIndex, int lNum) {
		 String stNum = null;
	        if (lNum == 1)
	            stNum = "<play file=\"TTSF1.wav\"/>"; //하나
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

	        // Any value not matched above, such as 21 or a negative number, leaves stNum null.
	        return stNum;
	}    
} // end of Class TTSWavPlayListMaker_RO
