/*
 * Uploaded attachment record: its id, the key in cloud storage, and the resulting URL.
 */
package info.evdedor.sdk.models;

public class NewAttachment extends BaseModel {

	private static final long serialVersionUID = -3505174571485919036L;

	/**
	 * 自增ID
	 */
	public long Id;

	/**
	 * 附件所在云存储的Key
	 */
	public String Key;

	/**
	 * 附件的URL
	 */
	public String Url;

}
