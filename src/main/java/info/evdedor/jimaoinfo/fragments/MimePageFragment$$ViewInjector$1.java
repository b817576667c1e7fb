package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the balance text. It forwards each click to onPointRecordClick.
 */
class MimePageFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final MimePageFragment$$ViewInjector injector;
    final MimePageFragment fragment;

    MimePageFragment$$ViewInjector$1(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onPointRecordClick();
    }
}
