/*
 * Lists the user's notices page by page through the base list activity, which calls fetchData for
 * each page request; the first page is loaded on creation and again on each resume. Tapping a
 * notice marks it read on a background thread, reloads the first page when that succeeds, and
 * opens the notice's Url through EvdedorUrlUtils or, failing that, as a web page.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.adapters.MyNoticeItemAdapter;
import info.evdedor.jimaoinfo.utilities.EvdedorUrlUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.NotificationApi;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;

public class MyNoticeList extends BaseThinDividerListActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = MyNoticeList.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitleText("消息");
        llSearchbar.setVisibility(View.GONE);

        adapter = new MyNoticeItemAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        loadPage(1, this.pageSize, 1);

        Log.i(TAG, "onCreate");
    }

    private void markAsRead(final long id) {
        // A new handler for each call, created on the calling main thread; only a successful
        // result reloads the first page, and an exception result is returned from early.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // on failure msg.obj holds the exception, not a result
                if (msg.what == -1) {
                    return;
                }
                NoDataResult noDataResult = (NoDataResult) msg.obj;
                if (noDataResult.isSuccess()) {
                    loadPage(1, pageSize, 2);
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.setNoticeRead(id);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                    msg.obj = e;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void fetchData(Message msg, boolean isRefresh, int pageIndex) {
        try {
            PageResult<NotificationApi> pageResult = app.getMyNotices(pageIndex, pageSize, isRefresh);
            // what carries the item count on success, 0 for an unsuccessful result and -1 for an
            // exception; e.g. a successful page of 10 notices gives what 10 with the PageResult in
            // obj.
            msg.what = pageResult.isSuccess() ? pageResult.getDatas().size() : 0;
            msg.obj = pageResult;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemClick");
        // Position 0, id 0 and the footer row are ignored before the row's tag is cast to
        // NotificationApi.
        if (position == 0 || id == 0) return;
        if (view == footerView) return;

        NotificationApi item = (NotificationApi) view.getTag();

        // The notice is marked read whether or not it has a Url.
        markAsRead(item.Id);

        // The web page opens only when EvdedorUrlUtils does not handle the Url and the Url is not
        // blank.
        if (!EvdedorUrlUtils.handleUrl(this, item.Url) && !StringUtils.isBlank(item.Url)) {
            UIHelper.openWebPage(this, item.Url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        loadPage(1, this.pageSize, 2);
    }
}
