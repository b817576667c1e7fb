/*
 * Binds the order-success screen's views onto an OrderResultSuccess instance and wires two of them
 * to clicks. inject first lets the base injector bind the inherited views. It then looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * tv_shop_name and rl_product views also get listeners that call showShop and showProductInfo.
 * reset clears the same fields after the base reset, so the two methods must be kept in step
 * whenever a field is added or removed.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

// Generated code from Butter Knife. Do not modify!
public class OrderResultSuccess$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.OrderResultSuccess>
		extends info.evdedor.jimaoinfo.activities.BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		// The parent runs first so the fields inherited from BaseActivity are set before this
		// screen's own views.
		super.inject(finder, target, source);

		// view is reused wherever a listener is needed. It keeps the found view so a listener can
		// be attached after the cast.
		View view;
		// findRequiredView throws an exception when the id is missing, and the description string
		// appears in that message. Every id here must therefore exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
		target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
		// The dividers are plain View fields, so no cast is needed.
		target.divider01 = finder.findRequiredView(source, R.id.divider_01, "field 'divider01'");
		target.rlContact = finder.castView(finder.findRequiredView(source, R.id.rl_contact, "field 'rlContact'"), R.id.rl_contact, "field 'rlContact'");
		target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
		target.tvContactPhone = finder.castView(finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'"), R.id.tv_contact_phone, "field 'tvContactPhone'");
		target.tvContactAddress = finder.castView(finder.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress'"), R.id.tv_contact_address, "field 'tvContactAddress'");
		target.divider02 = finder.findRequiredView(source, R.id.divider_02, "field 'divider02'");
		target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvPoints = finder.castView(finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'"), R.id.tv_points, "field 'tvPoints'");
		target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
		target.tvCounts = finder.castView(finder.findRequiredView(source, R.id.tv_counts, "field 'tvCounts'"), R.id.tv_counts, "field 'tvCounts'");
		view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'showShop'");
		target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
		// DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
		// opens the shop page only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.showShop(
				);
			}
		});
		target.tvShopAddress = finder.castView(finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'"), R.id.tv_shop_address, "field 'tvShopAddress'");
		target.ibMobile = finder.castView(finder.findRequiredView(source, R.id.ib_mobile, "field 'ibMobile'"), R.id.ib_mobile, "field 'ibMobile'");
		target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
		target.tvExchangeTime = finder.castView(finder.findRequiredView(source, R.id.tv_exchange_time, "field 'tvExchangeTime'"), R.id.tv_exchange_time, "field 'tvExchangeTime'");
		target.btnCancel = finder.castView(finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
		target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
		// rl_product has no field on the target. It is looked up only to receive the click that
		// calls showProductInfo.
		view = finder.findRequiredView(source, R.id.rl_product, "method 'showProductInfo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.showProductInfo(
				);
			}
		});
	}

	@Override public void reset(T target) {
		super.reset(target);

		// Only the fields are cleared; the click listeners set in inject remain on the views.
		target.tvMessage = null;
		target.divider01 = null;
		target.rlContact = null;
		target.tvContactName = null;
		target.tvContactPhone = null;
		target.tvContactAddress = null;
		target.divider02 = null;
		target.ivLogo = null;
		target.tvTitle = null;
		target.tvPoints = null;
		target.tvCount = null;
		target.tvCounts = null;
		target.tvShopName = null;
		target.tvShopAddress = null;
		target.ibMobile = null;
		target.tvOrderId = null;
		target.tvExchangeTime = null;
		target.btnCancel = null;
		target.btnOk = null;
	}
}
