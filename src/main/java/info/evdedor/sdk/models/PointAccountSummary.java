/*
 * Carries the point account's balance as a single integer field.
 */
package info.evdedor.sdk.models;

/**
 * 积分账户汇总
 */
public class PointAccountSummary extends BaseModel {

	private static final long serialVersionUID = 1L;

	public int Balance;
}
