/*
 * One shop evaluation as listed by getEvaluations: text, float rating, date, two lists of image
 * strings and the shop's reply.
 */
package info.evdedor.sdk.models;

import java.util.Date;
import java.util.List;

/**
 * 商铺评价
 */
public class Evaluation extends BaseModel {

	private static final long serialVersionUID = 1L;

	public long EvaluationId;

	public String Name;

	public String Content;

	public float Rating;

	public Date EvaluaDate;

	public List<String> ImageUrls;

	public List<String> ImageP640;

	public String ShopReplyContent;
}
