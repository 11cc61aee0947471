/*
 * Serializable search result with a name, address, phone number and integer coordinates lx and ly.
 * It includes a comparator that ranks items by distance to the current location.
 */
package com.quavalio;

import com.util.StringUtil;

import java.io.Serializable;
import java.util.Comparator;

public class GoogleSearchItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;
	public String address;
	public String phoneNumber;
    public int lx;
    public int ly;

	public GoogleSearchItem(String name, String address, String phoneNumber,
			int lx, int ly) {
		super();
		this.name = name;
		this.address = address;
		this.phoneNumber = phoneNumber;
		this.lx = lx;
		this.ly = ly;
	}
    @Override
	public String toString() {
		return "GoogleSearchItem [name=" + name + ", address=" + address
				+ ", phoneNumber=" + phoneNumber + ", lx=" + lx + ", ly=" + ly
				+ "]";
	}
	// orders items by distance from the current location, nearest first
	public static class DistComparator implements Comparator<GoogleSearchItem>{
		@Override
		public int compare(GoogleSearchItem lhs, GoogleSearchItem rhs) {
			// The location is fetched again on every comparison, and both items are measured
			// against that same point.
			PointInfo pif = StringUtil.getCurrentLocationInfo();
			double result = StringUtil.getDistanceBetweenTwoPoint(lhs.lx, lhs.ly, pif.m_x, pif.m_y) -
					StringUtil.getDistanceBetweenTwoPoint(rhs.lx, rhs.ly, pif.m_x, pif.m_y);
			// Only the sign of the difference is returned. Distances 3.5 and 2.0 give 1.5 and so
			// 1, which places lhs after rhs. Casting the difference to int instead would turn 0.4
			// into 0.
			return result>0?1:result<0?-1:0;
		}
		
	}
}
