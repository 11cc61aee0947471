/*
 * Serializable itinerary holding a list of items, a name and a date in public fields; it is
 * written as part of ItineraryMgr's serialized list.
 */
package gogo3.itinerary;

import java.io.Serializable;
import java.util.List;

public class ItineraryObj implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	public List< ItineraryItem>	items;
	public String				name;
	public String				date;

	public ItineraryObj()
	{
	}

	public ItineraryObj( List< ItineraryItem> items, String name, String date )
	{
		this.items = items;
		this.name = name;
		this.date = date;
	}

	@Override
	public String toString()
	{
		return "ItineraryObj [items=" + items + ", name=" + name + ", date=" + date + "]";
	}

}
