/*
 * Fills a `ShopPromotionalProductProductAdapter.ViewHolder` with the five row views found by id in
 * `source`, and `reset` sets them back to null. Each view is cast straight to `TextView` or
 * `ImageView`.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import info.evdedor.jimaoinfo.R;

import butterknife.ButterKnife.Finder;

public class ShopPromotionalProductProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final info.evdedor.jimaoinfo.adapters.ShopPromotionalProductProductAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes `findRequiredView` throw with the quoted field name. A view of another
    // type fails at the cast with a `ClassCastException`.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvSoldCount, "field 'tvSoldCount'");
    target.tvSoldCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = (android.widget.TextView) view;
  }

  public static void reset(info.evdedor.jimaoinfo.adapters.ShopPromotionalProductProductAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvOriginalPrice = null;
    target.tvSoldCount = null;
    target.ivLogo = null;
    target.tvPoints = null;
  }
}
