/*
 * Holds double dx and dy coordinates, a speed limit, an angle and a link ID, and toString prints
 * all five.
 */
package com.quavalio;

public class S_USERCAMINFO {
    public double dx;
    public double dy;
    public int nSpeedLimit;
    public int nAngle;
    public int uLinkID;

	@Override
	public String toString() {
		return "S_USERCAMINFO [dx=" + dx + ", dy=" + dy + ", nSpeedLimit="
				+ nSpeedLimit + ", nAngle=" + nAngle + ", uLinkID=" + uLinkID
				+ "]";
	}
    
    
}
