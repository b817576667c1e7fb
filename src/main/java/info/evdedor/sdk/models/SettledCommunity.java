/*
 * Records that a user has settled in a community or a housing unit. Type uses the codes 1 and 2
 * from SettledCommunityType.
 */
package info.evdedor.sdk.models;

public class SettledCommunity extends BaseModel {

	/**
	 * 记录ID
	 */
	public long Id;

	/**
	 * 用户ID
	 */
	public long UserId;

	/**
	 * 类型。1-小区、2-住房
	 */
	public int Type;

	/**
	 * 小区或住房ID
	 */
	public long CommunityId;

	/**
	 * 住房名称
	 */
	public String CommunityName;

	/**
	 * Residence-requirement flag, the same as on SearchCommunityRecord.
	 */
	public boolean IsResident;

	/**
	 * 物业公司商铺Id
	 */
	public long PropertyCompanyShopId;

	/**
	 * 入驻时间
	 */
	public String SettledTime;

	/**
	 * 更新时间
	 */
	public String UpdateTime;
}
