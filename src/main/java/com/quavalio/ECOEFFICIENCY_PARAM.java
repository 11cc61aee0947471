/*
 * Groups a vehicle description with temperature and fuel cost; vehicle starts non-null.
 */
package com.quavalio;

public class ECOEFFICIENCY_PARAM {
public VEHICLE_CHAR vehicle = new VEHICLE_CHAR();
public float temperature;
public float fuelcost;
@Override
public String toString() {
	return "ECOEFFICIENCY_PARAM [vehicle=" + vehicle + ", temperature="
			+ temperature + ", fuelcost=" + fuelcost + "]";
}
}
