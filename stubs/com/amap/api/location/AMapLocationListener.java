/*
 * Stand-in for AMap's location SDK (com.amap.api:location), which needs a device and AMap's online
 * service: receives the fixes of an AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
