/*
 * Describes a state-level area by country code, dataset ID, admin area code, full name and
 * abbreviation. equals and hashCode compare the same five fields, so two objects that differ only
 * in tszStateNameSyncWithLanguage count as equal; that field is also left out of toString.
 * getStateInfoString builds the display label, and its form depends on Resource.TARGET_APP.
 */
package com.quavalio;

import gogo3.ennavcore2.Resource;

import java.io.Serializable;

public class STATEINFO implements Serializable{

	private static final long serialVersionUID = 1L;
	public int wCountryCode;
	public int wDatasetID;
	public int ulAdminAreaCode;
	public String tszStateName;
	public String tszStateAbbName;
	public String tszStateNameSyncWithLanguage;
		
	public STATEINFO(){

	}
	
	public STATEINFO(int wCountryCode, int wDatasetID, int ulAdminAreaCode, String tszStateName,String tszStateAbbName) {
		super();
		this.wCountryCode = wCountryCode;
		this.wDatasetID = wDatasetID;
		this.ulAdminAreaCode = ulAdminAreaCode;
		this.tszStateName = tszStateName;
		this.tszStateAbbName = tszStateAbbName;
	}
	@Override
	public String toString() {
		return "STATEINFO [wCountryCode=" + wCountryCode + ", wDatasetID="
				+ wDatasetID + ", ulAdminAreaCode=" + ulAdminAreaCode
				+ ", tszStateName=" + tszStateName + ", tszStateAbbName="
				+ tszStateAbbName + "]";
	}

	
	/**
	 * Folds the five equals fields with the usual multiplier of 31, where a null string adds 0, so
	 * objects that are equal get the same hash.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ((tszStateAbbName == null) ? 0 : tszStateAbbName.hashCode());
		result = 31 * result + ((tszStateName == null) ? 0 : tszStateName.hashCode());
		result = 31 * result + ulAdminAreaCode;
		result = 31 * result + wCountryCode;
		result = 31 * result + wDatasetID;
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
		STATEINFO other = (STATEINFO) obj;
		if (tszStateAbbName == null) {
			if (other.tszStateAbbName != null)
				return false;
		} else if (!tszStateAbbName.equals(other.tszStateAbbName))
			return false;
		if (tszStateName == null) {
			if (other.tszStateName != null)
				return false;
		} else if (!tszStateName.equals(other.tszStateName))
			return false;

		if (ulAdminAreaCode != other.ulAdminAreaCode)
			return false;
		if (wCountryCode != other.wCountryCode)
			return false;
		if (wDatasetID != other.wDatasetID)
			return false;
		return true;
	}
	
	/**
	 * Example: the name "Ohio" with the abbreviation "OH" gives "Ohio, OH", or "Ohio (OH)" when
	 * TARGET_APP is 18. A null or empty abbreviation returns the name alone, and an empty name
	 * with "OH" gives ", OH".
	 */
	public String getStateInfoString() {
		StringBuilder sb = new StringBuilder();
		
		if (this.tszStateName != null && this.tszStateName.length() > 0) {
			sb.append(this.tszStateName);
		}
		
		if (this.tszStateAbbName == null || this.tszStateAbbName.length() <= 0)
			return sb.toString();

		if (Resource.TARGET_APP != 18) {
			sb.append(", ");
			sb.append(this.tszStateAbbName);
			
		} else {
			sb.append(" (" + tszStateAbbName + ")");
		}
		
		return sb.toString();
	}
}
