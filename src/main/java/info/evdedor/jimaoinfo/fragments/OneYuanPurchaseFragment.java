/*
 * Drives a purchase home screen with three parts: an auto-rotating advertisement pager, a paged
 * product grid and a banner showing the latest winning user. Network calls run on plain worker
 * threads or a Timer thread, and their results come back through Handlers that update views on the
 * thread that created them. ImageHandler owns the ad rotation: message 1 advances one page and
 * re-posts itself every 5000 ms, while touch and page-change events pause or restart it. A
 * TimerTask polls the winning user every 5000 ms while the fragment is shown. Products load in
 * pages of 10 on resume, on pull-to-refresh and when scrolling near the grid's end.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.AdViewPagerAdapter;
import info.evdedor.jimaoinfo.adapters.HomePageGridViewAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Advertisement;
import info.evdedor.sdk.models.LuckyUserModel;
import info.evdedor.sdk.models.PurchaseProductModel;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一元购页面
 */
public class OneYuanPurchaseFragment extends Fragment implements View.OnClickListener {

    static final String TAG = OneYuanPurchaseFragment.class.getSimpleName();
    AppContext appContext;
    private TimerTask scheduledTask;
    /**
     * Daemon timer shared by every TimerTask that startTimer schedules; tasks are cancelled and
     * replaced, but the timer itself is kept.
     */
    private Timer timer = new Timer(true);
    @InjectView(R.id.ad_holder)
    FrameLayout adHolder;
    @InjectView(R.id.ad_pager)
    ViewPager adPager;
    CirclePageIndicator pageIndicator;
    AdViewPagerAdapter adPagerAdapter;
    ScrollView scrollView;
    GridView gridView;
    BaseAdapter gridAdapter;
    @InjectView(R.id.ll_lucky_user)
    LinearLayout llLuckyUser;
    PurchaseProductModel luckyProduct;
    @InjectView(R.id.more_item)
    ImageView moreItem;
    @InjectView(R.id.swipeview)
    SwipeRefreshLayout swipeView;
    @InjectView(R.id.tv_lucky_user)
    TextView tvLuckyUser;
    @InjectView(R.id.tv_productName)
    TextView tvProductName;

