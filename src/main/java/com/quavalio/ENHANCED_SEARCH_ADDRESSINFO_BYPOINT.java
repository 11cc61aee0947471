/*
 * Unpacks one fixed-layout byte record into a point, eight address text fields, an intersection
 * point, three intersecting-street text fields and a distance, and toString prints these as text.
 * fillDatas must run before toString, since both point fields start null.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class ENHANCED_SEARCH_ADDRESSINFO_BYPOINT {

	public ENPOINT ptResultWorld;

	public byte szCountry[] = new byte[96];
	public byte szAdminArea[] = new byte[192];
	public byte szSubAdminArea[] = new byte[96];
	public byte szLocality[] = new byte[192];
	public byte szSubLocality[] = new byte[96];
	public byte szThoroughfare[] = new byte[256];
	public byte szSubThoroughfare[] = new byte[48];
	public byte szPostalCode[] = new byte[32];

	public ENPOINT ptIntersectionLoc;

	public byte szIntersectingStreetAdminArea[] = new byte[192];
	public byte szIntersectingStreetLocality[] = new byte[192];
	public byte szIntersectingStreet[] = new byte[256];

	public int lDistFromCur;

	public ENHANCED_SEARCH_ADDRESSINFO_BYPOINT() {
		super();
	}

	/**
	 * Reading starts at offset 0: the result point at 0, country at 8, admin area at 104,
	 * sub-admin area at 296, locality at 392, sub-locality at 584, thoroughfare at 680,
	 * sub-thoroughfare at 936 and postal code at 984. Then come the intersection point at 1016,
	 * the intersecting admin area at 1024, its locality at 1216, the street at 1408 and the
	 * distance at 1664. arg needs at least 1668 bytes.
	 */
	public void fillDatas(byte[] arg) {
		int counter = 0;
		ptResultWorld = StringUtil.bytes2ENPOINT(arg, counter);
		counter += 8;
		System.arraycopy(arg, counter, szCountry, 0, 96);
		counter += 96;
		System.arraycopy(arg, counter, szAdminArea, 0, 192);
		counter += 192;
		System.arraycopy(arg, counter, szSubAdminArea, 0, 96);
		counter += 96;
		System.arraycopy(arg, counter, szLocality, 0, 192);
		counter += 192;
		System.arraycopy(arg, counter, szSubLocality, 0, 96);
		counter += 96;
		System.arraycopy(arg, counter, szThoroughfare, 0, 256);
		counter += 256;
		System.arraycopy(arg, counter, szSubThoroughfare, 0, 48);
		counter += 48;
		System.arraycopy(arg, counter, szPostalCode, 0, 32);
		counter += 32;

		ptIntersectionLoc = StringUtil.bytes2ENPOINT(arg, counter);
		counter += 8;
		System.arraycopy(arg, counter, szIntersectingStreetAdminArea, 0, 192);
		counter += 192;
		System.arraycopy(arg, counter, szIntersectingStreetLocality, 0, 192);
		counter += 192;
		System.arraycopy(arg, counter, szIntersectingStreet, 0, 256);
		counter += 256;
		lDistFromCur = StringUtil.bytesToInt(arg, counter);
	}

	@Override
	public String toString() {
		String str = "";
		try {
			// szCountry is decoded with the default charset and the other fields as UTF-8; trim
			// removes the zero padding.
			str = "ptResultWorld = " + ptResultWorld.toString()
					+ ", szCountry = " + new String(szCountry).trim()
					+ ", szAdminArea = "
					+ new String(szAdminArea, "UTF-8").trim()
					+ ", szSubAdminArea = "
					+ new String(szSubAdminArea, "UTF-8").trim()
					+ ", szLocality = "
					+ new String(szLocality, "UTF-8").trim()
					+ ", szSubLocality = "
					+ new String(szSubLocality, "UTF-8").trim()
					+ ", szThoroughfare = "
					+ new String(szThoroughfare, "UTF-8").trim()
					+ ", szSubThoroughfare = "
					+ new String(szSubThoroughfare, "UTF-8").trim()
					+ ", szPostalCode = "
					+ new String(szPostalCode, "UTF-8").trim()
					+ ", ptIntersectionLoc = " + ptIntersectionLoc.toString()
					+ ", szIntersectingStreetAdminArea = "
					+ new String(szIntersectingStreetAdminArea, "UTF-8").trim()
					+ ", szIntersectingStreetLocality = "
					+ new String(szIntersectingStreetLocality, "UTF-8").trim()
					+ ", szIntersectingStreet = "
					+ new String(szIntersectingStreet, "UTF-8").trim()
					+ ", lDistFromCur = " + lDistFromCur;
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not reached in practice; if it
			// were, toString would return an empty string.
			e.printStackTrace();
		}
		return str;
	}

}
