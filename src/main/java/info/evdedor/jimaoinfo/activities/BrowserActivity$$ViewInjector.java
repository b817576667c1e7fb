/*
 * Binds the browser screen's views once the parent injector has run. The web view and close button
 * are stored in the target's fields. The close button calls onCloseClick and the back button calls
 * goBack, both through debouncing listeners that ignore a repeat click before the first is
 * handled. reset nulls the two fields, so the activity stops holding the views.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class BrowserActivity$$ViewInjector<T extends BrowserActivity> extends
		BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.wv_web, "field 'wvWeb'");
		target.wvWeb = finder.castView(view, R.id.wv_web, "field 'wvWeb'");
		view = finder.findRequiredView(source, R.id.ibt_close, "field 'ibtClose' and method 'setClose'");
		target.ibtClose = finder.castView(view, R.id.ibt_close, "field 'ibtClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				target.onCloseClick();
			}
		});
		view = finder.findRequiredView(source, R.id.ibt_action_back, "method 'onActionBackClick'");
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

		target.wvWeb = null;
		target.ibtClose = null;
	}

}
