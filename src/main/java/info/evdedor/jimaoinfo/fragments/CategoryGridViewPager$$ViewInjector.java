/*
 * Binds the category grid view by its id into gvCategories, and clears that field in reset. If the
 * grid id is missing from the inflated layout, findRequiredView throws while inject runs.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the category grid.
 */
public class CategoryGridViewPager$$ViewInjector<T extends CategoryGridViewPager> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'");
    target.gvCategories = finder.castView(view, R.id.gv_categories, "field 'gvCategories'");
  }

  @Override public void reset(T target) {
    target.gvCategories = null;
  }
}
