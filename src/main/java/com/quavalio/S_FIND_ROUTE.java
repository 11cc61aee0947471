/*
 * Groups 22 S_LINK_POSITION slots, an S_ROUTE_PACK and a via count; the array slots start out
 * null.
 */
package com.quavalio;

public class S_FIND_ROUTE {	
	public S_LINK_POSITION[] sLinkPosition = new S_LINK_POSITION[22]; 
	public S_ROUTE_PACK sRoutePack = new S_ROUTE_PACK();
	public int lViaCount;
	
	@Override
	public String toString() {
		return "sLinkPosition = "+sLinkPosition+", "+"sRoutePack = "+sRoutePack+", "+"lViaCount = "+lViaCount;
	}
	
	
}
