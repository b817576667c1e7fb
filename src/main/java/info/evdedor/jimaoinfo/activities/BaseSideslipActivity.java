/*
 * Base screen for a paged, pull-to-refresh list whose rows have a swipe delete action. fetchPage
 * runs the subclass hook onPageLoaded on a worker thread. A Handler on the calling thread then
 * merges the result into datas through handleResult, sets the list tag and footer text from the
 * returned count, and refreshes the adapter. The list tag records whether another page may be
 * requested: onScrollStateChanged reads it when the footer comes into view and asks for the next
 * page, while onRefresh reloads page 1. Subclasses set adapter and fill msg.what and msg.obj in
 * onPageLoaded.
 */
package info.evdedor.jimaoinfo.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.PullToRefreshSwipeMenuListView;
import info.evdedor.jimaoinfo.widgets.PullToRefreshSwipeMenuListView.OnRefreshListener;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 列表显示的基类
 * 集成了{@link PullToRefreshSwipeMenuListView} 处理滑动相关事件及分页…<br/>
 * <ul>
 * <li>需要调用{@link #fetchPage(int, int, int)}，将获取指定页签的数据实现写在过重写的{@link #onPageLoaded(Message, boolean, int)}中</li>
 * <li>数据放到数据集合{@link #datas}中</li>
 * <li>采用集成{@link BaseAdapter}的自定义Adapter来显示数据。</li>
 * </ul>
 */
public class BaseSideslipActivity extends BaseActivity implements
        OnScrollListener, OnRefreshListener {

    @InjectView(R.id.lv)
    PullToRefreshSwipeMenuListView lv;
    @InjectView(R.id.et_search_key)
    EditText etSearchKey;

    /**
     * Footer row added below the list; its text and spinner show the paging state set by fetchPage
     * and onScrollStateChanged.
     */
    protected View footerView;
    protected TextView footerText;
    protected ProgressBar footerProgress;
    /**
     * Blocks a second request while set; fetchPage sets it only for next-page loads and clears it
     * when the result arrives.
     */
    protected boolean isLoading;
    protected BaseAdapter adapter;
    /**
     * Rows shown by the adapter: replaced on first load and refresh, appended to on next page.
     */
    protected List<Object> datas = new ArrayList<Object>();

    /**
     * 将返回的分页结果放入datas集合中，并记录当前页码。
     *
     * @param objResult
     * @param type
     *            1 加载 2 下拉刷新 3 下一页
     */
    @SuppressWarnings("unchecked")
    private void handleResult(Object objResult, int type) {

        // A null or non-PageResult result throws here and is only printed, leaving datas and page
        // as they were.
        try {

            PageResult pageResult = (PageResult) objResult;

            if (pageResult.getPager() != null) {

                // Syncs the page field with the server's page index, so the next scroll load asks
                // for the page after it.
                page = pageResult.getPager().PageIndex;
            }

            switch (type) {

                // Load and refresh replace the rows and next page appends; any other type changes
                // only the page number.
                case 1:
                case 2:

                    this.datas.clear();
                    this.datas.addAll(pageResult.getDatas());
                    break;
                case 3:

                    this.datas.addAll(pageResult.getDatas());
                    break;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    @OnClick(R.id.ibt_action_back)
    public void goBack() {

        UIHelper.hideKeyboard(app, etSearchKey);

        super.goBack();
    }

    /**
     * Does nothing while isLoading is set. The type travels back in msg.arg1, so the handler knows
     * whether to replace or append rows.
     */
    protected void fetchPage(final int page, final int pageSize, final int type) {

        if (!isLoading) {

            // Bound to the calling thread's looper, so fetchPage must be called from the main
            // thread for the view updates below to run there.
            final Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    try {

                        if (msg.what == -1) {// 加载出错

                            // Tag 1 keeps the list eligible for another next-page attempt the next
                            // time the footer is scrolled into view.
                            lv.setTag(1);

                            footerText.setText(R.string.load_error);

                            isLoading = false;

                        } else {

                            handleResult(msg.obj, msg.arg1);

                            if (msg.what == 0) {// 按返回条数判断是否已无更多数据

                                lv.setTag(4);

                                footerText.setText(R.string.load_empty);

                            } else if (msg.what < pageSize) {

                                // A short page is taken as the last one. With pageSize 20,
                                // msg.what 12 sets tag 3 and stops further scroll loads, while
                                // msg.what 20 falls through to tag 1 and allows one more.
                                lv.setTag(3);

                                footerText.setText(R.string.load_full);

                            } else {

                                lv.setTag(1);

                                footerText.setText(R.string.load_more);
                            }

                            // 更新列表数据
                            adapter.notifyDataSetChanged();

                            footerProgress.setVisibility(View.GONE);

                            isLoading = false;

                            if (msg.arg1 == 2) { // 当前为刷新状态

                                // 设置 'Refresh finish' 标题提示
                                lv.onRefreshComplete(
                                        getString(R.string.pull_to_refresh_update)
                                                + StringUtils
                                                .formatDateTime(new Date()));
                                lv.setSelection(0); // 更新完成后滚回到顶部
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            };

            // Only next-page loads set the flag that blocks further calls; load and refresh leave
            // it clear.
            if (type == 3) {
                isLoading = true;
            } else {
                isLoading = false;
            }

            // Fetches off the main thread; the message is sent whether or not onPageLoaded filled
            // it.
            new Thread() {

                @Override
                public void run() {
                    Message msg = handler.obtainMessage();

                    boolean append = false;
                    int type_Temp = type; // type 1 加载 2 下拉刷新 3 下一页

                    // append is true for refresh and next page, and false only for the first load.
                    if (type == 2 || type == 3) {
                        append = true;
                    }
                    onPageLoaded(msg, append, page);

                    msg.arg1 = type_Temp;
                    handler.sendMessage(msg);
                }

            }.start();
        }
    }

    /**
     * Hook run on the worker thread: fill msg.obj with a PageResult and msg.what with the row
     * count, or -1 on error. Left as is, what stays 0 and obj null, so handleResult prints an
     * error and the list shows the empty text.
     */
    protected void onPageLoaded(Message msg, boolean append, int page) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sideslip);
        // Must follow setContentView, so that lv and etSearchKey can be found in the inflated
        // layout.
        ButterKnife.inject(this);

        lv.setOnScrollListener(this);
        lv.setOnRefreshListener(this);
        lv.setOnCreateContextMenuListener(this); // 注册上下文菜单
        // Each row gets one swipe action: a delete item 90 dp wide with the delete icon.
        lv.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xf9, 0x3f, 0x25)));
                // set item width
                deleteItem.setWidth(UIHelper.dpToPx(BaseSideslipActivity.this, 90.0));
                // set item icon
                deleteItem.setIcon(R.drawable.btn_del);

                menu.addMenuItem(deleteItem);
            }
        });

        // Inflated against lv without attaching, so it takes the list's layout params;
        // addFooterView attaches it.
        footerView = getLayoutInflater().inflate(R.layout.list_footer, lv, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);

        lv.addFooterView(footerView);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads page 1 as type 2, replacing the rows and scrolling back
        // to the top once done.
        fetchPage(1, pageSize, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // This activity replaced the list's scroll listener above, so the events are forwarded
        // back to the widget.
        lv.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        lv.onScrollStateChanged(view, scrollState);

        // No paging on an empty list; the first load has to come from a subclass call to
        // fetchPage.
        if (!datas.isEmpty()) {

            boolean loadLast = false; // 是否已滚动到列表底部

            try {
                // Any exception here just leaves loadLast false.
                if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {

                    loadLast = true;
                }

            } catch (Exception ignored) {

            }

            // Tag 1 is the only state that allows a next-page load; tags 3 and 4, set after a
            // short or empty page, block it.
            int listViewCap = StringUtils.toInt(lv.getTag());

            if (loadLast && listViewCap == 1 && !isLoading) {

                footerText.setText(R.string.load_ing);

                footerProgress.setVisibility(View.VISIBLE);

                // 当前页码
                int nowPage = ++page;
                // The page field was advanced just above, e.g. from 2 to 3, before the request;
                // handleResult later sets it to the server's page index.
                fetchPage(nowPage, pageSize, 3);

            }
        }
    }
}
