package info.evdedor.sdk.models;

/**
 * Rating uses a 50-point scale: a 10-point score is 50 and a 5-point score is 25. LogoP160 may
 * list several URLs separated by commas. Distance is meaningful only for users who are not logged
 * in.
 */
public class ShopSummary extends BaseModel {

	private static final long serialVersionUID = 7674940885924147813L;

	/***
	 * 仅当LEVEL == 1的时候才有收藏这个概念
	 */
	public long ShopId;

	/***
	 * 商铺名称（当商铺为收藏的LEVEL==1的时候==Name）
	 */
	public String ShopName;

	/**
	 * 商铺Logo（当商铺为收藏的LEVEL==1的时候==Name）
	 */
	public String ShopLogoUrl;

	/**
	 * 物业主ID
	 */
	public long OwnerId;

	/**
	 * 物业主名称
	 */
	public String OwnerName;

	/***
	 * 店铺名称
	 */
	public String Name;

	/***
	 * 营业时间
	 */
	public String WorkTime;

	/***
	 * 距离 UnLogin用户 距离有意义，Login用户 收藏的商铺 无意义
	 */
	public String Distance;

	/***
	 * 店铺当前状态，为“审核中”，“有效”，“无效”
	 */
	public String Status;

	/***
	 * 店铺当前服务时间
	 */
	public String Summary;

	/**
	 * 店铺当前星级（10分的评分为50，5分的评分为25）
	 */
	public int Rating;

	/**
	 * 店铺当前分辨率为16:9的logo，多个用","分割
	 */
	public String LogoP160;

	/**
	 * 店铺当前服务项目数量
	 */
	public int ServiceCount;

	/***
	 * 店铺当前粉丝数量
	 */
	public long VermicelliCount;

	/***
	 * 店铺当前分辨率为4:3的logo
	 */
	public String LogoP40;

	/***
	 * 店铺当前账号余额
	 */
	public int Balance;

	/***
	 * 当前用户是否可以发送预约信息
	 */
	public boolean CanSubscribe;

	/***
	 * 是否有场景
	 */
	public boolean HasActivity;

	/*
	 * 是否为物业公司
	 */
	public boolean IsPropertyCompany;

	/**
	 * 经度
	 */
	public double Longitude;

	/**
	 * 纬度
	 */
	public double Latitude;
}
