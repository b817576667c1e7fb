/*
 * Wraps the shop endpoints, each as one call over the ApiBase request helpers. These cover shop
 * detail and categories, listings, messages, activities, favorites, recommendation, booking,
 * evaluations, price items, service count and share configurations. Arguments become name-value
 * pairs via form, and results are typed by the model class passed, except getServiceCount, which
 * reads the raw JSON reply with readInt. Some filters are declared as boxed Integer, Long or
 * Double, so callers can pass null for them, while the rest are primitives.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.ExchangeShop;
import info.evdedor.sdk.models.FavShopListApi;
import info.evdedor.sdk.models.PriceItem;
import info.evdedor.sdk.models.RecommendShop;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.models.ShopCategory;
import info.evdedor.sdk.models.ShopMessage;
import info.evdedor.sdk.models.ShopMessageGroup;
import info.evdedor.sdk.models.ShopSummary;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 商家接口
 */
public class ShopApi extends ApiBase {

	public ShopApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 获取门店详情
	public SingleResult<Shop> getShop(long shopId) {
		return requestSingleResult(ApiRoutes.shop_detail, Shop.class,
				form("ShopId", shopId));
	}

	// 获取一级门店分类
	public ListResult<ShopCategory> getRootShopCategories() {
		return requestListResult(ApiRoutes.shop_rootShopCategories,
				ShopCategory.class);
	}

	// 获取子门店分类
	public ListResult<ShopCategory> getChildShopCategories(long parentId) {
		// Root categories need no form, while children are fetched by the parentId of a category.
		return requestListResult(ApiRoutes.shop_childShopCategories,
				ShopCategory.class, form("ParentId", parentId));
	}

	// 按类型获取门店分类
	public ListResult<ShopCategory> getShopCategoriesByType(Integer type,
			int pageIndex, int pageSize) {
		// Takes paging values yet asks for a ListResult rather than a PageResult, so the reply is
		// typed as a list, not a page.
		return requestListResult(ApiRoutes.shop_ShopCategories,
				ShopCategory.class, form("Type", type, "PageIndex", pageIndex,
						"PageSize", pageSize));
	}

	// 门店列表
	public PageResult<ShopSummary> getShopList(int pageIndex, int pageSize,
			String keyword, long categoryId, Long communityId, int orderBy,
			Double latitude, Double longitude) {
		// Of the filters, communityId, latitude and longitude are boxed and may be null, keyword
		// is a String, and categoryId and orderBy are primitives always passed to form.
		return requestPageResult(ApiRoutes.shop_ShopList, ShopSummary.class,
				form("PageIndex", pageIndex, "PageSize", pageSize, "Keyword",
						keyword, "CategoryId", categoryId, "CommunityId",
						communityId, "OrderBy", orderBy, "Latitude", latitude,
						"Longitude", longitude));
	}

	// 获取门店消息
	public PageResult<ShopMessage> getShopMessage(Long shopId, int pageIndex,
			int pageSize, int status, int type) {
		return requestPageResult(ApiRoutes.shop_GetShopMessage,
				ShopMessage.class, form("ShopId", shopId, "PageIndex",
						pageIndex, "PageSize", pageSize, "Status", status,
						"Type", type));
	}

	// 搜索收藏的门店消息
	public PageResult<ShopMessageGroup> getFavShopsMessageGroupList(
			int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.shop_FavShopsMessageGroupList,
				ShopMessageGroup.class, form("PageIndex", pageIndex,
						"PageSize", pageSize));
	}

	// 获取门店的活动
	public PageResult<ShopActivity> getActivities(long shopId, int acStatus,
			Integer acType, int billsStatus, Long communityId, int pageIndex,
			int pageSize) {
		// acType and communityId can be null, whereas shopId, acStatus and billsStatus are
		// primitives, and all are sent with the paging values.
		return requestPageResult(ApiRoutes.shop_GetActivities,
				ShopActivity.class, form("ShopId", shopId, "AcStatus",
						acStatus, "AcType", acType, "BillsStatus", billsStatus,
						"CommunityId", communityId, "PageIndex", pageIndex,
						"PageSize", pageSize));
	}

	// 获取我关注的门店
	public PageResult<FavShopListApi> getMyShops(int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.searchMyShop, FavShopListApi.class,
				form("PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取兑换门店
	public PageResult<ExchangeShop> getExchangeShops(String keyword,
			Double latitude, Double longitude, int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.shop_GetExchangeShops,
				ExchangeShop.class, form("Keyword", keyword, "Latitude",
						latitude, "Longitude", longitude, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 推荐门店
	public SingleResult<RecommendShop> saveRecommend(RecommendShop shop) {
		// Only Id, ImageId and Phone are read from the given shop, so shop must not be null and
		// its other fields are not sent.
		return requestSingleResult(ApiRoutes.saveRecommendShop,
				RecommendShop.class, form("Id", shop.Id, "ImageId",
						shop.ImageId, "Phone", shop.Phone));
	}

	// 关注 / 取消关注门店
	public NoDataResult favorite(long shopId, boolean addFlag) {
		// A single route both follows and unfollows, chosen by AddFlag.
		return requestNoDataResult(ApiRoutes.shop_favorite,
				form("ShopId", shopId, "AddFlag", addFlag));
	}

	// 预约门店
	public NoDataResult submitBooking(long shopId, int gender, String name,
			String phone, String remark, String subscribeTime) {
		// SubscribeTime is passed as a String, so its format is left to the caller and nothing
		// here parses it.
		return requestNoDataResult(ApiRoutes.submitBooking, form("ShopId",
				shopId, "Gender", gender, "Name", name, "Phone", phone,
				"Remark", remark, "SubscribeTime", subscribeTime));
	}

	// 发表门店评价
	public NoDataResult publishEvaluation(long shopId, int score,
			String content, boolean anonymous, String images) {
		// Images is one String and anonymous a boolean, sent with the score and content.
		return requestNoDataResult(ApiRoutes.publishEvaluations, form("ShopId",
				shopId, "Score", score, "Content", content, "Anonymous",
				anonymous, "Images", images));
	}

	// 获取门店价目表
	public PageResult<PriceItem> getPriceItemList(long shopId, int pageIndex,
			int pageSize) {
		return requestPageResult(ApiRoutes.shop_priceItemList, PriceItem.class,
				form("ShopId", shopId, "PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取服务数量, 失败时为 0
	public int getServiceCount(long shopId) {
		// Bypasses the typed wrappers: the raw JSON string returned for the shop is handed to
		// readInt for the count.
		return readInt(requestJsonString(ApiRoutes.shop_getServiceCount,
				form("ShopId", shopId)));
	}

	// 获取门店分享配置
	public SingleResult<ShareConfigure> getShareConfigure(long shopId) {
		return requestSingleResult(ApiRoutes.shop_GetShareConfigure,
				ShareConfigure.class, form("ShopId", shopId));
	}

	// 获取消息分享的配置
	public SingleResult<ShareConfigure> getMessageShareConfigure(long messageId) {
		return requestSingleResult(ApiRoutes.shop_GetMessageShareConfigure,
				ShareConfigure.class, form("MessageId", messageId));
	}
}
