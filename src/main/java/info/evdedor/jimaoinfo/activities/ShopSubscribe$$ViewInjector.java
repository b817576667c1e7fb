/*
 * Binds the ShopSubscribe form fields and three click handlers by numeric view id, after the base
 * activity's bindings. inject either casts each found view into its field or attaches a debounced
 * click listener that calls the named method on the target. reset clears only the fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/** Injector for info.evdedor.jimaoinfo.activities.ShopSubscribe */
public class ShopSubscribe$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopSubscribe> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    // The base bindings run first, so the inherited views are set before these.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails, using the quoted description in its error, when the id is not found
    // in source.
    view = finder.findRequiredView(source, 2131624335, "field 'etName'");
    target.etName = finder.castView(view, 2131624335, "field 'etName'");
    view = finder.findRequiredView(source, 2131624338, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131624338, "field 'tvMobile'");
    view = finder.findRequiredView(source, 2131624269, "field 'etRemark'");
    target.etRemark = finder.castView(view, 2131624269, "field 'etRemark'");
    view = finder.findRequiredView(source, 2131624334, "field 'rgGender'");
    target.rgGender = finder.castView(view, 2131624334, "field 'rgGender'");
    view = finder.findRequiredView(source, 2131624337, "field 'rbMale'");
    target.rbMale = finder.castView(view, 2131624337, "field 'rbMale'");
    view = finder.findRequiredView(source, 2131624336, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, 2131624336, "field 'rbFemale'");
    view = finder.findRequiredView(source, 2131624357, "field 'tvSubTime'");
    target.tvSubTime = finder.castView(view, 2131624357, "field 'tvSubTime'");
    // Method bindings have no field; the view is used only to attach a listener that forwards to
    // changeMobile, showDateTimePicker or checkAndSubscribe.
    view = finder.findRequiredView(source, 2131624339, "method 'changeMobile'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeMobile();
        }
      });
    view = finder.findRequiredView(source, 2131624356, "method 'showDateTimePicker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showDateTimePicker();
        }
      });
    view = finder.findRequiredView(source, 2131624272, "method 'checkAndSubscribe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkAndSubscribe();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // The three click listeners stay on their views; only the seven fields are set to null.
    target.etName = null;
    target.tvMobile = null;
    target.etRemark = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvSubTime = null;
  }
}
