/*
 * Data holder for a shop that offers exchanges: its id, name, logo URL, category, count of
 * exchangeable products, and distance as text.
 */
package info.evdedor.sdk.models;

public class ExchangeShop extends BaseModel {

	/**
	 * 商家ID
	 */
	public long Id;

	/**
	 * 商家名称
	 */
	public String Name;

	/**
	 * 商家LOGONURL
	 */
	public String LogoUrl;



	/**
	 * 商家分类
	 */
	public String CategoryName;

	/**
	 * 可兑换的商品数
	 */
	public int ProductCount;

	/**
	 * 店铺与当前定位的矩离
	 */
	public String Distance;
}
