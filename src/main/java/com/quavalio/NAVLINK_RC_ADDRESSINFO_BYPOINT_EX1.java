/*
 * Holds one address lookup result as two points and eleven fixed-width byte arrays, and packs them
 * into a 1664-byte record. Callers set the fields through the full constructor or fill, then call
 * getBytes. The record length getBytes produces equals the sum getBufferSize returns. toString
 * decodes the same arrays as text for logging.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The default array sizes equal the widths getBytes copies for each field. The two points stay
	 * null until the full constructor or fill sets them.
	 */
	ENPOINT ptResultWorld;
	byte[] szCountry = new byte[96];
	byte[] szAdminArea = new byte[192];
	byte[] szSubAdminArea = new byte[96];
	byte[] szLocality = new byte[192];
	byte[] szSubLocality = new byte[96];
	byte[] szThoroughfare = new byte[256];
	byte[] szSubThoroughfare = new byte[48];
	byte[] szPostalCode = new byte[32];
	ENPOINT ptIntersectionLoc;
	byte[] szIntersectingStreetAdminArea = new byte[192];
	byte[] szIntersectingStreetLocality = new byte[192];
	byte[] szIntersectingStreet = new byte[256];
	
	public NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1() {
		
	}
	
	/**
	 * Stores the given references as they are, with no copy and no length check. Any array shorter
	 * than the width getBytes copies for it makes getBytes throw ArrayIndexOutOfBoundsException,
	 * for example fewer than 96 bytes for country or 256 for a street.
	 */
	public NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1(ENPOINT szResultWorld,
	byte[] country, byte[] adminArea, byte[] subAdminArea,
	byte[] locality, byte[] subLocality, byte[] thoroughfate,
	byte[] subThoroughfate, byte[] postalCode, ENPOINT intersectionLoc,
	byte[] interAdminArea, byte[] interLocality, byte[] intersectStreet) {
		this.ptResultWorld = szResultWorld;
		this.szCountry = country;
		this.szAdminArea = adminArea;
		this.szSubAdminArea = subAdminArea;
		this.szLocality = locality;
		this.szSubLocality = subLocality;
		this.szThoroughfare = thoroughfate;
		this.szSubThoroughfare = subThoroughfate;
		this.szPostalCode = postalCode;
		this.ptIntersectionLoc = intersectionLoc;
		this.szIntersectingStreetAdminArea = interAdminArea;
		this.szIntersectingStreetLocality = interLocality;
		this.szIntersectingStreet = intersectStreet;
	}
	/**
	 * Makes the same assignments as the full constructor, so one instance can be reused. The
	 * arrays are shared with the caller, so later changes to them show up in getBytes.
	 */
	public void fill(ENPOINT szResultWorld,
			byte[] country, byte[] adminArea, byte[] subAdminArea,
			byte[] locality, byte[] subLocality, byte[] thoroughfate,
			byte[] subThoroughfate, byte[] postalCode, ENPOINT intersectionLoc,
			byte[] interAdminArea, byte[] interLocality, byte[] intersectStreet) {
		
		this.ptResultWorld = szResultWorld;
		this.szCountry = country;
		this.szAdminArea = adminArea;
		this.szSubAdminArea = subAdminArea;
		this.szLocality = locality;
		this.szSubLocality = subLocality;
		this.szThoroughfare = thoroughfate;
		this.szSubThoroughfare = subThoroughfate;
		this.szPostalCode = postalCode;
		this.ptIntersectionLoc = intersectionLoc;
		this.szIntersectingStreetAdminArea = interAdminArea;
		this.szIntersectingStreetLocality = interLocality;
		this.szIntersectingStreet = intersectStreet;
	}
	/**
	 * Copies the fields in declaration order at a running offset. The first point fills bytes 0–7
	 * and the eight name arrays follow up to offset 1016. The second point takes 1016–1023 and the
	 * last three arrays end at 1664. Only the first width bytes of each array are read, so longer
	 * arrays are cut short.
	 */
	public byte[] getBytes() {
		byte[] buf = new byte[1664];
		int BUFFER = 0;
		
		// ENPOINT2Byte must return at least 8 bytes; only the first 8 are used.
		System.arraycopy(StringUtil.ENPOINT2Byte(ptResultWorld), 0, buf, BUFFER, 8);		BUFFER+=8;
		System.arraycopy(szCountry, 0, buf, BUFFER, 96);						BUFFER+=96;
		System.arraycopy(szAdminArea, 0, buf, BUFFER, 192);					BUFFER+=192;
		System.arraycopy(szSubAdminArea, 0, buf, BUFFER, 96);			BUFFER+=96;
		System.arraycopy(szLocality, 0, buf, BUFFER, 192);						BUFFER+=192;
		System.arraycopy(szSubLocality, 0, buf, BUFFER, 96);				BUFFER+=96;
		System.arraycopy(szThoroughfare, 0, buf, BUFFER, 256);				BUFFER+=256;
		System.arraycopy(szSubThoroughfare, 0, buf, BUFFER, 48);		BUFFER+=48;
		System.arraycopy(szPostalCode, 0, buf, BUFFER, 32);				BUFFER+=32;
		
		System.arraycopy(StringUtil.ENPOINT2Byte(ptIntersectionLoc), 0, buf, BUFFER, 8);  	BUFFER+=8;
		System.arraycopy(szIntersectingStreetAdminArea, 0, buf, BUFFER, 192);		BUFFER+=192;
		System.arraycopy(szIntersectingStreetLocality, 0, buf, BUFFER, 192);		BUFFER+=192;
		System.arraycopy(szIntersectingStreet, 0, buf, BUFFER, 256);						BUFFER+=256;
		
		return buf;
	}

	/**
	 * Adds the same widths getBytes copies, giving 1664; keep both in step if a width changes.
	 */
	public int getBufferSize() {
		return 	8 + 96 + 192 + 96 + 192
		+ 96 + 256 + 48 + 32 + 8
		+ 192 + 192 + 256;
	}
	
	@Override
	public String toString() {
		// Decodes the country with the platform default charset and every other array as UTF-16LE.
		// trim strips characters up to U+0020, which removes the zero padding at the end of each
		// array. If the charset is rejected, the stack trace is printed and the starting value is
		// returned.
		String tostring = ""; 
		try {
			tostring = "ptResultWorld = "+ptResultWorld.toString()+", szCountry = " + new String(szCountry).trim() +
					", szAdminArea = " + new String(szAdminArea,"UTF-16LE").trim()+
					", szSubAdminArea = " + new String(szSubAdminArea,"UTF-16LE").trim()+
					", szLocality = " + new String(szLocality,"UTF-16LE").trim()+
					", szSubLocality = " + new String(szSubLocality,"UTF-16LE").trim()+
					", szThoroughfare = " + new String(szThoroughfare,"UTF-16LE").trim()+
					", szSubThoroughfare = " + new String(szSubThoroughfare,"UTF-16LE").trim()+
					", szPostalCode = " + new String(szPostalCode,"UTF-16LE").trim()+
					", ptIntersectionLoc = " + ptIntersectionLoc.toString() +
					", szIntersectingStreetAdminArea = " + new String(szIntersectingStreetAdminArea,"UTF-16LE").trim()+
					", szIntersectingStreetLocality = " + new String(szIntersectingStreetLocality,"UTF-16LE").trim()+
					", szIntersectingStreet = " + new String(szIntersectingStreet,"UTF-16LE").trim();
					
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return tostring; 
	}
}
