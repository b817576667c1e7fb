package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class OneYuanPurchaseProductDetail$2 extends Thread {
    final OneYuanPurchaseProductDetail activity;
    final Handler handler;

    OneYuanPurchaseProductDetail$2(OneYuanPurchaseProductDetail detail, Handler resultHandler) {
        activity = detail;
        handler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            msg.what = 0;
            msg.obj = activity.appContext.getPurchaseDetail(activity.product.Id);
        } catch (Exception e) {
            Log.i(OneYuanPurchaseProductDetail.TAG, "inException " + e.toString());
            msg.what = -1;
        }
        handler.sendMessage(msg);
    }
}
