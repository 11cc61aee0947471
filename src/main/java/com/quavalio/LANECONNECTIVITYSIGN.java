/*
 * Mutable record for one sign entry: public short, int and boolean fields, a link-id array and six
 * text fields, with no constructor beyond the default. Each text field starts as an empty string,
 * so toString prints it blank rather than null unless a caller assigns null.
 */
package com.quavalio;

import java.util.Arrays;

public class LANECONNECTIVITYSIGN {
    public int ulSourceSeqLinkID;
    public short wCountryCode;
    public short wDatasetID;
    public short wStartLaneIndex;
    public short wLastLaneIndex;
    public short wToLinkCount;
    public boolean bActiveLane;
    public int ulShieldType;
    /**
     * Starts as one zero element. wToLinkCount is a separate field, and this class never keeps it
     * equal to the array length.
     */
    public int[] arrulToLinkID = new int[1];
    public String tszRouteDir = "";
    public String tszExitNumber = "";
    public String tszRouteNumber= "";
    public String tszStreetName= "";
    public String tszPlaceName= "";
    public String tszOtherPlaceName= "";

    @Override
    public String toString() {
        return "LANECONNECTIVITYSIGN [ulSourceSeqLinkID=" + ulSourceSeqLinkID + ", wDatasetID=" + wDatasetID
                + ", wStartLaneIndex=" + wStartLaneIndex + ", wLastLaneIndex=" + wLastLaneIndex + ", wToLinkCount="
                + wToLinkCount + ", bActiveLane=" + bActiveLane + ", ulShieldType=" + ulShieldType + ", arrulToLinkID="
                + Arrays.toString(arrulToLinkID) + ", tszRouteDir=" + tszRouteDir + ", tszExitNumber=" + tszExitNumber
                + ", tszRouteNumber=" + tszRouteNumber + ", tszStreetName=" + tszStreetName + ", tszPlaceName="
                + tszPlaceName + ", tszOtherPlaceName=" + tszOtherPlaceName + "]";
    }
}
