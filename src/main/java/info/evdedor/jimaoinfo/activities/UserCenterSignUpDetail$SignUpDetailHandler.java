/*
 * Delivers the result of a background sign-up detail load to the activity on the handler's thread.
 * Each message first dismisses the progress dialog, then shows either an error toast or the loaded
 * detail.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.sdk.models.ActivitySignUpDetail;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

public class UserCenterSignUpDetail$SignUpDetailHandler extends Handler {
    /**
     * Held weakly, so a message still queued does not keep a closed activity in memory.
     */
    WeakReference<UserCenterSignUpDetail> activityRef;

    UserCenterSignUpDetail$SignUpDetailHandler(UserCenterSignUpDetail activity) {
        // The no-argument Handler uses the current thread's Looper; the activity creates it on the
        // main thread, so messages run there.
        super();
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SingleResult result;
        UserCenterSignUpDetail activity = this.activityRef.get();
        // The activity was already collected, so there is nothing left to update.
        if (activity == null) {
            return;
        }
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // a failed load leaves no result in the message
        if (msg.obj == null) {
            return;
        }
        result = (SingleResult)msg.obj;
        // A failed result shows its server message; a successful one passes its data to the
        // activity for display.
        if(!result.isSuccess()) {
            ToastUtils.showToast(activity, result.getMessage());
        }
        else {
            activity.showSignUpDetail((ActivitySignUpDetail) result.getData());
        }
    }
}
