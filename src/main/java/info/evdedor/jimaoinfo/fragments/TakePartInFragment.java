/*
 * Shows a paged list of take-part-in records with pull-to-refresh and load-more. Refresh,
 * load-more and every onResume set or advance pageIndex and then call loadData. loadData fetches
 * one page of ten on a worker thread and passes the result to a main-thread Handler. For page 1
 * the handler replaces the list and adapter; for later pages it appends, and it rolls pageIndex
 * back when a later page fails. onCreateView binds the views, and onStart must set appContext
 * before onResume triggers the first load.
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
import info.evdedor.jimaoinfo.adapters.TakePartInAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.ListViewSwipeRefreshView;
import info.evdedor.jimaoinfo.widgets.ListViewSwipeRefreshView.OnLoadListener;
import info.evdedor.sdk.models.TakePartInRecordModel;
import info.evdedor.sdk.results.PageResult;

import java.util.List;

public class TakePartInFragment extends Fragment {

	static final String TAG = TakePartInFragment.class.getSimpleName();
	@InjectView(R.id.lv)
	ListView lv;
	BaseAdapter adapter;
	@InjectView(R.id.swipe_container)
	ListViewSwipeRefreshView swipeView;
	@InjectView(R.id.tvRe)
	TextView tvRe;
	/**
	 * Keyword sent with every request; it stays empty because nothing in this class changes it.
	 */
	String keyword = "";
	/**
	 * Page the next load requests: 1 means a full reload, and higher values append.
	 */
	int pageIndex = 1;
	/**
	 * Holds the same list object the adapter was built with, so appending here is what the adapter
	 * shows after notifyDataSetChanged.
	 */
	List<TakePartInRecordModel> records;
	AppContext appContext;

	private void initSwipeView() {

		swipeView.setColorSchemeResources(R.color.white, R.color.gray,
				R.color.gray_1);

		swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeView.setIsLoadingFalse();
				pageIndex = 1;
				loadData();
			}
		});

		swipeView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				Log.i(TAG, "onLoad");
				// Advances before loading; loadData captures the new value, and the handler undoes
				// this step if that page fails.
				pageIndex++;
				loadData();
			}
		});
	}

	final void loadData() {
		// Captured so the handler knows which page this response is for, even if pageIndex changes
		// while the thread runs.
		final int requestPage = pageIndex;
		final Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {

				// Drops a stale later-page response. For example, if page 3 returns after a
				// refresh has reset pageIndex to 1, then 3 is neither 1 nor 1 and the response is
				// ignored. Page-1 responses are always applied.
				if (requestPage != 1 && requestPage != pageIndex) {
					return;
				}
				swipeView.setRefreshing(false);
				swipeView.setIsLoadingFalse();
				if (msg.what != -1) {
					PageResult<TakePartInRecordModel> pageRecord = (PageResult<TakePartInRecordModel>) msg.obj;

					if (!pageRecord.isSuccess()) {
						Log.i(TAG, String.valueOf(pageRecord.isSuccess()));

						UIHelper.showToast(getActivity(),
								pageRecord.getMessage());
						// Undoes the increment made by onLoad, so the next load-more asks for the
						// same page again.
						if (requestPage != 1) pageIndex--;
					} else {
						// The empty hint appears only when nothing is listed: either an empty
						// first page, or an empty later page with no earlier rows.
						if (pageRecord.getDatas().size() == 0
								&& (requestPage == 1 || records == null || records.isEmpty())) {
							tvRe.setText("暂无数据");
						} else {
							tvRe.setText("");
						}
						try {

							Log.i(TAG, String.valueOf(pageRecord.getDatas().size()));
							// A later page appends into the adapter's existing list. Page 1, or a
							// later page with no list yet, builds a fresh adapter over the new
							// rows.
							if (requestPage != 1 && records != null) {
								records.addAll(pageRecord.getDatas());
							} else {
								records = pageRecord.getDatas();
								adapter = new TakePartInAdapter(getActivity(),
										pageRecord.getDatas());
								lv.setAdapter(adapter);
								Log.i(TAG,
										String.valueOf(lv.getAdapter() == null));
							}

							adapter.notifyDataSetChanged();
						} catch (Exception ignored) {
						}
					}

				} else {
					UIHelper.showToast(getActivity(), R.string.msg_load_error);
					if (requestPage != 1) pageIndex--;
				}
			}
		};

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();

				try {
					// A what of 0 marks a completed call, and obj holds the page result. Any
					// exception sets what to -1 with no obj, which the handler reports as a load
					// error.
					msg.what = 0;
					msg.obj = appContext.getTakePartInRecords(keyword,
							requestPage, 10);

				} catch (Exception ignored) {
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sweep_shop, container,
				false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Set once here, because onResume runs after onStart and its loadData call needs
		// appContext.
		if (appContext == null)
			appContext = (AppContext) getActivity().getApplication();

		initSwipeView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
