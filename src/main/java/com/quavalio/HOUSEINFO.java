/*
 * Mutable record for one house-number result: seven public int fields and two public strings. The
 * constructor sets them all in declaration order, and toString lists every field in that same
 * order after a [HOUSEINFO] tag.
 */
package com.quavalio;

public class HOUSEINFO {
    public int wCountryCode;
    public int wDatasetID;
    public int lCityInfoIndex;
    public int lStreetInfoIndex;
    public int lx;
    public int ly;
    public int ulLinkID;
    public String tszHouseNumber;
    public String tszZipCode;

    public HOUSEINFO(int wCountryCode, int wDatasetID, int lCityInfoIndex, int lStreetInfoIndex, int lx, int ly, int ulLinkID, String tszHouseNumber, String tszZipCode) {
        this.wCountryCode = wCountryCode;
        this.wDatasetID = wDatasetID;
        this.lCityInfoIndex = lCityInfoIndex;
        this.lStreetInfoIndex = lStreetInfoIndex;
        this.lx = lx;
        this.ly = ly;
        this.ulLinkID = ulLinkID;
        this.tszHouseNumber = tszHouseNumber;
        this.tszZipCode = tszZipCode;
    }

    @Override
    public String toString() {
        // Fields are concatenated directly, so a null tszHouseNumber or tszZipCode prints as the
        // text null instead of failing.
        return "[HOUSEINFO] wCountryCode = " + wCountryCode + ", wDatasetID = " + wDatasetID + ", lCityInfoIndex = " + lCityInfoIndex + ", lStreetInfoIndex = " + lStreetInfoIndex + ", lx = " + lx + ", ly = " + ly + ", ulLinkID = " + ulLinkID + ", tszHouseNumber = " + tszHouseNumber + ", tszZipCode = " + tszZipCode;
    }
}
