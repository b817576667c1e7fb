/*
 * Holds the relative paths of server endpoints as string constants. ApiBase builds request URLs as
 * apiServer + uri, so each value here is that uri part, sent exactly as written, letter case
 * included. Every path begins with a slash. Constants are grouped loosely by feature, and two
 * names share one path.
 */
package info.evdedor.sdk.apis;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java inlines into calling classes. After changing a path, those callers must be
 * recompiled, or they keep posting the old text.
 */
public class ApiRoutes {
    /**
     * Naming mixes upper-case, camel and underscore styles, so find a route by its path value
     * rather than by a name pattern; account_login below is a different route under the same
     * /account segment.
     */
    public static final String THIRD_LOGIN = "/account/thirdlogin";
    /**
     * Both check-in routes sit under /User with a capital U, while cancelSubscribe uses /user;
     * each is posted in its own case.
     */
    public static final String UserCheckin = "/User/CheckIn";
    public static final String CheckCurrentLocation = "/User/CheckInCurrentShop";

    /**
     * Shares the /Lottery/CheckLottery prefix with check_luck_draw but is a separate endpoint that
     * takes a community.
     */
    public static final String CheckLotteryByCommunityId = "/Lottery/CheckLotteryByCommunityId";
    // 小区抽奖 流程
    public static final String CheckCurrentCommunity = "/Lottery/CheckCurrentCommunity";
    /**
     * The point product segment appears as /pointproduct, /pointProduct and /PointProduct across
     * this class; each constant keeps its own spelling.
     */
    public static final String GetOrderStatus = "/pointproduct/GetOrderStatus";

    /**
     * Together with submitBooking (/shop/Booking) and getShopSubscribeRecords (/User/bookinglist),
     * this forms the booking set despite the differing names.
     */
    public static final String cancelSubscribe = "/user/cancelbooking";// 取消预约
    public static final String account_resetPassword = "/account/ResetPassword";// 重置密码
    public static final String account_IsMobileAvailable = "/account/IsMobileAvailable";// 检查手机号
    /**
     * bind_getui and unbind_getui are a matched pair under /account that differ only in the bind
     * or unbind verb.
     */
    public static final String bind_getui = "/account/bindGeTui";
    public static final String unbind_getui = "/account/unbindGeTui";
    /**
     * The same GetShareConfigure action exists under /Shop, /activity and /pointproduct; the name
     * prefix is the only clue to which segment is hit.
     */
    public static final String shop_GetShareConfigure = "/Shop/GetShareConfigure";// 获取分享配置
    public static final String activity_GetShareConfigure = "/activity/GetShareConfigure";// 获取分享配置
    public static final String shop_GetMessageShareConfigure = "/Shop/GetMessageShareConfigure"; // 获取消息分享的配置
    /**
     * SubDetail and SubActivities both live under /User even though the names use the activity_
     * prefix.
     */
    public static final String activity_SubDetail = "/User/SubDetail";// 获取活动报名信息
    public static final String activity_sign_up_records = "/User/SubActivities";// 获取报名列表
    public static final String activity_sign_up = "/activity/signUp";// 报名
    /**
     * Comment likes and activity likes are separate endpoints; activity_checkHasClicked below
     * reads the like state rather than changing it.
     */
    public static final String activity_SetCommentPraise = "/Activity/LikeComment";// 活动评价点赞
    public static final String activity_SetPraise = "/Activity/LikeActivity";// 活动点赞
    public static final String activity_GetActivityCommentList = "/Activity/GetCommentsByActivityId";// 获取活动评论列表
    public static final String activity_CreateChildComment = "/Activity/CreateChildComment"; // 评论下的评论
    public static final String activity_checkHasClicked = "/activity/CheckHasClicked"; // 检测是否已点赞

    /**
     * Top-level comment route; replies go to activity_CreateChildComment instead.
     */
    public static final String activity_CreateActivityComment =
            "/Activity/CreateActivityComment";// 评论活动
    public static final String activity_Collection = "/activity/FavoriteActivity";// 活动收藏
    public static final String activity_IndexColumns = "/activity/IndexColumns";// 首页分类接口
    public static final String activity_GetActivity = "/activity/GetActivity";// 获取活动详情

