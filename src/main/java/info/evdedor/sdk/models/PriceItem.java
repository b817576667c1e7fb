/*
 * One priced entry: an id, a title and a price range kept as text.
 */
package info.evdedor.sdk.models;

/**
 * 价目
 */
public class PriceItem extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public String Title;

	public String PriceRange;
}
