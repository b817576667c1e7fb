/*
 * Entry screen that offers login, registration or a community search while it fetches one location
 * fix in the background. onCreate starts the location client and schedules this class's run method
 * after 12 seconds to check whether a valid position was stored. onLocationChanged stops the
 * client on its first callback and, on success, keeps the coordinates and passes them to
 * app.updateLocation. Back presses use a two-step exit.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import info.evdedor.jimaoinfo.AppManager;
import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.utilities.RegexUtils;
import info.evdedor.jimaoinfo.utilities.ToastUtils;
import info.evdedor.jimaoinfo.utilities.UIHelper;

public class LoginGuide extends BaseActivity implements AMapLocationListener, Runnable {
    /**
     * These stay at 0 until a successful fix arrives, and run checks them when the timer fires.
     */
    private double latitude = 0;
    private double longitude = 0;
    public AMapLocationClient locationClient = null;

    @OnClick(R.id.button_login)
    public void showLogin() {
        UIHelper.openLogin(this, true);
    }

    @OnClick(R.id.tvRegister)
    public void showRegister() {
        UIHelper.openRegister(this);
    }

    @OnClick(R.id.tvCurrentLocation)
    public void dismissGuide() {
        UIHelper.openSearchCommunities(this, true, 0, true);
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set exits the app. The first press sets the flag,
        // shows a hint and clears it after 2000 ms, so both presses must fall within two seconds.
        if (active) {
            try {
                AppManager.getInstance().exitApp((Context) this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            active = true;
            ToastUtils.showToast(this, R.string.back_pressed_msg);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    active = false;
                }
            }, 2 * 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login_guide);
        ButterKnife.inject(this);
        locationClient = new AMapLocationClient(app);
        locationClient.setLocationListener(this);
        AMapLocationClientOption option = UIHelper.getLocationOption();
        locationClient.setLocationOption(option);
        locationClient.startLocation();
        // 超过12秒还没有定位到就停止定位并提示
        new Handler().postDelayed(this, 12000);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The client is stopped before the result is checked, so only the first callback is used
        // even when it reports an error.
        stopLocation();
        if (amapLocation != null) {
            // The code treats error code 0 as a successful fix; other codes are only logged, and
            // the coordinates keep their previous values.
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                app.updateLocation(latitude, longitude);
            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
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
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
