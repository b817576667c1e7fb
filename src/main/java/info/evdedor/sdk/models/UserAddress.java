package info.evdedor.sdk.models;

/**
 * Mirrors DeliveryAddress but does not extend BaseModel; its district field is Disctrict.
 */
public class UserAddress {

	/**
	 * 自增ID
	 */
	public long Id;

	/**
	 * 联系人
	 */
	public String Contact;

	/**
	 * 联系人手机号码
	 */
	public String ContactPhone;

	/**
	 * 省行政ID
	 */
	public String Province;

	/**
	 * 市行政ID
	 */
	public String City;

	/**
	 * 地区行政ID
	 */
	public String Disctrict;

	/**
	 * 街道
	 */
	public String Street;

	/**
	 * 是否为联系人的默认地址
	 */
	public boolean IsDefault;
}
