/*
 * Binds the views and click handlers of an UpdatePassword screen. inject looks up each required
 * view by id in source, casts it and stores it in a field of the target, then attaches debounced
 * listeners that call sendVerifyCode and resetPassword on the target. reset clears the same four
 * fields. Both methods call the base class first, so its bindings are in place before this class
 * adds its own.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpdatePassword$$ViewInjector<T extends UpdatePassword> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.tvPhoneNumber = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131624810, "field 'tvPhoneNumber'"), 2131624810, "field 'tvPhoneNumber'");
    target.etVerifyCode = finder.<EditText>castView(finder.<View>findRequiredView(source, 2131624201, "field 'etVerifyCode'"), 2131624201, "field 'etVerifyCode'");
    target.etPassword = finder.<EditText>castView(finder.<View>findRequiredView(source, 2131624206, "field 'etPassword'"), 2131624206, "field 'etPassword'");
    // One lookup serves both the tvResend field and its click listener, and the description names
    // both so a missing view reports each binding that needed it.
    View view = finder.<View>findRequiredView(source, 2131624310, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.<TextView>castView(view, 2131624310, "field 'tvResend'");
    view.setOnClickListener(new SendVerifyCodeClickListener(this, target));
    // The submit view only gets a listener; no field keeps a reference to it.
    view = finder.<View>findRequiredView(source, 2131624149, "method 'resetPassword'");
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
  }
  
  @Override
  public void reset(T target) {
    super.reset(target);
    // Nulling the fields drops the target's references to the bound views after reset.
    target.tvPhoneNumber = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.tvResend = null;
  }

  /**
   * Each listener stores the injector and the target but uses only the target;
   * DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
   */
  static class SendVerifyCodeClickListener extends DebouncingOnClickListener {
    final UpdatePassword$$ViewInjector injector;
    final UpdatePassword target;
  
    SendVerifyCodeClickListener(UpdatePassword$$ViewInjector injector, UpdatePassword target) {
      this.injector = injector;
      this.target = target;
    }
  
    @Override
    public void doClick(View view) {
      this.target.sendVerifyCode();
    }
  }

  static class ResetPasswordClickListener extends DebouncingOnClickListener {
    final UpdatePassword$$ViewInjector injector;
    final UpdatePassword target;
  
    ResetPasswordClickListener(UpdatePassword$$ViewInjector injector, UpdatePassword target) {
      this.injector = injector;
      this.target = target;
    }
  
    @Override
    public void doClick(View view) {
      this.target.resetPassword();
    }
  }
}
