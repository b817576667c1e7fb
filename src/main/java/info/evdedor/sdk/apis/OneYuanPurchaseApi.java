/*
 * Exposes the one-yuan purchase endpoints, plus third-party login and password change, as typed
 * calls over the ApiBase request helpers. Each method selects a route from ApiRoutes, builds a
 * form of name-value pairs from its arguments, and states the model class to decode into. The
 * class declares no fields of its own. Any link between calls is kept by the caller, such as a
 * product id used to find the current period, or a period id used for details and user records.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.AwardRecordModel;
import info.evdedor.sdk.models.BuyRuleModel;
import info.evdedor.sdk.models.CategoryModel;
import info.evdedor.sdk.models.ChargeCredential;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.models.LotteryRecordModel;
import info.evdedor.sdk.models.LuckyUserModel;
import info.evdedor.sdk.models.MoreUserRecordModel;
import info.evdedor.sdk.models.PeriodModel;
import info.evdedor.sdk.models.PurchaseDetailModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.models.TakePartInRecordModel;
import info.evdedor.sdk.models.UserRecordModel;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 一元购接口, 另含第三方登录和修改密码
 */
public class OneYuanPurchaseApi extends ApiBase {

	public OneYuanPurchaseApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 第三方登录
	public SingleResult<LoginUser> thirdLogin(int loginType, String openId,
			String accessToken, String nickName, String faceUrl) {
		// Returns a LoginUser, and the login type, open id, access token, nickname and face URL
		// are all forwarded as given.
		return requestSingleResult(ApiRoutes.THIRD_LOGIN, LoginUser.class,
				form("LoginType", loginType, "OpenId", openId, "AccessToken",
						accessToken, "NickName", nickName, "FaceUrl", faceUrl));
	}

	// 修改密码
	public NoDataResult updatePassword(String passwordOld, String passwordNew) {
		// Both the old and the new password travel in the form, and nothing is checked or
		// transformed here before sending.
		return requestNoDataResult(ApiRoutes.UPDATE_PASSWORD,
				form("PasswordOld", passwordOld, "PasswordNew", passwordNew));
	}

	// 获取所有在售商品
	public PageResult<PurchaseProductModel> getProductPageList(long categoryId,
			int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.ONE_YUAN_PURCHASE_PRODUCT,
				PurchaseProductModel.class, form("CategoryId", categoryId,
						"PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 所有商品类型
	public ListResult<CategoryModel> getCategoryList() {
		return requestListResult(ApiRoutes.ONE_YUAN_PURCHASE_CATEGORIES,
				CategoryModel.class);
	}

	// 获得当前购买的期
	public SingleResult<PeriodModel> getCurrentPeriod(long productId) {
		// Keyed by product, whereas getPurchaseDetail and getUserRecords are keyed by period, so
		// the caller needs a period id for those.
		return requestSingleResult(ApiRoutes.GET_CURRENT_PERIOD,
				PeriodModel.class, form("ProductId", productId));
	}

	// 获取期详情
	public SingleResult<PurchaseDetailModel> getPurchaseDetail(long periodId) {
		return requestSingleResult(ApiRoutes.ONE_YUAN_PURCHASE_DETAIL,
				PurchaseDetailModel.class, form("PeriodId", periodId));
	}

	// 获取用户在某期的购买记录
	public ListResult<UserRecordModel> getUserRecords(long periodId, long userId) {
		return requestListResult(ApiRoutes.ONE_YUAN_PURCHASE_USER_RECORDS,
				UserRecordModel.class, form("PeriodId", periodId, "UserId", userId));
	}

	// 购买
	public NoDataResult takePartInPurchase(long productId, int shareCount) {
		// Sends the product id and the number of shares to buy, and because the result carries no
		// data the outcome is visible only through the NoDataResult itself.
		return requestNoDataResult(ApiRoutes.ONE_YUAN_PURCHASE_BUG,
				form("ProductId", productId, "ShareCount", shareCount));
	}

	// 充值
	public SingleResult<ChargeCredential> oneYuanPurchaseRecharge(double amount,
			String channel) {
		// Amount is a double and Channel a string, and the reply is the same ChargeCredential
		// model that ProductApi.getCredential yields for order payments.
		return requestSingleResult(ApiRoutes.ONE_YUAN_PURCHASE_RECHARGE,
				ChargeCredential.class, form("Amount", amount, "Channel", channel));
	}

	// 获得最新中奖的用户
	public SingleResult<LuckyUserModel> getLuckyUser() {
		return requestSingleResult(ApiRoutes.GET_LUCKY_USER,
				LuckyUserModel.class);
	}

	// 发布晒单动态
	public NoDataResult publishDynamic(long gameId, String content, int type,
			String images) {
		// Images is a single string rather than a list, so any number of images is passed as one
		// string value.
		return requestNoDataResult(ApiRoutes.PUBLISH_DYNAMIC, form("GameId",
				gameId, "Content", content, "Type", type, "Images", images));
	}

	// 获取我的中奖记录
	public PageResult<LotteryRecordModel> getLotteryRecord(int pageIndex,
			int pageSize) {
		return requestPageResult(ApiRoutes.GET_LOTTERY__RECORD,
				LotteryRecordModel.class, form("PageIndex", pageIndex,
						"PageSize", pageSize));
	}

	// 获取参与记录
	public PageResult<TakePartInRecordModel> getTakePartInRecord(String state,
			int pageIndex, int pageSize) {
		// State is passed as a String here, unlike the int status filters used by other listing
		// calls in these APIs.
		return requestPageResult(ApiRoutes.GET_TAKE_PART_IN_RECORD,
				TakePartInRecordModel.class, form("State", state, "PageIndex",
						pageIndex, "PageSize", pageSize));
	}

	// 获取一次购买的全部幸运码
	public PageResult<MoreUserRecordModel> getMoreUserRecord(long recordId,
			int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.GET_MORE_USER_RECORD,
				MoreUserRecordModel.class, form("RecordId", recordId,
						"PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 获取购买规则
	public SingleResult<BuyRuleModel> getBugRule(long productId) {
		return requestSingleResult(ApiRoutes.GET_BUY_RULE, BuyRuleModel.class,
				form("ProductId", productId));
	}

	// 商品领奖
	public NoDataResult awardProduct(long id, int awardType,
			String contactAddress, String contactPhone, String contactName) {
		// Contact address, phone and name are sent together with the award type for the record
		// identified by id.
		return requestNoDataResult(ApiRoutes.AWARD_PRODUCT, form("Id", id,
				"AwardType", awardType, "ContactAddress", contactAddress,
				"ContactPhone", contactPhone, "ContactName", contactName));
	}

	// 获取领奖记录
	public SingleResult<AwardRecordModel> getAwardRecord(long id) {
		return requestSingleResult(ApiRoutes.GET_AWARD_RECORD,
				AwardRecordModel.class, form("Id", id));
	}

	// 确认收货
	public NoDataResult receiptProduct(long id) {
		return requestNoDataResult(ApiRoutes.RECEIPT_PRODUCT, form("Id", id));
	}
}
