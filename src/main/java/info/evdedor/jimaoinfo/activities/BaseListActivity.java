/*
 * Drives a pull-to-refresh list that loads pages on a background thread and appends the next page
 * when the user scrolls to the footer. loadPage calls fetchData off the UI thread and posts the
 * filled Message to a Handler on the calling thread. That Handler passes msg.obj to handleResult,
 * updates the footer and stores a data state in the list's tag. onScrollStateChanged reads this
 * tag to decide whether another page may load.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Optional;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView.OnRefreshListener;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 带下拉刷新和上拉加载的基础Activity
 * 
 */

public class BaseListActivity extends BaseActivity implements AbsListView.OnScrollListener, OnRefreshListener {

	@InjectView(R.id.llSearchbar)
	@Optional
	LinearLayout llSearchbar;

	@InjectView(R.id.etSearchKey)
	@Optional
	EditText etSearchKey;

	@InjectView(R.id.lv)
	PullToRefreshListView lv;

	protected View footerView;
	protected TextView footerText;
	protected ProgressBar footerProgress;

	protected BaseAdapter adapter;
	protected List<Object> items = new ArrayList<>();
	protected String keyword;
	/**
	 * Set to true only by direction-3 loads and cleared when their result arrives; while it is
	 * true, loadPage ignores every call.
	 */
	protected boolean loadingMore;

	// direction: 2 = refresh, 3 = next page on scroll
	protected void loadPage(final int page, final int pageSize, final int direction) {
		if (loadingMore) {
			return;
		}

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					// list tag 1 lets scrolling to the footer load the next page
					if (msg.what == -1) {
						lv.setTag(1);
						footerText.setText(R.string.load_error);
						footerProgress.setVisibility(View.GONE);
						loadingMore = false;
						return;
					}

					// msg.arg1 carries the direction, and handleResult uses it as its mode.
					handleResult(msg.obj, msg.arg1);

					// msg.what picks the next state: with pageSize 10, 0 gives tag 4, 7 gives tag
					// 3 and 10 gives tag 1, and only tag 1 lets a later scroll fetch more.
					if (msg.what == 0) {
						lv.setTag(4);
						footerText.setText(R.string.load_full);
					} else if (msg.what < pageSize) {
						lv.setTag(3);
						footerText.setText(R.string.load_less);
					} else {
						lv.setTag(1);
						footerText.setText(R.string.load_more);
					}

					adapter.notifyDataSetChanged();

					// 隐藏进度条
					footerProgress.setVisibility(View.GONE);
					loadingMore = false;

					if (msg.arg1 == 2) {
						lv.onRefreshComplete(getString(R.string.pull_to_refresh_update) + StringUtils.formatDateTime(new Date()));
						lv.setSelection(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// Set before the thread starts, so a scroll event arriving in the meantime cannot start a
		// second next-page load.
		loadingMore = direction == 3;
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();

				boolean showLoading = (direction == 2 || direction == 3);

				fetchData(msg, showLoading, page);

				msg.arg1 = direction;
				handler.sendMessage(msg);
			}
		}.start();
	}

	protected void fetchData(Message msg, boolean showLoading, int page) {
	}

	/**
	 * Expects a PageResult. Modes 1 and 2 replace items and mode 3 appends; any other mode changes
	 * only page. When a pager is present, page takes its PageIndex.
	 */
	@SuppressWarnings("unchecked")
	protected void handleResult(Object o, int mode) {
		try {
			PageResult<Object> rsp = (PageResult<Object>) o;
			if (rsp.getPager() != null) {
				this.page = rsp.getPager().PageIndex;
			}
			switch (mode) {
			case 1:
			case 2:
				items.clear();
				items.addAll(rsp.getDatas());
				break;
			case 3:
				items.addAll(rsp.getDatas());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@OnClick(R.id.ivBack)
	@Optional
	public void goBack() {
		UIHelper.hideKeyboard(app, etSearchKey);
		finish();
	}

	@OnEditorAction(R.id.etSearchKey)
	@Optional
	public boolean onSearchAction(int actionId, KeyEvent event) {
		// Only the search key triggers a reload: the typed text replaces keyword and page 1 is
		// fetched again.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			keyword = etSearchKey.getText().toString();
			loadPage(1, pageSize, 2);
			return true;
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A subclass may override setContentView to swap the layout, so injection has to come
		// after this call to bind against the layout actually used.
		setContentView(R.layout.list_activity);
		ButterKnife.inject(this);

		lv.setOnScrollListener(this);
		lv.setOnRefreshListener(this);

		footerView = getLayoutInflater().inflate(R.layout.listview_footer, lv, false);
		footerText = (TextView) footerView.findViewById(R.id.tvListViewFooterLehu);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pbListViewFooterLehu);

		lv.addFooterView(footerView);
	}

	@Override
	public void onRefresh() {
		loadPage(1, pageSize, 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lv.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		lv.onScrollStateChanged(view, scrollState);

		// No next-page load runs while the list is empty; the first rows must arrive through
		// another loadPage call.
		if (items.isEmpty())
			return;

		boolean scrollEnd = false;
		try {
			// The footer counts as reached when its position is the last visible one; a failed
			// lookup leaves scrollEnd false.
			if (view.getPositionForView(footerView) == view.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception ignored) {
		}

		int lvDataState = StringUtils.toInt(lv.getTag());
		if (scrollEnd && lvDataState == 1) {
			footerText.setText(R.string.load_ing);
			footerProgress.setVisibility(View.VISIBLE);
			// page is incremented before the request, so after page 1 the next fetch asks for page
			// 2.
			loadPage(++page, pageSize, 3);
		}
	}
}
