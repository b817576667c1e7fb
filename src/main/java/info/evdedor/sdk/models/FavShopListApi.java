/*
 * Holds one row of a followed-shops list: shop ids, name, summary, logo address, distance as text,
 * a float rating and two flags.
 */
package info.evdedor.sdk.models;

/**
 * 关注的商铺
 */
public class FavShopListApi extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public long ShopId;

	public String Name;

	public String Summary;

	public String LogoUrlP160;

	public String Distance;

	public float Rating;

	public boolean IsDing;

	public boolean IsHui;
}
