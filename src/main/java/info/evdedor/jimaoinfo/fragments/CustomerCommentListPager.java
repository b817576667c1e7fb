/*
 * List page of customer evaluations for one shop. `onStart` attaches the item adapter over the
 * shared `items` list, reads the shop id from the host screen's intent, and requests the first
 * page. `loadInBackground` fetches a page of evaluations through `appContext` and reports the
 * outcome in the `Message`.
 */
package info.evdedor.jimaoinfo.fragments;

import android.graphics.BitmapFactory;
import android.os.Message;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CustomerCommentListItemAdapter;
import info.evdedor.jimaoinfo.utilities.BitmapManager;
import info.evdedor.sdk.results.PageResult;

public class CustomerCommentListPager extends BaseListPager {
    private int filterType;
    private long userId;
    private String keyword;

    @Override
    protected final void loadInBackground(Message message, boolean isPullEvent, final int mysql_page) {
        try {
            final PageResult rstlst = appContext.getEvaluations(userId, mysql_page, pageSize, isPullEvent);

            // `what` is the row count on success, 0 for an unsuccessful result, and -1 with the
            // exception in `obj` on failure.
            message.what = rstlst.isSuccess() ? rstlst.getDatas().size() : 0;
            message.obj = rstlst;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        adapter = new CustomerCommentListItemAdapter(getActivity(), items);
        lv.setAdapter(adapter);

        // The evaluations are those of the shop the host screen was opened for, as CustomerCommentList.
        userId = getActivity().getIntent().getLongExtra("shopId", 0);
        // `userId` is set before loading starts, since `loadInBackground` reads it. A missing
        // "shopId" extra leaves it at 0.
        loadPage(1, pageSize, 1);
    }
}
