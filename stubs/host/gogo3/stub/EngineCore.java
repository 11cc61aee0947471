package gogo3.stub;

import java.io.File;

import com.quavalio.ENPOINT;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.POSITIONING_SOURCE;
import com.quavalio.UID;
import com.util.StringUtil;

import gogo3.stub.EngineMap.Match;

/**
 * Stands in for the native engine's core calls that the start rests on: the current position (positioning
 * source in, map-matched result out), the data sets, the versions, and the display values the app sets and
 * reads back.
 */
public class EngineCore {

	/** Opens the installed map: the map file a finished download leaves in dataPath/map/. 0 = OK. */
	public static int InitEngine(String dataPath) {
		if (!new File(dataPath, "map/" + EngineMap.FILE).isFile())
			return -1;
		EngineMap.get().dataPath = dataPath;
		return 0;
	}

	/** Takes the app's POSITIONING_SOURCE: a fix (reliability above 0) moves the car, unless simulating. */
	public static void UpdatePositioningSource(byte[] posSource) {
		EngineMap m = EngineMap.get();
		POSITIONING_SOURCE ps = StringUtil.bytes2POSITIONING_SOURCE(posSource, 0);
		m.positioningSource = posSource.clone();
		m.updatedTick = ps.ulUpdatedTick;
		if (ps.lReliability > 0 && m.simulation == 0 && (ps.ptLocation.x != 0 || ps.ptLocation.y != 0)) {
			if (ps.lSpeed > 0)
				m.carHeading10 = ps.lCourseDeg10;
			m.carX = ps.ptLocation.x;
			m.carY = ps.ptLocation.y;
			m.carSpeed = ps.lSpeed;
		}
	}

	/** The positioning source as the engine holds it: the last one sent, at the car's place. */
	public static void GetCurrentPosSource(byte[] out) {
		EngineMap m = EngineMap.get();
		POSITIONING_SOURCE ps = m.positioningSource == null ? new POSITIONING_SOURCE()
				: StringUtil.bytes2POSITIONING_SOURCE(m.positioningSource, 0);
		if (m.positioningSource == null)
			ps.lReliability = 100;
		ps.ptLocation = new ENPOINT(m.carX, m.carY);
		ps.lCourseDeg10 = m.carHeading10;
		ps.lSpeed = m.carSpeed;
		System.arraycopy(StringUtil.POSITIONING_SOURCE2bytes(ps), 0, out, 0, EngineBuffers.sizeof(16));
	}

	/** The car matched to the nearest link: its point, the link's ends and id, the heading. */
	public static int GetCurrentPosResult(POSITIONING_RESULT out, int mode) {
		EngineMap m = EngineMap.get();
		Match match = m.nearest(m.carX, m.carY);
		byte[] fuid = new byte[EngineBuffers.sizeof(10)];
		EngineBuffers.enfuid(fuid, 0, match.link);
		out.ulUpdatedTick = m.updatedTick;
		out.uid = new UID();
		out.uid.enfuid = StringUtil.bytes2ENFUID(fuid);
		out.uid.slinkuid = match.link.id;
		out.ptResult = new ENPOINT(m.carX, m.carY);
		out.ptNearest = new ENPOINT(match.x, match.y);
		out.ptMatchedLine[0] = new ENPOINT(match.link.x1, match.link.y1);
		out.ptMatchedLine[1] = new ENPOINT(match.link.x2, match.link.y2);
		out.lHeadingWorldDeg10 = m.carHeading10;
		return 0;
	}

	public static int GetDatasetNumber() {
		return EngineMap.get().datasets.size();
	}

	/** Every data set's admin-area record, in the map's order. */
	public static void GetAdminAreaInfo(byte[] out) {
		EngineMap m = EngineMap.get();
		for (int i = 0; i < m.datasets.size(); i++)
			EngineBuffers.adminArea(out, i * EngineBuffers.sizeof(26), m.datasets.get(i));
	}

	public static int getLocalizationTarget() {
		return Integer.parseInt(EngineMap.get().value("localization"));
	}

	public static void getEngineVer(byte[] out) {
		EngineBuffers.putString(out, EngineMap.get().value("engine"));
	}

	public static void getISBN(byte[] out) {
		EngineBuffers.putString(out, EngineMap.get().value("isbn"));
	}

	public static void getCensoringNO(byte[] out) {
		EngineBuffers.putString(out, EngineMap.get().value("censoring"));
	}

	public static void getNaviMapNO(byte[] out) {
		EngineBuffers.putString(out, EngineMap.get().value("mapno"));
	}

	public static int getLanguageStatus() {
		return EngineMap.get().language;
	}

	public static void setLanguageStatus(int lang) {
		EngineMap.get().language = lang;
	}

	public static int GetCurrentScale() {
		return EngineMap.get().scale;
	}

	public static void SetCurrentScale(int scale) {
		EngineMap.get().scale = scale;
	}

	public static void SetViewMode(int viewMode, int arg) {
		EngineMap m = EngineMap.get();
		m.viewMode = viewMode;
		m.viewArg = arg;
	}

	public static void SetMapCenter(byte[] ptWorld) {
		EngineMap m = EngineMap.get();
		m.mapCenterX = StringUtil.bytesToInt(ptWorld, 0);
		m.mapCenterY = StringUtil.bytesToInt(ptWorld, 4);
	}

	public static void GetMapCenter(byte[] outPtWorld) {
		EngineMap m = EngineMap.get();
		EngineBuffers.putPoint(outPtWorld, 0, m.mapCenterX, m.mapCenterY);
	}

	public static void MoveToCurrentCarPosition() {
		EngineMap m = EngineMap.get();
		m.mapCenterX = m.carX;
		m.mapCenterY = m.carY;
	}

	public static void SetDisplayLanguage(int worldLangIdx) {
		EngineMap.get().displayLanguage = worldLangIdx;
	}

	public static void SetMapDisplayConfig(int carIconType, int streetLabeling, int favoriteLabeling, byte[] poiLabeling, int zoomBySpeed, int interZoomLevel, int skyView) {
		EngineMap m = EngineMap.get();
		m.mapDisplay = new int[] { carIconType, streetLabeling, favoriteLabeling, zoomBySpeed, interZoomLevel, skyView };
		m.poiLabeling = poiLabeling == null ? null : poiLabeling.clone();
	}

	public static void SetMapColor(int night, int dayColor, int nightColor) {
		EngineMap.get().mapColor = new int[] { night, dayColor, nightColor };
	}

	public static void SetPedestrianMode(int on) {
		EngineMap.get().pedestrian = on;
	}

	public static int IsPedestrianMode() {
		return EngineMap.get().pedestrian;
	}

	public static int IsRouteExist() {
		return EngineMap.get().route.isEmpty() ? 0 : 1;
	}

	public static int IsSimulationMode() {
		return EngineMap.get().simulation;
	}
}
