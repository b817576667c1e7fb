/*
 * Null-tolerant string helpers: emptiness checks, date formatting through formatDate (which the
 * dated helpers build on), int parsing that falls back to 0, and expansion of backslash-u hex
 * escapes.
 */
package info.evdedor.jimaoinfo.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为 null 或长度为 0
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /**
     * 判断字符串是否为 null 或只含空白字符
     */
    public static boolean isBlank(String input) {
        // trim strips characters up to U+0020, so a string of only spaces, tabs or newlines counts
        // as blank.
        return input == null || input.trim().length() == 0;
    }

    /**
     * 按格式格式化日期，日期为 null 时返回空字符串
     */
    public static String formatDate(Date date, String pattern) {
        // A fresh SimpleDateFormat on each call avoids sharing an instance, which is not
        // thread-safe. It uses the default locale and time zone.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /**
     * 字符串转布尔值，"true"（不分大小写）为 true
     */
    public static boolean parseBoolean(String input) {
        return Boolean.parseBoolean(input);
    }

    /**
     * 对象转整数，null 或无法转换时返回 0
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            // Trimming first lets " 42 " parse to 42. Inputs such as "4.5", "abc" or values beyond
            // int range throw and fall back to 0.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 把 \\uXXXX 形式的转义还原为字符
     */
    public static String decodeUnicode(String input) {
        if (input == null) {
            return null;
        }
        // Needs exactly four hex digits after backslash-u; shorter or non-hex sequences are left
        // as written.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(input);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement stops a decoded dollar sign or backslash from being read as a group
            // reference. For example, backslash-u0041 becomes A.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
