/*
 * Binds the lottery screen's web view and close button to the target and makes a click on the
 * close button call setClose; reset clears both fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class LotteryBrowserActivity$$ViewInjector<T extends LotteryBrowserActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The layout id is wbWeb while the field is wvWeb.
    view = finder.findRequiredView(source, R.id.wbWeb, "field 'wvWeb'");
    target.wvWeb = finder.castView(view, R.id.wbWeb, "field 'wvWeb'");
    // One lookup serves both the field binding and the click listener.
    view = finder.findRequiredView(source, R.id.ibtClose, "field 'ibtClose' and method 'setClose'");
    target.ibtClose = finder.castView(view, R.id.ibtClose, "field 'ibtClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setClose();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.wvWeb = null;
    target.ibtClose = null;
  }
}
