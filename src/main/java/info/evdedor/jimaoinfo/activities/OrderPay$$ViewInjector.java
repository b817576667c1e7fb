/*
 * Binds the payment screen's views to the activity's fields and wires its click handlers, after
 * the base activity's own bindings. Both pay-option rows route to one handler that receives the
 * tapped row, and the pay button calls the payment routine. Clearing the same fields on reset lets
 * the activity drop its view references.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class OrderPay$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.OrderPay> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // Base bindings run first, so inherited fields are set before this screen's fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so each of these views must exist.
    view = finder.findRequiredView(source, 2131624049, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624049, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624274, "field 'tvRmbPrice'");
    target.tvRmbPrice = finder.castView(view, 2131624274, "field 'tvRmbPrice'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624055, "field 'tvProductName'");
    view = finder.findRequiredView(source, 2131624246, "field 'rbAliPay'");
    target.rbAliPay = finder.castView(view, 2131624246, "field 'rbAliPay'");
    view = finder.findRequiredView(source, 2131624251, "field 'rbWeixin'");
    target.rbWeixin = finder.castView(view, 2131624251, "field 'rbWeixin'");
    // This row is bound both as a field and as a click target, so the description names both uses.
    view = finder.findRequiredView(source, 2131624242, "field 'rlAli' and method 'selectPayMethod'");
    target.rlAli = finder.castView(view, 2131624242, "field 'rlAli'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap selects the method
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // castParam casts the clicked view to RelativeLayout to match selectPayMethod's
          // parameter; the method then tells the rows apart by id.
          target.selectPayMethod(
            finder.<android.widget.RelativeLayout>castParam(v, "doClick", 0, "selectPayMethod", 0)
          );
        }
      });
    view = finder.findRequiredView(source, 2131624247, "field 'rlWeixin' and method 'selectPayMethod'");
    target.rlWeixin = finder.castView(view, 2131624247, "field 'rlWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.selectPayMethod(
            finder.<android.widget.RelativeLayout>castParam(v, "doClick", 0, "selectPayMethod", 0)
          );
        }
      });
    // The pay button is bound only for its click, with no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131624149, "method 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.pay();
        }
      });
  }

  @Override public void reset(T target) {
    // The base reset runs first, then only the fields set in inject are nulled.
    super.reset(target);

    target.ivLogo = null;
    target.tvRmbPrice = null;
    target.tvProductName = null;
    target.rbAliPay = null;
    target.rbWeixin = null;
    target.rlAli = null;
    target.rlWeixin = null;
  }
}
