/*
 * Binds UserPointListItemAdapter.ViewHolder's amount, tradeDate and summary fields to row children
 * by numeric id, failing inside inject if one is absent or of the wrong widget type. reset sets
 * all three back to null and needs no source.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class UserPointListItemAdapter$ViewHolder$$ViewInjector<T extends UserPointListItemAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624267, "field 'amount'");
    target.amount = finder.castView(view, 2131624267, "field 'amount'");
    view = finder.findRequiredView(source, 2131624365, "field 'tradeDate'");
    target.tradeDate = finder.castView(view, 2131624365, "field 'tradeDate'");
    view = finder.findRequiredView(source, 2131624364, "field 'summary'");
    target.summary = finder.castView(view, 2131624364, "field 'summary'");
  }

  @Override public void reset(T target) {
    target.amount = null;
    target.tradeDate = null;
    target.summary = null;
  }
}
