package gogo3.stub;

/**
 * Stands in for the native engine's setters that the settings screens and EnNavCore2Activity.applyConfig call
 * (distance unit, TMC on/off, zoom at intersections, speed warning): the engine keeps each value in EngineMap's
 * state, where the other answers and the tests read it.
 */
public class EngineSettings {

	public static void setDistanceUnit(int unit) {
		EngineMap.get().distanceUnit = unit;
	}

	public static void ActivateTMC(int on) {
		EngineMap.get().tmc = on;
	}

	public static void setInterzoomUsage(int on) {
		EngineMap.get().interZoom = on;
	}

	public static void setSpeedWarningCallback(int use, int tolerance) {
		EngineMap.get().speedWarning = new int[] { use, tolerance };
	}
}
