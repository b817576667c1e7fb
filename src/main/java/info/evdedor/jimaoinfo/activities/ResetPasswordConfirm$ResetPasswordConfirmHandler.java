/*
 * Carries background results for the reset-password confirmation screen back to the handler's
 * thread. what 0 carries the verification-code send result, 1 a reset result, and -1 a request
 * that threw; any other code is ignored. The activity is held only weakly, so a message that
 * arrives after the activity is gone is dropped instead of touching it.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

class ResetPasswordConfirmHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the activity reachable.
     */
    WeakReference<ResetPasswordConfirm> confirmRef;

    ResetPasswordConfirmHandler(ResetPasswordConfirm r) {
        this.confirmRef = new WeakReference<>(r);
    }

    private void handleSendResult(Message msg, ResetPasswordConfirm r) {
        r.sendingDialog.dismiss();

        NoDataResult result = (NoDataResult) msg.obj;
        // A null send result only skips the toast; the dialog has already been closed.
        if (result != null) {
            ToastUtils.showToast(r, result.getMessage());
        }
    }

    private void handleResetResult(Message msg, ResetPasswordConfirm r) {
        r.resetDialog.dismiss();
        SingleResult result = (SingleResult) msg.obj;

        // Here the result is used without a null check, and a successful reset goes on to the main
        // screen after the toast.
        ToastUtils.showToast(r, result.getMessage());

        if (result.isSuccess()) {
            UIHelper.openMain(r, r.app);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ResetPasswordConfirm r = confirmRef.get();
        // Failed requests (what == -1) close any open progress dialog and show a network error
        if (r != null) {
            switch (msg.what) {
                case -1:
                    if (r.sendingDialog != null) {
                        r.sendingDialog.dismiss();
                    }
                    if (r.resetDialog != null) {
                        r.resetDialog.dismiss();
                    }
                    ToastUtils.showToast(r, R.string.tip_net_error);
                    break;
                case 0:
                    handleSendResult(msg, r);
                    break;
                case 1:
                    handleResetResult(msg, r);
                    break;
            }
        }
    }
}
