package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the IM view. It forwards each click to onServiceCallClick.
 */
class MimePageFragment$$ViewInjector$5 extends DebouncingOnClickListener {
    final MimePageFragment$$ViewInjector injector;
    final MimePageFragment fragment;

    MimePageFragment$$ViewInjector$5(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onServiceCallClick();
    }
}
