/*
 * Binds the SearchCommunities screen's views and listeners through ButterKnife. The base class
 * binds its own views first. This class then looks up the search bar, the search box and the list
 * by id and stores them in the activity. It sends the search box's editor actions to
 * onSearchKeyEditorAction and back-button clicks to goBack. reset clears only the three fields set
 * here.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;

public class SearchCommunities$$ViewInjector<T extends SearchCommunities> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.LL_SearchBar, "field 'llSearchbar'");
    target.llSearchbar = finder.castView(view, R.id.LL_SearchBar, "field 'llSearchbar'");
    // findRequiredView throws when the id is absent from the inflated layout, so every id bound
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ET_SearchKey, "field 'etSearchKey' and method 'onEditorAction'");
    target.etSearchKey = finder.castView(view, R.id.ET_SearchKey, "field 'etSearchKey'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView textView,
          int actionId,
          KeyEvent event) {
          // The listener returns the activity's result unchanged, so only an action the activity
          // reports as handled is consumed.
          return target.onSearchKeyEditorAction(actionId, event);
        }
      });
    view = finder.findRequiredView(source, R.id.LV, "field 'lv'");
    target.lv = finder.castView(view, R.id.LV, "field 'lv'");
    view = finder.findRequiredView(source, R.id.IBtn_ActionBack, "method 'onActionBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked) {
          target.goBack();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the fields assigned in inject are cleared here; the base class's references are cleared
    // by super.reset.
    target.llSearchbar = null;
    target.etSearchKey = null;
    target.lv = null;
  }
}
