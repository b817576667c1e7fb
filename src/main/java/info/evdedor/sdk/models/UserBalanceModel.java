/*
 * Points balance and fund balance; unlike most models here, this class does not extend BaseModel.
 */
package info.evdedor.sdk.models;

public class UserBalanceModel {

	/**
	 * 积分余额
	 */
	public double EvdedorBalance;

	/**
	 * 积分基金余额
	 */
	public double JiJinBalance;
}
