/*
 * Data holder for an exchangeable product. It carries prices in points and RMB, the original
 * price, shop, status, sales count and delivery flags.
 */
package info.evdedor.sdk.models;

public class Product extends BaseModel {

	private static final long serialVersionUID = 8323523188589501276L;

	/**
	 * 商品ID
	 */
	public long Id;

	/**
	 * 创建人
	 */
	public long UserId;

	/**
	 * 商铺ID
	 */
	public long ShopId;

	/**
	 * P40商图URI
	 */
	public String LogoP40;

	/**
	 * 锁定积分
	 */
	public double CombinationPoints;

	/**
	 * 锁定RMB
	 */
	public double CombinationRMB;

	/**
	 * 原价
	 */
	public double OriginalPrice;

	/**
	 * 商品名
	 */
	public String Name;

	/**
	 * 商家名称
	 */
	public String ShopName;

	/**
	 * 商品描述
	 */
	public String Description;

	/**
	 * 商家距离
	 */
	public String Distance;

	/**
	 * 商品状态
	 */
	public int Status;

	/**
	 * 销售数量
	 */
	public int SellCount;

	/**
	 * 配送方式
	 */
	public int DeliveryMethod;

	/**
	 * 是否支持到店领取
	 */
	public boolean CanDelive;

	/**
	 * 是否支持线下支付
	 */
	public boolean AllowOfflinePay;

	public Product() {
	}

	/**
	 * List-item constructor. The long originalPrice widens into the double field, so 199 becomes
	 * 199.0. UserId, ShopId, Description, Status, SellCount, DeliveryMethod and both boolean flags
	 * keep their defaults.
	 */
	public Product(long id, String logoP40, String name, double combinationPoints, double combinationRMB, long originalPrice, String shopName, String distance) {
		this.Id = id;
		this.LogoP40 = logoP40;
		this.Name = name;
		this.CombinationPoints = combinationPoints;
		this.CombinationRMB = combinationRMB;
		this.OriginalPrice = originalPrice;
		this.ShopName = shopName;
		this.Distance = distance;
	}
}
