/*
 * Binds the list activity's views after the base activity's views. It wires the search box's
 * editor action to onSearchAction and the back button's click to goBack. Only lv is required; the
 * search bar, search box and back button may be missing from the layout, and their listeners are
 * then skipped. reset nulls the three stored fields; the back button is never stored.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class BaseListActivity$$ViewInjector<T extends BaseListActivity> extends BaseActivity$$ViewInjector<T>{
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.llSearchbar, null);
    target.llSearchbar = finder.castView(view, R.id.llSearchbar, "field 'llSearchbar'");
    view = finder.findOptionalView(source, R.id.etSearchKey, null);
    target.etSearchKey = finder.castView(view, R.id.etSearchKey, "field 'etSearchKey'");
    if (view != null) {
      ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override public boolean onEditorAction(
            TextView textView,
            int actionId,
            KeyEvent event
          ) {
            // The returned flag tells the text view whether the action was consumed, so any action
            // other than search keeps its default behaviour.
            return target.onSearchAction(actionId, event);
          }
        });
    }
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findOptionalView(source, R.id.ivBack, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.goBack();
          }
        });
    }
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.llSearchbar = null;
    target.etSearchKey = null;
    target.lv = null;
  }
}
