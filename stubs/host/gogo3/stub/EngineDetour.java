package gogo3.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.util.StringUtil;

import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineRoute.Step;

/**
 * Stands in for the native engine's detours (libennavcore2): the links to avoid, which the router (EngineRoute)
 * leaves out until RemoveAvoidanceLinks. The app then calculates the route again (isDetour on the main map).
 *   setDetourPartOfRoute  [count][item...] (ints): items of the route's instruction list as TextGuidanceMgr builds it
 *                         from the path queries (EngineGuidance), destination first, departure last; an item's part
 *                         is the road its manoeuvre leads onto, up to the next manoeuvre.
 *   setDetourRoadBlock    [metres] (int): the route's links within that distance ahead of the car.
 */
public class EngineDetour {

	private static EngineMap owner;
	private static final Set<Link> avoided = new HashSet<Link>();

	/** The avoided links of this engine (a new application starts with none). */
	private static synchronized Set<Link> avoided() {
		if (owner != EngineMap.get()) {
			owner = EngineMap.get();
			avoided.clear();
		}
		return avoided;
	}

	public static boolean avoids(Link l) {
		return avoided().contains(l);
	}

	public static void RemoveAvoidanceLinks() {
		avoided().clear();
	}

	public static void setDetourPartOfRoute(byte[] payload, int len) {
		List<Integer> items = items();
		List<Step> steps = EngineRoute.steps();
		for (int k = 0; k < StringUtil.bytesToInt(payload, 0); k++) {
			int i = items.size() - 1 - StringUtil.bytesToInt(payload, 4 + 4 * k);	// the list is destination first
			if (i < 0 || i + 1 >= items.size())
				continue;
			for (int s = items.get(i) + 1; s <= items.get(i + 1); s++)
				avoided().add(steps.get(s).link);
		}
	}

	/** The path link of each instruction, departure (-1) first, as TextGuidanceMgr.initializeData lists them. */
	private static List<Integer> items() {
		List<Integer> items = new ArrayList<Integer>();
		items.add(-1);
		int vias = Math.max(0, EngineMap.get().routePoints.size() - 2);
		for (int i = 0; i < EngineGuidance.GetPathLinkCount(); i++) {
			for (int j = 0; j < vias; j++)
				if (EngineGuidance.GetPathIndexOfViaPoint(j) == i)
					items.add(i);
			if (EngineGuidance.GetGuidanceManeuverOfLink(i) != 0)
				items.add(i);
		}
		return items;
	}

	public static void setDetourRoadBlock(byte[] lpCurPos, int dwTotalSize) {
		double from = EngineRoute.travelled()[0], to = from + StringUtil.bytesToInt(lpCurPos, 0), at = 0;
		for (Step s : EngineRoute.steps()) {
			if (at < to && at + s.length > from)
				avoided().add(s.link);
			at += s.length;
		}
	}
}
