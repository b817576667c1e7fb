/*
 * Data holder for one message summary in a feed: its title, summary, type with linked id, unread
 * count and last receive time, plus display fields. The no-arg constructor leaves every field at
 * its default. The eight-argument constructor fills those core fields and leaves the rest null,
 * false or zero.
 */
package info.evdedor.sdk.models;

import java.util.Date;

public class DynamicMessage extends BaseModel {

	private static final long serialVersionUID = 6816298354298780495L;

	/**
	 * 自增ID
	 */
	public long Id;

	/**
	 * 标题
	 */
	public String Title;

	/**
	 * 简要内容
	 */
	public String Summary;

	/**
	 * 用户ID
	 */
	public long UserId;

	/**
	 * 消息类型
	 */
	public String MessageType;

	/**
	 * 消息关联的ID
	 */
	public String MessageTypeId;

	/**
	 * 未读消息数
	 */
	public int UnreadCount;

	/**
	 * 最后一条未读消息日期
	 */
	public Date LastReceiveTime;
	/**
	 * Formatted text of LastReceiveTime; neither constructor sets it.
	 */
	public String LastReceiveTimeStr;

	public boolean HasPoint;

	public boolean Readed;
	public String Url;
	public String Picture;

	/***
	 * 社区ID
	 */
	public long CommunityId;

	public DynamicMessage() {
	}

	public DynamicMessage(long id, String title, String summary, long userId,
						  String messageType, String messageTypeId, int unreadCount,
						  Date lastReceiveTime) {
		this.Id = id;
		this.Title = title;
		this.Summary = summary;
		this.UserId = userId;
		this.MessageType = messageType;
		this.MessageTypeId = messageTypeId;
		this.UnreadCount = unreadCount;
		this.LastReceiveTime = lastReceiveTime;
	}
}
