/*
 * Shows the user's summary (avatar, nickname, mobile, point balance and unread-notice badge) and
 * turns taps on its rows and buttons into navigation through UIHelper. On onStart and onResume it
 * first renders the static AppContext.currentUser. If that user exists, loadUser then refreshes it
 * on a worker thread and hands the result to a main-thread Handler, which renders it again through
 * showUserInfo. Most handlers share one login gate: a null user, or one with a blank Mobile, is
 * sent to the login screen instead. The view fields are injected in onCreateView, and the later
 * lifecycle methods depend on that.
 */
package info.evdedor.jimaoinfo.fragments;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.ImageUtils;
import info.evdedor.jimaoinfo.utilities.SharedPreferenceUtils;
import info.evdedor.jimaoinfo.utilities.StringUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.PullScrollView;
import info.evdedor.sdk.models.LoginUser;
import info.evdedor.sdk.results.SingleResult;

import java.util.List;

public class UserCenterIndexFragment extends Fragment implements PullScrollView.OnTurnListener {

    @InjectView(R.id.tvUnreadCount)
    TextView tvUnreadCount;

    @InjectView(R.id.psvMain)
    PullScrollView psvMain;
    @InjectView(R.id.ivBackground)
    ImageView ivBackground;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    @InjectView(R.id.ivAvatar)
    ImageView ivAvatar;
    @InjectView(R.id.tvMobile)
    TextView tvMobile;
    @InjectView(R.id.tvPointBalance)
    TextView tvPointBalance;

    /**
     * Assigned in onCreate and again in onCreateView. It is used only to store the id of the
     * download queued by showApplyShop.
     */
    SharedPreferenceUtils preferenceUtils;

