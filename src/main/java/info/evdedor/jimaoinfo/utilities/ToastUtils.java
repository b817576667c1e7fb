/*
 * Toast entry points: the two-argument overloads pass the text or resource id on to UIHelper,
 * while the three-argument one builds a Toast directly with the caller's duration, such as
 * Toast.LENGTH_LONG.
 */
package info.evdedor.jimaoinfo.utilities;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具类
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        UIHelper.showToast(context, message);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showToast(Context context, int messageId) {
        UIHelper.showToast(context, messageId);
    }
}
