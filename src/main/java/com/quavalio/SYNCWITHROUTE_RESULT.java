/*
 * Decodes a fixed-layout byte block with two int counts, a 256-byte event buffer and an int update
 * status, in that order, then hands the rest to the embedded S_TRAFFIC_INFO.
 */
package com.quavalio;

import com.util.StringUtil;

public class SYNCWITHROUTE_RESULT {
    public int nEventAlertCount;
    public int nUnableToAvoid;
    public byte[] szEventsUnableToAvoid = new byte[256];
    public int updateStatus;
    public S_TRAFFIC_INFO trafficInfo = new S_TRAFFIC_INFO();
    /**
     * 8472 is the 4 + 4 + 256 + 4 = 268 bytes read here plus S_TRAFFIC_INFO.SIZE, which is 12 +
     * 1024 × 8 = 8204.
     */
    public static final int SIZE = 8472;
    
    public void fillStructByByteArray(byte[] bDatas, int offSet){
    	int offSetSum = 0;
    	
    	this.nEventAlertCount = StringUtil.bytesToInt(bDatas, offSet+offSetSum); offSetSum += 4;
    	this.nUnableToAvoid = StringUtil.bytesToInt(bDatas, offSet+offSetSum); offSetSum += 4;
    	System.arraycopy(bDatas, offSet+offSetSum, this.szEventsUnableToAvoid, 0, szEventsUnableToAvoid.length); offSetSum += 256;
    	this.updateStatus = StringUtil.bytesToInt(bDatas, offSet+offSetSum); offSetSum += 4;
		this.trafficInfo.fillStructByByteArray(bDatas, offSet+offSetSum);
    }

	/**
	 * String.trim removes every char up to U+0020, so trailing zero bytes in the buffer do not
	 * show in the output.
	 */
	@Override
	public String toString() {
		return "SYNCWITHROUTE_RESULT [nEventAlertCount=" + nEventAlertCount
				+ ", nUnableToAvoid=" + nUnableToAvoid
				+ ", szEventsUnableToAvoid=" + new String(szEventsUnableToAvoid).trim()
				+ ", updateStatus=" + updateStatus + ", trafficInfo="
				+ trafficInfo + "]";
	}
    
}
