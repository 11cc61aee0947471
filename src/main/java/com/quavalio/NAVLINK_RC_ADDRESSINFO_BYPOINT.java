/*
 * Holds one address result as fixed-width byte fields plus two ENPOINT values and packs them into
 * a 960-byte buffer. Values arrive three ways. The 13-argument constructor and fill store the
 * caller's arrays as given. The constructor taking a NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 decodes,
 * trims and re-fits each text field into an array of exactly its slot width. getBytes copies the
 * fields in declaration order at fixed offsets, and getBufferSize returns the same 960 total.
 * Because getBytes always copies full slot widths, every array must be at least its slot length
 * before that call.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class NAVLINK_RC_ADDRESSINFO_BYPOINT implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Default array sizes equal the slot widths that getBytes copies (64, 32, 128 and so on). Both
     * ENPOINT fields start null.
     */
    ENPOINT ptResultWorld;
    byte szCountry[] = new byte[64];
    byte szAdminArea[] = new byte[32];
    byte szSubAdminArea[] = new byte[128];
    byte szLocality[] = new byte[128];
    byte szSubLocality[] = new byte[128];
    byte szThoroughfare[] = new byte[128];
    byte szSubThoroughfare[] = new byte[32];
    byte szPostalCode[] = new byte[16];
    ENPOINT ptIntersectionLoc;
    byte szIntersectingStreetAdminArea[] = new byte[32];
    byte szIntersectingStreetLocality[] = new byte[128];
    byte szIntersectingStreet[] = new byte[128];

    /**
     * Leaves both ENPOINT fields null and every byte array zero-filled. Set the two points before
     * calling toString, which dereferences them.
     */
    public NAVLINK_RC_ADDRESSINFO_BYPOINT() {
	}

	/**
	 * Stores each argument reference directly, with no length check or copy. The szResultWorld and
	 * szIntersectionLoc parameters feed ptResultWorld and ptIntersectionLoc.
	 */
	public NAVLINK_RC_ADDRESSINFO_BYPOINT(ENPOINT szResultWorld, byte[] szCountry, byte szAdminArea[],
			byte szSubAdminArea[], byte szLocality[], byte szSubLocality[], byte szThoroughfare[],
			byte szSubThoroughfare[], byte szPostalCode[], ENPOINT szIntersectionLoc,
			byte szIntersectingStreetAdminArea[], byte szIntersectingStreetLocality[], byte szIntersectingStreet[]) {
		this.ptResultWorld = szResultWorld;
		this.szCountry = szCountry;
		this.szAdminArea = szAdminArea;
		this.szSubAdminArea = szSubAdminArea;
		this.szLocality = szLocality;
		this.szSubLocality = szSubLocality;
		this.szThoroughfare = szThoroughfare;
		this.szSubThoroughfare = szSubThoroughfare;
		this.szPostalCode = szPostalCode;
		this.ptIntersectionLoc = szIntersectionLoc;
		this.szIntersectingStreetAdminArea = szIntersectingStreetAdminArea;
		this.szIntersectingStreetLocality = szIntersectingStreetLocality;
		this.szIntersectingStreet = szIntersectingStreet;
	}
	
	/**
	 * Converts the source's wider text fields into this class's slot widths. Each field is
	 * decoded, trimmed, re-encoded and copied into a fresh array of exactly the getBytes width.
	 * Output therefore always has the sizes getBytes needs.
	 */
	public NAVLINK_RC_ADDRESSINFO_BYPOINT(NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 ex1_data) {
    	// The point is shared with the source object, not copied.
    	this.ptResultWorld = ex1_data.ptResultWorld;
    	// Each source field is read as a fixed byte window through StringUtil.bytesToString, for
    	// example 96 bytes here and 192 for szAdminArea, then trimmed. trim() removes leading and
    	// trailing characters at or below U+0020, which includes NUL and space.
    	String Country = StringUtil.bytesToString(ex1_data.szCountry, 0, 96);
    	Country = Country.trim();
    	String AdminArea = StringUtil.bytesToString(ex1_data.szAdminArea, 0, 192);
    	AdminArea = AdminArea.trim();
    	String SubAdminArea = StringUtil.bytesToString(ex1_data.szSubAdminArea, 0, 96);
    	SubAdminArea = SubAdminArea.trim();
    	String Locality = StringUtil.bytesToString(ex1_data.szLocality, 0, 192);
    	Locality = Locality.trim();
    	String SubLocality = StringUtil.bytesToString(ex1_data.szSubLocality, 0, 96);
    	SubLocality = SubLocality.trim();
    	String Thoroughfare = StringUtil.bytesToString(ex1_data.szThoroughfare, 0, 256);
    	Thoroughfare = Thoroughfare.trim();
    	String SubThoroughfare = StringUtil.bytesToString(ex1_data.szSubThoroughfare, 0, 48);
    	SubThoroughfare = SubThoroughfare.trim();
    	String PostalCode = StringUtil.bytesToString(ex1_data.szPostalCode, 0, 32);
    	PostalCode = PostalCode.trim();
		
    	// Each target array is allocated at its slot width, so it starts all zero.
    	// String.getBytes() encodes with the platform default charset, and the copy takes the
    	// smaller of the encoded length and the slot. Example: a 70-byte country keeps bytes 0 to
    	// 63; a 10-byte one fills bytes 0 to 9 and leaves 54 zero bytes after it.
    	this.szCountry = new byte[64];
    	if(Country.getBytes().length > this.szCountry.length) {
    		System.arraycopy(Country.getBytes(), 0, this.szCountry, 0, this.szCountry.length);
    	} else {
    		System.arraycopy(Country.getBytes(), 0, this.szCountry, 0, Country.getBytes().length);
    	}
    	// Same fit-to-slot step, 32 bytes wide.
    	this.szAdminArea = new byte[32];
    	if(AdminArea.getBytes().length > this.szAdminArea.length) {
    		System.arraycopy(AdminArea.getBytes(), 0, this.szAdminArea, 0, this.szAdminArea.length);
    	} else {
    		System.arraycopy(AdminArea.getBytes(), 0, this.szAdminArea, 0, AdminArea.getBytes().length);
    	}
    	// Same fit-to-slot step at 128 bytes. The source window is only 96 bytes, so at most 96
    	// bytes of decoded text reach this slot before encoding.
    	this.szSubAdminArea = new byte[128];
    	if(SubAdminArea.getBytes().length > this.szSubAdminArea.length) {
    		System.arraycopy(SubAdminArea.getBytes(), 0, this.szSubAdminArea, 0, this.szSubAdminArea.length);
    	} else {
    		System.arraycopy(SubAdminArea.getBytes(), 0, this.szSubAdminArea, 0, SubAdminArea.getBytes().length);
    	}
    	this.szLocality = new byte[128];
    	if(Locality.getBytes().length > this.szLocality.length) {
    		System.arraycopy(Locality.getBytes(), 0, this.szLocality, 0, this.szLocality.length);
    	} else {
    		System.arraycopy(Locality.getBytes(), 0, this.szLocality, 0, Locality.getBytes().length);
    	}
    	this.szSubLocality = new byte[128];
    	if(SubLocality.getBytes().length > this.szSubLocality.length) {
    		System.arraycopy(SubLocality.getBytes(), 0, this.szSubLocality, 0, this.szSubLocality.length);
    	} else {
    		System.arraycopy(SubLocality.getBytes(), 0, this.szSubLocality, 0, SubLocality.getBytes().length);
    	}
    	// Source window 256 bytes, target slot 128, so longer encoded text is cut at byte 128.
    	this.szThoroughfare = new byte[128];
    	if(Thoroughfare.getBytes().length > this.szThoroughfare.length) {
    		System.arraycopy(Thoroughfare.getBytes(), 0, this.szThoroughfare, 0, this.szThoroughfare.length);
    	} else {
    		System.arraycopy(Thoroughfare.getBytes(), 0, this.szThoroughfare, 0, Thoroughfare.getBytes().length);
    	}
    	this.szSubThoroughfare = new byte[32];
    	if(SubThoroughfare.getBytes().length > this.szSubThoroughfare.length) {
    		System.arraycopy(SubThoroughfare.getBytes(), 0, this.szSubThoroughfare, 0, this.szSubThoroughfare.length);
    	} else {
    		System.arraycopy(SubThoroughfare.getBytes(), 0, this.szSubThoroughfare, 0, SubThoroughfare.getBytes().length);
    	}
    	this.szPostalCode = new byte[16];
    	if(PostalCode.getBytes().length > this.szPostalCode.length) {
    		System.arraycopy(PostalCode.getBytes(), 0, this.szPostalCode, 0, this.szPostalCode.length);
    	} else {
    		System.arraycopy(PostalCode.getBytes(), 0, this.szPostalCode, 0, PostalCode.getBytes().length);
    	}
    	// Shared with the source like ptResultWorld.
    	this.ptIntersectionLoc = ex1_data.ptIntersectionLoc;
    	String IntersectingStreetAdminArea = StringUtil.bytesToString(ex1_data.szIntersectingStreetAdminArea, 0, 192);
    	IntersectingStreetAdminArea = IntersectingStreetAdminArea.trim();
    	String IntersectingStreetLocality = StringUtil.bytesToString(ex1_data.szIntersectingStreetLocality, 0, 192);
    	IntersectingStreetLocality = IntersectingStreetLocality.trim();
    	String IntersectingStreet = StringUtil.bytesToString(ex1_data.szIntersectingStreet, 0, 256);
    	IntersectingStreet = IntersectingStreet.trim();
    	
		// The three intersecting-street fields follow the same decode, trim and truncate steps,
		// into 32-, 128- and 128-byte arrays.
		this.szIntersectingStreetAdminArea = new byte[32];
		if (IntersectingStreetAdminArea.getBytes().length > this.szIntersectingStreetAdminArea.length) {
			System.arraycopy(IntersectingStreetAdminArea.getBytes(), 0, this.szIntersectingStreetAdminArea, 0,
					this.szIntersectingStreetAdminArea.length);
		} else {
			System.arraycopy(IntersectingStreetAdminArea.getBytes(), 0, this.szIntersectingStreetAdminArea, 0,
					IntersectingStreetAdminArea.getBytes().length);
		}
		this.szIntersectingStreetLocality = new byte[128];
		if (IntersectingStreetLocality.getBytes().length > this.szIntersectingStreetLocality.length) {
			System.arraycopy(IntersectingStreetLocality.getBytes(), 0, this.szIntersectingStreetLocality, 0,
					this.szIntersectingStreetLocality.length);
		} else {
			System.arraycopy(IntersectingStreetLocality.getBytes(), 0, this.szIntersectingStreetLocality, 0,
					IntersectingStreetLocality.getBytes().length);
		}
		this.szIntersectingStreet = new byte[128];
		if (IntersectingStreet.getBytes().length > this.szIntersectingStreet.length) {
			System.arraycopy(IntersectingStreet.getBytes(), 0, this.szIntersectingStreet, 0,
					this.szIntersectingStreet.length);
		} else {
			System.arraycopy(IntersectingStreet.getBytes(), 0, this.szIntersectingStreet, 0,
					IntersectingStreet.getBytes().length);
		}
	}
    /**
     * Replaces every field with the given references, the same as the 13-argument constructor.
     * Arrays are not resized, so getBytes still needs each to be at least its slot length.
     */
    public void fill(ENPOINT szResultWorld, byte[] szCountry, byte szAdminArea[], byte szSubAdminArea[], byte szLocality[], byte szSubLocality[],
    		byte szThoroughfare[], byte szSubThoroughfare[], byte szPostalCode[], ENPOINT szIntersectionLoc, byte szIntersectingStreetAdminArea[], 
    		byte szIntersectingStreetLocality[], byte szIntersectingStreet[]) {
    	this.ptResultWorld = szResultWorld;
    	this.szCountry = szCountry;
    	this.szAdminArea = szAdminArea;
    	this.szSubAdminArea = szSubAdminArea;
    	this.szLocality = szLocality;
    	this.szSubLocality = szSubLocality;
    	this.szThoroughfare = szThoroughfare;
    	this.szSubThoroughfare = szSubThoroughfare;
    	this.szPostalCode = szPostalCode;
    	this.ptIntersectionLoc = szIntersectionLoc;
    	this.szIntersectingStreetAdminArea = szIntersectingStreetAdminArea;
    	this.szIntersectingStreetLocality = szIntersectingStreetLocality;
    	this.szIntersectingStreet = szIntersectingStreet;
    }

	/**
	 * Lays fields out back to back with no padding: ptResultWorld at 0, szCountry at 8,
	 * szAdminArea at 72, szSubAdminArea at 104, szLocality at 232, szSubLocality at 360,
	 * szThoroughfare at 488, szSubThoroughfare at 616, szPostalCode at 648, ptIntersectionLoc at
	 * 664, szIntersectingStreetAdminArea at 672, szIntersectingStreetLocality at 704,
	 * szIntersectingStreet at 832, ending at 960. Changing any width means changing the buffer
	 * size, getBufferSize and the array sizes together.
	 */
	public byte[] getBytes() {
		int offset = 0;
		byte[] geocode2DetailInfo_bytes = new byte[960];
		// Only the first 8 bytes of the StringUtil.ENPOINT2Byte result are used. A shorter result
		// makes arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(StringUtil.ENPOINT2Byte(ptResultWorld), 0, geocode2DetailInfo_bytes, 0, 8);
		offset += 8;
		// Each text copy takes exactly its slot width. A shorter array throws
		// IndexOutOfBoundsException, and bytes past the slot in a longer array are ignored.
		System.arraycopy(szCountry, 0, geocode2DetailInfo_bytes, offset, 64);
		offset += 64;
		System.arraycopy(szAdminArea, 0, geocode2DetailInfo_bytes, offset, 32);
		offset += 32;
		System.arraycopy(szSubAdminArea, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		System.arraycopy(szLocality, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		System.arraycopy(szSubLocality, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		System.arraycopy(szThoroughfare, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		System.arraycopy(szSubThoroughfare, 0, geocode2DetailInfo_bytes, offset, 32);
		offset += 32;
		System.arraycopy(szPostalCode, 0, geocode2DetailInfo_bytes, offset, 16);
		offset += 16;
		// The second point takes the same 8 bytes, at offset 664.
		System.arraycopy(StringUtil.ENPOINT2Byte(ptIntersectionLoc), 0, geocode2DetailInfo_bytes, offset, 8);
		offset += 8;
		System.arraycopy(szIntersectingStreetAdminArea, 0, geocode2DetailInfo_bytes, offset, 32);
		offset += 32;
		System.arraycopy(szIntersectingStreetLocality, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		System.arraycopy(szIntersectingStreet, 0, geocode2DetailInfo_bytes, offset, 128);
		offset += 128;
		return geocode2DetailInfo_bytes;
	}

	/**
	 * Sums the same 13 slot widths that getBytes uses, giving 960, the length of the array
	 * getBytes allocates.
	 */
	public int getBufferSize() {
		return 8 + 64 + 32 + 128 + 128 + 128 + 128 + 32 + 16 + 8 + 32 + 128 + 128;
	}
	
	@Override
	public String toString() {
		String Info = "";
        try {
        	// Both ENPOINT fields must be non-null, since their toString is called. szCountry is
        	// decoded with the platform default charset and every other text field as UTF-8, each
        	// then trimmed.
        	Info = "ptResultWorld = " + ptResultWorld.toString() 
        			+ ", szCountry = " + new String(szCountry).trim()
        			+ ", szAdminArea = " + new String(szAdminArea, "UTF-8").trim()
        			+ ", szSubAdminArea = " + new String(szSubAdminArea, "UTF-8").trim()
        			+ ", szLocality = " + new String(szLocality, "UTF-8").trim()
        			+ ", szSubLocality = " + new String(szSubLocality, "UTF-8").trim()
        			+ ", szThoroughfare = " + new String(szThoroughfare, "UTF-8").trim()
        			+ ", szSubThoroughfare = " + new String(szSubThoroughfare, "UTF-8").trim()
        			+ ", szPostalCode = " + new String(szPostalCode, "UTF-8").trim()
        			+ ", ptIntersectionLoc = " + ptIntersectionLoc.toString()
        			+ ", szIntersectingStreetAdminArea = " + new String(szIntersectingStreetAdminArea, "UTF-8").trim()
        			+ ", szIntersectingStreetLocality = " + new String(szIntersectingStreetLocality, "UTF-8").trim()
        			+ ", szIntersectingStreet = " + new String(szIntersectingStreet, "UTF-8").trim();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return Info;
	}
}