    /**
     * The Handler is created on the thread that calls loadUser, which is the main thread when
     * called from onStart or onResume, so handleMessage runs where views may be touched. A what of
     * -1 means the request threw; otherwise obj carries the SingleResult.
     */
    private void loadUser(final long userId) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // -1 is set only by the worker's catch block. It shows a generic network error
                // toast and leaves the current display unchanged.
                if (msg.what == -1) {
                    ToastUtils.showToast(getActivity(), R.string.http_exception_error);
                } else {
                    SingleResult res = (SingleResult) msg.obj;
                    // A failed result shows the server's message. Only a successful result reaches
                    // showUserInfo, and any exception from the cast or rendering is caught, so the
                    // earlier display stays.
                    if (!res.isSuccess()) {
                        UIHelper.showToast(getActivity(), res.getMessage());
                    } else {
                        try {
                            LoginUser user = (LoginUser) res.getData();
                            showUserInfo(user);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                // obtainMessage takes a Message bound to handler. what is set on both paths so
                // handleMessage can tell them apart, and sendMessage sits outside the try, so
                // exactly one message is sent per call.
                try {
                    SingleResult<LoginUser> res = appContext.loadUserByToken();
                    msg.what = 0;
                    msg.obj = res;
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Assigned in onCreate and reassigned in onStart if still null. It is read by onCreateView and
     * by loadUser's worker thread.
     */
    AppContext appContext;

    /**
     * A user with a blank Mobile is rendered as logged out, which is the same test the click
     * handlers use.
     */
    private void showUserInfo(LoginUser user) {
        if (user == null || StringUtils.isBlank(user.Mobile)) {
            tvMobile.setText(R.string.login_hint);
            tvMobile.setClickable(true);
            // In the logged-out state the mobile line becomes a login link, the nickname is
            // cleared, the balance is hidden, and the avatar is reset to the placeholder.
            tvMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.openLogin(getActivity(), false);
                }
            });
            tvNickName.setText("");
            tvPointBalance.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.drawable.avatar_holder);
        } else {
            tvNickName.setText(user.NickName);
            tvMobile.setText(user.Mobile);
            tvPointBalance.setVisibility(View.VISIBLE);
            // The label depends only on the sign. For example, 12.5 gets the first label, while 0
            // or -3 gets the second; UIHelper.formatPoints formats the number in both cases.
            if (user.PointBalance > 0.0) {
                tvPointBalance.setText("鸡毛：" + UIHelper.formatPoints(user.PointBalance));
            } else {
                tvPointBalance.setText("鸡分：" + UIHelper.formatPoints(user.PointBalance));
            }

            if (!StringUtils.isBlank(user.Avatar)) {
                // The placeholder shows while loading, for an empty URI and on failure. The bitmap
                // is cached in memory and on disk, and ImageUtils.toImageUrl turns the stored
                // avatar value into the URL to fetch.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_holder)
                        .showImageForEmptyUri(R.drawable.avatar_holder)
                        .showImageOnFail(R.drawable.avatar_holder)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .displayer(new SimpleBitmapDisplayer()).build();
                ImageLoader.getInstance().displayImage(ImageUtils.toImageUrl(user.Avatar), ivAvatar, options);
            } else {
                ivAvatar.setImageResource(R.drawable.avatar_holder);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext must be set here, before onCreateView passes it to SharedPreferenceUtils.
        appContext = (AppContext) getActivity().getApplication();
        preferenceUtils = SharedPreferenceUtils.getInstance(appContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_index_fragment, container, false);
        // Assigns the @InjectView fields and attaches the @OnClick listeners. onStart and onResume
        // dereference these fields, so they rely on this call.
        ButterKnife.inject(this, rootView);
        preferenceUtils = SharedPreferenceUtils.getInstance(appContext);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as the onPageStart call in onResume, so the two calls pair up.
        MobclickAgent.onPageEnd("UserCenterIndexFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserCenterIndexFragment");
        // The cached user is rendered at once, and the fetched copy renders again when it arrives,
        // so the header may update twice.
        if (AppContext.currentUser != null) {
            loadUser(AppContext.currentUser.Id);
        }
        showUserInfo(AppContext.currentUser);

        // The badge shows only for a positive count; zero or a negative value hides it.
        if (AppConfig.unreadNotificationCount > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (appContext == null) {
            appContext = (AppContext) getActivity().getApplication();
        }
        // Each time the fragment starts, this attaches the background image as the scroll view's
        // header and this fragment as its turn listener.
        psvMain.setHeader(ivBackground);
        psvMain.setOnTurnListener(this);

        if (AppContext.currentUser != null) {
            loadUser(AppContext.currentUser.Id);
        }
        showUserInfo(AppContext.currentUser);
    }

    @Override
    public void onTurn() {

    }

    @OnClick(R.id.btnSettings)
    public void showSettings() {
        UIHelper.openSettings(getActivity());
    }

    @OnClick(R.id.btnNotice)
    public void showNotice() {
        // A user counts as logged in only when currentUser exists and its Mobile is not blank.
        // Otherwise the login screen opens, and the same check guards the other account rows
        // below.
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyNoticeList(getActivity());
        }
    }

    @OnClick(R.id.rlPointRecords)
    public void showMyPointRecords() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            // The point history is a web page at BASE_URL plus this path, opened through
            // UIHelper's point-record browser.
            UIHelper.openPointRecordBrowser(getActivity(), AppConfig.BASE_URL + "/Point/PointRecordIndex");
        }
    }

