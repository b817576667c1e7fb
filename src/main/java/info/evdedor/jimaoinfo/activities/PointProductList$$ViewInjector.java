/*
 * Binds the search field of PointProductList on top of the base list injector and forwards its
 * editor actions to onSearchAction with the action id and key event. The boolean returned tells
 * the TextView whether the action was consumed. reset clears etKey after the base reset and leaves
 * the listener attached.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.evdedor.jimaoinfo.R;

// Generated code from Butter Knife. Do not modify!
public class PointProductList$$ViewInjector<T extends info.evdedor.jimaoinfo.activities.PointProductList>
		extends info.evdedor.jimaoinfo.activities.BaseFilterableListActivity$$ViewInjector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// etKey is bound and, at the same time, routed to the activity's onSearchAction.
		view = finder.findRequiredView(source, R.id.et_key, "field 'etKey' and method 'onSearchAction'");
		target.etKey = finder.castView(view, R.id.et_key, "field 'etKey'");
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(
					android.widget.TextView p0, int p1, android.view.KeyEvent p2
			) {
				// The TextView argument is dropped, since onSearchAction takes only the action id
				// and the event.
				return target.onSearchAction(
					p1, p2
				);
			}
		});
	}

	@Override public void reset(T target) {
		super.reset(target);

		target.etKey = null;
	}
}
