package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

/**
 * Handles the login-user reply sent by OrderEdit$2 and updates the views, so it must be created on
 * the main thread.
 */
class OrderEdit$1 extends Handler {
    final OrderEdit activity;

    OrderEdit$1(OrderEdit orderEdit) {
        this.activity = orderEdit;
    }

    @Override
    public void handleMessage(Message msg) {
        // -1 means the fetch threw. The reply is ignored and the JiJin section stays as it was.
        if (msg.what != -1) {
            SingleResult<LoginUser> result = (SingleResult) msg.obj;
            if (result.isSuccess()) {
                try {
                    LoginUser loginUser = (LoginUser) result.getData();
                    if (loginUser != null) {
                        this.activity.llJiJinHolder.setVisibility(0);
                        this.activity.jiJinBalance = loginUser.JiJinBalance;
                        // With a zero balance, the JiJin option is unchecked and locked, and
                        // order.UseJiJin is forced to 0.
                        if (this.activity.jiJinBalance == 0.0) {
                            this.activity.llJiJinCheck.setClickable(false);
                            this.activity.cbUseJiJin.setChecked(false);
                            this.activity.cbUseJiJin.setEnabled(false);
                            this.activity.order.UseJiJin = 0;
                        }
                        this.activity.updateTotalPrice();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
