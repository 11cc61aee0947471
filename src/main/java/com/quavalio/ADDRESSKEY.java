/*
 * Serializable holder of six int keys, all set together by its single constructor and all listed
 * by toString.
 */
package com.quavalio;

import java.io.Serializable;

public class ADDRESSKEY implements Serializable {

	private static final long serialVersionUID = 1L;

	public int wDatasetID;
	public int ulAdminAreaCode;

	public int lCityInfoIndex;
	public int cityID;
	public int lStreetInfoIndex; // street index
	public int areaLevel;

	/**
	 * There is no no-argument constructor. Because equals and hashCode are not overridden, two
	 * keys with equal fields are still distinct objects in hashed collections.
	 */
	public ADDRESSKEY(int wDatasetID, int ulAdminAreaCode,
			int lCityInfoIndex, int cityID, int lStreetInfoIndex, int areaLevel) {
		this.wDatasetID = wDatasetID;
		this.ulAdminAreaCode = ulAdminAreaCode;
		this.lCityInfoIndex = lCityInfoIndex;
		this.cityID = cityID;
		this.lStreetInfoIndex = lStreetInfoIndex;
		this.areaLevel = areaLevel;
	}

	@Override
	public String toString() {
		return "ADDRESSKEY [wDatasetID=" + wDatasetID + ", ulAdminAreaCode="
				+ ulAdminAreaCode + ", lCityInfoIndex=" + lCityInfoIndex
				+ ", cityID=" + cityID + ", lStreetInfoIndex="
				+ lStreetInfoIndex + ", areaLevel=" + areaLevel + "]";
	}

}
