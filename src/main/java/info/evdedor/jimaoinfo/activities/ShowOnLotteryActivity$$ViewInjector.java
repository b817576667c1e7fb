/*
 * Binds the number and product-name text views of a ShowOnLotteryActivity and routes two button
 * clicks to its close and detail methods; the quoted strings only label the binding in error
 * messages.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ShowOnLotteryActivity$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShowOnLotteryActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, 2131624220, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131624220, "field 'tvNumber'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624055, "field 'tvProductName'");
    view = finder.findRequiredView(source, 2131624238, "method 'close'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not run the target's handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, 2131624237, "method 'showDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onDetailClick();
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {

    target.tvNumber = null;
    target.tvProductName = null;
  }
}
