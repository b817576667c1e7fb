/*
 * Binds the single text view of a spinner row, which has the id tvSpinnerTitle, into the holder
 * field tvTitle, and clears it again in reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class SpinnerChildItemAdapter$ViewHolder$$ViewInjector<T extends SpinnerChildItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ, and the description string names the field.
    view = finder.findRequiredView(source, R.id.tvSpinnerTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvSpinnerTitle, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
