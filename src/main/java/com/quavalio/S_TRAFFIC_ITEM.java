/*
 * Decodes one eight-byte traffic record: a level byte, an incident-type byte and an int length.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.Serializable;

public class S_TRAFFIC_ITEM implements Serializable{
	private static final long serialVersionUID = 6523540549552864024L;
	public static final int SIZE = 8;
	public byte cSFLevel;
	public byte cIncidentType;
	public int lLength;
	
	public void fillStructByByteArray(byte[] bDatas, int offSet){
		this.cSFLevel = bDatas[offSet];
		this.cIncidentType = bDatas[offSet+1];
		// Bytes offSet+2 and offSet+3 are skipped; the length is read from offSet+4, and a
		// negative length is clamped to 0.
		this.lLength = StringUtil.bytesToInt(bDatas, offSet+4);
		if(lLength < 0){
			lLength = 0;
		}
	}
	
	@Override
	public String toString() {
		return "S_TRAFFIC_ITEM [cSFLevel=" + cSFLevel + ", cIncidentType="
				+ cIncidentType + ", lLength=" + lLength + "]";
	}
	
	

}
