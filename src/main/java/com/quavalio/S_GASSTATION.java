/*
 * Pairs an ENPOINT with a short type code, both stored as given by the constructor.
 */
package com.quavalio;

public class S_GASSTATION {
	public ENPOINT penpt;
	public short type; // 0:gasstation, 1:camera, 2:etc
	
	public S_GASSTATION(ENPOINT penpt, short type) {
		this.penpt = penpt;
		this.type = type;
	}

	@Override
	public String toString() {
		return "S_GASSTATION [penpt=" + penpt + ", type=" + type + "]";
	}
	
	

}
