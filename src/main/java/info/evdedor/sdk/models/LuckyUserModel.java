package info.evdedor.sdk.models;

import java.util.Date;

/**
 * Number is the winning share count and Quantituy is a separate count; both start at 0.
 */
public class LuckyUserModel extends BaseModel {

	/**
	 * 商品期数ID
	 */
	public long PeriodId;

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 中奖时间
	 */
	public Date LuckyTime;

	/**
	 * 商品名称
	 */
	public String ProductName;

	/**
	 * 商品封面
	 */
	public String ProductLogo;

	/**
	 * 中奖用户头像
	 */
	public String UserAvatar;

	/**
	 * 中奖用户ID
	 */
	public long UserId;

	/**
	 * 中奖码
	 */
	public String LuckyCode;

	/**
	 * 中奖呢称
	 */
	public String NickName;

	/**
	 * 中奖份数
	 */
	public int Number;

	/**
	 * 个数
	 */
	public int Quantituy;
}
