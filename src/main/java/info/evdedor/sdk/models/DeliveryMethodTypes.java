/*
 * Integer codes for delivery methods: door delivery is 0, store pickup is 1 and face-to-face
 * exchange is 2.
 */
package info.evdedor.sdk.models;

public class DeliveryMethodTypes {

	/**
	 * 快递上门
	 */
	public final static int SendToDoor = 0;

	/**
	 * 到店领取
	 */
	public final static int ToStore = 1;

	/**
	 * 面对面兑换
	 */
	public final static int FaceToExchange = 2;
}
