package info.evdedor.sdk.models;

/**
 * 评论父级类型
 * 
 * 
 */
public class CommentCorrelationType extends BaseModel {

	/**
	 * 活动
	 */
	public static final String Activity = "Activity";

	/**
	 * 评论
	 */
	public static final String Comment = "Comment";
}
