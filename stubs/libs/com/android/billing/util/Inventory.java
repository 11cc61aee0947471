// Stand-in for the Google Play billing v3 helper (TrivialDrive util): the inventory, which owns nothing.
package com.android.billing.util;

public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
