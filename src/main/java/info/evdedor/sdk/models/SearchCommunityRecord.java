/*
 * Community search result. It carries the name, address, distance text, area range, coordinates,
 * area code, business circle, category with its nested CommunityCategory, short name, landmark,
 * property company shop id, and whether the community meets the residence requirements.
 */
package info.evdedor.sdk.models;

public class SearchCommunityRecord extends BaseModel {

	public long Id;

	/**
	 * 名称
	 */
	public String Name;

	/**
	 * 地址
	 */
	public String Address;


	/**
	 * 与当前定位的距离
	 */
	public String Distance;

	/**
	 * 占地面积范围
	 */
	public int Range;

	/**
	 * 描述
	 */
	public String Description;

	/**
	 * 坐标
	 */
	public Coordinate Coordinate;

	/**
	 * 区域代码
	 */
	public String AreaCode;

	/**
	 * 商圈
	 */
	public long BusinessCircleId;

	/**
	 * 社区分类ID
	 */
	public long CommunityCategoryId;

	/**
	 * 分类级别、通过递归Parent实现。1-居住区、2-住房类型、3-物业类型
	 */
	public CommunityCategory CommunityCategory;

	/**
	 * 袖珍检索
	 */
	public String ShortName;

	/**
	 * 地标
	 */
	public String Landmark;


	/**
	 * 物业公司ID
	 */
	public long PropertyCompanyShopId;

	/**
	 * 是否符合入驻的最低要求
	 */
	public boolean IsResident;
}
