/*
 * Binds the recommend-shop screen's phone field and avatar image on top of the base activity's
 * views. The avatar view is stored in ivAvatar and also gets a debounced click that calls
 * showServiceRanges. reset clears both fields after the parent's reset.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class ActivityRecommendShop$$ViewInjector<T extends ActivityRecommendShop> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // Both views are required, so the lookup fails if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'showServiceRanges'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.showServiceRanges();
        }
      }
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.phone = null;
    target.ivAvatar = null;
  }
}
