/*
 * Applies the results of UserPointList's background loads on the main thread, routing each message
 * by arg2. A value of -1 resets the footer after a failed fetch, 0 merges a page into the list and
 * sets the footer state, and 1 stores a point summary and shows its balance. The activity is held
 * weakly, so messages that arrive after it has been collected are dropped.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import info.evdedor.jimaoinfo.R;
import info.evdedor.sdk.models.PointAccountSummary;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.Date;

class UserPointList$UserPointListHandler extends Handler {

    WeakReference activityRef;

    UserPointList$UserPointListHandler(UserPointList userpointlist) {
        super();
        activityRef = new WeakReference(userpointlist);
    }

    private void updateList(Message message, UserPointList l) {
        l.applyResult(message.obj, message.arg1);
        // what holds the number of rows fetched, and the tag it sets tells the scroll listener
        // whether to load more. No rows gives 4, fewer than pageSize gives 3, and a full page
        // gives 1, the only tag that allows another request; with a pageSize of 20, 7 rows give
        // tag 3.
        if (message.what == 0) {
            l.lv.setTag(Integer.valueOf(4));
            l.footerText.setText(R.string.load_full);
        } else if (message.what < l.pageSize) {
            l.lv.setTag(Integer.valueOf(3));
            l.footerText.setText(R.string.load_less);
        } else {
            l.lv.setTag(Integer.valueOf(1));
            l.footerText.setText(R.string.load_more);
        }
        l.adapter.notifyDataSetChanged();
        l.footerProgress.setVisibility(View.GONE);
        l.loading = false;
        // arg1 is the load mode; only mode 2 ends the pull indicator with a timestamped label and
        // scrolls back to the top.
        if (message.arg1 == 2) {
            l.lv.onRefreshComplete((new StringBuilder()).append(l.getString(R.string.pull_to_refresh_update)).append(new Date().toLocaleString()).toString());
            l.lv.setSelection(0);
        }
    }

    private void showFailure(UserPointList l) {
        // Tag 1 lets the next scroll to the footer retry the same request.
        l.lv.setTag(Integer.valueOf(1));
        l.footerText.setText(R.string.load_error);
        l.footerProgress.setVisibility(View.GONE);
        l.loading = false;
    }

    private void updateSummary(Message message, UserPointList l) {
        SingleResult result = (SingleResult) message.obj;
        // A failed result keeps the previous summary; null data clears the summary but leaves the
        // shown text.
        if (result.isSuccess()) {
            l.summary = (PointAccountSummary) result.getData();
            if (l.summary != null) {
                // Replaces the balance shown from currentUser with summary.Balance followed by "鸡毛".
                l.balance.setText((new StringBuilder()).append(Integer.toString(l.summary.Balance)).append("鸡毛").toString());
            }
        }
    }

    public void handleMessage(Message message) {
        UserPointList activity = (UserPointList) activityRef.get();
        // arg2 -1 (failed fetch) ends the loading state; unknown codes are ignored.
        if (activity != null) {
            switch (message.arg2) {
                case -1:
                    showFailure(activity);
                    return;
                case 0:
                    updateList(message, activity);
                    return;
                case 1:
                    updateSummary(message, activity);
                    return;
                default:
                    return;
            }
        }
    }
}
