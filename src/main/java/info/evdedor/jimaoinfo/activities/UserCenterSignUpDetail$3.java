package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpDetail;

/**
 * Opens the shop's page when the shop name is tapped.
 */
class UserCenterSignUpDetail$3 implements View.OnClickListener {
    final UserCenterSignUpDetail val$activity;
    final ActivitySignUpDetail val$detail;

    UserCenterSignUpDetail$3(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
        this.val$activity = activity;
        this.val$detail = detail;
    }

    @Override
    public void onClick(View v) {
        // A ShopId of 0 is not opened. The same toast used for a missing detail is shown instead.
        if (this.val$detail.ShopId == 0) {
            ToastUtils.showToast(this.val$activity, 2131165594);
            return;
        }
        UIHelper.openShopDetail(this.val$activity, this.val$detail.ShopId);
    }
}
