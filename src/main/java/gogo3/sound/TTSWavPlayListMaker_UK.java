/*
 * Builds spoken route guidance as a sequence of play-file entries, each naming a recorded wav
 * clip, and appends them through addTTSPlayList inherited from TTSPlayListMaker. Each guide method
 * picks its clips from the manoeuvre, the distance left (lMeter), nCode and bNextHint, and hands
 * distances to makeDistPlayList. That method rounds the distance and splits it into digit slots in
 * m_aryNumericList. It then feeds those slots to addNumToPlayList from the highest place down to
 * the tenths digit. While doing so, m_bPreSuccess carries a decision from each place to the next
 * lower one, and the rules helpers pick one of three clip variants for unit, point and thousand
 * words from a number. The digit fields are per-instance state that makeDistPlayList resets on
 * entry, so two distance builds on one instance must not overlap.
 */
package gogo3.sound;

import com.config.Config;
import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.route.PathIndex;

/**
 * Wav-clip play list maker whose guide methods follow one shape: at zero metres an optional TTSF60
 * plus the manoeuvre clip; with nCode -1 a lead clip chosen by distance bands, the distance, then
 * the manoeuvre; otherwise TTSF61, the distance, then the manoeuvre.
 */
public class TTSWavPlayListMaker_UK extends TTSPlayListMaker{

	
	private static final String TAG = TTSWavPlayListMaker_UK.class.getSimpleName();

	/**
	 * Digit slots for the distance being spoken: slot 0 holds the tenths digit and slots 1 and up
	 * hold the integer digits, least significant first, so slot 1 is units, 2 tens, 3 hundreds and
	 * so on; 16 slots bound the digit count.
	 */
	public int m_aryNumericList[] = new int[16];
	/**
	 * Number of slots filled in m_aryNumericList by the current makeDistPlayList call;
	 * addNumToPlayList compares it against a place to tell whether a higher digit exists.
	 */
	public int m_nNumericList;
	/**
	 * Flag passed from one place to the next lower one: false after a tens or ten-thousands digit
	 * below 2 tells the following units or thousands step to speak the two digits as one number
	 * (10 to 19), and true lets it speak tens and units separately.
	 */
	public boolean m_bPreSuccess;
	
	protected TTSWavPlayListMaker_UK(TTSMgr ttsMgr) {
		super(ttsMgr);
	}

