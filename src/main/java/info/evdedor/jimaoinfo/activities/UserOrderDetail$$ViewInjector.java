/*
 * Binds the UserOrderDetail screen's views to that activity's fields, and wires two of them to its
 * click methods. The parent injector binds the BaseActivity views first. Each view is then found
 * by id in the source through ButterKnife's Finder and cast to its field's type. The tap on the
 * shop name calls showShop, and a second view calls showProductInfo. reset clears the fields again
 * after the parent's reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UserOrderDetail$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.UserOrderDetail> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The parent's views are bound first, so BaseActivity fields are already set when this class's
    // own lookups run.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted description goes
    // into that error so the missing field can be identified. castView fails the same way if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, 2131624221, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131624221, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131624253, "field 'divider01'");
    // The divider fields are declared as plain View, so the found view is assigned without a cast.
    target.divider01 = view;
    view = finder.findRequiredView(source, 2131624450, "field 'rlContact'");
    target.rlContact = finder.castView(view, 2131624450, "field 'rlContact'");
    view = finder.findRequiredView(source, 2131624451, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, 2131624451, "field 'tvContactName'");
    view = finder.findRequiredView(source, 2131624452, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, 2131624452, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, 2131624453, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, 2131624453, "field 'tvContactAddress'");
    view = finder.findRequiredView(source, 2131624254, "field 'divider02'");
    target.divider02 = view;
    view = finder.findRequiredView(source, 2131624049, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624049, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624055, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624140, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, 2131624140, "field 'tvPoints'");
    view = finder.findRequiredView(source, 2131624164, "field 'tvCount'");
    target.tvCount = finder.castView(view, 2131624164, "field 'tvCount'");
    view = finder.findRequiredView(source, 2131624257, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, 2131624257, "field 'tvCounts'");
    // One view feeds both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName' and method 'showShop'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so showShop runs once
    // per tap even if the user double-taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is declared final in the signature, which lets this listener capture it and
          // call back into the activity later.
          target.showShop();
        }
      });
    view = finder.findRequiredView(source, 2131624258, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, 2131624258, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, 2131624260, "field 'ibMobile'");
    target.ibMobile = finder.castView(view, 2131624260, "field 'ibMobile'");
    view = finder.findRequiredView(source, 2131624262, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, 2131624262, "field 'tvOrderId'");
    view = finder.findRequiredView(source, 2131624261, "field 'tvExchangeTime'");
    target.tvExchangeTime = finder.castView(view, 2131624261, "field 'tvExchangeTime'");
    view = finder.findRequiredView(source, 2131624263, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, 2131624263, "field 'btnCancel'");
    view = finder.findRequiredView(source, 2131624149, "field 'btnOk'");
    target.btnOk = finder.castView(view, 2131624149, "field 'btnOk'");
    // This view is bound only for its click, with no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131624256, "method 'showProductInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showProductInfo();
        }
      });
  }

  /**
   * Only the fields are nulled. Listeners set in inject stay on the views, which still hold the
   * activity through them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvStatus = null;
    target.divider01 = null;
    target.rlContact = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactAddress = null;
    target.divider02 = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvPoints = null;
    target.tvCount = null;
    target.tvCounts = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ibMobile = null;
    target.tvOrderId = null;
    target.tvExchangeTime = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
