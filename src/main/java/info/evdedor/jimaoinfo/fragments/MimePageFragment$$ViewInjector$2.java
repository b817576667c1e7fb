package info.evdedor.jimaoinfo.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the recharge button. It forwards each click to onRechargeClick.
 */
class MimePageFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final MimePageFragment$$ViewInjector injector;
    final MimePageFragment fragment;

    MimePageFragment$$ViewInjector$2(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onRechargeClick();
    }
}
