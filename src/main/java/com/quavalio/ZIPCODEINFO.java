/*
 * Holds one zip code entry (country, dataset and city index, the code text, a postal code type and
 * an X/Y point) and can be written with standard Java serialization.
 */
package com.quavalio;

import java.io.Serializable;

public class ZIPCODEINFO implements Serializable {
	/**
	 * Fixed serial version identifier that Java serialization compares when reading an instance
	 * back.
	 */
	private static final long serialVersionUID = 1L; 

	public int		wCountryCode;				// country code the city info belongs to
	public int		wDatasetID;					// dataset id
	public int		lCityInfoIndex;				// wanted city index
	public String	tszZipCode;					// zip code
	public long		dwPostalCodeType;			// Postal code type
	public int		ptZIPCodeX;					// X coordinate
	public int		ptZIPCodeY;					// Y coordinate
	
	/**
	 * Leaves the postal code type and both coordinates at 0; use the seven-argument constructor to
	 * set every field.
	 */
	public ZIPCODEINFO(int wCountryCode, int wDatasetID, int lCityInfoIndex, String tszZipCode){
		this.wCountryCode = wCountryCode;
		this.wDatasetID = wDatasetID;
		this.lCityInfoIndex = lCityInfoIndex;
		this.tszZipCode = tszZipCode;
	}
	
	public ZIPCODEINFO(int wCountryCode, int wDatasetID, int lCityInfoIndex, String tszZipCode, long postalType,
			int ptZIPCodeX, int ptZIPCodeY) {
		super();
		this.wCountryCode = wCountryCode;
		this.wDatasetID = wDatasetID;
		this.lCityInfoIndex = lCityInfoIndex;
		this.tszZipCode = tszZipCode;
		this.dwPostalCodeType = postalType;
		this.ptZIPCodeX = ptZIPCodeX;
		this.ptZIPCodeY = ptZIPCodeY;
	}
	
	@Override
	public String toString() {
		return "ZIPCODEINFO [wCountryCode=" + wCountryCode 
				+ ", wDatasetID= " + wDatasetID 
				+ ", lCityInfoIndex= " + lCityInfoIndex 
				+ ", tszZipCode= " + tszZipCode 
				+ ", dwPostalCodeType=" + dwPostalCodeType
				+ ", ptZIPCodeX= " + ptZIPCodeX
				+ ", ptZIPCodeY= " + ptZIPCodeY
				+ "]";
	}
}
