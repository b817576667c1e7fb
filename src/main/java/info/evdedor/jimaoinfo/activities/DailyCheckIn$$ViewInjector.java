/*
 * Binds DailyCheckIn's tvPoints to its required view through ButterKnife's Finder, and reset nulls
 * it again. Unlike the other injectors shown, there is no base injector to call.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DailyCheckIn$$ViewInjector<T extends DailyCheckIn> implements Injector<T> {
  @Override
  public void inject(Finder finder, T checkIn, Object source) {
    checkIn.tvPoints = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624150, "field 'tvPoints'"), 2131624150, "field 'tvPoints'"));
  }

  @Override
  public void reset(T checkIn) {
    checkIn.tvPoints = null;
  }
}
