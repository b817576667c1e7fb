/*
 * Data holder for a promoted product: its id, cover, two names, description, point price, original
 * price and sold count.
 */
package info.evdedor.sdk.models;

public class PromotionalProduct extends BaseModel {

	private static final long serialVersionUID = 3167298521476154754L;

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 商品封面
	 */
	public String Logo;

	/**
	 * 商品呢称
	 */
	public String ProductNioname;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 商品描述
	 */
	public String Description;

	/**
	 * 积分
	 */
	public double Points;

	/**
	 * 人民币
	 */
	public long OriginalPrice;

	/**
	 * 销量
	 */
	public int SoldCount;

	public PromotionalProduct() {
	}

	/**
	 * The int points is stored in the double Points, so 300 becomes 300.0, while originalPrice
	 * keeps its long type. All arguments are assigned as given, with no checks.
	 */
	public PromotionalProduct(long productId, String logo, String productNioname, String productName, int points, long originalPrice, int soldCount, String description) {
		this.ProductId = productId;
		this.Logo = logo;
		this.ProductNioname = productNioname;
		this.ProductName = productName;
		this.Points = points;
		this.OriginalPrice = originalPrice;
		this.SoldCount = soldCount;
		this.Description = description;
	}
}
