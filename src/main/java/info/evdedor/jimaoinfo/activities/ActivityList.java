/*
 * Shows a paged list of shop activities for the current service community, styling the title and
 * search field by the activity type from the launching intent. loadPage starts a worker thread
 * that calls fetchData. fetchData puts an item count or -1 in Message.what and the result or
 * exception in obj, and loadPage posts it with the refresh type in arg1. ActivityListHandler
 * applies the page on the UI thread, setting the footer text, the list's state tag and the
 * loadingMore flag that loadPage checks.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ActivityListItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopActivity;
import info.evdedor.sdk.results.PageResult;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ActivityList extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Created in onCreate and used by worker threads to post results; it holds the activity only
	 * weakly.
	 */
	ActivityListHandler handler;
	private int activityType;

	@Override
	protected void loadPage(final int pageIndex, final int pageSize,
			final int refreshType) {
		// While a load-more is running, further calls are dropped. The handler clears the flag
		// once the request finishes, whether a page arrives or an error occurs.
		if (!loadingMore) {
			loadingMore = refreshType == 3;
			new Thread() {
				@Override
				public void run() {
					Message msg = handler.obtainMessage();
					// Refresh types 2 and 3 fetch with append set; type 1, used for the first
					// load, does not.
					boolean append = refreshType == 2 || refreshType == 3;
					fetchData(msg, append, pageIndex);
					// The handler passes arg1 to handleResult and checks it for type 2, so it is
					// set before sending.
					msg.arg1 = refreshType;
					handler.sendMessage(msg);
				}
			}.start();
		}
	}

	@Override
	protected void fetchData(Message msg, boolean append, int pageIndex) {
		try {
			PageResult<ShopActivity> result = app.getActivityList(
					AppContext.serviceCommunity.CommunityId, 0, 0, pageIndex,
					pageSize, append);
			// A failed result gives 0, which the handler shows as an empty list; a successful page
			// of 20 items gives 20.
			msg.what = result.isSuccess() ? result.getDatas().size() : 0;
			msg.obj = result;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityType = getIntent().getIntExtra("activityType", 0);
		UIHelper.applyActivityType(activityType, tvActionPageTitle);
		UIHelper.applyActivityType(activityType, etSearchKey);
		adapter = new ActivityListItemAdapter(this, app, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// Set before the first loadPage because the worker thread posts through it.
		handler = new ActivityListHandler(this);

		loadPage(1, pageSize, 1);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Drops queued result messages so no page is applied after the activity is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Position 0 and the footer row open nothing; other rows pass their adapter id as the
			// activity id.
			if (position == 0 || view == footerView)
				return;
			UIHelper.openActivityDetail(this, id);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	// Applies a loaded page to the list on the UI thread
	public static class ActivityListHandler extends Handler {
		/**
		 * A weak reference lets a destroyed activity be collected; messages that arrive after that
		 * are ignored.
		 */
		WeakReference<ActivityList> activityRef;

		public ActivityListHandler(ActivityList activity) {
			activityRef = new WeakReference<ActivityList>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final ActivityList activity = activityRef.get();
			if (activity != null) {
				updateView(msg, activity);
			}
		}

		private void updateView(Message msg, ActivityList activity) {
			try {
				if (msg.what == -1) {
					activity.lv.setTag(1);
					activity.footerText
							.setText(R.string.message_error_connection_failed);
					activity.footerProgress.setVisibility(View.GONE);
					activity.loadingMore = false;
				} else {
					activity.handleResult(msg.obj, msg.arg1);
					// With a page size of 20: 0 items sets tag 4 and the empty text, 7 items sets
					// tag 3 with the full text, and 20 items sets tag 1 so more can be loaded.
					if (msg.what == 0) {
						activity.lv.setTag(4);
						activity.footerText.setText(R.string.list_state_empty);
					} else if (msg.what < activity.pageSize) {
						activity.lv.setTag(3);
						activity.footerText.setText(R.string.list_state_full);
					} else {
						activity.lv.setTag(1);
						activity.footerText.setText(R.string.list_state_more);
					}

					activity.adapter.notifyDataSetChanged();
					activity.footerProgress.setVisibility(View.GONE);
					activity.loadingMore = false;

					// Type 2 ends the pull-to-refresh with an update time and scrolls back to the
					// top.
					if (msg.arg1 == 2) {
						activity.lv.onRefreshComplete(activity
								.getString(R.string.pull_to_refresh_update)
								+ StringUtils.formatDateTime(new Date()));
						activity.lv.setSelection(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
