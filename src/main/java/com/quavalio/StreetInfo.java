/*
 * Pairs a street list index with a street name, both stored as given by the constructor; the class
 * is serializable, and toString prints both fields.
 */
package com.quavalio;

import java.io.Serializable;

public class StreetInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public int iStreetListIndex;
	public String pszStreetName;
	
	public StreetInfo(int iStreetListIndex, String pszStreetName){
		this.iStreetListIndex = iStreetListIndex;
		this.pszStreetName = pszStreetName;
	}

	@Override
	public String toString() {
		return "StreetInfo [iStreetListIndex=" + iStreetListIndex
				+ ", pszStreetName=" + pszStreetName + "]";
	}
	
	
}
