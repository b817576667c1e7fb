package info.evdedor.jimaoinfo.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.fragments.BaseIndexFragment;
import info.evdedor.jimaoinfo.fragments.FindFragment;
import info.evdedor.jimaoinfo.fragments.MimePageFragment;
import info.evdedor.jimaoinfo.fragments.OneYuanPurchaseFragment;
import info.evdedor.jimaoinfo.fragments.RecentAnnounceFragment;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.sdk.models.ServiceCommunity;

public class Main extends BaseFragmentActivity implements AMapLocationListener, Runnable {
    private Fragment oneYuanPurchaseFragment;
    private Fragment recentAnnounceFragment;
    private Fragment findFragment;
    private Fragment mimePageFragment;
    private Fragment currentFragment;
    private BaseIndexFragment firstIndexFragment;
    private BaseIndexFragment secondIndexFragment;
    private double latitude = 0;
    private double longitude = 0;
    public AMapLocationClient locationClient = null;
    @InjectView(R.id.radioGroup)
    RadioGroup rgFootButtons;
    @InjectView(R.id.tvUnreadNotificationCount)
    TextView tvUnreadNotificationCount;
    private int statusBarColor;

    /**
     * This only acts on API 21 and above. The Me tab draws under a transparent status bar with a
     * fullscreen layout, while every other tab gets the stable layout back with the color saved in
     * statusBarColor.
     */
    private void updateStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            if (currentFragment == mimePageFragment) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // setStatusBarColor only takes effect while the window draws system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                Log.i("main", String.valueOf(statusBarColor));
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    /**
     * checkedId must be one of the four tab ids below. The previous tab is hidden, not removed, so
     * each fragment keeps its state and is created at most once.
     */
    final void switchTab(final int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            ft.hide(currentFragment);
        }
        switch (checkedId) {
            case R.id.rbActivity:
                if (oneYuanPurchaseFragment == null) {
                    oneYuanPurchaseFragment = new OneYuanPurchaseFragment();
                    // The first tab is built on the first switchTab call from onCreate, before
                    // updateStatusBar has changed anything. This therefore captures the window's
                    // original status bar color so other tabs can restore it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        statusBarColor = getWindow().getStatusBarColor();
                    }
                }
                currentFragment = oneYuanPurchaseFragment;
                break;
            case R.id.rbOwnerNews:
                if (recentAnnounceFragment == null) {
                    recentAnnounceFragment = new RecentAnnounceFragment();
                }
                currentFragment = recentAnnounceFragment;
                break;
            case R.id.rbShop:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                currentFragment = findFragment;
                break;
            case R.id.rbMe:
                // Without a signed-in user, the login screen is opened and this activity finishes.
                if (AppContext.currentUser == null) {
                    UIHelper.openLogin(this, true);
                    finish();
                    return;
                }
                if (mimePageFragment == null) {
                    mimePageFragment = new MimePageFragment();
                }
                currentFragment = mimePageFragment;
                break;
        }
        // The fragment is added only once; later switches just show the existing instance.
        if (!currentFragment.isAdded()) {
            ft.add(R.id.mainFrame, currentFragment);
        }
        ft.show(currentFragment).commit();
        // Runs after the transaction is committed, so the bar matches the tab just selected.
        updateStatusBar();
    }

    private void fetchUnreadCount() {
        // The handler is created on the main thread, so handleMessage runs there and may touch the
        // badge view. A what of -1 marks a failed fetch and leaves both the badge and the stored
        // count unchanged.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    // 有异常..
                } else {
                    int unreadCount = msg.arg1;
                    // A count of zero or below hides the badge and stores 0.
                    if (unreadCount > 0) {
                        AppConfig.unreadNotificationCount = unreadCount;
                        tvUnreadNotificationCount.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig.unreadNotificationCount = 0;
                        tvUnreadNotificationCount.setVisibility(View.GONE);
                    }
                }
            }
        };
        // 通知信息
        new Thread() {
            // The count is fetched off the main thread; any exception is reported as what -1.
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    int count = appContext.getUnreadNotificationCount();
                    msg.what = 0;
                    msg.arg1 = count;
                } catch (Exception e) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    /**
     * Pressing back twice within two seconds exits the app. The first press only sets the flag and
     * shows a hint, and the delayed task clears the flag again.
     */
    @Override
    public void onBackPressed() {
        if (loaded) {
            try {
                AppManager.getInstance().exitApp(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loaded = true;
            ToastUtils.showToast(this, R.string.back_pressed_msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loaded = false;
                }
            }, 2 * 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        ButterKnife.inject(this);
        rgFootButtons.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchTab(checkedId);
            }
        });
        // Shows the first tab directly instead of waiting for a check change to reach the
        // listener.
        switchTab(R.id.rbActivity);
        locationClient = new AMapLocationClient(appContext);
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = UIHelper.getLocationOption();
        locationClient.setLocationOption(option);
        locationClient.startLocation();
        // 超过12秒还没有定位到就停止定位并提示
        new Handler().postDelayed(this, 12000);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stopping on the first callback means only one fix is used.
        stopLocation();
        // Error code 0 is success; a failed fix keeps its zero coordinates out of the app, as in
        // LoginGuide.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            appContext.updateLocation(latitude, longitude);

            // Each index fragment receives the fix only if it exists.
            if (firstIndexFragment != null) {
                firstIndexFragment.setLocation(latitude, longitude);
            }
            if (secondIndexFragment != null) {
                secondIndexFragment.setLocation(latitude, longitude);
            }
            // A community the user picked, with a nonzero id, is kept. Otherwise a placeholder
            // with id 0, named as the current location, carries the new coordinates.
            if (AppContext.serviceCommunity == null || AppContext.serviceCommunity.CommunityId == 0) {
                // 获取当前位置
                ServiceCommunity currentLocation = new ServiceCommunity();
                currentLocation.CommunityId = 0;
                currentLocation.CommunityName = "当前位置";
                currentLocation.Latitude = latitude;
                currentLocation.Longitude = longitude;
                appContext.setServiceCommunity(currentLocation);
            }
        }
    }

    @Override
    public void run() {
        if (!RegexUtils.isValidLocation(latitude, longitude)) {
            UIHelper.showLocationError(this);
            stopLocation();
        }
        stopLocation();
    }

    private void stopLocation() {
        Log.i("evdedor location", "stop");
        // Guards calls made before onCreate creates the client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the unread badge each time the screen returns to the foreground.
        super.onResume();
        fetchUnreadCount();
    }
}
