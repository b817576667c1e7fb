/*
 * Wraps a product period id, which is its only field.
 */
package info.evdedor.sdk.models;

public class PeriodModel extends BaseModel {

	/**
	 * 商品期数ID
	 */
	public long PeriodId;
}
