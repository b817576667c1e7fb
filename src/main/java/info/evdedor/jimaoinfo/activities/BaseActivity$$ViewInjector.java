/*
 * Binds the action-bar views shared by BaseActivity subclasses. Each of the four ids is looked up
 * with findOptionalView, so a layout without it leaves that field null instead of failing, and
 * reset clears the same four fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code from Butter Knife. Do not modify!
public class BaseActivity$$ViewInjector<T extends BaseActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, 2131624155, null);
    target.ibtnActionBack = finder.castView(view, 2131624155, "field 'ibtnActionBack'");
    // The back listener is attached only when the view was found, since a missing optional view
    // comes back null; a tap finishes the screen through goBack.
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.goBack();
          }
        });
    }
    view = finder.findOptionalView(source, 2131624153, null);
    target.tvActionPageTitle = finder.castView(view, 2131624153, "field 'tvActionPageTitle'");
    view = finder.findOptionalView(source, 2131624392, null);
    target.ibtnAction = finder.castView(view, 2131624392, "field 'ibtnAction'");
    view = finder.findOptionalView(source, 2131624393, null);
    target.btnAction = finder.castView(view, 2131624393, "field 'btnAction'");
  }

  @Override public void reset(T target) {
    target.ibtnActionBack = null;
    target.tvActionPageTitle = null;
    target.ibtnAction = null;
    target.btnAction = null;
  }
}
