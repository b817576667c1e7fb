/*
 * Runs the base screen's bindings, then stores the search field and the keyword list on the
 * SearchPage. It routes the field's editor action and the clear and cancel buttons to the target's
 * methods. reset nulls the two stored fields after the base ones.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

/**
 * Binds the search field and keyword list, the search key's editor action and the two buttons.
 */
public class SearchPage$$ViewInjector<T extends SearchPage> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The search field is both stored and given the editor-action listener, which is why it is
    // cast to TextView for setOnEditorActionListener.
    view = finder.findRequiredView(source, R.id.etActionSearchKey, "field 'etActionSearchKey' and method 'onEditorAction'");
    target.etActionSearchKey = finder.castView(view, R.id.etActionSearchKey, "field 'etActionSearchKey'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          // Only the action id and the key event reach the target; its boolean return tells the
          // TextView whether the action was handled, as OnEditorActionListener requires.
          return target.onEditorAction(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lvKeywords, "field 'lvKeywords'");
    target.lvKeywords = finder.castView(view, R.id.lvKeywords, "field 'lvKeywords'");
    // The clear and cancel buttons are not stored, and each just gets a debounced click.
    view = finder.findRequiredView(source, R.id.tvSearchClearBtn, "method 'clearSearchKeywords'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearSearchKeywords();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSearchActionCancel, "method 'cancelSearchAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancelSearchAction();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the two stored fields are cleared; the editor-action and click listeners stay on their
    // views.
    super.reset(target);

    target.etActionSearchKey = null;
    target.lvKeywords = null;
  }
}
