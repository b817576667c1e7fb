/*
 * Binds the tab indicator and the pager of the records page after the base bindings, failing at
 * inject time if either id is missing from the layout.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;

public class ShopSubscribeRecords$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopSubscribeRecords> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624199, "field 'indicator'");
    target.indicator = finder.castView(view, 2131624199, "field 'indicator'");
    view = finder.findRequiredView(source, 2131624531, "field 'pager'");
    target.pager = finder.castView(view, 2131624531, "field 'pager'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the activity's references are cleared; the views themselves are left as they are.
    target.indicator = null;
    target.pager = null;
  }
}
