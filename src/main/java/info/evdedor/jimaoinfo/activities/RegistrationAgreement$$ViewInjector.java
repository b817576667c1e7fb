/*
 * Sets the wvWeb field of a RegistrationAgreement after the base screen's bindings and makes the
 * close button call close; reset clears only the web view field, after the base fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the terms web view and the close button.
 */
public class RegistrationAgreement$$ViewInjector<T extends RegistrationAgreement> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wvWeb, "field 'wvWeb'");
    target.wvWeb = finder.castView(view, R.id.wvWeb, "field 'wvWeb'");
    // The close button is not stored; only its debounced click is wired.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.wvWeb = null;
  }
}
