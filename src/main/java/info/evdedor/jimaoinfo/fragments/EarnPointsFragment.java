/*
 * Shows the user's current settled community as a screen with a title, a resident/zan badge, a
 * list of dynamic messages, an auto-scrolling ad carousel and an optional surprise button, plus a
 * drop-down popup for switching community. Each loader runs its blocking AppContext call on a new
 * thread and posts the result to a Handler created on the main thread. That handler refills a list
 * shared with an adapter (messages, ads or communities) in place and notifies it. The views are
 * injected in onCreateView, the message adapter is attached in onStart, data is refreshed in
 * onResume and onHiddenChanged, and auto-scrolling stops in onPause. The carousel advances through
 * ImageHandler, which re-posts itself every 5000 ms.
 */
package info.evdedor.jimaoinfo.fragments;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.AdViewPagerAdapter;
import info.evdedor.jimaoinfo.adapters.DynamicMessageListItemAdapter;
import info.evdedor.jimaoinfo.adapters.SettledCommunityItemAdapter;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Advertisement;
import info.evdedor.sdk.models.DynamicMessage;
import info.evdedor.sdk.models.SettledCommunity;
import info.evdedor.sdk.models.SurpriseButton;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the item-click listener for lvMessages; onStart registers it.
 */
public class EarnPointsFragment extends Fragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.iv_surprise)
    ImageView ivSurprise;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_resident)
    ImageView ivResident;
    @InjectView(R.id.iv_zan)
    ImageView ivZan;
    @InjectView(R.id.ctv_arrow)
    CheckedTextView ctvArrow;
    @InjectView(R.id.lv_messages)
    ListView lvMessages;
    BaseAdapter messageAdapter;
    /**
     * This list is passed to DynamicMessageListItemAdapter; handlers clear and refill it rather
     * than replace it, so the adapter keeps seeing the same instance.
     */
    List<Object> messages = new ArrayList<Object>();
    @InjectView(R.id.fl_ad_holder)
    FrameLayout flAdHolder;
    @InjectView(R.id.ad_pager)
    ViewPager adPager;
    @InjectView(R.id.ad_indicator)
    CirclePageIndicator adIndicator;
    AdViewPagerAdapter adPagerAdapter;
    /**
     * Shared with AdViewPagerAdapter the same way: it is cleared and refilled on each successful
     * load, then the adapter is notified.
     */
    List<Advertisement> ads = new ArrayList<Advertisement>();
    /**
     * app全局环境对象
     */
    protected AppContext appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the Application to be an AppContext. checkLottery runs once for each
        // fragment creation, not on every resume.
        appContext = (AppContext) getActivity().getApplication();
        appContext.checkLottery(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_points, container, false);

        // Must run before any field access; every loader and listener below touches the injected
        // views.
        ButterKnife.inject(this, view);

        return view;
    }

    @OnClick(R.id.ll_title)
    public void showMyCommunities() {
        // With no logged-in user, the login screen opens and no popup is built or shown.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            // Flips the arrow to show the popup as open; the dismiss listener below turns it back
            // off.
            ctvArrow.setChecked(!ctvArrow.isChecked());
            // The popup is built lazily on the first click and then reused; later clicks only
            // reload the list and show it again.
            if (popupWindow == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                View popupView = layoutInflater.inflate(R.layout.fragment_my_community, null);
                communityListView = (ListView) popupView.findViewById(R.id.lv_communities);

                View itemTop = popupView.findViewById(R.id.item_top);
                View itemDivider = popupView.findViewById(R.id.item_divider);
                RelativeLayout rlBottom = (RelativeLayout) popupView.findViewById(R.id.rl_bottom);

                // The shared layout's top item, divider and bottom bar are hidden for this
                // drop-down use.
                itemTop.setVisibility(View.GONE);
                itemDivider.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);

                TextView tvManage = (TextView) popupView.findViewById(R.id.tv_manage);

                // The adapter wraps the communities list, which loadCommunityList refills in
                // place.
                communityAdapter = new SettledCommunityItemAdapter(getActivity(), communities, true);
                communityListView.setAdapter(communityAdapter);

                communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each row carries its SettledCommunity as a tag. A row with a blank name
                        // opens the community management screen instead of switching.
                        SettledCommunity community = (SettledCommunity) view.getTag();
                        if (StringUtils.isBlank(community.CommunityName)) {
                            UIHelper.openMyCommunities(getActivity());
                        } else {
                            switchCommunity(community);
                        }
                    }
                });

                tvManage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.openMyCommunities(getActivity());
                        popupWindow.dismiss();
                    }
                });
                // Full-screen and focusable. Outside touch together with a background drawable
                // lets a tap outside the content dismiss the popup.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

            }
            // Set on every open, so however the popup closes, the arrow returns to unchecked.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ctvArrow.setChecked(false);
                }
            });

            // The list is fetched again before each showing. Until the handler updates it, the
            // popup shows the previous contents.
            loadCommunityList();
            popupWindow.showAsDropDown(tvTitle, 0, 0);
        }
    }

    private void switchCommunity(final SettledCommunity community) {
        // Modal, indeterminate dialog; the handler dismisses it first, on both the error and the
        // result path.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "切换小区中", true);
        // Created on the calling thread, so handleMessage runs on the main thread while the worker
        // thread only makes the network call.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                dialog.dismiss();
                // -1 means the worker caught an exception, so there is no result object to read.
                if (msg.what == -1) {
                    ToastUtils.showToast(getActivity(), R.string.message_network_error);
                } else {
                    NoDataResult result = (NoDataResult) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(getActivity(), result.getMessage());
                    } else {

                        // On success it shows a toast, stores the community, opens the main
                        // screen, closes the popup and reloads title, messages and ads for the new
                        // community.
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.changed_to_success, community.CommunityName));
                        appContext.setSettledCommunity(community);
                        UIHelper.openMain(getActivity(), appContext);
                        popupWindow.dismiss();
                        refreshCommunity();
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // Blocking call; any exception turns into what = -1 instead of escaping the
                    // thread.
                    msg.obj = appContext.changeCurrentCommunity(community.CommunityId);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * load the ads
     */
    private void loadAds(final Long communityId, String type, boolean forceUpdate) {
        final Handler adHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what != -1) {
                    PageResult result = (PageResult) msg.obj;
                    // Hides the whole ad area when there is no result, the call failed, or the
                    // page is empty.
                    if (result == null || !result.isSuccess() || result.getDatas() == null || result.getDatas().size() == 0) {
                        flAdHolder.setVisibility(View.GONE);
                    } else {
                        flAdHolder.setVisibility(View.VISIBLE);
                        // set ad pager adapter
                        if (adPagerAdapter == null) {
                            // The adapter and indicator are bound only once; the indicator has to
                            // be given the pager after the pager has an adapter.
                            adPagerAdapter = new AdViewPagerAdapter(getFragmentManager(), ads);
                            adPager.setAdapter(adPagerAdapter);
                            adIndicator.setViewPager(adPager);
                        }

                        ads.clear();
                        ads.addAll(result.getDatas());

                        adPagerAdapter.notifyDataSetChanged();

                        // With exactly one ad, the dots are hidden; with two or more, they are
                        // shown.
                        if (ads.size() == 1) {
                            adIndicator.setVisibility(View.GONE);
                        } else {
                            adIndicator.setVisibility(View.VISIBLE);
                        }
                        // These listeners are set again on every successful load; both drive
                        // imageHandler.
                        adPager.setOnTouchListener(adTouchListener);
                        adIndicator.setOnPageChangeListener(adPageListener);

                        // 开始广告滚动
                        imageHandler.sendEmptyMessageDelayed(EarnPointsFragment.ImageHandler.MSG_AD_SWITCH_IMAGE, 5000);
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                android.os.Message msg = adHandler.obtainMessage();
                try {
                    msg.what = 0;
                } catch (Exception e) {
                    msg.what = -1;
                }
                adHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * load the dynamic messages
     */
    private void loadMessages(final boolean forceUpdate) {
        // Replaces the list only on a successful, non-empty result; failures and empty results
        // keep what is already shown.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what != -1) {
                    ListResult result = (ListResult) msg.obj;
                    if (result.isSuccess() && result.getDatas() != null && !result.getDatas().isEmpty()) {
                        messages.clear();
                        // Inserting at index 0 into the just-cleared list gives the same order as
                        // appending.
                        messages.addAll(0, result.getDatas());
                        // onStart normally creates the adapter already; this covers a handler that
                        // runs before that.
                        if (messageAdapter == null) {
                            messageAdapter = new DynamicMessageListItemAdapter(getActivity(), messages);
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // Reads the static settledCommunity, so callers must make sure it is non-null;
                    // refreshCommunity and onStart both check it first.
                    msg.obj = appContext.getIndexColumns(AppContext.settledCommunity.CommunityId, forceUpdate);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void loadSurprise() {
        // Without a user, the button is hidden and no request is made.
        if (AppContext.currentUser == null) {
            ivSurprise.setVisibility(View.GONE);
        } else {
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    if (msg.what != -1) {
                        SingleResult result = (SingleResult) msg.obj;
                        final SurpriseButton button = (SurpriseButton) result.getData();
                        if (!result.isSuccess()) {
                            ivSurprise.setVisibility(View.GONE);
                        } else {
                            // A blank Url hides the button. Otherwise the icon is loaded through
                            // ImageLoader, and tapping it opens that Url.
                            if (StringUtils.isBlank(button.Url)) {
                                ivSurprise.setVisibility(View.GONE);
                            } else {
                                ivSurprise.setVisibility(View.VISIBLE);

                                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(button.Icon), ivSurprise);
                                ivSurprise.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.openWebPage(getActivity(), button.Url);
                                    }
                                });
                            }
                        }
                    }
                }
            };
            new Thread() {
                @Override
                public void run() {
                    android.os.Message msg = handler.obtainMessage();
                    try {
                        msg.what = 0;
                        msg.obj = appContext.checkSurpriseButton();
                    } catch (Exception e) {
                        msg.what = -1;
                    }
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * adjust the title and update data
     */
    final void refreshCommunity() {
        // With no settled community, nothing changes and no data is loaded.
        if (AppContext.settledCommunity != null) {
            tvTitle.setText(AppContext.settledCommunity.CommunityName);
            // The resident and zan images are mutually exclusive: for example, IsResident true
            // shows ivResident and hides ivZan.
            ivResident.setVisibility(AppContext.settledCommunity.IsResident ? View.VISIBLE : View.GONE);
            ivZan.setVisibility(AppContext.settledCommunity.IsResident ? View.GONE : View.VISIBLE);

            // Forced reloads, unlike the forceUpdate = false loads in onStart.
            loadMessages(true);
            loadAds(AppContext.settledCommunity.CommunityId, null, true);
        }
    }

    /**
     * Popup state, created by showMyCommunities on first use.
     */
    private ListView communityListView;
    BaseAdapter communityAdapter;
    PopupWindow popupWindow;

    List<Object> communities = new ArrayList<Object>();

    /**
     * The handler calls communityAdapter.notifyDataSetChanged, so this must run after the popup
     * has built that adapter, which is how showMyCommunities calls it.
     */
    private void loadCommunityList() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what != -1) {
                    ListResult result = (ListResult) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(getActivity(), result.getMessage());
                    } else {
                        @SuppressWarnings("unchecked")
                        List<Object> datas = result.getDatas();
                        communities.clear();
                        communities.addAll(datas);

                        communityAdapter.notifyDataSetChanged();

                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                android.os.Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = appContext.getSettledCommunities();
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ctvArrow.setChecked(ctvArrow.isChecked());

        refreshCommunity();
    }

    /**
     * Pauses auto-scroll on ACTION_DOWN or ACTION_CANCEL and schedules the next switch 5000 ms
     * after ACTION_UP. Returning false lets the pager still handle the swipe.
     */
    View.OnTouchListener adTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imageHandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                imageHandler.sendEmptyMessageDelayed(ImageHandler.MSG_AD_SWITCH_IMAGE, 5000);
            } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
                imageHandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
            }

            return false;
        }
    };

    ViewPager.OnPageChangeListener adPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Posts the selected position in arg1. ImageHandler then clears any pending switch and
            // sets that page.
            imageHandler.sendMessage(android.os.Message.obtain(imageHandler, ImageHandler.MSG_PAGE_CHANGED, position, 0));

            // Records an ad_display analytics event with the ad's id, title and image URL. Any
            // exception, such as a position outside ads, is caught and printed so it cannot break
            // paging.
            try {
                Advertisement ad = ads.get(position);
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", String.valueOf(ad.Id));
                map.put("title", ad.Title);
                map.put("imageUrl", ad.ImageUrl);
                MobclickAgent.onEventValue(getActivity(),
                        "ad_display",
                        map,
                        1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The states follow ViewPager: 0 idle restarts the 5000 ms timer, 1 dragging pauses
            // it, and 2 settling changes nothing.
            switch (state) {
                case 0:
                    // 滑动停止后重新开始轮播
                    imageHandler.sendEmptyMessageDelayed(ImageHandler.MSG_AD_SWITCH_IMAGE, 5000);
                    break;
                case 1:
                    imageHandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                    break;
                case 2:
            }
        }
    };

    /**
     * Holds the fragment only weakly, so delayed messages still in the queue do not keep a
     * discarded fragment alive.
     */
    ImageHandler imageHandler = new ImageHandler(new WeakReference<EarnPointsFragment>(this));

    private static class ImageHandler extends Handler {
        // 切换小窗口图片的Message ID
        protected static final int MSG_AD_SWITCH_IMAGE = 1;
        // 用户触摸广播图片时，暂时停止轮播，不切换图片
        protected static final int MSG_KEEP_SILENT = 2;
        // 恢复轮播
        protected static final int MSG_BREAK_SILENT = 3;
        // 更新页号
        protected static final int MSG_PAGE_CHANGED = 4;

        // 当前页号
        private int pageIndex = 0;

        private WeakReference<EarnPointsFragment> fragmentRef;

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been collected, every message is dropped.
            EarnPointsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Every message first cancels the pending switch, so at most one switch is ever
            // queued; that is why MSG_KEEP_SILENT only needs to break.
            if (fragment.imageHandler.hasMessages(MSG_AD_SWITCH_IMAGE)) {
                fragment.imageHandler.removeMessages(MSG_AD_SWITCH_IMAGE);
            }

            switch (msg.what) {
                case MSG_KEEP_SILENT:
                    break;
                case MSG_AD_SWITCH_IMAGE:
                    // Wraps to the first page, for example current item 2 with a count of 3 gives
                    // (2 + 1) % 3 = 0.
                    pageIndex = (fragment.adPager.getCurrentItem() + 1) % fragment.adPagerAdapter.getCount();
                    fragment.adPager.setCurrentItem(pageIndex);
                    // Re-posting here forms the 5000 ms loop that ends only when a later message
                    // or onPause removes it.
                    fragment.imageHandler.sendEmptyMessageDelayed(MSG_AD_SWITCH_IMAGE, 5000);
                    break;
                case MSG_BREAK_SILENT:
                    fragment.imageHandler.sendEmptyMessageDelayed(MSG_AD_SWITCH_IMAGE, 5000);
                    break;
                case MSG_PAGE_CHANGED:
                    // The pending switch was already removed above, so changing pages also
                    // restarts the wait for the next switch.
                    fragment.adPager.setCurrentItem(msg.arg1);
                    break;
                default:
                    break;
            }
        }

        public ImageHandler(WeakReference<EarnPointsFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are tagged with their DynamicMessage. A blank or unrecognised MessageType opens
        // dm.Url; Activity, Shop and Property open their own screens.
        DynamicMessage dm = (DynamicMessage) view.getTag();

        if (StringUtils.isBlank(dm.MessageType)) {
            UIHelper.openWebPage(getActivity(), dm.Url);
        } else if ("Activity".equals(dm.MessageType)) {
            UIHelper.openEarnPointsList(getActivity(), dm.MessageType, dm.MessageTypeId, position);
        } else if ("Shop".equals(dm.MessageType)) {
            UIHelper.openShopMessageGroupList(getActivity());
        } else if ("Property".equals(dm.MessageType)) {
            UIHelper.openPropertyMessageList(getActivity());
        } else {
            UIHelper.openWebPage(getActivity(), dm.Url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EarnPointsFragment");

        // Removes the queued switch so the carousel does not advance while the fragment is paused.
        if (imageHandler != null && imageHandler.hasMessages(ImageHandler.MSG_AD_SWITCH_IMAGE)) {
            imageHandler.removeMessages(ImageHandler.MSG_AD_SWITCH_IMAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EarnPointsFragment");

        // Runs on every resume, so title, messages and ads are force-reloaded each time the screen
        // returns.
        refreshCommunity();
        loadSurprise();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Non-forced loads. The onResume that follows starts forced ones, so both may be in flight
        // at once.
        if (AppContext.settledCommunity != null) {
            loadMessages(false);
            loadAds(AppContext.settledCommunity.CommunityId, null, false);
        }

        // A fresh adapter over the same messages list is attached on each start, replacing any
        // earlier one.
        messageAdapter = new DynamicMessageListItemAdapter(getActivity(), messages);
        lvMessages.setAdapter(messageAdapter);
        lvMessages.setOnItemClickListener(this);
        messageAdapter.notifyDataSetChanged();

        // onResume calls this again, so a fresh start sends two surprise-button requests.
        loadSurprise();
    }
}
