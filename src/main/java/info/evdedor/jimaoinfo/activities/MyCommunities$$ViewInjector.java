/*
 * Wires MyCommunities' views after the base class's own bindings: the two list fields are looked
 * up and cast by numeric id, and two further views get click listeners that call the target's
 * search and resident-rule methods.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class MyCommunities$$ViewInjector<T extends MyCommunities> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the hierarchy,
    // so a missing view stops injection here.
    view = finder.findRequiredView(source, 2131624225, "field 'lvSettledCommunity'");
    target.lvSettledCommunity = finder.castView(view, 2131624225, "field 'lvSettledCommunity'");
    view = finder.findRequiredView(source, 2131624226, "field 'lvFavoriteCommunity'");
    target.lvFavoriteCommunity = finder.castView(view, 2131624226, "field 'lvFavoriteCommunity'");
    view = finder.findRequiredView(source, 2131624228, "method 'showSearchCommunities'");
    // The debouncing listener drops further clicks while one is being handled, so a quick double
    // tap calls the target once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showSearchCommunities();
        }
      });
    view = finder.findRequiredView(source, 2131624229, "method 'showCommunityResidentIdentity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showCommunityResidentIdentity();
        }
      });
  }

  /**
   * Only the two list fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.lvSettledCommunity = null;
    target.lvFavoriteCommunity = null;
  }
}
