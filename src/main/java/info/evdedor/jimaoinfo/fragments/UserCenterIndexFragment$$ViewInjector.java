/*
 * Binds the view fields and click handlers of a UserCenterIndexFragment to views in its inflated
 * layout through ButterKnife. inject looks up each view by resource id in source, assigns the
 * seven view fields on target, and attaches a debounced click listener for each bound method; each
 * listener calls the named method on target. reset undoes only the field assignments. inject must
 * run after the layout exists and before the fragment touches these fields, and it stops at the
 * first required view that is absent.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * T is bounded by the fragment type, so a subclass of the fragment can be bound through this same
 * Injector.
 */
public class UserCenterIndexFragment$$ViewInjector<T extends info.evdedor.jimaoinfo.fragments.UserCenterIndexFragment> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    // Holds the latest lookup, so one lookup can serve both a field assignment and the click
    // listener attached to that same view.
    View view;
    // findRequiredView throws with the quoted description when the id is not found in source.
    // castView converts the view to the field's declared type and names the field if the cast
    // fails. Either failure ends injection at that view.
    target.tvUnreadCount = finder.castView((View) finder.findRequiredView(source, 2131624415, "field 'tvUnreadCount'"), 2131624415, "field 'tvUnreadCount'");
    target.psvMain = finder.castView((View) finder.findRequiredView(source, 2131624812, "field 'psvMain'"), 2131624812, "field 'psvMain'");
    target.ivBackground = finder.castView((View) finder.findRequiredView(source, 2131624811, "field 'ivBackground'"), 2131624811, "field 'ivBackground'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, 2131624197, "field 'tvNickName'"), 2131624197, "field 'tvNickName'");
    // The avatar has both a field and a click method, so its description names both, and the
    // single lookup result stays in view for the listener below.
    view = (View) finder.findRequiredView(source, 2131624135, "field 'ivAvatar' and method 'showMyProfile'");
    target.ivAvatar = finder.castView(view, 2131624135, "field 'ivAvatar'");
    // DebouncingOnClickListener drops further clicks that arrive before its previous click has
    // been handled, so a quick double tap opens the profile once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // The listener ignores the clicked view and calls the no-argument fragment method on the
        // captured final target.
        target.showMyProfile();
      }
    });
    target.tvMobile = finder.castView((View) finder.findRequiredView(source, 2131624338, "field 'tvMobile'"), 2131624338, "field 'tvMobile'");
    target.tvPointBalance = finder.castView((View) finder.findRequiredView(source, 2131624813, "field 'tvPointBalance'"), 2131624813, "field 'tvPointBalance'");
    // From here on, the views are bound only to a method, so they are not stored on target and
    // only receive a listener.
    view = (View) finder.findRequiredView(source, 2131624829, "method 'showSettings'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showSettings();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624830, "method 'showNotice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showNotice();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624815, "method 'showMyPointRecords'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMyPointRecords();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624816, "method 'showMySubRecords'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMySubRecords();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624818, "method 'showMyFavShops'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMyFavShops();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624817, "method 'showMySignupRecords'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMySignupRecords();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624819, "method 'showExchangeRecordList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showExchangeRecordList();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624820, "method 'showLiftHelper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showLiftHelper();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624821, "method 'showMyCollections'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMyCollections();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624822, "method 'showMyCommunities'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMyCommunities();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624824, "method 'showApplyShop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showApplyShop();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624823, "method 'showRecommandShop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showRecommandShop();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624825, "method 'showMyRecommendedCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showMyRecommendedCode();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624826, "method 'showShareToFriends'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showShareToFriends();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624827, "method 'showScan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showScan();
      }
    });
    // This is the last binding. Because every lookup is required, a layout lacking any of these
    // ids makes the whole inject call throw rather than skip that handler.
    view = (View) finder.findRequiredView(source, 2131624828, "method 'showDialoger'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showDialoger();
      }
    });
  }

  /**
   * Nulls the seven fields assigned in inject so the fragment stops referencing the old view tree.
   * The click listeners on those views and on the method-only views are left in place.
   */
  @Override
  public void reset(T target) {
    target.tvUnreadCount = null;
    target.psvMain = null;
    target.ivBackground = null;
    target.tvNickName = null;
    target.ivAvatar = null;
    target.tvMobile = null;
    target.tvPointBalance = null;
  }
}
