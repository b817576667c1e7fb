/*
 * Binds the payment-failure screen's views to the activity's fields and wires its two buttons,
 * after the base activity's bindings. One button calls showPointList and the other calls repay,
 * and reset clears the bound fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class OrderResultFail$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.OrderResultFail> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base bindings run first; each required view must exist in the layout or binding fails
    // with the quoted description.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624049, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624049, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624274, "field 'tvRmbPrice'");
    target.tvRmbPrice = finder.castView(view, 2131624274, "field 'tvRmbPrice'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624055, "field 'tvProductName'");
    view = finder.findRequiredView(source, 2131624273, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, 2131624273, "field 'tvMessage'");
    // Both buttons are bound only for clicks, with no field, so they need no clearing on reset.
    view = finder.findRequiredView(source, 2131624275, "method 'showPointList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showPointList();
        }
      });
    view = finder.findRequiredView(source, 2131624276, "method 'repay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.repay();
        }
      });
  }

  @Override public void reset(T target) {
    // After the base reset, only the four fields set in inject are nulled.
    super.reset(target);

    target.ivLogo = null;
    target.tvRmbPrice = null;
    target.tvProductName = null;
    target.tvMessage = null;
  }
}
