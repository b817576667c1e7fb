/*
 * Binds SetPasswordActivity's views after the BaseActivity bindings: etPassword gets the password
 * field, and the complete-registration button calls register() through a debouncing listener. A
 * missing id makes findRequiredView fail, quoting the given description.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class SetPasswordActivity$$ViewInjector<T extends SetPasswordActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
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

  /**
   * Only the field is nulled; the button keeps its listener.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.etPassword = null;
  }
}
