/*
 * Binds the views of a ShopDetail screen to its fields and sends clicks to its methods, after the
 * BaseActivity bindings have run. inject looks up each required view in source through the Finder,
 * casts it to the field's type and stores it on target. Four of the stored views get a
 * DebouncingOnClickListener that calls a no-argument method on target, and five more views are
 * looked up only to get such a listener. reset calls the parent reset and then sets back to null
 * every field that inject assigned, so it pairs with an earlier inject on the same target.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * The type parameter lets any subclass of ShopDetail reuse these bindings, and extending the
 * BaseActivity injector means the parent's fields are handled by the super calls in inject and
 * reset.
 */
public class ShopDetail$$ViewInjector<T extends ShopDetail> extends BaseActivity$$ViewInjector<T> {
	/**
	 * ShopDetail.onCreate calls ButterKnife.inject(this), so there source and target are the same
	 * activity. The text passed with each id names the field or method that depends on it, so a
	 * failed findRequiredView can say which binding had no view.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent bindings run first, so the fields declared in BaseActivity are set before the
		// ones below.
		super.inject(finder, target, source);

		// view is reused for each binding that needs both a field and a listener, so the listener
		// is attached to the same instance that was stored in the field.
		View view;
		// One lookup serves both the btnSubscribe field and the showSubscribe click, which is why
		// the description names both.
		view = finder.findRequiredView(source, R.id.btnSubscribe, "field 'btnSubscribe' and method 'showSubscribe'");
		target.btnSubscribe = finder.castView(view, R.id.btnSubscribe, "field 'btnSubscribe'");
		// ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						// target is final so the anonymous listener can capture it; the click runs
						// on whatever object was passed to inject.
						target.showSubscribe();
					}
				});
		// Field-only bindings keep no local View; castView checks the found view against the
		// field's declared type.
		target.ivShopLogo = finder.castView(finder.findRequiredView(source, R.id.ivShopLogo, "field 'ivShopLogo'"), R.id.ivShopLogo, "field 'ivShopLogo'");
		target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'"), R.id.tvShopName, "field 'tvShopName'");
		target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
		target.tvWorkTime = finder.castView(finder.findRequiredView(source, R.id.tvWorkTime, "field 'tvWorkTime'"), R.id.tvWorkTime, "field 'tvWorkTime'");
		target.tvServiceCount = finder.castView(finder.findRequiredView(source, R.id.tvServiceCount, "field 'tvServiceCount'"), R.id.tvServiceCount, "field 'tvServiceCount'");
		target.tvArriveTime = finder.castView(finder.findRequiredView(source, R.id.tvArriveTime, "field 'tvArriveTime'"), R.id.tvArriveTime, "field 'tvArriveTime'");
		target.tvArriveRemark = finder.castView(finder.findRequiredView(source, R.id.tvArriveRemark, "field 'tvArriveRemark'"), R.id.tvArriveRemark, "field 'tvArriveRemark'");
		target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
		target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
		target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'");
		// tvDesMore is both stored and clickable; showMoreDescription later changes its compound
		// drawable to match the expanded or collapsed state.
		view = finder.findRequiredView(source, R.id.tvDesMore, "field 'tvDesMore' and method 'showMoreDescription'");
		target.tvDesMore = finder.castView(view, R.id.tvDesMore, "field 'tvDesMore'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.showMoreDescription();
					}
				});
		view = finder.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'addOrCancelFavorite'");
		target.btnFav = finder.castView(view, R.id.btnFav, "field 'btnFav'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.addOrCancelFavorite();
					}
				});
		// btnCall gets no listener here; ShopDetail.showShop attaches one only when the loaded
		// shop has a phone number.
		target.btnCall = finder.castView(finder.findRequiredView(source, R.id.btnCall, "field 'btnCall'"), R.id.btnCall, "field 'btnCall'");
		target.llPriceItems = finder.castView(finder.findRequiredView(source, R.id.llPriceItems, "field 'llPriceItems'"), R.id.llPriceItems, "field 'llPriceItems'");
		target.lvPriceItems = finder.castView(finder.findRequiredView(source, R.id.lvPriceItems, "field 'lvPriceItems'"), R.id.lvPriceItems, "field 'lvPriceItems'");
		target.llCustomerComment = finder.castView(finder.findRequiredView(source, R.id.llCustomerComment, "field 'llCustomerComment'"), R.id.llCustomerComment, "field 'llCustomerComment'");
		target.lvCommentsItem = finder.castView(finder.findRequiredView(source, R.id.lvCommentsItem, "field 'lvCommentsItem'"), R.id.lvCommentsItem, "field 'lvCommentsItem'");
		// tvComments is kept as a field because handleCommentResult rewrites its text with the
		// comment total, and it also opens the full comment list when clicked.
		view = finder.findRequiredView(source, R.id.tvComments, "field 'tvComments' and method 'showEvaluationItemList'");
		target.tvComments = finder.castView(view, R.id.tvComments, "field 'tvComments'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.showEvaluationItemList();
					}
				});
		target.llShopMessages = finder.castView(finder.findRequiredView(source, R.id.llShopMessages, "field 'llShopMessages'"), R.id.llShopMessages, "field 'llShopMessages'");
		target.lvShopMessages = finder.castView(finder.findRequiredView(source, R.id.lvShopMessages, "field 'lvShopMessages'"), R.id.lvShopMessages, "field 'lvShopMessages'");
		target.llShopActivities = finder.castView(finder.findRequiredView(source, R.id.llShopActivities, "field 'llShopActivities'"), R.id.llShopActivities, "field 'llShopActivities'");
		target.lvShopActivities = finder.castView(finder.findRequiredView(source, R.id.lvShopActivities, "field 'lvShopActivities'"), R.id.lvShopActivities, "field 'lvShopActivities'");
		target.llProductItems = finder.castView(finder.findRequiredView(source, R.id.llProductItems, "field 'llProductItems'"), R.id.llProductItems, "field 'llProductItems'");
		target.lvProductItems = finder.castView(finder.findRequiredView(source, R.id.lvProductItems, "field 'lvProductItems'"), R.id.lvProductItems, "field 'lvProductItems'");
		target.llShopPromotionalProduct = finder.castView(finder.findRequiredView(source, R.id.llShopPromotionalProduct, "field 'llShopPromotionalProduct'"), R.id.llShopPromotionalProduct, "field 'llShopPromotionalProduct'");
		target.lvShopPromotionalProduct = finder.castView(finder.findRequiredView(source, R.id.lvShopPromotionalProduct, "field 'lvShopPromotionalProduct'"), R.id.lvShopPromotionalProduct, "field 'lvShopPromotionalProduct'");
		((View) finder.findRequiredView(source, R.id.tvShopMessagesMore, "method 'shopShopMessages'")).setOnClickListener(
				new DebouncingOnClickListener() {
					// This view and the four after it are looked up only to get a listener;
					// nothing is stored, so reset has nothing of theirs to clear.
					@Override public void doClick(View p0) {
						// The called name must match the method declared on ShopDetail exactly,
						// including shopShopMessages and shopShopActivities as spelled there.
						target.shopShopMessages();
					}
				});
		((View) finder.findRequiredView(source, R.id.tvShopActivitiesMore, "method 'shopShopActivities'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.shopShopActivities();
					}
				});
		((View) finder.findRequiredView(source, R.id.tvPriceItemsMore, "method 'showPriceItemList'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.showPriceItemList();
					}
				});
		((View) finder.findRequiredView(source, R.id.tvProductItemsMore, "method 'showProductItemList'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.showProductItemList();
					}
				});
		((View) finder.findRequiredView(source, R.id.tvComment, "method 'showComment'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						// tvComment, which opens comment editing, is a different id from
						// tvComments, which opens the comment list.
						target.showComment();
					}
				});
	}

	/**
	 * reset clears the same 27 fields that inject set, so the target holds no references to those
	 * views afterwards.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		// The listeners attached in inject are not removed here; only the fields are cleared.
		target.btnSubscribe = null;
		target.ivShopLogo = null;
		target.tvShopName = null;
		target.ratingBar = null;
		target.tvWorkTime = null;
		target.tvServiceCount = null;
		target.tvArriveTime = null;
		target.tvArriveRemark = null;
		target.tvAddress = null;
		target.tvPhone = null;
		target.tvDescription = null;
		target.tvDesMore = null;
		target.btnFav = null;
		target.btnCall = null;
		target.llPriceItems = null;
		target.lvPriceItems = null;
		target.llCustomerComment = null;
		target.lvCommentsItem = null;
		target.tvComments = null;
		target.llShopMessages = null;
		target.lvShopMessages = null;
		target.llShopActivities = null;
		target.lvShopActivities = null;
		target.llProductItems = null;
		target.lvProductItems = null;
		target.llShopPromotionalProduct = null;
		target.lvShopPromotionalProduct = null;
	}
}
