/*
 * Holds the data for one POI list row: a direction drawable id, a distance, a name, an address and
 * an id, kept in package-private fields that the adapter reads directly.
 */
package gogo3.poi;

import java.io.Serializable;

public class POIListItem implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * 0 means no direction; any other value is a drawable resource id.
     */
    int directionID;
    double distance;
    String POI, address;
    int id;
    
    public POIListItem(int directionID, double distance, String POI, String address, int id) {
        this.directionID = directionID;
        this.distance = distance;
        this.POI = POI;
        this.address = address;
        this.id = id;
    }
    
    @Override
    public String toString() {
        return "POIListItem [directionID=" + directionID + ", distance=" + distance + ", POI=" + POI + ", address=" + address + ", id=" + id + "]";
    }
}
