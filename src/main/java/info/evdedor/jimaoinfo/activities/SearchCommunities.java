/*
 * Lists communities near the device's location, optionally filtered by a typed key, in a
 * pull-to-refresh list with paging. onCreate starts a location client. The first successful fix,
 * or an error before any page has been handled, calls loadPage. loadPage queries on a background
 * thread and posts a Message to SearchCommunitiesHandler. On the main thread the handler updates
 * items and tags lv with the paging state. Scrolling to the footer while that tag is 1 loads the
 * next page. Each background request signals its handler branch in arg2 and failure as -1. Tapping
 * a row opens the main screen, shows the settle dialog or starts the favorite request.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CommunityListItemAdapter;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.sdk.models.SearchCommunityRecord;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通过关键字搜索小区
 */
public class SearchCommunities extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AMapLocationListener,
		PullToRefreshListView.OnRefreshListener, Runnable {

	@InjectView(R.id.LL_SearchBar) LinearLayout llSearchbar;
	@InjectView(R.id.ET_SearchKey) EditText etSearchKey;
	@InjectView(R.id.LV) PullToRefreshListView lv;

	/**
	 * Stays null until the user submits a search, so loads triggered by location run before any
	 * key is set.
	 */
	protected String searchKey;
	protected TextView footerText;
	protected ProgressBar footerProgress;
	protected View footerView;
	/**
	 * Rows backing the adapter; changed only in applyPageResult on the main thread, after which
	 * the adapter is notified.
	 */
	protected List<Object> items = new ArrayList<>();
	protected BaseAdapter adapter;
	/**
	 * True only while an append load (flag 3) is running; handlePageResult clears it. While it is
	 * true every loadPage call returns at once, including refreshes.
	 */
	protected boolean loading;
	/**
	 * Both stay 0 until a fix arrives; queryPage sends no request while RegexUtils.isValidLocation
	 * rejects the pair.
	 */
	private double latitude = 0, longitude = 0;
	/**
	 * Created on first use by whichever background starter runs first, and shared by all of them.
	 */
	SearchCommunitiesHandler handler;
	/**
	 * isSettled picks the page title and the item-click path; isNew hides the back button.
	 */
	private boolean isSettled, isNew;
	/**
	 * Copied into SettledCommunity.Id for each tapped row; 0 when the extra is absent.
	 */
	private long userCommunityRecordId;
	public AMapLocationClient locationClient = null;
	/**
	 * Kept as a field because the button listeners are created before the dialog exists and must
	 * dismiss it later.
	 */
	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcommunities);
		// Must follow setContentView so the ids resolve, and precede the uses of lv and
		// etSearchKey below.
		ButterKnife.inject(this);

		isSettled = getIntent().getBooleanExtra("isSettled", false);
		isNew = getIntent().getBooleanExtra("isNew", false);
		ibtnActionBack.setVisibility(isNew? View.GONE:View.VISIBLE);
		userCommunityRecordId = getIntent().getLongExtra("userCommunityRecordId", 0);

		setPageTitleText(isSettled? "入驻小区" : "搜索小区");

		lv.setOnScrollListener(this);
		lv.setOnRefreshListener(this);
		footerView = getLayoutInflater().inflate(R.layout.listitem_progress,
				lv, false);
		footerText = (TextView) footerView.findViewById(R.id.TV_Message);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.PB_Progress);
		// Added before setAdapter, which older ListView versions require. The footer shows the
		// paging message and is the row that onScrollStateChanged checks for.
		lv.addFooterView(footerView);

		etSearchKey.setHint(R.string.msg_enter_community_name);
		adapter = new CommunityListItemAdapter(this, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationListener(this);
		AMapLocationClientOption locationOption = UIHelper.getLocationOption();
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
		UIHelper.noOp(this);
	}

	@Override
	protected void onDestroy() {
		// Drops queued results so no handler branch runs for a destroyed activity; stopLocation
		// then releases the client if no fix ever arrived.
		if (handler !=null)
			handler.removeCallbacksAndMessages(null);
		stopLocation();
		super.onDestroy();
	}

	@Override
	public void run() {
		// When called before any valid fix, this gives up locating and releases the client.
		if (!RegexUtils.isValidLocation(latitude, longitude)){
			UIHelper.noOp(this);
			stopLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Error code 0 marks a usable fix. A non-null location with any other code is a failed
		// attempt, handled by the branch below.
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			latitude = aMapLocation.getLatitude();
			longitude = aMapLocation.getLongitude();
			app.updateLocation(latitude, longitude);
			// Flag 2 replaces the list and ends any refresh animation, using the coordinates
			// stored just above.
			loadPage(1, pageSize, 2);
			Log.i("evdedor location", latitude + "," + longitude);
			// Location is stopped and its client released after the first successful fix, so only
			// one fix is used.
			stopLocation();
		} else if (aMapLocation != null && lv.getTag() == null) {
			// No valid fix yet: the first error shows the empty result, and locating goes on.
			loadPage(1, pageSize, 2);
		}
	}

	/**
	 * Sends the result of addFavoriteCommunity with arg2 3. handleMessage passes that to
	 * handleDeleteResult: a failure shows the server message, and a success shows the
	 * format_prompt_delete_settled_community text and finishes the activity.
	 */
	private void loadCommunityById(long communityId) {
        if (handler == null) {
            handler = new SearchCommunitiesHandler(this);
        }
        final long communityId1 = communityId;
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    // arg2 is set before the call, so a thrown exception replaces it with -1,
                    // which handleMessage drops without any message to the user.
                    msg.arg2 = 3;
                    msg.obj = app.addFavoriteCommunity(communityId1);
                }catch (Exception e) {
                    msg.arg2 = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
	}

	private void showSettleDialog(final SettledCommunity community) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View contentView = View.inflate(this, R.layout.include_settled_dialog, null);
		TextView title2 = (TextView) contentView.findViewById(R.id.TV_PageTitle2);
		if (!StringUtils.isBlank(community.CommunityName))
			title2.setText(getString(R.string.format_settled_title, community.CommunityName));
		final RadioGroup rgLiver = (RadioGroup) contentView.findViewById(R.id.RG_LiverType);
		ImageButton ibtnPageBack = (ImageButton)contentView.findViewById(R.id.IBtn_PageBack);
		Button btnOK = (Button)contentView.findViewById(R.id.BTN_Ok);
		ibtnPageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// RB_Tenant gives Type 1. Any other checked button, or none at all, gives 2.
				community.Type = rgLiver.getCheckedRadioButtonId() == R.id.RB_Tenant? 1 : 2;
				saveCommunity(community);
				dialog.dismiss();
			}
		});

		builder.setView(contentView);
		dialog = builder.create();
		dialog.show();
	}


	@SuppressWarnings("rawtypes")
	private void applyPageResult(Object result, int flag){
		try{
			PageResult pageResult = (PageResult) result;

			if (pageResult.getPager() != null)
				page = pageResult.getPager().PageIndex;

			// 1、2：替换列表；3：追加到列表
			switch (flag) {
				case 1:
				case 2:
					items.clear();
					items.addAll(pageResult.getDatas());
					break;
				case 3:
					items.addAll(pageResult.getDatas());
					break;
				default:
					break;
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The result goes out with arg2 4 to handleSettledResult. On success that stores the returned
	 * community and opens the main screen. On failure it opens the login guide.
	 */
	final void loadCommunityList(){
		if (handler==null)
			handler = new SearchCommunitiesHandler(this);

		new Thread(){
			@SuppressWarnings("rawtypes")
			@Override
			public void run(){
				Message msg = handler.obtainMessage();

				try{
					msg.arg2 = 4;
					msg.obj = app.loadSettledCommunity();
				}
				catch (Exception e){
					msg.arg2 = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * The result goes out with arg2 1 to handleSaveResult, which uses AppConfig.currentCommunity
	 * as the community to store and to name in the toast.
	 */
	private void loadCommunityRecord(final long communityId){
		if (handler==null)
			handler = new SearchCommunitiesHandler(this);

		new Thread()
		{
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.arg2 = 1;
					msg.obj = app.changeCurrentCommunity(communityId);
				} catch (Exception e) {
					msg.arg2 = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * First step of the settle chain. The result goes out with arg2 2 to handleUnbindResult. On
	 * failure that runs loadCommunityList. On success it runs loadCommunityRecord, whose result
	 * goes to handleSaveResult.
	 */
	private void saveCommunity(final SettledCommunity community) {
		if (handler == null)
			handler = new SearchCommunitiesHandler(this);

		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.arg2 = 2;
					msg.obj = app.settleCommunity(community.Id, community.CommunityId, community.Type);
				} catch (Exception e) {
					msg.arg2 = -1;
				}

				handler.sendMessage(msg);
			}
		}.start();
	}

    /**
     * @sign 停止定位
     */
    private void stopLocation(){
        Log.i("evdedor location", "stop");
        if (locationClient != null) {
            // 如果AMapLocationClient是在当前Activity实例化的，
            // 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Nulling the client turns later calls from run or onDestroy into no-ops, because the
            // client is destroyed only once.
            locationClient = null;
        }
    }

	@Override
	@OnClick(R.id.IBtn_ActionBack)
	public void goBack(){
		// The keyboard is hidden before finishing so the input method does not stay open over the
		// previous screen.
		UIHelper.hideKeyboard(app, etSearchKey);
		finish();
	}

	/**
	 * Flag 2 replaces the list and resets refresh, and flag 3 appends the next page. The thread
	 * reads searchKey, latitude and longitude when it runs, not when it is started.
	 */
	protected void loadPage(final int pageNum, final int size, final int flag) {
		if (loading)
			return;
		if (handler == null)
			handler = new SearchCommunitiesHandler(this);
		loading = flag == 3;

		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				boolean append = flag == 2
						|| flag == 3;
				queryPage(msg, append, pageNum);
				// arg1 carries the flag so the handler can choose between replacing and appending
				// and decide whether to end the refresh.
				msg.arg1 = flag;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Fills msg as a page result with arg2 0. what is the number of records returned, which the
	 * handler compares with pageSize.
	 */
	protected void queryPage(Message msg, boolean append, int page){
		try {
			// Without a valid location no request is made. The message keeps what 0, arg2 0 and a
			// null obj, so the handler treats it as an empty page and tags it 4.
			if (RegexUtils.isValidLocation(latitude, longitude)) {
				PageResult<SearchCommunityRecord> communities = app
						.searchCommunities(searchKey, latitude, longitude, page, pageSize);
				msg.what = communities.isSuccess() ? communities
						.getDatas().size() : 0;
				msg.arg2 = 0;
				msg.obj = communities;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
			msg.arg2 = 0;
			// The exception also travels as arg2 0 with what 0, so a failed query shows the
			// no-more-information footer.
			msg.obj = e;
		}
	}

	@OnEditorAction(R.id.ET_SearchKey)
	public boolean onSearchKeyEditorAction(int actionId,
                                           KeyEvent event) {
		boolean handled = false;
		// Only the search action is consumed. Any other action returns false so the default editor
		// handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The new key also applies to later scroll loads, which reuse this field.
			searchKey = etSearchKey.getText().toString();
			loadPage(1, pageSize, 2);
			handled = true;
		} 
		return handled;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and the footer are ignored. Every other row must carry its
		// SearchCommunityRecord as its view tag, or the cast below fails.
		if (position == 0 || view == footerView)
			return;

		SearchCommunityRecord record = (SearchCommunityRecord) view
				.getTag();
		SettledCommunity response = new SettledCommunity();
		response.Id = userCommunityRecordId;
		response.CommunityId = record.Id;
		response.CommunityName = record.Name;
		response.IsResident = record.IsResident;
		// Set globally before branching, because handleSaveResult and handleDeleteResult later
		// read AppConfig.currentCommunity.
		AppConfig.currentCommunity = response;

		// With no user or no mobile number, the choice is stored locally and the main screen opens
		// without a server call. Otherwise isSettled selects the dialog and not the favorite
		// request.
		if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
			app.setSettledCommunity(response);
			UIHelper.openMain(this, app);
		}
		else
		if (isSettled)
			showSettleDialog(response);
		else
			loadCommunityById(response.CommunityId);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This activity is lv's registered scroll listener, so the events are passed back to lv
		// itself.
		lv.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		lv.onScrollStateChanged(view, scrollState);
		// An empty list never pages, even if the footer is visible.
		if (items.isEmpty())
			return;

		boolean scrollEnd = false;
		try {
			// scrollEnd is true only when the footer is the last visible row; any exception counts
			// as not at the end.
			scrollEnd = view.getPositionForView(footerView) == view
					.getLastVisiblePosition();
		} catch (Exception e) {
			scrollEnd = false;
		}
		// The tag is set by handlePageResult. 1 means the last page was full; 3 (short page) and 4
		// (empty page) stop paging.
		int state = StringUtils.toInt(lv.getTag());
		// 标记 1：还有更多数据可加载
		if (scrollEnd && state == 1) {
			footerText.setText(R.string.loading);
			footerProgress.setVisibility(View.VISIBLE);
			// page is raised before the call; applyPageResult then sets it from the server's pager
			// once the result arrives.
			loadPage(++page, pageSize, 3);
		}
	}

	@Override
	public void onRefresh() {
		// Flag 2 makes the handler end the refresh animation with the update time and scroll back
		// to the top.
		loadPage(1, pageSize, 2);
	}

	/**
	 * The handler is static and holds the activity weakly, so queued messages do not keep a
	 * finished activity in memory.
	 */
	static class SearchCommunitiesHandler extends Handler {
		SearchCommunitiesHandler(
                SearchCommunities activity) {
			activityRef = new WeakReference<>(
					activity);
		}

		WeakReference<SearchCommunities> activityRef;

		@SuppressWarnings("rawtypes")
		private void handlePageResult(Message msg, SearchCommunities activity) {
			try {
				activity.applyPageResult(msg.obj, msg.arg1);
				// For example, with a pageSize of 20: 0 records tags lv 4, 7 records tags it 3,
				// and 20 records tags it 1, which lets scrolling request another page.
				if (msg.what == 0) {
					activity.lv.setTag(4);
					activity.footerText
							.setText(R.string.prompt_no_more_information);
				} else if (msg.what < activity.pageSize) {
					activity.lv.setTag(3);
					activity.footerText.setText(R.string.loading_full);
				} else {
					activity.lv.setTag(1);
					activity.footerText
							.setText(R.string.loading_more_information);
				}

				activity.adapter.notifyDataSetChanged();
				activity.footerProgress.setVisibility(View.GONE);
				activity.loading = false;

				// Only flag 2 ends the pull-to-refresh state, with the last-update time, and jumps
				// back to the top.
				if (msg.arg1 == 2) {
					activity.lv
							.onRefreshComplete(activity
									.getString(R.string.last_update)
									+ StringUtils
									.formatDateTime(new Date()));
					activity.lv.setSelection(0);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@SuppressWarnings("rawtypes")
		private void handleUnbindResult(Message msg, SearchCommunities activity){
			NoDataResult result = (NoDataResult) msg.obj;

			if (!result.isSuccess()) {
				ToastUtils.showToast(activity, result.getMessage());

				activity.loadCommunityList();
			} else {

				ToastUtils.showToast(activity, result.getMessage());

				activity.loadCommunityRecord(AppConfig.currentCommunity.CommunityId);
			}
		}

		@SuppressWarnings("rawtypes")
		private void handleSettledResult(Message msg, SearchCommunities activity){
			SingleResult result = (SingleResult) msg.obj;

			if (!result.isSuccess()) {
				ToastUtils.showToast(activity, result.getMessage());
				UIHelper.openLoginGuide(activity);
			} else {
				activity.app.setSettledCommunity((SettledCommunity) result.getData());
				UIHelper.openMain(activity, activity.app);
				UIHelper.hideKeyboard(activity.app, activity.etSearchKey);
				activity.finish();
			}
		}

		@SuppressWarnings("rawtypes")
		private void handleDeleteResult(Message msg, SearchCommunities activity){
			NoDataResult result = (NoDataResult) msg.obj;

			if (!result.isSuccess())
				ToastUtils.showToast(activity, result.getMessage());
			else {
				ToastUtils.showToast(activity, activity.getString(R.string.format_prompt_delete_settled_community,
						AppConfig.currentCommunity.CommunityName));

				UIHelper.hideKeyboard(activity.app, activity.etSearchKey);
				activity.finish();
			}
		}

		@SuppressWarnings("rawtypes")
		private void handleSaveResult(Message msg, SearchCommunities activity, SettledCommunity community){
			NoDataResult result = (NoDataResult) msg.obj;

			if (!result.isSuccess()) {
				ToastUtils.showToast(activity, result.getMessage());
			} else {
				ToastUtils.showToast(activity, activity.getString(R.string.format_prompt_settle_community, community.CommunityName));

				activity.app.setSettledCommunity(community);
				UIHelper.openMain(activity, activity.app);
				UIHelper.hideKeyboard(activity.app, activity.etSearchKey);
				activity.finish();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			SearchCommunities activity = activityRef.get();
			// A null referent means the activity has been collected. Messages with arg2 -1 come
			// from failed requests and are dropped.
			if (activity != null && msg.arg2 != -1) {
				switch (msg.arg2) {
					case 0:
						handlePageResult(msg, activity);
						break;
					case 1:
						handleSaveResult(msg, activity, AppConfig.currentCommunity);
						break;
					case 2:
						handleUnbindResult(msg, activity);
						break;
					case 3:
						handleDeleteResult(msg, activity);
						break;
					case 4:
						handleSettledResult(msg, activity);
						break;
					default:
						break;
				}
			}
		}
	}

}
