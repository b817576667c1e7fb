/*
 * Looks up the seven required views of a home-page grid cell by id and assigns each to the
 * matching holder field, cast to that field's widget type. reset clears all seven fields, so the
 * holder no longer references the cell's views.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import info.evdedor.jimaoinfo.R;

public class HomePageGridViewAdapter$ViewHolder$$ViewInjector<T extends HomePageGridViewAdapter$ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with the quoted field name if its id is missing from
        // the inflated layout, so every id listed here must exist in the cell.
        view = finder.findRequiredView(source, R.id.productLogo, "field 'productLogo'");
        target.productLogo = finder.castView(view, R.id.productLogo, "field 'productLogo'");
        view = finder.findRequiredView(source, R.id.productName, "field 'productName'");
        target.productName = finder.castView(view, R.id.productName, "field 'productName'");
        view = finder.findRequiredView(source, R.id.max, "field 'max'");
        target.max = finder.castView(view, R.id.max, "field 'max'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.rest, "field 'rest'");
        target.rest = finder.castView(view, R.id.rest, "field 'rest'");
        view = finder.findRequiredView(source, R.id.signIn, "field 'signIn'");
        target.signIn = finder.castView(view, R.id.signIn, "field 'signIn'");
        // The view id isPK and the field isPk are used exactly as written; only the field name
        // appears in the error text.
        view = finder.findRequiredView(source, R.id.isPK, "field 'isPk'");
        target.isPk = finder.castView(view, R.id.isPK, "field 'isPk'");
    }

    @Override
    public void reset(T target) {
        target.productLogo = null;
        target.productName = null;
        target.max = null;
        target.progressBar = null;
        target.rest = null;
        target.signIn = null;
        target.isPk = null;
    }
}
