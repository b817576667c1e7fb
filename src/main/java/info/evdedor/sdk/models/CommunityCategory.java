/*
 * Holds just a category name, and unlike the other models it has no id field.
 */
package info.evdedor.sdk.models;

/**
 * 小区类别
 */
public class CommunityCategory extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String Name;
}
