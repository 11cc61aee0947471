package gogo3.ennavcore2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.quavalio.LANECONNECTIVITYSIGN;
import com.quavalio.LANEDIRECTION;
import com.quavalio.NAVLINK_RQ_FAVORITES_ADD_ITEM;
import com.quavalio.PATHFIND_OPTION;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.PointInfo;
import com.quavalio.SYNCWITHROUTE_RESULT;
import com.quavalio.S_DriveRange;
import com.util.CustomDialog;
import com.util.CustomRouteDialog;
import com.util.ExceptionSendMail;
import com.util.LogUtil;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;
import com.util.TrialDialog;

import gogo3.address.EditCityActivity;
import gogo3.contacts.ContactsActivity;
import gogo3.download.DownloadListSelectActivity;
import gogo3.download.DownloadProcessActivity;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.favorite.FavoriteDBManager;
import gogo3.googleplaces.GooglePlacesFromMapProcess;
import gogo3.googleplaces.GooglePlacesResultActivity;
import gogo3.guidance.Guidance;
import gogo3.guidance.GuidanceMgr;
import gogo3.hybrid.HybridClient;
import gogo3.hybrid.HybridProcessor;
import gogo3.hybrid.HybridResources;
import gogo3.itinerary.ItineraryMainActivity;
import gogo3.poi.POIMainActivity;
import gogo3.recentlist.RecentListActivity;
import gogo3.recentlist.RecentListFileMgr;
import gogo3.route.CreateRouteActivity;
import gogo3.route.PathIndex;
import gogo3.route.RouteSummaryActivity;
import gogo3.route.RouteSummaryMLActivity;
import gogo3.route.RoutingOptionMenu;
import gogo3.route.TurnByTurnActivity;
import gogo3.settings.LanguageActivity;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;
import gogo3.textguidance.TextGuidanceMgr;
import gogo3.traffic.TrafficRSSFeed;
import gogo3.user.ActivityUserManager;
import gogo3.user.MyAccountActivity;
import gogo3.user.PurchaseManager;
import gogo3.view.BackEditText;
import gogo3.view.CustomDialogForMirrorLink;
import gogo3.view.MapGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 메인 지도 화면. 엔진(JNI) 호출의 경계이고, 모든 화면이 돌아오는 곳이다.
 * The main map: search bar, slide menus, routing, guidance state, NAV-Link output and the first start.
 */
public class EnNavCore2Activity extends EnActivity {

	static {
		System.loadLibrary("ennavcore2");
	}

	private static final String TAG = "EnNavCore2Activity";

	// ---------------------------------------------------------------- build flags (China build, gogo3.encn)
	public static final boolean MODE_MIRROR_LINK = true;
	public static boolean MODE_MIRRORLINK_ROTARY = false;		// = isMirrorLinkConnected (EnActivity.onResume)
	public static final boolean MODE_DEMO_NAVLINK_CLUSTER = false;
	public static final boolean INTERNAL_APPLICATION = false;
	public static final String INTERNAL_MAPVERSION = "";
	public static final boolean DEMO_APPLICATION = false;
	public static final boolean DEMO_HITEC = false;
	public static boolean ENABLE_HYBRID = false;
	public static final boolean TMC_SUPPORTED = false;			// TrafficRSSFeed has no feed for TARGET_APP 6
	public static final boolean TMC_ENABLE_HERE_TRAFFIC = false;
	public static final boolean UK_POSTAL_CODE_ACTIVATE = false;
	public static boolean UK_POSTAL_CODE_POINTS = false;
	public static final boolean USE_AOA_SUPPORT = true;
	public static final boolean USE_PURCHASE_LOGGING = false;
	public static final boolean USE_PURCHASE_TEST = false;
	public static boolean MAP_DOWNLOAD_FROM_KOREA = false;		// GoGo_Info MAP_FROM_KR

	// ---------------------------------------------------------------- constants
	public static final int FAVORITE_BUFFER_SIZE = 760;			// NAVLINK_RQ_FAVORITES_ADD_ITEM, also one GEO_ADDRESS_4_SAVE record
	public static int FAVORITE_BUFFER_SIZE_EXT = 1412;			// NAVLINK_RQ_FAVORITES_ADD_EXT_ITEM
	public static final int RANGE_CALLBACK_TYPE_NULL = 0;
	public static final int RANGE_CALLBACK_TYPE_NAVLINK_DRIVERANGECALLBACK = 1;
	public static final String PRODUCT_ID = "gogo3.encn";

	// Google Places API keys (filled in by the build)
	public static String API_KEY1 = "GOOGLE_PLACES_API_KEY_PLACEHOLDER_1";
	public static String API_KEY2 = "GOOGLE_PLACES_API_KEY_PLACEHOLDER_2";
	public static String API_KEY3 = "GOOGLE_PLACES_API_KEY_PLACEHOLDER_3";
	public static int mAPI_KEY_index = 1;

	public static final int REQ_CONTACT = 98;
	public static final int REQ_VOICE_SEARCH = 99;
	public static final int REQ_DOWNLOAD = 298;
	public static final int REQ_PURCHASE = 398;

	private static final int INTRO_TIME = 1500;					// ms
	private static final int TOO_NEAR_DISTANCE = 50;			// m
	private static final int MAX_PATH_POINTS = 22;				// S_FIND_ROUTE.sLinkPosition
	private static final long BG_LOOP_DELAY = 1000;				// ms

