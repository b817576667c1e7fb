/*
 * Binds the reset-password confirmation screen's views and clicks. inject first lets the base
 * activity's binding run. It then looks up each required view by resource id and stores the code
 * field, resend label and tips label on the target. It also attaches debounced click listeners
 * that call sendVerifyCode and resetPassword. reset clears the same three fields after the base
 * reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ResetPasswordConfirm$$ViewInjector<T extends ResetPasswordConfirm> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624201, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, 2131624201, "field 'etVerifyCode'");
    // One lookup serves both the tvResend field and its click listener, so the string names both
    // uses for the error message.
    view = finder.findRequiredView(source, 2131624310, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.castView(view, 2131624310, "field 'tvResend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, 2131624200, "field 'tvTips'");
    target.tvTips = finder.castView(view, 2131624200, "field 'tvTips'");
    view = finder.findRequiredView(source, 2131624309, "method 'resetPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.resetPassword();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etVerifyCode = null;
    target.tvResend = null;
    target.tvTips = null;
  }
}
