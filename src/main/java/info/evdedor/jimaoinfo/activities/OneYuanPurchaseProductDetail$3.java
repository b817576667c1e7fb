package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import info.evdedor.sdk.models.PeriodModel;
import info.evdedor.sdk.results.SingleResult;

class OneYuanPurchaseProductDetail$3 extends Handler {
    final OneYuanPurchaseProductDetail activity;
    final ProgressDialog dialog;

    OneYuanPurchaseProductDetail$3(OneYuanPurchaseProductDetail detail, ProgressDialog progressDialog) {
        activity = detail;
        dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.dismiss();

        if (msg.what == -1)
            return;

        SingleResult<PeriodModel> result = (SingleResult<PeriodModel>) msg.obj;
        if (result.isSuccess()) {
            activity.product.Id = ((PeriodModel) result.getData()).PeriodId;
            Log.i(OneYuanPurchaseProductDetail.TAG, "now // " + String.valueOf(activity.product.Id));
        }
    }
}
