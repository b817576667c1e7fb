/*
 * Wraps the single charge string that a payment needs.
 */
package info.evdedor.sdk.models;

public class ChargeCredential extends BaseModel {

	/**
	 * 支付的charge字段
	 */
	public String Charge;
}
