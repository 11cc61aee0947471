package gogo3.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import com.quavalio.POSITIONING_RESULT;

import gogo3.ennavcore2.EnNavCore2Activity;

/**
 * Stands in for the native engine behind EnNavCore2Activity's `static native` calls (libennavcore2).
 * Robolectric looks for @Implementation methods on this class only, so each engine call answered is a
 * one-line delegation here to the part of the stand-in that computes it (EngineCore, ...), all of them
 * working on EngineMap, the map from stubs/data and the engine's state. A call not listed answers 0/false/null.
 */
@Implements(EnNavCore2Activity.class)
public class ShadowEnNavCore2Activity extends ShadowActivity {

	// ---------------------------------------------------------------- EngineBuffers: structure sizes
	@Implementation public static int sizeof(int structId) { return EngineBuffers.sizeof(structId); }

	// ---------------------------------------------------------------- EngineCore: position, data sets, versions, display
	@Implementation public static void UpdatePositioningSource(byte[] posSource) { EngineCore.UpdatePositioningSource(posSource); }
	@Implementation public static void GetCurrentPosSource(byte[] out) { EngineCore.GetCurrentPosSource(out); }
	@Implementation public static int GetCurrentPosResult(POSITIONING_RESULT out, int mode) { return EngineCore.GetCurrentPosResult(out, mode); }
	@Implementation public static int GetDatasetNumber() { return EngineCore.GetDatasetNumber(); }
	@Implementation public static void GetAdminAreaInfo(byte[] out) { EngineCore.GetAdminAreaInfo(out); }
	@Implementation public static int getLocalizationTarget() { return EngineCore.getLocalizationTarget(); }
	@Implementation public static void getEngineVer(byte[] out) { EngineCore.getEngineVer(out); }
	@Implementation public static void getISBN(byte[] out) { EngineCore.getISBN(out); }
	@Implementation public static void getCensoringNO(byte[] out) { EngineCore.getCensoringNO(out); }
	@Implementation public static void getNaviMapNO(byte[] out) { EngineCore.getNaviMapNO(out); }
	@Implementation public static int getLanguageStatus() { return EngineCore.getLanguageStatus(); }
	@Implementation public static void setLanguageStatus(int lang) { EngineCore.setLanguageStatus(lang); }
	@Implementation public static int GetCurrentScale() { return EngineCore.GetCurrentScale(); }
	@Implementation public static void SetCurrentScale(int scale) { EngineCore.SetCurrentScale(scale); }
	@Implementation public static void SetViewMode(int viewMode, int arg) { EngineCore.SetViewMode(viewMode, arg); }
	@Implementation public static int InitEngine(String dataPath) { return EngineCore.InitEngine(dataPath); }
	@Implementation public static void SetMapCenter(byte[] ptWorld) { EngineCore.SetMapCenter(ptWorld); }
	@Implementation public static void GetMapCenter(byte[] outPtWorld) { EngineCore.GetMapCenter(outPtWorld); }
	@Implementation public static void MoveToCurrentCarPosition() { EngineCore.MoveToCurrentCarPosition(); }
	@Implementation public static void SetDisplayLanguage(int worldLangIdx) { EngineCore.SetDisplayLanguage(worldLangIdx); }
	@Implementation public static void SetMapDisplayConfig(int carIconType, int streetLabeling, int favoriteLabeling, byte[] poiLabeling, int zoomBySpeed, int interZoomLevel, int skyView) { EngineCore.SetMapDisplayConfig(carIconType, streetLabeling, favoriteLabeling, poiLabeling, zoomBySpeed, interZoomLevel, skyView); }
	@Implementation public static void SetMapColor(int night, int dayColor, int nightColor) { EngineCore.SetMapColor(night, dayColor, nightColor); }
	@Implementation public static void SetPedestrianMode(int on) { EngineCore.SetPedestrianMode(on); }
	@Implementation public static int IsPedestrianMode() { return EngineCore.IsPedestrianMode(); }
	@Implementation public static int IsRouteExist() { return EngineCore.IsRouteExist(); }
	@Implementation public static int IsSimulationMode() { return EngineCore.IsSimulationMode(); }

