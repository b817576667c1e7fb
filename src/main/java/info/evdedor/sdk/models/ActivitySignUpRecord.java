/*
 * Data holder for one activity sign-up in a list, giving the activity, shop, signer, contact phone
 * and booking window. IsCancel, IsConfirmed and Status together tell whether the booking is
 * confirmed and whether it can still be cancelled, as set out on each field.
 */
package info.evdedor.sdk.models;

public class ActivitySignUpRecord extends BaseModel {

	/**
	 * Serialization version id, checked when an instance is read back.
	 */
	private static final long serialVersionUID = -6108644668847772949L;

	/**
	 * 报名ID
	 */
	public long SignId;

	/**
	 * 活动ID
	 */
	public long ActivityId;

	/**
	 * 活动标题
	 */
	public String ActivityTitle;

	/**
	 * 商铺ID
	 */
	public long ShopId;

	/**
	 * 商铺名称
	 */
	public String ShopName;

	/**
	 * 用户ID
	 */
	public long UserId;

	/**
	 * 用户姓名
	 */
	public String Name;

	/**
	 * 联系电话
	 */
	public String Phone;

	/**
	 * 预约时间开始
	 */
	public String SubStartTime;

	/**
	 * 预约时间结束
	 */
	public String SubEndTime;

	/**
	 * 性别
	 */
	public int Gender;

	/**
	 * 如果预约已确认，IsCancel为false表示可以取消预约，IsCancel为true表示不可以取消预约，界面显示“已确认”
	 */
	public boolean IsCancel;

	/**
	 * 如果预约未确认，IsConfirmed为false表示该预约未处理，界面显示为“未确认”，为true表示预约已处理，界面显示为“已确认”
	 */
	public boolean IsConfirmed;

	/**
	 * 状态（如果IsCancel为false，Status为”已确认”；如果IsCancel为true，Status为”未确认”）
	 */
	public String Status;

	/**
	 * 备注
	 */
	public String Remark;

	/**
	 * 报名时间
	 */
	public String CreateTime;
}
