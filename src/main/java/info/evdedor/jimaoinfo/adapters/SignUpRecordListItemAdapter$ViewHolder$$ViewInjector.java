/*
 * Binds the three text views of a sign-up-record row into a
 * SignUpRecordListItemAdapter$ViewHolder, and clears them again in reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class SignUpRecordListItemAdapter$ViewHolder$$ViewInjector<T extends SignUpRecordListItemAdapter$ViewHolder> implements Injector<T> {
  /**
   * Each lookup throws when the id is missing from source, and each cast throws when the view does
   * not match the field's type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvActivityName, "field 'tvActivityName'");
    target.tvActivityName = finder.castView(view, R.id.tvActivityName, "field 'tvActivityName'");
    view = finder.findRequiredView(source, R.id.tvActivityTime, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tvActivityTime, "field 'tvActivityTime'");
  }

  /**
   * Nulls the three fields so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.tvShopName = null;
    target.tvActivityName = null;
    target.tvActivityTime = null;
  }
}
