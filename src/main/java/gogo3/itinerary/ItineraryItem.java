/*
 * One itinerary stop: map coordinates lx and ly, a display name and an address. It is serializable
 * so itineraries can travel in intent extras; the no-argument constructor gives an empty stop with
 * both coordinates at -1.
 */
package gogo3.itinerary;

import com.quavalio.AddressInfo;

import java.io.Serializable;

public class ItineraryItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int lx;

	public int ly;

	public String upperText;

	public AddressInfo lowerText;

	public ItineraryItem(int lx, int ly, String upperText, AddressInfo lowerText) {
		super();
		this.lx = lx;
		this.ly = ly;
		this.upperText = upperText;
		this.lowerText = lowerText;
	}

	public ItineraryItem() {
		super();
		// The address must exist before ResetItem, which calls Reset on it.
		lowerText = new AddressInfo();
		ResetItem();
	}

	private void ResetItem() {
		this.lx = -1;
		this.ly = -1;
		this.lowerText.Reset();
		this.upperText = "";
	}

	@Override
	public String toString() {
		return "ItineraryItem [lx=" + lx + ", ly=" + ly + ", upperText=" + upperText + ", lowerText=" + lowerText + "]";
	}
}
