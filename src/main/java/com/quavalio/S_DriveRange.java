/*
 * Holds a center ENPOINT, a UID and two int distances, lDistCanGo and lDistMax; toString prints
 * all four.
 */
package com.quavalio;

public class S_DriveRange {
	public ENPOINT enptCenter = new ENPOINT();
	public UID uid = new UID();
	public int lDistCanGo;
	public int lDistMax;
	
	@Override
	public String toString() {
		return "S_DriveRange [enptCenter=" + enptCenter + ", uid=" + uid
				+ ", lDistCanGo=" + lDistCanGo + ", lDistMax=" + lDistMax + "]";
	}
	
	
}
