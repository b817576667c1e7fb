/*
 * Binds Settings' views after the BaseActivity bindings: three fields and seven click handlers.
 * The push toggle and the login/logout button are each stored in a field and also given a
 * listener, so one lookup serves both uses. The other five views only get a listener. Each
 * listener is a DebouncingOnClickListener, which drops a click that follows too closely on an
 * earlier one. reset nulls the three fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class Settings$$ViewInjector<T extends Settings> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description names both the field and the method, so a missing id is reported with both
    // uses.
    view = finder.findRequiredView(source, R.id.ctvPushMessage, "field 'ctvPushMessage' and method 'togglePushMessage'");
    target.ctvPushMessage = finder.castView(view, R.id.ctvPushMessage, "field 'ctvPushMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.togglePushMessage();
        }
      });
    // Display only; this view gets no listener.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.btnLoginOrLogout, "field 'btnLoginOrLogout' and method 'loginOrLogout'");
    target.btnLoginOrLogout = finder.castView(view, R.id.btnLoginOrLogout, "field 'btnLoginOrLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.loginOrLogout();
        }
      });
    // From here on the views are not kept in fields; each only gets a click listener that calls
    // its method on target.
    view = finder.findRequiredView(source, R.id.tvChangePassword, "method 'changePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changePassword();
        }
      });
    view = finder.findRequiredView(source, R.id.tvCheckUpdate, "method 'checkUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.checkUpdate();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFeedback, "method 'showFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAbout, "method 'showAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showAbout();
        }
      });
    view = finder.findRequiredView(source, R.id.llCleanCache, "method 'cleanCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.cleanCache();
        }
      });
  }

  /**
   * The seven listeners stay attached; only the three fields are cleared.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ctvPushMessage = null;
    target.tvVersion = null;
    target.btnLoginOrLogout = null;
  }
}
