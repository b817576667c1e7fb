/*
 * Binds NoviceGuide's pager and circle indicator after the BaseActivity injector has bound the
 * inherited views. reset clears them in the same order.
 */
package info.evdedor.jimaoinfo.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class NoviceGuide$$ViewInjector<T extends NoviceGuide> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // super runs first so the base-class views are bound before this subclass's own.
    super.inject(finder, target, source);
    target.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, 2131624198, "field 'viewPager'"), 2131624198, "field 'viewPager'");
    target.indicator = (CirclePageIndicator)finder.castView((View)finder.findRequiredView(source, 2131624199, "field 'indicator'"), 2131624199, "field 'indicator'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.viewPager = null;
    target.indicator = null;
  }
}
