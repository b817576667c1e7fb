/*
 * ButterKnife injector for BaseIndexFragment that binds a click on the required
 * tv_current_community view to showActionBarCommunities. It uses a DebouncingOnClickListener, so
 * taps that arrive in quick succession after the first are ignored. No field is stored, so reset
 * has nothing to clear.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import info.evdedor.jimaoinfo.R;

public class BaseIndexFragment$$ViewInjector<T extends BaseIndexFragment> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_current_community, "method 'showActionBarCommunities'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showActionBarCommunities();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
