package gogo3.stub;

import java.util.ArrayList;
import java.util.List;

import com.quavalio.ENPOINT;
import com.util.StringUtil;

import gogo3.stub.EngineMap.Address;
import gogo3.stub.EngineMap.City;
import gogo3.stub.EngineMap.Dataset;
import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineMap.Street;

/**
 * Stands in for the native engine's address search (libennavcore2): the data set of a point, the cities, ZIP
 * codes, streets, house numbers, intersections and city centres of a data set, and the address of a point.
 * Prefixes are matched as the engine does, ignoring case and spaces, over the sorted indexes of EngineMap
 * (cities of a data set by name, ZIP codes by code, streets by city then name), so a prefix gives one index range.
 * A call that finds nothing answers -1; 0 = OK.
 */
public class EngineAddress {

	/** The data set of a point: that of the address there, else that of the nearest city centre. */
	public static int getAdminAreaInfoUsingCoordinate(ENPOINT pt, short[] outDatasetId, int[] outAdminCode) {
		EngineMap m = EngineMap.get();
		Dataset d = m.addressAt(pt.x, pt.y).dataset;
		City near = null;
		for (Dataset e : m.datasets)
			for (City c : e.cities)
				if (near == null || EngineMap.meters(pt.x, pt.y, c.x, c.y) < EngineMap.meters(pt.x, pt.y, near.x, near.y))
					near = c;
		if (d == null && near != null)
			d = near.dataset;
		if (d == null)
			return -1;
		outDatasetId[0] = (short) d.id;
		outAdminCode[0] = d.adminCode;
		return 0;
	}

	/** The admin-area record of the first data set whose name or abbreviation starts with name, or null. */
	public static byte[] searchAdminAreaInfo(String name) {
		for (Dataset d : EngineMap.get().datasets)
			if (matches(d.name, name) || matches(d.abbr, name)) {
				byte[] b = new byte[EngineBuffers.sizeof(26)];
				EngineBuffers.adminArea(b, 0, d);
				return b;
			}
		return null;
	}

	public static int GetCityIndexRange(int datasetId, int adminCode, byte[] prefix, int prefixLen, int[] outStart, int[] outEnd) {
		List<String> names = new ArrayList<String>();
		for (City c : dataset(datasetId).cities)
			names.add(c.name);
		return range(names, 0, EngineBuffers.getString(prefix), outStart, outEnd);
	}

	public static void GetCityInfo(int datasetId, int adminCode, int cityIdx, byte[] outCityInfo) {
		EngineBuffers.cityInfo(outCityInfo, 0, dataset(datasetId).cities.get(cityIdx));
	}

	public static int GetZipCodeIndexRange(int datasetId, int adminCode, byte[] prefix, int[] outStart, int[] outEnd) {
		List<String> codes = new ArrayList<String>();
		for (EngineMap.Zip z : dataset(datasetId).zips)
			codes.add(z.code);
		return range(codes, 0, EngineBuffers.getString(prefix), outStart, outEnd);
	}

	public static void GetZipCodeInfo(int datasetId, int adminCode, int idx, byte[] out) {
		EngineBuffers.zipInfo(out, 0, dataset(datasetId).zips.get(idx));
	}

	/** The map has no postcode points (UK only): never available. */
	public static int isAvailablePostalCodePoints(int datasetId, int adminCode) {
		return 0;
	}

	/** The streets of a city (area level 3: a city index; 4: a ZIP code index) whose names start with prefix. */
	public static int GetStreetListIndexRange(int datasetId, int adminCode, int areaLevel, int cityIdx, byte[] prefix, int[] outStart, int[] outEnd) {
		Dataset d = dataset(datasetId);
		City c = areaLevel == 4 ? d.zips.get(cityIdx).city : d.cities.get(cityIdx);
		List<String> names = new ArrayList<String>();
		for (Street s : c.streets)
			names.add(s.name);
		return c.streets.isEmpty() ? -1 : range(names, c.streets.get(0).index, EngineBuffers.getString(prefix), outStart, outEnd);
	}

	public static void GetStreetListName(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, byte[] out) {
		EngineBuffers.putString(out, dataset(datasetId).streets.get(streetInfoIdx).name);
	}

	public static int GetStreetName(int datasetId, int adminCode, int streetIdx, byte[] out) {
		EngineBuffers.putString(out, dataset(datasetId).streets.get(streetIdx).name);
		return 0;
	}

	/** A city's centre is one entry, at the city's index; name is the city's name (without spaces) or its start. */
	public static int GetCityCenterIndexRange(int datasetId, int adminCode, int cityIdx, byte[] name, int[] outStart, int[] outEnd) {
		City c = dataset(datasetId).cities.get(cityIdx);
		if (!matches(c.name, EngineBuffers.getString(name)))
			return -1;
		outStart[0] = outEnd[0] = c.index;
		return 0;
	}

	/** The centre at startIdx, or (-1) that of the city. */
	public static int GetCityCenter(int datasetId, int adminCode, int cityIdx, int startIdx, int[] outStateId, byte[] outCenterName, byte[] outCenterPt) {
		Dataset d = dataset(datasetId);
		City c = d.cities.get(startIdx >= 0 ? startIdx : cityIdx);
		outStateId[0] = d.id;
		EngineBuffers.putString(outCenterName, c.name);
		EngineBuffers.putPoint(outCenterPt, 0, c.x, c.y);
		return 0;
	}

