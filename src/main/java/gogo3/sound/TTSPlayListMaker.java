/*
 * Abstract base for per-language builders that turn route guidance events into one text play list
 * for a TTS manager. Subclasses implement the guide and distance hooks and append fragments
 * through addTTSPlayList into a shared StringBuilder; the caller drains it with pollString, which
 * returns the text and empties the buffer. Language, SAMPA start and end markers, the after flag
 * and the start and end indexes all live on the TTSMgr and are read or written through it.
 * checkCurrentSAMPA keeps the last seen phoneme tag in a static field shared by every instance, so
 * its result depends on earlier calls.
 */
package gogo3.sound;

import com.config.Config;
import com.util.LogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.route.PathIndex;

public abstract class TTSPlayListMaker {

	private final static String TAG = TTSPlayListMaker.class.getSimpleName();
	/**
	 * Gates the tracing in getTotalDist and checkCurrentSAMPA; the other log calls here run
	 * regardless.
	 */
	protected static final boolean DEBUG = true;

	// SAMPA code of the previously checked string
	public static String m_StrPreviousSampaCode = "";
	
	/**
	 * Owner of the language, SAMPA markers, indexes and context that this builder reads and
	 * writes; it must be non-null, since the constructor dereferences it at once.
	 */
	protected TTSMgr mTTSMgr;
	/**
	 * Holds every fragment appended since the last pollString; nothing else here clears it.
	 */
	protected StringBuilder mBuilder;

	/**
	 * Count of valid entries at the front of m_aryNumericList; getTotalDist reads only that many,
	 * so it must stay within 0..16.
	 */
	public int m_nNumericList = 0;
	/**
	 * Per-position digits for getTotalDist; entry i is weighted by 10^(i-1), so entry 0 is tenths,
	 * entry 1 units and entry 2 tens.
	 */
	public int[] m_aryNumericList = new int[16];
	public final boolean ODD_NUMBER = true;
	public final boolean EVEN_NUMBER = !ODD_NUMBER;
	public final int KILO_UNIT = 1;
	public final int MILE_UNIT = 0;
	
	/**
	 * Male/Female
	 */
	public boolean mIsCurrentStreetNameMale = false;
	public boolean mIsNextStreetNameMale = false;
	public boolean mIsSignNameMale = false;

	public boolean m_isDestHouseNumber = false;
	public boolean m_isExistCurrentStreetNoneSAMPA = false;
	public boolean m_isExistNextStreetNoneSAMPA = false;
	public boolean m_isExistExitNameNoneSAMPA = false;
	public boolean m_isExistSignNoneSAMPA = false;
	
	public abstract void guideBearLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideBearRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideBoardFerry(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideContinue(long distance, String cur_road_name, String next_road_name);
	public abstract void guideDestArrive(PathIndex pathIndex, long distance, long index, boolean bTTSUseNickName);
	public abstract void guideEnterHighway(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideTollGate(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideEnterTunnel(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideExitLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, String exitNumber, String exitDirection, boolean bTTSUseNickName);
	public abstract void guideExitRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, String exitNumber, String exitDirection, boolean bTTSUseNickName);
	public abstract void guideHighLight();
	public abstract void guideKeepLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideKeepRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideLeaveFerry(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName);
	public abstract void guideOrdinalExit(long distance, long index, long exit_ordinal, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName);
	public abstract void guideRampLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideRampRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName, boolean bTTSUseNextRoadName);
	public abstract void guideReroute();
	public abstract void guideRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName);
	public abstract void guideRoundAbout(long distance, long index, boolean bTTSUseNickName);
	public abstract void guideSharpLeft(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName);
	public abstract void guideSharpRight(long distance, long index, String cur_road_name, String next_road_name, String sign_name, String exit_name, boolean bTTSUseNickName);
	public abstract void guideSpeedWarning();
	public abstract void guideUturn(long distance, long index, String cur_road_name, String next_road_name, boolean bTTSUseNickName);
	public abstract void guideViaPointArrive(PathIndex pathIndex, long distance, long index, boolean bTTSUseNickName);
	public abstract void makeDistPlayList(boolean bIsFeet, long distance);
	// said by the languages that have it (EN, HU, PTBR); the others say nothing
	public void guideEnterUnderpass(long distance, long index, boolean bTTSUseNickName) {}
	
	public final int BOTTOM_DISTANCE = 950;
	
