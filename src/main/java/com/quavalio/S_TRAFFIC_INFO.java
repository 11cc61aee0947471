/*
 * Decodes a traffic summary from bytes: three int header fields, then nItemCount eight-byte
 * S_TRAFFIC_ITEM records written into a preallocated array of 1024 items.
 */
package com.quavalio;

import com.util.StringUtil;

import java.util.Arrays;

public class S_TRAFFIC_INFO {
	public static final int MAX_TRAFFIC_ITEM = 1024;
	public int lTotalDistance;
	public int lDelayedSeconds;
	public int nItemCount;
	public S_TRAFFIC_ITEM[] sItems = new S_TRAFFIC_ITEM[MAX_TRAFFIC_ITEM];	
	/**
	 * Counts the full 1024-item capacity, not nItemCount: 12 + 1024 × 8 = 8204 bytes.
	 */
	public static final int SIZE = 4*3 + MAX_TRAFFIC_ITEM * S_TRAFFIC_ITEM.SIZE;
	
	public S_TRAFFIC_INFO() {
		for(int i=0; i<MAX_TRAFFIC_ITEM; i++){
			sItems[i] = new S_TRAFFIC_ITEM();
		}
	}

	public void fillStructByByteArray(byte[] bDatas, int offSet){
		int offsetSum = 0;
		
		this.lTotalDistance = StringUtil.bytesToInt(bDatas, offSet+offsetSum);
		offsetSum += 4;
		this.lDelayedSeconds = StringUtil.bytesToInt(bDatas, offSet+offsetSum);
		offsetSum += 4;
		this.nItemCount = StringUtil.bytesToInt(bDatas, offSet+offsetSum);
		offsetSum += 4;
				
		// A count above 1024 skips item decoding, leaving sItems as they were while nItemCount
		// keeps the large value, and a negative count runs no iterations. Item i starts at offSet
		// + 12 + 8i, so item 2 starts at offSet + 28.
		if(this.nItemCount <= MAX_TRAFFIC_ITEM){
			for(int i=0; i<this.nItemCount; i++){
				this.sItems[i].fillStructByByteArray(bDatas, offSet+offsetSum + i*S_TRAFFIC_ITEM.SIZE);
			}
		}
	}
	
	@Override
	public String toString() {
		return "S_TRAFFIC_INFO [lTotalDistance=" + lTotalDistance
				+ ", lDelayedSeconds=" + lDelayedSeconds + ", nItemCount="
				+ nItemCount + ", sItems=" + Arrays.toString(sItems) + "]";
	}
	
	
}
