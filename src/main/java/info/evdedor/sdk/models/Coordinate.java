/*
 * Latitude and longitude pair; both start at 0.0 until they are set.
 */
package info.evdedor.sdk.models;

public class Coordinate extends BaseModel {

	private static final long serialVersionUID = 5243650114998266102L;

	/**
	 * 纬度
	 */
	public double Latitude = 0.0D;

	/**
	 * 经度
	 */
	public double Longitude = 0.0D;
}
