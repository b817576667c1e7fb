package info.evdedor.jimaoinfo.activities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.PurchaseDetailModel;
import info.evdedor.sdk.results.SingleResult;

class OneYuanPurchaseProductDetail$1 extends Handler {
    final OneYuanPurchaseProductDetail activity;
    final ProgressDialog dialog;

    OneYuanPurchaseProductDetail$1(OneYuanPurchaseProductDetail detail, ProgressDialog progressDialog) {
        activity = detail;
        dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.dismiss();

        if (msg.what == -1)
            return;

        SingleResult<PurchaseDetailModel> result = (SingleResult<PurchaseDetailModel>) msg.obj;
        Log.i(OneYuanPurchaseProductDetail.TAG, String.valueOf(result.isSuccess()));
        if (!result.isSuccess()) {
            ToastUtils.showToast(activity, result.getMessage());
            return;
        }

        try {
            PurchaseDetailModel detail = (PurchaseDetailModel) result.getData();
            Log.i(OneYuanPurchaseProductDetail.TAG, detail.Status + "/" + detail.ProductId);
            if (detail.Status == 1) {
                activity.current.setVisibility(View.GONE);
                activity.next.setVisibility(View.VISIBLE);
                OneYuanPurchaseProductDetail.loadPeriodFor(activity, detail.ProductId);

            }
            activity.product.ProductLogo = ((PurchaseDetailModel) result.getData()).ProductLogo;
        } catch (Exception e) {
        }
    }
}
