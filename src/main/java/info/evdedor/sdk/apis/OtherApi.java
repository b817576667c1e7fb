/*
 * Groups the remaining endpoints as typed calls over the ApiBase request helpers: verification
 * codes, version and button checks, feedback, ads, notifications, attachments and messages. Most
 * methods pass a route, a model class and a form of name-value pairs. The unread count instead
 * reads the raw JSON reply and converts it with readInt. The upload methods hand a File to a
 * helper overload along with the form.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.Advertisement;
import info.evdedor.sdk.models.Attachment;
import info.evdedor.sdk.models.DynamicMessage;
import info.evdedor.sdk.models.NewAttachment;
import info.evdedor.sdk.models.NewVersion;
import info.evdedor.sdk.models.NotificationApi;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.models.SurpriseButton;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.File;

/**
 * 其他接口: 验证码, 附件, 通知, 广告等
 */
public class OtherApi extends ApiBase {

	public OtherApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 获取验证码
	public NoDataResult sendVerifyCode(String mobile, String deviceId,
			boolean isChange) {
		// IsChange is sent as a boolean next to the mobile number and device id, and
		// checkVerifyCode then takes the code together with the same mobile.
		return requestNoDataResult(ApiRoutes.other_send_verify_code,
				form("Mobile", mobile, "DeviceId", deviceId, "IsChange", isChange));
	}

	// 验证验证码是否正确
	public NoDataResult checkVerifyCode(String mobile, String verifyCode) {
		return requestNoDataResult(ApiRoutes.other_check_verify_code,
				form("Mobile", mobile, "VerifyCode", verifyCode));
	}

	// 查询识别码开关
	public NoDataResult checkIdentifyingCodeSwitch() {
		// Sends no form at all, so the answer lives entirely in the NoDataResult returned.
		return requestNoDataResult(ApiRoutes.checkIdentifyingCodeSwitch);
	}

	// 获取新版本
	public SingleResult<NewVersion> checkUserEditionNewVersion() {
		return requestSingleResult(ApiRoutes.other_userEditionNewVersion,
				NewVersion.class);
	}

	// 检测摇一摇按钮
	public SingleResult<SurpriseButton> checkSurpriseButton() {
		return requestSingleResult(ApiRoutes.checkSurpriseButton,
				SurpriseButton.class);
	}

	// 意见反馈
	public NoDataResult feedBack(String phone, String content, String linkman) {
		return requestNoDataResult(ApiRoutes.other_feedBack,
				form("Phone", phone, "Content", content, "Linkman", linkman));
	}

	// 获取广告
	public PageResult<Advertisement> getAds(String advertisePosition,
			Long communityId, int pageIndex, int pageSize) {
		// CommunityId is a boxed Long so it can be null, while the paging values are primitives.
		return requestPageResult(ApiRoutes.other_get_ads, Advertisement.class,
				form("AdvertisePosition", advertisePosition, "CommunityId",
						communityId, "PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 记录拨打门店电话
	public NoDataResult call(long shopId, String phone) {
		return requestNoDataResult(ApiRoutes.other_add_call_record,
				form("ShopId", shopId, "Phone", phone));
	}

	// 获取抽奖分享配置
	public SingleResult<ShareConfigure> getLotteryShareConfigure() {
		return requestSingleResult(ApiRoutes.getShareLotteryConfig,
				ShareConfigure.class);
	}

	// 获取通知列表
	public PageResult<NotificationApi> getMyNotice(int pageIndex, int pageSize) {
		return requestPageResult(ApiRoutes.searchMyNotice, NotificationApi.class,
				form("PageIndex", pageIndex, "PageSize", pageSize));
	}

	// 设置通知已读
	public NoDataResult setNoticeRead(Long notificationId) {
		return requestNoDataResult(ApiRoutes.setNoticeRead,
				form("NotificationId", notificationId));
	}

	// 获取未读通知数量, 失败时为 0
	public int getUnreadNotificationCount() {
		// Skips the typed result wrappers: the raw JSON string from the route is handed straight
		// to readInt, which turns it into the count.
		return readInt(requestJsonString(ApiRoutes.getUnreadNotificationCount));
	}

	// 上传附件
	public SingleResult<Attachment> uploadAttachment(String subFolder,
			long createUserId, File file) {
		// The File goes to a request helper overload between the model class and the form, so the
		// upload carries SubFolder and CreateUserId as extra fields.
		return requestSingleResult(ApiRoutes.upload_attachment,
				Attachment.class, file, form("SubFolder", subFolder,
						"CreateUserId", createUserId));
	}

	// 上传附件(云存储)
	public SingleResult<NewAttachment> newUploadAttachment(String subFolder,
			long createUserId, File file) {
		// Same request shape as uploadAttachment but with another route and a NewAttachment reply.
		return requestSingleResult(ApiRoutes.new_upload_attachment,
				NewAttachment.class, file, form("SubFolder", subFolder,
						"CreateUserId", createUserId));
	}

	// 删除上传附件
	public NoDataResult deleteAttachment(long fileId) {
		return requestNoDataResult(ApiRoutes.delete_attachment,
				form("FileId", fileId));
	}

	// 获取消息
	public SingleResult<DynamicMessage> getMessage(long messageId) {
		return requestSingleResult(ApiRoutes.get_message,
				DynamicMessage.class, form("MessageId", messageId));
	}
}
