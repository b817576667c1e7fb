/*
 * A recommended shop reference: its id, an image id and a phone number.
 */
package info.evdedor.sdk.models;

/**
 * 推荐商铺
 */
public class RecommendShop extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public String ImageId;

	public String Phone;
}
