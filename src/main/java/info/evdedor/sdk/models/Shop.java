package info.evdedor.sdk.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺
 * 
 * 
 */
public class Shop extends BaseModel {

	/**
	 * Cellphone and LogoUrlP40 pack several values separated by commas. Rating uses a 50-point
	 * scale, where a 10-point score is stored as 50.
	 */
	private static final long serialVersionUID = -5457573278530421800L;

	/**
	 * A new instance starts with CanSubscribe true and with Coordinate, ShopCategory and an empty
	 * ServiceTelphones list already created, so these fields read as non-null.
	 */
	public Shop() {
		CanSubscribe = true;
		Coordinate = new Coordinate();
		ShopCategory = new ShopCategory();
		ServiceTelphones = new ArrayList<String>();
	}

	/**
	 * ID
	 */
	public long Id;

	/**
	 * 商铺服务手机，用逗号隔开
	 */
	public String Cellphone;

	/**
	 * 商铺名称
	 */
	public String Name;

	/**
	 * 距离某地理位置的矩离
	 */
	public double Distance;

	/**
	 * 距离显示还坐标
	 */
	public String DistanceStr;

	/**
	 * 是否已收藏
	 */
	public boolean IsFavorited;

	/**
	 * 环境图权限 有或无
	 */
	public boolean CanSubscribe;

	/**
	 * 坐标
	 */
	public Coordinate Coordinate;

	/**
	 * 商铺分类
	 */
	public ShopCategory ShopCategory;

	/**
	 * 服务电话号码
	 */
	public List<String> ServiceTelphones;

	/**
	 * 商铺分类ID
	 */
	public long CategoryId;

	/**
	 * 商铺描述
	 */
	public String Description;

	/**
	 * 商铺地址
	 */
	public String Address;

	/**
	 * 商铺评分（10分的评分为50）
	 */
	public int Rating;

	/**
	 * 所有者
	 */
	public long OwnerId;

	/**
	 * 所有者名称
	 */
	public String OwnerName;

	/**
	 * PV 访问量
	 */
	public int SoldCount;

	/**
	 * 电话号码
	 */
	public String Telephone;

	/**
	 * 工作时间
	 */
	public String WorkTime;

	/**
	 * 商铺房图URI，多个用逗号隔开
	 */
	public String LogoUrlP40;

	/**
	 * 商铺图像（160） 这里是URL
	 */
	public String LogoUrlP160;

	/**
	 * 到店是否可以支持，ArriveTime 和ArriveRemark
	 */
	public String ArriveTime;

	/**
	 * 到店是否可以支持，ArriveTime 和ArriveRemark 备注
	 */
	public String ArriveRemark;

	public String shopImageIds;

	/**
	 * 有无活动
	 */
	public boolean HaveActivities;

	/**
	 * 有无商品
	 */
	public boolean HaveProducts;

	/**
	 * 广告图数量
	 */
	public int BannerCount;
}
