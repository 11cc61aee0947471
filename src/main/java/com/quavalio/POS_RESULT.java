/*
 * Holds one position result: two matched-line ends, a link id, result and nearest points, a
 * heading and a tick.
 */
package com.quavalio;

public class POS_RESULT {
	public ENPOINT[] ptMatchedLine = new ENPOINT[2]; //long
	public ENFUID uid = new ENFUID();
	public ENPOINT ptResult = new ENPOINT(); //long
	public ENPOINT ptNearest = new ENPOINT(); //long
	//long
	public long lHeadingWorld10;
	/*unsigned long*/
	public int ulUpdatedTick;
	
	/**
	 * Fills both line-end slots so neither is ever null.
	 */
	public POS_RESULT(){
		ptMatchedLine[0] = new ENPOINT();
		ptMatchedLine[1] = new ENPOINT();
	}
}
