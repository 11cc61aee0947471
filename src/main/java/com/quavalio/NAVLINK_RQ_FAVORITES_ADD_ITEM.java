/*
 * Packs one favourite entry into a 760-byte layout using literal widths rather than named
 * constants. fill caps and copies caller arrays into the preallocated fields. getBytes writes
 * those fields at offsets spelled out as running sums. The buffer length comes from
 * EnNavCore2Activity.FAVORITE_BUFFER_SIZE, which must be at least 760.
 */
package com.quavalio;

import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

public class NAVLINK_RQ_FAVORITES_ADD_ITEM {

	public int		nID;
	/**
	 * Each array length equals the width getBytes copies for that field. Resizing one means
	 * changing its cap in fill and every later offset in getBytes.
	 */
	public byte		szCountry[] = new byte[64];
	public byte		szAdminArea[] = new byte[64];
	public byte		szAdminAreaAbbr[] = new byte[4];
	public byte		szSubAdminArea[] = new byte[64];
	public byte		szLocality[] = new byte[64];
	public byte		szSubLocality[] = new byte[64];
	public byte		szThoroughfare[] = new byte[128];
	public byte		szSubThoroughfare[] = new byte[32];
	public byte		szPostalCode[] = new byte[24];
	public byte		szPhoneNo[] = new byte[32];
	public byte		szName[] = new byte[128];
	public int		nX;
	public int		nY;
	public byte		szDate[] = new byte[80];

	/**
	 * Copies at most each field's width into the existing arrays, and skips a null argument. A
	 * shorter argument overwrites only its own length: a 3-byte abbreviation leaves the fourth
	 * byte from before.
	 */
	public void fill( int nID, byte szCountry[],byte szAdminArea[], byte szAdminAreaAbbr[],
			byte szSubAdminArea[], byte szLocality[], byte szSubLocality[],
			byte szThoroughfare[], byte szSubThoroughfare[], byte szPostalCode[],
			byte szPhoneNo[], byte szName[], int nX, int nY, byte szDate[]) {
		
		this.nID = nID;
		if(szCountry != null)System.arraycopy(szCountry, 0, this.szCountry, 0, szCountry.length < 64   ? szCountry.length : 64);
		if(szAdminArea != null)System.arraycopy(szAdminArea, 0, this.szAdminArea, 0, szAdminArea.length < 64   ? szAdminArea.length : 64);
		if(szAdminAreaAbbr != null)System.arraycopy(szAdminAreaAbbr, 0, this.szAdminAreaAbbr, 0, szAdminAreaAbbr.length  < 4 ? szAdminAreaAbbr.length : 4);
		if(szSubAdminArea != null)System.arraycopy(szSubAdminArea, 0, this.szSubAdminArea, 0, szSubAdminArea.length < 64   ? szSubAdminArea.length : 64);
		if(szLocality != null)System.arraycopy(szLocality, 0, this.szLocality, 0, szLocality.length   < 64   ? szLocality.length : 64);
		if(szSubLocality != null)System.arraycopy(szSubLocality, 0, this.szSubLocality, 0, szSubLocality.length < 64   ? szSubLocality.length : 64);
		if(szThoroughfare != null)System.arraycopy(szThoroughfare, 0, this.szThoroughfare, 0, szThoroughfare.length  < 128  ? szThoroughfare.length : 128);
		if(szSubThoroughfare != null)System.arraycopy(szSubThoroughfare, 0, this.szSubThoroughfare, 0, szSubThoroughfare.length< 32   ? szSubThoroughfare.length : 32);
		if(szPostalCode != null)System.arraycopy(szPostalCode, 0, this.szPostalCode, 0, szPostalCode.length   < 24   ? szPostalCode.length : 24);
		if(szPhoneNo != null)System.arraycopy(szPhoneNo, 0, this.szPhoneNo, 0, szPhoneNo.length < 32   ? szPhoneNo.length : 32);
		if(szName != null)System.arraycopy(szName, 0, this.szName, 0, szName.length  < 128  ? szName.length : 128);
		this.nX = nX;
		this.nY = nY;
		if(szDate != null)System.arraycopy(szDate, 0, this.szDate, 0, szDate.length  < 80   ? szDate.length : 80);
	}

	/**
	 * Each offset is the sum of the widths before it. nX lands at 672, nY at 676, and the date
	 * fills 680–759.
	 */
	public byte[] getBytes() {

		byte[] buf = new byte[EnNavCore2Activity.FAVORITE_BUFFER_SIZE];

		// intToBytes must yield at least 4 bytes for this and the two point coordinates.
		System.arraycopy(StringUtil.intToBytes(nID), 0, buf, 0, 4); 
		System.arraycopy(szCountry, 0, buf, 4, 64);
		System.arraycopy(szAdminArea, 0, buf, 4 + 64, 64);
		System.arraycopy(szAdminAreaAbbr, 0, buf, 4 + 64 + 64, 4);
		System.arraycopy(szSubAdminArea, 0, buf, 4 + 64 + 64 + 4, 64);
		System.arraycopy(szLocality, 0, buf, 4 + 64 + 64 + 4 + 64, 64);
		System.arraycopy(szSubLocality, 0, buf, 4 + 64 + 64 + 4 + 64 + 64, 64);
		System.arraycopy(szThoroughfare, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64, 128);
		System.arraycopy(szSubThoroughfare, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128, 32);
		System.arraycopy(szPostalCode, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32, 24);
		System.arraycopy(szPhoneNo, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32 + 24, 32);
		System.arraycopy(szName, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32 + 24 + 32, 128);
		System.arraycopy(StringUtil.intToBytes(nX), 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32 + 24 + 32 + 128, 4);
		System.arraycopy(StringUtil.intToBytes(nY), 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32 + 24 + 32 + 128 + 4, 4);
		System.arraycopy(szDate, 0, buf, 4 + 64 + 64 + 4 + 64 + 64 + 64 + 128 + 32 + 24 + 32 + 128 + 4 + 4, 80);
		
		return buf;
	}

}
