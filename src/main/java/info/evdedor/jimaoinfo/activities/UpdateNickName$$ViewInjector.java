/*
 * Binds UpdateNickName's views after the BaseActivity bindings: the view with id letNickName goes
 * into etNickName, and the submit button calls submitNickName() through a debouncing listener.
 * reset clears the field.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class UpdateNickName$$ViewInjector<T extends UpdateNickName> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The id and the field name differ; the description names the field.
    view = finder.findRequiredView(source, R.id.letNickName, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.letNickName, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submitNickName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.submitNickName();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etNickName = null;
  }
}
