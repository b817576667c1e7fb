/*
 * Binds the seven view fields of a ShopListItemAdapter$ViewHolder (its ImageViews, RatingBar and
 * TextViews) to views with matching ids under the source, and clears them on reset. Each field is
 * fetched by findRequiredView, which is given the field's name for its failure message. castView
 * then casts it to the field's declared type, so a missing id stops the bind.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class ShopListItemAdapter$ViewHolder$$ViewInjector<T extends ShopListItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.ivShopLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivShopLogo, "field 'ivShopLogo'"), R.id.ivShopLogo, "field 'ivShopLogo'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'"), R.id.tvShopName, "field 'tvShopName'");
    target.ivDing = finder.castView((View) finder.findRequiredView(source, R.id.ivDing, "field 'ivDing'"), R.id.ivDing, "field 'ivDing'");
    target.ivHui = finder.castView((View) finder.findRequiredView(source, R.id.ivHui, "field 'ivHui'"), R.id.ivHui, "field 'ivHui'");
    target.ratingBar = finder.castView((View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
  }

  /**
   * Nulls all seven fields so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.ivDing = null;
    target.ivHui = null;
    target.ratingBar = null;
    target.tvStatus = null;
    target.tvDistance = null;
  }
}