	public static void GetDatasetAbbName(int datasetId, int adminCode, byte[] out, int outLen) {
		EngineBuffers.putString(out, 0, outLen, dataset(datasetId).abbr);
	}

	public static void GetDatasetName(int datasetId, int adminCode, byte[] out, int outLen) {
		EngineBuffers.putString(out, 0, outLen, dataset(datasetId).name);
	}

	/** The lowest and highest house number of a street; -1, -1 for a street without numbers. */
	public static int SearchAddressRange(int datasetId, int adminCode, int areaLevel, int streetInfoIdx, int cityInfoIdx, int[] outStart, int[] outEnd) {
		outStart[0] = outEnd[0] = -1;
		for (int[] r : dataset(datasetId).streets.get(streetInfoIdx).ranges)
			if (r != null) {
				outStart[0] = outStart[0] == -1 ? r[0] : Math.min(outStart[0], r[0]);
				outEnd[0] = Math.max(outEnd[0], r[1]);
			}
		return 0;
	}

	/**
	 * Houses of a street (HOUSEINFO_EXT records): with no number, the street itself (the middle of its middle link,
	 * no number); with a number, the point of that number when one of the street's ranges holds it.
	 */
	public static int SearchAddressByDatasetID(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] houseNoPrefix, byte[] outHouseInfo, int[] outCount) {
		Street s = dataset(datasetId).streets.get(streetInfoIdx);
		String house = EngineBuffers.getString(houseNoPrefix).trim();
		outCount[0] = 0;
		if (house.length() == 0) {
			Link l = s.links.get((s.links.size() - 1) / 2);
			EngineBuffers.houseInfo(outHouseInfo, 0, s, "", (l.x1 + l.x2) / 2, (l.y1 + l.y2) / 2, l);
		} else {
			int[] at = house.matches("[0-9]{1,9}") ? EngineMap.housePoint(s, Integer.parseInt(house)) : null;
			if (at == null)
				return -1;
			EngineBuffers.houseInfo(outHouseInfo, 0, s, String.valueOf(Integer.parseInt(house)), at[0], at[1], s.links.get(at[2]));
		}
		outCount[0] = 1;
		return 0;
	}

	/** The streets of the same data set that meet this one (share a point), one INTERSECTIONINFO_EXT record each, named by the crossing street. */
	public static int SearchIntersection(int datasetId, int adminCode, int areaLevel, int cityInfoIdx, int streetInfoIdx, byte[] outInter, int[] outCount) {
		EngineMap m = EngineMap.get();
		Dataset d = dataset(datasetId);
		Street s = d.streets.get(streetInfoIdx);
		int size = EngineBuffers.sizeof(12), n = 0;
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < s.xs.length; i++)
			for (Link l : m.linksAt(s.xs[i], s.ys[i])) {
				Street cross = l.street;
				String key = cross.index + "@" + s.xs[i] + "," + s.ys[i];
				if (cross == s || cross.city == null || cross.city.dataset != d || seen.contains(key) || (n + 1) * size > outInter.length)
					continue;
				seen.add(key);
				EngineBuffers.intersectionInfo(outInter, n++ * size, s, cross, cross.name, s.xs[i], s.ys[i]);
			}
		outCount[0] = n;
		return n > 0 ? 0 : -1;
	}

	/** Reverse geocoding: the address of a point (EngineMap.addressAt). */
	public static int SearchAddressUsingPointOnWorld(byte[] ptWorld, byte[] outHouseNo, byte[] outStreet, byte[] outCity, byte[] outCounty, byte[] outState, byte[] outZip, byte[] outCountry) {
		Address a = EngineMap.get().addressAt(StringUtil.bytesToInt(ptWorld, 0), StringUtil.bytesToInt(ptWorld, 4));
		EngineBuffers.putString(outHouseNo, a.house);
		EngineBuffers.putString(outStreet, a.street);
		EngineBuffers.putString(outCity, a.city);
		EngineBuffers.putString(outCounty, a.county);
		EngineBuffers.putString(outState, a.state);
		EngineBuffers.putString(outZip, a.zip);
		EngineBuffers.putString(outCountry, a.country);
		return 0;
	}

	// ---------------------------------------------------------------- rules
	/** Does name start with prefix, ignoring case and spaces? */
	static boolean matches(String name, String prefix) {
		return name.replaceAll("\\s", "").toUpperCase().startsWith(prefix.replaceAll("\\s", "").toUpperCase());
	}

	/** The index range (first + i .. first + j) of the names, in their sorted order, that start with prefix; -1 for none. */
	static int range(List<String> names, int first, String prefix, int[] outStart, int[] outEnd) {
		int from = -1, to = -1;
		for (int i = 0; i < names.size(); i++)
			if (matches(names.get(i), prefix)) {
				if (from < 0)
					from = i;
				to = i;
			}
		if (from < 0)
			return -1;
		outStart[0] = first + from;
		outEnd[0] = first + to;
		return 0;
	}

	private static Dataset dataset(int id) {
		return EngineMap.get().dataset(id);
	}
}
