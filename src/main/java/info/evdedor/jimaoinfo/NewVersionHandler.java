/*
 * Turns a version-check result into user feedback on the Looper of the creating thread. A newer
 * server version broadcasts the has_newversion action with URL, name and intro. An up-to-date
 * result toasts only when the check was not silent, and what -1 messages are ignored.
 */
package info.evdedor.jimaoinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.NewVersion;
import info.evdedor.sdk.results.SingleResult;

class NewVersionHandler extends Handler {
    final Context context;
    final boolean silent;
    final AppContext appContext;

    NewVersionHandler(AppContext appContext, Context context, boolean silently) {
        this.appContext = appContext;
        this.context = context;
        this.silent = silently;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            SingleResult<NewVersion> result = (SingleResult<NewVersion>) msg.obj;
            if (result != null && result.isSuccess()) {
                NewVersion version = result.getData();
                // 310 matches AppContext.getVersionCode: a server VersionCode of 311 broadcasts,
                // while 310 or lower counts as up to date.
                if (version.VersionCode > 310) {
                    Intent it = new Intent("info.evdedor.jimaoinfo.has_newversion");
                    it.putExtra("url", version.DownloadUrl);
                    it.putExtra("newVersionName", version.VersionName);
                    it.putExtra("newVersionIntro", version.VersionIntro);
                    context.sendBroadcast(it);
                } else if (!silent) {
                    UIHelper.showToast(context, "客官，当前版本已是最新版本，不需要再更新了");
                }
            } else {
                // A failed result toasts its message even for silent checks; a null result shows
                // nothing.
                if (result != null)
                    UIHelper.showToast(context, result.getMessage());
            }
        }
    }
}
