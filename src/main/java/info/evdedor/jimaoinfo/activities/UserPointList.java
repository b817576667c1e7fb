package info.evdedor.jimaoinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.UserPointListItemAdapter;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.sdk.models.PointAccountSummary;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's point records. loadPage modes: 1 is the first load, 2 is a refresh
 * (replaces items, scrolls to top), 3 is the next page (appends).
 */
public class UserPointList extends BaseActivity {

	@InjectView(R.id.lv)
	PullToRefreshListView lv;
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
	List items = new ArrayList();
	long userId;

	UserPointList$UserPointListHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_point_list);
		ButterKnife.inject(this);

		this.setPageTitleText("鸡毛账单");
		showButton();
		setButtonTextRes(R.string.how_to_earn_points);
		setButtonListener(new UserPointList$1(this));

		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent.
		this.userId = intent.getLongExtra("userId", 0L);

        footerView = getLayoutInflater().inflate(R.layout.list_footer, lv, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        lv.addFooterView(footerView);// 添加底部视图  必须在setAdapter前

		lv.setOnScrollListener(new UserPointList$2(this));

        lv.setOnRefreshListener(new UserPointList$3(this));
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
		// Runs on every resume, including right after onCreate, as a mode-2 refresh. loading does
		// not block it, since only mode 3 sets that flag.
		loadPage(userId, 1, pageSize, 2);
	}

    // 读取列表数据
	final void loadPage(final long userId, final int pageIndex, final int pageSize, final int mode) {
		// Created on the first call, from the main thread, so fetched results are delivered back
		// on that thread.
		if (handler == null)
			handler = new UserPointList$UserPointListHandler(this);

		if (!loading || mode != 3) {
			new UserPointList$4(this, mode, userId, pageIndex, pageSize).start();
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
                page = pageResult.getPager().PageIndex;
            }
            switch (mode) {
                case 1:
                case 2:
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

}
