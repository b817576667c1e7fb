/*
 * Binds the product row's logo, two marker images, title, points, original price, shop name and
 * sell count into the ViewHolder by id. reset nulls all eight fields. Every lookup is required, so
 * the row layout must contain each id, and each view must match its field's type for castView to
 * succeed.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the shop product row's holder fields.
 */
public class ShopProductListItemAdapter$ViewHolder$$ViewInjector<T extends ShopProductListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // The two marker images after the logo are separate fields, so the adapter can show or hide
    // each one on its own.
    view = finder.findRequiredView(source, R.id.iv_song, "field 'ivSong'");
    target.ivSong = finder.castView(view, R.id.iv_song, "field 'ivSong'");
    view = finder.findRequiredView(source, R.id.iv_dao, "field 'ivDao'");
    target.ivDao = finder.castView(view, R.id.iv_dao, "field 'ivDao'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_sell_count, "field 'tvSellCount'");
    target.tvSellCount = finder.castView(view, R.id.tv_sell_count, "field 'tvSellCount'");
  }

  /**
   * Clears all eight fields bound in inject, so the holder no longer references the views.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.ivSong = null;
    target.ivDao = null;
    target.tvTitle = null;
    target.tvPoints = null;
    target.tvOriginalPrice = null;
    target.tvShopName = null;
    target.tvSellCount = null;
  }
}
