/*
 * Implements Injector directly, unlike the activity binders beside it, so there is no base binding
 * to run first and reset clears only its own two fields. inject stores the info text and the
 * change-mobile view. It also gives the change-mobile, login and contact-service views click
 * listeners that call the matching target methods.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the message and the three choices of the failed-registration dialog.
 */
public class RegisterFailDialog$$ViewInjector<T extends RegisterFailDialog> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_fail_info, "field 'tvRegisterFailInfo'");
    target.tvRegisterFailInfo = finder.castView(view, R.id.tv_register_fail_info, "field 'tvRegisterFailInfo'");
    // One view serves as both a field and a click target, so it is cast into tvChangeMobile and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.tv_change_mobile, "field 'tvChangeMobile' and method 'changeMobile'");
    target.tvChangeMobile = finder.castView(view, R.id.tv_change_mobile, "field 'tvChangeMobile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeMobile();
        }
      });
    // The login and contact views are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.tv_register_fail_login, "method 'showLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_service, "method 'contactService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.contactService();
        }
      });
  }

  @Override public void reset(T target) {
    // There is no super call because there is no parent binder, and the listeners stay on the
    // views.
    target.tvRegisterFailInfo = null;
    target.tvChangeMobile = null;
  }
}
