/*
 * Binds the five view fields of a message row holder to views in an inflated row, and clears them
 * again. Each view is looked up by numeric id and cast into its field; the quoted name appears
 * only in the error raised when a view is missing.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DynamicMessageListItemAdapter$ViewHolder$$ViewInjector<T extends DynamicMessageListItemAdapter$ViewHolder> implements Injector<T> {
  /**
   * findRequiredView throws when an id is absent, so a layout lacking any of these views fails
   * here rather than during binding.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624414, "field 'ivTypeIcon'");
    target.ivTypeIcon = finder.castView(view, 2131624414, "field 'ivTypeIcon'");
    view = finder.findRequiredView(source, 2131624197, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624197, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624416, "field 'ivBa'");
    target.ivBa = finder.castView(view, 2131624416, "field 'ivBa'");
    view = finder.findRequiredView(source, 2131624364, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, 2131624364, "field 'tvSummary'");
    view = finder.findRequiredView(source, 2131624417, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, 2131624417, "field 'tvUpdateTime'");
  }

  /**
   * Nulls every field so the holder drops its references to the row's views.
   */
  @Override public void reset(T target) {
    target.ivTypeIcon = null;
    target.tvTitle = null;
    target.ivBa = null;
    target.tvSummary = null;
    target.tvUpdateTime = null;
  }
}
