/*
 * Wires only the done button's click, through a debouncing listener, to the success page's done
 * method; no fields are bound, so reset has nothing of its own to clear.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopSubscribeSuccess$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.ShopSubscribeSuccess> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The lookup is still required, so a layout without this button fails at inject time.
    view = finder.findRequiredView(source, 2131624149, "method 'done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.done();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
