/*
 * Binds the resident-status dialog. inject looks up the title and tips labels by resource id and
 * stores them on the target. It then gives two separate views debounced click listeners that both
 * call setClose. reset clears only the two label fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ResidentStatusDialogActivity$$ViewInjector<T extends ResidentStatusDialogActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624197, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624197, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624200, "field 'tvTips'");
    target.tvTips = finder.castView(view, 2131624200, "field 'tvTips'");
    view = finder.findRequiredView(source, 2131624473, "method 'setClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.setClose();
        }
      });
    // A second view wired to the same setClose, so either view closes the dialog.
    view = finder.findRequiredView(source, 2131624149, "method 'setClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.setClose();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTips = null;
  }
}
