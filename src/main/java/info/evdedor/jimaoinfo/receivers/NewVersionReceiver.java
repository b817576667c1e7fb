/*
 * Passes a new-version broadcast on to the version dialog by copying its url, version name and
 * version intro extras unchanged into a new intent. The dialog is started with NEW_TASK, which a
 * receiver context needs to start an activity, and NO_HISTORY so it stays out of the back stack.
 */
package info.evdedor.jimaoinfo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.evdedor.jimaoinfo.activities.NewVersionDialogActivity;

/**
 * 新版本广播Receiver
 */
public class NewVersionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //  取出新版本信息
        String url = intent.getStringExtra("url");
        String newVersionName = intent.getStringExtra("newVersionName");
        String newVersionIntro = intent.getStringExtra("newVersionIntro");
        Intent nextIntent = new Intent(context, NewVersionDialogActivity.class);
        nextIntent.putExtra("newVersionName",newVersionName);
        nextIntent.putExtra("newVersionIntro",newVersionIntro);
        nextIntent.putExtra("url",url);

        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(nextIntent);
    }
}
