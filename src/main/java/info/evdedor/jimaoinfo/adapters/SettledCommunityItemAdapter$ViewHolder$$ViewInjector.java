/*
 * Binds the six view fields of a SettledCommunityItemAdapter$ViewHolder (the logo, name, label and
 * the resident, zan and checked icons) to the same-id views under the source, and nulls all six on
 * reset. Each lookup goes through findRequiredView with the field's name, and castView then
 * narrows the result to the field's ImageView or TextView type.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class SettledCommunityItemAdapter$ViewHolder$$ViewInjector<T extends SettledCommunityItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvLabel = finder.castView((View) finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'"), R.id.tvLabel, "field 'tvLabel'");
    target.ivResident = finder.castView((View) finder.findRequiredView(source, R.id.ivResident, "field 'ivResident'"), R.id.ivResident, "field 'ivResident'");
    target.ivZan = finder.castView((View) finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'"), R.id.ivZan, "field 'ivZan'");
    target.ivChecked = finder.castView((View) finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'"), R.id.ivChecked, "field 'ivChecked'");
  }

  /**
   * Drops every view reference that inject set.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.tvName = null;
    target.tvLabel = null;
    target.ivResident = null;
    target.ivZan = null;
    target.ivChecked = null;
  }
}
