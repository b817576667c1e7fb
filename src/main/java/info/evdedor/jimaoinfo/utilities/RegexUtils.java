/*
 * Boolean validators built on whole-string regex matching: every check goes through isMatch, which
 * returns false for null input, and the two app-URL checks share the prefix from appUrlPrefix
 * before adding their own path rule.
 */
package info.evdedor.jimaoinfo.utilities;

import info.evdedor.jimaoinfo.AppConfig;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

    /**
     * 本应用网页地址的开头：推送中使用的 m.portal.example，或 AppConfig.BASE_URL
     */
    static String appUrlPrefix() {
        // The leading (?i) makes the whole pattern case-insensitive, including the quoted base URL
        // and any suffix a caller appends. Pattern.quote keeps dots and other characters in
        // BASE_URL literal.
        return "(?i)((http|portal|https)://(test)?m\\.portal\\.example|" + Pattern.quote(AppConfig.BASE_URL) + ")";
    }

    /**
     * 整个字符串是否匹配正则，input 为 null 时返回 false
     */
    public static boolean isMatch(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String input) {
        // The second digit must be 3 to 9, so 13812345678 passes and 12812345678 fails.
        return isMatch("1[3-9]\\d{9}", input);
    }

    /**
     * 密码：6 到 16 位非空白字符
     */
    public static boolean isValidPassword(String input) {
        return isMatch("\\S{6,16}", input);
    }

    /**
     * http 或 https 网址
     */
    public static boolean isUrl(String input) {
        return isMatch("(?i)https?://\\S+", input);
    }

    /**
     * 需要带登录凭证访问的本应用网页
     */
    public static boolean isAuthUrl(String url) {
        return isMatch(appUrlPrefix() + "(/.*)?", url);
    }

    /**
     * 本应用的活动详情网页
     */
    public static boolean isDetailUrl(String url) {
        return isMatch(appUrlPrefix() + "/(new)?Activity/\\d+.*", url);
    }

    /**
     * 经纬度是否有效：在取值范围内且不是 (0, 0)
     */
    public static boolean isValidLocation(double latitude, double longitude) {
        // NaN fails every comparison, so a NaN coordinate is invalid. Both bounds are inclusive.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
