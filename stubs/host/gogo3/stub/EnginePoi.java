package gogo3.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.util.StringUtil;

import gogo3.stub.EngineMap.Category;
import gogo3.stub.EngineMap.Dataset;
import gogo3.stub.EngineMap.Poi;

/**
 * Stands in for the native engine's POI search: the category tree and the emergency categories (K, E and R lines
 * of the map), the POIs near a point or in a city by category, and the indexes the POI search screen walks: POI
 * names by word (a name is found by the start of any of its words, spaces ignored) and phone numbers.
 * A category node is given by its path (main, sub, lower, ...; -1 ends the path); the map's tree has two levels.
 */
public class EnginePoi {

	// ---------------------------------------------------------------- category tree
	static List<String> mains() {
		List<String> l = new ArrayList<String>();
		for (Category c : EngineMap.get().categories)
			if (!l.contains(c.main))
				l.add(c.main);
		return l;
	}

	/** The categories under a main key: its sub-categories, or its own line when it has none. */
	static List<Category> lines(int main) {
		List<Category> l = new ArrayList<Category>();
		List<String> mains = mains();
		for (Category c : EngineMap.get().categories)
			if (main >= 0 && main < mains.size() && c.main.equals(mains.get(main)))
				l.add(c);
		return l;
	}

	/** The sub-categories of the node at a path: those of a main category, none below. */
	static int children(int main, int sub) {
		List<Category> l = lines(main);
		return sub == -1 && l.size() > 0 && l.get(0).sub.length() > 0 ? l.size() : 0;
	}

	public static int getMainCategoryCount() {
		return mains().size();
	}

	public static void getMainKeyString(int mainIdx, byte[] outKey) {
		EngineBuffers.putString(outKey, mains().get(mainIdx));
	}

	public static int hasSubMenu(int main, int sub, int lower) {
		return lower == -1 && children(main, sub) > 0 ? 1 : 0;
	}

	public static int getLowerCategoryCount(int main, int sub, int lower) {
		return lower == -1 ? children(main, sub) : 0;
	}

	public static void getSubKeyString(int main, int depth2, int depth3, int depth4, byte[] outKey) {
		EngineBuffers.putString(outKey, depth3 == -1 && depth2 < children(main, -1) ? lines(main).get(depth2).sub : "");
	}

	/** The feature id of the leaf at the path (idx: one level below sub, lower); 1 = found. */
	public static int getFeatID(int main, int sub, int lower, int idx, short[] outFeatId) {
		List<Category> l = lines(main);
		Category c = null;
		if (sub == -1 && children(main, -1) == 0 && l.size() > 0)
			c = l.get(0);
		else if (sub >= 0 && lower == -1 && idx == -1 && sub < children(main, -1))
			c = l.get(sub);
		if (c == null)
			return 0;
		outFeatId[0] = (short) c.featId;
		return 1;
	}

	public static int getCategoryRadiusToSearch(byte[] keyString) {
		Integer r = EngineMap.get().radius.get(EngineBuffers.getString(keyString).trim());
		return r == null ? 0 : r;
	}

	// ---------------------------------------------------------------- emergency categories
	static List<Category> emergency(int idx) {
		List<String> keys = new ArrayList<String>();
		List<Category> l = new ArrayList<Category>();
		for (Category c : EngineMap.get().emergencies) {
			if (!keys.contains(c.main))
				keys.add(c.main);
			if (keys.indexOf(c.main) == idx)
				l.add(c);
		}
		return l;
	}

	public static int getEmergencyFeatCount(int mainCategory) {
		return emergency(mainCategory).size();
	}

	public static void getEmergencyFeatID(int mainCategory, int idx, short[] outFeatId) {
		outFeatId[0] = (short) emergency(mainCategory).get(idx).featId;
	}

	public static void getEmergencyKeyString(int mainCategory, byte[] outKey) {
		List<Category> l = emergency(mainCategory);
		EngineBuffers.putString(outKey, l.isEmpty() ? "" : l.get(0).main);
	}

	public static void getEmergencySubKeyString(int emergencyIdx, int subIdx, byte[] outKey) {
		List<Category> l = emergency(emergencyIdx);
		EngineBuffers.putString(outKey, subIdx < l.size() ? l.get(subIdx).sub : "");
	}

