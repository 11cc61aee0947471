package gogo3.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import com.quavalio.PATHFIND_OPTION;
import com.util.StringUtil;

import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineMap.Match;

/**
 * Stands in for the native engine's router (libennavcore2): StartRouting finds, through the route points, the
 * fastest (least time at the roads' speeds), the shortest (least length) and the eco route (least fuel: litres per
 * 100 km = 3 + 300 / v + v² / 2000 at the road's speed v, least around 65 km/h) over EngineMap's links, one-ways
 * kept, highways (class 1-2) and toll roads left out when the options say so, and the links EngineDetour avoids (not
 * on the links the points lie on).
 * Each point is matched to its nearest link. The router takes ROUTING_MS, its progress shown by GetProgressStatus.
 *
 * The route state, for the guidance stand-ins:
 *   EngineMap.routePoints  the points routed through, {x, y}: the start (the car or the departure), the via points,
 *                          the destination, as StartRouting got them; empty when there is no route.
 *   EngineMap.route        the links of the chosen route in driving order, one entry per step (a link is listed again
 *                          when a point lies on it); IsRouteExist (EngineCore) = route not empty.
 *   EngineRoute.steps()    the same steps (steps().get(i).link == route.get(i)): from / to = the part of the link driven,
 *                          0..1 from its (x1, y1) to its (x2, y2) (to < from: driven from x2,y2 towards x1,y1); length in
 *                          m, time in s; point = the index in routePoints of the point the step ends at, else -1.
 *   EngineRoute.travelled() {m, s} driven so far: the car's place projected on the nearest step of the route, so
 *                          GetRemainLengthOfPath / GetRemainTimeOfPath follow the car (GPS or simulation).
 *   selectRouteType(type)  1 fastest, 2 shortest, 3 eco: that route becomes the chosen one (StartRouting chooses the
 *                          options' type); ClearRoute drops every route; getRouteNumber counts the routings started.
 */
public class EngineRoute {

	public static final int ROUTING_MS = 500;

	public static class Step {
		public Link link;
		public double from, to, length, time;
		public int point = -1;
	}

	static class Route {
		final List<Step> steps = new ArrayList<Step>();
		double length, time, highway;
	}

	/** The router's state: that of one engine (EngineMap), a new one with a new application. */
	private static class State {
		EngineMap map;
		Route[] routes = new Route[4];	// by type 1..3, null = none found
		int selected, routeNumber;
		long startedAt;
	}

	private static State state;

	private static synchronized State state() {
		EngineMap m = EngineMap.get();
		if (state == null || state.map != m) {
			state = new State();
			state.map = m;
		}
		return state;
	}

	// ---------------------------------------------------------------- routing
	/** ptPathList: ENPOINT[numOfPoints]; pathFindOption: PATHFIND_OPTION (48 bytes). 0 = started. */
	public static int StartRouting(byte[] ptPathList, int numOfPoints, byte[] pathFindOption) {
		if (numOfPoints < 2)
			return -1;
		State s = state();
		PATHFIND_OPTION opt = StringUtil.Bytes2PATHFIND_OPTION(pathFindOption);
		s.map.routePoints.clear();
		for (int i = 0; i < numOfPoints; i++)
			s.map.routePoints.add(new int[] { StringUtil.bytesToInt(ptPathList, i * 8), StringUtil.bytesToInt(ptPathList, i * 8 + 4) });
		for (int type = 1; type <= 3; type++)
			s.routes[type] = route(s.map, type, opt);
		s.routeNumber++;
		s.startedAt = System.currentTimeMillis();
		selectRouteType(opt.isShortest != 0 ? 2 : opt.isEcoRouting != 0 ? 3 : 1);
		return 0;
	}

	/** 1 while routing, 2 when finished. */
	public static int GetRouterStatus() {
		return System.currentTimeMillis() - state().startedAt < ROUTING_MS ? 1 : 2;
	}

	public static int GetProgressStatus() {
		return (int) Math.min(100, (System.currentTimeMillis() - state().startedAt) * 100 / ROUTING_MS);
	}

	public static void selectRouteType(int type) {
		State s = state();
		s.selected = type;
		s.map.route.clear();
		if (s.routes[type] != null)
			for (Step st : s.routes[type].steps)
				s.map.route.add(st.link);
	}

	public static void ClearRoute() {
		State s = state();
		s.routes = new Route[4];
		s.selected = 0;
		s.map.route.clear();
		s.map.routePoints.clear();
	}

