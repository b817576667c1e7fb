package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks on the submit button to resetPassword. Rapid repeat clicks are ignored, just as
 * for resend.
 */
class UpdatePassword$$ViewInjector$2 extends DebouncingOnClickListener {
  final UpdatePassword$$ViewInjector injector;
  final UpdatePassword target;
  
  UpdatePassword$$ViewInjector$2(UpdatePassword$$ViewInjector injector, UpdatePassword target) {
    this.injector = injector;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.resetPassword();
  }
}
