/*
 * Binds the tv_title view of an inflated activity summary row to the holder's tvTitle field, and
 * clears that reference again on reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class ActivityListSummaryItemAdapter$ViewHolder$$ViewInjector<T extends ActivityListSummaryItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup: a layout without tv_title makes injection fail with a message naming the
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
