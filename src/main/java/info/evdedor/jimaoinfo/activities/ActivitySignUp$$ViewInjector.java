/*
 * Binds the sign-up screen's views into an ActivitySignUp's fields and attaches click handlers to
 * three views. inject lets the base injector bind its views first. It then looks up each view in
 * source by id, casts it into the matching field, and attaches a debouncing listener where a
 * method is named. reset nulls those same fields after the base reset, undoing the field half of
 * an earlier inject.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActivitySignUp$$ViewInjector<T extends ActivitySignUp> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so a layout without any one of these views stops injection there.
    view = finder.findRequiredView(source, 2131624335, "field 'etName'");
    target.etName = finder.castView(view, 2131624335, "field 'etName'");
    view = finder.findRequiredView(source, 2131624338, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131624338, "field 'tvMobile'");
    view = finder.findRequiredView(source, 2131624269, "field 'etRemark'");
    target.etRemark = finder.castView(view, 2131624269, "field 'etRemark'");
    view = finder.findRequiredView(source, 2131624334, "field 'rgGender'");
    target.rgGender = finder.castView(view, 2131624334, "field 'rgGender'");
    view = finder.findRequiredView(source, 2131624337, "field 'rbMale'");
    target.rbMale = finder.castView(view, 2131624337, "field 'rbMale'");
    view = finder.findRequiredView(source, 2131624336, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, 2131624336, "field 'rbFemale'");
    view = finder.findRequiredView(source, 2131624333, "field 'tvActivityName'");
    target.tvActivityName = finder.castView(view, 2131624333, "field 'tvActivityName'");
    view = finder.findRequiredView(source, 2131624170, "field 'tvShopName' and method 'showShopDetail'");
    target.tvShopName = finder.castView(view, 2131624170, "field 'tvShopName'");
    // The debouncing listener drops clicks that arrive before the previous one has been
    // dispatched, so a fast double tap calls showShopDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showShopDetail();
      }
    });
    view = finder.findRequiredView(source, 2131624348, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, 2131624348, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, 2131624349, "field 'tvActivityType'");
    target.tvActivityType = finder.castView(view, 2131624349, "field 'tvActivityType'");
    view = finder.findRequiredView(source, 2131624150, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, 2131624150, "field 'tvPoints'");
    view = finder.findRequiredView(source, 2131624272, "field 'btnSubmit' and method 'checkAndSignUp'");
    target.btnSubmit = finder.castView(view, 2131624272, "field 'btnSubmit'");
    // The same debouncing keeps a rapid double tap on submit from starting two sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkAndSignUp();
      }
    });
    // This view is only a click target, so no field receives it and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131624339, "method 'changeMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeMobile();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing every bound field lets the target drop its references to the views.
    target.etName = null;
    target.tvMobile = null;
    target.etRemark = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvActivityName = null;
    target.tvShopName = null;
    target.tvActivityTime = null;
    target.tvActivityType = null;
    target.tvPoints = null;
    target.btnSubmit = null;
  }
}
