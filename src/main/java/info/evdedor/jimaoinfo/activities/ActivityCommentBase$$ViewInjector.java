/*
 * Adds the comment screen's search field and back button to the list activity's bindings. etKey is
 * a required view cast into the field, and the back icon gets a debounced click that calls goBack.
 * reset clears etKey only, because the back icon is never stored in a field.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class ActivityCommentBase$$ViewInjector<T extends ActivityCommentBase> extends BaseListActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_key, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.et_key, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.goBack();
        }
      }
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etKey = null;
  }
}
