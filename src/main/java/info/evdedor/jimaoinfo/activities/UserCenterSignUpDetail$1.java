package info.evdedor.jimaoinfo.activities;

import android.os.Message;

/**
 * Fetches the detail off the main thread and posts the result to the activity's handler.
 */
class UserCenterSignUpDetail$1 extends Thread {
    final UserCenterSignUpDetail val$activity;
    final long val$signUpId;

    UserCenterSignUpDetail$1(UserCenterSignUpDetail activity, long signUpId) {
        super();
        this.val$activity = activity;
        this.val$signUpId = signUpId;
    }

    @Override
    public void run() {
        // handler is non-null here because loadSignUpDetail creates it before starting this
        // thread.
        Message msg = this.val$activity.handler.obtainMessage();

        try {
            msg.what = 0;
            msg.obj = this.val$activity.app.getActivitySignUpDetail(this.val$signUpId);
        } catch (Exception e) {
            // On an exception obj stays unset, and the handler then only dismisses the dialog.
            msg.what = -1;
        }
        this.val$activity.handler.sendMessage(msg);
    }
}
