package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

/**
 * Fetches the login user off the main thread. what 0 carries the result, and -1 means the fetch
 * threw, with no obj.
 */
class OrderEdit$2 extends Thread {
    final Handler handler;
    final OrderEdit activity;

    OrderEdit$2(OrderEdit orderEdit, Handler handler) {
        this.activity = orderEdit;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = this.handler.obtainMessage();
        try {
            SingleResult<LoginUser> result = this.activity.appContext.loadUserByToken();
            msg.what = 0;
            msg.obj = result;
        } catch (Exception e) {
            msg.what = -1;
        }
        this.handler.sendMessage(msg);
    }
}
