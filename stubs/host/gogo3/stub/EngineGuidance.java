package gogo3.stub;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.util.StringUtil;

import gogo3.stub.EngineMap.Junction;
import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineMap.Street;
import gogo3.stub.EngineRoute.Step;

/**
 * Stands in for the native engine's guidance (libennavcore2): the path queries over the chosen route, the
 * manoeuvre of each path link, the lanes and signposts of the map's J junctions, and the route simulation.
 *
 * Path link i = EngineRoute.steps().get(i) (the part of a map link driven). A link's manoeuvre is the one at its
 * end, onto link i + 1; the last link's is the destination. Manoeuvre codes, as Guidance, TextGuidanceMgr and
 * HUDManager read them: 0 none (straight on, or on along the same road), 1 / 2 left / right, 3 / 4 bear left / right,
 * 5 / 6 sharp left / right, 9 U-turn, 10 / 11 exit left / right (highway onto a ramp), 13 / 14 ramp left / right
 * (another road onto a ramp), 16 enter the roundabout, 17..26 leave it at the 1st..10th exit, 27 / 28 onto the
 * highway from the left / right (ramp onto a highway), 43 destination. By the turn's angle: up to 15° none, 45° bear,
 * 115° turn, 175° sharp, beyond a U-turn. A via point splits its link in two path links (TextGuidanceMgr puts the via
 * point in the list itself: its link's manoeuvre is the turn at the link's end, as any other's).
 * Angles in degrees x 10: a turn (GetDegreeOf2LinksOnPath) clockwise positive, i.e. right; the roundabout
 * (GetDegreeOfRountaboutEnter) from the road in to the road out counter-clockwise positive, as Guidance draws
 * it (-900: the exit at 3 o'clock). Lengths in m, each link's rounded so that they add up to GetTotalLengthOfPath.
 */
public class EngineGuidance {

	// ---------------------------------------------------------------- path queries
	static List<Step> steps() {
		return EngineRoute.steps();
	}

	private static Step step(int i) {
		List<Step> st = steps();
		return i >= 0 && i < st.size() ? st.get(i) : null;
	}

	public static int GetPathLinkCount() {
		return steps().size();
	}

	/** The link the car is on: the one the driven length (EngineRoute.travelled) ends in; -1 without a route. */
	public static int GetCurrentLinkIndex() {
		List<Step> st = steps();
		double done = EngineRoute.travelled()[0], end = 0;
		for (int i = 0; i < st.size(); i++) {
			end += st.get(i).length;
			if (done < end)
				return i;
		}
		return st.size() - 1;
	}

	public static int GetGuidanceManeuverOfLink(int i) {
		List<Step> st = steps();
		if (i < 0 || i >= st.size())
			return 0;
		if (i == st.size() - 1)
			return 43;
		Street a = st.get(i).link.street, b = st.get(i + 1).link.street;
		int deg = turn(st.get(i), st.get(i + 1)), d = Math.abs(deg), right = deg > 0 ? 1 : 0;
		if (a.roundabout && !b.roundabout)
			return 16 + Math.min(10, exitNumber(st, i));
		if (b.roundabout && !a.roundabout)
			return 16;
		if (a == b)
			return 0;
		if (b.ramp && !a.ramp)
			return (st.get(i).link.isHighway() ? 10 : 13) + right;
		if (a.ramp && st.get(i + 1).link.isHighway())
			return 27 + right;
		if (d <= 150)
			return 0;
		return d <= 450 ? 3 + right : d <= 1150 ? 1 + right : d <= 1750 ? 5 + right : 9;
	}

	/** The exit the roundabout is left by at the end of link i: the nodes passed on it where a road leads out, counted. */
	private static int exitNumber(List<Step> st, int i) {
		int n = 0;
		for (int j = i; j >= 0 && st.get(j).link.street.roundabout; j--) {
			int[] p = end(st.get(j));
			List<Link> at = EngineMap.get().nodes.get(((long) p[0] << 32) | (p[1] & 0xFFFFFFFFL));
			for (Link l : at == null ? Collections.<Link>emptyList() : at)
				if (!l.street.roundabout && (!l.street.oneWay || (l.x1 == p[0] && l.y1 == p[1]))) {
					n++;
					break;
				}
		}
		return n;
	}

	/** The point a link of the path ends at. */
	static int[] end(Step s) {
		return point(s.link, s.to);
	}

	static int[] start(Step s) {
		return point(s.link, s.from);
	}

