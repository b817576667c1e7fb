/*
 * Outcome of a lottery draw: the result id, prompt text, points and activity name.
 */
package info.evdedor.sdk.models;

public class LotteryResult extends BaseModel {

	private static final long serialVersionUID = 8566065332030027033L;

	public int ResultId;
	public String Prompt;
	public double Points;
	public String ActivityName;

}
