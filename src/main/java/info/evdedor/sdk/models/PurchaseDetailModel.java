/*
 * Participation summary for a product: its id, its cover, and a status where 1 means ongoing and 2
 * means finished.
 */
package info.evdedor.sdk.models;

public class PurchaseDetailModel extends BaseModel {

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 商品封面
	 */
	public String ProductLogo;

	/**
	 * 参加状态,1：进行中，2：已完成
	 */
	public int Status;
}
