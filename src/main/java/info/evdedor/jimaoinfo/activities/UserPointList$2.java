package info.evdedor.jimaoinfo.activities;

import android.view.View;

import info.evdedor.jimaoinfo.R;
import android.widget.AbsListView;

import info.evdedor.jimaoinfo.utilities.StringUtils;

class UserPointList$2 implements android.widget.AbsListView.OnScrollListener {

    final UserPointList activity;

    UserPointList$2(UserPointList userpointlist) {
        super();
        activity = userpointlist;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // Forwards each event to the list so its pull-to-refresh state keeps updating.
        activity.lv.onScroll(abslistview, i, j, k);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        activity.lv.onScrollStateChanged(abslistview, i);
        // No paging until the first data has arrived.
        if (activity.items.isEmpty()) {
            return;
        }
        boolean flag = false;
        // Any failure while locating the footer counts as "footer not visible".
        try {
            // The footer being the last visible row means the user has scrolled to the end.
            if (abslistview.getPositionForView(activity.footerView) == abslistview.getLastVisiblePosition()) {
                flag = true;
            }
        } catch (Exception exception) {
        }
        int j = StringUtils.toInt(activity.lv.getTag());
        // tag 1: the last loaded page was full, so the next page is requested
        if (flag && j == 1) {
            activity.footerText.setText(R.string.load_ing);
            activity.footerProgress.setVisibility(View.VISIBLE);
            // Mode 3 appends. The call is ignored while a previous next-page fetch is still
            // running.
            activity.loadPage(activity.userId, activity.page + 1, activity.pageSize, 3);
        }
    }
}
