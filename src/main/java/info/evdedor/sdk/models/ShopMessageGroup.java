/*
 * Groups a followed shop's id, name and logo address with one ShopMessage object.
 */
package info.evdedor.sdk.models;

/**
 * 关注商铺的消息分组
 */
public class ShopMessageGroup extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long ShopId;

	public String Name;

	public String LogoUrlP160;

	/**
	 * 最新一条消息
	 */
	public ShopMessage ShopMessage;
}
