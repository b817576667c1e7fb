/*
 * Holds string error codes as static fields. The 1xxx codes cover device binding and user
 * authorization, and the 3xxx codes cover rejected support or purchase attempts. Callers compare
 * against these values.
 */
package info.evdedor.sdk.exceptions;

public class ErrorCodes {
	// 没有绑定关系时绑定错误代码
	public static String DeviceBindError = "1001";
	/**
	 * 用户授权错误代码
	 */
	public static String AuthorizeFail ="1002";

    /**
     * Code 3001 is for a participant count of zero or less.
     */
    public static final String NUMBER_OF_PARTICIPANTS_MUST_BE_OVER_THAN_ZERO = "3001";

	/**
	 * Code 3002 is for a round that has already ended.
	 */
	public static final String THIS_TURN_ENDED = "3002";

	// 当期剩余支持份数不足
	public static final String OVER_TAHN_ALL_NUM = "3003";

	// 用户剩余计次次数不足
	public static final String LACK_OF_REST_NUM = "3004";

	// 购买份数没有达到最少支持数
	public static final String LESS_THAN_MIN = "3005";

	// 购买份数超过最大支持数
	public static final String MORE_THAN_MAX = "3006";

	// 支持份数不是单次支持数的整倍数
	public static final String NOT_TIME_OF_ONCE = "3007";

	// 用户余额不足
	public static final String LACK_OF_MONEY = "3008";

	// 竞猜商品不存在或者被删除
	public static final String INVALID_GOODS = "3009";

	// 操作太频繁
	public static final String DOING = "3010";

    // 不满足竞猜规则
    public static final String INVALID_RULE = "3011";
}
