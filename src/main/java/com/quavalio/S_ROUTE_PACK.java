/*
 * Holds a heading, a rerouting flag, PATHFIND_OPTION settings and the current link's ENFUID.
 */
package com.quavalio;

public class S_ROUTE_PACK {
	//unsigned long
	public int dwHeading;
	//unsigned long
	public int bRerouting;
	
	public PATHFIND_OPTION sOption = new PATHFIND_OPTION();
	public ENFUID enCurrentLink = new ENFUID(); 

}
