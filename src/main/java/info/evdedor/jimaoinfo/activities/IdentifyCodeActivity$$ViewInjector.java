/*
 * Binds IdentifyCodeActivity's four fields and wires tvResend to sendVerifyCode and btnNext to
 * next through debouncing listeners; reset nulls the four fields after the BaseActivity injector's
 * reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class IdentifyCodeActivity$$ViewInjector<T extends IdentifyCodeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // One lookup of tvResend serves both its field and its click listener.
    view = finder.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.castView(view, R.id.tvResend, "field 'tvResend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendVerifyCode();
        }
      });
    view = finder.findRequiredView(source, R.id.etReferralCode, "field 'etReferralCode'");
    target.etReferralCode = finder.castView(view, R.id.etReferralCode, "field 'etReferralCode'");
    // btnNext has no field, only a listener, so reset does not touch it.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'next'");
    // A quick double tap on next starts one verify request, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.next();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvTips = null;
    target.etCode = null;
    target.tvResend = null;
    target.etReferralCode = null;
  }
}
