/*
 * ButterKnife injector for AdViewPager. inject finds the required iv_image view in the source,
 * casts it and assigns it to ivImage. reset sets the field back to null so the fragment drops its
 * reference to the old view.
 */
package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import info.evdedor.jimaoinfo.R;

public class AdViewPager$$ViewInjector<T extends AdViewPager> implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    }

    @Override
    public void reset(T target) {
        target.ivImage = null;
    }
}