    @OnClick(R.id.rlSubRecords)
    public void showMySubRecords() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            // The user's Id is read only after the null check above has passed.
            UIHelper.openShopSubscribeRecords(getActivity(), AppContext.currentUser.Id);
        }
    }

    @OnClick(R.id.rlShops)
    public void showMyFavShops() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyShops(getActivity());
        }
    }

    @OnClick(R.id.rlSignup)
    public void showMySignupRecords() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openUserCenterSignUpRecords(getActivity());
        }
    }

    @OnClick(R.id.rlRecordList)
    public void showExchangeRecordList() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openUserOrderList(getActivity());
        }
    }

    @OnClick(R.id.rlLift)
    public void showLiftHelper() {

    }

    @OnClick(R.id.rlMyCollections)
    public void showMyCollections() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyCollections(getActivity());
        }
    }

    @OnClick(R.id.rlCommunity)
    public void showMyCommunities() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyCommunities(getActivity());
        }
    }

    /**
     * Fetches every installed package and compares each packageName exactly with the argument,
     * stopping at the first match. It returns false when nothing matches, including when the list
     * is empty.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        List<PackageInfo> packs = pm.getInstalledPackages(0);

        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (uri.equals(p.packageName)) {
                installed = true;
                break;
            }
        }
        return installed;
    }


    /**
     * Built on the first showApplyShop call and reused afterwards. actionButton belongs to this
     * dialog's content, so both are created together.
     */
    AlertDialog dialog;

    private Button actionButton;

    @OnClick(R.id.rlApplyShop)
    public void showApplyShop() {

        if (dialog == null) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            View dialogContent = View.inflate(getActivity(), R.layout.download_jmshop_dialog, null);
            Button btnClose = (Button) dialogContent.findViewById(R.id.btnClose);
            actionButton = (Button) dialogContent.findViewById(R.id.btnOk);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setView(dialogContent);
            dialog = builder.create();
        }

        // The button's text and listener are replaced on every call, so the reused dialog reflects
        // whether the package is installed now, not when the dialog was built.
        if (isAppInstalled("info.evdedor.jimaoshop")) {
            // The app has already been installed
            actionButton.setText("打开邻里商家");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Asks the package manager for the installed app's launch intent and starts
                    // it.
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("info.evdedor.jimaoshop");
                    getActivity().startActivity(intent);
                }
            });
        } else {
            // Let's install it
            actionButton.setText("下载邻里商家");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://myshop.neighborhood.example/appdownload"));
                    request.setTitle("邻里商家");
                    try {
                        // Queues the download with the system DownloadManager, with a notification
                        // shown while it runs and after it completes. The returned id is saved in
                        // preferences under a fixed key before the progress toast.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        long id = manager.enqueue(request);
                        preferenceUtils.putLong("jmInfo_download_key", id);
                        ToastUtils.showToast(getActivity(), "邻里商家下载中");
                    } catch (Exception e) {
                        // Reached by any exception from the notification setting, the enqueue or
                        // the preference write. The same URL is then sent as a VIEW intent.
                        e.printStackTrace();
                        // Fall back to the browser to download the APK
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://myshop.neighborhood.example/appdownload"));
                        startActivity(intent);
                    }
                }
            });
        }
        dialog.show();
    }

    @OnClick(R.id.rlRecommandShop)
    public void showRecommandShop() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openActivityRecommendShop(getActivity());
        }
    }


    @OnClick(R.id.rlMyRecommand)
    public void showMyRecommendedCode() {
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openWebPage(getActivity(), AppConfig.BASE_URL + "/promoter/index");
        }
    }


    @OnClick(R.id.rlShare)
    public void showShareToFriends() {
        // The share SDK is initialized on every tap before the share sheet is built, and every
        // field set below is fixed text or a fixed link.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("邻里生活——社区生活神器！");
        oks.setTitleUrl("http://www.neighborhood.example");
        oks.setText("邻里生活——社区生活神器！ http://www.neighborhood.example");
        oks.setImageUrl("http://www.neighborhood.example/content/logo108.png");
        oks.setUrl("http://www.neighborhood.example");
        oks.setComment("邻里生活——社区生活神器！");
        oks.setSite("邻里生活");
        oks.setSiteUrl("http://www.neighborhood.example");

        // Sina Weibo gets its own text
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The platform is matched by its exact name string; every other platform keeps the
                // text set above.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("邻里生活——社区生活神器！http://www.neighborhood.example");
                }
            }
        });
        oks.show(getActivity());
    }

    @OnClick(R.id.btnScan)
    public void showScan() {
        UIHelper.openCaptureActivity(getActivity());
    }

    @OnClick(R.id.btnDialer)
    public void showDialoger() {
        // Dials a fixed service number. Like the scan and settings buttons, it does not require
        // login.
        UIHelper.dialPhone(getActivity(), "4001234567");
    }

    @OnClick(R.id.ivAvatar)
    public void showMyProfile() {
        // Avatar taps arrive through the debounced listener. Logged-out users get the login screen
        // instead of the profile.
        if (AppContext.currentUser == null || StringUtils.isBlank(AppContext.currentUser.Mobile)) {
            UIHelper.openLogin(getActivity(), false);
        } else {
            UIHelper.openMyProfile(getActivity(), false);
        }
    }
}
