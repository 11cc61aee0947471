/*
 * Translates point-of-interest category keys into Android drawable and string resources.
 * getMainCategoryText, getSubCategoryText, getEmergencyText and getSubEmergencyText each work the
 * same way: they ask EnNavCore2Activity to write a key into a zeroed byte buffer for the given
 * indexes, decode and trim it, and match it against fixed keys without regard to case. The two sub
 * variants then turn the chosen id into text through a Context, or return a literal.
 * GetMainCategoryResourceID and GetSubCategoryResourceID take a key string directly and report
 * icons and ids through one-element int arrays plus a boolean. getAllString maps a main text id to
 * its "all" variant.
 */
package gogo3.poi;

import android.content.Context;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

/**
 * Holds only static lookups and no fields, so no call depends on an earlier one and nothing must
 * be set up first. The Context handed to the sub-text methods is used only within that single
 * call.
 */
public class POICategoryMgr {

	/**
	 * 根据主类查找字符串
	 * @param lMainIndex
	 * @return
	 */
	public static int getMainCategoryText(int lMainIndex) {
		// Java zeroes all 256 bytes, so any byte the native call leaves unwritten stays NUL, and
		// the trim below removes it. A new buffer per call means a shorter key can never pick up
		// trailing characters from an earlier, longer one.
		byte[] jpszSubKeyString = new byte[256];
		
		// Fills the buffer in place for lMainIndex. No return value is read, so the key reaches
		// this method only through the buffer.
		EnNavCore2Activity.getMainKeyString(lMainIndex, jpszSubKeyString);
		// new String(byte[]) decodes with the platform default charset, and trim() removes leading
		// and trailing characters up to U+0020, NUL included. Example: the bytes F, O, O, D
		// followed by 252 zero bytes decode to 256 characters and trim to "FOOD", which the chain
		// below maps to R.string.FOOD.
		String szKeyString = new String(jpszSubKeyString).trim();
		// Stays 0 when no branch matches, so 0 is this method's "unknown key" result. Callers must
		// check for it before using the value as a resource id.
		int nTextID = 0;
		
		// equalsIgnoreCase compares the whole trimmed string without regard to case, so "fuel" and
		// "Fuel" select this branch while "FUEL2" selects none. Each key appears once in this
		// chain, so the first match is the only possible match and the order of the branches does
		// not change the result.
		if(szKeyString.equalsIgnoreCase("FUEL")) {
			nTextID = R.string.FUEL;
		} else if( szKeyString.equalsIgnoreCase("PARKING")) {
			nTextID = R.string.PARKING;
		} else if( szKeyString.equalsIgnoreCase("FOOD")) {
			nTextID = R.string.FOOD;
		} else if( szKeyString.equalsIgnoreCase("LODGING")) {
			nTextID = R.string.LODGING;
		} else if( szKeyString.equalsIgnoreCase("SHOPPING")) {
			nTextID = R.string.SHOPPING;
		} else if( szKeyString.equalsIgnoreCase("BANK")) {
			nTextID = R.string.BANK;
		} else if( szKeyString.equalsIgnoreCase("ATM")) {
			nTextID = R.string.ATM;
		} else if( szKeyString.equalsIgnoreCase("AIRPORT")) {
			nTextID = R.string.AIRPORT;
		} else if( szKeyString.equalsIgnoreCase("MEDICAL")) {
			nTextID = R.string.MEDICAL;
		} else if( szKeyString.equalsIgnoreCase("ATTRACTIONS")) {
			nTextID = R.string.ATTRACTIONS;
		} else if( szKeyString.equalsIgnoreCase("ENTERTAIN")) {
			nTextID = R.string.ENTERTAIN;
		} else if( szKeyString.equalsIgnoreCase("RECREATION")) {
			nTextID = R.string.RECREATION;
		} else if( szKeyString.equalsIgnoreCase("PARK")) {
			nTextID = R.string.PARK;
		} else if( szKeyString.equalsIgnoreCase("RESTAREA")) {
			nTextID = R.string.RESTAREA;
		} else if( szKeyString.equalsIgnoreCase("CONVENTION")) {
			nTextID = R.string.CONVENTION;
		} else if( szKeyString.equalsIgnoreCase("COMMUNITY")) {
			nTextID = R.string.COMMUNITY;
		} else if( szKeyString.equalsIgnoreCase("EDUCATION")) {
			nTextID = R.string.EDUCATION;
		} else if( szKeyString.equalsIgnoreCase("AUTO")) {
			nTextID = R.string.AUTO;
		} else if( szKeyString.equalsIgnoreCase("FERRY")) {
			nTextID = R.string.FERRY;
		} else if( szKeyString.equalsIgnoreCase("BUSTRAIN")) {
			nTextID = R.string.BUSTRAIN;
		} else if( szKeyString.equalsIgnoreCase("TOURISTINFO")) {
			nTextID = R.string.TOURISTINFO;
		} else if( szKeyString.equalsIgnoreCase("BORDERCROSSING")) {
			nTextID = R.string.BORDERCROSSING;
		} else if( szKeyString.equalsIgnoreCase("BUSINESS")) {
			nTextID = R.string.BUSINESS;
		} 

		// 23 keys produce a resource id and anything else returns 0. getAllString can turn ten of
		// these ids, FOOD among them, into their "all" variants.
		return nTextID;
	}

