/*
 * Shows lottery records in a ListView inside a swipe view. A swipe refresh and onStart set page to
 * 1, and the load listener raises it before each next-page load. loadData fetches requestPage on a
 * worker thread and a UI-thread Handler either replaces the list (page 1) or appends to it. Failed
 * next-page loads roll page back through undoLoadMore.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.LotteryRecordAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ListViewSwipeRefreshView;
import info.evdedor.sdk.models.LotteryRecordModel;
import info.evdedor.sdk.results.PageResult;

import java.util.List;

public class LotteryRecordFragment extends Fragment {
    static final String TAG = LotteryRecordFragment.class.getSimpleName();
    AppContext appContext;
    BaseAdapter adapter;
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.swipe_view)
    ListViewSwipeRefreshView swipeView;
    @InjectView(R.id.tv_re)
    TextView tvRe;
    /**
     * Null until the first page-1 result; page 1 assigns it and later pages append to it.
     */
    List<LotteryRecordModel> records;

    /**
     * Page being shown or loaded, shared by the refresh and load listeners, loadData and
     * undoLoadMore.
     */
    int page = 1;

    final void loadData() {
        // Captured so the handler knows which page it fetched, even if page changes while the
        // thread runs.
        final int requestPage = page;
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                // Results for a later page are dropped once page has moved on; if a refresh sets
                // page to 1 while page 3 loads, 3 differs from 1 and that result is skipped. Page
                // 1 results are always applied.
                if (requestPage != 1 && requestPage != page) {
                    return;
                }
                if (message.what != -1) {
                    PageResult<LotteryRecordModel> pageResult = (PageResult<LotteryRecordModel>) message.obj;

                    if (!pageResult.isSuccess()) {
                        Log.i(TAG, String.valueOf(pageResult.isSuccess()));
                        UIHelper.showToast(getActivity(), pageResult.getMessage());
                        undoLoadMore(requestPage);
                    } else {
                        Log.i(TAG, String.valueOf(pageResult.getDatas().size()));
                        // The placeholder text shows only while no rows are shown.
                        if (pageResult.getDatas().size() == 0
                                && (requestPage == 1 || records == null || records.isEmpty())) {
                            tvRe.setText("暂无数据");
                        } else {
                            tvRe.setText("");
                        }
                        try {
                            if (requestPage != 1) {
                                records.addAll(pageResult.getDatas());
                                swipeView.setIsLoadingFalse();
                            } else {
                                records = pageResult.getDatas();
                                // Each page-1 result builds a new adapter instead of changing the
                                // old one.
                                adapter = new LotteryRecordAdapter(getActivity(), pageResult.getDatas());
                                lv.setAdapter(adapter);
                                Log.i(TAG, String.valueOf(lv.getAdapter() == null));
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e(TAG, e.toString(), e);
                            UIHelper.showToast(getActivity(), R.string.msg_load_error);
                        }
                    }
                } else {
                    UIHelper.showToast(getActivity(), R.string.msg_load_error);
                    undoLoadMore(requestPage);
                }
            }
        };

        new Thread() {
            public void run() {
                Log.i(TAG, "onThread");
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = appContext.getLotteryRecords(requestPage, 10);
                } catch (Exception e) {
                    Log.i(TAG, e.toString());
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Only next-page loads roll back: a failed page 3 returns page to 2, so the next onLoad asks
     * for 3 again.
     */
    private void undoLoadMore(int requestPage) {
        if (requestPage != 1) {
            page--;
            swipeView.setIsLoadingFalse();
        }
    }

    private void initSwipeView() {
        swipeView.setColorSchemeResources(R.color.red_deep_7,
                R.color.red_deep_5, R.color.red_deep_3);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setIsLoadingFalse();
                Log.i(TAG, "onRefresh");
                // Reset before loadData so the request captures page 1.
                page = 1;
                loadData();
                // Called right after loadData starts its thread, so the spinner stops before the
                // data arrives.
                swipeView.setRefreshing(false);
            }
        });
        swipeView.setOnLoadListener(new ListViewSwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                Log.i(TAG, "onLoad");
                // 加载更多底部listView调用
                page++;
                loadData();
            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_lottery_record, container, false);

        ButterKnife.inject(this, contentView);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // There is no onCreate here, so appContext is filled in on the first onStart.
        if (appContext == null)
            appContext = (AppContext) getActivity().getApplication();

        // Runs on every onStart and replaces the earlier listeners.
        initSwipeView();

        // Reloads from page 1 so that earlier pages are not appended twice.
        page = 1;
        swipeView.setIsLoadingFalse();
        loadData();
    }
}
