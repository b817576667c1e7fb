/*
 * Binds the sign-up records screen's tab indicator and pager to the activity's fields after the
 * parent injector binds its own views; reset clears the same fields after the parent has cleared
 * its own.
 */
package info.evdedor.jimaoinfo.activities;

import butterknife.ButterKnife;

public class UserCenterSignUpRecords$$ViewInjector<T extends UserCenterSignUpRecords> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        // findRequiredView fails when the id is absent, naming the field in its error.
        target.indicator = finder.castView(finder.findRequiredView(source, 2131624199, "field \'indicator\'"), 2131624199, "field \'indicator\'");
        target.pager = finder.castView(finder.findRequiredView(source, 2131624531, "field \'pager\'"), 2131624531, "field \'pager\'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.indicator = null;
        target.pager = null;
    }
}
