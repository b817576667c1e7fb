package info.evdedor.jimaoinfo.fragments;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

/**
 * Worker for loadUserInfo. Any exception becomes what = -1, so exactly one message is always sent
 * back.
 */
class MimePageFragment$4 extends Thread {
    final MimePageFragment fragment;
    final Handler handler;

    MimePageFragment$4(MimePageFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = this.handler.obtainMessage();
        try {
            // fragment.appContext must already be set; onStart assigns it before the first load.
            SingleResult<LoginUser> result = this.fragment.appContext.loadUserByToken();
            message.what = 0;
            message.obj = result;
        } catch (Exception e) {
            message.what = -1;
        }
        this.handler.sendMessage(message);
    }
}
