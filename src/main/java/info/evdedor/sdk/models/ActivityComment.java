/*
 * Data holder for one comment. CorrelationId and CommentCorrelationType point at the parent
 * activity or comment, and ChildComment nests replies of this same type, so a thread forms a tree.
 */
package info.evdedor.sdk.models;

import java.util.Date;
import java.util.List;

/**
 * 评论/活动实体
 * 
 * 
 */
public class ActivityComment extends BaseModel {

	/**
	 * Identifier of this comment.
	 */
	public long Id;

	/**
	 * 用户ID
	 */
	public long UserId;

	/**
	 * 用户头像
	 */
	public String Avatar;

	/**
	 * 评论人
	 */
	public String NickName;

	/**
	 * 评论时间
	 */
	public Date CommentTime;

	/**
	 * 格式化后的时间
	 */
	public String CommentTimeStr;

	/**
	 * 评论内容
	 */
	public String Comment;

	/**
	 * 点赞人数
	 */
	public int LikeCount;

	/**
	 * 评论人数
	 */
	public int ChildCommentCount;

	/**
	 * 所评论的父级活动或者评论的ID
	 */
	public long CorrelationId;

	/**
	 * 所评论的父级活动或者评论的类型
	 */
	public String CommentCorrelationType;

	/**
	 * 子评论集合
	 */
	public List<ActivityComment> ChildComment;

        /**
         * Like flag that sits beside LikeCount.
         */
        public boolean IsLike;
}
