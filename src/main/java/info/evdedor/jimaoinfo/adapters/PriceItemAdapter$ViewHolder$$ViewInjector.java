/*
 * Binds the tvTitle and tvPriceRange fields of a PriceItemAdapter$ViewHolder to the same-id views
 * under the source, and nulls them on reset. findRequiredView is given each field's name for its
 * error if an id is absent.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class PriceItemAdapter$ViewHolder$$ViewInjector<T extends PriceItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvPriceRange = finder.castView((View) finder.findRequiredView(source, R.id.tvPriceRange, "field 'tvPriceRange'"), R.id.tvPriceRange, "field 'tvPriceRange'");
  }

  /**
   * Clears both bindings that inject set.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvPriceRange = null;
  }
}
