/*
 * Shows one points product, and draws it at once when a Product extra is present. It then
 * refreshes the product and fetches its share settings from the app on two background threads.
 * Each thread posts its result or its failure as a Message to ProductDetailHandler, which was
 * created on the main thread; the handler stores the new product or share config on the activity
 * and redraws. The share action works only after a share config has arrived, and exchange needs a
 * logged-in user and a loaded product.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;


import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.ShareConfigure;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;

/**
 * 积分商品详情，可分享，点“立即兑换”填写兑换订单。extra pointProduct（可为 null）与 productId；
 * 只带 productId 时（推送）先空着，等详情加载。
 */
public class PointProductDetail extends BaseActivity {

    @InjectView(R.id.ivProductLogo)
    ImageView ivProductLogo;
    @InjectView(R.id.tvProductName)
    TextView tvProductName;
    @InjectView(R.id.tvShopName)
    TextView tvShopName;
    @InjectView(R.id.tvEvdedorPrice)
    TextView tvEvdedorPrice;
    @InjectView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @InjectView(R.id.tvSellCount)
    TextView tvSellCount;
    @InjectView(R.id.tvDeliveryMethod)
    TextView tvDeliveryMethod;
    @InjectView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Id sent to both requests; it is 0 when neither extra supplies one.
     */
    long productId;
    /**
     * Set from the extra and replaced by each successful detail reply; null until one of them
     * gives a product.
     */
    Product product;
    /**
     * Stays null until a share reply succeeds; share() does nothing while it is null.
     */
    ShareConfigure shareConfig;
    ProductDetailHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.inject(this);

        setPageTitleText("商品详情");
        showActionButton();
        setActionImage(R.drawable.share_action);
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // The productId extra wins, and the product's own Id is used only when that extra is
        // missing or 0; for example, extra 0 and product.Id 42 gives 42.
        product = (Product) getIntent().getSerializableExtra("pointProduct");
        productId = getIntent().getLongExtra("productId", 0);
        if (productId == 0 && product != null) {
            productId = product.Id;
        }
        // The passed product is drawn right away so the page is not empty while the refresh runs.
        if (product != null) {
            showProduct();
        }

        // Must exist before the two loaders start, since their threads call handler.obtainMessage.
        handler = new ProductDetailHandler(this);
        loadProduct();
        loadShareConfig();
    }

    private void loadProduct() {
        new Thread() {
            @Override
            public void run() {
                // obtainMessage ties the message to this handler, so sendMessage delivers it to
                // handleMessage on the main thread.
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 0;
                    // On success this is what 0 with the SingleResult; any exception becomes what
                    // -1 with no obj, which shows a generic failure toast.
                    msg.obj = app.getPointProductDetail(productId);
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void loadShareConfig() {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // what 1 carries the result; on failure -2 is sent, and the handler has no
                    // case for it.
                    msg.what = 1;
                    msg.obj = app.getProductShareConfigure(productId, false);
                } catch (Exception e) {
                    // 取不到分享配置不提示，分享按钮保持无效
                    msg.what = -2;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Needs product to be non-null; it is called from onCreate and after each successful detail
     * reply. The logo is loaded only when LogoP40 is not blank; otherwise the image view keeps
     * whatever it showed before.
     */
    void showProduct() {
        tvProductName.setText(product.Name);
        tvShopName.setText(product.ShopName);
        // Html.fromHtml renders the markup that formatPriceAndPoints builds from the combined
        // points and RMB.
        tvEvdedorPrice.setText(Html.fromHtml(UIHelper.formatPriceAndPoints(product.CombinationPoints, product.CombinationRMB)));
        tvOriginalPrice.setText(getString(R.string.product_original_price, UIHelper.formatPrice(product.OriginalPrice)));
        tvSellCount.setText(getString(R.string.product_sell_count, product.SellCount));
        tvDeliveryMethod.setText(deliveryMethodText(product.DeliveryMethod));
        tvDescription.setText(product.Description);
        if (!StringUtils.isBlank(product.LogoP40)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.LogoP40), ivProductLogo);
        }
    }

    // 配送方式：0 送上门，1 到店取，2 当面兑
    static String deliveryMethodText(int deliveryMethod) {
        // Any other code, for example 3, yields an empty string, so the delivery line shows blank.
        switch (deliveryMethod) {
            case 0:
                return "送上门";
            case 1:
                return "到店取";
            case 2:
                return "当面兑";
            default:
                return "";
        }
    }

    @OnClick(R.id.btnExchange)
    public void exchange() {
        // Login is checked before product, so a logged-out user gets the login prompt even while
        // the product is still loading.
        if (AppContext.currentUser == null) {
            UIHelper.showLoginPromptDialog(this);
            return;
        }
        // Nothing happens if neither the extra nor the request has given a product yet.
        if (product == null) return;

        UIHelper.openOrderEdit(this, product);
    }


    final void share() {
        if (shareConfig == null) return;

        UIHelper.showShare(this, shareConfig);
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages keeps replies already posted from being handled after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * what 0 商品详情，1 分享配置，-1 请求异常，-2 分享配置异常（忽略）
     */
    static class ProductDetailHandler extends Handler {
        /**
         * Held weakly, so queued messages pointing at this handler do not keep a finished activity
         * in memory.
         */
        WeakReference<PointProductDetail> activityRef;

        ProductDetailHandler(PointProductDetail activity) {
            activityRef = new WeakReference<PointProductDetail>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PointProductDetail activity = activityRef.get();
            // Once the activity has been collected, the reply is dropped.
            if (activity == null) return;
            switch (msg.what) {
                case -1:
                    ToastUtils.showToast(activity, R.string.msg_operation_failed);
                    break;
                case 0: {
                    SingleResult<Product> result = (SingleResult<Product>) msg.obj;
                    // A successful result with null data is treated like a failure and shows the
                    // server message.
                    if (result.isSuccess() && result.getData() != null) {
                        activity.product = result.getData();
                        activity.showProduct();
                    } else {
                        ToastUtils.showToast(activity, result.getMessage());
                    }
                    break;
                }
                case 1: {
                    SingleResult<ShareConfigure> result = (SingleResult<ShareConfigure>) msg.obj;
                    // A failed share result leaves shareConfig unchanged, so the share action
                    // stays inert.
                    if (result.isSuccess()) {
                        activity.shareConfig = result.getData();
                    }
                    break;
                }
            }
        }
    }
}
