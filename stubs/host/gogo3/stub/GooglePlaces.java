package gogo3.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Google Places web service (https://maps.googleapis.com/maps/api/place/): the text search
 * (textsearch/json: query, location, radius) and the search by name and types (search/json: name, location,
 * radius, types), answering from the places of stubs/data/places.txt that match within the radius of the
 * location, as JSON with status OK or ZERO_RESULTS. Also the place list the hybrid search stand-in answers from.
 */
public class GooglePlaces {

	/** A place of stubs/data/places.txt; its point is the engine's integers (degrees x 100000). */
	public static class Place {
		public String name, address;
		public double lat, lng;
		public List<String> types;

		public int x() { return (int) Math.round(lng * 100000); }
		public int y() { return (int) Math.round(lat * 100000); }

		/** Every word of the text is in the name or the address (any case). */
		public boolean matches(String text) {
			String in = (name + " " + address).toLowerCase(Locale.ROOT);
			for (String w : text.toLowerCase(Locale.ROOT).trim().split("\\s+"))
				if (!in.contains(w))
					return false;
			return true;
		}
	}

	/** The requests received (path and query), in order. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static boolean started;

	public static synchronized void start() {
		if (started)
			return;
		started = true;
		StubServers.route(true, "maps.googleapis.com", "/maps/api/place/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				requests.add(ex.getRequestURI().toString());
				try {
					StubServers.reply(ex, 200, "application/json; charset=UTF-8", answer(ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery())));
				} catch (JSONException e) {
					throw new IOException(e);
				}
			}
		});
	}

	public static List<Place> places() {
		List<Place> list = new ArrayList<Place>();
		try {
			for (String line : Files.readAllLines(new File(System.getProperty("user.dir"), "stubs/data/places.txt").toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\\|");
				Place p = new Place();
				p.name = f[0];
				p.address = f[1];
				p.lat = Double.parseDouble(f[2].split(",")[0]);
				p.lng = Double.parseDouble(f[2].split(",")[1]);
				p.types = Arrays.asList(f[3].trim().split(" +"));
				list.add(p);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	private static String answer(String path, Map<String, String> q) throws JSONException {
		boolean byName = path.endsWith("/search/json");
		String[] loc = q.get("location").split(",");
		int x = (int) Math.round(Double.parseDouble(loc[1]) * 100000), y = (int) Math.round(Double.parseDouble(loc[0]) * 100000);
		int radius = Integer.parseInt(q.get("radius"));
		List<String> types = q.get("types") == null ? null : Arrays.asList(q.get("types").split("\\|"));
		JSONArray results = new JSONArray();
		for (Place p : places()) {
			if (!p.matches(byName ? q.get("name") : q.get("query")) || EngineMap.meters(x, y, p.x(), p.y()) > radius)
				continue;
			if (types != null && Collections.disjoint(types, p.types))
				continue;
			JSONObject r = new JSONObject();
			r.put("name", p.name);
			if (byName)
				r.put("vicinity", p.address.substring(0, p.address.indexOf(", ", p.address.indexOf(", ") + 2)));
			else
				r.put("formatted_address", p.address);
			r.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", p.lat).put("lng", p.lng)));
			r.put("types", new JSONArray(p.types));
			results.put(r);
		}
		return new JSONObject().put("html_attributions", new JSONArray()).put("results", results)
				.put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").toString();
	}

	private static Map<String, String> params(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String kv : raw == null ? new String[0] : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return q;
	}
}
