/*
 * Data holder for one category: its id, display name and logo URL.
 */
package info.evdedor.sdk.models;

public class CategoryModel extends BaseModel {

	/**
	 * ID
	 */
	public long Id;

	/**
	 * 名称
	 */
	public String Name;

	/**
	 * LogoUrl
	 */
	public String Logo;
}
