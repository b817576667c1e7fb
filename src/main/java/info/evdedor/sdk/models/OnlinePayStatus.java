/*
 * Holds the online payment status 1, the in-progress value listed on Order.
 */
package info.evdedor.sdk.models;

public class OnlinePayStatus extends BaseModel {

	public static final int WAITING = 1;
}
