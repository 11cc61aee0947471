/*
 * Carries twelve route-search switches as public int fields. By default isAvoidUTurns,
 * isAvoidFerry and isFastest are 1 and the other nine are 0. Callers overwrite the fields
 * directly, and toString prints all twelve for logging.
 */
package com.quavalio;

public class PATHFIND_OPTION {
	public int isAvoidUTurns = 1;
	public int isAvoidTollRoads = 0;
	public int isAvoidTunnel = 0;
	public int isAvoidUnpaved = 0;
	public int isAvoidHighways = 0;
	public int isAvoidTraffic = 0;
	public int isAvoidFerry = 1;
	public int isFastest = 1;
	public int isEcoRouting = 0;
	public int isShortest = 0;
	public int isPedestrian = 0;
	public int isAvoidCarpool = 0;
	
	@Override
	public String toString() {
		return "PATHFIND_OPTION [" + "isAvoidUTurns= " + isAvoidUTurns + ", isAvoidTollRoads= " + isAvoidTollRoads + ", isAvoidTunnel= " + isAvoidTunnel + ", isAvoidUnpaved= " + isAvoidUnpaved + ", isAvoidHighways= " + isAvoidHighways + ", isAvoidTraffic= " + isAvoidTraffic + ", isAvoidFerry= " + isAvoidFerry + ", isFastest= " + isFastest + ", isEcoRouting= " + isEcoRouting + ", isShortest= " + isShortest + ", isPedestrian= " + isPedestrian + ", isAvoidCarpool= " + isAvoidCarpool + "]";
	}
}
