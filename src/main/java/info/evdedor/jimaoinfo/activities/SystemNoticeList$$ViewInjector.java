/*
 * Binds the `indicator` and `pager` fields of `SystemNoticeList` after the base activity's own
 * views, and clears them again on `reset`. Each view is looked up by id through the `Finder`,
 * which throws with the quoted field description when the id is absent, and is then cast to the
 * field's type.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

public class SystemNoticeList$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.SystemNoticeList> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    // The base class clears its own fields first, mirroring `inject`, where the base binds before
    // these two.
    super.reset(target);
    target.indicator = null;
    target.pager = null;
  }
}
