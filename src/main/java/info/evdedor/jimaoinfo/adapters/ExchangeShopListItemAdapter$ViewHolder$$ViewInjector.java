/*
 * Binds the five view fields of a shop row holder to views in an inflated row, and clears them
 * again. Each view is found by numeric id and cast into its field; the quoted name appears only in
 * the error raised when a view is missing.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ExchangeShopListItemAdapter$ViewHolder$$ViewInjector<T extends ExchangeShopListItemAdapter$ViewHolder> implements Injector<T> {
  /**
   * findRequiredView throws when an id is absent, so a layout missing any of these views fails at
   * inject time.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624049, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624049, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624171, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624171, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624175, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, 2131624175, "field 'tvProductCount'");
    view = finder.findRequiredView(source, 2131624643, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, 2131624643, "field 'tvCategory'");
    view = finder.findRequiredView(source, 2131624404, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, 2131624404, "field 'tvDistance'");
  }

  /**
   * Nulls every field so the holder releases the row's views.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.tvName = null;
    target.tvProductCount = null;
    target.tvCategory = null;
    target.tvDistance = null;
  }
}
