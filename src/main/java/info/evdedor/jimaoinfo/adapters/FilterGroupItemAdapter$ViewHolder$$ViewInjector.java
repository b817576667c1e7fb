/*
 * Binds the required TextView with id tv_type from a group row into the holder's tvTitle field,
 * and reset sets that field back to null.
 */
package info.evdedor.jimaoinfo.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import info.evdedor.jimaoinfo.R;

public class FilterGroupItemAdapter$ViewHolder$$ViewInjector<T extends FilterGroupItemAdapter$ViewHolder> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_type, "field 'tvTitle'");
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
    }
}