    /**
     * Carries no trailing description, and unlike shop_FavShopsMessageGroupList its segment is
     * /activity.
     */
    public static final String activity_MessageGroup = "/activity/MessageGroup";
    public static final String activity_SearchFavActivities = "/activity/searchFavActivities";// 搜索收藏活动
    /**
     * The shop_ prefix is not reflected in the path, which is under /Activity.
     */
    public static final String shop_SearchActivitiesForUser = "/Activity/SearchActivities";
    public static final String shop_GetActivities = "/shop/GetActivities";
    public static final String shop_FavShopsMessageGroupList = "/shop/FavShopsMessageGroupList";// 搜索收藏的门店消息
    public static final String shop_GetShopMessage = "/shop/getshopmessagelist";// 获取门店消息
    /**
     * Lists the user's favorite shops at /shop/favshops.
     */
    public static final String searchMyShop = "/shop/favshops";
    public static final String searchCommunities = "/Community/SearchCommunities";// 搜索小区
    public static final String changeCurrentCommunity = "/community/ChangeCurrentCommunity";// 设置当前小区
    /**
     * One of the favorite-community trio, with addFavoriteCommunity and getFavoriteCommunities.
     */
    public static final String removeFavoriteCommunity =
            "/community/removeFavoriteCommunity";// 删除收藏小区
    public static final String settleCommunity = "/community/settleCommunity";// 申请入住小区
    public static final String getSettledCommunities = "/community/getSettledCommunities";// 获取入住的小区
    public static final String addFavoriteCommunity = "/community/addFavoriteCommunity";// 添加收藏小区
    public static final String correctLocation = "/community/correctLocation";// 矫正小区坐标
    /**
     * Part of the settle-community set with settleCommunity and getSettledCommunities.
     */
    public static final String getCurrentSettledCommunity =
            "/community/GetCurrentSettledCommunity";// 获取当前所在小区
    public static final String getFavoriteCommunities = "/community/getFavoriteCommunities";// 获取收藏小区
    public static final String shop_GetExchangeShops = "/shop/exchangeShops";// 获取兑换门店
    public static final String shop_ShopList = "/shop/ShopList";
    /**
     * Version check route under /other.
     */
    public static final String other_userEditionNewVersion = "/other/UserEditionNewVersion";// 获取新版本
    public static final String account_setbirthdate = "/account/setBirthDate";// 设置生日
    public static final String account_updategender = "/account/updategender";// 修改性别
    public static final String account_updatenickname = "/account/updatenickname";// 修改昵称
    public static final String account_setemail = "/account/setEmail";// 设置邮箱
    /**
     * The send-code and verify-code routes share the /VerificationCode segment and are separate
     * calls.
     */
    public static final String other_send_verify_code = "/VerificationCode/SendCode";// 获取验证码
    public static final String other_check_verify_code = "/VerificationCode/VerifyCode";// 验证验证码是否正确
    public static final String account_updatephone = "/account/updatephone";// 绑定手机号

