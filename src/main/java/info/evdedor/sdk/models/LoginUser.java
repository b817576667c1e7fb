package info.evdedor.sdk.models;

import java.util.Date;

/**
 * Gender uses 0 for male, 1 for female and 2 for unknown. Deposit and Withdraw are whole numbers,
 * while PointBalance and JiJinBalance are doubles. AccessToken must accompany calls that need
 * login.
 */
public class LoginUser extends BaseModel {
	private static final long serialVersionUID = -8760118939811285864L;

	/***
	 * 用户ID
	 */
	public long Id;

	/***
	 * 昵称
	 */
	public String NickName;

	/***
	 * 用户名
	 */
	public String UserName;

	/**
	 * Email
	 */
	public String Email;

	/**
	 * Mobile telephone
	 */
	public String Mobile;

	/***
	 * 当前用户所在的社区
	 */
	public long CurrentCommunityId;

	/***
	 * 积分余额
	 */
	public double PointBalance;

	/***
	 * 基金余额
	 */
	public double JiJinBalance;


	/***
	 * 会员科目：储值余额
	 */
	public int Deposit;

	/***
	 * 会员科目：提现金额
	 */
	public int Withdraw;


	/***
	 * 用户头像
	 */
	public String Avatar;

	/***
	 * 用户生日
	 */
	public Date BirthDate;

	/***
	 * 用户性别。[0-男 1-女 2-不详]
	 */
	public int Gender;

	/***
	 * Is Auto login
	 */
	public boolean IsAutoLogin;

	/***
	 * Password
	 */
	public String Password;

	/**
	 * 用户登录ACCESS TOKEN。所有需要用户登录的API验证AccessToken，AccessToken无
	 * 效时返回INVALID_ACCESSTOKEN。用户登录动作生成
	 */
	public String AccessToken;

	/**
	 * 当前用户使用手机号码注册是，手机号码验证码是否已经核实
	 */
	public boolean IsCheck;
}
