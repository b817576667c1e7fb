/*
 * Data holder for the detail view of one activity sign-up. It joins the signer's name, mobile,
 * remark, booking window, fee and status with the shop's name, address, phone list and
 * coordinates.
 */
package info.evdedor.sdk.models;

import java.util.List;

public class ActivitySignUpDetail extends BaseModel {
	/**
	 * Serialization version id. Java serialization checks it when an instance is read back, so it
	 * should change only when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 3950703854809471692L;

	/**
	 * 报名ID
	 */
	public long SignUpId;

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
	 * 商铺地址
	 */
	public String ShopAddress;

	/**
	 * 商家电话
	 */
	public List<String> Phones;

	/**
	 * 用户姓名
	 */
	public String Name;

	/**
	 * 预约时间
	 */
	public String Createtime;

	/**
	 * 预约费用
	 */
	public double Subscribe;

	/**
	 * 联系电话
	 */
	public String Mobile;

	/**
	 * 备注
	 */
	public String Remark;

	/**
	 * 预约时间开始
	 */
	public String SubStartTime;

	/**
	 * 预约时间结束
	 */
	public String SubEndTime;

	/**
	 * 活动状态（已报名、商铺拒绝、已取消）
	 */
	public String Status;

	/**
	 * 商铺纬度
	 */
	public double ShopLatitude;

	/**
	 * 商铺经度
	 */
	public double ShopLongitude;

}
