/*
 * Holds user settings for map display, routing, sound, fuel costs, traffic messages and language
 * as one serializable object. The constructor sizes the two TMC flag arrays and then calls
 * ResetAsDefalut, which fills the settings with defaults. Some of those defaults depend on the
 * running app's package name. saveConfig writes the whole object to a private file with Java
 * serialization. loadConfig reads that file back and returns either a new instance or, on failure,
 * the current one, so callers must keep the returned reference. Language defaults come from the
 * static findCurrentLocale, which maps the package to a group number and the system language to a
 * list position through getLanguegeIdx, then derives a voice index from it.
 */
package com.config;

import android.content.Context;
import android.content.res.Resources;

import com.quavalio.PointInfo;
import com.util.LogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Every public field that is not marked transient is written out by serialization. The class has
 * no custom readObject, so an instance read back gets its values straight from the file and none
 * of its constructors run.
 */
public class Config implements Serializable{
	/**
	 * Kept fixed so that a file written before fields were added still deserializes. Fields absent
	 * from such a file come back as 0, false or null, not as the defaults that ResetAsDefalut
	 * would set.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is never saved. An instance read back by loadConfig starts with MUTE false
	 * no matter what was set before saving.
	 */
	public transient boolean MUTE;
	public int COLORMODE;
	public int MAPVIEW;
	public boolean SKYVIEW;
	public int DAYBRIGHTNESS;
	public int NIGHTBRIGHTNESS;
	public int DAYCOLOR;
	public int NIGHTCOLOR;
	public boolean ZOOMATINTER;
	public int INTERZOOMLEVEL;
	public boolean ZOOMBYSPEED;
	public int STREETLABELING;
	public String POILABELING;
	public int FAVORITELABELING;
	public int VOICELANGUAGE;
	public int TEXTLANGUAGE;
	public boolean TTSONOFF;
	public int TTSSPEAKER;
	public int PFOPTION;
	public int UTURNS;					
	public int TOLLROADS;				
	public int TUNNEL;
	public int UNPAVED;
	public int HIGHWAYS;
	public int TRAFFIC;
	public int FERRIES;
	public boolean SHOWROUTESUMMARY;
	public int DISTANCEUNIT;
	public int TIMESYNCGPS;
	public boolean TIMESUMMER;
	public int TIMEZONE;
	public boolean SPEEDWARN;
	public int SPEEDTOLERANCE;
	public int DISPLAYSPEEDWARN;
	public int FUELCURRENCY;
	public float FUELPRICE;
	public int FUELUNIT;
	public float CONSUMPTIONCITY;
	public float CONSUMPTIONHWY;
	public int CONSUMPTIONUNIT;
	public int VOLUMELEVEL;		//TTS volume
	public int LINKVOLUME;
	public int KEYBOARDLAYOUT;
	public boolean CLICKSOUND;
	public short TMCEVENTSHOW;
	public short TMCEVENTSOUND;
	public int TMCSTATION;
	public boolean TMCAUTOSCAN;
	public int ROUTEINSTOPTION;
	public String SELECTITINERARYPATH;
	public short CITY;
	public int SKINCOLOR;
	public boolean GPSLOGON;
	public boolean TMCLOGON;
	public String GPSLOGPATH;
	public String TMCLOGPATH;
	public boolean VIEWAFTERSEARCHING;
	public boolean PEDESTRIAN;
	public boolean SIMULVOICE;
	public boolean AUTOHIDEMAPBUTTON;
	public int BUTTONLAYOUT;
	public int CARICONTYPE;
	public boolean SAVEVOLUMEAUTO;
	public boolean LOWERMUSICDURINGGUIDANCE;
	public boolean TMCUSETRAFFICDATA;
	public int TMCINTERVALS;
	/**
	 * Both arrays are created with 13 entries in the constructor and set to all true on each
	 * reset. The reset loops use length, so an array loaded from a file is refilled at whatever
	 * size it has.
	 */
	public boolean[] TMCSHOW;
	public boolean[] TMCSOUND;
	/**
	 * Serialized together with the Config. A reset sets both to null, so code that reads them must
	 * handle a missing point.
	 */
	public PointInfo HOME;
	public PointInfo OFFICE;

	/**
	 * Transient and never touched by ResetAsDefalut, so both are 0 after construction and after a
	 * load.
	 */
	public transient int BUFFER_LANGUAGE;
	public transient int BUFFER_UNIT;
	
	//임시
	public boolean ISMULTIROUTE;
	public float REMAININGFUEL;
	
	public boolean GMLAN_NORMAL_RANGE_AVAILABLE;
	public int GMLAN_NORMAL_RANGE;
	public boolean GMLAN_MAX_RANGE_AVAILABLE;
	public int GMLAN_MAX_RANGE;
	
	public int ORIENTATION;
	public int ORIENTATION_BACKUP;

