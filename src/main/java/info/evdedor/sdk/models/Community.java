/*
 * Minimal community record holding only an id and a name.
 */
package info.evdedor.sdk.models;

/**
 * 小区
 */
public class Community extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public String Name;
}
