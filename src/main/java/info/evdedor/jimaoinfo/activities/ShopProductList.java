/*
 * Shows the products one shop offers, for the shop named by the shopId intent extra, under a
 * header describing that shop. onCreate hides the search bar, wires the adapter and item clicks,
 * and starts loadPage for page 1. It then fetches the shop on a worker thread, and the result
 * comes back through a Handler on the main thread so showShop can fill the header. fetchData
 * overrides the base list activity's data hook and loads product pages for the same shopId.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.adapters.ShopProductListItemAdapter;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

public class ShopProductList extends ShopProductListLayout
        implements AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_ShopInfo)
    LinearLayout llShopInfo;
    @InjectView(R.id.rl_ShopName)
    RelativeLayout rlShopName;
    @InjectView(R.id.tv_ShopName)
    TextView tvShopName;
    @InjectView(R.id.iv_ding)
    ImageView ivDing;
    @InjectView(R.id.iv_hui)
    ImageView ivHui;
    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.tv_Address)
    TextView tvAddress;
    @InjectView(R.id.ib_phone)
    ImageButton ibMobile;

    /**
     * Zero means the intent carried no shop id; onCreate then hides the shop header instead of
     * loading the shop.
     */
    long shopId;
    /**
     * Starts as an empty Shop and is replaced by the loaded one only when the request succeeds.
     */
    Shop shop = new Shop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitleText("可兑商品");
        shopId = getIntent().getLongExtra("shopId", 0);
        llSearchbar.setVisibility(View.GONE);
        adapter = new ShopProductListItemAdapter(this, items);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // The first page is requested before the shopId check, so it is requested even when shopId
        // is 0.
        loadPage(1, pageSize, 1);
        if (shopId == 0) {
            ToastUtils.showToast(app, R.string.load_shop_fail);
            llShopInfo.setVisibility(View.GONE);
        } else {
            loadShop(shopId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips position 0, a zero row id and the footer row, so only product rows open the detail
        // screen.
        if (position == 0 || id == 0 || view == footerView)
            return;
        // The product comes from the clicked row view's tag, not from items by position.
        Product product = (Product) view.getTag();
        UIHelper.openPointProductDetail(this, product, id);
    }

    private void loadShop(final long shopId) {
        // Created on the thread that calls loadShop, which is the main thread when called from
        // onCreate, so handleMessage can update views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A what of -1 means getShop threw. Otherwise obj holds the SingleResult, and its
                // own success flag decides between a toast of its message and showing the shop.
                if (msg.what == -1) {
                    ToastUtils.showToast(app, R.string.load_shop_fail);
                } else {
                    SingleResult result = (SingleResult) msg.obj;
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(app, result.getMessage());
                    } else {
                        shop = (Shop) result.getData();
                        showShop(shop);
                    }
                }
            }
        };
        (new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    msg.obj = app.getShop(shopId, true);
                } catch (Exception e) {
                    msg.what = -1;
                    msg.obj = e;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void showShop(final Shop shop) {
        llShopInfo.setVisibility(View.VISIBLE);
        tvShopName.setText(shop.Name);
        rlShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's shopId field rather than the loaded shop, and does nothing
                // while that field is 0.
                if (shopId != 0)
                    UIHelper.openShopDetail(ShopProductList.this, shopId);
            }
        });
        // The two badge icons follow CanSubscribe and HaveProducts directly, so they are hidden
        // whenever a flag is false.
        ivDing.setVisibility(shop.CanSubscribe ? View.VISIBLE : View.GONE);
        ivHui.setVisibility(shop.HaveProducts ? View.VISIBLE : View.GONE);
        ratingBar.setRating(shop.Rating);
        tvAddress.setText(shop.Address);
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the coordinate from the shop passed to showShop at the moment of the
                // click.
                UIHelper.openMap(ShopProductList.this, shop.Coordinate.Latitude,
                        shop.Coordinate.Longitude, shop.Address);
            }
        });
        // The dial button appears only for a non-null, non-empty Cellphone; otherwise it is hidden
        // and gets no new listener.
        if (shop.Cellphone != null && !shop.Cellphone.isEmpty()) {
            ibMobile.setVisibility(View.VISIBLE);
            ibMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.dialPhone(ShopProductList.this, shop.Cellphone);
                }
            });
        } else {
            ibMobile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void fetchData(Message msg, boolean addToCache, int communityId) {
        try {
            // The community id defaults to 1 and is replaced by the service community's id when
            // one exists and is nonzero. For example, CommunityId 5 gives a cid of 5, while a
            // missing service community gives 1.
            long cid = 1;
            if (AppContext.serviceCommunity != null
                    && AppContext.serviceCommunity.CommunityId != 0)
                cid = AppContext.serviceCommunity.CommunityId;
            // The request receives cid, the communityId argument and the activity's shopId
            // together.
            PageResult<Product> result = app.loadShopProducts(shopId, cid,
                    communityId, pageSize, addToCache);
            // msg.what encodes the outcome: the number of products on a successful page, 0 for a
            // failed result, and -1 when loading threw, with the exception then placed in obj.
            msg.what = result.isSuccess() ? result.getDatas().size() : 0;
            msg.obj = result;
        } catch (Exception ex) {
            ex.printStackTrace();
            msg.what = -1;
            msg.obj = ex;
        }
    }
}
