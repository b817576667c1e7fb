/*
 * Wires ProductConfirmActivity's layout into its fields and click handlers. inject first lets the
 * base-class injector bind its own fields, then looks up each view by resource id in source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. Ten of the views also get a debounced click listener that forwards to a method on the
 * same target; two views share showRule and two share selectAwardMethod. reset undoes only the
 * field half by nulling each field set here. Every lookup is required, so inject must run after
 * the layout has been set, as the activity's onCreate does.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Bounding T to ProductConfirmActivity lets the same injector serve subclasses, and extending the
 * BaseActivity injector keeps the binding of the base fields in that class rather than repeated
 * here.
 */
public class ProductConfirmActivity$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ProductConfirmActivity> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // The superclass binds its own fields first; if one of its required views is absent it
        // throws before any field below is touched.
        super.inject(finder, target, source);

        // One local is reused for every lookup; the result of each castView goes straight into the
        // target, so the local only carries a view from its lookup to its listener registration.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source; the
        // quoted text names the field so that error points at it, and changing the field without
        // this text only changes the message.
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        // castView converts the found view to the field's declared type, TextView here, and fails
        // with the same description if the layout holds an incompatible widget under this id.
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_take_count, "field 'tvTakeCount'");
        target.tvTakeCount = finder.castView(view, R.id.tv_take_count, "field 'tvTakeCount'");
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        // The description names both the field and onSelectAddress because this one lookup feeds
        // both the assignment and the listener registered below.
        view = finder.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onSelectAddress'");
        target.llSelectAddress = finder.castView(view, R.id.ll_select_address, "field 'llSelectAddress'");
        // DebouncingOnClickListener ignores further taps until it is re-enabled on the main
        // thread, so a quick double tap produces one call into the activity rather than two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The listener captures the final target, so the view holds a reference to
                        // the activity for as long as this listener stays attached.
                        target.onSelectAddress();
                    }
                });
        // A tap here reaches onTakePartIn, which starts the purchase-detail request in the
        // activity.
        view = finder.findRequiredView(source, R.id.bt_take_part_in, "field 'btTakePartIn' and method 'onTakePartIn'");
        target.btTakePartIn = finder.castView(view, R.id.bt_take_part_in, "field 'btTakePartIn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onTakePartIn();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_status_str, "field 'tvStatusStr'");
        target.tvStatusStr = finder.castView(view, R.id.tv_status_str, "field 'tvStatusStr'");
        view = finder.findRequiredView(source, R.id.tv_lottery_time, "field 'tvLotteryTime'");
        target.tvLotteryTime = finder.castView(view, R.id.tv_lottery_time, "field 'tvLotteryTime'");
        view = finder.findRequiredView(source, R.id.iv_select_award_method_mark, "field 'ivSelectAwardMethodMark'");
        target.ivSelectAwardMethodMark = finder.castView(view, R.id.iv_select_award_method_mark, "field 'ivSelectAwardMethodMark'");
        view = finder.findRequiredView(source, R.id.tv_award_method, "field 'tvAwardMethod'");
        target.tvAwardMethod = finder.castView(view, R.id.tv_award_method, "field 'tvAwardMethod'");
        view = finder.findRequiredView(source, R.id.ll_select_award_method, "field 'llSelectAwardMethod'");
        target.llSelectAwardMethod = finder.castView(view, R.id.ll_select_award_method, "field 'llSelectAwardMethod'");
        // This view and ll_address_rule below both route their clicks to showRule, so both open
        // the same page.
        view = finder.findRequiredView(source, R.id.ll_select_award_method_rule, "field 'llSelectAwardMethodRule' and method 'showRule'");
        target.llSelectAwardMethodRule = finder.castView(view, R.id.ll_select_award_method_rule, "field 'llSelectAwardMethodRule'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showRule();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_select_award_method_confirm, "field 'rlSelectAwardMethodConfirm'");
        target.rlSelectAwardMethodConfirm = finder.castView(view, R.id.rl_select_award_method_confirm, "field 'rlSelectAwardMethodConfirm'");
        // btConfirmSelect is bound as a field only; the activity installs its click listener when
        // it paints a method-selection stage, and until then a tap does nothing.
        view = finder.findRequiredView(source, R.id.bt_confirm_select, "field 'btConfirmSelect'");
        target.btConfirmSelect = finder.castView(view, R.id.bt_confirm_select, "field 'btConfirmSelect'");
        view = finder.findRequiredView(source, R.id.tv_show_award_type, "field 'tvShowAwardType'");
        target.tvShowAwardType = finder.castView(view, R.id.tv_show_award_type, "field 'tvShowAwardType'");
        view = finder.findRequiredView(source, R.id.rb_get_product, "field 'rbGetProduct'");
        target.rbGetProduct = finder.castView(view, R.id.rb_get_product, "field 'rbGetProduct'");
        view = finder.findRequiredView(source, R.id.rb_exchange, "field 'rbExchange'");
        target.rbExchange = finder.castView(view, R.id.rb_exchange, "field 'rbExchange'");
        view = finder.findRequiredView(source, R.id.tv_exchange_jijin, "field 'tvExchangeJiJin'");
        target.tvExchangeJiJin = finder.castView(view, R.id.tv_exchange_jijin, "field 'tvExchangeJiJin'");
        view = finder.findRequiredView(source, R.id.ll_show_default_address, "field 'llShowDefaultAddress'");
        target.llShowDefaultAddress = finder.castView(view, R.id.ll_show_default_address, "field 'llShowDefaultAddress'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
        target.tvUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'tvUserMobile'");
        view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
        target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
        view = finder.findRequiredView(source, R.id.ll_address_rule, "field 'llAddressRule' and method 'showRule'");
        target.llAddressRule = finder.castView(view, R.id.ll_address_rule, "field 'llAddressRule'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showRule();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_confirm_address, "field 'llConfirmAddress'");
        target.llConfirmAddress = finder.castView(view, R.id.ll_confirm_address, "field 'llConfirmAddress'");
        // btSelectAnotherAddress and btConfirmAddress likewise get only the field here; the
        // activity attaches their listeners when it shows an address.
        view = finder.findRequiredView(source, R.id.bt_select_another_address, "field 'btSelectAnotherAddress'");
        target.btSelectAnotherAddress = finder.castView(view, R.id.bt_select_another_address, "field 'btSelectAnotherAddress'");
        view = finder.findRequiredView(source, R.id.bt_confirm_address, "field 'btConfirmAddress'");
        target.btConfirmAddress = finder.castView(view, R.id.bt_confirm_address, "field 'btConfirmAddress'");
        view = finder.findRequiredView(source, R.id.iv_confirm_address_mark, "field 'ivConfirmAddressMark'");
        target.ivConfirmAddressMark = finder.castView(view, R.id.iv_confirm_address_mark, "field 'ivConfirmAddressMark'");
        view = finder.findRequiredView(source, R.id.tv_confirm_address, "field 'tvConfirmAddress'");
        target.tvConfirmAddress = finder.castView(view, R.id.tv_confirm_address, "field 'tvConfirmAddress'");
        view = finder.findRequiredView(source, R.id.tv_confirm_time, "field 'tvConfirmTime'");
        target.tvConfirmTime = finder.castView(view, R.id.tv_confirm_time, "field 'tvConfirmTime'");
        view = finder.findRequiredView(source, R.id.iv_deliver_mark, "field 'ivDeliverMark'");
        target.ivDeliverMark = finder.castView(view, R.id.iv_deliver_mark, "field 'ivDeliverMark'");
        view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'");
        target.tvDelivery = finder.castView(view, R.id.tv_delivery, "field 'tvDelivery'");
        view = finder.findRequiredView(source, R.id.ll_shipment_info, "field 'llShipmentInfo'");
        target.llShipmentInfo = finder.castView(view, R.id.ll_shipment_info, "field 'llShipmentInfo'");
        view = finder.findRequiredView(source, R.id.tv_shipment_name, "field 'tvShipmentName'");
        target.tvShipmentName = finder.castView(view, R.id.tv_shipment_name, "field 'tvShipmentName'");
        view = finder.findRequiredView(source, R.id.tv_shipment_number, "field 'tvShipmentNumber'");
        target.tvShipmentNumber = finder.castView(view, R.id.tv_shipment_number, "field 'tvShipmentNumber'");
        view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        view = finder.findRequiredView(source, R.id.iv_receipt_mark, "field 'ivReceiptMark'");
        target.ivReceiptMark = finder.castView(view, R.id.iv_receipt_mark, "field 'ivReceiptMark'");
        view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
        target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
        // btConfirmReceipt gets its listener from the activity's shipped-stage painter, not from
        // this injector.
        view = finder.findRequiredView(source, R.id.bt_confirm_receipt, "field 'btConfirmReceipt'");
        target.btConfirmReceipt = finder.castView(view, R.id.bt_confirm_receipt, "field 'btConfirmReceipt'");
        view = finder.findRequiredView(source, R.id.tv_receipt_time, "field 'tvReceiptTime'");
        target.tvReceiptTime = finder.castView(view, R.id.tv_receipt_time, "field 'tvReceiptTime'");
        view = finder.findRequiredView(source, R.id.iv_share_mark, "field 'ivShareMark'");
        target.ivShareMark = finder.castView(view, R.id.iv_share_mark, "field 'ivShareMark'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.tv_share_time, "field 'tvShareTime'");
        target.tvShareTime = finder.castView(view, R.id.tv_share_time, "field 'tvShareTime'");
        // bt_share and ll_share get different handlers: createDynamic for this button, onShare for
        // the layout below.
        view = finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'createDynamic'");
        target.btShare = finder.castView(view, R.id.bt_share, "field 'btShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.createDynamic();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_share_tips, "field 'tvShareTips'");
        target.tvShareTips = finder.castView(view, R.id.tv_share_tips, "field 'tvShareTips'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onShare();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_show_select_address, "field 'llShowSelectAddress'");
        target.llShowSelectAddress = finder.castView(view, R.id.ll_show_select_address, "field 'llShowSelectAddress'");
        view = finder.findRequiredView(source, R.id.ll_show_delivery, "field 'llShowDelivery'");
        target.llShowDelivery = finder.castView(view, R.id.ll_show_delivery, "field 'llShowDelivery'");
        view = finder.findRequiredView(source, R.id.tv_confirm_tip, "field 'tvConfirmTip'");
        target.tvConfirmTip = finder.castView(view, R.id.tv_confirm_tip, "field 'tvConfirmTip'");
        view = finder.findRequiredView(source, R.id.tv_get_virtual, "field 'tvGetVirtual'");
        target.tvGetVirtual = finder.castView(view, R.id.tv_get_virtual, "field 'tvGetVirtual'");
        view = finder.findRequiredView(source, R.id.ll_virtual_info, "field 'llVirtualInfo'");
        target.llVirtualInfo = finder.castView(view, R.id.ll_virtual_info, "field 'llVirtualInfo'");
        view = finder.findRequiredView(source, R.id.tv_virtual_name, "field 'tvVirtualName'");
        target.tvVirtualName = finder.castView(view, R.id.tv_virtual_name, "field 'tvVirtualName'");
        view = finder.findRequiredView(source, R.id.tv_virtual_account, "field 'tvVirtualAccount'");
        target.tvVirtualAccount = finder.castView(view, R.id.tv_virtual_account, "field 'tvVirtualAccount'");
        view = finder.findRequiredView(source, R.id.tv_virtual_password, "field 'tvVirtualPassword'");
        target.tvVirtualPassword = finder.castView(view, R.id.tv_virtual_password, "field 'tvVirtualPassword'");
        // tv_show_password is both the toggle label and the click target; onShow rewrites its text
        // on each tap.
        view = finder.findRequiredView(source, R.id.tv_show_password, "field 'tvShowPassword' and method 'onShow'");
        target.tvShowPassword = finder.castView(view, R.id.tv_show_password, "field 'tvShowPassword'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onShow();
                    }
                });
        // ll_get_product and ll_exchange share selectAwardMethod, which tells them apart by the id
        // of the view it receives.
        view = finder.findRequiredView(source, R.id.ll_get_product, "field 'llGetProduct' and method 'selectAwardMethod'");
        target.llGetProduct = finder.castView(view, R.id.ll_get_product, "field 'llGetProduct'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // castParam converts the clicked view p0 to the LinearLayout parameter
                        // that selectAwardMethod declares; the method names and indices only feed
                        // the error text if that conversion fails.
                        target.selectAwardMethod(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "selectAwardMethod", 0));
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_exchange, "field 'llExchange' and method 'selectAwardMethod'");
        target.llExchange = finder.castView(view, R.id.ll_exchange, "field 'llExchange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.selectAwardMethod(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "selectAwardMethod", 0));
                    }
                });
        // vDivider is declared as a plain View, so the found view is stored without going through
        // castView.
        view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vDivider = view;
        // howToUse reads the loaded award record in the activity, so this link relies on that
        // record being present when tapped.
        view = finder.findRequiredView(source, R.id.tv_how_to_use, "field 'tvHowToUse' and method 'howToUse'");
        target.tvHowToUse = finder.castView(view, R.id.tv_how_to_use, "field 'tvHowToUse'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.howToUse();
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners registered by inject stay on the views and still
     * reference the target.
     */
    @Override
    public void reset(T target) {
        // The base class clears its own fields as well, matching the order used in inject.
        super.reset(target);

        // Each field that inject assigned is nulled, so after reset the target must be injected
        // again before any of its methods touch these views.
        target.tvProductName = null;
        target.tvTakeCount = null;
        target.logo = null;
        target.llSelectAddress = null;
        target.btTakePartIn = null;
        target.tvStatusStr = null;
        target.tvLotteryTime = null;
        target.ivSelectAwardMethodMark = null;
        target.tvAwardMethod = null;
        target.llSelectAwardMethod = null;
        target.llSelectAwardMethodRule = null;
        target.rlSelectAwardMethodConfirm = null;
        target.btConfirmSelect = null;
        target.tvShowAwardType = null;
        target.rbGetProduct = null;
        target.rbExchange = null;
        target.tvExchangeJiJin = null;
        target.llShowDefaultAddress = null;
        target.tvUserName = null;
        target.tvUserMobile = null;
        target.tvUserAddress = null;
        target.llAddressRule = null;
        target.llConfirmAddress = null;
        target.btSelectAnotherAddress = null;
        target.btConfirmAddress = null;
        target.ivConfirmAddressMark = null;
        target.tvConfirmAddress = null;
        target.tvConfirmTime = null;
        target.ivDeliverMark = null;
        target.tvDelivery = null;
        target.llShipmentInfo = null;
        target.tvShipmentName = null;
        target.tvShipmentNumber = null;
        target.tvDeliveryTime = null;
        target.ivReceiptMark = null;
        target.tvReceipt = null;
        target.btConfirmReceipt = null;
        target.tvReceiptTime = null;
        target.ivShareMark = null;
        target.tvShare = null;
        target.tvShareTime = null;
        target.btShare = null;
        target.tvShareTips = null;
        target.llShare = null;
        target.llShowSelectAddress = null;
        target.llShowDelivery = null;
        target.tvConfirmTip = null;
        target.tvGetVirtual = null;
        target.llVirtualInfo = null;
        target.tvVirtualName = null;
        target.tvVirtualAccount = null;
        target.tvVirtualPassword = null;
        target.tvShowPassword = null;
        target.llGetProduct = null;
        target.llExchange = null;
        target.vDivider = null;
        target.tvHowToUse = null;
    }
}
