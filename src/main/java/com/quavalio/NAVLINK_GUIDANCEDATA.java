/*
 * Mutable holder of guidance values with no constructor or methods. Int fields default to 0, and
 * every array field stays null until a caller assigns it. The b-prefixed flags are stored as int,
 * not boolean.
 */
package com.quavalio;

public class NAVLINK_GUIDANCEDATA {
    
    public int dwManeuver;
    public int bThenGuidance;    
    public int bManeuverChange;
    public int lDegreeDiff10; 
    public int lTotalTime; 
    public int lRemainingTime;  
    public int lTotalDist; 
    public int lRemainingDist;
    public int dwNextManeuver;
    public int lNextDegreeDiff10; 
    public int bShowDist;
    public int lDistanceToManeuver; 
    public int lDistanceToNextManeuver;    
    public byte[] szSign; 
    public byte[] szExit;
    public byte[] szNextStreet;
    public byte[] szCurrentStreet;
    public int[] aryActiveLane;
    public byte[] arylcsInfo;
    public int lConnectivitySignCount;
    public byte[] ldInfo;
    public int dwNotificationCode;
}
