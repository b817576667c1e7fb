/*
 * Binds the fragment's view fields and click handlers from a root source. Each required view is
 * found by resource id and cast to its field's type. Four of those views also get a click listener
 * that calls the fragment's matching method, and two more views get only a click listener. reset
 * clears the six fields that inject assigned.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PointMallIndexFragment$$ViewInjector<T extends PointMallIndexFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup passes a description string that the
    // finder can use in its error text when a required view is absent.
    View view;
    view = finder.findRequiredView(source, 2131624142, "field 'lv'");
    target.lv = finder.castView(view, 2131624142, "field 'lv'");
    view = finder.findRequiredView(source, 2131624388, "field 'llFilters'");
    target.llFilters = finder.castView(view, 2131624388, "field 'llFilters'");
    view = finder.findRequiredView(source, 2131624389, "field 'ctvCategory' and method 'showCategoryFilterPop'");
    target.ctvCategory = finder.castView(view, 2131624389, "field 'ctvCategory'");
    // The debouncing listener drops rapid repeat clicks, so a burst of taps runs the handler once
    // and does not stack several filter popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showCategoryFilterPop();
      }
    });
    view = finder.findRequiredView(source, 2131624526, "field 'ctvDelivery' and method 'showDeliveryFilterPop'");
    target.ctvDelivery = finder.castView(view, 2131624526, "field 'ctvDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showDeliveryFilterPop();
      }
    });
    view = finder.findRequiredView(source, 2131624525, "field 'ibtnMenu' and method 'showMenuPop'");
    target.ibtnMenu = finder.castView(view, 2131624525, "field 'ibtnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showMenuPop();
      }
    });
    view = finder.findRequiredView(source, 2131624528, "field 'tvTop' and method 'makeStick'");
    target.tvTop = finder.castView(view, 2131624528, "field 'tvTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.makeStick();
      }
    });
    // These two views are bound only for clicks and get no field, so reset has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, 2131624524, "method 'showProductList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showProductList();
      }
    });
    view = finder.findRequiredView(source, 2131624527, "method 'showExchangeRecordList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showExchangeRecordList();
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners stay on the views, which the fragment no longer holds
   * once this runs.
   */
  @Override public void reset(T target) {
    target.lv = null;
    target.llFilters = null;
    target.ctvCategory = null;
    target.ctvDelivery = null;
    target.ibtnMenu = null;
    target.tvTop = null;
  }
}
