package com.quavalio;

/**
 * Public fields with no constructor, so every value is 0 until assigned. This class does not
 * extend Structure, so none of the byte conversion there applies to it.
 */
public class VEHICLE_CHAR {
	public float	weight;				// The weight of the vehicle.
	public float	frontal_area;		// The frontal area of the vehicle.
	public float	pitch_angle;		// The pitch angle of the vehicle.
	public float	eff_drivetrain;		// The drivetrain efficiencies of the vehicle.
	public float	eff_engine;			// The engine efficiencies of the vehicle.
	public float	coeff_rolling;		// The rolling coefficients of the vehicle.
	public float	coeff_drag;			// The coefficients of drag of the vehicle.
	public float	max_fuel;			// The max fuel of the vehicle.
	public int		fuel_type;			// The type of fuel.
	
	@Override
	public String toString() {
		return "VEHICLE_CHAR [weight=" + weight + ", frontal_area=" + frontal_area + ", pitch_angle=" + pitch_angle
				+ ", eff_drivetrain=" + eff_drivetrain + ", eff_engine=" + eff_engine + ", coeff_rolling="
				+ coeff_rolling + ", coeff_drag=" + coeff_drag + ", max_fuel=" + max_fuel + ", fuel_type=" + fuel_type
				+ "]";
	}
}
