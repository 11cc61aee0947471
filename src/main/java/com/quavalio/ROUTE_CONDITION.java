/*
 * Decodes four bytes of route flags: a two-byte short read through StringUtil.bytesToShort, then
 * two single bytes.
 */
package com.quavalio;

import com.util.StringUtil;

public class ROUTE_CONDITION {
	public short wClosedCommunityUsed;
	public byte wDestinationChanged;
	public byte wBlockedPassage;
	
	
	public ROUTE_CONDITION(){
		
	}
	
	public ROUTE_CONDITION(byte[] bDatas, int offSet){
		fillStructByByteArray(bDatas, offSet);
		}
	
	/**
	 * Example: with an offSet of 10, the short comes from bytes 10–11, wDestinationChanged from
	 * byte 12 and wBlockedPassage from byte 13. bDatas must therefore hold at least offSet+4
	 * bytes, or the array indexing throws.
	 */
	public void fillStructByByteArray(byte[] bDatas, int offSet){
		int offsetSum = 0;
		
		this.wClosedCommunityUsed = StringUtil.bytesToShort(bDatas, offSet+offsetSum);
		offsetSum += 2;
		this.wDestinationChanged = bDatas[offSet+offsetSum]; offsetSum += 1;
		this.wBlockedPassage = bDatas[offSet+offsetSum];
	}
	
	
	@Override
	public String toString() {
		return "ROUTE_CONDITION [wClosedCommunityUsed=" + wClosedCommunityUsed
				+ ", wDestinationChanged=" + wDestinationChanged
				+ ", wBlockedPassage=" + wBlockedPassage + "]";
	}
	
	
}
