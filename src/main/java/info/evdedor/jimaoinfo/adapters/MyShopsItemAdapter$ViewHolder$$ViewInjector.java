/*
 * Binds the seven views of a shop row holder by numeric view id. Each view must exist under the
 * source and is cast to the holder field's type, and the quoted field name is reported if a lookup
 * or cast fails. reset nulls the same seven fields.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class MyShopsItemAdapter$ViewHolder$$ViewInjector<T extends MyShopsItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624660, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, 2131624660, "field 'ivShopLogo'");
    // The numbers used here for tvShopName and tvStatus are the same ones the order row injector
    // uses, matching the shared tv_shopname and tv_status ids on both holders.
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    view = finder.findRequiredView(source, 2131624661, "field 'ivDing'");
    target.ivDing = finder.castView(view, 2131624661, "field 'ivDing'");
    view = finder.findRequiredView(source, 2131624662, "field 'ivHui'");
    target.ivHui = finder.castView(view, 2131624662, "field 'ivHui'");
    view = finder.findRequiredView(source, 2131624443, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, 2131624443, "field 'ratingBar'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131624221, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131624404, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, 2131624404, "field 'tvDistance'");
  }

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
