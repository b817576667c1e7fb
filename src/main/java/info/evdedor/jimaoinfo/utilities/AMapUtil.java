/*
 * Converts between the map's LatLng and the search service's LatLonPoint, and adds markers to an
 * AMap, either with the default icon or with one decoded from a drawable resource.
 */
package info.evdedor.jimaoinfo.utilities;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图工具类
 */
public class AMapUtil {

    /**
     * Both conversions copy latitude and longitude as they are, with no coordinate-system change.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 在地图上添加默认图标的标记
     */
    public static void addMarker(Activity activity, AMap aMap, LatLng latLng) {
        aMap.addMarker(new MarkerOptions().position(latLng));
    }

    /**
     * 在地图上添加指定图标的标记
     */
    public static void addMarkerWithIcon(Activity activity, AMap aMap, int iconRes, LatLng latLng) {
        // The icon resource is decoded into a new Bitmap on every call, so adding many markers
        // decodes it many times.
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), iconRes))));
    }
}
