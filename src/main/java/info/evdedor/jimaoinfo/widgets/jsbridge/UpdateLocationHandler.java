/*
 * Answers a page request with a fresh location fix. Each request creates its own location client,
 * which is stopped and destroyed on its first result. A successful fix is saved through the
 * application context, and the reply is always built from AppConfig as "longitude,latitude".
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import info.evdedor.jimaoinfo.AppConfig;
import info.evdedor.jimaoinfo.AppContext;
import info.evdedor.jimaoinfo.utilities.UIHelper;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

/**
 * 重新定位一次，保存新位置后把 "经度,纬度" 回给页面（格式同 GetLocationHandler）；定位失败时回给原来的位置
 */
public class UpdateLocationHandler implements WVJBHandler {
    private Context context;

    public UpdateLocationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        // The application object is cast to AppContext, so it must be that class.
        final AppContext appContext = (AppContext) context.getApplicationContext();
        final AMapLocationClient locationClient = new AMapLocationClient(appContext);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // 只取第一次定位结果
                locationClient.stopLocation();
                // Stopping and destroying here keeps it to one result per request, since the
                // client is not used again.
                locationClient.onDestroy();
                // Error code 0 marks a good fix; otherwise nothing is saved.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    appContext.updateLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                }
                // Longitude comes first, e.g. "116.4,39.9"; the page gets a reply even when the
                // fix failed.
                jsCallback.callback(AppConfig.longitude + "," + AppConfig.latitude);
            }
        });
        // The option is set before startLocation.
        locationClient.setLocationOption(UIHelper.getLocationOption());
        locationClient.startLocation();
    }
}