	// ---------------------------------------------------------------- POIs by category
	static boolean hasFeat(Poi p, int featCount, short[] featIds) {
		for (int i = 0; i < featCount; i++)
			if (featIds[i] == p.featId)
				return true;
		return false;
	}

	/** The POIs of the features within radius metres of the point, nearest first; outCount: room in, found out. */
	public static int GetNearbyPOIList(byte[] ptCenter, int radius, int featCount, short[] featIds, byte[] outPoiInfo, int[] outCount) {
		final int x = StringUtil.bytesToInt(ptCenter, 0), y = StringUtil.bytesToInt(ptCenter, 4);
		List<Poi> found = new ArrayList<Poi>();
		for (Poi p : EngineMap.get().pois)
			if (hasFeat(p, featCount, featIds) && EngineMap.meters(x, y, p.x, p.y) <= radius)
				found.add(p);
		found.sort(Comparator.comparingInt((Poi p) -> EngineMap.meters(x, y, p.x, p.y)));
		return put(found, 0, outCount[0], outPoiInfo, outCount);
	}

	/** A city's POIs in the engine's area index: by category (the order of the tree), then by name. */
	static List<Poi> inCity(int datasetId, int cityIdx) {
		final List<Integer> order = new ArrayList<Integer>();
		for (Category c : EngineMap.get().categories)
			order.add(c.featId);
		List<Poi> l = new ArrayList<Poi>();
		for (Poi p : EngineMap.get().dataset(datasetId).pois)
			if (p.city.index == cityIdx)
				l.add(p);
		l.sort(Comparator.comparingInt((Poi p) -> order.indexOf(p.featId)).thenComparing(p -> p.name.toUpperCase()));
		return l;
	}

