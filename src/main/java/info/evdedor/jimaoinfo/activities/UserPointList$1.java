package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.utilities.UIHelper;

class UserPointList$1 implements android.view.View.OnClickListener {

    final UserPointList activity;

    UserPointList$1(UserPointList userpointlist) {
        super();
        activity = userpointlist;
    }

    /**
     * Opens the how-to-earn-points page from the header's right button.
     */
    public void onClick(View view) {
        UIHelper.openWebPage(activity, AppConfig.BASE_URL + "/home/howtoearnpoints");
    }
}
