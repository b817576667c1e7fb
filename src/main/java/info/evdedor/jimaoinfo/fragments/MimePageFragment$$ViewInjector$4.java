package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the settings view. It forwards each click to onSettingClick.
 */
class MimePageFragment$$ViewInjector$4 extends DebouncingOnClickListener {
    final MimePageFragment$$ViewInjector injector;
    final MimePageFragment fragment;

    MimePageFragment$$ViewInjector$4(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSettingClick();
    }
}