	public void setCurrentStreetMale(boolean bIsMale){
		mIsCurrentStreetNameMale = bIsMale;
	}
	public void setNextStreetMale(boolean bIsMale){
		mIsNextStreetNameMale = bIsMale;
	}
	public void setSignMale(boolean bIsMale){
		mIsSignNameMale = bIsMale;
	}
	public boolean getCurrentStreetMale(){
		return mIsCurrentStreetNameMale;
	}
	public boolean getNextStreetMale(){
		return mIsNextStreetNameMale;
	}
	public boolean getSignMale(){
		return mIsSignNameMale;
	}
	
	/**
	 * Seeds the static previous SAMPA code from the manager's language, so the first untagged
	 * string is judged against the current language; because the field is static, this also resets
	 * it for all other instances.
	 */
	protected TTSPlayListMaker(TTSMgr ttsMgr){
		mTTSMgr = ttsMgr;
		mBuilder = new StringBuilder();
		// An unmapped language falls back to the en-US tag here, while checkCurrentSAMPA clears
		// the field for the same language, so the two can disagree until the first check.
		m_StrPreviousSampaCode = getCurrentLanguageToSAMPACode(mTTSMgr.m_iMgrLang);
	}
	
	protected String getStartSAMPA(){
		return mTTSMgr.m_strMgrSAMPAStart;
	}
	
	protected String getEndSAMPA(){
		return mTTSMgr.m_strMgrSAMPAEnd;
	}
	
	protected void setIsAfter(boolean bIsAfter){
		// Writes straight to the manager; the flag is not kept on this object.
		mTTSMgr.m_isMgrAfter = bIsAfter;
	}
	
	protected void addTTSPlayList(String addStr){
		// Config is fetched on every append, so a change to SIMULVOICE or VOICELANGUAGE takes
		// effect on the next fragment.
		Config config  = mTTSMgr.context.GetConfig();
		
		// In simulation mode with SIMULVOICE off the fragment is dropped entirely, so the play
		// list can stay empty even though guide methods ran.
		if (EnNavCore2Activity.IsSimulationMode()==1 && config.SIMULVOICE == false) {
			return;
		}
		
		// Russian build: the English voice tag is played by the Russian engine
		if(Resource.TARGET_APP == 12 && getLanguege() == 0)
		{
			// Runs before the engine tag swap below; either way the rewrites use String.replace,
			// which changes every occurrence, including any inside spoken text.
			addStr = addStr.replace("en_US", "ru_RU");
		}

		// Languages with their own voice engine use their own tag instead of "TTS"
		if (getLanguege() == 21){
			// Every "TTS" in the fragment is replaced, not just the leading tag.
			addStr = addStr.replace("TTS", "HR");
		}else if (getLanguege() == 19){
			addStr = addStr.replace("TTS", "RO");
		}else if (getLanguege() == 26){
			addStr = addStr.replace("TTS", "SL");
		}
		else if (getLanguege() == 25){
			addStr = addStr.replace("TTS", "BG");
		}else if (getLanguege() == 27){
			addStr = addStr.replace("TTS", "UK");
		}else if (getLanguege() == 32){
			addStr = addStr.replace("TTS", "TH");
		}
		
		if (Resource.TARGET_APP == 9){
			// Only for this build and voice language; the indexOf test just skips a replace that
			// would change nothing.
			if ((config.VOICELANGUAGE == 2) && (addStr.indexOf("es-LA") != -1))
			{
				addStr = addStr.replace("es-LA", "es-MX");
			}
		}

		LogUtil.logGuidance("[addTTSPlayList] addStr = " + addStr);
		
		// Logged before appending, so the log shows the fragment after all tag rewrites.
		mBuilder.append(addStr);
	}
	
	protected void setStartIndex(int nIndex){
		// Narrowed to the manager's field; the value is stored on the manager, not here.
		mTTSMgr.m_lStartIndex = nIndex;
	}
	
	protected void setEndIndex(int nIndex){
		mTTSMgr.m_lEndIndex = nIndex;
	}
	
	protected int getPlayListLength(){
		// Length of text gathered so far, letting a caller tell whether anything has been appended
		// since the last pollString.
		return mBuilder.length();
	}

	protected Config getConfig(){
		return mTTSMgr.context.GetConfig();
	}
	
	protected TTSTextMgr getTTSTextMgr(){
		return mTTSMgr.ttsTextMgr;
	}
	
