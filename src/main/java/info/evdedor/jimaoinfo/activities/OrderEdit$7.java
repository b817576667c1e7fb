package info.evdedor.jimaoinfo.activities;

import android.os.Message;

/**
 * Creates the order off the main thread. orderHandler gets what 0 with the result, or -1 with the
 * exception.
 */
class OrderEdit$7 extends Thread {
    final OrderEdit activity;

    OrderEdit$7(OrderEdit orderEdit) {
        this.activity = orderEdit;
    }

    @Override
    public void run() {
        Message msg = this.activity.orderHandler.obtainMessage();
        try {
            msg.what = 0;
            msg.obj = this.activity.appContext.saveExchangeProduct(this.activity.order);
        } catch (Exception e) {
            msg.what = -1;
            msg.obj = e;
        }
        this.activity.orderHandler.sendMessage(msg);
    }
}
