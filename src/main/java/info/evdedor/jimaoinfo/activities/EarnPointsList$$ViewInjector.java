/*
 * Binds EarnPointsList's tab indicator and pager fields to views by id after the base-class
 * injector binds its own fields. reset sets both fields back to null.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

public class EarnPointsList$$ViewInjector<T extends EarnPointsList> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws, naming the field, if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.indicator = null;
    target.pager = null;
  }
}
