package gogo3.stub;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.util.StringUtil;

import gogo3.stub.EngineMap.Address;
import gogo3.stub.EngineMap.City;
import gogo3.stub.EngineMap.Dataset;
import gogo3.stub.EngineMap.Link;
import gogo3.stub.EngineMap.Poi;
import gogo3.stub.EngineMap.Street;
import gogo3.stub.EngineMap.Zip;

/**
 * Stands in for the native engine's structures: their sizes (sizeof) and the byte layouts the app decodes from
 * the out-buffers it passes (little-endian as StringUtil.bytesToInt/bytesToShort read them; every text field
 * of these structures is decoded with new String(bytes).trim(), so texts are written as UTF-8, zero-padded).
 */
public class EngineBuffers {

	/** Sizes of the engine structures, as their decoders read them. */
	public static int sizeof(int id) {
		switch (id) {
		case 1: return 1;		// byte
		case 3: return 4;		// int
		case 4: return 4;		// unsigned long (NavLink version)
		case 7: return 80;		// HOUSEINFO_EXT (EditHouseActivity)
		case 8: return 396;		// CITYINFO (CITYINFO.fillStructByByteArray)
		case 10: return 16;		// ENFUID (StringUtil.bytes2ENFUID)
		case 11: return 8;		// ENPOINT (StringUtil.bytes2ENPOINT)
		case 12: return 284;	// INTERSECTIONINFO_EXT (EditHouseActivity)
		case 16: return 56;		// POSITIONING_SOURCE (StringUtil.bytes2POSITIONING_SOURCE)
		case 20: return 56;		// POIInfo (StringUtil.bytes2POIInfo)
		case 26: return 180;	// admin area (EditStateActivity.ADMINAREAINFOSIZE)
		case 27: return 56;		// ZIPCODEINFO (EditCityActivity)
		case 42: return 1668;	// ENHANCED_SEARCH_ADDRESSINFO_BYPOINT (fillDatas)
		case 44: return 296;	// text-guidance record (EnNavCore2Activity.sendTextGuidanceData: 28 + name 256 + 12)
		}
		throw new IllegalArgumentException("engine stand-in: no structure " + id);
	}

	public static void putInt(byte[] b, int off, int v) {
		System.arraycopy(StringUtil.intToBytes(v), 0, b, off, 4);
	}

	public static void putShort(byte[] b, int off, int v) {
		System.arraycopy(StringUtil.shortToBytes((short) v), 0, b, off, 2);
	}

	public static void putPoint(byte[] b, int off, int x, int y) {
		System.arraycopy(StringUtil.ENPOINT2Byte(x, y), 0, b, off, 8);
	}

	/** A zero-terminated UTF-8 text in len bytes at off. */
	public static void putString(byte[] b, int off, int len, String s) {
		byte[] t = s.getBytes(StandardCharsets.UTF_8);
		int n = Math.min(t.length, len - 1);
		System.arraycopy(t, 0, b, off, n);
		Arrays.fill(b, off + n, off + len, (byte) 0);
	}

	/** A zero-terminated UTF-8 text filling a whole out-buffer. */
	public static void putString(byte[] b, String s) {
		putString(b, 0, b.length, s);
	}

	/** The text the app passed in a byte[] (UTF-8, up to a zero byte). */
	public static String getString(byte[] b) {
		return StringUtil.getCString(b);
	}

	/** Admin-area record (sizeof 26): country, data set, admin code, name, name in the display language, abbreviation. */
	public static void adminArea(byte[] b, int off, Dataset d) {
		putShort(b, off, d.countryCode);
		putShort(b, off + 2, d.id);
		putInt(b, off + 4, d.adminCode);
		putString(b, off + 8, 64, d.name);
		putString(b, off + 72, 100, d.name);
		putString(b, off + 172, 8, d.abbr);
	}

	/** CITYINFO (sizeof 8). */
	public static void cityInfo(byte[] b, int off, City c) {
		putShort(b, off, c.dataset.countryCode);
		putShort(b, off + 2, c.dataset.id);
		putInt(b, off + 4, c.dataset.adminCode);
		putInt(b, off + 8, c.index);
		putString(b, off + 12, 64, c.dataset.country);
		putString(b, off + 76, 128, c.dataset.name);
		putString(b, off + 204, 64, c.county);
		putString(b, off + 268, 128, c.name);
	}

