/*
 * Builds the rows of a language picker, each a flag drawable id, a label string id and a status.
 * The constructor fixes a region code in `flag`: voice lists always get FLAG_LANGUAGE_NA_VOICE,
 * and other lists get a code mapped from Resource.TARGET_APP by selectFlagFromTarget.
 * getSettingList then appends that region's rows, in display order, to the single `list` field and
 * returns that same object. Every row it creates has status FLAG_NONE, so a caller must change
 * `status` itself before a row can show as installed or selected. Call getSettingList once per
 * instance, because a second call appends the same rows again.
 */
package gogo3.settings;

import gogo3.encn.R;
import gogo3.ennavcore2.Resource;

import java.util.ArrayList;

public class LanguageItemList {

	/**
	 * Region codes 0 to 14, used only as values of `flag` and as switch labels in getSettingList
	 * and selectFlagFromTarget. Each of the fifteen codes has a case in getSettingList.
	 */
	public static final int FLAG_LANGUAGE_NA = 0;
	public static final int FLAG_LANGUAGE_MX = 1;
	public static final int FLAG_LANGUAGE_CHN = 2;
	public static final int FLAG_LANGUAGE_THI = 3;
	public static final int FLAG_LANGUAGE_MEA = 4;
	public static final int FLAG_LANGUAGE_SAF = 5;
	public static final int FLAG_LANGUAGE_EU_ETC = 6;
	public static final int FLAG_LANGUAGE_RUS = 7;
	public static final int FLAG_LANGUAGE_NA_VOICE = 8;
	public static final int FLAG_LANGUAGE_AUS = 9;
	public static final int FLAG_LANGUAGE_IND = 10;
	public static final int FLAG_LANGUAGE_ISR = 11;
	public static final int FLAG_LANGUAGE_NAF = 12;
	public static final int FLAG_LANGUAGE_SEA = 13;
	public static final int FLAG_LANGUAGE_SAM = 14;
	
	/**
	 * The constructor always overwrites this starting value. It is public, so code outside the
	 * class can set it before getSettingList runs.
	 */
	public int flag = FLAG_LANGUAGE_NA;
	
	/**
	 * Created empty by the constructor and filled only by getSettingList. It is returned without
	 * copying, so the caller and this object share the same list.
	 */
	public ArrayList<LanguageListData> list;
	
	/**
	 * A voice list ignores the build target: with isVoice true, every target gets the same
	 * eleven-row voice list.
	 */
	public LanguageItemList(boolean isVoice){
		
		if(isVoice)
			flag = FLAG_LANGUAGE_NA_VOICE;
		else
			selectFlagFromTarget();
		
		// Starts empty. The rows are added later, by getSettingList, from whatever `flag` holds at
		// that time.
		list = new ArrayList<LanguageListData>();
	}
	
