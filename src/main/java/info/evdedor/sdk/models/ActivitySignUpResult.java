/*
 * Data holder for the reply to an activity sign-up. It gives the activity and shop, the sign-up
 * and activity times as text, the headcount, and the points earned and granted.
 */
package info.evdedor.sdk.models;

public class ActivitySignUpResult extends BaseModel {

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
	 * 商铺名
	 */
	public String ShopName;

	/**
	 * 商铺电话
	 */
	public String ShopPhone;

	/**
	 * 报名时间
	 */
	public String SignUpTime;

	/**
	 * 活动时间
	 */
	public String ActivityTime;

	/**
	 * 报名人数
	 */
	public long SignUpNumber;

	/**
	 * 赚取积分
	 */
	public double EarnPoints;

	/**
	 * 赠送积分（来自积分余额）
	 */
	public double PresentPoints;
}
