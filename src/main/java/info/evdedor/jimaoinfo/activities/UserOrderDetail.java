/*
 * Displays one order taken from the launching intent's "record" extra: the contact block, the
 * product line and totals, the shop info and two action buttons. The labels and actions of those
 * buttons depend on the online-pay status. Loading the shop, refreshing the status and deleting
 * the order each run on a new worker thread. That thread posts a Message to
 * ExchangeRecordDetailHandler with what set to 1, 3 or 2, or to -1 on any exception. The handler
 * runs on the main thread, where it was created, and calls back into the activity to update the
 * views. With no order in the intent, nothing is filled in and nothing is loaded.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.OrderStatus;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class UserOrderDetail extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so its messages are handled there. The load methods
     * recreate it if it is null, and they are themselves called from the main thread.
     */
    ExchangeRecordDetailHandler exchangeHandler;

    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.divider_01)
    View divider01;

    @InjectView(R.id.rl_contact)
    RelativeLayout rlContact;
    @InjectView(R.id.tv_contact_name)
    TextView tvContactName;
    @InjectView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @InjectView(R.id.tv_contact_address)
    TextView tvContactAddress;

    @InjectView(R.id.divider_02)
    View divider02;

    @InjectView(R.id.iv_logo)
    ImageView ivLogo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_counts)
    TextView tvCounts;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.ib_mobile)
    ImageButton ibMobile;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    /**
     * Null when the intent carries no "record" extra. The button listeners and click methods read
     * it when clicked, not when they were set.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_detail);
        ButterKnife.inject(this);

        setPageTitleText("订单详情");

        exchangeHandler = new ExchangeRecordDetailHandler(this);

        // The cast fails with ClassCastException if the extra is some other Serializable type.
        order = (Order) getIntent().getSerializableExtra("record");

        if (order != null) {
            loadShop(order.ShopId);
            showContact();
            showProduct();
            showOrder();
            // The buttons are first chosen from the status stored in the intent's order. A fresher
            // status from loadOrderStatus may then re-choose them.
            setupActionButtons(order.OnlinePayStatus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the order status
        if (order != null) {
            // onResume also follows onCreate, so the status is fetched on first display as well as
            // each time the screen comes back to the front.
            loadOrderStatus(order.Id);
        }
    }

    /**
     * Builds a price label from a yuan part and a points part, skipping any part that is not above
     * zero. The unit for points switches at 1. For example, rmb 12.5 and points 3 gives
     * "12.50元+3.00鸡毛". rmb 0 and points 0.5 gives "0.5鸡分". Both zero or negative gives an empty
     * string.
     */
    private String formatPrice(double rmb, double points) {

        String str = "";

        if (rmb > 0) {
            str = new DecimalFormat("0.00").format(rmb) + "元";
        }

        // The "+" joins the two parts only when both are present. This avoids a leading or
        // trailing plus sign.
        if (rmb > 0 && points > 0) {
            str += "+";
        }

        if (points > 0) {
            if (points >= 1) {
                str += new DecimalFormat("0.00").format(points) + "鸡毛";
            } else {
                str += new DecimalFormat("0.0").format(points) + "鸡分";
            }
        }

        return str;
    }

    /**
     * Fetches the shop on a worker thread. It replies with what 1 and the SingleResult, or with
     * what -1 and the caught exception.
     */
    private void loadShop(final long shopId) {

        if (exchangeHandler == null) {
            exchangeHandler = new ExchangeRecordDetailHandler(this);
        }

        new Thread() {
            public void run() {
                // obtainMessage takes a pooled Message already targeted at this handler, so
                // sendMessage delivers it on the main thread.
                Message msg = exchangeHandler.obtainMessage();
                try {
                    msg.what = 1;
                    msg.obj = app.getShop(shopId, false);
                } catch (Exception e) {
                    msg.what = -1;
                    msg.obj = e;
                }

                exchangeHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * A null status is ignored. A non-null one both updates the label and re-chooses the buttons
     * for its OnlinePayStatus.
     */
    private void showStatus(OrderStatus status) {
        if (status != null) {
            tvStatus.setText(status.Status);
            setupActionButtons(status.OnlinePayStatus);
        }
    }

    /**
     * Makes the address tappable to open a map at the shop's coordinate. The call button is shown
     * only when the shop has a non-empty cellphone and is hidden otherwise. A null shop leaves
     * these views untouched.
     */
    private void showShopInfo(final Shop shop) {
        if (shop != null) {
            tvShopAddress.setText(shop.Address);
            tvShopAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 导航至门店
                    UIHelper.openMap(UserOrderDetail.this, shop.Coordinate.Latitude, shop.Coordinate.Longitude, shop.Address);
                }
            });

            if (shop.Cellphone != null && !shop.Cellphone.isEmpty()) {
                ibMobile.setVisibility(View.VISIBLE);
                ibMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.dialPhone(UserOrderDetail.this, shop.Cellphone);
                    }
                });
            } else {
                ibMobile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as loadShop, but it replies with what 3 carrying the order-status result.
     */
    private void loadOrderStatus(final long orderId) {
        if (exchangeHandler == null) {
            exchangeHandler = new ExchangeRecordDetailHandler(this);
        }

        new Thread() {
            public void run() {
                Message msg = exchangeHandler.obtainMessage();
                try {
                    msg.what = 3;
                    msg.obj = app.getOrderStatus(orderId);
                } catch (Exception e) {
                    msg.what = -1;
                    msg.obj = e;
                }
                exchangeHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The total combines the points for all units with the yuan total. For example, Point 2 and
     * ExchangeAmount 3 passes 6 points, with ExchangeRMB already a total. formatMixedPrice returns
     * HTML, and TextUtils.concat keeps the spans produced by Html.fromHtml.
     */
    private void showOrder() {

        tvStatus.setText(order.StatusStr);

        tvCount.setText("x" + order.ExchangeAmount);
        tvCounts.setText(TextUtils.concat("共计：", Html.fromHtml(UIHelper.formatMixedPrice(order.ExchangeAmount * order.Point, order.ExchangeRMB))));
        tvExchangeTime.setText("兑换时间：" + StringUtils.formatDate(order.ExchangeTime, "yyyy-MM-dd HH:mm"));
        tvOrderId.setText("订单编号：" + order.Id);
    }

    /**
     * Status 1 gives a cancel button and a pay button. The cancel button only shows a message
     * dialog and sends no request. Every other value gives a delete button and a comment button.
     * Each call replaces both buttons' labels and listeners, so a later status fully overrides an
     * earlier one.
     */
    private void setupActionButtons(int onlinePayStatus) {
        switch (onlinePayStatus) {
            case 1:// Waiting payment

                btnCancel.setText("取消");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(UserOrderDetail.this);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setMessage("请联系商家撤销订单");
                        builder.setPositiveButton(R.string.btn_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                    }
                });

                btnOk.setText("立即支付");
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment screen takes a Product. This one is rebuilt from the order
                        // fields rather than loaded, so the price fields must be converted to
                        // per-unit values.
                        Product product = new Product();
                        product.LogoP40 = order.LogoUrl;
                        product.Name = order.ProductName;
                        product.Id = order.PointProductId;
                        product.ShopId = order.ShopId;
                        product.ShopName = order.ShopName;
                        // Point is per unit; the other amounts are totals, so per-unit values are
                        // those divided by ExchangeAmount. This assumes ExchangeAmount is not zero.
                        product.CombinationPoints = order.Point;
                        product.OriginalPrice = order.ExchangeOriginalPrice / order.ExchangeAmount;
                        product.CombinationRMB = order.ExchangeRMB / order.ExchangeAmount;
                        product.DeliveryMethod = order.DeliveryMethod;

                        UIHelper.openOrderPay(UserOrderDetail.this, order, product);
                    }
                });

                break;
            default:
                btnCancel.setText("删除订单");
                btnCancel.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AlertDialog.Builder(UserOrderDetail.this)
                                        .setMessage("确定要删除吗？")
                                        .setPositiveButton("是",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Deletion runs only after the user confirms. It
                                                        // replies with what 2, and the handler closes the
                                                        // screen when the result reports success.
                                                        new Thread() {
                                                            public void run() {
                                                                Message msg = exchangeHandler.obtainMessage();
                                                                try {
                                                                    msg.what = 2;
                                                                    msg.obj = app.deleteExchangeRecord(order.Id);
                                                                } catch (Exception e) {
                                                                    msg.what = -1;
                                                                    msg.obj = e;
                                                                }
                                                                exchangeHandler.sendMessage(msg);
                                                            }
                                                        }.start();
                                                    }
                                                })
                                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });

                btnOk.setText("评价");
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment screen is opened for the order's shop, not for the product.
                        UIHelper.openEditComment(UserOrderDetail.this, order.ShopId);
                    }
                });

                break;
        }
    }

    /**
     * Uses the order's logo through ImageLoader when it is non-empty, and the app launcher image
     * otherwise.
     */
    private void showProduct() {
        tvShopName.setText(order.ShopName);

        if (!StringUtils.isEmpty(order.LogoUrl)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(order.LogoUrl), ivLogo);
        } else {
            ivLogo.setImageResource(R.drawable.img_launcher);
        }

        tvTitle.setText(order.ProductName);
        // Per-unit price: Point is per unit, the RMB total is divided as for the payment button.
        tvPoints.setText("门店价：￥" + formatPrice(order.ExchangeRMB / order.ExchangeAmount, order.Point));

    }

    /**
     * Returns early only when all three contact fields are null. Empty strings still count as
     * present. In that case the contact block and dividers keep whatever visibility the layout
     * gives them.
     */
    private void showContact() {
        if (order.Contact == null && order.ContactPhone == null && order.ContactAddress == null) {
            return;
        }

        rlContact.setVisibility(View.VISIBLE);
        divider01.setVisibility(View.VISIBLE);
        divider02.setVisibility(View.VISIBLE);

        tvContactName.setText(order.Contact);
        tvContactPhone.setText(order.ContactPhone);
        // A null address is shown as just the label prefix.
        tvContactAddress.setText("收货地址：" + (order.ContactAddress == null ? "" : order.ContactAddress));
    }

    /**
     * Invoked by the listener the injector sets on tv_shop_name. The null check covers an intent
     * without an order.
     */
    @OnClick(R.id.tv_shop_name)
    public void showShop() {
        if (order != null) {
            UIHelper.openShopDetail(this, order.ShopId);
        }
    }

    /**
     * Invoked by the injector's listener on ll_productinfo. It opens the point product by the
     * order's PointProductId.
     */
    @OnClick(R.id.ll_productinfo)
    public void showProductInfo() {
        if (order != null) {
            UIHelper.openPointProductDetail(this, null, order.PointProductId);
        }
    }

    /**
     * A static class holding only a WeakReference means a queued message does not keep the
     * activity reachable. Once the activity is collected, get returns null and the message is
     * dropped.
     */
    static class ExchangeRecordDetailHandler extends Handler {
        WeakReference<UserOrderDetail> activityRef;

        ExchangeRecordDetailHandler(UserOrderDetail activity) {
            activityRef = new WeakReference<UserOrderDetail>(activity);
        }

        @Override
        public void handleMessage(Message message) {

            UserOrderDetail detail = activityRef.get();
            if (detail == null) {
                return;
            }

            // Failures from all three requests share what -1. The exception carried in obj is not
            // shown; only a generic toast is.
            if (message.what == -1) {
                UIHelper.showToast(detail, "操作失败");
                return;
            }

            switch (message.what) {
                case 1:// Shop
                    // An unchecked cast that relies on each worker thread putting the matching
                    // result type in obj for its what code.
                    SingleResult<Shop> result = (SingleResult<Shop>) message.obj;
                    if (result.isSuccess()) {
                        detail.showShopInfo(result.getData());
                    }
                    break;
                case 2:// Order removed
                    NoDataResult noDataResult = (NoDataResult) message.obj;
                    // The server's message is toasted whether or not the delete succeeded. Only a
                    // successful delete closes the screen.
                    UIHelper.showToast(detail, noDataResult.getMessage());

                    if (noDataResult.isSuccess()) {
                        detail.finish();
                    }
                    break;
                case 3:// Order status
                    SingleResult<OrderStatus> orderStatusResult = (SingleResult<OrderStatus>) message.obj;
                    if (orderStatusResult.isSuccess()) {
                        detail.showStatus(orderStatusResult.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
