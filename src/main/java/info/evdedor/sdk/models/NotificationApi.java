package info.evdedor.sdk.models;

import java.util.Date;

public class NotificationApi extends BaseModel {

	/**
	 * Id is a boxed Long, so it can be null, unlike ReceiverId.
	 */
	public Long Id;

	/**
	 * Content
	 */
	public String Content;

	/**
	 * URL
	 */
	public String Url;

	/**
	 * IsRead
	 */
	public boolean IsRead;

	/**
	 * Time
	 */
	public Date SendTime;

	public String SendTimeStr;

	/**
	 * Receiver ID
	 */
	public long ReceiverId;

	/**
	 * Read Time
	 */
	public Date ReadTime;
}
