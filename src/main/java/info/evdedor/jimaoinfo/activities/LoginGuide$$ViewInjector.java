/*
 * Wires the guide screen's three buttons to the activity's login, register and community search
 * handlers, after the base injector binds its own views. Each view is looked up as required,
 * failing with the quoted method description if absent. Each gets a debouncing click listener, so
 * rapid repeat taps are dropped. reset only delegates to the base, as no fields are bound here.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginGuide$$ViewInjector<T extends LoginGuide> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624207, "method 'showLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showLogin();
        }
      });
    view = finder.findRequiredView(source, 2131624215, "method 'showRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showRegister();
        }
      });
    view = finder.findRequiredView(source, 2131624216, "method 'dismissGuide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.dismissGuide();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