	/**
	 * 根据子类查找字符串
	 * @param lMainIndex
	 * @param lSubIndex
	 * @return
	 */
	public static String getSubCategoryText(int lMainIndex,int lSubIndex, Context context) {
		// Uses the same zero-filled 256-byte buffer as getMainCategoryText, with trailing NULs
		// trimmed off after decoding.
		byte[] jpszSubKeyString = new byte[256];
		
		// The key depends on both the main and the sub index. The last two arguments are always -1
		// when called from this method.
		EnNavCore2Activity.getSubKeyString(lMainIndex, lSubIndex, -1, -1, jpszSubKeyString);
		String szKeyString = new String(jpszSubKeyString).trim();
		// 0 means no resource has been chosen yet. The chains below only ever overwrite it with a
		// resource id, and branches that return a literal leave before it is read.
		int nTextID = 0;
		
		// Three independent if/else chains follow, and each is tested in turn even when an earlier
		// one already matched. Their keys do not overlap except OTHER, which the second and third
		// chains both map to R.string.OTHER, so the final nTextID never depends on chain order.
		// Example: a key "Chinese" matches here, fails every test in the other two chains, and
		// ends as context.getString(R.string.CHINESE).
		if(szKeyString.equalsIgnoreCase("AFRICAN")) {
			nTextID = R.string.AFRICAN;
		} else if( szKeyString.equalsIgnoreCase("AMERICAN")) {
			nTextID = R.string.AMERICAN;
		} else if( szKeyString.equalsIgnoreCase("ASIAN")) {
			nTextID = R.string.ASIAN;
		} else if( szKeyString.equalsIgnoreCase("BARBECUE")) {
			nTextID = R.string.BARBECUE;
		} else if( szKeyString.equalsIgnoreCase("BRITISHISLES")) {
			nTextID = R.string.BRITISHISLES;
		} else if( szKeyString.equalsIgnoreCase("CAFETERIAS")) {
			nTextID = R.string.CAFETERIAS;
		} else if( szKeyString.equalsIgnoreCase("CAJUNCARIBBEAN")) {
			nTextID = R.string.CAJUNCARIBBEAN;
		} else if( szKeyString.equalsIgnoreCase("CHINESE")) {
			nTextID = R.string.CHINESE;
		} else if( szKeyString.equalsIgnoreCase("COFFEESHOP")) {
			nTextID = R.string.COFFEESHOP;
		} else if( szKeyString.equalsIgnoreCase("CONTINENTAL")) {
			nTextID = R.string.CONTINENTAL;
		} else if( szKeyString.equalsIgnoreCase("EASTEURO")) {
			nTextID = R.string.EASTEURO;
		} else if( szKeyString.equalsIgnoreCase("FASTFOOD")) {
			nTextID = R.string.FASTFOOD;
		} else if( szKeyString.equalsIgnoreCase("FRENCH")) {
			nTextID = R.string.FRENCH;
		} else if( szKeyString.equalsIgnoreCase("GREEK")) {
			nTextID = R.string.GREEK;
		} else if( szKeyString.equalsIgnoreCase("GRILL")) {
			nTextID = R.string.GRILL;
		} else if( szKeyString.equalsIgnoreCase("ICECREAMPARLORS")) {
			nTextID = R.string.ICECREAMPARLORS;
		} else if( szKeyString.equalsIgnoreCase("INDIAN")) {
			nTextID = R.string.INDIAN;
		} else if( szKeyString.equalsIgnoreCase("INTERNATIONAL")) {
			nTextID = R.string.INTERNATIONAL;
		} else if( szKeyString.equalsIgnoreCase("ITALIAN")) {
			nTextID = R.string.ITALIAN;
		} else if( szKeyString.equalsIgnoreCase("JAPANESE")) {
			nTextID = R.string.JAPANESE;
		} else if( szKeyString.equalsIgnoreCase("KOREAN")) {
			nTextID = R.string.KOREAN;
		} else if( szKeyString.equalsIgnoreCase("LATINAMERICAN")) {
			nTextID = R.string.LATINAMERICAN;
		} else if( szKeyString.equalsIgnoreCase("MEXICAN")) {
			nTextID = R.string.MEXICAN;
		} 
		// This is not an else-branch of the chain above, so this second chain always runs. For a
		// key already matched above, every test here fails and nTextID keeps its value.
		if( szKeyString.equalsIgnoreCase("MIDDLEEASTERN")) {
			nTextID = R.string.MIDDLEEASTERN;
		} else if( szKeyString.equalsIgnoreCase("PIZZA")) {
			nTextID = R.string.PIZZA;
		} else if( szKeyString.equalsIgnoreCase("SANDWICH")) {
			nTextID = R.string.SANDWICH;
		} else if( szKeyString.equalsIgnoreCase("SEAFOOD")) {
			nTextID = R.string.SEAFOOD;
		} else if( szKeyString.equalsIgnoreCase("SNACKBARS")) {
			nTextID = R.string.SNACKBARS;
		} else if( szKeyString.equalsIgnoreCase("SPANISH")) {
			nTextID = R.string.SPANISH;
		} else if( szKeyString.equalsIgnoreCase("STEAKHOUSE")) {
			nTextID = R.string.STEAKHOUSE;
		} else if( szKeyString.equalsIgnoreCase("THAI")) {
			nTextID = R.string.THAI;
		} else if( szKeyString.equalsIgnoreCase("VEGETARIAN")) {
			nTextID = R.string.VEGETARIAN;
		} else if( szKeyString.equalsIgnoreCase("VIETNAMESE")) {
			nTextID = R.string.VIETNAMESE;
		} else if( szKeyString.equalsIgnoreCase("WINERYBREWERY")) {
			nTextID = R.string.WINERYBREWERY;
		} else if( szKeyString.equalsIgnoreCase("OTHER")) {
			nTextID = R.string.OTHER;
		} else if( szKeyString.equalsIgnoreCase("BREAKFAST")) {
			// BREAKFAST and SUSHI return fixed English text at once, skipping both the resource
			// table and the Context. This text does not change with the device language, and a
			// null context is never touched on this path.
			return "Breakfast";
		} else if( szKeyString.equalsIgnoreCase("SUSHI")) {
			return "Sushi";
		} else if( szKeyString.equalsIgnoreCase("BEDBREAKFASTINNS")) {
			nTextID = R.string.BEDBREAKFASTINNS;
		} else if( szKeyString.equalsIgnoreCase("CAMPINGGROUND")) {
			nTextID = R.string.CAMPINGGROUND;
		} else if( szKeyString.equalsIgnoreCase("COTTAGESCABINS")) {
			nTextID = R.string.COTTAGESCABINS;
		} else if( szKeyString.equalsIgnoreCase("HOTELMOTEL")) {
			nTextID = R.string.HOTELMOTEL;
		} else if( szKeyString.equalsIgnoreCase("RESORTS")) {
			nTextID = R.string.RESORTS;
		} else if( szKeyString.equalsIgnoreCase("RVPARKS")) {
			// RVPARKS likewise returns a literal instead of a resource id, so the null check and
			// getString below are never reached for it.
			return "RVParks";
		} else if( szKeyString.equalsIgnoreCase("BOOKSTORE")) {
			nTextID = R.string.BOOKSTORE;
		} else if( szKeyString.equalsIgnoreCase("CDVIDEO")) {
			nTextID = R.string.CDVIDEO;
		} else if( szKeyString.equalsIgnoreCase("CONVENIENCESTORE")) {
			nTextID = R.string.CONVENIENCESTORE;
		} else if( szKeyString.equalsIgnoreCase("DEPARTMENTSTORES")) {
			nTextID = R.string.DEPARTMENTSTORES;
		} else if( szKeyString.equalsIgnoreCase("ELECTRICAPPLIANCE")) {
			nTextID = R.string.ELECTRICAPPLIANCE;
		} else if( szKeyString.equalsIgnoreCase("ELECTRONICS")) {
			nTextID = R.string.ELECTRONICS;
		} else if( szKeyString.equalsIgnoreCase("FASHION")) {
			nTextID = R.string.FASHION;
		} else if( szKeyString.equalsIgnoreCase("FSBAKERY")) {
			nTextID = R.string.FSBAKERY;
		} else if( szKeyString.equalsIgnoreCase("FSDELICATESSENS")) {
			nTextID = R.string.FSDELICATESSENS;
		} else if( szKeyString.equalsIgnoreCase("FSFRUITVEGETABLE")) {
			nTextID = R.string.FSFRUITVEGETABLE;
		} else if( szKeyString.equalsIgnoreCase("FSGROCERY")) {
			nTextID = R.string.FSGROCERY;
		} else if( szKeyString.equalsIgnoreCase("FSMEAT")) {
			nTextID = R.string.FSMEAT;
		} else if( szKeyString.equalsIgnoreCase("FSSEAFOOD")) {
			nTextID = R.string.FSSEAFOOD;
		} else if( szKeyString.equalsIgnoreCase("FSSPECIALTY")) {
			nTextID = R.string.FSSPECIALTY;
		} else if( szKeyString.equalsIgnoreCase("GARDENCENTER")) {
			nTextID = R.string.GARDENCENTER;
		} else if( szKeyString.equalsIgnoreCase("GIFTANTIQUEART")) {
			nTextID = R.string.GIFTANTIQUEART;
		} else if( szKeyString.equalsIgnoreCase("HOMESPECIALITY")) {
			nTextID = R.string.HOMESPECIALITY;
		} else if( szKeyString.equalsIgnoreCase("MUSIC")) {
			nTextID = R.string.MUSIC;
		} else if( szKeyString.equalsIgnoreCase("RETAIL")) {
			nTextID = R.string.RETAIL;
		} else if( szKeyString.equalsIgnoreCase("SHOESBAGS")) {
			nTextID = R.string.SHOESBAGS;
		} else if( szKeyString.equalsIgnoreCase("SHOPPINGCENTER")) {
			nTextID = R.string.SHOPPINGCENTER;
		} else if( szKeyString.equalsIgnoreCase("SPORTINGGOODS")) {
			nTextID = R.string.SPORTINGGOODS;
		} else if( szKeyString.equalsIgnoreCase("STATIONERYSTORES")) {
			nTextID = R.string.STATIONERYSTORES;
		} else if( szKeyString.equalsIgnoreCase("WINELIQUOR")) {
			nTextID = R.string.WINELIQUOR;
		} else if( szKeyString.equalsIgnoreCase("FLOWERSJEWELRY")) {
			// FLOWERSJEWELRY, PHOTOGRAPHY, SPECIALITYSTORES, TRAVELAGENCY and BEAUTY return
			// literals here, while GetSubCategoryResourceID maps the same keys to string
			// resources. The two paths can therefore show different text for one key.
			return "Flower and Jewelry";
		} else if( szKeyString.equalsIgnoreCase("PHOTOGRAPHY")) {
			return "Photographyes";
		} else if( szKeyString.equalsIgnoreCase("SPECIALITYSTORES")) {
			return "Spectialiy Stores";
		} else if( szKeyString.equalsIgnoreCase("TRAVELAGENCY")) {
			return "Travel Stores";
		} else if( szKeyString.equalsIgnoreCase("BEAUTY")) {
			return "Beauty";
		} else if( szKeyString.equalsIgnoreCase("DOCTOR")) {
			// HOSPITALS and PHARMACY use the same resources that getSubEmergencyText assigns to
			// those keys, so both lookups label them alike.
			nTextID = R.string.DOCTOR;
		} else if( szKeyString.equalsIgnoreCase("HOSPITALS")) {
			nTextID = R.string.HOSPITALS;
		} else if( szKeyString.equalsIgnoreCase("PHARMACY")) {
			nTextID = R.string.PHARMACY;
		} else if( szKeyString.equalsIgnoreCase("MONUMENTHISTORICSITE")) {
			nTextID = R.string.MONUMENTHISTORICSITE;
		} else if( szKeyString.equalsIgnoreCase("MUSEUM")) {
			nTextID = R.string.MUSEUM;
		} 
		
		// This third independent chain also runs whatever happened above. OTHER appears here and
		// in the second chain, and both assign R.string.OTHER, so a key that matches twice still
		// gets one id.
		if( szKeyString.equalsIgnoreCase("TOURISTATTRACTIONS")) {
			nTextID = R.string.TOURISTATTRACTIONS;
		} else if( szKeyString.equalsIgnoreCase("ZOOSAQUARIUMS")) {
			nTextID = R.string.ZOOSAQUARIUMS;
		} else if( szKeyString.equalsIgnoreCase("AMUSEMENTARCADES")) {
			nTextID = R.string.AMUSEMENTARCADES;
		} else if( szKeyString.equalsIgnoreCase("AMUSEMENTPARK")) {
			nTextID = R.string.AMUSEMENTPARK;
		} else if( szKeyString.equalsIgnoreCase("BARPUB")) {
			nTextID = R.string.BARPUB;
		} else if( szKeyString.equalsIgnoreCase("CASINO")) {
			nTextID = R.string.CASINO;
		} else if( szKeyString.equalsIgnoreCase("CINEMA")) {
			nTextID = R.string.CINEMA;
		} else if( szKeyString.equalsIgnoreCase("CULTURALCENTER")) {
			nTextID = R.string.CULTURALCENTER;
		}else if( szKeyString.equalsIgnoreCase("THEATER")) {
			nTextID = R.string.THEATER;
		}  else if( szKeyString.equalsIgnoreCase("OTHER")) {
			nTextID = R.string.OTHER;
		} else if( szKeyString.equalsIgnoreCase("NIGHTCLUBS")) {
			// NIGHTCLUBS, PERFORMINGARTS and SPECTATORSPORTS return fixed display text without
			// consulting resources or the Context.
			return "Night Clubs";
		} else if( szKeyString.equalsIgnoreCase("PERFORMINGARTS")) {
			return "Performing Arts";
		} else if( szKeyString.equalsIgnoreCase("SPECTATORSPORTS")) {
			return "Spectator Sports";
		} else if( szKeyString.equalsIgnoreCase("BEACH")) {
			nTextID = R.string.BEACH;
		} else if( szKeyString.equalsIgnoreCase("BILLIARDSPOOL")) {
			nTextID = R.string.BILLIARDSPOOL;
		} else if( szKeyString.equalsIgnoreCase("BOWLINGCENTRE")) {
			nTextID = R.string.BOWLINGCENTRE;
		} else if( szKeyString.equalsIgnoreCase("GOLFCOURSE")) {
			nTextID = R.string.GOLFCOURSE;
		} else if( szKeyString.equalsIgnoreCase("HEALTHCLUBSGYMS")) {
			nTextID = R.string.HEALTHCLUBSGYMS;
		} else if( szKeyString.equalsIgnoreCase("ICESKATINGRINK")) {
			nTextID = R.string.ICESKATINGRINK;
		} else if( szKeyString.equalsIgnoreCase("RECREATIONCENTERS")) {
			nTextID = R.string.RECREATIONCENTERS;
		} else if( szKeyString.equalsIgnoreCase("SKIRESORT")) {
			nTextID = R.string.SKIRESORT;
		} else if( szKeyString.equalsIgnoreCase("SPORTSCENTRE")) {
			nTextID = R.string.SPORTSCENTRE;
		} else if( szKeyString.equalsIgnoreCase("STADIUM")) {
			nTextID = R.string.STADIUM;
		} else if( szKeyString.equalsIgnoreCase("SWIMMINGPOOL")) {
			nTextID = R.string.SWIMMINGPOOL;
		} else if( szKeyString.equalsIgnoreCase("TENNISCOURT")) {
			nTextID = R.string.TENNISCOURT;
		} else if( szKeyString.equalsIgnoreCase("YACHTBASIN")) {
			nTextID = R.string.YACHTBASIN;
		} else if( szKeyString.equalsIgnoreCase("CEMETERY")) {
			nTextID = R.string.CEMETERY;
		} else if( szKeyString.equalsIgnoreCase("COMMERCIALBUILDING")) {
			nTextID = R.string.COMMERCIALBUILDING;
		} else if( szKeyString.equalsIgnoreCase("COURTHOUSE")) {
			nTextID = R.string.COURTHOUSE;
		} else if( szKeyString.equalsIgnoreCase("FIREBRIGADE")) {
			nTextID = R.string.FIREBRIGADE;
		} else if( szKeyString.equalsIgnoreCase("GOVERNMENTOFFICES")) {
			nTextID = R.string.GOVERNMENTOFFICES;
		} else if( szKeyString.equalsIgnoreCase("LIBRARY")) {
			nTextID = R.string.LIBRARY;
		} else if( szKeyString.equalsIgnoreCase("PLACEOFWORSHIP")) {
			nTextID = R.string.PLACEOFWORSHIP;
		} else if( szKeyString.equalsIgnoreCase("POLICESTATION")) {
			nTextID = R.string.POLICESTATION;
		} else if( szKeyString.equalsIgnoreCase("POSTOFFICE")) {
			nTextID = R.string.POSTOFFICE;
		} else if( szKeyString.equalsIgnoreCase("CITYHALL")) {
			// CITYHALL and CIVICCOMMUNITY also end the method with a literal.
			// GetSubCategoryResourceID instead uses R.string.CITYHALL and R.string.CIVICCOMMUNITY
			// for them.
			return "City Hall";
		} else if( szKeyString.equalsIgnoreCase("CIVICCOMMUNITY")) {
			return "Civic Community";
		} else if(szKeyString.equalsIgnoreCase("COLLEGEUNIVERSITY")) {
			nTextID = R.string.COLLEGEUNIVERSITY;
		} else if( szKeyString.equalsIgnoreCase("SCHOOL")) {
			nTextID = R.string.SCHOOL;
		} else if(szKeyString.equalsIgnoreCase("AUTO DEALERSHIP")) {
			nTextID = R.string.CARDEALER;
		} else if( szKeyString.equalsIgnoreCase("AUTOPARTS")) {
			nTextID = R.string.AUTOPARTS;
		} else if( szKeyString.equalsIgnoreCase("CARREPAIR")) {
			nTextID = R.string.CARREPAIR;
		} else if( szKeyString.equalsIgnoreCase("CARWASH")) {
			nTextID = R.string.CARWASH;
		} else if( szKeyString.equalsIgnoreCase("RENTALCARAGENCY")) {
			nTextID = R.string.RENTALCARAGENCY;
		} else if( szKeyString.equalsIgnoreCase("ROADASSISTANCE")) {
			// ROADASSISTANCE returns a literal here, and getSubEmergencyText returns its own
			// literal for the same key, so the two methods need not agree on its text.
			return "Road Assistancy";
		} 
		// When no chain chose an id, the method returns an empty string instead of calling
		// getString(0), which would throw Resources.NotFoundException.
		if(nTextID==0)
			return "";
		// The Context is dereferenced only here, so it must be non-null whenever a resource id was
		// found. The text comes from the context's resources and therefore follows its locale.
		return context.getString(nTextID);
	}
	/**
	 * 根据id查找查找all string字符串
	 * @param textId
	 * @return
	 */
	public static int getAllString(int textId)
	{
		// The input is a string resource id, such as the one getMainCategoryText returns, not a
		// category index. Example: R.string.FOOD gives R.string.ALLFOOD, while R.string.FUEL,
		// R.string.BUSINESS or 0 match no case and give 0.
		int nTextID = 0;
		// A switch on R.string fields compiles only while those fields are compile-time constants.
		// Matching is by integer id, not by the text behind it.
		switch(textId)
		{
			case R.string.ATTRACTIONS :
				 nTextID = R.string.ALLATTRACTIONS;
				 break;
			case R.string.AUTO:
				nTextID = R.string.ALLAUTO;
				break;
			case R.string.COMMUNITY:
				nTextID = R.string.ALLCOMMUNITY;
				break;
			case R.string.EDUCATION:
				nTextID = R.string.ALLEDUCATION;
				break;
			case R.string.ENTERTAIN:
				nTextID = R.string.ALLENTERTAIN;
				break;
			case R.string.FOOD:
				nTextID = R.string.ALLFOOD;
				break;
			case R.string.LODGING :
				nTextID = R.string.ALLLODGING;
				break;
			case R.string.MEDICAL:
				nTextID = R.string.ALLMEDICAL;
				break;
			case R.string.RECREATION:
				nTextID = R.string.ALLRECREATION;
				break;
			case R.string.SHOPPING:
				nTextID = R.string.ALLSHOPPING;
				break;
				
		}
		// Ten main ids have an "all" variant. A 0 result tells the caller there is none to show.
		return nTextID;
	}
	/**
	 * 找到紧急事件类型string字符串
	 * @param lEmergencyIndex
	 * @return
	 */
	public static int getEmergencyText(int lEmergencyIndex) {
		// Same buffer scheme as the other key lookups: zero-filled, written by the native call,
		// with NULs trimmed off after decoding.
		byte[] jpszSubKeyString = new byte[256];
		
		// Uses the emergency key call, which takes lEmergencyIndex rather than a main-category
		// index.
		EnNavCore2Activity.getEmergencyKeyString(lEmergencyIndex, jpszSubKeyString);
		String szKeyString = new String(jpszSubKeyString).trim();

		// Stays 0 for any key outside the six below.
		int nTextID = 0;
		
		// Emergency keys reuse the general category resources, so an emergency MEDICAL entry shows
		// the same string as the MEDICAL main category. POLICE is matched here but not in
		// getMainCategoryText.
		if(szKeyString.equalsIgnoreCase("MEDICAL")) {
			nTextID = R.string.MEDICAL;
		} else if( szKeyString.equalsIgnoreCase("FUEL")) {
			nTextID = R.string.FUEL;
		} else if( szKeyString.equalsIgnoreCase("POLICE")) {
			nTextID = R.string.POLICE;
		} else if( szKeyString.equalsIgnoreCase("AUTO")) {
			nTextID = R.string.AUTO;
		} else if( szKeyString.equalsIgnoreCase("ATM")) {
			nTextID = R.string.ATM; 
		} else if( szKeyString.equalsIgnoreCase("BANK")) {
			nTextID = R.string.BANK;
		} 
		
		// Returns an id and leaves resolving it to the caller, unlike getSubEmergencyText, which
		// returns text.
		return nTextID;
	}
	/**
	 * 找到紧急子事件的类型string 字符串
	 * @param lEmergencyIndex
	 * @param lSubIndex
	 * @return
	 */
	public static String getSubEmergencyText(int lEmergencyIndex,int lSubIndex, Context context) {
		// Same zero-filled buffer as the other lookups, trimmed after decoding.
		byte[] jpszSubKeyString = new byte[256];
		
		// Fetches the key for sub-entry lSubIndex under emergency entry lEmergencyIndex. Unlike
		// getSubKeyString, this native call takes no extra -1 arguments.
		EnNavCore2Activity.getEmergencySubKeyString(lEmergencyIndex, lSubIndex, jpszSubKeyString);
		String szKeyString = new String(jpszSubKeyString).trim();

		// 0 means no resource has been chosen. The single literal branch returns before this value
		// is read.
		int nTextID = 0;
		
		// Whole-string comparison keeps "AUTO DEALERSHIP" (with its space) apart from "AUTO". AUTO
		// DEALERSHIP maps to CARDEALER and AUTO to AUTOPARTS, so an emergency AUTO sub-entry is
		// labelled with the auto parts text.
		if(szKeyString.equalsIgnoreCase("AUTO DEALERSHIP")) {
			nTextID = R.string.CARDEALER;
		} else if( szKeyString.equalsIgnoreCase("AUTO")) {
			nTextID = R.string.AUTOPARTS;
		} else if( szKeyString.equalsIgnoreCase("CARREPAIR")) {
			nTextID = R.string.CARREPAIR; 
		} else if( szKeyString.equalsIgnoreCase("CARWASH")) {
			nTextID = R.string.CARWASH; 
		} else if( szKeyString.equalsIgnoreCase("RENTALCARAGENCY")) {
			nTextID = R.string.RENTALCARAGENCY;
		} else if( szKeyString.equalsIgnoreCase("ROADASSISTANCE")) {
			// Returns fixed English text; neither the resource table nor the context is touched on
			// this path.
			return "Road Assistance";
		} else if( szKeyString.equalsIgnoreCase("HOSPITALS")) {
			nTextID = R.string.HOSPITALS; 
		} else if( szKeyString.equalsIgnoreCase("MEDICAL")) {
			nTextID = R.string.MEDICAL;
		} else if( szKeyString.equalsIgnoreCase("PHARMACY")) {
			nTextID = R.string.PHARMACY;
		} 
		// Unknown keys give an empty string instead of a getString(0) call.
		if(nTextID == 0)
			return "";
		// The Context must be non-null once an id has been found; the returned text follows the
		// context's resources.
		return context.getString(nTextID);
	}
	
