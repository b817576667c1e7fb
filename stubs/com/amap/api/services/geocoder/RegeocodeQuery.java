/*
 * Stand-in for AMap's search SDK (com.amap.api:search), which needs AMap's online service: asks
 * for the address near a point (radius in metres, coordinate type such as GeocodeSearch.AMAP); the
 * stand-in geocoder uses only the point.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
