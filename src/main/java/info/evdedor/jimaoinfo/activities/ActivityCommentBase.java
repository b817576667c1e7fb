/*
 * Loads comment pages on a worker thread and applies each result on the main thread. loadPage
 * starts a thread that calls fetchData to fill a Message, stamps it with the mode and posts it to
 * a Handler. The Handler passes the data to handleResult, then sets the list tag and footer text
 * from msg.what, refreshes the adapter and ends pull-to-refresh. The loadingMore flag, shared with
 * the parent class, stops mode-3 loads from overlapping.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

import java.util.Date;

public class ActivityCommentBase extends BaseListActivity {
    @InjectView(R.id.et_key) EditText etKey;

    // Always uses the comment layout, whatever layout is passed in
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_comment_base);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void goBack() {
        UIHelper.hideKeyboard(app, etKey);
        finish();
    }

     @Override
     protected void loadPage(final int page, final int size, final int mode) {
        // A new load is skipped while loadingMore is set. It is set only for mode 3, and
        // any result clears it.
        if (!loadingMore) {
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // A what of -1 marks a failed fetch: the footer shows the error, the
                        // spinner hides and loadingMore clears so another load can start.
                        if (msg.what == -1) {
                            lv.setTag(1);
                            footerText.setText(R.string.load_error);
                            footerProgress.setVisibility(View.GONE);
                            loadingMore = false;
                        } else {
                            // 回调处理数据
                            handleResult(msg.obj, msg.arg1);

                            // msg.what is compared with size as a count of fetched items. 0 means
                            // nothing came back, less than size means the last page, and a full
                            // page means more may follow, e.g. size 20 and what 12 give tag 3 and
                            // the last-page text.
                            if (msg.what == 0) {
                                lv.setTag(4);

                                // With zero new items, the footer tells an empty list apart from
                                // one that already holds everything.
                                if (items == null || items.size() == 0) {
                                    footerText.setText(Html.fromHtml("<font color='#999999'>" + getString(R.string.list_empty) + "</font> "));
                                } else {
                                    footerText.setText(R.string.load_full);
                                }
                            } else if (msg.what < size) {       // 已到最后一页
                                lv.setTag(3);
                                footerText.setText(R.string.load_last_page);
                            } else {
                                lv.setTag(1);
                                footerText.setText(R.string.load_more);
                            }

                            // 刷新列表
                            adapter.notifyDataSetChanged();
                            footerProgress.setVisibility(View.GONE);

                            loadingMore = false;

                            // Only mode 2 ends the pull-to-refresh header, stamped with the
                            // current time, and scrolls back to the top.
                            if (msg.arg1 == 2) {
                                lv.onRefreshComplete(getString(R.string.pull_to_refresh_update) + StringUtils.formatDateTime(new Date()));
                                lv.setSelection(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The flag is set on the calling thread before the worker starts, so a second call
            // made before the result arrives is skipped.
            loadingMore = mode == 3;
            new Thread() {
                public void run() {
                    Message msg = handler.obtainMessage();
                    // Modes 2 and 3 ask fetchData for a reload, and other modes do not.
                    boolean reload = mode == 2 || mode == 3;

                    fetchData(msg, reload, page);

                    // mode is written after fetchData runs, so any arg1 that fetchData set is
                    // overwritten; handleResult and the refresh check read the mode from here.
                    msg.arg1 = mode;

                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
}
