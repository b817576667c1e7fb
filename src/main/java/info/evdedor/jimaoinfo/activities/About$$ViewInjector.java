/*
 * Binds About's own views after the parent injector has bound the inherited ones. It looks up two
 * required views by id, casts them into the activity's fields, and wires a debounced click on the
 * debug text to showAnimation. reset clears those same fields after the parent's reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class About$$ViewInjector<T extends About> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    // One lookup serves both the field and the click listener, so tv_debug must exist in the
    // layout or injection fails.
    view = finder.findRequiredView(source, R.id.tv_debug, "field 'tvDebug' and method 'showAnimation'");
    target.tvDebug = finder.castView(view, R.id.tv_debug, "field 'tvDebug'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showAnimation();
        }
      }
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvVersionName = null;
    target.tvDebug = null;
  }
}
