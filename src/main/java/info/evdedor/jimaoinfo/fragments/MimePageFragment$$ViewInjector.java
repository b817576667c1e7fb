/*
 * Binds the views of MimePageFragment's layout into the fragment's fields and wires five of them
 * to the fragment's click methods. inject looks up each view by numeric id in source through
 * ButterKnife's Finder, casts it to the field's type and stores it on the target. Views with
 * handlers get a DebouncingOnClickListener subclass that calls one fragment method; two of them,
 * settings and service call, get a listener but no field. reset nulls the twelve fields that
 * inject set, so the fragment must not use them after reset.
 */
package info.evdedor.jimaoinfo.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import info.evdedor.jimaoinfo.widgets.CircleImageView;

public class MimePageFragment$$ViewInjector<T extends MimePageFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the description string when the id is absent
        // from source, and castView fails if the view is not of the expected class. A layout
        // change that drops or retypes one of these views therefore breaks here, at injection,
        // rather than later.
        target.mimePageBg = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131624494, "field 'mimePageBg'"), 2131624494, "field 'mimePageBg'"));
        // A view that needs both a field and a handler is looked up once and kept in a local, so
        // the cast field and the listener refer to the same instance.
        View showJiJinView = (View) finder.findRequiredView(source, 2131624499, "field 'showJiJin' and method 'showJiJinAndEvdeDor'");
        target.showJiJin = ((TextView) finder.castView(showJiJinView, 2131624499, "field 'showJiJin'"));
        // The listener holds the target fragment itself and calls its method directly, not through
        // any injected field.
        showJiJinView.setOnClickListener(new PointRecordClickListener(this, target));
        View rechargeView = (View) finder.findRequiredView(source, 2131624500, "field 'btRecharge' and method 'recharge'");
        target.btRecharge = ((Button) finder.castView(rechargeView, 2131624500, "field 'btRecharge'"));
        rechargeView.setOnClickListener(new RechargeClickListener(this, target));
        View avatarView = (View) finder.findRequiredView(source, 2131624495, "field 'civUserAvatar' and method 'userAvatarClick'");
        target.civUserAvatar = ((CircleImageView) finder.castView(avatarView, 2131624495, "field 'civUserAvatar'"));
        avatarView.setOnClickListener(new AvatarClickListener(this, target));
        target.ivLargeAvatar = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131624493, "field 'ivLargeAvatar'"), 2131624493, "field 'ivLargeAvatar'"));
        target.userName = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131624079, "field 'userName'"), 2131624079, "field 'userName'"));
        target.viewPager = ((ViewPager) finder.castView((View) finder.findRequiredView(source, 2131624503, "field 'viewPager'"), 2131624503, "field 'viewPager'"));
        target.viewPagerTab = ((SmartTabLayout) finder.castView((View) finder.findRequiredView(source, 2131624502, "field 'viewPagerTab'"), 2131624502, "field 'viewPagerTab'"));
        target.llChose = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131624504, "field 'llChose'"), 2131624504, "field 'llChose'"));
        target.btAllTakeIn = ((Button) finder.castView((View) finder.findRequiredView(source, 2131624505, "field 'btAllTakeIn'"), 2131624505, "field 'btAllTakeIn'"));
        target.btOnDoing = ((Button) finder.castView((View) finder.findRequiredView(source, 2131624506, "field 'btOnDoing'"), 2131624506, "field 'btOnDoing'"));
        target.btToken = ((Button) finder.castView((View) finder.findRequiredView(source, 2131624507, "field 'btToken'"), 2131624507, "field 'btToken'"));
        ((View) finder.findRequiredView(source, 2131624496, "method 'setting'")).setOnClickListener(new SettingClickListener(this, target));
        ((View) finder.findRequiredView(source, 2131624497, "method 'IM'")).setOnClickListener(new ServiceCallClickListener(this, target));
    }

    @Override
    public void reset(T target) {

        // Only fields are cleared; the listeners attached in inject stay on the views.
        target.mimePageBg = null;

        target.showJiJin = null;

        target.btRecharge = null;

        target.civUserAvatar = null;

        target.ivLargeAvatar = null;

        target.userName = null;

        target.viewPager = null;

        target.viewPagerTab = null;

        target.llChose = null;

        target.btAllTakeIn = null;

        target.btOnDoing = null;

        target.btToken = null;
    }

    /**
     * Forwards a click on the balance text to onPointRecordClick; the debouncing base class
     * ignores rapid repeat clicks until it re-enables itself on a later main-thread pass.
     */
    static class PointRecordClickListener extends DebouncingOnClickListener {
        final MimePageFragment$$ViewInjector injector;
        final MimePageFragment fragment;

        PointRecordClickListener(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onPointRecordClick();
        }
    }

    /**
     * Forwards clicks on the recharge button to onRechargeClick.
     */
    static class RechargeClickListener extends DebouncingOnClickListener {
        final MimePageFragment$$ViewInjector injector;
        final MimePageFragment fragment;

        RechargeClickListener(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onRechargeClick();
        }
    }

    /**
     * Forwards clicks on the avatar to onAvatarClick, which picks login or profile depending on
     * whether a user is signed in.
     */
    static class AvatarClickListener extends DebouncingOnClickListener {
        final MimePageFragment$$ViewInjector injector;
        final MimePageFragment fragment;

        AvatarClickListener(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onAvatarClick();
        }
    }

    /**
     * Forwards clicks on the settings view to onSettingClick.
     */
    static class SettingClickListener extends DebouncingOnClickListener {
        final MimePageFragment$$ViewInjector injector;
        final MimePageFragment fragment;

        SettingClickListener(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onSettingClick();
        }
    }

    /**
     * Forwards clicks on the service-call view to onServiceCallClick.
     */
    static class ServiceCallClickListener extends DebouncingOnClickListener {
        final MimePageFragment$$ViewInjector injector;
        final MimePageFragment fragment;

        ServiceCallClickListener(MimePageFragment$$ViewInjector injector, MimePageFragment fragment) {
            this.injector = injector;
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onServiceCallClick();
        }
    }
}
