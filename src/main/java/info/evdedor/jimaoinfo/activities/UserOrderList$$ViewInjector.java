/*
 * Binds UserOrderList's tab indicator and pager fields by id after the parent injector binds the
 * BaseActivity views. reset nulls both after the parent reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UserOrderList$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.UserOrderList> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624199, "field 'indicator'");
    target.indicator = finder.castView(view, 2131624199, "field 'indicator'");
    view = finder.findRequiredView(source, 2131624531, "field 'pager'");
    target.pager = finder.castView(view, 2131624531, "field 'pager'");
  }

  /**
   * Only these two fields are cleared here; the BaseActivity fields are cleared by the parent
   * call.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.indicator = null;
    target.pager = null;
  }
}
