/*
 * Wraps one lucky code string, which is its only field.
 */
package info.evdedor.sdk.models;

public class MoreUserRecordModel extends BaseModel {

	/**
	 * 幸运码
	 */
	public String Code;

}
