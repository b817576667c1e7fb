/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs a device and AMap's online
 * service: the position comes from the system property "amap.location" ("lat,lng", e.g.
 * "30.27,120.15"). startLocation() posts it to the listener on the main looper, once or every
 * interval ms until stopLocation(); with no (or a malformed) setting the fix carries an error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String SETTING = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(readSetting());
            }
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readSetting() {
        String value = System.getProperty(SETTING, "").trim();
        if (value.isEmpty()) {
            return new AMapLocation(1, "未设置位置（系统属性 " + SETTING + "）");
        }
        String[] parts = value.split(",");
        try {
            if (parts.length == 2) {
                return new AMapLocation(Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()));
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        return new AMapLocation(1, "位置格式不对（系统属性 " + SETTING + "=" + value + "）");
    }
}