	public int NAVLINK_SPEEDTOLERANCE;
	public int NAVLINK_SPEEDWARN;			//0 - 현저하게 구간 제한속도 미만, 1 - 구간제한속되 미만, 2 - 구간제한속도 초과		
	
	public int GPS_DATA_SEND_ALLOWED;		//GPS데이터를 서버로 보내는것을 허용하거나 말거나, 0 : 허용, 1 : 거부한다.
	public String UUID_RAND_ID;				//단말의 고유값을 가져옴과 동시에 3자리가 추가된 값 현재 이 값을 아래의 CLIENTID값과 비교함.	
	public boolean WARN_CHECKED;			//사전에 보내는것을 허용합니다. 묻는 창이 두번 나오지 않도록 함.
	
	public int CLIENTID;					//UUID_RAND_ID의 값으로 가져온다. CLIENTID!=0 이면 자동으로 -> 즉 바로 경로탐색절까지 이동
	public String MAP_VERSION;

	public boolean JUNCTIONVIEW;
	
	public boolean NOTI_CHECKED;
	public boolean FEEDBACK_CHECKED;
	public double ML_AUDIODELAY;
	public boolean TRIAL_CHECKED;
	public int CHINA_APPSTORE;
	
	/**
	 * The arrays must exist before ResetAsDefalut runs, because its TMC loops read their length
	 * and would fail on null. CHINA_APPSTORE is set only here, so later resets keep whatever value
	 * it has.
	 */
	public Config(Context context) {
		TMCSHOW = new boolean[13];
		TMCSOUND = new boolean[13];
		CHINA_APPSTORE = 0;
		ResetAsDefalut(context, true) ;
	}
	
