package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds UpdatePassword's views and click targets. The base injector binds BaseActivity's fields
 * first.
 */
public class UpdatePassword$$ViewInjector<T extends UpdatePassword> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    // findRequiredView fails when a view is absent, so every view bound here must exist in the
    // inflated layout.
    target.tvPhoneNumber = finder.<TextView>castView(finder.<View>findRequiredView(source, 2131624810, "field 'tvPhoneNumber'"), 2131624810, "field 'tvPhoneNumber'");
    target.etVerifyCode = finder.<EditText>castView(finder.<View>findRequiredView(source, 2131624201, "field 'etVerifyCode'"), 2131624201, "field 'etVerifyCode'");
    target.etPassword = finder.<EditText>castView(finder.<View>findRequiredView(source, 2131624206, "field 'etPassword'"), 2131624206, "field 'etPassword'");
    // A single view serves as both the tvResend field and the sendVerifyCode click target.
    View view = finder.<View>findRequiredView(source, 2131624310, "field 'tvResend' and method 'sendVerifyCode'");
    target.tvResend = finder.<TextView>castView(view, 2131624310, "field 'tvResend'");
    view.setOnClickListener(new UpdatePassword$$ViewInjector$1(this, target));
    // The submit view is never kept as a field; it only receives a listener.
    view = finder.<View>findRequiredView(source, 2131624149, "method 'resetPassword'");
    view.setOnClickListener(new UpdatePassword$$ViewInjector$2(this, target));
  }
  
  @Override
  public void reset(T target) {
    super.reset(target);
    // Clears view references so the target no longer holds views after unbinding.
    target.tvPhoneNumber = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.tvResend = null;
  }
}
