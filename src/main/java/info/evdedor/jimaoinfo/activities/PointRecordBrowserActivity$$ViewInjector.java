/*
 * Binds PointRecordBrowserActivity's web view, close button and bar layout from the given source,
 * and attaches two click handlers. The close button calls close() and a separate back view calls
 * goBack(). inject runs the base binding first, then finds each view by id, casts it into its
 * target field and attaches a debounced listener. reset clears the same three fields after the
 * base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class PointRecordBrowserActivity$$ViewInjector<T extends PointRecordBrowserActivity> extends BaseActivity$$ViewInjector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624054, "field 'wvWeb'");
    target.wvWeb = finder.castView(view, 2131624054, "field 'wvWeb'");
    view = finder.findRequiredView(source, 2131624391, "field 'ibtClose' and method 'setClose'");
    target.ibtClose = finder.castView(view, 2131624391, "field 'ibtClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, 2131624394, "field 'rlBar'");
    target.rlBar = finder.castView(view, 2131624394, "field 'rlBar'");
    // This view is not kept on the target and only gets a listener, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131624155, "method 'onActionBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.wvWeb = null;
    target.ibtClose = null;
    target.rlBar = null;
  }
}