	/**
	 * Returns everything appended since the previous poll and empties the buffer, so a second call
	 * with no appends in between returns an empty string.
	 */
	public String pollString() {
		String strPoll;
		strPoll = mBuilder.toString();
		mBuilder.delete(0, mBuilder.length());
		return strPoll;
	}

	public int getLanguege(){
		// Language index held by the manager; checkNextStreeForThai reads the activity's language
		// status instead, and the two are separate sources.
		return mTTSMgr.m_iMgrLang;
	}

	public float getTotalDist() {
		float fTotalDist = 0;
		for (int i = 0; i < m_nNumericList; i++) {
			// Example: entries [5,2,1] with count 3 give 5*0.1 + 2*1 + 1*10 = 12.5; a count of 0
			// yields 0.
			fTotalDist += m_aryNumericList[i] * pow(10, i - 1);
		}

		if(DEBUG) LogUtil.logTTS("[getTotalDist] TotalDist == " + fTotalDist );

		return fTotalDist;
	}

	public float pow(float _X, float _Y) {
		// Float wrapper around Math.pow; results lose precision beyond float range and digits.
		return (float) Math.pow(_X, _Y);
	}

	public boolean checkCurrentSAMPA(String strGeneratedString)
	{
		// Starts false so languages that fall to the default branch return false.
		boolean isReturn = false;

		// These builds do not use SAMPA
		if( (Resource.TARGET_APP == 12) || 
			(Resource.TARGET_APP == 11) || 
			(Resource.TARGET_APP == 18) ||
			(Resource.TARGET_APP == 17) ||			
			(Resource.TARGET_APP == 19) ||
			(Resource.TARGET_APP == 10)
		)
		{
			// For these build targets every string is reported as true, before the house-number
			// flag is looked at, so that flag is left set.
			if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] NOT SUPPORT SAMPA AREA ::  Return true" );

			return true;
		}
		
		int languege =  mTTSMgr.m_iMgrLang;
		
