/*
 * A served community, given by its id, name, latitude and longitude.
 */
package info.evdedor.sdk.models;

public class ServiceCommunity extends BaseModel {

	/**
	 * 小区ID
	 */
	public long CommunityId;

	/**
	 * 小区名称
	 */
	public String CommunityName;

	/**
	 * 纬度
	 */
	public double Latitude;

	/**
	 * 经度
	 */
	public double Longitude;
}
