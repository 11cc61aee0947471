package com.quavalio;

import java.util.Arrays;

/**
 * 附加路由（Alternative routes）的运算结果 <br>
 */
public class ADDITIONAL_ROUTING_RESULT {
	/**
	 * 运算返回结果 <br>
	 */
	public int iResult;
	/**
	 * 可以被选取为 Alternative route 的目的地数目 <br>
	 */
	public int iDest;
	/**
	 * Alternative Route 的路况信息 <br>
	 */
	public ROUTE_CONDITION[] aryDest;

	/**
	 * 
	 * 构造函数<br>
	 */
	public ADDITIONAL_ROUTING_RESULT() {
		// The array always holds 22 non-null entries, whatever iDest says, so callers can fill
		// slots in place.
		aryDest = new ROUTE_CONDITION[22];
		for (int i = 0; i < 22; ++i) {
			aryDest[i] = new ROUTE_CONDITION();
		}
	}

	@Override
	public String toString() {
		return "ADDITIONAL_ROUTING_RESULT [iResult=" + iResult + ", iDest="
				+ iDest + ", aryDest=" + Arrays.toString(aryDest) + "]";
	}

}
