package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on tvResend to sendVerifyCode. The debouncing base class ignores clicks that
 * arrive in quick succession.
 */
class UpdatePassword$$ViewInjector$1 extends DebouncingOnClickListener {
  final UpdatePassword$$ViewInjector injector;
  final UpdatePassword target;
  
  UpdatePassword$$ViewInjector$1(UpdatePassword$$ViewInjector injector, UpdatePassword target) {
    this.injector = injector;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.sendVerifyCode();
  }
}