	/** The range of the city's area index that holds the features; -1 when the city has none of them. */
	public static int GetPOIInAreaIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, int featCount, short[] featIds, int[] outStart, int[] outEnd) {
		List<Poi> l = inCity(datasetId, cityIdx);
		outStart[0] = outEnd[0] = -1;
		for (int i = 0; i < l.size(); i++) {
			if (hasFeat(l.get(i), featCount, featIds)) {
				if (outStart[0] == -1)
					outStart[0] = i;
				outEnd[0] = i;
			}
		}
		return outStart[0] == -1 ? -1 : 0;
	}

	public static int GetPOIListInPOICity(int datasetId, int adminCode, int areaLevel, int cityIdx, int start, int count, byte[] outPoiInfo, int[] outCount) {
		return put(inCity(datasetId, cityIdx), start, Math.min(count, outCount[0]), outPoiInfo, outCount);
	}

	/** Writes up to max POIs of l from start as POIInfo records; outCount = the number written. 0 = OK. */
	static int put(List<Poi> l, int start, int max, byte[] out, int[] outCount) {
		int n = 0;
		for (int i = start; i < l.size() && n < max; i++, n++)
			EngineBuffers.poiInfo(out, n * EngineBuffers.sizeof(20), l.get(i));
		outCount[0] = n;
		return 0;
	}

	// ---------------------------------------------------------------- POIs by name
	public static void GetPOIName(short datasetId, int divisionCode, int areaLevel, int poiNameIdx, byte[] out) {
		Dataset d = EngineMap.get().dataset(datasetId);
		EngineBuffers.putString(out, d != null && poiNameIdx >= 0 && poiNameIdx < d.pois.size() ? d.pois.get(poiNameIdx).name : "");
	}

	public static void GetPOIInfo(int datasetId, int adminCode, int poiIdx, byte[] out) {
		EngineBuffers.poiInfo(out, 0, EngineMap.get().dataset(datasetId).pois.get(poiIdx));
	}

	/** The street of a POI's address by the street's index in the data set; 0 = found. */
	public static int getPOIActAddress(short datasetId, int divisionCode, int streetInfoIdx, byte[] outStreetName) {
		Dataset d = EngineMap.get().dataset(datasetId);
		if (d == null || streetInfoIdx < 0 || streetInfoIdx >= d.streets.size())
			return -1;
		EngineBuffers.putString(outStreetName, d.streets.get(streetInfoIdx).name);
		return 0;
	}

	static String key(String s) {
		return s.replaceAll("\\s", "").toUpperCase();
	}

	/** The data set's word index: {key, name} for each word of each POI name, the key the name from that word on. */
	static List<String[]> words(int datasetId) {
		Set<List<String>> entries = new LinkedHashSet<List<String>>();
		for (Poi p : EngineMap.get().dataset(datasetId).pois) {
			String[] w = p.name.split(" ");
			for (int i = 0; i < w.length; i++)
				entries.add(Arrays.asList(key(String.join("", Arrays.copyOfRange(w, i, w.length))), p.name));
		}
		List<String[]> l = new ArrayList<String[]>();
		for (List<String> e : entries)
			l.add(e.toArray(new String[2]));
		l.sort(Comparator.comparing((String[] e) -> e[0]).thenComparing(e -> e[1]));
		return l;
	}

	/** The POIs of the area (a city at area level 3, else the data set) named as the word index entry. */
	static List<Poi> named(int datasetId, int areaLevel, int cityIdx, String name) {
		List<Poi> l = new ArrayList<Poi>();
		for (Poi p : EngineMap.get().dataset(datasetId).pois)
			if (p.name.equals(name) && (areaLevel != 3 || cityIdx < 0 || p.city.index == cityIdx))
				l.add(p);
		return l;
	}

	/** The range of word index entries starting with the text (spaces ignored); -1 when no POI of the area matches. */
	public static int GetPOINameIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd) {
		String k = key(new String(prefix, StandardCharsets.UTF_8));
		List<String[]> l = words(datasetId);
		int start = -1, end = -1;
		boolean inArea = false;
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i)[0].startsWith(k)) {
				if (start == -1)
					start = i;
				end = i;
				inArea |= !named(datasetId, areaLevel, cityIdx, l.get(i)[1]).isEmpty();
			}
		}
		if (!inArea)
			return -1;
		outStart[0] = start;
		outEnd[0] = end;
		return 0;
	}

	public static int getPOINameInMidWordResult(short datasetId, int adminCode, int areaLevel, int index, byte[] out) {
		List<String[]> l = words(datasetId);
		if (index < 0 || index >= l.size())
			return -1;
		EngineBuffers.putString(out, l.get(index)[1]);
		return 0;
	}

	public static int getPOIInPOIMidWordName(short datasetId, int adminCode, int areaLevel, int cityIdx, int index, byte[] out, int[] outCount) {
		List<String[]> l = words(datasetId);
		if (index < 0 || index >= l.size())
			return -1;
		return put(named(datasetId, areaLevel, cityIdx, l.get(index)[1]), 0, outCount[0], out, outCount);
	}

	// ---------------------------------------------------------------- POIs by phone number
	/** The data set's phone numbers, sorted, each once. */
	static List<String> phones(int datasetId) {
		List<String> l = new ArrayList<String>();
		for (Poi p : EngineMap.get().dataset(datasetId).poisByPhone)
			if (!l.contains(p.phone))
				l.add(p.phone);
		return l;
	}

	public static int GetPOIPhoneNumberIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd) {
		String k = new String(prefix, StandardCharsets.UTF_8);
		List<String> l = phones(datasetId);
		outStart[0] = outEnd[0] = -1;
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).startsWith(k)) {
				if (outStart[0] == -1)
					outStart[0] = i;
				outEnd[0] = i;
			}
		}
		return outStart[0] == -1 ? -1 : 0;
	}

	public static int GetPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out) {
		List<String> l = phones(datasetId);
		if (idx < 0 || idx >= l.size())
			return -1;
		EngineBuffers.putString(out, l.get(idx));
		return 0;
	}

	public static int GetPOIListInPOIPhoneNumber(int datasetId, int adminCode, int idx, byte[] out, int[] outCount) {
		List<String> l = phones(datasetId);
		if (idx < 0 || idx >= l.size())
			return -1;
		List<Poi> found = new ArrayList<Poi>();
		for (Poi p : EngineMap.get().dataset(datasetId).poisByPhone)
			if (p.phone.equals(l.get(idx)))
				found.add(p);
		return put(found, 0, outCount[0], out, outCount);
	}
}
