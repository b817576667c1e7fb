/*
 * Data holder for a delivery address: the contact and phone, province, city and district codes as
 * strings, the street, and a default flag.
 */
package info.evdedor.sdk.models;

public class DeliveryAddress extends BaseModel {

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
	public String District;

	/**
	 * 街道
	 */
	public String Street;

	/**
	 * 是否是默认收获地址
	 */
	public boolean IsDefault;
}
