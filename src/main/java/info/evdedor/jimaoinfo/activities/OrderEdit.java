/*
 * Builds an Order from the product passed in and the user's choices on this form, and keeps the
 * totals on screen in step with it. Most control callbacks write their field into order and, where
 * the price can change, call updateTotalPrice, which also stores the payable cash in cash. Two
 * threads started in onCreate fetch the user's JiJin balance and the default address, and their
 * handlers update the form on the main thread. Submitting goes through a confirm dialog;
 * SubmitOrderThread then sends order and replies to orderHandler.
 */
package info.evdedor.jimaoinfo.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nostra13.universalimageloader.core.ImageLoader;

import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.DeliveryAddress;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.models.Order;
import info.evdedor.sdk.models.Product;
import info.evdedor.sdk.results.SingleResult;

/**
 * 填写兑换订单：商品、数量、收货地址（送上门时）、基金抵扣、线上/线下支付、备注，确认后提交。
 * 提交结果由 OrderEdit$EditOrderHandler 处理：无需在线支付的进下单成功页，否则进支付页。
 * 登录用户（基金余额）与默认地址各由 LoadLoginUserThread/LoginUserHandler、LoadAddressThread/AddressHandler 加载。
 */
public class OrderEdit extends BaseActivity {

    @InjectView(R.id.rl_no_address) RelativeLayout rlNoAddress;
    @InjectView(R.id.rl_address) RelativeLayout rlAddress;
    @InjectView(R.id.tv_contact) TextView tvContact;
    @InjectView(R.id.tv_contact_address) TextView tvContactAddress;
    @InjectView(R.id.tv_contact_phone) TextView tvContactPhone;
    @InjectView(R.id.tv_shop) TextView tvShopName;
    @InjectView(R.id.iv_logo) ImageView ivLogo;
    @InjectView(R.id.tv_product_name) TextView tvProductName;
    @InjectView(R.id.tv_price) TextView tvPrice;
    @InjectView(R.id.tv_original_price) TextView tvOriginalPrice;
    @InjectView(R.id.tv_amount) TextView tvAmout;
    @InjectView(R.id.tv_delivery_method) TextView tvDeliveryMethod;
    @InjectView(R.id.et_remark) EditText etRemark;
    @InjectView(R.id.ll_jijin_holder) LinearLayout llJiJinHolder;
    @InjectView(R.id.ll_jijin_check) LinearLayout llJiJinCheck;
    @InjectView(R.id.tv_jijin_discount) TextView tvJiJinDiscount;
    @InjectView(R.id.tv_rmb_discount) TextView tvRmbDiscount;
    @InjectView(R.id.cb_use_jijin) CheckBox cbUseJiJin;
    @InjectView(R.id.ll_use_onlinepay) LinearLayout llOnlinePayHolder;
    @InjectView(R.id.rg_isonline_pay) RadioGroup rgIsOnlinePay;
    @InjectView(R.id.rb_offline_pay) RadioButton rbOfflinePay;
    @InjectView(R.id.tv_total_price) TextView tvTotalPrice;
    @InjectView(R.id.btn_submit) Button btnSubmit;

