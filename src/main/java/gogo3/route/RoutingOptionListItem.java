/*
 * Holds an image ID and a text ID as public, mutable ints.
 */
package gogo3.route;

public class RoutingOptionListItem {
	public int imageID;
	public int textID;
	
	public RoutingOptionListItem(int imageID, int textID) {
		this.imageID = imageID;
		this.textID = textID;
	}
}
