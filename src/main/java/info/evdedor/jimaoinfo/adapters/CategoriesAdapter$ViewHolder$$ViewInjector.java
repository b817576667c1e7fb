/*
 * Binds the logo ImageView and the name TextView of a category row into the holder, failing with a
 * message naming the field if either id is missing, and clears both on reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class CategoriesAdapter$ViewHolder$$ViewInjector<T extends CategoriesAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.logo = null;
    target.name = null;
  }
}
