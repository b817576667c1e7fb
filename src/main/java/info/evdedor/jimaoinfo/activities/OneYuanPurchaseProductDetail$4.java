package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

class OneYuanPurchaseProductDetail$4 extends Thread {
    final OneYuanPurchaseProductDetail activity;
    final Handler handler;
    final long productId;

    OneYuanPurchaseProductDetail$4(OneYuanPurchaseProductDetail detail, Handler resultHandler, long id) {
        activity = detail;
        handler = resultHandler;
        productId = id;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            msg.obj = activity.appContext.getCurrentPeriod(productId);
            msg.what = 0;
        } catch (Exception e) {
            msg.what = -1;
        }

        handler.sendMessage(msg);
    }
}
