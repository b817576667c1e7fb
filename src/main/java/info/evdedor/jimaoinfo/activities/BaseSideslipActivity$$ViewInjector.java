/*
 * Binds the sideslip list screen's views once the parent injector has run. The list and search box
 * are looked up by id into the target's fields, and the back button is wired to call goBack. reset
 * clears both fields, so the activity stops holding the views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class BaseSideslipActivity$$ViewInjector<T extends BaseSideslipActivity> extends
		BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");
		view = finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'");
		target.etSearchKey = finder.castView(view, R.id.et_search_key, "field 'etSearchKey'");
		view = finder.findRequiredView(source, R.id.ibt_action_back, "method 'onActionBackClick'");
		// The debouncing listener ignores a repeat click that arrives before the first one is
		// handled, so goBack runs once per tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				target.goBack();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.lv = null;
		target.etSearchKey = null;
	}

}
