/*
 * Builds one favourite entry as a fixed-layout byte record. fill copies caller arrays into
 * preallocated fields, and getBytes lays the fields out in declaration order. The BUF_SIZE
 * constants set both the copy caps and the offsets. Every construction recomputes the static
 * favoriteExtSize from the same constants, and getBufferSize reports that shared value. getBytes
 * takes its buffer length from EnNavCore2Activity.FAVORITE_BUFFER_SIZE_EXT, which must be at least
 * the 1412 bytes written.
 */
package com.quavalio;

import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

public class NAVLINK_RQ_FAVORITES_ADD_EXT_ITEM {

	/**
	 * Width in bytes of each field in the packed record; the text widths are written as a count
	 * times two. Each width is both the field's array length and the number of bytes getBytes
	 * copies, so changing one moves every later offset.
	 */
	public final static int BUF_SIZE_ID_EX1				= 4;
	public final static int BUF_SIZE_COUNTRY_EX1 			= 48*2;
	public final static int BUF_SIZE_ADMIN_AREA_EX1 		= 96*2;
	public final static int BUF_SIZE_ADMIN_AREA_ABBR_EX1 	= 12*2;
	public final static int BUF_SIZE_SUB_ADMIN_EX1 		= 48*2;
	public final static int BUF_SIZE_LOCALITY_EX1 			= 96*2;
	public final static int BUF_SIZE_SUB_LOCALITY_EX1 		= 48*2;
	public final static int BUF_SIZE_THROUGHPARE_EX1 		= 128*2;
	public final static int BUF_SIZE_SUB_THROUGHPARE_EX1 	= 24*2;
	public final static int BUF_SIZE_POSTAL_CODE_EX1 		= 16*2;
	public final static int BUF_SIZE_PHONE_NUM_EX1 		= 16*2;
	public final static int BUF_SIZE_NAME_EX1 				= 128*2;
	public final static int BUF_SIZE_POINT_X_EX1 			= 4;
	public final static int BUF_SIZE_POINT_Y_EX1 			= 4;
	public final static int BUF_SIZE_DATE_EX1 				= 40*2;
	
	/**
	 * Shared by all instances and 0 until the first constructor runs. Each construction writes the
	 * same sum, 1412, into it.
	 */
	public static int favoriteExtSize = 0;	
	
	public int nID = 0;
	public byte szCountry[] = new byte[BUF_SIZE_COUNTRY_EX1];
	public byte szAdminArea[] = new byte[BUF_SIZE_ADMIN_AREA_EX1];
	public byte szAdminAreaAbbr[] = new byte[BUF_SIZE_ADMIN_AREA_ABBR_EX1];
	public byte szSubAdminArea[] = new byte[BUF_SIZE_SUB_ADMIN_EX1];
	public byte szLocality[] = new byte[BUF_SIZE_LOCALITY_EX1];
	public byte szSubLocality[] = new byte[BUF_SIZE_SUB_LOCALITY_EX1];
	public byte szThoroughfare[] = new byte[BUF_SIZE_THROUGHPARE_EX1];
	public byte szSubThoroughfare[] = new byte[BUF_SIZE_SUB_THROUGHPARE_EX1];
	public byte szPostalCode[] = new byte[BUF_SIZE_POSTAL_CODE_EX1];
	public byte szPhoneNo[] = new byte[BUF_SIZE_PHONE_NUM_EX1];
	public byte szName[] = new byte[BUF_SIZE_NAME_EX1];
	public int nX = 0;
	public int nY = 0;
	public byte szDate[] = new byte[BUF_SIZE_DATE_EX1];

	/**
	 * Runs setBufferSize so that getBufferSize returns the record size instead of 0.
	 */
	public NAVLINK_RQ_FAVORITES_ADD_EXT_ITEM() {
		setBufferSize();
	}

