/*
 * Holds one city's country, state, county and area identifiers and fixed-width name buffers. The
 * data comes either from separate values through the constructor or from a packed byte record
 * through fillStructByByteArray. The four name arrays are allocated at their fixed sizes on
 * construction, so both fillers copy into them rather than replacing them. equals and hashCode
 * cover the same nine fields, including iCityIndex, which neither filler sets.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CITYINFO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These are the byte widths of the name buffers and of the short and int fields.
	 * fillStructByByteArray advances its read offset by exactly these amounts.
	 */
	private static final int SIZE_CITY = 128;

	private static final int SIZE_STATE = 128;

	private static final int SIZE_COUNTY = 64;

	private static final int SIZE_COUNTRY = 64;

	private static final int SIZE_SHORT = 2;

	private static final int SIZE_INTEGER = 4;

	public short wCountryCode; // 2 bytes, country code

	public short wStateID; // 2 bytes

	public int ulAreaID;

	public int ulCountyIndex;

	public byte[] szCountryName = new byte[SIZE_COUNTRY]; // 64bytes

	public byte[] szStateName = new byte[SIZE_STATE]; // 128 bytes

	public byte[] szCountyName = new byte[SIZE_COUNTY]; // 64bytes

	public byte[] tszCityName = new byte[SIZE_CITY]; // 128 bytes

	/**
	 * Starts at -1 and is never assigned by code here. Because equals and hashCode include it, two
	 * records with identical data but different indexes are unequal.
	 */
	public int iCityIndex = -1;

	public CITYINFO() {
		super();
	}

	public CITYINFO(short wCountryCode, short wStateID, int ulAreaID,
			int ulCountyIndex, byte[] szCountryName, byte[] szStateName,
			byte[] szCountyName, byte[] tszCityName) {
		super();
		this.wCountryCode = wCountryCode;
		this.wStateID = wStateID;
		this.ulAreaID = ulAreaID;
		this.ulCountyIndex = ulCountyIndex;
		// Each name is copied only up to its buffer width. A 200-byte city name keeps its first
		// 128 bytes, a 10-byte name leaves the remaining 118 bytes zero, and null leaves the
		// buffer all zero.
		if (null != szCountryName)
			System.arraycopy(szCountryName, 0, this.szCountryName, 0,
					(szCountryName.length < SIZE_COUNTRY ? szCountryName.length
							: SIZE_COUNTRY));
		if (null != szStateName)
			System.arraycopy(szStateName, 0, this.szStateName, 0,
					(szStateName.length < SIZE_STATE ? szStateName.length
							: SIZE_STATE));
		if (null != szCountyName)
			System.arraycopy(szCountyName, 0, this.szCountyName, 0,
					(szCountyName.length < SIZE_COUNTY ? szCountyName.length
							: SIZE_COUNTY));
		if (null != tszCityName)
			System.arraycopy(tszCityName, 0, this.tszCityName, 0,
					(tszCityName.length < SIZE_CITY ? tszCityName.length
							: SIZE_CITY));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + iCityIndex;
		result = prime * result + Arrays.hashCode(szCountryName);
		result = prime * result + Arrays.hashCode(szCountyName);
		result = prime * result + Arrays.hashCode(szStateName);
		result = prime * result + Arrays.hashCode(tszCityName);
		result = prime * result + ulAreaID;
		result = prime * result + ulCountyIndex;
		result = prime * result + wCountryCode;
		result = prime * result + wStateID;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CITYINFO other = (CITYINFO) obj;
		if (iCityIndex != other.iCityIndex)
			return false;
		if (!Arrays.equals(szCountryName, other.szCountryName))
			return false;
		if (!Arrays.equals(szCountyName, other.szCountyName))
			return false;
		if (!Arrays.equals(szStateName, other.szStateName))
			return false;
		if (!Arrays.equals(tszCityName, other.tszCityName))
			return false;
		if (ulAreaID != other.ulAreaID)
			return false;
		if (ulCountyIndex != other.ulCountyIndex)
			return false;
		if (wCountryCode != other.wCountryCode)
			return false;
		if (wStateID != other.wStateID)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Names are decoded with the platform default charset. trim() also removes the zero
		// padding, since zero bytes decode to U+0000, which trim treats as whitespace.
		return "CITYINFO [wCountryCode=" + wCountryCode + ", wStateID="
				+ wStateID + ", ulAreaID=" + ulAreaID + ", ulCountyIndex="
				+ ulCountyIndex + ", szCountryName="
				+ new String(szCountryName).trim() + ", szStateName="
				+ new String(szStateName).trim() + ", szCountyName="
				+ new String(szCountyName).trim() + ", tszCityName="
				+ new String(tszCityName).trim() + ", iCityIndex=" + iCityIndex
				+ "]";
	}

	/**
	 * Reads a 396-byte record starting at nStartPos: country code at +0, state ID at +2, area ID
	 * at +4 and county index at +8. The country, state, county and city names follow at +12, +76,
	 * +204 and +268. The array must hold at least nStartPos + 396 bytes or arraycopy throws.
	 * iCityIndex is left unchanged.
	 */
	public void fillStructByByteArray(byte[] pByteArray, int nStartPos) {
		int pPos = nStartPos;
		wCountryCode = StringUtil.bytesToShort(pByteArray, pPos);
		pPos += SIZE_SHORT;
		wStateID = StringUtil.bytesToShort(pByteArray, pPos);
		pPos += SIZE_SHORT;
		ulAreaID = StringUtil.bytesToInt(pByteArray, pPos);
		pPos += SIZE_INTEGER;
		ulCountyIndex = StringUtil.bytesToInt(pByteArray, pPos);

		pPos += SIZE_INTEGER;
		System.arraycopy(pByteArray, pPos, szCountryName, 0, SIZE_COUNTRY);
		pPos += SIZE_COUNTRY;
		System.arraycopy(pByteArray, pPos, szStateName, 0, SIZE_STATE);
		pPos += SIZE_STATE;
		System.arraycopy(pByteArray, pPos, szCountyName, 0, SIZE_COUNTY);
		pPos += SIZE_COUNTY;
		System.arraycopy(pByteArray, pPos, tszCityName, 0, SIZE_CITY);
	}

}
