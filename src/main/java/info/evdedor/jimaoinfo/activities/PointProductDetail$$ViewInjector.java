/*
 * Binds the product detail screen's views and its exchange button onto a PointProductDetail after
 * the base screen's own bindings, and clears those fields again in reset. inject looks up each
 * view by id in source, casts it to the field's type and stores it. The string passed with each
 * lookup names the field or method, and it appears in the error the finder raises when a required
 * view is absent.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class PointProductDetail$$ViewInjector<T extends PointProductDetail> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base class binds its own views first, so the inherited fields are set before this
    // screen's.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivProductLogo, "field 'ivProductLogo'");
    target.ivProductLogo = finder.castView(view, R.id.ivProductLogo, "field 'ivProductLogo'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvEvdedorPrice, "field 'tvEvdedorPrice'");
    target.tvEvdedorPrice = finder.castView(view, R.id.tvEvdedorPrice, "field 'tvEvdedorPrice'");
    view = finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tvSellCount, "field 'tvSellCount'");
    target.tvSellCount = finder.castView(view, R.id.tvSellCount, "field 'tvSellCount'");
    view = finder.findRequiredView(source, R.id.tvDeliveryMethod, "field 'tvDeliveryMethod'");
    target.tvDeliveryMethod = finder.castView(view, R.id.tvDeliveryMethod, "field 'tvDeliveryMethod'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    // The exchange button has no field; only its click is wired, through a debouncing listener
    // that drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btnExchange, "method 'exchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.exchange();
        }
      });
  }

  @Override public void reset(T target) {
    // Base fields are cleared first, then this screen's; the button listener is left on the view.
    super.reset(target);

    target.ivProductLogo = null;
    target.tvProductName = null;
    target.tvShopName = null;
    target.tvEvdedorPrice = null;
    target.tvOriginalPrice = null;
    target.tvSellCount = null;
    target.tvDeliveryMethod = null;
    target.tvDescription = null;
  }
}
