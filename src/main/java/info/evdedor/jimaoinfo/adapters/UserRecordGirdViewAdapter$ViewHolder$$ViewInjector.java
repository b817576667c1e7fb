/*
 * ButterKnife injector for the grid adapter's ViewHolder. inject finds the required tv_lucky_code
 * view in the source, casts it and stores it in tvLuckyCode, and the Finder reports the named
 * field if the view is absent. reset clears the field again.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class UserRecordGirdViewAdapter$ViewHolder$$ViewInjector<T extends UserRecordGirdViewAdapter.ViewHolder> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lucky_code, "field 'tvLuckyCode'");
        target.tvLuckyCode = finder.castView(view, R.id.tv_lucky_code, "field 'tvLuckyCode'");
    }

    @Override
    public void reset(T target) {
        target.tvLuckyCode = null;
    }
}
