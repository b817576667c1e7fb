package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the scan button. It forwards to scan() on the injected activity.
 */
class UserCenterSignUpDetail$$ViewInjector$1 extends DebouncingOnClickListener {
    final UserCenterSignUpDetail$$ViewInjector this$0;
    final UserCenterSignUpDetail val$target;

    UserCenterSignUpDetail$$ViewInjector$1(UserCenterSignUpDetail$$ViewInjector injector, UserCenterSignUpDetail target) {
        super();
        this.this$0 = injector;
        this.val$target = target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.scan();
    }
}
