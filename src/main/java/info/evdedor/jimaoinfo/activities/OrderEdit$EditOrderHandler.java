/*
 * Handles replies to an order submission for OrderEdit on the handler's thread. It holds the
 * activity only through a WeakReference, so a message arriving after the activity has been
 * collected is dropped. Otherwise it dismisses the loading dialog, then shows a system-error toast
 * for what -1, passes what 0 to handleOrderResult, and ignores other codes.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

public class OrderEdit$EditOrderHandler extends Handler {
    WeakReference<OrderEdit> editRef;

    public OrderEdit$EditOrderHandler(OrderEdit edit) {
        this.editRef = new WeakReference<>(edit);
    }

    @Override
    public void handleMessage(Message msg) {
        OrderEdit edit = this.editRef.get();
        if (edit != null) {
            if (edit.loadingDialog != null) {
                edit.loadingDialog.dismiss();
            }
            if (msg.what == -1) {
                ToastUtils.showToast(edit, R.string.notice_systemerror);
                return;
            }
            switch (msg.what) {
                case 0:
                    handleOrderResult(msg);
                    return;
                default:
                    return;
            }
        }
    }

    private void handleOrderResult(Message msg) {
        OrderEdit edit = this.editRef.get();
        // msg.obj must be a SingleResult of Order; the cast is unchecked.
        SingleResult<Order> result = (SingleResult) msg.obj;
        if (result.isSuccess()) {
            edit.order = result.getData();
            edit.btnSubmit.setEnabled(false);
            // OnlinePayStatus 0 opens the success screen with the product's logo copied onto the
            // order, while any other status opens payment; either way the activity then finishes.
            if (edit.order.OnlinePayStatus == 0) {
                edit.order.LogoUrl = edit.product.LogoP40;
                UIHelper.openOrderResultSuccess(edit, edit.order, "下单成功");
            } else {
                UIHelper.openOrderPay(edit, edit.order, edit.product);
            }
            edit.finish();
            return;
        }
        // A failed result shows its message and leaves the screen open.
        ToastUtils.showToast(edit, result.getMessage());
    }
}
