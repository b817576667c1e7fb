/*
 * Binds the eight views of an order row holder by numeric view id. Each view must be present under
 * the source and is cast to the holder field's type; the quoted field name goes into the error
 * raised when a view is missing or of the wrong type. reset sets the same eight fields back to
 * null.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class OrderListItemAdapter$ViewHolder$$ViewInjector<T extends OrderListItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order and the first failure stops injection, so fields after a missing
    // view stay unset.
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131624221, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131624049, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624049, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624055, "field 'tvProductName'");
    view = finder.findRequiredView(source, 2131624264, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131624264, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131624265, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, 2131624265, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, 2131624164, "field 'tvCount'");
    target.tvCount = finder.castView(view, 2131624164, "field 'tvCount'");
    view = finder.findRequiredView(source, 2131624257, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, 2131624257, "field 'tvTotal'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views once the row is no longer
   * bound.
   */
  @Override public void reset(T target) {
    target.tvShopName = null;
    target.tvStatus = null;
    target.ivLogo = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvCount = null;
    target.tvTotal = null;
  }
}
