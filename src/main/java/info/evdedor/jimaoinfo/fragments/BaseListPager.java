/*
 * Shows a pull-to-refresh list that loads data page by page, with a footer that reports the load
 * state. A pull-to-refresh reloads page 1 (mode 2), and scrolling down to the footer loads the
 * next page (mode 3). loadPage runs the overridable loadInBackground on a worker thread and sends
 * the filled Message to a Handler built on the calling thread. There handleResult merges the rows
 * into items and syncs pageIndex, and the list's tag is set to a state that decides whether the
 * next scroll may load more. The handler calls notifyDataSetChanged on the adapter field, which
 * this class never assigns.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新和滚动到底部加载的ListView
 */
public class BaseListPager extends Fragment implements AbsListView.OnScrollListener, PullToRefreshListView.OnRefreshListener {
    protected AppContext appContext;
    @InjectView(R.id.lv)
    PullToRefreshListView lv;
    protected TextView footerText;
    protected ProgressBar footerProgress;
    protected View footerView;
    protected BaseAdapter adapter;
    /**
     * Page last requested: onScrollStateChanged raises it before a next-page load, handleResult
     * overwrites it with the server's PageIndex, and a failed next-page load lowers it again.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    /**
     * Blocks a next-page loadPage while true. loadPage sets it before starting the worker thread,
     * and the handler clears it after each result.
     */
    protected boolean loading;

    /**
     * Rows merged by handleResult: replaced for modes 1 and 2, appended for mode 3.
     */
    protected List<Object> items = new ArrayList<Object>();

    // Overridden by subclasses to load the given page into the message; message.what carries the item count, or -1 on failure
    protected void loadInBackground(final Message message, boolean forceReload, int page) {
    }

    /**
     * Any exception here, such as a result that is not a PageResult or has no datas, is only
     * printed, and items keeps whatever was already changed.
     */
    final void handleResult(Object result, int loadMode) {
        try {
            PageResult<Object> pageResult = (PageResult<Object>) result;
            if (pageResult.getPager() != null) {
                pageIndex = pageResult.getPager().PageIndex;
            }
            switch (loadMode) {
                case 1:
                case 2:
                    items.clear();
                    items.addAll(pageResult.getDatas());
                    break;
                case 3:
                    items.addAll(pageResult.getDatas());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // loadMode: 2 = pull-to-refresh, 3 = next page while scrolling
    protected void loadPage(final int page, final int loadItemCount, final int loadMode) {
        // Only next-page loads are held back by a running load; a pull-to-refresh starts even
        // while another load is in flight.
        if (loading && loadMode == 3) return;
        loading = true;

        // The Handler binds to the thread that calls loadPage, the UI thread for onRefresh and
        // onScrollStateChanged, so handleMessage may touch views.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                try {
                    if (msg.what == -1) {
                        // The tag is the footer state read back in onScrollStateChanged: 1 allows
                        // another page, 3 means the last page, 4 means no rows.
                        lv.setTag(1);
                        footerText.setText(R.string.load_error);
                        footerProgress.setVisibility(View.GONE);
                        loading = false;
                        // Undoes the raise made in onScrollStateChanged so the same page is asked
                        // for again: pageIndex 2 becomes 3 for the request, then goes back to 2 on
                        // failure.
                        if (msg.arg1 == 3) pageIndex--;
                        if (msg.arg1 == 2) {
                            lv.onRefreshComplete(getString(R.string.pull_to_refresh_update) + StringUtils.formatDateTime(new java.util.Date()));
                        }
                    } else {
                        handleResult(msg.obj, msg.arg1);
                        if (msg.what == 0) {
                            lv.setTag(4);
                            footerText.setText(R.string.load_empty);
                        } else if (msg.what < loadItemCount) {
                            lv.setTag(3);
                            footerText.setText(R.string.load_full);
                        } else {
                            lv.setTag(1);
                            footerText.setText(R.string.load_more);
                        }
                        adapter.notifyDataSetChanged();
                        footerProgress.setVisibility(View.GONE);
                        loading = false;
                        if (msg.arg1 == 2) {
                            lv.onRefreshComplete(getString(R.string.pull_to_refresh_update) + StringUtils.formatDateTime(new java.util.Date()));
                            lv.setSelection(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread() {
            public void run() {
                Message message = handler.obtainMessage();
                // Only mode 1, which this class never passes, runs with forceReload false.
                boolean forceReload = loadMode == 2 || loadMode == 3;
                loadInBackground(message, forceReload, page);
                // Set after loadInBackground, so the handler always sees the real mode even if the
                // subclass wrote arg1.
                message.arg1 = loadMode;
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pager_base_list_common, container, false);

        ButterKnife.inject(this, contentView);

        // Inflated with lv as parent only for layout parameters; it is attached by addFooterView
        // below.
        footerView = inflater.inflate(R.layout.list_footer, lv, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        lv.addFooterView(footerView);

        return contentView;
    }

    @Override
    public void onRefresh() {
        loadPage(1, pageSize, 2);
    }

    @Override
    public void onScroll(AbsListView view, int i, int i2, int i3) {
        lv.onScroll(view, i, i2, i3);
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int i) {
        lv.onScrollStateChanged(listView, i);
        // No next page is requested while the list is still empty.
        if (items.isEmpty()) return;

        boolean isBottom = false;
        try {
            // The bottom is reached when the footer is the last visible row; any exception leaves
            // isBottom false.
            isBottom = listView.getPositionForView(footerView) == listView.getLastVisiblePosition();
        } catch (Exception ignored) {
        }

        int scrollEnd = StringUtils.toInt(lv.getTag());
        if (isBottom && scrollEnd == 1) {
            footerText.setText(R.string.load_ing);
            footerProgress.setVisibility(View.VISIBLE);
            // pageIndex is raised before the request; the handler lowers it again if the load
            // fails.
            loadPage(++pageIndex, pageSize, 3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set in onStart, after onCreateView has injected lv.
        lv.setOnScrollListener(this);
        lv.setOnRefreshListener(this);
    }
}
