/*
 * Binds the four views of UserRecordActivity's layout to its fields, after the base class has
 * bound its own, and clears them again on reset. Each view is looked up with findRequiredView and
 * converted to the field's declared type with castView. The quoted description names the field in
 * any error raised for that id.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

public class UserRecordActivity$$ViewInjector<T extends UserRecordActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_number_ur, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number_ur, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_product_name_ur, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name_ur, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_number_record_count_ur, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_number_record_count_ur, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.lv_ur, "field 'lvUserRecord'");
    target.lvUserRecord = finder.castView(view, R.id.lv_ur, "field 'lvUserRecord'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Drops the activity's references to the views, so the fields stay null until inject runs
    // again.
    target.tvNumber = null;
    target.tvProductName = null;
    target.tvCount = null;
    target.lvUserRecord = null;
  }
}
