/*
 * Binds FastRegisterActivity's five fields and three click handlers. inject finds each required id
 * in source, casts it into its field and attaches a debouncing listener that calls sendVerifyCode,
 * showAgreement or register. reset nulls the five fields, and the BaseActivity injector runs first
 * in both methods.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class FastRegisterActivity$$ViewInjector<T extends FastRegisterActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // tvResend is both a field and a click target, so one lookup serves the cast and the listener,
    // and the description names both for the error a missing id raises.
    view = finder.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.castView(view, R.id.tvResend, "field 'tvResend'");
    // Debouncing keeps a rapid double tap from starting two send requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etReferralCode, "field 'etReferralCode'");
    target.etReferralCode = finder.castView(view, R.id.etReferralCode, "field 'etReferralCode'");
    // tvAgreement and btRegisterComplete get only listeners and no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tvAgreement, "method 'showAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showAgreement();
        }
      });
    view = finder.findRequiredView(source, R.id.btRegisterComplete, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.register();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etMobile = null;
    target.etCode = null;
    target.tvResend = null;
    target.etPassword = null;
    target.etReferralCode = null;
  }
}
