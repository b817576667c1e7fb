package info.evdedor.jimaoinfo.fragments;

import info.evdedor.jimaoinfo.AppContext;

/**
 * Delayed reload posted from onResume. It checks currentUser again because that can change during
 * the delay.
 */
class MimePageFragment$5 implements Runnable {
    final MimePageFragment fragment;

    MimePageFragment$5(MimePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (AppContext.currentUser != null) {
            MimePageFragment.access$3000(this.fragment, AppContext.currentUser.Id);
        }
    }
}
