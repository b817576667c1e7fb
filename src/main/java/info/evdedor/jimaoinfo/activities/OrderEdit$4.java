package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.results.SingleResult;

/**
 * Fetches the delivery address off the main thread. what 0 carries the result, and -1 means the
 * fetch threw, with no obj.
 */
class OrderEdit$4 extends Thread {
    final Handler handler;
    final OrderEdit activity;

    OrderEdit$4(OrderEdit orderEdit, Handler handler) {
        this.activity = orderEdit;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = this.handler.obtainMessage();
        try {
            SingleResult<DeliveryAddress> result = this.activity.appContext.getDefaultAddress();
            msg.what = 0;
            msg.obj = result;
        } catch (Exception e) {
            msg.what = -1;
        }
        this.handler.sendMessage(msg);
    }
}
