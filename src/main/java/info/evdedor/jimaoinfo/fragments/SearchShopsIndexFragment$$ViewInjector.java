/*
 * Binds the shop index page's indicator, ad pager and shop list on top of the bindings from
 * BaseIndexFragment's injector. Both category and favorites labels get click listeners that call
 * showShopList. reset clears the three fields after the base class clears its own.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the ad pager, its indicator and the shop list; both labels open the shop list.
 */
public class SearchShopsIndexFragment$$ViewInjector<T extends SearchShopsIndexFragment> extends BaseIndexFragment$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base bindings run first, so the fields BaseIndexFragment expects are set before the ones
    // added here.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.lvShops, "field 'lvShops'");
    target.lvShops = finder.castView(view, R.id.lvShops, "field 'lvShops'");
    view = finder.findRequiredView(source, R.id.tvLblCategories, "method 'showShopList'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a quick double tap calls showShopList once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showShopList();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLblFavorites, "method 'showShopList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showShopList();
        }
      });
  }

  /**
   * reset nulls only the fields; the click listeners set in inject stay on the label views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.indicator = null;
    target.pager = null;
    target.lvShops = null;
  }
}
