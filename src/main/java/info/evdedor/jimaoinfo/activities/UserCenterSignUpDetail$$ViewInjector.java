/*
 * Binds the sign-up detail screen's views to the fields of a UserCenterSignUpDetail and routes the
 * scan button's clicks to its scan method. inject lets the parent injector bind the base
 * activity's views first, then looks up each view by numeric id and casts it to the field's type.
 * reset clears the same fields after the parent has cleared its own.
 */
package info.evdedor.jimaoinfo.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserCenterSignUpDetail$$ViewInjector<T extends UserCenterSignUpDetail> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent binds the views shared with BaseActivity, so one inject call fills both the
        // base and the subclass fields.
        super.inject(finder, target, source);
        // findRequiredView fails when source has no view with this id, and the quoted text names
        // the field in that error.
        target.tvActivityTitle = finder.castView(finder.findRequiredView(source, 2131624367, "field \'tvActivityTitle\'"), 2131624367, "field \'tvActivityTitle\'");
        target.tvActivityTime = finder.castView(finder.findRequiredView(source, 2131624348, "field \'tvActivityTime\'"), 2131624348, "field \'tvActivityTime\'");
        target.tvActivityType = finder.castView(finder.findRequiredView(source, 2131624349, "field \'tvActivityType\'"), 2131624349, "field \'tvActivityType\'");
        target.tvShopName = finder.castView(finder.findRequiredView(source, 2131624170, "field \'tvShopName\'"), 2131624170, "field \'tvShopName\'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, 2131624148, "field \'tvAddress\'"), 2131624148, "field \'tvAddress\'");
        target.ibMobile = finder.castView(finder.findRequiredView(source, 2131624260, "field \'ibMobile\'"), 2131624260, "field \'ibMobile\'");
        // The field is a plain View, so the found view is assigned without a castView step.
        target.vPhoneAddressDivider = finder.findRequiredView(source, 2131624259, "field \'vPhoneAddressDivider\'");
        target.tvSignUpTime = finder.castView(finder.findRequiredView(source, 2131624368, "field \'tvSignUpTime\'"), 2131624368, "field \'tvSignUpTime\'");
        target.tvName = finder.castView(finder.findRequiredView(source, 2131624171, "field \'tvName\'"), 2131624171, "field \'tvName\'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, 2131624338, "field \'tvMobile\'"), 2131624338, "field \'tvMobile\'");
        target.tvSignUpId = finder.castView(finder.findRequiredView(source, 2131624369, "field \'tvSignUpId\'"), 2131624369, "field \'tvSignUpId\'");
        target.tvRemark = finder.castView(finder.findRequiredView(source, 2131624370, "field \'tvRemark\'"), 2131624370, "field \'tvRemark\'");
        // One lookup serves both the field and the click listener, so the error text names both of
        // them.
        View view = finder.findRequiredView(source, 2131624371, "field \'btnScan\' and method \'scan\'");
        target.btnScan = finder.castView(view, 2131624371, "field \'btnScan\'");
        // The listener keeps a strong reference to target until the view is released.
        view.setOnClickListener(new ScanClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the views be collected while the activity object still lives;
        // the fields must not be used after this.
        super.reset(target);
        target.tvActivityTitle = null;
        target.tvActivityTime = null;
        target.tvActivityType = null;
        target.tvShopName = null;
        target.tvAddress = null;
        target.ibMobile = null;
        target.vPhoneAddressDivider = null;
        target.tvSignUpTime = null;
        target.tvName = null;
        target.tvMobile = null;
        target.tvSignUpId = null;
        target.tvRemark = null;
        target.btnScan = null;
    }

    /**
     * Extends ButterKnife's debouncing listener, so rapid repeated taps are filtered out before
     * doClick runs.
     */
    static class ScanClickListener extends DebouncingOnClickListener {
        final UserCenterSignUpDetail$$ViewInjector injector;
        final UserCenterSignUpDetail target;

        ScanClickListener(UserCenterSignUpDetail$$ViewInjector injector, UserCenterSignUpDetail target) {
            super();
            this.injector = injector;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // Clicks always go to scan, whatever text the button currently shows.
            this.target.scan();
        }
    }
}
