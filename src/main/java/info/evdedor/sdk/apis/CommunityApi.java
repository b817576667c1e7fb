/*
 * Maps each community operation to one server route through the ApiBase request helpers: search,
 * choosing the current community, favorites, settling and location correction. Arguments become
 * name-value pairs via form, and the reply is typed by the model class passed in. Reads with
 * nothing to filter, such as the favorite, settled and current community queries, call the helpers
 * without a form.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.FavoriteCommunity;
import info.evdedor.sdk.models.SearchCommunityRecord;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 小区接口
 */
public class CommunityApi extends ApiBase {

	public CommunityApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 搜索小区
	public PageResult<SearchCommunityRecord> searchCommunities(String keyword,
			Long communityCategoryId, double latitude, double longitude,
			int pageIndex, int pageSize) {
		// CommunityCategoryId is a boxed Long, so a caller can pass null, while latitude and
		// longitude are primitive doubles and always carry a number.
		return requestPageResult(ApiRoutes.searchCommunities,
				SearchCommunityRecord.class, form("Keyword", keyword,
						"CommunityCategoryId", communityCategoryId, "Latitude",
						latitude, "Longitude", longitude, "PageIndex", pageIndex,
						"PageSize", pageSize));
	}

	// 设置当前小区
	public NoDataResult changeCurrentCommunity(long communityId) {
		return requestNoDataResult(ApiRoutes.changeCurrentCommunity,
				form("CommunityId", communityId));
	}

	// 添加收藏小区
	public NoDataResult addFavoriteCommunity(long communityId) {
		// Adding and removing favorites use two separate routes with the same CommunityId field,
		// unlike activity collection, which uses one route and a flag.
		return requestNoDataResult(ApiRoutes.addFavoriteCommunity,
				form("CommunityId", communityId));
	}

	// 删除收藏小区
	public NoDataResult removeFavoriteCommunity(long communityId) {
		return requestNoDataResult(ApiRoutes.removeFavoriteCommunity,
				form("CommunityId", communityId));
	}

	// 获取收藏小区
	public ListResult<FavoriteCommunity> getFavoriteCommunities() {
		return requestListResult(ApiRoutes.getFavoriteCommunities,
				FavoriteCommunity.class);
	}

	// 申请入住小区
	public NoDataResult settleCommunity(long id, long communityId, int type) {
		// Id, CommunityId and Type are all primitives, so the caller must supply a value for each
		// of the three.
		return requestNoDataResult(ApiRoutes.settleCommunity,
				form("Id", id, "CommunityId", communityId, "Type", type));
	}

	// 获取入住的小区
	public ListResult<SettledCommunity> getSettledCommunities() {
		return requestListResult(ApiRoutes.getSettledCommunities,
				SettledCommunity.class);
	}

	// 获取当前所在小区
	public SingleResult<SettledCommunity> getCurrentSettledCommunity() {
		return requestSingleResult(ApiRoutes.getCurrentSettledCommunity,
				SettledCommunity.class);
	}

	// 矫正小区坐标
	public NoDataResult correctLaction(String address, long communityId,
			double latitude, double longitude) {
		return requestNoDataResult(ApiRoutes.correctLocation,
				form("Address", address, "CommunityId", communityId,
						"Latitude", latitude, "Longitude", longitude));
	}
}
