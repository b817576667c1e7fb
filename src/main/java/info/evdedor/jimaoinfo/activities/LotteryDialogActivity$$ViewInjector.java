/*
 * Binds the points and hint text views of the lottery dialog by required lookup and cast. It also
 * attaches a debouncing click listener to the close button that calls the activity's close method.
 * reset clears only the two fields; the close listener stays on its view.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class LotteryDialogActivity$$ViewInjector<T extends LotteryDialogActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624150, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, 2131624150, "field 'tvPoints'");
    view = finder.findRequiredView(source, 2131624218, "field 'tvHint'");
    target.tvHint = finder.castView(view, 2131624218, "field 'tvHint'");
    view = finder.findRequiredView(source, 2131624217, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvPoints = null;
    target.tvHint = null;
  }
}
