/*
 * Plain data holder for one ad: id, title, image URL and link.
 */
package info.evdedor.sdk.models;

/**
 * 广告
 */
public class Advertisement extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public String Title;

	public String ImageUrl;

	public String Link;
}