		if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] Current Set Languege == " + languege );
		if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] Made String is == " + strGeneratedString );

		if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] Made String Length is == " + (strGeneratedString == null ? 0 : strGeneratedString.length()) );
		
		// This build with language 0 likewise returns true without touching the previous code or
		// the flag.
		if(Resource.TARGET_APP == 6 && languege == 0)
		{
			if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] APP_CHINA, APP_RUSSIA --> set Langauge [EN_US] :: NOT PLAY SAMPA [return TRUE]" );

			return true;
		}
		
		// A null or empty string returns true here, before the house-number flag is read, so the
		// flag survives and is consumed by the next non-empty call.
		if (strGeneratedString == null || strGeneratedString.length() == 0)
		{
			if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] String Null!! [return true]" );
			
			return true;
		}
		
		if (m_isDestHouseNumber) {
			if(DEBUG) LogUtil.logGuidance("[checkCurrentSAMPA][m_isDestHouseNumber] ");
			// One-shot: the flag is cleared as it is used, so only the first non-empty check after
			// it is set returns false this way.
			m_isDestHouseNumber = false;
			return false;
		}
		
		// A string without a phoneme tag is checked with the previous SAMPA code
		if (!strGeneratedString.matches(".*phoneme.*")) {
			
			if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] " + strGeneratedString + " : NOT include SAMPA Code. Added to [ " + m_StrPreviousSampaCode + " ]" );
			
			// Prefixing the remembered tag makes a plain string inherit the previous phoneme
			// language; if that code is empty, a plain string cannot match any tag and the branch
			// below returns true.
			strGeneratedString = m_StrPreviousSampaCode + strGeneratedString;
		}
		
		
		// Each case returns false when the string carries the current language's tag and true
		// otherwise, then remembers that language's tag for the next call. Example: language 7,
		// previous de-DE, input without phoneme becomes "x-NAVTEQ-sampa_de-DEname", matches,
		// returns false.
		switch(languege){
		case 0:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_en-US.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_en-US";
			break;
		case 1:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_en-AU.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_en-AU";
			break;
		case 2:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_en-GB.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_en-GB";
			break;
		case 3:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_fr-FR.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_fr-FR";
			break;
		case 4:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_fr-CA.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_fr-CA";
			break;
		case 5:
			// Spanish also accepts the Catalan tag as a match and remembers whichever was found,
			// so an untagged string after a Catalan one is prefixed with ca-ES and still returns
			// false.
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_es-ES.*")) {
				isReturn = false;
				m_StrPreviousSampaCode = "x-NAVTEQ-sampa_es-ES";
			}
			else if(strGeneratedString.matches(".*x-NAVTEQ-sampa_ca-ES.*")) {	// Catalan
				isReturn = false;
				m_StrPreviousSampaCode = "x-NAVTEQ-sampa_ca-ES";
			}
			else {
				// Neither tag found: returns true and resets the remembered tag to Spanish, not
				// Catalan.
				isReturn = true;
				m_StrPreviousSampaCode = "x-NAVTEQ-sampa_es-ES";
			}
			break;
		case 6:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_es-LA.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_es-LA";
			break;
		case 7:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_de-DE.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_de-DE";
			break;
		case 8:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_it-IT.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_it-IT";
			break;
		case 9:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_sv-SE.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_sv-SE";
			break;
		case 10:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_nl-NL.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_nl-NL";
			break;
		case 11:
			// Language 11 has no SAMPA tag: always true, and clearing the remembered code means
			// the next untagged string, even under another language, has no prefix to match.
			isReturn = true;
			m_StrPreviousSampaCode = "";
			break;
		case 12:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_da-DK.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_da-DK";
			break;
		case 13:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_pt-PT.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_pt-PT";
			break;
		case 14:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_pt-BR.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_pt-BR";
			break;
		case 15:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_no-NO.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_no-NO";
			break;
		case 16:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_fi-FI.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_fi-FI";
			break;
		case 17:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_tr-TR.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_tr-TR";
			break;
		case 18:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_hu-HU.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_hu-HU";
			break;
		case 20:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_sk-SK.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_sk-SK";
			break;
		case 22:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_cs-CZ.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_cs-CZ";
			break;
		case 23:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_el-GR.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_el-GR";
			break;
		case 24:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_ru-RU.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_ru-RU";
			break;
			
		case 28:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_ar-XA.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_ar-XA";
			break;
		case 29:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_ja-JP.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_ja-JP";
			break;
		case 30:
		// Both indexes share the zh-CN tag.
		case 31:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_zh-CN.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_zh-CN";
			break;
		case 32:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_th-TH.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_th-TH";
			break;
		case 33:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_ko-KR.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_ko-KR";
			break;

		case 34:
			if (strGeneratedString.matches(".*x-NAVTEQ-sampa_es-MX.*")) 
				isReturn = false;
			else
				isReturn = true;
			m_StrPreviousSampaCode = "x-NAVTEQ-sampa_es-MX";
			break;
			
		default:
			// Unlisted indexes such as 19, 21 or 25 to 27 keep the initial false and clear the
			// remembered tag.
			m_StrPreviousSampaCode = "";	// Init
			break;
		}
		
		if(DEBUG) LogUtil.logTTS("[checkCurrentSAMPA] Retrun == " + isReturn );
		
		return isReturn;
	}

	// Removes a bracketed part from a nick name
	public String checkNickName(String OrigineStr)
	{
		// An empty string comes back unchanged, and a null argument throws here because length()
		// is called on it.
		if(OrigineStr.length()>0)
		{
			String tempString = OrigineStr;
			
			LogUtil.logTTS("[checkNickName] OrigineStr = " + tempString);

			// Regex test for any '[' anywhere; String.matches needs the whole string to match,
			// hence the surrounding .* patterns.
			if(tempString.matches(".*\\[.*"))
			{
				LogUtil.logTTS("[checkNickName] matched string");

				StringBuffer sb = new StringBuffer(tempString); 
				   int nStart = sb.indexOf("[");
				   // The closing bracket is searched from the first '[' onward, so a ']' earlier
				   // in the string is ignored.
				   int nEnd = sb.indexOf("]", nStart);
				   if(nEnd != -1)
					   sb.replace(nStart, nEnd+1, ""); 
				   String subString = sb.toString();
				   
				   
				tempString = subString;
				
			}
			else
			{
				LogUtil.logTTS("[checkNickName] Nothing matched string");
			}
			
				LogUtil.logTTS("[checkNickName] tempString = " + tempString);
				
			OrigineStr = tempString;
		}
		
		
		return OrigineStr;
	}

	public String checkNextStreeForThai(String strOriginalString)
	{
		// Reads the activity's language status rather than the manager's language from
		// getLanguege.
		int nLang = EnNavCore2Activity.getLanguageStatus();
		String strProcess = strOriginalString;

		// Thai road names: dots are replaced with spaces
		if(nLang == 32)
		{
			// Every dot is turned into a space when the language is 32; other languages get the
			// input back unchanged, and a null input throws only on this branch.
			if(strOriginalString.indexOf(".")!=-1)
				strProcess = strOriginalString.replace(".", " ");
		}
		
		return 	strProcess;
	}
	

	public String getCurrentLanguageToSAMPACode(int nLang)
	{
		String strSAMPA;
		
		// Maps a language index to its SAMPA tag; 11 yields an empty string, and any index without
		// a case, such as 19 or 21, falls back to en-US.
		switch(nLang){
		case 0:
			strSAMPA = "x-NAVTEQ-sampa_en-US";
			break;
		case 1:
			strSAMPA = "x-NAVTEQ-sampa_en-AU";
			break;
		case 2:
			strSAMPA = "x-NAVTEQ-sampa_en-GB";
			break;
		case 3:
			strSAMPA = "x-NAVTEQ-sampa_fr-FR";
			break;
		case 4:
			strSAMPA = "x-NAVTEQ-sampa_fr-CA";
			break;
		case 5:
			strSAMPA = "x-NAVTEQ-sampa_es-ES";
			break;
		case 6:
			strSAMPA = "x-NAVTEQ-sampa_es-LA";
			break;
		case 7:
			strSAMPA = "x-NAVTEQ-sampa_de-DE";
			break;
		case 8:
			strSAMPA = "x-NAVTEQ-sampa_it-IT";
			break;
		case 9:
			strSAMPA = "x-NAVTEQ-sampa_sv-SE";
			break;
		case 10:
			strSAMPA = "x-NAVTEQ-sampa_nl-NL";
			break;
		case 11:							strSAMPA = ""; break;
		case 12: 							strSAMPA = "x-NAVTEQ-sampa_da-DK"; break;
		case 13: 							strSAMPA = "x-NAVTEQ-sampa_pt-PT"; break;
		case 14: 							strSAMPA = "x-NAVTEQ-sampa_pt-BR"; break;
		case 15: 							strSAMPA = "x-NAVTEQ-sampa_no-NO"; break;			
		case 16: 							strSAMPA = "x-NAVTEQ-sampa_fi-FI"; break;
		case 17: 							strSAMPA = "x-NAVTEQ-sampa_tr-TR"; break;
		case 18: 							strSAMPA = "x-NAVTEQ-sampa_hu-HU"; break;
		case 20: 							strSAMPA = "x-NAVTEQ-sampa_sk-SK"; break;
		case 22: 							strSAMPA = "x-NAVTEQ-sampa_cs-CZ"; break;
		case 23: 							strSAMPA = "x-NAVTEQ-sampa_el-GR"; break;
		case 24: 							strSAMPA = "x-NAVTEQ-sampa_ru-RU"; break;			
		case 28:							strSAMPA = "x-NAVTEQ-sampa_ar-XA"; break;
		case 29:							strSAMPA = "x-NAVTEQ-sampa_ja-JP"; break;
		case 30:							strSAMPA = "x-NAVTEQ-sampa_zh-CN"; break;
		case 31:							strSAMPA = "x-NAVTEQ-sampa_zh-CN"; break;
		case 32:							strSAMPA = "x-NAVTEQ-sampa_th-TH"; break;
		case 33:							strSAMPA = "x-NAVTEQ-sampa_ko-KR"; break;
		case 34:							strSAMPA = "x-NAVTEQ-sampa_es-MX"; break;
		default:
			strSAMPA = "x-NAVTEQ-sampa_en-US";
			break;
		}
		
		return strSAMPA;
	}

	// Marks the voice data at nIndex for sending when a nav link is connected
	protected boolean checkIndexIfTransferred(int nIndex)
	{
		// Only when the nav link status is 30 or at least 50 are the global send flag and this
		// index's slot set; nIndex must be within m_arrVoiceDataArray or an
		// ArrayIndexOutOfBoundsException is thrown.
		if (EnNavCore2Activity.getNavLinkConnected() >= 50 || EnNavCore2Activity.getNavLinkConnected() == 30)
		{
			EnNavCore2Activity.m_bSendVoiceNow = true;
			EnNavCore2Activity.m_arrVoiceDataArray[nIndex] = true;
		}
		// The result is false on both paths, so callers learn nothing from it; the work is the
		// flags set above.
		return false;
	}
}
