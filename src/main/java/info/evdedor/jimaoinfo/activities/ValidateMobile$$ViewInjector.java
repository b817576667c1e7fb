/*
 * Binds the mobile field, the code field, the resend label and the OK button of ValidateMobile
 * after the base bindings. It wires the label to sendVerifyCode and the button to verify, and
 * clears all four fields on reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class ValidateMobile$$ViewInjector<T extends ValidateMobile> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.castView(view, R.id.tv_resend, "field 'tvResend'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // does not start two sends.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'done'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The OK button's click goes to the activity's verify method.
          target.verify();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etMobile = null;
    target.etVerifyCode = null;
    target.tvResend = null;
    target.btnOk = null;
  }
}
