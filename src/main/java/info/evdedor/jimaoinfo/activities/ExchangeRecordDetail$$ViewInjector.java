/*
 * Binds the views of an ExchangeRecordDetail screen to its fields and attaches its click handlers,
 * and clears those fields again in reset. inject first lets the base class bind its own views. It
 * then looks up each view by id in source, casts it to the field's type and stores it on target.
 * Four views get debounced listeners that call showShop, showProductInfo, deleteRecord and comment
 * on target.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ExchangeRecordDetail$$ViewInjector<T extends ExchangeRecordDetail> extends BaseActivity$$ViewInjector<T> {
  /**
   * target receives the views, source is where they are looked up, and finder performs the lookup
   * and the casts.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    // Runs first so the base class's views are bound before this screen's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, 2131624275, "field 'ivBarCode'");
    target.ivBarCode = finder.castView(view, 2131624275, "field 'ivBarCode'");
    view = finder.findRequiredView(source, 2131624288, "field 'divider01'");
    // Divider views are stored as plain View, so no cast is needed.
    target.divider01 = view;
    view = finder.findRequiredView(source, 2131624289, "field 'divider03'");
    target.divider03 = view;
    view = finder.findRequiredView(source, 2131624276, "field 'rlContact'");
    target.rlContact = finder.castView(view, 2131624276, "field 'rlContact'");
    view = finder.findRequiredView(source, 2131624277, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, 2131624277, "field 'tvContactName'");
    view = finder.findRequiredView(source, 2131624278, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, 2131624278, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, 2131624279, "field 'tvContactAddress'");
    target.tvContactAddress = finder.castView(view, 2131624279, "field 'tvContactAddress'");
    // This view is both stored in a field and made clickable, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, 2131624092, "field 'tvShopName' and method 'showShop'");
    target.tvShopName = finder.castView(view, 2131624092, "field 'tvShopName'");
    // The debouncing listener ignores quick repeated clicks, so a double tap does not call
    // showShop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showShop();
      }
    });
    view = finder.findRequiredView(source, 2131624050, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, 2131624050, "field 'ivLogo'");
    view = finder.findRequiredView(source, 2131624119, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624119, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624063, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131624063, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131624075, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, 2131624075, "field 'tvPoints'");
    view = finder.findRequiredView(source, 2131624292, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, 2131624292, "field 'tvCounts'");
    view = finder.findRequiredView(source, 2131624293, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, 2131624293, "field 'tvDelivery'");
    view = finder.findRequiredView(source, 2131624089, "field 'tvCount'");
    target.tvCount = finder.castView(view, 2131624089, "field 'tvCount'");
    view = finder.findRequiredView(source, 2131624296, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, 2131624296, "field 'tvOrderId'");
    view = finder.findRequiredView(source, 2131624283, "field 'tvExchangeTime'");
    target.tvExchangeTime = finder.castView(view, 2131624283, "field 'tvExchangeTime'");
    // The last three views are only wired to click methods and are not kept in fields.
    view = finder.findRequiredView(source, 2131624290, "method 'showProductInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showProductInfo();
      }
    });
    view = finder.findRequiredView(source, 2131624297, "method 'deleteRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteRecord();
      }
    });
    view = finder.findRequiredView(source, 2131624248, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.comment();
      }
    });
  }

  /**
   * Clears every field set in inject after the base class clears its own; the click listeners stay
   * on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivBarCode = null;
    target.divider01 = null;
    target.divider03 = null;
    target.rlContact = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactAddress = null;
    target.tvShopName = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPoints = null;
    target.tvCounts = null;
    target.tvDelivery = null;
    target.tvCount = null;
    target.tvOrderId = null;
    target.tvExchangeTime = null;
  }
}
