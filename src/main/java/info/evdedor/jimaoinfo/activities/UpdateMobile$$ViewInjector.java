/*
 * Binds UpdateMobile's views and click handlers once its layout is set. inject looks up each
 * required view by id and casts it into the matching field of the target. For the resend label and
 * the OK button it also attaches a debouncing listener that calls sendVerifyCode or
 * submitNewMobile. reset sets the same fields back to null. Both methods delegate to the
 * BaseActivity injector first, so inherited fields are handled too.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class UpdateMobile$$ViewInjector<T extends UpdateMobile> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.let_password, "field 'letPassword'");
    target.letPassword = finder.castView(view, R.id.let_password, "field 'letPassword'");
    view = finder.findRequiredView(source, R.id.let_new_mobile, "field 'letNewMobile'");
    target.letNewMobile = finder.castView(view, R.id.let_new_mobile, "field 'letNewMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.castView(view, R.id.tv_resend, "field 'tvResend'");
    // The view bound to the field also gets the listener, and DebouncingOnClickListener drops
    // clicks that arrive right after one, so a quick double tap runs the method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'setNewMobile'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.submitNewMobile();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields lets the views be released while the activity object itself is still
    // referenced.
    target.tvMobile = null;
    target.letPassword = null;
    target.letNewMobile = null;
    target.etVerifyCode = null;
    target.tvResend = null;
    target.btnOk = null;
  }
}
