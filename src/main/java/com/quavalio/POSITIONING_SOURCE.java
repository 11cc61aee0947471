/*
 * Holds one positioning fix as plain public fields: an update tick, a UTC date and time, an
 * ENPOINT location, altitude, course, speed, reliability, validity and vehicle and power state
 * codes, and toString prints every one of them.
 */
package com.quavalio;

public class POSITIONING_SOURCE {
	
	/*unsigned long*/public int	ulUpdatedTick;
	/***UTC TIME***/
	public short	usYear;
	public short	usMonth;
	public short	usDay;
	public short	usHour;		//0-23
	public short	usMinute;	//0-59
	public short	usSecond;	//0-59
	/*ENGEO*/public ENPOINT	ptLocation = new ENPOINT();
	/* m */public int	lAltitude;
	/*degree*0.1*/public int	lCourseDeg10;
	/* km/h */public int	lSpeed;
	public int	lReliability;
	public int 	isVehicleSrcValid;
	
	/*km/h*/public int	lAvgSpeedDrv;
	/*degree*0.1*/public int	lStrWhDeg10;
	/*MOVINGSTATE*/public byte 	nVehMovState = 1;
	/*THR_VALIDITY*/public byte 	nValidity = 1;
	/*SYSPWRMD*/public byte 	nSysPwrMdV;
	/*SYSPWRMD*/public byte 	nSysPwrMd;
	
	@Override
	public String toString() {
		// Only the two byte fields with initializers start at 1; every other number starts at 0,
		// and ptLocation is built on construction so it never prints as null. ulUpdatedTick is a
		// signed Java int, so a tick above 2147483647 prints as a negative number.
		return "POSITIONING_SOURCE [ulUpdatedTick=" + ulUpdatedTick
				+ ", usYear=" + usYear + ", usMonth=" + usMonth + ", usDay="
				+ usDay + ", usHour=" + usHour + ", usMinute=" + usMinute
				+ ", usSecond=" + usSecond + ", ptLocation=" + ptLocation
				+ ", lAltitude=" + lAltitude + ", lCourseDeg10=" + lCourseDeg10
				+ ", lSpeed=" + lSpeed + ", lReliability=" + lReliability
				+ ", isVehicleSrcValid=" + isVehicleSrcValid + ", lAvgSpeedDrv="
				+ lAvgSpeedDrv + ", lStrWhDeg10=" + lStrWhDeg10 + ", nVehMovState="
				+ nVehMovState + ", nValidity=" + nValidity + ", nSysPwrMdV="
				+ nSysPwrMdV + ", nSysPwrMd=" + nSysPwrMd + "]";
	}


}