	/**
	 * Restores defaults in place on this object. CHINA_APPSTORE, MAP_VERSION, the GMLAN_ fields
	 * and the transient BUFFER_ fields are left as they are. Fuel, distance-unit and GPS-log
	 * defaults depend on the exact package name. firstMake is passed on to findCurrentLocale,
	 * where it decides whether the system language is used or a per-group fallback language is
	 * chosen.
	 */
	public void ResetAsDefalut(Context context, boolean firstMake) {
		//GPS_DATA_SEND_ALLOWED = 0, 허용, 1은 거부//
		
		COLORMODE = 0;
		MAPVIEW = 3;
		SKYVIEW = true;
		DAYBRIGHTNESS = 3;
		NIGHTBRIGHTNESS = 3;
		DAYCOLOR = 0;
		NIGHTCOLOR = 0;
		ZOOMATINTER = false;
		INTERZOOMLEVEL = 0;
		ZOOMBYSPEED = true;
		STREETLABELING = 1;
		POILABELING = "111101010000000000000000000"; //미국 binary symbol 0~26 및 show(모양) 설정 : Attraction facility, Business industry,Eat drink,Auto dealership,Accomodation,Finance Insurance Real estate,Landmark,National,Auto,Traffic,Transportation,Camping,Entertainment,Hospitality,Infrastructure,Landscape,Professional service,Medical damal pet control serivce, foodpoi copereactive shop gas, golf course, parking lot, city serive, place of workshop state, ontra llsice,
		FAVORITELABELING = 1;  
		TTSONOFF = true;
		TTSSPEAKER = 0;	//none 0 , low 1, high 2, default 0
		PFOPTION = 1;  	//costs 0,  highway first 1, no ferry 2, short dist 3
		UTURNS = 1;				//u turn 0, auto 1, manual 2
		TOLLROADS = 0;			//use toll 0, enable 1, disable 2
		TUNNEL = 0;				//use tunnel 0, enable 1, disable 2
		UNPAVED = 0;			//use unpaved 0, enable 1, disable 2
		HIGHWAYS = 0;			//use highways 0, enable 1, disable 2
		TRAFFIC = 0;			//use traffic 0, enable 1, disable 2
		FERRIES = 1;			//use ferries 0, enable 1, disable 2
		SHOWROUTESUMMARY = false;
		TIMESYNCGPS = 1;
		TIMESUMMER = true;
		TIMEZONE = 13;
		
		SPEEDWARN = true;
		SPEEDTOLERANCE = 5;
	    
		DISPLAYSPEEDWARN = 1;
		
	  	//국가별 나누기	 여기서 부터
	 if(context.getPackageName().equals("gogo3.ennavcore2")) {   //Korea
	 		FUELCURRENCY = 0;
	 		FUELPRICE = 4.00f;	
	 		FUELUNIT = 0;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 0;
	 	} else if (context.getPackageName().equals("gogo3.enwe") || context.getPackageName().equals("gogo3.enee")) {  //Europe
	 		FUELCURRENCY = 1;   
	 		FUELPRICE = 1.50f;	  
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enbr")) {  //Brazil
	 		FUELCURRENCY = 4;   
	 		FUELPRICE = 2.70f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 8.0f;
	 		CONSUMPTIONHWY = 11.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enau")) {  //Australia
	 		FUELCURRENCY = 0;
	 		FUELPRICE = 1.40f;	 	 
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 1;
		} else if	(context.getPackageName().equals("gogo3.encn")) {  //China
	 		FUELCURRENCY = 6;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 0;
	 	} else if	(context.getPackageName().equals("gogo3.enmx")) {  //Mexico
	 		FUELCURRENCY = 0;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f; 
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.ensa")) {
	 		FUELCURRENCY = 0;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f; 
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enru")) {  //Russia
	 		FUELCURRENCY = 6; 
	 		FUELPRICE = 7.81f;    
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f; 
	 		CONSUMPTIONHWY = 37.0f; 
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.ense")) {
	 		FUELCURRENCY = 2;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 12.5f;
	 		CONSUMPTIONHWY = 8.3f;  
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enth")) {  //Thailand
	 		FUELCURRENCY = 2;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 12.5f;
	 		CONSUMPTIONHWY = 8.3f; 
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enoa")) {
	 		FUELCURRENCY = 1;
	 		FUELPRICE = 7.81f;
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f; 
	 		CONSUMPTIONHWY = 37.0f; 
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enme")) {
	 		FUELCURRENCY = 0;   
	 		FUELPRICE = 7.81f;	 	
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enin")) {  //India
	 		FUELCURRENCY = 6;   
	 		FUELPRICE = 64.47f;	 	 
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.enil")) {  //Israel
	 		FUELCURRENCY = 0;  
	 		FUELPRICE = 6.74f;	 	
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 8.0f;
	 		CONSUMPTIONHWY = 11.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else if	(context.getPackageName().equals("gogo3.ennf"))  {
	 		FUELCURRENCY = 0; 
	 		FUELPRICE = 2.62f;	 
	 		FUELUNIT = 1;       
	 		CONSUMPTIONCITY = 8.0f;
	 		CONSUMPTIONHWY = 11.0f;
	 		CONSUMPTIONUNIT = 1;
	 	} else {  //default 코드들 = ennavcore2와 동일
	 		FUELCURRENCY = 0;
	 		FUELPRICE = 4.00f;	
	 		FUELUNIT = 0;       
	 		CONSUMPTIONCITY = 28.0f;
	 		CONSUMPTIONHWY = 37.0f;
	 		CONSUMPTIONUNIT = 0;
	 	};
	  //여기까지 국가별 나누기	
		
		VOLUMELEVEL = 14;
		LINKVOLUME = 0;
		MUTE = false;
		KEYBOARDLAYOUT = 1;  
		CLICKSOUND = true;
		// 8191 is 2^13 - 1, which is the same count of set bits as the 13 entries in TMCSHOW and
		// TMCSOUND.
		TMCEVENTSHOW = 8191; 			//8191 : 1111111111111
		TMCEVENTSOUND = 8191; 			//8191 : 1111111111111
		TMCSTATION = 879;
		TMCAUTOSCAN = true;
		ROUTEINSTOPTION = 2;
		SELECTITINERARYPATH = "";
		CITY = -1;
		SKINCOLOR = 0;
		// Only this one package starts with GPS logging off. Every other package, listed or not,
		// starts with it on.
		if (context.getPackageName().equals("gogo3.encn")) {
			GPSLOGON = false;
		} else {
			GPSLOGON = true;
		}
		TMCLOGON = true;
		GPSLOGPATH = "";
		TMCLOGPATH = "";
		VIEWAFTERSEARCHING = true;
		PEDESTRIAN = false;
		SIMULVOICE = true;
		AUTOHIDEMAPBUTTON = false;
		BUTTONLAYOUT = 1;
		CARICONTYPE = 0;
		SAVEVOLUMEAUTO = false;
		LOWERMUSICDURINGGUIDANCE = true;
		TMCUSETRAFFICDATA = true;
		TMCINTERVALS = 2;
		// Clearing these means a reset drops any saved home and office points.
		HOME = null;
		OFFICE = null;
		
		//국가별 나누기	
		if(context.getPackageName().equals("gogo3.ennavcore2")) {
			DISTANCEUNIT = 0;
		} else {
			DISTANCEUNIT = 1;
		}
		//여기까지 국가별 나누기
		
		//TMC 옵션들은 여기에
		for (int x=0; x<TMCSHOW.length; x++) {
			TMCSHOW[x] = true;
		}
		
		for (int x=0; x<TMCSOUND.length; x++) {
			TMCSOUND[x] = true;
		}
		
		//임시
		ISMULTIROUTE = false;
		REMAININGFUEL = 30.0f;
		
		//언어 바꾸기
		int[] arrIdx = findCurrentLocale(context, firstMake);
		
		TEXTLANGUAGE = arrIdx[0];	//언어 드랍다운 선택 리스트 상 위치
		VOICELANGUAGE = arrIdx[1];	//언어 드랍다운 선택 리스트 상 위치
		
		ORIENTATION = 0;
		ORIENTATION_BACKUP = 0;

		NAVLINK_SPEEDTOLERANCE = 5;
		NAVLINK_SPEEDWARN = 1;
		GPS_DATA_SEND_ALLOWED = 0;
		UUID_RAND_ID = "";
		WARN_CHECKED = false;
		CLIENTID = 0;

		JUNCTIONVIEW = true;
		NOTI_CHECKED = false;
		FEEDBACK_CHECKED = false;
		ML_AUDIODELAY = 5.0;
		TRIAL_CHECKED = false;
	}	
	
	/**
	 * 종료 전에 해당 설정을 파일로 저장한다. 해당 함수를 호출하지 않으면 설정은 유지되나, 앱을 완전히 종료시키는 순간 지워진다.
	 * @param context
	 */
	public void saveConfig(Context context) {
		// Must match the name used by loadConfig, or a saved config would never be found.
		String filename = "gogo3config.dat";
		ObjectOutputStream os = null;
		try {
			// MODE_PRIVATE replaces any earlier file with this name. writeObject writes this
			// object and everything it references, including HOME, OFFICE and both arrays. If a
			// referenced object is not serializable, writeObject throws NotSerializableException,
			// which the IOException branch below handles.
			os = new ObjectOutputStream( context.openFileOutput (filename, Context.MODE_PRIVATE) );
			os.writeObject(this) ;
		}
		catch (FileNotFoundException fnf) {
			LogUtil.logException("[saveConfig] FileNotFoundException");
		}
		catch (IOException ioe) {
			LogUtil.logException("[saveConfig] IOException");
			LogUtil.logException(ioe.getMessage());
			LogUtil.logException(ioe.getLocalizedMessage());
		}
		finally {
			// os stays null when the stream could not be built, so close is called only on a
			// stream that was created. Closing the ObjectOutputStream also flushes any bytes it
			// still holds in its buffer.
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException ioe) {
					LogUtil.logException("[saveConfig][finally] IOException");
				}
			}
		}
	}
	
	/**
	 * 파일로 저장된 설정을 읽어온다. 읽지 못하면 현재 설정을 그대로 리턴한다.
	 * @param context
	 * @return
	 */
	public Config loadConfig(Context context) {
		// Stays null unless readObject succeeds, and that null is what selects the fallback at the
		// return.
		Config config = null;
		String filename = "gogo3config.dat";
		ObjectInputStream is = null;
		
		try {
			is = new ObjectInputStream(context.openFileInput(filename));
			// Produces a new Config without running its constructor. Saved fields come from the
			// file, while transient ones are 0 or false.
			config = (Config)is.readObject();
		}
		catch (StreamCorruptedException sce) {
			LogUtil.logException("[loadConfig] StreamCorruptedException");
		}
		catch (FileNotFoundException fnf) {
			LogUtil.logException("[loadConfig] FileNotFoundException");
		}
		catch (IOException ioe) {
			LogUtil.logException("[loadConfig] IOException");
		}
		catch (ClassNotFoundException cnfe) {
			LogUtil.logException("[loadConfig] ClassNotFoundException");
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException ioe) {
					LogUtil.logException("[loadConfig][finally] IOException");
				}
			}
		}
		
		// Returns the loaded instance, or this when any caught failure occurred. Loading never
		// changes this object, so a caller that ignores the result keeps its old settings.
		return (config != null) ? config : this ;
	}
	
	/**
	 * static 함수로 사용하세요; Config함수를 생성하여 호출하면, 언어를 바꿀 수 없으며, 기존 언어 정보만 그대로 리턴합니다. 
	 * @param context
	 * @param firstMake
	 * @return
	 */
	public static int[] findCurrentLocale(Context context, boolean firstMake) {
		// Uses the device-wide system locale rather than the app's own resources, so a locale set
		// only inside the app is not seen here. Only the language is used for every group; the
		// country matters only when the language is Portuguese.
		Locale loc = Resources.getSystem().getConfiguration().locale;
		String  strLang = loc.getLanguage();
		String strRegion = loc.getCountry();
		int idx = 0;
		
		//언어 바꾸기
		// 1. Package별로 보여줄 언어구성을 나눈다. /////////////////
		int targetApp = 0;
		String strPackage = context.getPackageName();
		if(strPackage.equalsIgnoreCase("gogo3.ennavcore2")) {
			targetApp = 0;
		} else if(strPackage.equalsIgnoreCase("gogo3.enwe")) {
			targetApp = 2;
		} else if(strPackage.equalsIgnoreCase("gogo3.enee")) {
			targetApp = 3;
		} else if(strPackage.equalsIgnoreCase("gogo3.enbr")) {
			targetApp = 7;
		} else if(strPackage.equalsIgnoreCase("gogo3.enau")) {
			targetApp = 4;
		} else if(strPackage.equalsIgnoreCase("gogo3.encn")) {
			targetApp = 6;
		} else if(strPackage.equalsIgnoreCase("gogo3.enmx")) {
			targetApp = 8;
		} else if(strPackage.equalsIgnoreCase("gogo3.ensa")) {
			targetApp = 9;
		} else if(strPackage.equalsIgnoreCase("gogo3.enru")) {
			targetApp = 12;
		} else if(strPackage.equalsIgnoreCase("gogo3.enth") || strPackage.equalsIgnoreCase("gogo3.ense")) {
			targetApp = 10;
		} else if(strPackage.equalsIgnoreCase("gogo3.enoa")) {
			targetApp = 17;
		} else if(strPackage.equalsIgnoreCase("gogo3.enme")) {
			targetApp = 11;
		} else if(strPackage.equalsIgnoreCase("gogo3.enin")) {
			targetApp = 18;
		} else if(strPackage.equalsIgnoreCase("gogo3.ennf")) {
			targetApp = 20;
		} else if(strPackage.equalsIgnoreCase("gogo3.enil")) {
			targetApp = 19;
		}
		
		// With firstMake false the language is blanked, so no language test in getLanguegeIdx
		// matches and each group takes its fallback. For example, group 7 yields 12, group 8
		// yields 1, group 9 yields 2 and group 12 yields 5.
		if(!firstMake) {
			strLang = "";
		}
		
		idx = getLanguegeIdx(targetApp, strLang, strRegion, firstMake);  //드랍 다운 리스트 상의 언어의 idx 
		
		int voiceIdx = 0;
		// Only group 0 maps text indexes to voice indexes differently. Text 0, 1 and 2 become
		// voice 2, 5 and 8 through 2+idx*3, text 3 becomes 9 and text 4 becomes 10. For group 0,
		// idx is never above 4, so voiceIdx is always set. Every other group uses the same index
		// for text and voice.
		if(targetApp == 0) {	//한국회사가 뽑히면 표에서처럼 뽑아낸다.
			if(idx < 3) {
				voiceIdx = 2+(idx*3);
			} else if(idx == 3) {
				voiceIdx = 9;
			} else if(idx == 4) {
				voiceIdx = 10;
			}
		} else {
			voiceIdx = idx;
		}
		
		LogUtil.logMethod("[findCurrentLocale] iLangIdx == " + idx);
		LogUtil.logMethod("[findCurrentLocale] iVoiceIdx == " + voiceIdx);
		
		// Index 0 is the text language and index 1 the voice language, which is the order
		// ResetAsDefalut reads them in.
		return new int[]{idx, voiceIdx};
	}
	
	/**
	 * 
	 * @param targetApp : targetApp
	 * @param strLang : language string code 2(ko) or 3 letter(kor) 자리수
	 * @param strRegion : country code 2 letter(KR, US)
	 * @param firstMake : 각 지역별 언어의 구성을 새로하므로 한국의 경우 borad형태 무조건 한국어,  강제로 borad로 만들 경우는 false를 넣어준다.
	 * @return 언어 드랍다운 선택 리스트 상 위치 => 받아온값
	 */
	public static int getLanguegeIdx(int targetApp, String strLang, String strRegion, boolean firstMake) {
		// Each case compares the language code, ignoring case, against one group's list order and
		// returns that position. The final else of a case is its fallback, and for some groups the
		// fallback depends on firstMake. strLang must not be null, because equalsIgnoreCase is
		// called on it. strRegion may be null, since it is checked before use.
		int idx = 0;
		LogUtil.logMethod("[getLanguegeIdx] strLang == " + strLang + ", strRegion == " + strRegion);
		switch (targetApp)
		{
		// Groups 0 and 8 share one list. Only group 8 lets firstMake change the fallback: 0 when
		// it is true and 1 when it is false.
		case 0:
		case 8:
			if(strLang.equalsIgnoreCase("en")) {			//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish
				idx = 1;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French
				idx = 2;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean
				idx = 3;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China
				idx = 4;
			} else {
				if(targetApp == 8) {	//MEX
					if(firstMake) {	//false or default 값이면 en
						idx = 0;
					} else {
						idx = 1;
					}
				} else {
					idx = 0;
				}
			}
			break;

		case 6:
			// Accepts both cn and zh for position 0. An unmatched language gives 1 when firstMake
			// is true and 0 when it is false.
			if(strLang.equalsIgnoreCase("cn") || strLang.equalsIgnoreCase("zh")) {  
				idx = 0;
			} else if(strLang.equalsIgnoreCase("en")) {
				idx = 1;
			} else if(strLang.equalsIgnoreCase("ko")) {
				idx = 2;
			} else {
				if(firstMake) {
					idx = 1;
				} else {
					idx = 0;
				}
			}
			break;
		// Four groups share this list. Portuguese is split by region alone: locale pt_BR gives 12,
		// while pt_PT or pt with no country gives 11.
		case 2:
		case 3:
		case 7:
		case 9:
			if(strLang.equalsIgnoreCase("en")) {			//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French			
				idx = 1;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish				
				idx = 2;
			} else if(strLang.equalsIgnoreCase("it")) {		//Italian			
				idx = 3;
			} else if(strLang.equalsIgnoreCase("de")) {		//German			
				idx = 4;
			} else if(strLang.equalsIgnoreCase("tr")) {		//Turkish				
				idx = 5;
			} else if(strLang.equalsIgnoreCase("nl")) {		//Nederlands			
				idx = 6;
			} else if(strLang.equalsIgnoreCase("fi")) {		//Finnish				
				idx = 7;
			} else if(strLang.equalsIgnoreCase("sv")) {		//Svenska				
				idx = 8;
			} else if(strLang.equalsIgnoreCase("da")) {		//Dansk					
				idx = 9;
			} else if(strLang.equalsIgnoreCase("nb")) {		//Norsk				
				idx = 10;
			} else if(strLang.equalsIgnoreCase("pt")) {
				if(strRegion != null && strRegion.equalsIgnoreCase("BR")) {	//Portugues do Brasil
					idx = 12;
				} else {											//Portugues				
					idx = 11;
				}
			} else if(strLang.equalsIgnoreCase("pl")) {		//Polish				
				idx = 13;
			} else if(strLang.equalsIgnoreCase("el")) {		//Greek				
				idx = 14;
			} else if(strLang.equalsIgnoreCase("cs")) {		//Czech				
				idx = 15;
			} else if(strLang.equalsIgnoreCase("sk")) {		//Slovensky			
				idx = 16;
			} else if(strLang.equalsIgnoreCase("hu")) {		//Magyar				
				idx = 17;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 18;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 19;
			} else if(strLang.equalsIgnoreCase("uk")) {		//Ukranian			
				idx = 20;
			} else if(strLang.equalsIgnoreCase("sl")) {		//Slovene				
				idx = 21;
			} else if(strLang.equalsIgnoreCase("hr")) {		//Croatia				
				idx = 22;
			} else if(strLang.equalsIgnoreCase("br")) {		//Brathiki			
				idx = 23;
			} else if(strLang.equalsIgnoreCase("ro")) {		//Romanian			
				idx = 24;
			} else {
				// On first creation the fallback is always 0. Otherwise group 7 gets 12, group 9
				// gets 2, and groups 2 and 3 get 0.
				if(firstMake) {		//false or default 값이면 en     
					idx = 0;
				} else {
					if(targetApp == 7) {	//BR
						idx = 12;			//Portugues do Brasil
					} else if(targetApp == 9){
						idx = 2;
					} else {
						idx = 0;
					}
				}
			}
			break;
		case 4:
			// This list matches au rather than en at position 0. A locale whose language is en
			// therefore takes the fallback, which is 0 whichever way firstMake is set.
			if(strLang.equalsIgnoreCase("au")) {		//Australian English		
				idx = 0;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 1;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 2;
			} else {
				if(firstMake) {		//false or default 값이면 au       
					idx = 0;
				} else {
					idx = 0;
				}
			}
			break;
		case 11:
			// An unmatched language gives 1 when firstMake is true and 0 when it is false.
			if(strLang.equalsIgnoreCase("ar")) {		//Arabic
				idx = 0;
			} else if(strLang.equalsIgnoreCase("en")) {		//English (Lebanon only)
				idx = 1;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean
				idx = 2;
			} else if(strLang.equalsIgnoreCase("zh")) {		//Chinese
				idx = 3;
			} else {
				if(firstMake) {		//false or default 값이면 en 
					idx = 1;
				} else {
					idx = 0;
				}
			}
			break;
		// Both cn and zh give 5. An unmatched language gives 0 whichever way firstMake is set.
		case 10:
			if(strLang.equalsIgnoreCase("en")) {		//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French				
				idx = 2;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish			
				idx = 3;
			} else if(strLang.equalsIgnoreCase("pt")) {		//Portugues				
				idx = 4;
			} else if(strLang.equalsIgnoreCase("cn") || strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 5;
			} else if(strLang.equalsIgnoreCase("ar")) {		//Arabic				
				idx = 6;
			} else if(strLang.equalsIgnoreCase("th")) {		//Thai	
				idx = 7;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 8;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 9;
			} else {
				if(firstMake) {		//false or default 값이면 en
					idx = 0;
				} else {
					idx = 0;		
				}
			}
			break;
		// An unmatched language gives 0 on first creation and 5, the ru position, otherwise. So
		// the blanked language from findCurrentLocale selects 5 for this group.
		case 12:
			if(strLang.equalsIgnoreCase("en")) {			//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French				
				idx = 1;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish				
				idx = 2;
			} else if(strLang.equalsIgnoreCase("it")) {		//Italian			
				idx = 3;
			} else if(strLang.equalsIgnoreCase("de")) {		//German				
				idx = 4;
			} else if(strLang.equalsIgnoreCase("ru")) {		//Russian				
				idx = 5;
			} else if(strLang.equalsIgnoreCase("tr")) {		//Turkish				
				idx = 6;
			} else if(strLang.equalsIgnoreCase("nl")) {		//Nederlands			
				idx = 7;
			} else if(strLang.equalsIgnoreCase("fi")) {		//Finnish				
				idx = 8;
			} else if(strLang.equalsIgnoreCase("sv")) {		//Svenska			
				idx = 9;
			} else if(strLang.equalsIgnoreCase("da")) {		//Dansk			
				idx = 10;
			} else if(strLang.equalsIgnoreCase("nb")) {		//Norsk			
				idx = 11;
			} else if(strLang.equalsIgnoreCase("pt")) {		//Portugues			
				idx = 12;
			} else if(strLang.equalsIgnoreCase("pl")) {		//Polish			
				idx = 13;
			} else if(strLang.equalsIgnoreCase("el")) {		//Greek				
				idx = 14;
			} else if(strLang.equalsIgnoreCase("cs")) {		//Czech				
				idx = 15;
			} else if(strLang.equalsIgnoreCase("sk")) {		//Slovensky			
				idx = 16;
			} else if(strLang.equalsIgnoreCase("hu")) {		//Magyar				
				idx = 17;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 18;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 19;
			} else if(strLang.equalsIgnoreCase("uk")) {		//Ukranian				
				idx = 20;
			} else if(strLang.equalsIgnoreCase("sl")) {		//Slovene				
				idx = 21;
			} else if(strLang.equalsIgnoreCase("hr")) {		//Croatia				
				idx = 22;
			} else if(strLang.equalsIgnoreCase("br")) {		//Brathiki			
				idx = 23;
			} else if(strLang.equalsIgnoreCase("ro")) {		//Romanian			
				idx = 24;
			} else {
				if(firstMake) {		//false or default 값이면 en 
					idx = 0;
				} else {
					idx = 5;
				}
			}
			break;
		// The fallback is 0 whether or not firstMake is set.
		case 17:
			if(strLang.equalsIgnoreCase("en")) {		//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French			
				idx = 1;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish			
				idx = 2;
			} else if(strLang.equalsIgnoreCase("nl")) {		//Nederlands				
				idx = 3;
			} else if(strLang.equalsIgnoreCase("pt")) {		//Portugues				
				idx = 4;
			} else if(strLang.equalsIgnoreCase("ar")) {		//Arabic				
				idx = 5;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 6;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 7;
			} else {
				idx = 0;		//default와 en 둘다 0으로..
			}
			break;
		// The fallback is 0 whether or not firstMake is set.
		case 18:
			if(strLang.equalsIgnoreCase("en")) {		//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish				
				idx = 1;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French				
				idx = 2;
			} else if(strLang.equalsIgnoreCase("pt")) {		//Portugues				
				idx = 3;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 4;
			} else if(strLang.equalsIgnoreCase("ar")) {		//Arabic				
				idx = 5;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean				
				idx = 6;
			} else {
				idx = 0;
			}
			break;
		// The fallback is 0 whether or not firstMake is set.
		case 19:
			if(strLang.equalsIgnoreCase("en")) {		//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("ru")) {		//Russian				
				idx = 1;
			} else if(strLang.equalsIgnoreCase("ar")) {		//Arabic				
				idx = 2;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean			
				idx = 3;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 4;
			} else {
				idx = 0;
			}
			break;
		// The fallback is 0 whether or not firstMake is set.
		case 20:
			if(strLang.equalsIgnoreCase("en")) {		//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("ar")) {		//Arabic				
				idx = 1;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French			
				idx = 2;
			} else if(strLang.equalsIgnoreCase("nl")) {		//Nederlands		
				idx = 3;
			} else if(strLang.equalsIgnoreCase("pt")) {		//Portugues				
				idx = 4;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean	
				idx = 5;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China				
				idx = 6;
			} else {
				idx = 0;
			}
			break;
		// Every group number that findCurrentLocale produces has its own case. So only a targetApp
		// outside that set reaches this list, which has the same order as the one for groups 0 and
		// 8.
		default:
			if(strLang.equalsIgnoreCase("en")) {			//English
				idx = 0;
			} else if(strLang.equalsIgnoreCase("es")) {		//Spanish
				idx = 1;
			} else if(strLang.equalsIgnoreCase("fr")) {		//French
				idx = 2;
			} else if(strLang.equalsIgnoreCase("ko")) {		//Korean
				idx = 3;
			} else if(strLang.equalsIgnoreCase("zh")) {		//China
				idx = 4;
			} else {
				idx = 0; 
			}
			break;
		}
		return idx;
	}
	
	
	/**
	 * Builds a single line for logging. The arrays are printed with Arrays.toString, and HOME and
	 * OFFICE through their own toString, so a null point prints as null.
	 */
	@Override
	public String toString() {
		return "Config [COLORMODE=" + COLORMODE + ", MAPVIEW=" + MAPVIEW
				+ ", SKYVIEW=" + SKYVIEW
				+ ", DAYBRIGHTNESS=" + DAYBRIGHTNESS + ", NIGHTBRIGHTNESS="
				+ NIGHTBRIGHTNESS + ", DAYCOLOR=" + DAYCOLOR + ", NIGHTCOLOR="
				+ NIGHTCOLOR + ", ZOOMATINTER=" + ZOOMATINTER
				+ ", INTERZOOMLEVEL=" + INTERZOOMLEVEL + ", ZOOMBYSPEED="
				+ ZOOMBYSPEED + ", STREETLABELING=" + STREETLABELING
				+ ", POILABELING=" + POILABELING + ", FAVORITELABELING="
				+ FAVORITELABELING + ", VOICELANGUAGE=" + VOICELANGUAGE
				+ ", TEXTLANGUAGE=" + TEXTLANGUAGE + ", TTSONOFF=" + TTSONOFF
				+ ", TTSSPEAKER=" + TTSSPEAKER + ", PFOPTION=" + PFOPTION
				+ ", UTURNS=" + UTURNS + ", TOLLROADS=" + TOLLROADS
				+ ", TUNNEL=" + TUNNEL + ", UNPAVED=" + UNPAVED + ", HIGHWAYS="
				+ HIGHWAYS + ", TRAFFIC=" + TRAFFIC + ", FERRIES=" + FERRIES
				+ ", SHOWROUTESUMMARY=" + SHOWROUTESUMMARY + ", DISTANCEUNIT="
				+ DISTANCEUNIT + ", TIMESYNCGPS=" + TIMESYNCGPS
				+ ", TIMESUMMER=" + TIMESUMMER + ", TIMEZONE=" + TIMEZONE
				+ ", SPEEDWARN=" + SPEEDWARN + ", SPEEDTOLERANCE="
				+ SPEEDTOLERANCE + ", DISPLAYSPEEDWARN=" + DISPLAYSPEEDWARN
				+ ", FUELCURRENCY=" + FUELCURRENCY + ", FUELPRICE=" + FUELPRICE
				+ ", FUELUNIT=" + FUELUNIT + ", CONSUMPTIONCITY="
				+ CONSUMPTIONCITY + ", CONSUMPTIONHWY=" + CONSUMPTIONHWY
				+ ", CONSUMPTIONUNIT=" + CONSUMPTIONUNIT + ", VOLUMELEVEL="
				+ VOLUMELEVEL + ", LINKVOLUME=" + LINKVOLUME + ", MUTE="
				+ MUTE + ", KEYBOARDLAYOUT=" + KEYBOARDLAYOUT + ", CLICKSOUND="
				+ CLICKSOUND + ", TMCEVENTSHOW=" + TMCEVENTSHOW
				+ ", TMCEVENTSOUND=" + TMCEVENTSOUND + ", TMCSTATION="
				+ TMCSTATION + ", TMCAUTOSCAN=" + TMCAUTOSCAN
				+ ", TMCUSETRAFFICDATA=" + TMCUSETRAFFICDATA
				+ ", TMCINTERVALS=" + TMCINTERVALS + ", TMCSHOW="
				+ Arrays.toString(TMCSHOW) + ", TMCSOUND="
				+ Arrays.toString(TMCSOUND) + ", ROUTEINSTOPTION="
				+ ROUTEINSTOPTION + ", SELECTITINERARYPATH="
				+ SELECTITINERARYPATH + ", CITY=" + CITY + ", SKINCOLOR="
				+ SKINCOLOR + ", GPSLOGON=" + GPSLOGON + ", TMCLOGON="
				+ TMCLOGON + ", GPSLOGPATH=" + GPSLOGPATH + ", TMCLOGPATH="
				+ TMCLOGPATH + ", VIEWAFTERSEARCHING=" + VIEWAFTERSEARCHING
				+ ", PEDESTRIAN=" + PEDESTRIAN + ", SIMULVOICE=" + SIMULVOICE
				+ ", AUTOHIDEMAPBUTTON=" + AUTOHIDEMAPBUTTON
				+ ", BUTTONLAYOUT=" + BUTTONLAYOUT + ", CARICONTYPE="
				+ CARICONTYPE + ", SAVEVOLUMEAUTO=" + SAVEVOLUMEAUTO
				+ ", LOWERMUSICDURINGGUIDANCE="
				+ LOWERMUSICDURINGGUIDANCE + ", HOME=" + HOME
				+ ", OFFICE=" + OFFICE + ", ISMULTIROUTE=" + ISMULTIROUTE
				+ ", GPS_DATA_SEND_ALLOWED=" + GPS_DATA_SEND_ALLOWED
				+ ", UUID_RAND_ID=" + UUID_RAND_ID
				+ ", MAP_VERSION=" +MAP_VERSION
				+ ", CLIENTID= " + CLIENTID
				+ "]";
	}
}
