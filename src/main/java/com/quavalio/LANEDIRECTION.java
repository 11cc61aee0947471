/*
 * Holds lane values in two preallocated 16-element arrays. No code here ties wNum to how many
 * entries are filled, and toString always prints all 16 of each.
 */
package com.quavalio;

import java.util.Arrays;

public class LANEDIRECTION {
    public int ulSourceSeqLinkID;
    public short wNum;
    public short wDatasetID;
    public short wLanes[] = new short[16];
    public byte byAttribute[] = new byte[16];

    public LANEDIRECTION() {}

    @Override
    public String toString() {
        return "LANEDIRECTION [ulSourceSeqLinkID=" + ulSourceSeqLinkID + ", wNum=" + wNum + ", wDatasetID="
                + wDatasetID + ", wLanes=" + Arrays.toString(wLanes) + ", byAttribute=" + Arrays.toString(byAttribute)
                + "]";
    }
}
