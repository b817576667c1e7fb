/*
 * Shows a pager of category grids with a circle indicator above a list of shops. loadShops fills
 * the shop list by fetching the first ten results on a worker thread and handing the result back
 * through a Handler, so the list and its adapter are changed only on the thread that created the
 * Handler. Shops reload on start, on every resume, whenever the hidden state changes and when a
 * community is selected. The current category page is kept in AppConfig across pause and resume
 * and reset when the fragment is destroyed.
 */
package info.evdedor.jimaoinfo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.CategoryGridViewPagerAdapter;
import info.evdedor.jimaoinfo.adapters.ShopListItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ShopSummary;
import info.evdedor.sdk.results.PageResult;

import java.util.ArrayList;
import java.util.List;

public class SearchShopsIndexFragment extends BaseIndexFragment {

    @InjectView(R.id.indicator) CirclePageIndicator indicator;
    @InjectView(R.id.pager) ViewPager pager;
    @InjectView(R.id.lvShops) ListView lvShops;

    /**
     * The adapter and list are shared: loadShops refills this same list in place, so the adapter
     * built in onCreateView keeps seeing the current rows.
     */
    BaseAdapter shopAdapter;
    List<Object> shops = new ArrayList<Object>();

    @OnClick({R.id.tvLblCategories, R.id.tvLblFavorites})
    public void showShopList() {
        // Both labels open the full shop list with a 0 id and null as the last argument.
        UIHelper.openShopList(getActivity(), 0L, null);
    }

    private void loadShops(final boolean isFresh) {
        // Built on the calling thread, which for these lifecycle callers is the main thread, so
        // handleMessage runs there and may touch views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                try {
                    // A failure shows a message; a failed or empty result keeps the rows already
                    // shown.
                    if (msg.what == -1) {
                        UIHelper.showToast(getActivity(), R.string.msg_load_error);
                        return;
                    }
                    // Past the -1 check, msg.what is 0 and obj holds the PageResult set by the
                    // worker thread.
                    PageResult<ShopSummary> result = (PageResult<ShopSummary>) msg.obj;
                    // A successful non-empty result replaces all rows; clearing first keeps a
                    // reload from duplicating shops.
                    if (result.isSuccess() && result.getDatas() != null && result.getDatas().size() != 0) {
                        shops.clear();
                        shops.addAll(result.getDatas());
                        shopAdapter.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged so the height is measured from the new
                        // rows.
                        UIHelper.setListViewHeightToContent(lvShops);
                    } else if (!result.isSuccess()) {
                        UIHelper.showToast(getActivity(), result.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception here is printed, and the list keeps the rows it had.
                    e.printStackTrace();
                }
            }
        };
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Long communityId = null;
                    Double latitude = null;
                    Double longitude = null;
                    // communityId is sent even when it is 0; the coordinates are sent only when
                    // CommunityId is 0 and Latitude is non-zero, and otherwise both stay null.
                    if (AppContext.serviceCommunity != null)
                    {
                        communityId = AppContext.serviceCommunity.CommunityId;
                        // Without a community, search around the community's coordinates instead
                        if (AppContext.serviceCommunity.CommunityId == 0 && AppContext.serviceCommunity.Latitude != 0) {
                            latitude = AppContext.serviceCommunity.Latitude;
                            longitude = AppContext.serviceCommunity.Longitude;
                        }
                    }

                    // Requests page 1 with 10 shops; isFresh is passed through from the caller.
                    PageResult<ShopSummary> result = appContext.searchShops(1, 10, null, 0L, communityId, latitude, longitude, 0, isFresh);
                    msg.what = 0;
                    msg.obj = result;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                    msg.obj = e;
                }
                // Sent on both paths, so the handler always gets a reply: what 0 with the result,
                // or -1 with the exception.
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void loadFavorites() {

    }

    @Override
    protected void onCommunitySelected() {
        // Starts a fresh shop fetch before the base class handles the selection.
        loadShops(true);
        super.onCommunitySelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must not be null here; a missing key yields 0.0 for either coordinate.
        latitude = arguments.getDouble("latitude");
        longitude = arguments.getDouble("longitude");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_shops, container, false);
        ButterKnife.inject(this, view);

        shopAdapter = new ShopListItemAdapter(getActivity(), shops);
        lvShops.setAdapter(shopAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        // Reset so a later instance does not restore a stale category page.
        AppConfig.categoryPageIndex = -1;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, since hidden is not checked.
        loadFavorites();
        loadShops(true);
    }

    @Override
    public void onPause() {
        // Remember the category page so it can be restored on resume
        AppConfig.categoryPageIndex = pager.getCurrentItem();
        MobclickAgent.onPageEnd("SearchShopsIndexFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchShopsIndexFragment");
        if (AppConfig.categoryPageIndex != -1)
            pager.setCurrentItem(AppConfig.categoryPageIndex, true);
        loadFavorites();
        loadShops(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Wrapped so that a failure building the category pager still lets the shop list load
            // below.
            pager.setAdapter(new CategoryGridViewPagerAdapter(getFragmentManager()));
            indicator.setViewPager(pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onStart loads without forcing a refresh, and the onResume that follows loads again with
        // isFresh true.
        loadShops(false);
    }
}
