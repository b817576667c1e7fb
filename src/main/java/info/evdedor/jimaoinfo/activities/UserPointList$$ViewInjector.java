/*
 * Binds and unbinds UserPointList's four view fields, extending the BaseActivity binder so that
 * the base fields are handled first. The overloads that take BaseActivity or Object cast to
 * UserPointList and forward to the typed versions, so any other activity type throws
 * ClassCastException. findRequiredView and castView fail if a view is missing or has the wrong
 * type, and reset sets the same fields back to null.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.PullToRefreshListView;

public class UserPointList$$ViewInjector extends BaseActivity$$ViewInjector {
    @Override
    public void inject(ButterKnife.Finder finder, BaseActivity baseactivity, Object obj) {
        inject(finder, (UserPointList) baseactivity, obj);
    }

    public void inject(ButterKnife.Finder finder, UserPointList userpointlist, Object obj) {
        // Base fields are injected first, so a failure there stops before any of these fields are
        // set.
        super.inject(finder, userpointlist, obj);
        userpointlist.lv = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(obj, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        userpointlist.balance = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.balance, "field 'balance'"), R.id.balance, "field 'balance'");
        // Field names and layout ids differ here: tvSPoint takes tvBalanceBottom and tvZPoint
        // takes tvOutBottom, and the quoted strings only label error messages.
        userpointlist.tvSPoint = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tvBalanceBottom, "field 'tvSPoint'"), R.id.tvBalanceBottom, "field 'tvSPoint'");
        userpointlist.tvZPoint = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tvOutBottom, "field 'tvZPoint'"), R.id.tvOutBottom, "field 'tvZPoint'");
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj1) {
        inject(finder, (UserPointList) obj, obj1);
    }

    public void reset(UserPointList userpointlist) {
        super.reset(userpointlist);
        userpointlist.lv = null;
        userpointlist.balance = null;
        userpointlist.tvSPoint = null;
        userpointlist.tvZPoint = null;
    }

    @Override
    public void reset(Object obj) {
        reset((UserPointList) obj);
    }

    @Override
    public void reset(BaseActivity baseactivity) {
        reset((UserPointList) baseactivity);
    }
}
