package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the small avatar. It forwards each click to onAvatarClick.
 */
class MimePageFragment$$ViewInjector$3 extends DebouncingOnClickListener {
    final MimePageFragment$$ViewInjector injector;
    final MimePageFragment fragment;

    MimePageFragment$$ViewInjector$3(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onAvatarClick();
    }
}
