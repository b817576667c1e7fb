/*
 * Holds one booking record as read by getShopSubscribeRecords: shop details with coordinates and
 * phones, the booker, times kept as strings, and cancel and confirm flags.
 */
package info.evdedor.sdk.models;

import java.util.List;

/**
 * 预约记录
 */
public class BookingListApi extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long BookingId;

	public String ShopName;

	public String ShopAddress;

	public double ShopLatitude;

	public double ShopLongitude;

	public List<String> Phones;

	public String UserName;

	public String UserPhone;

	public String SubscribeTime;

	public String CreateTime;

	public String Remark;

	public String Status;

	public boolean IsCancel;

	public boolean IsConfirmed;
}
