/*
 * Wraps the account endpoints of the service, each method making one request to a route in
 * ApiRoutes. Methods differ only in the route, the form fields sent as name, value pairs, and the
 * kind of result: a LoginUser, a list of lottery results, or no data. The client, server address
 * and authorize-failure listener are handed to ApiBase.
 */
package info.evdedor.sdk.apis;

import info.evdedor.sdk.YouQiuHttpClient;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.models.LotteryResult;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

/**
 * 账户接口
 */
public class AccountApi extends ApiBase {

	public AccountApi(YouQiuHttpClient client, String apiServer,
			OnAuthorizeFailListener onAuthorizeFailListener) {
		// All three arguments are passed unchanged to ApiBase.
		super(client, apiServer, onAuthorizeFailListener);
	}

	// 登录
	public SingleResult<LoginUser> userLogin(String mobile, String password) {
		// Returns the user record for the given mobile and password.
		return requestSingleResult(ApiRoutes.account_login, LoginUser.class,
				form("Mobile", mobile, "Password", password));
	}

	// 注册
	public SingleResult<LoginUser> userRegister(String mobile, String password,
			String verifyCode, String referenceCode) {
		// Sends the verify code and reference code along with mobile and password.
		return requestSingleResult(ApiRoutes.account_register, LoginUser.class,
				form("Mobile", mobile, "Password", password, "VerifyCode",
						verifyCode, "ReferenceCode", referenceCode));
	}

	// 退出登录
	public NoDataResult userLogout() {
		// Sends no form fields.
		return requestNoDataResult(ApiRoutes.account_logout);
	}

	// 用 token 获取当前用户
	public SingleResult<LoginUser> getUserByToken() {
		// Sends no form fields; the caller is not named in the request body.
		return requestSingleResult(ApiRoutes.getUserByToken, LoginUser.class);
	}

	// 重置密码
	public SingleResult<LoginUser> resetPassword(String mobile,
			String password, String verifyCode) {
		// Sends the new password with the verify code for that mobile.
		return requestSingleResult(ApiRoutes.account_resetPassword,
				LoginUser.class, form("Mobile", mobile, "Password", password,
						"VerifyCode", verifyCode));
	}

	// 检查手机号是否可用
	public NoDataResult isMobileAvailable(String mobile) {
		// Only the result status is returned, no data.
		return requestNoDataResult(ApiRoutes.account_IsMobileAvailable,
				form("Mobile", mobile));
	}

	// 修改昵称
	public SingleResult<LoginUser> updateNickName(String nickName) {
		// Returns the updated user record.
		return requestSingleResult(ApiRoutes.account_updatenickname,
				LoginUser.class, form("NickName", nickName));
	}

	// 绑定手机号
	public SingleResult<LoginUser> updateMobile(String mobile,
			String password, String verifyCode) {
		// Sends the password and the verify code with the new mobile.
		return requestSingleResult(ApiRoutes.account_updatephone,
				LoginUser.class, form("Mobile", mobile, "Password", password,
						"VerifyCode", verifyCode));
	}

	// 设置生日
	public SingleResult<LoginUser> updateBirthDate(String birthDate) {
		// The birth date is passed as a string in whatever format the caller gives.
		return requestSingleResult(ApiRoutes.account_setbirthdate,
				LoginUser.class, form("BirthDate", birthDate));
	}

	// 设置邮箱
	public SingleResult<LoginUser> updateEmail(String email) {
		return requestSingleResult(ApiRoutes.account_setemail,
				LoginUser.class, form("Email", email));
	}

	// 修改性别
	public SingleResult<LoginUser> updateGender(int gender) {
		// Gender is sent as a number.
		return requestSingleResult(ApiRoutes.account_updategender,
				LoginUser.class, form("Gender", gender));
	}

	// 统计活跃用户
	public NoDataResult statisticalActiveUser() {
		return requestNoDataResult(ApiRoutes.statisticalActiveUser);
	}

	// 检测当前位置是否在小区内
	public NoDataResult checkCurrentLocation(long communityId,
			double longitude, double latitude) {
		// Longitude is listed before latitude, the reverse of the parameter names in
		// setLatitudeAndLongitude.
		return requestNoDataResult(ApiRoutes.CheckCurrentLocation,
				form("CommunityId", communityId, "Longitude", longitude,
						"Latitude", latitude));
	}

	// 获取个人中心抽奖结果
	public ListResult<LotteryResult> lottery() {
		// Returns a list, not a single record.
		return requestListResult(ApiRoutes.user_Lottery, LotteryResult.class);
	}

	// 绑定个推 Client ID
	public NoDataResult bindGeTui(String clientId) {
		// Sends the push client id to bind.
		return requestNoDataResult(ApiRoutes.bind_getui,
				form("ClientId", clientId));
	}

	// 解绑个推 Client ID
	public NoDataResult unbindGeTui(String clientId) {
		// Sends the same field name as bindGeTui, for the route that unbinds.
		return requestNoDataResult(ApiRoutes.unbind_getui,
				form("ClientId", clientId));
	}
}
