package info.evdedor.jimaoinfo.utilities;

import java.util.Date;

/**
 * 时间格式化工具类
 */
public class TimeUtils {

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss，时间为 null 时返回空字符串
     */
    public static String formatTime(Date date) {
        return StringUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }
}
