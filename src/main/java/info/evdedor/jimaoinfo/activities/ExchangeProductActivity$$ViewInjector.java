/*
 * Binds the activity's frame layout field by looking up a required view and casting it, after the
 * base injector binds its own views; reset clears the field again so the view can be released.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;

public class ExchangeProductActivity$$ViewInjector<T extends ExchangeProductActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624167, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, 2131624167, "field 'frameLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.frameLayout = null;
  }
}
