/*
 * Lists the shops the user follows, using the paging members of BaseSideslipActivity (fetchPage,
 * onPageLoaded, datas, lv, footerView). onCreate attaches the adapter and fetches page 1 with
 * action 1, and each onResume fetches page 1 again with action 2, so a first start triggers both
 * fetches. A swipe-menu tap removes that favorite on a background thread, and on success page 1 is
 * reloaded. Tapping a row opens that shop's detail.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.MyShopsItemAdapter;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.FavShopListApi;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;

public class MyShops extends BaseSideslipActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * The handler is created on the calling main thread, so its toast and reload run there.
     */
    protected void removeFavorite(final long shopId, final int position) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    UIHelper.showToast(MyShops.this, R.string.concern_shop_failed);
                } else {
                    NoDataResult result = (NoDataResult) msg.obj;
                    UIHelper.showToast(MyShops.this, result.getMessage());
                    if (result.isSuccess()) {
                        // After a successful removal, page 1 is fetched again so the list drops
                        // the shop.
                        fetchPage(1, pageSize, 2);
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
                    msg.obj = app.favorite(shopId,true);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Fills msg: what is the number of items on success, 0 for a failed result, or -1 with the
     * exception in obj; action, pageSize and reload are passed straight to getMyFavShops.
     */
    @Override
    protected void onPageLoaded(Message msg, boolean reload, int action) {
        try {
            PageResult<FavShopListApi> result = app.getMyFavShops(action, pageSize, reload);
            msg.what = result.isSuccess() ? result.getDatas().size() : 0;
            msg.obj = result;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Returning true reports the menu click as handled.
        removeFavorite(((FavShopListApi) datas.get(position)).ShopId, position);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitleText("我关注的商家");
        lv.setOnItemClickListener(this);
        lv.setOnMenuItemClickListener(this);
        adapter = new MyShopsItemAdapter(this, datas);
        lv.setAdapter(adapter);
        fetchPage(1, pageSize, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 and the footer carry no shop, so list positions are shifted by one: position 3
        // reads datas.get(2).
        if (position == 0 || id == 0 || view == footerView) {
            return;
        }
        FavShopListApi f = (FavShopListApi) datas.get(position - 1);
        UIHelper.openShopDetail(this, f.ShopId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchPage(1, pageSize, 2);
    }
}
