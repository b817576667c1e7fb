package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpDetail;

/**
 * Opens the linked activity's page when the title is tapped.
 */
class UserCenterSignUpDetail$2 implements View.OnClickListener {
    final UserCenterSignUpDetail val$activity;
    final ActivitySignUpDetail val$detail;

    UserCenterSignUpDetail$2(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
        this.val$activity = activity;
        this.val$detail = detail;
    }

    @Override
    public void onClick(View v) {
        // An ActivityId of 0 is not opened. The same toast used for a missing detail is shown
        // instead.
        if (this.val$detail.ActivityId == 0) {
            ToastUtils.showToast(this.val$activity, 2131165594);
            return;
        }
        UIHelper.openActivityDetail(this.val$activity, this.val$detail.ActivityId);
    }
}