    /**
     * The purchase group mixes /yiYuanGou and /yiyuangou. The balance route sits under /user,
     * outside the group's segment.
     */
    public static final String ONE_YUAN_PURCHASE_BUG = "/yiYuanGou/Buy";
    // 一元购购买接口
    public static final String ONE_YUAN_PURCHASE_RECHARGE = "/yiYuanGou/Recharge";
    // 一元购充值接口
    public static final String ONE_YUAN_PURCHASE_USER_BALANCE = "/user/GetBalance";
    // 一元购获取用户余额接口
    public static final String ONE_YUAN_PURCHASE_USER_RECORDS = "/yiYuanGou/userRecords";
    // 一元购获取用户收支记录接口
    public static final String ONE_YUAN_PURCHASE_USER_LUCKY_CODES = "/yiYuanGou/recordLuckyCodes";
    // 一元购获取用户购买记录接口
    public static final String ONE_YUAN_PURCHASE_PRODUCT = "/yiYuanGou/periods";
    // 一元购获取所有在售商品
    public static final String ONE_YUAN_PURCHASE_CATEGORIES = "/yiYuanGou/Categories";
    // 一元购所有商品类型
    public static final String ONE_YUAN_PURCHASE_DETAIL = "/yiYuanGou/Period";
    // 一元购获取期详情
    public static final String PUBLISH_DYNAMIC = "/yiyuangou/share";
    // 发布一元购动态
    public static final String GET_LUCKY_USER = "/yiYuanGou/RecentLucky";
    // 获得最新中奖的用户
    public static final String GET_CURRENT_PERIOD = "/yiYuanGou/CurrentPeriod";
    // 获得当前购买的期
    public static final String GET_AWARD_RECORD = "/yiYuanGou/AwardRecord";// 获取中奖记录
    /**
     * Read-only rule lookup, while AWARD_PRODUCT and RECEIPT_PRODUCT below change an award's
     * state.
     */
    public static final String GET_BUY_RULE = "/yiYuanGou/getRule";// 获取购买规则
    public static final String AWARD_PRODUCT = "/yiYuanGou/Award";// 商品领奖
    public static final String RECEIPT_PRODUCT = "/yiYuanGou/Receipt";// 确认收货
    /**
     * Logout route under /account, alongside login and register further down.
     */
    public static final String account_logout = "/account/logout";
    /**
     * Hits /NewUploader, a different segment from upload_attachment's /Uploader, so the two upload
     * constants post to different endpoints.
     */
    public static final String new_upload_attachment = "/NewUploader/Upload";// 上传附件
    /**
     * 获取我的中奖记录
     */
    public static final String GET_LOTTERY__RECORD = "/yiYuanGou/myLuckyRecords";
    /**
     * 获取更多用户的中奖名单
     */
    public static final String GET_MORE_USER_RECORD = "/yiYuanGou/RecordLuckyCodesAndroid";
    /**
     * 获取参与奖品清单
     */
    public static final String GET_TAKE_PART_IN_RECORD = "/yiYuanGou/myRecords";
    /**
     * 删除上传附件
     */
    public static final String delete_attachment =
            "/Uploader/Delete";
    /**
     * Login and register are adjacent /account routes; both are posted through the same apiServer
     * prefix.
     */
    public static final String account_login = "/account/login";
    public static final String account_register = "/account/register";
    /**
     * 获取积分明细
     */
    public static final String getUserPointRecords = "/point/UserPointRecords";
    /**
     * get_message below and delete_attachment above share this /Uploader segment.
     */
    public static final String upload_attachment = "/Uploader/Upload";
    public static final String get_message = "/Uploader/getmessage";
    /**
     * Price items, detail, search and favorite are all under lower-case /shop.
     */
    public static final String shop_priceItemList = "/shop/priceItemList";
    public static final String submitBooking = "/shop/Booking";
    public static final String shop_detail = "/shop/detail";
    public static final String shop_search = "/shop/Search";
    /**
     * Root, flat and child category lookups are three separate endpoints.
     */
    public static final String shop_rootShopCategories = "/shop/rootShopCategories";
    public static final String shop_ShopCategories = "/shop/ShopCategories";
    public static final String shop_childShopCategories = "/shop/childShopCategories";
    public static final String shop_favorite = "/shop/Favorite";

    /**
     * Uses capital /Shop, like shop_GetShareConfigure.
     */
    public static final String shop_getServiceCount = "/Shop/GetServiceCount";// 获取服务数量
    // 个人中心
    public static final String user_Lottery = "/user/Lottery";// 获取个人中心抽奖活动信息
    /**
     * Lottery eligibility check; its share config comes from getShareLotteryConfig on the next
     * line.
     */
    public static final String check_luck_draw = "/Lottery/CheckLottery";// 查看是否有抽奖资格
    public static final String getShareLotteryConfig = "/Lottery/GetShareLotteryConfig";// 获取抽奖分享配置

