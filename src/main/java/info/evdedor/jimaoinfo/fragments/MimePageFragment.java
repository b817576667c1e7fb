/*
 * Shows the signed-in user's balance, avatar and nickname above a tab strip of three record pages,
 * and routes the header's clicks to other screens. onCreateView inflates the layout, lets
 * ButterKnife fill the view fields and hooks the three filter buttons. onStart takes the
 * AppContext from the application, starts a user reload and builds the tabs; onResume and
 * onHiddenChanged trigger further reloads. A reload runs appContext.loadUserByToken on a worker
 * thread and hands the result back through a main-thread Handler to showUserInfo, so appContext
 * must be set before any reload runs.
 */
package info.evdedor.jimaoinfo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.CircleImageView;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

public class MimePageFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = MimePageFragment.class.getSimpleName();
    /**
     * Alpha applied to the header background in setupTabs. Drawable alpha runs from 0 to 255, so
     * 224 leaves the background about 88% opaque (224 / 255).
     */
    private final int backgroundAlpha = 224;

    /**
     * The view fields are filled by ButterKnife.inject in onCreateView and cleared by the
     * injector's reset; they are null before injection.
     */
    @InjectView(R.id.mimePageBg)
    RelativeLayout mimePageBg;
    @InjectView(R.id.showJiJin)
    TextView showJiJin;
    @InjectView(R.id.btRecharge)
    Button btRecharge;
    @InjectView(R.id.civUserAvatar)
    CircleImageView civUserAvatar;
    @InjectView(R.id.ivLargeAvatar)
    ImageView ivLargeAvatar;
    @InjectView(R.id.userName)
    TextView userName;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @InjectView(R.id.llChose)
    LinearLayout llChose;
    @InjectView(R.id.btAllTakeIn)
    Button btAllTakeIn;
    @InjectView(R.id.btOnDoing)
    Button btOnDoing;
    @InjectView(R.id.btToken)
    Button btToken;

    /**
     * Taken from the hosting activity's Application in onStart. The worker thread in loadUserInfo
     * dereferences it, so a reload before it is set throws inside the thread's try and ends in the
     * retry toast.
     */
    AppContext appContext;

    /**
     * Kept so that setupTabs can remove the listener it added on an earlier call before adding a
     * new one.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public MimePageFragment() {
    }

    /**
     * Called when a fragment transaction shows or hides this fragment. Only becoming visible while
     * a user is signed in triggers a reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && AppContext.currentUser != null) {
            loadUserInfo(AppContext.currentUser.Id);
        }
    }

    /**
     * Builds the Handler here, on the calling thread's Looper, so callers must be on the main
     * thread for handleMessage to be allowed to touch views.
     */
    private void loadUserInfo(long userId) {

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what is -1 only when loadUserByToken threw; otherwise the worker sets 0 and puts
                // the result in obj.
                if (msg.what == -1) {
                    ToastUtils.showToast(getActivity(), R.string.error_tryLater);
                } else {
                    SingleResult<LoginUser> result = (SingleResult<LoginUser>) msg.obj;
                    // A result that reports failure shows its server message. A successful result
                    // is rendered, and any exception while reading or displaying it becomes the
                    // generic retry toast.
                    if (result.isSuccess()) {
                        LoginUser loginUser = null;
                        try {
                            loginUser = result.getData();
                            showUserInfo(loginUser);
                        } catch (Exception ex) {
                            ToastUtils.showToast(getActivity(), R.string.error_tryLater);
                        }
                    } else {
                        UIHelper.showToast(getActivity(), result.getMessage());
                    }
                }
            }
        };

        // Each call starts its own thread. Overlapping reloads, such as the one in onStart and the
        // delayed one from onResume, each post a message, and the views end up showing whichever
        // result is handled last.
        new Thread() {
            public void run() {
                SingleResult<LoginUser> result = null;
                // Taking the message from the handler's pool means it is already addressed to that
                // handler.
                Message msg = handler.obtainMessage();
                try {
                    result = appContext.loadUserByToken();
                    msg.what = 0;
                    msg.obj = result;
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void showUserInfo(LoginUser loginUser) {
        // A missing user or a blank Mobile counts as a novice account: the balance shows 0,
        // recharge is disabled and the novice label replaces the nickname.
        if (loginUser == null || StringUtils.isBlank(loginUser.Mobile)) {
            showJiJin.setText(getActivity().getString(R.string.tab_user_jijin, 0));
            btRecharge.setEnabled(false);
            userName.setText(R.string.novice_user);
        } else {
            // The balance is formatted by UIHelper.formatPrice and substituted into the
            // tab_user_jijin string.
            showJiJin.setText(getActivity().getString(R.string.tab_user_jijin, UIHelper.formatPrice(loginUser.JiJinBalance)));
            if (!StringUtils.isBlank(loginUser.Avatar)) {
                // One option set serves both images. The default drawable appears while loading,
                // for an empty URI and on failure, and downloaded bitmaps are cached in memory and
                // on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_430_480)
                        .showImageForEmptyUri(R.drawable.default_430_480)
                        .showImageOnFail(R.drawable.default_430_480)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .displayer(new SimpleBitmapDisplayer())
                        .build();
                // The small circular avatar and the large image both load from the same URL, built
                // by ImageUtils.toImageUrl from the Avatar value.
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(loginUser.Avatar), civUserAvatar, options);
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(loginUser.Avatar), ivLargeAvatar, options);
            } else {
                civUserAvatar.setImageResource(R.drawable.default_430_480);
                ivLargeAvatar.setImageResource(R.drawable.default_430_480);
            }
            userName.setText(loginUser.NickName);
        }
    }

    /**
     * The three filter buttons share this fragment's onClick. This must run after
     * ButterKnife.inject, or the button fields are still null.
     */
    private void bindClickListeners() {
        btAllTakeIn.setOnClickListener(this);
        btOnDoing.setOnClickListener(this);
        btToken.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it; the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_mime_page, container, false);
        // Fills every @InjectView field from the inflated view and attaches the @OnClick handlers.
        ButterKnife.inject(this, view);
        bindClickListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The signed-in check runs when the runnable fires, not when it is posted, so a sign-out
        // during the delay skips the reload.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (AppContext.currentUser != null) {
                    loadUserInfo(AppContext.currentUser.Id);
                }
            }
        };
        // The Handler is created on the main thread, so the reload starts there 1500 ms later.
        new Handler().postDelayed(runnable, 1500);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set only once, and later starts reuse it. It has to be set before loadUserInfo, whose
        // worker thread reads this field.
        if (appContext == null)
            appContext = (AppContext) getActivity().getApplication();
        if (AppContext.currentUser != null) {
            loadUserInfo(AppContext.currentUser.Id);
        }
        // Runs on every start and in onActivityResult. Each call replaces the page-change listener
        // and sets a fresh adapter.
        setupTabs();
    }

    private void setupTabs() {
        // setAlpha sets an absolute value on the drawable, so repeated calls keep it at 224 rather
        // than compounding it.
        mimePageBg.getBackground().setAlpha(backgroundAlpha);

        final LayoutInflater inflater = LayoutInflater.from(viewPagerTab.getContext());
        viewPagerTab.getContext().getResources();

        // The provider expects custom_smart_tab to have a LinearLayout as its first child, whose
        // first and second children are a TextView and an ImageView. Any other structure fails
        // with a ClassCastException.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {

            @Override
            public View createTabView(ViewGroup container, final int position,
                                      PagerAdapter adapter) {
                RelativeLayout tabView = (RelativeLayout) inflater.inflate(R.layout.custom_smart_tab, container, false);
                LinearLayout host = (LinearLayout) tabView.getChildAt(0);
                TextView tabTitle = (TextView) host.getChildAt(0);
                ImageView tabIcon = (ImageView) host.getChildAt(1);

                // Positions 0 to 2 match the order of the pages added below; any other position
                // keeps the layout's default text.
                switch (position) {
                    case 0:
                        tabTitle.setText(getActivity().getString(R.string.mime_tab_allTakeIn));
                        // The icon's background is cleared for each of the three known tabs.
                        tabIcon.setBackground(null);
                        break;
                    case 1:
                        tabTitle.setText(getActivity().getString(R.string.mime_tab_onDoing));
                        tabIcon.setBackground(null);
                        break;
                    case 2:
                        tabTitle.setText(getActivity().getString(R.string.mime_tab_take_in));
                        tabIcon.setBackground(null);
                        break;
                    default:
                        break;
                }
                return tabView;
            }

        });

        // On the first call the field is still null. Removing the old listener before adding the
        // new one stops listeners from piling up across repeated setupTabs calls.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every branch hides llChose, so any scroll of any page hides it; for example,
                // dragging away from page 0 reports position 0 and hides it.
                switch (position) {
                    case 0:
                        llChose.setVisibility(View.GONE);
                        break;
                    case 1:
                        llChose.setVisibility(View.GONE);

                        break;
                    case 2:
                        llChose.setVisibility(View.GONE);
                        break;
                    default:
                        llChose.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);

        // The page order fixes the tab positions: 0 all take-in, 1 on-doing, 2 take-in. Keep it in
        // step with the switch in the tab provider.
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        pages.add(FragmentPagerItem.of(getActivity().getString(R.string.mime_tab_allTakeIn), TakePartInFragment.class));
        pages.add(FragmentPagerItem.of(getActivity().getString(R.string.mime_tab_onDoing), LotteryRecordFragment.class));
        pages.add(FragmentPagerItem.of(getActivity().getString(R.string.mime_tab_take_in), ShowBillFragment.class));


        // A state adapter may destroy off-screen page fragments and save their state. It uses the
        // fragment's child manager.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), pages);

        // setViewPager builds the tab strip from the pager's adapter, so the adapter has to be set
        // first.
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    //设置
    @OnClick(R.id.ibtnSetting)
    public void onSettingClick() {
        // Reached through the injector's SettingClickListener, which ignores rapid repeat taps.
        UIHelper.openSettings(getActivity());
    }

    //IM
    @OnClick(R.id.ivIM)
    public void onServiceCallClick() {
        // Dials a fixed service number through UIHelper.
        UIHelper.dialPhone(getActivity(), "4001234567");
    }

    //积分记录
    @OnClick(R.id.showJiJin)
    public void onPointRecordClick() {
        // The record page URL is AppConfig.BASE_URL with a fixed path appended.
        UIHelper.openPointRecordBrowser(getActivity(), AppConfig.BASE_URL + "/Point/PointRecordIndex");
    }

    //充值
    @OnClick(R.id.btRecharge)
    public void onRechargeClick() {
        UIHelper.openRecharge(getActivity());
    }

    //头像
    @OnClick(R.id.civUserAvatar)
    public void onAvatarClick() {
        // With nobody signed in the avatar leads to login; otherwise it leads to the user's own
        // profile.
        if (AppContext.currentUser == null) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyProfile(getActivity(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returning activity, whatever its request or result code, rebuilds the tabs with a
        // fresh adapter.
        setupTabs();
    }

    /**
     * Uses the same position-to-title mapping as the anonymous provider in setupTabs, but inflates
     * custom_tab_icon_and_text and reaches the activity through the stored fragment. That layout
     * needs the same child structure of LinearLayout, TextView and ImageView.
     */
    static class RecordTabProvider
            implements SmartTabLayout.TabProvider {
        final MimePageFragment fragment;
        final LayoutInflater inflater;

        RecordTabProvider(MimePageFragment fragment, LayoutInflater inflater) {
            this.fragment = fragment;
            this.inflater = inflater;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            RelativeLayout tabView = (RelativeLayout) this.inflater.inflate(R.layout.custom_tab_icon_and_text, container, false);
            LinearLayout host = (LinearLayout) tabView.getChildAt(0);
            TextView tabTitle = (TextView) host.getChildAt(0);
            ImageView tabIcon = (ImageView) host.getChildAt(1);
            switch (position) {
                case 0:
                    tabTitle.setText(this.fragment.getActivity().getString(R.string.mime_tab_allTakeIn));
                    tabIcon.setBackground(null);
                    break;
                case 1:
                    tabTitle.setText(this.fragment.getActivity().getString(R.string.mime_tab_onDoing));
                    tabIcon.setBackground(null);
                    break;
                case 2:
                    tabTitle.setText(this.fragment.getActivity().getString(R.string.mime_tab_take_in));
                    tabIcon.setBackground(null);
                    break;
                default:
                    break;
            }
            return tabView;
        }
    }

    /**
     * Hides the fragment's llChose on every scroll callback. The order of the switch cases has no
     * effect, because every branch does the same thing.
     */
    static class HideChosePageChangeListener
            implements ViewPager.OnPageChangeListener {
        final MimePageFragment fragment;

        HideChosePageChangeListener(MimePageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            switch (position) {
                default:
                    this.fragment.llChose.setVisibility(View.GONE);
                    break;
                case 0:
                    this.fragment.llChose.setVisibility(View.GONE);
                    break;
                case 1:
                    this.fragment.llChose.setVisibility(View.GONE);
                    break;
                case 2:
                    this.fragment.llChose.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    /**
     * Handles a user-load message the same way as the handler in loadUserInfo, but with early
     * returns. Built without a Looper, it binds to the Looper of the thread that constructs it.
     */
    static class UserInfoHandler extends Handler {
        final MimePageFragment fragment;

        UserInfoHandler(MimePageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == -1) {
                ToastUtils.showToast(this.fragment.getActivity(), R.string.error_tryLater);
                return;
            }
            // Any what other than -1 is taken to carry a SingleResult in obj, as the loader thread
            // sets it.
            SingleResult<LoginUser> result = (SingleResult) message.obj;
            if (!result.isSuccess()) {
                UIHelper.showToast(this.fragment.getActivity(), result.getMessage());
                return;
            }
            try {
                LoginUser loginUser = result.getData();
                this.fragment.showUserInfo(loginUser);
            } catch (Exception e) {
                ToastUtils.showToast(this.fragment.getActivity(), R.string.error_tryLater);
            }
        }
    }

    /**
     * Reads fragment.appContext when it runs, so that field must be set before start. It sends
     * what 0 with the result, or -1 if the load threw.
     */
    static class LoadUserInfoThread extends Thread {
        final MimePageFragment fragment;
        final Handler handler;

        LoadUserInfoThread(MimePageFragment fragment, Handler handler) {
            this.fragment = fragment;
            this.handler = handler;
        }

        @Override
        public void run() {
            Message message = this.handler.obtainMessage();
            try {
                SingleResult<LoginUser> result = this.fragment.appContext.loadUserByToken();
                message.what = 0;
                message.obj = result;
            } catch (Exception e) {
                message.what = -1;
            }
            this.handler.sendMessage(message);
        }
    }

    /**
     * Checks for a signed-in user when it runs, as the delayed runnable in onResume does.
     */
    static class ReloadUserInfoRunnable implements Runnable {
        final MimePageFragment fragment;

        ReloadUserInfoRunnable(MimePageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (AppContext.currentUser != null) {
                this.fragment.loadUserInfo(AppContext.currentUser.Id);
            }
        }
    }
}
