/*
 * Binds the sign-up success screen's views and click handlers to an ActivitySignUpSuccess
 * instance, after the base injector has bound the shared action-bar views. inject looks up each
 * view by its id and casts it into the matching field. It wraps the clickable views in debouncing
 * listeners that call showActivity, showShop or showSignUpInfo on the target. reset clears the
 * same fields, so the activity stops holding the views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class ActivitySignUpSuccess$$ViewInjector<T extends ActivitySignUpSuccess> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base injector runs first, so the action-bar fields are set before this class binds its
    // own; reset calls super.reset first in the same way.
    super.inject(finder, target, source);

    View view;
    // Every view here is looked up with findRequiredView, unlike the base class's optional
    // lookups, so a layout without one of these ids makes injection fail instead of leaving a null
    // field; the quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, 2131624350, "field 'tvSignUpSuccessPoints'");
    target.tvSignUpSuccessPoints = finder.castView(view, 2131624350, "field 'tvSignUpSuccessPoints'");
    // The title view is both stored in a field and made clickable, and it calls the same
    // showActivity as the bare view bound further down.
    view = finder.findRequiredView(source, 2131624197, "field 'tvTitle' and method 'showActivity'");
    target.tvTitle = finder.castView(view, 2131624197, "field 'tvTitle'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showActivity();
        }
      });
    view = finder.findRequiredView(source, 2131624351, "field 'tvShop' and method 'showShop'");
    target.tvShop = finder.castView(view, 2131624351, "field 'tvShop'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showShop();
        }
      });
    view = finder.findRequiredView(source, 2131624138, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624138, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624338, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, 2131624338, "field 'tvMobile'");
    view = finder.findRequiredView(source, 2131624260, "field 'ibMobile'");
    target.ibMobile = finder.castView(view, 2131624260, "field 'ibMobile'");
    view = finder.findRequiredView(source, 2131624352, "field 'divider'");
    // divider is declared as a plain View, so it is stored without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, 2131624353, "field 'tvSignUpSuccessTips'");
    target.tvSignUpSuccessTips = finder.castView(view, 2131624353, "field 'tvSignUpSuccessTips'");
    ((View) finder.findRequiredView(source, 2131624354, "method 'showActivity'")).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showActivity();
        }
      });
    // The sign-up info view is held only in the local variable long enough to attach its listener;
    // no field receives it.
    view = finder.findRequiredView(source, 2131624355, "method 'showSignUpInfo'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showSignUpInfo();
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvSignUpSuccessPoints = null;
    target.tvTitle = null;
    target.tvShop = null;
    target.tvTime = null;
    target.tvMobile = null;
    target.ibMobile = null;
    target.divider = null;
    target.tvSignUpSuccessTips = null;
  }
}
