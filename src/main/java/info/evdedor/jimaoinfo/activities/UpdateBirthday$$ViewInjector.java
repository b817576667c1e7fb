/*
 * Binds the DatePicker of an UpdateBirthday and sends clicks on the header button to
 * submitBirthday, clearing the picker field on reset after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UpdateBirthday$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.UpdateBirthday> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624359, "field 'datePicker'");
    target.datePicker = finder.castView(view, 2131624359, "field 'datePicker'");
    // The label says 'setBirthDate', but the click calls submitBirthday; the label only appears in
    // error messages.
    view = finder.findRequiredView(source, 2131624149, "method 'setBirthDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.submitBirthday();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.datePicker = null;
  }
}
