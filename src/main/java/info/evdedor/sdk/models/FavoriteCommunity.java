/*
 * Favorited community, reduced to its id and its name.
 */
package info.evdedor.sdk.models;

public class FavoriteCommunity extends BaseModel {

	/**
	 * 主键ID
	 */
	public long Id;

	/**
	 * 小区名
	 */
	public String Name;
}
