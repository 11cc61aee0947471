/*
 * Header of three 32-bit integer fields; SIZE is their byte length, 3 × 4 = 12.
 */
package gogo3.ennavcore2;

public class TransferHeader {
	
	public final static int SIZE = 12;
	
	public int dwProtocolVer; //32
	public int dwTotalSize; //32
	public int dwDataType; //32
	@Override
	public String toString() {
		return "TransferHeader [dwProtocolVer=" + dwProtocolVer
				+ ", dwTotalSize=" + dwTotalSize + ", dwDataType="
				+ dwDataType + "]"; 
	}
}
