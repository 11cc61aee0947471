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
}
