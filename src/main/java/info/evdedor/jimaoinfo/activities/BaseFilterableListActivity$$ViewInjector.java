/*
 * Binds the category and sort-order toggles of BaseFilterableListActivity once the base list views
 * are bound, and routes their clicks to the two popup methods; reset clears both fields. Both
 * views are looked up as required, so a layout that lacks either id fails during injection instead
 * of later.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class BaseFilterableListActivity$$ViewInjector<T extends BaseFilterableListActivity> extends BaseListActivity$$ViewInjector<T>{
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ctvCategory, "field 'ctvCategory' and method 'showCategoryFilterPop'");
    target.ctvCategory = finder.castView(view, R.id.ctvCategory, "field 'ctvCategory'");
    // Debounced, so several quick taps call showCategoryFilterPop only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.showCategoryFilterPop();
        }
      });
    view = finder.findRequiredView(source, R.id.ctvOrderby, "field 'ctvOrderby' and method 'showOrderbyFilterPop'");
    target.ctvOrderby = finder.castView(view, R.id.ctvOrderby, "field 'ctvOrderby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.showOrderbyFilterPop();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ctvCategory = null;
    target.ctvOrderby = null;
  }
}
