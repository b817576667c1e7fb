/*
 * Binds the views of EarnPointsFragment's layout to its fields and wires one click handler. inject
 * looks up each id under the given source, casts the view to the field's type and stores it; the
 * ll_title view gets a listener that calls showMyCommunities(). reset clears the nine view fields
 * so the fragment stops holding its old view tree. inject must run before the fragment reads any
 * of these fields.
 */
package info.evdedor.jimaoinfo.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

import info.evdedor.jimaoinfo.R;

public class EarnPointsFragment$$ViewInjector<T extends EarnPointsFragment> implements Injector<T> {
  /**
   * source is the root view handed to ButterKnife.inject; findRequiredView throws when an id is
   * missing, and the quoted text names the field or method in that error.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_surprise, "field 'ivSurprise'");
    target.ivSurprise = finder.castView(view, R.id.iv_surprise, "field 'ivSurprise'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_resident, "field 'ivResident'");
    target.ivResident = finder.castView(view, R.id.iv_resident, "field 'ivResident'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.ctv_arrow, "field 'ctvArrow'");
    target.ctvArrow = finder.castView(view, R.id.ctv_arrow, "field 'ctvArrow'");
    view = finder.findRequiredView(source, R.id.lv_messages, "field 'lvMessages'");
    target.lvMessages = finder.castView(view, R.id.lv_messages, "field 'lvMessages'");
    view = finder.findRequiredView(source, R.id.fl_ad_holder, "field 'flAdHolder'");
    target.flAdHolder = finder.castView(view, R.id.fl_ad_holder, "field 'flAdHolder'");
    view = finder.findRequiredView(source, R.id.ad_pager, "field 'adPager'");
    target.adPager = finder.castView(view, R.id.ad_pager, "field 'adPager'");
    view = finder.findRequiredView(source, R.id.ad_indicator, "field 'adIndicator'");
    target.adIndicator = finder.castView(view, R.id.ad_indicator, "field 'adIndicator'");
    // This view is used only to attach the listener and is not kept in a field, so reset does not
    // undo the click binding. DebouncingOnClickListener drops repeat clicks that arrive before the
    // first one is handled.
    view = finder.findRequiredView(source, R.id.ll_title, "method 'showMyCommunities'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.showMyCommunities();
        }
      });
  }

  /**
   * Nulls exactly the nine fields set in inject; the ll_title listener stays on its view.
   */
  @Override public void reset(T target) {
    target.ivSurprise = null;
    target.tvTitle = null;
    target.ivResident = null;
    target.ivZan = null;
    target.ctvArrow = null;
    target.lvMessages = null;
    target.flAdHolder = null;
    target.adPager = null;
    target.adIndicator = null;
  }
}