	/**
	 * Appends rows to `list` and returns it. A fresh instance from a default target (NA) gives
	 * five rows. Calling this twice gives ten rows, with each label appearing twice. A `flag`
	 * outside 0 to 14 matches no case, and the list comes back unchanged.
	 */
	public ArrayList<LanguageListData> getSettingList(){
		
		switch(flag){
		// NA and MX share one branch and both give five rows. They differ only in the Spanish
		// row's icon: the Spain flag for NA and the Mexico flag for MX.
		case FLAG_LANGUAGE_NA:
		case FLAG_LANGUAGE_MX:
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			if(flag == FLAG_LANGUAGE_NA){
				list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			}else{
				list.add(new LanguageListData(R.drawable.icon_flag_mexico, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			}
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Three US-flag rows, then three Spain-flag rows, then three France-flag rows, each group
		// using its language's male, female and TTS strings. Korean and Chinese text rows follow,
		// for eleven rows in all.
		case FLAG_LANGUAGE_NA_VOICE:
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSFEMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTTS, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHFEMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTTS, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHFEMALE, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTTS, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
		
		// Chinese comes first here, followed by US English and Korean: three rows.
		case FLAG_LANGUAGE_CHN:
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			break;
				
		// THI and SEA share one branch and get the same nine rows, starting with UK English. The
		// Thai row takes its label from THAIKEYBOARD_NOTTRANSLATED.
		case FLAG_LANGUAGE_THI:
		case FLAG_LANGUAGE_SEA:
			list.add(new LanguageListData(R.drawable.icon_flag_unitedkingdom, R.string.ENGLISHUKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_portugal, R.string.PORTUGUESETEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_thailand, R.string.THAIKEYBOARD_NOTTRANSLATED, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Three rows, with Australian English first.
		case FLAG_LANGUAGE_AUS:
			list.add(new LanguageListData(R.drawable.icon_flag_australia, R.string.ENGLISHAUTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Four rows, with Arabic first.
		case FLAG_LANGUAGE_MEA:
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Eight rows, with UK English first and Dutch included.
		case FLAG_LANGUAGE_SAF:
			list.add(new LanguageListData(R.drawable.icon_flag_unitedkingdom, R.string.ENGLISHUKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_netherlands, R.string.DUTCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_portugal, R.string.PORTUGUESETEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// EU_ETC, RUS and SAM share this list of 25 rows, which differs in three places only. The
		// first English row uses the US icon and string for SAM and the UK ones otherwise. Russian
		// appears only for RUS, and Brazilian Portuguese appears only when the code is not RUS. So
		// every variant has 24 shared rows plus exactly one of Russian or Brazilian Portuguese.
		case FLAG_LANGUAGE_EU_ETC:
		case FLAG_LANGUAGE_RUS:
		case FLAG_LANGUAGE_SAM:
			if(flag == FLAG_LANGUAGE_SAM)
				list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			else
				list.add(new LanguageListData(R.drawable.icon_flag_unitedkingdom, R.string.ENGLISHUKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_italy, R.string.ITALIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_germany, R.string.GERMANTEXT, LanguageListData.FLAG_NONE));
			// Russian goes right after German, at index 5, which shifts all the later rows down by
			// one for RUS.
			if(flag == FLAG_LANGUAGE_RUS){
				list.add(new LanguageListData(R.drawable.icon_flag_russia, R.string.RUSSIANTEXT, LanguageListData.FLAG_NONE));
			}
			list.add(new LanguageListData(R.drawable.icon_flag_turkey, R.string.TURKISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_netherlands, R.string.DUTCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_finland, R.string.FINNISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_sweden, R.string.SWEDISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_denmark, R.string.DANISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_norway, R.string.NORWEGIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_portugal, R.string.PORTUGUESETEXT, LanguageListData.FLAG_NONE));
			// For EU_ETC and SAM, this row sits right after Portuguese and takes the place Russian
			// holds in the count for RUS.
			if(flag != FLAG_LANGUAGE_RUS){
				list.add(new LanguageListData(R.drawable.icon_flag_brazil, R.string.BRAZILIANPORTUGUESETEXT, LanguageListData.FLAG_NONE));
			}
			list.add(new LanguageListData(R.drawable.icon_flag_poland, R.string.POLISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_greece, R.string.GREEKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_czech_republic, R.string.CZECHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_slovakia, R.string.SLOVAKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_hungary, R.string.HUNGARIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_ukraine, R.string.UKRAINIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_slovenia, R.string.SLOVENIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_croatia, R.string.CROATIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_bulgaria, R.string.BULGARIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_romania, R.string.ROMANIANTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Seven rows, with UK English first.
		case FLAG_LANGUAGE_IND:
			list.add(new LanguageListData(R.drawable.icon_flag_unitedkingdom, R.string.ENGLISHUKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_spain, R.string.SPANISHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_portugal, R.string.PORTUGUESETEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Five rows. Russian is included here, even though the target is not RUS.
		case FLAG_LANGUAGE_ISR:	
			list.add(new LanguageListData(R.drawable.icon_flag_usa, R.string.ENGLISHUSTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_russia, R.string.RUSSIANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
			
		// Seven rows, with UK English first and Arabic second.
		case FLAG_LANGUAGE_NAF:
			list.add(new LanguageListData(R.drawable.icon_flag_unitedkingdom, R.string.ENGLISHUKTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_arab_league, R.string.ARABIC, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_france, R.string.FRENCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_netherlands, R.string.DUTCHTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_portugal, R.string.PORTUGUESETEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_korea, R.string.KOREANTEXT, LanguageListData.FLAG_NONE));
			list.add(new LanguageListData(R.drawable.icon_flag_china, R.string.CHINESTEXT, LanguageListData.FLAG_NONE));
			break;
		}
		
		// Returns the field itself, not a copy, so later changes the caller makes to row status
		// show through this object as well.
		return list;
	}
	
	// Maps the build target id to a language list flag
	public void selectFlagFromTarget(){
		
		// Several TARGET_APP values can share one region: 2, 3 and 7 all give EU_ETC. Values with
		// no case, such as 1, 5, 13 to 16, anything above 20 or a negative number, fall to the
		// default NA, the same as 0. This switch never produces NA_VOICE; only the constructor
		// sets that code.
		switch(Resource.TARGET_APP){
		case 0:
			flag = FLAG_LANGUAGE_NA;
			break;
		case 2:
		case 3:
		case 7:
			flag = FLAG_LANGUAGE_EU_ETC;
			break;
		case 4:
			flag = FLAG_LANGUAGE_AUS;
			break;
		case 6:
			flag = FLAG_LANGUAGE_CHN;
			break;
		case 8:
			flag = FLAG_LANGUAGE_MX;
			break;
		case 9:
			flag = FLAG_LANGUAGE_SAM;
			break;
		case 10:
			flag = FLAG_LANGUAGE_THI;
			break;
		case 11:
			flag = FLAG_LANGUAGE_MEA;
			break;
		case 12:
			flag = FLAG_LANGUAGE_RUS;
			break;
		case 17:
			flag = FLAG_LANGUAGE_SAF;
			break;
		case 18:
			flag = FLAG_LANGUAGE_IND;
			break;
		case 19:
			flag = FLAG_LANGUAGE_ISR;
			break;
		case 20:
			flag = FLAG_LANGUAGE_NAF;
			break;
		// For example, a TARGET_APP of 5 reaches this default, and getSettingList then gives the
		// five NA rows with the Spain icon on the Spanish row.
		default :
			flag = FLAG_LANGUAGE_NA;
			break;
		}
	}
	
	//내부 클래스
	public class LanguageListData{
		
		/**
		 * Status values read by LanguageListAdapter to pick the check icon and the label suffix.
		 * LanguageListData is a non-static inner class, so each instance needs an enclosing
		 * LanguageItemList and keeps a reference to it.
		 */
		public static final int FLAG_NONE = 0;
		public static final int FLAG_EXIST_MAP = 1;
		public static final int FLAG_SELECTED_MAP = 2;
		
		//데이터
		public int imageID;
		/**
		 * A string resource id. The adapter passes it to TextView.setText(int).
		 */
		public int textID;
		/**
		 * Holds one of the FLAG_* values above. getSettingList always sets FLAG_NONE, and the
		 * field is public so callers can change it.
		 */
		public int status;
		
		//생성자
		public LanguageListData(int imageID, int textID, int status){
			// The arguments are stored as given, with no check that the ids exist or that the
			// status is one of the three constants.
			this.imageID = imageID;
			this.textID = textID;
			this.status = status;
		}
	}
}
