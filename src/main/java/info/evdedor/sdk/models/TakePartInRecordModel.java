package info.evdedor.sdk.models;

/**
 * RecordModel copies Id, PeriodId, ProductLogo, ProductName and Quantity from this class, so
 * renaming those fields breaks that constructor.
 */
public class TakePartInRecordModel extends BaseModel {

	/**
	 * 记录ID
	 */
	public long Id;

	/**
	 * 状态
	 */
	public int Status;

	/**
	 * 幸运码状态
	 */
	public String AwardStatusStr;

	/**
	 * 购买份数
	 */
	public int BuyCount;

	/**
	 * 支持份数
	 */
	public int Quantity;

	/**
	 * 商品期数ID
	 */
	public long PeriodId;

	/**
	 * 商品期数
	 */
	public int Number;

	/**
	 * 总共份数
	 */
	public int Total;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 商品封面
	 */
	public String ProductLogo;

	/**
	 * 商品类型
	 */
	public int ProductType;

	/**
	 * 幸运码
	 */
	public String LuckyCode;

	/**
	 * 中奖人ID
	 */
	public long LuckyUserId;

	/**
	 * 中奖人
	 */
	public String LuckyUserName;

	/**
	 * 中奖人份数
	 */
	public int LuckyQuantity;
}
