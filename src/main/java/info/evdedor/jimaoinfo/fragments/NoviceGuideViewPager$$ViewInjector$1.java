package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the start button. It forwards each click to onStartClick.
 */
class NoviceGuideViewPager$$ViewInjector$1 extends DebouncingOnClickListener {
    final NoviceGuideViewPager$$ViewInjector injector;
    final NoviceGuideViewPager fragment;

    NoviceGuideViewPager$$ViewInjector$1(NoviceGuideViewPager$$ViewInjector injector, NoviceGuideViewPager fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onStartClick();
    }
}
