/*
 * Handles an authentication-failure broadcast by showing a re-login toast and launching Main, but
 * only while the app is in the foreground; otherwise the broadcast is logged and ignored.
 */
package info.evdedor.jimaoinfo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.activities.Main;
import info.evdedor.jimaoinfo.utilities.ToastUtils;

/**
 * 身份验证失败广播接收器
 */
public class AuthorizeFailReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppManager.isForeground(context)) {
            Log.d("身份验证失败广播接收", "app没有在前台");
            return;
        }
        Intent activityIntent = new Intent(context, Main.class);
        // NEW_TASK is needed to start an activity from a receiver context; NO_HISTORY keeps this
        // screen out of the back stack.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        ToastUtils.showToast(context, "身份验证失败，请重新登录");
        context.startActivity(activityIntent);
    }
}
