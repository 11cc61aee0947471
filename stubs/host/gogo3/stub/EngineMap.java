package gogo3.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the native navigation engine's map and state (libennavcore2): the model read from
 * stubs/data/map.txt, and the state the engine keeps (car, route, display values). Every part of the
 * engine stand-in answers from here: EngineMap.get().
 *
 * map.txt is UTF-8 text, one record a line, fields separated by '|'; '#' starts a comment line.
 * A point is "x,y", the engine's integers (longitude and latitude in degrees x 100000).
 *   V|key|value                      a value the engine reports (localization, engine, isbn, censoring, mapno, mapversion)
 *   D|id|admin code|abbr|country code|country|name
 *                                    a data set (province); the order of the D lines is GetAdminAreaInfo's order
 *   C|dataset abbr|name|county|centre point|ZIP codes (space separated)
 *   S|city (- for none)|name|class|speed km/h|flags|points (space separated)|house ranges
 *                                    a road: one link per segment between two points. class 1 motorway,
 *                                    2 expressway, 3 arterial, 4 collector, 5 local; flags (space separated, - for
 *                                    none): oneway (only in the order of the points), roundabout, ramp, toll.
 *                                    House ranges: one "from-to" per segment (numbers spread evenly from the
 *                                    segment's first point to its last), or "-" for a segment, or for the road.
 *                                    Roads meet where they share a point (intersections, routing nodes).
 *   J|point|road in|road out|exit number|route number|signed street|signed place|lanes
 *                                    a signposted junction; lanes left to right, each a set of arrows
 *                                    L S R U, '*' marks the lanes for the road out; '-' = empty field
 *   CAR|point|heading               the car at start; heading in degrees x 10, 0 = north, clockwise
 *   K|main key|sub key|feature id    POI category tree (sub key - : a main category without sub-categories)
 *   E|key|sub key|feature id         emergency categories, in the order of the app's emergency list
 *   R|key|metres                     search radius of a category key
 *   P|name|feature id|city|road|house number|phone
 *                                    a POI; its point is the house number's point on the road
 *   I|location table|road|segment|SF level|primary type|secondary type|delay s|text
 *                                    a TMC incident on that road's link
 *
 * Indexes as the engine gives them: cities of a data set sorted by name (City.index); roads of a data set
 * sorted by city then name (Street.index, one range per city); ZIP codes of a data set sorted; POIs of a data
 * set sorted by name (Poi.index) and by phone (Dataset.poisByPhone); links numbered over the whole map.
 * The state belongs to one process: a new Application (a new Robolectric test) starts from a fresh state.
 */
public class EngineMap {

	public static class Dataset {
		public int id, adminCode, countryCode;
		public String abbr, country, name;
		public final List<City> cities = new ArrayList<City>();
		public final List<Street> streets = new ArrayList<Street>();
		public final List<Zip> zips = new ArrayList<Zip>();
		public final List<Poi> pois = new ArrayList<Poi>();
		public final List<Poi> poisByPhone = new ArrayList<Poi>();
	}

	public static class City {
		public Dataset dataset;
		public int index, x, y;
		public String name, county;
		public final List<String> zipCodes = new ArrayList<String>();
		public final List<Street> streets = new ArrayList<Street>();
	}

	public static class Zip {
		public String code;
		public City city;
	}

	public static class Street {
		public City city;			// null for a road between cities
		public int index = -1;		// in its data set
		public String name;
		public int roadClass, speed;
		public boolean oneWay, roundabout, ramp, toll;
		public int[] xs, ys;
		public int[][] ranges;		// per segment {from, to}, or null
		public final List<Link> links = new ArrayList<Link>();
	}

	public static class Link {
		public int id;
		public Street street;
		public int segment;
		public int x1, y1, x2, y2;
		public int length;			// metres

		public boolean isHighway() { return street.roadClass <= 2; }
	}

	public static class Junction {
		public int x, y;
		public Street from, to;
		public String exitNumber, routeNumber, signStreet, signPlace;
		public String[] lanes;		// arrows per lane, left to right
		public boolean[] active;	// the lanes for the road out
	}

	public static class Poi {
		public Dataset dataset;
		public int index, featId, house, x, y;
		public String name, phone;
		public City city;
		public Street street;
		public Link link;
	}

	public static class Category {
		public String main, sub;
		public int featId;
	}

	public static class Incident {
		public int table, sfLevel, primaryType, secondaryType, delay;
		public Link link;
		public String text;
	}

	public static class Address {
		public String country = "", state = "", county = "", city = "", street = "", house = "", zip = "";
		public Dataset dataset;
		public City cityRef;
		public Street streetRef;
		public Link link;
		public int x, y;
	}

	public static class Match {
		public Link link;
		public int x, y;			// the nearest point on the link
		public double t;			// 0..1 from the link's first point
		public int distance;		// metres from the point asked
	}

	// ---------------------------------------------------------------- model
	public final Map<String, String> values = new HashMap<String, String>();
	public final List<Dataset> datasets = new ArrayList<Dataset>();
	public final List<Street> streets = new ArrayList<Street>();	// all roads, in file order
	public final List<Link> links = new ArrayList<Link>();
	public final List<Junction> junctions = new ArrayList<Junction>();
	public final List<Poi> pois = new ArrayList<Poi>();				// in file order
	public final List<Category> categories = new ArrayList<Category>();
	public final List<Category> emergencies = new ArrayList<Category>();
	public final Map<String, Integer> radius = new HashMap<String, Integer>();
	public final List<Incident> incidents = new ArrayList<Incident>();
	public final Map<Long, List<Link>> nodes = new LinkedHashMap<Long, List<Link>>();

	// ---------------------------------------------------------------- state
	public String dataPath;				// where InitEngine found the installed map, null before
	public int carX, carY;
	public int carHeading10;			// degrees x 10, 0 = north, clockwise
	public int carSpeed;				// km/h
	public byte[] positioningSource;	// the last POSITIONING_SOURCE the app sent, or null
	public int updatedTick;
	public int mapCenterX, mapCenterY;
	public int language;				// guidance language (getLanguageStatus)
	public int displayLanguage;			// language of the names (SetDisplayLanguage)
	public int scale;
	public int viewMode, viewArg;
	public int[] mapDisplay = new int[6];	// SetMapDisplayConfig: car icon, street labels, favourite labels, zoom by speed, inter-zoom level, sky view
	public byte[] poiLabeling;
	public int[] mapColor = new int[3];		// SetMapColor: night, day colour, night colour
	public int distanceUnit = -1;			// setDistanceUnit: 0 miles, 1 km; -1 before the app set it
	public int tmc = -1;					// ActivateTMC: 1 on, 0 off
	public int interZoom;					// setInterzoomUsage
	public int[] speedWarning = new int[2];	// setSpeedWarningCallback: use, tolerance
	public int pedestrian;
	public int simulation;
	public final List<int[]> routePoints = new ArrayList<int[]>();	// {x, y}: start, vias, destination
	public final List<Link> route = new ArrayList<Link>();		// the route's links, in driving order
	public final List<EngineLabels.Label> labels = new ArrayList<EngineLabels.Label>();	// setCustomLabelData: the favourites marked on the map

	/** The map's file, in stubs/data and, once installed, in the app's data path under map/. */
	public static final String FILE = "map.txt";

	private static EngineMap instance;
	private static Object owner;

	/** The engine of this process (Application). */
	public static synchronized EngineMap get() {
		Object app = RuntimeEnvironment.getApplication();
		if (instance == null || owner != app) {
			instance = new EngineMap(new File(System.getProperty("user.dir"), "stubs/data/" + FILE));
			owner = app;
		}
		return instance;
	}

	public EngineMap(File file) {
		try {
			load(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("engine stand-in: cannot read " + file, e);
		}
	}

	private void load(List<String> lines) {
		Map<String, Dataset> byAbbr = new HashMap<String, Dataset>();
		Map<String, City> cities = new HashMap<String, City>();
		Map<String, Street> roads = new HashMap<String, Street>();
		for (String line : lines) {
			if (line.trim().length() == 0 || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			String t = f[0];
			if (t.equals("V")) {
				values.put(f[1], f[2]);
			} else if (t.equals("D")) {
				Dataset d = new Dataset();
				d.id = Integer.parseInt(f[1]);
				d.adminCode = Integer.parseInt(f[2]);
				d.abbr = f[3];
				d.countryCode = Integer.parseInt(f[4]);
				d.country = f[5];
				d.name = f[6];
				datasets.add(d);
				byAbbr.put(d.abbr, d);
			} else if (t.equals("C")) {
				City c = new City();
				c.dataset = byAbbr.get(f[1]);
				c.name = f[2];
				c.county = f[3];
				int[] p = point(f[4]);
				c.x = p[0];
				c.y = p[1];
				c.zipCodes.addAll(Arrays.asList(f[5].trim().split(" +")));
				c.dataset.cities.add(c);
				cities.put(c.name, c);
			} else if (t.equals("S")) {
				Street s = new Street();
				s.city = cities.get(f[1]);
				s.name = f[2];
				s.roadClass = Integer.parseInt(f[3]);
				s.speed = Integer.parseInt(f[4]);
				List<String> flags = Arrays.asList(f[5].split(" "));
				s.oneWay = flags.contains("oneway");
				s.roundabout = flags.contains("roundabout");
				s.ramp = flags.contains("ramp");
				s.toll = flags.contains("toll");
				String[] pts = f[6].trim().split(" +");
				s.xs = new int[pts.length];
				s.ys = new int[pts.length];
				for (int i = 0; i < pts.length; i++) {
					int[] p = point(pts[i]);
					s.xs[i] = p[0];
					s.ys[i] = p[1];
				}
				s.ranges = new int[pts.length - 1][];
				String[] r = f[7].trim().split(" +");
				for (int i = 0; i < s.ranges.length && !f[7].trim().equals("-"); i++)
					if (!r[i].equals("-"))
						s.ranges[i] = new int[] { Integer.parseInt(r[i].split("-")[0]), Integer.parseInt(r[i].split("-")[1]) };
				for (int i = 0; i + 1 < pts.length; i++) {
					Link l = new Link();
					l.id = links.size();
					l.street = s;
					l.segment = i;
					l.x1 = s.xs[i];
					l.y1 = s.ys[i];
					l.x2 = s.xs[i + 1];
					l.y2 = s.ys[i + 1];
					l.length = meters(l.x1, l.y1, l.x2, l.y2);
					links.add(l);
					s.links.add(l);
					linksAt(l.x1, l.y1).add(l);
					linksAt(l.x2, l.y2).add(l);
				}
				streets.add(s);
				if (s.city != null)
					s.city.streets.add(s);
				roads.put(s.name, s);
			} else if (t.equals("J")) {
				Junction j = new Junction();
				int[] p = point(f[1]);
				j.x = p[0];
				j.y = p[1];
				j.from = roads.get(f[2]);
				j.to = roads.get(f[3]);
				j.exitNumber = field(f[4]);
				j.routeNumber = field(f[5]);
				j.signStreet = field(f[6]);
				j.signPlace = field(f[7]);
				j.lanes = f[8].trim().split(" +");
				j.active = new boolean[j.lanes.length];
				for (int i = 0; i < j.lanes.length; i++) {
					j.active[i] = j.lanes[i].endsWith("*");
					j.lanes[i] = j.lanes[i].replace("*", "");
				}
				junctions.add(j);
			} else if (t.equals("CAR")) {
				int[] p = point(f[1]);
				carX = p[0];
				carY = p[1];
				carHeading10 = Integer.parseInt(f[2]);
				mapCenterX = carX;
				mapCenterY = carY;
			} else if (t.equals("K") || t.equals("E")) {
				Category c = new Category();
				c.main = f[1];
				c.sub = field(f[2]);
				c.featId = Integer.parseInt(f[3]);
				(t.equals("K") ? categories : emergencies).add(c);
			} else if (t.equals("R")) {
				radius.put(f[1], Integer.parseInt(f[2]));
			} else if (t.equals("P")) {
				Poi p = new Poi();
				p.name = f[1];
				p.featId = Integer.parseInt(f[2]);
				p.city = cities.get(f[3]);
				p.dataset = p.city.dataset;
				p.street = roads.get(f[4]);
				p.house = Integer.parseInt(f[5]);
				p.phone = f[6];
				int[] at = housePoint(p.street, p.house);
				p.x = at[0];
				p.y = at[1];
				p.link = p.street.links.get(at[2]);
				pois.add(p);
			} else if (t.equals("I")) {
				Incident i = new Incident();
				i.table = Integer.parseInt(f[1]);
				i.link = roads.get(f[2]).links.get(Integer.parseInt(f[3]));
				i.sfLevel = Integer.parseInt(f[4]);
				i.primaryType = Integer.parseInt(f[5]);
				i.secondaryType = Integer.parseInt(f[6]);
				i.delay = Integer.parseInt(f[7]);
				i.text = f[8];
				incidents.add(i);
			}
		}
		for (Dataset d : datasets) {
			d.cities.sort(Comparator.comparing((City c) -> c.name.toUpperCase()));
			for (City c : d.cities) {
				c.index = d.cities.indexOf(c);
				c.streets.sort(Comparator.comparing((Street s) -> s.name.toUpperCase()));
				for (Street s : c.streets) {
					s.index = d.streets.size();
					d.streets.add(s);
				}
				for (String code : c.zipCodes) {
					Zip z = new Zip();
					z.code = code;
					z.city = c;
					d.zips.add(z);
				}
			}
			d.zips.sort(Comparator.comparing((Zip z) -> z.code));
			for (Poi p : pois)
				if (p.dataset == d)
					d.pois.add(p);
			d.pois.sort(Comparator.comparing((Poi p) -> p.name.toUpperCase()));
			for (Poi p : d.pois)
				p.index = d.pois.indexOf(p);
			d.poisByPhone.addAll(d.pois);
			d.poisByPhone.sort(Comparator.comparing((Poi p) -> p.phone));
		}
	}

	private static String field(String s) {
		return s.equals("-") ? "" : s;
	}

	private static int[] point(String s) {
		String[] xy = s.split(",");
		return new int[] { Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()) };
	}

	// ---------------------------------------------------------------- queries
	/** A V line's value, "" when the map has none. */
	public String value(String key) {
		String v = values.get(key);
		return v == null ? "" : v;
	}

	public Dataset dataset(int id) {
		for (Dataset d : datasets)
			if (d.id == id)
				return d;
		return null;
	}

	public List<Link> linksAt(int x, int y) {
		Long key = ((long) x << 32) | (y & 0xFFFFFFFFL);
		List<Link> l = nodes.get(key);
		if (l == null) {
			l = new ArrayList<Link>();
			nodes.put(key, l);
		}
		return l;
	}

	/** The point of a house number on a road: {x, y, segment}, or null when no range holds it. */
	public static int[] housePoint(Street s, int house) {
		for (int i = 0; i < s.ranges.length; i++) {
			int[] r = s.ranges[i];
			if (r != null && house >= r[0] && house <= r[1]) {
				double t = r[1] == r[0] ? 0 : (house - r[0]) / (double) (r[1] - r[0]);
				return new int[] { (int) Math.round(s.xs[i] + t * (s.xs[i + 1] - s.xs[i])),
						(int) Math.round(s.ys[i] + t * (s.ys[i + 1] - s.ys[i])), i };
			}
		}
		return null;
	}

	/** The link nearest to a point, and the nearest point on it. */
	public Match nearest(int x, int y) {
		Match best = null;
		for (Link l : links) {
			double dx = l.x2 - l.x1, dy = l.y2 - l.y1;
			double len2 = dx * dx + dy * dy;
			double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - l.x1) * dx + (y - l.y1) * dy) / len2));
			int px = (int) Math.round(l.x1 + t * dx), py = (int) Math.round(l.y1 + t * dy);
			int d = meters(x, y, px, py);
			if (best == null || d < best.distance) {
				best = new Match();
				best.link = l;
				best.x = px;
				best.y = py;
				best.t = t;
				best.distance = d;
			}
		}
		return best;
	}

	/** The address of a point: the nearest road of a city, the house number by its ranges. */
	public Address addressAt(int x, int y) {
		Address a = new Address();
		a.x = x;
		a.y = y;
		Match m = nearest(x, y);
		City c = m.link.street.city;
		if (c == null) {
			a.street = m.link.street.name;
			a.link = m.link;
			a.streetRef = m.link.street;
			return a;
		}
		int[] r = m.link.street.ranges[m.link.segment];
		a.country = c.dataset.country;
		a.state = c.dataset.name;
		a.county = c.county;
		a.city = c.name;
		a.street = m.link.street.name;
		a.house = r == null ? "" : String.valueOf(Math.round(r[0] + m.t * (r[1] - r[0])));
		a.zip = c.zipCodes.get(0);
		a.dataset = c.dataset;
		a.cityRef = c;
		a.streetRef = m.link.street;
		a.link = m.link;
		return a;
	}

	/** Distance in metres between two engine points. */
	public static int meters(int x1, int y1, int x2, int y2) {
		double k = 1.11319;	// metres per 0.00001 degree of latitude
		double dx = (x2 - x1) * k * Math.cos(Math.toRadians((y1 + y2) / 200000.0));
		double dy = (y2 - y1) * k;
		return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
	}

	/** Heading from one point to another in degrees x 10, 0 = north, clockwise. */
	public static int heading10(int x1, int y1, int x2, int y2) {
		double dx = (x2 - x1) * Math.cos(Math.toRadians((y1 + y2) / 200000.0));
		double deg = Math.toDegrees(Math.atan2(dx, y2 - y1));
		return (int) Math.round(((deg + 360) % 360) * 10);
	}
}
