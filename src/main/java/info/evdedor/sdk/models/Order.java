package info.evdedor.sdk.models;

import java.util.Date;

/**
 * Some fields apply to only one delivery method: ContactAddress, ContactPhone and LogoUrl when
 * DeliveryMethod is 0, and ShopName when it is 1. Status runs 0 to 4, with 4 meaning failed or
 * cancelled. OnlinePayStatus runs 1 to 3. IsOnlinePay is an int flag where 1 means online.
 */
public class Order extends BaseModel {

	private static final long serialVersionUID = -8422065354675761656L;

	/**
	 * order id，（非 ypt 订单交易号）
	 */
	public long Id;

	/**
	 * 商品 id
	 */
	public long PointProductId;

	/**
	 * 订单用户编号
	 */
	public long UserId;

	/**
	 * 商铺的 id
	 */
	public long ShopId;

	/**
	 * 订单商品名称
	 */
	public String Title;

	/**
	 * 订单支付的积分值
	 */
	public double Point;

	/**
	 * 交易时间
	 */
	public Date DealTime;

	/**
	 * 交易时间
	 */
	public String DealTimeStr;

	/**
	 * 配送方式。快递上门 = 0，到店领取 = 1，面对面兑换 = 2
	 */
	public int DeliveryMethod;

	/**
	 * 联系人
	 */
	public String Contact;

	/**
	 * 联系人地址，（仅DeliveryMethod为0时有效）
	 */
	public String ContactAddress;

	/**
	 * 联系人电话，（仅DeliveryMethod为0时有效）
	 */
	public String ContactPhone;

	/**
	 * 商品存储（原）JPG图片URL，（仅DeliveryMethod为0时有效）
	 */
	public String LogoUrl;

	/**
	 * 商家名称，（仅DeliveryMethod为1时有效）
	 */
	public String ShopName;

	/**
	 * 订单状态，确认中 = 0(虚拟商品会立即兑换成功)，已确认 = 1，已发货 = 2，已完成 = 3，失败/取消 = 4
	 */
	public int Status;

	/**
	 * 订单状态文字描述，确认中 = 0(虚拟商品会立即兑换成功)这里显示已兑换，其他显示状态
	 */
	public String StatusStr;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 兑换时间
	 */
	public Date ExchangeTime;

	/**
	 * 兑换时间
	 */
	public String ExchangeTimeStr;

	/**
	 * 兑换方式的兑换数
	 */
	public int ExchangeAmount;

	/**
	 * 兑换金额
	 */
	public double ExchangeRMB;

	/**
	 * 兑换原金额
	 */
	public double ExchangeOriginalPrice;

	/**
	 * 虚拟卡的序列号
	 */
	public String BarCode;

	/**
	 * 虚拟卡的密码
	 */
	public String Charge;

	/**
	 * 0-不是在线支付， 1-是在线支付
	 */
	public int IsOnlinePay;

	/**
	 * 线上支付方式
	 */
	public String OnlinePayMethod;

	/**
	 * 在线支付状态。正在支付中 = 1，已经支付就绪 = 2，无效支付 = 3
	 */
	public int OnlinePayStatus;

	/**
	 * 使用的基金抵付金额
	 */
	public int UseJiJin;

	/**
	 * 备注
	 */
	public String Remark;
}
