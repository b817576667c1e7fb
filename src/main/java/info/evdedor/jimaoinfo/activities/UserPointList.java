/*
 * Lists a user's point account entries page by page in a pull-to-refresh list whose footer loads
 * more on scroll. loadPage starts a LoadPageThread, which fetches one page through app and posts a
 * message to the handler. On the main thread the handler calls applyResult, then updates the
 * footer and the list view's tag. Mode 1 is the first load, mode 2 reloads from the top after a
 * pull or on resume, and mode 3 appends the next page. The list view's tag and the loading flag
 * are the state that the scroll listener, the thread and the handler share.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.UserPointListItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.sdk.models.PointAccountSummary;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.List;

public class UserPointList extends BaseActivity {

	@InjectView(R.id.lv)
	PullToRefreshListView lv;
	/**
	 * Wraps items directly, so every change to items needs notifyDataSetChanged, which the handler
	 * calls after applyResult.
	 */
	BaseAdapter adapter;
	View footerView;
	TextView footerText;
	@InjectView(R.id.balance)
	TextView balance;
	/**
	 * Only a mode-3 fetch sets this, and the handler clears it. While it is true, loadPage starts
	 * no new mode-3 fetch.
	 */
	boolean loading;
	@InjectView(R.id.tvBalanceBottom)
	TextView tvSPoint;
	@InjectView(R.id.tvOutBottom)
	TextView tvZPoint;
	PointAccountSummary summary;
	/**
	 * Read and changed only on the main thread, by applyResult and the scroll listener; the fetch
	 * thread never touches it.
	 */
	List items = new ArrayList();
	/**
	 * From the intent's "userId" extra, and 0 when the extra is missing.
	 */
	long userId;

	/**
	 * Created by the first loadPage call, which runs on the main thread, so messages are handled
	 * on that thread.
	 */
	UserPointList$UserPointListHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_point_list);
		ButterKnife.inject(this);

		this.setPageTitleText("鸡毛账单");
		showButton();
		setButtonTextRes(R.string.how_to_earn_points);
		setButtonListener(new HowToEarnPointsClickListener(this));

		Intent intent = getIntent();
		this.userId = intent.getLongExtra("userId", 0L);

        // Inflated against lv without attaching it, and kept so the scroll listener can find the
        // footer's position.
        footerView = getLayoutInflater().inflate(R.layout.list_footer, lv, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        lv.addFooterView(footerView);// 添加底部视图  必须在setAdapter前

		lv.setOnScrollListener(new NextPageScrollListener(this));

        lv.setOnRefreshListener(new RefreshListener(this));
        lv.setOnCreateContextMenuListener(this);

        adapter = new UserPointListItemAdapter(this, items);
        lv.setAdapter(adapter);

        // The first load runs only when AppContext.currentUser is set. onResume loads either way.
        if (AppContext.currentUser != null) {
            balance.setText(Integer.toString((int) AppContext.currentUser.PointBalance));
            tvSPoint.setText(Integer.toString(AppContext.currentUser.Deposit));
            tvZPoint.setText(Integer.toString(AppContext.currentUser.Withdraw));

            loadPage(userId, 1, pageSize, 1);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a first display with a logged-in user starts
		// both a mode 1 and a mode 2 fetch of page 1.
		loadPage(userId, 1, pageSize, 2);
	}

    // 读取列表数据
	final void loadPage(final long userId, final int pageIndex, final int pageSize, final int mode) {
		if (handler == null)
			handler = new UserPointList$UserPointListHandler(this);

		// Modes 1 and 2 always start a thread, even during another fetch. Only an append is
		// skipped while loading, so two quick scrolls to the bottom don't request the same next
		// page twice.
		if (!loading || mode != 3) {
			new LoadPageThread(this, mode, userId, pageIndex, pageSize).start();
		}
	}

	/**
	 * Runs on the main thread from the handler. The server's page index is kept when present so
	 * the next page asks for page + 1. Exceptions are printed and swallowed.
	 */
	final void applyResult(Object result, int mode) {
		try {
            PageResult pageResult = (PageResult) result;
            if (pageResult.getPager() != null) {
                // With PageIndex 2 from the server, the next scroll asks for page 3.
                page = pageResult.getPager().PageIndex;
            }
            switch (mode) {
                case 1:
                case 2:
                    // Modes 1 and 2 replace the rows with page 1, while mode 3 keeps them and
                    // appends.
                    items.clear();
                    items.addAll(pageResult.getDatas());
                    return;

                case 3:
                    items.addAll(pageResult.getDatas());
                    return;

                default:
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

	ProgressBar footerProgress;

    /**
     * Opens AppConfig.BASE_URL plus the how-to-earn path through UIHelper.openWebPage.
     */
    static class HowToEarnPointsClickListener implements android.view.View.OnClickListener {

        final UserPointList activity;

        HowToEarnPointsClickListener(UserPointList userpointlist) {
            super();
            activity = userpointlist;
        }

        public void onClick(View view) {
            UIHelper.openWebPage(activity, AppConfig.BASE_URL + "/home/howtoearnpoints");
        }
    }

    static class NextPageScrollListener implements android.widget.AbsListView.OnScrollListener {

        final UserPointList activity;

        NextPageScrollListener(UserPointList userpointlist) {
            super();
            activity = userpointlist;
        }

        /**
         * Both callbacks first forward the event to lv, and onScrollStateChanged then adds the
         * next-page check.
         */
        public void onScroll(AbsListView abslistview, int i, int j, int k) {
            activity.lv.onScroll(abslistview, i, j, k);
        }

        public void onScrollStateChanged(AbsListView abslistview, int i) {
            activity.lv.onScrollStateChanged(abslistview, i);
            // An empty list means no page has been applied yet, so there is nothing to continue.
            if (activity.items.isEmpty()) {
                return;
            }
            boolean flag = false;
            try {
                // The footer counts as reached when its position is the last visible one, and any
                // exception here counts as not reached.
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
                // Asks for the page after the one applyResult last recorded, in mode 3 so the rows
                // are appended.
                activity.loadPage(activity.userId, activity.page + 1, activity.pageSize, 3);
            }
        }
    }

    static class RefreshListener implements PullToRefreshListView.OnRefreshListener {

        final UserPointList activity;

        RefreshListener(UserPointList userpointlist) {
            super();
            activity = userpointlist;
        }

        public void onRefresh() {
            // A pull always reloads page 1 in mode 2, replacing all rows.
            activity.loadPage(activity.userId, 1, activity.pageSize, 2);
        }
    }

    /**
     * Keeps its arguments in final fields, which run reads on the worker thread.
     */
    static class LoadPageThread extends Thread {
        final UserPointList activity;
        final int mode;
        final long userId;
        final int pageIndex;
        final int pageSize;

        LoadPageThread(UserPointList userPointList, int i, long l, int j, int k) {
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
            // Obtaining the message from the handler routes sendMessage to handleMessage, so
            // handler must already exist, which loadPage ensures.
            Message msg = activity.handler.obtainMessage();
            // True for refreshes and appends and false for the first load; it is passed to
            // getUserPointList as is.
            boolean isScroll = mode == 2 || mode == 3;
            try {
                PageResult result = activity.app.getUserPointList(userId, pageIndex, pageSize, isScroll, null);
                if (result.isSuccess()) {
                    count = result.getDatas().size();
                }
                // An unsuccessful result leaves the count at 0, so the handler shows it like an
                // empty page with tag 4.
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
            // Set on both paths so the handler knows whether to replace rows, append them or end
            // the pull refresh.
            msg.arg1 = mode;
            activity.handler.sendMessage(msg);
        }
    }
}
