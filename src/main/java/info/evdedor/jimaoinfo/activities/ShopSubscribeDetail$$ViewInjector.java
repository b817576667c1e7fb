/*
 * Binds the detail page's views into the activity's fields after the base activity's own bindings,
 * and wires the cancel button's click to the activity's cancel flow; reset clears those fields
 * again. Each lookup goes through findRequiredView, so a layout lacking any of these ids fails at
 * inject time with the quoted description in the error, rather than leaving a null field for later
 * code to trip over.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopSubscribeDetail$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopSubscribeDetail> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first so the shared page views are filled in before this page's own ones.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624221, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131624221, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131624774, "field 'tvSubscribeDate'");
    target.tvSubscribeDate = finder.castView(view, 2131624774, "field 'tvSubscribeDate'");
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    view = finder.findRequiredView(source, 2131624148, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624148, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624260, "field 'ibMobile'");
    target.ibMobile = finder.castView(view, 2131624260, "field 'ibMobile'");
    // The divider is used as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, 2131624259, "field 'vPhoneAddressDivider'");
    target.vPhoneAddressDivider = view;
    view = finder.findRequiredView(source, 2131624368, "field 'tvSignUpTime'");
    target.tvSignUpTime = finder.castView(view, 2131624368, "field 'tvSignUpTime'");
    view = finder.findRequiredView(source, 2131624171, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624171, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624338, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131624338, "field 'tvMobile'");
    view = finder.findRequiredView(source, 2131624775, "field 'tvBookingId'");
    target.tvBookingId = finder.castView(view, 2131624775, "field 'tvBookingId'");
    view = finder.findRequiredView(source, 2131624370, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, 2131624370, "field 'tvRemark'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, 2131624263, "field 'btnCancel' and method 'cancelSignUp'");
    target.btnCancel = finder.castView(view, 2131624263, "field 'btnCancel'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, which keeps a quick double tap from stacking two confirmation dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelSignUp();
        }
      });
    view = finder.findRequiredView(source, 2131624776, "field 'llCancelbar'");
    target.llCancelbar = finder.castView(view, 2131624776, "field 'llCancelbar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field references are cleared; the click listener stays set on the view itself.
    target.tvStatus = null;
    target.tvSubscribeDate = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.ibMobile = null;
    target.vPhoneAddressDivider = null;
    target.tvSignUpTime = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvBookingId = null;
    target.tvRemark = null;
    target.btnCancel = null;
    target.llCancelbar = null;
  }
}