	/**
	 * Copies into the existing arrays rather than replacing them, taking at most each field's
	 * width. A 300-byte name gives its first 256 bytes. A 10-byte country fills bytes 0–9 and
	 * leaves bytes 10–95 as they were before the call. A null array is skipped and keeps its
	 * earlier contents, while nID, nX and nY are always overwritten.
	 */
	public void fill( int nID, byte szCountry[],byte szAdminArea[], byte szAdminAreaAbbr[],
			byte szSubAdminArea[], byte szLocality[], byte szSubLocality[],
			byte szThoroughfare[], byte szSubThoroughfare[], byte szPostalCode[],
			byte szPhoneNo[], byte szName[], int nX, int nY, byte szDate[]) {
		
		this.nID = nID;
		if(szCountry != null)System.arraycopy(szCountry, 0, this.szCountry, 0, szCountry.length < BUF_SIZE_COUNTRY_EX1 ? szCountry.length : BUF_SIZE_COUNTRY_EX1);
		if(szAdminArea != null)System.arraycopy(szAdminArea, 0, this.szAdminArea, 0, szAdminArea.length < BUF_SIZE_ADMIN_AREA_EX1 ? szAdminArea.length : BUF_SIZE_ADMIN_AREA_EX1);
		if(szAdminAreaAbbr != null)System.arraycopy(szAdminAreaAbbr, 0, this.szAdminAreaAbbr, 0, szAdminAreaAbbr.length < BUF_SIZE_ADMIN_AREA_ABBR_EX1 ? szAdminAreaAbbr.length : BUF_SIZE_ADMIN_AREA_ABBR_EX1);
		if(szSubAdminArea != null)System.arraycopy(szSubAdminArea, 0, this.szSubAdminArea, 0, szSubAdminArea.length < BUF_SIZE_SUB_ADMIN_EX1 ? szSubAdminArea.length : BUF_SIZE_SUB_ADMIN_EX1);
		if(szLocality != null)System.arraycopy(szLocality, 0, this.szLocality, 0, szLocality.length < BUF_SIZE_LOCALITY_EX1 ? szLocality.length : BUF_SIZE_LOCALITY_EX1);
		if(szSubLocality != null)System.arraycopy(szSubLocality, 0, this.szSubLocality, 0, szSubLocality.length < BUF_SIZE_SUB_LOCALITY_EX1 ? szSubLocality.length : BUF_SIZE_SUB_LOCALITY_EX1);
		if(szThoroughfare != null)System.arraycopy(szThoroughfare, 0, this.szThoroughfare, 0, szThoroughfare.length < BUF_SIZE_THROUGHPARE_EX1 ? szThoroughfare.length : BUF_SIZE_THROUGHPARE_EX1);
		if(szSubThoroughfare != null)System.arraycopy(szSubThoroughfare, 0, this.szSubThoroughfare, 0, szSubThoroughfare.length < BUF_SIZE_SUB_THROUGHPARE_EX1 ? szSubThoroughfare.length : BUF_SIZE_SUB_THROUGHPARE_EX1);
		if(szPostalCode != null)System.arraycopy(szPostalCode, 0, this.szPostalCode, 0, szPostalCode.length < BUF_SIZE_POSTAL_CODE_EX1 ? szPostalCode.length : BUF_SIZE_POSTAL_CODE_EX1);
		if(szPhoneNo != null)System.arraycopy(szPhoneNo, 0, this.szPhoneNo, 0, szPhoneNo.length < BUF_SIZE_PHONE_NUM_EX1 ? szPhoneNo.length : BUF_SIZE_PHONE_NUM_EX1);
		if(szName != null)System.arraycopy(szName, 0, this.szName, 0, szName.length < BUF_SIZE_NAME_EX1 ? szName.length : BUF_SIZE_NAME_EX1);
		this.nX = nX;
		this.nY = nY;
		if(szDate != null)System.arraycopy(szDate, 0, this.szDate, 0, szDate.length < BUF_SIZE_DATE_EX1 ? szDate.length : BUF_SIZE_DATE_EX1);
	}

