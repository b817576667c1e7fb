/*
 * Binds the main screen's unread notification count text and its footer button group by required
 * lookup and cast, failing with the quoted field description if either view is missing; reset sets
 * both fields back to null.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class Main$$ViewInjector<T extends Main> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624483, "field 'tvUnreadNotificationCount'");
    target.tvUnreadNotificationCount = finder.castView(view, 2131624483, "field 'tvUnreadNotificationCount'");
    view = finder.findRequiredView(source, 2131624477, "field 'rgFootButtons'");
    target.rgFootButtons = finder.castView(view, 2131624477, "field 'rgFootButtons'");
  }

  @Override public void reset(T target) {
    target.tvUnreadNotificationCount = null;
    target.rgFootButtons = null;
  }
}
