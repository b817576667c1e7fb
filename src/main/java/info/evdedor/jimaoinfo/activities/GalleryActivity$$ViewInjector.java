/*
 * Looks up the pager and title views in the source by id, failing with the quoted field
 * description if either is missing. It casts each view to its field type and stores it on the
 * activity; reset nulls both fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class GalleryActivity$$ViewInjector<T extends GalleryActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624196, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131624196, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131624197, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624197, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.tvTitle = null;
  }
}
