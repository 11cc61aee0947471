/*
 * Holds one search result as two ints and five raw byte arrays. The full constructor stores the
 * caller's arrays without copying them, and the no-argument constructor leaves every array null.
 */
package com.quavalio;

public class NAVLINK_GoogleSearchItem {
    public int lx;
    public int ly;
    public byte szName[];
    public byte szStreet[];
    public byte szCity[];
    public byte szRegion[];
    public byte szPhoneNumber[];
    
    @Override
	public String toString() {
		// Decodes each array with the platform default charset and trims the result. All five
		// arrays must therefore be non-null first, or this throws NullPointerException.
		return "NAVLINK_GoogleSearchItem [lx=" + lx + ", ly=" + ly + ", szName=" + (new String(szName)).trim()
				+ ", szStreet=" + (new String(szStreet)).trim() + ", szCity=" + (new String(szCity)).trim() + ", szRegion="
				+ (new String(szRegion)).trim() + ", szPhoneNumber=" + (new String(szPhoneNumber)).trim() + "]";
	}

	public NAVLINK_GoogleSearchItem(int lx, int ly, byte[] szName, byte[] szStreet, byte[] szCity, byte[] szRegion,
			byte[] szPhoneNumber) {
		this.lx = lx;
		this.ly = ly;
		this.szName = szName;
		this.szStreet = szStreet;
		this.szCity = szCity;
		this.szRegion = szRegion;
		this.szPhoneNumber = szPhoneNumber;
	}

	public NAVLINK_GoogleSearchItem() {

	}
}
