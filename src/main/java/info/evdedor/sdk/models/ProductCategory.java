/*
 * Product category entry with an item count; Name starts empty instead of null.
 */
package info.evdedor.sdk.models;

public class ProductCategory extends BaseModel {

	/**
	 * 类目ID
	 */
	public int Id;

	/**
	 * 类目名称
	 */
	public String Name = "";

	/**
	 * 该类目下商品数量统计
	 */
	public int Total;

	@Override
	public int hashCode() {
		// Returns 0 for 全部分类 and Total for every other name.
		return "全部分类".equals(this.Name) ? 0 : this.Total;
	}

	@Override
	public String toString() {
		return this.Name;
	}
}
