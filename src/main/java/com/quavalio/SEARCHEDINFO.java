/*
 * Bundles a postal-code type with a CITYINFO and a ZIPCODEINFO; the constructor stores all three
 * as given, and toString joins them with " /// ".
 */
package com.quavalio;

import java.io.Serializable;

public class SEARCHEDINFO  implements Serializable{

	private static final long serialVersionUID = 20160614L;
	
	public int  dwPostalCodeType;		// 1: 2자리 우편번호, 2: 3자리, 3:4자리, 4:5자리
	public CITYINFO cityinfo;
	public ZIPCODEINFO zipcodeinfo;
	
	public SEARCHEDINFO(int dwPostalCodeType, CITYINFO cityinfo, ZIPCODEINFO zipcodeinfo) {
		this.dwPostalCodeType = dwPostalCodeType;
		this.cityinfo = cityinfo;
		this.zipcodeinfo = zipcodeinfo;
	}
	
	@Override
	public String toString(){
		return "dwPostalCodeType = "+dwPostalCodeType+" /// "+"[cityinfo] = "+cityinfo+" /// "+
				"[zipcodeinfo] = "+zipcodeinfo;
	}

}
