package info.evdedor.sdk.models;

import java.util.Date;

/**
 * The Date fields, such as ShareTime, ReceiptTime and DeliverTime, stay null until set; numeric
 * fields default to 0. VirtualCardPassword and VirtualCardSn hold card credentials.
 */
public class AwardRecordModel extends BaseModel {

	/**
	 * 记录ID
	 */
	public long Id;

	/**
	 * 中奖码
	 */
	public String LuckyCode;

	/**
	 * 中奖时间
	 */
	public Date AwardTime;

	/**
	 * 分享时间
	 */
	public Date ShareTime;

	/**
	 * 收货时间
	 */
	public Date ReceiptTime;

	/**
	 * 虚拟卡密码
	 */
	public String VirtualCardPassword;

	/**
	 * 虚拟卡序列号
	 */
	public String VirtualCardSn;

	/**
	 * 联系人地址
	 */
	public String ContactAddress;

	/**
	 * 联系人手机
	 */
	public String ContactPhone;

	/**
	 * 配送时间
	 */
	public Date DeliverTime;

	/**
	 * 快递名称
	 */
	public String ShipmentName;

	/**
	 * 快递单号
	 */
	public String ShipmentNumber;

	/**
	 * 中奖类型
	 */
	public int AwardType;

	/**
	 * 中奖状态
	 */
	public int AwardStatus;

	/**
	 * 状态描述
	 */
	public String AwardStatusStr;

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 商品类型
	 */
	public int ProductType;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 商品海报
	 */
	public String ProductLogo;

	/**
	 * 商品期数ID
	 */
	public long PeriodId;

	/**
	 * 商品期数
	 */
	public int PeriodNumber;

	/**
	 * 购买记录ID
	 */
	public long BuyRecordId;

	public Date LuckyTime;

	/**
	 * 用户ID
	 */
	public long UserId;

	/**
	 * 分享记录ID
	 */
	public long ShareRecordId;

	/**
	 * 联系人姓名
	 */
	public String ContactName;

	/**
	 * 累计回购基金
	 */
	public double RepurchaseJijin;
}
