/*
 * Holds a link count, eight-slot arrays of ENFUID, ENPOINT and distance, an exact point and two
 * int flags.
 */
package com.quavalio;

public class S_LINK_POSITION {
	//unsigned long
	public int dwNumLinks;
	public ENFUID[] enFUID = new ENFUID[8]; 
	public ENPOINT[] enptPoint = new ENPOINT[8]; 
	public ENPOINT enptExactPoint = new ENPOINT(); 
	//unsigned long
	public int bStartDirSet;
	public int bLastLinkFlipped;
	
	//unsigned long
	public int[] dwDistance = new int[8]; 
}
