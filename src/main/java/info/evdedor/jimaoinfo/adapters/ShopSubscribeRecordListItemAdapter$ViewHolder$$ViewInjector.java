/*
 * Binds the five widgets of a booking-record row into a
 * ShopSubscribeRecordListItemAdapter$ViewHolder, and can unbind them again. inject looks each id
 * up and casts it into the field's type, and reset clears the same fields.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class ShopSubscribeRecordListItemAdapter$ViewHolder$$ViewInjector<T extends ShopSubscribeRecordListItemAdapter$ViewHolder> implements Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, and castView throws when a view
   * does not match the field's type. The row layout must hold all five ids, each with the matching
   * widget class.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.subscribeTime, "field 'subscribeTime'");
    target.subscribeTime = finder.castView(view, R.id.subscribeTime, "field 'subscribeTime'");
  }

  /**
   * Nulls every field inject set, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.createTime = null;
    target.ivLogo = null;
    target.shopName = null;
    target.tvStatus = null;
    target.subscribeTime = null;
  }
}
