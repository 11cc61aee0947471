/*
 * Carries one search hit as plain public fields: country, dataset and admin area codes, several
 * index fields, int coordinates, the distance from the current spot, link and POI ids, accuracy
 * and result-type codes, a house number, a zip code, a district code and a score.
 */
package com.quavalio;

public class RESULT_FOR_ENHANCED_SEARCH 
{
	public int wCountryCode;
	public int wDatasetID;
	public int ulAdminAreaCode;
	public int ulCityInfoIndex;
	public int ulStreetInfoIndex;
	public int ulPOIMidWordInfoIndex;
	public int ulPOINameIndex;
	public int ulPhoneNumberInfoIndex;
	
	public int lx;	//float	
	public int ly;	//float
	public int lDistFromCur; //m
	public int ulLinkID;
	public int ulPOIID;
	public int eAccuracy; //RC_ACCURACY_TYPE
	public int eResultType; //RES_TYPE
	public String szHouseNumber;
	public String szZipCode;
	public long nDistCode;
	public int lScore;

	/**
	 * Prints every field in declaration order, and a null house number or zip code shows as
	 * "null".
	 */
	@Override
	public String toString() {
		return "[RESULT_FOR_ENHANCED_SEARCH] " +
				"wCountryCode = " + wCountryCode +
				", wDatasetID = " + wDatasetID +
				", ulAdminAreaCode = " + ulAdminAreaCode +
				", ulCityInfoIndex = " + ulCityInfoIndex +
				", ulStreetInfoIndex = " + ulStreetInfoIndex +
				", ulPOIMidWordInfoIndex = " + ulPOIMidWordInfoIndex +
				", ulPOINameIndex = " + ulPOINameIndex +
				", ulPhoneNumberInfoIndex = " + ulPhoneNumberInfoIndex +
				", lx = " + lx +
				", ly = " + ly +
				", lDistFromCur = " + lDistFromCur +
				", ulLinkID = " + ulLinkID +
				", ulPOIID = " + ulPOIID +
				", eAccuracy = " + eAccuracy +
				", eResultType = " + eResultType +
				", szHouseNumber = " + szHouseNumber +
				", szZipCode = " + szZipCode +
				", nDistCode = " + nDistCode +
				", lScore = " + lScore;
	}
	
}
