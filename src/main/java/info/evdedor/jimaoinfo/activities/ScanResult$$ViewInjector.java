/*
 * Binds the scan-result screen. After the base activity's binding, inject looks up the barcode
 * image, the three result labels and the button container by resource id and stores each on the
 * target. reset clears the same five fields after the base reset. No click listeners are attached
 * here, because ScanResult wires its result buttons itself.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ScanResult$$ViewInjector<T extends ScanResult> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624314, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, 2131624314, "field 'ivBarcode'");
    view = finder.findRequiredView(source, 2131624317, "field 'tvResult'");
    target.tvResult = finder.castView(view, 2131624317, "field 'tvResult'");
    view = finder.findRequiredView(source, 2131624315, "field 'tvFormat'");
    target.tvFormat = finder.castView(view, 2131624315, "field 'tvFormat'");
    view = finder.findRequiredView(source, 2131624316, "field 'tvType'");
    target.tvType = finder.castView(view, 2131624316, "field 'tvType'");
    view = finder.findRequiredView(source, 2131624318, "field 'buttonView'");
    target.buttonView = finder.castView(view, 2131624318, "field 'buttonView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivBarcode = null;
    target.tvResult = null;
    target.tvFormat = null;
    target.tvType = null;
    target.buttonView = null;
  }
}
