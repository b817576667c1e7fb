/*
 * Binds ActivityDetail's views and click handlers to the layout. inject first lets the base-class
 * injector bind its own fields. It then finds each required view by id, stores it in the matching
 * field, and gives the favorite, comment and sign-up buttons debouncing listeners that call
 * toggleCollect, showComments and signUp. reset first lets the base class clear its fields, then
 * sets the same fields to null.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class ActivityDetail$$ViewInjector<T extends ActivityDetail> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // Base-class fields are bound before this class's own fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the id, so a missing
    // view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    target.tvActivityTitle = finder.castView(view, R.id.tvActivityTitle, "field 'tvActivityTitle'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvActivityTime, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tvActivityTime, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.tvActivityType, "field 'tvActivityType'");
    target.tvActivityType = finder.castView(view, R.id.tvActivityType, "field 'tvActivityType'");
    view = finder.findRequiredView(source, R.id.tvSignedUpCount, "field 'tvSignedUpCount'");
    target.tvSignedUpCount = finder.castView(view, R.id.tvSignedUpCount, "field 'tvSignedUpCount'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'toggleCollect'");
    target.btnFav = finder.castView(view, R.id.btnFav, "field 'btnFav'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two favorite requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.btnComment, "field 'btnComment' and method 'showComments'");
    target.btnComment = finder.castView(view, R.id.btnComment, "field 'btnComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showComments();
        }
      });
    // The sign-up button is bound only for its click listener and has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSingUpImmediately, "method 'signUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.signUp();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields means the target no longer holds the views once it is unbound.
    target.ivImage = null;
    target.tvActivityTitle = null;
    target.tvShopName = null;
    target.tvActivityTime = null;
    target.tvActivityType = null;
    target.tvSignedUpCount = null;
    target.tvDescription = null;
    target.btnFav = null;
    target.btnComment = null;
  }
}
