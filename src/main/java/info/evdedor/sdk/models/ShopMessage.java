/*
 * Data holder for a shop's published message. It is plain text when Type is 0 and an activity when
 * Type is 1, and it carries a title, content, images, and top and draft flags.
 */
package info.evdedor.sdk.models;

import java.util.Date;
import java.util.List;

public class ShopMessage extends BaseModel {

	private static final long serialVersionUID = -2622258326659569772L;

	/**
	 * 自增ID
	 */
	public long Id;

	/**
	 * 发布资讯商铺ID
	 */
	public long ShopId;

	/**
	 * 已关注此商铺的用户数
	 */
	public String Name;

	/**
	 * 报名时间
	 */
	public Date Date;

	/**
	 * 缩略图
	 */
	public String ImageUrl;

	/**
	 * 商铺名称
	 */
	public String ShopName;

	/**
	 * timeline上显示的消息(要显示在个人页面的用这个
	 */
	public Date CreateTime;

	/**
	 * 资讯信息（附件的ID，多个用逗号隔开）
	 */
	public String ImageIds;

	/**
	 * 资讯信息（附件）
	 */
	public List<String> ImageUrls;

	/**
	 * 消息类型 公用消息(文本为Content, Type=0) 活动信息(Type=1)
	 */
	public int Type;

	/**
	 * 是否置顶
	 */
	public boolean IsTop;

	/**
	 * 消息标题(活动名称，或者公用消息)
	 */
	public String MessageTitle;

	/**
	 * 消息内容(公用消息，则用这个字段)
	 */
	public String Content;

	/**
	 * 消息状态
	 */
	public int Status;

	/**
	 * 是否为草稿
	 */
	public boolean IsDraft;

	public ShopMessage() {
	}
	
	/**
	 * Builds an entry with only a title and a CreateTime. Content, the ids and Type keep their
	 * defaults, so Type reads 0.
	 */
	public ShopMessage(String messageTitle, Date createTime) {
		this.MessageTitle = messageTitle;
		this.CreateTime = createTime;
	}
	
	/**
	 * Does the same as the two-argument form and also sets Content. Type stays 0, which the Type
	 * field describes as the plain text message.
	 */
	public ShopMessage(String messageTitle, Date createTime, String content) {
		this.MessageTitle = messageTitle;
		this.CreateTime = createTime;
		this.Content = content;
	}
}