	/**
	 * 根据主类的key string得到图片资源ID和string字符串ID
	 * @param pszMainKeyString
	 * @param plResourceID
	 * @param plTextID
	 * @param plAllTextID
	 * @return
	 */
	public static boolean GetMainCategoryResourceID(String pszMainKeyString, int[] plResourceID,
			int[] plTextID, int[] plAllTextID) 
	{
		// All three outputs are reset to -1 before matching, so a key that matches nothing leaves
		// -1 in every slot. Each array must be non-null with at least one element. plAllTextID is
		// written first, so a zero-length plAllTextID throws ArrayIndexOutOfBoundsException before
		// anything else is written.
		plAllTextID[0] = -1;
		plTextID[0] = -1; 
		plResourceID[0] = -1;
		
		// pszMainKeyString must be non-null, since equalsIgnoreCase is called on it. This first
		// chain handles combined group keys written without an ampersand. A second, separate chain
		// follows, and because no key appears in both, at most one chain writes the outputs.
		if( pszMainKeyString.equalsIgnoreCase("FUELAUTO") ) {
				// Combined group keys set all three outputs: the icon, the group's text id and its
				// "all" text id.
				plResourceID[0] = R.drawable.icon_poi_fuel_n;
				plTextID[0] = R.string.FUELAUTO;
				plAllTextID[0] = R.string.ALLFUELAUTO;
		} else if( pszMainKeyString.equalsIgnoreCase("TRAVELLODGING")) {
				// TRAVELLODGING uses the icon_poi_park_n drawable, and its ampersand spelling in
				// the second chain uses the same one.
				plResourceID[0] = R.drawable.icon_poi_park_n;
				plTextID[0] = R.string.TRAVELLODGING;
				plAllTextID[0] = R.string.ALLTRAVELLODGING;
		} else if( pszMainKeyString.equalsIgnoreCase("FOODNIGHTLIFE")) {
				plResourceID[0] = R.drawable.icon_poi_food_n;
				plTextID[0] = R.string.FOODNIGHTLIFE;
				plAllTextID[0] = R.string.ALLFOODNIGHTLIFE;
		} else if( pszMainKeyString.equalsIgnoreCase("SHOPPINGSERVICES")) {
				plResourceID[0] = R.drawable.icon_poi_shopping_n;
				plTextID[0] = R.string.SHOPPINGSERVICES;
				plAllTextID[0] = R.string.ALLSHOPPINGSERVICES;
		} else if( pszMainKeyString.equalsIgnoreCase("BANKINGFINANCIAL")) {
				plResourceID[0] = R.drawable.icon_poi_bank_n;
				plTextID[0] = R.string.BANKINGFINANCIAL;
				plAllTextID[0] = R.string.ALLBANKINGFINANCIAL;
		} else if( pszMainKeyString.equalsIgnoreCase("COMMUNITYEMERGENCY")) {
				plResourceID[0] = R.drawable.icon_poi_elementary_n;
				plTextID[0] = R.string.COMMUNITYEMERGENCY;
				plAllTextID[0] = R.string.ALLCOMMUNITYEMERGENCY;
		} else if( pszMainKeyString.equalsIgnoreCase("SPORTSENTERTAINMENT")) {
				plResourceID[0] = R.drawable.icon_poi_leisure_n;
				plTextID[0] = R.string.SPORTSENTERTAINMENT;
				plAllTextID[0] = R.string.ALLSPORTSENTERTAINMENT;
		} else if( pszMainKeyString.equalsIgnoreCase("TOURISTCULTURAL")) {
				plResourceID[0] = R.drawable.icon_poi_culture_n;
				plTextID[0] = R.string.TOURISTCULTURAL;
				plAllTextID[0] = R.string.ALLTOURISTCULTURAL;
		} else if( pszMainKeyString.equalsIgnoreCase("OTHERBUSINESSES")) {
				// OTHERBUSINESSES is the only group key in this chain with no ampersand spelling
				// in the second chain.
				plResourceID[0] = R.drawable.icon_poi_dealer_n;
				plTextID[0] = R.string.OTHERBUSINESSES ;
				plAllTextID[0] = R.string.ALLOTHERBUSINESSES; 
		}
		
		// The second chain runs even after a first-chain match, but its keys never equal those
		// above. AIRPORT, ATM, BANK, BORDERCROSSING, BUSTRAIN, CONVENTION, FERRY, FUEL, PARK,
		// PARKING, RESTAREA and TOURISTINFO set only the icon and text id and leave plAllTextID at
		// -1. The other single-word keys also set an "all" id.
		if(pszMainKeyString.equalsIgnoreCase("AIRPORT"))
		{
			  plResourceID[0] = R.drawable.near_airplane;
			  plTextID[0] = R.string.AIRPORT;
		}
		else if( pszMainKeyString.equalsIgnoreCase("ATM")) 
		{
				// ATM and BANK share the icon_poi_bank_n drawable but keep separate text ids.
				plResourceID[0] = R.drawable.icon_poi_bank_n;
				plTextID[0] = R.string.ATM;
		} 
		else if( pszMainKeyString.equalsIgnoreCase("ATTRACTIONS")) 
		{
				plResourceID[0] = R.drawable.icon_poi_culture_n;
				plTextID[0] = R.string.ATTRACTIONS;
				plAllTextID[0] = R.string.ALLATTRACTIONS;
		}

		else if( pszMainKeyString.equalsIgnoreCase("AUTO")) {
				plResourceID[0] = R.drawable.icon_poi_automechanic_n;
				plTextID[0] = R.string.AUTO;
				plAllTextID[0] = R.string.ALLAUTO;
		} else if( pszMainKeyString.equalsIgnoreCase("BANK")) {
				plResourceID[0] = R.drawable.icon_poi_bank_n;
				plTextID[0] = R.string.BANK;
		} else if( pszMainKeyString.equalsIgnoreCase("BORDERCROSSING")) {
				plResourceID[0] = R.drawable.bt_border;
				plTextID[0] = R.string.BORDERCROSSING;
		} else if( pszMainKeyString.equalsIgnoreCase("BUSINESS")) {
				plResourceID[0] = R.drawable.icon_poi_dealer_n;
				plTextID[0] = R.string.BUSINESS;
				plAllTextID[0] = R.string.ALLBUSINESS;
		} else if( pszMainKeyString.equalsIgnoreCase("BUSTRAIN")) {
				plResourceID[0] = R.drawable.near_station;
				plTextID[0] = R.string.BUSTRAIN;
		}  else if( pszMainKeyString.equalsIgnoreCase("COMMUNITY")) {
				plResourceID[0] = R.drawable.icon_poi_elementary_n;
				plTextID[0] = R.string.COMMUNITY;
				plAllTextID[0] = R.string.ALLCOMMUNITY;
		} else if( pszMainKeyString.equalsIgnoreCase("CONVENTION")) {
				plResourceID[0] = R.drawable.bt_convention;
				plTextID[0] = R.string.CONVENTION;
		} else if( pszMainKeyString.equalsIgnoreCase("EDUCATION")) {
				plResourceID[0] = R.drawable.near_ele;
				plTextID[0] = R.string.EDUCATION;
				plAllTextID[0] = R.string.ALLEDUCATION;
		} else if( pszMainKeyString.equalsIgnoreCase("ENTERTAIN")) {
				plResourceID[0] = R.drawable.near_culture;
				plTextID[0] = R.string.ENTERTAIN;
				plAllTextID[0] = R.string.ALLENTERTAIN;
		} else if( pszMainKeyString.equalsIgnoreCase("FERRY")) {
				plResourceID[0] = R.drawable.icon_setting_ferries_n;
				plTextID[0] = R.string.FERRY;
		} else if( pszMainKeyString.equalsIgnoreCase("FOOD")) {
				plResourceID[0] = R.drawable.icon_poi_food_n;
				plTextID[0] = R.string.FOOD;
				plAllTextID[0] = R.string.ALLFOOD;
		} else if( pszMainKeyString.equalsIgnoreCase("FUEL")) {
				plResourceID[0] = R.drawable.icon_poi_fuel_n;
				plTextID[0] = R.string.FUEL;
		} else if( pszMainKeyString.equalsIgnoreCase("LODGING")) {
				plResourceID[0] = R.drawable.icon_poi_hotel_n;
				plTextID[0] = R.string.LODGING;
				plAllTextID[0] = R.string.ALLLODGING;
		} else if( pszMainKeyString.equalsIgnoreCase("MEDICAL")) {
				plResourceID[0] = R.drawable.icon_poi_hospital_n;
				plTextID[0] = R.string.MEDICAL;
				plAllTextID[0] = R.string.ALLMEDICAL;
		} else if( pszMainKeyString.equalsIgnoreCase("PARK")) {
				plResourceID[0] = R.drawable.poi_park;
				plTextID[0] = R.string.PARK;
		} else if( pszMainKeyString.equalsIgnoreCase("PARKING")) {
				plResourceID[0] = R.drawable.poi_parking;
				plTextID[0] = R.string.PARKING;
		} else if( pszMainKeyString.equalsIgnoreCase("RECREATION")) {
				plResourceID[0] = R.drawable.bt_recreation;
				plTextID[0] = R.string.RECREATION;
				plAllTextID[0] = R.string.ALLRECREATION;
		} else if( pszMainKeyString.equalsIgnoreCase("RESTAREA")) {
				plResourceID[0] = R.drawable.icon_poi_rest_n;
				plTextID[0] = R.string.RESTAREA;
		} else if( pszMainKeyString.equalsIgnoreCase("SHOPPING")) {
				plResourceID[0] = R.drawable.icon_poi_shopping_n;
				plTextID[0] = R.string.SHOPPING;
				plAllTextID[0] = R.string.ALLSHOPPING;
		} else if( pszMainKeyString.equalsIgnoreCase("TOURISTINFO")) {
				plResourceID[0] = R.drawable.bt_touristnformation;
				plTextID[0] = R.string.TOURISTINFO;
		}else if( pszMainKeyString.equalsIgnoreCase("FUEL&AUTO") ) {
				plResourceID[0] = R.drawable.icon_poi_fuel_n;
				plTextID[0] = R.string.FUELAUTO;
				plAllTextID[0] = R.string.ALLFUELAUTO;
		} else if( pszMainKeyString.equalsIgnoreCase("FOOD&NIGHTLIFE")) {
				plResourceID[0] = R.drawable.icon_poi_food_n;
				plTextID[0] = R.string.FOODNIGHTLIFE;
				plAllTextID[0] = R.string.ALLFOODNIGHTLIFE;
		} else if( pszMainKeyString.equalsIgnoreCase("TRAVEL&LODGING")) {
				plResourceID[0] = R.drawable.icon_poi_park_n;
				plTextID[0] = R.string.TRAVELLODGING;
				plAllTextID[0] = R.string.ALLTRAVELLODGING;
		} else if( pszMainKeyString.equalsIgnoreCase("SHOPPING&SERVICES")) {
				plResourceID[0] = R.drawable.icon_poi_shopping_n;
				plTextID[0] = R.string.SHOPPINGSERVICES;
				plAllTextID[0] = R.string.ALLSHOPPINGSERVICES;
		} else if( pszMainKeyString.equalsIgnoreCase("BANKING&FINANCIAL")) {
				plResourceID[0] = R.drawable.icon_poi_bank_n;
				plTextID[0] = R.string.BANKINGFINANCIAL;
				plAllTextID[0] = R.string.ALLBANKINGFINANCIAL;
		} else if( pszMainKeyString.equalsIgnoreCase("COMMUNITY&EMERGENCY")) {
				plResourceID[0] = R.drawable.icon_poi_elementary_n;
				plTextID[0] = R.string.COMMUNITYEMERGENCY;
				plAllTextID[0] = R.string.ALLCOMMUNITYEMERGENCY;
		} else if( pszMainKeyString.equalsIgnoreCase("SPORTS&ENTERTAINMENT")) {
				plResourceID[0] = R.drawable.icon_poi_leisure_n;
				plTextID[0] = R.string.SPORTSENTERTAINMENT;
				plAllTextID[0] = R.string.ALLSPORTSENTERTAINMENT;
		} else if( pszMainKeyString.equalsIgnoreCase("TOURIST&CULTURAL")) {
				plResourceID[0] = R.drawable.icon_poi_culture_n;
				plTextID[0] = R.string.TOURISTCULTURAL;
				plAllTextID[0] = R.string.ALLTOURISTCULTURAL;
		} 
		// Every matching branch sets both the icon and the text id, so true means the key was
		// recognised. plAllTextID is not tested: "FUEL" returns true with icon_poi_fuel_n,
		// R.string.FUEL and plAllTextID still -1, while an unknown key returns false with all
		// three at -1.
		return (plResourceID[0] != -1 && plTextID[0] != -1) ;
	}

