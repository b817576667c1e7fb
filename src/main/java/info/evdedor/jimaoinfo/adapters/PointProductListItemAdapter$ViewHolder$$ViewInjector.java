/*
 * Binds each of the eight view fields of a PointProductListItemAdapter$ViewHolder to the view with
 * the same id under the given source, and clears them again on reset. inject looks each id up as a
 * required view, casts it to the field's type and assigns it to the target holder.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class PointProductListItemAdapter$ViewHolder$$ViewInjector<T extends PointProductListItemAdapter$ViewHolder> implements Injector<T> {
  /**
   * For each field, findRequiredView searches source for the id and is given a description naming
   * the field for its error if the id is absent. castView then narrows the found View to the
   * field's declared ImageView or TextView type.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
    target.ivSong = finder.castView((View) finder.findRequiredView(source, R.id.ivSong, "field 'ivSong'"), R.id.ivSong, "field 'ivSong'");
    target.ivDao = finder.castView((View) finder.findRequiredView(source, R.id.ivDao, "field 'ivDao'"), R.id.ivDao, "field 'ivDao'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvPoints = finder.castView((View) finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'"), R.id.tvPoints, "field 'tvPoints'");
    target.tvOriginalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'"), R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'"), R.id.tvShopName, "field 'tvShopName'");
    target.tvDistance = finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
  }

  /**
   * Undoes inject by setting all eight fields back to null, so the holder no longer refers to the
   * row's views.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.ivSong = null;
    target.ivDao = null;
    target.tvTitle = null;
    target.tvPoints = null;
    target.tvOriginalPrice = null;
    target.tvShopName = null;
    target.tvDistance = null;
  }
}
