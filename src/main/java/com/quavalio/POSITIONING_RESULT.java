/*
 * Holds one positioning result as public fields: a tick, a UID, two points, a two-point matched
 * line and the lHeadingWorldDeg10 value. toString prints them all, using Arrays.toString for the
 * line.
 */
package com.quavalio;

import java.util.Arrays;

public class POSITIONING_RESULT {

	public int					ulUpdatedTick;
 	public UID					uid;
 	public ENPOINT				ptResult;
 	public ENPOINT				ptNearest;
 	/**
 	 * Both entries are null until assigned.
 	 */
 	public ENPOINT[]			ptMatchedLine = new ENPOINT[2];
 	public int					lHeadingWorldDeg10;

	@Override
	public String toString()
	{
		return "POSITIONING_RESULT [" +
				"ulUpdatedTick=" + ulUpdatedTick + 
				", uid=" + uid + 
				", ptResult=" + ptResult + 
				", ptNearest=" + ptNearest + 
				", ptMatchedLine=" + Arrays.toString(ptMatchedLine) + 
				", lHeadingWorldDeg10=" + lHeadingWorldDeg10 + "]"; 
	}
}
