/*
 * Shows the confirmation screen after an order is placed. onCreate reads the Order from the
 * "order" intent extra and the text from "message". It fills the contact, product, price, shop and
 * order views and then starts loadShop. loadShop fetches the shop on a plain thread and posts the
 * outcome through ExchangeRecordDetailHandler, which calls bindShop on the main thread to fill the
 * address and the dial button. The order field is shared by onCreate, the click handlers and the
 * button listeners, and while it is null none of them act.
 */
package info.evdedor.jimaoinfo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import info.evdedor.sdk.models.Shop;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.SingleResult;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class OrderResultSuccess extends BaseActivity {

    /**
     * The fields stay non-private because the injector in the same package assigns them directly.
     */
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.divider_01)
    View divider01;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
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
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.ib_mobile)
    ImageButton ibMobile;
    @InjectView(R.id.tv_exchange_time)
    TextView tvExchangeTime;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    // 操作按钮
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    // 下单成功返回的订单实体
    Order order;
    // 消息处理
    OrderResultSuccess.ExchangeRecordDetailHandler handler;

    /**
     * Builds the price text from a money amount and a points amount, skipping any part that is not
     * positive. Points of at least 1 use two decimals and the 鸡毛 unit; smaller amounts use one
     * decimal and 鸡分. For example, rmb 12.5 with point 3 gives "12.50元+3.00鸡毛", rmb 0 with point
     * 0.5 gives "0.5鸡分", and both zero give an empty string.
     */
    private String formatCost(double rmb, double point) {
        String text = "";
        if (rmb > 0)
            text = new DecimalFormat("0.00").format(rmb) + "元";
        // The plus sign is added only when both parts appear.
        if (rmb > 0 && point > 0)
            text += "+";
        if (point > 0) {
            if (point >= 1)
                text += new DecimalFormat("0.00").format(point) + "鸡毛";
            else
                text += new DecimalFormat("0.0").format(point) + "鸡分";
        }

        return text;
    }

    private void loadShop(final long shopId) {
        // Guards against a call made before onCreate has created the handler. onCreate sets it
        // first, so this path normally reuses the existing one.
        if (handler == null)
            handler = new OrderResultSuccess.ExchangeRecordDetailHandler(this);
        new Thread() {
            public void run() {
                // obtainMessage ties the message to handler, so sendMessage delivers it to
                // handleMessage on the main thread, where onCreate built the handler.
                Message msg = handler.obtainMessage();
                try {
                    msg.what = 1;
                    // what 1 marks a shop result. Any exception from getShop is carried instead
                    // with what -1, so the worker thread never throws and handleMessage shows a
                    // failure toast.
                    msg.obj = app.getShop(shopId, false);
                } catch (Exception e) {
                    msg.what = -1;
                    msg.obj = e;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void bindShop(final Shop shop) {
        // A null shop leaves the address and the dial button as the layout defines them.
        if (shop != null) {
            tvShopAddress.setText(shop.Address);
            tvShopAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this shop, so the map opens at the coordinates of the
                    // shop most recently bound to the view.
                    UIHelper.openMap(OrderResultSuccess.this, shop.Coordinate.Latitude, shop.Coordinate.Longitude, shop.Address);
                }
            });
            // The dial button shows only for a non-empty cellphone; otherwise GONE removes it from
            // the layout.
            if (shop.Cellphone != null && !shop.Cellphone.isEmpty()) {
                ibMobile.setVisibility(View.VISIBLE);
                ibMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.dialPhone(OrderResultSuccess.this, shop.Cellphone);
                    }
                });
            } else
                ibMobile.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_shop_name)
    public void showShop() {
        // Does nothing until order is set, so a tap on a screen opened without an order is
        // ignored.
        if (order != null)
            UIHelper.openShopDetail(OrderResultSuccess.this, order.ShopId);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_product)
    public void showProductInfo() {
        // Passes null for the product object and supplies only the product id.
        if (order != null)
            UIHelper.openPointProductDetail(OrderResultSuccess.this, null, order.PointProductId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_result_success);

        // Injection must follow setContentView because it looks views up in the inflated layout,
        // and every field use below depends on it.
        ButterKnife.inject(this);

        // 设置标题
        setPageTitleText("下单成功");

        // The handler must exist before loadShop starts its thread.
        handler = new ExchangeRecordDetailHandler(this);

        order = (Order) getIntent().getSerializableExtra("order");

        // Without an "order" extra no view is filled and no shop is loaded. Otherwise the unit
        // price is ExchangeRMB divided by ExchangeAmount, paired with Point, and the total pairs
        // Point times ExchangeAmount with ExchangeRMB, parsed as HTML. For example, ExchangeRMB
        // 20, ExchangeAmount 2 and Point 0 show "门店价：￥10.00元" and "x2".
        if (order != null) {
            String message = getIntent().getStringExtra("message");
            tvMessage.setText(message);
            loadShop(order.ShopId);

            // The contact block and its dividers are shown if any one of the three fields is
            // non-null. The missing ones are set as null text, or as "收货地址：" for the address.
            if (order.Contact != null || order.ContactPhone != null || order.ContactAddress != null) {
                // When all three contact fields are null this block is skipped, so the contact
                // section and both dividers keep their layout visibility.
                rlContact.setVisibility(View.VISIBLE);
                divider01.setVisibility(View.VISIBLE);
                divider02.setVisibility(View.VISIBLE);

                tvContactName.setText(order.Contact);
                tvContactPhone.setText(order.ContactPhone);
                tvContactAddress.setText("收货地址：" + (order.ContactAddress == null ? "" : order.ContactAddress));
            }

            // 加载图片
            if (!StringUtils.isBlank(order.LogoUrl))
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(order.LogoUrl), ivLogo);
            else
                ivLogo.setImageResource(R.drawable.img_loading_100);

            // 绑定标题
            tvTitle.setText(order.ProductName);

            // 单价
            tvPoints.setText("门店价：￥" + formatCost(order.ExchangeRMB / order.ExchangeAmount,
                    order.Point));
            // 数量
            tvCount.setText("x" + order.ExchangeAmount);
            // 小计
            tvCounts.setText(Html.fromHtml("共计：" + UIHelper.formatMixedPrice(order.Point * order.ExchangeAmount, order.ExchangeRMB)));
            // 门店
            tvShopName.setText(order.ShopName);

            // 兑换时间
            tvExchangeTime.setText("兑换时间：" + StringUtils.formatDate(order.ExchangeTime, "yyyy-MM-dd HH:mm"));
            // 订单编号
            tvOrderId.setText("订单编号：" + order.Id);

            // 按钮
            btnCancel.setText("订单详情");
            // The listener reads the order field at click time and passes the whole order to the
            // detail screen.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.openUserOrderDetail(OrderResultSuccess.this, order);
                }
            });

            //  设置按钮
            btnOk.setText("评价");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The review screen receives only the shop id, not the order.
                    UIHelper.openEditComment(OrderResultSuccess.this, order.ShopId);
                }
            });
        }
    }

    /**
     * Receives the results posted by loadShop. It holds the activity only through a WeakReference,
     * so a pending message does not keep a closed activity in memory. A message that arrives after
     * the activity was collected is dropped.
     */
    static class ExchangeRecordDetailHandler extends Handler {
        WeakReference<OrderResultSuccess> activityRef;

        ExchangeRecordDetailHandler(OrderResultSuccess activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            OrderResultSuccess activity = activityRef.get();
            if (activity == null)
                return;
            // 发生异常
            if (msg.what == -1) {
                // The exception carried with what -1 is not shown; the user sees only a generic
                // toast.
                UIHelper.showToast(activity, "操作失败");
            } else {
                switch (msg.what) {
                    case 1:
                        // The cast relies on the worker putting getShop's result in obj for what
                        // 1. A result that is not successful is ignored without notice.
                        SingleResult<Shop> shopResult = (SingleResult<Shop>) msg.obj;
                        if (shopResult.isSuccess())
                            activity.bindShop(shopResult.getData());
                        break;
                    case 2:
                        // For what 2 the result's message is always shown, and the screen closes
                        // only on success.
                        NoDataResult updateResult = (NoDataResult) msg.obj;
                        UIHelper.showToast(activity, updateResult.getMessage());
                        if (updateResult.isSuccess())
                            activity.finish();
                        break;
                }
            }
        }
    }
}