    // 商城
    public static final String getProductCategories = "/pointProduct/categories";// 获取商品分类
    /**
     * Detail lookup under lower-case /pointproduct, while getProductCategories above uses
     * /pointProduct.
     */
    public static final String getProductDetail = "/pointproduct/ProductDetail";// 获取商品详情

    /**
     * Promotional and regular point product lists are separate endpoints.
     */
    public static final String getPromotionalProductList = "/pointproduct/PromotionalProducts";// 获取促销商品列表
    public static final String getPointProductList = "/pointproduct/ProductList";// 获取积分商品列表
    public static final String getDeliveryMethods = "/pointProduct/deliveryMethods";// 获取商品配送方式
    /**
     * Save and delete exchange records are paired under /pointproduct.
     */
    public static final String saveExchangeRecords = "/pointproduct/saveexchangerecords";// 兑换物品
    public static final String deleteExchangeRecord = "/pointproduct/deleteexchangerecord";// 删除兑换记录
    public static final String saveRecommendShop = "/shop/saverecommendshop";// 推荐门店

    /**
     * The path keeps the spelling exchang, which must match the server exactly.
     */
    public static final String GetUserExchangRecordList = "/pointproduct/getuserexchangrecordlist";// 获取兑换列表
    public static final String evaluateExchangedProduct = "/pointProduct/evaluation";// 评价兑换商品

    public static final String other_terms = "/other/terms";// 使用条款

    /**
     * Reading and publishing shop evaluations use different action names under /shop.
     */
    public static final String getEvaluations = "/shop/shopevaluations";
    public static final String publishEvaluations = "/shop/EvaluationShop";

    public static final String other_get_ads = "/Advertisement/GetAds";// 获取广告
    /**
     * Records a call to a shop under capital /Shop.
     */
    public static final String other_add_call_record = "/Shop/Call";
    // 获取积分商城的分享配置
    public static final String getShareConfigure = "/pointproduct/GetShareConfigure";
    // 获取积分兑换记录的分享
    public static final String getExchangeRecordShareConfigure = "/pointProduct/GetExchageRecordsShareConfig";
    // 获取兑换码凭证
    public static final String getCredential = "/pointproduct/CreateCredential";
    // 删除地址
    public static final String deleteAddress = "/user/deleteAddress";
    // 设置默认地址
    public static final String setDefaultAddress = "/user/setDefaultAddress";
    // 保存地址
    public static final String saveAddress = "/user/saveAddress";
    /**
     * default_address and getDefaultAddress hold the identical path, so both names reach one
     * endpoint, and a path change has to be made in both.
     */
    public static final String default_address = "/user/GetDefaultAddress";
    public static final String getDefaultAddress = "/user/GetDefaultAddress";
    public static final String orderList = "/pointProduct/orderList";
    /**
     * Unread count, listing (searchMyNotice) and marking read (setNoticeRead) are all under
     * /notification.
     */
    public static final String getUnreadNotificationCount = "/notification/getUnreadCount";
    public static final String other_feedBack = "/User/Feedback";// 意见反馈
    public static final String getShopSubscribeRecords = "/User/bookinglist";

    public static final String searchMyNotice = "/notification/list";

    public static final String setNoticeRead = "/notification/read";
    /**
     * Uses capital /PointProduct, a third spelling of that segment.
     */
    public static final String getBillShareConfig = "/PointProduct/GetBillShareConfig"; // 获取账单分享信息
    public static final String getUserAddressList = "/user/addressList";
    /**
     * Switch lookup under /Setting.
     */
    public static final String checkIdentifyingCodeSwitch = "/Setting/IdentifyingCodeSwitch";
    public static final String UPDATE_PASSWORD = "/account/updatePassword";
    /**
     * Looks up the user for the current token under /account.
     */
    public static final String getUserByToken = "/account/getuserbytoken";

    /**
     * The name and the path differ; the route posted is /account/appResume.
     */
    public static final String statisticalActiveUser = "/account/appResume";

    // 活动
    public static final String checkSurpriseButton = "/activity/SurpriseButton";
}
