/*
 * Binds the message row's title and publish-time views into the ViewHolder by id, and nulls both
 * fields in reset. If either id is missing from the row layout, findRequiredView throws when
 * inject runs.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the shop message row's holder fields.
 */
public class ShopMessageListItemAdapter$ViewHolder$$ViewInjector<T extends ShopMessageListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_publishTime, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tv_publishTime, "field 'tvPublishTime'");
  }

  /**
   * Keep this in step with inject: each field bound there is cleared here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvPublishTime = null;
  }
}
