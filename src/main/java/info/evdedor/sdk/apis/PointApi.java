/*
 * Wraps evaluation, point-record and booking endpoints as typed calls over the ApiBase request
 * helpers, each sending its arguments as name-value pairs built by form.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.BookingListApi;
import info.evdedor.sdk.models.Evaluation;
import info.evdedor.sdk.models.PointRecord;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;

/**
 * 评价与预约接口
 */
public class PointApi extends ApiBase {

	public PointApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 获取商家评价
	public PageResult<Evaluation> getEvaluations(long shopId, int pageIndex,
			int pageSize) {
		// Evaluations are paged per shop, and ShopId, PageIndex and PageSize are all required
		// primitives.
		return requestPageResult(ApiRoutes.getEvaluations, Evaluation.class,
				form("ShopId", shopId, "PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取积分记录, entryType 为空时不筛选
	public PageResult<PointRecord> getUserPointList(long userId, int pageIndex,
			int pageSize, Integer entryType) {
		return requestPageResult(ApiRoutes.getUserPointRecords, PointRecord.class,
				form("UserId", userId, "PageIndex", pageIndex, "PageSize", pageSize,
						"EntryType", entryType));
	}

	// 获取预约列表
	public PageResult<BookingListApi> getShopSubscribeRecords(int status,
			int pageIndex, int pageSize) {
		// Status is an int filter sent with the paging values, and the matching records come back
		// as BookingListApi models.
		return requestPageResult(ApiRoutes.getShopSubscribeRecords,
				BookingListApi.class, form("Status", status, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 取消预约
	public NoDataResult cancelSubscribe(long id) {
		// Cancellation is keyed by a single Id and returns no data.
		return requestNoDataResult(ApiRoutes.cancelSubscribe, form("Id", id));
	}
}
