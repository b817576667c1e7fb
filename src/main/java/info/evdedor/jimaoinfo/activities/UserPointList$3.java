package info.evdedor.jimaoinfo.activities;

import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;

class UserPointList$3 implements PullToRefreshListView.OnRefreshListener {

    final UserPointList activity;

    UserPointList$3(UserPointList userpointlist) {
        super();
        activity = userpointlist;
    }

    /**
     * Reloads page 1 in mode 2, which replaces the items and scrolls to the top.
     */
    public void onRefresh() {
        activity.loadPage(activity.userId, 1, activity.pageSize, 2);
    }
}