    /**
     * Same object as app; the worker threads reach the server through it.
     */
    AppContext appContext;
    Product product;
    /**
     * Holds every choice made on this form and is sent as a whole when the order is submitted.
     */
    Order order;
    OrderEdit$EditOrderHandler orderHandler;
    /**
     * Built on the first submit tap and reused for later ones.
     */
    Dialog exchangeDialog;
    ProgressDialog loadingDialog;
    // 登录用户加载前为 0，抵扣也为 0
    double jiJinBalance;
    // 扣除基金后还需付的现金
    double cash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit);
        ButterKnife.inject(this);
        setPageTitleText("填写订单");

        appContext = app;
        orderHandler = new OrderEdit$EditOrderHandler(this);

        // The pointProduct extra is required, because its fields are read on the next lines.
        product = (Product) getIntent().getSerializableExtra("pointProduct");
        order = new Order();
        order.PointProductId = product.Id;
        order.ShopId = product.ShopId;
        // With no current user the order carries user id 0.
        order.UserId = AppContext.currentUser != null ? AppContext.currentUser.Id : 0;
        order.DeliveryMethod = product.DeliveryMethod;
        order.ExchangeAmount = 1;
        // 与布局初始状态一致：勾选基金抵扣、选中线上支付
        order.UseJiJin = cbUseJiJin.isChecked() ? 1 : 0;
        // Derived from the offline button: 0 when offline is checked, otherwise 1.
        order.IsOnlinePay = rbOfflinePay.isChecked() ? 0 : 1;

        // The first total is computed here with jiJinBalance still 0, so no discount is shown yet.
        showProduct();

        // 基金余额要等登录用户加载回来，之前抵扣区隐藏
        llJiJinHolder.setVisibility(View.GONE);
        // The handlers are built here on the main thread, so their replies run there; they hold
        // the activity strongly.
        new LoadLoginUserThread(this, new LoginUserHandler(this)).start();

        // 只有送上门需要收货地址，先取默认地址
        rlNoAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        // For any other delivery method both address rows stay hidden and no address is needed to
        // submit.
        if (product.DeliveryMethod == 0) {
            new LoadAddressThread(this, new AddressHandler(this)).start();
        }
    }

    /**
     * Fills the product row once from product; the price line uses the per-unit points and RMB,
     * not the order amount.
     */
    private void showProduct() {
        tvShopName.setText(product.ShopName);
        tvProductName.setText(product.Name);
        if (!StringUtils.isBlank(product.LogoP40)) {
            ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(product.LogoP40), ivLogo);
        }
        tvPrice.setText(Html.fromHtml(UIHelper.formatPriceAndPoints(product.CombinationPoints, product.CombinationRMB)));
        tvOriginalPrice.setText(getString(R.string.product_original_price, UIHelper.formatPrice(product.OriginalPrice)));
        tvDeliveryMethod.setText(PointProductDetail.deliveryMethodText(product.DeliveryMethod));
        // 商品不支持线下支付时只能线上支付
        if (!product.AllowOfflinePay) {
            // Only the offline button is hidden; its checked state and order.IsOnlinePay are left
            // as they are.
            rbOfflinePay.setVisibility(View.GONE);
        }
        updateTotalPrice();
    }

    /**
     * 合计 = 单价 × 数量；勾选基金时以基金余额抵扣现金部分（最多抵到 0）。
     * 还需付现金时才显示支付方式。
     */
    void updateTotalPrice() {
        int amount = order.ExchangeAmount;
        double points = product.CombinationPoints * amount;
        double rmb = product.CombinationRMB * amount;
        // Example: 100 points and 20 RMB at amount 3 give 300 points and 60 RMB. A balance of 25
        // gives a discount of 25 and cash 35, while a balance of 80 caps the discount at 60 and
        // leaves cash 0.
        double discount = order.UseJiJin == 1 ? Math.min(jiJinBalance, rmb) : 0;
        cash = rmb - discount;

        tvAmout.setText(String.valueOf(amount));
        tvJiJinDiscount.setText(getString(R.string.order_jijin_balance, UIHelper.formatPrice(jiJinBalance)));
        tvRmbDiscount.setText(getString(R.string.order_jijin_discount, UIHelper.formatPrice(discount)));
        tvTotalPrice.setText(Html.fromHtml(UIHelper.formatPriceAndPoints(points, cash)));
        // With cash 0 the payment choice is hidden, and submitOrder forces offline payment.
        llOnlinePayHolder.setVisibility(cash > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the address row and copies contact, phone and joined address into order, replacing any
     * earlier choice.
     */
    void showAddress(DeliveryAddress address) {
        rlNoAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.VISIBLE);

        // Parts are joined without separators and blank ones are skipped, so province A, a blank
        // city and district B give AB.
        String fullAddress = StringUtils.isBlank(address.Province) ? "" : address.Province;
        if (!StringUtils.isBlank(address.City)) fullAddress += address.City;
        if (!StringUtils.isBlank(address.District)) fullAddress += address.District;
        if (!StringUtils.isBlank(address.Street)) fullAddress += address.Street;

        tvContact.setText(address.Contact);
        tvContactPhone.setText(address.ContactPhone);
        tvContactAddress.setText(fullAddress);

        // Setting order.Contact here is what lets alertExchange pass its address check.
        order.Contact = address.Contact;
        order.ContactPhone = address.ContactPhone;
        order.ContactAddress = fullAddress;
    }

    // 地址列表以请求码 1 返回所选地址
    @OnClick({R.id.rl_no_address, R.id.rl_address, R.id.tv_check_address})
    public void addAddress() {
        UIHelper.openAddressList(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the shown address as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            showAddress((DeliveryAddress) data.getSerializableExtra("address"));
        }
    }

    @OnClick({R.id.btn_add, R.id.btn_reduce})
    public void onAmountChange(ImageView view) {
        // There is no upper limit; reduce stops at 1, so the amount never goes below 1 here.
        if (view.getId() == R.id.btn_add) {
            order.ExchangeAmount++;
        } else if (order.ExchangeAmount > 1) {
            order.ExchangeAmount--;
        }
        updateTotalPrice();
    }

    @OnTextChanged(value = R.id.et_remark, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onRemarkChange(Editable text) {
        // Runs after each edit, so order.Remark follows the box.
        order.Remark = text.toString();
    }

    // 勾选框本身不可点，点整行切换
    @OnClick(R.id.ll_jijin_check)
    public void toggleJiJin() {
        cbUseJiJin.setChecked(!cbUseJiJin.isChecked());
        // order.UseJiJin is read back from the box, and the total is redrawn with or without the
        // discount.
        order.UseJiJin = cbUseJiJin.isChecked() ? 1 : 0;
        updateTotalPrice();
    }

    @OnCheckedChanged(R.id.rb_online_pay)
    public void setIsOnlinePay(RadioButton button, boolean checked) {
        // Only the online button is listened to; checking offline unchecks it, which arrives here
        // with false and sets 0.
        order.IsOnlinePay = checked ? 1 : 0;
    }

    /**
     * 送上门要先有收货地址；确认框的“确定”（ConfirmExchangeClickListener）提交，“取消”（CancelExchangeClickListener）关闭。
     */
    @OnClick(R.id.btn_submit)
    public void alertExchange() {
        // order.Contact is set only by showAddress, so a delivery order needs a chosen or default
        // address first.
        if (product.DeliveryMethod == 0 && StringUtils.isBlank(order.Contact)) {
            ToastUtils.showToast(this, R.string.msg_select_address);
            return;
        }
        // The dialog and its two listeners are made once, and the listeners hold the activity.
        if (exchangeDialog == null) {
            exchangeDialog = new Dialog(this);
            exchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exchangeDialog.setContentView(R.layout.exchange_dialog_layout);
            exchangeDialog.findViewById(R.id.btnCancel).setOnClickListener(new CancelExchangeClickListener(this));
            exchangeDialog.findViewById(R.id.btnOk).setOnClickListener(new ConfirmExchangeClickListener(this));
        }
        TextView content = (TextView) exchangeDialog.findViewById(R.id.tvContent);
        // The confirm text is rebuilt on each show from the current amount and cash.
        content.setText(Html.fromHtml(getString(R.string.order_exchange_confirm)
                + UIHelper.formatPriceAndPoints(product.CombinationPoints * order.ExchangeAmount, cash)));
        exchangeDialog.show();
    }

    /**
     * Called only from the confirm listener, after the dialog is dismissed.
     */
    void submitOrder() {
        // 没有现金要付时不走线上支付
        if (cash <= 0) {
            // This overrides the radio choice; the button state is not changed.
            order.IsOnlinePay = 0;
        }
        loadingDialog = ProgressDialog.show(this, null, "提交中…", true);
        new SubmitOrderThread(this).start();
    }

    @Override
    protected void onDestroy() {
        if (orderHandler != null) {
            // Removes queued submit replies so none reach a destroyed screen.
            orderHandler.removeCallbacksAndMessages(null);
        }
        if (exchangeDialog != null) {
            // Dismissing the confirm dialog keeps its window from leaking past the activity.
            exchangeDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Handles the login-user reply sent by LoadLoginUserThread and updates the views, so it must be created on
     * the main thread.
     */
    static class LoginUserHandler extends Handler {
        final OrderEdit activity;

        LoginUserHandler(OrderEdit orderEdit) {
            this.activity = orderEdit;
        }

        @Override
        public void handleMessage(Message msg) {
            // -1 means the fetch threw. The reply is ignored and the JiJin section stays as it was.
            if (msg.what != -1) {
                // what 0 carries the SingleResult from loadUserByToken.
                SingleResult<LoginUser> result = (SingleResult) msg.obj;
                if (result.isSuccess()) {
                    try {
                        LoginUser loginUser = result.getData();
                        if (loginUser != null) {
                            // The section appears only once a user is loaded; a failure leaves it
                            // hidden, as onCreate set it.
                            this.activity.llJiJinHolder.setVisibility(View.VISIBLE);
                            this.activity.jiJinBalance = loginUser.JiJinBalance;
                            // With a zero balance, the JiJin option is unchecked and locked, and
                            // order.UseJiJin is forced to 0.
                            if (this.activity.jiJinBalance == 0.0) {
                                // The comparison is exact, so only a balance of exactly 0.0 locks
                                // the option; with the row unclickable, toggleJiJin cannot turn it
                                // back on.
                                this.activity.llJiJinCheck.setClickable(false);
                                this.activity.cbUseJiJin.setChecked(false);
                                this.activity.cbUseJiJin.setEnabled(false);
                                this.activity.order.UseJiJin = 0;
                            }
                            // Recomputes so the discount uses the balance just loaded.
                            this.activity.updateTotalPrice();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Fetches the login user off the main thread. what 0 carries the result, and -1 means the fetch
     * threw, with no obj.
     */
    static class LoadLoginUserThread extends Thread {
        final Handler handler;
        final OrderEdit activity;

        LoadLoginUserThread(OrderEdit orderEdit, Handler handler) {
            this.activity = orderEdit;
            this.handler = handler;
        }

        @Override
        public void run() {
            // obtainMessage ties the message to the given handler, which delivers it on the thread
            // that created that handler.
            Message msg = this.handler.obtainMessage();
            try {
                SingleResult<LoginUser> result = this.activity.appContext.loadUserByToken();
                // what is set after the call, so when the call throws the message carries -1 with
                // obj left null.
                msg.what = 0;
                msg.obj = result;
            } catch (Exception e) {
                msg.what = -1;
            }
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Handles the address reply sent by LoadAddressThread. A failed or empty result shows the no-address row
     * and hides the address row.
     */
    static class AddressHandler extends Handler {
        final OrderEdit activity;

        AddressHandler(OrderEdit orderEdit) {
            this.activity = orderEdit;
        }

        @Override
        public void handleMessage(Message msg) {
            // A thrown fetch (-1) changes neither row.
            if (msg.what != -1) {
                SingleResult<DeliveryAddress> result = (SingleResult) msg.obj;
                // Success alone is not enough: a success with no address data also shows the
                // no-address row.
                if (result.isSuccess() && result.getData() != null) {
                    DeliveryAddress address = result.getData();
                    this.activity.showAddress(address);
                    return;
                }
                // The no-address row is tappable and opens the address list through addAddress.
                this.activity.rlNoAddress.setVisibility(View.VISIBLE);
                this.activity.rlAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the delivery address off the main thread. what 0 carries the result, and -1 means the
     * fetch threw, with no obj.
     */
    static class LoadAddressThread extends Thread {
        final Handler handler;
        final OrderEdit activity;

        LoadAddressThread(OrderEdit orderEdit, Handler handler) {
            this.activity = orderEdit;
            this.handler = handler;
        }

        @Override
        public void run() {
            Message msg = this.handler.obtainMessage();
            try {
                SingleResult<DeliveryAddress> result = this.activity.appContext.getDefaultAddress();
                msg.what = 0;
                msg.obj = result;
            } catch (Exception e) {
                msg.what = -1;
            }
            this.handler.sendMessage(msg);
        }
    }

    static class CancelExchangeClickListener implements View.OnClickListener {
        final OrderEdit activity;

        CancelExchangeClickListener(OrderEdit orderEdit) {
            this.activity = orderEdit;
        }

        @Override
        public void onClick(View view) {
            // Only dismisses exchangeDialog. Nothing is submitted.
            this.activity.exchangeDialog.dismiss();
        }
    }

    static class ConfirmExchangeClickListener implements View.OnClickListener {
        final OrderEdit activity;

        ConfirmExchangeClickListener(OrderEdit orderEdit) {
            this.activity = orderEdit;
        }

        @Override
        public void onClick(View view) {
            // Dismisses exchangeDialog first, then submits the order.
            this.activity.exchangeDialog.dismiss();
            // Submitting after the dismiss keeps the confirm dialog off screen while the loading
            // dialog shows.
            this.activity.submitOrder();
        }
    }

    /**
     * Creates the order off the main thread. orderHandler gets what 0 with the result, or -1 with the
     * exception.
     */
    static class SubmitOrderThread extends Thread {
        final OrderEdit activity;

        SubmitOrderThread(OrderEdit orderEdit) {
            this.activity = orderEdit;
        }

        @Override
        public void run() {
            // The message comes from orderHandler, so the reply is handled on the thread that
            // created it.
            Message msg = this.activity.orderHandler.obtainMessage();
            try {
                msg.what = 0;
                // order is read at this moment, after submitOrder has adjusted IsOnlinePay.
                msg.obj = this.activity.appContext.saveExchangeProduct(this.activity.order);
            } catch (Exception e) {
                msg.what = -1;
                // On failure obj is the exception, unlike the two loader threads, which send none.
                msg.obj = e;
            }
            this.activity.orderHandler.sendMessage(msg);
        }
    }
}
