/*
 * Holds process-wide settings as mutable static fields that other classes read and write, plus a
 * thin wrapper over a private SharedPreferences file for string settings. The server, API and
 * image addresses are computed once, at class load, from the jimaoinfo.server system property.
 * Reassigning BASE_URL later therefore does not change apiBaseUrl or IMAGE_BASE_URL. Each
 * getAppConfig call builds a new wrapper, and every get or set opens the same preferences file
 * again.
 */
package info.evdedor.jimaoinfo;

import android.content.Context;
import android.content.SharedPreferences;

import info.evdedor.sdk.models.SettledCommunity;

/**
 * 应用配置：服务器地址、运行时共享的状态，以及保存在 SharedPreferences 中的配置项
 */
public class AppConfig {

    // 服务器地址，由系统属性 jimaoinfo.server 指定，默认指向本机
    public static String BASE_URL = System.getProperty("jimaoinfo.server", "http://127.0.0.1:18080");

    // 接口地址，ApiBase 以 apiBaseUrl + "/路由" 拼接
    public static String apiBaseUrl = BASE_URL + "/api";

    // 图片地址，图片路径以 "/" 开头
    public static String IMAGE_BASE_URL = BASE_URL;

    // 当前是否有界面在前台（BaseActivity 维护）
    public static boolean isForeground;

    // 最后一次定位的经纬度
    public static double latitude;

    /**
     * Longitude of the last location fix, paired with latitude above.
     */
    public static double longitude;

    // 商家分类页码，-1 表示没有保存
    public static int categoryPageIndex = -1;

    // 搜索小区时选中、待保存的小区
    public static SettledCommunity currentCommunity;

    // 未读通知数量
    public static int unreadNotificationCount;

    // 验证码倒计时的总秒数
    public static int verifyCodeSeconds = 60;

    // 验证码倒计时剩余秒数；找回、修改密码界面关闭时保存，下次打开时继续
    public static int verifyCountdown = verifyCodeSeconds;

    // 最后一次发送验证码的手机号
    public static String verifyCodeMobile;

    /**
     * Every wrapper reads and writes this one private preferences file, so values saved through
     * one instance are visible through any other.
     */
    private static final String PREFS_NAME = "app_config";

    private Context context;

    private AppConfig(Context context) {
        // Keeps the application context rather than the caller's, so a wrapper kept after an
        // Activity closes does not hold on to that Activity.
        this.context = context.getApplicationContext();
    }

    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取配置项，没有时返回 null
     */
    public String get(String key) {
        return getPreferences().getString(key, null);
    }

    /**
     * 保存配置项
     */
    public void set(String key, String value) {
        // apply() writes to disk in the background, but the in-memory copy is updated at once, so
        // a get right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
