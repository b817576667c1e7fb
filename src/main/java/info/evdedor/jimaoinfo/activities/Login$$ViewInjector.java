/*
 * Binds the Login screen's views for ButterKnife. inject looks up the mobile and password boxes
 * and stores them on the target, then gives each of the six clickable views a listener that calls
 * the matching Login method. reset clears only the two stored fields, and the listeners stay on
 * their views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class Login$$ViewInjector<T extends Login> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The BaseActivity bindings are applied first, so views it binds are in place before Login's
    // own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails, with the given description in its message, when the layout lacks the
    // id, so each of these ids must exist in the Login layout.
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'login'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not start two logins.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'showRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.tvResetPassword, "method 'showResetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showResetPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.ivQQ, "method 'loginWithQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.loginWithQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.ivWeiXin, "method 'loginWithWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.loginWithWechat();
        }
      });
    view = finder.findRequiredView(source, R.id.ivWeiBo, "method 'loginWithWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.loginWithWeibo();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields lets the target drop its view references after unbinding.
    target.etMobile = null;
    target.etPassword = null;
  }
}
