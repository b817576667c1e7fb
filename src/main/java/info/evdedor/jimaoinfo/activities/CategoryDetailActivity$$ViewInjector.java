/*
 * Binds the grid view and the swipe-refresh layout of a CategoryDetailActivity to its fields,
 * after the parent injector has bound the fields shared with BaseActivity. findRequiredView fails,
 * naming the given field, when the layout lacks the id. reset calls the parent first and then
 * clears both fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.GridViewSwipeRefreshView;

public class CategoryDetailActivity$$ViewInjector<T extends CategoryDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (GridViewSwipeRefreshView) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.gridView = null;
    target.swipeRefreshLayout = null;
  }
}
