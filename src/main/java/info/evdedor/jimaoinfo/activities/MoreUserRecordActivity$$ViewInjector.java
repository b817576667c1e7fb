/*
 * Binds the record screen's time, number, grid and more-link views by id onto the activity after
 * the base bindings, wires the more link to moreRecord, and nulls all four fields on reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class MoreUserRecordActivity$$ViewInjector<T extends MoreUserRecordActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.gv = finder.castView(finder.findRequiredView(source, R.id.gv, "field 'gv'"), R.id.gv, "field 'gv'");
    View view;
    // The tv_more view is looked up once and used both for the field and for the click listener,
    // so its description names both uses.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'moreRecord'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before they reach
    // moreRecord.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.moreRecord();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTime = null;
    target.tvNumber = null;
    target.gv = null;
    target.tvMore = null;
  }
}
