/*
 * Wraps the activity endpoints of the server as one typed method each, on top of the request
 * helpers inherited from ApiBase. Every method picks a route constant from ApiRoutes and packs its
 * arguments into alternating name-value pairs with form. It then asks for a SingleResult,
 * PageResult, ListResult or NoDataResult to match the reply, naming the model class to fill where
 * there is one. The class declares no fields of its own, so its calls need no particular order.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.ActivityComment;
import info.evdedor.sdk.models.ActivitySignUpDetail;
import info.evdedor.sdk.models.ActivitySignUpRecord;
import info.evdedor.sdk.models.ActivitySignUpResult;
import info.evdedor.sdk.models.DynamicMessage;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 活动接口
 */
public class ActivityApi extends ApiBase {

	public ActivityApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		// The HTTP client, server address and authorization-failure listener all go to ApiBase,
		// which every request helper below relies on.
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 获取活动详情
	public SingleResult<ShopActivity> getActivity(long activityId) {
		return requestSingleResult(ApiRoutes.activity_GetActivity,
				ShopActivity.class, form("ActivityId", activityId));
	}

	// 活动收藏 / 取消收藏
	public NoDataResult collection(long activityId, boolean add) {
		// One route serves both directions, and the Add flag decides between collecting and
		// uncollecting, so callers switch by passing true or false rather than calling a second
		// method.
		return requestNoDataResult(ApiRoutes.activity_Collection,
				form("ActivityId", activityId, "Add", add));
	}

	// 搜索活动
	public PageResult<ShopActivity> searchActivities(int pageIndex, int pageSize) {
		// Goes through the shop_SearchActivitiesForUser route and sends only paging values, so no
		// keyword or community filter is passed from here.
		return requestPageResult(ApiRoutes.shop_SearchActivitiesForUser,
				ShopActivity.class, form("PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 搜索收藏活动
	public PageResult<ShopActivity> SearchFavActivities(String keyword,
			long communityId, int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.activity_SearchFavActivities,
				ShopActivity.class, form("Keyword", keyword, "CommunityId",
						communityId, "PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取活动报名信息
	public SingleResult<ActivitySignUpDetail> getActivitySignUpDetail(long recordId) {
		return requestSingleResult(ApiRoutes.activity_SubDetail,
				ActivitySignUpDetail.class, form("RecordId", recordId));
	}

	// 获取报名列表
	public PageResult<ActivitySignUpRecord> getUserSignUpRecords(int status,
			int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.activity_sign_up_records,
				ActivitySignUpRecord.class, form("Status", status, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 报名
	public SingleResult<ActivitySignUpResult> signUpActivity(long activityId,
			int gender, String name, String phone, String remark) {
		return requestSingleResult(ApiRoutes.activity_sign_up,
				ActivitySignUpResult.class, form("ActivityId", activityId,
						"Gender", gender, "Name", name, "Phone", phone,
						"Remark", remark));
	}

	// 获取活动评论列表
	public PageResult<ActivityComment> getActivityCommentList(long activityId,
			int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.activity_GetActivityCommentList,
				ActivityComment.class, form("ActivityId", activityId,
						"PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 评论活动
	public NoDataResult createActivityComment(long activityId, String comment) {
		return requestNoDataResult(ApiRoutes.activity_CreateActivityComment,
				form("ActivityId", activityId, "Comment", comment));
	}

	// 评论下的评论
	public NoDataResult createChildComment(long commentId, String childComment) {
		// Top-level comments are keyed by ActivityId, while replies here and praise below are
		// keyed by the CommentId of an existing comment.
		return requestNoDataResult(ApiRoutes.activity_CreateChildComment,
				form("CommentId", commentId, "ChildComment", childComment));
	}

	// 活动评价点赞
	public NoDataResult setCommentPraise(long commentId) {
		return requestNoDataResult(ApiRoutes.activity_SetCommentPraise,
				form("CommentId", commentId));
	}

	// 首页分类
	public ListResult<DynamicMessage> getIndexColumns(long communityId) {
		// Asks for a ListResult rather than a page, and no PageIndex or PageSize is sent, so the
		// only filter is the community.
		return requestListResult(ApiRoutes.activity_IndexColumns,
				DynamicMessage.class, form("CommunityId", communityId));
	}

	// 获取活动分享配置
	public SingleResult<ShareConfigure> getActivityShareConfigure(long activityId) {
		return requestSingleResult(ApiRoutes.activity_GetShareConfigure,
				ShareConfigure.class, form("ActivityId", activityId));
	}

	// 检测是否已点赞
	public NoDataResult checkHasClicked(long activityId) {
		// No model class is passed, so whether the activity was already clicked has to be read
		// from the NoDataResult itself.
		return requestNoDataResult(ApiRoutes.activity_checkHasClicked,
				form("ActivityId", activityId));
	}

	// 获取栏目下的活动列表
	public PageResult<ShopActivity> getActivityList(long communityId,
			long columnId, int type, int pageIndex, int pageSize) {
		// Column listings use the activity_MessageGroup route, and Type is sent as an int
		// alongside the column and community ids.
		return requestPageResult(ApiRoutes.activity_MessageGroup,
				ShopActivity.class, form("CommunityId", communityId, "ColumnId",
						columnId, "Type", type, "PageIndex", pageIndex,
						"PageSize", pageSize));
	}
}
