/*
 * Binds the five widgets of a promotional-product row into a
 * ShopPromotionalProductAdapter$ViewHolder, and can unbind them again. inject pairs each lookup
 * with a cast into the field's type, and reset clears the same fields.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class ShopPromotionalProductAdapter$ViewHolder$$ViewInjector<T extends ShopPromotionalProductAdapter$ViewHolder> implements Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, and castView throws when a view
   * does not match the field's type. The row layout must therefore hold all five ids, each with
   * the matching widget class.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tvSoldCount, "field 'tvSoldCount'");
    target.tvSoldCount = finder.castView(view, R.id.tvSoldCount, "field 'tvSoldCount'");
  }

  /**
   * Nulls every field inject set, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvPoints = null;
    target.tvOriginalPrice = null;
    target.tvSoldCount = null;
  }
}