	static int[] point(Link l, double t) {
		return new int[] { (int) Math.round(l.x1 + t * (l.x2 - l.x1)), (int) Math.round(l.y1 + t * (l.y2 - l.y1)) };
	}

	/** Driving direction on a link of the path, degrees x 10 from north, clockwise. */
	static int heading(Step s) {
		Link l = s.link;
		return s.to >= s.from ? EngineMap.heading10(l.x1, l.y1, l.x2, l.y2) : EngineMap.heading10(l.x2, l.y2, l.x1, l.y1);
	}

	/** The turn from link a to link b, degrees x 10 in (-1800, 1800], right positive. */
	static int turn(Step a, Step b) {
		int d = ((heading(b) - heading(a)) % 3600 + 3600) % 3600;
		return d > 1800 ? d - 3600 : d;
	}

	public static void GetDestPointOfLink(int i, int[] outX, int[] outY) {
		Step s = step(i);
		int[] p = s == null ? new int[2] : end(s);
		outX[0] = p[0];
		outY[0] = p[1];
	}

	/** Share (0..1) of link i driven when the car is at the point nearest to pt. */
	private static double along(Step s, byte[] ptWorld) {
		int x = StringUtil.bytesToInt(ptWorld, 0), y = StringUtil.bytesToInt(ptWorld, 4);
		int[] a = start(s), b = end(s);
		double dx = b[0] - a[0], dy = b[1] - a[1], len2 = dx * dx + dy * dy;
		return len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len2));
	}

	public static void GetDistFromLinkStartToPoint(int i, byte[] ptWorld, int[] outDist) {
		Step s = step(i);
		outDist[0] = s == null ? 0 : (int) Math.round(along(s, ptWorld) * s.length);
	}

	public static void GetDistFromPointToLinkDest(int i, byte[] ptWorld, int[] outDist) {
		Step s = step(i);
		outDist[0] = s == null ? 0 : (int) Math.round((1 - along(s, ptWorld)) * s.length);
	}

	public static void GetDegreeOf2LinksOnPath(int link1, int link2, int mode, int[] outDegree) {
		Step a = step(link1), b = step(link2);
		outDegree[0] = a == null || b == null ? 0 : turn(a, b);
	}

	public static void GetDegreeOfRountaboutEnter(int i, int[] outDegree) {
		List<Step> st = steps();
		outDegree[0] = 0;
		for (int k = i + 1; i >= 0 && k < st.size(); k++)
			if (!st.get(k).link.street.roundabout) {
				outDegree[0] = -turn(st.get(i), st.get(k));
				break;
			}
	}

	/** Side of a point off the road of link i: -900 left, 900 right, 0 on the road (within 5 m). */
	private static int side(Step s, int x, int y) {
		int[] a = start(s), b = end(s);
		byte[] pt = StringUtil.ENPOINT2Byte(x, y);
		int[] on = point(s.link, s.from + along(s, pt) * (s.to - s.from));
		if (EngineMap.meters(x, y, on[0], on[1]) < 5)
			return 0;
		return (double) (b[0] - a[0]) * (y - a[1]) - (double) (b[1] - a[1]) * (x - a[0]) > 0 ? -900 : 900;
	}

	public static void GetDegreeOfDestinationOnPath(byte[] ptWorld, int[] outDegree10) {
		List<Step> st = steps();
		outDegree10[0] = st.isEmpty() ? 0 : side(st.get(st.size() - 1), StringUtil.bytesToInt(ptWorld, 0), StringUtil.bytesToInt(ptWorld, 4));
	}

	public static void GetDegreeOfViaPointOnPath(int[] outDegree10) {
		int via = GetCurrentViaPointIndex(), i = GetPathIndexOfViaPoint(via);
		int[] p = i < 0 ? null : EngineMap.get().routePoints.get(via + 1);
		outDegree10[0] = p == null ? 0 : side(steps().get(i), p[0], p[1]);
	}

	/** Length of link i; asked for one past the last link, the last link's. */
	public static int GetLinkLength(int i) {
		List<Step> st = steps();
		if (st.isEmpty() || i < 0)
			return 0;
		i = Math.min(i, st.size() - 1);
		double before = 0;
		for (int k = 0; k < i; k++)
			before += st.get(k).length;
		return (int) Math.round(before + st.get(i).length) - (int) Math.round(before);
	}

	/** The link the via point viaIdx (0 = the first) lies at the end of, -1 if none. */
	public static int GetPathIndexOfViaPoint(int viaIdx) {
		List<Step> st = steps();
		for (int i = 0; i < st.size() - 1; i++)
			if (st.get(i).point == viaIdx + 1)
				return i;
		return -1;
	}

	/** The via point ahead: the number of via points already passed. */
	public static int GetCurrentViaPointIndex() {
		int cur = GetCurrentLinkIndex(), n = 0;
		while (GetPathIndexOfViaPoint(n) >= 0 && GetPathIndexOfViaPoint(n) < cur)
			n++;
		return n;
	}

	/** The road the manoeuvre at the end of link i leads onto (UTF-8, zero-terminated); "" for the last link. */
	public static void GetTextGuidance(int i, byte[] out) {
		Step next = step(i + 1);
		EngineBuffers.putString(out, next == null ? "" : next.link.street.name);
	}

	/** 1 when the link ends at a node where more than two links meet. */
	public static int IsJunctionLink(int i) {
		Step s = step(i);
		if (s == null)
			return 0;
		int[] p = end(s);
		List<Link> at = EngineMap.get().nodes.get(((long) p[0] << 32) | (p[1] & 0xFFFFFFFFL));
		return at != null && at.size() > 2 ? 1 : 0;
	}

	public static int IsLeftDirection(int i) {
		Step a = step(i), b = step(i + 1);
		return a != null && b != null && turn(a, b) < -150 ? 1 : 0;
	}

	public static int IsRightDirection(int i) {
		Step a = step(i), b = step(i + 1);
		return a != null && b != null && turn(a, b) > 150 ? 1 : 0;
	}

	public static int IsRampLink(int i) {
		Step s = step(i);
		return s != null && s.link.street.ramp ? 1 : 0;
	}

	/** The map's roads (China) are all driven on the right. */
	public static int isDriveOnLeftLink(int i) {
		return 0;
	}

	/**
	 * Speed grade of link i, as the map's speed categories: 0 above 130 km/h, 1 above 100, 2 above 90, 3 above 70,
	 * 4 above 50, 5 above 30, 6 above 10, 7 slower. 0 = answered.
	 */
	public static int GetSpeedGradeOfLink(int i, int[] outGrade) {
		Step s = step(i);
		if (s == null)
			return -1;
		int v = s.link.street.speed;
		outGrade[0] = v > 130 ? 0 : v > 100 ? 1 : v > 90 ? 2 : v > 70 ? 3 : v > 50 ? 4 : v > 30 ? 5 : v > 10 ? 6 : 7;
		return 0;
	}

	/** km/h of the road the car is on (the road's speed), 0 without a route. */
	public static int GetSpeedLimitOfCurrentLink() {
		Step s = step(GetCurrentLinkIndex());
		return s == null ? 0 : s.link.street.speed;
	}

	// ---------------------------------------------------------------- lanes and signposts
	/**
	 * Lanes and signposts at the end of link i, from the map's J junction there for this road in and out.
	 * outLane: a LANEDIRECTION (56 bytes: link id, lane count, data set id, 16 lane types, each its arrows << 2, 16 attributes; the
	 * arrows as bits: 1 straight, 4 right, 16 U-turn, 64 left). outActiveLane: per lane the arrow taken, 0 on a lane
	 * not for the road out. outSigns: LANECONNECTIVITYSIGN records (700 bytes each), one for each run of lanes side by
	 * side that do (exit number, route number, signed street and place) or do not (the road in's name) lead to the
	 * road out. Returns the number of signs; 0 and no lanes where the map has no junction.
	 */
	public static int GetLaneConnectivityOfLink(int i, byte[] outLane, int[] outActiveLane, byte[] outSigns) {
		Arrays.fill(outLane, (byte) 0);
		Arrays.fill(outActiveLane, 0);
		Step a = step(i), b = step(i + 1);
		Junction j = null;
		for (Junction k : EngineMap.get().junctions)
			if (a != null && b != null && k.from == a.link.street && k.to == b.link.street && k.x == end(a)[0] && k.y == end(a)[1])
				j = k;
		if (j == null)
			return 0;
		int deg = turn(a, b), taken = deg < -150 ? 64 : deg > 150 ? 4 : 1;
		int dataset = a.link.street.city == null ? 0 : a.link.street.city.dataset.id;
		EngineBuffers.putInt(outLane, 0, a.link.id);
		EngineBuffers.putShort(outLane, 4, j.lanes.length);
		EngineBuffers.putShort(outLane, 6, dataset);
		int signs = 0;
		for (int lane = 0; lane < j.lanes.length; lane++) {
			int arrows = 0;
			for (char c : j.lanes[lane].toCharArray())
				arrows |= c == 'L' ? 64 : c == 'S' ? 1 : c == 'R' ? 4 : c == 'U' ? 16 : 0;
			EngineBuffers.putShort(outLane, 8 + lane * 2, arrows << 2);
			if (j.active[lane])
				outActiveLane[lane] = (arrows & taken) != 0 ? taken : Integer.lowestOneBit(arrows);
			if (lane == 0 || j.active[lane] != j.active[lane - 1]) {
				int o = signs++ * 700;
				EngineBuffers.putInt(outSigns, o, a.link.id);
				EngineBuffers.putShort(outSigns, o + 4, dataset == 0 ? 0 : EngineMap.get().dataset(dataset).countryCode);
				EngineBuffers.putShort(outSigns, o + 6, dataset);
				EngineBuffers.putShort(outSigns, o + 8, lane);
				EngineBuffers.putShort(outSigns, o + 12, 1);
				EngineBuffers.putShort(outSigns, o + 14, j.active[lane] ? 1 : 0);
				EngineBuffers.putInt(outSigns, o + 20, (j.active[lane] ? b : a).link.id);
				EngineBuffers.putString(outSigns, o + 28, 32, j.active[lane] ? j.exitNumber : "");
				EngineBuffers.putString(outSigns, o + 60, 192, j.active[lane] ? j.routeNumber : "");
				EngineBuffers.putString(outSigns, o + 252, 192, j.active[lane] ? j.signStreet : j.from.name);
				EngineBuffers.putString(outSigns, o + 444, 128, j.active[lane] ? j.signPlace : "");
			}
			EngineBuffers.putShort(outSigns, (signs - 1) * 700 + 10, lane);
		}
		return signs;
	}

	// ---------------------------------------------------------------- simulation
	/** A simulated drive along the route: the length driven, moved on by the main looper's clock every STEP_MS. */
	private static class Drive implements Runnable {
		EngineMap map;
		int level;				// SetSimulationSpeedLevel: 5 = at the roads' speeds, 10 twice as fast, ...
		boolean paused, speaking;
		double done;			// m
		long at;				// SystemClock.uptimeMillis() of the last move
		final Handler handler = new Handler(Looper.getMainLooper());

		/** The link the length driven ends in. */
		int link(List<Step> st) {
			double end = 0;
			for (int i = 0; i < st.size(); i++)
				if (done < (end += st.get(i).length))
					return i;
			return st.size() - 1;
		}

		public void run() {
			List<Step> st = steps();
			if (map.simulation == 0 || st.isEmpty()) {
				map.simulation = 0;
				return;
			}
			long now = SystemClock.uptimeMillis();
			int speed = paused || speaking ? 0 : st.get(link(st)).link.street.speed * level / 5;
			done = Math.min(done + speed / 3.6 * (now - at) / 1000, EngineRoute.GetTotalLengthOfPath());
			at = now;
			int k = link(st);
			double before = 0;
			for (int i = 0; i < k; i++)
				before += st.get(i).length;
			Step s = st.get(k);
			double t = s.length == 0 ? 1 : Math.min(1, (done - before) / s.length);
			int[] p = point(s.link, s.from + t * (s.to - s.from));
			map.carX = p[0];
			map.carY = p[1];
			map.carHeading10 = heading(s);
			map.carSpeed = speed;
			map.updatedTick++;
			handler.postDelayed(this, STEP_MS);
		}
	}

	private static final long STEP_MS = 200;
	private static Drive drive;

	private static synchronized Drive drive() {
		EngineMap m = EngineMap.get();
		if (drive == null || drive.map != m) {
			drive = new Drive();
			drive.map = m;
		}
		return drive;
	}

	/** simulation 1: the car is driven along the route from its start; 0: it follows the positioning again. */
	public static void StartGuidance(int simulation, int b) {
		Drive d = drive();
		d.handler.removeCallbacks(d);
		d.map.simulation = simulation == 1 && !steps().isEmpty() ? 1 : 0;
		if (d.map.simulation == 1) {
			d.done = 0;
			d.paused = d.speaking = false;
			d.at = SystemClock.uptimeMillis();
			d.run();
		}
	}

	public static void SetSimulationSpeedLevel(int level) {
		drive().level = level;
	}

	public static int GetSimulationSpeedLevel() {
		return drive().level;
	}

	public static void PauseSimulating() {
		drive().paused = true;
	}

	public static void ResumeSimulating() {
		drive().paused = false;
	}

	/** A voice prompt started: the simulated car waits until it ended. */
	public static void soundStartSimulationMode() {
		drive().speaking = true;
	}

	public static void soundEndSimulationMode() {
		drive().speaking = false;
	}
}
