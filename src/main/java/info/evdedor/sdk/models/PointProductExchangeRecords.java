/*
 * Holds one redemption of a points product: the product and shop, points spent and amount, time,
 * an int delivery method, bar code and contact details.
 */
package info.evdedor.sdk.models;

import java.util.Date;

/**
 * 积分商品兑换记录
 */
public class PointProductExchangeRecords extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public long PointProductId;

	public String Title;

	public String LogoUrl;

	public long ShopId;

	public String ShopName;

	public double Point;

	public double ExchangeAmount;

	public Date ExchangeTime;

	public int DeliveryMethod;

	public String BarCode;

	public String Contact;

	public String ContactPhone;

	public String ContactAddress;
}
