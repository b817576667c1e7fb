/*
 * Binds the summary row's title text and top image into the ViewHolder by id, and nulls both
 * fields in reset. The image id iv_top is stored in the field named iv.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the shop message summary row's holder fields.
 */
public class ShopMessageSummaryListItemAdapter$ViewHolder$$ViewInjector<T extends ShopMessageSummaryListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The layout id and the field name differ here, so renaming either one means changing this
    // line.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_top, "field 'iv'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.iv = null;
  }
}
