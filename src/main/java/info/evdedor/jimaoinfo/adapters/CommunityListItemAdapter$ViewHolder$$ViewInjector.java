/*
 * Binds the five views of a community search result row (checked icon, name, address, distance and
 * resident badge) into the holder's fields. Each lookup is required, so a missing id fails with a
 * message naming the field. Reset sets all five back to null, so the holder stops referencing the
 * row's views.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class CommunityListItemAdapter$ViewHolder$$ViewInjector<T extends CommunityListItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
  }

  @Override public void reset(T target) {
    target.ivChecked = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvIdentity = null;
  }
}
