/*
 * Binds OrderEdit's order-form views and event handlers onto a target, after the BaseActivity
 * injector has bound its own views. inject looks up each view by resource id from source through
 * the Finder and casts it into the matching target field. It then attaches listeners that forward
 * clicks, remark text changes and online-pay check changes to methods on the target. reset clears
 * the same fields again, so it must change whenever a field is added to or removed from inject,
 * and no field is usable before inject has run.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

/**
 * T is bounded by OrderEdit so the target's fields can be assigned and its handler methods called
 * directly; the base injector is parameterised by the same T.
 */
public class OrderEdit$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.OrderEdit> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base views are bound first, so a missing base view fails before any field here is set.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source and puts the description string in
    // the message, so a layout lacking any of these ids fails at injection instead of leaving a
    // null field.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.rl_no_address, "field 'rlNoAddress' and method 'addAddress'");
    target.rlNoAddress = finder.castView(view, info.evdedor.jimaoinfo.R.id.rl_no_address, "field 'rlNoAddress'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap calls addAddress once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.addAddress();
        }
      }
    );
    // addAddress is reached from three views: rl_no_address above, this one, and tv_check_address
    // further down.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.rl_address, "field 'rlAddress' and method 'addAddress'");
    target.rlAddress = finder.castView(view, info.evdedor.jimaoinfo.R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.addAddress();
        }
      }
    );
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_contact_address, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_contact_address, "field 'tvContactAddress'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_shop, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_shop, "field 'tvShopName'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, info.evdedor.jimaoinfo.R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_amount, "field 'tvAmout'");
    target.tvAmout = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_amount, "field 'tvAmout'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
    target.tvDeliveryMethod = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
    // The text listener is attached through a TextView cast, so et_remark must name a TextView or
    // a subclass; any other view type throws ClassCastException here.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.et_remark, "field 'etRemark' and method 'onRemarkChange'");
    target.etRemark = finder.castView(view, info.evdedor.jimaoinfo.R.id.et_remark, "field 'etRemark'");
    ((android.widget.TextView) view).addTextChangedListener(
      new android.text.TextWatcher() {
        // Only afterTextChanged forwards, handing onRemarkChange the whole current text after
        // every edit, including one that empties it.
        @Override public void afterTextChanged(android.text.Editable editable) {
          target.onRemarkChange(editable);
        }
        @Override public void beforeTextChanged(java.lang.CharSequence text, int start, int count, int after) { }
        @Override public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) { }
      }
    );
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.ll_jijin_holder, "field 'llJiJinHolder'");
    target.llJiJinHolder = finder.castView(view, info.evdedor.jimaoinfo.R.id.ll_jijin_holder, "field 'llJiJinHolder'");
    // cbUseJiJin, bound below, gets no listener here; only clicks on this row call toggleJiJin.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.ll_jijin_check, "field 'llJiJinCheck' and method 'toggleJiJin'");
    target.llJiJinCheck = finder.castView(view, info.evdedor.jimaoinfo.R.id.ll_jijin_check, "field 'llJiJinCheck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.toggleJiJin();
        }
      }
    );
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_jijin_discount, "field 'tvJiJinDiscount'");
    target.tvJiJinDiscount = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_jijin_discount, "field 'tvJiJinDiscount'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_rmb_discount, "field 'tvRmbDiscount'");
    target.tvRmbDiscount = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_rmb_discount, "field 'tvRmbDiscount'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.cb_use_jijin, "field 'cbUseJiJin'");
    target.cbUseJiJin = finder.castView(view, info.evdedor.jimaoinfo.R.id.cb_use_jijin, "field 'cbUseJiJin'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.ll_use_onlinepay, "field 'llOnlinePayHolder'");
    target.llOnlinePayHolder = finder.castView(view, info.evdedor.jimaoinfo.R.id.ll_use_onlinepay, "field 'llOnlinePayHolder'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.rg_isonline_pay, "field 'rgIsOnlinePay'");
    target.rgIsOnlinePay = finder.castView(view, info.evdedor.jimaoinfo.R.id.rg_isonline_pay, "field 'rgIsOnlinePay'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.rb_offline_pay, "field 'rbOfflinePay'");
    target.rbOfflinePay = finder.castView(view, info.evdedor.jimaoinfo.R.id.rb_offline_pay, "field 'rbOfflinePay'");
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, info.evdedor.jimaoinfo.R.id.tv_total_price, "field 'tvTotalPrice'");
    // Submit calls alertExchange, not submitOrder. submitOrder runs from
    // OrderEdit.ConfirmExchangeClickListener, the exchangeDialog click listener.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.btn_submit, "field 'btnSubmit' and method 'alertExchange'");
    target.btnSubmit = finder.castView(view, info.evdedor.jimaoinfo.R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.alertExchange();
        }
      }
    );
    // rb_online_pay is bound to no field and rb_offline_pay gets no listener, so setIsOnlinePay
    // learns of every change through the online button alone: checked is true when it is selected
    // and false when it is unchecked, for example by selecting another button.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.rb_online_pay, "method 'setIsOnlinePay'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
          // castParam casts the callback's first argument to RadioButton for setIsOnlinePay's
          // first parameter; the strings only feed the error message if that cast fails.
          target.setIsOnlinePay(finder.<android.widget.RadioButton>castParam(button, "onCheckedChanged", 0, "setIsOnlinePay", 0), checked);
        }
      }
    );
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.tv_check_address, "method 'addAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.addAddress();
        }
      }
    );
    // btn_add and btn_reduce share onAmountChange, which receives the clicked view cast to
    // ImageView and must tell the two buttons apart from that view.
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.btn_add, "method 'onAmountChange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.onAmountChange(finder.<android.widget.ImageView>castParam(clicked, "doClick", 0, "onAmountChange", 0));
        }
      }
    );
    view = finder.findRequiredView(source, info.evdedor.jimaoinfo.R.id.btn_reduce, "method 'onAmountChange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clicked) {
          target.onAmountChange(finder.<android.widget.ImageView>castParam(clicked, "doClick", 0, "onAmountChange", 0));
        }
      }
    );
  }

  /**
   * Nulls every field inject assigned, after the base fields; the listeners attached in inject
   * stay on their views, and views bound without a field (rb_online_pay, tv_check_address,
   * btn_add, btn_reduce) have nothing to clear.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.rlNoAddress = null;
    target.rlAddress = null;
    target.tvContact = null;
    target.tvContactAddress = null;
    target.tvContactPhone = null;
    target.tvShopName = null;
    target.ivLogo = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvAmout = null;
    target.tvDeliveryMethod = null;
    target.etRemark = null;
    target.llJiJinHolder = null;
    target.llJiJinCheck = null;
    target.tvJiJinDiscount = null;
    target.tvRmbDiscount = null;
    target.cbUseJiJin = null;
    target.llOnlinePayHolder = null;
    target.rgIsOnlinePay = null;
    target.rbOfflinePay = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;
  }
}
