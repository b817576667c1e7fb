/*
 * Participation record for a product; unlike RecordsModel, it holds LuckyCodes as a string array
 * instead of one string.
 */
package info.evdedor.sdk.models;

public class UserRecordModel extends BaseModel {

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 参与时间
	 */
	public String CreateTimeStr;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 参与份数
	 */
	public int Quantity;

	/**
	 * 参与期数
	 */
	public int Number;

	/**
	 * 幸运码
	 */
	public String[] LuckyCodes;

	/**
	 * 参与记录ID
	 */
	public long RecordId;
}
