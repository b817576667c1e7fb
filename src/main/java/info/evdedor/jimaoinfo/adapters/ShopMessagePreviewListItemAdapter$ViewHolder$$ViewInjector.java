/*
 * Binds the message preview row's title, publish time, description image, description text and
 * show label into the ViewHolder by id. reset nulls the same five fields. Each lookup throws if
 * its id is missing, and castView requires the view to match its field's type.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the shop message preview row's holder fields.
 */
public class ShopMessagePreviewListItemAdapter$ViewHolder$$ViewInjector<T extends ShopMessagePreviewListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publishTime, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tv_publishTime, "field 'tvPublishTime'");
    // The description image and text are bound separately, so the holder can fill each one
    // independently.
    view = finder.findRequiredView(source, R.id.iv_dscp, "field 'ivDscp'");
    target.ivDscp = finder.castView(view, R.id.iv_dscp, "field 'ivDscp'");
    view = finder.findRequiredView(source, R.id.tv_dscp, "field 'tvDscp'");
    target.tvDscp = finder.castView(view, R.id.tv_dscp, "field 'tvDscp'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
  }

  /**
   * Same five fields as inject, cleared in the same order.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvPublishTime = null;
    target.ivDscp = null;
    target.tvDscp = null;
    target.tvShow = null;
  }
}
