/*
 * Binds UserRecordAdapter.ViewHolder's time, number, status, grid and more fields to row children
 * by numeric id. An absent child or wrong widget type fails inside inject, so a layout change
 * shows up when the first row is created.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class UserRecordAdapter$ViewHolder$$ViewInjector<T extends UserRecordAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624138, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624138, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624220, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, 2131624220, "field 'tvNumber'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131624221, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131624222, "field 'gv'");
    target.gv = finder.castView(view, 2131624222, "field 'gv'");
    view = finder.findRequiredView(source, 2131624223, "field 'tvMore'");
    target.tvMore = finder.castView(view, 2131624223, "field 'tvMore'");
  }

  /**
   * Nulls the same five fields inject set, so the holder lets go of the row's views.
   */
  @Override public void reset(T target) {
    target.tvTime = null;
    target.tvNumber = null;
    target.tvStatus = null;
    target.gv = null;
    target.tvMore = null;
  }
}
