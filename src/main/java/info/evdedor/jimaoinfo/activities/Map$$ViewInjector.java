/*
 * Binds the Map activity's address text view and map view from the layout by id after the base
 * bindings run, and clears both references on reset; findRequiredView fails if either id is
 * missing from the source.
 */
package info.evdedor.jimaoinfo.activities;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

public class Map$$ViewInjector<T extends Map> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvAddress = null;
    target.mapView = null;
  }
}
