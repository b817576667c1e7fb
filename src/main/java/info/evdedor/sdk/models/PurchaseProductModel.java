package info.evdedor.sdk.models;

/**
 * Min, Max and Once bound a purchase. Error codes 3005 to 3007 report violations of these limits.
 */
public class PurchaseProductModel extends BaseModel {

	/**
	 * 商品ID
	 */
	public long Id;

	/**
	 * 商品期数
	 */
	public int Number;

	/**
	 * 最小购买份数
	 */
	public int Min;

	/**
	 * 最大购买份数
	 */
	public int Max;

	/**
	 * 当期全部份数
	 */
	public int Total;

	/**
	 * 单次购买份数
	 */
	public int Once;

	/**
	 * 已经购买份数
	 */
	public int BuyCount;

	/**
	 * 商品封面
	 */
	public String ProductLogo;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 竞猜玩法标志(true:可以竞猜； false：不可以竞猜）
	 */
	public boolean PK;
}
