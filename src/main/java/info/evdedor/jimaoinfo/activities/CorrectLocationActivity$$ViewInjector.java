/*
 * Binds the location-correction screen's address label and map view to the activity's fields,
 * after the base class's own bindings. It also gives the correct-location button a debounced click
 * listener that calls the activity's submit method. The button itself is not stored, so reset only
 * clears the two view fields after the base reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class CorrectLocationActivity$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.CorrectLocationActivity> extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T>  {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // Base bindings are injected first, so this subclass only adds its own views on top.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.btnCorrectLocation, "method 'correctLaction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
      
          target.correctLocation();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvAddress = null;
    target.mapView = null;
  }
}
