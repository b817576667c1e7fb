/*
 * Binds the web view and the close button of a CheckInBrowserActivity and wires its two buttons,
 * after the parent injector has bound the BaseActivity fields. ibtClose calls setClose and ibtBack
 * calls goBack, each through a DebouncingOnClickListener, which ignores a click that comes right
 * after another. ibtBack is bound only for its click, so no field is set for it. reset clears the
 * two fields that inject set.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.ProgressWebView;

public class CheckInBrowserActivity$$ViewInjector<T extends CheckInBrowserActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wvWeb, "field 'wvWeb'");
    target.wvWeb = (ProgressWebView) finder.castView(view, R.id.wvWeb, "field 'wvWeb'");
    view = finder.findRequiredView(source, R.id.ibtClose, "field 'ibtClose' and method 'setClose'");
    target.ibtClose = (ImageView) finder.castView(view, R.id.ibtClose, "field 'ibtClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setClose();
        }
      });
    view = finder.findRequiredView(source, R.id.ibtBack, "method 'onActionBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
  }
}
