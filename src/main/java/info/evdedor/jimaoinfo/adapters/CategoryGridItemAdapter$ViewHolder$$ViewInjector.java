/*
 * Finds the title TextView and the logo ImageView of a category grid cell and assigns them to the
 * holder, failing with the field name if either id is absent; reset drops both references.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class CategoryGridItemAdapter$ViewHolder$$ViewInjector<T extends CategoryGridItemAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivLogo = null;
  }
}