	/**
	 * 根据自类key string查找string字符串id
	 */
	public static boolean GetSubCategoryResourceID(String pszSubKeyString,
			int[] plTextID, int[] plAllTextID) {
		// ret starts true and is cleared only in the final else of the second chain, and only when
		// plTextID is still -1. Every matching branch sets plTextID, so the returned value always
		// equals plTextID[0] != -1.
		boolean ret = true;
		// Both outputs begin at -1. Any match overwrites plTextID, but only group-level keys with
		// an "all" string, such as PARKING, RESTAURANTS or DELI, overwrite plAllTextID. The key
		// and both arrays must be non-null, and the arrays non-empty.
		plTextID[0] = -1;
		plAllTextID[0] = -1;

		// This is the first of two back-to-back chains over the same key, and a key matched here
		// still passes through the second one. If the second chain has no branch for it, its final
		// else runs; there, keys shared with this chain get the same id again and the -1 test
		// passes. Example: "PETROLGASSTATIONS" sets R.string.PETROLGASSTATIONS here, matches
		// nothing below, and returns true with plAllTextID at -1.
		if (pszSubKeyString.equalsIgnoreCase("PETROLGASSTATIONS")) {
			plTextID[0] = R.string.PETROLGASSTATIONS;
		} else if (pszSubKeyString.equalsIgnoreCase("CARWASHES")) {
			plTextID[0] = R.string.CARWASHES;
		} else if (pszSubKeyString.equalsIgnoreCase("PARKING")) {
			plTextID[0] = R.string.PARKING;
			plAllTextID[0] = R.string.ALLPARKING;
		} else if (pszSubKeyString.equalsIgnoreCase("AUTOPARTS")) {
			plTextID[0] = R.string.AUTOPARTS;
		} else if (pszSubKeyString.equalsIgnoreCase("NONGMDEALERSHIPS")) {
			plTextID[0] = R.string.NONGMDEALERSHIPS;
		} else if (pszSubKeyString.equalsIgnoreCase("ROADASSISTANCE")) {
			plTextID[0] = R.string.ROADASSISTANCE;
		} else if (pszSubKeyString.equalsIgnoreCase("OPENPARKINGAREA")) {
			plTextID[0] = R.string.OPENPARKINGAREA;
		} else if (pszSubKeyString.equalsIgnoreCase("PARKRIDE")) {
			plTextID[0] = R.string.PARKRIDE;
		} else if (pszSubKeyString.equalsIgnoreCase("PARKINGGARAGE")) {
			plTextID[0] = R.string.PARKINGGARAGE;
		} else if (pszSubKeyString.equalsIgnoreCase("SERVICEMAINTENANCE")) {
			plTextID[0] = R.string.SERVICEMAINTENANCE;
			plAllTextID[0] = R.string.ALLSERVICEMAINTENANCE;
		} else if (pszSubKeyString.equalsIgnoreCase("AUTOMOBILECLUB")) {
			plTextID[0] = R.string.AUTOMOBILECLUB;
		} else if (pszSubKeyString.equalsIgnoreCase("DEALERSHIPS")) {
			plTextID[0] = R.string.DEALERSHIPS;
			plAllTextID[0] = R.string.ALLDEALERSHIPS;
		} else if (pszSubKeyString.equalsIgnoreCase("BUICK")) {
			plTextID[0] = R.string.BUICK;
		} else if (pszSubKeyString.equalsIgnoreCase("CADILLAC")) {
			plTextID[0] = R.string.CADILLAC;
		} else if (pszSubKeyString.equalsIgnoreCase("CHEVROLET")) {
			plTextID[0] = R.string.CHEVROLET;
		} else if (pszSubKeyString.equalsIgnoreCase("GMCGM")) {
			plTextID[0] = R.string.GMCGM;
		} else if (pszSubKeyString.equalsIgnoreCase("FOODNIGHTLIFE")) {
			plTextID[0] = R.string.FOODNIGHTLIFE;
			plAllTextID[0] = R.string.ALLFOODNIGHTLIFE;
		} else if (pszSubKeyString.equalsIgnoreCase("RESTAURANTS")) {
			plTextID[0] = R.string.RESTAURANTS;
			plAllTextID[0] = R.string.ALLRESTAURANTS;
		} else if (pszSubKeyString.equalsIgnoreCase("AMERICANFOOD")) {
			plTextID[0] = R.string.AMERICANFOOD;
			plAllTextID[0] = R.string.ALLAMERICANFOOD;
		} else if (pszSubKeyString.equalsIgnoreCase("AMERICAN")) {
			plTextID[0] = R.string.AMERICAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BURGERS")) {
			plTextID[0] = R.string.BURGERS;
		} else if (pszSubKeyString.equalsIgnoreCase("CALIFORNIAN")) {
			plTextID[0] = R.string.CALIFORNIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("CHICKEN")) {
			plTextID[0] = R.string.CHICKEN;
		} else if (pszSubKeyString.equalsIgnoreCase("ICECREAM")) {
			plTextID[0] = R.string.ICECREAM;
		} else if (pszSubKeyString.equalsIgnoreCase("PIZZA")) {
			plTextID[0] = R.string.PIZZA;
		} else if (pszSubKeyString.equalsIgnoreCase("SOUTHWESTERN")) {
			plTextID[0] = R.string.SOUTHWESTERN;
		} else if (pszSubKeyString.equalsIgnoreCase("BREAKFAST")) {
			plTextID[0] = R.string.BREAKFAST;
		} else if (pszSubKeyString.equalsIgnoreCase("BBQSOUTHERN")) {
			plTextID[0] = R.string.BBQSOUTHERN;
		} else if (pszSubKeyString.equalsIgnoreCase("BREWPUB")) {
			plTextID[0] = R.string.BREWPUB;
		} else if (pszSubKeyString.equalsIgnoreCase("CHINESE")) {
			plTextID[0] = R.string.CHINESE;
		} else if (pszSubKeyString.equalsIgnoreCase("DELI")) {
			plTextID[0] = R.string.DELI;
			plAllTextID[0] = R.string.ALLDELI;
		} else if (pszSubKeyString.equalsIgnoreCase("SANDWICH")) {
			plTextID[0] = R.string.SANDWICH;
		} else if (pszSubKeyString.equalsIgnoreCase("SNACKSBEVERAGES")) {
			plTextID[0] = R.string.SNACKSBEVERAGES;
		} else if (pszSubKeyString.equalsIgnoreCase("EUROPEAN")) {
			// EUROPEAN opens a group of cuisine keys. Only the group key sets ALLEUROPEAN; the
			// members below set their own text id alone.
			plTextID[0] = R.string.EUROPEAN;
			plAllTextID[0] = R.string.ALLEUROPEAN;
		} else if (pszSubKeyString.equalsIgnoreCase("AUSTRIAN")) {
			plTextID[0] = R.string.AUSTRIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BALKAN")) {
			plTextID[0] = R.string.BALKAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BALTIC")) {
			plTextID[0] = R.string.BALTIC;
		} else if (pszSubKeyString.equalsIgnoreCase("BELGIAN")) {
			plTextID[0] = R.string.BELGIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BOHEMIAN")) {
			plTextID[0] = R.string.BOHEMIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BRITISHISLES")) {
			plTextID[0] = R.string.BRITISHISLES;
		} else if (pszSubKeyString.equalsIgnoreCase("DUTCH")) {
			plTextID[0] = R.string.DUTCH;
		} else if (pszSubKeyString.equalsIgnoreCase("EASTEURO")) {
			plTextID[0] = R.string.EASTEURO;
		} else if (pszSubKeyString.equalsIgnoreCase("FINNISH")) {
			plTextID[0] = R.string.FINNISH;
		} else if (pszSubKeyString.equalsIgnoreCase("GERMAN")) {
			plTextID[0] = R.string.GERMAN;
		} else if (pszSubKeyString.equalsIgnoreCase("HUNGARIAN")) {
			plTextID[0] = R.string.HUNGARIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("IRISH")) {
			plTextID[0] = R.string.IRISH;
		} else if (pszSubKeyString.equalsIgnoreCase("MALTESE")) {
			plTextID[0] = R.string.MALTESE;
		} else if (pszSubKeyString.equalsIgnoreCase("POLISH")) {
			plTextID[0] = R.string.POLISH;
		} else if (pszSubKeyString.equalsIgnoreCase("PORTUGUESE")) {
			plTextID[0] = R.string.PORTUGUESE;
		} else if (pszSubKeyString.equalsIgnoreCase("RUSSIAN")) {
			plTextID[0] = R.string.RUSSIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("SCANDINAVIAN")) {
			plTextID[0] = R.string.SCANDINAVIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("SPANISH")) {
			plTextID[0] = R.string.SPANISH;
		} else if (pszSubKeyString.equalsIgnoreCase("SWISS")) {
			plTextID[0] = R.string.SWISS;
		} else if (pszSubKeyString.equalsIgnoreCase("TAPAS")) {
			plTextID[0] = R.string.TAPAS;
		} else if (pszSubKeyString.equalsIgnoreCase("FRENCH")) {
			plTextID[0] = R.string.FRENCH;
			plAllTextID[0] = R.string.ALLFRENCH;
		} else if (pszSubKeyString.equalsIgnoreCase("CREPERIE")) {
			plTextID[0] = R.string.CREPERIE;
		} else if (pszSubKeyString.equalsIgnoreCase("FRENCH")) {
			plTextID[0] = R.string.FRENCH;
			plAllTextID[0] = R.string.ALLFRENCH;
		} else if (pszSubKeyString.equalsIgnoreCase("GREEK")) {
			plTextID[0] = R.string.GREEK;
		} else if (pszSubKeyString.equalsIgnoreCase("GRILL")) {
			plTextID[0] = R.string.GRILL;
		} else if (pszSubKeyString.equalsIgnoreCase("INDIAN")) {
			plTextID[0] = R.string.INDIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("INTERNATIONAL")) {
			plTextID[0] = R.string.INTERNATIONAL;
			plAllTextID[0] = R.string.ALLINTERNATIONAL;
		} else if (pszSubKeyString.equalsIgnoreCase("AFRICAN")) {
			plTextID[0] = R.string.AFRICAN;
		} else if (pszSubKeyString.equalsIgnoreCase("AUSTRALIAN")) {
			plTextID[0] = R.string.AUSTRALIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("AZERBAIJAN")) {
			plTextID[0] = R.string.AZERBAIJAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BELORUSSIAN")) {
			plTextID[0] = R.string.BELORUSSIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("CAUCASIAN")) {
			plTextID[0] = R.string.CAUCASIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("FILIPINO")) {
			plTextID[0] = R.string.FILIPINO;
		} else if (pszSubKeyString.equalsIgnoreCase("HAWAIIANPOLYNESIAN")) {
			plTextID[0] = R.string.HAWAIIANPOLYNESIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("INDONESIANMALAYSIAN")) {
			plTextID[0] = R.string.INDONESIANMALAYSIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("KOREAN")) {
			plTextID[0] = R.string.KOREAN;
		} else if (pszSubKeyString.equalsIgnoreCase("SOUTHEASTASIAN")) {
			plTextID[0] = R.string.SOUTHEASTASIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("SURINAMESE")) {
			plTextID[0] = R.string.SURINAMESE;
		} else if (pszSubKeyString.equalsIgnoreCase("TURKISH")) {
			plTextID[0] = R.string.TURKISH;
		} else if (pszSubKeyString.equalsIgnoreCase("VIETNAMESE")) {
			plTextID[0] = R.string.VIETNAMESE;
		} else if (pszSubKeyString.equalsIgnoreCase("ITALIAN")) {
			plTextID[0] = R.string.ITALIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("JAPANESE")) {
			plTextID[0] = R.string.JAPANESE;
			plAllTextID[0] = R.string.ALLJAPANESE;
		} else if (pszSubKeyString.equalsIgnoreCase("JAPANESE")) {
			plTextID[0] = R.string.JAPANESE;
			plAllTextID[0] = R.string.ALLJAPANESE;
		} else if (pszSubKeyString.equalsIgnoreCase("SUSHI")) {
			plTextID[0] = R.string.SUSHI;
		} else if (pszSubKeyString.equalsIgnoreCase("KOSHERJEWISH")) {
			plTextID[0] = R.string.KOSHERJEWISH;
		} else if (pszSubKeyString.equalsIgnoreCase("LATIN")) {
			plTextID[0] = R.string.LATIN;
			plAllTextID[0] = R.string.ALLLATIN;
		} else if (pszSubKeyString.equalsIgnoreCase("ARGENTINEAN")) {
			plTextID[0] = R.string.ARGENTINEAN;
		} else if (pszSubKeyString.equalsIgnoreCase("BRASILIAN")) {
			plTextID[0] = R.string.BRASILIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("CHILEAN")) {
			plTextID[0] = R.string.CHILEAN;
		} else if (pszSubKeyString.equalsIgnoreCase("CRIOLLA")) {
			plTextID[0] = R.string.CRIOLLA;
		} else if (pszSubKeyString.equalsIgnoreCase("LATINAMERICAN")) {
			plTextID[0] = R.string.LATINAMERICAN;
		} else if (pszSubKeyString.equalsIgnoreCase("SOUTHAMERICAN")) {
			plTextID[0] = R.string.SOUTHAMERICAN;
		} else if (pszSubKeyString.equalsIgnoreCase("MEXICAN")) {
			plTextID[0] = R.string.MEXICAN;
		} else if (pszSubKeyString.equalsIgnoreCase("MIDDLEEASTERN")) {
			plTextID[0] = R.string.MIDDLEEASTERN;
		} else if (pszSubKeyString.equalsIgnoreCase("SEAFOOD")) {
			plTextID[0] = R.string.SEAFOOD;
		} else if (pszSubKeyString.equalsIgnoreCase("STEAKHOUSE")) {
			plTextID[0] = R.string.STEAKHOUSE;
		} else if (pszSubKeyString.equalsIgnoreCase("THAI")) {
			plTextID[0] = R.string.THAI;
		} else if (pszSubKeyString.equalsIgnoreCase("VEGETARIAN")) {
			plTextID[0] = R.string.VEGETARIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("VEGAN")) {			
			plTextID[0] = R.string.VEGAN;
		} else if (pszSubKeyString.equalsIgnoreCase("VEGETARIAN")) {
			plTextID[0] = R.string.VEGETARIAN;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHER")) {
			plTextID[0] = R.string.OTHER;
			plAllTextID[0] = R.string.ALLOTHER;
		}
		// This second chain is not joined to the first by else. Its branches cover more groups and
		// their members; for example, "HOTELS" gives R.string.HOTELS and true. Only when none of
		// them matches does the final else, with its separate checks, run.
		if (pszSubKeyString.equalsIgnoreCase("FONDUE")) {
			plTextID[0] = R.string.FONDUE;
		} else if (pszSubKeyString.equalsIgnoreCase("FUSION")) {
			plTextID[0] = R.string.FUSION;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHERFOOD")) {
			plTextID[0] = R.string.OTHERFOOD;
		} else if (pszSubKeyString.equalsIgnoreCase("PASTRIES")) {
			plTextID[0] = R.string.PASTRIES;
		} else if (pszSubKeyString.equalsIgnoreCase("COFFEESHOP")) {
			plTextID[0] = R.string.COFFEESHOP;
		} else if (pszSubKeyString.equalsIgnoreCase("NIGHTLIFE")) {
			// NIGHTLIFE is a group key with its own "all" string, unlike its members
			// COCKTAILLOUNGE and NIGHTCLUB just below.
			plTextID[0] = R.string.NIGHTLIFE;
			plAllTextID[0] = R.string.ALLNIGHTLIFE;
		} else if (pszSubKeyString.equalsIgnoreCase("COCKTAILLOUNGE")) {
			plTextID[0] = R.string.COCKTAILLOUNGE;
		} else if (pszSubKeyString.equalsIgnoreCase("NIGHTCLUB")) {
			plTextID[0] = R.string.NIGHTCLUB;
		} else if (pszSubKeyString.equalsIgnoreCase("TRAVELLODGING")) {
			plTextID[0] = R.string.TRAVELLODGING;
			plAllTextID[0] = R.string.ALLTRAVELLODGING;
		} else if (pszSubKeyString.equalsIgnoreCase("HOTELS")) {
			plTextID[0] = R.string.HOTELS;
		} else if (pszSubKeyString.equalsIgnoreCase("HOTELMOTEL")) {
			plTextID[0] = R.string.HOTELMOTEL;
		} else if (pszSubKeyString.equalsIgnoreCase("AIRPORT")) {
			plTextID[0] = R.string.AIRPORT;
		} else if (pszSubKeyString.equalsIgnoreCase("TRANSPORTATION")) {
			plTextID[0] = R.string.TRANSPORTATION;
			plAllTextID[0] = R.string.ALLTRANSPORTATION;
		} else if (pszSubKeyString.equalsIgnoreCase("BUSSTATION")) {
			plTextID[0] = R.string.BUSSTATION;
		} else if (pszSubKeyString.equalsIgnoreCase("CARGOCENTRE")) {
			plTextID[0] = R.string.CARGOCENTRE;
		} else if (pszSubKeyString.equalsIgnoreCase("COMMUTERRAILSTATION")) {
			plTextID[0] = R.string.COMMUTERRAILSTATION;
		} else if (pszSubKeyString.equalsIgnoreCase("FERRYTERMINAL")) {
			plTextID[0] = R.string.FERRYTERMINAL;
		} else if (pszSubKeyString.equalsIgnoreCase("LOCALTRANSIT")) {
			plTextID[0] = R.string.LOCALTRANSIT;
		} else if (pszSubKeyString.equalsIgnoreCase("RENTALCARAGENCY")) {
			plTextID[0] = R.string.RENTALCARAGENCY;
		} else if (pszSubKeyString.equalsIgnoreCase("TRAINSTATION")) {
			plTextID[0] = R.string.TRAINSTATION;
		} else if (pszSubKeyString.equalsIgnoreCase("CAMPINGRVPARKS")) {
			plTextID[0] = R.string.CAMPINGRVPARKS;
			plAllTextID[0] = R.string.ALLCAMPINGRVPARKS;
		} else if (pszSubKeyString.equalsIgnoreCase("CAMPING")) {
			plTextID[0] = R.string.CAMPING;
		} else if (pszSubKeyString.equalsIgnoreCase("RVPARKS")) {
			plTextID[0] = R.string.RVPARKS;
		} else if (pszSubKeyString.equalsIgnoreCase("RESTSTOPS")) {
			plTextID[0] = R.string.RESTSTOPS;
			plAllTextID[0] = R.string.ALLRESTSTOPS;
		} else if (pszSubKeyString.equalsIgnoreCase("RESTAREA")) {
			plTextID[0] = R.string.RESTAREA;
		} else if (pszSubKeyString.equalsIgnoreCase("TRUCKSTOPPLAZA")) {
			plTextID[0] = R.string.TRUCKSTOPPLAZA;
		} else if (pszSubKeyString.equalsIgnoreCase("SHOPPINGSERVICES")) {
			plTextID[0] = R.string.SHOPPINGSERVICES;
			plAllTextID[0] = R.string.ALLSHOPPINGSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("MALLSCLOTHINGSTORE")) {
			plTextID[0] = R.string.MALLSCLOTHINGSTORE;
			plAllTextID[0] = R.string.ALLMALLSCLOTHINGSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("CLOTHINGSTORE")) {
			// The "all" id for CLOTHINGSTORE is R.string.ALLCLOTHINGSTORES, so "all" names do not
			// always mirror the key letter for letter.
			plTextID[0] = R.string.CLOTHINGSTORE;
			plAllTextID[0] = R.string.ALLCLOTHINGSTORES;
		} else if (pszSubKeyString.equalsIgnoreCase("SHOEFOOTWEAR")) {
			plTextID[0] = R.string.SHOEFOOTWEAR;
		} else if (pszSubKeyString.equalsIgnoreCase("SHOPPINGCENTERMALLS")) {
			plTextID[0] = R.string.SHOPPINGCENTERMALLS;
			plAllTextID[0] = R.string.ALLSHOPPINGCENTERMALLS;
		} else if (pszSubKeyString.equalsIgnoreCase("DEPARTMENTSTORE")) {
			plTextID[0] = R.string.DEPARTMENTSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("SHOPPING")) {
			plTextID[0] = R.string.SHOPPING;
			plAllTextID[0] = R.string.ALLSHOPPING;
		} else if (pszSubKeyString.equalsIgnoreCase("HOMEIMPROVEMENT")) {
			plTextID[0] = R.string.HOMEIMPROVEMENT;
			plAllTextID[0] = R.string.ALLHOMEIMPROVEMENT;
		} else if (pszSubKeyString.equalsIgnoreCase("HOMEGARDEN")) {
			plTextID[0] = R.string.HOMEGARDEN;
		} else if (pszSubKeyString.equalsIgnoreCase("HOMEIMPROVEMENTHARDWARE")) {
			plTextID[0] = R.string.HOMEIMPROVEMENTHARDWARE;
		} else if (pszSubKeyString.equalsIgnoreCase("HOMESPECIALTYSTORE")) {
			plTextID[0] = R.string.HOMESPECIALTYSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("SPECIALTYRETAIL")) {
			plTextID[0] = R.string.SPECIALTYRETAIL;
			plAllTextID[0] = R.string.ALLSPECIALTYRETAIL;
		} else if (pszSubKeyString.equalsIgnoreCase("BOOKSTORES")) {
			plTextID[0] = R.string.BOOKSTORES;
		} else if (pszSubKeyString.equalsIgnoreCase("ELECTRONICS")) {
			plTextID[0] = R.string.ELECTRONICS;
			plAllTextID[0] = R.string.ALLELECTRONICS;
		} else if (pszSubKeyString.equalsIgnoreCase("CDRECORDVIDEO")) {
			plTextID[0] = R.string.CDRECORDVIDEO;
		} else if (pszSubKeyString.equalsIgnoreCase("COMPUTERSOFTWARE")) {
			plTextID[0] = R.string.COMPUTERSOFTWARE;
		} else if (pszSubKeyString.equalsIgnoreCase("CONSUMERELECTRONICSSTORE")) {
			plTextID[0] = R.string.CONSUMERELECTRONICSSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("ENTERTAINMENTELECTRONICS")) {
			// ENTERTAINMENTELECTRONICS pairs its own text id with R.string.ALLENTERTAIN, the same
			// "all" id the ENTERTAIN key uses.
			plTextID[0] = R.string.ENTERTAINMENTELECTRONICS;
			plAllTextID[0] = R.string.ALLENTERTAIN;
		} else if (pszSubKeyString.equalsIgnoreCase("MAJORAPPLIANCE")) {
			plTextID[0] = R.string.MAJORAPPLIANCE;
		} else if (pszSubKeyString.equalsIgnoreCase("FLOWERSJEWELRY")) {
			plTextID[0] = R.string.FLOWERSJEWELRY;
		} else if (pszSubKeyString.equalsIgnoreCase("HOMESPECIALTYSTORE")) {
			plTextID[0] = R.string.HOMESPECIALTYSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("PHARMACY")) {
			plTextID[0] = R.string.PHARMACY;
		} else if (pszSubKeyString.equalsIgnoreCase("VIDEOGAMERENTAL")) {
			plTextID[0] = R.string.VIDEOGAMERENTAL;
		} else if (pszSubKeyString.equalsIgnoreCase("FOODBEVERAGES")) {
			plTextID[0] = R.string.FOODBEVERAGES;
			plAllTextID[0] = R.string.ALLFOODBEVERAGES;
		} else if (pszSubKeyString.equalsIgnoreCase("CONVENIENCESTORE")) {
			plTextID[0] = R.string.CONVENIENCESTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("GROCERYSTORE")) {
			plTextID[0] = R.string.GROCERYSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("WINELIQUOR")) {
			plTextID[0] = R.string.WINELIQUOR;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHERRETAIL")) {
			plTextID[0] = R.string.OTHERRETAIL;
			plAllTextID[0] = R.string.ALLOTHERRETAIL;
		} else if (pszSubKeyString.equalsIgnoreCase("BOATING")) {
			plTextID[0] = R.string.BOATING;
		} else if (pszSubKeyString.equalsIgnoreCase("GIFTANTIQUEART")) {
			plTextID[0] = R.string.GIFTANTIQUEART;
		} else if (pszSubKeyString.equalsIgnoreCase("DISCOUNTSTORE")) {
			plTextID[0] = R.string.DISCOUNTSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("MOTORCYCLEDEALERSHIP")) {
			plTextID[0] = R.string.MOTORCYCLEDEALERSHIP;
		} else if (pszSubKeyString.equalsIgnoreCase("OFFICESUPPLYANDSERVICE")) {
			plTextID[0] = R.string.OFFICESUPPLYANDSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHERGENERALMERCHANDISE")) {
			plTextID[0] = R.string.OTHERGENERALMERCHANDISE;
		} else if (pszSubKeyString.equalsIgnoreCase("SPECIALTYSTORE")) {
			plTextID[0] = R.string.SPECIALTYSTORE;
			plAllTextID[0] = R.string.ALLSPECIALTYSTORES;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTINGGOODS")) {
			plTextID[0] = R.string.SPORTINGGOODS;
		} else if (pszSubKeyString.equalsIgnoreCase("VARIETYSTORE")) {
			plTextID[0] = R.string.VARIETYSTORE;
		} else if (pszSubKeyString.equalsIgnoreCase("PERSONALSERVICES")) {
			plTextID[0] = R.string.PERSONALSERVICES;
			plAllTextID[0] = R.string.ALLPERSONALSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("CLEANINGLAUNDRY")) {
			plTextID[0] = R.string.CLEANINGLAUNDRY;
		} else if (pszSubKeyString.equalsIgnoreCase("HAIRBEAUTY")) {
			plTextID[0] = R.string.HAIRBEAUTY;
		} else if (pszSubKeyString.equalsIgnoreCase("TAILORALTERATION")) {
			plTextID[0] = R.string.TAILORALTERATION;
		} else if (pszSubKeyString.equalsIgnoreCase("TRAVELAGENTTICKETING")) {
			plTextID[0] = R.string.TRAVELAGENTTICKETING;
		} else if (pszSubKeyString.equalsIgnoreCase("PROFESSIONALSERVICES")) {
			plTextID[0] = R.string.PROFESSIONALSERVICES;
			plAllTextID[0] = R.string.ALLPROFESSIONALSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("BANQUETHALL")) {
			plTextID[0] = R.string.BANQUETHALL;
		} else if (pszSubKeyString.equalsIgnoreCase("FUNERALDIRECTOR")) {
			plTextID[0] = R.string.FUNERALDIRECTOR;
		} else if (pszSubKeyString.equalsIgnoreCase("MEDICALSERVICE")) {
			plTextID[0] = R.string.MEDICALSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("MOVER")) {
			plTextID[0] = R.string.MOVER;
		} else if (pszSubKeyString.equalsIgnoreCase("OPTICAL")) {
			plTextID[0] = R.string.OPTICAL;
		} else if (pszSubKeyString.equalsIgnoreCase("PHOTOGRAPHY")) {
			plTextID[0] = R.string.PHOTOGRAPHY;
		} else if (pszSubKeyString.equalsIgnoreCase("REPAIRSERVICE")) {
			plTextID[0] = R.string.REPAIRSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("STORAGE")) {
			plTextID[0] = R.string.STORAGE;
		} else if (pszSubKeyString.equalsIgnoreCase("TAXSERVICE")) {
			plTextID[0] = R.string.TAXSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("VETERINARIANSERVICE")) {
			plTextID[0] = R.string.VETERINARIANSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("BANKINGFINANCIAL")) {
			plTextID[0] = R.string.BANKINGFINANCIAL;
			plAllTextID[0] = R.string.ALLBANKINGFINANCIAL;
		} else if (pszSubKeyString.equalsIgnoreCase("ATMS")) {
			plTextID[0] = R.string.ATMS;
		} else if (pszSubKeyString.equalsIgnoreCase("BANK")) {
			plTextID[0] = R.string.BANK;
		} else if (pszSubKeyString.equalsIgnoreCase("CHECKCASHINGSERVICES")) {
			plTextID[0] = R.string.CHECKCASHINGSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("MONEYTRANSFERRINGSERVICES")) {
			plTextID[0] = R.string.MONEYTRANSFERRINGSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("COMMUNITYEMERGENCY")) {
			plTextID[0] = R.string.COMMUNITYEMERGENCY;
			plAllTextID[0] = R.string.ALLCOMMUNITYEMERGENCY;
		} else if (pszSubKeyString.equalsIgnoreCase("EMERGENCYSERVICES")) {
			plTextID[0] = R.string.EMERGENCYSERVICES;
			plAllTextID[0] = R.string.ALLEMERGENCYSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("FIREDEPARTMENT")) {
			plTextID[0] = R.string.FIREDEPARTMENT;
		} else if (pszSubKeyString.equalsIgnoreCase("HOSPITAL")) {
			plTextID[0] = R.string.HOSPITAL;
		} else if (pszSubKeyString.equalsIgnoreCase("POLICESTATION")) {
			plTextID[0] = R.string.POLICESTATION;
		} else if (pszSubKeyString.equalsIgnoreCase("PUBLICGOVERNMENTSERVICES")) {
			plTextID[0] = R.string.PUBLICGOVERNMENTSERVICES;
			plAllTextID[0] = R.string.ALLPUBLICGOVERNMENTSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("GOVERNMENTOFFICES")) {
			plTextID[0] = R.string.GOVERNMENTOFFICES;
		} else if (pszSubKeyString.equalsIgnoreCase("POLICESERVICE")) {
			plTextID[0] = R.string.POLICESERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("POSTOFFICE")) {
			plTextID[0] = R.string.POSTOFFICE;
		} else if (pszSubKeyString.equalsIgnoreCase("RECREATIONALCOMMUNITYCENTER")) {
			plTextID[0] = R.string.RECREATIONALCOMMUNITYCENTER;
			plAllTextID[0] = R.string.ALLRECREATIONALCOMMUNITYCEN;
		} else if (pszSubKeyString.equalsIgnoreCase("COMMUNITYCENTRE")) {
			plTextID[0] = R.string.COMMUNITYCENTRE;
		} else if (pszSubKeyString.equalsIgnoreCase("TELEPHONEUTILITIES")) {
			plTextID[0] = R.string.TELEPHONEUTILITIES;
			plAllTextID[0] = R.string.ALLTELEPHONEUTILITIES;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHERCOMMUNICATION")) {
			plTextID[0] = R.string.OTHERCOMMUNICATION;
		} else if (pszSubKeyString.equalsIgnoreCase("TELEPHONESERVICE")) {
			plTextID[0] = R.string.TELEPHONESERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("UTILITIES")) {
			plTextID[0] = R.string.UTILITIES;
		} else if (pszSubKeyString.equalsIgnoreCase("TRANSPORTATIONSERVICE")) {
			plTextID[0] = R.string.TRANSPORTATIONSERVICE;
		} else if (pszSubKeyString.equalsIgnoreCase("EDUCATION")) {
			plTextID[0] = R.string.EDUCATION;
			plAllTextID[0] = R.string.ALLEDUCATION;
		} else if (pszSubKeyString.equalsIgnoreCase("HIGHEREDUCATION")) {
			plTextID[0] = R.string.HIGHEREDUCATION;
		} else if (pszSubKeyString.equalsIgnoreCase("SCHOOL")) {
			plTextID[0] = R.string.SCHOOL;
		} else if (pszSubKeyString.equalsIgnoreCase("COMMUNITYSERVICES")) {
			plTextID[0] = R.string.COMMUNITYSERVICES;
			plAllTextID[0] = R.string.ALLCOMMUNITYSERVICES;
		} else if (pszSubKeyString.equalsIgnoreCase("COURTHOUSE")) {
			plTextID[0] = R.string.COURTHOUSE;
		} else if (pszSubKeyString.equalsIgnoreCase("LIBRARY")) {
			plTextID[0] = R.string.LIBRARY;
		} else if (pszSubKeyString.equalsIgnoreCase("PLACEOFWORSHIP")) {
			plTextID[0] = R.string.PLACEOFWORSHIP;
			plAllTextID[0] = R.string.ALLPLACESOFWORSHIP;
		} else if (pszSubKeyString.equalsIgnoreCase("OTHER")) {
			plTextID[0] = R.string.OTHER;

		} else if (pszSubKeyString.equalsIgnoreCase("CHURCH")) {
			plTextID[0] = R.string.CHURCH;
		} else if (pszSubKeyString.equalsIgnoreCase("SYNAGOGUE")) {
			plTextID[0] = R.string.SYNAGOGUE;
		} else if (pszSubKeyString.equalsIgnoreCase("RETIREMENTNURSINGHOME")) {
			plTextID[0] = R.string.RETIREMENTNURSINGHOME;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTSENTERTAINMENT")) {
			plTextID[0] = R.string.SPORTSENTERTAINMENT;
			plAllTextID[0] = R.string.ALLSPORTSENTERTAINMENT;
		} else if (pszSubKeyString.equalsIgnoreCase("ENTERTAIN")) {
			plTextID[0] = R.string.ENTERTAIN;
			plAllTextID[0] = R.string.ALLENTERTAIN;
		} else if (pszSubKeyString.equalsIgnoreCase("CASINO")) {
			plTextID[0] = R.string.CASINO;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTSCOMPLEX")) {
			plTextID[0] = R.string.SPORTSCOMPLEX;
		} else if (pszSubKeyString.equalsIgnoreCase("RECREATION")) {
			plTextID[0] = R.string.RECREATION;
			plAllTextID[0] = R.string.ALLRECREATION;
		} else if (pszSubKeyString.equalsIgnoreCase("BOWLINGALLEY")) {
			plTextID[0] = R.string.BOWLINGALLEY;
		} else if (pszSubKeyString.equalsIgnoreCase("BOWLINGCENTRE")) {
			plTextID[0] = R.string.BOWLINGCENTRE;
		} else if (pszSubKeyString.equalsIgnoreCase("GOLFCOURSE")) {
			plTextID[0] = R.string.GOLFCOURSE;
		} else if (pszSubKeyString.equalsIgnoreCase("ICESKATINGRINK")) {
			plTextID[0] = R.string.ICESKATINGRINK;
		} else if (pszSubKeyString.equalsIgnoreCase("GOLFPRACTICERANGE")) {
			plTextID[0] = R.string.GOLFPRACTICERANGE;
		} else if (pszSubKeyString.equalsIgnoreCase("MARINA")) {
			plTextID[0] = R.string.MARINA;
		} else if (pszSubKeyString.equalsIgnoreCase("SKIRESORT")) {
			plTextID[0] = R.string.SKIRESORT;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTSFACILITIESVENUES")) {
			plTextID[0] = R.string.SPORTSFACILITIESVENUES;
			plAllTextID[0] = R.string.ALLSPORTSFACILITIESVENUES;
		} else if (pszSubKeyString.equalsIgnoreCase("HEALTHCLUB")) {
			plTextID[0] = R.string.HEALTHCLUB;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTINGINSTRUCTIONALCAMPS")) {
			plTextID[0] = R.string.SPORTINGINSTRUCTIONALCAMPS;
		} else if (pszSubKeyString.equalsIgnoreCase("SPORTSACTIVITIES")) {
			plTextID[0] = R.string.SPORTSACTIVITIES;
		} else if (pszSubKeyString.equalsIgnoreCase("TOURISTCULTURAL")) {
			plTextID[0] = R.string.TOURISTCULTURAL;
			plAllTextID[0] = R.string.ALLTOURISTCULTURAL;
		} else if (pszSubKeyString.equalsIgnoreCase("CULTURALVENUES")) {
			plTextID[0] = R.string.CULTURALVENUES;
			plAllTextID[0] = R.string.ALLCULTURALVENUES;
		} else if (pszSubKeyString.equalsIgnoreCase("HISTORICMONUMENT")) {
			plTextID[0] = R.string.HISTORICMONUMENT;
		} else if (pszSubKeyString.equalsIgnoreCase("MUSEUM")) {
			plTextID[0] = R.string.MUSEUM;
		} else if (pszSubKeyString.equalsIgnoreCase("PERFORMINGARTS")) {
			plTextID[0] = R.string.PERFORMINGARTS;
		} else if (pszSubKeyString.equalsIgnoreCase("WINERY")) {
			plTextID[0] = R.string.WINERY;
		} else if (pszSubKeyString.equalsIgnoreCase("TOURISTATTRACTIONS")) {
			plTextID[0] = R.string.TOURISTATTRACTIONS;
			plAllTextID[0] = R.string.ALLTOURISTATTRACTIONS;
		} else if (pszSubKeyString.equalsIgnoreCase("AMUSEMENTPARK")) {
			plTextID[0] = R.string.AMUSEMENTPARK;

		} else if (pszSubKeyString.equalsIgnoreCase("ANIMALPARK")) {
			plTextID[0] = R.string.ANIMALPARK;
		} else if (pszSubKeyString.equalsIgnoreCase("CAMPING")) {
			plTextID[0] = R.string.CAMPING;
		} else if (pszSubKeyString.equalsIgnoreCase("PARKANDRECREATIONAREA")) {
			plTextID[0] = R.string.PARKANDRECREATIONAREA;
		} else if (pszSubKeyString.equalsIgnoreCase("TOURISTATTRACTION")) {
			plTextID[0] = R.string.TOURISTATTRACTION;
		} else if (pszSubKeyString.equalsIgnoreCase("TOURISTINFO")) {
			plTextID[0] = R.string.TOURISTINFO;
		} else if (pszSubKeyString.equalsIgnoreCase("ENTERTAIN")) {
			plTextID[0] = R.string.ENTERTAIN;
			plAllTextID[0] = R.string.ALLENTERTAIN;
		} else if (pszSubKeyString.equalsIgnoreCase("CASINO")) {
			plTextID[0] = R.string.CASINO;

		} else if (pszSubKeyString.equalsIgnoreCase("CINEMAS")) {
			plTextID[0] = R.string.CINEMAS;

		} else if (pszSubKeyString.equalsIgnoreCase("RACETRACK")) {
			plTextID[0] = R.string.RACETRACK;

		} else if (pszSubKeyString.equalsIgnoreCase("CONVENTIONEXHIBITIONCENTER")) {
			plTextID[0] = R.string.CONVENTIONEXHIBITIONCENTER;

		} else if (pszSubKeyString.equalsIgnoreCase("OTHERBUSINESSES")) {
			plTextID[0] = R.string.OTHERBUSINESSES;
			plAllTextID[0] = R.string.ALLOTHERBUSINESSES;
		} else if (pszSubKeyString.equalsIgnoreCase("BUSINESSFACILITIES")) {
			plTextID[0] = R.string.BUSINESSFACILITIES;
		} else if (pszSubKeyString.equalsIgnoreCase("WASTESANITARY")) {
			plTextID[0] = R.string.WASTESANITARY;
		} else if (pszSubKeyString.equalsIgnoreCase("HOSPITAL")) {
			plTextID[0] = R.string.HOSPITAL;
		} else if (pszSubKeyString.equalsIgnoreCase("FUEL")) {
			plTextID[0] = R.string.FUEL;
		} else if (pszSubKeyString.equalsIgnoreCase("POLICE")) {
			plTextID[0] = R.string.POLICE;
		} else if (pszSubKeyString.equalsIgnoreCase("AUTO")) {
			plTextID[0] = R.string.AUTO;
			plAllTextID[0] = R.string.ALLAUTO;
		} else if (pszSubKeyString.equalsIgnoreCase("ATM")) {
			plTextID[0] = R.string.ATM;
			
		} else if (pszSubKeyString.equalsIgnoreCase("GMDEALERSHOP")) {
			plTextID[0] = R.string.GMDEALERSHOP;
			
		} else if (pszSubKeyString.equalsIgnoreCase("GMREPAIRSHOP")) {
			plTextID[0] = R.string.GMREPAIRSHOP;
			
		} else if (pszSubKeyString.equalsIgnoreCase("CITYHALL")) {
			plTextID[0] = R.string.CITYHALL;
			
		} else if (pszSubKeyString.equalsIgnoreCase("EMBASSY")) {
			plTextID[0] = R.string.EMBASSY;
			
		} else if (pszSubKeyString.equalsIgnoreCase("INDUSTRIALZONE")) {
			plTextID[0] = R.string.INDUSTRIALZONE;
			
		} else if (pszSubKeyString.equalsIgnoreCase("CITYCENTER")) {
			plTextID[0] = R.string.CITYCENTER;
			plAllTextID[0] = R.string.ALLCITYCENTERS;
			
		} else if (pszSubKeyString.equalsIgnoreCase("COUNTYCOUNCIL")) {
			plTextID[0] = R.string.COUNTYCOUNCIL;
			
		} else if (pszSubKeyString.equalsIgnoreCase("SOCIALSERVICE")) {
			plTextID[0] = R.string.SOCIALSERVICE;
			
		} else if (pszSubKeyString.equalsIgnoreCase("ATTORNEY")) {
			plTextID[0] = R.string.ATTORNEY;
			
		} else if (pszSubKeyString.equalsIgnoreCase("BUSINESSSERVICE")) {
			plTextID[0] = R.string.BUSINESSSERVICE;
			
		} else if (pszSubKeyString.equalsIgnoreCase("REALTOR")) {
			plTextID[0] = R.string.REALTOR;
			
		} else if (pszSubKeyString.equalsIgnoreCase("SPECIALTYFOODSTORE")) {
			plTextID[0] = R.string.SPECIALTYFOODSTORE;
			
		} else if (pszSubKeyString.equalsIgnoreCase("OPEL")) {
			plTextID[0] = R.string.OPEL;
			
		} else if (pszSubKeyString.equalsIgnoreCase("HOLDEN")) {
			plTextID[0] = R.string.HOLDEN;
			
		} else if (pszSubKeyString.equalsIgnoreCase("WOMENSAPPAREL")) {
			plTextID[0] = R.string.WOMENSAPPAREL;
		} else {
			// This block is reached only when no branch of the second chain matched. These are
			// separate if statements, so each one is evaluated, and none of them sets plAllTextID.
			// Keys such as PIZZA or FRENCH that the first chain already matched get the same text
			// id again, and FRENCH keeps the ALLFRENCH set there.
			if (pszSubKeyString.equalsIgnoreCase("MONUMENTHISTORICSITE")) {
				plTextID[0] = R.string.MONUMENTHISTORICSITE;
			}

			if (pszSubKeyString.equalsIgnoreCase("MUSEUM")) {
				plTextID[0] = R.string.MUSEUM;
			}

			if (pszSubKeyString.equalsIgnoreCase("TOURISTATTRACTIONS")) {
				plTextID[0] = R.string.TOURISTATTRACTIONS;
			}

			if (pszSubKeyString.equalsIgnoreCase("ZOOSAQUARIUMS")) {
				plTextID[0] = R.string.ZOOSAQUARIUMS;
			}

			if (pszSubKeyString.equalsIgnoreCase("AFRICAN")) {
				plTextID[0] = R.string.AFRICAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("AMERICAN")) {
				plTextID[0] = R.string.AMERICAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("ASIAN")) {
				plTextID[0] = R.string.ASIAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("BARBECUE")) {
				plTextID[0] = R.string.BARBECUE;
			}

			if (pszSubKeyString.equalsIgnoreCase("BREAKFAST")) {
				plTextID[0] = R.string.BREAKFAST;
			}

			if (pszSubKeyString.equalsIgnoreCase("BRITISHISLES")) {
				plTextID[0] = R.string.BRITISHISLES;
			}

			if (pszSubKeyString.equalsIgnoreCase("CAFETERIAS")) {
				plTextID[0] = R.string.CAFETERIAS;
			}

			if (pszSubKeyString.equalsIgnoreCase("CAJUNCARIBBEAN")) {
				plTextID[0] = R.string.CAJUNCARIBBEAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("CHINESE")) {
				plTextID[0] = R.string.CHINESE;
			}

			if (pszSubKeyString.equalsIgnoreCase("COFFEESHOP")) {
				plTextID[0] = R.string.COFFEESHOP;
			}

			if (pszSubKeyString.equalsIgnoreCase("CONTINENTAL")) {
				plTextID[0] = R.string.CONTINENTAL;
			}

			if (pszSubKeyString.equalsIgnoreCase("EASTEURO")) {
				plTextID[0] = R.string.EASTEURO;
			}

			if (pszSubKeyString.equalsIgnoreCase("FASTFOOD")) {
				plTextID[0] = R.string.FASTFOOD;
			}

			if (pszSubKeyString.equalsIgnoreCase("FRENCH")) {
				plTextID[0] = R.string.FRENCH;
			}

			if (pszSubKeyString.equalsIgnoreCase("GREEK")) {
				plTextID[0] = R.string.GREEK;
			}

			if (pszSubKeyString.equalsIgnoreCase("GRILL")) {
				plTextID[0] = R.string.GRILL;
			}

			if (pszSubKeyString.equalsIgnoreCase("ICECREAMPARLORS")) {
				plTextID[0] = R.string.ICECREAMPARLORS;
			}

			if (pszSubKeyString.equalsIgnoreCase("INDIAN")) {
				plTextID[0] = R.string.INDIAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("INTERNATIONAL")) {
				plTextID[0] = R.string.INTERNATIONAL;
			}

			if (pszSubKeyString.equalsIgnoreCase("ITALIAN")) {
				plTextID[0] = R.string.ITALIAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("JAPANESE")) {
				plTextID[0] = R.string.JAPANESE;
			}

			if (pszSubKeyString.equalsIgnoreCase("KOREAN")) {
				plTextID[0] = R.string.KOREAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("LATINAMERICAN")) {
				plTextID[0] = R.string.LATINAMERICAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("MEXICAN")) {
				plTextID[0] = R.string.MEXICAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("MIDDLEEASTERN")) {
				plTextID[0] = R.string.MIDDLEEASTERN;
			}

			if (pszSubKeyString.equalsIgnoreCase("PIZZA")) {
				plTextID[0] = R.string.PIZZA;
			}

			if (pszSubKeyString.equalsIgnoreCase("SANDWICH")) {
				plTextID[0] = R.string.SANDWICH;
			}

			if (pszSubKeyString.equalsIgnoreCase("SEAFOOD")) {
				plTextID[0] = R.string.SEAFOOD;
			}

			if (pszSubKeyString.equalsIgnoreCase("SNACKBARS")) {
				plTextID[0] = R.string.SNACKBARS;
			}

			if (pszSubKeyString.equalsIgnoreCase("SPANISH")) {
				plTextID[0] = R.string.SPANISH;
			}

			if (pszSubKeyString.equalsIgnoreCase("STEAKHOUSE")) {
				plTextID[0] = R.string.STEAKHOUSE;
			}

			if (pszSubKeyString.equalsIgnoreCase("SUSHI")) {
				plTextID[0] = R.string.SUSHI;
			}

			if (pszSubKeyString.equalsIgnoreCase("THAI")) {
				plTextID[0] = R.string.THAI;
			}

			if (pszSubKeyString.equalsIgnoreCase("VEGETARIAN")) {
				plTextID[0] = R.string.VEGETARIAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("VIETNAMESE")) {
				plTextID[0] = R.string.VIETNAMESE;
			}

			if (pszSubKeyString.equalsIgnoreCase("WINERYBREWERY")) {
				plTextID[0] = R.string.WINERYBREWERY;
			}

			// Keys from here on, such as BEDBREAKFASTINNS or FSBAKERY, are matched only in this
			// block, so this is the only place their text id can be set.
			if (pszSubKeyString.equalsIgnoreCase("BEDBREAKFASTINNS")) {
				plTextID[0] = R.string.BEDBREAKFASTINNS;
			}

			if (pszSubKeyString.equalsIgnoreCase("CAMPINGGROUND")) {
				plTextID[0] = R.string.CAMPINGGROUND;
			}

			if (pszSubKeyString.equalsIgnoreCase("COTTAGESCABINS")) {
				plTextID[0] = R.string.COTTAGESCABINS;
			}

			if (pszSubKeyString.equalsIgnoreCase("HOTELMOTEL")) {
				plTextID[0] = R.string.HOTELMOTEL;
			}

			if (pszSubKeyString.equalsIgnoreCase("RVPARKS")) {
				plTextID[0] = R.string.RVPARKS;
			}

			if (pszSubKeyString.equalsIgnoreCase("RESORTS")) {
				plTextID[0] = R.string.RESORTS;
			}

			if (pszSubKeyString.equalsIgnoreCase("BEAUTY")) {
				plTextID[0] = R.string.BEAUTY;
			}

			if (pszSubKeyString.equalsIgnoreCase("BOOKSTORE")) {
				plTextID[0] = R.string.BOOKSTORE;
			}

			if (pszSubKeyString.equalsIgnoreCase("CDVIDEO")) {
				plTextID[0] = R.string.CDVIDEO;
			}

			if (pszSubKeyString.equalsIgnoreCase("CONVENIENCESTORE")) {
				plTextID[0] = R.string.CONVENIENCESTORE;
			}

			if (pszSubKeyString.equalsIgnoreCase("DEPARTMENTSTORES")) {
				plTextID[0] = R.string.DEPARTMENTSTORES;
			}

			if (pszSubKeyString.equalsIgnoreCase("ELECTRICAPPLIANCE")) {
				plTextID[0] = R.string.ELECTRICAPPLIANCE;
			}

			if (pszSubKeyString.equalsIgnoreCase("ELECTRONICS")) {
				plTextID[0] = R.string.ELECTRONICS;
			}

			if (pszSubKeyString.equalsIgnoreCase("FASHION")) {
				plTextID[0] = R.string.FASHION;
			}

			if (pszSubKeyString.equalsIgnoreCase("FLOWERSJEWELRY")) {
				plTextID[0] = R.string.FLOWERSJEWELRY;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSBAKERY")) {
				plTextID[0] = R.string.FSBAKERY;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSDELICATESSENS")) {
				plTextID[0] = R.string.FSDELICATESSENS;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSFRUITVEGETABLE")) {
				plTextID[0] = R.string.FSFRUITVEGETABLE;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSGROCERY")) {
				plTextID[0] = R.string.FSGROCERY;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSMEAT")) {
				plTextID[0] = R.string.FSMEAT;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSSEAFOOD")) {
				plTextID[0] = R.string.FSSEAFOOD;
			}

			if (pszSubKeyString.equalsIgnoreCase("FSSPECIALTY")) {
				plTextID[0] = R.string.FSSPECIALTY;
			}

			if (pszSubKeyString.equalsIgnoreCase("GARDENCENTER")) {
				plTextID[0] = R.string.GARDENCENTER;
			}

			if (pszSubKeyString.equalsIgnoreCase("GIFTANTIQUEART")) {
				plTextID[0] = R.string.GIFTANTIQUEART;
			}

			if (pszSubKeyString.equalsIgnoreCase("HOMESPECIALITY")) {
				plTextID[0] = R.string.HOMESPECIALITY;
			}

			if (pszSubKeyString.equalsIgnoreCase("MUSIC")) {
				plTextID[0] = R.string.MUSIC;
			}

			if (pszSubKeyString.equalsIgnoreCase("PHOTOGRAPHY")) {
				plTextID[0] = R.string.PHOTOGRAPHY;
			}

			if (pszSubKeyString.equalsIgnoreCase("RETAIL")) {
				plTextID[0] = R.string.RETAIL;
			}

			if (pszSubKeyString.equalsIgnoreCase("SHOESBAGS")) {
				plTextID[0] = R.string.SHOESBAGS;
			}

			if (pszSubKeyString.equalsIgnoreCase("SHOPPINGCENTER")) {
				plTextID[0] = R.string.SHOPPINGCENTER;
			}

			if (pszSubKeyString.equalsIgnoreCase("SPECIALITYSTORES")) {
				plTextID[0] = R.string.SPECIALITYSTORES;
			}

			if (pszSubKeyString.equalsIgnoreCase("SPORTINGGOODS")) {
				plTextID[0] = R.string.SPORTINGGOODS;
			}

			if (pszSubKeyString.equalsIgnoreCase("STATIONERYSTORES")) {
				plTextID[0] = R.string.STATIONERYSTORES;
			}

			if (pszSubKeyString.equalsIgnoreCase("TRAVELAGENCY")) {
				plTextID[0] = R.string.TRAVELAGENCY;
			}

			if (pszSubKeyString.equalsIgnoreCase("WINELIQUOR")) {
				plTextID[0] = R.string.WINELIQUOR;
			}

			if (pszSubKeyString.equalsIgnoreCase("DOCTOR")) {
				plTextID[0] = R.string.DOCTOR;
			}

			if (pszSubKeyString.equalsIgnoreCase("HOSPITALS")) {
				plTextID[0] = R.string.HOSPITALS;
			}

			if (pszSubKeyString.equalsIgnoreCase("PHARMACY")) {
				plTextID[0] = R.string.PHARMACY;
			}

			if (pszSubKeyString.equalsIgnoreCase("DENTIST")) {
				plTextID[0] = R.string.DENTIST;
			}

			if (pszSubKeyString.equalsIgnoreCase("PHYSICIAN")) {
				plTextID[0] = R.string.PHYSICIAN;
			}

			if (pszSubKeyString.equalsIgnoreCase("AMUSEMENTARCADES")) {
				plTextID[0] = R.string.AMUSEMENTARCADES;
			}

			if (pszSubKeyString.equalsIgnoreCase("AMUSEMENTPARK")) {
				plTextID[0] = R.string.AMUSEMENTPARK;
			}

			if (pszSubKeyString.equalsIgnoreCase("BARPUB")) {
				plTextID[0] = R.string.BARPUB;
			}

			if (pszSubKeyString.equalsIgnoreCase("CASINO")) {
				plTextID[0] = R.string.CASINO;
			}

			if (pszSubKeyString.equalsIgnoreCase("CINEMA")) {
				plTextID[0] = R.string.CINEMA;
			}

			if (pszSubKeyString.equalsIgnoreCase("CULTURALCENTER")) {
				plTextID[0] = R.string.CULTURALCENTER;
			}

			if (pszSubKeyString.equalsIgnoreCase("NIGHTCLUBS")) {
				plTextID[0] = R.string.NIGHTCLUBS;
			}

			if (pszSubKeyString.equalsIgnoreCase("PERFORMINGARTS")) {
				plTextID[0] = R.string.PERFORMINGARTS;
			}

			if (pszSubKeyString.equalsIgnoreCase("SPECTATORSPORTS")) {
				plTextID[0] = R.string.SPECTATORSPORTS;
			}

			if (pszSubKeyString.equalsIgnoreCase("THEATER")) {
				plTextID[0] = R.string.THEATER;
			}

			if (pszSubKeyString.equalsIgnoreCase("AMUSEMENTARCADES")) {
				plTextID[0] = R.string.AMUSEMENTARCADES;
			}

			if (pszSubKeyString.equalsIgnoreCase("BEACH")) {
				plTextID[0] = R.string.BEACH;
			}

			if (pszSubKeyString.equalsIgnoreCase("BILLIARDSPOOL")) {
				plTextID[0] = R.string.BILLIARDSPOOL;
			}

			if (pszSubKeyString.equalsIgnoreCase("BOWLINGCENTRE")) {
				plTextID[0] = R.string.BOWLINGCENTRE;
			}

			if (pszSubKeyString.equalsIgnoreCase("CAMPINGGROUND")) {
				plTextID[0] = R.string.CAMPINGGROUND;
			}

			if (pszSubKeyString.equalsIgnoreCase("GOLFCOURSE")) {
				plTextID[0] = R.string.GOLFCOURSE;
			}

			if (pszSubKeyString.equalsIgnoreCase("HEALTHCLUBSGYMS")) {
				plTextID[0] = R.string.HEALTHCLUBSGYMS;
			}

			if (pszSubKeyString.equalsIgnoreCase("ICESKATINGRINK")) {
				plTextID[0] = R.string.ICESKATINGRINK;
			}

			if (pszSubKeyString.equalsIgnoreCase("RECREATIONCENTERS")) {
				plTextID[0] = R.string.RECREATIONCENTERS;
			}

			if (pszSubKeyString.equalsIgnoreCase("SKIRESORT")) {
				plTextID[0] = R.string.SKIRESORT;
			}

			if (pszSubKeyString.equalsIgnoreCase("SPORTSCENTRE")) {
				plTextID[0] = R.string.SPORTSCENTRE;
			}

			if (pszSubKeyString.equalsIgnoreCase("STADIUM")) {
				plTextID[0] = R.string.STADIUM;
			}

			if (pszSubKeyString.equalsIgnoreCase("SWIMMINGPOOL")) {
				plTextID[0] = R.string.SWIMMINGPOOL;
			}

			if (pszSubKeyString.equalsIgnoreCase("TENNISCOURT")) {
				plTextID[0] = R.string.TENNISCOURT;
			}

			if (pszSubKeyString.equalsIgnoreCase("YACHTBASIN")) {
				plTextID[0] = R.string.YACHTBASIN;
			}

			if (pszSubKeyString.equalsIgnoreCase("CEMETERY")) {
				plTextID[0] = R.string.CEMETERY;
			}

			if (pszSubKeyString.equalsIgnoreCase("CITYHALL")) {
				plTextID[0] = R.string.CITYHALL;
			}

			if (pszSubKeyString.equalsIgnoreCase("CIVICCOMMUNITY")) {
				plTextID[0] = R.string.CIVICCOMMUNITY;
			}

			if (pszSubKeyString.equalsIgnoreCase("COMMERCIALBUILDING")) {
				plTextID[0] = R.string.COMMERCIALBUILDING;
			}

			if (pszSubKeyString.equalsIgnoreCase("COURTHOUSE")) {
				plTextID[0] = R.string.COURTHOUSE;
			}

			if (pszSubKeyString.equalsIgnoreCase("FIREBRIGADE")) {
				plTextID[0] = R.string.FIREBRIGADE;
			}

			if (pszSubKeyString.equalsIgnoreCase("GOVERNMENTOFFICES")) {
				plTextID[0] = R.string.GOVERNMENTOFFICES;
			}

			if (pszSubKeyString.equalsIgnoreCase("LIBRARY")) {
				plTextID[0] = R.string.LIBRARY;
			}

			if (pszSubKeyString.equalsIgnoreCase("PLACEOFWORSHIP")) {
				plTextID[0] = R.string.PLACEOFWORSHIP;
			}

			if (pszSubKeyString.equalsIgnoreCase("POLICESTATION")) {
				plTextID[0] = R.string.POLICESTATION;
			}

			if (pszSubKeyString.equalsIgnoreCase("POSTOFFICE")) {
				plTextID[0] = R.string.POSTOFFICE;
			}

			if (pszSubKeyString.equalsIgnoreCase("COLLEGEUNIVERSITY")) {
				plTextID[0] = R.string.COLLEGEUNIVERSITY;
			}

			if (pszSubKeyString.equalsIgnoreCase("LIBRARY")) {
				plTextID[0] = R.string.LIBRARY;
			}

			if (pszSubKeyString.equalsIgnoreCase("SCHOOL")) {
				plTextID[0] = R.string.SCHOOL;
			}

			// AUTO DEALERSHIP contains a space and maps to R.string.CARDEALER, the same pairing
			// that getSubCategoryText and getSubEmergencyText use.
			if (pszSubKeyString.equalsIgnoreCase("AUTO DEALERSHIP")) {
				plTextID[0] = R.string.CARDEALER;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("AUTOPARTS")) {
				plTextID[0] = R.string.AUTOPARTS;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("CARREPAIR")) {
				plTextID[0] = R.string.CARREPAIR;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("CARWASH")) {
				plTextID[0] = R.string.CARWASH;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("RENTALCARAGENCY")) {
				plTextID[0] = R.string.RENTALCARAGENCY;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("ROADASSISTANCE")) {
				plTextID[0] = R.string.ROADASSISTANCE;
			}
			
			if (pszSubKeyString.equalsIgnoreCase("OTHER")) {
				plTextID[0] = R.string.OTHER;

			}
			// This is the only path to false: nothing in either chain matched, so plTextID kept
			// its -1. Example: "UNKNOWNKEY" returns false with both outputs at -1.
			if (plTextID[0] == -1)
				ret = false;
		}
		// Returns true whenever plTextID holds a resource id, even when plAllTextID is still -1.
		return ret;
	}
}