	// ---------------------------------------------------------------- engine (JNI)
	public static native void ActivateTMC(int on);
	public static native void addResultDataHybrid(byte[] datas);
	public static native void cancelRoute();
	public static native void DeCompressLzma(String path);
	public static native void defaultAdminAreaInfo(byte[] lpCurPos, int dwTotalSize);
	public static native void destroyPOIDataSearch();
	public static native int ExportOgg(String path);
	public static native void FeedLiveTMCData(byte[] tmcTime, int length);
	public static native void GetAdminAreaInfo(byte[] out);
	public static native int getAdminAreaInfoUsingCoordinate(ENPOINT pt, short[] outDatasetId, int[] outAdminCode);
	public static native int getAdminAreaNameUsingCoordinate(byte[] ptWorld, byte[] outCountry, byte[] outState);
	public static native int getCategoryRadiusToSearch(byte[] keyString);
	public static native void getCensoringNO(byte[] out);
	public static native int GetCityCenter(int datasetId, int adminCode, int cityIdx, int startIdx, int[] outStateId, byte[] outCenterName, byte[] outCenterPt);
	public static native int GetCityCenterIndexRange(int datasetId, int adminCode, int cityIdx, byte[] name, int[] outStart, int[] outEnd);
	public static native int GetCityIndexRange(int datasetId, int adminCode, byte[] prefix, int prefixLen, int[] outStart, int[] outEnd);
	public static native void GetCityInfo(int datasetId, int adminCode, int cityIdx, byte[] outCityInfo);
	public static native void getContentsOfNAVLINK_RQ_SEARCHADDRESS_BYPOINT(byte[] req, int[] outAddrType, byte[] outPtWorld, byte[] outEnfUid);
	public static native int GetCurrentLinkIndex();
	public static native int GetCurrentPosResult(POSITIONING_RESULT out, int mode);
	public static native void GetCurrentPosSource(byte[] out);
	public static native int GetCurrentScale();
	public static native int GetCurrentViaPointIndex();
	public static native void GetDatasetAbbName(int datasetId, int adminCode, byte[] out, int outLen);
	public static native void GetDatasetName(int datasetId, int adminCode, byte[] out, int outLen);
	public static native int GetDatasetNumber();
	public static native void GetDegreeOf2LinksOnPath(int link1, int link2, int mode, int[] outDegree);
	public static native void GetDegreeOfDestinationOnPath(byte[] ptWorld, int[] outDegree10);
	public static native void GetDegreeOfRountaboutEnter(int linkIdx, int[] outDegree);
	public static native void GetDegreeOfViaPointOnPath(int[] outDegree10);
	public static native int GetDemoSimulationSpeed();
	public static native void GetDestPointOfLink(int linkIdx, int[] outX, int[] outY);
	public static native void GetDistFromLinkStartToPoint(int linkIdx, byte[] ptWorld, int[] outDist);
	public static native void GetDistFromPointToLinkDest(int linkIdx, byte[] ptWorld, int[] outDist);
	public static native int getEmergencyFeatCount(int mainCategory);
	public static native void getEmergencyFeatID(int mainCategory, int idx, short[] outFeatId);
	public static native void getEmergencyKeyString(int mainCategory, byte[] outKey);
	public static native void getEmergencySubKeyString(int emergencyIdx, int subIdx, byte[] outKey);
	public static native void getEngineVer(byte[] out);
	public static native int getFeatID(int main, int sub, int lower, int idx, short[] outFeatId);
	public static native int GetGuidanceManeuverOfLink(int linkIdx);
	public static native void getGuidanceValues(byte[] lpCurPos, int dwTotalSize);
	public static native void getISBN(byte[] out);
	public static native int getLanguageStatus();
	public static native int GetLinkLength(int linkIdx);
	public static native int getLocalizationTarget();
	public static native int getLowerCategoryCount(int main, int sub, int lower);
	public static native int GetLTListByBoundaryCheck(byte[] ptCenter, int radius, int[] outLtpList, int[] outCount);
	public static native int getMainCategoryCount();
	public static native void getMainKeyString(int mainIdx, byte[] outKey);
	public static native void getNaviMapNO(byte[] out);
	public static native void getNearbyFuelDataAndSend(byte[] req, int len, int[] outRouteNo, byte[] outPoi);
	public static native int GetNearbyPOIList(byte[] ptCenter, int radius, int featCount, short[] featIds, byte[] outPoiInfo, int[] outCount);
	public static native int GetPathIndexOfViaPoint(int viaIdx);
	public static native int GetPathLinkCount();
	public static native int getPOIActAddress(short datasetId, int divisionCode, int streetInfoIdx, byte[] outStreetName);
	public static native int GetPOIInAreaIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, int featCount, short[] featIds, int[] outStart, int[] outEnd);
	public static native void GetPOIInfo(int datasetId, int adminCode, int poiIdx, byte[] out);
	public static native int getPOIInPOIMidWordName(short datasetId, int adminCode, int areaLevel, int cityIdx, int index, byte[] out, int[] outCount);
	public static native int GetPOIListInPOICity(int datasetId, int adminCode, int areaLevel, int cityIdx, int start, int count, byte[] outPoiInfo, int[] outCount);
	public static native int GetPOIListInPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out, int[] outCount);
	public static native void GetPOIName(short datasetId, int divisionCode, int areaLevel, int poiNameIdx, byte[] out);
	public static native int GetPOINameIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd);
	public static native int getPOINameInMidWordResult(short datasetId, int adminCode, int areaLevel, int index, byte[] out);
	public static native int GetPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out);
	public static native int GetPOIPhoneNumberIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd);
	public static native int GetProgressStatus();
	public static native S_DriveRange getRangeData(byte[] req);
	public static native int GetRemainLengthOfPath();
	public static native void getRouteInfo(byte[] out);
	public static native void getRouteLine(byte[] lpCurPos, int dwTotalSize);
	public static native int getRouteNumber();
	public static native int GetRouterStatus();
	public static native int GetSimulationSpeedLevel();
	public static native int GetSpeedGradeOfLink(int linkIdx, int[] outGrade);
	public static native int GetSpeedLimitOfCurrentLink();
	public static native int GetStreetListIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd);
	public static native void GetStreetListName(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, byte[] out);
	public static native int GetStreetName(int datasetId, int adminCode, int streetIdx, byte[] out);
	public static native void getSubKeyString(int main, int depth2, int depth3, int depth4, byte[] outKey);
	public static native void GetTextGuidance(int idx, byte[] out);
	public static native int GetTMCIncidentInfo(int type, int idx, int[] outSFLevel, int[] outPrimaryType, int[] outSecondaryType, int[] outOnRoute, int[] outDistance, int[] outDelayTime);
	public static native int GetTMCIncidentLinearInfo(int type, int idx, byte[] out, int outLen);
	public static native void GetTotalDistanceOfHighwayAndNormal(int[] outHighway, int[] outNormal);
	public static native int GetTotalLengthOfPath();
	public static native int GetTotalTMCIncidentCount();
	public static native int GetTotalTMCOnRouteIncidentCount();
	public static native int getUKPostalCodePointsActivation();
	public static native int getVehicleMovState(int what);
	public static native int GetZipCodeIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd);
	public static native void GetZipCodeInfo(int datasetId, int adminCode, int idx, byte[] out);
	public static native int hasSubMenu(int main, int sub, int lower);
	public static native void HoldRerouting(int hold);
	public static native void initiateMapHeaderTransfer();
	public static native void InitTMC(byte[] tmcPath, int mode);
	public static native int isAvailablePostalCodePoints(int datasetId, int adminCode);
	public static native int isDriveOnLeftLink(int linkIdx);
	public static native int isEcoRouteAvailable();
	public static native int isFastestAvailable();
	public static native int IsJunctionLink(int linkIdx);
	public static native int IsLeftDirection(int linkIdx);
	public static native int isMultiRouteExist();
	public static native int isOnUKPostalCodePoints();
	public static native int IsPedestrianMode();
	public static native int IsRampLink(int linkIdx);
	public static native int IsRightDirection(int linkIdx);
	public static native int IsRouteExist();
	public static native int isShortestAvailable();
	public static native int IsSimulationMode();
	public static native int IsTMCMapMode();
	public static native void LockTMCRefresh();
	public static native void moreListLocalityOrPostalCode(byte[] lpCurPos, int dwTotalSize);
	public static native void moreListPOIInfo(byte[] lpCurPos, int dwTotalSize);
	public static native void moreListPOIName(byte[] lpCurPos, int dwTotalSize);
	public static native void moreListPOIPhoneNo(byte[] lpCurPos, int dwTotalSize);
	public static native void moreListThoroughfare(byte[] lpCurPos, int dwTotalSize);
	public static native void MoveToCurrentCarPosition();
	public static native void NavLinkApplyTMCSettings(byte[] lpCurPos, int dwTotalSize);
	public static native void NavLinkAvoidTMCEvent(byte[] lpCurPos, int dwTotalSize);
	public static native void NavLinkGetEventDetail(byte[] lpCurPos, int dwTotalSize);
	public static native void NavLinkGetEventList(byte[] lpCurPos, int dwTotalSize);
	public static native void NavLinkSendEcoEfficiencyInfo(byte[] lpCurPos, int dwTotalSize);
	public static native void NavLinkSyncDriveLockout(byte[] lpCurPos, int dwTotalSize);
	public static native byte[] oneShotSearch(String keyword);
	public static native void PauseSimulating();
	public static native int PlayGPSLog(byte[] path);
	public static native int PlayTMCLog(byte[] path);
	public static native void processPOILabelRq(byte[] lpCurPos, int dwTotalSize);
	public static native void processStreetLabelRq(byte[] lpCurPos, int dwTotalSize);
	public static native void RemoveAvoidanceLinks();
	public static native void removeEcoProfile();
	public static native void request3DLandMarkList(byte[] lpCurPos, int dwTotalSize);
	public static native void request3DLandMarkMeshData(byte[] lpCurPos, int dwTotalSize);
	public static native void request3DLandMarkTextureData(byte[] lpCurPos, int dwTotalSize);
	public static native void resumeDataTransfer();
	public static native void ResumeSimulating();
	public static native int SearchAddressByDatasetID(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] houseNoPrefix, byte[] outHouseInfo, int[] outCount);
	public static native void searchAddressByPoint(byte[] lpCurPos, int dwTotalSize);
	public static native int SearchAddressRange(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, int cityInfoIdx, int[] outStart, int[] outEnd);
	public static native int SearchAddressUsingPointOnWorld(byte[] ptWorld, byte[] outHouseNo, byte[] outStreet, byte[] outCity, byte[] outCounty, byte[] outState, byte[] outZip, byte[] outCountry);
	public static native byte[] searchAdminAreaInfo(String name);
	public static native void searchAndSetStart(byte[] ptWorld, byte[] country, byte[] adminArea, byte[] subAdmin, byte[] locality, byte[] thoroughfare, byte[] subThoroughfare, byte[] postalCode, byte[] a9, byte[] a10, byte[] a11, byte[] a12);
	public static native void searchCenterOfLocality(byte[] lpCurPos, int dwTotalSize);
	public static native void searchInfoAdminArea(byte[] lpCurPos, int dwTotalSize);
	public static native void searchInfoEmergency(byte[] lpCurPos, int dwTotalSize);
	public static native void searchInfoLocalityOrPostalCode(byte[] lpCurPos, int dwTotalSize);
	public static native int SearchIntersection(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] outInter, int[] outCount);
	public static native void searchListAdminArea(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListIntersection(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListLocality(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListLocalityOrPostalCode(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoInCity(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoInCityForGM(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoName(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoNearBy(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoNearByForGM(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoNearByGasStation(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoNearByGasStationForGM(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIInfoPhoneNo(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIName(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListPOIPhoneNo(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListSubThoroughfare(byte[] lpCurPos, int dwTotalSize);
	public static native void searchListThoroughfare(byte[] lpCurPos, int dwTotalSize);
	public static native void searchRangeSubThoroughfare(byte[] lpCurPos, int dwTotalSize);
	public static native void selectRouteType(int type);
	public static native void SelectTMCEvent(int tmcType, int idx);
	public static native void send3DLandMarkList(byte[] lpCurPos, int dwTotalSize);
	public static native void SendFuelConsumption();
	public static native void sendNearbyGasStationOnRoute(byte[] lpCurPos, int dwTotalSize);
	public static native void setCalculateRangeCallback(int type);
	public static native void SetCurrentScale(int scale);
	public static native void setCustomLabelData(byte[] data, int count);
	public static native void setDetourPartOfRoute(byte[] payload, int len);
	public static native void setDetourRoadBlock(byte[] lpCurPos, int dwTotalSize);
	public static native void setDistanceUnit(int unit);
	public static native int setHeadUnitVersionType(byte[] payload, int len);
	public static native void setInterzoomUsage(int on);
	public static native void setLanguageStatus(int lang);
	public static native void setMapCenterOffset(byte[] ptOffset);
	public static native void setNavLinkGradientionRoute(int on);
	public static native void setRemoteDeviceForeground(int fg);
	public static native void SetSimulationSpeedLevel(int level);
	public static native void setSpeedWarningCallback(int use, int tolerance);
	public static native void SetTMCCurTimezoneOffset(byte offset);
	public static native void setTMCLanguage(int worldLangIdx);
	public static native void SetTMCMapMode(int on);
	public static native void setUKPostalCodePointsActivation(int on);
	public static native void SetViewMode(int viewMode, int arg);
	public static native int sizeof(int structId);
	public static native void smartQuery(byte[] lpCurPos, int dwTotalSize);
	public static native void soundEndSimulationMode();
	public static native void soundStartSimulationMode();
	public static native void StartGuidance(int a, int b);
	public static native void StopGPSLog();
	public static native void transferBGMap(byte[] lpCurPos, int dwTotalSize);
	public static native void transferBGMapUsingENFUID(byte[] lpCurPos, int dwTotalSize);
	public static native void transferJunctionCSS(byte[] relPath);
	public static native void transferMapHeader();
	public static native void UnlockTMCRefresh();
	public static native void UpdatePositioningSource(byte[] posSource);

	// engine calls the Java side needs beyond the NAV-Link/search/guidance ones above
	public static native int InitEngine(String dataPath);			// open the map data under dataPath; 0 = OK
	public static native int StartRouting(byte[] ptPathList, int numOfPoints, byte[] pathFindOption);	// ENPOINT[n] (8 bytes each) + PATHFIND_OPTION (48 bytes); 0 = started, progress via GetRouterStatus/GetProgressStatus
	public static native void ClearRoute();							// drop the route (and guidance) in the engine
	public static native void SetMapCenter(byte[] ptWorld);			// centre the map on an ENPOINT
	public static native void GetMapCenter(byte[] outPtWorld);		// ENPOINT at the map centre
	public static native int GetTotalTimeOfPath();					// seconds
	public static native int GetRemainTimeOfPath();					// seconds
	public static native void SetDisplayLanguage(int worldLangIdx);	// language of the names the engine returns and shows (ETYPE_LANGUAGE index)
	public static native void SetMapDisplayConfig(int carIconType, int streetLabeling, int favoriteLabeling, byte[] poiLabeling, int zoomBySpeed, int interZoomLevel, int skyView);
	public static native void SetMapColor(int night, int dayColor, int nightColor);
	public static native void SetPedestrianMode(int on);
	public static native int GetLaneConnectivityOfLink(int linkIdx, byte[] outLaneDirection, int[] outActiveLane, byte[] outSigns);	// lanes (LANEDIRECTION) and signposts (LANECONNECTIVITYSIGN[], returned count) at the link's end

	// ---------------------------------------------------------------- nested types
	/** Routing progress as the screens that start FindRoute see it. */
	public interface OnRoutingCallback {
		/** true: the progress dialog goes on to the main map (or the multi-route screen) itself */
		boolean onFinish(EnNavCore2Activity navcore);
		void onCreateRoutingFailedDialog(Dialog dialog);
		void onCreateProgressDialog(Dialog dialog);
	}

	/** Work done on the BgWorker; the return value is the delay before the next run, or BgWorker.BGWORKER_NOT_REPEAT / BGWORKER_END. */
	public static abstract class BgWorkerCallback {
		public boolean mPause = false;
		public abstract long doBackgroundWork(Message msg) throws UnsupportedEncodingException;
	}

	// ---------------------------------------------------------------- shared state
	public static String g_nVersionName = null;
	public static String g_strDataPath = "";					// map data root (DeviceMemoryManager)
	private static String s_strAppDataPath = null;				// app's own data dir (getDataPath)
	public static String NAVTEQ_MAP_VERSION = "";
	public static String NAVTEQ_MAP_VERSION_CN = "";
	public static String schemeAddress = null;

	public static int mapMode = 0;
	public static int currentRouteType = 1;
	public static boolean isLeftFromSlide = false;
	public static boolean isMapMoveMode = false;
	public static boolean isMirrorLinkConnected = false;
	public static boolean isMySpinConnected = false;
	public static boolean isDriveMode = false;
	public static boolean isDriveModeUIChange = false;
	public static boolean bRefreshAppUI = false;
	public static boolean mMgrIsReady = false;
	public static boolean bAnimationDisable = false;
	public static boolean tmcIconUsable = false;
	public static boolean mIsConnectImpossible = false;

	// guidance and sound state
	public static boolean isPlayable = false;
	public static boolean isPlayableTTS = false;
	public static boolean m_bGuidanceShoudBeGiven = false;
	public static int m_nGuidanceType = 0;
	public static int m_nGuidanceVoiceIndex = 0;
	public static boolean m_bRoundaboutLastGuidance = false;
	public static boolean m_bSendVoiceNow = false;
	public static boolean m_isRerouting = false;
	public static int m_nVoicePriorityStatus = 0;
	public static boolean m_bAudioBlock = false;
	public static boolean bEndVoiceIsSended = false;
	public static boolean isOpenSoundMode = false;
	public static double nTestVolume = 0;
	public static int m_nIsCallState = 0;
	public static int m_iSmulSpeed = 0;

	// NAV-Link
	public static boolean isAoaConnected = false;
	public static boolean bRecievedForeground = false;
	public static boolean bUseExtention = false;
	public static boolean m_bApplicableSubLocalityOnHeadUnit = false;
	public static boolean[] m_arrVoiceDataArray = new boolean[100];
	public static long lConnectedCheckTick = 0;
	public static int nID = 0;

	// views other classes reach statically
	public static View btnInfoLeft;
	public static View btnSlideLeft;
	public static View btnSlideRight;
	public static View sliderOutside;
	public static Dialog routeDialog;

	// ---------------------------------------------------------------- main map views
	public ViewGroup titlebarlayout;
	public MapGLSurfaceView mGLSurfaceView;
	public View locationInformation;
	public View mapBottomView;
	public View btnInfoRight;
	public ImageView iconInfoRight;
	public View m_ButtonLayout;
	public View zoomLayout;
	public View btnCurrentLoc;
	public TextView tvSpeed;
	public ImageView flagImage;
	public View broPoint;
	public RelativeLayout browseMapTab;			// set while the tab is shown
	public View routingOptionView;				// set while the route options are shown
	public GridView grid_route_option;
	public View optionsMenu;
	public View outsideOptions;
	public View searchCover;
	public View caution_layout;					// no caution screen in this build
	public Animation homeofficeIn;
	private Animation homeofficeOut;
	private RelativeLayout browseTab;
	private View routingOptionPanel;
	private TextView searchText;
	private TextView optionsTitle;
	private TextView tvInfoLeft;
	private ImageView guidanceImage;
	private TextView guidanceDist;
	private ImageView nextGuidanceImage;
	private TextView nextGuidanceDist;

	// ---------------------------------------------------------------- main map state
	public GooglePlacesFromMapProcess goSearch;
	public PurchaseManager pManager;
	public Handler uiControlHandler;
	public StringUtil.NetworkDialogCallback networkcallback;
	public int prevMode = 0;
	public int mCurrentScale = 0;
	public int m_nSimulMode = 0;
	public boolean isStopped = false;
	public boolean isHome = false;
	public boolean isHomeOptionsVisible = false;
	public boolean isOptionsVisible = false;
	public boolean isSearchResultOpen = false;
	public boolean fromGoogleSearch = false;
	public boolean isMultiRouteBoundary = false;
	public boolean needToRestoreMapMode = false;
	public boolean isGesture = false;
	public boolean isSeeMapFavorite = false;
	public boolean m_bRoutingInProgress = false;
	public boolean m_bGuidanceManeuverShowDist = false;
	public boolean m_bOnPhoneCall = false;
	public boolean bNavLinkTrafficAvoid = false;
	public long lastTickPingReceived = 0;
	public long lastTimeGMLANDateIn = 0;
	public long m_lTickRefreshMapModeTime = 0;
	public int tmc_type = 0;
	public int TMC_DETAIL_X = 0;
	public int TMC_DETAIL_Y = 0;

	// the point shown on the map (search result)
	public ENPOINT coordinate = new ENPOINT();
	public ENPOINT entry = new ENPOINT();
	public PointInfo mPointCoordinate = new PointInfo();
	public String pathName;
	public String pathName_temp;
	public AddressInfo pathAddressInfo;
	public AddressInfo pathAddress_temp;

	// route summary and guidance values (HUD, RouteSummary, lanes)
	public int m_lRemainDistance = 0;
	public int m_lRemainSec = 0;
	public int m_lTotalDistance = 0;
	public int m_lTotalSec = 0;
	public int distanceForTBT = 0;
	public int dwManeuver_forHUD = 0;
	public long lAngle_forHUD = 0;
	public LANEDIRECTION m_pldInfo = new LANEDIRECTION();
	public int[] m_arrlActiveLane = new int[16];
	public SYNCWITHROUTE_RESULT tmcSyncResult = new SYNCWITHROUTE_RESULT();

	// collaborators only this activity creates
	public MsgProcessor msgProcessor;
	public AOAMsgProcessor aoaMsgProcessor;
	public HUDManager hudManager;
	public BgWorker mBgWorker;
	private LaneViewController laneViewController;
	private SignViewController signViewController;
	private RoutingOptionMenu routingOptionMenu;
	private RotaryFocusController cont;
	private IntroDialog introDialog;
	private TrialDialog trialDialog;
	private boolean bGuidanceStarted = false;
	private boolean bClosingSearch = false;
	private boolean bDriveModeRegistered = false;
	private boolean bServicesBound = false;

	// ---------------------------------------------------------------- lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GlobalVariable.getInstance(this).navCoreActivity = this;
		// a new main map starts without engine, managers and head unit
		mMgrIsReady = false;
		sNavLinkConnected = 0;
		sNavLinkTransport = TRANSPORT_NONE;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setTitleBarVisibility(View.GONE);

		try {
			g_nVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			g_nVersionName = null;
		}
		s_strAppDataPath = getApplicationInfo().dataDir;
		if (DeviceMemoryManager.loadMemoryPath(this).length() == 0)	// first start: the app's folder on the external storage
			DeviceMemoryManager.saveMemoryPath(this, Environment.getExternalStorageDirectory().getAbsolutePath() + DeviceMemoryManager.PATH_FILE);
		g_strDataPath = DeviceMemoryManager.loadMemoryPath(this);
		SharedPreferences pref = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		MAP_DOWNLOAD_FROM_KOREA = pref.getBoolean("MAP_FROM_KR", false);

		uiControlHandler = new Handler();
		createManagers();
		initMainViews();

		slider.initListDatas();
		slider.initSlide();
		slideMenuOut = 1;
		slider.toCenterFromWrongMove();

		changeLayout(0);
		showIntro();
	}

	/** Config, path index, recent list, location, voice, guidance and the NAV-Link objects, handed on through GlobalVariable. */
	private void createManagers() {
		GlobalVariable gv = GlobalVariable.getInstance(this);
		Config config = GetConfig();
		nID = config.CLIENTID;
		HybridResources.URLs = HybridResources.IP;	// the hybrid search server HybridClient connects to

		PathIndex pathIndex;
		try {
			pathIndex = PathIndex.loadPathIndex(this);
		} catch (Exception e) {
			pathIndex = new PathIndex(this);
		}
		gv.setPathIndex(pathIndex);
		gv.recentListFileMgr = new RecentListFileMgr(this);
		gv.locationMgr = new LocationMgr(this, new LocationCallback(this));
		gv.soundMgr = new SoundMgr(this, g_strDataPath);
		gv.ttsMgr = new TTSMgr(this, g_strDataPath);
		gv.guidanceMgr = new GuidanceMgr();
		gv.guidanceMgr.initGuidaneMgr(this);
		gv.textGuidanceMgr = new TextGuidanceMgr(this);
		msgProcessor = new MsgProcessor(this);
		aoaMsgProcessor = new AOAMsgProcessor(this);
		mBgWorker = new BgWorker(mBgWorkerCallback);
	}

	private void initMainViews() {
		mGLSurfaceView = (MapGLSurfaceView) findViewById(R.id.mapView);
		// the map lies in the window's root under the screen: MultiRoute / RouteSummary take it from there (removeFromRootLayout) and give it back (addToRootLayout(map, 0))
		((ViewGroup) mGLSurfaceView.getParent()).removeView(mGLSurfaceView);
		addToRootLayout(mGLSurfaceView, 0);
		titlebarlayout = (ViewGroup) findViewById(R.id.titlebarlayout);
		btnSlideLeft = findViewById(R.id.btnSlideLeft);
		btnSlideRight = findViewById(R.id.btnSlideRight);
		searchText = (TextView) findViewById(R.id.searchText);
		locationInformation = findViewById(R.id.locationInformation);
		guidanceImage = (ImageView) findViewById(R.id.guidanceImage);
		guidanceDist = (TextView) findViewById(R.id.guidanceDist);
		nextGuidanceImage = (ImageView) findViewById(R.id.nextGuidanceImage);
		nextGuidanceDist = (TextView) findViewById(R.id.nextGuidanceDist);
		mapBottomView = findViewById(R.id.mapBottomView);
		btnInfoLeft = findViewById(R.id.btnInfoLeft);
		tvInfoLeft = (TextView) findViewById(R.id.tvInfoLeft);
		btnInfoRight = findViewById(R.id.btnInfoRight);
		iconInfoRight = (ImageView) findViewById(R.id.iconInfoRight);
		m_ButtonLayout = findViewById(R.id.buttonLayout);
		zoomLayout = findViewById(R.id.zoomLayout);
		btnCurrentLoc = findViewById(R.id.btnCurrentLoc);
		tvSpeed = (TextView) findViewById(R.id.tvSpeed);
		flagImage = (ImageView) findViewById(R.id.flagImage);
		broPoint = findViewById(R.id.broPoint);
		browseTab = (RelativeLayout) findViewById(R.id.browseMapTab);
		routingOptionPanel = findViewById(R.id.routingOptionView);
		grid_route_option = (GridView) findViewById(R.id.grid_route_option);
		sliderOutside = findViewById(R.id.sliderOutside);
		outsideOptions = findViewById(R.id.outsideOptions);
		optionsMenu = findViewById(R.id.optionsMenu);
		optionsTitle = (TextView) findViewById(R.id.optionsTitle);
		searchCover = findViewById(R.id.searchCover);

		// the home / office menu comes up with its slide-in animation (MainMapSlideMenu starts it)
		homeofficeIn = AnimationUtils.loadAnimation(this, R.anim.bottom_moveup);
		homeofficeIn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				optionsTitle.setText(isHome ? R.string.HOMESETTING : R.string.OFFICESETTING);
				optionsMenu.setVisibility(View.VISIBLE);
				outsideOptions.setVisibility(View.VISIBLE);
				isOptionsVisible = true;
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {}
		});
		homeofficeOut = AnimationUtils.loadAnimation(this, R.anim.bottom_movedown);

		laneViewController = new LaneViewController(this);
		signViewController = new SignViewController(this);
		goSearch = new GooglePlacesFromMapProcess(this);
		goSearch.inputGoogleSearch.setOnBackPressed(new BackEditText.OnBackPressedListener() {
			public void onBackPressed() {
				back();
			}
		});
		routingOptionMenu = new RoutingOptionMenu(this, grid_route_option);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		if (intent.getBooleanExtra("isDetour", false)) {
			// AvoidPartOfRouteActivity set the links to avoid: calculate the route again
			FindRoute(this, null, routingOnMainMap);
			return;
		}

		if (intent.hasExtra("type")) {
			// TrafficListActivity: one TMC incident on the map (layout 12)
			tmc_type = intent.getIntExtra("type", 0);
			SelectTMCEvent(tmc_type, intent.getIntExtra("index", 0));
			return;
		}

		if (intent.hasExtra("lx")) {
			if (isLeftFromSlide && slideMenuOut > 1)
				btnSlideOff();	// a place from a screen the left menu opened: shown with the menu closed
			int x = intent.getIntExtra("lx", 0);
			int y = intent.getIntExtra("ly", 0);
			String name = intent.getStringExtra("name");
			AddressInfo address = (AddressInfo) intent.getSerializableExtra("address");
			if (address == null)
				address = StringUtil.GetAddressInfoByEnpoint(new ENPOINT(x, y));
			if (name == null || name.length() == 0)
				name = address.GetFullAddress(false);
			PointInfo pif = new PointInfo(x, y, address, name, null);

			if (prevMode == 170 || intent.getIntExtra("prevMode", 0) == 170) {
				// a point chosen for home / office
				setHomeOffice(pif);
				return;
			}
			showPointOnMap(pif, intent.getBooleanExtra("fromgooglesearch", false));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isStopped = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isMirrorLinkConnected)
			bRefreshAppUI = false;
		if (mMgrIsReady) {
			mapResumeProccess();
			if (USE_AOA_SUPPORT)
				aoaMsgProcessor.resumeAOA();
		}
	}

	@Override
	protected void onPause() {
		mapPauseProccess();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStopped = true;
		// keeps the screens that pause the map (RouteInstructions ...) informed of the position
		runBgLoop();
	}

	@Override
	protected void onDestroy() {
		if (introDialog != null && introDialog.isShowing())
			introDialog.dismiss();
		if (trialDialog != null && trialDialog.isShowing())
			trialDialog.dismiss();
		mBgWorker.removeCallbacksAndMessages(null);
		uiControlHandler.removeCallbacksAndMessages(null);

		if (mMgrIsReady) {
			GetLocationMgr().destroy();
			if (USE_AOA_SUPPORT)
				aoaMsgProcessor.destroyAOA();
		}
		if (bServicesBound) {
			unbindService(bluetoothConnection);
			unbindService(wifiConnection);
			bServicesBound = false;
		}
		sBluetooth = null;
		sWifi = null;
		sAOA = null;
		sNavLinkTransport = 0;
		if (bDriveModeRegistered) {
			driveMode.unregisterListener();
			bDriveModeRegistered = false;
		}
		if (hudManager != null) {
			hudManager.destroyManager();
			if (hudManager.sendAsync != null)
				hudManager.sendAsync.taskStop();
		}

		GetTTSMgr().destroy();
		GetSoundMgr().destroySoundMgr();
		GetGuidanceMgr().destroy();
		GetTextGuidanceMgr().destroy();
		GetRecentListFileMgr().destroy();
		laneViewController.destroy();
		signViewController.destroy();
		msgProcessor.Destroy_MSG_Processor_GLOBAL_DATA();
		mMgrIsReady = false;

		GlobalVariable gv = GlobalVariable.getInstance(this);
		if (gv.navCoreActivity == this)
			gv.navCoreActivity = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (MODE_MIRRORLINK_ROTARY && cont != null && remapKeyCodeForRotary(keyCode, event, cont))
			return true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ---------------------------------------------------------------- first start: intro, map data, licence
	private void showIntro() {
		introDialog = new IntroDialog(this, R.style.NoTickSoundWithFullscreen, R.drawable.icon_menu_logo, INTRO_TIME,
				new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						introDialog = null;
						if (!isFinishing())
							startByDownloadStatus();
					}
				});
		introDialog.show();
		introDialog.setDismissRequest();
	}

	/** 990: map data present; otherwise go on with the download where it stopped. */
	private void startByDownloadStatus() {
		DownloadProcessStatus status = GetDownloadStatus();
		switch (status.DOWNLOADSTATUS) {
		case 990:
			startNavigation();
			break;
		case 39:	// nothing left to download
			saveDownloadFlag(this, 990);
			startNavigation();
			break;
		case 42:	// signed out: sign in again
			startActivityForResult(new Intent(this, MyAccountActivity.class), REQ_DOWNLOAD);
			break;
		case 43:	// signed in again after 42
			if (status.isMapExist()) {
				saveDownloadFlag(this, 990);
				startNavigation();
			} else {
				startDownloadList();
			}
			break;
		case 21:
		case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38:
			// download was interrupted: DownloadProcessActivity takes its lists from the status
			startActivityForResult(new Intent(this, DownloadProcessActivity.class), REQ_DOWNLOAD);
			break;
		default:
			startDownloadList();
			break;
		}
	}

	private void startDownloadList() {
		Intent i = new Intent(this, DownloadListSelectActivity.class);
		startActivityForResult(i, REQ_DOWNLOAD);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void saveDownloadFlag(Context ctx, int flag) {
		DownloadProcessStatus status = GetDownloadStatus();
		status.DOWNLOADSTATUS = flag;
		status.saveStatus(ctx);
	}

	/** The map data is there: engine, voice, position, NAV-Link, then the licence. */
	private void startNavigation() {
		if (mMgrIsReady)
			return;

		g_strDataPath = DeviceMemoryManager.loadMemoryPath(this);
		String version = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).getString("VERSION", "");
		NAVTEQ_MAP_VERSION = version;
		NAVTEQ_MAP_VERSION_CN = version;

		if (InitEngine(g_strDataPath) != 0) {
			LogUtil.logException(TAG + " [startNavigation] map data could not be opened: " + g_strDataPath);
			saveDownloadFlag(this, 0);
			startDownloadList();
			return;
		}

		GlobalVariable.getInstance(this).trafficRSSFeed = new TrafficRSSFeed(g_strDataPath + "/tmc", null, null);
		Config config = GetConfig();
		if (config.TTSONOFF)
			GetTTSMgr().initHCITTS();
		LanguageActivity.applyVoiceSetting(this);
		applyConfig();
		applyPedestrian();
		applyTrafficSetting();
		FavoriteDBManager.getDBManager(this).setFavoriteData4Engine();	// 즐겨찾기를 지도 라벨로

		GetLocationMgr().startUpdate(config.GPSLOGPATH);
		startNavLinkTransports();
		mMgrIsReady = true;

		MoveToCurrentCarPosition();
		changeLayout(IsRouteExist() != 0 ? 3 : 0);
		mapResumeProccess();
		checkLicence();
	}

	/** Trial dialog: always when the licence expired, as a reminder during the trial unless switched off. */
	private void checkLicence() {
		if (trialDialog != null && trialDialog.isShowing())
			return;

		int remain = -1;
		if (checkExpired(this)) {
			remain = 5;
		} else {
			SharedPreferences pref = getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
			String trialDay = pref.getString("TRIALDAY", "");
			Date expired = parseLicenceDate(pref.getString("EXPIRED_DATE", ""));
			if (trialDay.length() > 0 && !trialDay.equals("n/a") && expired != null && !GetConfig().TRIAL_CHECKED) {
				long days = (expired.getTime() - new Date().getTime()) / (24L * 60 * 60 * 1000);
				if (days >= 30)
					remain = 0;
				else if (days >= 20)
					remain = 1;
				else if (days >= 7)
					remain = 2;
				else if (days >= 3)
					remain = 3;
				else
					remain = 4;
			}
		}

		if (remain >= 0) {
			trialDialog = new TrialDialog(this, remain);
			trialDialog.show();
		}
	}

	/**
	 * 라이선스 만료 여부: GoGo_Info 의 EXPIRED_DATE (서버가 준 인증 만료일, "n/a" = 평생 라이선스)를 현재 날짜와 비교한다.
	 * No recorded licence, or a date that cannot be read, counts as expired.
	 */
	public static boolean checkExpired(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
		String expDate = pref.getString("EXPIRED_DATE", "");
		if (expDate == null)
			return true;
		if (expDate.equals("n/a"))
			return false;
		Date expired = parseLicenceDate(expDate);
		if (expired == null)
			return true;
		return new Date().after(expired);
	}

	private static Date parseLicenceDate(String date) {
		if (date == null || date.trim().length() == 0)
			return null;
		try {
			return new SimpleDateFormat(PurchaseManager.TIME_FORMAT, Locale.US).parse(date.trim());
		} catch (ParseException e) {
			try {
				// date only: valid to the end of that day
				Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
				return new Date(day.getTime() + 24L * 60 * 60 * 1000 - 1);
			} catch (ParseException e2) {
				return null;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (pManager != null && pManager.ActivityResultProcess(requestCode, resultCode, data))
			return;

		switch (requestCode) {
		case REQ_CONTACT:
			if (resultCode == RESULT_OK && data != null && data.getData() != null) {
				Intent i = new Intent(this, ContactsActivity.class);
				i.setData(data.getData());
				startActivity(i);
			}
			break;

		case REQ_VOICE_SEARCH:
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (results != null && results.size() > 0) {
					if (!goSearch.isSearchOpen)
						goSearch.openSearchPanel();
					goSearch.inputGoogleSearch.setText(results.get(0));
					goSearch.startGoogleSearch(results.get(0));
					break;
				}
			}
			goSearch.isSearchStart = false;
			break;

		case REQ_DOWNLOAD:
			onDownloadResult(resultCode, data);
			break;

		default:
			if (requestCode == REQ_PURCHASE || requestCode == PurchaseManager.REQ_FROM_POPUP) {
				// bought: the trial dialog goes away once the licence is valid again
				OrientationControl.restoreOrientation(this);
				if (trialDialog != null && !checkExpired(this)) {
					trialDialog.dismiss();
					trialDialog = null;
				}
			}
			break;
		}
	}

	/**
	 * Results of the download / account screens (request 298):
	 * 0 with an Intent = the next screen to open (DownloadProcessActivity, DownloadListSelectActivity, ExpansionDataDownloaderActivity),
	 * 1 / 5 = done (or signed in again), 107 = opened from the settings and nothing changed, 2 = stopped or restart needed,
	 * anything else: go on from the download status.
	 */
	private void onDownloadResult(int resultCode, Intent data) {
		OrientationControl.restoreOrientation(this);
		DownloadProcessStatus status = GetDownloadStatus();

		switch (resultCode) {
		case RESULT_CANCELED:
			if (data != null && data.getComponent() != null) {
				startActivityForResult(data, REQ_DOWNLOAD);
			} else if (status.DOWNLOADSTATUS != 990) {
				finishApp();
			}
			break;
		case 1:
		case 5:
			if (status.DOWNLOADSTATUS == 43 && !status.isMapExist()) {
				startDownloadList();
			} else {
				saveDownloadFlag(this, 990);
				startNavigation();
			}
			break;
		case 107:
			break;
		case 2:
			finishApp();
			break;
		default:	// e.g. RESULT_OK of the account screen
			startByDownloadStatus();
			break;
		}
	}

	public void finishApp() {
		if (getNavLinkConnected() != 0)
			sendMessage2NavLink(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_APP_WILL_EXIT);

		GetConfig().saveConfig(this);
		PathIndex pathIndex = GetPathIndex();
		if (pathIndex != null) {
			try {
				pathIndex.savePathIndex(this);
			} catch (IOException e) {
				LogUtil.logException(TAG + " [finishApp] " + e);
			}
		}

		finishAllActivity();
		if (bServicesBound) {
			unbindService(bluetoothConnection);
			unbindService(wifiConnection);
			bServicesBound = false;
		}
		stopService(new Intent(this, BluetoothService.class));
		stopService(new Intent(this, WifiService.class));
		finish();
	}

	public void removePurchaseService() {
		if (pManager != null) {
			pManager.mHelper = null;
			pManager = null;
		}
	}

	// ---------------------------------------------------------------- main map UI
	/**
	 * Main map modes: 0 map, 1 map moved, 2 simulation, 3 guidance, 4 searched point, 5 whole route,
	 * 6 choose a point on the map, 7 pedestrian guidance, 9 route instruction point, 11 traffic map, 12 one traffic event.
	 */
	public void changeLayout(int mode) {
		mapMode = mode;
		isMapMoveMode = (mode == 1);
		boolean bRoute = IsRouteExist() != 0;
		boolean bGuiding = bRoute && (mode == 2 || mode == 3 || mode == 7);

		switch (mode) {
		case 2:
			if (m_nSimulMode == 1) {
				m_nSimulMode = 0;
				if (m_iSmulSpeed == 0)
					m_iSmulSpeed = 5;
				SetSimulationSpeedLevel(m_iSmulSpeed);
				StartGuidance(1, 0);
				MoveToCurrentCarPosition();
				bGuidanceStarted = true;
			}
			break;
		case 3:
		case 7:
			if (bRoute && !bGuidanceStarted) {
				StartGuidance(0, 0);
				bGuidanceStarted = true;
				GetTextGuidanceMgr().initializeData();	// a new route: its instructions, its announcements from the first
				guideLink = thenLink = -1;
			}
			break;
		case 5:
			SetViewMode(1, 0);
			break;
		}

		Config config = GetConfig();
		isPlayable = !config.MUTE;
		isPlayableTTS = !config.MUTE && config.TTSONOFF && GetTTSMgr().getStatus() == 0;
		m_bGuidanceShoudBeGiven = bGuiding && (mode != 2 || config.SIMULVOICE);

		if (titlebarlayout == null)
			return;

		if (!isDriveMode)
			titlebarlayout.setVisibility(View.VISIBLE);
		locationInformation.setVisibility(bGuiding ? View.VISIBLE : View.GONE);
		if (!bGuiding) {
			laneViewController.hideLaneImages();
			signViewController.hideView(false);
		}
		broPoint.setVisibility(mode == 6 ? View.VISIBLE : View.GONE);
		if (mode != 4 && mode != 9 && !isSearchResultOpen)
			flagImage.setVisibility(View.GONE);
		if (!isMirrorLinkConnected) {
			boolean bAway = !(mode == 0 || mode == 2 || mode == 3 || mode == 7);
			btnCurrentLoc.setVisibility(bAway || isSearchResultOpen ? View.VISIBLE : View.GONE);
			zoomLayout.setVisibility(View.VISIBLE);
		}
		btnInfoRight.setEnabled(bRoute);
		btnInfoLeft.setEnabled(bRoute);

		if (mode == 0 || mode == 2 || mode == 3 || mode == 7) {
			if (!isSearchResultOpen)
				removeBrowseMapTab();
		} else {
			addBrowseMapTab();
		}

		updateInfoBar();
		setRotaryMode();
		if (bRoute) {
			if (hudManager == null && bGuiding)
				hudManager = new HUDManager(this);
			runBgLoop();
		}
	}

	/** Back from a shown point, the whole route or the traffic map to the map (or the guidance). */
	public void restoreBasicMapMode() {
		if (mapMode == 11 || mapMode == 12)
			SetTMCMapMode(0);
		SetViewMode(GetConfig().MAPVIEW, 0);
		if (mCurrentScale > 0)
			SetCurrentScale(mCurrentScale);
		flagImage.setVisibility(View.GONE);
		prevMode = 0;
		if (IsRouteExist() != 0) {
			changeLayout(IsPedestrianMode() != 0 ? 7 : 3);
		} else {
			MoveToCurrentCarPosition();
			changeLayout(0);
		}
	}

	private void showPointOnMap(PointInfo pif, boolean bFromGoogle) {
		fromGoogleSearch = bFromGoogle;
		mPointCoordinate = pif;
		coordinate.x = pif.m_x;
		coordinate.y = pif.m_y;
		entry.x = pif.m_x;
		entry.y = pif.m_y;
		pathName = pif.GetName();
		pathAddressInfo = pif.GetAddressInfo();
		pathName_temp = pathName;
		pathAddress_temp = pathAddressInfo;

		if (mapMode != 4 && mapMode != 9)
			changeLayout(4);
		SetMapCenter(StringUtil.ENPOINT2Byte(pif.m_x, pif.m_y));
		flagImage.setVisibility(View.VISIBLE);
		addBrowseMapTab();
		bAnimationDisable = false;
	}

	public void addBrowseMapTab() {
		browseMapTab = browseTab;
		browseMapTab.setVisibility(View.VISIBLE);
		TextView tvDest = (TextView) browseMapTab.findViewById(R.id.tv_dest);
		ImageView icoDest = (ImageView) browseMapTab.findViewById(R.id.icoDest);

		if (mapMode == 4 || isSearchResultOpen) {
			tvDest.setText(mPointCoordinate.GetName());
			icoDest.setImageResource(R.drawable.bottom_bt_setroute);
		} else if (mapMode == 6) {
			tvDest.setText(R.string.OK);
			icoDest.setImageResource(R.drawable.bottom_bt_setroute);
		} else if (IsRouteExist() != 0) {
			tvDest.setText(R.string.GO_GUIDEMODE);
			icoDest.setImageResource(R.drawable.bottom_bt_guidemode);
		} else {
			tvDest.setText(R.string.GOTO);
			icoDest.setImageResource(R.drawable.bottom_bt_setroute);
		}
	}

	public void removeBrowseMapTab() {
		if (browseMapTab != null) {
			browseMapTab.setVisibility(View.GONE);
			browseMapTab = null;
		}
	}

	public void browseMapTabClicked(View v) {
		if (mapMode == 4 || isSearchResultOpen) {
			routeToPoint(mPointCoordinate);
		} else if (mapMode == 6) {
			selectPointOnMap();
		} else {
			restoreBasicMapMode();
		}
	}

	/** Destination = the shown point, then route. */
	private void routeToPoint(PointInfo pif) {
		PathIndex pathIndex = GetPathIndex();
		if (isTooNearPoint(new ENPOINT(pif.m_x, pif.m_y), pathIndex)) {
			Dialog dialog = getTooNearPointDialog(this, pathIndex.GetViaPointCount() > 0 ? 1 : 0);
			StringUtil.registerDialogForMySpin(dialog);
			return;
		}
		if (goSearch.isSearchOpen || isSearchResultOpen)
			closeGoogleSearch();
		removeBrowseMapTab();
		flagImage.setVisibility(View.GONE);
		pathIndex.SetDestination(pif);
		FindRoute(this, null, routingOnMainMap);
	}

	/** Layout 6: the map centre goes back to the screen that asked for a point (101 route, 121 itinerary, 170 home / office). */
	private void selectPointOnMap() {
		byte[] pt = new byte[8];
		GetMapCenter(pt);
		ENPOINT center = StringUtil.bytes2ENPOINT(pt, 0);
		AddressInfo aif = StringUtil.GetAddressInfoByEnpoint(center);
		String name = aif.GetFullAddress(false);
		int from = prevMode;
		restoreBasicMapMode();

		if (from == 170) {
			setHomeOffice(new PointInfo(center.x, center.y, aif, name, null));
			return;
		}
		Intent intent = new Intent(this, from == 121 ? ItineraryMainActivity.class : CreateRouteActivity.class);
		intent.putExtra("lx", center.x);
		intent.putExtra("ly", center.y);
		intent.putExtra("name", name);
		intent.putExtra("address", aif);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void back() {
		if (slideMenuOut > 1) {
			btnSlideOff();
		} else if (isOptionsVisible) {
			optionOut(null);
		} else if (routingOptionView != null) {
			btnRouteOptionClose();
		} else if (goSearch != null && (goSearch.isSearchOpen || isSearchResultOpen)) {
			closeGoogleSearch();
		} else if (mapMode == 0 || mapMode == 2 || mapMode == 3 || mapMode == 7) {
			showDialog(0);
		} else {
			restoreBasicMapMode();
		}
	}

	private void closeGoogleSearch() {
		if (isSearchResultOpen)
			goSearch.clearSearchResult();
		if (goSearch.isSearchOpen) {
			bClosingSearch = true;
			goSearch.closeSearchPanel();
			bClosingSearch = false;
		}
		fromGoogleSearch = false;
		flagImage.setVisibility(View.GONE);
		removeBrowseMapTab();
		setGoogleSearchMapCenterOffset(false);
		initButtonLayoutParams();
		if (mapMode == 4 || mapMode == 1)
			restoreBasicMapMode();
		else
			changeLayout(mapMode);
	}

	/** The search field lost its focus before a search started. */
	public void removeGoogleSearch() {
		if (goSearch != null && goSearch.isSearchOpen && !isSearchResultOpen && !bClosingSearch) {
			bClosingSearch = true;
			goSearch.closeSearchPanel();
			bClosingSearch = false;
		}
	}

	public void closeSearchBar() {
		if (goSearch.isSearchOpen || isSearchResultOpen)
			closeGoogleSearch();
		goSearch.btnOpenSearch.setVisibility(View.GONE);
	}

	public void showSearchBar() {
		goSearch.btnOpenSearch.setVisibility(View.VISIBLE);
	}

	/** Moves the map so that the shown search result is not hidden by the result list. */
	public void setGoogleSearchMapCenterOffset(boolean on) {
		if (on) {
			int offX = 0, offY = 0;
			if (goSearch.googleResultLayout.getVisibility() == View.VISIBLE) {
				if (OrientationControl.isPortrait(this))
					offY = goSearch.googleResultLayout.getHeight() / 2;
				else
					offX = goSearch.googleResultLayout.getWidth() / 2;
			}
			setMapCenterOffset(StringUtil.ENPOINT2Byte(offX, offY));
			SetMapCenter(StringUtil.ENPOINT2Byte(mPointCoordinate.m_x, mPointCoordinate.m_y));
		} else {
			setMapCenterOffset(StringUtil.ENPOINT2Byte(0, 0));
		}
	}

	/** Map buttons beside or below the search result list. */
	public void initButtonLayoutParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(m_ButtonLayout.getLayoutParams());
		lp.addRule(RelativeLayout.ABOVE, mapBottomView.getId());
		if (goSearch != null && goSearch.googleResultLayout.getVisibility() == View.VISIBLE) {
			if (OrientationControl.isPortrait(this)) {
				lp.addRule(RelativeLayout.BELOW, goSearch.googleResultLayout.getId());
			} else {
				lp.addRule(RelativeLayout.BELOW, locationInformation.getId());
				lp.addRule(RelativeLayout.RIGHT_OF, goSearch.googleResultLayout.getId());
			}
		} else {
			lp.addRule(RelativeLayout.BELOW, locationInformation.getId());
		}
		m_ButtonLayout.setLayoutParams(lp);
	}

	public void setMapViewButtonsEnable() {
		btnCurrentLoc.setEnabled(true);
		zoomLayout.setEnabled(true);
		if (!isMirrorLinkConnected) {
			btnCurrentLoc.setVisibility(View.VISIBLE);
			zoomLayout.setVisibility(View.VISIBLE);
		}
	}

	/** Rotary knob (MirrorLink): focus order of the main map. */
	public void setRotaryMode() {
		if (!MODE_MIRRORLINK_ROTARY) {
			cont = null;
			return;
		}
		int[] firstid = { btnSlideLeft.getId(), R.id.btnOpenSearch, btnSlideRight.getId(), btnInfoLeft.getId(), btnInfoRight.getId() };
		cont = new RotaryFocusController(this, firstid, RotaryFocusController.VIEW_NORMAL);
		if (isSearchResultOpen) {
			int[] secondid = { R.id.list_google };
			cont.addFocusList(secondid, RotaryFocusController.VIEW_LISTVIEW);
		}
	}

	private void updateInfoBar() {
		if (tvInfoLeft == null)
			return;
		if (IsRouteExist() != 0 && m_lRemainDistance > 0) {
			tvInfoLeft.setText(StringUtil.GetDistanceString(this, m_lRemainDistance, false).trim() + "  "
					+ StringUtil.getRemainTime(this, m_lRemainSec).trim());
		} else {
			tvInfoLeft.setText("");
		}
	}

	/** Current and next manoeuvre of the guidance (Guidance.show). */
	public void setGuidanceImage(final int res, final int dist, final int nextRes, final int nextDist, boolean changed) {
		distanceForTBT = dist;
		runOnUiThread(new Runnable() {
			public void run() {
				guidanceImage.setImageResource(res);
				guidanceDist.setText(StringUtil.GetDistanceString(EnNavCore2Activity.this, dist, false));
				if (nextRes != 0) {
					nextGuidanceImage.setImageResource(nextRes);
					nextGuidanceDist.setText(StringUtil.GetDistanceString(EnNavCore2Activity.this, nextDist, false));
					nextGuidanceImage.setVisibility(View.VISIBLE);
					nextGuidanceDist.setVisibility(View.VISIBLE);
				} else {
					nextGuidanceImage.setVisibility(View.GONE);
					nextGuidanceDist.setVisibility(View.GONE);
				}
				if (mapMode == 2 || mapMode == 3 || mapMode == 7)
					locationInformation.setVisibility(View.VISIBLE);
			}
		});
	}

	public void updateTmcVisibility() {
		tmcIconUsable = TMC_SUPPORTED && GetConfig().TMCUSETRAFFICDATA;
	}

	/** Texts of the main map after a language change. */
	public void resetTextView() {
		searchText.setText(R.string.SEARCH);
		goSearch.inputGoogleSearch.setHint(R.string.INPUTSEARCHWORD);
		ViewGroup menu = (ViewGroup) optionsMenu;
		((TextView) menu.getChildAt(1)).setText(R.string.RECENTLIST);
		((TextView) menu.getChildAt(2)).setText(R.string.ADDRESS);
		((TextView) menu.getChildAt(3)).setText(R.string.POI);
		((TextView) menu.getChildAt(4)).setText(R.string.POINTONMAP);
		((TextView) menu.getChildAt(5)).setText(R.string.CANCEL);
		if (browseMapTab != null)
			addBrowseMapTab();
		updateInfoBar();
		if (isSlideReady())
			slider.changeListItems();
	}

	/** Labels of the option menus after a language change. */
	public void changeOptionLang() {
		optionsTitle.setText(isHome ? R.string.HOMESETTING : R.string.OFFICESETTING);
		if (routingOptionView != null)
			routingOptionMenu.showRoutingOptionList();
	}

	private boolean isSlideReady() {
		return slider != null && slider.menu_top != null;
	}

	/** MirrorLink session came up: rebuild the menus and the layout for the car screen. */
	public void resetUI() {
		slider.initListDatas();
		slider.initSlide();
		slideMenuOut = 1;
		slider.toCenterFromWrongMove();
		goSearch.initGoogleLayout();
		changeLayout(mapMode);
		if (!bDriveModeRegistered) {
			driveMode.registerListener();
			bDriveModeRegistered = true;
		}
		bRefreshAppUI = true;
	}

	public void dismissDialogsInMainMap() {
		if (routeDialog != null && routeDialog.isShowing())
			routeDialog.dismiss();
		if (isOptionsVisible)
			optionOut(null);
		btnRouteOptionClose();
		int[] ids = { 0, 22, 23, 24, 44, 50, 51, 70, 71, 76, 80 };
		for (int id : ids)
			removeDialog(id);
	}

	// map buttons (android:onClick in main.xml)
	/** 검색창의 음성 검색 버튼: 인식 결과는 onActivityResult(REQ_VOICE_SEARCH) 로 온다 */
	public void voiceSearch(View v) {
		goSearch.startVoiceSearch();
	}

	/** 검색 결과 목록 화면: 거리순 / 이름순 정렬 */
	public void searchResultList(View v) {
		Intent intent = new Intent(this, GooglePlacesResultActivity.class);
		intent.putExtra("keyword", goSearch.inputGoogleSearch.getText().toString());
		startActivity(intent);
	}

	public void zoomIn(View v) {
		SetCurrentScale(Math.max(GetCurrentScale() - 1, 0));
	}

	public void zoomOut(View v) {
		SetCurrentScale(GetCurrentScale() + 1);
	}

	public void currentLocation(View v) {
		if (isSearchResultOpen) {
			setGoogleSearchMapCenterOffset(true);
			return;
		}
		MoveToCurrentCarPosition();
		if (!(mapMode == 0 || mapMode == 2 || mapMode == 3 || mapMode == 7))
			restoreBasicMapMode();
	}

	public void infoLeft(View v) {
		if (IsRouteExist() == 0)
			return;
		Intent i;
		if (isMirrorLinkConnected) {
			i = new Intent(this, RouteSummaryMLActivity.class);
		} else {
			isMultiRouteBoundary = false;
			i = new Intent(this, RouteSummaryActivity.class);
		}
		i.putExtra("prevMode", mapMode);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/** Route options (RoutingOptionMenu) over the bottom bar. */
	public void infoRight(View v) {
		if (IsRouteExist() == 0)
			return;
		if (routingOptionView != null) {
			btnRouteOptionClose();
			return;
		}
		routingOptionView = routingOptionPanel;
		routingOptionView.setVisibility(View.VISIBLE);
		routingOptionMenu.showRoutingOptionList();
		iconInfoRight.setImageResource(R.drawable.top_bt_close);
	}

	public void btnRouteOptionClose() {
		if (routingOptionView != null) {
			routingOptionMenu.removeListView();
			routingOptionView.setVisibility(View.GONE);
			routingOptionView = null;
		}
		if (iconInfoRight != null)
			iconInfoRight.setImageResource(R.drawable.bottom_bt_setroute);
	}

	// ---------------------------------------------------------------- slide menus
	public void slideLeft(View v) {
		if (slideMenuOut == 3) {
			btnSlideOff();
			return;
		}
		boolean bOpen = slideMenuOut <= 1;
		slideLeftMenu();
		slideMenuOut = bOpen ? 2 : 1;
		afterSlide(bOpen);
	}

	public void slideRight(View v) {
		if (goSearch.isSearchOpen || isSearchResultOpen) {
			closeGoogleSearch();
			return;
		}
		if (slideMenuOut == 2) {
			btnSlideOff();
			return;
		}
		boolean bOpen = slideMenuOut <= 1;
		slideRightMenu();
		slideMenuOut = bOpen ? 3 : 1;
		afterSlide(bOpen);
	}

	private void afterSlide(boolean bOpen) {
		if (bOpen) {
			sliderOutside.setVisibility(View.VISIBLE);
			mapPauseProccess();
			if (MODE_MIRRORLINK_ROTARY)
				slider.requestFocusAllViews();
		} else {
			if (!goSearch.isSearchOpen)
				sliderOutside.setVisibility(View.GONE);
			slider.removeFocusAllViews();
			mapResumeProccess();
		}
	}

	/** Closes whichever slide menu is out. */
	public void btnSlideOff() {
		if (slideMenuOut == 2)
			slideLeftMenu();
		else if (slideMenuOut == 3)
			slideRightMenu();
		else
			return;
		slideMenuOut = 1;
		afterSlide(false);
	}

	/** Touch outside the slide menu (or outside the open search bar). */
	public void outsideSlider(View v) {
		if (slideMenuOut > 1) {
			btnSlideOff();
		} else if (v != null && goSearch.isSearchOpen && !isSearchResultOpen) {
			closeGoogleSearch();
		}
	}

	// ---------------------------------------------------------------- home / office
	public void btnHome(View v) {
		routeToHomeOffice(GetConfig().HOME, true);
	}

	public void btnOffice(View v) {
		routeToHomeOffice(GetConfig().OFFICE, false);
	}

	private void routeToHomeOffice(PointInfo pif, boolean bHome) {
		if (slideMenuOut > 1)
			btnSlideOff();
		if (pif == null) {
			// not set yet: choose how to set it
			isHome = bHome;
			isHomeOptionsVisible = true;
			optionsMenu.startAnimation(homeofficeIn);
			return;
		}
		routeToPoint(new PointInfo(pif.m_x, pif.m_y, pif.GetAddressInfo(), pif.GetName(), null));
	}

	private void setHomeOffice(PointInfo pif) {
		prevMode = 0;
		Config config = GetConfig();
		if (isHome) {
			config.HOME = pif;
			HomeOfficeDBManager.getHomeOfficeDBManager(this).insertNewData(pif, "HOME");
			if (getNavLinkConnected() != 0)
				SendGEOADDRESS4SAVEByPointInfoForHome(pif);
		} else {
			config.OFFICE = pif;
			HomeOfficeDBManager.getHomeOfficeDBManager(this).insertNewData(pif, "OFFICE");
			if (getNavLinkConnected() != 0)
				SendGEOADDRESS4SAVEByPointInfoForOffice(pif);
		}
		config.saveConfig(this);
		if (mapMode == 4 || mapMode == 6)
			restoreBasicMapMode();
	}

	public void btnRecentList(View v) {
		openHomeOfficeSearch(RecentListActivity.class);
	}

	public void btnAddress(View v) {
		openHomeOfficeSearch(EditCityActivity.class);
	}

	public void btnPOI(View v) {
		openHomeOfficeSearch(POIMainActivity.class);
	}

	/** Home / office at the point the map shows (layout 6; the map stands at the car unless moved). */
	public void btnPointOnMap(View v) {
		optionOut(v);
		prevMode = 170;
		changeLayout(6);
	}

	public void btnCancel(View v) {
		optionOut(v);
	}

	public void optionOut(View v) {
		if (isOptionsVisible)
			optionsMenu.startAnimation(homeofficeOut);
		optionsMenu.setVisibility(View.INVISIBLE);
		outsideOptions.setVisibility(View.GONE);
		isOptionsVisible = false;
		isHomeOptionsVisible = false;
	}

	private void openHomeOfficeSearch(Class<?> screen) {
		optionOut(null);
		prevMode = 170;
		Intent intent = new Intent(this, screen);
		intent.putExtra("prevMode", 170);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	// ---------------------------------------------------------------- map pause / background work
	public void mapPauseProccess() {
		mBgWorkerCallback.mPause = true;
		if (mGLSurfaceView != null)
			mGLSurfaceView.onPause();
	}

	public void mapResumeProccess() {
		mBgWorkerCallback.mPause = false;
		if (mGLSurfaceView != null)
			mGLSurfaceView.onResume();
		runBgLoop();
	}

	private void runBgLoop() {
		if (mBgWorker != null && mMgrIsReady) {
			mBgWorker.removeMessages(0);
			mBgWorker.run();
		}
	}

	public BgWorkerCallback mBgWorkerCallback = new BgWorkerCallback() {
		@Override
		public long doBackgroundWork(Message msg) throws UnsupportedEncodingException {
			switch (msg.what) {
			case 0:
				return refreshRouteState();
			case 10:
				sendDriveRange();
				break;
			case 14:
				applyTrafficSetting();
				break;
			case 15:
				Bundle data = msg.getData();
				byte[] keyword = data.getByteArray("data");
				int size = data.getInt("size");
				searchSingleLineAddress(new String(keyword, 0, Math.min(size, keyword.length), "UTF-8").trim());
				break;
			case 16:
				repeatLastVoiceGuidance();
				break;
			}
			return BgWorker.BGWORKER_NOT_REPEAT;
		}
	};

	/** Periodic loop while a route exists or while a stopped map has a positioning callback. */
	private long refreshRouteState() {
		boolean bRoute = IsRouteExist() != 0;
		EnActivity.OnPositioningWhenMainMapPaused callback = getPositioningCallback();

		if (bRoute) {
			m_lTotalDistance = GetTotalLengthOfPath();
			m_lRemainDistance = GetRemainLengthOfPath();
			m_lTotalSec = GetTotalTimeOfPath();
			m_lRemainSec = GetRemainTimeOfPath();
			GetPathIndex().UpdatePassedViaPoints();
			if (!mBgWorkerCallback.mPause)
				updateInfoBar();
			boolean bArrived = (mapMode == 2 || mapMode == 3 || mapMode == 7) && guide();
			if (GetTTSMgr().mTTSPlayer.bIsPlaybufferReady) {
				// the announcement is ready and no head unit speaks it: play it here
				GetTTSMgr().mTTSPlayer.bIsPlaybufferReady = false;
				GetTTSMgr().mTTSPlayer.playSound();
			}
			if (TurnByTurnActivity.tbtMgr != null)
				TurnByTurnActivity.tbtMgr.updateTBT();
			if (bArrived) {
				ClearRouteAll();
				if (IsSimulationMode() != 0)
					afterSimulation();
				else
					changeLayout(0);
				return BgWorker.BGWORKER_NOT_REPEAT;
			}
			if (hudManager != null) {
				if (hudManager.output != null)
					hudManager.sendHandler.sendEmptyMessage(2);
				else if (hudManager.sendAsync != null && hudManager.sendAsync.isActivate())
					hudManager.sendAsync.taskStop();	// no head-up display answered: stop its reader
			}
		}
		if (isStopped && callback != null)
			callback.run(this);

		return (bRoute || (isStopped && callback != null)) ? BG_LOOP_DELAY : BgWorker.BGWORKER_NOT_REPEAT;
	}

	private int guideLink = -1;		// the path link whose manoeuvre is guided
	private int guideLevel;			// how near it was at its last announcement: 0 farther than FIRSTDISTZONE, 1, 2 within SECONDDISTZONE, 3 at its bottom
	private int thenLink = -1;		// the manoeuvre last announced after another ("then ...")

	/**
	 * A step of the guidance: the Guide* of the next manoeuvre shows it with its distance and announces it when it
	 * becomes the next one, within FIRSTDISTZONE, within SECONDDISTZONE and at its bottom distance (the destination's:
	 * its minimum bottom); at the bottom followed by the one after ("then ...") when that comes within the next
	 * distance (it is not announced again as it becomes the next). Lanes, signpost and the head-up display's values are
	 * those of that manoeuvre. true: arrived.
	 */
	private boolean guide() {
		int count = GetPathLinkCount(), n = Math.max(0, GetCurrentLinkIndex()), next;
		while (n < count - 1 && GetGuidanceManeuverOfLink(n) == 0)
			n++;
		for (next = n + 1; next < count - 1 && GetGuidanceManeuverOfLink(next) == 0;)
			next++;
		int code = GetGuidanceManeuverOfLink(n), nextCode = GetGuidanceManeuverOfLink(next);
		int dist = GetRemainLengthOfPath(), nextDist = 0;
		for (int i = count - 1; i > n; i--) {
			dist -= GetLinkLength(i);
			nextDist += i <= next ? GetLinkLength(i) : 0;
		}
		int[] angle = new int[1], nextAngle = new int[1], bottom = new int[1], minBottom = new int[1], thenDist = new int[1];
		Guidance g = guideOf(code, false), gNext = guideOf(nextCode, true);
		if (code == 16)
			GetDegreeOfRountaboutEnter(n, angle);
		else
			GetDegreeOf2LinksOnPath(n, n + 1, 2, angle);
		if (nextCode == 16)
			GetDegreeOfRountaboutEnter(next, nextAngle);
		else
			GetDegreeOf2LinksOnPath(next, next + 1, 2, nextAngle);
		g.calBottomAndNextDist(bottom, minBottom, thenDist);
		int level = dist <= (code == 43 ? minBottom[0] : bottom[0]) ? 3 : dist <= g.SECONDDISTZONE() ? 2 : dist <= g.FIRSTDISTZONE() ? 1 : 0;
		boolean bChanged = n != guideLink, bSpeak = (bChanged && n != thenLink) || level > guideLevel;
		if (bChanged) {
			g.initGuidance(this);
			m_bRoundaboutLastGuidance = false;
			guideLink = n;
		}
		guideLevel = level;

		byte[] name = new byte[256], lanes = new byte[56], signs = new byte[16 * 700];
		GetTextGuidance(n, name);
		int nSigns = GetLaneConnectivityOfLink(n, lanes, m_arrlActiveLane, signs);
		LANECONNECTIVITYSIGN[] signInfo = StringUtil.bytes2LANECONNECTIVITYSIGNARRAY(signs, nSigns);
		String exit = "", sign = "";
		for (int i = 0; i < nSigns; i++) {
			if (signInfo[i].bActiveLane) {
				exit = signInfo[i].tszExitNumber;
				sign = signInfo[i].tszStreetName;
			}
		}
		m_pldInfo = StringUtil.bytes2LANEDIRECTION(lanes);
		laneViewController.DrawLaneInfo(m_pldInfo);
		signViewController.setSignInfo(nSigns, signInfo);
		dwManeuver_forHUD = code;
		lAngle_forHUD = angle[0];

		// the Guide* classes speak whenever asked while guidance is to be given: between announcements they only show
		boolean bGiven = m_bGuidanceShoudBeGiven;
		m_bGuidanceShoudBeGiven = bGiven && bSpeak;
		m_nGuidanceType = level == 3 ? 2 : 0;
		g.guideMe(code, dist, angle[0], code >= 17 && code <= 26 ? code - 16 : 0, exit, "", new String(name).trim(), exit, sign, "", "", "", "",
				bChanged, false, nextCode, nextDist, nextAngle[0], level == 3 && next > n && nextDist <= thenDist[0]);
		if (bSpeak && g.getThenGuidanceState() && gNext != null && next > n) {
			thenLink = next;
			GetTextGuidance(next, name);
			gNext.guideMe(nextCode, nextDist, nextAngle[0], nextCode >= 17 && nextCode <= 26 ? nextCode - 16 : 0, "", "", new String(name).trim(), "", "",
					"", "", "", "", false, false, 0, 0, 0, true);
		}
		m_bGuidanceShoudBeGiven = bGiven;
		return code == 43 && level == 3;
	}

	/** The Guide* for a manoeuvre code (next: the one said after another, "then ..."); null for none. */
	public Guidance guideOf(int code, boolean next) {
		GuidanceMgr m = GetGuidanceMgr();
		switch (code) {
		case 1: return next ? m.guideLeftNext : m.guideLeft;
		case 2: return next ? m.guideRightNext : m.guideRight;
		case 3: return next ? m.guideBearLeftNext : m.guideBearLeft;
		case 4: return next ? m.guideBearRightNext : m.guideBearRight;
		case 5: return next ? m.guideSharpLeftNext : m.guideSharpLeft;
		case 6: return next ? m.guideSharpRightNext : m.guideSharpRight;
		case 7: return next ? m.guideKeepLeftNext : m.guideKeepLeft;
		case 8: return next ? m.guideKeepRightNext : m.guideKeepRight;
		case 9: return next ? m.guideUturnNext : m.guideUturn;
		case 10: return next ? m.guideExitLeftNext : m.guideExitLeft;
		case 11: return next ? m.guideExitRightNext : m.guideExitRight;
		case 13: return next ? m.guideRampLeftNext : m.guideRampLeft;
		case 14: return next ? m.guideRampRightNext : m.guideRampRight;
		case 16: return next ? m.guideRoundaboutNext : m.guideRoundabout;
		case 27: return next ? m.guideHighwayLeftNext : m.guideHighwayLeft;
		case 28: return next ? m.guideHighwayRightNext : m.guideHighwayRight;
		case 31: return next ? m.guideTunnelNext : m.guideTunnel;
		case 32: return next ? m.guideOverPassNext : m.guideOverPass;
		case 33: return next ? m.guideUnderPassNext : m.guideUnderPass;
		case 34: return next ? m.guideCrossBridgeNext : m.guideCrossBridge;
		case 35: return next ? m.guideBoardFerryNext : m.guideBoardFerry;
		case 36: return next ? m.guideLeaveFerryNext : m.guideLeaveFerry;
		case 39: return next ? m.guideTollGateNext : m.guideTollGate;
		case 41: return next ? m.guideViaPointNext : m.guideViaPoint;
		case 43: return next ? m.guideDestinationNext : m.guideDestination;
		default: return code >= 17 && code <= 26 ? (next ? m.guideOrdinalExitNext : m.guideOrdinalExit) : null;
		}
	}

	private void repeatLastVoiceGuidance() {
		if (GetConfig().TTSONOFF)
			GetTTSMgr().playRecentPlayList(distanceForTBT);
		else
			GetSoundMgr().playRecentPlayList(distanceForTBT);
	}

	/** Drive range the head unit asked for (NAVLINK START_DRIVE_RANGE): normal and maximum range in m. */
	private void sendDriveRange() {
		Config config = GetConfig();
		lockNavLinkBuffer();
		if (start2WriteNavLinkBuffer(8, MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_DRIVE_RANGE) == MsgProcessor.N_OK) {
			write2NavLinkBuffer(StringUtil.intToBytes(config.GMLAN_NORMAL_RANGE), 4);
			write2NavLinkBuffer(StringUtil.intToBytes(config.GMLAN_MAX_RANGE), 4);
			finish2WriteNavLinkBuffer();
		}
		unlockNavLinkBuffer();
	}

	/** Single-line address from the head unit: the hybrid (online) search answers through addResultDataHybrid. */
	private void searchSingleLineAddress(String keyword) {
		if (ENABLE_HYBRID && keyword.length() > 0) {
			HybridProcessor processor = new HybridProcessor(this);
			HybridClient client = new HybridClient(processor);
			client.write(processor.makeHybridDataRequest_EnhancedSearch(keyword.getBytes()));
			client.start();
		} else {
			sendMessage2NavLink(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_SINGLE_LINE_ADDRESS);
		}
	}

	/** No SiriusXM weather in this build: the head unit gets an empty weather summary. */
	public void getCurrentWeatherData(int idx) {
		sendMessage2NavLink(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_SXM_WEATHER_SUMMARY);
	}

	// ---------------------------------------------------------------- routing
	/** Callback of the routes started on the main map itself. */
	private OnRoutingCallback routingOnMainMap = new OnRoutingCallback() {
		public boolean onFinish(EnNavCore2Activity navcore) {
			return true;
		}

		public void onCreateRoutingFailedDialog(Dialog dialog) {
			routeDialog = dialog;
		}

		public void onCreateProgressDialog(Dialog dialog) {
			routeDialog = dialog;
		}
	};

	/**
	 * Routes through the points of the current PathIndex (departure or current position, via points, destination)
	 * and shows the progress dialog; the dialog finishes with checkRoutingResult and the callback.
	 * opt == null: the routing options of Config.
	 */
	public void FindRoute(Context ctx, PATHFIND_OPTION opt, OnRoutingCallback cb) {
		if (opt == null)
			opt = getCurrentPathFindOption(GetConfig());
		if (slideMenuOut > 1)
			btnSlideOff();
		btnRouteOptionClose();

		if (!startRouting(opt)) {
			Dialog dialog = onFindRouteFail(ctx);
			if (cb != null)
				cb.onCreateRoutingFailedDialog(dialog);
			return;
		}

		CustomRouteDialog dialog = new CustomRouteDialog(ctx, cb);
		dialog.show();
		if (cb != null)
			cb.onCreateProgressDialog(dialog);
	}

	/** Hands the route points and options to the router; false when there is no destination or the router refuses. */
	private boolean startRouting(PATHFIND_OPTION opt) {
		ENPOINT[] points = new ENPOINT[MAX_PATH_POINTS];
		int[] numOfPoints = new int[1];
		if (!GetPathIndex().MakePathPointsList(null, points, numOfPoints, false))
			return false;
		for (int i = 0; i < numOfPoints[0]; i++) {
			if (points[i] == null)
				return false;
		}

		currentRouteType = opt.isShortest != 0 ? 2 : (opt.isEcoRouting != 0 ? 3 : 1);
		m_isRerouting = false;
		m_bRoutingInProgress = true;
		bGuidanceStarted = false;
		return StartRouting(StringUtil.ENPOINTARRAY2Byte(points, numOfPoints[0]), numOfPoints[0], StringUtil.PATHFIND_OPTION2Byte(opt)) == 0;
	}

	/** Head unit REQUEST_ROUTING: the payload is its PATHFIND_OPTION, the points come from its SET_* messages. */
	public boolean FindRouteRemote(byte[] payload) {
		PATHFIND_OPTION opt = (payload != null && payload.length >= 48) ? StringUtil.Bytes2PATHFIND_OPTION(payload) : getCurrentPathFindOption(GetConfig());
		if (!startRouting(opt))
			return false;
		new RemoteRoutingThread("RemoteRouting", this).start();
		return true;
	}

	/**
	 * After the router finished: true if there is a route. Off the UI thread (remote routing) it first waits for the router;
	 * a remote route (cb == null) is then made the current one, or reported as failed.
	 */
	public boolean checkRoutingResult(final Context ctx, OnRoutingCallback cb) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			while (GetRouterStatus() != 2) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return false;
				}
			}
		}
		m_bRoutingInProgress = false;

		boolean bRoute = IsRouteExist() != 0;
		if (bRoute) {
			try {
				GetPathIndex().savePathIndex(ctx);
			} catch (IOException e) {
				LogUtil.logException(TAG + " [checkRoutingResult] " + e);
			}
			GetTextGuidanceMgr().initializeData();	// the route's instructions (AvoidPartOfRouteActivity, route lists)
			GetTextGuidanceMgr().sendTextGuidanceData();	// and to the head unit, when one is connected
		}

		if (cb == null) {
			runOnUiThread(new Runnable() {
				public void run() {
					if (IsRouteExist() != 0) {
						sendMessage2NavLink(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_ROUTING_RESULT);
						makeRemoteRoutingResult(ctx);
					} else {
						ClearRouteAll();
						onFindRouteFail(EnNavCore2Activity.this);
					}
				}
			});
		}
		return bRoute;
	}

	/** Shows the "no route" dialog (and tells the head unit); returns it. */
	public Dialog onFindRouteFail(final Context ctx) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// from the NAV-Link receive thread
			runOnUiThread(new Runnable() {
				public void run() {
					routeDialog = onFindRouteFail(ctx);
				}
			});
			return null;
		}

		m_bRoutingInProgress = false;
		if (getNavLinkConnected() != 0)
			sendMessage2NavLink(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_ROUTING_FAILED);

		final CustomDialog dialog = MODE_MIRRORLINK_ROTARY ? new CustomDialogForMirrorLink(ctx) : new CustomDialog(ctx, 1);
		dialog.setTitle(R.string.ALERT);
		dialog.setMessage(R.string.ROUTEFAILMSG);
		dialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if (MODE_MIRRORLINK_ROTARY) {
			dialog.setNegativeButton(R.string.CANCEL, new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		StringUtil.registerDialogForMySpin(dialog);
		return dialog;
	}

	/** The chosen route (multi-route: after selectRouteType) becomes the guided one. */
	public void makeRoutingResult(Context ctx, OnRoutingCallback cb) {
		m_bRoutingInProgress = false;
		bGuidanceStarted = false;
		isMultiRouteBoundary = false;
		changeLayout(IsPedestrianMode() != 0 ? 7 : 3);
		if (cb != null)
			cb.onFinish(this);
	}

	/** Head unit chose or accepted the route. */
	public void makeRemoteRoutingResult(Context ctx) {
		makeRoutingResult(ctx, null);
		if (isStopped) {
			Intent intent = new Intent(ctx, EnNavCore2Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			ctx.startActivity(intent);
		}
	}

	/** Route, via points and destination go, in the engine and in the PathIndex. */
	public void ClearRouteAll() {
		ClearRoute();
		GetTextGuidanceMgr().init();
		PathIndex pathIndex = GetPathIndex();
		if (pathIndex != null) {
			pathIndex.Reset();
			try {
				pathIndex.savePathIndex(this);
			} catch (IOException e) {
				LogUtil.logException(TAG + " [ClearRouteAll] " + e);
			}
		}
		m_isRerouting = false;
		m_bRoutingInProgress = false;
		bGuidanceStarted = false;
		m_bGuidanceShoudBeGiven = false;
		m_lRemainDistance = 0;
		m_lRemainSec = 0;
		m_lTotalDistance = 0;
		m_lTotalSec = 0;
		runOnUiThread(new Runnable() {
			public void run() {
				btnRouteOptionClose();
				laneViewController.hideLaneImages();
				signViewController.hideView(false);
				locationInformation.setVisibility(View.GONE);
				btnInfoRight.setEnabled(false);
				btnInfoLeft.setEnabled(false);
				updateInfoBar();
			}
		});
	}

	/** Simulation ended (or was stopped): real guidance again. */
	public void afterSimulation() {
		runOnUiThread(new Runnable() {
			public void run() {
				m_nSimulMode = 0;
				StartGuidance(0, 0);
				bGuidanceStarted = true;
				MoveToCurrentCarPosition();
				changeLayout(IsRouteExist() != 0 ? 3 : 0);
			}
		});
	}

	/** Routing options of the Config. */
	public static PATHFIND_OPTION getCurrentPathFindOption(Config c) {
		PATHFIND_OPTION opt = new PATHFIND_OPTION();
		opt.isAvoidUTurns = c.UTURNS;
		opt.isAvoidTollRoads = c.TOLLROADS;
		opt.isAvoidTunnel = c.TUNNEL;
		opt.isAvoidUnpaved = c.UNPAVED;
		opt.isAvoidHighways = c.HIGHWAYS;
		opt.isAvoidTraffic = c.TRAFFIC;
		opt.isAvoidFerry = c.FERRIES;
		switch (c.PFOPTION) {
		case 2:
			opt.isFastest = 0;
			opt.isShortest = 1;
			opt.isEcoRouting = 0;
			break;
		case 3:
			opt.isFastest = 0;
			opt.isShortest = 0;
			opt.isEcoRouting = 1;
			break;
		default:
			opt.isFastest = 1;
			opt.isShortest = 0;
			opt.isEcoRouting = 0;
			break;
		}
		opt.isPedestrian = c.PEDESTRIAN ? 1 : 0;
		return opt;
	}

	/** true when pt is too near the start (departure or current position) or a via point of pi. */
	public static boolean isTooNearPoint(ENPOINT pt, PathIndex pi) {
		if (isTooNear(pt, getStartPoint(pi)))
			return true;
		for (int i = 0; i < pi.GetViaPointCount(); i++) {
			if (isTooNear(pt, pi.GetViaPoint(i)))
				return true;
		}
		return false;
	}

	/**
	 * As its callers name the answers (ItineraryMainActivity): 0 = OK, 1 = more via points than the router takes
	 * (EX_OVER_MAXIMUM_VIAPOINTS, PathIndex.MakePathPointsList's 5), 2 = two following points (the start, the via points,
	 * the destination) too near each other (EX_HAS_TOOO_NEAR_POINTS).
	 */
	public static int checkInvalidPointInPathIndex(PathIndex pi) {
		if (pi.GetViaPointCount() > 5)
			return 1;
		ArrayList<ENPOINT> points = new ArrayList<ENPOINT>();
		points.add(getStartPoint(pi));
		for (int i = 0; i < pi.GetViaPointCount(); i++)
			points.add(pi.GetViaPoint(i));
		if (pi.m_bSetDest)
			points.add(pi.GetDestPoint());
		for (int i = 1; i < points.size(); i++) {
			if (isTooNear(points.get(i - 1), points.get(i)))
				return 2;
		}
		return 0;
	}

	private static ENPOINT getStartPoint(PathIndex pi) {
		if (pi.m_bSetStart)
			return pi.GetDeparturePoint();
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		GetCurrentPosResult(pr, 1);
		return pr.ptResult;
	}

	/** Distance under TOO_NEAR_DISTANCE (world coordinates are degrees x 100000). */
	private static boolean isTooNear(ENPOINT a, ENPOINT b) {
		if (a == null || b == null)
			return false;
		double lat = b.y / 100000.0;
		double dx = (a.x - b.x) * 1.11319 * Math.cos(Math.toRadians(lat));
		double dy = (a.y - b.y) * 1.11319;
		return Math.sqrt(dx * dx + dy * dy) < TOO_NEAR_DISTANCE;
	}

	/** Warning that a point is too near: kind 0 = to the start, 1 = to another route point. Built, not shown. */
	public static Dialog getTooNearPointDialog(Activity ctx, int kind) {
		final CustomDialog dialog = MODE_MIRRORLINK_ROTARY ? new CustomDialogForMirrorLink(ctx) : new CustomDialog(ctx, 1);
		dialog.setTitle(R.string.ALERT);
		dialog.setMessage(kind == 0 ? R.string.TOONEARDESTMSG : R.string.TOONEARVIAMSG);
		dialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if (MODE_MIRRORLINK_ROTARY) {
			dialog.setNegativeButton(R.string.CANCEL, new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		return dialog;
	}

	/** AvoidPartOfRouteActivity: the chosen route items to avoid, as the NAV-Link payload [count][index...]. */
	public static void setDetourPartOfRoute(Context ctx, int count, int[] itemIdx) {
		byte[] payload = new byte[4 + 4 * count];
		System.arraycopy(StringUtil.intToBytes(count), 0, payload, 0, 4);
		for (int i = 0; i < count; i++)
			System.arraycopy(StringUtil.intToBytes(itemIdx[i]), 0, payload, 4 + 4 * i, 4);
		setDetourPartOfRoute(payload, payload.length);
	}

	// ---------------------------------------------------------------- Config to the engine
	public void applyConfig() {
		Config c = GetConfig();
		if (mapMode != 5)
			SetViewMode(c.MAPVIEW, 0);
		setDistanceUnit(c.DISTANCEUNIT);
		setInterzoomUsage(c.ZOOMATINTER ? 1 : 0);
		setSpeedWarningCallback(c.SPEEDWARN ? 1 : 0, c.SPEEDTOLERANCE);
		SetMapDisplayConfig(c.CARICONTYPE, c.STREETLABELING, c.FAVORITELABELING, c.POILABELING == null ? null : c.POILABELING.getBytes(),
				c.ZOOMBYSPEED ? 1 : 0, c.INTERZOOMLEVEL, c.SKYVIEW ? 1 : 0);
		ChangeMapColor();
	}

	public void applyPedestrian() {
		SetPedestrianMode(GetConfig().PEDESTRIAN ? 1 : 0);
	}

	public void applyTrafficSetting() {
		Config c = GetConfig();
		ActivateTMC(TMC_SUPPORTED && c.TMCUSETRAFFICDATA ? 1 : 0);
		updateTmcVisibility();
	}

	/** Day / night colours: COLORMODE 0 day, 1 night, 2 automatic. */
	public void ChangeMapColor() {
		Config c = GetConfig();
		boolean bNight = c.COLORMODE == 1 || (c.COLORMODE == 2 && isNightFromAutoMode());
		SetMapColor(bNight ? 1 : 0, c.DAYCOLOR, c.NIGHTCOLOR);
	}

	/** Automatic colour mode: night from 18:00 to 6:00 local time. */
	public static boolean isNightFromAutoMode() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 18 || hour < 6;
	}

	/** Language of the names shown and returned by the engine (ETYPE_LANGUAGE index). */
	public static void setLanguageValueForDisplay(int worldLangIdx) {
		SetDisplayLanguage(worldLangIdx);
	}

	/** TTSPlayer: the voice of the chosen language could not be loaded, take the build's default language. */
	public static void setLanguageProcess(EnActivity ctx, int lang) {
		ctx.GetTTSMgr().setLanguageBYOM(lang);
		setLanguageValueForDisplay(lang);
	}

	// ---------------------------------------------------------------- NAV-Link output
	// one message: TransferHeader (protocol 1, data type, total size) + payload + "EnDataX\0"
	private static final ReentrantLock sNavLinkLock = new ReentrantLock();
	private static byte[] sNavLinkBuffer = null;
	private static int sNavLinkOffset = 0;
	private static int sNavLinkConnected = 0;
	private static final int TRANSPORT_NONE = 0, TRANSPORT_AOA = 1, TRANSPORT_BLUETOOTH = 2, TRANSPORT_WIFI = 3;
	private static int sNavLinkTransport = TRANSPORT_NONE;	// the link the head unit last spoke on
	private static AOAMsgProcessor sAOA = null;
	private static RemoteBinder sBluetooth = null;
	private static WifiService sWifi = null;
	private static final ExecutorService sNavLinkSender = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "NavLinkSender");
			t.setDaemon(true);
			return t;
		}
	});

	/** 0 none, 10 OpenAPI, 21 LGE cluster, 30 cluster, 40 head-unit app, 50 BYOM2 / 3D app */
	public static int getNavLinkConnected() {
		return sNavLinkConnected;
	}

	public static void setNavLinkConnected(int state) {
		sNavLinkConnected = state;
	}

	public static int isNavLinkConnected() {
		return sNavLinkConnected != 0 ? 1 : 0;
	}

	public static void lockNavLinkBuffer() {
		sNavLinkLock.lock();
	}

	public static void unlockNavLinkBuffer() {
		if (sNavLinkLock.isHeldByCurrentThread()) {
			// a message left open by its writer is dropped with the last hold
			if (sNavLinkLock.getHoldCount() == 1)
				sNavLinkBuffer = null;
			sNavLinkLock.unlock();
		}
	}

	/** Opens a message of totalSize payload bytes; non-0 when no head unit is connected or a message is already open. */
	public static int start2WriteNavLinkBuffer(int totalSize, int msgId) {
		if (sNavLinkConnected == 0 || sNavLinkTransport == TRANSPORT_NONE || sNavLinkBuffer != null || totalSize < 0)
			return 1;
		int total = TransferHeader.SIZE + totalSize + MsgProcessor.SIZE_NAVLINK_DATA_END;
		sNavLinkBuffer = new byte[total];
		System.arraycopy(StringUtil.intToBytes(1), 0, sNavLinkBuffer, 0, 4);
		System.arraycopy(StringUtil.intToBytes(msgId), 0, sNavLinkBuffer, 4, 4);
		System.arraycopy(StringUtil.intToBytes(total), 0, sNavLinkBuffer, 8, 4);
		sNavLinkOffset = TransferHeader.SIZE;
		return 0;
	}

	public static void write2NavLinkBuffer(byte[] data, int len) {
		if (sNavLinkBuffer == null || data == null)
			return;
		int n = Math.min(Math.min(len, data.length), sNavLinkBuffer.length - MsgProcessor.SIZE_NAVLINK_DATA_END - sNavLinkOffset);
		if (n > 0) {
			System.arraycopy(data, 0, sNavLinkBuffer, sNavLinkOffset, n);
			sNavLinkOffset += n;
		}
	}

	public static void finish2WriteNavLinkBuffer() {
		if (sNavLinkBuffer == null)
			return;
		byte[] end = MsgProcessor.NAVLINK_DATA_END.getBytes();
		System.arraycopy(end, 0, sNavLinkBuffer, sNavLinkBuffer.length - MsgProcessor.SIZE_NAVLINK_DATA_END, end.length);
		final byte[] packet = sNavLinkBuffer;
		final int transport = sNavLinkTransport;
		sNavLinkBuffer = null;
		sNavLinkOffset = 0;

		sNavLinkSender.execute(new Runnable() {
			public void run() {
				try {
					if (transport == TRANSPORT_AOA && sAOA != null)
						sAOA.sendDataTask(packet);
					else if (transport == TRANSPORT_BLUETOOTH && sBluetooth != null)
						sBluetooth.sendData(packet);
					else if (transport == TRANSPORT_WIFI && sWifi != null && sWifi.enServer != null)
						sWifi.enServer.write(packet);
				} catch (RemoteException e) {
					LogUtil.logException(TAG + " [finish2WriteNavLinkBuffer] " + e);
				}
			}
		});
	}

	/** Resync after a broken packet: offset just after the next NAVLINK_DATA_END from off, -1 if none. */
	public static int findNextPacket(byte[] buf, int off) {
		byte[] end = MsgProcessor.NAVLINK_DATA_END.getBytes();
		for (int i = Math.max(off, 0); i + MsgProcessor.SIZE_NAVLINK_DATA_END <= buf.length; i++) {
			int j = 0;
			while (j < end.length && buf[i + j] == end[j])
				j++;
			if (j == end.length)
				return i + MsgProcessor.SIZE_NAVLINK_DATA_END;
		}
		return -1;
	}

	/** A message without payload. */
	public static void sendMessage2NavLink(int msgId) {
		lockNavLinkBuffer();
		if (start2WriteNavLinkBuffer(0, msgId) == 0)
			finish2WriteNavLinkBuffer();
		unlockNavLinkBuffer();
	}

	public static void SendDebugMessage(String msg) {
		LogUtil.logMessageProc("[SendDebugMessage] " + msg);
		byte[] bytes = msg.getBytes();
		lockNavLinkBuffer();
		if (start2WriteNavLinkBuffer(bytes.length, MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_DEBUGMSG) == 0) {
			write2NavLinkBuffer(bytes, bytes.length);
			finish2WriteNavLinkBuffer();
		}
		unlockNavLinkBuffer();
	}

	public static void sendApplicationVersion() {
		byte[] version = (g_nVersionName == null ? "" : g_nVersionName).getBytes();
		lockNavLinkBuffer();
		if (start2WriteNavLinkBuffer(version.length, MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_VERSION_ARRAY) == 0) {
			write2NavLinkBuffer(version, version.length);
			finish2WriteNavLinkBuffer();
		}
		unlockNavLinkBuffer();
	}

	/** One text-guidance record (sizeof(44) bytes: 7 ints, the name in engine Unicode, reserved, passed, degree) into the open message. */
	public static void sendTextGuidanceData(int guidance, int idxInPE, int x, int y, int distSinceDep, int distToInst, int distFromPos,
			byte[] addrName, int reserved, int passed, int degree) {
		int size = sizeof(44);
		int nameLen = size - 40;
		if (nameLen <= 0)
			return;
		byte[] record = new byte[size];
		int[] head = { guidance, idxInPE, x, y, distSinceDep, distToInst, distFromPos };
		for (int i = 0; i < head.length; i++)
			System.arraycopy(StringUtil.intToBytes(head[i]), 0, record, 4 * i, 4);
		byte[] name = new byte[nameLen];
		convertUTF8String2Unicode(addrName, name, nameLen);
		System.arraycopy(name, 0, record, 28, nameLen);
		System.arraycopy(StringUtil.intToBytes(reserved), 0, record, 28 + nameLen, 4);
		System.arraycopy(StringUtil.intToBytes(passed), 0, record, 32 + nameLen, 4);
		System.arraycopy(StringUtil.intToBytes(degree), 0, record, 36 + nameLen, 4);
		write2NavLinkBuffer(record, size);
	}

	/**
	 * GEO_ADDRESS_4_SAVE: a point with its address as the head unit stores it, in the NAVLINK_RQ_FAVORITES_ADD_ITEM
	 * layout (FAVORITE_BUFFER_SIZE bytes: id, country 64, admin area 64, abbr. 4, sub admin area 64, locality 64,
	 * sub locality 64, thoroughfare 128, house no. 32, postal code 24, phone 32, name 128, x, y, date 80).
	 */
	public static PointInfo GEO_ADDRESS_4_SAVE2PointInfo(byte[] buf, int offset) {
		AddressInfo aif = new AddressInfo(cString(buf, offset + 4, 64), cString(buf, offset + 68, 64), cString(buf, offset + 136, 64),
				cString(buf, offset + 200, 64), cString(buf, offset + 264, 64), cString(buf, offset + 328, 128),
				cString(buf, offset + 456, 32), cString(buf, offset + 488, 24), cString(buf, offset + 512, 32));
		aif.strAdminAreaAbbr = cString(buf, offset + 132, 4);
		int x = StringUtil.bytesToInt(buf, offset + 672);
		int y = StringUtil.bytesToInt(buf, offset + 676);
		return new PointInfo(x, y, aif, cString(buf, offset + 544, 128), null);
	}

	private static String cString(byte[] buf, int offset, int len) {
		if (buf == null || offset + len > buf.length)
			return "";
		return new String(buf, offset, len, Charset.forName("UTF-8")).trim();
	}

	private static byte[] PointInfo2GEO_ADDRESS_4_SAVE(int id, PointInfo p, String date) {
		AddressInfo a = p.GetAddressInfo() != null ? p.GetAddressInfo() : new AddressInfo();
		NAVLINK_RQ_FAVORITES_ADD_ITEM item = new NAVLINK_RQ_FAVORITES_ADD_ITEM();
		item.fill(id, bytesOf(a.strCountry), bytesOf(a.strAdminArea), bytesOf(a.strAdminAreaAbbr), bytesOf(a.strSubAdminArea),
				bytesOf(a.strLocality), bytesOf(a.strSubLocality), bytesOf(a.strThoroughfare), bytesOf(a.strSubThoroughfare),
				bytesOf(a.strPostalCode), bytesOf(a.strPhoneNo), bytesOf(p.GetName()), p.m_x, p.m_y, bytesOf(date));
		return item.getBytes();
	}

	private static byte[] bytesOf(String s) {
		return s == null ? null : s.getBytes(Charset.forName("UTF-8"));
	}

	/** count + records, as one message */
	private static void sendGeoAddressList(int msgId, PointInfo[] pts, String[] times, boolean bWithCount) {
		int size = (bWithCount ? 4 : 0) + FAVORITE_BUFFER_SIZE * pts.length;
		lockNavLinkBuffer();
		if (start2WriteNavLinkBuffer(size, msgId) == 0) {
			if (bWithCount)
				write2NavLinkBuffer(StringUtil.intToBytes(pts.length), 4);
			for (int i = 0; i < pts.length; i++)
				write2NavLinkBuffer(PointInfo2GEO_ADDRESS_4_SAVE(i, pts[i], times != null ? times[i] : null), FAVORITE_BUFFER_SIZE);
			finish2WriteNavLinkBuffer();
		}
		unlockNavLinkBuffer();
	}

	/** Recent destinations with their save times. */
	public static void SendGEOADDRESS4SAVEByPointInfo(PointInfo[] pts, String[] times) {
		sendGeoAddressList(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_RECEIVE_RECENTDEST, pts, times, true);
	}

	public static void SendGEOADDRESS4SAVEByPointInfoForHome(PointInfo p) {
		sendGeoAddressList(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_HOMESETTING_DATA, new PointInfo[] { p }, null, false);
	}

	public static void SendGEOADDRESS4SAVEByPointInfoForOffice(PointInfo p) {
		sendGeoAddressList(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_OFFICESETTING_DATA, new PointInfo[] { p }, null, false);
	}

	/** The remaining via points and the destination (RESTORE_ROUTE). */
	public static void sendCurrentRouteInfo(PointInfo[] pts) {
		sendGeoAddressList(MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_RESTORE_ROUTE, pts, null, true);
	}

	/** Usage statistics of the connected head unit (vehicle id, app id), kept when they cannot be sent. */
	public static void SendVehicleInfoForBYOM2(final Context ctx, final String key, final int value) {
		if (!(ctx instanceof EnActivity))
			return;
		((EnActivity) ctx).runOnUiThread(new Runnable() {
			public void run() {
				ActivityUserManager manager = new ActivityUserManager((EnActivity) ctx);
				if (manager.savedDataExist())
					manager.sendAllDatas();
				new ActivityUserManager((EnActivity) ctx).sendDatas(manager.makeUserData(key, value));	// a manager keeps one callback
			}
		});
	}

	// ---------------------------------------------------------------- NAV-Link input: USB accessory, Bluetooth, Wi-Fi
	private void startNavLinkTransports() {
		sAOA = aoaMsgProcessor;
		if (USE_AOA_SUPPORT)
			aoaMsgProcessor.initAOA();

		startService(new Intent(this, BluetoothService.class));
		startService(new Intent(this, WifiService.class));
		bindService(new Intent(this, BluetoothService.class), bluetoothConnection, Context.BIND_AUTO_CREATE);
		bindService(new Intent(this, WifiService.class), wifiConnection, Context.BIND_AUTO_CREATE);
		bServicesBound = true;
	}

	private void receiveNavLinkData(int transport, byte[] buf, int len) {
		sNavLinkTransport = transport;
		lastTickPingReceived = System.currentTimeMillis();
		try {
			msgProcessor.MSG_Processor_ProcessData(buf, len);
		} catch (UnsupportedEncodingException e) {
			LogUtil.logException(TAG + " [receiveNavLinkData] " + e);
		}
	}

	private void navLinkLost(int transport) {
		if (sNavLinkTransport == transport) {
			sNavLinkTransport = TRANSPORT_NONE;
			setNavLinkConnected(0);
			isOpenSoundMode = false;
		}
	}

	public void AOADataReceived(byte[] buf, int len) {
		receiveNavLinkData(TRANSPORT_AOA, buf, len);
	}

	public void AOAonConnect() {
		sNavLinkTransport = TRANSPORT_AOA;
		lastTickPingReceived = System.currentTimeMillis();
		LogUtil.logAOAConnection(TAG + " [AOAonConnect]");
	}

	public void AOAonDisconnect() {
		LogUtil.logAOAConnection(TAG + " [AOAonDisconnect]");
		navLinkLost(TRANSPORT_AOA);
	}

	private final RemoteCallback bluetoothCallback = new RemoteCallback.Stub() {
		public void onDataReceived(byte[] data, int length) {
			receiveNavLinkData(TRANSPORT_BLUETOOTH, data, length);
		}

		public void onConnectionLost() {
			navLinkLost(TRANSPORT_BLUETOOTH);
		}
	};

	private final RemoteCallback wifiCallback = new RemoteCallback.Stub() {
		public void onDataReceived(byte[] data, int length) {
			receiveNavLinkData(TRANSPORT_WIFI, data, length);
		}

		public void onConnectionLost() {
			navLinkLost(TRANSPORT_WIFI);
		}
	};

	private final ServiceConnection bluetoothConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			sBluetooth = RemoteBinder.Stub.asInterface(service);
			if (sBluetooth != null) {
				try {
					sBluetooth.setCallback(bluetoothCallback);
				} catch (RemoteException e) {
					LogUtil.logException(TAG + " [bluetoothConnection] " + e);
				}
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			sBluetooth = null;
			navLinkLost(TRANSPORT_BLUETOOTH);
		}
	};

	private final ServiceConnection wifiConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (service instanceof WifiService.ServiceBinder) {
				sWifi = ((WifiService.ServiceBinder) service).getService();
				if (sWifi.enServer != null)
					sWifi.enServer.setRemoteCallback(wifiCallback);
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			sWifi = null;
			navLinkLost(TRANSPORT_WIFI);
		}
	};

	// ---------------------------------------------------------------- paths and strings
	/** The app's own data directory (no trailing "/"); callers append "/user/...". */
	public static String getDataPath(String pkgName) {
		return s_strAppDataPath != null ? s_strAppDataPath : "/data/data/" + pkgName;
	}

	/** Root of the user databases (favourites, itineraries, recent list, home / office); the same root as getDataPath. */
	public static String makeAccountPath(String pkgName) {
		String path = getDataPath(pkgName);
		File user = new File(path + "/user");
		if (!user.exists())
			user.mkdirs();
		return path;
	}

	public static boolean isExistsDataPath(String path) {
		return path != null && new File(path).exists();
	}

	/** Junction-view style sheet of the map data, relative to the data root ("" if the data has none). */
	public static String makeJunctionCSSPath(String pkgName, Context ctx) {
		File root = new File(DeviceMemoryManager.loadMemoryPath(ctx));
		File[] files = root.listFiles();
		if (files == null)
			return "";
		Arrays.sort(files);
		for (File f : files) {
			if (!f.getName().startsWith("junction_"))
				continue;
			if (f.isFile() && f.getName().endsWith(".css"))
				return f.getName();
			File[] inner = f.listFiles();
			if (inner == null)
				continue;
			Arrays.sort(inner);
			for (File c : inner) {
				if (c.getName().endsWith(".css"))
					return f.getName() + "/" + c.getName();
			}
		}
		return "";
	}

	/** UTF-8 to the engine's Unicode (UTF-16LE), zero-terminated and zero-padded in dstLen bytes. */
	public static void convertUTF8String2Unicode(byte[] utf8, byte[] dst, int dstLen) {
		int len = Math.min(dstLen, dst.length);
		Arrays.fill(dst, 0, len, (byte) 0);
		if (utf8 == null)
			return;
		byte[] unicode = new String(utf8, Charset.forName("UTF-8")).getBytes(Charset.forName("UTF-16LE"));
		int n = Math.min(unicode.length, len - 2) & ~1;
		if (n > 0)
			System.arraycopy(unicode, 0, dst, 0, n);
	}

	// ---------------------------------------------------------------- dialogs
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		if (id == 76)
			return createSupportDialog(args != null ? args.getInt("type", 0) : 0);
		return onCreateDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		CustomDialog dialog;
		switch (id) {
		case 0:		// quit (or clear the route)
			if (IsRouteExist() != 0) {
				dialog = new CustomDialog(this, true, 1);
				dialog.setList(true, new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(id);
						ClearRouteAll();
						changeLayout(0);
					}
				}, new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(id);
						finishApp();
					}
				});
				dialog.setPositiveButton(R.string.CANCEL, new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(id);
					}
				});
				return dialog;
			}
			dialog = createYesNoDialog(id, R.string.EXITAPP, new Runnable() {
				public void run() {
					finishApp();
				}
			});
			return dialog;

		case 22:	// mobile network: go on?
			dialog = new CustomDialog(this, 2);
			dialog.setTitle(R.string.ALERT);
			dialog.setMessage(R.string.CONNECT3GMSG);
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(id);
					if (networkcallback != null)
						networkcallback.onButtonOk();
					networkcallback = null;
				}
			});
			dialog.setNegativeButton(R.string.NO, new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(id);
					if (networkcallback != null)
						networkcallback.onButtonCancel();
					networkcallback = null;
				}
			});
			return dialog;

		case 23:	// weak Wi-Fi
		case 24:	// no network
			dialog = new CustomDialog(this, 1);
			dialog.setTitle(R.string.ALERT);
			dialog.setMessage(id == 23 ? R.string.LOW_SIGNAL_MSG : R.string.CHECK_INTERNET);
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(id);
					if (networkcallback != null)
						networkcallback.onButtonCancel();
					networkcallback = null;
				}
			});
			return dialog;

		case 44:	// clear the route
			return createYesNoDialog(id, R.string.CLEARROUTE, new Runnable() {
				public void run() {
					btnRouteOptionClose();
					ClearRouteAll();
					changeLayout(0);
				}
			});

		case 50:	// Google search: nothing found
		case 51:	// Google search: stopped
		case 70:	// contacts not with mySPIN
		case 74:	// drive mode lock-out
		case 80:	// low battery while the head unit is connected
			int message = id == 70 ? R.string.NOTINSERVICE : id == 74 ? R.string.LOCKOUTMSG : id == 80 ? R.string.LOWBATTERYMSG : R.string.NORESULT;
			dialog = MODE_MIRRORLINK_ROTARY ? new CustomDialogForMirrorLink(this) : new CustomDialog(this, 1);
			dialog.setTitle(R.string.ALERT);
			dialog.setMessage(message);
			dialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(id);
					if ((id == 50 || id == 51) && goSearch.isSearchOpen)
						goSearch.inputGoogleSearch.requestFocusAndShowKB();
				}
			});
			if (MODE_MIRRORLINK_ROTARY) {
				dialog.setNegativeButton(R.string.CANCEL, new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(id);
					}
				});
			}
			return dialog;

		case 71:	// reset all settings
			return createYesNoDialog(id, R.string.RESETMSG, new Runnable() {
				public void run() {
					resetAllSettings();
				}
			});

		case 76:
			return createSupportDialog(0);
		}
		return super.onCreateDialog(id);
	}

	private CustomDialog createYesNoDialog(final int id, int messageId, final Runnable onYes) {
		final CustomDialog dialog = MODE_MIRRORLINK_ROTARY ? new CustomDialogForMirrorLink(this) : new CustomDialog(this, 2);
		dialog.setTitle(R.string.ALERT);
		dialog.setMessage(messageId);
		dialog.setPositiveButton(R.string.YES, new View.OnClickListener() {
			public void onClick(View v) {
				removeDialog(id);
				onYes.run();
			}
		});
		dialog.setNegativeButton(R.string.NO, new View.OnClickListener() {
			public void onClick(View v) {
				removeDialog(id);
			}
		});
		return dialog;
	}

	/** Support: mail to the support address; type 1 adds the download lists of the map data. */
	private Dialog createSupportDialog(final int type) {
		return createYesNoDialog(76, R.string.SENDMAIL, new Runnable() {
			public void run() {
				new ExceptionSendMail(EnNavCore2Activity.this).sendEmail(getString(R.string.SUGGESTION_EXCEPTION),
						type == 1 ? "Text file send need" : null);
			}
		});
	}

	/** Right menu RESET: all settings back to the defaults, applied at once. */
	private void resetAllSettings() {
		Config config = GetConfig();
		config.ResetAsDefalut(this, false);
		config.saveConfig(this);
		applyLocale(this);
		LanguageActivity.applyVoiceSetting(this);
		applyConfig();
		applyPedestrian();
		applyTrafficSetting();
		resetTextView();
		btnSlideOff();
	}
}
