package info.evdedor.jimaoinfo.activities;

import android.os.Message;

import info.evdedor.sdk.results.PageResult;

/**
 * Fetches one page off the main thread and always posts the outcome to the handler.
 */
class UserPointList$4 extends Thread {
    final UserPointList activity;
    final int mode;
    final long userId;
    final int pageIndex;
    final int pageSize;

    UserPointList$4(UserPointList userPointList, int i, long l, int j, int k) {
        super();
        activity = userPointList;
        mode = i;
        userId = l;
        pageIndex = j;
        pageSize = k;
        // Set on the creating thread and cleared by the handler after the list updates.
        if (i == 3) {
            userPointList.loading = true;
        }
    }

    public void run() {
        int count = 0;
        Message msg = activity.handler.obtainMessage();
        // True for refresh and next page, false only for the first load.
        boolean isScroll = mode == 2 || mode == 3;
        try {
            PageResult result = activity.app.getUserPointList(userId, pageIndex, pageSize, isScroll, null);
            if (result.isSuccess()) {
                // what carries the number of rows returned. An unsuccessful result leaves it at 0.
                count = result.getDatas().size();
            }
            msg.what = count;
            msg.arg2 = 0;
            msg.obj = result;
        } catch (Exception exception) {
            exception.printStackTrace();
            // arg2 = -1 marks a failure, which the handler shows in the footer.
            msg.what = -1;
            msg.arg2 = -1;
            msg.obj = exception;
        }
        // Set on both paths so the handler knows how to merge the result.
        msg.arg1 = mode;
        activity.handler.sendMessage(msg);
    }
}
