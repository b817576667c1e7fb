/*
 * Purchase rule for a product. Min and Max bound the share count, Once is the number of shares per
 * support, and four button pairs each hold a label and the quantity it selects.
 */
package info.evdedor.sdk.models;

import java.util.Date;

public class BuyRuleModel extends BaseModel {

	/**
	 * ID
	 */
	public long Id;

	/**
	 * 最小支持份数
	 */
	public int Min;

	/**
	 * 最大支持份数
	 */
	public int Max;

	/**
	 * 支持次数
	 */
	public int Total;

	/**
	 * 每次支持的份数
	 */
	public int Once;

	/**
	 * 支持份数步进（即：次数+次数XX份）
	 */
	public int QuantityStep;

	/**
	 * 默认支持份数
	 */
	public int DefaultQuantity;

	/**
	 * 商品ID
	 */
	public long ProductId;

	/**
	 * 创建时间
	 */
	public Date CreateTime;

	/**
	 * Label of the first quick-pick button; Button1Quantity is its count, and buttons 2 to 4
	 * follow the same pattern.
	 */
	public String Button1Text;

	public int Button1Quantity;

	public String Button2Text;

	public int Button2Quantity;

	public String Button3Text;

	public int Button3Quantity;

	public String Button4Text;

	public int Button4Quantity;
}