    /**
     * Backing list shared with the pager adapter, so it is changed in place rather than replaced.
     */
    List<Advertisement> advertisements = new ArrayList<>();
    /**
     * Backing list handed to the grid adapter; loadPage appends to it and clears it for page 1.
     */
    List<PurchaseProductModel> products = new ArrayList<>();
    /**
     * Next page to request when the user scrolls past the end of the grid.
     */
    int currentPage = 1;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is idle and schedules the next auto-advance after 5000 ms. State 1 is
            // dragging, and sending message 2 pauses rotation because ImageHandler removes any
            // pending message 1 whenever it handles a message.
            switch (state) {
                case 0:
                    imageHandler.sendEmptyMessageDelayed(1, 5000);
                    break;
                case 1:
                    imageHandler.sendEmptyMessage(2);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Routes the selection through ImageHandler, which also cancels any queued advance, so
            // a manual swipe is not followed by an immediate extra step.
            imageHandler.sendMessage(Message.obtain(imageHandler, 4, position, 0));
            // Reports the shown ad as an analytics event; any exception, such as a position
            // outside the list, is printed and ignored so paging goes on.
            try {
                Advertisement advertisement = advertisements.get(position);
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(advertisement.Id));
                params.put("title", advertisement.Title);
                params.put("imageUrl", advertisement.ImageUrl);
                MobclickAgent.onEventValue(getActivity(), "ad_display", params, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Static and holding only a WeakReference, so queued delayed messages do not keep the fragment
     * reachable; once the fragment is collected, messages are dropped.
     */
    private static class ImageHandler extends Handler {
        /**
         * Last index the auto-advance moved to.
         */
        private int currentPosition = 0;
        private WeakReference<OneYuanPurchaseFragment> fragmentRef;

        public ImageHandler(WeakReference<OneYuanPurchaseFragment> wk) {
            fragmentRef = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OneYuanPurchaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Every incoming message first cancels the queued advance, so message 2, which has
                // no case below, acts purely as a pause.
                if (fragment.imageHandler.hasMessages(1))
                    fragment.imageHandler.removeMessages(1);
                switch (msg.what) {
                    case 1:
                        // Advances one page and wraps at the end: with 3 ads on item 2, (2 + 1) %
                        // 3 = 0 returns to the first ad. It then re-posts itself to keep rotating.
                        currentPosition = (fragment.adPager.getCurrentItem() + 1) % fragment.adPagerAdapter.getCount();
                        fragment.adPager.setCurrentItem(currentPosition);
                        fragment.imageHandler.sendEmptyMessageDelayed(1, 5000);
                        break;
                    case 3:
                        fragment.imageHandler.sendEmptyMessageDelayed(1, 5000);
                        break;
                    // arg1 carries the page index chosen in onPageSelected.
                    case 4:
                        fragment.adPager.setCurrentItem(msg.arg1);
                        break;
                }
            }
        }
    }

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    ImageHandler imageHandler = new ImageHandler(new WeakReference<>(this));

    /**
     * Pauses rotation while a finger is down or when the gesture is cancelled, and schedules the
     * next advance 5000 ms after release.
     */
    View.OnTouchListener adTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imageHandler.sendEmptyMessage(2);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                imageHandler.sendEmptyMessageDelayed(1, 5000);
            } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                imageHandler.sendEmptyMessage(2);
            }
            // Returning false leaves the event to the pager, so swiping still works.
            return false;
        }
    };

    /**
     * Receives the polling result from the timer thread; what -1 means the request threw, and the
     * banner is then left as it is.
     */
    Handler luckyUserHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != -1) {
                SingleResult<LuckyUserModel> result = (SingleResult<LuckyUserModel>) msg.obj;
                Log.i(TAG, String.valueOf(result.isSuccess()) + "/" + result.getMessage());
                // A failed request hides the banner. A success with data fills and shows it, and a
                // success without data hides it.
                if (!result.isSuccess()) {
                    if (llLuckyUser.getVisibility() == View.VISIBLE)
                        llLuckyUser.setVisibility(View.GONE);
                } else if (result.isSuccess() && result.getData() != null) {
                    String _name = result.getData().NickName;
                    // Names longer than 5 characters are cut and marked, so "ABCDEFG" becomes
                    // "ABCDE...".
                    String nickname = _name.length() > 5 ? _name.substring(0, 5) + "..." : _name;
                    tvLuckyUser.setText(getString(R.string.lucky_user, nickname));
                    tvProductName.setText(getString(R.string.product_name,
                            result.getData().ProductName));
                    // Only the period id is filled in, and luckyUserDetail opens the detail screen
                    // with this partial model.
                    luckyProduct = new PurchaseProductModel();
                    luckyProduct.Id = result.getData().PeriodId;

                    if (llLuckyUser.getVisibility() == View.GONE)
                        llLuckyUser.setVisibility(View.VISIBLE);
                } else {
                    if (llLuckyUser.getVisibility() == View.VISIBLE)
                        llLuckyUser.setVisibility(View.GONE);
                }
            }
        }
    };

    public OneYuanPurchaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the hosting activity's Application to be an AppContext, or the cast fails.
        appContext = (AppContext) getActivity().getApplication();
        appContext.checkLottery(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_purchase, container, false);
        // Fills the @InjectView fields, so they can be used only after this call.
        ButterKnife.inject(this, rootView);

        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.circle_indicator);
        gridAdapter = new HomePageGridViewAdapter(getActivity(), products);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(gridAdapter);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        // On finger release, loads the next page once the scroll offset passes the grid height
        // minus the visible height. With a 2000 px grid in an 800 px view, scrollY 1250 exceeds
        // 1200 and triggers a load. Returning false keeps normal scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int scrollY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollY = scrollView.getScrollY();
                    if (scrollY > gridView.getHeight() - scrollView.getHeight()) {
                        loadPage(currentPage);
                    }
                }
                return false;
            }
        });

        moreItem.setOnClickListener(this);

        initSwipeView();
        // Starts winning-user polling as soon as the view exists.
        startTimer();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the polling task; the Timer itself is not cancelled.
        scheduledTask.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops polling and showing restarts it, so the banner is refreshed only while the
        // fragment is visible.
        if (hidden)
            scheduledTask.cancel();
        else
            startTimer();
    }

    /**
     * currentPage is set to the requested page and then incremented before the worker returns, so
     * repeated triggers request successive pages. After loadPage(1), the next scroll load asks for
     * page 2.
     */
    final void loadPage(final int page) {

        currentPage = page;
        // Created on the calling thread, so results are applied on that thread's looper; a -1
        // message or an unsuccessful result leaves the grid unchanged.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != -1) {
                    PageResult<PurchaseProductModel> result = (PageResult<PurchaseProductModel>) msg.obj;
                    if (result.isSuccess()) {
                        try {
                            List<PurchaseProductModel> _newProducts = result.getDatas();
                            // Page 1 replaces the list so a refresh does not duplicate items, and
                            // the clear happens only once a successful result arrives.
                            if (page == 1) {
                                products.clear();
                            }
                            if (!_newProducts.isEmpty()) {
                                // Items are appended and the adapter is notified only when the
                                // page has content.
                                products.addAll(_newProducts);
                                gridAdapter.notifyDataSetChanged();
                                try {
                                    // Scroll failures are printed and ignored, and any other
                                    // exception while applying the page is swallowed by the outer
                                    // catch.
                                    gridView.smoothScrollByOffset(_newProducts.size());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // Requests the given page with 10 items per page; any exception is reported as
                    // what -1.
                    msg.obj = appContext.getProductPageList(0, page, 10, false);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
        ++currentPage;
    }

    /**
     * Fetches up to 10 ads for a category on a worker thread, shows the ad area only when at least
     * one arrives and hides it otherwise.
     */
    private void loadAdvertisements(final String category, final boolean isRefresh) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != -1) {
                    PageResult<Advertisement> result = (PageResult<Advertisement>) msg.obj;
                    Log.i(TAG, String.valueOf(result.isSuccess()) + String.valueOf(result.getDatas().size()));
                    if (result.isSuccess() && result.getDatas() != null && result.getDatas().size() != 0) {
                        adHolder.setVisibility(View.VISIBLE);
                        // The adapter and the indicator binding are created once and then reused,
                        // since the adapter reads the shared advertisements list.
                        if (adPagerAdapter == null) {
                            adPagerAdapter = new AdViewPagerAdapter(getFragmentManager(),
                                    advertisements);
                            adPager.setAdapter(adPagerAdapter);
                            pageIndicator.setViewPager(adPager);
                        }
                        advertisements.clear();
                        advertisements.addAll(result.getDatas());
                        adPagerAdapter.notifyDataSetChanged();
                        // A single ad needs no page dots.
                        if (advertisements.size() == 1)
                            pageIndicator.setVisibility(View.GONE);
                        else
                            pageIndicator.setVisibility(View.VISIBLE);

                        // shouldShow becomes true if any ad has an empty image URL, and in that
                        // case rotation and its listeners are set up only for a logged-in user.
                        boolean shouldShow = false;
                        for (Advertisement a : result.getDatas()) {
                            if (a.ImageUrl.isEmpty()) {
                                shouldShow = true;
                            }
                        }
                        boolean loginedUser = AppContext.currentUser != null ? true : false;
                        if (loginedUser || !shouldShow) {

                            adPager.setOnTouchListener(adTouchListener);
                            // The change listener is set on the indicator, which is bound to the
                            // pager, so page changes still reach it.
                            pageIndicator.setOnPageChangeListener(pageChangeListener);
                            // Starts rotation. Each later load posts another message 1, but
                            // ImageHandler removes queued ones, so after one runs only a single
                            // advance is pending.
                            imageHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                    } else {
                        adHolder.setVisibility(View.GONE);
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // isRefresh is handed to the data layer as given; failures are logged and sent
                    // as what -1.
                    msg.obj = appContext.loadAdvertisements(category, 1, 10, isRefresh);
                } catch (Exception e) {
                    Log.i(TAG, e.toString());
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void initSwipeView() {
        swipeView.setColorSchemeResources(R.color.swipe_refresh1,
                R.color.swipe_refresh2,
                R.color.swipe_refresh3);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
                // The spinner is cleared right away because reloadPage only starts the worker and
                // returns.
                swipeView.setRefreshing(false);
            }
        });
    }

    /**
     * Cancelling any earlier task first keeps a single polling task alive, so repeated show events
     * do not stack requests.
     */
    private void startTimer() {
        if (scheduledTask != null)
            scheduledTask.cancel();
        scheduledTask = new TimerTask() {
            @Override
            public void run() {

                //发送查询最近一个中奖用户信息请求 每5秒一次
                Message msg = luckyUserHandler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = appContext.getLuckyUser();
                    Log.i(TAG, "onRun");
                } catch (Exception e) {
                    msg.what = -1;
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }
                luckyUserHandler.sendMessage(msg);

            }
        };
        // Runs immediately and then every 5000 ms on the timer's thread, posting each result, or a
        // what -1 failure, to luckyUserHandler.
        timer.schedule(scheduledTask, 0, 5000);
    }

    final void reloadPage() {
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Every resume refetches page 1, which replaces the grid contents.
        reloadPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ads of category "4" are requested with isRefresh true on each start.
        loadAdvertisements("4", true);
    }


    @OnClick(R.id.ll_lucky_user)
    public void luckyUserDetail() {
        // luckyProduct stays null until the first successful poll has filled the banner.
        UIHelper.openOneYuanPurchaseDetail(getActivity(), luckyProduct);
    }

    @OnClick(R.id.earn)
    public void earnPoint() {
        // Without a logged-in user, the login screen opens and this activity closes; recharge
        // follows the same rule.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(getActivity(), true);
            getActivity().finish();
        } else
            UIHelper.openEarnPointsList(getActivity(), null, null, 0);
    }

    @OnClick(R.id.show)
    public void showBill() {
        // Opens the dynamics page with the userid parameter left empty.
        UIHelper.openWebPage(getActivity(),
                AppConfig.BASE_URL + "/yiyuangou/Dynamics?userid=");
    }

    @OnClick(R.id.category_show)
    public void showCategory() {
        UIHelper.openCategories(getActivity());
    }

    @OnClick(R.id.recharge_entry)
    public void recharge() {
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(getActivity(), true);
            getActivity().finish();
        } else
            UIHelper.openRecharge(getActivity());

    }

    /**
     * Handles clicks registered through setOnClickListener(this), and only the ivMoreItem id is
     * acted on.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMoreItem:
                UIHelper.openCategories(getActivity());
                break;
        }
    }

}
