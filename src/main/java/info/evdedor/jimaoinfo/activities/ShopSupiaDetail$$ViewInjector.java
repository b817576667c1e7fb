/*
 * Binds the web view field of a ShopSupiaDetail after the base activity's own bindings, and clears
 * it again in reset after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ShopSupiaDetail$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopSupiaDetail> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the layout has no view with this id, so a missing view fails
    // here rather than leaving the field null.
    view = finder.findRequiredView(source, 2131624054, "field 'wvWeb'");
    target.wvWeb = finder.castView(view, 2131624054, "field 'wvWeb'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.wvWeb = null;
  }
}
