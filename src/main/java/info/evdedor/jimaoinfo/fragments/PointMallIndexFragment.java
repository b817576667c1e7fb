/*
 * Shows a paged list that switches between point-mall products and exchange shops, with category
 * and delivery filters, a search keyword, pull-to-refresh and load-more at the footer. Every load
 * goes through loadData: fetchPage runs on a worker thread and posts a Message to a Handler on the
 * thread that called loadData. That handler merges rows into the shared items list via
 * handleResult, then updates the footer and the list's tag. onScrollStateChanged reads that tag to
 * decide whether another page may be fetched. showingProducts picks both the service call and the
 * adapter, and both adapters wrap the same items list.
 */
package info.evdedor.jimaoinfo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.SearchPage;
import info.evdedor.jimaoinfo.adapters.ExchangeShopListItemAdapter;
import info.evdedor.jimaoinfo.adapters.PointProductListItemAdapter;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.FilterPop;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView.OnRefreshListener;
import info.evdedor.sdk.models.DeliveryMethod;
import info.evdedor.sdk.models.ExchangeShop;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.ProductCategory;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment listens to its own list's scrolls, row clicks and pull-to-refresh.
 */
public class PointMallIndexFragment extends Fragment implements OnScrollListener, OnItemClickListener,
		OnRefreshListener {
	final static String TAG = PointMallIndexFragment.class.getSimpleName();

	/**
	 * These are assigned by ButterKnife.inject in onCreateView and must not be used before it
	 * runs.
	 */
	@InjectView(R.id.lv) PullToRefreshListView lv;
	@InjectView(R.id.ll_filters) LinearLayout llFilters;
	@InjectView(R.id.ctvCategory) CheckedTextView ctvCategory;
	@InjectView(R.id.ctvDelivery) CheckedTextView ctvDelivery;
	@InjectView(R.id.ibtnMenu) ImageButton ibtnMenu;
	@InjectView(R.id.tvTop) TextView tvTop;
	protected View footerView;
	protected TextView footerText;
	protected ProgressBar footerProgress;

	/**
	 * Filter values sent with product loads. Category 0 and delivery type null come from the "all"
	 * entries added at position 0 of each popup.
	 */
	protected long categoryId;
	protected FilterPop categoryFilterPop;
	protected Integer deliveryType;
	protected FilterPop deliveryFilterPop;
	/**
	 * Index of the last page shown. It is raised before a next-page load, lowered if that load
	 * fails, and overwritten from the server's pager on success.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;
	/**
	 * One list shared by both adapters, so whichever adapter is shown sees the same rows after
	 * handleResult.
	 */
	protected List<Object> items = new ArrayList<Object>();
	/**
	 * Set only for next-page loads, so a scroll cannot start a second page fetch while one is
	 * running. Reloads ignore it.
	 */
	protected boolean loading;
	protected BaseAdapter adapter;
	protected BaseAdapter productAdapter;
	protected BaseAdapter exchangeAdapter;
	PopupWindow menuPopup;
	/**
	 * Lets only the first onStart trigger a load, so coming back to this screen keeps the list and
	 * scroll position.
	 */
	private boolean firstLoad = true;

	String keyword = null;
	AppContext appContext;
	
	boolean showingProducts = true;

	// action: 1 first load, 2 refresh or filter change, 3 next page
	final void handleResult(Object obj, int action) {
		// A cast failure or a missing data list is printed and leaves items unchanged. pageIndex
		// may already have been updated from the pager by then.
		try {
			PageResult<?> pr=(PageResult<?>)obj;
			if(pr.getPager() != null)
				pageIndex = pr.getPager().PageIndex;
			switch (action) {
			case 1:
			case 2:
				// Actions 1 and 2 replace the rows and action 3 appends. For example, 10 shown
				// rows plus a next page of 4 gives 14, while a reload returning 4 gives 4.
				items.clear();
				items.addAll(pr.getDatas());
				break;
			case 3:
				items.addAll(pr.getDatas());
				break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires deliveryFilterPop to exist already; initDeliveryFilter creates it before calling
	 * this. On failure (what -1) nothing is added and the popup stays empty.
	 */
	private void loadDeliveryMethods() {
		final Handler handler = new Handler() {
			@SuppressWarnings({ "unchecked" })
			public void handleMessage(Message msg) {
				if (msg.what >= 0) {
					ListResult<DeliveryMethod> lr = (ListResult<DeliveryMethod>) msg.obj;
					if (lr.isSuccess()) {
						DeliveryMethod dm = new DeliveryMethod();
						// A null Type is the "all" choice. It is put at index 0 ahead of the
						// server's methods.
						dm.Type = null;
						dm.Name = "全部分类";
						deliveryFilterPop.addChildItem(dm, 0);
						deliveryFilterPop.addChildItems(lr.getDatas());
					}
				}
			}
		};
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					ListResult<DeliveryMethod> lr = appContext
							.getDeliveryMethods();
					msg.what = 1;
					msg.obj = lr;
				}
				catch (Exception e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Same pattern as loadDeliveryMethods, for categoryFilterPop, which must be created first.
	 */
	private void loadCategories() {
		final Handler handler = new Handler() {
			@SuppressWarnings({ "unchecked" })
			public void handleMessage(Message msg) {
				if (msg.what >= 0) {
					ListResult<ProductCategory> lr = (ListResult<ProductCategory>) msg.obj;
					if (lr.isSuccess()) {
						ProductCategory pc = new ProductCategory();
						// Id 0 is the "all" choice that categoryId is reset to when picked.
						pc.Id = 0;
						pc.Name = "全部分类";
						categoryFilterPop.addChildItem(pc, 0);
						categoryFilterPop.addChildItems(lr.getDatas());
					}
				}
			}
		};
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					ListResult<ProductCategory> lr = appContext
							.getProductCategories();
					msg.what = 1;
					msg.obj = lr;
				}
				catch (Exception e) {
					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 送货到家的方式
	 */
	protected void initDeliveryFilter() {
		// Picking a filter starts a fresh browse, so any earlier search keyword is dropped.
		keyword = null;
		deliveryFilterPop = new FilterPop(getActivity(), true);
		deliveryFilterPop.hideGroupItems();
		deliveryFilterPop.setOnDismiss(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Keeps the toggle in step with showDeliveryFilterPop, which checks it on open.
				ctvDelivery.setChecked(false);
			}
		});
		deliveryFilterPop.setOnChildItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Each popup row carries its DeliveryMethod as the view tag.
				DeliveryMethod value = (DeliveryMethod) view.getTag();
				ctvDelivery.setText(value.Name);
				deliveryType = value.Type;
				// Reloads page 1 as action 2, so the rows are replaced and the list jumps back to
				// the top.
				loadData(1, pageSize, 2);
				deliveryFilterPop.smoothScrollToChildPosition(position);
				deliveryFilterPop.dismiss();
			}
		});
		// The load is asynchronous, so the popup can first appear empty and fill in when the
		// server answers.
		loadDeliveryMethods();
	}

	// list tag: 1 more data, 3 all loaded, 4 empty
	protected void loadData(final int pageIndex, final int pageSize, final int action) {
		// Only next-page loads are guarded; reloads and the first load always proceed. For
		// example, while page 3 is fetching, a second scroll-end call returns here at once.
		if (loading && action == 3) return;
		if (action == 3) loading = true;

		Log.i(TAG, "loadData");

		// Created on the calling UI thread, so handleMessage runs there and may touch views.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// Clears the tap-to-clear listener left by an earlier empty result.
					footerText.setOnClickListener(null);
					if (msg.what == -1) {
						Log.i(TAG, "" + msg.what);
						// On error the tag goes back to 1 so the next scroll to the end retries.
						// For a failed next page, pageIndex is lowered to undo the raise done in
						// onScrollStateChanged, e.g. 2 to 3 and back to 2.
						lv.setTag(1);
						footerText.setText(R.string.load_error);
						footerProgress.setVisibility(View.GONE);
						if (msg.arg1 == 3) {
							loading = false;
							PointMallIndexFragment.this.pageIndex--;
						}
						if (msg.arg1 == 2) lv.onRefreshComplete(getString(R.string.pull_to_refresh_update)
								+ StringUtils.formatDateTime(new Date()));
					}
					else {
						// msg.what holds the row count (0 also for an unsuccessful page). With
						// pageSize 10: 0 rows give tag 4, 7 rows give tag 3 (all loaded), and 10
						// rows give tag 1 (more to load).
						handleResult(msg.obj, msg.arg1);
						if (msg.what == 0) {
							lv.setTag(4);
							footerText.setText("暂无数据，点击清空");
							footerText.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									keyword = null;
									loadData(1, pageSize, 2);
								}
							});
						}
						else if (msg.what < pageSize) {
							lv.setTag(3);
							footerText.setText(R.string.load_full);
						}
						else {
							lv.setTag(1);
							footerText.setText(R.string.load_more);
						}
						// Re-picked on every result because the menu may have switched modes since
						// the last load.
						adapter = showingProducts ? productAdapter : exchangeAdapter;
						adapter.notifyDataSetChanged();
						footerProgress.setVisibility(View.GONE);
						if (msg.arg1 == 3) loading = false;
						if (msg.arg1 == 2) {
							// Only reloads reset the adapter, so after a mode switch the list uses
							// the adapter that matches the row type.
							lv.setAdapter(adapter);
							lv.onRefreshComplete(getString(R.string.pull_to_refresh_update)
									+ StringUtils.formatDateTime(new Date()));
							lv.setSelection(0);
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				// True for reloads and next pages, false only for the first load. The value is
				// passed through to appContext unchanged.
				boolean forceRefresh = action == 2
						|| action == 3;
				fetchPage(msg, forceRefresh, pageIndex);
				// The action goes along in arg1 so the handler knows whether to replace rows,
				// append, or finish a refresh.
				msg.arg1 = action;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	protected void fetchPage(Message msg, boolean forceRefresh, int pageIndex) {
		try {
			// Position comes from static AppConfig values that other code sets; they may be null.
			Double longitude = AppConfig.longitude;
			Double latitude = AppConfig.latitude;
			Log.i(TAG, longitude + "/" + latitude);
			if (showingProducts) {
				PageResult<Product> page = appContext.loadPointProducts(categoryId,
						deliveryType, keyword, pageIndex, pageSize, latitude, longitude,
						forceRefresh);
				Log.i(TAG,page.getDatas().size()+"");
				msg.what = page.isSuccess() ? page.getDatas().size() : 0;
				msg.obj = page;
			}
			else {
				// Exchange shop loads take no category or delivery filter, which is why the filter
				// bar is hidden in that mode.
				PageResult<ExchangeShop> page = appContext.loadExchangeShops(keyword,
						pageIndex, pageSize, latitude, longitude, forceRefresh);
				msg.what = page.isSuccess() ? page.getDatas().size() : 0;
				msg.obj = page;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, e.toString());
			msg.what = -1;
			msg.obj = e;
		}
	}

	@OnClick(R.id.ibtnSearch)
	public void showProductList() {
		// Request code 1 is the one onActivityResult checks for a returned keyword.
		Intent intent = new Intent(getActivity(), SearchPage.class);
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.ctvDelivery)
	public void showDeliveryFilterPop() {
		// The toggle is flipped before showing; the popup's dismiss listener unchecks it again.
		ctvDelivery.setChecked(!ctvDelivery.isChecked());
		// Both popups are built on first use, which also starts their option loads.
		if (deliveryFilterPop != null) deliveryFilterPop.show(ctvDelivery);
		else {
			initDeliveryFilter();
			deliveryFilterPop.show(ctvDelivery);
		}
	}

	protected void initCategoryFilter() {
		keyword = null;
		categoryFilterPop = new FilterPop(getActivity(), true);
		categoryFilterPop.hideGroupItems();
		categoryFilterPop.setOnDismiss(new OnDismissListener() {
			@Override
			public void onDismiss() {
				ctvCategory.setChecked(false);
			}
		});
		categoryFilterPop.setOnChildItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				ProductCategory value = (ProductCategory) view.getTag();
				// Picking the "all" entry sets 0 here.
				categoryId = value.Id;
				ctvCategory.setText(value.Name);
				loadData(1, pageSize, 2);
				categoryFilterPop.smoothScrollToChildPosition(position);
				categoryFilterPop.dismiss();
			}
		});
		loadCategories();
	}

	@OnClick(R.id.ctvCategory)
	public void showCategoryFilterPop() {
		ctvCategory.setChecked(!ctvCategory.isChecked());
		if (categoryFilterPop != null) categoryFilterPop.show(ctvCategory);
		else {
			initCategoryFilter();
			categoryFilterPop.show(ctvCategory);
		}
	}

	@OnClick(R.id.ibtnMenu)
	public void showMenuPop() {
		// Opening the menu drops any search keyword, so either list choice reloads without it.
		keyword = null;
		// Built once on first tap and reused afterwards.
		if (menuPopup == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.v_point_mall_type,null);
			TextView tvProductList= (TextView) view.findViewById(R.id.tvProductList);
			TextView tvLocationList = (TextView) view.findViewById(R.id.tvLocationList);
			
			tvProductList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showingProducts = true;
					loadData(1, pageSize, 2);
					llFilters.setVisibility(View.VISIBLE);
					menuPopup.dismiss();
				}
			});
			tvLocationList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showingProducts = false;
					loadData(1, pageSize, 2);
					// The filter bar is hidden because shop loads ignore category and delivery.
					llFilters.setVisibility(View.GONE);
					menuPopup.dismiss();
				}
			});
			
			// Size is given in dp and turned into pixels for this screen.
			menuPopup = new PopupWindow(view, UIHelper.dpToPx(appContext, 135.0),
					UIHelper.dpToPx(appContext, 120.0));
			menuPopup.setFocusable(true);
			menuPopup.setOutsideTouchable(true);
			// A background is set together with outside-touchable so that taps outside the popup
			// dismiss it.
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
		}
		// Shown just below the menu button, shifted up by 5 dp.
		menuPopup.showAsDropDown(ibtnMenu, 0, -UIHelper.dpToPx(getActivity(), 5.0));
	}

	@OnClick(R.id.tvTop)
	public void makeStick() {
		lv.setSelection(0);
		// The button is hidden right away; onScrollStateChanged shows it again once the list is
		// scrolled far enough.
		tvTop.setVisibility(View.GONE);
	}

	@OnClick(R.id.btnExchangeRecords)
	public void showExchangeRecordList() {
		// 判断是否已登录
		if (AppContext.currentUser != null
				&& !StringUtils.isBlank(AppContext.currentUser.Mobile)) UIHelper
				.openUserOrderList(getActivity());
		else UIHelper.openLogin(getActivity(), false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();
		// Only a successful return from the search page counts; its keyword replaces the current
		// one and page 1 is reloaded.
		if (resultCode == activity.RESULT_OK && requestCode == 1) {
			keyword = data.getStringExtra("keyword");
			loadData(1, pageSize, 2);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i(TAG, AppConfig.longitude+"/"+AppConfig.latitude);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_point_mall_index, container,false);

		// Must run before lv, llFilters or the other injected fields are used below.
		ButterKnife.inject(this, view);

		// listview底部加载视图
		footerView = getActivity()
				.getLayoutInflater()
				.inflate(R.layout.list_footer, lv, false);
		footerText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);

		// 设置listview选项
		lv.addFooterView(footerView); // 添加底部视图 必须在setAdapter前
		// Scroll events come to this fragment, which forwards them to the list itself.
		lv.setOnScrollListener(this);
		lv.setOnRefreshListener(this);

		// 设置adapter
		productAdapter = new PointProductListItemAdapter(getActivity(), items);
		// Both adapters are built up front over the same items, so switching modes only swaps
		// which adapter the list holds.
		exchangeAdapter = new ExchangeShopListItemAdapter(getActivity(), items);
		adapter = productAdapter;
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			final long id) {
		// 点击头部或者底部栏无效
		if (position == 0 || id == 0 || view == footerView) return;
		
		// The tag's type shows which adapter built the row.
		if (view.getTag() instanceof Product) {
			Product item = (Product) view.getTag();
			UIHelper.openPointProductDetail(getActivity(), item, item.Id);
		}
		else {
			ExchangeShop item = (ExchangeShop) view.getTag();
			UIHelper.openShopProductList(getActivity(), item.Id);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume; both calls must use the same page name.
		MobclickAgent.onPageEnd("PointMallIndexFragment");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 as action 2, which keeps filters and keyword.
		loadData(1, pageSize, 2);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PointMallIndexFragment");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwarded so the pull-to-refresh list keeps its own header state up to date.
		lv.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		lv.onScrollStateChanged(view, scrollState); // 滚动到底部时自动加载更多数据
		// With no rows there is nothing to page past, so neither load-more nor the top button is
		// considered.
		if (!items.isEmpty()) {
			// 判断是否滚动到底部
			boolean scrollEnd = false;
			try {
				// The list is at its end when the footer is the last visible row. A lookup failure
				// counts as not at the end.
				if (view.getPositionForView(footerView) == view
						.getLastVisiblePosition()) scrollEnd = true;
			}
			catch (Exception e) {
				scrollEnd = false;
			}
			// 如果显示的元素位置大于一定数值，则显示回到顶部按钮
			tvTop.setVisibility(view.getFirstVisiblePosition() >= 8 ? View.VISIBLE
					: View.GONE);
			int lvDataState = StringUtils.toInt(lv.getTag());
			// Only tag 1 allows loading. Tags 3 (all loaded) and 4 (empty) stop further page
			// requests.
			if (scrollEnd && lvDataState == 1) {
				footerText.setText(R.string.load_ing);
				footerProgress.setVisibility(View.VISIBLE);
				// 当前pageIndex
				int curPageIndex = ++this.pageIndex;
				loadData(curPageIndex, pageSize, 3);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// appContext is set here, before any load or popup uses it.
		if (appContext == null)
			appContext = (AppContext) getActivity().getApplication();

		if(firstLoad){
			// The first load uses action 1, which replaces rows without resetting the adapter or
			// refresh header.
			loadData(1, pageSize, 1);
			firstLoad = false;
		}
		Log.i(TAG, "onStart");
	}
}
