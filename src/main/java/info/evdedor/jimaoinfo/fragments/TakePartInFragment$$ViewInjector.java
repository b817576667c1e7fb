/*
 * Binds the list view, swipe container and hint text view of a TakePartInFragment to its fields,
 * looking each one up by resource id in the given source. reset clears all three fields again so
 * the fragment keeps no references to a discarded view.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class TakePartInFragment$$ViewInjector<T extends info.evdedor.jimaoinfo.fragments.TakePartInFragment> implements Injector<T> {
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the id is absent, so a layout
    // missing any of these views is caught when binding.
    view = finder.findRequiredView(source, 2131624142, "field 'lv'");
    target.lv = finder.castView(view, 2131624142, "field 'lv'");
    view = finder.findRequiredView(source, 2131624536, "field 'swipeView'");
    target.swipeView = finder.castView(view, 2131624536, "field 'swipeView'");
    view = finder.findRequiredView(source, 2131624535, "field 'tvRe'");
    target.tvRe = finder.castView(view, 2131624535, "field 'tvRe'");
  }

  public void reset(T target) {
    target.lv = null;
    target.swipeView = null;
    target.tvRe = null;
  }
}
