/*
 * Type codes: 1 is a community and 2 is a housing unit.
 */
package info.evdedor.sdk.models;

public class SettledCommunityType {

	/**
	 * 小区
	 */
	public static final int home = 1;

	/**
	 * 住房
	 */
	public static final int unit = 2;
}