	/**
	 * Writes the fields back to back, with BUFFER as the running offset. nID goes at 0, the
	 * country at 4 and the admin area at 100, and so on until the date fills 1332–1411. BUFFER
	 * therefore ends at 1412, and any bytes past that in a larger buffer stay zero.
	 */
	public byte[] getBytes() {

		byte[] buf = new byte[EnNavCore2Activity.FAVORITE_BUFFER_SIZE_EXT];
		
		int BUFFER = 0;
		// intToBytes must return at least 4 bytes; its byte order decides how the three integers
		// appear in the record.
		System.arraycopy(StringUtil.intToBytes(nID), 0, buf, BUFFER, BUF_SIZE_ID_EX1); 											BUFFER += BUF_SIZE_ID_EX1;
		System.arraycopy(szCountry, 0, buf, BUFFER, BUF_SIZE_COUNTRY_EX1);														BUFFER += BUF_SIZE_COUNTRY_EX1;
		System.arraycopy(szAdminArea, 0, buf, BUFFER, BUF_SIZE_ADMIN_AREA_EX1);													BUFFER += BUF_SIZE_ADMIN_AREA_EX1;
		System.arraycopy(szAdminAreaAbbr, 0, buf, BUFFER, BUF_SIZE_ADMIN_AREA_ABBR_EX1);										BUFFER += BUF_SIZE_ADMIN_AREA_ABBR_EX1;
		System.arraycopy(szSubAdminArea, 0, buf, BUFFER, BUF_SIZE_SUB_ADMIN_EX1);  												BUFFER += BUF_SIZE_SUB_ADMIN_EX1;
		System.arraycopy(szLocality, 0, buf, BUFFER, BUF_SIZE_LOCALITY_EX1);													BUFFER += BUF_SIZE_LOCALITY_EX1; 
		System.arraycopy(szSubLocality, 0, buf, BUFFER, BUF_SIZE_SUB_LOCALITY_EX1);											BUFFER += BUF_SIZE_SUB_LOCALITY_EX1;
		System.arraycopy(szThoroughfare, 0, buf, BUFFER, BUF_SIZE_THROUGHPARE_EX1);											BUFFER += BUF_SIZE_THROUGHPARE_EX1;
		System.arraycopy(szSubThoroughfare, 0, buf, BUFFER, BUF_SIZE_SUB_THROUGHPARE_EX1);  									BUFFER += BUF_SIZE_SUB_THROUGHPARE_EX1;
		System.arraycopy(szPostalCode, 0, buf, BUFFER, BUF_SIZE_POSTAL_CODE_EX1);												BUFFER += BUF_SIZE_POSTAL_CODE_EX1;
		System.arraycopy(szPhoneNo, 0, buf, BUFFER, BUF_SIZE_PHONE_NUM_EX1);													BUFFER += BUF_SIZE_PHONE_NUM_EX1;
		System.arraycopy(szName, 0, buf, BUFFER, BUF_SIZE_NAME_EX1);															BUFFER += BUF_SIZE_NAME_EX1;
		System.arraycopy(StringUtil.intToBytes(nX), 0, buf, BUFFER, BUF_SIZE_POINT_X_EX1);                						BUFFER += BUF_SIZE_POINT_X_EX1;
		System.arraycopy(StringUtil.intToBytes(nY), 0, buf, BUFFER, BUF_SIZE_POINT_Y_EX1);              						BUFFER += BUF_SIZE_POINT_Y_EX1;
		System.arraycopy(szDate, 0, buf, BUFFER, BUF_SIZE_DATE_EX1);															BUFFER += BUF_SIZE_DATE_EX1;
		// The logged total is the sum of all widths and matches the value setBufferSize stores.
		LogUtil.logMethod("[getBytes] total Buffer Size == " + BUFFER);
		
		return buf;
	}


	/**
	 * Sums the same fifteen widths that getBytes steps through: 4 + 96 + 192 + 24 + 96 + 192 + 96
	 * + 256 + 48 + 32 + 32 + 256 + 4 + 4 + 80 = 1412.
	 */
	public void setBufferSize() {
		favoriteExtSize = BUF_SIZE_ID_EX1			// nID
						  +
						  BUF_SIZE_COUNTRY_EX1		// szCountry	
						  +
						  BUF_SIZE_ADMIN_AREA_EX1	// szAdminArea
						  +
						  BUF_SIZE_ADMIN_AREA_ABBR_EX1	// szAdminAreaAbbr
						  +
						  BUF_SIZE_SUB_ADMIN_EX1		// szSubAdminArea
						  + 
						  BUF_SIZE_LOCALITY_EX1		// szLocality
						  +
						  BUF_SIZE_SUB_LOCALITY_EX1	// szSubLocality
						  +
						  BUF_SIZE_THROUGHPARE_EX1	// szThoroughfare
						  +
						  BUF_SIZE_SUB_THROUGHPARE_EX1		// szSubThoroughfare
						  +
						  BUF_SIZE_POSTAL_CODE_EX1		// szPostalCode
						  +
						  BUF_SIZE_PHONE_NUM_EX1		// szPhoneNo
						  +
						  BUF_SIZE_NAME_EX1				// szName
						  + 
						  BUF_SIZE_POINT_X_EX1 			// nX
						  +
						  BUF_SIZE_POINT_Y_EX1 			// nY
						  +
						  BUF_SIZE_DATE_EX1;			// szDate
		LogUtil.logMethod("[setBufferSize] set Favorite Buffer Size == " + favoriteExtSize);
	}
		
	/**
	 * Returns the shared static rather than a fresh sum, so it is 1412 only once some instance has
	 * been constructed.
	 */
	public int getBufferSize() {

		LogUtil.logMethod("[getBufferSize] total Buffer Size == " + favoriteExtSize);
		return favoriteExtSize;
	}

}
