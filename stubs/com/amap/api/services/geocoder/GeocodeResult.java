/*
 * Stand-in for AMap's search SDK (com.amap.api:search), which needs AMap's online service: the
 * answer to an address-to-point search, which this app never makes.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
