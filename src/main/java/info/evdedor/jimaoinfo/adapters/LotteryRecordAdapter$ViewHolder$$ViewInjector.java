/*
 * Looks up the ten required views of a lottery record row by id, casts each to its holder field's
 * type, and nulls them all again in reset.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import info.evdedor.jimaoinfo.R;

public class LotteryRecordAdapter$ViewHolder$$ViewInjector<T extends LotteryRecordAdapter$ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        // The layout id product_name feeds the field productName. The quoted text names the field,
        // not the id, and appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.takeCount, "field 'takeCount'");
        target.takeCount = finder.castView(view, R.id.takeCount, "field 'takeCount'");
        view = finder.findRequiredView(source, R.id.winner, "field 'winner'");
        target.winner = finder.castView(view, R.id.winner, "field 'winner'");
        view = finder.findRequiredView(source, R.id.winCount, "field 'winCount'");
        target.winCount = finder.castView(view, R.id.winCount, "field 'winCount'");
        view = finder.findRequiredView(source, R.id.luckyCode, "field 'luckyCode'");
        target.luckyCode = finder.castView(view, R.id.luckyCode, "field 'luckyCode'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        // llParent and llUserRecord are the two containers the adapter attaches click listeners
        // to. Both must exist in the row layout, or injection fails.
        view = finder.findRequiredView(source, R.id.llParent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.llParent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.llUserRecord, "field 'llUserRecord'");
        target.llUserRecord = finder.castView(view, R.id.llUserRecord, "field 'llUserRecord'");
    }

    @Override
    public void reset(T target) {
        // reset mirrors inject field for field, so a field added to one must be added to the
        // other.
        target.logo = null;
        target.productName = null;
        target.number = null;
        target.takeCount = null;
        target.winner = null;
        target.winCount = null;
        target.luckyCode = null;
        target.status = null;
        target.llParent = null;
        target.llUserRecord = null;
    }
}
