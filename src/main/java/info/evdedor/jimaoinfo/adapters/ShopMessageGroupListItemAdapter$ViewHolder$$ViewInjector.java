/*
 * Binds the message group row's logo, title, summary and update-time views into the ViewHolder by
 * id, and nulls those four fields in reset. A missing id makes findRequiredView throw during
 * inject, and the quoted field name in the message shows which binding failed.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the shop message group row's holder fields.
 */
public class ShopMessageGroupListItemAdapter$ViewHolder$$ViewInjector<T extends ShopMessageGroupListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shopLogo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shopLogo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.tv_updateTime, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.tv_updateTime, "field 'tvUpdateTime'");
  }

  /**
   * Nulls exactly the four fields inject set, so the holder no longer references the views.
   */
  @Override public void reset(T target) {
    target.ivShopLogo = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvUpdateTime = null;
  }
}
