/*
 * Holds one exchange of points for goods, with its item image, title, shop, quantity, points per
 * coupon, confirmation flag and time, as public fields set directly or all at once by the
 * constructor.
 */
package info.evdedor.sdk.models;

import java.util.Date;

/**
 * 兑换记录
 *
 */
public class ExchangeRecord extends BaseModel {

    private static final long serialVersionUID = 3007050603146836540L;

    /**
     * Leaves every field at its Java default: 0, null or false.
     */
    public ExchangeRecord() {
    };

    public ExchangeRecord(long id, String logoUrl, String title, String shopName, int amount, int point,
            boolean confirmed, Date exchangeTime) {
        this.Id = id;
        this.LogoUrl = logoUrl;
        this.Title = title;
        this.ShopName = shopName;
        this.Amount = amount;
        this.Point = point;
        this.Confirmed = confirmed;
        // The caller's Date object itself is stored, so later changes to it show here.
        this.ExchangeTime = exchangeTime;
    }

    /**
     * 兑换记录ID
     */
    public long Id;

    /**
     * 商品图片
     */
    public String LogoUrl;

    /**
     * 商品名称
     */
    public String Title;

    /**
     * 商家名称
     */
    public String ShopName;

    /**
     * 兑换数量
     */
    public int Amount;

    /**
     * 每张券用几个积分
     */
    public int Point;

    /**
     * 兑换确认
     */
    public boolean Confirmed;

    /**
     * 兑换时间
     */
    public Date ExchangeTime;

}
