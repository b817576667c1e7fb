/*
 * Binds the fragment's view fields and click handlers from an inflated view tree, and clears those
 * fields again on teardown. inject looks up each view by resource id through the finder and casts
 * it into the matching field on the target. It then attaches debouncing click listeners that
 * forward to the fragment's handler methods, and llLuckyUser gets both a field and a listener.
 * reset nulls only the seven fields, so the listeners stay attached to the views.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class OneYuanPurchaseFragment$$ViewInjector<T extends OneYuanPurchaseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so every listed view must exist in the layout before any field can be used.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624582, "field 'moreItem'");
    target.moreItem = finder.castView(view, 2131624582, "field 'moreItem'");
    view = finder.findRequiredView(source, 2131624514, "field 'adHolder'");
    target.adHolder = finder.castView(view, 2131624514, "field 'adHolder'");
    view = finder.findRequiredView(source, 2131624515, "field 'adPager'");
    target.adPager = finder.castView(view, 2131624515, "field 'adPager'");
    view = finder.findRequiredView(source, 2131624129, "field 'swipeView'");
    target.swipeView = finder.castView(view, 2131624129, "field 'swipeView'");
    view = finder.findRequiredView(source, 2131624522, "field 'tvLuckyUser'");
    target.tvLuckyUser = finder.castView(view, 2131624522, "field 'tvLuckyUser'");
    view = finder.findRequiredView(source, 2131624055, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, 2131624055, "field 'tvProductName'");
    // One view backs both the llLuckyUser field and the luckyUserDetail click, so its description
    // names both.
    view = finder.findRequiredView(source, 2131624521, "field 'llLuckyUser' and method 'luckyUserDetail'");
    target.llLuckyUser = finder.castView(view, 2131624521, "field 'llLuckyUser'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.luckyUserDetail();
        }
      });
    // The views from here on are only wired to handler methods and have no field on the target.
    view = finder.findRequiredView(source, 2131624520, "method 'earnPoint'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.earnPoint();
        }
      });
    view = finder.findRequiredView(source, 2131624519, "method 'showBill'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showBill();
        }
      });
    view = finder.findRequiredView(source, 2131624518, "method 'showCategory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showCategory();
        }
      });
    view = finder.findRequiredView(source, 2131624517, "method 'recharge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.recharge();
        }
      });
  }

  /**
   * Called when the target's views go away; clearing these fields drops the fragment's references
   * to the old view tree while the fragment itself lives on.
   */
  @Override public void reset(T target) {
    target.moreItem = null;
    target.adHolder = null;
    target.adPager = null;
    target.swipeView = null;
    target.tvLuckyUser = null;
    target.tvProductName = null;
    target.llLuckyUser = null;
  }
}
