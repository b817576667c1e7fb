package info.evdedor.sdk.models;

/**
 * RecordModel(LotteryRecordModel) copies Id into RecordId and takes Quantity, not LuckyQuantity,
 * as the participation count.
 */
public class LotteryRecordModel extends BaseModel {

	/**
	 * 记录ID
	 */
	public long Id;

	/**
	 * 幸运码
	 */
	public String LuckyCode;

	/**
	 * 幸运码状态
	 */
	public int Status;

	/**
	 * 幸运码个数
	 */
	public int Quantity;

	/**
	 * 商品类型
	 */
	public int ProductType;

	/**
	 * 幸运码分组记录
	 */
	public String AwardStatusStr;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 商品海报
	 */
	public String ProductLogo;

	/**
	 * 商品期数ID
	 */
	public long PeriodId;

	/**
	 * 商品期数
	 */
	public int Number;

	/**
	 * 幸运码个数
	 */
	public int LuckyQuantity;

	/**
	 * 中奖者
	 */
	public long LuckyUserId;

	/**
	 * 中奖者名称
	 */
	public String LuckyUserName;

}
