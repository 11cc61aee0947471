/*
 * Mutable record for one intersection result: seven public int fields and one public string. The
 * constructor sets them all, and toString prints them in declaration order after an
 * [INTERSECTIONINFO] tag.
 */
package com.quavalio;

public class INTERSECTIONINFO {
    public int wCountryCode;
    public int wDatasetID;
    public int lCityInfoIndex;
    public int lStreetInfoIndex;
    public int lCrossStreetInfoIndex;
    public String tszIntersection;
    public int lx;
    public int ly;

    /**
     * Argument order follows field order, so tszIntersection comes before lx and ly. HOUSEINFO
     * differs: it takes lx and ly before its strings.
     */
    public INTERSECTIONINFO(int wCountryCode, int wDatasetID, int lCityInfoIndex, int lStreetInfoIndex, int lCrossStreetInfoIndex, String tszIntersection, int lx, int ly) {
        this.wCountryCode = wCountryCode;
        this.wDatasetID = wDatasetID;
        this.lCityInfoIndex = lCityInfoIndex;
        this.lStreetInfoIndex = lStreetInfoIndex;
        this.lCrossStreetInfoIndex = lCrossStreetInfoIndex;
        this.tszIntersection = tszIntersection;
        this.lx = lx;
        this.ly = ly;
    }

    @Override
    public String toString() {
        return "[INTERSECTIONINFO] wCountryCode = " + wCountryCode + ", wDatasetID = " + wDatasetID + ", lCityInfoIndex = " + lCityInfoIndex + ", lStreetInfoIndex = " + lStreetInfoIndex + ", lCrossStreetInfoIndex = " + lCrossStreetInfoIndex + ", tszIntersection = " + tszIntersection + ", lx = " + lx + ", ly = " + ly;
    }
}
