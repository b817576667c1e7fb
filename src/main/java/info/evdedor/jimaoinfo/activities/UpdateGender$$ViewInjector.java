/*
 * Binds the male and female radio buttons of an UpdateGender and sends clicks on the header button
 * to submitGender; reset clears both radio fields after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class UpdateGender$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.UpdateGender> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624337, "field 'rbMale'");
    target.rbMale = finder.castView(view, 2131624337, "field 'rbMale'");
    view = finder.findRequiredView(source, 2131624336, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, 2131624336, "field 'rbFemale'");
    // The label says 'setGender', but the click calls submitGender; the label only appears in
    // error messages.
    view = finder.findRequiredView(source, 2131624149, "method 'setGender'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.submitGender();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rbMale = null;
    target.rbFemale = null;
  }
}
