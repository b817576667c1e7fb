/*
 * Stores the mobile field on a RegisterActivity after the base screen's bindings and routes the
 * agreement link and the next button to showAgreement and next. reset clears only the mobile
 * field, since the other two views are never kept.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    // The agreement text view acts as a button, and no field holds it.
    view = finder.findRequiredView(source, R.id.tvAgreement, "method 'showAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showAgreement();
        }
      });
    // Debounced, so a fast double tap does not start two availability checks, one for each call to
    // next.
    view = finder.findRequiredView(source, R.id.btnNext, "method 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.next();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etMobile = null;
  }
}
