/*
 * Holds an uploaded attachment's id and URL as returned by uploadAttachment.
 */
package info.evdedor.sdk.models;

/**
 * 附件
 */
public class Attachment extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public String Url;
}