	/**
	 * Appends the spoken form of lMeter, which is its digits followed by a unit word, and marks
	 * the span with setStartIndex and setEndIndex around it. For example, 25000 m with
	 * DISTANCEUNIT 1 rounds to 25.0 and gives slots [0,5,2], spoken as the 20 clip then the 5
	 * clip, with the tenths step adding nothing because its digit is 0.
	 */
	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter) 
	{
		Config config = getConfig();
		long nInteger , nDecimal;
		
		// Reset the shared digit state so that leftovers from an earlier call cannot leak into
		// this one; a true flag also makes a lone units digit be spoken directly.
		m_nNumericList = 0;
		m_bPreSuccess = true;
		
		// The playlist length before anything is added becomes the start of the distance span; the
		// same measure after the unit word becomes its end.
		setStartIndex(getPlayListLength());
		setIsAfter(isAfter);
		// DISTANCEUNIT 1 works from metres directly; any other value converts through
		// StringUtil.M_TO_MILE and uses the same one-decimal rounding.
		if(config.DISTANCEUNIT == 1)
		{
			if(lMeter >= 950)
			{
				float fKilo = ((float)lMeter) / 1000f;
				// Round to one decimal by adding 0.05 and truncating tenths, e.g. 1234 m gives
				// 1.234, then 1.284, then 12 tenths, so 1.2 and digits 1 and 2.
				fKilo = (float)((long)((fKilo+0.05f) * 10f)) / 10f;
				nInteger = (long)fKilo;
				if(nInteger > 10)
					nDecimal = 0;
				else
					nDecimal = Math.round((fKilo - nInteger) * 10f);
			}
			else
			{
				nDecimal = 0;
				// Below 950 m the value is rounded to the nearest hundred with no decimal, e.g.
				// 437 gives 4.37 + 0.5 = 4.87, which truncates to 4 and yields 400; 949 gives 900.
				nInteger = ((long)(((float)lMeter)/100f + 0.5f))*100;
			}
		}
		else
		{
			// Same rounding as the metre branch at or above 950: e.g. 0.3 mile gives nInteger 0
			// and nDecimal 3, which is spoken as the 0 clip then the point word and the 3 clip.
			float fMile = StringUtil.M_TO_MILE(lMeter);
			fMile = (float)((long)((fMile+0.05f) * 10f)) / 10f;
			nInteger = (long)fMile;
			if(nInteger > 10)
				nDecimal = 0;
			else
				nDecimal = Math.round((fMile - nInteger) * 10f);
		}
		// Whole numbers above 10 are spoken without a decimal part
		if(nInteger > 10)	nDecimal = 0;

		// Slot 0 always holds the tenths digit, even when it is 0, so integer digits always start
		// at slot 1.
		m_aryNumericList[m_nNumericList++] = (int)nDecimal;
		// do-while so that at least one integer slot is written even when nInteger is 0; the units
		// step then speaks the 0 clip.
		do{
			long nNum = nInteger % 10;
			m_aryNumericList[m_nNumericList++] = (int)nNum;
			nInteger/=10;
		}while(nInteger >= 1);
		// Walk from the highest place down so that each place sees the flag left by the place
		// above it; the tenths slot is handled last.
		for(int i = m_nNumericList-1; i >= 0; --i)
		{
			addNumToPlayList(i);
		}
		
		
		// The unit word is chosen from getTotalDist truncated to a whole number rather than from
		// nInteger, e.g. 2.7 is passed as 2.
		float fTotalDist = getTotalDist();
		if(getConfig().DISTANCEUNIT == 1)
		{
			if(lMeter >= 950)
			{
				// Either outcome appends the kilometre form for the truncated total.
				if(fTotalDist == 1 || fTotalDist == 0.1f)
				{
				    addTTSPlayList("  " + rulesKilometerForUkrainian((long)fTotalDist));
				}
				else
				{
					addTTSPlayList("  " + rulesKilometerForUkrainian((long)fTotalDist));
				}
			}
			else
			{
				// Below 950 m, totals above 1, or equal to 1 or 0.1, take the kilometre form;
				// every other total takes the metre form.
				if(fTotalDist>1)
				{
					addTTSPlayList("  " + rulesKilometerForUkrainian((long)fTotalDist));
				}
				else if(fTotalDist == 1 || fTotalDist == 0.1f)
				{
					addTTSPlayList("  " + rulesKilometerForUkrainian((long)fTotalDist));
				}
				else
				{
					addTTSPlayList("  " + rulesMeterForUkrainian((long)fTotalDist));
				}
			}
		}
		else
		{
			// Miles pass the float total itself; rulesMilesForUkrainian truncates it.
			if(fTotalDist == 1 || fTotalDist == 0.1f)
			{
				addTTSPlayList("  " + rulesMilesForUkrainian(fTotalDist));
			}
			else
			{
				addTTSPlayList("  " + rulesMilesForUkrainian(fTotalDist));
			}
		}
		// Close the distance span now that the unit word is in place.
		setEndIndex(getPlayListLength());
	}
	
	/**
	 * Appends the single TTSF82 clip; it has no distance or branching.
	 */
	@Override
	public void guideReroute() 
	{
		addTTSPlayList("  <play file=\"TTSF82.wav\"/>");
	}
	
	/**
	 * Appends the single TTSF83 clip.
	 */
	@Override
	public void guideHighLight() 
	{
		addTTSPlayList("  <play file=\"TTSF83.wav\"/>");
	}

	/**
	 * Appends the single TTSF81 clip.
	 */
	@Override
	public void guideSpeedWarning() 
	{
		addTTSPlayList("  <play file=\"TTSF81.wav\"/>");
	}

	/**
	 * Appends TTSF70 followed by the distance; the street name arguments are not read.
	 */
	@Override
	public void guideContinue(long lMeter, String szCurrentSt, String szCurrentStPhoneme) 
	{
		addTTSPlayList("  <play file=\"TTSF70.wav\"/>");	
		makeDistPlayList(false, lMeter);
	}
	
	/**
	 * At zero metres, appends TTSF39, preceded by TTSF60 when bNextHint is set. With nCode -1, a
	 * 10000 m distance gives TTSF70, the distance, TTSF70 again, TTSF60 and TTSF39, while 500 m
	 * gives TTSF61, the distance and TTSF39. Any other nCode gives TTSF61, the distance and
	 * TTSF39.
	 */
	@Override
	public void guideLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{		
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF39.wav\"/>");	
		}
		else if(nCode == -1)
		{
			// Unlike most manoeuvres here, this lead has only two bands, so anything at or above
			// 724 m leads with TTSF70.
			if (lMeter < 724)					// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");	
			
			makeDistPlayList(false, lMeter);	
			// The second TTSF70 is added after the distance, so above 8047 m the list holds TTSF70
			// twice.
			if(lMeter>8047)						// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");	
			
			if(lMeter >= 724)					// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF39.wav\"/>");
		}
		else {		
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");	
			makeDistPlayList(false, lMeter);		
			addTTSPlayList("  <play file=\"TTSF39.wav\"/>");
		}	
	}
	
	/**
	 * Same layout as guideLeft, with TTSF40 as the closing manoeuvre clip.
	 */
	@Override
	public void guideRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
		}
		else if(nCode == -1)
		{
			if (lMeter < 724)					// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");	
			else
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");	
			
			makeDistPlayList(false, lMeter);	
			if(lMeter>8047)						// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");	
				
			if(lMeter >= 724)					// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
		}
		else {		
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");	
			makeDistPlayList(false, lMeter);		
			addTTSPlayList("  <play file=\"TTSF40.wav\"/>");
		}	
	}

	/**
	 * At zero metres, appends TTSF43, preceded by TTSF60 when bNextHint is set. With nCode -1, the
	 * lead is TTSF70 above 8047 m, TTSF61 below 724 m and TTSF69 in between, followed by the
	 * distance, then TTSF60 from 724 m up, then TTSF43.
	 */
	@Override
	public void guideBearLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF43.wav\"/>");	
		}
		else if(nCode == -1)
		{
			// Three lead bands in order: the test above 8047 runs first, so exactly 8047 m falls
			// to the TTSF69 band.
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF43.wav\"/>");
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);	
			addTTSPlayList("  <play file=\"TTSF43.wav\"/>");
		}									
	}

	/**
	 * Same three-band layout as guideBearLeft, closing with TTSF44.
	 */
	@Override
	public void guideBearRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF44.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF44.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF44.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF45.
	 */
	@Override
	public void guideSharpLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF45.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF45.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF45.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF46.
	 */
	@Override
	public void guideSharpRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF46.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF46.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF46.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF41.
	 */
	@Override
	public void guideKeepLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF41.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF41.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF41.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF42.
	 */
	@Override
	public void guideKeepRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF42.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF42.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF42.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF75.
	 */
	@Override
	public void guideUturn(long nCode, long lMeter, String szCurrentSt, String szCurrentStPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF75.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF75.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF75.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF47.
	 */
	@Override
	public void guideExitLeft(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF47.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF47.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF47.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF48.
	 */
	@Override
	public void guideExitRight(long nCode, long lMeter, String szExit, String szExitPhoneme, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF48.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF48.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF48.wav\"/>");							
		}	
	}

	/**
	 * Three-band layout whose manoeuvre is the pair TTSF71 then TTSF72, and that pair is appended
	 * in each branch.
	 */
	@Override
	public void guideRampLeft(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");		
			addTTSPlayList("  <play file=\"TTSF72.wav\"/>");		
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF72.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF72.wav\"/>");							
		}	
	}

	/**
	 * Three-band layout whose manoeuvre is the pair TTSF71 then TTSF73.
	 */
	@Override
	public void guideRampRight(long nCode, long lMeter, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bTowardForNext, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");		
			addTTSPlayList("  <play file=\"TTSF73.wav\"/>");		
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF73.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);
			addTTSPlayList("  <play file=\"TTSF71.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF73.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF49.
	 */
	@Override
	public void guideRoundAbout(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF49.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF49.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF49.wav\"/>");							
		}	
	}

	/**
	 * Appends only an exit-number clip, with no distance. Exits 1 to 10 map to TTSF50 through
	 * TTSF59, and any other number, including 0 or a negative value, falls back to TTSF50.
	 */
	@Override
	public void guideOrdinalExit(long nCode, long lMeter, long lExitNum, String szNextSt, String szNextStPhoneme, String szSign, String szSignPhoneme, boolean bNextHint) 
	{
		String ulExitIndex;
		// lExitNum is narrowed to int before the switch; values outside the cases take the default
		// branch.
		switch (((int) lExitNum))
		{
		case 1:ulExitIndex = "<play file=\"TTSF50.wav\"/>";
			break;
		case 2:ulExitIndex = "<play file=\"TTSF51.wav\"/>";
			break;
		case 3:ulExitIndex = "<play file=\"TTSF52.wav\"/>";
			break;
		case 4:ulExitIndex = "<play file=\"TTSF53.wav\"/>";
			break;
		case 5:ulExitIndex = "<play file=\"TTSF54.wav\"/>";
			break;
		case 6:ulExitIndex = "<play file=\"TTSF55.wav\"/>";
			break;
		case 7:ulExitIndex = "<play file=\"TTSF56.wav\"/>";
			break;
		case 8:ulExitIndex = "<play file=\"TTSF57.wav\"/>";
			break;
		case 9:ulExitIndex = "<play file=\"TTSF58.wav\"/>";
			break;
		case 10:ulExitIndex = "<play file=\"TTSF59.wav\"/>";
			break;
		default:ulExitIndex = "<play file=\"TTSF50.wav\"/>";
			break;
		}
		// At zero metres, nothing is appended unless bNextHint is set, in which case TTSF60
		// precedes the exit clip; nCode plays no part here.
		if(lMeter == 0)
		{
			if(bNextHint)
			{
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
				addTTSPlayList("  " + ulExitIndex);
			}
		}
		else
		{			
			addTTSPlayList("  " + ulExitIndex);
		}	
	}

	/**
	 * Three-band layout whose manoeuvre is the pair TTSF85 then TTSF91.
	 */
	@Override
	public void guideEnterHighway(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF91.wav\"/>");	
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);	
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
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

	/**
	 * Three-band layout whose manoeuvre is the pair TTSF85 then TTSF89.
	 */
	@Override
	public void guideEnterTunnel(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF89.wav\"/>");	
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);	
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF89.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);
			addTTSPlayList("  <play file=\"TTSF85.wav\"/>");							
			addTTSPlayList("  <play file=\"TTSF89.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF78.
	 */
	@Override
	public void guideBoardFerry(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF78.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF78.wav\"/>");							
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);					
			addTTSPlayList("  <play file=\"TTSF78.wav\"/>");							
		}	
	}

	/**
	 * Same three-band layout, closing with TTSF79.
	 */
	@Override
	public void guideLeaveFerry(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF79.wav\"/>");					
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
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

	/**
	 * nCode is not checked: at zero metres the list gets an optional TTSF60, then TTSF92 and
	 * TTSF93. Otherwise it gets TTSF93, then TTSF61, and the distance comes last instead of
	 * between lead and manoeuvre.
	 */
	@Override
	public void guideTollGate(long nCode, long lMeter, boolean bNextHint) 
	{
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF92.wav\"/>");					
			addTTSPlayList("  <play file=\"TTSF93.wav\"/>");					
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF93.wav\"/>");
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");		
			makeDistPlayList(false, lMeter);					
		}	
	}

	/**
	 * Announces a via point: TTSF63 at zero metres or TTSF62 otherwise, then TTSF66, then a side
	 * clip chosen from the sign of the degree that the native call returns.
	 */
	@Override
	public void guideViaPointArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint)
	{
		// One-element array used as an out parameter; GetDegreeOfViaPointOnPath writes the degree
		// into slot 0.
		int[] blDegree10 = new int[1]; 
		EnNavCore2Activity.GetDegreeOfViaPointOnPath(blDegree10);
		int lDegree10 = blDegree10[0];
		
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF63.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF66.wav\"/>");	
			// A negative degree adds TTSF67 and a positive one adds TTSF68; exactly 0 adds no side
			// clip. The same test repeats in every branch.
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF66.wav\"/>");	
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);
			addTTSPlayList("  <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF66.wav\"/>");	
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}									
	}

	/**
	 * Same structure as guideViaPointArrive, with TTSF64 in place of TTSF66 and the degree
	 * measured for the path's destination point.
	 */
	@Override
	public void guideDestArrive(PathIndex pathIndex, long nCode, long lMeter, boolean bNextHint) 
	{
		ENPOINT pt = pathIndex.GetDestPoint();
		
		int[] blDegree10 = new int[1]; 
		// The destination point from pathIndex is packed to bytes by StringUtil.ENPOINT2Byte
		// before the native call fills blDegree10[0].
		EnNavCore2Activity.GetDegreeOfDestinationOnPath(StringUtil.ENPOINT2Byte(pt), blDegree10);
		int lDegree10 = blDegree10[0];
		
		StringUtil.getCurrentLocationInfo();
		if(lMeter == 0)
		{
			if(bNextHint) addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF63.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF64.wav\"/>");	
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}
		else if(nCode == -1)
		{
			if(lMeter>8047)					// 5 miles
				addTTSPlayList("  <play file=\"TTSF70.wav\"/>");
			else if (lMeter < 724)			// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			else
				addTTSPlayList("  <play file=\"TTSF69.wav\"/>");

			makeDistPlayList(false, lMeter);	
			if(lMeter >= 724)				// about 0.45 miles
				addTTSPlayList("  <play file=\"TTSF60.wav\"/>");			
			addTTSPlayList("  <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF64.wav\"/>");	
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}
		else
		{						
			addTTSPlayList("  <play file=\"TTSF61.wav\"/>");
			makeDistPlayList(false, lMeter);	
			addTTSPlayList("  <play file=\"TTSF62.wav\"/>");	
			addTTSPlayList("  <play file=\"TTSF64.wav\"/>");
			if(lDegree10 < 0)
			{
				addTTSPlayList("  <play file=\"TTSF67.wav\"/>");	
			}
			else if(lDegree10 > 0)
			{
				addTTSPlayList("  <play file=\"TTSF68.wav\"/>");	
			}
		}
	}

	
	/**
	 * Appends the clips for one digit place of m_aryNumericList; it expects to be called from the
	 * highest place down to 0 after makeDistPlayList has filled the slots, because each step reads
	 * m_bPreSuccess as left by the place above. Places above 6 have no branch and add nothing.
	 */
	public void addNumToPlayList(int nIndex)
	{
		// Tenths: a 0 digit adds nothing; otherwise the point word for that digit precedes the
		// digit clip, e.g. 2 gives TTSF30a then TTSF2.
		if(nIndex == 0)
		{
			if(m_aryNumericList[nIndex] == 0)
				m_bPreSuccess = false;
			else
			{
			    addTTSPlayList("  " + rulesPointForUkrainian(m_aryNumericList[nIndex]));
			    addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
			    m_bPreSuccess = true;
			}
		}
		else if(nIndex == 1)
		{
			// m_bPreSuccess is false here only when the tens step ran with a digit below 2, so
			// slot nIndex+1 exists in the else branch.
			if(m_bPreSuccess == true)
			{
				// With a tens digit of 2 or more, speak the round tens (e.g. 20) and then the
				// units unless 0; e.g. 25 gives TTSF20 then TTSF5, and 30 gives TTSF21 only.
				if(m_nNumericList > 2)
				{
					int temp = m_aryNumericList[nIndex+1] * 10;
					if(temp != 0)
					   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,temp));
					if(m_aryNumericList[nIndex] != 0)
					   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
				}
				else
				{
					// A lone units digit is spoken as is, including 0, which yields the TTSF0
					// clip.
					addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
				}
			}
			else
			{
				// Tens below 2 are merged with the units, e.g. 15 gives the TTSF15 clip; 00 adds
				// nothing.
				int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
				if(temp != 0)
				   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,temp));
			}
			m_bPreSuccess = true;
		}
		else if(nIndex == 2)
		{
			// The tens place speaks nothing itself; it only tells the units step whether to merge.
			if(m_aryNumericList[nIndex] < 2)
			{
				m_bPreSuccess = false;
			}
			else
			{
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 3)
		{
			// A zero hundreds digit adds nothing and leaves the flag as it was; the tens step sets
			// it again before units are read.
			if(m_aryNumericList[nIndex] != 0)
			{
				// The digit 1 is dropped before the hundred clip unless both lower digits are 0:
				// 120 gives TTSF28 alone, while 100 gives TTSF1 then TTSF28.
				if(m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex-1] == 0 && m_aryNumericList[nIndex-2] == 0))
				    addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
				addTTSPlayList("  <play file=\"TTSF28.wav\"/>");
			    m_bPreSuccess = true;
			}
		}
		else if(nIndex == 4)
		{
			// Thousands mirror the units logic one group up, with the ten-thousands step setting
			// the flag and m_nNumericList > 5 showing that a ten-thousands digit exists.
			if(m_bPreSuccess == true)
			{
				if(m_nNumericList > 5)
				{
					int temp = m_aryNumericList[nIndex+1] * 10;
					if(temp != 0)
					   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,temp));
					if(m_aryNumericList[nIndex] != 0)
					   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
				}
				else
				{
					addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
				}
			}
			else
			{
				int temp = m_aryNumericList[nIndex+1] * 10 + m_aryNumericList[nIndex];
				if(temp != 0)
				   addTTSPlayList("  "+getNumericVoiceIndex(nIndex,temp));
			}
			// After the thousands digits, the thousand word chosen by
			// rulesThousendNumberForUkrainian for this place and digit is appended, even when both
			// digits are 0.
			addTTSPlayList("  "+rulesThousendNumberForUkrainian(nIndex,m_aryNumericList[nIndex]));
			m_bPreSuccess = true;
		}
		else if(nIndex == 5)
		{
			// Like the tens place, ten-thousands speaks nothing and only sets the merge flag for
			// the thousands step.
			if(m_aryNumericList[nIndex] < 2)
			{
				m_bPreSuccess = false;
			}
			else
			{
				m_bPreSuccess = true;
			}
		}
		else if(nIndex == 6)
		{
			// Same dropped-1 rule as the hundreds place, followed by TTSF29, the clip that
			// getNumericVoiceIndex returns for 1000.
			if(m_aryNumericList[nIndex] != 1 || (m_aryNumericList[nIndex-1] == 0 && m_aryNumericList[nIndex-2] == 0))
			    addTTSPlayList("  "+getNumericVoiceIndex(nIndex,m_aryNumericList[nIndex]));
			addTTSPlayList("  <play file=\"TTSF29.wav\"/>");
			m_bPreSuccess = true;
		}
	}

	/**
	 * Maps a number to its clip: 0 to 20 map one to one (TTSF0 to TTSF20), the round tens 30 to 90
	 * map to TTSF21 to TTSF27, and 100 and 1000 map to TTSF28 and TTSF29. Any other value returns
	 * null. nIndex does not affect the result.
	 */
	public String getNumericVoiceIndex(int nIndex,int lNum)
	{
	    String stNum = null;
		if(lNum == 1)			
			stNum = "<play file=\"TTSF1.wav\"/>";
		else if(lNum == 2)		
			stNum = "<play file=\"TTSF2.wav\"/>";
		else if(lNum == 3)		
			stNum = "<play file=\"TTSF3.wav\"/>";
		else if(lNum == 4)		
			stNum = "<play file=\"TTSF4.wav\"/>";
		else if(lNum == 5)		
			stNum = "<play file=\"TTSF5.wav\"/>";
		else if(lNum == 6)		
			stNum = "<play file=\"TTSF6.wav\"/>";
		else if(lNum == 7)		
			stNum = "<play file=\"TTSF7.wav\"/>";
		else if(lNum == 8)		
			stNum = "<play file=\"TTSF8.wav\"/>";
		else if(lNum == 9)		
			stNum = "<play file=\"TTSF9.wav\"/>";
		else if(lNum == 10)		
			stNum = "<play file=\"TTSF10.wav\"/>";
		else if(lNum == 11)		
			stNum = "<play file=\"TTSF11.wav\"/>";
		else if(lNum == 12)		
			stNum = "<play file=\"TTSF12.wav\"/>";
		else if(lNum == 13)		
			stNum = "<play file=\"TTSF13.wav\"/>";
		else if(lNum == 14)		
			stNum = "<play file=\"TTSF14.wav\"/>";
		else if(lNum == 15)		
			stNum = "<play file=\"TTSF15.wav\"/>";
		else if(lNum == 16)		
			stNum = "<play file=\"TTSF16.wav\"/>";
		else if(lNum == 17)		
			stNum = "<play file=\"TTSF17.wav\"/>";
		else if(lNum == 18)		
			stNum = "<play file=\"TTSF18.wav\"/>";
		else if(lNum == 19)		
			stNum = "<play file=\"TTSF19.wav\"/>";
		else if(lNum == 20)		
			stNum = "<play file=\"TTSF20.wav\"/>";
		else if(lNum == 30)		
			stNum = "<play file=\"TTSF21.wav\"/>";
		else if(lNum == 40)		
			stNum = "<play file=\"TTSF22.wav\"/>";
		else if(lNum == 50)		
			stNum = "<play file=\"TTSF23.wav\"/>";
		else if(lNum == 60)		
			stNum = "<play file=\"TTSF24.wav\"/>";
		else if(lNum == 70)		
			stNum = "<play file=\"TTSF25.wav\"/>";
		else if(lNum == 80)		
			stNum = "<play file=\"TTSF26.wav\"/>";
		else if(lNum == 90)		
			stNum = "<play file=\"TTSF27.wav\"/>";
		else if(lNum == 100)		
			stNum = "<play file=\"TTSF28.wav\"/>";
		else if(lNum == 1000)		
			stNum = "<play file=\"TTSF29.wav\"/>";
		else if(lNum == 0)
			stNum = "<play file=\"TTSF0.wav\"/>";
		
		return stNum;
	}
	
	/**
	 * Three-way kilometre word choice: a last digit of 1 (1, 11, 21) gives TTSF31, and exactly 2,
	 * 3 or 4 gives TTSF31a. Anything else, including 22 or 0, gives TTSF31b, because the middle
	 * test compares the whole value rather than its last digit.
	 */
	private String rulesKilometerForUkrainian(float lNumber)
	{
		if((int)lNumber % 10 == 1)
			return "<play file=\"TTSF31.wav\"/>";
		else if(lNumber == 2 || lNumber == 3 || lNumber == 4)
			return "<play file=\"TTSF31a.wav\"/>";
		else
		    return "<play file=\"TTSF31b.wav\"/>";		
	}
	
	/**
	 * Meter word choice: a last digit of 1 or any value other than exactly 2, 3 or 4 gives TTSF33,
	 * and 2, 3 or 4 give TTSF33a.
	 */
	private String rulesMeterForUkrainian(float lNumber)
	{
		if((int)lNumber % 10 == 1)
			return "<play file=\"TTSF33.wav\"/>";
		else if(lNumber == 2 ||lNumber == 3 ||lNumber == 4)
			return "<play file=\"TTSF33a.wav\"/>";
		else
		    return "<play file=\"TTSF33.wav\"/>";		
	}
	
	private String rulesMilesForUkrainian(float lNumber)
	{
		// Picks the mile word form from the last digit of the mile count
        int mile = (int) lNumber;

		// Unlike the kilometre rule, 2 to 4 are tested on the last digit, so 22 miles also gets
		// TTSF34a; every other digit gives TTSF34.
		int result = mile % 10;
		if(result == 1)
			return "<play file=\"TTSF34.wav\"/>";
		else if(result == 2 || result == 3 || result == 4)
			return "<play file=\"TTSF34a.wav\"/>";
		else
		    return "<play file=\"TTSF34.wav\"/>";		
	}
	
	/**
	 * Divides lNum by a scale chosen from nIndex (1000, 10000 or 100000) and maps the quotient: 1
	 * gives TTSF29a, 2 to 4 give TTSF29b, and 0 or 5 to 9 give TTSF29c. A quotient outside 0 to 9,
	 * or an nIndex other than 4 to 6, which leaves calNum at 0, follows the same switch, and
	 * values above 9 return null.
	 */
	private String rulesThousendNumberForUkrainian(int nIndex,int lNum)
	{
		String stNum = null;
		int calNum = 0;
		
		if(nIndex == 4)
			calNum = lNum / 1000;
		else if(nIndex == 5)
			calNum = lNum / 10000;
		else if(nIndex == 6)
			calNum = lNum / 100000;

		switch (calNum)
		{
			case 1:stNum = "<play file=\"TTSF29a.wav\"/>";
			    break;
			case 2:
			case 3:
			case 4:stNum = "<play file=\"TTSF29b.wav\"/>";
			    break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 0:stNum = "<play file=\"TTSF29c.wav\"/>";
			    break;
		}
		return stNum;
	}
	/**
	 * Point word chosen from the last digit: 1 gives TTSF30, 2 to 4 give TTSF30a, and 0 or 5 to 9
	 * give TTSF30b. A negative lNum gives a negative remainder, matches no case and returns null.
	 */
	private String rulesPointForUkrainian(int lNum)
	{
		String stPoint = null;
		switch (lNum % 10)
		{
			case 1:stPoint = "<play file=\"TTSF30.wav\"/>";
			    break;
			case 2:
			case 3:
			case 4:stPoint = "<play file=\"TTSF30a.wav\"/>";
			    break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 0:stPoint = "<play file=\"TTSF30b.wav\"/>";
			    break;
		}
		return stPoint;
	}

}
