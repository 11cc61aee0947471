/*
 * Holds one guidance step: a maneuver code, the distance to the next turn, a direction value, and
 * display and pronunciation strings for the next street, exit and sign.
 */
package com.quavalio;

public class GUIDANCE_INFO {

	// 转向指令代码
	public int dwManeuverCode;
	// 到下一個轉彎處的距離
	public int iDistance;
	// 路线道路方向
	public int bTowardForNext;
	// 下個轉彎處的街道或附近地標的名稱
	public String szNextStreet;
	// 匝道或交流道號碼
	public String szExit;
	// 下一個號誌燈或警示牌的名稱
	public String szSign;
	// 下個轉彎處的街道或附近地標的名稱發音
	public String szNextStreetSampa;
	// 匝道或交流道號碼發音
	public String szExitSampa;
	// 下一個號誌燈或警示牌的名稱發音
	public String szSignSampa;

	/**
	 * Strings start empty rather than null, so string calls on a default instance do not throw.
	 */
	public GUIDANCE_INFO() {
		super();
		this.dwManeuverCode = 0;
		this.iDistance = 0;
		this.bTowardForNext = 0;
		this.szNextStreet = "";
		this.szExit = "";
		this.szSign = "";
		this.szNextStreetSampa = "";
		this.szExitSampa = "";
		this.szSignSampa = "";
	}

	/**
	 * Stores each argument as given; null strings are kept as null and print as null in toString.
	 */
	public GUIDANCE_INFO(int dwManeuverCode, int iDistance, int bTowardForNext,
			String szNextStreet, String szExit, String szSign,
			String szNextStreetSampa, String szExitSampa, String szSignSampa) {
		super();
		this.dwManeuverCode = dwManeuverCode;
		this.iDistance = iDistance;
		this.bTowardForNext = bTowardForNext;
		this.szNextStreet = szNextStreet;
		this.szExit = szExit;
		this.szSign = szSign;
		this.szNextStreetSampa = szNextStreetSampa;
		this.szExitSampa = szExitSampa;
		this.szSignSampa = szSignSampa;
	}

	@Override
	public String toString() {
		// Lists every field as "name = value" pairs separated by commas, with no brackets or class
		// name.
		String guidanceInfo = "dwManeuverCode = " + this.dwManeuverCode
				+ ", iDistance = " + this.iDistance + ", bTowardForNext = "
				+ this.bTowardForNext + ", szNextStreet = "
				+ this.szNextStreet + ", szExit = " + this.szExit
				+ ", szSign = " + this.szSign + ", szNextStreetSampa = "
				+ this.szNextStreetSampa + ", szExitSampa = "
				+ this.szExitSampa + ", szSignSampa = " + this.szSignSampa;
		return guidanceInfo;
	}
}
