/*
 * Binds the shop-correction screen's content and mobile text fields after the base class's
 * bindings; findRequiredView fails if either view is absent from the layout. reset calls the base
 * reset and then nulls both fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

public class CorrectShopInfo$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.CorrectShopInfo> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T>  {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    // castView checks that the found view has the field's type before it is assigned.
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etContent = null;
    target.etMobile = null;
  }
}
