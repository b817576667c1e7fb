/*
 * Binds the exchange record row: each view is looked up by id in the source, cast to its field's
 * type and stored in the matching ViewHolder field. reset nulls the same ten fields so the holder
 * drops its references to the views. The ids and field names must match the row layout and the
 * holder exactly as written.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the exchange record row's holder fields.
 */
public class ExchangeRecordListItemAdapter$ViewHolder$$ViewInjector<T extends ExchangeRecordListItemAdapter.ViewHolder> implements Injector<T> {
  /**
   * findRequiredView throws if an id is absent from the source, with the quoted field description
   * in the message. castView does the cast to the field's declared type, so a view of the wrong
   * class fails here as well. The single view variable is reused for each lookup.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_exchange_time, "field 'tvExchangeTime'");
    target.tvExchangeTime = finder.castView(view, R.id.tv_exchange_time, "field 'tvExchangeTime'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tv_counts, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, R.id.tv_counts, "field 'tvCounts'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, R.id.tv_delivery, "field 'tvDelivery'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.btn_commment, "field 'btnCommment'");
    target.btnCommment = finder.castView(view, R.id.btn_commment, "field 'btnCommment'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Must list every field that inject sets, so a field added above also needs a null here.
   */
  @Override public void reset(T target) {
    target.tvShopName = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvExchangeTime = null;
    target.tvPoints = null;
    target.tvCounts = null;
    target.tvDelivery = null;
    target.tvCount = null;
    target.btnCommment = null;
    target.btnDelete = null;
  }
}
