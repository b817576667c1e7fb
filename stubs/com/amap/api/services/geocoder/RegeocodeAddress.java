/*
 * Stand-in for AMap's search SDK (com.amap.api:search), which needs AMap's online service: the
 * address found for a point. With no address data here it is a plain text of the coordinates.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