	/** A choice to offer: the three types found, and not all the same route. */
	public static int isMultiRouteExist() {
		Route[] r = state().routes;
		return r[1] != null && r[2] != null && r[3] != null && !(same(r[1], r[2]) && same(r[1], r[3])) ? 1 : 0;
	}

	public static int isFastestAvailable() {
		return state().routes[1] != null ? 1 : 0;
	}

	public static int isShortestAvailable() {
		return state().routes[2] != null ? 1 : 0;
	}

	public static int isEcoRouteAvailable() {
		return state().routes[3] != null ? 1 : 0;
	}

	/** Length (m) and time (s) of the fastest, shortest and eco route: 6 ints. */
	public static void getRouteInfo(byte[] out) {
		Route[] r = state().routes;
		for (int type = 1; type <= 3; type++) {
			EngineBuffers.putInt(out, (type - 1) * 8, r[type] == null ? 0 : (int) Math.round(r[type].length));
			EngineBuffers.putInt(out, (type - 1) * 8 + 4, r[type] == null ? 0 : (int) Math.round(r[type].time));
		}
	}

	public static int getRouteNumber() {
		return state().routeNumber;
	}

	// ---------------------------------------------------------------- the chosen route
	public static List<Step> steps() {
		Route r = chosen();
		return r == null ? Collections.<Step>emptyList() : r.steps;
	}

	private static Route chosen() {
		State s = state();
		return s.map.route.isEmpty() ? null : s.routes[s.selected];
	}

	public static void GetTotalDistanceOfHighwayAndNormal(int[] outHighway, int[] outNormal) {
		Route r = chosen();
		outHighway[0] = r == null ? 0 : (int) Math.round(r.highway);
		outNormal[0] = r == null ? 0 : (int) Math.round(r.length) - outHighway[0];
	}

	public static int GetTotalLengthOfPath() {
		Route r = chosen();
		return r == null ? 0 : (int) Math.round(r.length);
	}

	public static int GetTotalTimeOfPath() {
		Route r = chosen();
		return r == null ? 0 : (int) Math.round(r.time);
	}

	public static int GetRemainLengthOfPath() {
		return Math.max(0, GetTotalLengthOfPath() - (int) Math.round(travelled()[0]));
	}

	public static int GetRemainTimeOfPath() {
		return Math.max(0, GetTotalTimeOfPath() - (int) Math.round(travelled()[1]));
	}

