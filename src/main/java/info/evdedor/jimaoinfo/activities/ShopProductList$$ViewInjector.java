/*
 * Binds the shop header views of ShopProductList to their fields by numeric view id, after the
 * base list activity's own bindings. The reset method clears those fields again.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

/** Injector for info.evdedor.jimaoinfo.activities.ShopProductList */
public class ShopProductList$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopProductList> extends info.evdedor.jimaoinfo.activities.BaseListActivity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    // The base class injection runs first, so the inherited list views are bound before the header
    // views below.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails, using the quoted description in its error, when the id is not found
    // in source; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131624438, "field 'llShopInfo'");
    target.llShopInfo = finder.castView(view, 2131624438, "field 'llShopInfo'");
    view = finder.findRequiredView(source, 2131624809, "field 'rlShopName'");
    target.rlShopName = finder.castView(view, 2131624809, "field 'rlShopName'");
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    view = finder.findRequiredView(source, 2131624661, "field 'ivDing'");
    target.ivDing = finder.castView(view, 2131624661, "field 'ivDing'");
    view = finder.findRequiredView(source, 2131624662, "field 'ivHui'");
    target.ivHui = finder.castView(view, 2131624662, "field 'ivHui'");
    view = finder.findRequiredView(source, 2131624443, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, 2131624443, "field 'ratingBar'");
    view = finder.findRequiredView(source, 2131624148, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624148, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624260, "field 'ibMobile'");
    target.ibMobile = finder.castView(view, 2131624260, "field 'ibMobile'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only these eight header fields are cleared here; the inherited ones are cleared by the super
    // call above.
    target.llShopInfo = null;
    target.rlShopName = null;
    target.tvShopName = null;
    target.ivDing = null;
    target.ivHui = null;
    target.ratingBar = null;
    target.tvAddress = null;
    target.ibMobile = null;
  }
}
