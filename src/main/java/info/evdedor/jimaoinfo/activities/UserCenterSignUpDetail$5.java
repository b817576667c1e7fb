package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpDetail;

class UserCenterSignUpDetail$5 implements View.OnClickListener {
    final UserCenterSignUpDetail val$activity;
    final ActivitySignUpDetail val$detail;

    UserCenterSignUpDetail$5(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
        this.val$activity = activity;
        this.val$detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Dials only the first number. This listener is attached only when Phones is non-empty.
        UIHelper.dialPhone(this.val$activity, this.val$detail.Phones.get(0));
    }
}
