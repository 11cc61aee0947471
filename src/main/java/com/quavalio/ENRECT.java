/*
 * A rectangle of four int edges with a 16-byte packed form. fillStructByByteArray reads left,
 * bottom, right and top at offsets 0, 4, 8 and 12 from nStartPos, and getByteArray writes them at
 * the same offsets into a new array.
 */
package com.quavalio;

import com.util.StringUtil;

public class ENRECT {
	 public   int left, bottom, right, top;
     /**
      * The packed length, made of four 4-byte ints.
      */
     public static final int SIZE = 16;
	public void fillStructByByteArray(byte[] pEnrect, int nStartPos) {
		left = StringUtil.bytesToInt(pEnrect, nStartPos + 0);
		bottom = StringUtil.bytesToInt(pEnrect, nStartPos + 4);
		right = StringUtil.bytesToInt(pEnrect, nStartPos + 8);
		top = StringUtil.bytesToInt(pEnrect, nStartPos + 12);
	}

	public byte[] getByteArray() {
		byte ret[] = new byte[SIZE];
		System.arraycopy(StringUtil.intToBytes(left), 0, ret, 0, 4);
		System.arraycopy(StringUtil.intToBytes(bottom), 0, ret, 4, 4);
		System.arraycopy(StringUtil.intToBytes(right), 0, ret, 8, 4);
		System.arraycopy(StringUtil.intToBytes(top), 0, ret, 12, 4);
		return ret;
	}

	@Override
	public String toString() {
		return "ENRECT [left=" + left + ", bottom=" + bottom + ", right="
				+ right + ", top=" + top + "]";
	}

	

}
