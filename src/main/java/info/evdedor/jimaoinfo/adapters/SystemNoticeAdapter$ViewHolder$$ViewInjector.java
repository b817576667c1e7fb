/*
 * Binds the title and price-range text views of a notice row into a
 * SystemNoticeAdapter$ViewHolder, and clears them in reset. Each lookup throws when its id is
 * missing or its view has the wrong type.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class SystemNoticeAdapter$ViewHolder$$ViewInjector<T extends SystemNoticeAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPriceRange, "field 'tvPriceRange'");
    target.tvPriceRange = finder.castView(view, R.id.tvPriceRange, "field 'tvPriceRange'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvPriceRange = null;
  }
}
