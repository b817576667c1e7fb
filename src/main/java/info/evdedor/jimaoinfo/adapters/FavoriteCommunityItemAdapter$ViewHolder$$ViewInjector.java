/*
 * Binds a favourite-community row holder's name, close-icon and check-mark fields to views found
 * by numeric id, and nulls them again. findRequiredView throws when an id is missing from source.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FavoriteCommunityItemAdapter$ViewHolder$$ViewInjector<T extends FavoriteCommunityItemAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624171, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624171, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624473, "field 'ivClose'");
    target.ivClose = finder.castView(view, 2131624473, "field 'ivClose'");
    view = finder.findRequiredView(source, 2131624405, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, 2131624405, "field 'ivChecked'");
  }

  /**
   * Clears every field so the holder drops the row's views.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.ivClose = null;
    target.ivChecked = null;
  }
}
