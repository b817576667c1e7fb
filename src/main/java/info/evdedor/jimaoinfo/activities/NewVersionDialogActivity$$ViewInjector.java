/*
 * Binds the new-version dialog's views and buttons to NewVersionDialogActivity. inject looks up
 * the version text view and wires two buttons to the activity's cancel and starDownload methods.
 * reset clears the text view field. Clicks go through debouncing listeners that hold the target
 * activity and call straight into it.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewVersionDialogActivity$$ViewInjector<T extends NewVersionDialogActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView puts the quoted description into its error when the view is missing, so a
    // layout without any of these three views stops injection instead of leaving a null field.
    target.tvVersionInfo = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624233, "field 'tvVersionInfo'"), 2131624233, "field 'tvVersionInfo'");
    ((View)finder.findRequiredView(source, 2131624234, "method 'cancel'")).setOnClickListener(new CancelClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131624235, "method 'starDownload'")).setOnClickListener(new StartDownloadClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    // Only the text view is cleared; the click listeners stay attached to their views.
    target.tvVersionInfo = null;
  }

  /**
   * The debouncing base class ignores a repeat click that arrives before the previous one has been
   * handled, so a double tap cannot call cancel twice.
   */
  static class CancelClickListener extends DebouncingOnClickListener {
    final NewVersionDialogActivity$$ViewInjector injector;
    final NewVersionDialogActivity target;

    CancelClickListener(NewVersionDialogActivity$$ViewInjector injector, NewVersionDialogActivity target) {
      this.injector = injector;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.cancel();
    }
  }

  static class StartDownloadClickListener extends DebouncingOnClickListener {
    final NewVersionDialogActivity$$ViewInjector injector;
    final NewVersionDialogActivity target;

    StartDownloadClickListener(NewVersionDialogActivity$$ViewInjector injector, NewVersionDialogActivity target) {
      this.injector = injector;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.starDownload();
    }
  }
}
