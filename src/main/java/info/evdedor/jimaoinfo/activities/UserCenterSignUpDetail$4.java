package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ActivitySignUpDetail;

/**
 * Opens a map at the shop's coordinates, labelled with its address. The coordinates are passed on
 * unchecked.
 */
class UserCenterSignUpDetail$4 implements View.OnClickListener {
    final UserCenterSignUpDetail val$activity;
    final ActivitySignUpDetail val$detail;

    UserCenterSignUpDetail$4(UserCenterSignUpDetail activity, ActivitySignUpDetail detail) {
        this.val$activity = activity;
        this.val$detail = detail;
    }

    @Override
    public void onClick(View v) {
        UIHelper.openMap(this.val$activity, this.val$detail.ShopLatitude, this.val$detail.ShopLongitude, this.val$detail.ShopAddress);
    }
}
