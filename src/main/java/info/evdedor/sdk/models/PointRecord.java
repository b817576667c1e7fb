/*
 * One entry of point history: an int entry type, an integer amount, summary text and trade date.
 */
package info.evdedor.sdk.models;

import java.util.Date;

/**
 * 积分记录
 */
public class PointRecord extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long Id;

	public int EntryType;

	public int Amount;

	public String Summary;

	public Date TradeDate;
}