	// ---- EnginePoi: POI categories, emergency, POIs nearby / in a city / by name / by phone number
	@Implementation public static int getMainCategoryCount() { return EnginePoi.getMainCategoryCount(); }
	@Implementation public static void getMainKeyString(int mainIdx, byte[] outKey) { EnginePoi.getMainKeyString(mainIdx, outKey); }
	@Implementation public static int hasSubMenu(int main, int sub, int lower) { return EnginePoi.hasSubMenu(main, sub, lower); }
	@Implementation public static int getLowerCategoryCount(int main, int sub, int lower) { return EnginePoi.getLowerCategoryCount(main, sub, lower); }
	@Implementation public static void getSubKeyString(int main, int depth2, int depth3, int depth4, byte[] outKey) { EnginePoi.getSubKeyString(main, depth2, depth3, depth4, outKey); }
	@Implementation public static int getFeatID(int main, int sub, int lower, int idx, short[] outFeatId) { return EnginePoi.getFeatID(main, sub, lower, idx, outFeatId); }
	@Implementation public static int getCategoryRadiusToSearch(byte[] keyString) { return EnginePoi.getCategoryRadiusToSearch(keyString); }
	@Implementation public static int getEmergencyFeatCount(int mainCategory) { return EnginePoi.getEmergencyFeatCount(mainCategory); }
	@Implementation public static void getEmergencyFeatID(int mainCategory, int idx, short[] outFeatId) { EnginePoi.getEmergencyFeatID(mainCategory, idx, outFeatId); }
	@Implementation public static void getEmergencyKeyString(int mainCategory, byte[] outKey) { EnginePoi.getEmergencyKeyString(mainCategory, outKey); }
	@Implementation public static void getEmergencySubKeyString(int emergencyIdx, int subIdx, byte[] outKey) { EnginePoi.getEmergencySubKeyString(emergencyIdx, subIdx, outKey); }
	@Implementation public static int GetNearbyPOIList(byte[] ptCenter, int radius, int featCount, short[] featIds, byte[] outPoiInfo, int[] outCount) { return EnginePoi.GetNearbyPOIList(ptCenter, radius, featCount, featIds, outPoiInfo, outCount); }
	@Implementation public static int GetPOIInAreaIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, int featCount, short[] featIds, int[] outStart, int[] outEnd) { return EnginePoi.GetPOIInAreaIndexRange(datasetId, adminCode, areaLevel, cityIdx, featCount, featIds, outStart, outEnd); }
	@Implementation public static int GetPOIListInPOICity(int datasetId, int adminCode, int areaLevel, int cityIdx, int start, int count, byte[] outPoiInfo, int[] outCount) { return EnginePoi.GetPOIListInPOICity(datasetId, adminCode, areaLevel, cityIdx, start, count, outPoiInfo, outCount); }
	@Implementation public static void GetPOIName(short datasetId, int divisionCode, int areaLevel, int poiNameIdx, byte[] out) { EnginePoi.GetPOIName(datasetId, divisionCode, areaLevel, poiNameIdx, out); }
	@Implementation public static void GetPOIInfo(int datasetId, int adminCode, int poiIdx, byte[] out) { EnginePoi.GetPOIInfo(datasetId, adminCode, poiIdx, out); }
	@Implementation public static int getPOIActAddress(short datasetId, int divisionCode, int streetInfoIdx, byte[] outStreetName) { return EnginePoi.getPOIActAddress(datasetId, divisionCode, streetInfoIdx, outStreetName); }
	@Implementation public static int GetPOINameIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd) { return EnginePoi.GetPOINameIndexRange(datasetId, adminCode, areaLevel, cityIdx, prefix, outStart, outEnd); }
	@Implementation public static int getPOINameInMidWordResult(short datasetId, int adminCode, int areaLevel, int index, byte[] out) { return EnginePoi.getPOINameInMidWordResult(datasetId, adminCode, areaLevel, index, out); }
	@Implementation public static int getPOIInPOIMidWordName(short datasetId, int adminCode, int areaLevel, int cityIdx, int index, byte[] out, int[] outCount) { return EnginePoi.getPOIInPOIMidWordName(datasetId, adminCode, areaLevel, cityIdx, index, out, outCount); }
	@Implementation public static int GetPOIPhoneNumberIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd) { return EnginePoi.GetPOIPhoneNumberIndexRange(datasetId, adminCode, prefix, outStart, outEnd); }
	@Implementation public static int GetPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out) { return EnginePoi.GetPOIPhoneNumber(datasetId, adminCode, idx, out); }
	@Implementation public static int GetPOIListInPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out, int[] outCount) { return EnginePoi.GetPOIListInPOIPhoneNumber(datasetId, adminCode, idx, out, outCount); }

	// ---- EngineAddress: data set of a point, cities, ZIP codes, streets, house numbers, intersections, city centres, address of a point
	@Implementation public static int getAdminAreaInfoUsingCoordinate(com.quavalio.ENPOINT pt, short[] outDatasetId, int[] outAdminCode) { return EngineAddress.getAdminAreaInfoUsingCoordinate(pt, outDatasetId, outAdminCode); }
	@Implementation public static byte[] searchAdminAreaInfo(String name) { return EngineAddress.searchAdminAreaInfo(name); }
	@Implementation public static int GetCityIndexRange(int datasetId, int adminCode, byte[] prefix, int prefixLen, int[] outStart, int[] outEnd) { return EngineAddress.GetCityIndexRange(datasetId, adminCode, prefix, prefixLen, outStart, outEnd); }
	@Implementation public static void GetCityInfo(int datasetId, int adminCode, int cityIdx, byte[] outCityInfo) { EngineAddress.GetCityInfo(datasetId, adminCode, cityIdx, outCityInfo); }
	@Implementation public static int GetZipCodeIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd) { return EngineAddress.GetZipCodeIndexRange(datasetId, adminCode, prefix, outStart, outEnd); }
	@Implementation public static void GetZipCodeInfo(int datasetId, int adminCode, int idx, byte[] out) { EngineAddress.GetZipCodeInfo(datasetId, adminCode, idx, out); }
	@Implementation public static int isAvailablePostalCodePoints(int datasetId, int adminCode) { return EngineAddress.isAvailablePostalCodePoints(datasetId, adminCode); }
	@Implementation public static int GetStreetListIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd) { return EngineAddress.GetStreetListIndexRange(datasetId, adminCode, areaLevel, cityIdx, prefix, outStart, outEnd); }
	@Implementation public static void GetStreetListName(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, byte[] out) { EngineAddress.GetStreetListName(datasetId, adminCode, areaLevel, streetInfoIdx, out); }
	@Implementation public static int GetStreetName(int datasetId, int adminCode, int streetIdx, byte[] out) { return EngineAddress.GetStreetName(datasetId, adminCode, streetIdx, out); }
	@Implementation public static int GetCityCenterIndexRange(int datasetId, int adminCode, int cityIdx, byte[] name, int[] outStart, int[] outEnd) { return EngineAddress.GetCityCenterIndexRange(datasetId, adminCode, cityIdx, name, outStart, outEnd); }
	@Implementation public static int GetCityCenter(int datasetId, int adminCode, int cityIdx, int startIdx, int[] outStateId, byte[] outCenterName, byte[] outCenterPt) { return EngineAddress.GetCityCenter(datasetId, adminCode, cityIdx, startIdx, outStateId, outCenterName, outCenterPt); }
	@Implementation public static void GetDatasetAbbName(int datasetId, int adminCode, byte[] out, int outLen) { EngineAddress.GetDatasetAbbName(datasetId, adminCode, out, outLen); }
	@Implementation public static void GetDatasetName(int datasetId, int adminCode, byte[] out, int outLen) { EngineAddress.GetDatasetName(datasetId, adminCode, out, outLen); }
	@Implementation public static int SearchAddressRange(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, int cityInfoIdx, int[] outStart, int[] outEnd) { return EngineAddress.SearchAddressRange(datasetId, adminCode, areaLevel, streetInfoIdx, cityInfoIdx, outStart, outEnd); }
	@Implementation public static int SearchAddressByDatasetID(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] houseNoPrefix, byte[] outHouseInfo, int[] outCount) { return EngineAddress.SearchAddressByDatasetID(datasetId, adminCode, areaLevel, cityInfoIdx, streetInfoIdx, houseNoPrefix, outHouseInfo, outCount); }
	@Implementation public static int SearchIntersection(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] outInter, int[] outCount) { return EngineAddress.SearchIntersection(datasetId, adminCode, areaLevel, cityInfoIdx, streetInfoIdx, outInter, outCount); }
	@Implementation public static int SearchAddressUsingPointOnWorld(byte[] ptWorld, byte[] outHouseNo, byte[] outStreet, byte[] outCity, byte[] outCounty, byte[] outState, byte[] outZip, byte[] outCountry) { return EngineAddress.SearchAddressUsingPointOnWorld(ptWorld, outHouseNo, outStreet, outCity, outCounty, outState, outZip, outCountry); }

	// ---- EngineSettings: distance unit, TMC on/off, zoom at intersections, speed warning (the values the engine keeps)
	@Implementation public static void setDistanceUnit(int unit) { EngineSettings.setDistanceUnit(unit); }
	@Implementation public static void ActivateTMC(int on) { EngineSettings.ActivateTMC(on); }
	@Implementation public static void setInterzoomUsage(int on) { EngineSettings.setInterzoomUsage(on); }
	@Implementation public static void setSpeedWarningCallback(int use, int tolerance) { EngineSettings.setSpeedWarningCallback(use, tolerance); }
	// the main map's managed dialogs as the framework keeps them (ShadowActivity would create them with onCreateDialog(int),
	// dropping showDialog's Bundle, e.g. the support dialog's type, and its removeDialog would leave them on screen)
	@Implementation protected boolean showDialog(int id, android.os.Bundle args) { return org.robolectric.util.reflector.Reflector.reflector(ManagedDialogs.class, realActivity).showDialog(id, args); }
	@Implementation protected void removeDialog(int id) { org.robolectric.util.reflector.Reflector.reflector(ManagedDialogs.class, realActivity).removeDialog(id); }
	@org.robolectric.util.reflector.ForType(android.app.Activity.class)
	interface ManagedDialogs {
		@org.robolectric.util.reflector.Direct boolean showDialog(int id, android.os.Bundle args);
		@org.robolectric.util.reflector.Direct void removeDialog(int id);
	}

	// ---- EngineRoute: the router (fastest / shortest / eco through the route points), the chosen route's lengths and times
	@Implementation public static int StartRouting(byte[] ptPathList, int numOfPoints, byte[] pathFindOption) { return EngineRoute.StartRouting(ptPathList, numOfPoints, pathFindOption); }
	@Implementation public static int GetRouterStatus() { return EngineRoute.GetRouterStatus(); }
	@Implementation public static int GetProgressStatus() { return EngineRoute.GetProgressStatus(); }
	@Implementation public static void selectRouteType(int type) { EngineRoute.selectRouteType(type); }
	@Implementation public static void ClearRoute() { EngineRoute.ClearRoute(); }
	@Implementation public static int isMultiRouteExist() { return EngineRoute.isMultiRouteExist(); }
	@Implementation public static int isFastestAvailable() { return EngineRoute.isFastestAvailable(); }
	@Implementation public static int isShortestAvailable() { return EngineRoute.isShortestAvailable(); }
	@Implementation public static int isEcoRouteAvailable() { return EngineRoute.isEcoRouteAvailable(); }
	@Implementation public static void getRouteInfo(byte[] out) { EngineRoute.getRouteInfo(out); }
	@Implementation public static int getRouteNumber() { return EngineRoute.getRouteNumber(); }
	@Implementation public static void GetTotalDistanceOfHighwayAndNormal(int[] outHighway, int[] outNormal) { EngineRoute.GetTotalDistanceOfHighwayAndNormal(outHighway, outNormal); }
	@Implementation public static int GetTotalLengthOfPath() { return EngineRoute.GetTotalLengthOfPath(); }
	@Implementation public static int GetRemainLengthOfPath() { return EngineRoute.GetRemainLengthOfPath(); }
	@Implementation public static int GetTotalTimeOfPath() { return EngineRoute.GetTotalTimeOfPath(); }
	@Implementation public static int GetRemainTimeOfPath() { return EngineRoute.GetRemainTimeOfPath(); }

	// ---- EngineLabels: the custom labels (the favourites) on the map
	@Implementation public static void setCustomLabelData(byte[] data, int count) { EngineLabels.setCustomLabelData(data, count); }

	// ---- EngineGuidance: path queries over the route, manoeuvres, lanes and signposts, the route simulation
	@Implementation public static int GetPathLinkCount() { return EngineGuidance.GetPathLinkCount(); }
	@Implementation public static int GetCurrentLinkIndex() { return EngineGuidance.GetCurrentLinkIndex(); }
	@Implementation public static int GetGuidanceManeuverOfLink(int linkIdx) { return EngineGuidance.GetGuidanceManeuverOfLink(linkIdx); }
	@Implementation public static void GetDestPointOfLink(int linkIdx, int[] outX, int[] outY) { EngineGuidance.GetDestPointOfLink(linkIdx, outX, outY); }
	@Implementation public static void GetDistFromLinkStartToPoint(int linkIdx, byte[] ptWorld, int[] outDist) { EngineGuidance.GetDistFromLinkStartToPoint(linkIdx, ptWorld, outDist); }
	@Implementation public static void GetDistFromPointToLinkDest(int linkIdx, byte[] ptWorld, int[] outDist) { EngineGuidance.GetDistFromPointToLinkDest(linkIdx, ptWorld, outDist); }
	@Implementation public static void GetDegreeOf2LinksOnPath(int link1, int link2, int mode, int[] outDegree) { EngineGuidance.GetDegreeOf2LinksOnPath(link1, link2, mode, outDegree); }
	@Implementation public static void GetDegreeOfRountaboutEnter(int linkIdx, int[] outDegree) { EngineGuidance.GetDegreeOfRountaboutEnter(linkIdx, outDegree); }
	@Implementation public static void GetDegreeOfDestinationOnPath(byte[] ptWorld, int[] outDegree10) { EngineGuidance.GetDegreeOfDestinationOnPath(ptWorld, outDegree10); }
	@Implementation public static void GetDegreeOfViaPointOnPath(int[] outDegree10) { EngineGuidance.GetDegreeOfViaPointOnPath(outDegree10); }
	@Implementation public static int GetLinkLength(int linkIdx) { return EngineGuidance.GetLinkLength(linkIdx); }
	@Implementation public static int GetPathIndexOfViaPoint(int viaIdx) { return EngineGuidance.GetPathIndexOfViaPoint(viaIdx); }
	@Implementation public static int GetCurrentViaPointIndex() { return EngineGuidance.GetCurrentViaPointIndex(); }
	@Implementation public static void GetTextGuidance(int idx, byte[] out) { EngineGuidance.GetTextGuidance(idx, out); }
	@Implementation public static int IsJunctionLink(int linkIdx) { return EngineGuidance.IsJunctionLink(linkIdx); }
	@Implementation public static int IsLeftDirection(int linkIdx) { return EngineGuidance.IsLeftDirection(linkIdx); }
	@Implementation public static int IsRightDirection(int linkIdx) { return EngineGuidance.IsRightDirection(linkIdx); }
	@Implementation public static int IsRampLink(int linkIdx) { return EngineGuidance.IsRampLink(linkIdx); }
	@Implementation public static int isDriveOnLeftLink(int linkIdx) { return EngineGuidance.isDriveOnLeftLink(linkIdx); }
	@Implementation public static int GetSpeedGradeOfLink(int linkIdx, int[] outGrade) { return EngineGuidance.GetSpeedGradeOfLink(linkIdx, outGrade); }
	@Implementation public static int GetSpeedLimitOfCurrentLink() { return EngineGuidance.GetSpeedLimitOfCurrentLink(); }
	@Implementation public static int GetLaneConnectivityOfLink(int linkIdx, byte[] outLaneDirection, int[] outActiveLane, byte[] outSigns) { return EngineGuidance.GetLaneConnectivityOfLink(linkIdx, outLaneDirection, outActiveLane, outSigns); }
	@Implementation public static void StartGuidance(int a, int b) { EngineGuidance.StartGuidance(a, b); }
	@Implementation public static void SetSimulationSpeedLevel(int level) { EngineGuidance.SetSimulationSpeedLevel(level); }
	@Implementation public static int GetSimulationSpeedLevel() { return EngineGuidance.GetSimulationSpeedLevel(); }
	@Implementation public static void PauseSimulating() { EngineGuidance.PauseSimulating(); }
	@Implementation public static void ResumeSimulating() { EngineGuidance.ResumeSimulating(); }
	@Implementation public static void soundStartSimulationMode() { EngineGuidance.soundStartSimulationMode(); }
	@Implementation public static void soundEndSimulationMode() { EngineGuidance.soundEndSimulationMode(); }

	// ---- EngineDetour: the links to avoid (part of the route, the road ahead), left out by the router until removed
	@Implementation public static void setDetourPartOfRoute(byte[] payload, int len) { EngineDetour.setDetourPartOfRoute(payload, len); }
	@Implementation public static void setDetourRoadBlock(byte[] lpCurPos, int dwTotalSize) { EngineDetour.setDetourRoadBlock(lpCurPos, dwTotalSize); }
	@Implementation public static void RemoveAvoidanceLinks() { EngineDetour.RemoveAvoidanceLinks(); }

	// ---- EngineNavLink: the NAV-Link handlers that answer the head unit (address of a point)
	@Implementation public static void searchAddressByPoint(byte[] lpCurPos, int dwTotalSize) { EngineNavLink.searchAddressByPoint(lpCurPos, dwTotalSize); }
}
