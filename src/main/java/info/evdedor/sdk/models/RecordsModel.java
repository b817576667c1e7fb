/*
 * Participation record row: its id, time as text, product name, quantity, period number, and lucky
 * codes held in one string.
 */
package info.evdedor.sdk.models;

public class RecordsModel extends BaseModel {

	/**
	 * 参与记录ID
	 */
	public long RecordId;

	/**
	 * 参与时间
	 */
	public String CreateTimeStr;

	/**
	 * 商品名
	 */
	public String ProductName;

	/**
	 * 参加份数
	 */
	public int Quantity;

	/**
	 * 参加期数
	 */
	public int Number;

	/**
	 * 幸运码
	 */
	public String LuckyCodes;

}