	/** {m, s} of the route behind the car: up to the car's place projected on the nearest step. */
	public static double[] travelled() {
		EngineMap m = EngineMap.get();
		double best = Double.MAX_VALUE, len = 0, time = 0, doneLen = 0, doneTime = 0;
		for (Step st : steps()) {
			Link l = st.link;
			double ax = l.x1 + st.from * (l.x2 - l.x1), ay = l.y1 + st.from * (l.y2 - l.y1);
			double bx = l.x1 + st.to * (l.x2 - l.x1), by = l.y1 + st.to * (l.y2 - l.y1);
			double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
			double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((m.carX - ax) * dx + (m.carY - ay) * dy) / len2));
			int d = EngineMap.meters(m.carX, m.carY, (int) Math.round(ax + t * dx), (int) Math.round(ay + t * dy));
			if (d < best) {
				best = d;
				len = doneLen + t * st.length;
				time = doneTime + t * st.time;
			}
			doneLen += st.length;
			doneTime += st.time;
		}
		return new double[] { len, time };
	}

	// ---------------------------------------------------------------- the search
	/** Litres per km at v km/h. */
	static double fuelPerKm(int v) {
		return (3 + 300.0 / v + v * v / 2000.0) / 100;
	}

	private static double cost(Link l, int type) {
		return type == 1 ? l.length / (l.street.speed / 3.6) : type == 2 ? l.length : l.length / 1000.0 * fuelPerKm(l.street.speed);
	}

	private static Step step(Link l, double from, double to) {
		Step s = new Step();
		s.link = l;
		s.from = from;
		s.to = to;
		s.length = Math.abs(to - from) * l.length;
		s.time = s.length / (l.street.speed / 3.6);
		return s;
	}

	private static long key(int x, int y) {
		return ((long) x << 32) | (y & 0xFFFFFFFFL);
	}

	/** The route of one type through all the points, null when a leg has none. */
	private static Route route(EngineMap m, int type, PATHFIND_OPTION opt) {
		Route r = new Route();
		for (int i = 0; i + 1 < m.routePoints.size(); i++) {
			int[] a = m.routePoints.get(i), b = m.routePoints.get(i + 1);
			List<Step> leg = leg(m, m.nearest(a[0], a[1]), m.nearest(b[0], b[1]), type, opt);
			if (leg == null)
				return null;
			leg.get(leg.size() - 1).point = i + 1;
			r.steps.addAll(leg);
		}
		for (Step s : r.steps) {
			r.length += s.length;
			r.time += s.time;
			if (s.link.isHighway())
				r.highway += s.length;
		}
		return r;
	}

	/** Least-cost steps from a to b (Dijkstra over the nodes), null when b cannot be reached. */
	private static List<Step> leg(EngineMap m, Match a, Match b, int type, PATHFIND_OPTION opt) {
		final Map<Long, Double> dist = new HashMap<Long, Double>();
		Map<Long, Step> arrive = new HashMap<Long, Step>();		// the step that reached a node
		Map<Long, Long> prev = new HashMap<Long, Long>();
		PriorityQueue<Long> queue = new PriorityQueue<Long>((p, q) -> Double.compare(dist.get(p), dist.get(q)));

		double bestCost = Double.MAX_VALUE;
		Long bestNode = null;
		Step last = null;
		if (a.link == b.link && (b.t >= a.t || !a.link.street.oneWay)) {
			bestCost = Math.abs(b.t - a.t) * cost(a.link, type);
			last = step(a.link, a.t, b.t);
		}
		seed(dist, arrive, queue, key(a.link.x2, a.link.y2), (1 - a.t) * cost(a.link, type), step(a.link, a.t, 1));
		if (!a.link.street.oneWay)
			seed(dist, arrive, queue, key(a.link.x1, a.link.y1), a.t * cost(a.link, type), step(a.link, a.t, 0));

		while (!queue.isEmpty()) {
			Long u = queue.poll();
			double du = dist.get(u);
			if (du >= bestCost)
				break;
			int ux = (int) (u >> 32), uy = (int) (long) u;
			// the end: on b's link to b's point
			if (key(b.link.x1, b.link.y1) == u && du + b.t * cost(b.link, type) < bestCost) {
				bestCost = du + b.t * cost(b.link, type);
				bestNode = u;
				last = step(b.link, 0, b.t);
			}
			if (key(b.link.x2, b.link.y2) == u && !b.link.street.oneWay && du + (1 - b.t) * cost(b.link, type) < bestCost) {
				bestCost = du + (1 - b.t) * cost(b.link, type);
				bestNode = u;
				last = step(b.link, 1, b.t);
			}
			for (Link l : m.linksAt(ux, uy)) {
				if ((opt.isAvoidHighways != 0 && l.isHighway()) || (opt.isAvoidTollRoads != 0 && l.street.toll) || EngineDetour.avoids(l))
					continue;
				boolean forward = l.x1 == ux && l.y1 == uy;
				if (!forward && l.street.oneWay)
					continue;
				long v = forward ? key(l.x2, l.y2) : key(l.x1, l.y1);
				double dv = du + cost(l, type);
				if (v != u && (!dist.containsKey(v) || dv < dist.get(v))) {
					queue.remove(v);
					dist.put(v, dv);
					arrive.put(v, step(l, forward ? 0 : 1, forward ? 1 : 0));
					prev.put(v, u);
					queue.add(v);
				}
			}
		}
		if (last == null)
			return null;
		List<Step> steps = new ArrayList<Step>();
		steps.add(last);
		for (Long n = bestNode; n != null; n = prev.get(n))
			steps.add(0, arrive.get(n));
		return steps;
	}

	private static void seed(Map<Long, Double> dist, Map<Long, Step> arrive, PriorityQueue<Long> queue, long node, double cost, Step s) {
		if (dist.containsKey(node) && dist.get(node) <= cost)
			return;
		queue.remove(node);
		dist.put(node, cost);
		arrive.put(node, s);
		queue.add(node);
	}

	private static boolean same(Route p, Route q) {
		if (p.steps.size() != q.steps.size())
			return false;
		for (int i = 0; i < p.steps.size(); i++)
			if (p.steps.get(i).link != q.steps.get(i).link)
				return false;
		return true;
	}
}
