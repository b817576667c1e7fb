/*
 * Binds the single tvTitle field of a SearchkeyAdapter$ViewHolder to the tvTitle view under the
 * source, which must exist, and sets it back to null on reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class SearchkeyAdapter$ViewHolder$$ViewInjector<T extends SearchkeyAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