	/** ZIPCODEINFO (sizeof 27): its point is the city's centre; postal code type 1 = a city's code. */
	public static void zipInfo(byte[] b, int off, Zip z) {
		putShort(b, off, z.city.dataset.countryCode);
		putShort(b, off + 2, z.city.dataset.id);
		putInt(b, off + 4, z.city.index);
		putString(b, off + 8, 36, z.code);
		putInt(b, off + 44, 1);
		putPoint(b, off + 48, z.city.x, z.city.y);
	}

	/** HOUSEINFO_EXT (sizeof 7). */
	public static void houseInfo(byte[] b, int off, Street s, String house, int x, int y, Link l) {
		putShort(b, off, s.city.dataset.countryCode);
		putShort(b, off + 2, s.city.dataset.id);
		putInt(b, off + 4, s.city.dataset.adminCode);
		putInt(b, off + 8, s.city.index);
		putInt(b, off + 12, s.index);
		putInt(b, off + 16, x);
		putInt(b, off + 20, y);
		putInt(b, off + 24, l.id);
		putInt(b, off + 28, 0);
		putString(b, off + 32, 32, house);
		putString(b, off + 64, 16, s.city.zipCodes.get(0));
	}

	/** INTERSECTIONINFO_EXT (sizeof 12): the crossing of s with cross at x, y, named as the app lists it. */
	public static void intersectionInfo(byte[] b, int off, Street s, Street cross, String name, int x, int y) {
		putShort(b, off, s.city.dataset.countryCode);
		putShort(b, off + 2, s.city.dataset.id);
		putInt(b, off + 4, s.city.dataset.adminCode);
		putInt(b, off + 8, s.city.index);
		putInt(b, off + 12, s.index);
		putInt(b, off + 16, cross.index);
		putString(b, off + 20, 256, name);
		putInt(b, off + 276, x);
		putInt(b, off + 280, y);
	}

	/** POIInfo (sizeof 20): ulSeqPOIID and lPOINameInfoIndex are the POI's index in its data set's name order. */
	public static void poiInfo(byte[] b, int off, Poi p) {
		Arrays.fill(b, off, off + 56, (byte) 0);
		putShort(b, off, p.dataset.id);
		putShort(b, off + 2, p.featId);
		putInt(b, off + 4, p.dataset.adminCode);
		putInt(b, off + 8, p.index);
		putInt(b, off + 12, p.link.id);
		putInt(b, off + 16, p.index);
		putInt(b, off + 20, p.city.index);
		putInt(b, off + 24, p.street.index);
		putInt(b, off + 28, p.dataset.poisByPhone.indexOf(p));
		putInt(b, off + 32, p.house);
		putInt(b, off + 36, 0x0003FFFF);	// no second house number
		putInt(b, off + 48, p.x);
		putInt(b, off + 52, p.y);
	}

	/** ENFUID (sizeof 10) of a link: its data set and its number. */
	public static void enfuid(byte[] b, int off, Link l) {
		Dataset d = l.street.city == null ? null : l.street.city.dataset;
		putShort(b, off, d == null ? 0 : d.countryCode);
		putShort(b, off + 2, d == null ? 0 : d.id);
		putInt(b, off + 4, 0);
		putInt(b, off + 8, 0);
		putShort(b, off + 12, 0);
		putShort(b, off + 14, l.id);
	}

	/** ENHANCED_SEARCH_ADDRESSINFO_BYPOINT (sizeof 42): an address, the place's name, its distance in metres. */
	public static void searchResult(byte[] b, int off, Address a, String name, int distance) {
		putPoint(b, off, a.x, a.y);
		putString(b, off + 8, 96, a.country);
		putString(b, off + 104, 192, a.state);
		putString(b, off + 296, 96, a.county);
		putString(b, off + 392, 192, a.city);
		putString(b, off + 584, 96, "");
		putString(b, off + 680, 256, a.street);
		putString(b, off + 936, 48, a.house);
		putString(b, off + 984, 32, a.zip);
		putPoint(b, off + 1016, a.x, a.y);
		putString(b, off + 1024, 192, a.state);
		putString(b, off + 1216, 192, name);
		putString(b, off + 1408, 256, "");
		putInt(b, off + 1664, distance);
	}
}
