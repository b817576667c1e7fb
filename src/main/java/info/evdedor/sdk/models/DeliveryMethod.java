/*
 * Delivery option entry that carries a count of goods.
 */
package info.evdedor.sdk.models;

public class DeliveryMethod extends BaseModel {

	/**
	 * 配送方式
	 */
	public Integer Type;

	/**
	 * 类型
	 */
	public String Name;

	/**
	 * 该类商品个数
	 */
	public int Total;

	@Override
	public int hashCode() {
		// An entry named 全部分类 hashes to 0, and every other entry hashes to Total.
		return "全部分类".equals(this.Name) ? 0 : this.Total;
	}

	@Override
	public String toString() {
		// Text form is just Name.
		return this.Name;
	}
}
