/*
 * Binds the preview image and the status text of the capture screen to their fields, after the
 * base activity's fields are bound. reset clears both fields once the base has reset its own.
 */
package info.evdedor.jimaoinfo.zxing;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector;

public class CaptureActivity$$ViewInjector<T extends CaptureActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base fields are bound first.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the layout has no such id.
    view = finder.findRequiredView(source, R.id.preview_view, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.preview_view, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.status_txt, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_txt, "field 'statusView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Fields are cleared so the views are not held after reset.
    target.previewView = null;
    target.statusView = null;
  }
}
